/*
 * Parses the check-item list XML into a nested map stored in the response under "resultMap". Start
 * tags fill commonMap with top-level fields and fill actionMap with the fields of the current
 * actList entry. Each actList end tag copies the session and process ids into that entry and files
 * it under listMap[catalog][activityId]. The service end tag attaches listMap to commonMap as
 * "dataList". actList must start before its child tags, because those children write into
 * actionMap.
 */
package com.dradatro.business.bill.check;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工单检测项接口解析类
 * 
 */
public class BillCheckParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Top-level fields (status, result_flag, result, ids); this map becomes the "resultMap" of the
     * response.
     */
    Map<String, Object> commonMap = new HashMap<String, Object>();
    /**
     * Maps a catalog key to an inner map from activityId to that item's actionMap.
     */
    Map<String, Object> listMap = new HashMap<String, Object>();
    /**
     * Holds the current check item. A new map is created at each actList start, so every filed
     * entry keeps its own map.
     */
    Map<String, String> actionMap = null;

    public BillCheckParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyEnd(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        // 工单校验列表
        if (name.equalsIgnoreCase("actList")) {
            // String.valueOf stores a missing id as the text "null", not as a null value.
            actionMap.put("sessionId", String.valueOf(commonMap.get("sessionId")));
            actionMap.put("processId", String.valueOf(commonMap.get("processId")));
            actionMap.put("tacticInstanceId", String.valueOf(commonMap.get("tacticInstanceId")));
            actionMap.put("processInstanceId", String.valueOf(commonMap.get("processInstanceId")));
            // Despite its key, this value is the catalogDesc text (see parseBodyStart), so items
            // are grouped by catalog description.
            String catalogId = actionMap.get("catalogId"); // 校验分类
            if (listMap.get(catalogId) == null) {
                // 若不存在该校验分类
                Map<String, Object> map = new HashMap<String, Object>();
                // Within one catalog, a repeated activityId replaces the earlier entry.
                map.put(actionMap.get("activityId"), actionMap); // 添加工单校验信息
                listMap.put(catalogId, map);
            } else {
                Map<String, Object> map = (Map<String, Object>) listMap.get(catalogId);
                map.put(actionMap.get("activityId"), actionMap); // 添加工单校验信息
                listMap.put(catalogId, map);
            }
        } else if (name.equalsIgnoreCase("service")) {
            // Runs at the service end tag, after every actList has been filed.
            commonMap.put("dataList", listMap);
            response.getHashMap().put("resultMap", commonMap);
        }
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if (name.equalsIgnoreCase("status")) {// status
            commonMap.put("status", parser.nextText());
        } else if (name.equalsIgnoreCase("result_flag")) {
            commonMap.put("result_flag", parser.nextText());
        } else if (name.equalsIgnoreCase("result")) {
            String result = parser.nextText();
            // Replaces the server's empty-actList message with a user-facing "not configured"
            // text.
            if (result.indexOf("actList对象为空") > -1) {
                result = "该业务类型还没有配置，暂时无法进行检测！";
            }
            commonMap.put("result", result);
        } else if (name.equalsIgnoreCase("sessionId")) {
            commonMap.put("sessionId", parser.nextText());
        } else if (name.equalsIgnoreCase("processId")) {
            // Only the first processId is kept; later processId tags are not read with nextText.
            if (commonMap.get("processId") == null) {
                commonMap.put("processId", parser.nextText());
            }
        } else if (name.equalsIgnoreCase("processInstanceId")) {
            commonMap.put("processInstanceId", parser.nextText());
        } else if ("tacticInstanceId".equalsIgnoreCase(name)) {
            commonMap.put("tacticInstanceId", parser.nextText());
        } else if (name.equalsIgnoreCase("actList")) {
            actionMap = new HashMap<String, String>();
        } else if (name.equalsIgnoreCase("activityId")) {
            actionMap.put("activityId", parser.nextText());
        } else if (name.equalsIgnoreCase("activityName")) {
            actionMap.put("activityName", parser.nextText());
        } else if (name.equalsIgnoreCase("catalogId")) {
            // ignore
        } else if ("catalogDesc".equalsIgnoreCase(name)) {
            // The description, not the catalogId tag, becomes the grouping key.
            String catalogDesc = parser.nextText();
            actionMap.put("catalogId", catalogDesc);
        } else if (name.equalsIgnoreCase("infSrc")) {
            String infSrc = parser.nextText();
            actionMap.put("infSrc", infSrc);
        } else if (name.equalsIgnoreCase("execType")) {
            actionMap.put("execType", parser.nextText());
        } else if (name.equalsIgnoreCase("resultView")) {
            actionMap.put("resultView", parser.nextText());
        } else if (name.equalsIgnoreCase("dependActivityId")) {
            actionMap.put("dependActivityId", parser.nextText());
        } else if (name.equalsIgnoreCase("dependAtResultId")) {
            actionMap.put("dependAtResultId", parser.nextText());
        }
    }

}
