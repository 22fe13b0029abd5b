/*
 * Parses a label query web-service reply into BaseWsResponse's map: status and message texts, plus
 * a list of GisLabelInfoVO stored under gisLabelInfoVOList. parseBodyStart handles each start tag.
 * RESULT creates the list, each Param appends a new VO that becomes current, and attributes on
 * later tags fill that current VO. Tag and attribute names are compared without regard to case.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.GisLabelInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BillOperateFindLabelWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The VO most recently appended by a Param tag; attribute values are written into it.
     */
    private GisLabelInfoVO gisLabelInfoVO = null;
    private List<GisLabelInfoVO> gisLabelInfoVOList = null;


    public BillOperateFindLabelWsResponseParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("RESULT".equalsIgnoreCase(tagName)) {
            gisLabelInfoVOList = new ArrayList<GisLabelInfoVO>();
            response.getHashMap().put("gisLabelInfoVOList", gisLabelInfoVOList);
        } else if ("Param".equalsIgnoreCase(tagName)) {//获取标签信息
            gisLabelInfoVO = new GisLabelInfoVO();
            gisLabelInfoVOList.add(gisLabelInfoVO);
        }
        // Runs for every start tag, including Param itself. After nextText the parser sits on the
        // end tag, where getAttributeCount returns -1, so RETURNCODE and MESSAGE skip this block.
        int attrCount = parser.getAttributeCount();
        if (attrCount > 0) {
            // The first attribute's value names the field and the second attribute's value is its
            // content, so attribute order matters: for a tag whose first attribute value is SNNO,
            // the second becomes snno. Only Status and Description check for a current VO, so the
            // other keys need a Param tag earlier.
            if ("YZBQ".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setYzbq(parser.getAttributeValue(1));
            } else if ("SNNO".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setSnno(parser.getAttributeValue(1));
            } else if ("GLCODE".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setGlCode(parser.getAttributeValue(1));
            } else if ("AZDZ".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setAzdz(parser.getAttributeValue(1));
            } else if ("GRBM".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setGrbm(parser.getAttributeValue(1));
            } else if ("ADINFO".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setAdInfo(parser.getAttributeValue(1));
            } else if ("BDINFO".equalsIgnoreCase(parser.getAttributeValue(0))) {
                gisLabelInfoVO.setBdInfo(parser.getAttributeValue(1));
            } else if ("Status".equalsIgnoreCase(parser.getAttributeValue(0))) {
                if (gisLabelInfoVO != null)  {
                    gisLabelInfoVO.setStatus(parser.getAttributeValue(1));
                }
            } else if ("Description".equalsIgnoreCase(parser.getAttributeValue(0))) {
                if(gisLabelInfoVO !=null) {
                    gisLabelInfoVO.setDescription(parser.getAttributeValue(1));
                }
            }else if("ID0".equalsIgnoreCase(parser.getAttributeValue(0))){
                gisLabelInfoVO.setID0(parser.getAttributeValue(1));
            }
        }
    }
}
