/*
 * Adapter that feeds a ListView one row per broadband account error record, inflating
 * tools_bd_query_errorcode_item and filling six text fields from each ToolsBdQueryErrorCodeVO.
 * Rows are recycled through a ViewHolder stored in each row view's tag, so the child lookups
 * happen only when a row is first inflated.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.vo.ToolsBdQueryErrorCodeVO;

import java.util.List;

public class ToolsBdQueryErrorCodeAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater;
	private List<ToolsBdQueryErrorCodeVO> errorCodeList = null;
	public ToolsBdQueryErrorCodeAdapter(Activity context,List<ToolsBdQueryErrorCodeVO> errorCodeList){
		layoutInflater = LayoutInflater.from(context);
		this.errorCodeList = errorCodeList;
	}
	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list shows no rows instead of failing.
		return errorCodeList!=null?errorCodeList.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		// getItem and getItemId return null and 0 for every position; getView reads errorCodeList
		// directly instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if(null == convertView){
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.tools_bd_query_errorcode_item,null);
			viewHolder.accountTextTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_account_tv);
			viewHolder.authTimeTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_authTime);
			viewHolder.authResultTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_reason);
			viewHolder.nasIpTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_nasIp);
			viewHolder.nasPortTypeNameTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_nasPortTypeName);
			viewHolder.remarkTv = (TextView)convertView.findViewById(R.id.tools_bd_query_faultcode_remark);
			
			// Storing the holder as the tag lets the recycled-view branch below reuse the
			// looked-up TextViews without searching the layout again.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The size check also keeps get(position) from running on an empty list.
		if(viewHolder !=null && errorCodeList!=null && errorCodeList.size()>0){
			ToolsBdQueryErrorCodeVO errCodeVo = errorCodeList.get(position);
			// A null entry skips binding, so a recycled row keeps the text it last showed.
			if(errCodeVo !=null){
				viewHolder.accountTextTv.setText(errCodeVo.getBdAccount());
				viewHolder.authTimeTv.setText(errCodeVo.getAuthTime());
				viewHolder.authResultTv.setText(errCodeVo.getAuthResult());
				viewHolder.nasIpTv.setText(errCodeVo.getNasIp());
				viewHolder.nasPortTypeNameTv.setText(errCodeVo.getNasPortTypeName());
				viewHolder.remarkTv.setText(errCodeVo.getRemark());
			}
		}
		return convertView;
	}
	public final class ViewHolder{
		public TextView accountTextTv;
		public TextView	authTimeTv;
		public TextView authResultTv;
		public TextView nasIpTv;
		public TextView	nasPortTypeNameTv;
		public TextView remarkTv;
	}
}
