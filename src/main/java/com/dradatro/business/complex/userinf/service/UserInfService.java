/*
 * Looks up a subscriber for the alter-dialog flow and shows the outcome. searchData first fetches
 * user info by number and then fetches the related numbers of that account. For each related entry
 * with specialty 881 it fetches ITV user info and line speeds. Depending on the specialty of the
 * entry that matches the account, it then returns either a second user-info lookup or the last ITV
 * reply. handleResult takes whichever response searchData returned and either fills forms already
 * on screen or opens the ITV or user detail screen.
 */
package com.dradatro.business.complex.userinf.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.activity.ItvUserInf;
import com.dradatro.business.complex.itvuserinf.service.ItvUserInfParser;
import com.dradatro.business.complex.itvuserinf.service.ItvUserInfParser2;
import com.dradatro.business.complex.itvuserinf.vo.ItvUserInfVO;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.userinf.activity.UserInf;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserInfService implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        BaseWsResponse response = null;
        ItvUserInfVO itvVO = null ;
        // Starts as the typed number. It is replaced below by the number the first lookup reports,
        // and that value drives the related-number query and the match in the loop.
        String accNbr = paramsMap.get("accNbr");
        TemplateData templateData = new TemplateData();
        templateData.putString("accNbr", paramsMap.get("accNbr"));
        templateData.putString("productNativeNetId", paramsMap.get("productNativeNetId"));
        templateData.putString("accNbrType", "2");
        // First lookup uses number type "2"; its parser leaves results in the hash map under
        // "resultMap".
        response = new WsCaller<BaseWsResponse>(templateData, paramsMap.get("loginName"), new UserInfParser()).invoke("predealInterfaceBO.queryUserInfo");
        // When FaultCodeUtils.isEmptyFaultCode is true, the first response is returned untouched
        // and no later call is made.
        if (FaultCodeUtils.isEmptyFaultCode(response)) {
            return response;
        }
        UserInfVO resultVo = (UserInfVO) ((HashMap<String, Object>) response.getHashMap().get("resultMap")).get("resultVo");
        // When no data_info came back, resultVo is null and the first response is returned as is.
        if (resultVo == null) {
            return response;
        }
        // An empty accNbr in the reply keeps the typed number. Typed "123" and reported "456"
        // makes "456" the number used from here on.
        if ( !TextUtils.isEmpty(resultVo.getAccNbr())){
            accNbr = resultVo.getAccNbr();
        }
        // Holds the specialty of the related entry whose code equals accNbr. It stays empty when
        // none match, which sends control to the else branch near the end.
        String productSpecialty = "";
        
        
        // 查询宽带、固话、无线、ITV相关联的投产号码
        TemplateData state1 = new TemplateData();
        state1.putString("faultCode", accNbr);
        state1.putString("nativenetId", paramsMap.get("productNativeNetId"));
        WsCaller<BaseWsResponse> state1Caller = new WsCaller<BaseWsResponse>(state1, paramsMap.get("loginName"), new UserRelateCodeParser());
        // Related-number query keyed by accNbr; the resulting list is read back from "relateList".
        response = state1Caller.invoke("interfaceBO.queryRelateCode");
        if (FaultCodeUtils.isEmptyFaultCode(response)) {
            return response;
        }
        ArrayList<RelateCodeVO> voList = (ArrayList<RelateCodeVO>) response.getHashMap().get("relateList");
        // map_temp only holds the growing ITV list under "itvList". itvList and itvVO end up
        // pointing to that list and to the last ITV record added.
        Map<String, Object> map_temp = new HashMap<String, Object>();
        ArrayList<ItvUserInfVO> itvList = null ;
        // Holds the last ITV reply whose status was "200 OK". It is what the method returns when
        // the matched specialty is outside the list below.
        BaseWsResponse itvUserResponse = null;
        for(int i=0;i<voList.size();i++){
           RelateCodeVO vo = voList.get(i);
            // Each entry with specialty 881 costs an ITV user query and, on success, a speed
            // query. Any exception in this block is printed and the loop moves on, so one bad
            // entry does not stop the rest.
            if ("881".equals(vo.getProductSpecialty())){
                try{
                    String itvAccount = vo.getRelateCode();
                    TemplateData templateData2 = new TemplateData();
                    templateData2.putString("userId", itvAccount);
                    BaseWsResponse itvUserResponseTemp = new WsCaller<BaseWsResponse>(templateData2, paramsMap.get("loginName"), new ItvUserInfParser()).invoke("predealInterfaceBO.queryITVUserInfo");
                    HashMap<String, Object> resultMap = (HashMap<String, Object>) itvUserResponseTemp.getHashMap().get("resultMap");
                    String status = (String) resultMap.get("status");
                    if (status.equalsIgnoreCase("200 OK")) {
                         itvVO = (ItvUserInfVO) resultMap.get("resultVo");
                        // 查询BOSS宽带2.0用户接口queryRadiusUserInfoService，获取上下行速率
                        TemplateData templateData3 = new TemplateData();
                        // The speed query uses the number from paramsMap, not the possibly
                        // replaced accNbr.
                        templateData3.putString("queryValue", paramsMap.get("accNbr"));
                        templateData3.putString("specialtyId", "0022878");
                        BaseWsResponse boss2Response = new WsCaller<BaseWsResponse>(templateData3, paramsMap.get("loginName"), new ItvUserInfParser2()).invoke("predealInterfaceBO.queryRadiusUserInfoService");
                        HashMap<String, Object> resultMap2 = (HashMap<String, Object>) boss2Response.getHashMap().get("resultMap");
                        // Stays empty when the second reply has no resultMap, and String.valueOf
                        // turns a missing status into "null". Neither equals "200 OK", so the
                        // speed fields are then left as the ITV query set them.
                        String status2 ="";
                        if(resultMap2!=null){
	                         status2 = String.valueOf(resultMap2.get("status"));
                        	
                        }
                        if (status2.equalsIgnoreCase("200 OK")) {
                            ItvUserInfVO  upDown =(ItvUserInfVO) resultMap2.get("resultVo") ;
                            if(upDown!=null){
                                // Copies only bind type, bind attribute and the two bandwidths
                                // onto the ITV record, then puts it back into the ITV reply's map.
                                itvVO.setBindtypeName(upDown.getBindtypeName());
                                itvVO.setBindattr(upDown.getBindattr());
                                itvVO.setUpbandwidth(upDown.getUpbandwidth());
                                itvVO.setDownbandwidth(upDown.getDownbandwidth());
                                resultMap.put("resultVo",itvVO);
                            }
                           
                        }
                        // Appends the record to one shared list, so three successful 881 entries
                        // give a list of three in relate-list order.
                        if(map_temp.get("itvList")==null){
                            itvList = new ArrayList<ItvUserInfVO>();
                            itvList.add(itvVO);
                        }else{
                            itvList = (ArrayList<ItvUserInfVO>) map_temp.get("itvList");
                            itvList.add(itvVO);
                        }
                        map_temp.put("itvList", itvList);
                        // Marks this reply so handleResult takes its ITV branch, which reads the
                        // ITV record from this reply's own resultMap.
                        itvUserResponseTemp.getHashMap().put("productSpecialty", "881");
                        itvUserResponse = itvUserResponseTemp ;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
             } 
             // Checked for every entry, not just 881 ones; if several codes equal accNbr, the last
             // one's specialty wins.
             if (vo.getRelateCode().equals( accNbr)) {
                 productSpecialty = vo.getProductSpecialty();
             }
        }

            // For specialties 1, 881, 2, 9 and 37 a second user-info lookup runs on accNbr with
            // number type "1", and the ITV data is attached to its map. That new response has no
            // "productSpecialty" key, so handleResult shows the user record. For example, entries
            // X (881) and Y (1), with Y equal to accNbr, give productSpecialty "1", this branch
            // and an itvList holding X's record.
            if ("1".equals(productSpecialty) || "881".equals(productSpecialty)||"2".equalsIgnoreCase(productSpecialty)
                    ||"9".equalsIgnoreCase(productSpecialty) || "37".equals(productSpecialty)) {
                TemplateData state2 = new TemplateData();
                state2.putString("accNbr", accNbr);
                state2.putString("productNativeNetId", paramsMap.get("productNativeNetId"));
                state2.putString("accNbrType", "1");
                WsCaller<BaseWsResponse> state2Caller = new WsCaller<BaseWsResponse>(state2, paramsMap.get("loginName"), new UserInfParser());
                response = state2Caller.invoke("predealInterfaceBO.queryUserInfo");
                response.getHashMap().put("itvVO", itvVO);
                if(itvList!=null){
                     response.getHashMap().put("itvList", itvList);
                }
            } else {
            	// Otherwise the last successful ITV reply is returned with the whole ITV list
            	// added. When no 881 query succeeded, itvUserResponse is null and so is the
            	// method's result.
            	ArrayList<ItvUserInfVO> itvList1 = (ArrayList<ItvUserInfVO>) map_temp.get("itvList");
            	if(itvUserResponse!=null && itvUserResponse.getHashMap() != null &&  itvList1!=null ){
            		itvUserResponse.getHashMap().put("itvList", itvList1);
            	}
               response = itvUserResponse;
            }

        return response;
    }

    @Override
    public void handleResult(BaseWsResponse result, final Dialog alterDialog, final Activity context) {
        // A null result, as the else branch of searchData can return, and a non-empty fault code
        // both end in the generic failure warning.
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            Map<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            String status = (String) resultMap.get("status");

            // Only the status "200 OK", compared ignoring case, counts as success.
            if (status.equalsIgnoreCase("200 OK")) {
                // String.valueOf maps a missing key to "null", so only replies tagged "881" by
                // searchData take this ITV branch.
                if(String.valueOf(result.getHashMap().get("productSpecialty")).equals("881")){
                   // The dialog closes here before the outcome is known, so the no-data warning
                   // shows without it; the user branch below closes it only on success.
                   alterDialog.dismiss();
                    if (resultMap.get("resultVo") == null) {
                        DialogUtil.displayWarning(context, "系统信息", "没查询到相关用户信息", false, null);
                    } else {
                    // If the current screen already has the ITV detail table, it is filled in
                    // place; otherwise the ITV detail screen is started with the record as an
                    // extra.
                    TableLayout itv_container = (TableLayout) context.findViewById(R.id.itvuserinf$detail_itv_container);
                    if(itv_container!=null){
                        FormsUtils.BackfillForms( (ItvUserInfVO) resultMap.get("resultVo"), itv_container);
                    
                    }else {
                    Intent intent = new Intent(context, ItvUserInf.class);
                    intent.putExtra("resultVo", (ItvUserInfVO) resultMap.get("resultVo"));
                    context.startActivity(intent);
                    }   }
                }else{ 
                UserInfVO resultVo = (UserInfVO) resultMap.get("resultVo");
                // A record without id counts as not found; the parser sets id only from a depth-6
                // element.
                if (resultVo == null || resultVo.getId() == null) {
                    DialogUtil.displayWarning(context, "系统信息", "没查询到相关用户信息", false, null);
                } else {
                    alterDialog.dismiss();
                    TableLayout container = (TableLayout) context.findViewById(R.id.complex$userinfo_tl_container);
                    TableLayout itv_container = (TableLayout) context.findViewById(R.id.itvuserinf$detail_itv_container);
                    //如果在业务界面调用，直接填入界面通用部分
                    if (container != null) {
                        // On a screen that embeds the user table, both the user form and the ITV
                        // form are filled. The ITV record comes from the "itvVO" key, which is the
                        // last successful one searchData found.
                        FormsUtils.BackfillForms(resultVo, container);
                        FormsUtils.BackfillForms( (ItvUserInfVO) resultMap.get("itvVO"), itv_container);
                    }//单独调用
                    else {
                    	// In a standalone call, the user detail screen gets the user record, the
                    	// full ITV list and the last ITV record as extras. The list and record may
                    	// be null when no 881 lookup succeeded.
                    	ArrayList<ItvUserInfVO> itvList = (ArrayList<ItvUserInfVO>) result.getHashMap().get("itvList");
                        Intent intent = new Intent(context, UserInf.class);
                        intent.putExtra("resultVo", resultVo);
                        intent.putExtra("itvList", itvList);
                        ItvUserInfVO itvVO = (ItvUserInfVO ) result.getHashMap().get("itvVO");
                        intent.putExtra("itvVO", itvVO);
                        context.startActivity(intent);
                    }
                }
                 }
            } else {
                // Reached for any status other than "200 OK", on both the ITV and the user path.
                DialogUtil.displayWarning(context, "系统信息", "获取用户信息失败,请重新操作！", false, null);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", "获取用户信息失败,请重新操作！", false, null);
        }
    }
    
    /**
     * Runs one user-info query with the caller's accNbrType and no related-number or ITV
     * follow-up; the response is returned without fault checks.
     */
    public BaseWsResponse getUserInfo(Map<String, String> paramsMap) throws BaseException {
        BaseWsResponse  response = null;
        TemplateData templateData = new TemplateData();
        templateData.putString("accNbr", paramsMap.get("accNbr"));
        templateData.putString("productNativeNetId", paramsMap.get("productNativeNetId"));
        templateData.putString("accNbrType", paramsMap.get("accNbrType"));
        response = new WsCaller<BaseWsResponse>(templateData, paramsMap.get("loginName"), new UserInfParser()).invoke("predealInterfaceBO.queryUserInfo");
        return response;
    }
}
