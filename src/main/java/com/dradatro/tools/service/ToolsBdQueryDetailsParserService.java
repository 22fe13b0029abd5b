/*
 * Parses an XML string of CDR elements into a list of ToolsBdQueryDetailsVO with a pull parser,
 * outside the base web-service parser. A CDRs tag creates the list, and each CDR tag adds a new
 * record to it. Child tags fill that record until the matching CDR end tag clears it.
 */
package com.dradatro.tools.service;

import android.text.TextUtils;
import android.util.Xml;

import com.dradatro.framework.log.Logger;
import com.dradatro.tools.vo.ToolsBdQueryDetailsVO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * @ClassName: ToolsBdQueryDetailsParserService
 */
public class ToolsBdQueryDetailsParserService {

	/**
	 * Returns null when the input has no CDRs element; errors from setInput are logged and
	 * rethrown.
	 */
	public List<ToolsBdQueryDetailsVO> parseXmlBodyStart(String str)
			throws Exception {
		ToolsBdQueryDetailsVO toolsBdQueryDetailsVO = null;
		List<ToolsBdQueryDetailsVO> toolsBdQueryDetailsList = null;
		// An empty string is only logged; parsing still goes ahead.
		if (TextUtils.isEmpty(str)) {
			Logger.info("dradatro.mop",
					"-----查询宽带详单信息接口返回空的字符串-----------------");
		}
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(str));
		} catch (Exception e) {
			Logger.info("dradatro.mop", "====解析查询宽带详单信息接口xml串失败====");
			throw e;
		}
		String accessType = "";
		// 判断事件类型 然后进行处理
		int type = parser.getEventType(); // 获取事件类型
		// nextText inside a branch leaves the parser on that element's end tag, so the next() at
		// the loop end moves past it.
		while (type != XmlPullParser.END_DOCUMENT) {
			String localName = parser.getName();
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("CDRs".equals(localName)) {
					toolsBdQueryDetailsList = new ArrayList<ToolsBdQueryDetailsVO>();
				}

				if ("CDR".equals(localName)) {
					toolsBdQueryDetailsVO = new ToolsBdQueryDetailsVO();
					// A CDR seen before any CDRs tag is still filled but is never added to the
					// list.
					if (toolsBdQueryDetailsList != null) {
						toolsBdQueryDetailsList.add(toolsBdQueryDetailsVO);
					}

				}
				// Field tags count only between a CDR start tag and its end tag; anywhere else
				// they are ignored.
				if (toolsBdQueryDetailsVO != null) {
					if ("login".equals(localName)) {
						toolsBdQueryDetailsVO.setBdAccount(parser.nextText());
					}
					if ("start_t".equals(localName)) {
						toolsBdQueryDetailsVO.setStartT(parser.nextText());
					}
					if ("end_t".equals(localName)) {
						toolsBdQueryDetailsVO.setEndT(parser.nextText());
					}
					if ("time_total".equals(localName)) {
						toolsBdQueryDetailsVO.setTimeTotal(parser.nextText());
					}
					if ("byte_in".equals(localName)) {
						toolsBdQueryDetailsVO.setByteIn(parser.nextText());
					}
					if ("byte_out".equals(localName)) {
						toolsBdQueryDetailsVO.setByteOut(parser.nextText());
					}
					if ("byte_total".equals(localName)) {
						toolsBdQueryDetailsVO.setByteTotal(parser.nextText());
					}
					if ("access_type".equals(localName)) {
						accessType = parser.nextText();
						// An empty access_type sets neither code nor name. A non-empty code other
						// than 10, 20, 21 or 30 keeps its code but gets no name; for example, "40"
						// sets accessType to "40" and leaves the name unset.
						if(!"".equals(accessType)){
						    toolsBdQueryDetailsVO.setAccessType(accessType);
						    if("10".equals(accessType)){
						        toolsBdQueryDetailsVO.setAccessTypeName("固网");
						    }
						    else if("20".equals(accessType)){
						        toolsBdQueryDetailsVO.setAccessTypeName("省内WLAN");
						    }
						    else if("21".equals(accessType)){
						        toolsBdQueryDetailsVO.setAccessTypeName("跨省WLAN");
						    }
						    else if("30".equals(accessType)){
						        toolsBdQueryDetailsVO.setAccessTypeName("小灵通");
						    }
						}
					}
					if ("hotspot_name".equals(localName)) {
						toolsBdQueryDetailsVO.setHotSpotName(parser.nextText());
					}
					if ("roaming_location".equals(localName)) {
						toolsBdQueryDetailsVO.setRoamingLocation(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("CDR".equals(localName)) {
					toolsBdQueryDetailsVO = null;
				}
				break;
			default:
				break;
			}
			type = parser.next();
		}
		return toolsBdQueryDetailsList;
	}
}
