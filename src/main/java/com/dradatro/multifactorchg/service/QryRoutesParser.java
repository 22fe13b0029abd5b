/*
 * Configures VOParserBase to build one QryRoutesVo per RouteResource element inside ResourceList,
 * with ResultCode and Message as the status and message elements. isParseNodeNotInBase always
 * returns false, so this class handles no element beyond what the base class reads.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.multifactorchg.vo.QryRoutesVo;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QryRoutesParser extends VOParserBase<QryRoutesVo> {
	@Override
	protected QryRoutesVo createVO() {
		return new QryRoutesVo();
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
		return "RouteResource";
	}

	@Override
	protected Boolean isParseNodeNotInBase(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		return false;
	}
}
