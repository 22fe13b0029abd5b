/*
 * Turns the XML body of a cutover bill list reply into one Page of CutoffBillVO items, matching
 * each start tag by name with case ignored. The reply code, message and total count go onto the
 * page. A RESULT tag creates the item list, each BILLINFO tag adds a fresh item, and the field
 * tags that follow fill whichever item was added last. The finished page goes into the response
 * map under "page" only when the SERVICE end tag arrives, and the page and current item live on
 * the instance, so one parser instance handles one reply.
 */
package com.dradatro.bill.cutoff.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCutoffBillListParser extends BaseWsResponseParser<BaseWsResponse> {

    private CutoffBillVO cutoffBillVO;
    private List<CutoffBillVO> cutoffBillVOList;

    /**
     * Created once with Contans.PAGE_SIZE and filled across many parseBodyStart calls, so a second
     * reply parsed by the same instance would write into this same page.
     */
    private Page<CutoffBillVO> page = new Page<CutoffBillVO>(Contans.PAGE_SIZE);

    public GetCutoffBillListParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // This chain reads page-level values and is separate from the chain below, but no tag name
        // appears in both, so at most one branch runs per tag.
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            page.setResultCode(parser.nextText());

        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            page.setResults(parser.nextText());

        } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so " 42 " gives 42, while empty or non-numeric
            // text throws NumberFormatException out of this method.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        }

        if ("RESULT".equalsIgnoreCase(nodeName)) {
            // The list is attached to the page at once and filled in place, so RESULT must come
            // before any BILLINFO, and a later RESULT replaces the page's list with a new empty
            // one.
            cutoffBillVOList = new ArrayList<CutoffBillVO>();
            page.setResult(cutoffBillVOList);
        } else if ("BILLINFO".equalsIgnoreCase(nodeName)) {
            cutoffBillVO = new CutoffBillVO();
            // The item is added before its fields are read, and every field tag below writes into
            // this last-added item, so field tags must follow a BILLINFO.
            cutoffBillVOList.add(cutoffBillVO);
        } else if ("CUTOVERID".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverId(parser.nextText());

        } else if ("TASKID".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setTaskId(parser.nextText());

        } else if ("GJID".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setGjId(parser.nextText());

        } else if ("CUTOVERCODE".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverCode(parser.nextText());

        } else if ("PROJECTNAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setProjectName(parser.nextText());

        } else if ("URGENTDEGREE".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setUrgentDegree(parser.nextText());

        } else if ("URGENTDEGREENAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setUrgentDegreeName(parser.nextText());

        } else if ("TASKSTATUS".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setTaskStatus(parser.nextText());

        } else if ("BILLSTATUS".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setBillStatus(parser.nextText());

        } else if ("BILLSTATUSNAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setBillStatusName(parser.nextText());

        } else if ("CUTOVERBEGINTIME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverBeginTime(parser.nextText());

        } else if ("CUTOVERENDTIME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverEndTime(parser.nextText());

        } else if ("SPECIALTYPENAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setSpecialTypeName(parser.nextText());

        } else if ("SPECIALTYPE".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setSpecialType(parser.nextText());

        } else if ("CUTOVERTYPENAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverTypeName(parser.nextText());

        } else if ("CUTOVERSUBTYPENAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCutoverSubTypeName(parser.nextText());

        } else if ("CREATEPERSONNAME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCreatePersonName(parser.nextText());

        } else if ("CREATETIME".equalsIgnoreCase(nodeName)) {
            cutoffBillVO.setCreateTime(parser.nextText());

        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException,
            IOException {

        // Publishing waits for the closing SERVICE tag, so a caller reading "page" sees every
        // item; if that tag never closes, the map has no "page" entry.
        if ("SERVICE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }
}
