/*
 * Queries broadband history records through a web service and shows them as list rows. searchData
 * copies four query values from the caller's map into a TemplateData and invokes
 * predealInterfaceBO.queryRadiusGetUDQService as the given loginName, with an AsdlHisInfParser
 * building the response. handleResult then reads the response's "resultMap" entry. On a fault, a
 * status other than "200 OK" or an empty list, it shows a warning and leaves the dialog open.
 * Otherwise it dismisses the dialog and either refills the current AdslHisInf screen in place or
 * starts that activity with the list.
 */
package com.dradatro.business.complex.adsl.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SimpleAdapter;

import com.dradatro.business.complex.adsl.activity.AdslHisInf;
import com.dradatro.business.complex.adsl.vo.AsdlHisInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *宽带历史信息
 */
public class AsdlHisService implements IAlterDialogBaseBo {
    /**
     * 查询宽带历史信息，调用接口 predealInterfaceBO.queryRadiusGetUDQService
     * @param paramsMap 查询参数（userId、startTime、endTime、specialtyId、loginName）
     * @return 接口返回结果
     * @throws BaseException
     */
    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException{
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", paramsMap.get("userId"));
        templateData.putString("startTime", paramsMap.get("startTime"));
        templateData.putString("endTime", paramsMap.get("endTime"));
        templateData.putString("specialtyId", paramsMap.get("specialtyId"));
        // loginName is not part of the request data; it goes to WsCaller separately as the calling
        // user.
        BaseWsResponse resultResponse = new WsCaller(templateData,
                paramsMap.get("loginName"), new AsdlHisInfParser()).invoke("predealInterfaceBO.queryRadiusGetUDQService");
        return resultResponse;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        // Any non-null, non-empty fault code counts as failure; on this path and on every other
        // warning path below, the dialog is not dismissed.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            DialogUtil.displayWarning(
                    context, "系统信息", "获取宽带历史信息失败,请重新操作！",false, null);
        } else {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            // The status text is matched ignoring case, so "200 ok" also passes; any other status
            // falls through to the failure warning at the end.
            if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                ArrayList<AsdlHisInfVO> infList = (ArrayList<AsdlHisInfVO>) resultMap.get("resultList");
                // A null list and an empty list both lead to the "nothing found" warning.
                if (infList != null && infList.size() > 0) {
                    // The dialog is dismissed only once there are rows to show.
                    alterDialog.dismiss();
                    AdslHisInf mContext = null;
                    SimpleAdapter listItemAdapter = null;
                    try {
                        // When the context is not an AdslHisInf, the cast throws, mContext becomes
                        // null and the else branch starts a new AdslHisInf; a null adapter takes
                        // that branch too.
                        mContext = (AdslHisInf)context;
                        listItemAdapter = mContext.getListItemAdapter();
                    } catch (Exception e) {
                        mContext = null;
                    }
                    if (mContext != null && listItemAdapter != null) {
                        // The activity's list is cleared and refilled in place so rows from an
                        // earlier query do not remain, and the adapter is then notified.
                        List<Map<String, Object>> adslInfList = mContext.getResultList();
                        if (!adslInfList.isEmpty()) {
                            adslInfList.clear();
                        }
                        for (AsdlHisInfVO vo : infList) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("starttime", vo.getStarttime());
                            map.put("stoptime", vo.getStoptime());
                            // Units are appended to the raw values with no conversion, e.g. a
                            // timelen of 35 becomes "35分" and an outoctets of 12 becomes "12M".
                            map.put("timelen", vo.getTimelen() + "分");
                            map.put("outoctets", vo.getOutoctets() + "M");
                            map.put("inoctets", vo.getInoctets() + "M");
                            map.put("nasip",vo.getNasip());
                            map.put("frameip",vo.getFrameip());
                            map.put("downreasonName",vo.getDownreasonName());
                            map.put("bindattr",vo.getBindattr());
                            map.put("mack",vo.getMack());

                            adslInfList.add(map);
                        }
                        listItemAdapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(context,
                                AdslHisInf.class);
                        // The ArrayList goes through the Serializable putExtra overload, so its
                        // elements must be serializable for the intent to be delivered.
                        intent.putExtra("infList", infList);
                        context.startActivity(intent);
                    }
                } else {
                    DialogUtil.displayWarning(
                            context, "系统信息", "没查询到相关宽带历史信息",false, null);
                }
            } else {
                DialogUtil.displayWarning(
                        context, "系统信息", "获取宽带历史信息失败,请重新操作！",false, null);
            }
        }
    }


}
