/*
 * Lists the bills related to one opened bill and lets the user open each one's details or phone
 * its contact. The caller passes a bundle named "billBundle" holding the list and the current
 * bill. onCreate reads both, may set the shared notice flag and show a hint toast, then hands the
 * list to RelateBillAdapter. The adapter binds each row through a ViewHolder and wires its
 * buttons. The details button forwards notice to OpenBillDetails and starts it for a result, and
 * any result clears notice again.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Screen holding the related-bill list; it only handles its own back button, while row clicks are
 * wired per row by the adapter.
 */
public class RelateBillListActivity extends BaseActivity implements
        OnClickListener {
    /**
     * Flag forwarded as the "notice" extra to every details screen opened from this list: "relate"
     * when the onCreate condition holds, otherwise empty. It is reset to empty whenever a started
     * activity returns.
     */
    private String notice = "";

    /**
     * Builds the screen from the "billBundle" extra; getBundleExtra must return a bundle here,
     * since the lookups chain directly on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_relate_list);

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        ListView listView = (ListView) this.findViewById(R.id.relate_list_view);

        // Both values come from the same bundle: the related bills under "relateList" and the
        // current bill under "billVO".
        List<OpenBillVO> relateList = (List<OpenBillVO>) getIntent()
                .getBundleExtra("billBundle").getSerializable("relateList");
        OpenBillVO billVO = (OpenBillVO) getIntent().getBundleExtra(
                "billBundle").getSerializable("billVO");
        if (billVO != null) {
            // Both checks must match: the bill's access type equals the literal, and the session
            // user's nativeNetId equals the fixed id. Only then is notice set to "relate" and the
            // long hint toast shown.
            if ("光纤".equals(billVO.getAccesstype())
                    && "3612B5463CA9C38CE040007F01000F00"
                            .equals(Session.currUserVO.nativeNetId)) {
                notice = "relate";
                Toast.makeText(
                        this,
                        "温馨提示："
                                + "您可以利用装移机过程与客户交流是否有宽带提速、ITV加装及4G融合业务的需求，如商机达成，您将获得相应的酬金奖励！",
                        Toast.LENGTH_LONG).show();
            }
        }
        // The list is bound before the title is set, and the title shows the count, so three
        // related bills show as the title text followed by "(3)".
        listView.setAdapter(new RelateBillAdapter(this, relateList));
        title.setText("关联工单(" + relateList.size() + ")");
    }

    /**
     * Only the return button is registered with this listener; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;
        }
    }

    /**
     * Any result from a started activity, whatever its request or result code, clears notice, so
     * later detail screens opened from this list get an empty notice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        notice = "";
        System.out.println("notice:" + notice);
    }

    /**
     * Binds OpenBillVO items to list rows and attaches per-row listeners that open details or
     * place a call through the hosting activity.
     */
    public class RelateBillAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * Holder of the row most recently bound by getView; setListener reads this field, so it
         * must run after getView has assigned it for the same row.
         */
        private ViewHolder holder;
        private List<OpenBillVO> relateList;
        private Resources resources;
        private Activity context;

        /**
         * Keeps the activity, not just a plain context, because the listeners call
         * startActivityForResult on it.
         */
        public RelateBillAdapter(Activity context, List<OpenBillVO> list) {
            this.mInflater = LayoutInflater.from(context);
            this.relateList = list;
            this.resources = context.getResources();
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the list view shows no rows.
            return relateList == null ? 0 : relateList.size();
        }

        @Override
        public Object getItem(int position) {
            return relateList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The position doubles as the id, so ids follow the list order rather than the bills
            // themselves.
            return position;
        }

        /**
         * Reuses a recycled row when given one, resets its badges, fills in the bill's fields,
         * works out the timeout badge, then attaches listeners.
         */
        @SuppressLint("SimpleDateFormat")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One-based number shown before the bill code, so position 0 is labelled "(1)".
            final int index = position + 1;
            // A new row looks up every child view once and stores the holder in the row's tag; a
            // recycled row just takes the holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.bill_open_billlist_item, null);

                holder.workType = (TextView) convertView
                        .findViewById(R.id.open_tv_workType);
                holder.bookTime = (TextView) convertView
                        .findViewById(R.id.open$list_tv_bookTime);
                holder.clogCode = (TextView) convertView
                        .findViewById(R.id.open$list_tv_clogCode);
                holder.workAction = (TextView) convertView
                        .findViewById(R.id.open$list_tv_workAction);
                holder.showDetailsBtn = (Button) convertView
                        .findViewById(R.id.openBillList$btn_showDetail);
                holder.bandAccounts = (TextView) convertView
                        .findViewById(R.id.open_tv_bandAccounts);
                holder.linkMan = (TextView) convertView
                        .findViewById(R.id.open_tv_contactor);
                holder.specialty = (TextView) convertView
                        .findViewById(R.id.open_tv_specialtyName);
                holder.address = (TextView) convertView
                        .findViewById(R.id.open_tv_address);
                holder.bandAccountsTitle = (TextView) convertView
                        .findViewById(R.id.open_tv_bandAccounts$title);

                holder.repairoperName = (TextView) convertView
                        .findViewById(R.id.open_tv_repairoperName);
                holder.job = (TextView) convertView
                        .findViewById(R.id.open_tv_job);
                holder.bureauName = (TextView) convertView
                        .findViewById(R.id.open_tv_bureauName);
                holder.jobll = (LinearLayout) convertView
                        .findViewById(R.id.open$ly_job);

                holder.relateflag = (TextView) convertView
                        .findViewById(R.id.open_tv_relate);
                holder.cuizhuangflag = (TextView) convertView
                        .findViewById(R.id.open_tv_cuizhuang);
                holder.alarmFlag = (TextView) convertView
                        .findViewById(R.id.open_tv_alarmflag);
                holder.vipflag = (TextView) convertView
                        .findViewById(R.id.open_tv_vipflag);
                holder.payTypeFlag = (TextView) convertView
                        .findViewById(R.id.open_tv_paytypeflag);
                holder.timeoutlag = (TextView) convertView
                        .findViewById(R.id.open_tv_timeoutlag);
                holder.procFlag = (TextView) convertView
                        .findViewById(R.id.open_tv_processflag);
                holder.acceptBillBtn = (Button) convertView
                        .findViewById(R.id.openBill$list_bt_acceptBill);
                holder.callOpt = (ImageButton) convertView
                        .findViewById(R.id.open_bt_billOpt);
                holder.revertBillBtn = (Button) convertView
                        .findViewById(R.id.openBill$list_bt_revertBill);

                holder.relateBtn = (Button) convertView
                        .findViewById(R.id.openBill$list_bt_relateBtn);

                holder.ly_repairoperName = (LinearLayout) convertView
                        .findViewById(R.id.open$ly_repairoperName);

                holder.ly_state_btn_list = (LinearLayout) convertView
                        .findViewById(R.id.open$ly_state_btn_list);
                holder.ly_btn = (LinearLayout) convertView
                        .findViewById(R.id.openBill$list_bt_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows are recycled, so every badge and button is hidden first; badges are made
            // visible below only when their condition holds. The accept, revert and relate buttons
            // and their container are never shown in this list.
            holder.procFlag.setVisibility(View.GONE);
            holder.vipflag.setVisibility(View.GONE);
            holder.payTypeFlag.setVisibility(View.GONE);
            holder.alarmFlag.setVisibility(View.GONE);
            holder.timeoutlag.setVisibility(View.GONE);
            holder.relateflag.setVisibility(View.GONE);
            holder.cuizhuangflag.setVisibility(View.GONE);
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.relateBtn.setVisibility(View.GONE);
            holder.ly_btn.setVisibility(View.GONE);

            final OpenBillVO billVo = relateList.get(position);

            // With index 3 and code C1, the label reads "(3)C1".
            holder.clogCode.setText("(" + index + ")" + billVo.getClogCode());
            holder.bureauName.setText(billVo.getBureauName());
            // Optional fields (repair operator, job, booking time, band accounts) hide their views
            // when empty, and their labels too, so no blank label is left.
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
            if (TextUtils.isEmpty(billVo.getBookTime())) {
                holder.bookTime.setVisibility(View.GONE);
            } else {
                holder.bookTime.setVisibility(View.VISIBLE);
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
            // The action gets a leading slash so it reads as a suffix of the work type next to it;
            // the contact name and phone are joined the same way.
            holder.workAction.setText("/" + billVo.getWorkAction());
            holder.workType.setText(billVo.getWorkType());
            holder.linkMan.setText(billVo.getContactor() + "/"
                    + billVo.getContactphone());
            holder.specialty.setText(billVo.getSpecialtyName());
            holder.address.setText(billVo.getAddress());

            // Any push count other than the literal "0", null included, shows the badge with the
            // count in brackets, so "2" shows as "(2)".
            if (!"0".equals(billVo.getPushTimes())) {
                Drawable img = resources.getDrawable(R.drawable.bill_cuizhuang);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.cuizhuangflag.setCompoundDrawables(img, null, null, null);
                holder.cuizhuangflag.setVisibility(View.VISIBLE);
                holder.cuizhuangflag.setText("(" + billVo.getPushTimes() + ")");
            }
            // Only an exact "Y" shows the related badge; unlike the alarm check this match is
            // case-sensitive.
            if (!TextUtils.isEmpty(billVo.getRelateFlag())
                    && "Y".equals(billVo.getRelateFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_relate);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.relateflag.setCompoundDrawables(img, null, null, null);
                holder.relateflag.setVisibility(View.VISIBLE);
            }
            // Every VIP value other than the literal, null included, shows the VIP badge.
            if (!"普通".equals(billVo.getVIPFlag())) {
                Drawable img = resources
                        .getDrawable(R.drawable.bill_vip_green);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.vipflag.setCompoundDrawables(img, null, null, null);
                holder.vipflag.setVisibility(View.VISIBLE);
            }

            // A pay type of "1" shows the pay-type badge; alarm flag "Y", matched
            // case-insensitively, shows the alarm badge.
            if ("1".equalsIgnoreCase(billVo.getPayType())) {
                Drawable img = resources
                        .getDrawable(R.drawable.bill_paytypeflag);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.payTypeFlag.setCompoundDrawables(img, null, null, null);
                holder.payTypeFlag.setVisibility(View.VISIBLE);
            }

            if ("Y".equalsIgnoreCase(billVo.getAlarmFlag())) {
                Drawable img = resources
                        .getDrawable(R.drawable.bill_alarmflag);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.alarmFlag.setCompoundDrawables(img, null, null, null);
                holder.alarmFlag.setVisibility(View.VISIBLE);
            }

            // The process flag picks the call button's background. HANGUP also shows the hang-up
            // badge, and RECEDEBILL, accept and revert each pick their own icon. For any other
            // value the background is left as it was, so it keeps whatever the layout or an
            // earlier binding of the row set.
            if ("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_hangup);
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);

                holder.callOpt
                        .setBackgroundResource(R.drawable.ic_bill_mainhangup);
            } else if ("RECEDEBILL".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_backbill);
            } else {
                if ("accept".equalsIgnoreCase(billVo.getProcessFlag())) {
                    holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
                }
                if ("revert".equalsIgnoreCase(billVo.getProcessFlag())) {
                    holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
                }
            }

            // Both timestamps are parsed in the form year-month-day hour:minute:second.
            SimpleDateFormat sd = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            try {
                // With a booking end time, the badge shows once the current time is past it.
                if (!TextUtils.isEmpty(billVo.getBookingEndTimeStr())) {
                    Date bookingEndTimeStr = sd.parse(billVo
                            .getBookingEndTimeStr());
                    if (curDate.after(bookingEndTimeStr)) {
                        holder.timeoutlag.setVisibility(View.VISIBLE);
                        Drawable imge = resources
                                .getDrawable(R.drawable.bill_timeout);
                        imge.setBounds(0, 0, imge.getMinimumWidth(),
                                imge.getMinimumHeight());
                        holder.timeoutlag.setCompoundDrawables(imge, null,
                                null, null);
                    } else {
                        holder.timeoutlag.setVisibility(View.GONE);
                    }
                } else {
                    // Without a booking end time, the receipt time is used. The difference is in
                    // whole minutes, truncated, and the badge shows only beyond 120. Received at
                    // 10:00, it shows at 12:01 (121 minutes) but not at 12:00:59 (120 minutes).
                    Date recepttime = sd.parse(billVo.getRecepttime());
                    long diff = (curDate.getTime() - recepttime.getTime())
                            / (1000 * 60);
                    if (diff - 120 > 0) {
                        holder.timeoutlag.setVisibility(View.VISIBLE);
                        Drawable imge = resources
                                .getDrawable(R.drawable.bill_timeout);
                        imge.setBounds(0, 0, imge.getMinimumWidth(),
                                imge.getMinimumHeight());
                        holder.timeoutlag.setCompoundDrawables(imge, null,
                                null, null);
                    } else {
                        holder.timeoutlag.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or comparing, such as a malformed time, hides the
                // timeout badge instead of failing the row.
                holder.timeoutlag.setVisibility(View.GONE);
            }
            // Listeners are attached through the holder field, which now refers to this row.
            this.setListener(billVo);
            return convertView;
        }

        /**
         * Attaches the detail and call listeners to the current holder's buttons. Each listener
         * captures this bill, so a recycled row gets fresh listeners for its new bill.
         */
        private void setListener(final OpenBillVO billVO) {
            // Opens the details screen with the bill in a bundle under "b" and the current notice,
            // started for a result so that onActivityResult clears notice when it returns.
            holder.showDetailsBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);

                    Intent intent = new Intent();
                    intent.putExtra("b", billBundle);
                    intent.putExtra("notice", notice);
                    intent.setClass(context, OpenBillDetails.class);
                    context.startActivityForResult(intent, 15091701);
                }
            });

            // The phone is captured once here, so the call dialog uses the number this bill had
            // when the row was bound.
            final String linkPhone = billVO.getContactphone();
            holder.callOpt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            "是否呼叫该用户 注：本次呼叫会被录音！");
                    // The prompt is 19 characters long, and indices 7 to 17, the note after the
                    // question without the final mark, are drawn in red.
                    style.setSpan(new ForegroundColorSpan(Color.RED), 7, 18,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextView viewTv = new TextView(context);
                    viewTv.setText(style);
                    DialogUtil.displayQuestion(context, "系统提示", viewTv, 40,
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // An empty number or one of six characters or fewer gets the
                                    // same error toast and no call is placed.
                                    if (TextUtils.isEmpty(linkPhone)) {
                                        Toast.makeText(context,
                                                "未找到该用户号码或号码有误",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (linkPhone.length() > 6) {
                                            // The call is recorded under "ONE_CALL" with the
                                            // bill's mainsn before dialling. The call intent is
                                            // posted to start three seconds later, so the screen
                                            // stays responsive meanwhile.
                                            new InterfaceRecord(
                                                    billVO.getMainsn(), "",
                                                    "ONE_CALL", "", "", context,
                                                    linkPhone).execute();

                                            // The Handler is created in a click callback, so the
                                            // call intent runs on the main thread after 3000 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(
                                                            "android.intent.action.CALL",
                                                            Uri.parse("tel:" + StringUtil4Bill.getNumber(linkPhone)));
                                                    context.startActivity(intent);
                                                }
                                            }, 3 * 1000);
                                        } else {
                                            Toast.makeText(
                                                    context,
                                                    "未找到该用户号码或号码有误",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            }, null).setTitleIcon(R.drawable.phone);
                }
            });
        }

        /**
         * Cache of a row's child views, stored in the row's tag so that recycled rows skip the
         * view lookups.
         */
        public final class ViewHolder {
            public TextView bookTime;
            public TextView clogCode;
            public TextView bookStartTime;
            public TextView bandAccounts;
            public LinearLayout ly_bookEndTime;
            public LinearLayout ly_bookStartTime;
            public LinearLayout ly_state_btn_list;
            public TextView linkMan;
            public TextView specialty;
            public TextView address;
            public TextView timeoutlag;
            public TextView bandAccountsTitle;
            private TextView relateflag;
            private TextView cuizhuangflag;
            public TextView alarmFlag;
            public TextView workType;
            public TextView vipflag;
            public TextView payTypeFlag;
            public TextView workAction;
            private TextView bureauName;
            private TextView repairoperName;
            public LinearLayout ly_repairoperName;
            public Button showDetailsBtn;
            public Button acceptBillBtn;
            public Button revertBillBtn;
            public Button relateBtn;
            public ImageButton callOpt;
            public TextView procFlag;
            private LinearLayout ly_btn;
            private TextView job;
            private LinearLayout jobll;
        }

    }

}
