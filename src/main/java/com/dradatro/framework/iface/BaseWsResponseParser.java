/*
 * Fills a BaseWsResponse from a pull-parsed reply made of a Header and a Body. On a Header or Body
 * start tag, parseNodeInStart pulls events itself until the matching end tag. Header start tags go
 * to parseHeader, which sets the time, service code and fault fields. Body start tags go to
 * parseBodyStart, which stores each non-empty text element in the response's map, keyed by tag
 * name.
 */
package com.dradatro.framework.iface;

import android.text.TextUtils;

import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.framework.util.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName:BaseWsResponseParser
 * @Description:Web Service调用返回结果解析器（基于XmlPull实现）
 * @param <T> BaseWsResponse子类
 */
@SuppressWarnings("unchecked")
public class BaseWsResponseParser<T extends BaseWsResponse> extends BaseXmlParser<T> {
	
	/**
	 * 构造函数
	 */
	public BaseWsResponseParser() {
		super("utf-8");
	}
	
	/**
	 * 构造函数（用于传入响应T实例对象）
	 * @param response 响应对象
	 */
	public BaseWsResponseParser(T response) {
		super("utf-8");
		this.response = response;
	}

	@Override
	protected void parseNodeInStart(String nodeName, XmlPullParser xpp)
			throws XmlPullParserException, IOException {
		// 解析节点的头部
		if ("Header".equalsIgnoreCase(nodeName)) {
			int eventtype = xpp.next();
			// The loop visits start tags at every depth, so faultCode and faultDesc nested inside
			// another header element are still read; tags parseHeader does not know are skipped.
			while (!(eventtype == XmlPullParser.END_TAG && "Header".equals(xpp.getName()))) {
				switch (eventtype) {
					case XmlPullParser.START_TAG: {
						parseHeader(xpp.getName(), xpp);
						break;
					}
				}
				eventtype = xpp.next();
			}
		}
		// 解析Body节点
		else if ("Body".equalsIgnoreCase(nodeName)) {
			int eventtype = xpp.next();
			while (!(eventtype == XmlPullParser.END_TAG && "Body".equals(xpp.getName()))) {
				switch (eventtype) {
					case XmlPullParser.START_TAG: {
						parseBodyStart(xpp.getName(), xpp);
						break;
					}
					case XmlPullParser.END_TAG: {
						parseBodyEnd(xpp.getName(), xpp);
						break;
					}
				}
				eventtype = xpp.next();
			}
		}
	}

	/**
	 * 解析Header
	 * @param nodeName
	 * @param xpp
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseHeader(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
		if ("Time".equalsIgnoreCase(nodeName)) {
			response.time = StringUtils.trimToEmpty(xpp.nextText());
		} else if ("ServCode".equalsIgnoreCase(nodeName)) {
			response.servCode = StringUtils.trimToEmpty(xpp.nextText());
		} else if ("faultCode".equalsIgnoreCase(nodeName)) {
			response.faultCode = StringUtils.trimToEmpty(xpp.nextText());
		} else if ("faultDesc".equalsIgnoreCase(nodeName)) {
			response.faultDesc = StringUtils.trimToEmpty(xpp.nextText());
		}
	}
	
	@Override
	protected void parseNodeInEnd(String nodeName, XmlPullParser xpp)
			throws XmlPullParserException, IOException {
		
	}
	
	public void parseBodyStart(String nodeName, XmlPullParser xpp)
			throws XmlPullParserException, IOException {
		int depth = xpp.getDepth();
		try
		{
			if(!nodeName.equalsIgnoreCase("Body") && !nodeName.equalsIgnoreCase("SERVICE"))
			{
				// nextText leaves the parser on the element's end tag, so the Body loop's next
				// call moves past it; a repeated tag name overwrites the earlier entry, and an
				// empty value is not stored.
				String value = StringUtils.trimToEmpty(xpp.nextText());
				if(!TextUtils.isEmpty(value))
					response.hashMap.put(nodeName, value);
			}
		}
		catch(Exception e)
		{
			// nextText throws on elements that contain child elements; catching here keeps the
			// Body loop running, and the child start tag it stopped on (one level deeper) is parsed here.
			e.printStackTrace();
			// Example: Body holding A, which holds B with text x. nextText on A throws while
			// positioned on B, which is deeper, so B is stored as x and A gets no entry.
			if(xpp.getEventType() == XmlPullParser.START_TAG && xpp.getDepth() > depth)
				parseBodyStart(xpp.getName(), xpp);
			
		}
	}
	
	public void parseBodyEnd(String nodeName, XmlPullParser xpp)
			throws XmlPullParserException, IOException {
		
	}
}
