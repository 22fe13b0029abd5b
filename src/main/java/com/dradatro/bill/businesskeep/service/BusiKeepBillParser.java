/*
 * Turns the XML from busiKeep_getBillList into a Page of BusiKeepBillVO as the pull parser reports
 * start and end tags. parseBodyStart keeps the current list and the current bill in fields. A
 * RESULT tag creates the list and attaches it to the page, each BILLINFO tag appends a new bill,
 * and the field tags that follow write into that latest bill. Header tags set the result code,
 * message and total count. parseBodyEnd stores the page under page when SERVICE closes; the fields
 * are never reset, so each response needs a new parser.
 */
package com.dradatro.bill.businesskeep.service;

import com.dradatro.Contans;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BusiKeepBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created once in the constructor and filled in place as tags arrive.
     */
    private Page<BusiKeepBillVO> page;

    private List<BusiKeepBillVO>  busiKeepBillList;

    /**
     * The bill most recently opened by BILLINFO; every field tag writes here, so field tags must
     * come after a BILLINFO inside RESULT.
     */
    private BusiKeepBillVO        busiKeepBillVO;

    public BusiKeepBillParser(){
        // response is inherited from BaseWsResponseParser and must exist before parseBodyEnd puts
        // the page into its map.
        page = new Page<BusiKeepBillVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Tag names are matched without regard to case.
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            String status = new StringBuilder().append(xpp.nextText()).toString();
            page.setResultCode(status);
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            String message = new StringBuilder().append(xpp.nextText()).toString();
            page.setResults(message);
        } else if ("TOTALCOUNT".equalsIgnoreCase(tagName)) {
            // TOTALCOUNT must be an integer string; empty or non-numeric text makes parseInt throw
            // NumberFormatException and stops the parse.
            page.setTotalCount(Integer.parseInt(xpp.nextText()));
        } else if ("RESULT".equalsIgnoreCase(tagName)) {
            // A second RESULT would put a new list on the page, dropping the bills read so far.
            busiKeepBillList = new ArrayList<BusiKeepBillVO>();
            page.setResult(busiKeepBillList);
        } else if ("BILLINFO".equalsIgnoreCase(tagName)) {
            // Example: RESULT, then BILLINFO with MAINSN A, then BILLINFO with MAINSN B gives a
            // result list of two bills, A then B.
            busiKeepBillVO = new BusiKeepBillVO();
            busiKeepBillList.add(busiKeepBillVO);
        } else if ("MAINSN".equalsIgnoreCase(tagName)) {// mainSn
            busiKeepBillVO.setMainSn(xpp.nextText());
        } else if ("CUSTNAME".equalsIgnoreCase(tagName)) {// custName
            busiKeepBillVO.setCustName(xpp.nextText());
        } else if ("ACCESSACCOUNT".equalsIgnoreCase(tagName)) {// accessAccount
            busiKeepBillVO.setAccessAccount(xpp.nextText());
        } else if ("FAILURETIME".equalsIgnoreCase(tagName)) {// failureTime
            busiKeepBillVO.setFailureTime(xpp.nextText());
        } else if ("EFFECTIVETIME".equalsIgnoreCase(tagName)) {// effectiveTime
            busiKeepBillVO.setEffectiveTime(xpp.nextText());
        } else if ("CLOGCODE".equalsIgnoreCase(tagName)) {// clogCode
            busiKeepBillVO.setClogCode(xpp.nextText());
        } else if ("ASSETSTATUS".equalsIgnoreCase(tagName)) {// assetStatus
            busiKeepBillVO.setAssetStatus(xpp.nextText());
        } else if ("FAVORABLENAME".equalsIgnoreCase(tagName)) {// favorableName
            busiKeepBillVO.setFavorableName(xpp.nextText());
        } else if ("SELLNAME".equalsIgnoreCase(tagName)) {// sellName
            busiKeepBillVO.setSellName(xpp.nextText());
        } else if ("RATE".equalsIgnoreCase(tagName)) {// rate
            busiKeepBillVO.setRate(xpp.nextText());
        } else if ("SELLREGION".equalsIgnoreCase(tagName)) {// sellRegion
            busiKeepBillVO.setSellRegion(xpp.nextText());
        } else if ("INSTALLADDR".equalsIgnoreCase(tagName)) {// installAddr
            busiKeepBillVO.setInstallAddr(xpp.nextText());
        } else if ("RESULTREASON".equalsIgnoreCase(tagName)) {// resultReason
            busiKeepBillVO.setResultReason(xpp.nextText());
        } else if ("BAKCONTACTPHONE".equalsIgnoreCase(tagName)) {// bakContactPhone
            busiKeepBillVO.setBakContactPhone(xpp.nextText());
        } else if ("PROCESSFLAG".equalsIgnoreCase(tagName)) {// processFlag
            busiKeepBillVO.setProcessFlag(xpp.nextText());
        } else if ("DISPATCHSN".equalsIgnoreCase(tagName)) {// dispatchSn
            busiKeepBillVO.setDispatchSn(xpp.nextText());
        } else if ("FINISHTIME".equalsIgnoreCase(tagName)) {// finishTime
            busiKeepBillVO.setFinishTime(xpp.nextText());
        }  else if ("REASON".equalsIgnoreCase(tagName)) {// reason
            busiKeepBillVO.setReason(xpp.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tagName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // The page becomes visible only at the closing SERVICE tag; if that tag never arrives, the
        // response has no page entry.
        if ("SERVICE".equalsIgnoreCase(tagName)) {
            // 将page填充入Response里面
            response.getHashMap().put("page", page);
        }
    }
}
