/*
 * Lists the room's historical alarm records passed in the Intent extra "hisAlarmList", using the
 * shared roommanage_common_list layout and a fixed title. Each row shows a 1-based number, the net
 * name and, when present, a labelled alarm count. Its detail button opens REFPIACommonDetails with
 * that HisAlarmVO under "hisAlarmVO". The return button finishes the activity.
 */
package com.dradatro.quickcheck.room.infoquery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.quickcheck.room.vo.HisAlarmVO;

import java.util.List;

public class HisAlarmList extends BaseActivity implements View.OnClickListener {

	private List<HisAlarmVO> hisAlarmList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_common_list);
		// Unchecked cast; null when the extra is missing, giving zero rows.
		this.hisAlarmList = (List<HisAlarmVO>) this.getIntent().getSerializableExtra("hisAlarmList");
		ListView infoList = (ListView) this.findViewById(R.id.room_info_list_lv);
		HisAlarmAdapter hisAlarmAdapt = new HisAlarmAdapter(this);
		infoList.setAdapter(hisAlarmAdapt);
		Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		TextView titleTv = (TextView) this.findViewById(R.id.sys$tv_title);
		titleTv.setText("机房历史告警列表");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the outer hisAlarmList directly, so no data is copied into the adapter.
	 */
	class HisAlarmAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public HisAlarmAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return hisAlarmList == null ? 0 : hisAlarmList.size();
		}

		@Override
		public Object getItem(int position) {
			return hisAlarmList == null ? null : hisAlarmList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int postition, View convertview, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and caches views only for a new row; recycled rows bring their holder back
			// through the tag.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflater.inflate(R.layout.roommanage_hisalarm_listitem, null);
				holder.noTV = (TextView) convertview.findViewById(R.id.rm_hisalarm$list_tv_no);
				holder.netNameTV = (TextView) convertview.findViewById(R.id.rm_hisalarm_tv_netName);
				holder.alarmNumTV = (TextView) convertview.findViewById(R.id.rm_hisalarm_tv_alarmNum);
				holder.showDetailBtn = (Button) convertview.findViewById(R.id.rm_hisalarm$btn_showDetail);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			
			final HisAlarmVO hisAlarmVO = hisAlarmList.get(postition);
			// Position 0 is shown as "1".
			holder.noTV.setText(String.valueOf(postition + 1));
			holder.netNameTV.setText(hisAlarmVO.getNetName());
			// The count is shown behind a fixed label only when it has text; otherwise the view is
			// hidden, and the explicit VISIBLE undoes a hide left by a recycled row.
			if(!TextUtils.isEmpty(hisAlarmVO.getAlarmNum())){
				holder.alarmNumTV.setText("告警次数:" + hisAlarmVO.getAlarmNum());
				holder.alarmNumTV.setVisibility(View.VISIBLE);
			}else{
				holder.alarmNumTV.setVisibility(View.GONE);
			}
			// Rebinding replaces the listener, so a recycled button opens the alarm of its current
			// row.
			holder.showDetailBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HisAlarmList.this, REFPIACommonDetails.class);
					intent.putExtra("hisAlarmVO", hisAlarmVO);
					startActivity(intent);
				}
			});
			return convertview;
		}

	}

	/**
	 * Views of one alarm row, kept in the row's tag.
	 */
	public final class ViewHolder {
		public TextView noTV;
		public TextView netNameTV;
		public TextView alarmNumTV;
		public Button showDetailBtn;
	}
}
