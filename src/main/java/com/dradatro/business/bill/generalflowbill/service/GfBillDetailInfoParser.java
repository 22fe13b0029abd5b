/*
 * Parses a bill task detail reply into one detail object plus the list of its processing actions.
 * Start tags copy element text into the detail object, or into the action currently open. End tags
 * close actions and, when taskInfo closes, take a snapshot of the task identifiers. When data_info
 * closes, those identifiers are restored over any later values with the same tag names. When
 * "service" closes, the detail map and the action list are published as two separate entries of
 * the response.
 */
package com.dradatro.business.bill.generalflowbill.service;

import android.text.TextUtils;

import com.dradatro.business.bill.generalflowbill.vo.GfActinInfoVO;
import com.dradatro.business.bill.generalflowbill.vo.GfBillDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * <ul>
 * <li>业务类别：任务单据工单详情</li>
 * 
 */
public class GfBillDetailInfoParser extends
        BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> gfBillDetailInfoMap = new HashMap<String, Object>();

    /**
     * Created up front, so detail tags are accepted wherever they appear, not only inside a
     * particular parent element.
     */
    private GfBillDetailInfoVO detailVO = new GfBillDetailInfoVO();
    /**
     * Non-null only between an action start tag and its end tag.
     */
    private GfActinInfoVO actionVO = null;
    private List<GfActinInfoVO> actionVOList = new ArrayList<GfActinInfoVO>();

    /**
     * These four are null until taskInfo closes, and they keep the values from that moment.
     */
    private String billId = null;
    private String taskSn = null;
    private String taskId = null;
    private String billSn = null;

    public GfBillDetailInfoParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // Tags are matched case-insensitively. Because actions and the detail object share one
        // dispatch, a tag listed here for the detail object never reaches the action branches.
        if("status".equalsIgnoreCase(tag)){
            gfBillDetailInfoMap.put("status", parser.nextText());
        } else if("billSn".equalsIgnoreCase(tag)){
            detailVO.setBillSn(parser.nextText());
        } else if("billId".equalsIgnoreCase(tag)) {
            detailVO.setBillId(parser.nextText());
        } else if("taskId".equalsIgnoreCase(tag)) {
            detailVO.setTaskId(parser.nextText());
        } else if("taskSn".equalsIgnoreCase(tag)){
            detailVO.setTaskSn(parser.nextText());
        } else if("dealCode".equalsIgnoreCase(tag)){
            detailVO.setDealCode(parser.nextText());
        } else if("createTime".equalsIgnoreCase(tag)){
            detailVO.setCreateTime(parser.nextText());
        } else if("subTaskStatus".equalsIgnoreCase(tag)){
            detailVO.setSubTaskStatus(parser.nextText());
        } else if("billStatus".equalsIgnoreCase(tag)){
            detailVO.setBillStatus(parser.nextText());
        } else if("billStatusLabel".equalsIgnoreCase(tag)){
            detailVO.setBillStatusLabel(parser.nextText());
        } else if("taskStatus".equalsIgnoreCase(tag)){
            detailVO.setTaskStatus(parser.nextText());
        } else if("taskStatusLabel".equalsIgnoreCase(tag)){
            detailVO.setTaskStatusLabel(parser.nextText());
        } else if("nativenetId".equalsIgnoreCase(tag)){
            detailVO.setNativenetId(parser.nextText());
        } else if("nativenetName".equalsIgnoreCase(tag)){
            detailVO.setNativenetName(parser.nextText());
        } else if("bureauId".equalsIgnoreCase(tag)){
            detailVO.setBureauId(parser.nextText());
        } else if("bureauName".equalsIgnoreCase(tag)){
            detailVO.setBureauName(parser.nextText());
        } else if("billLimit".equalsIgnoreCase(tag)){
            detailVO.setBillLimit(parser.nextText());
        } else if("billDeallineTime".equalsIgnoreCase(tag)){
            detailVO.setBillDeallineTime(parser.nextText());
        } else if("billDuration".equalsIgnoreCase(tag)){
            detailVO.setBillDuration(parser.nextText());
        } else if("createInfo".equalsIgnoreCase(tag)){
            detailVO.setCreateInfo(parser.nextText());
        } else if("linkMan".equalsIgnoreCase(tag)) {
            detailVO.setLinkMan(parser.nextText());
        } else if("linkPhone".equalsIgnoreCase(tag)){
            detailVO.setLinkPhone(parser.nextText());
        } else if("dealObjectId".equalsIgnoreCase(tag)){
            detailVO.setDealObjectId(parser.nextText());
        } else if("dealObjectName".equalsIgnoreCase(tag)){
            detailVO.setDealObjectName(parser.nextText());
        } else if("dealObjectGroup".equalsIgnoreCase(tag)){
            detailVO.setDealObjectGroup(parser.nextText());
        } else if("dealObjectGroupName".equalsIgnoreCase(tag)){
            detailVO.setDealObjectGroupName(parser.nextText());
        } else if("respPartyName".equalsIgnoreCase(tag)){
            detailVO.setRespPartyName(parser.nextText());
        } else if("ifPdaName".equalsIgnoreCase(tag)){
            detailVO.setIfPdaName(parser.nextText());
        } else if("deptName".equalsIgnoreCase(tag)){
            detailVO.setDeptName(parser.nextText());
        } else if("createOper".equalsIgnoreCase(tag)){
            detailVO.setCreateOper(parser.nextText());
        } else if("relBillSn".equalsIgnoreCase(tag)){
            detailVO.setRelBillSn(parser.nextText());
        } else if("relBillId".equalsIgnoreCase(tag)){
            detailVO.setRelBillId(parser.nextText());
        } else if("relBusinessId".equalsIgnoreCase(tag)){
            detailVO.setRelBusinessId(parser.nextText());
        } else if("relSpecialtyId".equalsIgnoreCase(tag)) {
            detailVO.setRelSpecialtyId(parser.nextText());
        } else if("relBusinessName".equalsIgnoreCase(tag)){
            detailVO.setRelBusinessName(parser.nextText());
        } else if("relSpecialtyName".equalsIgnoreCase(tag)){
            detailVO.setRelSpecialtyName(parser.nextText());
        } else if("action".equalsIgnoreCase(tag)){
            // A new action starts with empty fields. That lets the operator checks below tell a
            // first occurrence from a later one.
            actionVO = new GfActinInfoVO();
        } else if("actionType".equalsIgnoreCase(tag)){
            // Unlike operator and OperatorGroup, these action branches have no null check, so the
            // tags fail with NullPointerException outside an action.
            actionVO.setActionType(parser.nextText());
        } else if("operateEndtime".equalsIgnoreCase(tag)){
            actionVO.setOperateEndtime(parser.nextText());
        } else if("operator".equalsIgnoreCase(tag)){
            // Only the first operator within an action is kept. When the branch is skipped,
            // nextText is not called and the element's text is left unread here.
            if(actionVO!=null && TextUtils.isEmpty(actionVO.getOperator())){
                actionVO.setOperator(parser.nextText());
            }
        } else if("OperatorGroup".equalsIgnoreCase(tag)){
            // Same first-value-wins rule as operator, but the tag must be spelled "OperatorGroup"
            // apart from letter case.
            if(actionVO!=null && TextUtils.isEmpty(actionVO.getOperatorGroup())){
                actionVO.setOperatorGroup(parser.nextText());
            }
        } else if("remark".equalsIgnoreCase(tag)){
            // Here remark is read only as an action field, so a remark outside an action throws
            // NullPointerException.
            actionVO.setRemark(parser.nextText());
        } else if("dealInfo".equalsIgnoreCase(tag)){
            actionVO.setDealInfo(parser.nextText());
        }


    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {

        if("action".equalsIgnoreCase(tag)){
            // Closed actions are appended in document order, and clearing the field guards the
            // operator checks against stray tags.
            actionVOList.add(actionVO);
            actionVO = null;
        }

        // remember the task identifiers so later elements cannot overwrite them
        if("taskInfo".equalsIgnoreCase(tag)){
            billId = detailVO.getBillId();
            billSn = detailVO.getBillSn();
            taskSn = detailVO.getTaskSn();
            taskId = detailVO.getTaskId();
        }

        if("data_info".equalsIgnoreCase(tag)){
            // Example: taskInfo closes with billId "A", then a later billId element sets "B". At
            // this point the field is set back to "A". A null snapshot means taskInfo never
            // closed, so the last value read stays.
            if(billId != null) detailVO.setBillId(billId);
            if(billSn != null) detailVO.setBillSn(billSn);
            if(taskSn != null) detailVO.setTaskSn(taskSn);
            if(taskId != null) detailVO.setTaskId(taskId);
            gfBillDetailInfoMap.put("gfBillDetailVO", detailVO);
        }

        if("service".equalsIgnoreCase(tag)){
            // Both entries sit at the top level of the response map, which
            // GfBillDetailInfoService.getMap returns whole.
            response.getHashMap().put("gfBillDetailInfoMap", gfBillDetailInfoMap);
            response.getHashMap().put("actionVOList", actionVOList);
        }

    }
}
