/*
 * Shows a table of cut-over objects, with a header row of five titles and one row per record. Each
 * row holds the line name, two core counts, the line code and a description. onCreate builds two
 * CutoffBillEventInfoVO records in memory and passes them, with the layout's table, to
 * showCutoffEventInfo. That method rebuilds the table from scratch each time it is called. The
 * return button closes the screen.
 */
package com.dradatro.bill.cutoff.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cutoff.vo.CutoffBillEventInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity<事件信息>
 */
public class CutoffBillThirdEventInfoActivity extends BaseActivity implements OnClickListener {

    public static final int WC                 = -2;   // 子项的WRAP_CONTENT
    public static final int FP                 = -1;   // 子项的FILL_PARENT

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cutoff_eventinfo_third);
        setModuleTitle("割接对象", false);

        // The table that showCutoffEventInfo clears and then fills.
        TableLayout contain = (TableLayout) findViewById(R.id.bill_cutoff_eventinfo_third_contain);
        // 模拟数据
        List<CutoffBillEventInfoVO> list = new ArrayList<CutoffBillEventInfoVO>();
        // Records appear in the order they are added to the list, and that order also decides each
        // row's text colour.
        CutoffBillEventInfoVO cutoffBillEventInfoVO1 = new CutoffBillEventInfoVO();
        cutoffBillEventInfoVO1.setLineName("临安锦东局-富阳桂花楼局中继光缆C3");
        cutoffBillEventInfoVO1.setCountReceive("1");
        cutoffBillEventInfoVO1.setCountSend("71");
        cutoffBillEventInfoVO1.setLineCode("LAJ.JDJ-FYJ.GHJ/C3G01");
        cutoffBillEventInfoVO1.setDesc("未恢复");
        list.add(cutoffBillEventInfoVO1);
        CutoffBillEventInfoVO cutoffBillEventInfoVO2 = new CutoffBillEventInfoVO();
        cutoffBillEventInfoVO2.setLineName("临安-富阳中继段49");
        cutoffBillEventInfoVO2.setCountReceive("2");
        cutoffBillEventInfoVO2.setCountSend("72");
        cutoffBillEventInfoVO2.setLineCode("F999999999");
        cutoffBillEventInfoVO2.setDesc("割接前");
        list.add(cutoffBillEventInfoVO2);
        showCutoffEventInfo(contain, list);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
            	finish();
                break;
            default:
            	break;
        }
    }

    /**
     * Clears container, adds the header row, then adds one row per list entry. An empty list
     * leaves only the header.
     */
    private void showCutoffEventInfo(TableLayout container, List<CutoffBillEventInfoVO> list) {
        // 先清理View
        int counts = container.getChildCount();
        // Removes children from the highest index down, so the indexes not yet visited still point
        // at remaining children.
        for (int i = counts; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        // 显示title
        String[] infoTitle = {"光缆名称", "芯数", "芯数", "光路编码", "说明"};
        // Both "芯数" titles are kept. The first heads the getCountReceive column and the second
        // heads the getCountSend column, in that order.
        TableRow titleTR = new TableRow(this);
        for (int i = 0; i < infoTitle.length; i++) {
            TextView title = new TextView(this);
            title.setTextColor(getResources().getColor(R.color.view_title));
            title.setText(infoTitle[i]);
            // Header cells have no fixed width. Each column takes the width of its widest cell,
            // and setEms below sets the widths of the data cells.
            title.setGravity(Gravity.LEFT);
            title.setBackgroundResource(R.drawable.shappe);
            titleTR.addView(title, new TableRow.LayoutParams(WC, FP));
        }
        container.addView(titleTR, new TableLayout.LayoutParams(FP, WC));

        // 显示数据
        for (int j = 0; j < list.size(); j++) {
            // The first data row uses view_tip_value and every later row uses orange. With the two
            // records built in onCreate, the first line shows in view_tip_value and the second in
            // orange.
            int txtColor = getResources().getColor(R.color.orange);
            if (j == 0 )
                txtColor = getResources().getColor(R.color.view_tip_value);

            TableRow valueTR = new TableRow(this);
            // Cells are added in header order, so each must be added once and in this sequence to
            // stay under its title.
            TextView value1 = new TextView(this);
            value1.setTextColor(txtColor);
            value1.setText(list.get(j).getLineName());
            value1.setGravity(Gravity.LEFT);
            // 设置前两列的宽度
            value1.setEms(4);
            value1.setBackgroundResource(R.drawable.shappe);
            valueTR.addView(value1, new TableRow.LayoutParams(WC, FP));

            TextView value2 = new TextView(this);
            value2.setTextColor(txtColor);
            value2.setText(list.get(j).getCountReceive());
            value2.setGravity(Gravity.LEFT);
            // 设置前两列的宽度
            value2.setEms(2);
            value2.setBackgroundResource(R.drawable.shappe);
            valueTR.addView(value2, new TableRow.LayoutParams(WC, FP));

            TextView value3 = new TextView(this);
            value3.setTextColor(txtColor);
            value3.setText(list.get(j).getCountSend());
            value3.setGravity(Gravity.LEFT);
            // Both count columns are 2 ems wide, the code column is 4 and the description column
            // is 3.
            value3.setEms(2);
            value3.setBackgroundResource(R.drawable.shappe);
            valueTR.addView(value3, new TableRow.LayoutParams(WC, FP));

            TextView value4 = new TextView(this);
            value4.setTextColor(txtColor);
            value4.setText(list.get(j).getLineCode());
            value4.setGravity(Gravity.LEFT);
            value4.setEms(4);
            value4.setBackgroundResource(R.drawable.shappe);
            valueTR.addView(value4, new TableRow.LayoutParams(WC, FP));

            TextView value5 = new TextView(this);
            value5.setTextColor(txtColor);
            value5.setText(list.get(j).getDesc());
            value5.setGravity(Gravity.LEFT);
            value5.setEms(3);
            value5.setBackgroundResource(R.drawable.shappe);
            valueTR.addView(value5, new TableRow.LayoutParams(WC, FP));

            // Each data row is added with fill-parent width and wrap-content height, the same as
            // the header row.
            container.addView(valueTR, new TableLayout.LayoutParams(FP, WC));
        }
    }
}
