/*
 * Parses a center list reply. ResultCode and Message go into the response map as "status" and
 * "message", and a CenterList element creates a list that is put in the map under "centerInfoList"
 * at once. Each CenterInfo appends a new CenterInfoVO, and CenterCode and CenterName fill the
 * latest one.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.CenterInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCenterInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Item that CenterCode and CenterName write to. It is null until the first CenterInfo element.
     */
    private CenterInfoVO centerInfoVO;
    private List<CenterInfoVO> centerInfoList;


    public GetCenterInfoParser() {

        response = new BaseWsResponse();
    }

    /**
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("CenterList".equalsIgnoreCase(localName)) {
            centerInfoList = new ArrayList<CenterInfoVO>();
            // Put in the map before any item is parsed, so later appends show through the map. A
            // second CenterList replaces it with a new list.
            response.getHashMap().put("centerInfoList", centerInfoList);
        } else if ("CenterInfo".equalsIgnoreCase(localName)) {
            centerInfoVO = new CenterInfoVO();
            centerInfoList.add(centerInfoVO);
        } else if ("CenterCode".equalsIgnoreCase(localName)) {
            centerInfoVO.setCenterCode(parser.nextText());
        } else if ("CenterName".equalsIgnoreCase(localName)) {
            centerInfoVO.setCenterName(parser.nextText());
        }

    }

}
