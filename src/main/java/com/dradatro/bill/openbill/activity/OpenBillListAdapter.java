/*
 * Binds each open work order (OpenBillVO) into an expandable list row, choosing which status
 * badges and action buttons appear from its process flags, customer mark, linked and group ids,
 * deadlines and resource lock. Action buttons all go through one OpenBillBI instance built in the
 * constructor, whose onComplete callback switches a successfully accepted order to REVERT and
 * redraws the list. The holder field is reassigned on every getView call and then read by
 * setExpanded and setListener, so those two must run only after getView has set it for the same
 * row. Tapping a row toggles its detail area through the base class, while the details, relate,
 * group and call buttons open a screen, start background tasks or place a phone call.
 */
package com.dradatro.bill.openbill.activity;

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
import com.dradatro.bill.openbill.service.OpenBillBI;
import com.dradatro.bill.openbill.service.OrderGroupListAnsyTask;
import com.dradatro.bill.openbill.service.RelateListAnsyTask;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 开通工单列表适配器
 */
public class OpenBillListAdapter extends BillListBaseAdapter<OpenBillVO> {
    /**
     * Points at the row most recently bound by getView; setExpanded and setListener act on
     * whatever it holds, so they are only meaningful straight after getView assigns it.
     */
    private ViewHolder holder;
    private Activity context;
    private Resources resources;
    /**
     * Holds the list reference the base class had at construction time; getView reads each row's
     * order from it by position.
     */
    private List<OpenBillVO> billLists;
    //菜单
    private MenuVO acceptBillMenu;
    /**
     * Each menu pairs a menu code with a display name and is handed to OpenBillBI.dealBill when
     * its button is clicked.
     */
    private MenuVO feedbackMenu;
    private MenuVO backBillMenu;
    private MenuVO revertBillMenu;
    private OpenBillBI openBillBI;

    public OpenBillListAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        this.billLists = super.billLists;
        //按钮菜单
        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        backBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        // The accept code must match the literal tested in onComplete below; changing one without
        // the other stops accepted rows from switching to the REVERT state.
        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_OPEN_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_OPEN_FEEDBACK";
        backBillMenu.menuCode = "IDM_ANDROID_BILL_OPEN_BACKBILL";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_OPEN_REVERT";
        // Names come from string resources, so button labels follow the app's localized strings.
        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_feedback);
        backBillMenu.menuName = this.context.getResources().getString(R.string.bill_backBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);
        //工单业务实例
        openBillBI = new OpenBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpenBillVO installBillVO) {
                // Only a successful accept changes local state. Example: an order whose
                // processFlag is ACCEPT gets both flags set to REVERT, so on redraw it shows 待回单
                // with back, revert and feedback buttons instead of accept.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEN_ACCEPT")) {
                    //若进行了接单操作，则将该工单的主状态设置为REVERT
                    installBillVO.setProcessFlag("REVERT");
                    installBillVO.setMainProcessFlag("REVERT");
                    // The order is changed in place, so the list must be told to rebind for the
                    // new flags to show.
                    OpenBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and every child looked up once, then cached as the view's tag;
        // recycled rows fetch the cached holder instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_open_billlist_item, null);
            holder.isInstallModRes = (TextView) convertView.findViewById(R.id.open_tv_isInstallModRes);
            holder.mainSn = (TextView) convertView.findViewById(R.id.open_tv_mainSn);
            holder.mainBillStatus = (TextView) convertView.findViewById(R.id.open_tv_mainBillStatus);
            holder.dispatchsn = (TextView) convertView.findViewById(R.id.open$list_tv_dispatchsn);
            holder.clogCode = (TextView) convertView.findViewById(R.id.open$list_tv_clogCode);
            holder.limitTime = (TextView) convertView.findViewById(R.id.open$list_tv_limitTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_ReqRevertTime);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.openBillList$btn_showDetail);
            holder.linkphone = (TextView) convertView.findViewById(R.id.open_tv_contactorPhone);
            holder.linkMan = (TextView) convertView.findViewById(R.id.open_tv_contactor);
            holder.bookStartTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookBeginTime);
            holder.bookEndTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookEndTime);

            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.open_tv_firstReceptTime);
            holder.subprocflag = (TextView) convertView.findViewById(R.id.open_tv_subprocflag);
            holder.billStatus = (TextView) convertView.findViewById(R.id.open_tv_procflag);
            holder.ReqBefAlarmTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_ReqBefAlarmTime);
            holder.ReqRevertTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_ReqBefAlarmTime);
            holder.SnCode = (TextView) convertView.findViewById(R.id.openBill$list_tv_SnCode);
            holder.AccessMode = (TextView) convertView.findViewById(R.id.openBill$list_tv_AccessMode);
            holder.CustMark = (TextView) convertView.findViewById(R.id.openBill$list_tv_CustMark);
            holder.CustGrade = (TextView) convertView.findViewById(R.id.openBill$list_tv_CustGrade);
            holder.InstAddress = (TextView) convertView.findViewById(R.id.openBill$list_tv_InstAddress);

            holder.alarmFlag = (TextView) convertView.findViewById(R.id.open_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.open_tv_timeoutlag);

            holder.procFlag = (TextView) convertView.findViewById(R.id.open_tv_processflag);
            holder.relateflag = (TextView) convertView.findViewById(R.id.open_tv_relate);
            holder.workAction = (TextView) convertView.findViewById(R.id.open_tv_workAction);
            holder.orderGroupFlag = (TextView) convertView.findViewById(R.id.open_tv_orderGroup);
            holder.djflag = (TextView) convertView.findViewById(R.id.open_tv_djflag);

            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_acceptBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_feedback);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.open_bt_billOpt);
            holder.backBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_backBill);
            holder.relateBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relateBtn);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_revertBill);
            holder.orderGroupBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_orderGroupBtn);

            holder.ly_bookStartTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookBeginTime);
            holder.ly_bookEndTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookEndTime);
            holder.ly_mainFlag = (LinearLayout) convertView.findViewById(R.id.open$ly_mainBillflag);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.open$ly_state_btn_list);
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.open$list_ll_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reattached on each bind because a recycled view may now sit at a different position, and
        // the listener captures position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle(position);
            }
        });
        // A recycled row still carries the visibility and text of the order it showed before, so
        // everything below first resets and then sets state for this order.
        OpenBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getClogCode());
        holder.firstReceptTime.setText(billVo.getFirstReceptTime());
        holder.linkphone.setText(billVo.getContactphone());
        holder.linkMan.setText(billVo.getContactor());

        holder.mainSn.setText(billVo.getMainsn());
        holder.dispatchsn.setText(billVo.getDispatchsn());
        holder.limitTime.setText(billVo.getBilllimit());
        holder.endTime.setText(billVo.getEndTime());
        holder.ReqBefAlarmTime.setText(billVo.getReqBefAlarmTime());
        holder.SnCode.setText(billVo.getSnCode());
        holder.AccessMode.setText(billVo.getAccessMode());
        holder.CustMark.setText(billVo.getCustMark());
        holder.CustGrade.setText(billVo.getCustGrade());
        holder.InstAddress.setText(billVo.getInstAddress());
        holder.subprocflag.setText(billVo.getSubprocflag());
        // All badges and buttons start hidden; each check below turns on only what applies, so no
        // badge or button from a previous row survives.
        holder.djflag.setVisibility(View.GONE);
        holder.orderGroupFlag.setVisibility(View.GONE);
        holder.procFlag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.relateflag.setVisibility(View.GONE);
        holder.workAction.setVisibility(View.GONE);
        //默认按钮不显示
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.feedbackBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.backBillBtn.setVisibility(View.GONE);
        holder.relateBtn.setVisibility(View.GONE);
        holder.orderGroupBtn.setVisibility(View.GONE);
        holder.ly_mainFlag.setVisibility(View.GONE);
        holder.isInstallModRes.setVisibility(View.GONE);
        // Counts badges actually made visible; when it stays at zero the whole badge strip is
        // hidden further down.
        int stateBtnCount = 0;//状态按钮个数

        //工作动作
        if (!TextUtils.isEmpty(billVo.getWorkType())) {
            holder.workAction.setVisibility(View.VISIBLE);
            stateBtnCount++;
        } else {
            holder.workAction.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(billVo.getWorkAction())) {
            holder.workAction.setText(billVo.getWorkType() + "/" + billVo.getWorkAction());
        } else {
            holder.workAction.setText(billVo.getWorkType());
        }
        //处理标识,(处理标识有REVERT、ACCEPT、HANGUP、BOOKING)
        if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {//待回单
            holder.billStatus.setText("待回单");
        } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {//待接单
            holder.billStatus.setText("待接单");
        } else if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {//挂起
            holder.billStatus.setText("挂起");
        } else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {//待预约
            holder.billStatus.setText("待预约");
        }

        //客户标识
        if (!TextUtils.isEmpty(billVo.getCustMark())) {
            if ("钻石卡".equalsIgnoreCase(billVo.getCustMark())) {
                holder.djflag.setBackgroundResource(R.drawable.bill_zuan);
                holder.djflag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.djflag.setVisibility(View.VISIBLE);
            } else if ("金卡".equalsIgnoreCase(billVo.getCustMark())) {
                holder.djflag.setBackgroundResource(R.drawable.bill_jin);
                holder.djflag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.djflag.setVisibility(View.VISIBLE);
            } else if ("银卡".equalsIgnoreCase(billVo.getCustMark())) {
                holder.djflag.setBackgroundResource(R.drawable.bill_yin);
                holder.djflag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.djflag.setVisibility(View.VISIBLE);
            } else {
                holder.djflag.setBackgroundResource(R.drawable.bill_pu);
                holder.djflag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.djflag.setVisibility(View.VISIBLE);
            }
        } else {
            holder.djflag.setVisibility(View.GONE);
            holder.djflag.setVisibility(View.GONE);
        }
        //关联标识
        if (!TextUtils.isEmpty(billVo.getAsscApplyId())) {
            holder.relateflag.setBackgroundResource(R.drawable.bill_relative);
            holder.relateflag.setVisibility(View.VISIBLE);
            stateBtnCount++;
            holder.relateBtn.setVisibility(View.VISIBLE);
        } else {
            holder.relateflag.setVisibility(View.GONE);
            holder.relateBtn.setVisibility(View.GONE);
        }
        //集团工单标识
        if (!TextUtils.isEmpty(billVo.getOrdergroupid()) && !TextUtils.isEmpty(billVo.getOrderGroupCount())) {
            if (Integer.parseInt(billVo.getOrderGroupCount()) > 1) {
                holder.orderGroupFlag.setBackgroundResource(R.drawable.bill_ordergroup);
                holder.orderGroupFlag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.orderGroupBtn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.orderGroupFlag.setVisibility(View.GONE);
            holder.orderGroupFlag.setVisibility(View.GONE);
        }
        //子计划标识(子计划标识有：REQBOOKING、REQHANGDOWN、REQCHGDISP、REQHANGUP、DOORCLOSED(户闭)、RECEDEBILL（退单）)
        if ("REQBOOKING".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("请求预约");
        } else if ("REQHANGDOWN".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("请求解挂");
        } else if ("REQCHGDISP".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("请求转派");
        } else if ("REQHANGUP".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("请求挂起");
        } else if ("DOORCLOSED".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("户闭");
            holder.backBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.feedbackBtn.setVisibility(View.GONE);
        } else if ("RECEDEBILL".equalsIgnoreCase(billVo.getSubprocflag())) {
            holder.subprocflag.setText("退单");
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.backBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.feedbackBtn.setVisibility(View.GONE);
            holder.callOpt.setImageResource(R.drawable.bill_backbill);
        }
        //主计划标识
        if ("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())) {//挂起
            holder.procFlag.setBackgroundResource(R.drawable.bill_hangup);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setImageResource(R.drawable.bill_mainhangup);
            stateBtnCount++;
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.backBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.feedbackBtn.setVisibility(View.GONE);
        } else if ("Accept".equalsIgnoreCase(billVo.getProcessFlag())) {//待接
            holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
            stateBtnCount++;
            holder.revertBillBtn.setVisibility(View.GONE);
            //请求退单或户闭的状态下不显示操作按钮
            if (!("RECEDEBILL".equalsIgnoreCase(billVo.getSubprocflag()) || "DOORCLOSED".equalsIgnoreCase(billVo.getSubprocflag()))) {
                holder.backBillBtn.setVisibility(View.VISIBLE);
                holder.backBillBtn.setEnabled(true);
                holder.backBillBtn.setEnabled(true);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.feedbackBtn.setVisibility(View.VISIBLE);
            }
            holder.callOpt.setImageResource(R.drawable.icrecive);
        } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {//待回
            holder.procFlag.setBackgroundResource(R.drawable.bill_return);
            stateBtnCount++;
            holder.acceptBillBtn.setVisibility(View.GONE);
            //请求退单或户闭的状态下不显示操作按钮
            if (!("RECEDEBILL".equalsIgnoreCase(billVo.getSubprocflag()) || "DOORCLOSED".equalsIgnoreCase(billVo.getSubprocflag()))) {
                holder.backBillBtn.setVisibility(View.VISIBLE);
                holder.backBillBtn.setEnabled(true);
                holder.backBillBtn.setEnabled(true);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.feedbackBtn.setVisibility(View.VISIBLE);
            }
            holder.callOpt.setImageResource(R.drawable.sys_icback);
        } else {
            holder.callOpt.setImageResource(R.drawable.phone);
        }
        //工单超时
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        try {
            // The timeout badge shows once the current time is past the order's end time.
            Date timeoutDate = sd.parse(billVo.getEndTime());
            if (curDate.after(timeoutDate)) {
                holder.timeoutlag.setVisibility(View.VISIBLE);
                holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                stateBtnCount++;
            }
        } catch (Exception e) {
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }
        //工单超时预警
        try {
            // The warning badge shows only while the current time lies strictly between the alarm
            // time and the end time, so once an order is past its end time it can show the timeout
            // badge but not the warning badge.
            Date arlarmDate = sd.parse(billVo.getReqBefAlarmTime());
            Date timeoutDate = sd.parse(billVo.getEndTime());
            if (curDate.after(arlarmDate) && curDate.before(timeoutDate)) {
                holder.alarmFlag.setVisibility(View.VISIBLE);
                holder.alarmFlag.setBackgroundResource(R.drawable.bill_prewarm);
                stateBtnCount++;
            }
        } catch (Exception e) {
            holder.alarmFlag.setVisibility(View.INVISIBLE);
        }
        //若状态按钮个数为0（即没有状态图标），则将其隐藏。
        if (stateBtnCount == 0) {
            holder.ly_state_btn_list.setVisibility(View.GONE);
        } else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);

        }
        //标识资源是否加锁
        boolean isLock = false;
        // Only the exact string "Y" counts as locked; the check is case-sensitive.
        if ("Y".equals(billVo.getIsInstallModRes())) {
            isLock = true;
            holder.isInstallModRes.setVisibility(View.VISIBLE);
            holder.isInstallModRes.setText("资源更改中");
        }
        // A locked order loses revert, back, relate, group and feedback buttons, whatever the
        // checks above decided; the accept button is not touched here.
        if (isLock) {
            holder.revertBillBtn.setVisibility(View.GONE);//回单
            holder.backBillBtn.setVisibility(View.GONE);//退单
            holder.relateBtn.setVisibility(View.GONE);//关联工单
            holder.orderGroupBtn.setVisibility(View.GONE);//集团工单
            holder.feedbackBtn.setVisibility(View.GONE);//反馈
        }
        // Expansion state is kept per position in the inherited mExpanded array, so a recycled
        // view takes the state of its new position, not its old one.
        setExpanded(mExpanded[position]);
        //单击为其button实现点击事件
        setListener(billVo);
        return convertView;
    }

    /**
     * Binds one menu to one order; a click hands both to dealBill, and any outcome comes back
     * through the onComplete defined in the constructor.
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private OpenBillVO billVO;

        public BillBtnListener(MenuVO menuVO, OpenBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            openBillBI.dealBill(menuVO, billVO, false);

        }
    }

    /**
     * Caches every child view of a row so binding needs no repeated view lookups; one instance is
     * stored as each row view's tag.
     */
    public final class ViewHolder {
        public TextView isInstallModRes;// 资源更改中标识
        public TextView mainSn;// 流水号
        public TextView mainBillStatus;
        public TextView dispatchsn;
        public TextView clogCode;
        public TextView limitTime;//工单时限
        public TextView endTime;//应完成时间
        public Button showDetailsBtn;
        public TextView linkphone;// 联系电话
        public TextView linkMan;// 联系人
        public TextView Contactor;
        public TextView Contactphone;

        /**
         * 客户属性
         **/
        public TextView SnCode;// SN号码
        public TextView AccessMode;// 接入方式
        public TextView CustMark;// 客户标识
        public TextView CustGrade;// 客户等级
        /** 地址信息 **/
        public TextView InstAddress;// 安装地址
        public TextView bookStartTime;//预约开始时间
        public TextView bookEndTime;//预约结束时间

        public TextView firstReceptTime;//接收时间
        public TextView subprocflag;//子计划标识
        public TextView billStatus;//工单状态
        public TextView ReqBefAlarmTime;//预警时间
        public TextView ReqRevertTime;//应完成时间

        public TextView alarmFlag;//预警标识
        public TextView timeoutlag;//超时标识

        public TextView procFlag;//状态
        public TextView relateflag;//关联标识
        public TextView workAction;//工作动作
        public TextView orderGroupFlag;//集团工单标识
        public TextView djflag;//等级标识

        public Button acceptBillBtn;//接单按钮
        public Button revertBillBtn;//回单按钮
        public ImageButton callOpt;//拨打电话
        public Button backBillBtn;//退单按钮
        public Button relateBtn;//关联工单
        public Button orderGroupBtn;//集团工单
        public Button feedbackBtn;//反馈按钮

        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_mainFlag;
        public LinearLayout ly_state_btn_list;
        public LinearLayout listLl;
    }

    /**
     * Shows or hides the detail area of the row in the holder field, not of an arbitrary row.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * New listeners are created on every bind, each capturing this row's order, so a recycled view
     * never acts on the order it showed before.
     */
    private void setListener(final OpenBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.backBillBtn.setOnClickListener(new BillBtnListener(backBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到详细工单界面
                Bundle billBundle = new Bundle();
                // The detail screen receives the order as a Serializable inside a bundle stored
                // under the "billBundle" extra.
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                // The Activity passed to the constructor launches the screen, so no new-task flag
                // is needed.
                intent.setClass(context, OpenBillDetails.class);
                context.startActivity(intent);
            }


        });
        holder.relateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is built on each tap because an AsyncTask instance can be executed
                // only once; reusing one would throw.
                RelateListAnsyTask relateListAnsyTask = new RelateListAnsyTask(context, billVO);
                relateListAnsyTask.execute();
            }
        });
        holder.orderGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderGroupListAnsyTask orderGroupListAnsyTask = new OrderGroupListAnsyTask(context, billVO);
                orderGroupListAnsyTask.execute();
            }
        });
        // Phone and serial number are read at bind time so the dialog callback uses this row's
        // values.
        final String linkPhone = billVO.getContactphone();
        final String mainsn = billVO.getMainsn();
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before calling; only the confirm listener does anything in
                // this method.
                DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null phone or one of six characters or fewer is rejected with a toast.
                        // Otherwise the dialed number comes from StringUtil4Bill.getNumber, given
                        // the serial number and the phone, and ACTION_CALL dials it directly,
                        // which needs the CALL_PHONE permission.
                        if (linkPhone != null && linkPhone.length() > 6) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(mainsn, linkPhone)));
                            context.startActivity(intent);
                        } else
                            Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
                    }
                }, null).setTitleIcon(R.drawable.phone);
            }
        });
    }
}
