/*
 * Changes an address in two chained requests. The first calls OIP_Resource_Address_Check1 with the
 * caller's TemplateData. If the check succeeds and the service capabilities at the address equal
 * the required acctype, a nested task calls DYS_chgAddr with only AddressId and Sequence. That
 * task reports the outcome in a warning dialog. The caller's data must therefore hold AddressId,
 * Sequence and an Integer acctype along with the check request fields.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.vo.AddrCheckVO;
import com.dradatro.utils.StringHelper;

public class AddrChgAsync extends CommonBaseAsyTask {
    private TemplateData templateData;

    public AddrChgAsync(Activity activity, TemplateData templateData) {
        this.activity = activity;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在处理...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // The check step treats "1" as success, while the change step below treats "0" as success.
        if ("1".equalsIgnoreCase((String) resultResponse.getHashMap().get("status"))) {

            AddrCheckVO vo = (AddrCheckVO) resultResponse.getHashMap().get("vo");

            // Worked example: ITV and phone marked "有" with broadband not marked gives 1 + 0 + 4 =
            // 5; all three give 7.
            int acctype = 0; //  0 均不放装，  1 放装itv，  2 放装宽带，  4 放装电话，按能力相加
            String value = "有";

            // equalsIgnoreCase is called on the literal, so a null field from the VO simply adds
            // 0.
            acctype += value.equalsIgnoreCase(vo.getITVFZ()) ? 1 : 0;
            acctype += value.equalsIgnoreCase(vo.getTYYXKDFZ()) ? 2 : 0;
            acctype += value.equalsIgnoreCase(vo.getGDDHFZ()) ? 4 : 0;

            // Integer.equals matches only an Integer of the same value, so the caller must store
            // acctype as an Integer; a String "5" never matches. The match must be exact, so 7
            // against a required 5 also fails.
            if (Integer.valueOf(acctype).equals(templateData.get("acctype"))) {

                TemplateData addrChgTempledata = new TemplateData();
                // Only these two keys are carried into the change request; the check fields and
                // acctype are dropped.
                addrChgTempledata.putString("AddressId", templateData.get("AddressId"));
                addrChgTempledata.putString("Sequence", templateData.get("Sequence"));

                new AddrChgAfterCheckAsync(activity, addrChgTempledata).execute();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "地址变更失败：缺少放装能力", false, null);
            }

        } else {
            String messageStr = (String) resultResponse.getHashMap().get("message");
            // When StringHelper.isNotEmpty rejects the server message, a fixed description is
            // shown in its place.
            if (!StringHelper.isNotEmpty(messageStr)) {
                messageStr = "检验地址请求失败";
            }
            DialogUtil.displayWarning(activity, "系统提示", "地址变更失败：" + messageStr, false, null);
        }
    }

    @Override
    protected BaseWsResponse service(String... strs) {

        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new AddrCheckParser()).invoke("OIP_Resource_Address_Check1");

        return response;
    }

    private class AddrChgAfterCheckAsync extends CommonBaseAsyTask {
        private TemplateData templateData;

        public AddrChgAfterCheckAsync(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The final text joins the status and flag outcomes; for example, status "0", flag "1"
            // and message "x" give "请求成功--修改异常:x".
            String flagStr;
            if ("0".equalsIgnoreCase((String) resultResponse.getHashMap().get("flag"))) {
                flagStr = "修改完成";
            } else {
                flagStr = "修改异常";
            }
            String ResultCodeStr;
            if ("0".equalsIgnoreCase((String) resultResponse.getHashMap().get("status"))) {
                ResultCodeStr = "请求成功";
            } else {
                ResultCodeStr = "请求失败";
            }

            String messageStr = (String) resultResponse.getHashMap().get("message");
            if (!StringHelper.isNotEmpty(messageStr)) {
                messageStr = "";
            }
            DialogUtil.displayWarning(activity, "系统提示", ResultCodeStr + "--" + flagStr + ":" + messageStr, false, null);
        }

        @Override
        protected BaseWsResponse service(String... strs) {

            // AddrChgParser fills the status, message and flag keys that showView reads.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new AddrChgParser()).invoke("DYS_chgAddr");

            return response;
        }
    }
}
