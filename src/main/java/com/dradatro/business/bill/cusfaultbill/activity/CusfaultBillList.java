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

@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    // 扩展业务物料列表项
    class ExtendMatViewHolder {
        public EditText count;
        public TextView fee;
        public TextView feeId;
        public TextView feeName;
        public Long price;
    }

    /**
     * Minimum travel in pixels for a move to count as a fling. With a minimum speed of 0, distance
     * alone decides.
     */
    private static final int            FLING_MIN_DISTANCE               = 120;
    private static final int            FLING_MIN_VELOCITY               = 0;
    private static String[]             autoString                       = null;
    private String                      _v_dispInaccuratereason;
    private String                      _v_isDispAccurate;
    private Button                      adslRateBtn;
    LinearLayout                        adslRateLayout;
    private TextView                    adslRateValue;
    private CheckBox                    checkBox_DK;
    private CheckBox                    checkBox_GX;
    Boolean                             detailReverRight;
    private String[]                    dialogSortArray;
    private LinearLayout                disPatchLayOut;
    private Spinner                     dispRightAreaSp;
    private Spinner                     dispRightProfessionSp;
    private String                      downRatePar;
    private RadioGroup                  faultCauseRG;
    private int                         gsTestCount;
    LinearLayout                        itvLayout;
    LinearLayout                        lightCheckLayout;
    GestureDetector                     mGestureDetector;
    InitRight                           moduleRight;
    private String                      netRateTemp;
    private PicPathAdapter              picAdapter;
    private ProgressBar                 proBar;
    private ProgressBar                 rateProBar;
    private Map<String, String>         rourceSchAreaMap;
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
    String                              selectResult;
    Spinner                             sp_orderCode;
    private Spinner                     spin;
    HashMap<String, String>             spinMap;
    String                              testbillId;
    private EditText                    totalFeeEt;
    private Spinner                     tvSpin1;
    private String                      upRate;
    private String                      upRatePar;

    // 排序对话框
    private final int                   BILL_SORT_ITEMS                  = 9;
    // 单据回单成功
    private final int                   REVERT_SUCCESS                   = 200;
    private Button                      serarchBtn                       = null;
    private Button                      dialogSortBtn                    = null;
    private Button                      backSortBtn                      = null;
    private HashMap<String, Object>     resultMap                        = null;
    private List<CusfaultBillVO>        billList                         = new ArrayList<CusfaultBillVO>();
    private List<CusfaultBillVO>        tempList                         = new ArrayList<CusfaultBillVO>();
    private CusFaultBillListdapter      cusFaultBillListdapter           = null;
    private LoadingDialog               proDialog                        = null;
    private CusfaultBillListService     service                          = null;
    private CusfaultBillVO              currBillVO                       = null;
    private View                        dialogView                       = null;
    private View                        scoreDialogView                  = null;

    // 维修方式
    private Spinner                     repairMode                       = null;                                   // 维修方式
    private Spinner                     material                         = null;                                   // 物料
    private Spinner                     faultCause                       = null;                                   // 故障原因
    private Spinner                     useMeter                         = null;                                   // 用表情况
    private Spinner                     faultParagraph                   = null;                                   // 故障段落
    private Map<String, String>         repairModeMap                    = null;                                   // 维修方式映射
    private Map<String, String>         faultCauseMap                    = null;                                   // 故障原因映射
    private Map<String, String>         faultParagraphMap                = null;                                   // 故障段落映射
    private Map<String, String>         useMeterMap                      = null;                                   // 用表情况映射

    private ListView                    adapterListView                  = null;

    // 机顶机顶盒的品牌-型号映射
    private Map<String, String>         tvScMap1                         = null;
    // 机顶盒的品牌-型号-序列号映射
    private Map<String, Map<String, String>> tvScMap2                    = null;
    // 机顶盒的序列号
    private ArrayList<MaterialVO>       szClList                         = null;
    // 机顶盒的序列号-IPTV状态映射
    private Map<String, Integer>        szClMap                          = null;
    ArrayList<PhotoInfoVO>              photoInfoList                    = null;
    private int                         picTypeIndex                     = 0;
    // 当前切换到的界面类型
    private String                      changeIntentType                 = "mat";
    private Spinner                     tvSpin2                          = null;
    private Spinner                     szClSelect                       = null;
    private boolean                     isGqItv                          = false;
    String[]                            key                              = new String[3];
    /**
     * Paging state: begin is the start offset of the next request, and length is the page size,
     * which matches the "15" passed by the search dialog.
     */
    public int                          begin                            = 0;
    public int                          length                           = 15;
    public int                          total                            = 0;
    boolean                             isSearch                         = false;
    Boolean                             REVERFLAG                        = false;
    // 排序用的故障类别
    Map<String, String>                 sortGhMap                        = new TreeMap<String, String>();
    /**
     * Category name to sort rank. It mirrors sortGhMap, which maps the same rank, as a string key,
     * back to the name.
     */
    Map<String, Integer>                ghMap                            = new HashMap<String, Integer>();
    LinearLayout                        extendSerLayout                  = null;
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

    LinearLayout                        szMaterialLayout;

    private TextView                    barText;                                                                   // 显示标题

    private Map<String, String>         matToolCheckMap                  = new HashMap<String, String>();
    private int                         callCount                        = 0;
    List<CallServiceTask>               callList                         = new ArrayList<CallServiceTask>();
    BaseWsResponse                      callResponse                     = new BaseWsResponse();
    private int                         speedCount                       = 0;
    /**
     * Stays true until the working-level check has been changed once.
     */
    private boolean                     powerOpen                        = true;                                   // 工作电平初始化状态为true,更改后为false
    String                              prodSpec                         = "2";
    private boolean                     matCheck                         = false;                                  // 根据预上线查询出来的物料作唯一性校验
    /**
     * Set to true once the material has been dispatched.
     */
    private boolean                     matDeviceTypeCheck               = false;                                  // 物料是否已派发,派发后,标志位为true

    private RadioGroup                  isDispAccurateGroup              = null;
    private TextView                    tv_dispInaccuratereason          = null;
    private Spinner                     sp_dispInaccuratereason          = null;
    Map<String, String>                 dispInaccuratereasonMap          = null;

    // 扩展业务需求部分
    private String                      exetendServiceSpecialtyId        = "211118499";
    private boolean                     isShowExtendService              = false;
    private TextView                    tv_awifiopencode                 = null;
    private EditText                    awifiopencodeEt                  = null;
    /**
     * Fault cause to responsibility-bill code. A cause that is present in this map counts as a
     * responsibility-bill cause.
     */
    private Map<String, String>         faultCauseDutyMap                = new HashMap();                          // 判断当前故障原因是否为责任单编码
    private String                      isOften                          = "Y";                                    // 是否经常断报

    private ListView                    extendMatListView                = null;                                   // 扩展业务物料列表
    private List<Map<String, String>>   extendMatList                    = null;                                   // 保存扩展业务物料的数据
    private List<ExtendMatViewHolder>   extendMatHolderList              = null;                                   // 扩展业务物料holder
    private ExtendMatAdapter            extendMatAdapter                 = null;                                   // 扩展业务物料适配器
    private String                      feeInfo                          = "";
    /**
     * True until the first fee calculation has run.
     */
    private boolean                     isFirstCaculate                  = true;
    private final int                   EXTEND_QUERY_SUCCESS             = 556;                                    // 扩展业务物料查询成功

    boolean                             checked                          = false;
    boolean                             allowRevert                      = false;
    String                              unAllowMsg                       = null;
    private LinearLayout                hasSchRecoveryLayOut             = null;
    // 是否响应单恢复TAG FLAG
    private RadioGroup                  hasSchRecoveryRG                 = null;
    // 是否响应单恢复TAG FLAG页面值
    private String                      hasSchRecovery                   = "";
    // 是否需要现场恢复
    private boolean                     isNeedResFlag                    = false;

    private StringBuffer                strBuff                          = new StringBuffer();
    // 派单基本配置
    private IfaceQueneVO                ifaceQueneVO                     = new IfaceQueneVO();
    // 派单扩展配置
    private IfaceQueneExtVO             ifaceQueneExtVO                  = new IfaceQueneExtVO();
    private CheckBox                    checkBox_OT                      = null;
    /**
     * Recovery-way flags for fiber, broadband and other. Each stays "N" until its checkbox is
     * ticked.
     */
    private String                      schRecwayGX                      = "N";
    private String                      schRecwayDK                      = "N";
    private String                      schRecwayOT                      = "N";
    // 不准确派单范围
    private Map<String, String>         dispRightScopeMap                = null;
    private Spinner                     dispRightScopeSp                 = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cusfault_billlist);
        local = CheckLocal.getLocale(this);
        intData();
        setListener();
        // The first page is fetched right away: user, "all", start 0, page size 15, empty deal
        // code and bill serial number, sorted by "dealLineTime". intData and setListener must run
        // before this, because the buttons and dictionaries they set up are used by the list.
        new CusfaultBillListTask().execute(Session.currUserVO.loginName, "all", begin + "", length + "",
                "", "", "dealLineTime");
        // The material query runs only for this one net id. The null check is covered by equals
        // already.
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)) {

            new selectMatByOrgIdAsyTask()
                    .execute(new String[] {});
        }

    }

    // 排序对话框需要显示的故障类别
    private void initSort(final Map<String, String> resultMap) {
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

        // Keys below 10 are zero-padded ("01" to "09") so the string order of the TreeMap matches
        // the numeric order, e.g. i=0 gives "01" and i=9 gives "10". Only categories present in
        // resultMap are added, each keeping its position in ary2 as its rank. resultMap must not
        // be null.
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
        // Categories in resultMap that are not in ary2 are ranked after all known ones. The rank
        // is ary2.length + sortGhMap.size() + 1, e.g. with 18 known names and 5 already added, the
        // next gets 24, the one after 25. ghMap is filled before sortGhMap grows, so both maps get
        // the same number. String order only matches numeric order while ranks stay at two digits.
        for (String key : resultMap.keySet()) {
            if (ghMap.get(key) == null) {
                ghMap.put(key, ary2.length + sortGhMap.size() + 1);
                sortGhMap.put(ary2.length + sortGhMap.size() + 1 + "", key);
            }
        }
        // "00" sorts before every other key, so the placeholder is always the first entry even
        // though it is added last.
        sortGhMap.put("00", "请选择");
    }

    private PhotoInfoVO createPhotoInfo(final String photoTypeCode, final String photoTypeName) {
        PhotoInfoVO photoInfoVO = new PhotoInfoVO();
        photoInfoVO.setPhotoTypeCode(photoTypeCode);
        photoInfoVO.setPhotoTypeName(photoTypeName);
        return photoInfoVO;
    }

    /**
     * Photo types, buttons and the lookup maps are built here. setListener relies on the three
     * buttons found below, so this must run first.
     */
    private void intData() {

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
        // The return button takes focus when the screen opens.
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();

        // 维修方式
        repairModeMap = new HashMap<String, String>();
        // Labels to codes, lowest number first for the backbone network. The spinner shows the
        // keys and submits the values.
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
        // The placeholder maps to "", so choosing it submits an empty code. The other codes are
        // two-digit strings from "01" to "15".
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

        // A LinkedHashMap keeps "请选择" as the first spinner entry, with the dictionary entries
        // after it in the order returned. A null or empty dictionary leaves only the placeholder.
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

    private void setListener() {
        // 为按钮设定监视器
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);

        // The detector sends touch events to this activity's OnGestureListener methods, which
        // react to fling gestures.
        mGestureDetector = new GestureDetector(this);

    }

    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // Rows below billList.size() are bills. The single row at billList.size() is the trailing
        // load-more row. Any position beyond it does nothing.
        if (position < billList.size()) {
            // 显示详情列表
            currBillVO = billList.get(position);
            ((CusFaultBillListdapter) getListAdapter()).toggle(position);
        } else if (position == billList.size()) {
            // 加载下一页
            begin += length;
            // Each click on the load-more row moves the page start by one page, e.g. 0, then 15,
            // then 30. The arguments follow the same order as the first query in onCreate.
            new CusfaultBillListTask(true).execute(Session.currUserVO.loginName, "all", begin + "",
                    length + "", "", "", "dealLineTime");
        }
    }

    @Override
    public void onClick(final View paramView) {
        switch (paramView.getId()) {

        case R.id.comBillBar$btn_return:
            // 返回
            finish();
            break;

        case R.id.comBillBar$btn_search:
            // 查询
            if (!GlobalInfo.getBooleanSharedPre("cusBillMonitor", false)) {
                // The search dialog is used only while the "cusBillMonitor" preference is false or
                // unset. Otherwise the button runs monitor() instead.
                dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int whichButton) {

                                // The Dialog is read back from the view's tag so it can be closed
                                // only after the input passes the check. On empty input it stays
                                // open.
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                String dealCode = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).getText().toString();
                                String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
                                // The concatenation is empty only when both fields are empty, so
                                // filling in either one is enough to search.
                                if (TextUtils.isEmpty(dealCode + billSn)) {
                                    Toast.makeText(CusfaultBillList.this, "查询条件不能为空", 0).show();
                                } else {
                                    cusTomDialog.dismiss();
                                    // The search always asks for the first 15 rows. The deal code,
                                    // bill serial number and chosen order code go in the slots
                                    // that hold "", "" and "dealLineTime" in the default query.
                                    new CusfaultBillListTask().execute(Session.currUserVO.loginName, "all", "0",
                                            "15", dealCode, billSn, _v_orderCode);
                                }
                            }
                        });
                sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                // The same resource array feeds dialogSortArray in intData, but here it is split
                // into a label-to-code map for the spinner.
                orderCodeMap = MapUtils.array2map(R.array.cus_bill_sort_items, "=");
                SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
                sp_orderCode = sc2.onCreat();
                sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                            final long arg3) {
                        // The spinner shows the label. The code stored in _v_orderCode is what the
                        // query receives.
                        _v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(arg2));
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
            // The sort dialog only opens when at least one bill is loaded. With an empty or null
            // list the button does nothing.
            if (billList != null && billList.size() > 0) {
                showDialog(BILL_SORT_ITEMS);
            }
            break;

        default:
            break;
        }
    }
}
