/*
 * Turns an XML web-service reply into a BaseWsResponse whose map holds a status, a message, one
 * bill-detail object and one customer-info object. Each start tag handed to parseBodyStart is
 * matched by name, ignoring case. Leaf elements have their text read and copied into a field of
 * the current bill or customer object. The BillInfo and CustInfo container tags create those
 * objects and put them in the map. The two fields keep the most recently created objects, so every
 * leaf element must come after its container tag in the stream.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.bandwidth.vo.BandWidthBillDetailVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.BandwidthCustInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Only start tags are handled here, by name alone; nested paths are not checked, so a leaf tag is
 * stored wherever it appears in the body.
 */
public class BandwidthDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Null until a BillInfo start tag is seen; every bill leaf setter call below depends on it
     * being set first.
     */
    private BandWidthBillDetailVO billDetailInfoVO;
    /**
     * Null until a CustInfo start tag is seen; the customer leaf branches assume it has already
     * been created.
     */
    private BandwidthCustInfoVO   custInfoVO;

    /**
     * Builds the empty response that the inherited parsing flow fills and that parseBodyStart
     * writes into through its map.
     */
    public BandwidthDetailsParser() {
        // Uses the inherited response field rather than a local, so the values parsed below land
        // on the object the base parser works with.
        response = new BaseWsResponse();
    }

    /**
     * Called with the local name of each start tag and the parser positioned on that tag. A name
     * with no matching branch does nothing and leaves the parser where it was.
     */
    @Override
    public void parseBodyStart( String name, XmlPullParser parser ) throws XmlPullParserException, IOException {

        // The compare ignores case, so "resultcode" or "RESULTCODE" also match; the first branch
        // whose name matches wins.
        if ( "ResultCode".equalsIgnoreCase( name ) ) {
            // nextText reads the element's text and moves the parser to its end tag. It throws
            // XmlPullParserException if the element contains child elements, which is why the
            // container tags below never call it.
            response.getHashMap().put( "status", parser.nextText() );
        } else if ( "Message".equalsIgnoreCase( name ) ) {
            response.getHashMap().put( "message", parser.nextText() );
        } else if ( "BillInfo".equalsIgnoreCase( name ) ) {
            // A fresh object replaces any earlier one, so a second BillInfo would send later leaf
            // values to the new object only.
            billDetailInfoVO = new BandWidthBillDetailVO();
            // The map gets the object before its fields are filled. Leaf setters then change that
            // same instance, and the map entry reflects them without being put again.
            response.getHashMap().put( "billDetailInfoVO", billDetailInfoVO );
        } else if ( "MainSn".equalsIgnoreCase( name ) ) {
            // If MainSn or any other bill leaf arrives before BillInfo, the field is still null
            // and this call throws NullPointerException, which stops the parse.
            billDetailInfoVO.setMainSn( parser.nextText() );
        } else if ( "SubApplyNo".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSubApplyNo( parser.nextText() );
        } else if ( "ProcessFlag".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setProcessFlag( parser.nextText() );
        } else if ( "ProcessFlagName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setProcessFlagName( parser.nextText() );
        } else if ( "ClogCode".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setClogCode( parser.nextText() );
        } else if ( "BigSpecialty".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBigSpecialty( parser.nextText() );
        } else if ( "BigSpecialtyName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBigSpecialtyName( parser.nextText() );
        } else if ( "Specialty".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSpecialty( parser.nextText() );
        } else if ( "SpecialtyName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSpecialtyName( parser.nextText() );
        } else if ( "NativeName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setNativeName( parser.nextText() );
        } else if ( "RegionName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setRegionName( parser.nextText() );
        } else if ( "BureauName".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBureauName( parser.nextText() );
        } else if ( "ReceptTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setReceptTime( parser.nextText() );
        } else if ( "SubApplyTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSubApplyTime( parser.nextText() );
        } else if ( "OrderId".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setOrderId( parser.nextText() );
        } else if ( "AssetinteGrationId".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setAssetinteGrationId( parser.nextText() );
        } else if ( "ReceptTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setReceptTime( parser.nextText() );
        } else if ( "RepairOper".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setRepairOper( parser.nextText() );
        } else if ( "DispatchTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setDispatchTime( parser.nextText() );
        } else if ( "Billlimit".equalsIgnoreCase( name ) ) {
            // The raw text gets a fixed literal suffix, so a value of "30" is stored as "30"
            // followed by that suffix. No check makes sure the text is numeric.
            billDetailInfoVO.setBilllimit( parser.nextText() + "分钟" );
        } else if ( "AssetinteGrationId".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setAssetinteGrationId( parser.nextText() );
        } else if ( "TacheId".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setTacheId( parser.nextText() );
        } else if ( "ProveCause".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setProveCause( parser.nextText() );
        } else if ( "SvrLevel".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSvrLevel( parser.nextText() );
        } else if ( "NetLevel".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setNetLevel( parser.nextText() );
        } else if ( "OpenLevel".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setOpenLevel( parser.nextText() );
        } else if ( "MaintainLevel".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setMaintainLevel( parser.nextText() );
        } else if ( "AssessDuration".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setAssessDuration( parser.nextText() );
        } else if ( "TotDuration".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setTotDuration( parser.nextText() );
        } else if ( "ReqAlarmTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setReqAlarmTime( parser.nextText() );
        } else if ( "ReqRepairTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setReqRepairTime( parser.nextText() );
        } else if ( "BookingBegTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBookingBegTime( parser.nextText() );
        } else if ( "BookingEndTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBookingEndTime( parser.nextText() );
        } else if ( "HangupBegTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setHangupBegTime( parser.nextText() );
        } else if ( "HangupEndTime".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setHangupEndTime( parser.nextText() );
        } else if ( "BusinessAcceptor".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setBusinessAcceptor( parser.nextText() );
        } else if ( "MainSpecialtyAttrs".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setMainSpecialtyAttrs( parser.nextText() );
        } else if ( "SubSpecialtyAttrs".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setSubSpecialtyAttrs( parser.nextText() );
        } else if ( "IomBillSteps".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setIomBillSteps( parser.nextText() );
        } else if ( "Remark".equalsIgnoreCase( name ) ) {
            billDetailInfoVO.setRemark( parser.nextText() );
        } else if ( "CustInfo".equalsIgnoreCase( name ) ) {
            // This works like BillInfo: each CustInfo start replaces the current customer object,
            // and later customer leaves fill only the newest one.
            custInfoVO = new BandwidthCustInfoVO();
            // The key "custInfoVO" exists in the map only if a CustInfo tag appeared, so readers
            // of the response must allow for it being absent. "billDetailInfoVO" works the same
            // way.
            response.getHashMap().put( "custInfoVO", custInfoVO );
        } else if ( "ServiceNo".equalsIgnoreCase( name ) ) {
            // Customer leaf values are stored only once CustInfo has set custInfoVO. Otherwise
            // this setter runs on null and throws NullPointerException.
            custInfoVO.setServiceNo( parser.nextText() );
        } else if ( "OldServiceNo".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldServiceNo( parser.nextText() );
        } else if ( "IdCardNo".equalsIgnoreCase( name ) ) {
            custInfoVO.setIdCardNo( parser.nextText() );
        } else if ( "SubType".equalsIgnoreCase( name ) ) {
            custInfoVO.setSubType( parser.nextText() );
        } else if ( "Contactor".equalsIgnoreCase( name ) ) {
            custInfoVO.setContactor( parser.nextText() );
        } else if ( "ContactPhone".equalsIgnoreCase( name ) ) {
            custInfoVO.setContactPhone( parser.nextText() );
        } else if ( "TownCountryFlag".equalsIgnoreCase( name ) ) {
            custInfoVO.setTownCountryFlag( parser.nextText() );
        } else if ( "CrmBookingTime".equalsIgnoreCase( name ) ) {
            custInfoVO.setCrmBookingTime( parser.nextText() );
        } else if ( "AccessModeName".equalsIgnoreCase( name ) ) {
            custInfoVO.setAccessModeName( parser.nextText() );
        } else if ( "SubName".equalsIgnoreCase( name ) ) {
            custInfoVO.setSubName( parser.nextText() );
        } else if ( "OldSubName".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldSubName( parser.nextText() );
        } else if ( "SubStatus".equalsIgnoreCase( name ) ) {
            custInfoVO.setSubStatus( parser.nextText() );
        } else if ( "OldSubStatus".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldSubStatus( parser.nextText() );
        } else if ( "SubAddress".equalsIgnoreCase( name ) ) {
            custInfoVO.setSubAddress( parser.nextText() );
        } else if ( "OldSubAddress".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldSubAddress( parser.nextText() );
        } else if ( "phyTelephone".equalsIgnoreCase( name ) ) {
            // The tag name starts with a lowercase letter here, but because matching ignores case,
            // "PhyTelephone" in the XML is also accepted.
            custInfoVO.setPhyTelephone( parser.nextText() );
        } else if ( "OldPhyTelephone".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldPhyTelephone( parser.nextText() );
        } else if ( "InstAddress".equalsIgnoreCase( name ) ) {
            custInfoVO.setInstAddress( parser.nextText() );
        } else if ( "OldInstAddress".equalsIgnoreCase( name ) ) {
            custInfoVO.setOldInstAddress( parser.nextText() );
        } else if ( "CustId".equalsIgnoreCase( name ) ) {
            custInfoVO.setCustId( parser.nextText() );
        } else if ( "ChargeInfo".equalsIgnoreCase( name ) ) {
            custInfoVO.setChargeInfo( parser.nextText() );
        } else if ( "FavourableMode".equalsIgnoreCase( name ) ) {
            custInfoVO.setFavourableMode( parser.nextText() );
        } else if ( "CustBrand".equalsIgnoreCase( name ) ) {
            custInfoVO.setCustBrand( parser.nextText() );
        } else if ( "IdentifyDn".equalsIgnoreCase( name ) ) {
            custInfoVO.setIdentifyDn( parser.nextText() );
        } else if ( "BindNumber".equalsIgnoreCase( name ) ) {
            custInfoVO.setBindNumber( parser.nextText() );
        } else if ( "SubEquipInst".equalsIgnoreCase( name ) ) {
            custInfoVO.setSubEquipInst( parser.nextText() );
        } else if ( "OldSubEquipInst".equalsIgnoreCase( name ) ) {
            // This is the last known name; any other tag falls out of the chain without touching
            // the parser or the response.
            custInfoVO.setOldSubEquipInst( parser.nextText() );
        }
    }
}
