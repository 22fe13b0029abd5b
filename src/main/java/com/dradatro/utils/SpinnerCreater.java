/*
 * Binds data to a Spinner in one of two ways. The array and list constructors set an adapter at
 * once, or make the spinner unclickable when the data is null or empty. The map constructors only
 * store the context, spinner and map, and onCreat later builds the adapter from the map's keys
 * (the default) or its values.
 */
package com.dradatro.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

public class SpinnerCreater<t> {
	private Context _ac = null;
	private Spinner _s = null;
	private Map<String, String> _m = null;
	/**
	 * true shows map keys in the spinner, false shows map values.
	 */
	private boolean _itemWithMapKey = true;

	/**
	 * 保存map数据，由onCreat创建下拉项
	 */
	public SpinnerCreater(Context ac, Spinner s, Map<String, String> m) {
		super();
		this._ac = ac;
		this._s = s;
		this._m = m;
	}

	/**
	 * 直接赋值
	 */
	public SpinnerCreater(Context ac, Spinner s, t[] list) {
		// With null or empty data no adapter is set and the spinner is only made unclickable.
		if (list != null && list.length > 0) {

			ArrayAdapter<t> adp = new ArrayAdapter<t>(ac, android.R.layout.simple_spinner_item, list);

			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(adp);
			s.setPrompt("请选择");
		} else {
			s.setClickable(false);
		}
	}

	/**
	 * 直接赋值
	 */
	public SpinnerCreater(Context ac, Spinner s, List<?> list) {
		if (list != null && list.size() > 0) {

			// The unchecked cast lets any list be shown; ArrayAdapter displays each item's
			// toString().
			ArrayAdapter<Object> adp = new ArrayAdapter<Object>(ac, android.R.layout.simple_spinner_item, (List<Object>) list);

			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(adp);
			s.setPrompt("请选择");
		} else {
			s.setClickable(false);
		}
	}

	/**
	 * 直接赋值，并可设置下拉提示文本信息
	 */
	public SpinnerCreater(Context ac, Spinner s, String seletTitle, List<?> list) {
		if (list != null && list.size() > 0) {

			ArrayAdapter<Object> adp = new ArrayAdapter<Object>(ac, android.R.layout.simple_spinner_item, (List<Object>) list);

			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(adp);
			s.setPrompt(seletTitle);
		} else {
			s.setClickable(false);
		}
	}

	/**
	 * 保存map数据,可以设置显示值是map中的key还是value；
	 */
	public SpinnerCreater(Context ac, Spinner s, Map<String, String> m,
			boolean itemWithMapKey) {
		super();
		this._ac = ac;
		this._s = s;
		this._m = m;
		this._itemWithMapKey = itemWithMapKey;
	}

	/**
	 * Returns null for a null or empty map; item order follows the map's iteration, so a
	 * LinkedHashMap such as array2map returns keeps its insertion order.
	 */
	private String[] map2array(Map<String, String> m, boolean getWithKey) {
		String[] s = null;
		if (m != null && !m.isEmpty()) {
			if(getWithKey){
				s = m.keySet().toArray(new String[m.size()]);
			}else{
				s = m.values().toArray(new String[m.size()]);
			}
		}

		return s;
	}

	/**
	 * Leaves every field null, so the setters must supply the context, spinner and map before
	 * onCreat; without a context or spinner, onCreat returns the spinner unchanged.
	 */
	public SpinnerCreater() {
		super();
	}

	/**
	 * 创建Spinner
	 */
	public Spinner onCreat() {

		// A missing or empty map becomes an empty array below, so the spinner still gets an
		// adapter and its old items are cleared.
		String[] s = map2array(this._m, this._itemWithMapKey);
		if (this._ac == null || this._s == null) {
			return this._s;
		}

		ArrayAdapter<String> adp = new ArrayAdapter<String>(this._ac,android.R.layout.simple_spinner_item, s != null ? s : new String[0]);
		adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this._s.setAdapter(adp);
		return this._s;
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
	 * Accepts only an Activity, while the getter and constructors work with any Context.
	 */
	public void set_ac(Activity _ac) {
		this._ac = _ac;
	}

}
