/*
 * Sends an ITMS device-release request and shows its outcome. searchData sends the user info type,
 * user info and area code to predealInterfaceBO.itmsRelease through WsCaller, with
 * ItmsReleaseParser building the resultMap. handleResult checks the fault code, the 200 OK status
 * and the RstCode. It then closes the dialog and either backfills the current release detail
 * table, if present, or opens ItmsReleaseInf; failures show a warning.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.ItmsReleaseInf;
import com.dradatro.business.complex.itms.vo.ItmsReleaseVO;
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
 * ITMS解绑
 *
 */
public class ItmsReleaseService implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {

        // Only these three fields are sent; unlike the bind request, there is no DevSN or
        // BindType.
        TemplateData templateData = new TemplateData();
        templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
        templateData.putString("UserInfo", paramsMap.get("UserInfo"));
        templateData.putString("areaCode", paramsMap.get("areaCode"));


        BaseWsResponse resultResponse = new WsCaller<>(templateData,
                paramsMap.get("loginName"), new ItmsReleaseParser()).invoke("predealInterfaceBO.itmsRelease");

        return resultResponse;
    }

    @Override
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
            // This relies on ItmsReleaseParser having put resultMap, with a status string inside,
            // when the service element closed.
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                ItmsReleaseVO resultVo = (ItmsReleaseVO) resultMap.get("resultVo");
                // Only an empty RstCode counts as failure; a null RstCode from a reply without
                // that element still passes.
                if (resultVo != null && !"".equals(resultVo.getRstCode())) {

                    alterDialog.dismiss();
                    // The container exists only when the current activity already shows the
                    // release detail table; otherwise findViewById returns null and a new
                    // ItmsReleaseInf screen receives the VO as an extra.
                    TableLayout container = (TableLayout) context.findViewById(R.id.itmsitmsRelease$detail_tl_container);
                    if (container != null) {//表示在当前界面回填
                        FormsUtils.BackfillForms(resultVo, container);
                    } else {//表示在新建界面回填
                        Intent intent = new Intent(context, ItmsReleaseInf.class);
                        intent.putExtra("resultVo", resultVo);
                        context.startActivity(intent);
                    }
                } else {
                    // The dialog stays open on this path, while a non-200 status dismisses it
                    // first.
                    DialogUtil.displayWarning(context, "系统信息", "用户设备解绑操作失败", false, null);
                }
            } else {
                alterDialog.dismiss();
                DialogUtil.displayWarning(context, "系统信息", "用户设备解绑操作失败,请重新操作！", false, null);
            }
        } else {
            // A call fault shows the same retry text without closing the dialog.
            DialogUtil.displayWarning(context, "系统信息", "用户设备解绑操作失败,请重新操作！", false, null);
        }
    }
}
