/*
 * Shows the network-unit module menu as a list and passes the chosen module on to the host.
 * onCreateView finds the views, wires the listeners and then fills the list, in that order,
 * because setListener and intData both use the fields that getUIComponent sets. intData builds two
 * parallel arrays from the same permission source: code holds each menu's code and name holds each
 * display label, and the list row at a position is matched to the code at that same index. A click
 * forwards the code through the callback given by setCallback, but only when
 * NetUnitFragConf.confMap has a fragment for it.
 */
package com.dradatro.ne.multi.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.common.bo.InitRight;
import com.dradatro.conditionhis.bo.ConditionBO;
import com.dradatro.framework.Index;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.ne.multi.bo.NetUnitFragConf;
import com.dradatro.ne.multi.callback.FragmentCallbackInf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUnitIndexFragment extends Fragment implements View.OnClickListener{

	/**
	 * Host activity, taken from the inflater; the back button finishes it, and it is the context
	 * for toasts and the home intent.
	 */
	private FragmentActivity                            context=null;
    private ListView                                    operTypeListView = null;
    private OperTypeListAdapter                         operTypeListAdapter = null;
    /**
     * Menu codes in list order; stays null when the permission lookup returns no menus.
     */
    private String[]                                    code = null;
    private String[]                                    name = null;
    private Button                                      backBtn = null;
    private Button                                      homeBtn = null;
    private TextView                                    title = null;
    private ConditionBO                                 conditionBO;
    /**
     * Receives the chosen module code; it must be set through setCallback before any configured
     * item is clicked, because onItemClick calls it without a null check.
     */
    private  FragmentCallbackInf callback;
    private List                                        menuList;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.complex_main, null);
		context = (FragmentActivity) inflater.getContext();
		// 获得组件
		getUIComponent(content);
		// 设置监听器
		setListener();
		// 初始化界面
		intData();
		return content;
	}

	/**
	 * Loads the labels and menus for the module key IDM_ANDROID_NE, wraps each label in a map
	 * under "info" for the adapter, and hides the bar that holds the back button.
	 */
	private void intData() {
		List<Map<String, Object>> infData = new ArrayList<Map<String, Object>>();
		InitRight right = new InitRight();
		String[] typeStrings = right.getModuleName("IDM_ANDROID_NE",
				"无权限,请配置权限!");
		menuList = right.getModule("IDM_ANDROID_NE");
		// With no menus, code is left null, so item clicks are ignored rather than indexed.
		if (menuList != null && menuList.size() > 0) {
			code = new String[menuList.size()];
			for (int i = 0; i < menuList.size(); i++) {
				MenuVO menuVO = (MenuVO) menuList.get(i);
				code[i] = menuVO.menuCode;
			}
		}
		// One row is made per label, so the list length follows typeStrings, not menuList.
		name = new String[typeStrings.length];
		for (int i = 0; i < typeStrings.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", typeStrings[i]);
			infData.add(map);
			name[i] = typeStrings[i];
		}
		operTypeListAdapter = new OperTypeListAdapter(context, infData);
		operTypeListView.setAdapter(operTypeListAdapter);
		conditionBO = new ConditionBO();
		((RelativeLayout) backBtn.getParent()).setVisibility(View.GONE);
	}


	private void setListener() {
		operTypeListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						
						ListView lView = (ListView) adapterView;
						Map lMap = (Map) lView.getItemAtPosition(position);
						// A null code array means no menus were loaded, so the click does nothing.
						if (code == null) {
							return;
						}
						// The row position indexes code directly; for example, tapping the third
						// row reads code[2] as the key.
						String key=code[position];
						Map<String, Fragment> confMap=NetUnitFragConf.confMap;
						Fragment currentFragment = confMap.get(key);
						// Only keys registered in confMap move on; any other key shows a "module
						// not configured" toast.
						if(currentFragment!=null){
							// The host receives only a map with the module code under "code".
							Map<String,String> transInfo=new HashMap<String,String>();
									transInfo.put("code",key);
									callback.transfer(transInfo);
						}else{
							Toast.makeText(context, "模块未配置", Toast.LENGTH_SHORT).show();
						}
					}
				});
		// Both buttons share this fragment's onClick, which tells them apart by view id.
		backBtn.setOnClickListener(this);	
		
		homeBtn.setOnClickListener(this);
	}
	
	

	/**
	 * Looks up the list, the back and home buttons and the title in the inflated layout; it must
	 * run before setListener and intData, which use these fields.
	 */
	private void getUIComponent(View view) {
		operTypeListView = (ListView) view.findViewById(R.id.complex$operationType_lv_list);
		backBtn = (Button) view.findViewById(R.id.com$backButton);
		homeBtn = (Button) view.findViewById(R.id.com$queryButton);
		title = (TextView) view.findViewById(R.id.com$tv_title);
	}
	
	  /**
	   * Feeds the list from a list of maps and shows each map's "info" string as the row text.
	   */
	  public class OperTypeListAdapter extends BaseAdapter {
			public OperTypeListAdapter(Context context,
					List<Map<String, Object>> data) {
				mInflater = LayoutInflater.from(context);
				item = data;
			}

			@Override
			public int getCount() {
				return item.size();
			}

			@Override
			public Object getItem(int position) {
				return item.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Row ids are simply the positions.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// A new row is inflated and its views are cached in a ViewHolder set as the tag; a
				// recycled row reuses the tag, so the lookups run once per row view.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(
							R.layout.complex_opertype_listitems, null);
					holder.info = (TextView) convertView.findViewById(R.id.complex$operationType_tv_info);
					holder.enterBtn = (Button) convertView.findViewById(R.id.complex$operationType_bt_enter);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();	
				}
				holder.info.setText((String) item.get(position).get("info"));
				return convertView;
			}

			private LayoutInflater              mInflater;
			private List<Map<String, Object>>   item;
		}

		/**
		 * Holds a row's text and button so getView need not search the row each time.
		 */
		public final class ViewHolder {
			public TextView                     info;
			public Button                       enterBtn;
	}

	@Override
	public void onClick(View view) {
		 switch (view.getId()) {
         // Back closes the whole host activity, not only this fragment.
         case R.id.com$backButton:
           context.finish();
               break;
         // The query-button id acts as a home button and starts the Index activity.
         case R.id.com$queryButton:
        	// 跳转到主页
        	 Intent homeIntent = new Intent(context, Index.class);
        	 startActivity(homeIntent);
        	 break;
         default:
             break;
     }
	}

	public void setCallback(FragmentCallbackInf callback) {
		this.callback = callback;
	}
}
