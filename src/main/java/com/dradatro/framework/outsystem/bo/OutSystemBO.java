/*
 * Manages records of external systems that the app can open either as a web page or as another
 * Android app. upgrade(VersionVO, UserVO) calls the "outSystemItem" service with the last update
 * time, keeps the response time, and hands the parsed list to upgrade(List), which deletes,
 * updates or adds each record by systemCode inside one transaction. viewWeb builds a WebView for a
 * record's uri with encoded query parameters. startApk launches the record's target through an
 * Intent and offers to install it when the launch throws.
 */
package com.dradatro.framework.outsystem.bo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.outsystem.dao.OutSystemDAO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutSystemBO extends BaseBO<OutSystemVO, OutSystemDAO> implements IDataHandler{
	
	private String upgradeTime; 
	
	public OutSystemBO() {
		dao = new OutSystemDAO();
	}
	
	public OutSystemBO(SQLiteDatabase db) {
		super(db);
		dao = new OutSystemDAO();
	}
	

	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	@Override
	public boolean upgrade(VersionVO vo, UserVO userVO) {
		String lastUpdateTime = null;
		// A null version is treated as no previous sync, so an empty lastUpdateTime is sent.
		if(vo == null){
			lastUpdateTime = "";
		}else{
			lastUpdateTime = vo.updateTime;
		}
		TemplateData templateData = new TemplateData();
		templateData.putString("lastUpdateTime", lastUpdateTime);
		templateData.putString("clientType", "ANDROID");
		
		// The login name is read from Session.currUserVO; the userVO argument is not used in this
		// method.
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new OutSystemParser());
		//调用wsdl
		BaseWsResponse response = caller.invoke("outSystemItem");
		
		// A non-empty fault code means the call failed; nothing is stored and upgradeTime keeps
		// its old value.
		if(!TextUtils.isEmpty(response.getFaultCode())) {
			return false;
		}
		
		upgradeTime = response.getTime();
		List<OutSystemVO> outSystemList = (List<OutSystemVO>)response.getHashMap().get("outSystemList");
		return upgrade(outSystemList);
	}
	

	public boolean upgrade(List<OutSystemVO> outSystemList){
		try {
			// A null or empty list counts as success and nothing is written.
			if(outSystemList == null || outSystemList.size() <= 0){
				return true;
			}
			this.beginTransaction();
			//遍历处理添加、更新逻辑
			for (OutSystemVO itemVO : outSystemList) {
				//删除标识处理
				if("0".equals(itemVO.isValid)){
					delete(itemVO.systemCode);
				}else {
					// A systemCode that already exists is updated and any other is added, so each
					// code is stored as one record across repeated syncs.
					if(exits(itemVO.systemCode)){
						update(itemVO);
					}else{
						add(itemVO);
					}
				}
			}
			this.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新外系统信息异常！");
			return false;
		} finally {
			this.endTransaction();
			close();
		}
		return true;
	}
	
	public WebView viewWeb(Context context,String systemCode,Map<String,String> paramterMap){
		// An unknown systemCode returns null and no WebView is created.
		OutSystemVO vo = get(systemCode);
		if(vo == null){
			return null;
		}
		WebView webView = new WebView(context);
		
		webView.getSettings().setJavaScriptEnabled(true);
		StringBuilder urlBuf = new StringBuilder(vo.uri);
		if(paramterMap != null && paramterMap.size() > 0){
			if(vo.uri.indexOf("?") > -1){
				urlBuf.append("&");
			}else{
				urlBuf.append("?");
			}
			int i = 0;
			for (Iterator<Map.Entry<String, String>> iterator = paramterMap.entrySet().iterator(); iterator.hasNext();) {
				if(i>0){
					urlBuf.append("&");
				}
				Map.Entry<String, String> entery = iterator.next();
				urlBuf.append(entery.getKey());
				urlBuf.append("=");
				urlBuf.append(Uri.encode(StringUtils.trimToEmpty(entery.getValue())));
				i++;
			}
		}
		webView.loadUrl(urlBuf.toString());

		//当加载的网页需要重定向的时候就需要重写此方法
		webView.setWebViewClient(new WebViewClient(){
			// Loading the new URL in the same view and returning true keeps redirects and link
			// clicks inside this WebView, so they are not passed to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		return webView;
	}
	
	
	public void startApk(final Activity activity,String systemCode,Map<String,String> paramterMap,int requestCode){
		final OutSystemVO vo = get(systemCode);
		if(vo == null || TextUtils.isEmpty(vo.uri)){
			return ;
		}
		
		// A uri of the form "package@suffix" names an explicit component, whose class name is the
		// package joined directly to the suffix: "com.a.b@.Main" gives the package com.a.b and the
		// class com.a.b.Main. A uri without "@" is used as the intent action.
		String[] uriArr = vo.uri.split("@");

		try {
			Intent intent=new Intent();
			if(uriArr.length >= 2){
				intent.setComponent(new ComponentName(uriArr[0], uriArr[0]+uriArr[1]));
			}else{
				intent.setAction(vo.uri);
			}
			if(paramterMap != null && paramterMap.size() > 0){
				for (Iterator<Map.Entry<String, String>> iterator = paramterMap.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> entery = iterator.next();
					intent.putExtra(entery.getKey(), StringUtils.trimToEmpty(entery.getValue()));
				}
			}
			// A requestCode of -1 starts the activity without asking for a result. Any other value
			// uses startActivityForResult, so the calling activity receives the result in
			// onActivityResult.
			if(requestCode == -1){
				activity.startActivity(intent);
			}else{
				activity.startActivityForResult(intent, requestCode);
			}
			
			return ;
			
		} catch (Exception e) {
			// Any exception while building or starting the intent, such as
			// ActivityNotFoundException when nothing can handle it, is treated as the target app
			// being absent. The user is then asked whether to install it from downloadUrl.
			DialogUtil.displayQuestion(activity, GlobalInfo.getString("system_tip"), String.format(GlobalInfo.getString("sys_uninstall_tip"),vo.systemName), new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new SoftwareManager(activity).installOtherApk(vo.downloadUrl,vo.parameter, vo.systemName);
				}
			},null);
		}
	}
}
