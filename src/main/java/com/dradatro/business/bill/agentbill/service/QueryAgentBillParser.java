/*
 * Builds an agent-bill query result from a pull-parsed XML reply. parseBodyStart records status,
 * count, begin and end, starts a new AgentBillVO at each agentBill element and fills it from the
 * child elements that follow. parseBodyEnd adds each finished bill to the list, stores the list
 * under data_info, and when service closes, puts the whole map into the response as
 * queryAgentBillMap. All state lives in the instance, so one parser serves one reply.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAgentBillParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Top-level result: status, count, begin and end as strings, and data_info as the list of
     * bills.
     */
    Map<String, Object> queryAgentBillMap = new HashMap<String, Object>();
    List<AgentBillVO> billInfoList = new ArrayList<AgentBillVO>();
    /**
     * Bill being filled; child fields such as billId are set on it, so they must appear inside an
     * agentBill element.
     */
    AgentBillVO agentBillVO = null;

    public QueryAgentBillParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            queryAgentBillMap.put("status", xpp.nextText());
        } else if ("count".equalsIgnoreCase(nodeName)) {
            queryAgentBillMap.put("count", xpp.nextText());
        } else if ("begin".equalsIgnoreCase(nodeName)) {
            queryAgentBillMap.put("begin", xpp.nextText());
        } else if ("end".equalsIgnoreCase(nodeName)) {
            queryAgentBillMap.put("end", xpp.nextText());
        } else if ("agentBill".equalsIgnoreCase(nodeName)) {
            // A fresh object for each agentBill; the previous one was already added to the list
            // when its end tag was seen.
            agentBillVO = new AgentBillVO();
        } else if ("billId".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillId(xpp.nextText());
        } else if ("taskId".equalsIgnoreCase(nodeName)) {
            agentBillVO.setTaskId(xpp.nextText());
        } else if ("serviceNo".equalsIgnoreCase(nodeName)) {
            agentBillVO.setServiceNo(xpp.nextText());
        } else if ("billSn".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillSn(xpp.nextText());
        } else if ("taskStatus".equalsIgnoreCase(nodeName)) {
            agentBillVO.setTaskStatus(xpp.nextText());
        } else if ("taskStatusName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setTaskStatusName(xpp.nextText());
        } else if ("billStatus".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillStatus(xpp.nextText());
        } else if ("billStatusName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillStatusName(xpp.nextText());
        } else if ("createTime".equalsIgnoreCase(nodeName)) {
            agentBillVO.setCreateTime(xpp.nextText());
        } else if ("billDealLineTime".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillDealLineTime(xpp.nextText());
        } else if ("timeLimit".equalsIgnoreCase(nodeName)) {
            // The limit arrives in minutes and is stored as whole hours, truncated: "150" gives
            // "2" and "59" gives "0". Missing or blank text gives "0", and other text that is not
            // an integer makes parseInt throw NumberFormatException.
            String billLimitMin = xpp.nextText();
            if (billLimitMin == null || "".equals(billLimitMin.trim())) {
                agentBillVO.setBillLimit("0");
            } else {
                Integer billLimitIn = Integer.parseInt(billLimitMin) / 60;
                agentBillVO.setBillLimit(String.valueOf(billLimitIn));
            }
        } else if ("dealObjectGroup".equalsIgnoreCase(nodeName)) {
            agentBillVO.setDealObjectGroup(xpp.nextText());
        } else if ("dealObjectGroupName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setDealObjectGroupName(xpp.nextText());
        } else if ("billType".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillType(xpp.nextText());
        } else if ("billTypeName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillTypeName(xpp.nextText());
        } else if ("billInfo".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillInfo(xpp.nextText());
        } else if ("billSource".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillSource(xpp.nextText());
        } else if ("billSourceName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillSourceName(xpp.nextText());
        } else if ("billClass".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillClass(xpp.nextText());
        } else if ("billClassName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setBillClassName(xpp.nextText());
        } else if ("repairProp".equalsIgnoreCase(nodeName)) {
            agentBillVO.setRepairProp(xpp.nextText());
        } else if ("repairPropName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setRepairPropName(xpp.nextText());
        } else if ("repairType".equalsIgnoreCase(nodeName)) {
            agentBillVO.setRepairType(xpp.nextText());
        } else if ("repairTypeName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setRepairTypeName(xpp.nextText());
        } else if ("workType".equalsIgnoreCase(nodeName)) {
            agentBillVO.setWorkType(xpp.nextText());
        } else if ("workTypeName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setWorkTypeName(xpp.nextText());
        } else if ("prjType".equalsIgnoreCase(nodeName)) {
            agentBillVO.setPrjType(xpp.nextText());
        }else if ("prjTypeName".equalsIgnoreCase(nodeName)) {
            agentBillVO.setPrjTypeName(xpp.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("agentBill".equalsIgnoreCase(nodeName)) {
            // Adds the object that the next agentBill start replaces, so each list entry is a
            // separate bill.
            billInfoList.add(agentBillVO);
        }
        if ("data_info".equalsIgnoreCase(nodeName)) {
            // Puts the list itself, not a copy, so bills added later still show up in the map.
            queryAgentBillMap.put("data_info", billInfoList);
        }
        if ("service".equalsIgnoreCase(nodeName)) {
            // The result reaches the response only when the service element closes; a reply
            // without that end tag leaves queryAgentBillMap unset.
            response.getHashMap().put("queryAgentBillMap", queryAgentBillMap);
        }

    }


}
