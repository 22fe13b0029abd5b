/*
 * Parses the reply of a bind operation into a map that is published under "resultMap" when the
 * service tag closes. The status text goes straight into the map. A data_info opening tag creates
 * an ItmsBindVO that the RstCode and RstMsg tags fill, and the object is stored under "resultVo"
 * when data_info closes. One instance holds the state for one reply.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.ItmsBindVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ItmsBindParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>();
    
    ItmsBindVO   resultVo = null;
    
    public ItmsBindParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("status".equalsIgnoreCase(nodeName)){
            resultMap.put("status", parser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(nodeName)) {
        	// RstCode and RstMsg write into this object, so those tags are expected after the
        	// data_info opening tag.
        	resultVo = new ItmsBindVO();
        }
        else if ("RstCode".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstCode(parser.nextText());
        }
        else if ("RstMsg".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstMsg(parser.nextText());
        }
    }


    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(nodeName)) {
        	// Without a data_info element, "resultVo" is absent from the map and readers get null.
        	resultMap.put("resultVo", resultVo);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("resultMap", resultMap);
        }
    }

}
