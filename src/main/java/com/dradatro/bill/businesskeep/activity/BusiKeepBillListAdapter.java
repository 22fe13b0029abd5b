/*
 * Shows a page of business-assurance bills as expandable list rows and runs each row's actions.
 * The constructor builds five menu descriptors and a BusiKeepBillBI whose completion callback
 * moves an accepted bill to REVERT. It also calls the duty-grid web service once and keeps the
 * result as the caller number. getView binds a row through a recycled ViewHolder, pulls up to two
 * contact phones out of the bill, and shows the status badge and buttons that match the process
 * flag. It then calls setListener, which reads the same holder and phone fields, so both calls
 * must stay inside one getView pass.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.businesskeep.service.BusiKeepBillBI;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.tools.service.ToolsOthersCollectGetDutyGridParser;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

/**
 * Function : 业务保障单 listview适配器
 * 
 */

public class BusiKeepBillListAdapter extends BillListBaseAdapter<BusiKeepBillVO> {

    /**
     * Runs the menu action chosen for a bill through dealBill and reports back through the
     * onComplete override set up in the constructor.
     */
    private BusiKeepBillBI busiKeepBillBI;

    /**
     * Created once and shared by every row's BillBtnListener. onComplete tells the actions apart
     * by menuCode, so these codes must match the literals checked there.
     */
    private MenuVO acceptBillMenu, revertBillMenu, hisRecordBillMenu, feedbackBillMenu, bookingBillMenu;

    private Activity context;
    /**
     * Holds the same list reference as the base class (set in the constructor), so rows read
     * whatever the base class has loaded.
     */
    private List<BusiKeepBillVO> billLists;
    private Resources resources;

    /**
     * Scratch values for the row being bound. getView clears and refills them, and setListener
     * copies them into the call dialog's item array before the next row overwrites them.
     */
    private String bakContactPhone1 = "";
    private String bakContactPhone2 = "";
    /**
     * Caller number(s) passed to every call record. It stays empty when the duty-grid call fails
     * or returns a status other than "0".
     */
    private String mobilePhone = "";
    /**
     * Holder of the row most recently bound. setExpanded and setListener act on it, so they are
     * only correct when called right after getView assigns it.
     */
    private ViewHolder holder;

    /**
     * Fixes the base page size at Contans.PAGE_SIZE and does a blocking web-service call, so
     * creating the adapter waits for that call's response.
     */
    public BusiKeepBillListAdapter(Activity context, TextView currTextView) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();

        this.billLists = super.billLists;
        acceptBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        hisRecordBillMenu = new MenuVO();
        feedbackBillMenu = new MenuVO();
        bookingBillMenu = new MenuVO();

        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT";
        hisRecordBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD";
        feedbackBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_BUSIKEEP_FEEDBACK";
        bookingBillMenu.menuCode = "IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING";

        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);
        hisRecordBillMenu.menuName = this.context.getResources().getString(R.string.bill_hisRecord);
        feedbackBillMenu.menuName = this.context.getResources().getString(R.string.bill_feedback);
        bookingBillMenu.menuName = this.context.getResources().getString(R.string.bill_booking);

        // Only a successful accept changes local state. Other actions, and failures, leave the
        // bill as it was.
        busiKeepBillBI = new BusiKeepBillBI(context) {

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, BusiKeepBillVO busiKeepBillVO) {
                if (sucess && menuVO.menuCode.equals("IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT")) {
                    // Switching to REVERT makes the next getView hide the accept button and show
                    // the revert, history and booking buttons, without reloading the list.
                    busiKeepBillVO.setProcessFlag("REVERT");
                    BusiKeepBillListAdapter.this.notifyDataSetChanged();
                }
            }

        };
        // Request parameters are the current session user's id, native net id, and the area code
        // derived from that net id.
        TemplateData templateData = new TemplateData();
        templateData.putString("USERID", Session.currUserVO.userId);
        templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
        templateData.putString("AREACODE", CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
        // invoke returns the parsed response directly, and the code below reads it as a map keyed
        // by "status" and "officePhone".
        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                new ToolsOthersCollectGetDutyGridParser()).invoke("othersCollect_getDutyGrid");
        if (response != null && "0".equals(response.getHashMap().get("status"))) {
            String officePhone = response.getHashMap().get("officePhone").toString();
            // Joins the two numbers without repeating them. For example, office "5550001" and
            // mobile "5550002" give "5550001,5550002". If the mobile equals the office number the
            // result is just "5550001", and with no mobile it is the office number alone.
            if (!TextUtils.isEmpty(Session.currUserVO.mobilePhone)) {
                if (officePhone.equals(Session.currUserVO.mobilePhone)) {
                    mobilePhone = officePhone;
                } else {
                    mobilePhone = officePhone + "," + Session.currUserVO.mobilePhone;
                }
            } else {
                mobilePhone = officePhone;
            }
        }
    }

    /**
     * Binds one bill row. Rows are recycled, so every view whose state depends on the bill is
     * reset or set again here.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its views looked up once; the holder is kept as the view's tag
        // so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_busikeep_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.busiKeep$list_tv_mainSn);
            holder.failureTime = (TextView) convertView.findViewById(R.id.busiKeep$list_tv_failureTime);
            holder.custNameAndAccessAccount = (TextView) convertView
                    .findViewById(R.id.busikeep_listview_item_custNameAndAccessAccount);
            holder.processflag = (TextView) convertView.findViewById(R.id.busiKeep_tv_processflag);
            holder.clogCode = (TextView) convertView.findViewById(R.id.busiKeep_tv_clogCode);
            holder.reason = (TextView) convertView.findViewById(R.id.busiKeep_tv_reason);
            holder.assetStatus = (TextView) convertView.findViewById(R.id.busiKeep_tv_assetStatus);
            holder.favorableName = (TextView) convertView.findViewById(R.id.busiKeep_tv_favorableName);
            holder.sellName = (TextView) convertView.findViewById(R.id.busiKeep_tv_sellName);
            holder.rate = (TextView) convertView.findViewById(R.id.busiKeep_tv_rate);
            holder.effectiveTime = (TextView) convertView.findViewById(R.id.busiKeep_tv_effectiveTime);
            holder.sellRegion = (TextView) convertView.findViewById(R.id.busiKeep_tv_sellRegion);
            holder.installAddr = (TextView) convertView.findViewById(R.id.busiKeep_tv_installAddr);
            holder.bakContactPhone1 = (TextView) convertView.findViewById(R.id.busiKeep_tv_bakContactPhone1);
            holder.bakContactPhone2 = (TextView) convertView.findViewById(R.id.busiKeep_tv_bakContactPhone2);

            holder.callOpt = (Button) convertView.findViewById(R.id.busiKeep_bt_billOpt);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.busiKeepBillList$btn_showDetail);
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.busiKeepBill$list_bt_acceptBill);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.busiKeepBill$list_bt_revertBill);

            holder.hisRecordBtn = (Button) convertView.findViewById(R.id.busiKeepBill$list_bt_hisRecordBill);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.busiKeepBill$list_bt_feedbackBill);
            holder.bookingBtn = (Button) convertView.findViewById(R.id.busiKeepBill$list_bt_bookingBill);
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.busiKeep$list_ll_details);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 点击headbar条修改详细界面的展开状态
        convertView.setOnClickListener(new View.OnClickListener() {

            // Uses the position captured for this binding. A new listener is set on every bind, so
            // a recycled row toggles its current position, not an old one.
            public void onClick(View v) {
                toggle(position);
            }
        });

        // 把控件全部隐藏，然后按处理状态把相应的显示出来
        holder.processflag.setVisibility(View.GONE);
        // A recycled row may still show buttons from an earlier status, so all status-dependent
        // views are hidden first. The feedback button is never hidden here, so it shows in every
        // state.
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.hisRecordBtn.setVisibility(View.GONE);
        holder.bookingBtn.setVisibility(View.GONE);

        // Position indexes the shared bill list directly, so it must be within the list's current
        // size.
        final BusiKeepBillVO billVO = this.billLists.get(position);

        holder.mainSn.setText(billVO.getMainSn());
        holder.failureTime.setText("宽带失效时间:" + billVO.getFailureTime());
        holder.custNameAndAccessAccount.setText(billVO.getCustName() + "/" + billVO.getAccessAccount());
        if (billVO != null) {
            holder.clogCode.setText(billVO.getClogCode());
            holder.reason.setText(billVO.getReason());
            holder.assetStatus.setText(billVO.getAssetStatus());
            holder.favorableName.setText(billVO.getFavorableName());
            holder.sellName.setText(billVO.getSellName());
            holder.rate.setText(billVO.getRate());
            holder.effectiveTime.setText(billVO.getEffectiveTime());
            holder.sellRegion.setText(billVO.getSellRegion());
            holder.installAddr.setText(billVO.getInstallAddr());

            // 每行重新取联系电话，避免沿用上一行的号码
            bakContactPhone1 = "";
            bakContactPhone2 = "";
            // Splits on "TEL：" with a full-width colon and keeps the first two non-empty pieces,
            // dropping commas. For example, "TEL：5551234567,TEL：5557654321" gives ["",
            // "5551234567,", "5557654321"], so phone 1 is "5551234567" and phone 2 is
            // "5557654321". Any third number is ignored because of the break, and text without
            // that marker becomes phone 1 whole.
            String bakContactPhone = billVO.getBakContactPhone();
            if (!TextUtils.isEmpty(bakContactPhone)) {
                String[] phones = bakContactPhone.split("TEL：");
                String num1 = "";
                String num2 = "";
                for (int i = 0; i < phones.length; i++) {
                    if (!TextUtils.isEmpty(phones[i])) {
                        if (TextUtils.isEmpty(num1)) {
                            num1 = phones[i];
                        }
                        else {
                            if (TextUtils.isEmpty(num2)) {
                                num2 = phones[i];
                                break;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(num1)) {
                    bakContactPhone1 = num1.replace(",", "");
                }
                if (!TextUtils.isEmpty(num2)) {
                    bakContactPhone2 = num2.replace(",", "");
                }
            }
            // Empty strings are set when no numbers were found, which clears text left over from a
            // recycled row.
            holder.bakContactPhone1.setText(bakContactPhone1);
            holder.bakContactPhone2.setText(bakContactPhone2);
        }

        // Flag values are compared ignoring case. HANGUP shows only the hang-up badge and
        // call-button icon, with no action buttons. A flag matching none of the branches leaves
        // the badge and action buttons hidden.
        if ("HANGUP".equalsIgnoreCase(billVO.getProcessFlag())) {
            Drawable processflagDrawable = resources.getDrawable(R.drawable.bill_hangup); // 挂起
            // A drawable used with setCompoundDrawables needs explicit bounds, otherwise it does
            // not draw; here it uses its minimum size.
            processflagDrawable.setBounds(0, 0, processflagDrawable.getMinimumWidth(),
                    processflagDrawable.getMinimumHeight());
            holder.processflag.setCompoundDrawables(processflagDrawable, null, null, null);
            holder.processflag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_hangup);
        }
        else {
            // A bill waiting to be accepted shows only the accept button, and the call button gets
            // the receive icon.
            if ("accept".equalsIgnoreCase(billVO.getProcessFlag())) {
                Drawable processflagDrawable = resources.getDrawable(R.drawable.bill_daijie); // 待接单
                processflagDrawable.setBounds(0, 0, processflagDrawable.getMinimumWidth(),
                        processflagDrawable.getMinimumHeight());
                holder.processflag.setCompoundDrawables(processflagDrawable, null, null, null);
                holder.processflag.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);

                holder.acceptBillBtn.setEnabled(true);

                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
            }

            // An accepted bill offers revert, history and booking. onComplete puts a bill into
            // this state after a successful accept.
            if ("revert".equalsIgnoreCase(billVO.getProcessFlag())) {
                Drawable processflagDrawable = resources.getDrawable(R.drawable.bill_return); // 已接单
                processflagDrawable.setBounds(0, 0, processflagDrawable.getMinimumWidth(),
                        processflagDrawable.getMinimumHeight());
                holder.processflag.setCompoundDrawables(processflagDrawable, null, null, null);
                holder.processflag.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setVisibility(View.VISIBLE);

                holder.revertBillBtn.setEnabled(true);

                holder.hisRecordBtn.setVisibility(View.VISIBLE);
                holder.bookingBtn.setVisibility(View.VISIBLE);

                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
            }

            // DISPATCH is shown the same way as accept: waiting badge and accept button.
            if ("DISPATCH".equalsIgnoreCase(billVO.getProcessFlag())) {
                Drawable processflagDrawable = resources.getDrawable(R.drawable.bill_daijie); // 待接单
                processflagDrawable.setBounds(0, 0, processflagDrawable.getMinimumWidth(),
                        processflagDrawable.getMinimumHeight());
                holder.processflag.setCompoundDrawables(processflagDrawable, null, null, null);
                holder.processflag.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);

                holder.acceptBillBtn.setEnabled(true);

                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
            }

        }

        // 修改详细内容的展开状态
        setExpanded(mExpanded[position]);
        // 对按钮增加相应的事件监听器
        setListener(billVO);

        // Expansion comes from the base class's per-position state, and the listeners set just
        // before use this row's bill and phones.
        return convertView;
    }

    /**
     * Shows or hides the details area of the row in the holder field, so it must follow the holder
     * assignment in getView.
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are replaced on every bind so that a recycled row acts on the bill it now shows,
     * not the one it showed before.
     */
    private void setListener(final BusiKeepBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.hisRecordBtn.setOnClickListener(new BillBtnListener(hisRecordBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackBillMenu, billVO));
        holder.bookingBtn.setOnClickListener(new BillBtnListener(bookingBillMenu, billVO));

        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The bill goes into a Bundle under "billVO", and that Bundle goes into the intent
                // under "b". The detail screen starts with request code 1, so the result returns
                // to the hosting activity.
                Intent intent = new Intent(context, BusiKeepBillDetails.class);
                Bundle b = new Bundle();
                b.putSerializable("billVO", billVO);
                intent.putExtra("b", b);
                context.startActivityForResult(intent, 1);
            }
        });

        // Takes the row's numbers now, while the fields still hold them; later binds overwrite the
        // fields. Empty entries stay in the list and fail the length check if chosen.
        final String[] phones = new String[] { bakContactPhone1, bakContactPhone2 };
        holder.callOpt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择");

                // The first number starts selected, and tapping any item goes straight to the call
                // confirmation for that number.
                builder.setSingleChoiceItems(phones, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String phone = phones[which];
                        // The listener passed here runs only when the user confirms; the null last
                        // argument gives the other choice no action.
                        DialogUtil.displayQuestion(context, "系统提示", "是否确认呼叫？", new View.OnClickListener() {
                            public void onClick(View v) {
                                // Length picks the path. For example, 7 to 11 characters
                                // ("5551234") dial at once; 12 or more ("0105551234567") open an
                                // editable dialog, since the number may include an area code; 6 or
                                // fewer, including an empty string, show an error toast.
                                if (phone.length() > 6 && phone.length() < 12) {
                                    /** 呼叫记录接口 **/
                                    final String pickOfficeCode = "";
                                    final String billType = "ONE_CALL";
                                    final String holdParentReasonName = "";
                                    final String holdReasonName = "";
                                    // Records the call against the bill's main SN with type
                                    // ONE_CALL, the called number, the caller number(s) from the
                                    // duty-grid lookup, and a fixed service code.
                                    final InterfaceRecord callInterface = new InterfaceRecord(billVO.getMainSn(),
                                            pickOfficeCode, billType, holdParentReasonName, holdReasonName, context, phone,
                                            mobilePhone, "IDB_SVR_BW_BUS");
                                    callInterface.execute();
                                    try {
                                        // Pauses one second on the click thread after starting the
                                        // record and before dialing, so the record is started
                                        // before the call screen opens.
                                        Thread.sleep(1000);
                                    }
                                    catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // ACTION_CALL dials without showing the dialer first and needs
                                    // the CALL_PHONE permission; the number passes through
                                    // StringUtil4Bill.getNumber first.
                                    Intent intent = new Intent("android.intent.action.CALL",
                                            Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
                                    context.startActivity(intent);
                                }
                                else if (phone.length() > 11) {// 联系电话可能带区号等，交由用户修改
                                    // Prefills the long number so the user can cut it down to a
                                    // dialable one before calling.
                                    final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
                                    formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                                    final EditText tel = (EditText) formDialog.getView().findViewById(
                                            R.id.bill_contratorphone_select$value);
                                    tel.setText(phone);
                                    tel.setFocusable(true);
                                    tel.setEnabled(true);
                                    formDialog.setDescHeight(140);
                                    formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call),
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    String telNum = tel.getText().toString();
                                                    // The edited number must meet the same 7 to 11
                                                    // character rule, and the record-then-dial steps run
                                                    // again with the edited value.
                                                    if (telNum.length() > 6 && telNum.length() < 12) {
                                                        /** 呼叫记录接口 **/
                                                        final String pickOfficeCode = "";
                                                        final String billType = "ONE_CALL";
                                                        final String holdPar = "";
                                                        final String holdName = "";
                                                        final InterfaceRecord callInterface = new InterfaceRecord(
                                                                billVO.getMainSn(), pickOfficeCode, billType,
                                                                holdPar, holdName, context, telNum, mobilePhone, "IDB_SVR_BW_BUS");
                                                        callInterface.execute();
                                                        try {
                                                            Thread.sleep(1000);
                                                        }
                                                        catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        Intent intent = new Intent("android.intent.action.CALL",
                                                                Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                        context.startActivity(intent);
                                                    }
                                                    else {
                                                        Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                    formDialog.show();
                                }
                                else {
                                    // Numbers of six characters or fewer are rejected here without
                                    // dialing or recording anything.
                                    Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, null);
                    }
                }).setNegativeButton("取消", null).show();
            }
        });

    }

    /**
     * Pairs one menu action with one bill so that dealBill gets both, and onComplete later gets
     * the same menu back to tell which action finished.
     */
    private class BillBtnListener implements View.OnClickListener {

        private MenuVO menuVO;
        private BusiKeepBillVO billVO;

        public BillBtnListener(MenuVO menuVO, BusiKeepBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        public void onClick(View v) {
            busiKeepBillBI.dealBill(menuVO, billVO);
        }
    }

    /**
     * Caches one row's view lookups; getView keeps it as the row view's tag.
     */
    public final class ViewHolder {

        public TextView mainSn;
        public TextView failureTime;
        public TextView custNameAndAccessAccount;
        public TextView processflag;
        
        public TextView clogCode;
        public TextView reason;
        public TextView assetStatus;
        public TextView favorableName;
        public TextView sellName;
        public TextView rate; // 费率
        public TextView effectiveTime; // 生效时间
        public TextView sellRegion; // 销售所属区域
        public TextView installAddr; // 安装地址
        public TextView bakContactPhone1; // 联系电话1
        public TextView bakContactPhone2; // 联系电话2

        /**
         * Its background shows the bill's status, and tapping it opens the phone choice dialog.
         */
        public Button callOpt;

        public Button showDetailsBtn;
        public Button acceptBillBtn;
        public Button revertBillBtn;
       
        public Button hisRecordBtn;
        public Button feedbackBtn;
        public Button bookingBtn;
        /**
         * Details area that setExpanded shows or hides; tapping the row toggles it through the
         * base class.
         */
        public LinearLayout listLl;

    }

}
