/*
 * Turns XML text into flat maps using an XmlPull parser. parserBillInfo maps every element name to
 * the text that directly follows its start tag. simpleXMLtoMap keeps only RESULTCODE and REASON
 * elements and COL elements, keying each COL by its second attribute. simpleXMLtoMap can also stop
 * as soon as a requested key is stored. Both catch XmlPull and IO errors and return what they
 * collected so far, and wrap any other exception in BaseException.
 */
package com.dradatro.common;

import android.text.TextUtils;

import com.dradatro.framework.base.BaseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 通用的XML解析
 */
public class CommonXMLParser {
	/**
	 * A null value lets the parser detect the encoding from the document. parserForUTF sets this
	 * to utf-8 for good, so every later call on the same instance also uses utf-8.
	 */
	protected  String encoding = null;

	/**
	 * 通用的XML解析，将各标签名及其文本映射为键值对
	 * @return 标签名到文本的映射
	 */
	public HashMap<String, String> parserBillInfo(String xmlstr){
		HashMap<String,String> retmap=new HashMap<String,String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser  parser = factory.newPullParser();
			// getBytes uses the platform default charset, so any encoding set here must match how
			// those bytes were produced.
			parser.setInput(new ByteArrayInputStream(xmlstr.getBytes()),encoding);
			int eventType=parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				String key="",value="";
				switch(eventType){
					// Trace for <a><b>1</b></a>. The parser reaches b's start tag right after a,
					// so a is stored as "". The b start tag is then handled on the next pass,
					// giving b = "1".
					case XmlPullParser.START_TAG:
						key = parser.getName();
						eventType=parser.next();
						if(eventType != XmlPullParser.END_DOCUMENT){
							switch(eventType){
								case XmlPullParser.START_TAG:
									break;
								case XmlPullParser.TEXT:
									value=parser.getText();
									break;
								case XmlPullParser.END_TAG:
									break;
							}
						}
						break;
				}
				// Not advancing when a child start tag was just reached lets that tag be read as a
				// key itself. Every other event is skipped.
				if(eventType != XmlPullParser.START_TAG){
					eventType=parser.next();
				}
				if(!TextUtils.isEmpty(key)){
					// Repeated element names overwrite earlier values. Whitespace between a start
					// tag and a child becomes the parent's value.
					retmap.put(key, value);
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch(IOException  ie ){
			ie.printStackTrace();
		}catch (Exception e) {
			throw new BaseException("XML解析异常",e);
		}
		return retmap;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	
	
	/**
	 * Changes the encoding field for this instance before parsing, so the change lasts beyond this
	 * call.
	 */
	public HashMap parserForUTF(String xmlstr){
		this.encoding="utf-8";
		return parserBillInfo(xmlstr);
	}

	public HashMap<String, String> simpleXMLtoMap(String xmlstr, String num) {
		HashMap<String,String> retmap=new HashMap<String,String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser  parser = factory.newPullParser();
			parser.setInput(new ByteArrayInputStream(xmlstr.getBytes()),"UTF-8");
			int eventType=parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				String key="",value="";
				// A pair is stored only when a text event directly follows the matched start tag.
				// Empty elements are therefore left out.
				boolean isOK=false;
				switch(eventType){
					case XmlPullParser.START_TAG:
						if("RESULTCODE".equals(parser.getName()) || "REASON".equals(parser.getName())){
							key = parser.getName();
							eventType=parser.next();
							if(eventType != XmlPullParser.END_DOCUMENT){
								switch(eventType){
									case XmlPullParser.START_TAG:
										isOK=false;
										break;
									case XmlPullParser.TEXT:
										isOK=true;
										value=parser.getText();
										break;
									case XmlPullParser.END_TAG:
										isOK=false;
										break;
								}
							}
						}else if("COL".equals(parser.getName())){
							// Uses the second attribute's value as the key. For example, <COL
							// a="x" name="PHONE">123</COL> stores PHONE = "123". A COL with fewer
							// than two attributes makes the parser throw, which surfaces as
							// BaseException.
							key = parser.getAttributeValue(1);
							eventType=parser.next();
							if(eventType != XmlPullParser.END_DOCUMENT){
								switch(eventType){
									case XmlPullParser.START_TAG:
										isOK=false;
										break;
									case XmlPullParser.TEXT:
										isOK=true;
										value=parser.getText();
										break;
									case XmlPullParser.END_TAG:
										isOK=false;
										break;
								}
							}
						}
						break;
				}
				if(!TextUtils.isEmpty(key) && isOK){
					retmap.put(key, value);
					// 取到指定的键后即停止解析
					if(null != num && num.equals(key)) {
						// Exits the whole loop, not only the switch, and returns the pairs found
						// so far, including the requested one.
						break;
					}
				}
				// Unlike parserBillInfo, this always advances, so a start tag reached by the inner
				// next() call is not itself examined.
				eventType=parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch(IOException  ie ){
			ie.printStackTrace();
		}catch (Exception e) {
			throw new BaseException("XML解析异常",e);
		}
		return retmap;
	}
}
