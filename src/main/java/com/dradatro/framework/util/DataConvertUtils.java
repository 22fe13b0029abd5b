/*
 * Builds value objects from maps by reflection. For each key, map2VO looks for a declared field
 * named after the key and a public setter taking that field's type. String values are parsed into
 * the field type by convertType; other values are passed through unchanged. The list and array
 * variants call map2VO once per map. A key that lacks a matching field or setter, or that fails to
 * convert, is skipped silently.
 */
package com.dradatro.framework.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：数据转换类
 */
public class DataConvertUtils {

	public static <T> T map2VO(Map<String, Object> map, Class<T> mClass) {
		try {
			// The class needs an accessible no-arg constructor; if instantiation fails, the outer
			// catch wraps it in a RuntimeException.
			T t = mClass.newInstance();
			if (map != null) {
				Set<String> keySet = map.keySet();
				Iterator<String> iter = keySet.iterator();
				while (iter.hasNext()) {
					try {
						String key = iter.next();
						// Key "userId" gives setter "setUserId"; the first character is used as a
						// regex by replaceFirst.
						String mname = ("set" + key.replaceFirst(key.substring(0, 1), key.substring(0, 1).toUpperCase()));

						String attributeName = key.replaceFirst(key.substring(0, 1), key.substring(0, 1).toLowerCase());
						// getDeclaredField sees only fields declared on mClass itself, not
						// inherited ones, so keys for superclass fields are skipped.
						Field mField = mClass.getDeclaredField(attributeName);
						Class<?> fieldTypes = mField.getType();

						Class[] parameterType = { fieldTypes };
						Method method = mClass.getMethod(mname, parameterType);

						// A null value throws on getClass below and that key is skipped.
						Object ovalue = map.get(key);
						Object[] oarr = { ovalue };

						// Only String values are converted; any other value must already match the
						// setter's parameter type or invoke fails.
						if ("String".equals(ovalue.getClass().getSimpleName())) {
							// 先进行类型转换
							String svalue = (String) ovalue;
							String[] sarr = { svalue };
							oarr = convertType(parameterType, sarr);

						}
						method.invoke(t, oarr);

					} catch (Exception e) {
						// A failure on one key skips just that key; the rest of the map is still
						// applied.
						continue;
					}

				}
			}
			return t;
		} catch (Exception e) {
			Log.e(DataConvertUtils.class.getName(), e.getMessage());
			throw new RuntimeException(e);
		}
	}

	public static <T> ArrayList<T> mapList2VOList(List<Map<String, Object>> mapList, Class<T> mClass) {
		ArrayList<T> volist = new ArrayList<T>();
		if (mapList != null) {
			for (Map<String, Object> map : mapList) {
				try {
					// A map whose object cannot be created aborts the whole list.
					T t = map2VO(map, mClass);
					volist.add(t);
				} catch (Exception e) {
					Log.e(DataConvertUtils.class.getName(), e.getMessage());
					throw new RuntimeException(e);
				}
			}
		}
		return volist;
	}

	/**
	 * 功能：把字符串类型的参数值解析成指定的类型
	 * 
	 * @param fieldTypes
	 * @param fieldValues
	 * @return
	 */
	private static Object[] convertType(Class[] fieldTypes, String[] fieldValues) {
		Object[] destFieldValues = null;

		if (fieldTypes != null && fieldValues != null) {
			try {
				for (int j = 0; j < fieldTypes.length; j++) {
					destFieldValues = new Object[fieldTypes.length]; // 经过转换后的参数类型目标数组
					Class fieldType = fieldTypes[j];
					String fieldValue = StringUtils.trimToEmpty(fieldValues[j]);
					// A blank or whitespace-only value leaves its slot null, which sets null on
					// object fields and makes invoke fail for primitive ones.
					if (fieldType != null && !"".equals(fieldValue)) {
						if (String.class.equals(fieldType)) {
							destFieldValues[j] = (fieldValue);
						} else if (int.class.equals(fieldType) || Integer.class.equals(fieldType)) {
							// "12" becomes 12; "1.5" throws NumberFormatException, is logged
							// below, and leaves the slot null.
							destFieldValues[j] = (Integer.parseInt(fieldValue));
						} else if (long.class.equals(fieldType) || Long.class.equals(fieldType)) {
							destFieldValues[j] = (Long.parseLong(fieldValue));
						} else if (float.class.equals(fieldType) || Float.class.equals(fieldType)) {
							destFieldValues[j] = (Float.parseFloat(fieldValue));
						} else if (double.class.equals(fieldType) || Double.class.equals(fieldType)) {
							destFieldValues[j] = (Double.parseDouble(fieldValue));
						} else {
							// 未支持类型
							Log.e(DataConvertUtils.class.getName(), "系统暂不支持类型：" + fieldType.getName());
						}
					}
				}

			} catch (Exception e) {
				Log.e(DataConvertUtils.class.getName(), e.getMessage());

			}
		}

		// Returns null when either input array is null.
		return destFieldValues;
	}

	public static <T> T[] mapList2VOArray(List<Map<String, Object>> mapList, Class<T> mClass) {
		T[] ts = null;
		if (mapList != null) {
			// A null list yields null here, while mapList2VOList returns an empty list.
			ts = (T[]) Array.newInstance(mClass, mapList.size());
			int i = 0;
			for (Map<String, Object> map : mapList) {
				try {
					T t = map2VO(map, mClass);
					ts[i] = t;
					i++;
				} catch (Exception e) {
					Log.e(DataConvertUtils.class.getName(), e.getMessage());
					throw new RuntimeException(e);
				}
			}
		}

		return ts;
	}

}
