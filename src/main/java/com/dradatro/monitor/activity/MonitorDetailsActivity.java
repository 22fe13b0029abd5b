/*
 * Shows the details of one monitored work order; its business code picks the title, the remote
 * service to call, the response keys to read and the panels to build. onCreate reads a MonitorVO
 * from the launching intent, sets the title and starts BillDetailTask, whose service method sends
 * the order's serial numbers to a service and parser matched to the business code. showView copies
 * the returned objects into this activity's fields and then calls initUI, while inflaterView turns
 * each non-null field into a form panel added to flipper. getDisabledMenuItem hides menu items by
 * business code and sub-process flag, and menu clicks are passed to MonitorBI.dealBill.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.vo.BandWidthBillDetailVO;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.comp.vo.CompBillDetailVO;
import com.dradatro.bill.comp.vo.CompCustInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CustInfoVO;
import com.dradatro.bill.cusfault.vo.LineInfoVO;
import com.dradatro.bill.netfault.vo.NetFaultDetailVO;
import com.dradatro.bill.request.vo.RequestBillDetailVO;
import com.dradatro.bill.request.vo.RequestCustInfoVO;
import com.dradatro.bill.suggest.vo.SugBillDetailVO;
import com.dradatro.bill.suggest.vo.SugCustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.monitor.service.BandwidthDetailsParser;
import com.dradatro.monitor.service.BigfaultDetailsParser;
import com.dradatro.monitor.service.CompDetailsParser;
import com.dradatro.monitor.service.MonitorBI;
import com.dradatro.monitor.service.NetfaultDetailsParser;
import com.dradatro.monitor.service.OpenDetailsParser;
import com.dradatro.monitor.service.ReqDetailsParser;
import com.dradatro.monitor.service.SugDetailsParser;
import com.dradatro.monitor.service.UsrDetailsParser;
import com.dradatro.monitor.vo.BandwidthCustInfoVO;
import com.dradatro.monitor.vo.BigfaultCustInfoVO;
import com.dradatro.monitor.vo.BigfaultDetailInfoVO;
import com.dradatro.monitor.vo.BigfaultLineInfoVO;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.monitor.vo.OpenBillDetailVO;
import com.dradatro.monitor.vo.OpenCustInfoVO;
import com.dradatro.monitor.vo.OpenLineInfoVO;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控工单-资料界面
 * 
 */
public class MonitorDetailsActivity extends BillDetailsBaseActivity {

    /**
     * Handles menu actions on the current bill; created in onCreate before the detail task starts
     * and used by onOptionsItemSelected.
     */
    private MonitorBI monitorBI;

    /**
     * The bill passed in by the launching screen; its business code, main serial, dispatch serial
     * and sub-process flag drive every branch in this class.
     */
    private MonitorVO billVO;
    /**
     * Result holders filled by showView from the response map; each stays null when its business
     * code does not match or the response lacks that key, and a null holder means inflaterView
     * adds no panel for it.
     */
    private CustInfoVO custInfoVO;
    private LineInfoVO lineInfoVO;
    private CusBillDetailInfoVO cusBillDetailInfoVO;
    private OpenBillDetailVO openBillDetailVO;
    private OpenCustInfoVO openCustInfoVO;
    private OpenLineInfoVO openLineInfoVO;
    private BandWidthBillDetailVO bandwidthBillDetailInfoVO;
    private BandwidthCustInfoVO bandwidthCustInfoVO;
    private BigfaultDetailInfoVO bigfaultDetailInfoVO;
    private BigfaultCustInfoVO bigfaultCustInfoVO;
    private BigfaultLineInfoVO bigfaultLineInfoVO;
    private NetFaultDetailVO netFaultDetailVO;

    /**
     * Sub-bill holders share one type but are kept apart per business code, so each branch in
     * inflaterView reads only the holder its own showView branch fills.
     */
    private UsrSubBillInfoVO usrSubBillInfoVO;
    private UsrSubBillInfoVO bigfaultSubBillInfoVO;
    private UsrSubBillInfoVO netFaultSubBillInfoVO;
    private UsrSubBillInfoVO compSubBillInfoVO;
    private UsrSubBillInfoVO reqSubBillInfoVO;
    private UsrSubBillInfoVO sugSubBillInfoVO;

    /**
     * Copied from openCustInfoVO inside inflaterView and then read a few lines later to choose the
     * open-order line layout.
     */
    private String accessMode;
    /**
     * Starts as an empty string and is set from billVO in onCreate; inflaterView compares against
     * it rather than calling billVO again.
     */
    private String billType = "";
    private CompBillDetailVO compBillDetailInfo;
    private CompCustInfoVO compCustInfoVO;
    private RequestBillDetailVO reqBillDetailInfo;
    private RequestCustInfoVO reqCustInfoVO;
    private SugBillDetailVO sugBillDetailInfo;
    private SugCustInfoVO sugCustInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Menu code under which the base activity looks up this screen's menu; the item codes in
        // getDisabledMenuItem share this prefix.
        setMenuCode("IDM_ANDROID_MONITOR");

        // The intent must carry a bundle named billBundle holding a serializable MonitorVO under
        // billVO; a missing bundle or key fails here with a null dereference.
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        this.billVO = (MonitorVO) bundle.getSerializable("billVO");

        // Each literal is compared with equals on the constant side, so a null business code
        // matches no branch instead of throwing.
        billType = billVO.getBusiness();
        // An unrecognised business code gets no title and, in service, no request, so showView
        // then shows the load-failure warning.
        if ("IDB_SVR_USR".equals(billVO.getBusiness())) {
            setModuleTitle("接入障碍工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
            setModuleTitle("接入开通工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_NET".equals(billVO.getBusiness())) {
            setModuleTitle("网络障碍工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {
            setModuleTitle("带宽型障碍工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) {
            setModuleTitle("带宽型开通工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_COMP".equals(billVO.getBusiness())) {
            setModuleTitle("投诉工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_REQ".equals(billVO.getBusiness())) {
            setModuleTitle("咨询工单：" + billVO.getMainsn(), false);
        } else if ("IDB_SVR_SUG".equals(billVO.getBusiness())) {
            setModuleTitle("建议工单：" + billVO.getMainsn(), false);
        }

        // Built before the task starts so a menu click that arrives while details are loading
        // still has a handler.
        this.monitorBI = new MonitorBI(this);
        // The string array is empty because service ignores its parameters and reads everything
        // from billVO.
        new BillDetailTask(this).execute(new String[0]);
    }

    @Override
    protected void inflaterView() {

        // 加载主界面
        LayoutInflater li = LayoutInflater.from(this);
        // Reused for every panel; each inflate call creates a fresh view, and flipper shows them
        // in the order addView is called here.
        View billdetailView;
        TableLayout tlDetail;

        TextView txt_BegTime;
        TextView txt_EndTime;

        // This check and the BIGCUST check below are separate ifs, but business codes are
        // distinct, so at most one of all the branches in this method adds panels.
        if ("IDB_SVR_USR".equals(billType)) {
            if (cusBillDetailInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_cusfault_billdetail, null);
                // Only the first panel of the access-fault and bandwidth-fault orders is made
                // focusable, including in touch mode.
                billdetailView.setFocusable(true);
                billdetailView.setFocusableInTouchMode(true);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.cusfault$detail_tl_container);
                // Fills the table's fields from the value object; the panel is only added when the
                // object is non-null.
                FormsUtils.BackfillForms(cusBillDetailInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            // 查客户信息成功后回填客户信息
            if (custInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_cusfault_cusinfodetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.cusfault$cusdetail_tl_container);
                FormsUtils.BackfillForms(custInfoVO, tlDetail);

                flipper.addView(billdetailView);
            }

            // 查故障线路异常信息成功后回填
            if (lineInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_cusfault_lineinfodetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.cusfault$linedetail_tl_container);

                FormsUtils.BackfillForms(lineInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            // 回填子单信息
            if (usrSubBillInfoVO != null) {
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);

                txt_BegTime = (TextView) billdetailView.findViewById(R.id.monitor_SubBillInfo_detail_bookingBegTime$title);
                txt_EndTime = (TextView) billdetailView.findViewById(R.id.monitor_SubBillInfo_detail_bookingEndTime$title);
                // Sub-bill title text depends on the flag: REQBOOKING, compared
                // case-insensitively, labels the booking times as requested times, and any other
                // flag, including null, gives the plain booking-time labels.
                if ("REQBOOKING".equalsIgnoreCase(billVO.getSubprocflag())) {
                    txt_BegTime.setText("请求预约开始时间");
                    txt_EndTime.setText("请求预约结束时间");
                } else {
                    txt_BegTime.setText("预约开始时间");
                    txt_EndTime.setText("预约结束时间");
                }

                FormsUtils.BackfillForms(usrSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        }

        if ("IDB_SVR_BIGCUST".equals(billType)) {
            if (bigfaultDetailInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_bigfault_billdetail, null);
                billdetailView.setFocusable(true);
                billdetailView.setFocusableInTouchMode(true);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.bigfault$detail_tl_container);
                FormsUtils.BackfillForms(bigfaultDetailInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            // 查客户信息成功后回填客户信息
            if (bigfaultCustInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_bigfault_custinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.bigfault$custdetail_tl_container);
                FormsUtils.BackfillForms(bigfaultCustInfoVO, tlDetail);

                flipper.addView(billdetailView);
            }

            // 查故障线路异常信息成功后回填
            if (bigfaultLineInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_bigfault_lineinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.bigfault$linedetail_tl_container);

                FormsUtils.BackfillForms(bigfaultLineInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            // 回填子单信息
            if (bigfaultSubBillInfoVO != null) {
                // Same shared sub-bill layout and label rule as the access-fault branch, filled
                // from the bigfault sub-bill holder.
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);

                txt_BegTime = (TextView) billdetailView.findViewById(R.id.monitor_SubBillInfo_detail_bookingBegTime$title);
                txt_EndTime = (TextView) billdetailView.findViewById(R.id.monitor_SubBillInfo_detail_bookingEndTime$title);
                if ("REQBOOKING".equalsIgnoreCase(billVO.getSubprocflag())) {
                    txt_BegTime.setText("请求预约开始时间");
                    txt_EndTime.setText("请求预约结束时间");
                } else {
                    txt_BegTime.setText("预约开始时间");
                    txt_EndTime.setText("预约结束时间");
                }

                FormsUtils.BackfillForms(bigfaultSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        }

        if ("IDB_SVR_TEL97".equals(billType)) {
            if (openBillDetailVO != null) {
                billdetailView = li.inflate(R.layout.bill_open_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.open$detail_tl_container);
                FormsUtils.BackfillForms(openBillDetailVO, tlDetail);
                flipper.addView(billdetailView);
            }

            if (openCustInfoVO != null) {
                // Must run before the line-info checks below, because they branch on this value;
                // if no customer info arrived, accessMode keeps its earlier value, which is null
                // on first use.
                accessMode = openCustInfoVO.getAccessMode();
                billdetailView = li.inflate(R.layout.bill_open_custinfodetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.open$cusdetail_tl_container);
                FormsUtils.BackfillForms(openCustInfoVO, tlDetail);

                flipper.addView(billdetailView);
            }

            // With no access mode the line panel uses the first layout, as long as line info
            // exists.
            if (TextUtils.isEmpty(accessMode) && openLineInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_open_lineinfodetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.open$linedetail_tl_container_one);

                FormsUtils.BackfillForms(openLineInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            if (!TextUtils.isEmpty(accessMode)) {
                // Worked case: accessMode "11" gives layout one and container one, "15" gives
                // layout two and container two, and any other non-empty value such as "13" adds no
                // line panel at all.
                if (accessMode.equals("0") || accessMode.equals("10") || accessMode.equals("11") || accessMode.equals("12")) {
                    if (openLineInfoVO != null) {
                        billdetailView = li.inflate(R.layout.bill_open_lineinfodetail, null);
                        tlDetail = (TableLayout) billdetailView.findViewById(R.id.open$linedetail_tl_container_one);

                        FormsUtils.BackfillForms(openLineInfoVO, tlDetail);
                        flipper.addView(billdetailView);
                    }
                } else if (accessMode.equals("14") || accessMode.equals("15")) {
                    if (openLineInfoVO != null) {
                        billdetailView = li.inflate(R.layout.bill_open_lineinfodetailtwo, null);
                        tlDetail = (TableLayout) billdetailView.findViewById(R.id.open$linedetail_tl_container_two);

                        FormsUtils.BackfillForms(openLineInfoVO, tlDetail);
                        flipper.addView(billdetailView);
                    }
                }
            }

        } else if ("IDB_SVR_BANDWIDTH".equals(billType)) {
            // Bandwidth-opening orders show only the detail and customer panels; the response
            // parsing in showView reads no line or sub-bill data for them.
            if (bandwidthBillDetailInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_bandwidth_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.bandwidth$detail_tl_container);
                FormsUtils.BackfillForms(bandwidthBillDetailInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }

            if (bandwidthCustInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_bandwidth_custinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.bandwidth$cusdetail_tl_container);
                FormsUtils.BackfillForms(bandwidthCustInfoVO, tlDetail);

                flipper.addView(billdetailView);
            }
        } else if ("IDB_SVR_NET".equals(billType)) {
            if (netFaultDetailVO != null) {
                billdetailView = li.inflate(R.layout.bill_netfault_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.netfault$detail_tl_container);
                FormsUtils.BackfillForms(netFaultDetailVO, tlDetail);
                flipper.addView(billdetailView);
            }
            // Unlike the access-fault and bandwidth-fault branches, no booking-time titles are set
            // here, so the layout's own title text is shown.
            if (netFaultSubBillInfoVO != null) {
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);
                FormsUtils.BackfillForms(netFaultSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        } else if ("IDB_SVR_COMP".equals(billType)) {
            if (compBillDetailInfo != null) {
                billdetailView = li.inflate(R.layout.bill_comp_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.comp$detail_tl_container);
                FormsUtils.BackfillForms(compBillDetailInfo, tlDetail);
                flipper.addView(billdetailView);
            }

            if (compCustInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_comp_custinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.comp$custinfo_detail_tl_container);
                FormsUtils.BackfillForms(compCustInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
            if (compSubBillInfoVO != null) {
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);
                FormsUtils.BackfillForms(compSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        } else if ("IDB_SVR_SUG".equals(billType)) {
            if (sugBillDetailInfo != null) {
                billdetailView = li.inflate(R.layout.bill_sug_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.sug$detail_tl_container);
                FormsUtils.BackfillForms(sugBillDetailInfo, tlDetail);
                flipper.addView(billdetailView);
            }

            if (sugCustInfoVO != null) {
                // Suggestion orders reuse the complaint customer layout and its container id; the
                // request-order branch below does the same.
                billdetailView = li.inflate(R.layout.bill_comp_custinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.comp$custinfo_detail_tl_container);
                FormsUtils.BackfillForms(sugCustInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
            if (sugSubBillInfoVO != null) {
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);
                FormsUtils.BackfillForms(sugSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        } else if ("IDB_SVR_REQ".equals(billType)) {
            if (reqBillDetailInfo != null) {
                billdetailView = li.inflate(R.layout.bill_req_billdetail, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.req$detail_tl_container);
                FormsUtils.BackfillForms(reqBillDetailInfo, tlDetail);
                flipper.addView(billdetailView);
            }

            if (reqCustInfoVO != null) {
                billdetailView = li.inflate(R.layout.bill_comp_custinfo, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.comp$custinfo_detail_tl_container);
                FormsUtils.BackfillForms(reqCustInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
            if (reqSubBillInfoVO != null) {
                billdetailView = li.inflate(R.layout.monitor_usr_subbillinfor, null);
                tlDetail = (TableLayout) billdetailView.findViewById(R.id.monitor$SubBillInfo_tl_container);
                FormsUtils.BackfillForms(reqSubBillInfoVO, tlDetail);
                flipper.addView(billdetailView);
            }
        }
    }

    /**
     * 制定配置界面的操作条目是否显示。
     * 
     * @return 不显示的菜单编码列表
     */
    @Override
    public List<String> getDisabledMenuItem() {
        // Every order starts with these four items hidden; the steps below only take items out of
        // the list, or in one case add one back, based on business code and flag.
        List<String> unDisplayItems = new ArrayList<String>();

        String flag = billVO.getSubprocflag();

        unDisplayItems.add("IDM_ANDROID_MONITOR_REFUSEREQ");
        unDisplayItems.add("IDM_ANDROID_MONITOR_ADDDISP");
        unDisplayItems.add("IDM_ANDROID_MONITOR_CHGDISP");
        unDisplayItems.add("IDM_ANDROID_MONITOR_BOOK");

        // For any business other than complaint, suggestion and request orders, the refuse item is
        // shown whatever the flag.
        if (!"IDB_SVR_COMP".equals(billVO.getBusiness()) && !"IDB_SVR_SUG".equals(billVO.getBusiness())
                && !"IDB_SVR_REQ".equals(billVO.getBusiness())) {
            unDisplayItems.remove("IDM_ANDROID_MONITOR_REFUSEREQ");
        }

        // The flag is matched case-insensitively, and a null flag matches none of these branches,
        // so only the rule above applies.
        if ("REQBOOKING".equalsIgnoreCase(flag)) {
            // Worked case: access-fault order with REQBOOKING starts with four items, loses
            // REFUSEREQ above and BOOK here, leaving ADDDISP and CHGDISP hidden; a network-fault
            // order instead keeps BOOK and this add puts a second BOOK entry in the list.
            if ("IDB_SVR_COMP".equals(billVO.getBusiness()) || "IDB_SVR_SUG".equals(billVO.getBusiness())
                    || "IDB_SVR_REQ".equals(billVO.getBusiness()) || "IDB_SVR_NET".equals(billVO.getBusiness())) {
                unDisplayItems.add("IDM_ANDROID_MONITOR_BOOK");
            } else {
                unDisplayItems.remove("IDM_ANDROID_MONITOR_BOOK");
            }

        } else if ("REQADDDISP".equalsIgnoreCase(flag)) {
            // Add-dispatch is shown for every business except opening orders.
            if (!"IDB_SVR_TEL97".equals(billVO.getBusiness())) {
                unDisplayItems.remove("IDM_ANDROID_MONITOR_ADDDISP");
            }

            // Repeats the removal done before the flag checks; removing an item already gone
            // leaves the list unchanged.
            if (!"IDB_SVR_COMP".equals(billVO.getBusiness()) && !"IDB_SVR_SUG".equals(billVO.getBusiness())
                    && !"IDB_SVR_REQ".equals(billVO.getBusiness())) {
                unDisplayItems.remove("IDM_ANDROID_MONITOR_REFUSEREQ");
            }

        } else if ("REQCHGDISP".equalsIgnoreCase(flag)) {
            if (!"IDB_SVR_COMP".equals(billVO.getBusiness()) && !"IDB_SVR_SUG".equals(billVO.getBusiness())
                    && !"IDB_SVR_REQ".equals(billVO.getBusiness())) {
                unDisplayItems.remove("IDM_ANDROID_MONITOR_REFUSEREQ");
            }
            // Worked case: complaint order with REQCHGDISP keeps REFUSEREQ, so the result is
            // REFUSEREQ, ADDDISP and BOOK.
            unDisplayItems.remove("IDM_ANDROID_MONITOR_CHGDISP");
        }

        return unDisplayItems;
    }

    /**
     * 对菜单的点击事件
     * 
     * @param menuVO
     */
    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        // The menu item and the loaded bill go to MonitorBI; the third argument is always true
        // from this screen.
        monitorBI.dealBill(menuVO, this.billVO, true);
    }

    /**
     * Inner class so its callbacks can read billVO and write the result fields of the enclosing
     * activity directly.
     */
    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            // Stores the activity in the field inherited from CommonBaseAsyTask.
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resoultview) {

            // A null response, which service returns for an unknown business code or when no
            // branch matched, leads to the same warning as a non-zero status.
            if (resoultview != null) {

                // Status is compared as the string "0"; any other value, including a missing
                // status, is treated as failure and no fields are changed.
                if ("0".equals(resoultview.getHashMap().get("status"))) {

                    // Response keys differ by business: custInfoVO and lineInfoVO are shared
                    // names, while detail keys are specific, such as bigFaultBillDetailInfoVO or
                    // billDetailInfoVO for both opening and bandwidth orders.
                    if ("IDB_SVR_USR".equals(billVO.getBusiness())) {
                        cusBillDetailInfoVO = (CusBillDetailInfoVO) resoultview.getHashMap().get("cusBillDetailInfoVO");
                        custInfoVO = (CustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        lineInfoVO = (LineInfoVO) resoultview.getHashMap().get("lineInfoVO");
                        usrSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("usrSubBillInfoVO");
                    }

                    if ("IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {
                        bigfaultDetailInfoVO = (BigfaultDetailInfoVO) resoultview.getHashMap().get("bigFaultBillDetailInfoVO");
                        bigfaultCustInfoVO = (BigfaultCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        bigfaultLineInfoVO = (BigfaultLineInfoVO) resoultview.getHashMap().get("lineInfoVO");
                        // Fault, complaint, suggestion and request responses all store their
                        // sub-bill under subBillInfoVO; only the access-fault response uses
                        // usrSubBillInfoVO.
                        bigfaultSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("subBillInfoVO");
                    } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
                        openBillDetailVO = (OpenBillDetailVO) resoultview.getHashMap().get("billDetailInfoVO");
                        openCustInfoVO = (OpenCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        openLineInfoVO = (OpenLineInfoVO) resoultview.getHashMap().get("lineInfoVO");
                    } else if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) {
                        bandwidthBillDetailInfoVO = (BandWidthBillDetailVO) resoultview.getHashMap().get("billDetailInfoVO");
                        bandwidthCustInfoVO = (BandwidthCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                    } else if ("IDB_SVR_NET".equals(billVO.getBusiness())) {
                        netFaultDetailVO = (NetFaultDetailVO) resoultview.getHashMap().get("netFaultDetailVO");
                        netFaultSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("subBillInfoVO");
                    } else if ("IDB_SVR_COMP".equals(billVO.getBusiness())) {
                        compBillDetailInfo = (CompBillDetailVO) resoultview.getHashMap().get("compBillDetailVO");
                        compCustInfoVO = (CompCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        compSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("subBillInfoVO");
                    } else if ("IDB_SVR_SUG".equals(billVO.getBusiness())) {
                        sugBillDetailInfo = (SugBillDetailVO) resoultview.getHashMap().get("sugBillDetailVO");
                        sugCustInfoVO = (SugCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        sugSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("subBillInfoVO");
                    } else if ("IDB_SVR_REQ".equals(billVO.getBusiness())) {
                        reqBillDetailInfo = (RequestBillDetailVO) resoultview.getHashMap().get("requestBillDetailVO");
                        reqCustInfoVO = (RequestCustInfoVO) resoultview.getHashMap().get("custInfoVO");
                        reqSubBillInfoVO = (UsrSubBillInfoVO) resoultview.getHashMap().get("subBillInfoVO");
                    }

                    // Called only after the fields for this business are set, so any view building
                    // it triggers sees the loaded data; on failure the screen is left without
                    // detail panels.
                    MonitorDetailsActivity.this.initUI();
                } else {
                    DialogUtil.displayWarning(MonitorDetailsActivity.this, "系统提示", "获取工单详情失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(MonitorDetailsActivity.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Every request carries the main serial and the business code; each branch below adds
            // its own fields and picks a method name and parser.
            TemplateData data = new TemplateData();
            data.putString("MainSn", billVO.getMainsn());
            data.putString("Businesscode", billVO.getBusiness());
            BaseWsResponse resp = null;
            if ("IDB_SVR_USR".equals(billVO.getBusiness())) {
                // The dispatch serial is sent for every business except opening and
                // bandwidth-opening orders, which are keyed by main serial alone.
                data.putString("Dispatchsn", billVO.getDispatchsn());
                // Each call passes the logged-in user's name from Session, so a current user must
                // be set before this task runs.
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new UsrDetailsParser()).invoke("monitor_usr_getDetailsInfo");
            } else if ("IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {
                data.putString("Dispatchsn", billVO.getDispatchsn());
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new BigfaultDetailsParser()).invoke("monitor_bigfault_getDetailsInfo");
            } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new OpenDetailsParser()).invoke("monitor_open_getDetailsInfo");
            } else if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) {
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new BandwidthDetailsParser()).invoke("monitor_bandwidth_getDetailsInfo");
            } else if ("IDB_SVR_NET".equals(billVO.getBusiness())) {
                data.putString("Dispatchsn", billVO.getDispatchsn());
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new NetfaultDetailsParser()).invoke("monitor_netfault_getDetailsInfo");
            } else if ("IDB_SVR_COMP".equals(billVO.getBusiness())) {
                data.putString("Dispatchsn", billVO.getDispatchsn());
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new CompDetailsParser()).invoke("monitor_comp_getDetailsInfo");
            } else if ("IDB_SVR_SUG".equals(billVO.getBusiness())) {
                data.putString("Dispatchsn", billVO.getDispatchsn());
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new SugDetailsParser()).invoke("monitor_sug_getDetailsInfo");
            } else if ("IDB_SVR_REQ".equals(billVO.getBusiness())) {
                data.putString("Dispatchsn", billVO.getDispatchsn());
                resp = new WsCaller<>(data, Session.currUserVO.loginName, new ReqDetailsParser()).invoke("monitor_req_getDetailsInfo");
            }
            // Stays null when the business code matches none of the eight values, which showView
            // reports as a failed load.
            return resp;
        }
    }
}
