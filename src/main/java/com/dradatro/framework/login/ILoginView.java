/*
 * Callbacks the login presenter drives: failure messages, progress text, moving on to the main
 * screen, and offering an app update when the server reports a newer version.
 */
package com.dradatro.framework.login;

import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登录View接口
 */
public interface ILoginView {
    public void onSuccess(String msg);

    public void onFailure(String msg);

    public void onPostExecute(BaseWsResponse response);

    public void onProgressUpdate(String p);

    public void moveToIndex();

    public void updateApp(Version version);

    public void publishProgress();

    public void showToast(String msg);
}
