/*
 * Turns the body of a bill-detail web service reply, read with an XmlPullParser, into value
 * objects held in the response's hash map. parseBodyStart handles one start tag per call. A
 * section tag creates a fresh value object, keeps it in a field and puts it in the map under a
 * fixed key. A leaf tag reads its text and copies it onto the object last kept for its section, so
 * a section's opening tag must be handled before any of its leaf tags. Tags are matched by name
 * alone, ignoring case and the enclosing element, and names that match no branch are passed over
 * without effect.
 */
package com.dradatro.bill.openbill.service;

import com.dradatro.bill.openbill.vo.BillDetailInfoVO;
import com.dradatro.bill.openbill.vo.BillNineVo;
import com.dradatro.bill.openbill.vo.ChargeItemVO;
import com.dradatro.bill.openbill.vo.CustInfoVO;
import com.dradatro.bill.openbill.vo.ExtServiceChargeInfoVO;
import com.dradatro.bill.openbill.vo.ExtServiceVisitInfoVO;
import com.dradatro.bill.openbill.vo.LineInfoVO;
import com.dradatro.bill.openbill.vo.MarketMainVO;
import com.dradatro.bill.openbill.vo.MarketingVO;
import com.dradatro.bill.openbill.vo.OldLineInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stateful parser: the constructor creates the response it fills, and the fields below always
 * point at the section object opened most recently, so state carries from one parseBodyStart call
 * to the next.
 */
public class GetDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Current bill detail object, null until a BillInfo tag arrives; any bill detail leaf tag seen
	 * earlier makes its setter call throw NullPointerException.
	 */
	private BillDetailInfoVO billDetailInfoVO;
	/**
	 * Current line object, set on LineInfo; the same null-before-section rule holds for it and for
	 * each of the section fields below.
	 */
	private LineInfoVO lineInfoVO;
	private CustInfoVO custInfoVO;
	/**
	 * Receives the Old-prefixed line tags, except OldSubAddressID, which an earlier branch sends
	 * to the line object.
	 */
	private OldLineInfoVO oldLineInfoVO;
	private ExtServiceVisitInfoVO extServiceVisitInfo;
	/**
	 * Current charge object; ChargeList and its item tags depend on it being set first.
	 */
	private ExtServiceChargeInfoVO extServiceChargeInfoVO;
	/**
	 * Newest charge item; ChargeItem, ChargeRule, ChargeNum and SubTotal all write into it.
	 */
	private ChargeItemVO chargeItemVO;
	/**
	 * Made on NineLevelList and put in the map; every NineLevelBillInfo appends to it, so a
	 * NineLevelBillInfo before any NineLevelList fails on the null list.
	 */
	private List<BillNineVo> billNineList=null;
	/**
	 * Nine-level entry most recently appended; the N_-prefixed tags fill it.
	 */
	private BillNineVo billNineVo;
	/**
	 * Created on SxtjList; it holds BaseInfo and receives each new marketing entry.
	 */
	private MarketMainVO marketMainVO;
	private List<MarketingVO> maList=null;
	/**
	 * Newest marketing entry; SqNum, ProductNum, RecommendType and RecommendProName write into it.
	 */
	private MarketingVO marketingVO;
	/**
	 * Gives the inherited response field its object before parsing, so the section branches have a
	 * map target when the first tag arrives.
	 */
	public GetDetailsParser(){
		response =  new BaseWsResponse();
	}
	
	/**
	 * One long if-else chain, so the first matching branch wins and the order matters where names
	 * are equal ignoring case. Leaf branches call nextText, which returns the element's text and
	 * leaves the parser on its end tag; section branches do not call it, so parsing goes on into
	 * their children. For example, BillInfo holding MainSn 12 creates a BillDetailInfoVO, stores
	 * it under billDetailInfoVO, and then sets its MainSn to 12.
	 */
	@Override
	public void parseBodyStart(String startTagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		// Status and message go into the map as raw strings under the keys status and message, not
		// onto a value object.
		if ("ResultCode".equalsIgnoreCase(startTagName)){
			response.getHashMap().put("status", parser.nextText());
		}
		else if ("Message".equalsIgnoreCase(startTagName)){
			response.getHashMap().put("message", parser.nextText());
		}
		else if ("BillInfo".equalsIgnoreCase(startTagName)){
			// The map entry is put at once, so later leaf tags fill an object the map already
			// holds. A second BillInfo replaces both the field and the map entry, and only the
			// last object is reachable from the map.
			billDetailInfoVO = new BillDetailInfoVO();
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
		}else if ("MainSn".equalsIgnoreCase(startTagName)){
			// From here, each leaf tag copies the element's text unchanged, with no trimming or
			// type conversion; an empty element gives an empty string.
			billDetailInfoVO.setMainSn(parser.nextText());
		}else if ("DispatchSn".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setDispatchSn(parser.nextText());
		}else if ("ProcessFlag".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setProcessFlag(parser.nextText());
		}else if ("ClogCode".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setClogCode(parser.nextText());
		}else if ("Specialty".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setSpecialty(parser.nextText());
		}else if ("SubApplyNo".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setSubApplyNo(parser.nextText());
		}else if ("NativeName".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setNativeName(parser.nextText());
		}else if ("RegionName".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setRegionName(parser.nextText());
		}else if ("BureauName".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setBureauName(parser.nextText());
		}else if ("Contactor".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setContactor(parser.nextText());
		}else if ("Contactphone".equalsIgnoreCase(startTagName) && !"ContactPhone".equals(startTagName)){
			billDetailInfoVO.setContactphone(parser.nextText());
		}else if ("SourceDept".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setSourceDept(parser.nextText());
		}else if ("SubApplyTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setSubApplyTime(parser.nextText());
		}else if ("OpenRemark".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setOpenRemark(parser.nextText());
		}else if ("TapeCount".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setTapeCount(parser.nextText());
		}else if ("WorkTypeName".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setWorkTypeName(parser.nextText());
		}else if ("WorkActionName".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setWorkActionName(parser.nextText());
		}else if ("ReceptTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setReceptTime(parser.nextText());
		}else if ("RepairOper".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setRepairOper(parser.nextText());
		}else if ("WorkItem".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setWorkItem(parser.nextText());
		}else if ("DispatchTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setDispatchTime(parser.nextText());
		}else if ("IsPay".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setIsPay(parser.nextText());
		}else if ("Billlimit".equalsIgnoreCase(startTagName)){
			// The only leaf whose text is altered: a minutes unit is appended, so 30 is stored as
			// 30分钟, and an empty element gives the unit alone.
			billDetailInfoVO.setBilllimit(parser.nextText()+"分钟");
		}else if ("EndTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setEndTime(parser.nextText());
		}else if ("BookingDate".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setBookingDate(parser.nextText());
		}else if ("ProductType".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setProductType(parser.nextText());
		}else if ("OrderId".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setOrderId(parser.nextText());
		}else if ("AssetinteGrationId".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setAssetinteGrationId(parser.nextText());
		}else if ("TacheId".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setTacheId(parser.nextText());
		}else if ("ProveCause".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setProveCause(parser.nextText());
		}else if ("SvrLevel".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setSvrLevel(parser.nextText());
		}else if ("NetLevel".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setNetLevel(parser.nextText());
		}else if ("OpenLevel".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setOpenLevel(parser.nextText());
		}else if ("MaintainLevel".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setMaintainLevel(parser.nextText());
		}else if ("AssessDuration".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setAssessDuration(parser.nextText());
		}else if ("TotDuration".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setTotDuration(parser.nextText());
		}else if ("ReqAlarmTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setReqAlarmTime(parser.nextText());
		}else if ("ReqRepairTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setReqRepairTime(parser.nextText());
		}else if ("BookingBegTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setBookingBegTime(parser.nextText());
		}else if ("BookingEndTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setBookingEndTime(parser.nextText());
		}else if ("HangupBegTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setHangupBegTime(parser.nextText());
		}else if ("HangupEndTime".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setHangupEndTime(parser.nextText());
		}else if ("BusinessAcceptor".equalsIgnoreCase(startTagName)){
			billDetailInfoVO.setBusinessAcceptor(parser.nextText());
		}else if ("CustInfo".equalsIgnoreCase(startTagName)){
			// Customer section: the same create, store, then fill pattern as BillInfo, under the
			// key custInfoVO.
			custInfoVO = new CustInfoVO();
			response.getHashMap().put("custInfoVO", custInfoVO);
		}else if ("ServiceNo".equalsIgnoreCase(startTagName)){
			custInfoVO.setServiceNo(parser.nextText());
		}else if ("OldServiceNo".equalsIgnoreCase(startTagName)){
			// Old-prefixed customer tags are matched in this block, before the OldLineInfo
			// branches, so they always land on the customer object.
			custInfoVO.setOldServiceNo(parser.nextText());
		}else if ("IdCardNo".equalsIgnoreCase(startTagName)){
			custInfoVO.setIdCardNo(parser.nextText());
		}else if ("SubName".equalsIgnoreCase(startTagName)){
			custInfoVO.setSubName(parser.nextText());
		}else if ("OldSubName".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldSubName(parser.nextText());
		}else if ("SubStatus".equalsIgnoreCase(startTagName)){
			custInfoVO.setSubStatus(parser.nextText());
		}else if ("OldSubStatus".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldSubStatus(parser.nextText());
		}else if ("SubAddress".equalsIgnoreCase(startTagName)){
			custInfoVO.setSubAddress(parser.nextText());
		}else if ("OldSubAddress".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldSubAddress(parser.nextText());
		}else if ("phyTelephone".equalsIgnoreCase(startTagName)){
			custInfoVO.setPhyTelephone(parser.nextText());
		}else if ("OldPhyTelephone".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldPhyTelephone(parser.nextText());
		}else if ("InstAddress".equalsIgnoreCase(startTagName)){
			custInfoVO.setInstAddress(parser.nextText());
		}else if ("OldInstAddress".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldInstAddress(parser.nextText());
		}else if ("CustId".equalsIgnoreCase(startTagName)){
			custInfoVO.setCustId(parser.nextText());
		}else if ("CustLevel".equalsIgnoreCase(startTagName)){
			custInfoVO.setCustLevel(parser.nextText());
		}else if ("SubSpecialty".equalsIgnoreCase(startTagName)){
			custInfoVO.setSubSpecialty(parser.nextText());
		}else if ("CustBrand".equalsIgnoreCase(startTagName)){
			custInfoVO.setCustBrand(parser.nextText());
		}else if ("BandAccounts".equalsIgnoreCase(startTagName)){
			custInfoVO.setBandAccounts(parser.nextText());
		}else if ("OldBandAccounts".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldBandAccounts(parser.nextText());
		}else if ("BandAccPwd".equalsIgnoreCase(startTagName)){
			custInfoVO.setBandAccPwd(parser.nextText());
		}else if ("OldBandAccPwd".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldBandAccPwd(parser.nextText());
		}else if ("TeleType".equalsIgnoreCase(startTagName)){
			custInfoVO.setTeleType(parser.nextText());
		}else if ("OldTeleType".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldTeleType(parser.nextText());
		}else if ("AccessMode".equalsIgnoreCase(startTagName)){
			custInfoVO.setAccessMode(parser.nextText());
		}else if ("OldAccessMode".equalsIgnoreCase(startTagName)){
			custInfoVO.setOldAccessMode(parser.nextText());
		}else if ("EhomeInfo".equalsIgnoreCase(startTagName)){
			custInfoVO.setEhomeInfo(parser.nextText());
		}else if ("FtthoCoverWay".equalsIgnoreCase(startTagName)){
			custInfoVO.setFtthoCoverWay(parser.nextText());
		}else if ("ItvPlatform".equalsIgnoreCase(startTagName)){
			custInfoVO.setItvPlatform(parser.nextText());
		}else if ("CustGrade".equalsIgnoreCase(startTagName)){
			custInfoVO.setCustGrade(parser.nextText());
		}else if ("Introducer".equalsIgnoreCase(startTagName)){
			custInfoVO.setIntroducer(parser.nextText());
		}else if ("LineInfo".equalsIgnoreCase(startTagName)){
			// Line section, stored under lineInfoVO; its many leaf tags below copy text straight
			// onto this object.
			lineInfoVO = new LineInfoVO();
			response.getHashMap().put("lineInfoVO", lineInfoVO);
		}else if ("LayFrameName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setLayFrameName(parser.nextText());
		}else if ("Mdfh".equalsIgnoreCase(startTagName)){
			lineInfoVO.setMdfh(parser.nextText());
		}else if ("Mdfv".equalsIgnoreCase(startTagName)){
			lineInfoVO.setMdfv(parser.nextText());
		}else if ("Bridge".equalsIgnoreCase(startTagName)){
			lineInfoVO.setBridge(parser.nextText());
		}else if ("Cabinet".equalsIgnoreCase(startTagName)){
			lineInfoVO.setCabinet(parser.nextText());
		}else if ("CabinetB1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setCabinetB1(parser.nextText());
		}else if ("CabinetP1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setCabinetP1(parser.nextText());
		}else if ("Panel1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPanel1(parser.nextText());
		}else if ("PanelTerminal".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPanelTerminal(parser.nextText());
		}else if ("PanelAddr1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPanelAddr1(parser.nextText());
		}else if ("SwitchName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setSwitchName(parser.nextText());
		}else if ("SwitchPort".equalsIgnoreCase(startTagName)){
			lineInfoVO.setSwitchPort(parser.nextText());
		}else if ("SwitchAddr".equalsIgnoreCase(startTagName)){
			lineInfoVO.setSwitchAddr(parser.nextText());
		}else if ("Pcable1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPcable1(parser.nextText());
		}else if ("PcableP1".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPcableP1(parser.nextText());
		}else if ("IsKeepTrunk".equalsIgnoreCase(startTagName)){
			lineInfoVO.setIsKeepTrunk(parser.nextText());
		}else if ("OnuName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOnuName(parser.nextText());
		}else if ("IadName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setIadName(parser.nextText());
		}else if ("AreaSwitchName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setAreaSwitchName(parser.nextText());
		}else if ("BottomEquipName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setBottomEquipName(parser.nextText());
		}else if ("BottomEquipPort".equalsIgnoreCase(startTagName)){
			lineInfoVO.setBottomEquipPort(parser.nextText());
		}else if ("BottomEquipAddr".equalsIgnoreCase(startTagName)){
			lineInfoVO.setBottomEquipAddr(parser.nextText());
		}else if ("EponIp".equalsIgnoreCase(startTagName)){
			lineInfoVO.setEponIp(parser.nextText());
		}else if ("SnCode".equalsIgnoreCase(startTagName)){
			lineInfoVO.setSnCode(parser.nextText());
		}else if ("PortSeq".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPortSeq(parser.nextText());
		}else if ("ObdPortSn".equalsIgnoreCase(startTagName)){
			lineInfoVO.setObdPortSn(parser.nextText());
		}else if ("LightSplitter".equalsIgnoreCase(startTagName)){
			lineInfoVO.setLightSplitter(parser.nextText());
		}else if ("LightSplitterName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setLightSplitterName(parser.nextText());
		}else if ("ObdAddress".equalsIgnoreCase(startTagName)){
			lineInfoVO.setObdAddress(parser.nextText());
		}else if ("OidSpot".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOidSpot(parser.nextText());
		}else if ("OidTerminal".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOidTerminal(parser.nextText());
		}else if ("OidAddress".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOidAddress(parser.nextText());
		}else if ("OltManageIp".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOltManageIp(parser.nextText());
		}else if ("PonHoleType".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPonHoleType(parser.nextText());
		}else if ("OltPonSwitchNum".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOltPonSwitchNum(parser.nextText());
		}else if ("PosSupFacType".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPosSupFacType(parser.nextText());
		}else if ("PosSupFacCode".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPosSupFacCode(parser.nextText());
		}else if ("PosSupFacName".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPosSupFacName(parser.nextText());
		}else if ("PosSupFacAddres".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPosSupFacAddres(parser.nextText());
		}else if ("PosEquipmentLocation".equalsIgnoreCase(startTagName)){
			lineInfoVO.setPosEquipmentLocation(parser.nextText());
		}else if ("StandardAddress".equalsIgnoreCase(startTagName)){
			lineInfoVO.setStandardAddress(parser.nextText());
		}else if ("SubAddressID".equalsIgnoreCase(startTagName)){
			lineInfoVO.setSubAddressID(parser.nextText());
		}else if ("OldSubAddressID".equalsIgnoreCase(startTagName)){
			lineInfoVO.setOldSubAddressID(parser.nextText());
		}else if ("OldLineInfo".equalsIgnoreCase(startTagName)){
			// Old line section under oldLineInfoVO; the Old-prefixed tags that follow write into
			// it.
			oldLineInfoVO = new OldLineInfoVO();
			response.getHashMap().put("oldLineInfoVO", oldLineInfoVO);
		}else if ("OldLayFrameName".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldLayFrameName(parser.nextText());
		}else if ("OldMdfh".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldMdfh(parser.nextText());
		}else if ("OldMdfv".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldMdfv(parser.nextText());
		}else if ("OldBridge".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldBridge(parser.nextText());
		}else if ("OldCabinet".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldCabinet(parser.nextText());
		}else if ("OldCabinetB1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldCabinetB1(parser.nextText());
		}else if ("OldCabinetP1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldCabinetP1(parser.nextText());
		}else if ("OldPanel1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldPanel1(parser.nextText());
		}else if ("OldPanelTerminal".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldPanelTerminal(parser.nextText());
		}else if ("OldPanelAddr1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldPanelAddr1(parser.nextText());
		}else if ("OldSwitchName".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldSwitchName(parser.nextText());
		}else if ("OldSwitchPort".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldSwitchPort(parser.nextText());
		}else if ("OldSwitchAddr".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldSwitchAddr(parser.nextText());
		}else if ("OldPcable1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldPcable1(parser.nextText());
		}else if ("OldPcableP1".equalsIgnoreCase(startTagName)){
			oldLineInfoVO.setOldPcableP1(parser.nextText());
		}else if ("ExtServiceVisitInfo".equalsIgnoreCase(startTagName)){
			// Visit section, stored under extServiceVisitInfo.
			extServiceVisitInfo = new ExtServiceVisitInfoVO();
			response.getHashMap().put("extServiceVisitInfo", extServiceVisitInfo);
		}else if ("ContactName".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setContactName(parser.nextText());
		}else if ("ContactPhone".equalsIgnoreCase(startTagName)){
			// Only the exact spelling ContactPhone reaches this branch; other casings were taken
			// by the bill detail branch above.
			extServiceVisitInfo.setContactPhone(parser.nextText());
		}else if ("ReqVivitName".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setReqVivitName(parser.nextText());
		}else if ("ReqVivitTime".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setReqVivitTime(parser.nextText());
		}else if ("VisitName".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitName(parser.nextText());
		}else if ("VisitTime".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitTime(parser.nextText());
		}else if ("VisitNum".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitNum(parser.nextText());
		}else if ("IsTimeOut".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setIsTimeOut(parser.nextText());
		}else if ("VisitResult".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitResult(parser.nextText());
		}else if ("VisitDetail".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitDetail(parser.nextText());
		}else if ("VisitAlarmTime".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setVisitAlarmTime(parser.nextText());
		}else if ("IsAlarmTimeOut".equalsIgnoreCase(startTagName)){
			extServiceVisitInfo.setIsAlarmTimeOut(parser.nextText());
		}else if ("ExtServiceChargeInfo".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO = new ExtServiceChargeInfoVO();
			// The map key is extServiceChargeInfo, without the VO suffix that the field name
			// carries.
			response.getHashMap().put("extServiceChargeInfo", extServiceChargeInfoVO);
		}else if ("ServiceContent".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO.setServiceContent(parser.nextText());
		}else if ("Total".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO.setTotal(parser.nextText());
		}else if ("TollName".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO.setTollName(parser.nextText());
		}else if ("TollPhone".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO.setTollPhone(parser.nextText());
		}else if ("TollTime".equalsIgnoreCase(startTagName)){
			extServiceChargeInfoVO.setTollTime(parser.nextText());
		}else if ("ChargeList".equalsIgnoreCase(startTagName)){
			// Each ChargeList makes a new item and hands it to the current charge object; the item
			// tags after it fill that newest item. A ChargeList before any ExtServiceChargeInfo
			// fails on the null charge field.
			chargeItemVO = new ChargeItemVO(); 
			extServiceChargeInfoVO.setToChargeList(chargeItemVO);
		}else if ("ChargeItem".equalsIgnoreCase(startTagName)){
			chargeItemVO.setChargeItem(parser.nextText());
		}else if ("ChargeRule".equalsIgnoreCase(startTagName)){
			chargeItemVO.setChargeRule(parser.nextText());
		}else if ("ChargeNum".equalsIgnoreCase(startTagName)){
			chargeItemVO.setChargeNum(parser.nextText());
		}else if ("SubTotal".equalsIgnoreCase(startTagName)){
			chargeItemVO.setSubTotal(parser.nextText());
		}else if ("NineLevelList".equalsIgnoreCase(startTagName)){
			// A new list replaces any earlier one in both the field and the map, so entries from a
			// previous NineLevelList are no longer reachable from the map.
			billNineList=new ArrayList<BillNineVo>();
			response.getHashMap().put("billNineList",billNineList);
		}else if ("NineLevelBillInfo".equalsIgnoreCase(startTagName)){
			// Each entry is appended as soon as it opens, so the list keeps document order, with
			// one element per NineLevelBillInfo.
			billNineVo=new BillNineVo();
			billNineList.add(billNineVo);
		}else if ("N_ClogCode".equalsIgnoreCase(startTagName)){
			billNineVo.setClogCode(parser.nextText());
		}else if ("N_MainSn".equalsIgnoreCase(startTagName)){
			billNineVo.setMainsn(parser.nextText());
		}else if ("N_Specialty".equalsIgnoreCase(startTagName)){
			billNineVo.setSpecialtyName(parser.nextText());
		}else if ("N_BookingBegTime".equalsIgnoreCase(startTagName)){
			billNineVo.setBookStartTime(parser.nextText());
		}else if ("N_ReqRevertTime".equalsIgnoreCase(startTagName)){
			billNineVo.setEndTime(parser.nextText());
		}else if ("N_Contractor".equalsIgnoreCase(startTagName)){
			billNineVo.setContactor(parser.nextText());
		}else if ("N_ContactPhone".equalsIgnoreCase(startTagName)){
			billNineVo.setContactphone(parser.nextText());
		}else if ("N_SnCode".equalsIgnoreCase(startTagName)){
			billNineVo.setSnCode(parser.nextText());
		}else if ("N_AccessCode".equalsIgnoreCase(startTagName)){
			billNineVo.setAccessMode(parser.nextText());
		}else if ("N_InstAddress".equalsIgnoreCase(startTagName)){
			billNineVo.setInstAddress(parser.nextText());
		}else if ("SxtjList".equalsIgnoreCase(startTagName)){
			// Stored under marketMainvo, spelled with a lower-case v, unlike the other VO keys.
			marketMainVO=new MarketMainVO();
			response.getHashMap().put("marketMainvo",marketMainVO);
		}else if("BaseInfo".equalsIgnoreCase(startTagName)){
			// BaseInfo is read as plain text onto the main object, not as a section, so any child
			// elements inside it would make nextText throw XmlPullParserException.
			marketMainVO.setBaseInfo(parser.nextText());
		}else if("SxtjInfo".equalsIgnoreCase(startTagName)){
			// Each SxtjInfo creates an entry and hands it to the main object through setToList;
			// one before any SxtjList fails on the null main object.
			marketingVO=new MarketingVO();
			marketMainVO.setToList(marketingVO);
		}else if("SqNum".equalsIgnoreCase(startTagName)){
			// SqNum fills setNumSer, RecommendType fills setProductType and RecommendProName fills
			// setContent, so the stored names differ from the tag names.
			marketingVO.setNumSer(parser.nextText());
		}else if("ProductNum".equalsIgnoreCase(startTagName)){
			marketingVO.setProductNum(parser.nextText());
		}else if("RecommendType".equalsIgnoreCase(startTagName)){
			marketingVO.setProductType(parser.nextText());
		}else if("RecommendProName".equalsIgnoreCase(startTagName)){
			marketingVO.setContent(parser.nextText());
		}
	}
}
