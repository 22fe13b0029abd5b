/*
 * Collects and submits the reply ("回单") for a fault bill that arrives in the launching intent's
 * bundle "b". Picking a fault type in the first spinner sets faultsetmentStr and calls one layout
 * method. That method shows or hides table rows and may start GetDataAsyncTask, which fills
 * dictionary spinners from the web service and caches each list in a field so later runs skip it.
 * The confirm button checks only the rows that are visible, packs every value into a TemplateData
 * and sends it through BillAsyncTask. Picked material ids live in the static Contans buffers,
 * which the cancel, back and success paths reset. The two staff pickers share the flag field with
 * onActivityResult, which routes the picked name.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.material.activity.MeterialListActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.FaultCauseBO;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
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
 * The activity is its own click listener, and onClick dispatches by view id across the confirm,
 * material, cancel, back and camera buttons. The bill object and the isDetail entry must be in the
 * intent before onCreate runs initViews, because initViews reads the bill's specialty straight
 * away.
 */
public class BigFaultRevertBillActivity extends BaseActivity implements OnClickListener {
    /**
     * Labels for the material class spinner in the query dialog. ItemSelectedListener reads this
     * array by spinner position, so with one entry the position is 0 and the class id put into
     * asyTaskParams is "7".
     */
    private final static String[] materials = new String[] { "带宽型材料" };

    /**
     * Records which staff field opened the org tree: 0 for the repair unit field, 1 for the reply
     * person field. onActivityResult writes the picked name into the field this value names. While
     * it is still -1, neither branch there runs.
     */
    private int flag = -1;
    /**
     * True when the screen was opened from the bill detail screen; cancel and back then go through
     * returnDetail, which can reopen that screen.
     */
    private boolean isDetail;
    private BigFaultBillVO billVO;
    private TableRow allRepairUnitNameRow, returnbillNameRow, csfxAZhwhRow, faultReasonTitleRow, candxiaoRow, chuanshuRow,faultReasonValueRow1, faultReasonValueRow2,ifNetworkOptimizationRow, visitorDoorTitleRow, visitorDoorValueRow;
    private TableRow csjTimeOutDescTiTR, csjTimeOutDescVaTR;
    private EditText
    restoreTime, remark, faultDescET, mobilePhBrandET, faultAddressET, allRepairUnitNameET,
    returnbillNameET, maiCenToFaultDisET, faultSectionET, csjTimeOutDescET;
    /**
     * Code of the fault cause picked in the tree dialog, empty until a pick is made. The submit
     * check on the fault cause rows tests this field, not the text box, so typed text does not
     * count.
     */
    private String faultReason = "";
    private Button photoButton, metarialButton;
    /**
     * Door-visit answer, sent as VisitDoor. The radio group switches it between "1" and "0", so an
     * untouched group still sends "1".
     */
    private String isVisitorDoorStr = "1";
    private Spinner faultPropertiesSp, csjFaultReasonSp, csjFaultSpotSp, alarmfield2Sp, fiberTypeSp, csfxNameSp, faultsetmentSp, zhwhCenterSp, bsLevelSp, isLocationDealSp;

    private String materialTypeId;
    private String faultsetmentStr;
    private String csfxCodeStr;
    /**
     * Stays null until a radio in the network optimisation group is checked, either through the
     * listener set in showView2 or by the read on submit.
     */
    private String ifNetworkOptimizationStr;
    private String returnbillNameStr;
    /**
     * Set only from the org tree result in onActivityResult. The repair unit check on submit tests
     * this field, so it fails until a pick is made, even if the text box holds typed text.
     */
    private String allRepairUnitNameStr;
    /**
     * Material use mode passed to the material list: "1" for the first choice in the use-type
     * dialog, "5" for the second.
     */
    private String materailWay;
    /**
     * Query parameters shared by the class spinner listener and the query button. Entries stay in
     * the map across dialog openings until a key is overwritten.
     */
    private Map<String, String> asyTaskParams = new HashMap<String, String>();
    /**
     * Root node and org list of the most recent org tree response; both org tasks overwrite them.
     */
    private Node root = null;
    private List<OrgVO> orgList;
    
    /**
     * Dictionary caches filled by GetDataAsyncTask, getCsjListAsyncTask and
     * getCenterListAsyncTask. A null or empty list means the dictionary has not been fetched yet,
     * and a non-empty one makes the next fetch skip that dictionary.
     */
    private List<ItemInfoVO> faultPropertiesInfoList;
	private List<ItemInfoVO> csjFaultReasonInfoList;
	private List<ItemInfoVO> csjFaultSpotInfoList;
	private List<ItemInfoVO> alarmfield2InfoList;
	private List<ItemInfoVO> fiberTypeInfoList;
	private List<ItemInfoVO> alarmfield1InfoList;
	private List<ItemInfoVO> csjInfoList;
	private List<ItemInfoVO> centerInfoList;
	private List<ItemInfoVO> bsLevelInfoList;
	private List<ItemInfoVO> isLocationDealInfoList;
    
	private TableRow mobilePhBrandTRow,faultAddressTRow,mobilePhBrandVRow,faultAddressVRow;
    private LinearLayout ll;
    /**
     * Comma-terminated list of the checked fiber degree codes, for example "A,B,". It is sent as
     * FiberDegree and is required only while the transmission row is visible.
     */
    private  StringBuilder alarmfield1Builder = new StringBuilder();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_netfault_revertbill);
        setModuleTitle(R.string.bill_revertBill, false);
        // Both extras come from bundle "b". If the bundle or the isDetail entry is missing, the
        // call or the unboxing of the Boolean throws before any view is set up.
        isDetail=(Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (BigFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    /**
     * Looks up the views and wires the fault type spinner, the date picker, the fault cause tree
     * and the door-visit radios. It does not pick a type-specific layout. That happens when the
     * fault type spinner reports a selection to FaultsetmentItemSelectedListener.
     */
    private void initViews() {
    	
    	allRepairUnitNameRow = (TableRow) this.findViewById(R.id.bill_netfault_allRepairUnitName_row);
    	
    	returnbillNameRow = (TableRow) this.findViewById(R.id.bill_netfault_returnbillName_row);
    	
    	csfxAZhwhRow = (TableRow) this.findViewById(R.id.bill_netfault_csfxAZhwh_row);
    	
    	faultReasonTitleRow = (TableRow) this.findViewById(R.id.bill_netfault_faultCauseCode$title_row);
    	
    	faultReasonValueRow1 = (TableRow) this.findViewById(R.id.bill_netfault_faultCauseCode$value_row1);
    	
    	faultReasonValueRow2 = (TableRow) this.findViewById(R.id.bill_netfault_faultCauseCode$value_row2);
    	
    	// The fault cause rows start visible. Among the layout methods, only the one for type "E"
    	// hides them.
    	faultReasonTitleRow.setVisibility(View.VISIBLE);
    	faultReasonValueRow1.setVisibility(View.VISIBLE);
    	faultReasonValueRow2.setVisibility(View.VISIBLE);
    	
    	ifNetworkOptimizationRow = (TableRow) this.findViewById(R.id.bill_netfault_ifNetworkOptimization_row);
    	
    	chuanshuRow = (TableRow) this.findViewById(R.id.bill_netfault_chuanshu_row);
    	
    	faultsetmentSp = (Spinner)this.findViewById(R.id.bill_open_revert_faultsetment);
    	
        faultPropertiesSp = (Spinner)this.findViewById(R.id.bill_netfault_faultProperties$value);
        
        csjFaultReasonSp = (Spinner)this.findViewById(R.id.bill_netfault_csjFaultReason$value);
        
        csjFaultSpotSp = (Spinner)this.findViewById(R.id.bill_netfault_csjFaultSpot$value);
        
        alarmfield2Sp = (Spinner)this.findViewById(R.id.bill_netfault_alarmfield2$value);
        
        fiberTypeSp = (Spinner)this.findViewById(R.id.bill_netfault_fiberType$value);
        
        zhwhCenterSp = (Spinner)this.findViewById(R.id.bill_netfault_zhwhCenter$value);
        
        csfxNameSp = (Spinner) this.findViewById(R.id.bill_netfault_csfxName$value);
        
        allRepairUnitNameET = (EditText) this.findViewById(R.id.bill_netfault_allRepairUnitName$value);
        
        returnbillNameET = (EditText) this.findViewById(R.id.bill_netfault_retuernbill$value);
        // Prefilled with the login name, which already satisfies the return-bill check on submit
        // and is sent unless the picker replaces it.
        returnbillNameET.setText(Session.getSession().currUserVO.loginName);
        
        maiCenToFaultDisET = (EditText) this.findViewById(R.id.bill_netfault_maiCenToFaultDis$value);
        
        faultSectionET = (EditText) this.findViewById(R.id.bill_netfault_faultSection$value);
        
        faultDescET = (EditText) this.findViewById(R.id.bill_netfault_faultDesc$value);
        
        ll = (LinearLayout) this.findViewById(R.id.bill_netfault_alarmfield1_ll);
        
        candxiaoRow = (TableRow) this.findViewById(R.id.bill_netfault_candxiao_row);
    	
        csjTimeOutDescTiTR = (TableRow) this.findViewById(R.id.bill_netfault_csjTimeOutDesc$titleRow);
    	
        csjTimeOutDescVaTR = (TableRow) this.findViewById(R.id.bill_netfault_csjTimeOutDesc$valueRow);
    	
        csjTimeOutDescET = (EditText) this.findViewById(R.id.bill_netfault_csjTimeOutDesc$value);
        
      //基站级别
        bsLevelSp = (Spinner)this.findViewById(R.id.bill_open_revert_bsLevel$value);
        
      //是否现场处理
        isLocationDealSp = (Spinner)this.findViewById(R.id.bill_open_revert_isLocationDeal$value);
    	
        // The spinner items come from a string array resource. The selection listener matches
        // their displayed text, so renaming an entry there also means changing the matching label
        // in FaultsetmentItemSelectedListener.
        new SpinnerCreater<String>(this, faultsetmentSp, getResources().getStringArray(R.array.bill_faultsetment));
        faultsetmentSp.setOnItemSelectedListener(new FaultsetmentItemSelectedListener());
        
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("回单");
        photoButton = (Button) this.findViewById(R.id.sys_search);
        metarialButton = (Button) this.findViewById(R.id.bill_netfault_revert_metarial);
        remark = (EditText) this.findViewById(R.id.bill_netfault_procDesc$value);
        restoreTime = (EditText) this.findViewById(R.id.bill_netfault_restoreTime$value);
        faultDescET = (EditText) this.findViewById(R.id.bill_netfault_faultDesc$value);
        
        mobilePhBrandTRow = (TableRow) this.findViewById(R.id.bill_netfault_mobilePhBrand$titleRow);
        faultAddressTRow = (TableRow) this.findViewById(R.id.bill_netfault_faultAddress$titleRow);
        mobilePhBrandVRow = (TableRow) this.findViewById(R.id.bill_netfault_mobilePhBrand$valueRow);
        faultAddressVRow = (TableRow) this.findViewById(R.id.bill_netfault_faultAddress$valueRow);
        mobilePhBrandET = (EditText) this.findViewById(R.id.bill_netfault_mobilePhBrand$value);
        faultAddressET = (EditText) this.findViewById(R.id.bill_netfault_faultAddress$value);
        
        // For this specialty code the phone brand and fault address rows are shown, and submit
        // then requires both. Otherwise both rows are hidden and both values are sent empty. The
        // network optimisation row is shown in both branches here, but each layout method sets it
        // again.
        if ("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())) {
        	 mobilePhBrandTRow.setVisibility(View.VISIBLE);
             faultAddressTRow.setVisibility(View.VISIBLE);
             mobilePhBrandVRow.setVisibility(View.VISIBLE);
             faultAddressVRow.setVisibility(View.VISIBLE);
             ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
        } else {
        	faultAddressVRow.setVisibility(View.GONE);
        	mobilePhBrandVRow.setVisibility(View.GONE);
        	faultAddressTRow.setVisibility(View.GONE);
        	mobilePhBrandTRow.setVisibility(View.GONE);
            ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
        }

        // Attaches a date-time picker to the restore time field. Its pattern is the same one the
        // SimpleDateFormat on submit uses, so picked values parse there.
        new DateTimeDialog(this, restoreTime, "yyyy-MM-dd HH:mm:ss");

        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);

        photoButton.setOnClickListener(this);
        metarialButton.setOnClickListener(this);

        Button define = (Button) this.findViewById(R.id.bill_netfault_revert_define);

        Button cancel = (Button) this.findViewById(R.id.bill_netfault_revert_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // faultCause holds the selected node id and faultCauseName shows its name. The name box
        // stays disabled with a loading text until FaultCauseBO reports that its data for this
        // specialty has loaded.
        final EditText faultCause = (EditText) this.findViewById(R.id.bill_netfault_faultCauseCode);
        final EditText faultCauseName = (EditText) this.findViewById(R.id.bill_netfault_faultCauseName);
        faultCauseName.setFocusable(false);
        faultCauseName.setClickable(false);
        faultCauseName.setEnabled(false);
        faultCauseName.setText("正在加载数据，请稍后...");

        String[] args = new String[] { billVO.getSpecialty() };
        List<String> selectAble = new ArrayList<String>();

        selectAble.add("2");

        // Tree dialog over "faultCauseTree", queried with the bill's specialty; selectAble holds
        // the single entry "2". The dialog opens from the name box and writes its choice into both
        // text boxes and faultReason.
        new TreeDialog(this, faultCauseName, "faultCauseTree", args, selectAble) {
            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // Only the first selected node is used; any further selections are ignored.
                TreeNodeVO treeNodeVO = itemListSelected.get(0);

                faultCause.setText(treeNodeVO.id);
                faultCauseName.setText(treeNodeVO.name);
                faultReason = faultCause.getText().toString();
            }
        }.setTitle("修复原因");

        // Runs when the cause data for the specialty has loaded. It re-enables the name box and
        // clears the loading text, after which the tree dialog is usable.
        new FaultCauseBO() {
            public void onInitComplte() {
                faultCauseName.setClickable(true);
                faultCauseName.setEnabled(true);
                faultCauseName.setText("");
            }
        }.init(billVO.getSpecialty());

        visitorDoorTitleRow = (TableRow) this.findViewById(R.id.bill_netfault_visitDoor_title_row);
        visitorDoorValueRow = (TableRow) this.findViewById(R.id.bill_netfault_visitDoor_value_row);
        visitorDoorTitleRow.setVisibility(View.VISIBLE);
        visitorDoorValueRow.setVisibility(View.VISIBLE);

        // The answer is tracked by comparing the checked id with these two buttons; a check on any
        // other id leaves isVisitorDoorStr unchanged.
        final RadioButton yes = (RadioButton) this.findViewById(R.id.bill_netfault_visitDoor_y);
        final RadioButton no = (RadioButton) this.findViewById(R.id.bill_netfault_visitDoor_n);
        RadioGroup visitorDoorRG = (RadioGroup) this.findViewById(R.id.bill_netfault_visitDoor);

        visitorDoorRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == yes.getId()) {
                    isVisitorDoorStr = "1";
                } else if (checkedId == no.getId()) {
                    isVisitorDoorStr = "0";

                }
            }
        });
    }
    
    /**
     * Layout for type "OTHER". Of the type-specific rows only the fault cause rows stay visible,
     * so submit needs a fault cause but no staff, transmission, station or timeout values.
     * AllRepairUnitName and RevertOperId are sent empty for this type.
     */
    private void noShowView(){
    	allRepairUnitNameRow.setVisibility(View.GONE);
	    returnbillNameRow.setVisibility(View.GONE);
	    csfxAZhwhRow.setVisibility(View.GONE);
	    candxiaoRow.setVisibility(View.GONE);
	    chuanshuRow.setVisibility(View.GONE);
	    if("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())){
	    	ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
	    } else {
	    	ifNetworkOptimizationRow.setVisibility(View.GONE);
	    }
	    ll.setVisibility(View.GONE);
    	
	    faultReasonTitleRow.setVisibility(View.VISIBLE);
	    faultReasonValueRow1.setVisibility(View.VISIBLE);
	    faultReasonValueRow2.setVisibility(View.VISIBLE);
	    csjTimeOutDescTiTR.setVisibility(View.GONE);
	    csjTimeOutDescVaTR.setVisibility(View.GONE);
    }
    
    /**
     * Layout for type "F". The staff rows and the timeout note are shown, while the csfx/station,
     * station level and transmission rows and the degree checkboxes are hidden. No dictionary
     * fetch starts, because none of the visible rows is a dictionary spinner.
     */
    private void showView3(){

	    allRepairUnitNameRow.setVisibility(View.VISIBLE);
	    returnbillNameRow.setVisibility(View.VISIBLE);
	    csfxAZhwhRow.setVisibility(View.GONE);
	    csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
	    csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
	    // The process description label is set to "备注" here, and no other layout method sets it
	    // back.
	    TextView mText2 = (TextView) this.findViewById(R.id.bill_netfault_procDesc$title);
	    mText2.setText("备注");
	    candxiaoRow.setVisibility(View.GONE);
	    chuanshuRow.setVisibility(View.GONE);
	    allRepairUnitNameET.setVisibility(View.VISIBLE);
	    // Every layout method except noShowView installs fresh click listeners on both staff
	    // fields, replacing earlier ones. All of them request the same org tree with business code
	    // IDB_SVR_NET.
	    allRepairUnitNameET.setOnClickListener(new OnClickListener(){
	    	
             public void onClick(View v) {
            	 flag = 0;
            	 new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
 	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
 	                    "IDT_SVR_COMMON_ORG_TREE");
             }
	    	
        }); 

	    returnbillNameET.setVisibility(View.VISIBLE);
	     
	    returnbillNameET.setOnClickListener(new OnClickListener(){
	    	
	        public void onClick(View v) {
	        	flag = 1;
	        	new GetOrgInfoAsyncTaskForReturnbill(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
	            }
		    	
       }); 
	    ll.setVisibility(View.GONE);
	    if("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())){
	    	ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
	    } else {
	    	ifNetworkOptimizationRow.setVisibility(View.GONE);
	    }
	    
	    faultReasonTitleRow.setVisibility(View.VISIBLE);
	    faultReasonValueRow1.setVisibility(View.VISIBLE);
	    faultReasonValueRow2.setVisibility(View.VISIBLE);
    }
    
    /**
     * Layout for type "E". The transmission row, the csfx/station row and the fiber degree
     * checkboxes are shown, and the fault cause rows are hidden. Submit therefore requires the
     * transmission values but no fault cause, and FaultCause is sent empty for "E".
     */
    private void showView(){
    	
    	allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.VISIBLE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
	    csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
	    candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setOnClickListener(new OnClickListener(){
    	
             public void onClick(View v) {
            	 flag = 0;
            	 new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
 	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
 	                    "IDT_SVR_COMMON_ORG_TREE");
             }
	    	
        });  
        returnbillNameET.setVisibility(View.VISIBLE);
	     
        returnbillNameET.setOnClickListener(new OnClickListener(){
	    	
	        public void onClick(View v) {
	        	flag = 1;
                new GetOrgInfoAsyncTaskForReturnbill(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
	            }
		    	
       }); 
        ll.setVisibility(View.VISIBLE);
        if("06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty())){
	    	ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
	    } else {
	    	ifNetworkOptimizationRow.setVisibility(View.GONE);
	    }
        faultReasonTitleRow.setVisibility(View.GONE);
	    faultReasonValueRow1.setVisibility(View.GONE);
	    faultReasonValueRow2.setVisibility(View.GONE);
	    // Type 1 fetches the csfx names plus six transmission dictionaries, skipping any list
	    // already cached. Because showView starts it while faultsetmentStr is "E", the reason and
	    // spot spinners are filtered to items coded "E".
	    new GetDataAsyncTask(this, billVO, 1).execute();
    }
 
    /**
     * Layout shared by CDMA and PHS. The csfx/station and station level rows are shown, the
     * transmission row and degree checkboxes are hidden, and the network optimisation row is shown
     * regardless of specialty. The station spinner fills only after a csfx name is chosen.
     */
    private void showView2(){
    	allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.VISIBLE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
	    csjTimeOutDescVaTR.setVisibility(View.VISIBLE);
        candxiaoRow.setVisibility(View.VISIBLE);
        chuanshuRow.setVisibility(View.GONE);
        csfxNameSp.setVisibility(View.VISIBLE);
        zhwhCenterSp.setVisibility(View.VISIBLE);
        returnbillNameET.setVisibility(View.VISIBLE);
	     
	    returnbillNameET.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
            	flag = 1;
                new GetOrgInfoAsyncTaskForReturnbill(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
                        "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
                        "IDT_SVR_COMMON_ORG_TREE");
            }
	    });
	    allRepairUnitNameET.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
            	flag = 0;
                new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
                        "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
                        "IDT_SVR_COMMON_ORG_TREE");
            }
       }); 
        ll.setVisibility(View.GONE);
        ifNetworkOptimizationRow.setVisibility(View.VISIBLE);
	    faultReasonTitleRow.setVisibility(View.VISIBLE);
	    faultReasonValueRow1.setVisibility(View.VISIBLE);
	    faultReasonValueRow2.setVisibility(View.VISIBLE);
	    
	    final RadioButton yes = (RadioButton) this.findViewById(R.id.bill_cusfault_ifNetworkOptimization_y);
	    final RadioButton no = (RadioButton) this.findViewById(R.id.bill_cusfault_ifNetworkOptimization_n);
	    RadioGroup ifNetworkOptimization = (RadioGroup) this.findViewById(R.id.bill_cusfault_ifNetworkOptimization_rg);
	    
	    // This listener sets ifNetworkOptimizationStr to "Y" or "N"; submit also reads the checked radio.
	    ifNetworkOptimization.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == yes.getId()) {
                	ifNetworkOptimizationStr = "Y";
                } else if (checkedId == no.getId()) {
                	ifNetworkOptimizationStr = "N";

                }
            }
        });
	    // Type 2 fetches the station level and on-site handling dictionaries, plus the csfx names
	    // if they are not cached yet.
	    new GetDataAsyncTask(this, billVO, 2).execute();
    }
    
    /**
     * Layout for type LTE. The degree checkbox area becomes visible, but the transmission row
     * stays hidden, so submit neither checks nor sends the degree selection for this type. The
     * area is empty unless an earlier "E" selection already fetched the degree list.
     */
    private void showView4(){
    	allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
	    csjTimeOutDescVaTR.setVisibility(View.VISIBLE);	
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);
	    faultReasonTitleRow.setVisibility(View.VISIBLE);
	    faultReasonValueRow1.setVisibility(View.VISIBLE);
	    faultReasonValueRow2.setVisibility(View.VISIBLE);
    	allRepairUnitNameET.setOnClickListener(new OnClickListener(){
	    	
        public void onClick(View v) {
       	    flag = 0;
       	 	new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
             }
	    	
	    });
    	returnbillNameET.setVisibility(View.VISIBLE);
	     
	    returnbillNameET.setOnClickListener(new OnClickListener(){
	    	
	        public void onClick(View v) {
	        	flag = 1;
	        	new GetOrgInfoAsyncTaskForReturnbill(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
	            }
		    	
        }); 
    }
    
    /**
     * Layout for type IPRAN. It applies the same row settings and staff listeners as showView4.
     */
    private void showView5(){
    	allRepairUnitNameRow.setVisibility(View.VISIBLE);
        returnbillNameRow.setVisibility(View.VISIBLE);
        csfxAZhwhRow.setVisibility(View.GONE);
        csjTimeOutDescTiTR.setVisibility(View.VISIBLE);
	    csjTimeOutDescVaTR.setVisibility(View.VISIBLE);	
        candxiaoRow.setVisibility(View.GONE);
        chuanshuRow.setVisibility(View.GONE);
        allRepairUnitNameET.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        ifNetworkOptimizationRow.setVisibility(View.GONE);
	    faultReasonTitleRow.setVisibility(View.VISIBLE);
	    faultReasonValueRow1.setVisibility(View.VISIBLE);
	    faultReasonValueRow2.setVisibility(View.VISIBLE);
    	allRepairUnitNameET.setOnClickListener(new OnClickListener(){
	    	
        public void onClick(View v) {
       	    flag = 0;
       	 	new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
             }
	    	
	    });
    	returnbillNameET.setVisibility(View.VISIBLE);
	     
	    returnbillNameET.setOnClickListener(new OnClickListener(){
	    	
	        public void onClick(View v) {
	        	flag = 1;
	        	new GetOrgInfoAsyncTaskForReturnbill(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
	                    "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
	                    "IDT_SVR_COMMON_ORG_TREE");
	            }
		    	
        }); 
    }
    
    /**
     * Starts the Camera screen with the bill's main and dispatch serials, a fixed business code,
     * and the caller's action type, text and phone or subscriber id. It uses startActivity, so no
     * result comes back to onActivityResult.
     */
    public void camera(BigFaultBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {

        Intent intent = new Intent(this, Camera.class);

        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_BIGCUST");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);

        startActivity(intent);
    }
    
    /**
     * The request code is not examined: any RESULT_OK result is routed by flag alone. For example,
     * after a click on the reply person field (flag 1) and a pick in the tree (request 112), the
     * "orgName" extra goes into returnbillNameStr and the reply text box.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (flag == 1) {
	            returnbillNameStr = (String) data.getSerializableExtra("orgName");
	            returnbillNameET.setText(returnbillNameStr);
            }
            if (flag == 0) {
            	allRepairUnitNameStr = (String) data.getSerializableExtra("orgName");
            	allRepairUnitNameET.setText(allRepairUnitNameStr);
            }
        }
    }

    /**
     * Builds the material query form. Its query button copies the code and name into asyTaskParams
     * and opens the material list with the bill, the parameter map and materailWay under request
     * code 100. The material ids sent on submit come from the Contans buffers, not from this
     * dialog.
     */
    private void showQueryDialog() {
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_metarial_query, 0);
        formDialog.setTitle(getString(R.string.bill_queryMetatial));

        View dialogView = formDialog.getView();

        formDialog.setDescHeight(0);

        final EditText materialCode = (EditText) dialogView.findViewById(R.id.bill_materialCode$value);
        final EditText materialName = (EditText) dialogView.findViewById(R.id.bill_materialName$value);

        Spinner materialClassIdSpinner = (Spinner) dialogView.findViewById(R.id.bill_materialClassId$value);

        new SpinnerCreater<String>(this, materialClassIdSpinner, materials);

        materialClassIdSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        // asyTaskParams is declared as a Map but holds a HashMap, so the cast to Serializable
        // holds and the map can travel in the bundle.
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            public void onClick(View view) {
                asyTaskParams.put("MaterialCode", materialCode.getText().toString());
                asyTaskParams.put("Name", materialName.getText().toString());

                Intent intent = new Intent(BigFaultRevertBillActivity.this, MeterialListActivity.class);
                Bundle b = new Bundle();

                intent.putExtra("b", b);
                intent.putExtra("materailWay", materailWay);
                intent.putExtra("isShowTitle", false);

                b.putSerializable("BIGFAULTBILLVO", billVO);
                b.putSerializable("asyTaskParams", (Serializable) asyTaskParams);

                startActivityForResult(intent, 100);
            }
        });

        formDialog.show();
    }

    /**
     * Dispatches by view id. The confirm branch runs inside a try, so a parse, cast or null
     * failure ends in the catch with the failure warning. Each failed check shows a warning and
     * breaks out of the switch without sending anything.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_netfault_revert_define:
            	try{
                String faultPropertiesStr="";
                String csjFaultReasonStr="";
                String csjFaultSpotStr="";
                String alarmfield2Str="";
                String fiberTypeStr="";
                String fiberDegreeStr="";
                String csfxNameStr="";
                String zhwhCenterStr="";
                String maiCenToFaultDisStr="";
                String faultSectionStr="";
                String faultDescStr="";
                String mobilePhBrandStr="";
                String faultAddressStr="";
                String csjTimeOutDescStr="";
                String bsLevelStr="";
                String isLocationDealStr="";
                // The restore time is compared with the current time and with the bill's first
                // receipt time, and both strings must parse with this pattern.
                String restoreTimeStr=restoreTime.getText().toString();
                SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date();
                // The receipt time is parsed before the restore time is checked for emptiness. A
                // parse failure here ends in the catch below, which prints the trace and shows a
                // failure warning; nothing is sent.
                Date recepttime = sd.parse(billVO.getFirstReceptTime());
                if(!TextUtils.isEmpty(restoreTimeStr)){
                	Date restoreDate = sd.parse(restoreTimeStr);
                	// Date.after is strict, so a restore time equal to the current time passes. A
                	// restore time one minute in the future is refused with the current time
                	// shown.
                	if(restoreDate.after(curDate)){
                		DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "当前时间：" + sd.format(curDate) + "! 故障恢复时间不能在当前时间之后！", false, null);
                		break;
                	}
                	// A restore time earlier than the receipt time is refused; one equal to the
                	// receipt time passes.
                	if(recepttime.after(restoreDate)){
                			DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "到单时间：" + sd.format(recepttime) + "!故障恢复时间不能在到单时间之前！", false, null);
                		break;
                	}
                }
                // An empty restore time skips both comparisons above and is refused here.
                if(TextUtils.isEmpty(restoreTimeStr)){
                    DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示","故障恢复时间不能为空！", false, null);
                    break;
                }
                // faultsetmentStr stays null until the fault type listener matches a label, so an
                // unmatched selection also stops here.
                if(TextUtils.isEmpty(faultsetmentStr)||TextUtils.isEmpty(faultsetmentStr)){
                	DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示","故障类型不能为空！", false, null);
                	break;
                }
                // Each type-specific value is required only while its row is visible. A hidden row
                // leaves its value at the empty default declared above, and that empty string is
                // what gets sent.
                if(mobilePhBrandVRow.getVisibility()==View.VISIBLE){
                	mobilePhBrandStr=mobilePhBrandET.getText().toString();
                	if(TextUtils.isEmpty(mobilePhBrandStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "手机品牌/型号不能为空！", false, null);
                        break;
                    }
                }
                if(faultAddressVRow.getVisibility()==View.VISIBLE){
                	faultAddressStr=faultAddressET.getText().toString();
                	if(TextUtils.isEmpty(faultAddressStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "障碍所处详细地址不能为空！", false, null);
                        break;
                    }
                }

                // Once any layout method has run, the fault cause rows are visible for every type
                // except "E", so a pick from the tree dialog is needed for all other types.
                if(faultReasonValueRow2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(faultReason)) {
                    DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "修复原因不能为空！", false, null);
                    break;
                }
                // This tests the value set by the org tree result, not the text box.
                if(allRepairUnitNameRow.getVisibility() == View.VISIBLE && TextUtils.isEmpty(allRepairUnitNameStr)) {
                    DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "查修人员不能为空！", false, null);
                    break;
                }

                // This checks the field text, which initViews fills with the login name and the
                // picker result replaces. RevertOperId below sends the same text.
                if(returnbillNameRow.getVisibility() == View.VISIBLE && TextUtils.isEmpty(returnbillNameET.getText().toString())) {
                    DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "回单人员不能为空！", false, null);
                    break;
                }
                // The transmission row is shown only by the "E" layout. Its five spinners, two
                // text fields and the degree checkboxes are checked in this order. Each spinner
                // holds KeyValue items whose placeholder has the key "", so leaving "请选择" selected
                // fails the check. If a spinner was never filled, its selected item is null and
                // getKey throws into the catch.
                if(chuanshuRow.getVisibility()==View.VISIBLE){
                	faultPropertiesStr=((KeyValue<String, String>) faultPropertiesSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(faultPropertiesStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "障碍性质不能为空！", false, null);
                        break;
                    }
                	csjFaultReasonStr=((KeyValue<String, String>) csjFaultReasonSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(csjFaultReasonStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "障碍原因不能为空！", false, null);
                        break;
                    }
                	csjFaultSpotStr=((KeyValue<String, String>) csjFaultSpotSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(csjFaultSpotStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "障碍点位不能为空！", false, null);
                        break;
                    }
                	alarmfield2Str=((KeyValue<String, String>) alarmfield2Sp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(alarmfield2Str)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "光纤芯数不能为空！", false, null);
                        break;
                    }
                	fiberTypeStr=((KeyValue<String, String>) fiberTypeSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(fiberTypeStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "光缆型号不能为空！", false, null);
                        break;
                    }
                	// The distance and section are free text; only emptiness is checked, not the
                	// format.
                	maiCenToFaultDisStr=maiCenToFaultDisET.getText().toString();
                	if(TextUtils.isEmpty(maiCenToFaultDisStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "与障碍点距离不能为空！", false, null);
                        break;
                    }
                	faultSectionStr=faultSectionET.getText().toString();
                	if(TextUtils.isEmpty(faultSectionStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "障碍段落不能为空！", false, null);
                        break;
                    }
                	// The degree string is the comma-terminated code list kept by the checkbox
                	// listeners in GetDataAsyncTask.
                	fiberDegreeStr=alarmfield1Builder.toString();
                	if(TextUtils.isEmpty(fiberDegreeStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "光缆等级不能为空！", false, null);
                        break;
                    }
                }
                
                // The csfx and station row is shown for "E" and for CDMA/PHS. The station spinner
                // is filled only after a csfx name is chosen, so its placeholder fails this check
                // until then.
                if(csfxAZhwhRow.getVisibility()==View.VISIBLE){
                	csfxNameStr=((KeyValue<String, String>) csfxNameSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(csfxNameStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "传输分局名称不能为空！", false, null);
                        break;
                    }
                	zhwhCenterStr=((KeyValue<String, String>) zhwhCenterSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(zhwhCenterStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "综合维护站不能为空！", false, null);
                        break;
                    }
                }
                // The fault description is optional and is sent as typed.
                if(faultDescET.getVisibility()==View.VISIBLE){
                	faultDescStr=faultDescET.getText().toString();
                }
                //基站级别
                if(candxiaoRow.getVisibility()== View.VISIBLE){
                	  bsLevelStr=((KeyValue<String, String>) bsLevelSp.getSelectedItem()).getKey();
                	  isLocationDealStr = ((KeyValue<String, String>) isLocationDealSp.getSelectedItem()).getKey();
                	if(TextUtils.isEmpty(bsLevelStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "基站级别不能为空！", false, null);
                        break;
                    }
                	if(TextUtils.isEmpty(isLocationDealStr)){
                        DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "是否现场处理不能为空！", false, null);
                        break;
                    } 
                }
                
                // Once a layout method has run, the timeout note is shown and required for every
                // type except "OTHER".
                if(csjTimeOutDescVaTR.getVisibility()==View.VISIBLE){
                	csjTimeOutDescStr=csjTimeOutDescET.getText().toString();
                	if(TextUtils.isEmpty(csjTimeOutDescStr)){
                    	DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "超时说明不能为空！", false, null);
                    	break;
            		}
        	    }
            	
                // Request for the "custfault_revert" service. Every key is put unconditionally,
                // and rows hidden during validation contribute empty strings.
                TemplateData templateData = new TemplateData();
               
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
               
                // For "E" the fault cause rows are hidden, so a cause picked under an earlier type
                // is not sent.
                templateData.putString("FaultCause", "E".equals(faultsetmentStr) ? "" : faultReason);
                templateData.putString("RestoreTime", restoreTimeStr);
                
                templateData.putString("VisitDoor", isVisitorDoorStr);
                templateData.putString("Faultsetment", faultsetmentStr);
                // Sent only for the specialty code tested in initViews or for types CDMA and PHS.
                // ifNetworkOptimizationStr is taken from the checked radio in that group and stays
                // null when none is checked.
                int netOptCheckedId = ((RadioGroup) this.findViewById(R.id.bill_cusfault_ifNetworkOptimization_rg)).getCheckedRadioButtonId();
                if (netOptCheckedId == R.id.bill_cusfault_ifNetworkOptimization_y) {
                    ifNetworkOptimizationStr = "Y";
                } else if (netOptCheckedId == R.id.bill_cusfault_ifNetworkOptimization_n) {
                    ifNetworkOptimizationStr = "N";
                }
                // The network optimisation answer is kept only for the specialty code or the CDMA
                // and PHS types; every other case sends an empty string.
                templateData.putString("IfNetworkOptimization", !"06F3302997C09FE4D15511BE29266943".equals(billVO.getSpecialty()) && !("CDMA".equals(faultsetmentStr)) && !("PHS").equals(faultsetmentStr) ? "" : ifNetworkOptimizationStr);
                // For "OTHER" both staff values are blanked, which matches the hidden staff rows
                // in that layout.
                templateData.putString("AllRepairUnitName","OTHER".equals(faultsetmentStr)? "" :allRepairUnitNameStr);
                templateData.putString("RevertOperId","OTHER".equals(faultsetmentStr) ? "" : returnbillNameET.getText().toString());
                templateData.putString("FaultProperties", faultPropertiesStr);
                templateData.putString("CsjFaultReason", csjFaultReasonStr);
                templateData.putString("CsjFaultSpot", csjFaultSpotStr);
                templateData.putString("FiberNum", alarmfield2Str);
                templateData.putString("FiberType", fiberTypeStr);
                templateData.putString("FiberDegree", fiberDegreeStr);
                templateData.putString("CsfxName", csfxNameStr);
                templateData.putString("ZhwhCenter", zhwhCenterStr);
                templateData.putString("MaiCenToFaultDis",maiCenToFaultDisStr);
                templateData.putString("FaultSection", faultSectionStr);
                
                templateData.putString("FaultDesc", faultDescStr);
                
                // Material ids are read from the static Contans buffers at the moment of submit,
                // whatever has collected there since they were last reset.
                templateData.putString("Materials", Contans.materialIdBuffer_use.toString());
                templateData.putString("CallBackMaterCols", Contans.materialIdBuffer_recycle.toString());
                templateData.putString("ProcDesc", remark.getText().toString());
                
                templateData.putString("MobilePhBrand", mobilePhBrandStr);
                templateData.putString("FaultAddress", faultAddressStr);
                templateData.putString("CsjTimeOutDesc", csjTimeOutDescStr);
                templateData.putString("BsLevel", bsLevelStr);
                templateData.putString("IsLocationDeal", isLocationDealStr);
                // The task sends the request through its service method; its showView then acts on
                // the returned status.
                BillAsyncTask asyncTask = new BillAsyncTask(templateData, this);

                asyncTask.execute();

                break;
            }catch(Exception e){
            	e.printStackTrace();
            	DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "回单操作失败！", false, null);
            	break;
            }
            // Single-choice dialog for the material use type. Choice 0 sets mode "1" and choice 1
            // sets mode "5", each opening the query dialog. Any other index only dismisses.
            case R.id.bill_netfault_revert_metarial:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择材料使用类型");
                builder.setSingleChoiceItems(R.array.bill_metarial_getway, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if(which == 0) {
                            materailWay = "1";
                            showQueryDialog();
                        }
                        if(1 == which) {
                            materailWay = "5";
                            showQueryDialog();
                        }

                        dialog.dismiss();
                    }
                });

                Dialog dialog = builder.create();

                // The dialog window gets a white background before it is shown.
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);

                dialog.show();

                break;
            // Cancel and back do the same thing. returnDetail reopens the detail screen only when
            // isDetail is set and Contans.returnOK is false. Then the screen finishes and the four
            // material buffers are replaced with empty ones, discarding the picked materials.
            case R.id.bill_netfault_revert_cancel:

            	if(isDetail){
                    returnDetail();
                }
                finish();
				Contans.materialIdBuffer_use = new  StringBuffer();
				Contans.materialIdBuffer_recycle = new  StringBuffer();
				Contans.materialNameBuffer_use = new  StringBuffer();
				Contans.materialNameBuffer_recycle = new  StringBuffer();
				
                break;
            case R.id.sys$btn_return:

            	if(isDetail){
                    returnDetail();
                }
                finish();
				Contans.materialIdBuffer_use = new  StringBuffer();
				Contans.materialIdBuffer_recycle = new  StringBuffer();
				Contans.materialNameBuffer_use = new  StringBuffer();
				Contans.materialNameBuffer_recycle = new  StringBuffer();
				
                break;
            // The upload phone is the user's mobile phone. When that is null or empty, the SIM
            // subscriber id from TelephonyManager is used instead.
            case R.id.sys_search:
                String operateMachineIp = Session.currUserVO.mobilePhone;

                if(operateMachineIp == null || "".equals(operateMachineIp)) {
                    operateMachineIp = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
                }

                camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);

                break;
            default:
                break;
        }
    }

    /**
     * Contans.returnOK is set to true by the success dialog of BillAsyncTask. While it is false,
     * this opens the bill detail screen again with the same bill, under the "billBundle" key.
     */
    private void returnDetail() {
        if(!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(BigFaultRevertBillActivity.this, BigFaultBillDetail.class);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * Each dictionary method here builds a request with the login name and one dictionary code,
     * calls "common_getDictionaryItems" with GetItemInfoParser and returns the raw response.
     * GetDataAsyncTask calls them from its background thread and reads "itemInfoList" when the
     * status is "0".
     */
    private BaseWsResponse bsLevelService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_BSLEVEL");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse isLocationDealService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_PUB_YN");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse faultPropertiesService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FAULTPROPERTIES");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse csjFaultReasonService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_EOMS_CSJ_FAULTCAUSE");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse csjFaultSpotService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CSJ_FAULTSPOT");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse alarmfield2Service() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERNUM");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    private BaseWsResponse fiberTypeService() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERTYPE");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    /**
     * The fiber degree items become checkboxes rather than spinner entries; see onPostExecute.
     */
    private BaseWsResponse alarmfield1Service() {
    	TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_FIBERDEGREE");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }
    
    /**
     * Besides GetDataAsyncTask, getCsjListAsyncTask also calls this method.
     */
    private BaseWsResponse csfxNameService() {
        TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJNAME");

        BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                templateData,
                Session.currUserVO.loginName,
                new GetItemInfoParser()).invoke("common_getDictionaryItems");
        return response;
    }

    /**
     * Sends the reply. On status "0" it resets the four material buffers and shows a success
     * dialog whose button sets Contans.returnOK and closes the screen. Any other status shows a
     * failure warning and leaves every input in place, so the user can submit again.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            activity = hostActivity;
        }

        public void showView(BaseWsResponse resultResponse) {
            if("0".equals(resultResponse.getHashMap().get("status"))) {
				Contans.materialIdBuffer_use = new  StringBuffer();
				Contans.materialIdBuffer_recycle = new  StringBuffer();
				Contans.materialNameBuffer_use = new  StringBuffer();
				Contans.materialNameBuffer_recycle = new  StringBuffer();
                DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "回单操作成功！", false, new OnClickListener() {
            
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        BigFaultRevertBillActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(BigFaultRevertBillActivity.this, "系统提示", "回单操作失败！", false, null);
            }
        }

        /**
         * The service is "custfault_revert", and CommonWsResponseParser reads the response,
         * including the "status" entry tested in showView.
         */
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<String>(
                    templateData,
                    Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("custfault_revert");

            return response;
        }
    }
    
    /**
     * Maps the selected label to a fault type code and a layout. 其他 gives OTHER, C网障碍 gives CDMA
     * and 小灵通 gives PHS (both use showView2), 传输局线路侧 gives E, 传输局线路外侧 gives F, LTE障碍 gives LTE and
     * IPRAN障碍 gives IPRAN. A label that matches none leaves faultsetmentStr and the layout
     * unchanged.
     */
    class FaultsetmentItemSelectedListener implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			String selectString = faultsetmentSp.getSelectedItem().toString().trim();
			if ("其他".equals(selectString)) {
				faultsetmentStr = "OTHER";
				noShowView();
			}else if ("C网障碍".equals(selectString)) {
				faultsetmentStr = "CDMA";
				showView2();
			}else if ("小灵通".equals(selectString)) {
				faultsetmentStr = "PHS";
				showView2();
			}else if ("传输局线路侧".equals(selectString)) {
				faultsetmentStr = "E";
				showView();
			}else if ("传输局线路外侧".equals(selectString)) {
				faultsetmentStr = "F";
				showView3();
			}else if ("LTE障碍".equals(selectString)) {
				faultsetmentStr = "LTE";
				showView4();
			}else if ("IPRAN障碍".equals(selectString)) {
				faultsetmentStr = "IPRAN";
				showView5();
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
    
    /**
     * Fetches several dictionaries in the background behind a non-cancellable loading dialog, then
     * fills the spinners and checkboxes in onPostExecute. type picks the set of dictionaries: 1
     * for the transmission ones, 2 for station level and on-site handling.
     */
    public class GetDataAsyncTask extends AsyncTask<String, Void, HashMap<String, BaseWsResponse>> {

        protected LoadingDialog proDialog = null;
        private Activity activity;
        private int type;

        public GetDataAsyncTask(Activity hostActivity, BigFaultBillVO billVO, int type) {
            activity = hostActivity;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(activity);
            proDialog.setCancelable(false);
            proDialog.show();

            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected HashMap<String, BaseWsResponse> doInBackground(String... params) {
           // service sends its requests one after another, each a separate web service call.
           return service(params);
        }

        /**
         * Returns a map keyed by service name that holds only the responses actually fetched, and
         * onPostExecute treats a missing key as nothing to do. For example, type 2 with
         * csjInfoList and isLocationDealInfoList already filled fetches only the station level
         * list, so the map has the single key "bsLevelService".
         */
        protected HashMap<String, BaseWsResponse> service(String... params) {
        	HashMap<String, BaseWsResponse> serverceMap = new HashMap<String, BaseWsResponse>();
        	
        	if(csjInfoList == null || csjInfoList.size() < 1){
        		BaseWsResponse csfxNameService = csfxNameService();
        		serverceMap.put("csfxNameService", csfxNameService);
        	}
        	
        	if(type == 1){
        		        		
        		if(faultPropertiesInfoList == null || faultPropertiesInfoList.size() < 1){
            		BaseWsResponse faultPropertiesService = faultPropertiesService();
            		serverceMap.put("faultPropertiesService", faultPropertiesService);
            	}
            	
            	if(csjFaultReasonInfoList == null || csjFaultReasonInfoList.size() < 1){
            		BaseWsResponse csjFaultReasonService = csjFaultReasonService();
            		serverceMap.put("csjFaultReasonService", csjFaultReasonService);
            	}
            	
            	if(csjFaultSpotInfoList == null || csjFaultSpotInfoList.size() < 1){
            		BaseWsResponse csjFaultSpotService = csjFaultSpotService();
            		serverceMap.put("csjFaultSpotService", csjFaultSpotService);
            	}
            	
            	if(alarmfield2InfoList == null || alarmfield2InfoList.size() < 1){
            		BaseWsResponse alarmfield2Service = alarmfield2Service();
            		serverceMap.put("alarmfield2Service", alarmfield2Service);
            	}
            	
            	if(fiberTypeInfoList == null || fiberTypeInfoList.size() < 1){
            		BaseWsResponse fiberTypeService = fiberTypeService();
            		serverceMap.put("fiberTypeService", fiberTypeService);
            	}
            	
            	if(alarmfield1InfoList == null || alarmfield1InfoList.size() < 1){
            		BaseWsResponse alarmfield1Service = alarmfield1Service();
            		serverceMap.put("alarmfield1Service", alarmfield1Service);
            	}
        	}else if (type == 2){
        		if(bsLevelInfoList == null || bsLevelInfoList.size() < 1){
            		BaseWsResponse bsLevelService = bsLevelService();
            		serverceMap.put("bsLevelService", bsLevelService);
            	}
        		if(isLocationDealInfoList == null || isLocationDealInfoList.size() < 1){
            		BaseWsResponse isLocationDealService = isLocationDealService();
            		serverceMap.put("isLocationDealService", isLocationDealService);
            	}
        	}// end type
          	
            return serverceMap;
        }

        /**
         * Each present response is handled in the same way. Status "0" caches the list and
         * rebuilds its spinner with a leading ("", "请选择") entry, while any other status shows a
         * warning naming that dictionary. An empty or missing item list changes no spinner.
         */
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
            
            if(csfxNameService != null && "0".equals(csfxNameService.getHashMap().get("status"))) {
            	// cityCode is looked up in Contans by the user's trimmed native net id. When it
            	// starts with "09", only csfx items whose internal code equals it are listed. For
            	// example, "0912" keeps items coded "0912" and skips blank ones, while "0101"
            	// keeps every item.
            	String cityCode = new Contans().cityCodeMap.get(Session.currUserVO.nativeNetId.trim());
            	csjInfoList = (List<ItemInfoVO>) csfxNameService.getHashMap().get("itemInfoList");
            	if(csjInfoList != null && csjInfoList.size() > 0){
            		List<KeyValue<String, String>> csfxNameList = new ArrayList<KeyValue<String, String>>();
            		csfxNameList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : csjInfoList) {
                    	if(!TextUtils.isEmpty(cityCode) && "09".equals(cityCode.substring(0, 2))){
                    		if(TextUtils.isEmpty(vo.getInternalCode()) || !cityCode.equals(vo.getInternalCode().trim())){
                    			continue;
                    		}
                    	}
                    	csfxNameList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csfxNameSp, csfxNameList);
                    // Choosing a csfx name loads the matching stations through
                    // ZhwhCenterSelectedListener.
                    csfxNameSp.setOnItemSelectedListener( new ZhwhCenterSelectedListener());
            	}
            }else if(csfxNameService != null){
         	   DialogUtil.displayWarning(activity, "系统提示", "获取传输分局名称失败！", false, null);
            }
            
            if(bsLevelService != null && "0".equals(bsLevelService.getHashMap().get("status"))) {
            	bsLevelInfoList = (List<ItemInfoVO>) bsLevelService.getHashMap().get("itemInfoList");
            	if(bsLevelInfoList != null && bsLevelInfoList.size() > 0){
            		List<KeyValue<String, String>> bsLevelList = new ArrayList<KeyValue<String, String>>();
            		bsLevelList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : bsLevelInfoList) {
                    	bsLevelList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, bsLevelSp, bsLevelList);
            	}
            }else if(bsLevelService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取基站级别失败！", false, null);
            }
            
            if(isLocationDealService != null && "0".equals(isLocationDealService.getHashMap().get("status"))) {
            	isLocationDealInfoList = (List<ItemInfoVO>) isLocationDealService.getHashMap().get("itemInfoList");
            	if(isLocationDealInfoList != null && isLocationDealInfoList.size() > 0){
            		List<KeyValue<String, String>> isLocationDealList = new ArrayList<KeyValue<String, String>>();
            		isLocationDealList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : isLocationDealInfoList) {
                    	isLocationDealList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, isLocationDealSp, isLocationDealList);
            	}
            }else if(isLocationDealService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取是否现场处理失败！", false, null);
            }
                        
            if(faultPropertiesService != null && "0".equals(faultPropertiesService.getHashMap().get("status"))) {
            	faultPropertiesInfoList = (List<ItemInfoVO>) faultPropertiesService.getHashMap().get("itemInfoList");
            	if(faultPropertiesInfoList != null && faultPropertiesInfoList.size() > 0){
            		List<KeyValue<String, String>> faultPropertiesList = new ArrayList<KeyValue<String, String>>();
            		faultPropertiesList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : faultPropertiesInfoList) {
                    	faultPropertiesList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, faultPropertiesSp, faultPropertiesList);
            	}
            }else if(faultPropertiesService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取障碍性质失败！", false, null);
            }
            
            // Fault reasons and fault spots are kept only when their internal code equals the
            // current faultsetmentStr. The whole list is cached, but the spinner is built only on
            // the fetch that fills the cache.
            if(csjFaultReasonService != null && "0".equals(csjFaultReasonService.getHashMap().get("status"))) {
            	csjFaultReasonInfoList = (List<ItemInfoVO>) csjFaultReasonService.getHashMap().get("itemInfoList");
            	if(csjFaultReasonInfoList != null && csjFaultReasonInfoList.size() > 0){
            		List<KeyValue<String, String>> csjFaultReasonList = new ArrayList<KeyValue<String, String>>();
            		csjFaultReasonList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : csjFaultReasonInfoList) {
                    	if(!TextUtils.isEmpty(vo.getInternalCode()) && faultsetmentStr.equals(vo.getInternalCode().trim())){
                    		csjFaultReasonList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    	}
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultReasonSp, csjFaultReasonList);
            	}
            }else if(csjFaultReasonService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取障碍原因失败！", false, null);
            }
            
            if(csjFaultSpotService != null && "0".equals(csjFaultSpotService.getHashMap().get("status"))) {
            	csjFaultSpotInfoList = (List<ItemInfoVO>) csjFaultSpotService.getHashMap().get("itemInfoList");
            	if(csjFaultSpotInfoList != null && csjFaultSpotInfoList.size() > 0){
            		List<KeyValue<String, String>> csjFaultSpotList = new ArrayList<KeyValue<String, String>>();
            		csjFaultSpotList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : csjFaultSpotInfoList) {
                    	if(!TextUtils.isEmpty(vo.getInternalCode()) && faultsetmentStr.equals(vo.getInternalCode().trim())){
                    		csjFaultSpotList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    	}
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, csjFaultSpotSp, csjFaultSpotList);
            	}
            }else if(csjFaultSpotService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取障碍点位失败！", false, null);
            }
            
            if(alarmfield2Service != null && "0".equals(alarmfield2Service.getHashMap().get("status"))) {
            	alarmfield2InfoList = (List<ItemInfoVO>) alarmfield2Service.getHashMap().get("itemInfoList");
            	if(alarmfield2InfoList != null && alarmfield2InfoList.size() > 0){
            		List<KeyValue<String, String>> alarmfield2List = new ArrayList<KeyValue<String, String>>();
            		alarmfield2List.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : alarmfield2InfoList) {
                    	alarmfield2List.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, alarmfield2Sp, alarmfield2List);
            	}
            }else if(alarmfield2Service != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取光纤芯数失败！", false, null);
            }
            
            if(fiberTypeService != null && "0".equals(fiberTypeService.getHashMap().get("status"))) {
            	fiberTypeInfoList = (List<ItemInfoVO>) fiberTypeService.getHashMap().get("itemInfoList");
            	if(fiberTypeInfoList != null && fiberTypeInfoList.size() > 0){
            		List<KeyValue<String, String>> fiberTypeList = new ArrayList<KeyValue<String, String>>();
            		fiberTypeList.add(new KeyValue<String, String>("", "请选择"));
                    for(ItemInfoVO vo : fiberTypeInfoList) {
                    	fiberTypeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(activity, fiberTypeSp, fiberTypeList);
            	}
            }else if(fiberTypeService != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取光缆型号失败！", false, null);
            }
            
            if(alarmfield1Service != null && "0".equals(alarmfield1Service.getHashMap().get("status"))) {
            	alarmfield1InfoList = (List<ItemInfoVO>) alarmfield1Service.getHashMap().get("itemInfoList");
            	// The existing comment's grouping means, for example, that seven degree items give
            	// rows of 3, 3 and 1 boxes, each row added to ll.
            	if(alarmfield1InfoList != null && alarmfield1InfoList.size() > 0){
            		// three check boxes per row
            		for(int i=0;i<alarmfield1InfoList.size();i+=3){
            			LinearLayout	alarmfield1InfoListll = new LinearLayout(activity);
            			alarmfield1InfoListll.setOrientation(LinearLayout.HORIZONTAL);
		            	ll.addView(alarmfield1InfoListll);
		            	
            			for (int j=i;j<alarmfield1InfoList.size()&&j<i+3;j++){
            				final	ItemInfoVO vo = alarmfield1InfoList.get(j);
            				final CheckBox box=new CheckBox(activity);
            				box.setTextColor(getResources().getColor(R.color.black));
            				box.setText(vo.getItemValue());
            				// The item code is stored as the box tag; the listener reads it back
            				// to edit alarmfield1Builder.
            				box.setTag(vo.getItemCode());
            				box.setChecked(false);
            				box.setGravity(Gravity.CENTER);
            				// Checking a box appends "code," and unchecking removes the first
            				// "code," found. For example, checking A and then B gives "A,B,", and
            				// unchecking A then leaves "B,". The builder is never cleared when the
            				// fault type changes.
            				box.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if(isChecked){
										String alarmfield1Str=box.getTag().toString();
										alarmfield1Builder.append(alarmfield1Str).append(",");
									}else{
										String alarmfield1Str=box.getTag().toString();
										alarmfield1Builder.replace(
												alarmfield1Builder.indexOf(alarmfield1Str+","),
												alarmfield1Builder.indexOf(alarmfield1Str+",")+alarmfield1Str.length()+1,
												"");
									}
									
								}
							});
            				
            				alarmfield1InfoListll.addView(box);
            			}
                }
            	}
            }else if(alarmfield1Service != null){
            	DialogUtil.displayWarning(activity, "系统提示", "获取光缆等级失败！", false, null);
            }
          
            proDialog.dismiss();
        }
    }
    
 
    /**
     * Maps a material class label to its class id and stores it in asyTaskParams as
     * "MaterialClassId". The label is taken from the materials array by spinner position, so a
     * branch can only match a label present in that array.
     */
    class ItemSelectedListener implements OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectString = materials[position];

            if("接入型材料".equals(selectString)) {
                materialTypeId = "6";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("带宽型材料".equals(selectString)) {
                materialTypeId = "7";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("电缆线材".equals(selectString)) {
                materialTypeId = "1";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("工具类".equals(selectString)) {
                materialTypeId = "3";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("设备类".equals(selectString)) {
                materialTypeId = "4";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("耗材类".equals(selectString)) {
                materialTypeId = "5";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
            else if("其他".equals(selectString)) {
                materialTypeId = "0";
                asyTaskParams.put("MaterialClassId", materialTypeId);
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
    
 /**
  * Fetches the org tree used to pick the repair unit and opens TreeActivity with request code 112,
  * rooted at the first returned org, with "onlyOne" false. The params are, in order, login name,
  * org id, right tag, business code and tree id, and every call site passes five.
  */
 public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity hostActivity) {
            activity = hostActivity;
        }

        protected BaseWsResponse service(String... params) {
            if(params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }

            TemplateData templateData = new TemplateData();

            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            BaseWsResponse response = new WsCaller<List<OrgVO>>(
                    templateData,
                    Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getOneTreeOrgList");

            return response;
        }

        /**
         * A non-"0" status shows a warning. An empty org list opens nothing.
         */
        public void showView(BaseWsResponse result) {
            if("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if(orgList != null && orgList.size() > 0) {
                    // Only the first org becomes the root node; the full list travels in the
                    // bundle as "orgList".
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    if(root == null) {
                        return;
                    } else {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // actionForward and selectType are fixed values. The picked name returns
                        // as the "orgName" extra that onActivityResult reads.
                        bundle.putSerializable("actionForward", "bigFaultRevert");
                        bundle.putSerializable("selectType", "user");
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                    }
                    intent.setClass(BigFaultRevertBillActivity.this, TreeActivity.class);
                    startActivityForResult(intent, 112);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

 /**
  * Sends the same request as GetOrgInfoAsyncTask, but opens the tree for the reply person with
  * "onlyOne" set to true.
  */
 public class GetOrgInfoAsyncTaskForReturnbill extends CommonBaseAsyTask {

     protected LoadingDialog proDialog = null;
     private String loginName = null;
     private String orgId = null;
     private String rightTag = null;
     private String businessCode = null;
     private String treeId = null;

     public GetOrgInfoAsyncTaskForReturnbill(Activity hostActivity) {
         activity = hostActivity;
     }

     protected BaseWsResponse service(String... params) {
         if(params.length >= 4) {
             loginName = params[0];
             orgId = params[1];
             rightTag = params[2];
             businessCode = params[3];
             treeId = params[4];
         }

         TemplateData templateData = new TemplateData();

         templateData.putString("LoginName", loginName);
         templateData.putString("OrgId", orgId);
         templateData.putString("RightTag", rightTag);
         templateData.putString("BusinessCode", businessCode);
         templateData.putString("TreeId", treeId);

         BaseWsResponse response = new WsCaller<List<OrgVO>>(
                 templateData,
                 Session.currUserVO.loginName,
                 new GetOrgParser()).invoke("common_getOneTreeOrgList");

         return response;
     }

     public void showView(BaseWsResponse result) {
         if("0".equals(result.getHashMap().get("status"))) {
             orgList = (List<OrgVO>) result.getHashMap().get("orgList");
             if(orgList != null && orgList.size() > 0) {
                 OrgVO vo = orgList.get(0);
                 root = new Node(vo.getOrgName(), vo.getOrgId());
                 root.setIcon(R.drawable.sys_tree_folder);
                 root.setCheckBox(false);
                 root.setGetchildren(false);
                 root.setLeaf(false);
                 Intent intent = new Intent();
                 Bundle bundle = new Bundle();

                 if(root == null) {
                     return;
                 } else {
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
                 }
                 intent.setClass(BigFaultRevertBillActivity.this, TreeActivity.class);
                 startActivityForResult(intent, 112);
             }
         } else {
             DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
         }
     }
 }
 
 /**
  * Opens the repair unit tree with business code IDB_SVR_BIGCUST, whereas the layout methods'
  * listeners pass IDB_SVR_NET. It does not set flag, so the result goes wherever flag already
  * points.
  */
 class OrgTreeListener implements OnClickListener {

     public void onClick(View v) {
         new GetOrgInfoAsyncTask(BigFaultRevertBillActivity.this).execute(Session.currUserVO.loginName,
                 "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_BIGCUST",
                 "IDT_SVR_COMMON_ORG_TREE");
     }
 }
 
 /**
  * Refills the station spinner for the chosen csfx name. With a code and a cached station list, it
  * filters locally by internal code. With a code and no cache, it fetches through
  * getCenterListAsyncTask, which filters the same way. Choosing the placeholder resets the station
  * spinner to "请选择" alone, but only once stations are cached.
  */
 class ZhwhCenterSelectedListener implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			csfxCodeStr = ((KeyValue<String, String>) csfxNameSp.getSelectedItem()).getKey();
			if(!TextUtils.isEmpty(csfxCodeStr)){
				if(centerInfoList != null && centerInfoList.size() > 0){
            	    List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
            	    zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
	                for(ItemInfoVO vo : centerInfoList) {
	                	if(!TextUtils.isEmpty(vo.getInternalCode()) && csfxCodeStr.trim().equals(vo.getInternalCode().trim())){
	                		zhwhCenterList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
	                	}
	                }
	                new SpinnerCreater<KeyValue<String, String>>(BigFaultRevertBillActivity.this, zhwhCenterSp, zhwhCenterList);
            	}else{
            		new getCenterListAsyncTask(BigFaultRevertBillActivity.this, billVO, csfxCodeStr).execute();
            	}
            }else{
            	if(centerInfoList != null && centerInfoList.size() > 0){
            		List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
            		zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
	                new SpinnerCreater<KeyValue<String, String>>(BigFaultRevertBillActivity.this, zhwhCenterSp, zhwhCenterList);
            	}
            }  
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
 
 /**
  * Fetches the whole station dictionary, caches it in centerInfoList and lists only the stations
  * whose internal code equals the csfx code given at construction. For example, the code "X1"
  * keeps stations coded "X1". An empty result shows a warning, and so does a non-"0" status.
  */
 public class getCenterListAsyncTask extends CommonBaseAsyTask {

     protected LoadingDialog proDialog = null;
     private String csfxCodeStr;

     public getCenterListAsyncTask(Activity hostActivity, BigFaultBillVO billVO, String csfxCodeStr) {
         activity = hostActivity;
         this.csfxCodeStr = csfxCodeStr;
     }

     protected BaseWsResponse service(String... params) {
         TemplateData templateData = new TemplateData();

         templateData.putString("LoginName", Session.currUserVO.loginName);
         templateData.putString("DictionaryCode", "IDD_SVR_CSJ_CSFJWHZNAME");

         BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
                 templateData,
                 Session.currUserVO.loginName,
                 new GetItemInfoParser()).invoke("common_getDictionaryItems");

         return response;
     }

     public void showView(BaseWsResponse result) {
         if("0".equals(result.getHashMap().get("status"))) {
        	 centerInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
             if(centerInfoList != null && centerInfoList.size() > 0) {
            	 List<KeyValue<String, String>> zhwhCenterList = new ArrayList<KeyValue<String, String>>();
            	 zhwhCenterList.add(new KeyValue<String, String>("", "请选择"));
                 for(ItemInfoVO vo : centerInfoList) {
                 	if(!TextUtils.isEmpty(vo.getInternalCode()) && csfxCodeStr.trim().equals(vo.getInternalCode().trim())){
                 		zhwhCenterList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                 	}
                 }
                 new SpinnerCreater<KeyValue<String, String>>(activity, zhwhCenterSp, zhwhCenterList);
             }else {
                 DialogUtil.displayWarning(activity, "系统提示", "获取综合维护站为空！", false, null);
             }
         } else {
             DialogUtil.displayWarning(activity, "系统提示", "获取综合维护站失败！", false, null);
         }
     }
 }
 
 /**
  * Fetches the csfx names and fills their spinner with the same city filter as GetDataAsyncTask.
  * On success it then starts a GetDataAsyncTask of the given type. On failure it only warns, and
  * the second fetch does not start.
  */
 public class getCsjListAsyncTask extends CommonBaseAsyTask {

     protected LoadingDialog proDialog = null;
     private BigFaultBillVO billVO;
     private int type;

     public getCsjListAsyncTask(Activity hostActivity, BigFaultBillVO billVO, int type) {
         activity = hostActivity;
         this.billVO = billVO;
         this.type = type;
     }

     protected BaseWsResponse service(String... params) {
         BaseWsResponse response =csfxNameService();

         return response;
     }

     public void showView(BaseWsResponse result) {
         if("0".equals(result.getHashMap().get("status"))) {
        	String cityCode = new Contans().cityCodeMap.get(Session.currUserVO.nativeNetId.trim());
         	csjInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
         	if(csjInfoList != null && csjInfoList.size() > 0){
         		List<KeyValue<String, String>> csfxNameList = new ArrayList<KeyValue<String, String>>();
         		csfxNameList.add(new KeyValue<String, String>("", "请选择"));
                 for(ItemInfoVO vo : csjInfoList) {
                 	if(!TextUtils.isEmpty(cityCode) && "09".equals(cityCode.substring(0, 2))){
                 		if(TextUtils.isEmpty(vo.getInternalCode()) || !cityCode.equals(vo.getInternalCode().trim())){
                 			continue;
                 		}
                 	}
                 	csfxNameList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                 }
                 new SpinnerCreater<KeyValue<String, String>>(activity, csfxNameSp, csfxNameList);
                 csfxNameSp.setOnItemSelectedListener( new ZhwhCenterSelectedListener());
         	}
            
             // Because csjInfoList is filled just before, the chained task skips the csfx fetch.
             new GetDataAsyncTask(BigFaultRevertBillActivity.this, billVO, type).execute();
         } else {
             DialogUtil.displayWarning(activity, "系统提示", "获取传输分局名称失败！", false, null);
         }
     }
 }

 /**
  * Fetches the fault type dictionary and refills the fault type spinner with KeyValue items and a
  * leading placeholder, attaching FaultsetmentItemSelectedListener again. That listener matches
  * the selected item's toString text against its fixed labels. An empty list or a non-"0" status
  * only shows a warning.
  */
 public class getFaultsetmentAsyncTask extends CommonBaseAsyTask {

	     protected LoadingDialog proDialog = null;
	   
	     public getFaultsetmentAsyncTask(Activity hostActivity, BigFaultBillVO billVO) {
	         activity = hostActivity;
	        
	     }

	     protected BaseWsResponse service(String... params) {
	         TemplateData templateData = new TemplateData();

	         templateData.putString("LoginName", Session.currUserVO.loginName);
	         templateData.putString("DictionaryCode", "IDD_SVR_FAULTSETMENT");

	         BaseWsResponse response = new WsCaller<List<ItemInfoVO>>(
	                 templateData,
	                 Session.currUserVO.loginName,
	                 new GetItemInfoParser()).invoke("common_getDictionaryItems");

	         return response;
	     }

	   public void showView(BaseWsResponse result) {
	         if("0".equals(result.getHashMap().get("status"))) {
	         	List<ItemInfoVO> faultsetmentList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
	             if(faultsetmentList != null && faultsetmentList.size() > 0) {
	            	 List<KeyValue<String, String>> faultsetmentItemList = new ArrayList<KeyValue<String, String>>();
	            	 faultsetmentItemList.add(new KeyValue<String, String>("", "请选择"));
	                 for(ItemInfoVO vo : faultsetmentList) {
	                 	faultsetmentItemList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
	                 }
	                 new SpinnerCreater<KeyValue<String, String>>(activity, faultsetmentSp, faultsetmentItemList);
	                 faultsetmentSp.setOnItemSelectedListener(new FaultsetmentItemSelectedListener());
	             }else {
	                 DialogUtil.displayWarning(activity, "系统提示", "获取故障类型为空！", false, null);
	             }
	         } else {
	             DialogUtil.displayWarning(activity, "系统提示", "获取故障类型失败！", false, null);
	         }
	     }
	     
	 }
}
