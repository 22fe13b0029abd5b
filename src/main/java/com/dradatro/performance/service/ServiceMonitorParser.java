/*
 * Builds a BaseWsResponse from an XML web-service reply, storing status, message and a list of
 * ServiceMonitorInfoVO rows in its map. It follows the same scheme as BwBillMonitorParser, except
 * that REPORTLIST, not RESULT, opens the list and the row fields differ.
 */
package com.dradatro.performance.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.performance.vo.ServiceMonitorInfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServiceMonitorParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Shared with the response map under serviceMonitorInfoVOList, so rows appended later appear
     * there.
     */
    private List<ServiceMonitorInfoVO> serviceMonitorInfoVOList;
    /**
     * Current row; each REPORTITEM replaces it and the field branches write into it.
     */
    private ServiceMonitorInfoVO serviceMonitorInfoVO;

    public ServiceMonitorParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Tags are matched ignoring case, and unlisted tags are skipped without their text being
        // read.
        if ("RETURNCODE".equalsIgnoreCase(localName)) {
            response.getHashMap().put("status", parser.nextText());
        }
        else if ("MESSAGE".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", parser.nextText());
        }
        else if ("REPORTLIST".equalsIgnoreCase(localName)) {
            // A REPORTITEM seen before any REPORTLIST finds the list null and throws
            // NullPointerException.
            serviceMonitorInfoVOList = new ArrayList<ServiceMonitorInfoVO>();
            response.getHashMap().put("serviceMonitorInfoVOList", serviceMonitorInfoVOList);
        }
        else if ("REPORTITEM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO = new ServiceMonitorInfoVO();
            // Appended empty and then filled in place by the tags that follow.
            serviceMonitorInfoVOList.add(serviceMonitorInfoVO);
        }
        //******************************各个节点匹配赋值
        else if ("BUREAUNAME".equalsIgnoreCase(localName)) {// 局名
            // Each value is the element's raw text from nextText. A field tag before the first
            // REPORTITEM throws NullPointerException, and a repeated tag overwrites the earlier
            // value.
            serviceMonitorInfoVO.setBureauName(parser.nextText());
        }
        else if ("TREECODE".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setTreeCode(parser.nextText());
        }
        else if ("ZYTOTALNUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setZyTotalNum(parser.nextText());
        }
        else if ("ZYDZNUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setZydzNum(parser.nextText());
        }
        else if ("ZYCZNUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setZyczNum(parser.nextText());
        }
        else if ("ZY1020NUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setZy1020Num(parser.nextText());
        }
        else if ("ZY20NUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setZy20Num(parser.nextText());
        }
        else if ("GZTOTALNUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setGzTotalNum(parser.nextText());
        }
        else if ("GZHASTNUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setGzHastNum(parser.nextText());
        }
        else if ("GZ2NUM".equalsIgnoreCase(localName)) {
            serviceMonitorInfoVO.setGz2Num(parser.nextText());
        }
    }
}
