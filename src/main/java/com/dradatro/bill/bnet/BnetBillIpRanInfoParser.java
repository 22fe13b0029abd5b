/*
 * Turns the start tags of an IpRan info reply into response-map entries: the return code as
 * "status", the messages under "message" or "Message", and the result fields into one
 * BnetBillIpRanInfoVO stored under "bnetBillIpRanInfoVO". A RESULT tag creates that object and
 * each later field tag writes into it, so RESULT must come before any field tag. A second RESULT
 * replaces the stored object with a fresh one. Tags that match no branch are ignored.
 */
package com.dradatro.bill.bnet;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * Parses the IpRan info response.
 */
public class BnetBillIpRanInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Result object being filled; null until the first RESULT tag.
     */
    private BnetBillIpRanInfoVO bnetBillIpRanInfoVO;

    public BnetBillIpRanInfoParser() {
        // Fresh response whose map parseBodyStart fills.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // RETURNCODE and the field tags match in any case, but the two message tags match only
        // their exact spelling, so a lower-case "message" is skipped, and "MESSAGE" and "Message"
        // are stored under different keys.
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());

        } else if ("MESSAGE".equals(nodeName)) {
            response.getHashMap().put("message", parser.nextText());

        } else if ("Message".equals(nodeName)) {
            response.getHashMap().put("Message", parser.nextText());

        } else if ("RESULT".equalsIgnoreCase(nodeName)) {
            // Put into the map at once, so the setters below fill the same object the caller later
            // reads.
            bnetBillIpRanInfoVO = new BnetBillIpRanInfoVO();
            response.getHashMap().put("bnetBillIpRanInfoVO", bnetBillIpRanInfoVO);
        } else if ("SerialID".equalsIgnoreCase(nodeName)) {
            // nextText returns the element's text and moves the parser to its end tag.
            bnetBillIpRanInfoVO.setSerialID(parser.nextText());
        } else if ("OperateResult".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setOperateResult(parser.nextText());
        } else if ("NeIP".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setNeIP(parser.nextText());
        } else if ("AlarmNum".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setAlarmNum(parser.nextText());
        } else if ("AlarmInfo".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setAlarmInfo(parser.nextText());
        } else if ("PortOptpower".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setPortOptpower(parser.nextText());
        } else if ("NePort".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setNePort(parser.nextText());
        } else if ("RxRate".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setRxRate(parser.nextText());
        } else if ("TxRate".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setTxRate(parser.nextText());
        } else if ("BsIP".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setBsIP(parser.nextText());
        } else if ("ResultDate".equalsIgnoreCase(nodeName)) {
            bnetBillIpRanInfoVO.setResultDate(parser.nextText());
        } else if ("NeighborInfo".equalsIgnoreCase(nodeName)) {
            // The NeighborInfo text is stored through setNeighbor1Info.
            bnetBillIpRanInfoVO.setNeighbor1Info(parser.nextText());
        }
    }

}
