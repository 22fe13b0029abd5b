/*
 * Reads a web-service XML reply into a BaseWsResponse as the pull parser reports element starts
 * and ends. Status, return_code and return_message text go straight into the response's hash map.
 * Key and value texts are paired at each row end, and the collected map is stored under "keyValue"
 * when the service element closes.
 */
package com.dradatro.business.complex.dsl.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 故障解析
 *
 *
 */
public class DslParser extends BaseWsResponseParser<BaseWsResponse>{

	/**
	 * Holds one entry per closed row; a repeated key keeps the value from the later row.
	 */
	Map<String, String> keyValue = new HashMap<String, String>();
	/**
	 * Latest key and value text, kept until a later key or value element overwrites them.
	 */
	String keyTemp = null;
	String valueTemp = null;
	
	public DslParser() {
		super();
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("row".equalsIgnoreCase(nodeName)) {
			if(valueTemp!=null && keyTemp!=null){
				keyValue.put(keyTemp, valueTemp);
			}
		}else if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("keyValue", keyValue);
		}
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("status".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("status", parser.nextText());
		} else if ("key".equalsIgnoreCase(nodeName)){
			keyTemp = parser.nextText();
		} else if ("value".equalsIgnoreCase(nodeName)){
			valueTemp = parser.nextText();
		}else if ("return_code".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("return_code", parser.nextText());
		}else if ("return_message".equalsIgnoreCase(nodeName)){
			try {
				response.getHashMap().put("return_message", parser.nextText());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}


	
	
}
