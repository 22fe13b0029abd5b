/*
 * Parses an organisation list reply into DispUserVO items. ResultCode and Message go into the map
 * as "status" and "message", OrgList creates the list, each OrgInfo appends a new item, and OrgId
 * and OrgName fill the latest one. As with GetMaterialParser's page, the list is put into the map
 * under "dispUserList" only in parseBodyEnd, at the closing SERVICE element.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDispUserParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Latest item, null until the first OrgInfo element.
     */
    private DispUserVO orgVO;
    private List<DispUserVO> dispUserList;


    public GetDispUserParser() {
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
        } else if ("OrgList".equalsIgnoreCase(localName)) {
            dispUserList = new ArrayList<DispUserVO>();
        } else if ("OrgInfo".equalsIgnoreCase(localName)) {
            orgVO = new DispUserVO();
            dispUserList.add(orgVO);
        } else if ("OrgId".equalsIgnoreCase(localName)) {
            orgVO.setOrgId(parser.nextText());
        } else if ("OrgName".equalsIgnoreCase(localName)) {
            orgVO.setOrgName(parser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // 返回结果 转交给了orgList下的orgInfo
        if ("SERVICE".equalsIgnoreCase(localName)) {
            // If no OrgList was seen, the key is still put, with a null value.
            response.getHashMap().put("dispUserList", dispUserList);
        }

    }

}
