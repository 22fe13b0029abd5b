/*
 * Collects a registration form for a value-added business request and submits it to the
 * marginal_bill_register web service. The form can be prefilled from one of three source
 * work-order objects passed in the launching intent. onCreate reads that source order and
 * generates a fresh main serial. initView then binds the widgets, fills the two static spinners
 * and the prefilled fields, and starts GetMarginalbusinessTpye to load the business-type list from
 * the IDD_MARGINAL_BUSINESSTYPE dictionary. Spinner listeners keep resourceInfStr, accessModeStr
 * and businessCode in step with the selections, and onClick validates them with the text inputs
 * before MarginalManagerAsyTask sends the payload; the same mainSn also goes to the audio and
 * camera screens.
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.GuidGenerator;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: onClick dispatches on the view id for the two manager toggle
 * buttons, the photo and audio icons, submit and cancel.
 */
public class MarginalActivity extends BaseActivity implements View.OnClickListener {

    private EditText     cardCodeText;                           // 身份证明号码
    private EditText     cusNameText;                            // 客户名
    private EditText     cusPhoneText;                           // 客户主机号码
    private EditText     cusSecondPhoneText;                     // 客户副号码
    private EditText     address;                                // 客户地址
    private EditText     marketingManagerNameText;               // 营销经理姓名
    private EditText     managerNoText;                          // 营销经理工号
    private EditText     managerPhoneText;                       // 经理号码
    private EditText     remark;                                 // 备注
    private EditText     resourceCodeText;                       // 资源编码
    private EditText     clogCodeET;                             // 业务号码
    /**
     * Sub-type choices that are shown only for the IDB_SVR_SELL_iTV_SP business type; on submit
     * each checked box adds one code to the SPECIALTY value.
     */
    private CheckBox     kgeCheckBox, educationCheckBox;
    private TextView     resourceCodeTV;                         // 资源编码名称
    private TextView     businessNumNeeded, checkBoxNeeded;      // 是否必填参数
    private Spinner      businessTypeSpinner;                    // 增值业务类型
    private Spinner      packageSpinner;                         // 增值包
    private Spinner      resourceInfSpinner;                     // 增值包资源
    private Spinner      accessModeSpinner;                      // 接入方式
    /**
     * Paired toggles: clicking one hides it and shows the other, while collapsing or expanding the
     * three manager rows and their inputs.
     */
    private Button       managerHidden, managerExpand;
    private Button       submitBtn, cancelBtn;
    private TableRow     row1, row2, row3;                       // 隐藏营销经理姓名，经理电话，经理工号的对象
    private TableRow     smallTypeTitle, smallTypeValue;         // 增值业务小类的显示与隐藏
    /**
     * Reused across submits and cleared at the start of each one, so submitting again after a
     * failure does not repeat codes.
     */
    private StringBuffer smallTpyeBuffer = new StringBuffer();
    /**
     * Set only by spinner listeners and null until the first selection callback. The two strings
     * hold the selected display text, or an empty string for the placeholder; businessCode holds
     * the selected dictionary item code, or null for the placeholder.
     */
    private String       resourceInfStr, accessModeStr, businessCode;
    /**
     * Generated in onCreate and shared by the audio, camera and submit paths.
     */
    private String       mainSn;                                 // 主流水号
    /**
     * Copied from whichever source order arrived in the intent; it stays null when none did and is
     * then sent as null.
     */
    private String       srcMainSn;                              // 来源工单流水号
    /**
     * Rebuilt on each submit and used only as a holder for text values that are copied into the
     * request payload.
     */
    private MarginalVO   marginalVO;

    /**
     * Read from the intent bundle; these objects decide both srcMainSn and which fields initView
     * prefills.
     */
    private BillDetailInfoVO      billDetailInfoVO      = null; // 开通工单详情
    private CusBillDetailInfoVO   cusBillDetailInfoVO   = null; // 客户障碍工单详情
    private BusiKeepBillVO        busiKeepBillVO        = null; // 业务维护

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_marginal_register);
        setModuleTitle(R.string.bill_marginal, false);

        Intent intent = getIntent();
        // The source orders travel inside a nested bundle under the key bundle, not as top-level
        // extras; without that bundle the form starts empty apart from the manager defaults.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            billDetailInfoVO = (BillDetailInfoVO) bundle.getSerializable("billDetailInfoVO");
            cusBillDetailInfoVO = (CusBillDetailInfoVO) bundle.getSerializable("cusBillDetailInfoVO");
            busiKeepBillVO = (BusiKeepBillVO) bundle.getSerializable("busiKeepBillVO");

            // For the source serial the priority is billDetailInfoVO, then cusBillDetailInfoVO,
            // then busiKeepBillVO; initView's prefill checks cusBillDetailInfoVO first instead.
            if (billDetailInfoVO != null) {
                srcMainSn = billDetailInfoVO.getMainSn();
            } else if (cusBillDetailInfoVO != null) {
                srcMainSn = cusBillDetailInfoVO.getMainSn();
            } else if (busiKeepBillVO != null) {
                srcMainSn = busiKeepBillVO.getMainSn();
            }
        }

        // Generated before initView wires the audio and photo buttons, so those buttons always
        // have a serial to pass.
        mainSn = GuidGenerator.genRandomGUID();

        initView();

    }

    private void initView() {
        smallTypeTitle = (TableRow) this.findViewById(R.id.bill_marginal_small_type_title);
        smallTypeValue = (TableRow) this.findViewById(R.id.bill_marginal_small_type_value);
        clogCodeET = (EditText) this.findViewById(R.id.bill_marginal_businessNum);
        businessNumNeeded = (TextView) this.findViewById(R.id.bill_marginal_businessNum_need);
        kgeCheckBox = (CheckBox) this.findViewById(R.id.bill_marginal_checkBox_kge);
        educationCheckBox = (CheckBox) this.findViewById(R.id.bill_marginal_checkBox_education);
        checkBoxNeeded = (TextView) this.findViewById(R.id.bill_marginal_checkBox_need);

        submitBtn = (Button) this.findViewById(R.id.bill_marginal_register_btn);
        submitBtn.setOnClickListener(this);
        cardCodeText = (EditText) this.findViewById(R.id.bill_marginal_card_number);
        cusNameText = (EditText) this.findViewById(R.id.bill_marginal_customer_name);
        cusPhoneText = (EditText) this.findViewById(R.id.bill_marginal_customer_phone);
        cusSecondPhoneText = (EditText) this.findViewById(R.id.bill_marginal_customer_secondPhone);
        address = (EditText) this.findViewById(R.id.bill_marginal_address);
        marketingManagerNameText = (EditText) this.findViewById(R.id.bill_marginal_marketing_manager_name);
        managerPhoneText = (EditText) this.findViewById(R.id.bill_marginal_manager_phone);
        managerNoText = (EditText) this.findViewById(R.id.bill_marginal_marketing_manager_no);
        remark = (EditText) this.findViewById(R.id.bill_marginal_remark);
        businessTypeSpinner = (Spinner) this.findViewById(R.id.bill_marginal_business_type_value);
        resourceCodeTV = (TextView) this.findViewById(R.id.bill_marginal_resourceCode_text);
        resourceCodeText = (EditText) this.findViewById(R.id.bill_marginal_resourceCode_value);

        // 增值包资源
        resourceInfSpinner = (Spinner) this.findViewById(R.id.bill_marginal_resourceinf_value);
        // Entries come from a string array with a placeholder prepended at index 0, so spinner
        // position p shows array item p-1. Keys are the array indexes as strings, but only the
        // values are read.
        String[] resourceItem = this.getResources().getStringArray(R.array.bill_marginal_resourceInf_item);
        final List<KeyValue<String, String>> resourceList = new ArrayList<KeyValue<String, String>>();
        resourceList.add(new KeyValue<String, String>("", "请选择"));

        for (int i = 0; i < resourceItem.length; i++) {
            resourceList.add(new KeyValue<String, String>(i + "", resourceItem[i]));
        }

        new SpinnerCreater<String>(this, resourceInfSpinner, resourceList);
        resourceInfSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The selected display text becomes resourceInfStr. The placeholder maps to an
                // empty string and hides the code label and input; a real choice shows both, with
                // a label made of the text plus a suffix, so choosing X gives the label X编码：.
                resourceInfStr = resourceList.get(arg2).getValue();
                if ("请选择".equalsIgnoreCase(resourceInfStr)) {
                    resourceInfStr = "";
                    resourceCodeTV.setVisibility(View.GONE);
                    resourceCodeText.setVisibility(View.GONE);
                } else {
                    resourceCodeTV.setVisibility(View.VISIBLE);
                    resourceCodeTV.setText(resourceInfStr + "编码：");
                    resourceCodeText.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // 接入方式
        accessModeSpinner = (Spinner) this.findViewById(R.id.bill_marginal_accessmode_value);
        // Built the same way as the resource list: the placeholder at position 0, then the array
        // items in order.
        String[] accessModeItem = this.getResources().getStringArray(R.array.bill_marginal_accessMode_item);
        final List<KeyValue<String, String>> accessModeList = new ArrayList<KeyValue<String, String>>();
        accessModeList.add(new KeyValue<String, String>("", "请选择"));

        for (int i = 0; i < accessModeItem.length; i++) {
            accessModeList.add(new KeyValue<String, String>(i + "", accessModeItem[i]));
        }

        new SpinnerCreater<String>(this, accessModeSpinner, accessModeList);
        accessModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only the display text is kept, and the placeholder becomes empty, so ACCESSMODE
                // is sent blank when nothing is chosen.
                accessModeStr = accessModeList.get(arg2).getValue();
                if ("请选择".equalsIgnoreCase(accessModeStr)) {
                    accessModeStr = "";
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        managerHidden = (Button) this.findViewById(R.id.bill_marginal_manager_hidden);
        managerExpand = (Button) this.findViewById(R.id.bill_marginal_manager_expand);
        row1 = (TableRow) this.findViewById(R.id.bill_marginal_marketing_manager_name_title);
        row2 = (TableRow) this.findViewById(R.id.bill_marginal_marketing_manager_phone_title);
        row3 = (TableRow) this.findViewById(R.id.bill_marginal_marketing_manager_no_title);
        cancelBtn = (Button) this.findViewById(R.id.bill_marginal_cancel_btn);
        cancelBtn.setOnClickListener(this);

        managerHidden.setOnClickListener(this);
        managerExpand.setOnClickListener(this);

        // Prefill uses one source only: cusBillDetailInfoVO, else billDetailInfoVO, else
        // busiKeepBillVO. Only the billDetailInfoVO branch also fills the ID-card number.
        if (cusBillDetailInfoVO != null) {
            cusNameText.setText(TextUtils.isEmpty(cusBillDetailInfoVO.getContactor()) ? "" : cusBillDetailInfoVO.getContactor());

            if (!TextUtils.isEmpty(cusBillDetailInfoVO.getContactphone())) {
                if (cusBillDetailInfoVO.getContactphone().contains(",")) {
                    // The split uses limit -1 so trailing empty parts are kept. Because the text
                    // contains a comma, the array has at least two entries; for example "A," gives
                    // ["A", ""] and the second phone is set empty. Parts after the second are
                    // ignored.
                    String[] contactPhones = cusBillDetailInfoVO.getContactphone().split(",", -1);
                    cusPhoneText.setText(TextUtils.isEmpty(contactPhones[0]) ? "" : contactPhones[0]);
                    cusSecondPhoneText.setText(TextUtils.isEmpty(contactPhones[1]) ? "" : contactPhones[1]);
                } else {
                    cusPhoneText.setText(TextUtils.isEmpty(cusBillDetailInfoVO.getContactphone()) ? "" : cusBillDetailInfoVO.getContactphone());
                }
            }

            address.setText(TextUtils.isEmpty(cusBillDetailInfoVO.getAddress()) ? "" : cusBillDetailInfoVO.getAddress());

        } else if (billDetailInfoVO != null) {
            cardCodeText.setText(TextUtils.isEmpty(billDetailInfoVO.getIdCardNo()) ? "" : billDetailInfoVO.getIdCardNo());
            cusNameText.setText(TextUtils.isEmpty(billDetailInfoVO.getContactor()) ? "" : billDetailInfoVO.getContactor());

            if (!TextUtils.isEmpty(billDetailInfoVO.getContactphone())) {
                if (billDetailInfoVO.getContactphone().contains(",")) {
                    // Same two-part split as the customer-fault branch, with index 1 always
                    // present for the same reason.
                    String[] contactPhones = billDetailInfoVO.getContactphone().split(",", -1);
                    cusPhoneText.setText(TextUtils.isEmpty(contactPhones[0]) ? "" : contactPhones[0]);
                    cusSecondPhoneText.setText(TextUtils.isEmpty(contactPhones[1]) ? "" : contactPhones[1]);
                } else {
                    cusPhoneText.setText(TextUtils.isEmpty(billDetailInfoVO.getContactphone()) ? "" : billDetailInfoVO.getContactphone());
                }
            }

            address.setText(TextUtils.isEmpty(billDetailInfoVO.getAddress()) ? "" : billDetailInfoVO.getAddress());

        } else if (busiKeepBillVO != null) {
            cusNameText.setText(TextUtils.isEmpty(busiKeepBillVO.getCustName()) ? "" : busiKeepBillVO.getCustName());

            // This branch reads the backup contact phone, not a main contact phone, and removes
            // every TEL： marker (full-width colon) from each part, so "TEL：A,TEL：B" fills A and B.
            if (!TextUtils.isEmpty(busiKeepBillVO.getBakContactPhone())) {
                if (busiKeepBillVO.getBakContactPhone().contains(",")) {
                    String[] contactPhones = busiKeepBillVO.getBakContactPhone().split(",", -1);
                    String phone0 = (TextUtils.isEmpty(contactPhones[0]) ? "" : contactPhones[0]);
                    if (!TextUtils.isEmpty(phone0)) {
                        if (phone0.contains("TEL：")) {
                            phone0 = phone0.replace("TEL：", "");
                        }
                    }
                    cusPhoneText.setText(phone0);

                    String phone1 = (TextUtils.isEmpty(contactPhones[1]) ? "" : contactPhones[1]);
                    if (!TextUtils.isEmpty(phone1)) {
                        if (phone1.contains("TEL：")) {
                            phone1 = phone1.replace("TEL：", "");
                        }
                    }
                    cusSecondPhoneText.setText(phone1);

                } else {
                    // With no comma the whole value becomes the main phone after the same marker
                    // removal, and the second phone is left untouched.
                    String phone0 = (TextUtils.isEmpty(busiKeepBillVO.getBakContactPhone()) ? "" : busiKeepBillVO.getBakContactPhone());

                    if (!TextUtils.isEmpty(phone0)) {
                        if (phone0.contains("TEL：")) {
                            phone0 = phone0.replace("TEL：", "");
                        }
                    }

                    cusPhoneText.setText(phone0);
                }
            }

            address.setText(TextUtils.isEmpty(busiKeepBillVO.getInstallAddr()) ? "" : busiKeepBillVO.getInstallAddr());

        }
        // Manager name and phone default to the logged-in user whatever the source is; a phone
        // stored as the literal text null is shown as empty.
        marketingManagerNameText.setText(Session.currUserVO.userName);
        managerPhoneText.setText((Session.currUserVO.mobilePhone != null && !"null".equalsIgnoreCase(Session.currUserVO.mobilePhone)) ? Session.currUserVO.mobilePhone : "");

        // Request payload for the dictionary lookup that fills the business-type spinner.
        TemplateData templateData = new TemplateData();
        templateData.putString("DictionaryCode", "IDD_MARGINAL_BUSINESSTYPE");

        ImageView audioViewBtn = (ImageView) findViewById(R.id.bill_marginal_audio$btn);
        audioViewBtn.setOnClickListener(this);

        ImageView imageViewBtn = (ImageView) findViewById(R.id.bill_marginal_photo$btn);
        imageViewBtn.setOnClickListener(this);

        // Runs asynchronously. Until its showView installs the adapter and listener, businessCode
        // stays null and submit is refused with the business-type warning.
        new GetMarginalbusinessTpye(templateData, this).execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Collapsing only hides the views: the manager inputs keep their text and are still
            // read and sent on submit.
            case R.id.bill_marginal_manager_hidden:
                managerHidden.setVisibility(View.GONE);
                managerExpand.setVisibility(View.VISIBLE);

                row1.setVisibility(View.GONE);
                row2.setVisibility(View.GONE);
                row3.setVisibility(View.GONE);

                marketingManagerNameText.setVisibility(View.GONE);
                managerPhoneText.setVisibility(View.GONE);
                managerNoText.setVisibility(View.GONE);
                break;

            case R.id.bill_marginal_manager_expand:
                managerHidden.setVisibility(View.VISIBLE);
                managerExpand.setVisibility(View.GONE);

                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row3.setVisibility(View.VISIBLE);

                marketingManagerNameText.setVisibility(View.VISIBLE);
                managerPhoneText.setVisibility(View.VISIBLE);
                managerNoText.setVisibility(View.VISIBLE);
                break;

            case R.id.bill_marginal_photo$btn:
                camera();
                break;

            case R.id.bill_marginal_audio$btn:
                video();
                break;

            case R.id.bill_marginal_register_btn:
                // Checks run in this order and stop at the first failure, each showing a warning
                // and returning without a request: name, ID number and its format, contact phone,
                // business type, the iTV checks, then manager phone. Address and manager number
                // are not checked.
                try {
                    if (TextUtils.isEmpty(cusNameText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "客户名称不能为空", false, null);
                        return;
                    }

                    if (TextUtils.isEmpty(cardCodeText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "客户身份证号不能为空", false, null);
                        return;
                    } else {
                        // IDCardValidate returns error text; an empty result means the number
                        // passed.
                        String errorInfo = CommonUtils.IDCardValidate(cardCodeText.getText().toString());
                        if (!TextUtils.isEmpty(errorInfo)) {
                            DialogUtil.displayWarning(this, "系统提示：", errorInfo, false, null);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(cusPhoneText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "联系电话不能为空", false, null);
                        return;
                    }
                    if (TextUtils.isEmpty(businessCode)) {
                        DialogUtil.displayWarning(this, "系统提示：", "业务类型不能为空", false, null);
                        return;
                    }

                    // For IDB_SVR_SELL_iTV_SP at least one sub-type box and a business number are
                    // required. For other types the boxes are hidden, but their checked state is
                    // still read below.
                    if ("IDB_SVR_SELL_iTV_SP".equalsIgnoreCase(businessCode)) {
                        if (!kgeCheckBox.isChecked() && !educationCheckBox.isChecked()) {
                            DialogUtil.displayWarning(this, "系统提示：", "请选择iTV增值包的业务小类！", false, null);
                            return;
                        }

                        if (TextUtils.isEmpty(clogCodeET.getText().toString())) {
                            DialogUtil.displayWarning(this, "系统提示：", "业务类型为iTV增值包时，业务号码不能为空！", false, null);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(managerPhoneText.getText().toString())) {
                        DialogUtil.displayWarning(this, "系统提示：", "社区经理联系号码不允许为空", false, null);
                        return;
                    }

                    // 每次提交重新拼接业务小类
                    smallTpyeBuffer.setLength(0);
                    if (kgeCheckBox.isChecked()) {
                        smallTpyeBuffer.append("IDB_SVR_SELL_iTV_MUSIC").append(",");
                    }
                    if (educationCheckBox.isChecked()) {
                        smallTpyeBuffer.append("IDB_SVR_SELL_iTV_ED").append(",");
                    }

                    // Within this block, this local String shadows the smallTypeValue TableRow
                    // field.
                    String smallTypeValue = StringUtil4Bill.dealString(smallTpyeBuffer.toString(), ",");

                    marginalVO = new MarginalVO();
                    marginalVO.setCardCode(cardCodeText.getText().toString());
                    marginalVO.setCusName(cusNameText.getText().toString());
                    marginalVO.setCusPhone(cusPhoneText.getText().toString());
                    marginalVO.setCusSecondPhone(cusSecondPhoneText.getText().toString());
                    marginalVO.setAddress(address.getText().toString());
                    marginalVO.setMarketingManagerName(marketingManagerNameText.getText().toString());
                    marginalVO.setManagerPhone(managerPhoneText.getText().toString());
                    marginalVO.setRemark(remark.getText().toString());

                    // The resource code is trimmed, and literal null text becomes empty. It is
                    // read even while the input is hidden by the placeholder choice.
                    String sourceCode = resourceCodeText.getText().toString().trim();
                    if ("null".equalsIgnoreCase(sourceCode)) {
                        sourceCode = "";
                    }

                    // IDTYPE is fixed to IDCard to match the ID-card check above, SRCMAINSN
                    // carries the source serial or null, MAINSN the serial shared with the photo
                    // and audio screens, and PREDETAILINFO is always empty.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("RECEPTOPER", Session.currUserVO.userId);
                    templateData.putString("BILLSOURCE", "爱装维");
                    templateData.putString("SRCMAINSN", srcMainSn);
                    templateData.putString("MAINSN", mainSn);
                    templateData.putString("RECEPTERTEL", marginalVO.getManagerPhone());
                    templateData.putString("CUSTNAME", marginalVO.getCusName());
                    templateData.putString("IDTYPE", "IDCard");
                    templateData.putString("IDCNO", marginalVO.getCardCode());
                    templateData.putString("CONTACTADDR", marginalVO.getAddress());
                    templateData.putString("CONTACTPHONE", marginalVO.getCusPhone());
                    templateData.putString("BAKCONTACTPHONE", marginalVO.getCusSecondPhone());
                    templateData.putString("BUSINESSTYPE", businessCode);
                    templateData.putString("SPECIALTY", smallTypeValue);
                    templateData.putString("RESOURCEINF", resourceInfStr);
                    templateData.putString("BUREANMSG", sourceCode);
                    templateData.putString("ACCESSMODE", accessModeStr);
                    templateData.putString("CLOGCODE", clogCodeET.getText().toString());
                    templateData.putString("REMARK", marginalVO.getRemark());
                    templateData.putString("MANAGERNO", managerNoText.getText().toString());
                    templateData.putString("PREDETAILINFO", "");

                    // The task runs in the background, and its showView closes this screen only
                    // after a success status.
                    new MarginalManagerAsyTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            // 取消按钮
            case R.id.bill_marginal_cancel_btn:
                // Closes the form without sending anything; text already entered is discarded.
                finish();
                break;

        }

    }

    // 打开录音界面
    private void video() {
        // Passes mainSn so the recording screen receives the same serial that submit sends as
        // MAINSN.
        Intent pushIntent = new Intent(this, Audio.class);
        pushIntent.putExtra("MainSn", mainSn);
        startActivity(pushIntent);

    }

    // 调用拍照功能
    public void camera() {

        // The upload phone is the user's mobile number; when that is null or empty it falls back
        // to the SIM subscriber ID (IMSI) from TelephonyManager.
        String operateMachineIp = Session.currUserVO.mobilePhone;
        if ((operateMachineIp == null) || "".equals(operateMachineIp)) {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            operateMachineIp = tm.getSubscriberId();
        }

        // Besides the serial, the camera screen gets a fixed action type and a fixed description
        // text for the upload.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", mainSn);
        intent.putExtra("actionType", "MOA_PHOTO");
        intent.putExtra("dealInfo", "拍照上传");
        intent.putExtra("UploadPhone", operateMachineIp);
        this.startActivity(intent);

    }

    /**
     * 爱装维受理
     * 
     */
    private class MarginalManagerAsyTask extends CommonBaseAsyTask {
        /**
         * Payload built in onClick and read only in service.
         */
        private TemplateData data = null;

        public MarginalManagerAsyTask(TemplateData templateData, Activity activity) {
            data = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Background step: sends the payload as the current user to marginal_bill_register and
            // parses the reply with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("marginal_bill_register");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // A status of 0 in the parsed map counts as success; anything else, including a
                // missing status, is treated as a failure.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // 添加爱装维受理行为
                    new CommonActionRegisterAsyTask().execute("", "RECEPT", "IDM_PDA_ANDROID_MARGINAL", "");
                    // The activity closes only when the user dismisses the success dialog, so the
                    // form stays on screen until then.
                    DialogUtil.displayWarning(activity, "系统提示", "受理操作成功！", false, new View.OnClickListener() {
                        public void onClick(View v) {
                            MarginalActivity.this.finish();
                        }
                    });

                } else {
                    String errorMsg = "";
                    // A server message takes precedence; the fixed retry text is used only when
                    // the map holds no message.
                    if (resultResponse.getHashMap().get("message") != null) {
                        errorMsg = (String) resultResponse.getHashMap().get("message");
                    } else {
                        errorMsg = "受理失败，请重试！";
                    }
                    DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
                }

            } else {
                // A null response also leaves the form open with its inputs intact, so the user
                // can submit again.
                DialogUtil.displayWarning(activity, "系统提示", "受理失败，响应对象为空！", false, null);
            }

        }
    }

    /**
     * 业务类型
     * 
     */
    private class GetMarginalbusinessTpye extends CommonBaseAsyTask {
        /**
         * Dictionary lookup payload from initView, read only in service.
         */
        private TemplateData data = null;

        public GetMarginalbusinessTpye(TemplateData templateData, Activity activity) {
            data = templateData;
            this.activity = activity;
        }

        /**
         * Overriding with an empty body replaces the base class's pre-execute step for this
         * lookup.
         */
        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            // Routes the result straight to showView, the same method the submit task's flow uses
            // to show its result.
            showView(resultResponse);
        }

        @Override
        protected BaseWsResponse service(String... arg0) {

            // Calls getItemInfo with GetItemInfoParser; on a success status showView reads the
            // itemInfoList entry from the parsed map.
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // Each dictionary item becomes an entry keyed by its item code and labelled
                    // with its value, after a placeholder whose key is empty.
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    final List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
                    typeList.add(new KeyValue<String, String>("", "请选择"));

                    for (int i = 0; i < itemVOList.size(); i++) {
                        ItemInfoVO vo = itemVOList.get(i);
                        typeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }

                    new SpinnerCreater<String>(MarginalActivity.this, businessTypeSpinner, typeList);
                    businessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            // A null or empty key, as on the placeholder, sets businessCode to
                            // null so submit rejects it; otherwise the item code is stored.
                            if ((typeList.get(arg2).getKey() != null) && !"".equalsIgnoreCase(typeList.get(arg2).getKey())) {
                                businessCode = typeList.get(arg2).getKey();
                                System.out.println("businessCode--" + businessCode);
                            } else {
                                businessCode = null;
                            }
                            // Choosing IDB_SVR_SELL_iTV_SP shows the sub-type rows and both
                            // required-field markers. Any other choice hides them but leaves the
                            // checkboxes' checked state as it was.
                            if ("IDB_SVR_SELL_iTV_SP".equalsIgnoreCase(typeList.get(arg2).getKey())) {
                                smallTypeTitle.setVisibility(View.VISIBLE);
                                smallTypeValue.setVisibility(View.VISIBLE);
                                checkBoxNeeded.setVisibility(View.VISIBLE);
                                businessNumNeeded.setVisibility(View.VISIBLE);
                            } else {
                                smallTypeTitle.setVisibility(View.GONE);
                                smallTypeValue.setVisibility(View.GONE);
                                checkBoxNeeded.setVisibility(View.GONE);
                                businessNumNeeded.setVisibility(View.GONE);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {}
                    });

                } else {
                    String errorMsg = "";
                    // A server message takes precedence; otherwise the fallback text names the
                    // dictionary code used in the lookup payload.
                    if (resultResponse.getHashMap().get("message") != null) {
                        errorMsg = (String) resultResponse.getHashMap().get("message");
                    } else {
                        errorMsg = "业务类型查询失败，请查看字典‘IDD_MARGINAL_BUSINESSTYPE’是否正确";
                    }
                    DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
                }

            } else {
                // Uses the same null-response text as the submit task; the business-type spinner
                // is then left without the dictionary entries.
                DialogUtil.displayWarning(activity, "系统提示", "受理失败，响应对象为空！", false, null);
            }

        }
    }

}
