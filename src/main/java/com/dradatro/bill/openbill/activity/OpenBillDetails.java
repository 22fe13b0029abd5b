/*
 * Shows the details of one work order and offers the actions allowed on it. onCreate reads an
 * OpenBillVO from the launching intent and starts BillDetailTask, which calls the
 * "open_getDetailsInfo" web service with the order's MainSn. On a "0" status it stores each
 * returned section in a field and calls initUI; inflaterView then adds one flipper page for each
 * section that is present. getDisabledMenuItem derives the disabled menu codes from the order's
 * flags. onOptionsItemSelected builds dataMap from the loaded sections and either opens a dialog
 * or screen itself or hands the choice to OpenBillBI.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.openbill.service.GetDetailsParser;
import com.dradatro.bill.openbill.service.OpenBillBI;
import com.dradatro.bill.openbill.service.OpenChargeDetailAdapter;
import com.dradatro.bill.openbill.vo.BillDetailInfoVO;
import com.dradatro.bill.openbill.vo.BillNineVo;
import com.dradatro.bill.openbill.vo.CustInfoVO;
import com.dradatro.bill.openbill.vo.ExtServiceChargeInfoVO;
import com.dradatro.bill.openbill.vo.ExtServiceVisitInfoVO;
import com.dradatro.bill.openbill.vo.LineInfoVO;
import com.dradatro.bill.openbill.vo.MarketMainVO;
import com.dradatro.bill.openbill.vo.MarketingVO;
import com.dradatro.bill.openbill.vo.OldLineInfoVO;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.complex.activity.ComplexIndex;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.itms.activity.ItmsMain;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.activity.ChgUserStateDialog;
import com.dradatro.ne.activity.NetUnitMain;
import com.dradatro.reschange.activity.ResModProcessDialog;
import com.dradatro.reschange.activity.ResQueryDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 接入开通工单详情
 */
public class OpenBillDetails extends BillDetailsBaseActivity {
    /**
     * Work order received from the intent; its process flags drive getDisabledMenuItem, and the
     * OpenBillBI callback sets them to REVERT after a successful accept.
     */
    private OpenBillVO billVO;
    /**
     * Detail sections below are filled by BillDetailTask.showView; each one left null makes
     * inflaterView skip its page and onOptionsItemSelected skip its dataMap keys.
     */
    private BillDetailInfoVO billDetailInfo;
    private CustInfoVO custInfoVO;
    private LineInfoVO lineInfoVO;
    private OldLineInfoVO oldLineInfoVO;
    /**
     * Copied from custInfoVO in inflaterView and used there to choose between the two line-info
     * layouts.
     */
    private String accessMode;
    /**
     * Starts as an empty list, but showView overwrites it with whatever the response map holds, so
     * it may become null; inflaterView checks for both null and empty.
     */
    private List<BillNineVo> billVoNineLists;
    private BillNineVo billVoNineVo;
    /**
     * Handles every menu code that onOptionsItemSelected does not handle itself.
     */
    private OpenBillBI openBillBi;
    private ExtServiceVisitInfoVO extServiceVisitInfo;
    private ExtServiceChargeInfoVO extServiceChargeInfoVO;
    private MarketMainVO marketMainVO;
    private List<MarketingVO> mVos;
    /**
     * Rebuilt on every menu selection and passed to the dialogs and screens opened from the menu.
     */
    private HashMap<String, String> dataMap;

    /**
     * Grows by one path per onPhotoed call; entries are only added, never removed.
     */
    private List<String> absolutePathList = new ArrayList<String>();
    /**
     * 上传的文件名
     */
    private String fileName;

    private String nineLevelAddr;

    /**
     * Creating the list here keeps billVoNineLists non-null until the detail response replaces it.
     */
    public OpenBillDetails() {
        billVoNineLists = new ArrayList<BillNineVo>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuCode("IDM_ANDROID_BILL_OPEN");
        Intent intent = getIntent();
        // The launching intent must carry a "billBundle" bundle holding a serializable "billVO";
        // without it these lines throw a NullPointerException.
        Bundle data = intent.getBundleExtra("billBundle");
        billVO = (OpenBillVO) data.getSerializable("billVO");
        nineLevelAddr = billVO.getNineLevelAddr();
        setModuleTitle("接入开通工单:" + billVO.getMainsn(), false);
        // The callback's billVO parameter is the order that was processed; after a successful
        // accept both flags become REVERT, so getDisabledMenuItem then disables only ACCEPT
        // (unless the order is locked or in another branch).
        openBillBi = new OpenBillBI(this) {
            @Override
            public void onComplete(boolean susscess, MenuVO menuVO, OpenBillVO billVO) {
                if (susscess && "IDM_ANDROID_BILL_OPEN_ACCEPT".equals(menuVO.menuCode)) {
                    billVO.setProcessFlag("REVERT");
                    billVO.setMainProcessFlag("REVERT");
                }
            }
        };
        // Details arrive asynchronously, so the pages are built from showView and not here.
        new BillDetailTask(this).execute();
    }

    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The title-bar search button is reused as a "more" button that opens the options menu.
        Button sys_more = (Button) findViewById(R.id.sys_search);
        sys_more.setVisibility(View.VISIBLE);
        sys_more.setBackgroundResource(R.drawable.sys_more);
        sys_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBillDetails.this.openOptionsMenu();
            }
        });
        // The order of the addView calls below fixes the page order: details, marketing, customer,
        // line, old line, visit, charge, nearby orders.
        if (billDetailInfo != null) {
            View detailView = inflater.inflate(R.layout.bill_open_billdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.open$detail_tl_container);
            FormsUtils.BackfillForms(billDetailInfo, container);
            flipper.addView(detailView);
        }

        if (marketMainVO != null) {
            View detailView = inflater.inflate(R.layout.bill_openbill_maketing, null);

            // With no base info the three base-info rows are hidden, but the marketing list below
            // is still shown.
            if (marketMainVO.getBaseInfo() != null && !"".equals(marketMainVO.getBaseInfo())) {
                TableLayout container = (TableLayout) detailView.findViewById(R.id.cust_marketvo_container);
                FormsUtils.BackfillForms(marketMainVO, container);
            } else {
                TableRow baseText = (TableRow) detailView.findViewById(R.id.openBill_baseInfoText);
                TableRow baseInfo = (TableRow) detailView.findViewById(R.id.openBill_baseInfoInfo);
                TableRow baseIine = (TableRow) detailView.findViewById(R.id.bill_open_customer_lineId);
                baseText.setVisibility(View.GONE);
                baseInfo.setVisibility(View.GONE);
                baseIine.setVisibility(View.GONE);
            }


            ListView listView = (ListView) detailView.findViewById(R.id.billMaketing_list_view);
            listView.setAdapter(new MaketingAdapter(this, marketMainVO.getList()));
            flipper.addView(detailView);
        }

        if (custInfoVO != null) {
            // accessMode is set only here, so this block must run before the line-info checks;
            // with no customer section it stays null and the default layout is used.
            accessMode = custInfoVO.getAccessMode();
            View detailView = inflater.inflate(R.layout.bill_open_custinfodetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.open$cusdetail_tl_container);
            FormsUtils.BackfillForms(custInfoVO, container);
            flipper.addView(detailView);
        }
        // With an empty accessMode the line section uses layout one.
        if (TextUtils.isEmpty(accessMode)) {
            if (lineInfoVO != null) {
                View detailView = inflater.inflate(R.layout.bill_open_lineinfodetail, null);
                TableLayout container = (TableLayout) detailView.findViewById(R.id.open$linedetail_tl_container_one);
                FormsUtils.BackfillForms(lineInfoVO, container);
                flipper.addView(detailView);
            }
        }
        if (!TextUtils.isEmpty(accessMode)) {
            // Modes "0", "10", "11" and "12" use layout one, while "14" and "15" use layout two;
            // for example, accessMode "15" fills bill_open_lineinfodetailtwo. Any other non-empty
            // value adds no line page.
            if (accessMode.equals("0") || accessMode.equals("10") || accessMode.equals("11") || accessMode.equals("12")) {

                if (lineInfoVO != null) {
                    View detailView = inflater.inflate(R.layout.bill_open_lineinfodetail, null);
                    TableLayout container = (TableLayout) detailView.findViewById(R.id.open$linedetail_tl_container_one);
                    FormsUtils.BackfillForms(lineInfoVO, container);
                    flipper.addView(detailView);
                }
            } else if (accessMode.equals("14") || accessMode.equals("15")) {
                if (lineInfoVO != null) {
                    View detailView = inflater.inflate(R.layout.bill_open_lineinfodetailtwo, null);
                    TableLayout container = (TableLayout) detailView.findViewById(R.id.open$linedetail_tl_container_two);
                    FormsUtils.BackfillForms(lineInfoVO, container);
                    flipper.addView(detailView);
                }

            }
        }
        if (oldLineInfoVO != null) {
            View detailView = inflater.inflate(R.layout.bill_open_oldlineinfo, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.open$detail_tl_container);
            FormsUtils.BackfillForms(oldLineInfoVO, container);
            flipper.addView(detailView);
        }

        if (extServiceVisitInfo != null) {
            View detailView = inflater.inflate(R.layout.bill_open_extservicevisitinfo, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.open$detail_tl_container);
            FormsUtils.BackfillForms(extServiceVisitInfo, container);
            flipper.addView(detailView);
        }

        // The charge page combines a back-filled form with a list of charge items from
        // getChargeList.
        if (extServiceChargeInfoVO != null) {
            View detailView = inflater.inflate(R.layout.bill_open_extservicechargeinfo, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.open$detail_tl_container);
            FormsUtils.BackfillForms(extServiceChargeInfoVO, container);
            //为listView设置适配器
            ListView listView = (ListView) detailView.findViewById(R.id.bill_open_detail_chargelistView);
            listView.setAdapter(new OpenChargeDetailAdapter(this, extServiceChargeInfoVO.getChargeList()));
            flipper.addView(detailView);
        }

        // The nearby-orders page is added only when the response returned at least one entry.
        if (billVoNineLists != null && billVoNineLists.size() > 0) {
            View detailView = inflater.inflate(R.layout.bill_open_nine_list, null);
            ListView listview = (ListView) detailView.findViewById(R.id.bill_nine_list);
            TextView tv=(TextView) detailView.findViewById(R.id.bill_nine_Title);
            tv.setText("就近工单列表");
            BillNineAdapter billNineAdapter = new BillNineAdapter(this, billVoNineLists);
            listview.setAdapter(billNineAdapter);
            flipper.addView(detailView);
        }


    }

    /**
     * Returns the menu codes to disable. A locked order (isInstallModRes "Y") disables every
     * processing action and keeps the two resource-modify items only when its flag is REVERT.
     * Otherwise the first match wins: sub-flag RECEDEBILL or DOORCLOSED, then main flag HANGUP,
     * then flag ACCEPT, then REVERT, then everything else. Flag comparisons ignore case, and the
     * "Y" check does not.
     */
    @Override
    public List<String> getDisabledMenuItem() {
        List<String> list = new ArrayList<String>();
        String flag = billVO.getProcessFlag();
        String mainFlag = billVO.getMainProcessFlag();

        boolean isLock = false;
        if ("Y".equals(billVO.getIsInstallModRes())) {

            isLock = true;
        }
        if (isLock) {
            list.add("IDM_ANDROID_BILL_OPEN_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEN_FEEDBACK");
            list.add("IDM_ANDROID_BILL_OPEN_REVERT");
            list.add("IDM_ANDROID_BILL_OPEN_BACKBILL");
            list.add("IDM_ANDROID_BILL_OPEN_DISPATCH");
            list.add("IDM_ANDROID_BILL_OPEN_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_OPEN_REQUEST");
            if (!"REVERT".equalsIgnoreCase(flag)) {
                list.add("IDM_ANDROID_BILL_OPEN_RESMOD");
                list.add("IDM_ANDROID_BILL_OPEN_RESMODPROCESS");
            }
        } else {
            if ("RECEDEBILL".equalsIgnoreCase(billVO.getSubprocflag())
                    || "DOORCLOSED".equalsIgnoreCase(billVO.getSubprocflag())) {
                list.add("IDM_ANDROID_BILL_OPEN_ACCEPT");
                list.add("IDM_ANDROID_BILL_OPEN_REVERT");
                list.add("IDM_ANDROID_BILL_OPEN_REQUEST");
                list.add("IDM_ANDROID_BILL_OPEN_BACKBILL");
                list.add("IDM_ANDROID_BILL_OPEN_FEEDBACK");
                list.add("IDM_ANDROID_BILL_OPEN_DISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_CHGDISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_RESMOD");
                list.add("IDM_ANDROID_BILL_OPEN_RESMODPROCESS");
            } else if ("HANGUP".equalsIgnoreCase(mainFlag)) {
                list.add("IDM_ANDROID_BILL_OPEN_ACCEPT");
                list.add("IDM_ANDROID_BILL_OPEN_FEEDBACK");
                list.add("IDM_ANDROID_BILL_OPEN_REVERT");
                list.add("IDM_ANDROID_BILL_OPEN_BACKBILL");
                list.add("IDM_ANDROID_BILL_OPEN_DISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_CHGDISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_RESMOD");
                list.add("IDM_ANDROID_BILL_OPEN_RESMODPROCESS");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {//"ACCEPT"已受理
                list.add("IDM_ANDROID_BILL_OPEN_REVERT");
                list.add("IDM_ANDROID_BILL_OPEN_REQUEST");
                list.add("IDM_ANDROID_BILL_OPEN_RESMOD");
                list.add("IDM_ANDROID_BILL_OPEN_RESMODPROCESS");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.add("IDM_ANDROID_BILL_OPEN_ACCEPT");
            } else {
                list.add("IDM_ANDROID_BILL_OPEN_ACCEPT");
                list.add("IDM_ANDROID_BILL_OPEN_FEEDBACK");
                list.add("IDM_ANDROID_BILL_OPEN_REVERT");
                list.add("IDM_ANDROID_BILL_OPEN_BACKBILL");
                list.add("IDM_ANDROID_BILL_OPEN_DISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_CHGDISPATCH");
                list.add("IDM_ANDROID_BILL_OPEN_RESMOD");
                list.add("IDM_ANDROID_BILL_OPEN_RESMODPROCESS");
            }
        }
        //仅该专业的装机工单可使用解锁
        if (!"336A401C0F68F5634372F7949B66266D".equals(billVO.getSpecialty())
                || !"装".equals(billVO.getWorkAction())) {
            list.add("IDM_ANDROID_BILL_OPEN_UNLOCK");

        }
        return list;
    }

    /**
     * 查询工单详情
     */
    class BillDetailTask extends CommonBaseAsyTask {
        /**
         * The activity is stored on the base task field for the base class to use.
         */
        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * The request carries only the order's MainSn and is sent under the current user's login
         * name; GetDetailsParser turns the reply into the map that showView reads.
         */
        @Override
        protected BaseWsResponse service(String... Params) {
            // 构建请求报文
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainsn());
            return new WsCaller<>(templateData, Session.currUserVO.loginName, new GetDetailsParser()).
                    invoke("open_getDetailsInfo");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" loads the sections; any other or missing status shows a warning and
            // leaves the fields as they were, so no detail pages are added.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                billDetailInfo = (BillDetailInfoVO) resultResponse.getHashMap().get("billDetailInfoVO");
                custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                lineInfoVO = (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
                oldLineInfoVO = (OldLineInfoVO) resultResponse.getHashMap().get("oldLineInfoVO");
                extServiceVisitInfo = (ExtServiceVisitInfoVO) resultResponse.getHashMap().get("extServiceVisitInfo");
                extServiceChargeInfoVO = (ExtServiceChargeInfoVO) resultResponse.getHashMap().get("extServiceChargeInfo");
                // This unchecked cast can replace the constructor's empty list with null when the
                // response has no "billNineList" entry.
                billVoNineLists = (List<BillNineVo>) resultResponse.getHashMap().get("billNineList");
                marketMainVO = (MarketMainVO) resultResponse.getHashMap().get("marketMainvo");
                // initUI is called only after every section field has been assigned.
                initUI();

            } else {
                DialogUtil.displayWarning(OpenBillDetails.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }
    }

    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        // Every photo path is kept, but fileName holds only the most recent name.
        super.onPhotoed(absolutePath, fileName);
        absolutePathList.add(absolutePath);
        this.fileName = fileName;
    }

    /**
     * Opens the Camera screen for this order with a fixed business code. The last argument is sent
     * as "UploadPhone"; onOptionsItemSelected passes the user's phone number or the IMSI in it.
     */
    public void camera(OpenBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(OpenBillDetails.this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_TEL97");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        // The map is rebuilt on each selection, so it only has keys for sections that are loaded
        // now; for example, with no lineInfoVO the map has no "snCode".
        dataMap = new HashMap<String, String>();
        if (custInfoVO != null) {
            dataMap.put("userAcct", custInfoVO.getBandAccounts());
        }
        if (billDetailInfo != null) {
            dataMap.put("clogCode", billDetailInfo.getClogCode());
            dataMap.put("orderId", billDetailInfo.getSubApplyNo());
        }

        if (lineInfoVO != null) {
            dataMap.put("snCode", lineInfoVO.getSnCode());
        }

        if ("IDM_ANDROID_BILL_OPEN_PHOTOUPD".equals(menuVO.menuCode)) {
            String uploadPhone = Session.currUserVO.mobilePhone;
            // Both a null and an empty phone number fall back to the IMSI.
            if (uploadPhone == null || "".equals(uploadPhone)) {
                // 无手机号时以 SIM 卡 IMSI 代替
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                uploadPhone = telephonyManager.getSubscriberId();
            }
            camera(billVO, "TAKE_PHOTO", "上传", uploadPhone);
        } else if ("IDM_ANDROID_BILL_OPEN_COMPLEX".equals(menuVO.menuCode)) {
            this.toComplex();
        } else if ("IDM_ANDROID_BILL_OPEN_NE".equals(menuVO.menuCode)) {
            this.toIntent();
        } else if ("IDM_ANDROID_BILL_OPEN_ITMS".equals(menuVO.menuCode)) {
            this.toItms();
        } else if ("IDM_ANDROID_BILL_OPEN_RESMOD".equals(menuVO.menuCode)) {
            // Resource modification needs the detail section, so it stops with a warning when the
            // details have not loaded yet.
            if (billDetailInfo == null) {
                DialogUtil.displayWarning(OpenBillDetails.this, "系统提示", "工单详情未加载，无法进行资源修改！", false, null);
                return;
            }
            // Adds order identifiers to the keys already put above; clogCode and orderId are
            // written again with the same values.
            dataMap.put("mainSn", billDetailInfo.getMainSn());
            dataMap.put("dispatchSn", billDetailInfo.getDispatchSn());
            dataMap.put("clogCode", billDetailInfo.getClogCode());
            dataMap.put("orderId", billDetailInfo.getSubApplyNo());
            dataMap.put("workOrderId", billDetailInfo.getAssetinteGrationId());
            dataMap.put("NativeName", billDetailInfo.getNativeName());
            IAlterDialog iface = new ResQueryDialog();
            iface.showAlterDialog(this, Session.currUserVO.loginName, dataMap);
        } else if ("IDM_ANDROID_BILL_OPEN_RESMODPROCESS".equals(menuVO.menuCode)) {
            IAlterDialog iface = new ResModProcessDialog();
            // The resource-modify progress dialog receives no data map.
            iface.showAlterDialog(this, Session.currUserVO.loginName, null);
        } else if ("IDM_ANDROID_BILL_OPEN_UNLOCK".equals(menuVO.menuCode)) {
            IAlterDialog iface = new ChgUserStateDialog();
            if (iface != null) {
                iface.showAlterDialog(this, Session.currUserVO.loginName, dataMap);
            }
        } else {
            // Any other code, such as ACCEPT or FEEDBACK, goes to OpenBillBI; a successful accept
            // then triggers the onComplete callback set in onCreate.
            openBillBi.dealBill(menuVO, billVO, true);
        }
    }

    private void toComplex() {
        Intent intent = new Intent(this, ComplexIndex.class);
        // 传递dataMap 中的参数
        intent.putExtra("dataMap", dataMap);
        startActivity(intent);
    }

    private void toItms() {
        Intent intent = new Intent(this, ItmsMain.class);
        intent.putExtra("dataMap", dataMap);
        startActivity(intent);
    }

    private void toIntent() {
        Intent intent = new Intent(this, NetUnitMain.class);
        intent.putExtra("dataMap", dataMap);
        startActivity(intent);
    }
}
