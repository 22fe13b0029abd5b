/*
 * A screen that takes the bills awaiting remediation from the launching Intent, shows the first
 * bill's service number as its title, and sends the list to OpenBillReverAsyncTask when the button
 * is pressed. onCreate must call getIntentData before initUI, because initUI puts serviceNo into
 * the title. If the list is missing or empty, the button shows a warning whose callback closes the
 * screen.
 */
package com.dradatro.business.bill.openbill.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.bo.OpenBillReverAsyncTask;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/** **************************************************************
 * 工单流程管理 线路检查
 * *****************************************************************/
public class WorkFlowLineCheck extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when the Intent has no "openBillDetai_reverbill" bundle. onClick treats null and
     * empty alike as a failed load.
     */
    ArrayList<OpenRevertBillArgsVO> revertBillList = null;
    EditText remarkContent;
    TextView title;
    String  serviceNo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_linechek_mainpage);
        getIntentData();
        initUI();
    }

    // 获取上一页面传过来的待整治工单对象
    private void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra("openBillDetai_reverbill");
        if (bundle != null) {
            revertBillList = (ArrayList<OpenRevertBillArgsVO>) bundle.getSerializable("revertBillList");
            // Only the first entry supplies the service number shown in the title.
            serviceNo = revertBillList.get(0).getServiceNo();
        }
    }

    // 初始化UI组件
    private void initUI() {
        remarkContent = (EditText) this.findViewById(R.id.bill_linecheck_worked$et);
        Button workedBtn = (Button) this.findViewById(R.id.bill_linecheck_worked$bt);
        title = (TextView) this.findViewById(R.id.bill_linecheck_worked$tv);
        workedBtn.setOnClickListener(this);
        title.setText("待整治单："+serviceNo);
    }

    /** 点击反馈时,调用异步任务方法 */
    @Override
    public void onClick(View v) {
        if (revertBillList != null && revertBillList.size() > 0) {
            String remark = remarkContent.getText().toString();
            // An empty remark stops the submission here, so no task is started until the user
            // types something.
            if (remark == null || "".equalsIgnoreCase(remark)) {
                DialogUtil.displayWarn(WorkFlowLineCheck.this, "备注不能为空!", null);
                return;
            }
            // Only the first entry gets the remark, even when the list holds several bills.
            revertBillList.get(0).setRemark(remark);
            OpenBillReverAsyncTask asyncTask = new OpenBillReverAsyncTask(WorkFlowLineCheck.this);
            @SuppressWarnings("rawtypes")
            List[] list = { revertBillList };
            asyncTask.execute(list);
        } else {
            DialogUtil.displayWarn(WorkFlowLineCheck.this, "工单获取失败!", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    WorkFlowLineCheck.this.finish();
                }
            });
        }
    }
}
