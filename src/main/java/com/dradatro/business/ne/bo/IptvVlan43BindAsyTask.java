/*
 * Binds an IPTV account as an Android AsyncTask: onPreExecute shows a loading dialog,
 * doInBackground makes the service calls off the UI thread, and onPostExecute turns the result
 * into a warning dialog. The background step asks CRM for the user's product to get the account
 * number. It then picks the bind type and vlan value from localNet, and for most networks also
 * from the line's two-plane flag, before calling the bind service. The outcome reaches
 * onPostExecute as a string map stored under resBindAccountMap in the returned BaseWsResponse.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.business.ne.service.BindModifyAccountService;
import com.dradatro.business.ne.vo.BindModifyAccountVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * VLAN 43方式IPTV帐号绑定异步通信类
 */

@SuppressLint("NewApi")
public class IptvVlan43BindAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    private String userId;//当前操作用户的用户名
    private String localNet;//当前操作用户的归属地市
    private String businessType;
    private Context context;
    /**
     * Created in onPreExecute and dismissed first thing in onPostExecute.
     */
    private LoadingDialog proDialog = null;
    private BindModifyAccountService bindModifyAccountservice;

    /**
     * localNet must be non-null, because doInBackground calls equals on it.
     */
    public IptvVlan43BindAsyTask(String userId, String localNet, String businessType, Context context) {
        super();
        this.userId = userId;
        this.localNet = localNet;
        this.businessType = businessType;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse response = new BaseWsResponse();
        Map<String, String> res_bindAccountMap = new HashMap<String, String>();
        String specialtyId = "0022878";
        String bindSerType = "17";//传入3时是adsl，传入17时是IPTV
        String accNbrOrUserNbr = this.userId;
        QueryCrmUserInfoService queryCrmUserInfoService = new QueryCrmUserInfoService();
        BaseWsResponse queryCrmUserInfoResponse = queryCrmUserInfoService.queryCrmUserInfo(this.userId, localNet, specialtyId);
        // When isEmptyFaultCode reports true for the CRM response, that response is returned as is
        // and no resBindAccountMap is built.
        if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
            response = queryCrmUserInfoResponse;
        } else {
            // Expects crmUserInfoMap with a productInfo entry; these lookups are outside the try
            // block below, so a missing entry is not caught here.
            Map<String, Object> queryCrmUserInfoMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
            ProductInfoVO productInfoVO = (ProductInfoVO) queryCrmUserInfoMap.get("productInfo");
            // 获取ITV宽带账号
            String accNbr = productInfoVO.getAccNbr();
            // With no account number the bind is skipped. data_info is non-empty and item0 is
            // unset, so onPostExecute shows the failure text followed by item4.
            if (TextUtils.isEmpty(accNbr)) {
                res_bindAccountMap.put("data_info", "ITV宽带帐号不存在");
                res_bindAccountMap.put("item4", "调用CRM接口,提示该用户不存在,请核实ITV宽带帐号");
                response.getHashMap().put("resBindAccountMap", res_bindAccountMap);
            } else {
                // vlan字段 绑定帐号类型
                boolean isTwoPlanes = false;
                // Defaults are vlan=43 and type 1. Example: localNet 0517 gives type 21 and an
                // empty vlan with no line lookup; another localNet whose line reports twoPlanes Y
                // or y ends with type 32 and an empty vlan.
                String vlan = "vlan=43";
                String type = "1";
                try {
                    if (localNet.equals("0517") || localNet.equals("0000010")) {
                        type = "21";
                        vlan = "";
                    } else {
                        // For other networks the line record is queried by account number, product
                        // spec 3 and the id derived from localNet, only to read the two-plane
                        // flag.
                        TelLineInfService service_tlInfo = new TelLineInfService();
                        RelateCodeVO relateCodeVO = new RelateCodeVO();
                        relateCodeVO.setRelateCode(accNbr);
                        relateCodeVO.setProdSpec("3");
                        relateCodeVO.setNativenetId(NativeNetCodeUtils.getCode2NativeId(localNet));
                        BaseWsResponse resutlt = service_tlInfo.queryUserBSSInfo(relateCodeVO);
                        Map<String, Object> resultMap = (Map<String, Object>) resutlt.getHashMap().get("resultMap");
                        TelLineInfVO telLineInf = (TelLineInfVO) resultMap.get("resultVo");
                        String twoPlanes = telLineInf.getTwoPlanes();
                        if (twoPlanes != null && twoPlanes.equalsIgnoreCase("Y")) {
                            isTwoPlanes = true;
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the lookup returns at once with an empty data_info, which
                    // onPostExecute reports as an interface error.
                    res_bindAccountMap.put("data_info", "");
                    response.getHashMap().put("resBindAccountMap", res_bindAccountMap);
                    return response;
                }
                //针对双平面资源的处理
                if (isTwoPlanes) {
                    vlan = "";
                    type = "32";
                }
                // The service is kept in a field because its result VO is read back through
                // getMap, not from the returned response.
                bindModifyAccountservice = new BindModifyAccountService();
                BaseWsResponse res_bindModifyAccountResponse = bindModifyAccountservice.bindModifyAccount2(accNbr, bindSerType, type, vlan);
                if (FaultCodeUtils.isEmptyFaultCode(res_bindModifyAccountResponse)) {
                    response = res_bindModifyAccountResponse;
                } else {
                    Map<String, Object> res_bindModifyAccountMap = bindModifyAccountservice.getMap();
                    BindModifyAccountVO bindModifyAccountVO = (BindModifyAccountVO) res_bindModifyAccountMap.get("bindModifyAccount");
                    // Only item0 equal to 0 counts as success and is copied for onPostExecute. Any
                    // other value leaves data_info empty, which is shown as an interface error.
                    if (bindModifyAccountVO.getItem0() != null && "0".equals(bindModifyAccountVO.getItem0())) {
                        res_bindAccountMap.put("item0", bindModifyAccountVO.getItem0());
                        res_bindAccountMap.put("data_info", "操作成功");
                        response.getHashMap().put("resBindAccountMap", res_bindAccountMap);
                    } else {
                        res_bindAccountMap.put("data_info", "");
                        response.getHashMap().put("resBindAccountMap", res_bindAccountMap);
                    }
                }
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
        proDialog.dismiss();
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            HashMap<String, String> information = (HashMap<String, String>) result.getHashMap().get("resBindAccountMap");
            // Empty data_info means interface error, item0 0 means success, and any other case
            // shows the failure text followed by item4.
            if (TextUtils.isEmpty(information.get("data_info"))) {
                DialogUtil.displayWarning(context, "系统信息", "接口异常", false, null);
            } else {
                if ("0".equals(information.get("item0"))) {
                    DialogUtil.displayWarning(context, "系统信息", "捆绑操作成功", false, null);
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "捆绑操作失败." + information.get("item4"), false, null);
                }
            }
        }
    }
}
