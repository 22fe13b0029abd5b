/*
 * Turns the XML body of a complaint-bill detail reply into value objects and maps, all stored in
 * the response's hash map under fixed keys. parseBodyStart is handed each element name it receives
 * and either reads its text, creates a new holder object, or, for four container elements, reads
 * their whole subtree itself through one of the private get* helpers. Flat sections such as work
 * orders, flow histories and bill steps depend on instance fields that remember the object most
 * recently opened, so child elements must come after their container. Unrecognised names are
 * ignored.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.bill.commom.vo.FloHisVO;
import com.dradatro.bill.commom.vo.UsrMarketInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillBusinessInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 投诉单详细解析
 * 
 */
public class GetCusBillDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
    public GetCusBillDetailsParser() {
        // The inherited response is created here, so every value the parser stores lands in this
        // one object's hash map.
        response = new BaseWsResponse();
    }

    /**
     * Bill step that the ACTIONTYPENAME, OPERATETIME, OPERATEUSERNAME and CURRDEALUSERUNIT
     * branches write into; it is replaced at each BILLSTEPINFO.
     */
    private CusBillStepInfoVO cusBillStepInfoVO;

    /**
     * Created at BILLSTEPINFOS and published under "cusBillStepInfoVOList"; a second BILLSTEPINFOS
     * replaces both the field and the published entry.
     */
    private List<CusBillStepInfoVO> cusBillStepInfoVOList;

    private FloHisVO flowHisVO;

    /**
     * Flow-history list of the current work order; flowHis entries are appended here, so flowHises
     * must come before them.
     */
    List<FloHisVO> list;

    /**
     * Work order that the flat inacWorkOrderInfo child branches fill; it is replaced at each
     * inacWorkOrderInfo.
     */
    private UsrMarketInfoVO usrMarketInfoVO;

    /**
     * Built once with the parser and never replaced, so every inacWorkOrderInfo this instance sees
     * is added to the same list.
     */
    List<UsrMarketInfoVO> usrMarketInfoVOList = new ArrayList<UsrMarketInfoVO>();

    /**
     * Maps each mode name to its id once a pair has been read; between an inacModeId and its
     * inacModeName it also holds the id under the temporary key "inacModeId".
     */
    Map inacModesMap;

    Map resultMap;

    Map causeMap;

    @Override
    public void parseBodyStart(final String nodeName, final XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // A status or message value read later replaces the one stored earlier under the same key.
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("cusFaultBillData".equalsIgnoreCase(nodeName)) {
            // The object is published before its fields are filled, so the map entry already
            // exists even if the section turns out empty.
            CusBillDetailInfoVO cusBillDetailInfoVO = new CusBillDetailInfoVO();
            this.response.getHashMap().put("cusBillDetailInfoVO", cusBillDetailInfoVO);
            int eventtype = parser.next();
            // This loop reads the whole subtree itself and stops only at an end tag whose name
            // equals "cusFaultBillData" exactly, even though the start tag was matched ignoring
            // case. Child elements handled here never reach the branches below.
            while (!(eventtype == XmlPullParser.END_TAG && "cusFaultBillData".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    // getBillDetails reads the element's text with nextText, which leaves the
                    // parser on that element's end tag, so the next call to next moves past it.
                    getBillDetails(parser.getName(), parser, cusBillDetailInfoVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("cusFaultBillBusinessData".equalsIgnoreCase(nodeName)) {
            CusBillBusinessInfoVO cusBillBusInfoVO = new CusBillBusinessInfoVO();
            // Stored as "cusBillBusInfoVO", a different key from the one the detail section uses.
            this.response.getHashMap().put("cusBillBusInfoVO", cusBillBusInfoVO);
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "cusFaultBillBusinessData".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getBillBusinessInfo(parser.getName(), parser, cusBillBusInfoVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("inacWorkOrderInfo".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO = new UsrMarketInfoVO();
            usrMarketInfoVOList.add(usrMarketInfoVO);
            // The same list object is put under "usrMarketInfoVOList" each time, so repeating the
            // put changes nothing beyond the first.
            this.response.getHashMap().put("usrMarketInfoVOList", usrMarketInfoVOList);
        } else if ("inacWorkOrderId".equalsIgnoreCase(nodeName)) {
            // This and the flat branches down to marketInfo write into the latest work order, so
            // an inacWorkOrderInfo must come before any of them.
            usrMarketInfoVO.setInacworkorderid(parser.nextText());
        } else if ("name".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setName(parser.nextText());
        } else if ("id".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setId(parser.nextText());
        } else if ("count".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setCount(parser.nextText());
        } else if ("telNum".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setTelNum(parser.nextText());
        } else if ("bandNum".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setBandNum(parser.nextText());
        } else if ("cNum".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setcNum(parser.nextText());
        } else if ("itvNum".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setItvNum(parser.nextText());
        } else if ("rName".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setrName(parser.nextText());
        } else if ("rId".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setrId(parser.nextText());
        } else if ("rDesc".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setrDesc(parser.nextText());
        } else if ("assid".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setAssid(parser.nextText());
        } else if ("dataSrc".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setDatasrc(parser.nextText());
        } else if ("campname".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setCampname(parser.nextText());
        } else if ("begindate".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setBegindate(parser.nextText());
        } else if ("endDate".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setEndDate(parser.nextText());
        } else if ("campaigndesc".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setCampaigndesc(parser.nextText());
        } else if ("scriptcontent".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setScriptcontent(parser.nextText());
        } else if ("targetobject".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setTargetobject(parser.nextText());
        } else if ("userInfo".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setUserInfo(parser.nextText());
        } else if ("marketInfo".equalsIgnoreCase(nodeName)) {
            usrMarketInfoVO.setMarketInfo(parser.nextText());
        } else if ("inacModes".equalsIgnoreCase(nodeName)) {
            // A new map replaces the earlier one both in the field and under "inacModesMap", so
            // only the last inacModes section is kept.
            inacModesMap = new HashMap();
            this.response.getHashMap().put("inacModesMap", inacModesMap);
        } else if ("inacModeId".equalsIgnoreCase(nodeName)) {
            // The id waits under a temporary key until its name arrives.
            inacModesMap.put("inacModeId", parser.nextText());
        } else if ("inacModeName".equalsIgnoreCase(nodeName)) {
            // Pairs the name with the id held back, for example inacModeId 3 then inacModeName
            // Phone leaves {"Phone" -> "3"}. A repeated name overwrites its earlier id, and a name
            // with no id before it maps to null.
            inacModesMap.put(parser.nextText(), inacModesMap.get("inacModeId"));
            // Removing the temporary key keeps it from being taken as a mode name and readies the
            // map for the next pair.
            inacModesMap.remove("inacModeId");
        } else if ("results".equalsIgnoreCase(nodeName)) {
            // Both maps are created and published before the loop so they exist even when results
            // has no children.
            resultMap = new HashMap();
            this.response.getHashMap().put("resultMap", resultMap);
            causeMap = new HashMap();
            this.response.getHashMap().put("causeMap", causeMap);
            int eventtype = parser.next();
            // Reads the whole results subtree, so its resultName and causeName elements go to
            // getMaps and not to any other handler.
            while (!(eventtype == XmlPullParser.END_TAG && "results".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getMaps(parser.getName(), parser, resultMap, causeMap);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("flowHises".equalsIgnoreCase(nodeName)) {
            list = new ArrayList<FloHisVO>();
            // Attaches the new history list to the current work order, so flowHises needs an
            // inacWorkOrderInfo before it.
            usrMarketInfoVO.setFloHisVOList(list);
        } else if ("flowHis".equalsIgnoreCase(nodeName)) {
            flowHisVO = new FloHisVO();
            // The entry goes into the list last created at flowHises.
            list.add(flowHisVO);
            int eventtype = parser.next();
            // Reads the flowHis subtree here, so its inacModeName goes to getFloHisVO instead of
            // the top-level inacModeName branch, which would change inacModesMap.
            while (!(eventtype == XmlPullParser.END_TAG && "flowHis".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getFloHisVO(parser.getName(), parser, flowHisVO);
                    break;
                }
                eventtype = parser.next();
            }
        } else if ("BILLSTEPINFOS".equalsIgnoreCase(nodeName)) {
            // A new list replaces both the field and the published entry, so only the last
            // BILLSTEPINFOS section is kept.
            cusBillStepInfoVOList = new ArrayList<CusBillStepInfoVO>();
            this.response.getHashMap().put("cusBillStepInfoVOList", cusBillStepInfoVOList);
        } else if ("BILLSTEPINFO".equalsIgnoreCase(nodeName)) {
            cusBillStepInfoVO = new CusBillStepInfoVO();
            // Needs an earlier BILLSTEPINFOS, because the list is only created there.
            cusBillStepInfoVOList.add(cusBillStepInfoVO);
        } else if ("ACTIONTYPENAME".equalsIgnoreCase(nodeName)) {
            cusBillStepInfoVO.setActiontypename(parser.nextText());
        } else if ("OPERATETIME".equalsIgnoreCase(nodeName)) {
            cusBillStepInfoVO.setOperatetime(parser.nextText());
        } else if ("OPERATEUSERNAME".equalsIgnoreCase(nodeName)) {
            cusBillStepInfoVO.setOperateusername(parser.nextText());
        } else if ("CURRDEALUSERUNIT".equalsIgnoreCase(nodeName)) {
            cusBillStepInfoVO.setCurrdealuserunit(parser.nextText());
        }
    }

    /**
     * Fills one flow-history entry from a child element of flowHis. Names with no branch are
     * skipped without reading their text, and the calling loop goes on to the next event.
     */
    private void getFloHisVO(final String nodeName, final XmlPullParser parser, final FloHisVO flowHisVO)
            throws XmlPullParserException, IOException {
        if ("channelName".equalsIgnoreCase(nodeName)) {
            flowHisVO.setChannelName(parser.nextText());
        } else if ("inacModeName".equalsIgnoreCase(nodeName)) {
            flowHisVO.setInacModeName(parser.nextText());
        } else if ("replyDate".equalsIgnoreCase(nodeName)) {
            flowHisVO.setReplyDate(parser.nextText());
        } else if ("resultName".equalsIgnoreCase(nodeName)) {
            flowHisVO.setResultName(parser.nextText());
        } else if ("causeName".equalsIgnoreCase(nodeName)) {
            flowHisVO.setCauseName(parser.nextText());
        } else if ("remark".equalsIgnoreCase(nodeName)) {
            flowHisVO.setRemark(parser.nextText());
        }
    }

    /**
     * Builds the result and cause maps for the results section using the same hold-then-pair steps
     * as inacModes: an id is kept under "resultId" or "causeId" until its name arrives, then
     * stored as name -> id.
     */
    @SuppressWarnings("unchecked")
    private void getMaps(final String nodeName, final XmlPullParser parser, final Map resultMap, final Map causeMap)
            throws XmlPullParserException, IOException {
        if ("causeId".equalsIgnoreCase(nodeName)) {
            causeMap.put("causeId", parser.nextText());
        } else if ("causeName".equalsIgnoreCase(nodeName)) {
            // Example: causeId 12 then causeName NoSignal leaves {"NoSignal" -> "12"} in causeMap,
            // with the temporary key removed.
            causeMap.put(parser.nextText(), causeMap.get("causeId"));
            causeMap.remove("causeId");
        } else if ("resultId".equalsIgnoreCase(nodeName)) {
            resultMap.put("resultId", parser.nextText());
        } else if ("resultName".equalsIgnoreCase(nodeName)) {
            // A result name with no id before it is stored with null, because get finds no
            // "resultId".
            resultMap.put(parser.nextText(), resultMap.get("resultId"));
            resultMap.remove("resultId");
        }
    }

    /**
     * Copies the business fields of cusFaultBillBusinessData into the value object by element
     * name; every value is kept as the raw text string, rates included.
     */
    private void getBillBusinessInfo(final String nodeName, final XmlPullParser parser,
            final CusBillBusinessInfoVO cusBillBusInfoVO) throws XmlPullParserException, IOException {
        if ("bandAccount".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setBandAccount(parser.nextText());
        } else if ("passWord".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setPassWord(parser.nextText());
        } else if ("phyTelephone".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setPhyTelephone(parser.nextText());
        } else if ("identifyId".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setIdentifyId(parser.nextText());
        } else if ("equipNo".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setEquipNo(parser.nextText());
        } else if ("upRate".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setUpRate(parser.nextText());
        } else if ("downRate".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setDownRate(parser.nextText());
        } else if ("mdfH".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setMdfH(parser.nextText());
        } else if ("mdfV".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setMdfV(parser.nextText());
        } else if ("bandDataPort".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setBandDataPort(parser.nextText());
        } else if ("onuName".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setOnuName(parser.nextText());
        } else if ("onuDevType".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setOnuDevType(parser.nextText());
        } else if ("bottomEquipPort".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setBottomEquipPort(parser.nextText());
        } else if ("lineInfo".equalsIgnoreCase(nodeName)) {
            // Each "@@@@" in the text becomes "&", so "a@@@@b" is stored as "a&b"; gisInfo is
            // treated the same way.
            cusBillBusInfoVO.setLineInfo(parser.nextText().replace("@@@@", "&"));
        } else if ("gisInfo".equalsIgnoreCase(nodeName)) {
            cusBillBusInfoVO.setGisInfo(parser.nextText().replace("@@@@", "&"));
        }
    }

    /**
     * Copies the cusFaultBillData child elements into the detail object by name, ignoring case.
     * Some element names differ from their setters, such as TELPHONE going to setContactphone and
     * SERVLEVL to setSvrLevel. If a name appears twice, the later value wins.
     */
    private void getBillDetails(final String nodeName, final XmlPullParser parser,
            final CusBillDetailInfoVO cusBillDetailInfoVO) throws XmlPullParserException, IOException {
        if ("MAINSN".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setMainSn(parser.nextText());
        } else if ("SPECIALTYID".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSpecialtyId(parser.nextText());
        } else if ("SPECIALTYCODE".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSpecialtyCode(parser.nextText());
        } else if ("CLOGCODE".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setClogCode(parser.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSpecialtyName(parser.nextText());
        } else if ("CONTACTOR".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setContactor(parser.nextText());
        } else if ("TELPHONE".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setContactphone(parser.nextText());
        } else if ("SERVLEVL".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSvrLevel(parser.nextText());
        } else if ("NATIVENAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setNativeName(parser.nextText());
        } else if ("COMPLCAUSENAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setComplcauseName(parser.nextText());
        } else if ("COMPLSRCNAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setComplsrcName(parser.nextText());
        } else if ("VERCODENAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setVercodeName(parser.nextText());
        } else if ("RECEPTTIME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("REQENDTIME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setReqendTime(parser.nextText());
        } else if ("BOOKSTARTTIME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBookStartTime(parser.nextText());
        } else if ("BOOKENDTIME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBookEndTime(parser.nextText());
        } else if ("DEALREASON".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setDealReason(parser.nextText());
        } else if ("DEALDESC".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setDealDesc(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setRemark(parser.nextText());
        } else if ("ADDRESS".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setAddress(parser.nextText());
        } else if ("BUREAUNAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBureauName(parser.nextText());
        } else if ("SUBCLASS".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSubClass(parser.nextText());
        } else if ("BLOCCUSTID".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBloccustId(parser.nextText());
        } else if ("REQREVERTTIME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setReqrevertTime(parser.nextText());
        } else if ("ASSMAINSN".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setAssMainSn(parser.nextText());
        } else if ("hostCall".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setHostCall(parser.nextText());
        } else if ("lineType".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setLineType(parser.nextText());
        } else if ("broadBandRate".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setBroadBandRate(parser.nextText());
        } else if ("SUBNAME".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSubName(parser.nextText());
        } else if ("subClVipFlag".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setSubClVipFlag(parser.nextText());
        } else if ("regionId".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setRegionId(parser.nextText());
        } else if ("regionName".equalsIgnoreCase(nodeName)) {
            cusBillDetailInfoVO.setRegionName(parser.nextText());
        }
    }
}
