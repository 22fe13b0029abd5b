/*
 * An Android list screen for elastic plan bills that loads pages of rows from
 * QueryAgElasticPlanBillService on a background AsyncTask and shows them through an inner adapter
 * with expandable rows and a trailing "more" row. The fields billList, tempList,
 * begin/length/total, isSearch and currBillVO are shared by the task, the adapter, the click
 * handlers and the dialogs, so any change to billList must be followed by adapter init() and
 * notifyDataSetChanged(). An empty search keyword opens a server search dialog, while a typed
 * keyword filters locally against tempList. Accepting a bill collects times through picker dialogs
 * reached via a Handler, then posts to AcceptAgElasticPlanBillService.
 */
package com.dradatro.business.bill.agelasticplanbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.service.AcceptAgElasticPlanBillService;
import com.dradatro.business.bill.agelasticplanbill.service.QueryAgElasticPlanBillService;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillOperateArgsVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every gesture callback and onTouch below returns false and does nothing, so none of them
 * consumes an event and list clicks reach onListItemClick unchanged.
 */
@SuppressLint("NewApi")
public class AgElasticPlanBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener {
    
    /**
     * Request code passed to startActivityForResult when the detail screen is opened from a row's
     * enter button.
     */
    private final int REVERT_SUCCESS = 200;
    /**
     * Filled from the search dialog's spinner; onPostExecute reads it only for server search
     * results, where "dealLineTime" selects the date sort and "billLimit" the numeric sort.
     */
    String _v_orderCode;// 排序(dealLineTime截止时间 ; billLimit工单时限)
    Spinner sp_orderCode;// 排序(dealLineTime截止时间 ; billLimit工单时限)
    /**
     * Built from the same string array as the sort labels; the spinner listener looks up the
     * displayed item text in it to get the code stored in _v_orderCode.
     */
    Map<String, String> orderCodeMap;
    
    private ListView adapterListView = null;
    
    private View dialogView = null;
    private LoadingDialog proDialog = null;
    /**
     * Once true, isLastPage() returns true, so the adapter drops the "more" row and paging stops
     * for the current list.
     */
    boolean isSearch = false;// 是否是查询按钮出的结果
    /**
     * begin is the offset of the page being requested, advanced by length for each "more" click
     * and reset to 0 for a server search; total is the server's count and decides whether a "more"
     * row is shown.
     */
    public int begin = 0, length = 15, total = 0;// 分页用的参数
    
    private Button dialogSortBtn;
    private Button serarchBtn;
    private Button backBtn;
    GestureDetector mGestureDetector;
    
    /**
     * Dialog id for the sort chooser; it must differ from the picker ids 0 to 3 because
     * onCreateDialog switches on all of them.
     */
    private final int BILL_SORT_ITEMS = 9;
    Boolean REVERFLAG = false;// 回单成功判断
    /**
     * Map the query service exposes after a call; onPostExecute reads its "status", "count" and
     * "data_info" entries.
     */
    private HashMap<String, Object> resultMap = null;
    private List<AgElasticPlanBillVO> billList = new ArrayList<AgElasticPlanBillVO>();// 列表中显示的数据源
    private List<AgElasticPlanBillVO> tempList = new ArrayList<AgElasticPlanBillVO>();// listvalue和autocompletetext数据源(不随autocompletetext的变化而改变)
    private AgElasticPlanBillListdapter agPlanBillListdapter = null; // 适配器
    /**
     * Set by row clicks and row buttons; AcceptBillsAsyTask changes this object's status after a
     * successful accept.
     */
    private AgElasticPlanBillVO currBillVO = null;// 当前BillVO
    private String[] dialogSortArray;// 显示工单排序方式的数组
    Boolean isReceiveRight = false;// 是否有接单权限
    Boolean isRevertRight = false;// 是否有回单权限
    /**
     * Static, so the plan names are kept across instances of the activity; rebuilt from tempList
     * after each successful load and read by the keyword watcher on every text change.
     */
    private static String[] autoString = new String[0];
    /**
     * Kept so the previous watcher can be removed before a new one is attached on the next load;
     * without that, each load would add one more watcher and multiply the warnings.
     */
    private TextWatcher autoWatcher = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intData() must run before setListener() because the listeners are attached to the
        // buttons it looks up; the first page is then requested with an empty keyword, which makes
        // the task append rather than replace.
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.agelasticplan_billlist);
        
        intData();
        setListener();
        
        // 初始化数据 在后台发送并显示首页数据
        new AgElasticPlanBillListTask().execute("");
        
    }
    
    /**
     * 默认数据
     */
    private void intData() {
        // Looks up the toolbar views and seeds the state that later handlers rely on; called once
        // from onCreate.
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
        backBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = getListView();
        
        // Moving focus to the back button means the keyword field does not hold focus when the
        // screen opens.
        backBtn.setFocusableInTouchMode(true);
        backBtn.requestFocus();
        
        // The index of each label in this array is the which value the sort dialog passes to
        // sort(): item 0 sorts numerically, item 1 by date, and any further item leaves the order
        // as it is.
        dialogSortArray = StringUtil4Bill.splitArray(R.array.agent_bill_sort_items, "=", 1);// 解析工单排序方式
        
        // Both rights are set to true, so the accept and revert buttons in each row depend only on
        // the bill's status.
        isReceiveRight = true;
        isRevertRight = true;
        
        // Current date and time seed the date and time pickers the accept dialog opens.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        
    }
    
    private void setListener() {
        this.serarchBtn.setOnClickListener(this);
        this.dialogSortBtn.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
        mGestureDetector = new GestureDetector(this);
    }
    
    /**
     * Positions below billList.size() are bill rows and toggle their detail area; the position
     * equal to billList.size() is the "more" row, present only when isLastPage() is false.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (position < billList.size()) {
            currBillVO = billList.get(position);
            ((AgElasticPlanBillListdapter) getListAdapter()).toggle(position);
        } else if (position == billList.size()) {// 按了“点击更多”
            // Advances to the next page; the task runs with an empty keyword, so the new rows are
            // appended to billList rather than replacing it.
            begin += length;
            new AgElasticPlanBillListTask(true).execute("");
        }
        
    }
    
    /**
     * 按截止时间冒泡排序：witch为0时按数值比较，为1时按日期比较
     */
    private List<AgElasticPlanBillVO> sort(List<AgElasticPlanBillVO> list, int witch) throws ParseException {
        // Bubble sort in place, ascending; it swaps only on strictly smaller values, so equal keys
        // keep their order, and it returns the same list it was given. Example for mode 0 with
        // dealLine values "5", "", "3": blanks count as 0, pass one gives "", "3", "5" and pass
        // two makes no swap. A non-numeric value throws NumberFormatException and a value not
        // matching the date pattern throws ParseException, which leaves the list partly sorted.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                // Mode 0 parses dealLine as a double, with null or blank read as 0.
                if (witch == 0) {
                    // 工单时限
                    double temp1 = new Double(checkValue(list.get(j).getDealLine()) ? "0"
                            : list.get(j).getDealLine().trim());
                    double temp2 = new Double(checkValue(list.get(j + 1).getDealLine()) ? "0"
                            : list.get(j + 1).getDealLine().trim());
                    if (temp2 < temp1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 1) {
                    // 截止时间
                    Date temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getDealLine()) ? "0000-00-00 00:00" : list
                            .get(j).getDealLine());
                    // Blank dealLine is replaced by a fixed placeholder string so parse() is not
                    // handed an empty string; compareTo <= -1 means the right-hand date is
                    // strictly earlier, which moves it forward.
                    Date temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getDealLine()) ? "0000-00-00 00:00" : list
                            .get(j + 1).getDealLine());
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                }
            }
        }
        return list;
    }
    
    /**
     * Exchanges two entries of the same list in place.
     */
    private void swap(List<AgElasticPlanBillVO> list, int x, int y) {
        AgElasticPlanBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }
    
    /**
     * True for null or whitespace-only input, which sort() then treats as zero.
     */
    private boolean checkValue(String value) {
        if (value == null || "".equals(value.trim())) {
            return true;
        }
        return false;
    }
    
    /**
     * Like the other gesture callbacks, returns false so the event is not consumed.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
        
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    
    /**
     * Returns false, so touches go on to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    
    /**
     * Dispatches the three toolbar buttons by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comBillBar$btn_return:
                finish();
                break;
            
            case R.id.comBillBar$btn_search:
                // The keyword field is the auto-complete view filled after each load; an empty
                // keyword opens the server search dialog, anything else filters the loaded rows
                // locally.
                String keyWord = ((EditText) findViewById(R.id.comBillBar$ac_phoneNum)).getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The dialog is read back from the inflated view's tag so it
                                    // can be dismissed only once a task number has been typed.
                                    Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                    String taskSn = ((EditText) dialogView
                                            .findViewById(R.id.billList$search_et_billSn)).getText().toString();
                                    if (TextUtils.isEmpty(taskSn)) {
                                        Toast.makeText(AgElasticPlanBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        cusTomDialog.dismiss();
                                        // Restarting at offset 0 with a non-empty keyword puts the
                                        // task in search mode, which replaces billList instead of
                                        // appending and then sorts by the spinner choice.
                                        begin = 0;
                                        new AgElasticPlanBillListTask().execute(taskSn);
                                    }
                                }
                            });
                    
                    ((TextView) dialogView.findViewById(R.id.billList$search_tv_billSn)).setText("任务编号");
                    ((TextView) dialogView.findViewById(R.id.billList$search_tv_dealCode)).setVisibility(View.GONE);// 处理人(服开定制)
                    ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).setVisibility(View.GONE);// 隐藏处理人填写编辑框(服开定制)
                    
                    // The spinner's choice only takes effect when the next search results arrive,
                    // through _v_orderCode.
                    sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                    orderCodeMap = MapUtils.array2map(R.array.agent_bill_sort_items, "=");
                    SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
                    sp_orderCode = sc2.onCreat();
                    sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            _v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(position));
                        }
                        
                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                            
                        }
                    });
                    
                } else {
                    // Runs whenever rows have been loaded, even after a filter or search that left
                    // billList empty.
                    if (tempList != null && tempList.size() > 0) {
                        
                        // Starting again from every loaded row makes each keyword filter the full
                        // set rather than the previous result; a row matches when its toString()
                        // contains the keyword, a case-sensitive substring test.
                        billList = tempList;
                        
                        if (!TextUtils.isEmpty(keyWord)) {
                            List<AgElasticPlanBillVO> resultList = new ArrayList<AgElasticPlanBillVO>();
                            // 循环遍历查询结果
                            for (AgElasticPlanBillVO vo : billList) {
                                if (vo.toString().indexOf(keyWord) > -1) {
                                    resultList.add(vo);
                                }
                            }
                            billList = resultList;
                        }
                        // Setting isSearch first removes the "more" row; init() then resizes the
                        // expansion flags to the new count before the redraw, so getView does not
                        // index past them.
                        isSearch = true;
                        agPlanBillListdapter.init();
                        agPlanBillListdapter.notifyDataSetChanged();
                    }
                    
                }
                break;
            
            case R.id.comBillBar$btn_sort:// 排序功能
                // The sort chooser opens only when there are rows to sort.
                if (billList != null && billList.size() > 0) {
                    showDialog(BILL_SORT_ITEMS);
                }
                break;
            
        }
    }
    
    // 创建弹出框选项
    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialogs shown with showDialog are created here once per id and then reused, so the
        // pickers keep the start values they were built with and the sort chooser keeps this
        // listener. The builder title only takes effect for the sort chooser.
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
            case SHOW_START_DATEPICK:// 选择开始日期
                // Start and end date pickers share one listener; which field receives the date is
                // decided by selectedEditText, which the handler sets before calling showDialog.
                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                break;
            
            case SHOW_END_DATEPICK:// 选择结束日期
                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                break;
            
            case SHOW_START_TIMEPICK:// 选择开始时间
                dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
                break;
            
            case SHOW_END_TIMEPICK:// 选择截止时间
                
                dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
                break;
            case BILL_SORT_ITEMS:
                
                // which is passed straight to sort(), so label 0 gives the numeric sort and label
                // 1 the date sort; errors are printed and the label is still toasted before the
                // dialog closes.
                builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            billList = sort(billList, which);
                            agPlanBillListdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        Toast.makeText(AgElasticPlanBillList.this, dialogSortArray[which], Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();
                
                break;
        }
        return dialog;
    }
    
    // 加载处理AsyncTask
    private class AgElasticPlanBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Kept as a field so onPostExecute can read the result map the service filled during
         * doInBackground.
         */
        QueryAgElasticPlanBillService service = null;
        /**
         * Set in doInBackground when the keyword is non-blank; it decides between replacing and
         * appending rows and which sort runs afterwards.
         */
        boolean is4searchBtn = false;// 判断是否查询按钮
        boolean isAddFlag = false;
        
        public AgElasticPlanBillListTask() {
        }
        
        public AgElasticPlanBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }
        
        /**
         * Sends the login name, the current begin and length as strings and the keyword as the
         * last argument; params[0] must be non-null, which every caller meets by passing "" or a
         * typed task number.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryAgElasticPlanBillService();
            BaseWsResponse response = service.queryAgPlanBill(Session.currUserVO.loginName, "ALL", begin + "", length
                    + "", "", "", "", params[0]);
            
            if (!"".equals(params[0].trim()))
                is4searchBtn = true;// 查询
                
            return response;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(AgElasticPlanBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }
        
        /**
         * The outcome is read from service.getMap(), not from the response argument. A missing map
         * or status counts as no bills, a status other than "200 OK" (compared ignoring case)
         * counts as a failed load.
         */
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            proDialog.dismiss();
            resultMap = service.getMap();
            if (resultMap != null && resultMap.get("status") != null) {// 接口状态码
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                
                // HttpStatus: 200
                if (status.equalsIgnoreCase("200 OK")) {
                    
                    // Prefixing "0" lets an empty count parse as 0 instead of throwing; a count of
                    // "37" becomes "037" and parses as 37.
                    int temp_total = Integer.parseInt("0" + StringUtils.trimToEmpty((String) resultMap.get("count")));
                    // A zero count only warns; billList and total stay as they were.
                    if (temp_total == 0) {
                        DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "未找到可用弹性作业单！", false, null);
                    } else {
                        // total is what isLastPage() compares begin + length against to decide
                        // whether the "more" row appears.
                        total = temp_total;
                        
                        List<AgElasticPlanBillVO> tempAgentBillList = (List<AgElasticPlanBillVO>) resultMap
                                .get("data_info");
                        
                        // Search results replace the list; page loads from "more" are appended to
                        // the rows already shown.
                        if (is4searchBtn) {
                            billList = new ArrayList<AgElasticPlanBillVO>();
                        }
                        
                        billList.addAll(tempAgentBillList);
                        if (billList == null || billList.size() == 0)
                            DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "当前没有任何弹性作业工单！", false, null);
                        else {
                            // The first successful load creates and sets the adapter, whose
                            // constructor sizes the expansion flags from the filled billList;
                            // later loads re-run init() so the flags match the new row count.
                            if (getListAdapter() != null) {
                                agPlanBillListdapter.init();
                                agPlanBillListdapter.notifyDataSetChanged();
                            } else {
                                agPlanBillListdapter = new AgElasticPlanBillListdapter(AgElasticPlanBillList.this);
                                setListAdapter(agPlanBillListdapter);
                            }
                            // Scrolls to the first row of the page just requested, for example row
                            // 15 after the second page with length 15.
                            adapterListView.setSelection(begin);
                            // tempList gets the page rows it does not hold yet (a server search
                            // can return bills already loaded). It feeds the local keyword filter
                            // and the auto-complete names.
                            for (AgElasticPlanBillVO vo : tempAgentBillList) {
                                // taskIds are compared through String.valueOf, so null or boxed
                                // ids compare without throwing; each new row is checked against
                                // every held row.
                                boolean held = false;
                                for (AgElasticPlanBillVO old : tempList) {
                                    held |= String.valueOf(old.getTaskId()).equals(String.valueOf(vo.getTaskId()));
                                }
                                if (!held) {
                                    tempList.add(vo);
                                }
                            }
                            try {
                                // The list is sorted after the adapter was notified, but sort()
                                // works on the same list the adapter reads on each getView, so the
                                // redraw shows the sorted order. Search results follow the spinner
                                // choice (no sort when none was picked), ordinary pages are always
                                // sorted by deadline date, and sort errors are only printed.
                                if (is4searchBtn) {
                                    if ("dealLineTime".equals(_v_orderCode)) {
                                        billList = sort(billList, 1);
                                    } else if ("billLimit".equals(_v_orderCode)) {
                                        billList = sort(billList, 0);
                                    }
                                } else {
                                    billList = sort(billList, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            
                            // Names come from every accumulated row, not just this page; when
                            // tempList is empty the previous static array is kept.
                            if (tempList.size() > 0) {
                                autoString = new String[tempList.size()];
                                for (int i = 0; i < tempList.size(); i++) {
                                    autoString[i] = tempList.get(i).getPlanName();
                                }
                            }
                            // 初始化下拉列表
                            if (autoString != null && autoString.length > 0) {
                                // A new adapter is set on each load so the drop-down offers all
                                // plan names loaded so far.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AgElasticPlanBillList.this,
                                        android.R.layout.simple_dropdown_item_1line, autoString);
                                AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
                                m_AutoCompleteTextView.setAdapter(adapter);
                                // Removing the previous watcher before adding the new one keeps
                                // exactly one watcher attached after each load.
                                m_AutoCompleteTextView.removeTextChangedListener(autoWatcher);
                                m_AutoCompleteTextView.addTextChangedListener(autoWatcher = new TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // For any non-empty text, looks for a plan name that
                                        // starts with it, ignoring case; if none does, a warning
                                        // points the user to the exact search dialog. Example:
                                        // "ab" matches a name "Abc".
                                        if (s.length() >= 1) {
                                            boolean flag = false;
                                            for (int i = 0; i < autoString.length; i++) {
                                                if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                            if (!flag) {
                                                DialogUtil.displayWarn(AgElasticPlanBillList.this,
                                                        "模糊查询中查不到信息,请转到精确查询中查询！", null);
                                            }
                                        }
                                    }
                                    
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }
                                    
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                
                                // add listenner
                                m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Replaces billList with a one-row list holding the
                                        // tempList entry whose name equals the picked text; the
                                        // loop runs to the end, so with duplicate names the last
                                        // match is the one shown.
                                        String planName = (String) parent.getItemAtPosition(position);
                                        for (AgElasticPlanBillVO tempVO : tempList) {
                                            if (tempVO.getPlanName().equals(planName)) {
                                                billList = new ArrayList<AgElasticPlanBillVO>();
                                                billList.add(tempVO);
                                            }
                                        }
                                        isSearch = true;
                                        agPlanBillListdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                        
                    }
                    
                } else {// 列表信息获得失败
                    // A failed status only warns and redraws; billList is left as it was.
                    DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "获取工单列表失败！", false, null);
                    if (agPlanBillListdapter == null) {
                        agPlanBillListdapter = new AgElasticPlanBillListdapter(AgElasticPlanBillList.this);
                    }
                    agPlanBillListdapter.notifyDataSetChanged();
                }
                
            } else {
                // Reached when the map or its status is missing.
                DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "当前没有任何弹性作业工单！", false, null);
            }
            
        }
        
    }
    
    /**
     * Presents billList, plus one trailing "more" row when isLastPage() is false, and keeps an
     * expansion flag per bill row that init() must resize whenever the row count changes.
     */
    private class AgElasticPlanBillListdapter extends BaseAdapter {
        /**
         * One flag per bill row, excluding the "more" row; toggle() flips entries and getView
         * reads them.
         */
        private boolean[] mExpanded = null;
        /**
         * Reassigned in every getView to that row's detail area, so setExpanded() acts on the row
         * currently being bound.
         */
        private LinearLayout linearLayout_ll;
        private LayoutInflater mInflater;
        
        private Context context;
        
        public AgElasticPlanBillListdapter(Context context) {
            init();
            
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }
        
        /**
         * Both branches size the array to billList.size(): when not on the last page getCount()
         * includes the "more" row, so one is taken off. Example: 15 rows with total 40 and begin 0
         * give a count of 16 and 15 flags.
         */
        private void init() {
            if (isLastPage()) {// 如果是最后一页
                mExpanded = new boolean[getCount()];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false;
                }
            } else {
                mExpanded = new boolean[getCount() - 1];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false;
                }
            }
            
        }
        
        /**
         * Search results count as the last page; otherwise the page is last once begin + length
         * reaches total, for example begin 30, length 15, total 40 gives 45 >= 40.
         */
        private boolean isLastPage() {
            // 首先判断是否是查询结果
            if (begin + length >= total || isSearch) {
                return true;
            }
            
            return false;
        }
        
        /**
         * Adds one position for the "more" row when another page is available.
         */
        @Override
        public int getCount() {
            return isLastPage() ? billList.size() : billList.size() + 1;// 多加一个点击更多
        }
        
        /**
         * Always null; the click listeners read rows from billList by position instead.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }
        
        /**
         * Returns the position itself, except the final position, which gets -1; when a "more" row
         * is shown that final position is the "more" row.
         */
        @Override
        public long getItemId(int index) {
            return index < getCount() - 1 ? index : -1;
        }
        
        /**
         * The "more" row is inflated fresh each time and never takes a holder; every other
         * position indexes billList and mExpanded directly, so both must cover position.
         */
        @Override
        // 标示什么东西显示在什么位置
        public View getView(final int position, View convertView, ViewGroup parent) {
            
            // 首先判断是否是最后一页
            if (!isLastPage() && position == getCount() - 1) {// 不是最后一页要多加一个点击更多
                return LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
            }
            
            ViewHolder holder = null;
            // A recycled view is reused only when findViewById finds openBill$list_tv_phoneNum in
            // it; otherwise a new row is inflated and its holder stored in the view tag.
            if (convertView == null || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.agelasticplan_billlist_item, null);
                
                holder.planClass = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_planClass);
                holder.billLimit = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_billLimit);
                holder.createTime = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_createTime);
                holder.dealLineTime = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_dealLineTime);
                holder.taskStatus = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_taskStatus);
                holder.planName = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_planName);
                holder.planInfo = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_planInfo);
                
                // init button
                holder.revertBtn = (Button) convertView.findViewById(R.id.agplanBill$list_bt_revert);
                holder.acceptBtn = (Button) convertView.findViewById(R.id.agplanBill$list_bt_accept);
                
                holder.icBackBtn = (Button) convertView.findViewById(R.id.agplanBill$btn_icBack);
                holder.enterBtn = (Button) convertView.findViewById(R.id.agplanBill$btn_enter);
                
                holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.agplanBill$ly_state_btn_list);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.agplanBill$list_ll);
            // Both buttons are hidden first because a recycled row may still show the button of
            // the bill it displayed before; at most one is then shown, chosen by the status text
            // and the matching right.
            holder.acceptBtn.setVisibility(View.GONE);
            holder.revertBtn.setVisibility(View.GONE);
            
            // 根据任务状态显示接单或回单按钮
            if ("待接单".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isReceiveRight) {// 如果是待接单，显示接单按钮
                holder.acceptBtn.setVisibility(View.VISIBLE);
            } else if ("待回单".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isRevertRight) {// 如果是待回单，显示回单按钮
                holder.revertBtn.setVisibility(View.VISIBLE);
            }
            
            // stateBtnCount stays 0 here, so the state button area is always hidden.
            int stateBtnCount = 0;
            if (stateBtnCount == 0) {
                holder.ly_state_btn_list.setVisibility(View.GONE);
            } else {
                holder.ly_state_btn_list.setVisibility(View.VISIBLE);
            }
            
            // 赋值到每个小item上
            holder.planClass.setText(billList.get(position).getPlanClass());
            // The deadline text is shown in both the dealLineTime and billLimit views.
            holder.createTime.setText(billList.get(position).getCreateTime());
            holder.dealLineTime.setText(billList.get(position).getDealLine());
            
            holder.taskStatus.setText(billList.get(position).getTaskStatus());
            holder.billLimit.setText(billList.get(position).getDealLine());
            holder.planInfo.setText(billList.get(position).getPlanInfo());
            holder.planName.setText(billList.get(position).getPlanName());
            
            // button 添加事件监听
            holder.enterBtn.setOnClickListener(new EnterBtnListener(position));
            // New listeners are bound on each draw with this position, so a click acts on whatever
            // billList holds at that position when it happens.
            holder.revertBtn.setOnClickListener(new RevertBillBtnListener(position));
            holder.acceptBtn.setOnClickListener(new AcceptBillBtnListener(position));
            
            holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
            
            // position is always a bill row here because the "more" row returned earlier.
            setExpanded(mExpanded[position]);
            
            return convertView;
        }
        
        /**
         * Opens the detail screen for the bill at the captured position, passing its task id, bill
         * number, the row object and both rights.
         */
        private class EnterBtnListener implements View.OnClickListener {
            private int position;
            
            public EnterBtnListener(int pos) {
                position = pos;
            }
            
            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                Intent enterIntent = new Intent(AgElasticPlanBillList.this, AgElasticPlanBillDetail.class);
                enterIntent.putExtra("taskId", currBillVO.getTaskId());
                enterIntent.putExtra("billId", currBillVO.getBillSn());
                enterIntent.putExtra("currBillVO", currBillVO);
                enterIntent.putExtra("detailReceiveRight", isReceiveRight);
                enterIntent.putExtra("detailRevertRight", isRevertRight);
                
                startActivityForResult(enterIntent, REVERT_SUCCESS);
            }
        }
        
        /**
         * Opens the accept dialog for the row and builds the accept request once a description is
         * entered.
         */
        private class AcceptBillBtnListener implements View.OnClickListener {
            private int position;
            
            public AcceptBillBtnListener(int pos) {
                position = pos;
            }
            
            @Override
            public void onClick(View view) {
                
                currBillVO = billList.get(position);
                // The confirm handler runs later, after the four field references below have been
                // set for this dialog.
                dialogView = AlertDialogUtils.alertTextDialog(AgElasticPlanBillList.this,
                        R.layout.agelasticplan_bill_receive, "接单", "确定", new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                String dealDesc = ((EditText) dialogView.findViewById(R.id.agplanBill$revert_et_dealDesc))
                                        .getText().toString();// 处理描述
                                
                                if (TextUtils.isEmpty(dealDesc)) {
                                    DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统消息", "处理描述不能为空", false, null);
                                } else {
                                    
                                    // A date with no time gets " 00:00:00" appended; with a picked
                                    // time the picker's text such as "9:05:00" is appended after a
                                    // space; a missing date sends an empty string whatever the
                                    // time field holds.
                                    String start = startDate.getText().toString();// 预约时间起始 年-月-日
                                    String end = endDate.getText().toString();// 预约时间截至 年-月-日
                                    
                                    if (!TextUtils.isEmpty(start)) {
                                        if (TextUtils.isEmpty(startTime.getText())) {
                                            start = start + " 00:00:00";
                                        } else {
                                            start = start + " " + startTime.getText();
                                        }
                                    } else {
                                        start = "";
                                    }
                                    
                                    if (!TextUtils.isEmpty(end)) {
                                        if (TextUtils.isEmpty(endTime.getText())) {
                                            end = end + " 00:00:00";
                                        } else {
                                            end = end + " " + endTime.getText();
                                        }
                                    } else {
                                        end = "";
                                    }
                                    
                                    cusTomDialog.dismiss();
                                    
                                    // The request carries the operate way "PDA", the user's phone
                                    // and login name, the task id, the two times and the
                                    // description as remark.
                                    AgElasticPlanBillOperateArgsVO revertArgsVO = new AgElasticPlanBillOperateArgsVO();
                                    revertArgsVO.setOperateWay("PDA");
                                    revertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    revertArgsVO.setLoginName(Session.currUserVO.loginName);
                                    revertArgsVO.setTaskId(currBillVO.getTaskId());
                                    revertArgsVO.setStartTime(start);
                                    revertArgsVO.setEndTime(end);
                                    revertArgsVO.setRemark(dealDesc);
                                    
                                    new AcceptBillsAsyTask().execute(revertArgsVO);
                                    
                                }
                            }
                        });
                
                // The pickers' listeners and the confirm handler read these activity fields, so
                // they are rebound to the fields of each newly opened accept dialog.
                startDate = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_startDate);
                endDate = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_endDate);
                startTime = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_startTime);
                endTime = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_endTime);
                
                // TYPE_NULL stops the soft keyboard, so these fields are filled only by the date
                // and time pickers.
                startDate.setInputType(InputType.TYPE_NULL);
                endDate.setInputType(InputType.TYPE_NULL);
                startTime.setInputType(InputType.TYPE_NULL);
                endTime.setInputType(InputType.TYPE_NULL);
                
                startDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks post a message instead of showing the picker directly; the
                        // handler sets the target field before showDialog.
                        Message msg = new Message();
                        msg.what = SHOW_START_DATEPICK;
                        dateandtimeHandler.sendMessage(msg);
                    }
                });
                endDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = SHOW_END_DATEPICK;
                        dateandtimeHandler.sendMessage(msg);
                    }
                });
                startTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = SHOW_START_TIMEPICK;
                        dateandtimeHandler.sendMessage(msg);
                    }
                });
                endTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = SHOW_END_TIMEPICK;
                        dateandtimeHandler.sendMessage(msg);
                    }
                });
            }
        }
        
        /**
         * Opens the revert screen for the captured row with startActivity, so no result comes back
         * to this list.
         */
        private class RevertBillBtnListener implements View.OnClickListener {
            private int position;
            
            public RevertBillBtnListener(int pos) {
                position = pos;
            }
            
            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                
                Intent lcIntent = new Intent(AgElasticPlanBillList.this, AgElasticPlanBillRevert.class);
                lcIntent.putExtra("taskId", currBillVO.getTaskId());
                lcIntent.putExtra("billId", currBillVO.getBillSn());
                lcIntent.putExtra("currBillVO", currBillVO);
                startActivity(lcIntent);
            }
        }
        
        // 展开或收起详情区域
        public void setExpanded(boolean expanded) {
            // Shows or hides the detail area of the row most recently bound in getView.
            linearLayout_ll.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        
        // 列表项控件缓存
        final class ViewHolder {
            /**
             * Caches one row's views so a recycled row skips the lookups by id.
             */
            public TextView planClass;
            public TextView billLimit;
            public TextView createTime;
            public TextView dealLineTime;
            public TextView taskStatus;
            public TextView planName;
            public TextView planInfo;
            
            public Button acceptBtn;
            public Button revertBtn;
            
            public Button icBackBtn;
            public Button enterBtn;
            
            public LinearLayout ly_state_btn_list;
        }
        
        // 点击item
        public void toggle(int position) {
            // position must be a bill row below mExpanded.length, which onListItemClick ensures by
            // routing only positions below billList.size() here.
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }
        
    }
    
    /**
     * Sends one accept request in the background, then reports the outcome and updates the row
     * that was accepted.
     */
    private class AcceptBillsAsyTask extends AsyncTask<AgElasticPlanBillOperateArgsVO, Void, BaseWsResponse> {
        AcceptAgElasticPlanBillService service = null;
        
        @Override
        protected BaseWsResponse doInBackground(AgElasticPlanBillOperateArgsVO... params) {
            service = new AcceptAgElasticPlanBillService();
            BaseWsResponse result = service.acceptTask(params[0]);
            
            return result;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(AgElasticPlanBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }
        
        /**
         * A non-empty fault code means failure; otherwise the status in the service's map decides,
         * and on "200 OK" currBillVO's status is set to the text that makes getView show the
         * revert button instead of accept.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                // HttpStatus: 200
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "接单成功！", false, null);
                    currBillVO.setTaskStatus("待回单");// 设置工单接单状态
                    agPlanBillListdapter.notifyDataSetChanged();
                    
                } else {
                    DialogUtil.displayWarning(AgElasticPlanBillList.this, "系统信息", "接单失败！", false, null);
                }
            }
            
        }
        
    }
    
    /**
     * Fields of the open accept dialog, rebound each time a row's accept button is pressed.
     */
    private EditText startDate;
    private EditText endDate;
    private EditText startTime;
    private EditText endTime;
    
    /**
     * These ids serve both as Message.what values for dateandtimeHandler and as showDialog ids, so
     * they must stay distinct from BILL_SORT_ITEMS.
     */
    private static final int SHOW_START_DATEPICK = 0;
    private static final int SHOW_END_DATEPICK = 1;
    private static final int SHOW_START_TIMEPICK = 2;
    private static final int SHOW_END_TIMEPICK = 3;
    
    /**
     * Created while the activity is constructed on the main thread, so it handles messages there;
     * each case sets selectedEditText before showDialog so the shared picker listeners write into
     * the right field.
     */
    Handler dateandtimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_START_DATEPICK:
                    selectedEditText = startDate;
                    showDialog(SHOW_START_DATEPICK);
                    break;
                case SHOW_END_DATEPICK:
                    selectedEditText = endDate;
                    showDialog(SHOW_END_DATEPICK);
                    break;
                case SHOW_START_TIMEPICK:
                    selectedEditText = startTime;
                    showDialog(SHOW_START_TIMEPICK);
                    break;
                case SHOW_END_TIMEPICK:
                    selectedEditText = endTime;
                    showDialog(SHOW_END_TIMEPICK);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Writes a zero-padded year-month-day string into selectedEditText; monthOfYear 2 with
     * dayOfMonth 5 gives "-03-05" after the year.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
            // Month is 0 based so add 1
            selectedEditText.setText(new StringBuilder().append(year).append("-")
                    .append((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-")
                    .append(dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth));
            
        }
    };
    
    /**
     * Target field for whichever picker is open; set only by dateandtimeHandler.
     */
    private EditText selectedEditText;// 被选中的EditText
    
    /**
     * The hour is not padded but minutes are, and seconds are fixed at ":00": 9:05 becomes
     * "9:05:00", 14:30 becomes "14:30:00".
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            
            selectedEditText.setText(new StringBuilder().append(hourOfDay).append(":")
                    .append(minute < 10 ? "0" + minute : minute).append(":00"));
            
        }
    };
    /**
     * Start values for the pickers, read once in intData(); they are not updated when a date or
     * time is chosen.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
}
