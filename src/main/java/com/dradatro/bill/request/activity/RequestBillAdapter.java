/*
 * Binds request bills to list rows, showing each bill's numbers and times, a status label and the
 * action buttons that fit its processing flag, a timeout badge once the requested repair time has
 * passed, and an expandable detail area. The bill list, inflater, page size and expansion flags
 * come from BillListBaseAdapter. getView fills a ViewHolder kept in the row's tag and then calls
 * setExpanded and setListener, which act on that same holder. The accept, revert and feedback
 * buttons pass their MenuVO and bill to RequestBillBI.dealBill, and a successful accept moves the
 * bill to REVERT locally and redraws the list.
 */
package com.dradatro.bill.request.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.request.service.RequestBillBI;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 请求单列表适配器
 */

public class RequestBillAdapter extends BillListBaseAdapter<RequestBillVO> {

    /**
     * Reference taken from the base class's list when the adapter is built; getView reads bills
     * from it by position.
     */
    private List<RequestBillVO> billLists;
    private Activity context;
    private MenuVO acceptBillMenu;
    private MenuVO revertBillMenu;
    private MenuVO feedbackMenu;
    private RequestBillBI requestBillBI;
    private Resources resources;
    /**
     * Holder of the row currently being bound; setExpanded and setListener read it, so they must
     * run after getView has assigned it.
     */
    private ViewHolder holder;

    public RequestBillAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        this.billLists = super.billLists;

        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        revertBillMenu = new MenuVO();

        // These menu codes pick the action in RequestBillBI; onComplete compares against the
        // accept code.
        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_REQ_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_REQ_FEEDBACK";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_REQ_REVERT";

        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);

        // Callback for finished actions: only a successful accept changes state, setting the flag
        // to REVERT so the redraw shows the revert button in place of accept.
        requestBillBI = new RequestBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, RequestBillVO installBillVO) {
                if (sucess) {
                    if (menuVO.menuCode.equals("IDM_ANDROID_BILL_REQ_ACCEPT")) {
                        installBillVO.setProcessFlag("REVERT");
                        RequestBillAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_req_list_item, null);
            holder.billStatus = (TextView) convertView.findViewById(R.id.req_tv_mainBillStatus);
            holder.subBillStatus = (TextView) convertView.findViewById(R.id.req_tv_mainBillStatus);
            holder.dispatchsn = (TextView) convertView.findViewById(R.id.req$list_tv_dispatchsn);
            holder.clogCode = (TextView) convertView.findViewById(R.id.req$list_tv_clogCode);
            holder.limitTime = (TextView) convertView.findViewById(R.id.req$list_tv_limitTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.req$list_tv_endTime);

            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.reqBillList$btn_showDetail);

            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.req_tv_firstReceptTime);
            holder.alarmFlag = (TextView) convertView.findViewById(R.id.req_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.req_tv_timeoutlag);
            holder.procFlag = (TextView) convertView.findViewById(R.id.req_tv_processflag);
            holder.auditBtn = (Button) convertView.findViewById(R.id.reqBill$list_bt_audit);
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.reqBill$list_bt_acceptBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.reqBill$list_bt_feedback);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.reqbill_bt_billOpt);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.reqBill$list_bt_revertBill);

            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.req$ly_state_btn_list);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.req$list_ll_details);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may now stand for a different position; the
        // position goes to the base class's toggle.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });
        final RequestBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getClogcode());
        holder.dispatchsn.setText(billVo.getDispatchsn());
        holder.limitTime.setText(billVo.getBilllimit());
        holder.endTime.setText(billVo.getReqrepairtime());
        holder.firstReceptTime.setText(billVo.getFirstreceptTime());
        // All state-dependent views are reset first, because a recycled row keeps whatever the
        // previous bill turned on.
        holder.procFlag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.auditBtn.setVisibility(View.GONE);
        holder.billStatus.setText("");
        holder.callOpt.setImageDrawable(null);
        int stateBtnCount = 0;
        if ("REQCHGDISP".equals(billVo.getSubprocflag())) {
            holder.subBillStatus.setText(billVo.getSubprocflag());
        }
        // 处理跟据不同状态设置不同按钮的显示和隐藏
        holder.feedbackBtn.setVisibility(View.VISIBLE);
        // This ACCEPT check stands apart from the chain below for REVERT, BOOKING and VERIFY; all
        // comparisons ignore case, and an unknown flag leaves only the feedback button and an
        // empty status.
        if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
            // 待接单
            holder.billStatus.setText("待接单");
            holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
            holder.acceptBillBtn.setVisibility(View.VISIBLE);
            holder.acceptBillBtn.setEnabled(true);
            holder.callOpt.setImageResource(R.drawable.icrecive);

        }
        if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
            // 待回单
            holder.billStatus.setText("待回单");
            holder.procFlag.setBackgroundResource(R.drawable.bill_return);
            holder.revertBillBtn.setVisibility(View.VISIBLE);
            holder.revertBillBtn.setEnabled(true);
            holder.callOpt.setImageResource(R.drawable.sys_icback);
        }
        else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
            // 待预约
            holder.billStatus.setText("待预约");
            holder.callOpt.setImageResource(R.drawable.phone);
        }
        else if ("VERIFY".equalsIgnoreCase(billVo.getProcessFlag())) {
            // 待验证
            holder.billStatus.setText("待验证");
            holder.callOpt.setImageResource(R.drawable.phone);
        }

        // The requested repair time is parsed as yyyy-MM-dd HH:mm:ss and compared with the current
        // time; a time already passed shows the timeout badge and counts one badge.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        try {
            Date timeoutDate = sd.parse(billVo.getReqrepairtime());
            if (curDate.after(timeoutDate)) {
                holder.timeoutlag.setVisibility(View.VISIBLE);
                holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                stateBtnCount++;
            }
        }
        catch (Exception ex) {
            // A null or unparseable time, for example an empty string, ends up here: the badge is
            // made invisible and the count stays 0.
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }
        // The badge row is hidden when no badge was counted; for example a repair time still in
        // the future leaves the count at 0, giving GONE.
        if (stateBtnCount == 0) {
            holder.ly_state_btn_list.setVisibility(View.GONE);
        }
        else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }

        // mExpanded holds the base class's expansion state for each position.
        setExpanded(mExpanded[position]);

        // Listeners are rebound to this bill on every call, so clicks on a recycled row act on the
        // bill it now shows.
        setListener(billVo);

        return convertView;
    }

    /**
     * 设置显示详细信息状态
     * 
     * @param expanded
     */
    private void setExpanded(boolean expanded) {
        holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void setListener(RequestBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RequestBillDetail with the bill under "billVO" inside the "billBundle"
                // extra, the same layout ReqRevertActivity uses.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(context, RequestBillDetail.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Cache of one row's views, stored as that row's tag.
     */
    public final class ViewHolder {

        public TextView billStatus;
        public TextView clogCode;
        public TextView dispatchsn;
        public TextView limitTime;
        public Button showDetailsBtn;
        public LinearLayout linearLayout;
        public TextView alarmFlag;
        public TextView timeoutlag;
        public TextView procFlag;
        public TextView mainBillStatus;
        public TextView subBillStatus;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public Button acceptBillBtn;
        public Button revertBillBtn;
        public Button auditBtn;
        public TextView endTime;
        public TextView firstReceptTime;
        public LinearLayout ly_state_btn_list;
        public Button feedbackBtn;
        public ImageButton callOpt;

    }

    /**
     * Ties one menu action to one bill; a click forwards both to requestBillBI.dealBill with false
     * as the third argument.
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private RequestBillVO billVO;

        public BillBtnListener(MenuVO menuVO, RequestBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View v) {
            requestBillBI.dealBill(menuVO, billVO, false);
        }
    }

}
