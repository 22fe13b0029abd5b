/*
 * Parses a reply listing the processing steps of an equipment fault bill into a Page of
 * EquipfaultBillStepInfoVO, sized by Contans.DETAIL_PAGE_SIZE. Start tags fill the page header,
 * RESULTSET attaches a new list, each PROCQUEUEINFO appends a step, and the step fields go to the
 * last appended step. parseBodyEnd publishes the page under "page" on the closing service tag.
 */
package com.dradatro.bill.equipfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.equipfault.vo.EquipfaultBillStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetEquipfaultStepDetailsParserService extends BaseWsResponseParser<BaseWsResponse> {

    private Page<EquipfaultBillStepInfoVO> page;

    private List<EquipfaultBillStepInfoVO> equipfaultBillStepInfoVOList;
    private EquipfaultBillStepInfoVO equipfaultBillStepInfoVO;

    public GetEquipfaultStepDetailsParserService() {
        page = new Page<EquipfaultBillStepInfoVO>(Contans.DETAIL_PAGE_SIZE);
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String tag, XmlPullParser xmlParse) throws XmlPullParserException,
            IOException {
        // All tags are matched ignoring case in one chain, and unlisted tags are ignored.
        // TOTALCOUNT is trimmed and parsed, so empty or non-numeric text throws
        // NumberFormatException.
        if ("RETURNCODE".equalsIgnoreCase(tag))
            page.setResultCode(xmlParse.nextText());
        else if ("MESSAGE".equalsIgnoreCase(tag))
            page.setResults(xmlParse.nextText());
        else if ("TOTALCOUNT".equalsIgnoreCase(tag))
            page.setTotalCount(Integer.parseInt(xmlParse.nextText().trim()));
        else if ("RESULTSET".equalsIgnoreCase(tag)) {
            equipfaultBillStepInfoVOList = new ArrayList<EquipfaultBillStepInfoVO>();
            page.setResult(equipfaultBillStepInfoVOList);
        } else if ("PROCQUEUEINFO".equalsIgnoreCase(tag)) {
            // PROCQUEUEINFO needs an earlier RESULTSET, and each step field tag needs an earlier
            // PROCQUEUEINFO; otherwise the null list or step causes a NullPointerException.
            equipfaultBillStepInfoVO = new EquipfaultBillStepInfoVO();
            equipfaultBillStepInfoVOList.add(equipfaultBillStepInfoVO);
        } else if ("STEPID".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setStepId(xmlParse.nextText());
        else if ("PROCOPERNAME".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setProcoperName(xmlParse.nextText());
        else if ("PROCTIME".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setProcTime(xmlParse.nextText());
        else if ("STEPNAME".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setStepName(xmlParse.nextText());
        else if ("PROCDESC".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setProcDesc(xmlParse.nextText());
        else if ("PROCOPERTELPHONE".equalsIgnoreCase(tag))
            equipfaultBillStepInfoVO.setProcopertelPhone(xmlParse.nextText());

    }

    /**
     * The page goes into the response map only here, once the closing service tag is reached.
     */
    public void parseBodyEnd(String tag, XmlPullParser xmlParse) throws XmlPullParserException,
            IOException {
        if ("service".equalsIgnoreCase(tag)) {
            response.getHashMap().put("page", page);
        }
    }

}
