/*
 * Holds one antenna standing-wave-ratio reading with the station, sector, slot and send-channel
 * position it applies to, all as String fields with plain accessors. Both BaseVO hooks return
 * null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WirelessVswrVO extends BaseVO {

    /**
     * Serialization version stamp; changing it rejects instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    //基站名称
    private String btsName;
    //扇区号
    private String sectorNo;
    //控制节点
    private String cn;
    //服务机架编号
    private String srn;
    //服务槽位号
    private String sn;
    //发送通道号
    private String sendChannelNo;
    //天线驻波比
    private String swr;

    public String getBtsName() {
        return btsName;
    }

    public void setBtsName(String btsName) {
        this.btsName = btsName;
    }

    public String getSectorNo() {
        return sectorNo;
    }

    public void setSectorNo(String sectorNo) {
        this.sectorNo = sectorNo;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getSrn() {
        return srn;
    }

    public void setSrn(String srn) {
        this.srn = srn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSendChannelNo() {
        return sendChannelNo;
    }

    public void setSendChannelNo(String sendChannelNo) {
        this.sendChannelNo = sendChannelNo;
    }

    public String getSwr() {
        return swr;
    }

    /**
     * The ratio is stored as text without range or format checks, so null or non-numeric input is
     * kept as given.
     */
    public void setSwr(String swr) {
        this.swr = swr;
    }

    /**
     * Returns null; the reading is not put into ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No ID is formed from btsName, sectorNo or the slot fields; the result is always null.
     */
    @Override
    public String getID() {
        return null;
    }
}
