/*
 * Groups one booking date with the list of time segments offered on that date.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

/**
 * 预约信息
 * 
 */
public class BookSegInfoVO extends BaseVO {

    private static final long   serialVersionUID = 1L;
    private String              bookingDate; // 预约日期
    /**
     * The setter stores the caller's list reference and the getter hands back the same one, so a
     * change made through either is seen by both; the field is null until set.
     */
    private List<SegVO>         SegVOList; // 预约时段信息
    

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public List<SegVO> getSegVOList() {
        return SegVOList;
    }

    public void setSegVOList(List<SegVO> segVOList) {
        SegVOList = segVOList;
    }

}
