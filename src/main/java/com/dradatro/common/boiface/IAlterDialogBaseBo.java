/*
 * Declares a two-step contract: searchData turns request parameters into a web-service response,
 * and handleResult then applies that response using the given dialog and activity.
 */
package com.dradatro.common.boiface;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.iface.BaseWsResponse;

import java.util.Map;

public interface IAlterDialogBaseBo {

    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException;

    public void handleResult(BaseWsResponse response, Dialog dialog, Activity activity);
}
