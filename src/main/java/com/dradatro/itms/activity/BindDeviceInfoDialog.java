/*
 * Shows a query dialog for looking up a device binding: the user types a value, picks what kind of
 * value it is and picks a local network. The query button then builds a TemplateData request and
 * runs BindDeviceQueryAsyncTask. The task calls the "itms_bindInfo" service, and its showView
 * either opens BindDeviceInfoActivity with the returned DeviceBindInfoVO or shows a warning. The
 * cmdId field ties the two halves together: each query sets it, and the reply's cmdId is checked
 * against it. The networks offered depend on the current user's nativeNetId.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.dradatro.itms.service.DeviceBindInfoParser;
import com.dradatro.itms.vo.DeviceBindInfoVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/** 
 * @description 绑定设备信息查询
 */
public class BindDeviceInfoDialog implements IAlterDialog {
	private View dialogView;
	/**
	 * Holds the prefilled snCode at first, then whatever the user submits on each query click.
	 */
	private String snCodeStr="";
	private TemplateData templateData;
	/**
	 * Random UUID of the latest query; each click replaces it, so showView accepts only the reply
	 * to the most recent query.
	 */
	private String cmdId;
	
	@Override
	public void showAlterDialog (final Activity context, String loginName, HashMap<String, String> dataMap) {
		final CustomDialog formDialog = new CustomDialog(context,R.layout.itms_binddeviceinfo_query,0);  
        formDialog.setTitle("绑定设备信息查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        
        final EditText paramuserInfoET = (EditText)dialogView.findViewById(R.id.itms_binddeviceinfo_paramuserInfo$value_query);
        final Spinner paramuserInfoTypeSP = (Spinner)dialogView.findViewById(R.id.itms_binddeviceinfo_paramuserInfoType$value_query);
        final Spinner nativeNetSP = (Spinner) dialogView.findViewById(R.id.itms_binddeviceinfo_areaCode$value_query);
        
        // The keys are the UserInfoType codes sent to the service; the labels are what the spinner
        // shows.
        List<KeyValue<String,String>> paramuserInfoTypeList = new ArrayList<KeyValue<String,String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        new SpinnerCreater<String>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
        
        if(dataMap!=null){
            snCodeStr = dataMap.get("snCode");
            if(snCodeStr!=null){
                paramuserInfoET.setText(snCodeStr);
                // Position 1 is the "2" entry, so a prefilled snCode is searched as a logical SN.
                paramuserInfoTypeSP.setSelection(1);
            }
        }
		//设置默认本地网
		List<KeyValue<String, String>> nativeListButOne = null;
		String naticeNetId = Session.currUserVO.nativeNetId;
		// The position of the user's nativeNetId in this array is also used as an index into
		// NativeNetConf.nativeNetList, so both must list networks in the same order.
		String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
		for (int i = 0; i < netIds.length; i++) {
			if(naticeNetId.equals(netIds[i])){//如果为处理人员属于本地网情况
				// Users of these two networks may pick either one; the list starts with their own
				// network (position 5 or 13), which makes it the spinner's default.
				if(naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A")||naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")){
					//这两个本地网只显示彼此
					nativeListButOne = new ArrayList<KeyValue<String, String>>();
					if(i==5){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
						break;
					}else if(i==13){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
						break;
					}
				}else if(naticeNetId.equals("2C92830F6E08F23802A204C36525FADD")||naticeNetId.equals("19F5FE870749492F0BCBA876668D657C")
						||naticeNetId.equals("19E07C308A74947187F70C809DC772BB")||naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")){
					//这四个本地网只显示彼此
					nativeListButOne = new ArrayList<KeyValue<String, String>>();
					// For this four-network group the user's own network again comes first and the
					// other three follow, so the spinner opens on the user's network.
					if(i==8){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
						break;
					}else if(i==9){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
						break;
					}else if(i==1){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
						break;
					}else if(i==7){
						nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
						nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
						break;
					}
				}else{//如果是其它地市人员，只显示属于自己的网
					// Any other matched network gives a one-item list, so the user can query only
					// their own network.
					nativeListButOne = new ArrayList<KeyValue<String, String>>();
					nativeListButOne.add(NativeNetConf.nativeNetList.get(i));
					break;
				}
			}
		}
		List<KeyValue<String, String>> nativeList = null;
		// When no entry of nativeNetKey matches, nativeListButOne stays null and the full network
		// list is offered.
		if(nativeListButOne!=null){//如果为指定人员
			nativeList = nativeListButOne;
		}else{
			nativeList = NativeNetConf.nativeNetList;
		}
		new SpinnerCreater<String>(context, nativeNetSP, nativeList);
		
        formDialog.setPositiveButton("查询", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                formDialog.close = false;
				snCodeStr = paramuserInfoET.getText().toString();
                // An empty entry stops here with a warning and sends no request.
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息","查询信息不能为空！", false, null);
                } else {
                	// The selected network's key is sent as CityId; an empty key is rejected
                	// before any request is built.
                	String cityCode = ((KeyValue<String, String>) nativeNetSP.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(cityCode)){
                		DialogUtil.displayWarning(context, "系统信息","请选择本地网！", false, null);
                	}else{
                        templateData = new TemplateData();
	                	String type = ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey();
	                    if ("0".equalsIgnoreCase(type)) {
				        	type = "2";
				        	templateData.putString("SearchType", "2");
				        	templateData.putString("DevSN",snCodeStr);
				        	templateData.putString("UserInfoType",type);
				        } else {
				        	// SearchType "1" sends the entry as UserInfo, tagged with the chosen
				        	// type key, e.g. "3" for an IPTV broadband account.
				        	templateData.putString("SearchType", "1");
				        	templateData.putString("UserInfo",snCodeStr);
				        	templateData.putString("DevSN","");//为""的意思是不按逻辑SN 找
				        	templateData.putString("UserInfoType",type);
				        }
	                    // Stored in the field before the task starts, so showView can match the
	                    // reply to this request.
	                    cmdId = UUID.randomUUID().toString();
	                    templateData.putString("CmdID", cmdId);
	                	templateData.putString("CmdType","CX_01");
	                    templateData.putString("ClientType","5");
		                templateData.putString("CityId", cityCode);  
		                // Each click builds a fresh TemplateData and starts a new task with it.
		                new BindDeviceQueryAsyncTask(context, templateData).execute();
                	}
                }
			}
		});
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		});
        formDialog.show();
	}
    
    
    /**
     * Runs the binding query for one TemplateData and turns the reply into either the detail
     * screen or a warning dialog.
     */
    private class BindDeviceQueryAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BindDeviceQueryAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
        	// A null or empty fault code means the call itself went through; any other code shows
        	// the generic failure string from resources.
        	if(resultResponse.getFaultCode()==null||"".equals(resultResponse.getFaultCode())){
            	Object result = resultResponse.getHashMap().get("status");
                // Status "0" is success; any other status shows the service's message after the
                // failure text.
                if("0".equals(result)){
                	Object resultCmdId = resultResponse.getHashMap().get("cmdId");
                	// A reply whose cmdId differs from the latest query is treated as a failure
                	// and shown with its message.
                	if(cmdId.equals(resultCmdId)){//相等，则说明返回结果为想要的
                		DeviceBindInfoVO deviceBindInfoVO = (DeviceBindInfoVO)resultResponse.getHashMap().get("deviceBindInfoVO");
                		// A successful, matching reply without a DeviceBindInfoVO shows nothing at
                		// all.
                		if(deviceBindInfoVO!=null){
                			Intent intent = new Intent(activity,BindDeviceInfoActivity.class);
                			intent.putExtra("deviceBindInfoVO", deviceBindInfoVO);
                			activity.startActivity(intent);
                		}
                	}else{
                		DialogUtil.displayWarning(activity, "系统提示","绑定设备信息查询失败！"+resultResponse.getHashMap().get("message"), false, null);
                	}
                }else{
                	DialogUtil.displayWarning(activity, "系统提示","绑定设备信息查询失败！"+resultResponse.getHashMap().get("message"), false, null);
                }
        	} else {//提交异常
				int defaultNotWifiMessage = R.string.tip_cust_detail_fail_message;
				String msg = activity.getResources().getString(defaultNotWifiMessage);
				DialogUtil.displayWarning(activity, "系统信息", msg, false, null);
			}
        }

        @Override
        protected BaseWsResponse service(String... params) {
			// Invokes the "itms_bindInfo" service with this task's TemplateData and the current
			// user's login name, and DeviceBindInfoParser parses the reply.
			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
					Session.currUserVO.loginName, new DeviceBindInfoParser())
					.invoke("itms_bindInfo");
			return response;
        }
    }
}
