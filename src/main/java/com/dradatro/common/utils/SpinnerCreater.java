/*
 * Fills a Spinner with the keys or the values of a map, or with a given array, using the
 * platform's simple spinner layouts. The flag _itemWithMapKey, true by default, picks keys or
 * values, and entries appear in the map's iteration order. onCreat and onCreatByAry remember the
 * shown array in tempStr so getIndex can find a value's position. onCreat2 prepends a 请选择
 * placeholder and leaves tempStr unchanged.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Map;

public class SpinnerCreater {
	private boolean _itemWithMapKey = true;
	private Spinner _s = null;
	private Map<String, String> _m = null;
	private Context _ac = null;
	private String[] tempStr=null;
	public SpinnerCreater(Context a, Spinner s) {
		this._ac = a;
		this._s = s;
	}

	public SpinnerCreater(Context a, Spinner s, Map<String, String> m) {
		this._ac = a;
		this._s = s;
		this._m = m;
	}

	public SpinnerCreater(Context a, Spinner s, Map<String, String> m,
			boolean itemWithMapKey) {
		this._ac = a;
		this._s = s;
		this._m = m;
		this._itemWithMapKey = itemWithMapKey;
	}

	private String[] map2array(Map<String, String> m, boolean getWithKey) {
		// Returns null for a null or empty map; onCreat replaces null with an empty array.
		return (m != null && !m.isEmpty()) ? (getWithKey ? m.keySet()
				.toArray(new String[m.size()]) : m.values().toArray(new String[m.size()]))
				: null;
	}
	
	private String[] map2array2(Map<String, String> m, boolean getWithKey) {
		String[] s = null;
		if (m != null && !m.isEmpty()) {
			// One slot more than the map, for the placeholder at index 0; entries start at 1.
			// Example: {a=x, b=y} with keys gives [请选择, a, b].
			s = new String[m.size()+1];
			s[0]="请选择";
			int i=1;
			for (String key : m.keySet()) {
				if (getWithKey) {
					s[i] = key;
				}else
					s[i] = m.get(key);
					i++;
			}
		}
		return s;
	}

	public Spinner onCreat() {
		String[] s = map2array(this._m, this._itemWithMapKey);
		// Stored so getIndex searches what the spinner shows; it is null when the map is empty,
		// and getIndex needs a non-null array here.
		this.tempStr=s;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(_ac,
				android.R.layout.simple_spinner_item, s != null ? s : new String[0]);
		// 第二步：为适配器设置下拉列表下拉时的菜单样式。
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第三步：将适配器添加到下拉列表上
		_s.setAdapter(adapter);
		return _s;
	}
	
	/**
	 * 通过string[]得到spinner的最终形式数据
	 * @param ary
	 * @return
	 */
	public Spinner onCreatByAry(String[] ary){
		this.tempStr=ary;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(_ac,
				android.R.layout.simple_spinner_item, ary);
		// 第二步：为适配器设置下拉列表下拉时的菜单样式。
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第三步：将适配器添加到下拉列表上
		_s.setAdapter(adapter);
		return _s;
	}
	
	/**
	 * 根据string值获取下拉列表中的位置
	 * @param value
	 * @return
	 */
	public int getIndex(String value){
		// Returns 0 when the value is absent, the same as a match at the first entry. Example: [A,
		// B, C] gives 1 for B and 0 for Z.
		int index=0;
		for(int i=0;i<this.tempStr.length;i++){
			if(value.equals(this.tempStr[i])){
				index=i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 在显示中加入请选择选项
	 * @return
	 */
	public Spinner onCreat2() {
		// tempStr is not updated here, so getIndex still searches the array from an earlier
		// onCreat or onCreatByAry call.
		String[] s = map2array2(this._m, this._itemWithMapKey);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(_ac,
				android.R.layout.simple_spinner_item, s != null ? s : new String[0]);
		// 第二步：为适配器设置下拉列表下拉时的菜单样式。
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第三步：将适配器添加到下拉列表上
		_s.setAdapter(adapter);
		return _s;
	}

	public boolean is_itemWithMapKey() {
		return _itemWithMapKey;
	}

	public void set_itemWithMapKey(boolean _itemWithMapKey) {
		this._itemWithMapKey = _itemWithMapKey;
	}

	public Spinner get_s() {
		return _s;
	}

	public void set_s(Spinner _s) {
		this._s = _s;
	}

	public Map<String, String> get_m() {
		return _m;
	}

	public void set_m(Map<String, String> _m) {
		this._m = _m;
	}

	public Context get_ac() {
		return _ac;
	}

	/**
	 * Takes an Activity, while the field and the constructors accept any Context.
	 */
	public void set_ac(Activity _ac) {
		this._ac = _ac;
	}


}
