/*
 * Builds a BaseWsResponse from a reply describing media gateways and their interface settings. It
 * keeps two independent lists: MGINFOLIST and MGINFO produce MGInfoVO items under "mgInfoList",
 * and MGINTCONFIGLIST and MGINTCONFIG produce MGIntConfigVO items under "mgIntConfigVOList". The
 * result code, message and both description texts go straight into the map. Each list and its
 * current item are held in fields across calls, so a list tag must come before its item tags, and
 * each field tag writes into the latest item of its kind. Unlike the other parsers here, the
 * handler is parseNodeInStart rather than parseBodyStart.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.MGInfoVO;
import com.dradatro.bill.predeal.vo.MGIntConfigVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealSoundStatusParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Both lists are put into the map when they are created, so later additions can be seen there.
	 */
	private List<MGInfoVO> mgInfoList;
	private List<MGIntConfigVO> mgIntConfigVOList;
    /**
     * These are the current items: MGID and OPERSTATE write to mgInfoVO, and the interface tags
     * from CONFIGMGID onward write to mgIntConfigVO.
     */
    private MGInfoVO mgInfoVO;
    private MGIntConfigVO mgIntConfigVO;

    public PredealSoundStatusParser() {
        super();
        response = new BaseWsResponse();
    }

    protected void parseNodeInStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
        // nextText consumes the element's text and leaves the parser on its end tag. Tag names
        // match case-insensitively, and unknown tags are ignored.
        if ("RESULTCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("RESULTMESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("INFODESC".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("infoDesc", parser.nextText());
        } else if ("MGINFOLIST".equalsIgnoreCase(nodeName)) {
            mgInfoList = new ArrayList<MGInfoVO>();
            response.getHashMap().put("mgInfoList", mgInfoList);
        } else if ("MGINFO".equalsIgnoreCase(nodeName)) {
            mgInfoVO = new MGInfoVO();
            mgInfoList.add(mgInfoVO);
        } else if ("MGID".equalsIgnoreCase(nodeName)) {
            mgInfoVO.setMGID(parser.nextText());
        } else if ("OPERSTATE".equalsIgnoreCase(nodeName)) {
            // OPERSTATE always sets the gateway item, never the interface item, even if it appears
            // inside MGINTCONFIG.
            mgInfoVO.setOperState(parser.nextText());
        } else if ("INTCONFIGDESC".equalsIgnoreCase(nodeName)) {
            // INTCONFIGDESC is a top-level string and is not part of any interface item.
            response.getHashMap().put("intConfigDesc", parser.nextText());
        } else if ("MGINTCONFIGLIST".equalsIgnoreCase(nodeName)) {
            mgIntConfigVOList = new ArrayList<MGIntConfigVO>();
            response.getHashMap().put("mgIntConfigVOList", mgIntConfigVOList);
        } else if ("MGINTCONFIG".equalsIgnoreCase(nodeName)) {
        	// The item is appended at once, before its fields arrive, so each MGINTCONFIG adds
        	// exactly one entry.
        	mgIntConfigVO = new MGIntConfigVO();
        	mgIntConfigVOList.add(mgIntConfigVO);
        } else if ("CONFIGMGID".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setConfigmgId(parser.nextText());
        } else if ("PT".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setPt(parser.nextText());
        } else if ("EID".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setEId(parser.nextText());
        } else if ("SIPREGDM".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setSipRegDm(parser.nextText());
        }else if ("SVLAN".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setsVlan(parser.nextText());
        }else if ("VOIPVLAN".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setVoipVlan(parser.nextText());
        }else if ("IPMODE".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setIpMode(parser.nextText());
        }else if ("IPADDRESS".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setIpAddress(parser.nextText());
        }else if ("IPMASK".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setIpMask(parser.nextText());
        }else if ("IPGATEWAY".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setIpGateWay(parser.nextText());
        }else if ("PPPOEUSER".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setPppoeUser(parser.nextText());
        }else if ("PPPOEPWD".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setPppoePwd(parser.nextText());
        }else if ("SCOS".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setsCos(parser.nextText());
        }else if ("CCOS".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setcCos(parser.nextText());
        }else if ("MGCIP1".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setMgcIp1(parser.nextText());
        }else if ("MGCIP2".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setMgcip2(parser.nextText());
        }else if ("HEARTBEATMODE".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setHeartbeatMode(parser.nextText());
        }else if ("HEARTBEATCYCLE".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setHeartbeatCycle(parser.nextText());
        }else if ("HEARTBEATNUM".equalsIgnoreCase(nodeName)) {
        	mgIntConfigVO.setHeartbeatNum(parser.nextText());
        }
    }

}
