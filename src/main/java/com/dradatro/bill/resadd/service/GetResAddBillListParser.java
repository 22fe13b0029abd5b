/*
 * Turns a bill-list service response into a Page of ResAddBillVO records, which goes into the
 * response map under the key page. Header tags fill the page's result code, message and total
 * count. A RESULT tag starts a fresh list attached to the page, each BILLINFO tag appends a new
 * record to it, and the tags that follow set that record's fields from their text. The three
 * fields carry this state between calls, so the tags must arrive in that order. The page is handed
 * over only when the closing service tag is reached.
 */
package com.dradatro.bill.resadd.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 资源增补返回数据对象解析类
 */
public class GetResAddBillListParser extends BaseWsResponseParser<BaseWsResponse>{
    /**
     * Record currently being filled; it is replaced at each BILLINFO, so field tags always write
     * into the most recently opened bill.
     */
    private ResAddBillVO  resAddBillVO = null;
    private List<ResAddBillVO> resAddBillList = null;
    /**
     * Created once per parser instance with Contans.PAGE_SIZE, so a second parse with the same
     * instance writes into this same page.
     */
    private Page<ResAddBillVO> page=new Page<ResAddBillVO>(Contans.PAGE_SIZE);

    public GetResAddBillListParser(){
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if("RETURNCODE".equalsIgnoreCase(tag)){
        	page.setResultCode(new StringBuilder().append(xpp.nextText()).toString());
        }else if("MESSAGE".equalsIgnoreCase(tag)){
        	page.setResults(new StringBuilder().append(xpp.nextText()).toString());
        }else if("TOTALCOUNT".equalsIgnoreCase(tag)){
        	// Whitespace is trimmed before parsing, so " 25 " becomes 25; text that is not an
        	// integer makes Integer.parseInt throw NumberFormatException out of this method.
        	page.setTotalCount(Integer.parseInt(xpp.nextText().trim()));
        }
        // This is a separate if chain, but the header tags above match none of the tags below, so
        // each tag still reaches at most one branch.
        if ("RESULT".equalsIgnoreCase(tag)){
        	resAddBillList = new ArrayList<ResAddBillVO>();
        	page.setResult(resAddBillList);
        }else if("BILLINFO".equalsIgnoreCase(tag)){
        	resAddBillVO = new ResAddBillVO();
        	resAddBillList.add(resAddBillVO);
        }else if("MAINSN".equalsIgnoreCase(tag)){
            // Field values are stored as the element's raw text, without trimming or conversion.
            resAddBillVO.setMainSn(xpp.nextText());
        }else if("PHOTOELECFLAG".equalsIgnoreCase(tag)){
        	resAddBillVO.setPhotoElecFlag(xpp.nextText());
        }else if("CABLESUBSFLAG".equalsIgnoreCase(tag)){
        	resAddBillVO.setCableSubsFlag(xpp.nextText());
        }else if("LINEBOXCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setLineBoxCode(xpp.nextText());
        }else if("LINEBOXADDRESS".equalsIgnoreCase(tag)){
            resAddBillVO.setLineBoxAddress(xpp.nextText());
        }else if("TRANSBOXCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setTransBoxCode(xpp.nextText());
        }else if("TRANSBOXADDRESS".equalsIgnoreCase(tag)){
            resAddBillVO.setTransBoxAddress(xpp.nextText());
        }else if("GRIDCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setGridCode(xpp.nextText());
        }else if("CONTACTOR".equalsIgnoreCase(tag)){
            resAddBillVO.setContactor(xpp.nextText());
        }else if("CONTACTPHONE".equalsIgnoreCase(tag)){
            resAddBillVO.setContactPhone(xpp.nextText());
        }else if("USERADDRESS".equalsIgnoreCase(tag)){
            resAddBillVO.setUserAddress(xpp.nextText());
        }else if("REPAIRPHONE".equalsIgnoreCase(tag)){
            resAddBillVO.setRepairPhone(xpp.nextText());
        }else if("ADDGISADDRESS".equalsIgnoreCase(tag)){
            resAddBillVO.setAddGisAddress(xpp.nextText());
        }else if("ADDGISNUM".equalsIgnoreCase(tag)){
            resAddBillVO.setAddGisNum(xpp.nextText());
        }else if("FACADDGISADDR".equalsIgnoreCase(tag)){
            resAddBillVO.setFacAddGisAddr(xpp.nextText());
        }else if("FACADDGISNUM".equalsIgnoreCase(tag)){
            resAddBillVO.setFacAddGisNum(xpp.nextText());
        }else if("SOVBUSNUM".equalsIgnoreCase(tag)){
            resAddBillVO.setSovBusNum(xpp.nextText());
        }else if("TOTALBUSNUM".equalsIgnoreCase(tag)){
            resAddBillVO.setTotalBusNum(xpp.nextText());
        }else if("GISCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setGisCode(xpp.nextText());
        }else if("COVERADDR".equalsIgnoreCase(tag)){
            resAddBillVO.setCoverAddr(xpp.nextText());
        }else if("MONITOROPER".equalsIgnoreCase(tag)){
            resAddBillVO.setMonitorOper(xpp.nextText());
        }else if("MONITORPOST".equalsIgnoreCase(tag)){
            resAddBillVO.setMonitorPost(xpp.nextText());
        }else if("BILLTYPE".equalsIgnoreCase(tag)){
            resAddBillVO.setBillType(xpp.nextText());
        }else if("DISPATCHSN".equalsIgnoreCase(tag)){
            resAddBillVO.setDispatchSn(xpp.nextText());
        }else if("PROCESSFLAG".equalsIgnoreCase(tag)){
            resAddBillVO.setProcessFlag(xpp.nextText());
        }else if("FIRSTRECEPTTIME".equals(tag)){
        	resAddBillVO.setFirstReceptTime(xpp.nextText());
        }else if("WORKASSESS".equals(tag)){
        	resAddBillVO.setWorkassess(xpp.nextText());
        }else if("PREDETAILINFO".equals(tag)){
        	resAddBillVO.setPreDetailInfo(xpp.nextText());
        }else if("FINISHFLAG".equals(tag)){
        	resAddBillVO.setFinishFlag(xpp.nextText());
        }else if("CPMISSN".equalsIgnoreCase(tag)){
            resAddBillVO.setCpmisSn(xpp.nextText());
        }else if("LINENUMBER".equalsIgnoreCase(tag)){
            resAddBillVO.setLineNumber(xpp.nextText());
        }else if("GDSWAPCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setGdSwapCode(xpp.nextText());
        }else if("CLOGCODE".equalsIgnoreCase(tag)){
            resAddBillVO.setClogCode(xpp.nextText());
        }else if("HASTENFALGE".equalsIgnoreCase(tag)){
            resAddBillVO.setHastenFlag(xpp.nextText());
        }else if("HASTENNUM".equalsIgnoreCase(tag)){
            resAddBillVO.setHastenNum(xpp.nextText());
        }else if("RECEPTOPER".equalsIgnoreCase(tag)){
            resAddBillVO.setReceptoper(xpp.nextText());
        }else if("CUSTOMERSTYPE".equalsIgnoreCase(tag)){
            resAddBillVO.setCustomersType(xpp.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String tag, XmlPullParser xpp)
    		throws XmlPullParserException, IOException {
        // The page is published only when the closing service tag is seen; until then the map has
        // no page entry.
        if ("service".equalsIgnoreCase(tag)) {
        	response.getHashMap().put("page", page);
        }
    }
}
