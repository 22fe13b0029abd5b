/*
 * Reads a resource-availability response into the response map. The return code and message become
 * the entries status and message, and the RESULT records become ResAddAvailabilityVO objects in a
 * list under availabilityList. RESULTLIST creates that list and stores it in the map at once,
 * RESULT appends a new record to it, and later field tags fill the newest record, so the tags must
 * arrive in that order.
 */
package com.dradatro.bill.resadd.service;

import com.dradatro.bill.resadd.vo.ResAddAvailabilityVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResAddAvailabilityParser extends BaseWsResponseParser<BaseWsResponse> {

    private ResAddAvailabilityVO availabilityVO;
    private List<ResAddAvailabilityVO> availabilityList;

    public ResAddAvailabilityParser(){
        this.response = new BaseWsResponse();
    }
    @Override
    public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if ("RETURNCODE".equalsIgnoreCase(tag)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tag)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("RESULTLIST".equalsIgnoreCase(tag)){
            // The list is put into the map before it is filled, and later RESULT records are added
            // to this same list object; a second RESULTLIST would replace it.
            availabilityList = new ArrayList<ResAddAvailabilityVO>();
            response.getHashMap().put("availabilityList", availabilityList);
        } else if ("RESULT".equalsIgnoreCase(tag)){
            availabilityVO = new ResAddAvailabilityVO();
            availabilityList.add(availabilityVO);
        } else if ("ZBBH".equalsIgnoreCase(tag)){
            availabilityVO.setZbbh(xpp.nextText());
        } else if ("ZBTYPE".equalsIgnoreCase(tag)){
            availabilityVO.setZbType(xpp.nextText());
        } else if ("LXTYPE".equalsIgnoreCase(tag)){
            availabilityVO.setLxType(xpp.nextText());
        } else if ("LXBM".equalsIgnoreCase(tag)){
            availabilityVO.setLxbm(xpp.nextText());
        } else if ("LXMC".equalsIgnoreCase(tag)){
            availabilityVO.setLxmc(xpp.nextText());
        } else if ("XDCOUNT".equalsIgnoreCase(tag)){
            // All values, the counts and the rate included, are kept as strings exactly as
            // received.
            availabilityVO.setXdCount(xpp.nextText());
        } else if ("XDOCCUPYCOUNT".equalsIgnoreCase(tag)){
            availabilityVO.setXdOccupyCount(xpp.nextText());
        } else if ("XDOCCUPYRATE".equalsIgnoreCase(tag)){
            availabilityVO.setXdOccupyRate(xpp.nextText());
        } else if ("DATE".equalsIgnoreCase(tag)){
            availabilityVO.setDate(xpp.nextText());
        }
    }
}
