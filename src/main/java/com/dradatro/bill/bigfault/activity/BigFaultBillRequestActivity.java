/*
 * A request screen for a single bill that sends one request type for it to the custfault_request
 * web service. It reads the bill and an isDetail flag from the launching intent's "b" bundle. It
 * offers only those request types that the bill's processFlag, mainProcFlag and subprocflag allow.
 * Booking time fields are shown only while the booking label is selected. On confirm it builds a
 * TemplateData and runs BillAsyncTask. When the reply has status "0", the local bill is updated
 * with the sent type and the detail screen is opened with it.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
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

public class BigFaultBillRequestActivity extends BaseActivity implements View.OnClickListener {

    private TextView                   reqBookStartTimeTitle;
    private TableRow                   bookStartTimeTRow;
    private TableRow                   bookStartTimeVRow;
    private EditText                   bookStartTime;
    private TableRow                   bookEndTimeTRow;
    private TableRow                   bookEndTimeVRow;
    private EditText                   bookEndTime;
    private EditText                   remark;
    private Spinner                    typeSpinner;
    /**
     * When true, back and cancel also go through returnDetail, which may reopen the detail screen
     * before this one closes.
     */
    private boolean                    isDetail;
    private BigFaultBillVO              billVO;
    private List<KeyValue<String, String>>            bookSegList     = new ArrayList<KeyValue<String, String>>();
    /**
     * Set from the spinner key at confirm time and read later by the success handler, so it must
     * hold the type that was actually sent.
     */
    private String                     requestType     = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_request);
        this.setModuleTitle(R.string.bill_request, false);
        // The "b" bundle must exist and hold a Boolean under isDetail; a missing value fails on
        // unboxing.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (BigFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("请求");
        reqBookStartTimeTitle = (TextView) findViewById(R.id.bill_open_reqBookStartTime_title);
        bookEndTimeTRow = (TableRow) findViewById(R.id.bill_open_reqBookEndTime_titlerow);
        bookEndTimeVRow = (TableRow) findViewById(R.id.bill_open_reqBookEndTime_valuerow);
        bookStartTimeTRow = (TableRow) findViewById(R.id.bill_open_reqBookStartTime_titlerow);
        bookStartTimeVRow = (TableRow) findViewById(R.id.bill_open_reqBookStartTime_valuerow);
        bookStartTime = (EditText) findViewById(R.id.bill_open_reqBookStart);
        bookEndTime = (EditText) findViewById(R.id.bill_open_reqBookEnd);
        reqBookStartTimeTitle.setText("请求预约开始时间");

        new DateTimeDialog(BigFaultBillRequestActivity.this, bookStartTime, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(BigFaultBillRequestActivity.this, bookEndTime, "yyyy-MM-dd HH:mm");
        remark = (EditText) findViewById(R.id.bill_open_request_remark);
        typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
        // The placeholder has an empty key, which the confirm handler rejects with a warning.
        typeList.add(new KeyValue<String, String>("", "请选择"));
        // A type is never offered if subprocflag already equals it. For example, processFlag
        // REVERT, mainProcFlag not HANGUP and an empty subprocflag offer REQBOOKING, REQHANGUPALL,
        // REQHANGUP, REQADDDISP and REQCHGDISP.
        if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) && !"REQBOOKING".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQBOOKING", "请求预约"));
        }
        // When mainProcFlag is HANGUP, this is the only type whose condition can pass; every other
        // check below requires mainProcFlag not to be HANGUP.
        if ("HANGUP".equals(billVO.getMainProcFlag()) && !"REQHANGDOWNALL".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQHANGDOWNALL", "请求整单解挂"));
        }
        if (!"HANGUP".equals(billVO.getMainProcFlag()) && !"REQHANGUPALL".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQHANGUPALL", "请求整单挂起"));
        }
        // Unhooking a single item needs the item itself (processFlag) to be hung up while the
        // whole bill (mainProcFlag) is not.
        if (!"HANGUP".equals(billVO.getMainProcFlag()) && "HANGUP".equals(billVO.getProcessFlag()) && !"REQHANGDOWN".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQHANGDOWN", "请求解挂"));
        }
        if (!"HANGUP".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) && !"REQHANGUP".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQHANGUP", "请求挂起"));
        }
        if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) && !"REQADDDISP".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQADDDISP", "请求加派"));
        }
        if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) && !"REQCHGDISP".equals(billVO.getSubprocflag())) {
            typeList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
        }
        new SpinnerCreater<KeyValue<String, String>>(BigFaultBillRequestActivity.this, typeSpinner, typeList);
        Button define = (Button) findViewById(R.id.bill_open_request_define);
        Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        typeSpinner.setOnItemSelectedListener(new ItemSelectedListener());
    }

    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @SuppressWarnings("unchecked")
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Visibility is chosen by the display label, not the key, so this literal must stay
            // identical to the label given to REQBOOKING above.
            String selectString = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getValue();
            if ("请求预约".equals(selectString)) {
                bookStartTimeTRow.setVisibility(TableRow.VISIBLE);
                bookStartTimeVRow.setVisibility(TableRow.VISIBLE);
                bookEndTimeTRow.setVisibility(TableRow.VISIBLE);
                bookEndTimeVRow.setVisibility(TableRow.VISIBLE);

                // The fields and their rows are toggled together, because confirm reads a time
                // only from a field that is VISIBLE.
                bookStartTime.setVisibility(EditText.VISIBLE);
                bookEndTime.setVisibility(EditText.VISIBLE);
            } else {
                bookStartTimeTRow.setVisibility(TableRow.GONE);
                bookStartTimeVRow.setVisibility(TableRow.GONE);
                bookEndTimeTRow.setVisibility(TableRow.GONE);
                bookEndTimeVRow.setVisibility(TableRow.GONE);

                bookStartTime.setVisibility(EditText.GONE);
                bookEndTime.setVisibility(EditText.GONE);
            }
        }

        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:     
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        case R.id.bill_open_request_cancel:
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        case R.id.bill_open_request_define:
            try {
                String bookStartTimeStr = "";
                String bookEndTimeStr = "";
                // A hidden field contributes an empty string, so times typed before switching to
                // another type are not sent.
                if(bookStartTime.getVisibility() == EditText.VISIBLE){
                    bookStartTimeStr = bookStartTime.getText().toString();
                }
                if(bookEndTime.getVisibility() == EditText.VISIBLE){
                    bookEndTimeStr = bookEndTime.getText().toString();
                }
                requestType = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(requestType)) {
                    DialogUtil.displayWarning(BigFaultBillRequestActivity.this, "系统提示", "请选择请求类型！", false, null);
                    // Exits the switch without sending anything; the screen stays open for another
                    // choice.
                    break;
                }
                String bookTimeStr = "";
                String bookingSeg = "";
                // Both times are needed, otherwise both values stay empty. With a start of
                // "yyyy-MM-dd 09:00" and an end of "yyyy-MM-dd 11:30", BookingSeg becomes
                // "09:00-11:30" and BookingTime takes only the start's date, so the end's date is
                // dropped.
                if (!TextUtils.isEmpty(bookStartTimeStr) && !TextUtils.isEmpty(bookEndTimeStr)) {
                    String[] bookStartTimeStr1 = bookStartTimeStr.split(" ");
                    String[] boolEndTimeStr2 = bookEndTimeStr.split(" ");
                    // Text without a space has no index 1; the resulting exception is caught below
                    // and nothing is sent.
                    bookingSeg = bookStartTimeStr1[1] + "-" + boolEndTimeStr2[1];
                    bookTimeStr = bookStartTimeStr1[0];
                }
                TemplateData templateData = new TemplateData();
                // Session.currUserVO must already be populated; the login name and phone come from
                // it, not from this screen.
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("RequestType", requestType);
                templateData.putString("BookingTime", bookTimeStr);
                templateData.putString("BookingSeg", bookingSeg);
                templateData.putString("ProcDesc", remark.getText().toString());
                BillAsyncTask task = new BillAsyncTask(templateData, this);
                // The reply is handled in BillAsyncTask.showView, not here.
                task.execute();
              
            } catch (Exception e) {
                // Any failure while building the request is only printed; the user sees no
                // message.
                e.printStackTrace();
            }
            break;
        }
    }

    private void returnDetail() {
        // When Contans.returnOK is set, no detail screen is started and the caller just finishes
        // this screen.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(BigFaultBillRequestActivity.this, BigFaultBillDetail.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The service step sends the prepared TemplateData; showView then reads the parsed status and
     * shows a success or failure dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // activity is an inherited field; the success handler uses it to start the detail
            // screen.
            this.activity = activity;
        }
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only the exact string "0" counts as success; any other value, or no status at all,
            // shows the failure dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BigFaultBillRequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // The local copy is updated so that the reopened detail screen shows the
                        // new state. For example, after REQBOOKING, subprocflag equals REQBOOKING,
                        // so a later request screen no longer offers booking.
                        billVO.setSubprocflag(requestType);
                        if ("REQBOOKING".equalsIgnoreCase(requestType)) {
                            // A booking request also moves processFlag to BOOKING, which is not
                            // REVERT, so add-dispatch and change-dispatch drop out of the list
                            // too.
                            billVO.setProcessFlag("BOOKING");
                        }
                        Intent intent = new Intent(activity, BigFaultBillDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("billVO", billVO);
                        intent.putExtra("billBundle", bundle);
                        activity.startActivity(intent);
                        BigFaultBillRequestActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(BigFaultBillRequestActivity.this, "系统提示", "请求操作失败！", false, null);
            }
        }
        @Override
        protected BaseWsResponse service(String... params) {
            // The login name is passed alongside the template, and CommonWsResponseParser turns
            // the reply into the map that showView reads.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("custfault_request");
            return response;
        }
    }
}
