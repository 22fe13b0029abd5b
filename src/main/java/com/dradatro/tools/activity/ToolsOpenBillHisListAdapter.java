/*
 * Builds the rows of a paged list of open bills, binding each row from an OpenBillVO in the list
 * the base adapter holds. Tapping a row calls the inherited toggle(position), and getView shows or
 * hides the row's detail section from the inherited mExpanded array. The relate button starts a
 * GetRelateAsyncTask that queries the web service by the bill's order id. If the service returns
 * related bills, the task opens RelateBillListActivity with them; otherwise it shows a warning
 * dialog. The holder field is shared across calls and holds whichever row getView bound last, so
 * setExpanded must run inside getView after holder is set.
 */
package com.dradatro.tools.activity;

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
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.open.activity.RelateBillListActivity;
import com.dradatro.bill.open.service.OpenBillParser;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class ToolsOpenBillHisListAdapter extends BillListBaseAdapter<OpenBillVO> {

    private Activity context;
    private Resources resources;
    /**
     * Holds the same list object as the base class, because the reference is copied, so items the
     * base class adds or removes show up here too.
     */
    private List<OpenBillVO> billLists;

    /**
     * Reassigned on every getView call; setExpanded reads it, so it is only valid for the row
     * currently being bound.
     */
    private ViewHolder holder;

    public ToolsOpenBillHisListAdapter(Activity context, TextView currTextView) {
        // The base class is given Contans.PAGE_SIZE, the paging size it uses for this list.
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        this.billLists = super.billLists;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so views are inflated and looked up
        // once and cached in a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tools_hisbill_open_billlist_item, null);

            // 所有的view初始化
            holder.workType = (TextView) convertView.findViewById(R.id.tools_open_tv_workType);
            holder.clogCode = (TextView) convertView.findViewById(R.id.tools_open$list_tv_clogCode);
            holder.archiveTime = (TextView) convertView.findViewById(R.id.tools_open$list_tv_archiveTime);
            holder.workAction = (TextView) convertView.findViewById(R.id.tools_open$list_tv_workAction);
            holder.bandAccounts = (TextView) convertView.findViewById(R.id.tools_open_tv_bandAccounts);
            holder.linkMan = (TextView) convertView.findViewById(R.id.tools_open_tv_contactor);
            holder.specialty = (TextView) convertView.findViewById(R.id.tools_open_tv_specialtyName);
            holder.address = (TextView) convertView.findViewById(R.id.tools_open_tv_address);
            holder.bandAccountsTitle = (TextView) convertView.findViewById(R.id.tools_open_tv_bandAccounts$title);
            holder.repairoperName = (TextView) convertView.findViewById(R.id.tools_open_tv_repairoperName);
            holder.job = (TextView) convertView.findViewById(R.id.tools_open_tv_job);
            holder.bureauName = (TextView) convertView.findViewById(R.id.tools_open_tv_bureauName);
            holder.jobll = (LinearLayout) convertView.findViewById(R.id.tools_open$ly_job);
            holder.relateflag = (TextView) convertView.findViewById(R.id.tools_open_tv_relate);
            holder.vipflag = (TextView) convertView.findViewById(R.id.tools_open_tv_vipflag);
            holder.payTypeFlag = (TextView) convertView.findViewById(R.id.tools_open_tv_paytypeflag);
			holder.ly_repairoperName = (LinearLayout) convertView.findViewById(R.id.tools_open$ly_repairoperName);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.tools_open$ly_state_btn_list);
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.tools_open$list_ll_details);
            holder.deviceType = (TextView) convertView.findViewById(R.id.tools_open_tv_deviceType);
            holder.relateBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relateBtn);

            // Storing the holder as the tag lets a recycled row skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because a recycled row now stands for a new
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });

        // 先隐藏标识图标
        holder.vipflag.setVisibility(View.GONE);
        // A recycled row may still show icons from the bill it showed before, so every flag is
        // hidden first and shown again only when this bill qualifies.
        holder.relateflag.setVisibility(View.GONE);
        holder.payTypeFlag.setVisibility(View.GONE);
        holder.relateBtn.setVisibility(View.GONE);

        // 开始根据billVO设置数据
        OpenBillVO billVo = billLists.get(position);
        holder.clogCode.setText(billVo.getClogCode());
        holder.archiveTime.setText(billVo.getArchiveTime());
        holder.bureauName.setText(billVo.getBureauName());

        // An empty or null repair operator name hides the whole label layout, not just the text.
        if (TextUtils.isEmpty(billVo.getRepairoperName())) {
            holder.ly_repairoperName.setVisibility(View.GONE);
        } else {
            holder.ly_repairoperName.setVisibility(View.VISIBLE);
            holder.repairoperName.setText(billVo.getRepairoperName());
        }

        if (TextUtils.isEmpty(billVo.getJob())) {
            holder.jobll.setVisibility(View.GONE);
        } else {
            holder.jobll.setVisibility(View.VISIBLE);
            holder.job.setText(billVo.getJob());
        }

        if (TextUtils.isEmpty(billVo.getBandAccounts())) {
            holder.bandAccountsTitle.setVisibility(View.GONE);
            holder.bandAccounts.setVisibility(View.GONE);
        } else {
            holder.bandAccountsTitle.setVisibility(View.VISIBLE);
            holder.bandAccounts.setVisibility(View.VISIBLE);
            holder.bandAccounts.setText(billVo.getBandAccounts());
        }
        // The leading slash makes this read as a suffix to the work type, so "A" and "B" display
        // as "A" and "/B".
        holder.workAction.setText("/" + billVo.getWorkAction());
        holder.workType.setText(billVo.getWorkType());
        // String concatenation turns a null contact or phone into the text "null", e.g. contact
        // "A" with no phone shows "A/null".
        holder.linkMan.setText(billVo.getContactor() + "/" + billVo.getContactphone());
        holder.specialty.setText(billVo.getSpecialtyName());
        holder.address.setText(billVo.getAddress());

        String deviceType = billVo.getTerminalinfo();
        holder.deviceType.setText(deviceType);
        // Only the exact value "Y" shows the relate icon and the relate button.
        if (!TextUtils.isEmpty(billVo.getRelateFlag()) && "Y".equals(billVo.getRelateFlag())) {
            Drawable chargeDrawable = resources.getDrawable(R.drawable.bill_relate);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // minimum size first.
            chargeDrawable.setBounds(0, 0, chargeDrawable.getMinimumWidth(), chargeDrawable.getMinimumHeight());
            holder.relateflag.setCompoundDrawables(chargeDrawable, null, null, null);
            holder.relateflag.setVisibility(View.VISIBLE);
            holder.relateBtn.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden, and it captures this row's
        // bill.
        holder.relateBtn.setOnClickListener(new RelateBtnListener(billVo));
        
        // Any value other than "普通" or "" shows the VIP icon, and that includes null, since both
        // equals checks return false for null.
        if (!"普通".equals(billVo.getVIPFlag()) && !"".equals(billVo.getVIPFlag())) {
            Drawable chargeDrawable = resources.getDrawable(R.drawable.bill_vip_green);
            chargeDrawable.setBounds(0, 0, chargeDrawable.getMinimumWidth(), chargeDrawable.getMinimumHeight());
            holder.vipflag.setCompoundDrawables(chargeDrawable, null, null, null);
            holder.vipflag.setVisibility(View.VISIBLE);
        }
        
        // Only a pay type of "1" shows the pay type icon; comparing from the literal side means a
        // null pay type is simply skipped.
        if("1".equalsIgnoreCase(billVo.getPayType())){
        	Drawable chargeDrawable = resources.getDrawable(R.drawable.bill_paytypeflag);
            chargeDrawable.setBounds(0, 0, chargeDrawable.getMinimumWidth(), chargeDrawable.getMinimumHeight());
            holder.payTypeFlag.setCompoundDrawables(chargeDrawable, null, null, null);
            holder.payTypeFlag.setVisibility(View.VISIBLE);
        }
        
        // This must come after holder is assigned above, because setExpanded acts on the holder
        // field.
        setExpanded(mExpanded[position]);

        return convertView;
    }

    /**
     * Caches one row's child views so they are found only once per inflated row.
     */
    public final class ViewHolder {
    	public LinearLayout ly_repairoperName;
        // 列表基础部分
        public TextView workType, archiveTime, clogCode, workAction, bandAccounts, linkMan, specialty, address, deviceType;
        public TextView payTypeFlag, vipflag;
        private TextView repairoperName, job, bureauName, relateflag, bandAccountsTitle;
        private LinearLayout jobll;
        // 与列表动态部分相关
        public LinearLayout ly_state_btn_list;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout listLl;
        public Button callOpt, inputMaterialBtn;
        public Button showDetailsBtn;
        public Button relateBtn; // 关联工单
        // 接受与返回单
        public Button acceptBillBtn, revertBillBtn;
    }

    /**
     * Uses the shared holder, so it affects the row most recently bound in getView.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the bill captured when the row was bound, so a click queries that bill even if the row
     * is recycled later.
     */
    private class RelateBtnListener implements View.OnClickListener {

        private OpenBillVO billVO;

        public RelateBtnListener(OpenBillVO billVO) {
            this.billVO = billVO;
        }

        @Override
        public void onClick(View v) {
            // Each click creates and runs a new task, because an AsyncTask instance can only be
            // executed once.
            new GetRelateAsyncTask(context, billVO).execute();
        }

    }

    /**
     * service builds the request and calls the web service, and showView turns the parsed response
     * into navigation or a warning.
     */
    public class GetRelateAsyncTask extends CommonBaseAsyTask {

        private OpenBillVO billVO;
        protected LoadingDialog proDialog = null;

        public GetRelateAsyncTask(Activity activity, OpenBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);
            templateData.putString("ORDERID", billVO.getOrderId());
            // Asks for the bill list filtered by the current user's login name and this bill's
            // order id, with time segment "C".
            templateData.putString("QRYTIMESEG", "C");
            // The call is tagged with the current user's id, and OpenBillParser parses the reply
            // of the "open_getBillList" operation.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new OpenBillParser()).invoke("open_getBillList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // The status must be the String "0"; any other value or type falls through to the
            // failure warning.
            Object status = result.getHashMap().get("status");
            if ("0".equals(status)) {
                // The parser is expected to store the bills under "openBillList"; a missing entry
                // gives null and is handled below.
                List<OpenBillVO> relateList = (List<OpenBillVO>) result.getHashMap().get("openBillList");
                if (relateList != null && relateList.size() > 0) {
                    Bundle billBundle = new Bundle();
                    // The list is cast to Serializable to fit in the Bundle; the receiving
                    // activity has to read the "billBundle" extra and then its "relateList" key.
                    billBundle.putSerializable("relateList", (Serializable) relateList);
                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(context, RelateBillListActivity.class);
                    context.startActivity(intent);
                } else {
                    // A successful call that returns a null or empty list gets a separate "no
                    // related bills" warning.
                    DialogUtil.displayWarning(activity, "系统提示", "未获取到关联工单！", false, null);
                }
            } else {
                // Any status other than "0" is reported as a failure to fetch related bills.
                DialogUtil.displayWarning(activity, "系统提示", "获取关联工单失败！", false, null);
            }
        }

    }

}
