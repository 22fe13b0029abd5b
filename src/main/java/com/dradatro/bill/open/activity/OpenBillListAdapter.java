/*
 * Binds each open-type work bill from the base adapter's list into a recycled row, showing its
 * fields and status markers and only the action buttons its process flag allows. getView fills the
 * shared holder field first and then calls setExpanded and setListener, which read that field, so
 * both must run right after the holder is set for the same row. Accept, revert and material
 * buttons hand the bill to an OpenBillBI, whose successful accept switches the bill's flag to
 * REVERT and redraws the list. The relate button queries a web service for linked bills, and the
 * call button dials the contact after a confirmation dialog.
 */
package com.dradatro.bill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.open.service.OpenBillBI;
import com.dradatro.bill.open.service.OpenBillParser;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 开通工单列表适配器.
 */
public class OpenBillListAdapter extends BillListBaseAdapter<OpenBillVO> {

    /**
     * The activity serves to resolve resources, as the owner of dialogs and toasts, and to start
     * the details, relate and call screens.
     */
    private Activity context;
    private Resources resources;
    /**
     * Holds the list object the base class held at construction, so getView reads bills from the
     * base adapter's data by position.
     */
    private List<OpenBillVO> billLists;
    /**
     * Points only at the holder of the row most recently bound in getView; setExpanded and
     * setListener act on whatever this refers to, so calling them outside getView would touch the
     * wrong row.
     */
    private ViewHolder holder;
    /**
     * Each MenuVO carries the menu code that dealBill receives, telling it which action a button
     * click stands for.
     */
    private MenuVO acceptBillMenu;
    private MenuVO revertBillMenu;
    private MenuVO inputMaterialMenu;
    private MenuVO feedbackMenu;
    private OpenBillBI openBillBI;

    /**
     * 构造器.
     * 
     * @param context
     *            上下文
     */
    public OpenBillListAdapter(Activity context, TextView currTextView) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        billLists = super.billLists;
        inputMaterialMenu = new MenuVO();
        acceptBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        // These codes must match the string compared in onComplete below; only the accept code
        // leads to the local flag change.
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_OPEN_ACCEPT";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_OPEN_REVERT";
        inputMaterialMenu.menuCode = "IDM_PDA_ANDROID_BILL_OPEN_INPUT_MATERIAL";
        feedbackMenu.menuCode = "IDM_PDA_ANDROID_BILL_OPEN_FEEDBACK";
        // Only the accept and revert menus get a display name here; the material and feedback
        // menus carry just a code.
        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);
        // One anonymous subclass serves every row: all dealBill calls made by BillBtnListener
        // report back through this onComplete.
        openBillBI = new OpenBillBI(context) {

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpenBillVO installBillVO) {
                // After a successful accept, the bill object itself is changed to REVERT, so the
                // next getView of that row takes the revert branch and shows the revert button
                // instead of the accept button. Failures and other menus leave the row untouched.
                if (sucess) {
                    if (menuVO.menuCode.equals("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT")) {
                        installBillVO.setProcessFlag("REVERT");
                        OpenBillListAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        };

    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Numbering shown to the user is one-based: position 0 appears as "(1)" before the clog
        // code.
        int index = position + 1;
        // Views are looked up only when a row is first inflated; the holder is stored as the
        // view's tag, so a recycled row gets its holder back from the tag and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = super.mInflater.inflate(R.layout.bill_open_billlist_item, null);

            holder.workType = (TextView) convertView.findViewById(R.id.open_tv_workType);
            holder.bookTime = (TextView) convertView.findViewById(R.id.open$list_tv_bookTime);

            holder.clogCode = (TextView) convertView.findViewById(R.id.open$list_tv_clogCode);
            holder.workAction = (TextView) convertView.findViewById(R.id.open$list_tv_workAction);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.openBillList$btn_showDetail);

            holder.bandAccounts = (TextView) convertView.findViewById(R.id.open_tv_bandAccounts);// 宽带账号
            holder.linkMan = (TextView) convertView.findViewById(R.id.open_tv_contactor);// 联系人/联系电话
            holder.specialty = (TextView) convertView.findViewById(R.id.open_tv_specialtyName);// 宽带专业
            holder.serviceFlag = (TextView) convertView.findViewById(R.id.open_tv_serviceFlag);// 是否二次上门
            holder.address = (TextView) convertView.findViewById(R.id.open_tv_address);// 装机地址
            holder.subName = (TextView) convertView.findViewById(R.id.open_tv_subName);// 客户名称
            holder.ly_subName = (LinearLayout) convertView.findViewById(R.id.open$ly_open_subName);// 客户名称布局
            holder.bandAccountsTitle = (TextView) convertView.findViewById(R.id.open_tv_bandAccounts$title);
            holder.repairoperName = (TextView) convertView.findViewById(R.id.open_tv_repairoperName);// 所属人/责任人
            holder.job = (TextView) convertView.findViewById(R.id.open_tv_job);// 作业岗位
            holder.bureauName = (TextView) convertView.findViewById(R.id.open_tv_bureauName);// 城市
            holder.subType = (TextView) convertView.findViewById(R.id.open_tv_subType);// 客户类型属性
            holder.ly_subType = (LinearLayout) convertView.findViewById(R.id.open$ly_open_subType);
            holder.complainFlag = (TextView) convertView.findViewById(R.id.open_tv_complainFlag);// 投诉标记
            holder.jobll = (LinearLayout) convertView.findViewById(R.id.open$ly_job);

            holder.relateflag = (TextView) convertView.findViewById(R.id.open_tv_relate); // 关联标记
            holder.cuizhuangflag = (TextView) convertView.findViewById(R.id.open_tv_cuizhuang); // 催装标记
            holder.alarmFlag = (TextView) convertView.findViewById(R.id.open_tv_alarmflag); // 预警标记
            holder.vipflag = (TextView) convertView.findViewById(R.id.open_tv_vipflag); // vip标记
            holder.payTypeFlag = (TextView) convertView.findViewById(R.id.open_tv_paytypeflag); // 付费标记标记
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.open_tv_timeoutlag); // 超时标记标记
            holder.procFlag = (TextView) convertView.findViewById(R.id.open_tv_processflag);

            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_acceptBill);// 接单按钮
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.open_bt_billOpt);// 呼叫按钮
            holder.inputMaterialBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_inputMaterial);// 录入物料按钮
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_revertBill);// 退单按钮
            holder.relateBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relateBtn);// 关联按钮

            holder.ly_repairoperName = (LinearLayout) convertView.findViewById(R.id.open$ly_repairoperName);// 所属人列表
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.open$ly_state_btn_list);// 状态按钮列表

            holder.listLl = (LinearLayout) convertView.findViewById(R.id.open$list_ll_details);// 伸缩布局
            holder.deviceType = (TextView) convertView.findViewById(R.id.open_tv_deviceType);// 机顶盒类型
            holder.subProduct = (TextView) convertView.findViewById(R.id.open_tv_subProduct);// 产品包
            holder.dangridaFlag = (TextView) convertView.findViewById(R.id.open_tv_dangridaflag); // 宽带当日标记
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row listener is replaced on every bind so the captured position is that of the bill
        // now shown, not of the row's previous occupant; it hands that position to the base
        // class's toggle.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggle(position);
            }
        });

        // Recycled rows keep the visibility left by the previous row. Every flag and button below
        // is only ever switched to VISIBLE, so each must be reset to GONE first; the material
        // button, only ever hidden, is reset to VISIBLE.
        holder.dangridaFlag.setVisibility(View.GONE);
        holder.procFlag.setVisibility(View.GONE);
        holder.vipflag.setVisibility(View.GONE);
        holder.payTypeFlag.setVisibility(View.GONE);
        holder.alarmFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.relateflag.setVisibility(View.GONE);
        holder.cuizhuangflag.setVisibility(View.GONE);
        holder.ly_subType.setVisibility(View.GONE);
        holder.complainFlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.relateBtn.setVisibility(View.GONE);
        holder.inputMaterialBtn.setVisibility(View.VISIBLE);

        final OpenBillVO billVo = billLists.get(position);
        holder.clogCode.setText("(" + index + ")" + billVo.getClogCode());
        holder.bureauName.setText(billVo.getBureauName());
        // Colours the clog code by how long ago the customer applied, as worked out in
        // setColorForSpendTime.
        setColorForSpendTime(billVo, holder.clogCode);

        // Each optional field hides its whole line when empty; TextUtils.isEmpty treats null and
        // "" alike, so either hides it.
        if (TextUtils.isEmpty(billVo.getRepairoperName())) {
            holder.ly_repairoperName.setVisibility(View.GONE);
        } else {
            holder.ly_repairoperName.setVisibility(View.VISIBLE);
            holder.repairoperName.setText(billVo.getRepairoperName()); // 所属人
        }

        if (TextUtils.isEmpty(billVo.getJob())) {
            holder.jobll.setVisibility(View.GONE);
        } else {
            holder.jobll.setVisibility(View.VISIBLE);
            holder.job.setText(billVo.getJob()); // 岗位，
        }

        if (TextUtils.isEmpty(billVo.getBookTime())) {
            holder.bookTime.setVisibility(View.GONE);
        } else {
            holder.bookTime.setVisibility(View.VISIBLE);
            // A book time of "14" reads as 预约:14点.
            holder.bookTime.setText("预约:" + billVo.getBookTime() + "点");
        }

        if (TextUtils.isEmpty(billVo.getBandAccounts())) {
            holder.bandAccountsTitle.setVisibility(View.GONE);
            holder.bandAccounts.setVisibility(View.GONE);
        } else {
            holder.bandAccountsTitle.setVisibility(View.VISIBLE);
            holder.bandAccounts.setVisibility(View.VISIBLE);
            holder.bandAccounts.setText(billVo.getBandAccounts());
        }

        if (TextUtils.isEmpty(billVo.getSubName())) {
            holder.ly_subName.setVisibility(View.GONE);
        } else {
            holder.ly_subName.setVisibility(View.VISIBLE);
            holder.subName.setText(billVo.getSubName()); // 客户名称
        }

        holder.workAction.setText("/" + billVo.getWorkAction()); // 动作工单
        holder.workType.setText(billVo.getWorkType());
        holder.linkMan.setText(String.valueOf(billVo.getContactor()) + "/"
                + billVo.getContactphone());
        holder.specialty.setText(billVo.getSpecialtyName());

        // Only "Y" in either case gives 是; null, empty or any other value gives 否.
        if ("Y".equalsIgnoreCase(billVo.getServiceFlag())) {
            holder.serviceFlag.setText("是");
        } else {
            holder.serviceFlag.setText("否");
        }

        holder.address.setText(billVo.getAddress());

        String deviceType = billVo.getTerminalinfo();
        holder.deviceType.setText(deviceType);
        holder.subProduct.setText(billVo.getSubProduct());

        // 催装
        if ((!TextUtils.isEmpty(billVo.getPushFlag()) && "1".equals(billVo.getPushFlag()))
                || (!TextUtils.isEmpty(billVo.getPushTimes()) && !"0".equals(billVo.getPushTimes()))) {
            // Shown when the push flag is exactly "1", or the push count is non-empty and not "0";
            // for example flag "0" with count "2" shows the marker followed by (2).
            Drawable img = resources.getDrawable(R.drawable.bill_cuizhuang);
            // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set to
            // its minimum size first; without them the icon would have zero size. The same pattern
            // repeats for every marker below.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.cuizhuangflag.setCompoundDrawables(img, null, null, null);
            holder.cuizhuangflag.setVisibility(View.VISIBLE);
            holder.cuizhuangflag.setText("(" + billVo.getPushTimes() + ")");
        }

        // 关联
        if (!TextUtils.isEmpty(billVo.getRelateFlag()) && "Y".equals(billVo.getRelateFlag())) {

            // Only an exact upper-case "Y" counts here, and it shows both the marker and the
            // relate button that starts GetRelateAsyncTask.
            Drawable img = resources.getDrawable(R.drawable.bill_relate);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.relateflag.setCompoundDrawables(img, null, null, null);
            holder.relateflag.setVisibility(View.VISIBLE);
            holder.relateBtn.setVisibility(View.VISIBLE);
        }
        // vip

        if (!"普通".equals(billVo.getVIPFlag())) {
            // The VIP marker appears for any value other than exactly 普通, including null or empty.
            Drawable img = resources.getDrawable(R.drawable.bill_vip_green);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.vipflag.setCompoundDrawables(img, null, null, null);
            holder.vipflag.setVisibility(View.VISIBLE);
        }

        // A pay type of exactly "1" shows the paid marker.
        if ("1".equalsIgnoreCase(billVo.getPayType())) {
            Drawable img = resources.getDrawable(R.drawable.bill_paytypeflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.payTypeFlag.setCompoundDrawables(img, null, null, null);
            holder.payTypeFlag.setVisibility(View.VISIBLE); // 已支付
        }
        // 预警
        if ("Y".equalsIgnoreCase(billVo.getAlarmFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_alarmflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.alarmFlag.setCompoundDrawables(img, null, null, null);
            holder.alarmFlag.setVisibility(View.VISIBLE);
        }

        if ("Y".equalsIgnoreCase(billVo.getBandEnjoyFlag())) {
            // The customer-type line is shown only for this flag and always with the same fixed
            // text.
            holder.subType.setText("宽带尊享");
            holder.ly_subType.setVisibility(View.VISIBLE);
        }

        // 投诉
        if ("Y".equalsIgnoreCase(billVo.getComplainFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_complainflag);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.complainFlag.setCompoundDrawables(img, null, null, null);
            holder.complainFlag.setVisibility(View.VISIBLE);
        }

        // The process flag is matched case-insensitively. HANGUP and RECEDEBILL only change the
        // marker and the call button icon, so the accept and revert buttons stay hidden for them.
        if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) { // 挂起
            Drawable img = resources.getDrawable(R.drawable.bill_hangup);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);
        } else if ("RECEDEBILL".equalsIgnoreCase(billVo.getProcessFlag())) { // 申请退单
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_backbill);
        } else {
            // Within this branch accept shows and enables the accept button, revert the revert
            // button, and ATTEMPER only changes the call icon; any unmatched value leaves both
            // buttons hidden and the call icon as it was.
            if ("accept".equalsIgnoreCase(billVo.getProcessFlag())) { // 接单
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
            }
            if ("revert".equalsIgnoreCase(billVo.getProcessFlag())) { // 退单
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
            }

            if ("ATTEMPER".equalsIgnoreCase(billVo.getProcessFlag())) { // 调度中
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_attemper);
            }
            // VERIFY hides every action button, including material and relate even if turned on
            // above, leaving only the details and call controls.
            if ("VERIFY".equalsIgnoreCase(billVo.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_verify);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);
                holder.inputMaterialBtn.setVisibility(View.GONE);
                holder.relateBtn.setVisibility(View.GONE);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_verify);
            }

        }

        // Whatever the flag, a bill whose clog code contains SN and whose work action is exactly 装
        // never shows the revert button; this runs after the flag branches so it overrides them.
        if (billVo.getClogCode().contains("SN") && "装".equalsIgnoreCase(billVo.getWorkAction())) {
            holder.revertBillBtn.setVisibility(View.GONE);
        }

        // Overdue is judged by one of two rules: the booking end time when there is one, otherwise
        // a two-hour window counted from the receipt time.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        try {
            if (!TextUtils.isEmpty(billVo.getBookingEndTimeStr())) {
                Date bookingEndTimeStr = sd.parse(billVo.getBookingEndTimeStr());
                // Overdue as soon as now is later than the booking end; a time exactly equal to it
                // is not after, so not yet.
                if (curDate.after(bookingEndTimeStr)) {
                    holder.timeoutlag.setVisibility(View.VISIBLE);
                    Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
                    imge.setBounds(0, 0, imge.getMinimumWidth(), imge.getMinimumHeight());
                    holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
                } else {
                    holder.timeoutlag.setVisibility(View.GONE);
                }
            } else {
                Date recepttime = sd.parse(billVo.getRecepttime());
                // Elapsed minutes are truncated before 120 is subtracted, so a bill received at
                // 10:00 is flagged at 12:01 but not at 12:00:59, where 120 minus 120 is zero and
                // not greater.
                if ((curDate.getTime() - recepttime.getTime()) / 1000 / 60 - 120 > 0) {
                    holder.timeoutlag.setVisibility(View.VISIBLE);
                    Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
                    imge.setBounds(0, 0, imge.getMinimumWidth(), imge.getMinimumHeight());
                    holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
                } else {
                    holder.timeoutlag.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable or missing time, hides the timeout marker instead
            // of breaking the row.
            holder.timeoutlag.setVisibility(View.GONE);
        }

        // Expansion state comes from the base class's per-position array, so it follows the bill
        // position rather than the recycled view.
        setExpanded(mExpanded[position]);
        // Listeners are rebuilt on each bind so every button acts on this bill and not on the bill
        // the recycled row showed before.
        setListener(billVo);
        return convertView;
    }

    /**
     * 设置不同时间的颜色.
     * 
     * @param billVo 工单对象
     * @param view 时间对应的控件
     */
    @SuppressLint("SimpleDateFormat")
    private void setColorForSpendTime(OpenBillVO billVo, TextView view) {
        // Colours by whole hours since the application time: up to 24 green, 25 to 48 orange,
        // above that red. For example 24h59m truncates to 24 and stays green, 48h30m is 48 and
        // orange, 49h is red; a time in the future gives a negative count and so green.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String subApplyStr = "";
            // An empty application time becomes "", which parse rejects with a ParseException, so
            // the colour is then left as set by any earlier bind of this view.
            if (TextUtils.isEmpty(billVo.getSubApplyTime())) {
                subApplyStr = "";
            } else {
                subApplyStr = billVo.getSubApplyTime();
            }
            Date subApplyTime = sdf.parse(subApplyStr);
            // Formatting and reparsing the current time drops its milliseconds so both times share
            // the same precision.
            Date currentTime = sdf.parse(sdf.format(new Date()));
            // 两个时间差的小时
            int betweenHours = (int) ((currentTime.getTime() - subApplyTime.getTime()) / 1000 / 60 / 60);
            if (betweenHours <= 24) {
                view.setTextColor(context.getResources().getColor(R.color.green));
            } else if (betweenHours > 24 && betweenHours <= 48) {
                view.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.red));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 伸缩.
     * 
     * @param expanded
     *            是否展开
     */
    private void setExpanded(boolean expanded) {
        // Works on the holder field, so it must follow the holder assignment in getView.
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void setListener(final OpenBillVO billVO) {
        // ===========footer按钮的监听==============================
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.inputMaterialBtn.setOnClickListener(new BillBtnListener(inputMaterialMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.relateBtn.setOnClickListener(new RelateBtnListener(billVO));

        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The details screen receives a bundle under the extra key "b", with the bill as a
                // serializable and its ID-card confirmation value as a separate string.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                billBundle.putString("isConfirmIdCard", billVO.getIsConfirmIdCard());
                Intent intent = new Intent();
                intent.putExtra("b", billBundle);
                intent.setClass(context, OpenBillDetails.class);
                context.startActivity(intent);
            }
        });

        // Read at bind time, so the dialogs below use this bill's contact phone even after the row
        // is recycled.
        final String linkPhone = billVO.getContactphone();
        holder.callOpt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The red span runs from index 7 up to, not including, index 18, covering the
                // space and the recording notice while the opening question keeps the default
                // colour.
                SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
                style.setSpan(new ForegroundColorSpan(Color.RED), 7, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView viewTv = new TextView(context);
                viewTv.setText(style);
                DialogUtil.displayQuestion(context, "系统提示", viewTv, 60, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Length decides the path: 7 to 11 characters dials at once, 12 or more
                        // opens an editable dialog, 6 or fewer is rejected; an 11-digit mobile
                        // number dials directly, while a 13-character number such as 0571-12345678
                        // goes to the dialog.
                        if (TextUtils.isEmpty(linkPhone)) {
                            Toast.makeText(context, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (linkPhone.length() > 6 && linkPhone.length() < 12) {
                                // Before dialling, the call is handed to InterfaceRecord with the
                                // bill's getMainsn value, the ONE_CALL type and the number.
                                InterfaceRecord in = new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "",
                                        "", context, linkPhone);
                                in.execute();
                                // The call starts 3 seconds later, posted so that the screen stays
                                // responsive meanwhile.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // ACTION_CALL places the call without the dialer's
                                        // confirmation step and needs the CALL_PHONE permission;
                                        // the number first passes through
                                        // StringUtil4Bill.getNumber.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                + StringUtil4Bill.getNumber(linkPhone)));
                                        context.startActivity(intent);
                                    }
                                }, 3000);
                            } else if (linkPhone.length() > 11) {
                                // The long value is shown editable so the user can shorten it; the
                                // edited text must pass the same 7 to 11 length check before the
                                // recorded, delayed call.
                                final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
                                formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                                final EditText tel = (EditText) formDialog.getView().findViewById(
                                        R.id.bill_contratorphone_select$value);
                                tel.setText(linkPhone);
                                tel.setFocusable(true);
                                tel.setEnabled(true);
                                formDialog.setDescHeight(140);
                                formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call),
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {

                                                // The field is read when the button is pressed, so
                                                // edits made in the dialog are what gets dialled.
                                                String telNum = tel.getText().toString();
                                                if (telNum.length() > 6 && telNum.length() < 12) {
                                                    InterfaceRecord in = new InterfaceRecord(billVO.getMainsn(), "",
                                                            "ONE_CALL", "", "", context, telNum);
                                                    in.execute();
                                                    new Handler().postDelayed(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                                    + StringUtil4Bill.getNumber(telNum)));
                                                            context.startActivity(intent);
                                                        }
                                                    }, 3000);
                                                } else {
                                                    Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                formDialog.show();
                            } else {
                                Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }, null).setTitleIcon(R.drawable.phone);
            }
        });

    }

    /**
     * 按钮的点击事件监听器.
     * 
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
            // Every action button funnels into dealBill with the source tag OPENLIST; completions
            // come back through onComplete in the constructor.
            openBillBI.dealBill(menuVO, billVO, "OPENLIST");
        }
    }

    /**
     * 获取关联工单异步任务.
     * 
     */
    public class GetRelateAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private OpenBillVO billVO;

        public GetRelateAsyncTask(Activity activity, OpenBillVO billVO) {
            // activity is a field of CommonBaseAsyTask; showView uses it as the owner of its
            // warning dialogs.
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the open_getBillList service with the current user's login name, the bill's
            // order id and a QRYTIMESEG of C; OpenBillParser turns the reply into OpenBillVO
            // objects.
            TemplateData templateData = new TemplateData();
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);
            templateData.putString("ORDERID", billVO.getOrderId());
            templateData.putString("QRYTIMESEG", "C");

            BaseWsResponse response = new WsCaller<OpenBillVO>(templateData, Session.currUserVO.userId,
                    new OpenBillParser()).invoke("open_getBillList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // A status of "0" counts as success; any other status, including a missing one, shows
            // the failure warning.
            if ("0".equals(result.getHashMap().get("status"))) {
                List<OpenBillVO> relateList = (List<OpenBillVO>) result.getHashMap().get("openBillList");
                // A null or empty list is treated as having no linked bills.
                if (!(relateList != null && relateList.size() > 0)) {
                    DialogUtil.displayWarning(activity, "系统提示", "未获取到关联工单！", false, null);
                } else {
                    Bundle billBundle = new Bundle();
                    // The list goes in as a Serializable, so the list the parser returns must be
                    // serializable at runtime or the cast fails.
                    billBundle.putSerializable("relateList", (Serializable) relateList);
                    billBundle.putSerializable("billVO", billVO);
                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    // The relate screen gets the linked bills and the source bill together under
                    // the extra key billBundle.
                    intent.setClass(OpenBillListAdapter.this.context, RelateBillListActivity.class);
                    OpenBillListAdapter.this.context.startActivity(intent);
                }

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取关联工单失败！", false, null);
            }
        }
    }

    /**
     * 关联按钮监听器.
     * 
     */
    private class RelateBtnListener implements View.OnClickListener {
        private OpenBillVO billVO;

        public RelateBtnListener(OpenBillVO billVO) {
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            // Each click creates and runs a fresh task, so repeated clicks issue repeated queries.
            new GetRelateAsyncTask(context, billVO).execute();
        }
    }

    /**
     * 列表项控件持有类.
     */
    public final class ViewHolder {
        /**
         * Caches the view references of one inflated row and is stored as that row's tag; the
         * adapter reads its private fields directly, which Java allows for an inner class.
         */
        public TextView clogCode;
        private TextView bureauName;
        public TextView workAction;
        public TextView bookTime;
        public TextView bookStartTime;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public TextView workType;

        public Button showDetailsBtn;
        public Button acceptBillBtn;
        public Button inputMaterialBtn;
        public Button revertBillBtn;
        public Button relateBtn;
        public ImageButton callOpt;

        public TextView bandAccounts;
        public TextView linkMan;
        public TextView specialty;
        public TextView serviceFlag;
        public TextView address;
        public TextView subName;
        public LinearLayout ly_subName;
        public TextView bandAccountsTitle;
        public TextView subType;
        private TextView complainFlag;
        public LinearLayout ly_subType;
        public TextView timeoutlag;
        private TextView relateflag;
        private TextView cuizhuangflag;

        private TextView dangridaFlag; // 宽带当日
        public TextView procFlag;
        public TextView alarmFlag;
        public TextView vipflag;
        public TextView payTypeFlag;
        public LinearLayout listLl;
        public LinearLayout ly_state_btn_list; // 按钮列表
        public LinearLayout ly_repairoperName;
        private LinearLayout jobll;
        private TextView repairoperName; // 所属人/责任人
        private TextView job;

        public TextView deviceType;
        public TextView subProduct;

    }

}
