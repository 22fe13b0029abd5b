/*
 * Asks for a customer phone number in a dialog, then launches a separate app registered under the
 * system code YIQILAI. It passes session user details plus that phone number as string extras.
 * startApk resolves the target from OutSystemVO.uri, either as an explicit component or as an
 * action, and closes this activity after launching. If launching throws, it offers to install the
 * app. Back in the dialog closes both the dialog and the activity.
 */
package com.dradatro.LinkOtherSys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.CustomDialog;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YiFenXiangActivity extends BaseActivity{
	
	View inputView;
	TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.loadphoto);	
		
		title = (TextView)findViewById(R.id.com$tv_title);
		title.setText("翼起来");
		
		showDialog(); 
	}
	
	/**
	 * et is assigned right after the dialog is built and is read only in the OK handler, so it is
	 * set by the time the button is pressed.
	 */
	private EditText et;
	private void showDialog() {
		 inputView = AlertDialogUtils.alertTextDialog(this,
				R.layout.sncfg_loid_input_dialog, "请填写用户手机号码",
				"确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						
						String clientPhone = et.getText().toString();
						// dismiss is called only after a non-empty number; an empty entry shows a
						// warning instead.
						if(clientPhone !=null&&!clientPhone.equals("")){
							link(clientPhone);
							dialog.dismiss();
						} else {
							DialogUtil.displayWarn(YiFenXiangActivity.this,
									"用户号码不能为空！", null);
						}
						
					}
				});

		et = (EditText) inputView.findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
		// The dialog object is read back from the tag of the view that AlertDialogUtils returned.
		CustomDialog mDialog = (CustomDialog) inputView.getTag();
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					YiFenXiangActivity.this.finish();
				}
				// Returning false leaves the key event unconsumed, even after dismissing and
				// finishing.
				return false;
			}
		});
	}
		
	/**
	 * 跳转
	 * @param clientPhone
	 */
	private void link(String clientPhone){
		
			OutSystemBO outSystemBO = new OutSystemBO() ;
			Map<String , String> paramterMap = new HashMap<String,String>();
			paramterMap.put("appSign", "report");
			// The session mobilePhone fills both userId and userPhone.
			paramterMap.put("userId", Session.currUserVO.mobilePhone);
			paramterMap.put("userName", Session.currUserVO.userName);
			paramterMap.put("zduserName", Session.currUserVO.loginName);
			paramterMap.put("userCityId", cityId(Session.currUserVO.nativeNetId));
			paramterMap.put("userPhone", Session.currUserVO.mobilePhone);
			paramterMap.put("clientPhone", clientPhone);
			// A requestCode of -1 makes startApk use plain startActivity.
			startApk(outSystemBO, this, "YIQILAI", paramterMap, -1) ;
	}
	
	
	/**
	 * Returns silently when the system code is unknown or its uri is empty.
	 */
	public void startApk(OutSystemBO outSystemBO ,final Activity activity ,final String systemCode , Map<String , String> paramterMap ,int requestCode ){
		
		
		final OutSystemVO vo = outSystemBO.get(systemCode);
			
		if(vo == null || TextUtils.isEmpty(vo.uri)){
			return  ;
		}
			
		// A uri with '@' names a component; for pkg@.Main the package is pkg and the class is
		// pkg.Main. Without '@', the whole uri becomes the intent action.
		String[] uriArr = vo.uri.split("@") ;
		try{
			Intent intent = new Intent();
			if( uriArr.length >= 2 ){
				intent.setComponent( new ComponentName(uriArr[0] , uriArr[0] + uriArr[1])) ;
			} else {
				intent.setAction(vo.uri) ;
			}
			if( paramterMap != null && paramterMap.size() > 0 ){
				Iterator< Map.Entry<String , String> > it = paramterMap.entrySet().iterator() ;
				Map.Entry<String ,String> entery ;
				while(it.hasNext()){
					entery = it.next();
					intent.putExtra(entery.getKey(), StringUtils.trimToEmpty(entery.getValue())) ;
				}
			}
			if(requestCode == -1) {
				activity.startActivity(intent);	
			} else {
				activity.startActivityForResult(intent,requestCode);
			}
			// The calling activity is finished after either kind of start.
			activity.finish() ;
		}catch(Exception e ){
				// On a launch failure, the dialog's confirm button passes the download URL,
				// parameter and name from vo to SoftwareManager.installOtherApk.
				DialogUtil.displayQuestion(this, GlobalInfo.getString("system_tip"), String.format(GlobalInfo.getString("sys_uninstall_tip"), vo.systemName) , new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						new SoftwareManager( activity ).installOtherApk(vo.downloadUrl, vo.parameter, vo.systemName) ;
					}
				}, null);
			}
	}
	
	
	/**
	 * Maps a local network id to a city id string by exact match; for example, "0000013" gives
	 * "3". A null id, any id not listed, and the first listed id all give "1".
	 */
	private String cityId(String naId){
		
		if(naId == null){
			return "1";
		}else if(naId.equals("0000003")){
			return "1";
		}else if(naId.equals("0000013")){
			return "3";
		}else if(naId.equals("0000004")){
			return "2";
		}else if(naId.equals("0000007")){
			return "4";
		}else if(naId.equals("0000008")){
			return "5";
		}else if(naId.equals("0000012")){
			return "6";
		}else if(naId.equals("0000011")){
			return "7";
		}else if(naId.equals("0000005")){
			return "8";
		}else if(naId.equals("0000010")){
			return "9";
		}else if(naId.equals("0000009")){
			return "10";
		}else if(naId.equals("0000006")){
			return "11";
		}else if(naId.equals("0000014")){
			return "12";
		}else if(naId.equals("0000015")){
			return "13";
		}else{
			return "1";
		}
	}

}
