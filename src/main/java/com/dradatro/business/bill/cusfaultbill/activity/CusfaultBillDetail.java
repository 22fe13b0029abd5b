/*
 * Shows one customer fault ticket and carries out the technician's actions on it. A background
 * task fetches the detail by the intent's task id, inflaterView turns it into swipeable pages
 * inside a ViewFlipper, and intData fills default code maps and the page-dot indicator. The
 * operation methods open dialogs or other screens. The longest path is revertBill:
 * faultCauseAsyTask fetches fault causes and test settings, then revertDialog or
 * alertExetendRevertDialog collects input behind a chain of validators and posts a
 * RevertBillArgsVO. State is shared through fields that dialog listeners write and submit handlers
 * read, and through Session attributes holding the chosen materials; each network call runs in an
 * AsyncTask that reuses the proDialog field for its loading dialog.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneExtVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneVO;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.CheckLocal;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.dradatro.bbs.activity.AddTopIcActivity;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.MapUtils;
import java.util.Set;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import com.dradatro.business.bill.activity.BillActivity;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.service.GetNeComTask;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.cricuit.activity.ResultActivity;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.SpinnerAdapter;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.material.bo.MatComOperate;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.common.utils.SpinnerCreater;
import java.util.UUID;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.dradatro.LinkOtherSys.YiFenXiangActivity;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.material.activity.MaterialQueryActivity;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.WindowManager;
import com.dradatro.business.bill.cusfaultbill.bo.FaultLocationBo;
import com.dradatro.business.bill.cusfaultbill.vo.RequestArgVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.service.GroupChangeDispatchService;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.business.complex.itms.activity.DevicePasswordDialog;
import com.dradatro.business.complex.itms.activity.ItmsReleaseDialog;
import com.dradatro.business.complex.userinf.activity.UserWrongInfDialog;
import com.dradatro.business.voicechg.activity.VoiceChangeLineMain;
import com.dradatro.common.utils.DatePickerDialogUtils;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.log.Logger;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import com.dradatro.business.bill.cusfaultbill.service.CusBillDetailInfoService;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.business.bill.cusfaultbill.service.CusReceiveBillService;
import com.dradatro.business.bill.cusfaultbill.service.CusRequestService;
import com.dradatro.business.bill.cusfaultbill.service.DialCallRequestService;
import com.dradatro.business.bill.cusfaultbill.vo.DialCallVo;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.test.SystemDate;
import com.dradatro.business.bill.cusfaultbill.service.CusFeedbacklService;
import com.dradatro.business.bill.cusfaultbill.service.CusModifyLinkphoneService;
import com.dradatro.business.bill.cusfaultbill.service.CusRevertBillService;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.business.complex.itms.service.BindInfService;

/**
 * The activity is its own gesture, click, item-click and item-selection listener. Only onFling,
 * onClick and onItemClick do work; the item-selection callbacks are empty because each spinner
 * gets its own anonymous listener. NewApi lint warnings are suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener,
                                                   View.OnClickListener, AdapterView.OnItemClickListener,
                                                   AdapterView.OnItemSelectedListener{
    /**
     * Stays true until calculateExtendFee has run once. alertExetendRevertDialog sets it back to
     * true, and the extend submit uses it to choose between the "calculate first" message and the
     * "recalculate after changes" message when feeInfo is empty.
     */
    private boolean isFirstCaculate = true;//是否第一次计算费用
    /**
     * Request code for the extra extend-fee selection screen. showOtherExtendFee starts that
     * screen with the literal 556, so both values must stay equal or onActivityResult will never
     * route the picked items to selectOtherExtendBack.
     */
    private final int EXTEND_QUERY_SUCCESS = 556;//选择延长服务材料的请求码
    /**
     * Action history rows from the detail response. createTable renders them in list order, and
     * dialCallImgListener uses the row index it was given to pick the handler whose dealUserId is
     * dialled, so the list must not be reordered after the table is built.
     */
    private ArrayList<CusActinInfoVO> actionVOList;
    private Spinner spin;
    /**
     * 检修等级
     */
    private Spinner repairMode;
    /**
     * 故障原因Spinner
     */
    private Spinner faultCause;
    /**
     * 故障段Spinner
     */
    private Spinner faultParagraph;

    /**
     * Spinner for the mis-dispatch scope, backed by dispRightScopeMap. It is created only inside
     * revertDialog when isNeedResFlag is set, so it stays null for tickets that do not need
     * resource information.
     */
    private Spinner dispRightScopeSp;
    /**
     * 终端使用情况
     */
    private Spinner useMeter;
    /**
     * 接入方式
     */
    private Spinner accessType;
    /**
     * 可能影响用户Spinner1
     */
    private Spinner tvSpin1;
    /**
     * 可能影响用户Spinner2
     */
    private Spinner tvSpin2;    
    /**
     *故障申告类型
     */
    private Spinner sp_requestType;

    /**
     *工单停单原因
     */
    private Spinner sp_suspendCode;
    /**
     * 工单停单原因(标题View)
     */
    private TextView tv_suspendCode;
    /**
     * Row holding the suspend begin and end date and time fields in the request dialog; the
     * request-type listener shows it only for the hang-up and booking request codes.
     */
    private LinearLayout ly_time; 
    /**
     * 总费用
     */
    private EditText totalFeeEt;
    /**
     * 故障原因
     */
    private Map<String, String> faultCauseMap;
    /**
     * 故障段
     */
    private Map<String, String> faultParagraphMap;
    /**
     * 检修等级
     */
    private Map<String, String> repairModeMap;
    /**
     * 终端使用情况
     */
    private Map<String, String> useMeterMap;

    /**
     * Built in onCreate as a LinkedHashMap whose first entry maps the 请选择 placeholder to an empty
     * string, followed by the dictionary entries; the empty value is what the submit checks treat
     * as "nothing chosen".
     */
    private Map<String, String> dispRightScopeMap;
    /**
     * 可能影响用户Spinner1的数据集
     */
    private Map<String, String> tvScMap1;
    /**
     * 可能影响用户Spinner2的数据集
     */
    private Map<String, Map<String, String>> tvScMap2;
    /**
     *故障申告类型
     */
    Map<String, String> requestTypeMap;
    /**
     *工单停单原因
     */
    Map<String, String> suspendCodeMap;
    /**
     * Content view of the dialog currently open. The revert, extend revert, feedback, phone,
     * request and bind dialogs all overwrite it. Submit handlers read widgets through it, its tag
     * is read back as the Dialog to dismiss, and onRestart writes refreshed material or photo
     * state into it.
     */
    private View dialogView;
    /**
     * 评分调查dialog
     */
    private View scoreDialogView;
    /*
     * 电视账号录入dialog
     */
    private View bssDialog;
    /** 用户是否关联重点用户 */
    String isCusMonitor;
    /**
     * 接入方式
     */
    private Map<String, String> accessTypeMap;
    /**
     * Set to true by the material buttons inside the revert dialogs just before material() runs,
     * so that material keeps the session's current material selection. material resets it to false
     * afterwards, which means the menu's own material entry starts from an empty selection.
     */
    Boolean REVERFLAG = false;
    /**
     * Menu labels for the operation chooser built in getMoreMenu: network-element module names
     * first, complex module names after them, so an index below the first list's size means a
     * network-element operation.
     */
    CharSequence[] totleItems;
    /**同级故障分类*/
    Map<String,String> sortGhMap = new TreeMap<String,String>();
    /**
     * Maps each fault cause label to the position initSort gave it. initSort's second loop uses it
     * to see which labels were already placed by the fixed ordering.
     */
    Map<String,Integer> ghMap = new HashMap<String,Integer>();
    /**
     * The five photo slots in fixed order. A slot's index in this list is also its key in the
     * per-bill index-to-path map in Constant.billId2PicPath, so reordering the list would attach
     * saved photos to the wrong slots.
     */
    ArrayList<PhotoInfoVO> photoInfoList;
    /**
     * Grid position of the photo slot last tapped; onRestart uses it to put the new photo path
     * into that slot.
     */
    private int picTypeIndex;
    /**
     * Records which screen was opened from a dialog ("mat", "photo" or "extend") so that onRestart
     * knows what to refresh when the user returns. Each launching handler sets it just before
     * starting the screen.
     */
    private String changeIntentType = "mat";
    private TextView tv_customerName;
    private String newLinkPhone;//带新线号码
    /**
     * Passed unchanged to queryExtendFeePriceByNat when the extend fee list is loaded in
     * faultCauseAsyTask.
     */
    private String isOften = "Y";
    
    private ListView extendMatListView;
    /**
     * Rows of the extend service fee list. Each row map carries feeId, feeName and extendFee; the
     * list is filled by faultCauseAsyTask and extended by selectOtherExtendBack, which skips
     * feeIds already present.
     */
    private List<Map<String, String>> extendMatList;
    /**
     * One row holder per feeId, kept by ExtendMatAdapter.getView and read by calculateExtendFee. A
     * new adapter replaces the list with an empty one, so each extend dialog starts without stale
     * rows.
     */
    private List<ExtendMatViewHolder> extendMatHolderList;
    private ExtendMatAdapter extendMatAdapter;
    /**
     * Fee detail string from the last calculateExtendFee run. Any count change or added fee item
     * clears it to "", and an empty value tells the extend submit that the fee must be calculated
     * again before collecting payment.
     */
    private String feeInfo = "";

    /**
     * The four _v_ fields hold codes chosen in dialog spinners and radio groups. Their listeners
     * write them, and the submit handlers read them when building the RevertBillArgsVO or
     * RequestArgVO.
     */
    private String _v_dispInaccuratereason;
    private String _v_isDispAccurate;
    private String _v_requestType;
    private String _v_suspendCode;
    private Button adslRateBtn;
    private TextView adslRateValue;
    private TextView barText;
    private CheckBox checkBox_DK;
    private CheckBox checkBox_GX;
    private CheckBox checkBox_OT = null;
    /**
     * Outcome of the last rate test: null means it passed or has not finished, the text 用户不在表里 is
     * treated as a pass, and any other text is the refusal message the revert submit shows.
     */
    private String checkRateResult;
    Boolean detailReverRight;
    /**
     * Null until CusfaultBillDetailTask receives a 200 OK status. Almost every handler
     * dereferences it, so the operations are only meaningful after the detail has loaded.
     */
    private CusBillDetailVO detailVO;
    private LinearLayout disPatchLayOut;
    private Spinner dispRightAreaSp;
    private Spinner dispRightProfessionSp;
    private String downRatePar;
    private RadioGroup faultCauseRG;
    /**
     * Position last picked in the getMoreMenu chooser; the confirm handler compares it with the
     * network-element module count to pick the branch.
     */
    private int index;
    /**
     * Created on first use by whichever method needs a right check. getControlRight stores the
     * result under a shared-preference key that is then read with GlobalInfo.getBooleanSharedPre.
     */
    InitRight moduleRight;
    private String netRateTemp;
    private PicPathAdapter picAdapter;
    private ProgressBar progressBar;
    private ProgressBar rateProBar;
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
     * Code of the item picked in the feedback or score spinner. It is posted together with the
     * remark and stays null if the spinner never reports a selection.
     */
    String selectResult;
    /**
     * Item name to item value map from the last dictionary fetch. GetDictionaryItemAsyncTask
     * replaces it, and showFeedBack or showScore build their spinners from it.
     */
    HashMap<String, String> spinMap;
    private String upRate;
    private String upRatePar;
    private TextView workLightMes;
    private Button workedLightbtn;
    public int begin = 0;
    public int length = 15;
    public int total = 0;
    /**
     * Network-element menu name mapped to its index in the full module list. getMoreMenu fills it,
     * and the index is sent to NetUnitMain as "operationtype".
     */
    Map<String, Integer> sortMap = new HashMap<String, Integer>();
    /**
     * Rate string from the intent, used by checkAdslRate only when the bill itself has no net
     * rate.
     */
    private String netRate = null;
    /**
     * Optical attenuation result. checkOver stores the test callback's value here, and the revert
     * submit replaces it with the label text before the remark is written.
     */
    String gsResult = "";
    private String downRate = null;
    /**
     * Access type code from the intent. It chooses which fault-cause query faultCauseAsyTask runs
     * and is part of the keys matched in the test dictionaries.
     */
    String accessTypeCode = null;
    boolean matDeviceTypeCheck = false;
    /**
     * These two objects collect the dispatch and schedule values on submit. The revert handler
     * then serialises their getters into the resInfo markup; both are reused across submits.
     */
    private IfaceQueneVO ifaceQueneVO = new IfaceQueneVO();
    private IfaceQueneExtVO ifaceQueneExtVO = new IfaceQueneExtVO();
    /**
     * Raw intent flag; faultCauseAsyTask turns the value "Y" into isNeedResFlag, and leaves the
     * flag unchanged when the string is null or empty.
     */
    private String isNeedRes = "";
    /**
     * True once the pre-revert check has reported back, or when revertDialog decides no check is
     * needed. While false, the revert submit refuses to continue.
     */
    boolean checked = false;
    /**
     * Message from the last pre-revert check; it is shown when a failed check blocks the revert.
     */
    String unAllowMsg = null;
    
    /**
     * Orders the fault cause labels for the spinner. Keys are two-digit position strings, so the
     * TreeMap's string order equals the wanted order. The first fixed label becomes "01" and the
     * tenth becomes "10". Labels outside the fixed list follow in resultMap's iteration order, and
     * "00" holds the 请选择 placeholder so it sorts first.
     */
    private void initSort(Map<String, String> resultMap){
        String[] ary2 = {"EPON-FTTH(LAN)","EPON-FTTH(固话)","用户终端障碍","用户操作不当","用户室内五类线或电话线障碍","用户室内光皮线障碍","用户引入蝶形光缆障碍","终端设备停电","骨干及接入光缆障碍","分光器障碍","光缆连接器（法兰盘）障碍","跳纤不好","OLT设备障碍(含软\\硬件)","核心网设备及数据业务配置障碍","软交换设备及语音业务配置原因障碍","局端设备断电","工程割接","其他"};
        // Only labels present in resultMap get a slot, but each keeps its fixed position number,
        // so positions can have gaps. For example, if only the 3rd and 12th labels exist, the keys
        // are "03" and "12".
        for(int i=0;i<ary2.length;i++){
            if(resultMap.get(ary2[i])!=null){
                // Positions below 10 are zero-padded so that, for example, "09" sorts before "10"
                // in the string-keyed TreeMap.
                if(i<9){
                    sortGhMap.put("0"+String.valueOf(i+1), ary2[i]);
                }else{
                    sortGhMap.put(String.valueOf(i+1), ary2[i]);
                }
                ghMap.put(ary2[i], i+1);
            }
        }
        
        // Labels not in the fixed list get numbers after it. With 18 fixed labels and 5 of them
        // present, sortGhMap has 5 entries, so the first extra label gets 18+5+1=24 and the next
        // gets 25.
        for(String key:resultMap.keySet()){
            if(ghMap.get(key)==null){
                // Both this line and the next compute the same number, because sortGhMap is only
                // enlarged on the next line; moving the two lines apart would give the label
                // different numbers in the two maps.
                ghMap.put(key, ary2.length+sortGhMap.size()+1);
                sortGhMap.put(String.valueOf(ary2.length+sortGhMap.size()+1), key);
            }
        }
        sortGhMap.put("00","请选择");
        
    }
    
    /**
     * Result routing: request code 121 closes this screen, 777 is the photo request from the
     * camera overload and needs no action, and the extend fee screen returns its picks inside the
     * "responseInfo" bundle. A null Intent is ignored for that last case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==121){
            finish();
        }else if(requestCode==777){
        }else if(requestCode == EXTEND_QUERY_SUCCESS && data != null){
            // The selection screen returns a serializable list of fee row maps under "selMatList";
            // selectOtherExtendBack merges them into the fee list.
            Bundle b = data.getBundleExtra("responseInfo");
            @SuppressWarnings("unchecked")
			List<Map<String, String>> selMatList = (List<Map<String, String>>) b.getSerializable("selMatList");
			selectOtherExtendBack(selMatList);
        }
        
    }   
    private LayoutInflater inflater = null;
    private GestureDetector detector;
    /**
     * Pages in the order they were added. addFlipperViews copies them into the flipper, and
     * intData creates one indicator dot per page, so indexes line up across the three.
     */
    ArrayList<View> arrViews = null;
    private ViewFlipper flipper;
    private GridView pageGridView = null;
    /**
     * One map per page holding the dot drawable under "imageItem". Index i matches flipper child
     * i; onFling swaps the selected and unselected drawables.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;

    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;
    private Button materialBtn = null;

    // 处理耗时操作对话框
    private String operateStr = null;
    /**
     * A single shared loading dialog. Each task's onPreExecute creates a new one and overwrites
     * this field, and its onPostExecute dismisses whatever the field holds at that moment.
     */
    private LoadingDialog proDialog = null;
    int local;//当前系统的语言
    
    //	柜体选择
    Spinner guSpinner;
    
    LinearLayout itvLayout;
    // 材料ID
    EditText materialIdEt;
    Map<String, String> matRecycleMap;
    EditText termSerialEt;
    private String isDepositE8b;
    private String isWirelessItv;
    
    Map<String, String> orderCodeMap;
    /**
     * Also reused by showFeedBack and showScore to hold the spinner that SpinnerCreater returns;
     * their selection listeners read items through it.
     */
    Spinner sp_orderCode;
    
    private ArrayList<Map<String, String>> circuitList;
    
    /**
     * Progress bar of the optical test in the revert dialog. The revert submit treats it being
     * visible as "test still running" and refuses.
     */
    private ProgressBar proBar;
    private SelectArgsVO vo;
    
    /**
     *领用方式Spinner 
     */
    Spinner useWayspin;
    /**
     * Tries of the optical test. showGsTestBtn increments it and the revert submit decrements it
     * when a failed try should not count. Two counted tries let an empty result through unless the
     * force switch is on.
     */
    private int gsTestCount;
    /**
     * Whether resource and dispatch information must be collected. When true, revertDialog shows
     * the schedule recovery section and the submit builds resInfo and checks its fields.
     */
    private boolean isNeedResFlag;
    private final int REVERT_SUCCESS = 200;
    /**库存数据*/
    private ArrayList<MaterialVO> szClList;
    /**
     * Rate test counter adjusted by checkRateOver. Once it reaches 2, an empty measured rate no
     * longer blocks the revert.
     */
    private int speedCount;
    
    /**
     * True only when the intent's isGqItv extra is "Y". It turns on the TV vendor and model
     * section of the revert dialog and the tvScMap loads.
     */
    private boolean isGqItv;
    /**
     * 材料
     */
    LinearLayout szMaterialLayout;
    //选择材料的名称
    String subName; 
    /**
     * 库存材料选择
     */
    private Spinner szClSelect;
    EditText et;
        
    /**
     * Stays true unless the optical test callback reports a powerChange other than "1". When it is
     * false and the label reads 未查询到值, the revert is refused as "terminal not powered on".
     */
    private boolean powerOpen = true;
    //光功率
    double lightPower;
    
    /**
     * These two flags, set in faultCauseAsyTask from native-net dictionaries, are passed to
     * MatComOperate.checkMat and decide which material checks the revert enforces.
     */
    boolean matCheck;
    
    /**
     * 光功率
     */
    LinearLayout lightCheckLayout;
    LinearLayout adslRateLayout;
    /**
     * Fault cause codes for which the material selector is shown. It is filled from a dictionary
     * only for native net 0000007; each item code is stored as both key and value.
     */
    private Map<String, String> matToolCheckMap = new HashMap<String, String>();
    
    private RadioGroup isDispAccurateGroup;
    
    private TextView tv_dispInaccuratereason;
    
    private Spinner sp_dispInaccuratereason;
    
    Map<String,String> dispInaccuratereasonMap;
    /**
     * 延长服务
     */
	LinearLayout extendSerLayout;
	//延长服务专业id
	private String exetendServiceSpecialtyId = "211118499";
	
	/**
	 * 是否显示延长服务
	 */
	private boolean isShowExtendService = false;
	
	String custId = "";
	
	//AWIFI优惠码
    private TextView tv_awifiopencode;
    private EditText awifiopencodeEt;
	
	/**
	 * Fault cause code mapped to its responsible-party code from the fault cause list; the fault
	 * cause spinner listener uses it to preselect the responsible party.
	 */
	private Map<String, String> faultCauseDutyMap = new HashMap<String, String>();
	

    /**用于拼接检单点名称字符串*/
    private StringBuffer strBuff = new StringBuffer();
    private LinearLayout hasSchRecoveryLayOut;
	private RadioGroup hasSchRecoveryRG;
	/**
	 * These four fields mirror the schedule recovery radio group and the three schedule-type
	 * checkboxes. revertDialog resets them to "" and "N", and the submit writes them into
	 * ifaceQueneExtVO; "N" means the type was not picked.
	 */
	private String hasSchRecovery="";
	private String schRecwayGX="N";
	private String schRecwayDK="N";
	private String schRecwayOT="N";

    
    
    //延长服务材料列表的行视图
    class ExtendMatViewHolder{
    	public TextView feeName;
    	public TextView fee;
    	public EditText count;
    	/**
    	 * Unit price from the row's extendFee value, or 0 when absent. calculateExtendFee hands it
    	 * to BillUtil.getExtendFeeNew keyed by feeId.
    	 */
    	public Long price;
    	public TextView feeId;
    }
    
    /**
     * Wires the three title-bar buttons to onClick. Other views get their listeners where they are
     * created.
     */
    private void setListener() {
       
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
      
    }
    
    /**
     * 创建照片类型信息
     *
     * @param photoTypeCode
     * @param photoTypeName
     * @return 照片信息
     */
    private PhotoInfoVO createPhotoInfo(String photoTypeCode, String photoTypeName) {
        PhotoInfoVO photoInfoVO = new PhotoInfoVO();
        photoInfoVO.setPhotoTypeCode(photoTypeCode);
        photoInfoVO.setPhotoTypeName(photoTypeName);
        return photoInfoVO;
    }
    
    /**
     * Sets up the layout and views, reads intent extras into fields, and starts the detail fetch.
     * AsyncTask's onPostExecute runs on the main thread only after onCreate returns, so the menu
     * creator and the dictionary maps built after execute() are ready before inflaterView and
     * intData use them.
     */
    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);
        inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        local = CheckLocal.getLocale(this);
        getUIComponent();
  
        setListener();
        
        // 本地网0000007需要库存材料列表
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)) {
            szClList = (ArrayList<MaterialVO>) this.getIntent().getSerializableExtra("szClList");
        }

        // These extras decide what the page and the dialogs show. A null cusMonitor keeps most
        // actions in the menu, the deposit and wireless values replace "否" on the customer page,
        // and custId gates the extend button.
        isCusMonitor = this.getIntent().getStringExtra("cusMonitor");
        isDepositE8b = this.getIntent().getStringExtra("isDepositE8b");
        isWirelessItv = this.getIntent().getStringExtra("isWirelessItv");
        netRate = this.getIntent().getStringExtra("netRate");
        detailReverRight = this.getIntent().getBooleanExtra("detailReverRight", false);
        isNeedRes = this.getIntent().getStringExtra("isNeedRes");
        custId = this.getIntent().getStringExtra("custId");
        // The detail fetch takes the task id extra; everything that depends on detailVO waits for
        // its onPostExecute.
        new CusfaultBillDetailTask().execute(this.getIntent().getStringExtra("taskId"));
        // The menu creator is kept in the Session so later detail screens reuse it; setActivity
        // points the reused one at this activity.
        Object obj = Session.getSession().getAttribute("samenuCreater");
        if (obj != null) {
            menuCreater = (MenuCreater) obj;
            menuCreater.setActivity(this);
        } else {
            menuCreater = new MenuCreater(
                    this, "IDM_PDA_ANDROID_IDA40_USERBILL");
            Session.getSession().setAttribute("samenuCreater", menuCreater);
        }
        // The area, profession and scope maps all start with the 请选择 placeholder mapped to "" and
        // append dictionary entries in order. The submit treats "" as "nothing chosen" and
        // refuses.
        rourceSchAreaMap = new LinkedHashMap<String, String>();
        rourceSchAreaMap.put("请选择","");
        Map<String, String> dicAreaMap = BillUtil.getDicCode("IDD_PUB_BSS_AREAID", null);
		if (dicAreaMap != null && !dicAreaMap.isEmpty()) {
			rourceSchAreaMap.putAll(dicAreaMap);
		}
		
		rourceSchProfessionMap = new LinkedHashMap<String, String>();
		rourceSchProfessionMap.put("请选择","");
        Map<String, String> dicProfessionMap = BillUtil.getDicCode("IDD_PUB_RES_PROFESSION", null);
		if (dicProfessionMap != null && !dicProfessionMap.isEmpty()) {
			rourceSchProfessionMap.putAll(dicProfessionMap);
		}

		dispRightScopeMap = new LinkedHashMap<String, String>();
		dispRightScopeMap.put("请选择","");
        Map<String, String> dicScopeMap = BillUtil.getDicCode("IDD_PUB_RES_INACCURATE_SCOPE", null);
		if (dicScopeMap != null && !dicScopeMap.isEmpty()) {
			dispRightScopeMap.putAll(dicScopeMap);
		}
    	
    }
    
    String prodSpec = "2";
    
    /**
     * 是否允许回单
     */
    boolean allowRevert = false;

    /**
     * 用于Menu按钮的事件处理
     */
    private MenuCreater menuCreater;


	/**
	 * Creates the photo slot list, the gesture detector and the title-bar views, and reads two
	 * intent extras. The photo list order fixes each slot's index in the photo grid and in the
	 * saved-path map.
	 */
	@SuppressWarnings("unused")
	private void getUIComponent() {
		photoInfoList = new ArrayList<PhotoInfoVO>();
		photoInfoList.add(createPhotoInfo("JUMP_PIC", "跳纤照片"));
		photoInfoList.add(createPhotoInfo("TERM_PIC", "终端照片"));
		photoInfoList.add(createPhotoInfo("ROOM_PIC", "入户点"));
		photoInfoList.add(createPhotoInfo("OTHER_PIC", "其他1"));
		photoInfoList.add(createPhotoInfo("PANEL86_PIC", "其他2"));
		// The activity itself is the gesture listener; dispatchTouchEvent feeds every touch to
		// this detector so that onFling can switch pages.
		detector = new GestureDetector(this);
		
		flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
		pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
		
		backBtn = (Button) findViewById(R.id.billDetail$btn_return);
		moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
		menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
		
		title = (TextView) findViewById(R.id.com$tv_title);
		
		String isGqItvTemp = this.getIntent().getStringExtra("isGqItv");
		accessTypeCode = this.getIntent().getStringExtra("accessTypeCode");
		// Only the exact string "Y" enables the ITV section; null or any other value gives false.
		isGqItv = (isGqItvTemp!=null && this.getIntent().getStringExtra("isGqItv").equals("Y"))?true:false;
	
	}


    /**
     * 填充详情数据页面
     */
    private void inflaterView() {
        // Builds the detail pages. The customer page is added first, then the resource page if
        // circuits exist, then the line page only if its data is not all blank, and finally the
        // action history page. Returns without pages when the detail has not loaded.
        if (detailVO == null) {
            return;
        }

        // ---------------1. 客户信息-----------------------
        View deatilView = inflater.inflate(R.layout.cusfault_billdetail, null);
        TableLayout container = (TableLayout) deatilView
                .findViewById(R.id.cusfaultBill$detail_tl_container);
        tv_customerName = (TextView)deatilView
                .findViewById(R.id.cusfaultBill$detail_tv_customerName);
        
        // The phone number is appended to the customer name inside the VO itself, so the name
        // shown carries it. modifyLinkphoneAsyTask later rebuilds the label from subName, which
        // was copied from the name before this change.
        if(!TextUtils.isEmpty(detailVO.getCusBillVO().getUserLinkPhone())) {
            detailVO.getCusBillVO().setCustomerName(detailVO.getCusBillVO()
               .getCustomerName()+"(电话："+detailVO.getCusBillVO().getUserLinkPhone()+")");
        }
        
        // A null or "N" flag is shown as "否"; any other value is shown as received.
        if(isDepositE8b == null || isDepositE8b.equals("N")) {
           detailVO.getCusBillVO().setIsDepositE8b("否"); 
        } else {
            detailVO.getCusBillVO().setIsDepositE8b(isDepositE8b);
        }
        if(isWirelessItv==null || isWirelessItv.equals("N")) {
            detailVO.getCusBillVO().setIsWirelessItv("否"); 
         } else {
             detailVO.getCusBillVO().setIsWirelessItv(isWirelessItv);
         }
        // Both the bill VO and the user VO fill the same table. Each BackfillForms is followed by
        // hiddenBlank for the same VO.
        FormsUtils.BackfillForms(detailVO.getCusBillVO(), container);
        FormsUtils.hiddenBlank(detailVO.getCusBillVO(), container);
        FormsUtils.BackfillForms(detailVO.getUserInfVO(), container);  // 客户信息
        FormsUtils.hiddenBlank(detailVO.getUserInfVO(), container);

        // 地图定位
        Button mapFind = (Button) container.findViewById(R.id.cusbill_mapfind);
        mapFind.setOnClickListener(this);

        // ---------------2. 电路信息-----------------------
        arrViews.add(deatilView);
        
        // The line page is inflated here but added to arrViews only near the end, after the
        // optional resource page, so the page order differs from the order of building.
        deatilView = inflater.inflate(R.layout.cusfault_line_inf, null);
        container = (TableLayout) deatilView
                .findViewById(R.id.cusfaultBill$lineinf_tl_container);  // 线路信息
        // The equipment type is rewritten as line type, a slash, then the previous equipment type,
        // and that combined text is what the line table displays.
        detailVO.getLineInfoVO().setEquipmentType(detailVO.getUserInfVO().getLineType()
           +"/"+detailVO.getLineInfoVO().getEquipmentType());

        // 如果IPS、带宽、ip数存在，用户接入方式存在空值
        if ((!TextUtils.isEmpty(detailVO.getLineInfoVO().getIps())
           || !TextUtils.isEmpty(detailVO.getLineInfoVO().getIp_num())
           || !TextUtils.isEmpty(detailVO.getLineInfoVO().getCircuit_speed()))
           && TextUtils.isEmpty(detailVO.getLineInfoVO().getCir_fiber_cd()) ) {
            // The literal string "null" is stored. The fiber route button's handler treats this
            // string the same as an absent code and shows the "empty fiber code" warning instead
            // of opening a route query.
            detailVO.getLineInfoVO().setCir_fiber_cd("null");
        }
        
        Button cirBtn = ( Button ) container.findViewById( R.id.cusbill_cir_btn );
        cirBtn.setOnClickListener( this );
        
        FormsUtils.BackfillForms(detailVO.getLineInfoVO(), container);
        FormsUtils.hiddenBlank(detailVO.getLineInfoVO(), container);
        
        // ---------------3. 动作信息-----------------------
        View actionInfoView = inflater.inflate(R.layout.cus_action_inf, null);
        TableLayout tabAction = (TableLayout) actionInfoView
                .findViewById(R.id.openBill$lineinf_tl_container);
        // The action table is filled only when there are actions; the action page itself is always
        // added, even when it is empty.
        if (actionVOList != null && actionVOList.size() > 0) {
            createTable(actionVOList,tabAction);
        }
        
        // ---------------4. 资源信息-----------------------
        if(circuitList!= null && circuitList.size()>0 ) {
            // The resource page reuses the action layout and renames its title to 资源信息; each
            // circuit map becomes a block of rows.
            View circuitView = inflater.inflate(R.layout.cus_action_inf, null);
            TableLayout tabCircuit = (TableLayout) circuitView
                    .findViewById(R.id.openBill$lineinf_tl_container);
            TextView dealAction_tv = ( TextView ) circuitView.findViewById( R.id.cusbill$action_info_title_tv  );
            dealAction_tv.setText( "资源信息" );
            createCircuitTable(circuitList,tabCircuit);
            arrViews.add(circuitView);
        }
        
        // EPON接入隐藏ADSL相关行，其它接入方式隐藏EPON相关行
        String accessType = detailVO.getLineInfoVO().getAccessType();
        // Access types starting with EPON hide the rows with ids hidden_item_a1 to a10 and their
        // _value rows. Every other or null access type hides hidden_item1 to 17 and their _value
        // rows instead.
        if( accessType != null && accessType.startsWith( "EPON" ) ) {
            if (accessType == null || !accessType.startsWith( "ADSL" )) {
            	((TableRow) container.findViewById(R.id.hidden_item_a1)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a2)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a3)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a4)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a5)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a6)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a7)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a8)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a9)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a10)).setVisibility(View.GONE);
            	
            	((TableRow) container.findViewById(R.id.hidden_item_a1_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a2_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a3_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a4_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a5_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a6_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a7_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a8_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a9_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a10_value)).setVisibility(View.GONE);
            	
            }
        } else {
            
            ((TableRow) container.findViewById(R.id.hidden_item1)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item2)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item3)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item4)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item5)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item6)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item7)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item8)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item9)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item10)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item11)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item12)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item13)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item14)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item15)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item16)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item17)).setVisibility(View.GONE);
   
            ((TableRow) container.findViewById(R.id.hidden_item1_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item2_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item3_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item4_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item5_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item6_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item7_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item8_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item9_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item10_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item11_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item12_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item13_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item14_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item15_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item16_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item17_value)).setVisibility(View.GONE);
        }
        
        // 隐藏空数据
        if( !FormsUtils.isAllBlank( detailVO.getLineInfoVO() ) ){
            // isAllBlank decides whether the line page appears at all; when it is skipped, the
            // page dots also count one page fewer.
            arrViews.add(deatilView);
        }
        
        // The action history page is always the last page, so its index equals the page count
        // minus one.
        arrViews.add(actionInfoView);
        
       
    }
    
    /**
     * For each action, adds six rows to the table: sequence number (i+1), action type, operator
     * with group and a dial icon, end time, remark and deal info joined by ";", and an empty
     * separator row.
     */
    private void createTable(ArrayList<CusActinInfoVO> voList,TableLayout container) {
        CusActinInfoVO vo = null;
        
        for (int i = 0; i < voList.size(); i++) {
            vo = voList.get(i);
            
            //序号
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            
            tv_name.setText("序号");
            // The sequence shown starts at 1, while the dial listener below keeps the 0-based
            // index i into the list.
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // 处理动作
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
            container.addView(tb1, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            // 操作人
            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);
            ImageView iv_image = new ImageView(this);
            iv_image.setImageResource(R.drawable.call_phone);// 设置ImageView对象显示的图片
            // The listener keeps i, so tapping the icon in the third block dials the handler of
            // actionVOList element 2.
            iv_image.setOnClickListener(new dialCallImgListener(i));
            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);
            
            tv_name2.setText("操作人/部门");
            String s = vo.getOperatorGroup()==null?"":vo.getOperatorGroup();
            tv_value2.setText(vo.getOperator()+"/"+s);
            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);
            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            // The dial icon is added with fixed 20 by 20 pixel layout size, next to the operator
            // value in the same row.
            tb2.addView(iv_image,20,20);
            container.addView(tb2, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            // 操作时间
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
            container.addView(tb3, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            

            // 操作描述
            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            tv_value4.setSingleLine(false);
            
            tv_name4.setText("操作描述");
            tv_value4.setText(vo.getRemark()+";"+vo.getDealInfo());
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);
            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            
            // Blank row that separates one action's block from the next.
            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            
            tv_name5.setText("");
            tv_value5.setText("");
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);
            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }
    
    /** 资源信息表格 */
    private void createCircuitTable(ArrayList<Map<String,String>> circuit,
            TableLayout container) {
        // For each circuit map, adds a sequence row, then one row per entry of the
        // cus_bill_circuit array, and then a blank separator. Each array entry is a "key=label"
        // pair: the label is shown, and the circuit map's value under that key is shown, or ""
        // when it is absent.
        Map<String,String> vo = null;
        
        for (int i = 0; i < circuit.size(); i++) {
            vo = circuit.get(i);
            
            //序号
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
            container.addView(tb, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // The label map is parsed again for every circuit; its entries decide which keys of
            // the circuit map are displayed.
            Map<String, String> circuitMap = MapUtils.array2map(R.array.cus_bill_circuit, "=");
            Set<String> circuitKey = circuitMap.keySet();
            for( String key : circuitKey ){
                TableRow tb1 = new TableRow(this);
                TextView tv_name1 = new TextView(this);
                TextView tv_value1 = new TextView(this);
                tv_name1.setTextColor(Color.BLACK);
                tv_value1.setTextColor(Color.BLUE);
                
                tv_name1.setText(circuitMap.get( key ));
                tv_value1.setText(vo.get(key)==null?"":vo.get( key ));
                tv_name1.setBackgroundResource(R.drawable.shappe);
                tv_value1.setBackgroundResource(R.drawable.shappe);
                tb1.addView(tv_name1);
                tb1.addView(tv_value1);
                container.addView(tb1, new TableLayout.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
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
            container.addView(tb1, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 以论坛发帖的形式进行反馈
     */
    public void bssFeedback() {
        // Opens the topic-posting screen with a fixed board id in a bundle, so feedback is sent as
        // a forum post.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", "87337172");
        intent.putExtra("bundle", bundle);
        intent.setClass(this, AddTopIcActivity.class);
        startActivity(intent);
    }

    /**
     * 将每个view对象添加到viewFlipper中
     * 
     * @param arrayViews
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // Adds pages in list order, which keeps flipper child indexes equal to arrViews and
        // itemsIcon indexes.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /**
     * Fills the local code maps from display label to code, sets the title from the deal code, and
     * builds the page dots. faultCauseMap here is only a default; faultCauseAsyTask replaces it
     * with server codes before the revert dialog is built.
     */
    private void intData() {
        this.repairModeMap = new HashMap<String, String>();
        this.repairModeMap.put("本地网", "3");
        this.repairModeMap.put("省网", "2");
        this.repairModeMap.put("骨干网", "1");

        this.faultCauseMap = new HashMap<String, String>();
        this.faultCauseMap.put("自然障碍", "01");
        this.faultCauseMap.put("市政工程", "02");
        this.faultCauseMap.put("偷盗及人为破坏", "03");
        this.faultCauseMap.put("雷击", "04");
        this.faultCauseMap.put("市电停", "05");
        this.faultCauseMap.put("外力施工", "06");
        this.faultCauseMap.put("高温及火烧", "07");
        this.faultCauseMap.put("低温、冰冻", "08");
        this.faultCauseMap.put("鼠害或鸟啄", "09");
        this.faultCauseMap.put("自然灾害", "10");


        this.faultParagraphMap = new HashMap<String, String>();
        this.faultParagraphMap.put("中国电信", "1");
        this.faultParagraphMap.put("用户", "2");
        this.faultParagraphMap.put("其它运营商", "3");
        this.faultParagraphMap.put("不明原因", "4");
        
        // This map has a 请选择 entry mapped to "", so choosing it sends an empty use-meter code; the
        // other three maps have no placeholder.
        this.useMeterMap = new HashMap<String, String>();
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


        // 标题
       
        title.setText(CheckLocal.getStringResult(local, "客户故障单：")
                + this.detailVO.getCusBillVO().getDealCode());

        Map<String, Object> item;
        // The first page's dot is created selected and the others unselected, matching the
        // flipper, which shows child 0 first.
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
                R.layout.billdetailgrid_item, new String[] { "imageItem" },
                new int[] { R.id.Bill$detail_lv_image_item });
        // One grid column per page, so the dots sit in a single row.
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    /** 手势监听 */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Records the page index before switching so that its dot can be unselected after the
        // switch.
        int currPos;
        int previousPos = flipper.getDisplayedChild();

        // A swipe counts only when the horizontal distance exceeds 120 pixels. Going from x=400 to
        // x=250 gives 150, so the next page is shown. From x=250 to x=400 gives -150, so the
        // previous page is shown. Shorter swipes return false.
        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            flipper.showNext();
            currPos = flipper.getDisplayedChild();

        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            flipper.showPrevious();
            currPos = flipper.getDisplayedChild();
        } else {
            return false;
        }

        // Moves the selected dot from the old page to the new one. ViewAnimator wraps from the
        // last child to the first, so the dots follow that wrap too.
        itemsIcon.get(previousPos).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Sends every touch to the gesture detector before the normal dispatch, so a fling works even
     * over child views that consume touches themselves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Title-bar and page buttons. Return goes back, menu opens the operation popup, more loads
     * network-element commands for the ticket's specialty and access type, and the map and fiber
     * route buttons come from the detail pages.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billDetail$btn_return:
                this.back();
                break;

            case R.id.billDetail$btn_menu:
                initPopWindow();
                break;

            case R.id.billDetail$btn_more:
                // 事务特征和接入方式
                String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
                // An empty or null access type is sent as "OTHER", so the command lookup always
                // gets a value.
                String acessType = detailVO.getLineInfoVO().getAccessType();
                if (acessType == null || acessType.equals("")) {
                    acessType = "OTHER";
                }

                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("specialtyId", specialtyId);
                paramsMap.put("businessId", "fault");
                paramsMap.put("nativeNetId", Session.currUserVO.nativeNetId);
                paramsMap.put("acessType", acessType);

                // The parameters carry the specialty, the fixed business id "fault", the user's
                // native net and the access type.
                GetNeComTask task = new GetNeComTask(this, paramsMap, "fault");
                task.execute(new String[0]);
                break;

            case R.id.cusbill_mapfind:
                // Asks the user to confirm or edit the address; an empty entry shows a warning and
                // leaves the dialog open, otherwise BillUtil.findAddress gets the text.
                View addressDialogView = AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog, "请确认地址", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String add = et.getText().toString();
                        if (add == null || add.equals("")) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "地址不能为空！", null);
                            return;
                        } else {
                            dialog.dismiss();
                            BillUtil.findAddress(CusfaultBillDetail.this, add);
                        }
                    }
                });

                // The edit box is prefilled with the installation address when there is one; the
                // confirm handler reads it through the et field.
                et = (EditText) addressDialogView.findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                if (detailVO.getUserInfVO().getInstallAddr() != null && !detailVO.getUserInfVO().getInstallAddr().equals("")) {
                    et.setText(detailVO.getUserInfVO().getInstallAddr());
                }
                break;
            case R.id.cusbill_cir_btn:
                // An absent code or the literal "null" set by inflaterView skips the query and
                // shows a warning.
                if (detailVO.getLineInfoVO().getCir_fiber_cd() != null && !detailVO.getLineInfoVO().getCir_fiber_cd().equals("null")) {
                    String cirFiberCd = detailVO.getLineInfoVO().getCir_fiber_cd();
                    List<String> list = new ArrayList<String>();
                    String[] cirFiberCdAry;
                    // Comma-separated codes are split and empty pieces dropped. "A,,B" becomes [A,
                    // B] and leads to the chooser, while a value without commas becomes a one-item
                    // list.
                    if (cirFiberCd.indexOf(",") > -1) {
                        cirFiberCdAry = cirFiberCd.split(",");
                        for (String filterCode : cirFiberCdAry) {
                            if (filterCode != null && !filterCode.equals("")) {
                                list.add(filterCode);
                            }
                        }
                    } else {
                        list.add(cirFiberCd);
                    }

                    // With more than one code, a spinner dialog lets the user pick which fiber
                    // route to query; the confirm handler reads the pick from guSpinner.
                    if (list.size() > 1) {
                        String[] ary = new String[list.size()];
                        int k = 0;
                        for (String filterCode : list) {
                            ary[k] = filterCode;
                            k++;
                        }
                        View routeDialogView = AlertDialogUtils.alertTextDialog(this, R.layout.common_dialog_layout, "选择光路信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The selected code goes to ResultActivity with the user's area
                                // code and the route-information type label.
                                String wideType = String.valueOf(guSpinner.getItemAtPosition(guSpinner.getSelectedItemPosition()));
                                Intent intent = new Intent(CusfaultBillDetail.this, ResultActivity.class);
                                intent.putExtra("faultCode", wideType);
                                intent.putExtra("areaCode", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));
                                intent.putExtra("type", "光路路由信息");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        TextView label = (TextView) routeDialogView.findViewById(R.id.common_dialog_label);
                        TextView value = (TextView) routeDialogView.findViewById(R.id.common_dialog_value);
                        // The shared dialog layout's label and value are hidden and its spinner
                        // row is shown instead.
                        label.setVisibility(View.GONE);
                        value.setVisibility(View.GONE);

                        LinearLayout interLct = (LinearLayout) routeDialogView.findViewById(R.id.common_dialog_nativenet_layout);
                        guSpinner = (Spinner) routeDialogView.findViewById(R.id.common_dialog_spinner);
                        ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ary);
                        wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        guSpinner.setAdapter(wideTypeAdapter);
                        interLct.setVisibility(View.VISIBLE);
                    } else {
                        // With a single code, the route query opens directly, without a chooser.
                        Intent intent = new Intent(this, ResultActivity.class);
                        intent.putExtra("faultCode", detailVO.getLineInfoVO().getCir_fiber_cd());
                        intent.putExtra("areaCode", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));
                        intent.putExtra("type", "光路路由信息");
                        startActivity(intent);
                    }
                } else {
                    DialogUtil.displayWarn(this, "光路编码为空,无法查询光路信息！", null);
                }

                break;
        }
    }

    /**
     * 跟据后台查询到的本地网权限，显示起出现的操作。
     *
     * @param menuMap 用户所属本地网的菜单数据
     */
    public void getMoreMenu(Map<String, Object> menuMap) {

        // Builds the operation chooser. With a non-empty menuMap, only modules whose names are
        // keys in it are kept; otherwise all modules of both groups are used. The confirm handler
        // opens NetUnitMain for network-element picks and an AlertDialogConf dialog for the
        // others.
        List<MenuVO> neModuleList = null;
        List<MenuVO> complexModuleList = null;
        InitRight right = new InitRight();

        // The keys of menuMap are treated as allowed menu names; only their presence matters.
        if (menuMap != null && menuMap.size() != 0) {
            neModuleList = new ArrayList<MenuVO>();
            complexModuleList = new ArrayList<MenuVO>();

            List<MenuVO> neModuleList_temp = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; neModuleList_temp != null && i < neModuleList_temp.size(); i++) {
                MenuVO menuVO = neModuleList_temp.get(i);
                // sortMap stores the index in the full module list, not in the filtered one, so
                // NetUnitMain gets the module's original position.
                sortMap.put(menuVO.menuName, i);
                if (menuMap.get(menuVO.menuName) != null)
                    neModuleList.add(menuVO);
            }

            List<MenuVO> complexModuleList_temp = right.getModule("IDM_PDA_ANDROID_COMPLEX");
            for (int i = 0; complexModuleList_temp != null && i < complexModuleList_temp.size(); i++) {
                MenuVO menuVO = complexModuleList_temp.get(i);
                if (menuMap.get(menuVO.menuName) != null)
                    complexModuleList.add(menuVO);
            }
        } else {
            // Without a menu map, both full module lists are shown and sortMap indexes them
            // directly.
            neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; neModuleList != null && i < neModuleList.size(); i++) {
                sortMap.put(neModuleList.get(i).menuName, i);
            }
            complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
        }


        if (neModuleList != null && complexModuleList != null) {
            // Network-element names take indexes 0 to n-1 and complex names follow. With 3
            // network-element and 2 complex modules, index 3 is the first complex module.
            totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];
            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
            for (int j = 0; j < complexModuleList.size(); j++) {
                totleItems[neModuleList.size() + j] = complexModuleList.get(j).menuName;
            }

        } else if (neModuleList == null && complexModuleList != null) {
            totleItems = new CharSequence[complexModuleList.size()];
            for (int i = 0; i < complexModuleList.size(); i++) {
                totleItems[i] = complexModuleList.get(i).menuName;
            }
        } else if (complexModuleList == null && neModuleList != null) {
            totleItems = new CharSequence[neModuleList.size()];
            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
        } else {
            totleItems = new CharSequence[0];
        }

        final List<MenuVO> finalNeModuleList = neModuleList;
        // The item listener records the picked index and label; nothing happens until the confirm
        // button is pressed.
        AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型", totleItems, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), vo);
                        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), null);
                        index = which;
                        operateStr = (String) totleItems[which];
                    }
                }, "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A pick whose index falls inside the network-element list opens
                        // NetUnitMain with that module's original index.
                        if (finalNeModuleList != null && index < finalNeModuleList.size()) {
                            Intent intent = new Intent();
                            intent.putExtra("operationtype", sortMap.get(operateStr));
                            intent.setClass(CusfaultBillDetail.this, NetUnitMain.class);
                            startActivity(intent);
                        } else {
                            // Other picks look up a dialog implementation by its menu label and
                            // show it for the logged-in user; an unknown label does nothing.
                            if (operateStr != null) {
                                Map<String, IAlterDialog> map = AlertDialogConf.confMap;
                                IAlterDialog iface = map.get(operateStr);
                                if (iface != null) {
                                    iface.showAlterDialog(CusfaultBillDetail.this, Session.currUserVO.loginName);
                                }
                            }
                        }
                    }
                });
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * When another screen set freshBillList to "true", returns to the bill list with CLEAR_TOP and
     * resets the flag; otherwise simply closes this screen.
     */
    private void back() {
        String freshBillList = (String) Session.getSession().getAttribute("freshBillList");
        if ("true".equals(freshBillList)) {
            Intent intent1 = new Intent();
            intent1.setClass(this, BillActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent1);
            Session.getSession().setAttribute("freshBillList", "false");
        } else {
            this.finish();
        }
    }

    /**
     * 初始化弹出框
     */
    private void initPopWindow() {
        // Collects the names of menu entries to hide and hands them to menuCreater.onCreate. Three
        // entries are always hidden, and the others depend on the monitored-user flag, the task
        // status, the access type, the specialty and the user's rights.
        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), vo);
        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), null);

        List<String> removeKey = new ArrayList<String>();
        // 先加入肯定不需要的三个
        removeKey.add("掌调监控箱");
        removeKey.add("延伸服务");
        removeKey.add("支撑单点评");

        // When StringUtil4Bill.ifNull(isCusMonitor) is false, nearly every work action is hidden,
        // leaving only entries outside this list.
        if (!StringUtil4Bill.ifNull(isCusMonitor)) {
            removeKey.add("密码复位");
            removeKey.add("故障定位");
            removeKey.add("发送短信");
            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("请求");
            removeKey.add("更换E8-C");
            removeKey.add("配置SN");
            removeKey.add("语音更线");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("宽带解绑");
            removeKey.add("转派"); //故障申告单的转派
            removeKey.add("材料补录");
            removeKey.add("拍照");
            removeKey.add("疑难反馈");
            removeKey.add("服务反馈");
        } else {
            // 挂起中不能有操作按钮
            if ("HANGUP".equals(detailVO.getCusTaskVO().getSubTaskStatus())) {
                // A HANGUP sub-status returns before any menu is built, so no popup opens for a
                // suspended ticket.
                return;
            } else if ("s_repair_receive".equals(detailVO.getCusTaskVO().getTaskStatus())) {
                removeKey.add("回单");
            } else if ("s_repair_revert".equals(detailVO.getCusTaskVO().getTaskStatus())) {
                removeKey.add("接单");
            } else {
                removeKey.add("接单");
                removeKey.add("回单");
            }
            //根据 是ADSL还是EPON  是否显示故障定位
            String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
            String accessType = detailVO.getLineInfoVO().getAccessType();
            // Fault location stays only for the access types ADSL, EPON-FTTB and EPON-FTTH; any
            // other or null type hides it.
            if (!"ADSL".equals(accessType) && !"EPON-FTTB".equals(accessType) && !"EPON-FTTH".equals(accessType)) {
                removeKey.add("故障定位");
            }
            // Only these three specialty ids keep the password, E8-C, reset and unbind entries;
            // every other specialty hides all four.
            if ("0001957".equals(specialtyId) || "0022878".equals(specialtyId) || "0022880".equals(specialtyId)) {
            } else {
                removeKey.add("密码查询");
                removeKey.add("更换E8-C");
                removeKey.add("密码复位");
                removeKey.add("宽带解绑");
            }

            // 没有回单权限则不显示回单
            if (!removeKey.contains("回单") && !GetRight.getCusBillReverRight()) {
                removeKey.add("回单");
            }
            // 根据权限配置工号转派按钮
            if (moduleRight == null) {
                moduleRight = new InitRight();

            }
            // getControlRight stores the dispatch right under the CUSBILLDISPATCH preference key,
            // and the next line reads it back with false as the default.
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_DISPATCH", "CUSBILLDISPATCH");
            Boolean groupChangeDispatchRight = GlobalInfo.getBooleanSharedPre("CUSBILLDISPATCH", false);
            if (!groupChangeDispatchRight) {
                removeKey.add("转派");
            }
        }

        // The menu creator receives only the names to hide.
        menuCreater.onCreate(removeKey);
    }

    /**
     * Receives the optical test result. It shows the test button again, hides the progress bar,
     * and records the scene result and the light power. The revert submit later checks both values
     * and powerOpen.
     */
    public void checkOver(String isScene, String lightPower, String isCount, String powerChange, String errMessage) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        try {
            // A powerChange other than "1" marks the terminal as not powered; a null powerChange
            // leaves powerOpen unchanged.
            if (powerChange != null && !powerChange.equals("1")) {
                powerOpen = false;
            }
            this.gsResult = isScene;
            // A null or empty power is stored as -1, which the revert submit refuses as abnormal;
            // "-18.5" is stored as -18.5.
            this.lightPower = Double.parseDouble(lightPower == null || "".equals(lightPower) ? "-1" : lightPower);
        } catch (Exception e) {
            // A value that does not parse leaves powerOpen true, even if the line above set it to
            // false.
            powerOpen = true;
            e.printStackTrace();
        }
    }

    /**
     * Counts a finished optical try and lets the user start another one.
     */
    public void showGsTestBtn() {
        gsTestCount++;
        workedLightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Receives a rate test result. speedCount goes up by one per call, plus one more for 用户不在表里
     * and minus one for 用户不在线. The first case ends with the pass marker in checkRateResult, the
     * second with a refusal text, and success checks the measured rates.
     */
    public void checkRateOver(String errMessage, TestSpeedOnLineVO testSpeedOnLine) {
        String upActualSpeed = testSpeedOnLine.getItem9();
        String downActualSpeed = testSpeedOnLine.getItem10();

        // Worked counts for a first call: success gives 1; 用户不在表里 gives 2, so the empty-rate retry
        // no longer blocks; 用户不在线 gives 0, so that try is not counted.
        speedCount++;
        checkRateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);

        if (errMessage != null && errMessage.length() > 0) {
            // This text is not a failure: the submit treats checkRateResult 用户不在表里 as a pass and
            // writes it into the remark.
            if (errMessage.indexOf("用户不在表里") > -1) {
                speedCount++;
                checkRateResult = "用户不在表里";
            }
            this.adslRateValue.setText(errMessage);
            // The offline case replaces the shown error with a refusal, so the revert stays
            // blocked until a later test clears checkRateResult.
            if (errMessage.indexOf("用户不在线") > -1) {
                speedCount--;
                checkRateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            this.adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");
            upRate = upActualSpeed;
            downRate = downActualSpeed;
            // On success the measured up and down rates, in kb, are stored, and checkAdslRate
            // decides whether they are high enough; its null result means pass.
            checkRateResult = checkAdslRate();
        }
    }

    /**
     * Compares the measured rates with the ordered rate written as "up|down", for example "1M|8M".
     * Upload uses 512 as the threshold split and download uses 2048. Download is checked only when
     * upload passed. Returns the first refusal, or null.
     */
    public String checkAdslRate() {
        String msg = null;
        try {
            // 速率参数设置
            netRateTemp = detailVO.getCusBillVO().getNetRate();
            // The bill's own net rate is used first; the intent value is used only when the bill
            // has none.
            if ((detailVO.getCusBillVO().getNetRate() == null || "".equals(detailVO.getCusBillVO().getNetRate()))) {
                netRateTemp = netRate;
            }

            if (netRateTemp != null && !netRateTemp.equals("")) {
                // A rate string without "|" is not checked and the method returns null.
                if (netRateTemp.indexOf("|") > -1) {
                    String upRatePar = netRateTemp.split("\\|")[0];
                    this.upRatePar = upRatePar;
                    String downRatePar = netRateTemp.split("\\|")[1];
                    this.downRatePar = downRatePar;

                    // Worked example with "1M|8M", upRate 1000 and downRate 7000. Upload: 1000 is
                    // above 512, so 90% of 1024 (921.6) is required and it passes. Download: 7000
                    // is above 2048, so 90% of 8192 (7372.8) is required and the download refusal
                    // is returned.
                    int valueSplit = 512;
                    int upRateInt = Integer.parseInt(upRate);
                    if (upRatePar != null && upRatePar.length() > 0) {
                        msg = checkAdslRate2(upRatePar, "上行", valueSplit, upRateInt);
                    }
                    // A refusal for upload stops here, so the download rate is not parsed.
                    if (msg == null) {
                        valueSplit = 2048;
                        int downRateInt = Integer.parseInt(downRate);
                        if (downRatePar != null && downRatePar.length() > 0) {
                            msg = checkAdslRate2(downRatePar, "下行", valueSplit, downRateInt);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse error ends the checks early; msg keeps whatever it held at that moment,
            // which is null if the error came before the first comparison.
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Compares the measured rate (in kb) with the BSS speed, which may end in M, K/KB or B.
     * Up to the split value 95% of the BSS speed is required, above it 90%.
     *
     * @return the refusal message, or null when the rate is sufficient
     */
    private String checkAdslRate2(String bssSpeed, String desc, int costMoney, int real_speed) {
        String tmpStr = null;
        try {
            if (bssSpeed.toUpperCase().endsWith("M")) {
                // "M" speeds are converted to kb by multiplying by 1024. For "4M", measuring 3800
                // with the 2048 split gives 3800 above 2048, so 90% of 4096 (3686.4) is required
                // and 3800 passes.
                int n = Integer.parseInt(bssSpeed.substring(0, bssSpeed.length() - 1));
                if (real_speed <= costMoney) {
                    if (real_speed < (n * 1024 * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (real_speed < (n * 1024 * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            } else if (bssSpeed.toUpperCase().endsWith("K") || bssSpeed.toUpperCase().endsWith("KB")) {
                // For "K" or "KB" the number is used as kb after removing the letters. "512KB"
                // with a measured 480 and the 512 split falls in the 95% band, which requires
                // 486.4, so it is refused.
                int n = Integer
                        .parseInt(bssSpeed.toUpperCase().replace("K", "").replace("B", ""));
                if (real_speed <= costMoney) {
                    if (real_speed < (n * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (real_speed < (n * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            } else {
                // Without those suffixes the value is read as bytes after removing any "B", and
                // the measured kb are multiplied by 1024. "1048576" with a measured 1000 and the
                // 512 split is compared as 1024000 against 943718.4 and passes.
                int n = Integer.parseInt(bssSpeed.toUpperCase().replace("B", ""));
                if (real_speed <= costMoney) {
                    if ((real_speed * 1024) < (n * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if ((real_speed * 1024) < (n * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpStr;
    }

    /**
     * Starts the server-side pre-revert check with the bill's identifiers and fixed empty test
     * fields. The progress bar and label in the revert dialog stay visible until checkResult
     * records an outcome.
     */
    public void revertCheck() {
        Object specCheckClsName = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
        if (specCheckClsName == null) {
            BillUtil.checkBusMap
                    .get(detailVO.getCusBillVO()
                            .getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }

        // Only the bill number, deal code, net account and specialty carry ticket data; the other
        // entries are sent empty, apart from the "revert" cause and the client IP resource string.
        Map<String, String> parameter = new HashMap<String, String>();

        parameter.put("sessionId", "");
        parameter.put("clientIP", getResources().getString(R.string.clientIP));
        parameter.put("complaintCause", "revert");// 回单原因
        parameter.put("accessType", "");// 端口类型
        parameter.put("billId", detailVO.getCusBillVO().getBillSn());
        parameter.put("faultCode", detailVO.getCusBillVO().getDealCode());
        parameter.put("netAccount", detailVO.getCusBillVO().getNetAccount());
        parameter.put("specialtyId", detailVO.getCusBillVO().getSpecialtyId());
        parameter.put("cnType", "");
        parameter.put("termType", "");
        parameter.put("errCode", "");

        new CheckComAsyncTask(this, CusfaultBillDetail.class, "系统检验中...", parameter, null,
                "-1", null, false, null, false).execute();
    }

    /**
     * 是否允许回单
     */
    public void checkResult(boolean flag, boolean checkResult, String errorMessage) {
        // Records the pre-check outcome for the revert submit: checked becomes true, allowRevert
        // takes the pass flag, and the message is kept and shown as a warning when it is not
        // empty.
        checked = true;
        allowRevert = checkResult;
        unAllowMsg = errorMessage;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (barText != null) {
            barText.setVisibility(View.GONE);
        }
        if (errorMessage != null && !errorMessage.equals("")) {
            DialogUtil.displayWarn(this, errorMessage, null);
        }
    }
    /**
     * Opens the normal revert dialog. The material selection and all test, check and schedule
     * state are reset first, then the form is built. The confirm handler runs the validators in
     * order and only then asks for a final confirmation that builds and posts the revert.
     * faultCauseList must not be empty or the revert is refused.
     */
    private void  revertDialog( final List<CodeExtensionVO> faultCauseList, final boolean needCheckGs,final  boolean needRateTest)
    {
        // Materials from an earlier dialog are cleared so that only materials picked for this
        // revert are sent.
        BillUtil.cleanBillMat();//清除工单里面选择的材料
        gsTestCount = 0;
        powerOpen = true;
        unAllowMsg = null;
        checked = false;
        allowRevert = true;
        hasSchRecovery = "";
        schRecwayGX = "N";
        schRecwayDK = "N";
        schRecwayOT = "N";
        // The form's content view; every later lookup and every submit handler goes through this
        // field, so opening another dialog meanwhile would redirect those lookups.
        dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillDetail.this, R.layout.bill_cusfaultbill_revert, "回单", "确定",
            new DialogInterface.OnClickListener() {
                RadioGroup isModifyResource; // 是否修改资源
                RadioGroup tvGqYn = null;//是否高清itv
                RadioGroup hdmiYn = null;//是否带hdmi线
                RadioGroup iskdYn = null;//是否有卡顿
                RadioGroup szNeedYn = null;
                RadioGroup isArrive = null;// 修复时是否到达现场

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    //深圳侧-该专业工单回单时需强制录入材料信息
                    String specialId = detailVO.getCusBillVO().getSpecialtyId();
                    // For specialty 30489661 under native net 0000007, a revert without any
                    // material in the Session is allowed only when the "needs material" radio is
                    // set to yes; the material picked in the selector is then added during submit.
                    if(specialId != null && specialId.equals("30489661") && (Session.currUserVO.nativeNetId.equals("0000007"))){
                        // 获取材料信息
                        Object obj = Session.getSession().getAttribute("materialStr");
                        Object obj2 = Session.getSession().getAttribute("materialStr2");
                        if ((obj == null || String.valueOf(obj).equals("")) && (obj2 == null || String.valueOf(obj2).equals(""))) {//均未选择材料
                            szNeedYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                            boolean szNeedMaterial=szNeedYn.getCheckedRadioButtonId() == R.id.cusfaultBill$szneedmaterial_rb_yes;
                            if (!szNeedMaterial) {
                                DialogUtil.displayWarn(CusfaultBillDetail.this, "材料终端业务需录入材料信息才能回单。", null);
                                return;
                            }
                        }
                    }
                    
                    //光猫检测
                    if (needCheckGs) {
                    	
                    	//是否强制光衰检测
                    	String switchForce = "N";
                    	// The force switch comes from the Session attribute gsandtestforceswitch;
                    	// when it is absent, "N" is used.
                    	Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                		if(switchForceObj != null){
                			switchForce =  switchForceObj.toString();
                		}
                		
    					// Refuses while the optical test is still running.
    					if (proBar.getVisibility() == View.VISIBLE) {
    						DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测还未结束请稍后在试",null);
    						return;
    					}

                        String checkLight = workLightMes.getText().toString();
    					// An offline terminal whose label reads 未查询到值 is refused, and the try is
    					// taken back off gsTestCount so that it does not count toward the two-try
    					// allowance.
    					if(powerOpen==false && checkLight!=null && checkLight.equals("未查询到值")){
                            gsTestCount = gsTestCount-1;
							DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!",null);
							return;
						}
    					
    					// First case: the callback gave no value. When the label is also empty,
    					// the revert is refused, unless the force switch is off and at least two
    					// tries were counted; then the label text is accepted as the result. When
    					// the label has text, that text becomes the result directly.
    					if (gsResult == null || gsResult.equals("未查询到值") ) { 
    						if (checkLight.equals("未查询到值")) {
                                // With the force switch "Y", an empty result is always refused;
                                // with it off, the user must first have run at least two counted
                                // tries.
                                if("Y".equals(switchForce) || gsTestCount < 2){
    								DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测未检测到值,请重试!",null);
    								return;
    							}else{
    								gsResult = checkLight;
    							}
    						}else{
                                gsResult = checkLight;
    						}
    					}else{
    						try {
								gsResult = checkLight;
								double gsd = Double.parseDouble(gsResult);
								// Second case: the label is parsed as a number. Values from 28 up
								// to but not including 60 are refused, so 30 is refused while 25
								// or 65 pass. Text that does not parse skips both numeric checks.
								if(60.0>gsd && gsd>=28){
									DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰值大于28,不允许回单!",null);
									return;
								}
								// -1 is the value checkOver stores for an absent or empty power,
								// so a test without power data blocks the revert here.
								if(lightPower == -1){
									DialogUtil.displayWarn(CusfaultBillDetail.this, "接收光功率异常,不允许回单!",null);
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
    					}
                    }
                    //速率测试
                    if (needRateTest) {
                        // The rate test must have finished before the revert can go on.
                        if (rateProBar.getVisibility() == View.VISIBLE) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "在线测速还未结束请稍后在试",null);
                            return;
                        }

                        // Any stored refusal other than the 用户不在表里 marker blocks the revert. With
                        // no refusal and no measured rate, the user must retry until speedCount
                        // reaches 2.
                        if (checkRateResult != null && !"用户不在表里".equals(checkRateResult)) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, checkRateResult,null);
                            return;
                        } else if ((upRate == null || upRate.equals("")
                                || upRate.equals(null)) && speedCount < 2) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "在线测试未获取到值,请重试！",null);
                            return;
                        }
                    }
                    // While the pre-check runs, its progress bar is visible and the revert waits.
                    // Without the pre-check, revertDialog hides the bar and sets checked, so this
                    // gate passes.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        DialogUtil.displayWarn(CusfaultBillDetail.this,
                                "回单校验进行中请稍后再试!",null);
                    } else {
                    	if (!checked) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this,
                                    "回单前请先进行回单检验再回单！",null);
                            return;
                    	}
                    	Object checkObj = Session.getSession().getAttribute("revertcheck");
                    	// A failed pre-check blocks the revert only when the Session's revertcheck
                    	// value is exactly "open2"; with "open" the failure is only shown as a
                    	// warning.
                    	if(!allowRevert && checkObj != null && String.valueOf(checkObj).equals("open2")){
                    		DialogUtil.displayWarn(CusfaultBillDetail.this,
                                    "回单检验不通过不允许回单:" + unAllowMsg,null);
                            return;
                    	}
                        
                        //回单校验材料相关业务
                        Object obj = Session.getSession().getAttribute("selectMatVOList");
                        // When materials were selected, the main and secondary lists are checked
                        // together using the two flags loaded in faultCauseAsyTask; ISPASS "N"
                        // shows MSG and stops.
                        if(obj != null){
                            //处理材料信息
                            List<SelectMatVO> checkMList = new ArrayList<SelectMatVO>();
                            List<SelectMatVO> selMList = (List<SelectMatVO>)obj;
                            checkMList.addAll(selMList);
                            List<SelectMatVO> _selMList = new ArrayList<SelectMatVO>();
                            Object _obj = Session.getSession().getAttribute("selectMatVOList2");
                            if(_obj != null){
                                _selMList = (List<SelectMatVO>)_obj;
                                checkMList.addAll(_selMList);
                            }
                            MatComOperate checkMaterial = new MatComOperate();
                            Map<String, String> checkResult = checkMaterial.checkMat(checkMList, matCheck, matDeviceTypeCheck);
                            if("N".equals(checkResult.get("ISPASS"))){
                                DialogUtil.displayWarn(CusfaultBillDetail.this,checkResult.get("MSG"),null);
                                return;
                            }
                        }

                        // All validators passed, so the final yes/no question is shown; its
                        // handler reads the form and submits.
                        DialogUtil.displayQuestion(
                            CusfaultBillDetail.this, "系统提示",
                            "您是否确定回单？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 是否修改资源
                                    isModifyResource = (RadioGroup) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_rg_isModifyResource);
                                    isArrive = (RadioGroup) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_isarrive_yesno);
                                    EditText et_remark = (EditText) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_et_remark);
                                    // 创建回单对象
                                    RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();

                                    // The ITV answers become "Y" or "N" from their radio groups,
                                    // and vendor and model codes come from the TV maps. Tickets
                                    // without ITV send empty strings for all five fields.
                                    if (isGqItv) {
                                        tvGqYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$tv_gq_yesno);
                                        hdmiYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$hdmi_insert);
                                        iskdYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$have_kadun_yesno);
                                        String isHdTv = "";
                                        String isTvHdmi = "";
                                        String isTvBreak = "";
                                        String tvVendor = "";
                                        String tvModel = "";
                                        if (tvGqYn.getCheckedRadioButtonId() == R.id.cusfaultBill$tv_gq_yes) {
                                            isHdTv = "Y";
                                        } else {
                                            isHdTv = "N";
                                        }
                                        if (hdmiYn.getCheckedRadioButtonId() == R.id.cusfaultBill$hdmi_insert_yes) {
                                            isTvHdmi = "Y";
                                        } else {
                                            isTvHdmi = "N";
                                        }
                                        if (iskdYn.getCheckedRadioButtonId() == R.id.cusfaultBill$have_kadun_yes) {
                                            isTvBreak = "Y";
                                        } else {
                                            isTvBreak = "N";
                                        }
                                        String test1 = tvSpin1.getSelectedItem().toString();
                                        String test3 = tvSpin2.getSelectedItem().toString();
                                        // The vendor placeholder sends empty vendor and model
                                        // codes; otherwise the model code is looked up in the
                                        // chosen vendor's model map, and an unknown model becomes
                                        // "".
                                        if (test1.equals("请选择")) {
                                            tvVendor = "";
                                            tvModel = "";
                                        } else {
                                            tvVendor = tvScMap1.get(tvSpin1.getSelectedItem().toString());
                                            tvModel = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString())).get(test3);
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
                                    // Selected text without a code in faultCauseMap, such as a
                                    // placeholder, stops the submit with a prompt to choose a
                                    // fault cause.
                                    if (faultCauseMap.get(faultCause.getSelectedItem().toString()) == null) {
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请选择故障原因", false,
                                                null);
                                        return;
                                    }
                                    //商家MIS编号
                                    if (detailVO.getCusBillVO().getSpecialtyId() != null && detailVO.getCusBillVO().getSpecialtyId().equals("369217619")) {
                                        // For specialty 369217619 the merchant MIS code from the
                                        // extra input field is required and is sent as the awifi
                                        // open code.
                                        String strawifiopencode = awifiopencodeEt.getText().toString();
                                        if (strawifiopencode.equals("")) {
                                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请输入商家MIS编码", false,
                                                    null);
                                            return;
                                        }
                                        revertBillArgsVO.setAwifiOpenCode(strawifiopencode);
                                    }

                                    // The selected spinner texts are mapped back to codes; a text
                                    // missing from its map sends null for that code.
                                    String remark2;
                                    revertBillArgsVO.setFaultCause(faultCauseMap.get(faultCause
                                            .getSelectedItem().toString()));
                                    revertBillArgsVO.setFaultParagraph(faultParagraphMap
                                            .get(faultParagraph.getSelectedItem().toString()));
                                    revertBillArgsVO.setRepairMode(repairModeMap.get(repairMode
                                            .getSelectedItem().toString()));
                                    revertBillArgsVO.setUseMeter(useMeterMap.get(useMeter
                                            .getSelectedItem().toString()));

                                    // The responsible party is required: its placeholder leaves
                                    // remark2 empty, and the next check refuses with a prompt.
                                    if (faultParagraph.getSelectedItem().toString().equals("请选择")) {
                                        remark2 = "";
                                    } else {
                                        remark2 = faultParagraph.getSelectedItem().toString();

                                    }
                                    if (remark2.equals("")) {
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请选择故障责任方",
                                                false, null);
                                        return;
                                    }

                                    // The remark is built as labelled parts joined by ";". With
                                    // cause A, party B, external cause C and note D it reads
                                    // "故障原因:A;故障责任方:B;外部原因:C;D". The light value and the rate
                                    // summary are appended after it when those tests were
                                    // required.
                                    remark2 = "故障原因:"
                                            + faultCause.getSelectedItem().toString()
                                            + ";"
                                            + "故障责任方:"
                                            + faultParagraph.getSelectedItem().toString()
                                            + ";"
                                            + "外部原因:"
                                            + useMeter.getSelectedItem().toString()
                                            + ";"
                                            + ((EditText) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_et_remark))
                                            .getText().toString();
                                    // The light result is the label text that the optical gate
                                    // stored in gsResult.
                                    if (needCheckGs) {
                                        remark2 += ";光衰:" + gsResult + ";";
                                    }
                                    // The rate part reports "user not in table" in that case;
                                    // otherwise it gives the required and measured upload and
                                    // download rates in kb.
                                    if (needRateTest) {// 上传速率
                                        if (checkRateResult != null && "用户不在表里".equals(checkRateResult)) {
                                            remark2 += "在线测速：用户不在表里!";
                                        } else {
                                            remark2 += "上行要求/测速速率:" + upRatePar + "/" + upRate + "kb,下行要求/测速速率:" + downRatePar + "/" + downRate + "kb";
                                        }
                                    }
                                    revertBillArgsVO.setRemark(remark2);

                                    // 是否准确
                                    revertBillArgsVO.setIsDispAccurate(_v_isDispAccurate);
                                    // The inaccuracy reason is sent only when dispatch was marked
                                    // inaccurate ("N"); with "Y" or no choice it is left unset.
                                    if ("N".equalsIgnoreCase(_v_isDispAccurate)) {
                                        revertBillArgsVO.setDispInaccuratereason(_v_dispInaccuratereason);
                                    }
                                    // 修复时是否到达现场
                                    String isArrive_str;
                                    // Radio choices become "Y" only for their yes buttons; no
                                    // choice at all sends "N".
                                    if (isArrive.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_isarrive_yes) {
                                        isArrive_str = "Y";
                                    } else {
                                        isArrive_str = "N";
                                    }
                                    revertBillArgsVO.setIsArrive(isArrive_str);

                                    // 是否修改资源
                                    String Yes_No;
                                    if (isModifyResource.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_rb_yes) {
                                        Yes_No = "Y";
                                    } else {
                                        Yes_No = "N";
                                    }
                                    revertBillArgsVO.setIsModifyResource(Yes_No);
                                    // The operate source is the user's mobile phone and the login
                                    // name identifies the operator to the revert service.
                                    revertBillArgsVO.setOperateWay("PDA");
                                    revertBillArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
                                    revertBillArgsVO.setTaskId(detailVO.getCusTaskVO().getTaskId());

                                    // 业务调用材料服务
                                    StringBuffer materialStrs = new StringBuffer();

                                    // 获取主材
                                    String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                                    // The main and secondary material strings from the Session are
                                    // joined with a ";" inserted only if the first does not
                                    // already end with one: "a" and "b" give "a;b", and "a;" and
                                    // "b" give "a;b".
                                    if(Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr)){
                                        materialStrs.append(materialStr);
                                    }
                                    // 获取副材
                                    String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                                    if(Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2)){
                                        // The same join rule is used for every further part, so
                                        // the parts never get doubled separators.
                                        if(materialStrs.length()>0 && !materialStrs.toString().endsWith(";") ){
                                            materialStrs.append(";").append(materialStr2);
                                        }else{
                                            materialStrs.append(materialStr2);
                                        }
                                    }
                                    //深圳侧-选择了材料终端业务时追加所选材料
                                    if(Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)){
                                        // The selector's material is added only when the selector
                                        // is visible and the "needs material" radio is yes.
                                        if(szMaterialLayout.getVisibility()==View.VISIBLE){
                                            szNeedYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                            boolean szNeedMaterial = szNeedYn.getCheckedRadioButtonId() == R.id.cusfaultBill$szneedmaterial_rb_yes;
                                            // szmaterialfinish is set to "N" whenever the
                                            // needs-material radio is yes, even when szClList is
                                            // empty and no entry is added.
                                            if(szNeedMaterial){//选择了是否需要材料终端业务
                                                String.valueOf(Session.getSession().getAttribute("szmaterialfinish"));
                                                if(szClList!=null && szClList.size()>0) {
                                                    MaterialVO vo = szClList.get(szClSelect.getSelectedItemPosition());
                                                    // The material entry has the form
                                                    // "2,2,<materialId>,1,<serial or N>,<stockId or
                                                    // N>,<remark>,1;". A material M1 with no serial and
                                                    // stock S gives "2,2,M1,1,N,S,<remark>,1;"; a null
                                                    // remark becomes the text "null".
                                                    String hsString = "2,2," + vo.getMaterialId() + ",1," +
                                                            ((vo.getTermSerial()==null) ? "N" : vo.getTermSerial()) + "," +
                                                            ((vo.getStockId()==null || vo.getStockId().equals("")) ? "N" : vo.getStockId()) + ","
                                                            + String.valueOf(vo.getRemark()) + "," + "1" + ";";
                                                    if(materialStrs.length()>0 && !materialStrs.toString().endsWith(";")){
                                                        materialStrs.append(";").append(hsString);
                                                    }else{
                                                        materialStrs.append(hsString);
                                                    }
                                                }
                                                Session.getSession().setAttribute("szmaterialfinish", "N");
                                            }
                                        }
                                    }

                                    // The material string is set only when some material was
                                    // gathered.
                                    if(materialStrs.length() > 0){
                                        revertBillArgsVO.setMaterialStr(materialStrs.toString());
                                    }

                                    // A non-empty fault cause list is required to submit;
                                    // otherwise the final warning below is shown.
                                    if (faultCauseList != null
                                            && faultCauseList.size() != 0) {

                                        // 组装需要上传的资源信息
										if(isNeedResFlag){
											// 设置是否准确
											if(revertBillArgsVO.getIsDispAccurate()!=null && revertBillArgsVO.getIsDispAccurate() != ""){
												// The accuracy answer is copied into ifaceQueneExtVO
												// only when it is non-null and not the identical ""
												// object; the area, profession and check-info fields
												// are then cleared or filled below.
												ifaceQueneExtVO.setAccurate(revertBillArgsVO.getIsDispAccurate());// 派单是否准确
			                                    if(_v_isDispAccurate!=null && "N".equals(_v_isDispAccurate)){
			                                    	// Reason code "05" requires area, profession and a
			                                    	// description of where the ticket should have gone;
			                                    	// any empty one stops the submit. Other reasons and
			                                    	// accurate dispatch clear these fields.
			                                    	if(_v_dispInaccuratereason!=null && _v_dispInaccuratereason!="" && _v_dispInaccuratereason.equals("05"))
			                                    	{
			                                    		//派单不准确原因：跨专业
					                           			String area4Accurate = rourceSchAreaMap.get(dispRightAreaSp.getSelectedItem().toString()); // 派单不准确，改派专业，地市
					                                    if(area4Accurate==null || area4Accurate.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确地区不能为空！",null);
						                                    return;
					                                    }
					                                    String professionAccurate = rourceSchProfessionMap.get(dispRightProfessionSp.getSelectedItem().toString()); // 派单不准确，改派专业，专业
					                                    if(professionAccurate==null || professionAccurate.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确专业不能为空！",null);
						                                    return;
					                                    }
					                                    String infoStr = ((EditText) dialogView.findViewById(R.id.cusfaultBill$et_dipatch_noRight_remark)).getText().toString(); // 派单不准确，改派专业，描述
					                                    if(infoStr==null || infoStr.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确描述不能为空！",null);
						                                    return;
					                                    }
					                                    ifaceQueneExtVO.setArea4Accurate(area4Accurate);
					                                    ifaceQueneExtVO.setProfessionAccurate(professionAccurate);
					                                    ifaceQueneVO.setCheckInfo(infoStr);
					                                    // The scope is always cleared here, so the scope
					                                    // spinner's choice is never sent.
					                                    ifaceQueneExtVO.setInaccurateScope("");
			                                    	}else{
														ifaceQueneExtVO.setArea4Accurate("");
														ifaceQueneExtVO.setProfessionAccurate("");
														ifaceQueneVO.setCheckInfo("");
														ifaceQueneExtVO.setInaccurateScope("");
													}

			                                    }else{
													ifaceQueneExtVO.setArea4Accurate("");
													ifaceQueneExtVO.setProfessionAccurate("");
													ifaceQueneVO.setCheckInfo("");
													ifaceQueneExtVO.setInaccurateScope("");
				                                }
											}

				                            // 是否调度恢复
				                            if (hasSchRecovery == null || hasSchRecovery == "") {
				                        		// The schedule recovery radio must be answered;
				                        		// revertDialog resets hasSchRecovery to "", so an
				                        		// untouched group stops the submit.
				                        		DialogUtil.displayWarn(CusfaultBillDetail.this, "请选择是否调度恢复！",null);
					                            return;
				                        	}
				                        	// The three type flags are copied from the checkboxes.
				                        	// Answering yes without ticking any type is refused
				                        	// below.
				                        	ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);
				                            ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);
				                            ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);
				                            ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);
				                            // "Y" with all three types at "N" is refused;
				                            // answering "N" needs no type.
				                            if (schRecwayGX.equals("N") && schRecwayDK.equals("N") && schRecwayOT.equals("N")
				                                    && hasSchRecovery.equals("Y")) {
				                                DialogUtil.displayWarn(CusfaultBillDetail.this, "至少选择一项调度类型！",null);
				                                return;
				                            }
					                        // 光纤调度
					                        StringBuffer strBuffGx = new StringBuffer();
					                        // The fiber schedule list is always emitted, empty
					                        // when the type is not ticked. Each value is wrapped
					                        // between [zjkh]name[yjkh] and [zjkh]/name[yjkh]
					                        // markers.
					                        strBuffGx.append("[zjkh]identifyInfoExtList4GX[yjkh]");
					                        if (schRecwayGX != null && schRecwayGX.equals("Y")) {
					                            // 地市
					                            String area = rourceSchAreaMap
					                                    .get(schTypeGxAreaSp
					                                            .getSelectedItem()
					                                            .toString());
					                            // A ticked type needs area, profession and
					                            // description; the first empty one stops the submit
					                            // with its own warning.
					                            if (area == null || area.equals("")) {
										            DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度地区不能为空！", null);
										            return;
										        }
					                            // 专业
					                            String profession = rourceSchProfessionMap
					                                    .get(schTypeGxProfessionSp
					                                            .getSelectedItem()
					                                            .toString());
					                            if (profession == null || profession.equals("")) {
										            DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度专业不能为空！", null);
										            return;
										        }
										        // 描述
										        String infoStr = ((EditText) dialogView
					                                    .findViewById(R.id.cusfaultBill$et_sch_type_gx_remark))
					                                    .getText().toString();
					                            if (infoStr == null || infoStr.equals("")) {
					                                DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度描述不能为空！", null);
							                        return;
							                    }
					                            // One entry per ticked type, holding area,
					                            // profession, a fresh random UUID and the
					                            // description as msg.
					                            strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
					                            strBuffGx.append("[zjkh]area[yjkh]");
					                            strBuffGx.append(area);
					                            strBuffGx.append("[zjkh]/area[yjkh]");
					                            strBuffGx.append("[zjkh]profession[yjkh]");
					                            strBuffGx.append(profession);
					                            strBuffGx.append("[zjkh]/profession[yjkh]");
					                            strBuffGx.append("[zjkh]uuid[yjkh]");
					                            // A new UUID on every submit, so a repeated submit
					                            // sends a different id.
					                            strBuffGx.append(UUID.randomUUID().toString());
					                            strBuffGx.append("[zjkh]/uuid[yjkh]");
					                            strBuffGx.append("[zjkh]identifyInfo[yjkh]");
					                            strBuffGx.append("[zjkh]msg[yjkh]");
					                            strBuffGx.append(infoStr);
					                            strBuffGx.append("[zjkh]/msg[yjkh]");
					                            strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
					                            strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");
				                            }
				                        	// The closing marker is appended whether or not an
				                        	// entry was written.
				                        	strBuffGx.append("[zjkh]/identifyInfoExtList4GX[yjkh]");

				                        	//端口调度
				                        	StringBuffer strBuffDk = new StringBuffer();
				                        	// The port schedule list follows the same shape and
				                        	// rules as the fiber list.
				                        	strBuffDk.append("[zjkh]identifyInfoExtList4DK[yjkh]");
					                        if (schRecwayDK != null && schRecwayDK.equals("Y")) {
					                        	// 地市
					                        	String area = rourceSchAreaMap
					                        			.get(schTypeDkAreaSp
					                        					.getSelectedItem()
					                        					.toString());
					                        	if (area == null || area.equals("")) {
										        	DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度地区不能为空！", null);
										            return;
										        }
					                        	// 专业
					                        	String profession = rourceSchProfessionMap
					                        			.get(schTypeDkProfessionSp
					                        					.getSelectedItem()
					                        					.toString());
					                        	if (profession == null || profession.equals("")) {
										        	DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度专业不能为空！", null);
										            return;
										        }
					                        	// 描述
					                        	String infoStr = ((EditText) dialogView
					                        			.findViewById(R.id.cusfaultBill$et_sch_type_dk_remark))
					                        			.getText().toString();
					                        	if (infoStr == null || infoStr.equals("")) {
					                        		DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度描述不能为空！", null);
							                        return;
							                    }
					                        	strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
					                        	strBuffDk.append("[zjkh]area[yjkh]");
					                        	strBuffDk.append(area);
					                        	strBuffDk.append("[zjkh]/area[yjkh]");
					                        	strBuffDk.append("[zjkh]profession[yjkh]");
					                        	strBuffDk.append(profession);
					                        	strBuffDk.append("[zjkh]/profession[yjkh]");
					                        	strBuffDk.append("[zjkh]uuid[yjkh]");
					                        	strBuffDk.append(UUID.randomUUID().toString());
					                        	strBuffDk.append("[zjkh]/uuid[yjkh]");
					                        	strBuffDk.append("[zjkh]identifyInfo[yjkh]");
					                        	strBuffDk.append("[zjkh]msg[yjkh]");
					                        	strBuffDk.append(infoStr);
					                        	strBuffDk.append("[zjkh]/msg[yjkh]");
					                        	strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
					                        	strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
					                        }
					                        strBuffDk.append("[zjkh]/identifyInfoExtList4DK[yjkh]");

				                        	// The "other" schedule type is not written as an
				                        	// entry; its area, profession and description go into
				                        	// the VO fields that the ext block and scheduleInfo
				                        	// emit.
				                        	if (schRecwayOT != null && schRecwayOT.equals("Y")) {
				                        		// 地市
				                        		String area = rourceSchAreaMap
				                        				.get(schTypeOtAreaSp.getSelectedItem()
				                        						.toString());
				                        		if (area == null || area.equals("")) {
									        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度地区不能为空！", null);
									                    return;
									        	}
				                        		// 专业
				                        		String profession = rourceSchProfessionMap
				                        				.get(schTypeOtProfessionSp
				                        						.getSelectedItem()
				                        						.toString());
				                        		if (profession == null || profession.equals("")) {
									        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度专业不能为空！", null);
									                    return;
									        	}
				                        		// 描述
				                        		String infoStr = ((EditText) dialogView
				                        				.findViewById(R.id.cusfaultBill$et_sch_type_ot_remark))
				                        				.getText().toString();
				                        		if (infoStr == null || infoStr.equals("")) {
				                        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度描述不能为空！", null);
						                            return;
						                        }
				                        		// When the other type is not ticked, these fields
				                        		// keep their values from the previous submit,
				                        		// because both VOs are reused fields.
				                        		ifaceQueneExtVO.setArea4SchRecwayOT(area);
				                            	ifaceQueneExtVO.setProfession4SchRecwayOT(profession);
				                            	ifaceQueneVO.setScheduleInfo(infoStr);
				                            }


											// strBuff is a field shared across submits, so it is
											// emptied before the markup is built again.
											strBuff.setLength(0);
											strBuff.append("[zjkh]xczl__ext[yjkh]");
											strBuff.append("[zjkh]accurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getAccurate());
											strBuff.append("[zjkh]/accurate[yjkh]");
											strBuff.append("[zjkh]inaccurateScope[yjkh]");
											strBuff.append(ifaceQueneExtVO.getInaccurateScope());
											strBuff.append("[zjkh]/inaccurateScope[yjkh]");
											strBuff.append("[zjkh]hasVerifiRst[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHasVerifiRst());
											strBuff.append("[zjkh]/hasVerifiRst[yjkh]");
											strBuff.append("[zjkh]hasSchRecovery[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHasSchRecovery());
											strBuff.append("[zjkh]/hasSchRecovery[yjkh]");
											strBuff.append("[zjkh]hascopSch[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHascopSch());
											strBuff.append("[zjkh]/hascopSch[yjkh]");
											strBuff.append("[zjkh]schRecwayGX[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayGX());
											strBuff.append("[zjkh]/schRecwayGX[yjkh]");
											strBuff.append("[zjkh]schRecwayDK[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayDK());
											strBuff.append("[zjkh]/schRecwayDK[yjkh]");
											strBuff.append("[zjkh]schRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayOT());
											strBuff.append("[zjkh]/schRecwayOT[yjkh]");

											// The fiber and port lists are placed between the
											// schedule flags and the accuracy area fields.
											strBuff.append(strBuffGx.toString());
											strBuff.append(strBuffDk.toString());

											strBuff.append("[zjkh]area4Accurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getArea4Accurate());
											strBuff.append("[zjkh]/area4Accurate[yjkh]");
											strBuff.append("[zjkh]area4SchRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getArea4SchRecwayOT());
											strBuff.append("[zjkh]/area4SchRecwayOT[yjkh]");
											strBuff.append("[zjkh]professionAccurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getProfessionAccurate());
											strBuff.append("[zjkh]/professionAccurate[yjkh]");
											strBuff.append("[zjkh]profession4SchRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getProfession4SchRecwayOT());
											strBuff.append("[zjkh]/profession4SchRecwayOT[yjkh]");

											// The queue block writes each ifaceQueneVO getter
											// between markers; values never set are written the
											// way StringBuffer.append shows null, as "null".
											strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
											strBuff.append("[zjkh]taskType[yjkh]");
											strBuff.append(ifaceQueneVO.getTaskType());
											strBuff.append("[zjkh]/taskType[yjkh]");
											strBuff.append("[zjkh]taskCode[yjkh]");
											strBuff.append(ifaceQueneVO.getTaskCode());
											strBuff.append("[zjkh]/taskCode[yjkh]");
											strBuff.append("[zjkh]responderInfo[yjkh]");
											strBuff.append("[zjkh]name[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoName());
											strBuff.append("[zjkh]/name[yjkh]");
											strBuff.append("[zjkh]area[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoArea());
											strBuff.append("[zjkh]/area[yjkh]");
											strBuff.append("[zjkh]org[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoOrg());
											strBuff.append("[zjkh]/org[yjkh]");
											strBuff.append("[zjkh]/responderInfo[yjkh]");
											strBuff.append("[zjkh]identifierInfo[yjkh]");
											strBuff.append("[zjkh]name[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoName());
											strBuff.append("[zjkh]/name[yjkh]");
											strBuff.append("[zjkh]area[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoArea());
											strBuff.append("[zjkh]/area[yjkh]");
											strBuff.append("[zjkh]org[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoOrg());
											strBuff.append("[zjkh]/org[yjkh]");
											strBuff.append("[zjkh]/identifierInfo[yjkh]");
											strBuff.append("[zjkh]faultName[yjkh]");
											strBuff.append(ifaceQueneVO.getFaultName());
											strBuff.append("[zjkh]/faultName[yjkh]");
											strBuff.append("[zjkh]faultRange[yjkh]");
											strBuff.append(ifaceQueneVO.getFaultRange());
											strBuff.append("[zjkh]/faultRange[yjkh]");
											strBuff.append("[zjkh]profession[yjkh]");
											strBuff.append(ifaceQueneVO.getProfession());
											strBuff.append("[zjkh]/profession[yjkh]");
											strBuff.append("[zjkh]eqpName[yjkh]");
											strBuff.append(ifaceQueneVO.getEqpName());
											strBuff.append("[zjkh]/eqpName[yjkh]");
											strBuff.append("[zjkh]busiSub[yjkh]");
											strBuff.append(ifaceQueneVO.getBusiSub());
											strBuff.append("[zjkh]/busiSub[yjkh]");
											strBuff.append("[zjkh]busiNo[yjkh]");
											strBuff.append(ifaceQueneVO.getBusiNo());
											strBuff.append("[zjkh]/busiNo[yjkh]");
											strBuff.append("[zjkh]responseTime[yjkh]");
											strBuff.append(ifaceQueneVO.getResponseTime());
											strBuff.append("[zjkh]/responseTime[yjkh]");
											strBuff.append("[zjkh]identifyTime[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifyTime());
											strBuff.append("[zjkh]/identifyTime[yjkh]");
											strBuff.append("[zjkh]identifyInfos[yjkh]");
											// identifyInfos is always sent empty.
											strBuff.append("");
											strBuff.append("[zjkh]/identifyInfos[yjkh]");
											strBuff.append("[zjkh]checkInfo[yjkh]");
											strBuff.append(ifaceQueneVO.getCheckInfo());
											strBuff.append("[zjkh]/checkInfo[yjkh]");
											strBuff.append("[zjkh]scheduleInfo[yjkh]");
											strBuff.append(ifaceQueneVO.getScheduleInfo());
											strBuff.append("[zjkh]/scheduleInfo[yjkh]");
											strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");
											strBuff.append("[zjkh]/xczl__ext[yjkh]");
											// The full markup goes out as resInfo; tickets without
											// isNeedResFlag send "".
											revertBillArgsVO.setResInfo(strBuff.toString());
				                		}else{
				                			revertBillArgsVO.setResInfo("");
				                		}

                                        // The view's tag is read as the Dialog to dismiss. The
                                        // Session material is then cleared, because it is already
                                        // inside revertBillArgsVO, and the revert is posted in the
                                        // background.
                                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                        cusTomDialog.dismiss();
                                        // 清除Session
                                        BillUtil.cleanBillMat();
                                        // 异步提交回单类信息
                                        new revertBillsAsyTask().execute(revertBillArgsVO);
                                    } else {
                                        // The dialog stays open when the specialty has no fault
                                        // causes.
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息",
                                                "获取此专业类型的障碍原因，不能回单", false, null);
                                    }
                                }
                            }, null);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                	// 若材料已经填写，不填写回单信息直接取消掉
                	String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                	String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));

                	// String.valueOf turns a null attribute into "null", so each check also tests
                	// the attribute itself for null.
                	if((Session.getSession().getAttribute("materialStr")!=null && !"".equals(materialStr))
                			|| (Session.getSession().getAttribute("materialStr2")!=null && !"".equals(materialStr2))){
                		// 提示用户，所选材料为空
                		DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "取消后所选材料为空!", false, new View.OnClickListener() {
                			@Override
                			public void onClick(View arg0) {
                				// 清除单据材料信息
                				BillUtil.cleanBillMat();
                			}
                		});
                	}
                    Dialog cusTomDialog = (Dialog) dialogView.getTag();
                    cusTomDialog.dismiss();
                }
            });
        // The check button starts revertCheck only when its progress bar is hidden, so a second
        // tap during a running check does nothing.
        progressBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$check_progressBar);
        barText = (TextView) dialogView.findViewById(R.id.cusfaultBill$progressBar_text);
        Button checkBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.GONE) {
                    // 跟据接口返回数据显示线程条
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();
                }
            }
        });

        //检测checkbutton是否显示
        Object obj = Session.getSession().getAttribute("revertcheck");
        //接口查询返回的map
        Object objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
        // The switch for this bill is looked up first by specialty, then by "specialty|net", then
        // by "specialty|net|cause". A "specialty-net" key disables the check whatever the lookups
        // found.
        if(objs == null){
            objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        if(objs == null){
            objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + detailVO.getCusBillVO().getCreateCause());
        }
        //按专业和本地网检测是否需要跳过回单检验
        Object skipObs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId);
        // A "specialty-net" entry of any value turns the check off for that pair.
        if(skipObs != null){//置为null，不做校验
            objs = null;
        }
        
        // The check runs only when the Session's revertcheck contains "open" and the bill's switch
        // equals "open". With revertcheck "open2" and switch "open", the check is shown and a
        // failure blocks the revert.
        if (obj != null && String.valueOf(obj).indexOf("open") > -1
                && objs != null && String.valueOf(objs).equals("open")) {//判断接口是否开启
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        } else {
            checkBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            barText.setVisibility(View.GONE);
            // Without a check, the revert gates treat the pre-check as already passed.
            checked = true;//不需要校验
            allowRevert = true;
        }

		// 商家MIS编码输入
		if (detailVO.getCusBillVO().getSpecialtyId() != null && detailVO.getCusBillVO().getSpecialtyId().equals("369217619")) {
			// The merchant MIS code field appears only for this specialty; the submit requires it
			// in the same case.
			tv_awifiopencode = (TextView) dialogView.findViewById(R.id.cusfaultBill$bill_awifiopencode);
			awifiopencodeEt = (EditText) dialogView.findViewById(R.id.cusfaultBill$revert_et_awifiopencode);
			tv_awifiopencode.setVisibility(View.VISIBLE);
			awifiopencodeEt.setVisibility(View.VISIBLE);
		}

		// The resource section: a recovery radio group, three type checkboxes with their detail
		// areas, and seven spinners built from the area, profession and scope maps, each
		// preselected on 请选择.
		if (isNeedResFlag) {
			// 是否调度恢复
			hasSchRecoveryLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_has_sch_recovery);
	        hasSchRecoveryLayOut.setVisibility(View.VISIBLE);

	        disPatchLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_dipatch_noRight_info);
	        schRecinfoLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_recovery_type_info);
	        hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$rg_hasSchRecovery);
	        // The radio keeps hasSchRecovery as "Y" or "N" and shows the type area only for "Y";
	        // the submit reads the field, not the radio.
	        hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int arg1) {
					int m = group.getCheckedRadioButtonId();
					if (m == R.id.cusfaultBill$rb_recovery_has) {
						schRecinfoLayOut.setVisibility(View.VISIBLE);// "是"
						hasSchRecovery = "Y";
					}
					if (m == R.id.cusfaultBill$rb_recovery_notHas) {
						schRecinfoLayOut.setVisibility(View.GONE);
						hasSchRecovery = "N";
					}
				}
			});

	        // Each checkbox keeps its "Y"/"N" field in step and shows its detail area only while
	        // ticked.
	        checkBox_GX = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_gx);
	        checkBox_DK = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_dk);
	        checkBox_OT = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_ot);
	        schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_gx);
	        schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_dk);
	        schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_ot);
	        checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					if (isChecked) {// 选中
						schRecwayGX = "Y";
						schRecwayGXLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayGX = "N";
						schRecwayGXLayOut.setVisibility(View.GONE);
					}
				}
			});
	        checkBox_DK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					if (isChecked) {// 选中
						schRecwayDK = "Y";
						schRecwayDKLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayDK = "N";
						schRecwayDKLayOut.setVisibility(View.GONE);
					}
				}
			});
	        checkBox_OT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					if (isChecked) {// 选中
						schRecwayOT = "Y";
						schRecwayOTLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayOT = "N";
						schRecwayOTLayOut.setVisibility(View.GONE);
					}
				}
			});

	        // 派单不准确，地区
			dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_area);
			// Every SpinnerCreater call here returns the spinner that is used afterwards, and
			// getIndex("请选择") looks up the placeholder's position for the preselection.
			SpinnerCreater disRightAreaSc = new SpinnerCreater(CusfaultBillDetail.this, dispRightAreaSp, rourceSchAreaMap, true);
	    	dispRightAreaSp = disRightAreaSc.onCreat();
	    	dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));
	        // 派单不准确，专业
	    	dispRightProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_profession);
			SpinnerCreater dispRightProfessionSc= new SpinnerCreater(CusfaultBillDetail.this, dispRightProfessionSp, rourceSchProfessionMap, true);
			dispRightProfessionSp = dispRightProfessionSc.onCreat();
			dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));
	        // 纤芯调度，地区
			schTypeGxAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_area);
			SpinnerCreater schTypeGxAreaSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeGxAreaSp, rourceSchAreaMap, true);
			schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
			schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));
	        // 纤芯调度，专业
			schTypeGxProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_profession);
			SpinnerCreater schTypeGxProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeGxProfessionSp, rourceSchProfessionMap, true);
			schTypeGxProfessionSp= schTypeGxProfessionSpSc.onCreat();
			schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));
	        // 端口调度，地区
			schTypeDkAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_area);
			SpinnerCreater schTypeDkAreaSpSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeDkAreaSp, rourceSchAreaMap, true);
			schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
			schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));
	        // 端口调度，专业
			schTypeDkProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_profession);
			SpinnerCreater schTypeDkProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeDkProfessionSp, rourceSchProfessionMap, true);
			schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
			schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));
	        // 其他调度，地区
			schTypeOtAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_area);
			SpinnerCreater schTypeOtAreaSpSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeOtAreaSp, rourceSchAreaMap, true);
			schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
			schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));
	        // 其他调度，专业
			schTypeOtProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_profession);
			SpinnerCreater schTypeOtProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeOtProfessionSp, rourceSchProfessionMap, true);
			schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
			schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));
	        // 跨专业
			dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_scope);
			SpinnerCreater dispRightScopeSpSc= new SpinnerCreater(CusfaultBillDetail.this, dispRightScopeSp, dispRightScopeMap, true);
	    	dispRightScopeSp = dispRightScopeSpSc.onCreat();
	    	dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));
		}

        // 光功率检测
        if (needCheckGs) {
            // The optical test section is shown only when the dictionary asked for it; opening the
            // dialog starts a first test straight away.
            lightCheckLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$workflow_worked_lightCheck);
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.cusfaultBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.cusfaultBill$worked_light_btn);
            
            // prodSpec is "2" for every specialty except 0022878, which uses "3"; the listed ids
            // only confirm the default.
            prodSpec = "2";
            String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
            if(specialtyId.equals("0001957") || specialtyId.equals("0022877") || specialtyId.equals("0022880") || specialtyId.equals("0022928")){
            	 prodSpec = "2";
            }else if(specialtyId.equals("0022878")){
            	prodSpec = "3";
            }
            /**
             * 设置检测按钮点击事件
             */
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new test clears gsResult and the label, hides the button and shows
                    // progress; the button comes back through checkOver or showGsTestBtn.
                    gsResult = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    //先传onuSn
                    String onuSN = detailVO.getLineInfoVO().getOnuSN();
                    // The ONU serial is passed when present; otherwise the test task gets null and
                    // works from the deal code alone.
                    if(onuSN!=null && !onuSN.equals("")){
                    	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
            					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,onuSN,prodSpec).execute();
                    } else {
                    	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
            					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,null,prodSpec).execute();
                    }
                }
            });
            // 打开回单窗口时先检测一次
            gsResult = null;
            //先传onuSn
            String onuSN = detailVO.getLineInfoVO().getOnuSN();
            // The first test starts here with the same rule for the ONU serial as the button.
            if(onuSN!=null && !onuSN.equals("")){
            	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
   					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,onuSN,prodSpec).execute();
            } else {
            	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
   					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,null,prodSpec).execute();
           }
        }
        // 速率测试
        if (needRateTest) {
            // The rate test section works like the optical one: the button stays invisible while a
            // test runs and checkRateOver shows it again.
            adslRateLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.VISIBLE);
            rateProBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_value);
            adslRateBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_btn);
            // INVISIBLE rather than GONE keeps the button's space in the layout while the first
            // test runs.
            adslRateBtn.setVisibility(View.INVISIBLE);
            adslRateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    // Each test sends the deal code and net account; the result comes back through
                    // checkRateOver.
                    new RateTestAsyncTask(CusfaultBillDetail.this, detailVO.getCusBillVO().getDealCode(), detailVO.getCusBillVO().getNetAccount(), CusfaultBillDetail.class).execute();
                }
            });
            // 调用异步线程检测终端状态和速率
            new RateTestAsyncTask(CusfaultBillDetail.this, detailVO.getCusBillVO().getDealCode(), detailVO.getCusBillVO().getNetAccount(), CusfaultBillDetail.class).execute();
        }

        /* 高清itv故障原因定制 start */
        if (isGqItv) {
            // The ITV section: the vendor spinner is built from tvScMap1, and picking a vendor
            // rebuilds the model spinner from that vendor's entry in tvScMap2.
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_vender);

            SpinnerCreater tvSc = new SpinnerCreater(CusfaultBillDetail.this, tvSpin1, tvScMap1, true);
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_model);
            tvSpin1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The vendor placeholder leaves only a model placeholder mapped to "".
                    if (tvSpin1.getSelectedItem().toString().equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 = new SpinnerCreater(CusfaultBillDetail.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        // The vendor's code selects its model map, which feeds the model spinner.
                        Map<String, String> tempMap = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
                        SpinnerCreater tvSc2 = new SpinnerCreater(CusfaultBillDetail.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            tvSpin1 = tvSc.onCreat2();

        }
        /* 高清itv故障原因定制 end */

        // 修复方法
        repairMode = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_repairMode);
        // The repair mode, responsible party and external cause spinners each start on position 2
        // of the list SpinnerCreater built.
        SpinnerCreater repairModeSc = new SpinnerCreater(CusfaultBillDetail.this, repairMode, repairModeMap, true);
        repairMode = repairModeSc.onCreat();
        repairMode.setSelection(2 , true);

        // 障碍责任方
        faultParagraph = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultParagraph);
        SpinnerCreater faultparagraphSc = new SpinnerCreater(CusfaultBillDetail.this, faultParagraph, faultParagraphMap, true);
        faultParagraph = faultparagraphSc.onCreat();
        faultParagraph.setSelection(2,true);

        // 故障关联部件--外部原因
        useMeter = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_useMeter);
        SpinnerCreater useMeterSc = new SpinnerCreater(CusfaultBillDetail.this, useMeter, useMeterMap, true);
        useMeter = useMeterSc.onCreat();
        useMeter.setSelection(2, true);

        // 障碍现象/网络原因
        faultCause = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultCause);
        // initSort must run before the spinner is built, because the spinner is created from
        // sortGhMap.
        initSort(faultCauseMap);
        SpinnerCreater faultCauseSc = new SpinnerCreater(CusfaultBillDetail.this, faultCause, sortGhMap, false);
        faultCause = faultCauseSc.onCreat();

        faultCause.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
            	
            	// 按故障原因带出对应的责任方
            	String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
            	// When the chosen cause has a responsible-party code, the matching entry in the
            	// responsible-party spinner is selected by comparing codes through
            	// faultParagraphMap; otherwise position 2 is selected.
            	if(faultCauseDutyMap.get(code)!=null && !"".equals(faultCauseDutyMap.get(code))){
                	SpinnerAdapter apsAdapter = faultParagraph.getAdapter();
    				int k = apsAdapter.getCount();
    				for (int i = 0; i < k; i++) {
    					// The first adapter entry whose code equals the cause's duty code wins;
    					// when none matches, the selection stays unchanged.
    					if (faultCauseDutyMap.get(code).equals(faultParagraphMap.get(apsAdapter.getItem(i).toString()))) {
    						faultParagraph.setSelection(i, true);
    						break;
    					}
    				} 
            	}else{
					faultParagraph.setSelection(2 , true);
            	}
				// 配置了材料校验的故障原因显示深圳材料选择
				if(matToolCheckMap.get(code) != null){
					// Causes listed in matToolCheckMap show the material selector; its spinner is
					// filled from szClList only the first time, and is left empty when the list is
					// empty.
					if(szMaterialLayout == null){
						szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
					}
					szMaterialLayout.setVisibility(View.VISIBLE);
					if(szClSelect == null) {
						szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
						if (szClList != null && szClList.size() > 0) {
							String[] ary = new String[szClList.size()];
							for (int i = 0; i < szClList.size(); i++) {
								MaterialVO vo = szClList.get(i);
								ary[i] = vo.getName();
							}
							SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillDetail.this, szClSelect);
							szClSelect = szClSc.onCreatByAry(ary);
						}
					}
				}else{
					// Other causes hide the selector, so the submit does not add its material.
					if(szMaterialLayout == null){
						szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
					}
					szMaterialLayout.setVisibility(View.GONE);
				}
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Decides the selector's first visibility from the cause selected right now. Unlike the
        // listener, this step also requires native net 0000007.
        String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
		// 深圳侧按当前故障原因决定是否显示材料选择
		if(Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId) && matToolCheckMap.get(code) != null){
			szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
			szMaterialLayout.setVisibility(View.VISIBLE);
			szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
			if(szClList != null && szClList.size() > 0){
				String[] ary= new String[szClList.size()];
				for (int i = 0; i < szClList.size(); i++) {
					ary[i] = szClList.get(i).getName();
				}
				SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillDetail.this, szClSelect);
				szClSelect = szClSc.onCreatByAry(ary);
			}
		}else{
			// In every other case the selector starts hidden.
			szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
			szMaterialLayout.setVisibility(View.GONE);
		}

		
		//派单是否准确
		isDispAccurateGroup = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$revert_ida_yesno);
		// "Yes" hides the reason and, when resources are needed, the dispatch details; "no" shows
		// them. _v_isDispAccurate stores "Y" or "N" and stays null until a choice is made.
		tv_dispInaccuratereason = (TextView) dialogView.findViewById(R.id.cusfaultBill$tv_dispInaccuratereason);
		isDispAccurateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int arg1) {
				int m = group.getCheckedRadioButtonId();
				if (m == R.id.cusfaultBill$revert_ida_yes) {
					tv_dispInaccuratereason.setVisibility(View.GONE);
					sp_dispInaccuratereason.setVisibility(View.GONE);
					if (isNeedResFlag){
						disPatchLayOut.setVisibility(View.GONE);
					}
					_v_isDispAccurate = "Y";// "是";
				}
				if (m == R.id.cusfaultBill$revert_ida_no) {
					tv_dispInaccuratereason.setVisibility(View.VISIBLE);
					sp_dispInaccuratereason.setVisibility(View.VISIBLE);
					if (isNeedResFlag){
						disPatchLayOut.setVisibility(View.VISIBLE);
					}
					_v_isDispAccurate = "N";// "否"
				}
			}

		});
		// Reason labels map to codes from a "label=code" array; the selected code is stored in
		// _v_dispInaccuratereason.
		dispInaccuratereasonMap = MapUtils.array2map(R.array.sa_bill_revert_dispInaccuratereason, "=");
		sp_dispInaccuratereason = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dispInaccuratereason);
		SpinnerCreater dispInaccuratereasonSpinnerCreater = new SpinnerCreater(
				CusfaultBillDetail.this, sp_dispInaccuratereason,
				dispInaccuratereasonMap, true);
		sp_dispInaccuratereason = dispInaccuratereasonSpinnerCreater.onCreat();
		sp_dispInaccuratereason.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				_v_dispInaccuratereason = dispInaccuratereasonMap.get((String) sp_dispInaccuratereason.getItemAtPosition(position));
				// When resources are needed, reason "05" shows the dispatch detail area and any
				// other reason hides it; the submit checks the same code.
				if(isNeedResFlag){
					if (_v_dispInaccuratereason != null && _v_dispInaccuratereason != ""
							&& _v_dispInaccuratereason.equals("05")) {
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

        //深圳自定义--带图
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.sa_GridView_toolbar);
        // The photo grid shows three slots per row and appears only for specialty 36137323; other
        // specialties hide it.
        toolbarGrid.setNumColumns(3);
        toolbarGrid.setGravity(Gravity.LEFT);
        toolbarGrid.setHorizontalSpacing(10);
        // The adapter is rebuilt from paths saved earlier for this bill, so photos taken before
        // reopening the dialog are shown.
        if(detailVO.getCusBillVO().getSpecialtyId().equals("36137323")){
        	picAdapter = getPicAdapter(detailVO.getCusBillVO().getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        }else{
        	toolbarGrid.setVisibility(View.GONE);
        }

        //拍照按钮
        ImageView takePhoto = (ImageView) dialogView
                .findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeIntentType tells onRestart to refresh photos on return; the same pattern
                // applies to the material button below.
                changeIntentType = "photo";
                camera();
            }
        });

        //材料按钮
        final Button button = (Button) dialogView
                .findViewById(R.id.material_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REVERFLAG set to true keeps the Session's current material selection when the
                // material screen opens.
                changeIntentType = "mat";
                REVERFLAG = true;
                material();
            }
        });

        //维扩按钮
        final Button exetendButton =  (Button) dialogView
                .findViewById(R.id.exetend_service_button);

        // The extend button shows only when this is not already an extend service ticket, the user
        // has the extend right, and custId is not blank.
        if(!isShowExtendService){
			boolean isShowBtn = false;
			if(moduleRight == null){
				moduleRight = new InitRight() ;
			}
			// 维扩按钮根据权限显示，先去模块取权限
			moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_EXETEND", "CUSBILLEXETEND");
			// getControlRight stores the right under CUSBILLEXETEND; reading it back with a false
			// default hides the button when nothing was stored.
			if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLEXETEND", false)) && custId != null && !"".equals(custId.trim())) {
				isShowBtn = true;
			}
			if(isShowBtn){
				exetendButton.setVisibility(View.VISIBLE);
			}else {
				exetendButton.setVisibility(View.GONE);
			}
        }else{
        	exetendButton.setVisibility(View.GONE);
        }

        // Sends the bill and task VOs, the customer id and business id 0001024 to the extend
        // service list.
        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                Intent intent = new Intent(CusfaultBillDetail.this, ExetendServiceBillList.class);
                Bundle bl = new Bundle();
                intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
                intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
                intent.putExtra("custId", custId);
                intent.putExtra("businessId", "0001024");
                bl.putSerializable("CUSBILLVO", detailVO.getCusBillVO());
                bl.putSerializable("CUSTASKVO", detailVO.getCusTaskVO());
                intent.putExtra("CUSBUNDLE", bl);
                CusfaultBillDetail.this.startActivity(intent);
            }
        });


        //评分按钮
        Button scoreButton = (Button) dialogView
                .findViewById(R.id.cusfaultBill$revert_bt_score);
		// The score button needs both the score right and a support bill id on the ticket.
		boolean isShowScoreBtn = false;
		if(moduleRight == null){
			moduleRight = new InitRight() ;
		}

		// 评分按钮根据权限显示，先去模块取权限
		moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
		if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false)) && !StringUtil4Bill.ifNull(detailVO.getCusBillVO().getSupportBillId())) {
			isShowScoreBtn = true;
		}

        if(isShowScoreBtn){
            scoreButton.setVisibility(View.VISIBLE);
        }else{
            scoreButton.setVisibility(View.GONE);
        }

        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score();
            }
        });

	}

    /**
     * Opens the revert dialog for extend service tickets. The user states whether the extension is
     * applied; if so, the fee must be calculated, and the user then chooses between collecting
     * payment online and reverting directly. Material and fee state are reset first.
     */
    public void alertExetendRevertDialog() {
        BillUtil.cleanBillMat();
        // feeInfo "" and isFirstCaculate true force a fresh fee calculation in each new dialog.
        feeInfo = "";
        isFirstCaculate = true;
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.bill_cusfaultbill_extend_revert, "回单", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogUtil.displayQuestion(CusfaultBillDetail.this, "系统提示", "您是否确定回单？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With "extension applied" chosen, an empty feeInfo blocks the
                                // revert, with a "calculate first" or "recalculate" message
                                // depending on isFirstCaculate.
                                if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
                                    if (StringUtil4Bill.ifNull(feeInfo)) {
                                        String msg = "录入信息有变更，请重新计算费用！";
                                        if (isFirstCaculate) {
                                            msg = "请先计算费用！";
                                        }
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", msg, false, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {

                                            }
                                        });
                                    } else {
                                        // "Yes" starts collect, which opens payment and reverts
                                        // after the user confirms payment; "no" reverts without
                                        // payment.
                                        AlertDialogUtils.displayQuestion(CusfaultBillDetail.this, "系统提示", "用户是否同意现场收费？", "是", "否", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                collect();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                extendRevert();
                                            }
                                        });

                                    }
                                } else {
                                    // Without an extension there is no fee, so the revert goes
                                    // straight to extendRevert.
                                    extendRevert();
                                }
                            }
                        }, null);
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // 取消时若已选材料，提示并清空所选材料
                        String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                        // && binds tighter than ||, so either the main or the secondary material
                        // being set triggers the warning.
                        if (Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr)
                                || Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "取消后所选材料为空!",
                                    false, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }

                });
        extendSerLayout = (LinearLayout) dialogView
                .findViewById(R.id.cusfaultBill$exetend_service_layout);
        extendMatListView = (ListView) dialogView.findViewById(R.id.extend_material_container);
        if (extendMatList == null) {
            extendMatList = new ArrayList<Map<String, String>>();
        }
        // A new adapter resets extendMatHolderList; getView then fills it with one holder per fee
        // row.
        extendMatAdapter = new ExtendMatAdapter(this, extendMatList);
        extendMatListView.setAdapter(extendMatAdapter);
        // The list height is fitted to its rows so that the list can sit inside the scrolling
        // dialog.
        BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
        // Selecting a row lets focus reach its count field; when nothing is selected, focus stays
        // on the list.
        extendMatListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

        faultCauseRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                int m = group.getCheckedRadioButtonId();

                if (m == R.id.exetSerBill$bill_rb_fc_yes) {
                    extendSerLayout.setVisibility(View.VISIBLE);
                    // isShowExtendService mirrors the radio; extendRevert reads it to decide
                    // whether a fee is sent.
                    isShowExtendService = true;
                }
                if (m == R.id.exetSerBill$bill_rb_fc_no) {
                    extendSerLayout.setVisibility(View.GONE);
                    isShowExtendService = false;
                }
            }

        });

        Button button2 = (Button) dialogView.findViewById(R.id.material_button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                REVERFLAG = true;
                material();
            }
        });

        // Opens the extra fee picker; its result arrives in onActivityResult under code 556.
        Button extendOtherFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_other);
        extendOtherFeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOtherExtendFee();
            }
        });

        // Sums count times price for the fee rows; totalFeeEt turns green when feeInfo is ready.
        Button extendCalculateFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_calculate);
        extendCalculateFeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateExtendFee();
            }
        });

        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "photo";
                camera();
            }
        });

        Button scoreButton = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_score);
        boolean isShowScoreBtn = false;

        if (moduleRight == null) {
            moduleRight = new InitRight();
        }

        // Same rule as the normal revert dialog: the score right plus a support bill id.
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
        //true:有点评权限 ， false：不可点评
        Boolean scoreRight = GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false);
        //有点评权限且为支撑单时，点评按钮显示
        if (scoreRight && !StringUtil4Bill.ifNull(detailVO.getCusBillVO().getSupportBillId())) {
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
                score();
            }
        });
    }

    /**
     * Back with no repeat closes the screen when the menu popup object is null, and otherwise goes
     * back to initPopWindow. The menu key opens the popup but returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (menuCreater._pWin_menu == null)
                finish();
            else
                initPopWindow();
            // Returning true consumes the back key, so the default finish does not run as well.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0) {
            initPopWindow();
        }
        return false;

    }

    /**
     * 个人库存查询
     */
    public void selfStock() {
        // Asks for stock type, terminal serial and material id, and opens MaterialQueryActivity
        // with them. Empty entries are sent as "".
        View dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.material_dialog_selfquery,
                "个人库存查询", "查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen type label is mapped to its code; the 请选择 placeholder maps to
                        // "".
                        String stockType = matRecycleMap.get(useWayspin.getSelectedItem());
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

                        Intent intent = new Intent(CusfaultBillDetail.this,
                                MaterialQueryActivity.class);

                        intent.putExtra("stockType", stockType);
                        intent.putExtra("termSerial", termSerial);
                        intent.putExtra("materialId", materialId);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                });
        termSerialEt = (EditText) dialogView.findViewById(R.id.material_dialog_et_terminal);
        materialIdEt = (EditText) dialogView.findViewById(R.id.material_dialog_et_materialId);
        useWayspin = (Spinner) dialogView.findViewById(R.id.material_dialog_spinner);
        // The map starts with the placeholder, and the array entries parsed as "label=code"
        // follow.
        matRecycleMap = new LinkedHashMap<String, String>();
        matRecycleMap.put("请选择", "");
        matRecycleMap.putAll(MapUtils.array2map(R.array.materia_comsumable,
                "="));
        SpinnerCreater sc1 = new SpinnerCreater(this, useWayspin, matRecycleMap, true);
        useWayspin = sc1.onCreat();
    }

    /**
     * 接单按钮
     */
    public void acceptBill() {
        // Posts the accept in the background; on success the task marks the task as waiting for
        // revert.
        new acceptBillsAsyTask().execute();
    }

    /**
     * 一起来
     */
    public void yiqilai() {
        // A customer phone that is null or at most 6 characters long opens YiFenXiangActivity; a
        // longer one starts the external app through OutSystemBO with the user's and customer's
        // details.
        String clientPhone = detailVO.getCusBillVO().getUserLinkPhone();
        if (clientPhone == null || clientPhone.length() <= 6) {
            Intent intent = new Intent(this, YiFenXiangActivity.class);
            startActivity(intent);
        } else {
            OutSystemBO outSystemBO = new OutSystemBO();
            String systemCode = "YIQILAI";
            Map<String, String> paramterMap = new HashMap<String, String>();
            paramterMap.put("appSign", "report");
            paramterMap.put("userId", Session.currUserVO.mobilePhone);//一起来登陆用户，为当前用户登陆的电话号码
            paramterMap.put("userName", Session.currUserVO.userName);
            paramterMap.put("zduserName", Session.currUserVO.loginName);
            paramterMap.put("userCityId", NativeNetCodeUtils.naId2CityId(Session.currUserVO.nativeNetId));
            paramterMap.put("userPhone", Session.currUserVO.mobilePhone);//当前登录用户的手机号码
            paramterMap.put("clientPhone", clientPhone);  //客户号码
            outSystemBO.startApk(CusfaultBillDetail.this, systemCode, paramterMap, -1);
        }
    }

    /**
     * 维修单反馈
     */
    public void feedback2() {
        // Starts an external app with the ticket's details. subName falls back to the installation
        // address when it is empty, and the band password is always sent as "".
        OutSystemBO outSystemBO = new OutSystemBO();
        String systemCode = "WXZWJX";

        if (subName == null || subName.equals("")) {
            subName = detailVO.getUserInfVO().getInstallAddr();
        }
        Map<String, String> paramterMap = new HashMap<String, String>();
        paramterMap.put("loginName", Session.currUserVO.loginName);     //登录名
        paramterMap.put("workType", "维修");       //工作类型
        paramterMap.put("billSn", detailVO.getCusBillVO().getBillSn());           //工单号
        paramterMap.put("specialtyName", detailVO.getCusBillVO().getSpecialtyIdLabel());     // 专业名称
        paramterMap.put("subName", subName);     //片区
        paramterMap.put("serviceNo", detailVO.getCusBillVO().getDealCode());       //业务号码
        paramterMap.put("linkPhone", detailVO.getCusBillVO().getUserLinkPhone());      //客户联系电话
        paramterMap.put("instAddr", detailVO.getUserInfVO().getInstallAddr());       //装机地址
        paramterMap.put("bandAccount", detailVO.getCusBillVO().getNetAccount());       //宽带帐号
        paramterMap.put("bandAccPwd", "");       //宽带帐号密码
        paramterMap.put("userId", Session.currUserVO.userId);
        paramterMap.put("userName", Session.currUserVO.userName);
        outSystemBO.startApk(CusfaultBillDetail.this, systemCode, paramterMap, -1);
    }


    /**
     * 故障单测试
     */
    public void detection() {
        // Opens the ticket test screen with the specialty, cause, deal code, access type, bill
        // number, terminal type, net account and complaint cause.
        Intent intent = new Intent(this, CheckListActivity.class);
        intent.putExtra("specialtyIdLabel", detailVO.getCusBillVO().getSpecialtyIdLabel());//专业名称
        intent.putExtra("specialtyId", detailVO.getCusBillVO().getSpecialtyId());
        intent.putExtra("causeLabel", detailVO.getCusBillVO().getCreateCauseLabel());
        intent.putExtra("dealCode", detailVO.getCusBillVO().getDealCode());//用户业务号码
        intent.putExtra("lineType", detailVO.getLineInfoVO().getAccessType());//线路类型

        intent.putExtra("accessType", detailVO.getLineInfoVO().getAccessType());
        intent.putExtra("billId", detailVO.getCusBillVO().getBillSn());//工单号
        intent.putExtra("termType", detailVO.getLineInfoVO().getTermType());//终端类型

        //投诉原因
        intent.putExtra("netAccount", detailVO.getCusBillVO().getNetAccount());
        intent.putExtra("complaintCause", detailVO.getCusBillVO().getCreateCause());

        //接入方式
        String accessMode = detailVO.getUserInfVO().getImsFlag();
        // An IMS flag of "Y" or "1" sends access mode "IMS"; anything else sends "".
        if (accessMode != null && (accessMode.equals("Y") || accessMode.equals("1"))) {
            intent.putExtra("accessMode", "IMS");
        } else {
            intent.putExtra("accessMode", "");
        }
        intent.putExtra("termType", detailVO.getLineInfoVO().getTermType());
        startActivity(intent);
    }

    /**
     * 回单
     */
    public void revertBill() {
        // Loads fault causes in the background; its onPostExecute opens the matching revert
        // dialog.
        new faultCauseAsyTask().execute(Session.currUserVO.loginName);
        // tvScMap1 is filled on the main thread before the task's onPostExecute can run, so the
        // ITV vendor spinner in revertDialog sees it.
        if (isGqItv) {
            tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR", "");
        }
    }

    /**
     * Loads the feedback types; GetDictionaryItemAsyncTask then opens showFeedBack with
     * "FEEDBACK".
     */
    public void feedback() {
        new GetDictionaryItemAsyncTask(CusfaultBillDetail.this, "IDD_SA_FEEDBACK_TYPE", "",
                "获取反馈原因失败", "FEEDBACK").execute();

    }

    /**
     * 点评
     */
    public void score() {
        // Loads the comment items; the task then opens showScore with "SCORE".
        new GetDictionaryItemAsyncTask(CusfaultBillDetail.this, "IDD_SA_COMMENT_TYPE", "",
                "获取点评项失败", "SCORE").execute();
    }

    /**
     * Feedback dialog: a spinner over spinMap sets selectResult, and confirm requires a remark
     * before posting the type code with the remark.
     */
    private void showFeedBack() {
        dialogView = AlertDialogUtils.alertTextDialog(
                this, R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        EditText remarkEt = (EditText) dialogView
                                .findViewById(R.id.cusfaultBill$feedback_et_controlInfo);
                        String remark = remarkEt.getText().toString();
                        // An empty remark shows a warning and leaves the dialog open.
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this,
                                    "系统消息", "备注不能为空", false,
                                    null);
                        } else {
                            cusTomDialog.dismiss();
                            new feedbackBillsAsyTask().execute(selectResult, remark);
                        }
                    }

                });

        // The spinner SpinnerCreater returns is kept in sp_orderCode, and its listener reads items
        // through that field.
        spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
        SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
        sp_orderCode = sc2.onCreat();
        sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectResult = spinMap.get(sp_orderCode.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * 展示点评信息
     */
    public void showScore() {
        spinMap = spinMap;
        // Score dialog: same pattern as feedback, but the score is posted against the support bill
        // id.
        scoreDialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_score, "支撑单点评", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();
                EditText remarkEt = (EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark);
                String remark = remarkEt.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "备注不能为空", false, null).show();
                } else {
                    cusTomDialog.dismiss();
                    new scoreBillsAsyTask().execute(selectResult, remark);
                }
            }
        });
        spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
        SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
        sp_orderCode = sc2.onCreat();
        sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectResult = spinMap.get(sp_orderCode.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * 修改联系电话
     */
    public void modifyLinkphone() {
        // Phone change dialog: commas are turned into ";", every part must pass isPhoneNumber, and
        // the remark may be empty. On success the task updates the shown phone.
        dialogView = AlertDialogUtils.alertTextDialog(
                this, R.layout.billdetail_modify_linkphone, "修改联系电话", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        EditText phoneNumEt = (EditText) dialogView.findViewById(R.id.bill$linkphone_et_phonenum);
                        String phoneNum = phoneNumEt.getText().toString();
                        EditText remarkEt = (EditText) dialogView.findViewById(R.id.bill$linkphone_et_remark);
                        String remark = remarkEt.getText().toString();
                        if (TextUtils.isEmpty(phoneNum)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "联系电话不能为空", false, null);
                        } else {
                            //将输入的电话中的逗号转换成分号
                            phoneNum = phoneNum.replaceAll(",", ";");
                            // The new number is kept before validation; only
                            // modifyLinkphoneAsyTask uses it, after the server accepted it.
                            newLinkPhone = phoneNum;
                            //进行电话格式验证
                            String[] teles = phoneNum.split(";");
                            // "a,b" becomes "a;b" and is checked as "a" and "b"; one invalid part
                            // rejects the whole entry.
                            if (checkTelephone(teles)) {
                                if (TextUtils.isEmpty(remark)) {
                                    remark = "";
                                }
                                cusTomDialog.dismiss();
                                new modifyLinkphoneAsyTask().execute(phoneNum, remark);
                            } else {
                                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "您输入的号码格式不正确，请重新输入！", false, null);
                            }
                        }
                    }

                });
    }

	/** 请求 **/
	public void request() {
		// Request dialog: type and suspend code come from spinners, the begin and end times are
		// joined as "date time", and a remark is required before posting.
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.bill_cusfaultbill_request, "请求", "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						String v__begin_date = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_begin_date))
								.getText().toString();
						String v_begin_time = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_begin_time))
								.getText().toString();

						String v_end_date = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_end_date))
								.getText().toString();
						String v_end_time = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_end_time))
								.getText().toString();

						// Times are joined with one space; empty fields give a lone " " that is
						// sent as it is.
						String v_suspendBeginTime = new StringBuilder(
								v__begin_date).append(" ").append(v_begin_time)
								.toString();
						String v_suspendEndTime = new StringBuilder(v_end_date)
								.append(" ").append(v_end_time).toString();

						String v_remark = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$request_et_remark))
								.getText().toString();
						RequestArgVO argVO = new RequestArgVO();
						argVO.setRequestType(_v_requestType);
						argVO.setSuspendBeginTime(v_suspendBeginTime);
						argVO.setSuspendEndTime(v_suspendEndTime);
						argVO.setRemark(v_remark);
						argVO.setSuspendCode(_v_suspendCode);
						argVO.setLonginName(Session.currUserVO.loginName);
						argVO.setTaskId(detailVO.getCusTaskVO().getTaskId());
						argVO.setOperateWay("PDA");
						argVO.setOperateSrc(detailVO.getCusBillVO()
								.getDealCode());
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						// Only the remark is required; type and times are not checked here.
						if (TextUtils.isEmpty(argVO.getRemark())) {
							DialogUtil.displayWarning(
									CusfaultBillDetail.this, "系统消息", "备注不能为空",
									false, null);
						} else {
							cusTomDialog.dismiss();
							new RequestsAsyTask().execute(argVO);
						}
					}
				});

		sp_requestType = (Spinner) dialogView
				.findViewById(R.id.cusfaultBill$request_sp_rqeustType);// 请求类型

		// Request types come from a "label=code" array. The hang-up request is removed when the
		// booking time is after the fixed cutoff.
		requestTypeMap = MapUtils
				.array2map(R.array.cus_bill_requestType, "=");

		String bookingBeginTime = detailVO.getCusBillVO().getBookingBeginTime();

		if (bookingBeginTime != null && !bookingBeginTime.equals("")) {
			// 预约开始时间晚于2000-01-01时，不提供"请求挂起"
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				long t1 = dateFormat.parse("2000-01-01").getTime();
				long t2 = dateFormat.parse(bookingBeginTime).getTime();
				// A booking time that does not parse leaves the hang-up request in the list.
				if (t2 > t1) {
					requestTypeMap.remove("请求挂起");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		SpinnerCreater sc1 = new SpinnerCreater(this, sp_requestType,
				requestTypeMap, true);
		sp_requestType = sc1.onCreat();
		// 原因Tv
		tv_suspendCode = (TextView) dialogView
				.findViewById(R.id.cusfaultBill$th_suspendCode);

		// Type codes decide what is shown: hang-up shows reason and times, booking shows only
		// times, and add dispatch, change dispatch, resume and receipt hide both.
		ly_time = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$ly_time);

		// 请求类型选择监听
		sp_requestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked label is mapped to its code in _v_requestType, which the confirm
				// handler sends.
				_v_requestType = requestTypeMap.get((String) sp_requestType
						.getItemAtPosition(position));
				if ("op_hangup_apply".equalsIgnoreCase(_v_requestType)) {// 申请挂起

					tv_suspendCode.setVisibility(View.VISIBLE);
					sp_suspendCode.setVisibility(View.VISIBLE);
					ly_time.setVisibility(View.VISIBLE);
				} else if ("op_booking_apply".equalsIgnoreCase(_v_requestType)) {// 预约

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.VISIBLE);
				} else if ("op_add_dispatch_apply".equalsIgnoreCase(_v_requestType)) {// 加派

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_chg_dispatch_apply".equalsIgnoreCase(_v_requestType)) {// 改派

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_busi_resume_apply".equalsIgnoreCase(_v_requestType)) {// 申请恢复

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				} else if ("op_receipt_apply".equalsIgnoreCase(_v_requestType)) {

					tv_suspendCode.setVisibility(View.GONE);
					sp_suspendCode.setVisibility(View.GONE);
					ly_time.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The suspend reason spinner is built after the type listener is set; the listener reaches
		// it only when a selection callback fires.
		sp_suspendCode = (Spinner) dialogView
				.findViewById(R.id.cusfaultBill$request_sp_suspendCode);// 挂起原因

		suspendCodeMap = MapUtils.array2map(
				R.array.bill_suspendCode, "=");

		SpinnerCreater sc2 = new SpinnerCreater(this, sp_suspendCode,
				suspendCodeMap, true);
		sp_suspendCode = sc2.onCreat();

		// The picked reason's code goes into _v_suspendCode, which is sent whatever the request
		// type.
		sp_suspendCode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						_v_suspendCode = suspendCodeMap.get((String) sp_suspendCode
								.getItemAtPosition(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		EditText et_begin_date = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_begin_date);
		EditText et_begin_time = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_begin_time);
		EditText et_end_date = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_end_date);
		EditText et_end_time = (EditText) dialogView
				.findViewById(R.id.cusfaultBill$request_et_end_time);

		// DatePickerDialogUtils attaches pickers to the four date and time fields.
		DatePickerDialogUtils.initDate(this, et_begin_date, et_begin_time,
				et_end_date, et_end_time, 1);
	}

	/** 绑定状态 **/
	public void bindInfo() {
		// Opens the bind-status layout in a dialog with no confirm handler.
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.bill_cusfaultbill_itmsrepair, "绑定状态", "", null);
	}

	/**
	 * 宽带发码
	 **/
	public void snsetting() {
		// Opens SN configuration with the band account, E8C serial, bill and task ids, and the
		// user's phone as machine id.
		Intent intent = new Intent(this, SnCfgDemoActivity.class);
		intent.putExtra("bandAccount", detailVO.getCusBillVO().getNetAccount());
		intent.putExtra("e8cSN", detailVO.getLineInfoVO().getE8C_SN());
		intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
		intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
		intent.putExtra("operateMachineIp", Session.currUserVO.mobilePhone);

		startActivity(intent);
	}

	public void snCheck() {
	}

	/** 业务发放 **/
	public void distribute() {
		// Opens the ITMS device screen for the line's equipment code.
		Intent ie = new Intent(this, ItmsDevOnlineAct.class);
		ie.putExtra("lineCode", detailVO.getLineInfoVO().getEquipment());
		startActivity(ie);
	}

	/** 端口设备密码查询 **/
	public void queryDevicePassword() {
		// Shows the device password dialog for the logged-in user.
		DevicePasswordDialog dialog = new DevicePasswordDialog();
		Session.getSession();
		dialog.showAlterDialog(this, Session.currUserVO.loginName);
	}

	/** 宽带密码复位 **/
	public void resetNetPassword() {
		// Opens NetUnitMain in password reset mode for this bill and task.
		Intent intent = new Intent();
		intent.setClass(this, NetUnitMain.class);
		intent.putExtra("billOpType", "宽带密码复位");
		intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
		intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
		startActivity(intent);
	}

	/** 语音转户 **/
	public void voivechg() {
		Intent intent = new Intent();
		intent.setClass(this, VoiceChangeLineMain.class);
		startActivity(intent);
	}

	/** ITMS释放 **/
	public void adslpass() {
		// Shows the ITMS release dialog for the logged-in user.
		new ItmsReleaseDialog().showAlterDialog(this, Session.currUserVO.loginName);
	}

	/** 故障定位 **/
	public void faultLocation() {
		// Runs fault location for the line's access type and deal code.
		new FaultLocationBo(this, detailVO.getLineInfoVO().getAccessType(),
				detailVO.getCusBillVO().getDealCode()).execute();
	}
	/** 物资 **/
	public void material() {
		// 未标记退回时清空已选物资
		if(!REVERFLAG){
			// Without REVERFLAG, both material lists are cleared, so a material session opened
			// from the menu starts empty.
			Session.getSession().removeAttribute("selectMatVOList2");
			Session.getSession().removeAttribute("selectMatVOList");
		}
		// Sends the bill and task VOs, the revert flag, the user fault marker and business id
		// 0001024 to the material tabs, with recycling shown.
		Intent intent = new Intent(this, MatTabSwitch.class);
		Bundle bl = new Bundle();
		bl.putSerializable("CUSBILLVO", detailVO.getCusBillVO());
		bl.putSerializable("CUSTASKVO", detailVO.getCusTaskVO());
		bl.putBoolean("REVERFLAG", REVERFLAG);
		// isCusfault标识由用户修障发起的物资处理
		bl.putBoolean("isCusfault", true);
		bl.putString("businessId", "0001024");
		intent.putExtra("CUSBUNDLE", bl);
		intent.putExtra("isShowRecycle", true);
		startActivity(intent);
		// The flag is reset after each call, so only the call right after a revert-dialog button
		// keeps the selection.
		REVERFLAG = false;
	}

	/** 照相 **/
	public void camera() {
		// Starts photo capture for this bill and task with action TAKE_PHOTO. The user's phone
		// identifies the device, with the SIM subscriber id as fallback when the phone is empty.
		String billId = detailVO.getCusBillVO().getBillId();
		String taskId = detailVO.getCusTaskVO().getTaskId();
		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		}
		Intent intent = new Intent();
		// The sys_camera_switch preference chooses the capture screen and defaults to
		// TakePhotoActivity.
		if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
			intent.setClass(this, TakePhotoActivity.class);
		} else {
			intent.setClass(this, SystemCameraActivity.class);
		}
		intent.putExtra("billId", billId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("actionType", "TAKE_PHOTO");
		intent.putExtra("dealInfo", "拍照上传");
		intent.putExtra("operateMachineIp", operateMachineIp);
		startActivity(intent);
	}

	/** 重载方法照相 **/
	public void camera(String billId, String taskId, String actionType,
			String dealInfo,  String operateMachineIp, String groupId,
			String type) {
		// Capture for one photo slot: it also passes the group id and slot type, and starts for
		// result with 777, which onActivityResult ignores.
		Intent intent = new Intent();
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
		startActivityForResult(intent, 777);
	}
	
	/** 群障改派 **/
	public void changeDispatch() {
		 // Starts group dispatch change with the task id, task number, specialty, the fixed value
		 // "2" and the task's deal object group.
		 new GroupChangeDispatchService(this, detailVO
				.getCusTaskVO().getTaskId(), detailVO.getCusTaskVO().getTaskSn()
				, detailVO.getCusBillVO().getSpecialtyId(),"2", detailVO
				.getCusTaskVO().getDealObjectGroup()).execute();
	}
	
	/** 历史 **/
	public void searchHistory() {
		// Queries history for the deal code, 15 items from offset 0, and refuses when the user has
		// no native net.
		if (Session.currUserVO.nativeNetId != null && !Session.currUserVO.nativeNetId.equals("")) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("dealCode", detailVO.getCusBillVO().getDealCode());
			paramsMap.put("loginName", Session.currUserVO.loginName);
			paramsMap.put("nativenetId", Session.currUserVO.nativeNetId);
			paramsMap.put("specialtyId", detailVO.getCusBillVO()
					.getSpecialtyId());
			paramsMap.put("complaintSrc", "");
			paramsMap.put("length", String.valueOf(length));
			paramsMap.put("begin", String.valueOf(begin));
			new CusfaultHistoryTask(this, paramsMap, true).execute();
		} else {
			DialogUtil.displayWarn(this, "当前用户本地网为空，无法进行历史查询！", null);
			return;
		}

	}

	/** 用户信息错误 **/
	public void error() {
		// Shows the wrong-user-info dialog for the logged-in user.
		UserWrongInfDialog dialog = new UserWrongInfDialog();
		Session.getSession();
		dialog.showAlterDialog(this, Session.currUserVO.loginName);
	}

	
	/**
	 * 生命周期方法
	 **/

	@Override
	protected void onResume() {
		// When another screen set isVisitOver to "Y", the flag is reset and this screen closes on
		// return.
		super.onResume();
		Object obj = Session.getSession().getAttribute("isVisitOver");
		if (obj != null && String.valueOf(obj).equals("Y")) {
			Session.getSession().setAttribute("isVisitOver", "N");
			this.finish();
		}
	}

	/** 返回时刷新物资信息或照片 **/
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestart() {
		// When returning from another screen, refreshes the open dialog according to
		// changeIntentType: lists the chosen materials, clears the material list after the extend
		// screen, or updates the tapped photo slot for specialty 36137323.
		super.onRestart();
		// Each Session material entry is shown as its own HTML line in the dialog's material area.
		if (dialogView != null && changeIntentType.equals("mat")
				&& Session.getSession().getAttribute("materialList") != null) {
			Map<String, String> map = (Map<String, String>) Session.getSession()
					.getAttribute("materialList");
			LinearLayout layout = (LinearLayout) dialogView
					.findViewById(R.id.sa_material_list_info);

			layout.removeAllViews();
			if (map.size() > 0) {
				for (String key : map.keySet()) {
					TextView textView = new TextView(this);
					textView.setText(Html.fromHtml(map.get(key)));
					layout.addView(textView);
				}
			}
		} else if (dialogView != null && changeIntentType.equals("extend")) {
			// Coming back from the extend service list leaves the material area empty.
			LinearLayout layout = (LinearLayout) dialogView
					.findViewById(R.id.sa_material_list_info);
			layout.removeAllViews();
		} else if (dialogView != null && changeIntentType.equals("photo")
				&& detailVO.getCusBillVO().getSpecialtyId().equals("36137323")) {
			// 刷新照片
			String billId = detailVO.getCusBillVO().getBillId();
			String picPath = null;
			// The entry under key -1 holds the latest photo path. onItemClick sets it to null
			// before capture, so a value here means a photo arrived.
			if (Constant.billId2PicPath.get(billId) != null
					&& Constant.billId2PicPath.get(billId).get(-1) != null) {
				picPath = Constant.billId2PicPath.get(billId).get(-1);
			}
			// The grid item for the tapped slot gets either the new path or the placeholder
			// drawable.
			HashMap<String, Object> map = (HashMap<String, Object>) picAdapter
					.getItem(picTypeIndex);
			// The path is also stored under the slot's index, which getPicAdapter reads when the
			// dialog is built again.
			if (picPath != null) {
				Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
				map.put("itemImage", picPath);
			} else {
				map.put("itemImage", R.drawable.bill_revert_takephoto);
			}
			picAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			int position, long id) {
		// Slot taps in the photo grid: a placeholder drawable starts capture, while a saved path
		// opens a preview with a retake button.
		picTypeIndex = position;
		changeIntentType = "photo";
		final String billId = detailVO.getCusBillVO().getBillId();
		final String taskId = detailVO.getCusTaskVO().getTaskId();
		// Creates this bill's path map on first use; later taps reset slot -1 so that onRestart
		// can tell whether a new photo arrived.
		if (Constant.billId2PicPath.get(billId) == null) {
			Map<Integer, String> index2Path = new HashMap<Integer, String>();
			Constant.billId2PicPath.put(billId, index2Path);
		} else {
			Constant.billId2PicPath.get(billId).put(-1, null);
		}
		String operateMachineIp = Session.currUserVO.mobilePhone;

		final HashMap<String, Object> map = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		// An Integer image means the slot still shows the placeholder drawable rather than a saved
		// path.
		if (map.get("itemImage") instanceof Integer) {
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			}
			camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传",
					operateMachineIp,detailVO.getCusBillVO().getBillSn(),
					String.valueOf(map.get("itemId")));
		} else {
			// Preview dialog with a close button and a retake button; any error while decoding or
			// showing it is only logged.
			AlertDialog.Builder buide = new AlertDialog.Builder(this)
					.setPositiveButton("关闭", null);
			try {
				buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retake deletes the old file first, then starts capture for the same
						// slot.
						String picPathOld = String.valueOf(map.get("itemImage"));
						File file = new File(picPathOld);
						if (file.exists()) {
							file.delete();
						}
						String operateMachineIp = Session.currUserVO.mobilePhone;
						if (operateMachineIp == null || "".equals(operateMachineIp)) {
							operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
						}
						camera(billId, taskId, "TAKE_PHOTO",
								map.get("itemText") + "上传", operateMachineIp,detailVO.getCusBillVO().getBillSn(),
								String.valueOf(map.get("itemId")));
					}
				});
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				// Sample size 2 decodes the image at half width and half height.
				options.inSampleSize = 2;
				Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")),
						options);
				LayoutInflater layout = LayoutInflater.from(this);
				View diaLoagView = layout.inflate(R.layout.loadphoto_image,
						null);
				ImageView image1 = (ImageView) diaLoagView
						.findViewById(R.id.Load_bigimage);
				image1.setImageBitmap(bi);
				ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
				WindowManager manager = getWindowManager();
				// The preview is sized to 60% of the screen height and 80% of its width.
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

    /**
     * Watches a fee row's count field. It normalizes the text, then zeroes the total and clears
     * feeInfo, so every change forces a new fee calculation.
     */
    private class extendCountTextListener implements TextWatcher{
        private EditText editText;
        public extendCountTextListener(EditText editText) {
            this.editText = editText;
        }
        @Override
        public void afterTextChanged(Editable s) {
            // An empty count is set to "0".
            if (editText.getText() == null
                    || "".equals(StringUtils.trimToEmpty(editText.getText().toString()))){
                editText.setText("0");
            }else if(editText.getText().toString().length() > 1 && editText.getText().toString().indexOf("0") == 0){
                // One leading zero is removed per pass. setText calls this watcher again, so "007"
                // becomes "07" and then "7"; "0" stays as it is.
                editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
            }
            // Red text and an empty feeInfo together mark the total as out of date until
            // calculateExtendFee runs.
            totalFeeEt.setText("0");
            totalFeeEt.setTextColor(Color.RED);
            feeInfo="";
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Builds one grid item per photo slot with image, caption and type code. Saved paths are
     * looked up by slot index, and the placeholder drawable is used when nothing is saved.
     */
    private PicPathAdapter getPicAdapter(String billId,
            ArrayList< PhotoInfoVO> photoInfoList) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int i = 0;
        Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO vo : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Both a bill without saved photos and a slot without a path show the placeholder.
            if(index2Pic==null||index2Pic.get(i)==null){//没获取到则用默认照片
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }else{
                map.put("itemImage", index2Pic.get(i));
            }
            map.put("itemText", vo.getPhotoTypeName());
            map.put("itemId", vo.getPhotoTypeCode());
            data.add(map);
            i++;
        }

        PicPathAdapter picPathAdapter = new PicPathAdapter(this, data);
        return picPathAdapter;
    }

    /**
     * 查询用户产品并打开充值页面
     */
    private void collect()
    {
        // Checks the total, then finds the product type for the deal code in the background, and
        // on success opens the payment page with type, number, amount and city code. A follow-up
        // question reverts when the user confirms payment.
        String tips = "";
        String chargesum = "";
        // An empty total, "0" or "0.0" sets a tip that stops the payment step.
        if (totalFeeEt.getText().toString() == null ||
                "".equals(totalFeeEt.getText().toString())||"0".equals(totalFeeEt.getText().toString())||"0.0".equals(totalFeeEt.getText().toString()))
        {
            tips = "请先录入费用";
        }
        else {
            chargesum = totalFeeEt.getText().toString();
        }

        // The login name travels to the background call through this final map.
        final HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("loginName", Session.currUserVO.loginName);
        /**查询用户产品信息*/
        final TemplateData templateData = new TemplateData();
        templateData.putString("faultCode", detailVO.getCusBillVO().getDealCode());
        templateData.putString("nativenetId", Session.currUserVO.nativeNetId);
        final String tipsInput = tips;
        final String chargesumInput = chargesum;
        // The product query runs off the main thread; the result is read in onPostExecute.
        new AsyncTask<Void, Void, BaseWsResponse>() {
            @Override
            protected BaseWsResponse doInBackground(Void... params) {
                return new WsCaller(templateData, paramsMap.get("loginName"), new RelateCodeParser()).invoke("interfaceBO.queryOdsProductInfo");
            }

            @Override
            protected void onPostExecute(BaseWsResponse resultResponse) {
                String tips = tipsInput;
                String chargesum = chargesumInput;
                String type = "";
                // A failed query sets a tip and blocks payment.
                if (FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
                    tips = "查询用户专业异常！";
                } else {
                    List<RelateCodeVO> relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
                    if (relateCodeList != null && relateCodeList.size() > 0) {
                        for(int i=0;i< relateCodeList.size();i++){
                            RelateCodeVO vo = relateCodeList.get(i);
                            // The first entry with a product specialty whose relate code equals
                            // the deal code and whose mapped type is not blank sets the type and
                            // ends the loop.
                            if (!TextUtils.isEmpty(vo.getProductSpecialty()) && vo.getRelateCode().equals(detailVO.getCusBillVO().getDealCode()))
                            {
                                type = BillUtil.getOdsProductType(vo.getProductSpecialty());
                                if(type!=null&&!"".equals(type.trim())){
                                    break;
                                }
                            }
                            //遍历到最后一条也没有匹配到相关的业务种类
                            if(i == relateCodeList.size()-1){
                                // Reaching the last entry without a match sets the "no product
                                // matched" tip; an empty list sets no tip and leaves the type "".
                                tips = "根据业务号码未匹配到用户产品！";
                            }
                        }

                    }
                }
                // The number paid for is the deal code, or the net account when the type is
                // "broadband".
                String citycode = BillUtil.naId2Code(Session.currUserVO.nativeNetId);
                String number = detailVO.getCusBillVO().getDealCode();
                if ("broadband".equals(type)) {
                    number = detailVO.getCusBillVO().getNetAccount();
                }
                // Payment opens only when no tip was set; otherwise the tip is shown and nothing
                // else happens.
                if ("".equals(tips))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String url = GlobalInfo.getStringSharedPre("rechargeUrl", "http://recharge.example/ztws/pages/recharge3/recharge_bank.html?ztInterSource=200140&platform=wap");
                    url += "&type=" + type + "&number=" + number + "&chargesum=" + chargesum + "&citycode=" + citycode;
                    System.out.println(url);
                    Uri content_url = Uri.parse(url);
                    // The question is shown before the browser starts, so it is waiting when the
                    // user comes back.
                    AlertDialogUtils.displayQuestion(CusfaultBillDetail.this, "系统提示", "是否已经成功充值？", "是", "否",
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    extendRevert();
                                }
                            }, null);
                    intent.setData(content_url);
                    startActivity(intent);
                }else{
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
                            tips, false,
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    return;
                                }
                            });
                }
            }
        }.execute();
    }

    /**
     * Posts an extend service revert with fixed codes. The fee and fee info are sent only when the
     * extension was applied, and the Session materials are joined by the same rule as in the
     * normal revert.
     */
    private void extendRevert() {
        RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
        Dialog cusTomDialog = (Dialog) dialogView.getTag();

        // Without an extension, the total is sent as "0" and the fee info as "".
        if (isShowExtendService) {
            // 有增值服务
            // 费用
            revertBillArgsVO.setTotalFee(totalFeeEt.getText().toString());
            revertBillArgsVO
                    .setExtendFeeInfo(feeInfo);
        } else {
            // 没有增值服务
            // 费用
            revertBillArgsVO.setTotalFee("0");
            revertBillArgsVO
                    .setExtendFeeInfo("");
        }

        String faultCause;
        // The fault cause code follows the applied/cancelled radio and decides the name used in
        // the remark.
        if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
            faultCause = "YSSQ";
        } else {
            faultCause = "YHQXYSFWSQ";
        }
        String faultCauseName="";
        if (faultCause.equals("YSSQ")) {
            faultCauseName="延伸申请";
        } else if (faultCause.equals("YHQXYSFWSQ")) {
            faultCauseName = "取消延伸";
        }
        // 物料
        StringBuffer materialStrs = new StringBuffer();
        // The material join is the same as in revertDialog: a ";" is inserted only when the first
        // part does not end with one.
        String materialStr = String.valueOf(Session.getSession().getAttribute(
                "materialStr"));
        if (Session.getSession().getAttribute("materialStr") != null
                && !materialStr.equals("")) {
            materialStrs.append(materialStr);
        }
        String materialStr2 = String.valueOf(Session.getSession().getAttribute(
                "materialStr2"));
        if (Session.getSession().getAttribute("materialStr2") != null
                && !materialStr2.equals("")) {
            if (materialStrs.length() > 0
                    && !materialStrs.toString().endsWith(";")) {
                materialStrs.append(";").append(materialStr2);
            } else {
                materialStrs.append(materialStr2);
            }
        }
        if (materialStrs.length() > 0) {
            revertBillArgsVO.setMaterialStr(materialStrs.toString());
        }

        // The remaining fields are fixed values, not taken from the form.
        revertBillArgsVO.setFaultCause(faultCause);
        revertBillArgsVO.setUseMeter("01");
        revertBillArgsVO.setRepairMode("3");
        revertBillArgsVO.setFaultParagraph("2");
        revertBillArgsVO.setIsDispAccurate("Y");
        revertBillArgsVO.setIsArrive("Y");
        revertBillArgsVO.setIsModifyResource("N");
        revertBillArgsVO.setOperateWay("PDA");
        revertBillArgsVO.setOperateSrc("PDA");
        revertBillArgsVO.setLoginName(Session.currUserVO.loginName);

        // The remark names the chosen cause, the user as responsible party and a fixed external
        // cause.
        String remarkTemp="故障原因:"+faultCauseName+";故障责任方:用户;外部原因:自然障碍;";
        revertBillArgsVO.setRemark(remarkTemp);
        if (detailVO != null
                && detailVO.getCusTaskVO().getTaskId() != null) {
            revertBillArgsVO.setTaskId(detailVO.getCusTaskVO().getTaskId());
        }
        // The task id is sent only when it is known, and the dialog is dismissed before posting.
        cusTomDialog.dismiss();
        new revertBillsAsyTask().execute(revertBillArgsVO);
    }

    /**
     * True only when every part passes HtmlRegexpUtils.isPhoneNumber; the first invalid part
     * returns false.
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

    private void showOtherExtendFee(){
        Intent intent = new Intent(this, ExtendMatQueryActivity.class);
        // The 556 literal must match EXTEND_QUERY_SUCCESS for the picks to be merged.
        startActivityForResult(intent, 556);
    }

    /**
     * Builds count, price and fee-view maps keyed by feeId from the current row holders.
     * BillUtil.getExtendFeeNew returns the fee info string that is stored in feeInfo.
     */
    private void calculateExtendFee(){
        Map<String,TextView> extendFeeMap = new HashMap<String, TextView>();
        Map<String,Long> countMap = new HashMap<String, Long>();
        Map<String,Long> priceMap = new HashMap<String, Long>();
        // An empty holder list shows a warning that no extend items are configured for this native
        // net.
        if(extendMatHolderList==null
                ||extendMatHolderList.size()==0){
            DialogUtil.displayWarning(this, "系统信息",
                    "未能获取到本地网的延伸服务项目信息，请联系管理员配置！",
                    false, null);
        }
        for (int i = 0; i < extendMatHolderList.size(); i++) {
            ExtendMatViewHolder holder = extendMatHolderList.get(i);
            // The maps are keyed by feeId. getView keeps one holder per feeId, replacing the
            // older one, so each feeId has a single entry.
            extendFeeMap.put(holder.feeId.getText().toString(), holder.fee);
            // A blank count counts as 0.
            Long count=0l;
            if(holder.count.getText()==null
                    ||StringUtil4Bill.ifNull(holder.count.getText().toString())){
                count=0l;
            }
            else{
                count=Long.valueOf(holder.count.getText().toString());
            }
            countMap.put(holder.feeId.getText().toString(), count);
            priceMap.put(holder.feeId.getText().toString(), holder.price);
        }
        feeInfo = BillUtil.getExtendFeeNew(countMap, priceMap,
                extendFeeMap, totalFeeEt);
        totalFeeEt.setTextColor(Color.GREEN);
        // Marks that a calculation has happened, so a later empty feeInfo means "recalculate".
        isFirstCaculate=false;
    }
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Merges fee rows picked on the extra fee screen, skipping feeIds already in the list. When
     * anything was added, the list is redrawn and the total and feeInfo are reset.
     */
    private void selectOtherExtendBack(List<Map<String, String>> selMatList){

        if(extendMatList==null){
            extendMatList = new ArrayList<Map<String, String>>();
        }
        // 去重
        List<Map<String, String>> otherExtendMatList = new ArrayList<Map<String, String>>();
        // Each picked row is compared with every existing row by feeId.
        for(Map<String, String> map:selMatList){
            boolean isExists=false;
            for (int i = 0; i < extendMatList.size(); i++) {
                if(map.get("feeId").equals(extendMatList.get(i).get("feeId"))){
                    isExists=true;
                }
            }
            if(!isExists){
                otherExtendMatList.add(map);
            }
        }
        // Adding rows changes the cost, so the total goes back to red "0" and feeInfo is cleared.
        if(otherExtendMatList.size()>0){
            extendMatList.addAll(otherExtendMatList);
            extendMatAdapter.notifyDataSetChanged();
            BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
            totalFeeEt.setTextColor(Color.RED);
            totalFeeEt.setText("0");
            feeInfo="";
        }
    }

    private class CusfaultBillDetailTask extends
            AsyncTask<String, Void, BaseWsResponse>
    {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Fetches the ticket detail for the task id passed to execute.
            CusBillDetailInfoService service = new CusBillDetailInfoService();
            BaseWsResponse response = service.saBillDetailInfo(params[0]);
            return response;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The loading dialog cannot be cancelled, so the user waits for the detail.
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result)
        {
            super.onPostExecute(result);
            // A fault code means the call failed, and an acknowledged warning closes the screen.
            // Otherwise the status inside cusBillDetailInfoMap must be "200 OK".
            if (result.getFaultCode() == null || "".equals(result.getFaultCode()) ){
                proDialog.dismiss();
                @SuppressWarnings("unchecked")
                HashMap<String, Object> resultMap =
                        (HashMap<String, Object>) result.getHashMap().get("cusBillDetailInfoMap");
                // Status is read from the nested result map; any other value shows it and closes
                // the screen.
                String status = (String) resultMap.get("status");
                if (status.equalsIgnoreCase("200 OK")) {
                    detailVO = (CusBillDetailVO) resultMap.get("cusBillDetailVO");
                    // 故障处理actionList
                    actionVOList = (ArrayList<CusActinInfoVO>) result
                            .getHashMap().get("actionVOList");
                    // 关联的线路信息
                    circuitList = (ArrayList<Map<String, String>>) result.getHashMap()
                            .get("circuitList");
                    // The plain customer name is kept before inflaterView appends the phone to it.
                    subName = detailVO.getCusBillVO().getCustomerName();

                    // The order matters: pages are built, then added to the flipper, then intData
                    // creates one dot per page.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                    // Native net 0000014 gets a toast message after loading.
                    if (Session.currUserVO.nativeNetId != null
                            && Session.currUserVO.nativeNetId.equals("0000014")) {
                        showMsg("点击【翼起来】进行营销有酬金呦！");
                    }
                } else{
                    DialogUtil.displayWarning(CusfaultBillDetail.this,
                            getResources().getString(R.string.tip_cust_detail_fail_title),
                            "接口异常：" + status,
                            false,
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            }else {
                DialogUtil.displayWarning(CusfaultBillDetail.this,
                        getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message),
                        false,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finish();
                            }
                        });
                proDialog.dismiss();
            }
        }
    }

    /**
     * Adapter for the extend fee rows. Rows cannot be selected as items, and every getView call
     * builds a fresh row and holder and records it in extendMatHolderList.
     */
    class ExtendMatAdapter extends BaseAdapter {
        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<Map<String, String>> items;

        /**
         * Returning false for every row makes the rows non-clickable; input happens in each row's
         * count field.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
        public ExtendMatAdapter(Context context, List<Map<String, String>> listVO) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            // Starting an empty holder list here means rows from an earlier dialog are not counted
            // in the fee.
            extendMatHolderList = new ArrayList<ExtendMatViewHolder>();
            items = listVO;
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is never reused. Each call builds a fresh row, a new holder and a new
            // watcher; an earlier holder with the same feeId passes on its count and fee and is
            // replaced.
            View view = mInflater.inflate(R.layout.bill_extend_service_item,
                    null);
            // A new holder is filled with feeId, name, count "0", fee "0" and price from the row
            // map.
            final ExtendMatViewHolder holder = new ExtendMatViewHolder();
            holder.feeId = (TextView) view
                    .findViewById(R.id.extend$list_tv_feeId);
            holder.feeName = (TextView) view
                    .findViewById(R.id.extend$list_tv_feeName);
            holder.count = (EditText) view
                    .findViewById(R.id.extend$list_et_count);
            holder.fee = (TextView) view.findViewById(R.id.extend$list_tv_fee);
            holder.feeId.setText(items.get(position).get("feeId"));
            holder.feeName.setText(items.get(position).get("feeName"));
            holder.count.setText("0");
            holder.fee.setText("0");
            // A missing extendFee gives price 0; a non-numeric one makes Long.valueOf throw.
            holder.price=items.get(position).get("extendFee")==null?0:Long.valueOf(items.get(position).get("extendFee"));
            view.setTag(holder);
            // Finds a holder built earlier for the same feeId so that its count and fee carry over
            // when the row is redrawn.
            int oldIndex = -1;
            for (int i = 0; i < extendMatHolderList.size(); i++) {
                if (extendMatHolderList.get(i).feeId.getText().toString().equals(holder.feeId.getText().toString())) {
                    oldIndex = i;
                    break;
                }
            }
            if (oldIndex > -1) {
                holder.count.setText(extendMatHolderList.get(oldIndex).count.getText().toString());
                holder.fee.setText(extendMatHolderList.get(oldIndex).fee.getText().toString());
            }
            // The watcher is added after the count text is set, so the initial and carried-over
            // values do not clear feeInfo.
            holder.count.addTextChangedListener(new extendCountTextListener(holder.count));
            // Replacing in place keeps one holder per feeId in extendMatHolderList.
            if (oldIndex > -1) {
                extendMatHolderList.set(oldIndex, holder);
            } else {
                extendMatHolderList.add(holder);
            }
            return view;
        }
    }

    private class GetNeComMenuTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Fetches one dictionary and fills spinMap from it. Depending on operType it then opens the
     * feedback or score dialog; otherwise it shows the given tip.
     */
    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private LoadingDialog proDialog = null;
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;
        private String operType;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode, String dictionaryItem, String tip, String operType) {
            context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;
            this.operType = operType;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            // dictionaryCode picks the dictionary and dictionaryItem narrows the lookup; both are
            // given by the caller.
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode,dictionaryItem);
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
            super.onPostExecute(result);
            proDialog.dismiss();
            // No fault code is required; DictionaryMap must then hold both a status and an item
            // list.
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())){
                @SuppressWarnings("unchecked")
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String)returnMap.get("status");
                @SuppressWarnings("unchecked")
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>)returnMap.get("dictionaryItemList");
                // spinMap maps each item name to its value and is built before the status check.
                spinMap = new HashMap<String,String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }

                // "200 OK" opens the dialog for the operation type, and any other status shows the
                // tip.
                if (status.equalsIgnoreCase("200 OK")) {
                    if("FEEDBACK".equals(operType)) {
                        showFeedBack();
                    } else if("SCORE".equals(operType)) {
                        showScore();
                    }

                } else {
                    DialogUtil.displayWarning(context, "系统信息",
                            tip, false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息",
                        tip, false, null);
            }
        }

    }

    /**
     * 提交资源申请方式
     */
    private class RequestsAsyTask extends AsyncTask<RequestArgVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(RequestArgVO... param) {
            BaseWsResponse wsResponse = null;
            final CusRequestService requestService = new CusRequestService();
            // Sends the login name, request type, task id, suspend code, begin and end times and
            // the remark.
            wsResponse = requestService.saRequest(param[0].getLonginName(), param[0].getRequestType(), param[0].getTaskId(), param[0].getSuspendCode(), param[0].getSuspendBeginTime(), param[0].getSuspendEndTime(), param[0].getRemark());
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A fault code or a status other than "200 OK" shows a failure message.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求失败！", false, null);
            } else {

                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                // On success the sub-status is marked and the Session flag isWorked is set.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求成功！", false, null);
                    // The sub-status changes only in the local VO; initPopWindow's HANGUP test
                    // reads the same field.
                    detailVO.getCusTaskVO().setSubTaskStatus("requset");
                    Session.getSession().setAttribute("isWorked", true);
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求失败！", false, null);
                }
            }

        }
    }

    /**
     * 接单方式
     *
     * 异步调用接单接口
     *
     **/
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(Void... param) {
            BaseWsResponse wsResponse = null;
            final CusReceiveBillService receiveBillService = new CusReceiveBillService();
            String applyMode = "PDA";
            // Sends "PDA", the user's phone, the login name and the task id.
            wsResponse = receiveBillService.saReceiveBill(applyMode, Session.currUserVO.mobilePhone, Session.currUserVO.loginName, detailVO.getCusTaskVO().getTaskId());
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A fault code or a status other than "200 OK" both report that accepting failed.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                // On success the local task becomes s_repair_revert, so the next menu hides accept
                // and keeps revert.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单成功！", false, null);
                    // Only the local VO changes; the page is not rebuilt.
                    detailVO.getCusTaskVO().setTaskStatus("s_repair_revert");
                    detailVO.getCusTaskVO().setTaskStatusLabel("待回单");
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            }
        }
    }

    /**
     * 拨号方式
     *
     * 异步调用拨号方式
     *
     **/
    private class dialCallAsyTask extends AsyncTask<DialCallVo, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(DialCallVo... param) {
            BaseWsResponse wsResponse = null;
            DialCallRequestService dialCallService = new DialCallRequestService();
            // Posts the dial request built by dialCallImgListener.
            wsResponse = dialCallService.saRevertBill(param[0]);
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败！", false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                // A non-OK status shows a hint that the calling or called number may be empty.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号成功！", false, null);
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:请检查主叫号码或被叫号码是否为空！", false, null);
                }
            }
        }
    }

    /**
     * 拨号图标的监听事件
     *
     *
     **/
    private class dialCallImgListener implements View.OnClickListener {

        /**
         * Index of the action row whose handler is dialled.
         */
        private int i;

        public dialCallImgListener(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            // The dial request is built only after the user confirms.
            String tips = "确定要进行拨号操作？";
            AlertDialogUtils.displayQuestion(CusfaultBillDetail.this, "拨号提示", tips, "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 拨号接口调用
                     *
                     *
                     **/
                    DialCallVo dialCallVo = new DialCallVo();
                    // The caller is the user's phone and the callee is the handler's dealUserId.
                    dialCallVo.setLoginName(Session.currUserVO.loginName);
                    dialCallVo.setCalling_number(Session.currUserVO.mobilePhone);
                    dialCallVo.setDeal_user_id(actionVOList.get(i).getDealUserId());
                    // An empty caller phone or handler id refuses the call.
                    if ("".equals(Session.currUserVO.mobilePhone) || "".equals(actionVOList.get(i).getDealUserId())) {

                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:主叫号码或被叫号码不能为空！", false, null);

                    } else if (Session.currUserVO.userId.equals(actionVOList.get(i).getDealUserId())) {
                        // The user's own id equal to the handler id also refuses the call.
                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:主叫号码与被叫号码相同！", false, null);
                    } else {
                        dialCallAsyTask dialCallAsy = new dialCallAsyTask();
                        dialCallAsy.execute(dialCallVo);
                    }
                }
            }, null);

        }

    }

    /**
     * Loads the fault causes for the ticket's specialty and, in the same background pass, the test
     * and material dictionaries, the extend fee list and the pre-preparation. onPostExecute then
     * decides which tests are needed and opens one of the two revert dialogs.
     */
    private class faultCauseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Created only when the specialty is known; onPostExecute reads its map only when no fault
         * code came back.
         */
        CodeExtensionService service;

        @Override
        protected BaseWsResponse doInBackground(String... parameters) {
            BaseWsResponse baseWsResponse = null;
            // An empty specialty returns a fake response with a fault code, which onPostExecute
            // shows as a specific warning.
            if (detailVO.getCusBillVO().getSpecialtyId() == null || "".equals(detailVO.getCusBillVO().getSpecialtyId())) {
                baseWsResponse = new BaseWsResponse();
                baseWsResponse.setFaultCode("SpecialtyId");
                baseWsResponse.setFaultDesc("SpecialtyId is empty");
                return baseWsResponse;
            }

            service = new CodeExtensionService();

            // Specialty 211118499 marks an extend service ticket and leads to the extend dialog.
            if (exetendServiceSpecialtyId.equals(detailVO.getCusBillVO().getSpecialtyId())) {
                isShowExtendService = true;
            } else {
                isShowExtendService = false;
            }

            // isNeedResFlag follows the intent flag; a null or empty flag leaves its current
            // value.
            if (isNeedRes != null && isNeedRes != "") {
                if (isNeedRes.equals("Y")) {
                    isNeedResFlag = true;
                } else {
                    isNeedResFlag = false;
                }
            }

            // A null access code becomes "" so that the matches below compare strings.
            accessTypeCode = accessTypeCode == null ? "" : accessTypeCode;

            SystemDate.printDate("accessTypeCode1");
            // EPON-FTTH, in any letter case, filters fault causes by access type; other codes
            // filter by the WAP flag.
            if ("EPON-FTTH".equalsIgnoreCase(accessTypeCode)) {
                // 匹配接入类型
                baseWsResponse = service.queryCodeExtension(parameters[0], "FAULTCAUSE", detailVO.getCusBillVO().getSpecialtyId(), "ACCT_TYPE", "EPON-FTTH");

            } else {
                baseWsResponse = service.queryCodeExtension(parameters[0], "FAULTCAUSE", detailVO.getCusBillVO().getSpecialtyId(), "WAP", "Y");
            }

            // The extra dictionaries are attached to the response map, so onPostExecute gets
            // everything in one result.
            if (baseWsResponse != null && baseWsResponse.getHashMap() != null) {
                // The Session's gsandtestswitch value decides which test dictionaries are loaded:
                // "SA-GS" for light, "SA-RATE" for rate.
                Object obc = Session.getSession().getAttribute("gsandtestswitch");
                if (obc != null) {
                    GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                    String str = String.valueOf(obc);
                    // Only the presence of the substring matters, so one switch value can turn on
                    // both tests.
                    if (str.indexOf("SA-GS") > -1) { // 光猫
                        BaseWsResponse lightTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", "");
                        baseWsResponse.getHashMap().put("lightTestDicResult", lightTestDicResult);
                    }
                    if (str.indexOf("SA-RATE") > -1) {// 测速

                        BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");
                        baseWsResponse.getHashMap().put("adslTestDicResult", adslTestDicResult);
                    }
                }

                // Only native net 0000007 loads the material-tool list that drives the material
                // selector.
                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    BaseWsResponse matToolDicResult = new GetDictionaryItemService().dictionaryInterface("IDD_SA_SHOW_MATTOOL", "");
                    baseWsResponse.getHashMap().put("matToolDicResult", matToolDicResult);
                }
                // Both specialties turn off material checks; the others read their flags from two
                // native-net dictionaries.
                if ("30489661".equals(detailVO.getCusBillVO().getSpecialtyId()) || "211118499".equals(detailVO.getCusBillVO().getSpecialtyId())) {
                    matCheck = false;
                    matDeviceTypeCheck = false;
                } else {

                    try {
                        matCheck = false;
                        matDeviceTypeCheck = false;
                        GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                        // The check turns on when the dictionary value's item code equals the
                        // user's native net.
                        BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_NATIVENET", Session.currUserVO.nativeNetId);
                        if (result != null && result.getHashMap() != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                            if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                                DictionaryItemValueVO itemValue = ((DictionaryItemValueVO) returnMap.get("itemValueVO"));
                                if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                                    matCheck = true;
                                }
                            }
                        }

                        // The device-type check follows the same rule with its own dictionary.
                        result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_TYPE_NATIVENET", Session.currUserVO.nativeNetId);
                        if (result != null && result.getHashMap() != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                            if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                                DictionaryItemValueVO itemValue = ((DictionaryItemValueVO) returnMap.get("itemValueVO"));
                                if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                                    matDeviceTypeCheck = true;
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any error turns both checks off.
                        matCheck = false;
                        matDeviceTypeCheck = false;
                    }
                }

                // Extend tickets load the fee list for the native net; it becomes the extend
                // dialog's rows when the status is OK.
                if (exetendServiceSpecialtyId.equals(detailVO.getCusBillVO().getSpecialtyId())) { // 延长保修服务
                    ExetendMatFeeService exetendMatFeeService = new ExetendMatFeeService();
                    exetendMatFeeService.queryExtendFeePriceByNat(Session.currUserVO.nativeNetId, isOften);
                    Map<String, Object> returnMap = exetendMatFeeService.getMap();
                    if (returnMap != null && String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                        extendMatList = (List<Map<String, String>>) returnMap.get("dataList");
                    }
                }

            }

            /**
             * 提前准备
             *
             * 1.获取业务类型是否开启提前准备
             *
             * 2.按专业、专业|本地网、专业|本地网|创建原因依次查找，专业-本地网有配置时不进行提前准备
             *
             **/
            Object obc = Session.getSession().getAttribute("revertcheck");
            // The same lookup order as in revertDialog: specialty, then "specialty|net", then
            // "specialty|net|cause", with a "specialty-net" key turning it off.
            Object busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
            if (busStatus == null) {
                busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
            }
            if (busStatus == null) {
                busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + detailVO.getCusBillVO().getCreateCause());
            }

            // Any value under the "specialty-net" key turns the pre-preparation off.
            if (BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                busStatus = null;
            }
            // BillUtil.initPreAi runs only when revertcheck contains "open" and the bill's switch
            // is "open", the same condition that shows the check button.
            if (obc != null && String.valueOf(obc).indexOf("open") > -1 && busStatus != null && String.valueOf(busStatus).equals("open")) {
                BillUtil.initPreAi();
            }

            return baseWsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("正在获取障碍原因,请稍后...");
        }

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			// A fault code shows either the empty-specialty warning or a general failure, and no
			// dialog opens.
			String error = result.getFaultCode();
			if (error != null && !"".equals(error)) {
				proDialog.dismiss();
				if ("SpecialtyId".equals(result.getFaultCode())
						&& "SpecialtyId is empty".equals(result.getFaultDesc())) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"当前工单的专业类型ID为空,不能获取障碍原因！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"获取障碍原因失败,请重新操作！", false, null);
				}
			} else {
				SystemDate.printDate("accessTypeCode6");
				// The status comes from the service's map rather than the response; a status other
				// than "200 OK" opens nothing.
				HashMap<String, Object> resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				if (status.equalsIgnoreCase("200 OK")) {
					List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap
							.get("data_info");
					// An empty fault cause list shows a configuration hint instead of a dialog.
					if (codeVoList == null || codeVoList.size() == 0) {
						DialogUtil
								.displayWarning(
										CusfaultBillDetail.this,
										"系统信息",
										"当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！",
										false, null);
					} else {
						// The server list replaces the default faultCauseMap from intData.
						faultCauseMap = BillUtil.CusFCauseMapFilter(codeVoList);
						// Each cause code's responsible party is recorded for the cause spinner's
						// preselection.
						for (CodeExtensionVO codeExtensionVO : codeVoList) {
							faultCauseDutyMap.put(codeExtensionVO.getCode(),
									codeExtensionVO.getFaultParagraph());
						}

						// TV models are loaded only for ITV tickets.
						if (isGqItv) {
							tvScMap2 = BillUtil.getTVModel();
						}

						// Both tests stay off unless the switch allows them and the dictionary
						// names this ticket.
						boolean needCheckGs = false;// 是否需要验光测试
						boolean needRateTest = false;// 是否需要速率测试

						Object obj = Session.getSession().getAttribute(
								"gsandtestswitch");
						if (obj != null) {
							String gsandtestswitch = String.valueOf(obj);
							// The light test dictionary is used only when the switch contains
							// "SA-GS"; any error leaves the test off.
							if (gsandtestswitch.indexOf("SA-GS") > -1) {
								try {
									// 1、 验光 （EPON）
									BaseWsResponse lightTestDicResult = (BaseWsResponse) result
											.getHashMap().get(
													"lightTestDicResult");
									if (lightTestDicResult != null) {
										Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult
												.getHashMap().get(
														"DictionaryMap");
										String status_lightTest = String
												.valueOf(lightTestDicResultMap
														.get("status"));
										if (status_lightTest
												.equalsIgnoreCase("200 OK")) {
											List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) lightTestDicResultMap
													.get("dictionaryItemList");
											String specialtyId = detailVO
													.getCusBillVO()
													.getSpecialtyId();
											String accessTypeCode = CusfaultBillDetail.this.accessTypeCode == null ? ""
													: CusfaultBillDetail.this.accessTypeCode;
											String createCause = detailVO
													.getCusBillVO()
													.getCreateCause();

											// Only items whose value is "EPON" count. With
											// specialty S, access EPON-FTTH and cause C, the item
											// codes "S|EPON-FTTH|C", "S|EPON-FTTH" or a plain "S"
											// turn the test on.
											for (DictionaryItemVO vo : testList) {
												String itemCode = vo
														.getItemCode();
												if (vo.getItemValue().equals(
														"EPON")) {
													// Codes containing "|" must equal the full
													// three-part key or the two-part key exactly; any
													// other piped code does not match.
													if (itemCode.contains("|")) {
														if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode
																		+ "|"
																		+ createCause)) {
															needCheckGs = true;
															break;
														} else if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode)) {
															needCheckGs = true;
															break;
														}
													} else {
														// A plain code matches on the specialty alone.
														if (itemCode
																.equals(specialtyId)) {
															needCheckGs = true;
															break;
														}
													}
												}
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// The rate test uses "ADSL" items and only the "S|access" or plain "S"
							// forms.
							if (gsandtestswitch.indexOf("SA-RATE") > -1) {
								try {
									// 2、 速率 宽带 ADSL
									BaseWsResponse adslTestDicResult = (BaseWsResponse) result
											.getHashMap().get(
													"adslTestDicResult");
									if (adslTestDicResult != null) {
										Map<String, Object> adslTestDicResultMap = (Map<String, Object>) adslTestDicResult
												.getHashMap().get(
														"DictionaryMap");
										String status_adslTest = String
												.valueOf(adslTestDicResultMap
														.get("status"));
										if (status_adslTest
												.equalsIgnoreCase("200 OK")) {
											List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adslTestDicResultMap
													.get("dictionaryItemList");
											String specialtyId = detailVO
													.getCusBillVO()
													.getSpecialtyId();
											String accessTypeCode = CusfaultBillDetail.this.accessTypeCode == null ? ""
													: CusfaultBillDetail.this.accessTypeCode;

											for (DictionaryItemVO vo : testList) {
												String itemCode = vo
														.getItemCode();
												if ("ADSL"
														.equals(vo
																.getItemValue())) {
													if (itemCode.contains("|")) {
														if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode)) {
															needRateTest = true;
															break;
														}
													} else {
														if (itemCode
																.equals(specialtyId)) {
															needRateTest = true;
															break;
														}
													}
												}
											}
										}
									}
								} catch (Exception e) {
								}
							}
						}
						// 器材配置项
						try {
							// The material-tool codes are reloaded from scratch each time; without
							// the dictionary, the previous set stays.
							if (result.getHashMap().get("matToolDicResult") != null) {
								BaseWsResponse matToolDicResult = (BaseWsResponse) result
										.getHashMap().get("matToolDicResult");
								Map<String, Object> matToolResultMap = (Map<String, Object>) matToolDicResult
										.getHashMap().get("DictionaryMap");
								String status_matToolResultMap = String
										.valueOf(matToolResultMap.get("status"));
								if ("200 OK"
										.equalsIgnoreCase(status_matToolResultMap)) {
									List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) matToolResultMap
											.get("dictionaryItemList");
									// Clearing first makes sure removed codes no longer show the
									// selector.
									matToolCheckMap.clear();
									for (DictionaryItemVO vo : testList) {
										matToolCheckMap.put(vo.getItemCode(),
												vo.getItemCode());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Extend tickets get the extend dialog, which does not use the test flags
						// or the cause list.
						if (isShowExtendService) {
							alertExetendRevertDialog();
						} else {
							revertDialog(codeVoList, needCheckGs, needRateTest);
						}
					}
				}
			}
		}

    }

	private class feedbackBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			CusFeedbacklService service = new CusFeedbacklService();
			// Sends the feedback type code and remark with the task id.
			BaseWsResponse result = service.saFeedback(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusTaskVO().getTaskId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();

			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			// A fault code or a non-OK status both report that feedback failed.
			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"反馈失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"反馈成功！", false, null);
					proDialog.dismiss();

				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"反馈失败！", false, null);
				}
			}
		}

	}

	/**
	 * Binding lookup task: it sends the user info as type "1", the device serial and the area code
	 * for the native net.
	 */
	private class itmsRepair
			extends
			AsyncTask<String, Void, com.dradatro.framework.iface.BaseWsResponse> {

		BindInfService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new BindInfService();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// params[0] is the user info and params[1] the device serial.
			paramsMap.put("UserInfoType", "1");
			paramsMap.put("UserInfo", params[0]);
			paramsMap.put("DevSN", params[1]);
			Session.getSession();
			paramsMap.put(
					"areaCode",
					StringUtil4Bill
							.getNativeNetCode(Session.currUserVO.nativeNetId));
			BaseWsResponse result = service.searchData(paramsMap);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在获取障碍原因,请稍后...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
		}
	}

	private class modifyLinkphoneAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			CusModifyLinkphoneService service = new CusModifyLinkphoneService();
			// Sends the new phone and remark with the bill id.
			BaseWsResponse result = service.saUpdateLinkphone(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusBillVO().getBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();

			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"修改联系电话失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"修改联系电话成功！", false, null);
					proDialog.dismiss();
					// On success the local VO takes the new number.
					detailVO.getCusBillVO().setUserLinkPhone(newLinkPhone);
					// The label is rebuilt from the plain name kept in subName, so the old phone
					// suffix is replaced, not doubled.
					tv_customerName.setText(subName + "(电话："
							+ detailVO.getCusBillVO().getUserLinkPhone() + ")");
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"修改联系电话失败！", false, null);
				}
			}
		}
	}

	private class revertBillsAsyTask extends
			AsyncTask<RevertBillArgsVO, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(RevertBillArgsVO... params) {
			CusRevertBillService service = new CusRevertBillService();
			// Posts the revert arguments built by the revert dialogs.
			BaseWsResponse result = service.saRevertBill(params[0]);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			// A fault code or a non-OK status shows a failure; the status text is added in the
			// second case.
			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"回单失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					// The follow-up runs only after the user acknowledges the success message.
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统提示",
							"成功！", false, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									/*
									 * 回单成功调用MOP接口
									 */

									Session.getSession().setAttribute("isWorked", true);

									// The MOP visit check for this bill runs with business id
									// 0001024 and the "SA" type.
									VisitMopVO visitMopVO = new VisitMopVO();
									visitMopVO.setBillId(detailVO.getCusBillVO()
											.getBillId());
									visitMopVO.setBillSn(detailVO.getCusBillVO()
											.getBillSn());
									visitMopVO.setBusinessId("0001024");

									// The task gets the bill id, deal code and business id; its VO
									// carries bill id, number and business id.
									new VisitIsMopTask(CusfaultBillDetail.this,
											detailVO.getCusBillVO().getBillId(),
											null, detailVO.getCusBillVO()
													.getDealCode(), "0001024",
											"SA").execute(visitMopVO);

								}
							});
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"回单失败！" + status, false, null);
				}
			}
		}
	}

	private class scoreBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BillScoreService service = new BillScoreService();
			// The score is posted against the support bill id, which is why the score button needs
			// one.
			BaseWsResponse result = service.score(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusBillVO().getSupportBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"点评失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"点评失败！", false, null);
				}
			}
		}
	}
    


}
