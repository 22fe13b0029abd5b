/*
 * Parses a resource-change reply through VOParserBase, treating Route as the list element and each
 * Row as one QryResChgVo. Sequence, SrvId and SrvDesc are not stored on a VO. They go straight
 * into the response map under their own names, so they act as reply-level values.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.multifactorchg.vo.QryResChgVo;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QryResChgParser extends VOParserBase<QryResChgVo> {

	@Override
	protected QryResChgVo createVO() {
		return new QryResChgVo();
	}

	@Override
	protected String getResultCodeName() {
		return "ResultCode";
	}

	@Override
	protected String getMessageName() {
		return "Message";
	}

	@Override
	protected String getVOTreeName() {
		return "Route";
	}

	@Override
	protected String getVONodeName() {
		return "Row";
	}

	@Override
	protected Boolean isParseNodeNotInBase(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Because put overwrites, if one of these tags repeats, only its last value stays in the
		// map.
		if ("Sequence".equalsIgnoreCase(name)) {
			response.getHashMap().put("Sequence", parser.nextText());// 业务申请流水号
			return true;
		} else if ("SrvId".equalsIgnoreCase(name)) {
			response.getHashMap().put("SrvId", parser.nextText());
			return true;
		} else if ("SrvDesc".equalsIgnoreCase(name)) {
			response.getHashMap().put("SrvDesc", parser.nextText());
			return true;
		}
		return false;
	}
}
