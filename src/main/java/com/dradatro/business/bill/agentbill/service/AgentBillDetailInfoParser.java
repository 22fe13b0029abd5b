/*
 * Turns the XML reply of agentInterfaceBO.billDetail into one map of list values plus one
 * bill-detail object. As each start tag's name is handed to parseBodyStart, known tags have their
 * text read. status, count, begin and end go straight into agentBillDetailMap, agbillInfo starts a
 * new AgentBillDetailVO, and the other known tags fill fields of that object. When the service end
 * tag reaches parseBodyEnd, the current object goes into the map and the map into the response's
 * hash map under agentBillDetailMap. Tags with other names are ignored.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.bill.agentbill.vo.AgentBillDetailVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * agentInterfaceBO.billDetail的返回解析类
 *
 *
 */
public class AgentBillDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    
    /**
     * Collects the top-level values and, at the end, the detail object; it is never cleared, so a
     * reused parser keeps earlier entries until they are overwritten.
     */
    Map<String,Object> agentBillDetailMap = new HashMap<String, Object>();
    /**
     * The detail object being filled; stays null until an agbillInfo start tag, and each later
     * agbillInfo replaces it, so only the last one reaches the map.
     */
    AgentBillDetailVO agentBillDetailVO = null;
    
    public AgentBillDetailInfoParser(){
        super();
        // Gives the inherited response field a fresh BaseWsResponse, which parseBodyEnd later
        // fills.
        response = new BaseWsResponse();
    }

    /*
     * 开始解析
     *
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Tag names are matched case-insensitively; nextText reads the element's text and moves
        // the parser to that element's end tag.
        if ("status".equalsIgnoreCase(tagName)) {
            
            agentBillDetailMap.put("status", parser.nextText());
            
        } else if ("count".equalsIgnoreCase(tagName)) {
            
            agentBillDetailMap.put("count", parser.nextText());
        
        } else if ("begin".equalsIgnoreCase(tagName)) {
            
            agentBillDetailMap.put("begin", parser.nextText());
        
        } else if ("end".equalsIgnoreCase(tagName)) {

            agentBillDetailMap.put("end", parser.nextText());
        
        } else if ("agbillInfo".equalsIgnoreCase(tagName)) {
            
            // Every field tag below writes into this object, so those tags rely on an agbillInfo
            // start having come before them; otherwise agentBillDetailVO is still null.
            agentBillDetailVO = new AgentBillDetailVO();
        
        } else if ("billId".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillId(parser.nextText());
        
        } else if ("taskId".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setTaskId(parser.nextText());
        
        } else if ("serviceNo".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setServiceNo(parser.nextText());
        
        } else if ("billSn".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillSn(parser.nextText());
        
        }else if ("taskStatus".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setTaskStatus(parser.nextText());
        
        }else if ("taskStatusName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setTaskStatusName(parser.nextText());
        
        }else if ("billStatus".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillStatus(parser.nextText());
        
        }else if ("billStatusName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillStatusName(parser.nextText());
        
        }else if ("createTime".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setCreateTime(parser.nextText());
        
        }else if ("billDealLineTime".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillDealLineTime(parser.nextText());
        
        }else if ("timeLimit".equalsIgnoreCase(tagName)) {
            
            // The timeLimit text is stored divided by 60 with integer division, so "150" becomes
            // "2" and "59" becomes "0".
            String billLimitMin = parser.nextText();
            // A missing or blank value is stored as "0" without parsing; any other text goes to
            // parseInt, and non-numeric text throws NumberFormatException out of this method.
            if(billLimitMin == null || "".equals(billLimitMin.trim())){
                
                agentBillDetailVO.setBillLimit("0");
            
            } else {
                
                Integer billLimitIn = Integer.parseInt(billLimitMin)/60;
                
                agentBillDetailVO.setBillLimit(String.valueOf(billLimitIn));
            }
        
        }else if ("dealObjectGroup".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setDealObjectGroup(parser.nextText());
        
        }else if ("dealObjectGroupName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setDealObjectGroupName(parser.nextText());
        
        }else if ("billType".equalsIgnoreCase(tagName)) {

            agentBillDetailVO.setBillType(parser.nextText());
        
        }else if ("billTypeName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillTypeName(parser.nextText());
        
        }else if ("billInfo".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setBillInfo(parser.nextText());
        
        }else if ("billSource".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillSource(parser.nextText());
        
        }else if ("billSourceName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillSourceName(parser.nextText());
        
        }else if ("billClass".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillClass(parser.nextText());
        
        }else if ("billClassName".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setBillClassName(parser.nextText());
        
        }else if ("repairProp".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setRepairProp(parser.nextText());
        
        }else if ("repairPropName".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setRepairPropName(parser.nextText());
        
        }else if ("repairType".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setRepairType(parser.nextText());
        
        }else if ("repairTypeName".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setRepairTypeName(parser.nextText());
        
        }else if ("workType".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setWorkType(parser.nextText());
        
        }else if ("workTypeName".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setWorkTypeName(parser.nextText());
        
        }else if ("prjType".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setPrjType(parser.nextText());
        
        }else if ("prjTypeName".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setPrjTypeName(parser.nextText());
        
        }else if ("billTitle".equalsIgnoreCase(tagName)) {
        
            agentBillDetailVO.setBillTitle(parser.nextText());
        
        }else if ("address".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setAddress(parser.nextText());
        
        } else if ("isCountFee".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setIsCountFee(parser.nextText());
        
        } else if ("checkTime".equalsIgnoreCase(tagName)) {
            
            agentBillDetailVO.setCheckTime(parser.nextText());
        
        }
    }

    @Override
    public void parseBodyEnd(String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        
        // Results are attached only at the service end tag, so a reply without one leaves
        // agentBillDetailMap out of the response; if no agbillInfo was seen, the stored detail
        // object is null.
        if ("service".equalsIgnoreCase(tagName)) {
            
            agentBillDetailMap.put("agentBillDetail", agentBillDetailVO);
            response.getHashMap().put("agentBillDetailMap", agentBillDetailMap);
        
        }
    }

}
