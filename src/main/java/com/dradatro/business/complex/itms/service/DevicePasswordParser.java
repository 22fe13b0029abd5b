/*
 * Parses the reply of the device password query into a map that is published under "resultMap"
 * when the service tag closes. The status text goes straight into the map. A data_info opening tag
 * creates a DevicePasswordVO that the RstCode, RstMsg and DevPwd tags then fill, and the object is
 * stored under "resultVo" when data_info closes. One instance holds the state for one reply.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.DevicePasswordVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DevicePasswordParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>();
    
    DevicePasswordVO   resultVo = null;
    
    public DevicePasswordParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("status".equalsIgnoreCase(nodeName)){
            resultMap.put("status", parser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(nodeName)) {
        	// RstCode, RstMsg and DevPwd write into this object, so those tags are expected after
        	// the data_info opening tag.
        	resultVo = new DevicePasswordVO();
        }
        else if ("RstCode".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstCode(parser.nextText());
        }
        else if ("RstMsg".equalsIgnoreCase(nodeName)) {
        	resultVo.setRstMsg(parser.nextText());
        }
        else if ("DevPwd".equalsIgnoreCase(nodeName)) {
        	resultVo.setDevPwd(parser.nextText());
        }
    }


    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(nodeName)) {
        	// If no data_info element appears, "resultVo" is never put, and readers of the map get
        	// null for it.
        	resultMap.put("resultVo", resultVo);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("resultMap", resultMap);
        }
    }

}
