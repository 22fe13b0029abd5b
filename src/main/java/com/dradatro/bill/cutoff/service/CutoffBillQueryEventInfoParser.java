/*
 * Parses the cut-over event reply. ReturnCode and Message become status and message, and
 * CUTOVEROBJFIELD is stored as a string under cutoverObjField. CUTOVEROBJLIST starts a list
 * registered as cutoffBillEventInfoVOList, and each later fieldObjValue element becomes one
 * CutoffBillEventInfoVO holding its text, appended in document order.
 */
package com.dradatro.bill.cutoff.service;

import com.dradatro.bill.cutoff.vo.CutoffBillEventInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 割接事件接口解析器
 */
public class CutoffBillQueryEventInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private CutoffBillEventInfoVO cutoffBillEventInfoVO;

    private List<CutoffBillEventInfoVO> cutoffBillEventInfoVOList;

    public CutoffBillQueryEventInfoParser(){
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("ReturnCode".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("status",parser.nextText());
        }else if("Message".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("message",parser.nextText());
        }else if("CUTOVEROBJFIELD".equalsIgnoreCase(nodeName)){
            response.getHashMap().put("cutoverObjField", parser.nextText());
        }else if("CUTOVEROBJLIST".equalsIgnoreCase(nodeName)){
            // A fieldObjValue that arrives before CUTOVEROBJLIST finds this list null and throws
            // NullPointerException on add. A second CUTOVEROBJLIST replaces both the list and its
            // map entry.
            cutoffBillEventInfoVOList = new ArrayList<CutoffBillEventInfoVO>();
            response.getHashMap().put("cutoffBillEventInfoVOList",cutoffBillEventInfoVOList);
        }else if("fieldObjValue".equalsIgnoreCase(nodeName)){
            // Each value gets a fresh object, so equal texts still produce separate list entries.
            cutoffBillEventInfoVO = new CutoffBillEventInfoVO();
            cutoffBillEventInfoVO.setFieldObjValue(parser.nextText());
            cutoffBillEventInfoVOList.add(cutoffBillEventInfoVO);
        }
    }
}
