package com.dradatro.framework.traffic.bo;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.traffic.dao.TrafficDAO;
import com.dradatro.framework.traffic.vo.TrafficVO;
import com.dradatro.framework.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class TrafficBO extends BaseBO<TrafficVO, TrafficDAO> {
	public TrafficBO(){
		super();
		dao = new TrafficDAO();
	}
	/**
	 * 保存或更新 流量数据，按天保存
	 * @param totle
	 */
	public void saveOrUpdate(long totle,String type){
		// Keeps one row per day and type. The reading counts since boot, so only its growth since
		// the last saved reading is added to the day's row; a reading below that one follows a
		// reboot and counts whole.
		long last = Long.parseLong(GlobalInfo.getStringSharedPre("sys_traffic_last" + type, "0"));
		GlobalInfo.setStringSharedPre("sys_traffic_last" + type, String.valueOf(totle));
		totle = totle < last ? totle : totle - last;
		String currentDateStr = DateUtils.getCurrentDateTimeStr();
		TrafficVO vo = getByDate(currentDateStr,type);
		if(vo != null){
			vo.totle += totle;
			this.update(vo);
		}else{
			vo = new TrafficVO();
			vo.recordId = UUID.randomUUID().toString();
			vo.totle = totle;
			// Must be in the form SQLite date() produces, because lookups, sums and deletes all
			// compare recordDate with date(?).
			vo.recordDate = DateUtils.getDateString(new Date());
			vo.type = type;
			this.add(vo);
		}		
	}
	/**
	 * 统计流量数据
	 * @return
	 */
	public HashMap<String,HashMap<String,String>> statistic(){
		// endDate includes a time of day. The DAO wraps it in date(), so today is still covered.
		String endDate = DateUtils.getCurrentDateTimeStr();
		HashMap<String,HashMap<String,String>> statisMap = new HashMap<String,HashMap<String,String>>();
		statisMap.put("today", statisticDays(endDate, endDate));
		//本周
		int week = DateUtils.getDayInWeek(endDate);
		Calendar beginCalendar = Calendar.getInstance();
		// The week starts getDayInWeek days back. If it returns 2, the range starts two days
		// before today.
		beginCalendar.add(Calendar.DATE, -week);
		statisMap.put("week", statisticDays(DateUtils.calendar2String(beginCalendar), endDate));
		//本月 
		beginCalendar = Calendar.getInstance();
		// The month range runs from day 1 to today, with both ends included.
		beginCalendar.set(Calendar.DATE, 1);
		statisMap.put("month", statisticDays(DateUtils.calendar2String(beginCalendar), endDate));
		
		return statisMap;
	}
	/**
	 * 统计开始时间到结束时间
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	
	public HashMap<String,String> statisticDays(String beginDate,String endDate){
		try {
			// Each call opens the database and closes it in finally, even when the query throws.
			dao.setDB(getDB());
			return dao.statisticDays(beginDate, endDate);
		} finally {
			close();
		}
	}
	
	/**
	 * 通过日期查找实体
	 * @param date
	 * @return
	 */
	public TrafficVO getByDate(String date,String type){
		try {
			dao.setDB(getDB());
			return dao.getByDate(date,type);
		} finally {
			close();
		}		
	}
	
	/**
	 * 删除上一个月及之前的数据
	 */
	public void deleteLastMonth(){
		Calendar beginCalendar = Calendar.getInstance();
		beginCalendar.add(Calendar.MONTH, -1);
		// Moves to the last day of the previous month. On 31 March, adding -1 month clamps to 28
		// or 29 February, which is already that month's maximum.
		beginCalendar.set(Calendar.DATE, beginCalendar.getActualMaximum(Calendar.DATE));
		deleteByDate(DateUtils.calendar2String(beginCalendar));	
	}
	
	/**
	 * 删除该日期及之前的实体
	 * @param date
	 */
	public void deleteByDate(String date){
		try {
			dao.setDB(getDB());
			dao.deleteByDate(date);
		} finally {
			close();
		}		
	}
}
