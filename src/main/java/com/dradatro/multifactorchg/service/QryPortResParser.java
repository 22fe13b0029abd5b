/*
 * Parses the port-resource reply through VOParserBase into one QryPortResVo per Resource element
 * under ResourceList, with ResultCode and Message as the status and message elements.
 */
package com.dradatro.multifactorchg.service;

import android.annotation.SuppressLint;

import com.dradatro.multifactorchg.vo.QryPortResVo;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("DefaultLocale")
public class QryPortResParser extends VOParserBase<QryPortResVo> {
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
	 * Maps Id text into the resID of the inherited vo and returns true; other names return false,
	 * so they are not consumed here.
	 */
	@Override
	protected Boolean isParseNodeNotInBase(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("Id".equalsIgnoreCase(name)) {
			vo.setResID(parser.nextText());
			return true;
		}
		return false;
	}

	@Override
	protected QryPortResVo createVO() {
		return new QryPortResVo();
	}
}
