/*
 * Turns the XML reply of the personal task query into a Page of TaskInfoVO while the pull parser
 * walks the body. parseBodyStart records the return code, message and total count, opens a task
 * list at TASKINFOS and, at each task element, reads that element's children itself through
 * getTaskInfo. The page, the list and the totalCountRead flag are shared across these calls, so a
 * TASKINFOS start tag must come before its task elements. When the service element ends,
 * parseBodyEnd puts the page into the response map under "page" and fills in a total count if none
 * was read.
 */
package com.dradatro.bill.room.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.room.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @describe 解析XML报文
 */
public class GetTasksParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Null until a TASKINFOS start tag; each task element appends its TaskInfoVO here.
     */
    private List<TaskInfoVO> taskInfoList;

    private Page<TaskInfoVO> page;

    /**
     * Stays false unless a TotalCount element was parsed; parseBodyEnd then falls back to the list
     * size.
     */
    private boolean totalCountRead;

    public GetTasksParser() {
        super();
        // The page is sized by Contans.PAGE_SIZE, the same value the task query sends as PageSize.
        page = new Page<TaskInfoVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tag)) {
            page.setResultCode(parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tag)) {
            page.setResults(parser.nextText());
        } else if ("TotalCount".equalsIgnoreCase(tag)) {
            // A blank or non-numeric TotalCount throws NumberFormatException. A value read here
            // is kept when the service element ends.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
            totalCountRead = true;
        } else if ("TASKINFOS".equalsIgnoreCase(tag)) {
            // A second TASKINFOS element starts a new list and hands it to page in place of the
            // first.
            taskInfoList = new ArrayList<TaskInfoVO>();
            page.setResult(taskInfoList);
        } else if ("task".equalsIgnoreCase(tag)) {
            TaskInfoVO taskInfoVO = new TaskInfoVO();
            taskInfoList.add(taskInfoVO);
            // Consumes events up to the closing task tag, so the task's children never reach
            // parseBodyStart; only start tags are passed on, and text and other events are
            // skipped.
            int type = parser.next();
            while (!(type == XmlPullParser.END_TAG && "task".equalsIgnoreCase(parser.getName()))) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        getTaskInfo(parser.getName(), parser, taskInfoVO);
                        break;
                    default:
                }
                type = parser.next();
            }
        }
    }

    /**
     * Matches child tags case-insensitively and reads each one's text with nextText; unknown tags
     * are ignored.
     */
    private void getTaskInfo(String tag, XmlPullParser parser, TaskInfoVO taskInfoVO)
            throws XmlPullParserException, IOException {
        if ("taskId".equalsIgnoreCase(tag)) {
            taskInfoVO.setTaskId(parser.nextText());
        } else if ("taskName".equalsIgnoreCase(tag)) {
            taskInfoVO.setTaskName(parser.nextText());
        } else if ("taskContent".equalsIgnoreCase(tag)) {
            taskInfoVO.setTaskContent(parser.nextText());
        } else if ("expireTime".equalsIgnoreCase(tag)) {
            taskInfoVO.setExpireTime(parser.nextText());
        } else if ("isTimeOut".equalsIgnoreCase(tag)) {
            taskInfoVO.setIsTimeOut(parser.nextText());
        } else if ("finishDesc".equalsIgnoreCase(tag)) {
            taskInfoVO.setFinishDesc(parser.nextText());
        } else if ("unitId".equalsIgnoreCase(tag)) {
            taskInfoVO.setUnitId(parser.nextText());
        } else if ("roomId".equalsIgnoreCase(tag)) {
            taskInfoVO.setRoomId(parser.nextText());
        } else if ("period".equalsIgnoreCase(tag)) {
            taskInfoVO.setPeriod(parser.nextText());
        }
        else if ("taskRecordId".equalsIgnoreCase(tag)) {
            taskInfoVO.setTaskRecordId(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(tag)) {
            response.getHashMap().put("page", page);
            // Without a TotalCount from the server, total count becomes the number of tasks
            // actually parsed, or 0 when no TASKINFOS element appeared.
            if (!totalCountRead) {
                page.setTotalCount(taskInfoList == null ? 0 : taskInfoList.size());
            }
        }
    }
}
