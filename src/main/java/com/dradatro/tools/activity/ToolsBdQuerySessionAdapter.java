/*
 * Adapter that feeds a ListView one row per broadband session record, showing account, start time,
 * user IP and access server IP from each ToolsBdQuerySessionVO. Row views are inflated once from
 * tools_bd_querysession_item and then recycled, with their TextViews cached in a ViewHolder kept
 * in the view tag.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.vo.ToolsBdQuerySessionVO;

import java.util.List;

/**
 * 查询宽带账号的session信息
 * */
public class ToolsBdQuerySessionAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ToolsBdQuerySessionVO> sessionList = null;
	
	public ToolsBdQuerySessionAdapter(Activity context,List<ToolsBdQuerySessionVO> sessionList){
		this.sessionList = sessionList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return (sessionList!=null?sessionList.size():0);
	}

	@Override
	public Object getItem(int arg0) {
		// getItem and getItemId return fixed values; the data is read straight from sessionList in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder h =null;
		if(convertView == null){
			h = new ViewHolder();
			//保存view的各个子view用于以后查找
			convertView = mInflater.inflate(R.layout.tools_bd_querysession_item, null);
			
			h.accountTextTv = (TextView)convertView.findViewById(R.id.tools_tv_accountText);
			h.startTimeTv = (TextView)convertView.findViewById(R.id.tools_bd_query_session_startTime);
			h.userIpTv = (TextView)convertView.findViewById(R.id.tools_bd_query_session_userIp);
			h.accessServiceIpTv = (TextView)convertView.findViewById(R.id.tools_bd_query_session_accessServiceIp);
			// 把有效信息绑定在view上
			convertView.setTag(h);	
		}else{
			// 直接取出绑定的有效信息
			h = (ViewHolder) convertView.getTag();	
		}
		// position indexes sessionList directly, so it must lie within 0 to getCount() - 1, which
		// the ListView guarantees.
		if(h!=null&&sessionList!=null&&sessionList.size()>0){
			ToolsBdQuerySessionVO sessionVo = sessionList.get(position);
			// A null record leaves the row untouched, so a recycled view keeps its earlier text.
			if(sessionVo!=null){
				h.accountTextTv.setText(sessionVo.getBdAccount());
				h.startTimeTv.setText(sessionVo.getStartTime());
				h.userIpTv.setText(sessionVo.getUserIP());
				h.accessServiceIpTv.setText(sessionVo.getAccessServerIp());
			}
		}
		return convertView;
	}
	public final class ViewHolder{
		public TextView accountTextTv;
		public TextView startTimeTv;
		public TextView userIpTv;
		public TextView accessServiceIpTv;
	}
}
