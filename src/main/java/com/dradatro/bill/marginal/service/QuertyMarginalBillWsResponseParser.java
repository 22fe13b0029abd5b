/*
 * Turns a bill query reply into a Page of MarginalVO records inside a BaseWsResponse;
 * MarginalBillBI also uses it to read the accept reply. Start tags are matched without regard to
 * case. RETURNCODE becomes "status" and the page's result code, MESSAGE becomes "message",
 * TOTALCOUNT becomes the page total, and ResultData or RESULT opens a new result list. Each
 * BillInfo appends a fresh MarginalVO that the following field tags fill in. The page goes into
 * the map under "page" only when the SERVICE end tag closes.
 */
package com.dradatro.bill.marginal.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuertyMarginalBillWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    private MarginalVO marginalVO = null;
    private List<MarginalVO> marginalVOList = null;
    /**
     * Sized by Contans.PAGE_SIZE and created along with the parser; it gathers the result code,
     * the total and the records of the reply.
     */
    private Page<MarginalVO> page = new Page<MarginalVO>(Contans.PAGE_SIZE);

    public QuertyMarginalBillWsResponseParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
            // The code is read back from the map, so "status" and the page's result code hold the
            // same text.
            page.setResultCode((String) response.getHashMap().get("status"));
        } else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ResultData".equalsIgnoreCase(nodeName)) {
            marginalVOList = new ArrayList<MarginalVO>();
            // A second list tag replaces the page's result list, which drops the records gathered
            // under the first one.
            page.setResult(marginalVOList);
        } else if ("RESULT".equalsIgnoreCase(nodeName)) {
            marginalVOList = new ArrayList<MarginalVO>();
            page.setResult(marginalVOList);
        } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
            // The text is trimmed before parsing, so surrounding whitespace is accepted. Empty or
            // non-numeric text throws NumberFormatException out of this method.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            marginalVO = new MarginalVO();
            // Every field tag after this one fills this record until the next BillInfo. A BillInfo
            // before any list tag, or a field tag before any BillInfo, throws
            // NullPointerException.
            marginalVOList.add(marginalVO);
        } else if ("MainSn".equalsIgnoreCase(nodeName)) {
            marginalVO.setMainSn(parser.nextText());
        } else if ("CUSTNAME".equalsIgnoreCase(nodeName)) {
            marginalVO.setCusName(parser.nextText());
        } else if ("IDTYPE".equalsIgnoreCase(nodeName)) {
            marginalVO.setIDType(parser.nextText());
        } else if ("IDCNO".equalsIgnoreCase(nodeName)) {
            // Several tags go into setters with other names, such as IDCNO into setCardCode,
            // SPECAILTY into setBusinessCode and RECEPTOPERMOBILEPHONE into setManagerPhone.
            marginalVO.setCardCode(parser.nextText());
        } else if ("CONTACTADDR".equalsIgnoreCase(nodeName)) {
            marginalVO.setAddress(parser.nextText());
        } else if ("CONTACTPHONE".equalsIgnoreCase(nodeName)) {
            marginalVO.setCusPhone(parser.nextText());
        } else if ("BAKCONTACTPHONE".equalsIgnoreCase(nodeName)) {
            marginalVO.setCusSecondPhone(parser.nextText());
        } else if ("FIRSTRECEPTTIME".equalsIgnoreCase(nodeName)) {
            marginalVO.setRegisterTime(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
            marginalVO.setProcessFlag(parser.nextText());
        } else if ("ProcessFlagName".equalsIgnoreCase(nodeName)) {
            marginalVO.setProcessFlagName(parser.nextText());
        } else if ("SELLSUCCEED".equalsIgnoreCase(nodeName)) {
            marginalVO.setSellSucceed(parser.nextText());
        } else if ("SELLRESULT".equalsIgnoreCase(nodeName)) {
            marginalVO.setSellResult(parser.nextText());
        } else if ("UNSUCCEEDREASON".equalsIgnoreCase(nodeName)) {
            marginalVO.setUnsucceedReason(parser.nextText());
        } else if ("REPAIROPERINFO".equalsIgnoreCase(nodeName)) {
            marginalVO.setRepairOperInfo(parser.nextText());
        } else if ("SPECAILTY".equalsIgnoreCase(nodeName)) {
            marginalVO.setBusinessCode(parser.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(nodeName)) {
            marginalVO.setSpecialtyName(parser.nextText());
        } else if ("BIGSPECAILTY".equalsIgnoreCase(nodeName)) {
            marginalVO.setBigSpecailty(parser.nextText());
        } else if ("ACCESSMODE".equalsIgnoreCase(nodeName)) {
            marginalVO.setAccessMode(parser.nextText());
        } else if ("BUREANMSG".equalsIgnoreCase(nodeName)) {
            marginalVO.setBureanMsg(parser.nextText());
        } else if ("RECEPTOPERMOBILEPHONE".equalsIgnoreCase(nodeName)) {
            marginalVO.setManagerPhone(parser.nextText());
        }else if ("DISPATCHSN".equalsIgnoreCase(nodeName)) {
            marginalVO.setDispatchSn(parser.nextText());
        }else if ("QUERYTYPE".equalsIgnoreCase(nodeName)) {
            marginalVO.setQueryType(parser.nextText());
        }
    }

 

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("SERVICE".equalsIgnoreCase(nodeName)) {
            // Without a SERVICE end tag the map never gets "page", so code that reads "page" finds
            // nothing even when records were parsed.
            response.getHashMap().put("page", page);
        }
    }

}
