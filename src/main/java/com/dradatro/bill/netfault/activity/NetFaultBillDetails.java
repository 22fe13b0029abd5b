/*
 * Shows one network-fault bill in full, starting from the bill passed in the intent that opened
 * the screen. BillDetailTask fetches the bill's detail record from the netfault_getDetailsInfo web
 * service and fills a form table once the call returns status 0. Options-menu actions either start
 * the camera screen for photo upload or go to NetFaultBillBI.dealBill, and getDisabledMenuItem
 * greys out actions according to the bill's process flag. A successful accept moves both the bill
 * and the fetched detail to REVERT, which changes the disabled set the next time it is read.
 */
package com.dradatro.bill.netfault.activity;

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
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.netfault.service.GetNetFaultDetailParser;
import com.dradatro.bill.netfault.service.NetFaultBillBI;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.bill.netfault.vo.NetFaultDetailVO;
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

public class NetFaultBillDetails extends BillDetailsBaseActivity {

    /**
     * Paths reported by onPhotoed accumulate here, while fileName keeps only the latest name.
     */
    private List<String>               absolutePathList = new ArrayList<String>();
    private String                     fileName;
    private NetFaultBillVO             billVO;
    private NetFaultDetailVO           netFaultDetailVO;
    private NetFaultBillBI             netFaultBillBI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuCode("IDM_ANDROID_BILL_NETFAULT");
        // Precondition: the intent must carry billBundle with a serialized billVO, as the list
        // adapter's details button supplies it.
        Bundle billBundle = this.getIntent().getBundleExtra("billBundle");
        this.billVO = (NetFaultBillVO) billBundle.getSerializable("billVO");
        setModuleTitle("网络障碍单：" + this.billVO.getMainsn(), false);

        // A successful accept also sets the main flag to BILLDEAL, and updates the detail only if
        // the fetch has already filled it.
        this.netFaultBillBI = new NetFaultBillBI(this) {
            @Override
            public void onComplete(boolean susscess, MenuVO menuVO, NetFaultBillVO billVO) {
                if (susscess) {
                    if ("IDM_ANDROID_BILL_NETFAULT_ACCEPT".equals(menuVO.menuCode)) {
                        billVO.setProcessFlag("REVERT");
                        billVO.setMainProcFlag("BILLDEAL");
                        if (netFaultDetailVO != null) {
                            netFaultDetailVO.setProcessFlag("REVERT");
                        }
                    }
                }
            }
        };

        // The detail fetch starts at creation, and netFaultDetailVO stays null until showView
        // stores a result.
        new BillDetailTask(NetFaultBillDetails.this).execute();

    }

    @Override
    protected void inflaterView() {

        LayoutInflater inflater = LayoutInflater.from(this);

        Button search = (Button) findViewById(R.id.sys_search);
        search.setVisibility(View.VISIBLE);
        search.setBackgroundResource(R.drawable.sys_more);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
        // Without a fetched detail, only the menu button is set up and no form is added to the
        // flipper.
        if (netFaultDetailVO != null) {
            View detailView = inflater.inflate(R.layout.bill_netfault_billdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.netfault$detail_tl_container);
            FormsUtils.BackfillForms(netFaultDetailVO, container);
            flipper.addView(detailView);
        }
    }

    @Override
    public List<String> getDisabledMenuItem() {
        List<String> list = new ArrayList<String>();
        // Flags are compared case-insensitively. Hang-up and booking block the same six actions,
        // accept blocks revert and add-dispatch, and revert blocks accept; any other flag, or
        // null, blocks nothing. For example, after an accept succeeds the flag becomes REVERT and
        // only accept is blocked.
        String flag = billVO.getProcessFlag();
        if ("HANGUP".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_NETFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_NETFAULT_FEEDBACK");
            list.add("IDM_ANDROID_BILL_NETFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_NETFAULT_DISPATCH");
            list.add("IDM_ANDROID_BILL_NETFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_NETFAULT_ADDDISPATCH");
        }
        else if ("BOOKING".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_NETFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_NETFAULT_ACCEPT");
            list.add("IDM_ANDROID_BILL_NETFAULT_FEEDBACK");
            list.add("IDM_ANDROID_BILL_NETFAULT_DISPATCH");
            list.add("IDM_ANDROID_BILL_NETFAULT_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_NETFAULT_ADDDISPATCH");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_NETFAULT_REVERT");
            list.add("IDM_ANDROID_BILL_NETFAULT_ADDDISPATCH");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            list.add("IDM_ANDROID_BILL_NETFAULT_ACCEPT");
        }
        return list;
    }

    @Override
    public void onPhotoed(String absolutePath, String name) {
        super.onPhotoed(absolutePath, name);
        absolutePathList.add(absolutePath);
        fileName = name;
    }

    public void camera(NetFaultBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(NetFaultBillDetails.this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_NET"); // 业务
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        if ("IDM_ANDROID_BILL_NETFAULT_PHOTOUPD".equals(menuVO.menuCode)) {// 现场上传
            // The upload phone is the logged-in user's mobile number. When that is null or empty,
            // the SIM subscriber ID (IMSI) from TelephonyManager is sent instead.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null||"".equals(operateMachineIp)) {
                TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = phoneMgr.getSubscriberId();
            }

            camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
        } else {
            // Every other menu code goes to the bill service, with true as the last argument where
            // the list passes false.
            netFaultBillBI.dealBill(menuVO, billVO, true);
        }
    }

    class BillDetailTask extends CommonBaseAsyTask {
        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-zero status and a success without a detail object both show the same failure
            // warning and leave the screen without a form.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                netFaultDetailVO = ((NetFaultDetailVO) resultResponse.getHashMap().get("netFaultDetailVO"));
                if (netFaultDetailVO != null) {
                    initUI();
                } else {
                    DialogUtil.displayWarning(NetFaultBillDetails.this, "系统提示", "获取工单详情失败！", false, null);
                    return;
                }
            } else {
                DialogUtil.displayWarning(NetFaultBillDetails.this, "系统提示", "获取工单详情失败！", false, null);
                return;
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request carries only the bill's main serial number and the logged-in user's
            // login name, and GetNetFaultDetailParser is passed in to decode the reply.
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainsn());
            WsCaller ef = new WsCaller(templateData, Session.currUserVO.loginName, new GetNetFaultDetailParser());
            BaseWsResponse response = ef.invoke("netfault_getDetailsInfo");
            return response;
        }

    }

}
