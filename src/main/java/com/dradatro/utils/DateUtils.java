/*
 * Turns dates into display strings through shared static formatters and per-call ones, and derives
 * values from date strings. Helpers reformat a date to month and day, describe time left or
 * overdue against a deadline, and step back a number of days from a given date. Invalid input
 * gives null from transformDate and getDateBefore, while getTimeOut throws ParseException.
 */
package com.dradatro.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils
{
    private static SimpleDateFormat SDF_DEFAULT_HEADER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    
    private static SimpleDateFormat SDF_DEFAULT_TIME = new SimpleDateFormat("yyyy-MM-dd");
    
    private static SimpleDateFormat SDF_DEFAULT_BOOKTIME = new SimpleDateFormat("MM-dd HH");
    
    private static SimpleDateFormat SDF_DEFAULT_MONTH = new SimpleDateFormat("yyyy-MM");
    private static SimpleDateFormat SDF_DEFAULT_SECONDS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static String transformSeconds(Date date) {
        return SDF_DEFAULT_SECONDS.format(date);
    }
    public static String transformSecondsNumber() {
        final Date date = new Date();
        String dateStr = transformSeconds(date);
        // Splitting on every non-digit drops the dashes, space and colons, so yyyy-MM-dd HH:mm:ss
        // becomes the 14-digit string yyyyMMddHHmmss.
        final String[] dateStrs = dateStr.split("[\\D]");
        final StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < dateStrs.length; i++) {
            sbf.append(dateStrs[i]);
        }
        return sbf.toString();
    }
    public static String transformFull(Date date)
    {
        return SDF_DEFAULT_HEADER.format(date);
    }
    
    public static String transformTime(Date date)
    {
        return SDF_DEFAULT_TIME.format(date); 
    }
    
    public static String transformMonth(Date date)
    {
        return SDF_DEFAULT_MONTH.format(date);
    }
    
    public static String transformShort(Date date)
    {
        return SDF_DEFAULT_BOOKTIME.format(date);
    }
    
    public static String getCurrentDateTime()
    {
        final Date date = new Date();
        return transformFull(date);
    }
    
    
    public static String transformDate(String str) {
    	
    	SimpleDateFormat   sdf   =   new SimpleDateFormat( "yyyy-MM-dd" );
    	String formatStr=null;
    	   if(str!=null){
    			   // Strict parsing rejects out-of-range fields such as month 13 instead of
    			   // rolling them over.
    			   sdf.setLenient(false);   
        	         try {
        	                 
					formatStr = sdf.format(sdf.parse(str));
					// Drops the year and its dash, leaving MM-dd; any parse failure gives null, as
					// does null input.
					formatStr = formatStr.substring(formatStr.indexOf("-")+1,formatStr.length());
        	          } catch (Exception e) {   
        	        	  formatStr=null;
        	                 
        	         } 
    	   }
		return formatStr;
    	}
    
    
    public static String getTimeOut(String billDeallineTime) throws ParseException{
    	
    	 String retrunStr = "";
    	 SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
       	 // Deadline must be yyyy-MM-dd HH:mm; ParseException propagates to the caller.
       	 Date begin=dfs.parse(billDeallineTime); 
       	 Date end = new Date(System.currentTimeMillis());
       	 long between = 0;
       	 // Past the deadline the text is prefixed as overdue, otherwise as remaining; equal times
       	 // take the remaining branch with zero. The gap is kept in whole seconds.
       	 if(end.getTime()>begin.getTime()){
       		 between=(end.getTime()-begin.getTime())/1000;
       		 retrunStr +="已超时：";
    	 }else{
    		 between=(begin.getTime()-end.getTime())/1000;
               retrunStr +="剩余：";
    	 }
           // For a gap of 93784 seconds: 1 day, 93784/3600 = 26 minus 24 = 2 hours, 1563 minus
           // 1440 minus 120 = 3 minutes, giving 1天2小时3分; leftover seconds are dropped.
           long day1=between/(24*60*60);
           long hour1=(between/(60*60)-day1*24);
           long minute1=(between/60-day1*24*60-hour1*60);
           retrunStr += day1 + "天" + hour1 + "小时" + minute1 + "分";
           return retrunStr;     	   
       }
    
    public static String getDateBefore(String dateStr, int day){
    	 String result=null;
    	  Date date=null;
    	  
    	try {
			date = SDF_DEFAULT_TIME.parse(dateStr);
		} catch (ParseException e) {
			// An unparseable date returns null instead of throwing.
			return result;
		}
         Calendar now =Calendar.getInstance();  
         now.setTime(date);  
         // Goes back day+1 days, not day, so day = 1 yields the date two days earlier; Calendar
         // rolls negative day values into the previous month.
         now.set(Calendar.DATE,now.get(Calendar.DATE)-(day+1));  
         Date beforeDate = now.getTime();
    	 result = DateUtils.transformTime(beforeDate);
    	 return result;
    	
    }
    	
}
