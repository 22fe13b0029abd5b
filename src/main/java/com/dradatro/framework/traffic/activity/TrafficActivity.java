/*
 * On creation the screen first records the current traffic counters and then shows a read-only
 * table of three rows: a header row with the column labels, then upload and download totals for
 * today, this week and this month. The totals come from TrafficBO.statistic, fetched once and
 * cached in the map field, and are looked up by period ("today", "week", "month") and then by
 * direction ("0" upload, "1" download). SpecialAdapter tints only the header row.
 */
package com.dradatro.framework.traffic.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.traffic.bo.TrafficBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficActivity extends BaseActivity implements View.OnClickListener{

	private ListView itemListView; 
	/**
	 * Cache of the statistic result, keyed by period and then by direction. It stays null until
	 * the first getTraffic call.
	 */
	HashMap<String, HashMap<String,String>> map = null; 
    /**
     * ARGB background colour that SpecialAdapter applies to row 0 only.
     */
    int color = 0x3000FFF0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalInfo.getResourceId("sys_list", "layout"));
        //设置界面标题
        setModuleTitle(GlobalInfo.getResourceId("title_sys_traffic", "string"), false);
        itemListView= (ListView)findViewById(GlobalInfo.getResourceId("sys_list_view", "id"));
        // The shared list layout has a button that this screen hides.
        Button button = (Button)findViewById(GlobalInfo.getResourceId("sys_list_button", "id"));
        //隐藏按键
        button.setVisibility(View.GONE);
        
        //保存信息
        TrafficUtils.saveTraffic();
        //获取并加载数据
        getItemData();
    }
	
    /**
     * 获取并加载数据
     */
    private void getItemData(){
    	//获取数据
    	List<Map<String,String>> data = new ArrayList<Map<String,String>> ();
    	// This local shadows the map field. It is the header row, so its type column is blank and
    	// the other columns hold labels.
    	Map<String,String> map = new HashMap<String, String>();
    	map.put("type", "");
    	map.put("today", GlobalInfo.getString("sys_traffic_today"));
    	map.put("thisweek", GlobalInfo.getString("sys_traffic_week"));
    	map.put("thismonth", GlobalInfo.getString("sys_traffic_month"));
    	data.add(map);
    	Map<String,String> upmap = new HashMap<String, String>();
    	upmap.put("type", GlobalInfo.getString("upload"));
    	// Upload uses direction "0" and download uses "1", matching the type values that
    	// TrafficUtils.saveTraffic stores.
    	upmap.put("today", getTraffic("today", "0"));
    	upmap.put("thisweek",  getTraffic("week","0"));
    	upmap.put("thismonth",  getTraffic("month", "0"));
    	data.add(upmap);
    	
    	Map<String,String> downmap = new HashMap<String, String>();
    	downmap.put("type",  GlobalInfo.getString("download"));
    	downmap.put("today",  getTraffic("today", "1"));
    	downmap.put("thisweek", getTraffic("week","1"));
    	downmap.put("thismonth",  getTraffic("month", "1"));
    	data.add(downmap);
    	
    	//定义适配器
        SimpleAdapter adapter = new SpecialAdapter(this, data, 
            	GlobalInfo.getResourceId("sys_traffic_item", "layout"), new String[] { "type", "today", "thisweek","thismonth" }, new int[] { GlobalInfo.getResourceId("null_type", "id"),
            	GlobalInfo.getResourceId("today", "id"),GlobalInfo.getResourceId("week", "id"),GlobalInfo.getResourceId("month", "id")});
        //绑定适配器
        itemListView.setEnabled(false);
        // The list was disabled just before this, so the rows are for display only.
        itemListView.setAdapter(adapter);
    }
    /**
     * 获取流量统计
     * @param date
     * @param type 0：上传  1：下载
     * @return
     */
    private String getTraffic(String date,String type){
    	// Fills the cache on the first call, so the six lookups in getItemData share one statistic
    	// run of three queries.
    	if(map == null){
    		TrafficBO bo = new TrafficBO();
    		map = bo.statistic();
    	}
    	// The values are strings already formatted by StringUtils.bytesTo in TrafficDAO, so they
    	// go straight into the adapter.
    	String result = map.get(date).get(type);
    	return result;
    }
    
    /**
     * 按钮点击事件
     */
    public void onClick(View v) {
    	// Closes the screen on any click this listener receives.
    	this.finish();
    }
    /**
     * 首行设置背景色的适配器
     */
    public class SpecialAdapter extends SimpleAdapter{
    	
    	
    	public SpecialAdapter(Context context, List<? extends Map<String, ?>> data,int resource, String[] from, int[] to) {
    		super(context, data, resource, from, to);
    	}

    	public View getView(int position, View convertView, ViewGroup parent) {
    		View view = super.getView(position, convertView, parent);
    		// Position 0 is the label row built first in getItemData.
    		if(position ==0){
    			view.setBackgroundColor(color);
    		}
    		return view;
    	}
    }
}
