/*
 * Fills one ReactiveAcccountVO from the item0 and item1 texts of a reply and, on the closing
 * service tag, stores it in the response map under reactiveAccount. Both tag checks ignore case,
 * and other elements pass through untouched.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.ReactiveAcccountVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *NMS账号重新激活/退订
 */
public class ReactiveAcccountParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * One object per parser, so a repeated item tag overwrites the earlier value rather than
	 * adding a second record.
	 */
	private ReactiveAcccountVO reactiveAccount = new ReactiveAcccountVO();
	
	public ReactiveAcccountParser() {
        this.response = new BaseWsResponse();
    }
	
	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("item0".equalsIgnoreCase(elementName)) {
			reactiveAccount.setItem0(parser.nextText());
        } else if("item1".equalsIgnoreCase(elementName)) {
        	reactiveAccount.setItem1( parser.nextText());
        } 
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("reactiveAccount", reactiveAccount);
        }
	}

}
