/*
 * Fills a single MDUInfoVO from an MDU query reply and stores it under "mduInfoVO", alongside
 * "status" and "message" strings. OLTIP both creates the object and supplies its first field.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.MDUInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * MDU信息查询
 *
 */
public class PredealGetMduInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private MDUInfoVO mduInfoVO;
    
    public PredealGetMduInfoParser() {
    	this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("RESULTCODE".equalsIgnoreCase(qName)){
        	this.response.getHashMap().put("status", parser.nextText());
        }else if("RESULTMESSAGE".equalsIgnoreCase(qName)){
        	this.response.getHashMap().put("message", parser.nextText());
        }else if("OLTIP".equalsIgnoreCase(qName)){
        	// new 对象，循环节点,其他字段重复读子节点赋值
        	mduInfoVO = new MDUInfoVO();
        	// The object is registered in the map before its IP is set. The map holds the same
        	// reference, so the later setter calls still show through.
        	this.response.getHashMap().put("mduInfoVO", mduInfoVO);
        	mduInfoVO.setOltIp(parser.nextText());
        }else if("PON".equalsIgnoreCase(qName)){
        	// PON, SN and DEVNAME need an OLTIP earlier in the reply, since only that tag creates
        	// the object.
        	mduInfoVO.setPon(parser.nextText());
        }else if("SN".equalsIgnoreCase(qName)){
        	mduInfoVO.setSn(parser.nextText());
        }else if("DEVNAME".equalsIgnoreCase(qName)){
        	mduInfoVO.setDevName(parser.nextText());
        }
    }
}
