/*
 * Shows a read-only re-location form filled from the order, detail, cover-address and service
 * objects passed in the intent bundle, and on confirm re-submits the access method for the order
 * in billVO (the root order) and then returns it and its related orders. onCreate fills the form
 * and starts two dictionary lookups that set isNew and isContent. onClick compares the cover
 * address's reference rate with the applied rate, then either submits a one-entry CrmOrderInfos
 * XML at once or first queries related orders and fetches each one's detail. The submission task
 * then starts back-bill tasks chosen by isNew, the specialty code and the band type; these share
 * the backBillSize countdown, the clog-code map and the failure counters. The success dialog sets
 * result 1 and finishes.
 */
package com.dradatro.bill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonReLocationParser;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.vo.CoverAddressInfoVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.open.service.GetDetailsParser;
import com.dradatro.bill.open.service.OpenBillQueryBillOrderIdParser;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fields below are shared by onClick and the inner tasks and keep their values between confirms;
 * the points that reset them are noted where they happen.
 */
@SuppressLint("ResourceAsColor")
public class OpenBillReLocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Source of the applied rate checked in onClick; when it is null, onClick reads the form but
     * submits nothing and shows no message.
     */
    private OpenServicesInfoVO openServicesInfo;
    private OpenBillVO billVO;// 接受工单绑定属性Bean
    private CoverAddressInfoVO coverAddressInfoVO;// 接受覆盖地址Bean
    private BillDetailInfoVO billDetailInfo;// 接受工单详情Bean
    /**
     * Form values captured by onClick; BillDetailTask and the back-bill tasks read them later, so
     * they carry the values of the most recent confirm.
     */
    private String productCodeStr;
    private String crmCustOrderCodeStr;
    private String bssOrderIdStr;
    private String serviceOrderCodeStr;
    private String addrIdStr;
    private String coverAddrNameStr;
    /**
     * Numeric access-method code set from the spinner text in onClick; text matching none of its
     * branches leaves the previous value in place.
     */
    private String conMethodStr;
    /**
     * Line-type code "1" to "3" set in onClick, with the same keep-previous rule as conMethodStr.
     */
    private String circuitLineTypeStr;
    private String isSightStr;
    private String jxbmStr;
    private String exchnameStr;
    private String geoidStr;
    private String c4NameStr;
    private String realIdStr;
    /**
     * Spinner display text as chosen; it goes into the REMARK of every back-bill request.
     */
    private String conMethodSelectedStr;

    private EditText crmCustOrderCodeET;// 受理单号
    private EditText bssOrderIdET;// BSS工单编号
    private EditText serviceOrderCodeET;// BSS订单编号
    private EditText productCodeET;// 产品编码
    private EditText addrIdET;// 实例标识
    private EditText coverAddrNameET;// 覆盖地址
    private Spinner conMethodSpinner;// 接入方式
    private Spinner circuitLineTypeSpinner;// 线路类型
    private RadioButton yesRadioBtn;// 是否可见true
    private RadioButton noRadioBtn;// 是否可见false
    private EditText jxbmET;// 局向编号
    private EditText exchnameET;// 局向名称
    private EditText geoidET;// 地区ID
    private EditText c4NameET;// 四级目录
    private EditText realIdET;// 物理地址标识
    /**
     * Number of related-order detail replies still expected; set to the related count by the
     * order-id query and counted down in BillDetailTask, where reaching zero or below triggers the
     * submission.
     */
    private int queryDetail = 0;
    /**
     * Number of back-bill replies still expected, related orders plus the root; set after a
     * successful submission and decremented by the back-bill reply handlers.
     */
    private int backBillSize = 0;
    /**
     * Item code read by QueryReLocationIsNewAsyTask; only "Y" in any case selects the newer
     * back-bill flow, and the empty start value selects the older one.
     */
    private String isNew = "";
    /**
     * Related order serials: starts empty, is replaced by the list from the order-id query, which
     * may be null, and is consumed from its end by OpenBillForCurrentAsyncTask.
     */
    private List<String> mainSns;
    /**
     * Failure counts per specialty list, raised by OpenBillAsyncTask and reset when its countdown
     * reaches zero; rightNum counts successes and is only printed.
     */
    private int wrongGh = 0;
    private int wrongItv = 0;
    private int wrongKd = 0;
    private int rightNum = 0;
    /**
     * Comma-joined related serials built in the submission task and emptied right after use.
     */
    private StringBuffer mainSnBuffer;
    /**
     * Trimmed copy of content sent as the params of the submission request; emptied once placed in
     * the template.
     */
    private String paramsContent;
    /**
     * CrmOrderInfos XML under construction: opened by onClick or the order-id query, extended by
     * each detail reply, closed by whichever step submits, and emptied in the submission task.
     */
    private StringBuffer content;
    /**
     * Order serial to clog code, used to prefix back-bill error messages with 工单<code>,; seeded
     * with the root on confirm and cleared after a back-bill failure or a finished older-flow
     * batch.
     */
    private HashMap<String, String> mainsnClogCodeMap;
    /**
     * Serials tagged by specialty so OpenBillAsyncTask can count failures per kind; the root
     * enters specialtyGhList in onClick, while the ITV and broadband lists are filled from
     * specialty codes or detail text.
     */
    private List<String> specialtyGhList;
    private List<String> specialtyItvList;
    private List<String> specialtyKdList;
    /**
     * Set true when the user's native net id is in the dictionary list; it selects the 综资
     * return-reason fields in every back-bill request.
     */
    private boolean isContent = false;

    /**
     * Every field is filled and then disabled, so what onClick later reads is exactly what was
     * filled here. billDetailInfo, coverAddressInfoVO and billVO are used before any null check,
     * so all must be in the bundle. The two dictionary lookups at the end run without waiting; a
     * confirm handled before their replies arrive uses isNew "" and isContent false.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_changelinetype_relocation);
        setModuleTitle(R.string.bill_open_relocation, false);
        mainSns = new ArrayList<String>();
        mainSnBuffer = new StringBuffer();
        content = new StringBuffer();
        specialtyGhList = new ArrayList<String>();
        specialtyItvList = new ArrayList<String>();
        specialtyKdList = new ArrayList<String>();
        mainsnClogCodeMap = new HashMap<String, String>();
        // All four objects come from the same "bundle" extra: billDetailInfo supplies the order
        // ids, coverAddressInfoVO the address and reference rate, billVO the serial, clog code,
        // specialty and C4 name, openServicesInfo the applied rate.
        billVO = (OpenBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        coverAddressInfoVO = (CoverAddressInfoVO) getIntent().getBundleExtra("bundle")
                .getSerializable("coverAddressInfoVO");
        billDetailInfo = (BillDetailInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billDetailInfo");
        openServicesInfo = (OpenServicesInfoVO) getIntent().getBundleExtra("bundle").getSerializable("openServicesInfo");
        crmCustOrderCodeET = (EditText) findViewById(R.id.bill_open_relocation_crmCustOrderCode);
        crmCustOrderCodeET.setText(billDetailInfo.getOrderId());
        crmCustOrderCodeET.setEnabled(false);
        bssOrderIdET = (EditText) findViewById(R.id.bill_open_relocation_orderId);
        bssOrderIdET.setText(billDetailInfo.getBssOrderId());
        bssOrderIdET.setEnabled(false);
        serviceOrderCodeET = (EditText) findViewById(R.id.bill_open_relocation_serviceOrderCode);
        serviceOrderCodeET.setText(billDetailInfo.getAssetIntegrationId());
        serviceOrderCodeET.setEnabled(false);
        productCodeET = (EditText) findViewById(R.id.bill_open_relocation_productCode);
        productCodeET.setText(billDetailInfo.getProductCode());
        productCodeET.setEnabled(false);
        // Address id, cover range, office code and name, geoid and real id all come from the cover
        // address object.
        addrIdET = (EditText) findViewById(R.id.bill_open_relocation_addrId);
        addrIdET.setText(coverAddressInfoVO.getFgid());
        addrIdET.setEnabled(false);
        coverAddrNameET = (EditText) findViewById(R.id.bill_open_relocation_coverAddrName);
        coverAddrNameET.setText(coverAddressInfoVO.getFgfw());
        coverAddrNameET.setEnabled(false);
        conMethodSpinner = (Spinner) findViewById(R.id.bill_open_relocation_conMethod);
        conMethodSpinner.setEnabled(false);
        // Entries come from the string array in resource order, so the indices chosen below and
        // the texts onClick compares depend on that order.
        String[] conMethodArray = getResources().getStringArray(R.array.bill_open_relocation_conMethod_array);
        List<String> conMethodList = new ArrayList<String>();
        if (conMethodArray != null && conMethodArray.length > 0) {
            for (int i = 0; i < conMethodArray.length; i++) {
                conMethodList.add(conMethodArray[i]);
            }
        }
        new SpinnerCreater<String>(this, conMethodSpinner, conMethodList);
        // Preselects the access method from the cover address line type: 普通 must match exactly,
        // the others ignore case, e.g. "fttb" gives index 2; any other value keeps the spinner's
        // default selection.
        if (coverAddressInfoVO != null) {
            if ("普通".equals(coverAddressInfoVO.getLineType())) {
                conMethodSpinner.setSelection(0);
            } else if ("FTTH".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                conMethodSpinner.setSelection(1);
            } else if ("FTTB".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                conMethodSpinner.setSelection(2);
            } else if ("FTTN".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                conMethodSpinner.setSelection(3);
            } else if ("LAN".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                conMethodSpinner.setSelection(4);
            }
        }
        circuitLineTypeSpinner = (Spinner) findViewById(R.id.bill_open_relocation_circuitLineType);
        circuitLineTypeSpinner.setEnabled(false);
        String[] circuitLineTypeArray = getResources().getStringArray(R.array.bill_open_relocation_circuitLineType_array);
        List<String> circuitLineTypeList = new ArrayList<String>();
        if (circuitLineTypeArray != null && circuitLineTypeArray.length > 0) {
            for (int i = 0; i < circuitLineTypeArray.length; i++) {
                circuitLineTypeList.add(circuitLineTypeArray[i]);
            }
        }
        new SpinnerCreater<String>(this, circuitLineTypeSpinner, circuitLineTypeList);
        // The line-type spinner maps the same field differently: FTTH gives 0, 普通 and FTTN give 1,
        // FTTB and LAN give 2.
        if (coverAddressInfoVO != null) {
            if ("普通".equals(coverAddressInfoVO.getLineType())) {
                circuitLineTypeSpinner.setSelection(1);
            } else if ("FTTH".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                circuitLineTypeSpinner.setSelection(0);
            } else if ("FTTB".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                circuitLineTypeSpinner.setSelection(2);
            } else if ("FTTN".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                circuitLineTypeSpinner.setSelection(1);
            } else if ("LAN".equalsIgnoreCase(coverAddressInfoVO.getLineType())) {
                circuitLineTypeSpinner.setSelection(2);
            }
        }
        yesRadioBtn = (RadioButton) findViewById(R.id.bill_open_relocation_isSight_yes);
        yesRadioBtn.setEnabled(false);
        noRadioBtn = (RadioButton) findViewById(R.id.bill_open_relocation_isSight_no);
        noRadioBtn.setEnabled(false);
        // Both buttons are disabled and "no" is checked here, so with the shown code onClick sends
        // ISSight "2".
        noRadioBtn.setChecked(true);
        jxbmET = (EditText) findViewById(R.id.bill_open_relocation_jxbm);
        jxbmET.setText(coverAddressInfoVO.getJxbm());
        jxbmET.setEnabled(false);
        exchnameET = (EditText) findViewById(R.id.bill_open_relocation_exchname);
        exchnameET.setText(coverAddressInfoVO.getJxmc());
        exchnameET.setEnabled(false);
        geoidET = (EditText) findViewById(R.id.bill_open_relocation_geoid);
        geoidET.setText(coverAddressInfoVO.getGeoid());
        geoidET.setEnabled(false);
        c4NameET = (EditText) findViewById(R.id.bill_open_relocation_C4Name);
        c4NameET.setText(billVO.getC4Name());
        c4NameET.setEnabled(false);
        realIdET = (EditText) findViewById(R.id.bill_open_relocation_realId);
        realIdET.setText(coverAddressInfoVO.getGlid());
        realIdET.setEnabled(false);
        // The return button only closes the activity; no result is set on that path.
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        // The search button is reused as the confirm button: image removed, text set, and routed
        // to onClick like the return button.
        Button searchBtn = (Button) findViewById(R.id.sys_search);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setBackgroundDrawable(null);// 去掉图片
        searchBtn.setText("确定");
        searchBtn.setTextSize(20);
        searchBtn.setTextColor(this.getResources().getColor(R.color.white));
        searchBtn.setPadding(0, 0, 15, 0);
        searchBtn.setOnClickListener(this);
        // 查询是否走新的重新选址流程
        new QueryReLocationIsNewAsyTask().execute();
        // 查询当前本地网是否走综资流程
        new QueryNativeNetIdForZyAsyTask().execute();
    }

    /*
     * 参考速率大于用户申请速率时，满足资源分配要求
     */
    @Override
    public void onClick(View v) {
        // Only the confirm case does work: it reads the form into fields, turns spinner and radio
        // choices into codes, then gates on rates. An empty reference rate shows a warning, an
        // empty applied rate skips the comparison, otherwise the reference must be at least the
        // applied rate, e.g. "100M" against "50M" passes and "20M" against "50M" warns.
        switch (v.getId()) {
            /* 返回 */
            case R.id.sys$btn_return:
                finish();
                break;
            /* 确定 */
            case R.id.sys_search:
                // Seeded with the root so a failed back-bill reply for it can name its clog code;
                // detail replies add the related orders.
                mainsnClogCodeMap.clear();
                mainsnClogCodeMap.put(billVO.getMainsn(), billVO.getClogCode());
                // The fields are disabled, so these reads return what onCreate filled in.
                crmCustOrderCodeStr = crmCustOrderCodeET.getText().toString().equals(null) ? ""
                        : crmCustOrderCodeET.getText().toString();
                bssOrderIdStr = bssOrderIdET.getText().toString().equals(null) ? ""
                        : bssOrderIdET.getText().toString();
                serviceOrderCodeStr = serviceOrderCodeET.getText().toString().equals(null) ? ""
                        : serviceOrderCodeET.getText().toString();
                productCodeStr = productCodeET.getText().toString().equals(null) ? ""
                        : productCodeET.getText().toString();
                addrIdStr = addrIdET.getText().toString().equals(null) ? "" : addrIdET.getText().toString();
                coverAddrNameStr = coverAddrNameET.getText().toString().equals(null) ? ""
                        : coverAddrNameET.getText().toString();
                conMethodSelectedStr = conMethodSpinner.getSelectedItem().toString();
                // 普通铜缆 and LAN both give "1", FTTH "2", FTTB "3", FTTN "4".
                if ("普通铜缆".equals(conMethodSelectedStr)) {
                    conMethodStr = "1";
                } else if ("FTTH".equalsIgnoreCase(conMethodSelectedStr)) {
                    conMethodStr = "2";
                } else if ("FTTB".equalsIgnoreCase(conMethodSelectedStr)) {
                    conMethodStr = "3";
                } else if ("FTTN".equalsIgnoreCase(conMethodSelectedStr)) {
                    conMethodStr = "4";
                } else if ("LAN".equalsIgnoreCase(conMethodSelectedStr)) {
                    conMethodStr = "1";
                }
                String circuitLineTypeSelectedStr = circuitLineTypeSpinner.getSelectedItem().toString();
                // 光接入 gives "1", 铜接入 "2", 五类线接入 "3"; any other text leaves circuitLineTypeStr as
                // before.
                if ("光接入".equals(circuitLineTypeSelectedStr)) {
                    circuitLineTypeStr = "1";
                } else if ("铜接入".equals(circuitLineTypeSelectedStr)) {
                    circuitLineTypeStr = "2";
                } else if ("五类线接入".equals(circuitLineTypeSelectedStr)) {
                    circuitLineTypeStr = "3";
                }
                // If neither button is checked, isSightStr keeps its previous value.
                if (yesRadioBtn.isChecked()) {
                    isSightStr = "1";
                } else if (noRadioBtn.isChecked()) {
                    isSightStr = "2";
                }
                // These office and id values are written into every CrmOrderInfo entry, including
                // the related orders' entries built in BillDetailTask.
                jxbmStr = jxbmET.getText().toString().equals(null) ? "" : jxbmET.getText().toString();
                exchnameStr = exchnameET.getText().toString().equals(null) ? "" : exchnameET.getText().toString();
                geoidStr = geoidET.getText().toString().equals(null) ? "" : geoidET.getText().toString();
                c4NameStr = c4NameET.getText().toString().equals(null) ? "" : c4NameET.getText().toString();
                realIdStr = realIdET.getText().toString().equals(null) ? "" : realIdET.getText().toString();
                if (coverAddressInfoVO != null) {
                    // Reference rate from the cover address, parsed by spitRate to a whole number,
                    // e.g. "100M" gives 100.
                    String standardRateStr = coverAddressInfoVO.getSl();
                    System.out.println("--standardRateStr:" + standardRateStr);
                    if (!TextUtils.isEmpty(standardRateStr)) {
                        int standardRate = spitRate(standardRateStr);
                        if (openServicesInfo != null) {
                            String applyRateStr = openServicesInfo.getApplyRate();
                            // An empty applied rate is treated as acceptable and goes straight to
                            // submission.
                            if (TextUtils.isEmpty(applyRateStr)) {
                                // For this specialty code the root is submitted alone: the XML is
                                // built here with one entry and no related-order query is made;
                                // the serial goes into specialtyGhList so an older-flow back-bill
                                // failure for it is counted in wrongGh.
                                if ("95658AF1AC09A2F81CE5B89E4CD4D027".equals(billVO.getSpecialty())) {
                                    content.append("<CrmOrderInfos>");
                                    String CrmOrderInfStr = "<CrmOrderInfo><CrmCustOrderCode>" + crmCustOrderCodeStr
                                            + "</CrmCustOrderCode><OrderId>" + bssOrderIdStr
                                            + "</OrderId><ServiceOrderCode>" + serviceOrderCodeStr
                                            + "</ServiceOrderCode><ProductCode>" + productCodeStr
                                            + "</ProductCode><AddrId>" + addrIdStr + "</AddrId><ConMethod>"
                                            + conMethodStr + "</ConMethod><CircuitLineType>" + circuitLineTypeStr
                                            + "</CircuitLineType><ISSight>" + isSightStr + "</ISSight><jxbm>" + jxbmStr
                                            + "</jxbm><geoid>" + geoidStr + "</geoid><RealId>" + realIdStr
                                            + "</RealId><EXCHNAME>" + exchnameStr + "</EXCHNAME><CoverAddrName>"
                                            + coverAddrNameStr + "</CoverAddrName><C4Name>" + c4NameStr
                                            + "</C4Name></CrmOrderInfo>";
                                    content.append(CrmOrderInfStr);
                                    content.append("</CrmOrderInfos>");
                                    // paramsContent is what the submission task sends; it and
                                    // content are emptied there after use.
                                    paramsContent = content.toString().trim();
                                    specialtyGhList.add(billVO.getMainsn());
                                    new OpenBillReLocationAsyncTask(this).execute();
                                } else {
                                    // Other specialty codes look up related orders first; that
                                    // task builds the XML and submits once every related detail is
                                    // in.
                                    new OpenBillQueryBillOrderIdAsyncTask(this).execute();
                                }
                            } else {
                                // If parsing fails, spitRate has already shown the exception and
                                // returns its fallback 100000000.
                                int applyRate = spitRate(applyRateStr);
                                System.out.println("--applyRate:" + applyRate);
                                // Equal rates pass, e.g. reference 50 and applied 50 proceeds.
                                if (standardRate >= applyRate) {
                                    if ("95658AF1AC09A2F81CE5B89E4CD4D027".equals(billVO.getSpecialty())) {
                                        content.append("<CrmOrderInfos>");
                                        String CrmOrderInfStr = "<CrmOrderInfo><CrmCustOrderCode>" + crmCustOrderCodeStr
                                                + "</CrmCustOrderCode><OrderId>" + bssOrderIdStr
                                                + "</OrderId><ServiceOrderCode>" + serviceOrderCodeStr
                                                + "</ServiceOrderCode><ProductCode>" + productCodeStr
                                                + "</ProductCode><AddrId>" + addrIdStr + "</AddrId><ConMethod>"
                                                + conMethodStr + "</ConMethod><CircuitLineType>" + circuitLineTypeStr
                                                + "</CircuitLineType><ISSight>" + isSightStr + "</ISSight><jxbm>"
                                                + jxbmStr + "</jxbm><geoid>" + geoidStr + "</geoid><RealId>"
                                                + realIdStr + "</RealId><EXCHNAME>" + exchnameStr
                                                + "</EXCHNAME><CoverAddrName>" + coverAddrNameStr
                                                + "</CoverAddrName><C4Name>" + c4NameStr + "</C4Name></CrmOrderInfo>";
                                        content.append(CrmOrderInfStr);
                                        content.append("</CrmOrderInfos>");
                                        paramsContent = content.toString().trim();
                                        specialtyGhList.add(billVO.getMainsn());
                                        new OpenBillReLocationAsyncTask(this).execute();
                                    } else {
                                        new OpenBillQueryBillOrderIdAsyncTask(this).execute();
                                    }
                                } else {
                                    // 参考速率小于用户申请速率时，不满足资源分配要求
                                    if (100000000 != applyRate) {
                                        DialogUtil.displayWarning(this, "系统提示",
                                                "用户申请速率" + applyRate + "，最高限速速率" + standardRate + "，达不到要求！", false,
                                                null);
                                    }
                                }
                            }
                        }
                    } else {
                        // Shown when getSl returns null or empty text; nothing is submitted.
                        DialogUtil.displayWarning(this, "系统提示", "覆盖地址接口查询返回参考速率为空！", false, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the text before the first "M" as an int: "100M" gives 100 and "100" gives 100, since
     * split keeps the whole string. "1.5M", "M10" or null throw; the catch shows the exception
     * text in a dialog and the method returns the fallback 100000000, which onClick checks for.
     */
    public int spitRate(String rateStr) {
        int rate = 100000000;
        try {
            String standardArray[] = rateStr.split("M");
            rate = Integer.parseInt(standardArray[0]);
        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", (e + ""), false, new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return rate;
    }

    /**
     * Back-bill request for one related order in the newer flow. The reply that brings
     * backBillSize to 1 starts the same request for the root, so the root is returned only after
     * every related order succeeded; e.g. two related orders give 3, their replies take it to 2
     * and 1, and the root's reply takes it to 0 and shows success.
     */
    private class OpenBillForRelationAsyncTask extends CommonBaseAsyTask {
        private String mainSn;

        public OpenBillForRelationAsyncTask(Activity activity, String mainSn) {
            this.activity = activity;
            this.mainSn = mainSn;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", mainSn);
            if (isContent) {
                templateData.putString("RETURNREASONCONFIGID", "1676");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(综资)");
                templateData.putString("RETURNREASONID", "70005");
                templateData.putString("SUBRETURNREASONNAME", "重新选址综资");
                templateData.putString("SUBRETURNREASONID", "382");
            } else {
                templateData.putString("RETURNREASONCONFIGID", "136569163");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(手机)");
                templateData.putString("RETURNREASONID", "6687");
                templateData.putString("SUBRETURNREASONNAME", "重新选址");
                templateData.putString("SUBRETURNREASONID", "163");
            }
            templateData.putString("SCENEDESC", "用户实际地址的接入方式与受理时不一致，需备注改为哪种接入方式。");
            templateData.putString("REMARK", "重新选址：局向编码：" + jxbmStr + ";覆盖地址信息：" + coverAddrNameStr
                    + ";线路类型：" + conMethodSelectedStr + ";");

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("open_backbill");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String colgCode = "";
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                // 综资异常信息显示
                Iterator iter = mainsnClogCodeMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (mainSn.equals(entry.getKey().toString())) {
                        colgCode = entry.getValue().toString();
                    }
                }
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "调服开退单接口失败！";
                }

                if (TextUtils.isEmpty(colgCode)) {
                    colgCode = "";
                } else {
                    colgCode = "工单" + colgCode + ",";
                }
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", colgCode + message, false, null);
                mainsnClogCodeMap.clear();
                return;
            } else {
                // On success, 1 means only the root is left to return, and 0 means the root itself
                // has just succeeded.
                backBillSize--;
                if (backBillSize == 1) {
                    new OpenBillForRelationAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                            .execute();
                } else if (backBillSize == 0) {
                    DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", "改接入方式成功！", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Returns result code 1 with the launching intent, then closes
                                    // the activity.
                                    Intent intent = getIntent();
                                    setResult(1, intent);
                                    finish();
                                }
                            });
                }
            }
        }
    }

    /**
     * Back-bill request that works through orders one at a time: it is started for the root, and
     * each successful reply takes the last serial off mainSns and starts itself for that serial.
     * E.g. mainSns [a, b] with backBillSize 3 runs the root, then b, then a, whose reply brings
     * the count to 0 and shows success.
     */
    private class OpenBillForCurrentAsyncTask extends CommonBaseAsyTask {
        private String mainSn;

        public OpenBillForCurrentAsyncTask(Activity activity, String mainSn) {
            this.activity = activity;
            this.mainSn = mainSn;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", mainSn);
            if (isContent) {
                templateData.putString("RETURNREASONCONFIGID", "1676");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(综资)");
                templateData.putString("RETURNREASONID", "70005");
                templateData.putString("SUBRETURNREASONNAME", "重新选址综资");
                templateData.putString("SUBRETURNREASONID", "382");
            } else {
                templateData.putString("RETURNREASONCONFIGID", "136569163");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(手机)");
                templateData.putString("RETURNREASONID", "6687");
                templateData.putString("SUBRETURNREASONNAME", "重新选址");
                templateData.putString("SUBRETURNREASONID", "163");
            }
            templateData.putString("SCENEDESC", "用户实际地址的接入方式与受理时不一致，需备注改为哪种接入方式。");
            templateData.putString("REMARK", "重新选址：局向编码：" + jxbmStr + ";覆盖地址信息：" + coverAddrNameStr
                    + ";线路类型：" + conMethodSelectedStr + ";");

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("open_backbill");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String colgCode = "";
            // A failure shows the message and returns before the chaining step, so the serials
            // left in mainSns are not returned.
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                // 综资异常信息显示
                Iterator iter = mainsnClogCodeMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (mainSn.equals(entry.getKey().toString())) {
                        colgCode = entry.getValue().toString();
                    }
                }
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "调服开退单接口失败！";
                }

                if (TextUtils.isEmpty(colgCode)) {
                    colgCode = "";
                } else {
                    colgCode = "工单" + colgCode + ",";
                }
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", colgCode + message, false, null);
                mainsnClogCodeMap.clear();
                return;
            } else {
                backBillSize--;
                if (backBillSize == 0) {
                    DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", "改接入方式成功！", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = getIntent();
                                    setResult(1, intent);
                                    finish();
                                }
                            });
                }
            }
            // Reached only after success; removing the serial just started is what ends the chain
            // once the list is empty.
            if (mainSns != null && mainSns.size() > 0) {
                int index = mainSns.size() - 1;
                new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, mainSns.get(index)).execute();
                mainSns.remove(index);
            }
        }
    }

    /**
     * Fetches one related order's detail through open_getDetailsInfo and appends its CrmOrderInfo
     * entry: order ids come from that detail, while address, line-type and office values come from
     * the root form.
     */
    private class BillDetailTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Activity activity = null;
        private String mainsn;

        public BillDetailTask(Activity activity, String mainSn) {
            this.activity = activity;
            this.mainsn = mainSn;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            // The counter drops as each detail reply is handled. onPostExecute closes the XML
            // wrapper and submits once it reaches zero, so every related order's entry is appended
            // before that.
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", mainsn);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetDetailsParser()).invoke("open_getDetailsInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            // On success the entry is appended in the order replies are handled, and the order is
            // recorded for failure counting and error messages.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BillDetailInfoVO billDetailInfoVO = (BillDetailInfoVO) resultResponse.getHashMap().get(
                        "billDetailInfoVO");
                String CrmOrderInfStr1 = "<CrmOrderInfo><CrmCustOrderCode>" + billDetailInfoVO.getOrderId()
                        + "</CrmCustOrderCode><OrderId>" + billDetailInfoVO.getBssOrderId()
                        + "</OrderId><ServiceOrderCode>" + billDetailInfoVO.getAssetIntegrationId()
                        + "</ServiceOrderCode><ProductCode>" + billDetailInfoVO.getProductCode() + "</ProductCode><AddrId>"
                        + addrIdStr + "</AddrId><ConMethod>" + conMethodStr + "</ConMethod><CircuitLineType>"
                        + circuitLineTypeStr + "</CircuitLineType><ISSight>" + isSightStr + "</ISSight><jxbm>" + jxbmStr
                        + "</jxbm><geoid>" + geoidStr + "</geoid><RealId>" + realIdStr + "</RealId><EXCHNAME>"
                        + exchnameStr + "</EXCHNAME><CoverAddrName>" + coverAddrNameStr + "</CoverAddrName><C4Name>"
                        + c4NameStr + "</C4Name></CrmOrderInfo>";
                content.append(CrmOrderInfStr1);
                // Related orders are classified by the specialty text in their detail, ITV or IPTV
                // versus 有线宽带, whereas the root is classified by billVO's coded value in the
                // order-id query.
                if ("ITV".equalsIgnoreCase(billDetailInfoVO.getSpecialty())
                        || "IPTV".equalsIgnoreCase(billDetailInfoVO.getSpecialty())) {
                    specialtyItvList.add(mainsn);
                } else if ("有线宽带".equalsIgnoreCase(billDetailInfoVO.getSpecialty())) {
                    specialtyKdList.add(mainsn);
                }
                // Lets a failed back-bill reply for this order show its clog code.
                mainsnClogCodeMap.put(mainsn, billDetailInfoVO.getClogCode());
                // The last counted detail reply closes the wrapper. Every reply appends its own
                // entry first, so the submitted batch holds the root plus each related order.
                queryDetail--;
                if (queryDetail <= 0) {
                    content.append("</CrmOrderInfos>");
                    paramsContent = content.toString().trim();
                    new OpenBillReLocationAsyncTask(OpenBillReLocationActivity.this).execute();
                }
            } else {
                // A failed detail does not count queryDetail down, so the batch is not submitted;
                // closing the dialog also closes the activity.
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", "获取关联工单详情失败！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * Asks common_bill_operate_querybillorderid for the orders related to the root; on success it
     * builds the XML and either submits at once or fetches each related detail first.
     */
    private class OpenBillQueryBillOrderIdAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Activity activity = null;

        public OpenBillQueryBillOrderIdAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            // The mainSn, order id, relate number and band type come from billDetailInfo, while
            // the clog code and specialty come from billVO.
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("mainSn", billDetailInfo.getMainSn());
            templateData.putString("orderId", billDetailInfo.getOrderId());
            templateData.putString("relateNum", billDetailInfo.getIdentifyDn());
            templateData.putString("servicesNo", billVO.getClogCode());
            templateData.putString("specialtyId", billVO.getSpecialty());
            templateData.putString("bandAccessType", billDetailInfo.getBandConnType());
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new OpenBillQueryBillOrderIdParser()).invoke("common_bill_operate_querybillorderid");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The root is put into specialtyItvList for the first two codes and into
                // specialtyKdList for the third; other codes go into neither.
                if ("A9E25B0027E588602EDF2E3953FAA017".equalsIgnoreCase(billVO.getSpecialty())
                        || "809D2C41C17651EAE41678535AA47429".equalsIgnoreCase(billVO.getSpecialty())) {
                    specialtyItvList.add(billDetailInfo.getMainSn());
                } else if ("82D76523229DDD51B031B8EFDACC06BC".equalsIgnoreCase(billVO.getSpecialty())) {
                    specialtyKdList.add(billDetailInfo.getMainSn());
                }
                // Opens the wrapper and adds the root entry first, so the related entries appended
                // by BillDetailTask follow it.
                content.append("<CrmOrderInfos>");
                String CrmOrderInfStr = "<CrmOrderInfo><CrmCustOrderCode>" + crmCustOrderCodeStr
                        + "</CrmCustOrderCode><OrderId>" + bssOrderIdStr + "</OrderId><ServiceOrderCode>"
                        + serviceOrderCodeStr + "</ServiceOrderCode><ProductCode>" + productCodeStr
                        + "</ProductCode><AddrId>" + addrIdStr + "</AddrId><ConMethod>" + conMethodStr
                        + "</ConMethod><CircuitLineType>" + circuitLineTypeStr + "</CircuitLineType><ISSight>" + isSightStr
                        + "</ISSight><jxbm>" + jxbmStr + "</jxbm><geoid>" + geoidStr + "</geoid><RealId>" + realIdStr
                        + "</RealId><EXCHNAME>" + exchnameStr + "</EXCHNAME><CoverAddrName>" + coverAddrNameStr
                        + "</CoverAddrName><C4Name>" + c4NameStr + "</C4Name></CrmOrderInfo>";
                content.append(CrmOrderInfStr);
                // mainSns is replaced by the reply's list, which the submission and back-bill
                // tasks read; queryDetail is set only for a non-empty list and otherwise keeps its
                // value, which starts at 0.
                mainSns = (List<String>) resultResponse.getHashMap().get("mainSns");
                if (mainSns != null && mainSns.size() > 0) {
                    queryDetail = mainSns.size();
                }
                // 无关联工单
                if (queryDetail == 0) {
                    content.append("</CrmOrderInfos>");
                    paramsContent = content.toString().trim();
                    new OpenBillReLocationAsyncTask(OpenBillReLocationActivity.this).execute();
                } else {
                    // One detail task per related serial; each reply counts queryDetail down and
                    // the last one submits.
                    for (String mainSn : mainSns) {
                        new BillDetailTask(OpenBillReLocationActivity.this, mainSn).execute();
                    }
                }
            } else {
                // Failure shows the server message; content is left untouched and nothing is
                // submitted.
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统信息", message, false, null);
            }
        }
    }

    /**
     * Submits the finished CrmOrderInfos XML through common_bill_operate_accessrechooseaddr and,
     * on success, starts the back-bill requests for the root and related orders.
     */
    private class OpenBillReLocationAsyncTask extends CommonBaseAsyTask {

        public OpenBillReLocationAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // Joins the related serials with commas and puts the root serial last, e.g. [a, b] and
            // root r give "a,b,r", or just "r" with no related orders.
            if (mainSns != null && mainSns.size() > 0) {
                for (String mainSnStr : mainSns) {
                    mainSnBuffer.append(mainSnStr).append(",");
                }
            }
            String mainSnContent = mainSnBuffer.toString().trim() + billDetailInfo.getMainSn();
            System.out.println("paramsContent----" + paramsContent);
            TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("mainSn", mainSnContent);
            templateData.putString("crmCustOrderCode", crmCustOrderCodeStr);
            templateData.putString("params", paramsContent);
            // The template already holds the strings, so content, the buffer and paramsContent are
            // emptied here and the next confirm starts from an empty buffer.
            content.setLength(0);
            mainSnBuffer.setLength(0);
            paramsContent = "";
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonReLocationParser()).invoke("common_bill_operate_accessrechooseaddr");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means accepted; any other status shows the server message prefixed with
            // 资源返回消息：, or 重新选址失败！ when there is none.
            if (resultResponse != null) {
                String message = (String) resultResponse.getHashMap().get("message");
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    if (mainSns != null && mainSns.size() > 0) {
                        // One expected back-bill reply per related order plus one for the root,
                        // e.g. two related orders give 3; every back-bill kind counts this same
                        // value down.
                        backBillSize = mainSns.size() + 1;
                    } else {
                        backBillSize = 1;
                    }
                    System.out.println("--****--isNew:" + isNew);
                    // Newer flow: for the first two specialty codes, a 普通铜缆 or 五类线 band type
                    // returns the root first and chains through the related orders, other types
                    // return related orders first; the third code swaps the two choices; any other
                    // code uses the one-at-a-time chain.
                    if ("Y".equalsIgnoreCase(isNew)) {// 是否是重新选址流程调整后调用接口
                        if ("A9E25B0027E588602EDF2E3953FAA017".equalsIgnoreCase(billVO.getSpecialty())
                                || "809D2C41C17651EAE41678535AA47429".equalsIgnoreCase(billVO.getSpecialty())) {
                            if ("普通铜缆".equals(billDetailInfo.getBandConnType())
                                    || "五类线".equals(billDetailInfo.getBandConnType())) {
                                new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                                        .execute();
                            } else {
                                // 将该工单下关联工单和本省工单调接口
                                if (mainSns != null && mainSns.size() > 0) {
                                    for (String mainSn : mainSns) {
                                        new OpenBillForRelationAsyncTask(OpenBillReLocationActivity.this, mainSn).execute();
                                    }
                                } else {
                                    new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                                            .execute();
                                }
                            }
                        } else if ("82D76523229DDD51B031B8EFDACC06BC".equalsIgnoreCase(billVO.getSpecialty())) {
                            if ("普通铜缆".equals(billDetailInfo.getBandConnType())
                                    || "五类线".equals(billDetailInfo.getBandConnType())) {
                                // 将该工单下关联工单和本省工单调接口
                                if (mainSns != null && mainSns.size() > 0) {
                                    for (String mainSn : mainSns) {
                                        new OpenBillForRelationAsyncTask(OpenBillReLocationActivity.this, mainSn).execute();
                                    }
                                } else {
                                    new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                                            .execute();
                                }
                            } else {
                                new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                                        .execute();
                            }
                        } else {
                            new OpenBillForCurrentAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn())
                                    .execute();
                        }
                    } else {
                        // Older flow: every order gets its own OpenBillAsyncTask at once; the
                        // third specialty code launches related orders before the root, the others
                        // launch the root first. All replies share the backBillSize countdown.
                        if ("A9E25B0027E588602EDF2E3953FAA017".equalsIgnoreCase(billVO.getSpecialty())
                                || "809D2C41C17651EAE41678535AA47429".equalsIgnoreCase(billVO.getSpecialty())) {
                            new OpenBillAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn()).execute();
                            if (mainSns != null && mainSns.size() > 0) {
                                for (String mainSn : mainSns) {
                                    new OpenBillAsyncTask(OpenBillReLocationActivity.this, mainSn).execute();
                                }
                            }
                        } else if ("82D76523229DDD51B031B8EFDACC06BC".equalsIgnoreCase(billVO.getSpecialty())) {
                            if (mainSns != null && mainSns.size() > 0) {
                                for (String mainSn : mainSns) {
                                    new OpenBillAsyncTask(OpenBillReLocationActivity.this, mainSn).execute();
                                }
                            }
                            new OpenBillAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn()).execute();
                        } else {
                            new OpenBillAsyncTask(OpenBillReLocationActivity.this, billVO.getMainsn()).execute();
                            if (mainSns != null && mainSns.size() > 0) {
                                for (String mainSn : mainSns) {
                                    new OpenBillAsyncTask(OpenBillReLocationActivity.this, mainSn).execute();
                                }
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(message)) {
                        message = "重新选址失败！";
                    } else {
                        message = "资源返回消息：" + message;
                    }
                    DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统信息", message, false, null);
                }
            } else {
                // A null reply only shows a warning; backBillSize is not set and no back-bill
                // request starts.
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", "接口对象返回为空！", false, null);
            }
        }
    }

    /**
     * Back-bill request used by the older flow, where all orders run at once. Each reply counts
     * backBillSize down whether it failed or not, and the reply that brings it to zero shows
     * success only when no failure was counted.
     */
    private class OpenBillAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private Activity activity = null;
        private String mainSn;

        public OpenBillAsyncTask(Activity activity, String mainSn) {
            this.activity = activity;
            this.mainSn = mainSn;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", mainSn);
            if (isContent) {
                templateData.putString("RETURNREASONCONFIGID", "1676");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(综资)");
                templateData.putString("RETURNREASONID", "70005");
                templateData.putString("SUBRETURNREASONNAME", "重新选址综资");
                templateData.putString("SUBRETURNREASONID", "382");
            } else {
                templateData.putString("RETURNREASONCONFIGID", "136569163");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(手机)");
                templateData.putString("RETURNREASONID", "6687");
                templateData.putString("SUBRETURNREASONNAME", "重新选址");
                templateData.putString("SUBRETURNREASONID", "163");
            }
            templateData.putString("SCENEDESC", "用户实际地址的接入方式与受理时不一致，需备注改为哪种接入方式。");
            templateData.putString("REMARK", "重新选址：局向编码：" + jxbmStr + ";覆盖地址信息：" + coverAddrNameStr
                    + ";线路类型：" + conMethodSelectedStr + ";");

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("open_backbill");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            String colgCode = "";
            // A failure is counted once for each specialty list holding this serial; a failed
            // order in none of the lists shows its warning but does not block the success dialog.
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                if (specialtyItvList.contains(mainSn)) {
                    wrongItv++;
                }
                if (specialtyKdList.contains(mainSn)) {
                    wrongKd++;
                }
                if (specialtyGhList.contains(mainSn)) {
                    wrongGh++;
                }
                // 综资异常信息显示
                Iterator iter = mainsnClogCodeMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (mainSn.equals(entry.getKey().toString())) {
                        colgCode = entry.getValue().toString();
                    }
                }
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "调服开退单接口失败！";
                }

                if (TextUtils.isEmpty(colgCode)) {
                    colgCode = "";
                } else {
                    colgCode = "工单" + colgCode + ",";
                }
                DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", colgCode + message, false, null);
            } else {
                rightNum++;
            }
            // The counter drops as each reply is handled. The reply that brings it to zero writes
            // the summary.
            backBillSize--;
            if (backBillSize == 0) {
                System.out.println("wrongItv--" + wrongItv + "----wrongKd--" + wrongKd + "----rightNum--" + rightNum
                        + "----mainSns.size()--" + (mainSns == null ? 0 : mainSns.size()));
                // The counts are compared as text with "0", which matches only a count of zero;
                // e.g. wrongItv 1 gives "1" and the success dialog is skipped.
                if ("0".equalsIgnoreCase(wrongItv + "") && "0".equalsIgnoreCase(wrongKd + "")
                        && "0".equalsIgnoreCase(wrongGh + "")) {
                    DialogUtil.displayWarning(OpenBillReLocationActivity.this, "系统提示", "改接入方式成功！", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = getIntent();
                                    setResult(1, intent);
                                    finish();
                                }
                            });
                }
                // Clearing here, after the last reply, readies the map and counters for the next
                // confirm.
                mainsnClogCodeMap.clear();
                wrongItv = 0;
                wrongKd = 0;
                wrongGh = 0;
                rightNum = 0;
            }
        }
    }

    // 查询是否走新的重新选址流程
    private class QueryReLocationIsNewAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Reads dictionary IDD_OPEN_RELOCATION_NEW through getItemInfo; a null reply or a non-"0"
         * status leaves isNew unchanged.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_OPEN_RELOCATION_NEW");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    ItemInfoVO vo;
                    // Each item overwrites isNew, so the last entry decides; an empty list leaves
                    // it unchanged.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        vo = itemVOList.get(i);
                        isNew = vo.getItemCode();
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Sets isContent when the user's native net id equals an item code of dictionary
     * IDD_SVR_OPEN_NATIVENET_FOR_ZY; a non-"0" status shows a short toast instead, and a null
     * reply is ignored without a message.
     */
    private class QueryNativeNetIdForZyAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_NATIVENET_FOR_ZY");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    for (int i = 0; i < itemVOList.size(); i++) {
                        // The loop stops at the first match; without one, isContent keeps its
                        // value.
                        if (Session.currUserVO.nativeNetId.equals(itemVOList.get(i).getItemCode())) {
                            isContent = true;// 走综资流程
                            return;
                        } else {
                            continue;
                        }
                    }
                } else {
                    Toast.makeText(OpenBillReLocationActivity.this, "获取综资项目接口开放本地网失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
