/*
 * Groups a service's charge summary with its list of ChargeItemVO lines; total is stored as given
 * and is never summed from the list here.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;

public class ExtServiceChargeInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String  serviceContent; //服务内容

    private String  total; //合计

    private String  tollName; //资费负责人

    private String  tollPhone; //资费负责人电话

    private String  tollTime; //资费确认时间

    /**
     * Created empty with the object and never replaced, so getChargeList returns a list, not null.
     */
    private ArrayList<ChargeItemVO> chargeList = new ArrayList<ChargeItemVO>(); //资费列表

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getServiceContent() {
        return this.serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getTotal() {
        return this.total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTollName() {
        return this.tollName;
    }

    public void setTollName(String tollName) {
        this.tollName = tollName;
    }

    public String getTollPhone() {
        return this.tollPhone;
    }

    public void setTollPhone(String tollPhone) {
        this.tollPhone = tollPhone;
    }

    public String getTollTime() {
        return this.tollTime;
    }

    public void setTollTime(String tollTime) {
        this.tollTime = tollTime;
    }

    /**
     * Returns the live list, not a copy; adding to it or clearing it changes this object.
     */
    public ArrayList<ChargeItemVO> getChargeList() {
        return this.chargeList;
    }

    /**
     * Appends rather than replaces, despite the set prefix; duplicates and null entries are
     * accepted, and insertion order is kept.
     */
    public void setToChargeList(ChargeItemVO chargeVO) {
        this.chargeList.add(chargeVO);
    }
}
