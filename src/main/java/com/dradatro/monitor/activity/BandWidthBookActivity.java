/*
 * Runs a booking screen for a monitor work order: it shows the order's requested time, lets the
 * user pick a reason code, a date and a time segment, and submits the booking to the server.
 * Tapping the time-segment field starts a chain: GetCapabilityLengthAsyncTask fetches a slot
 * duration, then GetCapabilityAsyncTask fetches available segments and opens
 * MonitorBookSegActivity for result. onActivityResult stores the chosen date and times in shared
 * string fields, which onClick validates and sends through BillAsyncTask. The spinner listener
 * shows or hides the date, time, notify and phone inputs and clears the stored times, so
 * validation only checks fields that are visible.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.monitor.service.GetBookDurationParser;
import com.dradatro.monitor.service.GetBookSegInfoParser;
import com.dradatro.monitor.vo.BookSegInfoVO;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.monitor.vo.SegVO;
import com.dradatro.utils.HideModeUtil;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调度预约界面
 */
public class BandWidthBookActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reason codes passed in by the caller; initViews removes entries from this same list in place
     * before building the spinner.
     */
    private List<ItemInfoVO> bookCodeList; //预约原因code
    private MonitorVO billVO;                       //该条单据的对象
    private Spinner procCodeSpinner;        //回复码处理
    private EditText bookDate;                //预约日期
    private EditText bookTimeSeg;             //预约时段
    private EditText clientTel;              //联系电话
    private EditText remark;                  //备注
    /**
     * Maps each spinner item code to its internal code; a duplicate item code keeps the internal
     * code of the last entry.
     */
    private Map<String, String> codeMap;

    private TextView bookTimeSegTV;          //预约时段 Title
    private TextView bookDateTV;             //预约日期Title
    private TextView clientTelTV;            //联系电话  Title
    private TextView isnotifyT;

    /**
     * Sent as InformCustFlag; "1" when the yes radio is chosen, "0" when no is chosen or a reason
     * hides the notify inputs.
     */
    private String isnotify = "1";
    private RadioButton yes;
    private RadioButton no;

    private RadioGroup isnotifyRG;
    /**
     * startTime, endTime and bookingDate come back from the segment screen; bookingBegTime and
     * bookingEndTime join the date and time with a space for parsing and submission.
     */
    private String startTime = "";
    private String endTime = ""; //结束大小时段
    private String bookingBegTime = "";
    private String bookingEndTime = "";
    private String bookingDate = "";
    /**
     * Count of half-unit slots from the duration lookup, -1 until GetCapabilityLengthAsyncTask
     * succeeds.
     */
    private int length = -1;

    private String clientTelStr;             //联系电话字符串

    private List<BookSegInfoVO> bookSegInfoVOList;
    private List<SegVO> segVOList;

    private TextView reqBookTime;
    /**
     * Stays null unless the order has a request time with both date and HH:mm:ss parts; it is
     * still passed to the segment screen.
     */
    private String reqBookTimeStr;
    private TextView reqBookTimeT;

    private boolean isDetail;// true是从详情页面进入该页面，false是从订单页面进入该页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_bandwidth_book_main);
        setModuleTitle(R.string.monitor_book, false);

        // The launching intent must carry bundle "b" with isDetail, billVO and bookCodeList; a
        // missing isDetail unboxes null and throws.
        isDetail = (Boolean) (this.getIntent().getBundleExtra("b")).getSerializable("isDetail");
        //获得上面传递过来的信息
        billVO = (MonitorVO) (this.getIntent().getBundleExtra("b")).getSerializable("billVO");
        bookCodeList = (List<ItemInfoVO>) (this.getIntent().getBundleExtra("b")).getSerializable("bookCodeList");

        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText(this.getResources().getString(R.string.monitor_book));
        reqBookTimeT = (TextView) findViewById(R.id.monitor_bandwidth_book_booktime);
        reqBookTime = (TextView) findViewById(R.id.monitor_bandwidth_book_booktime_value);
        remark = (EditText) findViewById(R.id.monitor_bandwidth_book_remark);
        procCodeSpinner = (Spinner) findViewById(R.id.monitor_bandwidth_book_bookCource);
        clientTelTV = (TextView) findViewById(R.id.monitor_bandwidth_book_clientTel$title);
        clientTel = (EditText) findViewById(R.id.monitor_bandwidth_book_clientTel$value);
        bookDateTV = (TextView) findViewById(R.id.monitor_bandwidth_book_date$title);
        bookTimeSegTV = (TextView) findViewById(R.id.monitor_bandwidth_book_timeSeg$title);
        bookDate = (EditText) findViewById(R.id.monitor_bandwidth_book_date$value);
        bookTimeSeg = (EditText) findViewById(R.id.monitor_bandwidth_book_timeSeg$value);
        bookTimeSeg.requestFocus();
        bookTimeSeg.setFocusableInTouchMode(true);

        // Prefills the phone from the order only when the layout shows the phone field at start.
        if (clientTel.getVisibility() == View.VISIBLE) {
            clientTel.setText(billVO.getContactphone());
        }

        String reqBookTimeStr1 = billVO.getReqbookingBegTime();
        String reqBookTimeStr2 = billVO.getReqbookingEndTime();
        String[] reqBookDateTime1 = null;
        String[] reqBookDateTime2 = null;
        String[] reqBookDateTIme = null;
        String[] reqBookDateTIme2 = null;
        // Builds the request-time text only when both request times are non-empty and each splits
        // into a date and a time with at least three colon parts.
        if (!TextUtils.isEmpty(reqBookTimeStr1) && !TextUtils.isEmpty(reqBookTimeStr2)) {
            reqBookDateTime1 = reqBookTimeStr1.split(" ");
            reqBookDateTime2 = reqBookTimeStr2.split(" ");
            if (reqBookDateTime1.length >= 2 && reqBookDateTime2.length >= 2) {
                reqBookDateTIme = reqBookDateTime1[1].split(":");
                reqBookDateTIme2 = reqBookDateTime2[1].split(":");
            }
            // The fixed date literal is compared against the whole stored string, time included.
            if (reqBookDateTIme != null && reqBookDateTIme.length >= 3
                    && reqBookDateTIme2 != null && reqBookDateTIme2.length >= 3
                    && !"1900-01-01".equals(reqBookTimeStr1) && !"1900-01-01".equals(reqBookTimeStr2)) {
                reqBookTimeT.setVisibility(View.VISIBLE);
                reqBookTime.setVisibility(View.VISIBLE);
                reqBookTime.setPadding(20, 0, 0, 0);
                // Keeps only hours and minutes; for example "D 09:30:00" and "D 11:00:00" become
                // "D 09:30-11:00", using the start date only.
                reqBookTimeStr = reqBookDateTime1[0] + " " + reqBookDateTIme[0] + ":" + reqBookDateTIme[1] + "-" + reqBookDateTIme2[0] + ":" + reqBookDateTIme2[1];
                // Appends to the text already in the view rather than replacing it.
                reqBookTime.setText(reqBookTime.getText() + reqBookTimeStr);
            } else {
                reqBookTime.setVisibility(View.GONE);
                reqBookTimeT.setVisibility(View.GONE);
            }
        } else {
            reqBookTime.setVisibility(View.GONE);
            reqBookTimeT.setVisibility(View.GONE);
        }
        // The pattern matches the date part that onActivityResult and onClick expect in the date
        // field.
        new DateTimeDialog(this, bookDate, "yyyy-MM-dd");

        // 倒序遍历，删除元素时不会跳过后面的元素
        for (int i = bookCodeList.size() - 1; i >= 0; i--) {
            //该单子没有预约开始时间
            if (TextUtils.isEmpty(reqBookTimeStr1) || "1900-01-01".equals(reqBookTimeStr1)) {
                ItemInfoVO itemVO = bookCodeList.get(i);
                //调度预约中去掉变更预约回复码
                if ("CHGBOOK".equals(itemVO.getInternalCode())) {
                    bookCodeList.remove(itemVO);
                }
                //预约结束回复码 只有子流程是DOORCLOSED且回复码为03时才保留，其他情况移除
                else if ("ENDBOOKING".equals(itemVO.getInternalCode())) {
                    // An ENDBOOKING entry survives only when the order's sub-process flag is
                    // DOORCLOSED and its item code is "03"; every other ENDBOOKING entry is
                    // dropped.
                    if (!"DOORCLOSED".equals(billVO.getSubprocflag())) {
                        bookCodeList.remove(itemVO);
                    } else if (!"03".equals(itemVO.getItemCode())) {
                        bookCodeList.remove(itemVO);
                    }
                }
            }
        }
        List<KeyValue<String, String>> bookCodeLists = new ArrayList<KeyValue<String, String>>();
        codeMap = new HashMap<String, String>();
        // The placeholder entry has an empty key, so onClick treats it as no reason chosen, and it
        // has no codeMap entry.
        bookCodeLists.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO vo : bookCodeList) {
            bookCodeLists.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
            codeMap.put(vo.getItemCode(), vo.getInternalCode());
        }
        new SpinnerCreater<String>(this, procCodeSpinner, bookCodeLists);

        // With the placeholder selected, codeMap returns null and the listener takes its default
        // branch, showing every input.
        procCodeSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        isnotifyT = (TextView) findViewById(R.id.monitor_bandwidth_isNotify$title);
        yes = (RadioButton) findViewById(R.id.monitor_bandwidth_book_notify_y);
        no = (RadioButton) findViewById(R.id.monitor_bandwidth_book_notify_n);
        isnotifyRG = (RadioGroup) findViewById(R.id.monitor_bandwidth_book_notify);
        // Choosing yes reloads the order's phone and discards any typed number; choosing no hides
        // the phone field.
        isnotifyRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yes.getId()) {
                    isnotify = "1";
                    clientTelTV.setVisibility(View.VISIBLE);
                    clientTel.setVisibility(View.VISIBLE);
                    clientTel.setText(billVO.getContactphone());  //告知，默认为原单的联系电话
                } else if (checkedId == no.getId()) {
                    isnotify = "0";
                    clientTelTV.setVisibility(View.GONE);
                    clientTel.setVisibility(View.GONE);
                    clientTelStr = "";
                }
            }
        });

        // 预约时间段  绑定软键盘弹出事件
        HideModeUtil.hideSoftInputMode(bookTimeSeg, this, true);
        // Each tap starts a fresh duration lookup; the date text at tap time decides whether the
        // segment query covers one day or one week.
        bookTimeSeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideModeUtil.hideSoftInputMode(bookTimeSeg, BandWidthBookActivity.this, true);
                new GetCapabilityLengthAsyncTask(BandWidthBookActivity.this, billVO, bookDate.getText().toString()).execute();
            }
        });

        Button define = (Button) findViewById(R.id.monitor_bandwidth_book_define);
        Button cancel = (Button) findViewById(R.id.monitor_bandwidth_book_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 matches the one GetCapabilityAsyncTask uses to open the segment screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            Bundle b = data.getExtras(); //data为B中回传的Intent
            startTime = b.getString("bookingBegTime");
            bookingDate = b.getString("bookingDate");
            endTime = b.getString("bookEndTime");
            // The joined times are only rebuilt when a date came back; otherwise the earlier
            // values are kept while the text fields are still overwritten.
            if (!TextUtils.isEmpty(bookingDate)) {
                bookingBegTime = bookingDate + " " + startTime;
                bookingEndTime = bookingDate + " " + endTime;
            }
            bookDate.setText(bookingDate);
            // For example start "09:00" and end "11:00" show as "09:00 - 11:00", while
            // bookingBegTime becomes the date followed by " 09:00".
            bookTimeSeg.setText(startTime + " - " + endTime);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monitor_bandwidth_book_define:
                // Any exception in this block, including a ParseException from the time strings,
                // ends in the generic failure warning instead of a submit.
                try {
                    // Key of the selected KeyValue; empty for the placeholder entry.
                    String procCode = ((KeyValue<String, String>) procCodeSpinner.getSelectedItem()).getKey();
                    String bookDateStr = bookDate.getText().toString();
                    String remarkStr = remark.getText().toString();
                    clientTelStr = clientTel.getText().toString();
                    if (bookDate.getVisibility() == View.VISIBLE){
                        if (TextUtils.isEmpty(bookDateStr)) {
                            DialogUtil.displayWarning(this, "系统提示", "预约日期不能为空！", false, null);
                            return;
                        } else if (!TextUtils.isEmpty(bookingDate) && !bookingDate.equals(bookDateStr)) {
                            DialogUtil.displayWarning(this, "系统提示", "您已重新选择过预约日期，请重新选择时间段！", false, null);
                            bookTimeSeg.requestFocus();
                            bookTimeSeg.setFocusableInTouchMode(true);
                            return;
                        }
                    }
                    if (bookTimeSeg.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(bookingBegTime) || TextUtils.isEmpty(bookingEndTime)) {
                            DialogUtil.displayWarning(this, "系统提示", "预约开始时间和结束时间不能为空！", false, null);
                            return;
                        } else {
                            // Parses the joined date and time, so bookingBegTime must look like
                            // "yyyy-MM-dd HH:mm" to pass.
                            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date curDate = new Date();
                            Date begTime = null;
                            Date endTime = null;
                            if (!TextUtils.isEmpty(bookDateStr)) {
                                begTime = sd.parse(bookingBegTime);         //开始时间
                                endTime = sd.parse(bookingEndTime);        //结束时间
                            }
                            // Checks run in order: start before now, then end before now, then
                            // start after end; the first failure shows its warning and stops the
                            // submit.
                            if (begTime != null && curDate.after(begTime)) {
                                DialogUtil.displayWarning(this, "系统提示", "预约开始时间：" + sd.format(begTime) + "不能在当前时间之前！", false, null);
                                bookTimeSeg.requestFocus();
                                bookTimeSeg.setFocusableInTouchMode(true);
                                return;
                            } else if (endTime != null && curDate.after(endTime)) {
                                DialogUtil.displayWarning(this, "系统提示", "预约结束时间：" + sd.format(endTime) + "不能在当前时间之前！", false, null);
                                bookTimeSeg.requestFocus();
                                bookTimeSeg.setFocusableInTouchMode(true);
                                return;
                            } else if (begTime != null && endTime != null && begTime.after(endTime)) {
                                DialogUtil.displayWarning(this, "系统提示", "预约开始时间：" + sd.format(begTime) + "不能在预约结束时间:" + sd.format(endTime) + "之后！", false, null);
                                bookTimeSeg.requestFocus();
                                bookTimeSeg.setFocusableInTouchMode(true);
                                return;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(this, "系统提示", "预约原因不能为空！", false, null);
                        return;
                    } else if (("01".equals(procCode) || "02".equals(procCode) || "04".equals(procCode)) && TextUtils.isEmpty(bookingBegTime)) {
                        // 预约原因为01、02、04时必须有预约开始时间
                        DialogUtil.displayWarning(this, "系统提示", "预约开始时间不能为空！", false, null);
                        bookTimeSeg.requestFocus();
                        bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }
                    if (clientTel.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(clientTelStr)) {
                            DialogUtil.displayWarning(this, "系统提示", "联系电话不能为空！", false, null);
                            return;
                        }
                        // With matches(), the whole text must be exactly 7 or exactly 11 digits;
                        // "1234567" passes, while "12345678" and "123-4567" fail.
                        Pattern pattern = Pattern.compile("[\\d]{7}|[\\d]{11}");
                        Matcher matcher = pattern.matcher(clientTelStr);

                        if (!matcher.matches()) {
                            DialogUtil.displayWarning(this, "系统提示", "请输入正确的电话号码！【注：只能输入7或11位的数字】", false, null);
                            return;
                        }
                    }
                    // Only builds and sends the request after every visible field has passed the
                    // checks above.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MainSn", billVO.getMainsn());
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("Businesscode", billVO.getBusiness());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("ClientTel", clientTelStr);
                    templateData.putString("ClientName", billVO.getContactor());
                    templateData.putString("BookingBegTime", bookingBegTime);
                    templateData.putString("BookingEndTime", bookingEndTime);
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("InformCustFlag", isnotify);
                    templateData.putString("Remark", remarkStr);
                    // The result is handled later in BillAsyncTask.showView, which decides whether
                    // this screen closes.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(this, "系统提示", "预约操作失败！", false, null);
                }
                break;
            case R.id.monitor_bandwidth_book_cancel: //取消
                // Cancel and back share the same path: return to the detail page when opened from
                // there, then close.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
        }
    }

    /**
     * 返回到带宽详情页面
     */
    private void returnDetail() {
        // Contans.returnOK is a static flag shared with other screens; the detail page is only
        // reopened here when no booking succeeded.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, MonitorDetailsActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * 和服务器的交互
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Request fields built in onClick; the task sends them unchanged.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 操作状态
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BandWidthBookActivity.this, "系统提示", "预约操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        BandWidthBookActivity.this.finish();
                    }
                });
            } else {
                // On failure the shared flag is reset and the server message, or nothing if it is
                // empty, is appended to the warning.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(BandWidthBookActivity.this, "系统提示", "预约操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the booking request under the current user's login name and parses the reply
            // with the common parser.
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).
                    invoke("monitor_bandwith_book");
            return response;
        }
    }

    /**
     * 异步获取当前预约信息
     */
    public class GetCapabilityAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        /**
         * These fields shadow the activity's billVO and length, so the task uses the values given
         * to its constructor.
         */
        private MonitorVO billVO;
        private String bookDate;
        private int length;

        public GetCapabilityAsyncTask(Activity activity, MonitorVO billVO, String bookDate, int length) {
            this.activity = activity;
            this.billVO = billVO;
            this.bookDate = bookDate;
            this.length = length;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("Businesscode", billVO.getBusiness());
            templateData.putString("BookingDate", bookDate);
            templateData.putString("RepairOper", billVO.getRepairoper());
            // An empty date asks for a week of segments, a non-empty one for that single day.
            if (TextUtils.isEmpty(bookDate)) {
                templateData.putString("QryFlag", "ONEWEEK");
            } else {
                templateData.putString("QryFlag", "ONEDAY");
            }
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.loginName, new GetBookSegInfoParser()).
                    invoke("monitor_getCapability");
            return response;
        }


        @Override
        public void showView(BaseWsResponse result) {
            // Opens the segment screen only when the status is "0" and at least one segment group
            // came back; any other reply shows the same failure warning.
            if ("0".equals(result.getHashMap().get("status"))) {
                bookSegInfoVOList = (List<BookSegInfoVO>) result.getHashMap().get("bookSegInfoVOList");
                if (bookSegInfoVOList != null && !bookSegInfoVOList.isEmpty()) {
                    // segVOList keeps the first group's segments in the activity, but the whole
                    // list is what is passed to the segment screen.
                    segVOList = bookSegInfoVOList.get(0).getSegVOList();
                    Intent intent = new Intent(activity, MonitorBookSegActivity.class);
                    Bundle b = new Bundle();                          //创建b对象，将要传递的值保存到b中
                    intent.putExtra("b", b);
                    // The bundle is attached to the intent before it is filled; the values still
                    // reach the new screen because the same Bundle object is stored.
                    b.putSerializable("length", length);
                    b.putSerializable("reqBookTime", reqBookTimeStr);
                    b.putSerializable("bookSegInfoVOList", (Serializable) bookSegInfoVOList);
                    // 执行跳转
                    activity.startActivityForResult(intent, 201);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！", false, null);
            }
        }
    }

    /**
     * First step of the segment lookup: fetches the booking duration for the order's business and
     * network, then starts GetCapabilityAsyncTask with the slot count.
     */
    public class GetCapabilityLengthAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private MonitorVO billVO;
        /**
         * The date text captured at tap time, passed on unchanged to the segment query.
         */
        private String bookDateStr;

        public GetCapabilityLengthAsyncTask(Activity activity, MonitorVO billVO, String bookDate) {
            this.activity = activity;
            this.billVO = billVO;
            this.bookDateStr = bookDate;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Businesscode", billVO.getBusiness());
            templateData.putString("NativeNetId", billVO.getNativeNetId());
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.loginName, new GetBookDurationParser()).
                    invoke("monitor_getBookDuration");
            return response;
        }


        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // The duration arrives as a string; a null or non-numeric value makes the Double
                // constructor throw.
                String lengthStr = (String) result.getHashMap().get("duration");
                Double len = new Double(lengthStr);
                // Counts half-unit slots, truncated: "2" gives 4, "1.5" gives 3, "1.2" gives 2.
                length = (int) (len / 0.5);

                // The result is stored in the activity's length field as well as passed to the
                // next task.
                new GetCapabilityAsyncTask(BandWidthBookActivity.this, billVO, bookDateStr, length).execute();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取预约时间段长度失败！", false, null);
            }
        }
    }

    /**
     * Reacts to each reason choice by switching which inputs are shown and which stored values are
     * cleared.
     */
    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reads the spinner's selection instead of the position argument; for the placeholder
            // the key is empty and codeMap returns null.
            String selectString = ((KeyValue<String, String>) procCodeSpinner.getSelectedItem()).getKey();
            String internalCode = codeMap.get(selectString);
            //预约结束
            if ("DOORCLOSED".equals(internalCode) || "ENDBOOKING".equals(internalCode)) {
                bookDateTV.setVisibility(View.GONE);
                bookTimeSegTV.setVisibility(View.GONE);
                bookDate.setVisibility(View.GONE);
                bookTimeSeg.setVisibility(View.GONE);
                bookingBegTime = "";
                bookingEndTime = "";
                startTime = "";
                bookingDate = "";
                endTime = "";

                // Forcing "0" here means hidden notify inputs always send no notification.
                isnotify = "0";
                isnotifyT.setVisibility(View.GONE);
                isnotifyRG.setVisibility(View.GONE);
                no.setVisibility(View.GONE);
                yes.setVisibility(View.GONE);
                clientTelTV.setVisibility(View.GONE);
                clientTel.setVisibility(View.GONE);
                clientTelStr = "";
                // 预约原因为变更预约
            } else if ("CHGBOOK".equals(internalCode) && "05".equals(selectString)) {
                bookDateTV.setVisibility(View.GONE);
                bookTimeSegTV.setVisibility(View.GONE);
                bookDate.setVisibility(View.GONE);
                bookTimeSeg.setVisibility(View.GONE);
                bookDate.setText("");
                bookTimeSeg.setText("");
                bookingBegTime = "";
                bookingEndTime = "";
                startTime = "";
                bookingDate = "";
                endTime = "";

                isnotify = "0";
                isnotifyT.setVisibility(View.GONE);
                isnotifyRG.setVisibility(View.GONE);
                no.setVisibility(View.GONE);
                yes.setVisibility(View.GONE);
                clientTelTV.setVisibility(View.GONE);
                clientTel.setVisibility(View.GONE);
                clientTelStr = "";
            } else {
                // Every other reason, including the placeholder, shows all inputs again, keeps any
                // chosen times and resets the notify choice and phone.
                bookDateTV.setVisibility(View.VISIBLE);
                bookTimeSegTV.setVisibility(View.VISIBLE);
                bookDate.setVisibility(View.VISIBLE);
                bookTimeSeg.setVisibility(View.VISIBLE);

                HideModeUtil.hideSoftInputMode(bookTimeSeg, BandWidthBookActivity.this, true);

                if (!TextUtils.isEmpty(bookingDate)) {
                    bookDate.setText(bookDate.getText().toString());
                } else {
                    bookDate.setText("");
                }

                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(startTime)) {
                    bookTimeSeg.setText(startTime + " - " + endTime);
                } else {
                    bookTimeSeg.setText("");
                }
                bookTimeSeg.requestFocus();
                bookTimeSeg.setFocusableInTouchMode(true);

                clientTelTV.setVisibility(View.VISIBLE);
                clientTel.setVisibility(View.VISIBLE);
                clientTel.setText(billVO.getContactphone());  //告知，默认为原单的联系电话

                isnotify = "1";
                // check may fire the radio listener, which sets the same flag and phone again.
                isnotifyRG.check(yes.getId());
                isnotifyRG.setVisibility(View.VISIBLE);
                no.setVisibility(View.VISIBLE);
                yes.setVisibility(View.VISIBLE);
                isnotifyT.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
