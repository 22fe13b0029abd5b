package com.dradatro.bill.predeal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmBeLInfoVO;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/**
 * Builds read-only tables in code for a base station's GPS position and its alarm list. Each
 * method first empties the given TableLayout, so calling it again replaces the earlier content.
 */
public class WirelessActivity extends BaseActivity  implements View.OnClickListener{

	private TextView infoTitle;
	/**
	 * The imported LayoutParams is TableRow.LayoutParams, so WC and FP are used as cell sizes here
	 * and as row sizes in TableLayout.LayoutParams.
	 */
	private int WC = LayoutParams.WRAP_CONTENT;// 自适应大小
	private int FP = LayoutParams.FILL_PARENT;// 充满父控件
	/**
	 * Text size in sp for every table cell. The heading above the table uses 14.
	 */
	private int size = 12;
	private int color_title;
	private int color_value;
	
	/**
	 * 将基础基站GPS的信息展示给用户
	 * @param container
	 * @param gpsVO
	 */
	public void showGpsForBeLInfo(TableLayout container, WirelessGpsVO gpsVO) {
		// Views are removed from the highest index down, so each removal leaves the indexes still
		// to be visited unchanged.
		int index = container.getChildCount(); 
		//清除容器中已存在的子视图  
        while(index >= 0){
        	container.removeView(container.getChildAt(index));  
        	index--;
        }
        // infoTitle is shared by both methods and must be set before either is called. Each call
        // rewrites its text, size and colour, so whichever method ran last decides the heading.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("GPS收星查询：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
		// gpsInfo and newGpsInfoTitle are paired by index. Longitude must stay first and latitude
		// second in both arrays.
		String [] gpsInfo = {gpsVO.getLongitude(),gpsVO.getLatitude()};
		
		String [] newGpsInfoTitle = {"经度","纬度"};
		
		// One row per field, each with a label cell and a value cell, so the table has two columns
		// and two rows.
		for (int i = 0; i < newGpsInfoTitle.length;i++) {
			TableRow tb = new TableRow(this);
			// 表头
			TextView tv_title = new TextView(this);
			tv_title.setText(newGpsInfoTitle[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			// Height FILL_PARENT lets both cells take the row's height, so their backgrounds line
			// up even when one wraps.
			tv_title.setLayoutParams(new LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_title);
			// 基本信息
			TextView tv_value = new TextView(this);
			// The two spaces pad the value away from the cell edge. A null coordinate is shown as
			// "  null" by string concatenation.
			tv_value.setText("  " + gpsInfo[i]);
			tv_value.setTextSize(size);
			tv_value.setLayoutParams(new LayoutParams(WC, FP));
			// Sets the value column to 11 ems wide.
			tv_value.setEms(11);
			tv_value.setTextColor(color_value);
			tv_value.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_value);
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
		// Both columns stretch to fill the table width. The flag stays set on this container after
		// the method returns.
		container.setStretchAllColumns(true);
	}
	
	/**
	 * 将基础基站告警的信息展示给用户
	 * @param container
	 * @param alarmVOList
	 */
	public void showAlarmInfoForBeL (TableLayout container,List<WirelessBtsAlarmBeLInfoVO> alarmVOList){
		// Same descending removal as in showGpsForBeLInfo.
		int index = container.getChildCount(); 
		//清除容器中已存在的子视图  
        while(index >= 0){
        	container.removeView(container.getChildAt(index));  
        	index--;
        }
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("告警信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
		
		// This array sets the column order. There are 26 headers, and each data row below adds
		// exactly 26 cells in the same order, so a column added or moved here must also change in
		// the row loop. The spaces around each label pad the header cells.
		String [] title = {" 告警等级 "," 原始告警等级 "," 告警原因 "," 告警名称 "," 告警类型 "," 影响对象全名称 "," 影响对象类名称 "," 是否确认 "," 确认人 "," 清除人 "," 删除人 "," 第一次上报时间 "," 最近上报时间 "," 最近等级变更时间 "," 最近清除时间 "," 最近确认时间 "," 时区 "," 频率 "," 发生次数 "," 清除后发生次数 "," 确认后发生次数 "," 附加内容 "," 节点ID "," 节点名称 "," 影响对象显示名称 "," 对象全名称 "};
		
		// All headers share one row, unlike the GPS table, which has one label per row.
		TableRow tb_title = new TableRow(this);
		// 表头
		for(int i = 0; i < title.length;i++){
			TextView tv_title = new TextView(this);
			tv_title.setText(title[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb_title.addView(tv_title);
		}
		// The header is added first so it becomes row 0. An empty list leaves only the header. A
		// null list fails at size().
		container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
		// 基本信息
		for (int i = 0; i < alarmVOList.size();i++) {
			TableRow tb = new TableRow(this);
			// Each cell's content comes from its getter, not from the variable name. The cell
			// position must match the header at the same index in title.
			TextView tv_rfmType = new TextView(this);
			tv_rfmType.setText(alarmVOList.get(i).getSeverity());
			tv_rfmType.setTextSize(size);
			tv_rfmType.setGravity(Gravity.CENTER);
			// Data cells are capped at 60 px wide, so long values wrap and the row grows taller
			// instead of the column widening. Header cells have no cap, so a column is at least as
			// wide as its header.
			tv_rfmType.setMaxWidth(60);
			tv_rfmType.setLayoutParams(new LayoutParams(WC, FP));
			tv_rfmType.setTextColor(color_value);
			tv_rfmType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_rfmType);
			
			TextView tv_hwNumber = new TextView(this);
			tv_hwNumber.setText(alarmVOList.get(i).getOriginalSeverity());
			tv_hwNumber.setTextSize(size);
			tv_hwNumber.setGravity(Gravity.CENTER);
			tv_hwNumber.setMaxWidth(60);
			tv_hwNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_hwNumber.setTextColor(color_value);
			tv_hwNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwNumber);

			TextView tv_hwName = new TextView(this);
			tv_hwName.setText(alarmVOList.get(i).getProbableCause());
			tv_hwName.setTextSize(size);
			tv_hwName.setGravity(Gravity.CENTER);
			tv_hwName.setMaxWidth(60);
			tv_hwName.setLayoutParams(new LayoutParams(WC, FP));
			tv_hwName.setTextColor(color_value);
			tv_hwName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwName);

			TextView tv_hwType = new TextView(this);
			tv_hwType.setText(alarmVOList.get(i).getAlarmName());
			tv_hwType.setTextSize(size);
			tv_hwType.setGravity(Gravity.CENTER);
			tv_hwType.setMaxWidth(60);
			tv_hwType.setLayoutParams(new LayoutParams(WC, FP));
			tv_hwType.setTextColor(color_value);
			tv_hwType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwType);

			TextView tv_rackNumber = new TextView(this);
			tv_rackNumber.setText(alarmVOList.get(i).getType());
			tv_rackNumber.setTextSize(size);
			tv_rackNumber.setGravity(Gravity.CENTER);
			tv_rackNumber.setMaxWidth(60);
			tv_rackNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_rackNumber.setTextColor(color_value);
			tv_rackNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_rackNumber);

			TextView tv_hwShelfId = new TextView(this);
			tv_hwShelfId.setText(alarmVOList.get(i).getAffectedObjectFullName());
			tv_hwShelfId.setTextSize(size);
			tv_hwShelfId.setGravity(Gravity.CENTER);
			tv_hwShelfId.setMaxWidth(60);
			tv_hwShelfId.setLayoutParams(new LayoutParams(WC, FP));
			tv_hwShelfId.setTextColor(color_value);
			tv_hwShelfId.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwShelfId);

			TextView tv_slotNumber = new TextView(this);
			tv_slotNumber.setText(alarmVOList.get(i).getAffectedObjectClassName());
			tv_slotNumber.setTextSize(size);
			tv_slotNumber.setGravity(Gravity.CENTER);
			tv_slotNumber.setMaxWidth(60);
			tv_slotNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_slotNumber.setTextColor(color_value);
			tv_slotNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_slotNumber);

			TextView tv_temperature = new TextView(this);
			tv_temperature.setText(alarmVOList.get(i).getIsAcknowledged());
			tv_temperature.setTextSize(size);
			tv_temperature.setGravity(Gravity.CENTER);
			tv_temperature.setMaxWidth(60);
			tv_temperature.setLayoutParams(new LayoutParams(WC, FP));
			tv_temperature.setTextColor(color_value);
			tv_temperature.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_temperature);

			TextView tv_dateOfLastService = new TextView(this);
			tv_dateOfLastService.setText(alarmVOList.get(i).getAcknowldegedBy());
			tv_dateOfLastService.setTextSize(size);
			tv_dateOfLastService.setGravity(Gravity.CENTER);
			tv_dateOfLastService.setMaxWidth(60);
			tv_dateOfLastService.setLayoutParams(new LayoutParams(WC, FP));
			tv_dateOfLastService.setTextColor(color_value);
			tv_dateOfLastService.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_dateOfLastService);

			TextView tv_dateOfManufacture = new TextView(this);
			tv_dateOfManufacture.setText(alarmVOList.get(i).getClearedBy());
			tv_dateOfManufacture.setTextSize(size);
			tv_dateOfManufacture.setGravity(Gravity.CENTER);
			tv_dateOfManufacture.setMaxWidth(60);
			tv_dateOfManufacture.setLayoutParams(new LayoutParams(WC, FP));
			tv_dateOfManufacture.setTextColor(color_value);
			tv_dateOfManufacture.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_dateOfManufacture);

			TextView tv_serialNumber = new TextView(this);
			tv_serialNumber.setText(alarmVOList.get(i).getDeletedBy());
			tv_serialNumber.setTextSize(size);
			tv_serialNumber.setGravity(Gravity.CENTER);
			tv_serialNumber.setMaxWidth(60);
			tv_serialNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_serialNumber.setTextColor(color_value);
			tv_serialNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_serialNumber);

			TextView tv_unitPosition = new TextView(this);
			tv_unitPosition.setText(alarmVOList.get(i).getFirstTimeDetected());
			tv_unitPosition.setTextSize(size);
			tv_unitPosition.setGravity(Gravity.CENTER);
			tv_unitPosition.setMaxWidth(60);
			tv_unitPosition.setLayoutParams(new LayoutParams(WC, FP));
			tv_unitPosition.setTextColor(color_value);
			tv_unitPosition.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_unitPosition);

			TextView tv_vendorName = new TextView(this);
			tv_vendorName.setText(alarmVOList.get(i).getLastTimeDetected());
			tv_vendorName.setTextSize(size);
			tv_vendorName.setGravity(Gravity.CENTER);
			tv_vendorName.setMaxWidth(60);
			tv_vendorName.setLayoutParams(new LayoutParams(WC, FP));
			tv_vendorName.setTextColor(color_value);
			tv_vendorName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorName);

			TextView tv_vendorUnitFamilyType = new TextView(this);
			tv_vendorUnitFamilyType.setText(alarmVOList.get(i).getLastTimeSeverityChanged());
			tv_vendorUnitFamilyType.setTextSize(size);
			tv_vendorUnitFamilyType.setGravity(Gravity.CENTER);
			tv_vendorUnitFamilyType.setMaxWidth(60);
			tv_vendorUnitFamilyType.setLayoutParams(new LayoutParams(WC, FP));
			tv_vendorUnitFamilyType.setTextColor(color_value);
			tv_vendorUnitFamilyType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorUnitFamilyType);

			TextView tv_vendorUnitTypeNumber = new TextView(this);
			tv_vendorUnitTypeNumber.setText(alarmVOList.get(i).getLastTimeCleared());
			tv_vendorUnitTypeNumber.setTextSize(size);
			tv_vendorUnitTypeNumber.setGravity(Gravity.CENTER);
			tv_vendorUnitTypeNumber.setMaxWidth(60);
			tv_vendorUnitTypeNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_vendorUnitTypeNumber.setTextColor(color_value);
			tv_vendorUnitTypeNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorUnitTypeNumber);

			TextView tv_versionNumber = new TextView(this);
			tv_versionNumber.setText(alarmVOList.get(i).getLastTimeAcknowledged());
			tv_versionNumber.setTextSize(size);
			tv_versionNumber.setGravity(Gravity.CENTER);
			tv_versionNumber.setMaxWidth(60);
			tv_versionNumber.setLayoutParams(new LayoutParams(WC, FP));
			tv_versionNumber.setTextColor(color_value);
			tv_versionNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_versionNumber);

			TextView tv_operationalState = new TextView(this);
			tv_operationalState.setText(alarmVOList.get(i).getNodeTimeOffset());
			tv_operationalState.setTextSize(size);
			tv_operationalState.setGravity(Gravity.CENTER);
			tv_operationalState.setMaxWidth(60);
			tv_operationalState.setLayoutParams(new LayoutParams(WC, FP));
			tv_operationalState.setTextColor(color_value);
			tv_operationalState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_operationalState);

			TextView tv_administrativeState = new TextView(this);
			tv_administrativeState.setText(alarmVOList.get(i).getFrequency());
			tv_administrativeState.setTextSize(size);
			tv_administrativeState.setGravity(Gravity.CENTER);
			tv_administrativeState.setMaxWidth(60);
			tv_administrativeState.setLayoutParams(new LayoutParams(WC, FP));
			tv_administrativeState.setTextColor(color_value);
			tv_administrativeState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_administrativeState);

			TextView tv_siteId = new TextView(this);
			tv_siteId.setText(alarmVOList.get(i).getNumberOfOccurences());
			tv_siteId.setTextSize(size);
			tv_siteId.setGravity(Gravity.CENTER);
			tv_siteId.setMaxWidth(60);
			tv_siteId.setLayoutParams(new LayoutParams(WC, FP));
			tv_siteId.setTextColor(color_value);
			tv_siteId.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_siteId);

			TextView tv_siteName = new TextView(this);
			tv_siteName.setText(alarmVOList.get(i).getNumberOfOccurencesSinceClear());
			tv_siteName.setTextSize(size);
			tv_siteName.setGravity(Gravity.CENTER);
			tv_siteName.setMaxWidth(60);
			tv_siteName.setLayoutParams(new LayoutParams(WC, FP));
			tv_siteName.setTextColor(color_value);
			tv_siteName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_siteName);

			TextView tv_displayedName = new TextView(this);
			tv_displayedName.setText(alarmVOList.get(i).getNumberOfOccurencesSinceAck());
			tv_displayedName.setTextSize(size);
			tv_displayedName.setGravity(Gravity.CENTER);
			tv_displayedName.setMaxWidth(60);
			tv_displayedName.setLayoutParams(new LayoutParams(WC, FP));
			tv_displayedName.setTextColor(color_value);
			tv_displayedName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_displayedName);

			TextView tv_olcState = new TextView(this);
			tv_olcState.setText(alarmVOList.get(i).getAdditionalText());
			tv_olcState.setTextSize(size);
			tv_olcState.setGravity(Gravity.CENTER);
			tv_olcState.setMaxWidth(60);
			tv_olcState.setLayoutParams(new LayoutParams(WC, FP));
			tv_olcState.setTextColor(color_value);
			tv_olcState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_olcState);

			TextView tv_deploymentState = new TextView(this);
			tv_deploymentState.setText(alarmVOList.get(i).getNodeId());
			tv_deploymentState.setTextSize(size);
			tv_deploymentState.setGravity(Gravity.CENTER);
			tv_deploymentState.setMaxWidth(60);
			tv_deploymentState.setLayoutParams(new LayoutParams(WC, FP));
			tv_deploymentState.setTextColor(color_value);
			tv_deploymentState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_deploymentState);

			TextView tv_objectFullName = new TextView(this);
			tv_objectFullName.setText(alarmVOList.get(i).getNodeName());
			tv_objectFullName.setTextSize(size);
			tv_objectFullName.setGravity(Gravity.CENTER);
			tv_objectFullName.setMaxWidth(60);
			tv_objectFullName.setLayoutParams(new LayoutParams(WC, FP));
			tv_objectFullName.setTextColor(color_value);
			tv_objectFullName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_objectFullName);

			TextView tv_name = new TextView(this);
			tv_name.setText(alarmVOList.get(i).getAffectedObjectDisplayedName());
			tv_name.setTextSize(size);
			tv_name.setGravity(Gravity.CENTER);
			tv_name.setMaxWidth(60);
			tv_name.setLayoutParams(new LayoutParams(WC, FP));
			tv_name.setTextColor(color_value);
			tv_name.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_name);

			TextView tv_selfAlarmed = new TextView(this);
			tv_selfAlarmed.setText(alarmVOList.get(i).getObjectFullName());
			tv_selfAlarmed.setTextSize(size);
			tv_selfAlarmed.setGravity(Gravity.CENTER);
			tv_selfAlarmed.setMaxWidth(60);
			tv_selfAlarmed.setLayoutParams(new LayoutParams(WC, FP));
			tv_selfAlarmed.setTextColor(color_value);
			tv_selfAlarmed.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_selfAlarmed);
			// This method never sets the stretch flag. If the container earlier showed GPS data,
			// the flag is still on and these columns stretch too.
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
	}

}
