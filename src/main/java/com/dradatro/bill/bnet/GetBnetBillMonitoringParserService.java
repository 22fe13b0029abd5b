/*
 * Builds a list of BnetBillMonVO from a monitoring reply and publishes it in the response map
 * under "bnetBillMonList" at the service end tag. The two fields carry state between callbacks.
 * RESULT starts the list, and each MonBillNumInfo opens a new entry that the following count tags
 * fill, with "@@@@" turned into "&". RETURNCODE and MESSAGE go to "status" and "message".
 */
package com.dradatro.bill.bnet;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBnetBillMonitoringParserService extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Null until RESULT is seen. A later RESULT starts a fresh list and drops the earlier entries
     * from what is published.
     */
    private List<BnetBillMonVO> bnetBillMonList;
    private BnetBillMonVO bnetBillMonVO;

    public GetBnetBillMonitoringParserService() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String distalTag, XmlPullParser xml) throws XmlPullParserException, IOException {
        if("RETURNCODE".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("status", xml.nextText());
        }else if("MESSAGE".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("message", xml.nextText());
        }else if("RESULT".equalsIgnoreCase(distalTag)) {
            bnetBillMonList = new ArrayList<BnetBillMonVO>();
        }else if("MonBillNumInfo".equalsIgnoreCase(distalTag)) {
            // Relies on RESULT having come first, since the list is dereferenced here. Likewise,
            // the count tags below need a MonBillNumInfo before them.
            bnetBillMonVO = new BnetBillMonVO();
            bnetBillMonList.add(bnetBillMonVO);
        }else if("DATETYPE".equalsIgnoreCase(distalTag)) {
            bnetBillMonVO.setBillType(xml.nextText().replace("@@@@", "&"));
        }else if("TOTALNUM".equalsIgnoreCase(distalTag)) {
            bnetBillMonVO.setTotalNum(xml.nextText().replace("@@@@", "&"));
        }else if("ONEHOURNUM".equalsIgnoreCase(distalTag)) {
            bnetBillMonVO.setOneHourNum(xml.nextText().replace("@@@@", "&"));
        }else if("TWOHOURNUM".equalsIgnoreCase(distalTag)) {
            bnetBillMonVO.setTwoHourNum(xml.nextText().replace("@@@@", "&"));
        }else if("OVERTIMENUM".equalsIgnoreCase(distalTag)) {
            bnetBillMonVO.setOverTimeNum(xml.nextText().replace("@@@@", "&"));
        }
    }

    @Override
    public void parseBodyEnd(String distalTag, XmlPullParser xml) throws XmlPullParserException, IOException {
        // Puts whatever the field holds at this point, which is null if no RESULT appeared.
        if("service".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("bnetBillMonList", bnetBillMonList);
        }
    }

}
