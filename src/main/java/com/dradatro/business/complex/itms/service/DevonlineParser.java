/*
 * Parses the reply of the device online query into a map that is published under "resultMap" when
 * the service tag closes. The status text goes straight into the map. A data_info opening tag
 * creates a DevonlineVO that the RstCode, RstMsg, CmdID and OnlineStatus tags fill, and the object
 * is stored under "resultVo" when data_info closes. The fields keep state between calls, so each
 * instance parses one reply.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.DevonlineVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DevonlineParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>();
    
    DevonlineVO   resultVo = null;
    
	public DevonlineParser() {
        response = new BaseWsResponse();
    }

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
        if("status".equalsIgnoreCase(nodeName)){
            resultMap.put("status", parser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(nodeName)) {
        	// The result tags that follow write into this object, so they are expected only after
        	// the data_info opening tag.
        	resultVo = new DevonlineVO();
        }
        else if ("RstCode".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstCode(parser.nextText());
        }
        else if ("RstMsg".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstMsg(parser.nextText());
        }
        else if ("CmdID".equalsIgnoreCase(nodeName)) {
        	resultVo.setCmdID(parser.nextText());
        }
        else if ("OnlineStatus".equalsIgnoreCase(nodeName)) {
        	resultVo.setOnlineStatus(parser.nextText());
        }
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(nodeName)) {
        	// Without a data_info element "resultVo" is never put, and DevonlineService then
        	// treats the reply as having no online information.
        	resultMap.put("resultVo", resultVo);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("resultMap", resultMap);
        }
	}
	

}
