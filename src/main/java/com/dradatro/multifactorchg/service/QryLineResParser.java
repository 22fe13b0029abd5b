/*
 * Configures VOParserBase to read a line-resource reply: the result code from ResultCode, the
 * message from Message, and one QryLineResVo per Resource element inside ResourceList.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.multifactorchg.vo.QryLineResVo;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QryLineResParser extends VOParserBase<QryLineResVo> {
    @Override
    protected QryLineResVo createVO() {
        return new QryLineResVo();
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
     * Handles the one field set here: an Id element's text becomes the resID of the inherited vo.
     * Returning true reports the element as consumed; any other name returns false.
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
