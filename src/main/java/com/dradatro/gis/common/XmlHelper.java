package com.dradatro.gis.common;

import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML of the GIS web service's query operation: getQueryXml writes the query (one element per
 * clause: datasetId, selectClause, groupClause, whereClause ...); xmlParse reads the answer
 * <result><currentCount>n</currentCount><records><record><FIELD>value</FIELD>...</record>...</records></result>
 * into a map with "currentCount" (String) and "records" (record index 0, 1 ... to a map of the
 * record's fields).
 */
public class XmlHelper {

	public static String getQueryXml(HashMap params) {
		StringBuilder xml = new StringBuilder("<query>");
		for (Object o : params.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			String name = String.valueOf(entry.getKey());
			xml.append('<').append(name).append('>').append(escape(String.valueOf(entry.getValue()))).append("</")
					.append(name).append('>');
		}
		return xml.append("</query>").toString();
	}

	public static HashMap xmlParse(String xml) throws Exception {
		HashMap<String, Object> result = new HashMap<String, Object>();
		HashMap<Integer, HashMap<String, Object>> records = new HashMap<Integer, HashMap<String, Object>>();
		result.put("records", records);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		HashMap<String, Object> record = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("currentCount".equals(name)) {
					result.put("currentCount", parser.nextText());
				} else if ("record".equals(name)) {
					record = new HashMap<String, Object>();
					records.put(records.size(), record);
				} else if (record != null && !"records".equals(name)) {
					record.put(name, parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && "record".equals(parser.getName())) {
				record = null;
			}
			event = parser.next();
		}
		return result;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
