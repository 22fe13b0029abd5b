/*
 * Pulls the BSS_USER and BSS_PWD texts out of the getUserInfo reply and stores them straight in
 * the response map as userName and password.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VoiceUserInfoParser extends BaseWsResponseParser<BaseWsResponse>
{

	public VoiceUserInfoParser()
	{
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException
	{
		// Values are stored as soon as they are read, so parseBodyEnd has nothing left to do. A
		// repeated element overwrites the earlier value.
		if ("BSS_USER".equalsIgnoreCase(localName))
		{
			response.getHashMap().put("userName", parser.nextText());
		}
		else if ("BSS_PWD".equalsIgnoreCase(localName))
		{
			response.getHashMap().put("password", parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException
	{
	}

}
