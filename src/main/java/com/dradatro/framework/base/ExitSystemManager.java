/*
 * Runs the exit callbacks registered under "exitSystem" and then exits the system. When none are
 * registered, the exit happens at once. Otherwise one CallbackAsyTask is started per class name.
 * Each task creates its callback in onPreExecute, runs doInBackgroundHand on a worker thread, and
 * asks the callback in onPostExecute whether to exit. The remaining and exitRequested fields are
 * shared by all the tasks.
 */
package com.dradatro.framework.base;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DialogUtil;

/**
 *  退出系统管理类
 */
public class ExitSystemManager {
	private String[] classList;
	private Context context;
	private String type;
	/**
	 * The number of tasks still running; it is decremented in onPostExecute on the UI thread.
	 */
	private int remaining;
	/**
	 * Once any task sets this flag, it stays set for the rest of the round.
	 */
	private boolean exitRequested;
	
	public ExitSystemManager(Context context,String type) {
		this.context=context;
		this.type=type;
	}

	/**
	 * 获取回调类
	 */
	public void exitCallBack(){
		CallbackBO callbackBO=new CallbackBO();
		classList=callbackBO.find("exitSystem","02");
		if(classList==null || classList.length<=0){
			DialogUtil.doExitSystem(context,type);
		}else {
			remaining=classList.length;
			exitRequested=false;
			for (int i = 0; i < classList.length; i++) {
				// Each callback runs as its own task; doExitSystem is called once, after the last
				// one finishes, if any onPostExecute returned null or true.
				new CallbackAsyTask(classList[i],context).execute();
		    }
		}
	}
	
	/**
	 * 回调的AsyTask类
	 */
	private class CallbackAsyTask extends AsyncTask<IExitSystem, Void, BaseWsResponse >{
		
		private String callbackClassName;
		private IExitSystem callback;
		private Context context;
		
		public CallbackAsyTask(String callbackName, Context context) {
			this.callbackClassName=callbackName;
			this.context=context;
		}

		@Override
		protected void onPreExecute() {
			try {
				// The class must implement IExitSystem with a public no-argument constructor. Any
				// failure is logged.
				callback = (IExitSystem) Class.forName(callbackClassName).newInstance();
				callback.loadingDialog(context);
			} catch (Exception e) {
				if(callback!=null){
					Logger.error("exitsystem_callback", e,callback.getClass().getSimpleName()+"回调出现异常！");
				}else{
					Logger.error("exitsystem_callback", e,callbackClassName+"回调出现异常！");
				}
			}
		}
		
		@Override
		protected BaseWsResponse doInBackground(IExitSystem... params) {
			// A null callback means creating it failed in onPreExecute; onPostExecute then treats
			// the missing callback as agreement to exit.
			if(callback==null){
				return null;
			}
			// The response from doInBackgroundHand is not used; the result passed on is a new
			// response whose fault description holds only the callback's simple class name.
			callback.doInBackgroundHand(context);
			BaseWsResponse response = new BaseWsResponse();
			response.setFaultDesc(callback.getClass().getSimpleName());
			return response;
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			Boolean isExit=callback==null ? null : callback.onPostExecute(result,context,type);
			if(isExit==null || isExit){
				exitRequested=true;
			}
			// Example: three callbacks return false, true and false; remaining counts down 2, 1,
			// 0, the second sets the flag, and the exit happens when the third finishes. If all
			// three return false, the system does not exit.
			if(--remaining==0 && exitRequested){
				DialogUtil.doExitSystem(context,type);
			}
		}
		
	}
}
