/*
 * Abstract base that converts a physical line's info map into a three-entry name, up and down map.
 * toItemMap stores the map, calls the init hook so subclasses can refresh their key fields, then
 * looks up the up and down values and adds units to them. A missing key gives "0", so a missing
 * rate comes out as "0" plus the unit suffix.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.Map;

abstract class PhyDataBase {
	String lineName;
	String lineStatus;
	String lineMode;
	/**
	 * These hold infoMap keys, which getValue looks up; they are not rate values.
	 */
	String upRateRaw;
	String downRateRaw;

	/**
	 * The unit appended by appendUnit to values that have only digits and dots.
	 */
	String unitSuffix;

	Map infoMap;

	String nameKey = "phy_name";
	String upKey = "phy_up";
	String downKey = "phy_down";

	/**
	 * Used only by defaultItemMap, where no unit is appended, unlike the "0" plus unitSuffix that
	 * appendUnit produces.
	 */
	public String defaultValue = "0";

	/**
	 * 为值追加单位属性<br>
	 * 1。如果此值为空，则返回"0"加单位。<br>
	 * 2。如果包含单位(除数字和小数点外的字符)则原样返回。<br>
	 * 3。如果不包含单位，则将单位追加到末尾再返回。
	 */
	private Object appendUnit(Object value) {
		if (value == null) {
			value = "0" + unitSuffix;
		} else {
			String realValue = (String) value;
			// Removes every digit and dot. If nothing is left, the value has no unit. For example,
			// "512" with suffix "kbps" becomes "512kbps", while "512 kbps" is returned unchanged.
			String strDup = realValue.replaceAll("[0-9\\.]*", "").trim();
			if (strDup.isEmpty()) {
				value = value + this.unitSuffix;
			}
		}
		return value;
	}

	/**
	 * 返回指定key对应的值，不存在时返回"0"
	 */
	public Object getValue(String key) {
		// Absent keys and an unset map both give "0", never null, so appendUnit's null branch is
		// reached only when the map holds a null value.
		if (infoMap != null) {
			if (infoMap.containsKey(key)) {
				return infoMap.get(key);
			} else {
				return "0";
			}
		} else {
			return "0";
		}
	}

	/**
	 * 通过给定的map刷新内部数据，并返回一个对应信息的标准格式的映射表。
	 */
	public HashMap toItemMap(Map infoMap) {
		this.infoMap = infoMap;
		// init runs after the new map is stored and before the values are read, so overrides see
		// the current data.
		init();
		HashMap mm = new HashMap();
		mm.put(nameKey, lineName);
		mm.put(upKey, appendUnit(getUpValue()));
		mm.put(downKey, appendUnit(getDownValue()));
		return mm;
	}

	/**
	 * 刷新内部缓存，由toItemMap调用
	 */
	public void init() {
	}

	protected String trimValue(String str) {
		if (str == null) {
			return null;
		} else {
			// Strips "kbps" anywhere in the string, not only at the end.
			return str.trim().replace("kbps", "");
		}
	}

	/**
	 * 返回一个使用缺省值的标准格式映射表。
	 * 
	 * @return 上下行值均为defaultValue
	 */
	public HashMap defaultItemMap() {
		HashMap mm = new HashMap();
		mm.put(nameKey, lineName);
		mm.put(upKey, defaultValue);
		mm.put(downKey, defaultValue);
		return mm;
	}

	/**
	 * Text that is not a number after trimming, such as "N/A", throws NumberFormatException.
	 */
	protected Float parseFloat(String str) {
		str = this.trimValue(str);
		if (str == null) {
			return null;
		} else {
			return new Float(str);
		}
	}

	public Object getUpValue() {
		return getValue(this.upRateRaw);
	}

	public Object getDownValue() {
		return getValue(this.downRateRaw);
	}

	protected Float getRemoteAtten() {
		// A missing key yields "0", so the result is 0.0 rather than null.
		return parseFloat((String) getValue("Remote Line Atten(dB)"));
	}

	protected Float getLocalAtten() {
		return parseFloat((String) getValue("Local Line Atten(dB)"));
	}

	/**
	 * Config配置文件的showtime状态信息
	 */
	protected boolean isConfigEnabled() {
		// Returns false when no config parser is available.
		boolean result = false;
		ConfigParser dc = (ConfigParser) ParserFactory.getParserForType(DslRequestType.idDslConfig);
		if (dc == null) {
			result = false;
		} else {
			result = dc.isShowtime();
		}
		return result;
	}

}
