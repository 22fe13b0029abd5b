/*
 * Shows one big-fault bill's details on up to three flipper pages and routes option-menu choices
 * either to bill actions or to photo capture. onCreate reads the bill passed in by the list
 * adapter and builds a BigFaultBillBI whose accept callback moves the bill to REVERT. It then
 * starts BillDetailTask, which fetches detail, customer and line records by the bill's main
 * serial. On a "0" status the task stores them and calls initUI, and inflaterView adds one page
 * for each record that arrived. getDisabledMenuItem works out from the bill's current flags which
 * action codes to disable, so after a successful accept only accept is disabled.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.bigfault.service.BigFaultBillBI;
import com.dradatro.bill.bigfault.service.GetDetailsInfoParser;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.bigfault.vo.BillDetailInfoVO;
import com.dradatro.bill.bigfault.vo.CustInfoVO;
import com.dradatro.bill.bigfault.vo.LineInfoVO;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 障碍单明细界面
 */
public class BigFaultBillDetail extends BillDetailsBaseActivity {
    private BigFaultBillBI cusfaultBI;
    private BigFaultBillVO billVO;
    /**
     * Set by BillDetailTask.showView; stays null until the fetch succeeds, and stays null if the
     * response lacks it.
     */
    private BillDetailInfoVO cusBillDetailInfoVO;
    private CustInfoVO custInfoVO;
    private LineInfoVO lineInfoVO;
    /**
     * The file name of the latest photo, replaced by each onPhotoed call.
     */
    private String fileName;
    /**
     * The path of every photo taken on this screen, appended in order by onPhotoed.
     */
    private List<String> absolutePathList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setMenuCode("IDM_ANDROID_BILL_BIGCUST");

        // The activity must be started with a "billBundle" extra that holds a "billVO", as
        // BigFaultBillAdapter does; without it these lines throw.
        Bundle billBundle = this.getIntent().getBundleExtra("billBundle");
        billVO = (BigFaultBillVO) billBundle.getSerializable("billVO");
        setModuleTitle("带宽障碍单：" + billVO.getMainsn(), false);

        cusfaultBI = new BigFaultBillBI(this) {
            @Override
            public void onComplete(boolean susscess, MenuVO menuVO, BigFaultBillVO billVO) {
                // A successful accept sets the bill to REVERT and its mother flag to BILLDEAL, and
                // updates the detail record too if it has already loaded. The billVO here is the
                // callback's parameter, which shadows the field.
                if (susscess && "IDM_ANDROID_BILL_BIGFAULT_ACCEPT".equals(menuVO.menuCode)) {
                    // 接单成功后改为回单
                    billVO.setProcessFlag("REVERT");
                    billVO.setMainProcFlag("BILLDEAL");
                    if (cusBillDetailInfoVO != null) {
                        cusBillDetailInfoVO.setProcessFlag("REVERT");
                    }
                }
            }
        };
        // The fetch starts right after setup; the pages built by inflaterView depend on its
        // result.
        new BillDetailTask(this).execute();
    }

    @Override
    protected void inflaterView() {

        LayoutInflater inflater = LayoutInflater.from(this);

        // Reuses the title bar's search button as a "more" button that opens the options menu.
        Button btn = (Button) this.findViewById(R.id.sys_search);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.sys_more);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigFaultBillDetail.this.openOptionsMenu();
            }
        });

        View detailView;
        TableLayout detailTL;
        // Each section is added only if the fetch returned it, so the pages run detail, customer,
        // line, skipping any that are missing; if all three are null, no page is added.
        if (cusBillDetailInfoVO != null) {
            detailView = inflater.inflate(R.layout.bill_bigfault_billdetail, null);
            detailView.setFocusable(true);
            detailView.setFocusableInTouchMode(true);
            detailTL = (TableLayout) detailView.findViewById(R.id.bigfault$detail_tl_container);
            FormsUtils.BackfillForms(cusBillDetailInfoVO, detailTL);
            flipper.addView(detailView);
        }

        if (custInfoVO != null) {
            detailView = inflater.inflate(R.layout.bill_bigfault_custinfo, null);
            detailTL = (TableLayout) detailView.findViewById(R.id.bigfault$custdetail_tl_container);
            FormsUtils.BackfillForms(custInfoVO, detailTL);
            flipper.addView(detailView);
        }

        if (lineInfoVO != null) {
            detailView = inflater.inflate(R.layout.bill_bigfault_lineinfo, null);
            detailTL = (TableLayout) detailView.findViewById(R.id.bigfault$linedetail_tl_container);
            FormsUtils.BackfillForms(lineInfoVO, detailTL);
            flipper.addView(detailView);
        }
    }

    @Override
    public List<String> getDisabledMenuItem() {
        List<String> list = new ArrayList<String>();
        String flag = billVO.getProcessFlag();
        String mainflag = billVO.getMainProcFlag();
        // A HANGUP on the mother bill takes precedence over the sub-bill's own flag. Example:
        // mother HANGUP with flag ACCEPT gives the five codes of this branch, accept included.
        // Null or unmatched flags, such as VERIFY, return an empty list and disable nothing.
        if ("HANGUP".equalsIgnoreCase(mainflag)) {
            list.add("IDM_ANDROID_BILL_BIGFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_BIGFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_BIGCUST_DISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_ADDDISPATCH");

        } else if ("HANGUP".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_BIGFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_BIGFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_BIGCUST_DISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_ADDDISPATCH");

        } else if ("ACCEPT".equalsIgnoreCase(flag)) {
            // While the bill waits for accept, revert, request, change-dispatch and add-dispatch
            // are disabled, but dispatch itself stays available.
            list.add("IDM_ANDROID_BILL_BIGFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_BIGFAULT_REQUEST");
            list.add("IDM_ANDROID_BILL_BIGCUST_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_ADDDISPATCH");

        } else if ("BOOKING".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_BIGFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_BIGFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_BIGFAULT_REQUEST");
            list.add("IDM_ANDROID_BILL_BIGCUST_DISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_BIGCUST_ADDDISPATCH");

        } else if ("REVERT".equalsIgnoreCase(flag)) {
            // Once a bill has been accepted, only accept is disabled.
            list.add("IDM_ANDROID_BILL_BIGFAULT_ACCEPT");
        }

        return list;
    }

    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        super.onPhotoed(absolutePath, fileName);
        absolutePathList.add(absolutePath);
        this.fileName = fileName;
    }

    public void camera(BigFaultBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        // Opens the Camera activity for this bill. The business code is fixed, and the UploadPhone
        // extra carries operateMachineIp.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_BIGCUST");

        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        this.startActivity(intent);
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        if ("IDM_ANDROID_BILL_BIGFAULT_PHOTOUPD".equals(menuVO.menuCode)) {
            // Uses the logged-in user's mobile number first. If it is null or empty, it falls back
            // to the SIM subscriber ID, which needs the READ_PHONE_STATE permission and can itself
            // be null.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = telephonyManager.getSubscriberId();
            }
            this.camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
        } else {
            // Every other menu code, accept and revert included, goes to the BI with true as the
            // third argument.
            cusfaultBI.dealBill(menuVO, billVO, true);
        }
    }

    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Only the string "0" counts as success; any other status, or none at all, shows the
            // warning, and initUI is not called.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                BigFaultBillDetail.this.cusBillDetailInfoVO =
                        (BillDetailInfoVO) resultResponse.getHashMap().get("bigFaultBillDetailInfoVO");
                BigFaultBillDetail.this.custInfoVO =
                        (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                BigFaultBillDetail.this.lineInfoVO =
                        (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");

                initUI();
            } else {
                DialogUtil.displayWarning(BigFaultBillDetail.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Requests by main serial only, under the logged-in user's login name, through the
            // "custfault_getDetailsInfo" operation, with GetDetailsInfoParser reading the reply.
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainsn());

            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetDetailsInfoParser()).invoke("custfault_getDetailsInfo");
            return result;
        }
    }
}
