/*
 * Turns the XML body of a device configuration reply into a map that ends up under the response's
 * "resultMap" key. The base parser calls parseBodyStart for each opening tag and parseBodyEnd for
 * each closing tag. Opening status, RstCode and RstMsg tags write their text straight into
 * resultMap, while Internet, IPTV and VOIP tags each create a fresh value object that the VLAN and
 * port tags after them fill in. Each block's closing tag attaches the current accessTypes list and
 * stores the object, and the closing service tag publishes the whole map, so one instance parses
 * exactly one reply.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.DeviceConfigVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceConfigParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Collects the status texts and the finished Internet, IPTV and VOIP objects; it reaches the
     * response only when the service tag closes.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();
    
    //用户上网业务信息
    DeviceConfigVO   internetResultVo = null;
    
    //ITV信息
    DeviceConfigVO   iptvResultVo = null;
    
    //语音信息
    DeviceConfigVO   voipResultVo = null;
    
    Map<String, String> typeMap = null;
    
    /**
     * Replaced by a new empty list at every Internet, IPTV or VOIP opening tag, so each block's
     * end tag attaches its own list object rather than one shared between blocks.
     */
    List<Map<String, String>> accessTypes = null;
    
    public DeviceConfigParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Any exception thrown by a branch, including XmlPullParserException and IOException from
        // nextText, is printed and swallowed here, so parsing goes on with the next tag.
        try {
            if("status".equalsIgnoreCase(nodeName)){
                resultMap.put("status", parser.nextText());
            } else if("RstCode".equalsIgnoreCase(nodeName)){
                resultMap.put("RstCode", parser.nextText());
            } else if("RstMsg".equalsIgnoreCase(nodeName)){
                resultMap.put("RstMsg", parser.nextText());
            } else if ("Internet".equalsIgnoreCase(nodeName)) {
                internetResultVo = new DeviceConfigVO();
                accessTypes = new ArrayList<Map<String, String>>();
            } else if ("KdPvcOrVlanId".equalsIgnoreCase(nodeName)) {
                // Writes into the Internet object, so this tag has to appear after the Internet
                // opening tag in the same reply.
                internetResultVo.setVlanid(parser.nextText());
            } else if ("IPTV".equalsIgnoreCase(nodeName)) {
                iptvResultVo = new DeviceConfigVO();
                accessTypes = new ArrayList<Map<String, String>>();
            } else if ("IPTVPvcOrVlanId".equalsIgnoreCase(nodeName)) {
                iptvResultVo.setVlanid(parser.nextText());
            } else if ("BindPort".equalsIgnoreCase(nodeName)) {
                // BindPort is recorded only for the IPTV service; the Internet and VOIP objects
                // never receive a port.
                iptvResultVo.setBindport(parser.nextText());
            } else if ("VOIP".equalsIgnoreCase(nodeName)) {
                voipResultVo = new DeviceConfigVO();
                accessTypes = new ArrayList<Map<String, String>>();
            } else if ("VOIPPvcOrVlanId".equalsIgnoreCase(nodeName)) {
                voipResultVo.setVlanid(parser.nextText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("Internet".equalsIgnoreCase(nodeName)) {
            internetResultVo.setAccessTypes(accessTypes);
            resultMap.put("Internet", internetResultVo);
        } else if ("IPTV".equalsIgnoreCase(nodeName)) {
            iptvResultVo.setAccessTypes(accessTypes);
            resultMap.put("IPTV", iptvResultVo);
        } else if ("VOIP".equalsIgnoreCase(nodeName)) {
        	voipResultVo.setAccessTypes(accessTypes);
            resultMap.put("VOIP", voipResultVo);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            // Publishes the map only on the closing service tag; a block that has not closed by
            // then is not in the map.
            response.getHashMap().put("resultMap", resultMap);
        }
    }
}
