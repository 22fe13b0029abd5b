/*
 * Resets a user's password to a value derived from the account number, as an AsyncTask that shows
 * a loading dialog, works in the background and then shows a warning dialog. doInBackground first
 * asks CRM for the product status and refuses unless it is 在用 or 0. It then calls the reset
 * service with the last seven characters of the zero-padded userId. The outcome reaches
 * onPostExecute as a string map under resetVNetPasswordMap in the returned response.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.ne.service.MegauploadPasswordResetService;
import com.dradatro.business.ne.vo.MegauploadPasswordResetVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MegauploadpwdResetTask extends AsyncTask<String, Void, BaseWsResponse> {

    private String userId;//当前操作用户的用户名
    private String localNet;//当前操作用户的归属地市
    private Context context;
    private LoadingDialog proDialog;
    private MegauploadPasswordResetService megauploadPasswordResetservice;

    /**
     * userId must be non-null, because doInBackground reads its length to build the password.
     */
    public MegauploadpwdResetTask(String userId, String localNet, Context context) {
        super();
        this.userId = userId;
        this.localNet = localNet;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse response = new BaseWsResponse();
        Map<String, String> resetVNetPasswordMap = new HashMap<String, String>();
        String specialtyId = "0022880";
        BaseWsResponse queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(userId, localNet, specialtyId);
        // When isEmptyFaultCode reports true for the CRM response, that response is returned
        // unchanged and no result map is built.
        if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
            response = queryCrmUserInfoResponse;
        } else {
            Map<String, Object> queryCrmUserInfoMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
            ProductInfoVO productInfoVO = (ProductInfoVO) queryCrmUserInfoMap.get("productInfo");
            String productStatusName = productInfoVO.getProductStatusName();
            // An empty status is treated as a missing user. data_info CRM异常 leads to the generic
            // failure message.
            if (TextUtils.isEmpty(productStatusName)) {
                resetVNetPasswordMap.put("data_info", "CRM异常");
                resetVNetPasswordMap.put("item4", "调用接口平台CRM接口,该用户不存在,请核实宽带帐号是否存在");
                response.getHashMap().put("resetVNetPasswordMap", resetVNetPasswordMap);
            } else {
                //对于账号位数<7位的前面对应位数“0”补满7位
                String paddedUserId = userId;
                if (paddedUserId.length() < 7) {
                    int tt = paddedUserId.length();
                    for (int i = tt; i < 7; i++) {
                        paddedUserId = "0" + paddedUserId;
                    }
                }
                //取最后7位
                String passWord = paddedUserId.substring(paddedUserId.length() - 7, paddedUserId.length());

                //验证是否为在用用户
                if ("".equals(productStatusName) || !(productStatusName.equals("在用") || productStatusName.equals("0"))) {
                    resetVNetPasswordMap.put("data_info", "宽带帐号不存在");
                    resetVNetPasswordMap.put("item4", "用户非在用状态，不允许互联星空密码复位！");
                    response.getHashMap().put("resetVNetPasswordMap", resetVNetPasswordMap);
                } else {
                    // The result VO is read back through the service's getMap, so the instance is
                    // kept in a field.
                    megauploadPasswordResetservice = new MegauploadPasswordResetService();
                    BaseWsResponse res_megauploaPasswordResetResponse = megauploadPasswordResetservice.megauploadPwdReset(userId, passWord);
                    if (FaultCodeUtils.isEmptyFaultCode(res_megauploaPasswordResetResponse)) {
                        response = res_megauploaPasswordResetResponse;
                    } else {
                        Map<String, Object> res_megauploadPasswordResetMap = (Map<String, Object>) megauploadPasswordResetservice.getMap();
                        MegauploadPasswordResetVO megauploadPwdReseVO = (MegauploadPasswordResetVO) res_megauploadPasswordResetMap.get("megauploadPasswordReset");
                        // A non-empty Error_Code is passed on as data_info, and onPostExecute
                        // treats only ASIP-0000, ignoring case, as success. An empty code instead
                        // stores the code, the info text and a fixed data_info.
                        if (!TextUtils.isEmpty(megauploadPwdReseVO.getError_Code())) {
                            resetVNetPasswordMap.put("data_info", megauploadPwdReseVO.getError_Code());
                            response.getHashMap().put("resetVNetPasswordMap", resetVNetPasswordMap);
                        } else {
                            resetVNetPasswordMap.put("error_Code", megauploadPwdReseVO.getError_Code());
                            resetVNetPasswordMap.put("error_Info", megauploadPwdReseVO.getError_Info());
                            resetVNetPasswordMap.put("data_info", "接口返回为null");
                            response.getHashMap().put("resetVNetPasswordMap", resetVNetPasswordMap);
                        }
                    }
                }
            }
        }
        return response;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. Because the dialog cannot be cancelled, it
        // blocks input until it is dismissed.
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // Apart from the ASIP-0000 match, every branch inside shows the same failure text. dismiss
        // runs only after noNetDialog returns false.
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            HashMap<String, String> information = (HashMap<String, String>) result.getHashMap().get("resetVNetPasswordMap");
            if (information != null) {
                String data_info = information.get("data_info");
                if (data_info != null && "ASIP-0000".equalsIgnoreCase(data_info)) {
                    DialogUtil.displayWarning(context, "系统消息", "互联星空密码复位操作成功,密码为宽带帐号的后7位(不足7位的前面补0", false, null);
                } else if (data_info != null && "CRM异常".equalsIgnoreCase(data_info)) {
                    DialogUtil.displayWarning(context, "系统信息", "互联星空密码复位操作失败！", false, null);
                } else if (data_info != null && "宽带帐号不存在".equalsIgnoreCase(data_info)) {
                    DialogUtil.displayWarning(context, "系统信息", "互联星空密码复位操作失败！", false, null);
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "互联星空密码复位操作失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息", "互联星空密码复位操作失败！", false, null);
            }
            proDialog.dismiss();
        }
    }
}
