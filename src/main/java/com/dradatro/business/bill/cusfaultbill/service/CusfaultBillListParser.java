/*
 * Turns the XML body of a saTaskInfoList reply into a map that holds the status, the pager and the
 * list of work orders, driven by callbacks from BaseWsResponseParser. parseBodyStart creates a
 * PagerVO or a CusfaultBillVO when its opening tag appears, then fills the current one from the
 * text of each following leaf element. parseBodyEnd files the finished objects when their closing
 * tags appear. The fields carry state between these callbacks, so one instance serves a single
 * response, and CusfaultBillListService creates a new one for each call.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.PagerVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusfaultBillListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Collects each finished saTask in document order. This same list object is put into the map,
     * so entries added after that point still show up through it.
     */
    private List<CusfaultBillVO> billList = new ArrayList<CusfaultBillVO>();
    /**
     * The order being filled; it is non-null only between a saTask start tag and its end tag.
     */
    private CusfaultBillVO billVO = null;
    /**
     * The result, published under cBillListMap, with the keys status, pager and billList added as
     * their elements are read.
     */
    private Map<String, Object> cBillListMap = new HashMap<String, Object>();
    /**
     * Created at the pager start tag; the count, begin and length branches need it to exist first.
     */
    private PagerVO pager = null;
   

    /**
     * Installs a fresh BaseWsResponse, which parseBodyEnd later fills through
     * response.getHashMap().
     */
    public CusfaultBillListParser(String encoding) {
        super();
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        // Tag names are matched case-insensitively. nextText consumes the element's text and moves
        // the parser to its end tag, so each leaf is read only once.
        if ("status".equalsIgnoreCase(nodeName)) {
            cBillListMap.put("status", xpp.nextText());
        } else if ("pager".equalsIgnoreCase(nodeName)) {
            pager = new PagerVO();
        } else if ("count".equalsIgnoreCase(nodeName)) {
            // Relies on pager having been created by an earlier pager tag; a count tag outside a
            // pager would hit a null pager.
            pager.setCount(xpp.nextText());
        } else if ("begin".equalsIgnoreCase(nodeName)) {
            pager.setBegin(xpp.nextText());
        } else if ("length".equalsIgnoreCase(nodeName)) {
            pager.setLength(xpp.nextText());
        } else if ("saTask".equalsIgnoreCase(nodeName)) {//it is a data_info jiedian
            billVO = new CusfaultBillVO();
        } else if ("speechWord".equalsIgnoreCase(nodeName)) {
            billVO.setSpeechWord(xpp.nextText());
        } else if ("taskId".equalsIgnoreCase(nodeName)) {
            billVO.setTaskId(xpp.nextText());
        } else if ("taskSn".equalsIgnoreCase(nodeName)) {
            billVO.setTaskSn(xpp.nextText());
        } else if ("taskStatus".equalsIgnoreCase(nodeName)) {
            billVO.setTaskStatus(xpp.nextText());
        } else if ("taskStatusLabel".equalsIgnoreCase(nodeName)) {
            billVO.setTaskStatusLabel(xpp.nextText());
        } else if ("billId".equalsIgnoreCase(nodeName)) {
            String billId = xpp.nextText();
            billVO.setBillId(billId);
        } else if ("billSn".equalsIgnoreCase(nodeName)) {
            billVO.setBillSn((xpp.nextText()));
        } else if ("dealCode".equalsIgnoreCase(nodeName)) {
            billVO.setDealCode(xpp.nextText());
        } else if ("billLimit".equalsIgnoreCase(nodeName)) {
            billVO.setBillLimit(xpp.nextText());
        } else if ("spareBillDuration".equalsIgnoreCase(nodeName)) {
            billVO.setSpareBillDuration(xpp.nextText());
        } else if ("userLinkPhone".equalsIgnoreCase(nodeName)) {
            billVO.setUserLinkPhone(xpp.nextText());
        } else if ("customerType".equalsIgnoreCase(nodeName)) {
            billVO.setCustomerType(xpp.nextText());
        } else if ("customerTypeLabel".equalsIgnoreCase(nodeName)) {
            billVO.setCustomerTypeLabel(xpp.nextText());
        } else if ("serviceLevel".equalsIgnoreCase(nodeName)) {
            billVO.setServiceLevel(xpp.nextText());
        } else if ("serviceLevelLabel".equalsIgnoreCase(nodeName)) {
            billVO.setServiceLevelLabel(xpp.nextText());
        } else if ("repeatFaultNum".equalsIgnoreCase(nodeName)) {
            billVO.setRepeatFaultNum(xpp.nextText());
        } else if ("hurryNum".equalsIgnoreCase(nodeName)) {
            billVO.setHurryNum(xpp.nextText());
        } else if ("isNewInstall".equalsIgnoreCase(nodeName)) {
            billVO.setIsNewInstall(xpp.nextText());
        } else if ("billDeallineTime".equalsIgnoreCase(nodeName)) {
            billVO.setBillDeallineTime(xpp.nextText());
        } else if ("billWarnTime".equalsIgnoreCase(nodeName)) {
            billVO.setBillWarnTime(xpp.nextText());
        } else if ("faultAddress".equalsIgnoreCase(nodeName)) {
            billVO.setFaultAddress(xpp.nextText());
        } else if ("bookBeginTime".equalsIgnoreCase(nodeName)) {
            billVO.setBookBeginTime(xpp.nextText());
        } else if ("bookEndTime".equalsIgnoreCase(nodeName)) {
            billVO.setBookEndTime(xpp.nextText());
        } else if ("specialtyId".equalsIgnoreCase(nodeName)) {
            billVO.setSpecialtyId(xpp.nextText());
        } else if ("specialtyName".equalsIgnoreCase(nodeName)) {
            billVO.setSpecialtyName(xpp.nextText());
        } else if ("isSourceFault".equalsIgnoreCase(nodeName)) {
            billVO.setIsSourceFault(xpp.nextText());
        } else if ("isRelate".equalsIgnoreCase(nodeName)) {
            billVO.setIsRelate(xpp.nextText());
        } else if ("sourceFaultId".equalsIgnoreCase(nodeName)) {
            billVO.setSourceFaultId(xpp.nextText());
        } else if ("line_prod_type".equalsIgnoreCase(nodeName)) {
            billVO.setLine_prod_type(xpp.nextText());
        } else if ("subTaskStatus".equalsIgnoreCase(nodeName)) {
            billVO.setSubTaskStatus(xpp.nextText());
        } else if ("line_type".equalsIgnoreCase(nodeName)) {
            // The line_type tag feeds setLineType, not a setter spelled like the tag.
            billVO.setLineType(xpp.nextText());
        } else if ("is_hd".equalsIgnoreCase(nodeName) || "isHd".equalsIgnoreCase(nodeName)) {
            // 是否需要专线设备和测试线路
            billVO.setIsHd(xpp.nextText());
        } else if ("imsFlag".equalsIgnoreCase(nodeName)) {
            //   是否为IMS用户
            billVO.setImsFlag(xpp.nextText());
        } else if ("netAccount".equalsIgnoreCase(nodeName)) {
            //  目标网账号
            billVO.setNetAccount(xpp.nextText());
        } else if ("customerName".equalsIgnoreCase(nodeName)) {
            // 客户姓名
            billVO.setCustomerName(xpp.nextText());
        } else if ("isDepositE8b".equalsIgnoreCase(nodeName)) {
            //是否存放e8终端
            billVO.setIsDepositE8b(xpp.nextText());
        } else if ("isWirelessItv".equalsIgnoreCase(nodeName)) {
            //是否无线itv
            billVO.setIsWirelessItv(xpp.nextText());
        } else if ("netRate".equalsIgnoreCase(nodeName)) {
            //网络速率
            billVO.setNetRate(xpp.nextText());
        } else if ("isNeedRes".equalsIgnoreCase(nodeName)) {
            //是否需要备件
            billVO.setIsNeedRes(xpp.nextText());
        } else if ("userType".equalsIgnoreCase(nodeName)) {
            //用户类型
            String userType =xpp.nextText();
            // Known numeric user-type codes are replaced by their Chinese labels; for example,
            // 10001 becomes 大客户, while 99 is not listed and falls through to be stored as 99.
            if("13".equals(userType)){
                billVO.setUserType("局用客户");
            }else if("10005".equals(userType)){
                billVO.setUserType("公话客户");
            }else if("10001".equals(userType)){
                billVO.setUserType("大客户");
            }else if("10003".equals(userType)){
                billVO.setUserType("公众客户");
            }else if("10002".equals(userType)){
                billVO.setUserType("商业客户");
            }else if("10004".equals(userType)){
                billVO.setUserType("流动客户");
            }else{
                // The fallback keeps the raw code, so unmapped types still reach the VO.
                billVO.setUserType(userType);
            }
        } else if ("custId".equalsIgnoreCase(nodeName)) {
            //客户Id
            billVO.setCustId(xpp.nextText());
        } else if ("createCause".equalsIgnoreCase(nodeName)) {
            //派单原因
            billVO.setCreateCause(xpp.nextText());
        } else if ("supportBillId".equalsIgnoreCase(nodeName)) {
            //支撑工单id
            billVO.setSupportBillId(xpp.nextText());
        } else if ("is100m".equalsIgnoreCase(nodeName)) {
            //是否100M
            billVO.setIs100m(xpp.nextText());
        }
        

    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        // pager is added only when its element closes, so a reply without a pager element leaves
        // the key absent.
        if ("pager".equalsIgnoreCase(nodeName)) {
            cBillListMap.put("pager", pager);
        } else if ("saTask".equalsIgnoreCase(nodeName)) {
            
            // Appends the completed order and clears billVO, so that the next saTask starts from a
            // new object.
            billList.add(billVO);
            billVO = null;
        } else if ("data_info".equalsIgnoreCase(nodeName)) {
        	
        	 // The list is added when data_info ends; if no data_info closes, billList never
        	 // enters the map.
        	 cBillListMap.put("billList", billList);
           
        } else if ("service".equalsIgnoreCase(nodeName)) {
        	// Publishing happens only when the service element closes.
        	// CusfaultBillListService.getMap casts this entry to HashMap.
        	response.getHashMap().put("cBillListMap", cBillListMap);
        }
    }

}
