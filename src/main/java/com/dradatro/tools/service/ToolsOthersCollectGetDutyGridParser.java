/*
 * Parses the duty grid lookup reply into a BaseWsResponse. Top-level values (status, message,
 * office phone, WGBMS and PERSON) are stored in the response map as text. RESULT creates a list
 * under "toolsQueryQyAndWgInfoVOList", each wginfo appends a new ToolsQueryQyAndWgInfoVO, and the
 * wgbm through lastCjrq tags that follow fill the newest one.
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

public class ToolsOthersCollectGetDutyGridParser extends BaseWsResponseParser<BaseWsResponse> {
    private List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList;
    private ToolsQueryQyAndWgInfoVO        toolsQueryQyAndWgInfoVO;

    public ToolsOthersCollectGetDutyGridParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // The top-level tags and wginfo are matched case-sensitively with equals, so returnCode or
        // WGINFO would be skipped. Only the per-item field tags ignore case.
        if ("RETURNCODE".equals(currentTag)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equals(currentTag)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("OFFICEPHONE".equals(currentTag)) {
            response.getHashMap().put("officePhone", xpp.nextText());
        } else if ("WGBMS".equals(currentTag)) {
            // WGBMS is kept as one text value in the map, apart from the per-item wgbm fields.
            response.getHashMap().put("wgbms", xpp.nextText());
        } else if ("PERSON".equals(currentTag)) {
            response.getHashMap().put("person", xpp.nextText());
        } else if ("RESULT".equals(currentTag)) {
            // The list exists only after RESULT. A wginfo before it finds the list null, and add
            // throws NullPointerException.
            toolsQueryQyAndWgInfoVOList = new ArrayList<ToolsQueryQyAndWgInfoVO>();
            response.getHashMap().put("toolsQueryQyAndWgInfoVOList", toolsQueryQyAndWgInfoVOList);
        } else if ("wginfo".equals(currentTag)) {
            // Each wginfo starts a new object, and the field tags after it write into this latest
            // one until the next wginfo.
            toolsQueryQyAndWgInfoVO = new ToolsQueryQyAndWgInfoVO();
            toolsQueryQyAndWgInfoVOList.add(toolsQueryQyAndWgInfoVO);
        } else if ("wgbm".equalsIgnoreCase(currentTag)) {
            // A field tag before any wginfo finds the object null and throws NullPointerException.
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
            toolsQueryQyAndWgInfoVO.setHasCj(xpp.nextText());
        } else if ("lastCjrq".equalsIgnoreCase(currentTag)) {
            toolsQueryQyAndWgInfoVO.setLastCjrq(xpp.nextText());
        }
    }

}
