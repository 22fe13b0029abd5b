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
     * Static, so it is shared by every instance of this screen. It stays null until filled, and
     * the text watcher handles null as no match.
     */
    private static String[] autoString = null;

    private final int REVERT_SUCCESS = 200;
    private final int TRIGGER_ODM_SUCCESS = 201;
    InstallBillService service = null;
    private Button serarchBtn = null;
    private Button dialogSortBtn = null;
    private String[] dialogSortArray = null;
    private Button backSortBtn = null;
    // installBillList列表的全选checkbox
    private CheckBox allBox;
    private TextView barText;
    public ListView billRelatedList;
    CheckBox cb_isReleate;
    public List<InstallBillVO> childList;
    private final int BILL_SORT_ITEMS = 9;
    private LoadingDialog proDialog = null;
    HashMap<String, Object> resultMap = null;
    // 工单列表
    List<InstallBillVO> openBillList = new ArrayList<InstallBillVO>();
    /**
     * Full source list used when narrowing results by service number.
     */
    private List<InstallBillVO> tempList = new ArrayList<InstallBillVO>();
    ArrayList<InstallBillVO> sub_list = new ArrayList<InstallBillVO>();
    List<String> sub_taskId = new ArrayList<String>();
    OpenBillListdapter openBillListdapter = null;
    InstallBillVO installBillVO = null;
    InstallBillVO installBillVO4Check = null;
    AcceptBillService acceptBillService = null;
    FeedbackService feedbackService = null;
    RevertBillService revertBillService = null;
    BackBillService backBillService = null;
    private ListView adapterListView = null;
    private View dialogView = null;
    private View scoreDialogView = null;
    /**
     * Paging offset into the bill list. It grows by length on each next-page request.
     */
    public int begin = 0;
    /**
     * Page size sent with every list request.
     */
    public int length = 15;
    public int total = 0;
    public int sub_total = 0;
    String[] key = new String[3];
    private boolean isSearch = false;
    // 故障原因Map，key是编码，value是文本
    private Map<String, String> faultCauseMap = null;
    private Spinner faultCause = null;
    // 子工单反馈条件Map
    private Map<String, String> sub_isOK = new HashMap<String, String>();
    private View searchView = null;
    private EditText et_phone = null;
    private List<String> billIdList = null;
    private LinearLayout relateBillList = null;
    HashMap<String, String> spinMap;
    private Spinner spin;
    // ftth智能开通的联动数据Map
    Map<String, String> ftthSpinMap = null;
    Map<String, String> fttxSpinMap = null;
    String ftthResult;
    String fttxLinkResult;
    // 是否有电商渠道权限。有权限为真，无权限为假。
    Boolean accessTypeRight = false;
    // 有无综调权限
    Boolean detailReverRight = false;
    Boolean REVERFLAG = false;
    InitRight moduleRight;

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

    private boolean isGqItv = false;
    // hd机顶盒型号与itv类型对应关系
    private Map<String, String> tvScMap1 = null;
    private Map<String, String> tvOutMap = null;
    private Map<String, Map<String, String>> tvScMap2 = null;

    LinearLayout itvLayout = null;
    // ftth覆盖类型
    Spinner ftthcoverType;
    Spinner sp_orderCode;
    // 订单来源编码
    String _v_orderCode = null;
    Map<String, String> orderCodeMap = null;
    // ftthLink
    LinearLayout ponLayout;
    Spinner fttxlinkType;
    // 宽带接入类型
    Spinner accessType;
    List<String> accessTypeRightList = null;
    Boolean DicValue;
    // 数字电视故障大类(宽带问题)
    private Spinner tvSpin1;
    // 数字电视故障大类(itv本身问题)
    private Spinner tvSpin2;
    private Spinner tvOutSpin1;
    private String taskIds;
    private String isHdTv;
    private String isLine;
    // 工单ID与是否高清光猫的对应
    Map<String, Boolean> billId2IsHd = new HashMap<String, Boolean>();

    boolean checkRight = false;
    boolean feedback2 = false;

    boolean checked = false;
    boolean allowRevert = false;
    String unAllowMsg;

    int checkCount = 0;

    ArrayList<PhotoInfoVO> photoInfoList;
    private PicPathAdapter picAdapter;
    // 要换单的工单类型
    private String changeIntentType = "mat";
    private int picTypeIndex = 0;
    // 是否需要预处理中光功率和速率功能
    boolean needGs = false;
    boolean needRate = false;
    // 强光返回值
    String gsResult = null;
    String gsResult2 = null;
    // 强光检测次数
    String gsCheckNum = "";
    String gsCheckNetNum = "";
    // 速率检测次数
    String rateCheckNum = null;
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
    String netRateTemp = null;
    // 网元是否在线
    boolean powerOpen = true;
    double lightPower = 0d;
    Button workedLightbtn;
    TextView workLightMes;

    private Map<String, String> bandResultMap = new HashMap<String, String>();
    private Map<String, String> needTestMap = new HashMap<String, String>();
    InstallMonitorBillServer monitor_server;

    GestureDetector mGestureDetector;
    AutoCompleteTextView m_AutoCompleteTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before intData looks up views, and intData must
        // run before setListener attaches to those views. The first page is requested only after
        // both.
        setContentView(R.layout.open_billlist);
        intData();
        setListener();

        OpenBillListTask task = new OpenBillListTask();
        // Arguments are positional strings: login name, start offset, page size, four empty slots,
        // then the sort field "dealLineTime". The first page starts at offset 0 with 15 rows.
        task.execute(new String[] { Session.currUserVO.loginName, begin + "", length + "", "", "", "", "", "dealLineTime" });
        BaseActivity.join(this);

    }

    // 完成值的初始化
    private void intData() {

        // 获取权限判断是否有检测条件
        InitRight right = new InitRight();
        // Rights are read once when the activity is created. A change in rights is not seen until
        // the activity is created again.
        checkRight = right.checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL_TESTCHECK");
        feedback2 = right.checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL_WXZWJX");

        // 工单类型编码与列表图标的对应
        workTypeMap.put("1", R.drawable.openbill_list_add);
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

        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);

        backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = getListView();
        // 设置该按钮获得焦点
        backSortBtn.setFocusableInTouchMode(true);
        backSortBtn.requestFocus();

        // 排序项定义在数组资源中
        dialogSortArray = StringUtil4Bill.splitArray(R.array.open_bill_sort_items, "=", 1);
        proDialog = new LoadingDialog(this);
        m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);

    }

    // 设置Listener
    private void setListener() {
        serarchBtn.setOnClickListener(this);
        dialogSortBtn.setOnClickListener(this);
        backSortBtn.setOnClickListener(this);
        // This activity is its own gesture listener; the fling thresholds above apply to its
        // callbacks.
        mGestureDetector = new GestureDetector(this);
        m_AutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The warning check starts at two characters. Matching is a case-insensitive
                // prefix test, so "ab" matches "ABC123". A null autoString counts as no match, so
                // the warning shows on every keystroke until it is filled.
                if (s.length() >= 2) {
                    boolean flag = false;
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
        m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown items are read as strings, so the adapter behind this view must
                // supply String items.
                String serviceNo = (String) parent.getItemAtPosition(position);
                // The visible list is rebuilt from tempList, keeping only exact service-number
                // matches. tempList must still hold the full set for this to find anything.
                openBillList.clear();
                for (InstallBillVO tempVO : tempList) {
                    if (tempVO.getServiceNo().equals(serviceNo)) {
                        openBillList.add(tempVO);
                    }
                }
                // Marks the list as showing a search result. The adapter is re-initialised before
                // notifying so its per-row state follows the new list.
                isSearch = true;
                openBillListdapter.init();
                openBillListdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Rows below the list size are bills. A tap records the bill and flips its checkbox state
        // in the adapter.
        if (position < openBillList.size()) {
            installBillVO = openBillList.get(position);
            ((OpenBillListdapter) getListAdapter()).toggle(position);
        }
        else if (position == openBillList.size()) {
            // 点击列表末尾项时加载下一页
            begin = begin + length;
            OpenBillListTask task = new OpenBillListTask(true);
            // Same argument layout as the first load, with the advanced offset. The true flag
            // marks this task as a next-page load, not an initial one.
            task.execute(new String[] { Session.currUserVO.loginName, begin + "", length + "", "", "", "", "", "dealLineTime" });
        }

    }
}
