/*
 * Shows one bandwidth work order: the order arrives in the launching intent, BillDetailTask
 * fetches its detail and customer records from the web service, and inflaterView turns each record
 * that came back into a page of the inherited flipper. Menu choices either open the camera screen
 * for a photo upload or go to a BandWidthBillBI instance, whose completion callback sets the
 * order's flags to REVERT after a successful accept. getDisabledMenuItem reads the billVO field's
 * flags to decide which actions to disable. billVO must be set in onCreate before the task starts,
 * because the request reads it.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.service.BandWidthBillBI;
import com.dradatro.bill.bandwidth.service.GetBandWidthBillDetailParser;
import com.dradatro.bill.bandwidth.vo.BandWidthBillDetailVO;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.bandwidth.vo.CustInfoVO;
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

public class BandWidthBillDetailActivity extends BillDetailsBaseActivity {
    private BandWidthBillVO billVO;  // 当前工单
    /**
     * Null until BillDetailTask gets status "0"; inflaterView and the accept callback both check
     * for null before using it.
     */
    private BandWidthBillDetailVO billDetailInfo;   // 当前部分详细工单信息
    /**
     * Filled only by a successful load; if it stays null, no customer page is added.
     */
    private CustInfoVO custInfoVO;  // 客户信息

    private BandWidthBillBI openBillBi;
    /**
     * Grows by one path for each onPhotoed call; nothing in this class removes entries.
     */
    private List<String> absolutePathList = new ArrayList<String>();
    /**
     * Keeps only the name from the most recent onPhotoed call, unlike the path list.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMenuCode("IDM_ANDROID_BILL_BANDWIDTH");
        // 获取列表传递的activity参数
        Bundle bundle = this.getIntent().getBundleExtra("billBundle");
        // Precondition: the starting intent must carry a "billBundle" bundle holding "billVO", or
        // this line or the title line below throws.
        billVO = (BandWidthBillVO) bundle.getSerializable("billVO");

        this.setModuleTitle("带宽开通：" + billVO.getMainsn(), false); // 加载MODULE_TITLE层
        // The callback runs with the outcome of a dealBill call; only a successful accept changes
        // any state.
        openBillBi = new BandWidthBillBI(this) {

            @Override
            public void onComplete(boolean susscess, MenuVO menuVO, BandWidthBillVO billVO) {
                // The menu code match is exact and case-sensitive, unlike the case-insensitive
                // flag checks in getDisabledMenuItem.
                if (susscess && "IDM_ANDROID_BILL_BANDWIDTH_ACCEPT".equals(menuVO.menuCode)) { // 待接成功
                    // This is the order passed to the callback, which shadows the billVO field, so
                    // only that object's flags change here.
                    billVO.setProcessFlag("REVERT");
                    billVO.setMainProcessFlag("REVERT");

                    // The detail record may not have loaded yet, so its flag is updated only when
                    // present.
                    if (billDetailInfo != null) {
                        billDetailInfo.setProcessFlag("REVERT");
                    }
                }
            }
        };

        // Started last so that billVO and openBillBi are already set when the request and its
        // result run.
        new BillDetailTask(this).execute();
    };

    /**
     * 读取配置和工单的信息
     */
    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are added in a fixed order, detail first and customer second; if both records are
        // null, no page is added.
        if (billDetailInfo != null) {

            View detailView = inflater.inflate(R.layout.bill_bandwidth_billdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.bandwidth$detail_tl_container);

            FormsUtils.BackfillForms(billDetailInfo, container);

            // 加入到界面
            flipper.addView(detailView);

        }
        if (custInfoVO != null) {

            View detailView = inflater.inflate(R.layout.bill_bandwidth_custinfo, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.bandwidth$cusdetail_tl_container);

            FormsUtils.BackfillForms(custInfoVO, container);

            // 加入到界面
            flipper.addView(detailView);

        }

    }

    @Override
    public List<String> getDisabledMenuItem() {
        List<String> list = new ArrayList<String>();

        // Example: mainFlag "NORMAL" and flag "accept" skip the first two branches and match
        // ACCEPT ignoring case, disabling BACKBILL, REVERT and REQUEST.
        String flag = billVO.getProcessFlag();
        String mainFlag = billVO.getMainProcessFlag();
        // The main-order hangup is checked first, so it wins over any per-dispatch flag.
        if ("HANGUP".equalsIgnoreCase(mainFlag)) { // 工单挂起
            list.add("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_BACKBILL");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REVERT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_CHGDISPATCH");
        } else if ("HANGUP".equalsIgnoreCase(flag)) { // 回单挂起
            list.add("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_FEEDBACK");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_BACKBILL");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REVERT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_CHGDISPATCH");
        } else if ("WAITAPPLY".equalsIgnoreCase(flag) || "STAY".equalsIgnoreCase(flag) || "DELAY".equalsIgnoreCase(flag)) { // 待接单
            list.add("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_FEEDBACK");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_BACKBILL");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REVERT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REQUEST");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_CHGDISPATCH");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) { // 已接单
            list.add("IDM_ANDROID_BILL_BANDWIDTH_BACKBILL");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REVERT");
            list.add("IDM_ANDROID_BILL_BANDWIDTH_REQUEST");
        } else if ("REVERT".equalsIgnoreCase(flag)) { // 已回单
            list.add("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT");
        }
        // A null or unknown flag matches no branch and yields an empty list.
        return list;
    }

    /*
     * (non-Javadoc)
     * @see com.dradatro.bill.common.activity.BillDetailsBaseActivity#onPhotoed(java.lang.String, java.lang.String)
     */
    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        super.onPhotoed(absolutePath, fileName);
        absolutePathList.add(absolutePath);
        this.fileName = fileName;
    }

    /**
     * Opens the Camera screen with the order keys, a fixed business code, the action and text, and
     * the phone or subscriber id as UploadPhone.
     */
    public void camera(BandWidthBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent cameraIntent = new Intent(this, Camera.class);
        cameraIntent.putExtra("MainSn", billVO.getMainsn());
        cameraIntent.putExtra("Dispatchsn", billVO.getDispatchsn());
        cameraIntent.putExtra("Businesscode", "IDB_SVR_BANDWIDTH");
        cameraIntent.putExtra("actionType", actionType);
        cameraIntent.putExtra("dealInfo", dealInfo);
        cameraIntent.putExtra("UploadPhone", operateMachineIp);
        this.startActivity(cameraIntent);
    }

    /**
     * 菜单项的点击处理：拍照上传之外的操作，都调用开通工单业务接口实现
     */
    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        if ("IDM_ANDROID_BILL_BANDWIDTH_PHOTOUPD".equals(menuVO.menuCode)) {
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                // Falls back to the SIM subscriber id when the user record has no mobile number.
                operateMachineIp = ((TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE)).getSubscriberId();
            }
            this.camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
        } else {
            // Every other menu code, including accept, goes to the bill service, and its callback
            // reports the result.
            openBillBi.dealBill(menuVO, billVO, true);
        }
    }

    /**
     * 
     * @ClassName :BillDetailTask
     * @Description :异步线程加载工单详细信息
     */
    class BillDetailTask extends CommonBaseAsyTask {
        public BillDetailTask(Activity ctx) {
            this.activity = ctx;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status");

            // The status object must equal the string "0"; any other value or type, or a missing
            // key, shows the failure warning instead.
            if ("0".equals(status)) {
                billDetailInfo = (BandWidthBillDetailVO) resultResponse.getHashMap().get("billDetailInfoVO");
                custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                // Called only after both fields are assigned, so the page-building code sees the
                // loaded records.
                initUI();
            } else {
                DialogUtil.displayWarning(BandWidthBillDetailActivity.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainsn());
            // The request carries only MainSn, plus the logged-in user's login name, and is parsed
            // by the bandwidth detail parser.
            WsCaller<BandWidthBillDetailVO> wsCaller = new WsCaller<BandWidthBillDetailVO>(templateData,
                    Session.currUserVO.loginName, new GetBandWidthBillDetailParser());
            BaseWsResponse response = wsCaller.invoke("bandwidth_getDetailInfo");
            return response;
        }
    }
}
