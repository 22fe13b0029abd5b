/*
 * Fetches the current user's duty-grid codes from a web service and then hands the user over to an
 * external sales-help app. onCreate fills a TemplateData from Session.currUserVO and wraps it in a
 * WsCaller with the grid parser. It invokes "othersCollect_getDutyGrid" on a background AsyncTask.
 * onPostExecute then runs on the UI thread. With status "0", it builds a bundle of login details,
 * the grid list and phone numbers, starts the external activity, registers a TOUCH action and
 * finishes. Any other status shows a toast and finishes.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.tools.service.ToolsOthersCollectGetDutyGridParser;
import com.dradatro.tools.vo.ToolsQueryQyAndWgInfoVO;
import com.dradatro.utils.CommonUtils;

import java.util.List;

public class ToolsOneKeySearchActivity extends BaseActivity {
    /**
     * Holds the default until onCreate replaces it with the code converted from the user's native
     * net id; that code is sent as AREACODE.
     */
    private String currentAreacode = "571";//当前区域编码
    /**
     * Accumulates grid codes across the response handling; it is later sent as "grid_list".
     */
    private StringBuffer gridStr = new StringBuffer();

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        currentAreacode = CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId);

        TemplateData templateData = new TemplateData();
        templateData.putString("USERID", Session.currUserVO.userId);
        templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
        templateData.putString("AREACODE", currentAreacode);
        templateData.putString("QUERYTYPE", "OneKeySearch");

        final WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                new ToolsOthersCollectGetDutyGridParser());//获取网格资源信息
        new AsyncTask<Void, Void, BaseWsResponse>() {
            @Override
            protected BaseWsResponse doInBackground(Void... params) {
                return caller.invoke("othersCollect_getDutyGrid");
            }

            @Override
            protected void onPostExecute(BaseWsResponse response) {
                // Status is compared as the string "0"; a missing or different value takes the
                // failure branch below.
                Object status = response.getHashMap().get("status");
                if ("0".equals(status)) {
                    String wgbms = "";
                    if (response.getHashMap().get("wgbms") != null) {
                        wgbms = response.getHashMap().get("wgbms").toString();
                    }

                    // A non-empty "wgbms" value is used as-is. Otherwise, codes are joined from
                    // the VO list with a trailing comma each; for example, grids A and B give
                    // "A,B,".
                    if (!TextUtils.isEmpty(wgbms)) {
                        gridStr.append(wgbms);
                    }
                    else {
                        List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList = (List<ToolsQueryQyAndWgInfoVO>) response.getHashMap().get(
                                "toolsQueryQyAndWgInfoVOList");

                        if (toolsQueryQyAndWgInfoVOList != null && toolsQueryQyAndWgInfoVOList.size() > 0) {
                            for (ToolsQueryQyAndWgInfoVO vo : toolsQueryQyAndWgInfoVOList) {
                                if (!TextUtils.isEmpty(vo.getWgbm())) {
                                    gridStr.append(vo.getWgbm() + ",");
                                }
                            }
                        }
                    }

                    // An empty grid list only triggers a warning toast; the launch still goes
                    // ahead with an empty "grid_list".
                    if (TextUtils.isEmpty(gridStr.toString())) {
                        Toast.makeText(ToolsOneKeySearchActivity.this, "获取责任网格为空", Toast.LENGTH_SHORT).show();
                    }

                    // The target is an explicit component in another package. If that app is
                    // missing, startActivity throws and the catch shows a dialog instead, and this
                    // activity stays open.
                    try {
                        //调用iSale
                        ComponentName toActivity = new ComponentName("com.zjhcsoft.android.sale_help",
                                "com.zjhcsoft.android.sale_help.AzwActivity");

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_name", Session.currUserVO.loginName);
                        bundle.putString("password", Session.currUserVO.password);
                        bundle.putString("nativeNetName", CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
                        // "person" is added only when present in the response, whereas "tel_2"
                        // falls back to an empty string.
                        if (response.getHashMap().get("person") != null) {
                            bundle.putString("person", response.getHashMap().get("person").toString());
                        }

                        if (gridStr != null) {
                            bundle.putString("grid_list", gridStr.toString());
                        }
                        else {
                            bundle.putString("grid_list", "");
                        }

                        bundle.putString("tel_1", Session.currUserVO.mobilePhone);

                        if (response.getHashMap().get("officePhone") != null) {
                            if (response.getHashMap().get("officePhone") != null) {
                                bundle.putString("tel_2", response.getHashMap().get("officePhone").toString());
                            }
                        }
                        else {
                            bundle.putString("tel_2", "");
                        }

                        bundle.putString("login_type", "2");

                        intent.putExtras(bundle);
                        intent.setComponent(toActivity);
                        intent.setAction("android.intent.action.VIEW");

                        startActivity(intent);

                        // Logged only after startActivity has returned without throwing.
                        new CommonActionRegisterAsyTask().execute(new String[] { "", "TOUCH",
                                "IDM_PDA_ANDROID_ONEKEYSEARCH", "" });


                        // Closes this screen after the hand-off, so back navigation does not
                        // return to it.
                        ToolsOneKeySearchActivity.this.finish();

                    }
                    catch (Exception e) {
                        CommonUtils.showDialog(ToolsOneKeySearchActivity.this, "isale", "系统提示", "没有找到一键搜索应用程序：销售助手，请检查是否已装!");
                    }
                }
                else {
                    // The message is cast to String; a null or empty message is replaced by a
                    // fixed failure text before the toast is shown.
                    String message = (String) response.getHashMap().get("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "获取责任网格信息失败！";
                    }

                    Toast.makeText(ToolsOneKeySearchActivity.this, message, Toast.LENGTH_LONG).show();
                    ToolsOneKeySearchActivity.this.finish();
                }
            }
        }.execute();
    }
}
