/*
 * Runs one web-service call off the UI thread and hands the parsed records back to a caller by
 * reflection. onPreExecute shows a non-cancelable loading dialog. doInBackground copies the
 * parameters into a TemplateData and invokes the interface code through WsCaller, using a
 * ComParser for the named container. onPostExecute dismisses the dialog and checks the outcome. On
 * a response with no fault code and status "200 OK", it calls a public getDataList(List, Map)
 * found on classType, on obj when given and otherwise on the context.
 */
package com.dradatro.common.calliface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CommonService extends  AsyncTask<Void, Void, BaseWsResponse> {
	
	/*
	 * 1.上下文
	 * 2.参数
	 * 3.回调方法所在的类
	 * 4.数据容器
	 * 5.接口编码
	 */
	private Context context;
	
	private Map<String, String> paramsMap;
	
	private Class classType;
	
	private String ifaceCode;
	
	private String container;
    
    private LoadingDialog proDialog;
    
    /**
     * Callback target. When null, the context receives getDataList, so classType must then be the
     * context's class or one of its supertypes.
     */
    private Object obj = null; 

	public CommonService(Context context,
			Map<String, String> paramsMap,Class classType,String ifaceCode,String container) {
		super();
		this.context = context;
		this.paramsMap = paramsMap;
		this.classType=classType;
		this.ifaceCode=ifaceCode;
		this.container=container;
	}
	
	public CommonService(Object obj,Context context,
			Map<String, String> paramsMap,Class classType,String ifaceCode,String container) {
		super();
		this.context = context;
		this.paramsMap = paramsMap;
		this.classType = classType;
		this.ifaceCode = ifaceCode;
		this.container = container;
		this.obj = obj;
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		if (null != proDialog && proDialog.isShowing()) {
			proDialog.dismiss();
		}
		// A null result or any non-empty fault code shows a generic failure warning instead.
		if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))){
			// String.valueOf turns a missing status into "null", which falls through to the
			// warning that shows the status text.
			String status = String.valueOf(result.getHashMap().get("status"));
		    if("200 OK".equalsIgnoreCase(status)){
		    	try {
					List<Map<String,String>> dataList=(List<Map<String, String>>) result.getHashMap().get("dataList");
					Map<String,String> name2Value=(Map<String,String>) result.getHashMap().get("name2Value");
					// getMethod finds only public methods with exactly these parameter types.
					// Lookup or invocation failures are only printed, so the caller then gets no
					// callback and no warning.
					Method method =classType.getMethod("getDataList", List.class,Map.class);
					if (obj != null) {
						method.invoke(obj, dataList, name2Value);
					} else {
						 method.invoke(context, dataList,name2Value);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }else{
		    	DialogUtil.displayWarning(context, "系统提示", "接口调用失败:"+status, false, null);
		    }
		}else{
			DialogUtil.displayWarning(context, "系统提示", "接口调用失败,请重新操作！", false, null);
		}
	}
	
	@Override
	protected void onPreExecute() {
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("数据读取中...");
	}
	
	/**
	 * Closes the loading dialog outside onPostExecute, which AsyncTask does not call for a
	 * cancelled task.
	 */
	public void dismissDialog(){
		if(proDialog!=null && proDialog.isShowing()){
			proDialog.dismiss();
		}
	}
	
	@Override
	protected BaseWsResponse doInBackground(Void... arg0) {
		return callService();
	}
	
	/**
	 * Each key of paramsMap becomes a template string. Session.currUserVO must already be set,
	 * since its loginName is read here.
	 */
	public BaseWsResponse callService(){
		TemplateData templateData=new TemplateData();
		for (String key:paramsMap.keySet()) {
			String value=paramsMap.get(key);
			templateData.putString(key, value);
		}
		// A fresh ComParser is made for each call because the parser accumulates records in its
		// own fields.
		WsCaller<BaseWsResponse> wsCaller=new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.loginName, new ComParser(container));
		return wsCaller.invoke(ifaceCode);
	}

}
