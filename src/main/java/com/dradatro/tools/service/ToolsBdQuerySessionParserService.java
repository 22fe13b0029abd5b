/*
 * Converts an XML list of broadband online sessions into ToolsBdQuerySessionVO objects in one
 * pull-parser pass. A sessions start tag creates the list, and each session start tag appends a
 * new record. Child tags fill the current record, and the session end tag clears it so stray
 * fields outside a session are ignored. Empty input returns null at once, as does a document
 * without a sessions element.
 */
package com.dradatro.tools.service;

import android.text.TextUtils;
import android.util.Xml;

import com.dradatro.framework.log.Logger;
import com.dradatro.tools.vo.ToolsBdQuerySessionVO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ToolsBdQuerySessionParserService {
	public  List<ToolsBdQuerySessionVO> parseXmlBodyStart(
			String xmlInfo) throws Exception {
		if(TextUtils.isEmpty(xmlInfo)){
			Logger.info("dradatro.mop","-----查询宽带Session信息接口返回空的字符串-----------------");
			// Returning here keeps a null or empty string away from the parser.
			return null;
		}
		
		List<ToolsBdQuerySessionVO> toolsBdQuerySessionVOList = null;
		ToolsBdQuerySessionVO toolsBdQuerySessionVO = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xmlInfo));
		} catch (Exception e) {
			Logger.info("dradatro.mop","====解析查询宽带Session信息接口xml串失败====");
		}
		int eventType = parser.getEventType();
		String parserName;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			parserName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("sessions".equals(parserName)) {
					toolsBdQuerySessionVOList = new ArrayList<ToolsBdQuerySessionVO>();
				}
				if ("session".equals(parserName)) {
					toolsBdQuerySessionVO = new ToolsBdQuerySessionVO();
					// A session seen before any sessions tag is still filled in but is not kept in
					// any list.
					if (toolsBdQuerySessionVOList != null) {
						toolsBdQuerySessionVOList.add(toolsBdQuerySessionVO);
					}
				}
				if (toolsBdQuerySessionVO != null) {
					if ("login".equals(parserName)) {
						toolsBdQuerySessionVO.setBdAccount(parser.nextText());
					}
					if ("start_t".equals(parserName)) {
						toolsBdQuerySessionVO.setStartTime(parser.nextText());
					}
					if ("user_ip".equals(parserName)) {
						toolsBdQuerySessionVO.setUserIP(parser.nextText());
					}
					if ("access_server_ip".equals(parserName)) {
						toolsBdQuerySessionVO.setAccessServerIp(parser.nextText());
					}
				}

				break;
			case XmlPullParser.TEXT:
				break;
			case XmlPullParser.END_TAG:
				if ("session".equals(parserName)) {
					toolsBdQuerySessionVO = null;
				}
				break;
			}
			eventType = parser.next();
		}
		
		return toolsBdQuerySessionVOList;
	}
}
