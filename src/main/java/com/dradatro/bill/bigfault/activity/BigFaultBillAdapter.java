/*
 * Binds each big-fault bill in the base adapter's paged list to a recycled row view. It turns the
 * bill's process flag and its mother bill's flag into a status label, a call-button icon, the
 * visible action buttons and badges. getView fills the shared holder field, and setExpanded and
 * setListener then act on that same holder, so both must run only inside getView after the holder
 * is set. Accept, revert and feedback taps go to one BigFaultBillBI, whose completion callback
 * moves an accepted bill to REVERT and refreshes the list. The details button opens
 * BigFaultBillDetail with the bill serialized into the intent.
 */
package com.dradatro.bill.bigfault.activity;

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
import com.dradatro.bill.bigfault.service.BigFaultBillBI;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 障碍单列表的适配器
 */

public class BigFaultBillAdapter extends BillListBaseAdapter<BigFaultBillVO> {

    /**
     * The same list object as the base adapter's billLists, assigned in the constructor, so rows
     * read whatever the base class currently holds.
     */
    private List<BigFaultBillVO> billLists;
    private Activity context;

    //对应MenuCode的按钮菜单
    //接单
    private MenuVO acceptBillMenu;
    //回单
    private MenuVO revertBillMenu;
    //反馈
    private MenuVO feedbackMenu;
    /**
     * Shared by the action buttons of every row; its callback changes the bill object in place
     * instead of reloading the list.
     */
    private BigFaultBillBI bigFaultBillBI;

    /**
     * The holder of the row being bound right now; every getView call overwrites it, and
     * setExpanded and setListener read it afterwards.
     */
    private ViewHolder holder;
    private Resources resources;

    public BigFaultBillAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        // Takes the reference, not a copy, so changes the base class makes to its list show up
        // here.
        billLists = super.billLists;

        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        revertBillMenu = new MenuVO();

        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_BIGFAULT_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_BIGFAULT_FEEDBACK";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_BIGFAULT_REVERT";
        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);

        bigFaultBillBI = new BigFaultBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, BigFaultBillVO installBillVO) {
                // Only a successful accept changes local state; revert and feedback results leave
                // the row unchanged. For example, an ACCEPT bill that is accepted becomes REVERT,
                // and the next bind shows the revert button instead of the accept button.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_BIGFAULT_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    // Makes visible rows rebind so the new flag is drawn.
                    BigFaultBillAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent. The holder is stored as the view's tag so that recycled
            // calls skip the findViewById lookups.
            convertView = mInflater.inflate(R.layout.bill_cusfault_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.cusfault_tv_mainSn);
            holder.mainBillStatus = (TextView) convertView.findViewById(R.id.cusfault_tv_mainBillStatus);
            holder.dispatchsn = (TextView) convertView.findViewById(R.id.cusfault$list_tv_dispatchsn);
            holder.clogCode = (TextView) convertView.findViewById(R.id.cusfault$list_tv_clogCode);
            holder.limitTime = (TextView) convertView.findViewById(R.id.cusfault$list_tv_limitTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.cusfault$list_tv_endTime);

            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.cusfaultBillList$btn_showDetail);
            holder.linkphone = (TextView) convertView.findViewById(R.id.cusfault_tv_contactorPhone);
            holder.linkMan = (TextView) convertView.findViewById(R.id.cusfault_tv_contactor);

            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.cusfault_tv_firstReceptTime);
            holder.mqBookingBegTime = (TextView) convertView.findViewById(R.id.cusfault_tv_mqBookingBegTime);
            holder.mqBookingEndTime = (TextView) convertView.findViewById(R.id.cusfault_tv_mqBookingEndTime);

            holder.alarmFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.cusfault_tv_timeoutlag);
            holder.procFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_processflag);

            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_acceptBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_feedback);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.cusfault_bt_billOpt);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_revertBill);

            holder.ly_bookStartTime = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_mqBookingBegTime);
            holder.ly_bookEndTime = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_mqBookingEndTime);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_state_btn_list);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.cusfault$list_ll_details);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, recycled or not, so the captured position always matches the row now
        // shown; toggle flips that position's expanded state in the base class.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });

        // The position must lie within billLists; the base adapter's item count decides which
        // positions are asked for.
        final BigFaultBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getClogCode());
        holder.linkphone.setText(billVo.getContactphone());
        holder.linkMan.setText(billVo.getContactor());
        holder.mainSn.setText(billVo.getMainsn());
        holder.dispatchsn.setText(billVo.getDispatchsn());
        holder.limitTime.setText(billVo.getBilllimit());
        holder.endTime.setText(billVo.getReqRevertTime());
        holder.firstReceptTime.setText(billVo.getFirstReceptTime());

        if (TextUtils.isEmpty(billVo.getMqBookingBegTime())) {
            holder.ly_bookStartTime.setVisibility(View.GONE);
        } else {
            holder.ly_bookStartTime.setVisibility(View.VISIBLE);
            holder.mqBookingBegTime.setText(billVo.getMqBookingBegTime());
        }

        if (TextUtils.isEmpty(billVo.getMqBookingEndTime())) {
            holder.ly_bookEndTime.setVisibility(View.GONE);
        } else {
            holder.ly_bookEndTime.setVisibility(View.VISIBLE);
            holder.mqBookingEndTime.setText(billVo.getMqBookingEndTime());
        }

        //初始化
        holder.procFlag.setVisibility(View.GONE);
        // A recycled row keeps the visibility settings of its previous bill, so these badges and
        // the accept and revert buttons are hidden first; the state logic below then turns on only
        // what this bill needs.
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);

        // Counts the badges shown in this row, namely hang-up and timeout; a count of zero hides
        // the whole state area further down.
        int stateBtnCount = 0;
        // The flag comparisons ignore case. A null flag matches nothing and clears the status text.
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.mainBillStatus.setText("挂起");
        } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.mainBillStatus.setText("待接单");
        } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.mainBillStatus.setText("待回单");
        } else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.mainBillStatus.setText("待预约");
        } else if ("VERIFY".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.mainBillStatus.setText("待验证");
        } else {
            holder.mainBillStatus.setText("");
        }

        /** 挂起显示 */
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
            // A hung-up sub-bill shows the hang-up icon and hides feedback; accept and revert stay
            // hidden from the reset above.
            holder.procFlag.setBackgroundResource(R.drawable.bill_hangup);
            holder.callOpt.setImageResource(R.drawable.bill_mainhangup);
            stateBtnCount++;
            //子单挂起
            holder.feedbackBtn.setVisibility(View.GONE);

            //母单挂起
            if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);
                holder.feedbackBtn.setVisibility(View.GONE);
            }
        } else {
            // Every bill that is not hung up offers feedback, unless its mother bill is HANGUP, in
            // which case the nested checks below hide feedback again together with accept and
            // revert.
            holder.feedbackBtn.setVisibility(View.VISIBLE);
            /** 待接单显示 */
            if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Waiting to be accepted: shows the accept button, explicitly enabled, and the
                // receive icon on the call button.
                holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setImageResource(R.drawable.icrecive);

                //母单挂起
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            }
            /** 待回单显示 */
            if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Waiting for revert: the same pattern applied to the revert button. This check is
                // separate from the ACCEPT check, but one flag cannot match both, so at most one
                // of them applies.
                holder.procFlag.setBackgroundResource(R.drawable.bill_return);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.callOpt.setImageResource(R.drawable.sys_icback);

                //母单挂起
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            }
            // 待预约单显示
            else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Booking bills get the phone icon and neither an accept nor a revert button;
                // feedback stays visible unless the mother bill is hung up.
                holder.callOpt.setImageResource(R.drawable.phone);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);

                //母单挂起
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            }
        }

        //回单超时显示
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        Date timeoutDate;
        try {
            // reqRevertTime must begin with a time in the yyyy-MM-dd HH:mm:ss pattern. A null or
            // unparseable value throws and lands in the catch, which leaves the timeout badge
            // invisible but still taking up space.
            timeoutDate = sd.parse(billVo.getReqRevertTime());
            // Unlike the status checks above, these comparisons are case-sensitive. The badge
            // appears when neither the bill nor its mother bill is HANGUP, the sub-process flag is
            // not DOORCLOSED and the required revert time has passed. For example, a REVERT bill
            // that was due an hour ago gets the badge and raises stateBtnCount to 1.
            if (!"HANGUP".equals(billVo.getMainProcFlag()) &&
                    !"HANGUP".equals(billVo.getProcessFlag()) &&
                    !"DOORCLOSED".equals(billVo.getSubprocflag()) && curDate.after(timeoutDate)) {
                holder.timeoutlag.setVisibility(View.VISIBLE);
                holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                stateBtnCount++;
            }
        } catch (Exception e) {
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }

        //状态区
        if (stateBtnCount == 0) {
            // With no badge to show, the whole state row collapses instead of leaving an empty
            // strip.
            holder.ly_state_btn_list.setVisibility(View.GONE);
        } else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }

        // 控制展开收缩
        setExpanded(mExpanded[position]);

        // 设置监听
        setListener(billVo);
        return convertView;
    }

    /**
     * Acts only on the holder of the row being bound; getView passes the flag from the base
     * class's mExpanded array for this position.
     */
    private void setExpanded(boolean expanded) {
        holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are created anew on every bind and capture this bill, so the buttons of a recycled
     * row act on the bill now shown and not on the one shown before.
     */
    private void setListener(final BigFaultBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the bill under "billVO" inside a "billBundle" extra, the exact keys that
                // BigFaultBillDetail.onCreate reads; putSerializable requires BigFaultBillVO to be
                // Serializable.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(context, BigFaultBillDetail.class);
                context.startActivity(intent);
            }
        });


        // Copied into final locals for the nested dialog listener; they hold the bill's values at
        // bind time.
        final String linkPhone = billVO.getContactphone();
        final String mainsn = billVO.getMainsn();
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials only after the user confirms in the question dialog; the other choice gets
                // no listener.
                DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A null phone or one of six characters or fewer shows a toast instead of
                        // dialing. The number dialed is whatever StringUtil4Bill.getNumber builds
                        // from the main serial and the phone. ACTION_CALL places the call directly
                        // and needs the CALL_PHONE permission.
                        if (linkPhone != null && linkPhone.length() > 6) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(mainsn, linkPhone)));
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null).setTitleIcon(R.drawable.phone);
            }
        });
    }

    /**
     * Pairs one menu action with one bill, so the shared BI knows which operation to run on which
     * bill.
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private BigFaultBillVO billVO;

        public BillBtnListener(MenuVO menuVO, BigFaultBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View v) {
            // Passes false as the third argument; the detail screen makes the same call with true.
            bigFaultBillBI.dealBill(menuVO, billVO, false);
        }
    }

    /**
     * Caches a row's child views in the row's tag so that rebinding skips the view lookups.
     */
    public final class ViewHolder {
        public TextView billStatus;
        public TextView clogCode;
        public TextView alarmFlag;
        public TextView endTime;
        public TextView dispatchsn;
        public TextView limitTime;
        public TextView timeoutlag;
        public TextView procFlag;
        public TextView mainSn;
        public TextView mainBillStatus;
        public Button feedbackBtn;
        public Button acceptBillBtn;
        public Button revertBillBtn;
        public ImageButton callOpt;
        public LinearLayout ly_state_btn_list;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;

        public Button showDetailsBtn;
        public LinearLayout linearLayout;
        public TextView linkphone;
        public TextView linkMan;

        public TextView firstReceptTime;
        public TextView mqBookingBegTime;
        public TextView mqBookingEndTime;
    }

}
