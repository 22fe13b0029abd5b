/*
 * Turns the body of a broadband bill-detail web service XML reply into objects held in the
 * response's hash map. The framework parser supplies each element name and the pull parser to
 * parseBodyStart. That method either reads the element's text into a map entry or a field setter,
 * or starts a new value object. A "BillInfo" element creates the bill object and a "CustInfo"
 * element creates the customer object. Later elements are written into whichever of those two
 * objects was created most recently, so a section's start element has to come before its child
 * elements.
 */
package com.dradatro.bill.bandwidth.service;

import com.dradatro.bill.bandwidth.vo.BandWidthBillDetailVO;
import com.dradatro.bill.bandwidth.vo.CustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBandWidthBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Bill object currently being filled; it stays null until the first "BillInfo" start element,
     * and each later "BillInfo" replaces it.
     */
    private BandWidthBillDetailVO billDetailInfoVO;
    /**
     * Customer object currently being filled; it stays null until a "CustInfo" start element, and
     * each later "CustInfo" replaces it.
     */
    private CustInfoVO custInfoVO;

    /**
     * The inherited response is created here, so its hash map exists before any element is parsed
     * and can collect every result.
     */
    public GetBandWidthBillDetailParser() {
        response = new BaseWsResponse();
    }

    /**
     * Names are matched without regard to case, so "resultcode" and "RESULTCODE" both reach the
     * first branch. Only the first matching branch in the chain runs. Names that match no branch
     * are ignored and their content is not consumed here.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Per the XmlPullParser contract, nextText reads a text-only element's content and moves
        // past its end tag. An element that holds child elements makes it throw
        // XmlPullParserException.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // The result code is stored as raw text under "status"; it is not converted to a
            // number.
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // The object is put into the map before its children are parsed. The setters below
            // then change the same instance already held under "billDetailInfoVO". A second
            // "BillInfo" element overwrites that map entry with a fresh object.
            billDetailInfoVO = new BandWidthBillDetailVO();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
        } else if ("MainSn".equalsIgnoreCase(nodeName)) {
            // This branch and every branch down to "Remark" write into billDetailInfoVO. They need
            // a "BillInfo" element to have come first, because otherwise the field is null and the
            // setter call throws NullPointerException.
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("SubApplyNo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyNo(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProcessFlagName(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setClogCode(parser.nextText());
        } else if ("BigSpecialty".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBigSpecialty(parser.nextText());
        } else if ("BigSpecialtyName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBigSpecialtyName(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSpecialtyName(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauName(parser.nextText());
        } else if ("ReceptTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("SubApplyTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyTime(parser.nextText());
        } else if ("OrderId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOrderId(parser.nextText());
        } else if ("AssetinteGrationId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAssetinteGrationId(parser.nextText());
        } else if ("ReceptTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("RepairOper".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRepairOper(parser.nextText());
        } else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setDispatchTime(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // The limit is saved as display text with the "分钟" unit appended, so an element value
            // of "30" becomes "30分钟". A value with surrounding whitespace keeps that whitespace in
            // front of the suffix.
            billDetailInfoVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("AssetinteGrationId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAssetinteGrationId(parser.nextText());
        } else if ("TacheId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTacheId(parser.nextText());
        } else if ("ProveCause".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProveCause(parser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSvrLevel(parser.nextText());
        } else if ("NetLevel".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNetLevel(parser.nextText());
        } else if ("OpenLevel".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOpenLevel(parser.nextText());
        } else if ("MaintainLevel".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMaintainLevel(parser.nextText());
        } else if ("AssessDuration".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAssessDuration(parser.nextText());
        } else if ("TotDuration".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTotDuration(parser.nextText());
        } else if ("ReqAlarmTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReqAlarmTime(parser.nextText());
        } else if ("ReqRepairTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReqRepairTime(parser.nextText());
        } else if ("BookingBegTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBookingBegTime(parser.nextText());
        } else if ("BookingEndTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBookingEndTime(parser.nextText());
        } else if ("HangupBegTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setHangupBegTime(parser.nextText());
        } else if ("HangupEndTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setHangupEndTime(parser.nextText());
        } else if ("BusinessAcceptor".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBusinessAcceptor(parser.nextText());
        } else if ("MainSpecialtyAttrs".equalsIgnoreCase(nodeName)) {
            // These attribute and step elements are saved as flat strings. They must contain only
            // text, or nextText throws instead of returning their nested content.
            billDetailInfoVO.setMainSpecialtyAttrs(parser.nextText());
        } else if ("SubSpecialtyAttrs".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubSpecialtyAttrs(parser.nextText());
        } else if ("IomBillSteps".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIomBillSteps(parser.nextText());
        } else if ("Remark".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRemark(parser.nextText());
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
            // The customer section follows the same pattern as "BillInfo": a fresh object is
            // registered under "custInfoVO" first, and the branches below then fill it in.
            custInfoVO = new CustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);
        } else if ("ServiceNo".equalsIgnoreCase(nodeName)) {
            // This branch and the customer branches after it need "CustInfo" to have been seen
            // first. Before that, custInfoVO is null and the setter throws.
            custInfoVO.setServiceNo(parser.nextText());
        } else if ("OldServiceNo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldServiceNo(parser.nextText());
        } else if ("IdCardNo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setIdCardNo(parser.nextText());
        } else if ("SubType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubType(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactor(parser.nextText());
        } else if ("ContactPhone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactPhone(parser.nextText());
        } else if ("TownCountryFlag".equalsIgnoreCase(nodeName)) {
            custInfoVO.setTownCountryFlag(parser.nextText());
        } else if ("CrmBookingTime".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCrmBookingTime(parser.nextText());
        } else if ("AccessModeName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAccessModeName(parser.nextText());
        } else if ("SubName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubName(parser.nextText());
        } else if ("OldSubName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldSubName(parser.nextText());
        } else if ("SubStatus".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubStatus(parser.nextText());
        } else if ("OldSubStatus".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldSubStatus(parser.nextText());
        } else if ("SubAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubAddress(parser.nextText());
        } else if ("OldSubAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldSubAddress(parser.nextText());
        } else if ("phyTelephone".equalsIgnoreCase(nodeName)) {
            // The tag is written with a lowercase first letter, but because matching ignores case
            // it still accepts "PhyTelephone".
            custInfoVO.setPhyTelephone(parser.nextText());
        } else if ("OldPhyTelephone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldPhyTelephone(parser.nextText());
        } else if ("InstAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setInstAddress(parser.nextText());
        } else if ("OldInstAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldInstAddress(parser.nextText());
        } else if ("CustId".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustId(parser.nextText());
        } else if ("ChargeInfo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setChargeInfo(parser.nextText());
        } else if ("FavourableMode".equalsIgnoreCase(nodeName)) {
            custInfoVO.setFavourableMode(parser.nextText());
        } else if ("CustBrand".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustBrand(parser.nextText());
        } else if ("IdentifyDn".equalsIgnoreCase(nodeName)) {
            custInfoVO.setIdentifyDn(parser.nextText());
        } else if ("BindNumber".equalsIgnoreCase(nodeName)) {
            custInfoVO.setBindNumber(parser.nextText());
        } else if ("SubEquipInst".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubEquipInst(parser.nextText());
        } else if ("OldSubEquipInst".equalsIgnoreCase(nodeName)) {
            // The last branch has no else, so an element inside "CustInfo" that is not listed here
            // is skipped without changing the object.
            custInfoVO.setOldSubEquipInst(parser.nextText());
        }
    }
}
