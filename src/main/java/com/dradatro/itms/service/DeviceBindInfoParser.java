/*
 * Builds a device-binding result from the response body. Status, message and command id go
 * straight into the response map. A Param element starts a DeviceBindInfoVO, and the field
 * elements after it fill that VO in. The VO is put in the map as soon as it is created, so the
 * setter calls that follow show up through the map entry. Coded fields become display text on the
 * way: UserName is split into up to five parts, and BindType numbers become Chinese labels.
 */
package com.dradatro.itms.service;

import android.text.TextUtils;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.itms.vo.DeviceBindInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 设备绑定信息Query  */
public class DeviceBindInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds the VO currently being filled. It stays null until a Param element is seen, so each
     * field element below must come after a Param, or its setter call throws NullPointerException.
     */
    private DeviceBindInfoVO deviceBindInfoVO;

    public DeviceBindInfoParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } else if ("Param".equalsIgnoreCase(nodeName)) {  // 创建容器
            // A second Param replaces both this field and the map entry, so any later fields land
            // only in the newest VO.
            deviceBindInfoVO = new DeviceBindInfoVO();
            response.getHashMap().put("deviceBindInfoVO", deviceBindInfoVO);
        } else if ("UserName".equalsIgnoreCase(nodeName)) {
            String userName = xpp.nextText();
            if (userName != null) {
                // The regex splits on the literal "|||" and drops trailing empty parts, so
                // "a|||b|||" gives two parts.
                String[] uNames = userName.split("\\|\\|\\|");
                // The cases fall through from the highest count to the lowest, so each part fills
                // its own field. For "a|||b|||c" the length is 3, which sets iptv1=c, userName=b
                // and sn=a. An empty array (for example from "|||") or more than five parts
                // reaches default, which keeps the whole text as sn.
                switch (uNames.length) {
                    case 5:
                        deviceBindInfoVO.setVoip2(uNames[4]);
                    case 4:
                        deviceBindInfoVO.setVoip1(uNames[3]);
                    case 3:
                        deviceBindInfoVO.setIptv1(uNames[2]);
                    case 2:
                        deviceBindInfoVO.setUserName(uNames[1]);
                    case 1:
                        deviceBindInfoVO.setSn(uNames[0]);
                        break;
                    default:
                        deviceBindInfoVO.setSn(userName);
                }
            }
        } else if ("DevSN".equalsIgnoreCase(nodeName)) {    // 设备SN
            deviceBindInfoVO.setDevSN(xpp.nextText());
        } else if ("BindType".equalsIgnoreCase(nodeName)) { // 绑定类型
            String bindType = xpp.nextText();
            if (!TextUtils.isEmpty(bindType)) {
                // A non-numeric value makes parseInt throw NumberFormatException. Numbers outside
                // 0–7 leave the raw text as bindType, and an empty value is stored as it is.
                switch (Integer.parseInt(bindType)) {
                    case 0:
                        bindType = "IPOSS绑定";
                        break;
                    case 1:
                        bindType = "手工绑定";
                        break;
                    case 2:
                        bindType = "自助绑定";
                        break;
                    case 3:
                        bindType = "设备SN自动绑定";
                        break;
                    case 4:
                        bindType = "MAC绑定";
                        break;
                    case 5:
                        bindType = "桥接账号自动绑定";
                        break;
                    case 6:
                        bindType = "逻辑SN自动绑定";
                        break;
                    case 7:
                        bindType = "路由账号自动绑定";
                        break;
                }
            }
            deviceBindInfoVO.setBindType(bindType);
        } else if ("ip".equalsIgnoreCase(nodeName)) {   // ip地址
            deviceBindInfoVO.setIp(xpp.nextText());
        } else if ("vendor".equalsIgnoreCase(nodeName)) {   // 厂商
            deviceBindInfoVO.setVendor(xpp.nextText());
        } else if ("DevModel".equalsIgnoreCase(nodeName)) { // 设备型号
            deviceBindInfoVO.setDevModel(xpp.nextText());
        } else if ("HandwareVersion".equalsIgnoreCase(nodeName)) {  // 硬件版本
            deviceBindInfoVO.setHandwareVersion(xpp.nextText());
        } else if ("SoftwareVersion".equalsIgnoreCase(nodeName)) {  // 软件版本
            deviceBindInfoVO.setSoftwareVersion(xpp.nextText());
        }

    }
}
