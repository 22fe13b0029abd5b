/*
 * Routes a monitor menu action on a bill to the screen that handles it. dealBill matches the menu
 * code to refusal, add-dispatch, change-dispatch or booking. Refusal, and change-dispatch for four
 * business types, open their activity at once. The other cases first run an inner task that
 * fetches a reason list through "common_getDictionaryItems", stores it in an outer field and
 * passes it to the next activity. Booking for "IDB_SVR_TEL97" first calls
 * "monitor_chargeToBooking" and only moves on to the reason lookup when booking is permitted.
 * Every launched screen gets the bill and isDetail inside a Bundle stored under the extra key "b".
 */
package com.dradatro.monitor.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.monitor.activity.BandWidthBookActivity;
import com.dradatro.monitor.activity.FaultBookActivity;
import com.dradatro.monitor.activity.MonitorAddDispatchActivity;
import com.dradatro.monitor.activity.MonitorChgDispatchActivity;
import com.dradatro.monitor.activity.OpenBookActivity;
import com.dradatro.monitor.activity.RefuseReqActivity;
import com.dradatro.monitor.vo.MonitorVO;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the activity used to launch screens and show warnings, plus the reason lists most recently
 * fetched by the inner tasks.
 */
public class MonitorBI extends BaseBI {

    /**
     * Set only by the one-argument constructor. The handlers and tasks build intents and dialogs
     * from it, so the no-argument constructor leaves it null.
     */
    private Activity activity;
    /**
     * Written by GetProcCodeAsyncTask.showView on a successful reply, then handed on to the
     * change-dispatch screen in the Bundle.
     */
    private List<ItemInfoVO> procCodeList;
    /**
     * Written by GetBookCodeAsyncTask.showView, which is reached either directly from book or
     * after ChargeToBookingAsyncTask allows booking.
     */
    private List<ItemInfoVO> bookCodeList;
    /**
     * Written by GetAddProcCodeAsyncTask.showView and handed on under the Bundle key
     * "addCodeList".
     */
    private List<ItemInfoVO> addCodeList;

    public MonitorBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    public MonitorBI() {
        super(null);
    }

    /**
     * menuVO must be non-null because menuCode is read directly. The match is exact and
     * case-sensitive, so a code such as "IDM_ANDROID_MONITOR_BOOK" goes to book, and any unmatched
     * code does nothing at all.
     */
    public void dealBill(MenuVO menuVO, MonitorVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_MONITOR_REFUSEREQ".equals(menuVO.menuCode)) {// 拒单
            refuseReq(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_MONITOR_ADDDISP".equals(menuVO.menuCode)) {// 加派
            addDispatch(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_MONITOR_CHGDISP".equals(menuVO.menuCode)) {// 转派
            chgDispatch(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_MONITOR_BOOK".equals(menuVO.menuCode)) {// 预约
            book(billVO, menuVO, isDetail);
        }
    }

    /**
     * 预约
     */
    private void book(MonitorVO billVO, MenuVO menuVO, boolean isDetail) {
        // These three business types go straight to the booking-reason lookup. "IDB_SVR_TEL97"
        // must pass the eligibility check first. Any other business makes book do nothing.
        if ("IDB_SVR_USR".equals(billVO.getBusiness()) || "IDB_SVR_BIGCUST".equals(billVO.getBusiness()) || "IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) {// 家客装维
            new GetBookCodeAsyncTask(activity, billVO, isDetail).execute();
        } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
            // 开通装维
            // 判断该故障单目前是否能预约
            new ChargeToBookingAsyncTask(activity, billVO, isDetail).execute();
        }
    }

    /**
     * 转派
     */
    private void chgDispatch(MonitorVO billVO, MenuVO menuVO, boolean isDetail) {
        // IDB_SVR_BANDWIDTH(宽带故障),IDB_SVR_COMP(投诉工单),IDB_SVR_SUG(投诉建议),IDB_SVR_REQ(用户申告),
        if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness()) || "IDB_SVR_COMP".equals(billVO.getBusiness()) || "IDB_SVR_SUG".equals(billVO.getBusiness()) || "IDB_SVR_REQ".equals(billVO.getBusiness())) {
            // For these four business types the change-dispatch screen opens without a fetched
            // list, so its Bundle carries no "procCodeList" key.
            Intent intent = new Intent(activity, MonitorChgDispatchActivity.class);
            Bundle b = new Bundle();
            intent.putExtra("b", b);// 存放的是Bundle类型
            b.putSerializable("billVO", billVO);
            b.putSerializable("isDetail", isDetail);
            activity.startActivity(intent);
            // When the action starts from the detail screen, that screen is finished after the new
            // one starts, so Back does not return to the stale bill.
            if (isDetail) {
                activity.finish();
            }
        } else {
            // Every other business fetches change reasons first. The screen opens only once a
            // non-empty list comes back.
            new GetProcCodeAsyncTask(activity, billVO, isDetail).execute();
        }
    }

    /**
     * 加派
     */
    private void addDispatch(MonitorVO billVO, MenuVO menuVO, boolean isDetail) {
        // Add-dispatch always looks up its reasons first, whatever the business, because the
        // dictionary code it sends is fixed.
        new GetAddProcCodeAsyncTask(activity, billVO, isDetail).execute();
    }

    /**
     * 拒单
     */
    private void refuseReq(MonitorVO billVO, MenuVO menuVO, boolean isDetail) {
        // Refusal needs no lookup. The bill and flag are passed through the same Bundle layout the
        // other screens use.
        Intent intent = new Intent(activity, RefuseReqActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);// 存放的是Bundle类型
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * 获取转派原因
     * 
     */
    public class GetProcCodeAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private MonitorVO billVO;
        private boolean isDetail;

        /**
         * Keeps the bill and flag so that showView can pass them on to the next screen.
         */
        public GetProcCodeAsyncTask(Activity activity, MonitorVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request carries the login name plus a dictionary code picked by business.
            // "IDB_SVR_USR", "IDB_SVR_NET"/"IDB_SVR_BIGCUST" and "IDB_SVR_TEL97" each map to their
            // own code. Any other business sends no DictionaryCode.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            if ("IDB_SVR_USR".equals(billVO.getBusiness())) { // 家客装维
                templateData.putString("DictionaryCode", "IDD_USR_CHGCODE");
            } else if ("IDB_SVR_NET".equals(billVO.getBusiness()) || "IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {// 综合装维
                // ，集团专线
                templateData.putString("DictionaryCode", "IDD_SVR_CHGCODE");
            } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) { // 开通装维
                templateData.putString("DictionaryCode", "IDD_OPEN_CHGCODE");
            }
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
            // The reply map built by GetItemInfoParser is read in showView under the keys "status"
            // and "itemInfoList".
            BaseWsResponse response = caller.invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // Only the exact string "0" counts as success. Any other value, including a missing
            // status, shows the failure warning. result must be non-null, since getHashMap is
            // called on it.
            if ("0".equals(result.getHashMap().get("status"))) {
                procCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                // A null or empty list shows a warning and leaves the current screen open, so the
                // change-dispatch screen never opens without reasons.
                if (procCodeList == null || procCodeList.size() == 0) {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有转派原因！", false, null);
                } else {
                    Intent intent = new Intent(activity, MonitorChgDispatchActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);// 存放的是Bundle类型
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("isDetail", isDetail);
                    // The list is cast to Serializable to fit in the Bundle. If the runtime list
                    // type does not implement Serializable, this cast throws ClassCastException.
                    b.putSerializable("procCodeList", (Serializable) procCodeList);
                    activity.startActivity(intent);
                    if (isDetail) {
                        activity.finish();
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false, null);
            }
        }
    }

    /**
     * 获取预约原因
     */
    public class GetBookCodeAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private MonitorVO billVO;
        private boolean isDetail;

        public GetBookCodeAsyncTask(Activity activity, MonitorVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // "IDB_SVR_BANDWIDTH" and "IDB_SVR_TEL97" send the same dictionary code. "IDB_SVR_USR"
            // and "IDB_SVR_BIGCUST" share a different one.
            if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) { // 宽带故障
                templateData.putString("DictionaryCode", "IDD_SVR_PRECONTRACTCAUSE");
            } else if ("IDB_SVR_USR".equals(billVO.getBusiness()) || "IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {// 家客装维，
                templateData.putString("DictionaryCode", "IDD_SVR_BOOKINGCAUSE");
            } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) { // 开通装维
                templateData.putString("DictionaryCode", "IDD_SVR_PRECONTRACTCAUSE");
            }
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // The list is stored on the outer MonitorBI, so a later lookup replaces the result
                // of an earlier one.
                bookCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (bookCodeList == null || bookCodeList.size() == 0) {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有预约原因！", false, null);
                } else {
                    Intent intent = null;
                    // The target screen is chosen by business: bandwidth, user or big-customer,
                    // and TEL97 each get their own activity.
                    if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness())) {
                        intent = new Intent(activity, BandWidthBookActivity.class);
                    } else if ("IDB_SVR_USR".equals(billVO.getBusiness()) || "IDB_SVR_BIGCUST".equals(billVO.getBusiness())) {
                        intent = new Intent(activity, FaultBookActivity.class);
                    } else if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
                        intent = new Intent(activity, OpenBookActivity.class);
                    }

                    // A business outside the three branches leaves intent null, so a successful
                    // reply then opens nothing and shows no warning.
                    if (intent != null) {
                        Bundle b = new Bundle();
                        intent.putExtra("b", b);// 存放的是Bundle类型
                        b.putSerializable("billVO", billVO);
                        b.putSerializable("isDetail", isDetail);
                        b.putSerializable("bookCodeList", (Serializable) bookCodeList);
                        activity.startActivity(intent);
                        if (isDetail) {
                            activity.finish();
                        }
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取预约原因失败！", false, null);
            }
        }
    }

    /**
     * 获取加派原因
     * 
     */
    public class GetAddProcCodeAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private MonitorVO billVO;
        private boolean isDetail;

        public GetAddProcCodeAsyncTask(Activity activity, MonitorVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // One fixed dictionary code is used for every business, unlike the change and booking
            // lookups.
            templateData.putString("DictionaryCode", "IDD_SVR_ADDDISPCAUSE");
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                addCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                // An empty or null list warns and stays put, the same as the other lookups.
                if (addCodeList == null || addCodeList.size() == 0) {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有加派原因！", false, null);
                } else {
                    Intent intent = new Intent(activity, MonitorAddDispatchActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);// 存放的是Bundle类型
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("isDetail", isDetail);
                    b.putSerializable("addCodeList", (Serializable) addCodeList);
                    activity.startActivity(intent);
                    if (isDetail) {
                        activity.finish();
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取加派原因失败！", false, null);
            }
        }
    }

    /**
     * 开通装维首次预约条件判断
     */
    public class ChargeToBookingAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private MonitorVO billVO;
        private boolean isDetail;

        public ChargeToBookingAsyncTask(Activity activity, MonitorVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // The check is keyed by the bill's main serial and business code, not by a dictionary
            // code.
            templateData.putString("MainSn", billVO.getMainsn());
            templateData.putString("Businesscode", billVO.getBusiness());
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ChargeToBookingParser());
            BaseWsResponse response = caller.invoke("monitor_chargeToBooking");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // Both values are read from the map that ChargeToBookingParser fills.
                // reqFirstBookTime is shown to the user only when booking is refused.
                String isPermitBook = (String) result.getHashMap().get("isPermitBook");
                String reqFirstBookTime = (String) result.getHashMap().get("reqFirstBookTime");
                // Only an exact "N" blocks booking. Any other value, including null, is treated as
                // permitted. For example, "Y" or a missing flag starts GetBookCodeAsyncTask.
                if ("N".equals(isPermitBook)) {
                    DialogUtil.displayWarning(activity, "系统提示", "要求首次响应时间为：" + reqFirstBookTime + "。该工单不可以预约！", false, null);
                } else {
                    // A second request starts here. The booking screen opens only if that lookup
                    // also succeeds with a non-empty list.
                    new GetBookCodeAsyncTask(activity, billVO, isDetail).execute();
                }
            } else {
                // A non-"0" status is reported as a failed check, and no booking lookup is
                // attempted.
                DialogUtil.displayWarning(activity, "系统提示", "首次预约时间判定失败！请重试", false, null);
            }
        }
    }

    public void onComplete(boolean susscess, MenuVO menuVO, MonitorVO billVO, boolean isDetail) {
    }

}
