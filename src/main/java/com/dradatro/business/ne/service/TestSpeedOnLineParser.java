/*
 * Maps a reply's item0 to item21 texts, plus its original_error_code and original_error_info
 * texts, onto one TestSpeedOnLineVO, then publishes that object under testSpeedOnLine when the
 * service element closes. Each tag is matched without regard to case and read with nextText, which
 * consumes the element up to its end tag. Elements not in the list are ignored, and a missing tag
 * leaves its field unset.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 *NMS-综合接入平台测速结果处理
 */
public class TestSpeedOnLineParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * One result object per parser instance; TestSpeedOnLineService builds a new parser for every
	 * call, so values never carry over between requests.
	 */
	private TestSpeedOnLineVO testSpeedOnLine = new TestSpeedOnLineVO();
	
	public TestSpeedOnLineParser() {
        this.response = new BaseWsResponse();
    }

	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		// Tag names map one to one onto setters, so item5 feeds setItem5. Adding a field means
		// adding both a branch here and the matching setter.
		if ("item0".equalsIgnoreCase(elementName)) {
			testSpeedOnLine.setItem0(parser.nextText());
        } else if("item1".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem1( parser.nextText());
        } else if("item2".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem2( parser.nextText());
        } else if("item3".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem3( parser.nextText());
        } else if("item4".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem4( parser.nextText());
        } else if("item5".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem5( parser.nextText());
        } else if("item6".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem6( parser.nextText());
        } else if("item7".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem7( parser.nextText());
        } else if("item8".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem8( parser.nextText());
        } else if("item9".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem9( parser.nextText());
        } else if("item10".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem10( parser.nextText());
        } else if("item11".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem11( parser.nextText());
        } else if("item12".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem12( parser.nextText());
        } else if("item13".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem13( parser.nextText());
        } else if("item14".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem14( parser.nextText());
        } else if("item15".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem15( parser.nextText());
        } else if("item16".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem16( parser.nextText());
        } else if("item17".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem17( parser.nextText());
        } else if("item18".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem18( parser.nextText());
        } else if("item19".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem19( parser.nextText());
        } else if("item20".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem20( parser.nextText());
        } else if("item21".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setItem21( parser.nextText());
        } else if("original_error_code".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setOriginal_error_code( parser.nextText());
        } else if("original_error_info".equalsIgnoreCase(elementName)) {
        	testSpeedOnLine.setOriginal_error_info( parser.nextText());
        } 
		
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Only the service end tag publishes the object; if that tag never arrives, the response
		// map holds no testSpeedOnLine entry.
		if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("testSpeedOnLine", testSpeedOnLine);
        }
	}

}
