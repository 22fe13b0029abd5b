/*
 * Parses an XML web-service response into a BaseWsResponse whose hash map holds "status",
 * "message" and a list of ActiveVO work orders under "activeVOList". parseBodyStart receives each
 * element's local name with the parser on its start tag. Each WorkOrder element is consumed in one
 * inner loop, which passes every child start tag to the ActiveVO overload of getWorkOrder. A
 * SubOrders tag stores a new list in the shared subOrderVOList field. Each following SubOrder is
 * consumed by a second loop that fills a SubOrderVO through the other overload, so WorkOrders must
 * precede WorkOrder and SubOrders must precede SubOrder.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.ActiveVO;
import com.dradatro.complex.vo.SubOrderVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetActiveParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created when a WorkOrders element starts and put into the response map as the same object,
     * so work orders added later are visible through the "activeVOList" entry; a second WorkOrders
     * element replaces both the field and the entry.
     */
    private List<ActiveVO> activeVOList;

    /**
     * Shared by both getWorkOrder overloads: set at each SubOrders element and attached to the
     * current ActiveVO, so later SubOrder elements are appended to that work order, while the
     * earlier list stays with its own work order.
     */
    private List<SubOrderVO> subOrderVOList;

    public GetActiveParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // nextText returns the element's text and leaves the parser on its end tag, so status and
        // message are stored as raw strings.
        if ("ResultCode".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("status", xpp.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("message", xpp.nextText());

        } else if ("WorkOrders".equalsIgnoreCase(localName)) {
            activeVOList = new ArrayList<ActiveVO>();
            this.response.getHashMap().put("activeVOList", activeVOList);

        } else if ("WorkOrder".equalsIgnoreCase(localName)) {
            // Needs a prior WorkOrders element, since activeVOList is only assigned there; the
            // record is added before it is filled, so its fields show in the list as they are set.
            ActiveVO activeVO = new ActiveVO();
            activeVOList.add(activeVO);
            // Consumes the whole WorkOrder element here: child start tags go to getWorkOrder, text
            // and other end tags are skipped, and the loop stops at the end tag named exactly
            // "WorkOrder", case-sensitively, although the start tag was matched ignoring case.
            int eventType = xpp.next();
            while (eventType != XmlPullParser.END_TAG || !"WorkOrder".equals(xpp.getName())) {
                switch (eventType) {
                default:
                    break;
                case XmlPullParser.START_TAG:
                    String tag = xpp.getName();
                    getWorkOrder(tag, xpp, activeVO);
                    break;
                case XmlPullParser.END_TAG:
                    break;
                }
                // After getWorkOrder reads a leaf with nextText the parser sits on that leaf's end
                // tag, so this next() moves on to the following sibling.
                eventType = xpp.next();
            }
        }
    }

    /**
     * Tags are compared case-sensitively; an unknown tag reads nothing, so the caller's loop steps
     * into its children, e.g. <Extra><OrderId>7</OrderId></Extra> still sets orderId to "7".
     */
    private void getWorkOrder(String tag, XmlPullParser xpp, ActiveVO activeVO) throws XmlPullParserException, IOException {
        if ("AccessNumber".equals(tag)) {
            activeVO.setAccessNumber(xpp.nextText());
        } else if ("OrderId".equals(tag)) {
            activeVO.setOrderId(xpp.nextText());
        } else if ("OrderCode".equals(tag)) {
            activeVO.setOrderCode(xpp.nextText());
        } else if ("Product".equals(tag)) {
            activeVO.setProduct(xpp.nextText());
        } else if ("Event".equals(tag)) {
            activeVO.setEvent(xpp.nextText());
        } else if ("NetId".equals(tag)) {
            activeVO.setNetId(xpp.nextText());
        } else if ("NetName".equals(tag)) {
            activeVO.setNetName(xpp.nextText());
        } else if ("ReplyState".equals(tag)) {
            activeVO.setReplyState(xpp.nextText());
        } else if ("OrderState".equals(tag)) {
            activeVO.setOrderState(xpp.nextText());
        } else if ("StateDate".equals(tag)) {
            activeVO.setStateDate(xpp.nextText());
        } else if ("Origin".equals(tag)) {
            activeVO.setOrigin(xpp.nextText());
        } else if ("OrderType".equals(tag)) {
            activeVO.setOrderType(xpp.nextText());
        } else if ("RecvDate".equals(tag)) {
            activeVO.setRecvDate(xpp.nextText());
        } else if ("FinishDate".equals(tag)) {
            activeVO.setFinishDate(xpp.nextText());
        } else if ("RelateOrder".equals(tag)) {
            activeVO.setRelateOrder(xpp.nextText());
        } else if ("CurrentTrans".equals(tag)) {
            activeVO.setCurrentTrans(xpp.nextText());
        } else if ("SubOrders".equals(tag)) {
            // A fresh list per SubOrders element; putting it in the field is what lets the
            // following SubOrder branch append to this work order.
            subOrderVOList = new ArrayList<SubOrderVO>();
            activeVO.setSubOrderVOList(subOrderVOList);
        } else if ("SubOrder".equalsIgnoreCase(tag)) {
            SubOrderVO subOrderVO = new SubOrderVO();
            subOrderVOList.add(subOrderVO);
            // GroupId is read while the parser is still on the SubOrder start tag, because
            // XmlPullParser only exposes attributes at a START_TAG event.
            String groupId = StringUtils.trimToEmpty(xpp.getAttributeValue(null, "GroupId"));
            subOrderVO.setGroupId(groupId);
            // Same loop shape as for WorkOrder, ending at the exact "SubOrder" end tag; passing
            // subOrderVO selects the SubOrderVO overload, so a child such as FinishDate sets the
            // sub-order's date, not the work order's.
            int eventType = xpp.next();
            while (eventType != XmlPullParser.END_TAG || !"SubOrder".equals(xpp.getName())) {
                switch (eventType) {
                default:
                    break;
                case XmlPullParser.START_TAG:
                    String tagNew = xpp.getName();
                    getWorkOrder(tagNew, xpp, subOrderVO);
                    break;
                case XmlPullParser.END_TAG:
                    break;
                }
                eventType = xpp.next();
            }
        }
    }

    /**
     * Fills one SubOrderVO from a child tag of SubOrder; tags other than these seven read nothing,
     * and the loop skips their text.
     */
    private void getWorkOrder(String tag, XmlPullParser xpp, SubOrderVO subOrderVO) throws XmlPullParserException, IOException {
        if ("SubOrderId".equals(tag)) {
            subOrderVO.setSubOrderId(xpp.nextText());
        } else if ("SubOrderName".equals(tag)) {
            subOrderVO.setSubOrderName(xpp.nextText());
        } else if ("PlatformName".equals(tag)) {
            subOrderVO.setPlatformName(xpp.nextText());
        } else if ("State".equals(tag)) {
            subOrderVO.setState(xpp.nextText());
        } else if ("SendDate".equals(tag)) {
            subOrderVO.setSendDate(xpp.nextText());
        } else if ("FinishDate".equals(tag)) {
            subOrderVO.setFinishDate(xpp.nextText());
        } else if ("RetMessage".equals(tag)) {
            subOrderVO.setRetMessage(xpp.nextText());
        }
    }

}
