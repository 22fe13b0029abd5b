/*
 * Shows the details of one enterprise customer fault bill and routes menu actions on it. onCreate
 * reads the bill from the "billBundle" extra, sets up a ZqCustFaultBillBI whose completion
 * callback reopens this screen after a successful accept, and starts BillDetailTask. That task
 * calls the zqcustfault_getDetailInfo service with the bill's MainSn. On status "0" it stores the
 * three returned VOs and calls the base class's initUI, and inflaterView adds one flipper page per
 * non-null VO. getDisabledMenuItem greys out menu codes from the bill's flags. onActivityResult
 * either restarts this screen with an updated bill or simply finishes it.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BillDetailInfoVO;
import com.dradatro.bill.bigfault.vo.CustInfoVO;
import com.dradatro.bill.bigfault.vo.LineInfoVO;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.zqcustfault.service.GetDetailsInfoParser;
import com.dradatro.bill.zqcustfault.service.ZqCustFaultBillBI;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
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

public class ZqCustFaultBillDetail extends BillDetailsBaseActivity {

    // 工单VO
    private ZqCustFaultBillVO billVO;

    // 工单处理业务类
    private ZqCustFaultBillBI zqCustFaultBillBI;

    // 工单信息VO
    private BillDetailInfoVO zqCustBillDetailInfoVO;

    // 客户VO
    private CustInfoVO custInfoVO;

    // 线路信息
    private LineInfoVO lineInfoVO;
    /**
     * Gains one entry each time onPhotoed reports a photo; entries are only ever appended.
     */
    private List<String> absolutePathList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 菜单编码
        setMenuCode("IDM_ANDROID_BILL_ZQCUSTFAULT");
        Intent intent = getIntent();
        Bundle b = intent.getBundleExtra("billBundle");
        // The caller must put a Bundle under "billBundle" holding a serializable "billVO",
        // otherwise this line throws a NullPointerException.
        billVO = (ZqCustFaultBillVO) b.getSerializable("billVO");

        setModuleTitle("政企客户障碍单：" + billVO.getMainsn(), false);

        // Only onComplete is overridden, and it acts only on a successful accept; other menu codes
        // and failures leave the screen as it is.
        zqCustFaultBillBI = new ZqCustFaultBillBI(ZqCustFaultBillDetail.this) {
            @Override
            public void onComplete(boolean susscess, MenuVO menuVO,
                                   ZqCustFaultBillVO billVO) {
                if (susscess) {
                    if ("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT"
                            .equals(menuVO.menuCode)) {
                        // 触发工单重新加载
                        Bundle billBundle = new Bundle();
                        // This billVO is the callback parameter, which shadows the field. Marking
                        // it REVERT sends the restarted screen's getDisabledMenuItem into the
                        // REVERT branch, which disables accept and hang-down.
                        billVO.setProcessFlag("REVERT");
                        billBundle.putSerializable("billVO", billVO);
                        Intent intent = new Intent();
                        intent.putExtra("billBundle", billBundle);
                        intent.setClass(ZqCustFaultBillDetail.this, ZqCustFaultBillDetail.class);
                        // Starting a fresh instance and finishing this one keeps a single detail
                        // screen on the stack, and the new instance fetches the details again.
                        ZqCustFaultBillDetail.this.startActivity(intent);
                        ZqCustFaultBillDetail.this.finish();
                    }
                }
            }
        };

        // The detail fetch is asynchronous, so the three VOs stay null and no pages exist until
        // showView succeeds.
        new BillDetailTask(this).execute();
    }

    @Override
    protected void inflaterView() {
        // 步骤1：创建一个LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(this);

        // Reuses the header search button as a "more" button; tapping it only shows a toast saying
        // there is no menu.
        Button btn = (Button) findViewById(R.id.sys_search);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.sys_more);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(ZqCustFaultBillDetail.this, "政企客户障碍无菜单", Toast.LENGTH_SHORT).show();
            }
        });

        // Each page is added only when its VO came back non-null, so the flipper gets zero to
        // three pages, in the order detail, customer, line.
        if (zqCustBillDetailInfoVO != null) {
            // 步骤2：通过inflate方法将xml文件实例化为View
            View detailView = inflater.inflate(R.layout.bill_bigfault_billdetail, null);
            // Makes the detail page focusable, unlike the customer and line pages, which are added
            // without these calls.
            detailView.setFocusable(true);
            detailView.setFocusableInTouchMode(true);
            // 步骤3：创建字段是一TableLayout
            TableLayout container = (TableLayout) detailView.findViewById(R.id.bigfault$detail_tl_container);
            // BackfillForms receives the VO and the TableLayout that the inflated page holds.
            FormsUtils.BackfillForms(zqCustBillDetailInfoVO, container);
            // 步骤4：view添加到ViewFlipper
            flipper.addView(detailView);
        }

        if (custInfoVO != null) {
            // 步骤2：通过inflate方法将xml文件实例化为View
            View detailView = inflater.inflate(R.layout.bill_bigfault_custinfo, null);
            // 步骤3：创建字段是一TableLayout
            TableLayout container = (TableLayout) detailView.findViewById(R.id.bigfault$custdetail_tl_container);
            FormsUtils.BackfillForms(custInfoVO, container);

            // 步骤4：view添加到ViewFlipper
            flipper.addView(detailView);
        }

        if (lineInfoVO != null) {
            // 步骤2：通过inflate方法将xml文件实例化为View
            View detailView = inflater.inflate(R.layout.bill_bigfault_lineinfo, null);
            // 步骤3：创建字段是一TableLayout
            TableLayout container = (TableLayout) detailView.findViewById(R.id.bigfault$linedetail_tl_container);
            FormsUtils.BackfillForms(lineInfoVO, container);

            // 步骤4：view添加到ViewFlipper
            flipper.addView(detailView);
        }

    }

    @Override
    public List<String> getDisabledMenuItem() {
        List<String> list = new ArrayList<String>();
        // mainProcFlag is checked before processFlag, so a main flag of HANGUP overrides whatever
        // processFlag says. A processFlag outside HANGUP, ACCEPT, BOOKING and REVERT disables
        // nothing in this chain.
        String flag = billVO.getProcessFlag();
        String mainflag = billVO.getMainProcFlag();

        // 工单本身处理标识不满足不允许处理
        if ("HANGUP".equalsIgnoreCase(mainflag)) {
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ADDDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_FEEDBACK");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP");
            // 判断标识满足:允许挂出

            if (!("REVERT".equalsIgnoreCase(flag) && "Y".equals(billVO
                    .getIsPermitHangUp()))) {
                list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN");
            }

        } else if ("HANGUP".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ADDDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_FEEDBACK");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) { // 已接
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REQUEST");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ADDDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN");
        } else if ("BOOKING".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REQUEST");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ADDDISPATCH");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGDOWN");

            // 判断是否允许挂起
            if (!"Y".equals(billVO.getIsPermitHangUp())) {
                list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_HANGUP");
            }

            if (!"Y".equals(billVO.getIsPermitRevert())) {
                list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");
            }
        }

        // 如果不允许转单,则把转单撤单和修改派发对象一并置灰
        if (!"Y".equals(billVO.getIsPermitChgDisp())) {
            if (!list.contains("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH")) {
                list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_DISPATCH");
            }
            if (!list.contains("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH")) {
                list.add("IDM_ANDROID_BILL_ZQCUSTFAULT_CHGDISPATCH");
            }
        }

        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request codes 8001, 8002 or 8004 rebuilds the screen. Each code
        // updates the bill differently before this activity restarts itself.
        if ((resultCode == RESULT_OK)
                && ((requestCode == 8001) // 处理成功后重新加载工单详情页
                || (requestCode == 8002)
                || (requestCode == 8004))) {
            Bundle billBundle = new Bundle();
            if (requestCode == 8001) {
                // 触发工单重新加载
                billVO.setMainProcFlag("HANGUP");
            } else if (requestCode == 8004) {// 拿到返回数据进行重新加载
                // The returned Intent must carry "billBundle" with "billVO", or this line throws;
                // the returned bill replaces the field entirely.
                billVO = (ZqCustFaultBillVO) data.getBundleExtra("billBundle")
                        .getSerializable("billVO");
            } else if (requestCode == 8002) {
                billVO.setMainProcFlag("BILLDEAL");
            }
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(ZqCustFaultBillDetail.this,
                    ZqCustFaultBillDetail.class);
            startActivity(intent);
            finish();
        } else if ((resultCode == RESULT_OK)
                && ((requestCode == 8005) // 处理成功后finish掉本界面
                || (requestCode == 8006)
                || (requestCode == 8007) || (requestCode == 8003))) {
            // Codes 8003, 8005, 8006 and 8007 just close the screen. Any other code, or a result
            // that is not OK, leaves it open unchanged.
            finish();
        }
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        if ("IDM_ANDROID_BILL_ZQCUSTFAULT_PHOTOUPD".equals(menuVO.menuCode)) {

            // Uses the logged-in user's mobile phone and falls back to the SIM subscriber ID from
            // TelephonyManager when the phone is null or empty.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);

        } else {
            // Every menu code except photo upload is passed to the BI together with the current
            // bill.
            zqCustFaultBillBI.dealBill(menuVO, billVO, true);
        }
    }

    /**
     * <p>
     * Description: PDA 照片功能
     * </p>
     *
     * @param absolutePath
     * @param fileName
     */
    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        super.onPhotoed(absolutePath, fileName);
        // The base class handles the photo first, then the path is kept in absolutePathList.
        absolutePathList.add(absolutePath);
    }

    /**
     * Opens the Camera screen with the bill's main and dispatch numbers, a fixed business code and
     * the caller's action labels. It uses startActivity rather than startActivityForResult, so
     * onActivityResult never sees this screen's result.
     */
    public void camera(ZqCustFaultBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(ZqCustFaultBillDetail.this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_ZQCUSTFAULT");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * 工单详情获取异步任务类
     */
    class BillDetailTask extends CommonBaseAsyTask {
        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Status is compared as the string "0". A missing or different value shows the failure
            // warning, and no pages are built.
            Object returnRes = resultResponse.getHashMap().get("status");
            if ("0".equals(returnRes)) {
                zqCustBillDetailInfoVO = (BillDetailInfoVO) resultResponse.getHashMap().get("zqCustBillDetailInfoVO");
                custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                lineInfoVO = (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
                // initUI is reached only on success, so the flipper pages are built from the VOs
                // just stored.
                initUI();
            } else {
                DialogUtil.displayWarning(ZqCustFaultBillDetail.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The request carries only the bill's MainSn; the login name goes to WsCaller
            // separately.
            templateData.putString("MainSn", billVO.getMainsn());
            BaseWsResponse resultResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetDetailsInfoParser()).invoke("zqcustfault_getDetailInfo");
            return resultResponse;
        }
    }

}
