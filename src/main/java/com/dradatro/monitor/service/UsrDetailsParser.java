/*
 * Turns an XML service reply into a BaseWsResponse whose map holds a status string, a message
 * string and up to four value objects filled from the reply's sections. parseBodyStart handles one
 * start tag at a time. The two scalar tags are read directly. Each of the four section tags starts
 * a loop that pulls events up to that section's end tag and hands every nested start tag to that
 * section's helper. Each helper compares the tag name with a fixed list, ignoring case, and copies
 * the element's text into one or two setters.
 */
package com.dradatro.monitor.service;

import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CustInfoVO;
import com.dradatro.bill.cusfault.vo.LineInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.monitor.vo.UsrSubBillInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The response is created once in the constructor and then filled in place as body tags arrive, so
 * one instance accumulates everything read from one reply.
 */
public class UsrDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Sets the inherited response field so the map exists before the first call to parseBodyStart;
     * every branch below writes into that map.
     */
    public UsrDetailsParser() {
        response = new BaseWsResponse();
    }

    /**
     * Expects the parser to sit on the start tag named by nodeName, because nextText and the
     * section loops read on from that position. Tag names match in any letter case, and a tag
     * matching none of the branches is left untouched here.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // nextText returns the element's text and leaves the parser on its end tag; an element
        // with child elements makes it throw XmlPullParserException. An empty element stores "".
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            // The object is created and put under its map key before its fields are read, and the
            // walk below then fills it. A second BillInfo section puts a fresh object under the
            // same key.
            CusBillDetailInfoVO cusBillDetailInfoVO = new CusBillDetailInfoVO();
            response.getHashMap().put("cusBillDetailInfoVO", cusBillDetailInfoVO);
            // Steps past the BillInfo start tag first, so the loop's first check sees the first
            // event inside the section rather than the section's own start tag.
            int eventtype = parser.next();
            // The loop ends only at an end tag named "BillInfo", in any letter case. An
            // element of that name nested inside the section would also stop it, and the rest of
            // the section would then be left to the outer parser.
            while (!(eventtype == XmlPullParser.END_TAG && "BillInfo".equalsIgnoreCase(parser.getName()))) {
                // Only start tags are acted on; text, end tags and other events fall through and
                // the loop just advances. A start tag the helper does not know is not skipped as a
                // whole, so its children are still offered to the helper and any known names among
                // them are copied too.
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getBillDetails(parser.getName(), parser, cusBillDetailInfoVO);
                    break;
                default:
                    break;
                }
                // After a helper calls nextText, the parser is on that leaf's end tag, so this
                // next() moves on to the following sibling. If a helper ignored the tag, next()
                // moves into the tag's content instead.
                eventtype = parser.next();
            }
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
            // Customer data goes into its own CustInfoVO under the key custInfoVO. Tags such as
            // Address or InstallDate here reach only getcustInfo, even though getBillDetails has
            // branches with the same names.
            CustInfoVO custInfoVO = new CustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);
            // Same walk as the BillInfo section, ending at an end tag named "CustInfo".
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "CustInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getcustInfo(parser.getName(), parser, custInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("LineInfo".equalsIgnoreCase(nodeName)) {
            // Line data goes under the key lineInfoVO, filled by getlineInfo.
            LineInfoVO lineInfoVO = new LineInfoVO();
            response.getHashMap().put("lineInfoVO", lineInfoVO);
            // Same walk, ending at an end tag named "LineInfo".
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "LineInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getlineInfo(parser.getName(), parser, lineInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("SubBillInfo".equalsIgnoreCase(nodeName)) {
            // Sub-bill data goes into a UsrSubBillInfoVO under the key usrSubBillInfoVO, filled by
            // getSubBillInfo.
            UsrSubBillInfoVO usrSubBillInfoVO = new UsrSubBillInfoVO();
            response.getHashMap().put("usrSubBillInfoVO", usrSubBillInfoVO);
            // Same walk, ending at an end tag named "SubBillInfo".
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "SubBillInfo".equalsIgnoreCase(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getSubBillInfo(parser.getName(), parser, usrSubBillInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = parser.next();
            }
        }
    }

    /**
     * Copies one known leaf of a SubBillInfo section into the value object. Values are stored as
     * strings, unparsed. Three fields get a unit suffix and the rest are stored exactly as read.
     */
    private void getSubBillInfo(String nodeName, XmlPullParser parser, UsrSubBillInfoVO usrSubBillInfoVO)
            throws XmlPullParserException, IOException {
        if ("DispatchSn".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setDispatchSn(parser.nextText());
        } else if ("SubProcessFlag".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setSubProcessFlag(parser.nextText());
        } else if ("RepairLimit".equalsIgnoreCase(nodeName)) {
            // RepairLimit, StepLimitTime and Duration have the suffix 分钟 appended to the raw text,
            // so "30" becomes "30分钟". An empty element still yields the suffix alone.
            usrSubBillInfoVO.setRepairLimit(parser.nextText() + "分钟");
        } else if ("NativeNetName".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setNativeNetName(parser.nextText());
        } else if ("RepairUnit".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setRepairUnit(parser.nextText());
        } else if ("RepairPost".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setRepairPost(parser.nextText());
        } else if ("StepLimitTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setStepLimitTime(parser.nextText() + "分钟");
        } else if ("RepairName".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setRepairName(parser.nextText());
        } else if ("Duration".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setDuration(parser.nextText() + "分钟");
        } else if ("OfficePhone".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setOfficePhone(parser.nextText());
        } else if ("VisitDoor".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setVisitDoor(parser.nextText());
        } else if ("FaultCause".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setFaultCause(parser.nextText());
        } else if ("EnterTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setEnterTime(parser.nextText());
        } else if ("ReqAlarmTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setReqAlarmTime(parser.nextText());
        } else if ("ReqRevertTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setReqRevertTime(parser.nextText());
        } else if ("BookingBegTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setBookingBegTime(parser.nextText());
        } else if ("BookingEndTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setBookingEndTime(parser.nextText());
        } else if ("HangUpBegTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setHangUpBegTime(parser.nextText());
        } else if ("HangUpEndTime".equalsIgnoreCase(nodeName)) {
            usrSubBillInfoVO.setHangUpEndTime(parser.nextText());
        }

    }

    /**
     * Copies one known leaf of a LineInfo section. Several tag names carry a trailing 1 that the
     * setter names drop, as with Cabinet1 going to setCabinet and BandSide1 going to setBandSide,
     * while BandSide2 goes to setBandSide2. The first branch that matches, ignoring case, takes
     * the element.
     */
    private void getlineInfo(String nodeName, XmlPullParser parser, LineInfoVO lineInfoVO)
            throws XmlPullParserException, IOException {
        if ("EquipNo".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setEquipNo(parser.nextText());
        } else if ("SwitchNo".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setSwitchNo(parser.nextText());
        } else if ("PCable1".equalsIgnoreCase(nodeName)) {
            // The text is read into a local once because nextText consumes the element; calling it
            // a second time for the other setter would read past this element. The same value is
            // stored in both pCable1 and pCable.
            String pCable1 = parser.nextText();
            lineInfoVO.setpCable1(pCable1);
            lineInfoVO.setpCable(pCable1);
        } else if ("PCablep1".equalsIgnoreCase(nodeName)) {
            // The tag PCablep1 goes to setpCablep2.
            lineInfoVO.setpCablep2(parser.nextText());
        } else if ("CabinetOut1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinetOut(parser.nextText());
        } else if ("Cabinet1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinet(parser.nextText());
        } else if ("CabinetName1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinetName(parser.nextText());
        } else if ("CabinetIn1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCabinetIn(parser.nextText());
        } else if ("MdfH".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setMdfH(parser.nextText());
        } else if ("MdfV".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setMdfV(parser.nextText());
        } else if ("Panel1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPanel1(parser.nextText());
        } else if ("PCable1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setpCable(parser.nextText());
        } else if ("Identifydn".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setIdentifydn(parser.nextText());
        } else if ("TermType".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setTermType(parser.nextText());

        } else if ("HubPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setHubPort(parser.nextText());
        } else if ("RelaCode".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setRelaCode(parser.nextText());
        } else if ("BandAccount".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBandAccount(parser.nextText());
        } else if ("GateWay".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setGateWay(parser.nextText());
        } else if ("BandSide1".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBandSide(parser.nextText());
        } else if ("BandSide2".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBandSide2(parser.nextText());
        } else if ("BandSwitchPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBandSwitchPort(parser.nextText());
        } else if ("BandDataPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBandDataPort(parser.nextText());
        } else if ("PayAccount".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPayAccount(parser.nextText());
        } else if ("PayPact".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPayPact(parser.nextText());
        } else if ("AreaSwitchName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setAreaSwitchName(parser.nextText());
        } else if ("IdaName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setIdaName(parser.nextText());
        } else if ("OnuName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setOnuName(parser.nextText());
        } else if ("IdaName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setIdaName(parser.nextText());
        } else if ("BottomEquipName".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipName(parser.nextText());
        } else if ("BottomEquipAddr".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipAddr(parser.nextText());
        } else if ("BottomEquipPort".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setBottomEquipPort(parser.nextText());
        } else if ("Code_sn".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setCodesn(parser.nextText());
        } else if ("Pos_no".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPosno(parser.nextText());
        } else if ("Pos_location".equalsIgnoreCase(nodeName)) {
            lineInfoVO.setPoslocation(parser.nextText());
        }
    }

    /**
     * Copies one known leaf of a CustInfo section into the CustInfoVO. All values are stored as
     * the raw text returned by nextText, with no suffix or conversion. Tag names not listed set
     * nothing.
     */
    private void getcustInfo(String nodeName, XmlPullParser parser, CustInfoVO custInfoVO)
            throws XmlPullParserException, IOException {
        if ("SubName".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubName(parser.nextText());
        } else if ("AccNbr_c2".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAccNbr(parser.nextText());
        } else if ("PhyTelephone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setPhyTelephone(parser.nextText());
        } else if ("Address".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAddress(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactor(parser.nextText());
        } else if ("ContactPhone".equalsIgnoreCase(nodeName)) {
            custInfoVO.setContactPhone(parser.nextText());
        } else if ("CustLevel".equalsIgnoreCase(nodeName)) {
            custInfoVO.setCustLevel(parser.nextText());
        } else if ("InstansAddr".equalsIgnoreCase(nodeName)) {
            custInfoVO.setInstansAddr(parser.nextText());
        } else if ("InstallDate".equalsIgnoreCase(nodeName)) {
            custInfoVO.setInstallDate(parser.nextText());
        } else if ("Idcardname".equalsIgnoreCase(nodeName)) {
            custInfoVO.setIdcardname(parser.nextText());
        } else if ("Idcard".equalsIgnoreCase(nodeName)) {
            custInfoVO.setIdcard(parser.nextText());
        } else if ("Paypact".equalsIgnoreCase(nodeName)) {
            custInfoVO.setPaypact(parser.nextText());
        } else if ("ServerBrand".equalsIgnoreCase(nodeName)) {
            custInfoVO.setServerBrand(parser.nextText());
        } else if ("SubStatus".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSubStatus(parser.nextText());
        } else if ("SsubType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setSsubType(parser.nextText());
        } else if ("PayMode".equalsIgnoreCase(nodeName)) {
            custInfoVO.setPayMode(parser.nextText());
        } else if ("Ehome".equalsIgnoreCase(nodeName)) {
            custInfoVO.setEhome(parser.nextText());
        } else if ("AccountType".equalsIgnoreCase(nodeName)) {
            custInfoVO.setAccountType(parser.nextText());
        }
    }

    /**
     * Copies one known leaf of BillInfo. Names are compared without case and the first matching
     * branch wins, so names that differ only in case reach the earlier branch, which for
     * PreDetailInfo fills both of its fields. Unknown tags set nothing.
     */
    private void getBillDetails(String nodeName, XmlPullParser parser, CusBillDetailInfoVO cusBillDetailInfoVO)
            throws XmlPullParserException, IOException {
        // Every branch reads the element's text exactly once with nextText. Each branch therefore
        // leaves the parser on that leaf's end tag, where the BillInfo loop expects it.
        if ("MainSn".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setMainSn(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setClogCode(parser.nextText());
        } else if ("HostCode".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setHostCode(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setContactor(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setContactphone(parser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSvrLevel(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBureauName(parser.nextText());
        } else if ("Complaintcause".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setComplaintcause(parser.nextText());
        } else if ("Complaintsrc".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setComplaintsrc(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setFirstReceptTime(parser.nextText());
        } else if ("ReceptTime".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("ComplaintcauseDesc".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setComplaintcauseDesc(parser.nextText());
        } else if ("Predetailinfo".equalsIgnoreCase(nodeName)) {
            // Held in a local so that a single nextText call can feed both setters. For example,
            // <PreDetailInfo>x</PreDetailInfo> sets predetailinfo and preDetailInfo both to "x".
            String preDetailInfo = parser.nextText();
            cusBillDetailInfoVO.setPredetailinfo(preDetailInfo);
            cusBillDetailInfoVO.setPreDetailInfo(preDetailInfo);
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // Billlimit gets the same 分钟 suffix as the sub-bill time limits, so a reply value of
            // "120" is stored as "120分钟".
            cusBillDetailInfoVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("EndTime".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setEndTime(parser.nextText());
        } else if ("UrgentFlag".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setUrgentFlag(parser.nextText());
        } else if ("Srcprocsn".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSrcprocsn(parser.nextText());
        } else if ("verCodeName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setVerCodeName(parser.nextText());
        } else if ("CityFlag".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setCityFlag(parser.nextText());
        } else if ("Address".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setAddress(parser.nextText());
        } else if ("SubName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSubName(parser.nextText());
        } else if ("LineTypeName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setLineTypeName(parser.nextText());
        } else if ("ManagerTele".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setManagerTele(parser.nextText());
        } else if ("InstallDate".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setInstallDate(parser.nextText());
        } else if ("SubInfo".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSubInfo(parser.nextText());
        } else if ("CustLevel".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setCustLevel(parser.nextText());
        } else if ("CustMark".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setCustMark(parser.nextText());
        } else if ("CustBrand".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setCustBrand(parser.nextText());

        } else if ("FaultSetment".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setFaultSetment(parser.nextText());
        } else if ("DealMode".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setDealMode(parser.nextText());
        } else if ("Title".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setTitle(parser.nextText());
        } else if ("ClogType".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setClogType(parser.nextText());
        } else if ("UserProvince".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setUserProvince(parser.nextText());
        } else if ("UserApanage".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setUserApanage(parser.nextText());
        } else if ("FaultAddr".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setFaultAddr(parser.nextText());
        } else if ("JfxtDetail".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setJfxtDetail(parser.nextText());
        } else if ("PreDetailInfo".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setPreDetailInfo(parser.nextText());
        } else if ("UrgeContent".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setUrgeContent(parser.nextText());
        } else if ("AddIdea".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setAddIdea(parser.nextText());
        }
    }
}
