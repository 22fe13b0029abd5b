/*
 * Binds each JobBillVO in the inherited bill list to a recycled row. It shows or hides field rows
 * and action buttons according to the bill's pend type, its extraction status, the current user
 * and the menu codes MenuBO returns under "IDM_ANDROID_BILL_JOB". getView fills the shared holder
 * field, and setExpanded and setListener then work on that same holder, so they are only valid
 * right after it has been set for the row being bound. Action buttons go through BillBtnListener
 * to JobBillBI.dealBill with the matching MenuVO. The details button opens JobBillDetails with the
 * bill serialized in a bundle, and tapping a row calls toggle(position).
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.job.service.JobBillBI;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobBillAdapter extends BillListBaseAdapter<JobBillVO> {

    /**
     * Kept as an Activity rather than a plain Context because the details button calls
     * startActivity on it.
     */
    private Activity context;
    private Resources resources;

    /**
     * Same list object the base class held at construction; getView reads rows from it by
     * position.
     */
    private List<JobBillVO> billLists;
    /**
     * Each MenuVO carries a code and a label. The code is checked against menuList to gate a
     * button, and the whole object is handed to dealBill when that button is clicked.
     */
    private MenuVO acceptBillMenu, unAcceptBillMenu, dispatchMenu, addBillMenu, fillBillMenu,checkMenu;

    /**
     * Raw list of MenuVO children. When it is null or empty, codeList stays empty and every
     * permission-gated button is hidden.
     */
    private List menuList;
    private JobBillBI jobBillBI;

    public JobBillAdapter(Activity context, TextView currTextView) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        this.billLists = super.billLists;
        acceptBillMenu = new MenuVO();
        unAcceptBillMenu = new MenuVO();
        dispatchMenu = new MenuVO();
        addBillMenu = new MenuVO();
        fillBillMenu = new MenuVO();
        checkMenu = new MenuVO();

        // Loaded once per adapter; only codes present in this list may keep their button visible
        // in getView.
        menuList = new MenuBO().findChildren("IDM_ANDROID_BILL_JOB");
        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_JOB_DISTILLBILL";
        unAcceptBillMenu.menuCode = "IDM_ANDROID_BILL_JOB_UNDISTILLBILL";
        dispatchMenu.menuCode = "IDM_ANDROID_BILL_JOB_ASSIGNBILL";
        addBillMenu.menuCode = "IDM_ANDROID_BILL_JOB_ADDTEMPTASK";
        fillBillMenu.menuCode = "IDM_ANDROID_BILL_JOB_SAVEPERSONTASK";
        checkMenu.menuCode="IDM_ANDROID_BILL_JOB_AUDITBILL";

        acceptBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_distillBill);
        unAcceptBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_turnUndistill);
        dispatchMenu.menuName = this.context.getResources().getString(
                R.string.bill_dispatch);
        addBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_addBill);
        fillBillMenu.menuName = this.context.getResources().getString(
                R.string.bill_fillIn);
        checkMenu.menuName = this.context.getResources().getString(
               R.string.bill_checkBill);
        // One instance shared by every row's BillBtnListener.
        this.jobBillBI = new JobBillBI(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A view is inflated only when there is nothing to recycle. Every child is looked up once
        // and kept in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater
                    .inflate(R.layout.bill_job_billlist_item, null);

            holder.pendType = (TextView) convertView.findViewById(R.id.job_tv_pendType);
            holder.jobName = (TextView) convertView.findViewById(R.id.job_tv_jobName);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.job_tv_timeoutlag);

            holder.jobItemName = (TextView) convertView.findViewById(R.id.job$list_tv_jobItemName);
            holder.jobTypeName = (TextView) convertView.findViewById(R.id.job$list_tv_jobTypeName);
            holder.equipment = (TextView) convertView.findViewById(R.id.job$list_tv_equipment);
            holder.specialtyName = (TextView) convertView.findViewById(R.id.job$list_tv_specialtyName);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.jobBillList$btn_showDetail);
            holder.period = (TextView) convertView.findViewById(R.id.job$list_tv_period);
            holder.planStarttime = (TextView) convertView.findViewById(R.id.job$list_tv_starttime);
            holder.planEndTime = (TextView) convertView.findViewById(R.id.job$list_tv_timeLimit);
            holder.deptName = (TextView) convertView
                    .findViewById(R.id.job$list_tv_deptName);
            holder.executeUserName = (TextView) convertView
                    .findViewById(R.id.job$list_tv_executor);
            holder.isDistill = (TextView) convertView.findViewById(R.id.job$list_tv_isDistill);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.job_tv_timeoutlag);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.job_bt_billOpt);

            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.jobBill$list_bt_acceptBill);
            holder.unAcceptBillBtn = (Button) convertView.findViewById(R.id.jobBill$list_bt_turnUnaccept);
            holder.dispatchBtn = (Button) convertView.findViewById(R.id.jobBill$list_bt_dispatch);
            holder.fillPBillBtn = (Button) convertView.findViewById(R.id.jobBill$list_bt_person_fillIn);
            holder.addPBillBtn = (Button) convertView.findViewById(R.id.jobBill$list_bt_person_addBill);
            holder.checkBtn=(Button) convertView.findViewById(R.id.jobBill$list_bt_checkBill);
            holder.ly_jobStartTime = (LinearLayout) convertView.findViewById(R.id.job$ly_starttime);
            holder.ly_jobEndTime = (LinearLayout) convertView.findViewById(R.id.job$ly_timeLimit);
            holder.ly_jobSpeciaty = (LinearLayout) convertView.findViewById(R.id.job$ly_specialtyName);
            holder.ly_jobPeriod = (LinearLayout) convertView.findViewById(R.id.job$ly_period);
            holder.ly_jobExecuteUser = (LinearLayout) convertView.findViewById(R.id.job$ly_executor);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.job$ly_state_btn_list);
            holder.listLl = (LinearLayout) convertView
                    .findViewById(R.id.job$list_ll_details);
            holder.personLayout = (LinearLayout) convertView.findViewById(R.id.job$ly_personTask);
            holder.department = (LinearLayout) convertView.findViewById(R.id.job$ly_departmentTask);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.job$ly_unCheckTask);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind because a recycled view now stands for a different position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle(position);
            }
        });
        // Recycled views keep the previous bill's visibility, so every optional block is hidden
        // first and reopened below only where this bill has data.
        holder.timeoutlag.setVisibility(View.GONE);

        //设置初始化值
        holder.personLayout.setVisibility(View.GONE);
        holder.department.setVisibility(View.GONE);
        holder.checkLayout.setVisibility(View.GONE);

        holder.ly_jobExecuteUser.setVisibility(View.GONE);
        holder.ly_jobPeriod.setVisibility(View.GONE);
        holder.ly_jobSpeciaty.setVisibility(View.GONE);
        holder.ly_jobStartTime.setVisibility(View.GONE);
        holder.ly_jobEndTime.setVisibility(View.GONE);

        final JobBillVO billVo = billLists.get(position);
        holder.jobName.setText(billVo.getJobName());
        holder.jobItemName.setText(billVo.getJobItemName());
        holder.equipment.setText(billVo.getEquipment());
        holder.jobTypeName.setText(billVo.getJobType());
        holder.deptName.setText(billVo.getDeptName());
        // Optional rows appear only for a non-empty value; TextUtils.isEmpty treats both null and
        // "" as empty.
        if (!TextUtils.isEmpty(billVo.getExecuteUserName())) {
            holder.ly_jobExecuteUser.setVisibility(View.VISIBLE);
            holder.executeUserName.setText(billVo.getExecuteUserName());
        } else {
            holder.ly_jobExecuteUser.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(billVo.getSpecialtyName())) {
            holder.ly_jobSpeciaty.setVisibility(View.VISIBLE);
            holder.specialtyName.setText(billVo.getSpecialtyName());
        } else {
            holder.ly_jobSpeciaty.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(billVo.getPeriod())) {
            holder.ly_jobPeriod.setVisibility(View.VISIBLE);
            holder.period.setText(billVo.getPeriod());
        } else {
            holder.ly_jobPeriod.setVisibility(View.GONE);
        }
        // Only "1" and "0" are mapped to text. Any other value clears isDistill.
        if ("1".equals(billVo.getIsDistill())) {
            holder.isDistill.setText("是");
        } else if ("0".equals(billVo.getIsDistill())) {
            holder.isDistill.setText("否");
        } else {
            holder.isDistill.setText("");
        }

        if (!TextUtils.isEmpty(billVo.getPlanStarttime())) {
            holder.ly_jobStartTime.setVisibility(View.VISIBLE);
            holder.planStarttime.setText(billVo.getPlanStarttime());
        } else {
            holder.ly_jobStartTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(billVo.getTimeLimit())) {
            holder.ly_jobEndTime.setVisibility(View.VISIBLE);
            holder.planEndTime.setText(billVo.getTimeLimit());
        } else {
            holder.ly_jobEndTime.setVisibility(View.GONE);
        }

        // Counts indicators in the state strip. A recognised pend type adds one and an expired
        // time limit adds another, so the count ranges from 0 to 2; at 0 the whole strip is hidden
        // below.
        int stateBtnCount = 0;
        // Pend types are compared ignoring case: A is an audit task, P a personal task and U a
        // department task. Any other value matches no branch and adds nothing to the count.
        if ("A".equalsIgnoreCase(billVo.getPendType())) {
            holder.pendType.setText("待审核任务");
            holder.callOpt.setImageResource(R.drawable.bill_job_audit);
            stateBtnCount++;
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.personLayout.setVisibility(View.GONE);
            holder.department.setVisibility(View.GONE);
        } else if ("P".equalsIgnoreCase(billVo.getPendType())) {
            holder.pendType.setText("个人待办任务");
            holder.callOpt.setImageResource(R.drawable.bill_job_person);
            stateBtnCount++;
            holder.checkLayout.setVisibility(View.GONE);
            holder.personLayout.setVisibility(View.VISIBLE);
            holder.department.setVisibility(View.GONE);
        } else if ("U".equalsIgnoreCase(billVo.getPendType())) {
            holder.pendType.setText("部门待办任务");
            holder.callOpt.setImageResource(R.drawable.bill_job_department);
            stateBtnCount++;
            holder.checkLayout.setVisibility(View.GONE);
            holder.personLayout.setVisibility(View.GONE);
            holder.department.setVisibility(View.VISIBLE);

            // For department tasks the three buttons are hidden first and reopened by extraction
            // state. Distillstatus "1" with the current user as executor shows only turn-back.
            // Distillstatus "0" or empty shows accept and dispatch. Any other case, such as "1"
            // with a different executor, leaves all three hidden.
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.unAcceptBillBtn.setVisibility(View.GONE);
            holder.dispatchBtn.setVisibility(View.GONE);

            // Calling equals on the session user id means a null executor simply fails the match.
            if ("1".equalsIgnoreCase(billVo.getDistillstatus()) && Session.currUserVO.userId.equals(billVo.getExecuteUser())) {
                holder.unAcceptBillBtn.setVisibility(View.VISIBLE);
                holder.unAcceptBillBtn.setEnabled(true);
            } else if ("0".equalsIgnoreCase(billVo.getDistillstatus()) || TextUtils.isEmpty(billVo.getDistillstatus())) {
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);

                holder.dispatchBtn.setVisibility(View.VISIBLE);
                holder.dispatchBtn.setEnabled(true);
            }
        }

        // Rebuilt from menuList on every bind so that contains() can be called on plain codes.
        List<String> codeList = new ArrayList<String>();
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuVO menuVO = (MenuVO) menuList.get(i);
                codeList.add(menuVO.menuCode);
            }
        }
        // This permission pass runs after the state pass, so it can only hide buttons. A button
        // shown above still disappears if its code is missing, and a button hidden above is never
        // reopened here.
        if (!codeList.contains(acceptBillMenu.menuCode)) {
            holder.acceptBillBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(unAcceptBillMenu.menuCode)) {
            holder.unAcceptBillBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(dispatchMenu.menuCode)) {
            holder.dispatchBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(addBillMenu.menuCode)) {
            holder.addPBillBtn.setVisibility(View.GONE);
        }
        if (!codeList.contains(fillBillMenu.menuCode)) {
            holder.fillPBillBtn.setVisibility(View.GONE);
        }
        // For audit, the whole checkLayout is hidden rather than just the button.
        if (!codeList.contains(checkMenu.menuCode)) {
            holder.checkLayout.setVisibility(View.GONE);
        }
        // 流程超时
        if ("P".equalsIgnoreCase(billVo.getPendType()) || "U".equalsIgnoreCase(billVo.getPendType())) {
            // The time limit must match "yyyy-MM-dd HH:mm:ss". If the current time is after it,
            // the badge appears and the count goes up, so a department task with an expired limit
            // reaches a count of 2.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();//系统当前时间
            Date timeoutDate = null;
            try {
                timeoutDate = sd.parse(billVo.getTimeLimit());

                if (curDate.after(timeoutDate)) {
                    holder.timeoutlag.setVisibility(View.VISIBLE);
                    holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                    ++stateBtnCount;
                }
            } catch (Exception e) {
                // A null or differently formatted limit makes parse throw. The badge then becomes
                // INVISIBLE, which still keeps its space, unlike the GONE set earlier.
                holder.timeoutlag.setVisibility(View.INVISIBLE);
            }
        }
        if (stateBtnCount == 0) {
            holder.ly_state_btn_list.setVisibility(View.GONE);
        } else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }
        // mExpanded is indexed by position and comes from the base class; toggle(position) changes
        // it on a row tap.
        setExpanded(mExpanded[position]);
        setListener(billVo);
        return convertView;
    }

    /**
     * Works on the holder field, so it must be called while that holder belongs to the row being
     * bound.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Filled once per inflated row and then reused across binds through the view tag.
     */
    public final class ViewHolder {
        public TextView pendType;
        public TextView jobName;
        public TextView linkphone;
        public TextView jobItemName;
        public TextView equipment;
        public TextView jobTypeName;
        public TextView specialtyName;
        public TextView timeoutlag;
        public TextView period;
        public TextView planStarttime;
        public TextView planEndTime;
        public TextView deptName;
        public TextView executeUserName;
        public TextView isDistill;
        public ImageButton callOpt;

        public Button showDetailsBtn, acceptBillBtn, unAcceptBillBtn, dispatchBtn, fillPBillBtn, addPBillBtn,checkBtn;
        public LinearLayout ly_jobStartTime, ly_jobEndTime, ly_jobSpeciaty, ly_jobPeriod, ly_jobExecuteUser,
                ly_state_btn_list;
        public LinearLayout personLayout,department,checkLayout;
        /**
         * 展开与收起。
         */
        public LinearLayout listLl;

    }
    /**
     * Points at the holder of the row most recently bound by getView; setExpanded and setListener
     * rely on this.
     */
    private ViewHolder holder;

    /**
     * Listeners are replaced on every bind so that clicks carry the bill now shown, not the one
     * the recycled view showed before.
     */
    private void setListener(final JobBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.unAcceptBillBtn.setOnClickListener(new BillBtnListener(unAcceptBillMenu, billVO));
        holder.dispatchBtn.setOnClickListener(new BillBtnListener(dispatchMenu, billVO));
        holder.fillPBillBtn.setOnClickListener(new BillBtnListener(fillBillMenu, billVO));
        holder.addPBillBtn.setOnClickListener(new BillBtnListener(addBillMenu, billVO));
        holder.checkBtn.setOnClickListener(new BillBtnListener(checkMenu,billVO));
        // JobBillDetails reads the "billBundle" extra and then the "billVO" entry inside it, so
        // these keys must match on both sides.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(JobBillAdapter.this.context, JobBillDetails.class);
                JobBillAdapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Pairs one menu action with one bill. Clicks from the list pass false to dealBill, while the
     * details screen passes true.
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private JobBillVO billVO;

        public BillBtnListener(MenuVO menuVO, JobBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            jobBillBI.dealBill(menuVO, billVO, false);
        }
    }

}
