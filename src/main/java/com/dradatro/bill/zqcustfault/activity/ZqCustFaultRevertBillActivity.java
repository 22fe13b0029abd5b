/*
 * Runs the repair-return form for an enterprise customer fault bill. It reads the bill from the
 * launching intent and shows or hides groups of fields according to the chosen fault type, the
 * bill's specialty and whether the bill is a valid repair; it then validates the input and posts
 * every value to the zqcustfault_revertBill service. Dropdown contents come from dictionary web
 * services called in GetDataAsyncTask and cached in the list fields, and a list is fetched again
 * only while its field is null or empty. The fault type listener, the visibility helpers and
 * onClick share state: onClick decides what to check and send from which views are visible and
 * from faultsetmentStr, faultReason, allRepairUnitNameStr and fiberDegreeBuilder. Material choices
 * live in static buffers on Contans, which this screen reads on submit and resets on cancel,
 * return or success. The org tree, material list and camera screens are started from here, and
 * only the org tree result comes back, through onActivityResult.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.material.activity.MeterialListActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.FaultCauseBO;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.zqcustfault.service.QueryNRepairNativeParser;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政企
 * 大客户部故障回单页面
 */
public class ZqCustFaultRevertBillActivity extends BaseActivity implements View.OnClickListener {
    /** 工单数据VO */
    private ZqCustFaultBillVO billVO;

    /**
     * Title labels are shown and hidden together with their input fields. onClick tests
     * csjTimeOutDescTV's visibility to decide whether the timeout text is required.
     */
    private TextView zqcustfaultTV, zhwhCenterTV, maiCenToFaultDisTV, faultSectionTV, csjTimeOutDescTV;
    /**
     * 故障原因----故障原因名称ET
     */
    private EditText faultCauseNameET;
    /** 恢复时间输入框 */
    private EditText restoreTimeET;

    /**
     * Only displays the repairer picked in the org tree. The value that is validated and sent is
     * allRepairUnitNameStr, which onActivityResult sets.
     */
    private EditText allRepairUnitNameET;
    /** 传输分局名称 */
    private Spinner csfxNameSp;
    /** 综合维护中心 */
    private Spinner zhwhCenterSp;
    /** 主中心与故障中间距离 */
    private EditText maiCenToFaultDisET;
    /** 故障段落 */
    private EditText faultSectionET;
    /** 超时原因描述 */
    private EditText csjTimeOutDescET;
    /** 故障描述--输入框 */
    private EditText faultDescET;
    /**
     * Spinners filled by GetDataAsyncTask hold KeyValue entries led by a 请选择 entry with key "".
     * faultsetmentSp is the exception: it holds plain text labels that
     * FaultsetmentItemSelectedListener compares by text.
     */
    private Spinner faultsetmentSp, faultPropertiesSp, csjFaultReasonSp, csjFaultSpotSp, fiberNumSp, fiberTypeSp,
            bsLevelSp, isLocationDealSp;
    /** 上门情况、网络优化单选组 */
    private RadioGroup visitDoorRG, ifNetworkOptimizationRG;
    /**
     * These rows are toggled together with their inputs. onClick reads the network optimisation
     * choice only while ifNetworkOptimizationRow is visible.
     */
    private TableRow ifNetworkOptimizationRow, faultCauseRow, faultAddressRow;
    /** 全部修复单位名称 */
    private TableRow allRepairUnitNameRow;
    /** 手机品牌/型号 */
    private EditText mobilePhBrandET;

    /**
     * The title rows of the type-specific groups. bsLevelRow's visibility decides whether base
     * station level and on-site handling are required; the other rows only follow their inputs.
     */
    private TableRow faultsetmentRow, faultPropertiesRow, csjFaultReasonRow, csjFaultSpotRow, fiberNumRow,
            fiberTypeRow, fiberDegreeRow, bsLevelRow, isLocationDealRow, mobilePhBrandRow;
    /** 用于存放光缆等级checkBox的线性布局 */
    private LinearLayout fiberDegreeLl;
    /** 处理描述--输入框 */
    private EditText procDescET;
    /** 拍照按钮 */
    private Button photoButton;

    // 选择的故障原因
    private String faultReason;

    /** 故障类型代码 */
    private String faultsetmentStr;
    /**
     * Repairer name returned by the org tree. It is null until a pick, which fails the required
     * check whenever the repairer row is visible.
     */
    private String allRepairUnitNameStr;
    /** 综管分局代码 */
    private String csfxCodeStr;

    /** 传输分局列表 */
    private List<ItemInfoVO> csjInfoList;
    /** 综合维护中心列表 */
    private List<ItemInfoVO> centerInfoList;

    /** 障碍性质 */
    private List<ItemInfoVO> faultPropertiesInfoList;
    /** 故障原因 */
    private List<ItemInfoVO> csjFaultReasonInfoList;
    /** 障碍点位 */
    private List<ItemInfoVO> csjFaultSpotInfoList;

    /**
     * Cached dictionary results. GetDataAsyncTask requests each list only while its field is null
     * or empty, so a spinner built from a non-empty list is not rebuilt later.
     */
    private List<ItemInfoVO> fiberNumInfoList;
    private List<ItemInfoVO> fiberTypeInfoList;
    /**
     * Its size also decides how many fiber degree check boxes are created, three per row, in
     * onPostExecute.
     */
    private List<ItemInfoVO> fiberDegreeInfoList;
    private List<ItemInfoVO> bsLevelInfoList;
    /**
     * Fetched with type 2, together with bsLevelInfoList, for the CDMA and PHS fault types.
     */
    private List<ItemInfoVO> isLocationDealInfoList;
    /** 拼接好的光缆等级，用“,”隔开 */
    private StringBuilder fiberDegreeBuilder = new StringBuilder();
    /**
     * Free-text fault address. It is visible and required only for the fixed specialty code tested
     * in initViews.
     */
    private EditText faultAddressET;

    // 回单责任人本地网信息表格
    private TableLayout nativeTl;

    /**
     * Local network rows from GetNRepairNativeAsyncTask; the spinner listeners write each row's
     * answers into its map, and onClick joins them. It stays null for bills that are not valid
     * repairs, so the three duty fields are then sent empty.
     */
    private List<Map<String, String>> nRepairNativeList;

    /**
     * Expects the launching intent to carry a Bundle under "b" holding the bill under "billVO".
     * initViews reads billVO at once, so the bill must be set before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_zqcustfault_revertbill);
        setModuleTitle(R.string.bill_revertBill, false);

        Intent intent = getIntent();
        Bundle b = intent.getBundleExtra("b");
        this.billVO = (ZqCustFaultBillVO) b.getSerializable("billVO");

        initViews();
    }

    /**
     * 变量和控件初始化
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        // Every lookup has to come before the visibility logic further down, which changes these
        // views straight away.
        fiberDegreeLl = (LinearLayout) this.findViewById(R.id.bill_zqcustfault$revert_fiberDegree_ll_container);
        nativeTl = (TableLayout) this.findViewById(R.id.bill_zqcustfault$revert_tl_container);
        zqcustfaultTV = (TextView) this.findViewById(R.id.bill_zqcustfault$revert_csfxName$title);
        zhwhCenterTV = (TextView) this.findViewById(R.id.bill_zqcustfault$revert_zhwhCenter$title);
        maiCenToFaultDisTV = (TextView) this.findViewById(R.id.bill_zqcustfault$revert_maiCenToFaultDis$title);
        faultSectionTV = (TextView) this.findViewById(R.id.bill_zqcustfault$revert_faultSection$title);
        csjTimeOutDescTV = (TextView) this.findViewById(R.id.bill_zqcustfault$revert_csjTimeOutDesc$title);

        faultCauseNameET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_faultCauseName);
        restoreTimeET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_restoreTime$value);
        allRepairUnitNameET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_allRepairUnitName$value);
        csfxNameSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_csfxName$value);
        zhwhCenterSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_zhwhCenter$value);
        maiCenToFaultDisET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_maiCenToFaultDis$value);
        faultSectionET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_faultSection$value);
        csjTimeOutDescET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_csjTimeOutDesc$value);
        faultDescET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_faultDesc$value);
        mobilePhBrandET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_mobilePhBrand$value);
        faultAddressET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_faultAddress$value);
        procDescET = (EditText) this.findViewById(R.id.bill_zqcustfault$revert_procDesc$value);

        faultsetmentSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_faultsetment);
        faultPropertiesSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_faultProperties);
        csjFaultReasonSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_csjFaultReason);
        csjFaultSpotSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_csjFaultSpot);
        fiberNumSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_fiberNum);
        fiberTypeSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_fiberType);
        bsLevelSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_bsLevel);
        isLocationDealSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$revert_isLocationDeal);
        visitDoorRG = (RadioGroup) this.findViewById(R.id.bill_zqcustfault$revert_visitDoor);
        ifNetworkOptimizationRG = (RadioGroup) this.findViewById(R.id.bill_zqcustfault$revert_ifNetworkOptimization);

        faultsetmentRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_faultsetment$title_row);
        faultCauseRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_faultCauseCode$title_row);
        ifNetworkOptimizationRow = (TableRow) this
                .findViewById(R.id.bill_zqcustfault$revert_ifNetworkOptimization_title_row);
        allRepairUnitNameRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_allRepairUnitName_row);
        faultPropertiesRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_faultProperties$title_row);
        csjFaultReasonRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_csjFaultReason$title_row);
        csjFaultSpotRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_csjFaultSpot$title_row);
        fiberNumRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_fiberNum$title_row);
        fiberTypeRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_fiberType$title_row);
        fiberDegreeRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_fiberDegree$title_row);
        bsLevelRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_bsLevel$title_row);
        isLocationDealRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_isLocationDeal$title_row);
        mobilePhBrandRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_mobilePhBrand$titleRow);
        faultAddressRow = (TableRow) this.findViewById(R.id.bill_zqcustfault$revert_faultAddress$titleRow);

        // 特定专业才显示手机品牌和障碍地址
        if ("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())) {
            // The same specialty code also keeps the network optimisation row visible in
            // onlyNotCDMAOrPHS and makes phone brand and fault address mandatory in onClick. No
            // fault type handler touches these two rows, so this choice holds for the whole
            // screen.
            mobilePhBrandRow.setVisibility(View.VISIBLE);
            mobilePhBrandET.setVisibility(View.VISIBLE);
            faultAddressRow.setVisibility(View.VISIBLE);
            faultAddressET.setVisibility(View.VISIBLE);
        } else {
            mobilePhBrandRow.setVisibility(View.GONE);
            mobilePhBrandET.setVisibility(View.GONE);
            faultAddressRow.setVisibility(View.GONE);
            faultAddressET.setVisibility(View.GONE);
        }

        // Fills the fault type spinner from a string array. The listener maps labels by exact
        // text, so the array entries must match the five labels it checks.
        new SpinnerCreater<String>(this, faultsetmentSp, getResources().getStringArray(R.array.bill_faultsetment));
        faultsetmentSp.setOnItemSelectedListener(new FaultsetmentItemSelectedListener());

        /* 时间日期选择器，通用类 */
        new DateTimeDialog(this, restoreTimeET, "yyyy-MM-dd HH:mm:ss");
        // The default restore time is now, formatted with the same pattern that onClick uses to
        // parse the restore time and the bill's first receipt time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date();
        restoreTimeET.setText(sdf.format(dt));

        //异步获取专业对应故障原因，显示在树型框上
        faultCauseNameET.setFocusable(false);
        // The field stays locked and shows a loading message until FaultCauseBO reports that the
        // cause data is ready. The TreeDialog below is already bound to it in the meantime.
        faultCauseNameET.setClickable(false);
        faultCauseNameET.setEnabled(false);
        faultCauseNameET.setText("正在加载数据，请稍后...");
        // The tree request is keyed by the bill's specialty, so the causes on offer depend on it.
        // The selectable list holds the single value "2", passed to TreeDialog as it stands.
        String[] arg = new String[] { billVO.getSpecialty() };
        List<String> selectAble = new ArrayList<String>();
        selectAble.add("2");
        new TreeDialog(this, faultCauseNameET, "faultCauseTree", arg, selectAble) {// 显示故障原因：故障原因代号+名称
            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // Only the first selected node is used: its name is shown and its id is stored in
                // faultReason. onClick requires that id whenever this field is visible, and sends
                // it as FaultCause unless the fault type is E.
                TreeNodeVO vo = itemListSelected.get(0);
                faultCauseNameET.setText(vo.name);
                faultReason = vo.id;
            }
        }.setTitle("修复原因");

        // 故障原因数据加载完成后才允许选择
        new FaultCauseBO() {
            // Runs once init for the same specialty completes. It re-enables the field and clears
            // the loading text; until then, taps on the cause field do nothing.
            public void onInitComplte() {
                faultCauseNameET.setClickable(true);
                faultCauseNameET.setEnabled(true);
                faultCauseNameET.setText("");
            }
        }.init(billVO.getSpecialty());

        // The field is clickable but not focusable, so a tap opens the org tree through
        // OrgTreeListener instead of the keyboard. The name can therefore be set only through
        // onActivityResult.
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();
        allRepairUnitNameET.setFocusable(false);

        allRepairUnitNameET.setOnClickListener(new OrgTreeListener());

        // Stays hidden until GetNRepairNativeAsyncTask finds at least one local network row.
        nativeTl.setVisibility(View.GONE);
        // 有效回单，需要查询回单责任人的本地网信息
        if ("Y".equals(billVO.getIsValidateRepair())) {
            // A valid repair has no fault type choice. faultsetmentStr stays empty, which skips
            // the fault type check in onClick and forces AllRepairUnitName to be sent empty.
            // noShowView hides the type-specific groups before the local network query starts.
            faultsetmentRow.setVisibility(View.GONE);
            faultsetmentSp.setVisibility(View.GONE);
            faultsetmentStr = "";
            noShowView();
            new GetNRepairNativeAsyncTask(this).execute();
        }

        /* 表头按钮和部分按钮初始化及其事件设定 */
        // 返回按钮
        Button button = (Button) this.findViewById(R.id.sys$btn_return);
        // The return button and the cancel button both end in finish plus a reset of the static
        // material buffers in onClick.
        button.setOnClickListener(this);
        // 表头标题
        TextView sys_tv = (TextView) this.findViewById(R.id.sys$tv_title);
        sys_tv.setText("回单");
        // 拍照按钮
        photoButton = (Button) this.findViewById(R.id.sys_search);
        // The shared header search button is reused as the camera button; onClick treats its id as
        // the photo action.
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);

        // 材料按钮
        metarialButton = (Button) this.findViewById(R.id.bill_zqcustfault_revert_metarial);
        // The material button opens a choice of usage type first, and only then the query dialog.
        metarialButton.setOnClickListener(this);

        // 回单按钮、取消按钮
        Button define = (Button) this.findViewById(R.id.bill_zqcustfault_revert_define);
        Button cancel = (Button) this.findViewById(R.id.bill_zqcustfault_revert_cancel);
        cancel.setOnClickListener(this);
        // Submit and cancel are both handled by this activity's onClick, switched by view id.
        define.setOnClickListener(this);
    }

    /* 故障类型为C网障碍或小灵通时显示的字段 */
    private void showView2() {
        // Used for CDMA and PHS. Unlike onlyNotCDMAOrPHS, this path shows the network optimisation
        // choice for every specialty; the repairer, branch, centre, timeout, base station level
        // and on-site handling fields all become visible and required.
        ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRG.setVisibility(View.VISIBLE);
        // 查修人员信息
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        // 传输分局名称
        csfxNameSp.setVisibility(View.VISIBLE);
        zqcustfaultTV.setVisibility(View.VISIBLE);
        // 综合维护中心
        zhwhCenterSp.setVisibility(View.VISIBLE);
        zhwhCenterTV.setVisibility(View.VISIBLE);
        // 超时说明
        csjTimeOutDescET.setVisibility(View.VISIBLE);
        csjTimeOutDescTV.setVisibility(View.VISIBLE);
        // 基站级别
        bsLevelRow.setVisibility(View.VISIBLE);
        bsLevelSp.setVisibility(View.VISIBLE);

        // 是否现场处理
        isLocationDealRow.setVisibility(View.VISIBLE);
        isLocationDealSp.setVisibility(View.VISIBLE);

        // onlyNotE hides the line-side group and shows the cause tree. The type 2 fetch then
        // requests the branch list if it is not cached yet, plus the base station level and
        // on-site handling dictionaries.
        onlyNotE();
        new GetDataAsyncTask(this, 2).execute();
    }

    /* 故障类型为传输局线路外侧时显示的字段 */
    private void showView3() {
        // Used for fault type F. The repairer and timeout fields are required, while the branch
        // and centre spinners are hidden, so onClick skips their checks and sends both empty.
        onlyNotCDMAOrPHS();
        onlyNotE();

        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        csjTimeOutDescET.setVisibility(View.VISIBLE);
        csjTimeOutDescTV.setVisibility(View.VISIBLE);

        csfxNameSp.setVisibility(View.GONE);
        zqcustfaultTV.setVisibility(View.GONE);

        zhwhCenterSp.setVisibility(View.GONE);
        zhwhCenterTV.setVisibility(View.GONE);
    }

    /* 故障类型为其他或有效回单时隐藏附加字段 */
    private void noShowView() {
        // Used for OTHER and for valid repairs. It hides every optional group and leaves the cause
        // tree, plus the network optimisation choice for the fixed specialty. onClick then checks
        // only the cause, the restore time, the process description and, for that specialty, the
        // phone brand and address.
        onlyNotCDMAOrPHS();
        onlyNotE();

        allRepairUnitNameRow.setVisibility(View.GONE);
        allRepairUnitNameET.setVisibility(View.GONE);

        csfxNameSp.setVisibility(View.GONE);
        zqcustfaultTV.setVisibility(View.GONE);

        zhwhCenterSp.setVisibility(View.GONE);
        zhwhCenterTV.setVisibility(View.GONE);

        csjTimeOutDescET.setVisibility(View.GONE);
        csjTimeOutDescTV.setVisibility(View.GONE);
    }

    /* 故障类型为传输局线路侧时显示的字段 */
    private void showView() {
        // Used for fault type E, the line-side case. The cause tree is hidden, so onClick skips
        // the tree cause check, and FaultCause is sent empty for E; the reason and spot spinners
        // carry the cause instead.
        onlyNotCDMAOrPHS();
        faultCauseRow.setVisibility(View.GONE);
        faultCauseNameET.setVisibility(View.GONE);
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        // 障碍性质
        faultPropertiesRow.setVisibility(View.VISIBLE);
        faultPropertiesSp.setVisibility(View.VISIBLE);
        // 障碍原因
        csjFaultReasonRow.setVisibility(View.VISIBLE);
        csjFaultReasonSp.setVisibility(View.VISIBLE);
        // 障碍点位
        csjFaultSpotRow.setVisibility(View.VISIBLE);
        csjFaultSpotSp.setVisibility(View.VISIBLE);
        // 光纤芯数
        fiberNumRow.setVisibility(View.VISIBLE);
        fiberNumSp.setVisibility(View.VISIBLE);
        // 光缆型号
        fiberTypeRow.setVisibility(View.VISIBLE);
        fiberTypeSp.setVisibility(View.VISIBLE);
        // 光缆等级
        fiberDegreeRow.setVisibility(View.VISIBLE);
        fiberDegreeLl.setVisibility(View.VISIBLE);
        //与主中心距离
        maiCenToFaultDisET.setVisibility(View.VISIBLE);
        maiCenToFaultDisTV.setVisibility(View.VISIBLE);

        faultSectionET.setVisibility(View.VISIBLE);
        faultSectionTV.setVisibility(View.VISIBLE);
        // 传输分局名称
        csfxNameSp.setVisibility(View.VISIBLE);
        zqcustfaultTV.setVisibility(View.VISIBLE);
        // 综合维护中心
        zhwhCenterSp.setVisibility(View.VISIBLE);
        zhwhCenterTV.setVisibility(View.VISIBLE);
        // 超时说明
        csjTimeOutDescET.setVisibility(View.VISIBLE);
        csjTimeOutDescTV.setVisibility(View.VISIBLE);
        // Requests the six line-side lists and the branch list. The reason and spot spinners are
        // filtered by faultsetmentStr, which the listener has already set to E before calling
        // here.
        new GetDataAsyncTask(this, 1).execute();
    }

    /** The key of the spinner's selected entry, or "" while the spinner holds no entries. */
    private static String selectedKey(Spinner sp) {
        // Entries must be KeyValue objects with a String key. The 请选择 entry has key "", so an
        // unchosen spinner and an unfilled one both give "" and fail the TextUtils.isEmpty checks
        // in onClick.
        Object item = sp.getSelectedItem();
        return item == null ? "" : (String) ((KeyValue<?, String>) item).getKey();
    }

    /* CDMA或PHS时隐藏相应字段 */
    private void onlyNotCDMAOrPHS() {
        // Shared by every path except CDMA and PHS. Network optimisation stays visible only for
        // the fixed specialty, and the base station and on-site rows are hidden here, so onClick
        // leaves those two values empty.
        if ("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())) {
            ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
            ifNetworkOptimizationRG.setVisibility(View.VISIBLE);
        } else {
            ifNetworkOptimizationRow.setVisibility(View.GONE);
            ifNetworkOptimizationRG.setVisibility(View.GONE);
        }
        bsLevelRow.setVisibility(View.GONE);
        bsLevelSp.setVisibility(View.GONE);

        isLocationDealRow.setVisibility(View.GONE);
        isLocationDealSp.setVisibility(View.GONE);
    }

    /* 非传输局线路侧时，隐藏线路侧字段 */
    private void onlyNotE() {
        // Shows the cause tree and hides every line-side widget. onClick reads the line-side
        // values by fault type E, not by visibility, so these widgets only affect what the user
        // sees.
        faultCauseRow.setVisibility(View.VISIBLE);
        faultCauseNameET.setVisibility(View.VISIBLE);

        faultPropertiesRow.setVisibility(View.GONE);
        faultPropertiesSp.setVisibility(View.GONE);
        csjFaultReasonRow.setVisibility(View.GONE);
        csjFaultReasonSp.setVisibility(View.GONE);
        csjFaultSpotRow.setVisibility(View.GONE);
        csjFaultSpotSp.setVisibility(View.GONE);
        fiberNumRow.setVisibility(View.GONE);
        fiberNumSp.setVisibility(View.GONE);
        fiberTypeRow.setVisibility(View.GONE);
        fiberTypeSp.setVisibility(View.GONE);
        fiberDegreeRow.setVisibility(View.GONE);
        fiberDegreeLl.setVisibility(View.GONE);
        maiCenToFaultDisET.setVisibility(View.GONE);
        maiCenToFaultDisTV.setVisibility(View.GONE);
        faultSectionET.setVisibility(View.GONE);
        faultSectionTV.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 112, the org tree started by GetOrgInfoAsyncTask, is handled. The
        // returned orgName is shown and stored in allRepairUnitNameStr, which is the value onClick
        // checks and sends.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 112) {
                allRepairUnitNameStr = (String) data.getSerializableExtra("orgName");
                allRepairUnitNameET.setText(allRepairUnitNameStr);
            }
        }
    }

    /* 物料按钮，选择物料类别 */
    private String materailWay;
    /**
     * The material button is looked up in initViews and routed through onClick.
     */
    private Button metarialButton;
    /**
     * The material class labels offered in the query dialog. ItemSelectedListener reads this array
     * by position, so its order decides the class id that is sent.
     */
    private final static String[] materials = { "带宽型材料" };
    /**
     * The class id chosen in the dialog. It is also stored under MaterialClassId in asyTaskParams.
     */
    private String materialTypeId;
    /**
     * Query parameters for the material list screen, passed to it as a Serializable extra. The map
     * lives as long as the activity, so values from an earlier dialog stay until they are
     * overwritten.
     */
    private Map<String, String> asyTaskParams = new HashMap<String, String>();

    @Override
    public void onClick(View view) {
        // Dispatches the header and form buttons by view id. The submit branch validates in a
        // fixed order and stops at the first failure: each break leaves the switch after one
        // warning dialog, and nothing is sent unless every check passes.
        switch (view.getId()) {
        case R.id.bill_zqcustfault_revert_define:
            String restoreTimeStr = restoreTimeET.getText().toString();// 恢复时间
            String isVisitDoor;

            // Any state other than the yes button, including nothing checked, counts as "0".
            if (visitDoorRG.getCheckedRadioButtonId() == R.id.bill_zqcustfault$revert_visitDoor_y) {
                isVisitDoor = "1";
            } else {
                isVisitDoor = "0";
            }

            // 以下字段未显示时为空字符串""
            // 是否做网络优化，特定专业下该项为必填项
            String ifNetworkOptimizationStr = "";
            // 障碍性质
            String faultPropertiesStr = "";
            // 障碍原因
            String csjFaultReasonStr = "";
            // 障碍点位
            String csjFaultSpotStr = "";
            // 光纤芯数
            String fiberNumStr = "";
            // 光缆型号
            String fiberTypeStr = "";
            // 光缆等级
            String fiberDegreeStr = "";
            // 与主中心距离
            String maiCenToFaultDisStr = "";
            // 故障段落
            String faultSectionStr = "";
            // 传输分局
            String csfxNameStr = "";
            // 综合维护中心
            String zhwhCenterStr = "";
            // 超时原因描述
            String csjTimeOutDescStr = "";
            // 基站级别
            String bsLevelStr = "";
            // 是否现场处理
            String isLocationDealStr = "";

            // The cause check follows visibility: showView hides the tree for type E, so E bills
            // skip it even when faultReason is empty.
            if (faultCauseNameET.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(faultReason)) {
                    DialogUtil.displayWarning(this, "系统提示", "修复原因不能为空！", false, null);
                    break;
                }
            }
            // Valid repairs have no fault type, so only other bills need one. An empty
            // faultsetmentStr means no label has been mapped to a code yet.
            if (!"Y".equals(billVO.getIsValidateRepair())) {
                if (TextUtils.isEmpty(faultsetmentStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "故障类型不能为空！", false, null);
                    break;
                }
            }
            if (TextUtils.isEmpty(restoreTimeStr)) {
                DialogUtil.displayWarning(this, "系统提示", "故障恢复时间不能为空！", false, null);
                break;
            } else {
                // Both the restore time and the bill's first receipt time are parsed with this
                // pattern, and the restore time must lie between them. For example, with first
                // receipt at 10:00 and now at 12:00, 11:30 passes, 12:30 fails the first branch
                // and 09:30 fails the second.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date nowDate = new Date();
                try {
                    Date firstreception = sdf.parse(billVO.getFirstreceptTime());
                    if (!TextUtils.isEmpty(restoreTimeStr)) {
                        Date repairrecovery = sdf.parse(restoreTimeStr);
                        if (repairrecovery.after(nowDate)) {
                            DialogUtil.displayWarning(this, "系统提示", "当前时间：" + sdf.format(nowDate)
                                    + "! 故障恢复时间不能在当前时间之后！", false, null);
                            break;
                        } else if (firstreception.after(repairrecovery)) {
                            DialogUtil.displayWarning(this, "系统提示", "到单时间：" + sdf.format(firstreception)
                                    + "!故障恢复时间不能在到单时间之前！", false, null);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //网络优化项显示时才取值
            if(ifNetworkOptimizationRow.getVisibility() == View.VISIBLE){
                // The radio group maps to "Y", to "N", or to "" when nothing is checked. An empty
                // value blocks submit only for the fixed specialty, even though CDMA and PHS show
                // this row for every specialty.
                if(ifNetworkOptimizationRG.getCheckedRadioButtonId() == R.id.bill_zqcustfault$revert_ifNetworkOptimization_y){
                    ifNetworkOptimizationStr = "Y";
                }else if(ifNetworkOptimizationRG.getCheckedRadioButtonId() == R.id.bill_zqcustfault$revert_ifNetworkOptimization_n){
                    ifNetworkOptimizationStr = "N";
                }else{//表示未选择
                    ifNetworkOptimizationStr = "";
                }
                if("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty()) && TextUtils.isEmpty(ifNetworkOptimizationStr)){
                DialogUtil.displayWarning(this, "系统提示", "请选择是否需要网络优化！", false, null);
                break;
                }
            }
            // Checks the stored name from the org tree, not the text field. The row is visible for
            // CDMA, PHS, E and F.
            if (allRepairUnitNameRow.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(allRepairUnitNameStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "查修人员不能为空！", false, null);
                    break;
                }
            }
            // Line-side values are gathered by fault type rather than by visibility, in the order
            // the spinners appear. Each one uses selectedKey, so an unchosen spinner gives "" and
            // stops submit at that field.
            if ("E".equals(faultsetmentStr)) {
                // 障碍性质
                faultPropertiesStr = selectedKey(faultPropertiesSp);
                if (TextUtils.isEmpty(faultPropertiesStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "障碍性质不能为空！", false, null);
                    break;
                }
                // 障碍原因
                csjFaultReasonStr = selectedKey(csjFaultReasonSp);
                if (TextUtils.isEmpty(csjFaultReasonStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "障碍原因不能为空！", false, null);
                    break;
                }
                // 障碍点位
                csjFaultSpotStr = selectedKey(csjFaultSpotSp);
                if (TextUtils.isEmpty(csjFaultSpotStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "障碍点位不能为空！", false, null);
                    break;
                }
                // 光纤芯数
                fiberNumStr = selectedKey(fiberNumSp);
                if (TextUtils.isEmpty(fiberNumStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "光纤芯数不能为空！", false, null);
                    break;
                }
                // 光缆型号
                fiberTypeStr = selectedKey(fiberTypeSp);
                if (TextUtils.isEmpty(fiberTypeStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "光缆型号不能为空！", false, null);
                    break;
                }
                // Holds the checked codes with a trailing comma, for example "3,5,", and is sent
                // as it is. It is empty only when no box is checked.
                fiberDegreeStr = fiberDegreeBuilder.toString();
                if (TextUtils.isEmpty(fiberDegreeStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "光缆等级不能为空！", false, null);
                    break;
                }
                maiCenToFaultDisStr = maiCenToFaultDisET.getText().toString();
                if (TextUtils.isEmpty(maiCenToFaultDisStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "与障碍点距离不能为空！", false, null);
                    break;
                }
                faultSectionStr = faultSectionET.getText().toString();
                if (TextUtils.isEmpty(faultSectionStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "障碍段落不能为空！", false, null);
                    break;
                }
            }
            // The centre check sits inside the branch check because every helper shows and hides
            // the branch and centre spinners together.
            if (csfxNameSp.getVisibility() == View.VISIBLE) {
                // 传输分局名称
                csfxNameStr = selectedKey(csfxNameSp);
                if (TextUtils.isEmpty(csfxNameStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "传输分局名称不能为空！", false, null);
                    break;
                }
                zhwhCenterStr = selectedKey(zhwhCenterSp);
                if (TextUtils.isEmpty(zhwhCenterStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "综合维护站不能为空！", false, null);
                    break;
                }
            }
            // Visibility is tested on the title view; each helper toggles the title and the field
            // together.
            if (csjTimeOutDescTV.getVisibility() == View.VISIBLE) {
                csjTimeOutDescStr = csjTimeOutDescET.getText().toString();
                if (TextUtils.isEmpty(csjTimeOutDescStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "超时说明不能为空！", false, null);
                    break;
                }
            }
            if (bsLevelRow.getVisibility() == View.VISIBLE) {
                // These two read the selected KeyValue directly. The 请选择 entry has key "", so
                // leaving either spinner on it is rejected.
                bsLevelStr = (String) ((KeyValue<?, String>) bsLevelSp.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(bsLevelStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "基站级别不能为空！", false, null);
                    break;
                }
                isLocationDealStr = (String) ((KeyValue<?, String>) isLocationDealSp.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(isLocationDealStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "是否现场处理不能为空！", false, null);
                    break;
                }
            }

            // The fault description is optional; the process description below is required.
            String faultDescStr = faultDescET.getText().toString();
            String procDescStr = procDescET.getText().toString();
            String mobilePhBrandStr = "";
            String faultAddressStr = "";
            // For the fixed specialty, initViews made both rows visible, so both become required
            // here.
            if("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())){
                mobilePhBrandStr = mobilePhBrandET.getText().toString();
                if (TextUtils.isEmpty(mobilePhBrandStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "手机品牌/型号不能为空！", false, null);
                    break;
                }
                faultAddressStr = faultAddressET.getText().toString();
                if (TextUtils.isEmpty(faultAddressStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "障碍所处详细地址不能为空！", false, null);
                    break;
                }
            }

            // This compares with "" instead of using TextUtils.isEmpty, so text made only of
            // spaces passes.
            if("".equals(procDescStr)){
                DialogUtil.displayWarning(this, "系统提示", "处理描述不能为空！", false, null);
                break;
            }

            // Each string gets one part per local network row, in list order, so the three line up
            // by position. For example, two rows give "A#B", "Y#N" and "Y#Y" once the last
            // separator is cut off. With no rows, all three stay empty.
            String dutyNativeIdsStr = "";
            String isDutyObjectsStr = "";
            String feedBackOnTimesStr = "";
            // 有效回单责任人本地网信息，至少有一条本地网数据
            if (nRepairNativeList != null && nRepairNativeList.size() > 0) {

                for (int i = 0; i < nRepairNativeList.size(); i++) {
                    Map<String, String> nRepairNativeMap = nRepairNativeList.get(i);
                    dutyNativeIdsStr += nRepairNativeMap.get("NativeNetId") + "#";
                    isDutyObjectsStr += nRepairNativeMap.get("isDutyObject") + "#";
                    feedBackOnTimesStr += nRepairNativeMap.get("feedBackOnTime") + "#";
                }
                dutyNativeIdsStr = dutyNativeIdsStr.substring(0, dutyNativeIdsStr.length() - 1);
                isDutyObjectsStr = isDutyObjectsStr.substring(0, isDutyObjectsStr.length() - 1);
                feedBackOnTimesStr = feedBackOnTimesStr.substring(0, feedBackOnTimesStr.length() - 1);
            }
            TemplateData templateData = new TemplateData();
            // The putString keys are the service's request keys. LoginName and the dispatch serial
            // number identify the user and the bill.
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            // For type E the cause comes from the line-side reason spinner, so FaultCause is
            // blanked even if a tree cause was picked before the type changed.
            templateData.putString("FaultCause", "E".equals(faultsetmentStr) ? "" : faultReason);
            templateData.putString("Faultsetment", faultsetmentStr);
            templateData.putString("RestoreTime", restoreTimeStr);
            templateData.putString("VisitDoor", isVisitDoor);

            // Network optimisation is kept only for the fixed specialty or for CDMA and PHS, the
            // cases where its row can be visible. Otherwise any earlier choice is dropped.
            if (!"06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())
                    && !"CDMA".equals(faultsetmentStr)
                    && !"PHS".equals(faultsetmentStr)) {
                ifNetworkOptimizationStr = "";
            }
            templateData.putString("IfNetworkOptimization", ifNetworkOptimizationStr);
            // For OTHER, or for no type as in valid repairs, the repairer is sent empty even if
            // one was picked earlier under another type.
            templateData.putString("AllRepairUnitName", ("OTHER".equals(faultsetmentStr) || TextUtils
                    .isEmpty(faultsetmentStr)) ? "" : allRepairUnitNameStr);
            templateData.putString("FaultProperties", faultPropertiesStr);
            templateData.putString("CsjFaultReason", csjFaultReasonStr);
            templateData.putString("CsjFaultSpot", csjFaultSpotStr);
            templateData.putString("FiberNum", fiberNumStr);
            templateData.putString("FiberType", fiberTypeStr);
            templateData.putString("FiberDegree", fiberDegreeStr);
            // 传输分局
            templateData.putString("CsfxName", csfxNameStr);
            // 综合维护站
            templateData.putString("ZhwhCenter", zhwhCenterStr);
            // 主中心与故障点距离
            templateData.putString("MaiCenToFaultDis", maiCenToFaultDisStr);
            templateData.putString("FaultSection", faultSectionStr);
            templateData.putString("CsjTimeOutDesc", csjTimeOutDescStr);
            // 基站级别
            templateData.putString("BsLevel", bsLevelStr);
            // 是否现场处理
            templateData.putString("IsLocationDeal", isLocationDealStr);
            templateData.putString("FaultDesc", faultDescStr);

            // Material ids come from the static Contans buffers filled by the material screens.
            // They are cleared only after a successful submit, or on cancel or return.
            templateData.putString("Materials", Contans.materialIdBuffer_use.toString());
            templateData.putString("CallBackMaterCols", Contans.materialIdBuffer_recycle.toString());

            // 手机品牌
            templateData.putString("MobilePhBrand", mobilePhBrandStr);
            // 障碍所处详细地址
            templateData.putString("FaultAddress", faultAddressStr);
            //回单责任人本地网ID集合，多个以#分隔
            templateData.putString("DutyNativeIds", dutyNativeIdsStr);
            //回单责任人是否责任对象集合，多个以#分隔
            templateData.putString("IsDutyObjects", isDutyObjectsStr);
            //回单责任人是否及时反馈集合，多个以#分隔
            templateData.putString("FeedBackOnTimes", feedBackOnTimesStr);
            templateData.putString("ProcDesc", procDescStr);

            // BillAsyncTask sends the request; on success it clears the material buffers and
            // closes the screen with RESULT_OK.
            BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
            billAsyncTask.execute();
            break;

        case R.id.bill_zqcustfault_revert_metarial:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择材料使用类型");
            // Position 0 sets way "1" and position 1 sets way "5", each followed by the query
            // dialog; any other position only dismisses. The chosen way goes to
            // MeterialListActivity as the materailWay extra.
            builder.setSingleChoiceItems(R.array.bill_metarial_getway, 0, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        materailWay = "1";
                        showQueryDialog();
                    }
                    if (1 == which) {
                        materailWay = "5";
                        showQueryDialog();
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            break;
        case R.id.bill_zqcustfault_revert_cancel:// 取消
            // The static buffers are reset in the same call after finish, so materials picked on
            // this screen do not carry over to the next bill.
            finish();
            Contans.materialIdBuffer_use = new StringBuffer();
            Contans.materialIdBuffer_recycle = new StringBuffer();
            Contans.materialNameBuffer_use = new StringBuffer();
            Contans.materialNameBuffer_recycle = new StringBuffer();
            break;
        case R.id.sys$btn_return: // 返回
            finish();
            Contans.materialIdBuffer_use = new StringBuffer();
            Contans.materialIdBuffer_recycle = new StringBuffer();
            Contans.materialNameBuffer_use = new StringBuffer();
            Contans.materialNameBuffer_recycle = new StringBuffer();
            break;
        case R.id.sys_search: // 拍照
            // The upload phone is the session's phone number. When that value is null or empty,
            // the SIM subscriber id from TelephonyManager is used instead.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                //如果android客户端无法获得服务端分配的sim卡号则通过客户端获得客户端的唯一标识
                TelephonyManager info = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                operateMachineIp = info.getSubscriberId();
            }
            camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
            break;
        default:
            break;
        }
    }

    // 材料查询条件弹窗
    private void showQueryDialog() {
        // Builds the material query dialog. On query it hands the code, name and class id in
        // asyTaskParams, together with the bill and the chosen materailWay, to
        // MeterialListActivity, started with request code 100.
        CustomDialog dlg = new CustomDialog(this, R.layout.bill_metarial_query, 0);
        dlg.setTitle(getString(R.string.bill_queryMetatial));
        View view = dlg.getView();
        dlg.setDescHeight(0);

        final EditText materialCode = (EditText) view.findViewById(R.id.bill_materialCode$value);
        // 材料类型
        final Spinner materialClassIdSpinner = (Spinner) view.findViewById(R.id.bill_materialClassId$value);
        // 材料名称
        final EditText materialName = (EditText) view.findViewById(R.id.bill_materialName$value);

        // The class spinner offers the materials array; its listener writes the matching class id
        // into asyTaskParams.
        new SpinnerCreater<String>(this, materialClassIdSpinner, materials);
        materialClassIdSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        dlg.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are read when query is tapped, not when the dialog opens, so edits
                // made up to that tap are sent.
                asyTaskParams.put("MaterialCode", materialCode.getText().toString());
                asyTaskParams.put("Name", materialName.getText().toString());
                Intent intent = new Intent(ZqCustFaultRevertBillActivity.this, MeterialListActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                intent.putExtra("materailWay", materailWay);
                intent.putExtra("isShowTitle", false); // 不显示标题
                b.putSerializable("ZQCUSTFAULTBILLVO", billVO);
                b.putSerializable("asyTaskParams", (Serializable) asyTaskParams);
                ZqCustFaultRevertBillActivity.this.startActivityForResult(intent, 100);
            }
        });
        dlg.show();
    }

    // 点击查修人员时打开组织树
    class OrgTreeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Starts the org lookup for the current user with an empty org id, plus the right tag,
            // business code and tree id. GetOrgInfoAsyncTask sends these and later forwards them
            // to the tree screen.
            new GetOrgInfoAsyncTask(ZqCustFaultRevertBillActivity.this).execute(Session.currUserVO.loginName, "",
                    "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_BIGCUST", "IDT_SVR_COMMON_ORG_TREE");
        }
    }

    // 获取组织结构并跳转到组织树页面
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        /**
         * Keeps the activity for the failure dialog. The five execute arguments are read in
         * service.
         */
        public GetOrgInfoAsyncTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }
            // All five values go to common_getOneTreeOrgList with the GetOrgParser; the raw
            // response is returned for showView.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            // 接口请求处理
            BaseWsResponse response = new WsCaller<List<OrgVO>>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getOneTreeOrgList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // Status "0" is success. Only the first org becomes the root node, shown as a folder
            // that is not a leaf and has no checkbox, while the whole list also travels to
            // TreeActivity.
            if ("0".equals(result.getHashMap().get("status"))) {
                List<OrgVO> orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    OrgVO vo = orgList.get(0);
                    Node root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // actionForward, selectType "user" and onlyOne false are passed to
                        // TreeActivity as they stand. Request code 112 routes its result to
                        // onActivityResult, which reads orgName.
                        bundle.putSerializable("actionForward", "zqCustFaultRevert");
                        bundle.putSerializable("selectType", "user");
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(ZqCustFaultRevertBillActivity.this, TreeActivity.class);
                        ZqCustFaultRevertBillActivity.this.startActivityForResult(intent, 112);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }

    }

    public void camera(ZqCustFaultBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        // Opens the Camera screen with the bill's main and dispatch serial numbers, the fixed
        // business code, the action and deal text, and the upload phone. It uses startActivity, so
        // no result comes back here.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        // 来源系统编码
        intent.putExtra("Businesscode", "IDB_SVR_BIGCUST");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * 故障类型选择动作响应类
     */
    class FaultsetmentItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            // Maps the shown label to the code kept in faultsetmentStr and calls the matching view
            // helper. A label outside these five leaves both the code and the visible fields as
            // they were. The code must be set before showView, because GetDataAsyncTask later
            // filters the reason and spot lists by it.
            String selectString = faultsetmentSp.getSelectedItem().toString().trim();
            if ("其他".equals(selectString)) {
                faultsetmentStr = "OTHER";
                noShowView();
            } else if ("C网障碍".equals(selectString)) {
                faultsetmentStr = "CDMA";
                showView2();
            }  else if ("小灵通".equals(selectString)) {
                faultsetmentStr = "PHS";
                showView2();
            } else if ("传输局线路侧".equals(selectString)) {
                faultsetmentStr = "E";
                showView();
            } else if ("传输局线路外侧".equals(selectString)) {
                faultsetmentStr = "F";
                showView3();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * 材料查询窗口材料类型选择动作响应类
     */
    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Looks up the label by spinner position in materials, then maps it to the class id
            // string stored in materialTypeId and asyTaskParams. materials holds only 带宽型材料, so
            // position 0 gives class id "7".
            String selectString = materials[i];
            if ("接入型材料".equals(selectString)) {
                materialTypeId = "6";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("带宽型材料".equals(selectString)) {
                materialTypeId = "7";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("电缆线材".equals(selectString)) {
                materialTypeId = "1";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("工具类".equals(selectString)) {
                materialTypeId = "3";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("设备类".equals(selectString)) {
                materialTypeId = "4";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("耗材类".equals(selectString)) {
                materialTypeId = "5";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if ("其他".equals(selectString)) {
                materialTypeId = "0";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * @description 异步取数，防止ANR异常
     */
    public class GetDataAsyncTask extends AsyncTask<String, Void, HashMap<String, BaseWsResponse>> {
        protected LoadingDialog proDialog = null;
        private Activity activity;
        private int type;

        /**
         * type 1 selects the six line-side dictionaries and type 2 the base station and on-site
         * handling ones. Any other value fetches only the branch list, and only when it is not
         * cached.
         */
        public GetDataAsyncTask(Activity activity, int type) {
            super();
            this.activity = activity;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A loading dialog that cannot be cancelled blocks the form while the lists load;
            // onPostExecute dismisses it first.
            proDialog = new LoadingDialog(activity);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected HashMap<String, BaseWsResponse> doInBackground(String... params) {
            // Runs on the AsyncTask background thread, so every dictionary call in service stays
            // off the UI thread.
            return service(params);
        }

        protected HashMap<String, BaseWsResponse> service(String... params) {
            // The dictionary calls run one after another, and each response is keyed by name. A
            // list that is already cached and non-empty is skipped, so its key is missing and
            // onPostExecute leaves that spinner alone.
            HashMap<String, BaseWsResponse> serverceMap = new HashMap<String, BaseWsResponse>();
            if (csjInfoList == null || csjInfoList.size() < 1) {
                BaseWsResponse csfxNameService = csfxNameService();
                serverceMap.put("csfxNameService", csfxNameService);
            }
            if (type == 1) {
                if (faultPropertiesInfoList == null || faultPropertiesInfoList.size() < 1) {
                    BaseWsResponse faultPropertiesService = faultPropertiesService();
                    serverceMap.put("faultPropertiesService", faultPropertiesService);
                }
                if (csjFaultReasonInfoList == null || csjFaultReasonInfoList.size() < 1) {
                    BaseWsResponse csjFaultReasonService = csjFaultReasonService();
                    serverceMap.put("csjFaultReasonService", csjFaultReasonService);
                }
                if (csjFaultSpotInfoList == null || csjFaultSpotInfoList.size() < 1) {
                    BaseWsResponse csjFaultSpotService = csjFaultSpotService();
                    serverceMap.put("csjFaultSpotService", csjFaultSpotService);
                }
                if (fiberNumInfoList == null || fiberNumInfoList.size() < 1) {
                    BaseWsResponse fiberNumService = fiberNumService();
                    serverceMap.put("fiberNumService", fiberNumService);
                }
                if (fiberTypeInfoList == null || fiberTypeInfoList.size() < 1) {
                    BaseWsResponse fiberTypeService = fiberTypeService();
                    serverceMap.put("fiberTypeService", fiberTypeService);
                }
                if (fiberDegreeInfoList == null || fiberDegreeInfoList.size() < 1) {
                    BaseWsResponse fiberDegreeService = fiberDegreeService();
                    serverceMap.put("fiberDegreeService", fiberDegreeService);
                }
            } else if (type == 2) {
                if (bsLevelInfoList == null || bsLevelInfoList.size() < 1) {
                    BaseWsResponse bsLevelService = bsLevelService();
                    serverceMap.put("bsLevelService", bsLevelService);
                }
                if (isLocationDealInfoList == null || isLocationDealInfoList.size() < 1) {
                    BaseWsResponse isLocationDealService = isLocationDealService();
                    serverceMap.put("isLocationDealService", isLocationDealService);
                }
            }
            return serverceMap;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(HashMap<String, BaseWsResponse> result) {
            // Each block below acts only when its key is present. Status "0" fills the list field
            // and rebuilds the spinner behind a 请选择 entry with key ""; any other status shows a
            // warning. A successful but empty list leaves the spinner as it was.
            super.onPostExecute(result);
            proDialog.dismiss();
            BaseWsResponse faultPropertiesService = result.get("faultPropertiesService");
            BaseWsResponse csjFaultReasonService = result.get("csjFaultReasonService");
            BaseWsResponse csjFaultSpotService = result.get("csjFaultSpotService");
            BaseWsResponse fiberNumService = result.get("fiberNumService");
            BaseWsResponse fiberTypeService = result.get("fiberTypeService");
            BaseWsResponse fiberDegreeService = result.get("fiberDegreeService");
            BaseWsResponse bsLevelService = result.get("bsLevelService");
            BaseWsResponse isLocationDealService = result.get("isLocationDealService");
            BaseWsResponse csfxNameService = result.get("csfxNameService");
            if (csfxNameService != null && "0".equals(csfxNameService.getHashMap().get("status"))) {
                // cityCode comes from the Contans map, keyed by the user's trimmed native net id,
                // and may be null or empty, in which case no filtering happens.
                String cityCode = new Contans().cityCodeMap.get(Session.currUserVO.nativeNetId.trim());
                // 对于09大区，只保留内部代码与地市代码一致的传输分局
                csjInfoList = (List<ItemInfoVO>) csfxNameService.getHashMap().get("itemInfoList");
                if (csjInfoList != null && csjInfoList.size() > 0) {
                    List<KeyValue<String, String>> csfxNameList = new ArrayList<KeyValue<String, String>>();
                    csfxNameList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : csjInfoList) {
                        // For a cityCode starting with "09", only branches whose trimmed internal
                        // code equals the whole cityCode are listed. For example, with cityCode
                        // "0912" an entry coded "0912" stays, while one coded "0913" or left blank
                        // is skipped. Other city codes list every branch.
                        if (!TextUtils.isEmpty(cityCode) && "09".equals(cityCode.substring(0, 2))) {
                            if (TextUtils.isEmpty(vo.getInternalCode()) || !cityCode.equals(vo.getInternalCode().trim())) {
                                continue;
                            }
                        }
                        csfxNameList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));

                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csfxNameSp, csfxNameList);
                    // The branch listener loads the matching maintenance centres on each branch
                    // choice, so it is attached only after the spinner has its entries.
                    csfxNameSp.setOnItemSelectedListener(new ZhwhCenterSelectedListener());
                }
            } else if (csfxNameService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取传输分局名称失败！", false, null);
            }

            // 基站级别
            if (bsLevelService != null && "0".equals(bsLevelService.getHashMap().get("status"))) {
                bsLevelInfoList = (List<ItemInfoVO>) bsLevelService.getHashMap().get("itemInfoList");
                if (bsLevelInfoList != null && bsLevelInfoList.size() > 0) {
                    List<KeyValue<String, String>> bsLevelList = new ArrayList<KeyValue<String, String>>();
                    bsLevelList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : bsLevelInfoList) {
                        bsLevelList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, bsLevelSp, bsLevelList);
                }
            } else if (bsLevelService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取基站级别失败！", false, null);
            }
            // 是否现场处理
            if (isLocationDealService != null && "0".equals(isLocationDealService.getHashMap().get("status"))) {
                isLocationDealInfoList = (List<ItemInfoVO>) isLocationDealService.getHashMap().get("itemInfoList");
                if (isLocationDealInfoList != null && isLocationDealInfoList.size() > 0) {
                    List<KeyValue<String, String>> isLocationDealList = new ArrayList<KeyValue<String, String>>();
                    isLocationDealList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : isLocationDealInfoList) {
                        isLocationDealList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, isLocationDealSp, isLocationDealList);
                }
            } else if (isLocationDealService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取是否现场处理失败！", false, null);
            }

            // 障碍性质
            if (faultPropertiesService != null && "0".equals(faultPropertiesService.getHashMap().get("status"))) {
                faultPropertiesInfoList = (List<ItemInfoVO>) faultPropertiesService.getHashMap().get("itemInfoList");
                if (faultPropertiesInfoList != null && faultPropertiesInfoList.size() > 0) {
                    List<KeyValue<String, String>> faultPropertiesList = new ArrayList<KeyValue<String, String>>();
                    faultPropertiesList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : faultPropertiesInfoList) {
                        faultPropertiesList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, faultPropertiesSp, faultPropertiesList);
                }
            } else if (faultPropertiesService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍性质失败！", false, null);
            }

            // 障碍原因
            if (csjFaultReasonService != null && "0".equals(csjFaultReasonService.getHashMap().get("status"))) {
                csjFaultReasonInfoList = (List<ItemInfoVO>) csjFaultReasonService.getHashMap().get("itemInfoList");
                if (csjFaultReasonInfoList != null && csjFaultReasonInfoList.size() > 0) {
                    List<KeyValue<String, String>> csjFaultReasonList = new ArrayList<KeyValue<String, String>>();
                    csjFaultReasonList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : csjFaultReasonInfoList) {
                        // Only reasons whose trimmed internal code equals the current fault type
                        // are kept. This block runs only for type 1, which only showView requests,
                        // so the type is E here.
                        if (!TextUtils.isEmpty(vo.getInternalCode())
                                && faultsetmentStr.equals(vo.getInternalCode().trim())) {
                            csjFaultReasonList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                        }
                    }

                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultReasonSp, csjFaultReasonList);
                }
            } else if (csjFaultReasonService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍原因失败！", false, null);
            }
            // 障碍点位
            if (csjFaultSpotService != null && "0".equals(csjFaultSpotService.getHashMap().get("status"))) {
                csjFaultSpotInfoList = (List<ItemInfoVO>) csjFaultSpotService.getHashMap().get("itemInfoList");
                if (csjFaultSpotInfoList != null && csjFaultSpotInfoList.size() > 0) {
                    List<KeyValue<String, String>> csjFaultSpotList = new ArrayList<KeyValue<String, String>>();
                    csjFaultSpotList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : csjFaultSpotInfoList) {
                        // Uses the same rule as the reasons: a spot is listed only when its
                        // trimmed internal code equals faultsetmentStr.
                        if (!TextUtils.isEmpty(vo.getInternalCode())
                                && faultsetmentStr.equals(vo.getInternalCode().trim())) {
                            csjFaultSpotList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                        }
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultSpotSp, csjFaultSpotList);
                }
            } else if (csjFaultSpotService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍点位失败！", false, null);
            }

            // 光纤芯数
            if (fiberNumService != null && "0".equals(fiberNumService.getHashMap().get("status"))) {
                fiberNumInfoList = (List<ItemInfoVO>) fiberNumService.getHashMap().get("itemInfoList");
                if (fiberNumInfoList != null && fiberNumInfoList.size() > 0) {
                    List<KeyValue<String, String>> fiberNumList = new ArrayList<KeyValue<String, String>>();
                    fiberNumList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : fiberNumInfoList) {
                        fiberNumList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, fiberNumSp, fiberNumList);
                }
            } else if (fiberNumService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光纤芯数失败！", false, null);
            }
            // 光缆型号
            if (fiberTypeService != null && "0".equals(fiberTypeService.getHashMap().get("status"))) {
                fiberTypeInfoList = (List<ItemInfoVO>) fiberTypeService.getHashMap().get("itemInfoList");
                if (fiberTypeInfoList != null && fiberTypeInfoList.size() > 0) {
                    List<KeyValue<String, String>> fiberTypeList = new ArrayList<KeyValue<String, String>>();
                    fiberTypeList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : fiberTypeInfoList) {
                        fiberTypeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, fiberTypeSp, fiberTypeList);
                }
            } else if (fiberTypeService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光缆型号失败！", false, null);
            }
            // 光缆等级，每行3个复选框
            if (fiberDegreeService != null && "0".equals(fiberDegreeService.getHashMap().get("status"))) {
                fiberDegreeInfoList = (List<ItemInfoVO>) fiberDegreeService.getHashMap().get("itemInfoList");
                if (fiberDegreeInfoList != null && fiberDegreeInfoList.size() > 0) {
                    // Check boxes are laid out three per horizontal row: i steps 0, 3, 6, and the
                    // inner loop stops at the list end, so seven entries give rows of 3, 3 and 1.
                    // Because the list is cached after the first success, the boxes are built
                    // once.
                    for (int i = 0; i < fiberDegreeInfoList.size(); i += 3) {
                        LinearLayout fiberDegreeInfoListll = new LinearLayout(activity);
                        fiberDegreeInfoListll.setOrientation(LinearLayout.HORIZONTAL);
                        fiberDegreeLl.addView(fiberDegreeInfoListll);
                        for (int j = i; j < fiberDegreeInfoList.size() && j < i + 3; j++) {
                            final ItemInfoVO vo = fiberDegreeInfoList.get(j);
                            final CheckBox box = new CheckBox(activity);
                            box.setTextColor(getResources().getColor(R.color.black));
                            box.setText(vo.getItemValue());
                            // The item code is kept in the tag and is what goes into
                            // fiberDegreeBuilder; the box shows the item value.
                            box.setTag(vo.getItemCode());
                            box.setChecked(false);
                            box.setGravity(Gravity.CENTER);
                            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checking appends the code and a comma, so codes appear in
                                    // the order they were checked. For example, checking 5 and
                                    // then 3 gives "5,3,".
                                    if (isChecked) {
                                        String fiberDegreeStr = box.getTag().toString();
                                        fiberDegreeBuilder.append(fiberDegreeStr).append(",");
                                    } else {
                                        String fiberDegreeStr = box.getTag().toString();
                                        // Unchecking removes the whole entry "code," from the
                                        // builder, together with its comma. For example, "3,5,"
                                        // with box 5 unchecked becomes "3,". Checking always
                                        // appends "code,", so the string keeps one trailing comma
                                        // while anything is checked.
                                        int start = ("," + fiberDegreeBuilder).indexOf("," + fiberDegreeStr + ",");
                                        // start is where the code begins in the builder: the
                                        // leading comma added to the searched copy cancels out the
                                        // comma matched before the code. For "3,5," and code 5,
                                        // the copy ",3,5," matches ",5," at 2, which is where 5
                                        // sits, and removing two characters leaves "3,". The
                                        // commas around the code stop code 5 from matching inside
                                        // "15,".
                                        fiberDegreeBuilder.replace(
                                                start,
                                                start + fiberDegreeStr.length() + 1,
                                                "");
                                    }
                                }
                            });
                            fiberDegreeInfoListll.addView(box);
                        }
                    }
                }
            } else if (fiberDegreeService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光缆等级失败！", false, null);
            }

        }

    }

    /**
     * 查询回单责任人本地网信息，并为每个本地网生成是否责任对象、是否及时反馈的选择行
     */
    private class GetNRepairNativeAsyncTask extends CommonBaseAsyTask {

        public GetNRepairNativeAsyncTask(Activity activity) {
            super();
            // Keeps the activity for the base task. The query itself needs only the bill's main
            // serial number, read in service.
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // totalCount from the response drives the loop, so the list under
                // nRepairNativeList is read up to that many maps. A count of zero or less only
                // shows a warning and leaves the table hidden.
                int totalCount = Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
                if (totalCount <= 0) {
                    DialogUtil.displayWarning(ZqCustFaultRevertBillActivity.this, "系统提示",
                            "当前工单没有回单责任人本地网信息！", false, null);
                } else {
                    nativeTl.setVisibility(View.VISIBLE);
                    nRepairNativeList = (List<Map<String, String>>) resultResponse.getHashMap().get("nRepairNativeList");
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                    // Zero width with weight 1 splits each row evenly between the name and the two
                    // spinners.
                    params.weight = 1.0f;
                    for (int i = 0; i < totalCount; i++) {
                        // Each map is captured by its two spinner listeners, which write
                        // isDutyObject and feedBackOnTime back into it. onClick later joins those
                        // values from nRepairNativeList, so the table and the list stay linked
                        // through these same map objects.
                        final Map<String, String> nRepairNativeMap = nRepairNativeList.get(i);
                        // 分隔线
                        TableRow.LayoutParams lineParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1);
                        TableRow lineTr = new TableRow(ZqCustFaultRevertBillActivity.this);
                        View lintView = new View(ZqCustFaultRevertBillActivity.this);
                        lintView.setLayoutParams(lineParams);
                        lintView.setBackgroundColor(Color.BLACK);
                        lineTr.addView(lintView);
                        nativeTl.addView(lineTr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));

                        TableRow tr = new TableRow(ZqCustFaultRevertBillActivity.this);
                        // 本地网名称
                        TextView tv = new TextView(ZqCustFaultRevertBillActivity.this);
                        tv.setLayoutParams(params);
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(14.0f);
                        tv.setText(nRepairNativeMap.get("NativeNetName"));
                        tv.setSingleLine(false);
                        tr.addView(tv);

                        // 是否责任对象
                        Spinner isDutyObjectsSp = new Spinner(ZqCustFaultRevertBillActivity.this);
                        isDutyObjectsSp.setLayoutParams(params);
                        new SpinnerCreater<String>(ZqCustFaultRevertBillActivity.this, isDutyObjectsSp,
                                new String[] { "是", "否" });
                        isDutyObjectsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Position 0 (是) stores "Y" and position 1 (否) stores "N".
                                if (position == 0) {
                                    nRepairNativeMap.put("isDutyObject", "Y");
                                } else if (position == 1) {
                                    nRepairNativeMap.put("isDutyObject", "N");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        tr.addView(isDutyObjectsSp);

                        // 是否及时反馈
                        Spinner feedBackOnTimesSp = new Spinner(ZqCustFaultRevertBillActivity.this);
                        feedBackOnTimesSp.setLayoutParams(params);
                        new SpinnerCreater<String>(ZqCustFaultRevertBillActivity.this, feedBackOnTimesSp,
                                new String[] { "是", "否" });
                        feedBackOnTimesSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Same mapping as the duty spinner: 是 gives "Y", 否 gives "N".
                                if (position == 0) {
                                    nRepairNativeMap.put("feedBackOnTime", "Y");
                                } else if (position == 1) {
                                    nRepairNativeMap.put("feedBackOnTime", "N");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        tr.addView(feedBackOnTimesSp);
                        nativeTl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            } else {
                DialogUtil.displayWarning(ZqCustFaultRevertBillActivity.this, "系统提示", "查询回单责任人本地网失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The query uses the bill's main serial number, not the dispatch number that the
            // submit uses.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Mainsn", billVO.getMainsn());
            // 接口请求处理
            BaseWsResponse response = new WsCaller<List<Map<String, String>>>(templateData, Session.currUserVO.loginName,
                    new QueryNRepairNativeParser()).invoke("zqcustfault_queryNRepairNative");
            return response;
        }
    }

    // 传输分局相关代码开始

    /**
     * 传输分局选择后加载对应的综合维护中心
     */
    class ZhwhCenterSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The branch key is kept in csfxCodeStr because getCenterListAsyncTask filters by it
            // when its response arrives.
            csfxCodeStr = (String) ((KeyValue<?, String>) csfxNameSp.getSelectedItem()).getKey(); // 综管分局代码
            // 判断是否是请选择
            if (!TextUtils.isEmpty(csfxCodeStr)) {
                // Once the centres are cached, later branch choices are filtered locally. Only
                // centres whose trimmed internal code equals the trimmed branch code are listed,
                // behind a 请选择 entry.
                if (centerInfoList != null && centerInfoList.size() > 0) {
                    List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
                    zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : centerInfoList) {
                        if (!TextUtils.isEmpty(vo.getInternalCode())
                                && csfxCodeStr.trim().equals(vo.getInternalCode().trim())) {
                            zhwhCenterList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                        }
                    }
                    new SpinnerCreater<KeyValue<String, String>>(ZqCustFaultRevertBillActivity.this, zhwhCenterSp,
                            zhwhCenterList);
                } else {
                    // With no cached centres, the whole centre dictionary is fetched and then
                    // filtered against the current branch in showView.
                    new getCenterListAsyncTask(ZqCustFaultRevertBillActivity.this).execute();
                }
            } else {
                // Choosing 请选择 resets the centre spinner to the placeholder alone, which makes the
                // centre check in onClick fail until a branch is chosen. Before the centres are
                // loaded, the spinner is left untouched.
                if (centerInfoList != null && centerInfoList.size() > 0) {
                    List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
                    zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
                    new SpinnerCreater<KeyValue<String, String>>(ZqCustFaultRevertBillActivity.this, zhwhCenterSp,
                            zhwhCenterList);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * 异步获取综合维护中心
     */
    public class getCenterListAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;

        /**
         * Keeps the activity for the warning dialogs. The request needs no arguments.
         */
        public getCenterListAsyncTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Requests the whole centre dictionary; filtering by branch happens afterwards, on the
            // client side.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJWHZNAME");
            BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                    new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // Caches the full dictionary in centerInfoList, then filters it with csfxCodeStr as it
            // stands when the response arrives. An empty dictionary or a failed call shows a
            // warning and leaves the spinner unchanged.
            if ("0".equals(result.getHashMap().get("status"))) {
                centerInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (centerInfoList != null && centerInfoList.size() > 0) {
                    List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
                    zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
                    for (ItemInfoVO vo : centerInfoList) {
                        if (!TextUtils.isEmpty(vo.getInternalCode())
                                && csfxCodeStr.trim().equals(vo.getInternalCode().trim())) {
                            zhwhCenterList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                        }
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, zhwhCenterSp, zhwhCenterList);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "获取综合维护站为空！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取综合维护站失败！", false, null);
            }
        }
    }

    // 传输分局相关代码结束

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        /**
         * Holds the request built in onClick; service sends it unchanged.
         */
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            super();
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On status "0" the static material buffers are cleared before the success dialog. The
            // screen finishes with RESULT_OK only when that dialog's click listener runs.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                DialogUtil.displayWarning(ZqCustFaultRevertBillActivity.this, "系统提示", "回单操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        ZqCustFaultRevertBillActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // On failure the form stays open with every value kept, so the user can correct it
                // and submit again.
                DialogUtil.displayWarning(ZqCustFaultRevertBillActivity.this, "系统提示", "回单操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 接口请求处理
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("zqcustfault_revertBill");
            return response;
        }
    }

    /**
     * Each dictionary helper sends LoginName and a DictionaryCode to common_getDictionaryItems and
     * parses the items with GetItemInfoParser. They run inside GetDataAsyncTask.service on the
     * background thread. This one loads the fault properties for type E.
     */
    private BaseWsResponse faultPropertiesService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FAULTPROPERTIES");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the line-side fault reasons. Their internal codes are compared with the fault type in
     * onPostExecute.
     */
    private BaseWsResponse csjFaultReasonService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_EOMS_CSJ_FAULTCAUSE");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the fault spots, which are filtered by fault type in the same way as the reasons.
     */
    private BaseWsResponse csjFaultSpotService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CSJ_FAULTSPOT");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the fiber count choices for the line-side group.
     */
    private BaseWsResponse fiberNumService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERNUM");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the fiber type choices for the line-side group.
     */
    private BaseWsResponse fiberTypeService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERTYPE");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the fiber degree items, which become check boxes rather than spinner entries.
     */
    private BaseWsResponse fiberDegreeService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERDEGREE");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the branch list, requested for both type 1 and type 2. Its internal codes are compared
     * with the city code, and its item codes are later matched against the centres' internal
     * codes.
     */
    private BaseWsResponse csfxNameService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJNAME");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the base station levels, fetched only with type 2 for CDMA and PHS.
     */
    private BaseWsResponse bsLevelService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_BSLEVEL");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Loads the on-site handling choices from the IDD_PUB_YN dictionary, fetched only with type 2.
     */
    private BaseWsResponse isLocationDealService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_PUB_YN");
        // 接口请求处理
        BaseWsResponse csfxNameService = new WsCaller<List<ItemInfoVO>>(templateData, Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return csfxNameService;
    }

}
