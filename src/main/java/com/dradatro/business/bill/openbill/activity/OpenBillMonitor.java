/*
 * Looks up one install-monitor bill by the bill serial number and service number handed in through
 * the intent, and shows it as a single expandable list row. onCreate binds the views and reads the
 * extras, then OpenBillMonitorTask fetches the bill in the background, stores it in
 * installMonitorBillVO and installs MonitorAdapter, which binds every row field from that shared
 * object. From the row the user can open the detail screen, call the contact number, or send
 * feedback. The feedback button first loads a reason dictionary into spinMap; showFeedBack then
 * collects a reason and a remark, and feedbackBillsAsyTask submits them, chaining itself when
 * several task ids are passed. A loading dialog covers each network call.
 */
package com.dradatro.business.bill.openbill.activity;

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
import com.dradatro.business.bill.openbill.service.FeedbackService;
import com.dradatro.business.bill.openbill.service.InstallMonitorBillServer;
import com.dradatro.business.bill.openbill.vo.InstallMonitorBillVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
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
import java.util.Map;

/**
 * Acts as click listener for the toolbar buttons and joins BaseActivity's registry while alive;
 * its fields are the state shared by the inner adapter, listeners and tasks.
 */
@SuppressLint("NewApi")
public class OpenBillMonitor extends ListActivity implements View.OnClickListener {
    /** 搜索按钮实例 */
    private Button serarchBtn = null;
    /** 排序按钮实例 */
    private Button dialogSortBtn = null;
    /** 回退按钮实例 */
    private Button backSortBtn = null;
    /* 进度条 */
    private LoadingDialog proDialog = null;
    /** 返回结果 */
    HashMap<String, Object> resultMap = null;
    /** 配合ListView替代TableView */
    MonitorAdapter InstallMonitorBilldapter = null;
    /** 用来装工单信息 */
    InstallMonitorBillVO installMonitorBillVO = null;
    /** 反馈 */
    private View dialogView = null;
    /** 传递给页面参数 */
    String[] key = new String[3];
    /**
     * Service number and bill serial number from the intent extras, sent as the first two lookup
     * arguments.
     */
    String monitor_serviceNo;
    String monitorbillSn;
    /**
     * Created anew on each lookup inside doInBackground.
     */
    InstallMonitorBillServer monitor_server;
    /** 反馈 */
    FeedbackService feedbackService = null;
    /** 反馈返回信息 */
    private Map<String, String> sub_isOK = new HashMap<String, String>();
    /**
     * Dictionary value of the reason picked in the feedback spinner, sent to the feedback service
     * as the reason.
     */
    String selectResult;
    /**
     * Display name of the picked reason, written into the remark text.
     */
    String selectResult2;
    private ListView adapterListView = null;
    /** spinner */
    private Spinner spin;
    Spinner sp_orderCode;
    /** 反馈原因字典 */
    HashMap<String, String> spinMap;
    private Button searchBt = null;
    AutoCompleteTextView autoTextView;
    private Button Bar$btn_sort = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_monitorbilllist);
        // Must run first: it creates proDialog, which feedbackBillsAsyTask later shows, and binds
        // the list view used after loading.
        intData();
        getIntentData();
        setListener();
        // Needs the extras read just above; the trailing three arguments go to
        // monitorBillInterface as given.
        new OpenBillMonitorTask().execute(monitorbillSn, monitor_serviceNo, "N", "0", "15");
        BaseActivity.join(this);
    }

    private void intData() {
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
        backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        autoTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
        autoTextView.setVisibility(View.GONE);
        // These look up the same ids as serarchBtn and dialogSortBtn, so hiding them hides those
        // two buttons.
        searchBt = (Button) findViewById(R.id.comBillBar$btn_search);
        searchBt.setVisibility(View.GONE);
        Bar$btn_sort = (Button) findViewById(R.id.comBillBar$btn_sort);
        Bar$btn_sort.setVisibility(View.GONE);
        adapterListView = this.getListView();
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();
        proDialog = new LoadingDialog(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Assumes the intent carries extras; a null bundle would throw here, while a missing key
        // just leaves the field null.
        monitor_serviceNo = intent.getExtras().getString("monitor_serviceNo");
        monitorbillSn = intent.getExtras().getString("monitor_et_billSn");
    }

    private void setListener() {
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);

    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter has one row, so any click flips that row's expanded state whatever the
        // position.
        MonitorAdapter adapter = (MonitorAdapter) getListAdapter();
        adapter.toggle(position);
    }

    public void onClick(View v) {
        // Only the return button acts; the search and sort buttons are hidden in intData and fall
        // through to default.
        switch (v.getId()) {
        case R.id.comBillBar$btn_return:
            finish();
            break;
        default:
            break;

        }

    }

    private void swap(List<InstallMonitorBillVO> list, int x, int y) {
        InstallMonitorBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the BaseActivity.join made in onCreate.
        BaseActivity.remove(this);
    }

    /**
     * 反馈
     */
    private void showFeedBack() {
        // alertTextDialog returns the inflated content view with its Dialog in the view tag, which
        // the confirm handler reads to dismiss it.
        dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_feedback, "反馈",
            "确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    Dialog cusTomDialog = (Dialog) dialogView.getTag();
                    String remark = ((EditText) dialogView.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
                    // An empty remark shows a warning and sends nothing; otherwise reason name and
                    // remark are merged into one text, e.g. reason R and remark X give 反馈原因：R；
                    // 备注：X.
                    if (TextUtils.isEmpty(remark))
                        DialogUtil.displayWarning(OpenBillMonitor.this, "系统消息", "备注不能为空", false, null);
                    else {
                        remark = "反馈原因：" + selectResult2 + "； 备注：" + remark;
                        cusTomDialog.dismiss();
                        // Only the remark is passed, so the task feeds back the single task id of
                        // installMonitorBillVO.
                        new feedbackBillsAsyTask().execute(remark);
                    }
                }
            });
        spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
        // Builds the spinner choices from spinMap, which GetDictionaryItemAsyncTask fills before
        // calling this method.
        SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
        sp_orderCode = sc2.onCreat();
        sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Stores the chosen name and looks up its dictionary value, so selectResult
                // follows the spinner selection.
                selectResult2 = (String) sp_orderCode.getItemAtPosition(position);
                selectResult = spinMap.get(selectResult2);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** 获取反馈原因字典 */
    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Its own loading dialog, separate from the activity's proDialog that this field shadows.
         */
        private LoadingDialog proDialog = null;
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;

        /* 构造 */
        public GetDictionaryItemAsyncTask(Context pcontext, String pdictionaryCode, String pdictionaryItem, String ptip) {
            this.context = pcontext;
            this.dictionaryCode = pdictionaryCode;
            this.dictionaryItem = pdictionaryItem;
            this.tip = ptip;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // The execute() arguments are ignored; code and item come from the constructor.
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(
                dictionaryCode, dictionaryItem);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(context);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // A null or empty fault code counts as success; any other value shows the tip text
            // passed to the constructor.
            if (null == result.getFaultCode() || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");

                // Rebuilt on every load, before the status check; a repeated item name keeps the
                // later item's value.
                spinMap = new HashMap<String, String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }
                // Only a 200 OK status opens the feedback dialog, and only for the
                // IDD_OPEN_FEEDBACK code.
                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_OPEN_FEEDBACK".equalsIgnoreCase(dictionaryCode))
                        showFeedBack();
                } else {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息", tip, false, null);
            }
        }
    }

    /**
     * Adapter for exactly one row built from the activity's installMonitorBillVO, so it is created
     * only after the lookup has stored that object; the row's detail section shows or hides with
     * mExpanded[0].
     */
    public class MonitorAdapter extends BaseAdapter {
        /**
         * One flag per row, sized from getCount() in init, so a single entry.
         */
        private boolean[] mExpanded = null;
        ViewHolder holder = null;
        private LayoutInflater mInflater;
        /**
         * Detail section of the row bound last; getView sets it before calling setExpanded, which
         * acts on it.
         */
        private LinearLayout linearLayout;


        public MonitorAdapter(Context pcontext) {
            init();
            mInflater = LayoutInflater.from(pcontext);
        }

        private void init() {
            mExpanded = new boolean[getCount()];
            for (int i = 0; i < mExpanded.length; i++) {
                mExpanded[i] = false;
            }
        }

        public int getCount() {
            // Always one row: the screen shows the single bill from the lookup.
            return 1;
        }

        public Object getItem(int index) {
            return null;
        }

        public long getItemId(int index) {
            // With a count of 1 the test is index < 0, so row 0 reports id -1.
            return index < getCount() - 1 ? index : -1;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it contains the phone-number TextView from
            // open_billlist_item; anything else is inflated afresh and gets a new holder in its
            // tag.
            if (convertView == null || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.open_billlist_item, null);
                holder.serviceNo = (TextView) convertView.findViewById(R.id.openBill$list_tv_phoneNum);
                holder.applyTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_date);
                holder.timeout = (TextView) convertView.findViewById(R.id.openBill$list_tv_chaoshi);
                holder.hangUp = (TextView) convertView.findViewById(R.id.openBill$list_tv_guaqi);
                holder.press = (TextView) convertView.findViewById(R.id.openBill$list_tv_cuixiu);
                holder.warning = (TextView) convertView.findViewById(R.id.openBill$list_tv_yujing);
                holder.relate = (TextView) convertView.findViewById(R.id.openBill$list_tv_relate);
                holder.instAddr = (TextView) convertView.findViewById(R.id.openBill$list_tv_address);
                holder.linkphone = (TextView) convertView.findViewById(R.id.openBill$list_tv_phone);
                holder.linkMan = (TextView) convertView.findViewById(R.id.openBill$list_tv_linkMan);
                holder.serveLevel = (TextView) convertView.findViewById(R.id.openBill$list_tv_levelLabel);
                holder.bookStartTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookBeginTime);
                holder.bookEndTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookEndTime);
                holder.acceptBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_acceptBill);
                holder.enterBtn = (Button) convertView.findViewById(R.id.openBillList$btn_enter);
                holder.feedbackBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_feedback);
                holder.icAddBtn = (Button) convertView.findViewById(R.id.openBillList$btn_icAdd);
                holder.relationBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relation);
                holder.revertBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_revertBill);
                holder.ly_bookStartTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookBeginTime);
                holder.ly_bookEndTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookEndTime);
                holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.openBill$ly_state_btn_list);
                holder.icBackBtn = (Button) convertView.findViewById(R.id.cusfaultBillList$btn_icBack);
                holder.backBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_back);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Labels and buttons are reset to hidden on each bind, since a reused view may still
            // show them; the checks below turn back on only what applies.
            holder.hangUp.setVisibility(View.GONE);
            holder.press.setVisibility(View.GONE);
            holder.warning.setVisibility(View.GONE);
            holder.timeout.setVisibility(View.GONE);
            holder.relate.setVisibility(View.GONE);
            holder.relationBtn.setVisibility(View.GONE);
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.backBtn.setVisibility(View.GONE);

            // Work type picks the call button's background: 04 uses the remove icon, 02 the move
            // icon and also shows the back button, any other value the add icon.
            if ("04".equals(installMonitorBillVO.getWorkType()))
                holder.icAddBtn.setBackgroundResource(R.drawable.openbill_list_remove);
            else if ("02".equals(installMonitorBillVO.getWorkType())) {
                holder.icAddBtn.setBackgroundResource(R.drawable.openbill_list_move);
                holder.backBtn.setVisibility(View.VISIBLE);
            } else
                holder.icAddBtn.setBackgroundResource(R.drawable.openbill_list_add);

            linearLayout = (LinearLayout) convertView.findViewById(R.id.openBill$list_ll);
            holder.serviceNo.setText(installMonitorBillVO.getServiceNo());

            // The deadline is shown relative to today via DateUtils.compareWithToday; an empty or
            // unparsable value hides the label.
            String dateStr = installMonitorBillVO.getDealLineTime();
            if (!TextUtils.isEmpty(dateStr))
                try {
                    holder.applyTime.setVisibility(View.VISIBLE);
                    holder.applyTime.setText(DateUtils.compareWithToday(dateStr));
                } catch (ParseException e1) {
                    holder.applyTime.setVisibility(View.GONE);
                    e1.printStackTrace();
                }
            else
                holder.applyTime.setVisibility(View.GONE);

            String addressStr = installMonitorBillVO.getInstAddr();
            if (TextUtils.isEmpty(addressStr))
                holder.instAddr.setVisibility(View.GONE);
            else {
                holder.instAddr.setText(addressStr);
            }

            String userLinkPhone = installMonitorBillVO.getLinkPhone();

            holder.linkphone.setText(userLinkPhone);
            String bookStartTime = installMonitorBillVO.getBookStartTime();

            // An empty formatted date hides the whole start-time row rather than showing a blank.
            String startTime = DateUtils.formatDateString(bookStartTime, "MM-dd");
            if (!TextUtils.isEmpty(startTime))
                holder.bookStartTime.setText(startTime);
            else
                holder.ly_bookStartTime.setVisibility(View.GONE);

            String endTime = DateUtils.formatDateString(installMonitorBillVO.getBookEndTime(), "MM-dd");
            if (!TextUtils.isEmpty(endTime))
                holder.bookEndTime.setText(endTime);
            else
                holder.ly_bookEndTime.setVisibility(View.GONE);

            holder.linkMan.setText(installMonitorBillVO.getLinkMan());


            holder.serveLevel.setText(installMonitorBillVO.getTaskStatusName());
            holder.enterBtn.setOnClickListener(new enterBtnListener());
            //反馈
            holder.feedbackBtn.setOnClickListener(new feedbackBtnListener());

            // Counts how many status labels end up shown; the label strip is hidden when none are.
            int stateBtnCount = 0;

            // Warning and deadline times are parsed as yyyy-MM-dd HH:mm, and each label shows only
            // once the current time is after its parsed time.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date();

            try {
                Date warmDate = sd.parse(installMonitorBillVO.getBillWarnTime());
                if (curDate.after(warmDate)) {
                    holder.warning.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                }
            } catch (Exception e) {
                // Any parse failure, including a missing value, leaves the label hidden and the
                // counter unchanged.
                holder.warning.setVisibility(View.GONE);
            }
            try {
                Date timeoutDate = sd.parse(installMonitorBillVO.getDealLineTime());
                if (curDate.after(timeoutDate)) {
                    holder.timeout.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                }
            } catch (Exception e) {
                holder.timeout.setVisibility(View.GONE);
            }
            // An empty hasten count leaves the press label hidden from the reset; a positive count
            // shows it in brackets, e.g. 3 shows (3), and raises the counter.
            if (!TextUtils.isEmpty(installMonitorBillVO.getHastenNum())) {
                if (Integer.parseInt(installMonitorBillVO.getHastenNum()) > 0) {//判断是否把催修添加进去
                    holder.press.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                    holder.press.setText("(" + installMonitorBillVO.getHastenNum() + ")");
                } else {
                    holder.press.setVisibility(View.GONE);  //否则隐藏
                }

            }

            // Example: warning time passed, deadline not yet, no hastens gives a count of 1, so
            // the strip is shown.
            if (0 == stateBtnCount) {
                holder.ly_state_btn_list.setVisibility(View.GONE);
            } else {
                holder.ly_state_btn_list.setVisibility(View.VISIBLE);
            }

            // Applies the stored expand state to the section just found, so a toggle survives
            // rebinding.
            setExpanded(mExpanded[0]);

            // Captured as final so the call dialog's listener can use the number bound with this
            // row.
            final String linkPhone = installMonitorBillVO.getLinkPhone();
            holder.icAddBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    DialogUtil.displayQuestion(OpenBillMonitor.this, "系统提示", "是否呼叫该用户", new View.OnClickListener() {

                        String[] phoneNum = null;

                        public void onClick(View v) {
                            // The first slash-separated part must be longer than 6 characters,
                            // e.g. 1234567/89 passes on 1234567; the dialed number itself comes
                            // from StringUtil4Bill.getNumber on the full string.
                            if (linkPhone != null && !"".equals(linkPhone)) {
                                if (linkPhone.contains("/"))
                                    phoneNum = linkPhone.split("/");
                                if (null == phoneNum) {
                                    phoneNum = new String[1];
                                    phoneNum[0] = linkPhone;
                                }
                                if (phoneNum[0].length() > 6) {
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, and Android requires the CALL_PHONE permission for
                                    // it.
                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + StringUtil4Bill.getNumber(linkPhone, "OPEN")));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(OpenBillMonitor.this, "此用户号码有误", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(OpenBillMonitor.this, "没有此用户号码", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, null).setTitleIcon(R.drawable.phone);
                }
            });

            return convertView;
        }

        public void toggle(int position) {
            // Position is ignored because the only row is index 0; notifyDataSetChanged makes
            // getView apply the new state.
            mExpanded[0] = !mExpanded[0];
            notifyDataSetChanged();
        }

        public void setExpanded(boolean expanded) {
            // Acts on the detail section bound last in getView.
            linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Fetches the bill for the intent's numbers and, on success, stores it in installMonitorBillVO
     * and shows it through MonitorAdapter; each branch of onPostExecute dismisses proDialog.
     */
    private class OpenBillMonitorTask extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the proDialog made in intData; feedbackBillsAsyTask later reuses whichever
            // instance is current.
            proDialog = new LoadingDialog(OpenBillMonitor.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            monitor_server = new InstallMonitorBillServer();
            // Params are, in order, bill serial number, service number and the three fixed values
            // from onCreate.
            BaseWsResponse response = monitor_server.monitorBillInterface(params[0], params[1], params[2], params[3], params[4]);
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);

            // A non-empty fault code means the call failed; null or empty counts as success.
            if (null != response.getFaultCode() && !"".equals(response.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillMonitor.this, "系统信息", "获取失败！", false, null);
                proDialog.dismiss();
            } else {
                resultMap = (HashMap<String, Object>) response.getHashMap().get("openBillMap");

                // The map's states entry must be 200 OK; isDate false then means the lookup found
                // no bill.
                if (((String) resultMap.get("states")).equalsIgnoreCase("200 OK")) {
                    // Stored before the isDate check and read later by the adapter, the detail
                    // listener and the feedback task.
                    installMonitorBillVO = (InstallMonitorBillVO) resultMap.get("InstallMonitorBillVO");
                    if (!(Boolean) resultMap.get("isDate")) {
                        DialogUtil.displayWarning(OpenBillMonitor.this, "系统信息", "没有相关数据，请确认输入是否有误", false, null);
                        proDialog.dismiss();
                    } else {
                        proDialog.dismiss();

                        // An adapter already in place is reset to collapsed and rebound instead of
                        // replaced.
                        if (getListAdapter() != null) {
                            InstallMonitorBilldapter.init();
                            InstallMonitorBilldapter.notifyDataSetChanged();
                        } else {
                            InstallMonitorBilldapter = new MonitorAdapter(OpenBillMonitor.this);
                            setListAdapter(InstallMonitorBilldapter);

                        }
                        // Scrolls to the single row.
                        adapterListView.setSelection(0);
                    }
                } else {
                    DialogUtil.displayWarning(OpenBillMonitor.this, "系统信息", "获取失败！", false, null);
                    proDialog.dismiss();
                }
            }
        }
    }

    /**
     * Holds the views found once per inflated row and kept in its tag, so reused rows skip the
     * findViewById calls.
     */
    public final class ViewHolder {
        /** 号码 */
        public TextView serviceNo;

        /** 时限 */
        public TextView applyTime;

        /** 超时 */
        public TextView timeout;

        /** 挂起 */
        public TextView hangUp;
        /** 催修 */
        public TextView press;
        /** 预警 */
        public TextView warning;

        /** 关联 */
        public TextView relate;

        /** 安装地址*/
        public TextView instAddr;

        /** 用户的联系电话*/
        public TextView linkphone;

        /** 联系人 */
        public TextView linkMan;

        /** 用户级别 */
        public TextView serveLevel;

        /** 预约开始时间 */
        public TextView bookStartTime;

        /** 预约结束时间 */
        public TextView bookEndTime;

        /** 接单按钮 */
        public Button acceptBillBtn;

        /** 详细按钮 */
        public Button enterBtn;

        /** 反馈按钮 */
        public Button feedbackBtn;

        /** IC按钮 */
        public Button icAddBtn;

        /** IC撤单按钮 */
        public Button icBackBtn;

        /** 关联按钮 */
        public Button relationBtn;

        /** 退单按钮 */
        public Button revertBillBtn;
        /** 信息按钮 */
        public Button messageBtn;

        /** 回退按钮 */
        public Button backBtn;

        public TextView StatusLevel;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_state_btn_list;
    }


    /**
     * Opens OpenBillDetail with the bill's ids in a bundle under billInfo, plus a monitor key
     * whose value is monitor.
     */
    private class enterBtnListener implements View.OnClickListener {

        public void onClick(View v) {
            Intent enterIntent = new Intent(OpenBillMonitor.this, OpenBillDetail.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskId", installMonitorBillVO.getTaskId());
            bundle.putString("billId", installMonitorBillVO.getBillId());
            bundle.putString("isReleate", installMonitorBillVO.getIsReleate());
            bundle.putString("isTriggerOdm", installMonitorBillVO.getIsTriggerOdm());
            bundle.putString("monitor", "monitor");
            enterIntent.putExtra("billInfo", bundle);

            startActivity(enterIntent);
        }
    }

    /** 安装值机反馈 */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        private String remark;
        private String taskId;
        /**
         * Remaining pipe-separated task ids still to send after taskId.
         */
        private String temp;
        /**
         * Number of ids after the current one; 0 ends the chain and shows the summary.
         */
        private int index = 0;

        @SuppressWarnings("unchecked")
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Assigned to the activity field so onPostExecute reads this call's status from
            // feedbackService.getMap().
            feedbackService = new FeedbackService();
            remark = params[0];
            // Example: A|B|C gives taskId A, index 2 and rest B|C; the next run gives B, index 1,
            // rest C; the last gives C with index 0, ending the chain.
            if (params.length > 1) {
                temp = params[1];
                String[] str = temp.split("\\|");
                index = str.length - 1;
                if (index >= 0) {
                    taskId = str[0];
                    temp = temp.replace(str[0] + "|", "");
                }
            } else {
                // Single-task case: index stays 0, so one call ends with the summary.
                taskId = installMonitorBillVO.getTaskId();
            }

            // Sends the reason code in selectResult and the composed remark, with the logged-in
            // user's phone and login name taken from Session.
            BaseWsResponse resultResponse = feedbackService.feedBack("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, taskId, null, null, null, null, selectResult, params[0]);

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // A fault shows a warning and stops here; no summary and no further chained task
            // follow.
            if (null != resultResponse.getFaultCode() && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillMonitor.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            } else if (((String) feedbackService.getMap().get("status")).equalsIgnoreCase("200 OK")) {
                // Records success for this task id; while ids remain, a new task is started with
                // the same remark and the rest of the list, and the dialog stays up.
                sub_isOK.put(taskId, "Y");
                if (0 == index) {
                    proDialog.dismiss();
                    DialogUtil.displayWarning(OpenBillMonitor.this, "反馈提示", getMessage(sub_isOK), false, null);
                    sub_isOK = new HashMap<String, String>();
                } else {
                    new feedbackBillsAsyTask().execute(remark, temp);
                }
            } else {
                // Failure is recorded the same way and does not stop the chain.
                sub_isOK.put(taskId, "N");
                if (0 == index) {
                    proDialog.dismiss();
                    DialogUtil.displayWarning(OpenBillMonitor.this, "反馈提示", getMessage(sub_isOK), false, null);
                    sub_isOK = new HashMap<String, String>();
                } else {
                    new feedbackBillsAsyTask().execute(remark, temp);
                }
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Chained runs find the dialog already showing and leave it as is.
            if (!proDialog.isShowing()) {
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }

        }

        /**
         * One line per task id, 成功 for Y and 失败 otherwise; lines follow HashMap iteration order,
         * not send order.
         */
        private String getMessage(Map<String, String> map) {
            String str = "";
            String result = "";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                result = entry.getValue().equalsIgnoreCase("Y") ? "成功" : "失败";
                str += "工单(" + entry.getKey() + ")反馈" + result + "\n";
            }
            return str;
        }
    }


    private class feedbackBtnListener implements View.OnClickListener {
        public void onClick(View v) {
            // Reloads the feedback reasons on each click; the dialog opens only after they arrive
            // with a 200 OK status.
            new GetDictionaryItemAsyncTask(OpenBillMonitor.this, "IDD_OPEN_FEEDBACK", "", "获取反馈原因失败").execute();
        }
    }

}
