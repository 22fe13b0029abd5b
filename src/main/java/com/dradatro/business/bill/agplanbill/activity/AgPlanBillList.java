/*
 * Shows a paged list of plan work orders from a query service and lets the user expand rows,
 * accept an order, open its detail or revert screen, filter the list locally and sort it. onCreate
 * calls initRight. If the session flag "AgBillRight" is "Y", initRight starts the list query at
 * once; otherwise QueryRight first stores the page-control rights as shared preferences and sets
 * that flag, then does the same setup. AgPlanBillListTask fetches length rows from offset begin,
 * appends them to billList (or replaces it for a server search), merges them into tempList, sorts
 * the list and rebuilds the autocomplete names. The adapter reads the shared billList, begin,
 * length, total and isSearch to decide whether a trailing load-more row is shown, and clicking
 * that row advances begin and fetches the next page.
 */
package com.dradatro.business.bill.agplanbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.agplanbill.service.AcceptTaskService;
import com.dradatro.business.bill.agplanbill.service.QueryAgPlanBillService;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.asynctask.SelectRightAsyTask;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代维计划工单列表
 */
@SuppressLint("NewApi")
public class AgPlanBillList extends ListActivity implements View.OnClickListener,
        View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Plan names taken from tempList, used both as the autocomplete suggestions and for the prefix
     * check in onTextChanged. Because the field is static, its contents outlive a single instance
     * of this activity.
     */
    private static String[] autoString = {};

    /**
     * Value looked up from the search dialog's spinner. After a server search, "dealLineTime"
     * sorts by deadline, "billLimit" sorts by time limit, and any other value leaves the server
     * order.
     */
    String _v_orderCode;
    private Button backBtn; // 返回
    private Button dialogSortBtn;// 排序按钮
    private Button serarchBtn; // 搜索按钮
    private ListView adapterListView = null; // 承载代维工单的容器
    private View dialogView = null; // 对话框布局
    private LoadingDialog proDialog = null;
    private String[] dialogSortArray;
    /**
     * Once true, isLastPage reports the last page, so the load-more row is hidden. Only the
     * keyword filter and the autocomplete pick set it, and nothing here sets it back to false.
     */
    boolean isSearch = false; // 搜索标记
    /**
     * Paging window shared with the adapter. Example with total 40 and length 15: at begin 0 or 15
     * a load-more row is shown, and at begin 30 (30 + 15 >= 40) it is not.
     */
    public int begin = 0; // 查询起始位置
    public int length = 15; // 查询长度(每次查询多少条记录，翻页跳转用)
    public int total = 0; // 查询总数， 根据base返回的已查询的总数得到
    /**
     * Dialog id passed to showDialog. onCreateDialog builds the sort dialog only for this id.
     */
    private final int BILL_SORT_ITEMS = 9;
    Boolean REVERFLAG = false;

    /**
     * Map taken from the query service after the last fetch. It is read for the keys "status",
     * "count" and "data_info".
     */
    private HashMap<String, Object> resultMap = null;
    // 保存主要的列表
    private List<AgPlanBillVO> billList = new ArrayList<AgPlanBillVO>();
    // 用于搜索备份数据
    private List<AgPlanBillVO> tempList = new ArrayList<AgPlanBillVO>();
    // 搜索框的输入监听
    private TextWatcher autoWatcher = null;

    /**
     * Created on the first successful fetch and reused after that. Later fetches call init and
     * notifyDataSetChanged on it instead of replacing it.
     */
    private AgPlanBillListdapter agPlanBillListdapter = null;
    /**
     * Bill last clicked or acted on. AcceptBillsAsyTask changes this object's status when
     * acceptance succeeds.
     */
    private AgPlanBillVO currBillVO = null;
    InitRight moduleRight;
    Spinner sp_orderCode;
    Map<String, String> orderCodeMap;
    /**
     * These two rights decide whether the accept and revert buttons may appear in a row, and both
     * are passed on to the detail screen.
     */
    Boolean isReceiveRight = false;
    Boolean isRevertRight = false;
    GestureDetector mGestureDetector;

    /**
     * Request code used when the detail screen is opened with startActivityForResult.
     */
    private final int REVERT_SUCCESS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agplan_billlist);
        // The rest of the setup depends on whether rights have already been loaded in this
        // session.
        initRight();
    }

    private void initRight() {
        // QueryRight.doInBackground sets this attribute to "Y", so later instances skip the rights
        // lookup.
        Object obj = Session.getSession().getAttribute("AgBillRight");
        if (obj != null && String.valueOf(obj).equals("Y")) {
            // execute runs onPreExecute right away, but onPostExecute is posted to the main thread
            // later. intData therefore finishes before the result needs adapterListView.
            new AgPlanBillListTask().execute("");
            intData();
            setListener();
        } else {
            // Its onPostExecute starts the list query and runs intData and setListener, the same
            // steps as the branch above.
            new QueryRight().execute();
        }
    }

    private void intData() {
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
        backBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = this.getListView();
        backBtn.setFocusableInTouchMode(true);
        backBtn.requestFocus();
        // Each entry of the array is split on "=" and the part at index 1 is kept as a label. A
        // label's position is later passed to sort as witch, so only the first two entries sort
        // the list.
        dialogSortArray = StringUtil4Bill.splitArray(
                R.array.agent_bill_sort_items, "=", 1);
        moduleRight = new InitRight();
        // Each flag is true only when the given right code passes the InitRight check.
        isReceiveRight = moduleRight.checkCode("IDM_PDA_ANDROID_IDA40_AGPLANBILL_RECEIVE");
        isRevertRight = moduleRight.checkCode("IDM_PDA_ANDROID_IDA40_AGPLANBILL_REVERT");
    }

    private void setListener() {
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        mGestureDetector = new GestureDetector(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions below billList.size() are bill rows, and clicking one toggles its expanded
        // detail area. The position equal to the size is the load-more row, which exists only when
        // isLastPage is false.
        if (position < billList.size()) {
            currBillVO = billList.get(position);
            ((AgPlanBillListdapter) getListAdapter()).toggle(position);
        } else if (position == billList.size()) { // position==已经加载出来的工单数，点击加载更多数据项
            // The window moves forward by one page, for example from 0 to 15. The empty keyword
            // makes the task append the new rows.
            this.begin += this.length;
            System.out.println("加载更多数据--------------" + this.begin);
            new AgPlanBillListTask(true).execute("");
        }
    }

    /**
     * 冒泡排序：0 按剩余时限，1 按期望完成时间
     * */
    private List<AgPlanBillVO> sort(List<AgPlanBillVO> list, int witch)
            throws ParseException {

        // In-place bubble sort that also returns the same list. After pass i the i largest keys
        // sit at the end. Swapping happens only when the later key is strictly smaller, so equal
        // keys keep their order.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                // witch 0 sorts by time limit as a number, ascending. A null or blank limit counts
                // as 0, for example "3", "", "1.5" becomes "", "1.5", "3". A limit that is not a
                // number throws NumberFormatException.
                if (witch == 0) { // 剩余天数排序
                    double temp1 = new Double(checkValue(list.get(j)
                            .getTaskLimitTimes()) ? "0" : list.get(j)
                            .getTaskLimitTimes().trim());
                    double temp2 = new Double(checkValue(list.get(j + 1)
                            .getTaskLimitTimes()) ? "0" : list.get(j + 1)
                            .getTaskLimitTimes().trim());
                    if (temp2 < temp1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 1) { // 期望完成时间排序
                    Date temp1 = sd
                            .parse(TextUtils.isEmpty(list.get(j)
                                    .getTaskDeallineTime()) ? "0000-00-00 00:00"
                                    : list.get(j).getTaskDeallineTime());
                    Date temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1)
                            .getTaskDeallineTime()) ? "0000-00-00 00:00" : list
                            .get(j + 1).getTaskDeallineTime());
                    // compareTo is negative when temp2 is earlier, so the earlier deadline moves
                    // forward.
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Adds to tempList each bill whose task id text is not already there. Added bills join
     * tempList before the next one is checked, so repeats within source are also dropped. The cost
     * is one tempList scan per incoming bill.
     */
    private void addNewBills(List<AgPlanBillVO> source) {
        for (AgPlanBillVO vo : source) {
            boolean found = false;
            for (AgPlanBillVO old : tempList) {
                if (String.valueOf(old.getTaskId()).equals(String.valueOf(vo.getTaskId()))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                tempList.add(vo);
            }
        }
    }

    private void swap(List<AgPlanBillVO> list, int x, int y) {
        AgPlanBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    private boolean checkValue(String value) {
        return (value == null || "".equals(value.trim()));
    }

    /**
     * The gesture and touch callbacks below consume nothing: each returns false or does nothing,
     * so events go on to the list's normal handling.
     */
    public boolean onDown(MotionEvent e) {

        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        return false;
    }

    public void onLongPress(MotionEvent e) {

    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {

        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.comBillBar$btn_return:
            AgPlanBillList.this.finish();
            break;
        // The search button reads the autocomplete field. An empty field opens a server search
        // dialog, and a non-empty one filters the bills already loaded.
        case R.id.comBillBar$btn_search:
            String keyWord = ((EditText) findViewById(R.id.comBillBar$ac_phoneNum))
                    .getText().toString();
            if (TextUtils.isEmpty(keyWord)) {
                dialogView = AlertDialogUtils.alertTextDialog(
                        AgPlanBillList.this, R.layout.billlist_search, "查询",
                        "查询", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                // The cast expects the dialog object to be stored in the dialog
                                // view's tag.
                                Dialog cusTomDialog = (Dialog) dialogView
                                        .getTag();
                                String taskSn = ((EditText) dialogView
                                        .findViewById(R.id.billList$search_et_billSn))
                                        .getText().toString();
                                if (TextUtils.isEmpty(taskSn)) {
                                    Toast.makeText(AgPlanBillList.this,
                                            "查询条件不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    cusTomDialog.dismiss();
                                    begin = 0;// 开始查询下标不管前面的如何变， 都需要这里初始一下
                                    // A non-blank task number makes the task replace billList with
                                    // the results instead of appending them.
                                    new AgPlanBillListTask().execute(taskSn);
                                }
                            }
                        });
                ((TextView) dialogView.findViewById(R.id.billList$search_tv_billSn)).setText("任务编号");
                ((TextView) dialogView.findViewById(R.id.billList$search_tv_dealCode)).setVisibility(View.GONE);
                ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).setVisibility(View.GONE);
                // The shared search layout is relabelled for a task number with its deal-code
                // fields hidden. Its order-code spinner is then filled from orderCodeMap.
                sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                orderCodeMap = MapUtils.array2map(R.array.agent_bill_sort_items, "=");

                SpinnerCreater sc2 = new SpinnerCreater(AgPlanBillList.this, sp_orderCode, orderCodeMap, true);
                sp_orderCode = sc2.onCreat();
                sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // The selected item text is used as a key into orderCodeMap, and the
                        // mapped value becomes _v_orderCode, read after the search result arrives.
                        _v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(position));

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // The filter needs loaded bills. With an empty tempList the click does nothing.
                if (tempList != null && tempList.size() > 0) {
                    // billList briefly points at the tempList object itself and is then replaced
                    // by a new list of matches.
                    billList = tempList;
                    if (!TextUtils.isEmpty(keyWord)) {
                        // 搜索模糊输入字符串内容
                        List<AgPlanBillVO> resultList = new ArrayList<AgPlanBillVO>();
                        for (AgPlanBillVO vo : billList) {
                            // A bill matches when the keyword is a substring of its toString text.
                            if (vo.toString().indexOf(keyWord) > -1) {
                                resultList.add(vo);
                            }
                        }
                        billList = resultList;
                    }
                    // isSearch must be set before init, because init sizes mExpanded from
                    // getCount, which depends on isLastPage.
                    isSearch = true;
                    agPlanBillListdapter.init();
                    agPlanBillListdapter.notifyDataSetChanged();
                }
            }
            break;
        case R.id.comBillBar$btn_sort:
            // The sort dialog opens only when at least one bill is shown.
            if (billList != null && billList.size() > 0) {
                showDialog(BILL_SORT_ITEMS);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
        case BILL_SORT_ITEMS:
            // Item 0 is checked first. The index chosen is passed straight to sort as witch.
            builder.setSingleChoiceItems(dialogSortArray, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Expansion flags are kept by position and are not reordered, so
                                // after sorting an expanded index shows whichever bill moved
                                // there.
                                billList = sort(billList, which);
                                agPlanBillListdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(AgPlanBillList.this,
                                    dialogSortArray[which], Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
            // After create, control falls into the default case, which only breaks. Any other id
            // returns null.
            dialog = builder.create();
        default:
            break;
        }
        return dialog;
    }

    private class QueryRight extends AsyncTask<Void, Void, BaseWsResponse> {

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            // The response is ignored, since doInBackground returns null. The loading dialog from
            // onPreExecute is still showing, so the list task's onPreExecute reuses it and its
            // onPostExecute dismisses it.
            new AgPlanBillListTask().execute("");
            intData();
            setListener();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(AgPlanBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            // Runs on the background thread and returns a map from right code to Boolean.
            Map<String, Boolean> temp = new SelectRightAsyTask()
                    .getRightMap("IDM_PAGE_CONTROL_BOX#IDM_AG_BILLBUTTON_MODULE");
            // Each right below is stored as true only when its key is present and true. A missing
            // key or false stores false.
            if (temp.get("IDE_AG_OP_AREA_REVERT") != null && temp.get("IDE_AG_OP_AREA_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillAreaRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillAreaRevert", false);
            }
            if (temp.get("IDE_AG_OP_CENTER_REVERT") != null && temp.get("IDE_AG_OP_CENTER_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillCenterRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillCenterRevert", false);
            }
            if (temp.get("IDE_AG_OP_DESIGN") != null && temp.get("IDE_AG_OP_DESIGN")) {
                GlobalInfo.setBooleanSharedPre("agentBillDesignRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillDesignRevert", false);
            }
            if (temp.get("IDE_AG_OP_RECEIVE") != null && temp.get("IDE_AG_OP_RECEIVE")) {
                GlobalInfo.setBooleanSharedPre("agentBillReceive", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillReceive", false);
            }
            if (temp.get("IDE_AG_OP_REVERT") != null && temp.get("IDE_AG_OP_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillRevert", false);
            }
            if (temp.get("IDE_AG_OP_PRO_CHECK") != null && temp.get("IDE_AG_OP_PRO_CHECK")) {
                GlobalInfo.setBooleanSharedPre("agentBillCheckRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillCheckRevert", false);
            }
            if (temp.get("IDE_AG_OP_CONFIRM") != null && temp.get("IDE_AG_OP_CONFIRM")) {
                GlobalInfo.setBooleanSharedPre("agentBillConfirm", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillConfirm", false);
            }
            if (temp.get("IDE_AG_OP_FEEDBACK") != null && temp.get("IDE_AG_OP_FEEDBACK")) {
                GlobalInfo.setBooleanSharedPre("agentBillFeedBack", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillFeedBack", false);
            }
            // Marks rights as loaded for the session so initRight takes the direct path next time.
            Session.getSession().setAttribute("AgBillRight", "Y");
            return null;
        }

    }

    /**
     * 代维工单查询
     */
    private class AgPlanBillListTask extends
            AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Kept as a field so onPostExecute can read the map the query filled in.
         */
        QueryAgPlanBillService service = null;
        /**
         * Set when the keyword is not blank. It selects replace-instead-of-append and the
         * spinner-driven sort.
         */
        boolean is4searchBtn = false;
        boolean isAddFlag = false; // 是否为加载更多

        public AgPlanBillListTask() {
            isAddFlag = false;
        }

        public AgPlanBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryAgPlanBillService();
            // Every caller passes one string, "" for a plain page load, and it must not be null
            // because it is trimmed below. The begin and length fields are read here on the
            // background thread.
            BaseWsResponse response = service.queryAgPlanBill(
                    Session.currUserVO.loginName, "ALL", begin + "", length
                            + "", "", "", "", "", params[0]);
            if (!"".equals(params[0].trim())) {
                is4searchBtn = true;
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A loading dialog left open by QueryRight is reused rather than shown again.
            if (proDialog == null) {
                proDialog = new LoadingDialog(AgPlanBillList.this);
                proDialog.setCancelable(false);
            }
            if (!proDialog.isShowing()) {
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            proDialog.dismiss();
            // Only a status equal to "200 OK", ignoring case, counts as success.
            if (status.equalsIgnoreCase("200 OK")) {
                // 获取总数
                int temp_total = Integer.parseInt("0"
                        + StringUtils.trimToEmpty((String) resultMap
                                .get("count")));
                // temp_total comes from "0" plus the trimmed count: a missing or empty count gives
                // "0", and "12" gives "012", which is 12. A zero count leaves billList and total
                // as they were.
                if (temp_total == 0) {
                    DialogUtil.displayWarning(AgPlanBillList.this, "系统信息",
                            "未找到可用任务代维单！", false, null);
                } else {
                    total = temp_total;
                    List<AgPlanBillVO> tempAgentBillList = (List<AgPlanBillVO>) resultMap
                            .get("data_info");
                    // A server search starts a fresh list. A page load appends the new page to the
                    // bills already shown.
                    if (is4searchBtn) {
                        billList = new ArrayList<AgPlanBillVO>();
                    }
                    billList.addAll(tempAgentBillList);

                    if (billList == null || billList.size() == 0) {
                        DialogUtil.displayWarning(AgPlanBillList.this, "系统信息",
                                "当前没有任何任务代维工单！", false, null);
                    } else {
                        // init rebuilds the expansion flags for the new row count, which also
                        // collapses every row.
                        if (AgPlanBillList.this.getListAdapter() != null) {
                            agPlanBillListdapter.init();
                            agPlanBillListdapter.notifyDataSetChanged();
                        } else {
                            agPlanBillListdapter = new AgPlanBillListdapter(
                                    AgPlanBillList.this);
                            setListAdapter(agPlanBillListdapter);
                        }
                        // Scrolls to the first row of the fetched page, for example row 15 after
                        // the second page.
                        adapterListView.setSelection(begin);
                        // tempList accumulates every fetched page and is the source for the local
                        // keyword filter and the autocomplete names. It is not cleared here, so
                        // server search results are added to it too, skipping bills already held.
                        addNewBills(tempAgentBillList);
                        // sort works in place on the same list the adapter reads. Page loads are
                        // always re-sorted by deadline, so new rows merge among the earlier ones.
                        try {
                            if (is4searchBtn) {
                                if ("dealLineTime".equals(_v_orderCode)) {
                                    billList = sort(billList, 1);
                                } else if ("billLimit".equals(_v_orderCode)) {
                                    billList = sort(billList, 0);
                                }
                            } else {
                                billList = sort(billList, 1);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // 给搜索框赋值
                        if (tempList.size() > 0) {
                            // The suggestions are rebuilt from every plan name gathered so far,
                            // not only the latest page.
                            autoString = new String[tempList.size()];
                            for (int i = 0; i < tempList.size(); i++) {
                                autoString[i] = tempList.get(i).getPlanName();
                            }
                        }
                        if (autoString != null && autoString.length > 0) {
                            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    AgPlanBillList.this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    autoString);
                            AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
                            m_AutoCompleteTextView.setAdapter(adapter);
                            // The previous watcher is removed before a new one is added, so
                            // repeated fetches leave only one watcher on the field.
                            m_AutoCompleteTextView.removeTextChangedListener(autoWatcher);
                            autoWatcher = new TextWatcher() {
                                public void beforeTextChanged(
                                        CharSequence s, int start, int count,
                                        int after) {

                                }

                                public void onTextChanged(CharSequence s,
                                        int start, int before, int count) {

                                    // On each change of at least one character, the text is
                                    // checked case-insensitively as a prefix of any known plan
                                    // name. If none matches, a warning asks the user to use the
                                    // exact server query instead.
                                    if (s.length() >= 1) {
                                        boolean flag = false;
                                        for (int i = 0; i < autoString.length; i++) {
                                            if (autoString[i].toUpperCase()
                                                    .startsWith(
                                                            s.toString()
                                                                    .toUpperCase())) {
                                                flag = true;
                                                break;
                                            }
                                        }
                                        if (!flag) {
                                            DialogUtil
                                                    .displayWarn(AgPlanBillList.this,
                                                            "模糊查询中查不到信息,请转到精确查询中查询！",
                                                            null);
                                        }
                                    }
                                }

                                public void afterTextChanged(Editable s) {

                                }
                            };
                            m_AutoCompleteTextView.addTextChangedListener(autoWatcher);
                            m_AutoCompleteTextView
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        // Picking a suggestion shows only the bill whose plan name
                                        // equals it. If several bills share that name, the list is
                                        // rebuilt at each match, so the last one in tempList is
                                        // shown.
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                View view, int position,
                                                long id) {
                                            // 获取用户输入选中的内容
                                            String planName = (String) parent
                                                    .getItemAtPosition(position);
                                            // 在搜索区域检索，找到符合条件的对象后添加到另外一个集合
                                            for (AgPlanBillVO tempVO : tempList) {
                                                if (tempVO.getPlanName()
                                                        .equals(planName)) {
                                                    billList = new ArrayList<AgPlanBillVO>();
                                                    billList.add(tempVO);
                                                }
                                            }
                                            // Marks the list as searched so the load-more row
                                            // disappears.
                                            isSearch = true;
                                            agPlanBillListdapter
                                                    .notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                }
            } else {
                DialogUtil.displayWarning(AgPlanBillList.this, "系统信息",
                        "获取工单列表失败！", false, null);
                // On failure the adapter is created if missing and refreshed, so the current list
                // stays consistent.
                if (agPlanBillListdapter == null) {
                    agPlanBillListdapter = new AgPlanBillListdapter(
                            AgPlanBillList.this);
                }
                agPlanBillListdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 代维工单listView adapter
     */
    private class AgPlanBillListdapter extends BaseAdapter {
        /**
         * One expansion flag per bill row, without the load-more row. init sizes it and toggle
         * flips entries.
         */
        private boolean[] mExpanded = null;
        private LayoutInflater mInflater;
        private Context context;
        private LinearLayout linearLayout_ll;

        /**
         * init only needs getCount, so it can run before the inflater is set.
         */
        public AgPlanBillListdapter(Context context) {
            this.init();
            // Cache the LayoutInflate to avoid asking for a new one each time.
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Both branches give billList.size() flags: on the last page getCount is the size, and
         * otherwise it is the size plus 1, minus 1. Every flag starts collapsed.
         */
        private void init() {
            // 已是最后一页
            if (isLastPage()) {
                mExpanded = new boolean[getCount()];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false; // 全部折叠
                }
            } else {
                // 非最后一页，末尾留有"加载更多条目"
                mExpanded = new boolean[getCount() - 1];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false; // 全部折叠
                }
            }
        }

        // true:没有 false:有
        private boolean isLastPage() {

            // Example: with begin 15, length 15 and total 40, 30 < 40, so this is false and a
            // load-more row is added.
            return begin + length >= total || isSearch;
        }

        @Override
        public int getCount() {
            return isLastPage() ? billList.size() : billList.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            // Rows are looked up in billList by position instead, so this returns null.
            return null;
        }

        @Override
        public long getItemId(int index) {
            // Returns the position for every row except the last. On the last page the last bill
            // row also gets -1.
            return (index < (getCount() - 1)) ? index : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 如果未完全加载
            if (!isLastPage() && position == getCount() - 1) {
                return LayoutInflater.from(context).inflate(
                        R.layout.list_moreitems, null);
            }
            ViewHolder holder = null;
            // A recycled view is reused only when it contains the view with id
            // openBill$list_tv_phoneNum. Otherwise a new agplan_billlist_item row is inflated and
            // its holder stored as the tag.
            if (convertView == null
                    || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                holder = new ViewHolder();
                convertView = mInflater
                        .inflate(R.layout.agplan_billlist_item, null);
                holder.planClassCommon = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_planClass_common);
                holder.planClassUrgent = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_planClass_urgent);
                holder.billLimit = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_billLimit);
                holder.createTime = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_createTime);
                holder.dealLineTime = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_dealLineTime);
                holder.taskStatus = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_taskStatus);
                holder.planName = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_planName);
                holder.planInfo = (TextView) convertView
                        .findViewById(R.id.agplanBill$list_tv_planInfo);
                holder.revertBtn = (Button) convertView
                        .findViewById(R.id.agplanBill$list_bt_revert);
                holder.acceptBtn = (Button) convertView
                        .findViewById(R.id.agplanBill$list_bt_accept);
                holder.icBackBtn = (Button) convertView
                        .findViewById(R.id.agplanBill$btn_icBack);
                holder.enterBtn = (Button) convertView
                        .findViewById(R.id.agplanBill$btn_enter);
                holder.ly_state_btn_list = (LinearLayout) convertView
                        .findViewById(R.id.agplanBill$ly_state_btn_list);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The adapter holds a single linearLayout_ll field, set on each bind, and setExpanded
            // below acts on it. That is why setExpanded has to follow this line within the same
            // call.
            linearLayout_ll = (LinearLayout) convertView
                    .findViewById(R.id.agplanBill$list_ll);

            // Both buttons are hidden first because views are recycled. Accept is shown for "待接单"
            // with the receive right, and revert for "待回单" with the revert right.
            holder.acceptBtn.setVisibility(View.GONE);
            holder.revertBtn.setVisibility(View.GONE);
            if ("待接单".equalsIgnoreCase(billList.get(position)
                    .getTaskStatusName()) && isReceiveRight) {
                holder.acceptBtn.setVisibility(View.VISIBLE);
            } else if ("待回单".equalsIgnoreCase(billList.get(position)
                    .getTaskStatusName()) && isRevertRight) {
                holder.revertBtn.setVisibility(View.VISIBLE);
            }
            String planClass = billList.get(position).getPlanClass();
            // Only the class text "紧急" shows the urgent label. Null or any other value shows the
            // common one.
            if (planClass != null && planClass.equals("紧急")) {
                holder.planClassUrgent.setVisibility(View.VISIBLE);
                holder.planClassCommon.setVisibility(View.GONE);
            } else {
                holder.planClassUrgent.setVisibility(View.GONE);
                holder.planClassCommon.setVisibility(View.VISIBLE);
            }
            holder.createTime.setText(billList.get(position).getCreateTime());
            holder.dealLineTime.setText(billList.get(position)
                    .getTaskDeallineTime());
            holder.taskStatus.setText(billList.get(position)
                    .getTaskStatusName());
            holder.billLimit
            .setText(billList.get(position).getTaskLimitTimes());
            holder.planInfo.setText(billList.get(position).getPlanInfo());
            holder.planName.setText(billList.get(position).getPlanName());
            // New listeners are bound on each call so they capture the current position.
            holder.enterBtn.setOnClickListener(new EnterBtnListener(position));
            holder.revertBtn.setOnClickListener(new RevertBillBtnListener(position));
            holder.acceptBtn.setOnClickListener(new AcceptBillBtnListener(position));
            // "CONFIRM" and every status other than "RECEIVE" set an icon. "RECEIVE" keeps
            // whatever background the reused view already had.
            if (billList.get(position).getTaskStatus().equals("CONFIRM")) {
                holder.icBackBtn.setBackgroundResource(R.drawable.icrecive2);
            } else if (!billList.get(position).getTaskStatus().equals("RECEIVE")) {
                holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
            }
            // position must be within mExpanded, which init sizes to the bill count.
            setExpanded(mExpanded[position]);

            return convertView;
        }

        /**
         * true表示展开
         */
        public void setExpanded(boolean expanded) {
            // Shows or hides the detail area of the row most recently bound in getView.
            linearLayout_ll.setVisibility(expanded ? View.VISIBLE
                    : View.GONE);
        }

        /**
         * Flips one row's flag. The redraw from notifyDataSetChanged then applies it through
         * getView.
         */
        public void toggle(int position) {
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }

        /**
         * Opens the revert screen for the bill at the captured position, passing its task id, bill
         * number and the bill object.
         */
        private class RevertBillBtnListener implements View.OnClickListener {
            private int position;

            public RevertBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                Intent lcIntent = new Intent(AgPlanBillList.this,
                        AgPlanBillRevert.class);
                lcIntent.putExtra("taskId", currBillVO.getTaskId());
                lcIntent.putExtra("billId", currBillVO.getBillSn());
                lcIntent.putExtra("currBillVO", currBillVO);
                AgPlanBillList.this.startActivity(lcIntent);
            }
        };

        /**
         * Asks for a required processing description, then sends an accept request. The request
         * carries the operate way "PDA", the user's mobile phone as source, the login name, the
         * task id and the description as remark.
         */
        private class AcceptBillBtnListener implements View.OnClickListener {

            private int position;

            public AcceptBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                dialogView = AlertDialogUtils.alertTextDialog(
                        AgPlanBillList.this, R.layout.agplan_bill_comdo, "接单",
                        "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView
                                        .getTag();
                                String dealDesc = ((EditText) dialogView
                                        .findViewById(R.id.agplanBill$revert_et_dealDesc))
                                        .getText().toString();
                                // An empty description keeps the dialog open and shows a warning.
                                if (TextUtils.isEmpty(dealDesc)) {
                                    DialogUtil.displayWarning(
                                            AgPlanBillList.this, "系统消息",
                                            "处理描述不能为空", false, null);
                                } else {
                                    cusTomDialog.dismiss();
                                    AgPlanOperateArgsVO revertArgsVO = new AgPlanOperateArgsVO();
                                    revertArgsVO.setOperateWay("PDA");
                                    revertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    revertArgsVO.setLoginName(Session.currUserVO.loginName);
                                    revertArgsVO.setTaskId(currBillVO.getTaskId());
                                    revertArgsVO.setRemark(dealDesc);
                                    new AcceptBillsAsyTask()
                                    .execute(revertArgsVO);
                                }
                            }
                        });
            }
        };

        /**
         * Opens the detail screen with the bill and both rights, using REVERT_SUCCESS as the
         * request code.
         */
        private class EnterBtnListener implements View.OnClickListener {

            private int position;

            public EnterBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                Intent enterIntent = new Intent(AgPlanBillList.this,
                        AgPlanBillDetail.class);
                enterIntent.putExtra("taskId", currBillVO.getTaskId());
                enterIntent.putExtra("billId", currBillVO.getBillSn());
                enterIntent.putExtra("currBillVO", currBillVO);
                enterIntent.putExtra("detailReceiveRight", isReceiveRight);
                enterIntent.putExtra("detailRevertRight", isRevertRight);
                startActivityForResult(enterIntent, REVERT_SUCCESS);
            }
        };

        /**
         * Cached row views, stored as the row view's tag so recycled rows skip the findViewById
         * calls.
         */
        private final class ViewHolder {
            public TextView planClassCommon;// 普通
            public TextView planClassUrgent;// 紧急
            public TextView dealLineTime; // 期望完成时间
            public TextView billLimit;
            public TextView createTime; // 发单时间
            public TextView taskStatus; // 状态
            // 根据modulerights 来定义显示按钮
            public TextView planName;// 代维计划名称
            public TextView planInfo;// 代维计划内容
            public Button enterBtn;

            public Button revertBtn;
            public Button acceptBtn;
            public Button icBackBtn;
            public LinearLayout ly_state_btn_list;
        }
    }

    /**
     * 接单操作请求
     */
    private class AcceptBillsAsyTask extends
            AsyncTask<AgPlanOperateArgsVO, Void, BaseWsResponse> {
        /**
         * Kept as a field so onPostExecute can read the status from its map.
         */
        AcceptTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgPlanOperateArgsVO... params) {
            service = new AcceptTaskService();
            BaseWsResponse result = service.acceptTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new loading dialog replaces the shared proDialog reference, so later dismiss calls
            // act on this one.
            proDialog = new LoadingDialog(AgPlanBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A non-empty fault code means failure before the status is checked.
            if (result.getFaultCode() != null && !"".equals(result
                    .getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillList.this, "系统信息", "接单失败！",
                        false, null);
                proDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgPlanBillList.this, "系统信息",
                            "接单成功！", false, null);
                    // On success the bill is updated locally instead of reloaded. It becomes
                    // "待回单"/"REVERT", so after the redraw its row offers revert when the user has
                    // that right.
                    currBillVO.setTaskStatusName("待回单");
                    currBillVO.setTaskStatus("REVERT");
                    agPlanBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(AgPlanBillList.this, "系统信息",
                            "接单失败！", false, null);
                }
            }
        }
    }
}
