/*
 * Lets a user book a time window for a business-keep bill passed in through the launching intent.
 * onCreate reads the BusiKeepBillVO, attaches date-time pickers to the begin and end fields and
 * routes the confirm, cancel and back buttons to onClick. Confirm checks that both times are
 * filled and then runs BusiKeepBookingAsyTask, whose service sends the bill serials, operator, IP
 * address, times and remark to the "busiKeep_booking" web service. Its showView treats status "0"
 * as success: it registers a BOOKING action and closes the screen once the notice is dismissed;
 * any other status shows the server's message or a default text.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.NativeNetMap;

/**
 * 预约
 */
public class BusiKeepBookingActivity extends BaseActivity implements OnClickListener {

    private EditText bookingBeginTime;
    private EditText bookingEndTime;
    private EditText remarkET;

    /**
     * Bill being booked, read from the "billVO" entry of the intent's "bundle" extra; its main and
     * dispatch serials go into the request, and its main serial goes into the action record.
     */
    private BusiKeepBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_busikeep_booking);
        setModuleTitle(R.string.bill_booking, false);
        Intent it = getIntent();
        Bundle bundle = it.getBundleExtra("bundle");
        billVO = (BusiKeepBillVO) bundle.getSerializable("billVO");

        bookingBeginTime = (EditText) findViewById(R.id.bill_busikeep_booking_beginTime);
        // Only the field's text is used later, so whatever ends up in it in the "yyyy-MM-dd HH:mm"
        // pattern is exactly what the request sends as BeginTime.
        new DateTimeDialog(this, bookingBeginTime, "yyyy-MM-dd HH:mm");
        bookingEndTime = (EditText) findViewById(R.id.bill_busikeep_booking_endTime);
        new DateTimeDialog(this, bookingEndTime, "yyyy-MM-dd HH:mm");

        remarkET = (EditText) findViewById(R.id.bill_busikeep_booking_remark);

        Button booking_btn = (Button) findViewById(R.id.bill_busikeep_booking_define);
        booking_btn.setOnClickListener(this);
        Button booking_cancel_btn = (Button) findViewById(R.id.bill_busikeep_booking_cancel);
        booking_cancel_btn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel both just finish the screen without sending anything or setting a
            // result code.
            case R.id.sys$btn_return:
                // 返回按钮
                finish();
                break;
            case R.id.bill_busikeep_booking_cancel:
                finish();
                break;
            case R.id.bill_busikeep_booking_define:
                /**
                 * 点击确定
                 */
                String beginTime = bookingBeginTime.getText().toString();
                // Only emptiness is checked for each time, and the remark may be left blank.
                if (TextUtils.isEmpty(beginTime)) {
                    DialogUtil.displayWarning(BusiKeepBookingActivity.this, "系统提示", "请填写“预约开始时间”！",
                            false, null);
                    return;
                }

                String endTime = bookingEndTime.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    DialogUtil.displayWarning(BusiKeepBookingActivity.this, "系统提示", "请填写“预约结束时间”！", false,
                            null);
                    return;
                }
                // The task reads the three fields again when it builds the request, so their text
                // at that moment is what gets sent.
                new BusiKeepBookingAsyTask(this).execute();
                break;
        }
    }

    private class BusiKeepBookingAsyTask extends CommonBaseAsyTask {

        public BusiKeepBookingAsyTask(Activity act) {
            this.activity = act;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse response) {
            // Only the exact string "0" counts as success; a missing status or any other value
            // goes to the error branch.
            if ("0".equals(response.getHashMap().get("status"))) {
                // Records a BOOKING action against the bill's main serial before the notice
                // appears; the activity finishes only when the user taps the notice's button.
                new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(),
                             "BOOKING", "IDM_PDA_ANDROID_BILL_BUSIKEEP", ""});
                DialogUtil.displayWarning(BusiKeepBookingActivity.this, "系统提示", "预约成功！", false,
                        new OnClickListener() {

                            public void onClick(View v) {
                                BusiKeepBookingActivity.this.finish();
                            }
                        });
            } else {
                String errorMsg = (String) response.getHashMap().get("message");
                // A null or empty server message falls back to the fixed failure text, and the
                // screen stays open so the user can try again.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "预约失败！";
                }
                DialogUtil.displayWarning(BusiKeepBookingActivity.this, "系统提示", errorMsg, false, null);
            }
        }

        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();
            // Without a bill, the serial keys are left out and the request carries only operator,
            // IP, times and remark.
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            }

            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());
            templateData.putString("BeginTime", bookingBeginTime.getText().toString());
            templateData.putString("EndTime", bookingEndTime.getText().toString());
            templateData.putString("Remark", remarkET.getText().toString());

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());

            // The "busiKeep_booking" call is made with the current user id given to WsCaller and
            // its response parsed by CommonWsResponseParser.
            BaseWsResponse response = wsCaller.invoke("busiKeep_booking");

            return response;
        }
    }
}
