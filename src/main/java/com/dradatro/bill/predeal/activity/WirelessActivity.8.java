package com.dradatro.bill.predeal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/**
 * Builds the base-station alarm table in code. infoTitle, color_title and color_value must be set
 * before showBstAlarm runs, because the method reads them directly.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Shorthands for the TableRow layout sizes, used for both cell and row layout params.
	 */
	private int WC=LayoutParams.WRAP_CONTENT;
	private int FP=LayoutParams.FILL_PARENT;
	/**
	 * Text size in scaled pixels for every table cell, header and data alike.
	 */
	private int size=12;									//TABLE的字体大小
	private int color_title;
	private int color_value;
	private TextView infoTitle;								//告警信息的title标题

	/**
	 * 展示基站告警信息
	 */
	public void showBstAlarm(TableLayout information,List<WirelessBtsAlarmVO> wirelessBtsAlarmVOInfo,String alarmTitle){
		//清空之前的数据
		int index = information.getChildCount();
        // Walk from the last child down so each removal leaves the lower indices unchanged;
        // counting upward would skip every other row as later children shift down.
        for (int i = index; i >= 0; i--) {
        	information.removeView(information.getChildAt(i));
        }
        
		//设置标题
		infoTitle.setVisibility(View.VISIBLE);
		// The caller's title is shown with a fixed alarm-information suffix.
		infoTitle.setText(alarmTitle+"告警信息：");
		// The section title is set larger than the 12 used for table cells.
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));
	    //设置基站告警信息标题
		TableRow tb_title=new TableRow(this);
		TextView tv_alarmSerial_title=new TextView(this);
		tv_alarmSerial_title.setText("告警流水号  ");
		tv_alarmSerial_title.setTextSize(size);
		tv_alarmSerial_title.setGravity(Gravity.CENTER);
		// Width wraps the text, and height fills the row so every cell in a row matches the
		// tallest one and their backgrounds line up.
		tv_alarmSerial_title.setLayoutParams(new LayoutParams(WC, FP));
		// Header captions use color_title, while value cells use color_value.
		tv_alarmSerial_title.setTextColor(color_title);
		// Header and data cells share the same background resource, so all cells look alike apart
		// from text colour.
		tv_alarmSerial_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmSerial_title);
		
		TextView tv_alarmType_title=new TextView(this);
		tv_alarmType_title.setText("告警类型  ");
		tv_alarmType_title.setTextSize(size);
		tv_alarmType_title.setGravity(Gravity.CENTER);
		tv_alarmType_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmType_title.setTextColor(color_title);
		tv_alarmType_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmType_title);
		
		TextView tv_alarmLevel_title=new TextView(this);
		tv_alarmLevel_title.setText("告警等级  ");
		tv_alarmLevel_title.setTextSize(size);
		tv_alarmLevel_title.setGravity(Gravity.CENTER);
		tv_alarmLevel_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmLevel_title.setTextColor(color_title);
		tv_alarmLevel_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmLevel_title);
		
		TextView tv_alarmDevice_title=new TextView(this);
		tv_alarmDevice_title.setText("告警设备  ");
		tv_alarmDevice_title.setTextSize(size);
		tv_alarmDevice_title.setGravity(Gravity.CENTER);
		tv_alarmDevice_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmDevice_title.setTextColor(color_title);
		tv_alarmDevice_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmDevice_title);
		
		TextView tv_alarmNum_title=new TextView(this);
		tv_alarmNum_title.setText("告警编码  ");
		tv_alarmNum_title.setTextSize(size);
		tv_alarmNum_title.setGravity(Gravity.CENTER);
		tv_alarmNum_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmNum_title.setTextColor(color_title);
		tv_alarmNum_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmNum_title);
	
		TextView tv_appType_title=new TextView(this);
		tv_appType_title.setText("告警网管分类  ");
		tv_appType_title.setTextSize(size);
		tv_appType_title.setGravity(Gravity.CENTER);
		tv_appType_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_appType_title.setTextColor(color_title);
		tv_appType_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_appType_title);
		
		TextView tv_alarmName_title=new TextView(this);
		tv_alarmName_title.setText("告警名称  ");
		tv_alarmName_title.setTextSize(size);
		tv_alarmName_title.setGravity(Gravity.CENTER);
		tv_alarmName_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmName_title.setTextColor(color_title);
		tv_alarmName_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmName_title);
		
		TextView tv_alarmStartTim_title=new TextView(this);
		tv_alarmStartTim_title.setText("告警开始时间  ");
		tv_alarmStartTim_title.setTextSize(size);
		tv_alarmStartTim_title.setGravity(Gravity.CENTER);
		tv_alarmStartTim_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_alarmStartTim_title.setTextColor(color_title);
		tv_alarmStartTim_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmStartTim_title);
		
		TextView tv_Loc_title=new TextView(this);
		tv_Loc_title.setText("告警定位信息  ");
		tv_Loc_title.setTextSize(size);
		tv_Loc_title.setGravity(Gravity.CENTER);
		tv_Loc_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_Loc_title.setTextColor(color_title);
		tv_Loc_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_Loc_title);
		
		TextView tv_recoverStatus_title=new TextView(this);
		tv_recoverStatus_title.setText("恢复状态  ");
		tv_recoverStatus_title.setTextSize(size);
		tv_recoverStatus_title.setGravity(Gravity.CENTER);
		tv_recoverStatus_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_recoverStatus_title.setTextColor(color_title);
		tv_recoverStatus_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_recoverStatus_title);
		
		TextView tv_confirmStatus_title=new TextView(this);
		tv_confirmStatus_title.setText("确认状态  ");
		tv_confirmStatus_title.setTextSize(size);
		tv_confirmStatus_title.setGravity(Gravity.CENTER);
		tv_confirmStatus_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_confirmStatus_title.setTextColor(color_title);
		tv_confirmStatus_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_confirmStatus_title);
		// The header row is added before any data row, so it is always the table's first child.
		// Its eleven captions must stay in the same order as the cells added per data row below,
		// or values will sit under the wrong heading.
		information.addView(tb_title,new TableLayout.LayoutParams(FP, WC));
		//设置基站告警信息值
		for(int i=0;i<wirelessBtsAlarmVOInfo.size();i++){
			// The cells below are added in the header's column order: serial, type, level, device,
			// code, network-management class, name, start time, location, recovery status,
			// confirmation status.
			TableRow tb=new TableRow(this);
			//获取告警流水号字段的值
			TextView tv_alarmSerial=new TextView(this);
			tv_alarmSerial.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmSerial());
			tv_alarmSerial.setTextSize(size);
			tv_alarmSerial.setGravity(Gravity.CENTER);
			// Data cells are capped at 60 pixels wide so long values wrap onto more lines instead
			// of widening the table. Header cells have no cap, so a long caption can still make
			// its column wider than 60.
			tv_alarmSerial.setMaxWidth(60);
			tv_alarmSerial.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmSerial.setTextColor(color_value);
			tv_alarmSerial.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmSerial);
			//获取告警类型字段的值
			TextView tv_alarmType=new TextView(this);
			tv_alarmType.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmType());
			tv_alarmType.setTextSize(size);
			tv_alarmType.setGravity(Gravity.CENTER);
			tv_alarmType.setMaxWidth(60);
			tv_alarmType.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmType.setTextColor(color_value);
			tv_alarmType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmType);
			//获取告警等级字段的值
			TextView tv_alarmLevel=new TextView(this);
			tv_alarmLevel.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmLevel());
			tv_alarmLevel.setTextSize(size);
			tv_alarmLevel.setGravity(Gravity.CENTER);
			tv_alarmLevel.setMaxWidth(60);
			tv_alarmLevel.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmLevel.setTextColor(color_value);
			tv_alarmLevel.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmLevel);
			//获取告警设备字段的值
			TextView tv_alarmDevice=new TextView(this);
			tv_alarmDevice.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmDevice());
			tv_alarmDevice.setTextSize(size);
			tv_alarmDevice.setGravity(Gravity.CENTER);
			tv_alarmDevice.setMaxWidth(60);
			tv_alarmDevice.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmDevice.setTextColor(color_value);
			tv_alarmDevice.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmDevice);
			//获取告警编码字段的值
			TextView tv_alarmNum=new TextView(this);
			tv_alarmNum.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmNum());
			tv_alarmNum.setTextSize(size);
			tv_alarmNum.setGravity(Gravity.CENTER);
			tv_alarmNum.setMaxWidth(60);
			tv_alarmNum.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmNum.setTextColor(color_value);
			tv_alarmNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmNum);
			//获取告警网管分类字段的值
			TextView tv_appType=new TextView(this);
			tv_appType.setText(wirelessBtsAlarmVOInfo.get(i).getAppType());
			tv_appType.setTextSize(size);
			tv_appType.setGravity(Gravity.CENTER);
			tv_appType.setMaxWidth(60);
			tv_appType.setLayoutParams(new LayoutParams(WC, FP));
			tv_appType.setTextColor(color_value);
			tv_appType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_appType);
			//获取告警名称字段的值
			TextView tv_alarmName=new TextView(this);
			tv_alarmName.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmName());
			tv_alarmName.setTextSize(size);
			tv_alarmName.setGravity(Gravity.CENTER);
			tv_alarmName.setMaxWidth(60);
			tv_alarmName.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmName.setTextColor(color_value);
			tv_alarmName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmName);
			//获取告警开始时间字段的值
			TextView tv_alarmStartTim=new TextView(this);
			tv_alarmStartTim.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmStartTim());
			tv_alarmStartTim.setTextSize(size);
			tv_alarmStartTim.setGravity(Gravity.CENTER);
			tv_alarmStartTim.setMaxWidth(60);
			tv_alarmStartTim.setLayoutParams(new LayoutParams(WC, FP));
			tv_alarmStartTim.setTextColor(color_value);
			tv_alarmStartTim.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmStartTim);
			//获取告警定位信息字段的值
			TextView tv_Loc=new TextView(this);
			tv_Loc.setText(wirelessBtsAlarmVOInfo.get(i).getLoc());
			tv_Loc.setTextSize(size);
			tv_Loc.setGravity(Gravity.CENTER);
			tv_Loc.setMaxWidth(60);
			tv_Loc.setLayoutParams(new LayoutParams(WC, FP));
			tv_Loc.setTextColor(color_value);
			tv_Loc.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_Loc);
			//获取恢复状态字段的值
			TextView tv_recoverStatus=new TextView(this);
			tv_recoverStatus.setText(wirelessBtsAlarmVOInfo.get(i).getRecoverStatus());
			tv_recoverStatus.setTextSize(size);
			tv_recoverStatus.setGravity(Gravity.CENTER);
			tv_recoverStatus.setMaxWidth(60);
			tv_recoverStatus.setLayoutParams(new LayoutParams(WC, FP));
			tv_recoverStatus.setTextColor(color_value);
			tv_recoverStatus.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_recoverStatus);
			//获取确认状态字段的值
			TextView tv_confirmStatus=new TextView(this);
			tv_confirmStatus.setText(wirelessBtsAlarmVOInfo.get(i).getConfirmStatus());
			tv_confirmStatus.setTextSize(size);
			tv_confirmStatus.setGravity(Gravity.CENTER);
			tv_confirmStatus.setMaxWidth(60);
			tv_confirmStatus.setLayoutParams(new LayoutParams(WC, FP));
			tv_confirmStatus.setTextColor(color_value);
			tv_confirmStatus.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_confirmStatus);
			// Each data row spans the table's full width and is only as tall as its content, the
			// same as the header row.
			information.addView(tb,new TableLayout.LayoutParams(FP, WC));
		}
	}
}
