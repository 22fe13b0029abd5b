/*
 * Turns the body of a bill-detail web-service reply into objects stored in the inherited
 * response's hash map. Each start tag is matched by name, ignoring case: RETURNCODE and MESSAGE go
 * in as "status" and "message". BILLINFO, BILLSTEPINFOS and ATTACHlISTINFOS each create a
 * container and put it in the map under its key. Each BILLSTEPINFO or ATTACHlISTINFO appends a
 * fresh item, and the leaf tags that follow fill in the most recent one. The current objects live
 * in fields, so the reply must open each container before its leaf tags.
 */
package com.dradatro.bill.manage.service;

import com.dradatro.bill.cutoff.vo.CutoffBillAttachListInfoVO;
import com.dradatro.bill.manage.vo.ManageBillDetailInfoVO;
import com.dradatro.bill.manage.vo.ManageStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Unrecognised tags fall through every branch and are ignored, so the parser keeps moving past
 * elements it has no field for.
 */
public class ManageGetBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The bill currently being filled. It is null until a BILLINFO tag is seen, so bill leaf tags
     * must come after it.
     */
    private ManageBillDetailInfoVO manageBillDetailInfoVO;
    /**
     * The step created by the latest BILLSTEPINFO. Step leaf tags always write into this one
     * object.
     */
    private ManageStepInfoVO manageStepInfoVO;
    private CutoffBillAttachListInfoVO attachListInfoVO;
    /**
     * The step list is the same object that is stored in the map, so items appended later are
     * visible through the map without storing it again.
     */
    private List<ManageStepInfoVO> manageStepInfoVOList;
    private List<CutoffBillAttachListInfoVO> attachListInfoVOList;

    /**
     * The inherited response must exist before parseBodyStart runs, because every branch writes
     * into its hash map.
     */
    public ManageGetBillDetailParser() {
        response = new BaseWsResponse();
    }

    /**
     * Called with the name of each start tag. Leaf branches call nextText, which returns the
     * element's text and moves the parser to its end tag. Container branches do not call it, so
     * the parser goes on into their child elements.
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser xpp)
            throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            // The return code is kept as raw text; nothing here checks its value.
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("BILLINFO".equalsIgnoreCase(name)) {
            // A second BILLINFO in the same reply would replace the map entry with a new, empty
            // object.
            manageBillDetailInfoVO = new ManageBillDetailInfoVO();
            response.getHashMap().put("manageBillDetailInfoVO", manageBillDetailInfoVO);
        } else if ("BILLID".equalsIgnoreCase(name)) {
            // The bill leaf tags from here to WORKREQ all set fields on the current bill, so each
            // needs an earlier BILLINFO.
            manageBillDetailInfoVO.setBillId(xpp.nextText());
        } else if ("BILLSN".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setBillSn(xpp.nextText());
        } else if ("TITLE".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setTitle(xpp.nextText());
        } else if ("MAINBODY".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setMainBody(xpp.nextText());
        } else if ("CREATETIME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCreateTime(xpp.nextText());
        } else if ("VERIFYOPERNAME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setVerifyoperName(xpp.nextText());
        } else if ("PROJECTNAME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setProjectName(xpp.nextText());
        } else if ("BUSSDESC".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setBussDesc(xpp.nextText());
        } else if ("CUSTOMERNAME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCustomerName(xpp.nextText());
        } else if ("CUSTADDR".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCustAddr(xpp.nextText());
        } else if ("CUSTLINKMAN".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCustLinkMan(xpp.nextText());
        } else if ("CUSTMANAGER".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCustManager(xpp.nextText());
        } else if ("CUSTREQMDESC".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setCustReqmdesc(xpp.nextText());
        }
        else if ("IMPORTNAME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setImportName(xpp.nextText());
        } else if ("BEGINTIME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setBeginTime(xpp.nextText());
        } else if ("ENDTIME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setEndTime(xpp.nextText());
        } else if ("LINKMAN".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setLinkMan(xpp.nextText());
        } else if ("IMPORTDESC".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setImportDesc(xpp.nextText());
        } else if ("IMPORTREQ".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setImportReq(xpp.nextText());
        } else if ("SITUATION".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setSituation(xpp.nextText());
        }
        else if ("HAPPENTIME".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setHappenTime(xpp.nextText());
        } else if ("WORKREQ".equalsIgnoreCase(name)) {
            manageBillDetailInfoVO.setWorkReq(xpp.nextText());
        } else if ("BILLSTEPINFOS".equalsIgnoreCase(name)) {
            // The list is stored before it has any items. For example, with two BILLSTEPINFO
            // children, the map entry ends up holding both steps.
            manageStepInfoVOList = new ArrayList<ManageStepInfoVO>();
            response.getHashMap().put("manageStepInfoVOList", manageStepInfoVOList);
        } else if ("BILLSTEPINFO".equalsIgnoreCase(name)) {
            // A new step is appended straight away, so a step with no leaf tags still shows up in
            // the list with empty fields.
            manageStepInfoVO = new ManageStepInfoVO();
            manageStepInfoVOList.add(manageStepInfoVO);
        } else if ("ACTIONTYPENAME".equalsIgnoreCase(name)) {
            // Leaf tags from ACTIONTYPENAME to DEALDESC fill only the latest step. If they come
            // before any BILLSTEPINFO, no step exists to write into.
            manageStepInfoVO.setActionTypeName(xpp.nextText());
        } else if ("OPERATETIME".equalsIgnoreCase(name)) {
            manageStepInfoVO.setOperateTime(xpp.nextText());
        } else if ("OPERATEMOBILE".equalsIgnoreCase(name)) {
            manageStepInfoVO.setOperateMobile(xpp.nextText());
        } else if ("OPERATEUSERUNIT".equalsIgnoreCase(name)) {
            manageStepInfoVO.setOperateUserUnit(xpp.nextText());
        } else if ("DEALDESC".equalsIgnoreCase(name)) {
            manageStepInfoVO.setDealDesc(xpp.nextText());
        }//----------附件列表-----------

        else if ("ATTACHlISTINFOS".equalsIgnoreCase(name)) {
            attachListInfoVOList = new ArrayList<CutoffBillAttachListInfoVO>();
            response.getHashMap().put("attachListInfoVOList", attachListInfoVOList);
        } else if ("ATTACHlISTINFO".equalsIgnoreCase(name)) {
            attachListInfoVO = new CutoffBillAttachListInfoVO();
            // Each attachment is appended as soon as it is opened, the same pattern the steps use.
            attachListInfoVOList.add(attachListInfoVO);
        } else if ("FILENAME".equalsIgnoreCase(name)) {
            // The attachment leaf tags from FILENAME to ATTACHMENTID write into the most recent
            // attachment. The size is kept as text, with no numeric parsing.
            attachListInfoVO.setFileName(xpp.nextText());
        } else if ("FILESIZE".equalsIgnoreCase(name)) {
            attachListInfoVO.setFileSize(xpp.nextText());
        } else if ("UPLOADPOERNAME".equalsIgnoreCase(name)) {
            attachListInfoVO.setUploadPoerName(xpp.nextText());
        } else if ("UPLOADDATE".equalsIgnoreCase(name)) {
            attachListInfoVO.setUploadDate(xpp.nextText());
        } else if ("ATTACHMENTID".equalsIgnoreCase(name)) {
            attachListInfoVO.setAttachmentId(xpp.nextText());
        }
    }
}
