/*
 * Queries a user's device configuration through a web service and routes the parsed result to the
 * screen. searchData copies lookup keys from paramsMap into a TemplateData and invokes the remote
 * operation with a DeviceConfigParser, whose map comes back under "resultMap". handleResult then
 * checks the fault code and the status text. On success the map is handed straight to the current
 * DeviceConfigInf screen or, when another activity called, put into an Intent that opens that
 * screen.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dradatro.business.complex.itms.activity.DeviceConfigInf;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceConfigService implements IAlterDialogBaseBo {


    /**
     * paramsMap supplies UserInfoType, UserInfo and areaCode for the request and loginName for the
     * caller; a missing key yields null from the map.
     */
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        
    	//调用wesservice入口
    	TemplateData templateData = new TemplateData();
    	templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
		templateData.putString("UserInfo", paramsMap.get("UserInfo"));
		templateData.putString("areaCode", paramsMap.get("areaCode"));

		BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(
				templateData, paramsMap.get("loginName"),
				new DeviceConfigParser())
				.invoke("predealInterfaceBO.itmsQueryDeviceConfig");
		return resultResponse;
    }


    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        // A non-empty fault code means the call itself failed, so the result map is not read and
        // the dialog is left open behind the warning.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
        	
        	//查询接口失败
        	DialogUtil.displayWarning(context, "系统信息", "获取用户设备配置信息失败,请重新操作！", false, null);
        	
        } else {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            
        	// Only a status of "200 OK", in any letter case, counts as success; any other status
        	// closes the dialog and shows the same failure warning.
        	if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
        		alterDialog.dismiss();
        		
        		DeviceConfigInf mContext = null;
                try {
                	// The cast fails when the caller is some other activity; the exception is
                	// ignored so mContext stays null and the else branch opens a new screen.
                	mContext = (DeviceConfigInf) context;
                } catch (Exception e) {
                }
                if (mContext != null) {

                	mContext.BackfillData(resultMap);
                    
                } else {
                    // caller is another activity, start the detail activity
                    Intent intent = new Intent(context, DeviceConfigInf.class);
                    // HashMap is Serializable, so the whole result map travels to the new activity
                    // under the key "resultMap".
                    intent.putExtra("resultMap", resultMap);
                    context.startActivity(intent);
                }
                
        	}else{
        		
        		alterDialog.dismiss();
        		
        		//查询接口失败
            	DialogUtil.displayWarning(context, "系统信息", "获取用户设备配置信息失败,请重新操作！", false, null);
        		
        	}
    	}
    }//end handleResult


}
