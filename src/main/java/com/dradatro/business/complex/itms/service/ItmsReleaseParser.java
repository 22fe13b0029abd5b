/*
 * Builds the ITMS release reply from the web service XML as the pull parser reports element starts
 * and ends. Start events store the status text and fill an ItmsReleaseVO that is created when
 * data_info opens. The data_info end stores that VO, and the service end publishes the whole map
 * in the response under resultMap, where ItmsReleaseService.handleResult reads it.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.ItmsReleaseVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Itms解绑
 *
 */
public class ItmsReleaseParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * State accumulates across callbacks for one parse; ItmsReleaseService creates a new parser
     * for each call.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();
    ItmsReleaseVO resultVo = null;

    public ItmsReleaseParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {

        if ("status".equalsIgnoreCase(nodeName)) {
            resultMap.put("status", xmlPullParser.nextText());
        } else if ("data_info".equalsIgnoreCase(nodeName)) {
            // RstCode and RstMsg are written to this VO, so they must appear inside data_info; a
            // later data_info element replaces the VO.
            resultVo = new ItmsReleaseVO();
        } else if ("RstCode".equalsIgnoreCase(nodeName)) {
            resultVo.setRstCode(xmlPullParser.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            resultVo.setRstMsg(xmlPullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(nodeName)) {
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("resultMap", resultMap);
        }
    }
}
