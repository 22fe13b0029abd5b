/*
 * One stored traffic row. toContVals supplies its column values for writing, and getID returns
 * recordId as the key.
 */
package com.dradatro.framework.traffic.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One day's bytes for one direction. type is "0" for upload and "1" for download.
 */
public class TrafficVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	public String recordId; 
	/**
	 * A day-only string, compared against date(?) in the TrafficDAO queries.
	 */
	public String recordDate;
	public String type;
	/**
	 * Bytes counted for that day and direction.
	 */
	public long totle;
	
	@Override
	public String getID() {
		return this.recordId;
	}

    @Override
    protected ContentValues toContVals() {
        ContentValues contValues = new ContentValues();
        contValues.put("recordId", this.recordId);
        contValues.put("recordDate", this.recordDate);
        contValues.put("type", this.type);
        contValues.put("totle", this.totle);
        return contValues;
    }

}
