/*
 * Shows the detail screen for one job bill. It reads the JobBillVO from the "billBundle" extra and
 * loads the detail fields from the "job_getDetailInfo" web service in BillDetailTask, then
 * backfills them into a table once the call succeeds. getDisabledMenuItem filters the option menu
 * by pend type, extraction status and current user. A chosen option goes to JobBillBI.dealBill
 * with true, and the onComplete override keeps the local flags in line with what was just done.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.job.service.GetJobDetailsParser;
import com.dradatro.bill.job.service.JobBillBI;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.bill.job.vo.JobDetailInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

public class JobBillDetails extends BillDetailsBaseActivity {
    private JobBillVO billVO;
    private JobBillBI jobBillBi;
    private JobDetailInfoVO jobDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMenuCode("IDM_ANDROID_BILL_JOB");

        // Uses the keys JobBillAdapter writes. getBundleExtra returns null when the extra is
        // absent, and the next line would then throw.
        Bundle bund = this.getIntent().getBundleExtra("billBundle");
        billVO = (JobBillVO) bund.getSerializable("billVO");
        setModuleTitle(billVO.getJobName(),false);

        // On success the extraction flags are updated locally, so getDisabledMenuItem, which reads
        // getDistillstatus, matches the action just taken. jobDetailInfo is set only after
        // BillDetailTask succeeds, so it is updated only when the detail has loaded.
        jobBillBi=new JobBillBI(this) {
            @Override
            public void onComplete(boolean isSuccess, MenuVO menuVo, JobBillVO bivo) {
                // 提取或退回成功后同步提取状态
                if (isSuccess) {

                    if (menuVo.menuCode.equals("IDM_ANDROID_BILL_JOB_DISTILLBILL")) {
                        bivo.setIsDistill("1");
                        if (jobDetailInfo != null) jobDetailInfo.setIsDistill("1");
                        bivo.setDistillstatus("1");
                    } else if (menuVo.menuCode.equals("IDM_ANDROID_BILL_JOB_UNDISTILLBILL")) {
                        bivo.setIsDistill("0");
                        if (jobDetailInfo != null) jobDetailInfo.setIsDistill("0");
                        bivo.setDistillstatus("0");
                    }
                }
            }
        };

        // The load is asynchronous; showView calls initUI only after jobDetailInfo has been set.
        new BillDetailTask(this).execute();
    }

    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        Button btn_more = (Button) findViewById(R.id.sys_search);
        btn_more.setVisibility(View.VISIBLE);
        btn_more.setBackgroundResource(R.drawable.sys_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });

        // Until the service succeeds no detail page is added, so the screen shows only the more
        // button.
        if (this.jobDetailInfo != null) {
            View detailView = inflater.inflate(R.layout.bill_job_billdetail, null);
            TableLayout container = (TableLayout) detailView
                    .findViewById(R.id.job$detail_tl_container);
            FormsUtils.BackfillForms(this.jobDetailInfo, container);
            flipper.addView(detailView);
        }
    }

    @Override
    public List<String> getDisabledMenuItem() {
        // Starts with all six job actions disabled and re-enables only those the bill's state
        // allows. For example, U with distillstatus "0" enables DISTILLBILL and ASSIGNBILL as well
        // as ADDTEMPTASK, while an unknown pend type leaves all six disabled.
        List<String> list = new ArrayList<String>();
        String flag=billVO.getPendType();

        list.add("IDM_ANDROID_BILL_JOB_UNDISTILLBILL");
        list.add("IDM_ANDROID_BILL_JOB_DISTILLBILL");
        list.add("IDM_ANDROID_BILL_JOB_AUDITBILL");
        list.add("IDM_ANDROID_BILL_JOB_ASSIGNBILL");
        list.add("IDM_ANDROID_BILL_JOB_ADDTEMPTASK");
        list.add("IDM_ANDROID_BILL_JOB_SAVEPERSONTASK");
        if("P".equalsIgnoreCase(flag)){
            list.remove("IDM_ANDROID_BILL_JOB_ADDTEMPTASK");
            list.remove("IDM_ANDROID_BILL_JOB_SAVEPERSONTASK");
        } else if("U".equalsIgnoreCase(flag)){
            list.remove("IDM_ANDROID_BILL_JOB_ADDTEMPTASK");
            // Follows the same department-task rules the list adapter uses for its buttons, with
            // fill-in also enabled once the current user has extracted the bill.
            if ("1".equalsIgnoreCase(billVO.getDistillstatus()) && Session.currUserVO.userId.equals(billVO.getExecuteUser())) {
                list.remove("IDM_ANDROID_BILL_JOB_UNDISTILLBILL");
                list.remove("IDM_ANDROID_BILL_JOB_SAVEPERSONTASK");
            } else if ("0".equalsIgnoreCase(billVO.getDistillstatus()) || TextUtils.isEmpty(billVO.getDistillstatus())) {
                list.remove("IDM_ANDROID_BILL_JOB_DISTILLBILL");
                list.remove("IDM_ANDROID_BILL_JOB_ASSIGNBILL");
            }
        } else if("A".equalsIgnoreCase(flag)){
            list.remove("IDM_ANDROID_BILL_JOB_AUDITBILL");
        }
        return list;
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        Log.i("menuVO.menuCode,menuName,iconId", menuVO.menuCode + "," + menuVO.menuName + "," + menuVO.getIconId());
        // Passes true here, whereas the list adapter passes false for the same action.
        this.jobBillBi.dealBill(menuVO, this.billVO, true);
    }

    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" means success. Any other status shows a warning and leaves
            // jobDetailInfo as it was, so no detail page is built.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                jobDetailInfo = (JobDetailInfoVO) resultResponse.getHashMap().get(
                        "jobDetailInfoVO");
                initUI();
            } else {
                DialogUtil.displayWarning(JobBillDetails.this, "系统提示",
                        "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("TaskSn", billVO.getTaskId());
            templateData.putString("QueryType", billVO.getIsDistill());
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetJobDetailsParser()).invoke("job_getDetailInfo");
            return response;
        }
    }
}
