/*
 * Builds a paged list of equipment fault bills from an XML pull parser reply. parseBodyStart is
 * called for start tags and fills one Page. Header tags set its result code, message and total
 * count, RESULT attaches a fresh list, each BILLINFO appends a new EquipfaultBillVO, and the field
 * tags that follow write into the most recent one. The page is published into the response map
 * under "page" only when parseBodyEnd sees the closing service tag. The order RESULT, then
 * BILLINFO, then field tags is required, since the list and the current bill start out null.
 */
package com.dradatro.bill.equipfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetEquipfaultBillListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created once per parser instance in the constructor, with Contans.PAGE_SIZE as its page
     * size; all calls on this instance write into it.
     */
    private Page<EquipfaultBillVO> page;

    private List<EquipfaultBillVO> equipfaultBillVOs;
    /**
     * The bill that field tags currently write into; it is replaced on every BILLINFO, so each
     * field goes to the bill opened last.
     */
    private EquipfaultBillVO equipfaultBillVO;

    public GetEquipfaultBillListParser() {
        page = new Page<EquipfaultBillVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }

    /**
     * Tag matching ignores case except for entertime and rp, which use equals and so match only
     * that exact spelling, e.g. ENTERTIME is not stored. Unlisted tags are ignored. Text fields
     * are stored as read, except COMPLCAUSENAME and PREDETAILINFO, which pass through
     * CommonUtils.replaceSpecialChar.
     */
    public void parseBodyStart(String tag, XmlPullParser xmlParse) throws XmlPullParserException,
            IOException {
        // TOTALCOUNT text is trimmed before Integer.parseInt, so " 25 " gives 25; empty or
        // non-numeric text throws NumberFormatException. The MESSAGE text is kept through
        // setResults.
        if ("RETURNCODE".equalsIgnoreCase(tag))
            page.setResultCode(xmlParse.nextText());
        else if ("MESSAGE".equalsIgnoreCase(tag))
            page.setResults(xmlParse.nextText());
        else if ("TOTALCOUNT".equalsIgnoreCase(tag))
            page.setTotalCount(Integer.parseInt(xmlParse.nextText().trim()));

        // A second, separate if chain. None of the three header tags above match any branch here,
        // so each tag is handled by at most one of the two chains. Within this chain the first
        // matching branch wins.
        if ("RESULT".equalsIgnoreCase(tag)) {
            // Each RESULT tag starts a new list and attaches it to the page, replacing any list
            // set before.
            equipfaultBillVOs = new ArrayList<EquipfaultBillVO>();
            page.setResult(equipfaultBillVOs);
        } else if ("BILLINFO".equalsIgnoreCase(tag)) {
            // A BILLINFO before any RESULT tag throws NullPointerException because the list is
            // still null; likewise a field tag before any BILLINFO fails on the null current bill.
            equipfaultBillVO = new EquipfaultBillVO();
            equipfaultBillVOs.add(equipfaultBillVO);
        } else if ("CLOGCODE".equalsIgnoreCase(tag))
            equipfaultBillVO.setClogCode(xmlParse.nextText());
        else if ("MAINSN".equalsIgnoreCase(tag))
            equipfaultBillVO.setMainSn(xmlParse.nextText());
        else if ("PROCESSFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setProcessFlag(xmlParse.nextText());
        else if ("PROCESSNAME".equalsIgnoreCase(tag))
            equipfaultBillVO.setProcessFlagName(xmlParse.nextText());
        else if ("INCEPTFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setInceptFlag(xmlParse.nextText());
        else if ("DISPSN".equalsIgnoreCase(tag))
            equipfaultBillVO.setDispSn(xmlParse.nextText());
        else if ("COMPLCAUSENAME".equalsIgnoreCase(tag))
            equipfaultBillVO.setComplCauseName(CommonUtils.replaceSpecialChar(xmlParse.nextText()));
        else if ("SPECIALTYNAME".equalsIgnoreCase(tag))
            equipfaultBillVO.setSpecialtyName(xmlParse.nextText());
        else if ("ACCEPTTIME".equalsIgnoreCase(tag))
            equipfaultBillVO.setAcceptTime(xmlParse.nextText());
        else if ("ENDTIME".equalsIgnoreCase(tag))
            equipfaultBillVO.setEndTime(xmlParse.nextText());
        else if ("BILLLEFTTIMECONTENT".equalsIgnoreCase(tag))
            equipfaultBillVO.setBillLeftTimeContent(xmlParse.nextText());
        else if ("CONTACTOR".equalsIgnoreCase(tag))
            equipfaultBillVO.setContactor(xmlParse.nextText());
        else if ("CONTACTPHONE".equalsIgnoreCase(tag))
            equipfaultBillVO.setContactPhone(xmlParse.nextText());
        else if ("SUBNAME".equalsIgnoreCase(tag))
            equipfaultBillVO.setSubName(xmlParse.nextText());
        else if ("ALARMFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setAlarmFlag(xmlParse.nextText());
        else if ("HASTENNUM".equalsIgnoreCase(tag))
            equipfaultBillVO.setHastenNum(xmlParse.nextText());
        else if ("HASTENFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setHastenFlag(xmlParse.nextText());
        else if ("REPEATNUM".equalsIgnoreCase(tag))
            equipfaultBillVO.setRepeatNum(xmlParse.nextText());
        else if ("REPEATFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setRepeatFlag(xmlParse.nextText());
        else if ("HANGUPNUM".equalsIgnoreCase(tag))
            equipfaultBillVO.setHangUpNum(xmlParse.nextText());
        else if ("RESOURCESN".equalsIgnoreCase(tag))
            equipfaultBillVO.setResouceSn(xmlParse.nextText());
        else if ("PREDETAILINFO".equalsIgnoreCase(tag))
            equipfaultBillVO.setPredetailInfo(CommonUtils.replaceSpecialChar(xmlParse.nextText()));
        else if ("FAULTADDR".equalsIgnoreCase(tag))
            equipfaultBillVO.setFaultAddr(xmlParse.nextText());
        else if ("COMPLAINTSRC".equalsIgnoreCase(tag))
            equipfaultBillVO.setComplaintSrc(xmlParse.nextText());

        else if ("QUERYFLAG".equalsIgnoreCase(tag))
            equipfaultBillVO.setQueryFlag(xmlParse.nextText());
        else if ("ISHISTORY".equalsIgnoreCase(tag))
            equipfaultBillVO.setIsHistory(xmlParse.nextText());
        else if ("HOSTCALL".equalsIgnoreCase(tag))
            equipfaultBillVO.setHostCall(xmlParse.nextText());
        else if ("bigSpecialty".equalsIgnoreCase(tag))
            equipfaultBillVO.setBigSpecialty(xmlParse.nextText());
        else if ("bigSpecialtyName".equalsIgnoreCase(tag))
            equipfaultBillVO.setBigSpecialtyName(xmlParse.nextText());
        else if ("specialty".equalsIgnoreCase(tag))
            equipfaultBillVO.setSpecialty(xmlParse.nextText());
        else if ("specialtyName".equalsIgnoreCase(tag))
            equipfaultBillVO.setSpecialtyName(xmlParse.nextText());
        else if ("realFaultSpecialty".equalsIgnoreCase(tag))
            equipfaultBillVO.setRealFaultSpecialty(xmlParse.nextText());
        else if ("realFaultSpecialtyName".equalsIgnoreCase(tag))
            equipfaultBillVO.setRealFaultSpecialtyName(xmlParse.nextText());
        else if ("faultCause".equalsIgnoreCase(tag))
            equipfaultBillVO.setFaultCause(xmlParse.nextText());
        else if ("faultCauseName".equalsIgnoreCase(tag))
            equipfaultBillVO.setFaultCauseName(xmlParse.nextText());
        else if ("intercept".equalsIgnoreCase(tag))
            equipfaultBillVO.setIntercept(xmlParse.nextText());

        else if ("deviceName".equalsIgnoreCase(tag))
            equipfaultBillVO.setDeviceName(xmlParse.nextText());
        else if ("ipAddr".equalsIgnoreCase(tag))
            equipfaultBillVO.setIpAddr(xmlParse.nextText());
        else if ("deviceFactory".equalsIgnoreCase(tag))
            equipfaultBillVO.setDeviceFactory(xmlParse.nextText());
        else if ("entertime".equals(tag))
            equipfaultBillVO.setEntertime(xmlParse.nextText());
        else if ("rp".equals(tag))
            equipfaultBillVO.setRp(xmlParse.nextText());
        else if ("warntype".equalsIgnoreCase(tag))
            equipfaultBillVO.setWarntype(xmlParse.nextText());
        else if ("REGIONID".equalsIgnoreCase(tag))
        	equipfaultBillVO.setRegionId(xmlParse.nextText());
    }

    /**
     * Publishing waits for the closing service tag, so the map receives the page only after all
     * its bills are read. If that tag never arrives, the map has no "page" entry.
     */
    public void parseBodyEnd(String tag, XmlPullParser xmlParse) throws XmlPullParserException,
            IOException {
        if ("service".equalsIgnoreCase(tag)) {
            response.getHashMap().put("page", page);
        }
    }

}
