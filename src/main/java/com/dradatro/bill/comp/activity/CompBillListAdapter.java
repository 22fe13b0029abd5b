/*
 * Binds complaint bills to rows of an expandable list, and wires each row's buttons to bill
 * operations, a detail screen and a phone call. getView reuses a row's view holder, or inflates
 * the row and creates one. It fills the texts and badges from the CompBillVO at that position. It
 * picks an icon and the visible action buttons from the bill's extFlag. It then calls setExpanded
 * and setListener, which both read the shared viewHolder field that getView has just set. Accept,
 * revert and feedback clicks go to CompBillOperateBI.dealBill with a fixed menu code. The call
 * button asks for confirmation, checks the number's length, records the call and dials.
 */
package com.dradatro.bill.comp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.dradatro.bill.comp.service.CompBillOperateBI;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

@SuppressLint("SimpleDateFormat")
public class CompBillListAdapter extends BillListBaseAdapter<CompBillVO> {
    /**
     * Holds the holder of the row currently being bound. getView sets it, and setExpanded and
     * setListener read it, so those two must run only after getView has assigned it for the same
     * row.
     */
    private ViewHolder viewHolder;
    private Activity context;
    private Resources resources;

    /**
     * Each of these three menu objects carries only a menuCode. The same instances are shared by
     * every row's listener, and only the bill differs between rows.
     */
    private MenuVO acceptBillMenu;
    private MenuVO revertBillMenu;
    private MenuVO feedbackBillMenu;

    /**
     * A single instance serves every BillBtnListener this adapter creates.
     */
    private CompBillOperateBI compBillOperateBI;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CompBillListAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE); //用来设置列表默认显示条数
        this.context = context;
        this.resources = context.getResources();
        // 初始化按钮操作信息
        this.acceptBillMenu = new MenuVO();
        this.revertBillMenu = new MenuVO();
        this.feedbackBillMenu = new MenuVO();
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_COMPBILL_ACCEPT"; // 受理投诉工单 (pda)
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_COMPBILL_REVERT"; // 回退投诉工单 (pda)
        feedbackBillMenu.menuCode = "IDM_PDA_ANDROID_COMPBILL_FEEDBACK"; // 准备回访投诉工单 (pda)

        compBillOperateBI = new CompBillOperateBI(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Gives a 1-based number for display, so position 0 shows as "(1)" before the serial
        // number.
        final int index = position + 1;
        // A null convertView means no recycled row is available. The row is then inflated and its
        // child views are looked up once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            this.viewHolder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.bill_comp_listview_item, null);
            viewHolder.callOptBtn = (Button) convertView.findViewById(R.id.comp_bt_callOptBtn);
            viewHolder.mainSn = (TextView) convertView.findViewById(R.id.comp$list_tv_mainSn);
            viewHolder.expectFinishTime = (TextView) convertView
                    .findViewById(R.id.comp$list_tv_expectFinishTime);
            viewHolder.leftTime = (TextView) convertView.findViewById(R.id.comp$list_tv_leftTime);
            // Keeps the layout's default colours so that a recycled row that was turned red for a
            // timeout can be restored later.
            viewHolder.leftTimeColors = viewHolder.leftTime.getTextColors();
            viewHolder.processFlag = (TextView) convertView.findViewById(R.id.comp_tv_procFlag);
            viewHolder.newone = (TextView) convertView.findViewById(R.id.comp_tv_newone);
            viewHolder.newHasten = (TextView) convertView.findViewById(R.id.comp_tv_newHasten);
            viewHolder.newReturn = (TextView) convertView.findViewById(R.id.comp_tv_newReturn);
            viewHolder.clogCode = (TextView) convertView.findViewById(R.id.comp_tv_clogCode);
            viewHolder.repairPostName = (TextView) convertView.findViewById(R.id.comp_tv_repairPostName);
            viewHolder.dispatchRemark = (TextView) convertView.findViewById(R.id.comp_tv_paiDesc);
            viewHolder.firstReceptTime = (TextView) convertView.findViewById(R.id.comp_tv_firstReceptTime);
            viewHolder.remark = (TextView) convertView.findViewById(R.id.comp_tv_remark);

            // 按钮展开宫格
            viewHolder.acceptBillBtn = (Button) convertView.findViewById(R.id.compBill$list_bt_acceptBill); // 受理
            viewHolder.revertBillBtn = (Button) convertView.findViewById(R.id.compBill$list_bt_revertBill); // 回退
            viewHolder.feedbackBillBtn = (Button) convertView.findViewById(R.id.compBill$list_bt_feedback); // 准备回访
            viewHolder.showDetailsBtn = (Button) convertView.findViewById(R.id.compBillList$btn_showDetail); // 查看详情
            // 最下边按钮
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.comp$listview_item_more);

            // Stores the holder on the view so the else branch can retrieve it when this view is
            // recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind so that a recycled view toggles its current position rather than
        // the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle(position);
            }
        });

        // billLists and mInflater are not declared here, so they come from BillListBaseAdapter.
        final CompBillVO billVO = billLists.get(position);

        viewHolder.mainSn.setText("(" + index + ")" + billVO.getMainSn());
        // 预计完成时间：剔除秒
        String expectFinishTimeStr = billVO.getExpectFinishTime();
        // Cuts the text at its last colon to drop the seconds, so "09:30:15" becomes "09:30". With
        // no colon, or a colon only at index 0, an empty string is shown. The value must not be
        // null.
        int idx = expectFinishTimeStr.lastIndexOf(":");
        String expectFinishTime = "";
        if (idx > 0) {
            expectFinishTime = expectFinishTimeStr.substring(0, idx);
        }
        viewHolder.expectFinishTime.setText(expectFinishTime);


        // Archived bills hide the remaining-time text. Every other flag shows it, so a recycled
        // row is made visible again.
        if ("ARCHIVE".equals(billVO.getProcessFlag())) {
            viewHolder.leftTime.setVisibility(View.GONE);
        } else {
            String stepLimitInfo = billVO.getStepLimitInfo();
            viewHolder.leftTime.setText(stepLimitInfo);
            // Any step-limit text containing "超时" is shown in red; empty or other text gets the
            // default colours back.
            if (!TextUtils.isEmpty(stepLimitInfo) && stepLimitInfo.contains("超时")) {
                viewHolder.leftTime.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.leftTime.setTextColor(viewHolder.leftTimeColors);
            }
            viewHolder.leftTime.setVisibility(View.VISIBLE);
        }

        viewHolder.clogCode.setText(billVO.getClogCode());
        viewHolder.repairPostName.setText(billVO.getRepairOperName() + "/" + billVO.getRepairPostName());
        viewHolder.dispatchRemark.setText(billVO.getDispatchRemark());
        viewHolder.firstReceptTime.setText(billVO.getFirstReceptTime());
        viewHolder.remark.setText(billVO.getRemark());

        //改变新标志
        viewHolder.newone.setVisibility(View.GONE);
        viewHolder.newHasten.setVisibility(View.GONE);
        viewHolder.newReturn.setVisibility(View.GONE);
        // The "new" badge needs bill operate type "1" and an extFlag that is neither quality list.
        // Inside that branch, the hasten badge appears when newHasten is neither "0" nor "" and
        // shows the hasten count.
        if (("1".equals(billVO.getBillOperateType())
                && !"quality_list".equals(billVO.getExtFlag())
                && !"quality_end_list".equals(billVO.getExtFlag()))) {
            Drawable drawable = resources.getDrawable(R.drawable.bill_newone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.newone.setCompoundDrawables(drawable, null, null, null);
            viewHolder.newone.setVisibility(View.VISIBLE);

            if (!"0".equals(billVO.getNewHasten())
                    && !"".equals(billVO.getNewHasten())) {
                // 新增催单标志
                viewHolder.newHasten.setVisibility(View.VISIBLE);
                String text = "新催单(" + billVO.getHastenNum() + ")";
                viewHolder.newHasten.setText(text);
                viewHolder.newHasten.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.newHasten.setVisibility(View.GONE);
            }

        } else {
            viewHolder.newone.setVisibility(View.GONE);
        }
        // This block runs after the previous one and sets newone and newHasten again in both
        // branches. The final visibility of newone therefore depends on operate type "0" and the
        // quality-list test. The hasten text shown uses getNewHasten, because it replaces the
        // earlier getHastenNum text.
        if ("0".equals(billVO.getOperateType())
                && !"quality_list".equals(billVO.getExtFlag())
                && !"quality_end_list".equals(billVO.getExtFlag())) {
            Drawable drawable = resources.getDrawable(R.drawable.bill_newone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.newone.setCompoundDrawables(drawable, null, null, null);
            viewHolder.newone.setVisibility(View.VISIBLE);

            if (!"0".equals(billVO.getNewHasten())
                    && !"".equals(billVO.getNewHasten())) {
                viewHolder.newHasten.setVisibility(View.VISIBLE);
                String text = "新催单(" + billVO.getNewHasten() + ")";
                viewHolder.newHasten.setText(text);
                viewHolder.newHasten.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.newHasten.setVisibility(View.GONE);
            }

        } else {

            viewHolder.newone.setVisibility(View.GONE);

            if (!"0".equals(billVO.getNewHasten())
                    && !"".equals(billVO.getNewHasten())) {
                // 新增催单标志
                viewHolder.newHasten.setVisibility(View.VISIBLE);
                String text = "新催单(" + billVO.getNewHasten() + ")";
                viewHolder.newHasten.setText(text);
                viewHolder.newHasten.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                viewHolder.newHasten.setVisibility(View.GONE);
            }

            // newReturn is only set in this else branch. When the block above matches, it stays
            // hidden from the earlier reset.
            if (!"0".equals(billVO.getNewReturn())
                    && !"".equals(billVO.getNewReturn())) {
                // 新增回复标志
                viewHolder.newReturn.setVisibility(View.VISIBLE);
                String text = "新回复(" + billVO.getNewReturn() + ")";
                viewHolder.newReturn.setText(text);
                viewHolder.newReturn.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                // 新增回复标志
                viewHolder.newReturn.setVisibility(View.GONE);
            }
        }

        // extFlag is compared case-insensitively against four list kinds. Each kind chooses the
        // call-button icon, the process-flag icon and which action buttons show.
        if ("pending_list".equalsIgnoreCase(billVO.getExtFlag())) {
            //待回退
            Drawable drawable = resources.getDrawable(R.drawable.bill_return);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.processFlag.setCompoundDrawables(drawable, null,
                    null, null);
            viewHolder.processFlag.setVisibility(View.VISIBLE);

            // 按钮展开 不显示受理；如果当前受理人员和登陆人员相同，隐藏回退，否则显示回退
            viewHolder.acceptBillBtn.setVisibility(View.GONE);
            // Revert is hidden and disabled when the bill's monitor operator equals the logged-in
            // user's id. getMonitoroper must not be null here.
            if (billVO.getMonitoroper().equals(Session.currUserVO.userId)) {
                viewHolder.revertBillBtn.setVisibility(View.GONE);
                viewHolder.revertBillBtn.setEnabled(false);
            } else {
                viewHolder.revertBillBtn.setVisibility(View.VISIBLE);
                viewHolder.revertBillBtn.setEnabled(true);
            }
            viewHolder.callOptBtn.setBackgroundResource(R.drawable.ic_bill_return);
        } else if ("team_list".equalsIgnoreCase(billVO.getExtFlag())) {
            //待接收
            Drawable drawable = resources.getDrawable(R.drawable.bill_daijie);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.processFlag.setCompoundDrawables(drawable, null,
                    null, null);
            viewHolder.processFlag.setVisibility(View.VISIBLE);

            // 按钮展开 显示受理，不显示回退
            viewHolder.acceptBillBtn.setVisibility(View.VISIBLE);
            viewHolder.revertBillBtn.setVisibility(View.GONE);
            viewHolder.acceptBillBtn.setEnabled(true);
            viewHolder.callOptBtn.setBackgroundResource(R.drawable.ic_bill_receive);
        } else if ("complete_list".equalsIgnoreCase(billVO.getExtFlag())) {
            // Completed bills hide the process flag, leaving its space in the layout. Accept and
            // revert are hidden, and only the feedback action is offered.
            viewHolder.callOptBtn.setBackgroundResource(R.drawable.ic_bill_archive);
            viewHolder.processFlag.setVisibility(View.INVISIBLE);
            viewHolder.acceptBillBtn.setVisibility(View.GONE);
            viewHolder.revertBillBtn.setVisibility(View.GONE);
            viewHolder.feedbackBillBtn.setVisibility(View.VISIBLE);
        } else if ("history_list".equalsIgnoreCase(billVO.getExtFlag())) {
            viewHolder.callOptBtn.setBackgroundResource(R.drawable.ic_bill_archive);
            viewHolder.processFlag.setVisibility(View.INVISIBLE);
            viewHolder.acceptBillBtn.setVisibility(View.GONE);
            viewHolder.revertBillBtn.setVisibility(View.GONE);
            viewHolder.feedbackBillBtn.setVisibility(View.GONE);
            // History rows hide the remaining time even when processFlag is not ARCHIVE,
            // overriding the earlier visibility.
            viewHolder.leftTime.setVisibility(View.GONE);
        }
        // 按钮展开
        setExpanded(mExpanded[position]);
        // Listeners are replaced on every bind so they capture this row's bill and not that of the
        // view's previous position.
        setListener(billVO);
        return convertView;
    }

    private void setExpanded(boolean expanded) {
        // The hidden button grid takes no space when collapsed.
        viewHolder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }


    // 按钮事件适配

    private void setListener(final CompBillVO billVO) {

        // A new listener per bind pairs the shared menu code with this bill.
        viewHolder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        viewHolder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        viewHolder.feedbackBillBtn.setOnClickListener(new BillBtnListener(feedbackBillMenu, billVO));

        viewHolder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 查看详情
                Bundle billBundle = new Bundle();
                // The detail activity receives the bill as a Serializable under key "compBillVO",
                // inside a Bundle stored under extra "billBundle". Both keys must match what the
                // detail screen reads.
                billBundle.putSerializable("compBillVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(context, CompBillDetailActivity.class);
                context.startActivity(intent);
            }
        });

        // Captured once at bind time, so the dialog uses the number the bill had when the row was
        // bound.
        final String telephone = billVO.getInComingPhone();
        viewHolder.callOptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpannableStringBuilder sb = new SpannableStringBuilder("是否呼叫该用户（直接拨主叫号码，主叫号码不存在则拨联系号码） 注：本次呼叫会被录音！");
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                // The string is 42 characters long, and indices 31 to 41 cover "注：本次呼叫会被录音", so
                // the recording notice is red and the final "！" is not.
                sb.setSpan(fcs1, 31, 41,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView viewTv = new TextView(context);
                viewTv.setText(sb);

                // The first listener passed holds the dialing logic.
                DialogUtil.displayQuestion(context, "系统提示", viewTv, 140, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The length decides the action: empty shows a not-found toast, 7 to 11
                        // characters dials directly, more than 11 opens an editable dialog, and 1
                        // to 6 characters shows an error toast. For example, a 12-character value
                        // opens the edit dialog.
                        if (TextUtils.isEmpty(telephone)) {
                            Toast.makeText(context, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
                        } else if (telephone.length() > 6 && telephone.length() < 12) {
                            // The call is recorded with the serial number and type "ONE_CALL"
                            // before dialing. The raw number is recorded, while the dialed URI
                            // uses StringUtil4Bill.getNumber.
                            new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "",
                                    context, telephone).execute();
                            // ACTION_CALL dials without further user confirmation and requires the
                            // CALL_PHONE permission on Android.
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + StringUtil4Bill.getNumber(telephone)));
                            context.startActivity(intent);
                        } else if(telephone.length() > 11){
                            CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone );
                            formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                            // The field is prefilled with the too-long value so the user can cut
                            // it down to one number.
                            final EditText tel =(EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
                            tel.setText(telephone);
                            tel.setFocusable(true);
                            tel.setEnabled(true);
                            formDialog.setDescHeight(140);
                            formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //拨打手机
                                    String telNum = tel.getText().toString();
                                    // The edited text must pass the same 7-to-11-character rule
                                    // before it is recorded and dialed.
                                    if(telNum.length()>6&&telNum.length()<12){
                                        new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "",
                                                context, telNum).execute();
                                        Intent intent = new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel:"+StringUtil4Bill.getNumber(telNum)));
                                        context.startActivity(intent);
                                    }else{
                                        Toast.makeText(context, "联系号码有误",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            formDialog.show();
                        }
                        else {
                            // Reached only for non-empty numbers of 1 to 6 characters.
                            Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null).setTitleIcon(R.drawable.phone);
            }
        });
    }


    /**
     * 按钮事件转发
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private CompBillVO billVO;

        /**
         * Both references are fixed when the listener is created, during the bind that attached
         * it.
         */
        public BillBtnListener(MenuVO menuVO, CompBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            // The result and any follow-up depend entirely on CompBillOperateBI, and the menu code
            // tells it which operation was chosen.
            compBillOperateBI.dealBill(menuVO, billVO);
        }

    }

    /**
     * Caches a row's child views so rebinding a recycled row avoids repeated findViewById calls.
     * Only the fields assigned in getView are ever non-null.
     */
    public final class ViewHolder {
        public Button callOptBtn;//呼叫投诉用户
        public TextView repairPostName;
        public TextView firstReceptTime;
        public TextView clogCode;

        public TextView mainSn;//工单流水号
        public TextView billSource;

        public TextView dispatchRemark; //派发环节处理意见
        public TextView productName;
        public TextView expectFinishTime;// 预计完成时间
        public TextView repeatComplainNum;// 投诉次数
        public TextView leftTime;// 剩余时效
        /**
         * Set once at inflation, from the layout's original colours for leftTime.
         */
        public ColorStateList leftTimeColors;
        public TextView nativeNetName;
        public TextView uregency;//紧急程度
        public TextView remark;//工单正文
        public TextView memberPro; // 集团政企
        public TextView hastenNum; // 催单
        public TextView processFlag;//环节名称

        public LinearLayout linearLayout;


        public TextView newone;
        public TextView newHasten;
        public TextView newReturn;
        public TextView processFlagName;


        // 按钮宫格
        public Button acceptBillBtn;
        public Button revertBillBtn;
        public Button showDetailsBtn;
        public Button feedbackBillBtn;
    }
}
