/*
 * Turns an XML reply into a list of token records plus a status string. Each row element starts a
 * fresh IptvOnlineTokenVO, the child elements userID through loginIP fill that current record, and
 * the row's end tag appends it to actionVOList. When the service element closes, the whole list
 * goes into the response map under iptvOnlineTokenQueryList, while status is put into that map
 * directly as soon as it is read. Tag names match without regard to case.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.IptvOnlineTokenVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 *IPTV设备令牌信息查询
 */
public class IptvOnlineTokenQueryParse extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Record for the row being read; it is replaced at each row start, so child values always land
	 * in the latest row.
	 */
	IptvOnlineTokenVO iptvOnlineTokenVO = null;
    private List<IptvOnlineTokenVO> actionVOList = null;
    
    public IptvOnlineTokenQueryParse() {
        this.response = new BaseWsResponse();
        // Created here so that a reply with no rows still yields an empty list rather than null.
        actionVOList = new ArrayList<IptvOnlineTokenVO>();
    }
	    
	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("row".equalsIgnoreCase(elementName)) {
			iptvOnlineTokenVO = new IptvOnlineTokenVO();
            return;
        } else if("userID".equalsIgnoreCase(elementName)) {
            iptvOnlineTokenVO.setUserID(parser.nextText());
        } else if("stbID".equalsIgnoreCase(elementName)) {
        	iptvOnlineTokenVO.setStbID(parser.nextText());
        } else if("userToken".equalsIgnoreCase(elementName)) {
        	iptvOnlineTokenVO.setUserToken(parser.nextText());
        } else if("expireTime".equalsIgnoreCase(elementName)) {
        	iptvOnlineTokenVO.setExpireTime(parser.nextText());
        } else if("loginDate".equalsIgnoreCase(elementName)) {
        	iptvOnlineTokenVO.setLoginDate(parser.nextText());
        } else if("loginIP".equalsIgnoreCase(elementName)) {
        	iptvOnlineTokenVO.setLoginIP(parser.nextText());
        } else if ("status".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("status", parser.nextText());
        }
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("row".equalsIgnoreCase(elementName)) {
			actionVOList.add(iptvOnlineTokenVO);
        }
        if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("iptvOnlineTokenQueryList", actionVOList);
        }	        
		
	}

}
