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

/**
 * Detail screen for one customer fault bill; the activity itself is the gesture, click, item-click
 * and item-selected listener for its views.
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener,
                                                   View.OnClickListener, AdapterView.OnItemClickListener,
                                                   AdapterView.OnItemSelectedListener{
    private boolean isFirstCaculate = true;//是否第一次计算费用
    private final int EXTEND_QUERY_SUCCESS = 556;//选择延长服务材料的请求码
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
    Boolean REVERFLAG = false;
    CharSequence[] totleItems;
    /**同级故障分类*/
    Map<String,String> sortGhMap = new TreeMap<String,String>();
    /**
     * Maps each fault-class name to the same position number that keys it in sortGhMap, so either
     * map can be looked up from the other.
     */
    Map<String,Integer> ghMap = new HashMap<String,Integer>();
    ArrayList<PhotoInfoVO> photoInfoList;
    private int picTypeIndex;
    private String changeIntentType = "mat";
    private TextView tv_customerName;
    private String newLinkPhone;//带新线号码
    private String isOften = "Y";
    
    private ListView extendMatListView;
    private List<Map<String, String>> extendMatList;
    private List<ExtendMatViewHolder> extendMatHolderList;
    private ExtendMatAdapter extendMatAdapter;
    private String feeInfo = "";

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
    private String checkRateResult;
    Boolean detailReverRight;
    private CusBillDetailVO detailVO;
    private LinearLayout disPatchLayOut;
    private Spinner dispRightAreaSp;
    private Spinner dispRightProfessionSp;
    private String downRatePar;
    private RadioGroup faultCauseRG;
    private int index;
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
    String selectResult;
    HashMap<String, String> spinMap;
    private String upRate;
    private String upRatePar;
    private TextView workLightMes;
    private Button workedLightbtn;
    public int begin = 0;
    public int length = 15;
    public int total = 0;
    Map<String, Integer> sortMap = new HashMap<String, Integer>();
    private String netRate = null;
    String gsResult = "";
    private String downRate = null;
    String accessTypeCode = null;
    boolean matDeviceTypeCheck = false;
    private IfaceQueneVO ifaceQueneVO = new IfaceQueneVO();
    private IfaceQueneExtVO ifaceQueneExtVO = new IfaceQueneExtVO();
    private String isNeedRes = "";
    boolean checked = false;
    String unAllowMsg = null;
    
    /**
     * Fills sortGhMap with TreeMap keys whose string order is the display order. Known names keep
     * their fixed place, other names follow, and the "请选择" prompt comes first. resultMap must not
     * be null. Entries are only added, so repeated calls keep earlier results.
     */
    private void initSort(Map<String, String> resultMap){
        // A name's index here fixes its position as index + 1. Only names that are also keys of
        // resultMap get a position.
        String[] ary2 = {"EPON-FTTH(LAN)","EPON-FTTH(固话)","用户终端障碍","用户操作不当","用户室内五类线或电话线障碍","用户室内光皮线障碍","用户引入蝶形光缆障碍","终端设备停电","骨干及接入光缆障碍","分光器障碍","光缆连接器（法兰盘）障碍","跳纤不好","OLT设备障碍(含软\\硬件)","核心网设备及数据业务配置障碍","软交换设备及语音业务配置原因障碍","局端设备断电","工程割接","其他"};
        for(int i=0;i<ary2.length;i++){
            if(resultMap.get(ary2[i])!=null){
                // Pads positions 1 to 9 to two digits so string order matches number order. Index
                // 8 gives "09" and index 9 gives "10", which sorts after it; unpadded, "9" would
                // sort after "10".
                if(i<9){
                    sortGhMap.put("0"+String.valueOf(i+1), ary2[i]);
                }else{
                    sortGhMap.put(String.valueOf(i+1), ary2[i]);
                }
                ghMap.put(ary2[i], i+1);
            }
        }
        
        // Names outside the fixed list are numbered after all 18 fixed slots, in resultMap's
        // iteration order. ghMap is written first, so both puts read the same sortGhMap size and
        // get the same number. With 5 fixed names matched, the first extra name gets 18 + 5 + 1 =
        // 24 and the next gets 25. Names already placed by the first loop are skipped here.
        for(String key:resultMap.keySet()){
            if(ghMap.get(key)==null){
                ghMap.put(key, ary2.length+sortGhMap.size()+1);
                sortGhMap.put(String.valueOf(ary2.length+sortGhMap.size()+1), key);
            }
        }
        // Added after numbering so the prompt does not change the size used above. "00" sorts
        // before every other key, so the prompt shows first.
        sortGhMap.put("00","请选择");
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code and data are ignored for request 121; returning from it always closes this
        // screen.
        if(requestCode==121){
            finish();
        }else if(requestCode==777){
        }else if(requestCode == EXTEND_QUERY_SUCCESS && data != null){
            Bundle b = data.getBundleExtra("responseInfo");
            // Unchecked cast. The chooser must store "selMatList" as a List<Map<String, String>>;
            // any other type fails later where the elements are used.
            @SuppressWarnings("unchecked")
			List<Map<String, String>> selMatList = (List<Map<String, String>>) b.getSerializable("selMatList");
			selectOtherExtendBack(selMatList);
        }
        
    }   
    private LayoutInflater inflater = null;
    private GestureDetector detector;
    ArrayList<View> arrViews = null;
    private ViewFlipper flipper;
    private GridView pageGridView = null;
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;

    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;
    private Button materialBtn = null;

    // 处理耗时操作对话框
    private String operateStr = null;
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
    Spinner sp_orderCode;
    
    private ArrayList<Map<String, String>> circuitList;
    
    private ProgressBar proBar;
    private SelectArgsVO vo;
    
    /**
     *领用方式Spinner 
     */
    Spinner useWayspin;
    private int gsTestCount;
    private boolean isNeedResFlag;
    private final int REVERT_SUCCESS = 200;
    /**库存数据*/
    private ArrayList<MaterialVO> szClList;
    private int speedCount;
    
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
        
    private boolean powerOpen = true;
    //光功率
    double lightPower;
    
    boolean matCheck;
    
    /**
     * 光功率
     */
    LinearLayout lightCheckLayout;
    LinearLayout adslRateLayout;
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
	
	private Map<String, String> faultCauseDutyMap = new HashMap<String, String>();
	

    /**用于拼接检单点名称字符串*/
    private StringBuffer strBuff = new StringBuffer();
    private LinearLayout hasSchRecoveryLayOut;
	private RadioGroup hasSchRecoveryRG;
	private String hasSchRecovery="";
	private String schRecwayGX="N";
	private String schRecwayDK="N";
	private String schRecwayOT="N";

    
    
    //延长服务材料列表的行视图
    class ExtendMatViewHolder{
    	public TextView feeName;
    	public TextView fee;
    	public EditText count;
    	public Long price;
    	public TextView feeId;
    }
    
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
    
    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);
        inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        local = CheckLocal.getLocale(this);
        // Runs after setContentView so findViewById finds the layout views, and before
        // setListener, which uses the buttons assigned here.
        getUIComponent();
  
        setListener();
        
        // 本地网0000007需要库存材料列表
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)) {
            szClList = (ArrayList<MaterialVO>) this.getIntent().getSerializableExtra("szClList");
        }

        isCusMonitor = this.getIntent().getStringExtra("cusMonitor");
        isDepositE8b = this.getIntent().getStringExtra("isDepositE8b");
        isWirelessItv = this.getIntent().getStringExtra("isWirelessItv");
        netRate = this.getIntent().getStringExtra("netRate");
        detailReverRight = this.getIntent().getBooleanExtra("detailReverRight", false);
        isNeedRes = this.getIntent().getStringExtra("isNeedRes");
        custId = this.getIntent().getStringExtra("custId");
        // The detail load starts here. The fields read from the Intent above are set before it is
        // started.
        new CusfaultBillDetailTask().execute(this.getIntent().getStringExtra("taskId"));
        // One MenuCreater is shared through the session and re-bound to this activity, so menu
        // actions act on the screen now showing.
        Object obj = Session.getSession().getAttribute("samenuCreater");
        if (obj != null) {
            menuCreater = (MenuCreater) obj;
            menuCreater.setActivity(this);
        } else {
            menuCreater = new MenuCreater(
                    this, "IDM_PDA_ANDROID_IDA40_USERBILL");
            Session.getSession().setAttribute("samenuCreater", menuCreater);
        }
        // A LinkedHashMap keeps "请选择", with an empty code, as the first spinner entry, followed by
        // the dictionary entries in the order they come. A null or empty dictionary leaves only
        // the prompt.
        rourceSchAreaMap = new LinkedHashMap<String, String>();
        rourceSchAreaMap.put("请选择","");
        Map<String, String> dicAreaMap = BillUtil.getDicCode("IDD_PUB_BSS_AREAID", null);
		if (dicAreaMap != null && !dicAreaMap.isEmpty()) {
			rourceSchAreaMap.putAll(dicAreaMap);
		}
		
		// Same layout as the area map: the prompt first, then the profession dictionary if it has
		// entries.
		rourceSchProfessionMap = new LinkedHashMap<String, String>();
		rourceSchProfessionMap.put("请选择","");
        Map<String, String> dicProfessionMap = BillUtil.getDicCode("IDD_PUB_RES_PROFESSION", null);
		if (dicProfessionMap != null && !dicProfessionMap.isEmpty()) {
			rourceSchProfessionMap.putAll(dicProfessionMap);
		}

		// Same layout again for the inaccurate-dispatch scope dictionary.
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


	@SuppressWarnings("unused")
	private void getUIComponent() {
		// The five photo types, added in a fixed order with a code and a display name each.
		photoInfoList = new ArrayList<PhotoInfoVO>();
		photoInfoList.add(createPhotoInfo("JUMP_PIC", "跳纤照片"));
		photoInfoList.add(createPhotoInfo("TERM_PIC", "终端照片"));
		photoInfoList.add(createPhotoInfo("ROOM_PIC", "入户点"));
		photoInfoList.add(createPhotoInfo("OTHER_PIC", "其他1"));
		photoInfoList.add(createPhotoInfo("PANEL86_PIC", "其他2"));
		detector = new GestureDetector(this);
		
		flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
		pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
		
		backBtn = (Button) findViewById(R.id.billDetail$btn_return);
		moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
		menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
		
		title = (TextView) findViewById(R.id.com$tv_title);
		
		String isGqItvTemp = this.getIntent().getStringExtra("isGqItv");
		accessTypeCode = this.getIntent().getStringExtra("accessTypeCode");
		// Only the exact value "Y" sets isGqItv. A missing extra or any other value gives false,
		// and the null check keeps equals from being called on null.
		isGqItv = (isGqItvTemp!=null && this.getIntent().getStringExtra("isGqItv").equals("Y"))?true:false;
	
	}
    


}
