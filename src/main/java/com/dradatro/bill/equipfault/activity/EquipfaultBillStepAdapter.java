/*
 * Binds one bill's processing steps to list rows: step id, handler name, phone, time, step name
 * and description. Paging and the billLists data come from BillListBaseAdapter, and each recycled
 * row's views are cached in a ViewHolder kept in the view tag. Tapping the phone text asks for
 * confirmation with a recording notice in red. Then a number of 7 to 11 characters is logged
 * through InterfaceRecord as "ONE_CALL" and dialled at once. A longer value opens an editable
 * dialog so the user can trim it to one number, and a shorter value only shows an error toast.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.equipfault.vo.EquipfaultBillStepInfoVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

public class EquipfaultBillStepAdapter extends BillListBaseAdapter<EquipfaultBillStepInfoVO> {
	private Activity context;
	/**
	 * Holds only the holder of the row most recently bound, and is overwritten on every getView
	 * call.
	 */
	private ViewHolder holder = null;
	/**
	 * Bill key passed to InterfaceRecord with each logged call.
	 */
	private String mainSn;

	public EquipfaultBillStepAdapter(Activity context, String mainSn) {
		super(context, Contans.DETAIL_PAGE_SIZE);
		this.context = context;
		this.mainSn = mainSn;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			holder = new ViewHolder();
			// Inflated with no parent, so the item layout's root layout parameters are not
			// applied.
			convertView = mInflater.inflate(R.layout.bill_equipfault_stepitem, null);
			holder.rowSnTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_RowSn);
			holder.procoperNameTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_procoperName);
			holder.procopertelPhoneTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_procopertelPhone);
			holder.procTimeTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_procTime);
			holder.stepNameTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_stepName);
			holder.procDescTV = (TextView) convertView.findViewById(R.id.equipfaultBill_tv_procDesc);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (holder != null) {
			// Assumes position is within billLists. Nothing here checks the index against the list
			// size.
			if (billLists != null && billLists.size() > 0) {
				EquipfaultBillStepInfoVO equipfaultBillStepInfoVO = billLists.get(position);
				if (equipfaultBillStepInfoVO != null) {

					holder.rowSnTV.setText(equipfaultBillStepInfoVO.getStepId());
					holder.procoperNameTV.setText(equipfaultBillStepInfoVO.getProcoperName());
					String phoneText = "";
					// The literal text "null" coming from the data is shown as no phone number.
					if ("null".equals(equipfaultBillStepInfoVO.getProcopertelPhone())) {
						phoneText = "";
					} else {
						phoneText = equipfaultBillStepInfoVO.getProcopertelPhone();
					}
					holder.procopertelPhoneTV.setText(phoneText);

					// A final copy is needed for the click listeners below. A fresh listener is
					// set on every bind, so a recycled row never dials the number of the row it
					// used to show.
					final String phone = phoneText;
					holder.procopertelPhoneTV.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(phone)) {
								Toast.makeText(context, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
							} else {
								SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
								// The prompt is 7 characters, a space at index 7, then the
								// 11-character notice at indices 8 to 18. Span 8–19 therefore
								// colours just the notice.
								style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置指定位置文字的颜色
								TextView viewTv = new TextView(context);
								viewTv.setText(style);
								DialogUtil.displayQuestion(context, "系统提示", viewTv, 100, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Accepts 7 to 11 characters. An 11-digit mobile
											// number dials directly, while a 12-character or
											// longer value goes to the edit dialog.
											if (phone.length() > 6 && phone.length() < 12) {
												// The call is logged before the dialer starts.
												// ACTION_CALL places the call immediately and needs
												// the CALL_PHONE permission.
												new InterfaceRecord(mainSn, "", "ONE_CALL", "", "", context, phone).execute();
												Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
												context.startActivity(intent);
											} else if (phone.length() > 11) {
												final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
												formDialog.setTitle(context.getString(R.string.bill_phoneCall));

												final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);

												tel.setText(phone);
												tel.setFocusable(true);
												tel.setEnabled(true);
												formDialog.setDescHeight(140);
												formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
														public void onClick(View v) {
															String telNum = tel.getText().toString();
															// The edited number must pass the same 7-to-11
															// length rule, or it is rejected with a toast.
															if (telNum.length() > 6 && telNum.length() < 12) {
																new InterfaceRecord(mainSn, "", "ONE_CALL", "", "", context, telNum).execute();
																Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
																context.startActivity(intent);
															} else {
																Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
															}
														}
													});
												formDialog.show();
											} else {
												Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
											}
										}
									}, null).setTitleIcon(R.drawable.phone);
							}
						}
					});

					holder.procTimeTV.setText(equipfaultBillStepInfoVO.getProcTime());
					holder.stepNameTV.setText(equipfaultBillStepInfoVO.getStepName());
					holder.procDescTV.setText(equipfaultBillStepInfoVO.getProcDesc());
				}

			}
		}

		return convertView;
	}

	/**
	 * Caches the six TextViews of one row, so a recycled row skips the findViewById lookups.
	 */
	public final class ViewHolder {
		public TextView procoperNameTV;
		public TextView rowSnTV;
		public TextView procopertelPhoneTV;
		public TextView procTimeTV;
		public TextView stepNameTV;
		public TextView procDescTV;
	}
}
