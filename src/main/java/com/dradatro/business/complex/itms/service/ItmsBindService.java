/*
 * Sends an ITMS device-bind request and shows its outcome. searchData copies the bind fields from
 * the caller's parameter map into a TemplateData and invokes the predealInterfaceBO.itmsBind web
 * service through WsCaller, with ItmsBindParser turning the reply into a resultMap. handleResult
 * then reads that map on the UI side. On success it closes the dialog and either backfills the
 * current screen's detail table or opens ItmsBindInf with the result; otherwise it shows a
 * warning.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.ItmsBindInf;
import com.dradatro.business.complex.itms.vo.ItmsBindVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ITMS绑定
 *
 */
public class ItmsBindService implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {

        // Each value is read from paramsMap under the same key it is sent as, so a missing key
        // yields null from the map.
        TemplateData templateData = new TemplateData();
        templateData.putString("BindType", paramsMap.get("BindType"));
        templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
        templateData.putString("UserInfo", paramsMap.get("UserInfo"));
        templateData.putString("DevSN", paramsMap.get("DevSN"));
        templateData.putString("areaCode", paramsMap.get("areaCode"));


        // loginName is passed to WsCaller with the template, and the operation string selects the
        // backend method that is called.
        BaseWsResponse resultResponse = new WsCaller<>(templateData,
                paramsMap.get("loginName"), new ItmsBindParser()).invoke("predealInterfaceBO.itmsBind");

        return resultResponse;
    }

    @Override
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        // A null or empty fault code means the call itself went through; only then is the parsed
        // resultMap read, and its status must equal 200 OK ignoring case.
        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            //接口返回状态信息
            if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                ItmsBindVO resultVo = (ItmsBindVO) resultMap.get("resultVo");
                // Only an empty RstCode is rejected, so a non-null VO whose RstCode is null still
                // counts as a result to display.
                if (resultVo != null && !"".equals(resultVo.getRstCode())) {
                    alterDialog.dismiss();
                    // The table is found only when the calling activity already hosts the bind
                    // detail layout; otherwise findViewById returns null, which selects the
                    // new-screen path.
                    TableLayout container = (TableLayout) context.findViewById(R.id.itmsItmsBind$detail_tl_container);
                    if (container != null) {//表示在当前界面回填
                        FormsUtils.BackfillForms(resultVo, container);
                    } else {//表示在新建界面回填
                        Intent intent = new Intent(context, ItmsBindInf.class);
                        // Passing the VO as an extra requires ItmsBindVO to be Serializable or
                        // Parcelable, the only object types putExtra accepts.
                        intent.putExtra("resultVo", resultVo);
                        context.startActivity(intent);
                    }
                } else {
                    // The dialog is not dismissed on this path, unlike the non-200 branch below.
                    DialogUtil.displayWarning(context, "系统信息", "用户设备绑定操作失败", false, null);
                }
            } else {
                alterDialog.dismiss();
                DialogUtil.displayWarning(context, "系统信息", "用户设备绑定操作失败,请重新操作！", false, null);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", context.getResources()
                    .getString(R.string.tip_cust_detail_fail_message), false, null);
        }
    }
}
