/*
 * Builds one card per map in list and adds each card to parentView. Each card is a TableLayout
 * with a title row carrying an icon and the shared title, a one-pixel divider row, and a label row
 * plus a value row for each entry with a non-empty value. sortAry, when given, fixes the order in
 * which keys are shown.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;

import java.util.List;
import java.util.Map;

/**
 * 
 * 创建一些公用的view的函数
 */
public class CreateViewUtil {
	
	public static void createView(ViewGroup parentView,List<Map<String, String>>  list,Activity activity, String title,String[] sortAry) {
		for(int i = 0; i< list.size();i++){
			Map<String, String> map = list.get(i) ;
			TableLayout tableLayout = new TableLayout(activity);
			tableLayout.setBackgroundResource(R.drawable.sys_view_bg);
			tableLayout.setOrientation(TableLayout.VERTICAL);
			tableLayout.setStretchAllColumns(false);
			tableLayout.setShrinkAllColumns(false);
			
			Drawable drawable= activity.getResources().getDrawable(R.drawable.sys_enter);  
			// setCompoundDrawables uses the drawable's own bounds. Without setBounds the icon
			// would have zero size and would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
//			 创建标题
			TableRow titleTb = new TableRow(activity);
			TextView titleView = new TextView(activity);
			titleView.setCompoundDrawables(drawable, null, null, null);
			titleView.setTextColor(activity.getResources().getColor(R.color.view_title));
			titleView.setPadding(10, 0, 0, 0);
			titleView.setText(title);
			titleView.setTextSize(25);
			titleTb.addView(titleView);
			tableLayout.addView(titleTb,new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
			
			TableRow lineTb = new TableRow(activity);
			lineTb.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sys_break_line));
			// The row height of 1 makes the background drawable show as a thin line.
			tableLayout.addView(lineTb,new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
			
			int k=0;
			
			for(String key : map.keySet()) {
				// The loop still runs once per map entry, but it takes key number k from sortAry,
				// so sortAry must hold at least as many entries as the map. For example, map
				// {a,b,c} with sortAry {"c","a","b"} shows c, then a, then b. A sortAry key
				// missing from the map yields null and is skipped.
				if(sortAry != null )key =sortAry[k];   //传入排序数组时，按数组顺序取key
				String value = map.get(key);
				k++;
				// Null or empty values add no rows, but k has already advanced, so later keys
				// still line up with sortAry.
				if(value != null && !value.equals("")){
					// 创建标题
					TableRow labelTb = new TableRow(activity);
					TextView labelView = new TextView(activity);
					labelView.setTextColor(activity.getResources().getColor(R.color.view_title));
					labelView.setText(key);
					labelTb.addView(labelView);
					tableLayout.addView(labelTb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
					
					// 创建字段
					TableRow textTb = new TableRow(activity);
					TextView textView = new TextView(activity);
					textView.setPadding(20, 0, 0, 0);
					textView.setEms(17);
					textView.setTextSize(14);
					textView.setText(value);
					textView.setTextColor(activity.getResources().getColor(R.color.view_value));
					textTb.addView(textView);
					tableLayout.addView(textTb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
				}
			}
			parentView.addView(tableLayout);
			
		}
		
	}


	
}
