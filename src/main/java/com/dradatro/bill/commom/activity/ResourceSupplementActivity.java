/*
 * Drives a form for filing a resource supplement bill from an accepted work order. onCreate
 * pre-fills the fields from the launching intent and the session user, and adjusts the dropdowns
 * and the visible radio group for two enterprise bill types. The buttons fetch a grid code through
 * the "get_gridCode" web service, open an external GIS app to query by box code, and open the
 * camera screen. The confirm button validates the form, packs every field into a TemplateData and
 * sends it to "resadd_receptBill". The mainSn generated at creation is shared by the photo screen
 * and the submitted bill.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.resadd.service.GetGridCodeParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.DateUtils;
import com.dradatro.utils.SpinnerCreater;
import com.mapgis.phone.cfg.Cfg;

// 资源增补单
public class ResourceSupplementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated once in onCreate; the same value goes to the camera screen and into the bill's
     * "MainSn", which links uploaded photos to the submitted bill.
     */
    private String mainSn;           // 主单流水号

    private String srcMainSn;         // 源工单流水
    private String billType;         // 源工单类型
    private String regionId;         // 源工单区域

    private String contactor;         // 联系人姓名
    private String contactphone;      // 联系人电话
    private String address;           // 地址
    private String xhbm;             // 箱号编码
    private String wgbm;             // 网格编码
    private String customersType;    // 客户类型
    private String xstWg;            // 网格编码（网格编码为空时使用）

    private Spinner custTypeSpinner;    // 客户类型下拉框
    private Spinner gdSpinner;          // 光电下拉框
    private Spinner lhxSpinner;         // 线缆标识下拉框

    /**
     * When checked, addType1 is sent as AddTypeFlag "1" and addType2 as "2".
     */
    private RadioButton addType1;
    private RadioButton addType2;

    private Button wgBtn;   //获取网格编码的按钮
    private Button resSearchBtn;   //查询按钮
    private Button takePic;   //照片上传的按钮
    /**
     * Free-text remark sent as "Remark"; pre-filled with order number and subject for the two
     * enterprise bill types.
     */
    private EditText remark;

    private EditText xhbmET;            //箱号编码
    private EditText xhwzET;            //箱号地址
    private EditText jjxbmET;           //交接箱编码
    private EditText jjxwzET;           //交接箱地址
    private EditText wgbmET;            //网格编码
    private EditText userPhoneET;       //用户联系电话
    private EditText userAddrET;        //用户地址
    private EditText managerPhoneET;    //社区经理/宽带经理电话
    private EditText suppleAddrET;      //GIS增补光缆资源地址

    private EditText suppleNumET;       //GIS增补光芯数
    private EditText solveNumET;        //解决业务开通受理总数
    private EditText followingNumET;    //处理中的业务开通受理总数
    /**
     * radioGroup1 and radioGroup2 swap visibility: radioGroup1 shows for ordinary bills,
     * radioGroup2 only for statecosBill and IDM_PDA_ANDROID_LOVEGOVERNMENT.
     */
    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        this.setContentView(R.layout.bill_resourcesupplement);
        this.setModuleTitle(R.string.bill_common_resourcesupplement, false);

        // Regenerated on every onCreate, so a recreated activity starts a new serial and earlier
        // photos are no longer tied to the new bill.
        mainSn = "D" + DateUtils.transformSecondsNumber();

        // 接单后传递过来的参数
        Intent intent = this.getIntent();
        srcMainSn = intent.getStringExtra("srcMainSn");
        contactor = intent.getStringExtra("contactor");
        contactphone = intent.getStringExtra("contactphone");
        address = intent.getStringExtra("address");
        xhbm = intent.getStringExtra("xhbm");
        wgbm = intent.getStringExtra("wgbm");
        xstWg = intent.getStringExtra("xstWg");
        System.out.println("----wgbm:" + wgbm + "----xstWg:" + xstWg + "----xhbm:" + xhbm);
        regionId = intent.getStringExtra("regionId");
        billType = intent.getStringExtra("billType");
        customersType = intent.getStringExtra("customersType");

        String orderId = intent.getStringExtra("orderId");
        String title = intent.getStringExtra("title");
        String aaddressname = intent.getStringExtra("aaddressname");
        // 初始化客户类型下拉列表
        custTypeSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_custType_spinner);
        new SpinnerCreater<String>(this, custTypeSpinner,
                getResources().getStringArray(R.array.bill_common_resourcesupplement_custtype_item));
        // Any non-empty customer type first selects index 2. The check below overrides it with
        // index 1 when the text contains "政企". For example, "政企客户" ends on 1 and "公众" stays on 2.
        // An empty type keeps index 0.
        if (!TextUtils.isEmpty(customersType)) {
            custTypeSpinner.setSelection(2);
        }
        if (!TextUtils.isEmpty(customersType)) {
            if ("政企客户".equals(customersType) || customersType.contains("政企")) {
                custTypeSpinner.setSelection(1);
            }
        }
        // 初始化光电下拉列表
        gdSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_gd_spinner);
        new SpinnerCreater<String>(this, gdSpinner,
                getResources().getStringArray(R.array.bill_common_resourcesupplement_gd_item));

        // 初始化线缆标识下拉列表
        lhxSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_lhx_spinner);
        new SpinnerCreater<String>(this, lhxSpinner,
                getResources().getStringArray(R.array.bill_common_resourcesupplement_lhx_item));

        radioGroup1 = (RadioGroup) findViewById(R.id.bill_common_resourcesupplement_addType_RadioGroup_1);
        addType1 = (RadioButton) findViewById(R.id.bill_common_resourcesupplement_addType_1);
        addType2 = (RadioButton) findViewById(R.id.bill_common_resourcesupplement_addType_2);
        radioGroup2 = (RadioGroup) findViewById(R.id.bill_common_resourcesupplement_addType_RadioGroup_2);
        // Hidden by default; shown again below only for the two enterprise bill types.
        radioGroup2.setVisibility(View.GONE);
        // 获取网格编码的按钮
        wgBtn = (Button) findViewById(R.id.bill_common_resourcesupplement_getwg_btn);
        wgBtn.setOnClickListener(this);

        takePic = (Button) findViewById(R.id.bill_common_resourcesupplement_takePicture_btn);
        takePic.setOnClickListener(this);

        remark = (EditText) findViewById(R.id.bill_common_resourcesupplement_remark);

        xhbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhbm);
        // Pre-filled from the intent. onNewIntent or the user may overwrite it, and the box-code
        // query reads it back from here.
        xhbmET.setText(xhbm);
        xhwzET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhAddr);
        jjxbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxbm);
        jjxwzET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxAddr);
        wgbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_wgbm);
        if (!TextUtils.isEmpty(wgbm)) {
            wgbmET.setText(wgbm);
        } else {
            wgbmET.setText(xstWg); 
        }

        userPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userPhone);
        userPhoneET.setText(contactphone);
        userAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userAddr);
        userAddrET.setText(address);
        userAddrET.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The dialog opens only on ACTION_DOWN, so the move and up events of the same tap
				// don't open more dialogs. Returning false lets the EditText still handle the
				// touch normally.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
			    	   textForEdit(userAddrET.getText().toString(),userAddrET);
			    	  }
				return false;
			}
        });
        suppleAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleAddr);
        suppleAddrET.setText(address);
        suppleAddrET.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
			    	   textForEdit(suppleAddrET.getText().toString(),suppleAddrET);
			    	  }
				return false;
			}
        });
        managerPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_managerPhone);
        String managerPhone = Session.currUserVO.mobilePhone;
        // The session phone may hold the literal text "null"; that is shown as empty so the
        // required-field check on submit still catches it.
        if ("null".equals(managerPhone)) {
            managerPhone = "";
        }
        managerPhoneET.setText(managerPhone);
        suppleNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleNum);
        solveNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_solveNum);
        followingNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_followingNum);

        //statecosBill政企大客户  IDM_PDA_ANDROID_LOVEGOVERNMENT－－爱心工单
        if ("statecosBill".equals(billType) || "IDM_PDA_ANDROID_LOVEGOVERNMENT".equals(billType)) {
            // For these bill types the defaults are gd index 1, lhx index 0 and customer type
            // index 1. This replaces whatever the customersType check above chose.
            gdSpinner.setSelection(1);
            lhxSpinner.setSelection(0);
            custTypeSpinner.setSelection(1);
            if (!TextUtils.isEmpty(aaddressname)) {
                // The intent's aaddressname replaces the contact address in the user-address
                // field, but only when it is non-empty. suppleAddrET keeps the original address.
                userAddrET.setText(aaddressname);
            }
            // The remark is filled when either value is present; a missing part is shown as
            // empty.
            if (!TextUtils.isEmpty(orderId) || !TextUtils.isEmpty(title)) {
                remark.setText("订单编号：" + (orderId == null ? "" : orderId) + "\n主题：" + (title == null ? "" : title));
            }
            radioGroup1.setVisibility(View.GONE);
            radioGroup2.setVisibility(View.VISIBLE);
        }
        // 取消
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // 确定
        Button confirm = (Button) this.findViewById(R.id.sys_search);
        // The shared title-bar button is shown and restyled as this form's confirm button; onClick
        // routes it by its id sys_search.
        confirm.setVisibility(View.VISIBLE);
        confirm.setBackgroundResource(R.drawable.bill_comfirn);
        confirm.setOnClickListener(this);

        resSearchBtn = (Button) this.findViewById(R.id.bill_common_resourcesupplement_search_btn);
        resSearchBtn.setOnClickListener(this);
    }
    
    //点击编辑框弹框进行输入
    protected void textForEdit(final String once, final EditText editTExt) {
	   	 // Edits are made on a separate EditText inside a dialog, seeded with the field's text at
	   	 // touch time. The target field changes only through the confirmation below.
	   	 final EditText text = new EditText(this);
	   	 text.setText(once);
	   	 text.setTextColor(getResources().getColor(R.color.view_value));
	   	 CustomDialog confirmDialog = new CustomDialog(this, text);
	   	 confirmDialog.setTitle("请修改");
	   	 confirmDialog.setDescHeight(180);
	   	 confirmDialog.setPositiveButton("确定", new OnClickListener() {
	   		 @Override
	   		 public void onClick(View v) {
	   			 final String assetsCode = text.getText().toString();
	   			 // 如果用户修改了内容
	   			 if (!once.equals(assetsCode)) {
	   				 DialogUtil.displayQuestion(ResourceSupplementActivity.this, "修改确认", "确定要修改吗？", new OnClickListener() {
	   					 @Override
	   					 public void onClick(View v) {
	   						 editTExt.setText(assetsCode);
	   					 }
	   				 }, new OnClickListener() {
	   					 @Override
	   					 public void onClick(View v) {

	   					 }
	   				 });
	   			 }
	   		 }
	   	 });
	   	 confirmDialog.setNegativeButton("取消", new OnClickListener() {
	   		 @Override
	   		 public void onClick(View view) {
	   		 }
	   	 }); confirmDialog.show();
	    }
    
    @Override
	 protected void onNewIntent(Intent intent) {
    	// Fills the box code/address and cross-connect box code/address from a new intent
    	// delivered to this running activity. An absent extra gives null, and setText(null) clears
    	// that field.
    	String dpbm = intent.getStringExtra("dpbm");
    	String dpwz = intent.getStringExtra("dpwz");
    	String jjxbm = intent.getStringExtra("jjxbm");
    	String jjxwz = intent.getStringExtra("jjxwz");
    	xhbmET.setText(dpbm);
    	xhwzET.setText(dpwz);
    	jjxbmET.setText(jjxbm);
    	jjxwzET.setText(jjxwz);
	 }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: // 取消
                finish();
                break;

            case R.id.bill_common_resourcesupplement_search_btn: // 箱号资源调用GIS查询
                // Trimmed box code handed to the GIS query. An empty code is still passed on as
                // is.
                String devBm = xhbmET.getText().toString().trim();
                show(devBm);
                break;

            case R.id.bill_common_resourcesupplement_getwg_btn: // 获取网格编码
                final EditText codeET = new EditText(this);
                CustomDialog confirmDialog = new CustomDialog(this, codeET);
                confirmDialog.setTitle("请输入业务号码或宽带账号");
                confirmDialog.setDescHeight(120);
                confirmDialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String assetsCode = codeET.getText().toString();
                        if (!TextUtils.isEmpty(assetsCode)) {
                            // Any non-empty input starts the grid-code lookup. The result is
                            // written into wgbmET asynchronously by the task's showView.
                            new ResAddGetGridCodAsyTask(ResourceSupplementActivity.this).execute(assetsCode);
                        } else {
                            DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", "号码为空,请输入！", false, null);
                        }
                    }
                });
                confirmDialog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                confirmDialog.show();
                
                break;

            case R.id.bill_common_resourcesupplement_takePicture_btn: // 拍照
                // The session user's mobile phone identifies the uploader. When it is null or
                // empty, the SIM subscriber ID from TelephonyManager is used instead.
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
                // 启动拍照界面
                camera(mainSn, "TAKE_PHOTO", "上传", operateMachineIp);
                break;

            case R.id.sys_search: // 确定受理

                // "请选择" is the placeholder entry, so a customer type must be picked before
                // anything is sent.
                String custType = custTypeSpinner.getSelectedItem().toString();
                if ("请选择".equals(custType)) {
                    DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", "请选择“客户类型”！", false, null);
                    break;
                }
                // The manager phone is the only text field that must be non-empty; every other
                // field may be submitted blank.
                if (TextUtils.isEmpty(managerPhoneET.getText())) {
                    DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", "社区经理电话不允许为空！", false, null);
                    break;
                }
                // The add-type choice is required only for ordinary bills; the two enterprise
                // types skip this check.
                if (!"statecosBill".equals(billType) && !"IDM_PDA_ANDROID_LOVEGOVERNMENT".equals(billType)) {
                    if (!(addType1.isChecked() || addType2.isChecked())) {
                        DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", "请选择“增补类型”！", false, null);
                        break;
                    }
                }
                // Because of the check above, "3" is reached only for statecosBill or
                // IDM_PDA_ANDROID_LOVEGOVERNMENT bills where neither addType1 nor addType2 is
                // checked. An ordinary bill always sends "1" or "2".
                String addTypeStr;
                if (addType1.isChecked()) {
                    addTypeStr = "1";
                } else if (addType2.isChecked()) {
                    addTypeStr = "2";
                } else {
                    // statecosBill政企大客户
                    addTypeStr = "3";
                }
                // Dropdown values are sent as their displayed text, not as indexes.
                String gdStr = gdSpinner.getSelectedItem().toString();
                String lhxStr = lhxSpinner.getSelectedItem().toString();
                String xhbmStr = xhbmET.getText().toString();
                String xhwzStr = xhwzET.getText().toString();
                String jjxbmStr = jjxbmET.getText().toString();
                String jjxwzStr = jjxwzET.getText().toString();
                String wgbmStr = wgbmET.getText().toString();

                String userPhoneStr = userPhoneET.getText().toString();
                String userAddrStr = userAddrET.getText().toString();
                String managerPhoneStr = managerPhoneET.getText().toString();
                String suppleAddrStr = suppleAddrET.getText().toString();
                String suppleNumStr = suppleNumET.getText().toString();
                String solveNumStr = solveNumET.getText().toString();
                String followingNumStr = followingNumET.getText().toString();

                // 受理请求参数
                final TemplateData templateData = new TemplateData();
                templateData.putString("MainSn", mainSn);
                templateData.putString("BillSource", "PDA");
                templateData.putString("SrcMainSn", srcMainSn);
                templateData.putString("Receptor", Session.currUserVO.userId);
                // Title is always sent empty.
                templateData.putString("Title", "");
                // 控件
                templateData.putString("PhotoElecFlag", gdStr);
                templateData.putString("CableSubsFlag", lhxStr);
                templateData.putString("AddTypeFlag", addTypeStr);
                templateData.putString("LineBoxCode", xhbmStr);
                templateData.putString("LineBoxAddress", xhwzStr);
                templateData.putString("TransBoxCode", jjxbmStr);
                templateData.putString("TransBoxAddress", jjxwzStr);
                templateData.putString("GridCode", wgbmStr);

                // 接单后的参数
                templateData.putString("Contactor", contactor);
                templateData.putString("ContactPhone", userPhoneStr);
                templateData.putString("UserAddress", userAddrStr);

                templateData.putString("RepairPhone", managerPhoneStr);
                templateData.putString("AddGisAddress", suppleAddrStr);
                templateData.putString("AddGisNum", suppleNumStr);
                templateData.putString("SovBusNum", solveNumStr);
                templateData.putString("TotalBusNum", followingNumStr);
                templateData.putString("Remark", remark.getText().toString());
                templateData.putString("CUSTOMERSTYPE", custType);
                // The validation steps above exit with break, so the request is built and sent
                // only when all of them pass.
                new ResAddAcceptBillAsyTask(this, templateData).execute();
                break;
        }
    }

    /**
     * Opens an external GIS app by explicit component, passing the box code, a device type and a
     * Cfg naming the activity to open there. The area, source and device-type values are fixed
     * here.
     */
    private void show(String devBm) {
        Cfg cfg = new Cfg();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.cssqueryresource.QueryAzdzByDpInfoActivity");

        try {
            ComponentName toActivity = new ComponentName("com.mapgis.phoneires",
                    "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("devbm", devBm);// 设备编码
            bundle.putString("devType", "4");
            bundle.putSerializable("cfg", cfg);
            bundle.putSerializable("functionFlag", "FROM_CSS_QUERY_JJXINFO_BY_DPBM");
            intent.putExtras(bundle);

            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    /**
     * 启动照相界面
     */
    public void camera(String mainSn, String actionType, String dealInfo, String operateMachineIp) {
        // The extras carry the shared serial, the action type, the deal label and the uploader
        // identifier under the key "UploadPhone".
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", mainSn);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * Background task that looks up a grid code for a service number or broadband account typed by
     * the user. It sends the lookup in service() and writes the returned code into wgbmET in
     * showView().
     */
    private class ResAddGetGridCodAsyTask extends CommonBaseAsyTask {

        public ResAddGetGridCodAsyTask(Activity activity) {
            // The activity field is declared by CommonBaseAsyTask and is set before execute().
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Flag "1" means success, and only then is the grid-code field overwritten. Any other
            // value leaves it unchanged and shows the service's "Error" text, or a default message
            // when that text is empty.
            if ("1".equals(resultResponse.getHashMap().get("Flag"))) {
            	String communitybm = (String) resultResponse.getHashMap().get("communitybm");
				wgbmET.setText(communitybm);
            }else{
            	String message = (String) resultResponse.getHashMap().get("Error");
            	if (TextUtils.isEmpty(message)) {
            		message = "获取网格编码失败！";
                }
            	DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The session user's native net id is converted to the area code sent as AreaBm.
            String code = CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId);
            TemplateData templateData = new TemplateData();
            templateData.putString("AreaBm", code);
            // Only the flag depends on the input: text containing "SN" (for example "SN001") sends
            // flag "0", and anything else (for example "0571123") sends flag "1". SN always
            // carries the raw input, and CrmBh is always empty.
            if(params[0].contains("SN")){
            	templateData.putString("CrmBh", "");
     		    templateData.putString("flag", "0");
     		    templateData.putString("SN", params[0]);
            }else{
            	templateData.putString("CrmBh", "");
     		    templateData.putString("flag", "1");
     		    templateData.putString("SN", params[0]);
            }
            
            // The web service is called with the current user's id, and its reply is parsed by
            // GetGridCodeParser.
            WsCaller<GetGridCodeParser> caller = new WsCaller<GetGridCodeParser>(templateData, Session.currUserVO.userId,
                    new GetGridCodeParser());
            BaseWsResponse response = caller.invoke("get_gridCode");
            return response;
        }
    }

    /**
     * Background task that submits the filled bill to "resadd_receptBill". On success it registers
     * a RESSUPPLEMENT action against the source bill and closes the form.
     */
    private class ResAddAcceptBillAsyTask extends CommonBaseAsyTask {

        /**
         * Fully built in onClick before the task starts and sent unchanged in service().
         */
        private TemplateData templateData;

        public ResAddAcceptBillAsyTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // Status "0" means the bill was accepted. CUSFAULT, OPEN and statecosBill are matched
            // ignoring case, and IDM_PDA_ANDROID_LOVEGOVERNMENT exactly. Only CUSFAULT and OPEN
            // pass regionId; those two and statecosBill pass srcMainSn. Any other bill type
            // registers as IDM_PDA_ANDROID_TOOLS with empty ids.
            if (("0").equals(resultResponse.getHashMap().get("status"))) {
                if ("CUSFAULT".equalsIgnoreCase(billType)) {
                    new CommonActionRegisterAsyTask().execute(srcMainSn, "RESSUPPLEMENT",
                            "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                } else if ("OPEN".equalsIgnoreCase(billType)) {
                    new CommonActionRegisterAsyTask().execute(srcMainSn, "RESSUPPLEMENT",
                            "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                } else if ("statecosBill".equalsIgnoreCase(billType)) {
                    new CommonActionRegisterAsyTask().execute(srcMainSn, "RESSUPPLEMENT",
                            "IDM_PDA_ANDROID_STATECOSBILL", "");
                } else if ("IDM_PDA_ANDROID_LOVEGOVERNMENT".equals(billType)) { // 爱心工单
                    new CommonActionRegisterAsyTask().execute("", "RESSUPPLEMENT",
                            "IDM_PDA_ANDROID_LOVEGOVERNMENT", "");
                } else {
                    new CommonActionRegisterAsyTask().execute("", "RESSUPPLEMENT",
                            "IDM_PDA_ANDROID_TOOLS", "");
                }
                // A message from the service takes priority; the default success text is used only
                // when it is empty.
                if (TextUtils.isEmpty(message)) {
                    message = "受理资源增补单成功！";
                }
                // The form closes only after the user dismisses the success dialog. On failure no
                // listener is passed, so the form stays open for correction and resubmission.
                DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", message, false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "受理资源增补单失败！";
                }
                DialogUtil.displayWarning(ResourceSupplementActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 发送资源增补单受理请求
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());
            // The request is sent with the current user's id, and its reply is parsed by
            // CommonWsResponseParser into the map that showView reads.
            BaseWsResponse response = caller.invoke("resadd_receptBill");
            return response;
        }
    }
}
