/*
 * Collects the switchPortInfo and status texts from a triggerOdm reply into one map, and attaches
 * that map to the response under triggerOdmMap once the service element closes. If either element
 * is absent, its key is simply missing. If the service end tag never comes, the response has no
 * triggerOdmMap entry.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriggerOdmParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Package-visible and kept for the parser's lifetime; a repeated element overwrites the
     * earlier text, so the last one wins.
     */
    Map<String, String> triggerOdmMap = new HashMap<String, String>();

    public TriggerOdmParser() {
        this.response = new BaseWsResponse();
    }

   

    public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
       
        if ("switchPortInfo".equalsIgnoreCase(nodeName)) {
            triggerOdmMap.put("switchPortInfo", xmlPullParser.nextText());
        }
        else if ("status".equalsIgnoreCase(nodeName)) {
            triggerOdmMap.put("status", xmlPullParser.nextText());
        }

    }



    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("triggerOdmMap", triggerOdmMap);
        }
    }
}
