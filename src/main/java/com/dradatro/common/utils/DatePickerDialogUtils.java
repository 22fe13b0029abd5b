/*
 * Builds date and time picker dialogs that write the picked value into an EditText in a given
 * SimpleDateFormat pattern. initDate fills four fields with the current date and time for the
 * begin pair, and with the date and time dayScope days later for the end pair. It then makes each
 * field open the matching picker when clicked. The shorter overloads default to yyyy-MM-dd,
 * HH:mm:ss and a dayScope of 0.
 */
package com.dradatro.common.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialogUtils {
    
    /**
     * A dayScope of 0 opens the picker on today.
     */
    public static DatePickerDialog getDateDialog(Context c,EditText et){
        int dayScope=0;
        
        return getDateDialog(c,et,dayScope);
    }
    
    /**
     * 格式为 yyyy-MM-dd 的日期选择控件
     */
    public static DatePickerDialog getDateDialog(Context c,EditText et,int dayScope){
        String dateFormat = "yyyy-MM-dd";
        return getDateDialog(c,et,dateFormat,dayScope);
    }

    public static DatePickerDialog getDateDialog(Context c,EditText et,String dateFormat){
        int dayScope=0;
        return getDateDialog(c,et,dateFormat,dayScope);
    }
    
    /**
     * 任意格式的日期选择控件，支持传入自定义日期格式以及前后X天的设定
     * @param dayScope （大于0：传入实际延后天数，小于0：传入实际提前天数）
     */
    public static DatePickerDialog getDateDialog(final Context c,final EditText et,final String dateFormat,int dayScope) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The calendar is shifted before its fields are read, so a dayScope of -3 opens the picker
        // three days before today. The same Calendar goes to the listener, which keeps its
        // time-of-day fields.
        calendar.add(Calendar.DATE, dayScope);
        DatePickerDialog datePickerDialog = new DatePickerDialog(c,
                getDateSetListener(et, calendar,dateFormat,dayScope), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        return datePickerDialog;
    }
    
    /**
     *  格式为 HH:mm:ss 的时间选择控件
     */
    public static TimePickerDialog getTimeDialog(Context c,EditText et){
        String timeFormat="HH:mm:ss";
        return getTimeDialog(c,et,timeFormat);
    }
    
    /**
     * 自定义时间格式的时间选择控件
     */
    public static TimePickerDialog getTimeDialog(Context c,EditText et,String timeFormat) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // true selects the 24-hour view, and the picker starts at the current hour and minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(c,
                getTimeSetListener(et, calendar,timeFormat), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true);
        return timePickerDialog;
    }
    
    /**
     * 初始化完整的时间日期控件
     */
    public static void initDate(final Context c,final EditText et_begin_date,final EditText et_begin_time,
            final EditText et_end_date,final EditText et_end_time,int dayScope){
    	
    	 // Fills the fields once at setup. Later pickers start from the current time, not from the
    	 // text already in the field.
    	 new DatePickerDialogUtils().initDateEditText(dayScope, et_begin_date, et_begin_time, et_end_date, et_end_time);
        
        et_begin_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The click handlers use the default overloads, so even the end-date picker opens
                // on today. dayScope affects only the initial text.
                getDateDialog(c,et_begin_date).show();
            }

        });
        
        et_begin_time.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getTimeDialog(c, et_begin_time).show();
            }
        });
        
        et_end_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	getDateDialog(c, et_end_date).show();
            }
        });
        
        et_end_time.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
    			getTimeDialog(c, et_end_time).show();
            }
        });
    }
    
    private void initDateEditText(int dayScope,EditText et_begin_date,EditText et_begin_time,
    		EditText et_end_date,EditText et_end_time){
    	  // Holds, in order, begin date, begin time, end date and end time.
    	  String[] temp =spiltDateStr(dayScope);
          et_begin_date.setText(temp[0]);
          et_begin_time.setText(temp[1]);
          et_end_date.setText(temp[2]);
          et_end_time.setText(temp[3]);
    }
    /**
     * 返回当前日期、时间以及延后 dayScope 天的日期、时间
     */
    private static String[] spiltDateStr(int dayScope) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendarBegin = Calendar.getInstance(Locale.CHINA);
        Calendar calendarEnd = Calendar.getInstance(Locale.CHINA);
        // For example, a dayScope of 7 makes the end date one week after the begin date, at the
        // same clock time.
        calendarEnd.add(Calendar.DAY_OF_MONTH, dayScope);
        String dateStr_begin = formatter.format(calendarBegin.getTime());
        String dateStr_end = formatter.format(calendarEnd.getTime());

        // The pattern has exactly one space, so each split yields a date part at index 0 and a
        // time part at index 1.
        String[] array_begin = dateStr_begin.split(" ");
        String[] array_end = dateStr_end.split(" ");

        String[] array_return = { array_begin[0], array_begin[1],
                array_end[0], array_end[1] };
        return array_return;
    }
    
    /**
     * 获取任意格式的DateSetListener监听器
     * @param dayScope 暂时用不着这个变量
     */
    private static DatePickerDialog.OnDateSetListener getDateSetListener(final EditText et, final Calendar c,final String dateFormat,int dayScope) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year, month and day are overwritten. A pattern with time fields therefore
                // shows the time at which the dialog was built.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
                Date date = c.getTime();
                String dateText = formatter.format(date);
                et.setText(dateText);
            }
        };
        return dateSetListener;
    }
    
    /**
     * 获取任意格式的TimeSetListener监听器
     */
    private static TimePickerDialog.OnTimeSetListener getTimeSetListener(final EditText et, final Calendar c,final String timeFormat) {
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Seconds are not reset. With HH:mm:ss, picking 09:30 gives 09:30 followed by
                    // the seconds from when the dialog was built.
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute);

                    SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
                    Date date = c.getTime();
                    String timeText = formatter.format(date);
                    et.setText(timeText);
            }
        };
        return timeSetListener;
    }

}
