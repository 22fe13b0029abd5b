/*
 * Pulls four named text elements out of a web-service response body and stores each in the map of
 * a BaseWsResponse under a fixed key, matching tag names without regard to letter case.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusXyParser extends BaseWsResponseParser<BaseWsResponse>
{
    public CusXyParser()
    {
        // The inherited response object must exist before any parse callback runs, because each
        // matching tag writes straight into its map.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart( String nodeName, XmlPullParser parser ) throws XmlPullParserException, IOException
    {
        // The stored key is always the fixed spelling, so a tag written as resultcode or
        // RESULTCODE still lands under ResultCode; nextText leaves the parser on that element's
        // end tag.
        if ( "ExistFlag".equalsIgnoreCase( nodeName ) )
        {
            response.getHashMap().put( "ExistFlag", parser.nextText() );
        }
        if ( "Explain".equalsIgnoreCase( nodeName ) )
        {
            response.getHashMap().put( "Explain", parser.nextText() );
        }
        if ( "ResultCode".equalsIgnoreCase( nodeName ) )
        {
            response.getHashMap().put( "ResultCode", parser.nextText() );
        }
        if ( "Message".equalsIgnoreCase( nodeName ) )
        {
            response.getHashMap().put( "Message", parser.nextText() );
        }
    }

}
