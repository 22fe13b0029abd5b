/*
 * Turns an XML reply listing broadband error-code records into a list of ToolsBdQueryErrorCodeVO
 * objects in one forward pass of an Android pull parser. The list exists only once an errorcodes
 * start tag has been seen. Each errorcode start tag adds a fresh record to it, and child tags fill
 * whichever record is current until its errorcode end tag clears it. The result is null when no
 * errorcodes element appears.
 */
package com.dradatro.tools.service;

import android.text.TextUtils;
import android.util.Xml;

import com.dradatro.framework.log.Logger;
import com.dradatro.tools.vo.ToolsBdQueryErrorCodeVO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ToolsBdQueryErrorCodeParserService {

	public List<ToolsBdQueryErrorCodeVO> parseXmlBodyStart(String xmlInfo)
			throws Exception {
		// Empty input is only logged here, and parsing still goes on with the same string.
		if (TextUtils.isEmpty(xmlInfo)) {
			Logger.info("dradatro.mop",
					"-----查询宽带错误代码信息接口返回空的字符串-----------------");
		}
		List<ToolsBdQueryErrorCodeVO> toolsBdQueryErrorCodeVOList = null;
		ToolsBdQueryErrorCodeVO toolsBdQueryErrorCodeVO = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xmlInfo));
		} catch (Exception e) {
			Logger.info("dradatro.mop", "====解析查询宽带错误代码信息接口xml串失败====");
			throw e;
		}
		int eventType = parser.getEventType();
		String parserName;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// getName is null for text and document events, so the string comparisons below simply
			// fail for them.
			parserName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("errorcodes".equals(parserName)) {
					toolsBdQueryErrorCodeVOList = new ArrayList<ToolsBdQueryErrorCodeVO>();
				}
				if ("errorcode".equals(parserName)) {
					toolsBdQueryErrorCodeVO = new ToolsBdQueryErrorCodeVO();
					if (toolsBdQueryErrorCodeVOList != null) {
						toolsBdQueryErrorCodeVOList.add(toolsBdQueryErrorCodeVO);
					}
				}
				// Field tags count only between an errorcode start tag and its end tag; a field
				// outside any record is skipped because the current record is null.
				if (toolsBdQueryErrorCodeVO != null) {
					if ("login".equals(parserName)) {
						toolsBdQueryErrorCodeVO.setBdAccount(parser.nextText());
					}
					if ("auth_time".equals(parserName)) {
						toolsBdQueryErrorCodeVO.setAuthTime(parser.nextText());
					}
					if ("auth_result".equals(parserName)) {
						toolsBdQueryErrorCodeVO.setAuthResult(parser.nextText());
					}
					if ("remark".equals(parserName)) {
						toolsBdQueryErrorCodeVO.setRemark(parser.nextText());
					}
					if ("nas_ip".equals(parserName)) {
						toolsBdQueryErrorCodeVO.setNasIp(parser.nextText());
					}
					// Example: text "16" stores the code "16" and sets the matching LAN label. An
					// unlisted code such as "7" keeps the code and leaves the name unset, and
					// empty text sets neither.
					if ("nas_port_type".equals(parserName)) {
						String nasPortType=parser.nextText();
						if(nasPortType!=null&&!"".equals(nasPortType)){
							toolsBdQueryErrorCodeVO.setNasPortType(nasPortType);
							if("6".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("小灵通接入");
							}else if("15".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("ATM接入");
							}else if("16".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("LAN接入");
							}else if("19".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("WLAN省内接入");
							}else if("20001".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("WLAN省外漫游");
							}else if("30000".equals(nasPortType)){
								toolsBdQueryErrorCodeVO.setNasPortTypeName("漫游来访清单");
							}
							
						}
						
					}
				}

				break;
			case XmlPullParser.TEXT:
				break;
			// nextText already consumes each field's end tag, so the only end tags reaching here
			// are container tags such as errorcode.
			case XmlPullParser.END_TAG:
				if ("errorcode".equals(parserName)) {
					toolsBdQueryErrorCodeVO = null;
				}
				break;
			}
			eventType = parser.next();
		}
		return toolsBdQueryErrorCodeVOList;
	}

}
