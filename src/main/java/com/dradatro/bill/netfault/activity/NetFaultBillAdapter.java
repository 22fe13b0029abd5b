/*
 * Binds network-fault bill records to list rows: each row shows the bill's numbers and times, a
 * Chinese severity and state label, hang-up and overdue badges, and buttons that depend on the
 * process flag. The accept, revert and feedback buttons hand the row's bill and a fixed menu code
 * to a NetFaultBillBI. That service's completion callback moves an accepted bill to REVERT and
 * redraws the list. Tapping a row calls the inherited toggle for its position, and the stored
 * expanded flag shows or hides the row's detail panel. The details button opens
 * NetFaultBillDetails with the bill serialized in a bundle, and the call icon dials the customer
 * after a confirmation dialog.
 */
package com.dradatro.bill.netfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import com.dradatro.bill.netfault.service.NetFaultBillBI;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NetFaultBillAdapter extends BillListBaseAdapter<NetFaultBillVO> {
    /**
     * Holder of the row currently being bound. getView assigns it before setExpanded and
     * setListener read it, so those two helpers only work inside a getView call.
     */
    private ViewHolder holder;
    private Activity context;
    /**
     * Same list object as the base class's billLists, kept here so getView can index it by
     * position.
     */
    private List<NetFaultBillVO> billLists;

    /**
     * Fixed menu codes passed to NetFaultBillBI.dealBill. The accept code is the one onComplete
     * checks to know that an accept finished.
     */
    private MenuVO                  acceptBillMenu, feedbackMenu, revertBillMenu;
    private NetFaultBillBI          netFaultBillBI;
    private Resources               resources;

    public NetFaultBillAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        this.billLists = super.billLists;

        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_NETFAULT_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_NETFAULT_FEEDBACK";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_NETFAULT_REVERT";
        acceptBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(
                R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_acceptBill);

        // On a successful accept, the bill in memory moves to REVERT and notifyDataSetChanged
        // rebinds the rows, so that row then shows the revert button instead of accept. A failure
        // or any other menu code leaves the data unchanged.
        this.netFaultBillBI = new NetFaultBillBI(context) {

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO,
                                   NetFaultBillVO billVO) {
                if (sucess) {
                    if (menuVO.menuCode
                            .equals("IDM_ANDROID_BILL_NETFAULT_ACCEPT")) {
                        billVO.setProcessFlag("REVERT");
                        NetFaultBillAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    return;
                }
            }
        };

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a new view is inflated and its child views looked up once. The holder
        // then travels in the view's tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_netfault_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.netfault$list_tv_mianSn);
            holder.reqRevertTime = (TextView) convertView.findViewById(R.id.netfault_tv_reqRevertTime);
            holder.processFlag = (TextView) convertView.findViewById(R.id.netfault$list_tv_processFlag);
            holder.dispatchsn = (TextView) convertView.findViewById(R.id.netfault_tv_dispatchsn);
            holder.clogCode = (TextView) convertView.findViewById(R.id.netfault_tv_clogcode);
            holder.limitTime = (TextView) convertView.findViewById(R.id.netfault$list_tv_billlimit);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.netfault_billList$btn_showDetail);
            holder.specialtyName = (TextView) convertView.findViewById(R.id.netfault_tv_specialtyName);
            holder.svrLevel = (TextView) convertView.findViewById(R.id.netfault$list_tv_svrLevel);
            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.netfault_tv_firstReceptTime);
            holder.alarmFlag = (TextView) convertView.findViewById(R.id.netfault_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.netfault_tv_timeoutlag);
            holder.procFlag = (TextView) convertView.findViewById(R.id.netfault_tv_processflag);
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_acceptBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_feedback);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.netfault_bt_billOpt);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.netfaultBill$list_bt_revertBill);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.netfault$ly_state_btn_list);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.netfault$list_ll_details);
            convertView.setTag(holder);  //将Holder存储到convertView中
        }
        else {
            holder = (ViewHolder) convertView.getTag(); //从convertView中获取Holder
        }

        // Set on every bind so the listener captures this call's position, not the one the
        // recycled view had before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                NetFaultBillAdapter.this.toggle(position);
            }
        });

        final NetFaultBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getTitle());
        holder.reqRevertTime.setText(billVo.getReqRevertTime());
        holder.dispatchsn.setText(billVo.getDispatchsn());
        holder.processFlag.setText(billVo.getProcessFlag());
        holder.mainSn.setText(billVo.getMainsn());
        holder.dispatchsn.setText(billVo.getDispatchsn());
        holder.limitTime.setText(billVo.getBilllimit());
        holder.firstReceptTime.setText(billVo.getFirstReceptTime());
        holder.specialtyName.setText(billVo.getSpecialtyName());

        // Badges and the accept and revert buttons are reset to hidden on each bind, because a
        // recycled view may still show them from another bill. The branches below turn on only
        // what this bill needs.
        holder.procFlag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        String sevLevel = "";

        // The severity letter is matched case-insensitively, A through E to a Chinese label. Null
        // or any other value leaves the label empty.
        if ("A".equalsIgnoreCase(billVo.getSvrLevel())) {
            sevLevel = "严重";
        } else if ("B".equalsIgnoreCase(billVo.getSvrLevel())) {
            sevLevel = "主要";
        } else if ("C".equalsIgnoreCase(billVo.getSvrLevel())) {
            sevLevel = "次要";
        } else if ("D".equalsIgnoreCase(billVo.getSvrLevel())) {
            sevLevel = "告警";
        } else if ("E".equalsIgnoreCase(billVo.getSvrLevel())) {
            sevLevel = "不确定";
        }

        holder.svrLevel.setText(sevLevel);

        // Counts the badges shown in the state strip (hang-up and overdue). The strip is hidden
        // when the count stays at zero.
        int stateBtnCount = 0;

        // A hung-up bill gets the hang-up badge and icon and no feedback button. Otherwise
        // feedback shows, and the flag picks the label, the accept or revert button and the call
        // icon. A flag matching none of these keeps the raw text set above.
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
            holder.processFlag.setText("挂起");
            holder.procFlag.setBackgroundResource(R.drawable.bill_hangup);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.bill_mainhangup);
            stateBtnCount++;
            holder.feedbackBtn.setVisibility(View.GONE);
        } else {
            holder.feedbackBtn.setVisibility(View.VISIBLE);

            //现场接单
            if ("accept".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.processFlag.setText("待接单");
                holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.icrecive);
            }

            //现场回单
            if ("revert".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.processFlag.setText("待回单");
                holder.procFlag.setBackgroundResource(R.drawable.bill_return);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.sys_icback);
            } else if ("VERIFY".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.processFlag.setText("待验证");
                holder.callOpt.setBackgroundResource(R.drawable.phone);
            } else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.processFlag.setText("待预约");
                holder.callOpt.setBackgroundResource(R.drawable.phone);
            }
        }

        // The overdue check needs reqRevertTime in yyyy-MM-dd HH:mm:ss form. For example,
        // 2020-01-01 08:00:00 compared with any later current time shows the timeout badge and
        // adds one to the count.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();

        try {
            Date timeoutDate = sd.parse(billVo.getReqRevertTime());

            // Skipped only when both the main and process flags are exactly HANGUP (a
            // case-sensitive comparison here), so a suspended bill is not marked overdue.
            if (!(("HANGUP".equals(billVo.getMainProcFlag())) && ("HANGUP".equals(billVo.getProcessFlag())))) {
                // 处理为超时状态
                if (curDate.after(timeoutDate)) {
                    holder.timeoutlag.setVisibility(View.VISIBLE);
                    holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                    stateBtnCount++;
                }
            }
        } catch (Exception e) {
            // A null or unparsable time throws from parse and lands here, which hides the overdue
            // badge without counting it.
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }

        if (stateBtnCount == 0) {
            holder.ly_state_btn_list.setVisibility(View.GONE);
        } else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }

        // The expanded state is read from the base class array by position, so it survives
        // recycling of the row view.
        setExpanded(mExpanded[position]);
        setListener(billVo);
        return convertView;
    }

    /**
     * One listener is created per button and per bind, pairing a fixed menu with the bill. The
     * list passes false as the last dealBill argument, while the details screen passes true.
     */
    private class BillBtnListener implements Button.OnClickListener {
        private MenuVO      menuVO;
        private NetFaultBillVO billVO;

        public BillBtnListener(MenuVO menuVO, NetFaultBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            netFaultBillBI.dealBill(menuVO, billVO, false);
        }
    }

    private void setExpanded(boolean expanded)
    {
        if (expanded) {
            holder.linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every click listener to this bill, since the holder's buttons may still point at the
     * bill a recycled view showed earlier.
     */
    private void setListener(final NetFaultBillVO billVO)
    {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));

        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The keys billBundle and billVO are the ones NetFaultBillDetails.onCreate reads
                // back.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(NetFaultBillAdapter.this.context, NetFaultBillDetails.class);
                NetFaultBillAdapter.this.context.startActivity(intent);
            }
        });

        // Captured as finals for the nested dialog listener, which runs later, once the user
        // confirms.
        final String linkPhone = billVO.getContactphone();
        final String mainsn = billVO.getMainsn();
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                            @Override
                            public void onClick(View view)
                            {
                                // A null number, or one of six characters or fewer, is refused
                                // with a toast instead of being dialed.
                                if (linkPhone != null && linkPhone.length() > 6) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(mainsn, linkPhone)));
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, null)
                        .setTitleIcon(R.drawable.phone);
            }
        });
    }

    /**
     * Cached child views of one row, stored in the row view's tag.
     */
    public final class ViewHolder {
        public TextView     clogCode;
        public TextView     specialtyName;
        public TextView     reqRevertTime;
        public TextView     dispatchsn;
        public TextView     processFlag;
        public TextView     mainSn;
        public TextView     limitTime;
        public Button       showDetailsBtn;
        public TextView     svrLevel;
        public TextView     firstReceptTime;
        public TextView     timeoutlag;
        public TextView     alarmFlag;
        public TextView     procFlag;

        public LinearLayout linearLayout;
        public LinearLayout ly_state_btn_list;
        public Button       acceptBillBtn;
        public Button       feedbackBtn;
        public Button       revertBillBtn;
        public ImageButton  callOpt;

    }

}
