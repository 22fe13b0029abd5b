/*
 * Turns a work-order detail reply into value objects stored in a BaseWsResponse map. For each
 * element name passed to parseBodyStart, it either creates a container object or fills one field
 * of the container created most recently. BILLINFO, PROCQUEUELIST/PROCQUEUE, objectInfo and
 * objectEquimentList/objectEquimentQueue each create an object and publish it under a fixed map
 * key, and the leaf tags after them write into it through the shared fields. So each container
 * must arrive before its fields, and each list before its entries. Some names are matched
 * case-sensitively, so upper-case bill tags and camel-case object tags with the same letters land
 * in different objects.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.bill.smms.vo.SmmsBillDetailInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillObjectInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillObjectRelationEquimentInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工单详细信息、办理流程及对象设备解析
 */
public class SmmsBillGetDetailsAndStepParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Current bill detail, null until a BILLINFO element arrives; every bill-level leaf tag
     * dereferences it, so such a tag before BILLINFO throws a NullPointerException.
     */
    private SmmsBillDetailInfoVO smmsBillDetailInfoVO;

    /**
     * Object info created on objectInfo; the camel-case object tags write here, so they need that
     * element first.
     */
    private SmmsBillObjectInfoVO smmsBillObjectInfoVO;

    /**
     * Equipment entry most recently appended; the equim*, factory and model tags fill it.
     */
    private SmmsBillObjectRelationEquimentInfoVO smmsBillObjectRelationEquimentInfoVO;

    /**
     * Step list created on PROCQUEUELIST; each PROCQUEUE appends a new step to it.
     */
    private List<SmmsBillStepInfoVO> smmsBillStepInfoVOList;

    /**
     * Equipment list created on objectEquimentList; each objectEquimentQueue appends to it.
     */
    private List<SmmsBillObjectRelationEquimentInfoVO> smmsBillObjectRelationEquimentInfoVOList;

    /**
     * Step most recently appended; STEPNAME through PROCREMARK write into it.
     */
    private SmmsBillStepInfoVO smmsBillStepInfoVO;

    public SmmsBillGetDetailsAndStepParser() {
        // The inherited response is created here and filled in place as elements are parsed, so
        // each parser instance builds one result.
        response = new BaseWsResponse();
    }

    /**
     * Dispatches on the element name through one else-if chain, so the first matching branch wins
     * and names matching no branch are skipped. Leaf branches call nextText, which reads the
     * element's text and leaves the parser on its end tag. Container branches do not call it,
     * because nextText on an element with child elements throws, and parsing must go on into the
     * children.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // 状态码
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            // Stored as the text exactly as sent; the same status and message keys are used by the
            // other response parsers shown here.
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            // 处理信息
            response.getHashMap().put("message", parser.nextText());
        } else if ("BILLINFO".equalsIgnoreCase(nodeName)) {
            // 创建工单对象
            smmsBillDetailInfoVO = new SmmsBillDetailInfoVO();
            // 放入响应结果
            response.getHashMap().put("smmsBillDetailInfoVO", smmsBillDetailInfoVO);
        } else if ("MainSN".equalsIgnoreCase(nodeName)) {
            // Bill-level leaf tags from here on write into the BILLINFO object; with
            // equalsIgnoreCase, spellings such as MAINSN or mainsn match as well.
            smmsBillDetailInfoVO.setMainSn(parser.nextText());
        } else if ("TITLE".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setTitle(parser.nextText());
        } else if ("REGIONID".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setRegionId(parser.nextText());
        } else if ("NATIVENETID".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setNativenetId(parser.nextText());
        } else if ("NATIVENETNAME".equals(nodeName)) {
            // Matched case-sensitively, so the object tag nativeNetName falls through to the
            // object-info branch further down instead of landing here.
            smmsBillDetailInfoVO.setNativenetName(parser.nextText());
        } else if ("BIGSPECIALTYNAME".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setBigSpecialtyName(parser.nextText());
        } else if ("DISPATCHSN".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setDispatchSn(parser.nextText());
        } else if ("REPAIROPER".equalsIgnoreCase(nodeName)) {
            // 处理人Code
            smmsBillDetailInfoVO.setRepairOper(parser.nextText());
        } else if ("REPAIROPERNAME".equalsIgnoreCase(nodeName)) {
            // 处理人名称
            smmsBillDetailInfoVO.setRepairOperName(parser.nextText());
        } else if ("REPAIRPOST".equalsIgnoreCase(nodeName)) {
            // 处理人岗位Code
            smmsBillDetailInfoVO.setRepairPost(parser.nextText());
        } else if ("REPAIRPOSTNAME".equalsIgnoreCase(nodeName)) {
            // 处理人岗位名称
            smmsBillDetailInfoVO.setRepairPostName(parser.nextText());
        } else if ("REPAIRUNIT".equalsIgnoreCase(nodeName)) {
            // 处理人单位Code
            smmsBillDetailInfoVO.setRepairUnit(parser.nextText());
        } else if ("REPAIRUNITNAME".equalsIgnoreCase(nodeName)) {
            // 处理人单位名称
            smmsBillDetailInfoVO.setRepairUnitName(parser.nextText());
        } else if ("PROCESSFLAG".equalsIgnoreCase(nodeName)) {
            // 处理标识Code
            smmsBillDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("PROCESSFLAGNAME".equalsIgnoreCase(nodeName)) {
            // 处理标识名称
            smmsBillDetailInfoVO.setProcessFlagName(parser.nextText());
        } else if ("SMMSLIMIT".equalsIgnoreCase(nodeName)) {
            // 工单办理时限
            smmsBillDetailInfoVO.setSmmsLimit(parser.nextText());
        } else if ("STEPREQENDTIME".equalsIgnoreCase(nodeName)) {
            // 环节要求结束时间
            smmsBillDetailInfoVO.setStepReqendTime(parser.nextText());
        } else if ("ISTIMEOUT".equalsIgnoreCase(nodeName)) {
            // 是否超时
            smmsBillDetailInfoVO.setIsTimeOut(parser.nextText());
        } else if ("REMARK".equals(nodeName)) {
            // 工单描述
            smmsBillDetailInfoVO.setRemark(parser.nextText());
        } else if ("SPECIALTY".equalsIgnoreCase(nodeName)) {
            // 专业
            smmsBillDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setSpecialtyName(parser.nextText());
        } else if ("OBJECTCODE".equals(nodeName)) {
            // The exact match keeps objectCode, the object-info tag, out of this branch; the same
            // holds for OBJECTNAME and objectName below.
            smmsBillDetailInfoVO.setObjectCode(parser.nextText());
        } else if ("OBJECTNAME".equals(nodeName)) {
            smmsBillDetailInfoVO.setObjectName(parser.nextText());
        } else if ("ISRECORD".equalsIgnoreCase(nodeName)) {
            // Translates the code to a display label: "1" becomes 是 and "0" becomes 否; any other
            // text, including empty, leaves isRecord unchanged.
            String recordName = parser.nextText();
            if ("1".equals(recordName)) {
                smmsBillDetailInfoVO.setIsRecord("是");
            } else if ("0".equals(recordName)) {
                smmsBillDetailInfoVO.setIsRecord("否");
            }
        } else if ("RECORDTIME".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setRecordTime(parser.nextText());
        } else if ("ISADD".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setIsAdd(parser.nextText());
        } else if ("STARTTIME".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setStartTime(parser.nextText());
        } else if ("STEPBEFALARMTIME".equalsIgnoreCase(nodeName)) {
            smmsBillDetailInfoVO.setStepBefAlarmTime(parser.nextText());
        } else if ("PROCQUEUELIST".equalsIgnoreCase(nodeName)) {
            //创建办理流程集合
            smmsBillStepInfoVOList = new ArrayList<SmmsBillStepInfoVO>();
            // The list is put into the map while still empty; steps added later go into this same
            // list object, so the map entry sees them. A second PROCQUEUELIST would replace both
            // the field and the map entry with a fresh list.
            response.getHashMap().put("smmsBillStepInfoVOList", smmsBillStepInfoVOList);
        } else if ("PROCQUEUE".equalsIgnoreCase(nodeName)) {
            //创建办理流程对象
            smmsBillStepInfoVO = new SmmsBillStepInfoVO();
            // Appended before its fields are read; the step tags that follow fill it through
            // smmsBillStepInfoVO. Without a preceding PROCQUEUELIST the list is null and this add
            // throws.
            smmsBillStepInfoVOList.add(smmsBillStepInfoVO);
        } else if ("STEPNAME".equalsIgnoreCase(nodeName)) {
            // Step fields need a PROCQUEUE first; before one arrives, smmsBillStepInfoVO is null.
            smmsBillStepInfoVO.setStepName(parser.nextText());
        } else if ("PROCTIME".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setProcTime(parser.nextText());
        } else if ("PROCOPER".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setProcOper(parser.nextText());
        } else if ("PROCPOST".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setProcPost(parser.nextText());
        } else if ("PROCUNIT".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setProcUnit(parser.nextText());
        } else if ("STEPLIMIT".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setStepLimit(parser.nextText());
        } else if ("ISOUTTIME".equalsIgnoreCase(nodeName)) {
            // Same mapping as ISRECORD: "0" becomes 否 and "1" becomes 是, and any other value
            // leaves the step's field unset.
            String isOutTime = parser.nextText();
            if ("0".equals(isOutTime)) {
                smmsBillStepInfoVO.setIsOutTime("否");
            } else if ("1".equals(isOutTime)) {
                smmsBillStepInfoVO.setIsOutTime("是");
            }
        } else if ("PROCREMARK".equalsIgnoreCase(nodeName)) {
            smmsBillStepInfoVO.setProcRemark(parser.nextText());
        } else if ("objectInfo".equalsIgnoreCase(nodeName)) {
            // Published under smmsBillObjectInfoVO at creation, like the bill object, and then
            // filled in place by the camel-case tags that follow.
            smmsBillObjectInfoVO = new SmmsBillObjectInfoVO();
            response.getHashMap().put("smmsBillObjectInfoVO", smmsBillObjectInfoVO);
        } else if ("objectCode".equals(nodeName)) {
            // Reached only for the exact spelling objectCode, since OBJECTCODE is taken by the
            // earlier bill branch.
            smmsBillObjectInfoVO.setObjectCode(parser.nextText());
        } else if ("objectName".equals(nodeName)) {
            smmsBillObjectInfoVO.setObjectName(parser.nextText());
        } else if ("objectTypeName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setObjectTypeName(parser.nextText());
        } else if ("nativeNetName".equals(nodeName)) {
            smmsBillObjectInfoVO.setNativeNetName(parser.nextText());
        } else if ("regionName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setRegionName(parser.nextText());
        } else if ("bureauName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setBureauName(parser.nextText());
        } else if ("objectLevel".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setObjectLevel(parser.nextText());
        } else if ("commpanyName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setCommpanyName(parser.nextText());
        } else if ("repairName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setRepairName(parser.nextText());
        } else if ("basicTypeName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setBasicTypeName(parser.nextText());
        } else if ("longitude".equalsIgnoreCase(nodeName)) {
            // Coordinates are kept as the raw text, with no numeric parsing.
            smmsBillObjectInfoVO.setLongitude(parser.nextText());
        } else if ("latitude".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setLatitude(parser.nextText());
        } else if ("devblongName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setDevblongName(parser.nextText());
        } else if ("compDateStr".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setCompDateStr(parser.nextText());
        } else if ("netNumber".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setNetNumber(parser.nextText());
        } else if ("isMountainName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setIsMountainName(parser.nextText());
        } else if ("basicKey".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setBasicKey(parser.nextText());
        } else if ("insideMode".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setInsideMode(parser.nextText());
        } else if ("contacr".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setContacr(parser.nextText());
        } else if ("contactphone".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setContactphone(parser.nextText());
        } else if ("address".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setAddress(parser.nextText());
        } else if ("gpslinenum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setGpslinenum(parser.nextText());
        } else if ("ltebtsnum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setLtebtsnum(parser.nextText());
        } else if ("ltebbunum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setLtebbunum(parser.nextText());
        } else if ("lterrunum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setLterrunum(parser.nextText());
        } else if ("cbtsnum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setCbtsnum(parser.nextText());
        } else if ("cbbunum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setCbbunum(parser.nextText());
        } else if ("asidecomp".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setAsidecomp(parser.nextText());
        } else if ("proximalnum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setProximalnum(parser.nextText());
        } else if ("remotenum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setRemotenum(parser.nextText());
        } else if ("thermometer".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setThermometer(parser.nextText());
        } else if ("extinguishernum".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setExtinguishernum(parser.nextText());
        } else if ("cleartools".equalsIgnoreCase(nodeName)) {
            smmsBillObjectInfoVO.setCleartools(parser.nextText());
        } else if ("remark".equals(nodeName)) {
            // Only lower-case remark reaches here; REMARK is taken by the bill branch above, and a
            // mixed spelling such as Remark matches neither and is dropped.
            smmsBillObjectInfoVO.setRemark(parser.nextText());
        } else if ("objectEquimentList".equalsIgnoreCase(nodeName)) {
            //创建对象设备集合
            smmsBillObjectRelationEquimentInfoVOList = new ArrayList<SmmsBillObjectRelationEquimentInfoVO>();
            // Same ordering as the step list: published empty, then filled by each
            // objectEquimentQueue.
            response.getHashMap().put("smmsBillObjectRelationEquimentInfoVOList", smmsBillObjectRelationEquimentInfoVOList);
        } else if ("objectEquimentQueue".equalsIgnoreCase(nodeName)) {
            //创建对象设备对象
            smmsBillObjectRelationEquimentInfoVO = new SmmsBillObjectRelationEquimentInfoVO();
            // Throws if no objectEquimentList came first, because the list field is still null.
            smmsBillObjectRelationEquimentInfoVOList.add(smmsBillObjectRelationEquimentInfoVO);
        } else if ("equimNum".equalsIgnoreCase(nodeName)) {
            // Writes to the entry appended last, so each objectEquimentQueue's fields must follow
            // it and come before the next one.
            smmsBillObjectRelationEquimentInfoVO.setEquimNum(parser.nextText());
        } else if ("equimCode".equalsIgnoreCase(nodeName)) {
            smmsBillObjectRelationEquimentInfoVO.setEquimCode(parser.nextText());
        } else if ("equimName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectRelationEquimentInfoVO.setEquimName(parser.nextText());
        } else if ("equitTypeName".equalsIgnoreCase(nodeName)) {
            smmsBillObjectRelationEquimentInfoVO.setEquitTypeName(parser.nextText());
        } else if ("factory".equalsIgnoreCase(nodeName)) {
            smmsBillObjectRelationEquimentInfoVO.setFactory(parser.nextText());
        } else if ("model".equalsIgnoreCase(nodeName)) {
            // Names matched by no branch fall past this point and change nothing.
            smmsBillObjectRelationEquimentInfoVO.setModel(parser.nextText());
        }
    }
}
