/*
 * Binds equipment-fault bills (EquipfaultBillVO) into list rows and turns row buttons into bill
 * operations. getView recycles rows through a ViewHolder stored as the view tag. On each bind it
 * fills the text fields and first hides the status icons and some buttons, then shows them again
 * from the bill's flags. Each button either sends a menu code to the shared
 * EquipfaultBillOperateBI or opens the detail screen. When an accept succeeds, that BI's callback
 * marks the bill REVERT and refreshes the list, so the next bind redraws the row in its returned
 * state.
 */
package com.dradatro.bill.equipfault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.equipfault.service.EquipfaultBillOperateBI;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows are paged by the base adapter using Contans.PAGE_SIZE, and the list data, inflater,
 * expansion array and toggle come from that base class.
 */
@SuppressLint("UseSparseArrays")
public class EquipfaultBillListAdapter extends BillListBaseAdapter<EquipfaultBillVO> {

    /**
     * Kept as an Activity rather than a plain Context because the east button starts the detail
     * activity from it.
     */
    private Activity context;
    /**
     * Cached once so each bind can load status drawables without looking up the resources again.
     */
    private Resources resources;
    /**
     * Shared by every getView call and reassigned at the start of each one, so it is only
     * meaningful during the current bind. The click listeners capture billVO, not this field, so
     * later binds do not redirect earlier listeners.
     */
    private ViewHolder viewHolder;
    /**
     * One operation helper serves every row. Its completion callback is the only place where this
     * adapter changes bill state itself.
     */
    private EquipfaultBillOperateBI equipfaultBillOperateBI;

    public EquipfaultBillListAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        // Anonymous subclass, so that completion of any dealBill call can update this adapter's
        // data and redraw.
        equipfaultBillOperateBI = new EquipfaultBillOperateBI(context) {

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, EquipfaultBillVO equipfaultBillVO) {
                // Only a successful accept changes the list locally; feedback, predeal, request
                // and revert results are ignored here. menuVO.menuCode is compared with equals, so
                // it must be non-null.
                if (sucess && menuVO.menuCode.equals("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT")) {
                    // update ui
                    equipfaultBillVO.setProcessFlag("REVERT");
                    // Re-runs getView for visible rows. The bill now reads "REVERT", which matches
                    // the "revert" branch case-insensitively, so the accept button stays hidden
                    // and the return icon appears.
                    EquipfaultBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The label is 1-based: position 0 is shown as "(1)" followed by the main serial number.
        int _number = position + 1;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so no layout params from the ListView are applied at
            // inflation time.
            convertView = mInflater.inflate(R.layout.bill_equipfault_listview_item, null);
            viewHolder.mainSn = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_mainsn);
            viewHolder.deviceNameAndIpAddr = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_deviceNameAndIpAddr);
            viewHolder.remainTime = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_remaintime);
            viewHolder.processFlag = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_processflag);
            viewHolder.hangupFlag = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_hangupflag);
            viewHolder.alarmFlag = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_alarmflag);
            viewHolder.hastenFlag = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_hastenflag);
            viewHolder.repeatFlag = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_repeatflag);
            viewHolder.predetailInfo = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_predetailInfo);
            viewHolder.complaintCause = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_complaintcause);
            viewHolder.specialty = (TextView) convertView.findViewById(R.id.bill_equipfault_listview_item_specialty);
            // button
            viewHolder.eastButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_east);
            viewHolder.westButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_west);

            viewHolder.acceptBillButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_acceptbill);
            viewHolder.revertBillButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_revertbill);
            viewHolder.feedbackButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_feedback);
            viewHolder.vpnpredealButton = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_vpnpredeal);
            viewHolder.request = (Button) convertView.findViewById(R.id.bill_equipfault_listview_item_btn_request);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.bill_equipfault_listview_item_more);
            // Storing the holder as the tag lets a recycled row skip all findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Replaced on every bind, so a recycled row toggles the position it currently shows rather
        // than the position it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });
        if (viewHolder != null) {
            // Final so that every button listener below acts on the bill bound in this call.
            final EquipfaultBillVO billVO = billLists.get(position);
            if (viewHolder.mainSn != null) {
                viewHolder.mainSn.setText("(" + _number + ")" + billVO.getMainSn());
            }
            if (viewHolder.remainTime != null) {
                try {
                    // Formatting now and parsing it back truncates the current time to whole
                    // seconds, matching the second precision of entertime.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = df.format(new Date());
                    Date now = df.parse(dateString);
                    // Without an entry time only the left-time text is shown. If either parse
                    // fails, the stack trace is printed and remainTime is not updated in this
                    // bind.
                    if (!TextUtils.isEmpty(billVO.getEntertime())) {
                        Date enterTime = df.parse(billVO.getEntertime());
                        // Elapsed whole minutes, truncated by integer division. For example, an
                        // entry 90 minutes and 59 seconds ago gives 90, so the text becomes "90/"
                        // plus the left-time content. An entry time after now gives a negative
                        // count.
                        long min = (now.getTime() - enterTime.getTime()) / (60 * 1000);
                        viewHolder.remainTime.setText(min + "/" + billVO.getBillLeftTimeContent());
                    } else {
                        viewHolder.remainTime.setText(billVO.getBillLeftTimeContent());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (viewHolder.deviceNameAndIpAddr != null) {
                // String concatenation prints a null name or address as the literal "null".
                viewHolder.deviceNameAndIpAddr.setText(billVO.getDeviceName() + "/" + billVO.getIpAddr());
            }
            if (viewHolder.predetailInfo != null) {
                String preStr = billVO.getPredetailInfo();
                // Removes every "/SPID=" followed by digits. For example, "link down/SPID=4411"
                // becomes "link down". The value must be non-null, or replaceAll throws.
                preStr = preStr.replaceAll("/SPID=\\d+", "");
                viewHolder.predetailInfo.setText(preStr);
            }
            if (viewHolder.complaintCause != null) {
                String preStr = billVO.getComplCauseName();
                // Same SPID stripping as the pre-detail text, applied to the complaint cause name,
                // which must also be non-null.
                preStr = preStr.replaceAll("/SPID=\\d+", "");
                viewHolder.complaintCause.setText(preStr);
            }
            if (viewHolder.specialty != null) {
                viewHolder.specialty.setText(billVO.getBigSpecialtyName() + "/" + billVO.getSpecialtyName());
            }

            // Every flag and the flag-driven buttons are reset on each bind because rows are
            // recycled. Without this, a previous bill's icons would stay visible on a bill whose
            // flags are not set.
            viewHolder.alarmFlag.setVisibility(View.GONE);
            viewHolder.hastenFlag.setVisibility(View.GONE);
            viewHolder.repeatFlag.setVisibility(View.GONE);
            viewHolder.hangupFlag.setVisibility(View.GONE);
            viewHolder.processFlag.setVisibility(View.GONE);
            viewHolder.acceptBillButton.setVisibility(View.GONE);
            viewHolder.revertBillButton.setVisibility(View.GONE);
            viewHolder.request.setVisibility(View.GONE);

            if ("Y".equalsIgnoreCase(billVO.getAlarmFlag())) { // 告警预受理单
                Drawable d2 = resources.getDrawable(R.drawable.bill_alarmflag);
                d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());// 这一步必须要做,否则不会显示.
                viewHolder.alarmFlag.setCompoundDrawables(d2, null, null, null); // 设置左图标
                viewHolder.alarmFlag.setVisibility(View.VISIBLE);
                viewHolder.alarmFlag.setVisibility(View.VISIBLE);
            }
            // Matches "Y" in any case; any other value, including null, leaves the hasten icon
            // hidden.
            if ("Y".equalsIgnoreCase(billVO.getHastenFlag())) { // 是否催修
                Drawable _d = resources.getDrawable(R.drawable.bill_cuixiu);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());
                viewHolder.hastenFlag.setCompoundDrawables(_d, null, null, null);
                viewHolder.hastenFlag.setVisibility(View.VISIBLE);
                // The count is shown only when it is all digits; otherwise the label is cleared.
                if (billVO.getHastenNum() != null && TextUtils.isDigitsOnly(billVO.getHastenNum())) {
                    viewHolder.hastenFlag.setText(billVO.getHastenNum());
                } else {
                    viewHolder.hastenFlag.setText("");
                }
            }

            // The empty check matters because TextUtils.isDigitsOnly returns true for an empty
            // string.
            if ("Y".equalsIgnoreCase(billVO.getRepeatFlag())) { // 重复次数
                Drawable _d = resources.getDrawable(R.drawable.bill_repeat);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());
                viewHolder.repeatFlag.setCompoundDrawables(_d, null, null, null);
                viewHolder.repeatFlag.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(billVO.getRepeatNum()) && TextUtils.isDigitsOnly(billVO.getRepeatNum())) {
                    viewHolder.repeatFlag.setText(billVO.getRepeatNum());
                } else {
                    viewHolder.repeatFlag.setText("");
                }
            }

            // hanguped
            if (!TextUtils.isEmpty(billVO.getHangUpNum()) && !"0".equalsIgnoreCase(billVO.getHangUpNum())) {
                Drawable _d = resources.getDrawable(R.drawable.bill_hangup);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());
                viewHolder.hangupFlag.setCompoundDrawables(_d, null, null, null);
                viewHolder.hangupFlag.setVisibility(View.VISIBLE);
                viewHolder.hangupFlag.setText(billVO.getHangUpNum());
            }

            // 反馈处理页面按钮可见
            viewHolder.feedbackButton.setVisibility(View.VISIBLE);
            // The process flag picks both the status icon and the west button background. Only the
            // "accept" state opens the accept button. "hangup" changes only the west background
            // and shows no status icon.
            if ("accept".equalsIgnoreCase(billVO.getProcessFlag())) { // 待接单
                Drawable _d = resources.getDrawable(R.drawable.bill_daijie);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());// 这一步必须要做,否则不会显示.
                viewHolder.processFlag.setCompoundDrawables(_d, null, null, null); // 设置左图标
                viewHolder.processFlag.setVisibility(View.VISIBLE);

                // 待接单状态，接单操作开放
                viewHolder.acceptBillButton.setVisibility(View.VISIBLE);
                // Re-enabled explicitly so a recycled row always offers an active accept button in
                // this state.
                viewHolder.acceptBillButton.setEnabled(true);
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_receive);
            } else if ("revert".equalsIgnoreCase(billVO.getProcessFlag())) {
                // 已回单状态
                Drawable _d = resources.getDrawable(R.drawable.bill_return);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());// 这一步必须要做,否则不会显示.
                viewHolder.processFlag.setCompoundDrawables(_d, null, null, null); // 设置左图标
                viewHolder.processFlag.setVisibility(View.VISIBLE);
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_return);
            } else if ("hangup".equalsIgnoreCase(billVO.getProcessFlag())) {
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_hangup);
            } else if ("BILLDEAL".equalsIgnoreCase(billVO.getProcessFlag())) {
                // 在途状态
                Drawable _d = resources.getDrawable(R.drawable.bill_zaitu);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());// 这一步必须要做,否则不会显示.
                viewHolder.processFlag.setCompoundDrawables(_d, null, null, null); // 设置左图标
                viewHolder.processFlag.setVisibility(View.VISIBLE);
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_intransit);
            } else if ("ARCHIVE".equalsIgnoreCase(billVO.getProcessFlag())) {
                // 已销账状态
                Drawable _d = resources.getDrawable(R.drawable.bill_xiaozhang);
                _d.setBounds(0, 0, _d.getMinimumWidth(), _d.getMinimumHeight());// 这一步必须要做,否则不会显示.
                viewHolder.processFlag.setCompoundDrawables(_d, null, null, null); // 设置左图标
                viewHolder.processFlag.setVisibility(View.VISIBLE);
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_end);
            } else {
                // Reached for any other flag, including null. It uses the archive background, and
                // no status icon is shown.
                if (!"accept".equalsIgnoreCase(billVO.getProcessFlag())
                        && !"revert".equalsIgnoreCase(billVO.getProcessFlag())
                        && !"hangup".equalsIgnoreCase(billVO.getProcessFlag())
                        && !"BILLDEAL".equalsIgnoreCase(billVO.getProcessFlag())
                        && !"ARCHIVE".equalsIgnoreCase(billVO.getProcessFlag())) {
                    // 其他状态
                    viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_archive);
                }
            }

            // 接单按钮事件
            viewHolder.acceptBillButton.setOnClickListener(new View.OnClickListener() {
                // Each click builds a new MenuVO, so the code passed to dealBill always matches
                // this button. Only the ACCEPT code triggers the local update in onComplete.
                @Override
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT";
                    equipfaultBillOperateBI.dealBill(menuVO, billVO);
                }
            });
            // REVERT回单按钮事件
            viewHolder.revertBillButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT";
                    equipfaultBillOperateBI.dealBill(menuVO, billVO);
                }
            });

            // 反馈回单按钮事件
            viewHolder.feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    // Feedback is offered in every process state, except for device data bills,
                    // which hide it below.
                    menuVO.menuCode = "IDM_PDA_ANDROID_EQUIPFAULTBILL_FEEDBACK";
                    equipfaultBillOperateBI.dealBill(menuVO, billVO);
                }
            });

            // VPN预处理按钮事件
            viewHolder.vpnpredealButton.setVisibility(View.VISIBLE);
            viewHolder.vpnpredealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_EQUIPFAULTBILL_PREDEAL";
                    equipfaultBillOperateBI.dealBill(menuVO, billVO);
                }
            });

            // 申请按钮事件
            viewHolder.request.setVisibility(View.VISIBLE);
            viewHolder.request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST";
                    equipfaultBillOperateBI.dealBill(menuVO, billVO);
                }
            });

            // Opens the detail screen. The bill is serialized into a Bundle under
            // "equipfaultBillVO", and that Bundle is put under "billBundle". The detail activity
            // must read the same two keys.
            viewHolder.eastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("equipfaultBillVO", billVO);
                    Intent intent = new Intent();
                    intent.putExtra("billBundle", bundle);
                    intent.setClass(context, EquipfaultBillMainDetailActivity.class);
                    context.startActivity(intent);
                }
            });

            // 设备数据开通 单据，不允许操作
            if ("device_datebill".equalsIgnoreCase(billVO.getQueryFlag())) {
                viewHolder.acceptBillButton.setVisibility(View.GONE);
                viewHolder.revertBillButton.setVisibility(View.GONE);
                viewHolder.feedbackButton.setVisibility(View.GONE);

                viewHolder.request.setVisibility(View.GONE);
            }

            // 隐藏，显示更多
            if (viewHolder.linearLayout != null) {
                // mExpanded is indexed by list position, the same index the row click passes to
                // toggle, so the "more" area follows the state held for that position.
                viewHolder.linearLayout.setVisibility(mExpanded[position] ? View.VISIBLE : View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row; the holder is reused through the view tag for
     * as long as the row is recycled.
     */
    private final class ViewHolder {
        TextView mainSn, complaintCause, remainTime, processFlag, hangupFlag, alarmFlag, hastenFlag, repeatFlag, predetailInfo, deviceNameAndIpAddr,
                specialty;
        LinearLayout linearLayout;
        Button eastButton, westButton, acceptBillButton, revertBillButton, feedbackButton, vpnpredealButton, request;
    }
}
