/*
 * Shows a form dialog that binds a device serial number to a subscriber record and sends the
 * request to the "itms_bind" web service. showAlterDialog builds the form, pre-fills the user info
 * from the passed map, offers five fixed lookup types, limits the local-network spinner to the
 * session user's network and its linked networks, and wires the buttons. The positive button
 * checks the three inputs, packs them with a fresh command id, the bind type and fixed command and
 * client types, and starts the inner task. The task reports success only when the reply has status
 * "0" and echoes the same command id, which it reads from a field the button handler sets.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.itms.bo.NativeNetConf;
import com.dradatro.itms.service.OnlineInfoParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 用户设备绑定
 */
public class DeviceBindDialog implements IAlterDialog {
	/**
	 * Form widgets are looked up in showAlterDialog and later read by the button handler, so that
	 * method must run before any click.
	 */
	private EditText paramuserInfoET, devSNET, repairDesc;
	private View dialogView;
	private TemplateData templateData;
	/**
	 * Holds the pre-filled value at first and is replaced by the field's text on each bind click.
	 */
	private String snCodeStr= "";
	/**
	 * "1" means new install and "2" means repair; it starts at "1" and only the radio listener
	 * changes it, so no Desc is sent until repair is chosen.
	 */
	private String bindTypeStr = "1";
	private RadioGroup bindType;	
	/**
	 * Set on each bind click and compared in showView against the cmdId in the reply; a later
	 * click replaces it before an earlier reply is checked.
	 */
	private String cmdId;
    private TextView repairDesc_Title;
	/**
	 * Each call builds a new dialog and rebinds the shared fields to its widgets; dataMap may be
	 * null, in which case the user info field starts empty.
	 */
	@Override
	public void showAlterDialog(final Activity context, String loginName,HashMap<String, String> dataMap) {
		final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_devicebind_query, 0);
		formDialog.setTitle("用户设备绑定");
		dialogView = formDialog.getView();
		formDialog.setDescHeight(0); // 不显示 Description
		repairDesc_Title = (TextView)dialogView.findViewById(R.id.itms_repairDesc_Title);
		
		paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_devicebind_paramuserInfo$value_query);
		devSNET = (EditText) dialogView.findViewById(R.id.itms_devSN$value_query);
		repairDesc = (EditText) dialogView.findViewById(R.id.itms_repairDesc$value_query);
		
		Spinner  paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_devicebind_searchType$value_query);
		Spinner nativeNetSP = (Spinner)dialogView.findViewById(R.id.itms_devicebind_areaCode$value_query);
		
		//预填传入的用户信息
		if (dataMap!=null){
			// Only the "snCode" entry is used; when it is missing the field keeps its layout text.
			snCodeStr = dataMap.get("snCode");
			if (snCodeStr!=null){
				paramuserInfoET.setText(snCodeStr);
			}
		}
		
		bindType = (RadioGroup)dialogView.findViewById(R.id.bindType);
		
		bindType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Repair shows the description field and its title, new install hides both, so
                // Desc is only typed when it will be sent.
                if (checkedId == R.id.newinstall) {
                	//新装
                	bindTypeStr = "1";
                	repairDesc.setVisibility(View.GONE);
                	repairDesc_Title.setVisibility(View.GONE);
                } else if (checkedId == R.id.repair) {
                	//维修
                	bindTypeStr = "2";
                	repairDesc.setVisibility(View.VISIBLE);
                	repairDesc_Title.setVisibility(View.VISIBLE);
                }

            }
        });
		
		//查询用户信息类型
		List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
		// The key, not the label, is sent as UserInfoType; for example picking the second entry
		// sends "2".
		paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
		paramuserInfoTypeList.add(new KeyValue<String,String>("4", "VOIP业务电话号码"));
		paramuserInfoTypeList.add(new KeyValue<String,String>("5", "VOIP认证帐号") );
		
		@SuppressWarnings("unused")
        SpinnerCreater<KeyValue<String, String>> paramuserInfoTypeSpinnerCreater = 
				new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList);

		/**
		 * 获取本地网信息
		 */
	     List<KeyValue<String, String>> withoutOttList=null;
	     List<KeyValue<String, String>> allNativeNetList=null;
	     
	     // A null session user or network id would throw here, so a logged-in session is needed.
	     String naticeNetId = Session.currUserVO.nativeNetId;
	     String[] resultNetArray = context.getResources().getStringArray(R.array.nativeNetKey);
	     // Index i in the resource array is reused as an index into NativeNetConf.nativeNetList,
	     // so both must list networks in the same order.
	     for(int i=0; i<resultNetArray.length; i++){
	           if(naticeNetId.equals(resultNetArray[i])){
	               //这两个本地网互相关联
	               if(naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A")||naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")){
	                   withoutOttList = new ArrayList<KeyValue<String,String>>();
	                   // For this pair the user's own network comes first, then its partner, e.g.
	                   // index 13 gives the order 13, 5.
	                   if(i==5){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(5));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(13));
	                       break;
	                   }else if(i==13){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(13));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(5));
	                       break;
	                   }
	                   //这四个本地网互相关联，当前本地网排在首位
	               }else if(naticeNetId.equals("2C92830F6E08F23802A204C36525FADD") || naticeNetId.equals("19F5FE870749492F0BCBA876668D657C")||naticeNetId.equals("19E07C308A74947187F70C809DC772BB") || naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")){
	                   withoutOttList = new ArrayList<KeyValue<String,String>>();
	                   // For this group of four the user's own network is first and the other
	                   // three follow in a fixed order, e.g. index 9 gives 9, 8, 1, 7.
	                   if(i==8){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(8));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(9));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(1));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(7));
	                       break;
	                   }else if(i==9){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(9));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(8));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(1));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(7));
	                       break;
	                   }else if(i==1){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(1));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(9));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(8));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(7));
	                       break;
	                   }else if(i==7){
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(7));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(1));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(9));
	                       withoutOttList.add(NativeNetConf.nativeNetList.get(8));
	                       break;
	                   }
	               }else{
	                   // Any other matched network offers only itself.
	                   withoutOttList = new ArrayList<KeyValue<String,String>>();
	                   withoutOttList.add(NativeNetConf.nativeNetList.get(i));
	                   break;
	               }
	           }
	       }
	           // When the user's network id is not found in the array, the list stays null and the
	           // spinner offers every configured network.
	           allNativeNetList = NativeNetConf.nativeNetList;
	           if(withoutOttList != null){
	               allNativeNetList = withoutOttList;
	           }
	           @SuppressWarnings("unused")
	        SpinnerCreater<KeyValue<String, String>> nativeNetCreator =
	                   new SpinnerCreater<KeyValue<String, String>>(context, nativeNetSP, allNativeNetList);

		formDialog.setPositiveButton("设备绑定", new View.OnClickListener() {
			public void onClick(View view) {
				/*
				 * 校验客户输入的信息
				 */
				formDialog.close = false;
				// Each check below shows a warning and returns before any request is built, so
				// nothing is sent until user info, local network and device serial are all
				// present.
				snCodeStr = paramuserInfoET.getText().toString();
			    if (TextUtils.isEmpty(snCodeStr)) {
			        DialogUtil.displayWarning(context, "系统信息",
			            "用户信息不能为空！", false, null);
			        return;					
			    }
			    
			    // The selected network's key is sent as CityId; an entry with an empty key counts
			    // as no choice.
			    KeyValue<String, String> cityCode_KeyValue = (KeyValue<String, String>)nativeNetSP.getSelectedItem();
		        String cityCode = cityCode_KeyValue.getKey();
		        if (TextUtils.isEmpty(cityCode)) {
		            DialogUtil.displayWarning(context, "系统信息",
		                "请选择本地网！", false, null);
		            return;                 
		        }			    
				String devSN = devSNET.getText().toString();
				if (TextUtils.isEmpty(devSN)) {
					DialogUtil.displayWarning(context, "系统信息", "用户序列号不能为空！", false, null);
					return;
				}
				templateData = new TemplateData();

				// The type spinner always has five entries, so a selection exists here.
				KeyValue<String, String> keyValue = (KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem();
				String userInfoType = keyValue.getKey();
				
				templateData.putString("UserInfo", snCodeStr);
				templateData.putString("DevSN", devSN);
				templateData.putString("UserInfoType", userInfoType);
				
				// A fresh random id per click lets showView match the reply to the latest request.
				cmdId = UUID.randomUUID().toString();
				templateData.putString("CmdID", cmdId);
				templateData.putString("CmdType", "CX_01");
				templateData.putString("ClientType", "5");
				templateData.putString("CityId", cityCode);
				templateData.putString("BindType", bindTypeStr);
				// The repair description is added only for bind type "2" and may be empty.
				if("2".equalsIgnoreCase(bindTypeStr)){
					templateData.putString("Desc", repairDesc.getText().toString());
				}
				new RebootAsyncTask(context,templateData).execute();	
			}
		});
		formDialog.setNegativeButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		formDialog.show();
	}
	
	/**
	 * 设备绑定任务
	 */
	private class RebootAsyncTask extends CommonBaseAsyTask {
		/**
		 * The request data built for one click; each click starts a new task with its own copy.
		 */
		private TemplateData templateData;

		public RebootAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在处理...");
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code shows a fixed failure text from resources and ignores the
			// reply map.
			if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// Success needs both status "0" and a matching cmdId; status "0" with another
					// id is still shown as a failure, and the server message is appended in every
					// case.
					if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
						DialogUtil.displayWarning(activity, "系统提示", "用户设备绑定成功！" + resultResponse.getHashMap().get("message"), false, null);
					} else {
						DialogUtil.displayWarning(activity, "系统提示", "用户设备绑定失败！" + resultResponse.getHashMap().get("message"), false, null);
					}

				} else {
					DialogUtil.displayWarning(activity, "系统提示", "用户设备绑定失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			} else {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... args) {
			// The request is sent under the session user's login name, and OnlineInfoParser reads
			// the reply.
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(
					templateData, Session.currUserVO.loginName,
					new OnlineInfoParser());
			BaseWsResponse response = wsCaller.invoke("itms_bind");
			return response;
		}
	}
}
