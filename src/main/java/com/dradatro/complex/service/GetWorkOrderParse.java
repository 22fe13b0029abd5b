/*
 * Reads a work-order query reply into the BaseWsResponse map. ORDER_RESULT and DESC text go under
 * "results" and "desc". The Result element's IsFind and desc attributes go under "status" and
 * "message". WorkOrders puts a new list under "workOrderVOList". Each WorkOrder appends a
 * WorkOrderVO and then consumes events up to its own end tag, sending inner start tags to
 * getWorkOrder. A WorkOrder before any WorkOrders meets a null list and throws
 * NullPointerException.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.WorkOrderVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetWorkOrderParse extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Shared through the map entry, so orders added later are visible in the response.
     */
    private List<WorkOrderVO> workOrderVOList;

    public GetWorkOrderParse() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Top-level names are compared ignoring case, while names inside a WorkOrder are matched
        // with exact case in getWorkOrder.
        if ("ORDER_RESULT".equalsIgnoreCase(localName))
            response.getHashMap().put("results", parser.nextText());
        else if ("DESC".equalsIgnoreCase(localName))
            response.getHashMap().put("desc", parser.nextText());
        else if ("WorkOrders".equalsIgnoreCase(localName)) {
            // A repeated WorkOrders replaces the map entry with a fresh empty list.
            workOrderVOList = new ArrayList<WorkOrderVO>();
            response.getHashMap().put("workOrderVOList", workOrderVOList);
        } else if ("Result".equalsIgnoreCase(localName)) {
            // A null namespace makes getAttributeValue look the attribute up by name alone.
            // Reading attributes leaves the parser on the start tag, so the element's content is
            // still visited by later events.
            String isFind = StringUtils.trimToEmpty(parser.getAttributeValue(null, "IsFind"));
            response.getHashMap().put("status", isFind);
            String desc = StringUtils.trimToEmpty(parser.getAttributeValue(null, "desc"));
            response.getHashMap().put("message", desc);
        } else if ("WorkOrder".equalsIgnoreCase(localName)) {
            WorkOrderVO workOrderVO = new WorkOrderVO();
            workOrderVOList.add(workOrderVO);
            int eventtype = parser.next();
            // Only START_TAG events are handled, and the loop ends at the END_TAG named WorkOrder.
            // Child tags are therefore filled into this order rather than being seen one per call.
            while (!(eventtype == XmlPullParser.END_TAG && "WorkOrder".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getWorkOrder(parser.getName(), parser, workOrderVO);
                    break;

                }
                eventtype = parser.next();
            }
        }
    }

    private void getWorkOrder(String localName, XmlPullParser parser, WorkOrderVO workOrderVO) throws XmlPullParserException,
            IOException {
        // Tags not listed are skipped, and their text passes through the calling loop without
        // effect.
        if ("AccessNumber".equals(localName))
            workOrderVO.setAccessNumber(parser.nextText());
        else if ("OrderId".equals(localName))
            workOrderVO.setOrderId(parser.nextText());
        else if ("OrderCode".equals(localName))
            workOrderVO.setOrderCode(parser.nextText());
        else if ("Product".equals(localName))
            workOrderVO.setProduct(parser.nextText());
        else if ("Event".equals(localName))
            workOrderVO.setEvent(parser.nextText());
        else if ("NetName".equals(localName))
            workOrderVO.setNetName(parser.nextText());
        else if ("ReplyState".equals(localName))
            workOrderVO.setReplyState(parser.nextText());
        else if ("OrderState".equals(localName))
            workOrderVO.setOrderState(parser.nextText());
        else if ("StateDate".equals(localName))
            workOrderVO.setStateDate(parser.nextText());
        else if ("Origin".equals(localName))
            workOrderVO.setOrigin(parser.nextText());
        else if ("OrderType".equals(localName))
            workOrderVO.setOrderType(parser.nextText());
        else if ("RecvDate".equals(localName))
            workOrderVO.setRecvDate(parser.nextText());
        else if ("FinishDate".equals(localName))
            workOrderVO.setFinishDate(parser.nextText());
        else if ("RelateOrder".equals(localName))
            workOrderVO.setRelateOrder(parser.nextText());
        else if ("CurrentTrans".equals(localName))
            workOrderVO.setCurrentTrans(parser.nextText());
    }

}
