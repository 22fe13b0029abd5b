/*
 * Turns a device-check reply into a pass flag, a summary text and a list of per-item check rows.
 * Each error start tag creates an ErrorVO, and the item elements inside fill it. Its end tag
 * appends it to errorList, and the end of data_info stores the list in the map as "errorList".
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.ErrorVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>
 * <li>机顶盒检测信息 节点解析类<li>
 */
public class MonitorInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    List<ErrorVO> errorList = new ArrayList<ErrorVO>();
    private ErrorVO errorVO;

    public MonitorInfoParser() {
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("result_flag".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("result_flag", parser.nextText());
        } else if ("result".equalsIgnoreCase(xmlNode) && response.getHashMap().get("result") == null) {
            response.getHashMap().put("result", parser.nextText());
        } else if ("error".equalsIgnoreCase(xmlNode)) {
            errorVO = new ErrorVO();
        } else if ("item".equalsIgnoreCase(xmlNode)) {
            errorVO.setItem(parser.nextText());
        } else if ("refervalue".equalsIgnoreCase(xmlNode)) {
            errorVO.setRefervalue(parser.nextText());
        } else if ("realvalue".equalsIgnoreCase(xmlNode)) {
            errorVO.setRealvalue(parser.nextText());
        } else if ("result".equalsIgnoreCase(xmlNode)) {
            // Example: text "1" becomes "检测通过", while "0" or any other text becomes "检测不通过".
            errorVO.setResult("1".equals(parser.nextText()) ? "检测通过" : "检测不通过");
        }
    }

    @Override
    public void parseBodyEnd(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("error".equalsIgnoreCase(xmlNode)) {
            errorList.add(errorVO);
        } else if ("data_info".equalsIgnoreCase(xmlNode)) {
            response.getHashMap().put("errorList", errorList);
        }
    }
}
