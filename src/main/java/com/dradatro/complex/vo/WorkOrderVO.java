/*
 * Holds the list-level details of one work order as plain strings behind getters and setters.
 * These include its ids, number, product, event, states, channel, type and timestamps. Values are
 * stored exactly as the source sent them, with no parsing or validation, so unset fields read back
 * as null. getID and toContVals return null, so this object yields no identifier or ContentValues.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WorkOrderVO extends BaseVO {
    /**
     * Fixed version tag checked when instances are deserialized; changing it makes earlier
     * serialized work orders fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * orderId and orderCode are separate values; neither setter derives or checks the other.
     */
    private String orderId; //工单id
    private String orderCode; //工单编码
    private String accessNumber;//工单号码
    private String product;//产品
    private String event;//事件
    private String netName;//业务
    /**
     * Reply state and order state are separate strings set independently, so a record can show one
     * updated without the other.
     */
    private String replyState;//回复状态
    private String orderState;//工单状态
    private String origin;//工单渠道
    /**
     * Held as text in whatever format the source uses, so ordering by this or the other date
     * fields compares characters, and "2" sorts after "10" unless the values share a fixed-width
     * layout; parse before comparing.
     */
    private String stateDate;//工单时间
    private String orderType;//工单类型
    private String recvDate;//接收时间
    private String finishDate;//处理完时
    private String relateOrder;//关联单号
    private String currentTrans;//当前环节
    
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
    public String getAccessNumber() {
        return accessNumber;
    }
    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }
    public String getProduct() {
        return product;
    }
    public void setProduct(String product) {
        this.product = product;
    }
    public String getEvent() {
        return event;
    }
    public void setEvent(String event) {
        this.event = event;
    }
    public String getNetName() {
        return netName;
    }
    public void setNetName(String netName) {
        this.netName = netName;
    }
    public String getReplyState() {
        return replyState;
    }
    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }
    public String getOrderState() {
        return orderState;
    }
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
    public String getOrigin() {
        return origin;
    }
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public String getStateDate() {
        return stateDate;
    }
    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }
    public String getOrderType() {
        return orderType;
    }
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    public String getRecvDate() {
        return recvDate;
    }
    public void setRecvDate(String recvDate) {
        this.recvDate = recvDate;
    }
    public String getFinishDate() {
        return finishDate;
    }
    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }
    public String getRelateOrder() {
        return relateOrder;
    }
    public void setRelateOrder(String relateOrder) {
        this.relateOrder = relateOrder;
    }
    public String getCurrentTrans() {
        return currentTrans;
    }
    public void setCurrentTrans(String currentTrans) {
        this.currentTrans = currentTrans;
    }
    @Override
    public String getID() {
        return null;
    }
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
