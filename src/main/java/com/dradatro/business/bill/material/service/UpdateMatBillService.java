/*
 * Builds and sends matInfBO.updateMatBill requests for material supplements, parsed by
 * CommonWsResponseParser. Two methods cover customer-fault bills and opening bills. Both send the
 * same field set and differ in which value objects supply them, the fixed businessId, the source
 * of dealCode and the source of billStatusType. operateSrc is the device IP address, or the user's
 * mobile phone when the IP lookup returns an empty string.
 */
package com.dradatro.business.bill.material.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.common.utils.GetIpAddress;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class UpdateMatBillService {
  
  public BaseWsResponse cusUpdateMat(HashMap<String, Object> paramMap){
    // Only an empty string triggers the phone fallback; a null IP would be sent unchanged.
    String ip = GetIpAddress.getIpAddress();
    if("".equals(ip)){
      ip = Session.currUserVO.mobilePhone;
    }
    // Expects keys CUSTASKVO, CUSBILLVO and MATERIAL; a missing task or bill object makes the
    // getter calls below throw.
    CusTaskVO cusTaskVO = (CusTaskVO) paramMap.get("CUSTASKVO");
    CusBillVO cusBillVO = (CusBillVO) paramMap.get("CUSBILLVO");
    String material = (String) paramMap.get("MATERIAL");
    TemplateData templatedata = new TemplateData();
    templatedata.putString("operateWay", "PDA");
    templatedata.putString("operateSrc", ip);
    templatedata.putString("loginName", Session.currUserVO.loginName);
    templatedata.putString("billId", cusBillVO.getBillId());
    // A fixed business id for the customer-fault case, distinct from the one in openUpdateMat.
    templatedata.putString("businessId", "0001024");
    templatedata.putString("dealCode", cusBillVO.getDealCode());
    templatedata.putString("deptId", cusTaskVO.getDealObjectGroup());
    templatedata.putString("employeeId", cusTaskVO.getDealObjectId());
    templatedata.putString("nativentId", Session.currUserVO.nativeNetId);
    templatedata.putString("specialtyId", cusBillVO.getSpecialtyId());
    templatedata.putString("taskId", cusTaskVO.getTaskId());
    // Status comes from the task here, whereas openUpdateMat takes it from the bill.
    templatedata.putString("billStatusType", cusTaskVO.getTaskStatus());
    templatedata.putString("materialStr", material);
    templatedata.putString("remark", "android材料补录");
    // String.valueOf turns a missing key into the text "null", not an empty string.
    templatedata.putString("deviceListStr", String.valueOf(paramMap.get("deviceListStr")));
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new CommonWsResponseParser());
    BaseWsResponse baseWsResponse = wsCaller.invoke("matInfBO.updateMatBill");
    return baseWsResponse;
  }
  
  public BaseWsResponse openUpdateMat(HashMap<String, Object> paramMap){
    String ip = GetIpAddress.getIpAddress();
    if("".equals(ip)){
      ip = Session.currUserVO.mobilePhone;
    }
    // Expects keys OPENTASKVO, OPENBILLVO, MATERIAL and deviceListStr; missing objects make the
    // getters below throw.
    Task openTaskVO = (Task) paramMap.get("OPENTASKVO");
    BillInfoVO openBillVO = (BillInfoVO) paramMap.get("OPENBILLVO");
    String material = (String) paramMap.get("MATERIAL");
    String deviceListStr = String.valueOf(paramMap.get("deviceListStr"));
    TemplateData templatedata = new TemplateData();
    templatedata.putString("operateWay", "PDA");
    templatedata.putString("operateSrc", ip);
    templatedata.putString("loginName", Session.currUserVO.loginName);
    templatedata.putString("billId", openBillVO.getBillId());
    templatedata.putString("businessId", "0002555");
    // dealCode here is the bill's service number, not a deal code as in cusUpdateMat.
    templatedata.putString("dealCode", openBillVO.getServiceNo());
    templatedata.putString("deptId", openTaskVO.getDealObjectGroup());
    templatedata.putString("employeeId", openTaskVO.getDealObjectId());
    templatedata.putString("nativentId", Session.currUserVO.nativeNetId);
    templatedata.putString("specialtyId", openBillVO.getSpecialtyId());
    templatedata.putString("taskId", openTaskVO.getTaskId());
    templatedata.putString("billStatusType", openBillVO.getBillStatus());
    templatedata.putString("materialStr", material);
    templatedata.putString("remark", "android材料补录");
    templatedata.putString("deviceListStr", deviceListStr);
    WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templatedata,
        Session.currUserVO.loginName, new CommonWsResponseParser());
    BaseWsResponse baseWsResponse = wsCaller.invoke("matInfBO.updateMatBill");
    return baseWsResponse;
  }

}
