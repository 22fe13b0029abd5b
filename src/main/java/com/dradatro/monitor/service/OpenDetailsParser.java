/*
 * Turns the body of a web-service XML reply into a BaseWsResponse whose hash map holds a status, a
 * message and up to three value objects: order details, customer data and line data.
 * parseBodyStart receives element names one at a time. A container element (BillInfo, CustInfo or
 * LineInfo) creates a fresh value object and stores it in the map straight away. The simple
 * elements that follow read their text into whichever object of that group is current. The parser
 * fields carry that current object from one call to the next, so each container must arrive before
 * its child elements.
 */
package com.dradatro.monitor.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.OpenBillDetailVO;
import com.dradatro.monitor.vo.OpenCustInfoVO;
import com.dradatro.monitor.vo.OpenLineInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds the order-detail object for the most recent BillInfo element. The map holds the same
     * reference, so values set here later are visible through the map. It stays null until
     * BillInfo is seen, so any order-detail child arriving earlier would throw a
     * NullPointerException.
     */
    private OpenBillDetailVO billDetailInfoVO;
    /**
     * Holds the customer object for the most recent CustInfo element. It is shared with the map
     * entry "custInfoVO" in the same way as billDetailInfoVO, and it is likewise null until its
     * container element appears.
     */
    private OpenCustInfoVO custInfoVO;
    /**
     * Holds the line object for the most recent LineInfo element. It is shared with the map entry
     * "lineInfoVO", and it is null until LineInfo has been seen.
     */
    private OpenLineInfoVO lineInfoVO;

    public OpenDetailsParser() {
        super();
        // The inherited response field is assigned here because every branch of parseBodyStart
        // calls response.getHashMap(). Without an instance, the first matched element would fail.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // The result code is stored as a raw string under "status". No numeric conversion or
            // check is done here, so callers compare the text themselves.
            response.getHashMap().put("status", parser.nextText());

        } else if ("Message".equalsIgnoreCase(nodeName)) {
            // Message text goes under "message". If a reply holds more than one Message element,
            // each put replaces the previous value, so only the last one survives.
            response.getHashMap().put("message", parser.nextText());
        // 一、工单基本信息
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // No nextText() call is made for container elements, because they hold child elements
            // and nextText() would throw on them. Creating the object here lets the following
            // children fill it. A second BillInfo in the same reply creates a new object. It
            // replaces both the field and the map entry, and the earlier object is dropped.
            billDetailInfoVO = new OpenBillDetailVO();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

        } else if ("MainSn".equalsIgnoreCase(nodeName)) {
            // From here to HangupEndTime, each branch copies the element's text unchanged into the
            // current order-detail object. A missing element leaves that property at whatever the
            // object's constructor gave it.
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("DispatchSn".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setDispatchSn(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setClogCode(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("SubApplyNo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyNo(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauName(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContactor(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContactphone(parser.nextText());
        } else if ("SourceDept".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSourceDept(parser.nextText());
        } else if ("SubApplyTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyTime(parser.nextText());
        } else if ("WorkTypeName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setWorkTypeName(parser.nextText());
        } else if ("WorkActionName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setWorkActionName(parser.nextText());
        } else if ("ReceptTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("RepairOper".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRepairOper(parser.nextText());
        } else if ("WorkItem".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setWorkItem(parser.nextText());
        } else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setDispatchTime(parser.nextText());
        } else if ("IsPay".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIsPay(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // The time limit gets the unit suffix "分钟" appended. For example, the text 30 becomes
            // "30分钟". An empty element still gives "分钟", because nextText() returns an empty
            // string rather than null for an element with no text.
            billDetailInfoVO.setBilllimit(parser.nextText()+"分钟");
        } else if ("EndTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEndTime(parser.nextText());
        } else if ("BookingDate".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBookingDate(parser.nextText());
        } else if ("ProductType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProductType(parser.nextText());
        } else if ("OrderId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOrderId(parser.nextText());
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
            // This branch uses the same suffix rule as Billlimit. The text 120 is stored as
            // "120分钟", so the value becomes display text rather than a number.
            billDetailInfoVO.setAssessDuration(parser.nextText()+"分钟");
        } else if ("TotDuration".equalsIgnoreCase(nodeName)) {
            // The total duration is also suffixed. For example, 45 is stored as "45分钟". Only these
            // three order fields get a unit added; all other values are stored exactly as
            // received.
            billDetailInfoVO.setTotDuration(parser.nextText()+"分钟");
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
        // 客户信息
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
            // This marks the start of the customer group. The object is created and published
            // under "custInfoVO" in the same way as BillInfo, and a repeated CustInfo element
            // replaces the earlier one.
            custInfoVO = new OpenCustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);

        } else if ("ServiceNo".equalsIgnoreCase(nodeName)) {
            // From here to EhomeInfo, the text goes unchanged into the current customer object.
            // Elements with the same name plus an "Old" prefix are matched separately and stored
            // in their own properties, so each pair stays distinct.
            custInfoVO.setServiceNo(parser.nextText());
        } else if ("OldServiceNo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldServiceNo(parser.nextText());
        } else if ("IdCardNo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setIdCardNo(parser.nextText());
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
            // The element name starts with a lowercase letter, but the case-insensitive match also
            // accepts "PhyTelephone".
            custInfoVO.setPhyTelephone(parser.nextText());
        } else if ("OldPhyTelephone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldPhyTelephone(parser.nextText());
        } else if ("InstAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setInstAddress(parser.nextText());
        } else if ("OldInstAddress".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldInstAddress(parser.nextText());
        } else if ("CustId".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustId(parser.nextText());
        } else if ("CustLevel".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustLevel(parser.nextText());
        } else if ("SubSpecialty".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubSpecialty(parser.nextText());
        } else if ("CustBrand".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustBrand(parser.nextText());
        } else if ("BandAccounts".equalsIgnoreCase(nodeName)) {
            custInfoVO.setBandAccounts(parser.nextText());
        } else if ("OldBandAccounts".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldBandAccounts(parser.nextText());
        } else if ("BandAccPwd".equalsIgnoreCase(nodeName)) {
            // This value is stored as plain text in the value object, like every other field in
            // this group.
            custInfoVO.setBandAccPwd(parser.nextText());
        } else if ("OldBandAccPwd".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldBandAccPwd(parser.nextText());
        } else if ("TeleType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setTeleType(parser.nextText());
        } else if ("OldTeleType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldTeleType(parser.nextText());
        } else if ("AccessMode".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAccessMode(parser.nextText());
        } else if ("OldAccessMode".equalsIgnoreCase(nodeName)) {
            custInfoVO.setOldAccessMode(parser.nextText());
        } else if ("EhomeInfo".equalsIgnoreCase(nodeName)) {
            custInfoVO.setEhomeInfo(parser.nextText());
        // 线路信息
        } else if ("LineInfo".equalsIgnoreCase(nodeName)) {
            // This marks the start of the line group, published under "lineInfoVO". The three
            // groups are independent of one another. A reply that leaves out a container never
            // gets that key in the map, so consumers see no entry for it rather than an empty
            // object.
            lineInfoVO = new OpenLineInfoVO();
            response.getHashMap().put("lineInfoVO", lineInfoVO);

        } else if ("LayFrameName".equalsIgnoreCase(nodeName)) {
            // From here to the end of the chain, each line element's text goes unchanged into the
            // current line object. Each of these branches needs LineInfo to have appeared earlier
            // in the reply.
            lineInfoVO.setLayFrameName(parser.nextText());
        } else if ("Mdfh".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setMdfh(parser.nextText());
        } else if ("Mdfv".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setMdfv(parser.nextText());
        } else if ("Bridge".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBridge(parser.nextText());
        } else if ("Cabinet".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinet(parser.nextText());
        } else if ("CabinetB1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinetB1(parser.nextText());
        } else if ("CabinetP1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinetP1(parser.nextText());
        } else if ("Panel1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPanel1(parser.nextText());
        } else if ("PanelTerminal".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPanelTerminal(parser.nextText());
        } else if ("PanelAddr1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPanelAddr1(parser.nextText());
        } else if ("SwitchName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setSwitchName(parser.nextText());
        } else if ("SwitchPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setSwitchPort(parser.nextText());
        } else if ("SwitchAddr".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setSwitchAddr(parser.nextText());
        } else if ("Pcable1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPcable1(parser.nextText());
        } else if ("PcableP1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPcableP1(parser.nextText());
        } else if ("IsKeepTrunk".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setIsKeepTrunk(parser.nextText());
        } else if ("OnuName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOnuName(parser.nextText());
        } else if ("IadName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setIadName(parser.nextText());
        } else if ("AreaSwitchName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setAreaSwitchName(parser.nextText());
        } else if ("BottomEquipName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipName(parser.nextText());
        } else if ("BottomEquipPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipPort(parser.nextText());
        } else if ("BottomEquipAddr".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipAddr(parser.nextText());
        } else if ("EponIp".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setEponIp(parser.nextText());
        } else if ("SnCode".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setSnCode(parser.nextText());
        } else if ("PortSeq".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPortSeq(parser.nextText());
        } else if ("ObdPortSn".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setObdPortSn(parser.nextText());
        } else if ("LightSplitter".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setLightSplitter(parser.nextText());
        } else if ("LightSplitterName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setLightSplitterName(parser.nextText());
        } else if ("ObdAddress".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setObdAddress(parser.nextText());
        } else if ("OidSpot".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOidSpot(parser.nextText());
        } else if ("OidTerminal".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOidTerminal(parser.nextText());
        } else if ("OidAddress".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOidAddress(parser.nextText());
        } else if ("OltManageIp".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOltManageIp(parser.nextText());
        } else if ("PonHoleType".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPonHoleType(parser.nextText());
        } else if ("OltPonSwitchNum".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOltPonSwitchNum(parser.nextText());
        } else if ("PosSupFacType".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosSupFacType(parser.nextText());
        } else if ("PosSupFacCode".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosSupFacCode(parser.nextText());
        } else if ("PosSupFacName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosSupFacName(parser.nextText());
        } else if ("PosSupFacAddres".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosSupFacAddres(parser.nextText());
        } else if ("PosEquipmentLocation".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosEquipmentLocation(parser.nextText());
        } else if ("StandardAddress".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setStandardAddress(parser.nextText());
        } else if ("SubAddressID".equalsIgnoreCase(nodeName)) {
            // SubAddressID is checked as a whole name and is separate from the customer field
            // SubAddress. Because matching compares the full name, the shorter name does not
            // capture the longer one.
            lineInfoVO.setSubAddressID(parser.nextText());
        } else if ("OldSubAddressID".equalsIgnoreCase(nodeName)) {
            // This is the last branch. Any element not named in the chain, including the root and
            // other envelope elements, is left to the parser without reading its text.
            lineInfoVO.setOldSubAddressID(parser.nextText());
        }
    }
}
