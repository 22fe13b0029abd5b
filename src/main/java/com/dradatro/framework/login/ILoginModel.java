/*
 * Performs the login call with the credentials bundle and returns the service's response.
 */
package com.dradatro.framework.login;

import android.os.Bundle;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登录Model接口
 */
public interface ILoginModel {
    public BaseWsResponse loginAction(Bundle bundle);
}
