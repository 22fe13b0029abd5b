/*
 * Parses the number-resource reply through VOParserBase, building QryNumResVo items. It uses the
 * same ResultCode, Message, ResourceList and Resource names as the line and port parsers.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.multifactorchg.vo.QryNumResVo;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QryNumParser extends VOParserBase<QryNumResVo> {
	@Override
	protected QryNumResVo createVO() {
		return new QryNumResVo();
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
		return "ResourceList";
	}

	@Override
	protected String getVONodeName() {
		return "Resource";
	}

	/**
	 * Only Id is mapped here, into the current vo's resID; true marks it handled, and false leaves
	 * every other element to the base.
	 */
	@Override
	protected Boolean isParseNodeNotInBase(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("Id".equalsIgnoreCase(name)) {
			vo.setResID(parser.nextText());
			return true;
		}
		return false;
	}
}
