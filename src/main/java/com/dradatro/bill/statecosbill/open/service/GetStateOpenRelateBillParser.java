/*
 * Reads related-bill records from an XML reply into the response map, matching start-tag names
 * regardless of case. RETURNCODE and MESSAGE are stored under status and message. RESULT registers
 * a new list under relateBillList, and each RelateBillInfo appends a fresh record. The field tags
 * that follow set text on the most recently appended record.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.bill.statecosbill.open.vo.StateOpenRelateBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetStateOpenRelateBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * This is the record being filled. It stays null until the first RelateBillInfo, and the field
     * tags below depend on it.
     */
    private StateOpenRelateBillVO     relateBillVO;
    private List<StateOpenRelateBillVO> relateBillList;

    public GetStateOpenRelateBillParser() {
        relateBillVO = null;
        relateBillList = null;
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart( String name, XmlPullParser parser ) throws XmlPullParserException, IOException {

        if ( "RETURNCODE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "status", parser.nextText() );
        }
        else if ( "MESSAGE".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "message", parser.nextText() );
        }
        else if ( "RESULT".equalsIgnoreCase( name ) ) {
            // The list is registered before any record exists. Records from later RelateBillInfo
            // tags are added to this same list object, and a second RESULT replaces it.
            relateBillList = new ArrayList<StateOpenRelateBillVO>();
            response.getHashMap().put( "relateBillList", relateBillList );
        }
        else if ( "RelateBillInfo".equalsIgnoreCase( name ) ) {
            // Requires an earlier RESULT tag, because that tag created the list.
            relateBillVO = new StateOpenRelateBillVO();
            relateBillList.add( relateBillVO );
        }
        else if ( "MAINSN".equalsIgnoreCase( name ) ) {
            relateBillVO.setMainSn( parser.nextText() );
        }
        else if ( "SERVICEORDER".equalsIgnoreCase( name ) ) {
            relateBillVO.setServiceOrder( parser.nextText() );
        }
        else if ( "TITLE".equalsIgnoreCase( name ) ) {
            relateBillVO.setTitle( parser.nextText() );
        }
        else if ( "BILLTYPE".equalsIgnoreCase( name ) ) {
            relateBillVO.setBillType( parser.nextText() );
        }
        else if ( "USERINFO".equalsIgnoreCase( name ) ) {
            relateBillVO.setUserInfo( parser.nextText() );
        }
        else if ( "PROCESSFLAG".equalsIgnoreCase( name ) ) {
            relateBillVO.setProcessFlag( parser.nextText() );
        }
        else if ( "REGIONID".equalsIgnoreCase( name ) ) {
            relateBillVO.setRegionId( parser.nextText() );
        }
        else if ( "TIME".equalsIgnoreCase( name ) ) {
            relateBillVO.setTime( parser.nextText() );
        }
        else if ( "PROCESSNAME".equalsIgnoreCase( name ) ) {
            relateBillVO.setProcessName( parser.nextText() );
        }
    }
}
