/*
 * Unbinds an account through the radiusBindModifyCommService interface. searchData splits the user
 * id at @ into two fields of a parameter string delimited by |||, then invokes the call.
 * handleResult reads the reply, parsed by ItmsUserAccountUnBindParser, and shows the outcome as a
 * warning dialog.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.Map;

/**
 * 用户账号解绑服务（Radius）
 * 按用户ID执行宽带账号解绑并返回执行结果
 */
public class RadiusBindModifyCommBo implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        TemplateData templateData = new TemplateData();
        String userId = paramsMap.get("userId");
        String p01 = userId;
        String P02 = "";
        // userId must be non-null. The -1 limit keeps a trailing empty part, so abc@ gives P01 abc
        // and an empty P02 instead of a one-element array; for a@b@c, P02 takes only b.
        if(userId.indexOf("@")>-1){
        	String[] ary = userId.split("@", -1);
        	p01 = ary[0];
        	P02 = ary[1];
        }
        // Example: userId abc@xyz gives 23|||6|||P01=abc|||P02=xyz|||M11=0|||U12=; without an @,
        // the whole id is P01 and P02 is empty.
        String parameter = "23|||6|||"+"P01="+p01+"|||P02="+P02+"|||M11=0|||U12=";
        templateData.putString("parameter", parameter);
        WsCaller<BaseWsResponse> wsCaller= new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new ItmsUserAccountUnBindParser());
        BaseWsResponse response= wsCaller.invoke("predealInterfaceBO.radiusBindModifyCommService");  
        return response;
    }

    @Override
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
    	// A null result or a non-empty fault code counts as an interface error before any parsed
    	// key is read; when unbind is present, only item0 equal to 0 means success.
    	if(result==null||(result.getFaultCode()!=null&&!result.getFaultCode().equals(""))){
    		DialogUtil.displayWarning(context, "系统信息", "调用解绑接口错误", false, null); // 系统信息
    	}else if(result.getHashMap()!=null&&result.getHashMap().get("unbind")!=null){
	        if("0".equals(result.getHashMap().get("item0")) ){
	        	DialogUtil.displayWarning(context, "系统信息", "用户帐号解绑成功", false, null); // 系统信息	
	        }else{
	        	DialogUtil.displayWarning(context, "系统信息", "用户账号解绑失败", false, null); // 系统信息
	        }
        }else{
       	    DialogUtil.displayWarning(context, "系统信息", "调用解绑接口错误", false, null); // 系统信息	
        }
    }

}
