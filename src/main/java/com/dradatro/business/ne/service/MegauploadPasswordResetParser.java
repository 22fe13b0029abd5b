/*
 * Reads the error_Code and error_Info texts of a reply into one MegauploadPasswordResetVO and,
 * when the service element closes, publishes that object in the response map under
 * megauploadPasswordReset. Tag names match without regard to case, and any other element is
 * ignored.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.MegauploadPasswordResetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 
 *NMS实现注册megaupload并重置密码
 */
public class MegauploadPasswordResetParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Created along with the parser, so its fields stay unset when the reply lacks those tags. The
	 * service makes a new parser for each call.
	 */
	private MegauploadPasswordResetVO megauploadPasswordReset = new MegauploadPasswordResetVO();
	
	public MegauploadPasswordResetParser() {
        this.response = new BaseWsResponse();
    }

	@Override
	public void parseBodyStart(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		
		if ("error_Code".equalsIgnoreCase(elementName)) {
			megauploadPasswordReset.setError_Code(parser.nextText());
        } else if("error_Info".equalsIgnoreCase(elementName)) {
        	megauploadPasswordReset.setError_Info( parser.nextText());
        } 
	}

	@Override
	public void parseBodyEnd(String elementName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(elementName)) {
            response.getHashMap().put("megauploadPasswordReset", megauploadPasswordReset);
        }
	}

}
