/*
 * Shows a list of past room inspections that the previous screen passes in as a serialized list
 * under the "hisInspectList" extra. onCreate stores that list in a field, and the inner adapter
 * reads the same field for row count, items and row binding. Each row shows its number, name, time
 * and score. Its detail button opens REFPIACommonDetails with that row's record under
 * "hisInspectVO", and the return button finishes the activity.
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
import com.dradatro.quickcheck.room.vo.HisInspectVO;

import java.util.List;

/*
 * 历史巡检列表
 */
public class HisInspectList extends BaseActivity implements View.OnClickListener {
    
	/**
	 * Set once in onCreate and read directly by the adapter. It stays null when the extra is
	 * absent, and the adapter then reports zero rows.
	 */
	private List<HisInspectVO> hisInspectList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_common_list);

		//获取前一个页面的listVO
		hisInspectList = ( List<HisInspectVO> )getIntent().getSerializableExtra("hisInspectList");
		
		// roommanage_common_list is the same layout HisPlanList uses, so the screen title is set
		// in code below rather than coming from the layout.
		ListView infoList = (ListView) findViewById(R.id.room_info_list_lv);
		HisInspectAdapter hisInspectAdapt = new HisInspectAdapter(this);
		infoList.setAdapter(hisInspectAdapt);
		
		Button returnBtn = (Button)findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		TextView infoView = (TextView)findViewById(R.id.sys$tv_title);
		infoView.setText("机房历史巡检列表");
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
	 * An inner class so it reads the activity's hisInspectList field directly; it holds no list of
	 * its own.
	 */
	class HisInspectAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public HisInspectAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		
		public int getCount() {
			return hisInspectList == null ? 0 :hisInspectList.size();
		}

		public Object getItem(int position) {
			return hisInspectList == null ? null :hisInspectList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row brings its ViewHolder in the view tag, so the findViewById lookups run
		 * only when a row is first inflated. The number column is position plus one, so position 0
		 * shows "1".
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.roommanage_hisinspect_listitem, null);
				holder.noTV = (TextView)convertView.findViewById(R.id.rm_hisinspect$list_tv_no);
				holder.inspectNameTV = (TextView)convertView.findViewById(R.id.rm_hisinspect_tv_inspectName);
				holder.operatTimeTV = (TextView)convertView.findViewById(R.id.rm_hisinspect_tv_operatTime);
				holder.scoreTV = (TextView)convertView.findViewById(R.id.rm_hisinspect_tv_score);
				holder.showDetailBtn = (Button)convertView.findViewById(R.id.rm_hisinspect$btn_showDetail);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
	        }
			
			final HisInspectVO hisInspectVO = hisInspectList.get(position);
			holder.noTV.setText(String.valueOf(position+1));
			holder.inspectNameTV.setText(hisInspectVO.getInspecthName());
			holder.operatTimeTV.setText(hisInspectVO.getOperatTime());
			// The score is written when it is non-empty, otherwise the reused view is cleared.
			if(!TextUtils.isEmpty( hisInspectVO.getScore() )){
				holder.scoreTV.setText(hisInspectVO.getScore());
			}else{
				holder.scoreTV.setText("");
			}
			
			// The listener is replaced on every bind because a recycled row still carries the
			// previous row's listener. It captures this row's record and sends it under
			// "hisInspectVO", the key REFPIACommonDetails reads.
			holder.showDetailBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent(HisInspectList.this, REFPIACommonDetails.class);
					intent.putExtra("hisInspectVO", hisInspectVO);
			    	startActivity(intent);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Caches one row's child views and is stored as that row's tag.
	 */
	public final class ViewHolder{
		public TextView noTV;
		public TextView inspectNameTV;
		public TextView operatTimeTV;
		public TextView scoreTV;
		public Button showDetailBtn;
    }
}
