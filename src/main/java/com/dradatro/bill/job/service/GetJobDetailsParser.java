/*
 * Reads the XML body of a single job-ticket detail reply into the response map: ResultCode and
 * Message go in as "status" and "message", and a BillInfo tag creates one JobDetailInfoVO stored
 * under "jobDetailInfoVO". The field tags that follow fill that object through the jobDetailInfoVO
 * field, so BillInfo must come before them. Each entry reaches the map as soon as its start tag is
 * read, and tags matching no branch are ignored.
 */
package com.dradatro.bill.job.service;

import com.dradatro.bill.job.vo.JobDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工单详情
 */
public class GetJobDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Holds the object created at the last BillInfo tag; a field tag read before any BillInfo
     * would throw NullPointerException on this null field.
     */
    private JobDetailInfoVO jobDetailInfoVO;

    public GetJobDetailsParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String namespace, XmlPullParser parser) throws XmlPullParserException, IOException {
        // 读取状态和描述信息
        if ("ResultCode".equalsIgnoreCase(namespace)) {
            // The result code text is stored raw under "status", which a caller can compare, for
            // example against "0".
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(namespace)) {
            response.getHashMap().put("message", parser.nextText());
        }

        // 读取工单详情信息
        if("BillInfo".equalsIgnoreCase(namespace)){
        	jobDetailInfoVO = new JobDetailInfoVO();
        	// Put into the map before its fields are read; later setters still show through the
        	// stored reference.
        	response.getHashMap().put("jobDetailInfoVO", jobDetailInfoVO);
        }else if ("PersonTaskId".equalsIgnoreCase(namespace)) {
            // The task id is read from PersonTaskId here, while the list parser reads it from
            // PersionTaskId.
            jobDetailInfoVO.setTaskId(parser.nextText());
        } else if ("JobName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setJobName(parser.nextText());
        } else if ("JobItemName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setJobItemName(parser.nextText());
        } else if ("Equipment".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setEquipment(parser.nextText());
        } else if ("JobTypeName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setJobTypeName(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setSpecialtyName(parser.nextText());
        } else if ("PlanStarttime".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setPlanStarttime(parser.nextText());
        } else if ("TimeLimit".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setTimeLimit(parser.nextText());
        } else if ("Period".equalsIgnoreCase(namespace)) {
            // Period and PeriodName are both kept, in separate fields, whereas the list parser
            // reads only PeriodName.
            jobDetailInfoVO.setPeriod(parser.nextText());
        } else if ("PeriodName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setPeriodName(parser.nextText());
        } else if ("DeptName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setDeptName(parser.nextText());
        } else if ("ExecuteUserName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setExecuteUserName(parser.nextText());
        } else if ("Distill".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setIsDistill(parser.nextText());
        } else if ("IsTemp".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setIsTemp(parser.nextText());
        } else if ("UserId".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setUserId(parser.nextText());
        } else if ("UserName".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setUserName(parser.nextText());
        } else if ("ItemDesc".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setItemDesc(parser.nextText());
        } else if ("Status".equalsIgnoreCase(namespace)) {
            // This is the ticket's own Status inside BillInfo, kept apart from the reply-level
            // ResultCode stored as "status" in the map.
            jobDetailInfoVO.setStatus(parser.nextText());
        } else if ("Ischeck".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setIscheck(parser.nextText());
        } else if ("ExecuteDes".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setExecuteDes(parser.nextText());
        } else if ("WriteDate".equalsIgnoreCase(namespace)) {
            // Dates arrive and are kept as unparsed strings; no format is checked here.
            jobDetailInfoVO.setWriteDate(parser.nextText());
        } else if ("AuditPeople".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setAuditPeople(parser.nextText());
        } else if ("AuditDate".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setAuditDate(parser.nextText());
        } else if ("AuditContent".equalsIgnoreCase(namespace)) {
            jobDetailInfoVO.setAuditContent(parser.nextText());
        } else if ("ExecuteUser".equalsIgnoreCase(namespace)) {
            // Last branch of the chain; any tag matching none of these names falls through and is
            // ignored.
            jobDetailInfoVO.setExecuteUser(parser.nextText());
        }
    }

}
