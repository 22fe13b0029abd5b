package com.dradatro.framework.base;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 基础Xml解释器类
 * @param <T> 解析后生成的对象
 */
public abstract class BaseXmlParser<T>{

	protected String encoding=null;
	protected T response=null;
	
	public BaseXmlParser(String encoding){
		this.encoding = encoding;
	}
	
	/**
	 * 获取解析服务器返回结果解析后生成的对象
	 * @return T
	 */
	public T getResponse(){
		return response;
	}
	
	/**
	 * 解析服务器返回结果，并获取解析后生成的对象
	 * @param  responseXml 服务器返回的xml文件
	 * @return T
	 */
	public T getResponse(String responseXml){
		parse(responseXml);
		return response;
	}
	
	
	/**
	 * 解释服务器返回的xml文档
	 * @param responseXml 服务器返回的xml文档
	 */
	private void parse(String responseXml){
		XmlPullParser parser = null;
		try {
			parser =  Xml.newPullParser();
			// The string is read directly as characters, so no byte encoding or decoding takes place.
			parser.setInput(new StringReader(responseXml));
			// 下面就是解析过程
			int eventtype = parser.getEventType();
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_TAG:// 开始标签
					parseNodeInStart(parser.getName(), parser);
					break;
				case XmlPullParser.END_TAG:// 结束标签
					parseNodeInEnd(parser.getName(), parser);
					break;
				default:
					break;
				}
				// next() runs after the tag callback, so a callback that moves the parser itself
				// (for example nextText) changes which event the loop sees next.
				eventtype = parser.next();
			}
		} catch (Exception err) {
			// Any failure, including a null responseXml or an exception from a subclass callback,
			// surfaces as BaseException with the cause kept; response keeps whatever was set
			// before the failure.
			throw new BaseException("XML解析异常", err);
		}
	}
	
	/**
	 * 解析开始标签:<tag属性>
	 * 生成POJO对象
	 * @param tag 标签名
	 * @param parser XmlPullParser
	 * @throws XmlPullParserException,IOException
	 */
	protected abstract void parseNodeInStart(String tag, XmlPullParser parser)throws XmlPullParserException, IOException;
	
	/**
	 * 解析结束标签:</tag>
	 * 生成POJO对象
	 * @param tag 标签名
	 * @param parser XmlPullParser
	 * @throws XmlPullParserException,IOException
	 */
	protected abstract void parseNodeInEnd(String tag, XmlPullParser parser)throws XmlPullParserException, IOException;
}
