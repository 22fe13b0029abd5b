/*
 * Sends an on-site arrival report for one task in the background and passes the outcome back to
 * the screen that started it. The four constructors choose a mode: plain, isSz, related (isRelated
 * with mainBill), or isInJump from Camera2. The mode decides which type the context is cast to and
 * how the result is shown. In related mode, tasks share the static arriveCount counter and
 * arriveInfo buffer on OpenBillDetail. Each task decrements the counter and appends its own line,
 * and a task that finds the counter at zero or below reports for all of them. onPreExecute creates
 * the LoadingDialog, and onPostExecute dismisses it before anything else.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.openbill.service.OpenArriveClockService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.common.utils.Camera2;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/***************************************************************************
 * 上门报到操作
 ***************************************************************************/
public class ArriveClockAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse> {

    private LoadingDialog    proDialog;
    /**
     * In related mode, several tasks report together through the static fields of OpenBillDetail,
     * so the context must be an OpenBillDetail.
     */
    boolean                  isRelated  = false;
    /**
     * In related mode, decides whether the line in the summary is labelled as the main bill or as
     * a child bill. It defaults to the main bill.
     */
    boolean                  mainBill   = true;
    /**
     * isSz mode needs an OpenBillDetail context. Its waitDialog is closed on every outcome, and on
     * success confirming the dialog calls changePage.
     */
    boolean                  isSz       = false;
    /**
     * isInJump mode needs a Camera2 context and reports back through arriveSuccess and
     * jumpComplete.
     */
    boolean                  isInJump   = false;
    Context                  context;
    String                   billId;
    String                   serviceNo;
    String                   taskId;
    String                   taskSn;
    String                   latitude;
    String                   longitude;
    ArrayList<InstallBillVO> childList;

    /**
     * Plain mode: every flag keeps its default, so results are shown as simple dialogs on any
     * Context.
     */
    public ArriveClockAsyncTask(Context context, String taskId, String taskSn, String serviceNo, String latitude, String longitude) {
        this.context = context;
        this.taskId = taskId;
        this.taskSn = taskSn;
        this.serviceNo = serviceNo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * When isSz is true, the context must be an OpenBillDetail, because onPostExecute casts it to
     * that type.
     */
    public ArriveClockAsyncTask(Context context, String taskId, String taskSn, String serviceNo, boolean isSz, String latitude, String longitude) {
        this.context = context;
        this.taskId = taskId;
        this.taskSn = taskSn;
        this.serviceNo = serviceNo;
        this.isSz = isSz;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Related-mode constructor. For only the last task to show the summary,
     * OpenBillDetail.arriveCount must equal the number of related tasks started.
     */
    public ArriveClockAsyncTask(Context context, String taskId, String taskSn, String serviceNo, boolean isRelated, String billId,
                                boolean mainBill, String latitude, String longitude) {
        this.context = context;
        this.taskId = taskId;
        this.taskSn = taskSn;
        this.serviceNo = serviceNo;
        this.isRelated = isRelated;
        this.billId = billId;
        this.mainBill = mainBill;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The context is typed as Camera2, so the casts made later in isInJump mode hold.
     */
    public ArriveClockAsyncTask(Camera2 context, String taskId, String taskSn, String serviceNo, String latitude, String longitude,
                                boolean isInJump) {
        this.context = context;
        this.taskId = taskId;
        this.taskSn = taskSn;
        this.serviceNo = serviceNo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isInJump = isInJump;

    }

    /**
     * 异步实现
     */
    @Override
    protected BaseWsResponse doInBackground(Bundle... params) {
        BaseWsResponse result = null;
        OpenArriveClockService arriveClockObject = new OpenArriveClockService();

        // isSz and isInJump send the arrive type "ARRIVE"; plain and related modes send an empty
        // string.
        String arriveType = (isSz || isInJump) ? "ARRIVE" : "";
        result = arriveClockObject.openArriveClockInterface(taskId, taskSn, serviceNo, latitude, longitude, arriveType);

        return result;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // onPreExecute creates proDialog in every mode, so this call has a dialog to dismiss even
        // in modes where it was never shown.
        proDialog.dismiss();
        if (isRelated) {
            // The counter is decremented before the result is checked, so every related task
            // counts as finished whatever its outcome. Example: with arriveCount at 3, the third
            // task to finish sees 0 and reports for all three.
            OpenBillDetail.arriveCount--;
        }
        // A response counts as delivered only if it is non-null and its fault code is null or
        // empty. Any other response goes to the final else branch.
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {

            try {
                // If commonMap or its status is missing, these lines throw, and control passes to
                // the catch block.
                HashMap hashMap = (HashMap) result.getHashMap().get("commonMap");
                String returnState = (String) hashMap.get("status");
                // Success means the status text "200 OK", compared without regard to case.
                if (returnState.equalsIgnoreCase("200 OK")) {

                    if (isRelated) {
                        if (mainBill) {
                            OpenBillDetail.arriveInfo.append("工单:").append(serviceNo).append("\n报钟成功\n");
                        } else {
                            OpenBillDetail.arriveInfo.append("子单:").append(serviceNo).append("\n报钟成功\n");
                        }
                        // 所有关联工单都已返回后再处理结果
                        if (OpenBillDetail.arriveCount <= 0) {
                            OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                            // A "失败" anywhere in the shared buffer means at least one related task
                            // failed. Only when none failed does the flow status move to ARRIVE;
                            // otherwise the collected lines are shown.
                            if (OpenBillDetail.arriveInfo.indexOf("失败") == -1) {
                                openBillDetail.callDisFlowStatus("ARRIVE");
                            } else {
                                openBillDetail.waitDialog.dismiss();
                                DialogUtil.displaySucess(context, OpenBillDetail.arriveInfo.toString(), null);
                            }
                        }
                    } else {
                        if (isInJump) {
                            Camera2 camera2 = (Camera2) context;
                            // The flag is set before jumpComplete runs, so the success outcome is
                            // already recorded when that method is called.
                            camera2.arriveSuccess = true;
                            camera2.jumpComplete();
                        } else if (isSz) {
                            final OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                            openBillDetail.waitDialog.dismiss();
                            DialogUtil.displayWarning(context, "系统信息", "上门报钟成功！", false, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // changePage runs only after the user confirms the success
                                    // dialog.
                                    openBillDetail.changePage();
                                }
                            });
                        } else {
                            DialogUtil.displayWarning(context, "系统信息", "上门报钟成功！", false, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                } else {
                    if (isRelated) {
                        if (mainBill) {
                            OpenBillDetail.arriveInfo.append("工单:").append(serviceNo).append("报钟失败,\n");
                        } else {
                            OpenBillDetail.arriveInfo.append("子工单:").append(serviceNo).append("报钟失败,\n");
                        }
                        // As on success, only a task that finds the counter at zero or below
                        // closes the wait dialog and shows the collected lines.
                        if (OpenBillDetail.arriveCount <= 0) {
                            OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                            openBillDetail.waitDialog.dismiss();
                            DialogUtil.displayWarn(context, OpenBillDetail.arriveInfo.toString(), null);
                        }
                    } else {
                        if (isInJump) {
                            Camera2 camera2 = (Camera2) context;
                            camera2.arriveSuccess = false;
                            // Camera2 goes on through jumpComplete only after the user closes the
                            // error dialog.
                            DialogUtil.displayError(camera2, "报钟失败！", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    ((Camera2) context).jumpComplete();
                                }
                            });
                        } else if (isSz) {
                            OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                            openBillDetail.waitDialog.dismiss();
                            // isSz mode adds the returned status text to the failure message.
                            DialogUtil.displayWarning(context, "系统信息", "上门报钟失败！" + returnState, false, null);
                        } else {
                            DialogUtil.displayWarning(context, "系统信息", "上门报钟失败！", false, null);
                        }
                    }
                }
            } catch (Exception e) {
                // In related mode an exception adds a failure entry to arriveInfo and closes the
                // wait dialog at once. The counter is not waited on.
                if (isRelated) {
                    OpenBillDetail.arriveInfo.append("工单:").append(serviceNo).append("\n报钟失败\n");
                    OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                    openBillDetail.waitDialog.dismiss();
                    DialogUtil.displayError(context, "系统处理过程中发生异常！", null);
                } else {
                    if (isInJump) {
                        Camera2 camera2 = (Camera2) context;
                        camera2.arriveSuccess = false;
                        DialogUtil.displayError(context, "系统处理过程中发生异常！", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ((Camera2) context).jumpComplete();
                            }
                        });
                    } else if (isSz) {
                        OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                        openBillDetail.waitDialog.dismiss();
                        DialogUtil.displayError(context, "系统处理过程中发生异常！", null);
                    } else {
                        DialogUtil.displayWarning(context, "系统信息", "上门报钟失败！", false, null);
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // isInJump is checked first, so a Camera2 context never reaches the OpenBillDetail
            // casts below.
            if (isInJump) {
                Camera2 camera2 = (Camera2) context;
                camera2.arriveSuccess = false;
                DialogUtil.displayError(camera2, "报钟失败！", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((Camera2) context).jumpComplete();
                    }
                });
            } else {
                // In isSz mode the OpenBillDetail wait dialog is closed here before the failure
                // message is shown.
                if (isSz) {
                    OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                    openBillDetail.waitDialog.dismiss();
                }
                // A null result or a fault code adds a failure entry. When this is the last
                // related task, the wait dialog is closed and the summary is shown.
                if (isRelated) {
                    OpenBillDetail.arriveInfo.append("工单:").append(serviceNo).append("\n报钟失败\n");
                    if (OpenBillDetail.arriveCount <= 0) {
                        OpenBillDetail openBillDetail = ((OpenBillDetail) context);
                        openBillDetail.waitDialog.dismiss();
                        DialogUtil.displayWarn(context, OpenBillDetail.arriveInfo.toString(), null);
                    }
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "报钟失败", false, null);
                }
            }
        }

    }

    /**
     * 异步加载
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created in every mode because onPostExecute always dismisses it.
        proDialog = new LoadingDialog(context);
        // isSz and isInJump show no loading dialog. isSz relies on the waitDialog of
        // OpenBillDetail instead.
        if (isSz || isInJump) {
            // 这两种情况不显示加载框
        } else {
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }
    }
}
