package com.dradatro.bill.predeal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessFiberCableInfoVO;
import com.dradatro.bill.predeal.vo.WirelessZxLInfoVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/**
 * Shows wireless query results as tables inside container. Each show method removes whatever table
 * was there before and builds a new one, a header row and then one row per item. Both methods
 * touch views, so they must run on the UI thread, and infoTitle and container must already refer
 * to inflated views.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoTitle;
    private TableLayout container;

    private int color_value, color_title;
    /**
     * Same value as ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private int WC = -2;
    /**
     * Same value as ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private int FP = -1;
    /**
     * Cell text size. setTextSize(float) reads it as scaled pixels (sp).
     */
    private int size = 12;

    /**
     * 设备面板展示
     * 
     * @param infoVOList
     */
    public void showFiberCableZx(List<WirelessFiberCableInfoVO> infoVOList) {
        int ivcount = container.getChildCount();
        // Children are removed from the highest index down, so each removal leaves the lower
        // indices still pointing at views not yet removed.
        for (int i = ivcount; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        // The title label is made visible here, so the method can be called while it is still
        // hidden.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("设备面板展示：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Column order here must match the order in which cells are added to each data row below.
        // Adding or dropping a column means changing both places, 12 entries in each. The spaces
        // around each label widen the header cell, and a TableLayout column takes the width of its
        // widest cell.
        String[] title = { " 管理对象标识 ", " 管理对象标识简写 ", " 子网ID ", " 网元ID ", " 配置集ID ", " 光纤对象ID ",
                " 对象描述 ", " 光纤描述信息 ", " 拓扑结构中的上级光口 ", " 拓扑结构中的下级光口 ", " 归属的制式信息 ", " 最新修改时间 " };
        TableRow tb_title = new TableRow(WirelessActivity.this);
        for (int j = 0; j < title.length; j++) {
            TextView tv_title = new TextView(WirelessActivity.this);
            tv_title.setText(title[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            // The cell wraps its text in width and fills the row's height, so every cell in a row
            // is as tall as the tallest one and the shaped backgrounds line up.
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        // The header is added right after clearing, so it is always the first row. Each row fills
        // the table width and wraps its height.
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // An empty list leaves only the header row. A null list throws a NullPointerException
        // after the table has already been cleared and the header added.
        for (int x = 0; x < infoVOList.size(); x++) {
            TableRow tb = new TableRow(WirelessActivity.this);

            TextView tv_MOI = new TextView(WirelessActivity.this);
            tv_MOI.setText(infoVOList.get(x).getMOI());
            tv_MOI.setTextSize(size);
            tv_MOI.setGravity(Gravity.CENTER);
            // Data cells are capped at 60 pixels wide while header cells are not, so a long value
            // wraps inside its cell and the padded header usually sets the column width.
            tv_MOI.setMaxWidth(60);
            tv_MOI.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_MOI.setTextColor(color_value);
            tv_MOI.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_MOI);

            TextView tv_SMOI = new TextView(WirelessActivity.this);
            tv_SMOI.setText(infoVOList.get(x).getSMOI());
            tv_SMOI.setTextSize(size);
            tv_SMOI.setGravity(Gravity.CENTER);
            tv_SMOI.setMaxWidth(60);
            tv_SMOI.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_SMOI.setTextColor(color_value);
            tv_SMOI.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SMOI);

            TextView tv_SubNetwork = new TextView(WirelessActivity.this);
            tv_SubNetwork.setText(infoVOList.get(x).getSubNetwork());
            tv_SubNetwork.setTextSize(size);
            tv_SubNetwork.setGravity(Gravity.CENTER);
            tv_SubNetwork.setMaxWidth(60);
            tv_SubNetwork.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_SubNetwork.setTextColor(color_value);
            tv_SubNetwork.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SubNetwork);

            TextView tv_MEID = new TextView(WirelessActivity.this);
            tv_MEID.setText(infoVOList.get(x).getMEID());
            tv_MEID.setTextSize(size);
            tv_MEID.setGravity(Gravity.CENTER);
            tv_MEID.setMaxWidth(60);
            tv_MEID.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_MEID.setTextColor(color_value);
            tv_MEID.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_MEID);

            TextView tv_ConfigSet = new TextView(WirelessActivity.this);
            tv_ConfigSet.setText(infoVOList.get(x).getConfigSet());
            tv_ConfigSet.setTextSize(size);
            tv_ConfigSet.setGravity(Gravity.CENTER);
            tv_ConfigSet.setMaxWidth(60);
            tv_ConfigSet.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ConfigSet.setTextColor(color_value);
            tv_ConfigSet.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ConfigSet);

            TextView tv_FiberCable = new TextView(WirelessActivity.this);
            tv_FiberCable.setText(infoVOList.get(x).getFiberCable());
            tv_FiberCable.setTextSize(size);
            tv_FiberCable.setGravity(Gravity.CENTER);
            tv_FiberCable.setMaxWidth(60);
            tv_FiberCable.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_FiberCable.setTextColor(color_value);
            tv_FiberCable.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_FiberCable);

            TextView tv_description = new TextView(WirelessActivity.this);
            tv_description.setText(infoVOList.get(x).getDescription());
            tv_description.setTextSize(size);
            tv_description.setGravity(Gravity.CENTER);
            tv_description.setMaxWidth(60);
            tv_description.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_description.setTextColor(color_value);
            tv_description.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_description);

            TextView tv_userLabel = new TextView(WirelessActivity.this);
            tv_userLabel.setText(infoVOList.get(x).getUserLabel());
            tv_userLabel.setTextSize(size);
            tv_userLabel.setGravity(Gravity.CENTER);
            tv_userLabel.setMaxWidth(60);
            tv_userLabel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_userLabel.setTextColor(color_value);
            tv_userLabel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_userLabel);

            TextView tv_ref1FiberDevice = new TextView(WirelessActivity.this);
            tv_ref1FiberDevice.setText(infoVOList.get(x).getRef1FiberDevice());
            tv_ref1FiberDevice.setTextSize(size);
            tv_ref1FiberDevice.setGravity(Gravity.CENTER);
            tv_ref1FiberDevice.setMaxWidth(60);
            tv_ref1FiberDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ref1FiberDevice.setTextColor(color_value);
            tv_ref1FiberDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ref1FiberDevice);

            TextView tv_ref2FiberDevice = new TextView(WirelessActivity.this);
            tv_ref2FiberDevice.setText(infoVOList.get(x).getRef2FiberDevice());
            tv_ref2FiberDevice.setTextSize(size);
            tv_ref2FiberDevice.setGravity(Gravity.CENTER);
            tv_ref2FiberDevice.setMaxWidth(60);
            tv_ref2FiberDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ref2FiberDevice.setTextColor(color_value);
            tv_ref2FiberDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ref2FiberDevice);

            TextView tv_ratMode = new TextView(WirelessActivity.this);
            tv_ratMode.setText(infoVOList.get(x).getRatMode());
            tv_ratMode.setTextSize(size);
            tv_ratMode.setGravity(Gravity.CENTER);
            tv_ratMode.setMaxWidth(60);
            tv_ratMode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ratMode.setTextColor(color_value);
            tv_ratMode.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ratMode);

            TextView tv_lastModifedTime = new TextView(WirelessActivity.this);
            tv_lastModifedTime.setText(infoVOList.get(x).getLastModifedTime());
            tv_lastModifedTime.setTextSize(size);
            tv_lastModifedTime.setGravity(Gravity.CENTER);
            tv_lastModifedTime.setMaxWidth(60);
            tv_lastModifedTime.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_lastModifedTime.setTextColor(color_value);
            tv_lastModifedTime.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_lastModifedTime);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * GPS诊断
     * 
     * @param Value
     * @param infoVOList
     */
    public void showGPSZx(String Value, List<WirelessZxLInfoVO> infoVOList) {
        int ivcount = container.getChildCount();
        for (int i = ivcount; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        infoTitle.setVisibility(View.VISIBLE);
        // String concatenation turns a null Value into the text "null：" instead of throwing.
        infoTitle.setText(Value + "：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Seven columns, matched one for one by the seven cells added to each row below. The extra
        // spaces around the location label make that column wider than the rest.
        String[] title = { " 记录号 ", " 诊断类型号 ", " 诊断类型 ", " 测试项号 ", " 测试项 ", "   位置    ", " 结果 " };
        TableRow tb_title = new TableRow(WirelessActivity.this);
        for (int j = 0; j < title.length; j++) {
            TextView tv_title = new TextView(WirelessActivity.this);
            tv_title.setText(title[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // As above, an empty list shows only the header, and a null list throws after the header
        // has been added.
        for (int x = 0; x < infoVOList.size(); x++) {
            TableRow tb = new TableRow(WirelessActivity.this);

            TextView tv_AlarmSerial = new TextView(WirelessActivity.this);
            tv_AlarmSerial.setText(infoVOList.get(x).getAlarmSerial());
            tv_AlarmSerial.setTextSize(size);
            tv_AlarmSerial.setGravity(Gravity.CENTER);
            tv_AlarmSerial.setMaxWidth(60);
            tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_AlarmSerial.setTextColor(color_value);
            tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_AlarmSerial);

            TextView tv_DiagnosisTypeNum = new TextView(WirelessActivity.this);
            tv_DiagnosisTypeNum.setText(infoVOList.get(x).getDiagnosisTypeNum());
            tv_DiagnosisTypeNum.setTextSize(size);
            tv_DiagnosisTypeNum.setGravity(Gravity.CENTER);
            tv_DiagnosisTypeNum.setMaxWidth(60);
            tv_DiagnosisTypeNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisTypeNum.setTextColor(color_value);
            tv_DiagnosisTypeNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisTypeNum);

            TextView tv_DiagnosisType = new TextView(WirelessActivity.this);
            tv_DiagnosisType.setText(infoVOList.get(x).getDiagnosisType());
            tv_DiagnosisType.setTextSize(size);
            tv_DiagnosisType.setGravity(Gravity.CENTER);
            tv_DiagnosisType.setMaxWidth(60);
            tv_DiagnosisType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisType.setTextColor(color_value);
            tv_DiagnosisType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisType);

            TextView tv_TestItemsNum = new TextView(WirelessActivity.this);
            tv_TestItemsNum.setText(infoVOList.get(x).getTestItemsNum());
            tv_TestItemsNum.setTextSize(size);
            tv_TestItemsNum.setGravity(Gravity.CENTER);
            tv_TestItemsNum.setMaxWidth(60);
            tv_TestItemsNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_TestItemsNum.setTextColor(color_value);
            tv_TestItemsNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_TestItemsNum);

            TextView tv_TestItems = new TextView(WirelessActivity.this);
            tv_TestItems.setText(infoVOList.get(x).getTestItems());
            tv_TestItems.setTextSize(size);
            tv_TestItems.setGravity(Gravity.CENTER);
            tv_TestItems.setMaxWidth(60);
            tv_TestItems.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_TestItems.setTextColor(color_value);
            tv_TestItems.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_TestItems);

            TextView tv_Loc = new TextView(WirelessActivity.this);
            tv_Loc.setText(infoVOList.get(x).getLoc());
            tv_Loc.setTextSize(size);
            tv_Loc.setGravity(Gravity.CENTER);
            tv_Loc.setMaxWidth(60);
            tv_Loc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_Loc.setTextColor(color_value);
            tv_Loc.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Loc);

            TextView tv_Result = new TextView(WirelessActivity.this);
            tv_Result.setText(infoVOList.get(x).getResult());
            tv_Result.setTextSize(size);
            tv_Result.setGravity(Gravity.CENTER);
            tv_Result.setMaxWidth(60);
            tv_Result.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_Result.setTextColor(color_value);
            tv_Result.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Result);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

}
