package com.dradatro.common.utils;

import java.util.regex.Pattern;

/**
 * 文本检查：去掉 HTML 标记，号码格式
 */
public class HtmlRegexpUtils {

    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    private static final Pattern ALL_NUMBER = Pattern.compile("\\d+");

    /** 手机号（11 位，1 开头）或带区号的固定电话 */
    private static final Pattern PHONE_NUMBER = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}|\\d{7,8}");

    /** 去掉 HTML 标记及常见实体，null 返回 null */
    public static String filterHtml(String str) {
        if (str == null) {
            return null;
        }
        return HTML_TAG.matcher(str).replaceAll("").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** 非空且全为数字 */
    public static boolean isAllNumber(String str) {
        return str != null && ALL_NUMBER.matcher(str.trim()).matches();
    }

    /** 手机号或固定电话 */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE_NUMBER.matcher(str.trim()).matches();
    }
}
