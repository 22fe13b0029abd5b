/*
 * Builds a form for an instant-install order: spinners and text fields fill activity fields, a
 * dialog queries standard addresses, and a create button checks the form and submits the order.
 * The local-network spinner drives the district spinner, because each local-network selection
 * loads a district array resource named after its code. The address field opens a query dialog
 * whose StandAddrServiceAsyncTask calls StandAddrService and opens AddrListActivity with
 * IMM_REQUEST; onActivityResult then fills the address text and addrid. The create button checks
 * the required values with isBlank and, only if all are present, sends the form through
 * CreateImmOpenOrderAsync to OIP_CreateImmOpenOrder and shows the returned number and password.
 */
package com.dradatro.imm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.AddrListActivity;
import com.dradatro.complex.service.Guang3Parser;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.imm.bo.CreateImmOpenOrderParse;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerAdapter;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.Map;

public class ImmCreateBillMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by the address list started in StandAddrServiceAsyncTask and the check
     * in onActivityResult; both must use this value for the picked address to arrive here.
     */
    static final int IMM_REQUEST = 199;
    /**
     * Segment id of the chosen standard address, set only in onActivityResult; it stays null until
     * an address is picked, which isBlank rejects as the text "null".
     */
    public String addrid;
    /**
     * District id looked up in the district map when a district is picked; sent as AreaId.
     */
    public String areaid;

    public String areacode; //本地网编码
    public Spinner areacodeSp;
    public Spinner areanameSp;
    public String areaname; //区县名称

    public Spinner prodtypeSp;
    public String prodtype; //产品类型

    public String addrname; //标准地址名称
    public EditText addrnameEt;

    public String custname; //客户名称
    public EditText custnameEt;

    public String custphone; //客户联系电话
    public EditText custphoneEt;

    public Spinner custcerttypeSp;
    public String custcerttype; //证件类型

    public String custcertNbr; //证件号码
    public EditText custcertNbrEt;

    public Spinner prodspeedSp;
    public String prodspeed; //宽带速率

    public String remark; //备注
    public EditText remarkEt;

    public String queryAddrname; //弹出窗口中的地址

    /**
     * View of the most recent address query dialog, replaced each time onCreateDialog runs.
     */
    protected View dialogView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imm_bill_create);
        setModuleTitle("即装即通单", false);
        initViews();
    }

    /**
     * Looks up the widgets, wires both buttons to this activity's onClick and gives each spinner a
     * listener that copies the selection into its matching field; those fields are what onClick
     * later checks and sends.
     */
    private void initViews() {

        Button define = (Button) findViewById(R.id.bill_imm_createtbill_define); //创建
        Button cancel = (Button) findViewById(R.id.bill_imm_createtbill_cancel); //取消
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        areanameSp = (Spinner) findViewById(R.id.bill_imm_createtbill$imm_areaname);
        areacodeSp = (Spinner) findViewById(R.id.bill_imm_createtbill$imm_areacode);
        prodtypeSp = (Spinner) findViewById(R.id.bill_imm_createtbill$imm_prodtype);
        addrnameEt = (EditText) findViewById(R.id.bill_imm_createtbill$imm_stand_addrname);
        custnameEt = (EditText) findViewById(R.id.bill_imm_createtbill$imm_custname);
        custphoneEt = (EditText) findViewById(R.id.bill_imm_createtbill$imm_custphone);
        custcerttypeSp = (Spinner) findViewById(R.id.bill_imm_createtbill$imm_custcert_type);
        custcertNbrEt = (EditText) findViewById(R.id.bill_imm_createtbill$imm_custcert_nbr);
        prodspeedSp = (Spinner) findViewById(R.id.bill_imm_createtbill$imm_prodspeed);
        remarkEt = (EditText) findViewById(R.id.bill_imm_createtbill$imm_remark);

        // One instance is captured by the local-network listener, so the index-to-code lookup uses
        // the same object that built the adapter.
        final Contans contans = new Contans();
        //本地网编码spinner初始化
        ArrayAdapter<String> cityAdapter = contans.initCityCode(this);
        areacodeSp.setAdapter(cityAdapter);
        areacodeSp.setPrompt("请选择本地网");
        // Each local-network selection sets areacode, then loads the array resource named
        // imm_bill_areaname_ plus that code (for a code C it reads imm_bill_areaname_C) and
        // rebuilds the district spinner from it.
        areacodeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                /*本地网编码spinner选中事件*/
                //选中的本地网编码
                areacode = contans.getCityCodeBySelectedIndex(ImmCreateBillMainActivity.this, i);
                //根据本地网编码获取对应本地网区县Map
                Map<String, String> areaNameMap = MapUtils.array2map(
                        GlobalInfo.getResourceId("imm_bill_areaname_" + areacode, "array"), "=");
                //将本地网区县Map生成的Spinner赋值给areanameSp
                SpinnerCreater<String> areaCreater = new SpinnerCreater<String>(
                        ImmCreateBillMainActivity.this, areanameSp, areaNameMap, true);
                // The district listener is attached to the spinner returned by onCreat, and
                // areanameSp is reassigned to it so later reads use that spinner.
                areanameSp = areaCreater.onCreat();
                areanameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The selected label is kept as areaname and used as the key into the
                        // district map for areaid; if the label has no entry, areaid becomes null
                        // and isBlank later rejects it.
                        areaname = (String) areanameSp.getItemAtPosition(i); //区县名称
                        areaid = areaNameMap.get((String) areanameSp.getItemAtPosition(i)); //区县ID
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //产品类型spinner初始化
        final Map<String, String> prodtypeMap = MapUtils.array2map(
                GlobalInfo.getResourceId("imm_bill_prodtype", "array"), "=");
        SpinnerCreater<String> prodtypeCreater = new SpinnerCreater<String>(
                this, prodtypeSp, prodtypeMap, true);
        // prodtype holds the map value for the selected label, not the label itself.
        prodtypeSp = prodtypeCreater.onCreat();
        prodtypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                prodtype = prodtypeMap.get((String) prodtypeSp.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //证件类型spinner初始化
        final Map<String, String> custcertTypeMap = MapUtils.array2map(
                GlobalInfo.getResourceId("imm_bill_custcert_type", "array"), "=");
        SpinnerCreater<String> certTypeCreater = new SpinnerCreater<String>(
                this, custcerttypeSp, custcertTypeMap, true);
        // Same pattern as the product type: custcerttype stores the map value for the chosen
        // label.
        custcerttypeSp = certTypeCreater.onCreat();
        custcerttypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                custcerttype = custcertTypeMap.get((String) custcerttypeSp.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //宽带速率spinner初始化
        ArrayAdapter<String> speedAdapter = new SpinnerAdapter<String>(this,
                getResources().getStringArray(GlobalInfo.getResourceId("imm_bill_speed", "array")));
        // Speed is not mapped: the spinner shows the raw strings of the imm_bill_speed array, and
        // prodspeed stores the selected string as it is.
        speedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prodspeedSp.setAdapter(speedAdapter);
        prodspeedSp.setPrompt("请选择速率");
        prodspeedSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                prodspeed = (String) prodspeedSp.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //地址查询dialog
        addrnameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the address field opens the query dialog; the chosen address comes back
                // through onActivityResult.
                onCreateDialog();
            }
        });
    }

    /**
     * 弹出地址查询窗口，点击查询后查询标准地址
     */
    protected void onCreateDialog() {
        // A fresh dialog is built from imm_bill_addr_query on each call.
        CustomDialog formDialog = new CustomDialog(this, R.layout.imm_bill_addr_query, 0);
        formDialog.setTitle(getString(R.string.query)); //设置窗口标题
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText addrnameET = (EditText) dialogView.findViewById(R.id.bill_imm_querybill$imm_addrname);
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty query text is reported before a missing local network, and no request
                // is sent until both are present, since the request needs AreaCode and Address.
                queryAddrname = addrnameET.getText().toString();
                if (TextUtils.isEmpty(queryAddrname)) {
                    DialogUtil.displayWarning(ImmCreateBillMainActivity.this, "系统信息", "查询地址不能为空！", false, null);
                } else if (TextUtils.isEmpty(areacode)) {
                    DialogUtil.displayWarning(ImmCreateBillMainActivity.this, "系统信息", "本地网不能为空！", false, null);
                } else {
                    formDialog.close = true;
                    TemplateData templateData = new TemplateData();
                    templateData.putString("AreaCode", areacode);
                    templateData.putString("Address", queryAddrname);
                    // Passing this activity lets the task start AddrListActivity for a result that
                    // returns here.
                    new StandAddrServiceAsyncTask(ImmCreateBillMainActivity.this, templateData).execute();
                }
            }
        });
        // The cancel handler adds no behaviour of its own.
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        formDialog.show();
    }

    /**
     * Only results carrying IMM_REQUEST and RESULT_OK are read; any other result leaves the
     * earlier address and addrid in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*获取AddrListActivity中返回的地址名和地址ID*/
        if (requestCode == IMM_REQUEST && resultCode == RESULT_OK) {
            String addr = (String) data.getSerializableExtra("addr");
            String segId = (String) data.getSerializableExtra("segId");
            // Both extras must be present, so the address text and addrid are updated together or
            // not at all and cannot disagree.
            if (addr != null && segId != null) {
                addrnameEt.setText(addr);
                addrid = segId;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bill_imm_createtbill_define: //创建
                // Free-text fields are read only at submit time, while spinner values were already
                // stored by their listeners.
                addrname = addrnameEt.getText().toString();
                custname = custnameEt.getText().toString();
                custphone = custphoneEt.getText().toString();
                custcertNbr = custcertNbrEt.getText().toString();
                remark = remarkEt.getText().toString();

                // Each argument is "value|label"; a field never set becomes the text "null"
                // through string concatenation, e.g. a null addrid gives "null|" plus the label,
                // which isBlank treats as empty. The argument order decides which missing field is
                // reported, since only the first is shown; addrid and areaid reuse the address and
                // district labels.
                if (isBlank(addrname + "|" + GlobalInfo.getString("imm_stand_addrname"),
                        addrid + "|" + GlobalInfo.getString("imm_stand_addrname"),
                        custname + "|" + GlobalInfo.getString("imm_custname"),
                        custphone + "|" + GlobalInfo.getString("imm_custphone"),
                        areacode + "|" + GlobalInfo.getString("imm_areacode"),
                        areaname + "|" + GlobalInfo.getString("imm_areaname"),
                        areaid + "|" + GlobalInfo.getString("imm_areaname"),
                        prodtype + "|" + GlobalInfo.getString("imm_prodtype"),
                        custcerttype + "|" + GlobalInfo.getString("imm_custcert_type"),
                        custcertNbr + "|" + GlobalInfo.getString("imm_custcert_nbr"),
                        prodspeed + "|" + GlobalInfo.getString("imm_prodspeed"))) {

                    TemplateData templateData = new TemplateData();
                    templateData.putString("AreaCode", areacode);
                    templateData.putString("AreaId", areaid);
                    templateData.putString("AreaName", areaname);
                    templateData.putString("ProdType", prodtype);
                    templateData.putString("StandAddrName", addrname);
                    templateData.putString("StandAddrId", addrid);
                    // StaffName joins the login name and user name with a pipe.
                    templateData.putString("StaffName", Session.currUserVO.loginName + "|" + Session.currUserVO.userName);
                    // StaffPhone falls back to the login name when the user has no mobile phone.
                    templateData.putString("StaffPhone", Session.currUserVO.mobilePhone == null ? Session.currUserVO.loginName : Session.currUserVO.mobilePhone);
                    templateData.putString("CustName", custname);
                    templateData.putString("CustPhone", custphone);
                    templateData.putString("CustCertType", custcerttype);
                    templateData.putString("CustCertNbr", custcertNbr);
                    templateData.putString("ProdSpeed", prodspeed);
                    templateData.putString("Remarks", remark);

                    // Reached only when every checked value is present; otherwise isBlank has
                    // already shown a warning.
                    new CreateImmOpenOrderAsync(this, templateData).execute();
                }
                break;
            case R.id.bill_imm_createtbill_cancel: //取消，关闭该页面
                finish();
                break;
            // The return button id ends the activity the same way as cancel.
            case R.id.sys$btn_return: //返回
                finish();
        }
    }

    /**
     * 非空校验，参数格式为"值|字段名"，全部非空时返回true
     */
    public boolean isBlank(String... na) {
        // Starts true and turns false at the first empty value, so a true result means all values
        // are filled.
        boolean isBlank = true;
        for (int i = 0; i < na.length; i++) {
            // Splits on the literal pipe; strs[1] is the label shown in the warning, so each
            // argument must contain a pipe.
            String[] strs = na[i].split("\\|");
            // Both an empty value and the text "null", in any letter case, count as missing.
            if (TextUtils.isEmpty(strs[0]) || "null".equalsIgnoreCase(strs[0])) {
                isBlank = false;
                DialogUtil.displayWarning(this, "系统提示", strs[1] + "字段不能为空", false, null);
                // Stops at the first missing field so only one warning dialog is shown per press.
                break;
            }
        }
        return isBlank;
    }

    //标准地址查询
    private class StandAddrServiceAsyncTask extends CommonBaseAsyTask {
        /**
         * Request parameters built by onCreateDialog: AreaCode and Address.
         */
        private TemplateData templateData;

        public StandAddrServiceAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends templateData to the StandAddrService operation under the current login name,
            // with Guang3Parser turning the reply into the response map that showView reads.
            WsCaller<Guang3Parser> wsCaller =
                    new WsCaller<Guang3Parser>(templateData, Session.currUserVO.loginName, new Guang3Parser());
            BaseWsResponse resultResponse = wsCaller.invoke("StandAddrService");

            return resultResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code is checked first and shows a generic failure, so the response
            // map is read only for replies without a fault.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(activity, "系统信息",
                        activity.getResources().getString(R.string.tip_cust_detail_fail_message),
                        false, null);

            } else if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) { //查询成功
                // ResponseStatus "0" means success; the parsed segment list goes to
                // AddrListActivity as a parcelable list, tagged immBill.
                ArrayList<SegmInfoVo> list = (ArrayList<SegmInfoVo>) resultResponse.getHashMap().get("segmInfoVoList");

                Intent intent = new Intent(activity, AddrListActivity.class); //跳转到地址列表选择地址
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("tag", "immBill");

                // Started from the activity passed in, so the result returns to this activity's
                // onActivityResult under IMM_REQUEST.
                activity.startActivityForResult(intent, IMM_REQUEST);

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！", false, null);
            }
        }
    }


    //创建即装即通单
    private class CreateImmOpenOrderAsync extends CommonBaseAsyTask {

        /**
         * Order fields collected in onClick.
         */
        private TemplateData templateData;

        public CreateImmOpenOrderAsync(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Same call pattern as the address query, against OIP_CreateImmOpenOrder with
            // CreateImmOpenOrderParse.
            WsCaller<CreateImmOpenOrderParse> wsCaller =
                    new WsCaller<CreateImmOpenOrderParse>(templateData, Session.currUserVO.loginName,
                                    new CreateImmOpenOrderParse());
            BaseWsResponse resultResponse = wsCaller.invoke("OIP_CreateImmOpenOrder");

            return resultResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading text is the same as the address query's.
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // As in the address query, a fault code takes precedence over any ReturnCode in the
            // map.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(activity, "系统信息",
                        activity.getResources().getString(R.string.tip_cust_detail_fail_message),
                        false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("ReturnCode"))) {
                // ReturnCode "0" means created: AccNbr and PassWord from the reply are shown, and
                // the button on that dialog finishes this activity.
                String accNbr = (String) resultResponse.getHashMap().get("AccNbr");
                String passWord = (String) resultResponse.getHashMap().get("PassWord");
                DialogUtil.displayWarning(activity, "系统提示", "创建成功！业务号码:[" + accNbr + "];账号密码:[" + passWord + "]", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImmCreateBillMainActivity.this.finish();
                    }
                });
            } else if ("1".equals(resultResponse.getHashMap().get("ReturnCode"))) {
                // Code "1" reports a repeated order, "2" an error from the provisioning system,
                // and any other code, a missing one included, a generic error; in these cases the
                // form stays open.
                DialogUtil.displayWarning(activity, "系统提示", "重复受理！", false, null);
            } else if ("2".equals(resultResponse.getHashMap().get("ReturnCode"))) {
                DialogUtil.displayWarning(activity, "系统提示", "开通系统异常！", false, null);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "其他异常！", false, null);
            }
        }
    }


}
