/*
 * Turns a predeal web service XML reply into a BaseWsResponse holding the status, message and
 * streaming number as strings, plus up to three value objects. Each ZWDATA, ZYDATA or SBDATA tag
 * creates one object, stores it in the response map at once, and the tags that follow fill it. The
 * raw XML is saved in sourceXml before the base parser walks it, so callers can read it back after
 * getResponse. Tag names match case exactly except streamingNo, and every field value has each
 * @@@@ replaced by &.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.bill.cusfault.vo.CusBillDeviceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealResourceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealZWInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusFaultBillTelephonePredealParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Object for the latest ZWDATA block; the ZW_ tags write into it and need that block to appear
     * first, or this field is still null.
     */
    private CusBillPredealZWInfoVO zwInfoVO;

    /**
     * Plays the same role for the ZYDATA block and the ZY_ tags.
     */
    private CusBillPredealResourceInfoVO resourceInfoVO;

    /**
     * Plays the same role for the SBDATA block and the device tags such as SVLAN or IP.
     */
    private CusBillDeviceInfoVO deviceInfoVO;

    /**
     * Raw reply text from the last getResponse call, which setSourceXml can also replace.
     */
    private String sourceXml;

    public String getSourceXml() {
        return sourceXml;
    }

    public void setSourceXml(String sourceXml) {
        this.sourceXml = sourceXml;
    }

    public CusFaultBillTelephonePredealParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public BaseWsResponse getResponse(String xml) {
        // Saved before delegating, so the raw text is available next to the parsed response; each
        // call overwrites the previous value.
        sourceXml = xml;
        return super.getResponse(xml);
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        // RETURNCODE and MESSAGE must match case exactly here, while streamingNo on the next
        // branch matches in any case.
        if ("RETURNCODE".equals(nodeName)) {
            response.getHashMap().put("status", pullParser.nextText());
        } else if ("MESSAGE".equals(nodeName)) {
            response.getHashMap().put("message", pullParser.nextText());
        } else if ("streamingNo".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("streamingNo", pullParser.nextText());
        } else if ("ZWDATA".equals(nodeName)) {
            zwInfoVO = new CusBillPredealZWInfoVO();
            response.getHashMap().put("zwInfoVO", zwInfoVO);
        } else if ("ZW_lineType".equals(nodeName)) {
            // nextText reads the element's text and leaves the parser on its end tag. The replace
            // turns every @@@@ into &, so a value A@@@@B is stored as A&B.
            zwInfoVO.setLineType(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_TerminalType".equals(nodeName)) {
            zwInfoVO.setTerminalType(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_Address".equals(nodeName)) {
            zwInfoVO.setAddress(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_MainLightCode".equals(nodeName)) {
            zwInfoVO.setMainLightCode(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_StaffName".equals(nodeName)) {
            zwInfoVO.setStaffName(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_Portcode".equals(nodeName)) {
            zwInfoVO.setPortcode(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_Mbid".equals(nodeName)) {
            zwInfoVO.setMbid(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_Sn".equals(nodeName)) {
            zwInfoVO.setSn(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_portCodeZy".equals(nodeName)) {
            // ZW_ and ZY_ tags share field names such as portCodeZy, phyCodeZy and logicalCodeZy.
            // Only the prefix picks the target object, not which block is currently open.
            zwInfoVO.setPortCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_phyCodeZy".equals(nodeName)) {
            zwInfoVO.setPhyCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_logicalCodeZy".equals(nodeName)) {
            zwInfoVO.setLogicalCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZW_CusAddr".equals(nodeName)) {
            zwInfoVO.setCusAddr(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZYDATA".equals(nodeName)) {
            resourceInfoVO = new CusBillPredealResourceInfoVO();
            response.getHashMap().put("resourceInfoVO", resourceInfoVO);
        } else if ("ZY_lineType".equals(nodeName)) {
            resourceInfoVO.setLineType(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_OltIp".equals(nodeName)) {
            resourceInfoVO.setOltIp(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_Portcode".equals(nodeName)) {
            resourceInfoVO.setPortcode(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_TerminalType".equals(nodeName)) {
            resourceInfoVO.setTerminalType(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_Sn".equals(nodeName)) {
            resourceInfoVO.setSn(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_ManagementAreaName".equals(nodeName)) {
            resourceInfoVO.setManagementAreaName(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_Ipaddress".equals(nodeName)) {
            resourceInfoVO.setIpaddress(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_BasIp".equals(nodeName)) {
            resourceInfoVO.setBasIp(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_PIN1".equals(nodeName)) {
            resourceInfoVO.setPIN1(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_portCodeZy".equals(nodeName)) {
            resourceInfoVO.setPortCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_VoiceOrDataCardFlag".equals(nodeName)) {
            resourceInfoVO.setVoiceOrDataCardFlag(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_phyCodeZy".equals(nodeName)) {
            resourceInfoVO.setPhyCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ZY_logicalCodeZy".equals(nodeName)) {
            resourceInfoVO.setLogicalCodeZy(pullParser.nextText().replace("@@@@", "&"));
        } else if ("SBDATA".equals(nodeName)) {
            deviceInfoVO = new CusBillDeviceInfoVO();
            response.getHashMap().put("deviceInfoVO", deviceInfoVO);
        } else if ("SVLAN".equals(nodeName)) {
            deviceInfoVO.setSvLan(pullParser.nextText().replace("@@@@", "&"));
        } else if ("CVLAN".equals(nodeName)) {
            deviceInfoVO.setCvLan(pullParser.nextText().replace("@@@@", "&"));
        } else if ("UV".equals(nodeName)) {
            deviceInfoVO.setUv(pullParser.nextText().replace("@@@@", "&"));
        } else if ("PONID".equals(nodeName)) {
            deviceInfoVO.setPonId(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ONUNO".equals(nodeName)) {
            deviceInfoVO.setOnuNo(pullParser.nextText().replace("@@@@", "&"));
        } else if ("IP".equals(nodeName)) {
            deviceInfoVO.setIp(pullParser.nextText().replace("@@@@", "&"));
        } else if ("MAC".equals(nodeName)) {
            deviceInfoVO.setMac(pullParser.nextText().replace("@@@@", "&"));
        } else if ("LINESTATE".equals(nodeName)) {
            deviceInfoVO.setLineState(pullParser.nextText().replace("@@@@", "&"));
        } else if ("TID".equals(nodeName)) {
            deviceInfoVO.settId(pullParser.nextText().replace("@@@@", "&"));
        } else if ("ONUIP".equals(nodeName)) {
            deviceInfoVO.setOnuIp(pullParser.nextText().replace("@@@@", "&"));
        } else if ("VLAN".equals(nodeName)) {
            deviceInfoVO.setvLan(pullParser.nextText().replace("@@@@", "&"));
        } else if ("IPMODE".equals(nodeName)) {
            deviceInfoVO.setIpMode(pullParser.nextText().replace("@@@@", "&"));
        } else if ("IPADDRESS".equals(nodeName)) {
            deviceInfoVO.setIpAddress(pullParser.nextText().replace("@@@@", "&"));
        } else if ("IPMASK".equals(nodeName)) {
            deviceInfoVO.setIpMask(pullParser.nextText().replace("@@@@", "&"));
        } else if ("IPGATEWAY".equals(nodeName)) {
            deviceInfoVO.setIpGateway(pullParser.nextText().replace("@@@@", "&"));
        } else if ("MGCIP1".equals(nodeName)) {
            deviceInfoVO.setMgcIp1(pullParser.nextText().replace("@@@@", "&"));
        } else if ("MGCIP2".equals(nodeName)) {
            deviceInfoVO.setMgcIp2(pullParser.nextText().replace("@@@@", "&"));
        } else if ("OPERSTATE".equals(nodeName)) {
            // A tag not named in any branch leaves the response and all three objects unchanged.
            deviceInfoVO.setOperState(pullParser.nextText().replace("@@@@", "&"));
        }
    }
}
