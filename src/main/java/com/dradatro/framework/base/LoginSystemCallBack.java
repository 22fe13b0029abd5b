/*
 * Runs the login-system callbacks in two asynchronous stages. A first task looks up, off the main
 * thread, the class names that CallbackBO returns for "loginSystem" with type "02", and its
 * completion handler starts one further task for each name. Each of those tasks creates the named
 * class by reflection as an ILoginCallBack, runs its background step with the stored Context, and
 * then passes the response to that instance's onPostExecute. The optional map is only held and
 * returned by getMap; neither task reads it.
 */
package com.dradatro.framework.base;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.Map;

/**
 * ====================================================================
 * 说    明：登陆系统功能模块回调
 * ====================================================================
 */
public class LoginSystemCallBack{
    private Context context;
	private Map<String, Object> map;

    public LoginSystemCallBack(Context context) {
        this.context = context;
    }
    public LoginSystemCallBack(Context context,Map<String, Object> map) {
        this.context = context;
        this.map = map;
    }
    public Map<String, Object> getMap() {
		return map;
	}
	
    public void callBack() {
        // The empty VersionVO array only fills execute's varargs; doInBackground never reads its
        // parameters.
        new UpdateCallBackAsyTask(context).execute(new VersionVO[0]);
    }

    /**
     * 查询并执行登录系统回调的异步任务
     */
    private class UpdateCallBackAsyTask extends AsyncTask<VersionVO, String, String[]> {
        private Context context;

        public UpdateCallBackAsyTask(Context context) {
            this.context = context;
        }

        @Override
        protected String[] doInBackground(VersionVO... params) {
            CallbackBO callbackBO = new CallbackBO();
            String[] classList = callbackBO.find("loginSystem", "02");   //查询符合的回调类
            return classList;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // A null or empty lookup result ends the chain without running any callback.
            if (result != null && result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    // Each class name gets its own task, so a failure in one callback does not
                    // keep the others from being started.
                    new CallbackAsyTask(result[i], context).execute();
                }
            }
        }

    }

    private class CallbackAsyTask extends AsyncTask<ILoginCallBack, Void, BaseWsResponse> {

        private ILoginCallBack callbackMethod;
        private String callbackClassName;
        private Context context;

        public CallbackAsyTask(String callbackName, Context context) {
            this.callbackClassName = callbackName;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected BaseWsResponse doInBackground(ILoginCallBack... params) {
            BaseWsResponse response;
            try {
                // The class needs a public no-argument constructor; a missing class, a failed
                // construction or a failed cast all land in the catch below, as do errors from
                // doInBackgroundHand.
                callbackMethod = (ILoginCallBack) Class.forName(callbackClassName).newInstance();
                response = callbackMethod.doInBackgroundHand(context);
            } catch (Exception e) {
                //若出现异常则认为失败
                String name = callbackMethod != null ? callbackMethod.getClass().getSimpleName() : callbackClassName;
                // callbackMethod is still null when creating the instance failed, so the log uses
                // the class name instead.
                Logger.error("exitsystem_callback", e, name + "回调出现异常！");
                response = new BaseWsResponse();
                response.setFaultDesc(name);
                // Failures become a response with fault code 4001 and the callback's name as the
                // description, instead of being thrown.
                response.setFaultCode("4001");
            }
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {

            // If reflection failed there is no instance, so the fault response built above is
            // dropped and nothing is notified.
            if (callbackMethod != null) {
                callbackMethod.onPostExecute(result, context);
            }
        }

    }
    
}
