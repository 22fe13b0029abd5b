/*
 * Builds a Page of arrears bills from a streamed XML reply by reacting to element start and end
 * callbacks. RESULT creates the list that goes into both the response map and the page, and each
 * BILLINFO starts a new bill that later field elements fill in. The page is put into the response
 * map when SERVICE closes. One instance carries state from a single reply.
 */
package com.dradatro.bill.arrears.service;

import com.dradatro.Contans;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ArrearsBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Sized with Contans.PAGE_SIZE, the same value ArrearsBillListAsyTask sends as PAGESIZE. It is
     * created once per parser, so a second reply would add to the same page.
     */
    private Page<ArrearsBillInfoVO> page = new Page<ArrearsBillInfoVO>(Contans.PAGE_SIZE);

    /**
     * Stays null until a RESULT element is seen.
     */
    private List<ArrearsBillInfoVO> arrearsBillInfoVOList = null;
    /**
     * The bill currently being filled. Each field element writes into the most recent BILLINFO.
     */
    private ArrearsBillInfoVO arrearsBillInfoVO;

    /**
     * The inherited response is set here so that the map writes below have a target.
     */
    public ArrearsBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String fieldName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // Element names match ignoring case, and unlisted elements are skipped. The text of
        // MESSAGE goes into page.setResults.
        if ("RETURNCODE".equalsIgnoreCase(fieldName)) {
            page.setResultCode(xmlParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(fieldName)) {
            page.setResults(xmlParser.nextText());
        } else if ("TOTALCOUNT".equalsIgnoreCase(fieldName)) {
            // The count is trimmed and parsed, so surrounding whitespace is allowed, but
            // non-numeric text throws a NumberFormatException.
            page.setTotalCount(Integer.parseInt(xmlParser.nextText().trim()));
        } else if ("RESULT".equalsIgnoreCase(fieldName)) {
            // The same list object goes into the response map under "arrearsBillInfoVOList" and
            // into the page, so bills added later show up in both.
            arrearsBillInfoVOList = new ArrayList<>();
            response.getHashMap().put("arrearsBillInfoVOList", arrearsBillInfoVOList);
            page.setResult(arrearsBillInfoVOList);
        } else if ("BILLINFO".equalsIgnoreCase(fieldName)) {
            // RESULT has to come before BILLINFO, otherwise the list is still null and add throws.
            arrearsBillInfoVO = new ArrearsBillInfoVO();
            arrearsBillInfoVOList.add(arrearsBillInfoVO);
        } else if ("MAINSN".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setMainSn(xmlParser.nextText());
        } else if ("CUSTNAME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setCustName(xmlParser.nextText());
        } else if ("INSTALLADDR".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setInstallAddr(xmlParser.nextText());
        } else if ("ACCESSACCOUNT".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setAccessAccount(xmlParser.nextText());
        } else if ("CLOGCODE".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setClogCode(xmlParser.nextText());
        } else if ("ASSESSENDTIME".equalsIgnoreCase(fieldName)) {
            // Several XML names map to differently named properties. ASSESSENDTIME fills
            // failureTime, REPAIROPERNAME fills repairoper and REPAIRPOSTNAME fills repairPost.
            arrearsBillInfoVO.setFailureTime(xmlParser.nextText());
        } else if ("SERVICESTARTTIME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setServiceStartTime(xmlParser.nextText());
        } else if ("EXTENDFIELD2".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setExtendField2(xmlParser.nextText());
        } else if ("FAVORABLENAME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setFavorableName(xmlParser.nextText());
        } else if ("TOTALOWEFEE".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setTotaloweFee(xmlParser.nextText());
        } else if ("EFFECTIVETIME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setEffectiveTime(xmlParser.nextText());
        } else if ("REPAIROPERNAME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setRepairoper(xmlParser.nextText());
        } else if ("REPAIRPOSTNAME".equalsIgnoreCase(fieldName)) {
            arrearsBillInfoVO.setRepairPost(xmlParser.nextText());
        }else if("BAKCONTACTPHONE".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setBakContactPhone(xmlParser.nextText());
        }else if("PROCESSFLAG".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setProcessFlag(xmlParser.nextText());
        }else if("DISPATCHSN".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setDispatchSn(xmlParser.nextText());
        }else if("RECORDSN".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setRecordSn(xmlParser.nextText());
        }else if("ACCOUNT".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setAccount(xmlParser.nextText());
        }else if("SRCMAINSN".equalsIgnoreCase(fieldName)){
            arrearsBillInfoVO.setSrcMainSn(xmlParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String fieldName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // The page is published only on the closing SERVICE tag. Until then, readers of "page" get
        // nothing.
        if ("SERVICE".equalsIgnoreCase(fieldName)) {
            response.getHashMap().put("page", page);
        }
    }

}
