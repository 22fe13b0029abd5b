/*
 * Turns the XML body of a returned-bill reason response into a BaseWsResponse. The return code and
 * message become map entries under "status" and "message". Each REASONINFO element becomes a
 * BackBillInfoVO in a list kept under "backBillInfoList". Element names are matched
 * case-insensitively, and field elements are written into the reason object created most recently,
 * so the handler relies on elements arriving in document order.
 */
package com.dradatro.bill.open.service;

import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBackBillTextParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Reason object currently being filled; a new one replaces it at each REASONINFO element.
     */
    private BackBillInfoVO backBillInfo;
    private List<BackBillInfoVO> backBillInfoList = null;

    public GetBackBillTextParser() {
        super();
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("BACKCAUSE".equalsIgnoreCase(nodeName)) {
            // The list is put into the map as soon as it is created, so reasons added later show
            // up there without another put; a second BACKCAUSE would replace the entry with a new
            // empty list.
            backBillInfoList = new ArrayList<BackBillInfoVO>();
            response.getHashMap().put("backBillInfoList", backBillInfoList);

        } else if ("REASONINFO".equalsIgnoreCase(nodeName)) {
            // Needs an earlier BACKCAUSE element, because the list is only created there and is
            // null before it.
            backBillInfo = new BackBillInfoVO();
            backBillInfoList.add(backBillInfo);

        } else if ("returnReasonConfigId".equalsIgnoreCase(nodeName)) {
            // Needs an enclosing REASONINFO; otherwise backBillInfo is null on a fresh parser.
            backBillInfo.setReturnReasonConfigId(xpp.nextText());
        } else if ("returnReasonId".equalsIgnoreCase(nodeName)) {
            backBillInfo.setReturnReasonId(xpp.nextText());
        } else if ("returnReasonName".equalsIgnoreCase(nodeName)) {
            backBillInfo.setReturnReasonName(xpp.nextText());
        } else if ("subReturnReasonId".equalsIgnoreCase(nodeName)) {
            backBillInfo.setSubReturnReasonId(xpp.nextText());
        } else if ("subReturnReasonName".equalsIgnoreCase(nodeName)) {
            backBillInfo.setSubReturnReasonName(xpp.nextText());
        } else if ("sceneDesc".equalsIgnoreCase(nodeName)) {
            backBillInfo.setSceneDesc(xpp.nextText());

        }

    }

}
