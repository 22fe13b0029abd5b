/*
 * Turns a device-configuration reply into several VOs that the response map exposes under separate
 * keys: the root DeviceConfigVO, an InternetVO, an IPTVVO, a VOIPVO, a VoiceServiceVO and a list
 * of LineVO. Each container element creates its VO and puts it in the map at once. The leaf
 * elements that follow are written into whichever VO of their kind was created last. Document
 * order therefore matters, since a leaf met before its container dereferences a null field.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.itms.vo.DeviceConfigVO;
import com.dradatro.itms.vo.IPTVVO;
import com.dradatro.itms.vo.InternetVO;
import com.dradatro.itms.vo.LineVO;
import com.dradatro.itms.vo.VOIPVO;
import com.dradatro.itms.vo.VoiceServiceVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 设备配置信息查询  */
public class QueryDeviceConfigParser extends BaseWsResponseParser<BaseWsResponse> {

    private DeviceConfigVO deviceConfigVO;
    private InternetVO internetVO;
    private IPTVVO iPTVVO;
    private VOIPVO vOIPVO;
    private VoiceServiceVO voiceServiceVO;
    private List<LineVO> lines;
    private LineVO lineVO;  // 当前解析的Line

    public QueryDeviceConfigParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        // The root element must come first, because CmdID and AccessType write into deviceConfigVO
        // and only this branch creates it.
        if ("root".equalsIgnoreCase(nodeName)) {    // 添加根节点到容器
            deviceConfigVO = new DeviceConfigVO();
            response.getHashMap().put("deviceConfigVO", deviceConfigVO);

        } else if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());

        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());

        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            // The command id is kept in two places: in the map under "cmdId", as the other parsers
            // do, and on deviceConfigVO.
            String cmdId = xpp.nextText();
            response.getHashMap().put("cmdId", cmdId);
            deviceConfigVO.setCmdID(cmdId);

        } else if ("AccessType".equalsIgnoreCase(nodeName)) {
            deviceConfigVO.setAccessType(xpp.nextText());

        } else if ("Internet".equalsIgnoreCase(nodeName)) {
            // Internet, IPTV, VOIP and VoiceService each start a new VO here. If a container
            // element repeats, it replaces both the field and its map entry, which drops the
            // earlier values from the map.
            internetVO = new InternetVO();
            response.getHashMap().put("internetVO", internetVO);

        } else if ("WanType".equalsIgnoreCase(nodeName)) {
            internetVO.setWanType(xpp.nextText());

        } else if ("KdPvcOrVlanId".equalsIgnoreCase(nodeName)) {
            internetVO.setKdPvcOrVlanId(xpp.nextText());

        } else if ("IPTV".equalsIgnoreCase(nodeName)) { // IPTV
            iPTVVO = new IPTVVO();
            response.getHashMap().put("iPTVVO", iPTVVO);

        } else if ("IPTVPvcOrVlanId".equalsIgnoreCase(nodeName)) {
            iPTVVO.setiPTVPvcOrVlanId(xpp.nextText());

        } else if ("BindPort".equalsIgnoreCase(nodeName)) {
            iPTVVO.setBindPort(xpp.nextText());

        } else if ("IGMPSnooping".equalsIgnoreCase(nodeName)) {
            iPTVVO.setiGMPSnooping(xpp.nextText());

        } else if ("VOIP".equalsIgnoreCase(nodeName)) { // VOIP
            vOIPVO = new VOIPVO();
            response.getHashMap().put("vOIPVO", vOIPVO);

        } else if ("VOIPPvcOrVlanId".equalsIgnoreCase(nodeName)) {
            vOIPVO.setvOIPPvcOrVlanId(xpp.nextText());

        } else if ("VOIPType".equalsIgnoreCase(nodeName)) {
            vOIPVO.setvOIPType(xpp.nextText());

        } else if ("VoiceService".equalsIgnoreCase(nodeName)) { // VoiceService
            voiceServiceVO = new VoiceServiceVO();
            response.getHashMap().put("voiceServiceVO", voiceServiceVO);

        } else if ("ProtocolType".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setProtocolType(xpp.nextText());

        } else if ("ProxyServer".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setProxyServer(xpp.nextText());

        } else if ("ProxyServerPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setProxyServerPort(xpp.nextText());

        } else if ("StandByProxyServer".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByProxyServer(xpp.nextText());

        } else if ("StandByProxyServerPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByProxyServerPort(xpp.nextText());

        } else if ("RegistrarServer".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setRegistrarServer(xpp.nextText());

        } else if ("RegistrarServerPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setRegistrarServerPort(xpp.nextText());

        } else if ("StandByRegistrarServer".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByRegistrarServer(xpp.nextText());

        } else if ("StandByRegistrarServerPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByRegistrarServerPort(xpp.nextText());

        } else if ("OutboundProxy".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setOutboundProxy(xpp.nextText());

        } else if ("OutboundProxyPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setOutboundProxyPort(xpp.nextText());

        } else if ("StandByOutboundProxy".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByOutboundProxy(xpp.nextText());

        } else if ("StandByOutboundProxyPort".equalsIgnoreCase(nodeName)) {
            voiceServiceVO.setStandByOutboundProxyPort(xpp.nextText());

        } else if ("Lines".equalsIgnoreCase(nodeName)) {   // 新建集合
            // Lines must come before every Line, since each Line is appended to this list. A
            // second Lines element starts a new list, and the earlier lines leave the map.
            lines = new ArrayList<>();
            response.getHashMap().put("lines", lines);

        } else if ("Line".equalsIgnoreCase(nodeName)) { // 如果是<Line>, 在集合中创建容器
            lineVO = new LineVO();
            lines.add(lineVO);
            // The line number comes from the num attribute rather than from text.
            // getAttributeValue with a null namespace returns null when the attribute is absent.
            lineVO.setNum(xpp.getAttributeValue(null, "num"));

        } else if ("Phone".equalsIgnoreCase(nodeName)) {
            lineVO.setPhone(xpp.nextText());

        } else if ("Enable".equalsIgnoreCase(nodeName)) {
            String enable = xpp.nextText();
            // Only 0 and 1 become availability labels. Other values, including an empty one, are
            // stored unchanged.
            if ("0".equals(enable)) enable = "不可用";
            else if ("1".equals(enable)) enable = "可用";
            lineVO.setEnable(enable);

        } else if ("status".equalsIgnoreCase(nodeName)) {
            String status = xpp.nextText();
            // As with Enable, only 0 and 1 become registration labels and other values pass
            // through. Names match case-insensitively, so any status element goes to the most
            // recent LineVO.
            if ("0".equals(status)) status = "未注册";
            else if ("1".equals(status)) status = "已注册";
            lineVO.setStatus(status);

        } else if ("AuthUserName".equalsIgnoreCase(nodeName)) {
            lineVO.setAuthUserName(xpp.nextText());

        } else if ("AuthPassword".equalsIgnoreCase(nodeName)) {
            lineVO.setAuthPassword(xpp.nextText());
        }
    }


}
