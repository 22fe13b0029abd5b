/*
 * Builds the return (回单) form for a network fault bill and sends it to the netfault_revert web
 * service. Picking a fault type in faultsetmentSp sets faultsetmentStr to a code and calls
 * noShowView or one of the showView variants, which turn table rows on or off. The submit branch
 * of onClick then checks only the rows left visible, so row visibility is the shared state that
 * ties the layout to the required fields. Spinner dictionaries are fetched by GetDataAsyncTask on
 * a background thread and cached in the ItemInfoVO list fields, so switching back to a type does
 * not fetch them again. The person pickers query an org tree, open TreeActivity for a result, and
 * use the flag field to route the chosen name back to the right field. Chosen materials live in
 * static Contans buffers: submit reads them, and cancel, back and a successful submit reset them.
 */
package com.dradatro.bill.netfault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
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
 * 网络故障回单
 */
public class NetRevertBillActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The bill being returned, read from the launching intent. It supplies the dispatch and main
     * serial numbers, the specialty that keys the repair-reason tree, and the first receipt time
     * that bounds the restore time on submit.
     */
    private NetFaultBillVO billVO;
    /**
     * When true, cancel and back call returnDetail, which reopens the bill detail screen unless a
     * successful submit has already set Contans.returnOK.
     */
    private boolean isDetail;
    /**
     * Starts at -1. A click on the repair-staff field sets it to 0 and a click on the return-bill
     * person field sets it to 1, before the org task runs. onActivityResult reads it to choose the
     * field for the returned orgName, because the request codes 111 and 112 are not examined
     * there.
     */
    private int flag = -1;
    /**
     * The code of the repair reason confirmed in the tree dialog. It stays empty until a node is
     * confirmed, is required only while the reason rows are visible, and is sent as FaultCause for
     * every type except "E".
     */
    private String faultReason = "";//修复原因
    /**
     * Null until the fault-type listener first maps a spinner entry. After that it holds one of
     * OTHER, CDMA, PHS, E, F, LTE or IPRAN. The submit branch checks it with TextUtils.isEmpty, so
     * the null start is reported as a missing fault type rather than thrown.
     */
    private String faultsetmentStr;
    /**
     * "Y" or "N", set by the radio group that showView2 installs. It stays null until a button is
     * checked, and the request carries it only when the type is CDMA or PHS.
     */
    private String ifNetworkOptimizationStr;
    /**
     * Filled only from a picker result while flag is 0. The required check for the repair-staff
     * row reads this field, not the EditText, and it is sent as AllRepairUnitName unless the type
     * is OTHER.
     */
    private String allRepairUnitNameStr;
    /**
     * Filled from a picker result while flag is 1 and copied into returnbillNameET. The request
     * takes the EditText text, which also keeps the login name prefilled in initViews if the
     * picker is never used.
     */
    private String returnbillNameStr;

    /**
     * The key of the branch selected in csfxNameSp. It filters the maintenance-station list by
     * internal code, both in ZhwhCenterSelectedListener and when a pending getCenterListAsyncTask
     * finishes, which reads its value at that moment.
     */
    private String csfxCodeStr;
    
    
    /**
     * The showView variants switch these rows, and the submit branch reads their visibility to
     * decide which fields are required. A row's fields are checked and sent only while that row is
     * VISIBLE.
     */
    private TableRow mobilePhBrandVRow, mobilePhBrandTRow, faultAddressVRow,
            faultAddressTRow, faultReasonTitleRow,
            faultReasonValueRow1, returnbillNameRow, allRepairUnitNameRow,
            csfxAZhwhRow, faultReasonValueRow2, candxiaoRow, csjTimeOutDescTiTR, csjTimeOutDescVaTR, chuanshuRow,
            ifNetworkOptimizationRow;

    private EditText allRepairUnitNameET, returnbillNameET,
            maiCenToFaultDisET, faultSectionET, csjTimeOutDescET, faultDescET;

    /**
     * The container that GetDataAsyncTask fills with fiber-degree checkboxes, three per horizontal
     * row. It is shown for types E, F, LTE and IPRAN and hidden for OTHER, CDMA and PHS.
     */
    private LinearLayout ll;
    private Spinner faultsetmentSp, faultPropertiesSp, csjFaultReasonSp,
            csjFaultSpotSp, fiberTypeSp, zhwhCenterSp, alarmfield2Sp,
            csfxNameSp, bsLevelSp, isLocationDealSp;

    private Button photoButton, metarialButton;
    private EditText remark;
    private EditText restoreTime;

    /**
     * The query parameters handed to the material list screen. ItemSelectedListener sets
     * MaterialClassId, and the query button sets MaterialCode and Name. The map lives as long as
     * the activity, so a class chosen in an earlier dialog stays in it until another selection
     * overwrites it.
     */
    private Map<String, String> asyTaskParams = new HashMap<String, String>();
    /**
     * Dictionary caches. GetDataAsyncTask requests a dictionary only while its list is null or
     * empty, and onPostExecute stores each successful response here, so later type switches reuse
     * the cached lists.
     */
    private List<ItemInfoVO> faultPropertiesInfoList;
    private List<ItemInfoVO> csjFaultReasonInfoList;
    private List<ItemInfoVO> csjFaultSpotInfoList;
    private List<ItemInfoVO> fiberTypeInfoList;
    private List<ItemInfoVO> alarmfield1InfoList;
    private List<ItemInfoVO> alarmfield2InfoList;
    private List<ItemInfoVO> centerInfoList;
    private List<ItemInfoVO> csjInfoList;
    private List<ItemInfoVO> isLocationDealInfoList;
    private List<ItemInfoVO> bsLevelInfoList;
    /**
     * The codes of the checked fiber-degree boxes, each followed by a comma. Checking boxes tagged
     * A and then C gives "A,C,", and unchecking A leaves "C,". The whole string, trailing comma
     * included, is sent as FiberDegree and must be non-empty for type E.
     */
    private StringBuilder alarmfield1Builder = new StringBuilder();
    /**
     * ItemSelectedListener indexes this array by spinner position, so its order has to match the
     * entries of R.array.bill_metarial that fill the material class spinner.
     */
    private static final String[] materials = {"接入型材料", "带宽型材料", "电缆线材",
            "设备类", "工具类", "耗材类", "其他"};
    /**
     * Material usage type picked in the usage dialog: "1" for the first choice and "5" for the
     * second. It is passed to MeterialListActivity as materailWay.
     */
    private String materailWay;
    private String materialTypeId;
    /**
     * Both org tasks overwrite root and orgList on success before they put them into the
     * TreeActivity bundle, so these fields always reflect the most recent picker query.
     */
    private Node root = null;
    private List<OrgVO> orgList;

    /**
     * The launching intent must carry a bundle under "b" holding a serialized NetFaultBillVO under
     * "billVO" and a Boolean under "isDetail". The Boolean cast is unboxed into the primitive
     * field, so a missing value throws here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_netfault_revertbill);
        super.setModuleTitle(R.string.bill_revertBill, false);
        billVO = (NetFaultBillVO) this.getIntent().getBundleExtra("b")
                .getSerializable("billVO");
        isDetail = (Boolean) this.getIntent().getBundleExtra("b")
                .getSerializable("isDetail");
        // Runs after billVO is read, because initViews uses billVO.getSpecialty() for the
        // repair-reason tree and for FaultCauseBO.
        initViews();
    }

    /**
     * Binds every view and prefills the return-bill person with the login name. It installs the
     * fault-type listener that applies the per-type layout, wires the photo, material, submit and
     * cancel buttons, and builds the repair-reason tree dialog, which stays disabled until its
     * data has loaded.
     */
    private void initViews() {
        faultReasonTitleRow = (TableRow) findViewById(R.id.bill_netfault_faultCauseCode$title_row);
        faultReasonValueRow1 = (TableRow) findViewById(R.id.bill_netfault_faultCauseCode$value_row1);
        faultReasonValueRow2 = (TableRow) findViewById(R.id.bill_netfault_faultCauseCode$value_row2);
        // The reason rows start visible. The fault-type listener sets them again for each type,
        // and only showView hides them.
        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);

        mobilePhBrandTRow = (TableRow) this
                .findViewById(R.id.bill_netfault_mobilePhBrand$titleRow);
        faultAddressTRow = (TableRow) this
                .findViewById(R.id.bill_netfault_faultAddress$titleRow);
        mobilePhBrandVRow = (TableRow) this
                .findViewById(R.id.bill_netfault_mobilePhBrand$valueRow);
        faultAddressVRow = (TableRow) this
                .findViewById(R.id.bill_netfault_faultAddress$valueRow);
        // Phone brand and fault address rows are hidden here, and no method in this class shows
        // them again.
        faultAddressVRow.setVisibility(View.GONE);
        mobilePhBrandVRow.setVisibility(View.GONE);
        faultAddressTRow.setVisibility(View.GONE);
        mobilePhBrandTRow.setVisibility(View.GONE);

        ifNetworkOptimizationRow = (TableRow) this
                .findViewById(R.id.bill_netfault_ifNetworkOptimization_row);
        chuanshuRow = (TableRow) this
                .findViewById(R.id.bill_netfault_chuanshu_row);
        faultsetmentSp = (Spinner) this
                .findViewById(R.id.bill_open_revert_faultsetment);
        faultPropertiesSp = (Spinner) this
                .findViewById(R.id.bill_netfault_faultProperties$value);
        csjFaultReasonSp = (Spinner) this
                .findViewById(R.id.bill_netfault_csjFaultReason$value);
        csjFaultSpotSp = (Spinner) this
                .findViewById(R.id.bill_netfault_csjFaultSpot$value);
        alarmfield2Sp = (Spinner) this
                .findViewById(R.id.bill_netfault_alarmfield2$value);
        fiberTypeSp = (Spinner) this
                .findViewById(R.id.bill_netfault_fiberType$value);
        zhwhCenterSp = (Spinner) this
                .findViewById(R.id.bill_netfault_zhwhCenter$value);
        csfxNameSp = (Spinner) this
                .findViewById(R.id.bill_netfault_csfxName$value);
        allRepairUnitNameET = (EditText) this
                .findViewById(R.id.bill_netfault_allRepairUnitName$value);
        returnbillNameET = (EditText) this
                .findViewById(R.id.bill_netfault_retuernbill$value);
        // The return value is discarded. The next line reads the static currUserVO, so the
        // return-bill person defaults to the current login name and passes its required check
        // without the picker.
        Session.getSession();
        returnbillNameET.setText(Session.currUserVO.loginName);
        maiCenToFaultDisET = (EditText) this
                .findViewById(R.id.bill_netfault_maiCenToFaultDis$value);
        faultSectionET = (EditText) this
                .findViewById(R.id.bill_netfault_faultSection$value);
        ll = (LinearLayout) this
                .findViewById(R.id.bill_netfault_alarmfield1_ll);
        allRepairUnitNameRow = (TableRow) this
                .findViewById(R.id.bill_netfault_allRepairUnitName_row);
        returnbillNameRow = (TableRow) this
                .findViewById(R.id.bill_netfault_returnbillName_row);
        csfxAZhwhRow = (TableRow) this
                .findViewById(R.id.bill_netfault_csfxAZhwh_row);
        candxiaoRow = (TableRow) this
                .findViewById(R.id.bill_netfault_candxiao_row);
        csjTimeOutDescTiTR = (TableRow) this
                .findViewById(R.id.bill_netfault_csjTimeOutDesc$titleRow);
        csjTimeOutDescVaTR = (TableRow) this
                .findViewById(R.id.bill_netfault_csjTimeOutDesc$valueRow);
        csjTimeOutDescET = (EditText) this
                .findViewById(R.id.bill_netfault_csjTimeOutDesc$value);
        bsLevelSp = (Spinner) findViewById(R.id.bill_open_revert_bsLevel$value);
        isLocationDealSp = (Spinner) findViewById(R.id.bill_open_revert_isLocationDeal$value);

        // 初始化故障类型下拉列表
        new SpinnerCreater<String>(this, faultsetmentSp,
                getResources().getStringArray(R.array.bill_faultsetment));
        // The listener turns the displayed spinner text into a type code and lays out the rows for
        // it. Until it runs, faultsetmentStr is null and the rows keep the visibility set in this
        // method.
        faultsetmentSp.setOnItemSelectedListener(new FaultsetmentItemSelectedListener());

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) super.findViewById(R.id.sys$tv_title);
        title.setText("回单");

        // The shared title-bar search button is reused as the camera button. onClick handles it
        // under R.id.sys_search.
        photoButton = (Button) this.findViewById(R.id.sys_search);
        metarialButton = (Button) this.findViewById(R.id.bill_netfault_revert_metarial);
        remark = (EditText) this.findViewById(R.id.bill_netfault_procDesc$value);
        restoreTime = (EditText) this.findViewById(R.id.bill_netfault_restoreTime$value);
        faultDescET = (EditText) this.findViewById(R.id.bill_netfault_faultDesc$value);
        // The picker writes restoreTime in the same pattern the submit branch uses to parse it. If
        // the two patterns differed, sd.parse would throw and the submit would end in the generic
        // failure warning.
        new DateTimeDialog(this, restoreTime, "yyyy-MM-dd HH:mm:ss");

        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);
        metarialButton.setOnClickListener(this);
        Button define = (Button) this.findViewById(R.id.bill_netfault_revert_define);
        Button cancel = (Button) this.findViewById(R.id.bill_netfault_revert_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        // faultCause receives the reason code and faultCauseName the display name when a tree node
        // is confirmed.
        final EditText faultCause = (EditText) findViewById(R.id.bill_netfault_faultCauseCode);
        final EditText faultCauseName = (EditText) findViewById(R.id.bill_netfault_faultCauseName);

        // The name field is disabled and shows a loading text until FaultCauseBO reports
        // completion. This keeps the reason tree from being used before its data exists.
        faultCauseName.setFocusable(false);
        faultCauseName.setClickable(false);
        faultCauseName.setEnabled(false);
        faultCauseName.setText("正在加载数据，请稍后...");

        // The bill's specialty is passed as the argument of the "faultCauseTree" query, so the
        // reasons offered depend on the bill.
        final String[] args = {billVO.getSpecialty()};

        final List<String> selectAble = new ArrayList<String>();
        // selectAble lists the node types the dialog accepts for confirmation. Only the one listed
        // type can be chosen.
        selectAble.add("2"); // 底层节点
        final TreeDialog treeDialog = new TreeDialog(this, faultCauseName, "faultCauseTree", args, selectAble) {
            @Override
            public void onConfirm(java.util.List<TreeNodeVO> itemListSelected) {

                // Only the first selected node is used, so the dialog must hand over at least one
                // node. faultReason is copied from the code field after it is set, which keeps it
                // equal to the node id.
                TreeNodeVO treeNodeVO = itemListSelected.get(0);

                faultCause.setText(treeNodeVO.id);
                faultCauseName.setText(treeNodeVO.name);
                faultReason = faultCause.getText().toString();
            }
        };
        treeDialog.setTitle("修复原因");

        // Loads the reason data for the bill's specialty. onInitComplte re-enables the name field
        // and clears the loading text so the user can open the tree.
        new FaultCauseBO() {
            @Override
            public void onInitComplte() {
                faultCauseName.setClickable(true);
                faultCauseName.setEnabled(true);
                faultCauseName.setText("");

            }
        }.init(billVO.getSpecialty());

    }

    /**
     * Layout for type OTHER. It hides the repair-staff and return-bill rows, so their checks are
     * skipped, and hides every type-specific block. The reason rows stay visible, so a repair
     * reason is still required. The request then sends AllRepairUnitName as empty.
     */
    private void noShowView() {
        allRepairUnitNameRow.setVisibility(View.GONE);
        returnbillNameRow.setVisibility(View.GONE);
        csfxAZhwhRow.setVisibility(View.GONE);
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);
        csjTimeOutDescTiTR.setVisibility(View.GONE);
        csjTimeOutDescVaTR.setVisibility(View.GONE);
    }

    /**
     * Layout for type E. This is the only layout that shows chuanshuRow, which makes the fault
     * properties, reason, spot, fiber fields, distance, section and fiber degree required. It
     * hides the reason rows, matching the empty FaultCause that the request sends for E, and ends
     * by fetching the type 1 dictionaries.
     */
    private void showView() {
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
        csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.VISIBLE);

        // With touch-mode focus turned off, a tap runs the click listener that opens the org
        // picker instead of placing a text cursor. Both fields are filled only from picker
        // results.
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();
        returnbillNameET.setVisibility(View.VISIBLE);
        returnbillNameET.setClickable(true);
        returnbillNameET.setFocusableInTouchMode(false);
        returnbillNameET.requestFocus();

        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);

        faultReasonTitleRow.setVisibility(View.GONE);
        faultReasonValueRow1.setVisibility(View.GONE);
        faultReasonValueRow2.setVisibility(View.GONE);


        // flag is set before the task starts so the later onActivityResult writes into the
        // repair-staff field. The five params are read by position in GetOrgInfoAsyncTask.service:
        // login name, org id (empty here), right tag, business code and tree id.
        allRepairUnitNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = 0;

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });

        // flag 1 routes the result to the return-bill field. GetOrgInfoAsyncTaskForReturnbill
        // opens the tree in single-select mode under request code 112.
        returnbillNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 1;

                GetOrgInfoAsyncTaskForReturnbill task = new GetOrgInfoAsyncTaskForReturnbill(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });

        // Type 1 requests the branch names plus the six dictionaries behind the type E spinners
        // and checkboxes, skipping any that are already cached.
        new GetDataAsyncTask(this, this.billVO, 1).execute();

    }

    /**
     * Layout for type F. It shows the same person rows and timeout description as showView but
     * hides chuanshuRow and shows the reason rows, so a repair reason and a timeout description
     * are required. No dictionary fetch is made.
     */
    private void showView3() {
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
        csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);

        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();
        returnbillNameET.setVisibility(View.VISIBLE);
        returnbillNameET.setClickable(true);
        returnbillNameET.setFocusableInTouchMode(false);
        returnbillNameET.requestFocus();

        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);

        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);

        allRepairUnitNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = 0;

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });

        returnbillNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 1;

                GetOrgInfoAsyncTaskForReturnbill task = new GetOrgInfoAsyncTaskForReturnbill(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });
    }

    /**
     * Layout shared by CDMA and PHS. It is the only layout that shows the branch and station row,
     * the base-station level and on-site rows, and the network optimization radios. It hides the
     * fiber-degree checkboxes and ends by fetching the type 2 dictionaries.
     */
    private void showView2() {
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);

        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();

        allRepairUnitNameET
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        flag = 0;

                        GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(
                                NetRevertBillActivity.this);
                        String[] params = {
                                Session.currUserVO.loginName,
                                "",
                                "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                                "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                                "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                        task.execute(params);
                    }
                });

        returnbillNameET.setVisibility(View.VISIBLE);
        returnbillNameET.setClickable(true);
        returnbillNameET.setFocusableInTouchMode(false);
        returnbillNameET.requestFocus();

        returnbillNameET
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        flag = 1;

                        GetOrgInfoAsyncTaskForReturnbill task = new GetOrgInfoAsyncTaskForReturnbill(
                                NetRevertBillActivity.this);
                        String[] params = {
                                Session.currUserVO.loginName,
                                "",
                                "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                                "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                                "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                        task.execute(params);
                    }
                });

        csfxAZhwhRow.setVisibility(View.VISIBLE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
        csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.VISIBLE);

        chuanshuRow.setVisibility(View.GONE);

        ll.setVisibility(View.GONE);
        ifNetworkOptimizationRow.setVisibility(View.VISIBLE);

        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);
        

        // The radio listener maps the checked button to "Y" or "N". It is installed again each
        // time this layout is applied. If neither button is checked, ifNetworkOptimizationStr
        // stays at its last value, null at first.
        final RadioButton yes = (RadioButton) findViewById(R.id.bill_cusfault_ifNetworkOptimization_y);
        final RadioButton no = (RadioButton) findViewById(R.id.bill_cusfault_ifNetworkOptimization_n);
        RadioGroup ifNetworkOptimization = (RadioGroup) this
                .findViewById(R.id.bill_cusfault_ifNetworkOptimization_rg);
        ifNetworkOptimization
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        if (checkedId == yes.getId()) {
                            ifNetworkOptimizationStr = "Y";
                        } else if (checkedId == no.getId()) {
                            ifNetworkOptimizationStr = "N";
                        }
                    }
                });

        // Type 2 requests branch names, base-station levels and the yes/no list for on-site
        // handling, skipping any already cached.
        new GetDataAsyncTask(this, this.billVO, 2).execute();
    }

    /**
     * Layout for type LTE. It sets the same row visibility as showView3, so a repair reason and a
     * timeout description are required, and it fetches nothing.
     */
    private void showView4() {
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
        csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);

        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();

        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);

        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);        
        allRepairUnitNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = 0;

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });
        returnbillNameET.setVisibility(View.VISIBLE);
        returnbillNameET.setClickable(true);
        returnbillNameET.setFocusableInTouchMode(false);
        returnbillNameET.requestFocus();
        returnbillNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 1;

                GetOrgInfoAsyncTaskForReturnbill task = new GetOrgInfoAsyncTaskForReturnbill(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });
    }

    /**
     * Layout for type IPRAN, with the same rows as showView3 and showView4.
     */
    private void showView5() {
        allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
        csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setClickable(true);
        allRepairUnitNameET.setFocusableInTouchMode(false);
        allRepairUnitNameET.requestFocus();
        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);

        faultReasonTitleRow.setVisibility(View.VISIBLE);
        faultReasonValueRow1.setVisibility(View.VISIBLE);
        faultReasonValueRow2.setVisibility(View.VISIBLE);        
        allRepairUnitNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = 0;

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });
        returnbillNameET.setVisibility(View.VISIBLE);
        returnbillNameET.setClickable(true);
        returnbillNameET.setFocusableInTouchMode(false);
        returnbillNameET.requestFocus();
        returnbillNameET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flag = 1;

                GetOrgInfoAsyncTaskForReturnbill task = new GetOrgInfoAsyncTaskForReturnbill(
                        NetRevertBillActivity.this);
                String[] params = {
                        Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_DISP_ORG", // -- 权限标识
                        "IDB_SVR_NET", // -- 专业(取值说明：IDB_SVR_COMMON表示公用组织);
                        "IDT_SVR_COMMON_ORG_TREE"}; // -- 树ID(取值说明：IDT_SVR_COMMON表示公用)
                task.execute(params);
            }
        });
    }

    /**
     * Opens the Camera screen with the bill's serial numbers, the fixed business code, the action
     * and the phone identifier. It is started without a result, so nothing from it returns to
     * onActivityResult.
     */
    public void camera(NetFaultBillVO billVO, String actionType,
                       String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_NET");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * A result code of -1, which is Activity.RESULT_OK, is handled whatever the request code. flag
     * decides which person field receives the serializable "orgName" extra. Any other result code
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case -1:
                // Sets the return-bill person. The request later sends the field text, not
                // returnbillNameStr.
                if (flag == 1) {
                    returnbillNameStr = (String) data
                            .getSerializableExtra("orgName");
                    returnbillNameET.setText(returnbillNameStr);

                }
                // Sets the repair-staff value that both the required check and the
                // AllRepairUnitName entry read.
                if (flag == 0) {
                    allRepairUnitNameStr = (String) data
                            .getSerializableExtra("orgName");
                    allRepairUnitNameET.setText(allRepairUnitNameStr);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 查询材料
     */
    private void showQueryDialog() {
        // 加载材料查询
        CustomDialog formDialog = new CustomDialog(this,
                R.layout.bill_metarial_query, 0);
        // Opens the material query form: a class spinner plus code and name inputs. The query
        // button copies the inputs into asyTaskParams and opens MeterialListActivity with request
        // code 100, so materailWay must already be set by the usage dialog.
        formDialog.setTitle(getString(R.string.bill_queryMetatial));

        View dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText materialCode = (EditText) dialogView
                .findViewById(R.id.bill_materialCode$value);
        final EditText materialName = (EditText) dialogView
                .findViewById(R.id.bill_materialName$value);
        Spinner materialClassIdSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_materialClassId$value);

        // 初始化材料类别
        new SpinnerCreater<String>(this, materialClassIdSpinner,
                getResources().getStringArray(R.array.bill_metarial));
        // Selecting a class writes its numeric id into asyTaskParams as MaterialClassId.
        materialClassIdSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        formDialog.setPositiveButton(getString(R.string.query),
                new android.view.View.OnClickListener() {
                    public void onClick(View view) {

                        // The code and name are stored as typed, empty strings included. The map
                        // goes into the bundle cast to Serializable, which HashMap is. The bill is
                        // passed under the key NETFAULTTHBILLVO.
                        asyTaskParams.put("MaterialCode", materialCode.getText()
                                .toString());
                        asyTaskParams.put("Name", materialName.getText()
                                .toString());

                        Intent intent = new Intent(NetRevertBillActivity.this,
                                MeterialListActivity.class);
                        Bundle b = new Bundle();
                        intent.putExtra("b", b);
                        intent.putExtra("materailWay", materailWay);
                        intent.putExtra("isShowTitle", false);
                        b.putSerializable("NETFAULTTHBILLVO", billVO);
                        b.putSerializable("asyTaskParams", (Serializable) asyTaskParams);
                        startActivityForResult(intent, 100);

                    }
                });

        formDialog.setNegativeButton(getString(R.string.cancel),
                new android.view.View.OnClickListener() {
                    public void onClick(View v) {

                    }
                });

        formDialog.show();
    }

    /**
     * One handler serves submit, material selection, cancel, back and photo, dispatched by view
     * id.
     */
    @Override
    public void onClick(View widget) {
        switch (widget.getId()) {

            // Submit checks its rules in a fixed order. The first failure shows a warning and the
            // break leaves the switch without sending anything. Fields on hidden rows keep their
            // empty defaults and go into the request as "".
            case R.id.bill_netfault_revert_define:
                try {
                    String faultPropertiesStr = "";
                    String csjFaultReasonStr = "";
                    String csjFaultSpotStr = "";
                    String alarmfield2Str = "";
                    String fiberTypeStr = "";
                    String fiberDegreeStr = "";
                    String csfxNameStr = "";
                    String zhwhCenterStr = "";
                    String maiCenToFaultDisStr = "";
                    String faultSectionStr = "";
                    String faultDescStr = "";
                    String csjTimeOutDescStr = "";
                    String bsLevelStr = "";
                    String isLocationDealStr = "";
                    String restoreTimeStr = restoreTime.getText().toString();

                    // The fault description is read only while its field is visible. Otherwise it
                    // is sent as "".
                    if(faultDescET.getVisibility() == View.VISIBLE)
                    	faultDescStr = faultDescET.getText().toString();

                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date();// 获取当前系统时间
                    // The receipt time is parsed on every submit, whether or not a restore time
                    // was entered. A ParseException from either parse goes to the catch below,
                    // which prints it and shows a warning, so no request is sent.
                    Date recepttime = sd.parse(billVO.getFirstReceptTime());
                    // An entered restore time must be no later than now and no earlier than the
                    // receipt time. after() is strict, so a restore time equal to either bound
                    // passes. For example, a receipt at 10:00 and a restore at 09:30 the same day
                    // gives recepttime.after(restoreDate) true and the warning.
                    if (!TextUtils.isEmpty(restoreTimeStr)) {
                        Date restoreDate = sd.parse(restoreTimeStr);
                        if (restoreDate.after(curDate)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "当前时间：" + sd.format(curDate) + "! 故障恢复时间不能在当前时间之后！", false,
                                    null);
                            break;
                        } else if (recepttime.after(restoreDate)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "到单时间：" + sd.format(recepttime) + "!故障恢复时间不能在到单时间之前！",
                                    false, null);
                            break;
                        }
                    }
                    // The required checks run in this order: restore time, fault type, then the
                    // repair reason, repair staff and return-bill person, each checked only if its
                    // row is visible. The first empty one stops the submit.
                    if (TextUtils.isEmpty(restoreTimeStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "故障恢复时间不能为空！",
                                false, null);
                        break;
                    } else if (TextUtils.isEmpty(faultsetmentStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "故障类型不能为空！", false,
                                null);
                        break;
                    } else if (faultReasonValueRow2.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(faultReason)) {
                        DialogUtil.displayWarning(this, "系统提示", "修复原因不能为空！",
                                false, null);
                        break;
                    } else if (allRepairUnitNameRow.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(allRepairUnitNameStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "查修人员不能为空！",
                                false, null);
                        break;
                    } else if (returnbillNameRow.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(returnbillNameET.getText()
                            .toString())) {
                        DialogUtil.displayWarning(this, "系统提示", "回单人员不能为空！",
                                false, null);
                        break;
                    } else if (chuanshuRow.getVisibility() == View.VISIBLE) {
                        faultPropertiesStr = (String) ((KeyValue) faultPropertiesSp.getSelectedItem())
                                .getKey();

                        if (TextUtils.isEmpty(faultPropertiesStr)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "障碍性质不能为空！", false, null);
                            break;
                        } else {
                            csjFaultReasonStr = (String) ((KeyValue) csjFaultReasonSp
                                    .getSelectedItem()).getKey();
                            if (TextUtils.isEmpty(csjFaultReasonStr)) {
                                DialogUtil.displayWarning(this, "系统提示",
                                        "障碍原因不能为空！", false, null);
                                break;
                            } else {
                                csjFaultSpotStr = (String) ((KeyValue) csjFaultSpotSp
                                        .getSelectedItem()).getKey();
                                if (TextUtils.isEmpty(csjFaultSpotStr)) {
                                    DialogUtil.displayWarning(this, "系统提示",
                                            "障碍点位不能为空！", false, null);
                                    break;
                                } else {
                                    alarmfield2Str = (String) ((KeyValue) alarmfield2Sp
                                            .getSelectedItem()).getKey();
                                    if (TextUtils.isEmpty(alarmfield2Str)) {
                                        DialogUtil.displayWarning(this, "系统提示",
                                                "光纤芯数不能为空！", false, null);
                                        break;
                                    } else {
                                        fiberTypeStr = (String) ((KeyValue) fiberTypeSp
                                                .getSelectedItem()).getKey();
                                        if (TextUtils.isEmpty(fiberTypeStr)) {
                                            DialogUtil.displayWarning(this, "系统提示",
                                                    "光缆型号不能为空！", false, null);
                                            break;
                                        } else {
                                            maiCenToFaultDisStr = maiCenToFaultDisET
                                                    .getText().toString();
                                            if (TextUtils
                                                    .isEmpty(maiCenToFaultDisStr)) {
                                                DialogUtil
                                                        .displayWarning(this, "系统提示",
                                                                "与障碍点距离不能为空！", false,
                                                                null);
                                                break;
                                            } else {
                                                faultSectionStr = faultSectionET
                                                        .getText().toString();
                                                if (TextUtils.isEmpty(faultSectionStr)) {
                                                    DialogUtil.displayWarning(this, "系统提示", "障碍段落不能为空！", false, null);
                                                    break;
                                                }
                                                // Example: with the boxes tagged A and C checked,
                                                // this is "A,C,". With none checked it is empty and
                                                // the submit stops.
                                                fiberDegreeStr = alarmfield1Builder.toString();
                                                if (TextUtils.isEmpty(fiberDegreeStr)) {
                                                    DialogUtil.displayWarning(this, "系统提示", "光缆等级不能为空！", false, null);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // CDMA and PHS only. Both the branch and the station must have a non-empty
                    // key, and the station list depends on the branch chosen.
                    if (csfxAZhwhRow.getVisibility() == View.VISIBLE) {
                        csfxNameStr = (String) ((KeyValue) csfxNameSp.getSelectedItem()).getKey();
                        if (TextUtils.isEmpty(csfxNameStr)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "传输分局名称不能为空！", false, null);
                            break;
                        } else {
                            zhwhCenterStr = (String) ((KeyValue) zhwhCenterSp.getSelectedItem()).getKey();
                            if (TextUtils.isEmpty(zhwhCenterStr)) {
                                DialogUtil.displayWarning(this, "系统提示",
                                        "综合维护站不能为空！", false, null);
                                break;
                            }
                        }
                    }
                    // The timeout description is required whenever its rows are visible, which is
                    // every type except OTHER. The else-if means the base-station checks are
                    // reached only once that check passes.
                    if ((csjTimeOutDescVaTR.getVisibility() == View.VISIBLE)
                            && TextUtils
                            .isEmpty(csjTimeOutDescET.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示",
                                "超时说明不能为空！", false, null);
                        break;
                    } else if (candxiaoRow.getVisibility() == View.VISIBLE) {
                        // Both keys are read before either is checked. An unchosen level or
                        // on-site value keeps its empty key and fails below.
                        bsLevelStr = (String) ((KeyValue) bsLevelSp.getSelectedItem()).getKey();
                        isLocationDealStr = (String) ((KeyValue) isLocationDealSp.getSelectedItem()).getKey();

                        if (TextUtils.isEmpty(bsLevelStr)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "基站级别不能为空！", false, null);
                            break;
                        } else if (TextUtils.isEmpty(isLocationDealStr)) {
                            DialogUtil.displayWarning(this, "系统提示",
                                    "是否现场处理不能为空！",
                                    false, null);
                            break;
                        }
                    }
                    // The request is built only after every visible check has passed. Login name
                    // and phone come from the current session user.
                    TemplateData templateData = new TemplateData(); // 初始化请求报文
                    templateData.putString("LoginName",
                            Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn",
                            billVO.getDispatchsn());
                    templateData
                            .putString(
                                    "MobilePhone",
                                    Session.currUserVO.mobilePhone);
                    // Type E sends an empty FaultCause because its layout hides the reason rows.
                    // Every other type sends the chosen reason code.
                    templateData.putString("FaultCause",
                            faultsetmentStr.equals("E") ? "" : faultReason);
                    templateData.putString("RestoreTime", restoreTimeStr);
                    templateData.putString("Faultsetment", faultsetmentStr);
                    // Network optimization is sent only for CDMA and PHS, the two types whose
                    // layout shows the radios. Other types send "".
                    templateData
                            .putString("IfNetworkOptimization",
                                    (faultsetmentStr.equals("CDMA") || faultsetmentStr
                                            .equals("PHS")) ? ifNetworkOptimizationStr
                                            : "");
                    // OTHER hides the repair-staff row, so an empty name is sent instead of any
                    // earlier picker value.
                    templateData.putString("AllRepairUnitName",
                            faultsetmentStr.equals("OTHER") ? ""
                                    : allRepairUnitNameStr);
                    // This comes from the field text, which the picker result updates. The field is
                    // prefilled with the login name and is the value the validation above checks.
                    templateData.putString("RevertOperId", returnbillNameET.getText().toString());
                    templateData.putString("FaultProperties",
                            faultPropertiesStr);
                    templateData.putString("CsjFaultReason",
                            csjFaultReasonStr);
                    templateData.putString("CsjFaultSpot", csjFaultSpotStr);
                    templateData.putString("FiberNum", alarmfield2Str);
                    templateData.putString("FiberType", fiberTypeStr);
                    templateData.putString("FiberDegree",
                            fiberDegreeStr);
                    templateData.putString("CsfxName", csfxNameStr);
                    templateData.putString("ZhwhCenter", zhwhCenterStr);
                    templateData.putString("MaiCenToFaultDis",
                            maiCenToFaultDisStr);
                    templateData.putString("FaultSection", faultSectionStr);
                    templateData.putString("FaultDesc", faultDescStr);
                    // The material ids come from static buffers that the material screens fill.
                    // They are sent as their current text, which is empty after a cancel, back or
                    // successful submit.
                    templateData.putString("Materials",
                            Contans.materialIdBuffer_use.toString());
                    templateData.putString("CallBackMaterCols",
                            Contans.materialIdBuffer_recycle.toString());
                    templateData.putString("ProcDesc", remark.getText()
                            .toString());
                    templateData.putString("CsjTimeOutDesc",
                            csjTimeOutDescStr);
                    templateData.putString("BsLevel", bsLevelStr);
                    templateData.putString("IsLocationDeal",
                            isLocationDealStr);

                    // Sends the assembled request. The outcome is shown by BillAsyncTask.showView.
                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    task.execute();

                } catch (Exception e) {
                    // Any exception during validation or request assembly, such as a time that
                    // does not match the pattern, ends here. The user sees only the generic
                    // failure warning, and no request is sent.
                    e.printStackTrace();
                    DialogUtil.displayWarning(this, "系统提示", "回单操作失败！",
                            false, null);
                }
                break;

            // A single-choice dialog with the first item preselected. Choosing index 0 sets
            // materailWay to "1" and index 1 sets "5", and either opens the query form. Any other
            // index only dismisses the dialog.
            case R.id.bill_netfault_revert_metarial:
                // 加载选择获取方式对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择材料使用类型");
                builder.setSingleChoiceItems(R.array.bill_metarial_getway, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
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
                builder.create().show();
                break;
            // Resets all four shared material buffers so that selections for this bill do not
            // carry into the next form that reads them.
            case R.id.bill_netfault_revert_cancel:
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                // When this screen was opened from the detail view, returnDetail may reopen it
                // before this screen finishes.
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;

            case R.id.sys$btn_return:
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break; // 拍照
            // The upload identifier is the user's mobile phone if set. Otherwise it falls back to
            // the SIM subscriber ID from TelephonyManager.
            case R.id.sys_search:
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
                camera(billVO, "TAKE_PHOTO", "上传",
                        operateMachineIp);

                break;
            default:
                break;
        }
    }

    /**
     * Reopens the detail screen with the same bill only while Contans.returnOK is false. After a
     * successful return, the success dialog sets that flag, so the detail view is not reopened.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            // 启动详细信息界面
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(NetRevertBillActivity.this, NetFaultBillDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each dictionary method makes a blocking web call to common_getDictionaryItems with the login
     * name and a dictionary code, and returns the raw response. They are called from
     * GetDataAsyncTask.doInBackground, off the UI thread.
     */
    private BaseWsResponse faultPropertiesService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode",
                "IDD_SVR_FAULTPROPERTIES");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;

    }

    /**
     * 传输局障碍原因
     */
    private BaseWsResponse csjFaultReasonService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData
                .putString("DictionaryCode", "IDD_EOMS_CSJ_FAULTCAUSE");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse csjFaultSpotService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode",
                "IDD_SVR_CSJ_FAULTSPOT");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse alarmfield2Service() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData
                .putString("DictionaryCode", "IDD_SVR_FIBERNUM");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse fiberTypeService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode",
                "IDD_SVR_FIBERTYPE");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse alarmfield1Service() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode",
                "IDD_SVR_FIBERDEGREE");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse bsLevelService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_BSLEVEL");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }

    private BaseWsResponse isLocationDealService() {
    	TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_PUB_YN");

        BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return response;
    }
    
    
    /**
     * Branch-name dictionary. GetDataAsyncTask requests it for both type 1 and type 2 whenever
     * csjInfoList is not yet cached.
     */
    private BaseWsResponse csfxNameService() {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJNAME");

        BaseWsResponse csfxNameService = new WsCaller<GetItemInfoParser>(
                templateData, Session.currUserVO.loginName,
                new GetItemInfoParser())
                .invoke("common_getDictionaryItems");
        return csfxNameService;
    }

    /**
     * Sends the return request built in onClick. service performs the netfault_revert call and
     * showView handles the response.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData,
                             Activity targetActivity) {
            this.templateData = templateData;
            this.activity = targetActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" means success. The material buffers are reset at once, but returnOK
            // is set and the screen finishes only when the user taps the success dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                DialogUtil.displayWarning(NetRevertBillActivity.this,
                        "系统提示", "回单操作成功！", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                NetRevertBillActivity.this.finish();
                            }
                        });
            } else {
                // On failure the server's message, or an empty string if it has none, is appended
                // to the warning. The form stays open for correction.
                String message = (String) resultResponse.getHashMap().get(
                        "message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(NetRevertBillActivity.this,
                        "系统提示", "回单操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<CommonWsResponseParser>(
                    templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser())
                    .invoke("netfault_revert");
            return response;
        }

    }

    /**
     * Maps the displayed fault-type text to a code and applies that type's layout. Text matching
     * none of the seven branches leaves faultsetmentStr and the current layout unchanged.
     */
    class FaultsetmentItemSelectedListener implements
            AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {

            String selectString = faultsetmentSp.getSelectedItem().toString();
            if (selectString.equals("其他")) {
                faultsetmentStr = "OTHER";
                noShowView();
            } else if (selectString.equals("C网障碍")) {
                faultsetmentStr = "CDMA";
                showView2();
            } else if (selectString.equals("小灵通")) {
                faultsetmentStr = "PHS";
                showView2();
            } else if (selectString.equals("传输局线路侧")) {
                faultsetmentStr = "E";
                showView();
            } else if (selectString.equals("传输局线路外侧")) {
                faultsetmentStr = "F";
                showView3();
            } else if (selectString.equals("LTE障碍")) {
                faultsetmentStr = "LTE";
                showView4();
            } else if (selectString.equals("IPRAN障碍")) {
                faultsetmentStr = "IPRAN";
                showView5();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    /**
     * Fetches the dictionaries that a layout needs. type 1 serves the E layout and type 2 the CDMA
     * and PHS layout. Results are cached in the outer lists and turned into spinners or checkboxes
     * on the UI thread.
     */
    public class GetDataAsyncTask extends
            AsyncTask<String, Void, HashMap<String, BaseWsResponse>> {

        protected LoadingDialog proDialog = null;
        private Activity activity;
        private int type;

        public GetDataAsyncTask(Activity targetActivity,
                                NetFaultBillVO billVO, int type) {
            this.activity = targetActivity;
            this.type = type;
        }

        /**
         * The loading dialog cannot be cancelled, which blocks the form until onPostExecute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(this.activity);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected HashMap<String, BaseWsResponse> doInBackground(
                String... params) {
            return service(params);
        }

        /**
         * Returns a map keyed by service name. A key is present only for a dictionary that was
         * requested because its cache was empty, so onPostExecute treats an absent key as nothing
         * to do.
         */
        protected HashMap<String, BaseWsResponse> service(String... params) {
        	
        	HashMap<String, BaseWsResponse> serverceMap = new HashMap<String, BaseWsResponse>();

            // Branch names are requested for both types, so the first of showView or showView2 to
            // run loads them.
            if (NetRevertBillActivity.this.csjInfoList == null
                    || NetRevertBillActivity.this.csjInfoList.size() < 1) {
                BaseWsResponse csfxNameService = NetRevertBillActivity.this.csfxNameService();
                serverceMap.put("csfxNameService", csfxNameService);
            }

            if (type == 1) {
                if (NetRevertBillActivity.this.faultPropertiesInfoList == null
                        || NetRevertBillActivity.this.faultPropertiesInfoList.size() < 1) {
                    BaseWsResponse faultPropertiesService = NetRevertBillActivity.this
                            .faultPropertiesService();
                    serverceMap.put("faultPropertiesService", faultPropertiesService);
                }
                if (NetRevertBillActivity.this.csjFaultReasonInfoList == null
                        || NetRevertBillActivity.this.csjFaultReasonInfoList.size() < 1) {
                    BaseWsResponse csjFaultReasonService = NetRevertBillActivity.this.csjFaultReasonService();
                    serverceMap.put("csjFaultReasonService", csjFaultReasonService);
                }
                if (NetRevertBillActivity.this.csjFaultSpotInfoList == null
                        || NetRevertBillActivity.this.csjFaultSpotInfoList.size() < 1) {
                    BaseWsResponse csjFaultSpotService = NetRevertBillActivity.this.csjFaultSpotService();
                    serverceMap.put("csjFaultSpotService", csjFaultSpotService);
                }
                if (NetRevertBillActivity.this.alarmfield2InfoList == null
                        || NetRevertBillActivity.this.alarmfield2InfoList.size() < 1) {
                    BaseWsResponse alarmfield2Service = NetRevertBillActivity.this
                            .alarmfield2Service();
                    serverceMap.put("alarmfield2Service", alarmfield2Service);
                }
                if (NetRevertBillActivity.this.fiberTypeInfoList == null
                        || NetRevertBillActivity.this.fiberTypeInfoList.size() < 1) {
                    BaseWsResponse fiberTypeService = NetRevertBillActivity.this
                            .fiberTypeService();
                    serverceMap.put("fiberTypeService", fiberTypeService);
                }
                if (NetRevertBillActivity.this.alarmfield1InfoList == null
                        || NetRevertBillActivity.this.alarmfield1InfoList.size() < 1) {
                    BaseWsResponse alarmfield1Service = NetRevertBillActivity.this
                            .alarmfield1Service();
                    serverceMap.put("alarmfield1Service", alarmfield1Service);
                }
            } else if (type == 2) {
                if (NetRevertBillActivity.this.bsLevelInfoList == null
                        || NetRevertBillActivity.this.bsLevelInfoList.size() < 1) {
                    BaseWsResponse bsLevelService = NetRevertBillActivity.this
                            .bsLevelService();
                    serverceMap.put("bsLevelService", bsLevelService);
                }

                if (NetRevertBillActivity.this.isLocationDealInfoList == null
                        || NetRevertBillActivity.this.isLocationDealInfoList.size() < 1) {
                	BaseWsResponse isLocationDealService = NetRevertBillActivity.this.isLocationDealService();
                	serverceMap.put("isLocationDealService", isLocationDealService);
                }          
                
            
            }
           
            return serverceMap;
        }

        /**
         * The branch, base-station level and on-site lists are each handled fully. Then the type E
         * lists are handled in order: properties, reason, spot, fiber count, fiber type and fiber
         * degree. A failure there shows a warning and returns, so the later lists are not applied
         * in that run and, still uncached, are requested again next time.
         */
        @Override
        protected void onPostExecute(HashMap<String, BaseWsResponse> result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            BaseWsResponse faultPropertiesService = result.get("faultPropertiesService");
            BaseWsResponse csjFaultReasonService = result.get("csjFaultReasonService");
            BaseWsResponse csjFaultSpotService = result.get("csjFaultSpotService");
            BaseWsResponse alarmfield2Service = result.get("alarmfield2Service");
            BaseWsResponse fiberTypeService = result.get("fiberTypeService");
            BaseWsResponse alarmfield1Service = result.get("alarmfield1Service");
            BaseWsResponse bsLevelService = result.get("bsLevelService");
            BaseWsResponse isLocationDealService = result.get("isLocationDealService");
            BaseWsResponse csfxNameService = result.get("csfxNameService");

            // The branch list is filtered by the user's city code. If the code starts with "09",
            // only items whose internal code equals it are kept; for example, "0901" keeps items
            // with internal code "0901". Any other or empty code keeps every item.
            if (csfxNameService != null && "0".equals(csfxNameService.getHashMap().get("status"))) {

			    Contans contans = new Contans();
                String cityCode = contans.cityCodeMap.get(Session.currUserVO.nativeNetId.trim());

                NetRevertBillActivity.this.csjInfoList = (List<ItemInfoVO>) csfxNameService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.csjInfoList != null && NetRevertBillActivity.this.csjInfoList.size() > 0) {
                	List<KeyValue<String,String>> csfxNameList = new ArrayList<KeyValue<String,String>>();
                    csfxNameList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.csjInfoList) {
                    	
                        if (!TextUtils.isEmpty(cityCode) && "09".equals(cityCode.substring(0,2))) {
                            if (!TextUtils.isEmpty(vo.getInternalCode()) && cityCode.equals(vo.getInternalCode().trim())) {
                            	csfxNameList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                            }   
                        }else{
                        	 csfxNameList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                        }
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csfxNameSp, csfxNameList);
                    // The station listener is attached after the branch spinner is rebuilt, so a
                    // branch choice can reload the station spinner.
                    csfxNameSp.setOnItemSelectedListener(new ZhwhCenterSelectedListener());
                }
            } else if (csfxNameService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取传输分局名称失败！",
                        false, null);
            }
          
            // Every spinner built here starts with an empty-key "请选择" entry, which the submit
            // checks treat as no selection.
            if (bsLevelService != null && "0".equals(bsLevelService.getHashMap().get("status"))) {

                NetRevertBillActivity.this.bsLevelInfoList = (List<ItemInfoVO>) bsLevelService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.bsLevelInfoList != null && NetRevertBillActivity.this.bsLevelInfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> bsLevelList = new ArrayList<KeyValue<String,String>>();
                	bsLevelList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.bsLevelInfoList) {
                    	bsLevelList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, bsLevelSp, bsLevelList);
                }
            } else if (bsLevelService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取基站级别失败！",
                        false, null);
            }
            
            if (isLocationDealService != null && "0".equals(isLocationDealService.getHashMap().get("status"))) {

                NetRevertBillActivity.this.isLocationDealInfoList = (List<ItemInfoVO>) isLocationDealService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.isLocationDealInfoList != null && NetRevertBillActivity.this.isLocationDealInfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> isLocationDealList = new ArrayList<KeyValue<String,String>>();
                	isLocationDealList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.isLocationDealInfoList) {
                    	isLocationDealList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, isLocationDealSp, isLocationDealList);
                }
            } else if (isLocationDealService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取是否现场处理失败！",
                        false, null);
            }

            if (faultPropertiesService != null && "0".equals(faultPropertiesService.getHashMap().get("status"))) {

                NetRevertBillActivity.this.faultPropertiesInfoList = (List<ItemInfoVO>) faultPropertiesService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.faultPropertiesInfoList != null && NetRevertBillActivity.this.faultPropertiesInfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> faultPropertiesList = new ArrayList<KeyValue<String,String>>();
                	faultPropertiesList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.faultPropertiesInfoList) {
                    	faultPropertiesList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, faultPropertiesSp, faultPropertiesList);
                }
            } else if (faultPropertiesService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍性质失败！",
                        false, null);
                return;
            }

            if (csjFaultReasonService != null && "0".equals(csjFaultReasonService.getHashMap().get("status"))) {

                NetRevertBillActivity.this.csjFaultReasonInfoList = (List<ItemInfoVO>) csjFaultReasonService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.csjFaultReasonInfoList != null && NetRevertBillActivity.this.csjFaultReasonInfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> csjFaultReasonList = new ArrayList<KeyValue<String,String>>();
                	csjFaultReasonList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.csjFaultReasonInfoList) {
                        // The reason and spot lists keep only items whose internal code equals
                        // faultsetmentStr. Type 1 is fetched only from the E layout, so an item
                        // coded "E" is kept and one coded "F" is dropped. The lists are cached, so
                        // this filter is applied when they are first fetched.
                        if (!TextUtils.isEmpty(vo.getInternalCode()) && NetRevertBillActivity.this.faultsetmentStr.equals(vo.getInternalCode().trim())) {
                        	csjFaultReasonList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                        }   
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultReasonSp, csjFaultReasonList);
                }
            } else if (csjFaultReasonService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍原因失败！",
                        false, null);
                return;
            }
            
            if (csjFaultSpotService != null && "0".equals(csjFaultSpotService.getHashMap().get("status"))) {

                NetRevertBillActivity.this.csjFaultSpotInfoList = (List<ItemInfoVO>) csjFaultSpotService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.csjFaultSpotInfoList != null && NetRevertBillActivity.this.csjFaultSpotInfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> csjFaultSpotList = new ArrayList<KeyValue<String,String>>();
                	csjFaultSpotList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.csjFaultSpotInfoList) {
                        if (!TextUtils.isEmpty(vo.getInternalCode()) && NetRevertBillActivity.this.faultsetmentStr.equals(vo.getInternalCode().trim())) {
                        	csjFaultSpotList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                        }   
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultSpotSp, csjFaultSpotList);
                }
            } else if (csjFaultSpotService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取障碍点位失败！",
                        false, null);
                return;
            }
            
            if (alarmfield2Service != null && "0".equals(alarmfield2Service.getHashMap().get("status"))) {

                NetRevertBillActivity.this.alarmfield2InfoList = (List<ItemInfoVO>) alarmfield2Service.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.alarmfield2InfoList != null && NetRevertBillActivity.this.alarmfield2InfoList.size() > 0) {
                    
                	List<KeyValue<String,String>> alarmfield2List = new ArrayList<KeyValue<String,String>>();
                	alarmfield2List.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.alarmfield2InfoList) {
                    	alarmfield2List.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, alarmfield2Sp, alarmfield2List);
                }
            } else if (alarmfield2Service != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光纤芯数失败！",
                        false, null);
                return;
            }

            if (fiberTypeService != null && "0".equals(fiberTypeService.getHashMap().get("status"))) {
                NetRevertBillActivity.this.fiberTypeInfoList = (List<ItemInfoVO>) fiberTypeService.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.fiberTypeInfoList != null && NetRevertBillActivity.this.fiberTypeInfoList.size() > 0) {
                    List<KeyValue<String,String>> fiberTypeList = new ArrayList<KeyValue<String,String>>();
                    fiberTypeList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : NetRevertBillActivity.this.fiberTypeInfoList) {
                    	fiberTypeList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, fiberTypeSp, fiberTypeList);
                }
            } else if (fiberTypeService != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光缆型号失败！",
                        false, null);
                return;
            }

            // Builds one horizontal row for every three items. For example, 7 items give i = 0, 3,
            // 6 and rows of 3, 3 and 1 boxes. Each box shows the item value and carries the item
            // code as its tag.
            if (alarmfield1Service != null && "0".equals(alarmfield1Service.getHashMap().get("status"))) {

                NetRevertBillActivity.this.alarmfield1InfoList = (List<ItemInfoVO>) alarmfield1Service.getHashMap().get("itemInfoList");
                if (NetRevertBillActivity.this.alarmfield1InfoList != null && NetRevertBillActivity.this.alarmfield1InfoList.size() > 0) {
                    // 每行放三个复选框
                    for (int i = 0; i < NetRevertBillActivity.this.alarmfield1InfoList.size(); i += 3) {

                        LinearLayout alarmfield1InfoListll = new LinearLayout(activity);
                        alarmfield1InfoListll.setOrientation(LinearLayout.HORIZONTAL);
                        NetRevertBillActivity.this.ll.addView(alarmfield1InfoListll);

                        // j stops at the end of the list or after three boxes, whichever comes
                        // first, so the last row may hold fewer than three.
                        for (int j = i; j < NetRevertBillActivity.this.alarmfield1InfoList.size() && j < (i + 3); j++) {
                            final ItemInfoVO vo = NetRevertBillActivity.this.alarmfield1InfoList.get(j);
                            final CheckBox box = new CheckBox(activity);

                            box.setTextColor(NetRevertBillActivity.this.getResources().getColor(R.color.black));
                            box.setText(vo.getItemValue());
                            box.setTag(vo.getItemCode());
                            box.setChecked(false);
                            box.setGravity(Gravity.CENTER);
                            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checking appends the tag and a comma. Unchecking searches a
                                    // comma-prefixed copy, so an index there equals the tag's
                                    // start in the builder. For example, with "A,C,", unchecking C
                                    // finds ",C," at 2 in ",A,C," and removes "C," from 2 to 4,
                                    // leaving "A,".
                                    if (isChecked) {
                                        String alarmfield1Str = box.getTag().toString();
                                        NetRevertBillActivity.this.alarmfield1Builder.append(alarmfield1Str).append(",");
                                    } else {
                                        String alarmfield1Str = box.getTag().toString();
                                        int start = ("," + NetRevertBillActivity.this.alarmfield1Builder).indexOf("," + alarmfield1Str + ",");
                                        NetRevertBillActivity.this.alarmfield1Builder.replace(
                                                start,
                                                start + alarmfield1Str.length() + 1, "");
                                    }
                                }
                            });
                            alarmfield1InfoListll.addView(box);
                        }
                    }
                }
            } else if (alarmfield1Service != null) {
                DialogUtil.displayWarning(activity, "系统提示", "获取光缆等级失败！",
                        false, null);
                return;
            }
         
            // Reached only when no fiber list failed, after the same dismiss already made at the
            // start of this method.
            proDialog.dismiss();
        }
    }

    /**
     * 查修人员信息查询
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        /**
         * Queries the org tree for the repair-staff picker and opens TreeActivity in multi-select
         * mode under request code 111. The chosen name comes back through onActivityResult.
         */
        protected LoadingDialog proDialog = null;

        // 业务参数
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity targetActivity) {
            this.activity = targetActivity;
        }

        /**
         * Params arrive in the order the click handlers build them: login name, org id, right tag,
         * business code and tree id. They are stored in fields so that showView can put the same
         * values into the TreeActivity bundle.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            if (params.length >= 4) {
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", this.loginName);
            templateData.putString("OrgId", this.orgId);
            templateData.putString("RightTag", this.rightTag);
            templateData.putString("BusinessCode", this.businessCode);
            templateData.putString("TreeId", this.treeId);

            BaseWsResponse response = new WsCaller<GetOrgParser>(templateData,
                    Session.currUserVO.loginName,
                    new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return response;
        }

        /**
         * On status "0", the first org in the list becomes a collapsed folder root node. The full
         * list, root and query values go into the bundle. A failed status shows a warning, and a
         * successful but empty list opens nothing.
         */
        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {
                NetRevertBillActivity.this.orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                if (NetRevertBillActivity.this.orgList != null && NetRevertBillActivity.this.orgList.size() > 0) {

                    OrgVO vo = NetRevertBillActivity.this.orgList.get(0);
                    NetRevertBillActivity.this.root = new Node(vo.getOrgName(), vo.getOrgId());
                    NetRevertBillActivity.this.root.setIcon(R.drawable.sys_tree_folder);

                    NetRevertBillActivity.this.root.setCheckBox(false);
                    NetRevertBillActivity.this.root.setGetchildren(false);
                    NetRevertBillActivity.this.root.setLeaf(false);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    if (NetRevertBillActivity.this.root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "netFaultRevert");
                        bundle.putSerializable("selectType", "user");
                        bundle.putSerializable("onlyOne", false);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(NetRevertBillActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 111);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！",
                        false, null);
            }
        }
    }

    /**
     * 回单人员信息查询
     */
    public class GetOrgInfoAsyncTaskForReturnbill extends CommonBaseAsyTask {

        /**
         * Works like GetOrgInfoAsyncTask for the return-bill person, but asks TreeActivity for a
         * single selection, uses a different actionForward value, and uses request code 112.
         */
        protected LoadingDialog proDialog = null;
        // 业务参数
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTaskForReturnbill(Activity targetActivity) {
            this.activity = targetActivity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            if (params.length >= 4) {
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", this.loginName);
            templateData.putString("OrgId", this.orgId);
            templateData.putString("RightTag", this.rightTag);
            templateData.putString("BusinessCode", this.businessCode);
            templateData.putString("TreeId", this.treeId);
            BaseWsResponse response = new WsCaller<GetOrgParser>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {

                orgList = (List<OrgVO>) result.getHashMap().get(
                        "orgList");
                if (orgList != null && orgList.size() > 0) {

                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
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
                        bundle.putSerializable("actionForward", "bigFaultRevert");
                        bundle.putSerializable("selectType", "user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NetRevertBillActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 112);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！",
                        false, null);
            }
        }
    }

    /**
     * Maps the selected material class to its numeric id and stores it in asyTaskParams. For
     * example, position 1 gives "带宽型材料" and MaterialClassId "7".
     */
    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            String selectString = materials[position];
            if (selectString.equals("接入型材料")) {
                materialTypeId = "6";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("带宽型材料")) {
                materialTypeId = "7";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("电缆线材")) {
                materialTypeId = "1";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("工具类")) {
                materialTypeId = "3";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("设备类")) {
                materialTypeId = "4";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("耗材类")) {
                materialTypeId = "5";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            } else if (selectString.equals("其他")) {
                materialTypeId = "0";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Reloads the station spinner when the branch changes. An empty branch key resets the spinner
     * to just "请选择". Otherwise cached stations whose internal code equals the branch key are
     * listed, or, with no cache, getCenterListAsyncTask fetches them.
     */
    class ZhwhCenterSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            csfxCodeStr = (String) ((KeyValue) csfxNameSp.getSelectedItem()).getKey();
            
            if (TextUtils.isEmpty(csfxCodeStr)) {// 空字符串，移除所有综合维护站

                if (NetRevertBillActivity.this.centerInfoList != null
                        && NetRevertBillActivity.this.centerInfoList.size() > 0) {
                      
                    	List<KeyValue<String,String>> zhwhCenterList = new ArrayList<KeyValue<String,String>>();
                    	zhwhCenterList.add(new KeyValue("","请选择"));
                  
                    new SpinnerCreater<KeyValue<String, String>>(NetRevertBillActivity.this, zhwhCenterSp, zhwhCenterList);
                }
            } else { // 加载综合维护站下拉菜单
                if (centerInfoList != null && NetRevertBillActivity.this.centerInfoList.size() > 0) {
                    
                   	List<KeyValue<String,String>> zhwhCenterList = new ArrayList<KeyValue<String,String>>();
                	zhwhCenterList.add(new KeyValue("","请选择"));
                	for (ItemInfoVO vo : NetRevertBillActivity.this.centerInfoList) {
                		if (!TextUtils.isEmpty(vo.getInternalCode()) && NetRevertBillActivity.this.csfxCodeStr.trim().equals(vo.getInternalCode().trim())) {
                			zhwhCenterList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
                        }   
                	}
                    new SpinnerCreater<KeyValue<String, String>>(NetRevertBillActivity.this, zhwhCenterSp, zhwhCenterList);
                } else {
                        new getCenterListAsyncTask(NetRevertBillActivity.this, NetRevertBillActivity.this.billVO).execute();
                    }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Fetches the station dictionary once, caches it in centerInfoList, and fills the station
     * spinner with the entries for the branch selected when the response arrives.
     */
    public class getCenterListAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        public getCenterListAsyncTask(Activity targetActivity,
                                               NetFaultBillVO billVO) {
            this.activity = targetActivity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJWHZNAME");

            BaseWsResponse response = new WsCaller<GetItemInfoParser>(
                    templateData, Session.currUserVO.loginName,
                    new GetItemInfoParser())
                    .invoke("common_getDictionaryItems");
            return response;

        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                centerInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (centerInfoList != null && centerInfoList.size() > 0) {

                  	List<KeyValue<String,String>> zhwhCenterList = new ArrayList<KeyValue<String,String>>();
                	zhwhCenterList.add(new KeyValue("","请选择"));
                    for (ItemInfoVO vo : centerInfoList) {
						// The filter trims both sides before comparing. A station whose internal
						// code is empty never appears, and an empty result list still leaves the
						// "请选择" entry.
						if (!TextUtils.isEmpty(vo.getInternalCode()) && csfxCodeStr.trim().equals(vo.getInternalCode().trim())) {
							zhwhCenterList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
						}
					}
                    new SpinnerCreater<KeyValue<String, String>>(activity, zhwhCenterSp, zhwhCenterList);

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "未获取综合维护站！",
                            false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取综合维护站失败！",
                        false, null);
            }
        }
    }
}
