/*
 * Reads a service-opening reply by walking nested elements with its own event loops instead of one
 * tag per call. On SERVICE_ORDER_PACKAGE it stores a new OpenServiceInfoVO under
 * "openServiceInfoVO" and sends every start tag up to the package's end tag to getOpenService.
 * Each OM_SERVICE_ORDER found there becomes a ServiceOrderVO filled by getServiceOrder, and each
 * INAS_TACHE inside an order becomes a TacheVO filled by getTacheVO. The two list fields carry the
 * current package's orders and the current order's taches between these methods. Package-level
 * ORDER_RESULT and DESC go to the map as "status" and "message".
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.OpenServiceInfoVO;
import com.dradatro.complex.vo.ServiceOrderVO;
import com.dradatro.complex.vo.TacheVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetServiceOpenParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Recreated for every package; getOpenService appends orders to it, so it must be set before
     * any OM_SERVICE_ORDER is read.
     */
    private List<ServiceOrderVO> serviceOrderVOList;
    /**
     * Reset at each OM_SERVICE_ORDER, so taches are grouped per order; getServiceOrder appends to
     * whichever list the latest order created.
     */
    private List<TacheVO> tacheVOList;

    public GetServiceOpenParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("SERVICE_ORDER_PACKAGE".equalsIgnoreCase(localName)) {
            serviceOrderVOList = new ArrayList<ServiceOrderVO>();
            OpenServiceInfoVO openServiceInfoVO = new OpenServiceInfoVO();
            response.getHashMap().put("openServiceInfoVO", openServiceInfoVO);

            // The loop consumes events until the package's own end tag. Only START_TAG events are
            // acted on, and text or other end tags are skipped.
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "SERVICE_ORDER_PACKAGE".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    // getOpenService may advance the parser itself through nextText or its own
                    // loop, so the next event read here follows whatever it consumed.
                    getOpenService(parser.getName(), parser, openServiceInfoVO);
                    break;

                }
                eventtype = parser.next();
            }
        }
    }

    private void getOpenService(String localName, XmlPullParser parser, OpenServiceInfoVO openServiceInfoVO) throws XmlPullParserException,
            IOException {
        // These names are matched with exact case, unlike ORDER_RESULT and DESC below and the tags
        // in parseBodyStart.
        if ("CRM_ORDER_CODE".equals(localName))
            openServiceInfoVO.setCrmOrderCode(parser.nextText());
        else if ("REVISION".equals(localName))
            openServiceInfoVO.setRevision(parser.nextText());
        else if ("ORDER_OPERATE".equals(localName))
            openServiceInfoVO.setOrderOperate(parser.nextText());
        else if ("OM_SERVICE_ORDER".equals(localName)) {
            ServiceOrderVO serviceOrderVO = new ServiceOrderVO();
            serviceOrderVOList.add(serviceOrderVO);
            // The list is set again for every order, but it is the same list object each time, so
            // the value stays the same.
            openServiceInfoVO.setServiceOrderVOList(serviceOrderVOList);
            tacheVOList = new ArrayList<TacheVO>();

            // Every start tag up to this order's end tag goes to getServiceOrder. A DESC inside an
            // order is stored on the ServiceOrderVO and never reaches the package-level DESC
            // branch.
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "OM_SERVICE_ORDER".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getServiceOrder(parser.getName(), parser, serviceOrderVO);
                    break;

                }
                eventtype = parser.next();
            }
        }
        else if ("ORDER_RESULT".equalsIgnoreCase(localName))
            response.getHashMap().put("status", parser.nextText());
        else if ("DESC".equalsIgnoreCase(localName))
            response.getHashMap().put("message", parser.nextText());
    }

    private void getServiceOrder(String localName, XmlPullParser parser, ServiceOrderVO serviceOrderVO) throws XmlPullParserException,
            IOException {
        if ("CRM_SO_ID".equals(localName))
            serviceOrderVO.setCrmSoId(parser.nextText());
        else if ("RESULT".equals(localName))
            serviceOrderVO.setResult(parser.nextText());
        else if ("DESC".equals(localName))
            serviceOrderVO.setDesc(parser.nextText());
        else if ("STATE_DATE".equals(localName))
            serviceOrderVO.setStateDate(parser.nextText());
        else if ("STATE".equals(localName))
            serviceOrderVO.setState(parser.nextText());
        else if ("ERROR_DESC".equals(localName))
            serviceOrderVO.setErrorDesc(parser.nextText());
        else if ("INAS_TACHE".equals(localName)) {
            TacheVO tacheVO = new TacheVO();
            tacheVOList.add(tacheVO);
            // As with orders, the same per-order list is set again on each INAS_TACHE.
            serviceOrderVO.setTacheVOList(tacheVOList);

            // The loop stops at this tache's end tag, so its child tags are routed only to
            // getTacheVO.
            int eventtype = parser.next();
            while (!(eventtype == XmlPullParser.END_TAG && "INAS_TACHE".equals(parser.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getTacheVO(parser.getName(), parser, tacheVO);
                    break;

                }
                eventtype = parser.next();
            }
        }
    }

    private void getTacheVO(String localName, XmlPullParser parser, TacheVO tacheVO) throws XmlPullParserException,
            IOException {
        // Unrecognised tags are ignored here, and the calling loop moves past their content event
        // by event.
        if ("WORK_ID".equals(localName))
            tacheVO.setWorkId(parser.nextText());
        else if ("ACC_NBR".equals(localName))
            tacheVO.setAccNbr(parser.nextText());
        else if ("TACHE_NAME".equals(localName))
            tacheVO.setTacheName(parser.nextText());
        else if ("TACHE_STATE".equals(localName))
            tacheVO.setTacheState(parser.nextText());

    }
}
