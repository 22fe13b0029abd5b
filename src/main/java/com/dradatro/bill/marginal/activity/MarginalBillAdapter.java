/*
 * Turns each marginal bill into a list row showing customer, register time, business codes and
 * process details, plus icons picked from the process flag and the sell result. Each call inflates
 * a fresh row, fills it from billLists at the given position and makes a tap call
 * toggle(position). The expandable part is then shown or hidden from mExpanded[position]. The bill
 * list, paging and expansion state come from BillListBaseAdapter, built with Contans.PAGE_SIZE.
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.comp.service.CompBillOperateBI;
import com.dradatro.bill.marginal.vo.MarginalVO;

public class MarginalBillAdapter  extends BillListBaseAdapter<MarginalVO> {

	private Activity context;
	private Resources resources;
    /**
     * Overwritten by every getView call and read by setExpanded in that same call, so the two
     * steps must stay in that order.
     */
    TableRow expendRow;
    /**
     * Shared across rows and emptied after each use; without the reset, codes from earlier rows
     * would pile up.
     */
    private StringBuffer buffer = new StringBuffer();
    
    private CompBillOperateBI compBillOperateBI;
    
	public MarginalBillAdapter(Activity context) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		this.resources = context.getResources();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// convertView is ignored and a new row is inflated each time, so no text or icon carries
		// over between rows; branches that set nothing leave the layout defaults.
		View convertview = mInflater.inflate(R.layout.bill_marginal_findbill_list, null);
		TextView customName = (TextView) convertview.findViewById(R.id.bill_marginal_custom_name);
		TextView registerTime = (TextView) convertview.findViewById(R.id.bill_marginal_register_time);
		TextView mainSn = (TextView) convertview.findViewById(R.id.bill_marginal_bill_mainsn);
		TextView specialty = (TextView) convertview.findViewById(R.id.bill_marginal_bill_specialty);
		TextView processFlag = (TextView) convertview.findViewById(R.id.bill_marginal_bill_processFlag);
		TextView customPhone = (TextView) convertview.findViewById(R.id.bill_marginal_customer_phone_text);
		TextView isSuccess = (TextView) convertview.findViewById(R.id.bill_marginal_bill_issuccess);
		TextView custAddress = (TextView) convertview.findViewById(R.id.bill_marginal_custom_address);
		
		expendRow = (TableRow) convertview.findViewById(R.id.marginal_list_layout);
		TableRow tablerow = (TableRow) convertview.findViewById(R.id.marginal_tablerow);
		
		TextView issuccessFlag = (TextView) convertview.findViewById(R.id.bill_marginal_issuccess);
        TextView bigSpecialty = (TextView) convertview.findViewById(R.id.bill_marginal_bigspecialty);
        TextView proFlag = (TextView) convertview.findViewById(R.id.bill_marginal_processflag);
        
		convertview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// position is captured as final, so each row toggles its own index.
				toggle(position);
			}
		});
		
		MarginalVO billVO = billLists.get(position);
		if(billVO != null) {
			customName.setText(billVO.getCusName());
			// Drops the first five and last three characters; a 19-character value keeps indexes 5
			// to 15, i.e. 11 characters.
			registerTime.setText(billVO.getRegisterTime().substring(5,billVO.getRegisterTime().length() - 3));
			mainSn.setText(billVO.getMainSn());
			String small = billVO.getBusinessCode();
			if (!TextUtils.isEmpty(small)) {
				// Comma-separated codes go one per line with no trailing newline, e.g. "A,B,C"
				// becomes "A\nB\nC".
				String[] smalls = small.split(",");
				for (int i = 0; i < smalls.length; i++) {
					if(i == smalls.length-1) {
						buffer.append(smalls[i]);
					}else {
						buffer.append(smalls[i]).append("\n");
					}
				}
			}
			specialty.setText(buffer.toString());
			buffer.setLength(0);
			// A null repair info becomes an empty string, leaving just the flag name and a space.
			processFlag.setText(billVO.getProcessFlagName() + " " + (billVO.getRepairOperInfo() == null?"":billVO.getRepairOperInfo()));
			customPhone.setText(billVO.getCusPhone());
			custAddress.setText(billVO.getAddress());
			bigSpecialty.setText(billVO.getBigSpecailty());
			// Only the five listed flags, compared ignoring case, get an icon; any other or empty
			// flag leaves proFlag as the layout defines it.
			if(!(billVO.getProcessFlag() == null || "".equalsIgnoreCase(billVO.getProcessFlag()))) {
				if("ACCEPT".equalsIgnoreCase(billVO.getProcessFlag())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_daijie);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	                        drawable.getMinimumHeight());
	                proFlag.setCompoundDrawables(drawable,null,null,null);
	                proFlag.setVisibility(View.VISIBLE);
				}else if("REVERT".equalsIgnoreCase(billVO.getProcessFlag())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_return);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                proFlag.setCompoundDrawables(drawable,null,null,null);
					proFlag.setVisibility(View.VISIBLE);
				}else if("VERIFY".equalsIgnoreCase(billVO.getProcessFlag())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_verify);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                proFlag.setCompoundDrawables(drawable,null,null,null);
					proFlag.setVisibility(View.VISIBLE);
				}else if("ARCHIVE".equalsIgnoreCase(billVO.getProcessFlag())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_archive);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                proFlag.setCompoundDrawables(drawable,null,null,null);
					proFlag.setVisibility(View.VISIBLE);
				}else if("BILLDEAL".equalsIgnoreCase(billVO.getProcessFlag())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_billdeal);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                proFlag.setCompoundDrawables(drawable,null,null,null);
					proFlag.setVisibility(View.VISIBLE);
				}
			}
			
			// The check is on getSellSucceed but the branch is chosen by getSellResult. Results A
			// and B also set the text, while C and D only set an icon.
			if(!(billVO.getSellSucceed() == null || "".equalsIgnoreCase(billVO.getSellSucceed()))) {
				if("A".equalsIgnoreCase(billVO.getSellResult())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_sellsuccess);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	                        drawable.getMinimumHeight());
	                issuccessFlag.setCompoundDrawables(drawable,null,null,null);
	                issuccessFlag.setVisibility(View.VISIBLE);
	                isSuccess.setText("成功");
				}else if("B".equalsIgnoreCase(billVO.getSellResult())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_sellfail);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                issuccessFlag.setCompoundDrawables(drawable,null,null,null);
					issuccessFlag.setVisibility(View.VISIBLE);
					isSuccess.setText("失败");
				}else if("C".equalsIgnoreCase(billVO.getSellResult())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_installedfail);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                issuccessFlag.setCompoundDrawables(drawable,null,null,null);
					issuccessFlag.setVisibility(View.VISIBLE);
				}else if("D".equalsIgnoreCase(billVO.getSellResult())) {
					Drawable drawable = resources.getDrawable(R.drawable.bill_acceptsuccess);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
	                issuccessFlag.setCompoundDrawables(drawable,null,null,null);
					issuccessFlag.setVisibility(View.VISIBLE);
				}
			}else {
				 // A null or empty sell-succeed value always shows the online icon.
				 Drawable drawable = resources.getDrawable(R.drawable.bill_online);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	                        drawable.getMinimumHeight());
	                issuccessFlag.setCompoundDrawables(drawable,null,null,null);
	                issuccessFlag.setVisibility(View.VISIBLE);
			}
		}
		// Uses the expendRow found in this call; mExpanded here is the base class array, not the
		// parameter below.
		setExpanded(mExpanded[position]);
		return convertview;
	}
	
	private void setExpanded(boolean mExpanded) {
    	expendRow.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
    }
}
