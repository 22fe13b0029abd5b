/*
 * Drives the completion screen of an install work order. It reads bill data from two intent
 * bundles and builds the light-loss, rate-test, access-type, PON, ITV, serial, material, recycle
 * and photo sections. Background tasks report back through public methods such as setLightValue,
 * showReTestBtn, checkRateOver, checkResult, setCount, updateProBar and selectMatResult. These set
 * fields that worked() and isReady() check before the revert is built and sent. Serial, material,
 * recycle and photo choices are saved per bill by saveAllData() and restored by
 * initListViewAdapt() when the screen opens again. onCreate must run getIntentData before initUI,
 * and initFilePath before initListViewAdapt.
 */
package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.activity.LoadphotoActivity;
import com.dradatro.business.bill.bo.Bill2PhotoBO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.material.bo.SelectMatByOrgIdAsyTask;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.bo.ItmsCompleteAsyTask;
import com.dradatro.business.bill.openbill.bo.OpenBillDetailReverInterfaceAsyncTask;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowBo;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.bo.SearchMatBySerialNumAsyTask;
import com.dradatro.business.bill.openbill.bo.WorkFlowMatMainPageAdapt;
import com.dradatro.business.bill.openbill.bo.WorkFlowPhotoRecordAdapt;
import com.dradatro.business.bill.openbill.bo.WorkFlowTeminalSerialAdapt;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.complex.itms.service.BindInfService4bill;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.business.itv.service.UserStbInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.CommonXMLParser;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.util.BitmapUtil;
import com.dradatro.common.utils.PhotoUpload;
import com.dradatro.common.utils.RandomFileName;
import com.dradatro.common.utils.SharedPreData;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;
import com.ralvivan.function.openapi.client.dradatro.Client;

import dalvik.system.VMRuntime;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressLint("NewApi")
public class OpenBillWorkFlowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the serial-check screen; onActivityResult passes its returned
     * MaterialVO to addSerial.
     */
    private final int RESULT_CHECK = 100;
    /**
     * Request code for the other-materials screen opened by addMat in old material mode. Apart
     * from these two and 121, onActivityResult treats a request code as an index into
     * photoInfoList.
     */
    private final int RESULT_ADDMAT = 101;

    /**
     * Revert arguments taken from the detail bundle. worked() fills in materials, remark, access
     * type, recycle choice, TV and PON answers before sending it, and deletePhotoBak reads its
     * task ids.
     */
    public OpenRevertBillArgsVO reverBillVO;
    /**
     * Number of light tests that ended, counted by showReTestBtn. For network 0000007, isReady
     * blocks completion while a reading of "未查询到值" comes from fewer than 2 tests.
     */
    private int gsCount;
    /**
     * Number of counted rate tests. checkRateOver increments it and takes the increment back when
     * the user is offline. worked() demands a retry while it is below 2 and no upload rate has
     * been stored.
     */
    private int speedCount;

    private EditText inputSerial;
    private ProgressBar proBar;
    private ListView serialValLS, matListView, photoListView;
    private TextView lightValue;
    private Button takeOtherPhoto, addconsumable, zdBtn, itvBtn;
    private LinearLayout gsTypeLayout;
    private RadioGroup gsTypeRg;
    private Button reTestLight, ysfwBtn, rateTestBtn;
    /**
     * isPowerOpen follows the item45 flag passed to setLightValue. isShowLightFlag is set only
     * from the detail bundle and is unboxed in initUI and worked(), so it must be present. When
     * isShowRecycleFlag is true, the recycle spinner is built.
     */
    private Boolean isPowerOpen = true, isShowLightFlag, isShowRecycleFlag = true;
    /**
     * Set when completion is confirmed; savePhotoBak writes it into the photo-upload interface
     * record.
     */
    private String startTime;
    private BillInfoVO openBillVO = null;
    private Task opentaskVO = null;
    /**
     * Points at the most recently created instance, assigned at the end of onCreate.
     */
    public static OpenBillWorkFlowActivity object = null;

    public InstallBillVO installBillVO;
    /**
     * Optional second bill from the list bundle. When it is present, initUI shows the check
     * button. revertCheck uses it instead of installBillVO when the specialty is not marked
     * "open".
     */
    InstallBillVO installBillVO4Check = null;
    /**
     * Comma-separated ids. savePhotoBak stores the task ids in the upload backup store, and
     * deletePhotoBak removes the photo records of each bill id.
     */
    private String billIdList, taskIdList;
    /**
     * Name of the shared-preference store that holds task ids whose photo upload is being backed
     * up.
     */
    final String uploadPhotoSave = "uploadphotosave";

    /**
     * sharePreData is keyed by the bill id and keeps the serial and material lists. sharePreData2
     * is the uploadPhotoSave store.
     */
    SharedPreData sharePreData, sharePreData2;

    private Map<String, Map<String, Object>> dataMap = null;
    /**
     * Dictionary item codes that select the frequent-material lists for the main page and for the
     * other-materials page. getIntentData switches them to _03 and _04 outside network 0000007.
     */
    private String matCodeMainPage = "IDI_MAT_COMMONUSE_01";
    private String matCodeOtherPage = "IDI_MAT_COMMONUSE_02";

    /**
     * Null means the rate test passed or produced no verdict. Any other value blocks worked(),
     * except the marker "用户不在表里", which lets completion go on and is written into the remark.
     */
    private String checkRateResult;

    private List<PhotoInfoVO> photoInfoList;
    private String netNo;
    private String dirPath;

    private String bandAccount;
    /**
     * When non-empty, initUI shows the light-test type radio group, and checkLight can use this
     * value as the query key instead of the broadband account.
     */
    private String e8cSn = null;
    public LoadingDialog waitDialog = null;
    private boolean isGqItv = false;

    private Spinner tvSpin1, tvSpin2, tvOutSpin1;
    private Map<String, String> tvScMap1 = null, tvOutMap = null;
    private Map<String, Map<String, String>> tvScMap2 = null;
    LinearLayout itvLayout = null;
    /**
     * The four is* fields get "Y" or "N" from the ITV radio groups in worked(). tvOut, tvVendor
     * and tvModel get dictionary values, and default to "" so the revert carries empty strings
     * when the ITV section is not used.
     */
    String isHdTv, isTvHdmi, isTvBreak, isHdstb, tvOut = "", tvVendor = "", tvModel = "";
    Button serialCheck;
    EditText remark;
    Spinner createSpin;

    /**
     * Barcode read by checkScanner. It is reset to null before each read on ST306 devices.
     */
    private String testStr = null;
    /**
     * Received optical power from the last light test. isReady treats null, empty or -1 as an
     * abnormal reading when a light value was returned.
     */
    public String lightPower = null;

    private boolean needRateTest = false;
    private String serviceNo;
    /**
     * upRate and downRate hold the measured speeds in kb. netRateTemp holds the required rates as
     * "up|down", for example "4M|20M".
     */
    private String upRate, downRate, netRateTemp;
    private LinearLayout rateTestLayout;
    private TextView rateTestValue;
    private ProgressBar rateTestPro;
    private String upRatePar, downRatePar;// 为了显示bss 返回的值

    OpenBillWorkFlowBo openBillWorkFlowBo;
    InitRight moduleRight;

    HashMap<String, String> spinMap;
    Spinner spin;
    Spinner sp_orderCode;
    private String selectResult;

    private LinearLayout matSzStyleLayout;    // 0000007 地区样式
    private LinearLayout matComStyleLayout;    // 其它地区样式
    private Button matComStyleBtn;
    private Button matBtn;
    String xmlFilePath;
    File xmlFile;
    String photoPicPath;
    String deviceListStr;

    String selectRecycle;
    String groupId;

    HashMap<String, String> accessTypeMap;
    String selectAccessType;

    /**
     * Filled by OpenBillWorkFlowBo in getIntentData and unboxed in initUI. When true, the
     * access-type spinner is built.
     */
    Boolean accessTypeRight;// 权限判断的标识

    /**
     * If this file still exists at completion time, isReady blocks and offers to open
     * LoadphotoActivity so the jump-fibre photos can be uploaded.
     */
    String jumpPath;// 跳纤照片记录
    /**
     * "Y" when completion was started from the material revert button, "N" from the normal finish
     * button. It is copied into reverBillVO.
     */
    private String isMatRevertButton = "N";

    /**
     * Relative directory where compressPhoto and saveLocalPhoto write the final photo files.
     */
    String PhotoFlowDirPath;

    /**
     * When it equals the current bill id and the specialty is not in BillUtil.jsCheckPicMap,
     * worked() adds an OTHER3 placeholder photo to the upload.
     */
    private String jsCheckPicBillId;

    private View scoreDialogView = null;

    private LoadingDialog proDialog;

    /**
     * True selects dictionary-based frequent materials and the WorkFlowAddOtherMat screen. False
     * selects the bundle's listVO and SelectMatByOrgIdAsyTask, and makes getMatStr write each
     * item's stock id instead of "0".
     */
    boolean isOldMat = true;

    private boolean isPon = false;

    ArrayList<MaterialVO> matList;// 默认物料列表
    ArrayList<MaterialVO> frequentMatList;// 常用物料列表
    ArrayList<MaterialVO> returnAddMatList;// 非实例化界面返回的列表信息
    ArrayList<MaterialVO> otherPageMatList;// 其他材料页面的常用物料

    ArrayList<DictionaryItemVO> accessTypeItemList;// 接入方式列表，字典数据

    /**
     * Values picked in the PON fibre cover and link spinners. They stay null when the PON maps are
     * empty.
     */
    String ftthResult, fttxLinkResult;

    Spinner ftthcoverType;
    Spinner fttxlinkType;
    Map<String, String> ftthSpinMap = null;
    Map<String, String> fttxSpinMap = null;

    boolean checked = false;// 回单校验
    boolean allowRevert = false;// 回单是否允许，由回单校验标记所得
    String unAllowMsg = null;// 不允许回单的提示

    ProgressBar progressBar;// 进度条
    /**
     * Total passed to setCount, used as the divisor in updateProBar.
     */
    int checkCount = 0;// 校验数量
    /**
     * Maps spinner labels to recycle codes: "1" for the unselected entry and "0" for a terminal
     * that was not recycled. worked() requires a remark when the code is "0".
     */
    Map<String, String> recycleMap;
    private TextView barText;

    /**
     * currentMatList is the main-page material list shown in matListView. getMatStr also appends
     * the serial items into it.
     */
    private List currentMatList;
    /**
     * Terminals added through the serial check, restored from and saved to the "xmlSerial" key.
     */
    private List serialMatList;
    private List recycleMatList;

    MaterialVO serialMaterialVO;
    /**
     * TreeMap handed to every WorkFlowMatMainPageAdapt, so the same map follows the list when the
     * adapter is rebuilt.
     */
    Map<Integer, String> selectMatRecycleMap;

    /**
     * Another screen sets the session flag isVisitOver to "Y" to close this one. The flag is reset
     * to "N" first, so it causes one finish per setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Object obj = Session.getSession().getAttribute("isVisitOver");
        if (obj != null && String.valueOf(obj).equals("Y")) {
            Session.getSession().setAttribute("isVisitOver", "N");
            finish();
        }
    }

    /**
     * The order of the init calls matters. getIntentData fills installBillVO and the flags that
     * initUI reads. initFilePath needs the bill id. initListViewAdapt needs xmlFile and the list
     * views found in initUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sz_bill_worked_complete);

        // Sets the Dalvik target heap utilization to 0.75 before the bitmap-heavy screen is built.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

        openBillWorkFlowBo = new OpenBillWorkFlowBo();
        getIntentData();

        initUI();
        initFilePath();
        initListViewAdapt();

        object = this;

        // The ITV section is filled asynchronously and only for HD ITV orders. Its loading dialog
        // is dismissed by initFinish.
        if (isGqItv) {
            initITV();
        }

    }

    /**
     * Runs after WorkItvAsyncTask has loaded the three TV maps. It builds the vendor, output and
     * model spinners. Picking a vendor rebuilds the model spinner from the models of that vendor,
     * and the "请选择" entry gives a one-item placeholder list.
     */
    private void initFinish() {
        tvSpin1 = (Spinner) findViewById(R.id.worke_over$tv_vender);
        SpinnerCreater tvSc = new SpinnerCreater(this, tvSpin1, tvScMap1, true);

        tvOutSpin1 = (Spinner) findViewById(R.id.worke_over$tv_Out);
        SpinnerCreater tvOutSc = new SpinnerCreater(this, tvOutSpin1, tvOutMap, true);
        tvOutSpin1 = tvOutSc.onCreat2();

        tvSpin2 = (Spinner) findViewById(R.id.worke_over$tv_model);
        tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(
                    AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (tvSpin1.getSelectedItem().toString().equals("请选择")) {
                    Map<String, String> tempMap = new HashMap<String, String>();
                    tempMap.put("请选择", "");
                    SpinnerCreater tvSc = new SpinnerCreater(OpenBillWorkFlowActivity.this, tvSpin2, tempMap, true);
                    tvSpin2 = tvSc.onCreat();
                } else {
                    // Two lookups: vendor label to vendor code through tvScMap1, then vendor code
                    // to that vendor's label-to-model map through tvScMap2.
                    Map<String, String> tempMap = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
                    SpinnerCreater tvSc = new SpinnerCreater(OpenBillWorkFlowActivity.this, tvSpin2, tempMap, true);
                    tvSpin2 = tvSc.onCreat2();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        tvSpin1 = tvSc.onCreat2();
        // Closes the non-cancelable dialog opened in initITV, which keeps the user from using the
        // screen before the TV spinners exist.
        waitDialog.dismiss();
    }

    /**
     * Makes the ITV layout visible and blocks input with a loading dialog until initFinish runs.
     */
    private void initITV() {
        itvLayout = (LinearLayout) findViewById(R.id.workflow_worked_lightAndaccessType$gqitv);
        itvLayout.setVisibility(View.VISIBLE);
        waitDialog = new LoadingDialog(this);
        waitDialog.setCancelable(false);
        waitDialog.show();
        waitDialog.setLoadingName("数据读取中...");
        new WorkItvAsyncTask().execute();

    }

    /**
     * Dictionary reads run off the main thread. The task returns null, and onPostExecute calls
     * initFinish whatever was loaded.
     */
    private class WorkItvAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse> {
        protected BaseWsResponse doInBackground(Bundle... params) {

            tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR", "");
            tvScMap2 = BillUtil.getTVModel();
            tvOutMap = BillUtil.getDicCode("IDD_OPEN_TV_OUT", "");

            return null;
        }

        protected void onPostExecute(BaseWsResponse result) {
            initFinish();
        }
    }

    /**
     * Only devices whose model contains "ST306" use the built-in scanner call, and those always
     * return true. testStr is cleared, then set only when RESULTCODE is "0". The caller warns
     * when it is still empty.
     */
    private boolean checkScanner() {
        try {
            String mtype = android.os.Build.MODEL;
            if (mtype != null && mtype.indexOf("ST306") != -1) {
                testStr = null;
                Client client = new Client();
                String xmlResponse = client
                        .executeXML("<SERVICE><IDA_PDA_ANDROID_INTER><CALL_METHOD>getScanner"
                                + "</CALL_METHOD><INPUT_XMLDATA></INPUT_XMLDATA></IDA_PDA_ANDROID_INTER></SERVICE>");
                CommonXMLParser xmlParser = new CommonXMLParser();
                HashMap<String, String> fields = xmlParser.simpleXMLtoMap(
                        xmlResponse, "scannerno");
                if (fields != null) {
                    String resultCode = fields.get("RESULTCODE");
                    if ("0".equals(resultCode)) {
                        testStr = fields.get("scannerno");
                    }
                }
                // Returns true even when the read failed, so onClick warns the user instead of
                // falling back to startScanner.
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * revertcheck is read from the session once per click. Its value "open2" turns a failed revert
     * check into a hard block for both finish buttons.
     */
    @Override
    public void onClick(View v) {
        Object obj = Session.getSession().getAttribute("revertcheck");
        switch (v.getId()) {
            case R.id.openBill$revert_bt_score:
                score();
                break;
            case R.id.worked_light$btn:
                reTestLight.setVisibility(View.INVISIBLE);
                proBar.setVisibility(View.VISIBLE);
                lightValue.setText("");
                checkLight();
                break;
            case R.id.workedSerialAdd$bt:// 添加终端串号.
                checkSerialNum(inputSerial.getText().toString());
                // The field is cleared even when checkSerialNum rejects a serial shorter than 4
                // characters.
                inputSerial.setText("");
                break;
            case R.id.workedSerialScan$bt:// 扫描终端串号.
                // ST306 devices read through checkScanner. Other devices start the scanner, whose
                // result comes back through onScanned.
                if (checkScanner()) {
                    if (testStr != null && !testStr.equals("")) {
                        onScanned(testStr);
                    } else {
                        DialogUtil.displayWarn(this, "未获取到条形码,请重试！", null);
                    }
                } else {
                    startScanner();
                }
                break;
            // Looks up the terminal serial bound to the account. The specialty id sets
            // userInfoType to "4", "1" or "3", with "2" by default. The net account falls back to
            // the service number when it is empty. The result is written into inputSerial.
            case R.id.workedSerialScan$zdbt:
                String specialId1 = installBillVO.getSpecialtyId();
                String userInfoType = "2";
                String accounts = installBillVO.getNetAccount();
                String code = installBillVO.getServiceNo();
                if (accounts == null || "".equals(accounts)) {
                    accounts = code;
                }
                if ("0022858".equals(specialId1) || "56333717".equals(specialId1) || "56333720".equals(specialId1)) {
                    userInfoType = "4";

                } else if ("0022880".equals(specialId1) || "0001957".equals(specialId1) || "0022915".equals(specialId1) || "0022913".equals(specialId1) || "0001415".equals(specialId1) || "56333718".equals(specialId1) || "56333722".equals(specialId1)) {
                    userInfoType = "1";

                } else if ("0022878".equals(specialId1) || "56333719".equals(specialId1) || "56333725".equals(specialId1)) {
                    userInfoType = "3";
                }
                new selectMatTermSerialAsyTask(userInfoType, accounts, code).execute();
                break;
            // Looks up the set-top-box serial for the account, or for the service number when the
            // net account is empty. The serial found is placed in inputSerial for the user to add.
            case R.id.workedSerialScan$itvbt:
                String account = installBillVO.getNetAccount();
                String servNo = installBillVO.getServiceNo();
                if (account == null || "".equals(account)) {
                    account = servNo;
                }
                new selectMatTermSerialAsyTask(account).execute();
                break;
            case R.id.worked_matcomstyle$bt:
                material();
                break;
            case R.id.worked_AddConsumableType$bt:// 添加其他消耗类型材料
                addMat();
                break;
            case R.id.worked_OtherPhoto$bt:
                takeOtherPhoto(photoInfoList);// 上门拍照
                break;
            // Three gates in turn: a check still running, no check done yet, and a failed check
            // under "open2". When initUI hides the check button, checked and allowRevert start
            // true, so only the running check can block.
            case R.id.worked_finish$bt:// 完成按钮
                if (progressBar.getVisibility() == View.VISIBLE) {
                    DialogUtil.displayWarn(this, "回单校验进行中请稍后再试!", null);
                    break;
                }
                if (!checked) {
                    DialogUtil.displayWarn(this, "回单前请先进行回单检验再回单！", null);
                    break;
                }
                if (!allowRevert && obj != null && String.valueOf(obj).equals("open2")) {
                    DialogUtil.displayWarn(this, "回单检验不通过不允许回单:" + unAllowMsg, null);
                    break;
                }
                isMatRevertButton = "N";
                // worked() can return early after a warning, but saveAllData still runs, so the
                // entered state is kept either way.
                worked();
                saveAllData();

                break;
            // Same gates and flow as the finish button; only isMatRevertButton differs, here "Y".
            case R.id.worked_finish$mat_bt:
                if (progressBar.getVisibility() == View.VISIBLE) {
                    DialogUtil.displayWarn(this, "回单校验进行中请稍后再试!", null);
                    break;
                }
                if (!checked) {
                    DialogUtil.displayWarn(this, "回单前请先进行回单检验再回单！", null);
                    break;
                }
                if (!allowRevert && obj != null && String.valueOf(obj).equals("open2")) {
                    DialogUtil.displayWarn(this, "回单检验不通过不允许回单:" + unAllowMsg, null);
                    break;
                }
                isMatRevertButton = "Y";
                worked();
                saveAllData();
                break;
            case R.id.worked_finish$ysfw_btn:// 已延伸服务
                // Opens the extended-service list with this bill's ids, the fixed business id and
                // both bill objects, flagged as coming from a revert.
                Intent intent = new Intent(this, ExetendServiceBillList.class);
                intent.putExtra("billId", installBillVO.getBillId());
                intent.putExtra("taskId", installBillVO.getTaskId());
                intent.putExtra("custId", installBillVO.getCustId());
                intent.putExtra("businessId", "0002555");

                Bundle bundle = new Bundle();
                bundle.putSerializable("OPENBILLVO", openBillVO);
                bundle.putSerializable("OPENTASKVO", opentaskVO);
                bundle.putBoolean("REVERFLAG", true);
                intent.putExtra("OPENBUNDLE", bundle);

                startActivity(intent);
                break;
            case R.id.worked_finish$check_btn:
                // A check starts only while the bar is hidden. checkResult hides it again, so taps
                // during a running check are ignored.
                if (progressBar.getVisibility() == View.GONE) {
                    revertCheck();
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍候...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the material tab screen for this specialty, adding the device list when it is
     * non-empty. The choices come back through the session "materialList" map that onRestart
     * renders.
     */
    private void material() {
        Intent intent = new Intent(this, MatTabSwitch.class);

        Bundle bl = new Bundle();
        bl.putBoolean("REVERFLAG", true);
        bl.putString("specialId", installBillVO.getSpecialtyId());
        bl.putString("businessId", "0002555");
        if (installBillVO.getDeviceGroupStr() != null && !installBillVO.getDeviceGroupStr().equals("")) {
            bl.putString("deviceListStr", installBillVO.getDeviceGroupStr());
        }
        intent.putExtra("OPENBUNDLE", bl);
        intent.putExtra("isShowRecycle", true);
        startActivity(intent);
    }

    /**
     * Receives the total number of checks and resets the text to zero done, for example
     * "已完成0项/共检测5项".
     */
    public void setCount(int i) {
        checkCount = i;
        if (barText != null) {
            barText.setText("已完成0项/共检测" + i + "项");
        }
    }

    /**
     * i is the number of checks still open. With checkCount 5 and i 2, count is 3, the bar goes to
     * 3*100/5 = 60 and the text reads 3 of 5.
     */
    public void updateProBar(int i) {
        int count = checkCount - i;
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setProgress(count * 100 / checkCount);
            }
        }
        if (barText != null) {
            barText.setText("已完成" + count + "项/共检测" + checkCount + "项");
        }
    }

    /**
     * 回单校验
     */
    public void revertCheck() {
        InstallBillVO temp = installBillVO;
        Object obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
        if (obj == null) {
            obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        if (obj == null || !String.valueOf(obj).equals("open")) {
            if (installBillVO4Check != null) {
                temp = installBillVO4Check;
            }
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sessionId", "");
        paramMap.put("clientIP", getResources().getString(R.string.clientIP));
        paramMap.put("billId", temp.getBillSn());
        paramMap.put("complaintCause", "revert");
        paramMap.put("faultCode", temp.getServiceNo());
        paramMap.put("accessType", "");
        paramMap.put("netAccount", temp.getNetAccount());
        paramMap.put("specialtyId", temp.getSpecialtyId());
        String accessMode = temp.getAccessMode();
        if (accessMode != null && (accessMode.equals("Y") || accessMode.equals("1"))) {
            paramMap.put("cnType", "IMS");
        } else {
            paramMap.put("cnType", "");
        }
        paramMap.put("termType", "");
        paramMap.put("errCode", "");
        new CheckComAsyncTask(this, OpenBillWorkFlowActivity.class, "系统检验中...", paramMap, null, "-1", null, false, null, false).execute();
    }

    /**
     * Marks the check as done whatever its outcome, stores whether the revert is allowed and the
     * refusal text, hides the progress views started in onClick, and shows a non-empty message.
     */
    public void checkResult(boolean exec, boolean allow, String msg) {
        checked = true;
        allowRevert = allow;
        unAllowMsg = msg;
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
     * Paths under the attachment directory. jumpPath is xml_flow/jump/<billId>.xml and xmlFile is
     * xml_flow/completed/<billId>.xml; for bill 123 that is
     * .../attachment/xml_flow/completed/123.xml. The completed, photo_flow and temp directories
     * are created first.
     */
    private void initFilePath() {
        String attachmentPath = "attachment";
        new FileUtils();
        dirPath = FileUtils.getFilePath(attachmentPath);
        jumpPath = dirPath + File.separator + "xml_flow"
                + File.separator + "jump" + File.separator + installBillVO.getBillId() + ".xml";

        String xmlFileDirPath = attachmentPath + File.separator + "xml_flow" + File.separator
                + "completed";
        PhotoFlowDirPath = attachmentPath + File.separator + "photo_flow";
        FileUtils.createDirByState(xmlFileDirPath);
        FileUtils.createDirByState(PhotoFlowDirPath);
        FileUtils.createDirByState(attachmentPath + File.separatorChar + "temp");
        xmlFilePath = FileUtils.getFilePath(xmlFileDirPath) + File.separator
                + installBillVO.getBillId() + ".xml";
        xmlFile = new File(xmlFilePath);

    }

    /**
     * Restores state kept by saveAllData(): the serial and material lists from shared preferences
     * (the common materials only when no material list was kept), the recycle
     * choice from the session, and photo records from xmlFile. Runs after initFilePath(), which
     * creates xmlFile.
     */
    private void initListViewAdapt() {
        // 保存历史记录
        if (sharePreData == null) {
            // Per-bill store, so lists saved for one bill do not appear on another.
            sharePreData = new SharedPreData(this, installBillVO.getBillId());
        }
        if (sharePreData2 == null) {
            sharePreData2 = new SharedPreData(this, uploadPhotoSave);
        }

        if (serialMatList == null) {
            serialMatList = sharePreData.readData("xmlSerial");
            if (serialMatList != null) {
                serialValLS.setVisibility(View.VISIBLE);
                serialValLS.setAdapter(new WorkFlowTeminalSerialAdapt(this, serialMatList, serialValLS, "1"));
            }
            BillUtil.setListViewHeight(serialValLS);
        }
        if (currentMatList == null) {
            currentMatList = sharePreData.readData("matlist");
            if (currentMatList != null) {
                matListView.setVisibility(View.VISIBLE);
                matListView.setAdapter(new WorkFlowMatMainPageAdapt(this, currentMatList, matListView, selectMatRecycleMap));

            } else if (frequentMatList != null && frequentMatList.size() > 0) {
                currentMatList = frequentMatList;
                matListView.setVisibility(View.VISIBLE);
                matListView.setAdapter(new WorkFlowMatMainPageAdapt(this, currentMatList, matListView, selectMatRecycleMap));
            }

            BillUtil.setListViewHeight(matListView);
        }
        if (createSpin != null) {
            if (Session.getSession().getAttribute("recycleXml") != null && !("".equals(Session.getSession().getAttribute("recycleXml")))) {
                selectRecycle = (String) Session.getSession().getAttribute("recycleXml");
            } else {
                selectRecycle = "";
            }
            // A saved choice found at a position above 0 is reselected. Otherwise the entry whose
            // value is "" is looked up instead.
            int recyclePos = getPosRecycleSp(recycleMap, selectRecycle);
            if (recyclePos > 0) {
                createSpin.setSelection(recyclePos, true);
            } else {
                recyclePos = getPosRecycleSp(recycleMap, "");
                createSpin.setSelection(recyclePos, true);
            }

        }

        // A non-empty xmlFile means photo records were saved earlier. They are merged into the
        // bundle's photo list, so types already shot keep their paths.
        if (isTakedPhoto(xmlFile)) {
            InputStream inputS;
            try {
                inputS = new FileInputStream(xmlFile);
                List<Map<String, Object>> xmlList = JumpPicUtil.getXmlDataList("photo", inputS);
                photoInfoList = xmlToPhotoInfoList(xmlList, photoInfoList);
                if (photoInfoList != null && photoInfoList.size() > 0) {
                    showPhotoList(photoInfoList);
                }
                BillUtil.setListViewHeight(matListView);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            if (photoInfoList != null) {
                showPhotoList(photoInfoList);
            }
        }
        if (!GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            // 相机开关关闭时，为未命名的照片生成文件名
            if (photoInfoList != null) {
                for (PhotoInfoVO vo : photoInfoList) {
                    if (vo.getPhotoName() == null || vo.getPhotoName().equals("")) {
                        vo.setPhotoName(RandomFileName.getGenerateName() + ".jpg");
                    }
                }
            }
        }
    }

    /**
     * Creates the list on first use. A null matVO adds nothing but still rebuilds the adapter.
     */
    private void addSerial(MaterialVO matVO) {
        if (serialMatList == null) {
            serialMatList = new ArrayList();
        }
        if (matVO != null) {
            serialMatList.add(matVO);
        }

        serialValLS.setVisibility(View.VISIBLE);
        serialValLS.setAdapter(new WorkFlowTeminalSerialAdapt(this, serialMatList, serialValLS, "1"));
        BillUtil.setListViewHeight(serialValLS);
    }

    /**
     * A non-empty str is an error text. "用户不在表里" sets the marker that worked() tolerates. "用户不在线"
     * takes back the counted attempt and blocks completion. Other text leaves checkRateResult
     * null. An empty str means success: the speeds are shown and stored, then checked by
     * checkAdslRate. testSpeedOnLine is read first, so it must not be null.
     */
    public void checkRateOver(String str, TestSpeedOnLineVO testSpeedOnLine) {
        String upActualSpeed = testSpeedOnLine.getItem9();
        String downActualSpeed = testSpeedOnLine.getItem10();
        speedCount++;
        checkRateResult = null;
        rateTestPro.setVisibility(View.GONE);
        rateTestBtn.setVisibility(View.VISIBLE);
        if (str != null && !"".equals(str)) {
            if (str.indexOf("用户不在表里") > -1) {
                checkRateResult = "用户不在表里";
            }
            rateTestValue.setText(str);
            if (str.indexOf("用户不在线") > -1) {
                speedCount--;
                checkRateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            rateTestValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");
            upRate = upActualSpeed;
            downRate = downActualSpeed;
            checkRateResult = checkAdslRate();
        }
    }

    /**
     * Splits netRateTemp into required up and down rates and checks upload against a 512 kb split,
     * then download against a 2048 kb split only if upload passed. A parse failure is caught and
     * returns null, which worked() treats as passing.
     */
    public String checkAdslRate() {
        // netRateTemp 格式：上行要求速率|下行要求速率
        String msg = null;
        try {
            if (netRateTemp != null && !netRateTemp.equals("") && netRateTemp.indexOf("|") > -1) {
                String upBss = netRateTemp.split("\\|")[0];
                upRatePar = upBss;
                String downBss = netRateTemp.split("\\|")[1];
                downRatePar = downBss;
                int rateInt = Integer.parseInt(upRate);
                if (upBss != null && upBss.length() > 0) {
                    msg = checkAdslRate2(upBss, "上行", 512, rateInt);
                }
                if (msg == null) {
                    rateInt = Integer.parseInt(downRate);
                    if (downBss != null && downBss.length() > 0) {
                        msg = checkAdslRate2(downBss, "下行", 2048, rateInt);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Returns a refusal text or null. "M" values are taken as value*1024 kb, "K" or "KB" values as
     * kb, and anything else as a number compared with rateInt*1024. A measured rate at or below
     * valueSplit must reach 95% of the requirement, above it 90%. Example: "4M" with 3800 kb up is
     * above 512, so it needs 3686.4 and passes.
     */
    private String checkAdslRate2(String bbs, String pr, int valueSplit, int rateInt) {
        String msg = null;
        try {
            if (bbs.toUpperCase().endsWith("M")) {
                // The suffix test uses upper case, but the substring keeps the original text, so
                // "4m" parses to 4 as well.
                int value = Integer.parseInt(bbs.substring(0, bbs.length() - 1));
                if (rateInt <= valueSplit) {
                    if (rateInt < value * 1024 * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt < value * 1024 * 0.9) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的90％,不允许回单.";
                    }
                }
            } else {
                if (bbs.toUpperCase().endsWith("K") || bbs.toUpperCase().endsWith("KB")) {
                    int value = Integer.parseInt(bbs.toUpperCase().replace("K", "").replace("B", ""));
                    if (rateInt <= valueSplit) {
                        if (rateInt < value * 0.95) {
                            msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的95％,不允许回单.";
                        }
                    } else {
                        if (rateInt < value * 0.9) {
                            msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的90％,不允许回单.";
                        }
                    }
                } else {
                    int value = Integer.parseInt(bbs.toUpperCase().replace("B", ""));
                    if (rateInt <= valueSplit) {
                        if (rateInt * 1024 < value * 0.95) {
                            msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的95％,不允许回单.";
                        }
                    } else {
                        if (rateInt * 1024 < value * 0.9) {
                            msg = pr + rateInt + "kb，未达到bss开通速率[" + bbs + "]的90％,不允许回单.";
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    private void initUI() {
        // Both counters restart at zero each time the screen is built.
        gsCount = 0;
        speedCount = 0;
        gsTypeLayout = (LinearLayout) findViewById(R.id.worked_light$type_layout);
        gsTypeRg = (RadioGroup) findViewById(R.id.worked_light$type);

        LinearLayout lightCheckLy = (LinearLayout) findViewById(R.id.workflow_worked_lightCheck$ly);

        if (isShowLightFlag) {
            lightValue = (TextView) findViewById(R.id.worked_lightMes_value);
            proBar = (ProgressBar) findViewById(R.id.worked_light$progressBar);

            if (e8cSn != null && !e8cSn.equals("")) {
                gsTypeLayout.setVisibility(View.VISIBLE);
            } else {
                gsTypeLayout.setVisibility(View.GONE);
            }

            // The first light test starts here, so gsTypeLayout, gsTypeRg, proBar and lightValue
            // must already be found above this call.
            checkLight();
        } else {
            gsTypeLayout.setVisibility(View.GONE);
            lightCheckLy.setVisibility(View.GONE);
        }
        rateTestLayout = (LinearLayout) findViewById(R.id.adsl_rate_test$ly);
        rateTestValue = (TextView) findViewById(R.id.adsl_rate_test$value);
        rateTestPro = (ProgressBar) findViewById(R.id.adsl_rate_test$progressBar);
        rateTestBtn = (Button) findViewById(R.id.adsl_rate_test$btn);
        ysfwBtn = (Button) findViewById(R.id.worked_finish$ysfw_btn);
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        // The right is then read back from the OPENBILLEXETEND shared preference. The
        // extended-service button also needs a non-blank customer id.
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_EXETEND", "OPENBILLEXETEND");
        Boolean exetendRight = GlobalInfo.getBooleanSharedPre("OPENBILLEXETEND", false);
        if (exetendRight && (installBillVO.getCustId() != null && !"".equals(installBillVO.getCustId().trim()))) {
            ysfwBtn.setVisibility(View.VISIBLE);
        } else {
            ysfwBtn.setVisibility(View.GONE);
        }
        ysfwBtn.setOnClickListener(this);
        scoreBtn = (Button) findViewById(R.id.openBill$revert_bt_score);
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_SCORE", "OPENBILLSCORE");
        Boolean scoreRight = GlobalInfo.getBooleanSharedPre("OPENBILLSCORE", false);
        // The score button needs its right and a non-empty support bill id, which
        // scoreBillsAsyTask sends.
        if (scoreRight && !(StringUtil4Bill.ifNull(installBillVO.getSupportBillId()))) {
            scoreBtn.setVisibility(View.VISIBLE);
        } else {
            scoreBtn.setVisibility(View.GONE);
        }
        scoreBtn.setOnClickListener(this);
        zdBtn = (Button) findViewById(R.id.workedSerialScan$zdbt);
        itvBtn = (Button) findViewById(R.id.workedSerialScan$itvbt);
        // The rate test starts at once. The retry button stays invisible until checkRateOver shows
        // it again.
        if (needRateTest) {
            rateTestLayout.setVisibility(View.VISIBLE);
            rateTestBtn.setVisibility(View.INVISIBLE);
            rateTestPro.setVisibility(View.VISIBLE);
            new RateTestAsyncTask(this, serviceNo, bandAccount, OpenBillWorkFlowActivity.class).execute();
        } else {
            rateTestLayout.setVisibility(View.GONE);
        }
        rateTestBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rateTestBtn.setVisibility(View.INVISIBLE);
                rateTestPro.setVisibility(View.VISIBLE);
                rateTestValue.setText("");
                new RateTestAsyncTask(OpenBillWorkFlowActivity.this, serviceNo, bandAccount, OpenBillWorkFlowActivity.class).execute();
            }
        });
        remark = (EditText) findViewById(R.id.recycleremark);
        serialCheck = (Button) findViewById(R.id.workedSerialCheck$bt);
        Button addSerial = (Button) findViewById(R.id.workedSerialAdd$bt);
        inputSerial = (EditText) findViewById(R.id.workedSerial$et);
        Button scanBtn = (Button) findViewById(R.id.workedSerialScan$bt);
        serialValLS = (ListView) findViewById(R.id.worked_Serial$ls);
        addconsumable = (Button) findViewById(R.id.worked_AddConsumableType$bt);
        if (isOldMat) {
            addconsumable.setText("添加其他材料");
        } else {
            addconsumable.setText("查询非实例化材料");
        }
        matListView = (ListView) findViewById(R.id.worked_Consumable$ls);
        takeOtherPhoto = (Button) findViewById(R.id.worked_OtherPhoto$bt);
        photoListView = (ListView) findViewById(R.id.worked_Photo$ls);
        Button workedBtn = (Button) findViewById(R.id.worked_finish$bt);

        Button checkBtn = (Button) findViewById(R.id.worked_finish$check_btn);
        checkBtn.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.worked_finish$progressBar);
        barText = (TextView) findViewById(R.id.worked_finish$probar_text);

        Object obj = Session.getSession().getAttribute("revertcheck");
        Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        // A key of specialty plus "-" plus network id cancels the "open" mark found under the
        // other two keys.
        Object obj3 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId);
        if (obj3 != null) {
            obj2 = null;
        }
        // The check button appears when revertcheck contains "open" and the specialty is marked
        // "open", or when a separate check bill exists. When hidden, checked and allowRevert are
        // preset true so the finish gates let completion through.
        if (((obj != null && String.valueOf(obj).indexOf("open") > -1) && (obj2 != null && String.valueOf(obj2).equals("open"))) || (installBillVO4Check != null)) {
            checkBtn.setVisibility(View.VISIBLE);
            checked = false;
            allowRevert = false;
        } else {
            checkBtn.setVisibility(View.GONE);
            checked = true;
            allowRevert = true;
        }

        reTestLight = (Button) findViewById(R.id.worked_light$btn);
        reTestLight.setOnClickListener(this);

        LinearLayout accessTypeLy = (LinearLayout) findViewById(R.id.workflow_worked_accessType$ly);
        if (accessTypeRight) {
            accessType(accessTypeItemList);
        } else {
            accessTypeLy.setVisibility(View.GONE);
        }

        // The combined light and access-type block is hidden only when none of access type, light
        // test, rate test or PON applies.
        if ((!accessTypeRight) && (!isShowLightFlag) && (!needRateTest) && (!isPon)) {
            LinearLayout lightAndAccessTypeLy = (LinearLayout) findViewById(R.id.workflow_worked_lightAndaccessType$ly);
            lightAndAccessTypeLy.setVisibility(View.GONE);
        }
        LinearLayout ponLinearlayout = (LinearLayout) findViewById(R.id.openBillsz$pon_linearlayout);
        if (isPon) {
            ponLinearlayout.setVisibility(View.VISIBLE);
        } else {
            ponLinearlayout.setVisibility(View.GONE);
        }
        ftthcoverType = (Spinner) findViewById(R.id.openBillsz$revert_sp_bill_ftthcoverType);//光纤覆盖类型
        // Built only when the PON cover map has entries. Each selection maps the shown label back
        // to its dictionary value.
        if (ftthSpinMap != null && ftthSpinMap.size() > 0) {
            SpinnerCreater sc2 = new SpinnerCreater(this, ftthcoverType, ftthSpinMap, true);
            ftthcoverType = sc2.onCreat();
            ftthcoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    ftthResult = ftthSpinMap.get(ftthcoverType.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        fttxlinkType = (Spinner) findViewById(R.id.openBillsz$revert_sp_bill_fttxlinkType);//光纤PON连接类型
        if (fttxSpinMap != null && fttxSpinMap.size() > 0) {
            SpinnerCreater sc2 = new SpinnerCreater(this, fttxlinkType, fttxSpinMap, true);
            fttxlinkType = sc2.onCreat();
            // With more than one link type, the second entry starts out selected instead of the
            // first.
            if (fttxSpinMap.size() > 1) {
                fttxlinkType.setSelection(1);
            }
            fttxlinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    fttxLinkResult = fttxSpinMap.get(fttxlinkType.getItemAtPosition(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        // 绑定监听
        serialCheck.setOnClickListener(this);
        addSerial.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        addconsumable.setOnClickListener(this);
        takeOtherPhoto.setOnClickListener(this);
        workedBtn.setOnClickListener(this);
        zdBtn.setOnClickListener(this);
        itvBtn.setOnClickListener(this);
        LinearLayout recycleLy = (LinearLayout) findViewById(R.id.worked_mat_recycle$layout);
        if (isShowRecycleFlag) {
            Spinner spin = (Spinner) findViewById(R.id.worked_mat_recycle$sp);
            SpinnerCreater sc2 = new SpinnerCreater(this, spin, recycleMap, true);
            createSpin = sc2.onCreat();

            // Picking code "0" (not recycled) only warns here. worked() is what refuses completion
            // until a remark is entered.
            createSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    selectRecycle = recycleMap.get(createSpin.getItemAtPosition(position));
                    if (selectRecycle.equals("0")) {
                        Toast.makeText(OpenBillWorkFlowActivity.this, "未回收终端,需要在备注中说明。", Toast.LENGTH_LONG).show();
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } else {
            recycleLy.setVisibility(View.GONE);
        }

        matSzStyleLayout = (LinearLayout) findViewById(R.id.worked_matszstyle$layout);
        matComStyleLayout = (LinearLayout) findViewById(R.id.worked_matcomstyle$layout);
        matComStyleBtn = (Button) findViewById(R.id.worked_matcomstyle$bt);
        matComStyleBtn.setOnClickListener(this);

        matBtn = (Button) findViewById(R.id.worked_finish$mat_bt);
        matBtn.setOnClickListener(this);
        // The separate material revert button appears only when the RevertMat preference is set.
        if (GlobalInfo.getBooleanSharedPre("RevertMat", false)) {
            matBtn.setVisibility(View.VISIBLE);
        } else {
            matBtn.setVisibility(View.GONE);
        }

        // Network 0000007 uses its own material layout. Other networks use the common layout,
        // whose button opens MatTabSwitch and whose list onRestart redraws.
        if (Session.currUserVO.nativeNetId.equals("0000007")) {
            matSzStyleLayout.setVisibility(View.VISIBLE);
            matComStyleLayout.setVisibility(View.GONE);
        } else {
            matSzStyleLayout.setVisibility(View.GONE);
            matComStyleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Most fields come from openBillDetaiBl, but that branch also reads openBillListBl without a
     * null check, so both bundles are expected together. installBillVO and the PON flag come from
     * the list bundle.
     */
    private void getIntentData() {
        ArrayList<DictionaryItemVO> accessTypeRightItemList = null;

        Bundle openBillDetaiBl = getIntent().getBundleExtra("openBillDetaiBl");
        Bundle openBillListBl = getIntent().getBundleExtra("openBillListBl");
        if (openBillDetaiBl != null) {
            photoInfoList = (ArrayList<PhotoInfoVO>) openBillDetaiBl.getSerializable("photoInfoList");
            isOldMat = openBillDetaiBl.getBoolean("isOldMat", true);
            // In old material mode, the frequent-material dictionary items are scanned. Codes
            // equal to matCodeMainPage or matCodeOtherPage, ignoring case, are turned into the
            // main-page and other-page lists.
            if (isOldMat) {
                ArrayList<DictionaryItemVO> frequentMatDicList = (ArrayList<DictionaryItemVO>) openBillDetaiBl.getSerializable("frequentMatDicList");
                if (frequentMatDicList != null && frequentMatDicList.size() > 0) {
                    if (!Session.currUserVO.nativeNetId.equals("0000007")) {
                        matCodeMainPage = "IDI_MAT_COMMONUSE_03";
                        matCodeOtherPage = "IDI_MAT_COMMONUSE_04";
                    }
                    for (int i = 0; i < frequentMatDicList.size(); i++) {
                        String matDiccode = frequentMatDicList.get(i).getItemCode();
                        if (matCodeMainPage.equalsIgnoreCase(matDiccode)) {
                            String itemValue = frequentMatDicList.get(i).getItemValue();
                            frequentMatList = (ArrayList<MaterialVO>) BillUtil.changeToList(itemValue);
                        }
                        if (matCodeOtherPage.equalsIgnoreCase(matDiccode)) {
                            String itemValue = frequentMatDicList.get(i).getItemValue();
                            otherPageMatList = (ArrayList<MaterialVO>) BillUtil.changeToList(itemValue);
                        }

                    }
                }
            } else {
                // In the newer mode, the bundle's listVO serves as both the default list and the
                // frequent list.
                matList = (ArrayList<MaterialVO>) openBillDetaiBl.getSerializable("listVO");
                if (matList != null) {
                    frequentMatList = matList;
                }
            }

            netNo = openBillDetaiBl.getString("netNo");

            accessTypeRightItemList = (ArrayList<DictionaryItemVO>) openBillDetaiBl.getSerializable("accessTypeRightItemList");
            accessTypeItemList = (ArrayList<DictionaryItemVO>) openBillDetaiBl.getSerializable("accessTypeItemList");
            isShowLightFlag = openBillDetaiBl.getBoolean("isShowLightFlag");

            reverBillVO = (OpenRevertBillArgsVO) openBillDetaiBl.getSerializable("openBillMainReverVO");

            if (recycleMap == null) {
                recycleMap = new HashMap<String, String>();
            }
            // The recycle options are fixed to two entries, "请选择" with code "1" and "未回收到终端" with
            // code "0".
            recycleMap.put("请选择", "1");
            recycleMap.put("未回收到终端", "0");

            openBillListBl.getString("workType");
            needRateTest = openBillDetaiBl.getBoolean("needRateTest");
            netRateTemp = openBillDetaiBl.getString("netRateTemp");
            bandAccount = openBillListBl.getString("bandAccount");
            e8cSn = openBillListBl.getString("e8cSn");
            serviceNo = openBillListBl.getString("serviceNo");
            groupId = openBillListBl.getString("groupId");
            // True only when isGqItv is exactly "Y".
            isGqItv = openBillListBl.getString("isGqItv") != null && openBillListBl.getString("isGqItv").equals("Y");
            deviceListStr = openBillListBl.getString("deviceListStr");

            jsCheckPicBillId = openBillListBl.getString("jsCheckPicBillId");

            openBillVO = (BillInfoVO) openBillListBl.getSerializable("openBillVO");
            opentaskVO = (Task) openBillListBl.getSerializable("opentaskVO");
        }

        if (openBillListBl != null) {
            installBillVO = (InstallBillVO) openBillListBl.getSerializable("InstallBillListVO");
            Serializable obj = openBillListBl.getSerializable("installBillVO4Check");
            if (obj != null) {
                installBillVO4Check = (InstallBillVO) obj;
            }
            taskIdList = openBillListBl.getString("taskIdList");
            billIdList = openBillListBl.getString("billIdList");
            isPon = openBillListBl.getBoolean("isPon", false);
        }
        // Splits the cover dictionary items by code prefix COVER_TYPE or LINK_TYPE into two
        // label-to-value maps. Any exception, such as a missing list, is ignored, leaving the maps
        // empty so initUI builds neither spinner.
        if (isPon) {
            try {
                ArrayList<DictionaryItemVO> coverItemList = (ArrayList<DictionaryItemVO>) openBillDetaiBl.getSerializable("coverItemList");

                ftthSpinMap = new HashMap<String, String>();
                fttxSpinMap = new HashMap<String, String>();
                for (DictionaryItemVO vo : coverItemList) {
                    String itemCode = vo.getItemCode();
                    if (itemCode.startsWith("COVER_TYPE")) {
                        ftthSpinMap.put(vo.getItemName(), vo.getItemValue());
                    } else if (itemCode.startsWith("LINK_TYPE")) {
                        fttxSpinMap.put(vo.getItemName(), vo.getItemValue());
                    }
                }
            } catch (Exception e) {
            }
        }
        accessTypeRight = openBillWorkFlowBo.getAccessTypeRight(accessTypeRightItemList, installBillVO);

        // TreeMap keeps its Integer keys in ascending order.
        selectMatRecycleMap = new TreeMap<Integer, String>();

    }

    /**
     * The service number is netNo when set, else the bill's number. The query key is e8cSn when
     * the type radio is hidden and e8cSn is set, or when the first radio is checked. Otherwise it
     * is bandAccount. bandAccount is permanently replaced by the net account when it is empty or
     * "null", which also changes the account used by the rate test.
     */
    private void checkLight() {// 光衰检测
        if (installBillVO != null) {
            String testServiceNo;
            if (netNo != null && !"".equals(netNo)) {
                testServiceNo = netNo;
            } else {
                testServiceNo = installBillVO.getServiceNo();
            }
            String testNetAccount = installBillVO.getNetAccount();

            if (gsTypeLayout.getVisibility() == View.GONE) {
                if (e8cSn != null && !e8cSn.equals("")) {
                    new OpenBillWorkFlowLightAsyncTask(this, testServiceNo, proBar, lightValue, e8cSn).execute();
                } else {
                    if (bandAccount == null || bandAccount.equals("") || bandAccount.equals("null")) {
                        bandAccount = testNetAccount;
                    }
                    new OpenBillWorkFlowLightAsyncTask(this, testServiceNo, proBar, lightValue, bandAccount).execute();
                }
            } else {
                if (gsTypeRg.getCheckedRadioButtonId() == R.id.worked_light$type1) {
                    new OpenBillWorkFlowLightAsyncTask(this, testServiceNo, proBar, lightValue, e8cSn).execute();
                } else {
                    if (bandAccount == null || bandAccount.equals("") || bandAccount.equals("null")) {
                        bandAccount = testNetAccount;
                    }
                    new OpenBillWorkFlowLightAsyncTask(this, testServiceNo, proBar, lightValue, bandAccount).execute();
                }
            }
        }
    }

    /**
     * 其他消耗品加入
     */
    private void addMat() {
        // Old mode opens WorkFlowAddOtherMat with the other-page frequent list and takes the
        // result under RESULT_ADDMAT. New mode queries materials by device list, and the result
        // can come back through selectMatResult.
        if (isOldMat) {
            Intent intent = new Intent(this, WorkFlowAddOtherMat.class);    // RequestCode = RESULT_ADDMAT
            intent.putExtra("otherPageMatList", otherPageMatList);
            startActivityForResult(intent, RESULT_ADDMAT);
        } else {
            new SelectMatByOrgIdAsyTask(this, null, null, null, "1", deviceListStr, OpenBillWorkFlowActivity.class).execute();
        }
    }

    /**
     * Replaces the main material list and rebuilds its adapter. The cast requires the caller to
     * pass an ArrayList.
     */
    public void selectMatResult(List<MaterialVO> listVO) {
        currentMatList = (ArrayList<MaterialVO>) listVO;
        matListView.setAdapter(new WorkFlowMatMainPageAdapt(this, currentMatList, matListView, selectMatRecycleMap));
        BillUtil.setListViewHeight(matListView);
    }

    /**
     * Metadata for the OTHER3 placeholder photo, filed under jsCheckPicBillId. The JPEG is written
     * from the titlebar_bg drawable at quality 100 only when attachment/other3.jpg is missing, so
     * later calls reuse the file.
     */
    private Map<String, Object> createInfoMap() {
        Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("billId", jsCheckPicBillId);
        infoMap.put("uploader", Session.currUserVO.loginName);
        infoMap.put("remark", "");
        infoMap.put("groupId", groupId);
        infoMap.put("type", "OTHER3");
        String dir = FileUtils.getFilePath("attachment");
        File file = new File(dir + "/other3.jpg");
        if (!file.exists()) {// 文件不存在时才生成
            Drawable d = getResources().getDrawable(R.drawable.titlebar_bg);  //从resources中获得图片文件
            Bitmap bmp = ((BitmapDrawable) d).getBitmap();  // 转换为bitmap

            FileOutputStream fileStream = null;
            try {
                fileStream = new FileOutputStream(dir + "/other3.jpg");
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);    // JPEG压缩质量，100为最好
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return infoMap;
    }

    /**
     * Runs the checks that need no server in order: a remark for an unrecycled terminal, a
     * finished rate test, the rate verdict, and the ITV vendor choice. Each failure warns and
     * returns. The upload and revert start only after the confirmation dialog and isReady().
     */
    private void worked() { // 点击「回单」按钮
        if (selectRecycle != null && selectRecycle.equals("0")) {
            String remarkStr = remark.getText().toString();
            if (remarkStr == null || remarkStr.equals("")) {
                DialogUtil.displayWarn(this, "未回收终端，请在备注中说明。", null);
                return;
            }
        }
        if (needRateTest) {
            if (rateTestPro.getVisibility() == View.VISIBLE) {
                DialogUtil.displayWarn(this, "在线测速还未完成请稍候再试。", null);
                return;
            }
            if (needRateTest) {
                // Example: if the test ended with an error text other than the two known ones,
                // checkRateResult is null and upRate stays null. At speedCount 1 a retry is
                // demanded; after a second such test speedCount is 2 and completion goes on.
                if (checkRateResult != null && !(checkRateResult.equals("用户不在表里"))) {
                    DialogUtil.displayWarn(this, checkRateResult, null);
                    return;
                } else if ((checkRateResult == null || !checkRateResult.equals("用户不在表里")) && (speedCount < 2 && (upRate == null || upRate.equals("null")))) {
                    DialogUtil.displayWarn(this, "在线测速不通过,请重试一次！", null);
                    return;
                }
            }
        }

        if (isGqItv) {
            RadioGroup tvGqYn = (RadioGroup) findViewById(R.id.worke_over$tv_gq_yesno);
            RadioGroup tvOutGqYn = (RadioGroup) findViewById(R.id.openBill$jdh_gq_yesno);
            RadioGroup hdmiYn = (RadioGroup) findViewById(R.id.worke_over$hdmi_insert);
            RadioGroup iskdYn = (RadioGroup) findViewById(R.id.worke_over$have_kadun_yesno);
            isHdTv = (tvGqYn.getCheckedRadioButtonId() == R.id.worke_over$tv_gq_yes) ? "Y" : "N";
            isTvHdmi = (hdmiYn.getCheckedRadioButtonId() == R.id.worke_over$hdmi_insert_yes) ? "Y" : "N";
            isTvBreak = (iskdYn.getCheckedRadioButtonId() == R.id.worke_over$have_kadun_yes) ? "Y" : "N";
            isHdstb = (tvOutGqYn.getCheckedRadioButtonId() == R.id.openBill$jdh_gq_yes) ? "Y" : "N";

            // Completion stops while the vendor spinner still shows "请选择". The model is looked up
            // through the vendor code, and "" is stored when there is none.
            String test1 = tvSpin1.getSelectedItem().toString();
            String test3 = tvSpin2.getSelectedItem().toString();
            tvOut = tvOutMap.get(tvOutSpin1.getSelectedItem().toString());
            if (test1.equals("请选择")) {
                DialogUtil.displayWarn(this, "视频输出制式不能为空！", null);
                return;
            }
            tvVendor = tvScMap1.get(tvSpin1.getSelectedItem().toString());
            tvModel = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString())).get(test3);
            if (tvModel == null) {
                tvModel = "";
            }
        }

        DialogUtil.displayQuestion(OpenBillWorkFlowActivity.this, "系统消息",
                "是否确认竣工？", new View.OnClickListener() {

                    public void onClick(View view) {
                        // Both session flags are set to false before the upload and revert tasks
                        // start.
                        Session.getSession().setAttribute("workedUpload", false);
                        Session.getSession().setAttribute("workedRever", false);

                        if (isReady()) {
                            DateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            startTime = dateFormat.format(new Date());
                            String upLoadAdd = getResources().getString(R.string.uploadUriPhoto);

                            Map<File, Map<String, Object>> photosMap = new HashMap<File, Map<String, Object>>();
                            Boolean isPopPhotoWindow = false;
                            // Each photo's file maps to its bill id, uploader, group and type
                            // code. The map is keyed by File, so two records with the same path
                            // produce one upload entry. isPopPhotoWindow tells the revert task
                            // that photos were sent.
                            if (photoInfoList != null && photoInfoList.size() > 0) {
                                isPopPhotoWindow = true;
                                if (!BillUtil.jsCheckPicMap.containsKey(installBillVO.getSpecialtyId())) {
                                    if (jsCheckPicBillId != null && jsCheckPicBillId.equals(installBillVO.getBillId())) {
                                        Map<String, Object> infoMap = createInfoMap();
                                        String dir = FileUtils.getFilePath("attachment");
                                        File file = new File(dir + "/other3.jpg");
                                        if (file.exists()) {
                                            photosMap.put(file, infoMap);
                                        }
                                    }
                                }
                                for (int i = 0; i < photoInfoList.size(); i++) {
                                    Map<String, Object> infoMap = new HashMap<String, Object>();
                                    infoMap.put("billId", installBillVO.getBillId());
                                    infoMap.put("uploader", Session.currUserVO.loginName);
                                    infoMap.put("remark", "");
                                    infoMap.put("groupId", groupId);
                                    infoMap.put("type", photoInfoList.get(i)
                                            .getPhotoTypeCode());
                                    photosMap.put(new File(photoInfoList.get(i)
                                            .getPhotoPath()), infoMap);
                                }

                                new PhotoUpload(OpenBillWorkFlowActivity.this,
                                        upLoadAdd, photosMap, xmlFilePath, true, OpenBillWorkFlowActivity.class)
                                        .execute();
                            }
                            String matStr;
                            // 物资串添加
                            matStr = getMatStr(currentMatList, serialMatList, null);

                            if (!Session.currUserVO.nativeNetId.equals("0000007")) {
                                String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                                String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                                StringBuffer materialStrs = new StringBuffer();
                                if (Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")) {
                                    materialStrs.append(materialStr2);
                                }
                                if (Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")) {
                                    if (materialStrs.length() > 0 && !materialStrs.toString().endsWith(";")) {
                                        materialStrs.append(";").append(materialStr);
                                    } else {
                                        materialStrs.append(materialStr);
                                    }
                                }
                                if (materialStrs.length() > 0) {    // 追加在常用物料之后
                                    if (matStr != null && !matStr.equals("")) {
                                        if (matStr.endsWith(";")) {
                                            matStr = matStr + materialStrs.toString();
                                        } else {
                                            matStr = matStr + ";" + materialStrs.toString();
                                        }
                                    } else {
                                        matStr = materialStrs.toString();
                                    }
                                }
                                BillUtil.cleanBillMat();
                            }

                            reverBillVO.setMaterial(matStr);
                            // The remark starts with "掌调回单", adds the user's note when the
                            // terminal was not recycled, then the light value, and then either the
                            // not-in-table note or the required and measured rates.
                            String remarkStr;
                            if (selectRecycle != null && selectRecycle.equals("0")) {
                                remarkStr = remark.getText().toString();
                                remarkStr = "掌调回单," + remarkStr;
                            } else {
                                remarkStr = "掌调回单";
                            }
                            reverBillVO.setAccessType(selectAccessType);
                            reverBillVO.setRecycleChoice(selectRecycle);
                            reverBillVO.setIsHdTv(isHdTv);
                            reverBillVO.setIsTvHdmi(isTvHdmi);
                            reverBillVO.setIsTvBreak(isTvBreak);
                            reverBillVO.setTvModel(tvModel);
                            reverBillVO.setTvVendor(tvVendor);
                            reverBillVO.setCoverType(ftthResult);
                            reverBillVO.setContinueType(fttxLinkResult);
                            reverBillVO.setIsHdstb(isHdstb);
                            reverBillVO.setTvOut(tvOut);
                            reverBillVO.setIsMatRevertButton(isMatRevertButton);

                            if (isShowLightFlag) {
                                reverBillVO.setLightFailure(lightValue.getText().toString());
                                remarkStr += ";光衰:" + lightValue.getText().toString();
                            } else {
                                reverBillVO.setLightFailure("");
                            }

                            if (needRateTest) {
                                if (checkRateResult != null && checkRateResult.equals("用户不在表里")) {
                                    remarkStr += ";在线测速：用户不在表里";
                                } else {
                                    remarkStr += ";上行要求/测速速率:" + upRatePar + "/" + upRate + "kb,下行要求/测速速率:" + downRatePar + "/" + downRate + "kb";
                                }
                            }
                            reverBillVO.setRemark(remarkStr);
                            List<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
                            revertBillList.add(reverBillVO);

                            // The revert task and the completion task are both started after the
                            // confirmation; neither waits for the other.
                            new OpenBillDetailReverInterfaceAsyncTask(OpenBillWorkFlowActivity.this, isPopPhotoWindow, photoInfoList, installBillVO, xmlFile, groupId)
                                    .execute(revertBillList);
                            ItmsCompleteAsyTask itmsCompleteAsyTask = new ItmsCompleteAsyTask(reverBillVO.getTaskId(), OpenBillWorkFlowActivity.this, false);
                            itmsCompleteAsyTask.execute();
                        }
                    }
                }, null);
    }

    public void addFileRecord(String sn) {
    }

    // 保存照片备份
    public void savePhotoBak(String str) {
        if (installBillVO != null) {
            InterfaceRecord ir = new InterfaceRecord(installBillVO.getBillId(), installBillVO.getTaskId(),
                    "TAKE_PHOTO", "回单照片上传|0|" + startTime + "|" + str, Session.currUserVO.mobilePhone);
            ir.execute();
        }

        if (taskIdList != null && taskIdList.length() > 0) {
            sharePreData2.saveByAry(taskIdList.split(","));
        }
    }

    /**
     * Deletes the photo records of every id in billIdList, whether it holds one id or a
     * comma-separated list, then removes this revert's task ids from the upload backup store.
     */
    public void deletePhotoBak() {
        if (billIdList != null) {
            List<String> list = new ArrayList<String>();
            if (billIdList.indexOf(",") > -1) {
                String[] billIds = billIdList.split(",");
                for (String id : billIds) {
                    list.add(id);
                }
            } else {
                list.add(billIdList);
            }
            Bill2PhotoBO bo = new Bill2PhotoBO();
            bo.deleteVOByBillId(list);
        }
        if (reverBillVO.getTaskId() != null && reverBillVO.getTaskId().length() > 0) {
            sharePreData2.removeByAry(reverBillVO.getTaskId().split(","));
        }

    }

    public void deleteSharePreXml() {
        sharePreData.removeAll(installBillVO.getBillId() + ".xml");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (RESULT_CHECK == requestCode && data != null) { // 扫描串号处理
                serialMaterialVO = (MaterialVO) data.getSerializableExtra("checkSerialMatVO");
                addSerial(serialMaterialVO);

            } else if (RESULT_ADDMAT == requestCode && data != null) {// 其他消耗品添加处理
                returnAddMatList = (ArrayList<MaterialVO>) data.getSerializableExtra("returnAddMatList");
                matListView.setVisibility(View.VISIBLE);
                currentMatList = StringUtil4Bill.dealCurrentMatList(returnAddMatList, (ArrayList<MaterialVO>) currentMatList);
                matListView.setAdapter(new WorkFlowMatMainPageAdapt(this, currentMatList, matListView, selectMatRecycleMap));
                BillUtil.setListViewHeight(matListView);
            } else if (121 == requestCode) {
                finish();
            } else {
                if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
                    try {
                        if (data != null && data.getStringExtra("imgPath") != null) {
                            String imgPath = data.getStringExtra("imgPath");
                            if (new File(imgPath).exists()) {
                                if (photoInfoList != null && photoInfoList.size() > 0) {
                                    photoInfoList.get(requestCode).setPhotoPath(imgPath);
                                    showPhotoList(photoInfoList);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With the camera switch off, the photo is read from attachment/temp under its
                    // name with ".jpg" replaced by "temp.jpg". The sample size and JPEG quality
                    // come from the file size: a 1,200,000-byte file gets inSampleSize 2 (half
                    // width and height) and quality 50. The temp file is then deleted.
                    String dir = FileUtils.getFilePath("attachment/temp");
                    String photoRealPath = dir + "//" + photoInfoList.get(requestCode).getPhotoName().replace(".jpg", "temp.jpg");
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    long length = new File(photoRealPath).length();
                    int size = 1;
                    int compressSize = 80;
                    if (length >= 2000000L) {
                        size = 4;
                        compressSize = 60;
                    } else if (length >= 1500000L) {
                        size = 4;
                        compressSize = 70;
                    } else if (length >= 1000000L) {
                        size = 2;
                        compressSize = 50;
                    } else if (length >= 500000L) {
                        size = 2;
                        compressSize = 70;
                    } else if (length >= 200000L) {
                        size = 1;
                        compressSize = 80;
                    } else if (length >= 80000L) {
                        size = 1;
                        // Files under 80,000 bytes keep the defaults of size 1 and quality 80.
                        compressSize = 80;
                    }
                    opts.inSampleSize = size;
                    Bitmap bitmapTemp = BitmapFactory.decodeFile(photoRealPath, opts);
                    String dirPath = compressPhoto(bitmapTemp, compressSize, photoInfoList.get(requestCode).getPhotoName());
                    deleteTemp(photoRealPath);
                    if (photoInfoList != null) {
                        photoInfoList.get(requestCode).setPhotoPath(dirPath);
                        showPhotoList(photoInfoList);
                    }
                }
            }
        }
    }

    private void deleteTemp(String photoPath) {
        try {
            File file = new File(photoPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes into memory first, then replaces any existing file of that name in the photo
     * directory. It returns the written path, or "" if anything failed. The buffered stream is
     * closed before the file stream, so its buffered bytes reach the file.
     */
    private String compressPhoto(Bitmap bitmap, int size, String fileName) {
        String pictureDir = "";
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, size, baos);        // JPEG压缩质量
            byte[] byteArray = baos.toByteArray();
            String ss = FileUtils.getFilePath(PhotoFlowDirPath) + File.separatorChar + fileName;
            File file = new File(ss);
            //如果文件已经存在就删掉
            if (file.exists()) {
                file.delete();
            }
            //创建输出流
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            //写入
            bos.write(byteArray);
            pictureDir = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return pictureDir;
    }

    /**
     * A bitmap without a path, such as a camera thumbnail, is enlarged 4 times, so 160x120 becomes
     * 640x480. A path is decoded at screen size instead. The result is saved as a random-named
     * JPEG at quality 80 and set as the path of photo requestCode.
     */
    private void saveLocalPhoto(Bitmap photoBitmap, int requestCode, String photoPath) { //  保存本地照片
        Bitmap bitmap = null;
        if ((photoBitmap != null) && (photoPath == null)) {// 拍照获取Bitmap
            Matrix matrix = new Matrix(); // 矩阵变换用于缩放图片
            matrix.postScale(4, 4);
            bitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
        } else {
            try {// 按屏幕尺寸读取图片
                int width = BitmapUtil.getDisplay(this).getWidth(); // 获取屏幕宽度
                int height = BitmapUtil.getDisplay(this).getHeight();
                bitmap = BitmapUtil.getBitmapByPath(photoPath,
                        BitmapUtil.getOptions(photoPath), width, height);
            } catch (Exception e) {
                DialogUtil.displayWarn(this, "内存不足", null);
                return;
            }
        }
        try {
            String PhotoName = RandomFileName.getGenerateName();
            photoPicPath = FileUtils.getFilePath(PhotoFlowDirPath) + File.separator + PhotoName + ".jpg";
            File out = new File(photoPicPath);
            FileOutputStream fileoutputstream = new FileOutputStream(out);
            Bitmap.CompressFormat compressformat = Bitmap.CompressFormat.JPEG;
            bitmap.compress(compressformat, 80, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (photoInfoList != null && photoInfoList.size() > 0) {
                photoInfoList.get(requestCode).setPhotoPath(photoPicPath);
                showPhotoList(photoInfoList);
            }
        } catch (Exception e) {
            Logger.error("sys_error", e, "保存拍照异常");
        }
    }

    //照片列表显示
    private void showPhotoList(List<PhotoInfoVO> photoInfoList) {
        photoListView.setAdapter(new WorkFlowPhotoRecordAdapt(this, photoInfoList));
        BillUtil.setListViewHeight(photoListView);
    }

    //上门拍照
    private void takeOtherPhoto(List<PhotoInfoVO> photoInfoList) {
        // Creates the list when none exists and stores it back into the field, so the new entry
        // survives. The photo's index is passed as the request code that onActivityResult uses to
        // update it.
        if (photoInfoList == null) {
            photoInfoList = new ArrayList<PhotoInfoVO>();
        }
        PhotoInfoVO photoInto = new PhotoInfoVO();
        photoInto.setPhotoTypeName("其他类型");
        photoInto.setPhotoTypeCode("OTHER_PIC");
        photoInto.setPhotoName(RandomFileName.getGenerateName() + ".jpg");
        photoInfoList.add(photoInto);
        this.photoInfoList = photoInfoList;
        BillUtil.takePhoto(this, photoInfoList.size() - 1,
                photoInto.getPhotoName());
    }

    @Override
    public void onScanned(String data) {// 条形码扫描
        super.onScanned(data);
        checkSerialNum(data);
    }

    /**
     * The light value blocks completion when it lies between 28 and 60, 60 excluded. A reading of
     * 30 fails, while 65 or no reading (0.0) passes. The power checks apply only to network
     * 0000007 and are skipped when the value reads "用户不在表里". Every photo needs a path, and a
     * leftover jump-photo file blocks completion.
     */
    private Boolean isReady() {
        if (60 > getLightValue() && getLightValue() >= 28) {
            DialogUtil.displayWarning(this, "系统消息", "光衰值大于28,不能竣工!", false, null);
            return false;
        }

        if (isShowLightFlag) {        // 以下校验只对 nativeNetId 为 0000007 生效
            boolean tempFlag = false;
            if (lightPower == null || lightPower.equals("")) {
                tempFlag = true;
            }
            if (!tempFlag) {
                try {
                    if (Double.parseDouble(lightPower) == -1) {
                        tempFlag = true;
                    }
                } catch (Exception e) {
                }
            }
            String valueText = lightValue.getText().toString();
            if (valueText != null && !(valueText.equals("用户不在表里"))) {
                if (!isPowerOpen && Session.currUserVO.nativeNetId.equals("0000007")) {
                    DialogUtil.displayWarning(this, "系统消息", "请确认终端处于开机状态！", false, null);
                    return false;
                } else if ((gsCount < 2) && valueText.equals("未查询到值") && Session.currUserVO.nativeNetId.equals("0000007")) {
                    DialogUtil.displayWarning(this, "系统消息", "光衰检测不通过请重新测试！", false, null);
                    return false;
                } else if ((tempFlag) && (valueText != null && !valueText.equals("未查询到值")) && Session.currUserVO.nativeNetId.equals("0000007")) {
                    DialogUtil.displayWarning(this, "系统消息", "接收光功率异常,不允许竣工！", false, null);
                    return false;
                }
            }
        }

        if (photoInfoList != null && getPhotoedNum(photoInfoList) < photoInfoList
                .size()) {
            DialogUtil.displayWarning(this, "系统消息", "照片没有拍全！", false, null);
            return false;
        }
        if (new File(jumpPath).exists()) {
            DialogUtil.displayWarning(this, "系统消息", "跳纤拍照相片没有上传成功，请再上传！", false, new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(OpenBillWorkFlowActivity.this, LoadphotoActivity.class);
                    startActivity(intent);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Counts photos with a non-empty path. isReady compares this count with the list size.
     */
    private int getPhotoedNum(List<PhotoInfoVO> phoInfo) {
        int number = 0;
        String photoedPath;
        if (phoInfo != null && phoInfo.size() > 0) {
            for (int i = 0; i < phoInfo.size(); i++) {
                photoedPath = phoInfo.get(i).getPhotoPath();
                if (photoedPath != null && !"".equalsIgnoreCase(photoedPath)) {
                    number++;
                }
            }
        }
        return number;
    }

    /**
     * The superclass call finishes the activity, but saveAllData still runs on this instance, so
     * leaving with back keeps the entered data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveAllData();
    }

    /**
     * Each existing photo takes the fields of any XML record with the same type code, and the last
     * match wins. Every OTHER_PIC record is then added as a new entry. With no XML records, the
     * input list comes back unchanged.
     */
    private List<PhotoInfoVO> xmlToPhotoInfoList(
            List<Map<String, Object>> xmlList, List<PhotoInfoVO> photoInfoList) {
        List<PhotoInfoVO> newPhotoInfoList;
        PhotoInfoVO infoVO, photoVO;
        if (xmlList != null && xmlList.size() > 0) {
            newPhotoInfoList = new ArrayList<PhotoInfoVO>();
            if (photoInfoList != null && photoInfoList.size() > 0) {
                for (int i = 0; i < photoInfoList.size(); i++) {
                    infoVO = photoInfoList.get(i);
                    for (int j = 0; j < xmlList.size(); j++) {
                        String typeXml = (String) xmlList.get(j).get("type");
                        String fileNameXml = (String) xmlList.get(j).get("fileName");
                        String photoPathXml = (String) xmlList.get(j).get("photoPath");
                        String photoTypeNameXml = (String) xmlList.get(j).get("photoTypeName");
                        if (typeXml != null
                                && typeXml.equals(infoVO.getPhotoTypeCode())) {
                            infoVO.setPhotoName(fileNameXml);
                            infoVO.setPhotoPath(photoPathXml);
                            infoVO.setPhotoTypeCode(typeXml);
                            infoVO.setPhotoTypeName(photoTypeNameXml);
                        }

                    }
                    newPhotoInfoList.add(infoVO);
                }
            }
            for (int i = 0; i < xmlList.size(); i++) {
                photoVO = new PhotoInfoVO();
                String type = (String) xmlList.get(i).get("type");
                if ("OTHER_PIC".equalsIgnoreCase(type)) {
                    photoVO.setPhotoTypeCode(type);
                    String photoTypeName = (String) xmlList.get(i).get("photoTypeName");
                    photoVO.setPhotoTypeName(photoTypeName);
                    String photoPath = (String) xmlList.get(i).get("photoPath");
                    photoVO.setPhotoPath(photoPath);
                    String fileName = (String) xmlList.get(i).get("fileName");
                    photoVO.setPhotoName(fileName);
                    newPhotoInfoList.add(photoVO);
                }
            }
            photoInfoList = newPhotoInfoList;
        }

        return photoInfoList;
    }

    /**
     * True as soon as one item has a use way and a quantity that is neither empty nor "0".
     */
    private Boolean isMatOK(List matList) {
        if (matList != null && matList.size() > 0) {
            for (int i = 0; i < matList.size(); i++) {
                String selectMatNum = ((MaterialVO) matList.get(i)).getUsedMatNum();
                String useWay = ((MaterialVO) matList.get(i)).getUseWay();
                if (selectMatNum != null && !"".equals(selectMatNum) && (useWay != null && !"".equals(useWay))
                        && !"0".equalsIgnoreCase(selectMatNum)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing or empty file counts as no saved photos, because File.length returns 0 for both.
     */
    private Boolean isTakedPhoto(File xmlFile) {
        if (xmlFile != null) {
            if (xmlFile.length() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Serial items get quantity "1" when unset and are appended to matList, which is the caller's
     * list. A consumable (termSerial null or "N") becomes
     * "1,useWay,materialId,qty,N,stock,非实例化消耗材料录入,1;". An item with a serial becomes
     * "1,stockType,materialId,1,serial,stockId,实例化消耗材料录入,1;". Items lacking a quantity or use way,
     * or with an empty serial, are skipped.
     */
    private String getMatStr(List<MaterialVO> matList, List<MaterialVO> serialMatList, String matId) {
        String matStr;
        StringBuffer matStrBuff = new StringBuffer();
        if (serialMatList != null && serialMatList.size() > 0) {
            if (matList == null) {
                matList = new ArrayList<MaterialVO>();
            }
            for (int i = 0; i < serialMatList.size(); i++) {
                String usedMatNum = serialMatList.get(i).getUsedMatNum();
                if (usedMatNum != null) {
                    matList.add(serialMatList.get(i));
                } else {
                    serialMatList.get(i).setUsedMatNum("1");
                    matList.add(serialMatList.get(i));
                }
            }
        }

        if (matList != null && matList.size() > 0) {
            for (int i = 0; i < matList.size(); i++) {
                String selectMatNum = matList.get(i).getUsedMatNum();
                String useWay = matList.get(i).getUseWay();
                String termSerial = matList.get(i).getTermSerial();
                if (termSerial == null || "N".equals(termSerial)) {
                    if (selectMatNum != null && !"".equals(selectMatNum) && (!"null".equals(selectMatNum))
                            && (useWay != null && !"".equals(useWay))) {
                        //物资类型 物资用途 物料编码 数量 序列号标记 库存标识
                        matStrBuff.append("1,");
                        matStrBuff.append(matList.get(i).getUseWay() + ",");//物资用途
                        matStrBuff.append(matList.get(i).getMaterialId() + ",");//物资编码
                        matStrBuff.append(selectMatNum + ",");//数量
                        matStrBuff.append("N,");// 非实例化消耗材料标记
                        if (isOldMat) {
                            // Old material mode writes stock "0". So use way A, material M1 and
                            // quantity 2 give "1,A,M1,2,N,0,非实例化消耗材料录入,1;".
                            matStrBuff.append("0,");
                        } else {
                            if (matList.get(i).getStockId() != null && !matList.get(i).getStockId().equals("")) {
                                matStrBuff.append(matList.get(i).getStockId() + ",");//库存标识
                            } else {
                                matStrBuff.append("0,");
                            }
                        }
                        matStrBuff.append("非实例化消耗材料录入,");
                        matStrBuff.append("1;");
                    }
                } else {
                    if (termSerial != null && !"".equals(termSerial)) {
                        //物资类型 库存类型 物料编码 数量 序列号 库存标识
                        matStrBuff.append("1,");
                        matStrBuff.append(matList.get(i).getStockType() + ",");
                        matStrBuff.append(matList.get(i).getMaterialId() + ",");//物资编码
                        matStrBuff.append("1,");
                        matStrBuff.append(matList.get(i).getTermSerial() + ",");
                        matStrBuff.append(matList.get(i).getStockId() + ",");//stockId
                        matStrBuff.append("实例化消耗材料录入,");
                        matStrBuff.append("1;");
                    }
                }
            }
        }
        // A non-empty matId appends a recycle entry whose serial is the service number followed by
        // matId. worked() passes null, so no recycle entry is written there.
        if (matId != null && !"".equals(matId)) {
            String recycleMatStr = "2,3," + matId + ",1," + reverBillVO.getServiceNo()
                    + matId + ",0,回收材料,1;";
            matStrBuff.append(recycleMatStr);
        }
        matStr = matStrBuff.toString();
        return matStr;
    }

    /**
     * 查询串号
     */
    private void checkSerialNum(String serialNum) {
        // Serials shorter than 4 characters are rejected before any lookup. The lookup uses the
        // fixed business id and the bill's specialty.
        if (serialNum != null && serialNum.length() >= 4) {
            new SearchMatBySerialNumAsyTask(this, serialNum, "0002555",
                    installBillVO.getSpecialtyId()).execute();
        } else {
            DialogUtil.displayWarning(this, "系统消息", "请输入至少4位串号！", false, null);
        }
    }

    /**
     * Returns the position of the first value equal to matId, ignoring case, counting entries in
     * recycleMap's iteration order. Returns -1 when the map is null, empty or has no such value.
     */
    private int getPosRecycleSp(Map<String, String> recycleMap, String matId) {
        int i = 0;
        if (recycleMap != null && recycleMap.size() > 0) {
            for (Map.Entry<String, String> map : recycleMap.entrySet()) {
                if (map.getValue().equalsIgnoreCase(matId)) {
                    return i;
                } else {
                    i++;
                }
            }
        }
        return -1;
    }

    /**
     * Maps item names to values for the access-type spinner. Each selection stores the chosen
     * value in selectAccessType, which worked() copies into the revert.
     */
    private void accessType(ArrayList<DictionaryItemVO> accessTypeItemList) {
        Spinner spinner = (Spinner) findViewById(R.id.workflow_worked_accessType$sp);    // 接入方式
        if (accessTypeItemList != null && accessTypeItemList.size() > 0) {
            accessTypeMap = new HashMap<String, String>();
            for (int i = 0; i < accessTypeItemList.size(); i++) {
                String key = accessTypeItemList.get(i).getItemName();
                String value = accessTypeItemList.get(i).getItemValue();
                accessTypeMap.put(key, value);
            }
        }

        SpinnerCreater sc5 = new SpinnerCreater(this, spinner, accessTypeMap, true);
        final Spinner accessType = sc5.onCreat();

        accessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectAccessType = accessTypeMap.get(accessType.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Counterpart of initListViewAdapt: serial and material lists go to the per-bill store, the
     * recycle choice to the session, and the photo records to xmlFile.
     */
    private void saveAllData() {
        sharePreData.writeData("xmlSerial", serialMatList, "1");
        sharePreData.writeData("matlist", currentMatList, "1");    // 常用
        Session.getSession().setAttribute("recycleXml", selectRecycle);
        BillUtil.savePhotoInfo("true", photoInfoList, installBillVO, xmlFile,
                groupId);
    }

    /**
     * Last numeric light result. An empty, "-1" or unparsable result leaves the earlier value in
     * place.
     */
    private Double lightRes;

    /**
     * lightPower is replaced only when a value arrives. An item45 other than "1" marks the
     * terminal as powered off, and a null item45 counts as on.
     */
    public void setLightValue(String result, String lightPow, String item44, String item45) {

        if (lightPow != null) {
            lightPower = lightPow;
        }

        if (item45 != null && !item45.equals("1")) {
            isPowerOpen = false;
        } else {
            isPowerOpen = true;
        }

        if (result != null && !"".equals(result) && !"-1".equals(result)) {
            try {
                lightRes = Double.valueOf(result);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns 0.0 until a numeric reading arrives, which keeps isReady's 28-to-60 range check from
     * blocking.
     */
    public double getLightValue() {
        return (lightRes != null && !"".equals(lightRes)) ? lightRes : 0.0;
    }

    /**
     * Each finished light test adds one to gsCount and shows the retest button again.
     */
    public void showReTestBtn() {
        gsCount++;
        reTestLight.setVisibility(View.VISIBLE);
    }

    /**
     * On return from MatTabSwitch, the common material summary is redrawn from the session
     * "materialList" map, one HTML-formatted line per value. It is emptied when the map is absent.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (matComStyleLayout != null && matComStyleLayout.getVisibility() == View.VISIBLE) {
            if (Session.getSession().getAttribute("materialList") != null) {
                Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute("materialList");
                LinearLayout layout = (LinearLayout) findViewById(R.id.worked$material_list_info);
                layout.removeAllViews();
                if (map.size() > 0) {
                    for (String key : map.keySet()) {
                        TextView textView = new TextView(this);
                        textView.setText(Html.fromHtml(map.get(key)));
                        layout.addView(textView);
                    }
                }
            } else {
                LinearLayout layout = (LinearLayout) findViewById(R.id.worked$material_list_info);
                layout.removeAllViews();
            }
        }

    }

    private Button scoreBtn;

    /**
     * Loads the comment types first. showScore opens only if that lookup answers "200 OK".
     */
    public void score() {
        new GetDictionaryItemAsyncTask(OpenBillWorkFlowActivity.this, "IDD_SA_COMMENT_TYPE", "", "获取点评项失败").execute();
    }

    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private Context context = null;
        private String tip;
        private String dictionaryCode;
        private String dictionaryItem;

        public GetDictionaryItemAsyncTask(Context c, String code, String item, String tip) {
            this.context = c;
            this.dictionaryCode = code;
            this.dictionaryItem = item;
            this.tip = tip;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);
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
         * spinMap is rebuilt from the returned items before the status is checked. A fault code or
         * any status other than "200 OK" shows the tip text instead of the dialog.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");

                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                spinMap = new HashMap<String, String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }
                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_SA_COMMENT_TYPE".equalsIgnoreCase(dictionaryCode)) {
                        showScore();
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
     * The dialog is read from the view's tag. An empty remark only warns and leaves the dialog
     * open. Otherwise the selected comment code and the remark are sent for the support bill.
     */
    public void showScore() {
        scoreDialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_score, "支撑单点评", "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();
                        String remark = ((EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark)).getText().toString();
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统消息", "备注不能为空", false, null).show();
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
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Stores the dictionary value behind the chosen label, which the OK button sends.
                selectResult = spinMap.get(sp_orderCode.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * params[0] is the comment code and params[1] the remark. A "200 OK" status in commonMap
     * reports success, and anything else, including a fault code, reports failure.
     */
    private class scoreBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BillScoreService service = new BillScoreService();
            BaseWsResponse result = service.score("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, params[0], params[1],
                    installBillVO.getSupportBillId());
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillWorkFlowActivity.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("commonMap");
                String status = (String) resultMap.get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统信息", "点评成功！", false, null);
                } else {
                    DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统信息", "点评失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统信息", "点评失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

    /**
     * The one-argument constructor sets up an ITV set-top-box lookup by account. The
     * three-argument one sets up a terminal binding lookup with a user info type and account.
     * Either way, a serial found is only written into inputSerial and is added after the user taps
     * add.
     */
    private class selectMatTermSerialAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        BindInfService4bill service;
        UserStbInfoService userStbService;
        String UserInfoType;
        String accounts;
        String code;
        String dialogStr = "获取ITV串号中,请稍后...";
        boolean isITV = false;

        public selectMatTermSerialAsyTask(String accounts) {
            this.accounts = accounts;
            this.isITV = true;
        }

        public selectMatTermSerialAsyTask(String UserInfoType, String accounts, String code) {
            this.UserInfoType = UserInfoType;
            this.accounts = accounts;
            this.code = code;
            dialogStr = "获取终端串号中,请稍后...";
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse result;
            if (isITV) {
                userStbService = new UserStbInfoService();
                result = userStbService.getUserStbInfo(accounts);
            } else {
                service = new BindInfService4bill();
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("UserInfoType", UserInfoType);
                paramsMap.put("DevSN", "regaltec");
                paramsMap.put("UserInfo", accounts);
                Session.getSession();
                // The area code is derived from the user's network id for the binding query.
                paramsMap.put("areaCode", StringUtil4Bill.getNativeNetCode(Session.currUserVO.nativeNetId));
                result = service.searchData(paramsMap);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new LoadingDialog(OpenBillWorkFlowActivity.this);
            waitDialog.setCancelable(false);
            waitDialog.show();
            waitDialog.setLoadingName(dialogStr);
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            // A null result or any fault code ends with a failure warning. For ITV, result_flag
            // "0" shows the server's text and "1" takes the first device's serial. Any exception
            // while reading the result shows a generic failure.
            waitDialog.dismiss();
            try {
                if (result == null || (result.getFaultCode() != null && !"".equals(result.getFaultCode()))) {
                    DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统信息", "获取串号失败！", false, null);
                    return;
                }
                if (isITV) {
                    String result_flag = (String) result.getHashMap().get("result_flag");
                    String resultStr = (String) result.getHashMap().get("result");
                    if ("0".equals(result_flag)) {
                        DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统信息", resultStr, false, null);
                    } else if ("1".equals(result_flag)) {
                        ArrayList<DEVInfoVO> devInfoList = (ArrayList<DEVInfoVO>) result.getHashMap().get("devInfoList");
                        if (devInfoList.get(0).getDev_sn() != null && !"".equals(devInfoList.get(0).getDev_sn())) {
                            inputSerial.setText(devInfoList.get(0).getDev_sn());
                        } else {
                            DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "接口提示信息", "获取ITV串号失败！", false, null);
                        }
                    }
                } else {
                    HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
                    String status = (String) resultMap.get("status");
                    if (status.equalsIgnoreCase("200 OK")) {
                        BindinfVO bindinfVO = (BindinfVO) resultMap.get("resultVo");
                        if (bindinfVO.getDevSN() != null && !"".equals(bindinfVO.getDevSN())) {
                            inputSerial.setText(bindinfVO.getDevSN());
                        } else {
                            DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "接口提示信息", "终端串号可能不存在！", false, null);
                        }
                    } else {
                        DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "接口提示信息", "终端串号可能不存在！", false, null);
                    }
                }
            } catch (Exception e) {
                DialogUtil.displayWarning(OpenBillWorkFlowActivity.this, "系统提示", "获取ITV串号失败！", false, null);
            }
        }

    }

}
