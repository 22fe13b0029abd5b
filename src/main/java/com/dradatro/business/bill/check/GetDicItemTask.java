/*
 * Fetches the fault-cause codes for a specialty on a background thread and returns them to
 * whichever of three screens started the task. Each constructor sets just one host screen and
 * leaves the other two null, and the callbacks test these fields to decide where output goes.
 * onPreExecute shows a loading dialog on the host, and doInBackground queries CodeExtensionService
 * with the session's login name. onPostExecute then closes the dialog and either delivers a
 * name-to-code map or shows a warning.
 */
package com.dradatro.business.bill.check;

import android.os.AsyncTask;

import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillDetail;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返回原因
 *
 */
public class GetDicItemTask extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * Host screens. The constructor that was used decides which one is non-null, and that decides
     * where dialogs and results appear.
     */
    private CheckListActivity checkListActivity;
    private String specialtyId;
    private OpenBillDetail billDetail = null;
    /**
     * Created in onPreExecute on the host screen and dismissed first in onPostExecute; both
     * callbacks run on the UI thread in that order.
     */
    private LoadingDialog loadingDialog = null;
    private CusfaultBillDetail cusfaultBillDetail = null;
    private String accessType;


    public GetDicItemTask(CheckListActivity checkListActivity, String specialtyId) {
        this.checkListActivity = checkListActivity;
        this.specialtyId = specialtyId;
    }

    public GetDicItemTask(CusfaultBillDetail cusfaultBillDetail, String specialtyId,String accessType) {
        this.specialtyId = specialtyId;
        this.accessType = accessType;
        this.cusfaultBillDetail = cusfaultBillDetail;
    }

    public GetDicItemTask(OpenBillDetail billDetail, String specialtyId,String accessType) {
        this.specialtyId = specialtyId;
        this.accessType = accessType;
        this.billDetail = billDetail;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(BaseWsResponse baseWsResponse) {
        loadingDialog.dismiss();
        // A call succeeds when the response is non-null and its fault code is null or empty.
        // Anything else falls to the generic call-failure warning at the end.
        if (baseWsResponse != null && (baseWsResponse.getFaultCode() == null || "".equals(baseWsResponse.getFaultCode()))) {
            // The payload sits under codeExtensionTaskMap and holds a status string plus the code
            // list under data_info.
            Map<String, Object> resultMap = (Map<String, Object>) baseWsResponse.getHashMap().get("codeExtensionTaskMap");
            String status = (String) resultMap.get("status");
            // The status must equal "200 OK", ignoring case. Any other status text is appended to
            // the failure warning below.
            if (status.equalsIgnoreCase("200 OK")) {
                List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap.get("data_info");

                // A null or empty list warns the check list screen if set, and also one of the two
                // bill screens.
                if (codeVoList == null || codeVoList.size() == 0) {
                    if (checkListActivity != null) {
                        DialogUtil.displayWarning(checkListActivity, "系统信息", "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！", false, null);
                    }
                    if(billDetail !=null){
                        DialogUtil.displayWarning(billDetail, "系统信息", "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！", false, null);
                    }else if(cusfaultBillDetail != null){
                        DialogUtil.displayWarning(cusfaultBillDetail, "系统信息", "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！", false, null);
                    }

                } else {
                    // Names become keys and codes become values, so a repeated name keeps the last
                    // code. For example, two entries named X with codes 1 then 2 leave X mapped to
                    // 2.
                    Map<String, String> faultCauseMap = new HashMap<String, String>();
                    for (CodeExtensionVO codeExtensionVO : codeVoList) {
                        faultCauseMap.put(codeExtensionVO.getName(), codeExtensionVO.getCode());
                    }
                    // The map goes to the check list screen when present, otherwise to the open
                    // bill screen's oneCheck.
                    if (checkListActivity != null) {
                        checkListActivity.setFauseMap(faultCauseMap);
                    } else if (billDetail != null) {
                        billDetail.oneCheck(faultCauseMap);
                    }
                }
            } else {
                // Falls back to cusfaultBillDetail when neither other host was set.
                if(billDetail !=null){
                    DialogUtil.displayWarn(billDetail, "数据获取失败："+status,null);
                }else if(checkListActivity!=null){
                    DialogUtil.displayWarn(checkListActivity, "数据获取失败："+status,null);
                }else{
                    DialogUtil.displayWarn(cusfaultBillDetail, "数据获取失败："+status,null);
                }
            }
        } else {
            if(billDetail !=null){
                DialogUtil.displayWarn(billDetail, "接口调用异常，获取数据失败。",null);
            }else if(checkListActivity!=null){
                DialogUtil.displayWarn(checkListActivity, "接口调用异常，获取数据失败。",null);
            }else{
                DialogUtil.displayWarn(cusfaultBillDetail, "接口调用异常，获取数据失败。",null);
            }

        }

    }

    @Override
    protected void onPreExecute() {
        // The dialog is attached to the open bill screen first, then the check list screen, then
        // the customer fault screen.
        if (billDetail == null) {
            if (checkListActivity != null) {
                loadingDialog = new LoadingDialog(checkListActivity);
            } else {
                loadingDialog = new LoadingDialog(cusfaultBillDetail);
            }
        } else {
            loadingDialog = new LoadingDialog(billDetail);
        }
        // Not cancelable, so the user cannot dismiss it before onPostExecute runs.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setLoadingName("数据读取中...");
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        CodeExtensionService codeExtensionService = new CodeExtensionService();
        // Queries the code extension type COMPLAINTCAUSE for the specialty under the logged-in
        // user's name, passing empty strings as the last two arguments.
        return codeExtensionService.queryCodeExtensionSence(Session.currUserVO.loginName, "COMPLAINTCAUSE", specialtyId, "", "");
    }

}
