/*
 * Binds MonitorVO rows from the base adapter's shared billLists into recycled
 * monitor_billlist_item views. getView fills a ViewHolder and shows each optional field only when
 * it is non-empty. It derives a business label and icon from the business code, picks which of
 * four action buttons to show from the main status, sub-step and business code, then hides any
 * whose menu code the user's IDM_ANDROID_MONITOR children lack. Action buttons forward to
 * MonitorBI.dealBill, the detail button opens MonitorDetailsActivity, and the call icon dials the
 * contact after a confirmation dialog. The holder field is shared, so setExpanded and setListener
 * act on whichever row getView bound last.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.monitor.service.MonitorBI;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控单列表适配器
 */
public class MonitorListAdapter extends BillListBaseAdapter<MonitorVO> {

    private Activity context;
    /**
     * Holder of the row currently being bound; getView reassigns it on every call, so helpers that
     * read it are only correct when called from inside getView after it is set.
     */
    private ViewHolder holder;
    private Resources resources;
    /**
     * Same list object the base adapter holds, so rows appended or cleared there are seen here
     * without copying.
     */
    private List<MonitorVO> billLists;

    /**
     * Raw list of MenuVO children granted under IDM_ANDROID_MONITOR, loaded once; getView rebuilds
     * a code list from it per row, so a change in permissions needs a new adapter.
     */
    private List menuList;// 当前菜单合法按钮列表
    /**
     * The four action menus are built locally rather than looked up, so their menuCode must match
     * the codes in menuList exactly for the permission check in getView to let a button show.
     */
    private MenuVO refuseReqMenu;// 拒绝请求
    private MenuVO addDispatchMenu;// 追加
    private MenuVO chgDispatchMenu;// 改派
    private MenuVO bookMenu;// 预约
    private MonitorBI monitorBI;

    /**
     * Each MenuVO gets a fixed code and a display name taken from string resources; the same
     * instances are reused by every row's BillBtnListener.
     */
    public MonitorListAdapter(Activity activity) {
        super(activity, Contans.PAGE_SIZE);
        context = activity;
        resources = context.getResources();

        // Cached locally so getView reads the base adapter's list directly.
        billLists = super.billLists;
        menuList = new MenuBO().findChildren("IDM_ANDROID_MONITOR");

        refuseReqMenu = new MenuVO();
        addDispatchMenu = new MenuVO();
        chgDispatchMenu = new MenuVO();
        bookMenu = new MenuVO();

        bookMenu.menuCode = "IDM_ANDROID_MONITOR_BOOK"; // 预约
        chgDispatchMenu.menuCode = "IDM_ANDROID_MONITOR_CHGDISP"; // 改派
        addDispatchMenu.menuCode = "IDM_ANDROID_MONITOR_ADDDISP"; // 追加
        refuseReqMenu.menuCode = "IDM_ANDROID_MONITOR_REFUSEREQ"; // 拒绝请求

        refuseReqMenu.menuName = this.context.getResources().getString(R.string.monitor_refuseReq);
        addDispatchMenu.menuName = this.context.getResources().getString(R.string.datacontrol_check_add);
        chgDispatchMenu.menuName = this.context.getResources().getString(R.string.datacontrol_check_turn);
        bookMenu.menuName = this.context.getResources().getString(R.string.monitor_book);

        monitorBI = new MonitorBI(activity);
    }

    /**
     * Binds one row in a fixed order: inflate or reuse the holder, reset every flag and button to
     * GONE, fill text fields, decide button visibility by business rules, apply permission
     * filtering last so it can only hide, then set expansion and listeners.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: inflate it and cache all child lookups in a new
        // holder stored as the view's tag; recycled rows just read the tag back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.monitor_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.monitor_tv_mainSn);
            holder.mainBillStatus = (TextView) convertView.findViewById(R.id.monitor_tv_mainBillStatus);

            holder.dispatchsn = (TextView) convertView.findViewById(R.id.monitor$list_tv_dispatchsn);
            holder.business = (TextView) convertView.findViewById(R.id.monitor$list_tv_business);
            holder.limitTime = (TextView) convertView.findViewById(R.id.monitor$list_tv_limitTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.monitor$list_tv_endTime);
            holder.recepttime = (TextView) convertView.findViewById(R.id.monitor_tv_recepttime);
            holder.workaction = (TextView) convertView.findViewById(R.id.monitor_tv_workaction);
            holder.subapplyno = (TextView) convertView.findViewById(R.id.monitor_tv_subapplyno);
            holder.repairoper = (TextView) convertView.findViewById(R.id.monitorBill$list_tv_repairoper);
            holder.instaddress = (TextView) convertView.findViewById(R.id.monitorBill$list_tv_instaddress);
            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.monitor_tv_firstReceptTime);
            holder.subprocflag = (TextView) convertView.findViewById(R.id.monitor_tv_subprocflag);
            holder.billStatus = (TextView) convertView.findViewById(R.id.monitor_tv_procflag);
            holder.clogCode = (TextView) convertView.findViewById(R.id.monitor$list_tv_clogCode);
            holder.contactor = (TextView) convertView.findViewById(R.id.monitorBill$list_tv_contactor);

            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.monitorBillList$btn_showDetail);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.monitor_bt_billOpt);
            holder.alarmFlag = (TextView) convertView.findViewById(R.id.monitor_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.monitor_tv_timeoutlag);

            holder.refuseReqBtn = (Button) convertView.findViewById(R.id.monitorBill$list_bt_refuseReq);
            holder.addDispatchBtn = (Button) convertView.findViewById(R.id.monitorBill$list_bt_addDispatch);
            holder.chgDispatchBtn = (Button) convertView.findViewById(R.id.monitorBill$list_bt_chgDispatch);
            holder.bookBtn = (Button) convertView.findViewById(R.id.monitorBill$list_bt_book);

            holder.ly_subapplyno = (LinearLayout) convertView.findViewById(R.id.monitor$ly_subapplyno);
            holder.ly_dispatchsn = (LinearLayout) convertView.findViewById(R.id.monitor$ly_dispatchsn);
            holder.ly_subprocflag = (LinearLayout) convertView.findViewById(R.id.monitor$ly_subprocflag);
            holder.ly_limitTime = (LinearLayout) convertView.findViewById(R.id.monitor$ly_limitTime);
            holder.ly_receptTime = (LinearLayout) convertView.findViewById(R.id.monitor$ly_receptTime);
            holder.ly_firstReceptTime = (LinearLayout) convertView.findViewById(R.id.monitor$ly_firstReceptTime);
            holder.ly_repairoper = (LinearLayout) convertView.findViewById(R.id.monitorBill$ly_repairoper);
            holder.ly_instaddress = (LinearLayout) convertView.findViewById(R.id.monitorBill$ly_instaddress);
            holder.ly_mainFlag = (LinearLayout) convertView.findViewById(R.id.monitor$ly_mainBillflag);
            holder.ly_contactor = (LinearLayout) convertView.findViewById(R.id.monitorBill$ly_contactor);

            holder.listLl = (LinearLayout) convertView.findViewById(R.id.monitor$list_ll_details);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tapping the whole row flips this position's expanded state in the base adapter; position
        // is final so the listener keeps the index it was bound with.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggle(position);
            }
        });

        MonitorVO billVo = billLists.get(position);

        // 按钮不显示
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        // A recycled row may still show buttons from the row it displayed before, so each is
        // hidden first and only the later branches turn them on.
        holder.refuseReqBtn.setVisibility(View.GONE);
        holder.addDispatchBtn.setVisibility(View.GONE);
        holder.chgDispatchBtn.setVisibility(View.GONE);
        holder.bookBtn.setVisibility(View.GONE);

        holder.clogCode.setText(billVo.getClogCode());
        holder.mainSn.setText(billVo.getMainsn());

        holder.mainBillStatus.setText(billVo.getMainProcessFlagName());
        holder.billStatus.setText(billVo.getProcessFlagName());

        holder.endTime.setText(billVo.getReqrepairtime());

        // Each optional field hides its whole wrapper layout when the value is null or empty, so
        // no blank label is left behind; a recycled row with a value gets its layout made visible
        // again.
        if (!TextUtils.isEmpty(billVo.getDispatchsn())) {
            holder.dispatchsn.setText(billVo.getDispatchsn());
            holder.ly_dispatchsn.setVisibility(View.VISIBLE);
        } else {
            holder.ly_dispatchsn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getBilllimit())) {
            holder.limitTime.setText(billVo.getBilllimit());
            holder.ly_limitTime.setVisibility(View.VISIBLE);
        } else {
            holder.ly_limitTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getSubprocflagName())) {
            holder.subprocflag.setText(billVo.getSubprocflagName());
            holder.ly_subprocflag.setVisibility(View.VISIBLE);
        } else {
            holder.ly_subprocflag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getInstaddress())) {
            holder.instaddress.setText(billVo.getInstaddress());
            holder.ly_instaddress.setVisibility(View.VISIBLE);
        } else {
            holder.ly_instaddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getRecepttime())) {
            holder.recepttime.setText(billVo.getRecepttime());
            holder.ly_receptTime.setVisibility(View.VISIBLE);
        } else {
            holder.ly_receptTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getFirstReceptTime())) {
            holder.firstReceptTime.setText(billVo.getFirstReceptTime());
            holder.ly_firstReceptTime.setVisibility(View.VISIBLE);
        } else {
            holder.ly_firstReceptTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getRepairoperName())) {
            holder.repairoper.setText(billVo.getRepairoperName());
            holder.ly_repairoper.setVisibility(View.VISIBLE);
        } else {
            holder.ly_repairoper.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getContactor())) {
            holder.contactor.setText(billVo.getContactor());
            holder.ly_contactor.setVisibility(View.VISIBLE);
        } else {
            holder.ly_contactor.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getSubapplyno())) {
            holder.subapplyno.setText(billVo.getSubapplyno());
            holder.ly_subapplyno.setVisibility(View.VISIBLE);
        } else {
            holder.ly_subapplyno.setVisibility(View.GONE);
        }

        // Unlike the fields above, work action has no wrapper layout bound, so the TextView itself
        // is shown or hidden.
        if (!TextUtils.isEmpty(billVo.getWorkaction())) {
            holder.workaction.setText(billVo.getWorkaction());
            holder.workaction.setVisibility(View.VISIBLE);
        } else {
            holder.workaction.setVisibility(View.GONE);
        }

        // A business code not listed here clears the business text and the call icon.
        if ("IDB_SVR_USR".equals(billVo.getBusiness())) {
            holder.business.setText("接入障碍");
            holder.callOpt.setImageResource(R.drawable.bill_usr);
        } else if ("IDB_SVR_TEL97".equals(billVo.getBusiness())) {
            holder.business.setText("接入开通");
            holder.callOpt.setImageResource(R.drawable.bill_openbill);
        } else if ("IDB_SVR_NET".equals(billVo.getBusiness())) {
            holder.business.setText("网络障碍");
            holder.callOpt.setImageResource(R.drawable.bill_netfault);
        } else if ("IDB_SVR_BIGCUST".equals(billVo.getBusiness())) {
            holder.business.setText("带宽型障碍");
            holder.callOpt.setImageResource(R.drawable.bill_bigfault);
        } else if ("IDB_SVR_BANDWIDTH".equals(billVo.getBusiness())) {
            holder.business.setText("带宽型开通");
            holder.callOpt.setImageResource(R.drawable.bill_bandwidth);
        } else if ("IDB_SVR_COMP".equals(billVo.getBusiness())) {
            holder.business.setText("投诉工单");
            holder.callOpt.setImageResource(R.drawable.bill_comp);
        } else if ("IDB_SVR_SUG".equals(billVo.getBusiness())) {
            holder.business.setText("建议工单");
            holder.callOpt.setImageResource(R.drawable.bill_suggest);
        } else if ("IDB_SVR_REQ".equals(billVo.getBusiness())) {
            holder.business.setText("咨询工单");
            holder.callOpt.setImageResource(R.drawable.bill_request);
        } else {
            holder.business.setText("");
            holder.callOpt.setImageDrawable(null);
        }

        // Refuse-request is offered for every business except complaint, suggestion and request
        // orders, e.g. IDB_SVR_NET shows it while IDB_SVR_COMP hides it; permissions may still
        // hide it below.
        if ("IDB_SVR_COMP".equals(billVo.getBusiness()) || "IDB_SVR_SUG".equals(billVo.getBusiness())
                || "IDB_SVR_REQ".equals(billVo.getBusiness())) {
            holder.refuseReqBtn.setVisibility(View.GONE);
        } else {
            holder.refuseReqBtn.setVisibility(View.VISIBLE);
        }

        // A hung-up main order gets none of book, change-dispatch or add-dispatch; otherwise the
        // sub-step picks at most one of them, and a sub-step outside the three listed leaves all
        // three hidden from the reset.
        if ("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())) {
            holder.bookBtn.setVisibility(View.GONE);
            holder.chgDispatchBtn.setVisibility(View.GONE);
            holder.addDispatchBtn.setVisibility(View.GONE);
        } else {
            // In the booking step, booking is offered except for complaint, suggestion, request
            // and network-fault orders, e.g. IDB_SVR_USR shows the book button and IDB_SVR_NET
            // does not.
            if ("REQBOOKING".equalsIgnoreCase(billVo.getSubprocflag())) {// 预约环节
                if ("IDB_SVR_COMP".equals(billVo.getBusiness()) || "IDB_SVR_SUG".equals(billVo.getBusiness())
                        || "IDB_SVR_REQ".equals(billVo.getBusiness()) || "IDB_SVR_NET".equals(billVo.getBusiness())) {
                    holder.bookBtn.setVisibility(View.GONE);
                } else {
                    holder.bookBtn.setVisibility(View.VISIBLE);
                }

                holder.chgDispatchBtn.setVisibility(View.GONE);
                holder.addDispatchBtn.setVisibility(View.GONE);
            } else if ("REQADDDISP".equalsIgnoreCase(billVo.getSubprocflag())) {// 追加派单环节
                // In the add-dispatch step, add-dispatch is shown for every business except
                // IDB_SVR_TEL97.
                holder.bookBtn.setVisibility(View.GONE);
                holder.chgDispatchBtn.setVisibility(View.GONE);
                if ("IDB_SVR_TEL97".equals(billVo.getBusiness())) {
                    holder.addDispatchBtn.setVisibility(View.GONE);
                } else {
                    holder.addDispatchBtn.setVisibility(View.VISIBLE);
                }
            } else if ("REQCHGDISP".equalsIgnoreCase(billVo.getSubprocflag())) {// 改派环节
                // The change-dispatch step always offers change-dispatch, subject only to the
                // permission check.
                holder.bookBtn.setVisibility(View.GONE);
                holder.chgDispatchBtn.setVisibility(View.VISIBLE);
                holder.addDispatchBtn.setVisibility(View.GONE);
            }
        }

        // 超期、预警标志
        if ("1".equals(billVo.getAlarmFlag())) {
            // Alarm flag "1" shows the timeout badge and "2" the pre-warning badge; any other
            // value, including null, leaves both hidden.
            holder.timeoutlag.setVisibility(View.VISIBLE);
            holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
        } else if ("2".equals(billVo.getAlarmFlag())) {
            holder.alarmFlag.setVisibility(View.VISIBLE);
            holder.alarmFlag.setBackgroundResource(R.drawable.bill_prewarm);
        } else {
            // Redundant with the reset above but keeps both badges hidden for unknown flags.
            holder.timeoutlag.setVisibility(View.GONE);
            holder.alarmFlag.setVisibility(View.GONE);
        }

        // Copied into finals so the click listener keeps this row's phone and number even after
        // the view is recycled for another row.
        final String linkPhone = billVo.getContactphone();
        final String mainsn = billVo.getMainsn();
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The call only happens after the user confirms the question dialog; the null
                // second listener means the negative choice does nothing here.
                DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                    public void onClick(View view) {
                        // A phone must be non-null and longer than six characters to be dialled,
                        // e.g. "1234567" passes and "123456" shows the not-found toast instead;
                        // ACTION_CALL needs the CALL_PHONE permission granted.
                        if (linkPhone != null && linkPhone.length() > 6) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                    + StringUtil4Bill.getNumber(linkPhone)));
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null).setTitleIcon(R.drawable.phone);
            }
        });
        // 拥有权限时才放开button功能
        List<String> codeList = new ArrayList<String>();
        // A null or empty menuList leaves codeList empty, which hides all four action buttons
        // below.
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuVO menuVO = (MenuVO) menuList.get(i);
                codeList.add(menuVO.menuCode);
            }
        }
        // Runs after the business rules and can only hide, so a button appears only when both the
        // rules and the user's menu codes allow it.
        if (!codeList.contains(bookMenu.menuCode)) {
            holder.bookBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(chgDispatchMenu.menuCode)) {
            holder.chgDispatchBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(refuseReqMenu.menuCode)) {
            holder.refuseReqBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(addDispatchMenu.menuCode)) {
            holder.addDispatchBtn.setVisibility(View.GONE);
        }

        // mExpanded is indexed by position and toggled by the row click, so the details block
        // follows the stored state rather than the recycled view's last state.
        setExpanded(mExpanded[position]);

        // Must come after the holder is set for this row because setListener writes to the shared
        // holder field.
        setListener(billVo);

        return convertView;
    }

    /**
     * 将缓存向外公开
     */
    public final class ViewHolder {

        /**
         * Cached child views for one row layout, stored in the row's tag so findViewById runs only
         * when a row is inflated.
         */
        public ImageButton callOpt;
        public TextView billStatus; // 工单状态

        public TextView dispatchsn;
        public TextView business; // 业务类型
        public TextView limitTime; // 限制时长
        public TextView endTime; // 到达时限
        public TextView recepttime; // 受理时间
        public TextView workaction;
        public TextView subapplyno; // 协办工单编号
        public TextView repairoper; // 处理人
        public TextView instaddress; // 地址
        public TextView firstReceptTime; // 首次受理时间
        public TextView subprocflag; // 工单环节
        public TextView clogCode;
        public TextView contactor; // 联系人

        /**
         * Timeout badge, shown for alarm flag "1".
         */
        public TextView timeoutlag;// 超期标志
        public TextView alarmFlag;
        public TextView mainSn;// 主工单编号
        public TextView mainBillStatus;// 主工单状态

        public Button refuseReqBtn;// 拒绝请求
        public Button addDispatchBtn;// 追加
        public Button chgDispatchBtn;// 改派
        public Button bookBtn;// 预约

        /**
         * Details block whose visibility setExpanded controls.
         */
        public LinearLayout listLl;

        public LinearLayout ly_mainFlag;
        public LinearLayout ly_dispatchsn;
        public LinearLayout ly_subprocflag;
        public LinearLayout ly_limitTime;
        public LinearLayout ly_receptTime;
        public LinearLayout ly_instaddress;
        public LinearLayout ly_subapplyno;
        public LinearLayout ly_repairoper;
        public LinearLayout ly_firstReceptTime;
        public LinearLayout ly_contactor;
        public LinearLayout ly_workaction;

        public Button showDetailsBtn;
    }

    /**
     * Acts on the shared holder, so it must be called while that field refers to the row being
     * bound.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /* 设置监听 */
    private void setListener(final MonitorVO billVO) {

        // Fresh listeners are set on every bind so a recycled row's buttons act on the current
        // billVO, not the one it showed before.
        holder.refuseReqBtn.setOnClickListener(new BillBtnListener(refuseReqMenu, billVO));
        holder.addDispatchBtn.setOnClickListener(new BillBtnListener(addDispatchMenu, billVO));
        holder.chgDispatchBtn.setOnClickListener(new BillBtnListener(chgDispatchMenu, billVO));
        holder.bookBtn.setOnClickListener(new BillBtnListener(bookMenu, billVO));

        // Passes the whole bill as a Serializable under "billVO" inside a bundle keyed
        // "billBundle"; MonitorDetailsActivity must read it with those same keys.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);

                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(context, MonitorDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Pairs one action menu with one bill so a single click handler class serves all four buttons.
     */
    private class BillBtnListener implements android.view.View.OnClickListener {
        private MenuVO menuVO;
        private MonitorVO billVO;

        public BillBtnListener(MenuVO menuVO, MonitorVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        /**
         * Hands the chosen menu and bill to MonitorBI with false as the third argument; what
         * happens next is decided there.
         */
        public void onClick(View v) {
            monitorBI.dealBill(menuVO, billVO, false);
        }
    }
}
