/*
 * Lets a user rate a management work order and send the evaluation to the web service
 * "manage_evaluateBill". onCreate reads the order from the intent, wires two rating bars whose
 * scores are kept as text in efficiency and quality, and sets up a satisfied/unsatisfied spinner
 * that shows the requested repair time row only for the unsatisfied choice. The evaluate button
 * passes the chosen result, plus the entered time when the choice is unsatisfied, to
 * ManageEvaluateBillAsyTask. Its service builds the request from those values, the remark, the
 * scores and the session user, and its showView reports success or the server message.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 【管理工单】评价界面
 */
public class ManageEvaluateBillActivity extends BaseActivity implements OnClickListener {

    /**
     * Order passed in under key "billVO" inside the "bundle" extra; its ids fill MAINSN and
     * DISPATCHSN, and its bill serial number is registered after a successful evaluation.
     */
    private ManageBillVO billVO;

    // 预约时间
    private TableRow reqRepairTimeTitleTR; // [不满意]时显示
    private TextView reqRepairTimeTitleTV;
    private EditText reqRepairTimeET;

    private RatingBar finishEffectRB; // 服务效率
    private RatingBar finishQualityRB; // 服务质量
    private Spinner isColseCaseSpinner; // 评价结果：[满意] [不满意]
    private EditText evaluateET; // 评价内容
    private Button define; // 评价
    private Button cancel; // 取消

    /**
     * Holds the rating bar value as text, e.g. "4.0" after a change, and is cut at the decimal
     * point before sending; stays "5" if the user never touches the bar.
     */
    private String efficiency = "5"; // 效率评分
    private String quality = "5"; // 质量评分

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_evaluate);
        setModuleTitle(R.string.bill_evaluateBill, false);
        // The starting intent must carry a "bundle" extra, and the object stored under "billVO"
        // must be a ManageBillVO for the cast to succeed.
        billVO = (ManageBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        reqRepairTimeTitleTR = (TableRow) findViewById(R.id.bill_reqRepairTime_tr);
        reqRepairTimeTitleTV = (TextView) findViewById(R.id.bill_reqRepairTime_title);
        reqRepairTimeET = (EditText) findViewById(R.id.bill_reqRepairTime);
        // The dialog is created with the time field and the pattern yyyy-MM-dd HH:mm:ss, and no
        // reference to it is kept.
        new DateTimeDialog(ManageEvaluateBillActivity.this, reqRepairTimeET, "yyyy-MM-dd HH:mm:ss");
        finishEffectRB = (RatingBar) findViewById(R.id.bill_manage_finish_effect);
        finishEffectRB.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                // The rating is a float, so the stored text always has a decimal part, e.g. 3.5
                // gives "3.5"; service later drops everything from the point onward.
                efficiency = ratingBar.getRating() + "";
                System.out.println("efficiency----" + efficiency);
            }
        });
        finishQualityRB = (RatingBar) findViewById(R.id.bill_manage_finish_quality);
        finishQualityRB.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                quality = ratingBar.getRating() + "";
                System.out.println("quality----" + quality);
            }
        });
        isColseCaseSpinner = (Spinner) findViewById(R.id.bill_isSatisfaction);
        // SpinnerCreater builds the spinner from this list; the key string is what onItemSelected
        // and onClick read back and what is sent as EVALUATERESULT.
        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
        list.add(new KeyValue<String, String>("满意", "归档"));
        list.add(new KeyValue<String, String>("不满意", "继续处理"));
        new SpinnerCreater<String>(this, isColseCaseSpinner, list);
        isColseCaseSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reads the selection from the spinner field rather than the position argument;
                // "不满意" shows both the title and its row so a requested repair time can be
                // entered, and any other choice hides them.
                KeyValue<String, String> keyValue = (KeyValue<String, String>) isColseCaseSpinner.getSelectedItem();
                String evaluateResult = keyValue.getKey();
                if ("不满意".equals(evaluateResult)) {
                    reqRepairTimeTitleTV.setVisibility(TextView.VISIBLE);
                    reqRepairTimeTitleTR.setVisibility(TableRow.VISIBLE);
                } else {
                    reqRepairTimeTitleTV.setVisibility(TextView.GONE);
                    reqRepairTimeTitleTR.setVisibility(TableRow.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        evaluateET = (EditText) findViewById(R.id.bill_manage_evaluateText);
        define = (Button) findViewById(R.id.bill_manage_evaluate_define);
        define.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.bill_manage_evaluate_cancel);
        cancel.setOnClickListener(this);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: // 返回
                finish();
                break;
            case R.id.bill_manage_evaluate_define: // 评价
                KeyValue<String, String> keyValue = (KeyValue<String, String>) isColseCaseSpinner.getSelectedItem();
                String evaluateResult = keyValue.getKey();
                // The time is sent only for the unsatisfied result; for "满意", FINISHTIMETR goes
                // out empty even if the hidden field still holds text.
                String finishTimetr = "";
                if ("不满意".equals(evaluateResult)) {
                    finishTimetr = reqRepairTimeET.getText().toString();

                }
                // The two arguments reach service as params[0] (result) and params[1] (time); the
                // time field is not checked before submitting.
                new ManageEvaluateBillAsyTask(this).execute(evaluateResult, finishTimetr);
                break;
            case R.id.bill_manage_evaluate_cancel: // 取消
                finish();
                break;
        }
    }

    /**
     * The activity is handed to the base task through its activity field; service builds and sends
     * the request, and showView handles the parsed response.
     */
    private class ManageEvaluateBillAsyTask extends CommonBaseAsyTask {
        public ManageEvaluateBillAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Without an order, both ids are sent as empty strings.
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getBillId());
                templateData.putString("DISPATCHSN", billVO.getTaskId());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            templateData.putString("EVALUATERESULT", params[0]); // 不满意or满意
            templateData.putString("FINISHTIMETR", params[1]);
            templateData.putString("REMARK", evaluateET.getText().toString());
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("IPADDRESS", "");

            // Truncates the stored score in place, e.g. "4.0" becomes "4" and "3.5" becomes "3",
            // so after the first submit the field no longer holds a decimal; the default "5"
            // passes through unchanged.
            if (!TextUtils.isEmpty(efficiency)) {
                if (efficiency.contains(".")) {
                    efficiency = efficiency.substring(0, efficiency.indexOf("."));
                }
            }
            templateData.putString("EFFICIENCY", efficiency);

            if (!TextUtils.isEmpty(quality)) {
                if (quality.contains(".")) {
                    quality = quality.substring(0, quality.indexOf("."));
                }
            }
            templateData.putString("QUALITY", quality);

            // The session user id serves both as OPERATOR and as the caller's user argument; the
            // parser turns the reply into the hash map read by showView.
            BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("manage_evaluateBill");
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is the only success value; on success the APPRAISE action is registered
            // for the bill serial number under the same module code the management grid uses, and
            // the dialog's button finishes this screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "APPRAISE",
                        "IDM_PDA_ANDROID_MANAGEBILL", "");
                DialogUtil.displayWarning(ManageEvaluateBillActivity.this, "系统提示", "评价成功！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ManageEvaluateBillActivity.this.finish();
                            }
                        });
            } else {
                // On failure, the server message is appended to the fixed prefix as it is, and the
                // screen stays open so the user can submit again.
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageEvaluateBillActivity.this, "系统提示", "“评价”操作失败！" + mesg, false, null);
            }
        }
    }

}
