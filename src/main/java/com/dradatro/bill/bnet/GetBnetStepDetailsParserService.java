/*
 * Collects the processing steps of a reply into a Page and puts that Page in the response map
 * under "page" at the service end tag. RETURNCODE, MESSAGE and TOTALCOUNT fill the page's result
 * code, results text and total count. RESULTSET creates the list and attaches it to the page at
 * once. Each PROCQUEUEINFO entry appended later therefore shows up in the published page, filled
 * by the step tags that follow it, with "@@@@" turned into "&".
 */
package com.dradatro.bill.bnet;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBnetStepDetailsParserService extends BaseWsResponseParser<BaseWsResponse> {

    private List<BnetBillDetailInfoVO> bnetBillDetailInfoList;
    private BnetBillDetailInfoVO bnetBillDetailInfoVO;
    /**
     * Sized by Contans.DETAIL_PAGE_SIZE and created with the instance, so it exists even when the
     * reply lacks RESULTSET. In that case its result list is never set here.
     */
    private Page<BnetBillDetailInfoVO> page = new Page<BnetBillDetailInfoVO>(Contans.DETAIL_PAGE_SIZE);

    public GetBnetStepDetailsParserService(){
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String distalTag, XmlPullParser xml)
            throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(distalTag)) {
            page.setResultCode(xml.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(distalTag)) {
            page.setResults(xml.nextText());
        } else if ("TOTALCOUNT".equalsIgnoreCase(distalTag)) {
            // The text is trimmed before parsing, so " 12 " gives 12. Empty or non-numeric text
            // throws NumberFormatException out of the parse.
            page.setTotalCount(Integer.parseInt(xml.nextText().trim()));
        } else if ("RESULTSET".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoList = new ArrayList<BnetBillDetailInfoVO>();
            page.setResult(bnetBillDetailInfoList);
        } else if ("PROCQUEUEINFO".equalsIgnoreCase(distalTag)) {
            // Needs RESULTSET to have come first, since the list is dereferenced here. The step
            // tags below likewise need a PROCQUEUEINFO before them.
            bnetBillDetailInfoVO = new BnetBillDetailInfoVO();
            bnetBillDetailInfoList.add(bnetBillDetailInfoVO);
        } else if ("STEPID".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setStepId(xml.nextText().replace("@@@@", "&"));
        } else if ("PROCOPERNAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcoperName(xml.nextText().replace("@@@@", "&"));
        } else if ("PROCTIME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcTime(xml.nextText().replace("@@@@", "&"));
        } else if ("STEPNAME".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setStepName(xml.nextText().replace("@@@@", "&"));
        } else if ("PROCDESC".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcDesc(xml.nextText().replace("@@@@", "&"));
        } else if ("PROCOPERTELPHONE".equalsIgnoreCase(distalTag)) {
            bnetBillDetailInfoVO.setProcopertelPhone(xml.nextText().replace("@@@@", "&"));
        }
    }

    @Override
    public void parseBodyEnd(String distalTag, XmlPullParser xml)
            throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("page", page);
        }
    }

}
