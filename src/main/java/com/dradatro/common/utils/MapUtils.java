/*
 * Builds String maps from a string-array resource and from Object-valued maps. The resource
 * entries are split into pairs. The second part of each pair becomes the key and the first part
 * the value.
 */
package com.dradatro.common.utils;

import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapUtils {

    /**
     * separator is a regular expression for String.split, and each entry must yield at least two
     * parts or indexing fails. For example, "Alpha,01" with "," gives key "01" and value "Alpha".
     * A repeated key overwrites the earlier value but keeps its first position.
     */
    public static Map<String, String> array2map(int resId, String separator) {
        String array[] = Session.getSession().getResources().getStringArray(resId);
        Map<String, String> map = new LinkedHashMap<String, String>();
        // Both branches return the same map, so an empty array simply yields an empty map.
        if (array.length > 0) {
            for (String str : array) {
                String temp[] = str.split(separator);
                map.put(temp[1], temp[0]);
            }
            return map;
        } else {
            return map;
        }
    }

    /**
     * 将value为object类型的map转化为value为string类型的map
     * id = 91
     * text = 未知
     * 转化为
     * id = "91"
     * text = "未知"
     */
    public static HashMap<String, String> MapObject2String(HashMap<String, Object> map) {
        Iterator<String> it;
        // The result is a plain HashMap, so it doesn't keep the key order of the input map.
        HashMap<String, String> result = new HashMap<String, String>();
        Set<String> set = map.keySet();
        it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Null values stay null; any other value is converted to its string form.
            String value = map.get(key) == null ? null : String.valueOf(map.get(key));
            result.put( key , value);
        }
        return result;
    }
}
