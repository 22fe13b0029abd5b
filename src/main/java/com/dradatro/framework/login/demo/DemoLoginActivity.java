/*
 * Runs the login screen: it shows the launcher layout and hands the launch bundle to a
 * LoginPresenter backed by DemoLoginModelImple. While login runs, progress text from the presenter
 * is shown in the tip view. onBackPressed is overridden without calling super, so the back key
 * does nothing on this screen.
 */
package com.dradatro.framework.login.demo;

import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.login.ILoginView;
import com.dradatro.framework.login.LoginPresenter;

/**
 * 
 * 登陆界面
 */
public class DemoLoginActivity extends BaseActivity implements ILoginView {

   
    private TextView tipView;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // Layout and view ids are looked up by name through GlobalInfo instead of R constants.
        setContentView(GlobalInfo.getResourceId("sys_launcher", "layout"));
        // tipView must be assigned before login starts, because onProgressUpdate writes to it.
        tipView = (TextView) findViewById(GlobalInfo.getResourceId("tip", "id"));
        Bundle bundle = this.getBundle();
        loginPresenter = new LoginPresenter(this, new DemoLoginModelImple());
        // Login starts as soon as the screen is created, using whatever bundle getBundle returns.
        loginPresenter.login(bundle);
    }

    @Override
    public void publishProgress() {
        
        
    }

    @Override
    public void onProgressUpdate(String parameter) {
        // Called with each progress message from the presenter; the latest text replaces the
        // previous one.
        tipView.setText(parameter);
    }

    @Override
    public void onPostExecute(BaseWsResponse wsResponse) {
       
    }

    @Override
    public boolean isLoginFilte() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void showToast(String ms) {
       
    }

    @Override
    public void moveToIndex() {
        
    }

    @Override
    public void onSuccess(String mes) {
        
    }

    @Override
    public void onFailure(String mes) {
      
    }

    

    @Override
    public void updateApp(Version version) {
        
    }

   
}
