/*
 * Parses an XML string into a list of KnowledgeVO objects with an Android pull parser. Each
 * KnowledgeVO start tag begins a new object, the field tags after it fill that object from their
 * text, and the matching end tag appends it to the list. The list is a field that is never
 * cleared, so calling parseXmlBodyStart again on the same instance appends to the earlier results
 * and returns that same list.
 */
package com.dradatro.knowledge.service;

import android.util.Xml;

import com.dradatro.framework.log.Logger;
import com.dradatro.knowledge.vo.KnowledgeVO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetKnowledgeInfoParser {

    private KnowledgeVO knowledgeVO;
    private List<KnowledgeVO> knowledgeVOList = new ArrayList<KnowledgeVO>();

    public List<KnowledgeVO> parseXmlBodyStart(String xmlInfoStart) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        try {
            // A failure here is only logged, and the method goes on to read events from the
            // parser.
            parser.setInput(new StringReader(xmlInfoStart)); // 解析xml字符串
        } catch (Exception e) {
            Logger.info("dradatro.mop", "====解析查询宽带信息接口xml串失败====");
        }

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The name is read before the switch; it is null for text and document events, which
            // no case uses.
            String nodeName = parser.getName();
            switch (eventType) {
                // 每一个节点有开始和结束，分别以解析开始和解析结束作为标志

                case XmlPullParser.START_TAG:
                    // 判断和处理开始节点

                    if ("KnowledgeVO".equals(nodeName)) {
                        knowledgeVO = new KnowledgeVO();
                    }

                    // The record tag is matched case-sensitively, while the field tags below
                    // ignore case; field tags met before any KnowledgeVO start tag are skipped
                    // because knowledgeVO is still null.
                    if (knowledgeVO != null) {

                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the next() at the bottom of the loop moves past it and that field's
                        // end tag never reaches the END_TAG case.
                        if ("knowledgeId".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setKnowledgeId(parser.nextText());

                        } else if ("title".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setTitle(parser.nextText());

                        } else if ("author".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setAuthor(parser.nextText());

                        } else if ("writeTime".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setWriteTime(parser.nextText());

                        } else if ("createUserId".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setCreateUserId(parser.nextText());

                        } else if ("createTime".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setCreateTime(parser.nextText());

                        } else if ("modifyUserId".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setModifyUserId(parser.nextText());

                        } else if ("modifyTime".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setModifyTime(parser.nextText());

                        } else if ("isAudit".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setIsAudit(parser.nextText());

                        } else if ("auditUserId".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setAuditUserId(parser.nextText());

                        } else if ("auditTime".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setAuditTime(parser.nextText());

                        } else if ("summary".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setSummary(parser.nextText());

                        } else if ("viewCount".equalsIgnoreCase(nodeName)) {
                            // viewCount must parse as an integer; a NumberFormatException leaves
                            // through the method's throws Exception.
                            knowledgeVO.setViewCount(Integer.parseInt(parser.nextText()));

                        } else if ("content".equalsIgnoreCase(nodeName)) {
                            knowledgeVO.setContent(parser.nextText());

                        }
                    }

                    break;
                case XmlPullParser.END_TAG:
                    // 判断和处理结束节点

                    if ("KnowledgeVO".equals(nodeName)) {
                        // The object is added by reference at its end tag; the next KnowledgeVO
                        // start tag creates a separate object, so entries already in the list keep
                        // their values.
                        knowledgeVOList.add(knowledgeVO);
                    }
                    break;

            }
            eventType = parser.next();
        }

        return  knowledgeVOList;

    }
}
