/*
 * Parses the reply listing all areas and grids for collection checks into a BaseWsResponse. The
 * retCode, retMsg and ERROR texts go into the map. wginfos creates the list stored under
 * "toolsQueryQyAndWgInfoVOList", each wginfo appends a new ToolsQueryQyAndWgInfoVO, and the field
 * tags after it fill that newest object. All tag names match ignoring case.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.ToolsQueryQyAndWgInfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：采集考核-查询全部区域、网格信息
 * 包含：区域、网格的编码、名称、ID集合，上次采集时间
 */
public class ToolsOthersCollectQueryQyAndWgInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    private List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList;
    private ToolsQueryQyAndWgInfoVO        toolsQueryQyAndWgInfoVO;

    public ToolsOthersCollectQueryQyAndWgInfoParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Status and message come from retCode and retMsg here, yet they land under the same
        // "status" and "message" keys that the RETURNCODE-based parsers use, so callers read them
        // alike.
        if ("retCode".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("retMsg".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("ERROR".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("ERROR", xpp.nextText());
        } else if ("wginfos".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVOList = new ArrayList<ToolsQueryQyAndWgInfoVO>();
            response.getHashMap().put("toolsQueryQyAndWgInfoVOList", toolsQueryQyAndWgInfoVOList);
        } else if ("wginfo".equalsIgnoreCase(currentTag)) {
            // A wginfo before any wginfos finds the list null, and add throws
            // NullPointerException. Field tags before any wginfo likewise hit a null object.
            toolsQueryQyAndWgInfoVO = new ToolsQueryQyAndWgInfoVO();
            toolsQueryQyAndWgInfoVOList.add(toolsQueryQyAndWgInfoVO);
        } else if ("wgbm".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setWgbm(xpp.nextText());
        } else if ("wgmc".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setWgmc(xpp.nextText());
        } else if ("wgid".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setWgid(xpp.nextText());
        } else if ("zjbm".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setZjbm(xpp.nextText());
        } else if ("zjmc".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setZjmc(xpp.nextText());
        } else if ("zjid".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setZjid(xpp.nextText());
        } else if ("fjbm".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setFjbm(xpp.nextText());
        } else if ("fjmc".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setFjmc(xpp.nextText());
        } else if ("fjid".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setFjid(xpp.nextText());
        } else if ("qxbm".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setQxbm(xpp.nextText());
        } else if ("qxmc".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setQxmc(xpp.nextText());
        } else if ("qxid".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setQxid(xpp.nextText());
        } else if ("hasCj".equalsIgnoreCase(currentTag)) {
            // hasCj and lastCjrq are stored as raw text without parsing.
            toolsQueryQyAndWgInfoVO.setHasCj(xpp.nextText());
        } else if ("lastCjrq".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setLastCjrq(xpp.nextText());
        }
    }

}
