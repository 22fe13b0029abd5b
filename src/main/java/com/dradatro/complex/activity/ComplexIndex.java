/*
 * Lists the query types that the current user's rights allow and, when one is tapped, opens the
 * query dialog configured for that type. onCreate reads an optional "dataMap" extra, then finds
 * the views, wires the listeners and loads the data. intData fills the `code` array with menu
 * codes and fills the adapter with module names. The tap handler assumes list position i belongs
 * to code[i]. It looks up an IAlterDialog for that code and passes it either the caller's
 * conditions or the saved history conditions for that dialog class.
 */
package com.dradatro.complex.activity;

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
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.bo.InitRight;
import com.dradatro.complex.bo.AlertDialogConf;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.conditionhis.bo.ConditionBO;
import com.dradatro.conditionhis.vo.ConditionHisVO;
import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合查询首页
 */
public class ComplexIndex extends BaseActivity implements View.OnClickListener {

	private ListView operTypeListView = null;

	private OperTypeListAdapter operTypeListAdapter = null;

	private Button backBtn = null;

	private Button homeBtn = null;

	private TextView title = null;

	private ConditionBO conditionBO;

	/**
	 * Menu codes in menu-list order. Stays null when the module has no menu entries, and then
	 * every tap is ignored.
	 */
	private String[] code = null;

	private List menuList;

	/**
	 * Conditions passed by the calling screen; null when the intent carries no "dataMap".
	 */
	private HashMap<String, String> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_main);

		// 得到调用方传递的查询条件
		mData = (HashMap) this.getIntent().getSerializableExtra("dataMap");

		// setListener can run before intData because the tap handler reads `code` and
		// `conditionBO` only at tap time, after intData has set them.
		getUIComponent();
		setListener();
		intData();

		// 将activity加入activityList
		join(this);
	}

	/**
	 * 取得UI组件
	 * 
	 */
	private void getUIComponent() {

		operTypeListView = (ListView) findViewById(R.id.complex$operationType_lv_list);
		backBtn = (Button) findViewById(R.id.com$backButton);
		homeBtn = (Button) findViewById(R.id.com$queryButton);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("综合查询");
		homeBtn.setText("首页");

	}

	/**
	 * 设置监听事件
	 * 
	 */
	private void setListener() {
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);

		operTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ListView lView = (ListView) parent;
				Map itemAtPosition = (Map) lView.getItemAtPosition(position);

				// No menu codes were loaded, so there is nothing to look up.
				if (code == null) {
					return;
				}
				String key = code[position];

				Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
				// A null result means no dialog is registered for this menu code, and the tap does
				// nothing.
				IAlterDialog iface = confMap.get(key);
				if (iface != null) {
					HashMap<String, String> hisConditionMap = new HashMap<String, String>();
					// 没有传入查询条件时使用历史查询条件
					if (ComplexIndex.this.getIntent().getSerializableExtra(
							"dataMap") == null) {
						// 获取到所有的历史查询条件
						List<ConditionHisVO> hises = conditionBO
								.findByBelong(iface.getClass().getSimpleName());
						// History rows are keyed by view name; if two rows share a view name, the
						// later row's parameter wins.
						for (ConditionHisVO his : hises) {
							hisConditionMap.put(his.getView(),
									his.getParamter());
						}
					} else {
						// The caller's map replaces the history lookup entirely, so no history
						// conditions are mixed in.
						hisConditionMap = mData;
					}

					iface.showAlterDialog(ComplexIndex.this,
							Session.currUserVO.loginName, hisConditionMap);
				}
			}

		});
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void intData() {
		String[] typeStrings = null;

		// 加载权限信息
		InitRight right = new InitRight();
		// Returns the labels for the list rows. The loop below reads typeStrings without a null
		// check, so it must return an array.
		typeStrings = right.getModuleName("IDM_ANDROID_COMPQUERY", "无权限,请配置权限!");
		menuList = right.getModule("IDM_ANDROID_COMPQUERY");

		// Example: three MenuVO entries give a `code` array of length 3 holding their menuCode
		// values in the same order.
		if (menuList != null && menuList.size() > 0) {
			code = new String[menuList.size()];
			for (int i = 0; i < menuList.size(); i++) {
				MenuVO menuVO = (MenuVO) menuList.get(i);
				code[i] = menuVO.menuCode;
			}
		}

		// 准备列表中需要显示的数据
		List<Map<String, Object>> infData = new ArrayList<Map<String, Object>>();
		// Each label is wrapped in a one-entry map under "info", which is the key getView reads
		// back.
		for (int i = 0; i < typeStrings.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", typeStrings[i]);
			infData.add(map);
		}

		operTypeListAdapter = new OperTypeListAdapter(this, infData);// 为ListView准备适配器
		operTypeListView.setAdapter(operTypeListAdapter);

		// Created last; it is used only by the tap handler when no "dataMap" was passed.
		conditionBO = new ConditionBO();
	}

	/**
	 * 按钮的统一监听
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.com$backButton:
			finish();
			break;
		// 首页按钮
		case R.id.com$queryButton:
			// Starts the home screen on top of this one without finishing this activity.
			Intent homeIntent = new Intent(ComplexIndex.this, Index.class);
			startActivity(homeIntent);
			break;
		}
	}

	/**
	 * Activitiy销毁时触发
	 * 
	 */
	protected void onDestroy() {
		// Undoes the join(this) done in onCreate so the activity list does not keep a destroyed
		// activity.
		super.onDestroy();
		// 将activity从activityList移除
		remove(this);
	}

	// ListView 中某项
	public final class ViewHolder {
		public TextView info;

		public Button enterBtn;
	}

	// ListView Adapter
	public class OperTypeListAdapter extends BaseAdapter {
		/**
		 * Adapts the list of "info" maps to rows. Item ids are just positions.
		 */
		private LayoutInflater mInflater;

		private List<Map<String, Object>> item;

		public OperTypeListAdapter(Context context, List<Map<String, Object>> data) {
			mInflater = LayoutInflater.from(context);
			item = data;
		}

		public int getCount() {
			return item.size();
		}

		public Object getItem(int position) {
			return item.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row view is inflated only when no recycled view is offered; its ViewHolder is
			// stored in the tag so later reuse skips the findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.complex_opertype_listitems, null);

				holder.info = (TextView) convertView
						.findViewById(R.id.complex$operationType_tv_info);
				holder.enterBtn = (Button) convertView
						.findViewById(R.id.complex$operationType_bt_enter);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rebinds the text on every call because a recycled row still shows the label of its
			// previous position.
			holder.info.setText((String) item.get(position).get("info"));

			return convertView;
		}
	}
}
