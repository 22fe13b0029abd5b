/*
 * Gathers a device's network-quality reply into one NetInfoVO and places it in the response map as
 * "netInfo". The itvnmServiceResponse start tag creates the object, and each known child element
 * then fills one field with its text. The end of data_info publishes the object. The flag and
 * result text are kept inside the object, not as separate map keys.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.NetInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p><li>机顶盒网络信息 节点解析类<li></p>
 */
public class NetInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Set only when itvnmServiceResponse starts, so that element has to open before any of the
     * field elements.
     */
    private NetInfoVO netInfo;

    public NetInfoParser() {
        response = new BaseWsResponse();
    }

    /**
     * Element names are compared case-insensitively, and all values are kept as raw text strings;
     * a repeated element overwrites the earlier value.
     */
    public void parseBodyStart(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("itvnmServiceResponse".equalsIgnoreCase(xmlNode)) {
            netInfo = new NetInfoVO();
        } else if ("result_flag".equalsIgnoreCase(xmlNode)) {
            netInfo.setResult_flag(parser.nextText());
        } else if ("result".equalsIgnoreCase(xmlNode)) {
            netInfo.setResult(parser.nextText());
        } else if ("receiv_package".equalsIgnoreCase(xmlNode)) {
            netInfo.setReceiv_package(parser.nextText());
        } else if ("loss_package".equalsIgnoreCase(xmlNode)) {
            netInfo.setLoss_package(parser.nextText());
        } else if ("net_loss_percent".equalsIgnoreCase(xmlNode)) {
            netInfo.setNet_loss_percent(parser.nextText());
        } else if ("media_loss_percent".equalsIgnoreCase(xmlNode)) {
            netInfo.setMedia_loss_percent(parser.nextText());
        } else if ("min_df".equalsIgnoreCase(xmlNode)) {
            netInfo.setMin_df(parser.nextText());
        } else if ("max_df".equalsIgnoreCase(xmlNode)) {
            netInfo.setMax_df(parser.nextText());
        } else if ("avrg_df".equalsIgnoreCase(xmlNode)) {
            netInfo.setAvrg_df(parser.nextText());
        } else if ("shake".equalsIgnoreCase(xmlNode)) {
            netInfo.setShake(parser.nextText());
        } else if ("radio_stream".equalsIgnoreCase(xmlNode)) {
            netInfo.setRadio_stream(parser.nextText());
        } else if ("auth_num".equalsIgnoreCase(xmlNode)) {
            netInfo.setAuth_num(parser.nextText());
        } else if ("multicast".equalsIgnoreCase(xmlNode)) {
            netInfo.setMulticast(parser.nextText());
        } else if ("unicast".equalsIgnoreCase(xmlNode)) {
            netInfo.setUnicast(parser.nextText());
        } else if ("radio_fail".equalsIgnoreCase(xmlNode)) {
            netInfo.setRadio_fail(parser.nextText());
        } else if ("http_num".equalsIgnoreCase(xmlNode)) {
            netInfo.setHttp_num(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String xmlNode, XmlPullParser parser) throws XmlPullParserException, IOException {

        // This match is case-sensitive, unlike those in parseBodyStart, so only the exact tag
        // data_info stores the object. If that tag never ends, no "netInfo" key is set.
        if ("data_info".equals(xmlNode)) {
            response.getHashMap().put("netInfo", netInfo);
        }
    }

}
