/*
 * Books a visit time for a monitored work order. It reads the order, the list of booking reasons
 * and a detail flag from the "b" bundle, trims the reasons, fills a reason spinner, and shows or
 * hides the date, time, notify and phone inputs according to the chosen reason. Tapping the time
 * field chains two web calls: one fetches the booking duration as a count of half-hour units, and
 * the next fetches capability and opens MonitorBookSegActivity for result 200. onActivityResult
 * stores the picked date and times in fields, and confirming validates them and sends
 * "monitor_book". The static Contans.returnOK flag, set by the booking result, decides whether
 * returnDetail reopens the detail screen.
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
 * 工单预约
 */
public class OpenBookActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 单据详情
     */
    private MonitorVO billVO;

    /**
     * 预约原因，环节编码 List
     */
    private List<ItemInfoVO> bookCodeList;

    /**
     * 详情跳转进入此界面，设为true,返回时继续返回到详情
     */
    private boolean isDetail;

    /**
     * isNotify 是否同步用户 1-是 0-否，默认是1
     */
    private String isnotify = "1";

    /**
     * 预约开始时间，例2012-12-28 10:00
     */
    private String bookingBegTime = "";
    /**
     * 预约结束时间，例2012-12-28 12:00
     */
    private String bookingEndTime = "";
    /**
     * 工单申请预约时间
     */
    private String reqBookTimeStr;

    /**
     * Start time of the segment picked on the segment screen. onActivityResult joins it with
     * bookingDate to form bookingBegTime, and the reason listener clears it when the date inputs
     * are hidden.
     */
    private String startTime = "";

    /**
     * Date last returned by the segment screen. On confirm it is compared with the date field text
     * to detect a date edited after a segment was picked.
     */
    private String bookingDate = "";

    /**
     * End time of the picked segment, joined with bookingDate to form bookingEndTime.
     */
    private String endTime = "";

    /**
     * Booking duration as a count of half-hour units, set by GetCapabilityLengthAsyncTask; for
     * example a duration of "2" gives 4.
     */
    private int length = 0;

    /**
     * 预约界面-预约日期
     */
    private EditText bookDate;
    /**
     * 预约界面-预约时间段
     */
    private EditText bookTimeSeg;
    /**
     * 预约界面-预约原因编码
     */
    private Spinner procCodeSpinner;
    /**
     * 预约界面-备注
     */
    private EditText remark;
    /**
     * 同步用户
     */
    private RadioGroup isnotifyRG;
    /**
     * 同步用户 是
     */
    private RadioButton yes;
    /**
     * 同步用户 否
     */
    private RadioButton no;
    /**
     * 预约界面-联系电话
     */
    private EditText clientTel;

    /** 用户联系电话 */
    private String clientTelStr;
    /** 工单申请预约时间【只读】 */
    private TextView reqBookTime;
    /** 工单申请预约时间 TextView */
    private TextView reqBookTimeT;
    /** 联系电话 TextView */
    private TextView clientTelTV;
    /** 预约日期 TextView */
    private TextView bookDateTV;
    /** 预约时间段 TextView */
    private TextView bookTimeSegTV;
    /**
     * Label of the notify radio group; it is hidden and shown together with the group.
     */
    private TextView isnotifyT;

    /** 预约原因编码和内部编码的对照表 */
    private Map<String, String> codeMap;

    /**
     * Capability result of the last query, passed whole to the segment screen.
     */
    private List<BookSegInfoVO> bookSegInfoVOList;

    /**
     * Segments of the first capability entry, taken from the same response.
     */
    private List<SegVO> segVOList;

    /**
     * The caller must put isDetail, billVO and bookCodeList into the "b" bundle extra; isDetail is
     * cast to Boolean and unboxed, so it has to be present. initViews runs last because it reads
     * billVO and bookCodeList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_open_book_main);
        this.setModuleTitle(R.string.monitor_book, false); // 模块名称
        isDetail = ((Boolean) this.getIntent().getBundleExtra("b")
                .getSerializable("isDetail")).booleanValue();
        billVO = (MonitorVO) this.getIntent().getBundleExtra("b")
                .getSerializable("billVO");
        bookCodeList = (List) this.getIntent().getBundleExtra("b")
                .getSerializable("bookCodeList");
        initViews();
    }

    /**
     * Initialize Views
     */
    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return); // 返回按钮
        back.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title); // 页面标题
        title.setText(getResources().getString(R.string.monitor_book));

        /** 工单申请预约时间 */
        reqBookTimeT = (TextView) findViewById(R.id.monitor_open_book_booktime);
        reqBookTime = (TextView) findViewById(R.id.monitor_open_book_booktime_value);

        /** 备注 */
        remark = (EditText) findViewById(R.id.monitor_open_book_remark);

        /** 联系电话 */
        clientTelTV = (TextView) findViewById(R.id.monitor_open_book_clientTel$title);
        clientTel = (EditText) findViewById(R.id.monitor_open_book_clientTel$value);

        /** 预约原因编码：第一步输入编码 */
        procCodeSpinner = (Spinner) findViewById(R.id.monitor_open_book_bookCource);

        /** 预约日期编码：第二部输入编码 */
        bookDateTV = (TextView) findViewById(R.id.monitor_open_book_date$title);

        bookTimeSegTV = (TextView) findViewById(R.id.monitor_open_book_timeSeg$title);

        bookDate = (EditText) findViewById(R.id.monitor_open_book_date$value);
        bookTimeSeg = (EditText) findViewById(R.id.monitor_open_book_timeSeg$value);
        // The time field is focused at start so that the keyboard-less picker flow begins there.
        bookTimeSeg.requestFocus();
        bookTimeSeg.setFocusableInTouchMode(true);

        // Prefills the phone with the order's contact phone while the field is shown.
        if (clientTel.getVisibility() == View.VISIBLE) {
            clientTel.setText(billVO.getContactphone());
        }

        // The order's requested booking window. If either end is empty, the read-only request row
        // is hidden.
        String bookBegTime = billVO.getReqbookingBegTime();
        String bookEndTime = billVO.getReqbookingEndTime();
        if ((TextUtils.isEmpty(bookBegTime))
                || (TextUtils.isEmpty(bookEndTime))) {
            reqBookTime.setVisibility(View.GONE);
            reqBookTimeT.setVisibility(View.GONE);
        } else {
            // Each value is split into date and time on a space, and the time is split on colons,
            // which needs at least hours, minutes and seconds. For example "2012-12-28 10:00:00"
            // and "2012-12-28 12:00:00" give reqBookTimeStr "2012-12-28 10:00-12:00"; the date
            // comes from the start value only.
            String[] timeStarts = bookBegTime.split(" ");
            String[] timeEnds = bookEndTime.split(" ");
            String[] times = null;
            String[] times2 = null;
            if ((timeStarts.length >= 2) && (timeEnds.length >= 2)) {
                times = timeStarts[1].split(":");
                times2 = timeEnds[1].split(":");
            }

            // Malformed times, or a value that is exactly "1900-01-01", are treated like an absent
            // request and the row is hidden.
            if ((times == null)
                    || (times.length < 3)
                    || (times2 == null)
                    || (times2.length < 3)
                    || ("1900-01-01".equals(bookBegTime) || "1900-01-01"
                            .equals(bookEndTime))) {
                reqBookTime.setVisibility(View.GONE);
                reqBookTimeT.setVisibility(View.GONE);
            } else {
                reqBookTimeT.setVisibility(View.VISIBLE);
                reqBookTime.setVisibility(View.VISIBLE);
                reqBookTime.setPadding(20, 0, 0, 0);
                reqBookTimeStr = timeStarts[0] + " " + times[0] + ":" + times[1]
                        + "-" + times2[0] + ":" + times2[1];

                // Appends to the text the view already holds instead of replacing it.
                reqBookTime.setText(reqBookTime.getText() + reqBookTimeStr);
            }

        }

        // Attaches a date picker to the date field that writes dates as yyyy-MM-dd. The instance
        // is not stored.
        new DateTimeDialog(this, bookDate, "yyyy-MM-dd");
        // 没有申请预约时间时，去掉改约和不符合条件的结束预约
        for (int i = 0; i < bookCodeList.size(); i++) {
            // Items are removed while the list is walked by index, so i is decremented after each
            // removal to avoid skipping the next item. Items are only removed when the order has
            // no requested start time or it is "1900-01-01": CHGBOOK items always go, and
            // ENDBOOKING items go unless the order's subprocflag is DOORCLOSED and the item code
            // is "03". This changes the list object taken from the intent.
            ItemInfoVO itemVO = bookCodeList.get(i);
            if ((TextUtils.isEmpty(bookBegTime))
                    || ("1900-01-01".equals(bookBegTime))) {
                if ("CHGBOOK".equals(itemVO.getInternalCode())) {
                    bookCodeList.remove(itemVO);
                    i--;
                } else if ("ENDBOOKING".equals(itemVO.getInternalCode())) {
                    if ("DOORCLOSED".equals(billVO.getSubprocflag())) {
                        if ("03".equals(itemVO.getItemCode()))
                            continue;
                        bookCodeList.remove(itemVO);
                        i--;
                    } else {
                        bookCodeList.remove(itemVO);
                        i--;
                    }
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }

        // A leading placeholder with an empty key is added, so "no reason chosen" yields an empty
        // procCode, which confirm rejects. codeMap maps each item code to its internal code for
        // the selection listener; a repeated item code keeps the last internal code.
        List<KeyValue<String, String>> bookCodeLists = new ArrayList<KeyValue<String, String>>();
        codeMap = new HashMap<String, String>();
        bookCodeLists.add(new KeyValue("", "请选择"));
        for (ItemInfoVO vo : bookCodeList) {
            bookCodeLists
                    .add(new KeyValue<String, String>(vo.getItemCode(), vo
                            .getItemValue()));
            codeMap.put(vo.getItemCode(), vo.getInternalCode());
        }
        new SpinnerCreater(this, procCodeSpinner, bookCodeLists);// 填充
        // spinner
        procCodeSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        isnotifyT = (TextView) findViewById(R.id.monitor_open_isNotify$title);
        yes = (RadioButton) this.findViewById(R.id.monitor_open_book_notify_y);
        no = (RadioButton) this.findViewById(R.id.monitor_open_book_notify_n);
        isnotifyRG = (RadioGroup) this.findViewById(R.id.monitor_open_book_notify);
        // "yes" sets isnotify to "1", shows the phone and refills it from the order, discarding
        // edits. "no" sets it to "0", hides the phone and clears clientTelStr.
        isnotifyRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yes.getId()) {
                    isnotify = "1";
                    clientTelTV.setVisibility(View.VISIBLE);
                    clientTel.setVisibility(View.VISIBLE);
                    clientTel.setText(billVO.getContactphone());
                } else if (checkedId == no.getId()) {
                    isnotify = "0";
                    clientTelTV.setVisibility(View.GONE);
                    clientTel.setVisibility(View.GONE);
                    clientTelStr = "";
                }
            }

        });
        // The time field is filled by the picker flow, not by typing, so the soft keyboard is kept
        // hidden.
        HideModeUtil.hideSoftInputMode(bookTimeSeg, this, true);
        bookTimeSeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HideModeUtil.hideSoftInputMode(bookTimeSeg,
                        OpenBookActivity.this, true);
                // The date text is taken when the field is tapped. An empty date makes the later
                // capability query ask for a week instead of one day.
                GetCapabilityLengthAsyncTask asyTask = new OpenBookActivity.GetCapabilityLengthAsyncTask(
                        OpenBookActivity.this, billVO, bookDate.getText()
                                .toString());
                asyTask.execute(new String[0]);
            }
        });

        Button define = (Button) this
                .findViewById(R.id.monitor_open_book_define); // 预约
        Button cancel = (Button) this
                .findViewById(R.id.monitor_open_book_cancel); // 取消
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    /**
     * Only RESULT_OK (-1) with request code 200, the code GetCapabilityAsyncTask uses, is handled.
     * If the returned date is empty, bookingBegTime and bookingEndTime keep their earlier values.
     * For example date "2012-12-28", start "10:00" and end "12:00" give "2012-12-28 10:00" and
     * "2012-12-28 12:00".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == -1) && (requestCode == 200)) {
            Bundle b = data.getExtras();

            startTime = b.getString("bookingBegTime");
            this.endTime = b.getString("bookEndTime");
            this.bookingDate = b.getString("bookingDate");

            if (!TextUtils.isEmpty(bookingDate)) {
                bookingBegTime = bookingDate + " " + startTime;
                bookingEndTime = bookingDate + " " + endTime;
            }
            // The date field is overwritten with the returned date, so it matches bookingDate
            // until the user edits it again.
            bookDate.setText(bookingDate);
            bookTimeSeg.setText(startTime + " - " + endTime);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
        // Back and cancel behave the same: reopen the detail screen when entered from it, then
        // close.
        case R.id.sys$btn_return:
            // 详情跳转进入此界面，返回时继续返回到详情
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        case R.id.monitor_open_book_cancel:
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        // Checks run in this order: date, date changed after picking, time window, start and end
        // against now, start after end, reason, phone. Each failure shows a warning and returns
        // before any request is sent. Any exception thrown on the way is caught below and reported
        // as a failed booking.
        case R.id.monitor_open_book_define:
            try {
                // The key of the selected spinner entry; the placeholder's key is "".
                String procCode = (String) ((KeyValue) this.procCodeSpinner
                        .getSelectedItem()).getKey();
                String bookDateStr = this.bookDate.getText().toString();
                String remarkStr = this.remark.getText().toString();
                this.clientTelStr = this.clientTel.getText().toString();
                // Date checks only apply while the date input is shown. Reasons that hide it skip
                // straight to the reason check and send empty booking times.
                if (this.bookDate.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(bookDateStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "预约日期不能为空！",
                                false, null);
                        return;
                    }
                    // Example: picking a segment for 2012-12-28 and then typing 2012-12-29 into
                    // the date field fails here until a segment is picked again for the new date.
                    if ((!TextUtils.isEmpty(this.bookingDate))
                            && (!this.bookingDate.equals(bookDateStr))) {
                        DialogUtil.displayWarning(this, "系统提示",
                                "您已重新选择过预约日期，请重新选择时间段！", false,
                                null);

                        this.bookTimeSeg.requestFocus();
                        this.bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }
                }
                if (this.bookTimeSeg.getVisibility() == View.VISIBLE) {
                    if ((TextUtils.isEmpty(this.bookingBegTime))
                            || (TextUtils.isEmpty(this.bookingEndTime))) {
                        DialogUtil.displayWarning(this, "系统提示",
                                "预约时间开始时间和结束时间不能为空！", false, null);

                        this.bookTimeSeg.requestFocus();
                        this.bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }

                    // The pattern matches the "date time" strings built in onActivityResult.
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date curDate = new Date();
                    Date begTime = null;
                    Date endTime = null;
                    // Parsing happens only when the date field has text. A ParseException here
                    // lands in the catch below, which warns that the booking failed.
                    if (!TextUtils.isEmpty(bookDateStr)) {
                        begTime = sd.parse(this.bookingBegTime);
                        endTime = sd.parse(this.bookingEndTime);
                    }
                    // A window whose start has already passed is rejected, then one whose end has
                    // passed, then one whose start lies after its end.
                    if ((begTime != null) && (curDate.after(begTime))) {
                        DialogUtil.displayWarning(this, "系统提示", "预约开始时间："
                                + sd.format(begTime) + "不能在当前时间之前！", false, null);

                        this.bookTimeSeg.requestFocus();
                        this.bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }
                    if ((endTime != null) && (curDate.after(endTime))) {
                        DialogUtil.displayWarning(this, "系统提示", "预约结束时间："
                                + sd.format(endTime) + "不能在当前时间之前！", false,
                                null);

                        this.bookTimeSeg.requestFocus();
                        this.bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }

                    if ((begTime != null) && (endTime != null)
                            && (begTime.after(endTime))) {
                        DialogUtil.displayWarning(this, "系统提示", "预约开始时间："
                                + sd.format(begTime) + "不能在预约结束时间:"
                                + sd.format(endTime) + "之后！", false, null);

                        this.bookTimeSeg.requestFocus();
                        this.bookTimeSeg.setFocusableInTouchMode(true);
                        return;
                    }
                }
                // The reason check comes after the date checks, so date warnings show first.
                if (TextUtils.isEmpty(procCode)) {
                    DialogUtil.displayWarning(this, "系统提示", "预约原因不能为空！",
                            false, null);
                    return;
                }

                if (this.clientTel.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(this.clientTelStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "联系电话不能为空！",
                                false, null);
                        return;
                    }
                    // matches() needs the whole string to fit, so only exactly 7 or 11 digits
                    // pass; "1234567" passes and "123456789" fails.
                    Pattern pattern = Pattern.compile("[\\d]{7}|[\\d]{11}");
                    Matcher matcher = pattern.matcher(this.clientTelStr);
                    if (!matcher.matches()) {
                        DialogUtil.displayWarning(this, "系统提示",
                                "请输入正确的电话号码！【注：只能输入7或11位的数字】", false,
                                null);

                        return;
                    }
                }

                // ClientTel is empty when notify is off, and the booking times are empty when the
                // chosen reason hides the date inputs.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName",
                        Session.currUserVO.loginName);
                templateData.putString("MainSn", billVO.getMainsn());
                templateData.putString("Businesscode", billVO.getBusiness());
                templateData
                        .putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("ClientTel", clientTelStr);

                templateData.putString("ClientName", billVO.getContactor());
                templateData.putString("BookingBegTime", bookingBegTime);
                templateData.putString("BookingEndTime", bookingEndTime);
                templateData.putString("ProcCode", procCode);

                templateData.putString("InformCustFlag", isnotify);

                templateData.putString("Remark", remarkStr);

                BillAsyncTask asyTask = new OpenBookActivity.BillAsyncTask(
                        templateData, this);
                asyTask.execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.displayWarning(this, "系统提示", "预约操作失败！", false, null);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 未完成预约时重新打开详情页
     */
    private void returnDetail() {
        // Contans.returnOK is static and set by the booking result. The detail screen is reopened
        // with billVO under "billBundle" only when the last booking did not succeed.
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
     * 监控预约-确认预约【预约按钮】
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds the request fields built on confirm; the constructor also sets the base task's
         * activity.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity context) {
            this.templateData = templateData;
            this.activity = context;
        }

        /**
         * Status "0" means success. The dialog's button sets returnOK to true and finishes without
         * reopening the detail screen. Otherwise returnOK is set to false and the server message,
         * or "" when it is empty, is appended to the warning.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(OpenBookActivity.this, "系统提示",
                        "预约操作成功！", false, new View.OnClickListener() {
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                OpenBookActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(OpenBookActivity.this, "系统提示",
                        "预约操作失败！" + message, false, null);
            }
        }

        /**
         * Sends the booking under the current login name and parses the reply with the common
         * parser.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("monitor_book");
            return response;
        }
    }

    /**
     * Second step of the time picker: queries capacity for the chosen date and, when segments come
     * back, opens the segment screen for a result.
     */
    public class GetCapabilityAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        private MonitorVO billVO;
        private String bookDate;
        private int length;

        public GetCapabilityAsyncTask(Activity context, MonitorVO billVO,
                String bookDate, int length) {
            this.activity = context;
            this.billVO = billVO;
            this.bookDate = bookDate;
            this.length = length;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The query uses the order's business code and repair operator plus the date taken
            // when the time field was tapped.
            TemplateData templateData = new TemplateData();
            templateData.putString("Businesscode", billVO.getBusiness());
            templateData.putString("BookingDate", bookDate);
            templateData.putString("RepairOper", billVO.getRepairoper());

            // 未选日期时查询一周，否则查询当天
            if (TextUtils.isEmpty(bookDate)) {
                templateData.putString("QryFlag", "ONEWEEK");
            } else {
                templateData.putString("QryFlag", "ONEDAY");
            }
            BaseWsResponse response = new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new GetBookSegInfoParser())
                    .invoke("monitor_getCapability");
            return response;
        }

        /**
         * Status "0" with a non-empty list stores the list and the first entry's segments in the
         * activity fields. It then opens the segment screen with the half-hour count, the
         * requested window and the list. reqBookTimeStr stays null when the order had no valid
         * request time.
         */
        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                bookSegInfoVOList = (List<BookSegInfoVO>) result.getHashMap()
                        .get("bookSegInfoVOList");

                if ((bookSegInfoVOList != null) && (!bookSegInfoVOList.isEmpty())) {

                    segVOList = bookSegInfoVOList.get(0).getSegVOList();

                    Intent intent = new Intent(activity,
                            MonitorBookSegActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("length", length);
                    b.putSerializable("reqBookTime", reqBookTimeStr);
                    b.putSerializable("bookSegInfoVOList",
                            (Serializable) bookSegInfoVOList);
                    // Request code 200 is the one onActivityResult accepts.
                    activity.startActivityForResult(intent, 200);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！",
                            false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！",
                        false, null);
            }
        }
    }

    /**
     * First step of the time picker: fetches the booking duration for the order's business code
     * and NativeNetId, then starts the capacity query.
     */
    public class GetCapabilityLengthAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        private MonitorVO billVO;

        private String bookDateStr;

        public GetCapabilityLengthAsyncTask(Activity context, MonitorVO billVO,
                String bookDate) {
            this.activity = context;
            this.billVO = billVO;
            this.bookDateStr = bookDate;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 使用的用户ID
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Businesscode", billVO.getBusiness());

            templateData.putString("NativeNetId", billVO.getNativeNetId());

            BaseWsResponse response = new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new GetBookDurationParser())
                    .invoke("monitor_getBookDuration");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                String lengthStr = (String) result.getHashMap().get("duration");
                // The duration must be a decimal string; otherwise the Double constructor throws
                // NumberFormatException. Example: "1.5" gives 1.5 / 0.5 = 3, and "1.2" gives 2.4,
                // cut to 2.
                Double len = new Double(lengthStr);
                // 时长换算为半小时的段数
                OpenBookActivity.this.length = (int) (len / 0.5D);

                // Passes on the date captured when the field was tapped, so the two steps query
                // the same date.
                GetCapabilityAsyncTask asyTask = new OpenBookActivity.GetCapabilityAsyncTask(
                        OpenBookActivity.this, billVO, bookDateStr, OpenBookActivity.this.length);
                asyTask.execute(new String[0]);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取预约时间段长度失败！",
                        false, null);
            }
        }
    }

    /**
     * Shows or hides the booking inputs for the chosen reason and resets their state.
     */
    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public ItemSelectedListener() {
        }

        public void onItemSelected(AdapterView<?> parent, View view, int index,
                long id) {
            String selectString = (String) ((KeyValue) procCodeSpinner
                    .getSelectedItem()).getKey();
            // The placeholder key "" is not in codeMap, so it yields null and takes the branch
            // that shows the inputs. Internal code DOORCLOSED, or item code "03" or "05", hides
            // the date, time, notify and phone inputs.
            String internalCode = codeMap.get(selectString);
            if (("DOORCLOSED".equals(internalCode))
                    || ("03".equals(selectString))
                    || ("05".equals(selectString))) {
                bookDateTV.setVisibility(View.GONE);
                bookTimeSegTV.setVisibility(View.GONE);
                bookDate.setVisibility(View.GONE);
                bookTimeSeg.setVisibility(View.GONE);

                // Clearing every booking field makes confirm send empty times, so a segment picked
                // earlier does not carry over.
                bookingBegTime = "";
                bookingEndTime = "";
                startTime = "";
                bookingDate = "";
                endTime = "";

                // Notify is forced to "0" and the phone cleared, so confirm sends no client phone.
                isnotify = "0";
                isnotifyT.setVisibility(View.GONE);
                isnotifyRG.setVisibility(View.GONE);
                yes.setVisibility(View.GONE);
                no.setVisibility(View.GONE);

                clientTelTV.setVisibility(View.GONE);
                clientTel.setVisibility(View.GONE);
                clientTelStr = "";
            } else {
                bookDateTV.setVisibility(View.VISIBLE);
                bookTimeSegTV.setVisibility(View.VISIBLE);

                bookDate.setVisibility(View.VISIBLE);
                bookTimeSeg.setVisibility(View.VISIBLE);
                HideModeUtil.hideSoftInputMode(bookTimeSeg,
                        OpenBookActivity.this, true);
                // The date text is kept only when a segment has been picked; otherwise it is
                // cleared.
                if (!TextUtils.isEmpty(bookingDate)) {
                    bookDate.setText(bookDate.getText().toString());
                } else {
                    bookDate.setText("");
                }
                // The earlier segment's times are shown again if a start time is still held.
                if ((!TextUtils.isEmpty(startTime))
                        && (!TextUtils.isEmpty(startTime))) {
                    bookTimeSeg.setText(startTime + " - " + endTime);
                } else {
                    bookTimeSeg.setText("");
                }
                bookTimeSeg.requestFocus();
                bookTimeSeg.setFocusableInTouchMode(true);

                // Showing the phone again refills it from the order, discarding edits.
                clientTelTV.setVisibility(View.VISIBLE);
                clientTel.setVisibility(View.VISIBLE);
                clientTel.setText(billVO.getContactphone());

                isnotify = "1";
                // Selects "yes"; if that changes the checked button, the group listener also runs
                // and applies the same values.
                isnotifyRG.check(yes.getId());
                isnotifyT.setVisibility(View.VISIBLE);
                isnotifyRG.setVisibility(View.VISIBLE);
                yes.setVisibility(View.VISIBLE);
                no.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Nothing is reset when the selection is cleared.
         */
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
