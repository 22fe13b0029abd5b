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

/**
 * This screen shows the detail of one open bill and acts as its own listener for gestures, clicks
 * and list item clicks.
 */
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private TextView   barText;
    private EditText   et_requestRemark;// 申请原因
    public List<InstallBillVO> triggerList_temp;
    /**
     * These are action codes passed between the screen and its services. The comment beside each
     * one gives the action it stands for.
     */
    public static final String ACCEPT = "ACCEPT";// 接单
    public static final String REVERT = "REVERT";// 回单
    public static final String TRIGGER = "TRIGGER";// 触发网管
    public static final String ARRIVE = "ARRIVE";// 到达
    public static final String BOOK = "BOOK";// 电话预约
    public static final int    JUMP_PHOTO = 10;
    public  OpenBillDetailVO  detailVO;           // vo对象
    
    private Spinner sp_requestCause; //一二级申请原因
    private TextView tv_requestCause;
    Boolean accessTypeRight = false;
    
    Map<String, String> requestCauseMap; //requestCause关系
    TextView title_data;
    private Button footBtn; //底部
    private ViewFlipper flipper;
    public  ListView        billRelatedList;
    public  ArrayList<InstallBillVO>   childList;
    public  ArrayList<InstallBillVO>   childList2;
    CheckBox cb_isReleate;

    Button config0Btn;
    EditText config0Devcn;
    
    String _message;

    TextView tv_time;
    String dealObjectGroup;
    WindowManager      m;
    public static Activity   activity;  
    
    public  static Map<Integer, Boolean> isSelected;
    
    String isReleate;
    Map<String, String> orderCodeMap;
    
    private String _v_requestType;
    Map<String, String> requestTypeMap;
    Map<String, String> reqHandCauseArray;
    ArrayList<HashMap<String,Object>>  lstImageItem = new ArrayList<HashMap<String,Object>>();
    
    Spinner accessType;

    InstallBillVO installBillVO;
    
    TextView etDate;
    TextView etStartTime;
    TextView etEndTime;
    Bundle openBillListBl;
	private String isTriggerOdm;
	private String deviceListStr;
	String workType;
	String workActionName;
	private String isMonitor;
	public static boolean  isSz=false;
	TextView workLightMes;
	public String disFlowInfoName;
	public String disFlowStatusName;
	/**
	 * These counters and buffers are static, so they are shared by every instance and outlive any
	 * single screen.
	 */
	public static int arriveCount=0;
	public static int flowStatusCount=0;
	public static StringBuffer arriveInfo=new StringBuffer();
	public static StringBuffer flowStatusInfo=new StringBuffer();
    private String operateStr;
	private EditText et_phone;
	String groupId;
    private String specialtyId;
    private String isLine;//是否拉线
	String upRate;//当前上行速率
	String downRate;//当前下行速率
	private String isHdTv;
	public String disFlowStatus;
	Map<String, String> paramsMap = new HashMap<String, String>();
	CharSequence[] totleItems;
	private Map<String, String> sub_isOK = new HashMap<String, String>();
	Map<String, String> matRecycleMap;
    private final int TRIGGER_ODM_SUCCESS = 201;
    TriggerOdmService triggerOdmService; //触发网管
	
	private TextView tv_linkPhone;
	
	private Map<String, String> tvScMap1;
	private Map<String, Map<String, String>> tvScMap2;
    private Map<String, String> tvOutMap;
    private Map<String, String> bandResultMap = new HashMap<String, String>();

	private Map<String, String> needTestMap = new HashMap<String, String>();
	private String currentPhotoType;
	private int picTypeIndex;
	private Map<String, Integer> picId2Index =new HashMap<String, Integer>();

    List<String> accessTypeRightList;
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
    private MenuCreater menuCreater;
    InitRight moduleRight;
    private GridView pageGridView;
    String phone;
    private PicPathAdapter picAdapter;
    ProgressBar proBar;
    private ProgressBar progressBar;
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
    private SelectArgsVO vo;
    Button workedLightbtn;
    public ArrayList<InstallBillVO> sub_list_temp;
    public ArrayList<InstallBillVO> check_relatedList;
    private LayoutInflater inflater;
    ArrayList<View> arrViews;
    private GridView pageGridView2;
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter;
    private ListView list;
    private TextView title;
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
    private int index;
    /**
     * The dialog ids must stay distinct so each id opens its own picker.
     */
    final int DIALOG_DATEPICKER = 1;
    final int DIALOG_TIMEICKER_START = 2;
    final int DIALOG_TIMEICKER_END = 3;
    private String sub_taskId = "";
    private View searchView;
    private boolean isITVBill;
    private LinearLayout relateBillList;
    private ArrayList<InstallBillVO> sub_list;
    Boolean REVERFLAG = false;
    String openBillMenuRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT";
    String openBillbackRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL";
    String openBillLineRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT";
    String latitude = "";
    String longitude = "";
    boolean needReUpLoad;
    Bundle bundle;
    Map<String, String> rightMap;
    String[] bill_flows;
    int bsreen;
    public LoadingDialog waitDialog;
    public Map<String, String> billId2FlowStatus = new HashMap<String, String>();
    public Map<String, String> billId2FlowInfo = new HashMap<String, String>();
    public Map<String, String> billId2IsTrigger = new HashMap<String, String>();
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
    private boolean isGqItv;
    LinearLayout itvLayout;
    private Spinner tvOutSpin1;
    EditText causeEt;
    Spinner causeSelect;
    final String changedispatch = "changedispatch";
    final String commonChildStr = "commonChildStr";
    boolean isUserDev;
    EditText config0Mac;
    Button config0ClearBtn;
    boolean isPon;
    boolean checked;
    boolean allowRevert;
    String unAllowMsg;
    int checkCount;
    InstallBillVO installBillVO4Check;
    ArrayList<PhotoInfoVO> photoInfoList;
    private String changeIntentType = "mat";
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
    boolean powerOpen = true;
    double lightPower;
    private String newLinkPhone;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The "isVisitOver" session flag is a one-shot signal. It is reset to "N" before finish()
		// so that only this resume closes the screen, and later detail screens are not closed by
		// the same flag.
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
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);
        // This static field always points at the most recently created detail screen, not
        // necessarily the one now visible.
        activity = this;
        // 获取屏幕的宽
       m = getWindowManager();
        Display d = m.getDefaultDisplay(); 
        // bsreen holds the screen width in pixels at creation time and is not updated on rotation.
        bsreen = d.getWidth();
        inflater = LayoutInflater.from(this);
        // Views are looked up before listeners are attached and before the intent is read. The
        // isSz branch below uses pageGridView2, so it must already be set by then.
        getUIComponent();

        setListener();
        bill_flows = getResources().getStringArray(R.array.bill_flow);
 
        bundle=getIntent().getBundleExtra("billInfo");  
        arrViews = new ArrayList<View>();
        // A single MenuCreater is shared through the session. A reused one is rebound to this
        // activity so its callbacks reach the current screen. A new one is stored for later detail
        // screens to reuse.
        Object obj = Session.getSession().getAttribute("menuCreater");
        if(obj!=null) {
            menuCreater = (MenuCreater) obj;
            menuCreater.setActivity(this);
        }
        else {
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_IDA40_INSTALLBILL");
            Session.getSession().setAttribute("menuCreater", menuCreater);
        }
        // This must run before the isSz check below. isSz is static and is only assigned when the
        // intent carries a "billInfo" bundle, so without one it keeps the value left by an earlier
        // instance.
        getIntentValue();
   
        waitDialog=new LoadingDialog(this);
    	if(isSz){
    		// In this mode the rights are a fixed set, and each action name maps to itself. Other
    		// screens presumably test these keys, so renaming any entry removes that action.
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
			// Each bill has its own jump-fibre XML file under its billId. If the file is still on
			// disk, that bill's data is treated as needing re-upload.
			String xmlPath = FileUtils.getFilePath("attachment//xml_flow//jump//"+bundle.getString("billId"));
	    	File xmlFile = new File(xmlPath);
	    	needReUpLoad=xmlFile.exists();
    		pageGridView2.setVisibility(View.VISIBLE);
    	}

    }
    /**
     * This is a callback that stores the coordinates. Both values stay "" until it is called.
     */
    public void getLocation(String latitude_result, String longitude_result) {
		latitude=latitude_result;
		longitude=longitude_result;
	}

    private void getIntentValue() {
        // 得到传递模块列表值
		openBillListBl = getIntent().getBundleExtra("billInfo");
        if (openBillListBl != null) {
        	sub_list=(ArrayList<InstallBillVO>) openBillListBl.getSerializable("sub_list");
        	installBillVO = (InstallBillVO) openBillListBl.get("InstallBillListVO");
			// isPon is true only when the brand access type is present and non-empty. Both null
			// and "" count as not PON.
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
            // Bundle.getBoolean returns false when the key is absent, so a missing flag withholds
            // the right rather than failing.
            detailReverRight= openBillListBl.getBoolean("detailReverRight");
            isGqItv= openBillListBl.getBoolean("isGqItv");
 
        	// The key is "isSZ" with a capital Z. A missing key reads as false, which turns off
        	// the fixed rights, the GPRS task and the re-upload check.
        	isSz=getIntent().getBundleExtra("billInfo").getBoolean("isSZ"); 
	            // The detail task receives the whole bundle. The GPRS task is started only in isSz
	            // mode.
	            new OpenBillDetailTask().execute(openBillListBl);
			if (isSz) {
				 new OpenBillGprsAsyncTask(this).execute();
			}
        }
    }

    // 创建隐藏的网格视图
    private GridView createPageGridView() {
        // The grid uses the application context, starts hidden, and has fixed 20-pixel columns
        // that do not stretch, so its size follows its content.
        GridView m = new GridView(this.getApplicationContext());
        m.setColumnWidth(20);
        m.setVisibility(View.GONE);
        m.setStretchMode(GridView.NO_STRETCH);
        m.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return m;
    }
}
