package com.dradatro.complex.vo;

import java.util.List;

/**
 * A work order of the activation system (GetActiveParser, WorkOrder element): the IDA work order
 * fields of WorkOrderVO plus the network id and the sub-orders.
 */
public class ActiveVO extends WorkOrderVO {

    private static final long serialVersionUID = 1L;
    private String netId; // 业务标识
    private List<SubOrderVO> subOrderVOList;

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setSubOrderVOList(List<SubOrderVO> subOrderVOList) {
        this.subOrderVOList = subOrderVOList;
    }
}
