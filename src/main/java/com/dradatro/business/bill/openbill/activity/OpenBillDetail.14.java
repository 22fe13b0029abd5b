package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.dradatro.business.bill.openbill.service.ModifyLinkphoneService;
import com.dradatro.business.bill.openbill.service.TriggerOdmService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.HashMap;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements
    GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private LoadingDialog proDialog;
    public LoadingDialog waitDialog; // 等待Dialog
    public OpenBillDetailVO detailVO;
    private TextView tv_linkPhone;
    private String newLinkPhone;
    private String isTriggerOdm;
    TriggerOdmService triggerOdmService;
    InstallBillVO installBillVO;
    /**
     * Static, so these persist across instances and are shared by every triggerOdmAsyTask; callers
     * reset arriveCount and arriveInfo before starting a batch of related triggers.
     */
    public static boolean isSz = false;
    public static int arriveCount = 0;
    public static StringBuffer arriveInfo = new StringBuffer();

    /**
     * params[0] and params[1] are forwarded to the score call together with the install bill's
     * support bill id.
     */
    private class scoreBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BillScoreService billScoreService = new BillScoreService();
            BaseWsResponse result = billScoreService.score("PDA",
                Session.currUserVO.mobilePhone,
                Session.currUserVO.loginName, params[0], params[1],
                installBillVO.getSupportBillId());
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A non-empty fault code means the web-service call itself failed; otherwise success
            // depends on the "status" entry of "commonMap".
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评失败！",
                    false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, String> comMap =
                    (HashMap<String, String>) result.getHashMap().get("commonMap");
                String status = comMap.get("status");
                proDialog.dismiss();
                // The comparison ignores case, so "200 ok" also counts as success.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评成功！",
                        false, null);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评失败！",
                        false, null);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task replaces the shared proDialog, so a dialog shown by an earlier task that
            // is still running is no longer reachable through this field.
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

    }

    /**
     * params[0] and params[1] are forwarded to updateLinkphone; the bill id is taken from
     * detailVO.
     */
    private class modifyLinkphoneAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            ModifyLinkphoneService modifyLinkphoneService = new ModifyLinkphoneService();
            BaseWsResponse result = modifyLinkphoneService.updateLinkphone("PDA",
                Session.currUserVO.mobilePhone,
                Session.currUserVO.loginName, params[0], params[1],
                detailVO.getBillInfo().getBillId());
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话失败！",
                    false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, String> comMap =
                    (HashMap<String, String>) result.getHashMap().get("commonMap");
                String status = comMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话成功！",
                        false, null);
                    proDialog.dismiss();
                    // newLinkPhone is read only now, after the call returns, so it must hold the
                    // number passed in params before the task runs.
                    detailVO.getCustInfo().setLinkPhone(newLinkPhone);
                    tv_linkPhone.setText(newLinkPhone);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话失败！",
                        false, null);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

    }

    /**
     * 触发网管异步请求
     */
    private class triggerOdmAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

        boolean isRelated = false;
        String billId = null;
        boolean mainBill = true;
        String taskId = null, serviceNo = null, taskSn = null;
        String type = null;

        /**
         * The no-argument form leaves isRelated false, so the task triggers for the bill held in
         * detailVO.
         */
        public triggerOdmAsyTask() {
        }

        public triggerOdmAsyTask(String taskId, String taskSn, String serviceNo, boolean isRelated,
                String billId, boolean mainBill) {
            this.isRelated = isRelated;
            this.billId = billId;
            this.mainBill = mainBill;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.taskSn = taskSn;
        }

        public triggerOdmAsyTask(String taskId, String taskSn, String serviceNo, boolean isRelated,
                String billId, boolean mainBill, String type) {
            this.isRelated = isRelated;
            this.billId = billId;
            this.mainBill = mainBill;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.taskSn = taskSn;
            this.type = type;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            triggerOdmService = new TriggerOdmService();
            BaseWsResponse resultResponse;

            if (isRelated) {// 关联单
                // Related bills send an empty string rather than null for a missing task serial;
                // the non-related path passes the detail's value unchanged.
                if (taskSn == null) {
                    taskSn = "";
                }

                resultResponse = triggerOdmService.triggerOdm("PDA", "1",
                    Session.currUserVO.loginName, this.taskId, this.taskSn, this.serviceNo,
                    Session.currUserVO.nativeNetId);

            } else {

                resultResponse = triggerOdmService.triggerOdm("PDA", "1",
                    Session.currUserVO.loginName, detailVO.getTask().getTaskId(), detailVO
                        .getTask().getTaskSn(), detailVO.getBillInfo().getServiceNo(),
                    Session.currUserVO.nativeNetId);

            }

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();
            if (isRelated) {
                // Every related-bill task decrements the shared counter here, whatever its
                // outcome, so the count must equal the number of related tasks started before the
                // first one finishes.
                arriveCount--;
            }

            // A null response is treated the same as a fault code: the trigger counts as failed.
            if (resultResponse != null
                    && (resultResponse.getFaultCode() == null || ""
                        .equals(resultResponse.getFaultCode()))) {
                try {
                    // Status is read from the map kept on the triggerOdmService field, not from
                    // resultResponse, and that field is replaced by each task's doInBackground.
                    String status = (String) triggerOdmService.getMap().get("status");

                    if (status.equalsIgnoreCase("200 OK")) {

                        if (isRelated) {
                            if (mainBill) {
                                arriveInfo.append("工单:").append(serviceNo).append("\n触发网管成功\n");
                            } else {
                                arriveInfo.append("子单:").append(serviceNo).append("\n触发网管成功\n");
                            }
                            // Only the last related task to finish shows the summary; earlier ones
                            // only append their line to arriveInfo.
                            if (arriveCount <= 0) {
                                waitDialog.dismiss();//移除waitDialog
                                // Failure is detected by text: any entry containing 失败 shows the
                                // whole accumulated log instead of the success prompt.
                                if (arriveInfo.indexOf("失败") == -1) {
                                    // With type "relatedNeed", a clean run continues into
                                    // relatedNeedCallIface rather than showing a prompt.
                                    if (type != null && type.equals("relatedNeed")) {
                                        relatedNeedCallIface();
                                    } else {
                                        //提示成功
                                        DialogUtil.displayWarn(OpenBillDetail.this, "触发网管成功",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    changePage();
                                                }
                                            });
                                    }
                                } else {
                                    waitDialog.dismiss();//移除waitDialog
                                    DialogUtil.displayWarn(OpenBillDetail.this, arriveInfo.toString(), null);
                                }
                            }

                        } else {

                            if (isSz) {
                                waitDialog.dismiss();
                                DialogUtil.displaySucess(OpenBillDetail.this, "触发网管成功！",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            changePage();
                                        }
                                    });
                            } else {
                                DialogUtil.displaySucess(OpenBillDetail.this, "触发网管成功！", null);
                            }
                            // Marks this bill as triggered and returns result code 201 to the
                            // calling activity.
                            isTriggerOdm = "D";
                            Intent intent = new Intent();
                            setResult(201, intent);
                        }

                    } else {
                        waitDialog.dismiss();
                        DialogUtil.displayError(OpenBillDetail.this, "触发网管失败：" + status, null);
                    }
                } catch (Exception e) {
                    waitDialog.dismiss();
                    DialogUtil.displayError(OpenBillDetail.this, "系统处理过程中发生异常！", null);
                }
            } else {
                if (isSz) {
                    waitDialog.dismiss();
                }
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "触发网管失败！", false,
                    null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            // In isSz mode the loading dialog is created but never shown, so the dismiss in
            // onPostExecute does nothing; waitDialog is the visible indicator there instead.
            if (!isSz) {
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

    }

}
