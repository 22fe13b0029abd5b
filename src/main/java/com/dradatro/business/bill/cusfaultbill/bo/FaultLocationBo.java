/*
 * Background task that looks up a subscriber by access number, picks a fault-location query from
 * the access type, and opens the matching result screen. doInBackground first calls the user-info
 * service to get the net account; only when FaultCodeUtils.isEmptyFaultCode returns false does it
 * go on to a dictionary lookup that maps accessType to "EPON" or "ADSL". Those values select
 * eponFaultInfo or saBillDetailInfo, and any other value yields a response with fault code
 * "notFound". onPostExecute then starts IpossOperateFault or EponOperateFault2, depending on which
 * VO key the response map holds. A progress dialog covers the whole run.
 */
package com.dradatro.business.bill.cusfaultbill.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.bill.cusfaultbill.service.DictionaryItemValueParser;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.business.ne.activity.EponOperateFault2;
import com.dradatro.business.ne.activity.IpossOperateFault;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Arguments passed to execute are ignored; every input comes from the constructor and the current
 * session.
 */
public class FaultLocationBo extends AsyncTask<String, Void, BaseWsResponse> {

    private Context context;

    private String accessType;

    private String dealCode;

    // --进度对话框
    private LoadingDialog proDialog = null;

    /**
     * dealCode is sent as the access number of the user lookup, and accessType is the dictionary
     * item key that selects which fault query runs.
     */
    public FaultLocationBo(Context context, String accessType, String dealCode) {
        this.context = context;
        this.accessType = accessType;
        this.dealCode = dealCode;

    }

    /**
     * The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
     */
    protected void onPreExecute() {
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    protected BaseWsResponse doInBackground(String... params) {
        String netAccount = "";
        // areaID comes from the logged-in user and may be replaced below, but only in the EPON
        // branch.
        String areaID = com.dradatro.framework.system.Session.currUserVO.nativeNetId;
        TemplateData templateData = new TemplateData();
        templateData.putString("accNbr", dealCode);
        templateData.putString("productNativeNetId", areaID);
        templateData.putString("accNbrType", "1");
        WsCaller<UserInfVO> caller = new WsCaller<UserInfVO>(templateData,
                com.dradatro.framework.system.Session.currUserVO.loginName, new UserInfParser());
        BaseWsResponse userResponse = caller.invoke("predealInterfaceBO.queryUserInfo");
        // When this is true the user response is not passed on; it is replaced by the fault-query
        // response, and when false it is returned unchanged.
        if (!FaultCodeUtils.isEmptyFaultCode(userResponse)) {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) userResponse.getHashMap().get("resultMap");
            UserInfVO userVO = (UserInfVO) resultMap.get("resultVo");
            // Converts a null or empty net account from the user VO into an empty string.
            if (!TextUtils.isEmpty(userVO.getNetAccount())) {
                netAccount = userVO.getNetAccount();

            } else {
                netAccount = "";
            }
            // A second blocking web-service call on the same worker thread; its result alone
            // decides which query follows.
            String itemValue = getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", accessType);
            if ("EPON".equals(itemValue)) {
                // One specific area ID is swapped for another before the EPON query; the ADSL
                // branch always uses the user's own area ID.
                if (areaID.equals("0000002")){
                    areaID="0000003";
                }
                IpossOperateService operateService = new IpossOperateService();
                // EPON sends "1" when no net account was found, whereas ADSL would send the empty
                // string as is.
                if (netAccount == null || netAccount.equals("")) {
                    netAccount = "1";
                }
                // The area code is derived from the possibly swapped areaID; the final argument is
                // fixed per branch, "8" here and "4" for ADSL.
                userResponse = operateService.eponFaultInfo(netAccount, areaID,
                        NativeNetCodeUtils.getAreaCode(areaID), "8");
            } else if ("ADSL".equals(itemValue)) {
                IpossOperateService operateService = new IpossOperateService();
                userResponse = operateService.saBillDetailInfo(netAccount, areaID,
                        NativeNetCodeUtils.getAreaCode(areaID), "4");
            } else {
                // A fresh response carrying only the "notFound" fault code stands for an access
                // type that matched neither value.
                userResponse = new BaseWsResponse();
                userResponse.setFaultCode("notFound");
            }
        }
        return userResponse;

    }

    protected void onPostExecute(BaseWsResponse result) {
        // The dialog is dismissed first and then still handed to noNetDialog.
        proDialog.dismiss();
        // The result screens open only when noNetDialog returns false for this response.
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            // A one-element array that the next screen receives as its spinner entries, filled
            // differently in each branch.
            String[] type = new String[1];
            HashMap<String, Object> resultMap = result.getHashMap();
            // ipossOperateVO is checked first; if neither key is present, the task ends without
            // opening any screen.
            if (resultMap.get("ipossOperateVO") != null) {
                type[0] = "故障定位";
                Intent intentFault = new Intent();
                Bundle bundleFault = new Bundle();
                IpossOperateVO ipossVO = (IpossOperateVO) resultMap.get("ipossOperateVO");
                bundleFault.putSerializable("ipossVO", ipossVO);
                bundleFault.putStringArray("IpossFaultSpinnerArray", type);
                // The IPOSS screen reads its data from the "bundle" extra, while the EPON screen
                // below uses "bundleFault"; each receiver must keep these keys.
                intentFault.putExtra("bundle", bundleFault);
                intentFault.setClass(context, IpossOperateFault.class);
                context.startActivity(intentFault);
            } else if (resultMap.get("eponFaultVO") != null) {
                type[0] = "EPON故障定位";
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                EponOperateFaultVO eponVO = (EponOperateFaultVO) resultMap
                        .get("eponFaultVO");
                bundle.putSerializable("eponFaultVO", eponVO);
                bundle.putStringArray("EpossFaultSpinnerArray", type);
                intent.putExtra("bundleFault", bundle);
                intent.setClass(context, EponOperateFault2.class);
                context.startActivity(intent);

            }
        }
    }
    /**
     * 根据字典编码得到字典单个子项的值
     * @param dictionaryCode    字典编码
     * @param accessType    字典子项代码
     */
    private String getDictionaryItemValue(String dictionaryCode, String accessType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("dictionaryCode", dictionaryCode);
        templateData.putString("dictionaryItem", accessType);
        WsCaller<DictionaryItemValueVO> caller = new WsCaller<DictionaryItemValueVO>(templateData,
                Session.currUserVO.loginName, new DictionaryItemValueParser());
        BaseWsResponse userResponse = caller.invoke("coInterfaceBO.dictionaryItemValue02");
        // The parser is expected to put an "itemValueMap" entry in the response; its "status"
        // decides whether a value is read.
        Map<String, Object> itemValueMap = (Map<String, Object>) userResponse
                .getHashMap().get("itemValueMap");
        String itemValue = "";
        // Only a "200 OK" status, ignoring case, yields the item value; otherwise "" is returned,
        // which matches neither "EPON" nor "ADSL", so the caller takes the "notFound" path.
        if ("200 OK".equalsIgnoreCase((String) itemValueMap.get("status"))) {
            DictionaryItemValueVO itemValue1 = (DictionaryItemValueVO) itemValueMap
                    .get("itemValueVO");
            itemValue = itemValue1.getItemValue();
        }
        return itemValue;
    }
}
