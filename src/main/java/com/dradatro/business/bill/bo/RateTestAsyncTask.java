/*
 * Runs a broadband speed test off the UI thread for a deal code and reports the outcome to a
 * caller class. If no net account was given, it first looks one up through the queryUserInfo
 * interface using the deal code. It then calls the speed test service with the session's native
 * net id and that id's area code. On the UI thread it builds a message, then calls a public
 * checkRateOver(String, TestSpeedOnLineVO) method found by reflection on classType, invoking it on
 * context. If context is not an instance of classType, the invoke throws and the error is only
 * printed.
 */
package com.dradatro.business.bill.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.business.ne.service.TestSpeedOnLineService;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 速率测试，接口返回结果由调用类中的checkRateOver方法处理
 * 
 */
@SuppressLint("NewApi")
public class RateTestAsyncTask extends AsyncTask<Void, Void, BaseWsResponse> {

    private Context context;
    private String dealCode;
    private String netAccount;
    /**
     * Class that declares the public checkRateOver(String, TestSpeedOnLineVO) callback; context is
     * used as the receiver when it is invoked.
     */
    Class classType;

    public RateTestAsyncTask(Context context, String dealCode, String netAccount, Class classType) {
        this.context = context;
        this.dealCode = dealCode;
        this.netAccount = netAccount;
        this.classType = classType;
    }

    @Override
    protected BaseWsResponse doInBackground(Void... params) {
        // The user lookup runs only when no account was supplied; a supplied account skips the
        // extra interface call.
        if (netAccount == null || netAccount.equals("")) {
            TemplateData templateData = new TemplateData();
            templateData.putString("accNbr", dealCode);
            templateData.putString("productNativeNetId", Session.currUserVO.nativeNetId);
            templateData.putString("accNbrType", "1");
            BaseWsResponse userResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new UserInfParser()).invoke("predealInterfaceBO.queryUserInfo");
            if (!FaultCodeUtils.isEmptyFaultCode(userResponse)) {
                @SuppressWarnings("unchecked")
                UserInfVO resultVo = (UserInfVO) ((HashMap<String, Object>) userResponse.getHashMap().get("resultMap"))
                        .get("resultVo");
                // A blank account from the lookup leaves netAccount empty, so the branch below
                // takes the "error" path instead of testing an empty account.
                if (!TextUtils.isEmpty(resultVo.getNetAccount())) {
                    netAccount = resultVo.getNetAccount();
                }
            }
        }
        BaseWsResponse result;
        if (netAccount != null && netAccount.length() > 0) {
            TestSpeedOnLineService service = new TestSpeedOnLineService();

            // The final "2" argument and the area code derived from the session's native net id
            // are passed through to the speed test service unchanged.
            result = service.testSpeedOnline(netAccount, Session.currUserVO.nativeNetId,
                    NativeNetCodeUtils.getAreaCode(Session.currUserVO.nativeNetId), "2");
        } else {// 宽带账号为空
            // No service call is made here; the synthetic fault code "error" lets onPostExecute
            // tell "no broadband account" apart from other failures.
            result = new BaseWsResponse();
            result.setFaultCode("error");
        }
        return result;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        String msg = null;
        TestSpeedOnLineVO testSpeedOnLine = null;
        try {
            // This block only chooses an early message, and the block below may overwrite it. For
            // example, an "error" fault gives the no-account text, while any other non-empty fault
            // gives "测速失败。".
            if (result == null || !TextUtils.isEmpty(result.getFaultCode())) {
                if ("error".equals(result.getFaultCode())) {
                    msg = "此帐号没有对应的宽带帐号，不能测速";
                } else {
                    msg = "测速失败。";
                }
            }
            // 无宽带账号时没有测速结果
            if (!"error".equals(result.getFaultCode())) {
                // The speed test VO is read for every result except "error". Success requires an
                // original error code of exactly "0"; a blank or any other code replaces msg with
                // the service's error info.
                testSpeedOnLine = (TestSpeedOnLineVO) result.getHashMap().get("testSpeedOnLine");
                if (TextUtils.isEmpty(testSpeedOnLine.getOriginal_error_code())
                        || !"0".equals(testSpeedOnLine.getOriginal_error_code())) {
                    msg = "测速失败:" + testSpeedOnLine.getOriginal_error_info();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the VO was assigned before the exception, it is still passed to the callback
            // together with this message.
            msg = "接口异常。";
        }
        try {
            @SuppressWarnings("unchecked")
            Method method = classType.getMethod("checkRateOver", String.class, TestSpeedOnLineVO.class);
            if (testSpeedOnLine != null) {
                method.invoke(context, msg, testSpeedOnLine);
            } else {
                method.invoke(context, msg, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
    }

}
