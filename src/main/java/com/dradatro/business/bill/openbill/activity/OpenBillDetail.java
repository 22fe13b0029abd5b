/*
 * Shows one installation work order and runs the field actions on it: accept, book, jump-fibre
 * photos, arrival clock-in, triggering network management, feedback, requests and revert, either
 * alone or together with related bills. onCreate reads the billInfo bundle. OpenBillDetailTask
 * then loads detailVO and builds the swipeable pages, and OpenReleateBillAsyncTask fills
 * sub_list_temp and the per-bill step maps. When isSz is set, the footer button runs the step
 * named by disFlowStatusName, showChild puts the chosen related bills into childList, and
 * changePage advances the step after a success. Batched calls share the static arriveCount and
 * arriveInfo. Revert passes through dictionary tasks before showReverDialog checks the input and
 * submits it.
 */
package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.openbill.bo.OpenBillGprsAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.service.AcceptBillService;
import com.dradatro.business.bill.openbill.service.FeedbackService;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.service.TriggerOdmService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenActinInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.FormsUtils;
import android.content.DialogInterface;
import android.content.Intent;
import com.dradatro.business.bill.activity.BillActivity;
import com.dradatro.business.bill.service.GetNeComTask;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.itv.activity.ItvMainActivity;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import android.view.KeyEvent;
import com.dradatro.LinkOtherSys.YiFenXiangActivity;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.app.Dialog;
import com.dradatro.business.bill.bo.EponftthStartBO;
import com.dradatro.business.bill.bo.GetSuperPasswordAsyncTask;
import com.dradatro.business.bill.cusfaultbill.activity.ItmsDevOnlineAct;
import com.dradatro.business.bill.openbill.bo.WorkFlowInitAsyncTask;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.business.complex.itms.activity.DevicePasswordDialog;
import com.dradatro.business.complex.userinf.activity.UserWrongInfDialog;
import android.content.Context;
import com.dradatro.business.bill.openbill.bo.SetupCheckInfoAsyncTask;
import com.dradatro.business.bill.openbill.bo.SetupSSCheckAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.service.Config0Service;
import com.dradatro.business.bill.openbill.vo.EponInfoVO;
import com.dradatro.business.bill.service.GroupChangeDispatchService;
import com.dradatro.common.message.MessageUtils;
import com.dradatro.common.message.SendMessageAsyTask;
import com.dradatro.common.utils.Camera2;
import com.dradatro.common.utils.CustomDialog;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import android.widget.BaseAdapter;
import com.dradatro.business.bill.openbill.bo.ArriveClockAsyncTask;
import com.dradatro.business.bill.openbill.bo.OpenBillFaultLocationBo;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.material.activity.MaterialQueryActivity;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.framework.iface.BaseWsResponse;
import java.util.LinkedHashMap;
import android.view.Gravity;
import android.widget.ImageView;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.openbill.bo.ItmsCompleteAsyTask;
import com.dradatro.business.bill.openbill.bo.OpenBillReverAsyncTask;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.text.Html;
import android.text.InputType;
import android.view.GestureDetector.OnGestureListener;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.DatePicker;
import android.widget.TimePicker;
import com.dradatro.business.bill.bo.Bill2PhotoBO;
import com.dradatro.business.bill.cusfaultbill.vo.OpenRequestArgVO;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.vo.Bill2PhotoVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import java.util.Calendar;
import java.util.Locale;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.framework.log.Logger;
import com.dradatro.business.bill.openbill.service.BillDetailService;
import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.business.bill.cusfaultbill.service.OpenRequestService;
import com.dradatro.business.bill.openbill.vo.OpenAcceptBillArgsVO;
import com.dradatro.business.bill.openbill.service.ModifyLinkphoneService;
import com.dradatro.business.bill.service.BillScoreService;

/**
 * The activity is its own gesture listener for page swipes and its own click listener for the
 * header, footer and map buttons. It is also the item-click listener for the photo-slot grids that
 * getPicAdapter fills. The NewApi lint check is turned off for the whole class.
 */
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Progress text of the revert check inside the revert dialog. It stays null until
     * showReverDialog runs, so setCount, updateProBar and checkResult test it before they use it.
     */
    private TextView   barText;
    private EditText   et_requestRemark;// 申请原因
    /**
     * Related bills that are still at the trigger step while the main bill is at 竣工.
     * relatedNeedArigger keeps them here so that relatedNeedComplete can add them to childList
     * once the combined trigger succeeds.
     */
    public List<InstallBillVO> triggerList_temp;
    /**
     * Action code strings. showChild receives the same literal values as flowStatusName, and
     * getParamsMap sends them as disFlowStatus.
     */
    public static final String ACCEPT = "ACCEPT";// 接单
    public static final String REVERT = "REVERT";// 回单
    public static final String TRIGGER = "TRIGGER";// 触发网管
    public static final String ARRIVE = "ARRIVE";// 到达
    public static final String BOOK = "BOOK";// 电话预约
    /**
     * Request code of the jump-fibre camera. camera2 starts Camera2 with the literal 10, and
     * onActivityResult checks for 10 before it advances the step.
     */
    public static final int    JUMP_PHOTO = 10;
    /**
     * Loaded detail of the open bill. It is null until OpenBillDetailTask succeeds, and almost
     * every action method dereferences it, so those methods must only run after the pages are
     * built.
     */
    public  OpenBillDetailVO  detailVO;           // vo对象
    
    private Spinner sp_requestCause; //一二级申请原因
    private TextView tv_requestCause;
    /**
     * AccessTypeRightAsyTask sets this to true when the bill's specialty id is among the
     * dictionary item values. While it stays false, showReverDialog hides the access-type row.
     */
    Boolean accessTypeRight = false;
    
    Map<String, String> requestCauseMap; //requestCause关系
    TextView title_data;
    private Button footBtn; //底部
    private ViewFlipper flipper;
    public  ListView        billRelatedList;
    /**
     * Related bills chosen in the showChild dialog for the current action. Each confirm clears and
     * refills it, and the batched actions build their comma-joined task-id strings from it.
     */
    public  ArrayList<InstallBillVO>   childList;
    /**
     * The related list handed to relatedNeedArigger, kept next to triggerList_temp for the same
     * combined trigger.
     */
    public  ArrayList<InstallBillVO>   childList2;
    CheckBox cb_isReleate;

    Button config0Btn;
    EditText config0Devcn;
    
    /**
     * Visit SMS text that sendMessage builds from the MSG_VISIT template. The send button of the
     * SMS dialog reads it back.
     */
    String _message;

    TextView tv_time;
    String dealObjectGroup;
    WindowManager      m;
    /**
     * Last created instance, set in onCreate. config0 uses it as the owner of the question
     * offering to install the scanner.
     */
    public static Activity   activity;  
    
    /**
     * Maps each row position in the related-bill dialog to its checked state.
     * OpenBillRelatedList.initList returns it, and the select-all, invert and row-click handlers
     * update it.
     */
    public  static Map<Integer, Boolean> isSelected;
    
    /**
     * Flag taken from the bundle. "Y" makes OpenBillDetailTask request related bills and makes the
     * revert path open the related-bill chooser before the revert dialog.
     */
    String isReleate;
    Map<String, String> orderCodeMap;
    
    /**
     * Request type code chosen in the request dialog's spinner. It decides how the confirm handler
     * formats the times and the request info.
     */
    private String _v_requestType;
    Map<String, String> requestTypeMap;
    /**
     * Suspend reasons, mapped name to name. RequestCauseAsyTask builds them, and the cause spinner
     * shows them when the request type is REQ_SUSPEND.
     */
    Map<String, String> reqHandCauseArray;
    ArrayList<HashMap<String,Object>>  lstImageItem = new ArrayList<HashMap<String,Object>>();
    
    Spinner accessType;

    InstallBillVO installBillVO;
    
    TextView etDate;
    TextView etStartTime;
    TextView etEndTime;
    Bundle openBillListBl;
	/**
	 * Trigger flag from the bundle. "Y" makes revertBill, outside isSz, ask to trigger network
	 * management first. A successful trigger sets it to "D", so the question is not asked again.
	 */
	private String isTriggerOdm;
	private String deviceListStr;
	String workType;
	String workActionName;
	private String isMonitor;
	/**
	 * Selects the step-by-step footer flow and is read from the bundle's isSZ in getIntentValue.
	 * Because it is static, every instance shares it and it keeps its last value between screens.
	 */
	public static boolean  isSz=false;
	TextView workLightMes;
	public String disFlowInfoName;
	public String disFlowStatusName;
	/**
	 * Number of batched server calls still outstanding. Each batched task lowers it, and the task
	 * that brings it to zero reports the combined arriveInfo. Because it is static, only one batch
	 * can be counted at a time.
	 */
	public static int arriveCount=0;
	/**
	 * Outstanding count for the step-jump fan-out. callDisFlowStatus sets it to the number of
	 * chosen related bills plus one.
	 */
	public static int flowStatusCount=0;
	/**
	 * Combined per-bill result text of a batched accept or trigger. It is cleared before each
	 * batch and then searched for the failure word, which decides between advancing the step and
	 * showing the summary.
	 */
	public static StringBuffer arriveInfo=new StringBuffer();
	public static StringBuffer flowStatusInfo=new StringBuffer();
    /**
     * Name of the item picked in the getMoreMenu list. It is used as the key into menuSortMap or
     * AlertDialogConf.confMap.
     */
    private String operateStr;
	private EditText et_phone;
	String groupId;
    private String specialtyId;
    /**
     * Y or N from the HD line radio group in the revert dialog. When it is N, the typed reason is
     * sent as the line cause.
     */
    private String isLine;//是否拉线
	/**
	 * Rates measured by the last online speed test. checkRateOver fills them, and the revert
	 * remark quotes them next to the required rates.
	 */
	String upRate;//当前上行速率
	String downRate;//当前下行速率
	private String isHdTv;
	public String disFlowStatus;
	/**
	 * Parameters for GetNeComTask, refilled each time the more button is pressed.
	 */
	Map<String, String> paramsMap = new HashMap<String, String>();
	CharSequence[] totleItems;
	/**
	 * Maps each task id to Y or N for one feedbackBillsAsyTask chain. The last task of the chain
	 * shows it through getMessage and then replaces it with an empty map for the next chain.
	 */
	private Map<String, String> sub_isOK = new HashMap<String, String>();
	Map<String, String> matRecycleMap;
    /**
     * Result code of a successful single trigger. triggerOdmAsyTask passes the same value, 201, to
     * setResult.
     */
    private final int TRIGGER_ODM_SUCCESS = 201;
    TriggerOdmService triggerOdmService; //触发网管
	
	private TextView tv_linkPhone;
	
	/**
	 * TV vendor name to vendor code, loaded in revertBill for HD ITV bills so that the revert
	 * dialog can fill its vendor spinner.
	 */
	private Map<String, String> tvScMap1;
	/**
	 * Maps each vendor code to a map of model names to model codes, taken from
	 * BillUtil.getTVModel. Choosing a vendor selects the inner map that feeds the model spinner.
	 */
	private Map<String, Map<String, String>> tvScMap2;
    /**
     * TV output mode name to code. The revert confirm handler uses it to turn the chosen output
     * spinner item into the code it sends.
     */
    private Map<String, String> tvOutMap;
    /**
     * Specialty codes whose bills need the light-loss check. AccessTypeRightAsyTask clears it and
     * refills it from dictionary items valued NET.
     */
    private Map<String, String> bandResultMap = new HashMap<String, String>();

	/**
	 * Maps each specialty code to the full item code of bills that need the online speed test.
	 * AccessTypeRightAsyTask fills it from items valued ADSL.
	 */
	private Map<String, String> needTestMap = new HashMap<String, String>();
	/**
	 * Attach type that changePic passes to Bill2PhotoBO.addVO when it records a new photo for the
	 * tapped slot.
	 */
	private String currentPhotoType;
	/**
	 * Grid position of the photo slot tapped last. changePic stores the returned picture at this
	 * index of the bill's path map.
	 */
	private int picTypeIndex;
	/**
	 * Maps each photo type code to its slot index. QueryPhotoList rebuilds it in photoInfoList
	 * order, so that photos stored in the local database map back onto grid slots.
	 */
	private Map<String, Integer> picId2Index =new HashMap<String, Integer>();

    List<String> accessTypeRightList;
    /**
     * History of actions on the bill, read from the detail response. createTable turns it into the
     * rows of the last page.
     */
    private ArrayList<OpenActinInfoVO> actionVOList;
    EditText config0Account;
    private String deviceGroupStr;
    private GestureDetector detector;
    String downRatePar;
    String endTime;
    EditText et;
    String ftthResult;
    Map<String, String> ftthSpinMap;
    Spinner ftthcoverType;
    String fttxLinkResult;
    Map<String, String> fttxSpinMap;
    Spinner fttxlinkType;
    EditText materialIdEt;
    /**
     * Menu builder shared through the session key menuCreater, so the same instance is reused by
     * later detail screens.
     */
    private MenuCreater menuCreater;
    InitRight moduleRight;
    private GridView pageGridView;
    String phone;
    /**
     * Adapter of the photo grid shown at the moment. changePic updates its item after the camera
     * returns.
     */
    private PicPathAdapter picAdapter;
    ProgressBar proBar;
    private ProgressBar progressBar;
    /**
     * Blocking message from the speed test. null, or the not-in-table marker, lets the revert
     * through.
     */
    String rateResult;
    private Button reUploadBtn;
    private String sec_requestCause;
    String selectResult;
    String selectResult2;
    Spinner sp_orderCode;
    private Spinner sp_requestType;
    private Spinner spin;
    HashMap<String, String> spinMap;
    String startTime;
    EditText termSerialEt;
    private Spinner tvSpin1;
    private Spinner tvSpin2;
    String upRatePar;
    Spinner useWayspin;
    /**
     * Argument object handed to FillDataUtils when the network-element and complex menus are
     * prepared.
     */
    private SelectArgsVO vo;
    Button workedLightbtn;
    /**
     * Related bills of this bill from OpenReleateBillAsyncTask, without the bill itself. showChild
     * lists them and looks them up by row position, so the dialog's row order must match this
     * list's order.
     */
    public ArrayList<InstallBillVO> sub_list_temp;
    public ArrayList<InstallBillVO> check_relatedList;
    private LayoutInflater inflater;
    /**
     * Pages for the ViewFlipper, in display order. Its size fixes how many indicator dots are
     * created.
     */
    ArrayList<View> arrViews;
    private GridView pageGridView2;
    /**
     * One map per page, holding the dot drawable under imageItem. onFling moves the selected
     * drawable to the page that is now shown.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter;
    private ListView list;
    private TextView title;
    /**
     * Shared loading dialog. OpenBillDetailTask creates it, several tasks replace it in
     * onPreExecute, and most onPostExecute methods dismiss it.
     */
    private LoadingDialog proDialog;
    private Button backBtn;
    private Button moreBtn;
    private Button menuBtn;
    Boolean detailReverRight = false;
    RevertBillService revertBillService;
    Map<String, String> requestCauseArray;
    private PopupWindow _pWin_menu;
    private View dialogView;
    private View scoreDialogView;
    AlertDialog childDialog;
    AcceptBillService acceptBillService;
    FeedbackService feedbackService;
    /**
     * Position chosen in the getMoreMenu list. Against the size of the network-element list, it
     * decides between network-element, ITV and complex handling.
     */
    private int index;
    /**
     * Dialog ids for showDialog. The request dialog's date, start and end fields pass the literals
     * 1, 2 and 3, which match these values in onCreateDialog.
     */
    final int DIALOG_DATEPICKER = 1;
    final int DIALOG_TIMEICKER_START = 2;
    final int DIALOG_TIMEICKER_END = 3;
    /**
     * Task ids of every related bill, this one included, joined with "|". It starts empty so the
     * first append gives a plain id. showFeedBack passes it to feedbackBillsAsyTask as the chain
     * of tasks to send feedback to.
     */
    private String sub_taskId = "";
    private View searchView;
    private boolean isITVBill;
    private LinearLayout relateBillList;
    /**
     * Related list passed in by the caller. camera2 forwards it when no related bill was chosen in
     * showChild.
     */
    private ArrayList<InstallBillVO> sub_list;
    /**
     * True while material() is opened from the revert dialog. It keeps the chosen materials and
     * makes material() pass deviceGroupStr instead of deviceListStr; material() sets it back to
     * false after starting the screen.
     */
    Boolean REVERFLAG = false;
    String openBillMenuRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT";
    String openBillbackRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL";
    String openBillLineRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT";
    /**
     * Position supplied through getLocation. Until then both parts are empty, so getParamsMap
     * sends ":" as the location.
     */
    String latitude = "";
    String longitude = "";
    /**
     * In isSz, whether a saved jump-flow XML file already exists for this bill id under the
     * attachment folder.
     */
    boolean needReUpLoad;
    Bundle bundle;
    Map<String, String> rightMap;
    /**
     * Step names from the bill_flow array. onClick compares disFlowStatusName with indexes 0 to 5
     * to choose the footer action, so the array must have at least six entries.
     */
    String[] bill_flows;
    int bsreen;
    /**
     * Wait dialog of the isSz flow and of batched actions. The tasks dismiss it on failure or when
     * the batch ends.
     */
    public LoadingDialog waitDialog;
    /**
     * Maps each related bill id to its current step name. In isSz, OpenReleateBillAsyncTask fills
     * it and changePage advances it. showChild only lets a related bill join an action when this
     * name equals the main bill's step.
     */
    public Map<String, String> billId2FlowStatus = new HashMap<String, String>();
    /**
     * Maps each related bill id to its comma-separated step names. The codes are replaced by the
     * same step names that billId2FlowStatus uses, so both can be compared directly.
     */
    public Map<String, String> billId2FlowInfo = new HashMap<String, String>();
    /**
     * Related bill ids that changePage marks "D" when the main bill reaches 竣工 in a flow that
     * includes a trigger step.
     */
    public Map<String, String> billId2IsTrigger = new HashMap<String, String>();
    /**
     * Maps each network-element menu name to its position in the unfiltered module list.
     * NetUnitMain receives that position as operationtype, whichever items were filtered out.
     */
    Map<String, Integer> menuSortMap = new HashMap<String, Integer>();
    private RadioGroup tvGqYn;
    private EditText tvGqYnEdt;
    private TextView tvGqYnTtVw;
    private RadioGroup tvIsLineYn;
    private EditText tvIsLineEdt;
    private TextView tvIsLineTtVw;
    private RadioGroup tvOutGqYn;
    private TextView tvOutGqTtVw;
    private EditText tvOutGqEdt;
    private String isHdstb;
    /**
     * True for HD ITV bills. It comes from the bundle, or OpenReleateBillAsyncTask sets it when
     * any related bill is HD. It adds the TV section to the revert dialog.
     */
    private boolean isGqItv;
    LinearLayout itvLayout;
    private Spinner tvOutSpin1;
    EditText causeEt;
    Spinner causeSelect;
    /**
     * Marker values for showChild. Re-dispatch and the revert-dialog path take every selected bill
     * without comparing its step.
     */
    final String changedispatch = "changedispatch";
    final String commonChildStr = "commonChildStr";
    /**
     * Set when the work type is "30" or "31" or the action is LINECHECK. checkDealObject also
     * exempts those two work types from the handler check.
     */
    boolean isUserDev;
    EditText config0Mac;
    Button config0ClearBtn;
    /**
     * True when the main bill, or in revertBill any related bill, has a non-empty broadband access
     * type. It shows the PON section of the revert dialog and makes GetDictionaryItemAsyncTask
     * load the cover types.
     */
    boolean isPon;
    /**
     * Revert-check state. checked becomes true once checkResult runs or when no check is needed,
     * allowRevert holds the result, and unAllowMsg holds the reason shown when a forced check
     * fails.
     */
    boolean checked;
    boolean allowRevert;
    String unAllowMsg;
    /**
     * Total number of items in the running revert check. setCount sets it, and updateProBar
     * divides by it.
     */
    int checkCount;
    /**
     * First related bill whose specialty is set up for the revert check. When it is set,
     * revertCheck checks that bill instead of the main bill.
     */
    InstallBillVO installBillVO4Check;
    /**
     * Photo types required for this bill. null means not fetched yet, an empty list means none are
     * required, and revertBill branches on exactly these three states.
     */
    ArrayList<PhotoInfoVO> photoInfoList;
    /**
     * Where the user left the screen for: "mat", "photo" or "extend". onRestart and changePic
     * refresh only the part of the revert dialog that matches it.
     */
    private String changeIntentType = "mat";
    /**
     * Whether the revert dialog runs the light-loss and speed checks, and which numbers it sends
     * to them. GetDictionaryItemAsyncTask sets them for the main bill; if they are still unset,
     * showChild sets them for the first chosen related bill that needs them.
     */
    boolean needGs;
    boolean needRate;
    String gsResult;
    String gsResult2;
    String gsCheckNum = "";
    String gsCheckNetNum = "";
    String rateCheckNum;
    String rateCheckNetNum;
    ProgressBar rateProBar;
    TextView adslRateValue;
    Button adslRateBtn;
    String netRateTemp;
    /**
     * False when checkOver could not parse the light power value. While the shown result still
     * says no value was found, the revert confirm then blocks.
     */
    boolean powerOpen = true;
    double lightPower;
    /**
     * Numbers typed in the link-phone dialog, with commas turned into semicolons. After the server
     * update succeeds they are stored in detailVO and shown on the page.
     */
    private String newLinkPhone;
	
	/**
	 * Another screen can set the session flag isVisitOver to "Y" to close this detail on return.
	 * The flag is set back to "N" before finishing, so the next detail screen that opens does not
	 * close as well.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Object object = Session.getSession().getAttribute("isVisitOver");
		if(object!=null) {
			if(String.valueOf(object).equals("Y")) {
				Session.getSession().setAttribute("isVisitOver", "N");
				finish();
			}
		}
	}

	/** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen. It reads the screen width, finds the widgets, wires the listeners,
        // picks up or creates the shared menu builder, and reads the bundle, which starts the
        // detail load. In isSz it also prepares the fixed rights and the flow-step names.
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, otherwise the platform
        // throws. That is why this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);
        activity = this;
        // 获取屏幕的宽
       m = getWindowManager();
        Display d = m.getDefaultDisplay(); 
        bsreen = d.getWidth();
        inflater = LayoutInflater.from(this);
        // getUIComponent must run before setListener because the listeners are attached to the
        // buttons it looks up; the other order would dereference null buttons.
        getUIComponent();

        setListener();
        bill_flows = getResources().getStringArray(R.array.bill_flow);
 
        bundle=getIntent().getBundleExtra("billInfo");  
        arrViews = new ArrayList<View>();
        // The menu builder is kept in the session between detail screens. A reused one is pointed
        // at this activity, and a new one is created with the install-bill module code and stored.
        Object obj = Session.getSession().getAttribute("menuCreater");
        if(obj!=null) {
            menuCreater = (MenuCreater) obj;
            menuCreater.setActivity(this);
        }
        else {
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_IDA40_INSTALLBILL");
            Session.getSession().setAttribute("menuCreater", menuCreater);
        }
        // Reads the bundle and starts OpenBillDetailTask. That task's onPostExecute runs later on
        // the main thread, so waitDialog, created next, exists before any result arrives.
        getIntentValue();
   
        waitDialog=new LoadingDialog(this);
    	// isSz grants a fixed set of step rights, hides the system title, reads the flow info from
    	// the bundle, and shows the overlay dot grid that intData(int) later adds to the window.
    	// rightMap is only built here, and intData(int), which reads it, only runs on the isSz
    	// path.
    	if(isSz){
    		rightMap=new HashMap<String, String>();
    		rightMap.put("接单", "接单");
    		rightMap.put("电话预约", "电话预约");
    		rightMap.put("跳纤拍照", "跳纤拍照");
    		rightMap.put("报钟", "报钟");
    		rightMap.put("触发网管", "触发网管");
    		rightMap.put("回单", "回单");
    		((RelativeLayout)findViewById(R.id.sys_title_layout)).setVisibility(View.GONE);
    		disFlowInfoName=getIntent().getBundleExtra("billInfo").getString("disFlowInfoName");
			disFlowStatusName=getIntent().getBundleExtra("billInfo").getString("disFlowStatusName");
			disFlowStatus=getIntent().getBundleExtra("billInfo").getString("disFlowStatus");
			String xmlPath = FileUtils.getFilePath("attachment//xml_flow//jump//"+bundle.getString("billId"));
	    	File xmlFile = new File(xmlPath);
	    	// needReUpLoad records whether a jump-flow XML file for this bill id is already saved
	    	// under attachment/xml_flow/jump.
	    	needReUpLoad=xmlFile.exists();
    		pageGridView2.setVisibility(View.VISIBLE);
    	}

    }
    /**
     * Stores a position from a location source. getParamsMap sends it as "longitude:latitude", and
     * camera2 and the arrival clock-in tasks forward it.
     */
    public void getLocation(String latitude_result, String longitude_result) {
		latitude=latitude_result;
		longitude=longitude_result;
	}

    /**
     * Copies the caller's flags and lists into fields, decides isPon from the main bill's
     * broadband access type, and starts the detail load. In isSz it also starts
     * OpenBillGprsAsyncTask. Without a billInfo bundle nothing is loaded and the fields keep their
     * defaults.
     */
    private void getIntentValue() {
        // 得到传递模块列表值
		openBillListBl = getIntent().getBundleExtra("billInfo");
        if (openBillListBl != null) {
        	sub_list=(ArrayList<InstallBillVO>) openBillListBl.getSerializable("sub_list");
        	installBillVO = (InstallBillVO) openBillListBl.get("InstallBillListVO");
			// A non-null, non-empty broadband access type marks the bill as PON. revertBill can
			// still set isPon later from related bills.
			if (installBillVO != null && installBillVO.getBrandAccessType() != null
					&& !installBillVO.getBrandAccessType().equals("")) {
				isPon = true;
			} else {
				isPon = false;
			}

            isReleate=openBillListBl.getString("isReleate");
            dealObjectGroup=openBillListBl.getString("dealObjectGroup");
            isTriggerOdm=openBillListBl.getString("isTriggerOdm");
            workType=openBillListBl.getString("workType");
            workActionName=openBillListBl.getString("workActionName");
            isMonitor=openBillListBl.getString("monitor");
			deviceListStr = openBillListBl.getString("deviceListStr") == null ? null : openBillListBl.getString("deviceListStr");
			deviceGroupStr = openBillListBl.getString("deviceGroupStr") == null ? null : openBillListBl.getString("deviceGroupStr");
            detailReverRight= openBillListBl.getBoolean("detailReverRight");
            isGqItv= openBillListBl.getBoolean("isGqItv");
 
        	isSz=getIntent().getBundleExtra("billInfo").getBoolean("isSZ"); 
	            // The whole bundle goes to OpenBillDetailTask, which reads billId and taskId from
	            // it and later adds the loaded VOs back into the same bundle.
	            new OpenBillDetailTask().execute(openBillListBl);
			if (isSz) {
				 new OpenBillGprsAsyncTask(this).execute();
			}
        }
    }

    // 创建隐藏的网格视图
    private GridView createPageGridView() {
        // Builds the dot indicator used in isSz. It is created hidden, with 20-pixel columns and
        // no stretching, because intData(int) sizes it as 20 pixels per page and adds it to the
        // window as a floating overlay.
        GridView m = new GridView(this.getApplicationContext());
        m.setColumnWidth(20);
        m.setVisibility(View.GONE);
        m.setStretchMode(GridView.NO_STRETCH);
        m.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return m;
    }

	
	/**
	 * Builds the pages from detailVO and adds them to arrViews in display order: first the bill
	 * and customer form, then any non-blank line and EPON pages, then the action history, which is
	 * always last. Nothing happens while detailVO is null.
	 */
	private void inflaterView() {
		if(detailVO != null) {
			
			// The work action name from the bundle is copied into the bill info before
			// backfilling, so that the form shows it.
			detailVO.getBillInfo().setWorkActionName(workActionName);
			View deatilView = inflater.inflate(R.layout.open_billdetail_info, null); 
			TableLayout container = (TableLayout) deatilView.findViewById(R.id.openBill$detail_tl_container);
			// The bill info and the customer info both fill the same table. After each fill,
			// hiddenBlank hides the rows that stay empty for that object.
			FormsUtils.BackfillForms(detailVO.getBillInfo(), container);
	        	FormsUtils.hiddenBlank(detailVO.getBillInfo(), container);
	         
	         FormsUtils.BackfillForms(detailVO.getCustInfo(),container);
	         FormsUtils.hiddenBlank(detailVO.getCustInfo(), container);
	         
	         //定位按钮
	         Button mapFind = (Button)container.findViewById(R.id.openbill_mapfind);
	         mapFind.setOnClickListener(this);
	         
	        
			 // The link-phone view is kept so that modifyLinkphoneAsyTask can show the new number
			 // without rebuilding the page.
			 tv_linkPhone = (TextView) deatilView.findViewById(R.id.openBill$detail_tv_linkPhone);
			 //装机单详情
	         arrViews.add(deatilView);
	         
	         //新线路
	         View deatilView_newline = inflater.inflate(R.layout.open_newline_inf, null); 
			 TableLayout container_newline = (TableLayout) deatilView_newline.findViewById(R.id.openBill$lineinf_tl_container);
			 
			 //旧线路
		     View deatilView_oldline = inflater.inflate(R.layout.open_oldline_inf, null);
			 TableLayout container_oldline = (TableLayout) deatilView_oldline.findViewById(R.id.openBill$lineinf_tl_container);
				
			 //新EPON信息
		     View deatilView_newepon = inflater.inflate(R.layout.open_neweq_inf, null); 
		     TableLayout container_newepon = (TableLayout) deatilView_newepon.findViewById(R.id.openBill$lineinf_tl_container);
					
			//旧EPON信息
		     View deatilView_oldepon = inflater.inflate(R.layout.open_oldeq_inf, null);
		     TableLayout container_oldepon = (TableLayout) deatilView_oldepon.findViewById(R.id.openBill$lineinf_tl_container);	
		     
		   //动作信息
		     View actionInfoView = inflater.inflate(R.layout.open_action_inf, null);
		     TableLayout  tabAction = (TableLayout) actionInfoView.findViewById(R.id.openBill$lineinf_tl_container);
		     
	         // Without line info only the detail and action pages exist. With it, all four
	         // sub-forms are filled first and then added only if their text is non-empty and not
	         // all blank.
	         if(detailVO.getLineInfo() != null ){
	        	 	 FormsUtils.BackfillForms(detailVO.getLineInfo().getNewLineInfo(), container_newline);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getNewLineInfo(), container_newline);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getOldLineInfo(), container_oldline);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getOldLineInfo(), container_oldline);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getNewEponInfoVO(), container_newepon);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getNewEponInfoVO(), container_newepon);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getOldEponInfoVO(), container_oldepon);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getOldEponInfoVO(), container_oldepon);
		        	 // Orders the pages by content. If the combined toString length of the new and
		        	 // old line info is greater than that of the two EPON objects, the line pages
		        	 // come first; otherwise the EPON pages come first. For example, 300
		        	 // characters of line text against 120 of EPON text puts the new and old line
		        	 // pages ahead.
		        	 if( (detailVO.getLineInfo().getNewLineInfo().toString() + 
		    			  detailVO.getLineInfo().getOldLineInfo().toString()).length() >
			    		  (detailVO.getLineInfo().getNewEponInfoVO().toString() + 
			    				  detailVO.getLineInfo().getOldEponInfoVO().toString()).length()) {
			    			 
			    		  if( ! TextUtils.isEmpty(detailVO.getLineInfo().getNewLineInfo().toString())  &&  ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewLineInfo())) {
			    			 
			    			  arrViews.add(deatilView_newline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldLineInfo().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldLineInfo())) {
			    			  
			    			  arrViews.add(deatilView_oldline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getNewEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewEponInfoVO())) {
			    			  
			    			  arrViews.add(deatilView_newepon);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldEponInfoVO())) {
			    			  
			    			  arrViews.add(deatilView_oldepon);
			    		  }
			    		  
			    	  } else {
			    		  
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getNewEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewEponInfoVO())) {
			    			  arrViews.add(deatilView_newepon);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldEponInfoVO())) {
			    			  arrViews.add(deatilView_oldepon);
			    		  }
			    		  if( ! TextUtils.isEmpty(detailVO.getLineInfo().getNewLineInfo().toString())  &&  ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewLineInfo())) {
			    			  arrViews.add(deatilView_newline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldLineInfo().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldLineInfo())) {
			    			  arrViews.add(deatilView_oldline);
			    		  }
			    	  }
	         }
	         
	         //添加动作信息--------
	         if(actionVOList != null && actionVOList.size() > 0){
            	createTable(actionVOList,tabAction);
             }
             
             arrViews.add(actionInfoView);
             
		}
	}
	/**
	 * Builds the JumpBillService parameters for the main bill. It holds the operator, the location
	 * as "longitude:latitude", the main task id and sequence number, the service number, the
	 * bill's network id, and the requested step status.
	 */
	private Map<String, String> getParamsMap(String status){
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", detailVO.getTask().getTaskId());
		params.put("taskSn", detailVO.getTask().getTaskSn());
		params.put("serviceNo", detailVO.getBillInfo().getServiceNo());
		params.put("nativeNetId", detailVO.getBillInfo().getNativeNetId());
		params.put("disFlowStatus", status);
		return params;

	}
	/**
	 * Same parameters for one related bill. The related bill's task id and service number are used
	 * with an empty task sequence number, while the network id still comes from the main bill.
	 */
	private Map<String, String> getParamsMap(InstallBillVO vo, String status){
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", vo.getTaskId());
		params.put("taskSn", "");
		params.put("serviceNo", vo.getServiceNo());
		params.put("nativeNetId", detailVO.getBillInfo().getNativeNetId());
		params.put("disFlowStatus", status);
		return params;

	}
	//动态生成表格
	private void createTable(ArrayList<OpenActinInfoVO> vo,TableLayout container){
		 // Adds six rows per action to the table: a 1-based sequence number, the action type,
		 // operator/group, end time, remark, and a blank separator. Two actions therefore give
		 // twelve rows, numbered 1 and 2.
		 for(int i = 0 ;i < vo.size();i++){
			 final OpenActinInfoVO actionVO = vo.get(i);
			TableRow tb = new TableRow(this);
        	TextView tv_name = new TextView(this);
        	TextView tv_value = new TextView(this);
        	/**设置字体颜色**/
        	tv_name.setTextColor(Color.BLACK);
        	tv_value.setTextColor(Color.BLUE);
        	tv_name.setText("序号");
        	// Java evaluates i+1 as an int before it appends the empty string, so the first action
        	// shows "1" rather than "01".
        	tv_value.setText(i+1+"");
  			
        	tv_name.setBackgroundResource(R.drawable.shappe);
        	tv_value.setBackgroundResource(R.drawable.shappe);
  			
  			tb.addView(tv_name);
  			tb.addView(tv_value);
  			container.addView(tb, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb1 = new TableRow(this);
        	TextView tv_name1 = new TextView(this);
        	TextView tv_value1 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name1.setTextColor(Color.BLACK);
        	tv_value1.setTextColor(Color.BLUE);
        	tv_name1.setText("处理动作");
        	tv_value1.setText(actionVO.getActionType());
  			
        	tv_name1.setBackgroundResource(R.drawable.shappe);
        	tv_value1.setBackgroundResource(R.drawable.shappe);
  			
  			tb1.addView(tv_name1);
  			tb1.addView(tv_value1);
  			container.addView(tb1, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb2 = new TableRow(this);
        	TextView tv_name2 = new TextView(this);
        	TextView tv_value2 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name2.setTextColor(Color.BLACK);
        	tv_value2.setTextColor(Color.BLUE);
        	tv_name2.setText("操作人/部门");
        	String group = "";
        	// A missing operator group becomes an empty string, so the row reads "operator/"
        	// instead of ending in the text null.
        	if(actionVO.getOperatorGroup() == null){
        		group = "";
        	}else{
        		group = actionVO.getOperatorGroup();
        	}
        	tv_value2.setText(actionVO.getOperator() +"/"+group);
  			
        	tv_name2.setBackgroundResource(R.drawable.shappe);
        	tv_value2.setBackgroundResource(R.drawable.shappe);
  			
  			tb2.addView(tv_name2);
  			tb2.addView(tv_value2);
  			container.addView(tb2, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb3 = new TableRow(this);
        	TextView tv_name3 = new TextView(this);
        	TextView tv_value3 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name3.setTextColor(Color.BLACK);
        	tv_value3.setTextColor(Color.BLUE);
        	tv_name3.setText("操作时间");
        	tv_value3.setText(actionVO.getOperateEndtime());
        	tv_name3.setBackgroundResource(R.drawable.shappe);
        	tv_value3.setBackgroundResource(R.drawable.shappe);
  			
  			tb3.addView(tv_name3);
  			tb3.addView(tv_value3);
  			container.addView(tb3, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

			TableRow tb4 = new TableRow(this);
        	TextView tv_name4 = new TextView(this);
        	TextView tv_value4 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name4.setTextColor(Color.BLACK);
        	tv_value4.setTextColor(Color.BLUE);
        	// The remark row may wrap onto several lines, because remarks are the longest values
        	// in the table.
        	tv_value4.setSingleLine(false);
        	tv_name4.setText("备注");
        	tv_value4.setText(actionVO.getRemark());
        	tv_name4.setBackgroundResource(R.drawable.shappe);
        	tv_value4.setBackgroundResource(R.drawable.shappe);
  			
  			tb4.addView(tv_name4);
  			tb4.addView(tv_value4);
  			container.addView(tb4, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			// An empty row with the same cell background separates one action's block from the
  			// next.
  			TableRow tb5 = new TableRow(this);
        	TextView tv_name5 = new TextView(this);
        	TextView tv_value5 = new TextView(this);
        	tv_name5.setText("");
        	tv_value5.setText("");
        	tv_name5.setBackgroundResource(R.drawable.shappe);
        	tv_value5.setBackgroundResource(R.drawable.shappe);
  			
  			tb5.addView(tv_name5);
  			tb5.addView(tv_value5);
  			container.addView(tb5, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		 }
	}
	
	
	/**
	 * 获取界面组件
	 */
	private void getUIComponent() {
		
		// Looks up the header, footer and flipper widgets. The second dot grid is built in code
		// instead of being taken from the layout, because it is shown as a window overlay.
		reUploadBtn = (Button) findViewById(R.id.reUploadPhoto);
		footBtn = (Button) findViewById(R.id.footBtn);
		title = (TextView)findViewById(R.id.com$tv_title);
		// The detector gets this activity as listener; onTouchEvent and dispatchTouchEvent pass it
		// motion events so that onFling can flip pages.
		detector = new GestureDetector((GestureDetector.OnGestureListener)this);
		flipper = (ViewFlipper)findViewById(R.id.openBill_vf_detailViewFlipper);
		pageGridView = (GridView)findViewById(R.id.bill_gv_detail);
		
		pageGridView2= createPageGridView();

		backBtn = (Button) findViewById(R.id.billDetail$btn_return);
		moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
		menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
	}
	
	/**
	 * 设置事件监听器
	 */
	private void setListener() {
		// Every button here goes to the shared onClick switch, which tells them apart by view id.
		backBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		footBtn.setOnClickListener(this);
		reUploadBtn.setOnClickListener(this);
	}

	private void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Appends the pages in list order, so flipper child index i matches entry i of itemsIcon,
	 * which the dot updates in onFling depend on.
	 */
	public void addFlipperViews(ArrayList<View> arrayViews) {
		for (int i = 0; i < arrayViews.size(); i ++) {
			flipper.addView(arrayViews.get(i));
		}
	}
	
	/**
	 * Only the fling callback matters here. The other gesture callbacks do nothing, and those with
	 * a result report that they did not consume the event.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}
	
	public void onShowPress(MotionEvent e) {
		
	}
	
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
		
	}
	
	/**
	 * Flips pages on a horizontal fling of more than 120 pixels and moves the selected dot. A
	 * fling from x=400 to x=250 (difference 150) shows the next page; from x=400 to x=500
	 * (difference -100) does nothing. gridViewAdapter and one itemsIcon entry per page must exist,
	 * so an intData method must have run first.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean ret = false;
		int prePos = flipper.getDisplayedChild();
		if (e1.getX() - e2.getX() > 120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			// ViewFlipper wraps around, so a next from the last page shows page 0. The dot update
			// reads the position after the flip instead of computing it.
			flipper.showNext();
			int curPos = flipper.getDisplayedChild();
			itemsIcon.get(prePos).put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.get(curPos).put("imageItem", R.drawable.sys_custom_radio_selected);
			gridViewAdapter.notifyDataSetChanged();	
			ret = true;
		} else if (e1.getX() - e2.getX() < -120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			int curPos = flipper.getDisplayedChild();
			itemsIcon.get(prePos).put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.get(curPos).put("imageItem", R.drawable.sys_custom_radio_selected);
			gridViewAdapter.notifyDataSetChanged();	
			ret = true;
		}
		return ret;
	}
	

	public boolean onTouchEvent(MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}
	

	/**
	 * Every touch goes to the detector before normal dispatch. Swipes that start over the tables
	 * and buttons inside the pages can still flip pages.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 this.detector.onTouchEvent(ev);
         return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * isSz variant of the indicator setup. It creates one dot per page with the first one
	 * selected, binds both grids to the same adapter, and floats pageGridView2 as a translucent
	 * panel over the activity. With 3 pages the overlay is 60 pixels wide and 40 high.
	 */
	private void intData(int size) {
		Map<String, Object> item = new HashMap<String, Object>();
		/********屏幕最下边的小点点*********/
		if(size > 0)
		{
			item.put("imageItem", R.drawable.sys_custom_radio_selected);
			itemsIcon.add(item);
		}
		for (int i = 1; i < size; i++) 
		{
			Map<String, Object> item1 = new HashMap<String, Object>();
			item1.put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.add(item1);
		}
		gridViewAdapter = new SimpleAdapter(
				this, 
				itemsIcon, 
				R.layout.billdetailgrid_item2,
				new String[] { "imageItem" },
				new int[] { R.id.Bill$detail_lv_image_item2 });

		pageGridView.setNumColumns(size);
		pageGridView.setAdapter(gridViewAdapter);
		
		pageGridView2.setNumColumns(size);
		pageGridView2.setAdapter(gridViewAdapter);
		
		// The type and flags given to the constructor are overwritten at once. The panel cannot
		// take focus and lets touches outside it fall through, so the footer buttons and swipes
		// keep working underneath.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.x = 0;
		// The overlay sits half a screen height minus 50 from the panel's window origin; on a
		// 1280-pixel-high display that is y=590.
		wmParams.y = m.getDefaultDisplay().getHeight()/2- 50;

		wmParams.width = size * 20;
		wmParams.alpha = 0.6f;
		wmParams.height =40;

		// The overlay is added straight to the window manager. onDestroy removes it again, and it
		// stays attached only for as long as this activity lives.
		m.addView(pageGridView2, wmParams);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size*20,30);
	    pageGridView2.setLayoutParams(params);
	    
	    // Both footer buttons are made visible whichever branch runs. Pressing the menu button
	    // later toggles them, but only for steps listed in rightMap.
	    if(rightMap.get(disFlowStatusName) == null ) {
	    	footBtn.setVisibility(View.VISIBLE);
	    	reUploadBtn.setVisibility(View.VISIBLE);
	    	
	    } else {
	    	footBtn.setVisibility(View.VISIBLE);
	    	reUploadBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 相当于点预约按钮
	 */
	public void bookRelated() {
		// Books the main bill and the chosen related bills with one JumpBillService call. The task
		// ids are joined with commas, main task first and the main bill skipped among the related
		// ones, for example "T1,T2,T3". A link phone of 6 characters or fewer only raises a toast;
		// the booking is still sent.
		if(  detailVO.getCustInfo().getLinkPhone().length() <= 6) {
			 Toast.makeText(this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
		}
		String taskId = detailVO.getTask().getTaskId();
		StringBuffer taskIds = new StringBuffer();
		taskIds.append(taskId);
		taskIds.append(",");
		for (int i = 0; i < childList.size(); i++) {
			InstallBillVO vo = childList.get(i);
			if(!vo.getBillId().equals(detailVO.getBillInfo().getBillId())){
				taskIds.append(vo.getTaskId());
				taskIds.append(",");
			}
		}
		// The loop leaves one trailing comma, and this removes it, so the server receives a clean
		// list.
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));
		Map<String, String> paramsMap = getParamsMap("BOOK");
		paramsMap.put("taskId", taskIds.toString());
		new JumpBillService(Session.currUserVO.loginName, paramsMap, this, "BOOK", detailVO.getBillInfo().getServiceNo()).execute();
	}
	
	/**
	 * 该方法相当于链接到预约界面
	 */
	public void book() {
		// Single-bill booking. The same short-phone toast appears, and the request is sent without
		// waiting for a result here.
		if(  detailVO.getCustInfo().getLinkPhone().length() <= 6) {
			 Toast.makeText(this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
		}
		new JumpBillService(Session.currUserVO.loginName, getParamsMap("BOOK"), this, "BOOK", detailVO.getBillInfo().getServiceNo()).execute();
	}
	/**
	 * Records that the customer was dialled. The caller id is the user's mobile number, or the SIM
	 * subscriber id when the number is empty. The record text names the session's call_phone
	 * number when it is set, and otherwise a fixed default text.
	 */
	public void linkUserByPhone() {
		String cid = Session.currUserVO.mobilePhone;
		if(cid == null || "".equals(cid)){
			cid = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		}
		//呼叫手机
		Object phone = Session.getSession().getAttribute("call_phone");
		String callPhoneStr ="通过1183344拨过电话";
		if(phone != null && !phone.equals("")){
			callPhoneStr = "通过"+phone+"拨过电话";
		}
		new InterfaceRecord(detailVO.getBillInfo().getBillId(),detailVO.getTask().getTaskId(),"DIAL_UP",callPhoneStr + detailVO.getCustInfo().getLinkPhone(),cid, this ,detailVO.getCustInfo().getLinkPhone().trim(),"openBill").execute();
	}
	
	/**
	 * Non-isSz variant of the indicator setup. It sets the title from the service number, keeps
	 * the booking window for sendMessage, takes the first "/"-separated part of the link phone as
	 * phone, and binds pageGridView only, so no overlay is added.
	 */
	private void intData() {
		/********屏幕最顶部*********/
		title.setText("装机单："+detailVO.getBillInfo().getServiceNo());
		startTime = detailVO.getBillInfo().getBookStartTime();
		endTime = detailVO.getBillInfo().getBookEndTime();
		
		if(detailVO.getCustInfo() != null && detailVO.getCustInfo().getLinkPhone() != null){
			// split always returns at least one element, so a link phone such as "111/222" gives
			// phone "111", and a phone without "/" is used whole.
			String[] arrays =detailVO.getCustInfo().getLinkPhone().split("/");
			if(arrays != null && arrays.length >0){
				phone = arrays[0];
			}
	        
		}else{
			phone="";
		}
		
		Map<String, Object> item = new HashMap<String, Object>();
		/********屏幕最下边的小点点*********/
		if(arrViews.size() > 0)
		{
			item.put("imageItem", R.drawable.sys_custom_radio_selected);
			itemsIcon.add(item);
		}
		for (int i = 1; i < arrViews.size(); i++) 
		{
			Map<String, Object> item1 = new HashMap<String, Object>();
			item1.put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.add(item1);
		}
		gridViewAdapter = new SimpleAdapter(
				this, 
				itemsIcon, 
				R.layout.billdetailgrid_item,
				new String[] { "imageItem" },
				new int[] { R.id.Bill$detail_lv_image_item });

		pageGridView.setNumColumns(arrViews.size());
		pageGridView.setAdapter(gridViewAdapter);
		
	}

    @Override
    public void onClick(View v) {
        // Routes every button by view id: return, menu, more (network-element tools), the isSz
        // footer step, photo re-upload, and map lookup from the detail page.
        switch (v.getId()) {
            case R.id.billDetail$btn_return:
                back();
                break;
            case R.id.billDetail$btn_menu:
                // In isSz the menu button does not open the menu. It shows or hides the footer
                // buttons, and only when rightMap grants the current step name; without the right
                // it shows a warning.
                if (isSz) {
                    if (rightMap.get(disFlowStatusName) == null) {
                        DialogUtil.displayWarn(this, "对不起,您没有" + disFlowStatusName + "权限.\n请联系管理员配置权限", null);
                        break;
                    }
                    if (footBtn.getVisibility() == View.VISIBLE) {
                        footBtn.setVisibility(View.GONE);
                        reUploadBtn.setVisibility(View.GONE);
                    } else {
                        footBtn.setVisibility(View.VISIBLE);
                        reUploadBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    initPopWindow();
                }
                break;
            case R.id.billDetail$btn_more:    //网元操作 
                // The specialty id is also stored in the field that sendMessage and check read
                // later. Bills with one of the listed specialty ids get an extra ITV entry in the
                // getMoreMenu list. isITVBill is only ever set to true here.
                specialtyId = detailVO.getBillInfo().getSpecialtyId();
                //私有化宽带 ITV私有
                if ("0002600".equals(specialtyId) || "0002621".equals(specialtyId) || "0002623".equals(specialtyId) ||
                        "1690752".equals(specialtyId) || "1697541".equals(specialtyId)) {
                    isITVBill = true;
                }
                paramsMap.put("specialtyId", specialtyId);
                paramsMap.put("businessId", "open");
                paramsMap.put("nativeNetId", Session.currUserVO.nativeNetId);
                paramsMap.put("acessType", detailVO.getBillInfo().getAcessType());
                new GetNeComTask(this, paramsMap, "open").execute();
                break;
            case R.id.footBtn:
                // The footer runs the action of the current step, matched by index in bill_flows.
                // Accept and booking ask for confirmation first. Each action opens the
                // related-bill chooser when related bills exist; for arrival, arriveClockSz makes
                // that check itself.
                if (bill_flows[0].equals(disFlowStatusName)) {
                    DialogUtil.displayQuestion(this, "确认窗口", "是否进行接单？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                                        showChild("ACCEPT");
                                    } else {
                                        acceptBill();
                                    }
                                }
                            }, null);
                } else if (bill_flows[1].equals(disFlowStatusName)) {
                    DialogUtil.displayQuestion(this, "确认窗口", "是否预约客户？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                                        showChild("BOOK");
                                    } else {
                                        book();
                                    }
                                }
                            }, null);
                } else if (bill_flows[2].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("JUMP");
                    } else {
                        camera2();
                    }
                } else if (bill_flows[3].equals(disFlowStatusName)) {
                    arriveClockSz(false);
                } else if (bill_flows[4].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("TRIGGER");
                    } else {
                        triggerOdm();
                    }
                } else if (bill_flows[5].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("REVERT");
                    } else {
                        revertBill();
                    }
                }
                break;
            case R.id.reUploadPhoto:
                camera();
                break;
            case R.id.openbill_mapfind:
                // Asks for the address to locate, prefilled with the install address when there is
                // one. An empty address gets a warning instead of a lookup.
                et = (EditText) AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog, "请确认地址", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = et.getText().toString();
                        if (address != null && !address.equals("")) {
                            dialog.dismiss();
                            BillUtil.findAddress(OpenBillDetail.this, address);
                        } else {
                            DialogUtil.displayWarn(OpenBillDetail.this, "地址不能为空！", null);
                        }
                    }
                }).findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                if (detailVO.getCustInfo().getInstAddr() != null && !detailVO.getCustInfo().getInstAddr().equals("")) {
                    et.setText(detailVO.getCustInfo().getInstAddr());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the choice list of network-element and complex tools. When menuMap is non-empty, only
     * menus named in it are kept. menuSortMap records each network-element menu's position in the
     * unfiltered list, and an ITV entry is appended when isITVBill is set. For example, with NE
     * menus [A,B,C] and menuMap {A,C}, the list shows A and C, and choosing C passes operationtype
     * 2.
     */
    public void getMoreMenu(Map<String, Object> menuMap) {
        List<MenuVO> neModuleList;
        List<MenuVO> complexModuleList;
        InitRight right = new InitRight();
        if (menuMap != null && menuMap.size() != 0) {
            neModuleList = new ArrayList<MenuVO>();
            complexModuleList = new ArrayList<MenuVO>();
            List<MenuVO> neModuleList_temp = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; neModuleList_temp != null && i < neModuleList_temp.size(); i++) {
                MenuVO menuVO = neModuleList_temp.get(i);
                menuSortMap.put(menuVO.menuName, i);
                if (menuMap.get(menuVO.menuName) != null) {
                    neModuleList.add(menuVO);
                }
            }
            List<MenuVO> complexModuleList_temp = right.getModule("IDM_PDA_ANDROID_COMPLEX");
            for (int i = 0; complexModuleList_temp != null && i < complexModuleList_temp.size(); i++) {
                MenuVO menuVO = complexModuleList_temp.get(i);
                if (menuMap.get(menuVO.menuName) != null) {
                    complexModuleList.add(menuVO);
                }
            }

        } else {
            // 查询权限菜单
            neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; neModuleList != null && i < neModuleList.size(); i++) {
                menuSortMap.put(neModuleList.get(i).menuName, i);
            }
            complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
        }

        // 两个权限链表都不为空
        if (neModuleList != null && complexModuleList != null) {
            if (isITVBill) {
                totleItems = new CharSequence[neModuleList.size() + complexModuleList.size() + 1];
                totleItems[totleItems.length - 1] = "ITV综合网管";
            } else
                totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];

            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
            for (int i = 0; i < complexModuleList.size(); i++) {
                totleItems[i + neModuleList.size()] = complexModuleList.get(i).menuName;
            }
        } else {
            // When both module lists are missing, the list holds only the ITV entry, or is empty
            // for other bills.
            if (neModuleList == null && complexModuleList == null) {
                totleItems = isITVBill ? new CharSequence[] {"ITV综合网管"} : new CharSequence[0];
            }
            if (neModuleList == null && complexModuleList != null) {
                if (isITVBill) {
                    totleItems = new CharSequence[complexModuleList.size() + 1];
                    totleItems[totleItems.length - 1] = "ITV综合网管";
                } else
                    totleItems = new CharSequence[complexModuleList.size()];
                for (int i = 0; i < complexModuleList.size(); i++) {
                    totleItems[i] = complexModuleList.get(i).menuName;
                }
            }
            if (complexModuleList == null && neModuleList != null) {
                if (isITVBill) {
                    totleItems = new CharSequence[neModuleList.size() + 1];
                    totleItems[totleItems.length - 1] = "ITV综合网管";
                } else
                    totleItems = new CharSequence[neModuleList.size()];
                for (int i = 0; i < neModuleList.size(); i++) {
                    totleItems[i] = neModuleList.get(i).menuName;
                }
            }
        }

        // The first listener only records the chosen position and name. The confirm listener acts
        // on them, so pressing OK without a selection uses the previous index and name.
        AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型", totleItems, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;
                operateStr = (String) totleItems[which];
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                FillDataUtils.addWideType(detailVO.getBillInfo().getSpecialtyName(), vo);
                FillDataUtils.addWideNumber(detailVO.getCustInfo().getBandAccount(), vo);
                if (neModuleList != null && index < neModuleList.size()) {
                    if (isITVBill && index == (totleItems.length - 1)) {
                        FillDataUtils.addItvAccount(detailVO.getBillInfo().getServiceNo());
                        Intent intent = new Intent();
                        intent.setClass(OpenBillDetail.this, ItvMainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("operationtype", menuSortMap.get(operateStr));
                        intent.setClass(OpenBillDetail.this, NetUnitMain.class);
                        startActivity(intent);
                        System.out.println("第几项：" + index);
                    }
                } else {

                    // Positions after the network-element block are either the trailing ITV entry,
                    // which opens ItvMainActivity for this service number, or a complex tool
                    // looked up by name in AlertDialogConf.confMap; names without an entry do
                    // nothing.
                    if (isITVBill && index == (totleItems.length - 1)) {
                        FillDataUtils.addItvAccount(detailVO.getBillInfo().getServiceNo());
                        Intent intent = new Intent();
                        intent.setClass(OpenBillDetail.this, ItvMainActivity.class);
                        startActivity(intent);
                    } else {
                        if (operateStr != null) {
                            Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
                            IAlterDialog iface = confMap.get(operateStr);
                            if (iface != null) {
                                iface.showAlterDialog(OpenBillDetail.this, Session.currUserVO.loginName);
                            }
                        }
                    }
                }
            }
        });
    }

    private void addButton(String string, String button_status) {
    }


    //返回 
    private void back() {
        // If the session says the bill list must be refreshed, BillActivity is started with
        // CLEAR_TOP, which also closes this screen, and the flag is reset. Otherwise the screen
        // simply finishes.
        String freshBillList = (String) Session.getSession().getAttribute("freshBillList");
        if ("true".equals(freshBillList)) {
            Intent intent = new Intent();
            intent.setClass(this, BillActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Session.getSession().setAttribute("freshBillList", "false");
        } else {
            finish();
        }
    }
    /**
     * Decides which menu entries to hide and then builds the menu. Monitor bills lose all
     * operational entries; suspended bills keep only the unsuspend request. Other bills are
     * filtered by task status, specialty whitelists and user rights. requestTypeMap is rebuilt on
     * every call from the resource array of "name=code" pairs.
     */
    private void initPopWindow() {
        FillDataUtils.addBusinessNumber(detailVO.getBillInfo().getServiceNo()
                , vo);
        FillDataUtils.addWideType(detailVO.getBillInfo().getSpecialtyName(), vo);
        FillDataUtils.addWideNumber(detailVO.getCustInfo().getBandAccount(), vo);
        // 需移除的权限列表
        List<String> removeKey = new ArrayList<String>();
        // 移除‘掌调监控箱’
        removeKey.add("掌调监控箱");
        removeKey.add("延伸服务");
        // 移除‘支撑单点评’
        removeKey.add("支撑单点评");
        requestTypeMap = MapUtils.array2map(
                R.array.openb_ill_requestType, "=");

        // 判断是否有预约开始时间
        String bookingBeginTime = detailVO.getBillInfo().getBookStartTime();
        // DateFormat.parse only needs a parsable prefix, so a booking time that also carries a
        // time of day is accepted. A booking later than the fixed reference date removes the
        // suspend request. An unparsable value is only printed, and the request stays.
        if (!(bookingBeginTime == null || bookingBeginTime.equals(""))) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置格式
            try {
                long nowTime = format.parse("2000-01-01").getTime();
                long getTime = format.parse(bookingBeginTime).getTime();
                // 预约时间晚于2000-01-01则移除请求挂起
                if (getTime > nowTime) {
                    requestTypeMap.remove("请求挂起");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A monitor bill, meaning isMonitor is not treated as empty by StringUtil4Bill.ifNull, is
        // view-only. Every action entry is hidden whatever its status.
        if (!StringUtil4Bill.ifNull(isMonitor)) {// 监控单

            removeKey.add("触发网管");
            removeKey.add("配置SN");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("终端绑定");
            removeKey.add("退单");
            removeKey.add("配置检查");
            removeKey.add("发送短信");
            removeKey.add("故障定位");
            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("请求");
            removeKey.add("转派");
            removeKey.add("服务反馈");
            removeKey.add("材料补录");
            removeKey.add("跳纤拍照");
            removeKey.add("零配置");
            removeKey.add("一键检测");
            removeKey.add("拍照");
            removeKey.add("报钟");
            removeKey.add("电话预约");


        } else if (!("SUSPEND".equalsIgnoreCase(detailVO.getTask()
                .getTaskStatus()) || "SUSPEND".equalsIgnoreCase(detailVO
                .getBillInfo().getBillStatus()))) {// 非监控单，且环节和工单均未挂起

            requestTypeMap.remove("请求解挂");

            if (!"Y".equalsIgnoreCase(isTriggerOdm)) {// 不能触发网管
                removeKey.add("触发网管");
            }
            // In the LINECHECK status almost every operation is hidden. Revert is left, so that
            // the line-check revert can run.
            if ("LINECHECK".equals(detailVO.getTask().getTaskStatus())) {

                removeKey.add("触发网管");
                removeKey.add("配置SN");
                removeKey.add("验证SN");
                removeKey.add("错误信息");
                removeKey.add("密码查询");
                removeKey.add("终端绑定");
                removeKey.add("退单");
                removeKey.add("配置检查");
                removeKey.add("发送短信");
                removeKey.add("故障定位");
                removeKey.add("请求");
                removeKey.add("材料补录");
                removeKey.add("跳纤拍照");
                removeKey.add("报钟");
                removeKey.add("拍照");

                removeKey.add("接单");
                removeKey.add("电话预约");

            } else if ("ACCEPT".equals(detailVO.getTask().getTaskStatus())) {// 已接单
                removeKey.add("回单");
            } else if ("REVERT".equals(detailVO.getTask().getTaskStatus())) {// 已回单
                removeKey.add("接单");
            } else {// 其它--移除接单回单
                removeKey.add("接单");
                removeKey.add("回单");
            }

            // Stores the specialty id in the field, so that sendMessage and check, which read it,
            // depend on this method or the more button having run first.
            specialtyId = detailVO.getBillInfo().getSpecialtyId();

            // startTime或phone为空，或专业不在白名单中，则不显示发送短信
            if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(phone) || !("0002558".equals(specialtyId)
                    || "0002562".equals(specialtyId) || "0002564".equals(specialtyId)
                    || "0002566".equals(specialtyId) || "0002570".equals(specialtyId)
                    || "0002571".equals(specialtyId) || "0002593".equals(specialtyId)
                    || "0002595".equals(specialtyId) || "0002600".equals(specialtyId)
                    || "0002565".equals(specialtyId) || "8091107".equals(specialtyId)
                    || "5732669".equals(specialtyId) || "0002567".equals(specialtyId)
                    || "0002607".equals(specialtyId) || "1690752".equals(specialtyId)
                    || "0002569".equals(specialtyId) || "0002573".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "0002623".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "1697541".equals(specialtyId) || "0002572".equals(specialtyId)
                    || "0002621".equals(specialtyId) || "0002624".equals(specialtyId)
                    || "12120933".equals(specialtyId) || "12121568".equals(specialtyId)
                    || "12121613".equals(specialtyId) || "12121673".equals(specialtyId)
                    || "12121720".equals(specialtyId) || "12121792".equals(specialtyId)
                    || "0002644".equals(specialtyId) || "0002578".equals(specialtyId)
					|| "0002580".equals(specialtyId) || "8661475".equals(specialtyId)
					|| "0002626".equals(specialtyId) || "0002627".equals(specialtyId))) {
                removeKey.add("发送短信");
            }

            // 移除密码查询和终端绑定
            if (!("0002620".equals(specialtyId) || "0002623".equals(specialtyId)
                    || "0002625".equals(specialtyId)
                    || "0002627".equals(specialtyId)
                    || "0002558".equals(specialtyId)
                    || "0002570".equals(specialtyId)
                    || "0002571".equals(specialtyId)
                    || "0002595".equals(specialtyId)
                    || "0002567".equals(specialtyId)
                    || "0002607".equals(specialtyId)
                    || "0002569".equals(specialtyId)
                    || "0002573".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "0002572".equals(specialtyId)
                    || "1690752".equals(specialtyId)
                    || "1697541".equals(specialtyId)
                    || "0002562".equals(specialtyId))) {
                removeKey.add("密码查询");
                removeKey.add("终端绑定");
            }
            // 配置检查
            if (!("0002623".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "12120933".equals(specialtyId)
                    || "12121568".equals(specialtyId)
                    || "12121720".equals(specialtyId)
                    ||  "0002627".equals(specialtyId))) {
                removeKey.add("配置检查");
            }
            // 故障定位
            if (!("0002562".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "0002623".equals(specialtyId)
                    || "0002573".equals(specialtyId)
                    || "0002569".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "1697541".equals(specialtyId))) {
                removeKey.add("故障定位");
            }


            // 多终端查询
            if (!"1".equals(detailVO.getBillInfo().getBrandNum())
                    || "881".equals(detailVO.getBillInfo().getBusinessType())) {
                removeKey.add("多终端查询");
            }
            //是否有回单权限
            if (!removeKey.contains("回单") && !detailReverRight) {
                removeKey.add("回单");
            }
            //是否有退单权限
            if (!removeKey.contains("退单")) {
                Boolean cancleBillRight =GetRight.getOpenBillBackRight();
                if (!cancleBillRight) {
                    removeKey.add("退单");
                }
            }
            //是否有转派权限
            if (moduleRight == null) {
                moduleRight = new InitRight();
            }
            // getControlRight is given the shared-preference key OPENBILLDISPATCH, and the next
            // step reads that key with a default of false, so re-dispatch stays hidden while the
            // right is not recorded.
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL",
                    "IDM_PDA_ANDROID_IDA40_INSTALLBILL_DISPATCH", "OPENBILLDISPATCH");
            Boolean groupChangeDispatchRight = GlobalInfo
                    .getBooleanSharedPre("OPENBILLDISPATCH", false);
            if (!groupChangeDispatchRight) {
                removeKey.add("转派");
            }
        } else {// 已挂起
            // 只留请求解挂
            String temp = requestTypeMap.get("请求解挂");
            this.requestTypeMap = new HashMap<String, String>();
            this.requestTypeMap.put("请求解挂", temp);

            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("触发网管");
            removeKey.add("配置SN");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("终端绑定");
            removeKey.add("故障定位");
            removeKey.add("转派");

            removeKey.add("电话预约");
        }
        // In isSz the hide list is passed as an array to removeSz before the menu is built;
        // otherwise the list goes straight to onCreate.
        if (isSz) {
            String[] str = new String[removeKey.size()];
            for (int i = 0; i < removeKey.size(); i++) {
                str[i] = removeKey.get(i);
            }
            menuCreater.removeSz(str);
            menuCreater.onCreate();
        } else {
            menuCreater.onCreate(removeKey);
        }
    }

    /**
     * 按键的处理 当二级菜单打开的时候不能直接finish
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no menu open finishes directly, without the refresh logic in back(); with a
        // menu open it calls initPopWindow again. The menu key also calls initPopWindow.
        // Auto-repeated key events are ignored.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 一级菜单关闭
            if (menuCreater._pWin_menu == null) {
                finish();
            } else {
                initPopWindow();
            }
            consume = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0) {
            initPopWindow();
            consume = true;
        } else {
            consume = false;
        }
        return consume;
    }

    /**
     * 进入一键检查页面
     */
    public void testCheck() {
        // Opens the full check list for the main bill with complaint cause imchk. An access mode
        // of "Y" or "1" marks the IMS channel, and any other value, null included, sends an empty
        // mode.
        Intent intent = new Intent(this, CheckListActivity.class);

        intent.putExtra("specialtyIdLabel", detailVO.getBillInfo()
                .getSpecialtyName());
        intent.putExtra("causeLabel", "一键检查");
        intent.putExtra("dealCode", detailVO.getBillInfo().getServiceNo());
        intent.putExtra("accessType", "");
        intent.putExtra("termType", "");
        intent.putExtra("billId", detailVO.getBillInfo().getBillSn());
        intent.putExtra("specialtyId", detailVO.getBillInfo().getSpecialtyId());
        intent.putExtra("complaintCause", "imchk");
        intent.putExtra("netAccount", detailVO.getCustInfo().getBandAccount());
        intent.putExtra("billType", "open");
        intent.putExtra("errCode", "");
        // 判断是否IMS渠道
        String accessMode = detailVO.getBillInfo().getAccessMode();
        if (null != accessMode
                && (accessMode.equals("Y") || accessMode.equals("1")))
            intent.putExtra("accessMode", "IMS");
        else
            intent.putExtra("accessMode", "");
        startActivity(intent);

    }

    /**
     * Starts the revert check. The main bill is checked when its specialty maps to "open" in
     * checkBusMap, looked up by specialty id and then by specialty id plus "|" plus network id, or
     * when no related bill was picked for checking. Otherwise installBillVO4Check is checked.
     * checkResult, setCount and updateProBar are the public hooks that take the outcome and the
     * progress.
     */
    public void revertCheck() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sessionId", "");
        paramMap.put("clientIP",
                this.getResources().getString(R.string.clientIP));
        // 检测类别
        paramMap.put("complaintCause", "revert");
        paramMap.put("accessType", "");
        paramMap.put("termType", "");
        paramMap.put("errCode", "");

        Object obj = BillUtil.checkBusMap.get(detailVO.getBillInfo()
                .getSpecialtyId());
        if (obj == null) {
            obj = BillUtil.checkBusMap.get(detailVO.getBillInfo()
                    .getSpecialtyId()
                    + "|"
                    + Session.currUserVO.nativeNetId);
        }
        if ((obj != null && String.valueOf(obj).equals("open"))
                || installBillVO4Check == null) {
            paramMap.put("billId", detailVO.getBillInfo().getBillSn());
            paramMap.put("faultCode", detailVO.getBillInfo().getServiceNo());
            paramMap.put("netAccount", detailVO.getCustInfo().getBandAccount());
            paramMap.put("specialtyId", detailVO.getBillInfo().getSpecialtyId());
            // 判断是否IMS渠道
            String accessMode = detailVO.getBillInfo().getAccessMode();
            if (null != accessMode
                    && (accessMode.equals("Y") || accessMode.equals("1")))
                paramMap.put("cnType", "IMS");
            else
                paramMap.put("cnType", "");
        } else {
            paramMap.put("billId", installBillVO4Check.getBillSn());
            paramMap.put("faultCode", installBillVO4Check.getServiceNo());
            paramMap.put("netAccount", installBillVO4Check.getNetAccount());
            paramMap
                    .put("specialtyId", installBillVO4Check.getSpecialtyId());
            // 判断是否IMS渠道
            String accessMode = installBillVO4Check.getAccessMode();
            if (null != accessMode
                    && (accessMode.equals("Y") || accessMode.equals("1")))
                paramMap.put("cnType", "IMS");
            else
                paramMap.put("cnType", "");
        }
        CheckComAsyncTask checkLuanchTask = new CheckComAsyncTask(this,
                OpenBillDetail.class, "系统检验中...", paramMap, null, "-1", null,
                false, null, false);
        checkLuanchTask.execute();
    }

    /**
     * Records the revert-check outcome. checked becomes true whatever the result, so the revert
     * confirm moves past the "check first" warning; allowRevert and the message decide whether a
     * forced check blocks. The progress widgets are hidden, and a non-empty message is shown.
     */
    public void checkResult(boolean isFirst, boolean result, String msg) {

        checked = true;
        allowRevert = result;

        unAllowMsg = msg;

        /**
         * 隐藏进度条
         */
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (barText != null) {
            barText.setVisibility(View.GONE);
        }

        if (msg != null && !msg.equals("")) {
            DialogUtil.displayWarn(this, msg, null);
        }

    }

    /**
     * 设置检测总数
     */
    public void setCount(int count) {
        // Sets the divisor for updateProBar and resets the progress text to zero done out of the
        // given count.
        this.checkCount = count;
        if (barText != null) {
            barText.setText("已完成0项/共检测" + count + "项");
        }
    }

    /**
     * 更新进度条
     */
    public void updateProBar(int remaining) {
        // Shows done items as a percentage: done is the total minus the remaining count, for
        // example total 8 and remaining 2 give 6 done and 75%. setCount must have run first with a
        // positive count, because the total is the divisor.
        int i = this.checkCount - remaining;
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {

            progressBar.setProgress((i * 100) / this.checkCount);
        }
        if (barText != null) {
            barText.setText("已完成" + i + "项/共检测" + this.checkCount + "项");
        }
    }

    /**
     * @param fauseMap 单项检测
     */
    public void oneCheck(final Map<String, String> fauseMap) {
        // Caches this fault map in the session under the bill's specialty the first time only, so
        // later calls for the same specialty keep the first map. It then asks for a check type and
        // error code and opens CheckListActivity with the code mapped from the chosen name.
        if (Session.getSession().getAttribute("onCheckFauseMap") == null) {
            Map<String, Map<String, String>> onCheckFauseMap = new HashMap<String, Map<String, String>>();
            onCheckFauseMap.put(detailVO.getBillInfo().getSpecialtyId(),
                    fauseMap);
            Session.getSession().setAttribute("onCheckFauseMap",
                    onCheckFauseMap);
        } else {
            Map<String, Map<String, String>> onCheckFauseMap = (Map<String, Map<String, String>>) Session
                    .getSession().getAttribute("onCheckFauseMap");
            if (onCheckFauseMap.get(detailVO.getBillInfo().getSpecialtyId()) == null) {
                onCheckFauseMap.put(detailVO.getBillInfo().getSpecialtyId(),
                        fauseMap);
                Session.getSession().setAttribute("onCheckFauseMap",
                        onCheckFauseMap);
            }
        }
        final ArrayList<Map<String, String>> fauseList = new ArrayList<Map<String, String>>();
        fauseList.add(fauseMap);

        // The dialog is created before causeEt and causeSelect are assigned. That works because
        // the confirm listener reads those fields only when it is clicked.
        View causeView = AlertDialogUtils.alertTextDialog(
                OpenBillDetail.this,
                R.layout.bill_onecheck_dialog,
                "检测类型",
                "确定",
                new DialogInterface.OnClickListener() {// 确认
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        String causeName = causeSelect.getSelectedItem()
                                .toString();
                        String causeCode = fauseMap.get(causeName);
                        String errCode = causeEt.getText().toString();
                        // 新的工单检测页面
                        Intent intent = new Intent(OpenBillDetail.this, CheckListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fauseList", fauseList);
                        intent.putExtra("specialtyIdLabel", detailVO.getBillInfo().getSpecialtyName());
                        intent.putExtra("causeLabel", causeName);
                        intent.putExtra("dealCode", detailVO.getBillInfo().getServiceNo());
                        intent.putExtra("accessType", "");
                        intent.putExtra("termType", "");
                        intent.putExtra("billId", detailVO.getBillInfo().getBillSn());
                        intent.putExtra("specialtyId", detailVO.getBillInfo().getSpecialtyId());
                        intent.putExtra("complaintCause", causeCode);
                        intent.putExtra("netAccount", detailVO.getCustInfo().getBandAccount());
                        intent.putExtra("billType", "open");
                        intent.putExtra("errCode", errCode);
                        // 判断是否IMS渠道
                        if (null != detailVO.getBillInfo().getAccessMode() && detailVO.getBillInfo().getAccessMode()
                                .equals("Y"))
                            intent.putExtra("accessMode", "IMS");
                        else
                            intent.putExtra("accessMode", "");
                        intent.putExtra("OPENBL", bundle);
                        OpenBillDetail.this.startActivity(intent);
                        _dialog.dismiss();
                    }
                }, null);
        causeEt = (EditText) causeView
                .findViewById(R.id.billtestcheck$err_code);

        this.causeSelect = (Spinner) causeView
                .findViewById(R.id.billtestcheck$cause);
        SpinnerCreater sc1 = new SpinnerCreater(this, causeSelect, fauseMap, true);
        // SpinnerCreater fills the spinner from the fault map's names and returns the spinner to
        // use, which replaces the field.
        this.causeSelect = sc1.onCreat();
    }

    /**
     * 一起来
     */
    public void yiqilai() {
        // 获取客户联系电话
        String clientPhone = detailVO.getCustInfo().getLinkPhone();
        // 1.判断客户联系电话是否有值，没有直接进入一分享页面
        if (clientPhone == null || clientPhone.length() <= 6) {
            // With no customer phone, or one of 6 characters or fewer, the share page opens
            // instead of the external app.
            Intent intent = new Intent(this, YiFenXiangActivity.class);
            startActivity(intent);
        } else {
            // 2.如果存在，启动一起来
            OutSystemBO outSystemBO = new OutSystemBO();
            // Starts the external YIQILAI app with the user's identity, the city id converted from
            // the network id, and the customer phone. The -1 request code means no result is
            // expected.
            Map<String, String> paramterMap = new HashMap<String, String>();
            paramterMap.put("appSign", "report");
            paramterMap.put("userId", Session.currUserVO.mobilePhone);// 登陆人电话号码
            paramterMap
                    .put("zduserName", Session.currUserVO.loginName);// 登陆名称
            paramterMap.put("userName", Session.currUserVO.userName); // 用户名
            paramterMap.put("userCityId", NativeNetCodeUtils
                    .naId2CityId(Session.currUserVO.nativeNetId));// 地市编号;
            paramterMap.put("userPhone", Session.currUserVO.mobilePhone); // 登陆人电话号码
            paramterMap.put("clientPhone", clientPhone); // 客户电话号码

            outSystemBO.startApk(this, "YIQILAI", paramterMap, -1);
        }

    }



    /**
     * 接单
     */
    public void acceptBill() {
        // In isSz the wait dialog shows here and acceptBillsAsyTask dismisses it. Outside isSz the
        // task shows its own loading dialog.
        if (isSz) {
            waitDialog.setCancelable(false);
            waitDialog.show();
            waitDialog.setLoadingName("系统处理中...");
        }
        acceptBillsAsyTask acceptBillsAsyTask = new acceptBillsAsyTask();
        acceptBillsAsyTask.execute();
    }
		
	
	/** 
	 * 线路检查回单
	 */
	private void lineCheckRever() {
		// Sends the bill to the line-check revert screen. One argument object carries the main
		// task id followed by the chosen related task ids, for example "T1,T2,T3", with the
		// remark, access type and material left empty for that screen to fill.
		ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
		OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
		mainBillVO.setOperateWay("PDA");
		mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
		mainBillVO.setLoginName(Session.currUserVO.loginName);
		mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
		mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
		mainBillVO.setIsNormalRevert("Y");
		mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
		mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
		mainBillVO.setRemark("");
		mainBillVO.setAccessType("");
		mainBillVO.setMaterial("");
		StringBuffer taskStr = new StringBuffer();
		if (childList != null && childList.size() > 0) {
			for (int j = 0; j < childList.size(); j++) {
				taskStr.append(childList.get(j).getTaskId() + ",");
			}
			// The loop leaves a trailing comma, which is removed before the list is appended to
			// the main task id with a comma between them.
			taskStr.deleteCharAt(taskStr.lastIndexOf(","));
		}
		if (taskStr.length() > 0) {
			mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + taskStr.toString());
		} else {
			mainBillVO.setTaskId(detailVO.getTask().getTaskId());
		}
		revertBillList.add(mainBillVO);
		Intent lcIntent = new Intent(OpenBillDetail.this, WorkFlowLineCheck.class);
		Bundle bl = new Bundle();
		bl.putSerializable("revertBillList", revertBillList);
		lcIntent.putExtra("openBillDetai_reverbill", bl);
		startActivity(lcIntent);
	}
	
	/** 
	 * 回单
	 */
	public void revertBill() {		
		// Entry point of revert. LINECHECK bills go to the line-check revert, through the related
		// chooser if there are related bills. Outside isSz, an untriggered bill is offered a
		// trigger instead. Most networks outside isSz load rights and dictionaries first. The isSz
		// path and the one listed network instead require the photo types before building the
		// revert arguments.
		if("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus())) {
			if (sub_list_temp != null && sub_list_temp.size() > 0) {
				showChild("LINECHECK");	
			} else {

				lineCheckRever();
			}			
		} else {
			if(isTriggerOdm.equalsIgnoreCase("Y") && !isSz) {
				DialogUtil.displayQuestion(
						OpenBillDetail.this,
						"系统消息",
						"未触发网管，不能回单，是否触发网管？",
						new android.view.View.OnClickListener() {
							public void onClick(View v) {
								new triggerOdmAsyTask().execute();
							}
						}, null);
			} else {
				// Outside isSz, and for every network except the one listed, the revert goes
				// through AccessTypeRightAsyTask, then GetDictionaryItemAsyncTask, then the revert
				// dialog. The TV vendor and output maps are loaded now so that showReverDialog can
				// fill the HD ITV spinners.
				if(!isSz && !Session.currUserVO.nativeNetId.equals("0000007")) {
					/** 检查接入信息 */
					new AccessTypeRightAsyTask(OpenBillDetail.this,"IDD_OPEN_SPECIALTY_CODE","").execute();
					if(isGqItv){
						tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR", "");
						tvOutMap = BillUtil.getDicCode("IDD_OPEN_TV_OUT", ""); //TV接入方式
					}
				} else {
					// A null photo list means not fetched yet. QueryPhotoList(true) fetches it and
					// calls revertBill again. The retry does not loop, because that task replaces
					// a missing list with an empty one.
					if(photoInfoList == null) {
						QueryPhotoList queryPhotoList = new QueryPhotoList(true);
						queryPhotoList.execute();
					} else if(photoInfoList.size() > 0) {
						// With required photo types, at least one photo must be recorded for the
						// main bill or a related bill in one of the slots, otherwise the revert
						// stops with a warning.
						if(!havedUpload(photoInfoList)) {
							DialogUtil.displayWarn(OpenBillDetail.this, "您还未上传照片,请上传照片！", null);
						} else {
							OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
							mainBillVO.setOperateWay("PDA");
							mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
							mainBillVO.setLoginName(Session.currUserVO.loginName);
							mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
							mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
							mainBillVO.setIsNormalRevert("Y");
							mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
							mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
							mainBillVO.setRemark("");
							mainBillVO.setAccessType("");
							mainBillVO.setMaterial("");

							StringBuffer taskStr = new StringBuffer();
							// Scans the chosen related bills. jsCheckPicBillId ends up as the last
							// one whose specialty needs accounting photos. installBillVO4Check
							// becomes the first one whose specialty maps to "open" in checkBusMap,
							// unless a specialty-id plus "-" plus network-id entry exists, which
							// disables it.
							installBillVO4Check = null; 
							String jsCheckPicBillId = null;

							StringBuffer billIdList = new StringBuffer();
							billIdList.append(detailVO.getBillInfo().getBillId()).append(",");
							if (childList != null && childList.size() > 0) {
								for (int j = 0; j < childList.size(); j++) {
									if(BillUtil.jsCheckPicMap.containsKey(childList.get(j).getSpecialtyId())) {
										jsCheckPicBillId = childList.get(j).getBillId();
									}
									taskStr.append(childList.get(j).getTaskId() + ",");
									billIdList.append(childList.get(j).getBillId() + ",");
									//判断有没有装机单
									if(installBillVO4Check == null ) {
										Object obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId());
										if(obj == null) {
											obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
										}
										if(BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null ) {
											obj = null;
										}
										if(obj != null && String.valueOf(obj).equals("open")) {
											installBillVO4Check = childList.get(j);
										}
									}
								}
							}
							billIdList.deleteCharAt(billIdList.lastIndexOf(","));
							
							String childTaskId = StringUtil4Bill.dealString(taskStr.toString(), ",");
							StringBuffer taskIdList = new StringBuffer();
							// Unlike mainBillVO's task id, this list joins the main task with
							// every related bill in sub_list_temp, chosen or not, and it goes into
							// the bundle as taskIdList.
							taskIdList.append(detailVO.getTask().getTaskId()).append(",");
							if (sub_list_temp != null && sub_list_temp.size() > 0) {
								for (int i = 0; i < sub_list_temp.size(); i++) {
									taskIdList.append(sub_list_temp.get(i).getTaskId() + ",");
								}
								taskIdList.deleteCharAt(taskIdList.lastIndexOf(","));
							}
							if (childTaskId != null && !"".equals(childTaskId)) {
								mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + childTaskId);
							} else {
								mainBillVO.setTaskId(detailVO.getTask().getTaskId());
							}
							
							if(!("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus()))) {
								//精算照片
								if(jsCheckPicBillId != null) {//存在需要照片的子单
									// Everything the revert flow needs travels in the shared
									// bundle: group, HD ITV flag, specialty, rate, broadband
									// account, optional e8c SN, service number, task and bill id
									// lists, related bills, the check bill and the PON flag.
									openBillListBl.putString("jsCheckPicBillId", jsCheckPicBillId);
								}
								openBillListBl.putString("groupId", this.groupId);
								openBillListBl.putString("isGqItv", isGqItv? "Y" : "N");
								openBillListBl.putString("specialtyId", detailVO.getBillInfo().getSpecialtyId());
								openBillListBl.putString("netRate", detailVO.getBillInfo().getNetRate());
								//宽带账号
								openBillListBl.putString("bandAccount", detailVO.getCustInfo().getBandAccount());
								//e8cSN号
								String e8cSn = detailVO.getLineInfo().getNewEponInfoVO().getE8cSN();
								// The e8c SN is only passed when it is non-empty and not the
								// literal text "null", which the server data may hold.
								if(e8cSn != null && !e8cSn.equals("") && !e8cSn.equals("null")) {
									openBillListBl.putString("e8cSn", e8cSn);
								}
								openBillListBl.putString("serviceNo", detailVO.getBillInfo().getServiceNo());
								openBillListBl.putString("taskIdList", taskIdList.toString());
								
								openBillListBl.putString("billIdList", billIdList.toString());
								
								// 保留子单信息
								if (null != sub_list_temp && sub_list_temp.size() > 0){
									openBillListBl.putSerializable("sub_list", sub_list_temp);
									//子单有宽带接入类型时保存PON标识
									for(InstallBillVO vo : sub_list_temp){
										if(vo.getBrandAccessType() != null && !vo.getBrandAccessType().equals("")){
											isPon = true;
											break;
										}
									}
								}
								if(installBillVO4Check != null) {
									openBillListBl.putSerializable("installBillVO4Check", installBillVO4Check);
								}
								openBillListBl.putBoolean("isPon", isPon);
								
								//回单前，清空物料批量维护时选取的信息
								if (!Session.currUserVO.nativeNetId.equals("0000007")) {
									BillUtil.cleanBillMat();
								}
								// WorkFlowInitAsyncTask continues the revert with the bundle, the
								// main argument object, the main task id and the device group
								// list.
								new WorkFlowInitAsyncTask(this,
										openBillListBl, mainBillVO,
										detailVO.getTask().getTaskId(),this.deviceGroupStr).execute();
							} else {							
								ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
								mainBillVO.setTaskId(detailVO.getTask().getTaskId());
								revertBillList.add(mainBillVO);
								Intent lcIntent = new Intent(this, WorkFlowLineCheck.class);
								Bundle bl = new Bundle();
								bl.putSerializable("revertBillList", revertBillList);
								bl.putString("isGqItv", isGqItv ? "Y" : "N");
								lcIntent.putExtra("groupId", this.groupId);
								lcIntent.putExtra("openBillDetai_reverbill", bl);
								startActivity(lcIntent);
							}							
						}
					} else {
						// No photo types are required for this bill, so the same arguments are
						// built as above without the upload check.
						OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
						mainBillVO.setOperateWay("PDA");
						mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
						mainBillVO.setLoginName(Session.currUserVO.loginName);
						mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
						mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
						mainBillVO.setIsNormalRevert("Y");
						mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
						mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
						mainBillVO.setRemark("");
						mainBillVO.setAccessType("");
						mainBillVO.setMaterial("");

						StringBuffer taskStr = new StringBuffer();
						installBillVO4Check = null; 
						String jsCheckPicBillId = null;

						StringBuffer billIdList = new StringBuffer();
						billIdList.append(detailVO.getBillInfo().getBillId()).append(",");
						if (childList != null && childList.size() > 0) {
							for (int j = 0; j < childList.size(); j++) {
								if(BillUtil.jsCheckPicMap.containsKey(childList.get(j).getSpecialtyId())) {
									jsCheckPicBillId = childList.get(j).getBillId();
								}
								taskStr.append(childList.get(j).getTaskId() + ",");
								billIdList.append(childList.get(j).getBillId() + ",");
								//判断有没有装机单
								if(installBillVO4Check == null ) {
									Object obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId());
									if(obj == null) {
										obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
									}
									if(BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null ) {
										obj = null;
									}
									if(obj != null && String.valueOf(obj).equals("open")) {
										installBillVO4Check = childList.get(j);
									}
								}
							}
						}
						billIdList.deleteCharAt(billIdList.lastIndexOf(","));
						
						String childTaskId = StringUtil4Bill.dealString(taskStr.toString(), ",");
						StringBuffer taskIdList = new StringBuffer();
						taskIdList.append(detailVO.getTask().getTaskId()).append(",");
						if (sub_list_temp != null && sub_list_temp.size() > 0) {
							for (int i = 0; i < sub_list_temp.size(); i++) {
								taskIdList.append(sub_list_temp.get(i).getTaskId() + ",");
							}
							taskIdList.deleteCharAt(taskIdList.lastIndexOf(","));
						}
						if (childTaskId != null && !"".equals(childTaskId)) {
							mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + childTaskId);
						} else {
							mainBillVO.setTaskId(detailVO.getTask().getTaskId());
						}
						
						if(!("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus()))) {
							//精算照片
							if(jsCheckPicBillId != null) {//存在需要照片的子单
								openBillListBl.putString("jsCheckPicBillId", jsCheckPicBillId);
							}
							openBillListBl.putString("groupId", this.groupId);
							openBillListBl.putString("isGqItv", isGqItv? "Y" : "N");
							openBillListBl.putString("specialtyId", detailVO.getBillInfo().getSpecialtyId());
							openBillListBl.putString("netRate", detailVO.getBillInfo().getNetRate());
							//宽带账号
							openBillListBl.putString("bandAccount", detailVO.getCustInfo().getBandAccount());
							//e8cSN号
							String e8cSn = detailVO.getLineInfo().getNewEponInfoVO().getE8cSN();
							if(e8cSn != null && !e8cSn.equals("") && !e8cSn.equals("null")) {
								openBillListBl.putString("e8cSn", e8cSn);
							}
							openBillListBl.putString("serviceNo", detailVO.getBillInfo().getServiceNo());
							openBillListBl.putString("taskIdList", taskIdList.toString());
							
							openBillListBl.putString("billIdList", billIdList.toString());
							
							// 保留子单信息
							if (null != sub_list_temp && sub_list_temp.size() > 0){
								openBillListBl.putSerializable("sub_list", sub_list_temp);
								//子单有宽带接入类型时保存PON标识
								for(InstallBillVO vo : sub_list_temp){
									if(vo.getBrandAccessType() != null && !vo.getBrandAccessType().equals("")){
										isPon = true;
										break;
									}
								}
							}
							if(installBillVO4Check != null) {
								openBillListBl.putSerializable("installBillVO4Check", installBillVO4Check);
							}
							openBillListBl.putBoolean("isPon", isPon);
							
							//回单前，清空物料批量维护时选取的信息
							if (!Session.currUserVO.nativeNetId.equals("0000007")) {
								BillUtil.cleanBillMat();
							}
							new WorkFlowInitAsyncTask(this,
									openBillListBl, mainBillVO,
									detailVO.getTask().getTaskId(),this.deviceGroupStr).execute();
						} else {							
							ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
							mainBillVO.setTaskId(detailVO.getTask().getTaskId());
							revertBillList.add(mainBillVO);
							Intent lcIntent = new Intent(this, WorkFlowLineCheck.class);
							Bundle bl = new Bundle();
							bl.putSerializable("revertBillList", revertBillList);
							bl.putString("isGqItv", isGqItv ? "Y" : "N");
							lcIntent.putExtra("groupId", this.groupId);
							lcIntent.putExtra("openBillDetai_reverbill", bl);
							startActivity(lcIntent);
						}							
					}
				}
			}
		}			
	}

	
	// 回单反馈
	public void feedback() {
		// Loads the feedback reasons. GetDictionaryItemAsyncTask fills spinMap and then opens
		// showFeedBack, or shows the given failure text.
		new GetDictionaryItemAsyncTask(this, "IDD_OPEN_FEEDBACK", "", "获取反馈原因失败,不能回单").execute();
	}

	// 点评评分选项
	public void score() {
		// Loads the comment score options. GetDictionaryItemAsyncTask fills spinMap and then opens
		// showScore.
		new GetDictionaryItemAsyncTask(this, "IDD_SA_COMMENT_TYPE", "", "获取点评值失败").execute();
	}

	/**
	 * Feedback dialog. A remark is required. The sent remark becomes the chosen reason name plus
	 * the typed remark, and feedbackBillsAsyTask sends it with the reason code in selectResult.
	 * With the related box ticked and related task ids known, the whole "|" chain in sub_taskId
	 * receives it.
	 */
	private void showFeedBack() {
		
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_feedback, "反馈",
				"确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The custom dialog is stored in the view's tag. It is dismissed
						// explicitly, and only once the remark is valid, so an empty remark leaves
						// it open.
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						// 获取备注信息
						String remark = ((EditText) dialogView.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillDetail.this,
									"系统消息", "备注不能为空", false, null);
						} else {
							cusTomDialog.dismiss();
							remark = "反馈原因："+selectResult2+"； 备注："+remark;
							if (cb_isReleate.isChecked()) {
								if (TextUtils.isEmpty(sub_taskId)) {
									new feedbackBillsAsyTask().execute(remark);
								} else {
									new feedbackBillsAsyTask().execute(remark,
											sub_taskId);
								}
							} else {
								new feedbackBillsAsyTask().execute(remark);
							}
						}
					}
				});
		
		cb_isReleate = (CheckBox) dialogView.findViewById(R.id.cb_isReleate);
		// sub_taskId must be non-null here. The checkbox becomes visible only
		// when sub_taskId contains the main task id.
		if(sub_taskId.indexOf(detailVO.getTask().getTaskId())>-1){  //若不含有该主任务ID，则不显示
			cb_isReleate.setVisibility(View.VISIBLE);
		}
		
		// The reason spinner is filled from spinMap. Each selection stores the shown name for the
		// remark and its code in selectResult for the request.
		spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onNothingSelected(AdapterView<?> arg0) {
					}

					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						selectResult2 = (String) sp_orderCode.getItemAtPosition(position);	//选择结果
						selectResult = spinMap.get(selectResult2);//选择结果对应的code
						
						System.out.println("。。。。。。详情选择结果。。。。"+ selectResult);
					}
				});

	}

	/**
	 * Comment-score dialog. A remark is required. scoreBillsAsyTask then sends the chosen score
	 * code and the remark against the bill's supporting bill id.
	 */
	public void showScore() {
		scoreDialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_score, "支撑单点评", "确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();
						// 获取备注信息
						String remark = ((EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark)).getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "备注不能为空", false, null).show();
						} else {
							cusTomDialog.dismiss();
							new scoreBillsAsyTask().execute(selectResult,remark);
						}
					}
				});

		spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onNothingSelected(AdapterView<?> arg0) {
					}

					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						String selectResult2 = (String) sp_orderCode.getItemAtPosition(position);	//选择结果
						selectResult = spinMap.get(selectResult2); //选择结果对应的code
					}
				});

	}

	/**
	 * Link-phone dialog. The number is required, commas become semicolons, and every
	 * semicolon-separated part must pass the phone check. "111,222" becomes "111;222", and both
	 * parts are checked. The remark may be empty.
	 */
	public void modifyLinkphone() {
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_modify_linkphone,
				"修改联系电话", "确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String phoneNum = ((EditText) dialogView.findViewById(R.id.bill$linkphone_et_phonenum)).getText().toString();
						String remark = ((EditText) dialogView.findViewById(R.id.bill$linkphone_et_remark)).getText().toString();
						if (TextUtils.isEmpty(phoneNum)) {
							DialogUtil.displayWarning(OpenBillDetail.this,"系统消息", "联系电话不能为空", false, null);
						} else {
							phoneNum=phoneNum.replaceAll(",",";");
							newLinkPhone=phoneNum;
							String[] teles=phoneNum.split(";");
							if(!checkTelephone(teles)){
								DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "您输入的号码格式不正确，请重新输入！", false, null);
							}else{
								if (TextUtils.isEmpty(remark)) {
									remark="";
								}
								cusTomDialog.dismiss();
								new modifyLinkphoneAsyTask().execute(phoneNum,
										remark);
							}				
						}
					}
				});

	}

	/**
	 * Loads both the booking and the suspend reasons first. RequestCauseAsyTask then opens
	 * showRequestDialog when both loads succeed.
	 */
	public void request() {
		new RequestCauseAsyTask(OpenBillDetail.this).execute((String[]) null);
	}

	/**
	 * Starts the single-bill trigger, then shows the wait dialog in isSz. The task's onPostExecute
	 * runs on the same main thread after this method returns, so the dialog is always showing
	 * before it is dismissed.
	 */
	public void triggerOdm() {
		
		new triggerOdmAsyTask().execute();
		if(isSz){
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在进行处理...");
		}

	}
	
	/** 
	 * 触发网管拆装机
	 */
	public void triggerOdm2Related() {	
		// Triggers the main bill and the chosen related bills in one server call, with the task
		// ids joined by commas, for example "T1,T2,T3". That is why arriveCount is 1 instead of
		// the number of bills.
		waitDialog.setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		arriveCount = 1;
		// 触发时清空 arriveInfo
		arriveInfo.delete(0, arriveInfo.length());
		StringBuffer taskIds = new StringBuffer();
		taskIds.append(detailVO.getTask().getTaskId()).append(",");
		for(int i=0; i< childList.size(); i++){
			InstallBillVO vo = childList.get(i);
			taskIds.append(vo.getTaskId()).append(",");
		}
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));		
		new triggerOdmAsyTask(taskIds.toString(), detailVO.getTask().getTaskSn(), "", true, detailVO.getBillInfo().getBillId(), true).execute();
	}
	
	/**
	 * Starts EPON/FTTH SN configuration for this service number.
	 */
	public void snsetting(){
		String serviceNo=detailVO.getBillInfo().getServiceNo();
		new EponftthStartBO().invoke(this, serviceNo);
	}
	
	/**
	 * Opens the SN configuration screen with the broadband account, the new e8c SN, the bill and
	 * task ids, and the user's mobile number as the operating machine.
	 */
	public void resetSn(){
		Intent intent=new Intent(this,SnCfgDemoActivity.class);
		intent.putExtra("bandAccount",detailVO.getCustInfo().getBandAccount());
    	intent.putExtra("e8cSN", detailVO.getLineInfo().getNewEponInfoVO().getE8cSN());
    	intent.putExtra("billId", detailVO.getBillInfo().getBillId());
    	intent.putExtra("taskId", detailVO.getTask().getTaskId());
    	intent.putExtra("operateMachineIp", Session.currUserVO.mobilePhone);
    	startActivity(intent);
	}
	
	/**
	 * Fetches the device super password for this bill through GetSuperPasswordAsyncTask.
	 */
	public void snCheck(){		
		new GetSuperPasswordAsyncTask(this,detailVO).execute();
	}
	
	/** 
	 * 宽带账号报错
	 */
	public void error(){
		// Opens the dialog for reporting a wrong broadband account.
		new UserWrongInfDialog().showAlterDialog(this,Session.currUserVO.loginName);
	}

	/**
	 * Opens the dialog that looks up the device password.
	 */
	public void queryDevicePassword(			
			) {
		new DevicePasswordDialog().showAlterDialog(this, Session.currUserVO.loginName);

	}

	/**
	 * Opens the ITMS online-device screen for the ONU device of the new EPON line.
	 */
	public void itmsNewSetup() {
		Intent ie = new Intent(OpenBillDetail.this,ItmsDevOnlineAct.class);	
		ie.putExtra("lineCode", detailVO.getLineInfo().getNewEponInfoVO().getOnuDevice());
		startActivity(ie);
	}

	/**
	 * Checks the device pre-configuration. When the specialty id field equals "0002627",
	 * SetupSSCheckAsyncTask runs with the physical number and service number; otherwise
	 * SetupCheckInfoAsyncTask runs with the broadband account. The field is set by initPopWindow
	 * or the more button. An exception while building the task shows a retry warning.
	 */
	public void check() {
		// 获取用户设备预配置信息
		EponInfoVO eponVO = detailVO.getLineInfo().getNewEponInfoVO();
		String productNativeNetId = detailVO.getBillInfo().getNativeNetId();
		String vlan=eponVO.getOnuVlanId();
		String loid_bss=eponVO.getOltVlanId();
		String loid_bss_port=eponVO.getSsNode();
		try {
			if("0002627".equals(specialtyId)){	
				SetupSSCheckAsyncTask asyncTask = new SetupSSCheckAsyncTask(detailVO.getBillInfo().getPhyNbr(),detailVO.getBillInfo().getServiceNo(), this,productNativeNetId,eponVO.getE8cSN(),vlan,loid_bss,loid_bss_port);
				asyncTask.execute();	
			}else{
			SetupCheckInfoAsyncTask asyncTask = new SetupCheckInfoAsyncTask(
					detailVO.getCustInfo().getBandAccount(), 
					eponVO.getE8cSN(),
					eponVO.getOnuVlanId(), this,productNativeNetId,
					vlan,loid_bss,loid_bss_port);
			asyncTask.execute();
			}
		} catch (Exception e) {
			DialogUtil
					.displayWarning(this, "系统信息", "获取用户设备预配置信息失败,请重新操作",
							false, null);
		}
	}

	/*
	 * 发送短信预约
	 */
	public void sendMessage() {
		// Builds the visit SMS from the booking window, a specialty group name and the user's own
		// mobile number. The specialty id field, set elsewhere, chooses between the fixed-line,
		// ITV and broadband names, and broadband is the default.
		String specialtyName;
		Map<String, String> map = new HashMap<String, String>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		if ("0002644".equals(specialtyId) ||"0002578".equals(specialtyId) 
		||"0002580".equals(specialtyId)	||"8661475".equals(specialtyId) ||"0002626".equals(specialtyId) ||"0002627".equals(specialtyId)){
			specialtyName="固话";
		}else if("0002600".equals(specialtyId) ||"0002621".equals(specialtyId) ||"0002623".equals(specialtyId)
				|| "1690752".equals(specialtyId) ||"1697541".equals(specialtyId)) {
			specialtyName="ITV";
		} else {
			specialtyName="宽带";
		}
		map.put("specialtyName", specialtyName);
		map.put("phone", Session.currUserVO.mobilePhone);
		_message = new MessageUtils().getMsg(R.string.MSG_VISIT, map);
		// The send button sends the message with the text from _message to the number typed in the
		// dialog, and then records an SMS_BOOKING interface call. The caller falls back to the
		// subscriber id when the user's mobile number is empty.
		searchView = AlertDialogUtils.alertTextDialog(this,
				R.layout.send_message, "短信发送", "发送",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String nativenetId = detailVO.getBillInfo().getNativeNetId();
						String billId = detailVO.getBillInfo().getBillId();
						String taskId = detailVO.getTask().getTaskId();
						new SendMessageAsyTask(OpenBillDetail.this, proDialog,nativenetId, "0002555", billId, taskId, "2", "MSG", et_phone.getText().toString(), _message).execute();
						String operateMachineIp = Session.currUserVO.mobilePhone;
						if (operateMachineIp==null||"".equals(operateMachineIp)){
							TelephonyManager phoneMgr=(TelephonyManager)OpenBillDetail.this.getSystemService(Context.TELEPHONY_SERVICE);
							operateMachineIp= phoneMgr.getSubscriberId();
						}
						InterfaceRecord interfaceRecord = new InterfaceRecord(billId, taskId, "SMS_BOOKING", "短信预约", operateMachineIp);
						interfaceRecord.execute();
					}
				});
		TextView msg = (TextView) searchView.findViewById(R.id.message_content);
		msg.setText(_message);
		
		et_phone = (EditText) searchView.findViewById(R.id.receiver_phone);
		// The receiver field is prefilled with the first part of the customer phone, taken in
		// intData().
		et_phone.setText(phone);
	}

	/**
	 * Shows the shared loading dialog unless it is already showing, so that chained tasks do not
	 * stack dialogs. proDialog must already exist; OpenBillDetailTask creates it.
	 */
	private void preExecute() {
		if (!proDialog.isShowing()) {
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
	}

	// 拍照
	private void detailTakePhoto() {
		// With required photo types, shows a three-column grid of photo slots for the bill, or in
		// isSz for the bill picked by haveBuildBill. Tapping a slot goes through onItemClick.
		// Without photo types, the camera opens straight away for the same bill.
		if (photoInfoList != null && photoInfoList.size() > 0) {
			dialogView = AlertDialogUtils.alertTextDialog(this,
					R.layout.bill_openbill_takephoto, "拍照", null);
			MyGridView lay = (MyGridView) dialogView
					.findViewById(R.id.detail$GridView_toolbar);
			lay.setNumColumns(3);
			lay.setGravity(Gravity.LEFT);
			lay.setHorizontalSpacing(10);
			if (photoInfoList != null && photoInfoList.size() != 0) {
				String billId = detailVO.getBillInfo().getBillId();
				if(isSz){
					Object obj = haveBuildBill();
					if (obj != null && obj instanceof InstallBillVO) {
						InstallBillVO i = (InstallBillVO) obj;
						billId = i.getBillId();
					}
				}
				picAdapter= getPicAdapter(billId, photoInfoList);
				lay.setAdapter(picAdapter);
				lay.setVisibility(View.VISIBLE);
				lay.setOnItemClickListener(this);
			} else {
				lay.setVisibility(View.GONE);
			}
		} else {
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if (operateMachineIp==null||"".equals(operateMachineIp)){
				TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
				operateMachineIp= phoneMgr.getSubscriberId();
			}
			String billId = detailVO.getBillInfo().getBillId();
			String taskId = detailVO.getTask().getTaskId();
			if(isSz){
				Object obj = haveBuildBill();
				if (obj != null && obj instanceof InstallBillVO) {
					InstallBillVO i = (InstallBillVO) obj;
					billId = i.getBillId();
					taskId=i.getTaskId();
				}
			}
			Intent camera = new Intent();
			//获取拍照开关，默认开启相机
			if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)){
				camera.setClass(this, TakePhotoActivity.class);
			}else{
				camera.setClass(this, SystemCameraActivity.class);
			}
			camera.putExtra("billId", billId);
			camera.putExtra("taskId", taskId);
			camera.putExtra("actionType", "TAKE_PHOTO");
			camera.putExtra("dealInfo", "拍照上传");
			camera.putExtra("operateMachineIp", operateMachineIp);
			camera.putExtra("groupId", groupId);
			this.startActivity(camera);
		}
	}

	/**
	 * Returns the bill whose photos are handled: detailVO when the main bill has a listed
	 * specialty and work type "18", else the first related bill that matches. It returns null when
	 * neither matches. Callers only replace the main ids when the result is an InstallBillVO, so a
	 * match on the main bill keeps the main ids.
	 */
	private Object haveBuildBill() {
		String specialtyId = detailVO.getBillInfo().getSpecialtyId();
		Object obj = null;
		if ((specialtyId.equals("105036500") || specialtyId.equals("105036279")
				|| specialtyId.equals("105036843")
				|| specialtyId.equals("0002622")
				|| specialtyId.equals("0002628")
				|| specialtyId.equals("0002629")
				|| specialtyId.equals("0002620"))
				&& detailVO.getBillInfo().getWorkType().equals("18")) {
			obj = detailVO;
		} else if(sub_list_temp!=null && sub_list_temp.size()>0){
			for (InstallBillVO i : sub_list_temp) {
				String specialtyId2 = i.getSpecialtyId();
				if ((specialtyId2.equals("105036500") || specialtyId2.equals("105036279")
						|| specialtyId2.equals("105036843")
						|| specialtyId2.equals("0002622")
						|| specialtyId2.equals("0002628")
						|| specialtyId2.equals("0002629")
						|| specialtyId2.equals("0002620"))
						&& i.getWorkType().equals("18")) {
					obj = i;
					break;
				}
			}
		}
		return obj;
	}

	// 拍照
	public void camera() {
		// Photo entry point. isSz and the listed specialties with work type "18" use the
		// photo-type grid, fetching the types first when they are missing. Every other bill opens
		// the camera directly with the main bill and task ids.
		if (isSz) {
			if (photoInfoList != null && photoInfoList.size() > 0) {
				detailTakePhoto();
			} else {
				QueryPhotoList task = new QueryPhotoList(false);
				task.execute();
			}
		} else {
			
			String specialtyId = detailVO.getBillInfo().getSpecialtyId();
			if ((specialtyId.equals("105036500")
					|| specialtyId.equals("105036279")
					|| specialtyId.equals("105036843")
					|| specialtyId.equals("0002622")
					|| specialtyId.equals("0002628")
					|| specialtyId.equals("0002629") 
					|| specialtyId.equals("0002620")) 
					&& detailVO.getBillInfo().getWorkType().equals("18")){
				if (photoInfoList != null && photoInfoList.size() > 0) {
					detailTakePhoto();
				} else {
					QueryPhotoList task = new QueryPhotoList(false);
					task.execute();
				}
			}else{
				String operateMachineIp = Session.currUserVO.mobilePhone;
				if (operateMachineIp==null||"".equals(operateMachineIp)){
					TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
					operateMachineIp= phoneMgr.getSubscriberId();
				}
				String billId = detailVO.getBillInfo().getBillId();
				String taskId = detailVO.getTask().getTaskId();
				Intent camera = new Intent();
				//获取拍照开关，默认开启相机
				if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)){
					camera.setClass(this, TakePhotoActivity.class);
				}else{
					camera.setClass(this, SystemCameraActivity.class);
				}
				camera.putExtra("billId", billId);
				camera.putExtra("taskId", taskId);
				camera.putExtra("actionType", "TAKE_PHOTO");
				camera.putExtra("dealInfo", "拍照上传");
				camera.putExtra("operateMachineIp", operateMachineIp);
				camera.putExtra("groupId", groupId);
				startActivity(camera);
			}
		}
	}

	// 自定义相机的进入方法
	public void camera2() {
		// Opens the jump-fibre camera with request code 10. The chosen related bills go as
		// sub_list with isReleate "Y"; otherwise the caller's related list goes with "N". The
		// original bundle, the position and the customer contact are passed as well.
		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager phoneMgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = phoneMgr.getSubscriberId();
		}
		Intent camera = new Intent(OpenBillDetail.this, Camera2.class);
		String billId = detailVO.getBillInfo().getBillId();
		String taskId = detailVO.getTask().getTaskId();
		String taskSn = detailVO.getTask().getTaskSn();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		String nativeNetId = detailVO.getBillInfo().getNativeNetId();
		String userid = Session.currUserVO.userId;
		camera.putExtra("userid", userid);
		camera.putExtra("billId", billId);
		if(childList!=null && childList.size()>0){
			camera.putExtra("isReleate", "Y");
			camera.putExtra("sub_list", childList);
		}else{
			camera.putExtra("isReleate", "N");
			camera.putExtra("sub_list", sub_list);
		}
		camera.putExtra("taskId", taskId);
		camera.putExtra("actionType", "TAKE_PHOTO");
		camera.putExtra("dealInfo", "跳纤拍照上传");
		camera.putExtra("taskSn", taskSn);
		camera.putExtra("groupId", groupId);
		camera.putExtra("serviceNo", serviceNo);
		camera.putExtra("nativeNetId", nativeNetId);
		camera.putExtra("operateMachineIp", operateMachineIp);
		camera.putExtra("billInfo", bundle);
		camera.putExtra("latitude", latitude);
		camera.putExtra("longitude", longitude);
		// 用户要联系的人信息传入
		camera.putExtra("name", detailVO.getCustInfo().getSubName());
		camera.putExtra("phone", detailVO.getCustInfo().getLinkPhone());
		camera.putExtra("address", detailVO.getCustInfo().getInstAddr());
		
		startActivityForResult(camera, 10);
	}

	/**
	 * Advances the flow step on the server for the main bill and for each chosen related bill,
	 * with one JumpBillService per bill. flowStatusCount is set to the number of bills, and the
	 * flag arguments mark the main bill apart from the related ones.
	 */
	public void callDisFlowStatus(String flowStatus) {
		flowStatusCount = childList.size() + 1;
		flowStatusInfo.delete(0, flowStatusInfo.length());
		JumpBillService task=new JumpBillService(Session.currUserVO.loginName, getParamsMap(flowStatus), OpenBillDetail.this,
				flowStatus, detailVO.getBillInfo().getBillId(),true,true,detailVO.getBillInfo().getServiceNo());
		task.execute();
		if(childList!=null && childList.size()>0){
			for(int i=0;i<childList.size();i++){
				InstallBillVO vo=childList.get(i);
				JumpBillService task1=new JumpBillService(Session.currUserVO.loginName, getParamsMap(vo, flowStatus), OpenBillDetail.this,
						flowStatus, vo.getBillId(),true,false,vo.getServiceNo());
				task1.execute();
			}
		}
	}
	/**
	 * Accepts the main bill and each chosen related bill with separate tasks. arriveCount starts
	 * at the number of bills, for example 3 with two related bills, and the task that brings it to
	 * zero shows or acts on the combined result.
	 */
	public void acceptBillByRelated() {
		waitDialog.setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		arriveCount = childList.size() + 1;
		arriveInfo.delete(0, arriveInfo.length());
		acceptBillsAsyTask task=new acceptBillsAsyTask(detailVO.getTask().getTaskId(),detailVO.getBillInfo().getServiceNo(),true,true,detailVO.getBillInfo().getBillId());
		task.execute();
		for(int i=0;i<childList.size();i++){
			InstallBillVO vo=childList.get(i);
			acceptBillsAsyTask task1=new acceptBillsAsyTask(vo.getTaskId(),vo.getServiceNo(),true,false,vo.getBillId());
			task1.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		if (requestCode == 10) {
			if (data != null
					&& data.getBundleExtra("billInfo") != null) {
				boolean jumpfinish = data.getBundleExtra("billInfo")
						.getBoolean("jumpfinish");
				if (jumpfinish) {
					
					// After a finished jump, clockFinish means the clock-in step was done too, so
					// changePage(null) moves two steps ahead; otherwise changePage() moves one.
					boolean clockFinish = data.getBundleExtra("billInfo").getBoolean("clockFinish");
					if(clockFinish){
						changePage(null);
					}else{
						changePage();
					}
				}
			}
		}else if (requestCode == 177) {
			System.out.println("---------");
			changePic();
		} else if (resultCode == 6) {
			check_relatedList =  (ArrayList<InstallBillVO>) data.getSerializableExtra("sub_list");
		} else if (requestCode == 1111) {
			if (data != null) {
				String barCode = data.getStringExtra("SCAN_RESULT");
				getResultByScann(barCode);
			} else {
				if (dialogView != null) {
					// A scan with no data closes the open config dialog through the dialog stored
					// in its view's tag.
					CustomDialog customDialog = (CustomDialog) dialogView.getTag();
					customDialog.dismiss();
				}
			}
		}else if(requestCode==121){
			finish();
		}
	}



	/**
	 * With related bills, re-dispatch goes through the chooser; otherwise the main task is
	 * re-dispatched to the group passed in the bundle.
	 */
	public void changeDispatch() {
		if (sub_list_temp != null && sub_list_temp.size() > 0) {
			showChild("changedispatch");
		} else {
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					detailVO.getTask().getTaskId(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}
	}
	
	/**
	 * Re-dispatches the main task together with the chosen related tasks, joined with commas, in
	 * one call; with no chosen related bills only the main task is sent.
	 */
	private void changeDispatchRelated(){
		if(childList!=null && childList.size()>0){
			StringBuffer strs = new StringBuffer(detailVO.getTask().getTaskId());
			strs.append(",");
			for(int i=0;i<childList.size();i++){
				InstallBillVO vo=childList.get(i);
				strs.append(vo.getTaskId()).append(",");
			}
			strs.deleteCharAt(strs.lastIndexOf(","));
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					strs.toString(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}else{
			GroupChangeDispatchService task = new GroupChangeDispatchService(OpenBillDetail.this,
					detailVO.getTask().getTaskId(), detailVO.getTask().getTaskSn(), detailVO.getBillInfo().getSpecialtyId(), "1",dealObjectGroup);
			task.execute();
		}
		
	}

	/*
	 * 零配置
	 */
	public void config0() {
		// Zero-configuration needs the zxing scanner app. Without it, the user is asked to install
		// it from the download details registered for "zxing". With it, the dialog requires an
		// account and at least one of device SN and MAC, and sends operate type "0".
		if (BillUtil.checkActivity(this, "com.google.zxing.client.android")) {
			dialogView = AlertDialogUtils.alertTextDialog(this,
					R.layout.open_bill_config0, "零配置", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							String account = config0Account.getText().toString();
							if (TextUtils.isEmpty(account)) {
								DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "业务账号不能为空", false, null);
								return;
							}
							String devSn = config0Devcn.getText().toString();
							String mac = config0Mac.getText().toString();
							if (devSn.length() + mac.length() == 0) {
								DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "设备序列号和MAC地址至少一个不为空", false, null);
								return;
							}

							TemplateData templateData = new TemplateData();

							templateData.putString("dev_sn", devSn);
							templateData.putString("serv_account", account);
							templateData.putString("mac", mac);
							templateData.putString("operate_type", "0");
							new Config0Service(OpenBillDetail.this, templateData).execute();
							dialog.dismiss();
						}
					});
			config0Devcn = (EditText) dialogView.findViewById(R.id.openBill$open_bill_detail_config0);
			config0Account = (EditText) dialogView.findViewById(R.id.openBill$config0_account_value);
			// The account field defaults to the broadband account, or to the service number when
			// there is none.
			if (detailVO.getCustInfo().getBandAccount() != null&& !detailVO.getCustInfo().getBandAccount().equals("")) {
				config0Account.setText(detailVO.getCustInfo().getBandAccount());
			} else {
				config0Account.setText(detailVO.getBillInfo().getServiceNo());
			}
			config0Mac = (EditText) dialogView.findViewById(R.id.openBill$config0_mac);
			config0Btn = (Button) dialogView.findViewById(R.id.openBill$config0_btn);
			config0ClearBtn = (Button) dialogView.findViewById(R.id.openBill$config0_clear_btn);
			config0ClearBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					config0Btn.setText(getResources().getString(R.string.config0_scan));
					config0Mac.setText("");
					config0Devcn.setText("");

				}

			});
			// Scanning clears both fields first, so that getResultByScann decides afresh which
			// field each scanned value fills.
			config0Btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					config0Mac.setText("");
					config0Devcn.setText("");
					startScanner();
				}

			});

		} else {
			final OutSystemVO vo = new OutSystemBO().get("zxing");

			DialogUtil.displayQuestion(activity,
					GlobalInfo.getString("system_tip"), String.format(
							GlobalInfo.getString("sys_uninstall_tip"),
							vo.systemName), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							new SoftwareManager(OpenBillDetail.this)
									.installOtherApk(vo.downloadUrl,
											vo.parameter, vo.systemName);
						}
					}, null);
		}
	}// 宽带需进行测速

	// 通过扫描Config0获取结果。
	private void getResultByScann(String scanResult) {
		// Sorts a scanned code into MAC or SN by length. With ";" separators, each non-empty part
		// of up to 15 characters goes to MAC and longer parts to SN. Without separators the limit
		// is 12. "AABBCCDDEEFF;ABCDEF1234567890" fills MAC with the 12-character part and SN with
		// the 16-character one.
		if(scanResult != null){
			config0Btn.setText("重新扫描");
			if(scanResult.indexOf(";")>-1){
				String[] vstr = scanResult.split(";");
				for(String s:vstr){
					if (s.length()==0) continue;
					if (s.trim().length()<=15) {
						config0Mac.setText(s.trim());
					}else{
						config0Devcn.setText(s.trim());
					}
				}
				return;
			}
			
			if(scanResult.trim().length()<=12){
				config0Mac.setText(scanResult.trim());
			}else{
				config0Devcn.setText(scanResult.trim());
			}
		}else{
			DialogUtil.displayWarn(this,"未获取到条形码,请重新扫描或手工输入。",null);
		}

	}

	/**
	 * 启动外部系统WXZWJX，传递工单及用户相关参数
	 */
	public void wxzj() {
		// Starts the external WXZWJX app with the fixed work type 安装, the bill and customer
		// details, the broadband credentials and the user identity; the -1 request code means no
		// result is expected.
		OutSystemBO outSystemBO = new OutSystemBO();
		java.util.Map<String, String> paramterMap = new HashMap<String, String>();
		paramterMap.put("loginName", Session.currUserVO.loginName);
		paramterMap.put("workType", "安装");
		paramterMap.put("billSn", detailVO.getBillInfo().getBillSn());
		paramterMap.put("specialtyName", detailVO.getBillInfo().getSpecialtyName());
		paramterMap.put("subName", detailVO.getCustInfo().getSubName());
		paramterMap.put("serviceNo", detailVO.getBillInfo().getServiceNo());
		paramterMap.put("linkPhone", detailVO.getCustInfo().getLinkPhone());
		paramterMap.put("instAddr", detailVO.getCustInfo().getInstAddr());
		paramterMap.put("bandAccount", detailVO.getCustInfo().getBandAccount());
		paramterMap.put("bandAccPwd", detailVO.getCustInfo().getBandAccPwd());
		paramterMap.put("userId", Session.currUserVO.userId);
		paramterMap.put("userName", Session.currUserVO.userName);
		outSystemBO.startApk(this, "WXZWJX", paramterMap, -1);
	}


	/**
	 * Runs the fault location for this bill's specialty and service number.
	 */
	public void openBillFaultLocation() {

		String specialtyId = detailVO.getBillInfo().getSpecialtyId();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		OpenBillFaultLocationBo location = new OpenBillFaultLocationBo(this, specialtyId, serviceNo);
		location.execute();
	}

	/**
	 * Sends the arrival clock-in for the main task with the current position. The isSz form also
	 * shows the wait dialog, which that task is given the flag to handle.
	 */
	public void arriveClock() {
		String taskId = detailVO.getTask().getTaskId();
		String taskSn = detailVO.getTask().getTaskSn();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		if (isSz) {
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在进行处理...");
			new ArriveClockAsyncTask(this, taskId, taskSn, serviceNo, isSz, latitude, longitude).execute();
		}else{
			new ArriveClockAsyncTask(this, taskId, taskSn, serviceNo, latitude, longitude).execute();
		}
	}

	/**
	 * Triggers, in one combined call, the related bills that are still at the trigger step while
	 * the main bill is at 竣工. The first bill's id labels the result. The "relatedNeed" type makes
	 * a successful result call relatedNeedCallIface, which continues the revert with those bills
	 * added.
	 */
	public void relatedNeedArigger(List<InstallBillVO> triggerList, ArrayList<InstallBillVO> relatedList) {
		waitDialog .setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		triggerList_temp = triggerList;
		childList2 = relatedList;
		arriveCount = 1;//联动触发
		arriveInfo.delete(0, arriveInfo.length());
		StringBuffer taskIds = new StringBuffer();
		String serviceNo = null, billId_temp = null;
		for (int i = 0; i < triggerList.size(); i++) {
			InstallBillVO vo = triggerList.get(i);
			taskIds.append(vo.getTaskId()).append(",");
			if(serviceNo == null) {
				serviceNo = vo.getServiceNo();
				billId_temp = vo.getBillId();
			};
		}
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));
		new triggerOdmAsyTask(taskIds.toString(), "", "", true, billId_temp, false, "relatedNeed").execute();
	}

	public void relatedNeedCallIface() {
		relatedNeedComplete();
	}
	
	/**
	 * Adds the freshly triggered bills to the chosen related bills and starts revertBill again, so
	 * that the whole group is reverted together.
	 */
	public void relatedNeedComplete() {
		childList.addAll(triggerList_temp);
		revertBill();
	}

	// 检查关联单的处理人是否为当前用户，有不符的返回提示信息，否则返回null
	private String checkDealObject(String flowStatusName) {
		// Lists the related bills whose handler is not the current user, skipping bills with work
		// type "30" or "31". It returns null when every bill passes; otherwise it returns "关联单:"
		// with one "specialty==serviceNo" line per bill, the last comma removed, and a closing
		// note.
		StringBuffer str = new StringBuffer("关联单:");
		String userId = Session.currUserVO.userId;
		boolean flag = false;
		for (InstallBillVO vo : sub_list_temp) {
			String objectId = vo.getDealObjectId();
			if ((objectId != null && userId.equals(objectId)) || vo.getWorkType().equals("30")
					|| vo.getWorkType().equals("31")) {
				continue;
			}
			str.append("\n");
			str.append(vo.getSpecialtyName()).append("==").append(vo.getServiceNo()).append(",");
			flag = true;
		}
		if (flag) {
			str.deleteCharAt(str.lastIndexOf(","));
			str.append("\n").append("处理人不是您,请调度后再进行处理。");
			return str.toString();
		}
		return null;
	}

	/**
	 * Advances only the main bill's step on the server.
	 */
	public void callDisFlowStatusSingle(String flowStatusName) {
		 new JumpBillService(Session.currUserVO.loginName, getParamsMap(flowStatusName),this, 
				 flowStatusName,detailVO.getBillInfo().getServiceNo()).execute();
	}
	
	/**
	 * Advances the main bill by two steps, capped at the last step. With flows [A,B,C,D], current
	 * B becomes D and current C also becomes D. Each chosen related bill moves the same way in its
	 * own flow, starting from the main bill's old step. The footer label and the status bar are
	 * then rebuilt.
	 */
	public void changePage(String skipStatus) {
		arriveInfo.delete(0, arriveInfo.length());
		disFlowInfoName = bundle.getString("disFlowInfoName");
		disFlowStatusName = bundle.getString("disFlowStatusName");
		String disFlowStatusName_temp = disFlowStatusName;
		
		String[] flows = disFlowInfoName.split(",");
		for (int i = 0; i < flows.length - 1; i++) {
			if (disFlowStatusName.equals(flows[i])) {
				disFlowStatusName = flows[Math.min(i + 2, flows.length - 1)];
				bundle.putString("disFlowStatusName", disFlowStatusName);
				break;
			}
		}

		if (childList != null && childList.size() > 0) {
			String childFlows[] ;
			for (int i = 0; i < childList.size(); i++) {
				String billId = childList.get(i).getBillId();
				childFlows = billId2FlowInfo.get(billId).split(",");
				for (int j = 0; j < childFlows.length - 1; j++) {
					if (disFlowStatusName_temp.equals(childFlows[j])) {
						billId2FlowStatus.put(childList.get(i).getBillId(), childFlows[Math.min(j + 2, childFlows.length - 1)]);
						break;
					}
				}
			}
		}
		
		StringBuffer btnText = new StringBuffer();
		// The trigger step gets a spaced-out label; any other step name gets tabs after its first
		// character, for example 竣工 shows as 竣, three tabs, 工.
		if(disFlowStatusName.equals("触发")){
			btnText.append("触   发  网  管");
		}else {
			btnText.append(disFlowStatusName);
			btnText.insert(1, "\t\t\t");
		}
		footBtn.setText(btnText);
		RelativeLayout rootView = (RelativeLayout) this.findViewById(R.id.billStatus_bar);
		rootView.removeAllViews();
		View billdetail = inflater.inflate(R.layout.billdetail_pagesz, null);
		JumpPicUtil.createBar(this, rootView, billdetail, detailVO, disFlowInfoName, disFlowStatusName);
	}
	
	/**
	 * In isSz the arrival goes through the related chooser unless notChoise is set. showChild
	 * passes true when no related bill was chosen, to avoid reopening the chooser.
	 */
	public void arriveClockSz(boolean notChoise){
		if (sub_list_temp!=null && sub_list_temp.size()>0 && !notChoise) {
			showChild("ARRIVE");
		}else{
			arriveClock();
		}
	}
	
	
	/**
	 * Sends one combined arrival call for the main task and the chosen related tasks, without
	 * repeating the main bill. With no chosen related bills it falls back to the single clock-in.
	 */
	private void arriveClockRelated() {
		if (childList.size() > 0) {
			String taskId = detailVO.getTask().getTaskId();
			String taskSn = detailVO.getTask().getTaskSn();
			String serviceNo = detailVO.getBillInfo().getServiceNo();
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在处理...");
			StringBuffer taskIds = new StringBuffer();
			taskIds.append(taskId).append(",");
			for(int i=0;i<childList.size();i++)
			{
				InstallBillVO vo = childList.get(i);
				if(!vo.getBillId().equals(detailVO.getBillInfo().getBillId())){
				taskIds.append(vo.getTaskId()).append(",");
				}
			}
			taskIds.deleteCharAt(taskIds.lastIndexOf(","));
			new ArriveClockAsyncTask(this, taskIds.toString(), taskSn, "", isSz,latitude,longitude).execute();
		} else {
			arriveClock();
		}

	}
	
	// 弹出关联单选择框，确定后按流程状态对所选关联单进行相应操作
	private void showChild(String flowStatusName){
		// Related-bill chooser used by every batched action. It first checks that the user handles
		// every related bill, except for re-dispatch. On confirm it collects the checked bills
		// into childList, skips those at a different step, and then runs the action for the group
		// or for the main bill alone.
		if ("LINECHECK".equals(flowStatusName)) {
			isUserDev = true;
		}
		if(this.workType!=null && (this.workType.equals("30")||this.workType.equals("31"))){
			isUserDev = true;
		}
		
		if(!flowStatusName.equals("changedispatch")){
			String error = checkDealObject(flowStatusName);
			if(error!=null){
				// Very long handler lists are cut to 300 characters so that the warning dialog
				// stays readable.
				if(error.length()>300){
					error = error.substring(0, 300);
				}
				DialogUtil.displayWarn(this, error, null);
				return;
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.bill_openbill_list_check, null);
		
		billRelatedList = (ListView) layout.findViewById(R.id.billRelatedList);
		builder.setView(layout);
		
		// initList gets sub_list_temp, so row i of the dialog is sub_list_temp.get(i), the pairing
		// the confirm handler relies on.
		OpenBillRelatedList obrl = new OpenBillRelatedList(true);
		isSelected = obrl.initList(this, detailVO.getBillInfo().getBillId(), billRelatedList, sub_list_temp);

		Button selectAll = (Button) layout.findViewById(R.id.select_all);
		selectAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				int num = billRelatedList.getAdapter().getCount();
				for (int i = 0; i < num; i++) {
					// The list adapter returns each row view as its item. The row's tag holds the
					// ViewHolder with the checkbox, which is ticked together with the map.
					View v2 = (View) billRelatedList.getItemAtPosition(i);
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v2.getTag();
					vHollder.cBox.setChecked(true);
					isSelected.put(i, true);
				}
				((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
			}
		});

		Button selectInvert = (Button) layout.findViewById(R.id.select_invert);
		selectInvert.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				int num = billRelatedList.getAdapter().getCount();
				for (int i = 0; i < num; i++) {
					View v2;
					v2 = (View) billRelatedList.getItemAtPosition(i);
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v2.getTag();
					boolean checked = !vHollder.cBox.isChecked();
					vHollder.cBox.setChecked(checked);
					isSelected.put(i, checked);
				}
				((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
			}
		});

		billRelatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v.getTag();
				isSelected.put(position, vHollder.cBox.isChecked());
			}
		});

		final StringBuffer cannotRelated=new StringBuffer();
		final StringBuffer relatedNeed_str=new StringBuffer();
		final List<InstallBillVO> triggerList = new ArrayList<InstallBillVO>();
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// childList is cleared on each confirm, so an earlier choice never leaks into this
				// action.
				if (childList == null) {
					childList = new ArrayList<InstallBillVO>();
				} else {
					childList.clear();
				}

				OpenBillRelatedList.MyAdapter adapter = (OpenBillRelatedList.MyAdapter) billRelatedList.getAdapter();
				Map<Integer, Boolean> selectionMap = adapter.getSelectMap();
				for (int i = 0; i < billRelatedList.getCount(); i++) {
					if (selectionMap.get(i) != null && selectionMap.get(i)) {
						InstallBillVO tempVo = sub_list_temp.get(i);
						// changedispatch、commonChildStr、LINECHECK 不校验关联单所处环节
						if(flowStatusName.equals("changedispatch") || flowStatusName.equals("commonChildStr") || flowStatusName.equals("LINECHECK"))
						{
							childList.add(sub_list_temp.get(i));
							
							//判断是否需要进行家宽处置 与 速率测试
							if (!needGs && bandResultMap.get(tempVo.getSpecialtyId()) != null) {
								needGs = true;
								gsCheckNetNum = tempVo.getNetAccount();
								gsCheckNum = tempVo.getServiceNo();
							}
							if(!needRate && needTestMap.get(tempVo.getSpecialtyId())!=null){
								needRate = true;
								rateCheckNetNum = tempVo.getNetAccount();
								rateCheckNum = tempVo.getServiceNo();
								netRateTemp = tempVo.getNetRate();
							}
						}
						else// 其余子状态只能与主状态流程相同的步骤。
						{
							// Other actions take a related bill only when its recorded step equals
							// the main bill's. At 竣工, bills still at 触发 are gathered for a
							// combined trigger, and every other mismatch is explained in
							// cannotRelated.
							if (billId2FlowStatus.get(tempVo.getBillId()) != null && billId2FlowStatus.get(tempVo.getBillId()).equals(disFlowStatusName)) {
								childList.add(sub_list_temp.get(i));
							}
							else if(disFlowStatusName.equals("竣工") && "触发".equals(billId2FlowStatus.get(tempVo.getBillId()))){
								triggerList.add(sub_list_temp.get((i)));
								relatedNeed_str.append(tempVo.getServiceNo()).append("\n");
							}
							else if(disFlowStatusName.equals("竣工"))
							{
								cannotRelated.append(tempVo.getServiceNo()).append("工单\n还在"+billId2FlowStatus.get(tempVo.getBillId()));
								cannotRelated.append("环节无法对订单组进行回单\n");
							}
							else
							{
								cannotRelated.append("关联单:"+tempVo.getServiceNo()).append("\n当前处于"+billId2FlowStatus.get(tempVo.getBillId()));
								cannotRelated.append("状态,将不进行本次操作\n");
							}
						}
					}
				}
				
				if(flowStatusName.equals("changedispatch")) {//关联单派工
					changeDispatchRelated();
				} else if(flowStatusName.equals("commonChildStr")) {
					showReverDialog();
				} else if(flowStatusName.equals("LINECHECK")) {
					lineCheckRever();
				} else if(disFlowStatusName.equals("竣工") && cannotRelated.length()>0){
					DialogUtil.displayWarn(OpenBillDetail.this, cannotRelated.toString(), null);
				}else if(disFlowStatusName.equals("竣工") && triggerList.size()>0){
					DialogUtil.displayQuestion(OpenBillDetail.this, "确认窗口", "关联单："+String.valueOf(relatedNeed_str)+
							"未进行触发网管,是否进行触发?", new View.OnClickListener() {
								public void onClick(View v) {
									relatedNeedArigger(triggerList, childList);
								}
						}, null);
				}else if(cannotRelated.length()==0){
					if(childList.size()>0){
						if(flowStatusName.equals("JUMP")){
							camera2();
						}else if(flowStatusName.equals("ARRIVE")){
							arriveClockRelated();
						}else if("TRIGGER".equals(flowStatusName)){
							triggerOdm2Related();
						}else if(flowStatusName.equals("ACCEPT")){
							acceptBillByRelated();
						}else if(flowStatusName.equals("REVERT")){
							revertBill();
						}else if(flowStatusName.equals("BOOK")){
							bookRelated();
						}
					}else{
						if(flowStatusName.equals("JUMP")){
							camera2();
						}else if(flowStatusName.equals("ARRIVE")){
							arriveClockSz(true);
						}else if("TRIGGER".equals(flowStatusName)){
							triggerOdm();
						}else if(flowStatusName.equals("ACCEPT")){
							acceptBill();
						}else if(flowStatusName.equals("REVERT")){
							revertBill();
						}else if(flowStatusName.equals("BOOK")){
							book();
						}
					}
				} else {
					// Mismatches outside 竣工 are shown first. After the warning is closed, the
					// action runs for the eligible bills only.
					DialogUtil.displayWarn(OpenBillDetail.this, cannotRelated.toString(), new View.OnClickListener() {
						public void onClick(View v) {
							if(childList.size()>0){
								if(flowStatusName.equals("JUMP")){
									camera2();
								}else if(flowStatusName.equals("ARRIVE")){
									arriveClockRelated();
								}else if("TRIGGER".equals(flowStatusName)){
									triggerOdm2Related();
								}else if(flowStatusName.equals("ACCEPT")){
									acceptBillByRelated();
								}else if(flowStatusName.equals("REVERT")){
									revertBill();
								}else if(flowStatusName.equals("BOOK")){
									bookRelated();
								}
							}else{
								if(flowStatusName.equals("JUMP")){
									camera2();
								}else if(flowStatusName.equals("ARRIVE")){
									arriveClockSz(true);
								}else if("TRIGGER".equals(flowStatusName)){
									triggerOdm();
								}else if(flowStatusName.equals("ACCEPT")){
									acceptBill();
								}else if(flowStatusName.equals("REVERT")){
									revertBill();
								}else if(flowStatusName.equals("BOOK")){
									book();
								}
							}
						}
					});
				}
			}
		});

		builder.show();
	}

    /**
     * 切换page页方法
     */
    public void changePage() {
        // 清空装机工单信息
        arriveInfo.delete(0, arriveInfo.length());

        // Advances the main bill by one step and each chosen related bill from its own current
        // step. Leaving a trigger step sets isTriggerOdm to "D". Related bills that move while the
        // main bill reaches 竣工 in a flow with a trigger are marked in billId2IsTrigger. The footer
        // label and the status bar are then rebuilt.
        disFlowInfoName = bundle.getString("disFlowInfoName");
        disFlowStatusName = bundle.getString("disFlowStatusName");
        boolean isBook = false;
        // isBook is taken from the step before advancing. When the booking step has just been
        // completed, the customer is dialled at the end if the phone has more than 6 characters.
        if (disFlowStatusName.equals("电话预约")) {
            isBook = true;
        }
        // 取得根节点步骤状态信息
        String billFlowInfo = disFlowInfoName;
        String currFlowState = disFlowStatusName;

        String[] flows = billFlowInfo.split(",");
        // 判断当前步骤状态，获取下个步骤状态
        if (currFlowState.indexOf("触发") > -1) {
            isTriggerOdm = "D";
        }

        for (int i = 0; i < flows.length - 1; i++) {
            if (currFlowState.equals(flows[i])) {
                // Only the first matching step name advances, and the last step has no successor,
                // so a bill already at its final step stays there.
                currFlowState = flows[i + 1];
                disFlowStatusName = currFlowState;
                bundle.putString("disFlowStatusName", currFlowState);
                break;
            }
        }

        // 取得子工单步骤状态信息
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                String childBillFlowInfo = billId2FlowInfo.get(childList.get(i)
                        .getBillId());
                String[] childFlows = childBillFlowInfo.split(",");
                for (int j = 0; j < childFlows.length - 1; j++) {
                    // 判断当前步骤状态，获取下个步骤状态
                    if (billId2FlowStatus.get(childList.get(i).getBillId()).equals(childFlows[j])) {
                        if (currFlowState.equals("竣工") && disFlowInfoName.indexOf("触发") > -1) {
                            billId2IsTrigger.put(childList.get(i).getBillId(), "D");
                        }
                        billId2FlowStatus.put(childList.get(i).getBillId(),
                                childFlows[j + 1]);

                        break;
                    }
                }
            }

        }

        StringBuffer sb = new StringBuffer();
        if (currFlowState.equals("触发")) {
            sb.append("触   发  网  管");
        } else {
            sb.append(currFlowState);
            sb.insert(1, "\t\t\t");
        }

        // 设置下一步流程按钮
        footBtn.setText(sb);

        // 将page页面放到bar上
        RelativeLayout relativeLayout = (RelativeLayout) this
                .findViewById(R.id.billStatus_bar);
        relativeLayout.removeAllViews();

        View pageView = inflater.inflate(R.layout.billdetail_pagesz, null);

        JumpPicUtil.createBar(this, relativeLayout, pageView, detailVO,
                disFlowInfoName,
                disFlowStatusName);

        if (isBook) {
            if (detailVO.getCustInfo().getLinkPhone().length() > 6) {
                linkUserByPhone();
            }
        }
    }

    /**
     * Stock query dialog. The type spinner starts with an empty-valued placeholder, kept first by
     * the LinkedHashMap, followed by the consumable types from the resource array. The chosen
     * code, terminal serial and material id are passed to MaterialQueryActivity.
     */
    public void selfStock() {
        // 自备库存查询
        View layout = AlertDialogUtils.alertTextDialog(this,
                R.layout.material_dialog_selfquery, "个人库存查询",
                "查询", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String stockType = matRecycleMap.get(useWayspin
                        .getSelectedItem());
                String termSerial = termSerialEt.getText().toString();
                String materialId = materialIdEt.getText().toString();

                if (stockType == null) {
                    stockType = "";
                }
                if (termSerial == null) {
                    termSerial = "";
                }
                if (materialId == null) {
                    materialId = "";
                }
                Intent intent = new Intent(OpenBillDetail.this,
                        MaterialQueryActivity.class);
                intent.putExtra("stockType", stockType);
                intent.putExtra("termSerial", termSerial);
                intent.putExtra("materialId", materialId);
                startActivity(intent);
                dialog.dismiss();
            }

        });
        termSerialEt = (EditText) layout
                .findViewById(R.id.material_dialog_et_terminal);
        materialIdEt = (EditText) layout
                .findViewById(R.id.material_dialog_et_materialId);
        useWayspin = (Spinner) layout
                .findViewById(R.id.material_dialog_spinner);
        matRecycleMap = new LinkedHashMap<String, String>();
        matRecycleMap.put("请选择", "");
        matRecycleMap
                .putAll(MapUtils
                        .array2map(R.array.materia_comsumable,
                                "="));
        SpinnerCreater sc1 = new SpinnerCreater(OpenBillDetail.this,
                useWayspin, matRecycleMap, true);
        useWayspin = sc1.onCreat();
    }

    public void getMapResult(Map<String, Object> map) {
        if (map != null) {
            map.size();
        }

    }

    /**
     * 删除主工单及子工单的图片
     */
    public void deletePic() {
        // Deletes the stored pictures of every chosen related bill and then those of the main
        // bill.
        if (childList != null && childList.size() > 0) {
            for (InstallBillVO vo : childList) {
                BillUtil.deletePic(vo.getBillId());
            }
        }
        BillUtil.deletePic(detailVO.getBillInfo().getBillId());
    }

    /**
     * Opens the material screen. Outside revert the previously chosen materials are cleared first.
     * A background dictionary lookup decides isShowRecycle: an item value of "Y" hides recycling,
     * and any failure leaves it shown.
     */
    public void material() {
        // 非重发时清除已选物料
        if (!REVERFLAG) {
            Session.getSession().removeAttribute("selectMatVOList2");
            Session.getSession().removeAttribute("selectMatVOList");
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
        Boolean value = true;
        if (value) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse isShowResult = dictionItemObject.getDictionaryItemValue(
                    "IDD_MAT_OPEN_ISSHOW_RECYCLE", Session.currUserVO.nativeNetId);
            if (isShowResult != null) {
                if (isShowResult.getFaultCode() == null) {
                    Map<String, Object> isShowResultMap = (Map<String, Object>) isShowResult
                            .getHashMap().get("itemValueMap");
                    if (isShowResultMap != null && "200 OK".equalsIgnoreCase((String) isShowResultMap.get("status"))) {
                        if ("Y".equals(((DictionaryItemValueVO) isShowResultMap.get("itemValueVO")).getItemValue())) {
                            value = false;
                        }
                    }
                }
            }
        }
        return value;
            }

            @Override
            protected void onPostExecute(Boolean value) {
        Intent intent = new Intent(OpenBillDetail.this, MatTabSwitch.class);
        intent.putExtra("isShowRecycle", value);
        Bundle bl = new Bundle();
        bl.putSerializable("OPENBILLVO", detailVO.getBillInfo());
        bl.putSerializable("OPENTASKVO", detailVO.getTask());
        bl.putBoolean("REVERFLAG", REVERFLAG);
        bl.putString("businessId", "0002555");
        // From the revert dialog the device group list is passed; otherwise the device list from
        // the bundle. Nothing is passed when the chosen list is null.
        if (REVERFLAG) {
            if (deviceGroupStr != null) {
                bl.putString("deviceListStr", deviceGroupStr);
            }
        } else {
            if (deviceListStr != null) {
                bl.putString("deviceListStr", deviceListStr);
            }
        }
        intent.putExtra("OPENBUNDLE", bl);
        startActivity(intent);
        REVERFLAG = false;
            }
        }.execute();
    }
	  
	  

  
  	/**
  	 * Revert dialog. It shows the revert check, light-loss and speed checks, photos, materials,
  	 * extended services, access, cover and link types, the HD ITV section and the score button.
  	 * The confirm handler blocks the revert until all active checks have passed, and then submits
  	 * the main task with the chosen related task ids.
  	 */
  	private void showReverDialog(){
  		//清空已选材料
  		BillUtil.cleanBillMat();
	  //显示回单菜单
	  	dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_openbill_revert, "回单",
          "确定", new DialogInterface.OnClickListener(){//装维确定
          
        	  String isTvHdmi;//是否HDMI接入
        	  String isTvBreak;//是否有卡顿
        	  String tvVendor;//电视机厂商
        	  String tvModel;//电视机型号
    
        	  RadioGroup hdmiYn = null;
        	  RadioGroup iskdYn = null;
        	  String tvOut = null;
          
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				
				//光衰校验:下行光衰值0 - 27.9 正常可回单 否则提示不可回单
				if (needGs){
					
					// A light-loss query still running blocks the confirm, so a stale result is
					// never judged.
					if(proBar.getVisibility() == View.VISIBLE){
						DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测还未结束请稍后在试", null);
						return;
					}
					
					String checkLightStr=workLightMes.getText().toString();
					// When checkOver could not parse the power value and the text still shows no
					// value found, the terminal is treated as off and the revert is blocked.
					if(!powerOpen&&null!=checkLightStr&&checkLightStr.indexOf("未查询到值")>-1){
						DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!", null);
						return;
					}
					
					if(gsResult == null || "".equals(gsResult.trim()))
						gsResult = "未查询到值";
					//校验开关
          Object obj1 = Session.getSession().getAttribute("gsandtestforceswitch");
          // The session switch gsandtestforceswitch, "N" when missing, makes a missing light-loss
          // value block the revert only when it is "Y".
          String gs = "N";
          if(obj1 != null ){
            gs = obj1.toString();
          }
          // This matches the literal assigned just above, because identical string literals are
          // the same interned object in Java.
          if(gsResult == "未查询到值" ){
  						if("Y".equals(gs)){
  							DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!", null);
  							return;
  						}
  					}else{
  						try{
  							double gsRate = Double.parseDouble(gsResult);
  							
  							// A downstream value from 28 up to but not including 60 blocks the
  							// revert: "29.5" blocks, while "20.1" and "65" pass.
  							if(  60 > gsRate && gsRate >= 28 ){
  								DialogUtil.displayWarn(OpenBillDetail.this, "下行光衰值大于28,不允许回单!", null);
  								return;
  							}
  							//判断上行光衰
  							double up = Double.parseDouble(gsResult2);
  							// An upstream value of 28 or more blocks the revert. Values that fail
  							// to parse, including a missing upstream value, are caught and the
  							// checks pass.
  							if(up >= 28){
  								DialogUtil.displayWarn(OpenBillDetail.this, "上行光衰值大于28,不允许回单!", null);
  								return;
  							}
  						}catch(Exception e){
  							e.printStackTrace();
  						}
  					}
				}
				if (needRate){
					if(rateProBar.getVisibility() == View.VISIBLE){
						DialogUtil.displayWarn(OpenBillDetail.this, "在线测速还未结束请稍后在试!", null);
						return;
					}
					// Any speed-test message other than the not-in-table marker blocks the revert;
					// a null result passes.
					if(rateResult != null && !rateResult.equals("用户不在表里")){
						DialogUtil.displayWarn(OpenBillDetail.this, rateResult, null);
						return;
					}
				}
				// The revert check must have finished, and a failed result only blocks when the
				// session switch revertcheck equals "open2".
				if(progressBar.getVisibility() == View.VISIBLE){
					DialogUtil.displayWarn(OpenBillDetail.this, "回单校验进行中请稍后再试!", null);
				}else if(!checked){
					DialogUtil.displayWarn(OpenBillDetail.this, "回单前请先进行回单检验再回单！", null);
	          	}else{
	          		Object obj = null;
	          		obj = Session.getSession().getAttribute("revertcheck");
            		if(!allowRevert && obj != null && String.valueOf(obj).equals("open2")){
	          			DialogUtil.displayWarn(OpenBillDetail.this, "回单检验不通过不允许回单:"+unAllowMsg, null);
	          		}else{
		            	//确认提示框
		          		DialogUtil.displayQuestion(OpenBillDetail.this, "系统消息", "您是否确定回单？", new View.OnClickListener(){

		    				@Override
		    				public void onClick(View v) {
		    					
		    					
		    					List<OpenRevertBillArgsVO> revertBillList =new ArrayList<OpenRevertBillArgsVO>();
    		                  	OpenRevertBillArgsVO mainBillVO= new OpenRevertBillArgsVO();
    		                  	// HD ITV bills send the HDMI and stutter answers, the vendor, the
    		                  	// model, the output mode and the three HD answers. A reason text
    		                  	// is sent only for the answers that are "N". Other bills send
    		                  	// empty strings for all of these.
    		                  	if(isGqItv){
    		                          hdmiYn = (RadioGroup)dialogView.findViewById(R.id.openBill$hdmi_insert);
    		                          iskdYn = (RadioGroup)dialogView.findViewById(R.id.openBill$have_kadun_yesno);
    		                          isTvHdmi = hdmiYn.getCheckedRadioButtonId()==R.id.openBill$hdmi_insert_yes ? "Y":"N";
    		                          isTvBreak = iskdYn.getCheckedRadioButtonId()==R.id.openBill$have_kadun_yes ? "Y":"N";
    		                          //电视机输出制式tvOut get()
    		                          String test1 = tvSpin1.getSelectedItem().toString();
    		                          String test3 = tvSpin2.getSelectedItem().toString();
    		                          tvOut = tvOutMap.get(tvOutSpin1.getSelectedItem().toString());
    		                          // The vendor spinner must not be left on its placeholder.
    		                          // The model is looked up through the vendor code, and a
    		                          // missing model becomes an empty string.
    		                          if(test1.equals("请选择")){
    		                        	  DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "视频输出制式不能为空!", false, null);
    		                        	  return;
    		                          }
    		                          tvVendor = tvScMap1.get(tvSpin1.getSelectedItem().toString());
    		                          //tvModel get()
    		                          tvModel = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString())).get(test3); 
    		                          if(tvModel == null) tvModel = "";
    		                          if(isHdstb != null && !"".equals(isHdstb) && "N".equals(isHdstb))
    		                          mainBillVO.setHdstbCause(tvOutGqEdt.getText().toString());
    		                          if(isLine != null && !"".equals(isLine) && "N".equals(isLine))
    		                          mainBillVO.setLineCause(tvIsLineEdt.getText().toString());
    		                          if(isHdTv != null && !"".equals(isHdTv) && "N".equals(isHdTv))
      		                          mainBillVO.setTvCause(tvGqYnEdt.getText().toString());
    		                          mainBillVO.setIsLine(isLine);
    		                          mainBillVO.setIsHdTv(isHdTv);
    		                          mainBillVO.setIsTvHdmi(isTvHdmi);
    		                          mainBillVO.setIsTvBreak(isTvBreak);
    		                          mainBillVO.setTvVendor(tvVendor);
    		                          mainBillVO.setTvModel(tvModel);
    		                          mainBillVO.setIsHdstb(isHdstb);
    		                          mainBillVO.setTvOut(tvOut);
    		                  	}else{
    		                  		mainBillVO.setIsHdTv("");
      		                    mainBillVO.setIsTvHdmi("");
      		                    mainBillVO.setIsTvBreak("");
      		                    mainBillVO.setTvVendor("");
      		                    mainBillVO.setTvModel("");
      		                  mainBillVO.setIsHdstb("");
      		                    mainBillVO.setTvOut("");
    		                  	}
    		                  	//光猫类型
    		                  	mainBillVO.setContinueType(fttxLinkResult);
    		                  	// The cover and link types chosen in the PON section are sent as
    		                  	// the ONT cover and continue types.
    		                  	mainBillVO.setCoverType(ftthResult);
    		                  	
    		                  	StringBuffer taskIdStr = new StringBuffer();
    		                  	taskIdStr.append(detailVO.getTask().getTaskId()).append(",");
    		                  	mainBillVO.setOperateWay("PDA");
    		                  	mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
    		                  	mainBillVO.setLoginName(Session.currUserVO.loginName);
    		                  	mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
    		                  	mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
    		                    mainBillVO.setIsNormalRevert("Y");
    		                    
    		                    String remark = ((EditText)dialogView.findViewById(R.id.openBill$revert_et_remark)).getText().toString();
    		                    // The remark is required. The light-loss values and the speed
    		                    // result are appended to it, for example "done" becomes
    		                    // "done;下行光衰:20.1,上行光衰:2.3".
    		                    if(TextUtils.isEmpty(remark)) {
    		                        DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "备注不能为空", false, null);
    		                        return;
    		                    }else{
    		                    	
    		                    	//如果打开了光衰检测,则备注中带有光衰值
    		                    	if(needGs){
    		                    		remark += ";下行光衰:"+gsResult+",上行光衰:"+gsResult2;
    		                    	}
    		                    	
    		                    	if (needRate){
    		                    		if(rateResult != null && rateResult.equals("用户不在表里")){
    		                    			remark += ";在线测速：用户不在表里";
    		                    		}else{
    		                    			// The speed text pairs the required rate with the
    		                    			// measured one, both in kb, for upstream and then
    		                    			// downstream.
    		                    			remark += "上行要求/测速速率:"+upRatePar
        	                    				+"/"+upRate+"kb"+",下行要求/测速速率:"+downRatePar
        	                    				+"/"+downRate+"kb";
    		                    		}
    		                    	}
    		                        mainBillVO.setRemark(remark);
    		                    }
    		                    mainBillVO.setAccessType(selectResult);
    		                    
    		                    
    		                    //处理材料
    		                    StringBuffer materialStrs = new StringBuffer();
    		                    // Materials come from the session strings materialStr and
    		                    // materialStr2. When both are present they are joined with ";",
    		                    // unless the first already ends with one, so "A" and "B" give
    		                    // "A;B".
    		                    String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
    		                    if(Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")){
    		                    	//已选择了材料,,回传
    		                    	materialStrs.append(materialStr);
    		                    }
    		                    
  		                    
    		                    String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
    		                    if(Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")){
    		                    	//已选择了材料,,回传
    		                    	if(materialStrs.length() > 0 && !materialStrs.toString().endsWith(";"))
    		                    		materialStrs.append(";").append(materialStr2);
    		                    	else
    		                    		materialStrs.append(materialStr2);
    		                    }
    		                    if(materialStrs.length() > 0){
    		                    	mainBillVO.setMaterial(materialStrs.toString());
    		                    }
    		                    // Chosen materials are cleared as soon as they are copied into the
    		                    // request, before the submit.
    		                    BillUtil.cleanBillMat();
    		                    //拼接主单与子单的taskId
    		                    if(childList != null && childList.size() > 0){
    		                    	// The task id string is the main task followed by each chosen
    		                    	// related task; the trailing comma is removed.
    		                    	for(InstallBillVO vo : childList){
    		                    		taskIdStr.append(vo.getTaskId()).append(",");
    		                    	}
    		                    }
    		                    taskIdStr.deleteCharAt(taskIdStr.lastIndexOf(","));
          							mainBillVO.setTaskId(taskIdStr.toString());
          	                    revertBillList.add(mainBillVO);
    		                    
    	
          	                  Dialog cusTomDialog = (Dialog)dialogView.getTag();
          	                  cusTomDialog.dismiss();
        	                  // The same task id string goes to the revert task and to the ITMS
        	                  // completion task, which both start at once.
        	                  new OpenBillReverAsyncTask(OpenBillDetail.this,taskIdStr.toString()).execute(revertBillList);
        	                  //调用itms完工
        	                  new ItmsCompleteAsyTask(taskIdStr.toString(),OpenBillDetail.this,false).execute();
        	              
		    				}
		            		
		            	},null);
	                }
	            }
          }
      },new DialogInterface.OnClickListener(){//取消

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Cancelling with materials chosen warns that they will be dropped, and clears
				// them when the warning is confirmed. The dialog closes either way.
				String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
				String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
				//已选择材料则提示取消后清空材料
                if((null != Session.getSession().getAttribute("materialStr") && !"".equals(materialStr)) ||
                		(null != Session.getSession().getAttribute("materialStr2") && !"".equals(materialStr2))){
                	DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "取消后所选材料为空!", false, new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							BillUtil.cleanBillMat();
						}
                		
                	});
                }
                
                Dialog cusTomDialog = (Dialog)dialogView.getTag();
                cusTomDialog.dismiss();
			}
          	
          });
	    // The revert-check widgets are stored in fields so that setCount, updateProBar and
	    // checkResult can update them while the check runs.
	    progressBar = (ProgressBar)dialogView.findViewById(R.id.openBill$progressBar);//回单校验进度条
	    barText = (TextView)dialogView.findViewById(R.id.openBill$progressBar_text);//回单校验文本框
        Button checkBtn = (Button)dialogView.findViewById(R.id.openBill$revert_check_btn);
        
        checkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new check starts only while the progress bar is hidden, so repeated taps do
				// not start overlapping checks.
				if(progressBar.getVisibility() == View.GONE){
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(0);
					barText.setVisibility(View.VISIBLE);
					barText.setText("请稍后...");
					revertCheck();
				}
			}
		});
        
      //判断主单回单检验开关
      	installBillVO4Check = null;
        // Finds again the first chosen related bill set up for the revert check, with the same
        // checkBusMap rules as revertBill.
        if(childList != null && childList.size() > 0){
        	for(InstallBillVO vo : childList){
				if(installBillVO4Check == null){
					Object tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId());
					if(tempObj == null)
					tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
					if(BillUtil.checkBusMap.get(vo.getSpecialtyId()+"-"+Session.currUserVO.nativeNetId) != null)
					tempObj = null;
					if(tempObj != null && String.valueOf(tempObj).equals("open"))
						installBillVO4Check = vo;
				}
			}
        }
        Object obj = Session.getSession().getAttribute("revertcheck");
    	Object obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId());
    	if(obj2 == null)
    	obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
		if(BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId()+"-"+Session.currUserVO.nativeNetId) != null)    		
    	obj2 = null;
        // The check button shows when the session switch revertcheck contains "open" and the main
        // specialty maps to "open", or when a related bill qualifies. Otherwise the check is
        // marked as done and passed, so the confirm handler does not ask for it.
        if((obj != null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null && String.valueOf(obj2).equals("open")) || installBillVO4Check != null){
        	checkBtn.setVisibility(View.VISIBLE);
    		barText.setVisibility(View.VISIBLE);
        }else{
        	checkBtn.setVisibility(View.GONE);
    		progressBar.setVisibility(View.GONE);
    		barText.setVisibility(View.GONE);
    		checked = true;
    		allowRevert = true;
        }
        
        // The access-type row shows only when AccessTypeRightAsyTask found the bill's specialty
        // among the permitted values.
        if(!accessTypeRight){
        	dialogView.findViewById(R.id.accessTypeLayout).setVisibility(View.GONE);
        }
        
        //TV和机顶盒是否高清的逻辑
        if(isGqItv){	        
        //回单界面的TV高清处理
      		//电视机是否高清
      		tvGqYn = (RadioGroup)dialogView.findViewById(R.id.openBill$tv_gq_yesno);
      		// Each HD radio group records Y or N. "N" shows that question's reason label and
      		// field, and "Y" hides them again.
      		tvGqYnTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_tv_causeremark);
      		tvGqYnEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_tv_cause);
      		tvGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$tv_gq_yes) {
      					isHdTv = "Y";
      					tvGqYnTtVw.setVisibility(View.GONE);
      					tvGqYnEdt.setVisibility(View.GONE);
      				}
      				if(m == R.id.openBill$tv_gq_no) {
      					isHdTv = "N";
      					tvGqYnTtVw.setVisibility(View.VISIBLE);
      					tvGqYnEdt.setVisibility(View.VISIBLE);
      				}
      			}
      		});
      		//是否高清机顶盒
      		tvOutGqYn = (RadioGroup)dialogView.findViewById(R.id.openBill$jdh_gq_yesno);
      		tvOutGqTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_hdstb_causeremark);
      		tvOutGqEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_hdstb_cause);
      		tvOutGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$jdh_gq_yes) {
      					isHdstb = "Y";
      					tvOutGqTtVw.setVisibility(View.GONE);
      					tvOutGqEdt.setVisibility(View.GONE);
      				}
      				if(m == R.id.openBill$jdh_gq_no) {
      					isHdstb = "N";
      					tvOutGqTtVw.setVisibility(View.VISIBLE);
      					tvOutGqEdt.setVisibility(View.VISIBLE);
      				}
      			}
      		});
      		//高清线路
      		tvIsLineYn = (RadioGroup)dialogView.findViewById(R.id.openBill$lx_gq_yesno);
      		tvIsLineTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_line_causeremark);
      		tvIsLineEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_line_cause);
      		tvIsLineYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$lx_gq_yes) {
      					isLine = "Y";
      					tvIsLineEdt.setVisibility(View.GONE);
      					tvIsLineTtVw.setVisibility(View.GONE);    					
      				}
      				if(m == R.id.openBill$lx_gq_no) {
      					isLine = "N";
      					tvIsLineEdt.setVisibility(View.VISIBLE);  
      					tvIsLineTtVw.setVisibility(View.VISIBLE);      					
      				}
      			}
      		});      		
    		// The HD ITV section becomes visible and its vendor, output and model spinners are
    		// filled from the maps loaded in revertBill and GetDictionaryItemAsyncTask.
    		itvLayout = (LinearLayout)dialogView.findViewById(R.id.openBill$isgqitvlinear);
    		itvLayout.setVisibility(View.VISIBLE);
    			tvSpin1 = (Spinner)dialogView.findViewById(R.id.openBill$tv_vender);
    			SpinnerCreater tvSc = new SpinnerCreater(this,tvSpin1,tvScMap1,true);
        			tvOutSpin1 = (Spinner)dialogView.findViewById(R.id.openBill$tv_Out);
        			tvOutSpin1 = new SpinnerCreater(this,tvOutSpin1,tvOutMap,true).onCreat2();
            	tvSpin2 = (Spinner)dialogView.findViewById(R.id.openBill$tv_model);
            	tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

    				@Override
    				public void onItemSelected(AdapterView<?> arg0, View arg1,
    						int arg2, long arg3) {
    					// Picking the vendor placeholder resets the model spinner to a placeholder
    					// only; a real vendor fills it with that vendor's models through its code.
    					if(tvSpin1.getSelectedItem().toString().equals("请选择")){
    						Map<String,String> tempMap = new HashMap<String,String>();
    						tempMap.put("请选择","");
    						SpinnerCreater tvSc2 = new SpinnerCreater(OpenBillDetail.this,tvSpin2,tempMap,true);
            				tvSpin2 = tvSc2.onCreat();
    					}else{
    						Map<String,String> tempMap = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
        					SpinnerCreater tvSc2 = new SpinnerCreater(OpenBillDetail.this,tvSpin2,tempMap,true);
            				tvSpin2 = tvSc2.onCreat2();
    					}
    				}

    				@Override
    				public void onNothingSelected(AdapterView<?> arg0) {
    					
    					
    				}
            		
            	});
            	tvSpin1 = tvSc.onCreat2();
        }        
        
        // The photo and print block of the shared revert layout is hidden; the photo grid and
        // take-photo button below are used instead.
        dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);//隐藏拍照打印等
        	   
       /*--------------------------回单相关信息--------------*/
        
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.GridView_toolbar);
  	    toolbarGrid.setNumColumns(3);
  	    toolbarGrid.setGravity(Gravity.LEFT);
  	    toolbarGrid.setHorizontalSpacing(10);
  	  	//初始化
  	     if(photoInfoList == null || photoInfoList.size() == 0){
  	    	 // The photo grid shows only when photo types are known, with slots for the main bill
  	    	 // filled by getPicAdapter.
  	    	 toolbarGrid.setVisibility(View.GONE);
  	     }else{
  	    	picAdapter = getPicAdapter(detailVO.getBillInfo().getBillId(),photoInfoList);
  	    	toolbarGrid.setAdapter(picAdapter);
  	    	toolbarGrid.setVisibility(View.VISIBLE);
  	    	toolbarGrid.setOnItemClickListener(this);
  	     }
  	     
  	   /* --------------------------拍照事件------------------*/
  	    ImageView takePhoto = (ImageView)dialogView.findViewById(R.id.button_takephoto_openbill);
  	    // Marks the trip as "photo" before opening the camera, so that changePic updates the grid
  	    // on return.
  	    takePhoto.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				OpenBillDetail.this.changeIntentType = "photo";
  				camera();
  			}
  		});
  		
  	    /*--------------------------材料事件---------------------*/
  	    Button button = (Button)dialogView.findViewById(R.id.material_openbilllist_button);
        // Marks the trip as "mat" and sets REVERFLAG, so that the material screen keeps earlier
        // choices and onRestart redraws the material list.
        button.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				OpenBillDetail.this.REVERFLAG = true;//回单的话改为true
 	 			OpenBillDetail.this.changeIntentType = "mat";
 				OpenBillDetail.this.material();
 			}

 		});
        
  	  
  	  /*---------------------延伸装机单---------------------*/
        Button exetendButton = (Button)dialogView.findViewById(R.id.exetend_service_button);
        if(moduleRight == null){
        	moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL","IDM_PDA_ANDROID_IDA40_INSTALLBILL_EXETEND","OPENBILLEXETEND");
        Boolean exeRight  = Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLEXETEND", false));
        // Extended services need the OPENBILLEXETEND right and a non-blank customer id on the main
        // bill.
        if(exeRight && installBillVO.getCustId() != null && !"".equals(installBillVO.getCustId().trim()))
        	exetendButton.setVisibility(View.VISIBLE);
        else
        	exetendButton.setVisibility(View.GONE);
        exetendButton.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
 			public void onClick(View v) {
 				Intent intent = null;
 				OpenBillDetail.this.changeIntentType = "extend";
 				intent = new Intent(OpenBillDetail.this,ExetendServiceBillList.class);
 				intent.putExtra("billId", detailVO.getBillInfo().getBillId());
 				intent.putExtra("taskId", detailVO.getTask().getTaskId());
 				intent.putExtra("custId", installBillVO.getCustId());
 				intent.putExtra("businessId", "0002555");
 				//主单信息放入到bundle中
 				Bundle bl = new Bundle();
 				bl.putSerializable("OPENBILLVO",detailVO.getBillInfo());
 				bl.putSerializable("OPENTASKVO",detailVO.getTask());
 				bl.putBoolean("REVERFLAG", REVERFLAG);
 				intent.putExtra("OPENBUNDLE", bl);
 				OpenBillDetail.this.startActivity(intent);
 			}
        	
        });
	        
      //接入方式
      	accessType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_accessTyper);
      	// Access types come from spinMap, which at this point holds the fibre entry dictionary
      	// loaded just before the dialog. The chosen code is stored in selectResult and sent as the
      	// access type.
      	accessType = new SpinnerCreater(this,accessType,spinMap,true).onCreat();
      	accessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
           		selectResult= spinMap.get((String) accessType.getItemAtPosition(position));
           	}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
      	});
      
    /*pon信息*/
  		LinearLayout ponLinearlayout = (LinearLayout)dialogView.findViewById(R.id.openBill$pon_linearlayout);
  		// The PON section, with the cover and link types, shows only for PON bills.
  		if(isPon){
  			ponLinearlayout.setVisibility(View.VISIBLE);
  		}else{
  			ponLinearlayout.setVisibility(View.GONE);
  		}
      //ftth覆盖方式
      ftthcoverType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_ftthcoverType);
      // Cover and link spinners are filled only when GetDictionaryItemAsyncTask loaded the cover
      // dictionary.
      if(ftthSpinMap != null){
          ftthcoverType = new SpinnerCreater(this,ftthcoverType,ftthSpinMap,true).onCreat();
          ftthcoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
          
  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
  				ftthResult = ftthSpinMap.get((String) ftthcoverType.getItemAtPosition(position));
  			}
  			
  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
          
          });
      }
      
      //fttx
      fttxlinkType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_fttxlinkType);
      if(fttxSpinMap != null){
      	fttxlinkType = new SpinnerCreater(this,fttxlinkType,fttxSpinMap,true).onCreat();
      	// When the link map has more than one entry, the second entry is preselected.
      	if(fttxSpinMap.size() > 1)
      	fttxlinkType.setSelection(1);
      	
      	fttxlinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
          
    			@Override
    			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
    				fttxLinkResult = fttxSpinMap.get((String) fttxlinkType.getItemAtPosition(position));
    			}
    			
    			@Override
    			public void onNothingSelected(AdapterView<?> arg0) {
    				
    			}
          
        });
      }
      
      //光衰检测
      LinearLayout lightCheckLayout = (LinearLayout)dialogView.findViewById(R.id.openComBill$workflow_worked_lightCheck);
      
      // The light-loss check runs once when the dialog opens and again each time its button is
      // pressed. The button hides while a query runs, and checkOver shows it again.
      if(needGs){
    	  lightCheckLayout.setVisibility(View.VISIBLE);
    	  proBar = (ProgressBar)dialogView.findViewById(R.id.openComBill$progressBar);
          workLightMes = (TextView)dialogView.findViewById(R.id.openComBill$worked_lightMes_value);
          workedLightbtn=(Button)dialogView.findViewById(R.id.openComBill$worked_light_btn);
          workedLightbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gsResult = null;
				gsResult2 = null;
				proBar.setVisibility(View.VISIBLE);
				workLightMes.setText("");
				workedLightbtn.setVisibility(View.GONE);
				new OpenBillWorkFlowLightAsyncTask(OpenBillDetail.this,gsCheckNum,proBar,workLightMes,false,OpenBillDetail.class, gsCheckNetNum, null).execute();
			}
          });
          //起始就查询一次
          gsResult = null;
          // Earlier results are cleared before each query, so the confirm handler never judges an
          // older value.
          gsResult2 = null;
          new OpenBillWorkFlowLightAsyncTask(OpenBillDetail.this,gsCheckNum,proBar,workLightMes,false,OpenBillDetail.class, gsCheckNetNum, null).execute();
      }else{
    	  lightCheckLayout.setVisibility(View.GONE);
      }
      //测速
      LinearLayout rateCheckLayout = (LinearLayout)dialogView.findViewById(R.id.openComBill$adsl_rate_check);
      // The speed test also runs once at open. Its retry button stays invisible until
      // checkRateOver reports a result.
      if(needRate){
    	  rateCheckLayout.setVisibility(View.VISIBLE);
        rateProBar = (ProgressBar)dialogView.findViewById(R.id.openComBill$adsl_rate_progressBar);
        adslRateValue = (TextView)dialogView.findViewById(R.id.openComBill$adsl_rate_value);
        adslRateBtn = (Button)dialogView.findViewById(R.id.openComBill$adsl_rate_btn);
        adslRateBtn.setVisibility(View.INVISIBLE);
        adslRateBtn.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View v) {
              adslRateValue.setText("");
              rateProBar.setVisibility(View.VISIBLE);
              adslRateBtn.setVisibility(View.INVISIBLE);
              new RateTestAsyncTask(OpenBillDetail.this, rateCheckNum, rateCheckNetNum, OpenBillDetail.class).execute();
          }
      });
        new RateTestAsyncTask(OpenBillDetail.this, rateCheckNum, rateCheckNetNum, OpenBillDetail.class).execute();
    }
     
     Button scoreButton = (Button)dialogView.findViewById(R.id.openBill$revert_bt_score);
     boolean isShowScoreBtn=false;
     //评分权限
     if(moduleRight == null){
       moduleRight = new InitRight();
     }
     moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL","IDM_PDA_ANDROID_IDA40_INSTALLBILL_SCORE","OPENBILLSCORE");
     Boolean score  = Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLSCORE", false));
     // The score button needs the OPENBILLSCORE right and a supporting bill id that is not treated
     // as empty.
     if(score && !StringUtil4Bill.ifNull(detailVO.getBillInfo().getSupportBillId())){
       isShowScoreBtn = true;
     }
     if(isShowScoreBtn)
	   	  scoreButton.setVisibility(View.VISIBLE);
       else 
	   	  scoreButton.setVisibility(View.GONE);
     
     scoreButton.setOnClickListener(new View.OnClickListener() {
	  	    	@Override
	  			public void onClick(View v) {
	  	    		score();
	  			}
	  		});
  } // 网络上行

	/**
	 * Takes the speed-test result. Measured rates come from items 9 and 10. The required rates
	 * come from netRateTemp as "up|down", for example "2048|20480". A not-in-table message lets
	 * the revert pass with a note, an offline message blocks it, and a plain result is judged by
	 * BillUtil.checkAdslRate.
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

		// A rate string without a "|" part throws inside the try, and both required rates become
		// null.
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
		if ((msg != null && msg.length() > 0)) {
			// A message naming both conditions keeps the offline text, because that test runs
			// second.
			if (msg.indexOf("用户不在表里") > -1) {
				rateResult = "用户不在表里";
			}
			adslRateValue.setText(msg);
			if (msg.indexOf("用户不在线") > -1) {
				rateResult = "在线测速不通过,请确认终端处于开机状态。";
			}
		} else {
			adslRateValue.setText("上行:" + upActualSpeed + "kb;" + "下行:"
					+ downActualSpeed + "kb");

			if (testSpeedOnLine != null) {
				rateResult = BillUtil.checkAdslRate(upActualSpeed,
						downActualSpeed, netRateTemp, testSpeedOnLine
								.getItem11(), testSpeedOnLine.getItem12(),
						testSpeedOnLine.getItem13(), testSpeedOnLine
								.getItem14(), testSpeedOnLine.getItem15(),
						testSpeedOnLine.getItem16());
			}
		}
	}

	/**
	 * Lets the user run the light-loss query again; the query task can call this without a result.
	 */
	public void showGsTestBtn() {
		workedLightbtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the light-loss result. Item 23 is the downstream value and item 42 the upstream one,
	 * both shown in the dialog. powerOpen is reset to true before the parse, so only the present
	 * result decides it.
	 */
	public void checkOver(String item23, String item58, String item44,
			String item45, String item42) {
		workedLightbtn.setVisibility(View.VISIBLE);
		proBar.setVisibility(View.GONE);
		try {
			powerOpen = true;
			gsResult = item23;
			gsResult2 = item42;
			// A null or empty item58 parses as -1. Non-numeric text throws, and lightPower then
			// keeps its earlier value and the terminal is marked as not powered on.
			lightPower = Double
					.parseDouble(((item58 == null || "".equals(item58)) ? "-1"
							: item58));
			workLightMes.setText("下行:" + gsResult + ",上行:" + gsResult2);
		} catch (Exception e) {
			powerOpen = false;
			e.printStackTrace();
		}
	}

	/**
	 * 把本地数据库中的图片初始化
	 */
	private void getPicFromDb() {
		// Loads the photos saved locally for the main bill and every related bill into
		// Constant.billId2PicPath, keyed by bill id and then by slot index from picId2Index. An
		// attach type missing from picId2Index makes the unboxing throw, and the catch then ends
		// the loading for the remaining rows.
		try {
			List<String> billList = new ArrayList<String>();
			if (sub_list_temp != null && sub_list_temp.size() > 0) {
				for (InstallBillVO vo : sub_list_temp) {
					billList.add(vo.getBillId());
				}
			}
			billList.add(detailVO.getBillInfo().getBillId());

			Bill2PhotoBO photoBo = new Bill2PhotoBO();
			List<Bill2PhotoVO> list = photoBo.getListByBillIds(billList);
			Map<Integer, String> index2Pic;
			for (Bill2PhotoVO vo : list) {
				index2Pic = Constant.billId2PicPath.get(vo.getBillId());
				if (index2Pic == null)
					index2Pic = new HashMap<Integer, String>();
				int index = picId2Index.get(vo.getAttachType());
				index2Pic.put(index, vo.getPicPath());
				Constant.billId2PicPath.put(vo.getBillId(), index2Pic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否上传过图片
	 */
	private boolean havedUpload(ArrayList<PhotoInfoVO> photoInfoList) {
		// True when some related bill, or else the main bill, has a photo in any slot from 0 to
		// the number of photo types minus 1. For example, with three types a photo at slot 2 of a
		// related bill counts, and one at slot 3 does not.
		int i = 0;
		boolean flag = false;
		if (sub_list_temp != null && sub_list_temp.size() > 0) {

			Map<Integer, String> index2Pic;
			for (InstallBillVO vo : sub_list_temp) {
				i = 0;
				index2Pic = Constant.billId2PicPath.get(vo.getBillId());
				boolean haveLoad = false;
				for (PhotoInfoVO photoInfo : photoInfoList) {
					if (index2Pic != null && index2Pic.get(i) != null) {
						haveLoad = true;
						break;
					}
					i++;
				}
				if (haveLoad) {
					flag = true;
					break;
				}
			}

			if (!flag) {
				i = 0;
				index2Pic = Constant.billId2PicPath.get(detailVO.getBillInfo()
						.getBillId());
				for (PhotoInfoVO photoInfo : photoInfoList) {
					if (index2Pic != null && index2Pic.get(i) != null) {
						return true;
					}
					i++;
				}
			}
		} else {
			i = 0;
			Map<Integer, String> index2Pic = Constant.billId2PicPath
					.get(detailVO.getBillInfo().getBillId());
			for (PhotoInfoVO photoInfo : photoInfoList) {
				if (index2Pic != null && index2Pic.get(i) != null) {
					return true;
				}
				i++;
			}

			return false;
		}
		return flag;

	}

	/**
	 * 获取图片的适配器
	 */
	private PicPathAdapter getPicAdapter(String billId,
			ArrayList<PhotoInfoVO> photoInfoList) {
		// Builds one grid item per photo type in list order. The image is the stored path for that
		// slot, or the placeholder drawable id. onItemClick relies on this difference: an Integer
		// means no photo yet.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		PicPathAdapter picPathAdapter;
		int i = 0;

		Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
		for (PhotoInfoVO vo : photoInfoList) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (index2Pic != null && index2Pic.get(i) != null) {
				map.put("itemImage", index2Pic.get(i));
			} else {
				map.put("itemImage", R.drawable.bill_revert_takephoto);
			}

			map.put("itemText", vo.getPhotoTypeName());
			map.put("itemId", vo.getPhotoTypeCode());// 图片类型编码
			data.add(map);
			i++;
		}

		picPathAdapter = new PicPathAdapter(OpenBillDetail.this, data);
		return picPathAdapter;
	}

	// 请求对话框
	private void showRequestDialog() {

		// Request dialog. The type spinner switches between booking (date, start, end and cause),
		// suspend (date, end and cause) and plain requests. On confirm the times must be complete,
		// or all hidden, and a remark is required.
		dialogView = AlertDialogUtils.alertTextDialog(OpenBillDetail.this,
				R.layout.openbill_request, "请求", "确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String requestInfo = "";
						OpenRequestArgVO argVO = new OpenRequestArgVO();
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String v_remark = et_requestRemark.getText().toString();
						argVO.setRemark(v_remark);
						argVO.setRequestType(_v_requestType);
						String operateMachineIp = Session.currUserVO.mobilePhone;
						argVO.setOperateMachineIp(operateMachineIp);
						argVO.setTaskId(detailVO.getTask().getTaskId());
						argVO.setServiceNo(detailVO.getBillInfo()
								.getServiceNo());
						argVO.setNativeNetId(Session.currUserVO.nativeNetId);
						argVO.setLoginName(Session.currUserVO.loginName);

						// Times count as given when the date, start and end texts are all
						// non-empty, or when all three fields are hidden.
						if ((!(TextUtils.isEmpty(etDate.getText().toString())
								|| TextUtils.isEmpty(etStartTime.getText()
										.toString()) || TextUtils.isEmpty(etEndTime
								.getText().toString())))
								|| (etDate.getVisibility() == View.GONE
										&& etStartTime.getVisibility() == View.GONE && etEndTime
										.getVisibility() == View.GONE)) {
							if (TextUtils.isEmpty(v_remark)) {
								DialogUtil.displayWarning(OpenBillDetail.this,
										"系统消息", "备注不能为空", false, null);
							} else {
								if ("REQ_BOOK"
										.equalsIgnoreCase(_v_requestType)) { // 预约
									// Booking times are "date HH:mm:00". The request info is
									// cause;start;end;remark, for example with the default window
									// the start becomes the date plus " 08:00:00".
									String startTime = etDate.getText().toString()
											+ " "
											+ etStartTime.getText().toString()
											+ ":00";
									String endTime = etDate.getText().toString()
											+ " "
											+ etEndTime.getText().toString()
											+ ":00";
									argVO.setReqStartTime(startTime);
									argVO.setReqEndTime(endTime);
									requestInfo = sec_requestCause + ";"
											+ startTime + ";" + endTime + ";"
											+ v_remark;
									argVO.setRequestInfo(requestInfo);
								} else if ("REQ_SUSPEND"
										.equalsIgnoreCase(_v_requestType)) { // 挂起
									// A suspend sends an empty start, the end time, and request
									// info of cause;end;remark.
									String endTime = etDate.getText().toString()
											+ " "
											+ etEndTime.getText().toString()
											+ ":00";
									argVO.setReqStartTime("");
									argVO.setReqEndTime(endTime);
									requestInfo = sec_requestCause + ";"
											+ endTime + ";" + v_remark;
									argVO.setRequestInfo(requestInfo);
								} else {
									requestInfo = "备注：" + v_remark;
									argVO.setRequestInfo(requestInfo);
								}

								cusTomDialog.dismiss();
								RequestsAsyTask task = new RequestsAsyTask();
								task.execute(argVO);
							}
						} else {
							DialogUtil.displayWarning(OpenBillDetail.this,
									"系统消息", "时间不能为空", false, null);
						}
					}
				});

		sp_requestType = (Spinner) dialogView
				.findViewById(R.id.openBill$request_sp_rqeustType);
		et_requestRemark = (EditText) dialogView
				.findViewById(R.id.openBill$request_et_remark);

		et_requestRemark.clearFocus();

		SpinnerCreater sc1 = new SpinnerCreater(this, sp_requestType,
				requestTypeMap, true);
		sp_requestType = sc1.onCreat();

		sp_requestType.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The spinner item name is mapped to a code. The date and time fields get the
				// defaults 08:00 and 18:00 again on each booking or suspend selection.
				_v_requestType = requestTypeMap.get(sp_requestType
						.getItemAtPosition(position));
				if ("REQ_BOOK".equalsIgnoreCase(_v_requestType)) {
					title_data.setVisibility(View.VISIBLE);
					etDate.setVisibility(View.VISIBLE);
					etStartTime.setVisibility(View.VISIBLE);
					etEndTime.setVisibility(View.VISIBLE);
					tv_time.setVisibility(View.VISIBLE);
					title_data.setText("预约开始与结束时间：");
					etDate.setText("");
					etStartTime.setText("08:00");
					etEndTime.setText("18:00");

					sp_requestCause.setVisibility(View.VISIBLE);
					tv_requestCause.setVisibility(View.VISIBLE);
					showReqCauseSpinner(requestCauseArray);
				} else if ("REQ_SUSPEND".equalsIgnoreCase(_v_requestType)) {
					title_data.setVisibility(View.VISIBLE);
					etDate.setVisibility(View.VISIBLE);
					etStartTime.setVisibility(View.GONE);
					etEndTime.setVisibility(View.VISIBLE);
					title_data.setText("挂起结束时间：");
					tv_time.setVisibility(View.GONE);
					etDate.setText("");
					etEndTime.setText("18:00");

					sp_requestCause.setVisibility(View.VISIBLE);
					tv_requestCause.setVisibility(View.VISIBLE);
					showReqCauseSpinner(reqHandCauseArray);
				} else {
					title_data.setVisibility(View.GONE);
					etDate.setVisibility(View.GONE);
					etStartTime.setVisibility(View.GONE);
					etEndTime.setVisibility(View.GONE);
					title_data.setVisibility(View.GONE);
					tv_time.setVisibility(View.GONE);
					tv_requestCause.setVisibility(View.GONE);
					sp_requestCause.setVisibility(View.GONE);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		sp_requestCause = (Spinner) dialogView
				.findViewById(R.id.openBill$request_sp_rqeustCause);
		sp_requestCause.setVisibility(View.GONE);
		tv_requestCause = (TextView) dialogView
				.findViewById(R.id.request_cause_title_selec);
		tv_requestCause.setVisibility(View.GONE);

		etDate = (TextView) dialogView.findViewById(R.id.select_date$yyyymmdd);
		// With no input type, tapping the date and time fields opens the pickers below instead of
		// the keyboard.
		etDate.setInputType(InputType.TYPE_NULL);
		etStartTime = (TextView) dialogView
				.findViewById(R.id.select_starttime$hhmm);
		etStartTime.setInputType(InputType.TYPE_NULL);
		etEndTime = (TextView) dialogView.findViewById(R.id.select_Endtime$hhmm);
		etEndTime.setInputType(InputType.TYPE_NULL);
		title_data = (TextView) dialogView.findViewById(R.id.request_title_data);
		tv_time = (TextView) dialogView.findViewById(R.id.request_time$textview);

		etDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(1);
			}
		});
		etStartTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(2);

			}
		});
		etEndTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(3);
			}
		});
	}

	/**
	 * Date and time pickers for the request dialog, starting from the current time in the CHINA
	 * locale. showDialog creates each id once and reuses it, so a picker reopens with the values
	 * it had the first time.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		AlertDialog dialog = null;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(OpenBillDetail.this,
					new OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Calendar months start at 0, hence the +1. Values are not
							// zero-padded, so the ninth of March reads "YYYY-3-9".
							etDate.setText(new StringBuilder().append(year)
									.append("-").append(monthOfYear + 1)
									.append("-").append(dayOfMonth).toString());
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;
		case 2:
			dialog = new TimePickerDialog(OpenBillDetail.this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hour,
								int min) {
							// Times are written without padding, for example 9:05 gives "9:5"; the
							// request adds ":00" after it.
							etStartTime
									.setText(new StringBuilder()
											.append(hour).append(":").append(min)
											.toString());
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), false);
			break;
		case 3:
			dialog = new TimePickerDialog(OpenBillDetail.this,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hour,
								int min) {
							etEndTime.setText(new StringBuilder().append(hour)
									.append(":").append(min).toString());
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), false);
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * Fills the cause spinner from the given map. RequestCauseAsyTask stores each reason name as
	 * both key and value, so sec_requestCause receives the name itself.
	 */
	private void showReqCauseSpinner(final Map<String, String> requestCauseMap) {

		SpinnerCreater sp_cause = new SpinnerCreater(this, sp_requestCause,
				requestCauseMap, true);
		sp_requestCause = sp_cause.onCreat();

		sp_requestCause
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						sec_requestCause = requestCauseMap.get(sp_requestCause
								.getItemAtPosition(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	// 返回时按 changeIntentType 重新装载材料列表
	@Override
	protected void onRestart() {
		// On return, a "mat" trip redraws the material list inside the open revert dialog from the
		// session's materialList, each entry shown as HTML; an "extend" trip clears that list.
		super.onRestart();

		if (dialogView != null && changeIntentType.equals("mat")
				&& Session.getSession().getAttribute("materialList") != null) {

			Map<String, String> map = (Map<String, String>) Session
					.getSession().getAttribute("materialList");
			LinearLayout ll = (LinearLayout) dialogView
					.findViewById(R.id.material_list_info);
			ll.removeAllViews();
			if (map.size() > 0) {
				for (String key : map.keySet()) {
					TextView tv = new TextView(this);
					tv.setText(Html.fromHtml(map.get(key)));
					ll.addView(tv);
				}
			}
		} else if (dialogView != null && changeIntentType.equals("extend")) {
			LinearLayout ll = (LinearLayout) dialogView
					.findViewById(R.id.material_list_info);
			ll.removeAllViews();
		}
	}

	/**
	 * After the camera returns for a slot, the new path is read from slot -1 of the bill's path
	 * map; onItemClick sets that slot to null before the camera starts. A path found there is
	 * copied to the tapped slot, recorded in the local database and shown, and otherwise the
	 * placeholder comes back.
	 */
	public void changePic() {
		if (dialogView != null && changeIntentType.equals("photo")) {
			if (photoInfoList != null && photoInfoList.size() > 0) {
				String billId = detailVO.getBillInfo().getBillId();
				if (isSz) {
					Object obj = haveBuildBill();
					if (obj != null && obj instanceof InstallBillVO) {
						InstallBillVO vo = (InstallBillVO) obj;
						billId = vo.getBillId();
					}
				}
				String picPath = null;
				if (Constant.billId2PicPath.get(billId) != null) {
					Map<Integer, String> index2Path = Constant.billId2PicPath
							.get(billId);
					if (index2Path.get(-1) != null) {
						picPath = index2Path.get(-1);
					}
				}
				HashMap<String, Object> map =
						(HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
				if (picPath != null) {
					Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
					// 插入数据库
					Bill2PhotoBO photoBo = new Bill2PhotoBO();
					photoBo.addVO(currentPhotoType, billId, detailVO
							.getBillInfo().getGroupId(), picPath);
					map.put("itemImage", picPath);
				} else {
					map.put("itemImage", R.drawable.bill_revert_takephoto);
				}
				picAdapter.notifyDataSetChanged();
			}
		}
	}


    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long arg3) {
        picTypeIndex = position;
        changeIntentType = "photo";
        String billIdTemp = detailVO.getBillInfo().getBillId();
        String taskIdTemp = detailVO.getTask().getTaskId();
        if (isSz) {
            Object obj = haveBuildBill();
            if (obj != null && obj instanceof InstallBillVO) {
                InstallBillVO vo = (InstallBillVO) obj;

                billIdTemp = vo.getBillId();
                taskIdTemp = vo.getTaskId();
            }

        }
        final String billId = billIdTemp;
        final String taskId = taskIdTemp;
        // The bill gets an empty path map on first use; otherwise slot -1 is set to null, so that
        // changePic does not pick up an older picture.
        if (Constant.billId2PicPath.get(billId) == null) {
            Map<Integer, String> index2Path = new HashMap<Integer, String>();
            Constant.billId2PicPath.put(billId, index2Path);
        } else {
            Constant.billId2PicPath.get(billId).put(-1, null);
        }

        String operateMachineIp = Session.currUserVO.mobilePhone;

        @SuppressWarnings("unchecked")
        final HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);
        if (map.get("itemImage") instanceof Integer) {
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            }
            camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp, detailVO.getBillInfo().getGroupId(), String.valueOf(map.get("itemId")));
        } else {
            AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
            try {
                buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 判断是否存在原图片
                        String picPathOld = String.valueOf(map.get("itemImage"));
                        File file = new File(picPathOld);
                        if (file.exists()) {
                            //删除原照片
                            file.delete();
                        }

                        String operateMachineIp = Session.currUserVO.mobilePhone;
                        if (operateMachineIp == null || "".equals(operateMachineIp)) {
                            operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                        }
                        camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp, detailVO.getBillInfo().getGroupId(), String.valueOf(map.get("itemId")));
                    }
                });

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // inSampleSize 2 decodes at half width and half height, a quarter of the pixels,
                // to keep the preview light.
                options.inSampleSize = 2;
                Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")), options);
                LayoutInflater layout = LayoutInflater.from(this);
                View diaLoagView = layout.inflate(R.layout.loadphoto_image, null);
                ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
                image1.setImageBitmap(bi);
                ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
                WindowManager manager = getWindowManager();
                // The preview takes 60% of the screen height and 80% of its width, for example
                // 1152 by 864 pixels on a 1920 by 1080 display.
                layoutParams.height = (int) (manager.getDefaultDisplay().getHeight() * 0.6);
                layoutParams.width = (int) (manager.getDefaultDisplay().getWidth() * 0.8);
                image1.setLayoutParams(layoutParams);
                buide.setView(diaLoagView);
                buide.show();
            } catch (Exception e) {
                Logger.debug("出现异常：" + e.getMessage());
            }

        }
    }

    public void queryMultiInterPort() {
        // Opens the multi-terminal query when either the broadband account or the service number
        // is present. The broadband account is preferred as the lookup key.
        String valueStrBaAcc = detailVO.getBillInfo().getBandAccount();
        String valueStrSerNo = detailVO.getBillInfo().getServiceNo();
        if ((valueStrBaAcc != null && !valueStrBaAcc.equals(""))
                || (valueStrSerNo != null && !valueStrSerNo.equals(""))) {
            Intent intent = new Intent();
            if (detailVO.getBillInfo().getBandAccount() != null && !"".equals(detailVO.getBillInfo().getBandAccount())) {
                intent.putExtra("itmsBandAccount", detailVO.getBillInfo().getBandAccount());
            } else {
                intent.putExtra("itmsBandAccount", detailVO.getBillInfo().getServiceNo());
            }
            System.out.println("-----111-----111---");
            intent.setClass(OpenBillDetail.this, QueryMuchResultActivity.class);
            System.out.println("-----222-----2222---");
            startActivity(intent);
        } else {
            DialogUtil.displayWarn(OpenBillDetail.this, "获取宽带账号为空！", null);

        }
    }

    /**
     * Opens the in-app or system camera, according to sys_camera_switch, for one photo type of one
     * bill. Request code 0xb1 (177) makes onActivityResult call changePic.
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp, String groupId, String type) {
        Intent intent = new Intent();
        boolean switchValue = GlobalInfo.getBooleanSharedPre("sys_camera_switch", true);
        if (switchValue) {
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
        startActivityForResult(intent, 0xb1);
    }

    /**
     * Returns false at the first number that fails HtmlRegexpUtils.isPhoneNumber, and true when
     * all pass, including for an empty array.
     */
    private boolean checkTelephone(String[] teles) {
        boolean falg = true;
        for (int i = 0; i < teles.length; i++) {
            if (!HtmlRegexpUtils.isPhoneNumber(teles[i])) {
                falg = false;
                break;
            }

        }
        return falg;
    }

    @Override
    protected void onDestroy() {
        if (pageGridView2 != null && pageGridView2.getParent() != null) {
            m.removeViewImmediate(pageGridView2);
        }
        super.onDestroy();
    }

    /**
     * First stage of revert outside isSz. In the background it loads the photo types, the
     * access-type dictionary, and the light-loss and speed specialty maps. On the main thread it
     * decides accessTypeRight and photoInfoList, and then starts the fibre entry dictionary task
     * that opens the revert dialog.
     */
    private class AccessTypeRightAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        private Context context;
        private String dictionaryCode;
        private String dictionaryItem;

        public AccessTypeRightAsyTask(Context c, String dictionaryCode, String dictionaryItem) {
            this.context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
            // 获取 附件分类 返回结果
            BaseWsResponse attachTypeResult = attachTypeService.getAttachType(
                    detailVO.getBillInfo().getSpecialtyId(), detailVO.getBillInfo().getWorkType());

            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode,
                    dictionaryItem);
            if (null != result && null != result.getHashMap()) {
                result.getHashMap().put("attachTypeResult", attachTypeResult);
            }

            // 获取OPEN-GS、OPEN-RATE开关配置
            try {
                bandResultMap.clear();
                needTestMap.clear();
                // The session switch gsandtestswitch turns each check on. "OPEN-GS" loads the
                // specialty codes valued NET, but only when the main bill's specialty is marked
                // EPON. "OPEN-RATE" loads the codes valued ADSL.
                Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                if (switchObj != null) {
                    String switchStr = String.valueOf(switchObj);
                    if (switchStr.indexOf("OPEN-GS") > -1) {
                        BaseWsResponse lightTestDicResult = dictionItemObject.getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY",
                                installBillVO.getSpecialtyId());
                        if (lightTestDicResult != null) {
                            if (lightTestDicResult.getFaultCode() == null) {

                                Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult
                                        .getHashMap().get("itemValueMap");
                                if (lightTestDicResultMap != null
                                        && "200 OK".equalsIgnoreCase((String) lightTestDicResultMap.get("status"))) {
                                    if ("EPON"
                                            .equals(((DictionaryItemValueVO) lightTestDicResultMap.get("itemValueVO")).getItemValue())) {
                                        BaseWsResponse bandResult = dictionItemObject.dictionaryInterface(
                                                "IDD_OPEN_BAND_BUSINESS", "");
                                        HashMap<String, Object> bandMap = (HashMap<String, Object>) bandResult.getHashMap().get(
                                                "DictionaryMap");
                                        ArrayList<DictionaryItemVO> bandList = (ArrayList<DictionaryItemVO>) bandMap
                                                .get("dictionaryItemList");
                                        String value = null;
                                        for (DictionaryItemVO vo : bandList) {
                                            value = vo.getItemValue();
                                            if (value.equals("NET")) {
                                                bandResultMap.put(vo.getItemCode(), vo.getItemValue());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (switchStr.indexOf("OPEN-RATE") > -1) {
                        BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface(
                                "IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");

                        if (adslTestDicResult != null && (adslTestDicResult.getFaultCode() == null
                                || adslTestDicResult.getFaultCode().equals(""))) {
                            Map<String, Object> adsResultMap = (Map<String, Object>) adslTestDicResult.getHashMap()
                                    .get("DictionaryMap");
                            String status = String.valueOf(adsResultMap.get("status"));
                            if ("200 OK".equalsIgnoreCase(status)) {
                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adsResultMap.get("dictionaryItemList");
                                String value = null;
                                for (DictionaryItemVO vo : testList) {
                                    value = vo.getItemValue();
                                    if ("ADSL".equals(value)) {
                                        String itemCode = vo.getItemCode();
                                        // A speed-test item code such as "123|ABC" is stored under
                                        // "123" with the full code as value, so that lookups by
                                        // plain specialty id match.
                                        if (itemCode.indexOf("|") > -1) {
                                            itemCode = itemCode.split("\\|")[0];
                                        }
                                        needTestMap.put(itemCode, vo.getItemCode());
                                    }
                                }
                            }
                        }
                    }

                    // When the revert check applies to the main bill or to a chosen related bill,
                    // BillUtil.initPreAi is prepared in the background, with the same checkBusMap
                    // rules as showReverDialog.
                    installBillVO4Check = null;
                    if (childList != null && childList.size() > 0) {
                        for (InstallBillVO vo : childList) {
                            if (installBillVO4Check == null) {
                                Object tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId());
                                if (tempObj == null) {
                                    tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);

                                }
                                if (BillUtil.checkBusMap.get(vo.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                                    tempObj = null;
                                }
                                if (tempObj != null && String.valueOf(tempObj).equals("open")) {
                                    installBillVO4Check = vo;
                                }
                            }
                        }
                    }

                    Object obj = Session.getSession().getAttribute("revertcheck");
                    Object obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId());
                    if (obj2 == null) {
                        obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
                    }
                    if (BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                        obj2 = null;
                    }
                    if ((obj != null && String.valueOf(obj).indexOf("open") > -1 &&
                            obj2 != null && String.valueOf(obj2).equals("open"))
                            || (installBillVO4Check != null)) {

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
            proDialog.dismiss();

            // A fault code stops the revert with a warning. Otherwise a failure to read the photo
            // types leaves photoInfoList null, and the revert continues without photos.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取入户方式权限失败", false, null);
            } else {
                try {
                    BaseWsResponse attachTypeResult = (BaseWsResponse) resultResponse.getHashMap().get("attachTypeResult");
                    HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) attachTypeResult.getHashMap()
                            .get("photoInfoListMap");
                    if (null != resultAttachTypeMap
                            && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                        photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                    } else {
                        photoInfoList = null;
                    }
                } catch (Exception e) {
                    photoInfoList = null;
                }


                HashMap<String, Object> returnMap = (HashMap<String, Object>) resultResponse.getHashMap().get("DictionaryMap");

                // Only a 200 OK access dictionary continues to the fibre entry lookup; any other
                // status ends the revert silently.
                if (((String) returnMap.get("status")).equalsIgnoreCase("200 OK")) { //如果有权限，进行第二次异步任务
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                    accessTypeRightList = new ArrayList<String>();
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        accessTypeRightList.add(value);
                    }
                    if (accessTypeRightList != null && accessTypeRightList.size() > 0) {
                        String specValue = detailVO.getBillInfo().getSpecialtyId();
                        for (int i = 0; i < accessTypeRightList.size(); i++) {
                            if (accessTypeRightList.contains(specValue)) {
                                accessTypeRight = true;
                            }
                        }
                    }
                    new GetDictionaryItemAsyncTask(OpenBillDetail.this, "IDD_OPEN_OPTICALFIBER_INTOUSER", ""
                            , "获取入户方式失败,不能回单").execute();
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            OpenBillDetail.this.preExecute();
        }

    }

    /**
     * Loads one dictionary, with its own loading dialog, into spinMap as item name to value. On
     * success it opens the matching next step: feedback, score, or for the fibre entry types the
     * revert dialog, after also preparing cover types, TV models and the light-loss and speed
     * numbers.
     */
    private class GetDictionaryItemAsyncTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        /**
         * This task's own dialog shadows the activity field, so it never closes a dialog that
         * another task opened.
         */
        private LoadingDialog proDialog = null;
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode,
                                          String dictionaryItem, String tip) {
            super();
            context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(
                    dictionaryCode, dictionaryItem);
            // PON覆盖方式
            if ("IDD_OPEN_OPTICALFIBER_INTOUSER"
                    .equalsIgnoreCase(dictionaryCode) && isPon) {
                // PON bills also need the cover types, which travel inside the same response under
                // COVER_TYPE.
                BaseWsResponse result2 = dictionItemObject
                        .dictionaryInterface("IDD_OPEN_COVER_TYPE", "");
                try {
                    result.getHashMap().put("COVER_TYPE", result2);
                } catch (Exception e) {
                    e.printStackTrace();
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

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                        .getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap
                        .get("dictionaryItemList");
                // spinMap is replaced even before the status is checked. The feedback, score and
                // access-type spinners all read it, so it always holds the last dictionary loaded.
                spinMap = new HashMap<String, String>();
                String key;
                String value;
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    key = dictionaryItemVOList.get(i).getItemName();
                    value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }
                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_OPEN_FEEDBACK".equalsIgnoreCase(dictionaryCode)) {
                        showFeedBack();
                    }
                    if ("IDD_SA_COMMENT_TYPE"
                            .equalsIgnoreCase(dictionaryCode)) {
                        showScore();
                    }
                    if ("IDD_OPEN_OPTICALFIBER_INTOUSER"
                            .equalsIgnoreCase(dictionaryCode)) {
                        if (isGqItv) {
                            tvScMap2 = BillUtil.getTVModel();
                        }
                        // PON覆盖方式
                        try {
                            BaseWsResponse result2 = (BaseWsResponse) result
                                    .getHashMap().get("COVER_TYPE");
                            Map<String, Object> coverMap = (Map<String, Object>) result2
                                    .getHashMap().get("DictionaryMap");
                            String coverStatus = String.valueOf(coverMap
                                    .get("status"));
                            if ("200 OK".equalsIgnoreCase(coverStatus)) {
                                List<DictionaryItemVO> coverItemVOList = (List<DictionaryItemVO>) coverMap
                                        .get("dictionaryItemList");
                                ftthSpinMap = new HashMap<String, String>();
                                fttxSpinMap = new HashMap<String, String>();
                                // Cover items are split by code prefix: COVER_TYPE items feed the
                                // cover spinner and LINK_TYPE items the link spinner; any other
                                // item is ignored.
                                for (DictionaryItemVO vo : coverItemVOList) {
                                    String itemCode = vo.getItemCode();
                                    if (itemCode.startsWith("COVER_TYPE")) {
                                        ftthSpinMap.put(vo.getItemName(),
                                                vo.getItemValue());
                                    } else if (itemCode
                                            .startsWith("LINK_TYPE")) {
                                        fttxSpinMap.put(vo.getItemName(),
                                                vo.getItemValue());
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // Results and numbers from a previous revert are cleared before the main
                        // bill's needs are set again.
                        gsCheckNetNum = null;
                        gsCheckNum = null;
                        gsResult = null;
                        gsResult2 = null;
                        // 专业需要高速检测时设置检测号码
                        if (bandResultMap
                                .get(detailVO.getBillInfo().getSpecialtyId()) != null) {
                            needGs = true;
                            String e8cSn = detailVO.getLineInfo()
                                    .getNewEponInfoVO().getE8cSN();
                            // The light-loss query prefers a real e8c SN and falls back to the
                            // broadband account when the SN is empty or the literal "null".
                            if (e8cSn != null && !e8cSn.equals("")
                                    && !e8cSn.equals("null")) {
                                gsCheckNetNum = e8cSn;
                            } else {
                                gsCheckNetNum = detailVO.getCustInfo()
                                        .getBandAccount();
                            }
                            gsCheckNum = detailVO.getBillInfo()
                                    .getServiceNo();
                        } else {
                            needGs = false;
                        }
                        // 专业需要测速时设置测速号码
                        rateCheckNetNum = null;
                        rateCheckNum = null;
                        rateResult = null;
                        if (needTestMap.get(detailVO.getBillInfo()
                                .getSpecialtyId()) != null) {
                            needRate = true;
                            rateCheckNetNum = detailVO.getCustInfo()
                                    .getBandAccount();
                            rateCheckNum = detailVO.getBillInfo()
                                    .getServiceNo();
                            netRateTemp = detailVO.getBillInfo().getNetRate();
                        } else {
                            needRate = false;
                        }
                        // Bills flagged as related, with related bills present, pick the related
                        // bills first; showChild then opens the revert dialog through its
                        // commonChildStr branch.
                        if (isReleate.equals("Y") && sub_list_temp != null && sub_list_temp.size() > 0) {
                            showChild("commonChildStr");
                        } else {
                            showReverDialog();
                        }
                    }
                } else {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                }

            } else {
                DialogUtil.displayWarning(context, "系统信息", tip, false, null);
            }

        }
    }

    /**
     * Loads the bill detail by billId and taskId from the bundle. On success it stores detailVO,
     * builds the pages, and requests the related bills when needed, handing over the loading
     * dialog. Any failure shows a message whose button closes the screen.
     */
    private class OpenBillDetailTask extends
            AsyncTask<Bundle, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(Bundle... bundleArgs) {
            // 获取详情
            BillDetailService service = new BillDetailService();
            BaseWsResponse response = service.findBillDetail(
                    bundleArgs[0].getString("billId"),
                    bundleArgs[0].getString("taskId"));
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This is where the shared proDialog is first created; preExecute and several tasks
            // rely on it existing afterwards.
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                detailVO = (OpenBillDetailVO) result.getHashMap().get(
                        "openBillInfo");// 工单信息

                if (detailVO.getStatus().equalsIgnoreCase("200 OK")) {

                    // The loaded bill and task VOs are put back into the bundle, which later
                    // screens in the revert flow receive.
                    openBillListBl.putSerializable("openBillVO",
                            detailVO.getBillInfo());
                    openBillListBl.putSerializable("opentaskVO",
                            detailVO.getTask());

                    actionVOList = (ArrayList<OpenActinInfoVO>) result
                            .getHashMap().get("actionVOList");

                    groupId = detailVO.getBillInfo().getGroupId();


                    // isSz also builds the step status bar and the overlay indicator. Any
                    // exception in that setup shows a flow error, and confirming it closes the
                    // screen.
                    if (isSz) {
                        try {
                            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.billStatus_bar);
                            relativeLayout.removeAllViews();
                            JumpPicUtil.createBar(
                                    OpenBillDetail.this,
                                    relativeLayout,
                                    inflater.inflate(
                                            R.layout.billdetail_pagesz, null),
                                    detailVO, disFlowInfoName, disFlowStatusName);

                            inflaterView();
                            addFlipperViews(arrViews);
                            intData(arrViews.size());
                        } catch (Exception e) {
                            DialogUtil.displayWarn(OpenBillDetail.this,
                                    "外线流程异常请联系管理员",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            OpenBillDetail.this.finish();
                                        }
                                    });
                            e.printStackTrace();
                        }
                    } else {
                        inflaterView();
                        addFlipperViews(arrViews);
                        intData();
                    }

                    // 请求关联单
					if ("Y".equals(isReleate) || isSz || detailVO.getTask().getTaskStatus()
							.equals("LINECHECK")) {
                        new OpenReleateBillAsyncTask(OpenBillDetail.this,
                                proDialog, detailVO.getBillInfo().getBillId())
                                .execute();
                    } else {
                        proDialog.dismiss();
                    }
                    if (Session.currUserVO.nativeNetId != null
                            && Session.currUserVO.nativeNetId
                            .equals("0000014")) {
                        showMsg("点击【翼起来】进行营销有酬金呦！");
                    }

                } else {
                    proDialog.dismiss();
                    DialogUtil.displayWarning(
                            OpenBillDetail.this,
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_title),
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_message),
                            false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OpenBillDetail.this.finish();
                                }
                            });
                }

            } else {
                DialogUtil.displayWarning(
                        OpenBillDetail.this,
                        getResources().getString(
                                R.string.tip_cust_detail_fail_title),
                        "接口调用异常:" + result.getFaultCode(), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OpenBillDetail.this.finish();
                            }
                        });
                proDialog.dismiss();
            }
        }

    }

    /**
     * Loads the related bills of one bill. It fills sub_list_temp without the bill itself, joins
     * all task ids into sub_taskId, updates the HD ITV and user-device flags, and in isSz records
     * each related bill's step and flow using the step names of the footer flow.
     */
    private class OpenReleateBillAsyncTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        private LoadingDialog proDialog = null;
        private Context _c = null;
        private String billId;

        public OpenReleateBillAsyncTask(Context c, LoadingDialog d,
                                        String billId) {
            _c = c;
            proDialog = d;
            this.billId = billId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            OpenReleateBillService service = new OpenReleateBillService();
            BaseWsResponse result = service.queryBillList(billId);
            return result;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                        .getHashMap().get("openBillMap");
                String status = (String) returnMap.get("status");
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                if (status.equalsIgnoreCase("200 OK")) {// 接口返回成功
                    // Prefixing "0" makes an empty count parse as 0; "12" becomes "012", which
                    // parses as 12. A non-numeric count throws.
                    int total = Integer
                            .parseInt(0
                                    + StringUtils
                                    .trimToEmpty((String) returnMap
                                            .get("count")));
                    if (total == 0) {
                        DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！",
                                false, null);
                        proDialog.dismiss();
                    } else {
                        List<InstallBillVO> sub_list = (List<InstallBillVO>) returnMap
                                .get("data_info");

                        if (sub_list_temp == null)
                            sub_list_temp = new ArrayList<InstallBillVO>();
                        for (int i = 0; i < sub_list.size(); i++) {
                            if (sub_list.get(i).getWorkType() != null
                                    && (sub_list.get(i).getWorkType()
                                    .equals("30") || sub_list.get(i)
                                    .getWorkType().equals("31"))) {
                                isUserDev = true;
                            }
                            // 存在任意一个高清关联单即标记为高清ITV
                            if (!isGqItv) {
                                String isHd = sub_list.get(i).getIsHd();
                                if (isHd != null
                                        && isHd.equalsIgnoreCase("Y")) {
                                    isGqItv = true;
                                }
                            }
                            // 用来接受关联单的全部taskId
                            if (i == 0) {
                                sub_taskId += sub_list.get(i).getTaskId();
                            } else {
                                sub_taskId = sub_taskId + "|"
                                        + sub_list.get(i).getTaskId();
                            }
                            // 排除当前工单本身
                            if (!sub_list.get(i).getBillId().equals(billId)) {
                                // 线测工单只能看到它自己和其它线测环节的关联单
                                if (detailVO.getTask().getTaskStatus()
                                        .equalsIgnoreCase("LINECHECK")) {
                                    if (sub_list.get(i).getTaskStatus()
                                            .equals("LINECHECK")) {
                                        sub_list_temp.add(sub_list.get(i));
                                    }
                                } else {
                                    sub_list_temp.add(sub_list.get(i));
                                }
                            }
                            // 处理环节
                                if (isSz && (sub_list.get(i).getDisFlowStatus() != null)) {
                                // Step codes become the step names that changePage and showChild
                                // compare with: ACCEPT, JUMP, ARRIVE, TRIGGER, REVERT and BOOK map
                                // to their names, and any other code is kept as is.
                                if (sub_list.get(i).getDisFlowStatus()
                                        .equals("ACCEPT")) {
                                    billId2FlowStatus.put(sub_list.get(i)
                                            .getBillId(), "接单");
                                } else if ("JUMP".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "跳纤");
                                } else if ("ARRIVE".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "报钟");
                                } else if ("TRIGGER".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "触发");
                                } else if ("REVERT".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "竣工");
                                } else if ("BOOK".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "电话预约");
                                } else {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    sub_list.get(i)
                                                            .getDisFlowStatus());

                                }
                                // The flow string gets the same code-to-name replacement, so that
                                // a related bill's step can be found in its own flow list.
                                String disFlowInfo = (sub_list.get(i).getDisFlowInfo())
                                        .replace("ACCEPT", "接单")
                                        .replace("JUMP", "跳纤")
                                        .replace("ARRIVE", "报钟")
                                        .replace("TRIGGER", "触发")
                                        .replace("REVERT", "竣工")
                                        .replace("BOOK", "电话预约");
                                billId2FlowInfo.put(sub_list.get(i).getBillId(), disFlowInfo);
                            }
                        }
                    }

                } else {
                    DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false,
                            null);
                }
            } else {
                // 接口出现无法联通的情况下
                DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

    /**
     * Loads the photo types for the main bill, or in isSz for the bill from haveBuildBill, and
     * rebuilds picId2Index and the locally stored pictures. It then continues the revert or the
     * photo grid, as chosen by isRevert.
     */
    private class QueryPhotoList extends AsyncTask<String, Void, BaseWsResponse> {
        private boolean isRevert;

        public QueryPhotoList(boolean isRevert) {
            this.isRevert = isRevert;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            try {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) result.getHashMap().get(
                        "photoInfoListMap");
                // 附件类型集合
                if (resultAttachTypeMap != null && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                    // A 200 OK with no list becomes an empty list, so the revert that follows sees
                    // "no photos required" instead of fetching again.
                    photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                    if (photoInfoList == null) {
                        photoInfoList = new ArrayList<PhotoInfoVO>();
                    }
                    picId2Index.clear();
                    if (photoInfoList != null && photoInfoList.size() > 0) {
                        PhotoInfoVO vo;
                        // 拼photoTypeCode => index
                        for (int i = 0; i < photoInfoList.size(); i++) {
                            vo = photoInfoList.get(i);
                            picId2Index.put(vo.getPhotoTypeCode(), i);
                        }
                        // 从数据库中取图片
                        getPicFromDb();
                    }
                    if (isRevert) {
                        revertBill();
                    }
                    else {
                        detailTakePhoto();
                    }
                }
                else {
                    // A failed load during revert only warns; on the photo path the list is reset
                    // to null so that the next tap fetches it again.
                    if (isRevert) {
                        DialogUtil.displayWarn(OpenBillDetail.this, "获取数据失败,请重试！", null);
                    }
                    else {
                        photoInfoList = null;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            preExecute();
        }

        @Override
        protected BaseWsResponse doInBackground(String... args) {
            WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
            String specialtyId = detailVO.getBillInfo().getSpecialtyId();
            String workType = detailVO.getBillInfo().getWorkType();
            // 获取属地已搭建工单专业及工单类型
            if (isSz) {
                Object obj = haveBuildBill();
                if (obj != null && obj instanceof InstallBillVO){
                    InstallBillVO vo = (InstallBillVO) obj;
                    specialtyId =vo.getSpecialtyId();
                    workType = vo.getWorkType();
                }
            }
            BaseWsResponse attachTypeResult = attachTypeService.getAttachType(specialtyId, workType);
            return attachTypeResult;
        }

    }

    // get request cause
    private class RequestCauseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Loads the booking and suspend reasons together. Both must load with 200 OK before
         * showRequestDialog opens. Each reason is stored name to name.
         */
        private Context context;

        public RequestCauseAsyTask(Context c) {
            this.context = c;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();

            BaseWsResponse result_book = dictionItemObject.dictionaryInterface("IDD_OPEN_BOOK_REASON", "");

            BaseWsResponse result_suspend = dictionItemObject.dictionaryInterface("IDD_OPEN_SUSPEND_REASON", "");
            response.getHashMap().put("IDD_OPEN_BOOK_REASON", result_book);
            response.getHashMap().put("IDD_OPEN_SUSPEND_REASON", result_suspend);
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();
            BaseWsResponse result_book = (BaseWsResponse) (resultResponse.getHashMap().get("IDD_OPEN_BOOK_REASON"));
            BaseWsResponse result_suspend = (BaseWsResponse) (resultResponse.getHashMap().get("IDD_OPEN_SUSPEND_REASON"));

            if (result_book.getFaultCode() != null && !"".equals(result_book.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取预约原因失败", false, null);
            } else if (result_suspend.getFaultCode() != null && !"".equals(result_suspend.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取挂起原因失败", false, null);
            } else {
                HashMap<String, Object> result_bookMap = (HashMap<String, Object>) result_book.getHashMap().get(
                        "DictionaryMap");
                HashMap<String, Object> map = (HashMap<String, Object>) result_suspend.getHashMap().get("DictionaryMap");

                String result_bookstatus = (String) result_bookMap.get("status");
                // A missing suspend map gives a null status and list, which leads to the combined
                // failure message instead of the dialog.
                String result_suspendstatus = map == null ? null : (String) map.get("status");
                List<DictionaryItemVO> result_bookList = (List<DictionaryItemVO>) result_bookMap.get("dictionaryItemList");

                List<DictionaryItemVO> result_suspendList = map == null ? null : (List<DictionaryItemVO>) map
                        .get("dictionaryItemList");

                requestCauseArray = new HashMap<String, String>();
                reqHandCauseArray = new HashMap<String, String>();

                if (result_bookList != null && result_suspendList != null) {
                    for (int i = 0; i < result_bookList.size(); i++) {
                        String key = result_bookList.get(i).getItemName();
                        String value = result_bookList.get(i).getItemName();
                        requestCauseArray.put(key, value);
                    }

                    for (int i = 0; i < result_suspendList.size(); i++) {
                        String key = result_suspendList.get(i).getItemName();
                        String value = result_suspendList.get(i).getItemName();
                        reqHandCauseArray.put(key, value);
                    }
                }

                if (result_bookstatus.equalsIgnoreCase("200 OK") && "200 OK".equalsIgnoreCase(result_suspendstatus)) {
                    showRequestDialog();
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "获取预约原因或挂起原因失败", false, null);
                }

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

    }

    // 请求处理executor
    private class RequestsAsyTask extends AsyncTask<OpenRequestArgVO, Void, BaseWsResponse> {

        /**
         * Sends the request built in showRequestDialog, with every field trimmed by
         * StringUtils.trimToEmpty. Success sets the session flag isWorked to true.
         */
        @Override
        protected BaseWsResponse doInBackground(OpenRequestArgVO... args) {
            OpenRequestService service = new OpenRequestService();
            BaseWsResponse result = service.requestOperate(StringUtils.trimToEmpty(args[0].loginName),
                    StringUtils.trimToEmpty(args[0].taskId), StringUtils.trimToEmpty(args[0].taskSn),
                    StringUtils.trimToEmpty(args[0].serviceNo), StringUtils.trimToEmpty(args[0].nativeNetId),
                    StringUtils.trimToEmpty(args[0].requestType), StringUtils.trimToEmpty(args[0].requestInfo),
                    StringUtils.trimToEmpty(args[0].reqStartTime), StringUtils.trimToEmpty(args[0].reqEndTime),
                    StringUtils.trimToEmpty(args[0].operateSource), StringUtils.trimToEmpty(args[0].operateMachineIp),
                    StringUtils.trimToEmpty(args[0].dialPhone), StringUtils.trimToEmpty(args[0].remark));

            return result;
        }

        @Override
        protected void onPreExecute() {

        }

        @SuppressWarnings({ "unchecked" })
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求失败！", false, null);
            } else {
                HashMap<String, Object> hashMap = (HashMap<String, Object>) (result.getHashMap().get("commonMap"));
                String status = (String) hashMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求成功！", false, null);
                    Session.getSession().setAttribute("isWorked", true);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "请求失败！", false, null);
                }
            }
        }
    }

    /**
     * Accepts one bill. The no-argument form accepts the main bill. The argument form accepts a
     * given bill as part of a related batch, counts arriveCount down and adds its result to
     * arriveInfo. The last task in the batch then advances every bill with
     * callDisFlowStatus("ACCEPT"), or shows the collected failures.
     */
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        boolean haveRelated = false;
        String taskId = null;
        String serviceNo = null;
        boolean mainBill = true;
        String billId;
        AcceptBillService acceptBillService;

        public acceptBillsAsyTask() {
        }

        public acceptBillsAsyTask(String taskId, String serviceNo, boolean haveRelated, boolean mainBill1, String billId1) {
            this.haveRelated = haveRelated;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.mainBill = mainBill1;
            this.billId = billId1;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            acceptBillService = new AcceptBillService();
            OpenAcceptBillArgsVO argsVO = new OpenAcceptBillArgsVO();
            argsVO.setOperateWay("PDA");
            argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
            argsVO.setLoginName(Session.currUserVO.loginName);
            argsVO.setNativeNetId(Session.currUserVO.nativeNetId);

            if (haveRelated) {
                argsVO.setTaskId(taskId);
                argsVO.setServiceNo(serviceNo);
            } else {
                argsVO.setTaskId(detailVO.getTask().getTaskId());
                argsVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
            }
            BaseWsResponse resultResponse = acceptBillService.acceptBill(argsVO);

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            proDialog.dismiss();
            // In a batch every finished task lowers the shared count, whether it succeeded or
            // failed, so the last one to finish always reports.
            if (haveRelated) {
                arriveCount--;
            }

            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                // 异常时关闭等待窗口
                if (isSz) {
                    waitDialog.dismiss();
                }
                if (haveRelated) {
                    arriveInfo.append("工单:").append(serviceNo).append("\n接单失败\n");
                    if (arriveCount <= 0) {
                        waitDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "接单失败！", false, null);
                    }
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            } else {
                HashMap<String, Object> resultMap;
                String status;
                try {
                    // If the service's map cannot be read, a status text is used instead, and it
                    // is reported as a failure.
                    resultMap = acceptBillService.getMap();
                } catch (Exception e) {
                    resultMap = new HashMap<String, Object>();
                    resultMap.put("status", "接口调用异常！");
                }
                status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {

                    if (haveRelated) { // 关联多个工单 接单结果字符串 "工单: 单据Id 接单成功"
                        if (mainBill) {
                            arriveInfo.append("工单:").append(serviceNo).append("\n接单成功\n");
                        } else {
                            arriveInfo.append("子单:").append(serviceNo).append("\n接单成功\n");
                        }
                        if (arriveCount <= 0) {
                            // refresh
                            detailVO.getTask().setTaskStatus("");
                            detailVO.getBillInfo().setBillStatus("");
                            if (arriveInfo.indexOf("失败") == -1) {
                                arriveInfo.delete(0, arriveInfo.length());
                                callDisFlowStatus("ACCEPT");
                            } else {
                                waitDialog.dismiss();
                                DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", arriveInfo.toString(), false,
                                        null);
                            }
                        }
                    } else {

                        // A single isSz accept also moves the step on the server through
                        // JumpBillService.
                        if (isSz) { // 接单成功转甩单
                            // 调用工单接口跳转
                            new JumpBillService(
                                    Session.currUserVO.loginName,
                                    getParamsMap("ACCEPT"),
                                    OpenBillDetail.this,
                                    "ACCEPT",
                                    detailVO.getBillInfo().getServiceNo()
                            ).execute();
                        } else {
                            waitDialog.dismiss();
                            DialogUtil.displaySucess(OpenBillDetail.this, "接单成功！", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        // refresh
                        detailVO.getTask().setTaskStatus("");
                        detailVO.getBillInfo().setBillStatus("");
                    }
                } else {
                    // 异常时关闭等待窗口
                    if (isSz) {
                        waitDialog.dismiss();
                    }
                    if (haveRelated) {
                        if (mainBill) {
                            arriveInfo.append("工单:").append(billId).append("\n接单失败\n");
                        } else {
                            arriveInfo.append("子单:").append(billId).append("\n接单失败\n");
                        }
                        if (arriveCount <= 0) {
                            waitDialog.dismiss();
                            DialogUtil.displayWarn(OpenBillDetail.this, arriveInfo.toString(), null);
                        }
                    } else {
                        String prompt = "接单失败：";
                        DialogUtil.displayWarn(OpenBillDetail.this, prompt + status, null);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new loading dialog replaces the shared field. In isSz it is never shown, because
            // the wait dialog stands in for it.
            proDialog = new LoadingDialog(OpenBillDetail.this);
            // 属地流程只使用等待窗口,不显示处理中对话框
            if (!isSz) {
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

    }

    /**
     * 多单反馈
     */
    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Sends feedback to one task and then passes the rest of a "|" chain to a new task,
         * recording each result in sub_isOK. With "T1|T2|T3" the first call sends T1 and passes
         * "T2|T3", the next sends T2 and passes "T3", and the last sends T3 and shows the summary.
         */
        private String remark;
        private String taskId;
        private String temp;
        private int index = 0;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            feedbackService = new FeedbackService();

            remark = params[0];
            if (params.length > 1) {
                temp = params[1];

                String[] str = temp.split("\\|");
                // index is the number of ids after the current one; 0 marks the last step of the
                // chain, and the summary is shown there.
                index = str.length - 1;

                if (index >= 0) {
                    taskId = str[0];
                    temp = temp.replace(taskId + "|", "");
                }

            } else {
                taskId = detailVO.getTask().getTaskId();

            }
            BaseWsResponse resultResponse = feedbackService.feedBack("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, taskId, null,
                    null,
                    null,
                    null,
                    selectResult, params[0]);

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            // A fault code stops the chain at once with a failure dialog; later tasks in the chain
            // are not sent.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) feedbackService.getMap().get("status");

                if (status.equalsIgnoreCase("200 OK")) {

                    sub_isOK.put(taskId, "Y");

                    if (index == 0) {
                        proDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "反馈提示", getMessage(sub_isOK), false, null);
                        sub_isOK = new HashMap<String, String>();

                    } else {
                        new feedbackBillsAsyTask().execute(remark, temp);
                    }
                } else {

                    sub_isOK.put(taskId, "N");

                    if (index == 0) {
                        proDialog.dismiss();
                        DialogUtil.displayWarning(OpenBillDetail.this, "反馈提示", getMessage(sub_isOK), false, null);
                        sub_isOK = new HashMap<String, String>();

                    } else {
                        new feedbackBillsAsyTask().execute(remark, temp);
                    }

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

        /**
         * Lists one line per task: its id, then 成功 for "Y" and 失败 for anything else.
         */
        private String getMessage(Map<String, String> map) {
            String str = "";

            for (Map.Entry<String, String> s : map.entrySet()) {
                String s1 = s.getValue().equalsIgnoreCase("Y") ? "成功" : "失败";
                str += "工单(" + s.getKey() + ")反馈" + s1 + "\n";
            }
            return str;
        }
    }

    private class scoreBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BillScoreService billScoreService = new BillScoreService();
            // Sends the score code and remark against the supporting bill id of the main bill from
            // the bundle.
            BaseWsResponse result = billScoreService.score("PDA",
                Session.currUserVO.mobilePhone,
                Session.currUserVO.loginName, params[0], params[1],
                installBillVO.getSupportBillId());
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评失败！",
                    false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, String> comMap =
                    (HashMap<String, String>) result.getHashMap().get("commonMap");
                String status = comMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评成功！",
                        false, null);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "点评失败！",
                        false, null);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

    }

    private class modifyLinkphoneAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            ModifyLinkphoneService modifyLinkphoneService = new ModifyLinkphoneService();
            // Sends the new numbers and remark for this bill. On 200 OK, detailVO and the detail
            // page take the numbers kept in newLinkPhone.
            BaseWsResponse result = modifyLinkphoneService.updateLinkphone("PDA",
                Session.currUserVO.mobilePhone,
                Session.currUserVO.loginName, params[0], params[1],
                detailVO.getBillInfo().getBillId());
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话失败！",
                    false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, String> comMap =
                    (HashMap<String, String>) result.getHashMap().get("commonMap");
                String status = comMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话成功！",
                        false, null);
                    proDialog.dismiss();
                    detailVO.getCustInfo().setLinkPhone(newLinkPhone);
                    tv_linkPhone.setText(newLinkPhone);
                } else {
                    DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "修改联系电话失败！",
                        false, null);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

    }

    /**
     * 触发网管异步请求
     */
    private class triggerOdmAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

        /**
         * Triggers network management. The no-argument form triggers the main bill. The argument
         * forms take a comma-joined task list as one related batch, which lowers arriveCount. The
         * "relatedNeed" type continues the revert after success. A single success sets
         * isTriggerOdm to "D" and result code 201.
         */
        boolean isRelated = false;
        String billId = null;
        boolean mainBill = true;
        String taskId = null, serviceNo = null, taskSn = null;
        String type = null;

        public triggerOdmAsyTask() {
        }

        public triggerOdmAsyTask(String taskId, String taskSn, String serviceNo, boolean isRelated,
                String billId, boolean mainBill) {
            this.isRelated = isRelated;
            this.billId = billId;
            this.mainBill = mainBill;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.taskSn = taskSn;
        }

        public triggerOdmAsyTask(String taskId, String taskSn, String serviceNo, boolean isRelated,
                String billId, boolean mainBill, String type) {
            this.isRelated = isRelated;
            this.billId = billId;
            this.mainBill = mainBill;
            this.taskId = taskId;
            this.serviceNo = serviceNo;
            this.taskSn = taskSn;
            this.type = type;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            triggerOdmService = new TriggerOdmService();
            BaseWsResponse resultResponse;

            if (isRelated) {// 关联单
                // A null task sequence number is sent as an empty string.
                if (taskSn == null) {
                    taskSn = "";
                }

                resultResponse = triggerOdmService.triggerOdm("PDA", "1",
                    Session.currUserVO.loginName, this.taskId, this.taskSn, this.serviceNo,
                    Session.currUserVO.nativeNetId);

            } else {

                resultResponse = triggerOdmService.triggerOdm("PDA", "1",
                    Session.currUserVO.loginName, detailVO.getTask().getTaskId(), detailVO
                        .getTask().getTaskSn(), detailVO.getBillInfo().getServiceNo(),
                    Session.currUserVO.nativeNetId);

            }

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();
            if (isRelated) {
                arriveCount--;
            }

            if (resultResponse != null
                    && (resultResponse.getFaultCode() == null || ""
                        .equals(resultResponse.getFaultCode()))) {
                try {
                    String status = (String) triggerOdmService.getMap().get("status");

                    if (status.equalsIgnoreCase("200 OK")) {

                        if (isRelated) {
                            if (mainBill) {
                                arriveInfo.append("工单:").append(serviceNo).append("\n触发网管成功\n");
                            } else {
                                arriveInfo.append("子单:").append(serviceNo).append("\n触发网管成功\n");
                            }
                            if (arriveCount <= 0) {
                                waitDialog.dismiss();//移除waitDialog
                                if (arriveInfo.indexOf("失败") == -1) {
                                    // With no failure in the batch, "relatedNeed" continues
                                    // straight into the revert; any other batch shows a success
                                    // message, and confirming it advances the step.
                                    if (type != null && type.equals("relatedNeed")) {
                                        relatedNeedCallIface();
                                    } else {
                                        //提示成功
                                        DialogUtil.displayWarn(OpenBillDetail.this, "触发网管成功",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    changePage();
                                                }
                                            });
                                    }
                                } else {
                                    waitDialog.dismiss();//移除waitDialog
                                    DialogUtil.displayWarn(OpenBillDetail.this, arriveInfo.toString(), null);
                                }
                            }

                        } else {

                            if (isSz) {
                                waitDialog.dismiss();
                                DialogUtil.displaySucess(OpenBillDetail.this, "触发网管成功！",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            changePage();
                                        }
                                    });
                            } else {
                                DialogUtil.displaySucess(OpenBillDetail.this, "触发网管成功！", null);
                            }
                            // After this, revertBill no longer offers to trigger first, and the
                            // caller receives result code 201.
                            isTriggerOdm = "D";
                            Intent intent = new Intent();
                            setResult(201, intent);
                        }

                    } else {
                        waitDialog.dismiss();
                        DialogUtil.displayError(OpenBillDetail.this, "触发网管失败：" + status, null);
                    }
                } catch (Exception e) {
                    waitDialog.dismiss();
                    DialogUtil.displayError(OpenBillDetail.this, "系统处理过程中发生异常！", null);
                }
            } else {
                if (isSz) {
                    waitDialog.dismiss();
                }
                DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "触发网管失败！", false,
                    null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            // As in acceptBillsAsyTask, the new loading dialog is shown only outside isSz.
            if (!isSz) {
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

    }
}
