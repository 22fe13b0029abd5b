/*
 * Lets a worker fill in and submit the revert (回单) form for one work order, which arrives in the
 * launching intent as a StateOpenBillVO. onCreate starts GPS tracking, or first sends the user to
 * the location settings, and fires four background lookups that fill spinners and toggle optional
 * rows. It then binds the form in initViews, where the bill's type, specialty, work type and the
 * user's network id decide which field groups show and set the has* flags. Spinner listeners keep
 * the chosen codes in shared fields such as itemCode, timeOutReasonCode and isRepairValue. The
 * confirm branch of onClick reads these with the visible inputs, validates them and sends
 * everything through BillAsyncTask to the statecos_open_revert service, and a status of "0"
 * registers the action and closes the screen with RESULT_OK.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetSysParameterParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开放型综调 回单
 */
public class StateRevertBillActivity extends BaseActivity implements OnClickListener, OnItemSelectedListener {

    private EditText accessBordET;
    private TextView appealContentET;
    private TextView appealContentTV;
    private EditText appointmentPhoneET;
    private EditText appointmentTimeET;
    private EditText appointmentUserET;
    /**
     * Set once in onCreate from the intent bundle. Its type, specialty, work type and flags decide
     * which rows initViews shows, and its RecordSn, Mainsn and RegionId go into the requests.
     */
    private StateOpenBillVO billVO;
    private EditText bordOdfET;
    private EditText distanceET;
    private Spinner gxResInputSpinner;
    private TextView hasLanTV;
    private Spinner isAppealSpinner;
    private Spinner isOrdersSpinner;
    private Spinner isSubmitSbzlSpinner;
    private TextView isSubmitSbzlText;
    private Spinner isSubmitxlzlSpinner;
    private TextView isSubmitxlzlText;
    private EditText loopResistanceET;
    private TextView materialUsedTV;
    private RadioButton rBtnHas;
    private RadioButton rBtnInput;
    private RadioButton rBtnNothas;
    private RadioButton rBtnNotuse;
    private EditText rankPortSnET;
    private EditText remark;
    private Spinner revertStatusSpinner;
    /**
     * Items from the revert-code lookup, each pairing a display label with the code sent as
     * backCauseCode. It is null until GetRevertStatusAsyTask succeeds.
     */
    private List<ItemInfoVO> revertStatusVOList;
    /**
     * Day-only "yyyy-MM-dd" format, built in initViews and used by the confirm branch to check the
     * appointment date.
     */
    private SimpleDateFormat sd;
    private Spinner timeOutReasonSpinner;
    private TextView timeOutReasonEt;
    private EditText yzgET;

    /**
     * Code of the chosen timeout reason, written by the timeout spinner's listener. It is sent as
     * timeoutReason only when isTimeOut is set, and stays "" if no item with a non-empty key was
     * picked.
     */
    private String timeOutReasonCode = "";
    // 是否超时
    private boolean isTimeOut = false;
    // lan标志位
    private boolean hasLan = false;
    // 是否申诉
    private boolean isAppeal = false;
    // 经纬度
    private String longitude = "";
    /**
     * Both coordinates are reset on each confirm from CommonUtils.getGpsAddress, so they only hold
     * the values of the latest submit.
     */
    private String latitude = "";
    /**
     * True once GGpsManager has been started, either in onCreate or in onActivityResult;
     * onActivityResult checks it so tracking is started at most once.
     */
    private boolean isRunningLocation = false;
    private final int REQUEST_BAIDU_GPS = 4444;

    /**
     * Display labels for the revert-code spinner, appended in the same order as revertStatusVOList
     * so that positions line up.
     */
    private List<String> revertStatusList = new ArrayList<String>();
    /**
     * Code of the revert status whose label is selected, sent as backCauseCode. It stays "" until
     * the spinner's listener first runs, for example when the lookup fails.
     */
    private String itemCode = "";
    // 是否显示环回地阻字段
    private boolean hasLoopResistance = false;
    // 是否显示排端口字段
    private boolean hasRankPortSn = false;
    // 是否显示完工地址整改字段
    private boolean hasIsOrders = false;
    // 是否显示预约
    private boolean hasAppointment = false;

    // 是否显示是否需要整改字段
    private TextView isRepairTV;
    /**
     * Hidden in initViews and shown only by GetIsRepairSystemParameterAsyTask; its listener writes
     * isRepairValue.
     */
    private Spinner isRepairSpinner;
    // 是否需要整改参数值
    private String isRepair = "N";
    // 是否需要整改选择值
    private String isRepairValue = "";

    // 是否上传设备资料
    private String isSubmitSbzlrValue = "";
    // 是否上传线路资料
    private String isSubmitXlzlrValue = "";

    /**
     * Reads the bill, starts location, launches the four lookups and finally binds the views. The
     * lookups' showView methods touch views that initViews looks up, so those fields must be bound
     * before any result is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_statecos_open_revertbill);
        this.setModuleTitle(R.string.bill_revertBill, false);
        // Expects the intent to carry a bundle under "b" that holds the serialized bill under
        // "billVO".
        Bundle myBundle = this.getIntent().getBundleExtra("b");
        this.billVO = (StateOpenBillVO) myBundle.getSerializable("billVO");
        System.out.println(this.billVO.getBilltype() + "++++++++++++" + Session.currUserVO.nativeNetId + "++++++"
                + this.billVO.getSubBillnum() + "+++" + this.billVO.getArchiveType());

        // With location off, the user is sent to the system settings, and GPS tracking starts in
        // onActivityResult once it is on. REQUEST_BAIDU_GPS is the request code for that screen.
        boolean isLocation = LocationUtils.isProviderEnabled();
        if (!isLocation) {
            Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"),
                    Toast.LENGTH_SHORT).show();
            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(settingsIntent, REQUEST_BAIDU_GPS);
        }
        else {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this);
            // Marks tracking as started, so the settings-return path in onActivityResult does not
            // create and start GGpsManager again.
            isRunningLocation = true;
        }
        // The four lookups run independently and their results may arrive in any order. Each one
        // only fills its own spinner or toggles its own rows, so no result depends on another.
        new GetTimeOutReasonAsyncTask(this).execute();
        // 获取系统参数 IDA_BS_MATERIALINFO_ONOFF（是否材料录入操作开关标志位）
        new GetSysParameterAsyncTask(this, billVO).execute();
        // 获取回单代码
        new GetRevertStatusAsyTask(this).execute();
        // 获取系统参数 IDA30_SVR_BW_NEWFLOW_ISREPAIR（是否需要整改）
        new GetIsRepairSystemParameterAsyTask(this).execute();
        this.initViews();
    }

    /**
     * Binds every view, attaches the spinner adapters and listeners, and decides row visibility
     * from billVO. Rows hidden here (material input, repair) can still be shown later by the async
     * lookups. Each has* flag set here tells onClick whether to read the matching inputs.
     */
    @SuppressLint("SimpleDateFormat")
    private void initViews() {
        // 设备资料
        isSubmitSbzlText = (TextView) this.findViewById(R.id.bill_statecos_sbzl);
        // 线路资料
        isSubmitxlzlText = (TextView) findViewById(R.id.bill_statecos_xlzl);
        isSubmitSbzlSpinner = (Spinner) this.findViewById(R.id.bill_statecos_issubmitsbzl$value);
        // The two labels map to "0" and "1" in the listener. isSubmitSbzlrValue stays "" until a
        // selection is delivered, and it is sent as IsSubmitSbzl either way.
        new SpinnerCreater<String>(this, isSubmitSbzlSpinner, new String[]{"否", "是"});
        isSubmitSbzlSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Matching is on the label text, so any label other than "否" or "是" leaves the
                // previous value in place.
                String appeal = isSubmitSbzlSpinner.getSelectedItem().toString();
                if ("否".equals(appeal)) {
                    isSubmitSbzlrValue = "0";
                }
                else if ("是".equals(appeal)) {
                    isSubmitSbzlrValue = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        isSubmitxlzlSpinner = (Spinner) this.findViewById(R.id.bill_statecos_issubmitxlzl$value);
        // Same pattern for line data: the listener turns "否"/"是" into "0"/"1" in
        // isSubmitXlzlrValue, which is sent as IsSubmitXlzl.
        new SpinnerCreater<String>(this, isSubmitxlzlSpinner, new String[]{"否", "是"});
        isSubmitxlzlSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String appeal = isSubmitxlzlSpinner.getSelectedItem().toString();
                if ("否".equals(appeal)) {
                    isSubmitXlzlrValue = "0";
                }
                else if ("是".equals(appeal)) {
                    isSubmitXlzlrValue = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 环回地阻TextView
        final TextView loopResistanceTV = (TextView) this.findViewById(R.id.bill_statecos_loopResistanceRemark);
        // 环回地阻TableRow
        final TableRow loopResistanceTR = (TableRow) this.findViewById(R.id.bill_statecos_loopResistanceRemark_TR);
        // 环回地阻
        this.loopResistanceET = (EditText) this.findViewById(R.id.bill_statecos_loopResistanceRemark$value);

        // 排端口TextView
        final TextView rankPortSnTV = (TextView) this.findViewById(R.id.bill_statecos_rankPortSn);
        // 排端口TableRow
        final TableRow rankPortSnTR = (TableRow) this.findViewById(R.id.bill_statecos_rankPortSn_TR);
        // 排端口
        this.rankPortSnET = (EditText) this.findViewById(R.id.bill_statecos_rankPortSn$value);

        // 完工地址整改TextView
        final TextView isOrdersTV = (TextView) this.findViewById(R.id.bill_statecos_isOrders);
        // 是否完工地址整改
        this.isOrdersSpinner = (Spinner) this.findViewById(R.id.bill_statecos_isOrders$value);
        // No listener is set here. onClick reads the selected label directly, and only when
        // hasIsOrders is set.
        new SpinnerCreater<String>(this, this.isOrdersSpinner, new String[]{"否", "是"});

        // 预整改
        final TextView yzgTV = (TextView) this.findViewById(R.id.bill_statecos_yzg);
        // 预整改TableRow
        final TableRow yzgTR = (TableRow) this.findViewById(R.id.bill_statecos_yzg_TR);
        // 预整改
        this.yzgET = (EditText) this.findViewById(R.id.bill_statecos_yzg$value);

        // 主备局距离
        final TextView distanceTV = (TextView) this.findViewById(R.id.bill_statecos_distance);
        // 主备局距离TableRow
        final TableRow distanceTR = (TableRow) this.findViewById(R.id.bill_statecos_distance_TR);
        // 主备局距离
        this.distanceET = (EditText) this.findViewById(R.id.bill_statecos_distance$value);

        // 接入板卡
        final TextView accessBordTV = (TextView) this.findViewById(R.id.bill_statecos_accessBord);
        // 接入板卡TableRow
        final TableRow accessBordTR = (TableRow) this.findViewById(R.id.bill_statecos_accessBord_TR);
        // 接入板卡
        this.accessBordET = (EditText) this.findViewById(R.id.bill_statecos_accessBord$value);

        // ODF端口
        final TextView bordOdfTV = (TextView) this.findViewById(R.id.bill_statecos_bordOdf);
        // ODF端口TableRow
        final TableRow bordOdfTR = (TableRow) this.findViewById(R.id.bill_statecos_bordOdf_TR);
        // ODF端口
        this.bordOdfET = (EditText) this.findViewById(R.id.bill_statecos_bordOdf$value);

        // 预约信息
        final TextView appointmentUserTV = (TextView) this.findViewById(R.id.bill_statecos_appointmentUser);
        final TableRow appointmentUserTR = (TableRow) this.findViewById(R.id.bill_statecos_appointmentUser_TR);
        appointmentUserET = (EditText) this.findViewById(R.id.bill_statecos_appointmentUser$value);
        final TextView appointmentPhoneTV = (TextView) this.findViewById(R.id.bill_statecos_appointmentPhone);
        final TableRow appointmentPhoneTR = (TableRow) this.findViewById(R.id.bill_statecos_appointmentPhone_TR);
        appointmentPhoneET = (EditText) this.findViewById(R.id.bill_statecos_appointmentPhone$value);
        final TextView appointmentTimeTV = (TextView) this.findViewById(R.id.bill_statecos_appointmentTime);
        final TableRow appointmentTimeTR = (TableRow) this.findViewById(R.id.bill_statecos_appointmentTime_TR);
        appointmentTimeET = (EditText) this.findViewById(R.id.bill_statecos_appointmentTime$value);

        // The picker fills appointmentTimeET using the same "yyyy-MM-dd" pattern as sd below,
        // which the confirm check uses to parse the text.
        new DateTimeDialog(StateRevertBillActivity.this, appointmentTimeET, "yyyy-MM-dd");
        sd = new SimpleDateFormat("yyyy-MM-dd");

        // 超时原因
        timeOutReasonEt = (TextView) this.findViewById(R.id.bill_statecos_revert_timeOutReason_TV);
        timeOutReasonSpinner = (Spinner) this.findViewById(R.id.bill_statecos_revert_timeOutReason_spinner);
        // 是否有LAN
        this.hasLanTV = (TextView) this.findViewById(R.id.bill_statecos_hasLan);
        this.rBtnHas = (RadioButton) this.findViewById(R.id.bill_has_rbtn);
        // "Has" is pre-checked, so when the LAN rows are shown the PVLAN value defaults to "0"
        // unless the user picks the other button.
        this.rBtnHas.setChecked(true);
        this.rBtnNothas = (RadioButton) this.findViewById(R.id.bill_hasnot_rbtn);
        // The LAN rows and both data-upload rows start hidden. The bill checks below are the only
        // place that turns them on.
        this.hasLanTV.setVisibility(View.GONE);
        this.rBtnHas.setVisibility(View.GONE);
        this.rBtnNothas.setVisibility(View.GONE);

        this.isSubmitSbzlText.setVisibility(View.GONE);
        this.isSubmitSbzlSpinner.setVisibility(View.GONE);
        this.isSubmitxlzlText.setVisibility(View.GONE);
        this.isSubmitxlzlSpinner.setVisibility(View.GONE);

        // 默认不显示是否有LAN
        hasLan = false;
        if (this.billVO != null) {
        	// Only bills for this fixed network id, with sub-bill number "1" and an archive type
        	// other than "6", reach the per-field decisions below. For any other bill those rows
        	// keep their layout visibility and hasLoopResistance, hasRankPortSn, hasIsOrders and
        	// hasAppointment stay false, so onClick ignores anything typed there.
        	if (("3612B5463CA9C38CE040007F01000F00").equals(Session.currUserVO.nativeNetId)
                    && "1".equals(this.billVO.getSubBillnum()) && !"6".equals(this.billVO.getArchiveType())) {

                System.out.println("billVO.getSpecialty():" + this.billVO.getSpecialty());
                System.out.println("billVO.getBilltype():" + this.billVO.getBilltype());
                System.out.println("billVO.getWorkType():" + this.billVO.getWorkType());

                // 按专业、工单类型(01)和施工类型(1)决定是否显示环回地阻
                if (!(("649C5AAD72214EF615785DC3AD653EB0").equals(this.billVO.getSpecialty()))
                        && !(("71AD0475FD43608998E257F540AFA088").equals(this.billVO.getSpecialty()))
                        || !"01".equals(this.billVO.getBilltype()) || !"1".equals(this.billVO.getWorkType())) {
                    // && binds tighter than ||, so this branch is taken when the specialty matches
                    // neither fixed id, or the bill type is not "01", or the work type is not "1".
                    // Example: a matching specialty with type "01" and work type "2" hides the
                    // field; only a matching specialty, "01" and "1" together show it.
                    loopResistanceTV.setVisibility(View.GONE);
                    loopResistanceTR.setVisibility(View.GONE);
                    hasLoopResistance = false;
                }
                else {
                    loopResistanceTV.setVisibility(View.VISIBLE);
                    loopResistanceTR.setVisibility(View.VISIBLE);
                    hasLoopResistance = true;
                }

                // 按专业和工单类型(00)决定是否显示排端口
                if (!(("649C5AAD72214EF615785DC3AD653EB0").equals(this.billVO.getSpecialty()))
                        && !(("71AD0475FD43608998E257F540AFA088").equals(this.billVO.getSpecialty()))
                        || !"00".equals(this.billVO.getBilltype())) {
                    // Same precedence as above, without the work-type part. A matching specialty
                    // with bill type "00" shows the port field, while type "01" with the same
                    // specialty hides it.
                    rankPortSnTV.setVisibility(View.GONE);
                    rankPortSnTR.setVisibility(View.GONE);
                    hasRankPortSn = false;
                }
                else {
                    rankPortSnTV.setVisibility(View.VISIBLE);
                    rankPortSnTR.setVisibility(View.VISIBLE);
                    hasRankPortSn = true;
                }

                // 工单类型为02时，显示完工地址整改、预整改、主备局距离、接入板卡、ODF端口字段
                if ("02".equals(this.billVO.getBilltype())) {
                    // 是否完工地址整改
                    isOrdersTV.setVisibility(View.VISIBLE);
                    isOrdersSpinner.setVisibility(View.VISIBLE);
                    // 预整改
                    yzgTV.setVisibility(View.VISIBLE);
                    yzgTR.setVisibility(View.VISIBLE);
                    // 主备局距离
                    distanceTV.setVisibility(View.VISIBLE);
                    distanceTR.setVisibility(View.VISIBLE);
                    // 接入板卡
                    accessBordTV.setVisibility(View.VISIBLE);
                    accessBordTR.setVisibility(View.VISIBLE);
                    // ODF端口
                    bordOdfTV.setVisibility(View.VISIBLE);
                    bordOdfTR.setVisibility(View.VISIBLE);
                    // One flag covers all five type-02 fields, so onClick reads the orders choice
                    // and the four text fields together.
                    hasIsOrders = true;

                }
                else {
                    // 否则不显示
                    isOrdersTV.setVisibility(View.GONE);
                    isOrdersSpinner.setVisibility(View.GONE);
                    // 预整改
                    yzgTV.setVisibility(View.GONE);
                    yzgTR.setVisibility(View.GONE);
                    // 主备局距离
                    distanceTV.setVisibility(View.GONE);
                    distanceTR.setVisibility(View.GONE);
                    // 接入板卡
                    accessBordTV.setVisibility(View.GONE);
                    accessBordTR.setVisibility(View.GONE);
                    // ODF端口
                    bordOdfTV.setVisibility(View.GONE);
                    bordOdfTR.setVisibility(View.GONE);
                    hasIsOrders = false;
                }

                // 工单类型为02，或工单类型为03且专业和施工类型相符时，显示预约信息
                if (("02".equals(this.billVO.getBilltype()))
                        || ("03".equals(this.billVO.getBilltype())
                                && ("3ACCF3D0F57ECD7851394D92C35219A8".equals(this.billVO.getSpecialty())) && ("1"
                                .equals(this.billVO.getWorkType())))) {
                    appointmentUserTV.setVisibility(View.VISIBLE);
                    appointmentUserTR.setVisibility(View.VISIBLE);
                    appointmentPhoneTV.setVisibility(View.VISIBLE);
                    appointmentPhoneTR.setVisibility(View.VISIBLE);
                    appointmentTimeTV.setVisibility(View.VISIBLE);
                    appointmentTimeTR.setVisibility(View.VISIBLE);

                    // Turns on the required, not-in-the-past appointment date check in onClick.
                    // Example: bill type "03" shows these rows only when the specialty matches the
                    // fixed id and the work type is "1".
                    hasAppointment = true;
                }
                else {
                    appointmentUserTV.setVisibility(View.GONE);
                    appointmentUserTR.setVisibility(View.GONE);
                    appointmentPhoneTV.setVisibility(View.GONE);
                    appointmentPhoneTR.setVisibility(View.GONE);
                    appointmentTimeTV.setVisibility(View.GONE);
                    appointmentTimeTR.setVisibility(View.GONE);

                    hasAppointment = false;
                }
            }
            System.out.println(this.billVO.getParentSpecialtyid() + "++++++++++++++++++++++");

        	// 工单类型为02时显示是否上传线路资料
            if (("02".equals(this.billVO.getBilltype()))&&!("348AAC4B33DA20F38CD66B1A7DA2A581").equals(this.billVO.getParentSpecialtyid())){
            	// These checks sit outside the network-id block, so they run for any non-null
            	// bill. A parent specialty equal to the fixed id keeps both upload rows hidden.
            	isSubmitxlzlText.setVisibility(View.VISIBLE);
                isSubmitxlzlSpinner.setVisibility(View.VISIBLE);
            }

            // 工单类型为04时显示是否上传设备资料
            if (("04".equals(this.billVO.getBilltype()))&& !("348AAC4B33DA20F38CD66B1A7DA2A581").equals(this.billVO.getParentSpecialtyid())) {
                isSubmitSbzlText.setVisibility(View.VISIBLE);
                isSubmitSbzlSpinner.setVisibility(View.VISIBLE);
            }

            // 指定环节动作且工单类型为12或10时显示是否有LAN
            if ("OSS-NNN-18303".equals(this.billVO.getWorkAction())) {
                if ("12".equals(this.billVO.getBilltype()) || "10".equals(this.billVO.getBilltype())) {
                    // The rows need both the work action and a bill type of "12" or "10". hasLan
                    // then makes onClick require a PVLAN choice.
                    this.hasLanTV.setVisibility(View.VISIBLE);
                    this.rBtnHas.setVisibility(View.VISIBLE);
                    this.rBtnNothas.setVisibility(View.VISIBLE);
                    hasLan = true;
                }
            }

            // 判断工单是否超时, 默认为未超时
            if ("1".equals(this.billVO.getIsTimeOut())) {
                // Values other than "1" and "0" leave the timeout rows as the layout sets them and
                // isTimeOut false, so no reason is sent.
                timeOutReasonEt.setVisibility(View.VISIBLE);
                timeOutReasonSpinner.setVisibility(View.VISIBLE);
                isTimeOut = true;
            }
            else if ("0".equals(this.billVO.getIsTimeOut())) {
                timeOutReasonEt.setVisibility(View.GONE);
                timeOutReasonSpinner.setVisibility(View.GONE);
                isTimeOut = false;
            }
        }

        Button btn = (Button) findViewById(R.id.sys$btn_return);
        btn.setOnClickListener(this);
        TextView titletv = (TextView) findViewById(R.id.sys$tv_title);
        titletv.setText("回单");

        // The photo icon opens the camera screen through camera(); it shares this activity's
        // onClick with the buttons.
        ImageView revertPhotoBtn = (ImageView) this.findViewById(R.id.bill_statecos$revert_photoBtn);
        revertPhotoBtn.setOnClickListener(this);

        this.remark = (EditText) this.findViewById(R.id.bill_statecos$revert_et_remark);
        this.isAppealSpinner = (Spinner) this.findViewById(R.id.bill_statecos_isAppeal$value);
        // Options come from a string array resource. The listener compares against "否" and "是",
        // and any other label leaves isAppeal and the content rows unchanged.
        new SpinnerCreater<String>(this, this.isAppealSpinner, this.getResources().getStringArray(
                R.array.bill_statecos_open_isAppeal));
        this.isAppealSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String appeal = isAppealSpinner.getSelectedItem().toString();
                if ("否".equals(appeal)) {
                    // appealContentTV and appealContentET are bound further down in this method.
                    // The listener relies on them being set before the first selection is
                    // delivered.
                    appealContentTV.setVisibility(View.GONE);
                    appealContentET.setVisibility(View.GONE);
                    isAppeal = false;
                }
                else if ("是".equals(appeal)) {
                    appealContentTV.setVisibility(View.VISIBLE);
                    appealContentET.setVisibility(View.VISIBLE);
                    isAppeal = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // 是否需要整改TextView
        this.isRepairTV = (TextView) this.findViewById(R.id.bill_statecos_isRepair);
        this.isRepairTV.setVisibility(View.GONE);
        // spinner
        this.isRepairSpinner = (Spinner) this.findViewById(R.id.bill_statecos_isRepair$value);
        // Starts hidden. Only GetIsRepairSystemParameterAsyTask can show it, when the parameter is
        // "Y" and the bill type is "20".
        this.isRepairSpinner.setVisibility(View.GONE);
        // 是否需要整改
        new SpinnerCreater<String>(this, this.isRepairSpinner, getResources().getStringArray(
                R.array.bill_statecos_isRepair));
        // Maps the two labels to "0" and "1". isRepairValue is sent as IsRepair whether or not the
        // row is visible.
        this.isRepairSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String appeal = isRepairSpinner.getSelectedItem().toString();
                if ("不需要整改".equals(appeal)) {
                    isRepairValue = "0";
                }
                else if ("需要整改".equals(appeal)) {
                    isRepairValue = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        this.appealContentTV = (TextView) this.findViewById(R.id.bill_statecos_isAppeal_Content);
        this.appealContentET = (TextView) this.findViewById(R.id.bill_statecos_isAppeal_Content$value);
        // Hidden until the appeal spinner reports "是".
        this.appealContentTV.setVisibility(View.GONE);
        this.appealContentET.setVisibility(View.GONE);

        this.materialUsedTV = (TextView) this.findViewById(R.id.bill_statecos_materialUsed);
        this.rBtnNotuse = (RadioButton) this.findViewById(R.id.bill_notuse);
        this.rBtnInput = (RadioButton) this.findViewById(R.id.bill_input);
        // The material-input rows stay hidden unless GetSysParameterAsyncTask reads "Y".
        this.materialUsedTV.setVisibility(View.GONE);
        this.rBtnNotuse.setVisibility(View.GONE);
        this.rBtnInput.setVisibility(View.GONE);

        this.gxResInputSpinner = (Spinner) this.findViewById(R.id.bill_statecos_gxResInput$value);
        // No listener is set here. onClick reads this label on every confirm and sends it as
        // resRemark.
        new SpinnerCreater<String>(this, this.gxResInputSpinner, new String[]{"否", "是"});

        // 回单代码
        this.revertStatusSpinner = (Spinner) this.findViewById(R.id.bill_statecos_revert$value);

        // Confirm and cancel both go to onClick, which tells them apart by view id.
        Button defineBtn = (Button) findViewById(R.id.bill_statecos_open_revert_define);
        Button cancelBtn = (Button) findViewById(R.id.bill_statecos_open_revert_cancel);
        cancelBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
    }

    /**
     * Runs when the user returns from the location settings screen. resultCode is not consulted;
     * instead the provider is checked again, and tracking starts only if it is now on and was not
     * already started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BAIDU_GPS && !isRunningLocation && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this);
            isRunningLocation = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: return and cancel finish the screen, the photo icon opens the
        // camera, and confirm validates and submits.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.bill_statecos$revert_photoBtn:
                this.camera();
                break;
            case R.id.bill_statecos_open_revert_define:
                // A bill whose revert flag is "1" (ignoring case) is stopped here with a warning,
                // and nothing is collected or sent.
                if ("1".equalsIgnoreCase(this.billVO.getIsRevertFlag())) {
                    DialogUtil.displayWarning(this, "系统提示", "请先回光纤施工环节工单！", false, null);
                }
                else {
                    // Each optional field defaults to "" and is read only when its has* flag was
                    // set in initViews. The request therefore always carries every key, with empty
                    // values for hidden fields.
                    String remarkStr = remark.getText().toString();
                    String loopResistanceRemark = "";
                    if (this.hasLoopResistance) {
                        loopResistanceRemark = loopResistanceET.getText().toString();
                    }
                    String rankPortSn = "";
                    if (this.hasRankPortSn) {
                        rankPortSn = rankPortSnET.getText().toString();
                    }

                    String isOrders = "";
                    String yzg = "";
                    String distance = "";
                    String accessBord = "";
                    String bordOdf = "";
                    if (this.hasIsOrders) {
                        // Maps the orders label to "0" or "1"; any other label gives "".
                        String isOrdersStr = isOrdersSpinner.getSelectedItem().toString();
                        if ("否".equals(isOrdersStr)) {
                            isOrders = "0";
                        }
                        else if ("是".equals(isOrdersStr)) {
                            isOrders = "1";
                        }
                        else {
                            isOrders = "";
                        }

                        yzg = yzgET.getText().toString();
                        distance = distanceET.getText().toString();
                        accessBord = accessBordET.getText().toString();
                        bordOdf = bordOdfET.getText().toString();
                    }

                    String appointmentUser = "";
                    String appointmentPhone = "";
                    String appointmentTime = "";
                    if (this.hasAppointment) {
                        appointmentUser = appointmentUserET.getText().toString();
                        appointmentPhone = appointmentPhoneET.getText().toString();
                        appointmentTime = appointmentTimeET.getText().toString();

                        // 预约时间为空或早于当前时间时提醒
                        try {
                            // An appointment date is required whenever the appointment rows are
                            // shown, and an empty one stops the submit.
                            if (TextUtils.isEmpty(appointmentTime)) {
                                DialogUtil.displayWarning(this, "系统提示", "预约时间不能为空！", false, null);
                                return;
                            }

                            // Formatting the current time and parsing it back drops the time of
                            // day, so the comparison below is by calendar day only.
                            Date curDate = sd.parse(sd.format(new Date()));
                            // sd parses only the day, so the result is midnight at the start of
                            // that day. It is compared with midnight today, so today or later
                            // gets through.
                            Date date = sd.parse(appointmentTime);
                            if (date.before(curDate)) {
                                DialogUtil.displayWarning(this, "系统提示", "预约时间不能在当前时间之前！", false, null);
                                return;
                            }
                        }
                        catch (Exception e) {
                            // A date that sd cannot parse throws here. The exception is only
                            // printed, and the submit goes on with the raw text as
                            // appointmentTime.
                            e.printStackTrace();
                        }
                    }

                    String IsPvlan = "";
                    // 是否有PVLAN
                    if (this.hasLan) {
                        if (rBtnHas.isChecked()) {
                            // PVLAN is encoded opposite to the button wording: "has" gives "0" and
                            // "has not" gives "1".
                            IsPvlan = "0";
                        }
                        else if (rBtnNothas.isChecked()) {
                            IsPvlan = "1";
                        }
                        else {
                            DialogUtil.displayWarning(this, "系统提示", "请选择有无PVLAN值！", false, null);
                            return;
                        }
                    }

                    // 光纤资源录入
                    String resRemark = "";
                    // The fiber-resource label becomes "0" or "1" and is sent as resRemark for
                    // every bill.
                    String resRemarkStr = gxResInputSpinner.getSelectedItem().toString();
                    if ("否".equals(resRemarkStr)) {
                        resRemark = "0";
                    }
                    else if ("是".equals(resRemarkStr)) {
                        resRemark = "1";
                    }

                    // 是否申诉
                    String appealCode = "1";
                    String appealReason = "";
                    if (isAppeal) {
                        appealReason = appealContentET.getText().toString();
                        // IsAppeal is inverted too. Choosing "是" sends "0" with the typed reason,
                        // while not appealing sends "1" with an empty reason.
                        appealCode = "0";
                    }

                    try {
                        // The remark check runs after the appointment and PVLAN checks, so when
                        // several inputs are wrong the user sees the earliest check's warning
                        // first.
                        if (TextUtils.isEmpty(remarkStr)) {
                            DialogUtil.displayWarning(this, "系统提示", "备注不能为空！", false, null);
                            return;
                        }
                        String timeOutReason = "";
                        // Sent only for bills flagged as timed out; otherwise timeoutReason is ""
                        // even if a reason was picked.
                        if (isTimeOut) {
                            timeOutReason = this.timeOutReasonCode;
                        }

                        // getGpsAddress is split on ";" into longitude then latitude, so "x;y"
                        // gives longitude "x" and latitude "y". An empty result clears both, which
                        // triggers the confirmation prompt below.
                        String location = CommonUtils.getGpsAddress(this);
                        if (!TextUtils.isEmpty(location)) {
                            String[] arr = location.split(";");
                            longitude = arr[0];
                            latitude = arr[1];
                        }
                        else {
                            longitude = "";
                            latitude = "";
                        }

                        // The keys are the parameter names of the statecos_open_revert call that
                        // BillAsyncTask makes.
                        final TemplateData templateData = new TemplateData();
                        templateData.putString("USERID", Session.currUserVO.userId);
                        if (this.billVO != null) {
                            templateData.putString("RecordSn", this.billVO.getRecordSn());
                        }
                        else {
                            templateData.putString("RecordSn", "");
                        }
                        // The revert code chosen in the spinner, or "" if the revert-code lookup
                        // never delivered a selection.
                        templateData.putString("backCauseCode", itemCode);
                        templateData.putString("resRemark", resRemark);
                        templateData.putString("remark", remarkStr);
                        templateData.putString("isOrders", isOrders);
                        templateData.putString("loopResistanceRemark", loopResistanceRemark);
                        templateData.putString("rankPortSn", rankPortSn);
                        templateData.putString("yzg", yzg);
                        templateData.putString("distance", distance);
                        templateData.putString("accessBord", accessBord);
                        templateData.putString("bordOdf", bordOdf);
                        templateData.putString("appointmentUser", appointmentUser);
                        templateData.putString("appointmentPhone", appointmentPhone);
                        templateData.putString("appointmentTime", appointmentTime);
                        templateData.putString("timeoutReason", timeOutReason);
                        // 是否需要整改
                        templateData.putString("IsRepair", this.isRepairValue);
                        // 是否申诉
                        templateData.putString("IsAppeal", appealCode);
                        templateData.putString("AppealReason", appealReason);

                        // 是否有PVLAN：有 0，无 1
                        templateData.putString("IsPvlan", IsPvlan);

                        // 设置定位回单的经纬度 jdStr wdStr
                        templateData.putString("jdStr", longitude);
                        templateData.putString("wdStr", latitude);

                        // 设备资料 线路资料是否上传
                        templateData.putString("IsSubmitSbzl", this.isSubmitSbzlrValue);
                        // Both upload flags are sent for every bill, as "" when their spinner
                        // never reported a selection.
                        templateData.putString("IsSubmitXlzl", this.isSubmitXlzlrValue);

                        System.out.println(isSubmitSbzlrValue + "++++++++++++++++++++++++++++" + isSubmitXlzlrValue);

                        // Missing coordinates do not block the submit. The user is asked to
                        // confirm: the first button starts BillAsyncTask and the second does
                        // nothing. templateData is final so the listener can capture it.
                        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                            DialogUtil.displayQuestion(this, "系统提示", "未获取经纬度，是否确认回单！", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    new BillAsyncTask(templateData, StateRevertBillActivity.this).execute();
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        else {
                            new BillAsyncTask(templateData, this).execute();
                        }
                    }
                    catch (Exception e) {
                        // Any exception while building the request is printed and ends this
                        // confirm without further feedback.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bill_statecos_open_revert_cancel:
                this.finish();
                break;
        }
    }

    /**
     * 拍照上传
     */
    private void camera() {
        // The upload phone is the user's mobile number. When that is null or empty, the SIM
        // subscriber id from TelephonyManager is used instead, which needs the phone-state
        // permission.
        String operateMachineIp = Session.currUserVO.mobilePhone;
        if (operateMachineIp == null || "".equals(operateMachineIp)) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            operateMachineIp = tm.getSubscriberId();
        }
        // The camera screen is started with startActivity, not for a result, so nothing comes back
        // here. MainSn is added only when a bill is present.
        Intent newintent = new Intent(this, Camera.class);
        if (this.billVO != null) {
            newintent.putExtra("MainSn", this.billVO.getMainsn());
        }
        newintent.putExtra("actionType", "TAKE_PHOTO");
        newintent.putExtra("dealInfo", "拍照上传");
        newintent.putExtra("UploadPhone", operateMachineIp);
        this.startActivity(newintent);
    }

    /**
     * Sends the collected form to the revert service off the UI thread and reports the outcome in
     * showView.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            // activity is inherited from CommonBaseAsyTask and is set the same way by every task
            // in this class.
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success, and "1000" means the business test report must be uploaded
            // first. Any other status shows the server message or a fallback text.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // 登记回单操作
                new CommonActionRegisterAsyTask().execute(new String[]{StateRevertBillActivity.this.billVO.getMainsn(),
                        "REVERT", "IDM_PDA_ANDROID_STATECOSBILL",
                        StateRevertBillActivity.this.billVO.getRegionId()});
                // The action registration is started and not awaited, so the success dialog
                // appears at once. Its button returns RESULT_OK with the original intent and
                // closes the screen.
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", "回单操作成功！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = StateRevertBillActivity.this.getIntent();
                                StateRevertBillActivity.this.setResult(Activity.RESULT_OK, i);
                                StateRevertBillActivity.this.finish();
                            }
                        });
            }
            else if ("1000".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", "请先上传业务开通测试报告，再回单操作！", false, null);
            }
            else {
                // An empty or missing message falls back to a generic failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "回单操作失败！";
                }
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the statecos_open_revert operation as the current user and parses the reply
            // with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<>(this.templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("statecos_open_revert");
            return response;
        }
    }

    /**
     * Left empty because each spinner registers its own listener, so this activity-level one does
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    // 查询系统参数IDA_BS_MATERIALINFO_ONOFF：是否材料录入操作开关标志位
    private class GetSysParameterAsyncTask extends CommonBaseAsyTask {

        /**
         * The task keeps the bill passed at construction, and service sends its RecordSn as
         * OWNERID.
         */
        private StateOpenBillVO billVO = null;

        public GetSysParameterAsyncTask(Activity hostActivity, StateOpenBillVO billVO) {
            this.activity = hostActivity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Compared ignoring case: "Y" shows the material rows and "N" hides them. Any other
            // value, or a null parameter, leaves them hidden as initViews set them.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                SysParameter parameter = (SysParameter) resultResponse.getHashMap().get("parameter");
                if (parameter != null) {
                    String value = parameter.getParameterValue();
                    if ("Y".equalsIgnoreCase(value)) { // 开启
                        materialUsedTV.setVisibility(View.VISIBLE);
                        rBtnNotuse.setVisibility(View.VISIBLE);
                        rBtnInput.setVisibility(View.VISIBLE);
                    }

                    if ("N".equalsIgnoreCase(value)) { // 关闭
                        materialUsedTV.setVisibility(View.GONE);
                        rBtnNotuse.setVisibility(View.GONE);
                        rBtnInput.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // A failed lookup only shows a warning, and the material rows stay hidden.
                DialogUtil.displayWarning(this.activity, "系统提示", "获取系统参数“是否材料录入操作开关标志位”失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("OWNERID", billVO.getRecordSn());
            templateData.putString("PARAMETERNAME", "IDA_BS_MATERIALINFO_ONOFF"); // 是否材料录入操作开关标志位
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetSysParameterParser()).invoke("getSysParameter");
            return response;
        }
    }

    private class GetRevertStatusAsyTask extends CommonBaseAsyTask {

        public GetRevertStatusAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The full item list is kept so the listener can map a label back to its code.
                List<ItemInfoVO> list = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                revertStatusVOList = list;
                for (int i = 0; i < revertStatusVOList.size(); i++) {
                    // Labels are added in list order, so spinner position i shows item i.
                    revertStatusList.add(revertStatusVOList.get(i).getItemValue());
                }
                // The adapter and listener are attached only after a successful lookup, so before
                // that this code gives the spinner nothing to show.
                new SpinnerCreater<String>(StateRevertBillActivity.this, revertStatusSpinner, revertStatusList);
                revertStatusSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // Finds the code by comparing label text and does not stop at the first
                        // hit, so with duplicate labels the last match wins. Example: items
                        // (A,"x") and (B,"x") with "x" selected give itemCode B.
                        String item = revertStatusSpinner.getSelectedItem().toString();
                        for (int i = 0; i < revertStatusVOList.size(); i++) {
                            if (item.equals(revertStatusVOList.get(i).getItemValue())) {
                                itemCode = revertStatusVOList.get(i).getItemCode();
                                System.out.println("----itemCode:" + itemCode);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }
            else {
                // Without codes the spinner stays empty and itemCode stays "", which onClick still
                // sends.
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", "加载回单代码失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 标识
            templateData.putString("DictionaryCode", "IDD_SVR_BANDWIDTH_FAULTCODE");
            // Both dictionary lookups use the same getItemInfo operation and differ only in
            // DictionaryCode.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    // 加载超时原因
    private class GetTimeOutReasonAsyncTask extends CommonBaseAsyTask {

        public GetTimeOutReasonAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Each item becomes a KeyValue with the code as key and the label as value.
                final List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                final List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
                for (int i = 0; i < itemVOList.size(); i++) {
                    ItemInfoVO vo = itemVOList.get(i);
                    typeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                }
                new SpinnerCreater<KeyValue<String, String>>(StateRevertBillActivity.this, timeOutReasonSpinner,
                        typeList);
                timeOutReasonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The position indexes typeList, which has the same order as the spinner.
                        // An item with an empty key leaves the previously chosen code in place.
                        if (!TextUtils.isEmpty(typeList.get(arg2).getKey())) {
                            timeOutReasonCode = typeList.get(arg2).getKey();
                            System.out.println("----timeOutReasonCode:" + timeOutReasonCode);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }
            else {
                // On failure the timeout spinner stays empty and timeOutReasonCode stays "".
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", "加载超时原因失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 标识
            templateData.putString("DictionaryCode", "IDD_SVR_BANDWIDTH_TIMEOUTREASON");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    // 加载系统参数 是否需要整改
    private class GetIsRepairSystemParameterAsyTask extends CommonBaseAsyTask {

        public GetIsRepairSystemParameterAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                SysParameter parameter = (SysParameter) resultResponse.getHashMap().get("parameter");
                // Stores the raw parameter value. The comparison below is case-sensitive, unlike
                // the material switch.
                isRepair = parameter.getParameterValue();
                // The row shows only for "Y" together with bill type "20"; for example, "Y" with
                // type "02" keeps it hidden.
                if ("Y".equals(isRepair) && billVO != null && "20".equals(billVO.getBilltype())) {
                    isRepairTV.setVisibility(View.VISIBLE);
                    isRepairSpinner.setVisibility(View.VISIBLE);
                }
                else {
                    isRepairTV.setVisibility(View.GONE);
                    isRepairSpinner.setVisibility(View.GONE);
                }
            }
            else {
                DialogUtil.displayWarning(StateRevertBillActivity.this, "系统提示", "获取系统参数“是否需要整改”失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Unlike the material lookup, no OWNERID is sent, only the parameter name.
            templateData.putString("PARAMETERNAME", "IDA30_SVR_BW_NEWFLOW_ISREPAIR"); // 是否需要整改
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetSysParameterParser()).invoke("getSysParameter");
            return response;
        }
    }
}
