/*
 * Static lookups that translate area codes between three numbering schemes: seven-digit naId
 * values, resource-library dialing-style codes such as "025" or "0510", and per-system area ids.
 * areaName2Code turns a city name into a resource-library code, getCode2NativeId turns that into
 * an naId, and getAreaCode, getItmsAreaCode and naId2CityId turn an naId into the other schemes.
 * Each method matches exact strings with equals in fixed order. On unmatched input, getAreaCode
 * and getItmsAreaCode return "", getCode2NativeId returns the input unchanged, and areaName2Code
 * and naId2CityId return a default.
 */
package com.dradatro.common.utils;

/**
 * 本网元编码处理类
 *
 */
public class NativeNetCodeUtils {
    /**
     * 将本网元id转换为运营支撑系统的地市id转换规则： 省本部 0001 南京 0001 镇江 0005 无锡 0003 苏州 0002 南通 0007
     * 扬州 0006 盐城 0011 徐州 0009 淮安 0010 连云港 0012 常州 0004 泰州 0008 宿迁 0013
     *
     * @param naId
     *            　本网元编码
     * @return 地市id
     */
    public static String getAreaCode(String naId) {

        // Null or an unlisted naId returns "". Example: "0000013" gives "0005"; "0000002" and
        // "0000003" both give "0001", so the result cannot tell them apart.
        String resultStr = "";

        if ("0000002".equals(naId)) {
            // 省本部
            resultStr = "0001";
        }

        else if ("0000003".equals(naId)) {
            // 南京
            resultStr = "0001";
        }

        else if ("0000013".equals(naId)) {
            // 镇江
            resultStr = "0005";
        }

        else if ("0000004".equals(naId)) {
            // 无锡
            resultStr = "0003";
        }

        else if ("0000007".equals(naId)) {
            // 苏州
            resultStr = "0002";
        }

        else if ("0000008".equals(naId)) {
            // 南通
            resultStr = "0007";
        }

        else if ("0000012".equals(naId)) {
            // 扬州
            resultStr = "0006";
        }

        else if ("0000011".equals(naId)) {
            // 盐城
            resultStr = "0011";
        }

        else if ("0000005".equals(naId)) {
            // 徐州
            resultStr = "0009";
        }

        else if ("0000010".equals(naId)) {
            // 淮安
            resultStr = "0010";
        }

        else if ("0000009".equals(naId)) {
            // 连云港
            resultStr = "0012";
        }

        else if ("0000006".equals(naId)) {
            // 常州
            resultStr = "0004";
        }

        else if ("0000014".equals(naId)) {
            // 泰州
            resultStr = "0008";
        }

        else if ("0000015".equals(naId)) {
            // 宿迁
            resultStr = "0013";
        }

        return resultStr;
    }

    /**
     * 将资源库网元编码转换为网管前台编码
     *
     * @param code
     *            在资源库
     *
     * @return 在网管前台code，即naId
     */
    public static String getCode2NativeId(String code) {
        // Covers the same 13 codes that getItmsAreaCode produces, in reverse, and never yields
        // "0000002". Example: "0511" gives "0000013".
        String resultStr;

        if ("025".equals(code)) {

            resultStr = "0000003";

        }

        else if ("0510".equals(code)) {

            resultStr = "0000004";

        }

        else if ("0516".equals(code)) {

            resultStr = "0000005";

        }

        else if ("0519".equals(code)) {

            resultStr = "0000006";

        }

        else if ("0512".equals(code)) {

            resultStr = "0000007";

        }

        else if ("0513".equals(code)) {

            resultStr = "0000008";

        }

        else if ("0518".equals(code)) {

            resultStr = "0000009";

        }

        else if ("0517".equals(code)) {

            resultStr = "0000010";

        }

        else if ("0515".equals(code)) {

            resultStr = "0000011";

        }

        else if ("0514".equals(code)) {

            resultStr = "0000012";

        }

        else if ("0511".equals(code)) {

            resultStr = "0000013";

        }

        else if ("0523".equals(code)) {

            resultStr = "0000014";

        }

        else if ("0527".equals(code)) {

            resultStr = "0000015";

        }

        else {
            // An unlisted code is returned as is, so "0999" gives "0999" and null gives null.
            resultStr = code;
        }

        return resultStr;
    }

    public static boolean isProvinceCompany(String code) {
        // Constant-first equals makes a null code return false instead of throwing.
        return "0000002".equals(code);
    }

    /**
     * 地市名字转资源库编码
     */
    public static String areaName2Code(String name) {
        // name.equals throws NullPointerException on a null name. Any unlisted name falls back to
        // "025", the same code as 南京, so a caller cannot detect an unknown name from the result.
        return name.equals("南京") ? "025"
                : name.equals("镇江") ? "0511"
                : name.equals("无锡") ? "0510"
                : name.equals("苏州") ? "0512"
                : name.equals("南通") ? "0513"
                : name.equals("扬州") ? "0514"
                : name.equals("盐城") ? "0515"
                : name.equals("徐州") ? "0516"
                : name.equals("淮安") ? "0517"
                : name.equals("连云港") ? "0518"
                : name.equals("常州") ? "0519"
                : name.equals("泰州") ? "0523" : name.equals("宿迁") ? "0527" : "025";
    }

    /**
     * 将网管前台编码转换为综资地市编码
     *
     * @param code
     *            网管前台编码，即naId
     *
     * @return 在综资code，即areaCode
     */
    public static String getItmsAreaCode(String code) {

        // Null, "0000002" and any unlisted code return "", because no branch matches them.
        String resultStr = "";

        if ("0000003".equals(code))
        // 南京
        {
            resultStr = "025";
        }

        else if ("0000004".equals(code))
        // 无锡
        {
            resultStr = "0510";
        }

        else if ("0000005".equals(code))
        // 徐州
        {
            resultStr = "0516";
        }

        else if ("0000006".equals(code))
        // 常州
        {
            resultStr = "0519";
        }

        else if ("0000007".equals(code))
        // 苏州
        {
            resultStr = "0512";
        }

        else if ("0000008".equals(code))
        // 南通
        {
            resultStr = "0513";
        }

        else if ("0000009".equals(code))
        // 连云港
        {
            resultStr = "0518";
        }

        else if ("0000010".equals(code))
        // 淮安
        {
            resultStr = "0517";
        }

        else if ("0000011".equals(code))
        // 盐城
        {
            resultStr = "0515";
        }

        else if ("0000012".equals(code))
        // 扬州
        {
            resultStr = "0514";
        }

        else if ("0000013".equals(code))
        // 镇江
        {
            resultStr = "0511";
        }

        else if ("0000014".equals(code))
        // 泰州
        {
            resultStr = "0523";
        }

        else if ("0000015".equals(code))
        // 宿迁
        {
            resultStr = "0527";
        }

        return resultStr;
    }

    /**
     *根据naId 获取对应资源库中地市编码
     */
    public static String naId2CityId(String naId) {
        // Null, "0000003" and any unlisted naId, including "0000002", all give "1". Example:
        // "0000009" gives "10" and "0000015" gives "13".
        return (naId == null ? "1" : (naId.equals("0000003") ? "1" : (naId.equals("0000013") ? "3" : (naId
            .equals("0000004") ? "2" : (naId.equals("0000007") ? "4" : (naId.equals("0000008") ? "5" : (naId
                .equals("0000012") ? "6" : (naId.equals("0000011") ? "7" : (naId.equals("0000005") ? "8" : (naId
                    .equals("0000010") ? "9" : (naId.equals("0000009") ? "10" : (naId.equals("0000006") ? "11"
                        : (naId.equals("0000014") ? "12" : (naId.equals("0000015") ? "13" : "1"))))))))))))));
    }
}
