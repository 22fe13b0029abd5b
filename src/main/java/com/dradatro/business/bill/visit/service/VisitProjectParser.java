/*
 * Parses the visitProjectAndQuestion reply into a map kept on the response under visitProjectMap.
 * The map holds project name and status text, the status, count, begin and end text, and under
 * data_info a list of questions, each carrying its answers. Start tags create a question or answer
 * object or set one of its fields. End tags attach each finished answer to its question, each
 * question to the list, and the list and map to their parents.
 */
package com.dradatro.business.bill.visit.service;

import com.dradatro.business.bill.visit.vo.VisitAnswerBillVO;
import com.dradatro.business.bill.visit.vo.VisitQuestionBillVO;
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
 * 查询具体回访工单项目和问题
 * 
 */
public class VisitProjectParser extends BaseWsResponseParser<BaseWsResponse> {

    public VisitProjectParser() {

        response = new BaseWsResponse();
    }

    Map<String, Object> visitProjectMap = new HashMap<String, Object>();
    List<VisitQuestionBillVO> visitBillList = new ArrayList<VisitQuestionBillVO>();
    /**
     * Each object must be created by its list start tag before any of its field tags arrive, so
     * answer_list must sit inside question_list.
     */
    VisitQuestionBillVO visitQuestionBillVO = null;
    VisitAnswerBillVO visitAnswerBillVO = null;

    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("status", parser.nextText());

        } else if ("count".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("count", parser.nextText());

        } else if ("begin".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("begin", parser.nextText());

        } else if ("end".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("end", parser.nextText());

        } else if ("projcet_name".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("projcet_name", parser.nextText());

        } else if ("projcet_status".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("projcet_status", parser.nextText());

        } else if ("question_list".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO = new VisitQuestionBillVO();

        } else if ("question_no".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.setQuestionNo(parser.nextText());

        } else if ("question_name".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.setQuestionName(parser.nextText());

        } else if ("question_type".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.setQuestionType(parser.nextText());

        } else if ("question_status".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.setQuestionStatus(parser.nextText());

        } else if ("question_sort".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.setQuestionSort(parser.nextText());

        } else if ("answer_list".equalsIgnoreCase(tagName)) {
            // A new answer object is made per answer_list element; in nested XML the previous one
            // was already added to its question when its answer_list closed.
            visitAnswerBillVO = new VisitAnswerBillVO();

        } else if ("answer_no".equalsIgnoreCase(tagName)) {
            visitAnswerBillVO.setAnswerNo(parser.nextText());

        } else if ("answer_name".equalsIgnoreCase(tagName)) {
            visitAnswerBillVO.setAnswerName(parser.nextText());

        } else if ("answer_value".equalsIgnoreCase(tagName)) {
            visitAnswerBillVO.setAnswerValue(parser.nextText());

        } else if ("answer_default".equalsIgnoreCase(tagName)) {
            visitAnswerBillVO.setAnswerDefault(parser.nextText());

        }

    }

    /**
     * Example: a question_list with two answer_list elements, then a second question_list with
     * one, yields a data_info list of two questions holding two and one answers. Each answer joins
     * its question when answer_list closes, which comes before its question_list closes.
     */
    public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("answer_list".equalsIgnoreCase(tagName)) {
            visitQuestionBillVO.getAnswerList().add(visitAnswerBillVO);

        }

        if ("question_list".equalsIgnoreCase(tagName)) {
            visitBillList.add(visitQuestionBillVO);

        }

        // data_info holds visitBillList itself, not a copy.
        if ("data_info".equalsIgnoreCase(tagName)) {
            visitProjectMap.put("data_info", visitBillList);

        }

        if ("service".equalsIgnoreCase(tagName)) {
            // Only here does the map reach the response; a reply without a service end tag leaves
            // visitProjectMap unset.
            response.getHashMap().put("visitProjectMap", visitProjectMap);

        }
    }
}
