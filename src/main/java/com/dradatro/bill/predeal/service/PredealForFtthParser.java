/*
 * Reads a short reply and stores three element texts as strings in the BaseWsResponse map. No
 * value objects or lists are built.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealForFtthParser extends BaseWsResponseParser<BaseWsResponse> {
  public PredealForFtthParser() {
    this.response = new BaseWsResponse();
  }

  @Override
  public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
    // The message text goes under "resultMessage" rather than the "message" key the other parsers
    // use, and ENDESC goes under "enDesc". All other tags are ignored.
    if ("RESULTCODE".equalsIgnoreCase(qName)) {
      response.getHashMap().put("status", parser.nextText());
    }else if ("ENDESC".equalsIgnoreCase(qName)) {
      response.getHashMap().put("enDesc", parser.nextText());
    }else if ("RESULTMESSAGE".equalsIgnoreCase(qName)) {
      response.getHashMap().put("resultMessage", parser.nextText());
    }
  }

}
