/*
 * Lists the room equipment records passed in the Intent extra "roomEquipList" in the shared
 * roommanage_common_list layout, under a fixed title. Each row shows a 1-based number, the name
 * and the code, plus the specialty and status lines only when they have text. The row's detail
 * button opens REFPIACommonDetails with that row's RoomEquipVO. The return button closes the
 * screen.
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
import com.dradatro.quickcheck.room.vo.RoomEquipVO;

import java.util.List;

public class EquipmentList extends BaseActivity implements View.OnClickListener {

	private List<RoomEquipVO> roomEquipList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_common_list);
		// Unchecked cast; a missing extra leaves null, which the adapter treats as an empty list.
		this.roomEquipList = (List<RoomEquipVO>) this.getIntent().getSerializableExtra("roomEquipList");
		ListView infoList = (ListView) this.findViewById(R.id.room_info_list_lv);
		RoomEquipAdapter roomEquipAdapt = new RoomEquipAdapter(this);
		infoList.setAdapter(roomEquipAdapt);
		Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		TextView titleTv = (TextView) this.findViewById(R.id.sys$tv_title);
		titleTv.setText("机房设备信息列表");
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
	 * Keeps no list of its own and reads the outer roomEquipList on each call, so it always
	 * reflects that field.
	 */
	class RoomEquipAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public RoomEquipAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return roomEquipList == null ? 0 : roomEquipList.size();
		}

		@Override
		public Object getItem(int position) {
			return roomEquipList == null ? null : roomEquipList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int postition, View convertview, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its child views cached in a ViewHolder only when there is
			// no recycled view; otherwise the cached holder is reused.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflater.inflate(R.layout.roommanage_equipment_listitem, null);
				holder.noTV = (TextView) convertview.findViewById(R.id.rm_equipment$list_tv_no);
				holder.equipmentnameTV = (TextView) convertview.findViewById(R.id.rm_equipment_tv_equipmentname);
				holder.equipmentcodeTV = (TextView) convertview.findViewById(R.id.rm_equipment_tv_equipmentcode);
				holder.specialtynameTV = (TextView) convertview.findViewById(R.id.rm_equipment_tv_specialtyname);
				holder.equipmentstatusTV = (TextView) convertview.findViewById(R.id.rm_equipment_tv_equipmentstatus);
				holder.specialtynameLL = (LinearLayout) convertview.findViewById(R.id.rm_equipment$ly_specialtyname);
				holder.equipmentstatusLL = (LinearLayout) convertview.findViewById(R.id.rm_equipment$ly_equipmentstatus);
				holder.showDetailBtn = (Button) convertview.findViewById(R.id.rm_equipment$btn_showDetail);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			
			final RoomEquipVO roomEquipVO = roomEquipList.get(postition);
			holder.equipmentnameTV.setText(roomEquipVO.getEquipmentName());
			// Row numbers are 1-based: position 0 shows "1".
			holder.noTV.setText(String.valueOf(postition + 1));
			holder.equipmentcodeTV.setText(roomEquipVO.getEquipmentCode());
			
			// Both branches set visibility because recycled rows keep the previous row's state; a
			// row with a specialty reused for one without must be hidden again. TextUtils.isEmpty
			// treats null and "" alike.
			if(TextUtils.isEmpty(roomEquipVO.getSpecialtyName())){
				holder.specialtynameLL.setVisibility(View.GONE);
			}else{
				holder.specialtynameTV.setText(roomEquipVO.getSpecialtyName());
				holder.specialtynameLL.setVisibility(View.VISIBLE);
			}
			
			if(TextUtils.isEmpty(roomEquipVO.getEquipmentStatus())){
				holder.equipmentstatusLL.setVisibility(View.GONE);
			}else{
				holder.equipmentstatusTV.setText(roomEquipVO.getEquipmentStatus());
				holder.equipmentstatusLL.setVisibility(View.VISIBLE);
			}
			// A fresh listener is attached on each bind, replacing the recycled one, so the button
			// opens the record of the row currently shown through the captured final roomEquipVO.
			holder.showDetailBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EquipmentList.this, REFPIACommonDetails.class);
					intent.putExtra("roomEquipVO", roomEquipVO);
					startActivity(intent);
				}
			});
			return convertview;
		}

	}

	/**
	 * Row child views cached in each row's tag, so findViewById runs only once per inflated row.
	 */
	public final class ViewHolder {
		public TextView noTV;
		public TextView equipmentnameTV;
		public TextView equipmentcodeTV;
		public TextView specialtynameTV;
		public TextView equipmentstatusTV;
		public LinearLayout specialtynameLL;
		public LinearLayout equipmentstatusLL;
		public Button showDetailBtn;
	}
}
