/*
 * Lists the room's historical fault records passed in the Intent extra "hisFaultList" in the
 * shared roommanage_common_list layout, under a fixed title. Each row shows a 1-based number, the
 * net name, the first receipt time and the main serial number. A details block appears only when
 * the fault reason has text. The row's detail button opens REFPIACommonDetails with that
 * HisFaultVO under "hisFaultVO". The return button finishes the activity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.quickcheck.room.vo.HisFaultVO;

import java.util.List;

public class HisFaultList extends BaseActivity implements View.OnClickListener {

	private List<HisFaultVO> hisFaultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_common_list);
		// Unchecked cast; a missing extra yields null and an empty list.
		this.hisFaultList = (List<HisFaultVO>) this.getIntent().getSerializableExtra("hisFaultList");
		ListView infoList = (ListView) this.findViewById(R.id.room_info_list_lv);
		HisFaultAdapter hisFaultAdapt = new HisFaultAdapter(this);
		infoList.setAdapter(hisFaultAdapt);
		Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		TextView titleTv = (TextView) this.findViewById(R.id.sys$tv_title);
		titleTv.setText("机房历史故障列表");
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
	 * Reads the outer hisFaultList on each call, so it holds no separate copy.
	 */
	class HisFaultAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public HisFaultAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return hisFaultList == null ? 0 : hisFaultList.size();
		}

		@Override
		public Object getItem(int position) {
			return hisFaultList == null ? null : hisFaultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int postition, View convertview, ViewGroup parent) {
			ViewHolder holder = null;
			// New rows are inflated and their seven child views cached; recycled rows reuse the
			// cached holder.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflater.inflate(R.layout.roommanage_hisfalut_listitem, null);
				holder.noTV = (TextView) convertview.findViewById(R.id.rm_hisfault$list_tv_no);
				holder.firstreceptTimeTV = (TextView) convertview.findViewById(R.id.rm_hisfault_tv_firstreceptTime);
				holder.netNameTV = (TextView) convertview.findViewById(R.id.rm_hisfault$list_tv_netName);
				holder.mainSnTV = (TextView) convertview.findViewById(R.id.rm_hisfault_tv_mainSn);
				holder.faultReasonTV = (TextView) convertview.findViewById(R.id.rm_hisfault_tv_faultReason);
				holder.showmoreLL = (LinearLayout) convertview.findViewById(R.id.rm_hisfault$list_ll_details);
				holder.showDetailBtn = (Button) convertview.findViewById(R.id.rm_hisfault$btn_showDetail);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			
			final HisFaultVO hisFaultVO = hisFaultList.get(postition);
			// Numbering starts at 1: position 0 shows "1".
			holder.noTV.setText(String.valueOf(postition + 1));
			holder.netNameTV.setText(hisFaultVO.getNetName());
			holder.firstreceptTimeTV.setText(hisFaultVO.getFirstreceptTime());
			holder.mainSnTV.setText(hisFaultVO.getMainSn());
			
			// The reason hides or shows the whole showmoreLL block rather than only its text, and
			// both branches are set because recycled rows carry the previous row's visibility.
			if(TextUtils.isEmpty(hisFaultVO.getFaultReason())){
				holder.showmoreLL.setVisibility(View.GONE);
			}else{
				holder.faultReasonTV.setText(hisFaultVO.getFaultReason());
				holder.showmoreLL.setVisibility(View.VISIBLE);
			}
			// Each bind installs a new listener bound to the final hisFaultVO of this position,
			// replacing the one from the row's earlier use.
			holder.showDetailBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HisFaultList.this, REFPIACommonDetails.class);
					intent.putExtra("hisFaultVO", hisFaultVO);
					startActivity(intent);
				}
			});
			return convertview;
		}

	}

	/**
	 * Cached child views of one fault row, stored as the row view's tag.
	 */
	public final class ViewHolder {
		public TextView noTV;
		public TextView firstreceptTimeTV;
		public TextView netNameTV;
		public TextView mainSnTV;
		public TextView faultReasonTV;
		public LinearLayout showmoreLL;
		public Button showDetailBtn;
	}
}
