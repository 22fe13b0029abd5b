/*
 * Renders resource-add bills as expandable list rows and wires each row's action buttons and phone
 * button. getView picks icons, the left-bar background and which buttons show from the bill's
 * processFlag, hastenFlag and finishFlag. Each bill action button hands a fixed MenuVO plus the
 * row's bill to ResAddBillBI.dealBill. When an accept succeeds, the BI callback changes that bill
 * in place to REVERT and refreshes the list. The phone button opens a chooser and a confirm
 * dialog, logs the call through InterfaceRecord and starts a dial intent. The shared holder field
 * is set by getView before setExpanded and setListener read it, so those two must only run inside
 * getView after the holder is assigned.
 */
package com.dradatro.bill.resadd.activity;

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
import com.dradatro.bill.resadd.service.ResAddBillBI;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

/**
 * 资源增加受理单List
 */

public class ResAddBillListAdapter extends BillListBaseAdapter<ResAddBillVO> {

    /**
     * Kept as an Activity rather than a plain Context because the details button needs
     * startActivityForResult.
     */
    private Activity    context;
    private Resources resources;
    /**
     * Refers to whatever list object the base class holds when this constructor runs; getView
     * reads rows from it by position.
     */
    private List<ResAddBillVO> billLists;
    /**
     * One holder field for the whole adapter, reassigned on every getView call, so it always
     * points at the row being bound right now.
     */
    private ViewHolder  holder;

    /**
     * Each MenuVO below names one bill action, and its menuCode is what dealBill receives.
     */
    private MenuVO      acceptBillMenu;

    private MenuVO      revertBillMenu;

    private MenuVO      checkBillMenu;

    private MenuVO      locationMenu;

    /**
     * locationMenu gets a code in the constructor but no menuName, unlike the other four.
     */
    private MenuVO      feedbackMenu;

    private ResAddBillBI  resAddBillBI;

    public ResAddBillListAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        this.billLists = super.billLists;

        acceptBillMenu = new MenuVO();
        revertBillMenu = new MenuVO();
        checkBillMenu = new MenuVO();
        locationMenu = new MenuVO();

        feedbackMenu = new MenuVO();

        // The ACCEPT code string is also compared literally inside onComplete, so the two must
        // stay identical.
        acceptBillMenu.menuCode = "IDM_PDA_ANDROID_RESADDBILL_ACCEPT";
        revertBillMenu.menuCode = "IDM_PDA_ANDROID_RESADDBILL_REVERT";
        checkBillMenu.menuCode = "IDM_PDA_ANDROID_RESADDBILL_CHECK";
        locationMenu.menuCode = "IDM_PDA_ANDROID_RESADDBILL_LOCATION";
        feedbackMenu.menuCode = "IDM_PDA_ANDROID_RESADDBILL_FEEDBACK";

        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);
        checkBillMenu.menuName = this.context.getResources().getString(R.string.bill_checkBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_feedback);

        // dealBill reports back through this onComplete override with a success flag, the MenuVO
        // used and the bill it acted on.
        resAddBillBI = new ResAddBillBI(context) {

            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, ResAddBillVO installBillVO) {
                //将当前的受理单改成返回单，
                if (sucess && menuVO.menuCode.equals("IDM_PDA_ANDROID_RESADDBILL_ACCEPT")) {
                    // Changes the same object held in billLists, so the next bind draws it in the
                    // revert state. The revert branch compares case-insensitively, so "REVERT"
                    // matches "revert" and shows the revert and location buttons.
                    installBillVO.setProcessFlag("REVERT");//设置成返回单
                    ResAddBillListAdapter.this.notifyDataSetChanged();//刷新列表
                }
            }

        };
    }

    /**
     * Binds one row: build or reuse the holder, reset the status widgets, fill the text fields,
     * apply the status rules, then set expansion and listeners for this bill.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled view, a new one is inflated and its children are looked up once and
        // stored in the tag; a recycled view gets its cached holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_resadd_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.resadd$list_tv_mainSn);
            holder.clogCode = (TextView) convertView.findViewById(R.id.resadd$ly_source_clogCode);
            holder.procFlag = (TextView) convertView.findViewById(R.id.resadd_tv_processflag);
            holder.cuizhuangflag = (TextView) convertView.findViewById(R.id.resadd_tv_cuizhuang);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.resadd_tv_timeoutlag);
            holder.contactor = (TextView) convertView.findViewById(R.id.resadd_tv_contactor);
            holder.contactPhone = (TextView) convertView.findViewById(R.id.resadd_tv_contactPhone);
            holder.photoElecFlag = (TextView) convertView.findViewById(R.id.resadd_tv_photoElecFlag);
            holder.cableSubsFlag = (TextView) convertView.findViewById(R.id.resadd_tv_cableSubsFlag);
            holder.lineBoxAddress = (TextView) convertView.findViewById(R.id.resadd_tv_lineBoxAddress);
            holder.transBoxAddress = (TextView) convertView.findViewById(R.id.resadd_tv_transBoxAddress);
            holder.addGisAddress = (TextView) convertView.findViewById(R.id.resadd_tv_addGisAddress);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.resaddBillList$btn_showDetail);
            holder.callOpt = (Button) convertView.findViewById(R.id.resadd_bt_billOpt);
            holder.checkBillBtn = (Button) convertView.findViewById(R.id.resaddBill$list_bt_checkBill);
            holder.acceptBillBtn = (Button) convertView.findViewById(R.id.resaddBill$list_bt_acceptBill);
            holder.revertBillBtn = (Button) convertView.findViewById(R.id.resaddBill$list_bt_revertBill);
            holder.locationBtn = (Button) convertView.findViewById(R.id.resaddBill$list_bt_location);
            holder.feedbackBtn = (Button) convertView.findViewById(R.id.resaddBill$list_bt_feedback);
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.resadd$list_ll_details);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind because a recycled view may now show a different position, and
        // the listener captures position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle is inherited from the base adapter and gets this row's position.
                toggle(position);
            }
        });

        // Recycled views keep the visibility their previous bill left behind, so every
        // status-driven widget is hidden first and only the matching branch shows it again.
        holder.procFlag.setVisibility(View.GONE);
        holder.timeoutlag.setVisibility(View.GONE);
        holder.checkBillBtn.setVisibility(View.GONE);
        holder.acceptBillBtn.setVisibility(View.GONE);
        holder.revertBillBtn.setVisibility(View.GONE);
        holder.locationBtn.setVisibility(View.GONE);
        holder.cuizhuangflag.setVisibility(View.GONE);

        final ResAddBillVO resAddBillVO = billLists.get(position);

        holder.mainSn.setText(resAddBillVO.getMainSn());
        // A null or empty clogCode is shown as an empty string.
        String clogCode = "";
        if (TextUtils.isEmpty(resAddBillVO.getClogCode())) {
            clogCode = "";
        } else {
            clogCode = resAddBillVO.getClogCode();
        }
        holder.clogCode.setText(clogCode);
        holder.contactor.setText(resAddBillVO.getContactor());
        holder.contactPhone.setText(resAddBillVO.getContactPhone());
        holder.photoElecFlag.setText(resAddBillVO.getPhotoElecFlag());
        holder.cableSubsFlag.setText(resAddBillVO.getCableSubsFlag());
        holder.lineBoxAddress.setText(resAddBillVO.getLineBoxAddress());
        holder.transBoxAddress.setText(resAddBillVO.getTransBoxAddress());
        holder.addGisAddress.setText(resAddBillVO.getAddGisAddress());

        // The status is compared without regard to case. HANGUP shows only the hang-up icon.
        // AUDITA/AUDITB add the check button. accept adds the accept and location buttons. revert
        // adds the revert and location buttons.
        if ("HANGUP".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
            Drawable img = resources.getDrawable(R.drawable.bill_hangup);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img, null, null, null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);// 竖线用挂起
        } else {
            // FINISH and ARCHIVE only switch the left bar to the archive image; they show no
            // buttons.
            if ("FINISH".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);// 竖线用归档
            } else if ("ARCHIVE".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);// 竖线用归档
            } else if ("AUDITA".equalsIgnoreCase(resAddBillVO.getProcessFlag()) || "AUDITB".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_daishenhe);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.checkBillBtn.setVisibility(View.VISIBLE);
                holder.checkBillBtn.setEnabled(true);
                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_audit);// 竖线用审核
            } else if ("accept".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_daijie);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.locationBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setVisibility(View.VISIBLE);
                holder.acceptBillBtn.setEnabled(true);

                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);// 竖线用接单
            } else if ("revert".equalsIgnoreCase(resAddBillVO.getProcessFlag())) {
                Drawable img = resources.getDrawable(R.drawable.bill_return);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.procFlag.setCompoundDrawables(img, null, null, null);
                holder.procFlag.setVisibility(View.VISIBLE);
                holder.locationBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setVisibility(View.VISIBLE);
                holder.revertBillBtn.setEnabled(true);

                holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);// 竖线用返单
            }
            // The hasten badge needs flag "1" and a count that is neither empty nor "0". For
            // example, hastenNum "3" shows "(3)". It is checked only for bills that are not hung
            // up.
            if ("1".equals(resAddBillVO.getHastenFlag()) && !TextUtils.isEmpty(resAddBillVO.getHastenNum()) && !"0".equalsIgnoreCase(resAddBillVO.getHastenNum())) {
                Drawable img = resources.getDrawable(R.drawable.bill_cuizhuang);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.cuizhuangflag.setCompoundDrawables(img, null, null, null);
                holder.cuizhuangflag.setVisibility(View.VISIBLE);
                holder.cuizhuangflag.setText("(" + resAddBillVO.getHastenNum() + ")");
            }
        }

        // Any finishFlag other than "0", null included, hides all four action buttons and forces
        // the archive bar, overriding whatever the status branch chose.
        if (!("0".equals(resAddBillVO.getFinishFlag()))) {
            holder.checkBillBtn.setVisibility(View.GONE);
            holder.acceptBillBtn.setVisibility(View.GONE);
            holder.revertBillBtn.setVisibility(View.GONE);
            holder.locationBtn.setVisibility(View.GONE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);// 竖线用归档
        }

        // mExpanded is the inherited per-position expansion state. It must have an entry for every
        // position in billLists.
        setExpanded(mExpanded[position]);
        setListener(resAddBillVO);
        return convertView;
    }

    /**
     * 根据情况是否展开整个条目
     * 
     * @param expanded
     */
    private void setExpanded(boolean expanded) {
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches the child views of one row layout so findViewById runs only when a row is first
     * inflated.
     */
    private final class ViewHolder {
        private Button   callOpt;
        private TextView procFlag;
        private TextView timeoutlag;
        private TextView cuizhuangflag;
        private TextView mainSn;
        private TextView clogCode;
        private TextView contactor;
        private TextView contactPhone;
        private TextView photoElecFlag;
        private TextView cableSubsFlag;
        private TextView lineBoxAddress;
        private TextView transBoxAddress;
        private TextView addGisAddress;
        private Button   checkBillBtn;
        private Button   acceptBillBtn;
        private Button   revertBillBtn;
        private Button   locationBtn;
        private Button   feedbackBtn;
        private Button   showDetailsBtn;
        private LinearLayout listLl;
    }

    /**
     * New listeners are attached on each bind so that every button acts on the bill now shown in
     * this recycled row.
     */
    private void setListener(final ResAddBillVO resAddBillVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, resAddBillVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, resAddBillVO));
        holder.checkBillBtn.setOnClickListener(new BillBtnListener(checkBillMenu, resAddBillVO));
        holder.locationBtn.setOnClickListener(new BillBtnListener(locationMenu, resAddBillVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, resAddBillVO));
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle billBundle = new Bundle();
                // The details screen receives the bill as a Serializable under key "billVO",
                // wrapped in a Bundle under extra "b", with request code 1.
                billBundle.putSerializable("billVO", resAddBillVO);// 利用Bundle携带数据

                Intent intent = new Intent(context, ResAddBillDetails.class);
                intent.putExtra("b", billBundle);
                context.startActivityForResult(intent, 1);
            }
        });

        // The numbers are read once, at bind time; the dialogs use these captured values.
        final String contactPhone = resAddBillVO.getContactPhone();// 联系人电话
        final String repairPhone = resAddBillVO.getRepairPhone();// 社区经理电话

        // Each entry's label ends with a full-width colon, which the click handler uses to split
        // the number off. A null number becomes the text "null" through string concatenation, so
        // it later fails the length check and shows the error toast.
        final String[] phones = new String[] { "社区经理：" + repairPhone, "用户：" + contactPhone };

        holder.callOpt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择");
                // Item 0 starts checked; tapping any item goes straight on to the confirmation
                // step for that entry.
                builder.setSingleChoiceItems(phones, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final String choose = phones[which];
                        final int n = choose.indexOf("：");
                        // Takes everything after the first full-width colon. For example,
                        // "用户：12345678" gives "12345678".
                        final String phone = choose.substring(n + 1, choose.length());
                        SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
                        // 设置指定位置文字的颜色
                        style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        TextView viewTv = new TextView(context);
                        viewTv.setText(style);
                        DialogUtil.displayQuestion(context, "系统提示", viewTv, 100, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { // 确认后拨打所选电话
                                // Numbers of 7 to 11 characters are dialed at once, longer ones
                                // open an edit dialog, and shorter ones only show the error toast.
                                // For example, "12345678" (8 characters) is dialed.
                                if (phone.length() > 6 && phone.length() < 12) {
                                    // 后台记录通话信息
                                    InterfaceRecord ir = new InterfaceRecord(resAddBillVO.getMainSn(), "", "ONE_CALL", "", "", context, phone);
                                    ir.execute();
                                    try {
                                        // Blocks the thread running this click handler for one
                                        // second, so the dial intent starts about a second after
                                        // the log task is launched.
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // ACTION_CALL dials without further user input and needs the
                                    // CALL_PHONE permission. The number goes through
                                    // StringUtil4Bill.getNumber before being put in the tel: URI.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                            + StringUtil4Bill.getNumber(phone)));
                                    context.startActivity(intent);
                                } else if (phone.length() > 11) {
                                    // 号码过长时让用户编辑后再拨打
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
                                                    // The edited text must pass the same
                                                    // 7-to-11-character rule before it is logged and
                                                    // dialed.
                                                    if (telNum.length() > 6 && telNum.length() < 12) {
                                                        InterfaceRecord ir = new InterfaceRecord(resAddBillVO.getMainSn(), "",
                                                                "ONE_CALL", "", "", context, telNum);
                                                        ir.execute();
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                                + StringUtil4Bill.getNumber(telNum)));
                                                        context.startActivity(intent);
                                                    } else {
                                                        // An edited number outside the allowed length shows
                                                        // a toast; dialing for that tap stops here.
                                                        Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                    formDialog.show();

                                } else {
                                    // Numbers of 6 characters or fewer, including the "null" case,
                                    // end here with a toast.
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
     * Binds one action MenuVO to one bill so that a single listener class serves all five action
     * buttons.
     */
    private class BillBtnListener implements View.OnClickListener {

        private MenuVO      menuVO;

        private ResAddBillVO resAddBillVO;

        public BillBtnListener(MenuVO menuVO, ResAddBillVO resAddBillVO) {
            this.menuVO = menuVO;
            this.resAddBillVO = resAddBillVO;
        }

        @Override
        public void onClick(View v) {
            // The outcome comes back asynchronously through the onComplete override set up in the
            // constructor.
            resAddBillBI.dealBill(menuVO, resAddBillVO);
        }

    }
}
