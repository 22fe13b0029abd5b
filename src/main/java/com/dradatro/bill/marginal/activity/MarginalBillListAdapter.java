/*
 * Binds marginal work-order records to expandable list rows and wires up each row's action
 * buttons. getView reuses or inflates a row and stores its views in the shared holder field. It
 * fills in the text, then picks the status icon and the visible buttons from the record's process
 * flag and query type, before setListener and setExpanded act on that same holder. The accept,
 * revert, feedback and change buttons pass a fixed menu and the row's record to
 * MarginalBillBI.dealBill, and its onComplete callback moves a record that was accepted
 * successfully to the revert stage and redraws the list. The call button offers the customer and
 * manager numbers, then routes the chosen one by length to a direct call, an editable dialog or an
 * error toast.
 */
package com.dradatro.bill.marginal.activity;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.marginal.service.MarginalBillBI;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

public class MarginalBillListAdapter extends BillListBaseAdapter<MarginalVO>{
   
    /**
     * 上下文对象
     */
    private Activity              context;
    
    /**
     * 持有资源的引用
     */
    private Resources             resources;
    
    /**
     * 工单数据，刷新加载时要根据工单数据列表的信息设置视图中信息
     */
    private List<MarginalVO>       billLists;
    
    /**
     * 受理工单菜单
     */
    private MenuVO                acceptBillMenu;
    
    /**
     * 工单回单菜单
     */
    private MenuVO revertBillMenu;
    
    /**
     * 工单反馈菜单
     */
    private MenuVO feedBackBillMenu;
    
    /**
     * 工单变更菜单
     */
    private MenuVO changeBillMenu;
    
    /**
     * 视图持有者
     */
    private ViewHolder holder;
    
    /**
     * One business object serves every row, and its onComplete override in the constructor is the
     * only place the adapter reacts to a finished action.
     */
    private MarginalBillBI marginalBillBI;
    
    public MarginalBillListAdapter(Activity context){
        super(context, Contans.PAGE_SIZE);
        this.context=context;
        this.resources=context.getResources();
        // Rows are read through this reference, so it points at whatever list object the base
        // adapter held when this constructor ran.
        this.billLists = super.billLists;
        acceptBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        feedBackBillMenu = new MenuVO();
        changeBillMenu = new MenuVO();
        
        // These codes tell dealBill which action to run. onComplete matches the accept code by
        // exact string, so a change here must also be made there.
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_MARGINALBILL_ACCEPT";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_MARGINALBILL_REVERT";
        feedBackBillMenu.menuCode = "IDM_PDA_ANDROID_MARGINALBILL_FEEDBACK";
        changeBillMenu.menuCode = "IDM_PDA_ANDROID_MARGINALBILL_CHANGE";
        // The menu names are resolved once from string resources, in the activity's current
        // language.
        acceptBillMenu.menuName= this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName=this.context.getResources().getString(R.string.bill_revertBill);
        feedBackBillMenu.menuName=this.context.getResources().getString(R.string.bill_feedback);
        changeBillMenu.menuName=this.context.getResources().getString(R.string.bill_change);
        
        marginalBillBI = new MarginalBillBI(context){

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, MarginalVO installBillVO) {
                // Only a successful accept changes local state. The record's flag becomes REVERT
                // and the list redraws, so that row now shows the revert, feedback and change
                // buttons instead of accept. Other menus and failures leave the row as it was.
                if(sucess&&menuVO.menuCode.equals("IDM_PDA_ANDROID_MARGINALBILL_ACCEPT")){
                    installBillVO.setProcessFlag("REVERT");
                    MarginalBillListAdapter.this.notifyDataSetChanged();
                }
            }
            
        };
    }
    
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The displayed index is 1-based, so position 0 is shown as "(1)" in front of the main
        // serial number.
        int tempPosition = position + 1;
        // Views are looked up only when a row is first inflated and are kept in the row's tag. A
        // recycled row reads them back from the tag, and in both cases the holder field ends up
        // pointing at this row's views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_marginal_billlist_item, null);
            holder.mainSn=(TextView)convertView.findViewById(R.id.marginalBill$list_tv_mainSn);
            holder.accessMode=(TextView)convertView.findViewById(R.id.marginalBill_accessmode);
            holder.address=(TextView)convertView.findViewById(R.id.marginalBill_address);
            holder.bureanmsg=(TextView)convertView.findViewById(R.id.marginalBill_bureanmsg);
            holder.contactphone=(TextView)convertView.findViewById(R.id.marginalBill_tv_contactphone);
            holder.custName=(TextView)convertView.findViewById(R.id.marginalBill_tv_custname);
            holder.idCNo=(TextView)convertView.findViewById(R.id.marginalBill_idcno);
            holder.managerCode=(TextView)convertView.findViewById(R.id.marginalBill_manager_code);
            holder.managerName=(TextView)convertView.findViewById(R.id.marginalBill_marketing_manager_name);
            holder.procFlag=(TextView)convertView.findViewById(R.id.marginalBill_tv_processflag);
            holder.remark=(TextView)convertView.findViewById(R.id.marginalBill_remark);
            holder.specialtyName=(TextView)convertView.findViewById(R.id.marginalBill$listview_item_specialtyName);
            
            holder.callOpt = (Button) convertView.findViewById(R.id.marginalBill_bt_billOpt);
            holder.changeBtn = (Button) convertView.findViewById(R.id.marginaBillBill$list_bt_changeBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.marginaBillBill$list_bt_feedbackBill);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.marginaBillBill$list_bt_revertBill);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.marginalBillBillList$btn_showDetail);
       
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.marginalBillBill$list_bt_acceptBill);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.marginalBill$ly_state_btn_list);
            
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.marginalBill$list_ll_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }    

        // The listener is set again on every bind because a recycled row may now stand for a
        // different position. Toggling changes the expanded flag that setExpanded reads at the end
        // of getView.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                toggle(position);
            }
        });
        
        final MarginalVO billVO = billLists.get(position);
        holder.mainSn.setText("("+tempPosition+")"+billVO.getMainSn());
        holder.specialtyName.setText(billVO.getSpecialtyName());
        holder.custName.setText(billVO.getCusName());
        holder.contactphone.setText(billVO.getCusPhone());
        holder.idCNo.setText(billVO.getCardCode());
        holder.address.setText(billVO.getAddress());
        holder.accessMode.setText(billVO.getAccessMode());
        holder.bureanmsg.setText(billVO.getBureanMsg());
        holder.managerName.setText(billVO.getMarketingManagerName());
        holder.managerCode.setText(billVO.getSellworknum());
        holder.remark.setText(billVO.getRemark());
        // A recycled row may still show the buttons from its previous record, so everything
        // state-dependent is hidden first and only the current state's controls are made visible
        // again.
        holder.procFlag.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.feedbackBtn.setVisibility(View.GONE);
        holder.changeBtn.setVisibility(View.GONE);
        
        String flag = billVO.getProcessFlag();
        String queryType = billVO.getQueryType();
        // The flag is matched case-insensitively, so "accept" or "Accept" also selects the
        // pending-accept layout, which shows the accept and feedback buttons.
        if ("ACCEPT".equalsIgnoreCase(flag)) { // 待受理阶段
            Drawable img = resources.getDrawable(R.drawable.bill_daijie);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; a drawable with no bounds set would not appear.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            
            holder.acceptBillBtn.setVisibility(View.VISIBLE);
            holder.acceptBillBtn.setEnabled(true);
            holder.feedbackBtn.setVisibility(View.VISIBLE);
            holder.feedbackBtn.setEnabled(true);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
        } else if ("REVERT".equalsIgnoreCase(flag)) { // 回单阶段
            Drawable img = resources.getDrawable(R.drawable.bill_return);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            
            holder.revertBillBtn.setVisibility(View.VISIBLE);
            holder.revertBillBtn.setEnabled(true);
            holder.feedbackBtn.setVisibility(View.VISIBLE);
            holder.feedbackBtn.setEnabled(true);
            holder.changeBtn.setVisibility(View.VISIBLE);
            holder.changeBtn.setEnabled(true);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
        } else if("FINISH".equalsIgnoreCase(flag)){
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);
        } else {
            // Any other flag, including null because equalsIgnoreCase(null) returns false, shows
            // the generic in-progress icon and no action buttons.
            Drawable img = resources.getDrawable(R.drawable.bill_billdeal);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_billdeal);
        }
        
        // When queryType is anything but "current" (null included), all four action buttons are
        // hidden whatever the flag. The status icon, the call button and the details button still
        // work.
        if(!"current".equalsIgnoreCase(queryType)){
            //非当前工单，所有按钮都不展示
            
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.feedbackBtn.setVisibility(View.GONE);
            holder.changeBtn.setVisibility(View.GONE);
        }
        
        // setListener and setExpanded both work on the holder field, so they have to run here,
        // after getView has pointed it at this row's views.
        setListener(billVO);
        setExpanded(mExpanded[position]);
        return convertView;
    }
    
    /**
     * 设置控件的事件监听
     * @param billVO
     */
    private void setListener(final MarginalVO billVO) {
        
        // The four menu objects are shared by all rows; only the record bound into each listener
        // differs. That record is the object onComplete later updates.
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedBackBillMenu, billVO));
        holder.changeBtn.setOnClickListener(new BillBtnListener(changeBillMenu, billVO));
        
        // 详情
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // The record is wrapped in a Bundle under "billVO", and that Bundle is put in the
                // intent under "billBundle". The detail screen starts with request code 1, so its
                // result comes back to the hosting activity.
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(MarginalBillListAdapter.this.context, MarginalBillMainDetailActivity.class);
                MarginalBillListAdapter.this.context.startActivityForResult(intent, 1);
            }
        });

        //联系客户
        String customerPhone=billVO.getCusPhone();
        // Each entry carries a readable prefix. A missing number is replaced by a message
        // containing "不存在", and the click handler below checks for that marker.
        if(TextUtils.isEmpty(customerPhone)){
            customerPhone="客户联系号码不存在！";
        }else{
            customerPhone="客户联系号码:"+customerPhone;
        }
        
        String zoneManagerPhone =billVO.getManagerPhone();
        if(TextUtils.isEmpty(zoneManagerPhone)){
            zoneManagerPhone="社区经理号码不存在！";
        }else{
            zoneManagerPhone="社区经理号码:"+zoneManagerPhone;
        }
        
        // There are exactly two choices, index 0 for the customer and index 1 for the community
        // manager.
        String items[]={customerPhone,zoneManagerPhone};
        holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择");
                // Index 0 is preselected, but the handler runs only when an item is tapped. Each
                // tap acts on that item, and the list dialog stays open until it is cancelled.
                builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String phone = items[which];

                        // A missing number only shows a warning and no call flow starts. For
                        // example, an empty manager phone makes index 1 read "社区经理号码不存在！".
                        if(phone.contains("不存在")){
                            DialogUtil.displayWarning(context,"系统提示",phone, false,null);
                        }else{
                            // 去掉"xx号码:"前缀，只保留号码
                            final String phone2 = phone.substring(phone.indexOf(":") + 1);
                            // The span covers characters 8 to 19, which is the end of this
                            // 19-character text. The recording notice after the space is therefore
                            // shown in red, and the question before it keeps the default color.
                            SpannableStringBuilder sb = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            sb.setSpan(redSpan, 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            TextView contentView_TV = new TextView(context);
                            contentView_TV.setText(sb);
                            DialogUtil.displayQuestion(context, "系统提示", contentView_TV, 100, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A stripped number of 7 to 12 characters is dialed directly,
                                    // one longer than 12 opens an editable dialog, and one of 6 or
                                    // fewer gets an error toast. For example, an 11-character
                                    // mobile number dials at once.
                                    if (phone2.length() > 6 && phone2.length() < 13) {
                                        new InterfaceRecord(
                                                billVO.getMainSn(), "",
                                                "ONE_CALL", "", "", context, phone2).execute();

                                        // An InterfaceRecord task is started with the work-order
                                        // number, the tag ONE_CALL and the number. This thread
                                        // then waits one second before the call intent is sent.
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                        // The tel URI is built from StringUtil4Bill.getNumber
                                        // applied to the number, not from the raw text.
                                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
                                                .parse("tel:" + StringUtil4Bill.getNumber(phone2)));
                                        context.startActivity(phoneIntent);
                                    } else if (phone2.length() > 12) {
                                        CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
                                        formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                                        final EditText tel = (EditText) formDialog.getView().findViewById(
                                                R.id.bill_contratorphone_select$value);
                                        // The field starts with the whole string and stays
                                        // editable, so the user can delete everything except the
                                        // number to call.
                                        tel.setText(phone2);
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
                                                        // 7-to-12-character rule. Anything else, an empty
                                                        // field included, only shows the error toast and the
                                                        // dialog stays open.
                                                        if (telNum.length() > 6
                                                                && telNum.length() < 13) {
                                                            new InterfaceRecord(
                                                                    billVO.getMainSn(), "",
                                                                    "ONE_CALL", "", "", context,
                                                                    telNum).execute();

                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }

                                                            Intent phoneIntent = new Intent(
                                                                    "android.intent.action.CALL",
                                                                    Uri.parse(
                                                                            "tel:" + StringUtil4Bill
                                                                                    .getNumber(
                                                                                            telNum)));
                                                            context.startActivity(phoneIntent);
                                                        } else {
                                                            Toast.makeText(context, "联系号码有误",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                        formDialog.show();
                                    } else {
                                        // This branch covers numbers of 6 characters or fewer,
                                        // including an empty string left after the prefix is
                                        // removed.
                                        Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT)
                                                .show();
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
     * Reads the holder field, so it acts on the row most recently bound in getView; collapsed rows
     * hide the details block completely.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Binds one menu to one record, so each tap sends that exact pair to dealBill, and onComplete
     * later receives the same pair.
     */
    private class BillBtnListener implements View.OnClickListener {

        private MenuVO menuVO;
        
        private MarginalVO billVO;
        
        public BillBtnListener(MenuVO menuVO, MarginalVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            marginalBillBI.dealBill(menuVO, billVO);
        }
    }
    
    /**
     * Caches one row's views so that a recycled row skips findViewById. getView fills in every
     * field whenever it inflates a new row.
     */
    public final class ViewHolder {
        
        public TextView mainSn;
        public TextView custName;
        public TextView accessMode;
        public TextView contactphone;
        public TextView idCNo;
        public TextView address;
        public TextView managerCode;
        public TextView managerName;
        public TextView bureanmsg;
        public TextView specialtyName;
        public TextView remark;

        public TextView   procFlag;
        public Button     callOpt;
        
        // 回单按钮
        public Button  revertBillBtn;

        // 反馈按钮
        public Button  feedbackBtn;
        
        //变更按钮
        public Button changeBtn;
        
        // 详情按钮
        public Button  showDetailsBtn;
        
        // 受理按钮
        public Button  acceptBillBtn;
        
        public LinearLayout ly_state_btn_list;
        
        public LinearLayout listLl;
    }
}
