/*
 * Binds each work order (bill) in a paged list to an inflated row layout and wires that row's
 * action buttons. getView either inflates a row or reuses a recycled one through its ViewHolder
 * tag. It then resets every icon and button to a default, fills the text fields, and picks the
 * icons and visible buttons from the bill's process flag, timeout flag and colour flag. The holder
 * of the row being bound is kept in a field, so setExpanded and setListener act on that row and
 * must run after getView has set it. Action buttons pass a fixed menu code and the row's bill to
 * SmmsBillBI.dealBill. The detail button opens SmmsBillDetails with the bill packed in a bundle.
 */
package com.dradatro.bill.smms.activity;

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
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.smms.service.SmmsBillBI;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class SmmsBillListAdapter extends BillListBaseAdapter<SmmsBillInfoVO> {

    private Resources resources;
    /**
     * Holds the same list reference as the base adapter's billLists, so rows read whatever the
     * base class keeps there, indexed by getView's position.
     */
    private List<SmmsBillInfoVO> billLists;
    // 接单按钮
    private MenuVO acceptBillMenu;
    // 返单按钮
    private MenuVO revertBillMenu;
    // 结果录入
    private MenuVO inputresultMenu;
    // 改派按钮
    private MenuVO changeDisMenu;
    // 回单按钮
    private MenuVO backBillMenu;
    /**
     * Carries out the five list actions; created once per adapter from the hosting activity.
     */
    private SmmsBillBI smmsBillBI;
    private Activity context;
    /**
     * Holder of the row currently being bound. It is overwritten on every getView call and read
     * afterwards by setExpanded and setListener, so those two only touch the row from the latest
     * getView.
     */
    private ViewHolder holder;

    public SmmsBillListAdapter(Activity context, TextView currTextView) {
        // The page size from Contans is handed to the base adapter together with the activity.
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        billLists = super.billLists;
        acceptBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        inputresultMenu = new MenuVO();
        changeDisMenu = new MenuVO();
        backBillMenu = new MenuVO();

        // Only menuCode is filled on each MenuVO, and that code is what tells dealBill which
        // action a button stands for.
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_MYBILL_SMMS_ACCEPT";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_MYBILL_SMMS_REVERT";
        inputresultMenu.menuCode = "IDM_PDA_ANDROID_MYBILL_SMMS_INPUT_RESULT";
        changeDisMenu.menuCode = "IDM_PDA_ANDROID_MYBILL_SMMS_CHANGEDIS";
        backBillMenu.menuCode = "IDM_PDA_ANDROID_MYBILL_SMMS_BACKBILL";
        smmsBillBI = new SmmsBillBI(context);
    }

    /**
     * Caches the views of one inflated row so a recycled row skips the findViewById lookups; it is
     * stored as the row view's tag.
     */
    public final class ViewHolder {

        public Button callOpt;
        public Drawable callOptBg;
        public TextView mainSn;
        public TextView stepReqendTime;
        public TextView title;
        public TextView procFlag;//处理标识
        public TextView timeoutlag;
        public TextView startTime;
        public TextView stepBefAlarmTime;
        public TextView disPatchSn;
        public TextView repairOperName;
        public TextView repairPostName;
        public TextView specialtyName;
        public TextView objectName;

        public TextView objectAndSpecialtyName;
        public LinearLayout listLl;

        public Button acceptBillBtn;
        public Button revertBillBtn;
        public Button changeDisBtn;
        public Button inputresultBtn;
        public Button backBillBtn;//回单

        //显示明细
        public Button showDetailsBtn;
        public TableRow tbBgColorFlag;//通过颜色标记特别单
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.bill_smms_billlist_item, null);
            holder.callOpt = (Button) convertView.findViewById(R.id.smms_bt_billOpt);
            // Keeps the layout's own background so it can be put back when the row is reused,
            // since the flag branches below replace it with a resource.
            holder.callOptBg = holder.callOpt.getBackground();

            // 派单编号
            holder.disPatchSn = (TextView) convertView.findViewById(R.id.smms$list_tv_disPatchSn);
            // 截止时间
            holder.stepReqendTime = (TextView) convertView
                    .findViewById(R.id.smms$list_tv_stepReqendTime);
            // 专业/设备（单元）名称合并显示
            holder.objectAndSpecialtyName = (TextView) convertView
                    .findViewById(R.id.smms_tv_objectAndSpecialtyName);

            // 图标区
            holder.procFlag = (TextView) convertView.findViewById(R.id.smms_tv_processflag);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.smms_tv_timeoutlag);
            // 标题区
            holder.title = (TextView) convertView.findViewById(R.id.smms_tv_title);
            // 详情区
            // 开始时间
            holder.startTime = (TextView) convertView.findViewById(R.id.smms_tv_startTime);
            // 截止时间
            holder.stepBefAlarmTime = (TextView) convertView
                    .findViewById(R.id.smms_tv_stepBefAlarmTime);

            // 维护人员名称
            holder.repairOperName = (TextView) convertView.findViewById(R.id.smms_tv_repairOperName);
            // 维护岗位名称
            holder.repairPostName = (TextView) convertView.findViewById(R.id.smms_tv_repairPostName);
            //专业名称
            holder.specialtyName = (TextView) convertView.findViewById(R.id.smms_tv_specialtyName);
            // 设备名称
            holder.objectName = (TextView) convertView.findViewById(R.id.smms_tv_objectName);

            // 主编号
            holder.mainSn = (TextView) convertView.findViewById(R.id.smms_tv_mainSn);
            // 单据展开区域
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.smms$list_ll_details);

            // 其它按钮
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.smmsBill$list_bt_acceptBill);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.smmsBill$list_bt_revertBill);
            holder.changeDisBtn = (Button) convertView.findViewById(R.id.smmsBill$list_bt_changeDisBtn);
            holder.inputresultBtn = (Button) convertView.findViewById(R.id.smmsBill$list_bt_inputresultBtn);
            holder.backBillBtn = (Button) convertView.findViewById(R.id.smmsBill$list_bt_backBtn);

            // 显示明细按钮
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.smmsBillList$btn_showDetail);
            //行背景颜色标记
            holder.tbBgColorFlag = (TableRow) convertView.findViewById(R.id.smms_list_billitem_tb);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置item触点
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });

        //重置属性
        holder.callOpt.setBackgroundDrawable(holder.callOptBg);
        holder.procFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        // Change-dispatch and input-result start visible and are hidden only for a bill whose flag
        // is accept.
        holder.changeDisBtn.setVisibility(View.VISIBLE);
        holder.inputresultBtn.setVisibility(View.VISIBLE);
        holder.backBillBtn.setVisibility(View.GONE);

        SmmsBillInfoVO smmsBillVO = billLists.get(position);

        // 设置主编号；
        holder.mainSn.setText(smmsBillVO.getMainSn());
        // 截止时间
        holder.stepReqendTime.setText("截止："+smmsBillVO.getStepBefAlarmTime());
        // 标题信息
        if (TextUtils.isEmpty(smmsBillVO.getTitle())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(smmsBillVO.getTitle());
        }

        // 展开显示详情时间、专业、设备等信息
        // 开始时间
        holder.startTime.setText(smmsBillVO.getStartTime());

        // 截止时间
        holder.stepBefAlarmTime.setText(smmsBillVO.getStepBefAlarmTime());

        // 派单编号
        holder.disPatchSn.setText(smmsBillVO.getDispatchSn());

        // 维护人员名称
        holder.repairOperName.setText(smmsBillVO.getRepairOperName());

        // 维护岗位名称
        holder.repairPostName.setText(smmsBillVO.getRepairPostName());

        //专业名称
        holder.specialtyName.setText(smmsBillVO.getSpecialtyName());

        // 设备名称
        holder.objectName.setText(smmsBillVO.getObjectName());

        //设备或单元名称/专业名称
        holder.objectAndSpecialtyName.setText(smmsBillVO.getObjectName() + "/" + smmsBillVO.getSpecialtyName());

        // Flags are matched ignoring case. A null flag matches no branch, so the row keeps the
        // reset defaults: no flag icon, change-dispatch and input-result shown.
        if ("HANGUP".equalsIgnoreCase(smmsBillVO.getProcessFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_hangup);
            // setCompoundDrawables draws within the drawable's bounds, so the bounds are first set
            // to the drawable's minimum size; with empty bounds no icon would appear.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);
        } else if ("ATTEMPER".equalsIgnoreCase(smmsBillVO.getProcessFlag())) {
            // For ATTEMPER only the main button's background changes; the flag icon and buttons
            // stay at their defaults.
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_backbill);
        } else {
            if ("accept".equalsIgnoreCase(smmsBillVO.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_daijie);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.changeDisBtn.setVisibility(View.GONE);
                holder.inputresultBtn.setVisibility(View.GONE);
                holder.acceptBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
            }
            // Example: flag "Revert" shows the return icon and the revert and back buttons, while
            // change-dispatch and input-result stay visible because only the accept case hides
            // them.
            if ("revert".equalsIgnoreCase(smmsBillVO.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_return);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);
                holder.backBillBtn.setVisibility(View.VISIBLE);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
            }
        }
        // Exact, case-sensitive match on "是"; any other value, null included, leaves the timeout
        // icon hidden from the reset above.
        if ("是".equals(smmsBillVO.getIsTimeOut())) {
            holder.timeoutlag.setVisibility(View.VISIBLE);
            Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
            imge.setBounds(0, 0, imge.getMinimumWidth(), imge.getMinimumHeight());
            holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
        }

        //按单据的颜色标记设置行背景
        if (Contans.TRUE.equals(smmsBillVO.getColorFlag())) {
            holder.tbBgColorFlag.setBackgroundResource(R.drawable.bill_prebox_tab_press);
        } else {
            holder.tbBgColorFlag.setBackgroundResource(R.drawable.list_bg);
        }

        // Expansion state comes from the base class's mExpanded, indexed by the same position as
        // billLists.
        setExpanded(mExpanded[position]);

        // New listeners are attached on every bind so each button acts on the bill this row shows
        // now.
        setListener(smmsBillVO);

        return convertView;
    }

    /**
     * Acts on the holder field, so it affects the row bound by the most recent getView.
     */
    private void setExpanded(boolean isExpanded) {
        holder.listLl.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Pairs one action's menu code with one bill, so a single listener class serves all five
     * action buttons.
     */
    private class BillBtnListener implements View.OnClickListener {
        private SmmsBillInfoVO billVO;
        private MenuVO menuVO;

        public BillBtnListener(MenuVO menuVO, SmmsBillInfoVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View v) {

            // The null check guards only setWitchInput; dealBill still receives billVO as it is.
            // The "list" value marks the request as coming from the list view.
            if (billVO != null) {
                billVO.setWitchInput("list");
            }
            smmsBillBI.dealBill(menuVO, billVO);

        }

    }

    private void setListener(final SmmsBillInfoVO billVO) {

        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));

        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));

        holder.changeDisBtn.setOnClickListener(new BillBtnListener(changeDisMenu, billVO));

        holder.inputresultBtn.setOnClickListener(new BillBtnListener(inputresultMenu, billVO));

        holder.backBillBtn.setOnClickListener(new BillBtnListener(backBillMenu, billVO));

        // 打开单据明细
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The bill travels as a Serializable inside a nested bundle, stored under the key
                // "billBundle" in the intent extras, with isConfirmLocation also copied out as a
                // separate string.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                billBundle.putString("isConfirmLocation", billVO.getIsConfirmLocation());
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                // An explicit intent to SmmsBillDetails, started from the hosting activity, so the
                // details screen opens in the same task as the list.
                intent.setClass(context, SmmsBillDetails.class);
                context.startActivity(intent);
            }
        });
    }
}
