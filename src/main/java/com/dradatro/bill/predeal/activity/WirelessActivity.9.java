package com.dradatro.bill.predeal.activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessRSSIVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/**
 * Screen that lists wireless RSSI tracking records as a grid, one header row plus one row per
 * record, built in code rather than from a layout file.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {
    private TextView infoTitle;
    private int WC = LayoutParams.WRAP_CONTENT;
    /**
     * FILL_PARENT is the older name for MATCH_PARENT and has the same value.
     */
    private int FP = LayoutParams.FILL_PARENT;
    /**
     * Both colors are read each time a table is built, so they must be set before
     * showRssiQueryInfo runs. Later changes only affect the next rebuild.
     */
    private int color_title, color_value;// 定义表格标题栏的字体颜色 定义表格值的字体颜色
    /**
     * Text size for every header and value cell. TextView.setTextSize(float) treats this as scaled
     * pixels (sp).
     */
    private int size = 12;

    /**
     * Rebuilds the whole table on each call: old rows are dropped, and every row is built from new
     * views. An empty list leaves only the header row. A null list throws at size() after the
     * header has already been added. Must run on the UI thread, since it changes the view tree.
     */
    public void showRssiQueryInfo(TableLayout show_list,
            List<WirelessRSSIVO> wirelessRSSIVOlist) {
        int chidren = show_list.getChildCount();
        // Removing from the highest index down keeps the lower indices valid while children are
        // taken out. Counting upward would skip every second row as the rest shift left.
        for (int i = chidren; i >= 0; i--) {
            show_list.removeView(show_list.getChildAt(i));
        }

        // infoTitle must already be assigned before this method is called, or this line throws.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("RSSI跟踪信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // 创建标题行
        TableRow tb_title = new TableRow(this);

        // Header cells run in a fixed order: time, TRM id, then channel, average, peak and
        // over-threshold ratio for receive path A, then the same four for path B. The value cells
        // below must keep this exact order. Adding or moving a column means changing both blocks
        // together.
        TextView tv_time_title = new TextView(this);
        tv_time_title.setText("时间");
        tv_time_title.setTextSize(size);
        tv_time_title.setGravity(Gravity.CENTER);
        // Width wraps the text. Height fills the row, so every cell in a row grows to the tallest
        // one and the cell backgrounds line up as a grid.
        tv_time_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_time_title.setTextColor(color_title);
        // Each cell carries its own background drawable, so the grid lines come from the cells
        // rather than the table.
        tv_time_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_time_title);

        TextView tv_trmId_title = new TextView(this);
        tv_trmId_title.setText("TRM板编号");
        tv_trmId_title.setTextSize(size);
        tv_trmId_title.setGravity(Gravity.CENTER);
        tv_trmId_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_trmId_title.setTextColor(color_title);
        tv_trmId_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_trmId_title);

        TextView tv_rxA_channel_title = new TextView(this);
        tv_rxA_channel_title.setText("接收通道A信道");
        tv_rxA_channel_title.setTextSize(size);
        tv_rxA_channel_title.setGravity(Gravity.CENTER);
        tv_rxA_channel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_channel_title.setTextColor(color_title);
        tv_rxA_channel_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_channel_title);

        TextView tv_rxA_avg_title = new TextView(this);
        tv_rxA_avg_title.setText("通道A RSSI均值");
        tv_rxA_avg_title.setTextSize(size);
        tv_rxA_avg_title.setGravity(Gravity.CENTER);
        tv_rxA_avg_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_avg_title.setTextColor(color_title);
        tv_rxA_avg_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_avg_title);

        TextView tv_rxA_peak_title = new TextView(this);
        tv_rxA_peak_title.setText("通道A RSSI峰值");
        tv_rxA_peak_title.setTextSize(size);
        tv_rxA_peak_title.setGravity(Gravity.CENTER);
        tv_rxA_peak_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_peak_title.setTextColor(color_title);
        tv_rxA_peak_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_peak_title);

        TextView tv_rxA_ration_title = new TextView(this);
        tv_rxA_ration_title.setText("通道A超过门限值比率");
        tv_rxA_ration_title.setTextSize(size);
        tv_rxA_ration_title.setGravity(Gravity.CENTER);
        tv_rxA_ration_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_ration_title.setTextColor(color_title);
        tv_rxA_ration_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_ration_title);

        TextView tv_rxB_channel_title = new TextView(this);
        tv_rxB_channel_title.setText("接收通道B信道");
        tv_rxB_channel_title.setTextSize(size);
        tv_rxB_channel_title.setGravity(Gravity.CENTER);
        tv_rxB_channel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_channel_title.setTextColor(color_title);
        tv_rxB_channel_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_channel_title);

        TextView tv_rxB_avg_title = new TextView(this);
        tv_rxB_avg_title.setText("通道B RSSI均值");
        tv_rxB_avg_title.setTextSize(size);
        tv_rxB_avg_title.setGravity(Gravity.CENTER);
        tv_rxB_avg_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_avg_title.setTextColor(color_title);
        tv_rxB_avg_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_avg_title);

        TextView tv_rxB_peak_title = new TextView(this);
        tv_rxB_peak_title.setText("通道B RSSI峰值");
        tv_rxB_peak_title.setTextSize(size);
        tv_rxB_peak_title.setGravity(Gravity.CENTER);
        tv_rxB_peak_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_peak_title.setTextColor(color_title);
        tv_rxB_peak_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_peak_title);

        TextView tv_rxB_ration_title = new TextView(this);
        tv_rxB_ration_title.setText("通道B超过门限值比率");
        tv_rxB_ration_title.setTextSize(size);
        tv_rxB_ration_title.setGravity(Gravity.CENTER);
        tv_rxB_ration_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_ration_title.setTextColor(color_title);
        tv_rxB_ration_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_ration_title);

        // The row fills the table width and takes the height of its content. The header is added
        // first, so it always stays at index 0.
        show_list.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // 创建列内容
        for (int i = 0; i < wirelessRSSIVOlist.size(); i++) {
            // One row per record, added in list order. The table adds no sorting or
            // de-duplication.
            TableRow tb = new TableRow(this);

            // Getter values are shown as returned, with no formatting or unit added here.
            TextView tv_time = new TextView(this);
            tv_time.setText(wirelessRSSIVOlist.get(i).getTime());
            tv_time.setTextSize(size);
            tv_time.setGravity(Gravity.CENTER);
            tv_time.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_time.setTextColor(color_value);
            tv_time.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_time);

            TextView tv_trmId = new TextView(this);
            tv_trmId.setText(wirelessRSSIVOlist.get(i).getTrmId());
            tv_trmId.setTextSize(size);
            tv_trmId.setGravity(Gravity.CENTER);
            tv_trmId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_trmId.setTextColor(color_value);
            tv_trmId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_trmId);

            TextView tv_rxA_channel = new TextView(this);
            tv_rxA_channel.setText(wirelessRSSIVOlist.get(i).getRxA_channel());
            tv_rxA_channel.setTextSize(size);
            tv_rxA_channel.setGravity(Gravity.CENTER);
            tv_rxA_channel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_channel.setTextColor(color_value);
            tv_rxA_channel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_channel);

            TextView tv_rxA_avg = new TextView(this);
            tv_rxA_avg.setText(wirelessRSSIVOlist.get(i).getRxA_avg());
            tv_rxA_avg.setTextSize(size);
            tv_rxA_avg.setGravity(Gravity.CENTER);
            tv_rxA_avg.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_avg.setTextColor(color_value);
            tv_rxA_avg.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_avg);

            TextView tv_rxA_peak = new TextView(this);
            tv_rxA_peak.setText(wirelessRSSIVOlist.get(i).getRxA_peak());
            tv_rxA_peak.setTextSize(size);
            tv_rxA_peak.setGravity(Gravity.CENTER);
            tv_rxA_peak.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_peak.setTextColor(color_value);
            tv_rxA_peak.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_peak);

            TextView tv_rxA_ration = new TextView(this);
            tv_rxA_ration.setText(wirelessRSSIVOlist.get(i).getRxA_ration());
            tv_rxA_ration.setTextSize(size);
            tv_rxA_ration.setGravity(Gravity.CENTER);
            tv_rxA_ration.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_ration.setTextColor(color_value);
            tv_rxA_ration.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_ration);

            TextView tv_rxB_channel = new TextView(this);
            tv_rxB_channel.setText(wirelessRSSIVOlist.get(i).getRxB_channel());
            tv_rxB_channel.setTextSize(size);
            tv_rxB_channel.setGravity(Gravity.CENTER);
            tv_rxB_channel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_channel.setTextColor(color_value);
            tv_rxB_channel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_channel);

            TextView tv_rxB_avg = new TextView(this);
            tv_rxB_avg.setText(wirelessRSSIVOlist.get(i).getRxB_avg());
            tv_rxB_avg.setTextSize(size);
            tv_rxB_avg.setGravity(Gravity.CENTER);
            tv_rxB_avg.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_avg.setTextColor(color_value);
            tv_rxB_avg.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_avg);

            TextView tv_rxB_peak = new TextView(this);
            tv_rxB_peak.setText(wirelessRSSIVOlist.get(i).getRxB_peak());
            tv_rxB_peak.setTextSize(size);
            tv_rxB_peak.setGravity(Gravity.CENTER);
            tv_rxB_peak.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_peak.setTextColor(color_value);
            tv_rxB_peak.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_peak);

            TextView tv_rxB_ration = new TextView(this);
            tv_rxB_ration.setText(wirelessRSSIVOlist.get(i).getRxB_ration());
            tv_rxB_ration.setTextSize(size);
            tv_rxB_ration.setGravity(Gravity.CENTER);
            tv_rxB_ration.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_ration.setTextColor(color_value);
            tv_rxB_ration.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_ration);

            show_list.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

}
