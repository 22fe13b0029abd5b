/*
 * Reactivates a broadband or IPTV account after checking its state. A background pass asks CRM for
 * the product status, and for types other than IPTV it also checks with AAA that the account
 * belongs to the logged-in user's local net. Only an active status ("在用" or "0") reaches the
 * reactivation service. The outcome is stored under "resActiveAcountMap", and onPostExecute
 * reports success only when its "data_info" is "0". A loading dialog stays open from onPreExecute
 * until that report.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.itms.service.AAAUserLocByAccService;
import com.dradatro.business.ne.service.ReactiveAcccountService;
import com.dradatro.business.ne.vo.ReactiveAcccountVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ReActiveAccountTask extends AsyncTask<String, Void, BaseWsResponse> {

    private Context           context;
    private LoadingDialog     proDialog;
    private String            userId;
    private String            localNet;
    private String            businessType;
    private ReactiveAcccountService reactiveAcccountservice;

    public ReActiveAccountTask(String userId, String localNet, String businessType, Context context) {
        this.userId = userId;
        this.localNet = localNet;
        this.businessType = businessType;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        BaseWsResponse response = new BaseWsResponse();
        
        Map<String, String> resActiveAcountMap = new HashMap<String, String>();

        if (businessType.equals("ADSL") || businessType.equals("LAN")) {

        } else if (businessType.equals("IPTV")) {

        }

        /* 1,CRM接口，查询用户信息 */
        String specialtyId;
        // Same mapping as the rate sync: ADSL and LAN each get their own CRM specialty code, and
        // IPTV or any other type gets the third.
        if ("ADSL".equals(businessType)) {
            specialtyId = "0022880";
        } else if ("LAN".equals(businessType)) {
            specialtyId = "0001957";
        } else {
            specialtyId = "0022878";
        }
        String bindSerType;
        // bindSerType is sent only to the reactivation call: "3" for ADSL, "17" for IPTV, and "4"
        // otherwise.
        if ("ADSL".equals(businessType)) {
            bindSerType = "3";
        } else if ("IPTV".equals(businessType)) {
            bindSerType = "17";
        } else {
            bindSerType = "4";
        }
        QueryCrmUserInfoService queryCrmUserInfoServiceService = new QueryCrmUserInfoService();
        BaseWsResponse queryCrmUserInfoResponse = queryCrmUserInfoServiceService.queryCrmUserInfo(userId, localNet,
                specialtyId);
        // When isEmptyFaultCode returns true, the CRM response goes straight to onPostExecute
        // without a "resActiveAcountMap".
        if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
            return queryCrmUserInfoResponse;
        }

        Map<String, Object> accNbrMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
        ProductInfoVO ProductInfo = (ProductInfoVO) accNbrMap.get("productInfo");
        String productStatusName = ProductInfo.getProductStatusName();

        /* 2 获取CRM 用户状态 */

        if ("".equals(productStatusName)) {
            // Only an empty string counts as a missing status here. A null status is not caught at
            // this point and reaches the check further down.
            resActiveAcountMap.put("data_info", "CRM异常");
            resActiveAcountMap.put("item4", "调用接口平台CRM接口,CRM平台用户状态值返回为空,不允许进行激活宽带帐号");
            response.getHashMap().put("resActiveAcountMap", resActiveAcountMap);
            return response;
        } else {

            // IPTV skips the AAA ownership check; broadband types must pass it before any
            // reactivation.
            if (!"IPTV".equals(businessType)) {
                String locNat = getIpossLocByAccount(userId);
                // The logged-in user's local net, read from the session, is compared with the one
                // AAA reports for the account.
                String nativeNetId = Session.currUserVO.nativeNetId;
                if (StringUtil4Bill.ifNull(locNat)) {
                    resActiveAcountMap.put("data_info", "AAA异常");
                    resActiveAcountMap.put("item4", "调用接口平台AAA接口,查询宽带帐号不存在");
                    response.getHashMap().put("resActiveAcountMap", resActiveAcountMap);
                    return response;
                } else if (!locNat.equals(nativeNetId)) {
                    resActiveAcountMap.put("data_info", "AAA异常");
                    resActiveAcountMap.put("item4", "AAA返回宽带账号所属本地网与您所属本地网不一致");
                    response.getHashMap().put("resActiveAcountMap", resActiveAcountMap);
                    return response;

                }
            } 

            // Because && binds tighter than ||, this reads as (non-empty and "在用") or "0". A
            // status of "在用" or "0" passes, and anything else, including null, is refused below.
            if (!"".equals(productStatusName) && "在用".equals(productStatusName)
                    || "0".equals(productStatusName)) {
       /* 3,激活账号接口 */
                reactiveAcccountservice = new ReactiveAcccountService();
                BaseWsResponse reactiveAcccountResponse = reactiveAcccountservice.reactiveAccount(userId, bindSerType);
                if (FaultCodeUtils.isEmptyFaultCode(reactiveAcccountResponse)) {
                    return reactiveAcccountResponse;
                }
                // Takes item0 from the service's own map, trimmed to an empty string when null, so
                // an empty result becomes a failure in onPostExecute.
                resActiveAcountMap.put("data_info",
                        StringUtils.trimToEmpty(((ReactiveAcccountVO) reactiveAcccountservice.getMap().get(
                                "reactiveAccount")).getItem0()));
                response.getHashMap().put("resActiveAcountMap", resActiveAcountMap);
            } else {
                // No "item4" lookup fails here, because every path that builds the map also sets
                // "item4". The one exception is the successful reactivation branch, which does not
                // need it.
                resActiveAcountMap.put("data_info", "宽带帐号不存在");
                resActiveAcountMap.put("item4", "不是在用状态用户，不允许激活宽带帐号！");
                response.getHashMap().put("resActiveAcountMap", resActiveAcountMap);
            }
        }
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            HashMap<String, String> resActiveAcountMap = (HashMap<String, String>) result.getHashMap().get(
                    "resActiveAcountMap");
            // Success needs "data_info" to be exactly "0"; any other value shows "激活失败." followed
            // by "item4".
            if (!TextUtils.isEmpty(resActiveAcountMap.get("data_info")) && "0".equals(resActiveAcountMap.get("data_info"))) {
                DialogUtil.displayWarning(context, "系统消息", "激活成功", false, null);
            } else {
                DialogUtil.displayWarning(context, "系统信息", "激活失败." + resActiveAcountMap.get("item4"), false,
                        null);
            }
            proDialog.dismiss();
        }
    }

    /**
     * Returns "" unless AAA answers with status "200 OK" (case ignored) and result_code "0", in
     * which case it returns "result_adress". A missing status becomes the string "null" through
     * String.valueOf and so fails the first check.
     */
    @SuppressWarnings("unchecked")
    public String getIpossLocByAccount(String account) {
        String locNat = "";
        BaseWsResponse aaaLocByAccountResult = new AAAUserLocByAccService().aaaUserLocByAccServiceMethod(account);
        HashMap<String, Object> resultMap = (HashMap<String, Object>) aaaLocByAccountResult.getHashMap().get("resultMap");
        if (resultMap != null && "200 OK".equalsIgnoreCase(String.valueOf(resultMap.get("status")))) {
            Map<String, String> resultVo = (HashMap<String, String>) resultMap.get("resultVo");
            if (resultVo != null && "0".equalsIgnoreCase(resultVo.get("result_code"))) {
                locNat = resultVo.get("result_adress");
            }
        }

        return locNat;
    }

}
