/*
 * Reads a route-information reply from an XML pull parser into the response's hash map, choosing
 * what to do from each start-tag name with case-insensitive matching. Scalar tags such as
 * ResultCode, Message and the code tags are stored as text under fixed keys. Container tags
 * (LINGHTROUTES, OLDLINGHTROUTES, RELAYINFOS, OLDRELAYINFOS) each create a list that is registered
 * at once and kept in a field. Each following item tag appends a new value object and walks its
 * own subtree, handing each child start tag to one of four private helpers. DATAROUTE, SWAPROUTE
 * and LINEROUTE each create an object that the matching OLD tag completes and only then stores.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.bill.statecosbill.open.vo.LinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldLinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldRelayinfosVO;
import com.dradatro.bill.statecosbill.open.vo.OtherRouteVO;
import com.dradatro.bill.statecosbill.open.vo.RelayinfosVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The fields carry state between calls. Container tags and item tags are handled in separate
 * branches, so each item tag must find the list that its container created earlier.
 */
public class GetRouteInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Set by LINGHTROUTES, and LINGHTINFO appends to it. It stays null until a LINGHTROUTES tag
     * has been seen, so a LINGHTINFO before that point throws NullPointerException.
     */
    private List<LinghtroutesVO> linghtroutesList;
    private List<OldLinghtroutesVO> oldLinghtroutesList;
    private List<RelayinfosVO>     relayinfosList;
    private List<OldRelayinfosVO>  oldRelayinfosList;
    /**
     * Each route object is created by its plain tag and finished by its OLD tag, so within a reply
     * the OLD tag must come after the plain one.
     */
    private OtherRouteVO           dataRouteVO;
    private OtherRouteVO           swpRouteVO;
    private OtherRouteVO           lineRouteVO;

    /**
     * Only the response is created here. The list and route fields start null and are filled as
     * tags arrive, so one instance holds the state of one parse.
     */
    public GetRouteInfoParser() {
        response = new BaseWsResponse();
    }

    /**
     * Picks a branch by tag name ignoring case, so linghtinfo and LINGHTINFO both match. Branches
     * that call nextText read the element's text, get an empty string for an empty element, and
     * leave the parser on that element's end tag.
     */
    @Override
    public void parseBodyStart( String name, XmlPullParser parser ) throws XmlPullParserException, IOException {

        if ( "ResultCode".equalsIgnoreCase( name ) ) {
            // The reply status text is stored under the key state.
            response.getHashMap().put( "state", parser.nextText() );

        }
        else if ( "Message".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "message", parser.nextText() );
        }
        else if ( "LINGHTROUTES".equalsIgnoreCase( name ) ) {
            // A new list replaces any earlier one and is registered under linghtroutesList before
            // it holds any item. Entries from later LINGHTINFO tags are added to this same list
            // object.
            linghtroutesList = new ArrayList<LinghtroutesVO>();
            response.getHashMap().put( "linghtroutesList", linghtroutesList );

        }
        else if ( "LINGHTCODE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "linghtCode", parser.nextText() );

        }
        else if ( "LINGHTINFO".equalsIgnoreCase( name ) ) {
            LinghtroutesVO linghtroutesVO = new LinghtroutesVO();
            linghtroutesList.add( linghtroutesVO );
            // Consumes events up to the END_TAG named exactly LINGHTINFO and passes each child
            // start tag to getLinghtroutes. A child read with nextText leaves the parser on its
            // own end tag, whose different name keeps the loop going. Text and unmatched children
            // are stepped over, and control returns with the parser on the closing LINGHTINFO tag.
            for ( int eventType = parser.next(); eventType != XmlPullParser.END_TAG
                || !"LINGHTINFO".equals( parser.getName() ); eventType = parser.next() ) {
                switch ( eventType ) {
                    case XmlPullParser.START_TAG:
                        getLinghtroutes( parser.getName(), parser, linghtroutesVO );
                        break;
                    default:
                        break;
                }
            }

        }
        else if ( "OLDLINGHTROUTES".equalsIgnoreCase( name ) ) {
            oldLinghtroutesList = new ArrayList<OldLinghtroutesVO>();
            response.getHashMap().put( "oldLinghtroutesList", oldLinghtroutesList );

        }
        else if ( "OLDLINGHTCODE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "oldLinghtCode", parser.nextText() );

        }
        else if ( "OLDLINGHTINFO".equalsIgnoreCase( name ) ) {
            OldLinghtroutesVO linghtroutesVO = new OldLinghtroutesVO();
            // Requires an earlier OLDLINGHTROUTES tag, because that tag created this list.
            oldLinghtroutesList.add( linghtroutesVO );
            // Same walk as for LINGHTINFO, ending at the end tag named exactly OLDLINGHTINFO and
            // filling the object through getOldLinghtroutes.
            for ( int eventType = parser.next(); eventType != XmlPullParser.END_TAG
                || !"OLDLINGHTINFO".equals( parser.getName() ); eventType = parser.next() ) {
                switch ( eventType ) {
                    case XmlPullParser.START_TAG:
                        getOldLinghtroutes( parser.getName(), parser, linghtroutesVO );
                        break;
                    default:
                        break;
                }
            }

        }
        else if ( "RELAYINFOS".equalsIgnoreCase( name ) ) {
            relayinfosList = new ArrayList<RelayinfosVO>();
            response.getHashMap().put( "relayinfosList", relayinfosList );

        }
        else if ( "RELAYCODE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "relayCode", parser.nextText() );

        }
        else if ( "RELAYINFO".equalsIgnoreCase( name ) ) {
            RelayinfosVO relayinfosVO = new RelayinfosVO();
            // Requires an earlier RELAYINFOS tag, because that tag created this list.
            relayinfosList.add( relayinfosVO );
            // Walks the RELAYINFO subtree up to its end tag named exactly RELAYINFO, filling one
            // relay object through getRelayinfos.
            for ( int eventType = parser.next(); eventType != XmlPullParser.END_TAG
                || !"RELAYINFO".equals( parser.getName() ); eventType = parser.next() ) {
                switch ( eventType ) {
                    case XmlPullParser.START_TAG:
                        getRelayinfos( parser.getName(), parser, relayinfosVO );
                        break;
                    default:
                        break;
                }
            }

        }
        else if ( "OLDRELAYINFOS".equalsIgnoreCase( name ) ) {
            oldRelayinfosList = new ArrayList<OldRelayinfosVO>();
            response.getHashMap().put( "oldRelayinfosList", oldRelayinfosList );

        }
        else if ( "OLDRELAYCODE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "oldRelayCode", parser.nextText() );

        }
        else if ( "OLDRELAYINFO".equalsIgnoreCase( name ) ) {
            OldRelayinfosVO relayinfosVO = new OldRelayinfosVO();
            oldRelayinfosList.add( relayinfosVO );
            // Same subtree walk, stopping at the end tag named exactly OLDRELAYINFO and filling
            // the object through getOldRelayinfos.
            for ( int eventType = parser.next(); eventType != XmlPullParser.END_TAG
                || !"OLDRELAYINFO".equals( parser.getName() ); eventType = parser.next() ) {
                switch ( eventType ) {
                    case XmlPullParser.START_TAG:
                        getOldRelayinfos( parser.getName(), parser, relayinfosVO );
                        break;
                    default:
                        break;
                }
            }

        }
        else if ( "DATAROUTE".equalsIgnoreCase( name ) ) {
            // The object is kept in a field and is not stored yet; it reaches the map only when
            // OLDDATAROUTE arrives. For example, DATAROUTE followed by OLDDATAROUTE yields
            // dataRouteVO with both routes set, while a reply with DATAROUTE alone leaves no
            // dataRouteVO key.
            dataRouteVO = new OtherRouteVO();
            dataRouteVO.setDataRoute( parser.nextText() );

        }
        else if ( "OLDDATAROUTE".equalsIgnoreCase( name ) ) {
            // Completes the object made by DATAROUTE, so DATAROUTE must come first in the same
            // reply.
            dataRouteVO.setOldDataRoute( parser.nextText() );
            response.getHashMap().put( "dataRouteVO", dataRouteVO );

        }
        else if ( "SWAPROUTE".equalsIgnoreCase( name ) ) {
            // Same pairing as DATAROUTE: the object is stored under swpRouteVO only once
            // OLDSWAPROUTE has been read.
            swpRouteVO = new OtherRouteVO();
            swpRouteVO.setSwapRoute( parser.nextText() );

        }
        else if ( "OLDSWAPROUTE".equalsIgnoreCase( name ) ) {
            swpRouteVO.setOldSwapRoute( parser.nextText() );
            response.getHashMap().put( "swpRouteVO", swpRouteVO );

        }
        else if ( "LINEROUTE".equalsIgnoreCase( name ) ) {
            // Same pairing again: the object is stored under lineRouteVO only when OLDLINEROUTE
            // completes it.
            lineRouteVO = new OtherRouteVO();
            lineRouteVO.setLineRoute( parser.nextText() );

        }
        else if ( "OLDLINEROUTE".equalsIgnoreCase( name ) ) {
            lineRouteVO.setOldLineRoute( parser.nextText() );
            response.getHashMap().put( "lineRouteVO", lineRouteVO );

        }

    }

    /**
     * Copies one child tag's text into the matching relay field. An unknown name leaves the parser
     * where it is, so the caller's loop steps through that child's content.
     */
    private void getRelayinfos( String name, XmlPullParser parser, RelayinfosVO relayinfosVO )
        throws XmlPullParserException, IOException {

        if ( "ROOM".equalsIgnoreCase( name ) ) {
            relayinfosVO.setRoom( parser.nextText() );

        }
        else if ( "NETELEM".equalsIgnoreCase( name ) ) {
            relayinfosVO.setNetelem( parser.nextText() );

        }
        else if ( "CABINETS".equalsIgnoreCase( name ) ) {
            relayinfosVO.setCabinets( parser.nextText() );

        }
        else if ( "SUBFRAME".equalsIgnoreCase( name ) ) {
            relayinfosVO.setSubframe( parser.nextText() );

        }
        else if ( "CHASSIS".equalsIgnoreCase( name ) ) {
            relayinfosVO.setChassis( parser.nextText() );

        }
        else if ( "BOARD".equalsIgnoreCase( name ) ) {
            relayinfosVO.setBoard( parser.nextText() );

        }
        else if ( "PORT".equalsIgnoreCase( name ) ) {
            relayinfosVO.setPort( parser.nextText() );

        }
        else if ( "SOLT".equalsIgnoreCase( name ) ) {
            relayinfosVO.setSolt( parser.nextText() );

        }
        else if ( "ODF".equalsIgnoreCase( name ) ) {
            relayinfosVO.setOdf( parser.nextText() );

        }

    }

    /**
     * Same tag-to-setter mapping as getRelayinfos, with identical tag names, applied to the old
     * relay object.
     */
    private void getOldRelayinfos( String name, XmlPullParser parser, OldRelayinfosVO relayinfosVO )
        throws XmlPullParserException, IOException {

        if ( "ROOM".equalsIgnoreCase( name ) ) {
            relayinfosVO.setRoom( parser.nextText() );

        }
        else if ( "NETELEM".equalsIgnoreCase( name ) ) {
            relayinfosVO.setNetelem( parser.nextText() );

        }
        else if ( "CABINETS".equalsIgnoreCase( name ) ) {
            relayinfosVO.setCabinets( parser.nextText() );

        }
        else if ( "SUBFRAME".equalsIgnoreCase( name ) ) {
            relayinfosVO.setSubframe( parser.nextText() );

        }
        else if ( "CHASSIS".equalsIgnoreCase( name ) ) {
            relayinfosVO.setChassis( parser.nextText() );

        }
        else if ( "BOARD".equalsIgnoreCase( name ) ) {
            relayinfosVO.setBoard( parser.nextText() );

        }
        else if ( "PORT".equalsIgnoreCase( name ) ) {
            relayinfosVO.setPort( parser.nextText() );

        }
        else if ( "SOLT".equalsIgnoreCase( name ) ) {
            relayinfosVO.setSolt( parser.nextText() );

        }
        else if ( "ODF".equalsIgnoreCase( name ) ) {
            relayinfosVO.setOdf( parser.nextText() );

        }

    }

    /**
     * Maps the seven LINGHTINFO child tags to setters on one route object. A repeated tag
     * overwrites the earlier value.
     */
    private void getLinghtroutes( String name, XmlPullParser parser, LinghtroutesVO linghtroutesVO )
        throws XmlPullParserException, IOException {

        if ( "NO".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setNo( parser.nextText() );

        }
        else if ( "AEQUT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAequt( parser.nextText() );

        }
        else if ( "APORT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAport( parser.nextText() );

        }
        else if ( "BEQUT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBequt( parser.nextText() );

        }
        else if ( "BPORT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBport( parser.nextText() );

        }
        else if ( "BLINE".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBline( parser.nextText() );

        }
        else if ( "ALINE".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAline( parser.nextText() );

        }

    }

    /**
     * Mirrors getLinghtroutes for the old route object, using the same seven tag names.
     */
    private void getOldLinghtroutes( String name, XmlPullParser parser, OldLinghtroutesVO linghtroutesVO )
        throws XmlPullParserException, IOException {

        if ( "NO".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setNo( parser.nextText() );

        }
        else if ( "AEQUT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAequt( parser.nextText() );

        }
        else if ( "APORT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAport( parser.nextText() );

        }
        else if ( "BEQUT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBequt( parser.nextText() );

        }
        else if ( "BPORT".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBport( parser.nextText() );

        }
        else if ( "BLINE".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setBline( parser.nextText() );

        }
        else if ( "ALINE".equalsIgnoreCase( name ) ) {
            linghtroutesVO.setAline( parser.nextText() );

        }

    }

}
