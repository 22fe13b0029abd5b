package com.dradatro.bill.predeal.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessRrhInfoVO;
import com.dradatro.bill.predeal.vo.WirelessZxLInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.SpinnerCreater;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Screen that picks a BTS_ID by vendor and network type and shows query results as tables rebuilt
 * in code. Every click rebuilds the BTS_ID spinner from the current selections.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener{
    
    private Spinner BTS_IDSpinner;
    private Spinner venderSpinner;
    
    private TableLayout container;
    private TextView infoTitle;
    /**
     * Set from the vendor spinner in createBTS_IDSpinner. It keeps its previous value when the
     * selected label matches none of the four vendors.
     */
    private String deviceType;
    /**
     * Set to "C" or "L" from the radio buttons. It keeps its previous value when neither button is
     * checked.
     */
    private String networkType;
    private int color_value;
    private int color_title;
    private RadioButton C_rButton;
    private RadioButton L_rButton;
    /**
     * Adds the "_OPEN" suffix to the array name looked up in createBTS_IDSpinner.
     */
    private boolean isOpen = false;
    private int WC = TableRow.LayoutParams.WRAP_CONTENT;
    private int FP = TableRow.LayoutParams.MATCH_PARENT;
    /**
     * Text size for header and value cells. TextView.setTextSize(float) reads it as sp.
     */
    private int size = 12;
    
    /**
     * The vendor labels must match the spinner entries exactly, and the codes they map to must
     * match the array names in R.array.
     */
    private void createBTS_IDSpinner(){
        //根据不同厂家、网络类型(C/L)选择相应的BTS_ID
        String venderSelected = venderSpinner.getSelectedItem().toString();
        if("中兴".equals(venderSelected)){
            deviceType = "ZX";
        }else if("华为".equals(venderSelected)){
            deviceType = "HW";
        }else if("贝尔".equals(venderSelected)){
            deviceType = "BE";
        }else if("烽火".equals(venderSelected)){
            deviceType = "FH";
        }
        if(C_rButton.isChecked()){
            networkType = "C";
        }else if(L_rButton.isChecked()){
            networkType = "L";
        }
        // Stays empty unless isOpen, so the array name has no suffix by default.
        String open = "";
        if(isOpen){
            open = "_OPEN";
        }
        try {
            //根据deviceType和networkType和isOpen动态获取R.array中值
            Field field = R.array.class.getField("wireless_selected_" + deviceType + "_" + networkType + open);
            // The R.array fields are static, so the instance passed here is ignored.
            int arrayId = field.getInt(new R.array());
            Log.i("test", "++++++++++++++++++++" + arrayId);
            // Replaces the BTS_ID spinner contents with the looked-up string array.
            new SpinnerCreater<String>(this, BTS_IDSpinner, getResources().getStringArray(arrayId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void onClick(View v) {
        //查询BTS_ID
        createBTS_IDSpinner();
    }
    
    /**创建BE的RRH显示方法**/
    public void showBeRrhInfo(List<WirelessRrhInfoVO> rrhVOList){
        //动态移除之前的查询条目
        int index = container.getChildCount();
        // Walks from the last index down so removing a child never shifts the views still to be
        // visited. The loop starts at the child count, one past the last index.
        for(int i=index;i>=0;i--){
            container.removeView(container.getChildAt(i));
        }
        
        // Makes the caption visible and titles it for this table. showBeVswrInfo relabels the same
        // TextView.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("RRH："); //显示组件名
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
        //动态生成表格
        //创建标题行
        String[] title = new String[]{" RFM类型 ", " 硬件编码 ", " 硬件名称 ", " 硬件类型 ", " 机架编号 ", " 机框ID ", " 槽道编号 ", " 温度 ", " 最近服务日期 ",
                                      " 生产日期 ", " 序列号 ", " 位置 ", " 厂家 ", " 厂家设备类型 ", " 厂家设备编号 ", " 版本 ", " 操作状态 ",
                                      " 管理状态 ", " 基站ID ", " 基站名称 ", " 显示名称 ", " OLC状态 ", " 部署状态 ", " 对象全名称 ", " RRH名称 ", " 自身告警 "};
        TableRow tb_title = new TableRow(this);

        // Header cells get no maximum width, so a long header can widen its column. Value cells
        // are capped at 60 px.
        for(int i = 0;i < title.length;i++){
            TextView tv_title = new TextView(this);
            tv_title.setText(title[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        // Full-width rows with content height. The same params are used for every row so the
        // columns line up.
        container.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
        
        //动态生成查询值行
        for(int i = 0;i < rrhVOList.size();i++){
            // One row per VO. Cells are added in header order, and each reads one getter of the
            // current element.
            TableRow tb = new TableRow(this);                            
            
            TextView tv_rfmType = new TextView(this);
            tv_rfmType.setText(rrhVOList.get(i).getRfmType());
            tv_rfmType.setTextSize(size);
            tv_rfmType.setGravity(Gravity.CENTER);
            // Caps the cell at 60 px, so long values wrap onto more lines instead of widening the
            // column.
            tv_rfmType.setMaxWidth(60);
            tv_rfmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rfmType.setTextColor(color_value);
            // Every cell uses the same background drawable. Header and value cells differ only in
            // color and max width.
            tv_rfmType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rfmType);
            
            TextView tv_hwNumber = new TextView(this);
            tv_hwNumber.setText(rrhVOList.get(i).getHwNumber());
            tv_hwNumber.setTextSize(size);
            tv_hwNumber.setGravity(Gravity.CENTER);
            tv_hwNumber.setMaxWidth(60);
            tv_hwNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwNumber.setTextColor(color_value);
            tv_hwNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwNumber);
            
            TextView tv_hwName = new TextView(this);
            tv_hwName.setText(rrhVOList.get(i).getHwName());
            tv_hwName.setTextSize(size);
            tv_hwName.setGravity(Gravity.CENTER);
            tv_hwName.setMaxWidth(60);
            tv_hwName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwName.setTextColor(color_value);
            tv_hwName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwName);
            
            TextView tv_hwType = new TextView(this);
            tv_hwType.setText(rrhVOList.get(i).getHwType());
            tv_hwType.setTextSize(size);
            tv_hwType.setGravity(Gravity.CENTER);
            tv_hwType.setMaxWidth(60);
            tv_hwType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwType.setTextColor(color_value);
            tv_hwType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwType);
            
            TextView tv_rackNumber = new TextView(this);
            tv_rackNumber.setText(rrhVOList.get(i).getRackNumber());
            tv_rackNumber.setTextSize(size);
            tv_rackNumber.setGravity(Gravity.CENTER);
            tv_rackNumber.setMaxWidth(60);
            tv_rackNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rackNumber.setTextColor(color_value);
            tv_rackNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rackNumber);
            
            TextView tv_hwShelfId = new TextView(this);
            tv_hwShelfId.setText(rrhVOList.get(i).getHwShelfId());
            tv_hwShelfId.setTextSize(size);
            tv_hwShelfId.setGravity(Gravity.CENTER);
            tv_hwShelfId.setMaxWidth(60);
            tv_hwShelfId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwShelfId.setTextColor(color_value);
            tv_hwShelfId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwShelfId);
            
            TextView tv_slotNumber = new TextView(this);
            tv_slotNumber.setText(rrhVOList.get(i).getSlotNumber());
            tv_slotNumber.setTextSize(size);
            tv_slotNumber.setGravity(Gravity.CENTER);
            tv_slotNumber.setMaxWidth(60);
            tv_slotNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_slotNumber.setTextColor(color_value);
            tv_slotNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_slotNumber);
            
            TextView tv_temperature = new TextView(this);
            tv_temperature.setText(rrhVOList.get(i).getTemperature());
            tv_temperature.setTextSize(size);
            tv_temperature.setGravity(Gravity.CENTER);
            tv_temperature.setMaxWidth(60);
            tv_temperature.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_temperature.setTextColor(color_value);
            tv_temperature.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_temperature);
            
            TextView tv_dateOfLastService = new TextView(this);
            tv_dateOfLastService.setText(rrhVOList.get(i).getDateOfLastService());
            tv_dateOfLastService.setTextSize(size);
            tv_dateOfLastService.setGravity(Gravity.CENTER);
            tv_dateOfLastService.setMaxWidth(60);
            tv_dateOfLastService.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_dateOfLastService.setTextColor(color_value);
            tv_dateOfLastService.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_dateOfLastService);
            
            TextView tv_dateOfManufacture = new TextView(this);
            tv_dateOfManufacture.setText(rrhVOList.get(i).getDateOfManufacture());
            tv_dateOfManufacture.setTextSize(size);
            tv_dateOfManufacture.setGravity(Gravity.CENTER);
            tv_dateOfManufacture.setMaxWidth(60);
            tv_dateOfManufacture.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_dateOfManufacture.setTextColor(color_value);
            tv_dateOfManufacture.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_dateOfManufacture);
            
            TextView tv_serialNumber = new TextView(this);
            tv_serialNumber.setText(rrhVOList.get(i).getSerialNumber());
            tv_serialNumber.setTextSize(size);
            tv_serialNumber.setGravity(Gravity.CENTER);
            tv_serialNumber.setMaxWidth(60);
            tv_serialNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_serialNumber.setTextColor(color_value);
            tv_serialNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_serialNumber);
            
            TextView tv_unitPosition = new TextView(this);
            tv_unitPosition.setText(rrhVOList.get(i).getUnitPosition());
            tv_unitPosition.setTextSize(size);
            tv_unitPosition.setGravity(Gravity.CENTER);
            tv_unitPosition.setMaxWidth(60);
            tv_unitPosition.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_unitPosition.setTextColor(color_value);
            tv_unitPosition.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_unitPosition);
            
            TextView tv_vendorName = new TextView(this);
            tv_vendorName.setText(rrhVOList.get(i).getVendorName());
            tv_vendorName.setTextSize(size);
            tv_vendorName.setGravity(Gravity.CENTER);
            tv_vendorName.setMaxWidth(60);
            tv_vendorName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorName.setTextColor(color_value);
            tv_vendorName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorName);
            
            TextView tv_vendorUnitFamilyType = new TextView(this);
            tv_vendorUnitFamilyType.setText(rrhVOList.get(i).getVendorUnitFamilyType());
            tv_vendorUnitFamilyType.setTextSize(size);
            tv_vendorUnitFamilyType.setGravity(Gravity.CENTER);
            tv_vendorUnitFamilyType.setMaxWidth(60);
            tv_vendorUnitFamilyType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorUnitFamilyType.setTextColor(color_value);
            tv_vendorUnitFamilyType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorUnitFamilyType);
            
            TextView tv_vendorUnitTypeNumber = new TextView(this);
            tv_vendorUnitTypeNumber.setText(rrhVOList.get(i).getVendorUnitTypeNumber());
            tv_vendorUnitTypeNumber.setTextSize(size);
            tv_vendorUnitTypeNumber.setGravity(Gravity.CENTER);
            tv_vendorUnitTypeNumber.setMaxWidth(60);
            tv_vendorUnitTypeNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorUnitTypeNumber.setTextColor(color_value);
            tv_vendorUnitTypeNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorUnitTypeNumber);
            
            TextView tv_versionNumber = new TextView(this);
            tv_versionNumber.setText(rrhVOList.get(i).getVersionNumber());
            tv_versionNumber.setTextSize(size);
            tv_versionNumber.setGravity(Gravity.CENTER);
            tv_versionNumber.setMaxWidth(60);
            tv_versionNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_versionNumber.setTextColor(color_value);
            tv_versionNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_versionNumber);
            
            TextView tv_operationalState = new TextView(this);
            tv_operationalState.setText(rrhVOList.get(i).getOperationalState());
            tv_operationalState.setTextSize(size);
            tv_operationalState.setGravity(Gravity.CENTER);
            tv_operationalState.setMaxWidth(60);
            tv_operationalState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_operationalState.setTextColor(color_value);
            tv_operationalState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_operationalState);
            
            TextView tv_administrativeState = new TextView(this);
            tv_administrativeState.setText(rrhVOList.get(i).getAdministrativeState());
            tv_administrativeState.setTextSize(size);
            tv_administrativeState.setGravity(Gravity.CENTER);
            tv_administrativeState.setMaxWidth(60);
            tv_administrativeState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_administrativeState.setTextColor(color_value);
            tv_administrativeState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_administrativeState);
            
            TextView tv_siteId = new TextView(this);
            tv_siteId.setText(rrhVOList.get(i).getSiteId());
            tv_siteId.setTextSize(size);
            tv_siteId.setGravity(Gravity.CENTER);
            tv_siteId.setMaxWidth(60);
            tv_siteId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_siteId.setTextColor(color_value);
            tv_siteId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_siteId);
            
            TextView tv_siteName = new TextView(this);
            tv_siteName.setText(rrhVOList.get(i).getSiteName());
            tv_siteName.setTextSize(size);
            tv_siteName.setGravity(Gravity.CENTER);
            tv_siteName.setMaxWidth(60);
            tv_siteName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_siteName.setTextColor(color_value);
            tv_siteName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_siteName);
            
            TextView tv_displayedName = new TextView(this);
            tv_displayedName.setText(rrhVOList.get(i).getDisplayedName());
            tv_displayedName.setTextSize(size);
            tv_displayedName.setGravity(Gravity.CENTER);
            tv_displayedName.setMaxWidth(60);
            tv_displayedName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_displayedName.setTextColor(color_value);
            tv_displayedName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_displayedName);
            
            TextView tv_olcState = new TextView(this);
            tv_olcState.setText(rrhVOList.get(i).getOlcState());
            tv_olcState.setTextSize(size);
            tv_olcState.setGravity(Gravity.CENTER);
            tv_olcState.setMaxWidth(60);
            tv_olcState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_olcState.setTextColor(color_value);
            tv_olcState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_olcState);
            
            TextView tv_deploymentState = new TextView(this);
            tv_deploymentState.setText(rrhVOList.get(i).getDeploymentState());
            tv_deploymentState.setTextSize(size);
            tv_deploymentState.setGravity(Gravity.CENTER);
            tv_deploymentState.setMaxWidth(60);
            tv_deploymentState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_deploymentState.setTextColor(color_value);
            tv_deploymentState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_deploymentState);
            
            // The full object name is usually the longest value. Under the 60 px cap it wraps into
            // the tallest cell, and that sets the row height.
            TextView tv_objectFullName = new TextView(this);
            tv_objectFullName.setText(rrhVOList.get(i).getObjectFullName());
            tv_objectFullName.setTextSize(size);
            tv_objectFullName.setGravity(Gravity.CENTER);
            tv_objectFullName.setMaxWidth(60);
            tv_objectFullName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_objectFullName.setTextColor(color_value);
            tv_objectFullName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_objectFullName);
            
            TextView tv_name = new TextView(this);
            tv_name.setText(rrhVOList.get(i).getName());
            tv_name.setTextSize(size);
            tv_name.setGravity(Gravity.CENTER);
            tv_name.setMaxWidth(60);
            tv_name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_name.setTextColor(color_value);
            tv_name.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_name);
            
            TextView tv_selfAlarmed = new TextView(this);
            tv_selfAlarmed.setText(rrhVOList.get(i).getSelfAlarmed());
            tv_selfAlarmed.setTextSize(size);
            tv_selfAlarmed.setGravity(Gravity.CENTER);
            tv_selfAlarmed.setMaxWidth(60);
            tv_selfAlarmed.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_selfAlarmed.setTextColor(color_value);
            tv_selfAlarmed.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_selfAlarmed);
            
            // Each row is added after all 26 cells, so the table shows complete rows only.
            container.addView(tb,new TableLayout.LayoutParams(FP,WC));
        }
  
    }
    
  /**创建驻波告警详细显示方法**/
    public void showBeVswrInfo(List<WirelessZxLInfoVO> vswrVOList){
        //动态移除之前的查询条目
        int index = container.getChildCount();
        // Back-to-front removal, as in showBeRrhInfo. It starts at the child count.
        for(int i=index;i>=0;i--){
            container.removeView(container.getChildAt(i));
        }
        
        // Reuses the caption TextView with this table's title. Size 14 and white match the RRH
        // caption.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("驻波比跟踪："); //显示组件名
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
        //动态生成表格
        //创建标题行
        String[] title = new String[]{" 记录号 ", " 诊断类型号 "};
        TableRow tb_title = new TableRow(this);

        for(int i = 0;i < title.length;i++){
            TextView tv_title = new TextView(this);
            tv_title.setText(title[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        container.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
        
        //动态生成查询值行
        for(int i = 0;i < vswrVOList.size();i++){
            // One row per VO: alarm serial first, then diagnosis type number.
            TableRow tb = new TableRow(this);                            
            
            TextView tv_AlarmSerial = new TextView(this);
            tv_AlarmSerial.setText(vswrVOList.get(i).getAlarmSerial());
            tv_AlarmSerial.setTextSize(size);
            tv_AlarmSerial.setGravity(Gravity.CENTER);
            tv_AlarmSerial.setMaxWidth(60);
            tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_AlarmSerial.setTextColor(color_value);
            tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_AlarmSerial);
            
            TextView tv_DiagnosisTypeNum = new TextView(this);
            tv_DiagnosisTypeNum.setText(vswrVOList.get(i).getDiagnosisTypeNum());
            tv_DiagnosisTypeNum.setTextSize(size);
            tv_DiagnosisTypeNum.setGravity(Gravity.CENTER);
            tv_DiagnosisTypeNum.setMaxWidth(60);
            tv_DiagnosisTypeNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisTypeNum.setTextColor(color_value);
            tv_DiagnosisTypeNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisTypeNum);
            
            // An empty list leaves only the header row under the caption.
            container.addView(tb,new TableLayout.LayoutParams(FP,WC));
        }
        
    }

}
