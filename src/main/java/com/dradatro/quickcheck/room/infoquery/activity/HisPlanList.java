/*
 * Shows a list of past room work-plan records passed from the previous screen as a serialized list
 * under the "hisPlanList" extra. The activity keeps the list in a field that its inner adapter
 * reads to count, fetch and bind rows. Each row shows a number, task name, time and an optional
 * normal/exception label. Its detail button opens REFPIACommonDetails with the row's record under
 * "hisPlanVO".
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
import com.dradatro.quickcheck.room.vo.HisPlanVO;

import java.util.List;

/*
 * 历史作业计划列表
 */
public class HisPlanList extends BaseActivity implements View.OnClickListener {
    
	/**
	 * Shared between onCreate, which fills it, and the adapter, which reads it. It is null if the
	 * extra was missing, which the adapter shows as an empty list.
	 */
	private List<HisPlanVO> hisPlanVOList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_common_list);
        
		//获取前一个页面的listVO
		hisPlanVOList = ( List<HisPlanVO> )getIntent().getSerializableExtra("hisPlanList");
		
		// This uses the same shared list layout as HisInspectList; only the title text set below
		// differs.
		ListView infoList = (ListView) findViewById(R.id.room_info_list_lv);
		HisPlanAdapter hisPlanAdapt = new HisPlanAdapter(this);
		infoList.setAdapter(hisPlanAdapt);
		
		Button returnBtn = (Button)findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		TextView infoView = (TextView)findViewById(R.id.sys$tv_title);
		infoView.setText("机房历史作业计划列表");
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
	 * This adapter has no list of its own; every method goes through the activity's hisPlanVOList
	 * field.
	 */
	class HisPlanAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public HisPlanAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		
		public int getCount() {
			return hisPlanVOList == null ? 0 :hisPlanVOList.size();
		}

		public Object getItem(int position) {
			return hisPlanVOList == null ? null :hisPlanVOList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Row views are reused through the tagged ViewHolder, so each bind must overwrite every
		 * field. A stale value from an earlier row would otherwise show through. Numbering starts
		 * at 1, so position 4 shows "5".
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.roommanage_hisplan_listitem, null);
				holder.noTV = (TextView)convertView.findViewById(R.id.rm_hisplan$list_tv_no);
				holder.taskNameTV = (TextView)convertView.findViewById(R.id.rm_hisplan$list_tv_taskName);
				holder.operateTimeTV = (TextView)convertView.findViewById(R.id.rm_hisplan_tv_operateTime);
				holder.isNormalTV = (TextView)convertView.findViewById(R.id.rm_hisplan_tv_isNormal);
				holder.showDetailBtn = (Button)convertView.findViewById(R.id.rm_hisplan$btn_showDetail);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
	        }
			
			final HisPlanVO hisPlanVO = hisPlanVOList.get(position);
			holder.noTV.setText(String.valueOf(position+1));
			holder.taskNameTV.setText(hisPlanVO.getTastName());
			holder.operateTimeTV.setText(hisPlanVO.getOperateTime());
			// A non-empty value gets a prefix; for example "1" becomes "是否正常:1". An empty or null
			// value clears the text, so a reused row doesn't keep the previous row's label.
			if( !TextUtils.isEmpty(hisPlanVO.getIsException()) ){
				holder.isNormalTV.setText("是否正常:"+hisPlanVO.getIsException());
			}else{
				holder.isNormalTV.setText("");
			}
			// This is rebound every time so the button opens the record now shown in this row and
			// not the one the recycled view held before. The key "hisPlanVO" matches what the
			// details screen reads.
			holder.showDetailBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent(HisPlanList.this, REFPIACommonDetails.class);
					intent.putExtra("hisPlanVO", hisPlanVO);
			    	startActivity(intent);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Holds the five child views of one plan row and is kept in the row's tag.
	 */
	public final class ViewHolder{
		public TextView noTV;
		public TextView taskNameTV;
		public TextView operateTimeTV;
		public TextView isNormalTV;
		public Button showDetailBtn;
    }
}
