/*
 * Reads the passWord, item0 and item1 texts from a reply into one WideBandAccountSpeedSyncVO and,
 * when the service element closes, places that object in the response map under
 * wideBandAccountSpeedSync. Matching ignores case, and unknown elements are skipped.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.WideBandAccountSpeedSyncVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *手工刷新宽带账号与设备之间的限速信息
 */
public class WideBandAccountSpeedSyncParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Built with the parser; a field stays unset if its tag is absent, and a repeated tag keeps
	 * its last text.
	 */
	private WideBandAccountSpeedSyncVO wideBandAccountSpeedSync = new WideBandAccountSpeedSyncVO();
	
	public WideBandAccountSpeedSyncParser() {
        this.response = new BaseWsResponse();
    }
	
	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("passWord".equalsIgnoreCase(elementName)) {
			wideBandAccountSpeedSync.setPassWord(parser.nextText());
        } else if("item0".equalsIgnoreCase(elementName)) {
        	wideBandAccountSpeedSync.setItem0(parser.nextText());
        } else if("item1".equalsIgnoreCase(elementName)) {
        	wideBandAccountSpeedSync.setItem1(parser.nextText());
        } 
         
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Published at the end, so all three fields are already in place when callers read it.
		if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("wideBandAccountSpeedSync", wideBandAccountSpeedSync);
        }
	}

}
