/*
 * Lets the user enter a remark for one bill and send it to the "statecos_open_hasten" web service.
 * onCreate reads the bill, and onClick checks the remark, then packs the user id, the bill's
 * record serial number and the remark into a TemplateData for BillAsyncTask. That task's service
 * method makes the call with CommonWsResponseParser, and showView reads the returned status. On
 * status "0" it also starts CommonActionRegisterAsyTask with the bill's main serial number and
 * region id, and the screen closes from the success dialog's click listener.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class StateBillHastenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and read again when the request is built and when showView registers
     * the action.
     */
    private StateOpenBillVO billVO;
    private EditText        remarkText;
    /**
     * Holds the remark text most recently read for submission.
     */
    private String          remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_statecos_open_hasten);
        setModuleTitle(R.string.bill_hasten, false);

        // The launching intent must carry bundle extra "b". Without it, getBundleExtra returns
        // null and the next line throws before any view is set up.
        Bundle bundle = this.getIntent().getBundleExtra("b");
        billVO = (StateOpenBillVO) bundle.getSerializable("billVO");

        initViews();
    }

    private void initViews() {
        Button backButton = (Button) findViewById(R.id.sys$btn_return);
        backButton.setOnClickListener(this);
        remarkText = (EditText) findViewById(R.id.bill_statecos_open_hasten_remark);
        Button bt_define = (Button) findViewById(R.id.bill_statecos_open_hasten_define);
        Button bt_cancle = (Button) findViewById(R.id.bill_statecos_open_hasten_cancel);
        bt_cancle.setOnClickListener(this);
        bt_define.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Return and cancel both just close the screen. Only the define button sends a request.
        switch (view.getId()) {
        case R.id.sys$btn_return:
            // 返回
            finish();
            break;
        case R.id.bill_statecos_open_hasten_define:
            // 完成催装
            try {
                remark = remarkText.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length. A remark of two spaces
                // has length 2, so it passes and is sent unchanged.
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(this, "系统提示", "催装备注不能为空！", false, null);
                } else {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("USERID", Session.currUserVO.userId);
                    templateData.putString("RecordSn", billVO.getRecordSn());
                    templateData.putString("REMARK", remark);
                    BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
                    billAsyncTask.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_statecos_open_hasten_cancel:
            // 取消
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Declared as an inner class so that showView can reach billVO and the enclosing activity.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // The activity field is not declared in this class, so it comes from
            // CommonBaseAsyTask.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            CommonWsResponseParser parser = new CommonWsResponseParser();
            // The user id goes both inside the template data and as a separate WsCaller argument.
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, parser);
            BaseWsResponse response = ws.invoke("statecos_open_hasten");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Calling equals on the literal means a missing status, which is null, takes the
            // failure branch instead of throwing. Any value other than "0" does the same.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                CommonActionRegisterAsyTask commonActionRegisterAsyTask = new CommonActionRegisterAsyTask();
                // The arguments are passed in this order: main serial number, action code, module
                // code, region id.
                commonActionRegisterAsyTask.execute(billVO.getMainsn(), "URGESTALL",
                        "IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId());
                DialogUtil.displayWarning(StateBillHastenActivity.this, "系统提示", "催装操作成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StateBillHastenActivity.this.finish();
                            }
                        });
            } else {
                // The failure dialog has no listener, so the screen stays open and the user can
                // edit the remark and try again.
                DialogUtil.displayWarning(StateBillHastenActivity.this, "系统提示", "催装操作失败！", false, null);
            }
        }
    }
}
