/*
 * Builds a popup grid menu from the child entries that MenuBO returns for a menu code, and runs an
 * activity method when an entry is tapped. init turns each entry into a map holding an icon id, a
 * name and a method name, and adds it to both lst and temp. remove and removeSz rebuild temp from
 * lst as a filtered subset. onCreate shows or hides the popup, and the grid adapter draws whatever
 * temp holds at that moment. A completed tap calls the public no-argument method named by the
 * entry on the current activity through reflection, then closes the popup.
 */
package com.dradatro.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.CheckLocal;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuCreater {
	
	private List<MenuVO> menuList;
	
	/**
	 * lst holds every entry built by init. temp is the subset the grid shows, and the filter
	 * methods replace it.
	 */
	public ArrayList<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();
	private LayoutInflater mLayoutInflater;
	private View view;
	/**
	 * Non-null only while the popup is open; onCreate checks it to decide whether to open or
	 * close.
	 */
	public PopupWindow _pWin_menu = null;
	public Activity _c;
	public ArrayList<HashMap<String, Object>> temp = new ArrayList<HashMap<String, Object>>();
	private	GridView gridview;
	private String menuCode;
	/**
	 * Locale code from CheckLocal, passed to getStringResult to translate the menu names in the
	 * grid.
	 */
	public int local = 0;
	
	public MenuCreater(Activity c, String menuCode) {
		this._c = c;
		this.menuCode = menuCode;
		// init runs inside the constructor, so the activity must already be able to provide the
		// inflater service and the entries are loaded once per instance.
		local = CheckLocal.getLocale(c);
		init();
	}
	
	public void setActivity(Activity c){
		this._c = c;
	}

	private void init() {
		mLayoutInflater = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mLayoutInflater.inflate(R.layout.billdetail_popup_win, null);
		
		MenuBO bo = new MenuBO();
		menuList = bo.findChildren(menuCode);
		
		for(MenuVO info : menuList) {
			int id;
	        try{
	            // iconName is used as the name of a field on R.drawable. If no such field exists,
	            // or it cannot be read, the catch falls back to the accept icon.
	            Field field = R.drawable.class.getDeclaredField(info.iconName);
	            id = field.getInt(R.drawable.class);
	        } catch (Exception e) {
	            id = R.drawable.accept;
	            e.printStackTrace();
	        }
	        
	        // Each map holds the keys iconId, menuName and methodPath. The same map object goes
	        // into both lists, so filtering only drops references and never copies them.
	        HashMap<String, Object> map = new HashMap<String, Object>();
             map.put("iconId", id);
             map.put("menuName", info.menuName);
             map.put("methodPath",info.linkUri);
    		 lst.add(map);
    		 temp.add(map);
		}
	}
	
	//过滤按钮
	public void remove(String[] removeMenuName){
		// Filtering starts from the full lst, not from the current temp, so each call replaces the
		// last filter. With names A, B and C, remove({"B"}) leaves A and C; a later remove({"C"})
		// leaves A and B.
		temp = new ArrayList<HashMap<String,Object>>();
		for (HashMap<String,Object> info: lst) {
			boolean	 tempFlag = false;
			for (String removeName : removeMenuName) {
				if (removeName.equals(info.get("menuName").toString())) {
					tempFlag = true;
					break;
				}
			}
			if (!tempFlag) {
				temp.add(info);
			}
		}
	}
	
	//过滤传入的按钮，并去掉接单、回单、触发网管等固定操作按钮
	public void removeSz(String[] removeMenuName){
		temp = new ArrayList<HashMap<String,Object>>();
		for (HashMap<String,Object> info: lst) {
			// k counts the names that differ from this entry, so k equal to the array length means
			// no name matched. An empty array gives 0 == 0, and every entry goes on to the
			// fixed-name check.
			int k = 0;
			for (int i = 0; i < removeMenuName.length; i++) {
				if (!removeMenuName[i].equals(info.get("menuName").toString())) {
					k++;
				}
			}
			if (k == removeMenuName.length) {
				String menuName = String.valueOf(info.get("menuName"));
				// The set of always-excluded names depends on the user's nativeNetId. For
				// "0000013" the set lacks "拍照", so an entry with that name can still appear; for
				// any other id it is dropped too.
				if (Session.currUserVO.nativeNetId.equals("0000013")
						? !(menuName.equals("接单") || menuName.equals("回单") || menuName.equals("触发网管") || menuName.equals("材料补录")
								|| menuName.equals("跳纤拍照") || menuName.equals("报钟") || menuName.equals("电话预约"))
						: !(menuName.equals("接单") || menuName.equals("回单") || menuName.equals("触发网管") || menuName.equals("材料补录")
								|| menuName.equals("跳纤拍照") || menuName.equals("报钟") || menuName.equals("拍照") || menuName.equals("电话预约"))) {
					temp.add(info);
				}
			}
		}
	}
	
	public void onCreate() {
		// On the first call the grid and popup are built and shown at the bottom of the activity's
		// openBill_vf_detailViewFlipper view. A call while the popup is open closes it instead.
		if (_pWin_menu == null) {
			gridview = (GridView) view.findViewById(R.id.gridview);
			gridview.setAdapter(new gridAdatper());
			_pWin_menu = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			_pWin_menu.showAtLocation((View) _c.findViewById(R.id.openBill_vf_detailViewFlipper), Gravity.BOTTOM, 0, 0);

		} else {
			closeMenu();
		}
	}
	
	/**
	 * Applies the names as a fresh filter, replacing any earlier one, then opens or closes the
	 * menu the same way as onCreate().
	 */
	public void onCreate(List<String> list) {
		String[] menuNames = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			menuNames[i] = list.get(i);
		}
		this.remove(menuNames);
		this.onCreate();
	}

	public void closeMenu() {
		if (_pWin_menu != null)	_pWin_menu.dismiss();
	
		// Clearing both fields lets the next onCreate build a new grid and popup.
		_pWin_menu = null;
		gridview = null;
	}
	
	
	/**
	 * Prints every key and value of each map in the list to standard output.
	 */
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

	/**
	 * The count and the rows both read temp, so the grid reflects the filter in effect when it is
	 * laid out.
	 */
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			final View itemView = mLayoutInflater.inflate(R.layout.billdetail_menu_item,null);
			itemView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					// Consuming ACTION_DOWN is needed for this view to receive the later ACTION_UP
					// of the same gesture.
					if (action == MotionEvent.ACTION_DOWN) {
						return true;
					}
					// Coordinates are local to the item view, so a finger released after dragging
					// outside its bounds does nothing.
					if (action != MotionEvent.ACTION_UP || event.getX() < 0 || event.getY() < 0
							|| event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
						return false;
					}
					try {
						itemView.setBackgroundResource(R.drawable.tabselect);
						// methodPath comes from the entry's linkUri. getMethod finds only public
						// methods with no parameters, inherited ones included. Any failure is
						// printed, and the menu still closes.
						String methodPath = (String) temp.get(position).get("methodPath");
						Method method = _c.getClass().getMethod(methodPath);
						method.invoke(_c);
					} catch (Exception e) {
						e.printStackTrace();
					}
					closeMenu();// 关闭菜单					
					// The action runs only on a completed tap inside the item. Returning false
					// leaves the event unconsumed.
					return false;
				}
			});
			
			ImageView iv = (ImageView) itemView.findViewById(R.id.billdetail_itemImage);
			iv.setBackgroundResource(((Integer) temp.get(position).get("iconId")).intValue());
			TextView tv = (TextView) itemView.findViewById(R.id.billdetail_itemText);
			
			tv.setTextColor(Color.BLUE);
			tv.setText(CheckLocal.getStringResult(local, temp.get(position).get(
					"menuName").toString()));

			return itemView;
		}

	}

}
