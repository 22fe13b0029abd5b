/*
 * Lets a user look up a cover address for a bill by choosing a query type and entering a code,
 * then hands the matched address to OpenBillReLocationActivity. onCreate reads the bill VOs from
 * the launching intent's "bundle" extra and sets up two spinners and the search button. Picking a
 * device type in the first spinner hides the access-type row and opens an external GIS app to pick
 * a code, which comes back through onNewIntent into the query field. onClick turns the spinner
 * choices into numeric codes kept in fields, then runs the async task; its service call reads
 * those fields, and its showView opens the next screen with request code 12. When that screen
 * returns result 1, this activity returns result 2 and closes.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonQueryCoverAddressParser;
import com.dradatro.bill.commom.vo.CoverAddressInfoVO;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import com.mapgis.phone.cfg.Cfg;

import java.util.ArrayList;
import java.util.List;

/**
 * 程控换线工单-锁定覆盖地址
 */
public class OpenBillCoverLocationActivity extends BaseActivity implements View.OnClickListener {

    private Spinner typeSpinner;

    /**
     * Holds the query-type labels in spinner order, so the position passed to the selection
     * listener indexes the same label the user sees.
     */
    private List<String> typeList;

    private EditText queryValueET;

    /**
     * Query type code sent as inputType, set only in onClick; it stays null until the first
     * search, and a label that matches no branch keeps the previous value.
     */
    private String typeStr;

    /**
     * Copy of the code text taken when search is pressed; the async task reads this field, not the
     * live EditText.
     */
    private String queryValueStr;

    /**
     * 接入类型（1：普通铜缆；2：普通LAN；3：FTTB；4：FTTN；5：FTTH）
     */
    private String jrlxStr = "";

    private TextView jrlxTV;

    private Spinner jrlxSpinner;

    /**
     * 默认true：显示；false：不显示
     */
    private boolean isJrlxVisiable = true;

    /**
     * 工单实体信息VO
     */
    private BillDetailInfoVO billDetailInfo;

    /**
     * 工单基本信息VO
     */
    private OpenBillVO billVO;

    /**
     * 工单业务信息VO
     */
    private OpenServicesInfoVO openServicesInfo;

    /**
     * C4编码
     */
    private String c4Str = "";

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_open_changelinetype_coverlocation);
        setModuleTitle(R.string.bill_open_coverlocation, false);

        // All three VOs come from the same "bundle" extra, so the caller must supply it; billVO is
        // dereferenced right away and again when a device type is picked, so it cannot be null.
        billVO = (OpenBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
        System.out.println("-----C4name:" + billVO.getC4Name());
        billDetailInfo = (BillDetailInfoVO) this.getIntent().getBundleExtra("bundle")
                .getSerializable("billDetailInfo");
        openServicesInfo = (OpenServicesInfoVO) this.getIntent().getBundleExtra("bundle")
                .getSerializable("openServicesInfo");

        typeSpinner = (Spinner) findViewById(R.id.bill_open_spinner_type);
        queryValueET = (EditText) findViewById(R.id.bill_open_edittext_queryvalue);

        // The label strings are copied into typeList so the spinner and the listener's position
        // lookup share one list.
        String[] typeArray = getResources().getStringArray(R.array.bill_open_coverlocation);
        typeList = new ArrayList<String>();
        if (typeArray != null && typeArray.length > 0) {
            for (int i = 0; i < typeArray.length; i++) {
                typeList.add(typeArray[i]);
            }
        }

        new SpinnerCreater<String>(this, typeSpinner, typeList);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 局向 shows the access-type row and turns the flag back on. The device labels hide
                // the row and open the GIS app at once. Any other label, such as 地址信息, leaves the
                // row and the flag as they were, so after a device pick it stays hidden.
                String selectType = typeList.get(position);
                if ("局向".equals(selectType)) {
                    jrlxTV.setVisibility(View.VISIBLE);
                    jrlxSpinner.setVisibility(View.VISIBLE);
                    isJrlxVisiable = true;
                } else if ("交接箱".equals(selectType) || "光交接箱".equals(selectType) || "分线盒".equals(selectType)
                        || "光分纤盒".equals(selectType) || "光终端盒".equals(selectType) || "光分路器".equals(selectType)
                        || "综合箱".equals(selectType)) {
                    jrlxTV.setVisibility(View.GONE);
                    jrlxSpinner.setVisibility(View.GONE);
                    isJrlxVisiable = false;

                    /**
                     * 26	交接箱	51	光交接箱 85	分线盒	52	光分纤盒	50	光终端盒	54	光分路器	53	综合箱.
                     */
                    String devType = "";
                    if ("交接箱".equals(selectType)) {
                        devType = "26";
                    } else if ("光交接箱".equals(selectType)) {
                        devType = "51";
                    } else if ("分线盒".equals(selectType)) {
                        devType = "85";
                    } else if ("光分纤盒".equals(selectType)) {
                        devType = "52";
                    } else if ("光终端盒".equals(selectType)) {
                        devType = "50";
                    } else if ("光分路器".equals(selectType)) {
                        devType = "54";
                    } else if ("综合箱".equals(selectType)) {
                        devType = "53";
                    }

                    // The bill's GIS C4 value is passed as the c4Name parameter of the GIS query.
                    queryBmForDevtype(devType, billVO.getGisC4());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        jrlxTV = (TextView) findViewById(R.id.bill_open_coverlocation_jrlx);
        jrlxSpinner = (Spinner) findViewById(R.id.bill_open_spinner_jrlx);
        String[] jrlxArray = getResources().getStringArray(R.array.bill_open_relocation_jrlx);
        new SpinnerCreater<String>(this, jrlxSpinner, jrlxArray);

        // c4Str drops the first two characters of the bureau code, so a code "33ABC" gives "ABC".
        // With no bill detail it stays empty and is sent that way as qymc.
        if (billDetailInfo != null) {
            // C4编码
            c4Str = billDetailInfo.getBureauCode().substring(2);
        }

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        Button searchBtn = (Button) findViewById(R.id.sys_search);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(this);
    }

    /**
     * 根据设施类型调起GIS应用查询设施编码
     */
    protected void queryBmForDevtype(String devType, String c4Name) {
        // The region code, derived from the logged-in user's native net id, becomes the GIS config
        // area.
        String code = CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId);

        Cfg cfg = new Cfg();
        cfg.setArea(code);
        cfg.setFrom("CCS");
        // This names the GIS-side screen to open after login; the launch itself targets
        // LoginActivity in a package chosen from the user's native net id.
        cfg.setMainActivity("com.mapgis.phone.activity.cssqueryresource" + ".QueryAzdzByDpInfoActivity");
        try {
            String newPackage = CommonUtils.convertNativeNetIdToGisResourcePackageCode(Session.currUserVO.nativeNetId);
            ComponentName toActivity = new ComponentName(newPackage, "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // devType, c4Name, functionFlag and cfg are the only extras this screen sends to the
            // GIS app.
            bundle.putString("devType", devType);
            bundle.putString("c4Name", c4Name);
            bundle.putString("functionFlag", "FROM_CSS_CHOICE_ADDR_fusj");
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A code delivered back to this activity in a new intent under "bm" replaces the query
        // text; if the extra is absent, the field is cleared.
        String bm = intent.getStringExtra("bm");
        queryValueET.setText(bm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.sys_search:
                queryValueStr = queryValueET.getText().toString();

                // Search is refused with a warning while the code field is empty.
                if (TextUtils.isEmpty(queryValueStr)) {
                    DialogUtil.displayWarning(OpenBillCoverLocationActivity.this, "系统提示", "请输入“编码信息”！",
                            false, null);
                    return;
                }

                // Maps the chosen label to inputType. For example, 光交接箱 gives 3, every terminal
                // device such as 分线盒 or 光分路器 gives 4, and 地址信息 gives 5.
                String selectedStr = typeSpinner.getSelectedItem().toString();
                if ("局向".equals(selectedStr)) {
                    typeStr = "1";
                } else if ("交接箱".equals(selectedStr)) {
                    typeStr = "2";
                } else if ("光交接箱".equals(selectedStr)) {
                    typeStr = "3";
                } else if ("终端覆盖设施".equals(selectedStr) || "分线盒".equals(selectedStr)
                        || "光分纤盒".equals(selectedStr) || "光终端盒".equals(selectedStr)
                        || "光分路器".equals(selectedStr) || "综合箱".equals(selectedStr)) {
                    typeStr = "4";
                } else if ("地址信息".equals(selectedStr)) {
                    typeStr = "5";

                }

                // The access type is sent only while its row is visible; otherwise jrlx goes out
                // empty. For example, 局向 with FTTH selected gives jrlxStr "5". An unmatched label
                // keeps the old value.
                if (isJrlxVisiable) {
                    String selectJrlxStr = jrlxSpinner.getSelectedItem().toString();
                    if ("普通铜缆".equals(selectJrlxStr)) {
                        jrlxStr = "1";
                    } else if ("普通LAN".equals(selectJrlxStr)) {
                        jrlxStr = "2";
                    } else if ("FTTB".equals(selectJrlxStr)) {
                        jrlxStr = "3";
                    } else if ("FTTN".equals(selectJrlxStr)) {
                        jrlxStr = "4";
                    } else if ("FTTH".equals(selectJrlxStr)) {
                        jrlxStr = "5";
                    }
                } else {
                    jrlxStr = "";
                }

                // The task reads typeStr, queryValueStr and jrlxStr from fields, so they must all
                // be set before execute.
                new OpenBillQueryCoveredAddressAsyncTask(this).execute();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the one showView uses to open OpenBillReLocationActivity. When that
        // screen ends with result 1, this screen hands its own launching intent back with result 2
        // and closes, so both close together.
        if (resultCode == 1 && requestCode == 12) {
            Intent intent = getIntent();
            this.setResult(2, intent);
            finish();
        }
    }

    /**
     * 覆盖地址查询
     */
    private class OpenBillQueryCoveredAddressAsyncTask extends CommonBaseAsyTask {

        public OpenBillQueryCoveredAddressAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // The request is built from fields set in onClick; mainSn falls back to an empty
            // string when there is no bill detail.
            TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            if (billDetailInfo != null) {
                templateData.putString("mainSn", billDetailInfo.getMainSn());
            } else {
                templateData.putString("mainSn", "");
            }
            templateData.putString("inputType", typeStr);
            templateData.putString("queryValue", queryValueStr);
            templateData.putString("jrlx", jrlxStr);
            // For one fixed native net id, qymc is a fixed city name instead of the C4 code
            // derived in onCreate.
            if ("3612B5463CA9C38CE040007F01000F00".equals(Session.currUserVO.nativeNetId)) {
                templateData.putString("qymc", "杭州市");
            } else {
                templateData.putString("qymc", c4Str);
            }
            templateData.putString("areaCode",
                    CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId));

            // showView reads status, message and coverAddressInfoVO from the response map this
            // call returns.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonQueryCoverAddressParser()).invoke("common_bill_operate_accessupdateaddrquery");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                String message = (String) resultResponse.getHashMap().get("message");
                // The only way forward is status "0" with a cover address whose fgid is non-empty;
                // all four VOs then go to the relocation screen. Every other case shows a warning
                // and stays here. A failed status with no message uses a default text.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    CoverAddressInfoVO coverAddressInfoVO = (CoverAddressInfoVO) resultResponse.getHashMap().get(
                            "coverAddressInfoVO");
                    if (coverAddressInfoVO != null) {
                        if (!TextUtils.isEmpty(coverAddressInfoVO.getFgid())) {
                            Intent intent = new Intent(OpenBillCoverLocationActivity.this,
                                    OpenBillReLocationActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("coverAddressInfoVO", coverAddressInfoVO);
                            b.putSerializable("billDetailInfo", billDetailInfo);
                            b.putSerializable("openServicesInfo", openServicesInfo);
                            b.putSerializable("billVO", billVO);
                            intent.putExtra("bundle", b);
                            startActivityForResult(intent, 12);
                        } else {
                            DialogUtil.displayWarning(OpenBillCoverLocationActivity.this, "系统提示", "资源接口接口返回覆盖信息为空！", false,
                                    null);
                        }
                    } else {
                        DialogUtil.displayWarning(OpenBillCoverLocationActivity.this, "系统提示", "资源接口返回覆盖信息为空！", false, null);
                    }
                } else {
                    if (TextUtils.isEmpty(message)) {
                        message = "覆盖地址失败!";
                    }
                    DialogUtil.displayWarning(OpenBillCoverLocationActivity.this, "系统提示", message, false, null);
                }
            } else {
                DialogUtil.displayWarning(OpenBillCoverLocationActivity.this, "系统提示", "接口对象返回为空！", false, null);
            }
        }
    }
}
