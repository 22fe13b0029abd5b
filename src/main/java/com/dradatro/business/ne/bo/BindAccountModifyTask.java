/*
 * Runs an account rebind for an ADSL, LAN or IPTV user on a background thread and reports the
 * outcome in a dialog. onPreExecute shows a loading dialog that cannot be cancelled.
 * doInBackground then runs a chain of checks: a CRM user lookup and an AAA network lookup (both
 * skipped for IPTV), an ODS relate-code query, a BSS line-resource query and a Radius failure
 * query, and finally the rebind call. Rejections found by these checks are written as
 * "data_info"/"item4" entries into a "resBindAccountMap" inside the returned response.
 * onPostExecute reads that map to pick a message and dismisses the dialog.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.itms.service.AAAUserLocByAccService;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.business.complex.radius.service.RadiusAuthFailQueryService;
import com.dradatro.business.complex.radius.vo.RadiusAuthFailQueryVO;
import com.dradatro.business.ne.service.BindModifyAccountService;
import com.dradatro.business.ne.vo.BindModifyAccountVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class BindAccountModifyTask extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * Used as the account for the CRM, AAA, Radius and rebind calls, and as the faultCode of the
     * ODS query.
     */
    private String userId;
    /**
     * Passed to the CRM, ODS and BSS queries, and compared with "00000012" when choosing the
     * EPON-FTTH binding type.
     */
    private String localNet;
    private String businessType;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so onPreExecute must run before
     * onPostExecute.
     */
    private LoadingDialog proDialog = null;
    private Context context;
    /**
     * Kept as a field because the rebind result is read afterwards from its getMap().
     */
    private BindModifyAccountService bindModifyAccountservice;

    public BindAccountModifyTask(String userId, String localNet, String businessType, Context context) {
        this.userId = userId;
        this.localNet = localNet;
        this.businessType = businessType;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse baseWsResponse = new BaseWsResponse();

        Map<String, String> resBindAccountMap = new HashMap<String, String>();
        String prodSpec = "";
        // businessType must be non-null here. ADSL and LAN give "2" and IPTV gives "3"; any other
        // value leaves prodSpec empty when it reaches the BSS query.
        if (businessType.equals("ADSL") || businessType.equals("LAN")) {
            prodSpec = "2";
        } else if (businessType.equals("IPTV")) {
            prodSpec = "3";
        }

        // Every type other than ADSL or LAN, IPTV included, falls to the last value. The result is
        // sent to the CRM and Radius queries.
        String specialtyId = "";
        if ("ADSL".equals(businessType)) {
            specialtyId = "0022880";
        } else if ("LAN".equals(businessType)) {
            specialtyId = "0001957";
        } else {
            specialtyId = "0022878";
        }

        // LAN and any unlisted type share the default. Only the rebind call uses this value.
        String bindSerType = "";
        if ("ADSL".equals(businessType)) {
            bindSerType = "3";
        } else if ("IPTV".equals(businessType)) {
            bindSerType = "17";
        } else {
            bindSerType = "4";
        }


        // For IPTV, accNbr stays equal to userId and locNat stays empty, because the CRM and AAA
        // steps below are skipped.
        String accNbr = userId;
        String locNat = "";
        if (!"IPTV".equals(businessType)) {

            // 调用CRM的查询用户信息接口
            QueryCrmUserInfoService queryCrmUserInfoService = new QueryCrmUserInfoService();
            BaseWsResponse queryCrmUserInfoResponse = queryCrmUserInfoService.queryCrmUserInfo(userId, localNet, specialtyId);

            // When isEmptyFaultCode is true, the CRM response is returned as it is, without a
            // resBindAccountMap, and no later step runs.
            if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
                baseWsResponse = queryCrmUserInfoResponse;
                return baseWsResponse;
            }

            @SuppressWarnings("unchecked")
            Map<String, Object> accNbrMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");

            ProductInfoVO productInfo = (ProductInfoVO) accNbrMap.get("productInfo");
            // From here on, the CRM product's number replaces userId as the account number.
            accNbr = productInfo.getAccNbr();

            // The AAA lookup is keyed by userId, not by accNbr, and runs only when
            // StringUtil4Bill.ifNull(accNbr) is false.
            if (!StringUtil4Bill.ifNull(accNbr)) {
                locNat = getIpossLocByAccount(userId);
            }
        }
        //登录用户所属网络
        String nativeNetId = Session.currUserVO.nativeNetId;

        // The order of these checks decides which message the user sees. An empty number is
        // checked first. For non-IPTV users, an empty AAA network is checked next, then a network
        // that differs from the logged-in user's. For example, AAA returning "A" while the session
        // holds "B" gives the mismatch message.
        if (TextUtils.isEmpty(accNbr)) {
            resBindAccountMap.put("data_info", "宽带帐号不存在");
            resBindAccountMap.put("item4", "调用CRM接口,提示该用户不存在,请核实宽带帐号");
            baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
            return baseWsResponse;
        } else if (!"IPTV".equals(businessType) && StringUtil4Bill.ifNull(locNat)) {
            resBindAccountMap.put("data_info", "宽带帐号不存在");
            resBindAccountMap.put("item4", "调用AAA接口,查询宽带帐号不存在");
            baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
            return baseWsResponse;
        } else if (!"IPTV".equals(businessType) && !locNat.equals(nativeNetId)) {
            resBindAccountMap.put("data_info", "本地网不一致");
            resBindAccountMap.put("item4", "AAA返回宽带账号所属本地网与您所属本地网不一致");
            baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
            return baseWsResponse;
        } else {
            //调ods
            accNbr = invokeODS(accNbr, userId, localNet);
            //调用BSS接口
            RelateCodeVO vo = new RelateCodeVO();
            vo.setRelateCode(accNbr);
            vo.setProdSpec(prodSpec);
            vo.setNativenetId(localNet);
            //获取BSS资源信息
            TelLineInfService tel_line_service = new TelLineInfService();

            BaseWsResponse userBSSResponse = tel_line_service.queryUserBSSInfo(vo);
            // As with the CRM step, a true result returns the BSS response unchanged and skips
            // Radius and the rebind.
            if (FaultCodeUtils.isEmptyFaultCode(userBSSResponse)) {
                baseWsResponse = userBSSResponse;
                return baseWsResponse;
            }
            Map<String, Object> tempMap = (Map<String, Object>) userBSSResponse.getHashMap().get("resultMap");
            TelLineInfVO resResourceVO = (TelLineInfVO) tempMap.get("resultVo");
            String restBandType = resResourceVO.getBroadbandType();
            String accessType = resResourceVO.getAccessType();
            // EPON-FTTH overrides the BSS broadband type. The "00000012" network gets
            // "vlan+slot+nasip+svlan", which maps to "26" below. Every other network gets "Vlan",
            // which maps to "1".
            if ("EPON-FTTH".equals(accessType)) {
                if ("00000012".equals(localNet)) {
                    restBandType = "vlan+slot+nasip+svlan";
                } else {
                    restBandType = "Vlan";
                }
            }
            if (TextUtils.isEmpty(restBandType)) {
                // This fallback tests the session user's network, not the localNet passed in. For
                // other networks it stores the messages and rejects the rebind.
                String naId = Session.currUserVO.nativeNetId;
                if (naId != null && (naId.equals("0000015") || naId.equals("0000013") || "0511".equals(naId) || "0527".equals(naId))) {
                    restBandType = "Vlan";
                } else {
                    resBindAccountMap.put("data_info", "从BSS线路资源信息取得绑定类型为空，不允许重新绑定！");
                    resBindAccountMap.put("item4", "从BSS线路资源信息获取该用户绑定类型为空，不允许重新绑定！");
                    baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
                    return baseWsResponse;
                }
            }

            //调用Radius接口查询
            RadiusAuthFailQueryService radiusAuthfailqueryService = new RadiusAuthFailQueryService();
            // The query is keyed by userId and specialtyId, not by the account number resolved
            // above.
            BaseWsResponse resRadiusAuthFailResponse = radiusAuthfailqueryService.radiusAuthFailQuery(userId, specialtyId);

            if (FaultCodeUtils.isEmptyFaultCode(resRadiusAuthFailResponse)) {
                baseWsResponse = resRadiusAuthFailResponse;
                return baseWsResponse;
            }
            List<RadiusAuthFailQueryVO> voList = (List<RadiusAuthFailQueryVO>) resRadiusAuthFailResponse.getHashMap().get("radiusAuthFailQueryList");

            // isBindError becomes "true" if any entry's error code equals "绑定校验错". A null or empty
            // list leaves it empty, and the rebind is refused just below.
            String isBindError = "";
            if (voList != null && voList.size() != 0) {
                for (int i = 0; i < voList.size(); i++) {
                    if (voList.get(i).getErrorcode().equals("绑定校验错")) {
                        isBindError = "true";
                    }
                }
            }
            if (TextUtils.isEmpty(isBindError)) {
                resBindAccountMap.put("data_info", "Radius系统返回无绑定校验错误，不允许重新绑定！");
                resBindAccountMap.put("item4", "Radius系统返回无绑定校验错误，不允许重新绑定！");
                baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
                return baseWsResponse;
            }

            // These independent ifs turn the binding-type text into a numeric code. No resulting
            // code equals a later text, so at most one of them applies. For example, "vlan+mac"
            // becomes "3". Text that is not listed, including the session-network fallback result
            // "Vlan" already covered here, passes through unchanged.
            if (restBandType.equals("Vlan")) {
                restBandType = "1";
            }
            if (restBandType.equals("Mac")) {
                restBandType = "2";
            }

            if (restBandType.equals("vlan+mac")) {
                restBandType = "3";
            }
            if (restBandType.equals("ip")) {
                restBandType = "4";
            }
            if (restBandType.equals("slot+port+nasip")) {
                restBandType = "5";
            }
            if (restBandType.equals("slot+subslot+port+nasip")) {
                restBandType = "6";
            }
            if (restBandType.equals("nasip")) {
                restBandType = "7";
            }
            if (restBandType.equals("vpi+vci+slot+subslot+nasip")) {
                restBandType = "8";
            }
            if (restBandType.equals("vlan+slot+subslot+nasip")) {
                restBandType = "9";
            }
            if (restBandType.equals("vpi+vci+slot+subslot+port+nasip")) {
                restBandType = "10";
            }
            if (restBandType.equals("vlan+slot+subslot+port+nasip")) {
                restBandType = "11";
            }
            if (restBandType.equals("vpi+vci+slot+port+nasip")) {
                restBandType = "12";
            }
            if (restBandType.equals("vlan+slot+port+nasip")) {
                restBandType = "13";
            }
            if (restBandType.equals("vlan+slot+nasip")) {
                restBandType = "14";
            }
            if (restBandType.equals("vlan+svlan")) {
                restBandType = "21";
            }
            if (restBandType.equals("vlan+mac+svlan")) {
                restBandType = "22";
            }
            if (restBandType.equals("vlan+slot+subslot+nasip+svlan")) {
                restBandType = "23";
            }
            if (restBandType.equals("vlan+slot+subslot+port+nasip+svlan")) {
                restBandType = "24";
            }
            if (restBandType.equals("vlan+slot+port+nasip+svlan")) {
                restBandType = "25";
            }
            if (restBandType.equals("vlan+slot+nasip+svlan")) {
                restBandType = "26";
            }
            if (restBandType.equals("vpi+vci")) {
                restBandType = "101";
            }
            if (restBandType.equals("vpi+vci+mac")) {
                restBandType = "102";
            }

            // For EPON-FTTH, the BSS attribute is replaced by "4001". Otherwise it is trimmed, and
            // a null attribute becomes an empty string.
            String restBandValue = StringUtils.trimToEmpty(resResourceVO.getBroadbandAttr());
            if ("EPON-FTTH".equals(accessType)) {
                restBandValue = "4001";
            }
            //重签订单调用接口

            bindModifyAccountservice = new BindModifyAccountService();
            BaseWsResponse bindModifyAccountResponse = bindModifyAccountservice.bindModifyAccount(userId, bindSerType, restBandType, restBandValue);
            // A true result leaves the rebind response as the return value, which reaches the
            // final return below.
            if (FaultCodeUtils.isEmptyFaultCode(bindModifyAccountResponse)) {
                baseWsResponse = bindModifyAccountResponse;
            } else {
                // The outcome is read from the service's own map, not from the returned response.
                // So it depends on the service having stored "bindModifyAccount" during the call.
                Map<String, Object> map = bindModifyAccountservice.getMap();
                BindModifyAccountVO bindModifyAccount = (BindModifyAccountVO) map.get("bindModifyAccount");

                // Only item0 "0" counts as success. Any other value stores an empty data_info,
                // which onPostExecute shows as "接口异常".
                if (bindModifyAccount.getItem0() != null && "0".equals(bindModifyAccount.getItem0())) {
                    resBindAccountMap.put("item0", bindModifyAccount.getItem0());
                    resBindAccountMap.put("data_info", "操作成功");
                    baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
                    return baseWsResponse;
                } else {
                    resBindAccountMap.put("data_info", "");
                    baseWsResponse.getHashMap().put("resBindAccountMap", resBindAccountMap);
                    return baseWsResponse;
                }
            }
        }
        return baseWsResponse;

    }


    // 请求前显示进度条
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(final BaseWsResponse result) {
        // When noNetDialog returns true, this method returns at once and does not reach the
        // dismiss call at its end. The dialog is handed to noNetDialog.
        if (AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            return;
        }
        HashMap<String, String> hashMap = (HashMap<String, String>) result.getHashMap().get("resBindAccountMap");
        // Empty data_info means the interface failed. item0 "0" means success. Anything else is a
        // failure with item4 appended. For example, the AAA mismatch path stores data_info and
        // item4 but no item0, so it shows the failure text followed by the item4 message.
        if (TextUtils.isEmpty(hashMap.get("data_info"))) {
            DialogUtil.displayWarning(context, "系统信息", "接口异常", false, null);
        } else {
            if ("0".equals(hashMap.get("item0"))) {
                DialogUtil.displayWarning(context, "系统信息", "重新捆绑帐号操作成功", false, null);
            } else {
                DialogUtil.displayWarning(context, "系统信息", "重新捆绑帐号操作失败." + hashMap.get("item4"), false, null);
            }
        }
        proDialog.dismiss();
    }

    /**
     * 接入号拆分
     *
     * @param accNbr 目标接入号
     * @param userId
     */
    private String invokeODS(String accNbr, String userId, String nativenetId) {
        // The relate-code query below uses userId, not accNbr, as its faultCode.
        if (accNbr.startsWith("DA")) {
            List<RelateCodeVO> relateCodeList = null;
            RelateCodeVO vo = null;
            int kk = 0;
            String adsl = "";
            HashMap<String, String> adslMap = new HashMap<String, String>();
            TemplateData templateData = new TemplateData();
            templateData.putString("faultCode", userId);
            templateData.putString("nativenetId", nativenetId);
            WsCaller<?> caller = new WsCaller<>(templateData, Session.currUserVO.loginName, new RelateCodeParser());
            BaseWsResponse resultResponse = caller.invoke("interfaceBO.queryRelateCode");
            // The list is parsed only when isEmptyFaultCode is false. Otherwise accNbr is returned
            // unchanged.
            if (!FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
                adslMap.put("alert", "查询不到数据，请检查输入!");
                relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
                if (relateCodeList != null && relateCodeList.size() > 0) {
                    for (int i = 0; i < relateCodeList.size(); i++) {
                        kk = kk + 1;
                        vo = relateCodeList.get(i);
                        // The first pass keeps an entry whose relate code equals accNbr ignoring
                        // case, whose product relate code is not "", and whose specialty is "9".
                        // If several match, the last one wins. The match differs from accNbr at
                        // most in letter case.
                        if (!"".equalsIgnoreCase(vo.getProductRelateCode()) && accNbr.equalsIgnoreCase(vo.getRelateCode()) && "9".equalsIgnoreCase(vo.getProductSpecialty())) {
                            adsl = vo.getRelateCode();
                        }
                    }
                }
                // Second pass, only if the first found nothing: takes any specialty "9" entry.
                // kk restarts at 0 here, and adsl is cleared if more than one specialty "9" entry
                // matches.
                if ((adsl == null || "".equals(adsl)) && relateCodeList != null) {
                    kk = 0;
                    for (int i = 0; i < relateCodeList.size(); i++) {
                        vo = relateCodeList.get(i);
                        if (vo != null && "9".equalsIgnoreCase(vo.getProductSpecialty())) {
                            adsl = vo.getRelateCode();
                            kk = kk + 1;
                        }
                    }
                    if (kk > 1) {
                        adsl = "";
                    }
                }
                // accNbr is replaced even when both passes found nothing. For example, a null or
                // empty list leaves adsl as "", so the BSS query then receives an empty relate
                // code.
                accNbr = adsl;
            }
        }
        return accNbr;
    }

    /**
     * 调用AAA接口,通过宽带帐号查询本地网
     *
     * @param account
     */
    public String getIpossLocByAccount(String account) {
        // The result stays "" unless the status equals "200 OK" (ignoring case) and result_code is
        // "0". An empty result triggers the AAA "not found" rejection in doInBackground.
        String locNat = "";
        AAAUserLocByAccService aaaUserLocByAccService = new AAAUserLocByAccService();
        BaseWsResponse aaaLocByAccountResult = aaaUserLocByAccService.aaaUserLocByAccServiceMethod(account);
        HashMap<String, Object> resultMap = (HashMap<String, Object>) aaaLocByAccountResult.getHashMap().get("resultMap");
        if (resultMap != null && "200 OK".equalsIgnoreCase(String.valueOf(resultMap.get("status")))) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultVo = (HashMap<String, String>) resultMap.get("resultVo");
            if (resultVo != null && "0".equalsIgnoreCase(resultVo.get("result_code"))) {
                locNat = resultVo.get("result_adress");
            }
        }
        return locNat;
    }
}
