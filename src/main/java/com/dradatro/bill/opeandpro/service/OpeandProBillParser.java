/*
 * Turns a bill-list web-service reply into a Page of OpeandProVO. The header tags set the page's
 * result code, message and total; BillList attaches a fresh list to the page, each BillInfo
 * appends a new VO, and the field tags after it fill the most recent VO. The closing service tag
 * puts the page into the response map under page. Tag order matters, since the list and the VO are
 * null until their opening tags arrive.
 */
package com.dradatro.bill.opeandpro.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpeandProBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The bill currently being filled; it is replaced at each BillInfo.
     */
    private OpeandProVO installBillVO = null;

    private List<OpeandProVO> openBillList = null;

    private Page<OpeandProVO> page;

    public OpeandProBillParser() {
        // The page size comes from Contans.PAGE_SIZE, the same value the list task sends as
        // PageSize.
        page = new Page<OpeandProVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {

        if ("ResultCode".equalsIgnoreCase(tag)) {
            page.setResultCode((parser.nextText()) + "");
        }
        else if ("Message".equalsIgnoreCase(tag)) {
            page.setResults((parser.nextText()) + "");
        }
        else if ("TotalCount".equalsIgnoreCase(tag)) {
            // Whitespace is trimmed first, so " 42 " gives 42; non-numeric or empty text throws
            // NumberFormatException out of the parser.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        }
        else if ("BillList".equalsIgnoreCase(tag)) {
            openBillList = new ArrayList<OpeandProVO>();
            // The list is attached before any bill is read, so bills added later show up in the
            // page without another set call; a second BillList would replace the earlier list.
            page.setResult(openBillList);
        }
        else if ("BillInfo".equalsIgnoreCase(tag)) {
            installBillVO = new OpeandProVO();
            openBillList.add(installBillVO);
        }
        else if ("Mainsn".equalsIgnoreCase(tag)) {
            installBillVO.setMainSn(parser.nextText());
        }
        else if ("TaskId".equalsIgnoreCase(tag)) {
            installBillVO.setTaskId(parser.nextText());
        }
        else if ("Businessname".equalsIgnoreCase(tag)) {
            installBillVO.setBusinessname(parser.nextText());
        }
        else if ("Businesscode".equalsIgnoreCase(tag)) {
            installBillVO.setBusinesscode(parser.nextText());
        }
        else if ("Title".equalsIgnoreCase(tag)) {
            installBillVO.setTitle(parser.nextText());
        }
        else if ("ProcessFlag".equalsIgnoreCase(tag)) {
            installBillVO.setProcessFlag(parser.nextText());
        }
        else if ("ProcessFlagName".equalsIgnoreCase(tag)) {
            installBillVO.setProcessFlagName(parser.nextText());
        }
        else if ("Subprocflag".equalsIgnoreCase(tag)) {
            installBillVO.setSubprocflag(parser.nextText());
        }
        else if ("Dispatchtime".equalsIgnoreCase(tag)) {
            installBillVO.setDispatchtime(parser.nextText());
        }
        else if ("NativeNetId".equalsIgnoreCase(tag)) {
            installBillVO.setNativeNetId(parser.nextText());
        }

    }

    public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(tag)) {
            response.getHashMap().put("page", page);
        }
    }
}
