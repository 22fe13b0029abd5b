/*
 * Fetches an optical light reading for a line in the background, shows it in lightValue and
 * reports it to the hosting screen. doInBackground finds a network account in one of three ways:
 * it takes bandAccount directly, or looks it up from dealCode through a BSS query when prodSpec is
 * set, or through a user-info query otherwise. It then passes that account to
 * IpossOperateService.eponFaultInfo. onPostExecute filters item23 through dealLight and writes it
 * to the label. It hands the values to context either by direct calls on OpenBillWorkFlowActivity
 * or by reflection on obj, chosen by isOpen, and hides proBar once the result is handled.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.business.bill.openbill.activity.OpenBillWorkFlowActivity;
import com.dradatro.business.complex.line.service.TelLineParser;
import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;

@SuppressLint("NewApi")
public class OpenBillWorkFlowLightAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse> {
    Context context;
    String dealCode;
    ProgressBar proBar;
    TextView lightValue;

    /**
     * Class whose public methods showGsTestBtn and checkOver are looked up when isOpen is false;
     * they are invoked on context, so context must be an instance of this class.
     */
    Class obj;
    //为true时回调OpenBillWorkFlowActivity，否则通过反射回调obj
    boolean isOpen = true;
    /**
     * Used directly for the fault query when it is non-empty and not the text null in any case;
     * otherwise the account is looked up from dealCode.
     */
    String bandAccount = null;
    //产品规格
    String prodSpec = null;

    /**
     * Leaves isOpen true, so context must be an OpenBillWorkFlowActivity, and leaves bandAccount
     * and prodSpec null, so the user-info lookup path runs.
     */
    public OpenBillWorkFlowLightAsyncTask(Context context, String dealCode, ProgressBar proBar, TextView lightValue) {
        this.context = context;
        this.dealCode = dealCode;
        this.proBar = proBar;
        this.lightValue = lightValue;
    }

    public OpenBillWorkFlowLightAsyncTask(Context context, String dealCode, ProgressBar proBar, TextView lightValue, String bandAccount) {
        this.context = context;
        this.dealCode = dealCode;
        this.proBar = proBar;
        this.lightValue = lightValue;
        this.bandAccount = bandAccount;
    }

    /**
     * Only constructor that sets isOpen and obj; with isOpen false the callbacks go through obj by
     * reflection, and any failure there, including a null obj, is printed and swallowed.
     */
    public OpenBillWorkFlowLightAsyncTask(Context context, String dealCode, ProgressBar proBar, TextView lightValue, boolean isOpen, Class obj, String bandAccount,
                                          String prodSpec) {
        this.context = context;
        this.dealCode = dealCode;
        this.proBar = proBar;
        this.lightValue = lightValue;
        this.isOpen = isOpen;
        this.obj = obj;
        this.bandAccount = bandAccount;
        this.prodSpec = prodSpec;
    }

    @Override
    protected BaseWsResponse doInBackground(Bundle... params) {
        BaseWsResponse userResponse;
        String netAccount = "";
        // The equalsIgnoreCase check treats the literal text null as absent, so for example "NULL"
        // falls through to the lookup paths below.
        if (bandAccount != null && !bandAccount.equals("") && !bandAccount.equalsIgnoreCase("null")) {
            String areaID = Session.currUserVO.nativeNetId;
            IpossOperateService operateService = new IpossOperateService();
            netAccount = bandAccount;
            userResponse = operateService.eponFaultInfo(netAccount, areaID, NativeNetCodeUtils.getAreaCode(areaID), "8");
        } else {
            String areaID = Session.currUserVO.nativeNetId;
            if (prodSpec != null) {
                TemplateData templateData = new TemplateData();
                templateData.putString("number", dealCode);
                templateData.putString("prodSpec", prodSpec);
                templateData.putString("productNativeNetId", Session.currUserVO.nativeNetId);

                // A non-empty fault code returns this BSS response as the task result, so
                // onPostExecute shows the network warning instead of querying faults.
                userResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new TelLineParser()).invoke("predealInterfaceBO.queryUserBSSInfo");
                if (userResponse.getFaultCode() != null && !"".equals(userResponse.getFaultCode())) return userResponse;

                HashMap<String,String> adslMap = (HashMap<String, String>) userResponse.getHashMap().get("resultMap");
                if (adslMap == null) return userResponse;
                // Prefers onuSN; when it is null or empty, E8C_SN is used instead, which may
                // itself be null.
                if(adslMap.get("onuSN") == null || adslMap.get("onuSN").equals("")){
                    netAccount = adslMap.get("E8C_SN");
                }else{
                    netAccount = adslMap.get("onuSN");
                }
            } else {
                TemplateData templateData = new TemplateData();

                templateData.putString("accNbr", dealCode);
                templateData.putString("productNativeNetId", areaID);
                templateData.putString("accNbrType", "1");

                userResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new UserInfParser()).invoke("predealInterfaceBO.queryUserInfo");
                if (FaultCodeUtils.isEmptyFaultCode(userResponse)) return userResponse;

                // netAccount stays empty when the VO carries no account, and the fault query below
                // still runs with it.
                UserInfVO userVO = (UserInfVO) ((HashMap<String, Object>) userResponse.getHashMap().get("resultMap")).get("resultVo");
                if (!TextUtils.isEmpty(userVO.getNetAccount())) {
                    netAccount = userVO.getNetAccount();
                    System.out.println("netAccount=" + netAccount);
                }
            }
            IpossOperateService operateService = new IpossOperateService();
            // Runs for both lookup paths with whatever account was found, possibly the empty
            // string.
            userResponse = operateService.eponFaultInfo(netAccount, areaID, NativeNetCodeUtils.getAreaCode(areaID), "8");
        }
        return userResponse;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // Preset to the not-found text so it remains when no usable reading arrives.
        lightValue.setText("未查询到值");
        // The retest button is shown whatever the outcome, before the result is examined.
        if (isOpen) {
            OpenBillWorkFlowActivity workFlowActivity = (OpenBillWorkFlowActivity) context;
            workFlowActivity.showReTestBtn();
        } else {
            try {
                Method method = obj.getMethod("showGsTestBtn");
                method.invoke(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
            EponOperateFaultVO eponFaultVO = ((EponOperateFaultVO) result.getHashMap().get("eponFaultVO"));
            if (eponFaultVO != null && eponFaultVO.getItem23() != null && !"".equals(eponFaultVO.getItem23())) {
                String value = dealLight(eponFaultVO.getItem23());
                lightValue.setText(value);
                if (isOpen) {
                    String original_error_code = eponFaultVO.getOriginal_error_code();
                    // Error code "3" overrides the label text set just above, while setLightValue
                    // still receives the raw values.
                    if(original_error_code != null && original_error_code.equals("3")){
                        lightValue.setText("用户不在表里");
                    }
                    //此处调用传值方法
                    OpenBillWorkFlowActivity workFlowActivity = (OpenBillWorkFlowActivity) context;
                    // Passes the raw item23, not the filtered value, together with items 58, 44
                    // and 45.
                    workFlowActivity.setLightValue(eponFaultVO.getItem23(), eponFaultVO.getItem58(), eponFaultVO.getItem44(), eponFaultVO.getItem45());
                } else {
                    try {
                        String original_error_code = eponFaultVO.getOriginal_error_code();
                        if(original_error_code != null && original_error_code.equals("3")){
                            lightValue.setText("用户不在表里");
                        }
                        // Needs a public checkOver taking five Strings; it receives the filtered
                        // value rather than raw item23, plus items 58, 44, 45 and 42.
                        Method method = obj.getMethod("checkOver", String.class, String.class, String.class, String.class, String.class);
                        method.invoke(context, value, eponFaultVO.getItem58(), eponFaultVO.getItem44(), eponFaultVO.getItem45(), eponFaultVO.getItem42());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                proBar.setVisibility(View.GONE);
            } else {
                // No reading in item23: the label keeps the not-found text.
                proBar.setVisibility(View.GONE);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", "调用接口失败,请检查网络！", false, null);
            proBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets the bar to 0 of 100; its visibility is not changed here.
        proBar.setMax(100);
        proBar.setProgress(0);
    }

    /**
     * Returns the input unchanged when it parses as a number strictly between 0 and 60, else the
     * not-found text. For example "23.5" is returned as is, "60" and "-20" give the not-found
     * text, and "abc" or null throws inside Double.valueOf, which is caught and gives the same
     * text.
     */
    private String dealLight(String light) {
        try {
            Double value = Double.valueOf(light);
            if (value < 60 && value > 0) {
                return light;
            } else {
                light = "未查询到值";
                return light;
            }
        } catch (Exception e) {
            light = "未查询到值";
            return light;
        }
    }
}
