/*
 * Lets a user file a request against a fault bill (booking, suspend or release, add or change
 * dispatch) and send it to the server. onCreate reads the bill from the intent bundle "b" into
 * zqCustFaultBillVO or billVO, choosing by BILLTYPE, and every later branch tests BILLTYPE the
 * same way so that it only uses the field that was filled. initViews builds the spinner's request
 * types from the bill's flags, and ItemSelectedListener shows the booking-time rows only for the
 * booking type. On confirm, onClick packs the form into a TemplateData and runs BillAsyncTask,
 * which calls the "cusfault_request" service. On status "0", showView writes the request type back
 * into the bill and hands the bill onward.
 */
package com.dradatro.bill.cusfault.activity;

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
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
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

public class CusRequestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These four rows and the two EditTexts are shown or hidden together by ItemSelectedListener,
     * and onClick only reads the time fields while they are visible.
     */
    private TableRow bookEndTimeTRow;             //预约结束时间行
    private TableRow bookEndTimeVRow;             //预约结束时间值行
    private TableRow bookStartTimeTRow;             //预约开始时间行
    private TableRow bookStartTimeVRow;             //预约开始时间值行          
    private boolean isDetail;                   //是否是从详细界面进入
    private TextView reqBookStartTimeTitle;     //请求预约标题行

    private CusFaultBillVO billVO;              //工单内容数据
    private ZqCustFaultBillVO zqCustFaultBillVO;   //ZQCUSTFAULT工单内容数据

    /**
     * Set from the spinner in onClick and read again in showView's success handler, which copies
     * it into the bill's subprocflag.
     */
    private String requestType = "";             //请求类型

    private EditText remark;                    //请求说明  
    private Spinner typeSpinner;                //请求类型选择框
    private EditText bookStartTime;                //预约开始时间
    private EditText bookEndTime;                  //预约结束时间

    private String BILLTYPE;                       //工单类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_request);
        setModuleTitle(R.string.bill_request, false);

        // Both extras must be present in bundle "b"; isDetail decides whether cancel and return
        // reopen the detail screen for non-ZQCUSTFAULT bills.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        BILLTYPE = (String) getIntent().getBundleExtra("b").getSerializable("BILLTYPE");

        // Only the exact string "ZQCUSTFAULT" selects the ZQ bill; null, empty or any other value
        // loads "billVO" instead, so that extra must be present.
        if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
            zqCustFaultBillVO = (ZqCustFaultBillVO) getIntent().getBundleExtra("b").getSerializable("zqCustFaultBillVO");
        } else {
            billVO = (CusFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        }

        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);//返回
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("请求");

        bookEndTimeTRow = (TableRow) findViewById(R.id.bill_open_reqBookEndTime_titlerow);
        bookEndTimeVRow = (TableRow) findViewById(R.id.bill_open_reqBookEndTime_valuerow);
        bookStartTimeTRow = (TableRow) findViewById(R.id.bill_open_reqBookStartTime_titlerow);
        bookStartTimeVRow = (TableRow) findViewById(R.id.bill_open_reqBookStartTime_valuerow);

        reqBookStartTimeTitle = (TextView) findViewById(R.id.bill_open_reqBookStartTime_title);

        bookStartTime = (EditText) findViewById(R.id.bill_open_reqBookStart);//预约开始时间
        bookEndTime = (EditText) findViewById(R.id.bill_open_reqBookEnd);//预约结束时间
        // Both time fields use the "yyyy-MM-dd HH:mm" pattern; onClick splits on its single space
        // to separate date from time.
        new DateTimeDialog(this, bookStartTime, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(this, bookEndTime, "yyyy-MM-dd HH:mm");

        remark = (EditText) findViewById(R.id.bill_open_request_remark);//请求类型说明

        typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);//请求单选框

        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();//请求类型
        // 可选的请求类型取决于工单当前的处理状态
        if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
            // Booking is offered only while ProcessFlag is REVERT, the whole bill is not HANGUP,
            // and no booking request is already pending in Subprocflag. Example: ProcessFlag
            // REVERT, MainProcFlag and Subprocflag null gives five entries (REQBOOKING,
            // REQHANGUPALL, REQHANGUP, REQADDDISP, REQCHGDISP).
            if ("REVERT".equals(zqCustFaultBillVO.getProcessFlag()) && !"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag())
                    && !"REQBOOKING".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQBOOKING", "请求预约"));
            }
            // The two release options never both appear. The whole-bill one needs MainProcFlag
            // HANGUP and the single one needs it not HANGUP, so the key is never duplicated in the
            // list.
            if ("HANGUP".equals(zqCustFaultBillVO.getMainProcFlag()) && !"REQHANGDOWNALL".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGDOWNALL", "请求整单解挂"));
            }
            // Example: MainProcFlag HANGUP with Subprocflag null fails every test except the
            // whole-bill release above, so the spinner holds just REQHANGDOWNALL.
            if (!"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag()) && !"REQHANGUPALL".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGUPALL", "请求整单挂起"));
            }
            // Single release requires the step itself to be HANGUP while the whole bill is not;
            // the next test is its exact complement on ProcessFlag, so at most one of suspend or
            // release is offered.
            if ("HANGUP".equals(zqCustFaultBillVO.getProcessFlag()) && !"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag())
                    && !"REQHANGDOWN".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGDOWN", "请求解挂"));
            }
            if (!"HANGUP".equals(zqCustFaultBillVO.getProcessFlag()) && !"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag())
                    && !"REQHANGUP".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGUP", "请求挂起"));
            }
            if ("REVERT".equals(zqCustFaultBillVO.getProcessFlag()) && !"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag())
                    && !"REQADDDISP".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQADDDISP", "请求加派"));
            }
            if ("REVERT".equals(zqCustFaultBillVO.getProcessFlag()) && !"HANGUP".equals(zqCustFaultBillVO.getMainProcFlag())
                    && !"REQCHGDISP".equals(zqCustFaultBillVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQCHGDISP", "请求转派"));
            }
        } else {
            // Same rules as the ZQCUSTFAULT branch, applied to the CusFaultBillVO.
            if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag())
                    && !"REQBOOKING".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQBOOKING", "请求预约"));
            }
            if ("HANGUP".equals(billVO.getMainProcFlag()) && !"REQHANGDOWNALL".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGDOWNALL", "请求整单解挂"));
            }
            if (!"HANGUP".equals(billVO.getMainProcFlag()) && !"REQHANGUPALL".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGUPALL", "请求整单挂起"));
            }
            if ("HANGUP".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag())
                    && !"REQHANGDOWN".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGDOWN", "请求解挂"));
            }
            if (!"HANGUP".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag())
                    && !"REQHANGUP".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQHANGUP", "请求挂起"));
            }
            if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag())
                    && !"REQADDDISP".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQADDDISP", "请求加派"));
            }
            if ("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag())
                    && !"REQCHGDISP".equals(billVO.getSubprocflag())) {
                typeList.add(new KeyValue("REQCHGDISP", "请求转派"));
            }
        }

        // Spinner items are read back as KeyValue in onClick and ItemSelectedListener, so the list
        // must hold KeyValue entries: the key is sent to the server and the label drives
        // visibility.
        new SpinnerCreater<>(this, typeSpinner, typeList);

        Button define = (Button) findViewById(R.id.bill_open_request_define);//确定
        Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);//取消
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // Selecting the first item fires this listener, so the time rows are shown or hidden to
        // match the initial choice.
        typeSpinner.setOnItemSelectedListener(new ItemSelectedListener());
        reqBookStartTimeTitle.setText("请求预约开始时间");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_open_request_define: {//确定
                try {
                    String bookStartTimeStr = "";
                    String bookEndTimeStr = "";
                    // A hidden field yields an empty string, so request types other than booking
                    // send blank booking values even if a time was typed earlier.
                    if (bookStartTime.getVisibility() == View.VISIBLE) {
                        bookStartTimeStr = bookStartTime.getText().toString();

                    }
                    if (bookEndTime.getVisibility() == View.VISIBLE) {
                        bookEndTimeStr = bookEndTime.getText().toString();
                    }

                    // The key, such as "REQHANGUP", is what the server receives, not the Chinese
                    // label.
                    requestType = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();

                    if (TextUtils.isEmpty(requestType)) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
                        break;
                    }

                    String bookTimeStr = "";                       //预约时间
                    String bookingSeg = "";                        //预约时间段
                    // Both times must be filled; with only one, both booking values stay empty.
                    // Example: start "<day> 09:00" and end "<day> 11:30" give BookingSeg
                    // "09:00-11:30" and BookingTime the start's date part, and the end's date part
                    // is dropped.
                    if (!TextUtils.isEmpty(bookStartTimeStr) && !TextUtils.isEmpty(bookEndTimeStr)) {
                        String[] bookStartTimeStr1 = bookStartTimeStr.split(" ");
                        String[] boolEndTimeStr2 = bookEndTimeStr.split(" ");
                        bookingSeg = bookStartTimeStr1[1] + "-" + boolEndTimeStr2[1];
                        bookTimeStr = bookStartTimeStr1[0];
                    }
                    TemplateData templateData = new TemplateData();
                    // LoginName and MobilePhone come from Session.currUserVO, so a user must be
                    // logged in.
                    templateData.putString("LoginName", Session.currUserVO.loginName);

                    if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                        templateData.putString("Dispatchsn", zqCustFaultBillVO.getDispatchsn());
                    } else {
                        templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    }

                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RequestType", requestType);
                    templateData.putString("BookingTime", bookTimeStr);
                    templateData.putString("BookingSeg", bookingSeg);//时间
                    templateData.putString("Remark", remark.getText().toString());

                    // The result arrives in BillAsyncTask.showView; this method returns without
                    // waiting for it.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ;
            break;
            // ZQCUSTFAULT bills just close; other bills opened from the detail screen first go
            // through returnDetail.
            case R.id.bill_open_request_cancel: {//取消
                if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                    finish();
                } else {
                    if (isDetail) {
                        returnDetail();
                    }
                    finish();
                }
            }
            ;
            break;

            case R.id.sys$btn_return: {//返回
                if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                    finish();
                } else {
                    if (isDetail) {
                        returnDetail();
                    }
                    finish();
                }
            }
            ;
            break;
            default:
                break;
        }
    }

    //返回上一个界面
    private void returnDetail() {
        // Reopens CusFaultBillDetails with billVO under "billBundle", but only while
        // Contans.returnOK is false; otherwise the caller's finish simply closes this screen.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", this.billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, CusFaultBillDetails.class);
            startActivity(intent);

            finish();
        }
    }

    /**
     * Holds the request payload. service performs the web call and showView handles its response;
     * activity is inherited from CommonBaseAsyTask and set here.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. The bill is changed only when the user dismisses the
            // dialog, so that the caller sees the pending request and does not offer it again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(CusRequestActivity.this, "系统提示", "请求操作成功！", false,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                                    Intent intent = new Intent();
                                    // Recording the request in Subprocflag, and for booking
                                    // setting ProcessFlag to BOOKING, makes the matching option
                                    // drop out when this screen is rebuilt from the same bill:
                                    // booking needs ProcessFlag REVERT.
                                    zqCustFaultBillVO.setSubprocflag(requestType);
                                    if ("REQBOOKING".equalsIgnoreCase(requestType)) {
                                        zqCustFaultBillVO.setProcessFlag("BOOKING");
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("billVO", zqCustFaultBillVO);
                                    intent.putExtra("billBundle", bundle);
                                    // The ZQ bill goes back to the calling activity as a RESULT_OK
                                    // result under "billBundle"/"billVO", while the other branch
                                    // starts a new detail screen instead.
                                    CusRequestActivity.this.setResult(Activity.RESULT_OK,intent);
                                    CusRequestActivity.this.finish();
                                } else {
                                    billVO.setSubprocflag(requestType);//告诉操作完成后操作内容前台即时按钮生效
                                    if ("REQBOOKING".equalsIgnoreCase(requestType)) {
                                        billVO.setProcessFlag("BOOKING");
                                    }
                                    Intent intent = new Intent(activity,
                                            CusFaultBillDetails.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("billVO", billVO);
                                    intent.putExtra("billBundle", bundle);

                                    activity.startActivity(intent);

                                    CusRequestActivity.this.finish();
                                }
                            }
                        });
            } else {
                // A null or empty server message is shown as nothing after the failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if(TextUtils.isEmpty(message)){
                    message = "";
                }
                DialogUtil.displayWarning(CusRequestActivity.this, "系统提示", "请求操作失败！"+message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The service name "cusfault_request" selects the server operation; the response is
            // parsed into the map that showView reads "status" and "message" from.
            BaseWsResponse response = new WsCaller<>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("cusfault_request");
            return response;
        }
    }

    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            // Visibility depends on the display label "请求预约", not the key, so renaming that label
            // would keep the time rows hidden for booking.
            String selectString = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getValue();
            if ("请求预约".equals(selectString)) {
                bookStartTimeTRow.setVisibility(View.VISIBLE);
                bookStartTimeVRow.setVisibility(View.VISIBLE);
                bookEndTimeTRow.setVisibility(View.VISIBLE);
                bookEndTimeVRow.setVisibility(View.VISIBLE);
                bookStartTime.setVisibility(View.VISIBLE);
                bookEndTime.setVisibility(View.VISIBLE);
            } else {
                bookStartTimeTRow.setVisibility(View.GONE);
                bookStartTimeVRow.setVisibility(View.GONE);
                bookEndTimeTRow.setVisibility(View.GONE);
                bookEndTimeVRow.setVisibility(View.GONE);
                bookStartTime.setVisibility(View.GONE);
                bookEndTime.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
    ;

}
