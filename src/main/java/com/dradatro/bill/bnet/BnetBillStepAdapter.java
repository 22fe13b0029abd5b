/*
 * Renders the processing steps of a broadband bill as list rows and turns each row's operator
 * phone number into a call action. getView reuses recycled rows through a ViewHolder kept in the
 * view tag, then binds step id, operator name, phone, time, step name and description from the
 * row's BnetBillDetailInfoVO. Tapping the phone asks for confirmation and then either logs a
 * ONE_CALL record through InterfaceRecord and dials at once, or, for a value longer than 11
 * characters, opens an editable dialog where the number can be corrected before dialing. The
 * mainSn given at construction tags every call record.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

/**
 * The base adapter is given Contans.DETAIL_PAGE_SIZE, the same page size the step activity sends
 * as PAGESIZE with each request.
 */
public class BnetBillStepAdapter extends BillListBaseAdapter<BnetBillDetailInfoVO> {
    
    /**
     * Holds the six TextViews found once per inflated row, so a recycled row is rebound without
     * repeating findViewById.
     */
    public final class ViewHolder {
        public TextView rowSnTV;
        public TextView procoperNameTV;
        public TextView procopertelPhoneTV;
        public TextView procTimeTV;
        public TextView stepNameTV;
        public TextView procDescTV;
    }
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder;
    private Activity context;
    /**
     * Bill serial number passed into every ONE_CALL record this adapter creates.
     */
    private String mainSn;

    public BnetBillStepAdapter(Activity context, String mainSn){
        super(context, Contans.DETAIL_PAGE_SIZE);
        this.context = context;
        this.mainSn = mainSn;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder stored as the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_bnet_stepitem, null);
            holder.rowSnTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_RowSn);
            holder.procoperNameTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_procoperName);
            holder.procopertelPhoneTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_procopertelPhone);
            holder.procTimeTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_procTime);
            holder.stepNameTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_stepName);
            holder.procDescTV = (TextView) convertView.findViewById(R.id.bnetBill_tv_procDesc);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a null or empty list the row is returned without binding any data.
        if (holder != null && billLists != null && billLists.size() > 0) {
            
            BnetBillDetailInfoVO bnetBillDetailInfo = billLists.get(position);
            
            if(bnetBillDetailInfo!=null){
                
                holder.rowSnTV.setText(bnetBillDetailInfo.getStepId());
                holder.procoperNameTV.setText(bnetBillDetailInfo.getProcoperName());
                // The literal text "null" is shown as empty, so tapping such a row gives the
                // "number not found" toast instead of a call dialog.
                String phone= "null".equals(bnetBillDetailInfo.getProcopertelPhone())?"":bnetBillDetailInfo.getProcopertelPhone();
                holder.procopertelPhoneTV.setText(phone);
                // Final copy captured by the listeners, so each row's click handler keeps its own
                // number even after the shared holder field is reassigned.
                final String newRemark = phone;
                // 联系人点击事件
                holder.procopertelPhoneTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(newRemark)){
                            Toast.makeText(context,"未找到该联系人号码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder("是否呼叫该用户！");
                        TextView viewTv = new TextView(context);
                        viewTv.setText(builder);
                        viewTv.setHeight(60);
                        viewTv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        // Only the confirm button gets a listener; the second listener is passed
                        // as null.
                        DialogUtil.displayQuestion(context, "系统提示", viewTv, 60, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lengths 7 to 11 count as directly dialable: an 11-character
                                // value is recorded and dialed, and the record is started before
                                // the ACTION_CALL intent fires.
                                if(newRemark.length()>6 && newRemark.length() < 12){
                                    // 进行一键呼叫操作,
                                    new InterfaceRecord(mainSn, "", "ONE_CALL", "", "", context, newRemark).execute();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(newRemark)));
                                    context.startActivity(intent);
                                }
                                else if(newRemark.length()> 11){
                                    final CustomDialog formDialog = new CustomDialog(context,R.layout.bill_contratorphone);
                                    formDialog.setTitle(context.getString(R.string.bill_phoneCall));
                                    final EditText tel = (EditText)formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
                                    tel.setText(newRemark);
                                    tel.setFocusable(true);
                                    tel.setEnabled(true);
                                    formDialog.setDescHeight(140);
                                    formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // The edited text must pass the same 7-to-11-character
                                            // rule before it is recorded and dialed.
                                            String telNum = tel.getText().toString();
                                            if(telNum.length()>6 && telNum.length() < 12){
                                                // 进行一键呼叫操作,
                                                new InterfaceRecord(mainSn, "", "ONE_CALL", "", "", context, telNum).execute();
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                context.startActivity(intent);
                                            }
                                            else{
                                                // A value of 6 characters or fewer, in either
                                                // branch, only produces the "wrong number" toast.
                                                Toast.makeText(context,"联系号码有误", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    formDialog.show();
                                }else{
                                    // 联系号码有误
                                    Toast.makeText(context,"联系号码有误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, null).setTitleIcon(R.drawable.phone);

                    }
                });

                // The remaining fields are bound as plain text with no click behaviour.
                holder.procTimeTV.setText(bnetBillDetailInfo.getProcTime());
                holder.stepNameTV.setText(bnetBillDetailInfo.getStepName());
                holder.procDescTV.setText(bnetBillDetailInfo.getProcDesc());
                
            }
        }

        return convertView;
    }

}
