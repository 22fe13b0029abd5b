package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.service.AcceptBillService;
import com.dradatro.business.bill.openbill.service.BackBillService;
import com.dradatro.business.bill.openbill.service.FeedbackService;
import com.dradatro.business.bill.openbill.service.InstallBillService;
import com.dradatro.business.bill.openbill.service.InstallMonitorBillServer;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.Toast;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.openbill.vo.BackVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.Intent;
import com.dradatro.business.bill.activity.Monitor;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.common.message.MessageUtils;
import com.dradatro.common.message.SendMessageAsyTask;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.openbill.bo.ItmsCompleteAsyTask;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.framework.log.Logger;
import java.io.File;
import android.widget.ArrayAdapter;
import com.dradatro.business.bill.openbill.bo.RelationBillAsyncTask;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.framework.util.StringUtils;
import java.util.Set;
import java.util.TreeSet;
import android.widget.ImageButton;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.business.bill.openbill.vo.OpenAcceptBillArgsVO;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.bill.openbill.service.TriggerOdmService;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;

/**
 * 
 * 开通任务列表
 * 
 * 
 */
@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

    /**
     * 滑屏最小距离
     */
    private static final int FLING_MIN_DISTANCE = 120;
    /**
     * 滑屏最小速度
     */
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * Sorted, distinct service numbers from the last successful load, built in OpenBillListTask
     * from a TreeSet. It feeds the autocomplete dropdown and the prefix check in the text watcher.
     * Being static, it outlives this activity instance.
     */
    private static String[] autoString = null;

    /**
     * Result codes matching the values onActivityResult tests: 200 means bills were completed in
     * the detail screen, 201 means the network trigger succeeded there.
     */
    private final int REVERT_SUCCESS = 200;
    private final int TRIGGER_ODM_SUCCESS = 201;
    /**
     * Replaced with a new instance on every list query in OpenBillListTask.doInBackground.
     */
    InstallBillService service = null;
    private Button serarchBtn = null;
    private Button dialogSortBtn = null;
    private String[] dialogSortArray = null;
    private Button backSortBtn = null;
    // installBillList列表的全选checkbox
    private CheckBox allBox;
    /**
     * Text under the revert-check progress bar of the current revert dialog; setCount,
     * updateProBar and checkResult write it, so it must point at the dialog that is open.
     */
    private TextView barText;
    /**
     * ListView inside the related-bill picker built by getRelationResult; its select-all and
     * invert buttons walk its items.
     */
    public ListView billRelatedList;
    CheckBox cb_isReleate;
    /**
     * Related bills the user ticked in the picker; removeRevertBill deletes their stored photos
     * after a successful completion. Cleared on each confirm, not on dialog open.
     */
    public List<InstallBillVO> childList;
    /**
     * Id of the sort dialog; onClick and onCreateDialog use the literal 9 with the same meaning.
     */
    private final int BILL_SORT_ITEMS = 9;
    /**
     * Loading dialog shared by most tasks. preExecute shows it only if it is not already showing,
     * and some tasks replace it with a new instance in onPreExecute, so a dismiss acts on
     * whichever instance was assigned last.
     */
    private LoadingDialog proDialog = null;
    /**
     * The "openBillMap" part of the last list response, holding status, count and data_info.
     */
    HashMap<String, Object> resultMap = null;
    // 工单列表
    List<InstallBillVO> openBillList = new ArrayList<InstallBillVO>();
    /**
     * Snapshot of every bill from the last load, taken before related bills are removed from
     * openBillList. The autocomplete item listener filters from it, and the autocomplete strings
     * are built from it. openBillList, declared just above, is the list the adapter indexes
     * directly.
     */
    private List<InstallBillVO> tempList = new ArrayList<InstallBillVO>();
    /**
     * Related bills found so far. OpenBillListTask removes them from a fresh page and reinserts
     * each after its main bill, the completion dialog lists them as checkboxes, and the detail
     * screen receives them.
     */
    ArrayList<InstallBillVO> sub_list = new ArrayList<InstallBillVO>();
    /**
     * One entry per related-bill lookup, holding the main task id and its related task ids joined
     * with "|". Example: main T0 with related T1, T2 gives "T0|T1|T2". showFeedBack picks the
     * entry that contains the current task id.
     */
    List<String> sub_taskId = new ArrayList<String>();
    OpenBillListdapter openBillListdapter = null;
    /**
     * The bill the user is acting on. Every row listener assigns it before starting a dialog or
     * task, and onActivityResult, removeRevertBill and the tasks read it later, so a click on
     * another row between start and finish changes what they see.
     */
    InstallBillVO installBillVO = null;
    /**
     * The first ticked related bill whose specialty is configured as "open" in
     * BillUtil.checkBusMap. When set, revertCheck checks it instead of the main bill, and
     * showReverDialog shows the check button for it.
     */
    InstallBillVO installBillVO4Check = null;
    AcceptBillService acceptBillService = null;
    FeedbackService feedbackService = null;
    RevertBillService revertBillService = null;
    BackBillService backBillService = null;
    private ListView adapterListView = null;
    private View dialogView = null;
    private View scoreDialogView = null;
    /**
     * Paging state: begin is the offset of the last page asked for, length the page size, total
     * the count the server reported. Example: begin 0, length 15, total 40 leaves a "more" row;
     * after two more pages begin is 30 and 30+15 ≥ 40 makes the adapter treat it as the last page.
     */
    public int begin = 0;
    public int length = 15;
    public int total = 0;
    /**
     * Running count of related bills returned by OpenReleateBillAsyncTask, including entries equal
     * to the main bill.
     */
    public int sub_total = 0;
    /**
     * Three-slot array that fling gestures rotate left or right.
     */
    String[] key = new String[3];
    /**
     * Set when the autocomplete filter narrows the list. The adapter then treats the list as its
     * last page so no "more" row is drawn; the next successful load clears it.
     */
    private boolean isSearch = false;
    // 故障原因Map，key是编码，value是文本
    private Map<String, String> faultCauseMap = null;
    /**
     * faultCauseMap, declared above, is filled by faultCauseAsyTask with name as key and id as
     * value, so this spinner shows names and alertBackDialog looks the code up from the selected
     * name.
     */
    private Spinner faultCause = null;
    // 子工单反馈条件Map
    private Map<String, String> sub_isOK = new HashMap<String, String>();
    /**
     * Root view of the SMS dialog built by sendMessage; et_phone below is its editable receiver
     * field.
     */
    private View searchView = null;
    private EditText et_phone = null;
    private List<String> billIdList = null;
    private LinearLayout relateBillList = null;
    /**
     * Item name → item value from the most recent GetDictionaryItemAsyncTask. Feedback, score and
     * the revert dialog's access-type spinner all read it, so its contents depend on which
     * dictionary was fetched last.
     */
    HashMap<String, String> spinMap;
    /**
     * Spinner of the feedback or score dialog; it is rebuilt into sp_orderCode, which the
     * listeners read.
     */
    private Spinner spin;
    // ftth智能开通的联动数据Map
    Map<String, String> ftthSpinMap = null;
    /**
     * ftthSpinMap, declared above, and fttxSpinMap are built from the cover-type dictionary: items
     * whose code starts with COVER_TYPE go to the first, LINK_TYPE to the second. ftthResult and
     * fttxLinkResult hold the values chosen in the revert dialog and are not cleared between
     * dialogs.
     */
    Map<String, String> fttxSpinMap = null;
    String ftthResult;
    String fttxLinkResult;
    // 是否有电商渠道权限。有权限为真，无权限为假。
    Boolean accessTypeRight = false;
    // 有无综调权限
    Boolean detailReverRight = false;
    /**
     * Set true when materials are chosen from the revert dialog. material() then sends the bill's
     * device group string instead of its device list string. accessTypeRight, declared above, is
     * set by AccessTypeRightAsyTask and hides the access-type row when false. detailReverRight is
     * recomputed in enterBtnListener and passed to the detail screen.
     */
    Boolean REVERFLAG = false;
    /**
     * Created lazily in showReverDialog and reused for the extend and score right lookups.
     */
    InitRight moduleRight;

    /**
     * proBar tracks the optical attenuation test and progressBar the revert pre-check; both belong
     * to the revert dialog last opened.
     */
    ProgressBar proBar;
    private ProgressBar progressBar;

    // 工单类型对应图片的map
    Map<String, Integer> workTypeMap = new HashMap<String, Integer>();
    // 复选按钮状态存储
    public Map<Integer, Boolean> isSelected;
    // 流水ID与工单编码的对应Map
    Map<String, String> billIdMap = new TreeMap<String, String>();

    // 是否有高清智能楼宇联动的单选按钮
    private RadioGroup tvGqYn = null;
    /**
     * Cause fields for the HD-TV radio questions. They exist only in the HD ITV section of the
     * revert dialog and are bound only when isGqItv is true.
     */
    private EditText tvGqYnEdt = null;
    private TextView tvGqYnTtVw = null;

    // 是否有线
    private RadioGroup tvIsLineYn = null;
    private EditText tvIsLineEdt = null;
    private TextView tvIsLineTtVw = null;

    // itv是否替换机顶盒
    private RadioGroup tvOutGqYn = null;
    private TextView tvOutGqTtVw = null;
    private EditText tvOutGqEdt = null;

    // 是否高清机顶盒
    private String isHdstb = null;

    /**
     * Whether the current bill is treated as HD ITV: its own isHd flag is "Y", or billId2IsHd
     * recorded a related HD bill for it. Decides whether the revert dialog shows and reads the TV
     * section.
     */
    private boolean isGqItv = false;
    // hd机顶盒型号与itv类型对应关系
    private Map<String, String> tvScMap1 = null;
    /**
     * tvScMap1, declared above, maps vendor display names to vendor codes. tvScMap2 maps a vendor
     * code to a map of model name → model code. tvOutMap maps video-output names to codes.
     */
    private Map<String, String> tvOutMap = null;
    private Map<String, Map<String, String>> tvScMap2 = null;

    LinearLayout itvLayout = null;
    // ftth覆盖类型
    Spinner ftthcoverType;
    /**
     * Reused by the search, feedback and score dialogs, so it refers to the spinner of whichever
     * dialog was built last.
     */
    Spinner sp_orderCode;
    // 订单来源编码
    String _v_orderCode = null;
    /**
     * Display text → sort field code, read from the same array resource as the sort menu; the
     * selected code lands in _v_orderCode and is the eighth query parameter.
     */
    Map<String, String> orderCodeMap = null;
    // ftthLink
    LinearLayout ponLayout;
    Spinner fttxlinkType;
    // 宽带接入类型
    Spinner accessType;
    /**
     * Specialty ids allowed to choose an access type, from the IDD_OPEN_SPECIALTY_CODE dictionary.
     */
    List<String> accessTypeRightList = null;
    /**
     * Loaded from the "ReverBillRightDic" preference after each successful list load. getView and
     * toggle unbox it, and it is null until that first load. When true, the revert button depends
     * on the per-row revert right rather than task status.
     */
    Boolean DicValue;
    // 数字电视故障大类(宽带问题)
    private Spinner tvSpin1;
    // 数字电视故障大类(itv本身问题)
    private Spinner tvSpin2;
    private Spinner tvOutSpin1;
    /**
     * Joined task ids of the current bill's group, found in showFeedBack; cleared after a group
     * feedback is started.
     */
    private String taskIds;
    private String isHdTv;
    /**
     * isHdTv, isLine and isHdstb hold "Y"/"N" from the HD-TV radio groups; a "N" makes the
     * matching cause text part of the revert request.
     */
    private String isLine;
    // 工单ID与是否高清光猫的对应
    Map<String, Boolean> billId2IsHd = new HashMap<String, Boolean>();

    /**
     * Rights read once in intData: checkRight shows the per-row configuration check button,
     * feedback2 the external feedback button.
     */
    boolean checkRight = false;
    boolean feedback2 = false;

    /**
     * Revert pre-check state. showReverDialog resets checked to false and allowRevert to true, and
     * checkResult stores the outcome. The confirm button refuses while checked is false.
     */
    boolean checked = false;
    boolean allowRevert = false;
    String unAllowMsg;

    /**
     * Number of pre-check items; updateProBar divides by it.
     */
    int checkCount = 0;

    /**
     * Photo types required for completion, from the attach-type lookup; null when that lookup
     * fails, which hides the photo grid.
     */
    ArrayList<PhotoInfoVO> photoInfoList;
    private PicPathAdapter picAdapter;
    // 要换单的工单类型
    private String changeIntentType = "mat";
    /**
     * Index of the photo grid cell last tapped. changeIntentType, declared above, records which
     * child screen was started last ("mat", "photo" or "extend"), and onRestart uses it to decide
     * what to refresh.
     */
    private int picTypeIndex = 0;
    // 是否需要预处理中光功率和速率功能
    boolean needGs = false;
    /**
     * needGs, declared above, and needRate tell the revert dialog to run and enforce the optical
     * and speed tests. They are set from bandResultMap and needTestMap for the current bill and
     * can be raised by ticked related bills.
     */
    boolean needRate = false;
    // 强光返回值
    String gsResult = null;
    /**
     * gsResult and gsResult2 are the downstream and upstream attenuation readings stored by
     * checkOver. The revert dialog clears them before each test so that a running test reads as
     * missing.
     */
    String gsResult2 = null;
    // 强光检测次数
    String gsCheckNum = "";
    /**
     * Service number (gsCheckNum) and account (gsCheckNetNum) passed to the optical test.
     */
    String gsCheckNetNum = "";
    // 速率检测次数
    String rateCheckNum = null;
    /**
     * Service number and account passed to the speed test.
     */
    String rateCheckNetNum = null;

    // 速率检测结果值
    String downRate = null;
    String upRate;
    String upRatePar;
    String downRatePar;
    String rateResult;
    String selectResult;
    String selectResult2;
    ProgressBar rateProBar = null;
    TextView adslRateValue = null;
    Button adslRateBtn = null;
    /**
     * Required rates as "up|down", split in checkRateOver into upRatePar and downRatePar.
     * downRate, upRate and the *Par values are written into the remark on completion.
     */
    String netRateTemp = null;
    // 网元是否在线
    boolean powerOpen = true;
    /**
     * Parsed light power from checkOver; an empty reading is stored as -1. powerOpen, declared
     * above, becomes false when checkOver cannot parse its inputs.
     */
    double lightPower = 0d;
    Button workedLightbtn;
    TextView workLightMes;

    /**
     * Specialty codes that need the optical test and the speed test, rebuilt for the current bill
     * by AccessTypeRightAsyTask.
     */
    private Map<String, String> bandResultMap = new HashMap<String, String>();
    private Map<String, String> needTestMap = new HashMap<String, String>();
    InstallMonitorBillServer monitor_server;

    /**
     * Receives every touch through dispatchTouchEvent so that flings rotate key.
     */
    GestureDetector mGestureDetector;
    AutoCompleteTextView m_AutoCompleteTextView;

    /**
     * Setup order matters: setContentView before intData binds views, intData before setListener
     * attaches listeners to them. The first query is then started. Its eight-element array has
     * more than seven entries and no add flag, so OpenBillListTask treats it as a fresh query that
     * clears openBillList before filling it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_billlist);
        intData();
        setListener();

        OpenBillListTask task = new OpenBillListTask();
        task.execute(new String[] { Session.currUserVO.loginName, begin + "", length + "", "", "", "", "", "dealLineTime" });
        BaseActivity.join(this);

    }

    // 完成值的初始化
    private void intData() {

        // 获取权限判断是否有检测条件
        InitRight right = new InitRight();
        // Both rights are read once here and stay fixed for the life of the activity.
        checkRight = right.checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL_TESTCHECK");
        feedback2 = right.checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL_WXZWJX");

        // 工单类型编码与列表图标的对应
        workTypeMap.put("1", R.drawable.openbill_list_add);
        // Work-type code → row icon. Codes missing from the map get openbill_list_add in getView.
        // "1" and "01" are distinct keys, as are "7" and "07".
        workTypeMap.put("2", R.drawable.openbill_list_remove);
        workTypeMap.put("3", R.drawable.openbill_list_worktype05);

        workTypeMap.put("7", R.drawable.openbill_list_move);
        workTypeMap.put("17", R.drawable.openbill_list_remove);
        workTypeMap.put("18", R.drawable.openbill_list_add);
        workTypeMap.put("22", R.drawable.openbill_list_worktype51);

        workTypeMap.put("27", R.drawable.openbill_list_add);
        workTypeMap.put("28", R.drawable.openbill_list_worktype07);
        workTypeMap.put("100", R.drawable.openbill_list_move);
        workTypeMap.put("7-WXSGC", R.drawable.openbill_list_move);
        workTypeMap.put("66", R.drawable.openbill_list_remove);

        workTypeMap.put("31", R.drawable.openbill_list_remove);
        workTypeMap.put("32", R.drawable.openbill_list_worktype08);
        workTypeMap.put("33", R.drawable.openbill_list_worktype08);
        workTypeMap.put("34", R.drawable.openbill_list_worktype08);
        workTypeMap.put("35", R.drawable.openbill_list_worktype08);
        workTypeMap.put("36", R.drawable.openbill_list_worktype08);
        workTypeMap.put("37", R.drawable.openbill_list_worktype08);
        workTypeMap.put("38", R.drawable.openbill_list_worktype08);
        workTypeMap.put("39", R.drawable.openbill_list_worktype08);
        workTypeMap.put("40", R.drawable.openbill_list_worktype08);
        workTypeMap.put("88", R.drawable.openbill_list_remove);

        workTypeMap.put("01", R.drawable.openbill_list_add);
        workTypeMap.put("02", R.drawable.openbill_list_move);
        workTypeMap.put("03", R.drawable.openbill_list_worktype03);
        workTypeMap.put("04", R.drawable.openbill_list_remove);
        workTypeMap.put("05", R.drawable.openbill_list_worktype05);
        workTypeMap.put("06", R.drawable.openbill_list_remove);
        workTypeMap.put("07", R.drawable.openbill_list_worktype07);
        workTypeMap.put("08", R.drawable.openbill_list_worktype08);

        workTypeMap.put("102", R.drawable.openbill_list_worktype102);
        workTypeMap.put("1223", R.drawable.openbill_list_worktype1223);
        workTypeMap.put("1224", R.drawable.openbill_list_worktype1224);
        workTypeMap.put("1246", R.drawable.openbill_list_worktype1246);
        workTypeMap.put("1259", R.drawable.openbill_list_worktype1259);
        workTypeMap.put("51", R.drawable.openbill_list_worktype51);

        workTypeMap.put("53", R.drawable.openbill_list_worktype53);
        workTypeMap.put("73", R.drawable.openbill_list_worktype73);
        workTypeMap.put("74", R.drawable.openbill_list_worktype74);

        // These lookups need the layout set in onCreate; the back button takes focus so the
        // autocomplete box does not open the keyboard on start.
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);

        backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = getListView();
        // 设置该按钮获得焦点
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();

        // 排序项定义在数组资源中
        dialogSortArray = StringUtil4Bill.splitArray(R.array.open_bill_sort_items, "=", 1);
        // Created once and shared; preExecute reuses it while tasks overlap.
        proDialog = new LoadingDialog(this);
        m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);

    }

    // 设置Listener
    private void setListener() {
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);
        // The activity is its own gesture listener, and dispatchTouchEvent feeds it.
        mGestureDetector = new GestureDetector(this);
        m_AutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks start at two characters and compare prefixes case-insensitively. Example:
                // with entries "AB12" and "AC34", typing "ab" matches, while "AD" shows the
                // warning. The warning repeats on each change that still has no match.
                if (s.length() >= 2) {
                    boolean flag = false;
                    // Before the first load autoString is null, flag stays false, and the warning
                    // is shown.
                    if (autoString != null) {
                        for (int i = 0; i < autoString.length; i++) {
                            if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        DialogUtil.displayWarn(OpenBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！", null);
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
        // A dropdown pick keeps every bill from tempList with that service number, since several
        // bills can share one. isSearch removes the "more" row.
        m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String serviceNo = (String) parent.getItemAtPosition(position);
                openBillList.clear();
                for (InstallBillVO tempVO : tempList) {
                    if (tempVO.getServiceNo().equals(serviceNo)) {
                        openBillList.add(tempVO);
                    }
                }
                isSearch = true;
                // init must come before notifyDataSetChanged because getView indexes mExpanded by
                // position and the row count has just changed.
                openBillListdapter.init();
                openBillListdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Rows below the data size toggle expansion. Position equal to the size is the "more" row,
        // present only when the adapter is not on its last page; it advances begin by one page and
        // appends with the add flag, so rows already shown are kept. Example: 15 rows, click
        // position 15 → begin 15.
        if (position < openBillList.size()) {
            installBillVO = openBillList.get(position);
            ((OpenBillListdapter) getListAdapter()).toggle(position);
        }
        else if (position == openBillList.size()) {
            // 点击列表末尾项时加载下一页
            begin = begin + length;
            OpenBillListTask task = new OpenBillListTask(true);
            task.execute(new String[] { Session.currUserVO.loginName, begin + "", length + "", "", "", "", "", "dealLineTime" });
        }

    }


	/**
	 * Builds the related-bill picker for billId; an empty or null sub_list only shows a warning.
	 * On confirm it checks that the current user handles every ticked bill, raises the test flags
	 * from the first qualifying bill, picks a pre-check bill, and opens the completion dialog for
	 * position with the ticked task ids.
	 */
	public void getRelationResult(List<InstallBillVO> sub_list,	boolean isUserDev, boolean isGqItv,final String billId, final int position) {
		if(sub_list!=null&&sub_list.size()>0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogView = LayoutInflater.from(this).inflate( R.layout.bill_openbill_list_check, null);
			billRelatedList = (ListView) dialogView.findViewById(R.id.billRelatedList);
			builder.setView(dialogView);
			
			// initList fills billRelatedList and returns the position → ticked map that the
			// buttons below update.
			boolean isCommon = true;
			isSelected = new OpenBillRelatedList(isCommon).initList(OpenBillList.this, billId, billRelatedList,sub_list);
			//全选
			Button selectAll = (Button) dialogView.findViewById(R.id.select_all);
			selectAll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Assumes the adapter's items are row Views tagged with
					// OpenBillRelatedList.ViewHolder; each checkbox is set and the map entry
					// mirrored before the list is redrawn.
					int n = billRelatedList.getAdapter().getCount();
					for (int i = 0; i < n; i++) {
						OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) ((View) billRelatedList.getItemAtPosition(i)).getTag();
						vHollder.cBox.setChecked(true);
						isSelected.put(i, true);
					}
					((BaseAdapter)billRelatedList.getAdapter()).notifyDataSetChanged();//让ListView重绘
				}
			});
			//反选
			Button selectInvert = (Button) dialogView.findViewById(R.id.select_invert);
			selectInvert.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int n = billRelatedList.getAdapter().getCount();
					boolean b;
					for (int i = 0; i < n; i++) {
						OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) ((View) billRelatedList.getItemAtPosition(i)).getTag();
						// Invert flips each row independently. Example: ticks [on, off, on] become
						// [off, on, off].
						b = vHollder.cBox.isChecked() ? false :true ;
						vHollder.cBox.setChecked(b);
						isSelected.put(i, b);
					}
					((BaseAdapter)billRelatedList.getAdapter()).notifyDataSetChanged();//让ListView重绘,否则不刷新
				}
			});
			// A row tap records the checkbox's state in isSelected.
			billRelatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) view.getTag();
					isSelected.put(position, vHollder.cBox.isChecked());
				}
			});
			
			// childList is emptied here rather than when the dialog opens, so it reflects only
			// this confirm.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(childList==null)
					{
						childList = new ArrayList<InstallBillVO>();
					}else{
						childList.clear();
					}
					// Selections are read from the adapter's own map, not from isSelected.
					OpenBillRelatedList.MyAdapter myAdapter = (OpenBillRelatedList.MyAdapter) billRelatedList.getAdapter();
					Map<Integer, Boolean> selectMap = myAdapter.getSelectMap();
					
					StringBuffer taskStr = new StringBuffer();
					installBillVO4Check = null;
					String userId = Session.currUserVO.userId;
					boolean flag = false;
					String msg = null;
					for (int i = 0; i < billRelatedList.getCount(); i++) {
						if(selectMap.get(i)!=null&&selectMap.get(i)){
							InstallBillVO tempVo = sub_list.get(i);
							childList.add(tempVo);
							String objectId = tempVo.getDealObjectId();
							// The first ticked bill not handled by the current user stops the loop
							// and shows its message; childList keeps the bills added before it,
							// and no dialog opens.
							if(objectId==null||!userId.equals(objectId))
							{
								flag = true;
								msg = tempVo.getSpecialtyName()+":"+tempVo.getServiceNo()+"处理人不是您,不能关联回单!";
								break;
							}
							// 如果没有GS检测的标记时，就要去校验是否满足GS检测的专业
							if(!needGs&&bandResultMap.get(tempVo.getSpecialtyId())!=null)
							{
								// needGs and needRate may already be true from the main bill, set
								// in GetDictionaryItemAsyncTask; then the main bill's accounts
								// stay. Otherwise only the first qualifying related bill's
								// accounts are used.
								needGs = true;
								gsCheckNetNum = tempVo.getNetAccount();
								gsCheckNum = tempVo.getServiceNo();
							}
							// 需要速率检测
							if(!needRate&&needTestMap.get(tempVo.getSpecialtyId())!=null)
							{
								needRate = true;
								rateCheckNetNum = tempVo.getNetAccount();
								rateCheckNum = tempVo.getServiceNo();
								netRateTemp = tempVo.getNetRate();
							}
							// Task ids are joined with a trailing comma, removed after the loop.
							taskStr.append(tempVo.getTaskId()).append(",");
							// checkBusMap is looked up by specialty id, then by
							// "specialtyId|nativeNetId". An entry under "specialtyId-nativeNetId"
							// cancels the match. Example: "S1"→"open" plus any "S1-N1" entry gives
							// no match for net N1.
							if(installBillVO4Check==null){ // 为预受理需要
								Object obj = BillUtil.checkBusMap.get(tempVo.getSpecialtyId());
								if (obj == null) {
									obj = BillUtil.checkBusMap.get(tempVo.getSpecialtyId()+ "|" + Session.currUserVO.nativeNetId);
								}
								Object obj2 = BillUtil.checkBusMap.get(tempVo.getSpecialtyId()+ "-" + Session.currUserVO.nativeNetId);
								if (obj2 != null) {
									obj = null;
								}
								if (obj != null && String.valueOf(obj).equals("open")) {
									installBillVO4Check = tempVo;
								} 
							}
						}
					}
					if(flag){
						DialogUtil.displayWarn(OpenBillList.this, msg, null);
					}else{
						String tasks = taskStr.toString();
						// Example: "T1,T2," becomes "T1,T2".
						if(tasks.endsWith(",")) tasks = tasks.substring(0, tasks.lastIndexOf(","));
						
						// 满足预受理条件
						Object obj = Session.getSession().getAttribute("revertcheck");
						Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
						if (obj2 == null) {
							obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+ "|" + Session.currUserVO.nativeNetId);
						}
						Object obj3 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+ "-" + Session.currUserVO.nativeNetId);
						if (obj3 != null) {
							obj2 = null;
						}
						if((obj!=null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null && String.valueOf(obj2).equals("open"))
								||installBillVO4Check!=null){
							BillUtil.initPreAi();
						}
						
						// With nothing ticked, null is passed so the completion request carries
						// only the main task id.
						if(tasks.length()>0){
							showReverDialog(position,tasks);
						}else{
							showReverDialog(position,null);
						}
					}
					
				}
			});
			builder.show();
		}else{
			DialogUtil.displayWarn(OpenBillList.this, "未找到该工单的关联单！", null);
		}
	}
	
	/**
	 * Back closes the screen, search either opens the search dialog or the monitor screen, and
	 * sort opens the cached sort dialog.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 返回按钮
			case R.id.comBillBar$btn_return:
				finish();
				break;
			// 查询
			case R.id.comBillBar$btn_search:
				// Users without the open-monitor right get the search dialog and leave through the
				// inner break; users with it skip the if and fall through to monitor().
				if(!GetRight.getOpenmonitorRight()){
					dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search,
							"查询",	"查询",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int whichButton) {
									Dialog cusTomDialog = (Dialog) dialogView.getTag();
									String dealCode = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).getText().toString();
									String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
									// Concatenation makes the check fail only when both fields are
									// empty. The query asks for page 0 with 15 rows, deal code in
									// slot 3, bill serial in slot 6 and the chosen sort code in
									// slot 7.
									if(TextUtils.isEmpty(dealCode+billSn)){
										Toast.makeText(OpenBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
									}else{
										cusTomDialog.dismiss();
										new OpenBillListTask().execute(Session.currUserVO.loginName,"0","15",dealCode,"","",billSn,_v_orderCode);
									}
								}
					});
					
					sp_orderCode = (Spinner)dialogView.findViewById(R.id.billList$search_sp_orderCode);
					// The map is keyed by display text so the spinner can show names and the
					// listener can translate back to the code.
					orderCodeMap = MapUtils.array2map(R.array.open_bill_sort_items, "=");
					SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
					sp_orderCode = sc2.onCreat();
					sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,	View arg1, int position, long arg3) {
							_v_orderCode = orderCodeMap.get((String)sp_orderCode.getItemAtPosition(position));
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
				break;
		}
				
				monitor();
				break;
			case R.id.comBillBar$btn_sort:
				// With an empty list there is nothing to sort, so the dialog is not shown.
				if(openBillList!=null&&openBillList.size()>0)
				{
					showDialog(9);
				}
				break;
		}
	}

	/**
	 * The Activity caches the dialog built here per id. The choice list always starts with index 0
	 * highlighted, and parse errors from sort are caught, so the toast and dismiss still run.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择排序方式");
		switch (id) {
		case 9:
			builder.setSingleChoiceItems(dialogSortArray, 0,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								openBillList = OpenBillList.this.sort(openBillList, which);
								openBillListdapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
							Toast.makeText(OpenBillList.this, dialogSortArray[which], Toast.LENGTH_SHORT).show();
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
	 * Shows the return form. Called after faultCauseAsyTask filled faultCauseMap. Submitting needs
	 * a remark and sends the selected cause's code and name with the current bill's task and
	 * service number.
	 */
	public void alertBackDialog() {
	    dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_openbill_back, "退单", "确定", new DialogInterface.OnClickListener() {
	    	@Override
	        public void onClick(DialogInterface dialog, int whichButton) {
	    		BackVO backVO = new BackVO();
	    		backVO.setRemark(((EditText) dialogView.findViewById(R.id.openBill$revert_et_remark)).getText().toString());
	    		backVO.setOperateWay("PDA");
	    		backVO.setOperateSrc(Session.currUserVO.mobilePhone);
	    		backVO.setLoginName(Session.currUserVO.loginName);
	    		backVO.setTaskId(installBillVO.getTaskId());
	    		backVO.setServiceNo(installBillVO.getServiceNo());
	    		backVO.setNativeNetId(Session.currUserVO.nativeNetId);
	    		backVO.setDialPhone(Session.currUserVO.mobilePhone);
	    		backVO.setFaultCauseCode(faultCauseMap.get(faultCause.getSelectedItem().toString()));
	    		backVO.setFaultCauseName(faultCause.getSelectedItem().toString());
	    		Dialog cusTomDialog = (Dialog) dialogView.getTag();
	    		if(TextUtils.isEmpty(backVO.getRemark())){
    	    		DialogUtil.displayWarning(OpenBillList.this,"系统消息","备注不能为空", false,null);
    	    	}else{
    	    		cusTomDialog.dismiss();
    	    		new CancelBillsAsyTask().execute(backVO);
    	    	}
	    	 }
	    });
	    // The spinner lives inside dialogView, so it can only be built after the dialog exists;
	    // the click handler reads it later.
	    faultCause = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_faultCause);
	    SpinnerCreater sc2 = new SpinnerCreater(this, faultCause, faultCauseMap, true);
		 faultCause = sc2.onCreat();
	}
	
	/**
	 * Unregisters from the activity list joined in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.remove(this);
	}
	
	/**  滑动手势  **/
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	
	/**
	 * A horizontal drag of more than 120 pixels rotates key: leftward calls leftPush, rightward
	 * rightPush. The velocity test only needs non-zero speed. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 0) {
			leftPush();
			reworkTitel();
		} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 0) {
			rightPush();
			reworkTitel();
		}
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
	public void onShowPress(MotionEvent e) {}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * Lets a view that uses this activity as its touch listener feed the same gesture detector.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		return this.mGestureDetector.onTouchEvent(event);
    }
	
	/**
	 * Every touch reaches the detector before normal dispatch, so flings are seen anywhere while
	 * the list still scrolls and clicks still work.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
        this.mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
	  /**
	   * Called after each rotation; its body is empty.
	   */
	  private void reworkTitel() {
		
		}

	/**
	 * 将key数组循环右移一位
	 */
	private void rightPush() {
		// Example: ["a","b","c"] becomes ["c","a","b"].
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
	 * 将key数组循环左移一位
	 */
	private void leftPush() {
		// Example: ["a","b","c"] becomes ["b","c","a"].
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == key.length-1) {
				returnArray[key.length - 1] = key[0];
			} else {
				returnArray[i] = key[i + 1];
			}
		}
		key = returnArray;
	}
	
	/**
	 * Exchanges two elements in place; used by the bubble sort below.
	 */
	private void swap(List<InstallBillVO> list,int x,int y) {
		InstallBillVO temp = list.get(x);
		list.set(x, list.get(y));
		list.set(y, temp);
	}
	
	/**
	 * 排序
	 * @param list   list传入的参数
	 * @param witch  排序方式
	 * @return 返回排序后的列表
	 * @throws ParseException
	 */
	private List<InstallBillVO> sort(List<InstallBillVO> list,int witch) throws ParseException {
		// Orders the list in place and returns the same object. Choice 4 sorts by address. Choices
		// 0–3 bubble-sort by limit, booking start, deadline or specialty. Any other value returns
		// the list unchanged. An unparsable time throws ParseException out of the whole sort.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//===============按地址排序
		if(witch==4){
			// Keys are address + index + "=" + billId, so equal addresses stay distinct and keep
			// their index order as text. Example: the same address at indexes 2 and 10 gives
			// "A2=…" and "A10=…", and "A10" sorts first. A null address sorts as "null".
			Map<String,InstallBillVO> treeMap = new TreeMap<String,InstallBillVO>();
			for (int i = 0; i < list.size(); i++) {
				InstallBillVO vo = list.get(i);
				treeMap.put(vo.getInstAddr()+i+"="+vo.getBillId(),vo);
			}
			list.clear();
			for (String key : treeMap.keySet()) {
				list.add(treeMap.get(key));
			}
			return list;
		}
		
		//===================按滞留时间、预约时间、时限、专业排序
		for (int i = 1; i < list.size(); i++) {
			// Each pass moves the largest remaining element to the end; passes run size-1 times,
			// so cost grows with the square of the list.
			for (int j = 0; j < list.size() - i; j++) {
				if(witch==0){
					// An empty limit parses as zero. The list is bubble-sorted in place and swaps
					// only on a strict decrease, so equal limits keep their order.
					double temp1 = new Double(TextUtils.isEmpty(list.get(j).getBillLimit()) ? "0" : list.get(j).getBillLimit());
					double temp2 = new Double(TextUtils.isEmpty(list.get(j + 1).getBillLimit()) ? "0" : list.get(j + 1).getBillLimit());
					if (temp2 < temp1) {
						swap(list,j,j+1);
					}
				}else if (witch==1) {
					
					// An empty booking time is replaced by a fixed placeholder before parsing so
					// that it can still be compared.
					Date temp1 = sd.parse((TextUtils.isEmpty(list.get(j).getBookStartTime())?"0000-00-00 00:00":list.get(j).getBookStartTime())); 
					Date temp2 = sd.parse((TextUtils.isEmpty(list.get(j+1).getBookStartTime())?"0000-00-00 00:00":list.get(j+1).getBookStartTime())); 
					// compareTo ≤ -1 means the right element is strictly earlier, so the order is
					// ascending and equal times keep their order.
					if (temp2.compareTo(temp1)<=-1) {
						swap(list,j,j+1);
					}
				}else if (witch==2) {
					Date temp1 = sd.parse((TextUtils.isEmpty(list.get(j).getDealLineTime())?"0000-00-00 00:00":list.get(j).getDealLineTime()));
					Date temp2 = sd.parse((TextUtils.isEmpty(list.get(j+1).getDealLineTime())?"0000-00-00 00:00":list.get(j+1).getDealLineTime())); 
					if (temp2.compareTo(temp1)<=-1) {
						swap(list,j,j+1);
					}
				}else if (witch==3) {
					// Specialty ids compare as strings, and the swap when the left one is smaller
					// gives descending order. Example: "A","B" becomes "B","A".
					String temp1 = list.get(j).getSpecialtyId()+"";
					String temp2 = list.get(j + 1).getSpecialtyId()+"";
					if (temp1.compareTo(temp2)<=-1) {
						swap(list,j,j+1);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Result 200 comes back from the detail screen started with request code 200. It removes the
	 * current bill, then runs removeRevertBill once per entry in the "success" list, and that
	 * method matches on installBillVO's bill id. Result 201 marks the current bill's trigger state
	 * as "D", as triggerOdmAsyTask does on success.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode== 200){
			openBillList.remove(installBillVO);
			ArrayList<String> successRevertBills = data.getStringArrayListExtra("success");
			for (int k = 0; k < successRevertBills.size(); k++) {
				removeRevertBill(openBillList,successRevertBills.get(k));
			}
			openBillListdapter.notifyDataSetChanged();
		}    
		if(resultCode== 201){
			installBillVO.setIsTriggerOdm("D");
		}
		
	}

	/**
	 * 发送短信
	 * @param specialtyId
	 */
	public void sendMessage(String specialtyId){
		// Fills the visit SMS template with booking time, a specialty label and the worker's
		// phone. The label comes from two fixed groups of specialty ids ("固话" and "ITV"); any
		// other id gets "宽带".
		Map<String , String> map = new HashMap<String, String>();
		map.put("time", installBillVO.getBookStartTime());
		String specialtyName;
		if("0002644".equals(specialtyId) || "0002578".equals(specialtyId) 
				|| "0002580".equals(specialtyId) ||"8661475".equals(specialtyId)
				|| "0002626".equals(specialtyId) || "0002627".equals(specialtyId)){
			specialtyName = "固话";
		}else if("0002600".equals(specialtyId) || "0002621".equals(specialtyId)
				|| "0002623".equals(specialtyId) ||"1690752".equals(specialtyId)
				|| "1697541".equals(specialtyId)){
			specialtyName = "ITV";
		}else{
			specialtyName = "宽带";
		}
		map.put("specialtyName", specialtyName);
		map.put("phone", Session.currUserVO.mobilePhone);
		// The text is built once; the send button posts whatever number is in et_phone at that
		// moment.
		final String _message = new MessageUtils().getMsg(R.string.MSG_VISIT, map);
		final String billId = installBillVO.getBillId();
		final String taskId = installBillVO.getTaskId();
		final String nativeNetid = Session.currUserVO.nativeNetId;
		
		searchView = AlertDialogUtils.alertTextDialog(this, R.layout.send_message, "短信发送", "发送",
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//用户手机号由输入框输入
						new SendMessageAsyTask(OpenBillList.this,proDialog,nativeNetid, "0002555",
								billId,taskId, "2", "MSG",et_phone.getText().toString(), _message).execute();
					}
		});
		// Only the part before the first "/" is prefilled. Example: "A/B" gives "A".
		String phone = installBillVO.getLinkPhone().split("/")[0];
		((TextView) searchView.findViewById(R.id.message_content)).setText(_message);
		et_phone = (EditText) searchView.findViewById(R.id.receiver_phone);
		et_phone.setText(phone);
	}
	
	/**
	 * 显示处理进度框
	 */
	private void preExecute() {
		// Skips showing when the shared dialog is already up, so overlapping tasks share one
		// dialog.
		if (!proDialog.isShowing()) {
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

	}
	
	
	/** 
	* 方法描述：去除反悔工单后的反向工单列表
	* @param billList
	* @return 
	 **/
	private List<InstallBillVO> removeRevertBill(List<InstallBillVO> billList, String serviceNO) {
		//装机单
		String billId = installBillVO.getBillId();
		// Iterates a copy so entries can be removed from billList. It removes every entry whose
		// bill id equals the current bill's, deletes that bill's photos and those of every bill in
		// childList, and returns the list it was given.
		List<InstallBillVO> billListTemp = new ArrayList<InstallBillVO>();
		billListTemp.addAll(billList);
		for(int i=0;i<billListTemp.size();i++){
			if(billListTemp.get(i).getBillId().equals(billId)){
				billList.remove(billListTemp.get(i));
				BillUtil.deletePic(billId);
			}
		}
		//删除子工单的图片
		if(childList!=null && childList.size()>0){
			for(InstallBillVO vo : childList){
				BillUtil.deletePic(vo.getBillId());
			}
			return billList;
		}
		return billList;
	}
	
	/**
	 * Opens the monitor screen, telling it the caller is the open-bill list.
	 */
	private void monitor() {
		Intent intent = new Intent(this,Monitor.class);
		intent.putExtra("cusfaultbill_openbill", "openbill");
		startActivity(intent);
	}
	
	/**
	 * Another screen can hand over a bill serial or deal code through the session. Unless
	 * StringUtil4Bill.ifNull reports both empty, a page-0 query runs with them, and both keys are
	 * cleared so the query runs once.
	 */
	@Override
	public void onResume(){
		super.onResume();
		String isVisitOver = "N";
		Session.getSession().setAttribute("isVisitOver", isVisitOver);
		String allbillSn = (String)Session.getSession().getAttribute("allbill_et_billSn");
		String allBilldealCode = (String)Session.getSession().getAttribute("allbill_et_dealCode");
		if(StringUtil4Bill.ifNull(allbillSn)&&StringUtil4Bill.ifNull(allBilldealCode)){
		}else {
			new OpenBillListTask().execute(new String[] { Session.currUserVO.loginName,"0","15",allBilldealCode,"","",allbillSn, "" });
		}
		Session.getSession().setAttribute("allbill_et_dealCode", "");
		Session.getSession().setAttribute("allbill_et_billSn", "");
	}
	/**
	 * The "sys_camera_switch" preference, default true, picks the in-app camera; otherwise the
	 * system camera screen is used. It is started without a result, so onRestart picks up any new
	 * photo path through Constant.billId2PicPath.
	 */
	public void camera(String billId,String taskId,String actionType,String dealInfo,String operateMachineIp,String groupId,String type) {
		Intent intent = new Intent();
		if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true))
		{
			intent.setClass(this, TakePhotoActivity.class);
		}
		else
		{
			intent.setClass(this, SystemCameraActivity.class);
		}
		intent.putExtra("billId", billId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("groupId",groupId);
		intent.putExtra("type",type);
		intent.putExtra("operateMachineIp", operateMachineIp);
		startActivity(intent);
	}
	
	/**
	 * Checks in the background whether recycling should be hidden, then opens the material screen
	 * with the current bill. value starts true, so isShowRecycle is false only when the
	 * IDD_MAT_OPEN_ISSHOW_RECYCLE item is "Y"; a failed or non-OK lookup leaves it true.
	 */
	private void material(String workType) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
		Boolean value = true;
		if (value) {
			GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
			BaseWsResponse isShowResult = dictionItemObject.getDictionaryItemValue("IDD_MAT_OPEN_ISSHOW_RECYCLE",Session.currUserVO.nativeNetId);
			if (isShowResult != null && isShowResult.getFaultCode() == null) {
				Map<String, Object> isShowResultMap = (Map<String, Object>)isShowResult.getHashMap().get("itemValueMap");
				if (isShowResultMap != null && "200 OK".equalsIgnoreCase((String) isShowResultMap.get("status"))) {
					if ("Y".equals(((DictionaryItemValueVO) isShowResultMap.get("itemValueVO")).getItemValue())) {
						value = false; 
					}
				} 
			}
		}
		return value;
			}

			@Override
			protected void onPostExecute(Boolean value) {
		Intent intent = new Intent(OpenBillList.this, MatTabSwitch.class);
		Bundle bl = new Bundle();
		bl.putBoolean("REVERFLAG", REVERFLAG);
		bl.putString("specialId", installBillVO.getSpecialtyId());
		bl.putString("businessId", "0002555");
		// REVERFLAG picks which device string goes out under "deviceListStr": the group string
		// when opened from the completion dialog, the list string otherwise. An empty string is
		// not added.
		if (REVERFLAG) {
			if (null != installBillVO.getDeviceGroupStr() && !installBillVO.getDeviceGroupStr().equals("")) {
				bl.putString("deviceListStr", installBillVO.getDeviceGroupStr());
			}
		} else {
			if (null != installBillVO.getDeviceListStr() && !installBillVO.getDeviceListStr().equals("")) {
				bl.putString("deviceListStr", installBillVO.getDeviceListStr());
			}
		}
		bl.putSerializable("installBillVO", installBillVO);
		intent.putExtra("OPENBUNDLE", bl);
		intent.putExtra("isShowRecycle", value);
		startActivity(intent);
			}
		}.execute();
	}
	/**
	 * Opens the feedback form after GetDictionaryItemAsyncTask loaded the reasons into spinMap.
	 * Submitting needs a remark. When the related checkbox is visible and ticked and a group of
	 * task ids was found, the feedback is sent to each task in turn; otherwise only the current
	 * task gets it.
	 */
	public void showFeedBack(){
		dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_feedback, "反馈",
				"确定",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String remark = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText()
								.toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillList.this, "系统消息",
									"备注不能为空", false, null);
						} else {
							cusTomDialog.dismiss();
							// Example: reason "X" and remark "Y" become "反馈原因：X； 备注：Y". The reason
							// in the remark is the display name; the code in selectResult is sent
							// separately.
							remark="反馈原因："+selectResult2+"； "+ "备注："+remark;
							if(cb_isReleate.isChecked()){
								if(TextUtils.isEmpty(taskIds)){
									new feedbackBillsAsyTask().execute(new String[] {remark});
								} else{
									new feedbackBillsAsyTask().execute(new String[]{remark,taskIds});
									taskIds=null;
								}
								
							} else {
								new feedbackBillsAsyTask().execute(new String[] {remark});
							}
						}
					}
		});
		cb_isReleate = (CheckBox) dialogView.findViewById(R.id.cb_isReleate);
		spin = (Spinner)dialogView.findViewById(R.id.openBill$feedback_choice_result);
		// The spinner is rebuilt into sp_orderCode, which the listener below reads, so
		// selectResult2 and selectResult always refer to this dialog.
		SpinnerCreater sc2 = new SpinnerCreater(OpenBillList.this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
				
				selectResult2  = (String) sp_orderCode.getItemAtPosition(position);
				selectResult = spinMap.get(selectResult2);
				System.out.println("。。。。。。选择结果。。。。"+selectResult);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
			// The checkbox appears only when some entry of sub_taskId contains the current task id
			// as a substring; the first such entry becomes taskIds.
			for(String str:sub_taskId){
				if(str.indexOf(installBillVO.getTaskId())>-1){
					cb_isReleate.setVisibility(View.VISIBLE);
					taskIds = str;
					break;
				}
			}
	}
	/**
	 * Opens the review form after the comment types were loaded into spinMap. A non-empty remark
	 * sends the selected type code and the remark with the bill's support bill id through
	 * scoreBillsAsyTask.
	 */
	public void showScore(){
		scoreDialogView = AlertDialogUtils
		.alertTextDialog(
				this,
				R.layout.billdetail_score,
				"支撑单点评",
				"确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						Dialog cusTomDialog = (Dialog) scoreDialogView
								.getTag();
						String remark = ((EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark))
								.getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillList.this,"系统消息","备注不能为空", false, null)
									.show();
						}else{
							cusTomDialog.dismiss();
							new scoreBillsAsyTask().execute(new String[] {
									selectResult,remark });
						}
											}
								});
		spin = (Spinner)scoreDialogView.findViewById(R.id.bill$score_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(OpenBillList.this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// The selected display name is turned into its code in two steps on the same
				// field.
				selectResult  = (String) sp_orderCode.getItemAtPosition(position);
				selectResult = spinMap.get(selectResult);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	/**
	 * Resets the progress text to zero done out of count; updateProBar later divides by this
	 * total.
	 */
	public void setCount(int count){
		checkCount = count;
		if(barText!=null){
			barText.setText("已完成0项/共检测"+count+"项");
		}
	}
    
	
	/**
	 * k is the number of items still pending. Example: checkCount 4 and k 1 give 3 done and 75
	 * percent. This relies on setCount having stored a non-zero total.
	 */
	public void updateProBar(int k) {
		int i = checkCount - k;
		if (progressBar != null) {
			if(progressBar.getVisibility() == View.VISIBLE){
				progressBar.setProgress(i * 100 / checkCount);
			}
		}
		if (barText != null) {
			barText.setText("已完成" + i + "项" + "/共检测" + checkCount + "项");
		}
	}
	
	/**
	 * 反悔前校验
	 */
	public void revertCheck() {
		
		// The check targets the main bill unless its specialty does not resolve to "open" under
		// the id or "id|net" keys and a ticked related bill qualified; then that bill is checked.
		// The "-net" override is not consulted here.
		InstallBillVO temp = installBillVO;
		
		Object obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
		if(obj==null){
			obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
		}
		if(obj==null || !String.valueOf(obj).equals("open")){
			if(installBillVO4Check != null){
				temp = installBillVO4Check;
			}
		}
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sessionId", "");
		paramMap.put("clientIP",getResources().getString(R.string.clientIP));
		paramMap.put("complaintCause", "revert");
		paramMap.put("accessType", "");
		paramMap.put("billId", temp.getBillSn());
		paramMap.put("faultCode", temp.getServiceNo());
		paramMap.put("netAccount", temp.getNetAccount());
		paramMap.put("specialtyId", temp.getSpecialtyId());
		// Access mode "Y" or "1" sends cnType "IMS"; anything else, including null, sends an empty
		// type.
		String accessMode = temp.getAccessMode();
		if(accessMode !=null){
			//accessMode:Y是IMS,接入模式为1表示：IMS账号
			if(accessMode.equals("Y") || accessMode.equals("1")){
				paramMap.put("cnType", "IMS");
			}else{
				paramMap.put("cnType", "");
			}
		}else{
			paramMap.put("cnType", "");
		}
		paramMap.put("termType", "");
		paramMap.put("errCode", "");
		new CheckComAsyncTask(this, OpenBillList.class, "系统检验中...", paramMap, null, "-1", null, false, null, false).execute(new String[] {});
	}
	
	/**
	 * Stores the check result that the confirm button reads, hides the progress row, and shows any
	 * message. isFirst does not affect anything here.
	 */
	public void checkResult(boolean isFirst,boolean result, String msg) {
		checked = true;
		allowRevert = result;
		unAllowMsg = msg;
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if(barText!=null){
			barText.setVisibility(View.GONE);
		}
		if(msg!=null && !msg.equals("")){
			DialogUtil.displayWarn(this, msg, null);
		}
	}

    /**
     * 回单
     */
    private void showReverDialog(final int position, final String taskList) {
        // Resets pre-check state for the new dialog: confirm is refused until a check ran, unless
        // the code below decides no check is needed and marks it passed.
        unAllowMsg = null;
        checked = false;// 默认检验未成功,不能回单!!
        allowRevert = true;
        // position indexes openBillList, so the dialog acts on that row's bill.
        installBillVO = openBillList.get(position);

        // Materials picked for a previous bill are cleared before this dialog starts collecting
        // them.
        BillUtil.cleanBillMat();//清除材料
        dialogView = AlertDialogUtils.alertTextDialog(OpenBillList.this,
                R.layout.bill_openbill_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {

                    // Per-dialog values for the HD-TV answers, filled when the confirm question is
                    // accepted.
                    RadioGroup hdmiYn = null;
                    RadioGroup iskdYn = null;
                    String isTvHdmi;
                    String isTvBreak;
                    String tvVendor;
                    String tvModel;
                    String tvOut = null;

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Optical rules: a running test refuses; a powered-off terminal with no
                        // value refuses; an empty reading becomes "未查询到值". The missing reading
                        // refuses only when the session's "gsandtestforceswitch" is "Y". Otherwise
                        // the values are checked against the threshold below.
                        if (needGs) {
                            if (proBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(OpenBillList.this, "光衰检测还未结束请稍后在试", null);
                                return;
                            }
                            String checkLightStr = workLightMes.getText().toString();
                            if (!powerOpen && checkLightStr != null && checkLightStr.indexOf("未查询到值") > -1) {
                                DialogUtil.displayWarn(OpenBillList.this, "光衰检测不通过,请确认终端处于开机状态!", null);
                                return;
                            }
                            if ((gsResult == null) || "".equals(gsResult.trim())) {
                                gsResult = "未查询到值";
                            }
                            String switchForce = "N";
                            Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                            if (switchForceObj != null) {
                                switchForce = switchForceObj.toString();
                            }
                            if ("未查询到值".equals(gsResult)) {//获取不到光衰值
                                if ("Y".equals(switchForce)) {
                                    DialogUtil.displayWarn(OpenBillList.this, "光衰检测不通过,请确认终端处于开机状态!", null);
                                    return;
                                }
                            } else {
                                try {
                                    double d = Double.parseDouble(gsResult);
                                    // Downstream readings from 28 up to but not including 60
                                    // refuse. Example: "30" refuses, "65" and "20" pass.
                                    if (60 > d && d >= 28) {
                                        DialogUtil.displayWarn(OpenBillList.this, "下行光衰值大于28,不允许回单!", null);
                                        return;
                                    }
                                    // Upstream 28 or more refuses. A null or non-numeric upstream
                                    // value throws inside the try and is swallowed, so the bill
                                    // passes this test.
                                    double d2 = Double.parseDouble(gsResult2);
                                    if (d2 >= 28) {
                                        DialogUtil.displayWarn(OpenBillList.this, "上行光衰值大于28,不允许回单!", null);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        if (needRate) {

                            if (rateProBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(OpenBillList.this, "在线测速还未结束请稍后在试!", null);
                                return;
                            }
                            // A running speed test refuses, and any non-null result except the
                            // "user not in table" marker refuses with that text; null means the
                            // test passed.
                            if (rateResult != null && !rateResult.equals("用户不在表里")) {
                                DialogUtil.displayWarn(OpenBillList.this, rateResult, null);
                                return;
                            }
                        }
                        // The pre-check must be finished and done. Once it has run, a failed
                        // result blocks only when the session's "revertcheck" is exactly "open2";
                        // otherwise the user is asked to confirm.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            DialogUtil.displayWarn(OpenBillList.this, "回单校验进行中请稍后再试!", null);
                        } else {
                            if (!checked) {
                                DialogUtil.displayWarn(OpenBillList.this, "回单前请先进行回单检验再回单！", null);
                            } else {
                                Object obj = Session.getSession().getAttribute("revertcheck");
                                if (allowRevert
                                        || !(obj != null && String.valueOf(obj).equals("open2"))) {
                                    DialogUtil.displayQuestion(OpenBillList.this, "系统提示", "您是否确定回单？",
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    List<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
                                                    OpenRevertBillArgsVO argsVO = new OpenRevertBillArgsVO();
                                                    // The HD-TV answers are read from this dialog at
                                                    // confirm time. The output format must not be the
                                                    // "请选择" placeholder.
                                                    if (isGqItv == true) {
                                                        tvGqYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$tv_gq_yesno);
                                                        tvOutGqYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$jdh_gq_yesno);
                                                        hdmiYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$hdmi_insert);
                                                        iskdYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$have_kadun_yesno);
                                                        isTvHdmi = hdmiYn.getCheckedRadioButtonId() == R.id.openBill$hdmi_insert_yes ? "Y"
                                                                : "N";

                                                        isTvBreak = iskdYn.getCheckedRadioButtonId() == R.id.openBill$have_kadun_yes ? "Y"
                                                                : "N";

                                                        String test1 = tvSpin1
                                                                .getSelectedItem()
                                                                .toString();
                                                        String test3 = tvSpin2
                                                                .getSelectedItem()
                                                                .toString();
                                                        String test4 = tvOutSpin1
                                                                .getSelectedItem()
                                                                .toString();
                                                        // tvOutMap turns the selected output name into its
                                                        // code; an unknown name yields null.
                                                        tvOut = tvOutMap.get(test4);
                                                        if (test1.equals("请选择")) {
                                                            DialogUtil
                                                                    .displayWarning(
                                                                            OpenBillList.this,
                                                                            "系统消息",
                                                                            "视频输出制式不能为空",
                                                                            false,
                                                                            null);
                                                            return;
                                                        } else {
                                                            tvVendor = tvScMap1
                                                                    .get(tvSpin1
                                                                            .getSelectedItem()
                                                                            .toString());
                                                        }
                                                        // The model code comes from the vendor's own map.
                                                        // Example: vendor name → code V1, then
                                                        // tvScMap2[V1][model name]. A missing model code is
                                                        // sent as "".
                                                        tvModel = tvScMap2
                                                                .get(tvScMap1
                                                                        .get(tvSpin1
                                                                                .getSelectedItem()
                                                                                .toString())).get(test3);
                                                        if (tvModel == null) {
                                                            tvModel = "";
                                                        }
                                                        // Each cause text is sent only when its answer is
                                                        // "N".
                                                        if (isHdstb != null && !"".equals(isHdstb)) {
                                                            if ("N".equals(isHdstb)) {
                                                                argsVO.setHdstbCause(tvOutGqEdt.getText().toString());
                                                            }
                                                        }
                                                        if (isLine != null && !"".equals(isLine)) {
                                                            if ("N".equals(isLine)) {
                                                                argsVO.setLineCause(tvIsLineEdt.getText().toString());
                                                            }
                                                        }
                                                        if (isHdTv != null && !"".equals(isHdTv)) {
                                                            if ("N".equals(isHdTv)) {
                                                                argsVO.setTvCause(tvGqYnEdt.getText().toString());
                                                            }
                                                        }
                                                        argsVO.setIsLine(isLine);
                                                        argsVO.setIsHdTv(isHdTv);
                                                        argsVO.setIsTvHdmi(isTvHdmi);
                                                        argsVO.setIsTvBreak(isTvBreak);
                                                        argsVO.setTvVendor(tvVendor);
                                                        argsVO.setTvModel(tvModel);
                                                        argsVO.setIsHdstb(isHdstb);
                                                        argsVO.setTvOut(tvOut);
                                                    } else {
                                                        argsVO.setIsHdTv("");
                                                        argsVO.setIsTvHdmi("");
                                                        argsVO.setIsTvBreak("");
                                                        argsVO.setTvVendor("");
                                                        argsVO.setTvModel("");
                                                        argsVO.setIsHdstb("");
                                                        argsVO.setTvOut("");
                                                    }
                                                    //回单人
                                                    StringBuffer taskIdStr = new StringBuffer();

                                                    // Only the main task id, with a trailing comma, goes
                                                    // to ItmsCompleteAsyTask.
                                                    taskIdStr.append(installBillVO.getTaskId()).append(",");
                                                    argsVO.setOperateWay("PDA");
                                                    argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                                    argsVO.setLoginName(Session.currUserVO.loginName);
                                                    argsVO.setServiceNo(installBillVO
                                                            .getServiceNo());
                                                    argsVO.setNativeNetId(Session.currUserVO.nativeNetId);
                                                    argsVO.setIsNormalRevert("Y");
                                                    String remark = ((EditText) dialogView
                                                            .findViewById(R.id.openBill$revert_et_remark))
                                                            .getText().toString();
                                                    // selectResult here is the access-type code chosen
                                                    // in this dialog's access-type spinner.
                                                    argsVO.setAccessType(selectResult);

                                                    /*不为空进行设置*/
                                                    if (fttxLinkResult != null) {
                                                        // Cover and link types are set only when a value was
                                                        // chosen in this or an earlier dialog.
                                                        argsVO.setContinueType(fttxLinkResult);
                                                    }
                                                    if (ftthResult != null) {
                                                        argsVO.setCoverType(ftthResult);
                                                    }

                                                    // An empty remark shows a warning and leaves the
                                                    // completion dialog open, since it is dismissed only
                                                    // on the success path.
                                                    if (TextUtils.isEmpty(remark)) {
                                                        DialogUtil
                                                                .displayWarning(
                                                                        OpenBillList.this,
                                                                        "系统消息",
                                                                        "备注不能为空",
                                                                        false,
                                                                        null);
                                                    } else {
                                                        // 光衰和测速结果写入备注
                                                        if (needGs) {
                                                            // Example: remark "ok" with readings 20 and 18
                                                            // becomes "ok;下行光衰:20,上行光衰:18". The speed text below
                                                            // is appended without a leading ";".
                                                            remark += ";下行光衰:" + gsResult + ",上行光衰:" + gsResult2;
                                                        }
                                                        if (needRate) {
                                                            if (rateResult != null && rateResult.equals("用户不在表里")) {
                                                                remark += ";在线测速：用户不在表里";
                                                            } else {
                                                                remark += "上行要求/测速速率:" + upRatePar + "/" + upRate + "kb,下行要求/测速速率:" + downRatePar + "/" + downRate + "kb";
                                                            }
                                                        }
                                                        argsVO.setRemark(remark);
                                                        // String.valueOf turns a missing attribute into
                                                        // "null", so presence is checked on the attribute
                                                        // itself.
                                                        String materialStr2 = String.valueOf(Session
                                                                .getSession().getAttribute(
                                                                        "materialStr2"));
                                                        String materialStr = String.valueOf(Session
                                                                .getSession().getAttribute(
                                                                        "materialStr"));
                                                        StringBuffer materialStrs = new StringBuffer();
                                                        if (Session.getSession()
                                                                .getAttribute("materialStr2") != null
                                                                && !materialStr2.equals("")) {
                                                            materialStrs.append(materialStr2);
                                                        }
                                                        if (Session.getSession()
                                                                .getAttribute("materialStr") != null
                                                                && !materialStr.equals("")) {
                                                            // The two material strings are joined with ";"
                                                            // unless the first already ends with one. Example:
                                                            // "A" and "B" give "A;B"; "A;" and "B" give "A;B".
                                                            if (materialStrs.length() > 0
                                                                    && !materialStrs.toString().endsWith(";")) {
                                                                materialStrs
                                                                        .append(";")
                                                                        .append(materialStr);
                                                            } else {
                                                                materialStrs
                                                                        .append(materialStr);
                                                            }
                                                        }
                                                        argsVO.setMaterial(materialStrs.toString());
                                                        BillUtil.cleanBillMat();//清除材料
                                                        // Example: main "T0" with ticked "T1,T2" sends
                                                        // "T0,T1,T2". This local shadows the taskIds field.
                                                        String taskIds = installBillVO.getTaskId();
                                                        if (taskList != null) {
                                                            taskIds += "," + taskList;
                                                        }
                                                        argsVO.setTaskId(taskIds);

                                                        revertBillList.add(argsVO);
                                                        Dialog cusTomDialog = (Dialog) dialogView
                                                                .getTag();
                                                        // The dialog closes before the requests start. The
                                                        // completion request and ItmsCompleteAsyTask run
                                                        // side by side, and sub_list is emptied so the next
                                                        // list load keeps no stale related bills.
                                                        cusTomDialog.dismiss();
                                                        new revertBillsAsyTask()
                                                                .execute(revertBillList);

                                                        new ItmsCompleteAsyTask(taskIdStr.toString(), OpenBillList.this, false).execute();
                                                        sub_list.clear();
                                                    }

                                                }
                                            }, null);
                                } else {
                                    DialogUtil.displayWarn(OpenBillList.this,
                                            "回单检验不通过不允许回单:" + unAllowMsg,
                                            null);
                                }
                            }
                        }
                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Cancelling with materials chosen warns that they will be dropped and
                        // clears them when the warning is acknowledged; the dialog closes either
                        // way.
                        String materialStr = String.valueOf(Session
                                .getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session
                                .getSession().getAttribute("materialStr2"));
                        if ((Session.getSession()
                                .getAttribute("materialStr") != null && !""
                                .equals(materialStr))
                                || (Session.getSession().getAttribute(
                                "materialStr2") != null && !""
                                .equals(materialStr2))) {
                            DialogUtil.displayWarning(OpenBillList.this,
                                    "系统消息", "取消后所选材料为空!", false,
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            BillUtil.cleanBillMat();//清除材料
                                        }
                                    });
                        }
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });

        // 回单检验
        progressBar = (ProgressBar) dialogView
                .findViewById(R.id.openBill$progressBar);
        // progressBar and barText are fields so that setCount, updateProBar and checkResult can
        // reach this dialog's progress row.
        barText = (TextView) dialogView.findViewById(R.id.openBill$progressBar_text);
        Button checkBtn = (Button) dialogView
                .findViewById(R.id.openBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GONE test keeps a second tap from starting another check while one runs.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();// 回单检验
                }
            }
        });
        // The check is required when "revertcheck" contains "open" and the specialty resolves to
        // exactly "open" without a "-net" override. Otherwise it is required only when a related
        // bill was picked for checking; if neither holds, the check UI is hidden and the bill
        // counts as passed.
        Object obj = Session.getSession().getAttribute("revertcheck");
        Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId);
        }
        if (BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "-"
                + Session.currUserVO.nativeNetId) != null) {
            obj2 = null;
        }
        if (obj == null
                || (!(obj != null && String.valueOf(obj).indexOf("open") > -1) || (obj2 == null
                || !(obj2 != null && String.valueOf(obj2).equals("open"))))) {
            if (installBillVO4Check == null) {
                checkBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                barText.setVisibility(View.GONE);
                checked = true;// 默认检验通过,能回单!!
                allowRevert = true;

            } else {

                checkBtn.setVisibility(View.VISIBLE);
                barText.setVisibility(View.VISIBLE);

            }

        } else {
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        }
        // With no related bills, or only the bill itself, the related-bill area is hidden.
        if (sub_list == null || (sub_list.size() == 1 && sub_list.get(0).getBillId().equals(openBillList.get(position).getBillId()))) {
            dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
        }
        // For related bills, one checkbox per bill other than the current one is added; a bill
        // without isReleate "Y" or with an empty sub_list hides the area.
        if ("Y".equals(openBillList.get(position).getIsReleate())) {
            relateBillList = (LinearLayout) dialogView.findViewById(R.id.relate_bills);
            if (sub_list.size() > 0) {
                for (InstallBillVO iVO : sub_list) {
                    billIdList = new ArrayList<String>();
                    billIdList.add(iVO.getBillId());
                    if (!installBillVO.getBillId().equals(iVO.getBillId())) {
                        CheckBox ch = new CheckBox(OpenBillList.this);
                        ch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int count = relateBillList.getChildCount();
                                int selectCount = 0;
                                for (int i = 0; i < count; i++) {
                                    if (((CheckBox) relateBillList.getChildAt(i)).isChecked()) {
                                        selectCount++;
                                    }
                                }
                                // Keeps the "all" box in step. Example: 3 boxes all ticked ticks
                                // it, none ticked clears it, 2 of 3 leave it as it was.
                                if (selectCount == count) {
                                    allBox.setChecked(true);
                                }
                                if (selectCount == 0) {
                                    allBox.setChecked(false);
                                }
                            }
                        });
                        ch.setText("关联单业务号码:" + iVO.getServiceNo());
                        relateBillList.addView(ch, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                    }

                }
            } else {
                dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
            }
        } else {
            dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
        }
        // allBox is assigned after the listeners above were created; they read the field when
        // clicked, so this is enough.
        allBox = (CheckBox) dialogView.findViewById(R.id.select_all);

        allBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (allBox.isChecked()) {
                    int count = relateBillList.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((CheckBox) relateBillList.getChildAt(i)).setChecked(true);
                    }
                } else {
                    int count = relateBillList.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((CheckBox) relateBillList.getChildAt(i)).setChecked(false);
                    }
                }
            }
        });
        final Button hiddenBtn = (Button) dialogView.findViewById(R.id.hidden_all);
        hiddenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text tells which state the list is in.
                if (hiddenBtn.getText().toString().equals(getResources().getString(R.string.hidden_relate_bill))) {
                    for (int j = 0; j < relateBillList.getChildCount(); j++) {
                        relateBillList.getChildAt(j).setVisibility(View.GONE);
                    }
                    hiddenBtn.setText("显示所有关联工单");
                } else {
                    for (int j = 0; j < relateBillList.getChildCount(); j++) {
                        relateBillList.getChildAt(j).setVisibility(View.VISIBLE);
                    }
                    hiddenBtn.setText(R.string.hidden_relate_bill);
                }

            }
        });

        // Three columns with 10 px horizontal spacing. The grid appears only when photo types were
        // loaded, and a tap goes to this activity's onItemClick.
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.GridView_toolbar);


        toolbarGrid.setNumColumns(3); // 设置每行列数
        toolbarGrid.setGravity(Gravity.LEFT); // 左对齐
        toolbarGrid.setHorizontalSpacing(10); // 水平间隔

        if (photoInfoList != null && photoInfoList.size() != 0) {
            picAdapter = getPicAdapter(installBillVO.getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        } else {
            toolbarGrid.setVisibility(View.GONE);
        }


        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto_openbill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changeIntentType = "photo";
                String billId = installBillVO.getBillId();
                String taskId = installBillVO.getTaskId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                // Without a bound phone number the SIM subscriber id is sent as the operator
                // identifier.
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String imsi = tm.getSubscriberId();
                    operateMachineIp = imsi;
                }
                //返回组Id
                String groupId = installBillVO.getGroupId();
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp, groupId, null);
            }
        });

        // The HD-TV section is bound only for HD ITV bills. isHdTv, isHdstb and isLine are
        // activity fields, so answers from an earlier dialog stay until a radio here changes.
        if (isGqItv == true) {


            // 电视是否高清
            tvGqYn = (RadioGroup) dialogView.findViewById(R.id.openBill$tv_gq_yesno);
            tvGqYnTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_tv_causeremark);
            tvGqYnEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_tv_cause);
            tvGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                // "Y" hides the cause field; "N" shows it so a reason can be typed.
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$tv_gq_yes) {
                        isHdTv = "Y";
                        tvGqYnTtVw.setVisibility(View.GONE);
                        tvGqYnEdt.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$tv_gq_no) {
                        isHdTv = "N";
                        tvGqYnTtVw.setVisibility(View.VISIBLE);
                        tvGqYnEdt.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 机顶盒是否高清
            tvOutGqYn = (RadioGroup) dialogView.findViewById(R.id.openBill$jdh_gq_yesno);
            tvOutGqTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_hdstb_causeremark);
            tvOutGqEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_hdstb_cause);
            tvOutGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$jdh_gq_yes) {
                        isHdstb = "Y";
                        tvOutGqTtVw.setVisibility(View.GONE);
                        tvOutGqEdt.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$jdh_gq_no) {
                        isHdstb = "N";
                        tvOutGqTtVw.setVisibility(View.VISIBLE);
                        tvOutGqEdt.setVisibility(View.VISIBLE);
                    }
                }
            });
            tvIsLineYn = (RadioGroup) dialogView.findViewById(R.id.openBill$lx_gq_yesno);
            tvIsLineTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_line_causeremark);
            tvIsLineEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_line_cause);
            tvIsLineYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$lx_gq_yes) {
                        isLine = "Y";
                        tvIsLineEdt.setVisibility(View.GONE);
                        tvIsLineTtVw.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$lx_gq_no) {
                        isLine = "N";
                        tvIsLineEdt.setVisibility(View.VISIBLE);
                        tvIsLineTtVw.setVisibility(View.VISIBLE);
                    }
                }
            });
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.openBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            // 视频输出制式
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.openBill$tv_vender);
            SpinnerCreater tvSc = new SpinnerCreater(OpenBillList.this,
                    tvSpin1, tvScMap1, true);

            tvOutSpin1 = (Spinner) dialogView.findViewById(R.id.openBill$tv_Out);
            tvOutSpin1 = new SpinnerCreater(OpenBillList.this, tvOutSpin1, tvOutMap, true).onCreat2();
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.openBill$tv_model);
            // Choosing a vendor rebuilds the model spinner from that vendor's models; the
            // placeholder "请选择" gives a model spinner holding only the placeholder.
            tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    if (tvSpin1.getSelectedItem().toString()
                            .equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 = new SpinnerCreater(
                                OpenBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        Map<String, String> tempMap = tvScMap2
                                .get(tvScMap1.get(tvSpin1.getSelectedItem()
                                        .toString()));
                        SpinnerCreater tvSc2 = new SpinnerCreater(
                                OpenBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // The vendor spinner is filled only after its listener is attached.
            tvSpin1 = tvSc.onCreat2();


        }
        // 回单使用材料
        Button button = (Button) dialogView.findViewById(R.id.material_openbilllist_button);
        // Marking the type "mat" lets onRestart redraw the chosen materials when the material
        // screen closes.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String workType = installBillVO.getWorkType();
                REVERFLAG = true;
                changeIntentType = "mat";
                material(workType);
            }
        });

        // 扩展业务按钮
        Button exetendButton = (Button) dialogView.findViewById(R.id.exetend_service_button);

        // The right is fetched into the "OPENBILLEXETEND" preference and then read. The button
        // shows only when it is true and the bill has a non-blank customer id.
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_EXETEND", "OPENBILLEXETEND");

        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLEXETEND", false)) && installBillVO.getCustId() != null
                && !"".equals(installBillVO.getCustId().trim())) {

            exetendButton.setVisibility(View.VISIBLE);
        } else {
            exetendButton.setVisibility(View.GONE);
        }

        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                // The extend screen gets ids, a BillInfoVO with service number and account, and an
                // empty Task.
                Intent intent = new Intent(OpenBillList.this, ExetendServiceBillList.class);
                intent.putExtra("billId", installBillVO.getBillId());
                intent.putExtra("taskId", installBillVO.getTaskId());
                intent.putExtra("custId", installBillVO.getCustId());
                intent.putExtra("businessId", "0002555");
                Bundle bundle = new Bundle();
                BillInfoVO billInfoVO = new BillInfoVO();
                billInfoVO.setServiceNo(installBillVO.getServiceNo());
                billInfoVO.setBandAccount(installBillVO.getNetAccount());
                Task task = new Task();
                bundle.putSerializable("OPENBILLVO", billInfoVO);
                bundle.putSerializable("OPENTASKVO", task);

                intent.putExtra("OPENBUNDLE", bundle);
                startActivity(intent);
            }
        });

        // 结转方式
        accessType = (Spinner) dialogView.findViewById(R.id.openBill$revert_sp_bill_accessTyper);
        // At this point spinMap holds the fibre-entry items loaded by GetDictionaryItemAsyncTask,
        // so this spinner offers those choices.
        SpinnerCreater tsc = new SpinnerCreater(this, accessType, spinMap, true);
        accessType = tsc.onCreat();
        accessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                       long arg3) {
                selectResult = spinMap.get(accessType.getItemAtPosition(position));
            }
        });


        // 光纤分配(PON端口)
        LinearLayout ponLinearlayout = (LinearLayout) dialogView
                .findViewById(R.id.openBill$pon_linearlayout);

        // The fibre port row is shown only for bills with a broadband access type.
        if (installBillVO.getBrandAccessType() != null
                && !installBillVO.getBrandAccessType().equals("")) {
            ponLinearlayout.setVisibility(View.VISIBLE);
        } else {
            ponLinearlayout.setVisibility(View.GONE);
        }


        // 覆盖类型
        ftthcoverType = (Spinner) dialogView
                .findViewById(R.id.openBill$revert_sp_bill_ftthcoverType);
        // Both spinners are built only when their maps were loaded. With more than one link type
        // the second entry is preselected.
        if (ftthSpinMap != null) {
            tsc = new SpinnerCreater(this, ftthcoverType, ftthSpinMap, true);
            ftthcoverType = tsc.onCreat();
            ftthcoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                           long arg3) {
                    ftthResult = ftthSpinMap.get(ftthcoverType
                            .getItemAtPosition(position));
                }
            });
        }
        // 连续方式
        fttxlinkType = (Spinner) dialogView
                .findViewById(R.id.openBill$revert_sp_bill_fttxlinkType);
        if (fttxSpinMap != null) {
            tsc = new SpinnerCreater(this, fttxlinkType, fttxSpinMap, true);
            fttxlinkType = tsc.onCreat();
            if (fttxSpinMap.size() > 1) {
                fttxlinkType.setSelection(1);
            }
            fttxlinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                           long arg3) {
                    fttxLinkResult = fttxSpinMap.get(fttxlinkType
                            .getItemAtPosition(position));
                }
            });

        }
        // 结转方式
        if (!accessTypeRight) {
            (dialogView.findViewById(R.id.accessTypeLayout))
                    .setVisibility(View.GONE);
        }
        // 光衰检测
        LinearLayout lightCheckLayout = (LinearLayout) dialogView.findViewById(R.id.openComBill$workflow_worked_lightCheck);
        // For bills needing the optical test the section shows and a test starts at once. The
        // button reruns it, and results are cleared first so confirm sees them as missing until
        // checkOver stores new ones.
        if (needGs) {
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.openComBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.openComBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.openComBill$worked_light_btn);
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsResult = null;
                    gsResult2 = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    new OpenBillWorkFlowLightAsyncTask(OpenBillList.this, gsCheckNum,
                            proBar, workLightMes, false, OpenBillList.class, gsCheckNetNum, null).execute();
                }
            });
            gsResult = null;
            gsResult2 = null;
            new OpenBillWorkFlowLightAsyncTask(OpenBillList.this, gsCheckNum, proBar, workLightMes,
                    false, OpenBillList.class, gsCheckNetNum, null).execute();
        } else {
            lightCheckLayout.setVisibility(View.GONE);
        }
        //测速
        LinearLayout rateCheckLayout = (LinearLayout) dialogView.findViewById(R.id.openComBill$adsl_rate_check);
        // The rerun button stays invisible until the first speed test ends; checkRateOver shows it
        // again.
        if (needRate) {
            rateCheckLayout.setVisibility(View.VISIBLE);
            rateProBar = (ProgressBar) dialogView.findViewById(R.id.openComBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.openComBill$adsl_rate_value);
            adslRateBtn = (Button) dialogView.findViewById(R.id.openComBill$adsl_rate_btn);
            adslRateBtn.setVisibility(View.INVISIBLE);
            adslRateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    new RateTestAsyncTask(OpenBillList.this, rateCheckNum, rateCheckNetNum,
                            OpenBillList.class).execute();
                }
            });
            new RateTestAsyncTask(OpenBillList.this, rateCheckNum, rateCheckNetNum,
                    OpenBillList.class).execute();
        }
        // scoreButton 添加评分
        Button scoreButton = (Button) dialogView.findViewById(R.id.openBill$revert_bt_score);
        // The review button needs the "OPENBILLSCORE" preference, fetched just above, and a
        // support bill id.
        boolean isShowScoreBtn = false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_SCORE", "OPENBILLSCORE");
        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLSCORE", false)) && !StringUtil4Bill.ifNull(installBillVO.getSupportBillId())) {
            isShowScoreBtn = true;
        }
        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBillListdapter.showScore4Revert(position);
            }
        });
    }

    /**
     * Stores the speeds, splits the required rates, and sets rateResult, which the confirm button
     * reads: null passes, the "user not in table" marker passes with a note, anything else
     * refuses.
     */
    public void checkRateOver(String msg, TestSpeedOnLineVO testSpeedOnLine) {

        String upActualSpeed = null;
        String downActualSpeed = null;
        if (testSpeedOnLine != null) {
            upActualSpeed = testSpeedOnLine.getItem9();
            downActualSpeed = testSpeedOnLine.getItem10();
            upRate = upActualSpeed;
            downRate = downActualSpeed;
        }

        // Example: "100|200" gives up 100 and down 200. A null value or one without "|" throws,
        // and both limits become null.
        try {
            upRatePar = netRateTemp.split("\\|")[0];
            downRatePar = netRateTemp.split("\\|")[1];
        } catch (Exception e) {
            upRatePar = null;
            downRatePar = null;
        }

        rateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);
        // A message containing "用户不在表里" sets the passing marker. One containing "用户不在线" sets a
        // refusing text, and the later test wins when both appear. Other messages leave rateResult
        // null.
        if (msg != null && msg.length() > 0) {
            if (msg.indexOf("用户不在表里") > -1) {
                rateResult = "用户不在表里";
            }
            adslRateValue.setText(msg);
            if (msg.indexOf("用户不在线") > -1) {
                rateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");

            // With no message, BillUtil.checkAdslRate compares the measured speeds with the
            // required ones and its return value becomes rateResult.
            if (testSpeedOnLine != null) {
                rateResult = BillUtil.checkAdslRate(
                        upActualSpeed,
                        downActualSpeed,
                        netRateTemp,
                        testSpeedOnLine.getItem11(),
                        testSpeedOnLine.getItem12(),
                        testSpeedOnLine.getItem13(),
                        testSpeedOnLine.getItem14(),
                        testSpeedOnLine.getItem15(),
                        testSpeedOnLine.getItem16()
                );
            }
        }
    }

    /**
     * Shows the optical rerun button again.
     */
    public void showGsTestBtn() {
        workedLightbtn.setVisibility(View.VISIBLE);
    }

    public void checkOver(String rx, String lightPower, String outerCode, String outerMsg, String tx) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        // The readings are stored before parsing, so they hold the new values even if parsing
        // fails.
        try {
            powerOpen = true;
            gsResult = rx;
            gsResult2 = tx;

            // Example: "" becomes "-1" and is stored as -1.0.
            lightPower = (lightPower == null || "".equals(lightPower)) ? "-1" : lightPower;
            this.lightPower = Double.parseDouble(lightPower);
            workLightMes.setText("下行:" + gsResult + ",上行:" + gsResult2);
        } catch (Exception e) {
            // A reading that cannot be parsed marks the terminal as not powered on, and the field
            // then keeps its earlier reading.
            powerOpen = false;
            e.printStackTrace();
        }

    }

    /**
     * Builds one grid cell per photo type. A path stored in Constant.billId2PicPath under the
     * cell's index shows the photo; otherwise the placeholder drawable id is used. onItemClick
     * tells the two apart by whether itemImage is an Integer.
     */
    private PicPathAdapter getPicAdapter(String billId, ArrayList<PhotoInfoVO> photoInfoList) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int i = 0;
        Map<Integer, String> index2PicPath = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO vo : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // 查询一下有没有拍张照片，如果没有拍，显示占位图
            if (index2PicPath != null && index2PicPath.get(i) != null) {
                map.put("itemImage", index2PicPath.get(i));
            } else {
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }
            map.put("itemText", vo.getPhotoTypeName());
            map.put("itemId", vo.getPhotoTypeCode());
            data.add(map);

            i++;

        }
        PicPathAdapter picPathAdapter = new PicPathAdapter(this, data);
        return picPathAdapter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // "mat" redraws the material summary from the session's HTML strings, or clears it when
        // none exist. "extend" clears the same area, and "photo" updates the tapped grid cell.
        if (dialogView != null && changeIntentType.equals("mat")) {
            if (Session.getSession().getAttribute("materialList") != null) {
                Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute("materialList");
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
                layout.removeAllViews();
                if (map.size() > 0) {
                    for (String key : map.keySet()) {
                        TextView textView = new TextView(this);
                        textView.setText(Html.fromHtml(map.get(key)));
                        layout.addView(textView);
                    }
                }
            } else {
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
                layout.removeAllViews();
            }
        } else if (dialogView != null && changeIntentType.equals("extend")) {
            // Returning from the extend screen empties the material summary.
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
            layout.removeAllViews();
        } else if (dialogView != null && changeIntentType.equals("photo")) {
            // Without photo types there is no grid to update.
            if (photoInfoList == null || photoInfoList.size() <= 0) {

            } else {
                // 拍照上传结束返回
                String billId = installBillVO.getBillId();
                String path = null;
                // onItemClick sets the entry under -1 to null before starting the camera, so a
                // non-null value here is a path stored after that.
                if (Constant.billId2PicPath.get(billId) != null) {
                    Map<Integer, String> index2PicPath = Constant.billId2PicPath.get(billId);
                    if (index2PicPath.get(-1) != null) {
                        path = index2PicPath.get(-1);
                    }
                }
                // 重新修改adapter上的图片
                HashMap<String, Object> map = (HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
                // A new path is copied into the tapped cell's index so getPicAdapter finds it next
                // time; otherwise the cell reverts to the placeholder.
                if (path != null) {
                    Constant.billId2PicPath.get(billId).put(picTypeIndex, path);
                    map.put("itemImage", path);
                } else {
                    map.put("itemImage", R.drawable.bill_revert_takephoto);
                }

                picAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * Handles taps on the photo grid. An empty cell starts the camera for that photo type, and a
     * filled one shows the photo with "close" and "retake" buttons.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        picTypeIndex = position;
        changeIntentType = "photo";
        final String billId = installBillVO.getBillId();
        final String taskId = installBillVO.getTaskId();

        // Creates the bill's path map on first use; otherwise clears the -1 entry that onRestart
        // reads after the camera returns.
        if (Constant.billId2PicPath.get(billId) == null) {
            Map<Integer, String> index2PicPath = new HashMap<Integer, String>();
            Constant.billId2PicPath.put(billId, index2PicPath);
        } else {
            Constant.billId2PicPath.get(billId).put(-1, null);
        }

        String operateMachineIp = Session.currUserVO.mobilePhone;

        final HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);

        // 是否已经拍照，如果没拍照，则弹出拍照窗体，否则弹出大图
        if (map.get("itemImage") instanceof Integer) {
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp,
                    installBillVO.getGroupId(), map.get("itemId") + "");
        } else {
            AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
            try {

                buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // 删除原来的图片
                        String picPathOld = map.get("itemImage") + "";

                        // Retaking deletes the old file first, then starts the camera for the same
                        // photo type.
                        File file = new File(picPathOld);
                        if (file.exists()) {
                            file.delete();
                        }

                        String operateMachineIp = Session.currUserVO.mobilePhone;
                        if (operateMachineIp == null || "".equals(operateMachineIp)) {
                            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            operateMachineIp = tm.getSubscriberId();
                        }
                        camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp,
                                installBillVO.getGroupId(), map.get("itemId") + "");
                    }
                });
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // A sample size of 2 decodes at half width and height. Example: 2000×1000 becomes
                // 1000×500.
                options.inSampleSize = 2; // 宽高缩小为原来的一半
                Bitmap bi = BitmapFactory.decodeFile(map.get("itemImage") + "", options);
                LayoutInflater layout = LayoutInflater.from(this);
                View diaLoagView = layout.inflate(R.layout.loadphoto_image, null);
                ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
                image1.setImageBitmap(bi);

                // The preview is sized to 80 % of screen width and 60 % of height.
                ViewGroup.LayoutParams layoutParams2 = image1.getLayoutParams();
                WindowManager manage = getWindowManager();
                layoutParams2.height = (int) (manage.getDefaultDisplay().getHeight() * 0.6);
                layoutParams2.width = (int) (manage.getDefaultDisplay().getWidth() * 0.8);
                image1.setLayoutParams(layoutParams2);
                buide.setView(diaLoagView);
                buide.show();
            } catch (Exception e) {
                Logger.debug("出现异常：" + e.getMessage());
            }
        }

    }

    /**
     * Return flow: stores the row's bill, then fetches its return causes; faultCauseAsyTask opens
     * alertBackDialog when causes exist.
     */
    private class BackBillBtnListener implements View.OnClickListener {

        private int position;

        public BackBillBtnListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View arg0) {
            installBillVO = openBillList.get(position);
            new faultCauseAsyTask().execute(Session.currUserVO.loginName);
        }
    }

    /**
     * Sends the return request for the current bill. The service is kept in a field so
     * onPostExecute can read its status map.
     */
    private class CancelBillsAsyTask extends AsyncTask<BackVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(BackVO... params) {
            backBillService = new BackBillService();
            BaseWsResponse response = backBillService.doTaskCancelBill(params[0]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();

            // A fault code means the call failed; otherwise the service's status decides.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillList.this, "系统信息", "退单失败！", false, null);
                proDialog.dismiss();
            } else {

                String code = (String) backBillService.getMap().get("status");
                proDialog.dismiss();
                if (code.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillList.this, "系统提示", "退单成功！", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clearing both statuses makes the row redraw without the buttons that
                            // depend on them.
                            installBillVO.setTaskStatus("");
                            installBillVO.setBillStatus("");
                            openBillListdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    AlertDialogUtils.alert("退单失败：" + code, OpenBillList.this);
                }
            }
        }

    }
    /**
     * Adapter over openBillList. When more pages exist it adds one trailing "more" row, and it
     * keeps one expanded flag per data row.
     */
    public class OpenBillListdapter extends BaseAdapter {
        private Context context;
        private LinearLayout linearLayout;
        private boolean[] mExpanded = null;
        private LayoutInflater mInflater;

        /**
         * init runs before context is set; it only needs the list and paging fields.
         */
        public OpenBillListdapter(Context context) {
            init();
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Resizes mExpanded to the number of data rows and collapses every row. Example: 15 bills
         * with more pages give getCount 16 and an array of 15.
         */
        private void init() {// 初始化收缩变量
            if (isLastPage())
                mExpanded = new boolean[getCount()];
            else
                mExpanded = new boolean[getCount() - 1];
            for (int i = 0; i < mExpanded.length; i++)
                mExpanded[i] = false;
        }

        /**
         * Example: begin 30, length 15, total 40 → 45 ≥ 40, last page. An autocomplete filter also
         * counts as last page.
         */
        private boolean isLastPage() {
            return (begin + length >= total) || isSearch;
        }

        /**
         * One extra row for "more" when further pages exist.
         */
        @Override
        public int getCount() {
            if (isLastPage())
                return openBillList.size();
            else
                return openBillList.size() + 1;
        }

        /**
         * Rows are read straight from openBillList, so no item object is returned.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * 非最后一页时，最后一行为下一页项，其 id 为 -1
         */
        @Override
        public long getItemId(int position) {
            // Example: count 16 gives ids 0–14 for data rows and -1 for the last row.
            if (position < getCount() - 1) {
                return position;
            }
            return -1;
        }

    

		/**
		 * Stores the row's bill and sends the accept request for it.
		 */
		private class acceptBillBtnListener implements View.OnClickListener {
			private int position;

			public acceptBillBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View view) {
				installBillVO = openBillList.get(position);
				new acceptBillsAsyTask().execute();
			}
		}

		/**
		 * Stores the row's bill and loads feedback reasons; a successful load opens showFeedBack.
		 */
		private class feedbackBtnListener implements View.OnClickListener {

			private int position;

			public feedbackBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View view) {
				installBillVO = openBillList.get(position);
				new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_OPEN_FEEDBACK", "", "获取反馈原因失败,不能回单",
						position, false).execute();
			}
		}

		/**
		 * A new row view is inflated on each call and holderView is not reused, so every row
		 * starts from the layout's defaults before the rules below hide or show parts.
		 */
		@Override
		public View getView(int position, View holderView, ViewGroup parent) {
			final ViewHolder holder;
			// 处理“更多”项
			View listItem;
			// The last position of a non-final page is the "more" row, with no bill behind it.
			if (!isLastPage() && position == getCount() - 1) {
				listItem = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
				TextView moreText = (TextView) listItem.findViewById(R.id.textView);
				moreText.setText("更多");
			} else {
				holder = new ViewHolder();
				listItem = mInflater.inflate(R.layout.open_billlist_item, null);
				holder.presentDevice = (TextView) listItem.findViewById(R.id.openBill$list_tv_presentDevice);
				holder.serviceNo = (TextView) listItem.findViewById(R.id.openBill$list_tv_phoneNum);
				holder.applyTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_date);
				holder.timeout = (TextView) listItem.findViewById(R.id.openBill$list_tv_chaoshi);
				holder.hangUp = (TextView) listItem.findViewById(R.id.openBill$list_tv_guaqi);
				holder.press = (TextView) listItem.findViewById(R.id.openBill$list_tv_cuixiu);
				holder.bookQian = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookqiantai);
				holder.bookHou = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookjizhong);

				holder.warning = (TextView) listItem.findViewById(R.id.openBill$list_tv_yujing);
				holder.relate = (TextView) listItem.findViewById(R.id.openBill$list_tv_relate);
				holder.instAddr = (TextView) listItem.findViewById(R.id.openBill$list_tv_address);
				holder.linkphone = (TextView) listItem.findViewById(R.id.openBill$list_tv_phone);
				holder.linkMan = (TextView) listItem.findViewById(R.id.openBill$list_tv_linkMan);
				holder.shiType = (TextView) listItem.findViewById(R.id.openBill$list_tv_shiG);
				holder.serveLevel = (TextView) listItem.findViewById(R.id.openBill$list_tv_levelLabel);
				holder.billStatusLabel = (TextView) listItem.findViewById(R.id.openBill$billStatus);
				holder.bookStartTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookBeginTime);
				holder.bookEndTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookEndTime);
				holder.acceptBillBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_acceptBill);
				holder.enterBtn = (Button) listItem.findViewById(R.id.openBillList$btn_enter);
				holder.feedbackBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_feedback);
				holder.icAddBtn = (Button) listItem.findViewById(R.id.openBillList$btn_icAdd);
				holder.relationBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_relation);
				holder.revertBillBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_revertBill);
				holder.ly_bookStartTime = (LinearLayout) listItem.findViewById(R.id.openBill$ly_bookBeginTime);
				holder.ly_bookEndTime = (LinearLayout) listItem.findViewById(R.id.openBill$ly_bookEndTime);
				holder.ly_state_btn_list = (LinearLayout) listItem.findViewById(R.id.openBill$ly_state_btn_list);
				holder.icBackBtn = (Button) listItem.findViewById(R.id.cusfaultBillList$btn_icBack);
				holder.backBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_back);
				holder.accessType = (TextView) listItem.findViewById(R.id.openBill$list_tv_accesstypeLabel);
				holder.accessType2 = (TextView) listItem.findViewById(R.id.openBill$list_tv_accesstypeLabel2);
				holder.workActionName = (TextView) listItem.findViewById(R.id.openBill$list_tv_workActionName);
				holder.btn_layout = (LinearLayout) listItem.findViewById(R.id.openBill$list_btn_layout);
				holder.phoneBtn = (ImageButton) listItem.findViewById(R.id.openBill$list_telephone);
				holder.flowStatusLabel = (TextView) listItem.findViewById(R.id.openBill$list_flowStatus_label);
				holder.flowStatus = (TextView) listItem.findViewById(R.id.openBill$list_tv_flowStatus);
				holder.bookEndTimeLabel = (TextView) listItem.findViewById(R.id.openBill$bookEndTime_label);
				holder.workActionLabel = (TextView) listItem.findViewById(R.id.openBill$workAction_label);
				holder.presentDeviceLabel = (TextView) listItem.findViewById(R.id.openBill$presentDevice_label);
				holder.recycleDeviceLabel = (TextView) listItem.findViewById(R.id.openBill$recycleDevice_label);
				holder.recycleDevice = (TextView) listItem.findViewById(R.id.openBill$list_tv_recycleDevice);
				holder.checkBtn = (Button) listItem.findViewById(R.id.openBill$list_check_btn);
				holder.compareTime = (TextView) listItem.findViewById(R.id.openBill$comparetime);
				holder.feedbackBtn2 = (Button) listItem.findViewById(R.id.openBill$list_feedback_btn);
				holder.ponTypeLabel = (TextView) listItem.findViewById(R.id.openBill$pon_type);
				holder.ponTypeValue = (TextView) listItem.findViewById(R.id.openBill$pon_type_value);
				listItem.setTag(holder);
				// 默认为不显示
				holder.hangUp.setVisibility(View.GONE);
				// Badges and action buttons start hidden, and only the rules below make them
				// visible.
				holder.bookHou.setVisibility(View.GONE);
				holder.bookQian.setVisibility(View.GONE);
				holder.press.setVisibility(View.GONE);
				holder.warning.setVisibility(View.GONE);
				holder.timeout.setVisibility(View.GONE);
				holder.relate.setVisibility(View.GONE);
				holder.relationBtn.setVisibility(View.GONE);
				holder.acceptBillBtn.setVisibility(View.GONE);
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.backBtn.setVisibility(View.GONE);

				// 如果有流程状态信息就显示流程状态，隐藏其他按钮
				InstallBillVO testVo = openBillList.get(position);
				// Bills with both flow info and flow status show that status instead of their
				// action buttons and status labels.
				if (testVo.getDisFlowInfo() != null && !testVo.getDisFlowInfo().equals("")
						&& testVo.getDisFlowStatus() != null && !testVo.getDisFlowStatus().equals("")) {
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.feedbackBtn.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					holder.backBtn.setVisibility(View.GONE);
					holder.flowStatusLabel.setVisibility(View.VISIBLE);
					holder.flowStatus.setVisibility(View.VISIBLE);
					holder.flowStatus.setText(openBillList.get(position).getDisFlowStatusName());
					holder.serveLevel.setVisibility(View.GONE);
					holder.billStatusLabel.setVisibility(View.GONE);
					holder.bookEndTimeLabel.setVisibility(View.GONE);
					holder.workActionLabel.setVisibility(View.GONE);
					holder.workActionName.setVisibility(View.GONE);

					holder.bookEndTime.setVisibility(View.GONE);
				}

				// 存放设备
				if (openBillList.get(position).getPresentDevice() != null
						&& !openBillList.get(position).getPresentDevice().equals("")) {
					// The access type is appended to the device text.
					String presentDevice = openBillList.get(position).getPresentDevice();
					if (openBillList.get(position).getBrandAccessType() != null) {
						presentDevice += openBillList.get(position).getBrandAccessType();
					}
					holder.presentDevice.setText(presentDevice);

				} else { // 存放设备为空，隐藏相应项
					holder.presentDeviceLabel.setVisibility(View.GONE);
					holder.presentDevice.setVisibility(View.GONE);
				}
				// 回收设备为空，隐藏相应项
				if (openBillList.get(position).getRecycleDevice() != null
						&& !openBillList.get(position).getRecycleDevice().equals("")) {
					String recycleDevice = openBillList.get(position).getRecycleDevice();
					holder.recycleDevice.setText(recycleDevice);
					holder.recycleDeviceLabel.setVisibility(View.VISIBLE);
					holder.recycleDevice.setVisibility(View.VISIBLE);
				} else {
					holder.recycleDeviceLabel.setVisibility(View.GONE);
					holder.recycleDevice.setVisibility(View.GONE);
				}

				// PON类型
				if (openBillList.get(position).getBrandAccessType() != null
						&& !openBillList.get(position).getBrandAccessType().equals("")) {
					holder.ponTypeValue.setText(openBillList.get(position).getBrandAccessType());
				} else {
					holder.ponTypeValue.setVisibility(View.GONE);
					holder.ponTypeLabel.setVisibility(View.GONE);
				}

				// 受理按钮样式

				if ((String.valueOf(openBillList.get(position).getWorkType())).equals("18")
						&& (String.valueOf(openBillList.get(position).getWorkAction())).equalsIgnoreCase("N")
						&& (String.valueOf(openBillList.get(position).getAccessType())).equals("15")) {
					// Icon choice: work type 18 with action "N" and access type 15 gets pon2.
					// Otherwise a bill with a broadband access type whose specialty name contains
					// "建设" gets pon. Otherwise the icon comes from workTypeMap, with a fallback.
					holder.icAddBtn.setBackgroundResource(R.drawable.pon2);
				} else {
					if (openBillList.get(position).getBrandAccessType() != null
							&& !openBillList.get(position).getBrandAccessType().equals("")
							&& openBillList.get(position).getSpecialtyName() != null
							&& openBillList.get(position).getSpecialtyName().indexOf("建设") > -1) {
						holder.icAddBtn.setBackgroundResource(R.drawable.pon);
					} else {
						if (workTypeMap.get(openBillList.get(position).getWorkType()) != null) {
							holder.icAddBtn.setBackgroundResource(workTypeMap.get(openBillList.get(position)
									.getWorkType()));
						} else {
							holder.icAddBtn.setBackgroundResource(R.drawable.openbill_list_add);
						}
					}
				}

				linearLayout = (LinearLayout) listItem.findViewById(R.id.openBill$list_ll);

				// Bills with a main bill id are related bills inserted after their main bill, and
				// get a "(子关联)" prefix.
				String andStr;
				if (TextUtils.isEmpty(openBillList.get(position).getMainBillId())) {
					andStr = "";
				} else {
					andStr = "(子关联)";
				}
				holder.serviceNo.setText(andStr + openBillList.get(position).getServiceNo());

				String bookStart = openBillList.get(position).getBookStartTime();
				String bookEnd = openBillList.get(position).getBookEndTime();
				String dateStr = null;
				// 处理时限与当前时间做比较
				String dealLine = openBillList.get(position).getDealLineTime();
				// Example: start "08:00" and end "10:00" show "预约时间:10:00--08:00", end first. The
				// deadline comparison appears only when a booking exists and is hidden if the
				// deadline cannot be parsed.
				if (bookStart != null && !"".equals(bookStart)) {
					dateStr = bookEnd + "--" + bookStart;
				}

				if (!TextUtils.isEmpty(dateStr)) {
					holder.applyTime.setVisibility(View.VISIBLE);
					holder.applyTime.setText("预约时间:" + dateStr);

					try {
						holder.compareTime.setVisibility(View.VISIBLE);
						holder.compareTime.setText(DateUtils.compareWithToday(dealLine));
					} catch (ParseException e) {
						holder.compareTime.setVisibility(View.GONE);
						e.printStackTrace();
					}
				} else {
					holder.applyTime.setVisibility(View.GONE);
				}

				String addressStr = openBillList.get(position).getInstAddr();
				if (TextUtils.isEmpty(addressStr)) {
					holder.instAddr.setVisibility(View.GONE);
				} else {
					holder.instAddr.setText(addressStr);
				}

				String userLinkPhone = openBillList.get(position).getLinkPhone();

				if (!TextUtils.isEmpty(userLinkPhone)) {
					holder.linkphone.setText(userLinkPhone);
				}

				/**
				 * 列表上动态显示 联系人 预约开始-结束 时间
				 */
				String bookStartTime = openBillList.get(position).getBookStartTime();
				// Start and end times are reformatted; an empty result hides their rows.
				String startTime = DateUtils.formatDateString(bookStartTime, "yyyy-MM-dd HH:mm");
				String accessType = openBillList.get(position).getSpecialtyName();// 专业名称
				String linkMan = openBillList.get(position).getLinkMan();// 联系人
				String shiType = openBillList.get(position).getSelfManagementFlag();
				String accessType2 = openBillList.get(position).getAccessTypeName();// 接入类型
				if (!TextUtils.isEmpty(accessType2)) {
					holder.accessType2.setText(accessType2);
				}
				// 工单动作类型名称
				String workActionName = openBillList.get(position).getWorkActionName();

				if (!TextUtils.isEmpty(workActionName)) {
					holder.workActionName.setText(workActionName);
				}
				if (!TextUtils.isEmpty(accessType)) {
					holder.accessType.setText(accessType);
				}
				if (!TextUtils.isEmpty(startTime)) {
					holder.bookStartTime.setText(startTime);
				} else {
					holder.ly_bookStartTime.setVisibility(View.GONE);
				}

				String endTime = DateUtils.formatDateString(openBillList.get(position).getBookEndTime(),
						"yyyy-MM-dd HH:mm");
				if (!TextUtils.isEmpty(endTime)) {
					holder.bookEndTime.setText(endTime);
				} else {
					holder.ly_bookEndTime.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(linkMan)) {
					holder.linkMan.setText(linkMan);
				}

				if (!TextUtils.isEmpty(shiType)) {
					holder.shiType.setText(shiType);
				}
				// The service level field shows the task status name.
				holder.serveLevel.setText(openBillList.get(position).getTaskStatusName());

				// Each listener captures its row's position and reads openBillList at click time.
				holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
				holder.enterBtn.setOnClickListener(new enterBtnListener(position));
				holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
				holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position, false));

				// Values captured as finals for the listeners below, taken when the row was drawn.
				final String specialtyName = openBillList.get(position).getSpecialtyName();
				final String dealCode = openBillList.get(position).getServiceNo();
				final String specialtyId = openBillList.get(position).getSpecialtyId();
				final String accessMode = openBillList.get(position).getAccessMode();
				final String netAccount = openBillList.get(position).getNetAccount();
				final String billSn = openBillList.get(position).getBillSn();
				final String subName = openBillList.get(position).getLinkMan();
				final String linkPhone = openBillList.get(position).getLinkPhone();
				final String instAddr = openBillList.get(position).getInstAddr();
				final String bandAccPwd = openBillList.get(position).getBandAccPwd();

				// 调用外部系统进行反馈
				holder.feedbackBtn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Starts the external "WXZWJX" app with bill, customer and account
						// details, including the broadband password, for the current user.
						OutSystemBO outSystemBO = new OutSystemBO();
						Map<String, String> paramter = new HashMap<String, String>();
						paramter.put("loginName", Session.currUserVO.loginName);
						paramter.put("workType", "安装");
						paramter.put("billSn", billSn);
						paramter.put("specialtyName", specialtyName);
						paramter.put("subName", subName);
						paramter.put("serviceNo", dealCode);
						paramter.put("linkPhone", linkPhone);
						paramter.put("instAddr", instAddr);
						paramter.put("bandAccount", netAccount);
						paramter.put("bandAccPwd", bandAccPwd);
						paramter.put("userId", Session.currUserVO.userId);
						paramter.put("userName", Session.currUserVO.userName);
						outSystemBO.startApk(OpenBillList.this, "WXZWJX", paramter, -1);
					}
				});

				// Opens the configuration check for the row. Access mode "Y" or "1" is sent as
				// "IMS".
				holder.checkBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OpenBillList.this, CheckListActivity.class);
						intent.putExtra("specialtyIdLabel", specialtyName);
						intent.putExtra("specialtyId", specialtyId);
						intent.putExtra("dealCode", dealCode);
						intent.putExtra("accessType", "");
						intent.putExtra("complaintCause", "configchk");
						intent.putExtra("billType", "openList");
						intent.putExtra("termType", "");
						intent.putExtra("billId", billSn);
						intent.putExtra("causeLabel", "配置检查");
						if (accessMode != null && (accessMode.equals("Y") || accessMode.equals("1"))) {
							intent.putExtra("accessMode", "IMS");
						} else {
							intent.putExtra("accessMode", "");
						}
						intent.putExtra("netAccount", netAccount);

						startActivity(intent);

					}
				});

				holder.backBtn.setOnClickListener(new BackBillBtnListener(position));

				// 动态添加各个状态标签
				int stateBtnCount = 0;
				// stateBtnCount counts visible badges, and the badge row hides when it stays zero.
				// Related main bills use the normal background, related child bills a separate
				// colour.
				if ("Y".equals(openBillList.get(position).getIsReleate())) {
					holder.relate.setVisibility(View.VISIBLE);
					stateBtnCount++;
					if (TextUtils.isEmpty(openBillList.get(position).getMainBillId())) {
						listItem.setBackgroundResource(R.drawable.list_bg);
					} else {
						listItem.setBackgroundColor(getResources().getColor(R.color.view_sub_list_bg));
					}
				} else {
					holder.relate.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					listItem.setBackgroundResource(R.drawable.list_bg);
				}
				if (!TextUtils.isEmpty(openBillList.get(position).getBookType())) {
					if ("集中预约".equalsIgnoreCase(openBillList.get(position).getBookType())) {
						holder.bookHou.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
					if ("前台预约".equalsIgnoreCase(openBillList.get(position).getBookType())) {
						holder.bookQian.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				}

				// Suspended bills show the badge and lose feedback. Other bills get feedback,
				// return (with the right), accept (when status is "accept") and completion.
				// Completion follows the per-row revert right when DicValue is true, and task
				// status with the LineRight or ReverBillRight preference otherwise.
				if ("SUSPEND".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
						|| "SUSPEND".equalsIgnoreCase(openBillList.get(position).getBillStatus())) {
					holder.hangUp.setVisibility(View.VISIBLE);
					stateBtnCount++;
					holder.feedbackBtn.setVisibility(View.GONE);
				} else {
					holder.feedbackBtn.setVisibility(View.VISIBLE);
					if (GetRight.getOpenBillBackRight()) holder.backBtn.setVisibility(View.VISIBLE);
					if ("accept".equalsIgnoreCase(openBillList.get(position).getTaskStatus())) {
						holder.acceptBillBtn.setVisibility(View.VISIBLE);
						holder.acceptBillBtn.setEnabled(true);
					}
					if (DicValue) {// 有权限
						String rightValue = openBillList.get(position).getReverRight();

						if ("Y".equalsIgnoreCase(rightValue)) {
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							// Drawing a row with completion rights also sets detailReverRight, as
							// a side effect of rendering.
							detailReverRight = true;
							if ("Y".equals(openBillList.get(position).getIsReleate())) {
								holder.relationBtn.setVisibility(View.VISIBLE);
							}
						}

					} else {// 无权限

						if ("LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
								&& GlobalInfo.getBooleanSharedPre("LineRight", false)) {
							// 回单
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							detailReverRight = true;
						} else if ("revert".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
								&& GlobalInfo.getBooleanSharedPre("ReverBillRight", false)) {
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							if ("Y".equals(openBillList.get(position).getIsReleate())) {
								holder.relationBtn.setVisibility(View.VISIBLE);
							}
							detailReverRight = true;
						}
					}
				}

				// Example: warning time 10:00 and now 11:00 show the warning badge. A null or
				// unparsable time hides it.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date curDate = new Date();
				// 预警
				try {
					Date warmDate = sd.parse(openBillList.get(position).getBillWarnTime());
					if (curDate.after(warmDate)) {
						holder.warning.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				} catch (Exception ex) {
					holder.warning.setVisibility(View.GONE);
				}

				// 超时
				try {
					Date timeoutDate = sd.parse(openBillList.get(position).getDealLineTime());
					if (curDate.after(timeoutDate)) {
						holder.timeout.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				} catch (Exception ex) {
					holder.timeout.setVisibility(View.GONE);
				}

				// A positive hasten count shows as "(n)"; zero hides the badge.
				if (!TextUtils.isEmpty(openBillList.get(position).getHastenNum())) {
					if (Integer.parseInt(openBillList.get(position).getHastenNum()) > 0) {
						holder.press.setVisibility(View.VISIBLE);
						stateBtnCount++;
						holder.press.setText("(" + openBillList.get(position).getHastenNum() + ")");
					} else {
						holder.press.setVisibility(View.GONE);
					}
				}

				if (stateBtnCount == 0) {
					holder.ly_state_btn_list.setVisibility(View.GONE);
				} else {
					holder.ly_state_btn_list.setVisibility(View.VISIBLE);
				}

				// linearLayout was just bound to this row's expandable area, so the flag must be
				// applied after that lookup.
				setExpanded(mExpanded[position]);

				final String billId = openBillList.get(position).getBillId();
				final String taskId = openBillList.get(position).getTaskId();
				final String groupId = openBillList.get(position).getGroupId();

				// Without a contact number the phone button is hidden.
				if (linkPhone == null || linkPhone.equals("")) {
					holder.phoneBtn.setVisibility(View.GONE);
				}

				holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						JumpPicUtil.telephone(OpenBillList.this, linkPhone, billId, taskId);
					}

				});

				// 动态添加按钮
				holder.relationBtn.setOnClickListener(new revertBillBtnListener(position, true));
				// 呼叫用户
				holder.icAddBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						DialogUtil.displayQuestion(
								OpenBillList.this,
								"系统提示",
								"是否呼叫该用户",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Numbers of six characters or fewer are rejected. A valid
										// call is recorded through InterfaceRecord with a text
										// naming the dialling number, taken from the session's
										// "call_phone" when set.
										if (linkPhone != null && linkPhone.length() > 6) {
											// 获取操作工号对应的电话号码
											String operateMachineIp = Session.currUserVO.mobilePhone;
											// 如果没有绑定电话号码，则获取本地imsi号码
											if (operateMachineIp == null || "".equals(operateMachineIp)) {
												TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
												operateMachineIp = tm.getSubscriberId();
											}
											// 拨号所用的号码
											Object callPhone = Session.getSession().getAttribute("call_phone");

											String callText = "通过1183344拨过电话";
											if (callPhone != null) {
												callText = "通过" + callPhone + "拨过电话";
											}

											InterfaceRecord ter = new InterfaceRecord(billId, taskId, "DIAL_UP",
													callText + linkPhone, operateMachineIp, OpenBillList.this,
													linkPhone.trim(), "openBill");
											ter.execute(groupId);

										} else {
											Toast.makeText(OpenBillList.this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT)
													.show();
										}
									}
								}, null).setTitleIcon(R.drawable.phone);
					}
				});

				// 如果有流程状态信息就隐藏其他按钮
				if (testVo.getDisFlowInfo() != null && !testVo.getDisFlowInfo().equals("")
						&& testVo.getDisFlowStatus() != null && !testVo.getDisFlowStatus().equals("")) {
					// Flow status rows hide the actions again after the rules above. LINECHECK
					// rows drop the related and return buttons.
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.feedbackBtn.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					holder.backBtn.setVisibility(View.GONE);
				} else {
					if (testVo.getTaskStatus().equalsIgnoreCase("LINECHECK")) {
						holder.relationBtn.setVisibility(View.GONE);
						holder.backBtn.setVisibility(View.GONE);
					}
				}

				// Row buttons follow the rights read in intData.
				if (checkRight) {
					holder.checkBtn.setVisibility(View.VISIBLE);
				} else {
					holder.checkBtn.setVisibility(View.GONE);
				}

				if (feedback2) {
					holder.feedbackBtn2.setVisibility(View.VISIBLE);
				} else {
					holder.feedbackBtn2.setVisibility(View.GONE);
				}
			}
			return listItem;
		}   //记录哪些视图是展开的

        /**
         * Flips the row's expanded flag. When DicValue is true and the row opens, it works out the
         * completion right for the bill's work type and stores it in the row as "Y"/"N". With the
         * "OpenBillReverDic" session switch set, the right comes from the session's
         * "worktype2right" cache or from GetRight.
         */
        public void toggle(int position) {        //toggle切换的意思
            mExpanded[position] = !mExpanded[position];

            if (DicValue && mExpanded[position]) {
                boolean sysRight = true;
                if (String.valueOf(Session.getSession().getAttribute("OpenBillReverDic")).equalsIgnoreCase("Y")) {
                    Map<String, Boolean> worktype2right = null;
                    if (Session.getSession().getAttribute("worktype2right") == null) {
                        worktype2right = new HashMap<String, Boolean>();
                        sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                    } else {
                        worktype2right = (Map<String, Boolean>) Session.getSession().getAttribute("worktype2right");
                        // A type missing from an existing cache is looked up but not stored; a
                        // fresh cache is stored with the first lookup.
                        if (worktype2right.get(openBillList.get(position).getWorkType()) == null) {
                            sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        } else {
                            sysRight = worktype2right.get(openBillList.get(position).getWorkType());
                            worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                        }
                    }
                    Session.getSession().setAttribute("worktype2right", worktype2right);
                }


                if (sysRight) {
                    openBillList.get(position).setReverRight("Y");
                } else {
                    openBillList.get(position).setReverRight("N");
                }
            }
            // The redraw goes through the activity's adapter field, which is this adapter.
            openBillListdapter.notifyDataSetChanged(); //列表数据变更后调用notifyDataSetChanged 通知数据适配器更新界面，避免手工处理的麻烦。
        }

        /**
         * Applies to the expandable area the last getView call bound.
         */
        public void setExpanded(boolean expanded) {
            linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        /**
         * Loads comment types; a successful load opens showScore.
         */
        private void showScore4Revert(int position) {
            new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_SA_COMMENT_TYPE", "", "获取点评项目失败，不能点评", position, false).execute();
        }

        /**
         * First step of completion. In the background it fetches the bill's photo types and the
         * specialty ids allowed an access type. It rebuilds the test maps from session switches
         * and prepares pre-acceptance data for single bills. On success it starts the fibre-entry
         * dictionary load.
         */
        private class AccessTypeRightAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
            private Context context = null;
            // 项目
            private String dictionaryCode = "";
            private String dictionaryItem = "";
            private int position = -1;
            private boolean isGroup = false;

            public AccessTypeRightAsyTask(Context c, String dictionaryCode, String dictionaryItem, int position, boolean isGroup) {
                this.context = c;
                this.dictionaryCode = dictionaryCode;
                this.dictionaryItem = dictionaryItem;
                this.position = position;
                this.isGroup = isGroup;
            }

            @Override
            protected BaseWsResponse doInBackground(String... arg0) {
                WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
                BaseWsResponse attachTypeResult = attachTypeService.getAttachType(installBillVO.getSpecialtyId(), installBillVO.getWorkType());
                GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);

                // The photo-type response rides along in the main response so onPostExecute can
                // read both.
                if (result != null && result.getHashMap() != null) {
                    result.getHashMap().put("attachTypeResult", attachTypeResult);
                }

                try {
                    // The test maps are emptied for each bill, and any failure in this block is
                    // swallowed, leaving them partly filled or empty.
                    bandResultMap.clear();
                    needTestMap.clear();
                    Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                    if (switchObj != null) {
                        String switchStr = String.valueOf(switchObj);
                        if (switchStr.indexOf("OPEN-GS") > -1) {
                            // 根据specialtyId查询是否需要拨测
                            BaseWsResponse lightTestDicResult = dictionItemObject.getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", installBillVO.getSpecialtyId());
                            // The optical map is filled only when this bill's specialty dictionary
                            // value is "EPON". It then holds every item code of
                            // IDD_OPEN_BAND_BUSINESS whose value is "NET".
                            if (lightTestDicResult != null && lightTestDicResult.getFaultCode() == null) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult.getHashMap().get("itemValueMap");
                                if (lightTestDicResultMap != null && "200 OK".equalsIgnoreCase((String) lightTestDicResultMap.get("status"))) {
                                    DictionaryItemValueVO lightTestDicItemValueVO = (DictionaryItemValueVO) lightTestDicResultMap.get("itemValueVO");
                                    // EPON
                                    if ("EPON".equals(lightTestDicItemValueVO.getItemValue())) {
                                        BaseWsResponse bandResult = dictionItemObject.dictionaryInterface("IDD_OPEN_BAND_BUSINESS", "");
                                        @SuppressWarnings("unchecked")
                                        HashMap<String, Object> bandMap = (HashMap<String, Object>) bandResult.getHashMap().get("DictionaryMap");
                                        @SuppressWarnings("unchecked")
                                        ArrayList<DictionaryItemVO> bandList = (ArrayList<DictionaryItemVO>) bandMap.get("dictionaryItemList");
                                        for (DictionaryItemVO vo : bandList) {
                                            String value = vo.getItemValue();
                                            if (value.equals("NET")) {
                                                bandResultMap.put(vo.getItemCode(), vo.getItemValue());
                                            }
                                        }

                                    }
                                }
                            }
                        }

                        // Speed-test specialties are items valued "ADSL". The part of the code
                        // before "|" becomes the key. Example: "S1|X" is stored as key "S1" with
                        // value "S1|X".
                        if (switchStr.indexOf("OPEN-RATE") > -1) {
                            BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");
                            if (adslTestDicResult != null && (adslTestDicResult.getFaultCode() == null || adslTestDicResult.getFaultCode().equals(""))) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> adsResultMap = (Map<String, Object>) adslTestDicResult.getHashMap().get("DictionaryMap");

                                String status = String.valueOf(adsResultMap.get("status"));
                                if ("200 OK".equalsIgnoreCase(status)) {
                                    @SuppressWarnings("unchecked")
                                    List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adsResultMap.get("dictionaryItemList");
                                    for (DictionaryItemVO vo : testList) {
                                        String value = vo.getItemValue();
                                        if ("ADSL".equals(value)) {
                                            String itemCode = vo.getItemCode();
                                            if (itemCode.indexOf("|") > -1) {
                                                itemCode = itemCode.split("\\|")[0];
                                            }
                                            needTestMap.put(itemCode, vo.getItemCode());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Grouped clicks skip this; getRelationResult makes the same decision after
                    // the related bills are ticked.
                    if (!isGroup) {
                        Object obj = Session.getSession().getAttribute("revertcheck");
                        Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
                        if (obj2 == null) {

                            obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);

                        }
                        if (BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                            obj2 = null;
                        }
                        if (obj != null
                                && String.valueOf(obj).indexOf("open") > -1
                                && obj2 != null && String.valueOf(obj2).equals("open")) {
                            BillUtil.initPreAi();
                        }
                    }
                } catch (Exception e) {

                }

                return result;
            }

            @Override
            protected void onPostExecute(BaseWsResponse resultResponse) {
                super.onPostExecute(resultResponse);
                // A fault code skips everything and shows the access-type failure message.
                proDialog.dismiss();
                //读取自定义附件类型
                if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                    try {
                        // Any failure reading the photo types leaves photoInfoList null, which
                        // hides the photo grid.
                        BaseWsResponse attachTypeResult = (BaseWsResponse) resultResponse.getHashMap().get("attachTypeResult");
                        @SuppressWarnings("unchecked")
                        HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) attachTypeResult.getHashMap().get("photoInfoListMap");
                        if (resultAttachTypeMap != null && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                            photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                        } else {
                            photoInfoList = null;
                        }

                    } catch (Exception e) {
                        photoInfoList = null;
                    }

                    HashMap<String, Object> returnMap = (HashMap<String, Object>) resultResponse.getHashMap().get("DictionaryMap");
                    //返回状态
                    String status = (String) returnMap.get("status");
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                    accessTypeRightList = new ArrayList<String>();
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        accessTypeRightList.add(value);
                    }

                    // accessTypeRight ends up equal to whether the list contains the bill's
                    // specialty id; an empty list leaves the earlier value.
                    if (accessTypeRightList != null && accessTypeRightList.size() > 0) {
                        String specValue = installBillVO.getSpecialtyId();
                        for (int i = 0; i < accessTypeRightList.size(); i++) {
                            if (accessTypeRightList.contains(specValue)) {
                                accessTypeRight = true;
                            } else {
                                accessTypeRight = false;
                            }
                        }
                    }

                    // A non-OK status ends the flow here without a message.
                    if (status.equalsIgnoreCase("200 OK")) {
                        new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_OPEN_OPTICALFIBER_INTOUSER", "", "获取入户方式失败，不能回单", position, isGroup).execute();
                    }
                    return;
                }
                DialogUtil.displayWarning(context, "系统信息", "获取入户方式权限失败", false, null);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                preExecute();
            }
        }

        private class enterBtnListener implements View.OnClickListener {
            private int position;

            public enterBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View view) {
                // Opens the detail screen for result. It first works out the completion right, the
                // HD ITV flag and the municipal-flow labels, and stores them in the bundle.
                installBillVO = openBillList.get(position);

                Session.getSession().setAttribute("isVisitOver", "N");

                Intent it = new Intent(OpenBillList.this, OpenBillDetail.class);

                Bundle bundle = new Bundle();
                detailReverRight = false;

                boolean sysRight = true;
                // Same work-type right lookup and cache as toggle.
                if (String.valueOf(Session.getSession().getAttribute("OpenBillReverDic")).equalsIgnoreCase("Y")) {
                    Map<String, Boolean> worktype2right = null;
                    if (Session.getSession().getAttribute("worktype2right") == null) {
                        worktype2right = new HashMap<String, Boolean>();
                        sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                    } else {
                        worktype2right = (Map<String, Boolean>) Session.getSession().getAttribute("worktype2right");
                        if (worktype2right.get(openBillList.get(position).getWorkType()) == null) {
                            sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        } else {
                            sysRight = worktype2right.get(openBillList.get(position).getWorkType());
                            worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                        }
                    }
                    Session.getSession().setAttribute("worktype2right", worktype2right);
                }

                if (sysRight) {
                    openBillList.get(position).setReverRight("Y");
                } else {
                    openBillList.get(position).setReverRight("N");

                }

                // With DicValue the row's right decides. Otherwise ReverBillRight allows
                // non-LINECHECK bills and LineRight allows LINECHECK bills.
                if (DicValue) {
                    String rightValue = openBillList.get(position).getReverRight();
                    if ("Y".equalsIgnoreCase(rightValue)) {
                        detailReverRight = true;
                    }
                } else {
                    if (GlobalInfo.getBooleanSharedPre("ReverBillRight", false) && !"LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())) {
                        detailReverRight = true;
                    }

                    if ("LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
                            && GlobalInfo.getBooleanSharedPre("LineRight", false)) {
                        detailReverRight = true;
                    }
                }

                if (installBillVO.getDeviceListStr() != null && !"".equals(installBillVO.getDeviceListStr())) {
                    bundle.putString("deviceListStr", installBillVO.getDeviceListStr());
                }
                if (installBillVO.getDeviceGroupStr() != null && !"".equals(installBillVO.getDeviceGroupStr())) {
                    bundle.putString("deviceGroupStr", installBillVO.getDeviceGroupStr());
                }


                bundle.putString("taskId", installBillVO.getTaskId());
                bundle.putString("billId", installBillVO.getBillId());
                //是否关联设备：Y/N
                bundle.putString("isReleate", installBillVO.getIsReleate());
                //是否触发odm成功 Y/N  Y:ODM 已触发成功； N:ODM 触发失败
                bundle.putString("isTriggerOdm", installBillVO.getIsTriggerOdm());
                //工单类型
                bundle.putString("workType", installBillVO.getWorkType() == null ? "" : installBillVO.getWorkType());

                bundle.putString("workActionName", installBillVO.getWorkActionName());
                bundle.putBoolean("detailReverRight", detailReverRight);

                bundle.putString("dealObjectGroup", installBillVO.getDealObjectGroup());

                // Same HD ITV rule as revertBillBtnListener.
                if (installBillVO.getIsHd() != null && installBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else if (billId2IsHd.get(installBillVO.getBillId()) != null && billId2IsHd.get(installBillVO.getBillId())) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                bundle.putBoolean("isGqItv", isGqItv);

                // 是否属于市政项目
                String disFlowInfo = installBillVO.getDisFlowInfo();
                String disFlowInfoName = installBillVO.getDisFlowInfoName();
                String disFlowStatus = installBillVO.getDisFlowStatus();
                String disFlowStatusName = installBillVO.getDisFlowStatusName();
                boolean isSZ = false;
                // A bill counts as municipal when it has a flow info name and a flow status. Codes
                // in disFlowInfo are replaced with Chinese names. Example: "ACCEPT,JUMP" becomes
                // "接单,跳纤".
                if (disFlowInfoName != null && !disFlowInfoName.trim().equals("")) {
                    if (disFlowStatus != null && !disFlowStatus.equals("")) {
                        isSZ = true;
                        // 转换disFlowInfo
                        disFlowInfo = disFlowInfo.replace("ACCEPT", "接单").replace("JUMP",
                                "跳纤").replace("ARRIVE", "报钟").replace("TRIGGER", "触发").replace("REVERT", "竣工").replace("BOOK", "电话预约");
                        // 转换disFlowStatus
                        if (disFlowStatus.equals("ACCEPT")) {
                            // An unrecognised status keeps its existing name; an empty name stops
                            // the navigation with an error.
                            disFlowStatusName = "接单";
                        } else if ("JUMP".equals(disFlowStatus)) {
                            disFlowStatusName = "跳纤";
                        } else if ("ARRIVE".equals(disFlowStatus)) {
                            disFlowStatusName = "报钟";
                        } else if ("TRIGGER".equals(disFlowStatus)) {
                            disFlowStatusName = "触发";
                        } else if ("REVERT".equals(disFlowStatus)) {
                            disFlowStatusName = "竣工";
                        } else if ("BOOK".equals(disFlowStatus)) {
                            disFlowStatusName = "电话预约";
                        }
                    }
                }
                // The translated labels are written back into the bill, so the list row also shows
                // them.
                bundle.putBoolean("isSZ", isSZ);
                if (isSZ) {
                    installBillVO.setDisFlowInfoName(disFlowInfo);
                    installBillVO.setDisFlowStatusName(disFlowStatusName);

                    bundle.putString("disFlowInfoName", installBillVO.getDisFlowInfoName());
                    bundle.putString("disFlowStatusName", installBillVO.getDisFlowStatusName());
                    // 判断是否为空，为空进行异常处理
                    if (disFlowStatusName == null || disFlowStatusName.equals("")) {
                        DialogUtil.displayError(OpenBillList.this, "该工单所处环节为空,请核实是否配置错误！", null);
                        return;
                    }
                }

                // sub_list goes along so the detail screen knows the related bills.
                bundle.putSerializable("InstallBillListVO", installBillVO);
                //子工单集合
                bundle.putSerializable("sub_list", sub_list);

                it.putExtra("billInfo", bundle);
                // Request code 200 pairs with the result handling in onActivityResult.
                startActivityForResult(it, 200);
            }
        }

		private class revertBillBtnListener implements View.OnClickListener {
			private int position;
			private boolean isGroup = false;

			/**
			 * @param pos
			 *            int
			 */
			public revertBillBtnListener(int pos, boolean isGroupOrder) {
				this.position = pos;
				this.isGroup = isGroupOrder;
			}

			@Override
			public void onClick(View view) {
				// Three paths. LINECHECK bills go to the line-check screen with a minimal
				// completion request. Bills with trigger state "Y" are asked to trigger first.
				// Others start AccessTypeRightAsyTask.
				installBillVO = openBillList.get(position);// 刷新一下，为精确定位。

				if (installBillVO.getTaskStatus().equalsIgnoreCase(
						"LINECHECK")) {
					// 如果是组网线路检测阶段的工单，那么直接跳转到线路检测界面
					// 拼装退单vo：OpenRevertBillArgsVO
					ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
					// Only the main task is sent; remark, access type and material are empty.
					OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
					mainBillVO.setOperateWay("PDA"); // 来源
					mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
					mainBillVO.setLoginName(Session.currUserVO.loginName);
					mainBillVO.setServiceNo(installBillVO.getServiceNo());
					mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
					mainBillVO.setIsNormalRevert("Y");
					mainBillVO.setPresentDeviceNum("");
					mainBillVO.setDialPhone(installBillVO.getLinkPhone());
					mainBillVO.setRemark("");
					mainBillVO.setAccessType("");
					mainBillVO.setMaterial("");
					mainBillVO.setTaskId(installBillVO.getTaskId());
					revertBillList.add(mainBillVO);

					// 跳转到退单线路检测界面。
					Intent lcIntent = new Intent(OpenBillList.this,
							WorkFlowLineCheck.class);
					Bundle bl = new Bundle();

					bl.putSerializable("revertBillList", revertBillList);
					// 把是否是高清itv传到下一个界面
					bl.putString("isGqItv", isGqItv ? "Y" : "N");
					// 把groupid传过去
					lcIntent.putExtra("groupId", installBillVO.getGroupId());
					lcIntent.putExtra("openBillDetai_reverbill", bl);
					startActivity(lcIntent);
				} else if (installBillVO.getIsTriggerOdm().equalsIgnoreCase("Y")) {
					// 未触发网管时询问是否触发网管
					DialogUtil.displayQuestion(OpenBillList.this, "系统消息",
							"未触发网管，不能回单，是否触发网管？", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									new triggerOdmAsyTask(position).execute((Void) null);
								}
							}, null);
				} else {
					// The task's callbacks run later on the main thread, so isGqItv and the TV
					// maps set below are ready when the revert dialog is built.
					new AccessTypeRightAsyTask(OpenBillList.this,
							"IDD_OPEN_SPECIALTY_CODE", "", position, isGroup)
							.execute();
					if (installBillVO.getIsHd() != null
							&& installBillVO.getIsHd().equalsIgnoreCase("Y")) {
						isGqItv = true;
					} else if (billId2IsHd.get(installBillVO.getBillId()) != null
							&& billId2IsHd.get(installBillVO.getBillId())) {
						isGqItv = true;
					} else {
						isGqItv = false;
					}
					if (isGqItv) {
						// 如果是高清itv，那么就获取维护单位和委外代码归类
						tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR",
								"");
						tvOutMap = BillUtil.getDicCode("IDD_OPEN_TV_OUT", "");
					}
				}
			}

		}

		/**
		 * Stores the row's bill and loads comment types for a review.
		 */
		private class scoreBtnListener implements View.OnClickListener {
			private int position;

			public scoreBtnListener(int pos) {
				this.position = pos;
			}

			@Override
			public void onClick(View view) {
				installBillVO = openBillList.get(position);

				new GetDictionaryItemAsyncTask(OpenBillList.this,
						"IDD_SA_COMMENT_TYPE", "", "获取点评项目失败，不能点评",
						position, false).execute();
			}

		}
}

    /**
     * Runs a bill list query. Parameters are login name, offset, page size, deal code, two empty
     * slots, bill serial and sort field.
     */
    private class OpenBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * is4searchBtn becomes true when the query is not a paging load and has more than seven
         * parameters. Every call here passes eight, so each non-paging load replaces the list.
         */
        boolean is4searchBtn = false;

        /**
         * isAddFlag marks a "more" load whose rows are appended.
         */
        boolean isAddFlag = false;

        public OpenBillListTask() {
        }

        public OpenBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            preExecute();
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new InstallBillService();
            BaseWsResponse response = service.queryBillList(params);

            // 判断是否为查询时调用此方法。
            if (!isAddFlag && params.length > 7) {
                is4searchBtn = true;
            }

            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {
                resultMap = (HashMap<String, Object>) response.getHashMap().get("openBillMap");
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {

                    // "0" is prepended so an empty count parses as zero. Example: "25" becomes
                    // "025", which is 25.
                    int temp_total = Integer.parseInt("0" + StringUtils.trimToEmpty((String) resultMap.get("count")));

                    // A zero count shows a message and leaves the list as it was.
                    if (temp_total == 0) {
                        DialogUtil.displayWarning(OpenBillList.this, "系统信息", "当前没有任何装机单！", false, null);
                        proDialog.dismiss();
                    } else {
                        total = temp_total;
                        // 获取装机单的相关信息和附属的装机单
                        List<InstallBillVO> temp = (List<InstallBillVO>) resultMap.get("data_info");

                        // 查询时执行
                        // 如果点击的是查询按钮，先清空list
                        if (is4searchBtn) {
                            if (openBillList == null) {
                                openBillList = new ArrayList<InstallBillVO>();
                            } else {
                                openBillList.clear();
                            }
                        }
                        // New rows are added to the end; a fresh query has cleared the list just
                        // before.
                        openBillList.addAll(temp);

                        if (openBillList == null || openBillList.size() == 0) {
                            DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                            proDialog.dismiss();
                            return;
                        }
                        proDialog.dismiss();

                        // Scrolls to begin, which is the first new row on a paging load.
                        adapterListView.setSelection(begin);

                        // 记录综合列表所有单子
                        tempList.clear();
                        // Snapshot for the autocomplete filter, taken before related bills are
                        // removed.
                        tempList.addAll(openBillList);

                        // Related bills are removed so sorting does not scatter them; they are put
                        // back after their main bill below.
                        openBillList.removeAll(sub_list);

                        boolean szSort = false;
                        try {
                            // 本地网 0000007 使用单独的排序方式
                            if (Session.currUserVO.nativeNetId.equals("0000007")) {
                                // Net "0000007" sorts by address and skips reinsertion of related
                                // bills; other nets sort by limit.
                                szSort = true;
                            }
                            if (szSort) {
                                openBillList = sort(openBillList, 4);
                            } else {
                                openBillList = sort(openBillList, 0);

                                List<InstallBillVO> temp1 = openBillList;
                                for (InstallBillVO iVO : sub_list) { // 遍历附属装机单
                                    for (int i = 0; i < temp1.size(); i++) { // 遍历列表 查找对应的索引
                                        if (iVO.getMainBillId().equals(temp1.get(i).getBillId())) {
                                            // Each related bill goes right after its main bill,
                                            // and one without its main bill on the list is
                                            // dropped. Example: sub_list [S1, S2] for main M at
                                            // index 0 gives [M, S2, S1].
                                            openBillList.add(i + 1, iVO);
                                        }
                                    }
                                }
                            }

                            // A fresh load ends any autocomplete filter. The adapter is created on
                            // the first load and re-initialised afterwards.
                            isSearch = false;
                            if (getListAdapter() != null) {
                                openBillListdapter.init();
                                openBillListdapter.notifyDataSetChanged();
                            } else {
                                openBillListdapter = new OpenBillListdapter(OpenBillList.this);
                                setListAdapter(openBillListdapter);
                            }
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }

                        // 采集自动填充字段到列表中
                        if (tempList.size() > 0) {

                            // The TreeSet drops duplicate service numbers and sorts them for the
                            // dropdown.
                            Set<String> set = new TreeSet<String>();
                            for (int i = 0; i < tempList.size(); i++) {
                                set.add(tempList.get(i).getServiceNo());
                            }
                            autoString = new String[set.size()];
                            autoString = set.toArray(autoString);
                        }

                        if (autoString != null && autoString.length > 0) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(OpenBillList.this,
                                    android.R.layout.simple_dropdown_item_1line, autoString);
                            m_AutoCompleteTextView.setAdapter(adapter);
                        }
                        // Set after the adapter, but before any row is drawn, since drawing
                        // happens after this callback returns.
                        DicValue = GlobalInfo.getBooleanSharedPre("ReverBillRightDic", false);
                    }
                } else {
                    DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                    proDialog.dismiss();
                }
            } else {
                DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                proDialog.dismiss();
                // 获取失败时退回到上一页的起始位置
                if (begin >= length) {
                    // A failed load steps begin back one page so the next "more" asks for the same
                    // page. Example: 30 becomes 15; 0 stays 0.
                    begin -= length;
                }
                if (getListAdapter() != null) {
                    openBillListdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the row's bill and opens the SMS dialog for it.
     */
    private class MessageBtnListener implements View.OnClickListener {

        private int position;

        public MessageBtnListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            installBillVO = openBillList.get(position);
            sendMessage(openBillList.get(position).getSpecialtyId());
        }
    }


    /**
     * Loads a dictionary into spinMap and opens the form that needs it: feedback reasons, comment
     * types, or fibre-entry types for completion. It has its own loading dialog instead of the
     * shared one.
     */
    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private Context context = null;

        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;
        private int position;
        private boolean isGroup;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode, String dictionaryItem, String tip,
                int position, boolean isGroup) {

            this.context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;

            this.position = position;
            this.isGroup = isGroup;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {

            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);

            // For the fibre-entry dictionary, bills with a broadband access type also get cover
            // types; position indexes openBillList from the background thread.
            if ("IDD_OPEN_OPTICALFIBER_INTOUSER".equalsIgnoreCase(dictionaryCode)) {
                // 查询盖交接箱
                if (null != openBillList.get(position).getBrandAccessType() && !"".equals(openBillList.get(position).getBrandAccessType())) {
                    BaseWsResponse result2 = dictionItemObject.dictionaryInterface("IDD_OPEN_COVER_TYPE", "");
                    // 盖尖接箱的信息保存
                    try {
                        // A missing response map is caught here, leaving the cover types absent.
                        result.getHashMap().put("COVER_TYPE", result2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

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

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();

            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {

                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");

                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");

                // Name → value; with duplicate names the later item wins.
                spinMap = new HashMap<String, String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }

                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_OPEN_FEEDBACK".equalsIgnoreCase(dictionaryCode)) {
                        showFeedBack();
                    }
                    if ("IDD_SA_COMMENT_TYPE".equalsIgnoreCase(dictionaryCode)) {
                        showScore();
                    }

                    if ("IDD_OPEN_OPTICALFIBER_INTOUSER".equalsIgnoreCase(dictionaryCode)) {

                        // The TV model table is loaded only for HD ITV bills.
                        if (isGqItv) {
                            tvScMap2 = BillUtil.getTVModel();
                        }

                        try {
                            // 封装盖尖交接箱的信息
                            BaseWsResponse result2 = (BaseWsResponse) result.getHashMap().get("COVER_TYPE");
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap2 = (Map<String, Object>) result2.getHashMap().get("DictionaryMap");
                            // The cover maps are rebuilt only on an OK status, otherwise earlier
                            // ones remain; any failure is caught and logged.
                            String status2 = String.valueOf(returnMap2.get("status"));

                            // 成功
                            if ("200 OK".equalsIgnoreCase(status2)) {
                                List<DictionaryItemVO> list = (List<DictionaryItemVO>) returnMap2.get("dictionaryItemList");

                                ftthSpinMap = new HashMap<String, String>();
                                fttxSpinMap = new HashMap<String, String>();
                                for (DictionaryItemVO vo : list) {
                                    String itemCode = vo.getItemCode();
                                    if (itemCode.startsWith("COVER_TYPE")) {// 光交接箱
                                        ftthSpinMap.put(vo.getItemName(), vo.getItemValue());
                                    } else if (itemCode.startsWith("LINK_TYPE")) { // 交接箱
                                        fttxSpinMap.put(vo.getItemName(), vo.getItemValue());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Test state is reset for this bill, then raised when its specialty is in
                        // bandResultMap or needTestMap.
                        gsCheckNetNum = null;
                        gsCheckNum = null;
                        gsResult = null;
                        gsResult2 = null;
                        if (bandResultMap.get(openBillList.get(position).getSpecialtyId()) != null) {
                            needGs = true;
                            gsCheckNetNum = openBillList.get(position).getNetAccount();
                            gsCheckNum = openBillList.get(position).getServiceNo();

                        } else {
                            needGs = false;
                        }

                        rateCheckNetNum = null;
                        rateCheckNum = null;
                        rateResult = null;
                        System.out.println("------"  + openBillList.get(position).getSpecialtyId());
                        if (needTestMap.get(openBillList.get(position).getSpecialtyId()) != null) {
                            needRate = true;
                            rateCheckNetNum = openBillList.get(position).getNetAccount();
                            rateCheckNum = openBillList.get(position).getServiceNo();
                            netRateTemp = openBillList.get(position).getNetRate();
                        } else {
                            needRate = false;
                        }

                        // 判断是否有从单，无从单直接跳往回单页面
                        if (!isGroup) {
                            // A single bill opens completion directly. A group first runs
                            // RelationBillAsyncTask with this task's dialog and position.
                            showReverDialog(position, null);
                        } else {
                            // 查询从单列表
                            new RelationBillAsyncTask(OpenBillList.this, proDialog, openBillList.get(position).getBillId(),
                                    openBillList.get(position).getTaskStatus(), OpenBillList.class, position).execute();
                        }
                    }
                } else {
                    // Both failure paths show the caller's tip.
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息", tip, false, null);
            }
        }
    }

	/**
	 * 查询关联单，并把关联单插到主单后面
	 */
	private class OpenReleateBillAsyncTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Fetches related bills of billId and inserts them after row r_position.
		 */
		private LoadingDialog proDialog = null;
		private Context _c = null;
		private String billId;
		private int r_position;

		public OpenReleateBillAsyncTask(Context c, LoadingDialog d,
				String billId, int r_position) {
			_c = c;
			proDialog = d;
			this.billId = billId;
			this.r_position = r_position;
		}

		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			OpenReleateBillService service = new OpenReleateBillService();
			BaseWsResponse result = service.queryBillList(billId);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(_c);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();
			if (result.getFaultCode() != null
					&& !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false,
						null);
				proDialog.dismiss();
			} else {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> returnMap = (HashMap<String, Object>) result
						.getHashMap().get("openBillMap");
				String status = (String) returnMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					// "0" is prepended so an empty count parses as zero.
					int total = Integer.parseInt("0"
							+ StringUtils.trimToEmpty((String) returnMap.get("count")));
					if (total != 0) {
						// 有未到齐的工单时给出提示
						String notAcpBill = (String) returnMap.get("UnOpBill");
						// Bills still in transit are reported, but loading continues.
						if (notAcpBill != null && !"".equalsIgnoreCase(notAcpBill)) {
							DialogUtil.displayWarning(_c, "系统信息", notAcpBill
									+ "工单在途中，未到齐！ ", false, null);
						}
						@SuppressWarnings("unchecked")
						List<InstallBillVO> temp = (List<InstallBillVO>) returnMap
								.get("data_info");
						// 主单的taskId与关联单的taskId用"|"拼接
						String temp_taskId = installBillVO.getTaskId();
						// Each related bill records its main bill id, and one HD related bill
						// marks the main bill as HD in billId2IsHd.
						for (InstallBillVO iVO : temp) {
							iVO.setMainBillId(billId);
							if ((billId2IsHd.get(billId) == null || !billId2IsHd
									.get(billId)) && iVO.getIsHd() != null
									&& iVO.getIsHd().equalsIgnoreCase("Y")) {
								billId2IsHd.put(billId, true);
							}
							// Every insert lands at r_position + 1, so related bills appear in
							// reverse order of the response. Only bills not yet in sub_list are
							// added to it and to the task group string.
							if (!billId.equals(iVO.getBillId())) {
								openBillList.add(r_position + 1, iVO);
								if (!sub_list.contains(iVO)) {
									sub_list.add(iVO);
									temp_taskId = temp_taskId + "|"
											+ iVO.getTaskId();
								}
							}
						}
						// Example: main task T0 with related T1 and T2 gives "T0|T1|T2". The chain
						// starts from installBillVO's task id, not from billId.
						sub_taskId.add(temp_taskId);
						sub_total += temp.size();
						// init resizes mExpanded to the longer list before the redraw.
						openBillListdapter.init();
						openBillListdapter.notifyDataSetChanged();
						return;
					}
					DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！",
							false, null);
					proDialog.dismiss();
				} else {
					DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！",
							false, null);
				}
			}
		}
	}

	/**
	 * Stores the row's bill and starts the network trigger without asking.
	 */
	private class TriggerBtnListener implements View.OnClickListener {
		private int position;

		public TriggerBtnListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View view) {
			installBillVO = openBillList.get(position);
			new triggerOdmAsyTask(position).execute((Void) null);
		}
	}

	/**
	 * Holds every widget of one bill row; getView tags the row with it.
	 */
	public final class ViewHolder {
		public TextView warning;
		public TextView recycleDevice;
		public TextView instAddr;
		public TextView serviceNo;
		public TextView press;
		public TextView recycleDeviceLabel;
		public TextView serveLevel;
		public TextView bookStartTime;
		public TextView applyTime;
		public TextView shiType;
		public TextView StatusLevel;
		public TextView workActionLabel;
		public TextView hangUp;
		public Button acceptBillBtn;
		public TextView presentDeviceLabel;
		public LinearLayout ly_state_btn_list;
		public Button feedbackBtn2;
		public TextView compareTime;
		public TextView ponTypeLabel;
		public TextView workActionName;
		public TextView timeout;
		public LinearLayout ly_bookEndTime;
		public TextView relate;
		public Button checkBtn;

		public TextView flowStatusLabel;
		public ImageButton phoneBtn;

		public LinearLayout ly_bookStartTime;

		public TextView accessType2;
		public Button messageBtn;
		public Button enterBtn;
		public LinearLayout btn_layout;
		public Button revertBillBtn;
		public Button backBtn;
		public TextView bookHou;
		public TextView presentDevice;
		public TextView bookQian;
		public Button icBackBtn;
		public Button icAddBtn;
		public TextView flowStatus;
		public Button feedbackBtn;
		public TextView linkphone;
		public TextView accessType;
		public Button relationBtn;
		public TextView ponTypeValue;
		public TextView linkMan;
		public TextView billStatusLabel;
		public TextView bookEndTimeLabel;
		public TextView bookEndTime;
	}

	/**
	 * 接单
	 */
	private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		/**
		 * Sends accept for the current bill. A failure reading the service's map becomes an error
		 * status text.
		 */
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			acceptBillService = new AcceptBillService();
			OpenAcceptBillArgsVO argsVO = new OpenAcceptBillArgsVO();
			argsVO.setOperateWay("PDA");
			argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
			argsVO.setLoginName(Session.currUserVO.loginName);
			argsVO.setTaskId(installBillVO.getTaskId());
			argsVO.setServiceNo(installBillVO.getServiceNo());
			argsVO.setNativeNetId(Session.currUserVO.nativeNetId);
			BaseWsResponse resultResponse = acceptBillService.acceptBill(argsVO);

			return resultResponse;

		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			proDialog.dismiss();
			String status;
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "接单失败！",
						false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> resultMap;
				try {
					resultMap = acceptBillService.getMap();
				} catch (Exception e) {
					resultMap = new HashMap<String, Object>();
					resultMap.put("status", "接口调用异常！");
				}

				status = (String) resultMap.get("status");
				proDialog.dismiss();
				// Clearing both statuses makes the row drop its accept button on redraw.
				if (status.equalsIgnoreCase("200 OK")) {
					AlertDialogUtils.alert("接单成功！", OpenBillList.this);
					installBillVO.setTaskStatus("");
					installBillVO.setBillStatus("");
					openBillListdapter.notifyDataSetChanged();
				} else {
					AlertDialogUtils.alert("接单失败：" + status, OpenBillList.this);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		}
	}

	private class faultCauseAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Kept as a field so onPostExecute can read the service's result map.
		 */
		CodeExtensionService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse result;
			String specialtyId = installBillVO.getSpecialtyId();
			// An empty specialty id builds a local fault with no service call; onPostExecute
			// recognises it by code and text.
			if (specialtyId == null || "".equals(specialtyId)) {
				result = new BaseWsResponse();
				result.setFaultCode("SpecialtyId");
				result.setFaultDesc("SpecialtyId is empty");
			} else {
				// Filter names and values are parallel comma lists. Example: net N1 and bill type
				// B give "N1,B,Y".
				service = new CodeExtensionService();
				result = service.queryCodeExtension(Session.currUserVO.loginName,
						"FAULTCAUSE", specialtyId,
						"NATIVENET_ID,ORDER_TYPE,WAP",
						Session.currUserVO.nativeNetId + ","
								+ installBillVO.getBillType() + "," + "Y");
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Replaces the shared loading dialog.
			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在获取障碍原因,请稍后...");

		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();

			if (result.getFaultCode() == null
					|| "".equals(result.getFaultCode())) {

				HashMap<String, Object> resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					@SuppressWarnings("unchecked")
					List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap.get("data_info");
					// No causes means no return; otherwise names map to ids and the return form
					// opens.
					if (codeVoList == null || codeVoList.size() == 0) {
						DialogUtil.displayWarning(OpenBillList.this, "系统信息",
								"当前工单没有退单原因,不能进行退单操作!", false, null);
					} else {
						faultCauseMap = new HashMap<String, String>();
						for (CodeExtensionVO codeExtensionVO : codeVoList) {
							faultCauseMap.put(codeExtensionVO.getName(),
									codeExtensionVO.getId());
						}
						alertBackDialog();
					}
				} else {
					// 查询退单原因失败
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"获取退单原因失败,请重新操作！", false, null);
				}

			} else {
				proDialog.dismiss();
				// The local empty-specialty fault gets its own message; other faults a generic
				// one.
				if ("SpecialtyId".equals(result.getFaultCode())
						&& "SpecialtyId is empty".equals(result.getFaultDesc())) {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"当前工单的专业类型ID为空,不能获取退单原因！", false, null);
				} else {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"获取退单原因失败,请重新操作！", false, null);
				}
			}

		}

	}

	private class scoreBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... args) {
			// args[0] is the comment type code, args[1] the remark, sent with the bill's support
			// bill id.
			BillScoreService service = new BillScoreService();
			BaseWsResponse result = service.score("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName,
					args[0], args[1], installBillVO.getSupportBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评失败！", false, null);
				proDialog.dismiss();
				return;
			} else {

				// Success is read from the "commonMap" status.
				String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评失败！", false, null);
				}
			}
		}

	}

	/**
	 * 触发网管
	 */
	private class triggerOdmAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		/**
		 * Kept as a field so onPostExecute can read the service's map.
		 */
		TriggerOdmService triggerOdmService = null;
		int position;

		public triggerOdmAsyTask(int position) {
			this.position = position;
		}

		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			triggerOdmService = new TriggerOdmService();
			BaseWsResponse resultResponse = triggerOdmService.triggerOdm("PDA", "1", Session.currUserVO.loginName,
					installBillVO.getTaskId(), installBillVO.getBillSn(), installBillVO.getServiceNo(),
					Session.currUserVO.nativeNetId);
			return resultResponse;
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			proDialog.dismiss();
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "触发网管失败！", false, null);
				proDialog.dismiss();
				return;
			} else {
				HashMap<String, Object> resultMap;
				try {
					// A failure reading the map becomes an error status text.
					resultMap = triggerOdmService.getMap();
				} catch (Exception e) {
					resultMap = new HashMap<String, Object>();
					resultMap.put("status", "接口调用失败。");
				}
				String status = (String) resultMap.get("status");
				proDialog.dismiss();

				if (status.equalsIgnoreCase("200 OK")) {
					AlertDialogUtils.alert("触发网管成功！", OpenBillList.this);
					// "D" marks the row as triggered, so revertBillBtnListener no longer asks to
					// trigger it.
					openBillList.get(position).setIsTriggerOdm("D");
					openBillListdapter.notifyDataSetChanged();
				} else {
					AlertDialogUtils.alert("触发网管失败：" + status, OpenBillList.this);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

	}

	// 反馈工单
	private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		/**
		 * Sends feedback for one task and, for a group, starts itself again for the rest. remark
		 * is reused, temp holds the remaining ids, and index counts the ids still queued.
		 */
		private String remark;
		// 工单id
		private String taskId;
		private String temp;
		private int index = 0;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			feedbackService = new FeedbackService();

			this.remark = params[0];
			// Example: "T0|T1|T2" sends T0, leaves "T1|T2" with index 2. The next run sends T1
			// with index 1, and the last sends T2 with index 0, which ends the chain.
			if (params.length > 1) {
				this.temp = params[1];
				String[] conda = temp.split("\\|");
				index = conda.length - 1;
				if (index >= 0) {
					taskId = conda[0];
					// Replacing "T0|" removes the first id. A last single id has no "|", so temp
					// is unchanged, and index 0 stops the chain.
					temp = temp.replace(conda[0] + "|", "");
				}
			} else {
				taskId = installBillVO.getTaskId();
			}

			// The reason code is read from selectResult at the time each step runs.
			BaseWsResponse resultResponse = feedbackService.feedBack("PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, taskId, null, null, null, null, selectResult, params[0]);
			return resultResponse;
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "反馈失败！", false, null);
				proDialog.dismiss();
				return;
			} else {
				String status = (String) feedbackService.getMap().get("status");
				if (status.equalsIgnoreCase("200 OK")) {
					// Each result is recorded per task; the summary comes after the last step and
					// the map is then reset.
					sub_isOK.put(this.taskId, "Y");
					if (index == 0) {
						proDialog.dismiss();
						DialogUtil.displayWarning(OpenBillList.this, "反馈提示", getMessage(sub_isOK), false, null);
						sub_isOK = new HashMap<String, String>();
					} else {
						new feedbackBillsAsyTask().execute(remark, temp);
					}
				} else {
					sub_isOK.put(this.taskId, "N");
					if (index == 0) {
						proDialog.dismiss();
						DialogUtil.displayWarning(OpenBillList.this, "反馈提示", getMessage(sub_isOK), false, null);
						sub_isOK = new HashMap<String, String>();
					} else {
						new feedbackBillsAsyTask().execute(remark, temp);
					}
				}
			}

		}

		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		};

		/**
		 * Example: {T1=Y, T2=N} gives lines "工单(T1)反馈成功" and "工单(T2)反馈失败"; HashMap order decides
		 * the line order.
		 */
		private String getMessage(Map<String, String> map) {
			String message = "";
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String temp = entry.getValue().equalsIgnoreCase("Y") ? "成功" : "失败";
				message += "工单(" + entry.getKey() + ")反馈" + temp + "\n";
			}
			return message;
		}

	}

	private class revertBillsAsyTask extends AsyncTask<List<OpenRevertBillArgsVO>, Void, BaseWsResponse> {
		/**
		 * successCount and failList collect results across the requests of one run.
		 */
		int successCount = 0;
		List<String> failList = new ArrayList<String>();

		@Override
		protected BaseWsResponse doInBackground(List<OpenRevertBillArgsVO>... objs) {
			List<BaseWsResponse> resultList = new ArrayList<BaseWsResponse>();
			BaseWsResponse response = new BaseWsResponse();
			revertBillService = new RevertBillService();
			// Each request is sent in turn, and its service number is added to the response so
			// failures can be named.
			for (int i = 0; i < objs[0].size(); i++) {
				BaseWsResponse result = revertBillService.revertBill(objs[0].get(i));
				result.getHashMap().put("serviceNO", objs[0].get(i).getServiceNo());
				resultList.add(result);
			}
			response.getHashMap().put("resultList", resultList);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			try {
				proDialog.dismiss();
				List<BaseWsResponse> resultLsit = (List<BaseWsResponse>) result.getHashMap().get("resultList");
				for (BaseWsResponse br : resultLsit) {
					// The first faulted response shows a failure and stops, leaving later
					// responses unread.
					if (br.getFaultCode() != null && !"".equals(br.getFaultCode())) {
						DialogUtil.displayWarning(OpenBillList.this, "系统信息", "回单失败！", false, null);
						proDialog.dismiss();
						return;
					} else {
						String status = (String) ((HashMap<String, Object>) br.getHashMap().get("commonMap"))
								.get("status");
						proDialog.dismiss();
						if ("200 OK".equalsIgnoreCase(status)) {
							successCount++;
							// Each OK response removes the current bill and its photos from the
							// list.
							openBillList = removeRevertBill(openBillList, (String) br.getHashMap().get("serviceNO"));
							openBillListdapter.notifyDataSetChanged();
						} else {
							failList.add((String) br.getHashMap().get("serviceNO") + "[" + status + "]");
						}
					}

				}

				// With no failures, dismissing the message clears the bill's statuses, starts the
				// visit check, and reloads the current page. That reload replaces the list because
				// it is not a paging load.
				if (failList.size() == 0) {
					DialogUtil.displayWarning(OpenBillList.this, "系统提示", "回单成功！", false, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 提示完马上调取访客
							installBillVO.setTaskStatus("");
							installBillVO.setBillStatus("");
							String billSn = installBillVO.getBillSn();
							String billId = installBillVO.getBillId();
							VisitMopVO visitMopVO2 = new VisitMopVO();
							visitMopVO2.setBillId(billId);
							visitMopVO2.setBillSn(billSn);
							visitMopVO2.setBusinessId("0002555");
							new VisitIsMopTask(OpenBillList.this, billId, installBillVO.getTaskId(), installBillVO.getServiceNo(),
									"0002555", "OPEN").execute(visitMopVO2);

							new OpenBillListTask().execute(Session.currUserVO.loginName, begin + "", length + "", "",
									"", "", "", "dealLineTime");
						}
					});

				} else {
					StringBuilder sBuilder = new StringBuilder();

					for (int i = 0; i < failList.size(); i++) {
						sBuilder.append(failList.get(i) + ",");
					}
					// Example: one success and one failure show "回单成功1条,回单失败1条.失败工单：S2[E],".
					DialogUtil.displayWarning(OpenBillList.this, "系统提示", "回单成功" + successCount + "条,回单失败"
							+ failList.size() + "条." + "失败工单：" + sBuilder.toString(), false, null);

				}

			} catch (Exception e) {
				// Any exception while reading results ends with a generic error message.
				DialogUtil.displayWarning(OpenBillList.this, "系统提示", "接口调用异常！", false, null);
			}
		}

	}
}
