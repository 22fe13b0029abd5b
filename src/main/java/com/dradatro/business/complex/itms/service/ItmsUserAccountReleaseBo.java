/*
 * Unbinds a user's broadband or IPTV account from a terminal through a dialog-driven flow.
 * searchData takes the local network from the session when none is given and hands off to
 * UnBindAccount. UnBindAccount checks the account with CRM and AAA lookups, reads the binding type
 * from BSS line resources, maps it to a numeric code and calls ItmsUserAccountUnBindService. When
 * a check fails it returns early, with a message under the key AccNbr or getBssReSource.
 * handleResult tests those keys before the unbind result keys and shows the outcome as a warning
 * dialog.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ITMS业务中终端的用户账号解绑时的相关Bo层方法
 */
public class ItmsUserAccountReleaseBo implements IAlterDialogBaseBo {
    
    /** 查询数据，返回查询到的数据对象(提供给控制者层调用服务访问方法) */
    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        String businessType = paramsMap.get("businessType");
        String userId=paramsMap.get("userId");
        String localNet=paramsMap.get("localNet");
        // An empty or missing localNet falls back to the logged-in user's native network, so the
        // CRM and BSS lookups below use the user's own network.
        if(localNet==null||"".equals(localNet)){
        	localNet = Session.currUserVO.nativeNetId;
        }
        BaseWsResponse userUnBindResult = UnBindAccount(userId,localNet,businessType);
        return userUnBindResult;
    }
    
    /** 处理查询结果(提供给控制者层调用提示信息输出与解析方法) */
    @Override
    public void handleResult(BaseWsResponse userUnBindResult, Dialog alterDialog, Activity context) {
       // The checks run in this order because an early return from UnBindAccount carries only a
       // message key (AccNbr or getBssReSource), while a reply from the unbind call carries unbind
       // and, when an item0 element was present, item0. Example: unbind set with item0 "0" reaches
       // the success branch; unbind set with any other item0 reaches the failure branch.
       if (userUnBindResult.getHashMap().get("AccNbr") != null) {
           DialogUtil.displayWarning(context, "系统信息", userUnBindResult.getHashMap().get("AccNbr")+"", false, null); // 系统信息
       }else if (userUnBindResult.getHashMap().get("getBssReSource") != null) {
   		   DialogUtil.displayWarning(context, "系统信息", userUnBindResult.getHashMap().get("getBssReSource")+"", false, null); // 系统信息
       }else if(userUnBindResult.getHashMap().get("unbind") ==null){
   	       	DialogUtil.displayWarning(context, "系统信息","调用解绑接口错误", false, null); // 系统信息
       }else if(userUnBindResult.getHashMap().get("item0") !=null && "0".equals(userUnBindResult.getHashMap().get("item0"))){
 	       	DialogUtil.displayWarning(context, "系统信息", "用户帐号解绑成功", false, null); // 系统信息	
       }else {
	       	DialogUtil.displayWarning(context, "系统信息", "用户账号解绑失败", false, null); // 系统信息	
       }
    }
    
    /**
     * 根据用户查宽带帐户并解绑
     * @param businessType 业务类型"ADSL""IPTV""LAN"
     * @return BaseWsResponse 
     */
    public BaseWsResponse UnBindAccount(String userId,String localNet, String businessType) {
        // Starts empty; each failed check below writes its message into it and returns it, while
        // the full path replaces it with the service reply.
        BaseWsResponse ItemUserAccountUnBindResult = new BaseWsResponse();
        // accNbr defaults to userId, which IPTV keeps because it skips the CRM lookup.
        String accNbr=userId;
        String locNat="";
        String prodSpec="";
        String nativeNetId=null;
        // businessType must be non-null because equals is called on it. prodSpec stays empty for
        // any type other than ADSL, LAN or IPTV.
        if(businessType.equals("ADSL")||businessType.equals("LAN")){
        	prodSpec="2";
        }else if(businessType.equals("IPTV")){
            prodSpec="3";
        }
        // Any type other than ADSL or LAN, IPTV included, takes the last specialtyId.
        String specialtyId=null;
        if("ADSL".equals(businessType)){
        	specialtyId="0022880";
        }else if("LAN".equals(businessType)){
        	specialtyId="0001957";
        }else{
        	specialtyId="0022878";
        }
       
        // LAN and any unrecognised type share the last bindSerType, which is the value passed to
        // the unbind service.
        String bindSerType=null;
        if("ADSL".equals(businessType)){
        	bindSerType="3";
        }else if("IPTV".equals(businessType)){
        	bindSerType="17";
        }else{
        	bindSerType="4";
        }
 
        // IPTV skips both the CRM account lookup and the AAA network lookup, so locNat stays empty
        // for it, and the two AAA checks below exclude IPTV by their own test.
        if(!"IPTV".equals(businessType)){
        	// Looks up the user's product in CRM with the type's specialtyId; when productInfo is
        	// present, its account number replaces userId.
        	Map<String,Object> result=getAccNbr(userId,localNet,specialtyId);
            ProductInfoVO productInfo = (ProductInfoVO) result.get("productInfo");
            if (productInfo != null) {
                //  业务账号
                accNbr = productInfo.getAccNbr();
            }
            if (accNbr == null) {
                accNbr = "";
            }
            // The AAA network lookup is made with userId, and only when accNbr passes the
            // StringUtil4Bill.ifNull test; otherwise locNat stays empty.
            if (!StringUtil4Bill.ifNull(accNbr)) {
                //  查询宽带帐号所属本地网（AAA）
                locNat =  getIpossLocByAccount(userId);
            }
        }

        // The account's network is compared against the session user's native network, not against
        // the localNet argument.
        nativeNetId = Session.currUserVO.nativeNetId;
        // Each of the three checks returns a single message under AccNbr, which handleResult shows
        // as is: no CRM account, no AAA network, or an AAA network that differs from the user's.
        if ("".equals(accNbr)) {
            ItemUserAccountUnBindResult.getHashMap().put("AccNbr", "调用CRM接口,查到宽带帐号不存在");
            return ItemUserAccountUnBindResult;
        }
        if(!"IPTV".equals(businessType)&&StringUtil4Bill.ifNull(locNat)){//查询宽带帐号为空   IPTV除外
        	 ItemUserAccountUnBindResult.getHashMap().put("AccNbr", "调用AAA接口,查询宽带帐号不存在");
             return ItemUserAccountUnBindResult;
        }

        if(!"IPTV".equals(businessType)&&!locNat.equals(nativeNetId)){//判断是否在本地网内操作   IPTV除外
            ItemUserAccountUnBindResult.getHashMap().put("AccNbr", "AAA返回宽带账号所属本地网与您所属本地网不一致");
            return ItemUserAccountUnBindResult;
        }
        
        String restBandType=null;
        // Sent unchanged as restBandValue for every business type.
        String restBandValue="4001";    //    固定值为4001
        
        // Queries BSS line resources by account number, the localNet argument and prodSpec; a
        // missing resultVo leaves the broadband type empty and the access type null.
        Map<String,Object>  resResourceMap= getBssReSourceMap(accNbr, localNet, prodSpec);
		TelLineInfVO resultVo = (TelLineInfVO) resResourceMap.get("resultVo");
		if(resultVo!= null){
			restBandType = resultVo.getBroadbandType();
		}
		if(restBandType == null){
			restBandType = "";
		}
        String accessType = resultVo != null ? resultVo.getAccessType() : null;
        
        // Two overrides replace whatever type BSS returned. IPTV in network 0514 or 0000012 uses
        // dhcp自适配. EPON-FTTH access uses vlan+slot+nasip+svlan in those same networks and Vlan
        // elsewhere.
        if(("0514".equals(localNet)||"0000012".equals(localNet))&& "IPTV".equals(businessType)){
        	restBandType= "dhcp自适配";
        }else{
        	if("EPON-FTTH".equals(accessType)){
        		if("0000012".equals(localNet)||"0514".equals(localNet)){
            		restBandType= "vlan+slot+nasip+svlan";
            	}else{
            		restBandType= "Vlan";
            	}
        	}
        }
        // An empty type is accepted only in the four listed networks, where it becomes Vlan; in
        // any other network the method stops with a getBssReSource message and the unbind service
        // is not called.
        if("".equals(restBandType)){
    		if("0000015".equals(localNet)||"0000013".equals(localNet)||"0511".equals(localNet)||"0527".equals(localNet)){
    			restBandType = "Vlan";
    		}else{
    			ItemUserAccountUnBindResult.getHashMap().put("getBssReSource", "从BSS线路资源信息取得绑定类型为空，不允许解除绑定！");
    			return ItemUserAccountUnBindResult;
    		}
    	}
		// Translates the binding type label into the numeric code the service expects. Matching is
		// exact and case-sensitive. Each code is numeric, so it cannot match a later label, and a
		// label missing from the table is sent unchanged. Example: ADSL on EPON-FTTH in network
		// 0514 gets vlan+slot+nasip+svlan, which becomes 26, and the call sends bindSerType 3,
		// restBandType 26 and restBandValue 4001.
		if (restBandType.equals("Vlan")) restBandType = "1";
		if (restBandType.equals("Mac")) restBandType = "2";
		if (restBandType.equals("vlan+mac")) restBandType = "3";
		if (restBandType.equals("ip")) restBandType = "4";
		if (restBandType.equals("slot+port+nasip")) restBandType = "5";
		if (restBandType.equals("slot+subslot+port+nasip")) restBandType = "6";
		if (restBandType.equals("nasip")) restBandType = "7";
		if (restBandType.equals("vpi+vci+slot+subslot+nasip")) restBandType = "8";
		if (restBandType.equals("vlan+slot+subslot+nasip")) restBandType = "9";
		if (restBandType.equals("vpi+vci+slot+subslot+port+nasip")) restBandType = "10";
		if (restBandType.equals("vlan+slot+subslot+port+nasip")) restBandType = "11";
		if (restBandType.equals("vpi+vci+slot+port+nasip")) restBandType = "12";
		if (restBandType.equals("vlan+slot+port+nasip")) restBandType = "13";
		if (restBandType.equals("vlan+slot+nasip")) restBandType = "14";
		if (restBandType.equals("vlan+svlan")) restBandType = "21";
		if (restBandType.equals("vlan+mac+svlan")) restBandType = "22";
		if (restBandType.equals("vlan+slot+subslot+nasip+svlan")) restBandType = "23";
		if (restBandType.equals("vlan+slot+subslot+port+nasip+svlan")) restBandType = "24";
		if (restBandType.equals("vlan+slot+port+nasip+svlan")) restBandType = "25";
		if (restBandType.equals("vlan+slot+nasip+svlan")) restBandType = "26";
		if (restBandType.equals("vpi+vci")) restBandType = "101";
		if (restBandType.equals("vpi+vci+mac")) restBandType = "102";
		if (restBandType.equals("dhcp自适配")) restBandType = "33";

        
        System.out.println("调用ItmsUserAccountUnBindService接口之前");
        ItmsUserAccountUnBindService itmsUserAccountUnBindService = new ItmsUserAccountUnBindService();
        // The unbind call is made with userId, not the CRM account number. Its parsed reply
        // replaces the local one, so on this path handleResult sees the keys written by
        // ItmsUserAccountUnBindParser.
        ItemUserAccountUnBindResult = itmsUserAccountUnBindService.ItmsUserUnBindModServiceMethod(userId, bindSerType, restBandType, restBandValue);
        System.out.println("调用ItmsUserAccountUnBindService接口之后");
        
        return ItemUserAccountUnBindResult;
    }
    
    
    /**
     * 调用CRM接口查询用户信息
     * @param userId
     * @param localNet
     * @param specialtyId
     * @return Map<String,Object>
     */
    public Map<String,Object> getAccNbr(String userId,String localNet,String specialtyId) {
    	// Returns the crmUserInfoMap entry of the CRM reply, which is null when that entry is
    	// absent; UnBindAccount reads productInfo from it.
    	QueryCrmUserInfoService queryCrmUserInfo = new QueryCrmUserInfoService();
        BaseWsResponse queryCrmUserInfoResult = queryCrmUserInfo.queryCrmUserInfo(userId, localNet,specialtyId);
        HashMap<String, Object> userBssTemp = (HashMap<String, Object>) queryCrmUserInfoResult.getHashMap().get("crmUserInfoMap");
        return userBssTemp;
    }
    
    /**
     * 调用接口线路信息查询接口BSS
     * 
     * @param accNbr
     * @param localNet
     * @param prodSpec
     * @return Map<String,Object>
     */
    public Map<String,Object> getBssReSourceMap(String accNbr,String localNet,String prodSpec) {
   	 	RelateCodeVO vo = new RelateCodeVO();
   	 	// Each criterion is set only when non-null; otherwise that field of the VO is left unset.
   	 	if (accNbr != null) vo.setRelateCode(accNbr); 
   	    if (localNet != null) vo.setNativenetId(localNet); 
   	    if (prodSpec != null) vo.setProdSpec(prodSpec); 
   	    TelLineInfService queryUserBSSInfo = new TelLineInfService();	
        BaseWsResponse  BssReSourceMap =   queryUserBSSInfo.queryUserBSSInfo(vo);
        // Returns the resultMap entry of the BSS reply, from which UnBindAccount reads resultVo as
        // a TelLineInfVO.
        HashMap<String, Object> userBssTemp = (HashMap<String, Object>) BssReSourceMap.getHashMap().get("resultMap");
        return userBssTemp;
    }

    /**
     * Returns the network AAA reports for an account, or an empty string unless the reply has a
     * resultMap whose status is 200 OK (in any case) and a resultVo whose result_code is 0. In
     * that case it returns result_adress, which is null when that key is absent.
     */
    public String getIpossLocByAccount(String account) {
    	 String locNat = "";
        // AAA本地网信息
        AAAUserLocByAccService aaaUserLocByAccService = new AAAUserLocByAccService();
        BaseWsResponse aaaLocByAccountResult = aaaUserLocByAccService.aaaUserLocByAccServiceMethod(account);
        HashMap<String, Object> resultMap = (HashMap<String, Object>) aaaLocByAccountResult.getHashMap().get("resultMap");
        // String.valueOf turns a missing status into the text null, so the comparison fails
        // instead of throwing.
        if (resultMap != null && "200 OK".equalsIgnoreCase(String.valueOf(resultMap.get("status")))) {
            Map<String, String> resultVo1 = (HashMap<String, String>) resultMap.get("resultVo");
            if (resultVo1 != null && "0".equalsIgnoreCase(resultVo1.get("result_code"))) {
                locNat = resultVo1.get("result_adress");

            }
        }
        return locNat;
    
    }

  
}
