/*
 * Lists the signed-in user's customer fault work orders one page at a time and drives the accept,
 * feedback, score and revert (回单) actions for each row. CusfaultBillListTask loads pages into
 * billList, which CusFaultBillListdapter draws with an extra 更多 row until the last page. Row
 * buttons set currBillVO, the shared current bill that every later dialog and task reads. Pressing
 * revert starts several CallServiceTask lookups counted down through callCount; when all have
 * returned, callFinish decides whether the light-loss and speed tests apply and opens either the
 * standard revert dialog or the extension-service dialog. Material, photo and extension-fee
 * screens report back through onRestart and onActivityResult, keyed by changeIntentType and
 * request codes.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.cusfaultbill.service.CusfaultBillListService;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneExtVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneVO;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.CheckLocal;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import android.app.AlertDialog;
import android.content.Intent;
import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.framework.util.DialogUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.material.bo.MatComOperate;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.framework.log.Logger;
import java.util.UUID;
import android.text.Html;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.RadioGroup.OnCheckedChangeListener;
import com.dradatro.business.bill.activity.Monitor;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.WindowManager;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.test.SystemDate;
import java.io.File;
import android.widget.BaseAdapter;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.util.DateUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import com.dradatro.business.bill.cusfaultbill.service.CusFeedbacklService;
import com.dradatro.business.bill.cusfaultbill.service.CusReceiveBillService;
import com.dradatro.business.bill.cusfaultbill.service.CusRevertBillService;
import com.dradatro.business.bill.cusfaultbill.vo.PagerVO;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.service.BillScoreService;

/**
 * One activity does all the work of this screen and also listens for its own clicks, touches,
 * gestures and adapter items. The gesture detector only reacts to flings. onItemClick handles the
 * photo grid in the revert dialog, and the activity-level onItemSelected and onNothingSelected are
 * left empty.
 */
@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    // 扩展业务物料列表项
    class ExtendMatViewHolder {
        /**
         * count is the editable quantity and fee shows the per-item amount after a calculation.
         * feeId is the key shared with the extendMatList rows and with the maps built in
         * calculateExtendFee. price is the unit price parsed from the row's extendFee, or 0 when
         * that key is missing.
         */
        public EditText count;
        public TextView fee;
        public TextView feeId;
        public TextView feeName;
        public Long price;
    }

    private static final int            FLING_MIN_DISTANCE               = 120;
    private static final int            FLING_MIN_VELOCITY               = 0;
    /**
     * Static, so it is shared by every instance of the activity. It is rebuilt after each
     * successful page load from the deal codes in tempList, and the autocomplete watcher reads it
     * to decide whether any loaded code starts with the typed text.
     */
    private static String[]             autoString                       = null;
    /**
     * Holds the current watcher so it can be removed before a new one is attached after the next
     * load. Without this each load would stack another watcher and show the no-match warning
     * several times for one keystroke.
     */
    private TextWatcher                 autoCompleteWatcher              = null;
    /**
     * Reason code picked in sp_dispInaccuratereason and looked up in dispInaccuratereasonMap. The
     * value 05 makes the dispatch area, profession and remark required when isNeedResFlag is set.
     * It is not cleared when a new dialog opens, so it keeps the last pick until the spinner fires
     * again.
     */
    private String                      _v_dispInaccuratereason;
    /**
     * Y or N from the dispatch-accuracy radio group, or null until the user picks one. It is
     * copied into RevertBillArgsVO, and when isNeedResFlag is set it is also copied into
     * ifaceQueneExtVO as accurate. The reason code is only sent when this is N.
     */
    private String                      _v_isDispAccurate;
    private Button                      adslRateBtn;
    LinearLayout                        adslRateLayout;
    private TextView                    adslRateValue;
    private CheckBox                    checkBox_DK;
    private CheckBox                    checkBox_GX;
    /**
     * Set to true by getView when a row awaiting revert passes GetRight.getCusBillReverRight. It
     * stays null before that, is never set back to false in this class, and is passed to the
     * detail screen as detailReverRight.
     */
    Boolean                             detailReverRight;
    private String[]                    dialogSortArray;
    private LinearLayout                disPatchLayOut;
    private Spinner                     dispRightAreaSp;
    private Spinner                     dispRightProfessionSp;
    private String                      downRatePar;
    private RadioGroup                  faultCauseRG;
    /**
     * Counts light-loss test attempts for the open revert dialog. It is reset to 0 when the dialog
     * opens, raised by showGsTestBtn and lowered by one when a test fails with power reported off.
     * With no value found, revert is refused until it reaches 2, unless the force switch is Y.
     */
    private int                         gsTestCount;
    LinearLayout                        itvLayout;
    LinearLayout                        lightCheckLayout;
    GestureDetector                     mGestureDetector;
    InitRight                           moduleRight;
    /**
     * Holds the bill's opened rate in the form up|down. checkAdslRate splits it into upRatePar and
     * downRatePar, which are written into the revert remark next to the measured upRate and
     * downRate.
     */
    private String                      netRateTemp;
    private PicPathAdapter              picAdapter;
    private ProgressBar                 proBar;
    private ProgressBar                 rateProBar;
    /**
     * Area label to area code, in insertion order, with 请选择 mapped to an empty code first. The
     * confirm handler treats that empty code as nothing chosen. The map is shared by the
     * dispatch-area spinner and the three recovery-area spinners.
     */
    private Map<String, String>         rourceSchAreaMap;
    /**
     * Profession label to profession code, built the same way as rourceSchAreaMap with 请选择 mapped
     * to an empty code first. It feeds the dispatch-profession spinner and the three
     * recovery-profession spinners.
     */
    private Map<String, String>         rourceSchProfessionMap;
    private LinearLayout                schRecinfoLayOut;
    private LinearLayout                schRecwayDKLayOut;
    private LinearLayout                schRecwayGXLayOut;
    private LinearLayout                schRecwayOTLayOut;
    private Spinner                     schTypeDkAreaSp;
    private Spinner                     schTypeDkProfessionSp;
    private Spinner                     schTypeGxAreaSp;
    private Spinner                     schTypeGxProfessionSp;
    private Spinner                     schTypeOtAreaSp;
    private Spinner                     schTypeOtProfessionSp;
    /**
     * Value of the item chosen in the feedback or score spinner, sent as the first parameter of
     * feedbackBillsAsyTask or scoreBillsAsyTask. If the spinner never fires it keeps whatever
     * value an earlier dialog left there.
     */
    String                              selectResult;
    /**
     * Reused for the search dialog's order spinner and for the feedback and score spinners. It
     * always refers to whichever of those dialogs was built last.
     */
    Spinner                             sp_orderCode;
    private Spinner                     spin;
    /**
     * Item name to item value map from the last dictionary lookup. The feedback and score spinners
     * use it to turn the shown label into the value that is sent.
     */
    HashMap<String, String>             spinMap;
    String                              testbillId;
    /**
     * Total-fee field of the extension dialog. It turns green after a fee calculation and goes
     * back to a red 0 whenever a quantity or the item list changes, which marks the fee as stale.
     */
    private EditText                    totalFeeEt;
    private Spinner                     tvSpin1;
    /**
     * Measured upstream rate from the last speed test, stored as text in kb. The confirm handler
     * treats null, empty or the text null as no measurement, and then requires a retry count.
     */
    private String                      upRate;
    private String                      upRatePar;

    // 排序对话框
    private final int                   BILL_SORT_ITEMS                  = 9;
    // 单据回单成功
    private final int                   REVERT_SUCCESS                   = 200;
    private Button                      serarchBtn                       = null;
    private Button                      dialogSortBtn                    = null;
    private Button                      backSortBtn                      = null;
    /**
     * Map returned by the list service for the last page load. It holds the status, the pager with
     * the total count and the billList of that page.
     */
    private HashMap<String, Object>     resultMap                        = null;
    /**
     * Bills shown by the adapter, in display order. Row positions index straight into this list,
     * so the row listeners always take currBillVO from it by position. Picking an autocomplete
     * entry replaces it with a one-element list.
     */
    private List<CusfaultBillVO>        billList                         = new ArrayList<CusfaultBillVO>();
    /**
     * Every bill loaded so far, appended on each page load and never cleared. The autocomplete
     * suggestions and the lookup of a picked suggestion both read it.
     */
    private List<CusfaultBillVO>        tempList                         = new ArrayList<CusfaultBillVO>();
    private CusFaultBillListdapter      cusFaultBillListdapter           = null;
    /**
     * Loading dialog shared by every task. Each task except CallServiceTask creates a new one in
     * onPreExecute. CallServiceTask reuses an existing one, so several parallel lookups show a
     * single dialog, which callFinish or callFault dismisses.
     */
    private LoadingDialog               proDialog                        = null;
    private CusfaultBillListService     service                          = null;
    /**
     * The bill currently being acted on. Row clicks and button listeners set it, and all revert,
     * feedback, score, photo and material code reads it at the time it runs, not at the time it
     * was started.
     */
    private CusfaultBillVO              currBillVO                       = null;
    /**
     * Content view of whichever custom dialog was opened last: search, revert, extension or
     * feedback. Its tag holds the Dialog object, which the handlers fetch to dismiss the dialog.
     */
    private View                        dialogView                       = null;
    /**
     * Kept apart from dialogView so that opening the score dialog from the revert dialog leaves
     * the revert form's view reachable for the later confirm.
     */
    private View                        scoreDialogView                  = null;

    // 维修方式
    private Spinner                     repairMode                       = null;                                   // 维修方式
    private Spinner                     material                         = null;                                   // 物料
    private Spinner                     faultCause                       = null;                                   // 故障原因
    private Spinner                     useMeter                         = null;                                   // 用表情况
    private Spinner                     faultParagraph                   = null;                                   // 故障段落
    /**
     * Repair-mode label to code. extendRevert sends the code 3 directly, which is the code this
     * map gives to 本地网.
     */
    private Map<String, String>         repairModeMap                    = null;                                   // 维修方式映射
    private Map<String, String>         faultCauseMap                    = null;                                   // 故障原因映射
    /**
     * Responsibility-party label to code. When a fault cause is chosen, the listener selects the
     * row whose code here equals the cause's responsibility code from faultCauseDutyMap.
     */
    private Map<String, String>         faultParagraphMap                = null;                                   // 故障段落映射
    private Map<String, String>         useMeterMap                      = null;                                   // 用表情况映射

    /**
     * The activity's list view. After each load it is scrolled to begin, the first row of the page
     * that was just loaded.
     */
    private ListView                    adapterListView                  = null;

    // 机顶机顶盒的品牌-型号映射
    private Map<String, String>         tvScMap1                         = null;
    // 机顶盒的品牌-型号-序列号映射
    private Map<String, Map<String, String>> tvScMap2                    = null;
    // 机顶盒的序列号
    private ArrayList<MaterialVO>       szClList                         = null;
    // 机顶盒的序列号-IPTV状态映射
    private Map<String, Integer>        szClMap                          = null;
    /**
     * Five photo types in grid order. A grid position is both the index into this list and the
     * integer key under which Constant.billId2PicPath stores that slot's photo path for the bill.
     */
    ArrayList<PhotoInfoVO>              photoInfoList                    = null;
    /**
     * Grid position of the photo slot tapped last. onRestart writes the newly taken photo's path
     * into this slot.
     */
    private int                         picTypeIndex                     = 0;
    // 当前切换到的界面类型
    private String                      changeIntentType                 = "mat";
    /**
     * Model spinner. It is rebuilt from the tvScMap2 entry of the chosen vendor each time a vendor
     * is picked in tvSpin1.
     */
    private Spinner                     tvSpin2                          = null;
    /**
     * Picker over the names in szClList. Its selected position indexes szClList when the material
     * record is appended on revert.
     */
    private Spinner                     szClSelect                       = null;
    /**
     * True when the current bill's getIsHd() is Y, ignoring case. It adds the TV vendor lookup,
     * the TV model load in callFinish and the TV questions in the revert dialog.
     */
    private boolean                     isGqItv                          = false;
    /**
     * Three-slot array that each horizontal fling rotates by one step, left or right. Its slots
     * start as null.
     */
    String[]                            key                              = new String[3];
    /**
     * Offset of the next page request, moved forward by length when the 更多 row is tapped. Example:
     * with length 15 and total 40, rows 0 to 14 load first and the first tap sets begin to 15.
     * After the next tap begin+length is 45, which is at least 40, so the adapter drops the 更多
     * row.
     */
    public int                          begin                            = 0;
    /**
     * Page size sent with every paging request. It is also the step by which begin moves forward.
     */
    public int                          length                           = 15;
    /**
     * Total number of bills reported by the server pager. It is updated only when that count is
     * not zero.
     */
    public int                          total                            = 0;
    /**
     * Set true after an autocomplete pick, which makes isLastPage true so the 更多 row disappears.
     * The next successful load clears it.
     */
    boolean                             isSearch                         = false;
    /**
     * Set true before the material screen is opened from either revert dialog and passed to that
     * screen in the bundle. Nothing in this class sets it back to false.
     */
    Boolean                             REVERFLAG                        = false;
    // 排序用的故障类别
    Map<String, String>                 sortGhMap                        = new TreeMap<String, String>();
    /**
     * Cause name to the position number used as its sort key. It is filled together with
     * sortGhMap, and both are cleared before each standard revert dialog is built.
     */
    Map<String, Integer>                ghMap                            = new HashMap<String, Integer>();
    LinearLayout                        extendSerLayout                  = null;
    /**
     * When true, each row shows a second feedback button that starts an outside app with the
     * bill's details. It starts false.
     */
    boolean                             feedback2Flag                    = false;
    // 当前区域设置
    int                                 local                            = 0;
    // 查询对话框中排序选项的映射
    Map<String, String>                 orderCodeMap;
    // 查询时选择的排序方式
    String                              _v_orderCode;
    /*-----光功率检查测试项----*/
    // 预上线检查工作光功率
    private TextView                    workLightMes;
    // 启动光功率检查
    private Button                      workedLightbtn;
    // 光功率检验时的进度条
    private ProgressBar                 progressBar;
    // 存储光功率
    double                              lightPower                       = 0.0;
    // 存储工作电平检查结果
    String                              gsResult                         = null;
    // 预上线检查工作电平结果
    private String                      downRate                         = null;

    // 存储测速的结果
    private String                      checkRateResult;

    /**
     * Section asking whether material is needed. Its visibility, set by the fault-cause listener,
     * decides whether the record picked in szClSelect is appended to the revert's material string.
     */
    LinearLayout                        szMaterialLayout;

    private TextView                    barText;                                                                   // 显示标题

    /**
     * Cause codes from the IDD_SA_SHOW_MATTOOL dictionary, each mapped to itself. A selected cause
     * present here shows the material question section.
     */
    private Map<String, String>         matToolCheckMap                  = new HashMap<String, String>();
    /**
     * Number of CallServiceTask lookups still pending for the current revert. It is set to the
     * number of tasks about to start, reduced in each onPostExecute, and callFinish runs when it
     * reaches 0. Any new lookup must also be counted here, or the dialog opens too early or never
     * opens.
     */
    private int                         callCount                        = 0;
    /**
     * Tasks started for the current revert, kept so callFault can cancel the ones still running.
     */
    List<CallServiceTask>               callList                         = new ArrayList<CallServiceTask>();
    /**
     * Collects each finished lookup's response under its ifaceCode key. The TV vendor lookup is
     * the one kind whose result goes to tvScMap1 instead.
     */
    BaseWsResponse                      callResponse                     = new BaseWsResponse();
    /**
     * Speed-test attempt counter. Each result adds one, a not-in-table result adds a second one
     * and an offline result takes one back. When no upstream rate was measured, revert needs at
     * least 2. It is not reset when a dialog opens.
     */
    private int                         speedCount                       = 0;
    /**
     * checkOver sets this to false when the returned power switch is not 1. Together with the text
     * 未查询到值 that refuses the revert. Each new dialog resets it to true.
     */
    private boolean                     powerOpen                        = true;                                   // 工作电平初始化状态为true,更改后为false
    /**
     * Product spec passed to the light test task: 3 for specialty 0022878 and 2 for every other
     * specialty.
     */
    String                              prodSpec                         = "2";
    /**
     * Set in CallServiceTask when the IDD_MAT_CHECK_SA_NATIVENET item code equals the user's
     * native net id. It is passed to MatComOperate.checkMat.
     */
    private boolean                     matCheck                         = false;                                  // 根据预上线查询出来的物料作唯一性校验
    /**
     * Set in CallServiceTask from IDD_MAT_CHECK_SA_TYPE_NATIVENET by the same native-net match. It
     * is passed to MatComOperate.checkMat next to matCheck.
     */
    private boolean                     matDeviceTypeCheck               = false;                                  // 物料是否已派发,派发后,标志位为true

    private RadioGroup                  isDispAccurateGroup              = null;
    private TextView                    tv_dispInaccuratereason          = null;
    private Spinner                     sp_dispInaccuratereason          = null;
    /**
     * Reason label to reason code, built from R.array.sa_bill_revert_dispInaccuratereason by
     * splitting each entry on =.
     */
    Map<String, String>                 dispInaccuratereasonMap          = null;

    // 扩展业务需求部分
    private String                      exetendServiceSpecialtyId        = "211118499";
    /**
     * In callFinish it chooses the extension dialog over the standard one. The revert button sets
     * it from whether the specialty equals exetendServiceSpecialtyId. The fault-cause listener and
     * the extension radio group change it later. extendRevert reads it to decide whether the fee
     * fields are sent.
     */
    private boolean                     isShowExtendService              = false;
    private TextView                    tv_awifiopencode                 = null;
    private EditText                    awifiopencodeEt                  = null;
    /**
     * Filled in callFinish from every CodeExtensionVO and never cleared, so codes read for earlier
     * bills stay in it.
     */
    private Map<String, String>         faultCauseDutyMap                = new HashMap();                          // 判断当前故障原因是否为责任单编码
    /**
     * Passed to the extension fee catalogue query. It is never reassigned in this class.
     */
    private String                      isOften                          = "Y";                                    // 是否经常断报

    private ListView                    extendMatListView                = null;                                   // 扩展业务物料列表
    /**
     * Rows are maps with feeId, feeName and extendFee keys. The list is filled from the fee
     * catalogue query and extended by selectOtherExtendBack.
     */
    private List<Map<String, String>>   extendMatList                    = null;                                   // 保存扩展业务物料的数据
    /**
     * A new empty list is created with each ExtendMatAdapter, and one holder is added on every
     * getView call, so one row can have several holders. calculateExtendFee keys its maps by
     * feeId, so the last holder for a feeId wins.
     */
    private List<ExtendMatViewHolder>   extendMatHolderList              = null;                                   // 扩展业务物料holder
    private ExtendMatAdapter            extendMatAdapter                 = null;                                   // 扩展业务物料适配器
    /**
     * Fee description from the last calculation. It is emptied whenever quantities or items
     * change, and an empty value refuses a charged extension revert.
     */
    private String                      feeInfo                          = "";
    /**
     * True until the first fee calculation in the current extension dialog. It only decides the
     * wording of the must-calculate warning.
     */
    private boolean                     isFirstCaculate                  = true;
    /**
     * Same value as the request code that showOtherExtendFee passes and onActivityResult checks,
     * both written there as the literal 556.
     */
    private final int                   EXTEND_QUERY_SUCCESS             = 556;                                    // 扩展业务物料查询成功

    /**
     * Set true once the network check has answered, or right away when that check is not
     * configured for the bill. The confirm handler refuses the revert while it is false.
     */
    boolean                             checked                          = false;
    /**
     * Verdict of the network check. A false value refuses the revert only when the session
     * attribute revertcheck equals open2.
     */
    boolean                             allowRevert                      = false;
    /**
     * Message returned by the network check. It is shown after the text that refuses the revert.
     */
    String                              unAllowMsg                       = null;
    private LinearLayout                hasSchRecoveryLayOut             = null;
    // 是否响应单恢复TAG FLAG
    private RadioGroup                  hasSchRecoveryRG                 = null;
    // 是否响应单恢复TAG FLAG页面值
    private String                      hasSchRecovery                   = "";
    // 是否需要现场恢复
    private boolean                     isNeedResFlag                    = false;

    /**
     * Reused buffer for the resource info string. It is cleared with setLength(0) before each
     * build, so nothing from a previous revert carries over in it.
     */
    private StringBuffer                strBuff                          = new StringBuffer();
    // 派单基本配置
    private IfaceQueneVO                ifaceQueneVO                     = new IfaceQueneVO();
    // 派单扩展配置
    private IfaceQueneExtVO             ifaceQueneExtVO                  = new IfaceQueneExtVO();
    private CheckBox                    checkBox_OT                      = null;
    /**
     * Y or N from the fibre-core, port and other recovery checkboxes. All three are reset to N
     * each time the standard dialog opens and are copied into ifaceQueneExtVO.
     */
    private String                      schRecwayGX                      = "N";
    private String                      schRecwayDK                      = "N";
    private String                      schRecwayOT                      = "N";
    // 不准确派单范围
    private Map<String, String>         dispRightScopeMap                = null;
    private Spinner                     dispRightScopeSp                 = null;

    /**
     * Reads the locale, builds the fixed maps and listeners, then asks for the first page sorted
     * by the dealLineTime order, with no deal code or bill number. For native net 0000007 it also
     * preloads szClList, the material list used in revert dialogs.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cusfault_billlist);
        // getView switches the status and service-level labels and the deadline text to English
        // when this is 1.
        local = CheckLocal.getLocale(this);
        intData();
        setListener();
        // Parameters are login, the scope all, begin, length, deal code, bill number and order
        // code. Seven values make CusfaultBillListTask replace the list rather than append to it.
        new CusfaultBillListTask().execute(Session.currUserVO.loginName, "all", begin + "", length + "",
                "", "", "dealLineTime");
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)) {

            // Runs only for native net 0000007. Its result fills szClList, which both the revert
            // dialog and the detail screen use.
            new selectMatByOrgIdAsyTask()
                    .execute(new String[] {});
        }

    }

    // 排序对话框需要显示的故障类别
    private void initSort(final Map<String, String> resultMap) {
        // Known causes get zero-padded keys from their place in this array, so the TreeMap lists
        // them in array order. Example: if only 用户终端障碍 (index 2) and 其他 (index 17) are present,
        // they get keys 03 and 18. Causes missing from resultMap get no entry.
        String[] ary2 = { "EPON-FTTH(LAN)",
                "EPON-FTTH(固话)",
                "用户终端障碍",
                "用户操作不当",
                "用户室内五类线或电话线障碍",
                "用户室内光皮线障碍",
                "用户引入蝶形光缆障碍",
                "终端设备停电",
                "骨干及接入光缆障碍",
                "分光器障碍",
                "光缆连接器（法兰盘）障碍",
                "跳纤不好",
                "OLT设备障碍(含软\\硬件)",
                "核心网设备及数据业务配置障碍",
                "软交换设备及语音业务配置原因障碍",
                "局端设备断电",
                "工程割接",
                "其他"};

        for (int i = 0; i < ary2.length; i++) {
            if (resultMap.get(ary2[i]) != null) {
                if (i < 9) {
                    sortGhMap.put("0" + String.valueOf(i + 1), ary2[i]);
                } else {
                    sortGhMap.put(String.valueOf(i + 1), ary2[i]);
                }
                ghMap.put(ary2[i], (i + 1));
            }
        }
        // Causes not in the array are numbered after it, as the array length plus the current size
        // of sortGhMap plus one. Example: with two known causes stored, the first unknown cause
        // gets 21 and the next 22, because sortGhMap grows after each put.
        for (String key : resultMap.keySet()) {
            if (ghMap.get(key) == null) {
                ghMap.put(key, ary2.length + sortGhMap.size() + 1);
                sortGhMap.put(ary2.length + sortGhMap.size() + 1 + "", key);
            }
        }
        // Key 00 sorts before every other key, so the placeholder becomes the first item. The
        // revert later refuses when the selected label has no code in faultCauseMap.
        sortGhMap.put("00", "请选择");
    }

    private PhotoInfoVO createPhotoInfo(final String photoTypeCode, final String photoTypeName) {
        PhotoInfoVO photoInfoVO = new PhotoInfoVO();
        photoInfoVO.setPhotoTypeCode(photoTypeCode);
        photoInfoVO.setPhotoTypeName(photoTypeName);
        return photoInfoVO;
    }

    /**
     * Builds the fixed data for the screen. It sets up the photo slots, the toolbar buttons and
     * the label-to-code maps for the revert form, plus three dictionary-backed maps that start
     * with a 请选择 placeholder mapped to an empty code.
     */
    private void intData() {

        // The order here sets the grid order and the integer keys used in Constant.billId2PicPath,
        // so reordering changes which stored photo shows in which slot.
        photoInfoList = new ArrayList<PhotoInfoVO>();
        photoInfoList.add(createPhotoInfo("JUMP_PIC", "跳纤照片"));
        photoInfoList.add(createPhotoInfo("TERM_PIC", "终端照片"));
        photoInfoList.add(createPhotoInfo("ROOM_PIC", "入户点"));
        photoInfoList.add(createPhotoInfo("OTHER_PIC", "其他1"));
        photoInfoList.add(createPhotoInfo("PANEL86_PIC", "其他2"));
        // 初始化按钮
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
        backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = getListView();
        // Makes the back button the first focused view of the screen.
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();

        // 维修方式
        repairModeMap = new HashMap<String, String>();
        // Codes sent as repairMode. Labels that are not in this map give a null code.
        repairModeMap.put("本地网", "3");
        repairModeMap.put("省网", "2");
        repairModeMap.put("骨干网", "1");

        // 故障段落
        faultParagraphMap = new HashMap<String, String>();
        faultParagraphMap.put("中国电信", "1");
        faultParagraphMap.put("用户", "2");
        faultParagraphMap.put("其它运营商", "3");
        faultParagraphMap.put("不明原因", "4");

        // 用表情况
        useMeterMap = new HashMap<String, String>();
        // The placeholder maps to an empty code. The confirm handler also blanks its label in the
        // remark, so 外部原因 stays empty when nothing is picked.
        useMeterMap.put("请选择", "");
        useMeterMap.put("自然障碍", "01");
        useMeterMap.put("市政工程", "02");
        useMeterMap.put("偷盗及人为破坏", "03");
        useMeterMap.put("雷击", "04");
        useMeterMap.put("市电停", "05");
        useMeterMap.put("外力施工", "06");
        useMeterMap.put("高温及火烧", "07");
        useMeterMap.put("低温、冰冻", "08");
        useMeterMap.put("鼠害或鸟啄", "09");
        useMeterMap.put("自然灾害", "10");
        useMeterMap.put("电信工程、割接", "11");
        useMeterMap.put("车辆撞、刮、拉断（坏）", "12");
        useMeterMap.put("船舶撞、刮、拉断（坏）", "13");
        useMeterMap.put("水浸", "14");
        useMeterMap.put("用户机房施工", "15");

        // 将工单列表排序选项初始化
        dialogSortArray = StringUtil4Bill.splitArray(R.array.cus_bill_sort_items, "=", 1);

        // A LinkedHashMap keeps the placeholder first and then the dictionary order. When the
        // dictionary returns null or nothing, only the placeholder remains and every area check in
        // the recovery and dispatch sections fails.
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

        // 不准确派单范围
        dispRightScopeMap = new LinkedHashMap<String, String>();
        dispRightScopeMap.put("请选择", "");
        Map<String, String> dicScopeMap = BillUtil.getDicCode("IDD_PUB_RES_INACCURATE_SCOPE", null);
        if (dicScopeMap != null && !dicScopeMap.isEmpty()) {
            dispRightScopeMap.putAll(dicScopeMap);
        }

    }

    /**
     * Attaches the toolbar buttons to onClick and creates the gesture detector.
     */
    private void setListener() {
        // 为按钮设定监视器
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);

        // This constructor uses the activity as its OnGestureListener. dispatchTouchEvent feeds it
        // every touch.
        mGestureDetector = new GestureDetector(this);

    }

    /**
     * Rows below billList.size() make that bill current and toggle its detail section. The row at
     * billList.size() is the 更多 row, which exists only when the adapter is not on its last page,
     * and it loads the next page in append mode.
     */
    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
        if (position < billList.size()) {
            // 显示详情列表
            currBillVO = billList.get(position);
            ((CusFaultBillListdapter) getListAdapter()).toggle(position);
        } else if (position == billList.size()) {
            // 加载下一页
            begin += length;
            // The constructor flag true makes the task append the new page instead of replacing
            // the list.
            new CusfaultBillListTask(true).execute(Session.currUserVO.loginName, "all", begin + "",
                    length + "", "", "", "dealLineTime");
        }
    }

    /**
     * Toolbar actions: back finishes the activity, search opens the search dialog or the Monitor
     * screen, and sort opens the sort choice when there are rows.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

        case R.id.comBillBar$btn_return:
            // 返回
            finish();
            break;

        case R.id.comBillBar$btn_search:
            // 查询
            if (!GlobalInfo.getBooleanSharedPre("cusBillMonitor", false)) {
                dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int whichButton) {

                                // The Dialog object is stored as the tag of the inflated view,
                                // which is how this handler can close it after the input is
                                // checked.
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                String dealCode = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).getText().toString();
                                String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
                                // Joining both fields lets one emptiness test require at least one
                                // of them. The search always asks for offset 0 and 15 rows but
                                // does not change begin.
                                if (TextUtils.isEmpty(dealCode + billSn)) {
                                    Toast.makeText(CusfaultBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    cusTomDialog.dismiss();
                                    new CusfaultBillListTask().execute(Session.currUserVO.loginName, "all", "0",
                                            "15", dealCode, billSn, _v_orderCode);
                                }
                            }
                        });
                sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                // Order label to order code. _v_orderCode stays null, or keeps an earlier value,
                // until the spinner reports a selection.
                orderCodeMap = MapUtils.array2map(R.array.cus_bill_sort_items, "=");
                SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
                sp_orderCode = sc2.onCreat();
                sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int position,
                            final long arg3) {
                        // Maps the chosen label to the order code sent with the search.
                        _v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> arg0) {
                    }
                });

            } else {
                monitor();
            }
            break;

        case R.id.comBillBar$btn_sort:
            // Sorting needs at least one row, so the dialog is not shown on an empty list.
            if (billList != null && billList.size() > 0) {
                showDialog(BILL_SORT_ITEMS);
            }
            break;

        default:
            break;
        }
    }
    

    /**
     * 创建选择排序方式
     */
    protected Dialog onCreateDialog(int id) {
        // showDialog builds this dialog only the first time and then reuses it, so later changes
        // to dialogSortArray do not reach it. Only id 9, the value of BILL_SORT_ITEMS, builds a
        // dialog; any other id returns null. The first option is preselected.
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
            case 9:
                builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The list is sorted in place and redrawn. An unparsable date leaves it
                        // partly sorted and is only printed, while the toast and the dismiss still
                        // run.
                        String cus_bill_sort_items = dialogSortArray[which];
                        try {
                            billList = sort(billList, which);
                            cusFaultBillListdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(CusfaultBillList.this, cus_bill_sort_items, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();
                break;
        }

        return dialog;

    }

    /**
     * 处理各个类别返回的回单
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode为0时回单不成功
        if (resultCode != 0) {
            // 回单页面返回
            if (requestCode == 200) {
                // Request 200 is the detail screen opened by enterBtnListener. A non-zero result
                // from it removes currBillVO from the list and redraws.
                billList.remove(currBillVO);
                cusFaultBillListdapter.notifyDataSetChanged();
            }
            
            // Request 556 comes from showOtherExtendFee. The returned bundle under responseInfo
            // carries selMatList, which is merged into the extension item list.
            if (requestCode == 556) {
                Bundle bundle = data.getBundleExtra("responseInfo");
                List<Map<String, String>> selMatList = (List<Map<String, String>>) bundle.getSerializable("selMatList");
                selectOtherExtendBack(selMatList);
            }
        }
    }
    /**
     * 排序
     * 
     */
    private List<CusfaultBillVO> sort(List<CusfaultBillVO> list, int witch) throws ParseException {
        // Bubble sort in place on the list that is also returned. witch 0 sorts by booking start
        // ascending, 1 by urge count descending, 2 by deadline ascending and 3 by specialty id
        // text descending; any other value leaves the order as it is. Empty times are parsed from
        // the placeholder 0000-00-00 00:00, and an unparsable time throws ParseException to the
        // caller.
        Date temp1, temp2;
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                if (witch == 0) {// 按申告时间排序
                    temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getBookBeginTime()) ? "0000-00-00 00:00" : list.get(j).getBookBeginTime());
                    temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getBookBeginTime()) ? "0000-00-00 00:00" : list.get(j + 1).getBookBeginTime());
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 1) {// 按紧急程度排序
                    // Appending 0 to both counts scales each by ten, which keeps their relative
                    // order: 3 and 12 become 30 and 120.
                    double temp1Double = new Double(list.get(j).getHurryNum() + "0");
                    double temp2Double = new Double(list.get(j + 1).getHurryNum() + "0");
                    if (temp1Double < temp2Double) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 2) {// 按终限时间排序
                    temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j).getBillDeallineTime());
                    temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j + 1).getBillDeallineTime());
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 3) {// 按专业类型排序
                    // String.valueOf makes a null id compare as the text null. The comparison is
                    // by text, so in this descending order 9 comes before 10.
                    String temp1String = String.valueOf(list.get(j).getSpecialtyId());
                    String temp2String = String.valueOf(list.get(j + 1).getSpecialtyId());
                    if (temp1String.compareTo(temp2String) <= -1) {
                        swap(list, j, j + 1);
                    }
                }
            }
        }
        return list;

    }

    /**
     * Swaps two positions of the same list in place.
     */
    private void swap(List<CusfaultBillVO> list, int x, int y) {
        CusfaultBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }

    /**
     * Runs once every lookup started by the revert button has returned. It reads the results from
     * callResponse, works out which tests apply and opens one of the two revert dialogs. The early
     * return keeps it from acting while tasks are still counted.
     */
    private void callFinish() {
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();
        if (callCount > 0)
            return;
        //请求结束
        callCount = 0;
        // The finished tasks are no longer needed for cancelling, so the list is emptied.
        callList.clear();
        // 故障原因
        BaseWsResponse faultCausResult = (BaseWsResponse) callResponse.getHashMap().get("faultCausResult");
        HashMap<String, Object> resultMap = (HashMap<String, Object>) faultCausResult.getHashMap().get("codeExtensionTaskMap");
        String status = (String) resultMap.get("status");
        if (status.equalsIgnoreCase("200 OK")) {
            List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap.get("data_info");
            // No causes for the bill's specialty means no revert dialog at all, only a warning.
            if (codeVoList == null || codeVoList.size() == 0) {
                String content = "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！";
                DialogUtil.displayWarning(this, "系统信息", content, false, null);
                return;
            } else {
                // faultCauseMap becomes cause name to code for the spinner. faultCauseDutyMap
                // records each code's responsibility code so that choosing a cause can preselect
                // the 故障责任方.
                this.faultCauseMap = BillUtil.CusFCauseMapFilter(codeVoList);
                for (CodeExtensionVO codeExtensionVO : codeVoList) {
                    faultCauseDutyMap.put(codeExtensionVO.getCode(), codeExtensionVO.getFaultParagraph());//保存原因代码和责任部分
                }

                // TV models are needed only when the dialog will show the TV questions, and the
                // vendor map was already filled by its own lookup.
                if (isGqItv) { //如果国企中含有itv账号  则获取国企itv型号
                    tvScMap2 = BillUtil.getTVModel();
                }
                //光衰扭转开关开启
                boolean needCheckGs = false;
                // Both tests stay off unless the session switch gsandtestswitch contains SA-GS or
                // SA-RATE and the matching dictionary lists this bill.
                boolean needRateTest = false;
                Object obj = Session.getSession().getAttribute("gsandtestswitch");
                if (obj != null) {
                    String str = String.valueOf(obj);
                    // The light-loss test applies when an item valued EPON matches the bill as
                    // specialty|lineType|createCause, specialty|lineType or the bare specialty.
                    // Example: a bill of specialty S, line type EPON-FTTH and cause C matches
                    // items coded S|EPON-FTTH|C or S|EPON-FTTH. An item coded just S matches every
                    // bill of that specialty.
                    if (str.indexOf("SA-GS") > -1) {
                        try {

                            //光衰测试码表
                            BaseWsResponse lightTestDicResult = (BaseWsResponse) callResponse.getHashMap().get("lightTestDicResult");
                            needCheckGs = false;

                            if(null!=lightTestDicResult){
	                            Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult.getHashMap().get(
	                                    "DictionaryMap");
	                            if (String.valueOf(lightTestDicResultMap.get("status")).equalsIgnoreCase("200 OK")) {
	                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) lightTestDicResultMap.get("dictionaryItemList");
	                                String specialtyId = currBillVO.getSpecialtyId();
	                                String createCause = currBillVO.getCreateCause();
	                                // A null line type becomes empty text, so an item coded with
	                                // the specialty and a trailing | matches bills that have no
	                                // line type.
	                                String lineType = currBillVO.getLineType() == null ? "" : currBillVO.getLineType();
	                                for (DictionaryItemVO vo : testList) {
	                                    String itemCode = vo.getItemCode();
	                                    if (vo.getItemValue().equals("EPON")) {
	                                        if (itemCode.contains("|")) {//如果默认的光衰测试要按照专业，线路类型，缺陷原因三个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType + "|" + createCause)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }
	                                            //如果默认的光衰测试只按照专业，线路类型，两个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }

	                                        } else {//如果默认的光衰测试要按照专业，那么对该处理单都进行光衰测试
	                                            if (itemCode.equals(specialtyId)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }
	                                        }
	                                    }
	                                }
	                            }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // Any failure while reading the light dictionary turns the test off
                            // instead of stopping the dialog.
                            needCheckGs = false;
                        }
                    }
                    // The speed test uses items valued ADSL, matched by specialty|lineType or by
                    // the bare specialty. Unlike the light test it has no cause level, and a
                    // failure here also turns the test off.
                    if (str.indexOf("SA-RATE") > -1) {
                        try {

                            //测速码表配置
                            BaseWsResponse adslTestDicResult = (BaseWsResponse) callResponse.getHashMap().get("adslTestDicResult");
                            needRateTest = false;

                            if(null!=adslTestDicResult){
	                            Map<String, Object> adslTestDicResultMap = (Map<String, Object>) adslTestDicResult.getHashMap().get(
	                                    "DictionaryMap");
	                            if (String.valueOf(adslTestDicResultMap.get("status")).equalsIgnoreCase("200 OK")) {
	                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adslTestDicResultMap.get("dictionaryItemList");
	                                String specialtyId = currBillVO.getSpecialtyId();
	                                String lineType = currBillVO.getLineType() == null ? "" : currBillVO.getLineType();
	                                for (DictionaryItemVO vo : testList) {
	                                    String itemCode = vo.getItemCode();
	                                    if ("ADSL".equals(vo.getItemValue())) {
	                                        if (itemCode.contains("|")) {//如果默认的测速要按照专业，线路类型两个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType)) {
	                                                needRateTest = true;
	                                                break;
	                                            }
	                                        } else {//如果默认的测速要按照专业
	                                            if (itemCode.equals(specialtyId)) {
	                                                needRateTest = true;
	                                                break;
	                                            }
	                                        }
	                                    }
	                                }
	                            }
                            }
                        } catch (Exception e1) {
                            needRateTest = false;
                        }
                    }
                }

                // This lookup only runs for native net 0000007. The set is rebuilt after each
                // successful read, and a failed read leaves the previous contents in place.
                try {
                    //返单工具校验码表
                    if (callResponse.getHashMap().get("matToolDicResult") != null) {
                        BaseWsResponse matToolDicResult = (BaseWsResponse) callResponse.getHashMap().get("matToolDicResult");
                        Map<String, Object> matToolResultMap = (Map<String, Object>) matToolDicResult.getHashMap().get("DictionaryMap");
                        String status2 = String.valueOf(matToolResultMap.get("status"));
                        if ("200 OK".equalsIgnoreCase(status2)) {
                            List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) matToolResultMap.get("dictionaryItemList");
                            matToolCheckMap.clear();
                            for (DictionaryItemVO vo : testList) {
                                matToolCheckMap.put(vo.getItemCode(), vo.getItemCode());
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // In extension mode the native net's fee catalogue is loaded in the background
                // first. The dialog opens even if that query fails, with an empty item list or the
                // one from an earlier run.
                if (isShowExtendService) {//开启材料扩展规范化订单时，查询扩展材料费目录后弹出扩展回单对话框
                    new AsyncTask<Void, Void, Map<String, Object>>() {
                        @Override
                        protected Map<String, Object> doInBackground(Void... params) {
                            ExetendMatFeeService exetendMatFeeService = new ExetendMatFeeService();
                            exetendMatFeeService.queryExtendFeePriceByNat(Session.currUserVO.nativeNetId, isOften);
                            return exetendMatFeeService.getMap();
                        }

                        @Override
                        protected void onPostExecute(Map<String, Object> returnMap) {
                            if (returnMap != null && String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                                extendMatList = (List<Map<String, String>>) returnMap.get("dataList");
                            }
                            alertExetendRevertDialog();
                        }
                    }.execute();

                } else if (!isShowExtendService) {
                    // The standard dialog receives the cause list and the two test decisions
                    // worked out above.
                    alertRevertDialog(codeVoList, needCheckGs, needRateTest);
                }
            }
        }
    }
    /**
     * Stops the revert preparation at the first failed lookup. The counter is cleared, unfinished
     * tasks are cancelled so their onPostExecute never runs, and an error is shown. The user has
     * to press revert again.
     */
    private void callFault() {
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();
        //出错了，取消所有未完成的请求
        callCount = 0;
        for (CallServiceTask task : callList) {
            if (!task.isCancelled())
                task.cancel(true); //如果还未完成，则取消该任务
        }
        DialogUtil.displayError(this, "获取数据失败,请重试！", null);
    }

    /**
     * Handles a speed-test result. msg_up is a message from the test, and testSpeedOnLine carries
     * the measured upstream and downstream rates in item9 and item10. The retry button is shown
     * again and the spinner hidden in every case.
     */
    public void checkRateOver(String msg_up, TestSpeedOnLineVO testSpeedOnLine) {
        String upActualSpeed = testSpeedOnLine.getItem9();
        String downActualSpeed = testSpeedOnLine.getItem10();
        ++speedCount;
        checkRateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);
        // A user not in the table counts as two attempts and its result text lets the revert
        // through. An offline user is counted back out and gets a result that refuses the revert.
        // Other messages are only shown.
        if (msg_up != null && msg_up.length() > 0) {
            if (msg_up.indexOf("用户不在表里") > -1) {
                ++speedCount;
                checkRateResult = "用户不在表里";
            }
            adslRateValue.setText(msg_up);
            if (msg_up.indexOf("用户不在线") > -1) {
                --speedCount;
                checkRateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            // A plain result records the measured rates and compares them with the opened rate. A
            // null checkRateResult afterwards means both directions passed.
            adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");
            upRate = upActualSpeed;
            downRate = downActualSpeed;
            checkRateResult = checkAdslRate();
        }
    }

    /*
     * 检验开通速率和实际测量速率：实际测速不超过分界值时须达到开通速率的95%，超过分界值时须达到90%，否则提示无法回单；先检查上行，再检查下行
     */
    public String checkAdslRate() {
        // Returns the first failing message, checking upstream before downstream, or null when
        // both pass. It also returns null when the bill has no up|down opened rate or when parsing
        // fails, in which case the exception is printed and swallowed. The split points 512 and
        // 2048 are compared with the measured value, not the opened one.
        String msg = null;
        try {
            netRateTemp = currBillVO.getNetRate();
            if (null != netRateTemp && !netRateTemp.equals("") && netRateTemp.indexOf("|") > -1) {
                String upActualSpeed = netRateTemp.split("\\|")[0];// 开通速率
                upRatePar = upActualSpeed;
                String downActualSpeed = netRateTemp.split("\\|")[1];
                downRatePar = downActualSpeed;

                // upRate has to be a whole number of kb. Non-numeric text ends the check with
                // null.
                int upRateInt = Integer.parseInt(upRate);// 实际测量上行速率
                if (upActualSpeed != null && upActualSpeed.length() > 0) {
                    msg = checkAdslRate2(upActualSpeed, "上行", 512, upRateInt);
                }
                if (msg == null && downActualSpeed != null && downActualSpeed.length() > 0) {
                    int downRateInt = Integer.parseInt(downRate);// 实际测量下行速率
                    msg = checkAdslRate2(downActualSpeed, "下行", 2*1024, downRateInt);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Compares a measured rate rateInt in kb with the opened rate text. At or below valueSplit it
     * must reach 95% of the opened rate, above it 90%. Example: opened 4M downstream and measured
     * 3500. Since 3500 is above 2048 the limit is 4×1024×0.9 = 3686.4, and a refusal message is
     * returned.
     */
    private String checkAdslRate2(String actualSpeed, String pr, int valueSplit, int rateInt) {
        String msg = null;
        try {
            if (actualSpeed.toUpperCase().endsWith("M")) {
                int u = Integer.parseInt(actualSpeed.substring(0, actualSpeed.length() - 1));
                if (rateInt <= valueSplit) {
                    if (rateInt < u * 1024 * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt < u * 1024 * 0.90) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            } else if (actualSpeed.toUpperCase().endsWith("K") || actualSpeed.toUpperCase().endsWith("KB")) {
                // With a K or KB suffix the number is already in kb. Example: opened 512K upstream
                // and measured 480. Since 480 is at most 512 the limit is 512×0.95 = 486.4, so 480
                // fails.
                int u = Integer.parseInt(actualSpeed.toUpperCase().replace("K", "").replace("B", ""));

                if (rateInt <= valueSplit) {
                    if (rateInt < u * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt < u * 0.9) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            } else {
                // With no unit suffix, a trailing B is stripped and the measured value times 1024
                // is compared with the percentage of the bare number. Example: opened 4000000 and
                // measured 3800 upstream. 3800 is above 512, so 90% applies, and 3891200 is at
                // least 3600000, so it passes.
                int u = Integer.parseInt(actualSpeed.toUpperCase().replace("B", ""));
                if (rateInt <= valueSplit) {
                    if (rateInt * 1024 < u * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt * 1024 < u * 0.9) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * Receives the light-loss outcome. It shows the retry button, hides the spinner and records
     * msg_light as gsResult and the received power, with a null or empty power stored as -1, which
     * refuses the revert. A power switch other than 1 sets powerOpen to false, and a parse failure
     * sets it back to true.
     */
    public void checkOver(String msg_light, String lightPower, String powerSwitch, String wantLightPower, String fitler) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        try {
            if (powerSwitch != null && !powerSwitch.equals("1"))// 光衰测试结果
            {
                powerOpen = false;
            }
            gsResult = msg_light;
            this.lightPower = Double.parseDouble(lightPower == null || "".equals(lightPower) ? "-1" : lightPower);

        } catch (Exception e) {
            powerOpen = true;
            e.printStackTrace();
        }
    }

    /**
     * Shows the retry button again and counts one more test attempt toward the two-attempt
     * allowance.
     */
    public void showGsTestBtn() {
        gsTestCount++;
        workedLightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * 回单Dialog
     */
    public void alertRevertDialog(final List<CodeExtensionVO> faultCauseList,
            final boolean needCheckGs, final boolean needRateTest) {
        // Builds the standard revert dialog. Its confirm handler runs the checks, asks for
        // confirmation and then builds the RevertBillArgsVO. The code after the dialog wires the
        // optional sections and starts the tests at once, which is why the confirm handler refuses
        // while their progress bars are visible.
        BillUtil.cleanBillMat(); // 当进入回单页面要清空之前选择的物料的缓存

        // The check state and the recovery answers are reset when the dialog opens: gsTestCount,
        // powerOpen, unAllowMsg, checked, allowRevert, hasSchRecovery and the schRecway flags.
        // Other fields used by the form, such as _v_isDispAccurate, _v_dispInaccuratereason and
        // speedCount, keep their values from an earlier opening until a listener changes them.
        gsTestCount = 0;
        powerOpen = true;
        unAllowMsg = null;
        checked = false;
        allowRevert = true;
        hasSchRecovery = "";
        schRecwayGX = "N";
        schRecwayDK = "N";
        schRecwayOT = "N";

        // The first handler runs on 确定 and returns early on every failed check without dismissing
        // anything; dismissal only happens through the Dialog stored in the view's tag. The second
        // handler runs on cancel.
        dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_cusfaultbill_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {
                    RadioGroup isModifyResource;
                    RadioGroup tvGqYn = null;
                    RadioGroup hdmiYn = null;
                    RadioGroup iskdYn = null;
                    RadioGroup szNeedYn = null;
                    RadioGroup isArrive = null;// 是否上门

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // For specialty 30489661 on native net 0000007, the revert needs either
                        // chosen material in the session or the need-material answer set to yes.
                        String specialId = currBillVO.getSpecialtyId();
                        if (null != specialId && specialId.equals("30489661")
                                && Session.currUserVO.nativeNetId.equals("0000007")) {
                            Object obj = Session.getSession().getAttribute("materialStr");
                            Object obj2 = Session.getSession().getAttribute("materialStr2");
                            if ((obj == null || String.valueOf(obj).equals(""))
                                    && (obj2 == null || String.valueOf(obj2).equals(""))) {// 未录入物料时须选择需要材料，否则不能回单

                                szNeedYn = (RadioGroup) dialogView
                                        .findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                if (szNeedYn.getCheckedRadioButtonId() 
                                        != R.id.cusfaultBill$szneedmaterial_rb_yes) {
                                    DialogUtil.displayWarn(CusfaultBillList.this,
                                            "\u6750\u6599\u7ec8\u7aef\u4e1a\u52a1\u9700\u5f55\u5165\u6750\u6599\u4fe1\u606f\u624d\u80fd\u56de\u5355\u3002",
                                            null);
                                    return;
                                }
                            }
                        }

                        // gsandtestforceswitch
                        if (needCheckGs) {
                            // When gsandtestforceswitch is Y, the two-attempt allowance for a
                            // missing light value is removed.
                            String switchForce = "N";
                            Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                            if (switchForceObj != null) {
                                switchForce = switchForceObj.toString();
                            }
                            // 先判断是否还处于获取光衰结果的时候
                            if (CusfaultBillList.this.proBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        "\u5149\u8870\u68c0\u6d4b\u8fd8\u672a\u7ed3\u675f\u8bf7\u7a0d\u540e\u5728\u8bd5", null);
                                return;
                            }
                            // The text shown by the test is what gets checked. The text 未查询到值
                            // means nothing was read.
                            String checkLight = workLightMes.getText().toString();
                            // Power reported off plus no value takes the attempt back from
                            // gsTestCount and refuses the revert.
                            if (!powerOpen && checkLight != null && checkLight.equals("未查询到值")) {
                                gsTestCount -= 1;
                                DialogUtil
                                        .displayWarn(
                                                CusfaultBillList.this,
                                                "\u5149\u8870\u68c0\u6d4b\u4e0d\u901a\u8fc7,\u8bf7\u786e\u8ba4\u7ec8\u7aef\u5904\u4e8e\u5f00\u673a\u72b6\u6001!",
                                                null);
                                return;
                            }
                            // When the test returned a real result, the shown text is parsed. A
                            // value from 28 up to but not including 60 is refused, and so is a
                            // received power of -1. Example: 30.5 is refused while 27.9 and 65
                            // pass. Text that is not a number is only printed and the revert goes
                            // on.
                            if (CusfaultBillList.this.gsResult != null
                                    && !CusfaultBillList.this.gsResult.equals("未查询到值")) {
                                try {
                                    CusfaultBillList.this.gsResult = checkLight;
                                    double d = Double.parseDouble(CusfaultBillList.this.gsResult);
                                    if (60d > d && d >= 28d) {
                                        DialogUtil
                                                .displayWarn(
                                                        CusfaultBillList.this,
                                                        "\u5149\u8870\u503c\u5927\u4e8e28,\u4e0d\u5141\u8bb8\u56de\u5355!",
                                                        null);
                                        return;
                                    }
                                    if (lightPower == -1) {
                                        DialogUtil
                                                .displayWarn(
                                                        CusfaultBillList.this,
                                                        "接收光功率异常,不允许回单!", null);
                                        return;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (checkLight.equals("未查询到值")) {
                                // With no value, the revert is refused while fewer than two
                                // attempts were made or the force switch is Y. From the second
                                // attempt on, the 未查询到值 text itself is recorded as the result.
                                if ("Y".equals(switchForce) || CusfaultBillList.this.gsTestCount < 2) {
                                    DialogUtil
                                            .displayWarn(
                                                    CusfaultBillList.this,
                                                    "光衰检测未检测到值,请重试!", null);
                                    return;
                                }
                                CusfaultBillList.this.gsResult = checkLight;
                            } else {
                                CusfaultBillList.this.gsResult = checkLight;
                            }
                        }
                        // 上行测速
                        if (needRateTest) {
                            // Speed-test rules: wait while it runs, refuse any message other than
                            // 用户不在表里, and with no measured upstream rate require at least two
                            // counted attempts.
                            if (CusfaultBillList.this.rateProBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        "在线测速还未结束请稍后在试", null);
                                return;
                            } else if (CusfaultBillList.this.checkRateResult != null
                                    && !CusfaultBillList.this.checkRateResult.equals("用户不在表里")) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        CusfaultBillList.this.checkRateResult, null);
                                return;
                            } else if (CusfaultBillList.this.upRate == null
                                    || CusfaultBillList.this.upRate.equals("")
                                    || CusfaultBillList.this.upRate.equals("null")) {
                                if (CusfaultBillList.this.speedCount < 2) {
                                    DialogUtil
                                            .displayWarn(
                                                    CusfaultBillList.this,
                                                    "在线测试未检测到值,请重试！", null);
                                    return;
                                }
                            }
                        }

                        // The network check's progress bar also serves as its in-progress flag.
                        // After it, the check must have answered, and a failed verdict refuses
                        // only under revertcheck open2.
                        if (progressBar.getVisibility() == View.VISIBLE) {// 回单检验进行中请稍后再试
                            DialogUtil.displayWarn(CusfaultBillList.this,
                                    "\u56de\u5355\u6821\u9a8c\u8fdb\u884c\u4e2d\u8bf7\u7a0d\u540e\u518d\u8bd5!", null);
                            return;
                        } else if (!checked) {// 判断是否进行点击检查方法
                            DialogUtil
                                    .displayWarn(
                                            CusfaultBillList.this,
                                            "\u56de\u5355\u524d\u8bf7\u5148\u8fdb\u884c\u56de\u5355\u68c0\u9a8c\u518d\u56de\u5355\uff01",
                                            null);
                            return;
                        } else if (!allowRevert // 前边值为false,说明是校验不通过
                                && (null != Session.getSession().getAttribute("revertcheck")// 回单校验
                                && String.valueOf(Session.getSession().getAttribute("revertcheck"))
                                        .equals("open2"))) {
                            DialogUtil.displayWarn(CusfaultBillList.this,
                                    "回单检验不通过不允许回单:" + unAllowMsg, null);
                            return;
                        }

                        /** 标准强制物料 start */
                        Object obj = Session.getSession().getAttribute("selectMatVOList");
                        if (obj != null) {
                            List<SelectMatVO> checkMList = new ArrayList<SelectMatVO>();
                            List<SelectMatVO> selMList = (List<SelectMatVO>) obj;
                            checkMList.addAll(selMList);
                            Logger.debug("选择消耗材料数据：" + selMList.size() + "  条");

                            Object selMList2Obj = new ArrayList<SelectMatVO>();
                            selMList2Obj = Session.getSession().getAttribute("selectMatVOList2");
                            if (selMList2Obj != null) {
                                List<SelectMatVO> selMList2 = (List<SelectMatVO>) selMList2Obj;
                                checkMList.addAll(selMList2);
                                Logger.debug("选择回收材料数据：" + selMList2.size() + "  条");
                            }

                            Logger.debug("选择材料数据：" + selMList.size() + "  条");
                            for (SelectMatVO mat : selMList) {
                                Logger.debug("材料串：" + mat.getUpdateMatStr());
                            }
                            MatComOperate checkMaterial = new MatComOperate();
                            Map<String, String> checkResult = checkMaterial.checkMat(checkMList,
                                    matCheck, matDeviceTypeCheck);
                            if ("N".equals(checkResult.get("ISPASS"))) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        checkResult.get("MSG"), null);
                                return;
                            }
                        }
                        /** 标准强制物料 end */

                        DialogUtil.displayQuestion(CusfaultBillList.this, "系统提示",
                                "您是否确定回单？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Runs after the user confirms. The form is read only at
                                        // this point, so answers changed while the question was
                                        // showing are the ones used.
                                        isModifyResource = (RadioGroup) dialogView
                                                .findViewById(R.id.cusfaultBill$revert_rg_isModifyResource);
                                        isArrive = (RadioGroup) dialogView
                                                .findViewById(R.id.cusfaultBill$revert_isarrive_yesno);
                                        RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
                                        // Each TV answer is Y when its yes button is checked and N
                                        // otherwise. The vendor code comes from tvScMap1 and the
                                        // model code from that vendor's tvScMap2 entry; both are
                                        // empty when the placeholder is chosen, and the model is
                                        // empty when it has no code.
                                        if (isGqItv) {
                                            tvGqYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$tv_gq_yesno);
                                            hdmiYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$hdmi_insert);
                                            iskdYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$have_kadun_yesno);
                                            String isHdTv = "";
                                            String isTvHdmi = "";
                                            String isTvBreak = "";

                                            isHdTv = tvGqYn.getCheckedRadioButtonId() == R.id.cusfaultBill$tv_gq_yes ? "Y"
                                                    : "N"; // 是否高清电视
                                            isTvHdmi = hdmiYn.getCheckedRadioButtonId() == R.id.cusfaultBill$hdmi_insert_yes ? "Y"
                                                    : "N"; // 模版是否插入HDMI线
                                            isTvBreak = iskdYn.getCheckedRadioButtonId() == R.id.cusfaultBill$have_kadun_yes ? "Y"
                                                    : "N"; // 是否有卡顿或无信号现象

                                            String tvVendor = "";
                                            String tvModel = "";
                                            String test1 = tvSpin1.getSelectedItem().toString();
                                            String test3 = tvSpin2.getSelectedItem().toString();

                                            if (test1.equals("请选择")) {
                                                tvVendor = "";
                                                tvModel = "";
                                            } else {
                                                tvVendor = tvScMap1.get(tvSpin1.getSelectedItem()
                                                        .toString()); // 电视厂商
                                                tvModel = tvScMap2.get(
                                                        tvScMap1.get(tvSpin1.getSelectedItem()
                                                                .toString())).get(test3); // 电视型号
                                                if (tvModel == null) {
                                                    tvModel = "";
                                                }
                                            }

                                            revertBillArgsVO.setIsHdTv(isHdTv);
                                            revertBillArgsVO.setIsTvHdmi(isTvHdmi);
                                            revertBillArgsVO.setIsTvBreak(isTvBreak);
                                            revertBillArgsVO.setTvVendor(tvVendor);
                                            revertBillArgsVO.setTvModel(tvModel);
                                            
                                        } else {
                                            revertBillArgsVO.setIsHdTv("");
                                            revertBillArgsVO.setIsTvHdmi("");
                                            revertBillArgsVO.setIsTvBreak("");
                                            revertBillArgsVO.setTvVendor("");
                                            revertBillArgsVO.setTvModel("");
                                        }

                                        // The chosen cause label must map to a code. The
                                        // placeholder and any unknown label stop the revert here.
                                        if (faultCauseMap.get(faultCause.getSelectedItem()
                                                .toString()) == null) {
                                            DialogUtil.displayWarning(CusfaultBillList.this,
                                                    "系统消息", "请选择障碍原因", false, null);
                                            return;
                                        } else {

                                            // 当派单专业为 Wifi开通时 商家MIS编码为必录项；其他专业则无需校验。
                                            if (currBillVO.getSpecialtyId() != null
                                                    && currBillVO.getSpecialtyId().equals("369217619")) {
                                                // For specialty 369217619 a non-empty merchant MIS
                                                // code is required, and it is sent as awifiOpenCode.
                                                String strawifiopencode = ((EditText) dialogView
                                                        .findViewById(R.id.cusfaultBill$revert_et_awifiopencode))
                                                        .getText().toString();
                                                if (strawifiopencode.equals("")) {
                                                    DialogUtil.displayWarning(CusfaultBillList.this,
                                                            "系统消息", "请输入商家MIS编码", false, null);
                                                    return;
                                                } else {
                                                    revertBillArgsVO.setAwifiOpenCode(strawifiopencode);
                                                }
                                            }

                                            // Each spinner label is turned into its code through
                                            // the matching map. A label missing from a map gives a
                                            // null code.
                                            revertBillArgsVO.setFaultCause(faultCauseMap
                                                    .get(faultCause.getSelectedItem().toString()));
                                            revertBillArgsVO.setFaultParagraph(faultParagraphMap
                                                    .get(faultParagraph.getSelectedItem().toString()));
                                            revertBillArgsVO.setRepairMode(repairModeMap.get(repairMode
                                                    .getSelectedItem().toString()));
                                            revertBillArgsVO.setUseMeter(useMeterMap.get(useMeter
                                                    .getSelectedItem().toString()));

                                            // Builds the remark from labels, blanking
                                            // placeholders. Example: cause 跳纤不好, party 用户,
                                            // external 雷击 and text abc give
                                            // 故障原因:跳纤不好;故障责任方:用户;外部原因:雷击;abc.
                                            String remark1 = faultCause.getSelectedItem().toString()
                                                    .equals("请选择") ? "" : faultCause.getSelectedItem()
                                                    .toString();
                                            String remark2 = faultParagraph.getSelectedItem()
                                                    .toString().equals("请选择") ? "" : faultParagraph
                                                    .getSelectedItem().toString();
                                            if (remark2.equals("")) {
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                        "请选择故障责任方", false, null);
                                                return;
                                            }
                                            String remark3 = useMeter.getSelectedItem().toString()
                                                    .equals("请选择") ? "" : useMeter.getSelectedItem()
                                                    .toString();
                                            String remark4 = ((EditText) dialogView
                                                    .findViewById(R.id.cusfaultBill$revert_et_remark))
                                                    .getText().toString();
                                            String remark = "故障原因:" + remark1 + ";" + "故障责任方:"
                                                    + remark2 + ";" + "外部原因:" + remark3 + ";" + remark4;

                                            if (needCheckGs) {
                                                remark += ";\u5149\u8870:" + gsResult + ";";
                                            }
                                            // With the speed test on, the remark gets either the
                                            // not-in-table note or required and measured rates.
                                            // Example: 4M up at 3900 and 20M down at 19000 give
                                            // 上行要求/测速速率:4M/3900kb,下行要求/测速速率:20M/19000kb.
                                            if (needRateTest) {
                                                if (checkRateResult != null
                                                        && checkRateResult.equals("用户不在表里")) {
                                                    remark += "在线测速：用户不在表里";
                                                } else {
                                                    remark += "上行要求/测速速率:" + upRatePar + "/"
                                                            + upRate + "kb,下行要求/测速速率:" + downRatePar
                                                            + "/" + downRate + "kb";
                                                }
                                            }

                                            revertBillArgsVO.setRemark(remark);

                                            // The accuracy answer can be null when the radio was
                                            // never touched. The reason code is only sent for N.
                                            revertBillArgsVO.setIsDispAccurate(_v_isDispAccurate);
                                            if ("N".equalsIgnoreCase(_v_isDispAccurate)) {
                                                // 若派单不准确,设置不准确原因编码
                                                revertBillArgsVO
                                                        .setDispInaccuratereason(_v_dispInaccuratereason);
                                            }

                                            // 选择是否上门
                                            String isArriveStr = "";
                                            // The yes button gives Y; any other state, including
                                            // no selection, gives N.
                                            isArriveStr = isArrive.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_isarrive_yes ? "Y"
                                                    : "N";
                                            revertBillArgsVO.setIsArrive(isArriveStr);

                                            String mr = "";
                                            mr = isModifyResource.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_rb_yes ? "Y"
                                                    : "N";
                                            revertBillArgsVO.setIsModifyResource(mr);

                                            // The standard flow records the user's mobile phone as
                                            // the operation source.
                                            revertBillArgsVO.setOperateWay("PDA");// 操作方式
                                            revertBillArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);// 操作源
                                            revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
                                            revertBillArgsVO.setTaskId(currBillVO.getTaskId());

                                            // The consumed and recycled material strings are
                                            // joined with a semicolon unless the first already
                                            // ends with one. Example: 1,2 and 3,4 give 1,2;3,4,
                                            // while 1,2; and 3,4 give 1,2;3,4.
                                            StringBuffer materialStrs0 = new StringBuffer();
                                            String materialStr = String.valueOf(Session.getSession()
                                                    .getAttribute("materialStr"));
                                            if (Session.getSession().getAttribute("materialStr") != null
                                                    && !materialStr.equals("")) {
                                                // 处理厂商物料串拼接
                                                materialStrs0.append(materialStr);

                                            }
                                            String materialStr2 = String.valueOf(Session.getSession()
                                                    .getAttribute("materialStr2"));
                                            if (Session.getSession().getAttribute("materialStr2") != null
                                                    && !materialStr2.equals("")) {
                                                // 回收厂商物料串拼接
                                                if (materialStrs0.length() > 0
                                                        && !materialStrs0.toString().endsWith(";")) {
                                                    materialStrs0.append(";").append(materialStr2);
                                                } else {
                                                    materialStrs0.append(materialStr2);
                                                }
                                            }
                                            // 选择需要材料时追加所选材料串
                                            if (Session.currUserVO.nativeNetId != null
                                                    && "0000007".equals(Session.currUserVO.nativeNetId)
                                                    && szMaterialLayout.getVisibility() == View.VISIBLE) {  
                                                szNeedYn = (RadioGroup) dialogView
                                                        .findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                                boolean needMaterial = szNeedYn.getCheckedRadioButtonId() 
                                                        == R.id.cusfaultBill$szneedmaterial_rb_yes;
                                                if (needMaterial) {
                                                    String szMFinish = String.valueOf(Session.getSession()
                                                            .getAttribute("szmaterialfinish"));
                                                    if (szClList != null && szClList.size() > 0) {
                                                        MaterialVO vo = szClList.get(szClSelect
                                                                .getSelectedItemPosition());
                                                        String hsString = "2" + "," + "2" + ","
                                                                + vo.getMaterialId() + "," + "1"
                                                                + ","
                                                                + (vo.getTermSerial() == null ? "N"
                                                                        : vo.getTermSerial())
                                                                + ","
                                                                + (vo.getStockId() == null
                                                                        || vo.getStockId().equals("") ? "N"
                                                                        : vo.getStockId())
                                                                + "," + String.valueOf(vo.getRemark())
                                                                + "," + "1" + ";";

                                                        // 处理厂商物料串拼接
                                                        if (materialStrs0.length() > 0
                                                                && !materialStrs0.toString().endsWith(";")) {
                                                            materialStrs0.append(";").append(hsString);
                                                        } else {
                                                            materialStrs0.append(hsString);
                                                        }

                                                    }
                                                    // szmaterialfinish is set to N whenever the answer
                                                    // is yes, whether or not a record was appended.
                                                    Session.getSession().setAttribute("szmaterialfinish", "N");
                                                }

                                            }
                                            
                                            
                                            if (materialStrs0.length() > 0) {
                                                revertBillArgsVO.setMaterialStr(materialStrs0.toString());
                                            }

                                            // The material strings were already copied into the
                                            // args, so the session material can be cleared here.
                                            BillUtil.cleanBillMat();
                                            final Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                            // callFinish only opens this dialog with a non-empty
                                            // list, so the branch below normally runs.
                                            if (faultCauseList != null && faultCauseList.size() != 0) {

                                                // These fields are always sent empty from this flow.
                                                revertBillArgsVO.setHaveDoorSerFee("");// 是否上门收费
                                                revertBillArgsVO.setInfoPoint("");// 调试信息点
                                                revertBillArgsVO.setRouterTest("");// 路由测试内容
                                                revertBillArgsVO.setMaterialLine("");// 强制使用物料上线支数
                                                revertBillArgsVO.setMaterialGroove("");// 强制使用物料槽数
                                                revertBillArgsVO.setNightSerFee("");// 是否夜间
                                                revertBillArgsVO.setWfNetWork("");// 是否沃派单局域网

                                                // isNeedResFlag comes from the bill's isNeedRes
                                                // being Y. Only then are the recovery answers
                                                // required and the resource block built; otherwise
                                                // resInfo is sent empty.
                                                if (isNeedResFlag) {

                                                    if (revertBillArgsVO.getIsDispAccurate() != null
                                                            && revertBillArgsVO.getIsDispAccurate() != "") {

                                                        // ifaceQueneVO and ifaceQueneExtVO are created once
                                                        // per activity, so a field not written during this
                                                        // revert keeps the value from a previous one.
                                                        ifaceQueneExtVO.setAccurate(revertBillArgsVO
                                                                .getIsDispAccurate().toString());// 是否准确

                                                        // 选择不准确原因派单不准确时区域、专业为必录项
                                                        if (_v_isDispAccurate != null
                                                                && "N".equals(_v_isDispAccurate)
                                                                && _v_dispInaccuratereason != null
                                                                && _v_dispInaccuratereason != ""
                                                                && _v_dispInaccuratereason.equals("05")) {

                                                            // Reason 05 with an inaccurate dispatch makes area,
                                                            // profession and remark required; they fill
                                                            // area4Accurate, professionAccurate and checkInfo.
                                                            // Any other choice blanks those fields so values
                                                            // from a previous bill are not resent.
                                                            String dispRightArea = rourceSchAreaMap
                                                                    .get(dispRightAreaSp.getSelectedItem()
                                                                            .toString());
                                                            if (dispRightArea == null
                                                                    || dispRightArea.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确地区不能为空！", null);
                                                                return;
                                                            }

                                                            String dispRightProfession = rourceSchProfessionMap
                                                                    .get(dispRightProfessionSp
                                                                            .getSelectedItem().toString());
                                                            if (dispRightProfession == null
                                                                    || dispRightProfession.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确专业不能为空！", null);
                                                                return;
                                                            }
                                                            String dispRightRemark = ((EditText) dialogView
                                                                    .findViewById(R.id.cusfaultBill$et_dipatch_noRight_remark))
                                                                    .getText().toString();
                                                            if (dispRightRemark == null
                                                                    || dispRightRemark.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确描述不能为空！", null);
                                                                return;
                                                            }

                                                            ifaceQueneExtVO.setArea4Accurate(dispRightArea);
                                                            ifaceQueneExtVO
                                                                    .setProfessionAccurate(dispRightProfession);
                                                            ifaceQueneVO.setCheckInfo(dispRightRemark);
                                                            ifaceQueneExtVO.setInaccurateScope("");

                                                        } else {// 其他去掉可能上个不准确原因出现
                                                                // 派单地区、专业设置为空
                                                            ifaceQueneExtVO.setArea4Accurate("");
                                                            ifaceQueneExtVO.setProfessionAccurate("");
                                                            ifaceQueneVO.setCheckInfo("");
                                                            ifaceQueneExtVO.setInaccurateScope("");
                                                        }

                                                    }

                                                    // 必须选择是否恢复调度
                                                    if (hasSchRecovery == null || hasSchRecovery == "") {
                                                        // hasSchRecovery stays empty until the recovery
                                                        // radio is touched, and it is reset each time the
                                                        // dialog opens.
                                                        DialogUtil.displayWarn(CusfaultBillList.this,
                                                                "\u8bf7\u9009\u62e9\u662f\u5426\u8c03\u5ea6\u6062\u590d\uff01",
                                                                null);
                                                        return;
                                                    } else {
                                                        ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);

                                                        ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);
                                                        ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);
                                                        ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);

                                                        // 是否选择恢复调度专业 ，至少必选一项。
                                                        if (schRecwayGX.equals("N")
                                                                && schRecwayDK.equals("N")
                                                                && schRecwayOT.equals("N")
                                                                && hasSchRecovery.equals("Y")) {
                                                            // Answering Y requires at least one of the three
                                                            // recovery kinds.
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "至少选择一项调度类型！", null);
                                                            return;
                                                        }
                                                    }

                                                    // 恢复调度
                                                    StringBuffer strBuffGx = new StringBuffer();// 纤芯调度
                                                    // The fibre-core block is always written, as an
                                                    // empty wrapper when GX is not chosen. Every field
                                                    // uses the layout
                                                    // [zjkh]name[yjkh]value[zjkh]/name[yjkh]. Example of
                                                    // an empty block:
                                                    // [zjkh]identifyInfoExtList4GX[yjkh][zjkh]/identifyInfoExtList4GX[yjkh].
                                                    strBuffGx.append("[zjkh]identifyInfoExtList4GX");
                                                    strBuffGx.append("[yjkh]");

                                                    // When GX is chosen, area, profession and remark are
                                                    // all required, and the entry gets a fresh random
                                                    // UUID.
                                                    if (schRecwayGX != null && schRecwayGX.equals("Y")) {
                                                        String schTypeGxArea = rourceSchAreaMap
                                                                .get(schTypeGxAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeGxArea == null || schTypeGxArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeGxProfession = rourceSchProfessionMap
                                                                .get(schTypeGxProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeGxProfession == null
                                                                || schTypeGxProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeGxRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_gx_remark))
                                                                .getText().toString();
                                                        if (schTypeGxRemark == null
                                                                || schTypeGxRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
                                                        strBuffGx.append("[zjkh]area[yjkh]")
                                                                .append(schTypeGxArea)
                                                                .append("[zjkh]/area[yjkh]");
                                                        strBuffGx.append("[zjkh]profession[yjkh]")
                                                                .append(schTypeGxProfession)
                                                                .append("[zjkh]/profession[yjkh]");
                                                        strBuffGx.append("[zjkh]uuid[yjkh]")
                                                                .append(UUID.randomUUID().toString())
                                                                .append("[zjkh]/uuid[yjkh]");
                                                        strBuffGx.append("[zjkh]identifyInfo[yjkh]");
                                                        strBuffGx.append("[zjkh]msg[yjkh]")
                                                                .append(schTypeGxRemark)
                                                                .append("[zjkh]/msg[yjkh]");
                                                        strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
                                                        strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");

                                                    }
                                                    strBuffGx.append("[zjkh]/identifyInfoExtList4GX");
                                                    strBuffGx.append("[yjkh]");

                                                    // The port block follows the same rules: it is
                                                    // always written, its fields are required when DK is
                                                    // chosen, and it gets its own UUID.
                                                    StringBuffer strBuffDk = new StringBuffer();// 端口调度
                                                    strBuffDk.append("[zjkh]identifyInfoExtList4DK");
                                                    strBuffDk.append("[yjkh]");
                                                    if (schRecwayDK != null && schRecwayDK.equals("Y")) {
                                                        String schTypeDkArea = rourceSchAreaMap
                                                                .get(schTypeDkAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeDkArea == null || schTypeDkArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeDkProfession = rourceSchProfessionMap
                                                                .get(schTypeDkProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeDkProfession == null
                                                                || schTypeDkProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeDkRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_dk_remark))
                                                                .getText().toString();
                                                        if (schTypeDkRemark == null
                                                                || schTypeDkRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
                                                        strBuffDk.append("[zjkh]area[yjkh]")
                                                                .append(schTypeDkArea)
                                                                .append("[zjkh]/area[yjkh]");
                                                        strBuffDk.append("[zjkh]profession[yjkh]")
                                                                .append(schTypeDkProfession)
                                                                .append("[zjkh]/profession[yjkh]");
                                                        strBuffDk.append("[zjkh]uuid[yjkh]")
                                                                .append(UUID.randomUUID().toString())
                                                                .append("[zjkh]/uuid[yjkh]");
                                                        strBuffDk.append("[zjkh]identifyInfo[yjkh]");
                                                        strBuffDk.append("[zjkh]msg[yjkh]")
                                                                .append(schTypeDkRemark)
                                                                .append("[zjkh]/msg[yjkh]");
                                                        strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
                                                        strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
                                                    }
                                                    strBuffDk.append("[zjkh]/identifyInfoExtList4DK");
                                                    strBuffDk.append("[yjkh]");

                                                    // Other recovery has no list block. Its area,
                                                    // profession and remark go into the shared VO fields
                                                    // written below as area4SchRecwayOT,
                                                    // profession4SchRecwayOT and scheduleInfo.
                                                    if (schRecwayOT != null && schRecwayOT.equals("Y")) {
                                                        String schTypeOtArea = rourceSchAreaMap
                                                                .get(schTypeOtAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeOtArea == null || schTypeOtArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeOtProfession = rourceSchProfessionMap
                                                                .get(schTypeOtProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeOtProfession == null
                                                                || schTypeOtProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeOtRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_ot_remark))
                                                                .getText().toString();
                                                        if (schTypeOtRemark == null
                                                                || schTypeOtRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        ifaceQueneExtVO
                                                                .setArea4SchRecwayOT(schTypeOtArea);
                                                        ifaceQueneExtVO
                                                                .setProfession4SchRecwayOT(schTypeOtProfession);
                                                        ifaceQueneVO.setScheduleInfo(schTypeOtRemark);
                                                    }


                                                    // The outer xczl__ext block is rebuilt from the two
                                                    // shared VOs. A getter that returns null is appended
                                                    // as the text null, since that is what
                                                    // StringBuffer.append does with a null String.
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
                                                            .append(ifaceQueneExtVO
                                                                    .getProfession4SchRecwayOT())
                                                            .append("[zjkh]/profession4SchRecwayOT[yjkh]");

                                                    strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
                                                    strBuff.append("[zjkh]taskType[yjkh]")
                                                            .append(ifaceQueneVO.getTaskType())
                                                            .append("[zjkh]/taskType[yjkh]");
                                                    strBuff.append("[zjkh]taskCode[yjkh]")
                                                            .append(ifaceQueneVO.getTaskCode())
                                                            .append("[zjkh]/taskCode[yjkh]");
                                                    strBuff.append("[zjkh]responderInfo[yjkh]");
                                                    strBuff.append("[zjkh]name[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoName())
                                                            .append("[zjkh]/name[yjkh]");
                                                    strBuff.append("[zjkh]area[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoArea())
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuff.append("[zjkh]org[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoOrg())
                                                            .append("[zjkh]/org[yjkh]");
                                                    strBuff.append("[zjkh]/responderInfo[yjkh]");
                                                    strBuff.append("[zjkh]identifierInfo[yjkh]");
                                                    strBuff.append("[zjkh]name[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoName())
                                                            .append("[zjkh]/name[yjkh]");
                                                    strBuff.append("[zjkh]area[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoArea())
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuff.append("[zjkh]org[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoOrg())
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
                                                    strBuff.append("[zjkh]busiNo[yjkh]")
                                                            .append(ifaceQueneVO.getBusiNo())
                                                            .append("[zjkh]/busiNo[yjkh]");
                                                    strBuff.append("[zjkh]responseTime[yjkh]")
                                                            .append(ifaceQueneVO.getResponseTime())
                                                            .append("[zjkh]/responseTime[yjkh]");
                                                    strBuff.append("[zjkh]identifyTime[yjkh]")
                                                            .append(ifaceQueneVO.getIdentifyTime())
                                                            .append("[zjkh]/identifyTime[yjkh]");
                                                    // identifyInfos is always written empty.
                                                    strBuff.append("[zjkh]identifyInfos[yjkh]").append("")
                                                            .append("[zjkh]/identifyInfos[yjkh]");
                                                    strBuff.append("[zjkh]checkInfo[yjkh]")
                                                            .append(ifaceQueneVO.getCheckInfo())
                                                            .append("[zjkh]/checkInfo[yjkh]");

                                                    strBuff.append("[zjkh]scheduleInfo[yjkh]")
                                                            .append(ifaceQueneVO.getScheduleInfo())
                                                            .append("[zjkh]/scheduleInfo[yjkh]");
                                                    strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");

                                                    strBuff.append("[zjkh]/xczl__ext[yjkh]");
                                                    revertBillArgsVO.setResInfo(strBuff.toString());
                                                } else {
                                                    revertBillArgsVO.setResInfo("");
                                                }
                                                // The dialog is closed before the request starts.
                                                // revertBillsAsyTask reports the result and removes
                                                // the bill on success.
                                                cusTomDialog.dismiss();
                                                new revertBillsAsyTask().execute(revertBillArgsVO);
                                            } else {
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                        "获取此专业类型的障碍原因，不能回单", false, null);
                                            }


                                        }
                                    }
                                }, null);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling warns when session material exists and clears it only after
                        // the warning is acknowledged. The dialog is dismissed either way.
                        Object o1 = Session.getSession().getAttribute("materialStr");
                        Object o2 = Session.getSession().getAttribute("materialStr2");
                        String materialStr = String.valueOf(o1);
                        String materialStr2 = String.valueOf(o2);
                        if (((Session.getSession().getAttribute("materialStr") != null) && !("")
                                .equals(materialStr))
                                || ((Session.getSession().getAttribute("materialStr2") != null) && !("")
                                        .equals(materialStr2))) {
                            DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", "取消后所选材料为空!",
                                    false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }

                        final Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });
        // The progress bar and text belong to the network check started by the check button.
        progressBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$check_progressBar);
        barText = (TextView) dialogView.findViewById(R.id.cusfaultBill$progressBar_text);
        Button checkBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while a check runs. The visibility of this progress bar is
                // the in-progress flag that the confirm handler reads.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();
                }
            }
        });

        // Same config lookup as in the revert button listener: by specialty, then specialty|net,
        // then specialty|net|cause, where a specialty-net entry overrides the result to no check.
        Object obj = Session.getSession().getAttribute("revertcheck");
        Object obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId);
        }
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId + "|" + currBillVO.getCreateCause());
        }
        if (BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "-"
                + Session.currUserVO.nativeNetId) != null) {
            obj2 = null;
        }
        // The check button appears only when the session revertcheck contains open and the config
        // value is open. Otherwise checked and allowRevert are set true so the confirm checks
        // pass.
        if (obj != null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null
                && String.valueOf(obj2).equals("open")) {
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        } else {
            checkBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            barText.setVisibility(View.GONE);
            checked = true;
            allowRevert = true;
        }

        // The merchant MIS code input is shown only for the specialty whose revert requires it.
        if (currBillVO.getSpecialtyId() != null && currBillVO.getSpecialtyId().equals("369217619")) {
            tv_awifiopencode = (TextView) dialogView
                    .findViewById(R.id.cusfaultBill$bill_awifiopencode);
            awifiopencodeEt = (EditText) dialogView
                    .findViewById(R.id.cusfaultBill$revert_et_awifiopencode);
            tv_awifiopencode.setVisibility(View.VISIBLE);
            awifiopencodeEt.setVisibility(View.VISIBLE);
        }

        // The recovery and dispatch sections exist only for bills that need resource info. The
        // confirm handler reads their spinners only under the same flag.
        if (isNeedResFlag) {
            // 回单 是否恢复调度
            hasSchRecoveryLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_has_sch_recovery);
            hasSchRecoveryLayOut.setVisibility(View.VISIBLE);

            // 派单不准确专业信息
            disPatchLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_dipatch_noRight_info);

            // 调度信息
            schRecinfoLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_recovery_type_info);
            hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$rg_hasSchRecovery);

            // 选择是否调度
            hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.cusfaultBill$rb_recovery_has) {
                        schRecinfoLayOut.setVisibility(View.VISIBLE);
                        hasSchRecovery = "Y";
                    }
                    if (m == R.id.cusfaultBill$rb_recovery_notHas) {
                        schRecinfoLayOut.setVisibility(View.GONE);
                        hasSchRecovery = "N";
                    }
                }
            });

            // 恢复调度多选布局
            checkBox_GX = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_gx);
            checkBox_DK = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_dk);
            checkBox_OT = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_ot);
            schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_gx);
            schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_dk);
            schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_ot);
            // Each checkbox keeps its Y or N flag and the visibility of its detail section in
            // step.
            checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayGX = "Y";
                        schRecwayGXLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayGX = "N";
                        schRecwayGXLayOut.setVisibility(View.GONE);// 恢复调度纤芯
                    }
                }
            });
            checkBox_DK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayDK = "Y";
                        schRecwayDKLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayDK = "N";
                        schRecwayDKLayOut.setVisibility(View.GONE);// 恢复调度端口
                    }
                }
            });
            checkBox_OT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayOT = "Y";
                        schRecwayOTLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayOT = "N";
                        schRecwayOTLayOut.setVisibility(View.GONE);// 恢复调度其它
                    }
                }
            });

            // 派单不准确专业
            dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_area);
            // SpinnerCreater.onCreat returns the spinner to keep using. Each area and profession
            // spinner starts on 请选择, whose empty code the confirm handler treats as not chosen.
            SpinnerCreater disRightAreaSc = new SpinnerCreater(this, dispRightAreaSp, rourceSchAreaMap, true);
            dispRightAreaSp = disRightAreaSc.onCreat();
            dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));

            dispRightProfessionSp = (Spinner) dialogView
                    .findViewById(R.id.cusfaultBill$sp_dipatch_noRight_profession);
            SpinnerCreater dispRightProfessionSc = new SpinnerCreater(this, dispRightProfessionSp,
                    rourceSchProfessionMap, true);
            dispRightProfessionSp = dispRightProfessionSc.onCreat();
            dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));

            // 恢复调度纤芯
            schTypeGxAreaSp = 
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_area);
            SpinnerCreater schTypeGxAreaSc =
                    new SpinnerCreater(this, schTypeGxAreaSp, rourceSchAreaMap, true);
            schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
            schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));

            schTypeGxProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_profession);
            SpinnerCreater schTypeGxProfessionSpSc =
                    new SpinnerCreater(this, schTypeGxProfessionSp, rourceSchProfessionMap, true);
            schTypeGxProfessionSp = schTypeGxProfessionSpSc.onCreat();
            schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));

            // 恢复调度端口
            schTypeDkAreaSp = 
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_area);
            SpinnerCreater schTypeDkAreaSpSc =
                    new SpinnerCreater(this, schTypeDkAreaSp, rourceSchAreaMap, true);
            schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
            schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));

            schTypeDkProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_profession);
            SpinnerCreater schTypeDkProfessionSpSc =
                    new SpinnerCreater(this, schTypeDkProfessionSp, rourceSchProfessionMap, true);
            schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
            schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));

            // 恢复调度其它
            schTypeOtAreaSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_area);
            SpinnerCreater schTypeOtAreaSpSc =
                    new SpinnerCreater(this, schTypeOtAreaSp, rourceSchAreaMap, true);
            schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
            schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));

            schTypeOtProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_profession);
            SpinnerCreater schTypeOtProfessionSpSc =
                    new SpinnerCreater(this, schTypeOtProfessionSp, rourceSchProfessionMap, true);
            schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
            schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));

            // 派单不准确范围
            dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_scope);
            SpinnerCreater dispRightScopeSpSc = new SpinnerCreater(this, dispRightScopeSp, dispRightScopeMap, true);
            dispRightScopeSp = dispRightScopeSpSc.onCreat();
            dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));

        }

        /***
         * 上行测速、光衰测速检验
         */
        if (needCheckGs) {
            // 光衰调测代码
            lightCheckLayout = // 显示光衰布局
                    (LinearLayout) dialogView
                            .findViewById(R.id.cusfaultBill$workflow_worked_lightCheck);
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.cusfaultBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.cusfaultBill$worked_light_btn);

            // Specialty 0022878 uses 3 and all other specialties 2; the listed ids set 2 again
            // explicitly.
            prodSpec = "2";
            if (currBillVO.getSpecialtyId().equals("0001957")
                    || currBillVO.getSpecialtyId().equals("0022877")
                    || currBillVO.getSpecialtyId().equals("0022880")
                    || currBillVO.getSpecialtyId().equals("0022928")) {
                prodSpec = "2";
            } else if (currBillVO.getSpecialtyId().equals("0022878")) {
                prodSpec = "3";
            }

            // A manual retry clears gsResult and the shown value, hides the button and starts a
            // new test.
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsResult = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    new OpenBillWorkFlowLightAsyncTask(CusfaultBillList.this,
                            currBillVO.getDealCode(), proBar, workLightMes, false,
                            CusfaultBillList.class, null, prodSpec).execute();
                }
            });
            // The first light test starts as soon as the dialog is built. gsResult is cleared so
            // an earlier bill's result cannot satisfy the check.
            gsResult = null;
            new OpenBillWorkFlowLightAsyncTask(this, currBillVO.getDealCode(), proBar, workLightMes,
                    false, CusfaultBillList.class, null, prodSpec).execute();

        }

        // The retry button stays hidden until checkRateOver shows it; the first speed test starts
        // immediately.
        if (needRateTest) {
            // 上行测速代码
            adslRateLayout =
                    (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.VISIBLE);
            rateProBar =
                    (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_value);// 速度
            adslRateBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_btn);

            // 隐藏测试按钮
            adslRateBtn.setVisibility(View.INVISIBLE);

            // A manual retry clears the shown value, shows the spinner and hides the button until
            // the next result arrives.
            adslRateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    new RateTestAsyncTask(CusfaultBillList.this, currBillVO.getDealCode(),
                            currBillVO.getNetAccount(), CusfaultBillList.class).execute();
                }
            });
            // 自动调用上下行测速接口
            new RateTestAsyncTask(CusfaultBillList.this, currBillVO.getDealCode(),
                    currBillVO.getNetAccount(), CusfaultBillList.class).execute();
        } else {
            adslRateLayout =
                    (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.GONE);
        }

        // Vendor and model spinners appear only for HD ITV bills; otherwise the TV section is
        // hidden and the TV fields are sent empty.
        if (isGqItv) {
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_vender);
            SpinnerCreater tvSc = new SpinnerCreater(this, tvSpin1, tvScMap1, true);
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_model);
            // A vendor change rebuilds the model spinner from tvScMap2, keyed by the vendor's
            // value in tvScMap1. The listener is attached before onCreat2 fills the vendor
            // spinner.
            tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (tvSpin1.getSelectedItem().toString().equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 =
                                new SpinnerCreater(CusfaultBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        Map<String, String> tempMap =
                                tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
                        SpinnerCreater tvSc2 =
                                new SpinnerCreater(CusfaultBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            tvSpin1 = tvSc.onCreat2();
        } else {
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.GONE);
        }

        // Each of these three spinners starts on index 2. Which label that is depends on the order
        // SpinnerCreater builds from the map.
        repairMode = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_repairMode);
        repairMode = new SpinnerCreater(this, repairMode, repairModeMap, true).onCreat();
        repairMode.setSelection(2, true);

        faultParagraph =
                (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultParagraph);
        faultParagraph = new SpinnerCreater(this, faultParagraph, faultParagraphMap, true).onCreat();
        faultParagraph.setSelection(2, true);

        useMeter = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_useMeter);
        useMeter = new SpinnerCreater(this, useMeter, useMeterMap, true).onCreat();
        useMeter.setSelection(2, true);

        faultCause = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultCause);
        // Both maps are cleared before initSort so causes from an earlier bill do not appear in
        // this dialog.
        sortGhMap.clear();
        ghMap.clear();
        initSort(faultCauseMap);
        faultCause = new SpinnerCreater(this, faultCause, sortGhMap, false).onCreat();
        // Choosing a cause preselects the responsibility party whose code equals the cause's
        // responsibility code, or item 2 when it has none. Example: a cause whose responsibility
        // code is 2 selects the label that faultParagraphMap maps to 2.
        faultCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
                String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
                if (faultCauseDutyMap.get(code) != null && !"".equals(faultCauseDutyMap.get(code))) { // 故障责任方
                    SpinnerAdapter apsAdapter = faultParagraph.getAdapter();
                    int k = apsAdapter.getCount();
                    for (int i = 0; i < k; i++) {
                        if (faultCauseDutyMap.get(code).equals(
                                faultParagraphMap.get(apsAdapter.getItem(i).toString()))) {
                            faultParagraph.setSelection(i, true);
                            break;
                        }
                    }
                } else {
                    faultParagraph.setSelection(2, true);
                }

                // Causes listed in matToolCheckMap show the material question. The picker is built
                // from the szClList names only once per dialog.
                if (matToolCheckMap.get(code) != null) {// 标准基础数据-处理编码-电子券校验
                    if (szMaterialLayout == null) {// 保险一下

                        szMaterialLayout = (LinearLayout) dialogView
                                .findViewById(R.id.cusfaultBill$szneedmaterial_layout);

                    }
                    szMaterialLayout.setVisibility(View.VISIBLE);
                    if (szClSelect == null) {
                        szClSelect = (Spinner) dialogView
                                .findViewById(R.id.cusfaultBill$revert_szmaterial_select);
                        if (szClList != null && szClList.size() > 0) {
                            String[] ary = new String[szClList.size()];
                            for (int i = 0; i < szClList.size(); i++) {
                                MaterialVO vo = szClList.get(i);
                                ary[i] = vo.getName();
                            }
                            SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillList.this,
                                    szClSelect);
                            szClSelect = szClSc.onCreatByAry(ary);
                        }
                    }
                } else {// 无必填
                    if (szMaterialLayout == null) {// 保险一下
                        szMaterialLayout = (LinearLayout) dialogView
                                .findViewById(R.id.cusfaultBill$szneedmaterial_layout);
                    }
                    szMaterialLayout.setVisibility(View.GONE);
                }

                // For extension-specialty bills, cause YHQXYSFWSQ hides the extension section and
                // turns extension mode off, and any other code shows it and turns it on.
                if (!"".equals(currBillVO.getSpecialtyId())
                        && currBillVO.getSpecialtyId().equals(exetendServiceSpecialtyId)) {// 延伸服务单
                    if (code != null && !"".equals(code)) {
                        if (code.equals("YHQXYSFWSQ")) {// 当处理编码不开放延伸服务功能
                            extendSerLayout.setVisibility(View.GONE);
                            isShowExtendService = false;
                        } else {
                            extendSerLayout.setVisibility(View.VISIBLE);
                            isShowExtendService = true;
                        }
                    }
                }
            }
        });

        // 智能组网校验是否需要调配物料 标准基础数据-处理编码-电子券校验
        String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
        // Sets the starting state of the material section before the user picks a cause.
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)
                && faultCauseMap.get(code) != null) {
            szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
            szMaterialLayout.setVisibility(View.VISIBLE);
            szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
            if (szClList != null && szClList.size() > 0) {
                String[] ary = new String[szClList.size()];
                for (int i = 0; i < szClList.size(); i++) {
                     MaterialVO vo = szClList.get(i);
                     ary[i] = vo.getName();
                }
                SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillList.this, szClSelect);
                szClSelect = szClSc.onCreatByAry(ary);
            }
        } else {
            szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
            szMaterialLayout.setVisibility(View.GONE);
        }

        // 派单是否准确
        isDispAccurateGroup = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$revert_ida_yesno);
        tv_dispInaccuratereason =
                (TextView) dialogView.findViewById(R.id.cusfaultBill$tv_dispInaccuratereason);
        // Yes hides the reason spinner and, with resource info, the dispatch section; no shows
        // them. Each choice records Y or N.
        isDispAccurateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int m = group.getCheckedRadioButtonId();
                if (m == R.id.cusfaultBill$revert_ida_yes) {
                    tv_dispInaccuratereason.setVisibility(View.GONE);
                    sp_dispInaccuratereason.setVisibility(View.GONE);
                    if (isNeedResFlag) {
                        disPatchLayOut.setVisibility(View.GONE);
                    }
                    _v_isDispAccurate = "Y";
                }

                if (m == R.id.cusfaultBill$revert_ida_no) {
                    tv_dispInaccuratereason.setVisibility(View.VISIBLE);
                    sp_dispInaccuratereason.setVisibility(View.VISIBLE);
                    if (isNeedResFlag) {
                        disPatchLayOut.setVisibility(View.VISIBLE);
                    }
                    _v_isDispAccurate = "N";
                }
            }
        });

        sp_dispInaccuratereason =
                (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dispInaccuratereason);
        dispInaccuratereasonMap = MapUtils.array2map(
                R.array.sa_bill_revert_dispInaccuratereason, "=");
        sp_dispInaccuratereason = new SpinnerCreater(this, sp_dispInaccuratereason,
                dispInaccuratereasonMap, true).onCreat();
        // Records the reason code. With resource info needed, reason 05 shows the dispatch area
        // and profession section.
        sp_dispInaccuratereason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _v_dispInaccuratereason = dispInaccuratereasonMap.get(sp_dispInaccuratereason
                        .getItemAtPosition(position));
                if (isNeedResFlag) {
                    if (_v_dispInaccuratereason != null && _v_dispInaccuratereason != ""
                            && _v_dispInaccuratereason.equals("05")) {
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

        // 加载图片列表adapter
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.sa_GridView_toolbar);
        // The photo grid is shown only for specialty 36137323, and its taps go to this activity's
        // onItemClick.
        toolbarGrid.setNumColumns(3);
        toolbarGrid.setGravity(Gravity.LEFT);
        toolbarGrid.setHorizontalSpacing(10);
        // Other specialties get no grid, so onRestart's photo branch runs only for that specialty.
        if (currBillVO.getSpecialtyId().equals("36137323")) {
            picAdapter = getPicAdapter(currBillVO.getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        } else {
            toolbarGrid.setVisibility(View.GONE);
        }

        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        // The free photo button uploads outside the grid slots. When the user has no mobile phone
        // on record, the SIM subscriber id is sent as operateMachineIp.
        takePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { // 跳转到摄像头拍照
                changeIntentType = "photo";
                String taskId = currBillVO.getTaskId();
                String billId = currBillVO.getBillId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tManager = (TelephonyManager) CusfaultBillList.this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    operateMachineIp = tManager.getSubscriberId();
                }
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);
            }
        });

        Button button = (Button) dialogView.findViewById(R.id.material_button);
        // Records mat as the screen being left, so onRestart redraws the chosen material in the
        // dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                REVERFLAG = true;
                material(); // 弹出录入材料页面
            }
        });

        Button exetendButton = (Button) dialogView.findViewById(R.id.exetend_service_button);
        // The extension button shows only when the dialog is not already in extension mode, the
        // CUSBILLEXETEND preference is true after getControlRight is called, and the bill has a
        // customer id.
        if (!isShowExtendService) {// 当处理编码不开放延伸服务功能
            boolean isShowBtn = false;
            if (moduleRight == null) {
                moduleRight = new InitRight();
            }
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL",
                    "IDM_PDA_ANDROID_IDA40_USERBILL_EXETEND", "CUSBILLEXETEND");

            if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLEXETEND", false))) {// 权限开放
                if (currBillVO.getCustId() != null && !"".equals(currBillVO.getCustId().trim())) {
                    isShowBtn = true;
                }
            }
            if (isShowBtn) {
                exetendButton.setVisibility(View.VISIBLE);
            } else {
                exetendButton.setVisibility(View.GONE);
            }
        } else {
            exetendButton.setVisibility(View.GONE);
        }

        // Opens the extension service list with the bill, task and customer ids and a CusBillVO
        // carrying the deal code and net account. The CusTaskVO is sent empty.
        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                Intent intent = new Intent(CusfaultBillList.this, ExetendServiceBillList.class);
                Bundle bundle = new Bundle();
                intent.putExtra("billId", currBillVO.getBillId());
                intent.putExtra("taskId", currBillVO.getTaskId());
                intent.putExtra("custId", currBillVO.getCustId());
                intent.putExtra("businessId", "0001024");

                CusBillVO cusBillVO = new CusBillVO();
                cusBillVO.setDealCode(currBillVO.getDealCode());
                cusBillVO.setNetAccount(currBillVO.getNetAccount());
                CusTaskVO cusTaskVO = new CusTaskVO();

                bundle.putSerializable("CUSBILLVO", cusBillVO);
                bundle.putSerializable("CUSTASKVO", cusTaskVO);
                intent.putExtra("CUSBUNDLE", bundle);
                startActivity(intent);
            }
        });

        // The score button shows when the CUSBILLSCORE preference is true and the bill has a
        // support bill id; scoring goes through the dictionary lookup first.
        Button scoreButton = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_bt_score);
        boolean isShowScoreBtn = false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE",
                "CUSBILLSCORE");

        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false))) {// 权限开放
            if (!StringUtil4Bill.ifNull(currBillVO.getSupportBillId())) {
                isShowScoreBtn = true;
            }
        }
        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusFaultBillListdapter.showScore4Revert();
            }
        });
    }


    /**
     * Builds one grid item per photo type. Its image is the stored path for that index in
     * Constant.billId2PicPath when one exists, or the take-photo drawable id otherwise.
     * onItemClick tells the two apart by whether itemImage is an Integer.
     */
    private PicPathAdapter getPicAdapter(String billId, ArrayList<PhotoInfoVO> photoInfoList) {
        PicPathAdapter adapter = null;
        ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
        int index = 0;
        Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO photoInfoVO : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (index2Pic != null && index2Pic.get(index) != null) {
                map.put("itemImage", index2Pic.get(index));
            } else {
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }
            map.put("itemText", photoInfoVO.getPhotoTypeName());
            map.put("itemId", photoInfoVO.getPhotoTypeCode());
            meumList.add(map);
            index++;
        }
        adapter = new PicPathAdapter(this, meumList);
        return adapter;
    }

    /**
     * Revert dialog for extension-service bills. The user says whether extension applies, enters
     * quantities, calculates the fee and then either pays on site or reverts directly.
     */
    public void alertExetendRevertDialog() {
        // 清空BILL中已经选择的材料
        BillUtil.cleanBillMat();
        // Clearing feeInfo and setting the first-calculation flag means a charged revert needs a
        // new calculation in this dialog.
        feeInfo = "";
        isFirstCaculate = true;

        dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                R.layout.bill_cusfaultbill_extend_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogUtil.displayQuestion(CusfaultBillList.this, "系统提示", "您是否确定回单？",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // With extension chosen, a fee must have been calculated
                                        // since the last change. After that, 是 leads to on-site
                                        // payment through collect and 否 reverts without it.
                                        if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
                                            if (StringUtil4Bill.ifNull(feeInfo)) {
                                                String msg = "录入信息有变更，请重新计算费用！";
                                                if (isFirstCaculate) {
                                                    msg = "请先计算费用！";
                                                }
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", msg, false,
                                                        new OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        });
                                            } else {
                                                AlertDialogUtils.displayQuestion(CusfaultBillList.this, "系统提示", "用户是否同意现场收费？", "是", "否",
                                                        new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                                collect();
                                                            }
                                                        }, new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                                extendRevert();
                                                            }
                                                        });
                                            }

                                        } else {
                                            extendRevert();
                                        }

                                    }
                                }, null);

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                        if ((Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr))
                                || (Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2))) {
                            DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", "取消后所选材料为空!", false,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 清空BILL中已经选择的材料
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });

        // Looked up from this dialog's view. The standard dialog's cause listener also uses this
        // field.
        extendSerLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$exetend_service_layout);
        extendMatListView = (ListView) dialogView.findViewById(R.id.extend_material_container); // 扩充材料相关控件
        if (extendMatList == null) {
            extendMatList = new ArrayList<Map<String, String>>();
        }
        // A new adapter starts a new holder list. The height helper is needed because the item
        // list sits inside the dialog.
        extendMatAdapter = new ExtendMatAdapter(this, extendMatList);
        extendMatListView.setAdapter(extendMatAdapter);
        BillUtil.setListViewHeightBasedOnChildren(extendMatListView);

        // When a row is selected, focus moves to its quantity field.
        extendMatListView.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                EditText eText = (EditText) view.findViewById(R.id.extend$list_et_count);
                eText.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }

        });

        faultCauseRG = (RadioGroup) dialogView.findViewById(R.id.exetSerBill$bill_rg_fc_yesno);
        totalFeeEt = (EditText) dialogView.findViewById(R.id.exetSerBill$bill_et_fee_total);

        // The radio group switches the extension section and extension mode; extendRevert reads
        // the same group for the cause code.
        faultCauseRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedButtonId = group.getCheckedRadioButtonId();
                if (checkedButtonId == R.id.exetSerBill$bill_rb_fc_yes) {
                    extendSerLayout.setVisibility(View.VISIBLE);
                    isShowExtendService = true;
                }

                if (checkedButtonId == R.id.exetSerBill$bill_rb_fc_no) {
                    extendSerLayout.setVisibility(View.GONE);
                    isShowExtendService = false;
                }

            }
        });

        // Same material screen as in the standard dialog, marked with mat so onRestart redraws the
        // chosen items.
        Button button2 = (Button) dialogView.findViewById(R.id.material_button2);
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                REVERFLAG = true;
                material();
            }
        });

        // Other extension items are chosen on a separate screen and come back under request 556.
        Button extendOtherFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_other);
        extendOtherFeeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showOtherExtendFee();

            }
        });


        // The calculation reads every holder's quantity and updates feeInfo and the total.
        Button extendCalculateFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_calculate);
        extendCalculateFeeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                calculateExtendFee();
            }
        });


        //照相
        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIntentType = "photo";
                String taskId = currBillVO.getTaskId();
                String billId = currBillVO.getBillId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    operateMachineIp = tm.getSubscriberId();
                }
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);
            }
        });


        // Same visibility rule as the standard dialog's score button.
        Button scoreButton = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_score);

        boolean isShowScoreBtn= false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }

        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
        Boolean canScore = GlobalInfo.getBooleanSharedPre("CUSBILLSCORE",false);

        if(canScore && !StringUtil4Bill.ifNull(currBillVO.getSupportBillId())){
            isShowScoreBtn = true;
        }

        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }

        scoreButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cusFaultBillListdapter.showScore4Revert();
            }
        });
    }

    /**
     * 网络系统检验，判断是否可以回单
     */
    public void revertCheck() {
        // Starts the network check for the current bill. The map carries bill number, deal code,
        // net account and specialty, with the other keys empty, and the answer arrives through
        // checkResult.
        Object checkBusinessConfigVO = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
        if (checkBusinessConfigVO == null) {
            checkBusinessConfigVO = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        // 设置CheckMap中需要的属性
        Map<String, String> checkMap = new HashMap<String, String>();
        checkMap.put("sessionId", "");
        checkMap.put("clientIP", getResources().getString(R.string.clientIP));
        checkMap.put("complaintCause", "revert");
        checkMap.put("accessType", "");
        checkMap.put("billId", currBillVO.getBillSn());
        checkMap.put("faultCode", currBillVO.getDealCode());
        checkMap.put("netAccount", currBillVO.getNetAccount());
        checkMap.put("specialtyId", currBillVO.getSpecialtyId());
        checkMap.put("cnType", "");
        checkMap.put("termType", "");
        checkMap.put("errCode", "");

        CheckComAsyncTask mTask = new CheckComAsyncTask(this, CusfaultBillList.class, "系统检验中...", checkMap, null, "-1", null,
                false, null, false);
        mTask.execute(new String[] {});

    }

    /**
     * 网络系统检验后的异步回调
     *
     * @param secondCheckResultVO 是否允许回单
     * @param msg 检验提示信息
     */
    public void checkResult(boolean isFirst, boolean secondCheckResultVO, String msg) {
        // Any answer counts as checked. allowRevert holds the verdict, and a non-empty message is
        // shown at once.
        checked = true;
        allowRevert = secondCheckResultVO;
        unAllowMsg = msg;

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (barText != null)
            barText.setVisibility(View.GONE);
        // The message is shown here and stored in unAllowMsg for the refusal text on confirm.
        if (msg != null && !msg.equals("")) {
            DialogUtil.displayWarn(this, msg, null);
        }
    }

    public boolean onDown(MotionEvent e) {

        return false;
    }

    /**
     * A horizontal move of more than 120 pixels with non-zero speed rotates key: right to left
     * calls leftPush and left to right calls rightPush. dispatchTouchEvent ignores the return
     * value.
     */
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

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Passes the event to the detector and returns its answer.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector before normal dispatch, so flings are seen even
        // over child views that consume the touch.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void rightPush() {
        // Rotates one step to the right. Example: [a,b,c] becomes [c,a,b].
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

    private void leftPush() {
        // Rotates one step to the left. Example: [a,b,c] becomes [b,c,a].
        String[] returnArray = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i == key.length - 1) { //最后一个字符串，就应该和第一个字符串交替（即第一个字符串移到最后，其他字符串分别往前移动一位）。
                returnArray[key.length - 1] = key[0];
            } else {
                returnArray[i] = key[i + 1];
            }
        }
        key = returnArray;
    }

    private void reworkTitel() {
    }

    private void startActivityByCurrText(String str) {
        if (str.indexOf(this.getResources().getString(R.string.cus_wrong)) != -1) {
        } else if (str.indexOf(this.getResources().getString(R.string.install_text)) != -1) {
        } else if (str.indexOf(this.getResources().getString(R.string.net_wrong_text)) != -1) {
        }
    }

    /**
     * The sys_camera_switch preference, which defaults to true, selects TakePhotoActivity; false
     * selects SystemCameraActivity. This overload also sends groupId, the bill number from the
     * grid, and type, the photo type code.
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp,
            String groupId, String type) {
        Intent intent = new Intent();
        // 判断用系统相机还是自定义照相机进行更改
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            intent.setClass(this, TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }

        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    /**
     * Same camera choice without groupId and type, used for photos outside the grid slots.
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp) {

        Intent intent = new Intent();
        // 判断用系统相机还是自定义照相机进行更改
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            intent.setClass(this, TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }

        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    /**
     * Opens the Monitor screen marked as coming from this list.
     */
    private void monitor() {
        Intent intent = new Intent(this, Monitor.class);
        intent.putExtra("cusfaultbill_openbill", "cusfaultbill");
        startActivity(intent);
    }

    /**
     * If another screen left a bill number or deal code in the session, the list is reloaded with
     * those filters at offset 0, 10 rows and no order. All search keys and _v_orderCode are then
     * blanked so the filter applies only once.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Resets the visit flag each time the list comes back into view.
        Session.getSession().setAttribute("isVisitOver", "N");

        // 有查询条件时按条件重新查询，之后清空所填写的内容
        String allbillSn = (String) Session.getSession().getAttribute("allbill_et_billSn");
        String allBilldealCode = (String) Session.getSession().getAttribute("allbill_et_dealCode");
        // StringUtil4Bill.ifNull decides emptiness, so either value alone starts the reload.
        if(!StringUtil4Bill.ifNull(allbillSn) || !StringUtil4Bill.ifNull(allBilldealCode)){
            new CusfaultBillListTask().execute(new String[] {Session.currUserVO.loginName, "all", "0", "10",
                    allBilldealCode, allbillSn, ""});
        }

        // Cleared whether or not a reload ran.
        Session.getSession().setAttribute("allbill_et_dealCode", "");
        Session.getSession().setAttribute("allbill_et_billSn", "");
        Session.getSession().setAttribute("monitor_et_billSn","");
        Session.getSession().setAttribute("monitor_et_dealCode","");
        Session.getSession().setAttribute("_v_orderCode","");

    }

    //选择材料界面
    private void material() {
        // Opens the material screen with the recycle tab. The bundle carries REVERFLAG, the
        // specialty, business 0001024 and the whole current bill.
        Intent intent = new Intent(this, MatTabSwitch.class);
        intent.putExtra("isShowRecycle", true);
        Bundle bl = new Bundle();
        bl.putBoolean("REVERFLAG", REVERFLAG);

        String specialId = currBillVO.getSpecialtyId();
        bl.putString("specialId", currBillVO.getSpecialtyId());
        bl.putString("businessId", "0001024");
        // Only specialty 30489661 on native net 0000007 also sends the bill id under
        // billId2Material.
        if (specialId != null && specialId.equals("30489661") && Session.currUserVO.nativeNetId.equals("0000007")) {
            bl.putString("billId2Material", currBillVO.getBillId());
        }
        bl.putBoolean("isCusfault", true);
        bl.putSerializable("currBillVO", currBillVO);
        intent.putExtra("CUSBUNDLE", bl);
        startActivity(intent);
    }

    /**
     * Refreshes the open dialog after returning from another screen, according to
     * changeIntentType. mat redraws the chosen material, extend clears that area and photo loads
     * the new path into picTypeIndex.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // materialList values are HTML strings; each one becomes a TextView in the material area,
        // replacing what was there.
        if (dialogView != null && changeIntentType.equals("mat") && Session.getSession().getAttribute("materialList") != null) {
            Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute("materialList");
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.sa_material_list_info);
            layout.removeAllViews();
            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    TextView textView = new TextView(CusfaultBillList.this);
                    textView.setText(Html.fromHtml(map.get(key)));
                    layout.addView(textView);
                }
            }
        } else if (dialogView != null && changeIntentType.equals("extend")) {
            // Returning from the extension list clears the material area.
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.sa_material_list_info);
            layout.removeAllViews();

        } else if (dialogView != null && changeIntentType.equals("photo")) {
            // Only the specialty with the photo grid has a picAdapter to update.
            if(currBillVO.getSpecialtyId().equals("36137323")){
                String billId = currBillVO.getBillId();
                String picPath = null;
                if (Constant.billId2PicPath.get(billId) != null) {
                    Map<Integer, String> index2Path = Constant.billId2PicPath.get(billId);
                    // Key -1 holds the path of the newly taken photo. It is copied to the tapped
                    // slot; without it the slot shows the take-photo icon again.
                    if (index2Path.get(-1) != null) {
                        picPath = index2Path.get(-1);
                    }
                }
                HashMap<String, Object> map = (HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
                if (picPath != null) {
                    Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
                    map.put("itemImage", picPath);
                } else {
                    map.put("itemImage", R.drawable.bill_revert_takephoto);
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }
	
	
	/**
     * 列表项的单击事件，照片处理事件-------------------------------------------------
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {

    	// Handles grid taps. Key -1 is prepared to receive the next photo path, either in a new
    	// map for the bill or by resetting -1 to null. A slot that holds a path shows a preview
    	// with a retake option; an empty slot goes straight to the camera.
    	picTypeIndex = position;
    	changeIntentType = "photo";
    	final String billId = currBillVO.getBillId();
    	final String taskId = currBillVO.getTaskId();

    	//用于存储
    	if (Constant.billId2PicPath.get(billId) == null) {
    		Map<Integer, String> index2Path = new HashMap<Integer, String>();
    		Constant.billId2PicPath.put(billId, index2Path);
    	} else {
    		Constant.billId2PicPath.get(billId).put(-1, null);
    	}
    	
    	String operateMachineIp = Session.currUserVO.mobilePhone;
		final HashMap<String,Object> map = (HashMap<String,Object>) parent.getItemAtPosition(position);

		// An Integer image is the placeholder drawable id, so anything else is a stored file path
		// to preview.
		if (!(map.get("itemImage") instanceof Integer)) {
			AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
			try {
				buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

					/*
					 * 重拍按钮的点击事件
					 */
					public void onClick(DialogInterface dialog, int which) {
						//只删除当前选中的照片文件
						String picPathOld = String.valueOf(map.get("itemImage"));
						// Retaking deletes the old file for this slot only, then opens the camera
						// for the same photo type.
						File file = new File(picPathOld);//String转为file
						if(file.exists()) {
							file.delete();//如果存在，就把文件删除
						}
						
						String operateMachineIp = Session.currUserVO.mobilePhone;
						if (operateMachineIp == null || "".equals(operateMachineIp)) {
							operateMachineIp = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
						}
						
						camera(billId, taskId, "TAKE_PHOTO", map.get("itemText")+"上传",
								operateMachineIp, currBillVO.getBillSn(), String.valueOf(map.get("itemId")));
						
					}
				});
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inSampleSize = 2; // 图片宽高都为原来的二分之一，即图片为原来的四分之一
				Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")), options);
				LayoutInflater layout = LayoutInflater.from(this);
				View diaLoagView = layout.inflate(R.layout.loadphoto_image,null);
				ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
				image1.setImageBitmap(bi);
				//以下进行图片的自适应
				ViewGroup.LayoutParams layoutParams =image1.getLayoutParams();
				WindowManager manager = getWindowManager();
				// The preview is sized to 60% of the display height and 80% of its width.
				layoutParams.height=(int) (manager.getDefaultDisplay().getHeight()*0.6);
				layoutParams.width=(int) (manager.getDefaultDisplay().getWidth()*0.8);
				image1.setLayoutParams(layoutParams);
		         
		        buide.setView(diaLoagView);
				buide.show();
			} catch (Exception e) {
				Logger.debug("出现异常：" + e.getMessage());
			}
			
		} else {

			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			}
			
			camera(billId, taskId, "TAKE_PHOTO", map.get("itemText")+"上传",
					operateMachineIp, currBillVO.getBillSn(), String.valueOf(map.get("itemId")));
		
		}
	}
    
	/**
     * 处理费用----------------------------
     */
    private void collect() {
    	// Checks the fee text and asks the ODS product interface about the deal code, then passes
    	// both to collectResult on the main thread. A missing fee or a fee of 0 or 0.0 is carried
    	// along as the tips message.
    	String tips = "";// 提示信息
		String type = "";// 产品类型
		String citycode = "";// 地市编码
		String number = ""; // 宽带编码
		String chargesum = ""; // 充值话费
		if (totalFeeEt.getText().toString() != null && !"".equals(totalFeeEt.getText().toString()) 
				&& !"0".equals(totalFeeEt.getText().toString())
				&& !"0.0".equals(totalFeeEt.getText().toString())) {
			chargesum = totalFeeEt.getText().toString();
		} else {
			tips = "请先录入费用";
		}

		// Only the login name is sent from this map; the deal code and native net go in the
		// template data.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("loginName", Session.currUserVO.loginName);
		TemplateData templateData = new TemplateData();
		templateData.putString("faultCode", currBillVO.getDealCode());
		templateData.putString("nativenetId", Session.currUserVO.nativeNetId);
		
		final String tipsBefore = tips;
		final String chargesumValue = chargesum;
		final WsCaller<RelateCodeVO> wsCaller = new WsCaller<RelateCodeVO>(
				templateData, paramsMap.get("loginName"), new RelateCodeParser());
		new AsyncTask<Void, Void, BaseWsResponse>() {
			@Override
			protected BaseWsResponse doInBackground(Void... params) {
				return wsCaller.invoke("interfaceBO.queryOdsProductInfo");
			}

			@Override
			protected void onPostExecute(BaseWsResponse resultResponse) {
				collectResult(tipsBefore, chargesumValue, resultResponse);
			}
		}.execute();
    }

    private void collectResult(String tips, String chargesum, BaseWsResponse resultResponse) {
		String type = "";// 产品类型
		String citycode = "";// 地市编码
		String number = ""; // 宽带编码
		// An empty fault code result sets the tips message and keeps the payment page from
		// opening.
		if (FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
			tips = "查询用户专业异常！";
		} else {
			List<RelateCodeVO> relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
			// Looks for the product type of the bill's own deal code among items that have a
			// product specialty.
			if (relateCodeList != null && relateCodeList.size() > 0) {
				for (int i = 0; i < relateCodeList.size(); i++) {
					RelateCodeVO vo = relateCodeList.get(i);
					if (!TextUtils.isEmpty(vo.getProductSpecialty())) {
						if (vo.getRelateCode().equals(currBillVO.getDealCode())) {
							type = BillUtil.getOdsProductType(vo.getProductSpecialty());
							if (type!= null && !"".equals(type.trim())) {
								break;
							}
						}
					}
					//遍历到最后一项仍未匹配到产品类型则报错
					if (i == relateCodeList.size() - 1) {
						// This check runs after the match test, so a match on the last item breaks
						// out first and leaves tips empty. An empty or null list also leaves tips
						// as it was.
						tips = "根据业务号码未匹配到用户产品！";
					}
				}
			}
		}
		
		citycode = BillUtil.naId2Code(Session.currUserVO.nativeNetId);
		number = currBillVO.getDealCode();
		// Broadband products are paid by net account; every other type uses the deal code.
		if ("broadband".equals(type)) {
			number = currBillVO.getNetAccount();
		}
		if ("".equals(tips)) {
			Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");    
            // The payment page address comes from the rechargeUrl preference, with a built-in
            // default. Type, number, amount and city code are appended as query parameters.
            String url = GlobalInfo.getStringSharedPre("rechargeUrl", "http://recharge.example/ztws/pages/recharge3/recharge_bank.html?ztInterSource=200140&platform=wap");
            url += ("&type=" + type
            		+ "&number=" + number
            		+ "&chargesum=" + chargesum
            		+ "&citycode=" + citycode);
            System.out.println(url);
			Uri content_url = Uri.parse(url);
			// The question is posted before the browser starts, so it is waiting when the user
			// returns; 是 submits the extension revert.
			AlertDialogUtils.displayQuestion(this, "系统提示", "是否已经成功充值？", "是", "否", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					extendRevert();
				}
			}, null);
            intent.setData(content_url);
            startActivity(intent); 
		} else {
			DialogUtil.displayWarning(this, "系统信息", tips, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		
    }
    
    /**
     * Submits the extension revert with fixed form values. useMeter 01, repairMode 3 and
     * faultParagraph 2 are the codes that useMeterMap, repairModeMap and faultParagraphMap give to
     * 自然障碍, 本地网 and 用户, which matches the fixed remark.
     */
    private void extendRevert() {
    	RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
    	Dialog cusTomDialog = (Dialog) dialogView.getTag();
    	
    	//这里是延伸服务
    	if (isShowExtendService) {
    		// Fees are sent only in extension mode; otherwise the total is 0 and the fee info
    		// empty.
    		revertBillArgsVO.setTotalFee(totalFeeEt.getText().toString());
    		revertBillArgsVO.setExtendFeeInfo(feeInfo);
    	}else {
    		revertBillArgsVO.setTotalFee("0");
    		revertBillArgsVO.setExtendFeeInfo("");
		}
    	
    	//服务回执项
    	String faultCause;
    	// The radio yes gives cause YSSQ and anything else YHQXYSFWSQ, the code that also hides
    	// the extension section in the standard dialog.
    	if(faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes){
    		faultCause = "YSSQ";
    	} else {
    		faultCause = "YHQXYSFWSQ";
    	}
    	
    	String faultCauseName = "";
		if (faultCause.equals("YSSQ")) {
			faultCauseName = "延伸申请";
        } else if (faultCause.equals("YHQXYSFWSQ")) {
        	faultCauseName = "取消延伸";
        }
		
    	//合并会话中保存的两组物料信息，以分号分隔
    	StringBuffer materialStrs = new StringBuffer();
    	// Joins the session's consumed and recycled material strings with the same semicolon rule
    	// as the standard revert.
    	String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
		if(Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")) {
			materialStrs.append(materialStr);
		}
		String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
		if(Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")) {
			if(materialStrs.length() > 0 && !materialStrs.toString().endsWith(";")) {
				materialStrs.append(";"+materialStr2);
			} else {
				materialStrs.append(materialStr2);
			}
		}
		if (materialStrs.length() > 0) {
			revertBillArgsVO.setMaterialStr(materialStrs.toString());
		}
    	
    	// Dispatch accuracy, arrival and resource modification are fixed as Y, Y and N for this
    	// flow.
    	revertBillArgsVO.setFaultCause(faultCause);
    	revertBillArgsVO.setUseMeter("01");
    	revertBillArgsVO.setRepairMode("3");
    	revertBillArgsVO.setFaultParagraph("2");
    	revertBillArgsVO.setIsDispAccurate("Y");
    	revertBillArgsVO.setIsArrive("Y");
    	revertBillArgsVO.setIsModifyResource("N");
    	revertBillArgsVO.setOperateWay("PDA");
    	// Here the operation source is the fixed text PDA, not the user's phone as in the standard
    	// flow.
    	revertBillArgsVO.setOperateSrc("PDA");
    	revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
    	
    	String remarkTemp = "故障原因:"+faultCauseName+";故障责任方:用户;外部原因:自然障碍;";
    	revertBillArgsVO.setRemark(remarkTemp);
    	
    	// The task id is sent only when the current bill and its task id are present.
    	if(currBillVO != null && currBillVO.getTaskId() != null){
    		revertBillArgsVO.setTaskId(currBillVO.getTaskId());
    	}

    	cusTomDialog.dismiss();
    	// 服务后台回执
    	revertBillsAsyTask asyTask = new revertBillsAsyTask();
    	asyTask.execute(new RevertBillArgsVO[]{revertBillArgsVO});
	}
    
    /**
     * The picked items come back through onActivityResult under request 556.
     */
    private void showOtherExtendFee() {
    	//打开其他延伸服务项目的选择页面，结果在回调中处理
    	Intent intent = new Intent(CusfaultBillList.this, ExtendMatQueryActivity.class);
    	startActivityForResult(intent, 556);
    }

    /**
     * Gathers quantity, unit price and the fee view for every holder, keyed by feeId, and lets
     * BillUtil.getExtendFeeNew produce the fee description stored in feeInfo.
     */
    private void calculateExtendFee() {
    	Map<String,TextView> extendFeeMap = new HashMap<String, TextView>();
    	Map<String,Long> countMap = new HashMap<String, Long>();
    	Map<String,Long> priceMap = new HashMap<String, Long>();
    	
    	//若没查到本地网的延伸服务则弹出提示框，要求联系管理员配置
    	if(extendMatHolderList == null || extendMatHolderList.size()==0){
    		// Only a warning is shown here; the method goes on with the loop either way.
    		DialogUtil.displayWarning(this, "系统信息", "未能获取到本地网的延伸服务项目信息，请联系管理员配置！", false, null);
    	}
    	
    	//把feeId,价格，个数全部封装进map，传到util
    	for(int i=0;i<extendMatHolderList.size();i++){
    		// Holders are read by feeId, so a row bound several times is counted once, using its
    		// last holder.
    		ExtendMatViewHolder holder = extendMatHolderList.get(i);
    		extendFeeMap.put(holder.feeId.getText().toString(), holder.fee);
    		//先给个0
    		Long count =0L;
    		// An empty quantity counts as 0.
    		if(holder.count.getText()!=null && !StringUtil4Bill.ifNull(holder.count.getText().toString())){
    			count = Long.valueOf(holder.count.getText().toString());
    		}
    		countMap.put(holder.feeId.getText().toString(),count );
    		priceMap.put(holder.feeId.getText().toString(), holder.price);
    	}
    	
    	// The helper receives the counts, prices, per-item fee views and the total field. Green
    	// marks the total as matching the current quantities.
    	feeInfo = BillUtil.getExtendFeeNew(countMap, priceMap, extendFeeMap, totalFeeEt);
    	totalFeeEt.setTextColor(Color.GREEN);
    	isFirstCaculate = false;
	}
    
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * Appends returned items whose feeId is not already listed. Any addition resets the total to a
	 * red 0 and empties feeInfo, forcing a new calculation. Example: a list with A and B plus a
	 * return holding B and C adds only C.
	 */
	private void selectOtherExtendBack(List<Map<String, String>> selMatList) {	
		if (extendMatList == null) {
			extendMatList = new ArrayList<Map<String,String>>();
		}
		List<Map<String, String>> otherExtendMatList = new ArrayList<Map<String,String>>();
		for (Map<String, String> map : selMatList) {
			boolean isExists = false;
			// Compares the returned item's feeId with every existing row.
			for(int i=0;i<extendMatList.size();i++) {
				//key  feeId的值  
				if (map.get("feeId").equals(extendMatList.get(i).get("feeId"))) {
					isExists = true;
				}
			}
			if (!isExists) {
				otherExtendMatList.add(map);
			}	
		}
		// The height helper runs again because the list sits inside the dialog and now has more
		// rows.
		if (otherExtendMatList.size()>0) {
			extendMatList.addAll(otherExtendMatList);
			extendMatAdapter.notifyDataSetChanged();
			BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
			totalFeeEt.setTextColor(Color.RED);
			totalFeeEt.setText("0");
			feeInfo = "";
			
		}
	}
    
    
    /**
     * 访问后台接口------------------------------------------------------
     *
     */
    private class CallServiceTask extends AsyncTask<String, Void, BaseWsResponse> {

		/**
		 * ifaceCode both chooses the lookup to run and is the key the response is stored under in
		 * callResponse.
		 */
		private String ifaceCode;
		
		public CallServiceTask(String ifaceCode) {
			this.ifaceCode = ifaceCode;
		}
		
    	/**
    	 * Parallel lookups share one loading dialog: it is created once and shown only if hidden.
    	 */
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// The dialog is created with the activity as context and cannot be cancelled by the
    		// user.
    		if(proDialog == null) {
    			proDialog = new LoadingDialog(CusfaultBillList.this);
    			proDialog.setCancelable(false);
			}
    		if (!proDialog.isShowing()) {
    			proDialog.show();
    			proDialog.setLoadingName("系统正在进行处理...");
			}
    	}
    	
    	@Override
    	protected BaseWsResponse doInBackground(String... params) {
    			
    		BaseWsResponse lightTestDicResult = null;
    		SystemDate.printDate(ifaceCode + "===");
    		// The cause lookup with two parameters whose second is EPON-FTTH restricts causes to
    		// ACCT_TYPE EPON-FTTH; with one parameter it restricts them to WAP Y. A second
    		// parameter with any other value leaves the response null.
    		if (ifaceCode.equals("faultCausResult")) {
    			CodeExtensionService service = new CodeExtensionService();
    			if (params.length > 1) {
    				if("EPON-FTTH".equalsIgnoreCase(params[1])){
        				//只查询电渠类型为EPON-FTTH的故障归因
        				lightTestDicResult = service.queryCodeExtension(params[0], 
        						"FAULTCAUSE", currBillVO.getSpecialtyId(),"ACCT_TYPE","EPON-FTTH");
        			}
				} else {
					lightTestDicResult = service.queryCodeExtension(params[0], 
			    			"FAULTCAUSE", currBillVO.getSpecialtyId(),"WAP","Y");
				}
    			
    				// The material flags are worked out here on the background thread, before the
    				// result is delivered. Specialties 30489661 and 211118499 always keep both
    				// flags off.
    				if("30489661".equals(currBillVO.getSpecialtyId()) ||
    						"211118499".equals(currBillVO.getSpecialtyId())){//这两个专业不放开物料限制
    					matCheck = false;
    					matDeviceTypeCheck = false;
    				}else{
    					try {
    						matCheck=false;
    						matDeviceTypeCheck = false;
    						GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
    						// matCheck turns on only when the returned item code equals the user's
    						// native net id.
    						BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_NATIVENET", Session.currUserVO.nativeNetId);//判断是否可以放开物料限制
    						if(result!=null && result.getHashMap()!=null){
    							Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
    							if(String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")){
    								DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
    								if(itemValue!=null && itemValue.getItemCode()!=null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)){
    									matCheck=true;
    								}
    							}
    						}
    						// matDeviceTypeCheck follows the same native-net match, using the type
    						// dictionary. A failure in either lookup turns both flags off.
    						result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_TYPE_NATIVENET", Session.currUserVO.nativeNetId);//判断该地市是否配置过
    						if(result!=null && result.getHashMap()!=null){
    							Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
    							if(String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")){
    								DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
    								if(itemValue!=null && itemValue.getItemCode()!=null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)){
    									matDeviceTypeCheck=true;
    								}
    							}
    						}
    					} catch (Exception e) {
    						matCheck=false;
    						matDeviceTypeCheck = false;
    					}
    				}
    		}  else if (ifaceCode.equals("lightTestDicResult")) {
    			// Each of the remaining codes reads one dictionary with no item filter.
    			GetDictionaryItemService service = new GetDictionaryItemService();
				lightTestDicResult = service.dictionaryInterface("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY","");
    		} else if (ifaceCode.equals("adslTestDicResult")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
    			lightTestDicResult = service.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY","");
    		}
    		else if (ifaceCode.equals("matToolDicResult")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
    			lightTestDicResult = service.dictionaryInterface("IDD_SA_SHOW_MATTOOL","");
    		} else if (ifaceCode.equals("IDD_SA_OPEN_TV_VENDOR")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
				lightTestDicResult = service.dictionaryInterface("IDD_SA_OPEN_TV_VENDOR","");
    		}
    		// An ifaceCode not listed above returns null, which onPostExecute treats as a failure.
    		return lightTestDicResult;
    	}
    	
    	@Override
    	protected void onPostExecute(BaseWsResponse result) {
    		// The count goes down first, so a failed lookup is still counted before callFault
    		// clears the counter.
    		callCount -- ;
    		if (result == null || (result.getFaultCode() != null && !"".equals(result.getFaultCode()))) {
    			callFault();
			} else {
				
				// The TV vendor list becomes item name to item value in tvScMap1 and is not stored
				// in callResponse.
				if (ifaceCode.equals("IDD_SA_OPEN_TV_VENDOR")) {
					tvScMap1 = new HashMap<String, String>();
					if (result != null && result.getHashMap() != null) {
						HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
						if(returnMap != null) {
							List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList"); 
							for (int i = 0; i < dictionaryItemVOList.size(); i++) {
								tvScMap1.put(dictionaryItemVOList.get(i).getItemName(), dictionaryItemVOList.get(i).getItemValue());
							}
						}
					}
				} else {
					callResponse.getHashMap().put(ifaceCode, result);
				}
				// Only the last lookup to finish triggers callFinish.
				if (callCount <= 0) {
					callFinish();
				}
			}
    	}
    	
    }

    /**
     * Caches a bill row's views, stored as the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    private final class ViewHolder {
        public TextView dealCode;
        public TextView address;
        public TextView bookBeginTime;
        public TextView billDeallineTime;
        public TextView bookEndTime;
        public TextView is100mLabel;
        public TextView taskStatusLabel;
        public TextView serviceLevelLabel;
        public TextView userLinkPhone;

        public TextView hangUp;
        public TextView warning;
        public TextView timeout;
        public TextView relate;
        public TextView repeat; //重复投诉
        public TextView press;
        public Button enterBtn;
        public LinearLayout userTypeLayout;// 用户小类
        public TextView userTypeText;

        public Button acceptBillBtn;

        public Button revertBillBtn; //回单按钮
        public Button feedbackBtn;

        public LinearLayout ly_bookBeginTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_state_btn_list;

        public TextView accessType;
        public TextView isNewInstallText;

        public Button icBackBtn;
        public Button feedbackBtn2;

    }


    /*******************************************************************************************/
    private class CusFaultBillListdapter extends BaseAdapter {

        /* 接单按钮监听 */
        private class acceptBillBtnListener implements View.OnClickListener {
            /**
             * Each button listener keeps its row position and reads billList again at click time.
             */
            private int position;

            public acceptBillBtnListener(int positon) {
                this.position = positon;
            }

            @Override
            public void onClick(View view) {
                // Makes the row's bill current, then accepts it in the background.
                currBillVO = billList.get(position);
                new acceptBillsAsyTask().execute();
            }
        }

        /* 反馈按钮监听 */
        private class feedbackBtnListener implements View.OnClickListener {
            private int position;

            public feedbackBtnListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                // The feedback reasons come from IDD_SA_FEEDBACK_TYPE; FEEDBACK tells the lookup
                // task to open the feedback dialog.
                new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_FEEDBACK_TYPE", "",
                        "获取反馈原因失败", "FEEDBACK").execute(new String[0]);
            }
        }

        /**
         * context is used for inflating the 更多 row and for warnings inside row listeners.
         */
        private Context context;
        private LayoutInflater mInflater;
        /**
         * Detail section of the row bound most recently in getView. setExpanded acts on it, which
         * is why getView calls setExpanded right after finding it.
         */
        private LinearLayout LinearLayout;
        /**
         * Expanded flag for each bill row, not counting the 更多 row. init rebuilds it with every
         * flag false after each load, so loading a page collapses all rows.
         */
        private boolean[] mExpanded = null;

        /**
         * init only reads billList and the paging fields, so it can run before context is stored.
         */
        public CusFaultBillListdapter(Context context) {
            init();
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void init() {
            // On a page that is not the last, getCount includes the 更多 row, so it is subtracted.
            if (isLastPage()) {
                mExpanded = new boolean[getCount()];
            } else {
                // 非最后一页时末行是“更多”，不计入展开状态
                mExpanded = new boolean[getCount() - 1];
            }
            for (int i = 0; i < mExpanded.length; i++) {
                mExpanded[i] = false;
            }
        }

        @Override
        public int getCount() {
            // Example: 15 bills with begin 0, length 15 and total 40 give 16 rows, the last being
            // 更多. With total 15 the count is 15.
            return isLastPage() ? billList.size() : billList.size() + 1;
        }

        private boolean isLastPage() {
            // The last page is reached when begin+length is at least total, or after an
            // autocomplete pick.
            return begin + length >= total || isSearch;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every row; the activity reads bills from billList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View converView, ViewGroup viewGroup) {
            View getview = null;
            ViewHolder holder;
            // The final row on a page that is not the last is the 更多 row, inflated fresh each
            // time.
            if (!isLastPage() && position == getCount() - 1) {
                getview = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
                TextView textView = (TextView) getview.findViewById(R.id.textView);
                textView.setText("更多");
            } else {
                // A recycled view is reused only when it contains the openBill$list_tv_phoneNum
                // view; otherwise a new bill row is inflated.
                if (converView == null || converView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                    holder = new ViewHolder();
                    converView = mInflater.inflate(R.layout.cusfault_billlist_item, null);
                    holder.dealCode = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_dealCode);
                    holder.address = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_address);
                    holder.bookBeginTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_bookBeginTime);
                    holder.hangUp = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_hangUp);
                    holder.warning = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_warning);
                    holder.timeout = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_timeout);
                    holder.repeat = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_repeat);
                    holder.press = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_press);
                    holder.relate = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_relate);

                    holder.billDeallineTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_billDeallineTime);
                    holder.taskStatusLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_taskStatusLabel);
                    holder.userLinkPhone = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_userLinkPhone);
                    holder.serviceLevelLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_serviceLevelLabel);
                    holder.bookEndTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_bookEndTime);
                    holder.is100mLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_is100mLabel);

                    holder.ly_bookBeginTime = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_bookBeginTime);
                    holder.ly_bookEndTime = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_bookEndTime);
                    holder.ly_state_btn_list = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_state_btn_list);

                    holder.acceptBillBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_acceptBill);
                    holder.enterBtn = (Button) converView.findViewById(R.id.cusfaultBill$btn_enter);
                    holder.feedbackBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_feedback);
                    holder.icBackBtn = (Button) converView.findViewById(R.id.cusfaultBillList$btn_icBack);
                    holder.revertBillBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_revertBill);
                    holder.feedbackBtn2 = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_feedback2);

                    holder.accessType = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_accessTypeStatusLabel);
                    holder.isNewInstallText = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_new);

                    holder.userTypeLayout = (LinearLayout) converView.findViewById(R.id.cusfaultBill$userType_layout);
                    holder.userTypeText = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_userType);

                    converView.setTag(holder);
                } else {
                    holder = (ViewHolder) converView.getTag();
                }
                // The detail section found here is the one setExpanded toggles at the end of this
                // bind.
                LinearLayout = (LinearLayout) converView.findViewById(R.id.cusfaultBill$list_ll);

                final String dealCode = billList.get(position).getDealCode();//服务号码
                holder.dealCode.setText(dealCode);

                String accessType = billList.get(position).getLineType();//接入类型
                holder.accessType.setText(accessType);
                //小类
                String userType = billList.get(position).getUserType();//用户小类
                // The user subtype row shows only when a subtype exists.
                if(userType == null || userType.equals("")){
                    holder.userTypeLayout.setVisibility(View.GONE);
                }else{
                    holder.userTypeLayout.setVisibility(View.VISIBLE);
                    holder.userTypeText.setText(userType);
                }


                //数据时间格式化
                String bookBeginTime = DateUtils.formatDateString(billList.get(position).getBookBeginTime(), "MM-dd");//预约起始时间
                // formatDateString returning null hides the booking start row.
                if (bookBeginTime != null) {
                    holder.bookBeginTime.setText(bookBeginTime);
                    holder.ly_bookBeginTime.setVisibility(View.VISIBLE);
                } else {
                    holder.ly_bookBeginTime.setVisibility(View.GONE);
                }

                // The deadline text is cleared first and set only when a deadline exists; a
                // ParseException leaves it empty.
                String billDeallineTime = "";//处理时限
                holder.billDeallineTime.setText(billDeallineTime);
                // The remaining-time text is translated piece by piece for locale 1.
                if (!TextUtils.isEmpty(billList.get(position).getBillDeallineTime())) {
                    try {
                        billDeallineTime = DateUtils.compareWithToday(billList.get(position).getBillDeallineTime());
                        if(local == 1){
                            billDeallineTime = billDeallineTime.replace("已超时","Overtime").replace("天","Day").replace("小时", "Hour").replace("分", "Min").replace("剩余","last");
                        }
                        holder.billDeallineTime.setText(billDeallineTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String bookEndTime = DateUtils.formatDateString(billList.get(position).getBookEndTime(), "MM-dd");
                if (bookEndTime != null) {
                    holder.bookEndTime.setText(bookEndTime);
                    holder.ly_bookEndTime.setVisibility(View.VISIBLE);
                } else {
                    holder.ly_bookEndTime.setVisibility(View.GONE);
                }

                String is100m = billList.get(position).getIs100m();
                if (StringUtil4Bill.ifNull(is100m)) {
                    holder.is100mLabel.setVisibility(View.GONE);
                } else {
                    holder.is100mLabel.setVisibility(View.VISIBLE);
                    holder.is100mLabel.setText(is100m);
                }
                // Every label and both action buttons are hidden first because rows are recycled;
                // each is then shown only when its condition holds.
                holder.hangUp.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);
                holder.timeout.setVisibility(View.GONE);
                holder.relate.setVisibility(View.GONE);
                holder.repeat.setVisibility(View.GONE);
                holder.isNewInstallText.setVisibility(View.GONE);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);

                //state的个数统计，用来布局是否显示
                int stateBtnCount = 0;


                //投诉重复次数  0次不显示，
                String repeatNumStr = billList.get(position).getRepeatFaultNum();
                // A missing or non-numeric repeat count counts as 0 and hides the label.
                int repeatNum = 0;
                try {
                    repeatNum = Integer.parseInt(repeatNumStr);
                } catch (Exception e) {

                }
                if (repeatNum > 0) {
                    holder.repeat.setVisibility(View.VISIBLE);
                    holder.repeat.setText("(" + repeatNum + ")");
                    stateBtnCount++;
                }


                // A bill on hang-up shows the label and hides feedback; otherwise the task status
                // decides which action button appears.
                if ("HANGUP".equalsIgnoreCase(billList.get(position).getSubTaskStatus())) {
                    holder.hangUp.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                    holder.feedbackBtn.setVisibility(View.GONE);//在工单挂起时屏蔽反馈按钮
                } else {
                    holder.feedbackBtn.setVisibility(View.VISIBLE);
                    // A bill awaiting acceptance shows the accept button and its own call icon.
                    if ("s_repair_receive".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        holder.acceptBillBtn.setVisibility(View.VISIBLE);
                        holder.icBackBtn.setBackgroundResource(R.drawable.sys_icback);
                    }
                    // The revert button needs the user's revert right; without it the row still
                    // shows the awaiting-revert icon.
                    if ("s_repair_revert".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        if(GetRight.getCusBillReverRight()){
                            holder.revertBillBtn.setVisibility(View.VISIBLE);
                            detailReverRight = true;
                        }
                        holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
                    }
                }
                //新装标签，“是”或Y显示
                String isNewInstall = billList.get(position).getIsNewInstall();
                // The new-install label shows for 是 or Y.
                if (isNewInstall != null) {
                    if (isNewInstall.equals("是") || isNewInstall.equals("Y")) {
                        holder.isNewInstallText.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    } else {
                        holder.isNewInstallText.setVisibility(View.GONE);
                    }
                }
                //系统时间
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The warning shows once the warn time has passed. Timeout shows once the deadline
                // has passed and also forces the warning, adding two to the count. Times must be
                // in yyyy-MM-dd HH:mm:ss form, or the labels stay hidden.
                Date curDate = new Date();
                Date warmDate;
                try {
                    //预警
                    warmDate = sd.parse(billList.get(position).getBillWarnTime());
                    if (curDate.after(warmDate)) {
                        holder.warning.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                } catch (Exception e) {
                    holder.warning.setVisibility(View.GONE);
                    holder.timeout.setVisibility(View.GONE);
                }
                // A deadline in any other format leaves the timeout label hidden.
                try {
                    //超时
                    Date timeoutDate = sd.parse(billList.get(position).getBillDeallineTime());
                    if (curDate.after(timeoutDate)) {
                        holder.warning.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                        holder.timeout.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                } catch (Exception e) {
                    holder.timeout.setVisibility(View.GONE);
                }

                //催办次数
                int hurryNum = 0;
                // A non-numeric urge count counts as 0 and hides the label.
                try {
                    hurryNum = Integer.parseInt(billList.get(position).getHurryNum());
                } catch (NumberFormatException e) {
                }
                if (hurryNum > 0) {
                    holder.press.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                    holder.press.setText("(" + billList.get(position).getHurryNum() + ")");
                } else {
                    holder.press.setVisibility(View.GONE);
                }

                // The related label shows only for Y.
                if ("Y".equals(billList.get(position).getIsSourceFault())) { //Y显示
                    holder.relate.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                } else {
                    holder.relate.setVisibility(View.GONE);
                }



                // The state label row is hidden when none of its labels is visible.
                if (stateBtnCount == 0) {
                    holder.ly_state_btn_list.setVisibility(View.GONE);
                } else {
                    holder.ly_state_btn_list.setVisibility(View.VISIBLE);
                }
                // Locale 1 replaces the 待接单 status text and shows a fixed English service level.
                if(local == 1){
                    holder.taskStatusLabel.setText(billList.get(position).getTaskStatusLabel().replace("待接单","To-be-Accept Ticket"));
                    holder.serviceLevelLabel.setText("Silver Card Level Service (Copper)");
                }else{
                    //任务状态及其下面的服务等级
                    holder.taskStatusLabel.setText(billList.get(position).getTaskStatusLabel());
                    holder.serviceLevelLabel.setText(billList.get(position).getServiceLevelLabel());
                }
                //任务状态下面的联系电话
                holder.userLinkPhone.setText(billList.get(position).getUserLinkPhone());
                String addressStr = billList.get(position).getFaultAddress();
                if(TextUtils.isEmpty(addressStr)){
                    holder.address.setVisibility(View.GONE);
                }else{
                    holder.address.setVisibility(View.VISIBLE);
                    holder.address.setText(addressStr);
                }
                final String linkPhone = billList.get(position).getUserLinkPhone();

                final String billId = billList.get(position).getBillId();
                final String taskId = billList.get(position).getTaskId();
                // The dialled-from number comes from the session attribute call_phone when set,
                // otherwise from the fixed text.
                Object obj = Session.getSession().getAttribute("call_phone");

                final String s;
                if (obj == null) {
                    s = "通过5550100拨过电话";
                } else {
                    s = "通过" + obj + "拨过电话";
                }
                //点击拨打用户电话
                holder.icBackBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Calls only numbers longer than six characters. InterfaceRecord gets the
                        // bill, the task, the op_dial_up action, a note with the dialling number
                        // and the trimmed customer number.
                        DialogUtil.displayQuestion(CusfaultBillList.this,
                                "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // A shorter number shows a warning instead of calling.
                                        if (linkPhone.length() > 6) {
                                            String operateMachineIp = Session.currUserVO.mobilePhone;
                                            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                                                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                                operateMachineIp = tm.getSubscriberId();
                                            }

                                            InterfaceRecord interfaceRecord = new InterfaceRecord(
                                                    billId, taskId, "op_dial_up", s + linkPhone,
                                                    operateMachineIp, CusfaultBillList.this, linkPhone.trim(), "falut");
                                            interfaceRecord.execute(new String[]{});
                                        } else {
                                            DialogUtil.displayWarning(context, "系统信息", "未找到该用户号码或号码有误", false,
                                                    null);
                                        }
                                    }
                                }, null).setTitleIcon(R.drawable.phone);
                    }
                });
                // The second feedback button passes the row's bill number, specialty, address,
                // service number, phone and net account to the WXZWJX outside app.
                if (feedback2Flag) {
                    holder.feedbackBtn2.setVisibility(View.VISIBLE);
                    //需要的参数
                    final String billSn = billList.get(position).getBillSn();
                    final String specialtyName = billList.get(position).getSpecialtyName();
                    final String subName = billList.get(position).getFaultAddress();
                    final String instAddr = billList.get(position).getFaultAddress();
                    final String netAccount = billList.get(position).getNetAccount();

                    // 设置反馈按钮监听
                    holder.feedbackBtn2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            OutSystemBO outSystemBO = new OutSystemBO();
                            Map<String, String> paramterMap = new HashMap<String, String>();
                            paramterMap.put("loginName", Session.currUserVO.loginName);
                            paramterMap.put("workType", "维修");
                            paramterMap.put("billSn", billSn);
                            paramterMap.put("specialtyName", specialtyName);
                            paramterMap.put("subName", subName);
                            paramterMap.put("serviceNo", dealCode);
                            paramterMap.put("linkPhone", linkPhone);
                            paramterMap.put("instAddr", instAddr);
                            paramterMap.put("bandAccount", netAccount);
                            paramterMap.put("bandAccPwd", "");
                            paramterMap.put("userId", Session.currUserVO.userId);
                            paramterMap.put("userName", Session.currUserVO.userName);
                            outSystemBO.startApk(CusfaultBillList.this, "WXZWJX", paramterMap, -1);
                        }
                    });
                } else {
                    holder.feedbackBtn2.setVisibility(View.GONE);
                }

                // Listeners are recreated on every bind so a recycled row never keeps another
                // row's position.
                holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
                holder.enterBtn.setOnClickListener(new enterBtnListener(position));
                holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
                holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position));

                // Applies this row's stored expanded flag to its detail section.
                setExpanded(mExpanded[position]);
                getview = converView;
            }
            return getview;
        }

        /**
         * Flips the row's flag and redraws; the expand state survives recycling because it lives
         * in mExpanded.
         */
        public void toggle(int position) {
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }

        /**
         * Acts on the detail section of the row bound most recently.
         */
        public void setExpanded(boolean isExpanded) {
            LinearLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }


        /* mop上门 */
        private void test() {
            VisitMopVO visitMopVO = new VisitMopVO();
            visitMopVO.setBillId(currBillVO.getBillId());
            visitMopVO.setBillSn(currBillVO.getBillSn());
            visitMopVO.setBusinessId("0001024");
            VisitIsMopTask visitMopTask = new VisitIsMopTask(CusfaultBillList.this,
                    currBillVO.getBillId(), null, currBillVO.getDealCode(), "0001024", "SA");
            visitMopTask.execute(visitMopVO);

        }

        /**
         * Feedback dialog. A non-empty remark is required, and the chosen reason value in
         * selectResult goes with it to feedbackBillsAsyTask.
         */
        public void showFeedBack(HashMap<String, String> spinMap) {
            CusfaultBillList.this.spinMap = spinMap;
            dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                    R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Dialog cusTomDialog = (Dialog) dialogView.getTag();

                            final String remark = ((EditText) dialogView
                                    .findViewById(R.id.cusfaultBill$feedback_et_controlInfo))
                                    .getText().toString();

                            if (TextUtils.isEmpty(remark)) {
                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                "备注不能为空", false, null).show();
                                return;
                            }

                            cusTomDialog.dismiss();
                            feedbackBillsAsyTask feedbackAsy = new feedbackBillsAsyTask();
                            feedbackAsy.execute(new String[] {
                                    selectResult, remark
                            });
                        }
                    });
            spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    selectResult = CusfaultBillList.this.spinMap.get(sp_orderCode.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }

        // 弹出反馈结果框
        private void showFeedBack() {
            // Same feedback dialog, using the spinMap the activity already holds.
            dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                    R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Dialog cusTomDialog = (Dialog) dialogView.getTag();

                            final String remark = ((EditText) dialogView
                                    .findViewById(R.id.cusfaultBill$feedback_et_controlInfo))
                                    .getText().toString();
                            if (TextUtils.isEmpty(remark)) {
                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                "备注不能为空", false, null);
                                return;
                            }

                            cusTomDialog.dismiss();
                            feedbackBillsAsyTask feedbackAsy = new feedbackBillsAsyTask();
                            feedbackAsy.execute(new String[] {
                                    selectResult, remark
                            });
                        }
                    });
            spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    selectResult = spinMap.get(sp_orderCode.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }

        /***
         * 弹出点评对话框
         */
        public void showScore(HashMap<String, String> spinMap) {
            // Score dialog for the support bill, built in scoreDialogView so the revert dialog's
            // dialogView stays untouched. The value and remark go to scoreBillsAsyTask.
            CusfaultBillList.this.spinMap = spinMap;
            scoreDialogView = 
                    AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                                    R.layout.billdetail_score, "支撑单点评", "确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                            Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();

                                            final String remark = ((EditText) scoreDialogView
                                                    .findViewById(R.id.bill$score_et_remark))
                                                    .getText().toString();
                                            if (TextUtils.isEmpty(remark)) {
                                                DialogUtil.displayWarning(CusfaultBillList.this,
                                                                "系统消息", "备注不能为空", false,
                                                                null).show();
                                                return;
                                            }

                                            cusTomDialog.dismiss();
                                            scoreBillsAsyTask scoreAsy = new scoreBillsAsyTask();
                                            scoreAsy.execute(new String[] {
                                                    selectResult, remark
                                            });

                                        }
                                    });
            spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    selectResult = CusfaultBillList.this.spinMap.get(sp_orderCode.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        /**
         * Loads the score options from IDD_SA_COMMENT_TYPE; the lookup task then opens showScore.
         */
        private void showScore4Revert() {
            // 默认是 “支撑单点评”
            new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_COMMENT_TYPE", "", "获取点评项失败", "SCORE").execute();
        }

        // 获取点评项或反馈原因
        private class GetDictionaryItemAsyncTask extends
                AsyncTask<String, Void, BaseWsResponse> {
            /**
             * This task has its own loading dialog, separate from the activity's proDialog.
             */
            private LoadingDialog proDialog = null;
            private Context context = null;
            private String dictionaryCode;
            private String dictionaryItem;
            private String tip;
            private String which;

            public GetDictionaryItemAsyncTask(Context c, String dictionaryCode,
                    String dictionaryItem, String tip, String which) {
                this.context = c;
                this.dictionaryCode = dictionaryCode;
                this.dictionaryItem = dictionaryItem;
                this.tip = tip;
                this.which = which;
            }

            /**
             * Reads the dictionary given to the constructor in the background.
             */
            @Override
            protected BaseWsResponse doInBackground(String... arg0) {

                GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                BaseWsResponse result = dictionItemObject
                        .dictionaryInterface(dictionaryCode, dictionaryItem);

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

            /**
             * A fault code shows tip. Otherwise the items become name to value pairs, and which
             * picks the dialog, FEEDBACK or SCORE. A status other than 200 OK also shows tip.
             */
            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(BaseWsResponse result) {
                super.onPostExecute(result);
                proDialog.dismiss();
                if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                } else {
                    HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                            .getHashMap().get("DictionaryMap");
                    String status = (String) returnMap.get("status");
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap
                            .get("dictionaryItemList");

                    // 对数据进行重新组装
                    spinMap = new HashMap<String, String>();
                    // Items with the same name keep the last value.
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String key = dictionaryItemVOList.get(i).getItemName();
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        spinMap.put(key, value);
                    }

                    // Only FEEDBACK and SCORE open a dialog; any other which does nothing.
                    if (status.equalsIgnoreCase("200 OK")) {
                        if ("FEEDBACK".equals(which)) {
                            showFeedBack(spinMap);
                        } else {
                            if ("SCORE".equals(which)) {
                                showScore(spinMap);
                            }
                        }
                    } else {
                        DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                    }
                }
            }
        }

        /**
         * Opens the detail screen for the row with request code 200, passing the flags it needs. A
         * non-zero result removes the bill in onActivityResult.
         */
        private class enterBtnListener implements View.OnClickListener {

            private int position;

            public enterBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View view) {
                currBillVO = billList.get(position);

                Session.getSession().setAttribute("isVisitOver", "N");
                Intent enterIntent = new Intent(CusfaultBillList.this, CusfaultBillDetail.class);
                enterIntent.putExtra("taskId", currBillVO.getTaskId());
                enterIntent.putExtra("detailReverRight", detailReverRight);
                enterIntent.putExtra("accessTypeCode", currBillVO.getLineType());
                enterIntent.putExtra("isNeedRes", currBillVO.getIsNeedRes());
                // isGqItv is set here as well, so the detail screen gets the same HD answer the
                // revert uses.
                if (currBillVO.getIsHd() != null
                        && currBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                // The material list is passed only when it was loaded.
                if (null != szClList && szClList.size() > 0) {
                    enterIntent.putExtra("szClList", szClList);
                }
                enterIntent.putExtra("isDepositE8b",
                        currBillVO.getIsDepositE8b() == null ? "N" : currBillVO
                                .getIsDepositE8b());
                enterIntent.putExtra("isWirelessItv",
                        currBillVO.getIsWirelessItv() == null ? "N" : currBillVO
                                .getIsWirelessItv());
                enterIntent.putExtra("netRate",
                        currBillVO.getNetRate() == null ? "" : currBillVO
                                .getNetRate());
                // 是否为高清ITV
                enterIntent.putExtra("isGqItv", isGqItv ? "Y" : "N");
                enterIntent.putExtra("custId", currBillVO.getCustId());

                startActivityForResult(enterIntent, 200);
            }
        }

        /**
         * Prepares a revert. It decides extension mode and isNeedResFlag from the bill, counts and
         * starts the lookups and, when the network check is configured, calls BillUtil.initPreAi.
         * The dialog opens later from callFinish.
         */
        private class revertBillBtnListener implements View.OnClickListener {

            private int position;

            public revertBillBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View view) {
                // Makes the row's bill current before anything reads it.
                currBillVO = billList.get(position);
                if ("".equals(currBillVO.getSpecialtyId()) == false
                        && currBillVO.getSpecialtyId() != null &&
                        exetendServiceSpecialtyId.equals(currBillVO.getSpecialtyId())) {
                    isShowExtendService = true;
                }
                else {
                    isShowExtendService = false;
                }
                // When getIsNeedRes() returns null, isNeedResFlag stays false.
                isNeedResFlag = false;
                if (currBillVO.getIsNeedRes() != null
                        && currBillVO.getIsNeedRes() != ""){
                    if (currBillVO.getIsNeedRes().equals("Y")){
                        isNeedResFlag = true;
                    }else {
                        isNeedResFlag = false;
                    }
                }

                // The count is set before any task starts: 1 for the cause lookup, plus one each
                // for SA-GS, SA-RATE, native net 0000007 and an HD ITV bill. Example: a switch
                // with both SA-GS and SA-RATE on net 0000007 for a non-HD bill gives 4.
                // onPostExecute runs on the main thread after this handler returns, so nothing
                // counts down early.
                callCount = 0;
                callList.clear(); // 释放对象
                callResponse.getHashMap().clear(); // 释放对象

                callCount = 1;

                // The switch is read once for the count and again below for starting tasks, so
                // both use the same value.
                Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                if (switchObj != null) {
                    String switchStr = String.valueOf(switchObj);
                    if (switchStr.indexOf("SA-GS") > -1) {
                        callCount++;
                    }
                    if (switchStr.indexOf("SA-RATE") > -1) {
                        callCount++;
                    }
                }

                // This check must match the one that starts the matToolDicResult task below.
                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    callCount++;
                }
                if (currBillVO.getIsHd() != null
                        && currBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                if (isGqItv) {
                    callCount++;
                }

                // EPON-FTTH bills ask for causes of that access type only; others ask for WAP
                // causes.
                if ("EPON-FTTH".equalsIgnoreCase(currBillVO.getLineType())) {
                    CallServiceTask faultCausCallService = new CallServiceTask("faultCausResult");
                    faultCausCallService.execute(new String[] {
                            Session.currUserVO.loginName, "EPON-FTTH"
                    });
                    callList.add(faultCausCallService);
                }else {
                    CallServiceTask faultCausCallService = new CallServiceTask("faultCausResult");
                    faultCausCallService.execute(new String[] {
                            Session.currUserVO.loginName
                    });
                    callList.add(faultCausCallService);
                }

                // "光测"下拉框数据获取
                if (switchObj != null) {
                    // Each task added here must match a count added above.
                    String switchStr = String.valueOf(switchObj);
                    if (switchStr.indexOf("SA-GS") > -1) {
                        CallServiceTask lightTestCallService = new CallServiceTask(
                                "lightTestDicResult");
                        lightTestCallService.execute();
                        callList.add(lightTestCallService);
                    }
                    if (switchStr.indexOf("SA-RATE") > -1) {
                        // adsl测速
                        CallServiceTask adslTestCallService = new CallServiceTask("adslTestDicResult");
                        adslTestCallService.execute();
                        callList.add(adslTestCallService);
                    }
                }

                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    CallServiceTask ktCallService = new CallServiceTask("matToolDicResult");
                    ktCallService.execute();
                    callList.add(ktCallService);
                }
                if (isGqItv) {
                    CallServiceTask ktCallService = new CallServiceTask("IDD_SA_OPEN_TV_VENDOR");
                    ktCallService.execute();
                    callList.add(ktCallService);
                }

                // Same config lookup as in the revert dialog; a specialty-net entry cancels the
                // check.
                Object obj = Session.getSession().getAttribute("revertcheck");
                Object obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
                if (obj2 == null) {
                    obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
                }
                if (obj2 == null) {
                    obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + currBillVO.getCreateCause());
                }
                if (BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                    obj2 = null;
                }

                // When the check is configured, BillUtil.initPreAi runs before the dialog opens.
                if (obj != null && String.valueOf(obj).indexOf("open") > -1
                        && obj2 != null && String.valueOf(obj2).equals("open")) {
                    BillUtil.initPreAi();
                }
            }

        }

        private class scoreBtnListener implements View.OnClickListener {

            private int position;

            public scoreBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View view) {
                currBillVO = billList.get(position);

                new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_COMMENT_TYPE", "",
                        "获取点评项失败", "SCORE").execute();
            }

        }
    }

    /**
     * Loads one page of bills. Every call in this class passes seven parameters, so is4searchBtn
     * is always set and the list is cleared, unless the task was created with isAddFlag true for
     * paging.
     */
    private class CusfaultBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        public CusfaultBillListTask(){

        }

        /**
         * Set in doInBackground when more than five parameters are passed.
         */
        boolean  is4searchBtn=false;
        boolean isAddFlag=false;
        public CusfaultBillListTask(boolean isAddFlag){
            this.isAddFlag=isAddFlag;
        }
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            // The service is kept in the field so onPostExecute can read its map.
            service = new CusfaultBillListService();
            BaseWsResponse response = service.getCusfaultBillList(params);
            if(params.length>5)
                is4searchBtn=true;
            return response;
        }

        @Override
        protected void onPreExecute() {
            // Each load shows a new loading dialog, which onPostExecute dismisses.
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);

            // A fault code shows a failure warning and leaves the list as it was.
            if ((response.getFaultCode() != null) && (!"".equals(response.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "获取失败,请重试！", false, null);
                proDialog.dismiss();
            }
            else {
                // The status, pager and bill list all come from this map.
                resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();

                // Any status other than 200 OK shows a warning and only redraws.
                if (status.equalsIgnoreCase("200 OK")) {


                    PagerVO pager= (PagerVO)resultMap.get("pager");
                    // The pager count must be numeric text.
                    int temp_total = Integer.parseInt(pager.getCount());
                    // A pager count of 0 shows a warning and leaves the list and total as they
                    // were.
                    if(temp_total==0){
                        DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "未找到可用的故障工单！", false, null);
                        proDialog.dismiss();
                        return;
                    }else{
                        total = temp_total ;
                        isSearch = false;
                    }

                    ArrayList<CusfaultBillVO> templist = (ArrayList<CusfaultBillVO>)resultMap.get("billList");

                    // A fresh search or first load replaces the rows; paging appends.
                    if(is4searchBtn&&!isAddFlag){
                        billList.clear();
                    }

                    // The page is appended after the clear, so a paged load keeps the earlier
                    // rows.
                    billList.addAll(templist);

                    if(billList==null||billList.size()==0){
                        DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "当前没有任何客户故障工单！", false, null);
                        proDialog.dismiss();
                        return;
                    }

                    // tempList keeps every loaded bill for the autocomplete.
                    tempList.addAll(templist); //模糊查询的集合

                    try {//排序
                        // The whole list is re-sorted by deadline ascending after every load,
                        // including appended pages.
                        billList = sort(billList,2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The first successful load creates and sets the adapter. Later loads run init
                    // again, which resizes the expand flags to the new count and collapses every
                    // row.
                    if(getListAdapter()!=null){

                        cusFaultBillListdapter.init();
                        cusFaultBillListdapter.notifyDataSetChanged();

                    }else{

                        cusFaultBillListdapter = new CusFaultBillListdapter(CusfaultBillList.this);
                        setListAdapter(cusFaultBillListdapter);

                    }

                    // Scrolls to the first row of the page just loaded.
                    adapterListView.setSelection(begin);


                    // 模糊查询
                    if (tempList.size() > 0) {
                        // When tempList is empty, autoString keeps its previous value.
                        autoString = new String[tempList.size()];
                        for (int i = 0; i < tempList.size(); i++) {
                            autoString[i] = tempList.get(i).getDealCode();
                        }
                    }

                    // The suggestions are the deal codes of every loaded bill.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(CusfaultBillList.this,
                            android.R.layout.simple_dropdown_item_1line, autoString);

                    AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView)CusfaultBillList.this.findViewById(R.id.comBillBar$ac_phoneNum);
                    m_AutoCompleteTextView.setAdapter(adapter);
                    if (autoCompleteWatcher != null) {
                        m_AutoCompleteTextView.removeTextChangedListener(autoCompleteWatcher);
                    }
                    // The previous watcher was removed above, so only this one is attached.
                    m_AutoCompleteTextView.addTextChangedListener(autoCompleteWatcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Fewer than two characters skip the check. Otherwise the warning
                            // shows when no code starts with the text, ignoring case.
                            if (s.length() < 2) { // 当小于两位时不执行查询

                                return;
                            }
                            boolean flag = false;
                            for (int i = 0; i < autoString.length; i++) {
                                if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                DialogUtil.displayWarn(CusfaultBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！", null);
                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        public void afterTextChanged(Editable s) {

                        }

                    });

                    // 点击模糊查询中,需重新加载数据
                    m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Picking a suggestion replaces the list with the matching bill, the last
                        // match if there are several, and isSearch hides the 更多 row.
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String dealCode = (String)parent.getItemAtPosition(position);
                            for (CusfaultBillVO tempVO : tempList) {
                                if (tempVO.getDealCode().equals(dealCode)) {
                                    billList = new ArrayList<CusfaultBillVO>();
                                    billList.add(tempVO);
                                }
                            }

                            // The picked-entry state lasts until the next successful load clears
                            // isSearch.
                            isSearch = true;
                            cusFaultBillListdapter.notifyDataSetChanged();
                        }
                    });


                }else{
                    // The adapter is created here if needed but not attached to the list.
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "获取工单列表失败！", false, null);
                    if(cusFaultBillListdapter==null){
                        cusFaultBillListdapter = new CusFaultBillListdapter(CusfaultBillList.this);
                    }
                    cusFaultBillListdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Adapter over the extension items. Every getView inflates a new row with quantity and fee 0
     * and adds its holder to extendMatHolderList.
     */
    class ExtendMatAdapter extends BaseAdapter {

        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<Map<String, String>> items;

        @Override
        public boolean isEnabled(int position) {
            // Rows cannot be selected as list items; only their quantity fields take input.
            return false;
        }

        /**
         * Each new adapter replaces extendMatHolderList with an empty list.
         */
        public ExtendMatAdapter(Context context,List<Map<String, String>> listVO) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
            extendMatHolderList = new ArrayList<ExtendMatViewHolder>();
            items = listVO;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The convertView is not reused; each call builds a new row and a new holder.
            View view = mInflater.inflate(R.layout.bill_extend_service_item, null);
            ExtendMatViewHolder holder = new ExtendMatViewHolder();

            holder.feeId = (TextView)view.findViewById(R.id.extend$list_tv_feeId);
            holder.feeName = (TextView)view.findViewById(R.id.extend$list_tv_feeName);
            holder.count = (EditText)view.findViewById(R.id.extend$list_et_count);
            holder.fee = (TextView)view.findViewById(R.id.extend$list_tv_fee);

            holder.feeId.setText(items.get(position).get("feeId"));
            holder.feeName.setText(items.get(position).get("feeName"));
            holder.count.setText("0");
            holder.fee.setText("0");

            // extendFee has to be a whole number; a missing value prices the item at 0.
            holder.price = items.get(position).get("extendFee") == null ? 0L : Long.valueOf(items.get(position).get("extendFee"));

            view.setTag(holder);

            // Each quantity field gets a listener that invalidates the calculated fee on every
            // change.
            holder.count.addTextChangedListener(new extendCountTextListener(holder.count));

            extendMatHolderList.add(holder);

            return view;
        }
    }

    /**
     * Accepts the current bill. On 200 OK it marks the bill as awaiting revert locally, so the row
     * redraws with the revert button (if the user has the right) without a reload.
     */
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {


        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            CusReceiveBillService service = new CusReceiveBillService();
            BaseWsResponse result = service.saReceiveBill("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, currBillVO.getTaskId());
            return result ;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            }
            else {
                // The status is read from commonMap.
                String status = (String)((HashMap<String, Object>)result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                if (status.equalsIgnoreCase("200 OK")) {

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单成功！", false, null);
                    // Local state change only; the list is not reloaded.
                    currBillVO.setTaskStatus("s_repair_revert");
                    currBillVO.setTaskStatusLabel("待回单");
                    cusFaultBillListdapter.notifyDataSetChanged();

                }else{
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单失败！", false, null);
                }
            }
        }

    }


    /**
     * Normalises a quantity field and invalidates the last fee. One leading zero is dropped per
     * pass, and each setText runs the listener again, so 007 becomes 07 and then 7. Empty text
     * becomes 0.
     */
    private class extendCountTextListener implements TextWatcher{
        private EditText editText;

        public extendCountTextListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only text longer than one character with a leading 0 is shortened, so a single 0
            // stays.
            if(editText.getText() != null && !"".equals(StringUtils.trimToEmpty(editText.getText().toString()))){
                if(editText.getText().toString().length()>1 && editText.getText().toString().indexOf("0") == 0){
                    editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
                }
            } else {
                editText.setText("0");
            }
            // Every edit resets the total to a red 0 and empties feeInfo, so a charged revert
            // needs a new calculation.
            totalFeeEt.setText("0");
            totalFeeEt.setTextColor(Color.RED);
            feeInfo = "";
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    }

    /**
     * Sends feedback for the current bill with the reason value and remark from the dialog.
     */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            // The task id is read from currBillVO when the background call runs.
            CusFeedbacklService service = new CusFeedbacklService();
            BaseWsResponse result = service.saFeedback("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, params[0], params[1],currBillVO.getTaskId());
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                if (status.equalsIgnoreCase("200 OK")) {

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈成功！", false, null);

                } else {
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈失败！", false, null);
                }
            }
        }

    }

    /**
     * Sends the revert. On 200 OK it deletes the local material file kept for specialty 30489661
     * on native net 0000007, starts the visit check task and removes the bill from the list. On
     * any other status the status text is added to the failure message.
     */
    private class revertBillsAsyTask extends AsyncTask<RevertBillArgsVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(RevertBillArgsVO... params) {

            CusRevertBillService service = new CusRevertBillService();
            BaseWsResponse result = service.saRevertBill(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                // Only 200 OK counts as success, ignoring case.
                if (status.equalsIgnoreCase("200 OK")) {

                    // 回单成功后删除该工单的本地材料记录文件
                    String specialId = currBillVO.getSpecialtyId();
                    // The local file under attachment//mat_over//billIds, named by bill id, exists
                    // only for this specialty and net.
                    if (specialId != null && specialId.equals("30489661")
                            && Session.currUserVO.nativeNetId.equals("0000007")) {
                        String filePath = FileUtils.getFilePath("attachment//mat_over//billIds//"
                                + currBillVO.getBillId() + ".txt");
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单成功！", false, null);
                    String billId = currBillVO.getBillId();
                    String billSn = currBillVO.getBillSn();
                    VisitMopVO visitMopVO = new VisitMopVO();
                    visitMopVO.setBillId(billId);
                    visitMopVO.setBillSn(billSn);
                    visitMopVO.setBusinessId("0001024");


                    // The visit check uses business id 0001024 and type SA.
                    new VisitIsMopTask(CusfaultBillList.this, billId, null, currBillVO.getDealCode(), "0001024", "SA").execute(visitMopVO);
                    // The bill is removed by object identity, so it is the instance that was
                    // current at submit.
                    billList.remove(currBillVO);
                    cusFaultBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单失败！" + status, false, null);
                }
            }
        }

    }

	/**
	 * 异步处理，该单的点评.
	 */
	private class scoreBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		/**
		 * Scores the support bill returned by getSupportBillId, using the value and text from the
		 * score dialog.
		 */
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BillScoreService service = new BillScoreService();
			BaseWsResponse result = null;
			result = service.score("PDA",
					Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, // 工号
					params[0], // 点评值
					params[1], // 点评内容
					currBillVO.getSupportBillId());// 订单id
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillList.this);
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
				DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "点评失败！",
						false, null);
				proDialog.dismiss();
			} else {
				HashMap commonMap = (HashMap) result.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillList.this, "系统信息",
							"点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillList.this, "系统信息",
							"点评失败！", false, null);
				}
			}
		}

	}

	/**
	 * 异步处理，根据组织id查询材料
	 */
	private class selectMatByOrgIdAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Kept as a field so onPostExecute can read the map filled during the background call.
		 */
		SelectMatByOrgIdService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Queries material for business 0001024 with an empty first argument and a null last
			// one.
			service = new SelectMatByOrgIdService("2");
			BaseWsResponse result = null;
			result = service.checkNoslhMatByOrgId("",
					"0001024",// 组织id
					null);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			// A fault code only shows a short toast; szClList keeps its previous value.
			if (result.getFaultCode() != null
					&& !"".equals(result.getFaultCode())) {
				Toast.makeText(CusfaultBillList.this, "未查询到材料信息",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					HashMap<String, Object> tempMap = service.getMap();
					// equalsIgnoreCase lets 200 Ok match. On success data_info becomes szClList;
					// otherwise szClList stays as it was.
					if (String.valueOf(tempMap.get("status")).equalsIgnoreCase(
							"200 Ok")) {
						szClList = (ArrayList<MaterialVO>) tempMap
								.get("data_info");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
