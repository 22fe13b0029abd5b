/*
 * Records the materials used on a work order. The user either enters or scans a serial for
 * serial-numbered items, or queries the items that have no serial, then ticks rows and fills in
 * quantities, and the result goes to MatVertify for confirmation. Intent extras read in onCreate
 * set the mode, and the bill object that is present later supplies the business, specialty and
 * account values for the background queries. Three AsyncTasks call remote services off the UI
 * thread; their onPostExecute either fills the ListView through CustomListAdapter or writes a
 * serial into the input box. The adapter and checkMatBtn share three maps keyed by row position,
 * so those keys only make sense against the current listVO.
 */
package com.dradatro.business.bill.material.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.bo.CustomListAdapter;
import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.service.BindInfService4bill;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.business.itv.service.UserStbInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.CommonXMLParser;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.ralvivan.function.openapi.client.dradatro.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class Material extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live screen, set at the end of onCreate and cleared in onDestroy.
     */
    public static Material instance = null;

    private TextView scanTitle = null;
    private TextView noScanTitle = null;

    private EditText slhMateriaContent = null;
    private Button addScanMaterialBtn = null;
    private Button upTerimalBtn = null;
    private Button checkNoslhMaterialBtn = null;
    private Button scanBtn = null;
    private Button titleBtn01 = null;
    private Button titleBtn02 = null;
    private Button termSerialBtn = null;
    private Button itvSerialBtn = null;

    private TextView titleName = null;
    private RelativeLayout listViewLayout = null;

    private View viewLine01 = null;
    private View viewLine02 = null;
    private View viewLine03 = null;

    private LoadingDialog proDialog = null;
    private ListView materailListView = null;

    /**
     * Business id from the intent; used for the no-serial query, and for the serial query only
     * when no bill object supplies one.
     */
    private String businessId;

    /**
     * Specialty id from the intent, used alongside businessId; addSlhScan falls back to it only
     * when it is non-empty.
     */
    private String specialId;

    /**
     * Passed to the SelectMatByOrgIdService constructor; getIntentValue replaces a missing value
     * with "1".
     */
    private String userFlag = null;

    /**
     * Mode string from the intent, compared with "1" and "2" throughout. initUI calls equals on it
     * directly, so the extra must be present.
     */
    String materialWay;

    /**
     * Set by onClick to "TERNSN" or "ITV" just before addSlhTermSerial, which uses it to pick the
     * lookup service.
     */
    private String deviceType = "";
    /**
     * Only forwarded to MatVertify; defaults to true when the extra is absent.
     */
    private boolean isShowRecycle=true;

    /**
     * Materials shown in the list; the integer keys of the three maps below are positions in this
     * list.
     */
    List<MaterialVO> listVO;

    LinearLayout tablelayout = null;

    /**
     * Collects every scan of this screen's life, each followed by "|". Nothing in this class
     * clears it, so each new scan adds to the earlier ones.
     */
    StringBuffer scanCodeStore = null;

    /**
     * Passed by reference to CustomListAdapter. checkMatBtn reads only the keys, so any position
     * present in the map counts as selected, whatever its Boolean value.
     */
    HashMap<Integer, Boolean> isSelectsMatMap = new HashMap<Integer, Boolean>();// 记录就是否选中，用以赋值时序勾选

    /**
     * Value is the quantity text for a row; checkMatBtn stops with a warning if a selected row has
     * no entry here, unless isQuerySl is true.
     */
    HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>();// 记录商维填写的词条数目
    /**
     * Used as the use-way of a selected row only when materialWay is "2"; other modes take the
     * stock type from the material itself.
     */
    HashMap<Integer, String> selectMatRecycleMap = new HashMap<Integer, String>();// 记录商维填写的是否回收

    /**
     * Bill objects from the intent. Each method below checks them in its own fixed order, and the
     * first non-null one wins: open bill first in addSlhScan and addSlhTermSerial, customer bill
     * first in upTermSerial.
     */
    CusBillVO cusBillVO;
    CusTaskVO cusTaskVO;
    BillInfoVO openBillVO;
    Task openTaskVO;
    AgentBillVO agentBillVO;
    InstallBillVO installBillVO = null;
    CusfaultBillVO currBillVO = null;
    String materialStr = null;

    View material_title;

    private Button cancle;
    private Button mat_check;
    private Button mat_return;

    /**
     * Shown by initUI only for network 0000007; its text is the SEARCHCONTENT passed to
     * SzMaterial.
     */
    private EditText noslhSearch_sz;// 无串号材料输入框适用于苏州实例话

    /**
     * Read only in initUI: for network 0000007 the search box is also shown when this is false,
     * whatever the mode.
     */
    boolean isCusfault = false;

    private LinearLayout btnLayout;
    /**
     * Not used here except as an extra forwarded to SzMaterial and MatVertify.
     */
    private String billId2Material;
    /**
     * Holds the code read from the built-in scanner by checkScanner; onClick passes it to
     * onScanned when it is non-empty.
     */
    private String testStr = null;

    Boolean isShowTitle;

    /**
     * Chooses the title text in initUI and is forwarded as REVERFLAG.
     */
    Boolean isRever;
    /**
     * True after a serial query started by addSlhScan, false after a no-serial query. When true,
     * the adapter receives it and checkMatBtn gives every selected row the quantity "1".
     */
    boolean isQuerySl = false;
    /**
     * Sent to checkNoslhMatByOrgId, as an empty string when null; forwarded to other screens only
     * when non-empty.
     */
    private String deviceListStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meterial_consumable_mainpage);
        // getIntentValue must run before initUI, which reads isShowTitle, isRever, materialWay and
        // isCusfault. setListener must follow initUI, because it uses the buttons initUI finds.
        getIntentValue();
        initUI();
        setListener();
        scanCodeStore = new StringBuffer();
        // instance points at the most recently created Material screen until it is destroyed.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // The check stops an older screen that is being destroyed from clearing the handle while
        // it points at a newer screen.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the list when the user comes back to this screen, so rows reflect the current
        // shared maps, for example after checkMatBtn cleared the selections before opening
        // MatVertify.
        if (materailListView != null) {
            ListAdapter adapter = materailListView.getAdapter();
            if (adapter != null) {
                // The cast holds because the only adapter this class ever sets is a
                // CustomListAdapter.
                CustomListAdapter customListAdapter = (CustomListAdapter) adapter;
                customListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        // The key is spelled "materailWay" here and in the SzMaterial intent, while MatVertify
        // gets "materialWay"; whatever opens this screen must use this spelling.
        materialWay = intent.getStringExtra("materailWay");

        // getBooleanExtra returns a primitive that is boxed into the Boolean fields, so
        // isShowTitle and isRever are never null after this.
        isShowTitle = intent.getBooleanExtra("isShowTitle", false);
        isRever = intent.getBooleanExtra("REVERFLAG", false);
        isCusfault = intent.getBooleanExtra("isCusfault", false);
        userFlag = intent.getStringExtra("userFlag");
        // 如果userFlag为空 默认赋值为1
        userFlag = (userFlag == null? "1":userFlag);
        cusBillVO = (CusBillVO) intent.getSerializableExtra("CUSBILLVO");
        cusTaskVO = (CusTaskVO) intent.getSerializableExtra("CUSTASKVO");
        openBillVO = (BillInfoVO) intent.getSerializableExtra("OPENBILLVO");
        openTaskVO = (Task) intent.getSerializableExtra("OPENTASKVO");
        agentBillVO = (AgentBillVO) intent.getSerializableExtra("AGENTBILLVO");
        specialId = intent.getStringExtra("specialId");
        businessId = intent.getStringExtra("businessId");
        deviceListStr = intent.getStringExtra("deviceListStr");
        billId2Material = intent.getStringExtra("billId2Material");
        installBillVO = (InstallBillVO) intent.getSerializableExtra("installBillVO");
        currBillVO = (CusfaultBillVO) intent.getSerializableExtra("currBillVO");
        isShowRecycle = intent.getBooleanExtra("isShowRecycle", true);
    }

    private void initUI() {
        // Without a title, the whole title view is hidden and titleBtn01, titleBtn02 and titleName
        // stay null.
        if (!isShowTitle) {
            material_title = findViewById(R.id.material_title);
            material_title.setVisibility(View.GONE);
        } else {
            titleBtn01 = (Button) findViewById(R.id.com$backButton);
            titleBtn01.setVisibility(View.GONE);

            titleBtn02 = (Button) findViewById(R.id.com$queryButton);
            titleBtn02.setVisibility(View.GONE);

            titleName = (TextView) findViewById(R.id.com$tv_title);
            titleName.setTextSize(18);//文本设置成 18
            // isRever true gives the entry title; false gives the supplementary-entry title.
            if (isRever) {
                titleName.setText("材料录入");
            } else {
                titleName.setText("材料补录");
            }
        }

        scanTitle = (TextView) findViewById(R.id.consumable_slh$btn);
        noScanTitle = (TextView) findViewById(R.id.consumable_noslh$btn);

        slhMateriaContent = (EditText) findViewById(R.id.editText$shlmaterial_content);
        scanBtn = (Button) findViewById(R.id.slhmaterial$scan);
        termSerialBtn = (Button) findViewById(R.id.slhmaterial$termSerial);
        itvSerialBtn = (Button) findViewById(R.id.slhmaterial$itvSerial);
        // 当用户操作类型为补录时，屏蔽 -- 添加终端，提取ITV串号
        if (materialWay.equals("1")) {
            // Only mode "1" shows the two buttons that fetch a terminal or ITV serial for the
            // bill.
            termSerialBtn.setVisibility(View.VISIBLE);
            itvSerialBtn.setVisibility(View.VISIBLE);
        } else {
            termSerialBtn.setVisibility(View.GONE);
            itvSerialBtn.setVisibility(View.GONE);
        }

        addScanMaterialBtn = (Button) findViewById(R.id.add$slhmaterial$show);
        checkNoslhMaterialBtn = (Button) findViewById(R.id.check$noslhmaterial$show);
        upTerimalBtn = (Button) findViewById(R.id.up$termial$show);

        // 本地网 0000003 显示终端上传按钮
        if ("0000003".equals(Session.currUserVO.nativeNetId)) {
            upTerimalBtn.setVisibility(View.VISIBLE);
        }
        materailListView = (ListView) findViewById(R.id.material_container);

        listViewLayout = (RelativeLayout) findViewById(R.id.material_listview);

        btnLayout = (LinearLayout) findViewById(R.id.mat_confirm_cancle$btn);

        viewLine01 = findViewById(R.id.sys_line01);
        viewLine02 = findViewById(R.id.sys_line02);
        viewLine03 = findViewById(R.id.sys_line03);

        cancle = (Button) findViewById(R.id.cancle);

        mat_check = (Button) findViewById(R.id.material_check$btn);
        mat_return = (Button) findViewById(R.id.material_return$btn);

        noslhSearch_sz = (EditText) findViewById(R.id.mat_sz_noslhSearch$et);

        // For network 0000007 the session attribute "usematquerytype" chooses between the newer
        // material query and this screen's own search box.
        if ("0000007".equals(Session.currUserVO.nativeNetId)) {
        	// 苏州如果是新的无串号材料的填写方式，就不显示上面的苏州的输入方式
        	Object usematQueryType = Session.getSession().getAttribute("usematquerytype");
        	// String.valueOf compares any stored object by its text; a match returns at once, so
        	// the search box and the hint stay as the layout defines them.
        	if(usematQueryType != null && String.valueOf(usematQueryType).equals("new")){
        		return;
        	}
        	// The box is shown in mode "1", or in any mode when this is not a customer-fault flow.
        	if(materialWay.equals("1") || !isCusfault){
        		noslhSearch_sz.setVisibility(View.VISIBLE);
        	}
            slhMateriaContent.setHint("手工或扫描点击以及点击按钮输入条形码");

        }

    }

    private void setListener() {
        // Every button here goes to onClick, which switches on the view id. The terminal and ITV
        // buttons get listeners even when initUI hid them.
        scanBtn.setOnClickListener(this);
        addScanMaterialBtn.setOnClickListener(this);
        upTerimalBtn.setOnClickListener(this);
        checkNoslhMaterialBtn.setOnClickListener(this);

        cancle.setOnClickListener(this);
        mat_check.setOnClickListener(this);
        mat_return.setOnClickListener(this);

        termSerialBtn.setOnClickListener(this);
        itvSerialBtn.setOnClickListener(this);
    }

    @Override
    public void onScanned(String scanResult) {
        super.onScanned(scanResult);
        if (scanResult != null) {
            // The edit box shows the whole buffer as processed by StringUtil4Bill.dealString, not
            // only the latest scan. For example, after scans A and B the buffer is "A|B|".
            scanCodeStore.append(scanResult);
            scanCodeStore.append("|");
            slhMateriaContent.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), "|"));
        }
    }

    /*
     * 若读取了扫描枪，返回true；否，返回false
     */
    private boolean checkScanner() {
        Client client;
        Boolean ret;
        try {
            // Only a model name containing ST306 counts as a built-in scanner. Any other device,
            // or any exception, returns false, and onClick then starts the base activity's
            // scanner.
            String mtype = Build.MODEL; // 型号
            // 该方式获取台扫时型号如下：ST306，需要注意
            if (mtype != null && mtype.indexOf("ST306") != -1) {
                // Cleared before each read, so a code from an earlier press is never reused.
                testStr = null;
                client = new Client();
                String xmlResult = client.executeXML("<SERVICE><IDA_PDA_ANDROID_INTER>"
                        + "<CALL_METHOD>getScanner</CALL_METHOD><INPUT_XMLDATA></INPUT_XMLDATA>"
                        + "</IDA_PDA_ANDROID_INTER></SERVICE>");
                // The reply is parsed into a map that holds RESULTCODE and the scannerno value.
                HashMap<String, String> parsedMap = new CommonXMLParser().simpleXMLtoMap(xmlResult, "scannerno");
                if(parsedMap!=null)
                {
                	String resultCode=parsedMap.get("RESULTCODE");
                	// testStr is only set when RESULTCODE is "0". Otherwise it stays null for
                	// this read.
                	if ("0".equals(resultCode)) {
                		testStr=parsedMap.get("scannerno");
                	}
                }

                // True only means the device has the built-in scanner, not that a code was read;
                // onClick checks testStr for that.
                ret = true;
            } else {
                ret = false;
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
            return ret;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.slhmaterial$termSerial://添加终端
                deviceType = "TERNSN";
                addSlhTermSerial(deviceType);
                break;
            case R.id.slhmaterial$itvSerial://添加ITV串号
                deviceType = "ITV";
                addSlhTermSerial(deviceType);
                break;
            case R.id.slhmaterial$scan:
                // 判断是否有集成扫描枪
                if (checkScanner()) {
                    // A non-empty code is fed to onScanned as if it had been scanned; an empty or
                    // missing one shows a retry warning.
                    if(testStr!=null && !testStr.equals(""))
                    {
                    	onScanned(testStr);
                    }else
                    {
                    	  DialogUtil.displayWarn(Material.this,
                                  "未获取到条形码,请重试！", null);
                    }
                } else {
                    startScanner();
                }
                break;
            case R.id.add$slhmaterial$show:
                addSlhScan();
                break;
            case R.id.up$termial$show:// 终端上传
                upTermSerial();
                break;
            case R.id.check$noslhmaterial$show:

                // Reset so that the list from this query asks for quantities instead of assuming
                // one per row.
                isQuerySl = false;
                Object usematQueryType = Session.getSession().getAttribute("usematquerytype");
                // 在苏州选择新材料查询方式
                if(!("0000007".equals(Session.currUserVO.nativeNetId) && materialWay.equals("1")
                		&& (usematQueryType == null || !String.valueOf(usematQueryType).equals("new")))){
                	new selectMatByOrgIdAsyTask(null, businessId, specialId).execute();//查询材料列表
                    break;
                }

                // An empty search text blocks the jump, so SzMaterial always gets non-empty
                // SEARCHCONTENT.
                if ("".equals(noslhSearch_sz.getText().toString())) {
                    DialogUtil.displayWarning(Material.this, "系统信息", "请输入数据！", false, null);
                    break;
                }
                // SzMaterial gets the same bill extras this screen received, plus the search text;
                // this screen is not finished and stays underneath.
                Intent szIntent = new Intent(Material.this, SzMaterial.class);
                szIntent.putExtra("materailWay", materialWay);
                szIntent.putExtra("REVERFLAG", isRever);
                szIntent.putExtra("CUSBILLVO", cusBillVO);
                szIntent.putExtra("CUSTASKVO", cusTaskVO);
                szIntent.putExtra("OPENBILLVO", openBillVO);
                szIntent.putExtra("OPENTASKVO", openTaskVO);
                szIntent.putExtra("AGENTBILLVO", agentBillVO);
                szIntent.putExtra("billId2Material", billId2Material);
                if (deviceListStr != null && !deviceListStr.equals(""))
                {
                	szIntent.putExtra("deviceListStr", deviceListStr);
                }
                szIntent.putExtra("SEARCHCONTENT", noslhSearch_sz.getText().toString());
                Material.this.startActivity(szIntent);

                break;

            case R.id.cancle:
                this.finish();
                break;
            // 检查材料数量以及是否回收
            case R.id.material_check$btn:
                checkMatBtn();
                break;
            // The return button does the same as cancel: it closes the screen without sending a
            // selection.
            case R.id.material_return$btn:
                this.finish();
                break;
        }

    }

    /**
     * 检查材料数量是否正确
     */
    private void checkMatBtn() {

        // Builds one SelectMatVO per selected position and opens MatVertify with the list under
        // SELECEDMAT and request code 10.
        if (isSelectsMatMap != null && isSelectsMatMap.size() > 0) {

            ArrayList<SelectMatVO> selectMatList = new ArrayList<SelectMatVO>();

            // HashMap iteration order is not guaranteed, so the order of selectMatList need not
            // match the row order on screen.
            Iterator iter = isSelectsMatMap.entrySet().iterator();

            SelectMatVO selectMatVO;
            while (iter.hasNext()) {
                selectMatVO = new SelectMatVO();
                Map.Entry entry = (Map.Entry) iter.next();
                String key = entry.getKey().toString();

                selectMatVO.setMaterialWay(materialWay);
                // Each key is turned back into an Integer to index listVO, so every key must be a
                // valid position in the current list.
                selectMatVO.setMaterialId(listVO.get(Integer.valueOf(key)).getMaterialId());
                selectMatVO.setClassId(listVO.get(Integer.valueOf(key)).getClassId());
                selectMatVO.setDeviceType(listVO.get(Integer.valueOf(key)).getDeviceType());


                String stockId = listVO.get(Integer.valueOf(key)).getStockId();
                // A missing stock id is sent as "N" instead of null.
                if (stockId == null) {
                    selectMatVO.setStockId("N");
                } else {
                    selectMatVO.setStockId(listVO.get(Integer.valueOf(key)).getStockId());
                }

                // 苏州（0000007）材料备注为空时，默认为苏州实例化材料
                if ("0000007".equals(Session.currUserVO.nativeNetId) && listVO.get(Integer.valueOf(key)).getRemark() == null) {
                    selectMatVO.setRemark("苏州实例化材料");
                } else {
                    selectMatVO.setRemark(listVO.get(Integer.valueOf(key)).getRemark());
                }

                // 判断是否回收
                if ("2".equals(materialWay)) {
                    // get returns null for a row with no recycle choice, and that null becomes the
                    // use-way.
                    selectMatVO.setUseWay(selectMatRecycleMap.get(Integer.valueOf(key)));
                } else {
                    selectMatVO.setUseWay(listVO.get(Integer.valueOf(key)).getStockType());
                }
                if (isQuerySl) {
                    selectMatVO.setUseMatNum("1");
                } else {
                    // 读取数量
                    String selectMatNum = usedMatNumEtMap.get(Integer.valueOf(key));
                    // The first selected row without a quantity ends the method before the maps
                    // are cleared, so the user's selections survive and can be completed.
                    if ("".equals(selectMatNum) || selectMatNum == null) {
                        DialogUtil.displayWarning(Material.this, "系统信息", "未输入材料数量 ", false,
                                null);
                        return;
                    }
                    selectMatVO.setUseMatNum(selectMatNum);
                }

                String termSerial = listVO.get(Integer.valueOf(key)).getTermSerial();
                // A null or empty terminal serial is sent as "N".
                if (termSerial == null || "".equals(termSerial)) {
                    selectMatVO.setTermSerial("N");
                } else {
                    selectMatVO.setTermSerial(termSerial);
                }
                selectMatVO.setMatName(listVO.get(Integer.valueOf(key)).getName());
                selectMatList.add(selectMatVO);

            }

            // Cleared once the list is built; onRestart then redraws the rows as unselected.
            isSelectsMatMap.clear();
            usedMatNumEtMap.clear();

            Intent sIntent = new Intent(Material.this, MatVertify.class);
            sIntent.putParcelableArrayListExtra("SELECEDMAT", selectMatList);
            sIntent.putExtra("materialWay", materialWay);
            sIntent.putExtra("REVERFLAG", isRever);
            sIntent.putExtra("CUSBILLVO", cusBillVO);
            sIntent.putExtra("CUSTASKVO", cusTaskVO);
            sIntent.putExtra("OPENBILLVO", openBillVO);
            sIntent.putExtra("OPENTASKVO", openTaskVO);
            sIntent.putExtra("AGENTBILLVO", agentBillVO);
            sIntent.putExtra("billId2Material", billId2Material);
            sIntent.putExtra("isShowRecycle", isShowRecycle);
            if (deviceListStr != null && !deviceListStr.equals(""))
            {
            	sIntent.putExtra("deviceListStr", deviceListStr);
            }
            startActivityForResult(sIntent, 10);
        } else {
            Intent sIntent = new Intent(Material.this, MatVertify.class);
            ArrayList<SelectMatVO> selectMatList = new ArrayList<SelectMatVO>();
            sIntent.putParcelableArrayListExtra("SELECEDMAT", selectMatList);
            sIntent.putExtra("materialWay", materialWay);
            sIntent.putExtra("REVERFLAG", isRever);
            sIntent.putExtra("CUSBILLVO", cusBillVO);
            sIntent.putExtra("CUSTASKVO", cusTaskVO);
            sIntent.putExtra("OPENBILLVO", openBillVO);
            sIntent.putExtra("OPENTASKVO", openTaskVO);
            sIntent.putExtra("AGENTBILLVO", agentBillVO);
            sIntent.putExtra("billId2Material", billId2Material);
            sIntent.putExtra("isShowRecycle", isShowRecycle);
            if (deviceListStr != null && !deviceListStr.equals(""))
            {
            	sIntent.putExtra("deviceListStr", deviceListStr);
            }
            startActivityForResult(sIntent, 10);
        }

    }

    /**
     * Loads the materials for the user's organisation in the background. Non-null scan codes look
     * up serial items; null lists the items without serials. Success replaces listVO, switches the
     * layout and sets a new adapter.
     */
    private class selectMatByOrgIdAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        HashMap<String, Object> resultMap;

        /**
         * Kept as a field because onPostExecute reads service.getMap() after doInBackground has
         * used the same instance.
         */
        SelectMatByOrgIdService service;

        /**
         * Its nullness picks both the service call and which layout method runs on success.
         */
        String scanCodes;
        /**
         * These shadow the activity fields of the same name, so the ids chosen by addSlhScan are
         * the ones sent.
         */
        String businessId;
        String specialId;

        public selectMatByOrgIdAsyTask(String scanCodes, String businessId, String specialId) {
            super();
            this.scanCodes = scanCodes;
            this.businessId = businessId;
            this.specialId = specialId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse result = null;
            // 调用接口
            service = new SelectMatByOrgIdService(userFlag);
            if (scanCodes != null) {
                result = service.selectMatByOrgId(scanCodes, businessId, specialId);
            } else {
                result = service.checkNoslhMatByOrgId(deviceListStr == null ? "" : deviceListStr, businessId, specialId);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared proDialog field is replaced by each task; it cannot be cancelled, which
            // blocks input until onPostExecute dismisses it.
            proDialog = new LoadingDialog(Material.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("正在获取材料信息,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // Selections are dropped as soon as any result arrives, before the result is checked.
            isSelectsMatMap.clear();
            // A non-empty fault code shows a toast and leaves the list unchanged.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                Toast.makeText(Material.this, "无相关材料信息", Toast.LENGTH_SHORT).show();
                return;
            } else {
                resultMap = service.getMap();
            }

            // Compared case-insensitively with "200 Ok".
            if (((String) resultMap.get("status")).equalsIgnoreCase("200 Ok")) {

                List<MaterialVO> listVoTemp = (List<MaterialVO>) resultMap.get("data_info");
                // 材料排序
                if ("2".equals(materialWay) && Session.currUserVO.nativeNetId.equals("0000013")) {
                    String[] sortAry = {"261377", "261378", "261373", "261374", "261380", "2613813"};

                    // The copy lets matches be removed without touching listVoTemp while it is
                    // being iterated.
                    List<MaterialVO> itemsTemp = new ArrayList<MaterialVO>();
                    listVO = new ArrayList<MaterialVO>();

                    if (listVoTemp != null) {
                        itemsTemp.addAll(listVoTemp);
                    }

                    for (String materialId : sortAry) {
                        if (listVoTemp != null) {
                            for (MaterialVO vo : listVoTemp) {
                                if (materialId.equals(vo.getMaterialId())) {
                                    listVO.add(vo);
                                    itemsTemp.remove(vo);

                                    // Only the first material matching each id is moved up; any
                                    // duplicates stay among the remaining items.
                                    break;
                                }
                            }
                        }
                    }

                    listVO.addAll(itemsTemp);
                } else {
                    listVO = listVoTemp;
                }

                // An empty or missing list shows a warning and sets no new adapter.
                if (listVO == null || listVO.size() <= 0) {
                    DialogUtil.displayWarning(Material.this, "系统信息", "无相关材料信息", false, null);
                    return;
                }

                if (scanCodes != null) {
                    slhShowListView();
                } else {
                    noslhShowListView();
                }
                // isQuerySl is a primitive, so the adapter gets its value at this moment; the
                // three maps are shared by reference.
                CustomListAdapter cusListAdapter = new CustomListAdapter(Material.this, listVO,
                        isSelectsMatMap, usedMatNumEtMap, materialWay,
                        selectMatRecycleMap, isQuerySl);

                materailListView.setAdapter(cusListAdapter);

            }
        }
    }

    private void addSlhScan() {
        String slhData = slhMateriaContent.getText().toString();

        // Mode "2" rejects serial entry and shows a warning.
        if ("2".equals(materialWay)) {
            DialogUtil.displayWarning(Material.this, "系统信息", "回收终端无需输入串号", false, null);
        } else if (!"".equals(slhData)) {

            // 故障申告单根据工单名称获取业务名称和网络 / 申告单直接获取
            String businessId = null;
            String specialId = null;

            // 装机单
            if (openBillVO != null) {
                // Each bill type maps to a fixed business id, with the specialty id taken from the
                // bill; agent bills use the same constant for both.
                businessId = "0002555";
                specialId = openBillVO.getSpecialtyId();

            } else if (cusBillVO != null) {// 故障申告单
                businessId = "0001024";
                specialId = cusBillVO.getSpecialtyId();

            } else if (agentBillVO != null) {// 代维单
                businessId = "10446741";
                specialId = "10446741";
            } else if (!(this.specialId == null || this.specialId.equals(""))) {
                specialId = this.specialId;
                businessId = this.businessId;
            }
            // Set before the task starts, so the adapter and checkMatBtn treat every row as a
            // quantity of one.
            isQuerySl = true;
            new selectMatByOrgIdAsyTask(slhData, businessId, specialId).execute();
        } else {
            DialogUtil.displayWarning(Material.this, "系统信息", "数据不能为空", false, null);
        }
    }

    // 通过装机单或者故障单添加终端串号
    private void addSlhTermSerial(String deviceType) {
        // Fills the account, code, specialty id and user-info type from the first non-null bill
        // among open, customer, install and current bills; with none of them present, all four
        // stay null.
        String UserInfoType=null;
        String specialId=null;
        String accounts=null;
        String code=null;
        if (openBillVO != null) {
            specialId = openBillVO.getSpecialtyId();
            accounts = openBillVO.getBandAccount();
            code=openBillVO.getServiceNo();
            if (accounts == null || "".equals(accounts)) // 带宽账号为null则使用业务号码
            {
                accounts = code;
            }

            // All four bill branches map the same ids to "4" and to "1". Open and install bills
            // add a list that maps to "3" and send every other id to "2"; customer and current
            // bills send every other id to "3".
            if ("0022858".equals(specialId) || "56333717".equals(specialId) || "56333720".equals(specialId))
            {
                UserInfoType = "4";
            } else if ("0022880".equals(specialId) || "0001957".equals(specialId) || "0022915".equals(specialId)
                    || "0022913".equals(specialId) || "0001415".equals(specialId) || "56333718".equals(specialId) || "56333722".equals(specialId))
            {
                UserInfoType = "1";
            } else if ("0022878".equals(specialId) || "56333719".equals(specialId) || "56333725".equals(specialId))
            {
                UserInfoType = "3";
            } else
            {
                UserInfoType = "2";
            }
        } else if (cusBillVO != null) {
            specialId = cusBillVO.getSpecialtyId();
            accounts = cusBillVO.getNetAccount();

            if (accounts == null || accounts.equals("")) // 带宽账号不存在取客户代码
            {
                accounts = cusBillVO.getDealCode();
            }
            // The code is always the deal code, even when the account came from the net account.
            code=cusBillVO.getDealCode();

            if ("0022858".equals(specialId) || "56333717".equals(specialId) || "56333720".equals(specialId))
            {
                UserInfoType = "4";
            } else if ("0022880".equals(specialId) || "0001957".equals(specialId) || "0022915".equals(specialId)
                    || "0022913".equals(specialId) || "0001415".equals(specialId) || "56333718".equals(specialId) || "56333722".equals(specialId))
            {
                UserInfoType = "1";
            } else {
                UserInfoType = "3";
            }
        } else if (installBillVO != null) {
            specialId = installBillVO.getSpecialtyId();
            accounts = installBillVO.getNetAccount();
            code = installBillVO.getServiceNo();
            if (accounts == null || "".equals(accounts)) // 带宽号码为null则使用业务号码
            {
                accounts = code;
            }

            if ("0022858".equals(specialId) || "56333717".equals(specialId) || "56333720".equals(specialId))
            {
                UserInfoType = "4";
            }
            else if ("0022880".equals(specialId) || "0001957".equals(specialId) || "0022915".equals(specialId)
                    || "0022913".equals(specialId) || "0001415".equals(specialId) || "56333718".equals(specialId) || "56333722".equals(specialId))
            {
                UserInfoType = "1";
            }
            else if ("0022878".equals(specialId) || "56333719".equals(specialId) || "56333725".equals(specialId))
            {
                UserInfoType = "3";
            }
            else
            {
                UserInfoType="2";
            }

        } else if (currBillVO != null) {
            specialId = currBillVO.getSpecialtyId();
            accounts = currBillVO.getNetAccount();
            if (accounts == null || accounts.equals("")) {
                accounts = currBillVO.getDealCode();
            }
            code = currBillVO.getDealCode();

            if("0022858".equals(specialId) || "56333717".equals(specialId) || "56333720".equals(specialId))
            {
                UserInfoType="4";
            }
            else if("0022880".equals(specialId) || "0001957".equals(specialId) || "0022915".equals(specialId)
                    || "0022913".equals(specialId) || "0001415".equals(specialId) || "56333718".equals(specialId) || "56333722".equals(specialId))
            {
                UserInfoType="1";
            }
            else
            {
                UserInfoType = "3";
            }
        }
        // A terminal lookup sends all four values; an ITV lookup sends only the account.
        if("TERNSN".equals(deviceType))
        {
            new selectMatTermSerialAsyTask(UserInfoType,accounts,code,specialId).execute();//添加终端
        }
        else
        {
            new selectITVTermSerialAsyTask(accounts).execute();
        }
    }

    /*
     * 终端上传
     */
    private void upTermSerial() {
        // Sends the bill id of the first non-null bill (customer, open, current, install) to the
        // newMaterialTermBill interface; with no bill, an empty id is sent.
        String ifaceCode = "interfaceBO.newMaterialTermBill";
        String container = "row";
        Map<String, String> paramsMap = new HashMap<String, String>();
        String billId = "";
        if (cusBillVO != null) {
            billId = cusBillVO.getBillId();
        } else if (openBillVO != null) {
            billId = openBillVO.getBillId();
        } else if (currBillVO != null) {
            billId = currBillVO.getBillId();
        } else if (installBillVO != null) {
            billId = installBillVO.getBillId();
        }
        paramsMap.put("billId", billId);
        CommonService service = new CommonService(this, paramsMap, Material.class, ifaceCode,
                container);
        service.execute();

    }

    /**
     * Shows a success message and finishes this screen when it is dismissed; both arguments are
     * ignored.
     */
    public void getDataList(List<Map<String, String>> dataList, Map<String, String> name2Value) {

        DialogUtil.displayWarn(Material.this, "操作成功。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Material.this.finish();
            }
        });
    }

    private String keyen2cn(String key) {
        if ("a_eqp_no".equalsIgnoreCase(key)) {
            key = "A端设备编码";
        } else if ("a_port_no".equalsIgnoreCase(key)) {
            key = "";
        }
        return key;
    }

    /**
     * 显示添加材料ListView
     */
    private void slhShowListView() {

        // Serial-mode layout: keeps only the list visible. Unlike noslhShowListView, it also hides
        // the upload button, the no-serial title and the network 0000007 search box, but leaves
        // scanTitle shown.
        listViewLayout.setVisibility(View.VISIBLE);

        slhMateriaContent.setVisibility(View.GONE);
        scanBtn.setVisibility(View.GONE);
        addScanMaterialBtn.setVisibility(View.GONE);
        upTerimalBtn.setVisibility(View.GONE);
        termSerialBtn.setVisibility(View.GONE);
        itvSerialBtn.setVisibility(View.GONE);

        checkNoslhMaterialBtn.setVisibility(View.GONE);

        noScanTitle.setVisibility(View.GONE);

        btnLayout.setVisibility(View.GONE);

        if ("0000007".equals(Session.currUserVO.nativeNetId) && noslhSearch_sz != null) {
            noslhSearch_sz.setVisibility(View.GONE);
        }

        hideViewLine();
    }

    private void hideViewLine() {
        viewLine01.setVisibility(View.GONE);
        viewLine02.setVisibility(View.GONE);
        viewLine03.setVisibility(View.GONE);
    }

    private void noslhShowListView() {
        // No-serial layout: hides scanTitle but keeps noScanTitle and upTerimalBtn as they were.
        listViewLayout.setVisibility(View.VISIBLE);

        slhMateriaContent.setVisibility(View.GONE);
        scanBtn.setVisibility(View.GONE);
        termSerialBtn.setVisibility(View.GONE);
        itvSerialBtn.setVisibility(View.GONE);
        addScanMaterialBtn.setVisibility(View.GONE);

        checkNoslhMaterialBtn.setVisibility(View.GONE);
        scanTitle.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);

        hideViewLine();
    }

    /**
     * Looks up the terminal serial bound to the account and writes it into the serial input box,
     * where the add button can then query it.
     */
    private class selectMatTermSerialAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        String UserInfoType;
        String accounts;
        String code;
        String specialtyId;
        BindInfService4bill service;

        public selectMatTermSerialAsyTask(String UserInfoType,String accounts,String code,String specialtyId)
        {
            this.UserInfoType=UserInfoType;
            this.accounts=accounts;
            this.code=code;
            this.specialtyId=specialtyId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new BindInfService4bill();
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("UserInfoType", UserInfoType);
            // A fixed value is sent as DevSN; the account goes in UserInfo.
            paramsMap.put("DevSN", "regaltec");
            paramsMap.put("UserInfo", accounts);
            paramsMap.put("specialtyId",specialtyId);
            Session.getSession();
            // The area code is derived from the logged-in user's network id by
            // StringUtil4Bill.getNativeNetCode.
            paramsMap.put("areaCode", StringUtil4Bill.getNativeNetCode(Session.currUserVO.nativeNetId));
            BaseWsResponse result = service.searchData(paramsMap);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(Material.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("获取终端串号中,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code shows a failure warning and leaves the input box unchanged.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(Material.this, "系统信息", "获取终端串号失败！", false, null);
                proDialog.dismiss();
            } else {
                // The service's own map sits under "resultMap" in the response map.
                HashMap<String, Object> resultMap = (HashMap) result.getHashMap().get("resultMap");
                proDialog.dismiss();
                // Compared case-insensitively with "200 OK"; any other status shows the same
                // warning as an empty serial.
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                    BindinfVO bindinfVO = (BindinfVO) resultMap.get("resultVo");
                    if (bindinfVO.getDevSN() != null && !"".equals(bindinfVO.getDevSN())) {
                        slhMateriaContent.setText(bindinfVO.getDevSN());
                    } else {
                        DialogUtil.displayWarning(Material.this, "接口提示信息", "终端串号可能不存在！", false, null);
                        proDialog.dismiss();
                    }
                } else {
                    DialogUtil.displayWarning(Material.this, "接口提示信息", "终端串号可能不存在！", false, null);
                    proDialog.dismiss();
                }

            }
        }
    }

    /*
     * 添加ITV串号
     */
    private class selectITVTermSerialAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        String accounts;
        UserStbInfoService service;

        public selectITVTermSerialAsyTask(String accounts) {
            super();
            this.accounts = accounts;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // 调用接口
            service = new UserStbInfoService();
            BaseWsResponse result = service.getUserStbInfo(accounts);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 设置加载中界面
            proDialog = new LoadingDialog(Material.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("获取ITV串号中,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // 获取返回信息展示界面
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            // A null response or a non-empty fault code both end in the failure warning.
            if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
                String result_flag = (String) result.getHashMap().get("result_flag");
                String resultStr = (String) result.getHashMap().get("result");

                // Flag "0" shows the server's message text; flag "1" carries the device list; any
                // other flag shows nothing.
                if ("0".equals(result_flag))
                {
                    DialogUtil.displayWarning(Material.this, "系统信息", resultStr, false, null);
                    proDialog.dismiss();
                }
                else if ("1".equals(result_flag))
                {
                    ArrayList<DEVInfoVO> devInfoList = (ArrayList<DEVInfoVO>) result.getHashMap().get("devInfoList");
                    // Only the first device in the list is used.
                    if(devInfoList.get(0).getDev_sn() != null && !"".equals(devInfoList.get(0).getDev_sn()))
                    {
                        slhMateriaContent.setText(devInfoList.get(0).getDev_sn());
                    }
                    else
                    {
                        DialogUtil.displayWarning(Material.this, "接口提示信息", "获取ITV串号失败！", false, null);
                        proDialog.dismiss();
                    }
                }

            } else {
                DialogUtil.displayWarning(Material.this, "系统信息", "获取ITV串号失败！", false, null);
            }
        }
    }
}
