/*
 * Turns a service XML reply into a string map. parseBodyStart stores the text of recognized tags,
 * matched ignoring case. parseBodyEnd places that map into the response under resultMap when the
 * service element closes.
 */
package com.dradatro.business.bill.check;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RepairParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Filled while parsing, and a repeated tag overwrites the earlier value. The response holds
     * this same map object once service closes.
     */
    Map<String, String> resultMap = new HashMap<String, String>();

    public RepairParser() {
        super();
        // The response object that parseBodyEnd writes into, created here so it exists before
        // parsing starts.
        this.response = new BaseWsResponse();
    }

    
    @Override
    public void parseBodyEnd(String tag, XmlPullParser xmlPullParser)
    		throws XmlPullParserException, IOException {
    	// Only the closing service tag publishes the map. If that tag never appears, the response
    	// has no resultMap entry.
    	if ("service".equalsIgnoreCase(tag)) {
            this.response.getHashMap().put("resultMap", resultMap);
        }
    }

    
    @Override
    public void parseBodyStart(String tag, XmlPullParser xmlPullParser)
    		throws XmlPullParserException, IOException {
    	  try {
              if ("status".equalsIgnoreCase(tag)) {
                  resultMap.put("status", xmlPullParser.nextText());
              } else if ("original_error_info".equalsIgnoreCase(tag)) {
                  // original_error_info is stored under the shorter key error_info; the other tags
                  // keep their own names.
                  resultMap.put("error_info", xmlPullParser.nextText());
              } else if ("RstMsg".equalsIgnoreCase(tag)) {
                  resultMap.put("RstMsg", xmlPullParser.nextText());
              } else if ("RstCode".equalsIgnoreCase(tag)) {
                  resultMap.put("RstCode", xmlPullParser.nextText());
              } else if ("item0".equalsIgnoreCase(tag)) {
                  resultMap.put("item0", xmlPullParser.nextText());
              }else if ("item1".equalsIgnoreCase(tag)) {
                  resultMap.put("item1", xmlPullParser.nextText());
              }else if ("item2".equalsIgnoreCase(tag)) {
                  resultMap.put("item2", xmlPullParser.nextText());
              }
          } catch (Exception e) {
              // An exception from nextText, for example on a tag that holds child elements, is
              // printed and that tag is skipped, so parsing goes on.
              e.printStackTrace();
          }
    }
}
