/*
 * Builds a pop-up grid menu at the bottom of an activity from the child menu entries of one menu
 * code. The constructor loads the entries once into lst. remove() rebuilds the shown subset temp
 * from lst, and onCreate() toggles the pop-up. Tapping an item calls the host activity's own
 * searchMethod(String) by reflection with that item's code, then closes the menu. Item labels and
 * codes go through CheckLocal with the locale found when the menu was built.
 */
package com.dradatro.bill.commom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuCreater {

	/**
	 * Every entry loaded in init, kept whole so remove() can always filter from the full set.
	 */
	public ArrayList<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();

	public PopupWindow _pWin_menu = null;

	public Activity _c;

	private LayoutInflater mLayoutInflater;

	private View view;

	private GridView gridview;

	private List<MenuVO> menuList;

	private String menuCode;

	/**
	 * Entries the grid adapter shows. It starts as every entry in lst and is replaced on each
	 * remove() call.
	 */
	public ArrayList<HashMap<String, Object>> temp = new ArrayList<HashMap<String, Object>>();

	/**
	 * Locale code from CheckLocal (1 English, 0 other). It is read once in the constructor, so a
	 * later locale change is not picked up.
	 */
	public int local = 0;

	public MenuCreater() {
	}

	/**
	 * init() needs _c and menuCode, so both must be set before it runs.
	 */
	public MenuCreater(Activity c, String menuCode) {
		_c = c;
		this.menuCode = menuCode;
		local = CheckLocal.getLocale(c);
		init();
	}

	private void init() {
		mLayoutInflater = (LayoutInflater) this._c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mLayoutInflater.inflate(R.layout.bill_detail_popup_win, null);
		// Each MenuVO returned for this code becomes one map in both lst and temp, in the returned
		// order.
		menuList = new MenuBO().findChildren(menuCode);

		for (MenuVO info : menuList) {
			int id;
			try {
				// Looks up the drawable resource id by the field name in iconName. If there is no
				// such field, the icon falls back to bill_menu_accept.
				Field field = R.drawable.class.getDeclaredField(info.iconName);
				id = field.getInt(R.drawable.class);
			} catch (Exception e) {
				id = R.drawable.bill_menu_accept;
				e.printStackTrace();
			}
			// The adapter reads the iconId, menuName and menuCode keys from each map.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("iconId", id);
			map.put("menuName", info.menuName);
			map.put("methodPath", info.linkUri);
			map.put("menuCode", info.menuCode);

			lst.add(map);
			temp.add(map);

		}

	}

	/**
	 * Keeps an entry only when its menuCode differs from every given code, with k counting the
	 * mismatches. With {"A","B"}, entry "B" gives k=1, not 2, so it is dropped. An empty array
	 * keeps every entry. Removals do not accumulate, because each call starts again from lst.
	 */
	public void remove(String[] removeMenuName) {
		temp = new ArrayList<HashMap<String, Object>>();

		for (HashMap<String, Object> info : lst) {
			int k = 0;
			for (int i = 0; i < removeMenuName.length; i++) {
				if (!removeMenuName[i].equals(info.get("menuCode").toString())) {
					k++;
				}
			}
			if (k == removeMenuName.length) {
				temp.add(info);
			}
		}
	}

	/**
	 * Works as a toggle: if no pop-up is showing, it builds the grid and shows it full width at
	 * the bottom; otherwise it closes the pop-up.
	 */
	public void onCreate() {
		if (_pWin_menu == null) {
			gridview = (GridView) view.findViewById(R.id.gridview);
			gridview.setAdapter(new gridAdatper());

			_pWin_menu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_pWin_menu.showAtLocation(new View(_c), Gravity.BOTTOM, 0, 0);
		} else {
			closeMenu();
		}

	}

	/**
	 * Copies the codes into an array, hides those entries, then toggles the menu.
	 */
	public void onCreate(List<String> list){
		String[] str = new String[list.size()];
		for(int i = 0; i < list.size(); i++){
			str[i] = list.get(i);
		}
		this.remove(str);
		this.onCreate();
	}

	/**
	 * Clears the references so the next onCreate() builds a new grid and pop-up.
	 */
	public void closeMenu() {
		if (_pWin_menu != null) {
			_pWin_menu.dismiss();
		}
		this._pWin_menu = null;
		this.gridview = null;
	}

	class gridAdatper extends BaseAdapter {
		@Override
		public int getCount() {
			return temp.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call, and convertView is not reused.
			final View view = mLayoutInflater.inflate(R.layout.bill_detail_menu_item, null);

			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					// Consuming ACTION_DOWN makes the view receive the rest of the gesture,
					// including the final ACTION_UP.
					if (action == MotionEvent.ACTION_DOWN) {
						return true;
					}
					// Ignores any other action, and a release outside the item's bounds.
					if (action != MotionEvent.ACTION_UP || event.getX() < 0 || event.getY() < 0
							|| event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
						return false;
					}
					try {
						view.setBackgroundResource(R.drawable.tabselect);
						TextView itemCode = (TextView) view.findViewById(R.id.billdetail_itemCode);
						// getDeclaredMethod searches only the activity's own class. A searchMethod
						// that exists only in a superclass is not found, and that error is only
						// printed.
						Class[] paratype = { String.class };
						Method method;
						method = _c.getClass().getDeclaredMethod("searchMethod", paratype);
						Object[] para = { itemCode.getText().toString() };
						method.invoke(_c, para);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs only on a completed tap inside the item. It returns false so the
					// event is not consumed.
					closeMenu();
					return false;
				}
			});

			ImageView iv = (ImageView) view.findViewById(R.id.billdetail_itemImage);
			// Holds the Integer resource id that init() stored.
			iv.setBackgroundResource((Integer) temp.get(position).get("iconId"));

			TextView tv = (TextView) view.findViewById(R.id.billdetail_itemText);
			tv.setTextColor(Color.BLUE);
			tv.setText(CheckLocal.getStringResult(local, temp.get(position).get("menuName").toString()));

			TextView itemCode = (TextView) view.findViewById(R.id.billdetail_itemCode);
			// The text set here is what the touch handler passes to searchMethod.
			itemCode.setText(CheckLocal.getStringResult(local, temp.get(position).get("menuCode").toString()));

			return view;
		}
	}

	/**
	 * Prints every key and value of each map to standard output.
	 */
	@SuppressWarnings("unused")
	private void test(List<Map<String, String>> menulist) {
		for (int i = 0; i < menulist.size(); i++) {
			Map<String, String> map = menulist.get(i);
			Set<String> set = map.keySet();
			Iterator<String> its = set.iterator();
			while (its.hasNext()) {
				String key = its.next();
				Object value = map.get(key);
				System.out.println("从移动平台取的列表按钮为：" + key + "  " + value);
			}
		}
	}

}
