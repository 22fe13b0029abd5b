/*
 * Shows a resource-supplement bill for first-level audit, lets the operator correct its fields,
 * choose pass or fail and sometimes a handler, then submits everything to the resadd_auditBill web
 * service. onCreate reads a ResAddBillVO from the launching intent, binds the views and fills them
 * through init(); onClick routes the buttons, radio buttons and handler check boxes. Resource and
 * location checks open an external GIS application by explicit intent, and onNewIntent takes back
 * a code, address and device type. Two inner tasks wrap web-service calls: one fetches candidate
 * handlers, the other submits the audit.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.resadd.activity.ResAddBillListActivity;
import com.dradatro.bill.resadd.service.ResAddChangedisParser;
import com.dradatro.bill.resadd.vo.DispInfoVO;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;
import com.mapgis.phone.cfg.Cfg;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for the dynamically built handler check boxes; those
 * carry no view id, so a click on one matches no case in onClick and only toggles the box.
 */
public class ResourceSupplementFirstCheck extends BaseActivity implements
        OnClickListener {

    private Spinner gdSpinner;
    private Spinner lhxSpinner;
    private Spinner custTypeSpinner;
    private EditText xhbmET;
    private EditText xhAddrET;
    private EditText jjxbmET;
    private EditText jjxAddrET;
    private EditText wgbmET;
    private EditText userPhoneET;
    private EditText userAddrET;
    private EditText managerPhoneET;
    private EditText suppleAddrET;
    private EditText suppleNumET;
    private EditText solveNumET;
    private EditText followingNumET;
    private EditText resCodeET;
    private EditText locationET;
    private EditText resoultInfoET;

    private RadioButton passRB;
    private RadioButton notPassRB;

    private EditText executer;
    private TableRow toExecute;
    /**
     * Mirrors whether the toExecute row is visible; while true, submission adds the RepairOper
     * fields and refuses to proceed without a chosen handler.
     */
    private boolean isToExecute;
    /**
     * Replaced by showChangeDis with the list of that dialog's boxes, and emptied when that
     * dialog's buttons are pressed.
     */
    private List<CheckBox> checkboxs = new ArrayList<CheckBox>();
    /**
     * Id of the handler last confirmed in showChangeDis, sent as RepairOper; stays null until a
     * handler is confirmed.
     */
    private String objectId;
    private String objectName;

    //设备类型,默认为4
    private String devType = "4";

    /**
     * Bill being audited; init() treats it as optional, while the submit and pass paths read from
     * it directly.
     */
    private ResAddBillVO resAddBillVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_resourcesupplement_first);
        this.setModuleTitle(R.string.bill_common_resourcesupplement_first, false);

        // The bill arrives as a Serializable under key resAddBillVO inside the bundle extra b.
        resAddBillVO = (ResAddBillVO) this.getIntent().getBundleExtra("b").getSerializable("resAddBillVO");

        gdSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_gd_spinner_first);
        // init() selects these spinners by index, so it relies on the resource arrays being
        // ordered with the electric option at 0 and the optical option at 1, and the cable option
        // at 0 and the line option at 1.
        new SpinnerCreater<String>(this, gdSpinner, getResources().getStringArray(R.array.bill_common_resourcesupplement_gd_item));

        lhxSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_lhx_spinner_first);
        new SpinnerCreater<String>(this, lhxSpinner, getResources().getStringArray(R.array.bill_common_resourcesupplement_lhx_item));

        custTypeSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_custType_spinner_first);
        // Index 0 is the government/enterprise type and index 1 the ordinary type; init() and the
        // submitted CUSTOMERSTYPE value both depend on this order.
        new SpinnerCreater<String>(this, custTypeSpinner, new String[]{"政企用户", "普通用户"});

        xhbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhbm_first);
        xhAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhAddr_first);
        jjxbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxbm_first);
        jjxAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxAddr_first);
        wgbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_wgbm_first);
        userPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userPhone_first);
        userAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userAddr_first);

        managerPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_managerPhone_first);
        suppleAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleAddr_first);
        suppleNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleNum_first);
        solveNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_solveNum_first);
        followingNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_followingNum_first);
        resCodeET = (EditText) findViewById(R.id.bill_common_resourcesupplement_resCode_first);
        locationET = (EditText) findViewById(R.id.bill_common_resourcesupplement_location_first);
        resoultInfoET = (EditText) findViewById(R.id.bill_common_resourcesupplement_resoultInfo_first);

        passRB = (RadioButton) findViewById(R.id.radioBtn_pass);
        passRB.setOnClickListener(this);

        notPassRB = (RadioButton) findViewById(R.id.radioBtn_notpass);
        notPassRB.setOnClickListener(this);

        executer = (EditText) findViewById(R.id.executer);
        // The field cannot take focus or typing; its value comes only from the handler dialog,
        // which each touch-down starts by fetching the handler list.
        executer.setFocusable(false);
        executer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new ResAddChangedisAsyTask(ResourceSupplementFirstCheck.this).execute();
                }
                // Returning false leaves the touch unconsumed, so normal view handling still runs
                // after the task starts.
                return false;
            }
        });

        toExecute = (TableRow) findViewById(R.id.toExecute);
        // The handler row starts hidden and is shown only by the pass radio button under the
        // conditions checked in onClick.
        toExecute.setVisibility(View.GONE);
        isToExecute = false;

        //设置界面显示
        init();

        Button resCheckBtn = (Button) findViewById(R.id.bill_common_resourcesupplement_resCheck_first);
        resCheckBtn.setOnClickListener(this);

        Button locationCheckBtn = (Button) findViewById(R.id.bill_common_resourcesupplement_locationCheck_first);
        locationCheckBtn.setOnClickListener(this);

        // The shared title-bar search button is repurposed as the submit button for this screen.
        Button comfirn = (Button) findViewById(R.id.sys_search);
        comfirn.setVisibility(View.VISIBLE);
        comfirn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirn.setOnClickListener(this);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    /**
     * Copies the bill into the form; with a null bill every widget keeps its layout default. A
     * flag that matches neither expected value leaves that spinner at its current selection.
     */
    private void init() {
        if (resAddBillVO != null) {
            //光电标志
            if ("光".equals(resAddBillVO.getPhotoElecFlag())) {
                // Example: PhotoElecFlag of the optical value selects index 1; the electric value
                // selects index 0.
                gdSpinner.setSelection(1);
            } else if ("电".equals(resAddBillVO.getPhotoElecFlag())) {
                gdSpinner.setSelection(0);
            }
            //缆户线
            if ("缆".equals(resAddBillVO.getCableSubsFlag())) {
                lhxSpinner.setSelection(0);
            } else if ("户线".equals(resAddBillVO.getCableSubsFlag())) {
                lhxSpinner.setSelection(1);
            }
            //用户类型
            if ("政企用户".equals(resAddBillVO.getCustomersType())) {
                custTypeSpinner.setSelection(0);
            } else if ("普通用户".equals(resAddBillVO.getCustomersType())) {
                custTypeSpinner.setSelection(1);
            }

            xhbmET.setText(resAddBillVO.getLineBoxCode());  //线盒编码
            xhAddrET.setText(resAddBillVO.getLineBoxAddress()); //线盒地址

            jjxbmET.setText(resAddBillVO.getTransBoxCode());
            jjxAddrET.setText(resAddBillVO.getTransBoxAddress());

            wgbmET.setText(resAddBillVO.getGridCode());
            userPhoneET.setText(resAddBillVO.getContactPhone());

            userAddrET.setText(resAddBillVO.getUserAddress());
            // Touching the address opens a dialog to edit it instead of typing in place; returning
            // false lets the field still receive the touch.
            userAddrET.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        textForEdit(userAddrET.getText().toString(), userAddrET);
                    }
                    return false;
                }
            });

            managerPhoneET.setText(resAddBillVO.getRepairPhone());
            suppleAddrET.setText(resAddBillVO.getAddGisAddress());
            suppleAddrET.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        textForEdit(suppleAddrET.getText().toString(), suppleAddrET);
                    }
                    return false;
                }
            });

            suppleNumET.setText(resAddBillVO.getAddGisNum());
            solveNumET.setText(resAddBillVO.getSovBusNum());
            followingNumET.setText(resAddBillVO.getTotalBusNum());

            // The resource code and location fields start from the line box code and address, the
            // same values as the first two text fields, and are later overwritten by onNewIntent.
            resCodeET.setText(resAddBillVO.getLineBoxCode());   //线盒编码
            locationET.setText(resAddBillVO.getLineBoxAddress());   //线盒地址
        }
    }

    /**
     * 单击EditText后，弹出对话框来进行编辑
     *
     * @param once
     * @param editTExt
     */
    protected void textForEdit(final String once, final EditText editTExt) {
        // Edits a copy of the text in a dialog; the target field changes only after the operator
        // edits the text, presses the positive button and then confirms a second question.
        final EditText text = new EditText(this);
        text.setText(once);
        text.setTextColor(getResources().getColor(R.color.view_value));
        CustomDialog confirmDialog = new CustomDialog(this,text);
        confirmDialog.setTitle("请修改");
        confirmDialog.setDescHeight(180);
        confirmDialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String assetsCode = text.getText().toString();
                // Unchanged text closes without asking; once is the text captured at the moment of
                // the touch.
                if (!once.equals(assetsCode)) {
                    DialogUtil.displayQuestion(ResourceSupplementFirstCheck.this, "修改确认", "确定要修改吗？",new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirming button writes back; the other button of the
                            // question leaves the field as it was.
                            editTExt.setText(assetsCode);
                        }
                    },new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        });

        confirmDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // do nothing
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here, such as the handler check boxes, fall
        // through with no action.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_common_resourcesupplement_resCheck_first: { // 资源自查、资源校验
                // The trimmed resource code is passed to the GIS application as devbm.
                String resCode = resCodeET.getText().toString().trim();
                showDevInfoByBmQuery(resCode);
                break;
            }
            case R.id.bill_common_resourcesupplement_locationCheck_first: { // 位置自查、位置确认
                String resCode2 = resCodeET.getText().toString().trim();
                showMainForAddrQuery(resCode2);
                break;
            }
            // 审核结果1
            case R.id.radioBtn_pass:
            	// The handler row appears only for a passed bill of type 1 that has neither a
            	// monitor operator nor a monitor post; otherwise the row keeps its earlier state,
            	// and the common-opinion picker opens on every click either way.
            	if (passRB.isChecked() && "1".equals(resAddBillVO.getBillType())
                        && TextUtils.isEmpty(resAddBillVO.getMonitorOper())
                        && TextUtils.isEmpty(resAddBillVO.getMonitorPost())) {
                    toExecute.setVisibility(View.VISIBLE);
                    isToExecute = true;
                }
            	// 选择常用意见
            	chooseOftenPass();
                break;
            // 审核结果2
            case R.id.radioBtn_notpass:
                // Failing hides the handler row and drops the handler requirement; a handler
                // chosen earlier stays in objectId but is no longer sent.
                if (notPassRB.isChecked()) {
                    toExecute.setVisibility(View.GONE);
                    isToExecute = false;
                }
                // 选择常用意见
            	chooseOftenNotPass();
                break;
            // 提交一级审核
            case R.id.sys_search:
                String auditResult;
                // Result codes: pass sends 0, fail sends 1; with neither radio chosen the submit
                // stops after a warning.
                if (passRB.isChecked()) {// 审核通过
                    auditResult = "0";
                } else if (notPassRB.isChecked()) {// 审核不通过
                    auditResult = "1";
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择审核结果！", false, null);
                    return;
                }

                // The spinner values are sent as their displayed label text, not as indexes.
                String gdStr = gdSpinner.getSelectedItem().toString();
                String lhxStr = lhxSpinner.getSelectedItem().toString();
                String custType = custTypeSpinner.getSelectedItem().toString();
                String xhbmStr = xhbmET.getText().toString();
                String xhwzStr = xhAddrET.getText().toString();
                String jjxbmStr = jjxbmET.getText().toString();
                String jjxwzStr = jjxAddrET.getText().toString();
                String wgbmStr = wgbmET.getText().toString();
                String userPhoneStr = userPhoneET.getText().toString();
                String userAddrStr = userAddrET.getText().toString();
                String managerPhoneStr = managerPhoneET.getText().toString();
                String suppleAddrStr = suppleAddrET.getText().toString();
                String suppleNumStr = suppleNumET.getText().toString();
                String solveNumStr = solveNumET.getText().toString();
                String followingNumStr = followingNumET.getText().toString();
                String resCodeStr = resCodeET.getText().toString();
                String locationStr = locationET.getText().toString();
                String resoultInfoStr = resoultInfoET.getText().toString();//审核意见

                TemplateData templateData = new TemplateData();

                templateData.putString("MainSn", resAddBillVO.getMainSn());
                templateData.putString("DispatchSn", resAddBillVO.getDispatchSn());

                // AuditFlag is always 1 from this screen, whatever the result chosen.
                templateData.putString("AuditFlag", "1");// 这个写死

                templateData.putString("PhotoElecFlag", gdStr);
                templateData.putString("CableSubsFlag", lhxStr);

                templateData.putString("LineBoxCode", xhbmStr);
                templateData.putString("LineBoxAddress", xhwzStr);

                templateData.putString("TransBoxCode", jjxbmStr);
                templateData.putString("TransBoxAddress", jjxwzStr);

                templateData.putString("GridCode", wgbmStr);

                templateData.putString("Contactor", resAddBillVO.getContactor());
                templateData.putString("ContactPhone", userPhoneStr);
                templateData.putString("UserAddress", userAddrStr);
                templateData.putString("RepairPhone", managerPhoneStr);
                templateData.putString("AddGisAddress", suppleAddrStr);
                templateData.putString("AddGisNum", suppleNumStr);

                templateData.putString("SovBusNum", solveNumStr);
                templateData.putString("TotalBusNum", followingNumStr);

                templateData.putString("GisCode", resCodeStr);
                templateData.putString("GisAddress", locationStr);

                // The operator is the user name of the current session, while the web-service call
                // itself is made with the session user id.
                templateData.putString("Operator", Session.currUserVO.userName);

                // The key is sent as spelled here, always with an empty value.
                templateData.putString("IpAddresss", "");

                templateData.putString("AuditResult", auditResult);
                templateData.putString("Remark", resoultInfoStr);

                //客户类型
                templateData.putString("CUSTOMERSTYPE", custType);

                // The handler fields are added before the empty check; on the warning path the
                // data is discarded because the method returns without starting the task.
                if (isToExecute) {//需要指定处理人员时，添加派发信息
                    templateData.putString("RepairOper", objectId);
                    templateData.putString("RepairOperType", "user");
                    templateData.putString("RepairOperName", executer.getText().toString());
                    // The check uses the executer text, not objectId, so a handler name set by the
                    // dialog is what allows submission.
                    if (TextUtils.isEmpty(executer.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示", "处理人员不允许为空！", false, null);
                        return;
                    } else {
                        // 提交一级审核
                        new ResAddAuditBillAsyTask(ResourceSupplementFirstCheck.this, templateData).execute();
                    }
                } else {
                    // 提交一级审核
                    new ResAddAuditBillAsyTask(ResourceSupplementFirstCheck.this, templateData).execute();
                }
                break;
        }

    }

    /**
     * 选择常用意见
     */
    private void chooseOftenPass(){
    	// Offers the pass opinions from a string array; picking one replaces the whole opinion
    	// text, and the single button only closes the list.
    	new AlertDialog.Builder(ResourceSupplementFirstCheck.this)
		.setTitle("请选择")
		.setItems(R.array.resadd_radioBtn_pass,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The array is read again at click time and indexed by which, so the label
						// tapped and the text inserted come from the same array.
						String[] type = getResources()
								.getStringArray(R.array.resadd_radioBtn_pass);
						resoultInfoET.setText(type[which]);
					}
				})
		.setNegativeButton("确定", null)
		.show();
    }
    
    /**
     * 选择常用意见
     */
    private void chooseOftenNotPass(){
    	// Same as the pass picker but with the not-pass opinions, opened on every click of the
    	// not-pass button.
    	new AlertDialog.Builder(ResourceSupplementFirstCheck.this)
		.setTitle("请选择")
		.setItems(R.array.resadd_radioBtn_notpass,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String[] type = getResources()
								.getStringArray(R.array.resadd_radioBtn_notpass);
						resoultInfoET.setText(type[which]);
					}
				})
		.setNegativeButton("确定", null)
		.show();
    }
    
    /**
     * Called when a new intent is delivered to this existing instance; reads bm, addr and devType
     * from its extras. The local devType shadows the field, hence this.devType below.
     */
    @Override
    protected void onNewIntent(Intent intent) { // 接收返回的参数，并刷新界面
        String devbm = intent.getStringExtra("bm");
        String devType = intent.getStringExtra("devType");
        String addr = intent.getStringExtra("addr");

        // The address is copied together with the code, so an intent with a code but no address
        // replaces the location with whatever addr holds.
        if (!TextUtils.isEmpty(devbm)) {
            resCodeET.setText(devbm);
            locationET.setText(addr);
        }

        // An empty devType keeps the previous value, which starts as 4, so later GIS calls reuse
        // it.
        if (!TextUtils.isEmpty(devType)) {
            this.devType = devType;
        }
    }

    /**
     * 调用GIS接口DevInfoByBmQueryActivity，show出设备详细信息
     *
     * @param resCode 设备编号
     */
    private void showDevInfoByBmQuery(String resCode) {
        // Builds the Cfg the GIS application reads; this method and showMainForAddrQuery differ
        // only in the main activity name and the functionFlag.
        Cfg cfg = new Cfg(); // 参数实例
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.cssqueryresource.DevInfoByBmQueryActivity");
        try {
            // An explicit component pointing at the external application's login activity; the Cfg
            // main activity tells it which page to open after login.
            ComponentName toActivity = new ComponentName("com.mapgis.phoneires",
                    "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("devbm", resCode); // 设备编号
            bundle.putString("devType", devType);
            // functionFlag identifies this calling page to the GIS application; the location check
            // sends a different flag.
            bundle.putString("functionFlag", "FROM_CSS_CHOICE_ADDR");// 此主页面标识
            bundle.putString("audit", "1"); // 判断用户权限
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            // When the external application is not installed, startActivity throws and the catch
            // below shows a warning instead of crashing.
            startActivity(intent);
        } catch (Exception e) { // 没有找到GIS程序时
            DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    /**
     * 调用GIS接口打开地图主页面
     *
     * @param resCode 设备编号
     */
    private void showMainForAddrQuery(String resCode) {
        // Opens the GIS map page for the same trimmed resource code and current devType, so a
        // location can be chosen.
        Cfg cfg = new Cfg(); // 参数实例
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.map.MapActivity");  //地图主页面
        try {
            ComponentName toActivity = new ComponentName("com.mapgis.phoneires",
                    "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("devbm", resCode); //设备编号
            bundle.putString("devType", devType);
            bundle.putString("functionFlag", "140_01");  //此主页面标识
            bundle.putString("audit", "1"); // 判断用户权限
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) { // 没有找到GIS程序时
            DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    /**
     * 提交一级审核
     */
    private class ResAddAuditBillAsyTask extends CommonBaseAsyTask {
        /**
         * Request built by onClick from the form, sent unchanged by service().
         */
        private TemplateData templateData;

        /**
         * The caller's activity is stored in the inherited activity field that the base task uses.
         */
        public ResAddAuditBillAsyTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The response map holds status and message; a blank message is replaced by a default
            // text in each branch.
            String message = (String) resultResponse.getHashMap().get("message");
            // Status 0 means success for this call, unlike the handler lookup, which expects 1
            // with a different parser.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	// 注册
                new CommonActionRegisterAsyTask().execute(
                        resAddBillVO.getMainSn(), "AUDITA", "IDM_PDA_ANDROID_RESADDBILL",
                        "");
                if (TextUtils.isEmpty(message)) {
                    message = "一级审核成功！";
                }
                // The screen closes only when the success dialog is dismissed, so the operator
                // always sees the message first.
                DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", message, false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// 更新上一个页面
                        Intent intent = new Intent(ResourceSupplementFirstCheck.this, ResAddBillListActivity.class);
                        // Result code 1001 with an intent for the list activity, returned to
                        // whichever activity started this one.
                        ResourceSupplementFirstCheck.this.setResult(1001, intent);
                        // 结束当前
                        ResourceSupplementFirstCheck.this.finish();
                    }
                });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "一级审核失败！";
                }
                DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the form data with the session user id to the resadd_auditBill operation and
            // returns the parsed response.
            BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
                        .invoke("resadd_auditBill");
            return response;
        }
    }


    /**
     * 获取处理人员
     */
    private class ResAddChangedisAsyTask extends CommonBaseAsyTask {
        /**
         * Has no state of its own; each touch on the executer field creates a new instance.
         */
        public ResAddChangedisAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // Status 1 means success here; the parser puts the handlers under dispInfoList, and a
            // null or empty list shows a warning instead of the dialog.
            if ("1".equals(resultResponse.getHashMap().get("status"))) {
                @SuppressWarnings("unchecked")
                List<DispInfoVO> dispInfoList = (List<DispInfoVO>) resultResponse.getHashMap().get("dispInfoList");
                if (dispInfoList != null && dispInfoList.size() > 0) {
                    showChangeDis(dispInfoList);
                } else {
                    DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", "未获取到处理人员！", false, null);
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "获取处理人员失败！";
                }
                DialogUtil.displayWarning(ResourceSupplementFirstCheck.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The only request field is USERID, the current session user id.
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new ResAddChangedisParser())
                        .invoke("resadd_changedis");
            return response;
        }
    }

    /**
     * 弹出处理人员列表进行选择
     */
    public void showChangeDis(List<DispInfoVO> dispInfoList) {
        // Builds a dialog with one check box per handler; boxes are not exclusive, so several may
        // be checked at once.
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_resadd_getchangedis);
        formDialog.setTitle("请选择处理人员");
        formDialog.setDescHeight(200);
        TableLayout tl = (TableLayout) formDialog.getView().findViewById(R.id.bill_resadd_getchangedis_tl);
        int i;
        final List<CheckBox> boxes = new ArrayList<CheckBox>();
        // The field and the local list are the same object, so clearing boxes in the button
        // handlers also empties checkboxs.
        checkboxs = boxes;
        for (i = 0; i < dispInfoList.size(); i++) {
            TableRow tb = new TableRow(this);
            CheckBox box = new CheckBox(this);
            box.setText(dispInfoList.get(i).getObjectName());
            // The handler id rides in the tag and the name in the label; both are read back when
            // the selection is confirmed.
            box.setTag(dispInfoList.get(i).getObjectId());
            checkboxs.add(box);//加到列表中
            tb.addView(box);
            // Each row is added to the table from the dialog layout, one row per list entry.
            tl.addView(tb, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        }

        for (i = 0; i < checkboxs.size(); i++) {
            // Routes box clicks to the activity's onClick, where the missing id means no action
            // beyond the toggle.
            checkboxs.get(i).setOnClickListener(this);
        }

        formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every checked box overwrites the previous one, so the last checked in list order
                // wins: with boxes 1 and 3 checked, box 3 becomes the handler. With none checked,
                // the earlier choice stays.
                for (int k = 0; k < boxes.size(); k++) {
                    if (boxes.get(k).isChecked()) {
                        objectName = boxes.get(k).getText().toString();
                        executer.setText(objectName);
                        objectId = boxes.get(k).getTag().toString();
                    }
                }
                // 清空选中的
                boxes.clear();
            }

        });
        formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves executer, objectName and objectId unchanged and only empties the
                // box list.
                boxes.clear();
            }
        });

        formDialog.show();
    }


}
