/*
 * Holds a fixed list of code and display-name pairs in KeyValue form, built once by the static
 * initializer when the class loads. The order of the adds is the order callers see when they
 * iterate or bind the list, for example to a spinner. The field is public and static, so every
 * user shares the same list instance.
 */
package com.dradatro.itms.bo;

import com.dradatro.bill.common.vo.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class NativeNetConf {

    public static List<KeyValue<String, String>> nativeNetList = new ArrayList<KeyValue<String, String>>();

    static {
        // The key is the code, and the value is the display name shown to the user.
        nativeNetList.add(new KeyValue<String, String>("1010", "乌鲁木齐"));
        nativeNetList.add(new KeyValue<String, String>("1050", "塔城"));
        nativeNetList.add(new KeyValue<String, String>("1025", "哈密"));
        nativeNetList.add(new KeyValue<String, String>("1040", "和田"));
        nativeNetList.add(new KeyValue<String, String>("1020", "阿勒泰"));
        nativeNetList.add(new KeyValue<String, String>("1055", "阿图什"));
        nativeNetList.add(new KeyValue<String, String>("1030", "博乐"));
        nativeNetList.add(new KeyValue<String, String>("1045", "克拉玛依"));
        nativeNetList.add(new KeyValue<String, String>("1090", "奎屯"));
        nativeNetList.add(new KeyValue<String, String>("1085", "石河子"));
        nativeNetList.add(new KeyValue<String, String>("1060", "昌吉"));
        nativeNetList.add(new KeyValue<String, String>("1035", "吐鲁番"));
        nativeNetList.add(new KeyValue<String, String>("1075", "库尔勒"));
        nativeNetList.add(new KeyValue<String, String>("1080", "阿克苏"));
        nativeNetList.add(new KeyValue<String, String>("1070", "喀什"));
        nativeNetList.add(new KeyValue<String, String>("1065", "伊犁"));
        // Keys are plain strings, so lookups must match "00" exactly. It is the only key here that
        // is not four digits.
        nativeNetList.add(new KeyValue<String, String>("00", "区公司"));
    }

}
