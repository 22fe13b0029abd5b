/*
 * Static helpers that turn resource string arrays, object-valued maps and a formatted port
 * description string into maps. array2map and getStationDevSpid parse text by splitting on
 * separators. MapObject2String copies a map and casts each value to String.
 */
package com.dradatro.utils;

import android.annotation.SuppressLint;

import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class MapUtils {

    /**
     * Each array entry is split with the regex expr, and its second part becomes the key with the
     * first as value; with expr "\\|" the entry "A|1" gives key "1", value "A". LinkedHashMap
     * keeps resource order, a repeated key keeps the later value, and an entry without the
     * separator throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> array2map(int arrayKey, String expr) {

        String[] array = Session.getSession().getResources().getStringArray(arrayKey);
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (array.length > 0) {
            for (String str : array) {
                String[] temp = str.split(expr);
                map.put(temp[1], temp[0]);
            }
            return map;
        }

        return map;

    }


    /**
     * Every value must be a String or null; any other type throws ClassCastException during the
     * copy.
     */
    public static HashMap<String, String> MapObject2String(HashMap<String, Object> map) {

        HashMap<String, String> resultMap = new HashMap<String, String>();

        Set<String> set = map.keySet();

        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String key = it.next();
            resultMap.put(key, (String) map.get(key));
        }

        return resultMap;

    }

    /**
     * 从获取到的默认端口字符串中提取出网元名称和端口标识
     */
    public static Map<Integer, String> getStationDevSpid(String str) {

        // Starts at the first "1、/Ems" and drops the input's last character; the input must
        // contain that marker, since indexOf returning -1 makes substring throw.
        String tempstr = str.substring(str.indexOf("1、/Ems"), str.length() - 1);

        Map<Integer, String> retMap = new HashMap<Integer, String>();

        int h = 0;

        // When the text ends with "；" every segment is parsed; otherwise the last segment after
        // the final "；" is skipped by the loop bound.
        if (tempstr.endsWith("；")) {
            String[] stationsDevs = tempstr.split("；");

            for (int i = 0; i < stationsDevs.length; i++) {
                // stationName keeps the "Station=" prefix; for the segment
                // "/Ems=E/Station=S/Dev=A，/Dev=B" it is "Station=S", and h maps 0 to
                // "/Ems=E/Station=S/Dev=A" and 1 to "Station=S/Dev=B".
                String stationName = stationsDevs[i].substring(stationsDevs[i].indexOf("Station="),
                        stationsDevs[i].indexOf("/Dev"));
                String[] devs = stationsDevs[i].split("，");

                if (devs.length > 1) {
                    retMap.put(h++, devs[0]);
                    for (int j = 1; j < devs.length; j++) {
                        retMap.put(h++, stationName + devs[j]);
                    }
                } else {
                    retMap.put(h++, devs[0]);
                }

            }

            return retMap;
        } else {

            String[] stationsDevs = tempstr.split("；");

            for (int i = 0; i < stationsDevs.length - 1; i++) {
                String stationName = stationsDevs[i].substring(stationsDevs[i].indexOf("Station="),
                        stationsDevs[i].indexOf("/Dev"));
                String[] devs = stationsDevs[i].split("，");

                if (devs.length > 1) {
                    retMap.put(h++, devs[0]);
                    for (int j = 1; j < devs.length; j++) {
                        retMap.put(h++, stationName + devs[j]);
                    }
                } else {
                    retMap.put(h++, devs[0]);
                }

            }

            return retMap;
        }

    }
}
