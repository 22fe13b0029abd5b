/*
 * Fills one KnowledgeVO from a web-service response body and stores it in the BaseWsResponse map.
 * parseBodyStart reacts to each start tag it is given: a knowledgeVO tag creates a fresh object,
 * and each known field tag reads its text into that object. parseBodyEnd runs the base handling
 * first and, at the SERVICE end tag, publishes the object under the key "knowledgeVO".
 */
package com.dradatro.knowledge.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.knowledge.vo.KnowledgeVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetKnowledgeDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    private KnowledgeVO knowledgeVO;

    public GetKnowledgeDetailsParser() {
        super();
        // The response object is created up front so parseBodyEnd can put the result into its map.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tag names are compared ignoring case. Field tags need an earlier knowledgeVO tag, since
        // the field is null until then; a second knowledgeVO tag replaces the first, so only the
        // last object is stored.
        if ("knowledgeVO".equalsIgnoreCase(nodeName)) {
            knowledgeVO = new KnowledgeVO();

        } else if ("knowledgeId".equalsIgnoreCase(nodeName)) {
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

        } else if ("content".equalsIgnoreCase(nodeName)) {
            knowledgeVO.setContent(parser.nextText());

        } else if ("viewCount".equalsIgnoreCase(nodeName)) {
            // viewCount must be an integer string; anything else throws NumberFormatException out
            // of the parse.
            knowledgeVO.setViewCount(Integer.parseInt(parser.nextText()));

        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        super.parseBodyEnd(nodeName, parser);

        // If no knowledgeVO tag was seen, null is stored under the key.
        if ("SERVICE".equalsIgnoreCase(nodeName))
            response.getHashMap().put("knowledgeVO", knowledgeVO);
    }

    @Override
    protected void parseNodeInStart(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // Adds nothing to the base handling of node starts.
        super.parseNodeInStart(nodeName, parser);
    }

}
