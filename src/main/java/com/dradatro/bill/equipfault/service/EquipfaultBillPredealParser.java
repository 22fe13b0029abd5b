/*
 * Parses a predeal web-service XML reply into a BaseWsResponse map, one start tag at a time.
 * Scalar tags go in under fixed keys, with RETURNCODE stored as "status". An ONUinfoList tag
 * creates the ONU list, and each ONUinfo tag appends an entry that the following child tags fill
 * in.
 */
package com.dradatro.bill.equipfault.service;

import com.dradatro.bill.equipfault.vo.OunInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EquipfaultBillPredealParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * The list is placed in the map when created, so ONU entries added later appear there too.
     */
    private List<OunInfoVO> ounList;
    /**
     * The most recent ONUinfo entry. NO, AdminiState, OperState, AUTH, SN and Remark tags write to
     * it, so they must follow an ONUinfo tag.
     */
    private OunInfoVO onuInfoVO;

    public EquipfaultBillPredealParser() {
        response = new BaseWsResponse();
    }

    @Override
    protected void parseNodeInStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if("PreDealinfo".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("PreDealinfo", parser.nextText());
        } else if("SNNO".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("SNNO", parser.nextText());
        } else if("ONUinfoList".equalsIgnoreCase(nodeName)) {
            ounList = new ArrayList<OunInfoVO>();
            response.getHashMap().put("ounList", ounList);
        } else if("ONUinfo".equalsIgnoreCase(nodeName)) {
            onuInfoVO = new OunInfoVO();
            ounList.add(onuInfoVO);
        } else if("NO".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setNo(parser.nextText());
        } else if("AdminiState".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setAdminiState(parser.nextText());
        } else if("OperState".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setOperState(parser.nextText());
        } else if("AUTH".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setAuth(parser.nextText());
        } else if("SN".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setSn(parser.nextText());
        } else if("Remark".equalsIgnoreCase(nodeName)) {
            onuInfoVO.setRemark(parser.nextText());
        }
        
    }

}
