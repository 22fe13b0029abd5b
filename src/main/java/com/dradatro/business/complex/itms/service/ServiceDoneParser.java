/*
 * Parses a service reply into a nested map. The status text and a ServiceDoneVO carrying RstCode
 * and RstMsg are gathered in resultMap, which is stored in the response under resultMap when the
 * service element closes.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.ServiceDoneVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ITMS业务中服务执行结果的解析
 */
public class ServiceDoneParser extends BaseWsResponseParser<BaseWsResponse>{

    Map<String,Object> resultMap=new HashMap<String, Object>();
    ServiceDoneVO resultVo=null;

    public ServiceDoneParser(){
        response=new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("status".equalsIgnoreCase(nodeName)){
            resultMap.put("status", parser.nextText());
        }else if("data_info".equalsIgnoreCase(nodeName)){
            // RstCode and RstMsg write into the VO created here, so they must come after a
            // data_info start.
            resultVo = new ServiceDoneVO();
        }else if("RstCode".equalsIgnoreCase(nodeName)){
            resultVo.setRstCode(parser.nextText());
        }else if("RstMsg".equalsIgnoreCase(nodeName)){
            resultVo.setRstMsg(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException{
        // The VO enters resultMap only when data_info closes, and resultMap enters the response
        // only when service closes; without a service end tag, the response map has no resultMap
        // key.
        if ("data_info".equalsIgnoreCase(localName)) {
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(localName)) {
            response.getHashMap().put("resultMap", resultMap);
        }

    }
}
