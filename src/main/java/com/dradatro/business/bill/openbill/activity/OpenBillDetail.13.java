package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.cusfaultbill.service.OpenRequestService;
import com.dradatro.business.bill.cusfaultbill.vo.OpenRequestArgVO;
import com.dradatro.business.bill.openbill.service.AcceptBillService;
import com.dradatro.business.bill.openbill.service.FeedbackService;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenAcceptBillArgsVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    public static boolean isSz = false;  // 属地标记(为 true 时接单成功后转工单甩单)
    /**
     * Static, so the count and the gathered text are shared by every instance of this activity and
     * outlive any single batch of related accepts.
     */
    public static int arriveCount = 0; // 关联多个工单接单时尚未返回的数量
    public static StringBuffer arriveInfo = new StringBuffer(); // 关联多个工单的接单结果,统一在弹出框显示

    public OpenBillDetailVO detailVO;
    String selectResult;
    private String specialtyId;
    private SelectArgsVO vo;
    String workType;
    Map<String, String> reqHandCauseArray;
    Map<String, String> requestCauseArray;
    FeedbackService feedbackService;
    private Map<String, String> sub_isOK;
    public LoadingDialog waitDialog;

    ArrayList<PhotoInfoVO> photoInfoList;
    private Map<String, Integer> picId2Index;

    private LoadingDialog proDialog;

    private class QueryPhotoList extends AsyncTask<String, Void, BaseWsResponse> {
        private boolean isRevert;

        public QueryPhotoList(boolean isRevert) {
            this.isRevert = isRevert;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            try {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) result.getHashMap().get(
                        "photoInfoListMap");
                // 附件类型集合
                if (resultAttachTypeMap != null && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                    photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                    if (photoInfoList == null) {
                        // A missing list becomes empty, so revertBill and detailTakePhoto always
                        // get a non-null list on success.
                        photoInfoList = new ArrayList<PhotoInfoVO>();
                    }
                    picId2Index.clear();
                    if (photoInfoList != null && photoInfoList.size() > 0) {
                        PhotoInfoVO vo;
                        // 拼photoTypeCode => index
                        for (int i = 0; i < photoInfoList.size(); i++) {
                            vo = photoInfoList.get(i);
                            // Maps each photo type code to its position in photoInfoList. A
                            // repeated code keeps the last position.
                            picId2Index.put(vo.getPhotoTypeCode(), i);
                        }
                        // 从数据库中取图片
                        getPicFromDb();
                    }
                    // The constructor flag picks the step that follows a successful load: revert
                    // the bill or take a photo.
                    if (isRevert) {
                        revertBill();
                    }
                    else {
                        detailTakePhoto();
                    }
                }
                else {
                    if (isRevert) {
                        DialogUtil.displayWarn(OpenBillDetail.this, "获取数据失败,请重试！", null);
                    }
                    else {
                        // On failure outside the revert path the list is reset to null and no
                        // further step runs, so later photo handling finds no list.
                        photoInfoList = null;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            preExecute();
        }

        @Override
        protected BaseWsResponse doInBackground(String... args) {
            WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
            String specialtyId = detailVO.getBillInfo().getSpecialtyId();
            String workType = detailVO.getBillInfo().getWorkType();
            // 获取属地已搭建工单专业及工单类型
            if (isSz) {
                // Under isSz, an already built InstallBillVO supplies the specialty and work type
                // for the attach type query instead of the bill's own. These locals shadow the
                // fields of the same names, which stay unchanged.
                Object obj = haveBuildBill();
                if (obj != null && obj instanceof InstallBillVO){
                    InstallBillVO vo = (InstallBillVO) obj;
                    specialtyId =vo.getSpecialtyId();
                    workType = vo.getWorkType();
                }
            }
            BaseWsResponse attachTypeResult = attachTypeService.getAttachType(specialtyId, workType);
            return attachTypeResult;
        }

    }

    // get request cause
    private class RequestCauseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Context context;

        public RequestCauseAsyTask(Context c) {
            this.context = c;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();

            // Both dictionaries are fetched in one background run and returned together, each
            // under its own code, in a single response.
            BaseWsResponse result_book = dictionItemObject.dictionaryInterface("IDD_OPEN_BOOK_REASON", "");

            BaseWsResponse result_suspend = dictionItemObject.dictionaryInterface("IDD_OPEN_SUSPEND_REASON", "");
            response.getHashMap().put("IDD_OPEN_BOOK_REASON", result_book);
            response.getHashMap().put("IDD_OPEN_SUSPEND_REASON", result_suspend);
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();
            BaseWsResponse result_book = (BaseWsResponse) (resultResponse.getHashMap().get("IDD_OPEN_BOOK_REASON"));
            BaseWsResponse result_suspend = (BaseWsResponse) (resultResponse.getHashMap().get("IDD_OPEN_SUSPEND_REASON"));

            // Only the first fault is reported, with the booking reasons checked before the
            // suspend reasons.
            if (result_book.getFaultCode() != null && !"".equals(result_book.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取预约原因失败", false, null);
            } else if (result_suspend.getFaultCode() != null && !"".equals(result_suspend.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取挂起原因失败", false, null);
            } else {
                HashMap<String, Object> result_bookMap = (HashMap<String, Object>) result_book.getHashMap().get(
                        "DictionaryMap");
                HashMap<String, Object> map = (HashMap<String, Object>) result_suspend.getHashMap().get("DictionaryMap");

                String result_bookstatus = (String) result_bookMap.get("status");
                // The suspend map may be absent. Its status and list then stay null, and the null
                // status fails the check further down.
                String result_suspendstatus = map == null ? null : (String) map.get("status");
                List<DictionaryItemVO> result_bookList = (List<DictionaryItemVO>) result_bookMap.get("dictionaryItemList");

                List<DictionaryItemVO> result_suspendList = map == null ? null : (List<DictionaryItemVO>) map
                        .get("dictionaryItemList");

                requestCauseArray = new HashMap<String, String>();
                reqHandCauseArray = new HashMap<String, String>();

                // Both cause maps are filled only when both lists are present; otherwise they stay
                // empty.
                if (result_bookList != null && result_suspendList != null) {
                    for (int i = 0; i < result_bookList.size(); i++) {
                        String key = result_bookList.get(i).getItemName();
                        // The item name serves as both key and value, so items with equal names
                        // collapse into one entry.
                        String value = result_bookList.get(i).getItemName();
                        requestCauseArray.put(key, value);
                    }

                    for (int i = 0; i < result_suspendList.size(); i++) {
                        String key = result_suspendList.get(i).getItemName();
                        String value = result_suspendList.get(i).getItemName();
                        reqHandCauseArray.put(key, value);
                    }
                }

                // The dialog opens only if both dictionary calls report "200 OK". Putting the
                // constant first lets a null suspend status simply fail the check.
                if (result_bookstatus.equalsIgnoreCase("200 OK") && "200 OK".equalsIgnoreCase(result_suspendstatus)) {
                    showRequestDialog();
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "获取预约原因或挂起原因失败", false, null);
                }

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

    }

    // 请求处理executor
    private class RequestsAsyTask extends AsyncTask<OpenRequestArgVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(OpenRequestArgVO... args) {
            OpenRequestService service = new OpenRequestService();
            BaseWsResponse result = service.requestOperate(StringUtils.trimToEmpty(args[0].loginName),
                    StringUtils.trimToEmpty(args[0].taskId), StringUtils.trimToEmpty(args[0].taskSn),
                    StringUtils.trimToEmpty(args[0].serviceNo), StringUtils.trimToEmpty(args[0].nativeNetId),
                    StringUtils.trimToEmpty(args[0].requestType), StringUtils.trimToEmpty(args[0].requestInfo),
                    StringUtils.trimToEmpty(args[0].reqStartTime), StringUtils.trimToEmpty(args[0].reqEndTime),
                    StringUtils.trimToEmpty(args[0].operateSource), StringUtils.trimToEmpty(args[0].operateMachineIp),
                    StringUtils.trimToEmpty(args[0].dialPhone), StringUtils.trimToEmpty(args[0].remark));

            return result;
        }

        @Override
        protected void onPreExecute() {

        }

        @SuppressWarnings({ "unchecked" })
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求失败！", false, null);
            } else {
                HashMap<String, Object> hashMap = (HashMap<String, Object>) (result.getHashMap().get("commonMap"));
                String status = (String) hashMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求成功！", false, null);
                    // A successful request marks the session with "isWorked".
                    Session.getSession().setAttribute("isWorked", true);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求失败！", false, null);
                }
            }
        }
    }

    /**
     * 接单操作
     */
    AcceptBillService acceptBillService;

    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        /**
         * With haveRelated false, the task id and service number come from detailVO instead of the
         * constructor arguments.
         */
        boolean haveRelated = false;
        String taskId = null;
        String serviceNo = null;
        boolean mainBill = true;
        String billId;

        public acceptBillsAsyTask() {
        }

        public acceptBillsAsyTask(String taskId, String serviceNo, boolean haveRelated, boolean mainBill1, String billId1) {
            this.haveRelated = haveRelated;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.mainBill = mainBill1;
            this.billId = billId1;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            acceptBillService = new AcceptBillService();
            OpenAcceptBillArgsVO argsVO = new OpenAcceptBillArgsVO();
            argsVO.setOperateWay("PDA");
            argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
            argsVO.setLoginName(Session.currUserVO.loginName);
            argsVO.setNativeNetId(Session.currUserVO.nativeNetId);

            if (haveRelated) {
                argsVO.setTaskId(taskId);
                argsVO.setServiceNo(serviceNo);
            } else {
                // The single-bill path accepts the task shown in this detail view.
                argsVO.setTaskId(detailVO.getTask().getTaskId());
                argsVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
            }
            BaseWsResponse resultResponse = acceptBillService.acceptBill(argsVO);

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            proDialog.dismiss();
            if (haveRelated) {
                // arriveCount is shared by all related accept tasks. Each result, success or
                // failure, lowers it by one, and only the result that brings it to zero or below
                // shows the combined outcome. It has to be set to the number of tasks before they
                // are started.
                arriveCount--;
            }

            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                // 异常时关闭等待窗口
                if (isSz) {
                    waitDialog.dismiss();
                }
                if (haveRelated) {
                    arriveInfo.append("工单:").append(serviceNo).append("\n接单失败\n");
                    if (arriveCount <= 0) {
                        waitDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "接单失败！", false, null);
                    }
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            } else {
                HashMap<String, Object> resultMap;
                String status;
                try {
                    resultMap = acceptBillService.getMap();
                } catch (Exception e) {
                    // If reading the map throws, a status other than "200 OK" is put in its place.
                    // The failure branch then runs and shows that text after "接单失败：".
                    resultMap = new HashMap<String, Object>();
                    resultMap.put("status", "接口调用异常！");
                }
                status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {

                    if (haveRelated) { // 关联多个工单 接单结果字符串 "工单: 单据Id 接单成功"
                        if (mainBill) {
                            arriveInfo.append("工单:").append(serviceNo).append("\n接单成功\n");
                        } else {
                            arriveInfo.append("子单:").append(serviceNo).append("\n接单成功\n");
                        }
                        if (arriveCount <= 0) {
                            // refresh
                            detailVO.getTask().setTaskStatus("");
                            detailVO.getBillInfo().setBillStatus("");
                            // Any "失败" in the gathered text means at least one related bill
                            // failed. Only when none did is the text cleared and the accept flow
                            // continued; otherwise the text is shown as it stands.
                            if (arriveInfo.indexOf("失败") == -1) {
                                arriveInfo.delete(0, arriveInfo.length());
                                callDisFlowStatus("ACCEPT");
                            } else {
                                waitDialog.dismiss();
                                DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", arriveInfo.toString(), false,
                                        null);
                            }
                        }
                    } else {

                        // On this path the wait dialog is not dismissed here; the JumpBillService
                        // call is the last step for a single accepted bill under isSz.
                        if (isSz) { // 接单成功转甩单
                            // 调用工单接口跳转
                            new JumpBillService(
                                    Session.currUserVO.loginName,
                                    getParamsMap("ACCEPT"),
                                    OpenBillDetail.this,
                                    "ACCEPT",
                                    detailVO.getBillInfo().getServiceNo()
                            ).execute();
                        } else {
                            waitDialog.dismiss();
                            DialogUtil.displaySucess(OpenBillDetail.this, "接单成功！", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        // refresh
                        detailVO.getTask().setTaskStatus("");
                        detailVO.getBillInfo().setBillStatus("");
                    }
                } else {
                    // 异常时关闭等待窗口
                    if (isSz) {
                        waitDialog.dismiss();
                    }
                    if (haveRelated) {
                        if (mainBill) {
                            arriveInfo.append("工单:").append(billId).append("\n接单失败\n");
                        } else {
                            arriveInfo.append("子单:").append(billId).append("\n接单失败\n");
                        }
                        if (arriveCount <= 0) {
                            waitDialog.dismiss();
                            DialogUtil.displayWarn(OpenBillDetail.this, arriveInfo.toString(), null);
                        }
                    } else {
                        String prompt = "接单失败：";
                        DialogUtil.displayWarn(OpenBillDetail.this, prompt + status, null);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            // 属地流程只使用等待窗口,不显示处理中对话框
            if (!isSz) {
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

    }

    /**
     * 多单反馈
     */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        private String remark;
        private String taskId;
        private String temp;
        private int index = 0;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            feedbackService = new FeedbackService();

            remark = params[0];
            if (params.length > 1) {
                temp = params[1];

                // params[1] holds task ids joined by "|". Each run handles only the first id and
                // passes the rest to the next run. With "A|B|C" this run takes A, index is 2 and
                // temp becomes "B|C". The next run takes B with index 1, and the run on "C" has
                // index 0 and ends the chain.
                String[] str = temp.split("\\|");
                index = str.length - 1;

                if (index >= 0) {
                    taskId = str[0];
                    temp = temp.replace(taskId + "|", "");
                }

            } else {
                taskId = detailVO.getTask().getTaskId();

            }
            // The first parameter is sent as the feedback text for every id in the chain.
            // selectResult is read at the moment each run executes, not when the chain starts.
            BaseWsResponse resultResponse = feedbackService.feedBack("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, taskId, null,
                    null,
                    null,
                    null,
                    selectResult, params[0]);

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) feedbackService.getMap().get("status");

                if (status.equalsIgnoreCase("200 OK")) {

                    // Results from every run of the chain gather in sub_isOK, keyed by task id, so
                    // the summary covers all ids. A repeated id keeps only its last result.
                    sub_isOK.put(taskId, "Y");

                    // Index 0 means this was the last id, so the dialog is closed and the gathered
                    // results are shown. The map is then replaced so a later feedback starts with
                    // no old entries.
                    if (index == 0) {
                        proDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "反馈提示", getMessage(sub_isOK), false, null);
                        sub_isOK = new HashMap<String, String>();

                    } else {
                        new feedbackBillsAsyTask().execute(remark, temp);
                    }
                } else {

                    sub_isOK.put(taskId, "N");

                    if (index == 0) {
                        proDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "反馈提示", getMessage(sub_isOK), false, null);
                        sub_isOK = new HashMap<String, String>();

                    } else {
                        new feedbackBillsAsyTask().execute(remark, temp);
                    }

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

        private String getMessage(Map<String, String> map) {
            String str = "";

            // Lines follow the map's iteration order, not the order in which the ids were sent.
            for (Map.Entry<String, String> s : map.entrySet()) {
                String s1 = s.getValue().equalsIgnoreCase("Y") ? "成功" : "失败";
                str += "工单(" + s.getKey() + ")反馈" + s1 + "\n";
            }
            return str;
        }
    }

}
