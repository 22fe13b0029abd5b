/*
 * Queries whether a device terminal is online through a web service and shows the result.
 * searchData sends the user and device keys with a DevonlineParser. handleResult checks the fault
 * code, the status text and the value object, then turns the result code and raw online status
 * into display text. That text is backfilled into the table on the current screen or sent to a
 * newly started DevonlineInf.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.DevonlineInf;
import com.dradatro.business.complex.itms.vo.DevonlineVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DevonlineService implements IAlterDialogBaseBo {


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
				new DevonlineParser())
				.invoke("predealInterfaceBO.itmsDevOnline");
		return resultResponse;
    }


    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
        	
        	//查询接口失败
        	DialogUtil.displayWarning(context, "系统信息", "获取设备在线信息失败,请重新操作！", false, null);
        	
        } else {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");

        	if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
        		DevonlineVO resultVo = (DevonlineVO)resultMap.get("resultVo");
        		// A missing object or an empty OnlineStatus is reported as "no online
        		// information"; the dialog is not dismissed in this branch.
        		if(resultVo == null || "".equals(resultVo.getOnlineStatus())){
        			//未查询到设备在线信息
                	DialogUtil.displayWarning(context, "系统信息", "没查询到设备在线信息", false, null);
        		}else{
        			//查询成功，开始回填数据
        			
        			alterDialog.dismiss();
        			
        			String onlineStatusName;
        			// Display text by case: RstCode "0" with OnlineStatus "1" gives "在线", with
        			// "-1" gives the not-managed text, and with any other value such as "0" shows
        			// that value as is; a non-zero RstCode shows RstMsg instead.
        			if("0".equals(resultVo.getRstCode())){
        				if("1".equals(resultVo.getOnlineStatus())){
        					onlineStatusName = "在线";
        				}else if("-1".equals(resultVo.getOnlineStatus())){
        					onlineStatusName = "终端未被管理到";
        				}else{
        					onlineStatusName = resultVo.getOnlineStatus();
        				}
        			}else{
        				onlineStatusName = resultVo.getRstMsg();
        			}
        			// Stored on the object so the table backfill and the detail screen both show
        			// the derived text rather than the raw code.
        			resultVo.setOnlineStatusName(onlineStatusName);
        			
        			// This is null unless the current activity shows the online detail layout,
        			// which decides between backfilling and starting DevonlineInf.
        			TableLayout container = (TableLayout) context.findViewById(R.id.itmsdevonline$detail_tl_container);
                    if (container != null) {

                    	// For a non-zero code, the status row's label is changed because that row
                    	// now holds RstMsg.
                    	if(!"0".equals(resultVo.getRstCode())){
                    		TextView tv = (TextView)context.findViewById(R.id.itmsdevonline$detail_tv_OnlineStatusTitle);
                    		tv.setText(R.string.itmsdeviceconfig_UserInfo);
                    	}
                        // context维持在同一个Activity中时,把resultVo自动回填到页面上
                        FormsUtils.BackfillForms(resultVo, container);
                    } else {
                        // caller is another activity, start the detail activity
                        Intent intent = new Intent(context, DevonlineInf.class);
                        // The detail screen receives the object, already carrying
                        // onlineStatusName, under the key "resultVo".
                        intent.putExtra("resultVo", resultVo);
                        context.startActivity(intent);
                    }
        		}
        	}else{
        		
        		alterDialog.dismiss();
        		
        		//查询接口失败
            	DialogUtil.displayWarning(context, "系统信息", "获取设备在线信息失败,请重新操作！", false, null);
        		
        	}
    	}
    }//end handleResult


}
