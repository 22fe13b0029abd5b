/*
 * Parses a work-order detail XML reply into a response map: RETURNCODE and MESSAGE text become
 * "status" and "message", the fields under BILLCONTENT fill one StateBillDetailInfoVO, and each
 * PROCQUEUEINFO element adds a StateBillStepDetailInfoVO to a step list. parseBodyStart receives
 * one tag name per call and keeps the current objects in fields between calls. Tag order matters:
 * BILLCONTENT has to come before any bill field, and PROCQUEUEINFO before the step fields that
 * belong to it, because those branches write to objects created by those tags. Tags it does not
 * name are skipped.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateBillStepDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取工单详情
 * 
 */
public class GetBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Bill being filled; BILLCONTENT creates it and puts it in the map, and every bill-field
     * branch writes to it.
     */
    private StateBillDetailInfoVO billDetailInfoVO;
    /**
     * Step most recently opened by PROCQUEUEINFO. STEPID and the other step tags write to this
     * one, so each step's fields must appear after its own PROCQUEUEINFO and before the next.
     */
    private StateBillStepDetailInfoVO stepDetailInfoVO;

    /**
     * Steps in the order their PROCQUEUEINFO tags appear. The list is created together with the
     * bill on BILLCONTENT, so a PROCQUEUEINFO before BILLCONTENT makes add throw
     * NullPointerException.
     */
    private List<StateBillStepDetailInfoVO> stepList;

    /**
     * Creates the response whose map parseBodyStart fills; the object fields stay null until their
     * tags arrive.
     */
    public GetBillDetailParser() {
        response = new BaseWsResponse();
    }

    /**
     * 开始解析标签
     * 
     * @param name
     *            当前标签名
     * @param parser
     *            XmlPullParser解析器
     */
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Each branch compares the tag name ignoring case, so "mainsn" and "MAINSN" take the same
        // branch. nextText reads the element's text and leaves the parser on its end tag; it
        // throws XmlPullParserException if the element holds child elements.
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BILLCONTENT".equalsIgnoreCase(name)) {
            // A second BILLCONTENT starts a new bill and a new step list and puts them under the
            // same keys.
            billDetailInfoVO = new StateBillDetailInfoVO();
            stepList = new ArrayList<StateBillStepDetailInfoVO>();
            // Both objects go into the map before their fields are set. Readers of the map need
            // these exact keys, including the capital S in "StepDetailInfoVOList".
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
            response.getHashMap().put("StepDetailInfoVOList", stepList);
        } else if ("MAINSN".equalsIgnoreCase(name)) {
            // From here to ISIMPORTANTCOMMUNICATE, each tag's text is copied unchanged into one
            // setter of the bill; only ISHAVEINCLOSURE is converted.
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("ORDERID".equalsIgnoreCase(name)) {
            billDetailInfoVO.setOrderId(parser.nextText());
        } else if ("TITLE".equalsIgnoreCase(name)) {
            billDetailInfoVO.setTitle(parser.nextText());
        } else if ("CUITNUM".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCuitnum(parser.nextText());
        } else if ("LONGRECEPTNO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setLongreceptno(parser.nextText());
        } else if ("REQUIREMENTDESC".equalsIgnoreCase(name)) {
            billDetailInfoVO.setRequirementdesc(parser.nextText());
        } else if ("CUSTMANAGER".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCustmanager(parser.nextText());
        } else if ("CUSTMANAGERPHONE".equalsIgnoreCase(name)) {
            billDetailInfoVO.setCustmanagerphone(parser.nextText());
        } else if ("ACONTACT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setAcontact(parser.nextText());
        } else if ("AREFTELNBR".equalsIgnoreCase(name)) {
            billDetailInfoVO.setAreftelnbr(parser.nextText());
        } else if ("AREFADDRID".equalsIgnoreCase(name)) {
            billDetailInfoVO.setArefaddrid(parser.nextText());
        } else if ("APROPERTYRIGHT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setaPropertyRight(parser.nextText());
        } else if ("ADEVICETYPE".equalsIgnoreCase(name)) {
            billDetailInfoVO.setaDeviceType(parser.nextText());
        } else if ("ACCPORT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setAccPort(parser.nextText());
        } else if ("AAREANAME".equalsIgnoreCase(name)) {
            billDetailInfoVO.setaAreaName(parser.nextText());
        } else if ("AADDRESSNAME".equalsIgnoreCase(name)) {
            billDetailInfoVO.setAaddressname(parser.nextText());
        } else if ("ACCOUNT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setAccount(parser.nextText());
        } else if ("PASSWORD".equalsIgnoreCase(name)) {
            billDetailInfoVO.setPassword(parser.nextText());
        } else if ("ZCONTACT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setZcontact(parser.nextText());
        } else if ("ZREFTELNBR".equalsIgnoreCase(name)) {
            billDetailInfoVO.setZreftelnbr(parser.nextText());
        } else if ("ZREFADDRID".equalsIgnoreCase(name)) {
            billDetailInfoVO.setZrefaddrid(parser.nextText());
        } else if ("ZPROPERTYRIGHT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setzPropertyRight(parser.nextText());
        } else if ("ZDEVICETYPE".equalsIgnoreCase(name)) {
            billDetailInfoVO.setzDeviceType(parser.nextText());
        } else if ("ZCCPORT".equalsIgnoreCase(name)) {
            billDetailInfoVO.setZccPort(parser.nextText());
        } else if ("ZADDRESSNAME".equalsIgnoreCase(name)) {
            billDetailInfoVO.setZaddressname(parser.nextText());
        } else if ("ZAREANAME".equalsIgnoreCase(name)) {
            billDetailInfoVO.setzAreaName(parser.nextText());
        } else if ("RELAYBDINFO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setRelayBDInfo(parser.nextText());
        } else if ("RELAYINFO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setRelayInfo(parser.nextText());
        } else if ("LIGHTINFO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setLightInfo(parser.nextText());
        } else if ("OLDRELAYBDINFO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setOldRelayBDInfo(parser.nextText());
        } else if ("ISHAVEINCLOSURE".equalsIgnoreCase(name)) {
            String isHaveInclosure = parser.nextText();
            // Only an exact match is converted: "1" gives "是" and "0" gives "否". Any other text,
            // such as "2", " 1" with a space, or an empty element, gives an empty string, so once
            // this tag is seen the field is never null.
            if ("1".equals(isHaveInclosure)) {
                billDetailInfoVO.setIsHaveInclosure("是");
            } else if ("0".equals(isHaveInclosure)) {
                billDetailInfoVO.setIsHaveInclosure("否");
            } else {
                billDetailInfoVO.setIsHaveInclosure("");
            }
        } else if ("SNNO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setSnNo(parser.nextText());
        } else if ("OLDSNNO".equalsIgnoreCase(name)) {
            billDetailInfoVO.setOldSnNo(parser.nextText());
        } else if ("PONFLAG".equalsIgnoreCase(name)) {
            billDetailInfoVO.setPonFlag(parser.nextText());
        } else if ("INNERPRODINFOS".equalsIgnoreCase(name)) {
            billDetailInfoVO.setInnerprodInfos(parser.nextText());
        } else if ("IPNEW".equalsIgnoreCase(name)) {
            billDetailInfoVO.setIpNew(parser.nextText());
        } else if ("IPOLD".equalsIgnoreCase(name)) {
            billDetailInfoVO.setIpOld(parser.nextText());
        } else if ("NETMASKNEW".equalsIgnoreCase(name)) {
            billDetailInfoVO.setNetMaskNew(parser.nextText());
        } else if ("NETMASKOLD".equalsIgnoreCase(name)) {
            billDetailInfoVO.setNetMaskOld(parser.nextText());
        } else if ("GATEWAYNEW".equalsIgnoreCase(name)) {
            billDetailInfoVO.setGatewayNew(parser.nextText());
        } else if ("GATEWAYOLD".equalsIgnoreCase(name)) {
            billDetailInfoVO.setGatewayOld(parser.nextText());
        }else if ("BSSORDERID".equalsIgnoreCase(name)) {
        	billDetailInfoVO.setBssorderId(parser.nextText());
        }else if ("SUBAPPLYID".equalsIgnoreCase(name)) {
            billDetailInfoVO.setSubApplyId(parser.nextText());
        }else if ("ISIMPORTANTCOMMUNICATE".equalsIgnoreCase(name)) {
            billDetailInfoVO.setIsImportantCommunicate(parser.nextText());
        } else if ("PROCQUEUEINFO".equalsIgnoreCase(name)) {
            // Each PROCQUEUEINFO starts a new step and appends it at once, so the list keeps tag
            // order. With two such tags, all of the first step's fields must come before the
            // second tag, because later STEPID and similar tags always go to the newest step.
            stepDetailInfoVO = new StateBillStepDetailInfoVO();
            stepList.add(stepDetailInfoVO);
        } else if ("STEPID".equalsIgnoreCase(name)) {
            // Step tags that arrive before any PROCQUEUEINFO find stepDetailInfoVO null and throw
            // NullPointerException.
            stepDetailInfoVO.setStepId(parser.nextText());
        } else if ("PROCOPERNAME".equalsIgnoreCase(name)) {
            stepDetailInfoVO.setProcoperName(parser.nextText());
        } else if ("PROCTIME".equalsIgnoreCase(name)) {
            stepDetailInfoVO.setProcTime(parser.nextText());
        } else if ("STEPNAME".equalsIgnoreCase(name)) {
            stepDetailInfoVO.setStepName(parser.nextText());
        } else if ("PROCDESC".equalsIgnoreCase(name)) {
            stepDetailInfoVO.setProcDesc(parser.nextText());
        } else if ("PROCOPERTELPHONE".equalsIgnoreCase(name)) {
            stepDetailInfoVO.setProcopertelPhone(parser.nextText());
        }
    }

}
