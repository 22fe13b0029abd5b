/*
 * Builds one page of open-bill records from an XML reply. parseBodyStart picks a branch by
 * start-tag name, ignoring case. RETURNCODE, MESSAGE and TOTALCOUNT set page-level values, RESULT
 * attaches a new list to the page, and each BILLINFO appends a fresh bill object. The many field
 * tags after a BILLINFO set text on the most recently appended bill. The page reaches the response
 * map only in parseBodyEnd, when the service end tag is seen, so the map has no page entry before
 * that point.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The fields carry state across calls: the bill being filled, the list it joins, and the page that
 * is published at the end.
 */
public class GetStateOpenBillParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * This is the bill currently being filled. It stays null until the first BILLINFO, so a field
     * tag before that point throws NullPointerException.
     */
    private StateOpenBillVO      installBillVO;

    /**
     * Set by RESULT. A BILLINFO before any RESULT finds it null.
     */
    private List<StateOpenBillVO> openBillList;
    private Page<StateOpenBillVO> page;

    /**
     * The page is created here with Contans.PAGE_SIZE, so page-level tags are recorded even if no
     * RESULT tag arrives.
     */
    public GetStateOpenBillParser() {
        installBillVO = null;
        openBillList = null;
        page = new Page<StateOpenBillVO>( Contans.PAGE_SIZE );
        response = new BaseWsResponse();
    }

    /**
     * Each nextText call reads the element's text, gives an empty string for an empty element, and
     * leaves the parser on that element's end tag.
     */
    @Override
    public void parseBodyStart( String name, XmlPullParser parser ) throws XmlPullParserException, IOException {

        if ( "RETURNCODE".equalsIgnoreCase( name ) ) {
            // The code is kept on the page rather than placed directly in the response map, so it
            // is published only together with the page.
            page.setResultCode( parser.nextText()+"" );
        }
        else if ( "MESSAGE".equalsIgnoreCase( name ) ) {
            // The message text goes into setResults, which is separate from setResult, the setter
            // used for the bill list.
            page.setResults( parser.nextText()+"" );
        }
        else if ( "TOTALCOUNT".equalsIgnoreCase( name ) ) {
            // Whitespace is trimmed before parsing, so " 25 " gives 25. An empty or non-numeric
            // value throws NumberFormatException out of this method.
            page.setTotalCount( Integer.parseInt( parser.nextText().trim() ) );
        }
        else if ( "RESULT".equalsIgnoreCase( name ) ) {
            // A new list replaces any earlier one on the page. Bills from later BILLINFO tags go
            // into this list.
            openBillList = new ArrayList<StateOpenBillVO>();
            page.setResult( openBillList );
        }
        else if ( "BILLINFO".equalsIgnoreCase( name ) ) {
            // Starts a new bill and appends it before its fields are read, so every field tag
            // below writes to the bill from the latest BILLINFO. For example, two BILLINFO blocks
            // give a list of two bills, each holding only the fields seen after its own BILLINFO.
            installBillVO = new StateOpenBillVO();
            openBillList.add( installBillVO );
        }
        else if ( "MainSn".equalsIgnoreCase( name ) ) {
            // From here on, each branch copies the element text into one setter of the current
            // bill. A tag that appears twice within one bill keeps the last value.
            installBillVO.setMainsn( parser.nextText() );
        }
        else if ( "OrderId".equalsIgnoreCase( name ) ) {
            installBillVO.setOrderId( parser.nextText() );
        }
        else if ( "FirstReceptTime".equalsIgnoreCase( name ) ) {
            installBillVO.setFirstReceptTime( parser.nextText() );
        }
        else if ( "title".equalsIgnoreCase( name ) ) {
            installBillVO.setTitle( parser.nextText() );
        }
        else if ( "Repairlimit".equalsIgnoreCase( name ) ) {
            installBillVO.setRepairlimit( parser.nextText() );
        }
        else if ( "BefAlarmFlag".equalsIgnoreCase( name ) ) {
            installBillVO.setBefAlarmFlag( parser.nextText() );
        }
        else if ( "Specialty".equalsIgnoreCase( name ) ) {
            installBillVO.setSpecialty( parser.nextText() );
        }
        else if ( "PARENTSPECIALTYID".equalsIgnoreCase( name ) ) {
            installBillVO.setParentSpecialtyid( parser.nextText() );
        }
        else if ( "SpecialtyName".equalsIgnoreCase( name ) ) {
            installBillVO.setSpecialtyName( parser.nextText() );
        }
        else if ( "Contactor".equalsIgnoreCase( name ) ) {
            installBillVO.setContactor( parser.nextText() );
        }
        else if ( "Contactphone".equalsIgnoreCase( name ) ) {
            installBillVO.setContactphone( parser.nextText() );
        }
        else if ( "RecordSn".equalsIgnoreCase( name ) ) {
            installBillVO.setRecordSn( parser.nextText() );
        }
        else if ( "ReqRevertTime".equalsIgnoreCase( name ) ) {
            installBillVO.setReqRevertTime( parser.nextText() );
        }
        else if ( "IsTimeOut".equalsIgnoreCase( name ) ) {
            installBillVO.setIsTimeOut( parser.nextText() );
        }
        else if ( "MainProcFlag".equalsIgnoreCase( name ) ) {
            installBillVO.setMainProcFlag( parser.nextText() );
        }
        else if ( "ProcessFlag".equalsIgnoreCase( name ) ) {
            installBillVO.setProcessFlag( parser.nextText() );
        }
        else if ( "RepairOpername".equalsIgnoreCase( name ) ) {
            installBillVO.setRepairOpername( parser.nextText() );
        }
        else if ( "RepairUnitname".equalsIgnoreCase( name ) ) {
            installBillVO.setRepairUnitname( parser.nextText() );
        }
        else if ( "RepairPostname".equalsIgnoreCase( name ) ) {
            installBillVO.setRepairPostname( parser.nextText() );
        }
        else if ( "RepairPostname".equalsIgnoreCase( name ) ) {
            installBillVO.setRepairPostname( parser.nextText() );
        }
        else if ( "CustName".equalsIgnoreCase( name ) ) {
            installBillVO.setCustName( parser.nextText() );
        }
        else if ( "CustGrade".equalsIgnoreCase( name ) ) {
            installBillVO.setCustGrade( parser.nextText() );
        }
        else if ( "CustGradeValue".equalsIgnoreCase( name ) ) {
            installBillVO.setCustGradeValue( parser.nextText() );
        }
        else if ( "OrderLevel".equalsIgnoreCase( name ) ) {
            installBillVO.setOrderLevel( parser.nextText() );
        }
        else if ( "OrderLevelValue".equalsIgnoreCase( name ) ) {
            installBillVO.setOrderLevelValue( parser.nextText() );
        }
        else if ( "OpenLevel".equalsIgnoreCase( name ) ) {
            installBillVO.setOpenLevel( parser.nextText() );
        }
        else if ( "OpenLevelValue".equalsIgnoreCase( name ) ) {
            installBillVO.setOpenLevelValue( parser.nextText() );
        }
        else if ( "MaintainLevel".equalsIgnoreCase( name ) ) {
            installBillVO.setMaintainLevel( parser.nextText() );
        }
        else if ( "MaintainLevelValue".equalsIgnoreCase( name ) ) {
            installBillVO.setMaintainLevelValue( parser.nextText() );
        }
        else if ( "BillTypeValue".equalsIgnoreCase( name ) ) {
            installBillVO.setBillTypeValue( parser.nextText() );
        }
        else if ( "billtype".equalsIgnoreCase( name ) ) {
            installBillVO.setBilltype( parser.nextText() );
        }
        else if ( "address".equalsIgnoreCase( name ) ) {
            installBillVO.setAddress( parser.nextText() );
        }
        else if ( "subclass".equalsIgnoreCase( name ) ) {
            installBillVO.setSubclass( parser.nextText() );
        }
        else if ( "ReceptTime".equalsIgnoreCase( name ) ) {
            installBillVO.setReceptTime( parser.nextText() );
        }
        else if ( "OSSORDERID".equalsIgnoreCase( name ) ) {
            // Names are compared ignoring case, so OssOrderId in the reply also lands here.
            installBillVO.setOssOrderId( parser.nextText() );
        }
        else if ( "CUSTPHONE".equalsIgnoreCase( name ) ) {
            installBillVO.setCustPhone( parser.nextText() );
        }
        else if ( "BEFALARMTIME".equalsIgnoreCase( name ) ) {
            installBillVO.setBefalarmTime( parser.nextText() );
        }
        else if ( "WORKTYPE".equalsIgnoreCase( name ) ) {
            installBillVO.setWorkType( parser.nextText() );
        }
        else if ( "NEWWORKACTION".equalsIgnoreCase( name ) ) {
            installBillVO.setNewWorkAction( parser.nextText() );
        }
        else if ( "NEWWORKACTIONNAME".equalsIgnoreCase( name ) ) {
            installBillVO.setNewWorkActionName( parser.nextText() );
        }
        else if ( "ARCHIVETYPE".equalsIgnoreCase( name ) ) {
            installBillVO.setArchiveType( parser.nextText() );
        }
        else if ( "SUBBILLNUM".equalsIgnoreCase( name ) ) {
            installBillVO.setSubBillnum( parser.nextText() );
        }
        else if ( "WORKACTION".equalsIgnoreCase( name ) ) {
            installBillVO.setWorkAction( parser.nextText() );
        }
        else if ( "REALFAULTSPECIALTY".equalsIgnoreCase( name ) ) {
            installBillVO.setRealFaultSpecialty( parser.nextText() );
        }
        else if ( "REGIONID".equalsIgnoreCase( name ) ) {
            installBillVO.setRegionId( parser.nextText() );
        }
        else if ( "OLDBSSORDERID".equalsIgnoreCase( name ) ) {
            installBillVO.setOldBssOrderId( parser.nextText() );
        }
        else if ( "PRODUCTID".equalsIgnoreCase( name ) ) {
            installBillVO.setProductId( parser.nextText() );
        }
        else if ( "flaggather".equalsIgnoreCase( name ) ) {
            installBillVO.setFlaggather( parser.nextText() );
        }
        else if ( "ISREVERTFLAG".equalsIgnoreCase( name ) ) {
            installBillVO.setIsRevertFlag( parser.nextText() );
        }
        else if ( "BOOKINGBEGTIME".equalsIgnoreCase( name ) ) {
            installBillVO.setBookingBegTime( parser.nextText() );
        }
        else if ( "BOOKINGENDTIME".equalsIgnoreCase( name ) ) {
            // This is the last mapped field. A start tag that matches none of the names above
            // changes nothing.
            installBillVO.setBookingEndTime( parser.nextText() );
        }
    }

    /**
     * Publishes the page under the key page when the service element closes. By then the return
     * code, message, total count and bill list set above are all on it. Other end tags are
     * ignored, and without a service end tag the map never gets a page entry.
     */
    @Override
    public void parseBodyEnd( String name, XmlPullParser parser ) throws XmlPullParserException, IOException {

        if ( "service".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "page", page );

        }

    }

}
