/*
 * Turns the XML body of a bill-detail reply into objects as the pull parser moves through it:
 * parseBodyStart handles start tags and parseBodyEnd handles end tags. Header fields fill one
 * NetBillDetailInfoVO, each action element builds a NetActinInfoVO that is appended when the
 * action closes, and an alarmlist element is read in a single pass into a list of string maps. The
 * ids read inside taskInfo are saved when it closes and written back when data_info closes. When
 * the service element closes, the status map, the action list and the alarm list are put into the
 * response's hash map.
 */
package com.dradatro.business.bill.netfaultbill.service;

import android.text.TextUtils;

import com.dradatro.business.bill.netfaultbill.vo.NetActinInfoVO;
import com.dradatro.business.bill.netfaultbill.vo.NetBillDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SaBillDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The map for the alarm element being read. It is replaced at each alarm start tag and added
     * to alarmList at that alarm's end tag.
     */
    Map<String, String>  alarm;
    
    public SaBillDetailInfoParser() {
        // The response exists from construction, but its hash map gets the parsed results only
        // when the service end tag is handled.
        response = new BaseWsResponse();
    }

    /**
     * Holds the "status" text and, once data_info closes, the detail VO under the key
     * "netfaultBillDetailVO".
     */
    Map<String, Object> saBillDetailInfoMap = new HashMap<String, Object>();

    private NetBillDetailInfoVO   detailVO = new NetBillDetailInfoVO();
    
    /**
     * The action being built. It is null before the first action and again after each action end
     * tag.
     */
    private NetActinInfoVO actionVO = null;
    
    private List<NetActinInfoVO> actionVOList = new ArrayList<NetActinInfoVO>();
    
    /**
     * These hold the detail VO's ids as they stood when taskInfo closed. Each stays null until
     * then, and a null one is not written back at data_info end.
     */
    private String billId = null;
    private String taskSn = null;
    private String billSn = null;
    
    private List<Map<String, String>> alarmList = new ArrayList<Map<String, String>>();
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser pullParser)
            throws XmlPullParserException, IOException {
        // Each branch calls nextText, which reads the element's text and leaves the parser on that
        // element's end tag. Names are matched ignoring case, and an unknown name falls through
        // without reading anything.
        if ("status".equalsIgnoreCase(nodeName)) {
            saBillDetailInfoMap.put("status", pullParser.nextText());
        } else if ("billSn".equalsIgnoreCase(nodeName)) {
            detailVO.setBillSn(pullParser.nextText());
        } else if ("taskSn".equalsIgnoreCase(nodeName)) {
            detailVO.setTaskSn(pullParser.nextText());
        } else if ("taskLimit".equalsIgnoreCase(nodeName)) {
            detailVO.setTaskLimit(pullParser.nextText());
        } else if ("title".equalsIgnoreCase(nodeName)) {
            detailVO.setTitle(pullParser.nextText());
        } else if ("faultInfo".equalsIgnoreCase(nodeName)) {
            detailVO.setFaultInfo(pullParser.nextText());   
        } else if ("complaintcause".equalsIgnoreCase(nodeName)) {
            detailVO.setComplaintcause(pullParser.nextText());
        } else if ("bigSpecialty".equalsIgnoreCase(nodeName)) {
            detailVO.setBigSpecialty(pullParser.nextText());
        } else if ("specialtyname".equalsIgnoreCase(nodeName)) {
            detailVO.setSpecialtyname(pullParser.nextText());
        } else if ("specialty".equalsIgnoreCase(nodeName)) {
            detailVO.setSpecialty(pullParser.nextText());
        } else if ("alarmTime".equalsIgnoreCase(nodeName)) {
            detailVO.setAlarmTime(pullParser.nextText());
        } else if ("alarmEndTime".equalsIgnoreCase(nodeName)) {
            detailVO.setAlarmEndTime(pullParser.nextText());
        } else if ("alarmStatus".equalsIgnoreCase(nodeName)) {
            detailVO.setAlarmStatus(pullParser.nextText());
        } else if ("monitorOperGroup".equalsIgnoreCase(nodeName)) {
            detailVO.setMonitorOperGroup(pullParser.nextText());
        } else if ("monitorOper".equalsIgnoreCase(nodeName)) {
            detailVO.setMonitorOper(pullParser.nextText());
        } else if ("createOper".equalsIgnoreCase(nodeName)) {
            detailVO.setCreateOper(pullParser.nextText());
        } else if ("createTime".equalsIgnoreCase(nodeName)) {
            detailVO.setCreateTime(pullParser.nextText());
        } else if ("action".equalsIgnoreCase(nodeName)) {
            // Starts a fresh action object. The action field branches below set values on it until
            // the action end tag adds it to actionVOList.
            actionVO = new NetActinInfoVO();
        } else if ("actionType".equalsIgnoreCase(nodeName)) {
            actionVO.setActionType(pullParser.nextText());
        } else if ("operateEndtime".equalsIgnoreCase(nodeName)) {
            actionVO.setOperateEndtime(pullParser.nextText());
        } else if ("operator".equalsIgnoreCase(nodeName)) {
            // only the first operator of an action is kept
            if(actionVO!=null){
            	if(TextUtils.isEmpty(actionVO.getOperator())){
            		actionVO.setOperator(pullParser.nextText());
            	}
            }
        } else if ("remark".equalsIgnoreCase(nodeName)) {
            actionVO.setRemark(pullParser.nextText());
        } else if ("dealInfo".equalsIgnoreCase(nodeName)) {
            actionVO.setDealInfo(pullParser.nextText());
        } else if ("billId".equalsIgnoreCase(nodeName)) {
            // If billId appears more than once, the last value read is stored for now. At
            // data_info end it is replaced by the value saved when taskInfo closed, if that value
            // is not null.
            detailVO.setBillId(pullParser.nextText());
        } else if ("taskId".equalsIgnoreCase(nodeName)) {
            detailVO.setTaskId(pullParser.nextText());
        }else if ("subBillStatus".equalsIgnoreCase(nodeName)) {
            detailVO.setSubBillStatus(pullParser.nextText());
        }else if ("subTaskStatus".equalsIgnoreCase(nodeName)) {
            detailVO.setSubTaskStatus(pullParser.nextText());
        }else if ("nativenetId".equalsIgnoreCase(nodeName)) {
            detailVO.setNativenetId(pullParser.nextText());
        } else if("alarmlist".equalsIgnoreCase(nodeName)){
        	// read every alarm element until the closing alarmlist tag
        	int eventType = pullParser.next();
        	// Inside this loop tag names are compared exactly with equals, so differently cased
        	// alarm or alarmlist tags do not match here.
        	while(!(eventType == XmlPullParser.END_TAG && "alarmlist".equals(pullParser.getName()))){
        		 if(eventType == XmlPullParser.START_TAG && "alarm".equals(pullParser.getName())){
        			 alarm = new HashMap<String,String>();
        		 }else if(eventType == XmlPullParser.END_TAG && "alarm".equals(pullParser.getName())){
        			 alarmList.add(alarm);
        		 }else{
        			 switch (eventType) {
        			 case XmlPullParser.START_DOCUMENT:
        			 case XmlPullParser.END_DOCUMENT:
         			 case XmlPullParser.END_TAG:
						  break;
    					  case XmlPullParser.START_TAG:
    					  // Any other start tag inside an alarm becomes one map entry from tag
    					  // name to text. For example, <alarmNo>12</alarmNo> gives alarmNo ->
    					  // "12". A repeated tag overwrites the earlier value.
    					  alarm.put(pullParser.getName(), pullParser.nextText());
    					  } 
        		 }
        		 // Advances one event. The loop ends only on the alarmlist end tag.
        		 eventType = pullParser.next();
        	}
        }

    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser pullParser)
            throws XmlPullParserException, IOException {
        if ("action".equalsIgnoreCase(nodeName)) {
            // Adds the finished action and then clears the reference, so the next action starts
            // from a new object.
            actionVOList.add(actionVO);
            actionVO = null;
        }
        
        if ("taskInfo".equalsIgnoreCase(nodeName)) {
            // Example: taskInfo holds billSn "A" and a later element sets billSn to "B". The saved
            // "A" is written back at data_info end, so "A" is the final value.
            billId = detailVO.getBillId();
            billSn = detailVO.getBillSn();
            taskSn = detailVO.getTaskSn();
        }
        
        if ("data_info".equalsIgnoreCase(nodeName)) {
            if (billId != null){
                detailVO.setBillId(billId);
            }
            if ( billSn!= null){                
                detailVO.setBillSn(billSn);
            }
            if ( taskSn!= null) {          
                detailVO.setTaskSn(taskSn);
            }
            // The detail VO is published only here, after the taskInfo ids have been restored.
            saBillDetailInfoMap.put("netfaultBillDetailVO", detailVO);
        }
        
        if ("service".equalsIgnoreCase(nodeName)) {
            // These three keys are the parser's whole output. Callers read them from the
            // response's hash map.
            response.getHashMap().put("saBillDetailInfoMap", saBillDetailInfoMap);
            response.getHashMap().put("actionVOList", actionVOList);
            response.getHashMap().put("alarmList", alarmList);
        }
    }

}
