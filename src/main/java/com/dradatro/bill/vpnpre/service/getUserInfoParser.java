package com.dradatro.bill.vpnpre.service;

import android.text.TextUtils;

import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VPN预处理用户信息Parser: RETURNCODE as "status", MESSAGE as "message", and the RESULT record as
 * "userInfo" (its tags are the UserInfoVO field names, matched in any case).
 */
public class getUserInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private UserInfoVO userInfo;

    public getUserInfoParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("RESULT".equalsIgnoreCase(name)) {
            userInfo = new UserInfoVO();
            response.getHashMap().put("userInfo", userInfo);
        } else if ("adslhm".equalsIgnoreCase(name)) {
            userInfo.setAdslhm(parser.nextText());
        } else if ("vpn".equalsIgnoreCase(name)) {
            userInfo.setVpn(parser.nextText());
        } else if ("kdxz".equalsIgnoreCase(name)) {
            userInfo.setKdxz(parser.nextText());
        } else if ("ip".equalsIgnoreCase(name)) {
            userInfo.setIp(parser.nextText());
        } else if ("node".equalsIgnoreCase(name)) {
            userInfo.setNode(parser.nextText());
        } else if ("adsldk".equalsIgnoreCase(name)) {
            userInfo.setAdsldk(parser.nextText());
        } else if ("brasip".equalsIgnoreCase(name)) {
            userInfo.setBrasip(parser.nextText());
        } else if ("interfacename".equalsIgnoreCase(name)) {
            userInfo.setInterfacename(parser.nextText());
        } else if ("gateway".equalsIgnoreCase(name)) {
            userInfo.setGateway(parser.nextText());
        } else if ("submask".equalsIgnoreCase(name)) {
            userInfo.setSubmask(parser.nextText());
        } else if ("pvlan".equalsIgnoreCase(name)) {
            String pvlan = parser.nextText().trim();
            if (!TextUtils.isEmpty(pvlan)) {
                userInfo.setPvlan(Long.parseLong(pvlan));
            }
        } else if ("cvlan".equalsIgnoreCase(name)) {
            String cvlan = parser.nextText().trim();
            if (!TextUtils.isEmpty(cvlan)) {
                userInfo.setCvlan(Long.parseLong(cvlan));
            }
        } else if ("yhm".equalsIgnoreCase(name)) {
            userInfo.setYhm(parser.nextText());
        } else if ("zjdz".equalsIgnoreCase(name)) {
            userInfo.setZjdz(parser.nextText());
        } else if ("areaname".equalsIgnoreCase(name)) {
            userInfo.setAreaname(parser.nextText());
        }
    }

}
