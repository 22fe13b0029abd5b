package com.dradatro.bill.predeal.activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

public class WirelessActivity extends BaseActivity implements View.OnClickListener{
	private TextView infoTitle;
	/**
	 * Passed straight into layout params, so these values must stay equal to the platform
	 * WRAP_CONTENT and MATCH_PARENT constants.
	 */
	private int WC = -2;		//WRAP_CONTENT
	private int FP = -1;		//MATCH_PARENT
	/**
	 * setTextSize(float) reads this as sp, so cells scale with the user's font setting.
	 */
	private int size = 12;		//字号设置为12
	/**
	 * Both are used directly as ARGB values; left at 0 the text would be fully transparent.
	 */
	private int color_title;
	private int color_value;
	
	
	/** 显示中兴无线告警信息列表
	 * @param tl 容器
	 * @param infoVOList 信息列表
	 */	
	public void showBtsAlarmZx(TableLayout tl,List<WirelessBtsAlarmVO> infoVOList){
		// Clears the table and rebuilds it as one header row plus one row per alarm. infoTitle
		// must already be bound, and infoVOList must not be null; an empty list leaves only the
		// header.
		int childCount = tl.getChildCount();
		// Walks from the last index down so each removal does not shift the children still to be
		// visited.
		for(int i = childCount; i>=0;i--){
			tl.removeView(tl.getChildAt(i));
		}
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("告警信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));
		
		
		// TableRow matches columns by position, so this order must stay the same as the order
		// cells are added to each data row below, 13 in all.
		String title[] = {" 记录号 "," 系统类型 "," 原始流水号 "," 告警编号 "," 告警类型 "," 告警码 "," 告警码描述 "," 级别 "," 网元 "," 发生时间 "," 附加文本 "," 告警确认状态 "," 网元内定位 "};
		TableRow tb_title = new TableRow(this);
		for(int i = 0;i<title.length;i++){
			TextView tv_title = new TextView(this);
			tv_title.setText(title[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			// Matching the parent height gives every cell in a row the same height, so the shapee
			// backgrounds line up as a grid.
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb_title.addView(tv_title);
		}
		// Rows span the full table width and take the height of their tallest cell.
		tl.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
		
		
		
		//循环告警列表
		for(int i=0;i<infoVOList.size();i++){
			TableRow tb = new TableRow(this);
			
			TextView tv_AlarmSerial = new TextView(this);
			tv_AlarmSerial.setText(infoVOList.get(i).getAlarmSerial());//AlarmSerial 记录号
			tv_AlarmSerial.setTextSize(size);
			tv_AlarmSerial.setGravity(Gravity.CENTER);
			// Limits the cell to 60 px, so longer values wrap onto more lines. Header cells have
			// no limit, so a wider title sets the column width.
			tv_AlarmSerial.setMaxWidth(60);
			tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmSerial.setTextColor(color_value);
			tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmSerial);
			
			TextView tv_AppType = new TextView(this);
			tv_AppType.setText(infoVOList.get(i).getAppType());//系统类型
			tv_AppType.setTextSize(size);
			tv_AppType.setGravity(Gravity.CENTER);
			tv_AppType.setMaxWidth(60);
			tv_AppType.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AppType.setTextColor(color_value);
			tv_AppType.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AppType);
			
			TextView tv_SerialNum = new TextView(this);
			tv_SerialNum.setText(infoVOList.get(i).getSerialNum());//	原始流水号
			tv_SerialNum.setTextSize(size);
			tv_SerialNum.setGravity(Gravity.CENTER);
			tv_SerialNum.setMaxWidth(60);
			tv_SerialNum.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_SerialNum.setTextColor(color_value);
			tv_SerialNum.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_SerialNum);
			
			TextView tv_AlarmNum = new TextView(this);
			tv_AlarmNum.setText(infoVOList.get(i).getAlarmNum());//	告警编号
			tv_AlarmNum.setTextSize(size);
			tv_AlarmNum.setGravity(Gravity.CENTER);
			tv_AlarmNum.setMaxWidth(60);
			tv_AlarmNum.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmNum.setTextColor(color_value);
			tv_AlarmNum.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmNum);
			
			TextView tv_AlarmType = new TextView(this);
			tv_AlarmType.setText(infoVOList.get(i).getAlarmType());//	告警类型
			tv_AlarmType.setTextSize(size);
			tv_AlarmType.setGravity(Gravity.CENTER);
			tv_AlarmType.setMaxWidth(60);
			tv_AlarmType.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmType.setTextColor(color_value);
			tv_AlarmType.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmType);
			
			TextView tv_AlarmCode = new TextView(this);
			tv_AlarmCode.setText(infoVOList.get(i).getAlarmCode());//		告警码
			tv_AlarmCode.setTextSize(size);
			tv_AlarmCode.setGravity(Gravity.CENTER);
			tv_AlarmCode.setMaxWidth(60);
			tv_AlarmCode.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmCode.setTextColor(color_value);
			tv_AlarmCode.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmCode);
			
			TextView tv_AlarmCodeDes = new TextView(this);
			tv_AlarmCodeDes.setText(infoVOList.get(i).getAlarmCodeDes());//			告警码描述
			tv_AlarmCodeDes.setTextSize(size);
			tv_AlarmCodeDes.setGravity(Gravity.CENTER);
			tv_AlarmCodeDes.setMaxWidth(60);
			tv_AlarmCodeDes.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmCodeDes.setTextColor(color_value);
			tv_AlarmCodeDes.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmCodeDes);
			
			TextView tv_AlarmLevel = new TextView(this);
			tv_AlarmLevel.setText(infoVOList.get(i).getAlarmLevel());//		级别
			tv_AlarmLevel.setTextSize(size);
			tv_AlarmLevel.setGravity(Gravity.CENTER);
			tv_AlarmLevel.setMaxWidth(60);
			tv_AlarmLevel.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmLevel.setTextColor(color_value);
			tv_AlarmLevel.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmLevel);
			
			TextView tv_NE = new TextView(this);
			tv_NE.setText(infoVOList.get(i).getNE());//			网元
			tv_NE.setTextSize(size);
			tv_NE.setGravity(Gravity.CENTER);
			tv_NE.setMaxWidth(60);
			tv_NE.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_NE.setTextColor(color_value);
			tv_NE.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_NE);
			
			TextView tv_AlarmStartTime = new TextView(this);
			tv_AlarmStartTime.setText(infoVOList.get(i).getAlarmStartTime());//		发生时间
			tv_AlarmStartTime.setTextSize(size);
			tv_AlarmStartTime.setGravity(Gravity.CENTER);
			tv_AlarmStartTime.setMaxWidth(60);
			tv_AlarmStartTime.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmStartTime.setTextColor(color_value);
			tv_AlarmStartTime.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmStartTime);
			
			TextView tv_AddText = new TextView(this);
			tv_AddText.setText(infoVOList.get(i).getAddText());//			附加文本
			tv_AddText.setTextSize(size);
			tv_AddText.setGravity(Gravity.CENTER);
			tv_AddText.setMaxWidth(60);
			tv_AddText.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AddText.setTextColor(color_value);
			tv_AddText.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AddText);
			
			TextView tv_ConfirmStatus = new TextView(this);
			tv_ConfirmStatus.setText(infoVOList.get(i).getConfirmStatus());//			告警确认状态
			tv_ConfirmStatus.setTextSize(size);
			tv_ConfirmStatus.setGravity(Gravity.CENTER);
			tv_ConfirmStatus.setMaxWidth(60);
			tv_ConfirmStatus.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_ConfirmStatus.setTextColor(color_value);
			tv_ConfirmStatus.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_ConfirmStatus);
			
			TextView tv_NELoc = new TextView(this);
			tv_NELoc.setText(infoVOList.get(i).getNELoc());//			网元内定位
			tv_NELoc.setTextSize(size);
			tv_NELoc.setGravity(Gravity.CENTER);
			tv_NELoc.setMaxWidth(60);
			tv_NELoc.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_NELoc.setTextColor(color_value);
			tv_NELoc.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_NELoc);
			// The row is attached only after all 13 cells are in it, keeping it aligned with the
			// header.
			tl.addView(tb,new TableLayout.LayoutParams(FP,WC));
		}
	}
}
