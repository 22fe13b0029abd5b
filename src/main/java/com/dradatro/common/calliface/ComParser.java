/*
 * Turns an XML service response into a BaseWsResponse whose hash map holds the status fields, a
 * list of per-record maps and a flat name-to-value map. A start tag matching the container name
 * opens a new record map, and its child elements become that record's entries. Other simple
 * elements go to the shared name2Value map. When the service element closes, both collections are
 * put into the response. The collections live in instance fields and keep growing across parses,
 * so each response needs its own parser.
 */
package com.dradatro.common.calliface;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ComParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Finished records, one map for each closed container element that had at least one entry.
	 */
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	
	String container = null;
	
	Map<String, String> name2Value = new HashMap<String, String>();
	
	/**
	 * Record being filled; while it is null, elements outside a container are routed to name2Value
	 * instead.
	 */
	Map<String, String> keyValue;

	/**
	 * 构造方法
	 * @param container 数据容器名称
	 */
	public ComParser(String container) {
		response = new BaseWsResponse();
		this.container=container;
	}

	/* (non-Javadoc)
	 * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyEnd(java.lang.String, org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		//如果节点名称与数据容器名称一样，且数据容器不为空，则添加数据
		if(container.equalsIgnoreCase(nodeName) && keyValue!=null && keyValue.size()>0){
			// Clearing the record lets later non-container elements reach name2Value again.
			dataList.add(keyValue);
			keyValue=null;
		}else if("service".equalsIgnoreCase(nodeName)){
			// The collections are stored by reference under the keys that CommonService reads
			// back.
			response.getHashMap().put("dataList",dataList);
			response.getHashMap().put("name2Value", name2Value);
		}
	}

	/* (non-Javadoc)
	 * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// 状态码
		if ("status".equalsIgnoreCase(nodeName)) {
			getResponse().getHashMap().put("status", parser.nextText());
			// 返回信息
		} else if ("message".equalsIgnoreCase(nodeName)) {
			getResponse().getHashMap().put("message", parser.nextText());
			// 返回代码
		} else if ("return_code".equalsIgnoreCase(nodeName)) {
			getResponse().getHashMap().put("return_code", parser.nextText());
		} else if ("return_message".equalsIgnoreCase(nodeName)) {
			try {
				getResponse().getHashMap().put("return_message",
						parser.nextText());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(container.equalsIgnoreCase(nodeName)){
			// Starts a fresh record map that the following child elements fill.
			keyValue=new HashMap<String, String>();
		} else {
			try {
				if(keyValue!=null){
					// Inside a record, nextText reads the element's text as the entry value, keyed
					// by the element name.
					keyValue.put(nodeName, parser.nextText());
				} else if (!"pager".equalsIgnoreCase(nodeName)) {
					// Outside a record, this steps exactly one event. Text is stored under this
					// element's name, while a nested start or end tag is handed back to the body
					// handlers, so wrapper elements are descended into. Pager elements are
					// skipped.
					parser.next();
					if (XmlPullParser.TEXT == parser.getEventType()) {
						name2Value.put(nodeName, parser.getText());
					} else if (XmlPullParser.START_TAG == parser.getEventType()) {
						parseBodyStart(parser.getName(), parser);
					} else if (XmlPullParser.END_TAG == parser.getEventType()) {
						parseBodyEnd(parser.getName(), parser);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
