package com.dradatro.bill.vpnpre.service;

import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VPN预处理查询空闲MAC地址Parser: RETURNCODE as "status", MESSAGE as "message", and the RESULT record as "userInfoVO"
 * with its MAC value.
 */
public class getMacQueryParser extends BaseWsResponseParser<BaseWsResponse> {

    private UserInfoVO userInfoVO;

    public getMacQueryParser() {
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
            userInfoVO = new UserInfoVO();
            response.getHashMap().put("userInfoVO", userInfoVO);
        } else if ("MAC".equalsIgnoreCase(name)) {
            userInfoVO.setMac(parser.nextText());
        }
    }

}
