/*
 * Feeds a list view with account error records, one row per AccountErrorInfoVO. A recycled row
 * view is reused when one is given, and otherwise the item layout is inflated. FormsUtils then
 * fills the row's container from the record at that position, so no field-by-field binding happens
 * here. A null list shows as empty.
 */
package com.dradatro.complex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 用户账号报错信息列表适配器 
 */
public class AccountErrorInfoAdapter extends BaseAdapter {

	private List<AccountErrorInfoVO> accountErrorInfoVOList;
	
	private LayoutInflater mInflater;
	
	public AccountErrorInfoAdapter(Context activity, List<AccountErrorInfoVO> accountErrorInfoVOList){
		//加载一个指定的视图Layout生成View
		mInflater = LayoutInflater.from(activity);
		
		this.accountErrorInfoVOList = accountErrorInfoVOList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getItem or getView for a
		// row.
		return accountErrorInfoVOList == null ? 0 : accountErrorInfoVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return accountErrorInfoVOList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same record only while the list order
		// stays fixed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the item layout's root loses its layout parameters.
			convertView = this.mInflater.inflate(R.layout.complex_account_errorinfo_item, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LinearLayout ll_container = (LinearLayout)convertView.findViewById(R.id.complex_account_errorInfo_container);
		// The container is refilled on every call, whether the view is new or recycled.
		FormsUtils.BackfillForms(accountErrorInfoVOList.get(position), ll_container);
		
		return convertView;
	}

	private final class ViewHolder {
		private TextView userAcct;            //用户账号
		private TextView serviceType;         //业务类型
		private TextView packageType;         //套餐类型
		private TextView nasIp;               //NAS IP
		private TextView authResult;          //认证结果
		private TextView accesTime;           //接入时间
	}

}
