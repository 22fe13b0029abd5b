/*
 * Answers work-order operation-right checks for the UI. Most getters return a boolean preference,
 * such as cancleBillRight, that InitRight writes, and they default to false when the key was never
 * stored. Install-order return rights per work type are fetched through SelectRightAsyTask
 * instead. They are cached in the static workType2Right map, which both per-type methods share, so
 * a type already resolved by either method is not queried again.
 */
package com.dradatro.business.bill.bo;

import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.common.asynctask.SelectRightAsyTask;
import com.dradatro.framework.base.GlobalInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRight {
    /**
     * This is the module code for the per-work-type return right, paired with the element prefix
     * below.
     */
    static final String openBillRever_MNo = "IDM_OPEN_ELEMENTLIST";

    /**
     * The work type is appended to this prefix, so work type A gives
     * IDE_OPEN_ELEMENTLIST_WORKTYPE_A.
     */
    static final String openBillRever_ENo = "IDE_OPEN_ELEMENTLIST_WORKTYPE_";
    
    //存放各workType的装机返单权限
    public static Map<String,Boolean> workType2Right = new HashMap<String,Boolean>();
    
    public static Boolean  getOpenBillBackRight(){
       return GlobalInfo.getBooleanSharedPre("cancleBillRight" ,false);
                
    }
    
    public static Boolean  getCusBillReverRight(){
        return GlobalInfo.getBooleanSharedPre("cusBillRever" ,false);
                 
     }
    
    public static Boolean  getNetBillReverRight(){
        return GlobalInfo.getBooleanSharedPre("netBillRever" ,false);
                 
     }
    
    public static Boolean  getOpenmonitorRight(){
        return GlobalInfo.getBooleanSharedPre("openBillMonitor" ,false);
                 
     }
 
 public static Boolean  getCusMonitorRight(){
        return GlobalInfo.getBooleanSharedPre("cusBillMonitor" ,false);
                 
     }
/**
 * 设置装机返单权限
 * @param openBillList
 */
public static void getOpenBillReverRight(List<InstallBillVO> openBillList)
{
    SelectRightAsyTask selecRight = new SelectRightAsyTask();
    // A null or empty list is left untouched.
    if(openBillList!=null&&openBillList.size()>0){
        for(int i=0;i<openBillList.size();i++){
            Boolean reverRight = false;
            String workType=openBillList.get(i).getWorkType();
            // A missing cache entry triggers the remote check. Its true or false result is stored,
            // so later orders of the same type reuse it.
            if(workType2Right.get(workType)==null){
                reverRight = selecRight.getRight(openBillRever_MNo,openBillRever_ENo+workType);
                workType2Right.put(workType, reverRight);
            }
            else{
                reverRight = workType2Right.get(workType);
            }
            // Each order gets the result written back as "Y" or "N".
            if(reverRight)
            {
                openBillList.get(i).setReverRight("Y");
            }
            else{
                openBillList.get(i).setReverRight("N");
            }
        }
    }

}
    
/**
 * 根据workType得到相应的权限
 * @param workType
 */
public static boolean getOpenBillReverRightByWorkType(String workType){
    // Uses the same cache and key scheme as getOpenBillReverRight, so both methods give the same
    // answer for a work type.
    if(workType2Right.get(workType)==null){
        SelectRightAsyTask selecRight = new SelectRightAsyTask();
        Boolean reverRight = selecRight.getRight(openBillRever_MNo,openBillRever_ENo+workType);
        workType2Right.put(workType, reverRight);
        return reverRight;
    }
    else{
        return workType2Right.get(workType);
    }
    
}
    
    /**
     * 根据当前订单的流程阶段获取反单权限
     * @param taskStauts
     * @return 
     */
    public static boolean getAgentBillRightByTaskStauts(String taskStauts) {
        // Each of the seven known task statuses maps to its own preference key. Any other status,
        // including null, returns false.
        boolean ifHavingRight = false;
        if ("AREA_REVERT".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillAreaRevert", false);
        }
        else if ("CENTER_REVERT".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillCenterRevert", false);
        }
        else if ("DESIGN_REVERT".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillDesignRevert", false);
        }
        else if ("RECEIVE".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillReceive", false);
        }
        else if ("REVERT".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillRevert", false);
        }
        else if ("CHECK_REVERT".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillCheckRevert", false);
        }
        else if ("CONFIRM".equals(taskStauts)) {
            ifHavingRight = GlobalInfo.getBooleanSharedPre("agentBillConfirm", false);
        }
        return ifHavingRight;
    }
    
    /**
     * 获取代维待办反馈权限
     * @return 
     */
    public static boolean getAgentBillFeedBackRight() {
        return GlobalInfo.getBooleanSharedPre("agentBillFeedBack", false);
    }
}
