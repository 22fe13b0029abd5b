/*
 * Looks up a user's pre-configuration by chaining two remote queries, then shows the outcome on a
 * UserConfInfo screen. searchData first calls EponBssSheetService. Only when
 * FaultCodeUtils.isEmptyFaultCode is false for that reply does it run
 * QueryBssSheetAndOpenStatusService. Depending on that second reply, it either returns it directly
 * or builds a new response that bundles both replies with a status message. handleResult warns on
 * a fault code and otherwise forwards the response's hash map to UserConfInfo.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dradatro.business.complex.itms.activity.UserConfInfo;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.business.ne.service.EponBssSheetService;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * ITMS智能客户端用户预配置查询
 * 业务类
 */
public class UserConfSearchService implements IAlterDialogBaseBo {

    public UserConfSearchService() {}

    // websService 调用
    public BaseWsResponse searchData( Map<String,String> paramsMap ) throws BaseException{
    	// This response is returned only when isEmptyFaultCode is false for both replies; nothing
    	// here sets its fault code.
    	BaseWsResponse resultResponse = new BaseWsResponse();
    	BaseWsResponse eponBssSheetResponse = new EponBssSheetService().eponBssSheet(paramsMap.get("UserInfo"), paramsMap.get("nativenetIdText"), paramsMap.get("areaCode"));
        if(!FaultCodeUtils.isEmptyFaultCode(eponBssSheetResponse))
		{
			// The second query is keyed by UserInfoType, while the first call used
			// nativenetIdText.
			BaseWsResponse queryBssSheetAndOpenStatusResponse = new QueryBssSheetAndOpenStatusService().queryBssSheetAndOpenStatus( paramsMap.get("UserInfoType"), 
						  paramsMap.get("UserInfo"), paramsMap.get("areaCode"));
			if(FaultCodeUtils.isEmptyFaultCode(queryBssSheetAndOpenStatusResponse)){
				// The second reply replaces the first and is returned as is.
				eponBssSheetResponse = queryBssSheetAndOpenStatusResponse;
			}
			else{
				{
					@SuppressWarnings("unchecked")
					List<BssSheetAndOpenStatusVO> bssSheetList = (List<BssSheetAndOpenStatusVO>) (queryBssSheetAndOpenStatusResponse.getHashMap().get("bssSheetList"));
					// "alert" is added only when the list is null or empty; the remaining keys are
					// filled either way.
					if(bssSheetList == null || bssSheetList.size() == 0){
						resultResponse.getHashMap().put("alert", "查不到记录");
					}
					
					// A missing RstCode becomes "" so the equals calls cannot throw; any code
					// other than "0" or "1003" leaves RstMsg unset.
					String rstCode = (String) (queryBssSheetAndOpenStatusResponse.getHashMap().get("RstCode") == null? "" : queryBssSheetAndOpenStatusResponse.getHashMap().get("RstCode"));
					if(rstCode.equals("0")){
						resultResponse.getHashMap().put("RstMsg","工单已至ITMS,并已下发配置!");
					}else if(rstCode.equals("1003")){
						resultResponse.getHashMap().put("RstMsg","工单已至ITMS,配置未下发!");
					}
					resultResponse.getHashMap().put("userId", paramsMap.get("UserInfo"));
					resultResponse.getHashMap().put("userInfoType", paramsMap.get("UserInfoType"));
					// The original first reply is stored before the variable is overwritten on the
					// last line of this block, so the order of these two statements matters.
					resultResponse.getHashMap().put("eponBssSheetResponse", eponBssSheetResponse);
					resultResponse.getHashMap().put("queryBssSheetAndOpenStatusResponse", queryBssSheetAndOpenStatusResponse);
					eponBssSheetResponse = resultResponse;
				}
			}
		}
        // Returns the first reply, the second reply, or the combined response.
        return eponBssSheetResponse;
    }

    // 查询结果页面显示
    public void handleResult( BaseWsResponse WsResponse, Dialog alterDialog, Activity context ){
        // This one fault test covers all three shapes that searchData can return.
        if(WsResponse.getFaultCode() != null && !"".equals(WsResponse.getFaultCode()))
        {
        	//调用出错
        	DialogUtil.displayWarning( context, "系统信息", "获取用户设备预配置信息失败,请重新操作", false, null );
        	return;
        }
        //结果返回页面显示
        Intent intent = new Intent();
        intent.setClass(context, UserConfInfo.class);
        // The map goes through the Serializable overload of putExtra, so every value in it,
        // including the two nested responses, must be serializable when the intent is delivered.
        intent.putExtra("resultInfo", WsResponse.getHashMap());
        context.startActivity(intent);
    }
}
