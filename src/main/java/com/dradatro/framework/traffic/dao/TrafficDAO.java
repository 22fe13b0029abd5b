/*
 * Maps TrafficVO to the MOP_CL_NETTRAFFIC table, with recordId as the key. Each query runs on the
 * db that TrafficBO sets just before the call and closes afterwards.
 */
package com.dradatro.framework.traffic.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.traffic.vo.TrafficVO;
import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;

public class TrafficDAO extends BaseDAO<TrafficVO> {
	
	public TrafficDAO() {
		super("MOP_CL_NETTRAFFIC", "recordId");
	}
	
	/**
	 * Reads the current cursor row by column name, so the column order does not matter.
	 */
	protected TrafficVO loadVO(Cursor cursor) {
		TrafficVO trafficVO = new TrafficVO();
		trafficVO.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
		trafficVO.recordDate = cursor.getString(cursor.getColumnIndex("recordDate"));
		trafficVO.totle = cursor.getLong(cursor.getColumnIndex("totle"));
		trafficVO.type = cursor.getString(cursor.getColumnIndex("type"));		
		return trafficVO;
	}
	/**
	 * 统计开始到结束时间
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public HashMap<String,String> statisticDays(String beginDate,String endDate){
		HashMap<String,String> statisMap = null;
		// date(?) turns each argument into a plain day. BETWEEN includes both ends, and GROUP BY
		// gives one summed row for each type present, at most "0" and "1".
		String sql = "select type,sum(totle) as totle from MOP_CL_NETTRAFFIC where recordDate between date(?) and date(?) group by type";
		String[] params = new String[] {beginDate, endDate};
		Cursor cursor = db.rawQuery(sql, params);
		// When no rows fall in the range, the method returns null rather than an empty map.
		if(cursor.getCount()>0){
			statisMap = new HashMap<String,String>();
			while(cursor.moveToNext()){
				// Each total is stored as a formatted string from StringUtils.bytesTo, not as a
				// number.
				statisMap.put(cursor.getString(cursor.getColumnIndex("type")), StringUtils.bytesTo(cursor.getLong(cursor.getColumnIndex("totle"))));
			}
		}
		cursor.close();
		return statisMap;
	}

	/**
	 * 通过日期查找实体
	 * @param date
	 * @return
	 */
	public TrafficVO getByDate(String date,String type){
		TrafficVO trafficVO = null; 
		// date(?) reduces a date-time argument to its day, so the current timestamp matches that
		// day's row.
		String sql = "select * from MOP_CL_NETTRAFFIC where recordDate = date(?) and type = ?";
		String[] params = new String[] {date,type};
		Cursor cursor = db.rawQuery(sql, params);
		// Only the first matching row is loaded.
		if(cursor.getCount()>0&&cursor.moveToNext()){
			trafficVO = loadVO(cursor);
		}
		cursor.close();
		return trafficVO;
	}	
    /**
     * 删除该日期及之前的实体
     * @param date
     */
    public void deleteByDate(String date){
    	String[] param = new String[]{date};
    	// Deletes rows dated on or before the given day, inclusive.
    	db.delete(tableName, "recordDate<=date(?)", param);
    }

}
