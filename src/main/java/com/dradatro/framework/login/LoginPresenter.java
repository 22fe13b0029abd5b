/*
 * Runs the login: resolves the credentials, taking the first stored user when auto-login applies,
 * runs the model's login call on a background task, then decides the next step from the returned
 * user. A newer server version sends the view to updateApp. Otherwise downloaded software is
 * deleted, and the app either runs a one-time data initialisation or starts the data update
 * service before the view moves to the index. The bundle given to login is kept in a field because
 * the background task reads it later.
 */
package com.dradatro.framework.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.DataManager;
import com.dradatro.framework.base.DataUpdateService;
import com.dradatro.framework.base.ExitSystemManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;

import java.util.List;

/**
 * 登录操作
 */
public class LoginPresenter {

    private ILoginModel loginModel;
    private ILoginView loginView;
    /**
     * Credentials bundle from the last login call; the background task hands it to the model, so
     * it also carries any auto-login values written back into it.
     */
    private Bundle bundle;

    public LoginPresenter(ILoginView loginView, ILoginModel loginModel) {
        this.loginView = loginView;
        this.loginModel = loginModel;
    }

    public void login(Bundle bundle) {
        this.bundle = bundle;
        String loginName = bundle.getString("loginName");
        String password = bundle.getString("password");

        // 是否允许自动登录
        if (GlobalInfo.isAutoLogin()) {
            // Auto-login needs both the global switch and the sys_autoLogin preference, and fills
            // in only when no name was typed; it takes the first stored user, and with no stored
            // users both values stay as given.
            if (TextUtils.isEmpty(loginName) && GlobalInfo.getBooleanSharedPre("sys_autoLogin", false)) {
                UserBO userbo = new UserBO(null);// 自动登录
                List<UserVO> list = userbo.getAll();
                if (list != null && list.size() > 0) {
                    loginName = list.get(0).loginName;
                    password = list.get(0).password;
                }
            }
        }

        // The values are written back because the model receives only the bundle, so stored
        // credentials reach it in the auto-login case; an empty name or password never starts the
        // task.
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
            bundle.putString("loginName", loginName);
            bundle.putString("password", password);
            new LoginAsyTask().execute();
        } else {
            loginView.onFailure("帐号或密码为空!");
        }
    }

    private void systemUpdate(Version version) {
        // 版本检查
        if ((version != null && Session.localVersion < version.version)) {
            Logger.debug("版本升级：Session.localVersion=" + Session.localVersion + "    version.version=" + version.version);
            loginView.updateApp(version);
        } else {
            // 删除所有已下载安装过的软件
            FileUtils.deleteDirByState("software");
            // 判断是否有数据初始化更新
            if ("0".equals(GlobalInfo.getStringSharedPre("sys_is_init", "1"))) {
                DataManager dataManager = new DataManager(new DataUpdateHandler());
                dataManager.initData();
                GlobalInfo.setStringSharedPre("sys_is_init", "1");// 不需要更新
            } else {
                // 启动数据更新服务
                Session.getSession().getApplicationContext().startService(new Intent(Session.getSession().getApplicationContext(), DataUpdateService.class));
                loginView.moveToIndex();
            }
        }
    }

    public void exit() {
        new ExitSystemManager(Session.getSession().getApplicationContext(), GlobalInfo.getString("sys_exit_title")).exitCallBack();
    }

    /**
     *  登录异步类
     *
     */
    private class LoginAsyTask extends AsyncTask<String, String, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Runs on the worker thread, before the blocking model call.
            loginView.publishProgress();
            return loginModel.loginAction(bundle);
        }

        @Override
        protected void onProgressUpdate(String... p) {
            loginView.onProgressUpdate(p[0]);
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            // A null response and a response without a userVO entry are reported as different
            // failures; only a user leads on to the version check for this app's package name.
            if (response != null) {
                UserVO userVO = (UserVO) response.getHashMap().get("userVO");
                if (userVO != null) {
                    // 版本更新
                    systemUpdate(userVO.getVersion(Session.getSession().getApplicationContext().getPackageName()));
                } else {
                    loginView.onFailure("登陆用户数据为空");
                }
            } else {
                loginView.onFailure("接口返回异常!");
            }

        }
    }

    /**
     * 数据初始化更新处理类
     *
     */
    private class DataUpdateHandler extends BaseTaskHandler<String, String> {
        @Override
        public void doProgressUpdate(String... msg) {
            // Forwards only the first message of each progress update.
            loginView.onProgressUpdate(msg[0]);
        }

        @Override
        public void doPostExecute(String errorMsg) {
            // An empty or null message means initialisation succeeded; otherwise the warning is
            // shown, and its button still moves to the index.
            if (TextUtils.isEmpty(errorMsg)) {
                loginView.moveToIndex();
            } else {
                DialogUtil.displayWarn(Session.getSession().getApplicationContext(), errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginView.moveToIndex();// 就算失败了，也要进入系统
                    }
                });
            }
        }
    }

}
