/*
 * Collects one page of suggestion-bill list results from a web-service reply into a Page object
 * and publishes it in the response hash map under "page" once the closing service element is seen.
 * parseBodyStart is called for body start tags and depends on their order: BillList creates the
 * list attached to the page, each BillInfo appends a new SugBillVO to that list, and the field
 * tags that follow fill the most recent SugBillVO through the sugBillVO field.
 */
package com.dradatro.bill.suggest.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetSugBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Most recently started bill; field tags write into it, so they must come after a BillInfo
     * tag.
     */
    private SugBillVO        sugBillVO       = null;
    /**
     * Created by the BillList tag; BillInfo appends to it, so BillList must come first.
     */
    private List<SugBillVO>  compBillList    = null;
    private Page<SugBillVO>  page            = new Page<SugBillVO>(Contans.PAGE_SIZE);
    
    public GetSugBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            page.setResultCode(parser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            page.setResults(parser.nextText() + "");
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            // Surrounding whitespace is trimmed before parsing; a non-numeric value throws
            // NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("BillList".equalsIgnoreCase(nodeName)) {
            compBillList = new ArrayList<SugBillVO>();
            page.setResult(compBillList);
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            sugBillVO = new SugBillVO();
            compBillList.add(sugBillVO);
        } else if ("Clogcode".equalsIgnoreCase(nodeName)) {
            sugBillVO.setClogcode(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(nodeName)) {
            sugBillVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
            sugBillVO.setSpecialtyName(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            sugBillVO.setProcessFlag(parser.nextText());
        } else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
            sugBillVO.setSubprocflag(parser.nextText());
        } else if ("Mainsn".equalsIgnoreCase(nodeName)) {
            sugBillVO.setMainSn(parser.nextText());
        } else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
            sugBillVO.setDispatchsn(parser.nextText());
        }else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // Same 分钟 (minutes) suffix as the detail parser: 45 becomes "45分钟".
            sugBillVO.setBilllimit(parser.nextText()+"分钟");
        }else if ("FirstreceptTime".equalsIgnoreCase(nodeName)) {
            sugBillVO.setFirstreceptTime(parser.nextText());
        }else if ("Reqrepairtime".equalsIgnoreCase(nodeName)) {
            sugBillVO.setReqrepairtime(parser.nextText());
        }
        else if ("NativeNetId".equalsIgnoreCase(nodeName)) {
            sugBillVO.setNativeNetId(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // The page is added only at the end of the service element, so a reply cut off before it
        // leaves no "page" entry.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }

}
