/*
 * Checks a terminal's software version and upgrades it when it is not the standard one. The same
 * class serves both steps, and ifaceCode tells them apart. A version query first runs through
 * TerminalService.itmsDevversion. If the reply says the software is not standard, update() starts
 * a second instance whose ifaceCode names the upgrade interface. That instance's onPostExecute
 * then reports the upgrade result through its own "RstCode".
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.ne.service.TerminalService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

@SuppressLint("NewApi")
public class TerminalUpdate extends AsyncTask<String, Void, BaseWsResponse>{

    private Activity activity;
    private LoadingDialog proDialog;
    private String userInfoType;
    private String userInfo;
    private String areaCode;
    private String ifaceCode;
    
    public TerminalUpdate(Activity activity, String userInfoType, String userInfo, String areaCode){
        this.activity = activity;
        this.userInfoType = userInfoType;
        this.userInfo = userInfo;
        this.areaCode = areaCode;
        // Every new instance starts as a version query; only update() switches a fresh instance to
        // the upgrade interface.
        this.ifaceCode = "predealInterfaceBO.itmsDevversion";
    }
    
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        proDialog.dismiss();
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            // Needs both an empty fault code and a "status" of "200 OK" (case ignored) before
            // "dataMap" is read.
            if (String.valueOf(result.getHashMap().get("status")).equalsIgnoreCase("200 OK")) {
                Map<String, String> map = (Map<String, String>) result.getHashMap().get("dataMap");
                if (ifaceCode.equals("predealInterfaceBO.itmsDevversion")) {
                    // A missing "dataMap" leaves both values null, which leads to the "no
                    // information" warning instead of a NullPointerException.
                    String isStandard = map == null ? null : map.get("IsStandard");
                    String rstCode = map == null ? null : map.get("RstCode");
                    if (isStandard == null || rstCode == null) {
                        DialogUtil.displayWarn(activity, "接口未返回信息.", null);
                    } else {
                        if (rstCode.equals("0")) {// 本地软件版本查询成功
                            // "1" means already standard; any other IsStandard value starts the
                            // upgrade.
                            if (isStandard.equals("1")) {
                                DialogUtil.displaySucess(activity, "终端已为规范版本，无需升级", null);
                            } else {
                                update();
                            }
                        } else {
                            DialogUtil.displayError(activity, map.get("RstMsg"), null);
                        }
                    }
                } else {
                    if (map != null && "1006".equals(map.get("RstCode"))) {//升级成功
                        DialogUtil.displaySucess(activity, "终端升级成功", null);
                    } else {
                        String errInfo = map == null ? null : map.get("RstMsg");
                        DialogUtil.displayError(activity, "终端升级失败：" + errInfo, null);
                    }
                }
            } else {
                DialogUtil.displayError(activity, "接口异常。", null);
            }
        } else {
            DialogUtil.displayError(activity, "接口异常。", null);
        }
    }

    /**
     * Called from onPostExecute; the upgrade request runs as a new task off the main thread, and its
     * result goes to that task's onPostExecute.
     */
    public void update(){
        TerminalUpdate upgrade = new TerminalUpdate(activity, userInfoType, userInfo, areaCode);
        // Must be set before execute(), because doInBackground on the new task reads this field to
        // choose the interface.
        upgrade.ifaceCode="predealInterfaceBO.itmsSoftwareupgrade";
        upgrade.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each instance opens its own loading dialog, so the version check's dialog is closed
        // before the upgrade's dialog opens.
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统处理中...");
    }

    @Override
    protected BaseWsResponse doInBackground(String... arg0) {
        TerminalService service = new TerminalService();
        // Both steps go through the same service method, and only ifaceCode differs between them.
        return service.itmsDevversion(ifaceCode,userInfoType,userInfo,areaCode);
    }
}
