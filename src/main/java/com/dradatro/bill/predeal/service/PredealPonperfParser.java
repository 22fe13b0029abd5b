/*
 * Builds a BaseWsResponse from a PON performance reply. The result code, message and description
 * go into the response map, and each PONPERF element becomes a PonperfVO holding packet, octet,
 * CRC and discard counts as strings. Items collect in a list kept under "ponperfVOList". Because
 * the list and the current item are fields, PONPERFLIST must come before PONPERF, and each counter
 * tag fills the latest PONPERF.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.PonperfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealPonperfParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<PonperfVO> ponperfVOList;
    
    private PonperfVO ponperfVO;

    public PredealPonperfParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("RESULTCODE".equalsIgnoreCase(node)) {
            // RESULTCODE is stored as "status" and RESULTMESSAGE as "message", the same keys the
            // other parsers here use.
            response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("PONPERFDESC".equalsIgnoreCase(node)) {
            response.getHashMap().put("ponperfDesc", parser.nextText());
        } else if ("PONPERFLIST".equalsIgnoreCase(node)) {
            // A repeated PONPERFLIST starts a new empty list and puts it under the same key.
            ponperfVOList = new ArrayList<PonperfVO>();
            response.getHashMap().put("ponperfVOList", ponperfVOList);
        } else if ("PONPERF".equalsIgnoreCase(node)) {
            ponperfVO = new PonperfVO();
            ponperfVOList.add(ponperfVO);
        } else if ("OUTPKTS".equalsIgnoreCase(node)) {
            // Counter values are kept as the raw element text, and no number parsing takes place.
            ponperfVO.setOutPkts(parser.nextText());
        } else if ("INPKTS".equalsIgnoreCase(node)) {
            ponperfVO.setInPkts(parser.nextText());
        } else if ("OUTOCTETS".equalsIgnoreCase(node)) {
            ponperfVO.setOutOctets(parser.nextText());
        } else if ("INOCTETS".equalsIgnoreCase(node)) {
            ponperfVO.setInOctets(parser.nextText());
        } else if ("CRC".equalsIgnoreCase(node)) {
            ponperfVO.setCrc(parser.nextText());
        } else if ("INDISCARDS".equalsIgnoreCase(node)) {
            ponperfVO.setInDiscards(parser.nextText());
        } else if ("OUTDISCARDS".equalsIgnoreCase(node)) {
            ponperfVO.setOutDiscards(parser.nextText());
        }
    }

}
