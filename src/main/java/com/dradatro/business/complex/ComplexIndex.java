/*
 * Shows the 综合业务 screen: three tabs (信息查询, 帐号操作, 设备操作) over one shared list whose rows are the
 * permitted entries of three string arrays. onCreate builds the tabs, wires listeners, loads the
 * permitted menu names into rightMap, then lets intData filter each array into one row list per
 * tab in allData. The tab change listener swaps mData to the selected tab's list and refreshes the
 * adapter, which always reads mData. Tapping a row looks up a dialog in AlertDialogConf.confMap by
 * the row text and shows it for the current session user.
 */
package com.dradatro.business.complex;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合业务
 * 
 */
@SuppressLint("NewApi")
public class ComplexIndex extends TabActivity implements View.OnClickListener {

	private TabHost tabHost = null;

	private TabWidget tabWidget = null;

	private ListView operTypeListView = null;

	private OperTypeListAdapter operTypeListAdapter = null;

	private Button backBtn = null;

	private Button homeBtn = null;

	private TextView title = null;

	/**
	 * Rows currently on screen; OperTypeListAdapter reads this field on every call, so assigning
	 * another list and calling notifyDataSetChanged switches what the ListView shows.
	 */
	private List<Map<String, Object>> mData = null;

	/**
	 * One row list per tab, appended in the same order the tabs are added in onCreate, so
	 * allData.get(i) belongs to tab i.
	 */
	private List<List<Map<String, Object>>> allData = null;

	/**
	 * Permitted menu names stored as both key and value; intData only tests whether a key is
	 * present.
	 */
	private Map<String, String> rightMap = null;

	/**
	 * allData is left unset here and tabWidget stays null; intData assigns both before the tab
	 * listener first runs.
	 */
	public ComplexIndex() {
		tabHost = null;
		tabWidget = null;
		operTypeListView = null;
		operTypeListAdapter = null;
		backBtn = null;
		homeBtn = null;
		title = null;
		mData = new ArrayList<Map<String, Object>>();
		rightMap = new HashMap<String, String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化View组件
		this.setContentView(R.layout.complex_index);
		tabHost = getTabHost();

		// All three tabs point at the same content view, so switching tabs never swaps layouts;
		// only mData changes.
		this.setIndicator(R.drawable.sys_tab_icon_search, "信息查询",
				R.id.complex$operationType_ll_list);
		this.setIndicator(R.drawable.sys_tab_icon_account, "帐号操作",
				R.id.complex$operationType_ll_list);
		this.setIndicator(R.drawable.sys_tab_icon_equipment, "设备操作",
				R.id.complex$operationType_ll_list);

		// 获取界面组件
		this.getUIComponent();

		// 設置監聽
		this.setListener();

		// 获取有权限的模块信息并存入rightMap中,供后续遍历
		List<MenuVO> menuList = new InitRight().getModule("IDM_PDA_ANDROID_COMPLEX");
		// With a null menu list rightMap stays empty, and intData then produces an empty row list
		// for every tab.
		if (menuList != null) {
			for (int i = 0; i < menuList.size(); i++) {
				String menuName = menuList.get(i).menuName;
				rightMap.put(menuName, menuName);
			}
		}

		// Must run before the setCurrentTab calls below, because the tab listener reads allData,
		// tabWidget and operTypeListAdapter, which are all created in intData.
		this.intData();
		
		// 每次启动都默认选中第一个
		@SuppressWarnings("deprecation")
		View vvv = tabWidget.getChildAt(tabHost.getCurrentTab());
        vvv.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabselect));
        // TabHost ignores setCurrentTab for the tab that is already current, so moving to 1 and
        // back to 0 makes onTabChanged run for tab 0, loading allData.get(0) and applying the
        // selected and plain tab backgrounds.
        tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);

        // 每个Activity都需要这一个
        BaseActivity.join(this);
        
        // 获取功能权限的属性权限
        new InitRight().getControlRight("IDM_PDA_ANDROID_COMPLEX","IDM_PDA_ANDROID_COMPLEX_USRACCOUTRELASE","ItmsUserAccountRelease");
	}

	/**
	 * 获取界面组件
	 */
	private void getUIComponent() {
		operTypeListView = (ListView) this
				.findViewById(R.id.complex$operationType_lv_list);
		backBtn = (Button) this.findViewById(R.id.com$backButton);
		homeBtn = (Button) this.findViewById(R.id.com$queryButton);

		title = (TextView) this.findViewById(R.id.com$tv_title);
		title.setText("综合业务");
		homeBtn.setText("首页");
	}

	/**
	 * 設置監聽
	 */
	private void setListener() {
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@SuppressWarnings("deprecation")
			public void onTabChanged(String tabId) {
				// Every indicator is restyled on each change; for example, choosing 帐号操作 (index 1)
				// gives child 1 the selected background, sets mData to allData.get(1), and resets
				// children 0 and 2 to the plain background.
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					View vvv = tabWidget.getChildAt(i);
					if (tabHost.getCurrentTab() == i) {
						mData = allData.get(i);
						operTypeListAdapter.notifyDataSetChanged();
						vvv.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.sys_tab_bg_select));
					} else {
						vvv.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.sys_tab_bg));
					}
				}
			}
		});

		operTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The key is the row's "info" text, i.e. the string-array entry that passed the
				// permission filter; a row with no entry in confMap does nothing when tapped.
				ListView lView = (ListView) parent;
				@SuppressWarnings("unchecked")
				String key = (String) ((Map<String, Object>) lView
						.getItemAtPosition(position)).get("info");

				Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
				
				IAlterDialog iface = confMap.get(key);
				if(iface != null)
				    iface.showAlterDialog(ComplexIndex.this, Session.currUserVO.loginName);
			}
		});
	}

	/**
	 * 加载初始数据
	 */
	private void intData() {
		allData = new ArrayList<List<Map<String, Object>>>();
		// Read here rather than in getUIComponent because the tabs already exist at this point;
		// the listener and onCreate both index its children by tab position.
		tabWidget = tabHost.getTabWidget();

		String[] typeStrings = this.getResources().getStringArray(
				R.array.complex_searchInf);
		List<Map<String, Object>> infData = new ArrayList<Map<String, Object>>();

		// Entries stay in resource order and only those present in rightMap become rows; an array
		// of four names with two permitted gives two rows.
		for (int i = 0; i < typeStrings.length; i++) {
			// 判断是否在权限列表中获取该模块权限
			if(rightMap.get(typeStrings[i]) == null)
				continue;
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", typeStrings[i]);

			infData.add(map);
		}

		allData.add(infData);

		typeStrings = this.getResources().getStringArray(
				R.array.complex_account_operation);
		infData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < typeStrings.length; i++) {
			// 判断是否在权限列表中获取该模块权限
			if(rightMap.get(typeStrings[i]) == null)
				continue;
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", typeStrings[i]);

			infData.add(map);
		}

		allData.add(infData);

		typeStrings = this.getResources().getStringArray(
				R.array.complex_equipment_operation);
		infData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < typeStrings.length; i++) {
			// 判断是否在权限列表中获取该模块权限
			if(rightMap.get(typeStrings[i]) == null)
				continue;
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", typeStrings[i]);

			infData.add(map);
		}

		allData.add(infData);

		// Tab 0's rows are shown first, and mData is set before the adapter exists so getCount
		// never sees an unrelated list.
		mData = allData.get(0);
		operTypeListAdapter = new OperTypeListAdapter(this);
		operTypeListView.setAdapter(operTypeListAdapter);
	}

	/**
	 * ListView的适配器类
	 */
	public class OperTypeListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public OperTypeListAdapter(Context context) {
			// 根据context上下文加载布局
			this.mInflater = LayoutInflater.from(context);
		}

		// 决定ListView有几行可见
		@Override
		public int getCount() {
			// Reads the enclosing activity's mData each time rather than holding a copy, which is
			// what lets the tab listener switch lists.
			return mData.size();// ListView的条目数
		}

		// 获取指定行对应的数据
		@Override
		public Object getItem(int position) {
			// 获取ListView对应行的数据
			return mData.get(position);
		}

		// 获取指定行对应的ID
		@Override
		public long getItemId(int position) {
			// 获取ListView对应行的ID
			return position;
		}

		// 为每一行创建View
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;// 内部类对象
			// 如果view未被实例化过，缓存池中没有对应的缓存
			if (convertView == null) {
				holder = new ViewHolder();
				// 由于在每一个项中都是相同的布局，所以这里可以直接写死
				convertView = mInflater.inflate(
						R.layout.complex_opertype_listitems, null);

				holder.info = (TextView) convertView
						.findViewById(R.id.complex$operationType_tv_info);
				holder.enterBtn = (Button) convertView
						.findViewById(R.id.complex$operationType_bt_enter);

				// 为view设置标签
				convertView.setTag(holder);
			} else {
				// 取出holder
				// 如果view已经被实例化过，那么我们就从这个view中取出标签就行了
				holder = (ViewHolder) convertView.getTag();
			}

			/*
			 * 设置每项的具体属性值
			 */
			holder.info.setText((String) mData.get(position).get("info"));

			return convertView;
		}
	}

	// 装载控件
	public final class ViewHolder {
		public TextView info;
		public Button enterBtn;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Back closes this screen; the button relabelled 首页 in getUIComponent starts Index on top
		// of it.
		switch (view.getId()) {
		case R.id.com$backButton:
			finish();
			break;

		case R.id.com$queryButton:
			intent.setClass(this, Index.class);// 页面转跳到Index
			this.startActivity(intent);

			break;

		default:
			break;
		}
	}

	/**
	 * 设置顶部Tab按钮组件属性
	 * 
	 * @param icon
	 *            按钮上图标
	 * @param title
	 *            按钮名称
	 */
	private void setIndicator(int icon, String title, int view) {
		// 加载主页布局中的顶部Tab按钮
		View tabView = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.com_activity_tab, null);
		// 设置顶部Tab按钮上的图标
		((ImageView) tabView.findViewById(R.id.main_activity_tab_image))
				.setBackgroundResource(icon);
		// 设置顶部Tab按钮上显示文本内容
		((TextView) tabView.findViewById(R.id.main_activity_tab_text))
				.setText(title);
		
		// The title doubles as the tab tag, and view is the content id the tab displays.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(title)
				.setIndicator(tabView).setContent(view);

		tabHost.addTab(tabSpec);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with BaseActivity.join in onCreate so the registration ends with the activity.
		BaseActivity.remove(this);
	}
}
