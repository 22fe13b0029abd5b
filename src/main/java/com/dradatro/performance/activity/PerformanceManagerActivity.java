/*
 * Lists the child menu entries of the menu passed in the Intent under "menuVO", and opens the
 * activity each entry points to. The children come from MenuBO.findChildren. A usage registration
 * is sent only when at least one child exists. A tap turns the entry's linkUri into a class name;
 * if that class exists, the activity starts with no extras, and otherwise a warning dialog names
 * the entry.
 */
package com.dradatro.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * 统计报表管理
 */
public class PerformanceManagerActivity extends BaseActivity{
	
	private ListView mListView;
	private MenuBO menuBO;
	public ViewHolder holder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		setModuleTitle(R.string.statistics_report, false);
		mListView  = (ListView) findViewById(R.id.common_listview);
		View back = findViewById (R.id.sys$btn_return);
		if (back != null) {
			back.setOnClickListener (new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}
		// Without a "menuVO" extra nothing is loaded, and the list stays empty.
		MenuVO menuVO = (MenuVO) this.getIntent().getSerializableExtra("menuVO");
		if(menuVO != null) {
			String menuCode = menuVO.menuCode;
			if(menuBO == null) {
				menuBO = new MenuBO();
			}
			//加载顶级菜单
			if(TextUtils.isEmpty(menuCode)) {
				menuBO.finTop();
			}
			List<MenuVO> list = menuBO.findChildren(menuCode);
			// With no children, no adapter is set and no registration task runs.
			if(list == null || list.size() == 0) {
			} else {
				mListView.setAdapter(new ReportAdapter(list));
				//登记
				new CommonActionRegisterAsyTask().execute("","TOUCH","IDM_PDA_ANDROID_STATISTICAL_REPORT","");
			}
		}
		
	}
	private class ReportAdapter extends BaseAdapter {

		List<MenuVO> list = null;

		public ReportAdapter(List<MenuVO> list) {
			this.list = list;
		}

		/**
		 * list is never null here, because the adapter is built only from a non-empty list.
		 */
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every call inflates a fresh row and binds its name, its arrow icon and a click handler
		 * for this position. The activity's shared holder ends up pointing at the most recently
		 * built row.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(PerformanceManagerActivity.this).inflate(R.layout.common_list_listview, null); 
			
			holder = new ViewHolder();
			holder.layout = (TableRow) convertView.findViewById(R.id.common_list_layout);
			holder.modelName= (TextView) convertView.findViewById(R.id.common_list_model);
			holder.modelName.setText(list.get(position).menuName);
			holder.preVpnEnter= (ImageView) convertView.findViewById(R.id.common_list_enter);
			holder.preVpnEnter.setImageDrawable(PerformanceManagerActivity.this.getResources().getDrawable(R.drawable.sys_enter));
			holder.layout.setOnClickListener(new View.OnClickListener() {
				// Overwritten on each tap with the current entry's link, then cut down to the part
				// after "@".
				String linkUri = null;
				public void onClick(View v) {
					Class<?> clazz = null;
					try {
						linkUri = list.get(position).linkUri;
						// The text after the first "@" is appended to "com.dradatro". For example,
						// "x@.performance.activity.BwBillMonitorFirstActivity" gives
						// "com.dradatro.performance.activity.BwBillMonitorFirstActivity", so that
						// part must start with a dot. An empty link, or one without "@", leaves
						// clazz null.
						if (!TextUtils.isEmpty(linkUri) && linkUri.contains("@")) {
							linkUri = linkUri.substring(linkUri.indexOf("@") + 1);
							clazz = Class.forName("com.dradatro" + linkUri);
						}
					} catch (ClassNotFoundException e) {
						DialogUtil.displayWarning(PerformanceManagerActivity.this, "系统提示", 
								list.get(position).menuName
								+ PerformanceManagerActivity.this.getString(R.string.common_activity_error),
								false,
								new View.OnClickListener() {
									public void onClick(View v) {
									}
					});
						return;
					}
					
					// Reached when the link is empty or has no "@".
					if (clazz == null) {
						DialogUtil.displayWarning(PerformanceManagerActivity.this, "系统提示", 
								list.get(position).menuName
								+ PerformanceManagerActivity.this.getString(R.string.common_activity_error),
								false,
								new View.OnClickListener() {
									public void onClick(View v) {
									}
					});
					}else{
						// No extras are attached, so the target activity sees none of the values
						// that are passed between monitor screens.
						Intent intent = new Intent(PerformanceManagerActivity.this, clazz);
						PerformanceManagerActivity.this.startActivity(intent);
					}
				}});
			
			return convertView;
		}
		
	}
	/**
	 * Holds the three views of one list row: the clickable row layout, the name text and the arrow
	 * icon.
	 */
	static class ViewHolder {
		TableRow layout;
		TextView modelName;
		ImageView preVpnEnter;		
	}
}
