/*
 * Shows a detail view for whichever room records the caller put in the intent: room info, fault,
 * equipment, plan, inspection or alarm. onCreate reads all six extras into fields, and
 * inflaterView then builds one page per non-null record into the inherited flipper. Each page's
 * table is filled by passing the record to FormsUtils.BackfillForms. For an inspection with
 * sub-items, an extra page lists them through SubInspectAdapter, which fills one table per
 * sub-item the same way. The list screens reach this activity by putting a single record under the
 * key this class reads.
 */
package com.dradatro.quickcheck.room.infoquery.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.quickcheck.room.vo.HisAlarmVO;
import com.dradatro.quickcheck.room.vo.HisFaultVO;
import com.dradatro.quickcheck.room.vo.HisInspectVO;
import com.dradatro.quickcheck.room.vo.HisPlanVO;
import com.dradatro.quickcheck.room.vo.RoomEquipVO;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;
import com.dradatro.quickcheck.room.vo.SubInspectVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/*
 * 机房信息-通用详情信息
 */
public class REFPIACommonDetails extends BillDetailsBaseActivity implements
		View.OnClickListener {

	/**
	 * Each field holds the record sent under the extra of the same name. Any of them may be null,
	 * and only the non-null ones get a page in inflaterView.
	 */
	private HisFaultVO hisFaultVO;
	private RoomEquipVO roomEquipVO;
	private HisPlanVO hisPlanVO;
	private HisInspectVO hisInspectVO;
	private HisAlarmVO hisAlarmVO;
	private RoomInfoVO roomInfoVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取前一个界面传递过来的VO
		hisFaultVO = (HisFaultVO) getIntent().getSerializableExtra("hisFaultVO");
		roomEquipVO = (RoomEquipVO) getIntent().getSerializableExtra("roomEquipVO");
		hisPlanVO = (HisPlanVO) getIntent().getSerializableExtra("hisPlanVO");// 历史作业计划
		hisInspectVO = (HisInspectVO) getIntent().getSerializableExtra("hisInspectVO");// 历史巡检
		hisAlarmVO = (HisAlarmVO) getIntent().getSerializableExtra("hisAlarmVO");// 历史告警
		roomInfoVO = (RoomInfoVO) getIntent().getSerializableExtra("roomInfoVO");// 机房信息
        
		// The return button and the bill_gv_detail view are looked up in the layout set by the
		// base class, since this class calls no setContentView.
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		// 暂时隐藏其它操作按钮
		findViewById(R.id.bill_gv_detail).setVisibility( View.GONE );
		
		initUI();
	}

	/**
	 * Branches run in a fixed order: room info, fault, equipment, plan, inspection, then alarm.
	 * Each branch adds its pages to the flipper in that order. Every branch also sets the title,
	 * so the last non-null record decides it. With both roomInfoVO and hisAlarmVO present, the
	 * title ends as the alarm detail string.
	 */
	@Override
	protected void inflaterView() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		TextView titleTextView = (TextView) findViewById(R.id.sys$tv_title);
		
		if (roomInfoVO != null) {
			  titleTextView.setText("机房详细信息");  
			  View roomInfoView = mInflater.inflate(R.layout.roommanage_roominfo_details, null);
			  TableLayout container = (TableLayout) roomInfoView.findViewById(R.id.roominfo_roominfo$detail_tl_container);
			  FormsUtils.BackfillForms(roomInfoVO, container);
			  this.flipper.addView( roomInfoView );
		}
		if (hisFaultVO != null) {
			titleTextView.setText(getResources().getString(R.string.roominfo$hisfault_detail));
			View hisFaultView = mInflater.inflate(R.layout.roommanage_hisfault_details, null);
			TableLayout container = (TableLayout) hisFaultView.findViewById(R.id.roominfo_hisfault$detail_tl_container);
			FormsUtils.BackfillForms(hisFaultVO, container);
			this.flipper.addView( hisFaultView );
		}
		if (roomEquipVO != null) {
			titleTextView.setText(getResources().getString(R.string.roominfo$equipment_detail));
			View equipmentView = mInflater.inflate(R.layout.roommanage_equipment_details, null);
			TableLayout container = (TableLayout) equipmentView.findViewById(R.id.roominfo_equipment$detail_tl_container);
			FormsUtils.BackfillForms(roomEquipVO, container);
			this.flipper.addView( equipmentView );
		}
		if (hisPlanVO != null) {
			titleTextView.setText(getResources().getString(R.string.roominfo$hisplan_detail));
			View hisPlanView = mInflater.inflate(R.layout.roommanage_hisplan_details, null);
			TableLayout container = (TableLayout) hisPlanView.findViewById(R.id.roominfo_hisplan$detail_tl_container);
			FormsUtils.BackfillForms(hisPlanVO, container);
			this.flipper.addView( hisPlanView );
		}
		if (hisInspectVO != null) {
			titleTextView.setText(getResources().getString(R.string.roominfo$hisinspect_detail));
			// 显示其它操作按钮
			findViewById(R.id.bill_gv_detail).setVisibility( View.VISIBLE );
			View hisInspectView = mInflater.inflate(R.layout.roommanage_hisinspect_details, null);
			TableLayout container = (TableLayout) hisInspectView.findViewById(R.id.roominfo_hisinspect$detail_tl_container);
			
			TextView titleTV = (TextView)hisInspectView.findViewById(R.id.roominfo_hisinspect$detail_tv_title);
			// The inspection page has its own inner heading in addition to the screen title set
			// above.
			titleTV.setText("机房历史巡检内容");
			
			FormsUtils.BackfillForms(hisInspectVO, container);
			this.flipper.addView( hisInspectView );
			
			// 显示巡检子项信息
			List<SubInspectVO> subInspectList = hisInspectVO.getSubInspectList();
			// The sub-item page is added only when the list has at least one entry. It goes
			// straight after the inspection page and before any alarm page. A null or empty list
			// leaves the inspection with one page.
			if(subInspectList != null && subInspectList.size()>0){
				View subInspectView = mInflater.inflate(R.layout.roommanage_hisinspect_subinspect_list, null);
				TextView subTitleTV = (TextView)subInspectView.findViewById(R.id.rm_hisinspect_subinspect_task_Title);
				subTitleTV.setText("巡检子项内容");
				ListView subInspectListView = (ListView) subInspectView.findViewById(R.id.rm_hisinspect_subinspect_list_view);
				// The adapter gets the list object from the inspection record, and its rows are
				// bound from that list.
				SubInspectAdapter subInspectAdapt = new SubInspectAdapter(REFPIACommonDetails.this, subInspectList);
				subInspectListView.setAdapter(subInspectAdapt);
				this.flipper.addView( subInspectView );
			}
			
		}
		if (hisAlarmVO != null) {
			titleTextView.setText(getResources().getString(R.string.roominfo$hisalarm_detail));
			View hisAlarmView = mInflater.inflate(R.layout.roommanage_hisalarm_details, null);
			TableLayout container = (TableLayout) hisAlarmView.findViewById(R.id.roominfo_hisalarm$detail_tl_container);
			FormsUtils.BackfillForms(hisAlarmVO, container);
			this.flipper.addView( hisAlarmView );
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the adapters in the list screens, this one keeps its own list, passed in through the
	 * constructor. A null list gives zero rows.
	 */
	class SubInspectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<SubInspectVO> subInspectList;

		public SubInspectAdapter(Activity context, List<SubInspectVO> subInspectList) {
			this.mInflater = LayoutInflater.from(context);
			this.subInspectList = subInspectList;
		}

		public int getCount() {
			return subInspectList == null ? 0 : subInspectList.size();
		}

		public Object getItem(int position) {
			return subInspectList == null ? null : subInspectList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row keeps its TableLayout through the tagged ViewHolder, so each bind refills
		 * that same table from the sub-item at this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.roommanage_hisinspect_subinspect_item, null);
				holder.container = (TableLayout) convertView.findViewById(R.id.rm_hisinspect_sub$tl_details_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SubInspectVO subInspectVO = subInspectList.get(position);
			
			FormsUtils.BackfillForms(subInspectVO, holder.container);

			return convertView;
		}
	}

	/**
	 * Holds the single table that each sub-item row fills. It is shared by every row this adapter
	 * creates.
	 */
	private final class ViewHolder {
		public TableLayout container;
	}
}
