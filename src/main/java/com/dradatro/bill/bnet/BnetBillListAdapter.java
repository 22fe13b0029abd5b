/*
 * Binds each BnetBillVO in the paged list to a recycled list row. It shows the bill's fields and
 * flag icons, plus the buttons that fit its process state, and wires those buttons to actions.
 * Tapping a row calls the base class toggle for that position, and the row's expandable section
 * follows mExpanded. The accept, revert, feedback, VPN pre-deal and request buttons each pass a
 * MenuVO with a fixed menu code, together with the row's bill, to BnetBillOperateBI.dealBill. The
 * west button confirms and places a recorded phone call, and the east button opens the detail
 * activity for a result.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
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
import android.view.Gravity;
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
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

/**
 * The holder of the row being bound is kept in a field and reassigned on every getView call. The
 * click listeners never read it: they capture the final position, billVO and telephone values
 * instead.
 */
public class BnetBillListAdapter extends BillListBaseAdapter<BnetBillVO> {

    private ViewHolder viewHolder;

    /**
     * Typed as Activity rather than Context because the east button needs startActivityForResult.
     */
    private Activity context;

    private Resources resources;

    private BnetBillOperateBI billOperateBI;

    /**
     * The page size comes from Contans.PAGE_SIZE. One BnetBillOperateBI is built here and shared
     * by every row's button listeners.
     */
    public BnetBillListAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        billOperateBI = new BnetBillOperateBI(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // One-based row number shown before the main serial, so position 0 displays as "(1)".
        final int index = position + 1;
        // A new row is inflated once, its children are looked up once, and the holder is stored in
        // the tag. A recycled row gets its holder back from the tag, so every view below must be
        // reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_bnet_listview_item, null);
            viewHolder.mainSn = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_mainsn);
            viewHolder.clogCode = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_clogcode);
            viewHolder.remainTime = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_remaintime);
            viewHolder.processFlag = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_processflag);
            viewHolder.hangupFlag = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_hangupflag);
            viewHolder.alarmFlag = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_alarmflag);
            viewHolder.hastenFlag = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_hastenflag);
            viewHolder.repeatFlag = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_repeatflag);
            viewHolder.subName = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_subname);
            viewHolder.contactor = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_contactor);
            viewHolder.contactPhone = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_contactphone);
            viewHolder.factoryName = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_factoryName);
            viewHolder.isAlarmRecovery = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_isAlarmRecovery);
            viewHolder.complaintCause = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_complaintcause);
            viewHolder.specialty = (TextView) convertView.findViewById(R.id.bill_bnet_listview_item_specialty);
            viewHolder.eastButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_east);
            viewHolder.westButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_west);
            viewHolder.acceptBillButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_acceptbill);
            viewHolder.revertBillButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_revertbill);
            viewHolder.feedbackButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_feedback);
            viewHolder.vpnpredealButton = (Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_vpnpredeal);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.bill_bnet_listview_item_more);
            viewHolder.request =(Button) convertView.findViewById(R.id.bill_bnet_listview_item_btn_request);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind so that the captured position always matches
        // the bill now shown in this row.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                BnetBillListAdapter.this.toggle(position);
            }
        };
        convertView.setOnClickListener(listener);
        if (viewHolder != null) {
            // billLists comes from the base adapter, so position must stay below its size.
            final BnetBillVO billVO = this.billLists.get(position);
            Drawable img;
            if (viewHolder.mainSn != null) {
                viewHolder.mainSn.setText("(" + index + ")" + billVO.getMainSn());
            }
            if (viewHolder.remainTime != null) {
                // Shows the current limit time and the remaining time joined by a slash. The
                // leading empty string makes the whole expression a string concatenation, whatever
                // the getters return.
                viewHolder.remainTime.setText("" + billVO.getCurrentLimitTIme() + "/" + billVO.getBillLeftTimeContent());
            }
            if (viewHolder.clogCode != null) {
                viewHolder.clogCode.setText(billVO.getClogCode());
            }
            if (viewHolder.subName != null) {
                viewHolder.subName.setText(billVO.getSubName());
            }
            if (viewHolder.contactor != null) {
                viewHolder.contactor.setText(billVO.getContactor());
            }
            if (viewHolder.contactPhone != null) {
                viewHolder.contactPhone.setText(billVO.getContactPhone());
            }
            if (viewHolder.factoryName != null) {
                viewHolder.factoryName.setText(billVO.getFactoryName());
            }
            if (viewHolder.complaintCause != null) {
                // Strips every "/SPID=" segment followed by digits, so "Line down/SPID=42" becomes
                // "Line down".
                viewHolder.complaintCause.setText(billVO.getComplCauseName().replaceAll("/SPID=\\d+", ""));
            }
            if (viewHolder.specialty != null) {
                // Displayed as "big/small", for example "A/B" when the big specialty is A and the
                // specialty is B.
                viewHolder.specialty.setText(billVO.getBigSpecialtyName() + "/" + billVO.getSpecialtyName());
            }
            // Recycled rows keep the visibility left by their previous bill, so every flag and
            // state-dependent button is hidden first and re-shown only by the checks below.
            viewHolder.alarmFlag.setVisibility(View.GONE);
            viewHolder.hastenFlag.setVisibility(View.GONE);
            viewHolder.repeatFlag.setVisibility(View.GONE);
            viewHolder.hangupFlag.setVisibility(View.GONE);
            viewHolder.processFlag.setVisibility(View.GONE);
            viewHolder.isAlarmRecovery.setVisibility(View.GONE);
            viewHolder.acceptBillButton.setVisibility(View.GONE);
            viewHolder.revertBillButton.setVisibility(View.GONE);
            viewHolder.feedbackButton.setVisibility(View.GONE);

            // Flag checks ignore case, so "y" also counts. Null or any other value leaves the icon
            // hidden.
            if ("Y".equalsIgnoreCase(billVO.getAlarmFlag())) {
                img = resources.getDrawable(R.drawable.bill_alarmflag);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.alarmFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.alarmFlag.setVisibility(View.VISIBLE);
                viewHolder.alarmFlag.setVisibility(View.VISIBLE);
            }
            if ("Y".equalsIgnoreCase(billVO.getHastenFlag())) {
                img = resources.getDrawable(R.drawable.bill_cuixiu);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.hastenFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.hastenFlag.setVisibility(View.VISIBLE);
                // The count replaces the text only when it is all digits. Otherwise the text is
                // cleared.
                if (billVO.getHastenNum() != null && TextUtils.isDigitsOnly(billVO.getHastenNum())) {
                    viewHolder.hastenFlag.setText(billVO.getHastenNum());
                } else {
                    viewHolder.hastenFlag.setText("");
                }
            }
            // Works like the hasten flag, but TextUtils.isEmpty also guards against null before
            // the digit check.
            if ("Y".equalsIgnoreCase(billVO.getRepeatFlag())) {
                img = resources.getDrawable(R.drawable.bill_repeat);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.repeatFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.repeatFlag.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(billVO.getRepeatNum()) && TextUtils.isDigitsOnly(billVO.getRepeatNum())) {
                    viewHolder.repeatFlag.setText(billVO.getRepeatNum());
                } else {
                    viewHolder.repeatFlag.setText("");
                }
            }
            // The hang-up icon appears for any non-empty count other than "0". For example, "2"
            // shows the icon with the text 2, while null, "" or "0" leave it hidden.
            if (!TextUtils.isEmpty(billVO.getHangUpNum()) && !"0".equalsIgnoreCase(billVO.getHangUpNum())) {
                img = resources.getDrawable(R.drawable.bill_hangup);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.hangupFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.hangupFlag.setVisibility(View.VISIBLE);
                viewHolder.hangupFlag.setText(billVO.getHangUpNum());
            }
            //带反馈按钮
            viewHolder.feedbackButton.setVisibility(View.VISIBLE);
            
            // The process flag picks the west button background. "accept" and "revert" also show
            // their state icon and their own button. "hangup" changes only the background. Any
            // other value, including null, falls into the last branch and gets the archive
            // background.
            if ("accept".equalsIgnoreCase(billVO.getProcessFlag())) {
                img = resources.getDrawable(R.drawable.bill_daijie);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.processFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.processFlag.setVisibility(View.VISIBLE);
                viewHolder.acceptBillButton.setVisibility(View.VISIBLE);
                viewHolder.acceptBillButton.setEnabled(true);
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_receive);
            } else if ("revert".equalsIgnoreCase(billVO.getProcessFlag())) {
                img = resources.getDrawable(R.drawable.bill_return);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.processFlag.setCompoundDrawables(img, null, null, null);
                viewHolder.processFlag.setVisibility(View.VISIBLE);
                viewHolder.revertBillButton.setVisibility(View.VISIBLE);
                viewHolder.revertBillButton.setEnabled(true);                
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_return);
            } else if ("hangup".equalsIgnoreCase(billVO.getProcessFlag())) {
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_hangup);
            } else if (!"accept".equalsIgnoreCase(billVO.getProcessFlag()) &&
                !"revert".equalsIgnoreCase(billVO.getProcessFlag()) &&
                !"hangup".equalsIgnoreCase(billVO.getProcessFlag())) {
                viewHolder.westButton.setBackgroundResource(R.drawable.ic_bill_archive);
            }

            // Shown only when the big specialty equals "数据", ignoring case. The else branch is
            // needed because this button is not part of the reset block above.
            if ("数据".equalsIgnoreCase(billVO.getBigSpecialtyName())) {
                viewHolder.vpnpredealButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vpnpredealButton.setVisibility(View.GONE);
            }

            // The explicit GONE in the else branch repeats the reset above, so the outcome for a
            // recycled row does not depend on that earlier line.
            if ("Y".equalsIgnoreCase(billVO.getIsAlarmRecovery())) {
                img = resources.getDrawable(R.drawable.bill_isalarmrecovery);
                // 必须设置图片大小，否则不显示
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                viewHolder.isAlarmRecovery.setCompoundDrawables(img, null, null, null);
                viewHolder.isAlarmRecovery.setVisibility(View.VISIBLE);
            } else {
                viewHolder.isAlarmRecovery.setVisibility(View.GONE);
            }

            // These listeners capture this row's billVO, so a recycled row's buttons act on the
            // bill currently bound, not the earlier one.
            viewHolder.acceptBillButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_BNETBILL_ACCEPT";
                    billOperateBI.dealBill(menuVO, billVO);
                }
            });

            viewHolder.revertBillButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_BNETBILL_REVERT";
                    billOperateBI.dealBill(menuVO, billVO);
                }
            });

            viewHolder.feedbackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_BNETBILL_FEEDBACK";
                    billOperateBI.dealBill(menuVO, billVO);
                }
            });

            viewHolder.vpnpredealButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_BNETBILL_VPNPREDEAL";
                    billOperateBI.dealBill(menuVO, billVO);
                }
            });

            // The request button is made visible on every bind and is hidden again only for the
            // query flags checked below.
            viewHolder.request.setVisibility(View.VISIBLE);
            viewHolder.request.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
                    MenuVO menuVO = new MenuVO();
                    menuVO.menuCode = "IDM_PDA_ANDROID_BNETBILL_REQUEST";
                    billOperateBI.dealBill(menuVO, billVO);					
				}
			});

            // Captured as a final so the nested dialog listeners read the number of the bill bound
            // when the listener was attached.
            final String telephone = billVO.getContactPhone();
            viewHolder.westButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Confirmation text shown in the question dialog before any call is placed.
                    SpannableStringBuilder style = new SpannableStringBuilder(
                        "是否呼叫该用户（直接拨主叫号码，主叫号码不存在则拨联系号码） 注：本次呼叫会被录音！");
                    // Colours characters 31 to 40 red (the end index 41 is exclusive). If the text
                    // above changes, these indexes must move with it.
                    style.setSpan(new ForegroundColorSpan(Color.RED), 31, 41, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextView viewTv = new TextView(BnetBillListAdapter.this.context);
                    viewTv.setText(style);
                    DialogUtil.displayQuestion(BnetBillListAdapter.this.context, "系统提示",
                        viewTv, Gravity.BOTTOM, new View.OnClickListener() {
                            public void onClick(View view) {
                                // Routing by length: empty shows a toast, 7 to 11 characters dials
                                // at once, 12 or more opens an editor, and 1 to 6 characters shows
                                // the wrong-number toast. For example, an 11-character number
                                // dials directly, while a 13-character string with two numbers
                                // goes to the editor.
                                if (TextUtils.isEmpty(telephone)) {
                                    Toast.makeText(BnetBillListAdapter.this.context, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
                                } else if (telephone.length() > 6 && telephone.length() < 12) {
                                    // Each dial first runs an InterfaceRecord task tagged ONE_CALL
                                    // with the main serial and the raw number. The call intent
                                    // then uses StringUtil4Bill.getNumber of that number.
                                    new InterfaceRecord(billVO.getMainSn(),"", "ONE_CALL","","", BnetBillListAdapter.this.context, telephone).execute();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                        .parse("tel:" + StringUtil4Bill.getNumber(telephone)));
                                    BnetBillListAdapter.this.context.startActivity(intent);
                                } else if (telephone.length() > 11) {
                                    // The dialog is prefilled with the whole long string and made
                                    // editable, so the user can trim it down to a single number
                                    // before calling.
                                    final CustomDialog formDialog = new CustomDialog(BnetBillListAdapter.this.context, R.layout.bill_contratorphone);
                                    formDialog.setTitle(BnetBillListAdapter.this.context.getString(R.string.bill_phoneCall));
                                    final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
                                    tel.setText(telephone);
                                    tel.setFocusable(true);
                                    tel.setEnabled(true);
                                    formDialog.setDescHeight(140);
                                    formDialog.setPositiveButton(
                                        BnetBillListAdapter.this.context.getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
                                            public void onClick(View view) {
                                                String telNum = tel.getText().toString();
                                                // The edited text goes through the same
                                                // 7-to-11-character rule as the direct path.
                                                // Anything else only shows a toast and leaves the
                                                // dialog open to retry.
                                                if (telNum.length() > 6 && telNum.length() < 12) {
                                                    new InterfaceRecord(billVO.getMainSn(),"", "ONE_CALL","","", BnetBillListAdapter.this.context, telNum).execute();
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                                        .parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                    BnetBillListAdapter.this.context.startActivity(intent);
                                                } else {
                                                    Toast.makeText(BnetBillListAdapter.this.context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    formDialog.show();
                                } else {
                                    // Reached only for non-empty numbers of 1 to 6 characters.
                                    Toast.makeText(BnetBillListAdapter.this.context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, null).setTitleIcon(R.drawable.phone);
                }
            });

            // The bill is wrapped twice: first under "bnetBillVO" inside a Bundle, then under
            // "billBundle" in the intent. BnetBillMainDetailActivity must read it with those same
            // keys.
            viewHolder.eastButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bnetBillVO", billVO);
                    Intent intent = new Intent();
                    intent.putExtra("billBundle", bundle);
                    intent.setClass(BnetBillListAdapter.this.context, BnetBillMainDetailActivity.class);
                    // The result comes back to the hosting activity's onActivityResult with this
                    // request code, not to the adapter.
                    BnetBillListAdapter.this.context.startActivityForResult(intent, 150514);
                }
            });
            // 这些查询类型的工单隐藏操作按钮
            if ("userdeal".equalsIgnoreCase(billVO.getQueryFlag()) || "upRevertBill".equalsIgnoreCase(billVO.getQueryFlag())||"datebill".equalsIgnoreCase(billVO.getQueryFlag())) {
                // This runs after every button was set visible above, so it overrides them for
                // these query types. The east and west buttons are left working.
                viewHolder.acceptBillButton.setVisibility(View.GONE);
                viewHolder.revertBillButton.setVisibility(View.GONE);
                viewHolder.feedbackButton.setVisibility(View.GONE);
                viewHolder.vpnpredealButton.setVisibility(View.GONE);
                viewHolder.request.setVisibility(View.GONE);
            }           
            if (viewHolder.linearLayout != null) {
                // mExpanded comes from the base adapter and is indexed by list position, so it
                // must cover every position in billLists.
                viewHolder.linearLayout.setVisibility(mExpanded[position] ? View.VISIBLE : View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only once, when the row is inflated.
     * Any field may be null if the layout lacks that id, and some uses above check for this.
     */
    private final class ViewHolder {
        TextView mainSn;
        TextView clogCode;
        TextView remainTime;
        TextView processFlag;
        TextView hangupFlag;
        TextView alarmFlag;
        TextView hastenFlag;
        TextView repeatFlag;
        TextView subName;
        TextView contactor;
        TextView contactPhone;
        TextView factoryName;
        TextView isAlarmRecovery;
        TextView specialty;
        TextView complaintCause;
        Button eastButton;
        Button westButton;
        Button acceptBillButton;
        Button revertBillButton;
        Button feedbackButton;
        Button vpnpredealButton;
        Button request;
        LinearLayout linearLayout;
    }
}
