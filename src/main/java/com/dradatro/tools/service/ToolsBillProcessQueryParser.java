/*
 * Handles the start tags of a work-order progress reply and matches tag names without regard to
 * case. It stores the return code and message in the shared response map under "status" and
 * "message". Each work order is collected into a list stored under "ProcessList".
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.ToolsBillProcessQueryDetailsVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 百宝箱查询接口解析类
 */
public class ToolsBillProcessQueryParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created at WorkOrderList and shared by reference with the map, so orders added later appear
     * in the stored list.
     */
    private List<ToolsBillProcessQueryDetailsVO> billProcessQueryList = null;
    /**
     * The work order that the WorkOrderId, TacheName and CreateDate tags write to; each WorkOrder
     * tag replaces it.
     */
    private ToolsBillProcessQueryDetailsVO installBillVO = null;

    public ToolsBillProcessQueryParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("WorkOrderList".equalsIgnoreCase(tagName)) {
            billProcessQueryList = new ArrayList<ToolsBillProcessQueryDetailsVO>();
            response.getHashMap().put("ProcessList", billProcessQueryList);
        } else if ("WorkOrder".equalsIgnoreCase(tagName)) {
            installBillVO = new ToolsBillProcessQueryDetailsVO();
            // Relies on WorkOrderList having come earlier in the document, since the list is
            // created only there.
            billProcessQueryList.add(installBillVO);
        } else if ("WorkOrderId".equalsIgnoreCase(tagName)) {
            installBillVO.setWorkOrderId(parser.nextText());
        } else if ("TacheName".equalsIgnoreCase(tagName)) {
            installBillVO.setTacheName(parser.nextText());
        } else if ("CreateDate".equalsIgnoreCase(tagName)) {
            installBillVO.setCreateDate(parser.nextText());
        }
    }

}
