/*
 * Reads an XML reply body into a BaseWsResponse: ResponseStatus, IfID and FaultInfo text go into
 * its hash map under status, IfID and message. Each recordInfo element becomes a PreQryVo appended
 * to the list stored as preQryList. The list and the current record live in fields, so field
 * elements fill the record opened last.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.PreQryVo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PreQryParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<PreQryVo> list;
	private PreQryVo preQryVo;
	public PreQryParser(){
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResponseStatus".equalsIgnoreCase(localName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("IfID".equalsIgnoreCase(localName)) {
			response.getHashMap().put("IfID", parser.nextText());
		} else if ("FaultInfo".equalsIgnoreCase(localName)) {
			response.getHashMap().put("message", parser.nextText());
		}else if ("recordList".equalsIgnoreCase(localName)) {
			// recordList is read as a container without nextText, so its children reach later
			// calls; the list is stored empty and grows as records are added.
			list = new ArrayList<PreQryVo>();
			response.getHashMap().put("preQryList", list);
		} else if ("recordInfo".equalsIgnoreCase(localName)) {
			preQryVo = new PreQryVo();
			list.add(preQryVo);
		}else if ("faultCode".equalsIgnoreCase(localName)) {
			// Record fields need a recordInfo before them, since preQryVo is null until then; a
			// repeated field overwrites the earlier value.
			preQryVo.setFaultCode(parser.nextText());
		}else if ("mainSn".equalsIgnoreCase(localName)) {
			preQryVo.setMainSn(parser.nextText());
		}else if ("opCatalog".equalsIgnoreCase(localName)) {
			preQryVo.setOpCatalog(parser.nextText());
		}else if ("opDate".equalsIgnoreCase(localName)) {
			preQryVo.setOpDate(parser.nextText());
		}else if ("opDesc".equalsIgnoreCase(localName)) {
			preQryVo.setOpDesc(parser.nextText());
		}else if ("opName".equalsIgnoreCase(localName)) {
			preQryVo.setOpName(parser.nextText());
		}else if ("opValue".equalsIgnoreCase(localName)) {
			preQryVo.setOpValue(parser.nextText());
		}else if ("userId".equalsIgnoreCase(localName)) {
			preQryVo.setUserId(parser.nextText());
		}
	}
}
