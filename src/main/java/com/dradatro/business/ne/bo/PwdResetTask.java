/*
 * Resets a broadband password as an AsyncTask: onPreExecute shows a loading dialog that cannot be
 * cancelled, doInBackground makes the service calls off the UI thread, and onPostExecute reports
 * the outcome. The background step maps businessType to a specialty id and a bind service type,
 * then checks in CRM that the product is in use. It also requires the Radius
 * authentication-failure records to contain a password error, and only then calls the reset
 * service. The result reaches onPostExecute as a map under resetNetPasswordMap holding data_info,
 * item0, item4 and, on success, the returned password text.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.radius.service.RadiusAuthFailQueryService;
import com.dradatro.business.complex.radius.vo.RadiusAuthFailQueryVO;
import com.dradatro.business.ne.service.WideBandPasswordResetService;
import com.dradatro.business.ne.vo.WideBandPasswordResetVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宽带业务密码复位异步通信类
 */

@SuppressLint("NewApi")
public class PwdResetTask extends AsyncTask<String, Void, BaseWsResponse> {

    private String userId;//当前操作用户的用户名
    private String localNet;//当前操作用户的归属地市
    private String businessType;
    private Context context;
    private LoadingDialog proDialog;

    /**
     * businessType must be non-null, because doInBackground calls equals on it.
     */
    public PwdResetTask(String userId, String localNet, String businessType, Context context) {
        super();
        this.userId = userId;
        this.localNet = localNet;
        this.businessType = businessType;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse response = new BaseWsResponse();
        Map<String, Object> resetNetPasswordMap = new HashMap<String, Object>();
        // ADSL gives 0022880, LAN gives 0001957, and IPTV or any other value keeps 0022878. The
        // same id is sent to both the CRM query and the Radius query.
        String specialtyId = "0022878";
        if (businessType.equals("ADSL")) {
            specialtyId = "0022880";
        } else if (businessType.equals("LAN")) {
            specialtyId = "0001957";
        } else if (businessType.equals("IPTV")) {
            specialtyId = "0022878";
        }
        // ADSL gives 3, IPTV gives 17, and LAN or any other value gives 4. The value is passed
        // only to the reset call.
        String bindSerType = "4";//传入3时是adsl，传入17时是IPTV，传入4时是LAN
        if (businessType.equals("ADSL")) {
            bindSerType = "3";// adsl
        } else if (businessType.equals("IPTV")) {
            bindSerType = "17";
        } else {
            bindSerType = "4";
        }
        QueryCrmUserInfoService queryCrmUserInfoService = new QueryCrmUserInfoService();
        BaseWsResponse queryCrmUserInfoResponse = queryCrmUserInfoService.queryCrmUserInfo(this.userId, localNet, specialtyId);
        // When isEmptyFaultCode reports true for the CRM response, that response is returned
        // unchanged and no result map is built.
        if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
            response = queryCrmUserInfoResponse;
        } else {
            Map<String, Object> queryCrmUserInfoMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
            ProductInfoVO productInfoVO = (ProductInfoVO) queryCrmUserInfoMap.get("productInfo");
            String productStatusName = productInfoVO.getProductStatusName();
            // An empty status stops the reset with data_info CRM异常.
            if (TextUtils.isEmpty(productStatusName)) {
                resetNetPasswordMap.put("data_info", "CRM异常");
                resetNetPasswordMap.put("item4", "用户非在用状态，不允许密码重置复位！");
                response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
            } else {
                // Only status 在用 or 0 continues; any other status stores data_info 宽带帐号不存在 and the
                // refusal text in item4.
                if ("".equals(productStatusName) || !(productStatusName.equals("在用") || productStatusName.equals("0"))) {
                    resetNetPasswordMap.put("data_info", "宽带帐号不存在");
                    resetNetPasswordMap.put("item4", "不是在用状态用户，不允许密码重置复位！");
                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                } else {
                    // 判断用户所在登陆的Radius系统是否存在密码错误的提示
                    RadiusAuthFailQueryService radiusAuthFailQueryService = new RadiusAuthFailQueryService();
                    // ADSL:0022880,LAN="0001957",ITV="0022878"
                    BaseWsResponse resRadiusAuthFailResponse = radiusAuthFailQueryService.radiusAuthFailQuery(userId, specialtyId);
                    // isBindError stays empty unless some record has errorcode exactly 密码错. An
                    // absent list, an empty list or records with only other codes all block the
                    // reset with the Radius message. Each record needs a non-null errorcode, since
                    // equals is called on it.
                    String isBindError = "";
                    List<RadiusAuthFailQueryVO> voList = (List<RadiusAuthFailQueryVO>) resRadiusAuthFailResponse.getHashMap().get("radiusAuthFailQueryList");
                    if (voList != null && voList.size() != 0) {
                        for (int i = 0; i < voList.size(); i++) {
                            if (voList.get(i).getErrorcode().equals("密码错")) {
                                isBindError = "true";
                            }
                        }
                    }
                    if (TextUtils.isEmpty(isBindError)) {
                        resetNetPasswordMap.put("data_info", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                        resetNetPasswordMap.put("item4", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                        response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                    } else {
                        // Unlike the other tasks, the reset VO is read from the returned response,
                        // under resetNetPasswordMap and then wideBandPassword.
                        wideBandPasswordResetservice = new WideBandPasswordResetService();
                        BaseWsResponse res_pwdResetResponse = wideBandPasswordResetservice.WideBandPwdReset(userId, bindSerType);
                        if (FaultCodeUtils.isEmptyFaultCode(res_pwdResetResponse)) {
                            response = res_pwdResetResponse;
                        } else {
                            Map<String, Object> res_pwdResetResponseMap = (Map<String, Object>) res_pwdResetResponse.getHashMap().get("resetNetPasswordMap");
                            WideBandPasswordResetVO pwdResetVO = (WideBandPasswordResetVO) res_pwdResetResponseMap.get("wideBandPassword");
                            // A missing VO is reported with the same Radius message as a missing
                            // password-error record.
                            if (pwdResetVO != null) { // 返回值有可能为null
                                // item0 0 is success, so the returned passWord and item0 are
                                // copied. Any other item0 leaves data_info empty, which
                                // onPostExecute shows as a call failure.
                                if (pwdResetVO.getItem0() != null && "0".equals(pwdResetVO.getItem0())) {
                                    resetNetPasswordMap.put("data_info", "执行成功");
                                    resetNetPasswordMap.put("passWord", pwdResetVO.getPassWord());
                                    resetNetPasswordMap.put("item0", pwdResetVO.getItem0());
                                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                                } else {
                                    resetNetPasswordMap.put("data_info", "");
                                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                                }
                            } else {
                                resetNetPasswordMap.put("data_info", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                                resetNetPasswordMap.put("item4", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                                response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                            }
                        }
                    }
                }
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            Map<String, Object> information = (Map<String, Object>) result.getHashMap().get("resetNetPasswordMap");
            String data_info = (String) information.get("data_info");
            // Empty or missing data_info means the call failed. item0 0 shows the returned
            // password text itself as the message, and any other case appends item4 to the failure
            // text.
            if (data_info == null || "".equalsIgnoreCase(data_info)) {
                DialogUtil.displayWarning(context, "系统信息", "调用接口失败", false, null);
            } else {
                String item0 = (String) information.get("item0");
                if ("0".equalsIgnoreCase(item0)) {
                    // String.valueOf turns a missing passWord entry into the text null rather than
                    // throwing.
                    String passWord = String.valueOf(information.get("passWord"));
                    if (passWord.indexOf("密码为随机密码") > -1) {
                        DialogUtil.displayWarning(context, "系统信息", passWord, false, null);
                    } else {
                        DialogUtil.displayWarning(context, "系统信息", passWord, false, null);
                    }

                } else {
                    DialogUtil.displayWarning(context, "系统信息", "密码复位操作失败" + information.get("item4"), false, null);
                }
            }
            // The loading dialog is dismissed here only when noNetDialog returned false.
            proDialog.dismiss();
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, and proDialog must exist before
        // onPostExecute dismisses it.
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    /**
     * Assigned in doInBackground just before the reset call.
     */
    private WideBandPasswordResetService wideBandPasswordResetservice;


}
