/*
 * Shows a paged list of network fault bills for the logged-in user and lets the user accept,
 * batch-accept, give feedback on, open and revert each bill. Each network action is an AsyncTask
 * whose background step calls a service and whose onPostExecute reads that service's result map,
 * checks its "200 OK" status and then updates the lists and adapter on the UI thread. The
 * activity's fields are the shared state: billList is what the adapter draws, tempList keeps every
 * loaded bill for keyword filtering and autocomplete, and mData lists the bills offered for batch
 * accept. begin, length, total and isSearch decide whether a trailing "more" row loads the next
 * page. Row buttons set currBillVO first, and the accept, feedback, fault cause and revert tasks
 * read it later.
 */
package com.dradatro.business.bill.netfaultbill.activity;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.netfaultbill.service.AcceptTaskService;
import com.dradatro.business.bill.netfaultbill.service.NetFeedbackService;
import com.dradatro.business.bill.netfaultbill.service.QueryTaskService;
import com.dradatro.business.bill.netfaultbill.service.RevertTaskService;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneExtVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneVO;
import com.dradatro.business.bill.netfaultbill.vo.NetRevertArgsVO;
import com.dradatro.business.bill.netfaultbill.vo.NetTaskInfoVO;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.common.ListCheckBoxAdapter;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 网络故障工单列表
 */
@SuppressLint("NewApi")
public class NetfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener {

    /**
     * Used both as the request code when the detail screen is opened and as the result code that
     * onActivityResult treats as a finished revert, so currBillVO's row is removed only when the
     * detail screen returns exactly 200.
     */
    private final int REVERT_SUCCESS = 200;
    private Button serarchBtn = null;
    private Button dialogSortBtn = null;
    private Button backSortBtn = null;
    /**
     * Dialog id passed to showDialog by the sort button and matched in onCreateDialog; any other
     * id makes onCreateDialog return null.
     */
    private final int BILL_SORT_ITEMS = 9;
    // 这行数据为查询条件
    private static String[] autoString = new String[0];
    /**
     * Result map of the QueryTaskService of the latest list load; onPostExecute reads its
     * "status", "count" and "data_info" entries.
     */
    private HashMap<String, Object> resultMap = null;
    // 任务列表
    private List<NetTaskInfoVO> billList = new ArrayList<NetTaskInfoVO>();
    /**
     * Every bill loaded since the last successful batch accept, page after page, kept apart from
     * billList so a keyword search can filter all loaded bills and the autocomplete can list their
     * numbers. Only a successful batch accept clears it.
     */
    private List<NetTaskInfoVO> tempList = new ArrayList<NetTaskInfoVO>();
    /**
     * The bill the user last acted on. Each row button sets it before starting a task or intent,
     * and the accept, feedback, fault cause and revert tasks read it when they run instead of
     * receiving the bill as an argument.
     */
    private NetTaskInfoVO currBillVO = null;
    private View dialogView = null;
    /**
     * Each task creates a fresh non-cancelable LoadingDialog here in onPreExecute and dismisses it
     * in onPostExecute, so only the newest dialog is reachable through this field.
     */
    private LoadingDialog proDialog = null; // 操作过程的提示框
    /**
     * Created on the first successful load that returns bills; until then getListAdapter() returns
     * null, which is how onPostExecute tells the first load from later ones.
     */
    private NetFaultBillListdapter netFaultBillListdapter = null;
    private ListView adapterListView = null;
    // 回单时使用的故障原因
    private Spinner faultCause = null;
    private TextView faultCauseText = null;
    // 处理结果
    private Spinner dealResult = null;
    // 无业务用户或设备
    private Spinner noBussEquipment = null;
    private LinearLayout noBussEquipmentLayOut = null;
    // 故障原因回单原因
    private Spinner faultReason = null;
    /**
     * Label-to-code map for the revert dialog's fault reason spinner, rebuilt from
     * R.array.revert_sp_faultReason each time that dialog opens.
     */
    private Map<String, String> faultReasonMap = null;
    // 处理结果
    private Map<String, String> dealResultMap = null;
    // 故障原因
    private Map<String, String> faultCauseMap = null;
    // 是否业务相关设备
    private Map<String, String> noBussEquipmentMap = null;
    /**
     * Fault cause names in the order the service returned them; the fault cause spinner is filled
     * from this array, while faultCauseMap turns the chosen name back into its code.
     */
    private String[] faultCauseAry = null;
    /**
     * Feedback choices; picking one copies its label into the remark box, and the remark text, not
     * the code, is what the feedback task sends.
     */
    private Map<String, String> feedBackMap = null;
    /**
     * Becomes true once a load finds two or more accept-state bills that are not hung up, and
     * nothing here sets it back, so from then on accept rows keep showing the batch accept button.
     */
    private boolean needBatchAccept = false;

    /**
     * Caches the views of one bill row so a recycled row can be rebound without repeated
     * findViewById calls; getView stores it as the row's tag.
     */
    private final class ViewHolder {
        public TextView billSn;
        public TextView alarmTime;
        public TextView warning;
        public TextView timeout;
        public TextView press;

        public TextView title;
        public TextView complaintCausecomplaintcause;// 申告原因
        public TextView bigSpecialty;// 大专业
        public TextView specialty;// 专业
        public TextView alarmStatus;// 告警状态

        public Button acceptBillBtn;
        public Button batchAcceptBtn;
        public Button enterBtn;
        public Button feedbackBtn;
        public TextView hangUp;
        public Button icBackBtn;
        public Button revertBillBtn;

        public LinearLayout ly_state_btn_list;
    }

    /**
     * One map per bill offered in the batch accept dialog, with the bill number under "title", the
     * bill id under "info" and the task number under "taskSn". batchAccept and changeData address
     * it by position, the same positions the dialog's selection map uses.
     */
    private List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();

    // 批量接单列表显示
    public ListView billRelatedList; // 关联接单列表

    // 分页相关参数
    public int begin = 0; // 查询的开始位置
    /**
     * Paging window: begin is the offset of the latest page, length the page size and total the
     * count the server last reported. With total 40 and length 15, pages start at 0, 15 and 30; at
     * begin 30, 30 + 15 >= 40, so the adapter stops adding the "more" row.
     */
    public int length = 15; // 查询的长度
    public int total = 0; // 总的工单数量

    // 回单权限
    Boolean detailReverRight;
    // 查询条件标识
    String _v_taskStatus, _v_alarmStatus, _v_orderCode;
    // 查询条件
    Spinner sp_feedBackCode, sp_orderCode;
    /**
     * Label-to-value map for the order spinner in the query dialog; the chosen value goes to
     * _v_orderCode and from there into the search query.
     */
    Map<String, String> orderCodeMap;

    /**
     * A fling must travel more than 120 pixels horizontally; with the velocity threshold at 0, any
     * horizontal speed counts.
     */
    private static final int FLING_MIN_DISTANCE = 120;
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * Three slots rotated by leftPush and rightPush on each horizontal fling; they start as null
     * and nothing here fills them.
     */
    String[] key = new String[3];
    GestureDetector mGestureDetector;
    /**
     * Set by a keyword filter or an autocomplete pick; while true the adapter treats the list as
     * its last page and draws no "more" row. Nothing here sets it back to false.
     */
    boolean isSearch = false;
    // Conditions of the last query dialog search, reused when the next page is loaded.
    String[] queryArgs = null;
    // Single bill number watcher shared by every load.
    private TextWatcher billSnWatcher = null;

    /**
     * The dispatch accuracy radio group in the revert dialog; rbBtnY and rbBtnN are its two
     * buttons, and their label text is what dispatchRight stores.
     */
    private RadioGroup group = null;
    private RadioButton rbBtnY = null;
    private RadioButton rbBtnN = null;
    private TextView causeOfnRText = null;// 原因描述
    private Spinner causeOfnRs = null;// 原因描述
    private Map<String, String> causeOfnRsMap = null;// 原因描述
    /**
     * Code of the chosen overturn reason from causeOfnRsMap; code "9" belongs to the "资源不准确"
     * entry, and choosing it makes the inaccurate-dispatch area, profession and description
     * required for isNeedRes bills.
     */
    private String causeReason = ""; // 推翻原因对应的key
    /**
     * Holds the label text of the checked dispatch radio button, not a code; the confirmation
     * handler sends "Y" only when it equals the "是" label, otherwise "N".
     */
    private String dispatchRight = "是"; // 派单是否准确
    private LinearLayout hasSchRecoveryLayOut = null; // 回单--是否调度恢复

    private RadioGroup hasSchRecoveryRG = null;
    private LinearLayout disPatchLayOut = null; // 派单不准确-地区，专业，原因
    private LinearLayout schRecinfoLayOut = null; // 调度开关

    /**
     * Empty until the user answers the scheduling recovery radio group, then "Y" or "N". The
     * confirmation handler refuses to submit an isNeedRes bill while it is empty, and it is
     * cleared each time the revert dialog is built.
     */
    private String hasSchRecovery = "";

    /**
     * Set from the current bill's isNeedRes in faultCauseAsyTask before the revert dialog is
     * built; it decides whether the scheduling and inaccurate-dispatch controls are wired and
     * whether resInfo is filled.
     */
    private boolean isNeedResFlag = false; // 是否是资源建档地区

    /**
     * Reused buffer for the resInfo string; the confirmation handler clears it with setLength(0)
     * before each build so an earlier revert's text is not carried over.
     */
    private StringBuffer strBuff = new StringBuffer();
    // 集团回单资源信息
    private IfaceQueneVO ifaceQueneVO = new IfaceQueneVO(); // 告警信息
    /**
     * Together with ifaceQueneVO above, these objects live as long as the activity and are shared
     * by every revert, so any field the confirmation handler does not set keeps whatever value it
     * already had when resInfo is built.
     */
    private IfaceQueneExtVO ifaceQueneExtVO = new IfaceQueneExtVO(); // 用户推翻信息
    private CheckBox checkBox_OT;

    /**
     * Each of the three scheduling ways is "Y" while its check box is ticked and "N" otherwise;
     * all three go back to "N" whenever the revert dialog is built.
     */
    private String schRecwayGX = "N";
    private String schRecwayDK = "N";
    private String schRecwayOT = "N";

    private CheckBox checkBox_GX;
    private CheckBox checkBox_DK;
    private LinearLayout schRecwayGXLayOut;
    private LinearLayout schRecwayDKLayOut;
    private LinearLayout schRecwayOTLayOut;

    /**
     * Insertion-ordered so "请选择" comes first with an empty code and the dictionary codes follow; a
     * spinner left on the placeholder yields "" and fails the non-empty checks in the confirmation
     * handler.
     */
    private Map<String, String> rourceSchAreaMap;
    private Map<String, String> rourceSchProfessionMap;
    private Spinner dispRightAreaSp;
    private Spinner dispRightProfessionSp;
    private Spinner schTypeGxAreaSp;
    private Spinner schTypeGxProfessionSp;
    private Spinner schTypeDkAreaSp;
    private Spinner schTypeDkProfessionSp;
    private Spinner schTypeOtAreaSp;
    private Spinner schTypeOtProfessionSp;
    /**
     * Built like the area and profession maps and fed to the scope spinner, while the confirmation
     * handler sets the inaccurate scope to an empty string in every branch.
     */
    private Map<String, String> dispRightScopeMap;
    private Spinner dispRightScopeSp;
    private Spinner sp_taskStatus;
    private TextView tv_taskStatus;
    /**
     * Label-to-value map for the task status spinner in the query dialog; a value of "0" is
     * treated as no filter and replaced by "" before the search is sent.
     */
    Map<String, String> taskStatusMap;
    private Spinner sp_alarmStatus;
    private TextView tv_alarmStatus;
    Map<String, String> alarmStatusMap;
    /**
     * Labels shown in the sort dialog, taken by StringUtil4Bill.splitArray from the same array
     * resource as the query dialog's order spinner. The chosen index goes straight to sort(),
     * which acts on 0, 1 and 2.
     */
    private String[] dialogSortArray; // 排序方式数组

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netfault_billlist);
        // intData must run first, because setListener attaches listeners to the buttons intData
        // looks up.
        intData();
        setListener();

        // 启动工单查询
        NetfaultBillListTask task = new NetfaultBillListTask();
        Session.getSession();
        // The first load passes only user, offset and page size, so the task treats it as a plain
        // page rather than a search. Session.getSession() is called before Session.currUserVO is
        // read, here and at every later load.
        task.execute(Session.currUserVO.loginName, begin + "", length + "");

        BaseActivity.join(this);
    }

    /**
     * Looks up the toolbar buttons and list, and builds the fixed label-to-code maps that the
     * revert and feedback dialogs reuse for the life of the activity.
     */
    private void intData() {
        serarchBtn = (Button) this.findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) this.findViewById(R.id.comBillBar$btn_sort);
        backSortBtn = (Button) this.findViewById(R.id.comBillBar$btn_return);
        // 列表内容
        adapterListView = getListView();
        // 焦点置于返回按钮
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();
        // 处理结果
        dealResultMap = new HashMap<String, String>();
        // Labels shown in the deal result spinner mapped to the codes sent on revert; the revert
        // dialog preselects "正常处理完毕".
        dealResultMap.put("非本处障碍", "IDI_MON_DEALRESULT_04");
        dealResultMap.put("正常处理完毕", "IDI_MON_DEALRESULT_01");
        dealResultMap.put("测试引起", "IDI_MON_DEALRESULT_02");
        dealResultMap.put("作业或调测引起", "IDI_MON_DEALRESULT_03");

        // 无业务用户或设备
        noBussEquipmentMap = new HashMap<String, String>();
        // "请选择" maps to an empty code, so a "数据" bill cannot be reverted until the user picks one
        // of the other two answers.
        noBussEquipmentMap.put("是", "Y");
        noBussEquipmentMap.put("否", "N");
        noBussEquipmentMap.put("请选择", "");

        // When a dictionary lookup returns null or nothing, only the placeholder remains, and any
        // check that needs a value from that map then fails.
        rourceSchAreaMap = new LinkedHashMap<String, String>();
        rourceSchAreaMap.put("请选择", "");
        Map<String, String> dicAreaMap = BillUtil.getDicCode("IDD_PUB_BSS_AREAID", null);
        if (dicAreaMap != null && !dicAreaMap.isEmpty()) {
            rourceSchAreaMap.putAll(dicAreaMap);
        }
        rourceSchProfessionMap = new LinkedHashMap<String, String>();
        rourceSchProfessionMap.put("请选择", "");
        Map<String, String> dicProfessionMap = BillUtil.getDicCode("IDD_PUB_RES_PROFESSION", null);
        if (dicProfessionMap != null && !dicProfessionMap.isEmpty()) {
            rourceSchProfessionMap.putAll(dicProfessionMap);
        }
        dispRightScopeMap = new LinkedHashMap<String, String>();
        dispRightScopeMap.put("请选择", "");
        Map<String, String> dicScopeMap = BillUtil.getDicCode("IDD_PUB_RES_INACCURATE_SCOPE", null);
        if (dicScopeMap != null && !dicScopeMap.isEmpty()) {
            dispRightScopeMap.putAll(dicScopeMap);
        }

        // 反馈String
        feedBackMap = new HashMap<String, String>();
        feedBackMap.put("一般反馈", "IDD_MON_FEEDBACK_REASON_1");

        dialogSortArray = StringUtil4Bill.splitArray(R.array.net_bill_sort_items, "=", 1);
    }

    private void setListener() {
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);
        // The detector is fed from dispatchTouchEvent and onTouch and reports to this activity's
        // own OnGestureListener methods.
        mGestureDetector = new GestureDetector(this);
    }

    // 列表单击事件
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Rows below billList.size() are bills: tapping one makes it current and expands or
        // collapses its detail area. The row at exactly billList.size() exists only while more
        // pages remain and loads the next one. Example: 15 bills shown, total 40; tapping position
        // 15 sets begin to 15 and requests 15 more.
        if (position < billList.size()) {
            currBillVO = billList.get(position);
            ((NetFaultBillListdapter) getListAdapter()).toggle(position);
        } else if (position == billList.size()) {
            begin = begin + length;
            NetfaultBillListTask task = new NetfaultBillListTask(true);
            Session.getSession();
            // After a query dialog search, queryArgs holds its five conditions, so later pages
            // keep using them; the true flag passed above makes the result append to billList
            // instead of replacing it.
            if (queryArgs != null) {
                task.execute(Session.currUserVO.loginName, begin + "", length + "", queryArgs[0], queryArgs[1],
                        queryArgs[2], queryArgs[3], queryArgs[4]);
            } else {
                task.execute(Session.currUserVO.loginName, begin + "", length + "");
            }
        }
    }

    /**
     * Joins the task numbers of every selected mData entry with commas and sends them in one
     * accept call. Example: with {0=true, 1=false, 2=true} and task numbers T1, T2, T3, the
     * request carries "T1,T3" in the map's key order. The OK button calls this only after finding
     * a selected entry, so a trailing comma exists to remove.
     */
    public void batchAccept(Map<Integer, Boolean> isSelected) {
        StringBuffer taskSns = new StringBuffer();
        for (int i : isSelected.keySet()) {
            if (isSelected.get(i)) {
                taskSns.append(String.valueOf(mData.get(i).get("taskSn"))).append(",");
            }
        }
        taskSns.deleteCharAt(taskSns.lastIndexOf(","));
        new acceptBillsAsyTask(taskSns.toString(), "批量接单中...", true, isSelected, 0).execute();
    }

    /**
     * Rebuilds mData from the entries at every key of the selection map, selected or not, in the
     * map's key order, then redraws the bill list. It runs after a failed batch accept.
     */
    public void changeData(Map<Integer, Boolean> isSelected) {
        List<Map<String, Object>> mData2 = new ArrayList<Map<String, Object>>();

        for (int i : isSelected.keySet()) {
            mData2.add(mData.get(i));
        }

        mData = mData2;

        netFaultBillListdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.comBillBar$btn_search:
            // The keyword box is the same AutoCompleteTextView that onPostExecute fills with bill
            // numbers. An empty box opens the query dialog; otherwise the loaded bills are
            // filtered locally with no server call.
            String keyWord = ((EditText) findViewById(R.id.comBillBar$ac_phoneNum)).getText().toString();
            if (TextUtils.isEmpty(keyWord)) {   //点击搜索后弹出模糊查询界面
                dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                String billTitle = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode))
                                        .getText().toString();
                                String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn))
                                        .getText().toString();
                                // Refuses only when both text fields are empty and both status
                                // spinners are still on "0"; an order choice on its own does not
                                // count as a condition.
                                if (TextUtils.isEmpty(billTitle + billSn) && !TextUtils.isEmpty(_v_taskStatus)
                                        && "0".equalsIgnoreCase(_v_taskStatus) && !TextUtils.isEmpty(_v_alarmStatus)
                                        && "0".equalsIgnoreCase(_v_alarmStatus)) {
                                    Toast.makeText(NetfaultBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    cusTomDialog.dismiss();
                                    // "0" is turned into "" so the query sends an empty value for
                                    // that status.
                                    if (!TextUtils.isEmpty(_v_taskStatus) && "0".equalsIgnoreCase(_v_taskStatus))
                                        _v_taskStatus = "";
                                    if (!TextUtils.isEmpty(_v_alarmStatus) && "0".equalsIgnoreCase(_v_alarmStatus))
                                        _v_alarmStatus = "";
                                    NetfaultBillListTask task = new NetfaultBillListTask();
                                    Session.getSession();
                                    // Eight arguments are passed here, which makes the task treat
                                    // the result as a search (params.length > 7) and replace
                                    // billList instead of appending to it. The offset "0" and the
                                    // length "15" are sent as literals. A result that replaces
                                    // billList also restarts paging from it with these conditions.
                                    task.execute(Session.currUserVO.loginName, "0", "15", billSn, billTitle,
                                            _v_taskStatus, _v_alarmStatus, _v_orderCode);
                                }
                            }
                        });
                ((TextView) dialogView.findViewById(R.id.billList$search_tv_dealCode)).setText(R.string.net_billTitle);

                tv_taskStatus = (TextView) dialogView.findViewById(R.id.billList$search_tv_taskStatus);
                sp_taskStatus = (Spinner) dialogView.findViewById(R.id.billList$search_sp_taskStatus);
                tv_taskStatus.setVisibility(View.VISIBLE);
                sp_taskStatus.setVisibility(View.VISIBLE);
                // Each spinner listener stores the value for its label in a _v_ field; the OK
                // handler reads those activity fields, not the spinners, so the values outlive the
                // dialog.
                taskStatusMap = MapUtils.array2map(R.array.mon_bill_search_taskStatus, "=");
                SpinnerCreater sc1 = new SpinnerCreater(this, sp_taskStatus, taskStatusMap, true);
                sp_taskStatus = sc1.onCreat();
                sp_taskStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View selectedView, int position, long id) {
                        _v_taskStatus = taskStatusMap.get((String) sp_taskStatus.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                tv_alarmStatus = (TextView) dialogView.findViewById(R.id.billList$search_tv_alarmStatus);
                sp_alarmStatus = (Spinner) dialogView.findViewById(R.id.billList$search_sp_alarmStatus);
                tv_alarmStatus.setVisibility(View.VISIBLE);
                sp_alarmStatus.setVisibility(View.VISIBLE);
                alarmStatusMap = MapUtils.array2map(R.array.mon_bill_search_alarmStatus, "=");
                SpinnerCreater sc3 = new SpinnerCreater(this, sp_alarmStatus, alarmStatusMap, true);
                sp_alarmStatus = sc3.onCreat();
                sp_alarmStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View selectedView, int position, long id) {
                        _v_alarmStatus = alarmStatusMap.get((String) sp_alarmStatus.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // 加载排序列表
                sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                orderCodeMap = MapUtils.array2map(R.array.net_bill_sort_items, "=");
                SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
                sp_orderCode = sc2.onCreat();
                sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View selectedView, int position, long id) {
                        _v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                // Filtering runs only when bills are loaded. billList is first reset to tempList
                // so each keyword filters all loaded bills rather than the previous result: after
                // filtering by "12", a search for "3" still sees bills that "12" left out.
                if (billList != null && billList.size() > 0) {
                    billList = tempList;
                    List<NetTaskInfoVO> newList = billList;
                    if (!TextUtils.isEmpty(keyWord)) {
                        newList = new ArrayList<NetTaskInfoVO>();
                        for (NetTaskInfoVO vo : billList) {
                            // A bill matches when the keyword occurs anywhere in its toString()
                            // text; indexOf makes the match case-sensitive.
                            if (vo.toString().indexOf(keyWord) > -1) {
                                newList.add(vo);
                            }
                        }
                    }
                    billList = newList;
                    // Marking the result as a search hides the "more" row, because the rows shown
                    // are no longer one page of the server list.
                    isSearch = true;
                    netFaultBillListdapter.notifyDataSetChanged();
                }
            }
            break;
        case R.id.comBillBar$btn_sort:
            // The sort dialog is offered only when there is something to sort.
            if (billList != null && billList.size() > 0) {
                showDialog(BILL_SORT_ITEMS);
            }
            break;
        case R.id.comBillBar$btn_return:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Builds the dialog for showDialog; only BILL_SORT_ITEMS produces one. The single-choice list
     * starts with the first option checked, and the dialog closes after any pick, whether the sort
     * worked or not.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
        case BILL_SORT_ITEMS:
            builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // sort() reorders a copy of billList, so a failure leaves the shown order as it was.
                        billList = sort(new ArrayList<NetTaskInfoVO>(billList), which);
                        netFaultBillListdapter.notifyDataSetChanged();
                        Toast.makeText(NetfaultBillList.this, dialogSortArray[which], Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(NetfaultBillList.this, "排序失败", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            break;
        default:
            break;
        }
        return dialog;
    }

    /**
     * Exchanges two positions of the list in place.
     */
    private void swap(List<NetTaskInfoVO> list, int x, int y) {
        NetTaskInfoVO tmp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, tmp);
    }

    // 倒序
    private List<NetTaskInfoVO> reverse(List<NetTaskInfoVO> list) {
        // Reverses in place by swapping mirror positions up to the middle. For five bills it swaps
        // 0 with 4 and 1 with 3, leaving 2 where it is.
        for (int i = 0; i < list.size() / 2; i++)
            swap(list, i, list.size() - i - 1);
        return list;
    }

    // 按时限倒序
    private List<NetTaskInfoVO> bubbleSort(List<NetTaskInfoVO> list) {
        // Bubble sort in place, largest task limit first: each adjacent pair is swapped when the
        // first limit is smaller. Every limit must parse as a number, since new Double does not
        // accept an empty string.
        for (int i = 1; i < list.size(); i++)
            for (int j = 0; j < list.size() - i; j++) {
                double temp1 = new Double(list.get(j).getTaskLimit());
                double temp2 = new Double(list.get(j + 1).getTaskLimit());
                if (temp1 < temp2)
                    swap(list, j, j + 1);
            }
        return list;
    }

    /**
     * Bubble sort in place that returns the same list it was given; each pass settles one element
     * at the end, so n bills take at most n-1 passes. witch 0 orders by task limit ascending, 1 by
     * deadline ascending, 2 by complaint cause descending; any other value leaves the order
     * untouched. A deadline that fails to parse throws ParseException out of the method.
     */
    private List<NetTaskInfoVO> sort(List<NetTaskInfoVO> list, int witch) throws ParseException {
        // 排序
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 1; i < list.size(); i++)
            for (int j = 0; j < list.size() - i; j++) {
                if (witch == 0) {
                    // An empty limit parses as 0 instead of throwing. The order is ascending.
                    double temp1 = new Double(TextUtils.isEmpty(list.get(j).getTaskLimit()) ? "0" : list.get(j)
                            .getTaskLimit());
                    double temp2 = new Double(TextUtils.isEmpty(list.get(j + 1).getTaskLimit()) ? "0" : list.get(
                            j + 1).getTaskLimit());
                    if (temp2 < temp1)
                        swap(list, j, j + 1);
                } else if (witch == 1) {
                    // The pattern stops at minutes, and DateFormat.parse(String) may leave
                    // trailing text unread, so a deadline that carries seconds is compared to the
                    // minute. An empty deadline is replaced by a fixed text before parsing.
                    Date temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getDealLineTime()) ? "0000-00-00 00:00" : list
                            .get(j).getDealLineTime());
                    Date temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getDealLineTime()) ? "0000-00-00 00:00"
                            : list.get(j + 1).getDealLineTime());
                    if (temp2.compareTo(temp1) <= -1)
                        swap(list, j, j + 1);
                } else if (witch == 2) {
                    // Appending "" turns a null cause into the text "null". A pair is swapped when
                    // String.compareTo finds the first smaller, so "A" followed by "B" becomes
                    // "B", "A".
                    String temp1 = list.get(j).getComplaintCausecomplaintcause() + "";
                    String temp2 = list.get(j + 1).getComplaintCausecomplaintcause() + "";
                    if (temp1.compareTo(temp2) <= -1)
                        swap(list, j, j + 1);
                }
            }
        return list;
    }

    /**
     * Bubble sort in place by deadline, latest first, using the pattern with seconds. A pair whose
     * deadline does not parse is printed, left as it is, and sorting goes on with the next pair.
     */
    private List<NetTaskInfoVO> deallineTimeSort(List<NetTaskInfoVO> list) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 按处理时限排序
        for (int i = 1; i < list.size(); i++)
            for (int j = 0; j < list.size() - i; j++) {
                Date temp1;
                Date temp2;
                try {
                    temp1 = sd.parse(list.get(j).getDealLineTime());
                    temp2 = sd.parse(list.get(j + 1).getDealLineTime());
                    if (temp1.compareTo(temp2) <= -1)
                        swap(list, j, j + 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        return list;
    }

    /**
     * Adapter that draws billList, one expandable row per bill, plus a trailing "more" row while
     * more pages remain. It reads the activity's billList, begin, length, total and isSearch
     * directly, so its count changes whenever those do.
     */
    private class NetFaultBillListdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * One expand flag per bill row, sized to billList.size(); init must rebuild it after
         * billList grows, since getView reads mExpanded[position] for every bill row.
         */
        private boolean[] mExpanded = null;
        private Context context;
        /**
         * Set in each getView call to the bound row's expandable area and used straight after by
         * setExpanded, so those two steps must stay together.
         */
        private LinearLayout linearLayout_ll;

        public NetFaultBillListdapter(Context context) {
            // init runs before the fields below are set; it only needs getCount and isLastPage,
            // which read the activity's fields.
            init();
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * getCount includes the "more" row when it exists, so one is subtracted in that case;
         * either way the array gets one slot per bill, all collapsed. Example: 15 bills, total 40,
         * so getCount is 16 and the array has 15 slots.
         */
        private void init() {

            if (isLastPage()) {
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
         * The last page is reached when the current window reaches the reported total, or when the
         * list shows a local filter. Example: begin 30, length 15, total 40 gives 45 >= 40, so
         * there is no "more" row.
         */
        private boolean isLastPage() {
            return (begin + length >= total) || isSearch;
        }

        /**
         * One row per bill, plus one for "more" when isLastPage is false.
         */
        @Override
        public int getCount() {
            return isLastPage() ? billList.size() : billList.size() + 1;
        }

        /**
         * No item object is exposed; onListItemClick and the row buttons read billList by position
         * instead.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        /**
         * Every index but the final one returns itself; the final index gives -1 whether it is the
         * "more" row or, on the last page, the last bill.
         */
        @Override
        public long getItemId(int index) {
            return (index < (getCount() - 1)) ? index : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The "more" row is inflated fresh each time and gets no holder.
            if (!isLastPage() && position == (getCount() - 1)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
            } else {

                ViewHolder holder = null;
                // A recycled view is reused only when it contains a view with id
                // openBill$list_tv_phoneNum; any other view is replaced by a newly inflated bill
                // row with a fresh holder.
                if (convertView == null || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.netfault_billlist_item, null);
                    holder.billSn = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_billSn);
                    holder.alarmTime = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_alarmTime);
                    holder.warning = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_warning);
                    holder.timeout = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_timeout);
                    holder.press = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_press);
                    holder.title = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_title);
                    holder.complaintCausecomplaintcause = (TextView) convertView
                            .findViewById(R.id.netfaultBill$list_tv_complaintCausecomplaintcause);
                    holder.bigSpecialty = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_bigSpecialty);
                    holder.specialty = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_specialty);
                    holder.alarmStatus = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_alarmStatus);

                    holder.acceptBillBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_acceptBill);
                    holder.batchAcceptBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_batch_accept);
                    holder.enterBtn = (Button) convertView.findViewById(R.id.netfaultBill$btn_enter);
                    holder.feedbackBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_feedback);
                    holder.icBackBtn = (Button) convertView.findViewById(R.id.netfaultBillList$btn_icBack);
                    holder.revertBillBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_revertBill);

                    holder.hangUp = (TextView) convertView.findViewById(R.id.netfaultBill$list_tv_hangUp);

                    holder.ly_state_btn_list = (LinearLayout) convertView
                            .findViewById(R.id.netfaultBill$ly_state_btn_list);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.netfaultBill$list_ll);

                // Rows are recycled, so these state views are hidden first and shown again only
                // for the bills that need them.
                holder.revertBillBtn.setVisibility(View.GONE);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.hangUp.setVisibility(View.GONE);
                int stateBtnCount = 0;
                // A hung-up bill shows only the hang-up label; otherwise feedback is offered,
                // accept-state bills get accept (and batch accept once needBatchAccept is set),
                // and revert-state bills get revert when GetRight allows it. stateBtnCount counts
                // the labels shown in the state strip.
                if ("HANGUP".equalsIgnoreCase(billList.get(position).getBillStatus())) {
                    holder.hangUp.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                } else {
                    holder.feedbackBtn.setVisibility(View.VISIBLE);
                    if ("ACCEPT".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        holder.acceptBillBtn.setVisibility(View.VISIBLE);
                        holder.icBackBtn.setBackgroundResource(R.drawable.sys_icback);
                        if (needBatchAccept) {
                            holder.batchAcceptBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    if ("REVERT".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        // Showing a revert button also sets detailReverRight to true, which the
                        // detail screen receives as an extra; nothing here sets it back to false.
                        if (GetRight.getNetBillReverRight()) {
                            holder.revertBillBtn.setVisibility(View.VISIBLE);
                            detailReverRight = true;
                        }
                        holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
                    }
                }

                holder.billSn.setText(billList.get(position).getBillSn()); // 工单号
                holder.warning.setVisibility(View.GONE);
                holder.timeout.setVisibility(View.GONE);
                holder.press.setVisibility(View.GONE);
                // The warning time and the deadline both use the pattern with seconds, and a time
                // that does not parse leaves its label hidden. When the deadline has also passed,
                // timeout replaces warning: with both times past, warning is hidden, timeout
                // shown, stateBtnCount is 2 and the strip stays visible.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date();
                try {
                    Date warmDate = sd.parse(billList.get(position).getBillWarnTime());
                    if (curDate.after(warmDate)) {
                        holder.warning.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                } catch (ParseException e) {
                    holder.warning.setVisibility(View.GONE);
                    holder.timeout.setVisibility(View.GONE);
                }

                try {
                    Date timeoutDate = sd.parse(billList.get(position).getDealLineTime());
                    if (curDate.after(timeoutDate)) {
                        holder.warning.setVisibility(View.GONE);
                        holder.timeout.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                    // The deadline text in alarmTime comes from DateUtils.compareWithToday and is
                    // set only when the deadline parses.
                    String deatTimeOut = DateUtils.compareWithToday(billList.get(position).getDealLineTime());
                    holder.alarmTime.setText(deatTimeOut); // 显示处理时限

                } catch (ParseException e) {
                    holder.timeout.setVisibility(View.GONE);
                }
                // The state strip is hidden when none of hang-up, warning or timeout applies.
                if (stateBtnCount == 0) {
                    holder.ly_state_btn_list.setVisibility(View.GONE);
                } else {
                    holder.ly_state_btn_list.setVisibility(View.VISIBLE);
                }
                String titleStr = billList.get(position).getTitle(); // 工单标题
                if (TextUtils.isEmpty(titleStr)) {
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setText(titleStr);
                }

                holder.complaintCausecomplaintcause
                        .setText(billList.get(position).getComplaintCausecomplaintcause());// 申告原因
                holder.bigSpecialty.setText(billList.get(position).getBigSpecialty());// 大专业
                holder.specialty.setText(billList.get(position).getSpecialty());// 专业
                holder.alarmStatus.setText(billList.get(position).getAlarmStatus());// 告警状态

                // New listeners are attached on every bind, each capturing this row's position, so
                // a recycled view acts on the bill it currently shows.
                holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
                holder.enterBtn.setOnClickListener(new enterBtnListener(position));
                holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
                // 回单
                billList.get(position).getBillId();
                holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position));

                holder.batchAcceptBtn.setOnClickListener(new BatchAcceptListener(position));

                // Restores this row's expanded or collapsed state from mExpanded, using the
                // linearLayout_ll found a few lines above.
                setExpanded(mExpanded[position]);
            }
            return convertView;
        }

        /**
         * Opens the batch selection dialog over mData; the row the button sits on does not change
         * what the dialog lists.
         */
        private class BatchAcceptListener implements View.OnClickListener {
            @SuppressWarnings("unused")
            private int position;

            public BatchAcceptListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View arg0) {
                showRelated();
            }

        }

        /**
         * Flips one row's flag and redraws; position must be below billList.size(), which
         * onListItemClick checks.
         */
        public void toggle(int position) {
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }

        public void setExpanded(boolean expanded) {
            linearLayout_ll.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows a multi-select dialog over mData. Select all and invert update both the visible
         * check boxes and the selection map; OK passes that map to batchAccept.
         */
        public void showRelated() {
            AlertDialog.Builder builder = new AlertDialog.Builder(NetfaultBillList.this);
            View dialogView = LayoutInflater.from(NetfaultBillList.this).inflate(R.layout.bill_openbill_list_check,
                    null);
            billRelatedList = (ListView) dialogView.findViewById(R.id.billRelatedList);
            ((TextView) dialogView.findViewById(R.id.dialog_title_self)).setText("请选择接单工单");
            builder.setView(dialogView);
            // The two buttons and the OK handler all use the map that getIsSelected returns here.
            final ListCheckBoxAdapter myAdapter = new ListCheckBoxAdapter(NetfaultBillList.this, mData, true);

            billRelatedList.setAdapter(myAdapter);
            billRelatedList.setItemsCanFocus(false);

            billRelatedList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            final Map<Integer, Boolean> isSelected = myAdapter.getIsSelected();
            Button selectAll = (Button) dialogView.findViewById(R.id.select_all);
            selectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Relies on the adapter's getItem returning the row View whose tag is a
                    // ListCheckBoxAdapter.ViewHolder; each row is checked and marked selected
                    // under its position.
                    int n = billRelatedList.getAdapter().getCount();
                    ListCheckBoxAdapter.ViewHolder vHollder;
                    for (int i = 0; i < n; i++) {
                        vHollder = (ListCheckBoxAdapter.ViewHolder) ((View) billRelatedList.getItemAtPosition(i))
                                .getTag();

                        vHollder.cBox.setChecked(true);
                        isSelected.put(i, true);
                    }
                    ((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
                }
            });

            Button selectInvert = (Button) dialogView.findViewById(R.id.select_invert);
            selectInvert.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int n = billRelatedList.getAdapter().getCount();

                    ListCheckBoxAdapter.ViewHolder vHollder;
                    for (int i = 0; i < n; i++) {
                        vHollder = (ListCheckBoxAdapter.ViewHolder) ((View) billRelatedList.getItemAtPosition(i))
                                .getTag();
                        // Each row's state is read from its check box and flipped, so invert right
                        // after select all clears every row.
                        boolean check = !vHollder.cBox.isChecked();
                        vHollder.cBox.setChecked(check);
                        isSelected.put(i, check);
                    }
                    ((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
                }
            });

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Becomes true at the first selected entry; with none selected a warning is
                    // shown instead of calling batchAccept.
                    boolean noSelect = false;
                    for (int k : isSelected.keySet()) {
                        if (isSelected.get(k)) {
                            noSelect = true;
                            break;
                        }
                    }
                    if (noSelect) {
                        batchAccept(isSelected);
                    } else {
                        DialogUtil.displayWarn(NetfaultBillList.this, "您没有选中任何一张工单。", null);
                    }
                }
            });
            builder.setNeutralButton("取消", null);
            builder.setCancelable(true);
            builder.show();
        }

        /**
         * Accepts one bill: it becomes currBillVO, which the task's success step switches to
         * revert state.
         */
        private class acceptBillBtnListener implements View.OnClickListener {
            private int position;

            public acceptBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                new acceptBillsAsyTask(currBillVO.getTaskSn(), "系统正在进行处理...", false, null, 0).execute();
            }
        }

        /**
         * Opens the detail screen with this bill's task number, the bill itself and the revert
         * right; its outcome comes back through onActivityResult.
         */
        private class enterBtnListener implements View.OnClickListener {
            private int position;

            public enterBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                Intent enterIntent = new Intent(NetfaultBillList.this, NetfaultBillDetail.class);
                enterIntent.putExtra("taskSn", currBillVO.getTaskSn());
                enterIntent.putExtra("currBillVO", currBillVO);
                enterIntent.putExtra("detailReverRight", detailReverRight);
                startActivityForResult(enterIntent, REVERT_SUCCESS);
            }
        }

        /** 反馈 **/
        private class feedbackBtnListener implements View.OnClickListener {
            private int position;

            public feedbackBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                // The dialog's OK handler reads the remark box; an empty remark shows a warning
                // and skips the dismiss, otherwise the dialog is closed and the remark is sent for
                // currBillVO.
                currBillVO = billList.get(position);
                dialogView = AlertDialogUtils.alertTextDialog(NetfaultBillList.this, R.layout.billdetail_feedback, "反馈",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                String remark = ((EditText) dialogView
                                        .findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
                                if (TextUtils.isEmpty(remark)) {
                                    DialogUtil.displayWarning(NetfaultBillList.this, "系统消息", "备注不能为空", false, null);
                                } else {
                                    cusTomDialog.dismiss();
                                    feedbackBillsAsyTask feedbackTask = new feedbackBillsAsyTask();
                                    feedbackTask.execute(remark);
                                }
                            }
                        });
                // 反馈意见选择框
                sp_feedBackCode = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
                SpinnerCreater sc2 = new SpinnerCreater(NetfaultBillList.this, sp_feedBackCode, feedBackMap, true);
                sp_feedBackCode = sc2.onCreat();
                // Picking a feedback choice overwrites the remark box with that choice's label,
                // which the user can still edit before pressing OK.
                sp_feedBackCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View selectedView, int position, long id) {
                        ((EditText) dialogView.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).setText((String) sp_feedBackCode
                                .getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }
        }

        /**
         * Starts the fault cause lookup for this bill; the revert dialog opens only from that
         * task's onPostExecute, once the causes are known.
         */
        private class revertBillBtnListener implements View.OnClickListener {
            private int position;

            public revertBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);

                // 查询故障原因
                faultCauseAsyTask task = new faultCauseAsyTask();
                task.execute(Session.currUserVO.loginName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not requestCode, though both use REVERT_SUCCESS.
        // billList.remove drops currBillVO by equals, while tempList and mData keep their entries.
        if (resultCode == REVERT_SUCCESS) {
            billList.remove(currBillVO);
            netFaultBillListdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads one page of bills. Three arguments request a plain page; eight add the query dialog's
     * conditions. onPostExecute uses is4searchBtn and isAddFlag to decide whether the page
     * replaces or extends billList.
     */
    private class NetfaultBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
        QueryTaskService service = null;
        /**
         * is4searchBtn is set in doInBackground when conditions were passed; isAddFlag is set only
         * through the constructor used for the "more" row.
         */
        boolean is4searchBtn = false;
        boolean isAddFlag = false;
        String[] searchArgs = null;

        public NetfaultBillListTask() {

        }

        public NetfaultBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // The service is kept in a field because onPostExecute reads its map after queryTask
            // has filled it.
            service = new QueryTaskService();
            BaseWsResponse response = service.queryTask(params);
            // The query dialog, and the pages of its result, pass more than seven arguments. That
            // marks the result as a search, which replaces billList unless it is an added page.
            if (params.length > 7) {
                is4searchBtn = true;
                // Keeps billSn, title, task status, alarm status and order code in the order the
                // query dialog passes them, so onListItemClick can resend them for later pages.
                searchArgs = new String[] { params[3], params[4], params[5], params[6], params[7] };
            }
            return response;
        }

        /**
         * The non-cancelable loading dialog blocks the screen until onPostExecute dismisses it on
         * every path.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(NetfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);

            // An empty fault code means the call went through and the service's map holds the
            // result; any fault code only shows a warning and leaves the list as it was.
            if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {
                resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    // Prefixing "0" turns an empty count into 0 and leaves a number unchanged: ""
                    // becomes "0" and gives 0, "25" becomes "025" and gives 25. A count of 0 shows
                    // a warning and keeps the previous total and bills.
                    int temp_total = Integer.parseInt("0" + StringUtils.trimToEmpty((String) resultMap.get("count")));
                    if (temp_total == 0) {
                        DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "未找到可用网络单！", false, null);
                    } else {
                        total = temp_total;
                        List<NetTaskInfoVO> tempNetBill = (List<NetTaskInfoVO>) resultMap.get("data_info");
                        // A fresh search restarts billList and begin and remembers its conditions
                        // in queryArgs; a "more" page of that search only appends.
                        if (is4searchBtn && !isAddFlag) {
                            billList = new ArrayList<NetTaskInfoVO>();
                            begin = 0;
                            queryArgs = searchArgs;
                        }
                        billList.addAll(tempNetBill);
                        if (billList != null && billList.size() != 0) {
                            // 设置批量接单
                            mData.clear();
                            // mData is rebuilt from the whole billList: each bill that is not hung
                            // up and is in accept state gets an entry. temp counts them, and the
                            // second one turns needBatchAccept on.
                            int temp = 0;
                            for (NetTaskInfoVO vo : billList) {
                                if ("HANGUP".equalsIgnoreCase(vo.getBillStatus())) {
                                } else {
                                    if ("ACCEPT".equalsIgnoreCase(vo.getTaskStatus())) {
                                        temp = temp + 1;
                                        if (temp > 1 && !needBatchAccept) {
                                            needBatchAccept = true;
                                        }
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("title", vo.getBillSn());
                                        map.put("info", vo.getBillId());
                                        map.put("taskSn", vo.getTaskSn());
                                        mData.add(map);
                                    }
                                }
                            }
                            // On later loads the expand flags are rebuilt to the new size before
                            // redrawing; the first load creates the adapter, whose constructor
                            // runs init itself.
                            if (getListAdapter() != null) {
                                netFaultBillListdapter.init();
                                netFaultBillListdapter.notifyDataSetChanged();
                            } else {
                                netFaultBillListdapter = new NetFaultBillListdapter(NetfaultBillList.this);
                                setListAdapter(netFaultBillListdapter);
                            }
                            // Scrolls to begin, the first row of the page just added; for a new
                            // search that is 0.
                            adapterListView.setSelection(begin);

                            // tempList grows by the new page even when a search replaced billList,
                            // so keyword filters and the autocomplete cover every bill loaded so
                            // far.
                            tempList.addAll(tempNetBill);
                            try {
                                // The merged list is sorted by task limit ascending on every load,
                                // so appended bills take their place among earlier ones instead of
                                // staying at the end.
                                billList = sort(billList, 0);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (tempList.size() > 0) {
                                // autoString is static and rebuilt here from every bill number in
                                // tempList; the watcher and the autocomplete suggestions both read
                                // it.
                                autoString = new String[tempList.size()]; // 初始化这行数据为后面查询做条件
                                for (int i = 0; i < tempList.size(); i++) {
                                    autoString[i] = tempList.get(i).getBillSn();
                                }
                            }
                            if (autoString != null && autoString.length > 0) {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(NetfaultBillList.this,
                                        android.R.layout.simple_dropdown_item_1line, autoString);
                                AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
                                m_AutoCompleteTextView.setAdapter(adapter);
                                // The watcher is created and added once, on the first load that
                                // has bill numbers, since adding one per load would stack watchers
                                // and repeat the warning. It reads the static autoString, so it
                                // sees the newest numbers.
                                if (billSnWatcher == null) {
                                billSnWatcher = new TextWatcher() {

                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // From two typed characters on, warns when no loaded bill
                                        // number starts with the text, ignoring case. Example:
                                        // with numbers "AB12" and "CD34", typing "ab" gives no
                                        // warning and typing "xy" does.
                                        if (s.length() >= 2) {
                                            boolean flag = false;
                                            for (int i = 0; i < autoString.length; i++) {
                                                if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                            if (!flag) {
                                                DialogUtil.displayWarn(NetfaultBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！",
                                                        null);
                                            }
                                        }
                                    }

                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    public void afterTextChanged(Editable s) {
                                    }
                                };
                                m_AutoCompleteTextView.addTextChangedListener(billSnWatcher);
                                }

                                // Replaces the previous item listener on each load. Picking a
                                // suggestion narrows billList to the bill in tempList with that
                                // number; if several share it, the last one found wins. mExpanded
                                // is not resized, and the one remaining row reads slot 0.
                                m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        String billSn = (String) parent.getItemAtPosition(position);
                                        for (NetTaskInfoVO tempVO : tempList) {
                                            if (tempVO.getBillSn().equals(billSn)) {
                                                billList = new ArrayList<NetTaskInfoVO>();
                                                billList.add(tempVO);
                                            }
                                        }
                                        isSearch = true;
                                        netFaultBillListdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "当前没有任何网络故障工单！", false, null);
                        }
                    }
                } else {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "获取工单列表失败！", false, null);
                    if (netFaultBillListdapter != null) {
                        netFaultBillListdapter.notifyDataSetChanged();
                    }
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "获取失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

    /**
     * Sends the remark for currBillVO's task and reports success or failure; the list itself is
     * not changed.
     */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        NetFeedbackService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new NetFeedbackService();
            // Arguments are the fixed source "PDA", the user's phone, the login name, the task
            // number and the remark.
            BaseWsResponse result = service.feedback("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName,
                    currBillVO.getTaskSn(), params[0]);
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(NetfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        /**
         * The loading dialog is dismissed at once, so the later dismiss calls on the same dialog
         * have nothing left to close.
         */
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();

            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                Map<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "反馈成功！", false, null);
                } else {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "反馈失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

    /**
     * Accepts one task number, or for a batch a comma-joined list of them, in a single
     * AcceptTaskService call. A single accept updates the bill locally; a batch success reloads
     * the first page; a batch failure rebuilds mData from the selection map.
     */
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

        AcceptTaskService service = null;
        private String taskSn = null;
        private String loadName = "系统正在进行处理...";
        private boolean isBatch = false;
        Map<Integer, Boolean> map = null;
        int i;

        public acceptBillsAsyTask(String taskSn, String loadName, boolean isBatch, Map<Integer, Boolean> map, int i) {
            super();
            this.taskSn = taskSn;
            this.loadName = loadName;
            this.isBatch = isBatch;
            this.map = map;
            this.i = i;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            service = new AcceptTaskService();
            // Same argument order as feedback: source "PDA", phone, login name, task number or
            // numbers, and an empty last value.
            BaseWsResponse result = service.acceptTask("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName,
                    taskSn, "");
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(NetfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName(loadName);
        }

        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();

            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                Map<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    if (!isBatch) {
                        DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "接单成功！", false, null);

                        // The bill is switched to revert state in place, so on redraw it loses its
                        // accept button and shows revert if the user has the right; its mData
                        // entry is removed by task number.
                        currBillVO.setTaskStatus("REVERT");// 点击的后改为回单状态
                        if (mData != null && mData.size() > 0) {
                            for (Map<String, Object> mapTemp : mData) {
                                String taskSnTemp = String.valueOf(mapTemp.get("taskSn"));
                                // The loop breaks right after removing, since going on with a
                                // for-each over mData after remove can throw
                                // ConcurrentModificationException.
                                if (taskSnTemp.equals(currBillVO.getTaskSn())) {
                                    mData.remove(mapTemp);
                                    break;
                                }
                            }
                        }
                        netFaultBillListdapter.notifyDataSetChanged();
                    } else {
                        // After a batch accept, paging and search state are reset and the first
                        // plain page is reloaded, rather than bills being updated one by one.
                        DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "接单成功！", false, null);
                        // 接单成功后，重新查询列表
                        billList.clear();
                        if (mData != null) {
                            mData.clear();
                        }
                        // These resets make the reload a plain first page; clearing queryArgs
                        // stops earlier search conditions from carrying over. isSearch is left as
                        // it was.
                        begin = 0;
                        length = 15;
                        queryArgs = null;
                        if (tempList != null) {
                            tempList.clear();
                        }
                        NetfaultBillListTask task = new NetfaultBillListTask();
                        Session.getSession();
                        task.execute(Session.currUserVO.loginName, begin + "", length + "");
                    }
                } else {
                    if (!isBatch) {
                        DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "接单失败！", false, null);
                    } else {
                        DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "批量接单失败！", false, null);
                        // On failure mData is rebuilt from the selection map's positions and the
                        // bill list is not reloaded.
                        changeData(map);
                    }

                }
            } else {
                DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

    /** 获取故障原因 **/
    private class faultCauseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Created only when the bill has a specialty; onPostExecute reads its map only on paths
         * where the call was made.
         */
        CodeExtensionService service;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse returnWs;
            // Without a specialty, a fault response with code "Specialty" is built locally and no
            // service is called; onPostExecute matches that code and description to show its own
            // message.
            if (currBillVO.getSpecialty() == null || "".equals(currBillVO.getSpecialty())) {
                returnWs = new BaseWsResponse();
                returnWs.setFaultCode("Specialty");
                returnWs.setFaultDesc("Specialty is empty");
            } else {
                // Only a non-null isNeedRes changes isNeedResFlag: "Y" sets it and any other value
                // clears it, while null leaves the value from the previous bill.
                if (currBillVO.getIsNeedRes() != null && currBillVO.getIsNeedRes() != "") {
                    if ((currBillVO.getIsNeedRes()).equals("Y")) {
                        isNeedResFlag = true;
                    } else {
                        isNeedResFlag = false;
                    }
                }

                service = new CodeExtensionService();
                // Users whose nativeNetId is "0000007" call queryCodeExtensionSz with the
                // specialty and bill id; all others query the "FAULTCAUSE" codes for the
                // specialty.
                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    returnWs = service.queryCodeExtensionSz(params[0], currBillVO.getSpecialty(), currBillVO.getBillId());
                } else {
                    returnWs = service.queryCodeExtension(params[0], "FAULTCAUSE", currBillVO.getSpecialty(), "WAP", "Y");
                }
            }
            return returnWs;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(NetfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("正在获取修复原因,请稍后...");
        }

        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();

            // For users other than "0000007", any fault stops here with a message, and the locally
            // built "Specialty" fault gets its own. For "0000007" users a fault does not stop the
            // flow and the revert dialog still opens.
            if ((result.getFaultCode() != null && !"".equals(result.getFaultCode()))
                    && !Session.currUserVO.nativeNetId.equals("0000007")) {
                if ("Specialty".equals(result.getFaultCode()) && "Specialty is empty".equals(result.getFaultDesc())) {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "当前工单的专业类型ID为空,不能获取修复原因！", false, null);
                } else {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "获取修复原因失败,请重新操作！", false, null);
                }
            } else {
                // status starts as "400" so a "0000007" user whose call failed skips reading the
                // map. Example: such a user on a bill with no specialty has no service at all;
                // status stays "400", codeVoList stays null, the fault cause map is not rebuilt
                // and the dialog opens.
                String status = "400";
                // 0000007 时查询出错则不读取返回结果
                if (!Session.currUserVO.nativeNetId.equals("0000007") || result.getFaultCode() == null
                        || "".equals(result.getFaultCode())) {
                    HashMap<String, Object> resultMap = service.getMap();
                    status = (String) resultMap.get("status");
                }

                // "0000007" users always pass this test; other users need "200 OK".
                if (status.equalsIgnoreCase("200 OK") || (Session.currUserVO.nativeNetId.equals("0000007"))) {
                    List<CodeExtensionVO> codeVoList = null;
                    if (!Session.currUserVO.nativeNetId.equals("0000007") || status.equalsIgnoreCase("200 OK")) {
                        codeVoList = (List<CodeExtensionVO>) service.getMap().get("data_info");
                    }
                    // An empty cause list stops other users with a message; "0000007" users go on,
                    // and faultCauseMap and faultCauseAry then keep whatever an earlier lookup
                    // stored.
                    if (codeVoList == null || codeVoList.size() == 0) {
                        if (!Session.currUserVO.nativeNetId.equals("0000007")) {
                            DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！",
                                    false, null);
                            return;
                        }
                    } else {
                        // The array keeps the service's order for the spinner, while the map turns
                        // a chosen name back into its code; a repeated name keeps the code listed
                        // last.
                        faultCauseMap = new HashMap<String, String>();
                        faultCauseAry = new String[codeVoList.size()];
                        int i = 0;
                        if (codeVoList != null) {
                            for (CodeExtensionVO codeExtensionVO : codeVoList) {
                                faultCauseAry[i] = codeExtensionVO.getName();
                                i++;
                                faultCauseMap.put(codeExtensionVO.getName(), codeExtensionVO.getCode());
                            }
                        }
                    }
                } else {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "获取障碍原因,请重新操作！", false, null);
                    return;
                }
                // 加载回单对话框
                dialogView = AlertDialogUtils.alertTextDialog(NetfaultBillList.this, R.layout.bill_netfaultbill_revert,
                        "回单", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The dialog's OK button only asks for confirmation; checks and
                                // the revert run in the confirmation's handler, and each failed
                                // check shows a warning and returns before the revert dialog is
                                // dismissed.
                                DialogUtil.displayQuestion(NetfaultBillList.this, "系统提示", "您是否确定回单？", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // An empty description stops the revert before anything
                                        // else is read.
                                        String remark = ((EditText) dialogView
                                                .findViewById(R.id.netfaultBill$revert_et_remark)).getText().toString();
                                        // 备注为空则不执行回单
                                        if (remark == null || remark.equals("")) {
                                            DialogUtil.displayWarn(NetfaultBillList.this, "描述不能为空！", null);
                                            return;
                                        } else {
                                            NetRevertArgsVO netRevertArgsVO = new NetRevertArgsVO();
                                            netRevertArgsVO.setOperateSrc("PDA");
                                            netRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                            netRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                                            netRevertArgsVO.setTaskSn(currBillVO.getTaskSn());
                                            netRevertArgsVO.setRemark(remark);
                                            // Each spinner value is mapped back from its label to
                                            // a code; when the map is null or empty that field
                                            // stays unset.
                                            if (faultReasonMap != null && !faultReasonMap.isEmpty()) {
                                                netRevertArgsVO.setFaultReason(faultReasonMap.get(faultReason
                                                        .getSelectedItem().toString()));
                                            }
                                            // dispatchRight holds a radio label; only the "是"
                                            // label becomes "Y".
                                            if (dispatchRight != null && "是".equals(dispatchRight)) {
                                                netRevertArgsVO.setDispatchRight("Y");
                                            } else {
                                                netRevertArgsVO.setDispatchRight("N");
                                            }
                                            System.out.println("=====DispatchRight===" + dispatchRight);
                                            // faultCause is read only when faultCauseMap has
                                            // entries, the same condition under which its spinner
                                            // is built at the end of onPostExecute.
                                            if (faultCauseMap != null && !faultCauseMap.isEmpty()) {
                                                netRevertArgsVO.setFaultCause(faultCauseMap.get(faultCause
                                                        .getSelectedItem().toString()));
                                            }
                                            // 派单不准确原因
                                            if (causeOfnRsMap != null && !causeOfnRsMap.isEmpty()) {
                                                // Because causeOfnRsMap is filled each time the
                                                // dialog is built, the chosen overturn reason is
                                                // sent whichever dispatch answer is checked.
                                                System.out.println("------11212----"
                                                        + causeOfnRsMap.get(causeOfnRs.getSelectedItem().toString()));
                                                netRevertArgsVO.setCauseOfnRs(causeOfnRsMap.get(causeOfnRs
                                                        .getSelectedItem().toString()));
                                            }
                                            // dealResult is preset to "正常处理完毕"; the distance is
                                            // sent as typed, without a format check.
                                            netRevertArgsVO.setDealResult(dealResultMap.get(dealResult
                                                    .getSelectedItem().toString()));
                                            netRevertArgsVO
                                                    .setDistance(((EditText) dialogView
                                                            .findViewById(R.id.netfaultBill$revert_et_distance)).getText()
                                                            .toString());
                                            // 只有数据专业才会有无业务或设备用户
                                            if ("数据".equals(currBillVO.getBigSpecialty())) {
                                                // Only bills whose big specialty is "数据" show this
                                                // spinner and need an answer; leaving it on "请选择"
                                                // maps to "" and stops the revert. The value is set
                                                // on the args before the check, but nothing is sent
                                                // when the check fails.
                                                netRevertArgsVO.setNoBussEquipment(noBussEquipmentMap.get(noBussEquipment
                                                        .getSelectedItem().toString()));
                                                // 无业务或设备用户原因为空的话不让提交
                                                String noBussEqt = noBussEquipmentMap.get(noBussEquipment
                                                        .getSelectedItem().toString());
                                                if (noBussEqt == null || noBussEqt.equals("")) {
                                                    DialogUtil.displayWarn(NetfaultBillList.this, "无业务或用户原因不能为空！",
                                                            null);
                                                    return;
                                                }
                                            }
                                            // 若是资源建档地区机构
                                            if (isNeedResFlag) {
                                                // Everything from here applies only to bills whose
                                                // isNeedRes was "Y". The accuracy flag copied into
                                                // ifaceQueneExtVO is "Y" or "N" from the branch
                                                // above.
                                                if (netRevertArgsVO.getDispatchRight() != null
                                                        && netRevertArgsVO.getDispatchRight() != "") {// 是否准确
                                                    ifaceQueneExtVO.setAccurate(netRevertArgsVO.getDispatchRight());

                                                    // When dispatch was marked inaccurate with reason
                                                    // code "9", area, profession and description are
                                                    // required and stored; in every other case they are
                                                    // cleared so values from an earlier revert do not
                                                    // reach this one.
                                                    if (dispatchRight != null && !"是".equals(dispatchRight)) {// 为否时
                                                        // 推翻原因为资源不准确时
                                                        if (causeReason != null && causeReason != ""
                                                                && causeReason.equals("9")) {
                                                            // 派单不准确地区选择
                                                            String dispRightArea = rourceSchAreaMap
                                                                    .get(dispRightAreaSp.getSelectedItem().toString());
                                                            if (dispRightArea == null || dispRightArea.equals("")) {
                                                                DialogUtil.displayWarn(NetfaultBillList.this,
                                                                        "派单不准确地区不能为空！", null);
                                                                return;
                                                            }
                                                            // 派单不准确专业选择
                                                            String dispRightProfession = rourceSchProfessionMap
                                                                    .get(dispRightProfessionSp.getSelectedItem()
                                                                            .toString());
                                                            if (dispRightProfession == null
                                                                    || dispRightProfession.equals("")) {
                                                                DialogUtil.displayWarn(NetfaultBillList.this,
                                                                        "派单不准确专业不能为空！", null);
                                                                return;
                                                            }
                                                            // 派单不准确描述
                                                            String dispRightRemark = ((EditText) dialogView
                                                                    .findViewById(R.id.netfaultBill$et_dipatch_noRight_remark))
                                                                    .getText().toString();
                                                            if (dispRightRemark == null || dispRightRemark.equals("")) {
                                                                DialogUtil.displayWarn(NetfaultBillList.this,
                                                                        "派单不准确描述不能为空！", null);
                                                                return;
                                                            }

                                                            ifaceQueneExtVO.setArea4Accurate(dispRightArea);
                                                            ifaceQueneExtVO.setProfessionAccurate(dispRightProfession);
                                                            ifaceQueneVO.setCheckInfo(dispRightRemark);
                                                            ifaceQueneExtVO.setInaccurateScope("");
                                                        } else {
                                                            ifaceQueneExtVO.setArea4Accurate("");
                                                            ifaceQueneExtVO.setProfessionAccurate("");
                                                            ifaceQueneVO.setCheckInfo("");
                                                            ifaceQueneExtVO.setInaccurateScope("");
                                                        }
                                                    } else {
                                                        ifaceQueneExtVO.setArea4Accurate("");
                                                        ifaceQueneExtVO.setProfessionAccurate("");
                                                        ifaceQueneVO.setCheckInfo("");
                                                        ifaceQueneExtVO.setInaccurateScope("");
                                                    }
                                                }

                                                // 是否调度恢复
                                                if (hasSchRecovery == null || hasSchRecovery == "") {
                                                    // A scheduling recovery answer is required whether
                                                    // or not any way is ticked.
                                                    DialogUtil.displayWarn(NetfaultBillList.this, "请选择是否调度恢复！",
                                                            null);
                                                    return;
                                                } else {
                                                    ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);
                                                    ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);// 纤芯
                                                    ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);// 端口
                                                    ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);// 其他
                                                    // Answering yes needs at least one way:
                                                    // hasSchRecovery "Y" with GX, DK and OT all "N" is
                                                    // refused, while "N" with none ticked passes.
                                                    if (schRecwayGX.equals("N") && schRecwayDK.equals("N")
                                                            && schRecwayOT.equals("N")
                                                            && hasSchRecovery.equals("Y")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "至少选择一项调度类型！",
                                                                null);
                                                        return;
                                                    }
                                                }

                                                // The GX list is written on every submit, empty
                                                // between its outer markers when that way is not
                                                // ticked; a ticked way adds one entry with area,
                                                // profession, a new random UUID and the description.
                                                StringBuffer strBuffGx = new StringBuffer();
                                                strBuffGx.append("[zjkh]identifyInfoExtList4GX[yjkh]");
                                                // 纤芯调度
                                                if (schRecwayGX != null && schRecwayGX.equals("Y")) {
                                                    // 地区不能为空
                                                    String schTypeGxArea = rourceSchAreaMap.get(schTypeGxAreaSp
                                                            .getSelectedItem().toString());
                                                    if (schTypeGxArea == null || schTypeGxArea.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "纤芯调度地区不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 专业不能为空
                                                    String schTypeGxProfession = rourceSchProfessionMap
                                                            .get(schTypeGxProfessionSp.getSelectedItem().toString());
                                                    if (schTypeGxProfession == null || schTypeGxProfession.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "纤芯调度专业不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 调度描述为空不能执行回单
                                                    String schTypeGxRemark = ((EditText) dialogView
                                                            .findViewById(R.id.netfaultBill$et_sch_type_gx_remark))
                                                            .getText().toString();
                                                    if (schTypeGxRemark == null || schTypeGxRemark.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "纤芯调度描述不能为空！",
                                                                null);
                                                        return;
                                                    }

                                                    // Each entry gets a fresh id from UUID.randomUUID().
                                                    strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
                                                    strBuffGx.append("[zjkh]area[yjkh]").append(schTypeGxArea)
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuffGx.append("[zjkh]profession[yjkh]")
                                                            .append(schTypeGxProfession)
                                                            .append("[zjkh]/profession[yjkh]");
                                                    strBuffGx.append("[zjkh]uuid[yjkh]")
                                                            .append(UUID.randomUUID().toString())
                                                            .append("[zjkh]/uuid[yjkh]");
                                                    strBuffGx.append("[zjkh]identifyInfo[yjkh]");
                                                    strBuffGx.append("[zjkh]msg[yjkh]").append(schTypeGxRemark)
                                                            .append("[zjkh]/msg[yjkh]");
                                                    strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
                                                    strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");
                                                }
                                                strBuffGx.append("[zjkh]/identifyInfoExtList4GX[yjkh]");

                                                // 端口调度
                                                StringBuffer strBuffDk = new StringBuffer();
                                                // The DK list follows the same rules as the GX list.
                                                strBuffDk.append("[zjkh]identifyInfoExtList4DK[yjkh]");
                                                if (schRecwayDK != null && schRecwayDK.equals("Y")) {
                                                    // 地区不能为空
                                                    String schTypeDkArea = rourceSchAreaMap.get(schTypeDkAreaSp
                                                            .getSelectedItem().toString());
                                                    if (schTypeDkArea == null || schTypeDkArea.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "端口调度地区不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 专业不能为空
                                                    String schTypeDkProfession = rourceSchProfessionMap
                                                            .get(schTypeDkProfessionSp.getSelectedItem().toString());
                                                    if (schTypeDkProfession == null || schTypeDkProfession.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "端口调度专业不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 调度描述为空不能执行回单
                                                    String schTypeDkRemark = ((EditText) dialogView
                                                            .findViewById(R.id.netfaultBill$et_sch_type_dk_remark))
                                                            .getText().toString();
                                                    if (schTypeDkRemark == null || schTypeDkRemark.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "端口调度描述不能为空！",
                                                                null);
                                                        return;
                                                    }

                                                    strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
                                                    strBuffDk.append("[zjkh]area[yjkh]").append(schTypeDkArea)
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuffDk.append("[zjkh]profession[yjkh]")
                                                            .append(schTypeDkProfession)
                                                            .append("[zjkh]/profession[yjkh]");
                                                    strBuffDk.append("[zjkh]uuid[yjkh]")
                                                            .append(UUID.randomUUID().toString())
                                                            .append("[zjkh]/uuid[yjkh]");
                                                    strBuffDk.append("[zjkh]identifyInfo[yjkh]");
                                                    strBuffDk.append("[zjkh]msg[yjkh]").append(schTypeDkRemark)
                                                            .append("[zjkh]/msg[yjkh]");
                                                    strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
                                                    strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
                                                }
                                                strBuffDk.append("[zjkh]/identifyInfoExtList4DK[yjkh]");

                                                // 其他调度
                                                if (schRecwayOT != null && schRecwayOT.equals("Y")) {
                                                    // 地区不能为空
                                                    String schTypeOtArea = rourceSchAreaMap.get(schTypeOtAreaSp
                                                            .getSelectedItem().toString());
                                                    // The OT way has no list of its own; its area,
                                                    // profession and description go into flat fields of
                                                    // ifaceQueneExtVO and ifaceQueneVO, which are
                                                    // cleared when OT is not ticked.
                                                    if (schTypeOtArea == null || schTypeOtArea.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "其他调度地区不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 专业不能为空
                                                    String schTypeOtProfession = rourceSchProfessionMap
                                                            .get(schTypeOtProfessionSp.getSelectedItem().toString());
                                                    if (schTypeOtProfession == null || schTypeOtProfession.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "其他调度专业不能为空！",
                                                                null);
                                                        return;
                                                    }
                                                    // 调度描述为空不能执行回单
                                                    String schTypeOtRemark = ((EditText) dialogView
                                                            .findViewById(R.id.netfaultBill$et_sch_type_ot_remark))
                                                            .getText().toString();
                                                    if (schTypeOtRemark == null || schTypeOtRemark.equals("")) {
                                                        DialogUtil.displayWarn(NetfaultBillList.this, "其他调度描述不能为空！",
                                                                null);
                                                        return;
                                                    }

                                                    ifaceQueneExtVO.setArea4SchRecwayOT(schTypeOtArea);
                                                    ifaceQueneExtVO.setProfession4SchRecwayOT(schTypeOtProfession);
                                                    ifaceQueneVO.setScheduleInfo(schTypeOtRemark);
                                                } else {
                                                    ifaceQueneExtVO.setArea4SchRecwayOT("");
                                                    ifaceQueneExtVO.setProfession4SchRecwayOT("");
                                                    ifaceQueneVO.setScheduleInfo("");
                                                }

                                                // Fields are nested between markers of the form
                                                // [zjkh]tag[yjkh] and [zjkh]/tag[yjkh]; values are
                                                // appended as they are, so a null getter result
                                                // appears as the text "null".
                                                strBuff.setLength(0);
                                                strBuff.append("[zjkh]xczl__ext[yjkh]");
                                                strBuff.append("[zjkh]accurate[yjkh]")
                                                        .append(ifaceQueneExtVO.getAccurate())
                                                        .append("[zjkh]/accurate[yjkh]");
                                                strBuff.append("[zjkh]inaccurateScope[yjkh]")
                                                        .append(ifaceQueneExtVO.getInaccurateScope())
                                                        .append("[zjkh]/inaccurateScope[yjkh]");
                                                strBuff.append("[zjkh]hasVerifiRst[yjkh]")
                                                        .append(ifaceQueneExtVO.getHasVerifiRst())
                                                        .append("[zjkh]/hasVerifiRst[yjkh]");
                                                strBuff.append("[zjkh]hasSchRecovery[yjkh]")
                                                        .append(ifaceQueneExtVO.getHasSchRecovery())
                                                        .append("[zjkh]/hasSchRecovery[yjkh]");
                                                strBuff.append("[zjkh]hascopSch[yjkh]")
                                                        .append(ifaceQueneExtVO.getHascopSch())
                                                        .append("[zjkh]/hascopSch[yjkh]");
                                                strBuff.append("[zjkh]schRecwayGX[yjkh]")
                                                        .append(ifaceQueneExtVO.getSchRecwayGX())
                                                        .append("[zjkh]/schRecwayGX[yjkh]");
                                                strBuff.append("[zjkh]schRecwayDK[yjkh]")
                                                        .append(ifaceQueneExtVO.getSchRecwayDK())
                                                        .append("[zjkh]/schRecwayDK[yjkh]");
                                                strBuff.append("[zjkh]schRecwayOT[yjkh]")
                                                        .append(ifaceQueneExtVO.getSchRecwayOT())
                                                        .append("[zjkh]/schRecwayOT[yjkh]");
                                                // The GX and DK lists go in here, after the three
                                                // recovery way flags.
                                                strBuff.append(strBuffGx.toString());
                                                strBuff.append(strBuffDk.toString());
                                                strBuff.append("[zjkh]area4Accurate[yjkh]")
                                                        .append(ifaceQueneExtVO.getArea4Accurate())
                                                        .append("[zjkh]/area4Accurate[yjkh]");
                                                strBuff.append("[zjkh]area4SchRecwayOT[yjkh]")
                                                        .append(ifaceQueneExtVO.getArea4SchRecwayOT())
                                                        .append("[zjkh]/area4SchRecwayOT[yjkh]");
                                                strBuff.append("[zjkh]professionAccurate[yjkh]")
                                                        .append(ifaceQueneExtVO.getProfessionAccurate())
                                                        .append("[zjkh]/professionAccurate[yjkh]");
                                                strBuff.append("[zjkh]profession4SchRecwayOT[yjkh]")
                                                        .append(ifaceQueneExtVO.getProfession4SchRecwayOT())
                                                        .append("[zjkh]/profession4SchRecwayOT[yjkh]");
                                                // This block takes most values from ifaceQueneVO
                                                // fields that nothing in this activity sets, such as
                                                // task type, responder and identifier details, so
                                                // they carry whatever that object already holds.
                                                strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
                                                strBuff.append("[zjkh]taskType[yjkh]")
                                                        .append(ifaceQueneVO.getTaskType())
                                                        .append("[zjkh]/taskType[yjkh]");
                                                strBuff.append("[zjkh]taskCode[yjkh]")
                                                        .append(ifaceQueneVO.getTaskCode())
                                                        .append("[zjkh]/taskCode[yjkh]");
                                                strBuff.append("[zjkh]responderInfo[yjkh]");
                                                strBuff.append("[zjkh]name[yjkh]")
                                                        .append(ifaceQueneVO.getResponderInfoName())
                                                        .append("[zjkh]/name[yjkh]");
                                                strBuff.append("[zjkh]area[yjkh]")
                                                        .append(ifaceQueneVO.getResponderInfoArea())
                                                        .append("[zjkh]/area[yjkh]");
                                                strBuff.append("[zjkh]org[yjkh]")
                                                        .append(ifaceQueneVO.getResponderInfoOrg())
                                                        .append("[zjkh]/org[yjkh]");
                                                strBuff.append("[zjkh]/responderInfo[yjkh]");
                                                strBuff.append("[zjkh]identifierInfo[yjkh]");
                                                strBuff.append("[zjkh]name[yjkh]")
                                                        .append(ifaceQueneVO.getIdentifierInfoName())
                                                        .append("[zjkh]/name[yjkh]");
                                                strBuff.append("[zjkh]area[yjkh]")
                                                        .append(ifaceQueneVO.getIdentifierInfoArea())
                                                        .append("[zjkh]/area[yjkh]");
                                                strBuff.append("[zjkh]org[yjkh]")
                                                        .append(ifaceQueneVO.getIdentifierInfoOrg())
                                                        .append("[zjkh]/org[yjkh]");
                                                strBuff.append("[zjkh]/identifierInfo[yjkh]");
                                                strBuff.append("[zjkh]faultName[yjkh]")
                                                        .append(ifaceQueneVO.getFaultName())
                                                        .append("[zjkh]/faultName[yjkh]");
                                                strBuff.append("[zjkh]faultRange[yjkh]")
                                                        .append(ifaceQueneVO.getFaultRange())
                                                        .append("[zjkh]/faultRange[yjkh]");
                                                strBuff.append("[zjkh]profession[yjkh]")
                                                        .append(ifaceQueneVO.getProfession())
                                                        .append("[zjkh]/profession[yjkh]");
                                                strBuff.append("[zjkh]eqpName[yjkh]")
                                                        .append(ifaceQueneVO.getEqpName())
                                                        .append("[zjkh]/eqpName[yjkh]");
                                                strBuff.append("[zjkh]busiSub[yjkh]")
                                                        .append(ifaceQueneVO.getBusiSub())
                                                        .append("[zjkh]/busiSub[yjkh]");
                                                strBuff.append("[zjkh]busiNo[yjkh]").append(ifaceQueneVO.getBusiNo())
                                                        .append("[zjkh]/busiNo[yjkh]");
                                                strBuff.append("[zjkh]responseTime[yjkh]")
                                                        .append(ifaceQueneVO.getResponseTime())
                                                        .append("[zjkh]/responseTime[yjkh]");
                                                strBuff.append("[zjkh]identifyTime[yjkh]")
                                                        .append(ifaceQueneVO.getIdentifyTime())
                                                        .append("[zjkh]/identifyTime[yjkh]");
                                                // identifyInfos is written empty on every submit.
                                                strBuff.append("[zjkh]identifyInfos[yjkh]")
                                                        .append("")
                                                        .append("[zjkh]/identifyInfos[yjkh]");
                                                strBuff.append("[zjkh]checkInfo[yjkh]")
                                                        .append(ifaceQueneVO.getCheckInfo())
                                                        .append("[zjkh]/checkInfo[yjkh]");
                                                strBuff.append("[zjkh]scheduleInfo[yjkh]")
                                                        .append(ifaceQueneVO.getScheduleInfo())
                                                        .append("[zjkh]/scheduleInfo[yjkh]");
                                                strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");

                                                strBuff.append("[zjkh]/xczl__ext[yjkh]");
                                                // 回单带入信息
                                                netRevertArgsVO.setResInfo(strBuff.toString());
                                            } else {
                                                // Bills whose isNeedRes was not "Y" send an empty
                                                // resInfo.
                                                netRevertArgsVO.setResInfo("");
                                            }

                                            // The revert dialog is closed only after every check
                                            // has passed.
                                            Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                            cusTomDialog.dismiss();
                                            // 符合要求则进行回单
                                            revertBillsAsyTask task = new revertBillsAsyTask();
                                            task.execute(netRevertArgsVO);

                                        }
                                    }
                                }, null);

                    }
                });

                // 推翻原因
                causeOfnRText = (TextView) dialogView.findViewById(R.id.netfaultBill$bill_dipatch_notRight_cuase);
                // From here the revert dialog's controls are prepared; their listeners write into
                // activity fields that the confirmation handler reads later.
                causeOfnRs = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_cause);

                group = (RadioGroup) dialogView.findViewById(R.id.dispatchRate);
                rbBtnY = (RadioButton) dialogView.findViewById(R.id.right);
                rbBtnN = (RadioButton) dialogView.findViewById(R.id.notRight);

                // The dialog opens with dispatch marked accurate, so the overturn reason controls
                // start hidden.
                rbBtnY.setChecked(true);
                dispatchRight = rbBtnY.getText().toString();
                causeOfnRText.setVisibility(View.GONE);
                causeOfnRs.setVisibility(View.GONE);
                // 推翻原因
                causeOfnRsMap = new LinkedHashMap<String, String>();
                // Insertion order puts "资源不准确" with code "9" first, followed by the entries of
                // R.array.revert_sp_cause.
                causeOfnRsMap.put("资源不准确", "9");
                causeOfnRsMap.putAll(MapUtils.array2map(R.array.revert_sp_cause, "="));
                SpinnerCreater sc3 = new SpinnerCreater(NetfaultBillList.this, causeOfnRs, causeOfnRsMap, true);
                causeOfnRs = sc3.onCreat();

                faultReason = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_faultReason);
                faultReasonMap = new HashMap<String, String>();
                faultReasonMap.putAll(MapUtils.array2map(R.array.revert_sp_faultReason, "="));
                SpinnerCreater sc4 = new SpinnerCreater(NetfaultBillList.this, faultReason, faultReasonMap, true);
                faultReason = sc4.onCreat();

                dealResult = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_dealResult);
                SpinnerCreater sc1 = new SpinnerCreater(NetfaultBillList.this, dealResult, dealResultMap, true);
                dealResult = sc1.onCreat();
                // Preselecting by label relies on SpinnerCreater.getIndex finding "正常处理完毕" among
                // the dealResultMap labels.
                dealResult.setSelection(sc1.getIndex("正常处理完毕"));

                noBussEquipment = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_noBussEquipment);
                SpinnerCreater noSc = new SpinnerCreater(NetfaultBillList.this, noBussEquipment, noBussEquipmentMap,
                        true);
                noBussEquipment = noSc.onCreat();
                noBussEquipment.setSelection(noSc.getIndex("请选择"));
                noBussEquipmentLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_no_buss_equipment);
                // 只有数据才有无业务或设备
                if ("数据".equals(currBillVO.getBigSpecialty())) {
                    noBussEquipmentLayOut.setVisibility(View.VISIBLE);
                } else {
                    noBussEquipmentLayOut.setVisibility(View.GONE);
                }
                // Clearing these for each dialog keeps choices from an earlier revert dialog from
                // being sent with this one.
                hasSchRecovery = "";
                schRecwayGX = "N";
                schRecwayDK = "N";
                schRecwayOT = "N";
                // 是否调度恢复
                if (isNeedResFlag) {
                    // The scheduling and inaccurate-dispatch controls are looked up and wired only
                    // for isNeedRes bills; the confirmation handler and the listeners below reach
                    // them only when isNeedResFlag is true.
                    hasSchRecoveryLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_has_sch_recovery);
                    hasSchRecoveryLayOut.setVisibility(View.VISIBLE);
                    disPatchLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_dipatch_noRight_info);
                    schRecinfoLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_recovery_type_info);

                    hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.netfaultBill$rg_hasSchRecovery);
                    // The checked button decides: rb_recovery_has shows the way check boxes and
                    // sets "Y", rb_recovery_notHas hides them and sets "N".
                    hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            int checkedRadioId = group.getCheckedRadioButtonId();
                            if (checkedRadioId == R.id.netfaultBill$rb_recovery_has) { // 有调度
                                schRecinfoLayOut.setVisibility(View.VISIBLE);
                                hasSchRecovery = "Y";
                            }
                            if (checkedRadioId == R.id.netfaultBill$rb_recovery_notHas) { // 无调度
                                schRecinfoLayOut.setVisibility(View.GONE);
                                hasSchRecovery = "N";
                            }
                        }
                    });

                    checkBox_GX = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_gx);
                    checkBox_DK = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_dk);
                    checkBox_OT = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_ot);

                    schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_gx);
                    schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_dk);
                    schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_ot);

                    // Each check box sets its way flag and shows or hides that way's area,
                    // profession and description inputs.
                    checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                            if (isChecked) {// 纤芯调度
                                schRecwayGX = "Y";
                                schRecwayGXLayOut.setVisibility(View.VISIBLE);
                            } else {
                                schRecwayGX = "N";
                                schRecwayGXLayOut.setVisibility(View.GONE);
                            }
                        }
                    });
                    checkBox_DK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                            if (isChecked) {// 端口调度
                                schRecwayDK = "Y";
                                schRecwayDKLayOut.setVisibility(View.VISIBLE);
                            } else {
                                schRecwayDK = "N";
                                schRecwayDKLayOut.setVisibility(View.GONE);
                            }
                        }
                    });

                    checkBox_OT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                            if (isChecked) {// 其他调度
                                schRecwayOT = "Y";
                                schRecwayOTLayOut.setVisibility(View.VISIBLE);
                            } else {
                                schRecwayOT = "N";
                                schRecwayOTLayOut.setVisibility(View.GONE);
                            }
                        }
                    });

                    // 地区选择
                    dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_dipatch_noRight_area);
                    SpinnerCreater disRightAreaSc = new SpinnerCreater(NetfaultBillList.this, dispRightAreaSp,
                            rourceSchAreaMap, true);
                    // Every area and profession spinner starts on "请选择", which maps to "" and so
                    // fails the required-field checks until changed.
                    dispRightAreaSp = disRightAreaSc.onCreat();
                    dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));
                    // 专业
                    dispRightProfessionSp = (Spinner) dialogView
                            .findViewById(R.id.netfaultBill$sp_dipatch_noRight_profession);
                    SpinnerCreater dispRightProfessionSc = new SpinnerCreater(NetfaultBillList.this,
                            dispRightProfessionSp, rourceSchProfessionMap, true);
                    dispRightProfessionSp = dispRightProfessionSc.onCreat();
                    dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));

                    // 纤芯 地区选择
                    schTypeGxAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_gx_area);
                    SpinnerCreater schTypeGxAreaSc = new SpinnerCreater(NetfaultBillList.this, schTypeGxAreaSp,
                            rourceSchAreaMap, true);
                    schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
                    schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));

                    // 纤芯 专业
                    schTypeGxProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_gx_profession);
                    SpinnerCreater schTypeGxProfessionSpSc = new SpinnerCreater(NetfaultBillList.this,
                            schTypeGxProfessionSp, rourceSchProfessionMap, true);
                    schTypeGxProfessionSp = schTypeGxProfessionSpSc.onCreat();
                    schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));

                    // 端口 地区选择
                    schTypeDkAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_dk_area);
                    SpinnerCreater schTypeDkAreaSpSc = new SpinnerCreater(NetfaultBillList.this, schTypeDkAreaSp,
                            rourceSchAreaMap, true);
                    schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
                    schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));

                    // 端口 专业
                    schTypeDkProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_dk_profession);
                    SpinnerCreater schTypeDkProfessionSpSc = new SpinnerCreater(NetfaultBillList.this,
                            schTypeDkProfessionSp, rourceSchProfessionMap, true);
                    schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
                    schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));

                    // 其他 地区选择
                    schTypeOtAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_ot_area);
                    SpinnerCreater schTypeOtAreaSpSc = new SpinnerCreater(NetfaultBillList.this, schTypeOtAreaSp,
                            rourceSchAreaMap, true);
                    schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
                    schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));

                    // 其他 专业
                    schTypeOtProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_ot_profession);
                    SpinnerCreater schTypeOtProfessionSpSc = new SpinnerCreater(NetfaultBillList.this,
                            schTypeOtProfessionSp, rourceSchProfessionMap, true);
                    schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
                    schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));

                    // 范围
                    dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_dipatch_noRight_scope);
                    SpinnerCreater dispRightScopeSpSc = new SpinnerCreater(NetfaultBillList.this, dispRightScopeSp,
                            dispRightScopeMap, true);
                    dispRightScopeSp = dispRightScopeSpSc.onCreat();
                    dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));

                }
                // Records the chosen reason's code; for isNeedRes bills, code "9" shows the
                // inaccurate-dispatch area, profession and description inputs and any other code
                // hides them.
                causeOfnRs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View selectedView, int position, long id) {
                        causeReason = causeOfnRsMap.get((String) causeOfnRs.getItemAtPosition(position));
                        // 如果是资源建档地区
                        if (isNeedResFlag) {
                            // 若选择的为资源不准确，显示派单不准确地区专业
                            if (causeReason != null && causeReason != "" && causeReason.equals("9")) {
                                disPatchLayOut.setVisibility(View.VISIBLE);
                            } else {
                                disPatchLayOut.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Checking notRight shows the reason controls (plus the inaccurate-dispatch inputs
                // for isNeedRes bills) and stores that button's label; checking right hides them
                // and stores its label.
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int checkedRadioId = group.getCheckedRadioButtonId();
                        if (checkedRadioId == R.id.notRight) {
                            causeOfnRText.setVisibility(View.VISIBLE);
                            causeOfnRs.setVisibility(View.VISIBLE);
                            // 如果是资源建档地区
                            if (isNeedResFlag) {
                                disPatchLayOut.setVisibility(View.VISIBLE);
                            }
                            dispatchRight = rbBtnN.getText().toString();
                        }
                        if (checkedRadioId == R.id.right) {
                            causeOfnRText.setVisibility(View.GONE);
                            // 如果是资源建档地区
                            if (isNeedResFlag) {
                                disPatchLayOut.setVisibility(View.GONE);
                            }
                            causeOfnRs.setVisibility(View.GONE);
                            dispatchRight = rbBtnY.getText().toString();
                        }
                    }
                });

                // The fault cause spinner is filled from faultCauseAry so its order follows the
                // service's list; when there are no causes it is left as the layout has it and no
                // fault cause is sent.
                if (faultCauseMap != null && !faultCauseMap.isEmpty()) {
                    faultCause = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_faultCause);

                    SpinnerCreater sc2 = new SpinnerCreater(NetfaultBillList.this, faultCause, faultCauseMap, true);
                    faultCause = sc2.onCreatByAry(faultCauseAry);
                }

            }
        }
    }

    /**
     * Sends the assembled NetRevertArgsVO in one call; on success currBillVO is dropped from
     * billList.
     */
    private class revertBillsAsyTask extends AsyncTask<NetRevertArgsVO, Void, BaseWsResponse> {

        RevertTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(NetRevertArgsVO... params) {
            service = new RevertTaskService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(NetfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                Map<String, Object> resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                // Only billList loses the bill; tempList and mData keep it, so a later keyword
                // search or batch dialog can still list it.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "回单成功！", false, null);
                    // 回单成功则删除回单的单子
                    billList.remove(currBillVO);
                    netFaultBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "回单失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillList.this, "系统信息", "回单失败！", false, null);
                proDialog.dismiss();
            }
        }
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
     * Passes touches from any view that uses this activity as its OnTouchListener to the gesture
     * detector and returns the detector's answer.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A fling counts as leftward when the start is more than 120 pixels right of the end, and
     * rightward in the opposite case; either rotates key and then calls reworkTitel. It returns
     * false, and dispatchTouchEvent ignores the detector's result anyway.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) { // 向左移动
            leftPush();
            reworkTitel();

        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) { // 向右移动
            rightPush();
            reworkTitel();

        }
        return false;
    }

    /**
     * Every touch reaches the gesture detector first, so flings over the list and its rows are
     * seen too, and normal dispatch then goes on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rotates key one place to the right: [a, b, c] becomes [c, a, b].
     */
    private void rightPush() {
        String[] returnArray = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                returnArray[0] = key[key.length - 1];
            } else {
                returnArray[i] = key[i - 1];
            }
        }
        key = returnArray;
    }

    /**
     * Rotates key one place to the left: [a, b, c] becomes [b, c, a].
     */
    private void leftPush() {
        String[] returnArray = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i == key.length - 1) {
                returnArray[key.length - 1] = key[0];
            } else {
                returnArray[i] = key[i + 1];
            }
        }
        key = returnArray;
    }

    private void reworkTitel() {
    }

    /**
     * Pairs with the BaseActivity.join call in onCreate by calling BaseActivity.remove for this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.remove(this);
    }

    private void startActivityByCurrText(String currText) {
    }
}
