/*
 * Shows one network fault bill to a field user and drives the actions taken on it. onCreate starts
 * NetfaultBillDetailTask with the "taskSn" extra. When the service answers "200 OK", the detail
 * VO, action list and resource list become two or three pages in a ViewFlipper, with a GridView
 * row of icons marking the current page. Swipes caught by the GestureDetector move between pages,
 * and the MenuCreater popup hides entries according to task and bill status. The public methods
 * acceptBill, revertBill, feedback, request and callNoc each open a dialog or run an AsyncTask
 * that shows a loading dialog and reports the outcome; revert first loads repair causes in
 * faultCauseAsyTask, whose revert dialog validates input and starts revertBillsAsyTask. The fields
 * dialogView and loadDialog are shared by every dialog and task, so each refers only to the one
 * opened most recently.
 */
package com.dradatro.business.bill.netfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.cusfaultbill.vo.RequestArgVO;
import com.dradatro.business.bill.netfaultbill.service.AcceptTaskService;
import com.dradatro.business.bill.netfaultbill.service.MonRequestService;
import com.dradatro.business.bill.netfaultbill.service.NetFeedbackService;
import com.dradatro.business.bill.netfaultbill.service.RevertTaskService;
import com.dradatro.business.bill.netfaultbill.service.SaBillDetailInfoService;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneExtVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneVO;
import com.dradatro.business.bill.netfaultbill.vo.NetActinInfoVO;
import com.dradatro.business.bill.netfaultbill.vo.NetBillDetailInfoVO;
import com.dradatro.business.bill.netfaultbill.vo.NetRevertArgsVO;
import com.dradatro.business.bill.netfaultbill.vo.NetTaskInfoVO;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.DatePickerDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.component.MyTreeDialog;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 网络故障工单详细页面
 */
@SuppressLint("NewApi")
public class NetfaultBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {

    /**
     * Holds the tree choice made in selectTree as "name|id|parentId|E" for a leaf or the same
     * ending in "O" otherwise. request() sends it as the change or add dispatch object and refuses
     * to submit those two types while it is empty.
     */
    private String _v_dealObject;
    /**
     * Code (the map value, not the label) of the request type picked in the request dialog. It is
     * null until the spinner reports a selection, and it drives both field visibility and which
     * checks run on submit.
     */
    private String _v_requestType;
    /**
     * Code of the picked suspend reason; the value "0" is rejected for the two hang-up request
     * types.
     */
    private String _v_suspendCode;
    /**
     * The three scheduling checkboxes set schRecwayDK, schRecwayGX and schRecwayOT to "Y" or "N"
     * and show or hide the matching input block. They are looked up only when the revert dialog is
     * built with isNeedResFlag set.
     */
    private CheckBox checkBox_DK;
    private CheckBox checkBox_GX;
    Boolean detailReverRight;

    private GestureDetector detector;       //声明一个手势识别器的实例

    /**
     * Block of area, profession and remark inputs for an inaccurate dispatch. It is assigned only
     * when isNeedResFlag is true, which is why every listener that touches it checks that flag
     * first.
     */
    private LinearLayout disPatchLayOut;
    private Spinner dispRightAreaSp;
    private Spinner dispRightProfessionSp;
    private ViewFlipper flipper;
    /**
     * Position picked in the "more" dialog. NE module names fill the first positions of
     * totleItems, so a value below the NE list size is passed to NetUnitMain as the operation
     * type. It keeps its value between dialogs and starts at 0.
     */
    private int index;
    /**
     * Popup menu for the menu button and the menu key; initPopWindow removes entries by label
     * before each showing.
     */
    private MenuCreater menuCreater;
    /**
     * Area label to code, in insertion order, with the placeholder first and mapped to "", so an
     * unselected spinner yields an empty code that the revert checks reject. It is shared by the
     * dispatch-inaccurate area spinner and all three scheduling area spinners;
     * rourceSchProfessionMap plays the same part for professions.
     */
    private Map<String, String> rourceSchAreaMap;
    private Map<String, String> rourceSchProfessionMap;
    private LinearLayout schRecinfoLayOut;
    private LinearLayout schRecwayDKLayOut;
    private LinearLayout schRecwayGXLayOut;
    private LinearLayout schRecwayOTLayOut;
    private Spinner schTypeDkAreaSp;
    private Spinner schTypeDkProfessionSp;
    private Spinner schTypeGxAreaSp;
    private Spinner schTypeGxProfessionSp;
    private Spinner schTypeOtAreaSp;
    private Spinner schTypeOtProfessionSp;
    /**
     * Reason spinner in the feedback dialog; picking an item copies its label into the remark
     * field.
     */
    private Spinner sp_feedBackCode;

    /**
     * Result code handed to the calling activity through setResult after a revert succeeds.
     */
    private final int REVERT_SUCCESS = 200;

    private LayoutInflater _inflater = null;
    /**
     * Pages in display order: detail form, action history, then the resource page when there are
     * resources. Index i here must match flipper child i and itemsIcon entry i, because onFling
     * uses one index for all three.
     */
    ArrayList<View> arrViews = null;
    private GridView pageGridView = null;
    /**
     * One map per page whose "imageItem" holds the selected or unselected radio drawable; onFling
     * swaps the drawables and refreshes gridViewAdapter.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;
    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;
    /**
     * Name of the entry last picked in the "more" dialog. When the pick is not an NE module, it is
     * used as the key into AlertDialogConf.confMap.
     */
    private String operateStr = null;
    private ProgressDialog proDialog = null;
    /**
     * Shared loading dialog. Every AsyncTask except the detail query creates a new one in
     * onPreExecute and dismisses it in onPostExecute, overwriting whatever was held here before.
     */
    private LoadingDialog loadDialog = null;
    /**
     * Bill detail from the detail query. It is null until NetfaultBillDetailTask succeeds, and the
     * menu, request, feedback, accept and call paths all read it.
     */
    private NetBillDetailInfoVO detailVO = null;
    /**
     * Task VO passed in by the caller as "currBillVO". Its status fields are updated locally after
     * accept or request succeed, so the next menu reflects the change without reloading.
     */
    private NetTaskInfoVO detailNetTaskInfoVO = null;
    private ArrayList<NetActinInfoVO> actionVOList = null;
    private ArrayList<Map<String, String>> alarmList = null;
    private Spinner faultCause = null;
    private TextView faultCauseText = null;
    private Spinner dealResult = null;
    private Spinner faultReason = null;
    /**
     * Label to code maps behind the revert dialog spinners. Each spinner shows labels, and the
     * submit handler looks up the code by the selected item's text.
     */
    private Map<String, String> faultReasonMap = null;
    private Map<String, String> dealResultMap = null;
    private Map<String, String> faultCauseMap = null;
    /**
     * Repair cause names in the order the service returned them. They order the fault cause
     * spinner, while faultCauseMap turns a chosen name into its code.
     */
    private String[] faultCauseAry = null;
    private HashMap<String, String> feedBackMap = null;
    /**
     * Labels for the "more" dialog, with NE module names first and complex module names after
     * them.
     */
    CharSequence[] totleItems = null;
    private EditText et = null;
    private EditText et_requestObject = null;
    private Spinner sp_requestType = null;
    private Spinner sp_suspendCode = null;
    Map<String, String> requestTypeMap = null;
    Map<String, String> suspendCodeMap = null;
    private TextView tv_suspendCode = null;
    private TextView tv_requestObject = null;
    private LinearLayout ly_time = null;
    private RadioGroup group = null;
    private RadioButton rbBtnY = null;
    private RadioButton rbBtnN = null;
    private TextView causeOfnRText = null;
    private Spinner causeOfnRs = null;
    private Map<String, String> causeOfnRsMap = null;
    /**
     * Code of the selected not-right cause. "9" is the code given to the cause inserted first into
     * causeOfnRsMap, and it is the one that requires the dispatch-inaccurate details.
     */
    private String causeReason = "";
    /**
     * Text of the checked accuracy radio button. The revert handler maps "是" to "Y" and anything
     * else to "N", so this relies on the button labels.
     */
    String dispatchRight = "是";
    private LinearLayout hasSchRecoveryLayOut = null;
    private RadioGroup hasSchRecoveryRG = null;
    /**
     * Stays "" until the user answers the recovery question, then becomes "Y" or "N". It is reset
     * to "" each time the revert dialog is built, so a fresh answer is required.
     */
    private String hasSchRecovery = "";
    /**
     * True when the task's isNeedRes is "Y". It is set in faultCauseAsyTask and decides whether
     * the revert dialog shows the resource section and whether resource info is sent.
     */
    private boolean isNeedResFlag = false;
    /**
     * Reused buffer for the resource info string. It is cleared with setLength(0) at the start of
     * each assembly, so repeated reverts do not pile up text.
     */
    private StringBuffer strBuff = new StringBuffer();
    /**
     * These carry values between the revert checks and the resource string. They live as long as
     * the activity, so a value set on one submit remains until a later submit overwrites it.
     */
    private IfaceQueneVO ifaceQueneVO = new IfaceQueneVO();
    private IfaceQueneExtVO ifaceQueneExtVO = new IfaceQueneExtVO();
    private CheckBox checkBox_OT = null;
    /**
     * "Y" or "N" per scheduling type, driven by the checkboxes and reset to "N" whenever the
     * revert dialog is built.
     */
    private String schRecwayGX = "N";
    private String schRecwayDK = "N";
    private String schRecwayOT = "N";
    private Map<String, String> dispRightScopeMap = null;
    private Spinner dispRightScopeSp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, otherwise
        // Android throws, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);

        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        // The buttons have to be found here before setListener attaches the click handler to them.
        this.getUIComponent();

        // 处理结果
        dealResultMap = new HashMap<String, String>();
		// Label to code for the revert dialog's deal result spinner; the dialog preselects the
		// normal completion entry.
		dealResultMap.put("非本处障碍","IDI_MON_DEALRESULT_04");
		dealResultMap.put("正常处理完毕","IDI_MON_DEALRESULT_01");
		dealResultMap.put("测试引起","IDI_MON_DEALRESULT_02");
		dealResultMap.put("作业或调测引起","IDI_MON_DEALRESULT_03");
		
		// 反馈原因
 		feedBackMap = new HashMap<String, String>();
 		feedBackMap.put("一般反馈","IDD_MON_FEEDBACK_REASON_1");
 		
 		// Each dictionary map starts with the placeholder mapped to "" and then adds the entries
 		// from BillUtil.getDicCode. If the lookup gives null or nothing, the spinner has only the
 		// placeholder and its checks can never pass.
 		rourceSchAreaMap = new LinkedHashMap<String, String>();// 地区
        rourceSchAreaMap.put("请选择", "");
        Map<String, String> dicAreaMap = BillUtil.getDicCode("IDD_PUB_BSS_AREAID", null);
        if (dicAreaMap != null && !dicAreaMap.isEmpty()) {
        	rourceSchAreaMap.putAll(dicAreaMap);
		}
        rourceSchProfessionMap = new LinkedHashMap<String, String>();// 专业
        rourceSchProfessionMap.put("请选择", "");
        Map<String, String> dicProfessionMap = BillUtil.getDicCode("IDD_PUB_RES_PROFESSION", null);
        if (dicProfessionMap != null && !dicProfessionMap.isEmpty()) {
        	rourceSchProfessionMap.putAll(dicProfessionMap);
		}
        
        // Scope choices for the dispatch-inaccurate scope spinner, built the same way with the
        // placeholder first.
        dispRightScopeMap = new LinkedHashMap<String, String>();// 范围
        dispRightScopeMap.put("请选择", "");
        Map<String, String> dicScopeMap = BillUtil.getDicCode("IDD_PUB_RES_INACCURATE_SCOPE", null);
        if (dicScopeMap != null && !dicScopeMap.isEmpty()) {
        	dispRightScopeMap.putAll(dicScopeMap);
		}
        
        setListener();
        detailReverRight = this.getIntent().getBooleanExtra("detailReverRight",false);
        // The query runs in the background, and its onPostExecute cannot run before onCreate
        // returns, so detailNetTaskInfoVO below is set before the result is handled. Until the
        // query succeeds there are no pages and detailVO is null.
        new NetfaultBillDetailTask().execute(this.getIntent().getStringExtra("taskSn"));
        detailNetTaskInfoVO = (NetTaskInfoVO) this.getIntent().getSerializableExtra("currBillVO");
        // The string names the menu set that MenuCreater loads for this screen.
        menuCreater = new MenuCreater(this,"IDM_PDA_ANDROID_IDA40_NETBILL");
    }

    private void getUIComponent() {
        // The activity itself is the listener; events reach the detector from dispatchTouchEvent
        // and onTouchEvent.
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) this.findViewById(R.id.openBill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
        backBtn = (Button) this.findViewById(R.id.billDetail$btn_return);
        moreBtn = (Button) this.findViewById(R.id.billDetail$btn_more);
        menuBtn = (Button) this.findViewById(R.id.billDetail$btn_menu);
        title = (TextView) this.findViewById(R.id.com$tv_title);
    }

    private void setListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
    }


    /**
     * Builds the page views in the order arrViews needs. It must run after detailVO, actionVOList
     * and alarmList are set, and before addFlipperViews and intData.
     */
    private void inflaterView() {
        View deatilView = _inflater.inflate(R.layout.netfault_billdetail, null);
        TableLayout container = (TableLayout) deatilView.findViewById(R.id.netfaultBill$detail_tl_container);
        // Fills the form container from detailVO, then applies hiddenBlank with the same VO and
        // container.
        FormsUtils.BackfillForms(detailVO, container);
        FormsUtils.hiddenBlank(detailVO, container);
        arrViews.add(deatilView);

        View actionInfoView = _inflater.inflate(R.layout.net_action_inf, null);
        TableLayout tabAction = (TableLayout) actionInfoView.findViewById(R.id.openBill$lineinf_tl_container);
        // The action page is added even when there are no actions, so there are at least two
        // pages; with resources there are three.
        if (actionVOList != null && actionVOList.size() > 0) createTable(actionVOList, tabAction);
        arrViews.add(actionInfoView);
        
        // The resource page reuses the action layout with its title replaced. It is added only
        // when the resource list has entries.
        if(alarmList != null && alarmList.size()>0){
        	// 资源信息
        	View alarmView = _inflater.inflate(R.layout.net_action_inf, null);
        	TableLayout tabAlarm = (TableLayout) alarmView.findViewById(R.id.openBill$lineinf_tl_container);
        	TextView alarm_title_tv = (TextView) alarmView.findViewById(R.id.net_action_info_title_tv);
        	alarm_title_tv.setText("资源信息");
        	createAlarmTable(alarmList, tabAlarm);
        	arrViews.add(alarmView);
        }
    }


    /**
     * Adds six rows per action: number, action type, operator and group, end time, remark with
     * deal info, then an empty spacer row. Two actions give twelve rows.
     */
    private void createTable(ArrayList<NetActinInfoVO> voList, TableLayout container) {
        for (int i = 0; i < voList.size(); i++) {
            NetActinInfoVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            // The expression is evaluated left to right, so i + 1 is added as numbers before the
            // empty string is joined; i = 0 shows "1".
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);
            tv_name1.setTextColor(Color.BLACK);
            tv_value1.setTextColor(Color.BLUE);
            tv_name1.setText("处理动作");
            tv_value1.setText(vo.getActionType());
            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);
            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);
            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);
            tv_value2.setSingleLine(false);
            tv_name2.setText("操作人/部门");
            System.out.println(vo.getOperator());
            // A null group becomes "", so an operator with no group shows as the name followed by
            // "/".
            String s=vo.getOperatorGroup()==null?"":vo.getOperatorGroup();
            tv_value2.setText(vo.getOperator() + "/" + s);
            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);
            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            container.addView(tb2, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


            TableRow tb3 = new TableRow(this);
            TextView tv_name3 = new TextView(this);
            TextView tv_value3 = new TextView(this);
            tv_name3.setTextColor(Color.BLACK);
            tv_value3.setTextColor(Color.BLUE);
            tv_name3.setText("操作时间");
            tv_value3.setText(vo.getOperateEndtime());
            tv_name3.setBackgroundResource(R.drawable.shappe);
            tv_value3.setBackgroundResource(R.drawable.shappe);
            tb3.addView(tv_name3);
            tb3.addView(tv_value3);
            container.addView(tb3, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            tv_name4.setText("操作描述");
            // Remark and deal info share one cell, separated by ";".
            tv_value4.setText(vo.getRemark() + ";" + vo.getDealInfo());
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);
            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            // Empty row that visually separates one action from the next.
            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            tv_name5.setText("");
            tv_value5.setText("");
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);
            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
    
    /**
     * For each resource, adds a number row, then one row per entry of the circuit array, then an
     * empty spacer row. Each resource map is read by the array keys, and the array values serve as
     * row labels.
     */
    private void createAlarmTable(ArrayList<Map<String, String>> alarmList, TableLayout container){
    	for (int i = 0; i < alarmList.size(); i++) {// 最外层循环控制资源数量
            Map<String, String> vo = alarmList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            
            // 动态创建资源信息
            Map<String, String> circuitMap = MapUtils.array2map(R.array.net_bill_circuit, "=");
            Set<String> circuitKey = circuitMap.keySet();
            for(String key : circuitKey){
            	TableRow tb1 = new TableRow(this);
                TextView tv_name1 = new TextView(this);
                TextView tv_value1 = new TextView(this);
                tv_name1.setTextColor(Color.BLACK);
                tv_value1.setTextColor(Color.BLUE);
                tv_name1.setText(circuitMap.get(key));
                // Keys the resource lacks show as an empty cell instead of null.
                tv_value1.setText(vo.get(key) == null ? "" : vo.get(key));
                tv_name1.setBackgroundResource(R.drawable.shappe);
                tv_value1.setBackgroundResource(R.drawable.shappe);
                tb1.addView(tv_name1);
                tb1.addView(tv_value1);
                container.addView(tb1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            }
            
            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);
            tv_name1.setText("");
            tv_value1.setText("");
            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);
            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	}
    }


    /**
     * Adds pages in list order, so flipper child indexes match the arrViews and itemsIcon indexes.
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    //初始化控件数据
    private void intData() {
        // Needs detailVO and the filled arrViews, so it runs last in the detail task's success
        // path.
        title.setText("网络故障单：" + detailVO.getBillSn());
        Map<String, Object> item;

        System.out.println(arrViews.size() + "pppp");
        // The first page starts as the displayed one, so only its icon is selected; with three
        // pages the icons are selected, unselected, unselected.
        if (arrViews.size() > 0) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }
        for (int i = 1; i < arrViews.size(); i++) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item);
        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item, new String[]{"imageItem"},
                new int[]{R.id.Bill$detail_lv_image_item});
        // One column per page keeps every indicator icon on a single row.
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);
    }


    //响应操作的点击后响应事件
    @Override
    public void onClick(View view) {
        // Dispatches the three header buttons registered in setListener; other views fall through
        // with no action.
        switch (view.getId()) {
            case R.id.billDetail$btn_return:
                this.finish();
                break;
            case R.id.billDetail$btn_menu:
                initPopWindow();
                break;
            case R.id.billDetail$btn_more:
            	
            	// Menus the user has rights to under the two module codes. Either list can be
            	// null, and the branches below cover each combination.
            	InitRight right = new InitRight();
            	final List<MenuVO> neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
        		final List<MenuVO> complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
        		if(neModuleList != null && complexModuleList != null){
        			// NE module names come first, then the complex ones, so a position below
        			// neModuleList.size() always means an NE module. If both lists are null,
        			// the list is empty.
        			totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];
        			for(int i=0;i<neModuleList.size();i++){
        				totleItems[i] = neModuleList.get(i).menuName;
        			}
        			for(int j=0;j<complexModuleList.size();j++){
        				totleItems[neModuleList.size()+j] = complexModuleList.get(j).menuName;
        			}
        		}
            	else if(neModuleList == null && complexModuleList != null){
            		totleItems = new CharSequence[complexModuleList.size()];
            		for(int i = 0;i < complexModuleList.size();i++){
            			totleItems[i] = complexModuleList.get(i).menuName;
            		}
            	}
            	else if(complexModuleList == null && neModuleList != null){
            		totleItems = new CharSequence[neModuleList.size()];
            		for(int i = 0;i < neModuleList.size();i++){
            			totleItems[i] = neModuleList.get(i).menuName;
            		}
            	}
            	else{
            		// Having no rights at all gives an empty choice list.
            		totleItems = new CharSequence[0];
            	}
            	
            	AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型",
            			totleItems, "", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Recorded on pick, not on confirm, so confirming uses the last item
						// touched. With no pick in this dialog, the values from an earlier dialog
						// are used, or the start values 0 and null.
						index = which;
						operateStr = (String) totleItems[which];
						// The task serial and the vo field go to FillDataUtils on each pick.
						FillDataUtils.addBusinessNumber(detailVO.getTaskSn(), vo);
					}
				}, "确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//网元模块
						if(neModuleList!=null && index < neModuleList.size()){
							Intent intent = new Intent();
							intent.putExtra("operationtype", index);
	        				intent.setClass(NetfaultBillDetail.this, NetUnitMain.class);
	        				startActivity(intent);
						}
						else{
							if(operateStr != null){
	        					// Other modules are looked up by menu name in the shared
	        					// AlertDialogConf map, and a name with no entry does nothing. The
	        					// login name is handed to the module's dialog.
	        					Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
	        					IAlterDialog iface = confMap.get(operateStr);
	        					if(iface != null){
	        						iface.showAlterDialog(NetfaultBillDetail.this,Session.currUserVO.loginName);
	        					}
	        				}
						}
					}
				});
                break;
        }
    }

    /**
     * The other gesture callbacks do nothing, and only onFling acts. A false return from onDown
     * still lets the detector report flings, because it sees the events through
     * dispatchTouchEvent.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    //具体的"滑动手势操作"被定义在onFling中
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Position before the swipe, needed afterwards to unselect the old icon.
        int previousPos = flipper.getDisplayedChild();
        int currPos;
        // A horizontal travel of more than 120 pixels counts as a swipe. Moving from x = 400 to x
        // = 250 is 150 and shows the next page, and the mirror case shows the previous one.
        // Shorter moves return false and change nothing.
        if (e1.getX() - e2.getX() > 120) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            // ViewFlipper wraps around, so the page after the last is the first. That is why
            // currPos is read back after the move instead of being computed.
            this.flipper.showNext();  //向左滑动
            currPos = flipper.getDisplayedChild();
        } else if (e1.getX() - e2.getX() < -120.0) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            this.flipper.showPrevious();//向右滑动
            currPos = flipper.getDisplayedChild();
        } else {
            return false;
        }
        // Swaps the two indicator icons; notifyDataSetChanged makes the grid redraw them.
        itemsIcon.get(previousPos).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();
        return true;
    }

    //将该Activity上的触碰事件交给GestureDetector处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    //先交给手势识别器，再正常分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before child views do, so swipes that start over the tables
        // are still caught; the event is then dispatched as usual.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private SelectArgsVO vo;

    /**
     * Builds the popup each time from the current statuses, so local updates after accept or
     * request show up on the next opening.
     */
    private void initPopWindow() {
        // Same FillDataUtils call as in the "more" dialog, with the task serial.
        FillDataUtils.addBusinessNumber(detailVO.getTaskSn(), vo);

        // A hung-up bill hides accept, revert and request, whatever the task status.
        if ("HANGUP".equalsIgnoreCase(detailNetTaskInfoVO.getBillStatus())) {
            menuCreater.remove(new String[]{"接单", "回单", "请求"});
        } else {
            //默认菜单选项中去除不显示的模块
            ArrayList<String> list = new ArrayList<String>();
            // Accepted tasks hide revert, reverted tasks hide accept, and any other status hides
            // both. After a successful accept the local status becomes "REVERT", so the next menu
            // hides accept and offers revert.
            if ("ACCEPT".equals(detailNetTaskInfoVO.getTaskStatus())) {
                list.add("回单");
            } else if ("REVERT".equals(detailNetTaskInfoVO.getTaskStatus())) {
                list.add("接单");
            } else {
                list.add("回单");
                list.add("接单");
            }

            // Request is hidden while a request is pending locally. It is also hidden when the
            // bill reports both a sub task status and a sub bill status, in which case the label
            // can appear twice in the array.
            if ("REQUEST".equals(detailNetTaskInfoVO.getSubTaskStatus())) {
                list.add("请求");
            }

            //故障单请求
            String subTaskStatus = detailVO.getSubTaskStatus();
            String subBillStatus = detailVO.getSubBillStatus();
            if (subTaskStatus != null && !subTaskStatus.equals("") && subBillStatus != null && !subBillStatus.equals("")) {
                list.add("请求");
            }

            if (list != null && list.size() > 0 && !list.isEmpty()) {
                String[] removeArray = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    removeArray[i] = list.get(i);
                }
                menuCreater.remove(removeArray);
            }
        }

        // Displays the trimmed menu.
        menuCreater.onCreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first event of a press is handled; held-key repeats fall through to return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // With no menu window the back key closes the activity; otherwise it calls
            // initPopWindow.
            if (menuCreater._pWin_menu == null) {
                this.finish();
            } else {
                this.initPopWindow();
            }
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            this.initPopWindow();
            flag = true;
        }
        // true tells the system these keys were handled here.
        return flag;
    }

    /**
     * 请求的线程事件
     */
    private class RequestsAsyTask extends AsyncTask<RequestArgVO, Void, BaseWsResponse> {

        /**
         * Sends the request built in request(). The service object is kept so onPostExecute can
         * read its status map.
         */
        MonRequestService service = null;

        @Override
        protected BaseWsResponse doInBackground(RequestArgVO... args) {
            service = new MonRequestService();
            BaseWsResponse result = service.monRequest(args[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(NetfaultBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            // Success needs both an empty fault code and a status of "200 OK" in the service map;
            // any other outcome shows the same failure message.
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    // On success the sub task status is set to "REQUEST" locally, so the next menu
                    // hides the request entry.
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "请求成功！", false, null);
                    // 本地更新任务单状态
                    detailNetTaskInfoVO.setSubTaskStatus("REQUEST");// 更新任务单状态
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "请求失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "请求失败！", false, null);
                loadDialog.dismiss();
            }
        }
    }


    /**
     * 接单的线程事件
     */
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

        AcceptTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            // Sends channel "PDA", the user's mobile phone and login name, the task serial and an
            // empty last argument.
            service = new AcceptTaskService();
            BaseWsResponse result = service.acceptTask("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, detailVO.getTaskSn(), "");
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(NetfaultBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // Success sets the local task status to "REVERT", which makes the next menu offer
                // revert instead of accept.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "接单成功！", false, null);
                    //  本地更新任务单状态
                    detailNetTaskInfoVO.setTaskStatus("REVERT");
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                loadDialog.dismiss();
            }

        }
    }

    /**
     * 工单详情的数据获取线程事件
     */
    private class NetfaultBillDetailTask extends AsyncTask<String, Void, BaseWsResponse> {
        SaBillDetailInfoService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Queries the bill by the user's login name and the task serial handed to execute.
            service = new SaBillDetailInfoService();
            BaseWsResponse response = service.queryTasksn(Session.currUserVO.loginName, params[0]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate progress dialog; the detail query uses proDialog instead of the shared
            // loadDialog.
            proDialog = ProgressDialog.show(NetfaultBillDetail.this, null, "系统正在进行处理...", true);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                proDialog.dismiss();
                // The status and the detail VO sit in a nested map on the service, while the
                // action and resource lists come from the response's own map.
                HashMap<String, Object> resultMap = (HashMap<String, Object>) service.getMap().get("saBillDetailInfoMap");
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                    detailVO = (NetBillDetailInfoVO) resultMap.get("netfaultBillDetailVO");
                    actionVOList = (ArrayList<NetActinInfoVO>) result.getHashMap().get("actionVOList");
                    alarmList = (ArrayList<Map<String, String>>) result.getHashMap().get("alarmList");
                    // Order matters: pages are built, then added to the flipper, then the
                    // indicator row is sized from the page count.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                } else {
                    // Nothing else works without the detail, so confirming this warning closes the
                    // activity; the fault code branch below does the same.
                    DialogUtil.displayWarning(
                            NetfaultBillDetail.this,
                            NetfaultBillDetail.this.getResources().getString(
                                    R.string.tip_cust_detail_fail_title),
                            NetfaultBillDetail.this.getResources().getString(
                                    R.string.tip_cust_detail_fail_message),
                            false, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    NetfaultBillDetail.this.finish();

                                }
                            });

                }
            } else {
                DialogUtil.displayWarning(
                        NetfaultBillDetail.this,
                        NetfaultBillDetail.this.getResources().getString(
                                R.string.tip_cust_detail_fail_title),
                        NetfaultBillDetail.this.getResources().getString(
                                R.string.tip_cust_detail_fail_message),
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NetfaultBillDetail.this.finish();

                            }
                        });
                proDialog.dismiss();
            }
        }
    }


    public void acceptBill() {
        // The task takes no input; the single null argument is not read.
        new acceptBillsAsyTask().execute((Void) null);
    }


    /**
     * 组织树
     */
    public void showTree(String parentId) {
        // The tree dialog writes into et_requestObject and calls back selectTree on this activity;
        // parentId is the organisation the tree opens from.
        MyTreeDialog treeDialog = new MyTreeDialog(this, et_requestObject, null, NetfaultBillDetail.class, this);
        treeDialog.setTitle("组织树");
        treeDialog.setParentId(parentId);
        treeDialog.show();
    }

    /**
     * Takes only the first node, and a null or empty list leaves the earlier choice untouched. A
     * leaf node named A with id 12 and parent 3 gives "A|12|3|E"; a non-leaf node ends in "O".
     */
    public void selectTree(List<TreeNodeVO> nodes) {
        if (nodes != null && nodes.size() > 0) {
            _v_dealObject = "";
            TreeNodeVO vo = nodes.get(0);
            et_requestObject.setText(vo.name);
            // An empty isLeaf, or anything other than "Y", counts as non-leaf.
            if (!TextUtils.isEmpty(vo.isLeaf) && "Y".equalsIgnoreCase(vo.isLeaf)) {
                _v_dealObject = vo.name + "|" + vo.id + "|" + vo.parentId + "|" + "E";
            } else {
                _v_dealObject = vo.name + "|" + vo.id + "|" + vo.parentId + "|" + "O";
            }
        }
    }


    /**
     * Only starts the cause lookup with the login name; the revert dialog itself is built in
     * faultCauseAsyTask.onPostExecute.
     */
    public void revertBill() {
        //获取修复原因后弹出回单框
        new faultCauseAsyTask().execute(Session.currUserVO.loginName);
    }

    /**
     * 反馈
     */
    public void feedback() {
        // alertTextDialog returns the inflated content view with its Dialog in the tag, which the
        // handler uses to dismiss it. The dialog closes only when the remark is non-empty, and
        // feedbackBillsAsyTask then sends that remark.
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(NetfaultBillDetail.this, "系统消息", "备注不能为空", false, null);
                        } else {
                            cusTomDialog.dismiss();
                            new feedbackBillsAsyTask().execute(remark);
                        }
                    }
                });
        sp_feedBackCode = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);

        SpinnerCreater sc2 = new SpinnerCreater(this,
                sp_feedBackCode, feedBackMap, true);
        // onCreat returns the spinner the listener is attached to, so the field is replaced with
        // it.
        sp_feedBackCode = sc2.onCreat();
        sp_feedBackCode
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    // Picking a reason overwrites the remark with the reason's label, so a
                    // non-empty remark can be sent without typing.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        ((EditText) dialogView
                                .findViewById(R.id.cusfaultBill$feedback_et_controlInfo))
                                .setText((String) sp_feedBackCode
                                        .getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });

    }

    /**
     * The view of whichever dialog was built last by feedback, request or revert. Click handlers
     * read it when clicked, not when created.
     */
    private View dialogView = null;

    public void request() {
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.bill_netfaultbill_request, "请求", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Date and time fields are joined with one space: date D and time T give
                        // "D T", and two empty fields give " ".
                        String v__begin_date = ((EditText) dialogView.findViewById(R.id.netfaultBill$request_et_begin_date)).getText().toString();
                        String v_begin_time = ((EditText) dialogView.findViewById(R.id.netfaultBill$request_et_begin_time)).getText().toString();
                        String v_end_date = ((EditText) dialogView.findViewById(R.id.netfaultBill$request_et_end_date)).getText().toString();
                        String v_end_time = ((EditText) dialogView.findViewById(R.id.netfaultBill$request_et_end_time)).getText().toString();
                        String v_suspendBeginTime = v__begin_date + " " + v_begin_time;
                        String v_suspendEndTime = v_end_date + " " + v_end_time;
                        String v_remark = ((EditText) dialogView.findViewById(R.id.netfaultBill$request_et_remark)).getText().toString();

                        RequestArgVO argVO = new RequestArgVO();
                        argVO.setRequestType(_v_requestType);
                        argVO.setSuspendBeginTime(v_suspendBeginTime);
                        argVO.setSuspendEndTime(v_suspendEndTime);
                        argVO.setRemark(v_remark);
                        argVO.setSuspendCode(_v_suspendCode);
                        argVO.setLonginName(Session.currUserVO.loginName);
                        argVO.setTaskId(detailVO.getTaskId());
                        argVO.setBillId(detailVO.getBillId());
                        argVO.setOperateWay("PDA");
                        argVO.setOperateSrc("IDA");
                        // Change and add dispatch need a person picked from the tree.
                        // _v_dealObject keeps the last tree choice, even one made in an earlier
                        // opening of this dialog. Returning here leaves the dialog open.
                        if ("REQUEST_CHGDISP".equalsIgnoreCase(_v_requestType)) {
                            argVO.setChgDealObject(_v_dealObject);
                            if (TextUtils.isEmpty(argVO.getChgDealObject())) {
                                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统消息", "请选择处理人", false, null);
                                return;
                            }
                        } else if ("REQUEST_NEWDISP".equalsIgnoreCase(_v_requestType)) {
                            argVO.setAddDealObject(_v_dealObject);
                            if (TextUtils.isEmpty(argVO.getAddDealObject())) {
                                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统消息", "请选择处理人", false, null);
                                return;
                            }
                        }


                        // Hang-up types reject suspend code "0", and then an empty description is
                        // rejected. Only a request that passes every check closes the dialog and
                        // starts RequestsAsyTask.
                        Dialog netTomDialog = (Dialog) dialogView.getTag();
                        if (("REQUEST_HANGUP".equalsIgnoreCase(_v_requestType) || "REQUEST_HANGUP_TASK".equalsIgnoreCase(_v_requestType))
                                && (!TextUtils.isEmpty(argVO.getSuspendCode()) && "0".equalsIgnoreCase(argVO.getSuspendCode()))) {
                            DialogUtil.displayWarning(NetfaultBillDetail.this, "系统消息", "请选择挂起原因", false, null);
                        } else {
                            if (TextUtils.isEmpty(argVO.getRemark())) {
                                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统消息", "请求描述不能为空", false, null);
                            } else {
                                netTomDialog.dismiss();
                                new RequestsAsyTask().execute(argVO);
                            }
                        }
                    }
                });

        sp_requestType = (Spinner) dialogView
                .findViewById(R.id.netfaultBill$request_sp_rqeustType);
        // Labels to codes from a string array split on "="; entries are then removed by label
        // depending on the bill.
        requestTypeMap = MapUtils.array2map(R.array.mon_bill_requestType, "=");
        //requeset能否操作
        String subTaskStatus = detailVO.getSubTaskStatus();
        String subBillStatus = detailVO.getSubBillStatus();
        // A non-empty sub task status removes reassign, cancel and task hang-up. A non-empty sub
        // bill status removes hang-up and add dispatch.
        if (subTaskStatus != null && !subTaskStatus.equals("")) {
            requestTypeMap.remove("请求转派");
            requestTypeMap.remove("请求撤单");
            requestTypeMap.remove("请求任务单挂起");
        }

        if (subBillStatus != null && !subBillStatus.equals("")) {
            requestTypeMap.remove("请求挂起");
            requestTypeMap.remove("请求追派");
        }
        et_requestObject = (EditText) dialogView
                .findViewById(R.id.netfaultBill$request_et_object);
        // Tapping the object field opens the organisation tree. It is rooted at the bill's native
        // network for a change of dispatch and at the user's native network for an added dispatch;
        // other types first ask for a request type.
        et_requestObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("REQUEST_CHGDISP".equalsIgnoreCase(_v_requestType)) {
                    if ((detailVO.getNativenetId() == null || detailVO.getNativenetId().equals(""))) {
                        DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "任务单本地网为空", false, null);
                    } else {
                        showTree(detailVO.getNativenetId());
                    }
                } else if ("REQUEST_NEWDISP".equalsIgnoreCase(_v_requestType)) {
                    showTree(Session.currUserVO.nativeNetId);
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "请选择请求类型", false, null);
                }
            }
        });
        SpinnerCreater sc1 = new SpinnerCreater(this, sp_requestType,
                requestTypeMap, true);
        sp_requestType = sc1.onCreat();
        tv_suspendCode = (TextView) dialogView
                .findViewById(R.id.netfaultBill$th_suspendCode);
        tv_requestObject = (TextView) dialogView
                .findViewById(R.id.netfaultBill$th_object);
        ly_time = (LinearLayout) dialogView
                .findViewById(R.id.netfaultBill$ly_time);

        sp_requestType
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Looks up the code by label, and visibility follows the code. Hang-up
                        // types show suspend reason and times and hide the object field; dispatch
                        // types show only the object field; cancel hides all; any other code
                        // leaves visibility as it was.
                        _v_requestType = requestTypeMap.get((String) sp_requestType.getItemAtPosition(position));
                        if ("REQUEST_HANGUP".equalsIgnoreCase(_v_requestType)) {
                            tv_suspendCode.setVisibility(View.VISIBLE);
                            // This listener reads sp_suspendCode, which is assigned further down,
                            // so that spinner must be set up before any selection event is
                            // delivered.
                            sp_suspendCode.setVisibility(View.VISIBLE);
                            ly_time.setVisibility(View.VISIBLE);
                            tv_requestObject.setVisibility(View.GONE);
                            et_requestObject.setVisibility(View.GONE);
                        } else if ("REQUEST_HANGUP_TASK".equalsIgnoreCase(_v_requestType)) {
                            tv_suspendCode.setVisibility(View.VISIBLE);
                            sp_suspendCode.setVisibility(View.VISIBLE);
                            ly_time.setVisibility(View.VISIBLE);
                            tv_requestObject.setVisibility(View.GONE);
                            et_requestObject.setVisibility(View.GONE);
                        } else if ("REQUEST_CHGDISP".equalsIgnoreCase(_v_requestType)) {
                            tv_suspendCode.setVisibility(View.GONE);
                            sp_suspendCode.setVisibility(View.GONE);
                            ly_time.setVisibility(View.GONE);
                            tv_requestObject.setVisibility(View.VISIBLE);
                            et_requestObject.setVisibility(View.VISIBLE);
                        } else if ("REQUEST_CANCEL".equalsIgnoreCase(_v_requestType)) {
                            tv_suspendCode.setVisibility(View.GONE);
                            sp_suspendCode.setVisibility(View.GONE);
                            ly_time.setVisibility(View.GONE);
                            tv_requestObject.setVisibility(View.GONE);
                            et_requestObject.setVisibility(View.GONE);
                        } else if ("REQUEST_NEWDISP".equalsIgnoreCase(_v_requestType)) {
                            tv_suspendCode.setVisibility(View.GONE);
                            sp_suspendCode.setVisibility(View.GONE);
                            ly_time.setVisibility(View.GONE);
                            tv_requestObject.setVisibility(View.VISIBLE);
                            et_requestObject.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });
        sp_suspendCode = (Spinner) dialogView
                .findViewById(R.id.netfaultBill$request_sp_suspendCode);
        // Suspend reasons come from a string array split on "=", label to code.
        suspendCodeMap = MapUtils.array2map(R.array.mon_bill_suspendCode, "=");
        SpinnerCreater sc2 = new SpinnerCreater(this, sp_suspendCode,
                suspendCodeMap, true);
        sp_suspendCode = sc2.onCreat();
        sp_suspendCode
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        _v_suspendCode = suspendCodeMap.get((String) sp_suspendCode.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });
        EditText et_begin_date = (EditText) dialogView.findViewById(R.id.netfaultBill$request_et_begin_date);
        EditText et_begin_time = (EditText) dialogView.findViewById(R.id.netfaultBill$request_et_begin_time);
        EditText et_end_date = (EditText) dialogView.findViewById(R.id.netfaultBill$request_et_end_date);
        EditText et_end_time = (EditText) dialogView.findViewById(R.id.netfaultBill$request_et_end_time);

        // Wires the four date and time fields to DatePickerDialogUtils.
        DatePickerDialogUtils.initDate(this, et_begin_date, et_begin_time, et_end_date, et_end_time, 1);
    }


    public void callNoc() {
        // Asks before acting. On confirm, it records the call through InterfaceRecord with the
        // bill and task ids, the operation code "op_dial_up", a description holding the number,
        // the trimmed number and the tag "neBill".
        DialogUtil.displayQuestion(this, "系统提示", "是否呼叫省NOC监控岗电话 ", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkPhone = "4000000000";
                // The user's mobile phone identifies the device. When it is null or empty, the
                // subscriber id from TelephonyManager is used instead.
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
                new InterfaceRecord(detailVO.getBillId(), detailVO.getTaskId(), "op_dial_up",
                        "呼叫省NOC监控岗电话" + linkPhone, operateMachineIp, NetfaultBillDetail.this, linkPhone.trim(), "neBill").execute();
            }
        }, null).setTitleIcon(R.drawable.phone);
    }

    /**
     * 故障单回单的线程事件
     */
    private class revertBillsAsyTask extends
            AsyncTask<NetRevertArgsVO, Void, BaseWsResponse> {
        RevertTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(NetRevertArgsVO... params) {
            // Sends the arguments assembled in the revert dialog.
            service = new RevertTaskService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(NetfaultBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // Unlike the other tasks, the loading dialog is dismissed inside each branch instead
            // of first.
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    // Confirming the success message sets REVERT_SUCCESS as the result, marks the
                    // session attribute "isWorked" true and closes the activity; failures leave it
                    // open.
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统提示", "回单成功！", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            setResult(REVERT_SUCCESS, intent);
                            //来标记是否处理了工单
                            Session.getSession().setAttribute("isWorked", true);
                            NetfaultBillDetail.this.finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "回单失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "回单失败！", false, null);
                loadDialog.dismiss();
            }
        }
    }

    /**
     * 故障单反馈的线程事件
     */
    private class feedbackBillsAsyTask extends
            AsyncTask<String, Void, BaseWsResponse> {
        NetFeedbackService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new NetFeedbackService();
            // Sends channel "PDA", the mobile phone, login name, task serial and the remark from
            // the feedback dialog.
            BaseWsResponse result = service.feedback("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, detailVO.getTaskSn(), params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(NetfaultBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "反馈成功！", false, null);
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "反馈失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "反馈失败！", false, null);
                loadDialog.dismiss();
            }

        }
    }

    /**
     * 获取修复原因并弹出回单框的线程事件
     */
    private class faultCauseAsyTask extends
            AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Set only when a lookup is made. When the specialty is empty it stays null, and
         * onPostExecute does not read it in that case on either network branch.
         */
        CodeExtensionService service;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // An empty specialty skips the lookup and returns a made-up response with fault code
            // "Specialty", which onPostExecute matches to show its own message.
            if (detailNetTaskInfoVO.getSpecialty() == null || "".equals(detailNetTaskInfoVO.getSpecialty())) {
                BaseWsResponse result = new BaseWsResponse();
                result.setFaultCode("Specialty");
                result.setFaultDesc("Specialty is empty");
                return result;
            }
            // Any non-empty isNeedRes other than "Y" clears the flag; null or empty leaves the
            // earlier value.
            if (detailNetTaskInfoVO.getIsNeedRes() != null && detailNetTaskInfoVO.getIsNeedRes() != "") {
                if (detailNetTaskInfoVO.getIsNeedRes().equals("Y")) {
                    isNeedResFlag = true;
                } else {
                    isNeedResFlag = false;
                }
            }
            service = new CodeExtensionService();
            BaseWsResponse result;
            // The user's native network id picks between two lookups. This value uses
            // queryCodeExtensionSz with the specialty and bill id; others use queryCodeExtension
            // for "FAULTCAUSE" with the specialty.
            if (Session.currUserVO.nativeNetId.equals("0000007")) {
                result = service.queryCodeExtensionSz(params[0], detailNetTaskInfoVO.getSpecialty(), detailNetTaskInfoVO.getBillId());
            } else {
                result = service.queryCodeExtension(params[0],
                        "FAULTCAUSE", detailNetTaskInfoVO.getSpecialty(), "WAP", "Y");
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(NetfaultBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("正在获取修复原因,请稍后...");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            //本地网0000007出错时仍弹出回单框
            if (result.getFaultCode() == null || "".equals(result.getFaultCode()) || Session.currUserVO.nativeNetId.equals("0000007")) {
                // For other networks, the dialog needs an empty fault code and "200 OK". For this
                // network, a fault code keeps status at "400" without reading the service, so the
                // dialog opens with no causes; with no fault code, the status is read and causes
                // are loaded only if it is "200 OK".
                String status = "400";
                if (!Session.currUserVO.nativeNetId.equals("0000007") || result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                    HashMap<String, Object> resultMap = service.getMap();
                    status = (String) resultMap.get("status");
                }
                if (status.equalsIgnoreCase("200 OK") || Session.currUserVO.nativeNetId.equals("0000007")) {
                    List<CodeExtensionVO> codeVoList = null;
                    if (!Session.currUserVO.nativeNetId.equals("0000007") || status.equalsIgnoreCase("200 OK")) {
                        codeVoList = (List<CodeExtensionVO>) service.getMap().get("data_info");
                    }
                    // Names go into faultCauseAry in service order, and name to code goes into
                    // faultCauseMap. With duplicate names the array keeps both and the map keeps
                    // the last code.
                    if (codeVoList != null && codeVoList.size() != 0) {
                        faultCauseMap = new HashMap<String, String>();
                        CodeExtensionVO codeExtensionVO;
                        faultCauseAry = new String[codeVoList.size()];
                        int i = 0;
                        for (Iterator<CodeExtensionVO> iterator = codeVoList.iterator(); iterator
                                .hasNext(); ) {
                            codeExtensionVO = iterator.next();
                            faultCauseAry[i] = codeExtensionVO.getName();
                            i++;
                            faultCauseMap.put(codeExtensionVO.getName(), codeExtensionVO.getCode());
                        }
                    } else {
                        // The "no causes" warning is shown only for other networks, and the dialog
                        // opens anyway.
                        if (!Session.currUserVO.nativeNetId.equals("0000007")) {
                            DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "当前工单没有修复原因！", false, null);
                        }
                    }

                    // Builds the revert dialog. The confirm handler checks the remark, maps each
                    // spinner label to its code, adds the resource string when isNeedResFlag is
                    // set, and only then dismisses and submits.
                    dialogView = AlertDialogUtils.alertTextDialog(NetfaultBillDetail.this,R.layout.bill_netfaultbill_revert, "回单", "确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int whichButton) {
                                    String remark = et.getText().toString();
                                    if (remark != null && !remark.equals("")) {
                                        NetRevertArgsVO netRevertArgsVO = new NetRevertArgsVO();
                                        netRevertArgsVO.setOperateSrc("PDA");
                                        netRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                        netRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                                        netRevertArgsVO.setTaskSn(detailNetTaskInfoVO.getTaskSn());
                                        // Each map guard skips a spinner whose map is empty; the
                                        // deal result spinner is always present.
                                        if (faultReasonMap != null && !faultReasonMap.isEmpty()) {
                                            netRevertArgsVO.setFaultReason(faultReasonMap.get(faultReason.getSelectedItem().toString()));
                                        }
                                        netRevertArgsVO.setRemark(remark);
                                        if (faultCauseMap != null && !faultCauseMap.isEmpty()) {
                                            netRevertArgsVO.setFaultCause(faultCauseMap.get(faultCause.getSelectedItem().toString()));
                                        }
                                        if (causeOfnRsMap != null && !causeOfnRsMap.isEmpty()) {
                                            netRevertArgsVO.setCauseOfnRs(causeOfnRsMap.get(causeOfnRs.getSelectedItem().toString()));
                                        }

                                        netRevertArgsVO.setDealResult(dealResultMap.get(dealResult.getSelectedItem().toString()));
                                        // Maps the radio text to "Y" or "N".
                                        if (dispatchRight != null && "是".equals(dispatchRight)) {
                                            netRevertArgsVO.setDispatchRight("Y");
                                        } else {
                                            netRevertArgsVO.setDispatchRight("N");
                                        }

                                        // Distance is sent as typed, without checks.
                                        netRevertArgsVO.setDistance(((EditText) dialogView.findViewById(R.id.netfaultBill$revert_et_distance)).getText().toString());
                                        // The whole resource section, checks included, runs only
                                        // for tasks that need resource info; otherwise resInfo is
                                        // empty.
                                        if (isNeedResFlag) {
                                            if (netRevertArgsVO.getDispatchRight() != null && netRevertArgsVO.getDispatchRight() != "") {
                                                ifaceQueneExtVO.setAccurate(netRevertArgsVO.getDispatchRight());

                                                // Details are demanded only when dispatch is marked
                                                // not right and the cause code is "9"; otherwise the
                                                // accuracy fields are cleared. An unselected spinner
                                                // maps to "" through the placeholder and fails the
                                                // check. Each early return keeps the dialog open and
                                                // sends nothing.
                                                if (dispatchRight != null && !"是".equals(dispatchRight) && causeReason != null && causeReason != "" && causeReason.equals("9")) {
                                                    String dispRightArea = rourceSchAreaMap.get(dispRightAreaSp.getSelectedItem()
                                            				.toString());
                                            		if (dispRightArea == null || dispRightArea.equals("")) {
                                            			DialogUtil.displayWarn(NetfaultBillDetail.this, "派单不准确地区不能为空！", null);
                                            			return;
                                            		} 
                                                    String dispRightProfession = rourceSchProfessionMap.get(dispRightProfessionSp.getSelectedItem()
                                            				.toString());
                                                    if (dispRightProfession == null || dispRightProfession.equals("")) {
                                            			DialogUtil.displayWarn(NetfaultBillDetail.this, "派单不准确专业不能为空！", null);
                                            			return;
                                            		} 
                                                    String dispRightRemark = ((EditText) dialogView.findViewById(R.id.netfaultBill$et_dipatch_noRight_remark)).getText().toString();
                                                    if (dispRightRemark == null || dispRightRemark.equals("")) {
                                            			DialogUtil.displayWarn(NetfaultBillDetail.this, "派单不准确描述不能为空！", null);
                                            			return;
                                            		}
                                                    ifaceQueneExtVO.setArea4Accurate(dispRightArea);
                                                    ifaceQueneExtVO.setProfessionAccurate(dispRightProfession);
                                                    ifaceQueneVO.setCheckInfo(dispRightRemark);
                                                    ifaceQueneExtVO.setInaccurateScope("");
                                                }else{
                                                	ifaceQueneExtVO.setArea4Accurate("");
                                                    ifaceQueneExtVO.setProfessionAccurate("");
                                                    ifaceQueneVO.setCheckInfo("");
                                                    ifaceQueneExtVO.setInaccurateScope(""); 
                                                }
                                            }

                                            // The recovery question has to be answered, and with
                                            // "Y" at least one scheduling type must be ticked.
                                            // With "Y" and all three flags "N", the warning is
                                            // shown.
                                            if (hasSchRecovery == null || hasSchRecovery == "") {
                                                DialogUtil.displayWarn(NetfaultBillDetail.this, "请选择是否调度恢复！", null);
                                                return;
                                            }
                                            ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);
                                            ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);
                                            ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);
                                            ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);
                                            if (schRecwayGX.equals("N") && schRecwayDK.equals("N") && schRecwayOT.equals("N") && hasSchRecovery.equals("Y")) {
                                            	DialogUtil.displayWarn(NetfaultBillDetail.this, "至少选择一项调度类型！", null);
                                                return;
                                            }  
                                            
                                          //设置纤芯调度对象
                                            StringBuffer strBuffGx = new StringBuffer();
                                            strBuffGx.append("[zjkh]identifyInfoExtList4GX[yjkh]");//纤芯调度开始
                                            if (schRecwayGX != null && schRecwayGX.equals("Y")) {
                            					String schTypeGxArea = rourceSchAreaMap.get(schTypeGxAreaSp.getSelectedItem()
                                    					.toString());
                                    			if (schTypeGxArea == null || schTypeGxArea.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "纤芯调度地区不能为空！", null);
                                    				return;
                                    			} 
                                    			String schTypeGxProfession = rourceSchProfessionMap.get(schTypeGxProfessionSp.getSelectedItem()
                                        				.toString());
                                    			if (schTypeGxProfession == null || schTypeGxProfession.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "纤芯调度专业不能为空！", null);
                                    				return;
                                    			} 
                                            	String schTypeGxRemark = ((EditText) dialogView.findViewById(R.id.netfaultBill$et_sch_type_gx_remark)).getText().toString();
                                            	if (schTypeGxRemark == null || schTypeGxRemark.equals("")) {
                                            		DialogUtil.displayWarn(NetfaultBillDetail.this, "纤芯调度描述不能为空！", null);
                                    				return;
                                    			}
                                            	strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
                                            	strBuffGx.append("[zjkh]area[yjkh]").append(schTypeGxArea).append("[zjkh]/area[yjkh]");
                                            	strBuffGx.append("[zjkh]profession[yjkh]").append(schTypeGxProfession).append("[zjkh]/profession[yjkh]");
                                            	strBuffGx.append("[zjkh]uuid[yjkh]").append(UUID.randomUUID().toString()).append("[zjkh]/uuid[yjkh]");
                                            	strBuffGx.append("[zjkh]identifyInfo[yjkh]");
                                            	strBuffGx.append("[zjkh]msg[yjkh]").append(schTypeGxRemark).append("[zjkh]/msg[yjkh]");
                                            	strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
                                            	strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");
                            				}
                                            
                                            strBuffGx.append("[zjkh]/identifyInfoExtList4GX[yjkh]");
                                            //设置端口调度对象
                                            StringBuffer strBuffDk = new StringBuffer();
                                            strBuffDk.append("[zjkh]identifyInfoExtList4DK[yjkh]");
                                            if (schRecwayDK != null && schRecwayDK.equals("Y")) {
                            					String schTypeDkArea = rourceSchAreaMap.get(schTypeDkAreaSp.getSelectedItem()
                                    					.toString());
                                    			if (schTypeDkArea == null || schTypeDkArea.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "端口调度地区不能为空！", null);
                                    				return;
                                    			} 
                                    			String schTypeDkProfession = rourceSchProfessionMap.get(schTypeDkProfessionSp.getSelectedItem()
                                        				.toString());
                                    			if (schTypeDkProfession == null || schTypeDkProfession.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "端口调度专业不能为空！", null);
                                    				return;
                                    			}
                                            	String schTypeDkRemark = ((EditText) dialogView.findViewById(R.id.netfaultBill$et_sch_type_dk_remark)).getText().toString();
                                            	if (schTypeDkRemark == null || schTypeDkRemark.equals("")) {
                                            		DialogUtil.displayWarn(NetfaultBillDetail.this, "端口调度描述不能为空！", null);
                                    				return;
                                            	}
                                            	strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
                                            	strBuffDk.append("[zjkh]area[yjkh]").append(schTypeDkArea).append("[zjkh]/area[yjkh]");
                                            	strBuffDk.append("[zjkh]profession[yjkh]").append(schTypeDkProfession).append("[zjkh]/profession[yjkh]");
                                            	strBuffDk.append("[zjkh]uuid[yjkh]").append(UUID.randomUUID().toString()).append("[zjkh]/uuid[yjkh]");
                                            	strBuffDk.append("[zjkh]identifyInfo[yjkh]");
                                            	strBuffDk.append("[zjkh]msg[yjkh]").append(schTypeDkRemark).append("[zjkh]/msg[yjkh]");
                                            	strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
                                            	strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
                                            }
                                            strBuffDk.append("[zjkh]/identifyInfoExtList4DK[yjkh]");
                                            // OT values are not a list. They go to single fields
                                            // on the VO objects, which are cleared when OT is not
                                            // ticked.
                                            if (schRecwayOT != null && schRecwayOT.equals("Y")) {
                            					String schTypeOtArea = rourceSchAreaMap.get(schTypeOtAreaSp.getSelectedItem()
                                    					.toString());
                                    			if (schTypeOtArea == null || schTypeOtArea.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "其他调度地区不能为空！", null);
                                    				return;
                                    			} 
                                    			String schTypeOtProfession = rourceSchProfessionMap.get(schTypeOtProfessionSp.getSelectedItem()
                                        				.toString());
                                    			if (schTypeOtProfession == null || schTypeOtProfession.equals("")) {
                                    				DialogUtil.displayWarn(NetfaultBillDetail.this, "其他调度专业不能为空！", null);
                                    				return;
                                    			} 
                                            	String schTypeOtRemark = ((EditText) dialogView.findViewById(R.id.netfaultBill$et_sch_type_ot_remark)).getText().toString();
                                            	if (schTypeOtRemark == null || schTypeOtRemark.equals("")) {
                                            		DialogUtil.displayWarn(NetfaultBillDetail.this, "其他调度描述不能为空！", null);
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

                                            // 每次回单重新拼装资源信息
                                            strBuff.setLength(0);
                                            strBuff.append("[zjkh]xczl__ext[yjkh]");
                                            strBuff.append("[zjkh]accurate[yjkh]").append(ifaceQueneExtVO.getAccurate()).append("[zjkh]/accurate[yjkh]");
                                            strBuff.append("[zjkh]inaccurateScope[yjkh]").append(ifaceQueneExtVO.getInaccurateScope()).append("[zjkh]/inaccurateScope[yjkh]");
                                            strBuff.append("[zjkh]hasVerifiRst[yjkh]").append(ifaceQueneExtVO.getHasVerifiRst()).append("[zjkh]/hasVerifiRst[yjkh]");
                                            strBuff.append("[zjkh]hasSchRecovery[yjkh]").append(ifaceQueneExtVO.getHasSchRecovery()).append("[zjkh]/hasSchRecovery[yjkh]");
                                            strBuff.append("[zjkh]hascopSch[yjkh]").append(ifaceQueneExtVO.getHascopSch()).append("[zjkh]/hascopSch[yjkh]");
                                            strBuff.append("[zjkh]schRecwayGX[yjkh]").append(ifaceQueneExtVO.getSchRecwayGX()).append("[zjkh]/schRecwayGX[yjkh]");
                                            strBuff.append("[zjkh]schRecwayDK[yjkh]").append(ifaceQueneExtVO.getSchRecwayDK()).append("[zjkh]/schRecwayDK[yjkh]");
                                            strBuff.append("[zjkh]schRecwayOT[yjkh]").append(ifaceQueneExtVO.getSchRecwayOT()).append("[zjkh]/schRecwayOT[yjkh]");
                                            strBuff.append(strBuffGx.toString());
                                            strBuff.append(strBuffDk.toString());
                                            strBuff.append("[zjkh]area4Accurate[yjkh]").append(ifaceQueneExtVO.getArea4Accurate()).append("[zjkh]/area4Accurate[yjkh]");
                                            strBuff.append("[zjkh]area4SchRecwayOT[yjkh]").append(ifaceQueneExtVO.getArea4SchRecwayOT()).append("[zjkh]/area4SchRecwayOT[yjkh]");
                                            strBuff.append("[zjkh]professionAccurate[yjkh]").append(ifaceQueneExtVO.getProfessionAccurate()).append("[zjkh]/professionAccurate[yjkh]");
                                            strBuff.append("[zjkh]profession4SchRecwayOT[yjkh]").append(ifaceQueneExtVO.getProfession4SchRecwayOT()).append("[zjkh]/profession4SchRecwayOT[yjkh]");
                                            strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
                                            strBuff.append("[zjkh]taskType[yjkh]").append(ifaceQueneVO.getTaskType()).append("[zjkh]/taskType[yjkh]");
                                            strBuff.append("[zjkh]taskCode[yjkh]").append(ifaceQueneVO.getTaskCode()).append("[zjkh]/taskCode[yjkh]");
                                            strBuff.append("[zjkh]responderInfo[yjkh]");
                                            strBuff.append("[zjkh]name[yjkh]").append(ifaceQueneVO.getResponderInfoName()).append("[zjkh]/name[yjkh]");
                                            strBuff.append("[zjkh]area[yjkh]").append(ifaceQueneVO.getResponderInfoArea()).append("[zjkh]/area[yjkh]");
                                            strBuff.append("[zjkh]org[yjkh]").append(ifaceQueneVO.getResponderInfoOrg()).append("[zjkh]/org[yjkh]");
                                            strBuff.append("[zjkh]/responderInfo[yjkh]");
                                            strBuff.append("[zjkh]identifierInfo[yjkh]");
                                            strBuff.append("[zjkh]name[yjkh]").append(ifaceQueneVO.getIdentifierInfoName()).append("[zjkh]/name[yjkh]");
                                            strBuff.append("[zjkh]area[yjkh]").append(ifaceQueneVO.getIdentifierInfoArea()).append("[zjkh]/area[yjkh]");
                                            strBuff.append("[zjkh]org[yjkh]").append(ifaceQueneVO.getIdentifierInfoOrg()).append("[zjkh]/org[yjkh]");
                                            strBuff.append("[zjkh]/identifierInfo[yjkh]");
                                            strBuff.append("[zjkh]faultName[yjkh]").append(ifaceQueneVO.getFaultName()).append("[zjkh]/faultName[yjkh]");
                                            strBuff.append("[zjkh]faultRange[yjkh]").append(ifaceQueneVO.getFaultRange()).append("[zjkh]/faultRange[yjkh]");
                                            strBuff.append("[zjkh]profession[yjkh]").append(ifaceQueneVO.getProfession()).append("[zjkh]/profession[yjkh]");
                                            strBuff.append("[zjkh]eqpName[yjkh]").append(ifaceQueneVO.getEqpName()).append("[zjkh]/eqpName[yjkh]");
                                            strBuff.append("[zjkh]busiSub[yjkh]").append(ifaceQueneVO.getBusiSub()).append("[zjkh]/busiSub[yjkh]");
                                            strBuff.append("[zjkh]busiNo[yjkh]").append(ifaceQueneVO.getBusiNo()).append("[zjkh]/busiNo[yjkh]");
                                            strBuff.append("[zjkh]responseTime[yjkh]").append(ifaceQueneVO.getResponseTime()).append("[zjkh]/responseTime[yjkh]");
                                            strBuff.append("[zjkh]identifyTime[yjkh]").append(ifaceQueneVO.getIdentifyTime()).append("[zjkh]/identifyTime[yjkh]");
                                            strBuff.append("[zjkh]identifyInfos[yjkh]").append("").append("[zjkh]/identifyInfos[yjkh]");
                                            strBuff.append("[zjkh]checkInfo[yjkh]").append(ifaceQueneVO.getCheckInfo()).append("[zjkh]/checkInfo[yjkh]");
                                            strBuff.append("[zjkh]scheduleInfo[yjkh]").append(ifaceQueneVO.getScheduleInfo()).append("[zjkh]/scheduleInfo[yjkh]");
                                            strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");
                                            strBuff.append("[zjkh]/xczl__ext[yjkh]");
                                            
                                            netRevertArgsVO.setResInfo(strBuff.toString());
                                        } else {
                                            netRevertArgsVO.setResInfo("");
                                        }

                                        // Closes the dialog through the tag only after every check
                                        // has passed.
                                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                        cusTomDialog.dismiss();
                                        new revertBillsAsyTask().execute(netRevertArgsVO);

                                    } else {
                                        // An empty remark leaves the dialog open.
                                        DialogUtil.displayWarn(NetfaultBillDetail.this, "描述不能为空 ！", null);
                                    }
                                }
                            });


                    // Revert dialog controls are set up after the dialog exists; the handler above
                    // reads them only on click.
                    faultReason = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_faultReason);
                    faultReasonMap = new HashMap<String, String>();
                    faultReasonMap.putAll(MapUtils.array2map(R.array.revert_sp_faultReason, "="));
                    SpinnerCreater sc4 = new SpinnerCreater(NetfaultBillDetail.this, faultReason, faultReasonMap, true);
                    faultReason = sc4.onCreat();
                    causeOfnRText = (TextView) dialogView.findViewById(R.id.netfaultBill$bill_dipatch_notRight_cuase);
                    causeOfnRs = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_cause);
                    group = (RadioGroup) dialogView.findViewById(R.id.dispatchRate);
                    rbBtnY = (RadioButton) dialogView.findViewById(R.id.right);
                    rbBtnN = (RadioButton) dialogView.findViewById(R.id.notRight);
                    // Dispatch starts as right, and dispatchRight takes that button's text, so the
                    // "是" comparison depends on the button label.
                    rbBtnY.setChecked(true);
                    dispatchRight = rbBtnY.getText().toString();
                    causeOfnRText.setVisibility(View.GONE);
                    causeOfnRs.setVisibility(View.GONE);
                    
                    // 派单不准确原因
                    causeOfnRsMap = new LinkedHashMap<String, String>();
                    causeOfnRsMap.put("资源不准确", "9");
                    causeOfnRsMap.putAll(MapUtils.array2map(R.array.revert_sp_cause, "="));
                    SpinnerCreater sc3 = new SpinnerCreater(NetfaultBillDetail.this, causeOfnRs, causeOfnRsMap, true);
                    causeOfnRs = sc3.onCreat();
                    dealResult = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_dealResult);
					SpinnerCreater sc1 = new SpinnerCreater(
							NetfaultBillDetail.this, dealResult,
							dealResultMap, true);
					dealResult = sc1.onCreat();
					// Preselects normal completion as the deal result.
					dealResult.setSelection(sc1.getIndex("正常处理完毕"));
                    et = (EditText) dialogView.findViewById(R.id.netfaultBill$revert_et_remark);
                    // Resource controls are looked up and reset only for tasks needing resource
                    // info. Each opening clears the recovery answer and the three flags, so old
                    // choices are not reused.
                    if (isNeedResFlag) {
                        hasSchRecoveryLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_has_sch_recovery);
                        hasSchRecoveryLayOut.setVisibility(View.VISIBLE);
                        disPatchLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_dipatch_noRight_info);
                        schRecinfoLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_recovery_type_info);
                        hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.netfaultBill$rg_hasSchRecovery);
                        hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								int selectedId = group.getCheckedRadioButtonId();
								// Shows the type block for yes and hides it for no; hiding does
								// not untick the boxes.
								if (selectedId == R.id.netfaultBill$rb_recovery_has) {// 是
									schRecinfoLayOut.setVisibility(View.VISIBLE);
									hasSchRecovery = "Y";
								}
								if (selectedId == R.id.netfaultBill$rb_recovery_notHas) {// 否
									schRecinfoLayOut.setVisibility(View.GONE);
									hasSchRecovery = "N";
								}
							}
						});
                        checkBox_GX = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_gx);
                        checkBox_DK = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_dk);
                        checkBox_OT = (CheckBox) dialogView.findViewById(R.id.netfaultBill$cb_sch_recway_ot);
                        hasSchRecovery = "";
                        schRecwayGX = "N";
                        schRecwayDK = "N";
                        schRecwayOT = "N";
                        schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_gx);
                        schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_dk);
                        schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.netfaultBill$layout_sch_type_ot);

                        // Each box sets its flag and shows or hides its input block.
                        checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        	@Override
                        	public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                        		if(isChecked){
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
                        		if(isChecked){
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
                        		if(isChecked){
                        			schRecwayOT = "Y";
                        			schRecwayOTLayOut.setVisibility(View.VISIBLE);
                        		} else {
                        			schRecwayOT = "N";
                        			schRecwayOTLayOut.setVisibility(View.GONE);
								}
                        	}
                        });
                        
                        // Each dictionary spinner starts on the placeholder, which maps to "" and
                        // must be changed before a submit that needs it can pass.
                        dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_dipatch_noRight_area);
                        SpinnerCreater disRightAreaSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		dispRightAreaSp, rourceSchAreaMap, true);
                        dispRightAreaSp = disRightAreaSc.onCreat();
                        dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));
                        dispRightProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_dipatch_noRight_profession);
                        SpinnerCreater dispRightProfessionSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		dispRightProfessionSp, rourceSchProfessionMap, true);
                        dispRightProfessionSp = dispRightProfessionSc.onCreat();
                        dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));

                        schTypeGxAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_gx_area);
                        SpinnerCreater schTypeGxAreaSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeGxAreaSp, rourceSchAreaMap, true);
                        schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
                        schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));
                        schTypeGxProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_gx_profession);
                        SpinnerCreater schTypeGxProfessionSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeGxProfessionSp, rourceSchProfessionMap, true);
                        schTypeGxProfessionSp = schTypeGxProfessionSpSc.onCreat();
                        schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));
                        schTypeDkAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_dk_area);
                        SpinnerCreater schTypeDkAreaSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeDkAreaSp, rourceSchAreaMap, true);
                        schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
                        schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));
                        schTypeDkProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_dk_profession);
                        SpinnerCreater schTypeDkProfessionSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeDkProfessionSp, rourceSchProfessionMap, true);
                        schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
                        schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));
                        schTypeOtAreaSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_ot_area);
                        SpinnerCreater schTypeOtAreaSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeOtAreaSp, rourceSchAreaMap, true);
                        schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
                        schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));
                        schTypeOtProfessionSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_sch_type_ot_profession);
                        SpinnerCreater schTypeOtProfessionSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		schTypeOtProfessionSp, rourceSchProfessionMap, true);
                        schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
                        schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));
                        
                        // The scope spinner is set up the same way, starting on the placeholder.
                        dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.netfaultBill$sp_dipatch_noRight_scope);
                        SpinnerCreater dispRightScopeSpSc = new SpinnerCreater(NetfaultBillDetail.this,
                        		dispRightScopeSp, dispRightScopeMap, true);
                        dispRightScopeSp = dispRightScopeSpSc.onCreat();
                        dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));
                    }

                    causeOfnRs.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                                   long arg3) {
                            // Remembers the cause code. When resource info is needed, code "9"
                            // shows the details block and any other code hides it.
                            causeReason = causeOfnRsMap.get((String) causeOfnRs.getItemAtPosition(position));
                            if (isNeedResFlag) {
                                if (causeReason != null && causeReason != "" && causeReason.equals("9")) {
                                    disPatchLayOut.setVisibility(View.VISIBLE);
                                } else {
                                    disPatchLayOut.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {


                        }

                    });

                    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            int selectedId = group.getCheckedRadioButtonId();
                            // Not right shows the cause spinner and, when resource info is needed,
                            // the details block even before a cause is picked; right hides them.
                            if (selectedId == R.id.notRight) {
                                causeOfnRText.setVisibility(View.VISIBLE);
                                causeOfnRs.setVisibility(View.VISIBLE);
                                if (isNeedResFlag) {
                                    disPatchLayOut.setVisibility(View.VISIBLE);
                                }
                                dispatchRight = rbBtnN.getText().toString();
                            }
                            if (selectedId == R.id.right) {
                                causeOfnRText.setVisibility(View.GONE);
                                causeOfnRs.setVisibility(View.GONE);
                                if (isNeedResFlag) {
                                    disPatchLayOut.setVisibility(View.GONE);
                                }
                                dispatchRight = rbBtnY.getText().toString();
                            }
                        }
                    });

                    // Built only when causes were loaded, and ordered by faultCauseAry.
                    if (faultCauseMap != null && !faultCauseMap.isEmpty()) {
                        faultCause = (Spinner) dialogView.findViewById(R.id.netfaultBill$revert_sp_faultCause);
                        SpinnerCreater sc2 = new SpinnerCreater(NetfaultBillDetail.this, faultCause, faultCauseMap, true);
                        faultCause = sc2.onCreatByAry(faultCauseAry);
                    }
                } else {
                    // For other networks, a status other than "200 OK" ends here without a dialog.
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "获取障碍原因,请重新操作！", false, null);
                }
            } else {
                // The made-up specialty response gets its own message; any other fault code gets
                // the generic retry message.
                if ("Specialty".equals(result.getFaultCode()) && "Specialty is empty".equals(result.getFaultDesc())) {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "当前工单的专业类型ID为空,不能获取修复原因！", false, null);
                } else {
                    DialogUtil.displayWarning(NetfaultBillDetail.this, "系统信息", "获取修复原因失败,请重新操作！", false, null);
                }
            }
        }
    }

}
