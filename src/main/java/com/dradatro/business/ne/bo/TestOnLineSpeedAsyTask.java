/*
 * Runs an online speed test in the background and routes its result on the UI thread. Unless the
 * first execute argument is "Y", doInBackground first resolves the account to test. It looks up
 * relate codes for userId and takes the access number from the first entry whose product relate
 * code is non-empty and whose specialty is "9". It then queries user info for that number and
 * prefers the net account found there over userId. onPreExecute shows the loading dialog that
 * onPostExecute dismisses before it either opens TestSpeedOnline with the result or shows a
 * warning.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.R;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.business.ne.activity.TestSpeedOnline;
import com.dradatro.business.ne.service.TestSpeedOnLineService;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;

public class TestOnLineSpeedAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
    private TestSpeedOnLineService service = null;
    private LoadingDialog proDialog = null;
    /**
     * userId is sent as the fault code to the relate-code lookup and is also the fallback net
     * account when user info carries none.
     */
    private String userId, productNativeNetId, areaId;
    private Context context;// 上下文
    /**
     * The operation type and spinner entries play no part in the test itself; they are only
     * forwarded in the bundle to TestSpeedOnline.
     */
    private Integer position;
    private String[] type;

    public TestOnLineSpeedAsyTask(String userId, String productNativeNetId, String areaId, Context context,
                                  Integer position, String[] type) {
        this.userId = userId;
        this.productNativeNetId = productNativeNetId;
        this.areaId = areaId;
        this.context = context;
        this.position = position;
        this.type = type;
    }

    @Override
    protected BaseWsResponse doInBackground(String... value) {
        String accNbr = "";
        String netAccount = userId;
        // Passing "Y" as the first argument skips both lookups, so userId is tested directly as
        // the net account.
        if (value == null || !"Y".equals(value[0])) {
            BaseWsResponse result;
            HashMap<String, String> map = new HashMap<String, String>();

            TemplateData templateData = new TemplateData();
            templateData.putString("faultCode", userId);
            templateData.putString("nativenetId", productNativeNetId);
            result = new WsCaller<>(templateData, Session.currUserVO.loginName, new RelateCodeParser())
                    .invoke("interfaceBO.queryRelateCode");
            // When isEmptyFaultCode is true, the relate-code response goes straight to
            // onPostExecute, which then inspects its fault code.
            if (FaultCodeUtils.isEmptyFaultCode(result)) {
                return result;
            }
            List<RelateCodeVO> relateCodeList =
                    (List<RelateCodeVO>) result.getHashMap().get("relateCodeList");
            if (relateCodeList != null && relateCodeList.size() > 0) {
                // The scan stops at the first entry that yields an access number. An entry that
                // qualifies but has an empty relate code leaves accNbr empty, and the scan goes
                // on. For example, with entries of specialty "1" then "9", accNbr comes from the
                // second entry.
                for (int i = 0; i < relateCodeList.size(); i++) {
                    RelateCodeVO vo = relateCodeList.get(i);
                    if (!TextUtils.isEmpty(vo.getProductRelateCode())) {
                        if ("9".equalsIgnoreCase(vo.getProductSpecialty())) {
                            accNbr = vo.getRelateCode();
                        }
                    }
                    if (!TextUtils.isEmpty(accNbr)) {
                        break;
                    }
                }
            }
            // When no entry qualifies, the method returns a synthetic response with fault code
            // "error", which onPostExecute reports as a missing broadband account.
            if (TextUtils.isEmpty(accNbr)) {
                result = new BaseWsResponse();
                result.setFaultCode("error");
                return result;
            }
            // 查询接入号资料
            TemplateData templateDataU = new TemplateData();
            templateDataU.putString("accNbr", accNbr);
            templateDataU.putString("productNativeNetId", productNativeNetId);
            templateDataU.putString("accNbrType",
                    "1");
            BaseWsResponse resultUser = new WsCaller<>(templateDataU, Session.currUserVO.loginName, new UserInfParser())
                    .invoke("predealInterfaceBO.queryUserInfo");

            if (FaultCodeUtils.isEmptyFaultCode(resultUser)) {
                result = resultUser;
                return result;
            }

            HashMap<String, UserInfVO> resultMap = (HashMap<String, UserInfVO>)
                    resultUser.getHashMap().get("resultMap");
            UserInfVO resultVo = resultMap.get("resultVo");
            // A blank net account in user info keeps userId as the account, so the emptiness check
            // below fails only when userId itself is empty.
            if (!TextUtils.isEmpty(resultVo.getNetAccount())) {
                netAccount = resultVo.getNetAccount();
            }
            if (TextUtils.isEmpty(netAccount)) {
                result = new BaseWsResponse();
                result.setFaultCode("error");
                return result;
            }
        }
        // The lookup path and the "Y" path both end here, testing the resolved netAccount.
        service = new TestSpeedOnLineService();
        return service.testSpeedOnline(netAccount, productNativeNetId, areaId, "2");// 调用在线测速接口
    }

    @Override
    protected void onPostExecute(BaseWsResponse baseWsResponse) {
        // proDialog is created in onPreExecute, so the task must be started through execute for
        // this dismissal to work.
        proDialog.dismiss();
        // "error" is the marker set in doInBackground. Any other non-empty fault code goes to
        // noNetDialog, and the generic failure string is shown only when that call returns true.
        // When it returns false, processing falls through to the speed-test result.
        if (!TextUtils.isEmpty(baseWsResponse.getFaultCode())) {
            if ("error".equals(baseWsResponse.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "此帐号没有对应的宽带帐号，不能测速", false, null);
                return;
            } else if (AlertDialogUtils.noNetDialog(baseWsResponse, context, proDialog)) {
                DialogUtil.displayWarning(context, "系统信息",
                        context.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
                return;
            }
        }
        TestSpeedOnLineVO testSpeedOnLine =
                (TestSpeedOnLineVO) baseWsResponse.getHashMap().get("testSpeedOnLine");

        // Only error code "0" opens the results screen; any other code, including an empty one,
        // shows original_error_info instead.
        if (!TextUtils.isEmpty(testSpeedOnLine.getOriginal_error_code()) &&
                "0".equals(testSpeedOnLine.getOriginal_error_code())) {
            Intent intentFault = new Intent();
            Bundle bundleFault = new Bundle();
            bundleFault.putSerializable("testSpeedOnLine", testSpeedOnLine);
            // position is auto-unboxed here, so it must be non-null whenever the test succeeds.
            bundleFault.putInt("operationtype", position);
            bundleFault.putStringArray("testSpeedSpinnerArray", type);
            intentFault.putExtra("bundle", bundleFault);
            intentFault.setClass(context, TestSpeedOnline.class);
            context.startActivity(intentFault);
        } else {
            DialogUtil.displayWarning(context, "系统信息", testSpeedOnLine.getOriginal_error_info(),
                    false, null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");

    }
}
