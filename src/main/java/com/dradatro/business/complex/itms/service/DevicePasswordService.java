/*
 * Looks up a device terminal's super password through a web service and shows it. searchData sends
 * the user and device keys with a DevicePasswordParser. handleResult checks the fault code, the
 * status text and the returned value object, then either fills the password table on the current
 * screen or opens DevicePasswordInf with the object. When RstCode is not "0", the reply message is
 * shown in the password cell instead of a password.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.DevicePasswordInf;
import com.dradatro.business.complex.itms.vo.DevicePasswordVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DevicePasswordService implements IAlterDialogBaseBo {


    /**
     * paramsMap supplies UserInfoType, SearchType, UserName, DevSN and areaCode for the request,
     * and loginName for the caller.
     */
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        
    	//调用wesservice入口
    	TemplateData templateData = new TemplateData();
    	templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
    	templateData.putString("SearchType", paramsMap.get("SearchType"));
    	templateData.putString("UserName", paramsMap.get("UserName"));
    	templateData.putString("DevSN", paramsMap.get("DevSN"));
    	templateData.putString("areaCode", paramsMap.get("areaCode"));

		BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(
				templateData, paramsMap.get("loginName"),
				new DevicePasswordParser())
				.invoke("predealInterfaceBO.itmsQueryDevicePassword");
		return resultResponse;
    }


    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
        	
        	//查询接口失败
        	DialogUtil.displayWarning(context, "系统信息", "获取设备终端超级密码失败,请重新操作！", false, null);
        	
        } else {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            
        	if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
        		DevicePasswordVO resultVo = (DevicePasswordVO)resultMap.get("resultVo");
        		// A missing object or an empty RstCode is reported as "nothing found"; unlike the
        		// other branches the dialog is not dismissed here.
        		if(resultVo == null || "".equals(resultVo.getRstCode())){
        			//未查询到设备超级密码
                	DialogUtil.displayWarning(context, "系统信息", "没查询到设备终端超级密码信息", false, null);
        		}else{
        			//查询成功，开始回填数据
        			
        			alterDialog.dismiss();
        			
        			// findViewById returns null when the current activity does not show the
        			// password detail layout, and that null selects the Intent branch below.
        			TableLayout container = (TableLayout) context.findViewById(R.id.itmsdevicepassword$detail_tl_container);
                    if (container != null) {

                    	// For a non-zero code, for example RstCode "1" with an error text in
                    	// RstMsg, the text is copied into DevPwd so the backfill shows it in the
                    	// password cell, and that row's label is changed to match.
                    	if(!"0".equals(resultVo.getRstCode())){
                    		resultVo.setDevPwd(resultVo.getRstMsg());
                    		TextView tv = (TextView)context.findViewById(R.id.itmsdevicepassword$detail_tv_DevPwd);
                    		// The resource id overload of setText shows the text of that string
                    		// resource.
                    		tv.setText(R.string.itmsdeviceconfig_UserInfo);
                    	}
                        // context维持在同一个Activity中时,把resultVo自动回填到页面上
                        FormsUtils.BackfillForms(resultVo, container);
                    } else {
                        // caller is another activity, start the detail activity
                        Intent intent = new Intent(context, DevicePasswordInf.class);
                        // The detail screen reads the object back under the key "resultVo".
                        intent.putExtra("resultVo", resultVo);
                        context.startActivity(intent);
                    }
        		}
        	}else{
        		
        		alterDialog.dismiss();
        		
        		//查询接口失败
            	DialogUtil.displayWarning(context, "系统信息", "获取设备终端超级密码失败,请重新操作！", false, null);
        		
        	}
    	}
    }//end handleResult


}
