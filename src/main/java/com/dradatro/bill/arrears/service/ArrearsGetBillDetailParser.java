/*
 * Turns the body of an XML web-service reply into a BaseWsResponse whose hash map holds a status,
 * a message, one bill-detail object and a list of processing steps. Each start tag name is passed
 * to parseBodyStart. Container tags create objects and put them in the map at once. Leaf tags copy
 * their text into the object created most recently, so map entries fill in place as later tags
 * arrive. Tag names match case-insensitively, and tags not listed are ignored.
 */
package com.dradatro.bill.arrears.service;

import com.dradatro.bill.arrears.vo.ArrearsBillDetailInfoVO;
import com.dradatro.bill.arrears.vo.ArrearsBillStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The three fields carry parse state from one call to the next, so results depend on the tags
 * arriving in document order.
 */
public class ArrearsGetBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Null until a BusiBillData tag is seen, so every detail leaf tag must come after it or its
     * setter call throws NullPointerException.
     */
    private ArrearsBillDetailInfoVO arrearsBillDetailInfoVO;
    /**
     * The step leaf tags write into this object, so they must follow a billInfo tag.
     */
    private ArrearsBillStepInfoVO arrearsBillStepInfoVO;
    /**
     * Created on BILLSTEPINFOS; billInfo tags append to it, so BILLSTEPINFOS must come before any
     * billInfo.
     */
    private List<ArrearsBillStepInfoVO> arrearsBillStepInfoVOList;

    public ArrearsGetBillDetailParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * Leaf branches call nextText, which reads the element's text and leaves the parser on its end
     * tag. Container branches do not, so their child tags reach this method in turn.
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            // The return code is stored as raw text under "status"; nothing here checks its value.
            response.getHashMap().put("status", xmlPullParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", xmlPullParser.nextText());
        }
        else if("BusiBillData".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO = new ArrearsBillDetailInfoVO();
            // Stored before any of its fields are read, so the setters below change this same
            // instance; a second BusiBillData would replace the entry.
            response.getHashMap().put("arrearsBillDetailInfoVO",arrearsBillDetailInfoVO);
        }
        else if("Account".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setAccount(xmlPullParser.nextText());
        }
        else if("CustType".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setCustType(xmlPullParser.nextText());
        }
        else if("IDCno".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setIdcNo(xmlPullParser.nextText());
        }
        else if("CustName".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setCustName(xmlPullParser.nextText());
        }
        else if("AssetStatus".equalsIgnoreCase(name)){
            //资产状态
            arrearsBillDetailInfoVO.setAssetStatus(xmlPullParser.nextText());
        }
        else if("Address".equalsIgnoreCase(name)){
            //安装地址
            arrearsBillDetailInfoVO.setInstallAddr(xmlPullParser.nextText());
        }
        else if("EffectiveTime".equalsIgnoreCase(name)){
            //入网时间
            arrearsBillDetailInfoVO.setEffectiveTime(xmlPullParser.nextText());
        }
        else if("TotalOweFee".equalsIgnoreCase(name)){
            //欠费金额
            arrearsBillDetailInfoVO.setTotaloweFee(xmlPullParser.nextText());
        }
        else if("PayType".equalsIgnoreCase(name)){
            //付费类型
            arrearsBillDetailInfoVO.setExtendField2(xmlPullParser.nextText());
        }
        else if("CustCode".equalsIgnoreCase(name)){
            //客户编号
            arrearsBillDetailInfoVO.setCustCode(xmlPullParser.nextText());
        }
        else if("SERVICESTARTTIME".equalsIgnoreCase(name)){
            //服务期开始时间
            arrearsBillDetailInfoVO.setServiceStartTime(xmlPullParser.nextText());
        }
        else if("FAVORABLENAME".equalsIgnoreCase(name)){
            //优惠名称
            arrearsBillDetailInfoVO.setFavorableName(xmlPullParser.nextText());
        }
        else if("ContactPhone".equalsIgnoreCase(name)){
            //联系方式
            arrearsBillDetailInfoVO.setContactPhone(xmlPullParser.nextText());
        }
        else if("ASSESSENDTIME".equalsIgnoreCase(name)){
            //服务期结束时间
            arrearsBillDetailInfoVO.setFailureTime(xmlPullParser.nextText());
        }
        else if("OweFeeOne".equalsIgnoreCase(name)){
          // Fee amounts stay strings exactly as received; no numeric parsing or rounding happens.
          arrearsBillDetailInfoVO.setOweFeeOne(xmlPullParser.nextText());
        }
        else if("OweFeeTwo".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setOweFeeTwo(xmlPullParser.nextText());
        }
        else if("OweFeeThree".equalsIgnoreCase(name)){
            arrearsBillDetailInfoVO.setOweFeeThree(xmlPullParser.nextText());
        }
        else if("BookingTime".equalsIgnoreCase(name)){
            // The BookingTime tag lands in the bookingAlarm field.
            arrearsBillDetailInfoVO.setBookingAlarm(xmlPullParser.nextText());
        }
        else if("BILLSTEPINFOS".equalsIgnoreCase(name)){
            arrearsBillStepInfoVOList = new ArrayList<ArrearsBillStepInfoVO>();
            // The list is registered empty and grows as billInfo tags arrive. A reply with no
            // billInfo leaves an empty list, and a reply without BILLSTEPINFOS leaves no entry at
            // all.
            response.getHashMap().put("arrearsBillStepInfoVOList",arrearsBillStepInfoVOList);
        }
        else if("billInfo".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO = new ArrearsBillStepInfoVO();
            // Added before its fields are known; the following step tags complete it, so list
            // order matches tag order.
            arrearsBillStepInfoVOList.add(arrearsBillStepInfoVO);
        }
        else if("ProcOperName".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setProcOperName(xmlPullParser.nextText());
        }
        else if("StepName".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setStepName(xmlPullParser.nextText());
        }
        else if("ProcTime".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setProcTime(xmlPullParser.nextText());
        }
        else if("repairPostName".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setRepairPostName(xmlPullParser.nextText());
        }
        else if("procOperTelphone".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setProcOperTelphone(xmlPullParser.nextText());
        }
        else if("procDesc".equalsIgnoreCase(name)){
            arrearsBillStepInfoVO.setProcDesc(xmlPullParser.nextText());
        }
    }

}
