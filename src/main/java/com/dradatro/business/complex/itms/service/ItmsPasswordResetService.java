/*
 * Resets an account password after checking the account against CRM and, for non-IPTV types,
 * against AAA. searchData maps businessType to a CRM specialty id and a reset service type, then
 * queries CRM user info and requires a product status. It uses getIpossLocByAccount to confirm
 * that the account's local network matches the logged-in user's, and calls
 * WideBandPasswordResetService only for accounts in use. Outcomes are written into one
 * BaseWsResponse hash map under data_info, item4, item0 and passWord, which handleResult reads to
 * choose the message shown.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.ne.service.WideBandPasswordResetService;
import com.dradatro.business.ne.vo.WideBandPasswordResetVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ItmsPewWan密码重置
 *
 */
public class ItmsPasswordResetService implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {


        BaseWsResponse response = new BaseWsResponse();
        String item3 = paramsMap.get("businessType");
        String specialtyId;
        // Any businessType other than ADSL or LAN, including IPTV and null, uses the ITMS
        // specialty id.
        if ("ADSL".equals(item3)) {
            specialtyId = "0022880";//宽带专业标识
        } else if ("LAN".equals(item3)) {
            specialtyId = "0001957";//局域网专业标识
        } else {
            specialtyId = "0022878";//ITMS专业标识
        }
        String bindSerType;
        // This mapping differs from the one above: LAN falls to type 4 here, while IPTV gets its
        // own type. For example, businessType LAN gives specialty 0001957 and service type 4.
        if ("ADSL".equals(item3)) {
            bindSerType = "3";//业务类型  3-fttln  17-iptv  4-其他
        } else if ("IPTV".equals(item3)) {
            bindSerType = "17";//业务类型  3-fttln  17-iptv  4-其他
        } else {
            bindSerType = "4";//业务类型  3-fttln  17-iptv  4-其他
        }
        String userId = paramsMap.get("userId");
        String localNet = paramsMap.get("localNet");
       BaseWsResponse  queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(userId, localNet, specialtyId);
       // When FaultCodeUtils.isEmptyFaultCode reports true for the CRM reply, that reply is
       // returned unchanged and none of the checks below run.
       if(FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)){
           response = queryCrmUserInfoResponse;
       } else{

           Map<String, Object> map = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
           // A missing crmUserInfoMap leads to the 获取数据失败 result at the end of this method.
           if(map!=null){

               ProductInfoVO item12ProductInfoVO = (ProductInfoVO)map.get("productInfo");
               String productStatusName = item12ProductInfoVO.getProductStatusName();
               // A null or empty product status stops the flow before any AAA or reset call;
               // because item0 is never set, handleResult shows the failure text followed by this
               // item4 message.
               if(TextUtils.isEmpty(productStatusName)){
                   response.getHashMap().put("data_info","CRM异常");
                   response.getHashMap().put("item4","调用接口平台CRM接口异常,CRM平台用户状态值返回为空,不允许进行宽带密码复位,请核实宽带帐号是否存在");
                   return response;
               }
               // The operator's local network comes from the logged-in session and is the value
               // the AAA lookup must match.
               String nativeNetId = Session.currUserVO.nativeNetId;
               // IPTV accounts skip the AAA check. Every other type must resolve to a local
               // network equal to the operator's, or the call ends with an AAA error before any
               // reset.
               if(!"IPTV".equals(item3)){
                   String locNat = getIpossLocByAccount(userId);
                   if (StringUtil4Bill.ifNull(locNat)) {
                       response.getHashMap().put("data_info","AAA异常");
                       response.getHashMap().put("item4", "调用AAA反查本地网异常,请核实宽带帐号是否存在");
                       return response;
                   }

                   if (!locNat.equals(nativeNetId)) {
                       response.getHashMap().put("data_info","AAA异常");
                       response.getHashMap().put("item4", "AAA返回宽带账号所属本地网与您所属本地网不一致");
                       return response;
                   }
               }
               // Only status 在用 or 0 allows a reset; any other non-empty status returns the
               // not-in-use message.
               if( !"".equals(productStatusName) && (productStatusName.equals("在用") || productStatusName.equals("0"))){
                   WideBandPasswordResetService wideBandPasswordResetservice = new WideBandPasswordResetService();
                   // The bindSerType chosen from businessType above is passed along with the
                   // account.
                   BaseWsResponse pwdResetResponse = wideBandPasswordResetservice.WideBandPwdReset(userId, bindSerType);
                   // As with the CRM reply, a reset reply that isEmptyFaultCode accepts is
                   // returned as is.
                   if(FaultCodeUtils.isEmptyFaultCode(pwdResetResponse)){
                       response = pwdResetResponse;
                   } else{
                       HashMap<String, Object> pwdMap = (HashMap<String, Object>) pwdResetResponse.getHashMap().get("resetNetPasswordMap");
                       if(pwdMap == null){
                           // An empty data_info is still non-null, so handleResult passes its
                           // first check but then reports failure because item0 is absent.
                           response.getHashMap().put("data_info","");
                       } else{
                           WideBandPasswordResetVO wideBandPassword = (WideBandPasswordResetVO)pwdMap.get("wideBandPassword");
                           // item0 equal to 0 is the only success case; the password and item0 are
                           // copied so that handleResult can display the password.
                           if(wideBandPassword.getItem0()!=null && wideBandPassword.getItem0().equals("0")){
                               response.getHashMap().put("passWord",wideBandPassword.getPassWord());
                               response.getHashMap().put("item0",wideBandPassword.getItem0());
                               response.getHashMap().put("data_info","操作成功");
                           } else{
                               response.getHashMap().put("data_info","");
                           }
                       }
                   }
               } else{
                   response.getHashMap().put("data_info","宽带帐号不存在");
                   response.getHashMap().put("item4", "不是在用状态用户，不允许密码重置复位！");
               }
           } else{
               response.getHashMap().put("data_info","获取数据失败");
               response.getHashMap().put("item4", "获取数据失败,请重试！");
           }
       }
        return response;
    }

    @Override
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {

        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {

            // searchData sets data_info on every path it builds itself, so a missing key can only
            // come from a response passed through unchanged.
            if(result.getHashMap().get("data_info") == null){
                DialogUtil.displayWarning(context, "系统信息", "接口异常", false, null);
                return;
            }

            // Any result without item0 equal to 0, such as a failed CRM or AAA check, shows the
            // failure text followed by the item4 reason.
            if(result.getHashMap().get("item0") == null || !"0".equals(result.getHashMap().get("item0"))){
                DialogUtil.displayWarning(context, "系统信息", "密码复位操作失败"+result.getHashMap().get("item4"), false, null);
                return;
            }
            String passWord = String.valueOf(result.getHashMap().get("passWord"));
            if (passWord.indexOf("密码为随机密码") > -1) {
                DialogUtil.displayWarning(context, "系统信息", passWord, false, null);
            } else {
                DialogUtil.displayWarning(context, "系统信息", passWord, false, null);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", "宽带密码复位失败,请重新操作！", false, null);
        }
    }

    /**
     * Returns the local network that AAA reports for the account. It returns an empty string when
     * the reply has no resultMap, the status is not 200 OK, resultVo is missing, or result_code is
     * not 0. The caller checks the value with StringUtil4Bill.ifNull before comparing it.
     */
    public String getIpossLocByAccount(String userAccount) {
        String locNat = "";

        BaseWsResponse aaaLocByAccountResult = new AAAUserLocByAccService().aaaUserLocByAccServiceMethod(userAccount);

        HashMap<String, Object> resultMap = (HashMap<String, Object>) aaaLocByAccountResult.getHashMap().get("resultMap");
        if (resultMap == null) {
            return locNat;
        }

        // String.valueOf turns a missing status into the text null, which fails the comparison
        // instead of throwing.
        if ("200 OK".equalsIgnoreCase(String.valueOf(resultMap.get("status")))) {
            Map<String, String> resultVo = (HashMap<String, String>) resultMap.get("resultVo");
            if (resultVo != null && "0".equalsIgnoreCase(resultVo.get("result_code"))) {
                locNat = resultVo.get("result_adress");
            }
        }
        return locNat;
    }
}
