/*
 * Serializable bundle of arguments for an operation on a plan task: who acts and from where, task
 * and net ids, a remark, and the target and item values the operation covers. Those target and
 * item values come either from setters or from intTargetItemInfo, which walks the targets and
 * items of an AgPlanBillDetailVO in list order and joins their fields into delimited strings.
 * Replacing the detail through its setter does not rebuild them; intTargetItemInfo must be called
 * again.
 */
package com.dradatro.business.bill.agplanbill.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 预佳计划操作参数
 * 
 */
public class AgPlanOperateArgsVO implements Serializable {

    private static final long serialVersionUID = -7317959373701386450L;

    private String operateWay;

    private String operateSrc;

    private String loginName;

    private String taskId;

    private String nativeNetId;

    private String remark;

    private String targetId;

    private String dealResult;

    private String resultOldValue;

    private String itemRemark;
    
    private String itemId;
    
    private String itemName;

    /**
     * May be null; intTargetItemInfo then leaves the target and item strings empty.
     */
    private AgPlanBillDetailVO agPlanBillDetailVO;

    public AgPlanOperateArgsVO() {
    }

    /**
     * Builds the target and item strings at once, from the target list as it stands at this point.
     */
    public AgPlanOperateArgsVO(AgPlanBillDetailVO agPlanBillDetailVO) {
        this.agPlanBillDetailVO = agPlanBillDetailVO;
        intTargetItemInfo();
    }

    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay(String operateWay) {
        this.operateWay = operateWay;
    }

    public String getOperateSrc() {
        return operateSrc;
    }

    public void setOperateSrc(String operateSrc) {
        this.operateSrc = operateSrc;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getResultOldValue() {
        return resultOldValue;
    }

    public void setResultValue(String resultOldValue) {
        this.resultOldValue = resultOldValue;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public AgPlanBillDetailVO getAgPlanBillDetailVO() {
        return agPlanBillDetailVO;
    }

    public void setAgPlanBillDetailVO(AgPlanBillDetailVO agPlanBillDetailVO) {
        this.agPlanBillDetailVO = agPlanBillDetailVO;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    
    public String getItemId() {
        return itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    
    public String getItemName() {
        return itemName;
    }
    
    /**
     * Each step appends the same separator to all five item strings, so their segments line up by
     * position. Items within a target are split by '#', with one more '#' after a target of two or
     * more items. Targets are split by ';', with one more ';' at the end when there are two or
     * more targets. Example: T1 with items a,b and T2 with item c give targetId "T1;T2" and itemId
     * "a#b#;c;".
     */
    public void intTargetItemInfo() {
        // Reset first so a repeat call rebuilds the strings instead of adding to the old ones.
        targetId = "";
        itemId = "";
        itemName = "";
        dealResult = "";
        resultOldValue = "";
        itemRemark = "";
        if (agPlanBillDetailVO != null) {
            List<AgPlanBillTargetVO> tragetVOsList = this.agPlanBillDetailVO.getTargetList();
            if (tragetVOsList != null) {
                for (int i = 0; i < tragetVOsList.size(); i++) {
                    // A null entry here would throw NullPointerException, so each target must be
                    // non-null.
                    AgPlanBillTargetVO target = tragetVOsList.get(i);
                    List<AgPlanBillItemVO> itemVOs = target.getItemList();
                    if (itemVOs != null) {
                        for (int j = 0; j < itemVOs.size(); j++) {
                            AgPlanBillItemVO item = itemVOs.get(j);
                            // Empty fields become a single space; a null is stored as null and
                            // turns into the text "null" once a separator is appended.
                            if (j == 0 && i == 0) {
                                itemId = item.getItemId();
                                itemName = item.getItemName();
                                dealResult = "".equals(item.getDealResult()) ? " " : item.getDealResult();
                                resultOldValue = "".equals(item.getResultOldValue()) ? " " : item.getResultOldValue();
                                itemRemark = "".equals(item.getRemark()) ? " " : item.getRemark();
                            }
                            else if (j == 0 && i > 0) {

                                // No separator here: the ';' left by the previous target already
                                // ends each string.
                                itemId = itemId + item.getItemId();
                                itemName = itemName + item.getItemName();
                                dealResult = dealResult + ("".equals(item.getDealResult()) ? " " : item.getDealResult());
                                resultOldValue = resultOldValue
                                        + ("".equals(item.getResultOldValue()) ? " " : item.getResultOldValue());
                                itemRemark = itemRemark + ("".equals(item.getRemark()) ? " " : item.getRemark());

                            }
                            else {
                                // Later items in a target are preceded by '#'.
                                itemId = itemId + "#" + item.getItemId();
                                itemName = itemName + "#" + item.getItemName();
                                dealResult = dealResult + "#" + ("".equals(item.getDealResult()) ? " " : item.getDealResult());
                                resultOldValue = resultOldValue
                                        + "#" + ("".equals(item.getResultOldValue()) ? " " : item.getResultOldValue());
                                itemRemark = itemRemark + "#" + ("".equals(item.getRemark()) ? " " : item.getRemark());
                            }
                        }
                    }

                    if (i == 0) {
                        // targetId gets ';' between ids and no trailing mark, so three targets
                        // give "T1;T2;T3" while the item strings end in ';'.
                        targetId = target.getTargetId();
                    }
                    else {
                        targetId = targetId + ";" + target.getTargetId();
                    }

                    // A target with one item, no items, or a null item list adds no '#' here.
                    if (itemVOs != null && itemVOs.size() > 1) {
                        itemId = itemId + "#";
                        itemName = itemName + "#";
                        dealResult = dealResult + "#";
                        resultOldValue = resultOldValue + "#";
                        itemRemark = itemRemark + "#";
                    }

                    if (tragetVOsList.size() > 1 && i < tragetVOsList.size() - 1) {
                        itemId = itemId + ";";
                        itemName = itemName + ";";
                        dealResult = dealResult + ";";
                        resultOldValue = resultOldValue + ";";
                        itemRemark = itemRemark + ";";
                    }
                }

                // A single target gets no ';': items a and b end as "a#b#", and one item stays
                // "a".
                if (tragetVOsList.size() > 1) {
                    itemId = itemId + ";";
                    itemName = itemName + ";";
                    dealResult = dealResult + ";";
                    resultOldValue = resultOldValue + ";";
                    itemRemark = itemRemark + ";";
                }
            }
        }
    }

}
