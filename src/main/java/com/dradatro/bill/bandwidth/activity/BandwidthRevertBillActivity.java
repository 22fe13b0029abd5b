/*
 * Collects the closing report for one bandwidth bill and submits it to the "bandwidth_revert" web
 * service. onCreate reads the bill and a detail flag from the launching intent. initViews wires
 * the radio groups that keep the resource-change and satisfaction codes in fields, and onClick
 * handles every button: material lookup, submit, cancel, back and camera. Material ids are not
 * held in this class but read from the static Contans buffers at submit time, and those buffers
 * are replaced with empty ones on cancel, back or a successful reply. The material query collects
 * its filters in the shared asyTaskParams map before starting MeterialListActivity.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.material.activity.MeterialListActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Started with a bundle under "b" that holds "isDetail" and "billVO"; the same bill object is
 * passed on to the material list, the camera screen and the detail screen.
 */
public class BandwidthRevertBillActivity extends BaseActivity implements View.OnClickListener {

    private TableRow arriveTimeTRow;
    private TableRow arriveTimeVRow;
    private TableRow resChangeInfoTRow;
    private TableRow resChangeInfoVRow;

    private Button photoButton;
    private Button metarialButton;
    private EditText remark;
    private EditText arriveTime;
    private EditText resChangeInfoET;

    /**
     * These defaults are the values for the "no" resource-change answer and the "satisfy" answer,
     * so a form submitted without touching either radio group sends "0" and "4".
     */
    private String isResChangeStr = "0";
    private String isSatisfyStr = "4";

    /**
     * When true, leaving through cancel or back reopens the bill detail screen, unless a revert
     * has already succeeded.
     */
    private boolean isDetail;

    private BandWidthBillVO billVO;

    // 材料类型
    private static final String[] materials = { "带宽型材料" };
    /**
     * Set by the spinner listener and copied into asyTaskParams under "MaterialClassId".
     */
    private String materialTypeId;
    /** 材料使用类型 */
    private String materailWay;
    String composeStr = "0";

    // 异步请求参数
    Map<String, String> asyTaskParams = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_revertbill);
        setModuleTitle(R.string.bill_revertBill, false);
        // Both extras come from the bundle stored under "b"; the flag is cast to Boolean and
        // unboxed.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (BandWidthBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        photoButton = (Button) this.findViewById(R.id.sys_search);// 相机按钮
        
        arriveTimeTRow = (TableRow) this.findViewById(R.id.bill_open_arriveTime$title_row);
        arriveTimeVRow = (TableRow) this.findViewById(R.id.bill_open_arriveTime$value_row);

        resChangeInfoTRow = (TableRow) this.findViewById(R.id.bill_reveret_reschangeInfo_titleRow);
        resChangeInfoVRow = (TableRow) this.findViewById(R.id.bill_reveret_reschangeInfo_valueRow);
        resChangeInfoET = (EditText) this.findViewById(R.id.bill$revert_et_reschangeInfo);

        remark = (EditText) this.findViewById(R.id.openBill$revert_et_remark);

        arriveTime = (EditText) this.findViewById(R.id.bill_open_arriveTime$value);

        metarialButton = (Button) this.findViewById(R.id.bill_open_revert_metarial);

        final RadioButton yes = (RadioButton) findViewById(R.id.bill_open_isReschange_y);
        final RadioButton no = (RadioButton) findViewById(R.id.bill_open_isReschange_n);
        RadioGroup isResChange = (RadioGroup) findViewById(R.id.bill_open_isReschange);

        final RadioButton satisfy = (RadioButton) findViewById(R.id.bill_open_satisfyDegree_y);
        final RadioButton nsatisfy = (RadioButton) findViewById(R.id.bill_open_satisfyDegree_n);
        RadioGroup isSatisfy = (RadioGroup) findViewById(R.id.bill_open_satisfyDegree);

        arriveTimeTRow.setVisibility(View.GONE);
        arriveTimeVRow.setVisibility(View.GONE);
        // The search button is reused as the camera button.
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);

        metarialButton.setOnClickListener(this);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("回单");

        DateTimeDialog dateTimeDialog = new DateTimeDialog(this, arriveTime, "yyyy-MM-dd HH:mm:ss");

        Button define = (Button) this.findViewById(R.id.bill_open_revert_define);
        Button cancel = (Button) this.findViewById(R.id.bill_open_revert_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // Keeps isResChangeStr and the visibility of the change-info rows in step; the submit step
        // depends on this because it reads the change-info text only while that field is shown.
        isResChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yes.getId()) {
                    isResChangeStr = "1";
                    resChangeInfoTRow.setVisibility(View.VISIBLE);
                    resChangeInfoVRow.setVisibility(View.VISIBLE);
                } else if (checkedId == no.getId()) {
                    isResChangeStr = "0";
                    resChangeInfoTRow.setVisibility(View.GONE);
                    resChangeInfoVRow.setVisibility(View.GONE);
                }
            }
        });

        // Only the two satisfaction buttons change the code: satisfy gives "4" and nsatisfy gives
        // "2"; any other id leaves the previous value.
        isSatisfy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == satisfy.getId()) {
                    isSatisfyStr = "4";
                } else if (checkedId == nsatisfy.getId()) {
                    isSatisfyStr = "2";
                }
            }
        });
    }

    /**
     * Builds the material filter dialog. The spinner offers a single class, so selecting it stores
     * "MaterialClassId" = "7" in asyTaskParams. Pressing query then adds the typed code and name
     * and launches MeterialListActivity with request code 100.
     */
    private void showQueryDialog() {
        CustomDialog queryDialog = new CustomDialog(this, R.layout.bill_metarial_query, 0);
        queryDialog.setTitle(getString(R.string.bill_queryMetatial));
        View queryDialogView = queryDialog.getView();
        queryDialog.setDescHeight(0);

        final EditText materialCode = (EditText) queryDialogView.findViewById(R.id.bill_materialCode$value);
        final EditText materialName = (EditText) queryDialogView.findViewById(R.id.bill_materialName$value);
        final Spinner materialClassIdSpinner = (Spinner) queryDialogView.findViewById(R.id.bill_materialClassId$value);
        new SpinnerCreater<String>(this, materialClassIdSpinner, new String[] { "带宽型材料" });
        materialClassIdSpinner.setOnItemSelectedListener(new ItemSelectedListener());

        queryDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 异步请求参数
                asyTaskParams.put("MaterialCode", materialCode.getText().toString());
                asyTaskParams.put("Name", materialName.getText().toString());

                Intent intent = new Intent(BandwidthRevertBillActivity.this, MeterialListActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                // materailWay is set by the usage-type chooser in onClick before this dialog
                // opens, so it carries "1" or "5".
                intent.putExtra("materailWay", materailWay);
                intent.putExtra("isShowTitle", false);
                b.putSerializable("BANDWIDTHBILLVO", billVO);
                // The map is a HashMap, so the cast to Serializable holds; because the map is a
                // field, filters from an earlier query stay in it until they are overwritten.
                b.putSerializable("asyTaskParams", (Serializable) asyTaskParams);
                startActivityForResult(intent, 100);
            }
        });
        queryDialog.show();
    }

    // 材料类型选择器监听器
    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // position indexes the materials array, and the label is then turned into a class
            // code; with the single entry at position 0 the result is "7".
            String selectString = materials[position];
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
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Asks for a usage type first: choice 0 sets materailWay to "1" and choice 1 sets it to
        // "5", and each then opens the query dialog; the chooser is dismissed in every case.
        case R.id.bill_open_revert_metarial: {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择材料使用类型");
            builder.setSingleChoiceItems(R.array.bill_metarial_getway, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        BandwidthRevertBillActivity.this.materailWay = "1";
                        showQueryDialog();
                    }
                    if (1 == which) {
                        BandwidthRevertBillActivity.this.materailWay = "5";
                        showQueryDialog();
                    }
                    dialog.dismiss();
                }
            });
            Dialog d = builder.create();
            d.getWindow().setBackgroundDrawableResource(R.color.white);
            d.show();
            break;
        }
        // Submit sends the current user, the bill's dispatch number, both radio codes and the
        // material id lists built up in the static Contans buffers.
        case R.id.bill_open_revert_define: {
            String remarkStr = remark.getText().toString();
            try {
                String resChangeStr = "";
                // isShown is false while the change-info rows are GONE, so with isResChangeStr "0"
                // an empty string is sent, even if text remains from an earlier "yes".
                if (resChangeInfoET.isShown()) {
                    resChangeStr = resChangeInfoET.getText().toString();
                }

                TemplateData templateData = new TemplateData();

                // LoginName and MobilePhone come from Session.currUserVO, the same user whose
                // login name the task passes to WsCaller.
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("IsReschange", isResChangeStr);
                // Used materials go out as Materials and recycled ones as CallBackMaterCols, each
                // as the whole string of its buffer.
                templateData.putString("Materials", Contans.materialIdBuffer_use.toString());
                templateData.putString("CallBackMaterCols", Contans.materialIdBuffer_recycle.toString());
                templateData.putString("SatisfyDegree", isSatisfyStr);
                templateData.putString("ChangeResInfo", resChangeStr);
                templateData.putString("ProcDesc", remarkStr);

                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        // Cancel and back behave the same: they may reopen the detail screen, then finish, then
        // replace all four static material buffers so that the next bill starts empty.
        case R.id.bill_open_revert_cancel: {
            if (isDetail)
                this.returnDetail();
            this.finish();

            Contans.materialIdBuffer_use = new StringBuffer();
            Contans.materialIdBuffer_recycle = new StringBuffer();
            Contans.materialNameBuffer_use = new StringBuffer();
            Contans.materialNameBuffer_recycle = new StringBuffer();
            break;
        }

        case R.id.sys$btn_return: {
            if (isDetail)
                this.returnDetail();
            this.finish();

            Contans.materialIdBuffer_use = new StringBuffer();
            Contans.materialIdBuffer_recycle = new StringBuffer();
            Contans.materialNameBuffer_use = new StringBuffer();
            Contans.materialNameBuffer_recycle = new StringBuffer();
            break;
        }

        // The photo upload is tagged with the user's phone number; when the session has none (null
        // or ""), the SIM subscriber id from TelephonyManager is used instead.
        case R.id.sys_search: {// 相机
            String operateMachineIp = Session.currUserVO.mobilePhone; // 上报电话
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String imsi = tm.getSubscriberId();
                operateMachineIp = imsi;
            }
            camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
            break;
        }
        }
    }

    /**
     * Contans.returnOK is set only after a successful revert is acknowledged, and from then on the
     * detail screen is not reopened; otherwise the detail activity is started with the same bill
     * and this one finishes.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(BandwidthRevertBillActivity.this, BandWidthBillDetailActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    /**
     * Passes the bill's main and dispatch serial numbers, the fixed business code
     * "IDB_SVR_BANDWIDTH" and the action text to the Camera activity, which is started without
     * waiting for a result.
     */
    public void camera(final BandWidthBillVO curBillVO, final String actionType, final String dealInfo,
            final String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", curBillVO.getMainsn());
        intent.putExtra("Dispatchsn", curBillVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_BANDWIDTH");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp); // 电话
        this.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 回单
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            // activity is not declared here; it is the host field inherited from
            // CommonBaseAsyTask.
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" of "0" counts as success. The buffers are cleared at once, but returnOK
            // is set and the screen closed only when the warning dialog's button is clicked. Any
            // other status shows the failure text followed by the response's "message" value.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();

                DialogUtil.displayWarning(BandwidthRevertBillActivity.this, "系统提示", "回单操作成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                BandwidthRevertBillActivity.this.finish();
                            }
                        });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BandwidthRevertBillActivity.this, "系统提示", "回单操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the captured template to the "bandwidth_revert" operation as the logged-in
            // user and parses the reply with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("bandwidth_revert");
            return response;
        }
    }

}
