/*
 * Binds JobInfoVO records to expandable list rows, one row per item in the base adapter's shared
 * billLists. getView inflates or recycles a row, writes each field, hides the specialty and job
 * type lines when empty, and sets the details panel from mExpanded[position]. Tapping a row calls
 * toggle for that position; the detail button opens QuickCheckDetailActivity with the row's
 * record.
 */
package com.dradatro.quickcheck.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.util.List;

public class QuickCheckAdapter extends BillListBaseAdapter<JobInfoVO> {

	private Activity context;
	private List<JobInfoVO> billLists;
	/**
	 * One holder field is reused for all rows; setExpanded works on whichever row getView assigned
	 * to it last, so it must be called only from getView.
	 */
	private ViewHolder holder;
	
	public QuickCheckAdapter(Activity context) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		// Same list object as the base class field, so items the base adapter loads show up here.
		this.billLists = super.billLists;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up only for a new row; a recycled row brings its holder back through
		// its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.quickcheck_list_item, null);
			
			holder.jobName = (TextView) convertView.findViewById(R.id.quickcheck$list_tv_jobName);
			holder.jobItemName = (TextView) convertView.findViewById(R.id.quickcheck_tv_jobItemName);
			holder.equipCode = (TextView) convertView.findViewById(R.id.quickcheck_tv_equipCode);
			holder.equipName = (TextView) convertView.findViewById(R.id.quickcheck$list_tv_equipName);
			holder.jobTypeName = (TextView) convertView.findViewById(R.id.quickcheck_tv_jobTypeName);
			holder.specialtyName = (TextView) convertView.findViewById(R.id.quickcheck_tv_specialtyName);
			holder.planStarttime = (TextView) convertView.findViewById(R.id.quickcheck_tv_planStarttime);
			holder.timeLimit = (TextView) convertView.findViewById(R.id.quickcheck_tv_timeLimit);
			holder.periodName = (TextView) convertView.findViewById(R.id.quickcheck_tv_periodName);
			
			holder.ly_specialtyName = (LinearLayout) convertView.findViewById(R.id.quickcheck$ly_specialtyName);
			holder.ly_jobTypeName = (LinearLayout) convertView.findViewById(R.id.quickcheck$ly_jobTypeName);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.quickcheck$list_ll_details);
			holder.detailBtn = (Button) convertView.findViewById(R.id.quickcheckBillList$btn_showDetail);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every bind because a recycled row may now show a different
		// position and record.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggle(position);
			}
		});
		
		final JobInfoVO billVo = billLists.get(position);
		holder.jobName.setText(billVo.getJobName());
		holder.jobItemName.setText(billVo.getJobItemName());
		holder.equipCode.setText(billVo.getEquipCode());
		holder.equipName.setText(billVo.getEquipment());
		holder.planStarttime.setText(billVo.getPlanStarttime());
		holder.timeLimit.setText(billVo.getTimeLimit());
		holder.periodName.setText(billVo.getPeriodName());
		// Visibility is set in both branches because a recycled row may have been hidden for an
		// earlier item.
		if (TextUtils.isEmpty(billVo.getSpecialtyName())) {
			holder.ly_specialtyName.setVisibility(View.GONE);
		}
		else{
			holder.ly_specialtyName.setVisibility(View.VISIBLE);
			holder.specialtyName.setText(billVo.getSpecialtyName());
		}
		if (TextUtils.isEmpty(billVo.getJobTypeName())) {
			holder.ly_jobTypeName.setVisibility(View.GONE);
		}
		else{
			holder.ly_jobTypeName.setVisibility(View.VISIBLE);
			holder.jobTypeName.setText(billVo.getJobTypeName());
		}	
		holder.detailBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,QuickCheckDetailActivity.class);
						intent.putExtra("jobInfoVO", billVo);
						context.startActivity(intent);
					}
				});
		// Each bind reapplies the stored expansion state, so recycled rows do not keep another
		// item's open panel.
		setExpanded(mExpanded[position]);
		return convertView;
	}

	private void setExpanded(boolean expanded) {
		holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
			
	}
	
	public final class ViewHolder {
		public TextView jobName;
		public TextView jobItemName;
		public TextView equipCode;
		public TextView equipName;
		public TextView jobTypeName;
		public TextView specialtyName;
		public TextView planStarttime;
		public TextView timeLimit;
		public TextView periodName;
		public LinearLayout linearLayout;
		public Button detailBtn;
		public LinearLayout ly_specialtyName;
		public LinearLayout ly_jobTypeName;
		public LinearLayout ly_state_btn_list;
	}
}
