/*
 * Shows a resource-supplement bill for its second review, lets the reviewer correct its fields,
 * choose pass or not pass with a stock opinion, pick a handler, and submit the result to a web
 * service. onCreate reads the ResAddBillVO from the launch intent, binds the views and lets init
 * copy the bill into them. onClick then routes every button, radio and handler-checkbox click. Of
 * the two inner tasks, one fetches handlers for showChangeDis, whose confirm button stores
 * objectId and the executer text, and the other sends the form built in the submit branch.
 * onNewIntent can refill the resource code and location, and it updates the devType that both
 * launches of the external GIS screens pass on.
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
import android.view.ViewGroup;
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
 * 资源补录二次审核
 *
 */
public class ResourceSupplementSecondCheck extends BaseActivity implements OnClickListener {

    /**
     * Editable copies of the bill's fields. init fills most of them from resAddBillVO and the
     * submit branch of onClick reads each one back by hand, so a field added here needs both
     * places updated.
     */
    private EditText                xhbmET, xhAddrET, jjxbmET, jjxAddrET, wgbmET, userPhoneET, userAddrET, managerPhoneET;
    private EditText                resCodeET, locationET, firstResoultInfoET, resoultInfoET, executer;
    private EditText                suppleAddrET, suppleNumET, solveNumET, followingNumET;
    /**
     * Each spinner's entries are set in onCreate, and init selects by position, so the order of
     * each string array must match the indices init uses.
     */
    private Spinner                 gdSpinner, lhxSpinner, custTypeSpinner;
    /**
     * One of these must be checked before submit. Pass sends AuditResult "0" and not pass sends
     * "1".
     */
    private RadioButton             passRB, notPassRB;
    private TableRow                toExecute;                                                                                // 处理人员
    /**
     * Holds the checkboxes of the handler dialog opened last. showChangeDis gives each dialog its
     * own list, which that dialog's buttons empty.
     */
    private List<CheckBox>          checkboxs  = new ArrayList<CheckBox>();

    /**
     * 接收传递的bean
     */
    private ResAddBillVO            resAddBillVO;
    /**
     * Device type passed to both external launches. It stays "4" unless onNewIntent receives a
     * non-empty devType extra.
     */
    private String                  devType    = "4";
    /**
     * Set only by the handler dialog's confirm button. objectId is sent as RepairOper and stays
     * null if no handler was ever confirmed.
     */
    private String                  objectId, objectName;

    /**
     * The launch intent must carry a bundle extra "b": without it the lookup throws. Later click
     * handlers read resAddBillVO directly, so the screen expects that bundle to hold the bill.
     * Views are found first and init runs only after every view it writes exists.
     */
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_resourcesupplement_second);
        setModuleTitle(R.string.bill_common_resourcesupplement_second, false);

        // 取出传递进来的数据对象
        resAddBillVO = (ResAddBillVO) getIntent().getBundleExtra("b").getSerializable("resAddBillVO");

        gdSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_gd_spinner_second);
        new SpinnerCreater<String>(this, gdSpinner, getResources().getStringArray(R.array.bill_common_resourcesupplement_gd_item));

        lhxSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_lhx_spinner_second);
        new SpinnerCreater<String>(this, lhxSpinner, getResources().getStringArray(R.array.bill_common_resourcesupplement_lhx_item));

        custTypeSpinner = (Spinner) findViewById(R.id.bill_common_resourcesupplement_custType_spinner_second);
        // Unlike the other two spinners, these labels are inline. init matches the same two
        // strings, with "政企用户" at index 0.
        new SpinnerCreater<String>(this, custTypeSpinner, new String[] { "政企用户", "普通用户" });

        xhbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhbm_second);

        xhAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_xhAddr_second);

        jjxbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxbm_second);
        jjxAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_jjxAddr_second);

        wgbmET = (EditText) findViewById(R.id.bill_common_resourcesupplement_wgbm_second);
        userPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userPhone_second);
        userAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_userAddr_second);
        managerPhoneET = (EditText) findViewById(R.id.bill_common_resourcesupplement_managerPhone_second);

        suppleAddrET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleAddr_second);
        suppleNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_suppleNum_second);
        solveNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_solveNum_second);
        followingNumET = (EditText) findViewById(R.id.bill_common_resourcesupplement_followingNum_second);

        resCodeET = (EditText) findViewById(R.id.bill_common_resourcesupplement_resCode_second);
        locationET = (EditText) findViewById(R.id.bill_common_resourcesupplement_location_second);
        firstResoultInfoET = (EditText) findViewById(R.id.bill_common_resourcesupplement_first_resoultInfo);
        resoultInfoET = (EditText) findViewById(R.id.bill_common_resourcesupplement_resoultInfo_second);

        passRB = (RadioButton) findViewById(R.id.radioBtn_pass_second);
        passRB.setOnClickListener(this);
        notPassRB = (RadioButton) findViewById(R.id.radioBtn_notpass_second);
        notPassRB.setOnClickListener(this);
        executer = (EditText) findViewById(R.id.executer_second);
        // Not focusable, so touching it opens no keyboard. The field gets its text only from code,
        // through the handler dialog.
        executer.setFocusable(false);
        executer.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent motionEvent) {
                // Each ACTION_DOWN starts a fresh handler request, so repeated taps can open more
                // than one dialog. Returning false leaves the touch to the view's normal handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    new ResAddChangedisAsyTask(ResourceSupplementSecondCheck.this).execute();
                }
                return false;
            }
        });

        toExecute = (TableRow) findViewById(R.id.toExecute_second);
        // Hidden until pass is clicked on a bill whose type is "2".
        toExecute.setVisibility(View.GONE);
        // Must come after every findViewById above, because init writes into those views.
        init();

        final Button resCheckBtn = (Button) findViewById(R.id.bill_common_resourcesupplement_resCheck_second);
        resCheckBtn.setOnClickListener(this);
        final Button locationCheckBtn = (Button) findViewById(R.id.bill_common_resourcesupplement_locationCheck_second);
        locationCheckBtn.setOnClickListener(this);

        // The shared title-bar button with id sys_search is shown and given the confirm
        // background. Its click reaches the submit branch of onClick.
        Button comfirn = (Button) findViewById(R.id.sys_search);
        comfirn.setVisibility(View.VISIBLE);
        comfirn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirn.setOnClickListener(this);

        // 返回按钮
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    /**
     * With a null bill, every view keeps what the layout gives it. A flag string that matches
     * neither option leaves its spinner where it was. For example, an empty PhotoElecFlag skips
     * both setSelection calls.
     */
    private void init() {
        if (resAddBillVO != null) {
            if ("光".equals(resAddBillVO.getPhotoElecFlag())) {
                gdSpinner.setSelection(1);
            } else if ("电".equals(resAddBillVO.getPhotoElecFlag())) {
                gdSpinner.setSelection(0);
            }

            if ("缆".equals(resAddBillVO.getCableSubsFlag())) {
                lhxSpinner.setSelection(0);
            } else if ("户线".equals(resAddBillVO.getCableSubsFlag())) {
                lhxSpinner.setSelection(1);
            }

            if ("政企用户".equals(resAddBillVO.getCustomersType())) {
                custTypeSpinner.setSelection(0);
            } else if ("普通用户".equals(resAddBillVO.getCustomersType())) {
                custTypeSpinner.setSelection(1);
            }

            xhbmET.setText(resAddBillVO.getLineBoxCode());
            xhAddrET.setText(resAddBillVO.getLineBoxAddress());
            jjxbmET.setText(resAddBillVO.getTransBoxCode());
            jjxAddrET.setText(resAddBillVO.getTransBoxAddress());
            wgbmET.setText(resAddBillVO.getGridCode());
            userPhoneET.setText(resAddBillVO.getContactPhone());
            userAddrET.setText(resAddBillVO.getUserAddress());
            // Touching the address also opens textForEdit's dialog with the current text. The new
            // value lands in the field only after the two confirmations there. Returning false
            // lets the touch reach the field as well.
            userAddrET.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        textForEdit(userAddrET.getText().toString(), userAddrET);
                    }
                    return false;
                }
            });
            managerPhoneET.setText(resAddBillVO.getRepairPhone());
            suppleAddrET.setText(resAddBillVO.getAddGisAddress());
            suppleAddrET.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        textForEdit(suppleAddrET.getText().toString(), suppleAddrET);
                    }
                    return false;
                }
            });
            suppleNumET.setText(resAddBillVO.getAddGisNum());
            solveNumET.setText(resAddBillVO.getSovBusNum());
            followingNumET.setText(resAddBillVO.getTotalBusNum());
            // The first review's opinion goes to its own field. resoultInfoET, which holds the
            // opinion for this review, is not filled from the bill.
            firstResoultInfoET.setText(resAddBillVO.getWorkassess());
            resCodeET.setText(resAddBillVO.getGisCode());
            // Filled from AddGisAddress, the same value as suppleAddrET. onNewIntent overwrites it
            // when it receives a non-empty code.
            locationET.setText(resAddBillVO.getAddGisAddress());
        }
    }

    /**
     * Opens a dialog holding a copy of once. Confirming with changed text asks a second question,
     * and only that question's yes button writes the new text into editTExt. Example: once is "A"
     * and the user types "B": the question appears, and yes sets "B". If the user types "A" again,
     * nothing happens. The cancel button and the question's other button never change the target
     * field.
     */
    protected void textForEdit(final String once, final EditText editTExt) {
        final EditText text = new EditText(this);
        text.setText(once);
        text.setTextColor(getResources().getColor(R.color.view_value));
        final CustomDialog confirmDialog = new CustomDialog(this, text);
        confirmDialog.setTitle("请修改");
        confirmDialog.setDescHeight(180);
        confirmDialog.setPositiveButton("确定", new OnClickListener() {

            @Override
            public void onClick(View v) {
                final String assetsCode = text.getText().toString();
                // The comparison uses the text captured when the dialog opened, not the field's
                // current text.
                if (!once.equals(assetsCode)) {
                    DialogUtil.displayQuestion(ResourceSupplementSecondCheck.this, "修改确认", "确定要修改吗？", new OnClickListener() {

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
            public void onClick(View v) {
                return;
            }
        });
        confirmDialog.show();
    }

    /**
     * One dispatcher for the buttons, both radios and the handler checkboxes. The checkboxes have
     * no matching id, so they fall to default and are handled by the loop after the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_common_resourcesupplement_resCheck_second:
                // Both check buttons send the trimmed resource code. The submit branch reads the
                // same field untrimmed.
                String resCode = resCodeET.getText().toString().trim();
                showDevInfoByBmQuery(resCode);
                break;
            case R.id.bill_common_resourcesupplement_locationCheck_second:
                String resCode2 = resCodeET.getText().toString().trim();
                showMainForAddrQuery(resCode2);
                break;
            case R.id.radioBtn_pass_second:
                // The handler row appears only when the bill type is "2". The stock-opinion picker
                // opens on every click of either radio, even when it is already checked.
                if (passRB.isChecked() && "2".equals(resAddBillVO.getBillType())) {
                    toExecute.setVisibility(View.VISIBLE);
                }
                chooseOftenPass();
                break;
            case R.id.radioBtn_notpass_second:
                if (notPassRB.isChecked()) {
                    // Hiding the row does not clear executer or objectId, so a handler picked
                    // earlier is still put into the request with a not-pass result.
                    toExecute.setVisibility(View.GONE);
                }
                chooseOftenNotPass();
                break;
            case R.id.sys_search:
                String auditResult = "";
                String gdStr = "";
                String lhxStr = "";
                String custType = "";
                String xhbmStr = "";
                String xhwzStr = "";
                String jjxbmStr = "";
                String jjxwzStr = "";
                String wgbmStr = "";
                String userPhoneStr = "";
                String userAddrStr = "";
                String managerPhoneStr = "";
                String suppleAddrStr = "";
                String suppleNumStr = "";
                String solveNumStr = "";
                String followingNumStr = "";
                String resCodeStr = "";
                String locationStr = "";
                String resoultInfoStr = "";
                // A result must be chosen first. Otherwise the method returns before building
                // anything, which also skips the checkbox loop below.
                if (passRB.isChecked()) {
                    auditResult = "0";// 审核通过
                } else if (notPassRB.isChecked()) {
                    auditResult = "1";// 审核不通过
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择审核结果！", false, null);
                    return;
                }

                // getSelectedItem returns the displayed label, so the service receives the label
                // string itself, not a position.
                gdStr = gdSpinner.getSelectedItem().toString();// 光电标识
                lhxStr = lhxSpinner.getSelectedItem().toString();// 缆户线标识
                custType = custTypeSpinner.getSelectedItem().toString();
                xhbmStr = xhbmET.getText().toString();// 线盒编码
                xhwzStr = xhAddrET.getText().toString();// 线盒位置
                jjxbmStr = jjxbmET.getText().toString();// 交接箱编码
                jjxwzStr = jjxAddrET.getText().toString();// 交接箱位置
                wgbmStr = wgbmET.getText().toString();// 网格编号
                userPhoneStr = userPhoneET.getText().toString();// 用户联系电话
                userAddrStr = userAddrET.getText().toString();// 用户联系地址
                managerPhoneStr = managerPhoneET.getText().toString();// 接口人联系电话
                suppleAddrStr = suppleAddrET.getText().toString();// 补录余量资源地址
                suppleNumStr = suppleNumET.getText().toString();// 补录余量数量
                solveNumStr = solveNumET.getText().toString();// 解决业务数量
                followingNumStr = followingNumET.getText().toString();// 可承载业务总数量
                resCodeStr = resCodeET.getText().toString();// 资源编码
                locationStr = locationET.getText().toString();// GIS地址
                resoultInfoStr = resoultInfoET.getText().toString();// 资源审核环节意见

                TemplateData templateData = new TemplateData();
                // MainSn, DispatchSn and Contactor come from the VO and cannot be edited on this
                // screen.
                templateData.putString("MainSn", resAddBillVO.getMainSn());
                templateData.putString("DispatchSn", resAddBillVO.getDispatchSn());

                templateData.putString("AuditFlag", "2");// 当前审核状态，2为二次审核
                templateData.putString("PhotoElecFlag", gdStr);// 光电标识
                templateData.putString("CableSubsFlag", lhxStr);// 缆/户线标识
                templateData.putString("LineBoxCode", xhbmStr);// 线盒编码
                templateData.putString("LineBoxAddress", xhwzStr);// 线盒位置
                templateData.putString("TransBoxCode", jjxbmStr);// 交接箱编码
                templateData.putString("TransBoxAddress", jjxwzStr);// 交接箱位置
                templateData.putString("GridCode", wgbmStr);// 网格编码
                templateData.putString("Contactor", resAddBillVO.getContactor());// 联系人
                templateData.putString("ContactPhone", userPhoneStr);// 用户联系电话
                templateData.putString("UserAddress", userAddrStr);// 用户联系地址
                templateData.putString("RepairPhone", managerPhoneStr);// 接口人联系电话
                templateData.putString("AddGisAddress", suppleAddrStr);// 补录余量资源地址
                templateData.putString("AddGisNum", suppleNumStr);// 补录余量数量
                templateData.putString("SovBusNum", solveNumStr);// 解决业务数量
                templateData.putString("TotalBusNum", followingNumStr);// 可承载业务数量
                templateData.putString("GisCode", resCodeStr);// 资源编码
                templateData.putString("GisAddress", locationStr);// GIS地址
                // Reads the logged-in user from Session, so a user must be set before submitting.
                templateData.putString("Operator", Session.currUserVO.userName);// 当前操作人
                templateData.putString("IpAddresss", "");// IP地址
                templateData.putString("AuditResult", auditResult);// 资源审核结果
                templateData.putString("Remark", resoultInfoStr);// 资源审核环节意见
                templateData.putString("CUSTOMERSTYPE", custType);
                templateData.putString("RepairOper", objectId);// 处理人员
                templateData.putString("RepairOperType", "user");// 处理人员类型type
                templateData.putString("RepairOperName", executer.getText().toString());// 处理人员名字
                // This check runs after the payload is built but before it is sent. Pass with an
                // empty handler name stops here. Not pass is sent whatever the handler field
                // holds.
                if (passRB.isChecked()) {
                    if (TextUtils.isEmpty(executer.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示", "处理人员不允许为空！", false, null);
                        return;
                    }
                }
                // Example: with pass checked and a handler confirmed, the request carries
                // AuditResult "0", RepairOper set to that box's tag, and RepairOperName set to its
                // label.
                new ResAddAuditBillAsyTask(ResourceSupplementSecondCheck.this, templateData).execute();
                break;
            default:
                break;
        }

        // Runs after any click that did not return early. It leaves only the clicked box checked
        // and unchecks the rest. For a click on any other view, every box in the list is
        // unchecked. Once a dialog's buttons have cleared the list, the loop does nothing.
        for (int k = 0; k < checkboxs.size(); k++) {
            if (v == checkboxs.get(k)) {
                checkboxs.get(k).setChecked(true);
            } else {
                checkboxs.get(k).setChecked(false);
            }
        }// 实现checkbox单选
    }

    /**
     * 选择常用审核通过的意见（选项）
     */
    private void chooseOftenPass() {
        // Lists the stock pass opinions. Picking one replaces the whole opinion text. The array is
        // read again so that which indexes the same resource the list was built from. The button
        // only closes the list.
        new AlertDialog.Builder(this).setTitle("请选择").setItems(R.array.resadd_radioBtn_pass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] media = getResources().getStringArray(R.array.resadd_radioBtn_pass);
                String arrStr = media[which];
                resoultInfoET.setText(arrStr);
            }
        }).setNegativeButton("确定", null).show();
    }

    /**
     * 选择常用审核不通过的意见
     */
    private void chooseOftenNotPass() {
        // Works like chooseOftenPass, but over the not-pass array.
        new AlertDialog.Builder(this).setTitle("请选择").setItems(R.array.resadd_radioBtn_notpass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] media = getResources().getStringArray(R.array.resadd_radioBtn_notpass);
                String arrStr = media[which];
                resoultInfoET.setText(arrStr);
            }
        }).setNegativeButton("确定", null).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Only a non-empty bm replaces the code and the location. In that case addr is written
        // even if it is missing or empty.
        String devbm = intent.getStringExtra("bm");
        String devType = intent.getStringExtra("devType");
        String addr = intent.getStringExtra("addr");
        if (!TextUtils.isEmpty(devbm)) {
            resCodeET.setText(devbm);
            locationET.setText(addr);
        }

        // The local devType hides the field, hence this.devType. An intent carrying only devType
        // changes the next launches without touching any field.
        if (!TextUtils.isEmpty(devType)) {
            this.devType = devType;
        }

    }

    /**
     * 查看设备资料
     */
    private void showDevInfoByBmQuery(String resCode) {
        // Starts the other app's login component. The Cfg names the device-info screen to open
        // next, and the bundle carries the code and devType. startActivity throws when that
        // component is not installed. The catch turns this, or any other exception, into the
        // not-installed warning.
        Cfg cfg = new Cfg();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.cssqueryresource.DevInfoByBmQueryActivity");
        try {
            ComponentName toActivity = new ComponentName("com.mapgis.phoneires", "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("devbm", resCode);
            bundle.putString("devType", devType);
            bundle.putString("functionFlag", "FROM_CSS_CHOICE_ADDR");
            bundle.putString("audit", "2");
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    /**
     * 查看地址资料
     */
    private void showMainForAddrQuery(String resCode2) {
        // Same launch as showDevInfoByBmQuery, but with the map screen as target and a different
        // functionFlag.
        Cfg cfg = new Cfg();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.map.MapActivity");
        try {
            ComponentName toActivity = new ComponentName("com.mapgis.phoneires", "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("devbm", resCode2);
            bundle.putString("devType", devType);
            bundle.putString("functionFlag", "140_01");
            bundle.putString("audit", "2");
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);

        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }

    }

    /**
     * 请选择处理人员对话框
     */
    public void showChangeDis(List<DispInfoVO> dispInfoList) {

        // Builds one row per handler, each with a checkbox labelled with the handler's name and
        // tagged with its id. The activity listens to each box, so onClick's loop keeps at most
        // one box checked.
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_resadd_getchangedis);
        formDialog.setTitle("请选择处理人员");
        formDialog.setDescHeight(400);

        TableLayout tl = (TableLayout) formDialog.getView().findViewById(R.id.bill_resadd_getchangedis_tl);
        final List<CheckBox> boxes = new ArrayList<CheckBox>();
        // The field now points at this dialog's list, so onClick's loop sees exactly these boxes.
        checkboxs = boxes;

        for (int i = 0; i < dispInfoList.size(); i++) {

            TableRow tb = new TableRow(this);
            CheckBox box = new CheckBox(this);

            box.setText(dispInfoList.get(i).getObjectName());
            box.setTag(dispInfoList.get(i).getObjectId());
            checkboxs.add(box);

            tb.addView(box);

            tl.addView(tb, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        for (int i = 0; i < checkboxs.size(); i++) {
            checkboxs.get(i).setOnClickListener(this);
        }

        formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {

            @Override
            public void onClick(View v) {

                // If more than one box is checked, the last one wins. With none checked, executer,
                // objectName and objectId keep their earlier values.
                for (int k = 0; k < boxes.size(); k++) {
                    if (boxes.get(k).isChecked()) {
                        objectName = boxes.get(k).getText().toString();
                        executer.setText(objectName);
                        objectId = boxes.get(k).getTag().toString();
                    }
                }
                // Each handler dialog has its own list, so the next dialog starts with only its
                // own boxes and the single-select loop never touches boxes of an earlier dialog.
                boxes.clear();
            }
        });
        formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling empties the list but keeps any handler confirmed before.
                boxes.clear();

            }
        });
        formDialog.show();
    }

    /**
     * 资源补录审核
     */
    private class ResAddAuditBillAsyTask extends CommonBaseAsyTask {

        /**
         * Built by the submit branch, with every form field already read, and sent as is.
         */
        private TemplateData templateData;

        public ResAddAuditBillAsyTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        /**
         * Here status "0" means success, unlike the handler query, where "1" does. On success, the
         * action is first registered for the bill through CommonActionRegisterAsyTask. Closing the
         * message then returns result code 1001 and finishes. On failure, the screen stays open
         * with all fields intact. Both paths fall back to fixed text when the service sends no
         * message.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                new CommonActionRegisterAsyTask().execute(new String[] { resAddBillVO.getMainSn(), "AUDITB", "IDM_PDA_ANDROID_RESADDBILL", "" });
                if (TextUtils.isEmpty(message)) {
                    message = "二级审核成功！";
                }
                DialogUtil.displayWarning(ResourceSupplementSecondCheck.this, "系统提示", message, false, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResourceSupplementSecondCheck.this, ResAddBillListActivity.class);
                        setResult(1001, intent);
                        finish();

                    }
                });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "二级审核失败！";
                }
                DialogUtil.displayWarning(ResourceSupplementSecondCheck.this, "系统提示", message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the form to the resadd_auditBill operation under the current user id.
            // CommonWsResponseParser fills the status and message map that showView reads.
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("resadd_auditBill");

            return response;
        }
    }

    /**
     * 获取处理人员
     */
    private class ResAddChangedisAsyTask extends CommonBaseAsyTask {

        public ResAddChangedisAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "1" with a non-empty dispInfoList opens the picker. A status of "1" with
            // a null or empty list shows a separate warning. Any other status shows the service's
            // message or the fallback text.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("1".equals(resultResponse.getHashMap().get("status"))) {
                @SuppressWarnings("unchecked")
                List<DispInfoVO> dispInfoList = (List<DispInfoVO>) resultResponse.getHashMap().get("dispInfoList");
                if (dispInfoList != null && dispInfoList.size() > 0) {
                    showChangeDis(dispInfoList);
                } else {
                    DialogUtil.displayWarning(ResourceSupplementSecondCheck.this, "系统提示", "未获取到处理人员！", false, null);
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "获取处理人员失败！";
                }
                DialogUtil.displayWarning(ResourceSupplementSecondCheck.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Only the user id is sent. ResAddChangedisParser puts the handler list under the
            // dispInfoList key that showView reads.
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);

            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId, new ResAddChangedisParser()).invoke("resadd_changedis");

            return response;
        }
    }

}
