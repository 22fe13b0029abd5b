/*
 * Shows one customer-fault monitor bill, looked up by the bill serial number and service number
 * passed in the launching intent. onCreate finds the views, reads the extras and starts
 * CusfaultBillMonitorTask, which queries the monitor service off the UI thread and stores the
 * returned bill in the shared cusMonitorBillVO field. The single-row adapter reads that field
 * directly to fill its row, so the row can only be bound after a successful query. The row's
 * feedback button starts a chain of three steps: GetDictionaryItemAsyncTask loads the feedback
 * types, showFeedBack opens a dialog with a spinner of those types, and its confirm button runs
 * feedbackBillsAsyTask. The two outer query and feedback tasks share the proDialog field.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.CusFeedbacklService;
import com.dradatro.business.bill.cusfaultbill.service.CusMonitorBillListServer;
import com.dradatro.business.bill.cusfaultbill.vo.CusMonitorBillVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 客障单监控单查询
 * 
 */
@SuppressLint("NewApi")
public class CusfaultBillMonitor extends ListActivity implements View.OnClickListener {

    private Button backSortBtn = null;
    private HashMap<String, Object> resultMap = null;
    private CusFaultBillListdapter cusFaultBillListdapter = null;
    private LoadingDialog proDialog = null;
    private CusMonitorBillVO cusMonitorBillVO = null;
    private View dialogView = null;
    private ListView adapterListView = null;
    AutoCompleteTextView autoTextView;
    /** 查询条件 **/
    String monitorbillSn;
    String monitor_serviceNo;
    String[] key = new String[3];
    private Button searchBt = null;
    private Button Bar$btn_sort = null;
    /** 反馈结果 */
    private Spinner spin;
    /** 存放反馈类型 */
    HashMap<String, String> spinMap;
    Spinner sp_orderCode;
    String selectResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cusfault_billlist);
        // 创建数据
        intData();
        // Intent数据获取
        getIntentData();
        // 设置监听
        setListener();
        // The nine query arguments go to monitorBillInterface by position: index 1 is the bill
        // serial number and index 2 is the service number, both from the intent, the last two are
        // "0" and "15", and the rest are empty.
        new CusfaultBillMonitorTask().execute(new String[] { "", this.monitorbillSn, this.monitor_serviceNo, "", "", "",
                "", "0", "15" });
    }

    /**
     * 
     * @todo 创建数据
     * 
     */
    private void intData() {
        // Of the shared bar layout only the return button stays in use; the phone-number field and
        // the search and sort buttons are hidden, so the only query is the one built from the
        // intent.
        this.backSortBtn = (Button) this.findViewById(R.id.comBillBar$btn_return);
        this.autoTextView = (AutoCompleteTextView) this.findViewById(R.id.comBillBar$ac_phoneNum);
        this.autoTextView.setVisibility(View.GONE);
        this.searchBt = (Button) this.findViewById(R.id.comBillBar$btn_search);
        this.searchBt.setVisibility(View.GONE);
        this.Bar$btn_sort = (Button) this.findViewById(R.id.comBillBar$btn_sort);
        this.Bar$btn_sort.setVisibility(View.GONE);
        this.adapterListView = this.getListView();
        // Focus goes to the return button, so no other view in the layout starts focused.
        this.backSortBtn.setFocusableInTouchMode(true);
        this.backSortBtn.requestFocus();
    }

    /**
     * 
     * @todo Intent数据获取
     * 
     */
    private void getIntentData() {

        Intent intent = this.getIntent();

        // Requires the launching intent to carry an extras bundle, because getExtras() returns
        // null without one and this call would throw; a missing key only yields null.
        this.monitor_serviceNo = intent.getExtras().getString("monitor_serviceNo");

        this.monitorbillSn = intent.getExtras().getString("monitor_et_billSn");
    }

    /**
     * 
     * @todo 设置监听
     * 
     */
    private void setListener() {
        this.backSortBtn.setOnClickListener(this);
    }

    /**
     * 
     * @todo 将点事件传递给adapter
     * 
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ((CusFaultBillListdapter) this.getListAdapter()).toggle(position);
    }

    @Override
    public void onClick(View view) {
        // Only the return button is registered with this listener, so the default branch does
        // nothing.
        switch (view.getId()) {
        case R.id.comBillBar$btn_return:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 
     * 显示反馈对话框
     * 
     * @param spinMap
     */
    private void showFeedBack(HashMap<String, String> spinMap) {
        // The map is kept in a field so the spinner listener below can turn the selected label
        // back into its dictionary value.
        this.spinMap = spinMap;
        this.dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_feedback,
                "反馈", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The Dialog is read back from the view's tag so that it is dismissed only
                        // after the remark check passes; an empty remark shows a warning and
                        // returns without dismissing it.
                        Dialog cusTomDialog = (Dialog) CusfaultBillMonitor.this.dialogView.getTag();
                        String remark = ((EditText) CusfaultBillMonitor.this.dialogView
                                .findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统消息", "备注不能为空", false, null).show();
                            return;
                        }
                        cusTomDialog.dismiss();
                        // selectResult holds the dictionary value that the spinner listener last
                        // mapped from the selected label; the remark is sent next to it.
                        new feedbackBillsAsyTask().execute(new String[] { CusfaultBillMonitor.this.selectResult, remark });

                    }

                });

        this.spin = (Spinner) this.dialogView.findViewById(R.id.openBill$feedback_choice_result);
        // The spinner is filled from spinMap, whose keys are the dictionary item names built in
        // GetDictionaryItemAsyncTask.
        SpinnerCreater sc = new SpinnerCreater(this, this.spin, spinMap, true);

        this.sp_orderCode = sc.onCreat();
        this.sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is a label, that is a spinMap key, and it is mapped to the
                // item value that feedbackBillsAsyTask sends as the feedback result.
                CusfaultBillMonitor.this.selectResult = CusfaultBillMonitor.this.spinMap.get((String) CusfaultBillMonitor.this.sp_orderCode
                        .getItemAtPosition(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Caches the views of one inflated row in the row's tag, so rebinding a reused row skips the
     * findViewById lookups.
     */
    private final class ViewHolder {
        public TextView dealCode;
        public TextView address;
        public TextView bookBeginTime;
        public TextView hangUp;
        public TextView warning;
        public TextView timeout;
        public TextView press;
        public TextView relate;
        public TextView billDeallineTime;
        public TextView taskStatusLabel;
        public TextView userLinkPhone;
        public TextView serviceLevelLabel;
        public TextView bookEndTime;
        public LinearLayout ly_bookBeginTime;// 预约开始时间
        public LinearLayout ly_bookEndTime;// 预约结束时间
        public LinearLayout ly_state_btn_list;
        // 按钮
        public Button acceptBillBtn;// 接单
        public Button revertBillBtn;// 回复
        public Button enterBtn;// 进入
        public Button feedbackBtn;// 反馈
        public Button icBackBtn;// 回拨
    }

    /**
     * Adapter with exactly one row, always bound from the enclosing activity's cusMonitorBillVO,
     * plus one expanded/collapsed flag per row.
     */
    private class CusFaultBillListdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private LinearLayout LinearLayout;
        private boolean[] mExpanded = null;

        public CusFaultBillListdapter(Context context) {
            // init can run before the inflater is set because getCount returns a constant and
            // needs no other state.
            this.init();
            this.mInflater = LayoutInflater.from(context);
        }

        private void init() {
            // mExpanded is sized from getCount, so it has one entry; calling init again after a
            // new query resets that row to collapsed.
            this.mExpanded = new boolean[this.getCount()];
            for (int i = 0; i < this.mExpanded.length; i++)
                this.mExpanded[i] = false;
        }

        @Override
        public int getCount() {
            // Always one row: the single bill held in cusMonitorBillVO.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled view is reused only if it is non-null and contains a view with id
            // openBill$list_tv_phoneNum; otherwise a fresh row is inflated and its holder is
            // stored as the view's tag.
            if ((convertView == null) || (convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null)) {

                holder = new ViewHolder();

                convertView = this.mInflater.inflate(R.layout.cusfault_billlist_item, null);
                holder.dealCode = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_dealCode);
                holder.address = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_address);
                holder.bookBeginTime = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_bookBeginTime);
                holder.hangUp = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_hangUp);
                holder.warning = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_warning);
                holder.timeout = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_timeout);
                holder.press = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_press);
                holder.relate = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_relate);
                holder.billDeallineTime = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_billDeallineTime);
                holder.taskStatusLabel = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_taskStatusLabel);
                holder.userLinkPhone = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_userLinkPhone);
                holder.serviceLevelLabel = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_serviceLevelLabel);
                holder.bookEndTime = (TextView) convertView.findViewById(R.id.cusfaultBill$list_tv_bookEndTime);
                holder.ly_bookBeginTime = (LinearLayout) convertView.findViewById(R.id.cusfaultBill$ly_bookBeginTime);// 预约开始时间
                holder.ly_bookEndTime = (LinearLayout) convertView.findViewById(R.id.cusfaultBill$ly_bookEndTime);// 预约结束时间
                holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.cusfaultBill$ly_state_btn_list);
                // 按钮
                holder.acceptBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_acceptBill);
                holder.enterBtn = (Button) convertView.findViewById(R.id.cusfaultBill$btn_enter);
                holder.feedbackBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_feedback);
                holder.icBackBtn = (Button) convertView.findViewById(R.id.cusfaultBillList$btn_icBack);
                holder.revertBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_revertBill);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row's expandable section is kept in a field because setExpanded at the end of
            // getView acts on it, so it has to be set before that call.
            this.LinearLayout = (LinearLayout) convertView.findViewById(R.id.cusfaultBill$list_ll);
            String dealCode = CusfaultBillMonitor.this.cusMonitorBillVO.getDealCode();
            holder.dealCode.setText(dealCode);// 受理单号

            // When formatDateString returns null, the whole start-time block is hidden rather than
            // showing an empty value.
            String formatDate = DateUtils.formatDateString(CusfaultBillMonitor.this.cusMonitorBillVO.getBookBeginTime(),
                    "MM-dd");
            if (formatDate != null) {
                holder.bookBeginTime.setText(formatDate);// 预约时间
            } else {
                holder.ly_bookBeginTime.setVisibility(View.GONE);
            }

            // The deadline text comes from compareWithToday; on a ParseException the trace is
            // printed and the field keeps whatever text it already had.
            if (!TextUtils.isEmpty(CusfaultBillMonitor.this.cusMonitorBillVO.getBillDeallineTime())) {
                try {
                    formatDate = DateUtils.compareWithToday(CusfaultBillMonitor.this.cusMonitorBillVO.getBillDeallineTime());
                    holder.billDeallineTime.setText(formatDate);// 处理时限
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            formatDate = DateUtils.formatDateString(CusfaultBillMonitor.this.cusMonitorBillVO.getBookEndTime(),
                    "MM-dd");
            if (formatDate != null) {
                holder.bookEndTime.setText(formatDate);// 预约结束时间
            } else {
                holder.ly_bookEndTime.setVisibility(View.GONE);
            }
            // 初始化所有的button的状态
            holder.hangUp.setVisibility(View.GONE);
            holder.warning.setVisibility(View.GONE);
            holder.timeout.setVisibility(View.GONE);
            holder.relate.setVisibility(View.GONE);
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            // Counts the status markers made visible below; only zero and non-zero matter, and
            // zero hides the marker container.
            int stateBtnCount = 0;

            // 判断状态显示
            if ("HANGUP".equalsIgnoreCase(CusfaultBillMonitor.this.cusMonitorBillVO.getSubTaskStatus())) {
                holder.hangUp.setVisibility(View.VISIBLE);
                stateBtnCount += 1;
            } else {
                holder.feedbackBtn.setVisibility(View.VISIBLE);
            }

            // The warning time and the deadline are both parsed with this pattern; a null or badly
            // formed string lands in the catch blocks below, which keep the markers hidden.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            try {
                Date warmDate = sd.parse(CusfaultBillMonitor.this.cusMonitorBillVO.getBillWarnTime());
                if (curDate.after(warmDate)) {
                    holder.warning.setVisibility(View.VISIBLE);
                    stateBtnCount += 1;
                }
            } catch (Exception e) {
                holder.warning.setVisibility(View.GONE);
                holder.timeout.setVisibility(View.GONE);
            }
            try {
                // Passing the deadline shows both the warning and timeout markers; a bill past
                // both its warning time and its deadline ends these two checks with stateBtnCount
                // at 3, since warning is counted twice.
                Date timeoutDate = sd.parse(CusfaultBillMonitor.this.cusMonitorBillVO.getBillDeallineTime());
                if (curDate.after(timeoutDate)) {
                    holder.warning.setVisibility(View.VISIBLE);
                    stateBtnCount += 1;
                    holder.timeout.setVisibility(View.VISIBLE);
                    stateBtnCount += 1;
                }
            } catch (Exception e) {
                // A deadline that fails to parse hides only the timeout marker; a warning shown by
                // the previous check stays visible.
                holder.timeout.setVisibility(View.GONE);
            }

            // A positive hurry count shows in brackets, e.g. "3" shows as "(3)". Zero, a negative
            // value or one that is not a number hides it.
            int hurryNum = 0;
            try {
                // A null hurry count also throws NumberFormatException here, so it is treated as
                // 0.
                hurryNum = Integer.parseInt(CusfaultBillMonitor.this.cusMonitorBillVO.getHurryNum());
            } catch (NumberFormatException e) {
            }
            if (hurryNum > 0) {
                holder.press.setVisibility(View.VISIBLE);
                stateBtnCount += 1;
                holder.press.setText("(" + CusfaultBillMonitor.this.cusMonitorBillVO.getHurryNum() + ")");
            } else {
                holder.press.setVisibility(View.GONE);
            }

            // Unlike the status check above, this one is case-sensitive: only exactly "Y" shows
            // the related marker.
            if ("Y".equals(CusfaultBillMonitor.this.cusMonitorBillVO.getIsSourceFault())) {
                holder.relate.setVisibility(View.VISIBLE);
                stateBtnCount += 1;
            } else {
                holder.relate.setVisibility(View.GONE);
            }

            if (stateBtnCount == 0) {
                holder.ly_state_btn_list.setVisibility(View.GONE);
            } else {
                holder.ly_state_btn_list.setVisibility(View.VISIBLE);
            }

            holder.taskStatusLabel.setText(CusfaultBillMonitor.this.cusMonitorBillVO.getTaskStatusLabel());// 客障单当前状态
            holder.userLinkPhone.setText(CusfaultBillMonitor.this.cusMonitorBillVO.getUserLinkPhone());// 客障单用户联系电话

            // The phone number is copied into a final local so the click listeners created below
            // can use it later.
            final String linkPhone = CusfaultBillMonitor.this.cusMonitorBillVO.getUserLinkPhone();
            CusfaultBillMonitor.this.cusMonitorBillVO.getTaskId();

            holder.serviceLevelLabel.setText(CusfaultBillMonitor.this.cusMonitorBillVO.getServiceLevelLabel());// 用户的服务级别

            String addressStr = CusfaultBillMonitor.this.cusMonitorBillVO.getFaultAddress();
            // An empty fault address hides the address view instead of showing blank text.
            if (TextUtils.isEmpty(addressStr)) {
                holder.address.setVisibility(View.GONE);
            } else {
                holder.address.setText(addressStr);// 故障地址
            }

            holder.icBackBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.displayQuestion(CusfaultBillMonitor.this, "系统提示", "是否呼叫该用户", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The number must have more than 6 characters, so "1234567" is dialled
                            // and "123456" only shows the toast; it passes through
                            // StringUtil4Bill.getNumber with "CUSFAULT" before it is put into the
                            // tel: URI. ACTION_CALL places the call directly instead of opening
                            // the dialer.
                            if (linkPhone != null && linkPhone.length() > 6) {
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + StringUtil4Bill.getNumber(linkPhone, "CUSFAULT")));
                                startActivity(intent);
                            } else {
                                Toast.makeText(CusfaultBillMonitor.this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, null).setTitleIcon(R.drawable.phone);

                }

            });

            /** 进入客障单详情 **/
            holder.enterBtn.setOnClickListener(new enterBtnListener(position));

            /** 客障单反馈 **/
            holder.feedbackBtn.setOnClickListener(new feedbackBtnListener());
            // Applies the stored flag to the section saved earlier in getView; toggle flips the
            // flag and notifyDataSetChanged then runs this method again.
            this.setExpanded(this.mExpanded[position]);
            return convertView;
        }

        /**
         * The position must be below the length of mExpanded, which is one after init.
         */
        public void toggle(int position) {
            this.mExpanded[position] = !this.mExpanded[position];
            this.notifyDataSetChanged();
        }

        public void setExpanded(boolean expanded) {
            this.LinearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        /**
         * The detail screen is opened with the task id of the single bill, whatever the stored
         * position is, and the "cusMonitor" extra tells CusfaultBillDetail which screen started
         * it.
         */
        private class enterBtnListener implements View.OnClickListener {

            private int position;

            public enterBtnListener(int pos) {
                this.position = pos;
            }

            @Override
            public void onClick(View arg0) {

                Intent enterIntent = new Intent(CusfaultBillMonitor.this, CusfaultBillDetail.class);
                enterIntent.putExtra("taskId", CusfaultBillMonitor.this.cusMonitorBillVO.getTaskId());
                enterIntent.putExtra("cusMonitor", "cusMonitor");
                CusfaultBillMonitor.this.startActivity(enterIntent);

            }

        }

        /**
         * Loads the dictionary "IDD_SA_FEEDBACK_TYPE" with the tag "FEEDBACK", so that the task's
         * onPostExecute opens the feedback dialog once the types arrive.
         */
        private class feedbackBtnListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                new GetDictionaryItemAsyncTask(CusfaultBillMonitor.this, "IDD_SA_FEEDBACK_TYPE", "", "获取反馈原因失败", "FEEDBACK")
                        .execute();
            }

        }

    }

    /**
     * Runs the monitor query off the UI thread; onPostExecute stores the bill and creates the
     * adapter or refreshes it.
     */
    private class CusfaultBillMonitorTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            CusMonitorBillListServer monitorbill = new CusMonitorBillListServer();

            BaseWsResponse response = monitorbill.monitorBillInterface(params);

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The loading dialog cannot be cancelled, so the screen stays blocked until
            // onPostExecute dismisses it; the field is shared with feedbackBillsAsyTask.
            CusfaultBillMonitor.this.proDialog = new LoadingDialog(CusfaultBillMonitor.this);
            CusfaultBillMonitor.this.proDialog.setCancelable(false);
            CusfaultBillMonitor.this.proDialog.show();
            CusfaultBillMonitor.this.proDialog.setLoadingName("系统正在进行处理...");

        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            // A non-empty fault code means the call itself failed, and a warning is shown before
            // any part of the result map is read.
            if ((response.getFaultCode() != null) && !"".equals(response.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "获取失败！", false, null);
                CusfaultBillMonitor.this.proDialog.dismiss();
                return;
            }

            // The payload is the "cusBillMap" entry, with a status string compared against "200
            // OK" ignoring case and an "isDate" flag that is false when no bill matched.
            CusfaultBillMonitor.this.resultMap = (HashMap<String, Object>) response.getHashMap().get("cusBillMap");

            String status = (String) CusfaultBillMonitor.this.resultMap.get("status");
            CusfaultBillMonitor.this.proDialog.dismiss();
            if (status.equalsIgnoreCase("200 OK")) {

                CusfaultBillMonitor.this.cusMonitorBillVO = (CusMonitorBillVO) CusfaultBillMonitor.this.resultMap
                        .get("cusMonitorBillVO");

                // A false "isDate" shows the no-data warning and leaves the adapter untouched.
                if (!(Boolean) CusfaultBillMonitor.this.resultMap.get("isDate")) {
                    DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "没有相关数据，请确认输入是否有误", false, null);
                    CusfaultBillMonitor.this.proDialog.dismiss();
                } else {

                    CusfaultBillMonitor.this.proDialog.dismiss();
                    // The first successful result creates and sets the adapter; later results
                    // reset the expanded flag and rebind, and setSelection(0) scrolls back to the
                    // top.
                    if (CusfaultBillMonitor.this.getListAdapter() != null) {
                        CusfaultBillMonitor.this.cusFaultBillListdapter.init();
                        CusfaultBillMonitor.this.cusFaultBillListdapter.notifyDataSetChanged();
                    } else {
                        CusfaultBillMonitor.this.cusFaultBillListdapter = new CusFaultBillListdapter(
                                CusfaultBillMonitor.this);
                        CusfaultBillMonitor.this.setListAdapter(CusfaultBillMonitor.this.cusFaultBillListdapter);
                    }
                    CusfaultBillMonitor.this.adapterListView.setSelection(0);
                }
            } else {
                DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "获取失败！", false, null);
                CusfaultBillMonitor.this.proDialog.dismiss();
            }
        }
    }

    /**
     * 
     * 客障单反馈
     * 
     */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Sends "PDA", the current user's mobile phone and login name from Session, the selected
         * result, the remark and the displayed bill's task id to saFeedback, in that positional
         * order.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            CusFeedbacklService service = new CusFeedbacklService();

            BaseWsResponse result = service.saFeedback("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, params[0],
                    params[1], CusfaultBillMonitor.this.cusMonitorBillVO.getTaskId());

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            CusfaultBillMonitor.this.proDialog = new LoadingDialog(CusfaultBillMonitor.this);
            CusfaultBillMonitor.this.proDialog.setCancelable(false);
            CusfaultBillMonitor.this.proDialog.show();
            CusfaultBillMonitor.this.proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {

            CusfaultBillMonitor.this.proDialog.dismiss();
            // Transport failures are reported through the fault code; otherwise the outcome is the
            // status in the "commonMap" entry, compared against "200 OK" ignoring case.
            if ((result.getFaultCode() != null) && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "反馈失败！", false, null);
                CusfaultBillMonitor.this.proDialog.dismiss();
                return;
            }

            HashMap<String, Object> returnCommonMap = (HashMap<String, Object>) result.getHashMap().get("commonMap");
            String status = (String) returnCommonMap.get("status");
            CusfaultBillMonitor.this.proDialog.dismiss();

            if (status.equalsIgnoreCase("200 OK")) {
                DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "反馈成功！", false, null);
            } else {
                DialogUtil.displayWarning(CusfaultBillMonitor.this, "系统信息", "反馈失败！", false, null);
            }
        }

    }

    /**
     * Fetches the items of one dictionary and turns them into the name-to-value map behind the
     * feedback spinner; the "which" tag picks what happens after a successful load.
     */
    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * This field shadows the activity's proDialog, so this task shows and dismisses its own
         * loading dialog and leaves the shared one alone.
         */
        private LoadingDialog proDialog = null;// 显示程序执行过程
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;
        private String which;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode, String dictionaryItem, String tip,
                String which) {
            this.context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;
            this.which = which;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(this.dictionaryCode, this.dictionaryItem);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.proDialog = new LoadingDialog(this.context);
            this.proDialog.setCancelable(false);
            this.proDialog.show();
            this.proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            this.proDialog.dismiss();
            if ((result.getFaultCode() == null) || "".equals(result.getFaultCode())) {

                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");

                String status = (String) returnMap.get("status");
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                // spinMap is rebuilt from the returned items before the status is checked; item
                // names become keys and item values become values, so when two items share a name,
                // the later one's value wins.
                CusfaultBillMonitor.this.spinMap = new HashMap<String, String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    CusfaultBillMonitor.this.spinMap.put(key, value);
                }
                if (status.equalsIgnoreCase("200 OK")) {
                    // Only the "FEEDBACK" tag opens a dialog; any other tag with a successful
                    // status leaves just the rebuilt map, and a failed status shows the tip
                    // message given to the constructor.
                    if ("FEEDBACK".equals(this.which)) {
                        CusfaultBillMonitor.this.showFeedBack(CusfaultBillMonitor.this.spinMap);
                    }
                } else {
                    DialogUtil.displayWarning(this.context, "系统信息", this.tip, false, null);
                }

            } else {
                DialogUtil.displayWarning(this.context, "系统信息", this.tip, false, null);
            }
        }

    }

}
