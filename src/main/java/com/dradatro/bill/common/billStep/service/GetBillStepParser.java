/*
 * Builds a BillStepVO from the XML body of a web service response, one start tag at a time.
 * parseBodyStart runs for each element start and matches its name case-insensitively. Simple
 * elements are read with nextText and stored on whichever object is current, while container
 * elements create a new object and make it current. The fields below hold that current object at
 * each level, so element order in the reply decides where each value lands. Status, message and
 * the BillStepVO go into the response's hash map.
 */
package com.dradatro.bill.common.billStep.service;

import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.billStep.vo.StepInfoVO;
import com.dradatro.bill.common.billStep.vo.SubBillStepVO;
import com.dradatro.bill.common.billStep.vo.SubStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBillStepParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Current object at each nesting level; each is replaced when its opening tag is seen, and
     * later field tags write to the latest one.
     */
    private BillStepVO billStepVO;
    private StepInfoVO stepInfoVO;
    private List<StepInfoVO> stepList;
    private List<SubBillStepVO> subStepList;
    private SubBillStepVO subBillStepVO;
    private List<SubStepInfoVO> subStepInfoVOList;
    private SubStepInfoVO subStepInfoVO;

    public GetBillStepParser() {
        // response is inherited from the base parser; parsed values go into its hash map.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xmlPullParser) throws XmlPullParserException,
            IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            // nextText reads the element's text content, so status and message are stored as
            // strings.
            response.getHashMap().put("status", xmlPullParser.nextText());

        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", xmlPullParser.nextText());

        } else if ("Results".equalsIgnoreCase(localName)) {
            // The VO is put into the map as soon as Results opens and is then filled in place, so
            // the map entry is complete once parsing ends. Results must come before MainSn,
            // FirstAcceptTime, Remark, StepList and SubList, since those write to this object.
            billStepVO = new BillStepVO();
            response.getHashMap().put("billStepVO", billStepVO);

        } else if ("MainSn".equalsIgnoreCase(localName)) {
            billStepVO.setMainSn(xmlPullParser.nextText());

        } else if ("FirstAcceptTime".equalsIgnoreCase(localName)) {
            billStepVO.setFirstAcceptTime(xmlPullParser.nextText());

        } else if ("Remark".equalsIgnoreCase(localName)) {
            billStepVO.setRemark(xmlPullParser.nextText());

        } else if ("StepList".equalsIgnoreCase(localName)) {
            // Each StepList starts fresh main and sub lists; the sub list is created here, so
            // SubList tags must follow a StepList, and a second StepList discards sub-bills
            // collected before it.
            stepList = new ArrayList<StepInfoVO>();
            billStepVO.setStepList(stepList);
            subStepList = new ArrayList<SubBillStepVO>();

        } else if ("StepInfo".equalsIgnoreCase(localName)) {
            // Each StepInfo appends a new entry, and field tags after it fill that entry until the
            // next StepInfo, so
            // <StepList><StepInfo><MainName>a</MainName></StepInfo><StepInfo/></StepList> yields
            // two entries, the first with name a.
            stepInfoVO = new StepInfoVO();
            stepList.add(stepInfoVO);

        } else if ("MainStepName".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainStepName(xmlPullParser.nextText());


        } else if ("MainProcTime".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainProcTime(xmlPullParser.nextText());

        } else if ("MainOperName".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainOperName(xmlPullParser.nextText());

        } else if ("MainName".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainName(xmlPullParser.nextText());

        } else if ("MainStepName".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainStepName(xmlPullParser.nextText());


        } else if ("StepLimit".equalsIgnoreCase(localName)) {
            stepInfoVO.setStepLimit(xmlPullParser.nextText());

        } else if ("StepDuration".equalsIgnoreCase(localName)) {
            stepInfoVO.setStepDuration(xmlPullParser.nextText());

        } else if ("IsOutTime".equalsIgnoreCase(localName)) {
            stepInfoVO.setIsOutTime(xmlPullParser.nextText());

        } else if ("MainOverTime".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainOverTime(xmlPullParser.nextText());

        } else if ("MainProcCodeDesc".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainProcCodeDesc(xmlPullParser.nextText());

        } else if ("WorkStationIp".equalsIgnoreCase(localName)) {
            stepInfoVO.setWorkStationIp(xmlPullParser.nextText());

        } else if ("MainPocDesc".equalsIgnoreCase(localName)) {
            stepInfoVO.setMainPocDesc(xmlPullParser.nextText());

        } else if ("SubList".equalsIgnoreCase(localName)) {
            // Each SubList opens one sub-bill: it is appended to the shared sub list and gets its
            // own empty step list. The sub list is attached to billStepVO only here, so a reply
            // with no SubList never sets it.
            subBillStepVO = new SubBillStepVO();
            subStepList.add(subBillStepVO);
            billStepVO.setSubStepList(subStepList);
            subStepInfoVOList = new ArrayList<SubStepInfoVO>();
            subBillStepVO.setSubStepInfoList(subStepInfoVOList);
        } else if ("DispatchSn".equalsIgnoreCase(localName)) {
            subBillStepVO.setDispatchSn(xmlPullParser.nextText());

        } else if ("SubStepInfo".equalsIgnoreCase(localName)) {
            // SubStepInfo entries go to the most recently opened SubList.
            subStepInfoVO = new SubStepInfoVO();
            subStepInfoVOList.add(subStepInfoVO);

        } else if ("SubStepName".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubStepName(xmlPullParser.nextText());


        } else if ("SubProcTime".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubProcTime(xmlPullParser.nextText());

        } else if ("SubOperName".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubOperName(xmlPullParser.nextText());

        } else if ("SubName".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubName(xmlPullParser.nextText());

        } else if ("SubStepLimit".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubStepLimit(xmlPullParser.nextText());


        } else if ("SubStepDuration".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubStepDuration(xmlPullParser.nextText());

        } else if ("SubIsOutTime".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubIsOutTime(xmlPullParser.nextText());

        } else if ("SubTime".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubTime(xmlPullParser.nextText());

        } else if ("ProcCodeDesc".equalsIgnoreCase(localName)) {
            // ProcCodeDesc, unlike MainProcCodeDesc, writes to the current sub-step entry.
            subStepInfoVO.setProcCodeDesc(xmlPullParser.nextText());

        } else if ("SubWorkStationIp".equalsIgnoreCase(localName)) {
            subStepInfoVO.setSubWorkStationIp(xmlPullParser.nextText());

        } else if ("SubPocDesc".equalsIgnoreCase(localName)) {
            // Tags with no branch here are skipped without reading their text.
            subStepInfoVO.setSubPocDesc(xmlPullParser.nextText());

        }
    }

}
