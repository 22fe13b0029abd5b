/*
 * Binds customer-fault bills to rows of a paged, expandable list and wires each row's buttons to
 * bill actions and phone calls. getView reuses a recycled row's ViewHolder, fills its text fields,
 * resets every status icon and then shows only those the bill's flags call for. setExpanded and
 * setListener then work on the same shared holder field that getView has just set, so they must
 * run inside getView after it. Accept, revert, feedback and repeat clicks go to
 * CusFaultBillBI.dealBill, whose completion callback can change a bill's process flag and refresh
 * the list.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.cusfault.service.CusFaultBillBI;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;

/**
 * Rows come from billLists and the layout inflater held by BillListBaseAdapter; this class adds
 * the row layout, the four action menus and the call dialogs.
 */
public class CusFaultAdapter extends BillListBaseAdapter<CusFaultBillVO> {

    /**
     * Holds the holder of the row bound most recently; setExpanded and setListener read it, so
     * they are valid only within the getView call that set it.
     */
    private ViewHolder holder; // 列表项中的UI资源

    private Activity context;
    private MenuVO acceptBillMenu;
    private MenuVO feedbackMenu;
    private MenuVO revertBillMenu;
    private MenuVO repeatBillMenu;

    private CusFaultBillBI cusFaultBillBI;
    private Resources resources;

    /**
     * Starts true and is cleared after the first vibration, so the whole adapter vibrates at most
     * once no matter how many rows carry the no-link flag.
     */
    private boolean vibratorFlag = true;

    /*********************
     * 构造函数
     *********/

    public CusFaultAdapter(final Activity context, TextView currTextView) {

        // The base adapter is given the shared page size from Contans along with the activity.
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        repeatBillMenu = new MenuVO();

        // These codes identify the action passed to dealBill; the completion callback below
        // compares against the accept code to decide whether to update the row.
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT";
        feedbackMenu.menuCode = "IDM_PDA_ANDROID_BILL_CUSFAULT_FEEDBACK";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_CUSFAULT_REVERT";
        repeatBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_CUSFAULT_REPEAT";

        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_feedback);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);
        repeatBillMenu.menuName = this.context.getResources().getString(R.string.bill_repeat);
        // The callback receives the same bill object the row was bound to, so changing its flag
        // here changes what getView draws after notifyDataSetChanged.
        cusFaultBillBI = new CusFaultBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, CusFaultBillVO installBillVO) {
                if (sucess) {
                    // After a successful accept the bill becomes "REVERT"; getView compares
                    // process flags case-insensitively, so the row then shows the revert button
                    // and icon instead of the accept button.
                    if (menuVO.menuCode.equals("IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT")) {
                        installBillVO.setProcessFlag("REVERT");
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }


    /**
     * 构建列表的每一项
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        /** 每一项的内容信息 */
        int index = position + 1;

        // A fresh row is inflated only when no recycled view is offered; every view lookup is done
        // once here and cached in a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_cusfault_billlist_item, null);
            holder.cusfaultListItemTableLayout =
                (TableLayout) convertView.findViewById(R.id.bill_cusfaultList_item_tableLayout);
            holder.clogCode = (TextView) convertView.findViewById(R.id.cusfault$list_tv_clogCode);
            holder.limitTime = (TextView) convertView.findViewById(R.id.cusfault$list_tv_limitTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.cusfault$list_tv_endTime);
            holder.urgentFlagName = (TextView) convertView.findViewById(R.id.cusfault$list_tv_urgentFlagName);
            holder.VIPFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_VIPFlag);
            holder.serviceFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_serviceFlag);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.cusfaultBillList$btn_showDetail);
            holder.address = (TextView) convertView.findViewById(R.id.cusfault_tv_address);
            holder.repairoperName = (TextView) convertView.findViewById(R.id.cusfault_tv_repairoperName);
            holder.linkMan = (TextView) convertView.findViewById(R.id.cusfault_tv_contactor);
            holder.firstReceptTime = (TextView) convertView.findViewById(R.id.cusfault_tv_firstReceptTime);
            holder.lineType = (TextView) convertView.findViewById(R.id.cusfault$list_tv_lineType);
            holder.bloccustid = (TextView) convertView.findViewById(R.id.cusfault_tv_bloccustid);
            holder.bloccustidTitle = (TextView) convertView.findViewById(R.id.cusfault_tv_bloccustid$title);
            holder.complCauseName = (TextView) convertView.findViewById(R.id.cusfault$list_tv_complCauseName);
            holder.job = (TextView) convertView.findViewById(R.id.cusfault_tv_job);
            holder.jobll = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_job);
            holder.markInfoTv = (TextView) convertView.findViewById(R.id.cusfault_markinfo_tv);
            holder.subName = (TextView) convertView.findViewById(R.id.cusfault_tv_subName);
            holder.ly_subName = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_subName);

            holder.rushRepairflag = (TextView) convertView.findViewById(R.id.cusfault_tv_cuixiu);
            holder.vipflag = (TextView) convertView.findViewById(R.id.cusfault_tv_vipflag);
            holder.alarmFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_alarmflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.cusfault_tv_timeoutlag);
            holder.repeatFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_repeatFlag);
            holder.noLinkUserFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_noLinkUserFlag);
            holder.procFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_processflag);
            holder.marketFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_marketFlag);
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_acceptBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_feedback);
            holder.repeatBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_btn_repeatQuery);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.cusfault_bt_billOpt);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.cusfaultBill$list_bt_revertBill);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_state_btn_list);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.cusfault$list_ll_details);
            holder.ly_repairoperName = (LinearLayout) convertView.findViewById(R.id.cusfault$ly_repairoperName);

            holder.bandEnjoyFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_bandEnjoyFlag);
            holder.complainFlag = (TextView) convertView.findViewById(R.id.cusfault_tv_complainFlag);

            // The tag carries the holder with the view, so a recycled row skips all findViewById
            // calls.
            convertView.setTag(holder);
        }
        else {
            // A recycled row still shows its previous bill's values and visibility until the code
            // below overwrites them.
            holder = (ViewHolder) convertView.getTag();
        }

        // 单击列表项伸开其它项
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set again on every bind because a recycled view may now stand
                // for a different position; the final position is handed to the base adapter's
                // toggle.
                toggle(position);
            }
        });

        // 设置列表项的各个字段值
        final CusFaultBillVO billVo = billLists.get(position);

        // The displayed number is 1-based, so position 2 with clog code C100 shows "(3)C100".
        holder.clogCode.setText("(" + index + ")" + billVo.getClogCode());
        holder.address.setText(billVo.getAddress());

        holder.limitTime.setText(billVo.getBillLimit());

        holder.endTime.setText("截止：" + billVo.getEndTime());

        holder.VIPFlag.setText(billVo.getVIPFlag());
        // Only "Y" in any case prints "是"; "N", an empty string or null all print "否".
        if ("Y".equalsIgnoreCase(billVo.getServiceFlag())) {
            holder.serviceFlag.setText("是");
        }
        else {
            holder.serviceFlag.setText("否");
        }

        holder.firstReceptTime.setText(billVo.getAcceptTime());
        holder.lineType.setText(billVo.getLineType());
        holder.complCauseName.setText(billVo.getComplCauseName());
        
        holder.markInfoTv.setText(billVo.getMarkInfo());

        // The urgency name is wrapped in parentheses, e.g. "紧急" becomes "(紧急)"; an empty or null
        // name hides the view.
        if (!TextUtils.isEmpty(billVo.getUrgentFlagName())) {
            holder.urgentFlagName.setText("(" + billVo.getUrgentFlagName() + ")");
            holder.urgentFlagName.setVisibility(View.VISIBLE);
        }
        else {
            holder.urgentFlagName.setVisibility(View.GONE);
        }

        // 当前处理人不为空，显示并赋值
        if (TextUtils.isEmpty(billVo.getRepairoperName())) {
            holder.ly_repairoperName.setVisibility(View.GONE);
        }
        else {
            holder.ly_repairoperName.setVisibility(View.VISIBLE);
            holder.repairoperName.setText(billVo.getRepairoperName());
        }

        // 岗位为空时隐藏
        if (TextUtils.isEmpty(billVo.getJob())) {
            holder.jobll.setVisibility(View.GONE);
        }
        else {
            holder.jobll.setVisibility(View.VISIBLE);
            holder.job.setText(billVo.getJob());
        }

        // 联系人
        if (TextUtils.isEmpty(billVo.getContactor())) {
            // With no contactor only the phone is shown (possibly empty); with both the text is
            // "contactor/phone"; with a contactor and no phone only the contactor is shown.
            holder.linkMan.setText(billVo.getContactphone());
        }
        else {
            if (TextUtils.isEmpty(billVo.getContactphone())) {
                holder.linkMan.setText(billVo.getContactor());
            }
            else {
                holder.linkMan.setText(new StringBuilder(billVo.getContactor()).append("/")
                    .append(billVo.getContactphone()).toString());
            }
        }

        // 客户标识以及它标题的显示处理
        if (TextUtils.isEmpty(billVo.getBloccustid())) {
            // The title and the value are hidden or shown together so no empty label remains.
            holder.bloccustidTitle.setVisibility(View.GONE);
            holder.bloccustid.setVisibility(View.GONE);
        }
        else {
            holder.bloccustidTitle.setVisibility(View.VISIBLE);
            holder.bloccustid.setVisibility(View.VISIBLE);
            holder.bloccustid.setText(billVo.getBloccustid());
        }

        // 子名称
        if (TextUtils.isEmpty(billVo.getSubName())) {
            holder.ly_subName.setVisibility(View.GONE);
        }
        else {
            holder.ly_subName.setVisibility(View.VISIBLE);
            holder.subName.setText(billVo.getSubName());
        }

        // 相关图标先全部隐藏，后面再按标识显示
        holder.procFlag.setVisibility(View.GONE);
        // These resets, beginning with procFlag just before, clear icons and buttons left over
        // from whatever bill last used this recycled row; without them a flag from an earlier bill
        // would stay visible.
        holder.vipflag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.rushRepairflag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.repeatFlag.setVisibility(View.GONE);
        holder.noLinkUserFlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.bandEnjoyFlag.setVisibility(View.GONE);
        holder.complainFlag.setVisibility(View.GONE);
        holder.marketFlag.setVisibility(View.GONE);

        // The hasten count is shown only when it is non-empty and not "0"; a value of "2" shows
        // the icon followed by "(2)".
        if (!TextUtils.isEmpty(billVo.getHastenNum()) && !"0".equals(billVo.getHastenNum())) {
            holder.rushRepairflag.setVisibility(View.VISIBLE);
            Drawable imge = resources.getDrawable(R.drawable.bill_cuixiu);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // the drawable's minimum size first or the icon would not appear at a usable size.
            imge.setBounds(0, 0, imge.getMinimumWidth(), imge.getMinimumHeight());
            holder.rushRepairflag.setCompoundDrawables(imge, null, null, null);
            holder.rushRepairflag.setText("(" + billVo.getHastenNum() + ")");
        }

        // Same rule as the hasten count: empty or "0" leaves the repeat icon hidden, otherwise the
        // count appears in parentheses.
        if (!TextUtils.isEmpty(billVo.getRepClogNum()) && !"0".equals(billVo.getRepClogNum())) {
            Drawable image = resources.getDrawable(R.drawable.bill_repeat);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            holder.repeatFlag.setCompoundDrawables(image, null, null, null);
            holder.repeatFlag.setVisibility(View.VISIBLE);
            holder.repeatFlag.setText("(" + billVo.getRepClogNum() + ")");
        }

        // 超时
        if ("1".equals(billVo.getIsTimeOut())) {
            // Only the exact string "1" marks a timed-out bill; the comparison is case-sensitive
            // and null stays hidden.
            holder.timeoutlag.setVisibility(View.VISIBLE);
            Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
            imge.setBounds(0, 0, imge.getMinimumWidth(), imge.getMinimumHeight());
            holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
        }

        // VIP
        if (!"普通".equals(billVo.getVIPFlag())) {
            // The VIP icon appears for every value other than exactly "普通", including null or
            // empty flags.
            Drawable img = resources.getDrawable(R.drawable.bill_vip_green);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.vipflag.setCompoundDrawables(img, null, null, null);
            holder.vipflag.setVisibility(View.VISIBLE);
        }

        // 告警标识
        if ("Y".equalsIgnoreCase(billVo.getBeFalarmFlag())) {
            // Alarm, market, broadband and complaint icons all follow one pattern: shown only for
            // "Y" in any case.
            Drawable img = resources.getDrawable(R.drawable.bill_alarmflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.alarmFlag.setCompoundDrawables(img, null, null, null);
            holder.alarmFlag.setVisibility(View.VISIBLE);
        }

        // 市场标识
        if ("Y".equalsIgnoreCase(billVo.getMarketFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_marketflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.marketFlag.setCompoundDrawables(img, null, null, null);
            holder.marketFlag.setVisibility(View.VISIBLE);
        }

        // 免打扰用户单独显示一个标识，并震动一下
        if (Contans.FALSE.equalsIgnoreCase(billVo.getNoLinkUserFlag())) {
            // The no-link icon shows when the flag equals Contans.FALSE, compared ignoring case.
            Drawable img = resources.getDrawable(R.drawable.bill_nolinkflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.noLinkUserFlag.setCompoundDrawables(img, null, null, null);
            holder.noLinkUserFlag.setVisibility(View.VISIBLE);
            // Vibration fires on the first such row bound, then vibratorFlag blocks it for every
            // later row and scroll.
            if (vibratorFlag) {
                long[] pattern = {100, 400, 100, 400};
                TipHelper.playVibrator(context, pattern, -1);
                vibratorFlag = false;
            }
        }

        // 宽带标识
        if ("Y".equalsIgnoreCase(billVo.getBandEnjoyFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_bandenjoyflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.bandEnjoyFlag.setCompoundDrawables(img, null, null, null);
            holder.bandEnjoyFlag.setVisibility(View.VISIBLE);
        }

        // 投诉标识
        if ("Y".equalsIgnoreCase(billVo.getComplainFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_complainflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.complainFlag.setCompoundDrawables(img, null, null, null);
            holder.complainFlag.setVisibility(View.VISIBLE);
        }

        // 工单状态（挂起,待接单,可回单,预约单,审核）
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
            // A hung-up bill hides the feedback button and shows neither accept nor revert, since
            // both were hidden in the reset above.
            Drawable img = resources.getDrawable(R.drawable.bill_hangup);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);
            holder.feedbackBtn.setVisibility(View.GONE);
        }
        else {
            // Every other state shows feedback; the four checks below are independent ifs but the
            // values are distinct, so at most one matches.
            holder.feedbackBtn.setVisibility(View.VISIBLE);

            // 待接单
            if ("accept".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Only bills waiting for acceptance show the accept button.
                Drawable img = resources.getDrawable(R.drawable.bill_daijie);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
            }
            // 可回单
            if ("revert".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Bills ready to revert and booked bills below both expose the revert button,
                // differing only in icons.
                Drawable img = resources.getDrawable(R.drawable.bill_return);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
            }
            // 预约单
            if ("BOOKING".equalsIgnoreCase(billVo.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_booking);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_booking);
            }
            // 审核
            if ("VERIFY".equalsIgnoreCase(billVo.getProcessFlag())) {
                // Bills under verification get an icon but no accept or revert button.
                Drawable img = resources.getDrawable(R.drawable.bill_verify);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_verify);
            }
        }

        // 设置列表项矩形伸开或闭合
        setExpanded(mExpanded[position], billVo.getLineType());
        // 设置按钮动作处理
        setListener(billVo);

        return convertView;
    }

    /**
     * 根据信息，设置列表项矩形伸开或闭合
     * 
     * @param isExpanded
     */
    private void setExpanded(boolean isExpanded, String lineType) {
        // The flag comes from the base adapter's mExpanded array for this position and decides
        // whether the detail area is visible.
        holder.linearLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // 指定本地网的用户，对于普通线路、FTTN线路展示一个提醒
        if (isExpanded && ("普通线路".equals(lineType) || "FTTN线路".equals(lineType))) {
            // The reminder depends on the logged-in user's native net id matching this fixed value
            // and on a copper or FTTN line type; it is shown each time an expanded row with those
            // values is bound.
            if ("3612B5463CA9C38CE040007F01000F00".equals(Session.currUserVO.nativeNetId)) {
                Toast.makeText(context, "提醒：该客户目前是铜缆接入，请核实该处是否已经光纤覆盖，如已经覆盖，请做好光纤平移。谢谢！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 为各按钮设置动作处理
     */
    private void setListener(final CusFaultBillVO billVO) {

        // 接单、回单、反馈、重复查询
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        // New listeners are made on every bind so each button acts on the bill currently in the
        // row, not on the one a recycled view first showed.
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        holder.repeatBillBtn.setOnClickListener(new BillBtnListener(repeatBillMenu, billVO));
        // 查看详情
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives the whole bill, which is passed as a Serializable
                // inside a bundle stored under the "bundle" extra.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("cusfaultBillVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("bundle", billBundle);
                intent.setClass(context, CusFaultBillDetails.class);
                context.startActivity(intent);
            }
        });
        // 呼叫号码选项
        String hostCall = billVO.getMainCall();
        // Each entry gets a 5-character prefix ("主叫号码:" or "联系号码:") when a number exists, or a
        // message containing "不存在" when it is empty or null.
        if (TextUtils.isEmpty(hostCall)) {
            hostCall = "主叫号码不存在！";
        }
        else {
            hostCall = "主叫号码:" + hostCall;
        }
        String linkPhone = billVO.getContactphone();
        if (TextUtils.isEmpty(linkPhone)) {
            linkPhone = "联系号码不存在！";
        }
        else {
            linkPhone = "联系号码:" + linkPhone;
        }

        // The array is built at bind time, so the dialog always offers the caller number first and
        // the contact number second.
        final String[] array = new String[] { hostCall, linkPhone };
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择");
                builder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into array, 0 for the caller number and 1 for
                        // the contact number.
                        final String selected = array[which];
                        // Both missing-number messages contain "不存在", so this check alone
                        // separates them from real numbers and shows a warning instead of dialing.
                        if (selected.contains("不存在")) {
                            DialogUtil.displayWarning(context, "系统提示", selected, false, null);
                        }
                        else {
                            // Both prefixes are exactly 5 characters, so "联系号码:12345678" yields
                            // "12345678".
                            final String phone = selected.substring(5);
                            SpannableStringBuilder style =
                                new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
                            // Characters 8 to 19 cover "注：本次呼叫会被录音！", so only the recording notice
                            // is drawn in red.
                            style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            TextView viewTv = new TextView(context);
                            viewTv.setText(style);
                            DialogUtil.displayQuestion(context, "系统提示", viewTv, 100, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Numbers of 7 to 12 characters are dialed directly; longer
                                    // ones open an editable dialog, and 6 or fewer are rejected
                                    // with a toast.
                                    if (phone.length() > 6 && phone.length() < 13) {
                                        // The call is first recorded through InterfaceRecord with
                                        // the bill's getMainsn value and "ONE_CALL", then the
                                        // thread pauses one second before ACTION_CALL, which needs
                                        // the CALL_PHONE permission.
                                        new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "", context, phone).execute();
                                        try {
                                            Thread.sleep(1000);
                                        }
                                        catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
                                        context.startActivity(intent);
                                    }
                                    else {
                                        // A value longer than 12 characters may hold more than one
                                        // number, so the user can edit it down to a single number
                                        // before dialing.
                                        if (phone.length() > 12) {
                                            final CustomDialog formDialog =
                                                new CustomDialog(context, R.layout.bill_contratorphone);
                                            formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                                            final EditText tel =
                                                (EditText) formDialog.getView().findViewById(
                                                    R.id.bill_contratorphone_select$value);
                                            // The edit box starts with the full text so the user
                                            // only trims it.
                                            tel.setText(phone);
                                            tel.setFocusable(true);
                                            tel.setEnabled(true);
                                            formDialog.setDescHeight(140);
                                            formDialog.setPositiveButton(
                                                context.getString(R.string.bill_contratorphone_call),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String telNum = tel.getText().toString();
                                                        // The edited text must pass the same
                                                        // 7-to-12-character rule as a directly dialed
                                                        // number.
                                                        if (telNum.length() > 6 && telNum.length() < 13) {
                                                            new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "",
                                                                    context, telNum).execute();
                                                            try {
                                                                Thread.sleep(1000);
                                                            }
                                                            catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                            Intent intent = new Intent(Intent.ACTION_CALL,
                                                                Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                            context.startActivity(intent);
                                                        }
                                                        else {
                                                            // An edited number outside that range keeps the
                                                            // dialog open and only shows a toast.
                                                            Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            formDialog.show();
                                        }
                                        else {
                                            // Reached only for 6 or fewer characters, e.g.
                                            // "12345", since the 7-to-12 and over-12 cases were
                                            // handled above.
                                            Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }, null);
                        }
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    /**
     * 按钮被点击后，触发相应的动作响应
     */
    private class BillBtnListener implements View.OnClickListener {

        /**
         * Each listener is bound to one menu action and one bill, so the same menu object is
         * shared by the listeners of every row.
         */
        private MenuVO menuVO;
        private CusFaultBillVO billVO;

        public BillBtnListener(MenuVO menuVO, CusFaultBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            // Success is reported back through the onComplete callback overridden in the
            // constructor.
            cusFaultBillBI.dealBill(menuVO, billVO);
        }
    }

    /**
     * 此类用来存放每个列表项当中的UI资源
     */
    public final class ViewHolder {

        /**
         * TableLayout
         */
        public TableLayout cusfaultListItemTableLayout;

        /**
         * 工单编号,限时,截止时间,紧急标识,VIP标识,服务标识,专业名称
         */
        public TextView clogCode, limitTime, endTime, urgentFlagName, VIPFlag, serviceFlag, specialtyName;

        /**
         * 查看详情,呼叫
         */
        public Button showDetailsBtn;
        /**
         * Holds the phone-choice button whose background shows the bill's process state.
         */
        public ImageButton callOpt;

        /**
         * 地址,处理人,联系人,首次受理时间,客户标识,线路类型,投诉原因,岗位,备注,子名称
         */
        private TextView address, repairoperName, linkMan, firstReceptTime, bloccustid, bloccustidTitle, lineType,
                        complCauseName,  job, markInfoTv, subName;

        public LinearLayout ly_state_btn_list, ly_repairoperName;
        public LinearLayout ly_bookStartTime, ly_bookEndTime;
        private LinearLayout jobll, ly_subName;
        public LinearLayout linearLayout;

        /**
         * 催修,VIP,超时,重复,免打扰,流程标识,告警,市场标识
         */
        public TextView rushRepairflag, vipflag, timeoutlag, repeatFlag, noLinkUserFlag, procFlag, alarmFlag,
                        marketFlag;
        public TextView bandEnjoyFlag, complainFlag;

        // 接单、反馈、重复查询、回单
        public Button acceptBillBtn, feedbackBtn, repeatBillBtn, revertBillBtn;
    }
}
