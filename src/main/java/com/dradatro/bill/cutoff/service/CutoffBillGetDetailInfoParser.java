/*
 * Parses the bill-detail reply into the response map, which holds status, message, one
 * CutoffBillDetailInfoVO, a list of CutoffStepInfoVO and a list of CutoffBillAttachListInfoVO.
 * parseBodyStart handles one element name at a time and keeps the object being filled in a field.
 * A container tag (BILLINFO, BILLSTEPINFOS, BILLSTEPINFO, ATTACHlISTINFOS, ATTACHlISTINFO) creates
 * an object and registers it, and the leaf tags after it write their text into whatever object
 * that field currently holds. Tag order therefore matters: each container must come before its
 * leaves, or the setter is called on null and throws NullPointerException.
 */
package com.dradatro.bill.cutoff.service;

import com.dradatro.bill.cutoff.vo.CutoffBillAttachListInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillDetailInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询割接申请单详情接口解析器
 */
public class CutoffBillGetDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Current bill detail. BILLINFO sets it, and the bill-level leaf tags that follow write into
     * it.
     */
    private CutoffBillDetailInfoVO cutoffBillDetailInfoVO;

    /**
     * Step list stored in the map under cutoffStepInfoVOList. Each BILLSTEPINFO appends to it.
     */
    private List<CutoffStepInfoVO> cutoffStepInfoVOList;

    /**
     * The step most recently appended. Step leaf tags such as OPERATETIME write into this object.
     */
    private CutoffStepInfoVO cutoffStepInfoVO;

    /**
     * Attachment list stored in the map under attachListInfoVOList. Each ATTACHlISTINFO appends to
     * it.
     */
    private List<CutoffBillAttachListInfoVO> attachListInfoVOList;

    /**
     * The attachment most recently appended. FILENAME, FILESIZE and the other attachment leaves
     * write into it.
     */
    private CutoffBillAttachListInfoVO attachListInfoVO;

    public CutoffBillGetDetailInfoParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BILLINFO".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO = new CutoffBillDetailInfoVO();
            // The object is put in the map while still empty. Later setter calls still show up
            // there because the map holds the same reference. A second BILLINFO would replace both
            // this field and the map entry.
            response.getHashMap().put("cutoffBillDetailInfoVO", cutoffBillDetailInfoVO);
        } else if ("GJID".equals(nodeName)) {
            // GJID and the APPLYSOURCE branch below use equals rather than equalsIgnoreCase, so
            // unlike the other tags they match only in exact upper case.
            cutoffBillDetailInfoVO.setGjId(parser.nextText());
        } else if ("APPLYSOURCE".equals(nodeName)) {
            cutoffBillDetailInfoVO.setApplySource(parser.nextText());
        } else if ("IMPACTBUSINESS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setImpactBusiness(parser.nextText());
        } else if("IMPACTBUSINESSBEGINTIME".equalsIgnoreCase(nodeName)){
            cutoffBillDetailInfoVO.setImpactBeginTime(parser.nextText());
        }else if("IMPACTBUSINESSENDTIME".equalsIgnoreCase(nodeName)){
            cutoffBillDetailInfoVO.setImpactEndTime(parser.nextText());
        }else if ("CUTOVEROBJTYPE".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setCutOverObjType(parser.nextText());
        } else if ("CUTOVEROBJTYPECODE".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setCutOverObjTypeCode(parser.nextText());
        }else if ("RESALSERVICE".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setResalService(parser.nextText());
        }else if ("ISEFFECTMAINCUS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsEffectMainCus(parser.nextText());
        }else if ("ISEFFECTOPPOSITECUS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsEffectOppositeCus(parser.nextText());
        }else if ("ISBLOCCUS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsBlocCus(parser.nextText());
        }else if ("ISRELATEEQUIPMENT".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsRelateEquipment(parser.nextText());
        }else if ("ISEFFECTBUSINESS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsEffectBusiness(parser.nextText());
        }else if ("ISNEEDOPPOSITECOORDINATE".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setIsNeedOppositeCoordinate(parser.nextText());
        }else if ("AREANAME".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setAreaName(parser.nextText());
        }else if ("CUTOVERADDRESS".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setCutoverAddress(parser.nextText());
        }else if ("CUTOVERPURPOSE".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setCutoverPurpose(parser.nextText());
        }else if ("SAMECALIBER".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setSameCaliber(parser.nextText());
        }else if ("EFFECT".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setEffect(parser.nextText());
        }else if ("CUTOVERCONTENT".equalsIgnoreCase(nodeName)) {
            cutoffBillDetailInfoVO.setCutoverContent(parser.nextText());
        } else if("NOTICEDEPART".equalsIgnoreCase(nodeName)){
            cutoffBillDetailInfoVO.setNoticeDepart(parser.nextText());
        }else if("BILLSTEPINFOS".equalsIgnoreCase(nodeName)){
            // A new list is created and registered for each BILLSTEPINFOS. If the container
            // appears twice, the map keeps only the last list and earlier steps are dropped from
            // it.
            cutoffStepInfoVOList = new ArrayList<CutoffStepInfoVO>();
            response.getHashMap().put("cutoffStepInfoVOList", cutoffStepInfoVOList);
        }else if("BILLSTEPINFO".equalsIgnoreCase(nodeName)){
            // Each step is appended while empty and then filled by the leaf tags below. A
            // BILLSTEPINFO with no BILLSTEPINFOS before it throws NullPointerException on add.
            cutoffStepInfoVO = new CutoffStepInfoVO();
            cutoffStepInfoVOList.add(cutoffStepInfoVO);
        }else if("ACTIONTYPENAME".equalsIgnoreCase(nodeName)){
            // Leaf names differ from the setters: ACTIONTYPENAME fills operateName,
            // OPERATEUSERNAME fills operator, and CURRDEALUSERUNIT fills operatorGroup.
            cutoffStepInfoVO.setOperateName(parser.nextText());
        }else if("OPERATETIME".equalsIgnoreCase(nodeName)){
            cutoffStepInfoVO.setOperateTime(parser.nextText());
        }else if("OPERATEUSERNAME".equalsIgnoreCase(nodeName)){
            cutoffStepInfoVO.setOperator(parser.nextText());
        }else if("CURRDEALUSERUNIT".equalsIgnoreCase(nodeName)){
            cutoffStepInfoVO.setOperatorGroup(parser.nextText());
        }else if("DEALDESC".equalsIgnoreCase(nodeName)){
            cutoffStepInfoVO.setOperateDesc(parser.nextText());
        }else if("ATTACHlISTINFOS".equalsIgnoreCase(nodeName)){
            // Because equalsIgnoreCase is used, the lower-case l in the tag name does not matter,
            // so ATTACHLISTINFOS matches as well.
            attachListInfoVOList = new ArrayList<CutoffBillAttachListInfoVO>();
            response.getHashMap().put("attachListInfoVOList", attachListInfoVOList);
        }else if("ATTACHlISTINFO".equalsIgnoreCase(nodeName)){
            attachListInfoVO = new CutoffBillAttachListInfoVO();
            // As with steps, each attachment is added before its field tags arrive. Those tags
            // always write into the last attachment added.
            attachListInfoVOList.add(attachListInfoVO);
        }else if("FILENAME".equalsIgnoreCase(nodeName)){
            attachListInfoVO.setFileName(parser.nextText());
        }else if("FILESIZE".equalsIgnoreCase(nodeName)){
            attachListInfoVO.setFileSize(parser.nextText());
        }else if("UPLOADPOERNAME".equalsIgnoreCase(nodeName)){
            attachListInfoVO.setUploadPoerName(parser.nextText());
        }else if("UPLOADDATE".equalsIgnoreCase(nodeName)){
            attachListInfoVO.setUploadDate(parser.nextText());
        }else if("ATTACHMENTID".equalsIgnoreCase(nodeName)){
            // Any element name not listed in this chain falls through with no effect in this
            // method.
            attachListInfoVO.setAttachmentId(parser.nextText());
        }
    }

}
