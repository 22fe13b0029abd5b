/*
 * Parses a small XML message with Android's pull parser into a two-element array. Element 0 is the
 * text of the CALL_METHOD element, matched case-insensitively. Element 1 is a list holding the
 * text of every element whose name starts with "parameter", in document order. Any parse error
 * returns null instead of an array.
 */
package com.galvatia.xmlparser;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ParseXml
{
	private static final String SERVICE_NAME = "CALL_METHOD";
	private static final String PARAMETER = "parameter";
	
	/**
	 * 解析xml文本，获得协议方法名和参数列表
	 * @param xml xml文本
	 * @return Object数组对象，第一个元素为协议方法名，第二元素为参数列表（List<String>类型）
	 */
	public static Object[] getParseResult(String xml)
	{
		Object[] parseResult = new Object[2];
		String methodName, parameter;
		XmlPullParser parser = Xml.newPullParser();
		List<String> lsParameter = new ArrayList<String>();
		try
		{
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (true)
			{
				if (eventType == XmlPullParser.END_DOCUMENT)
					break;
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase(SERVICE_NAME))
					{
						methodName = parser.nextText();
						parseResult[0] = methodName;
					}
					else if (name.startsWith(PARAMETER))
					{
						parameter = parser.nextText();
						lsParameter.add(parameter);
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		parseResult[1] = lsParameter;
		return parseResult;
	}
}
