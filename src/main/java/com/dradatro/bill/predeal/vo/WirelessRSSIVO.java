/*
 * Holds one sample of received signal strength for two receive channels, A and B, as String fields
 * with plain accessors. Each channel has its own frequency point, average, peak and ratio. These
 * are stored as given, never computed from one another. Both BaseVO hooks return null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * <p>Description: 天馈接收信号强度输出VO</p>
 */

public class WirelessRSSIVO extends BaseVO {

    /**
     * Serialization version stamp; changing it rejects instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    //时间
    private String time;
    //天线ID
    private String trmId;
    //接收通道A频点
    private String rxA_channel;
    //接收通道A强度平均值
    private String rxA_avg;
    //接收通道A强度峰值
    private String rxA_peak;
    //接收通道A平均值峰值比
    private String rxA_ration;
    //接收通道B频点
    private String rxB_channel;
    //接收通道B强度平均值
    private String rxB_avg;
    //接收通道B强度峰值
    private String rxB_peak;
    //接收通道B平均值峰值比
    private String rxB_ration;

    /**
     * The sample time is kept as text; no date parsing or time-zone handling is done here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrmId() {
        return trmId;
    }

    public void setTrmId(String trmId) {
        this.trmId = trmId;
    }

    public String getRxA_channel() {
        return rxA_channel;
    }

    public void setRxA_channel(String rxA_channel) {
        this.rxA_channel = rxA_channel;
    }

    public String getRxA_avg() {
        return rxA_avg;
    }

    public void setRxA_avg(String rxA_avg) {
        this.rxA_avg = rxA_avg;
    }

    public String getRxA_peak() {
        return rxA_peak;
    }

    public void setRxA_peak(String rxA_peak) {
        this.rxA_peak = rxA_peak;
    }

    /**
     * The ratio is stored, not recomputed from rxA_avg and rxA_peak, so the three can disagree if
     * set separately.
     */
    public String getRxA_ration() {
        return rxA_ration;
    }

    public void setRxA_ration(String rxA_ration) {
        this.rxA_ration = rxA_ration;
    }

    /**
     * Channel B fields mirror channel A's and are set independently; setting one channel never
     * touches the other.
     */
    public String getRxB_channel() {
        return rxB_channel;
    }

    public void setRxB_channel(String rxB_channel) {
        this.rxB_channel = rxB_channel;
    }

    public String getRxB_avg() {
        return rxB_avg;
    }

    public void setRxB_avg(String rxB_avg) {
        this.rxB_avg = rxB_avg;
    }

    public String getRxB_peak() {
        return rxB_peak;
    }

    public void setRxB_peak(String rxB_peak) {
        this.rxB_peak = rxB_peak;
    }

    public String getRxB_ration() {
        return rxB_ration;
    }

    public void setRxB_ration(String rxB_ration) {
        this.rxB_ration = rxB_ration;
    }

    /**
     * Returns null; none of the readings are put into a ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No ID is built from time or trmId; every instance reports null.
     */
    @Override
    public String getID() {
        return null;
    }
}
