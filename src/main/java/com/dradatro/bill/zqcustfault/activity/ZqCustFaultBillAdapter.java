/*
 * Binds a pageable list of customer fault work orders to expandable rows. Each row shows order
 * numbers, contacts, time limits, booking times and status labels, with buttons to accept, revert
 * or give feedback, open details and call the contact. The constructor looks up the three action
 * menus by code, and a lookup that yields null hides that button on every row. getView fills the
 * shared holder field and derives status text, icons and button visibility from the order's flags;
 * setExpanded and setListener then act on that same holder. Action clicks go through
 * BillBtnListener to one ZqCustFaultBillBI, whose onComplete calls actiReStart after a successful
 * accept.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.zqcustfault.service.ZqCustFaultBillBI;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZqCustFaultBillAdapter extends BillListBaseAdapter<ZqCustFaultBillVO> {

    /**
     * Keeps the list reference read from the base class at construction; getView fetches each
     * row's order from it by position.
     */
    private List<ZqCustFaultBillVO> billLists;
    private Resources resources;
    private Activity context;
    /**
     * Holder of the row currently being bound; getView assigns it on every call, and setExpanded
     * and setListener read it, so they must only run after that assignment.
     */
    private ViewHolder holder;
    /**
     * Menu entries found by code; a null entry means no permission, and the matching button is
     * forced hidden at the end of getView.
     */
    private MenuVO acceptBillMenu, revertBillMenu, feedbackMenu;
    private ZqCustFaultBillBI zqCustFaultBillBI;

    public ZqCustFaultBillAdapter(Activity context) {
        // The base adapter is given the shared page size used for paging the list.
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        this.billLists = super.billLists;
        MenuBO menuBO = new MenuBO();
        //受理工单
        acceptBillMenu = menuBO.findByCode("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT");
        //回单
        feedbackMenu = menuBO.findByCode("IDM_ANDROID_BILL_ZQCUSTFAULT_FEEDBACK");
        //返单
        revertBillMenu = menuBO.findByCode("IDM_ANDROID_BILL_ZQCUSTFAULT_REVERT");


        // A single business object serves every row; its callback decides what happens after any
        // action finishes.
        zqCustFaultBillBI = new ZqCustFaultBillBI(context) {

            // Called with the outcome, the menu that was run and the order it acted on.
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, ZqCustFaultBillVO instaBillVO) {
                // Failed actions change nothing in the list.
                if (!sucess) return;

                //受理成功后，重新加载当前Activity
                if (menuVO.menuCode.equals("IDM_ANDROID_BILL_ZQCUSTFAULT_ACCEPT")) {
                    actiReStart();
                }

            }
        };
    }

    /**
     * Empty here; a subclass or anonymous instance can override it to reload the screen after an
     * accept succeeds.
     */
    protected void actiReStart() {

    }

    /**
     * Reuses convertView when given one, otherwise inflates the row and caches its child views in
     * a new ViewHolder, then rebinds every field for the order at position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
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
            // Stores the holder on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //点击列表项时展开或收起详情
        convertView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggle(position);
            }
        });
        // Position indexes the same list the base class pages, so it must be within its current
        // size.
        final ZqCustFaultBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getClogCode());
        holder.linkphone.setText(billVo.getContactphone());
        holder.linkMan.setText(billVo.getContactor());
        holder.mainSn.setText(billVo.getMainsn());
        holder.dispatchsn.setText(billVo.getDispatchsn());

        holder.limitTime.setText(billVo.getBilllimit());
        holder.endTime.setText(billVo.getReqRevertTime());
        holder.firstReceptTime.setText(billVo.getFirstreceptTime());
        //有预约时间时才显示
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

        // Recycled rows keep the visibility of their previous order, so labels and two buttons
        // start hidden; the feedback button is instead set in each branch below.
        holder.procFlag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        // Counts visible labels: the level alarm, the process icon and the timeout mark. For
        // example, an ACCEPT order with a level and not overdue gives 2, so the label strip is
        // shown.
        int stateBtnCount = 0;

        //有政企障碍级别时显示告警标签
        if (!TextUtils.isEmpty(billVo.getFaultCustLevel())) {
            holder.alarmFlag.setVisibility(View.VISIBLE);
            holder.alarmFlag.setText("政企障碍级别:" + billVo.getFaultCustLevel());
            stateBtnCount++;
        }

        //主流程状态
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



        //按照规则显示对应图标
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
            // 当前环节是挂起，隐藏受理、返单、回单按钮
            holder.procFlag.setBackgroundResource(R.drawable.bill_hangup);
            // Hang-up shows its own icon, counts as a label and hides all three action buttons.
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setImageResource(R.drawable.bill_mainhangup);
            stateBtnCount++;
            holder.feedbackBtn.setVisibility(View.GONE); // 回单
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.feedbackBtn.setVisibility(View.GONE);
        } else {
            // Outside hang-up, feedback is shown by default; the checks below may hide it again.
            holder.feedbackBtn.setVisibility(View.VISIBLE);
            holder.callOpt.setImageResource(R.drawable.phone);
            // Waiting for acceptance shows the pending icon and an enabled accept button.
            if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())
                ) {
                //可接收：显示接收工单按钮
                // 受理本单
                holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
                holder.procFlag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setImageResource(R.drawable.icrecive);
                // A hung-up main process overrides the sub-step and hides every action button.
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            }
            // A separate if, but ACCEPT and REVERT cannot both match, so at most one of the two
            // branches runs.
            if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
                //返单权限
                holder.procFlag.setBackgroundResource(R.drawable.bill_return);
                holder.procFlag.setVisibility(View.VISIBLE);
                stateBtnCount++;
                // The revert button appears only when the order permits revert with "Y"; otherwise
                // it stays hidden from the reset above.
                if ("Y".equalsIgnoreCase(billVo.getIsPermitRevert())) {
                    holder.revertBillBtn.setVisibility(View.VISIBLE);
                    holder.revertBillBtn.setEnabled(true);
                }
                holder.callOpt.setImageResource(R.drawable.sys_icback);
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            } else if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Booking adds no status label and no count; feedback stays visible unless the
                // main process is hung up.
                holder.callOpt.setImageResource(R.drawable.phone);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);
                if ("HANGUP".equalsIgnoreCase(billVo.getMainProcFlag())) {
                    holder.acceptBillBtn.setVisibility(View.GONE);
                    holder.revertBillBtn.setVisibility(View.GONE);
                    holder.feedbackBtn.setVisibility(View.GONE);
                }
            }
        }
        // 判断是否超时
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Current device time is the reference for the overdue check.
        Date curDate = new Date();
        try {
            // Parses the required revert time as "yyyy-MM-dd HH:mm:ss"; a null or malformed value
            // throws and lands in the catch.
            Date timeoutDate = sd.parse(billVo.getReqRevertTime());
            // These hang-up checks compare case-sensitively, unlike the status checks above.
            if (!"HANGUP".equals(billVo.getMainProcFlag()) && !"HANGUP".equals(billVo.getProcessFlag())) {
                // A DOORCLOSED sub flag suppresses the timeout mark even when the required revert
                // time has passed.
                if (!"DOORCLOSED".equals(billVo.getSubprocflag()) && curDate.after(
                        timeoutDate)) {
                    // 当前时间大于超时提醒时间，显示超时提醒
                    holder.timeoutlag.setVisibility(View.VISIBLE);
                    holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                    stateBtnCount++;
                }
            }
        } catch (Exception ignored) {
            // On a parse failure the mark keeps its layout space but is not drawn, and the counter
            // is not raised.
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }

        // With no labels counted, the strip is removed so the row leaves no empty gap.
        if (stateBtnCount == 0) {
            //没有任何状态标签时，直接隐藏该布局
            holder.ly_state_btn_list.setVisibility(View.GONE);
        } else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }

        // Permission checks come last so they override every state-based choice above.
        if (acceptBillMenu == null)// 如果没有按钮权限
            holder.acceptBillBtn.setVisibility(View.GONE);
        if (revertBillMenu == null)// 如果没有按钮权限
            holder.revertBillBtn.setVisibility(View.GONE);
        if (feedbackMenu == null)// 如果没有按钮权限
            holder.feedbackBtn.setVisibility(View.GONE);
        // The expanded state comes from the base class array indexed by position, so recycled rows
        // show their own order's state.
        setExpanded(mExpanded[position]);
        // Listeners are rebound on every call; otherwise a recycled row would act on its previous
        // order.
        setListener(billVo);
        return convertView;

    }

    /**
     * <p>设置展开控件状态</p>
     *
     * @param expand boolean展开项适配器数组值
     */
    private void setExpanded(boolean expand) {
        // Shows or hides the details part of the current holder only.
        holder.linearLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    /**
     * Attaches click handlers to the current holder's buttons, each capturing this row's order.
     */
    private void setListener(final ZqCustFaultBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));

        //查看工单详情
        holder.showDetailsBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The order travels as a serializable extra under "billVO" inside a bundle stored
                // as "billBundle"; the details screen must read both keys.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(context, ZqCustFaultBillDetail.class);
                context.startActivity(intent);
            }
        });

        //电话回访设置
        final String linkPhone = billVO.getContactphone();
        // Captured now because the dialog callback runs later, after this row may have been
        // rebound.
        final String mainsn = billVO.getMainsn();
        holder.callOpt.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // 拨打电话时，需要先弹出确认框
                // 如果电话号码不超过6位，则提示"未找到该用户号码或号码有误"
                DialogUtil.displayQuestion(context,
                        "系统提示", "是否呼叫该用户", new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 回访
                                if (linkPhone != null && linkPhone.length() > 6) {
                                    // Only after the user confirms and the stored phone has more
                                    // than six characters; the dialed number is built from the
                                    // main number and that phone, and ACTION_CALL dials directly,
                                    // which Android allows only with the call permission.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                            + StringUtil4Bill.getNumber(mainsn, linkPhone)));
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
     * Ties one menu to one order so the shared business object knows which action to run on which
     * order.
     */
    private class BillBtnListener implements OnClickListener {

        private MenuVO menuVO;
        private ZqCustFaultBillVO billVO;

        public BillBtnListener(MenuVO menuVO, ZqCustFaultBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        /**
         * The menu may be null, but getView hides a button whose menu is null.
         */
        public void onClick(View v) {
            // 执行工单操作
            zqCustFaultBillBI.dealBill(menuVO, billVO, false);
        }
    }

    /**
     * Caches one row's child views so rebinding avoids repeated lookups.
     */
    public final class ViewHolder {
        //政企主流程电子工单号码
        public TextView mainSn;
        //主流程清单
        public TextView clogCode;
        //两级派单编码
        public TextView dispatchsn;
        //政企主流程状态
        public TextView mainBillStatus;
        //工单状态：挂起、待接单、待预约、待回单、待验证
        public TextView billStatus;
        //环节状态标签
        public TextView procFlag;
        //告警标签
        public TextView alarmFlag;
        //预计完成时间
        public TextView endTime;
        //预处理时限
        public TextView limitTime;
        // 联系人电话
        public TextView linkphone;
        // 联系人
        public TextView linkMan;
        // 查看全部参数按钮
        public Button showDetailsBtn;
        // 受理本单按钮
        public Button acceptBillBtn;
        // 返单按钮
        public Button revertBillBtn;
        // 回单按钮
        public Button feedbackBtn;
        // 超时标签
        public TextView timeoutlag;
        // 拨打电话
        public ImageButton callOpt;
        // 预约开始时间
        public TextView mqBookingBegTime;
        // 预约结束时间
        public TextView mqBookingEndTime;
        //预约控制布局
        public LinearLayout ly_bookStartTime;
        /**
         * Like the start layout, hidden when the order has no booking end time.
         */
        public LinearLayout ly_bookEndTime;
        //详情布局
        public LinearLayout linearLayout;
        //首次受理时间
        public TextView firstReceptTime;
        //政企状态的按钮集合布局
        public LinearLayout ly_state_btn_list;

    }
}
