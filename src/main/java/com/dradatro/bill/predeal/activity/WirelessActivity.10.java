package com.dradatro.bill.predeal.activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.framework.base.BaseActivity;

/**
 * Shows one base station's GPS and satellite parameters as a two-column table of label and value.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoTitle;

    /**
     * These constants come from ViewGroup.LayoutParams through LinearLayout, so they are valid for
     * the TableRow and TableLayout params built below. FILL_PARENT has the same value as
     * MATCH_PARENT.
     */
    private int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int FP = LinearLayout.LayoutParams.FILL_PARENT;

    /**
     * The text size is in scaled pixels, the unit TextView.setTextSize(float) uses. The section
     * header uses 14 so it stands out above the 12-point cells.
     */
    private int size = 12;

    /**
     * The cell text colours are plain ints and must be set before showGpsInfo is called. Left at
     * the default 0, the text would be drawn fully transparent.
     */
    private int color_title;
    private int color_value;

    // Clears the container and fills it with one title/value row per GPS parameter.
    public void showGpsInfo(TableLayout container, WirelessGpsVO gpsVO) {
        int index = container.getChildCount();
        // Children are removed from the highest index down, so removing one never shifts the
        // indices still to be visited. Counting upward would skip every other row.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        // infoTitle is not assigned here and must be bound before this method runs, or this line
        // throws a NullPointerException. The header is set on every call so it reappears after
        // being hidden.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("GPS卫星参数信息：");
        // The header size is passed as a literal, not taken from size, so changing size leaves the
        // header at 14.
        infoTitle.setTextSize(14);
        // getResources().getColor resolves the colour resource to an ARGB int here. The cell
        // colours are already ints and are passed straight through.
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Each parameter follows the same pattern. A centred label cell in color_title and a value
        // cell in color_value share one TableRow, and both cells use the shapee background. A new
        // parameter needs both cells with the same layout params, or its column widths drift from
        // the other rows.
        TableRow tb_btsName_title = new TableRow(this);
        TextView tv_btsName_title = new TextView(this);
        tv_btsName_title.setText("基站名称");
        tv_btsName_title.setTextSize(size);
        tv_btsName_title.setGravity(Gravity.CENTER);
        // Every cell uses WRAP_CONTENT width. A TableLayout sizes each column to its widest cell
        // across all rows, so the title column lines up at the width of the longest label.
        tv_btsName_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsName_title.setTextColor(color_title);
        // Both cells of every row use the same drawable, so the table reads as a grid of bordered
        // cells.
        tv_btsName_title.setBackgroundResource(R.drawable.shapee);
        tb_btsName_title.addView(tv_btsName_title);

        TextView tv_btsName = new TextView(this);
        // The value getters must return text. If one returned an int, the setText(int) overload
        // would read it as a string resource id. A null string shows as an empty cell.
        tv_btsName.setText(gpsVO.getBtsName());
        tv_btsName.setTextSize(size);
        tv_btsName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        // Value cells keep the default gravity, while label cells are centred.
        tv_btsName.setTextColor(color_value);
        tv_btsName.setBackgroundResource(R.drawable.shapee);
        tb_btsName_title.addView(tv_btsName);
        // The order of these addView calls is the order the rows appear on screen. TableLayout
        // gives each row the full width regardless of the width passed here.
        container.addView(tb_btsName_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_btsNum_title = new TableRow(this);
        TextView tv_btsNum_title = new TextView(this);
        tv_btsNum_title.setText("基站编号");
        tv_btsNum_title.setTextSize(size);
        tv_btsNum_title.setGravity(Gravity.CENTER);
        tv_btsNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsNum_title.setTextColor(color_title);
        tv_btsNum_title.setBackgroundResource(R.drawable.shapee);
        tb_btsNum_title.addView(tv_btsNum_title);

        TextView tv_btsNum = new TextView(this);
        tv_btsNum.setText(gpsVO.getBtsNum());
        tv_btsNum.setTextSize(size);
        tv_btsNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsNum.setTextColor(color_value);
        tv_btsNum.setBackgroundResource(R.drawable.shapee);
        tb_btsNum_title.addView(tv_btsNum);
        container.addView(tb_btsNum_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_brdType_title = new TableRow(this);
        TextView tv_brdType_title = new TextView(this);
        tv_brdType_title.setText("单板类型");
        tv_brdType_title.setTextSize(size);
        tv_brdType_title.setGravity(Gravity.CENTER);
        tv_brdType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdType_title.setTextColor(color_title);
        tv_brdType_title.setBackgroundResource(R.drawable.shapee);
        tb_brdType_title.addView(tv_brdType_title);

        TextView tv_brdType = new TextView(this);
        tv_brdType.setText(gpsVO.getBrdType());
        tv_brdType.setTextSize(size);
        tv_brdType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdType.setTextColor(color_value);
        tv_brdType.setBackgroundResource(R.drawable.shapee);
        tb_brdType_title.addView(tv_brdType);
        container.addView(tb_brdType_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_brdNum_title = new TableRow(this);
        TextView tv_brdNum_title = new TextView(this);
        tv_brdNum_title.setText("单板编号");
        tv_brdNum_title.setTextSize(size);
        tv_brdNum_title.setGravity(Gravity.CENTER);
        tv_brdNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdNum_title.setTextColor(color_title);
        tv_brdNum_title.setBackgroundResource(R.drawable.shapee);
        tb_brdNum_title.addView(tv_brdNum_title);

        TextView tv_brdNum = new TextView(this);
        tv_brdNum.setText(gpsVO.getBrdNum());
        tv_brdNum.setTextSize(size);
        tv_brdNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdNum.setTextColor(color_value);
        tv_brdNum.setBackgroundResource(R.drawable.shapee);
        tb_brdNum_title.addView(tv_brdNum);
        container.addView(tb_brdNum_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_clockReferenceSource_title = new TableRow(this);
        TextView tv_clockReferenceSource_title = new TextView(this);
        tv_clockReferenceSource_title.setText("时钟参考源");
        tv_clockReferenceSource_title.setTextSize(size);
        tv_clockReferenceSource_title.setGravity(Gravity.CENTER);
        tv_clockReferenceSource_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_clockReferenceSource_title.setTextColor(color_title);
        tv_clockReferenceSource_title.setBackgroundResource(R.drawable.shapee);
        tb_clockReferenceSource_title.addView(tv_clockReferenceSource_title);

        TextView tv_clockReferenceSource = new TextView(this);
        tv_clockReferenceSource.setText(gpsVO.getClockReferenceSource());
        tv_clockReferenceSource.setTextSize(size);
        tv_clockReferenceSource.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_clockReferenceSource.setTextColor(color_value);
        tv_clockReferenceSource.setBackgroundResource(R.drawable.shapee);
        tb_clockReferenceSource_title.addView(tv_clockReferenceSource);
        container.addView(tb_clockReferenceSource_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_softwareLocked_title = new TableRow(this);
        TextView tv_softwareLocked_title = new TextView(this);
        tv_softwareLocked_title.setText("软件锁相环状态");
        tv_softwareLocked_title.setTextSize(size);
        tv_softwareLocked_title.setGravity(Gravity.CENTER);
        tv_softwareLocked_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_softwareLocked_title.setTextColor(color_title);
        tv_softwareLocked_title.setBackgroundResource(R.drawable.shapee);
        tb_softwareLocked_title.addView(tv_softwareLocked_title);

        TextView tv_softwareLocked = new TextView(this);
        tv_softwareLocked.setText(gpsVO.getSoftwareLocked());
        tv_softwareLocked.setTextSize(size);
        tv_softwareLocked.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_softwareLocked.setTextColor(color_value);
        tv_softwareLocked.setBackgroundResource(R.drawable.shapee);
        tb_softwareLocked_title.addView(tv_softwareLocked);
        container.addView(tb_softwareLocked_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_UTC_title = new TableRow(this);
        TextView tv_UTC_title = new TextView(this);
        tv_UTC_title.setText("当前UTC闰秒数");
        tv_UTC_title.setTextSize(size);
        tv_UTC_title.setGravity(Gravity.CENTER);
        tv_UTC_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_UTC_title.setTextColor(color_title);
        tv_UTC_title.setBackgroundResource(R.drawable.shapee);
        tb_UTC_title.addView(tv_UTC_title);

        TextView tv_UTC = new TextView(this);
        // getUTC supplies the leap-second count shown in this row. As with the other values, it is
        // shown as given, with no formatting.
        tv_UTC.setText(gpsVO.getUTC());
        tv_UTC.setTextSize(size);
        tv_UTC.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_UTC.setTextColor(color_value);
        tv_UTC.setBackgroundResource(R.drawable.shapee);
        tb_UTC_title.addView(tv_UTC);
        container.addView(tb_UTC_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_timeFormat_title = new TableRow(this);
        TextView tv_timeFormat_title = new TextView(this);
        tv_timeFormat_title.setText("时间制式");
        tv_timeFormat_title.setTextSize(size);
        tv_timeFormat_title.setGravity(Gravity.CENTER);
        tv_timeFormat_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_timeFormat_title.setTextColor(color_title);
        tv_timeFormat_title.setBackgroundResource(R.drawable.shapee);
        tb_timeFormat_title.addView(tv_timeFormat_title);

        TextView tv_timeFormat = new TextView(this);
        tv_timeFormat.setText(gpsVO.getTimeFormat());
        tv_timeFormat.setTextSize(size);
        tv_timeFormat.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_timeFormat.setTextColor(color_value);
        tv_timeFormat.setBackgroundResource(R.drawable.shapee);
        tb_timeFormat_title.addView(tv_timeFormat);
        container.addView(tb_timeFormat_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_longitude_title = new TableRow(this);
        TextView tv_longitude_title = new TextView(this);
        tv_longitude_title.setText("经度");
        tv_longitude_title.setTextSize(size);
        tv_longitude_title.setGravity(Gravity.CENTER);
        tv_longitude_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_longitude_title.setTextColor(color_title);
        tv_longitude_title.setBackgroundResource(R.drawable.shapee);
        tb_longitude_title.addView(tv_longitude_title);

        TextView tv_longitude = new TextView(this);
        // Longitude, latitude and height are shown as the strings the value object holds. No unit
        // or rounding is added here.
        tv_longitude.setText(gpsVO.getLongitude());
        tv_longitude.setTextSize(size);
        tv_longitude.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_longitude.setTextColor(color_value);
        tv_longitude.setBackgroundResource(R.drawable.shapee);
        tb_longitude_title.addView(tv_longitude);
        container.addView(tb_longitude_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_latitude_title = new TableRow(this);
        TextView tv_latitude_title = new TextView(this);
        tv_latitude_title.setText("纬度");
        tv_latitude_title.setTextSize(size);
        tv_latitude_title.setGravity(Gravity.CENTER);
        tv_latitude_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_latitude_title.setTextColor(color_title);
        tv_latitude_title.setBackgroundResource(R.drawable.shapee);
        tb_latitude_title.addView(tv_latitude_title);

        TextView tv_latitude = new TextView(this);
        tv_latitude.setText(gpsVO.getLatitude());
        tv_latitude.setTextSize(size);
        tv_latitude.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_latitude.setTextColor(color_value);
        tv_latitude.setBackgroundResource(R.drawable.shapee);
        tb_latitude_title.addView(tv_latitude);
        container.addView(tb_latitude_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_height_title = new TableRow(this);
        TextView tv_height_title = new TextView(this);
        tv_height_title.setText("高度");
        tv_height_title.setTextSize(size);
        tv_height_title.setGravity(Gravity.CENTER);
        tv_height_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_height_title.setTextColor(color_title);
        tv_height_title.setBackgroundResource(R.drawable.shapee);
        tb_height_title.addView(tv_height_title);

        TextView tv_height = new TextView(this);
        tv_height.setText(gpsVO.getHeight());
        tv_height.setTextSize(size);
        tv_height.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_height.setTextColor(color_value);
        tv_height.setBackgroundResource(R.drawable.shapee);
        tb_height_title.addView(tv_height);
        container.addView(tb_height_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_priority_title = new TableRow(this);
        TextView tv_priority_title = new TextView(this);
        tv_priority_title.setText("优先级");
        tv_priority_title.setTextSize(size);
        tv_priority_title.setGravity(Gravity.CENTER);
        tv_priority_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_priority_title.setTextColor(color_title);
        tv_priority_title.setBackgroundResource(R.drawable.shapee);
        tb_priority_title.addView(tv_priority_title);

        TextView tv_priority = new TextView(this);
        tv_priority.setText(gpsVO.getPriority());
        tv_priority.setTextSize(size);
        tv_priority.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_priority.setTextColor(color_value);
        tv_priority.setBackgroundResource(R.drawable.shapee);
        tb_priority_title.addView(tv_priority);
        container.addView(tb_priority_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardModel_title = new TableRow(this);
        TextView tv_starCardModel_title = new TextView(this);
        tv_starCardModel_title.setText("星卡型号");
        tv_starCardModel_title.setTextSize(size);
        tv_starCardModel_title.setGravity(Gravity.CENTER);
        tv_starCardModel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardModel_title.setTextColor(color_title);
        tv_starCardModel_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardModel_title.addView(tv_starCardModel_title);

        TextView tv_starCardModel = new TextView(this);
        tv_starCardModel.setText(gpsVO.getStarCardModel());
        tv_starCardModel.setTextSize(size);
        tv_starCardModel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardModel.setTextColor(color_value);
        tv_starCardModel.setBackgroundResource(R.drawable.shapee);
        tb_starCardModel_title.addView(tv_starCardModel);
        container.addView(tb_starCardModel_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardType_title = new TableRow(this);
        TextView tv_starCardType_title = new TextView(this);
        tv_starCardType_title.setText("星卡类型");
        tv_starCardType_title.setTextSize(size);
        tv_starCardType_title.setGravity(Gravity.CENTER);
        tv_starCardType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardType_title.setTextColor(color_title);
        tv_starCardType_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardType_title.addView(tv_starCardType_title);

        TextView tv_starCardType = new TextView(this);
        tv_starCardType.setText(gpsVO.getStarCardType());
        tv_starCardType.setTextSize(size);
        tv_starCardType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardType.setTextColor(color_value);
        tv_starCardType.setBackgroundResource(R.drawable.shapee);
        tb_starCardType_title.addView(tv_starCardType);
        container.addView(tb_starCardType_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardPattern_title = new TableRow(this);
        TextView tv_starCardPattern_title = new TextView(this);
        tv_starCardPattern_title.setText("星卡模式");
        tv_starCardPattern_title.setTextSize(size);
        tv_starCardPattern_title.setGravity(Gravity.CENTER);
        tv_starCardPattern_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardPattern_title.setTextColor(color_title);
        tv_starCardPattern_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardPattern_title.addView(tv_starCardPattern_title);

        TextView tv_starCardPattern = new TextView(this);
        tv_starCardPattern.setText(gpsVO.getStarCardPattern());
        tv_starCardPattern.setTextSize(size);
        tv_starCardPattern.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardPattern.setTextColor(color_value);
        tv_starCardPattern.setBackgroundResource(R.drawable.shapee);
        tb_starCardPattern_title.addView(tv_starCardPattern);
        container.addView(tb_starCardPattern_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_positionHoldingPattern_title = new TableRow(this);
        TextView tv_positionHoldingPattern_title = new TextView(this);
        tv_positionHoldingPattern_title.setText("位置保持模式");
        tv_positionHoldingPattern_title.setTextSize(size);
        tv_positionHoldingPattern_title.setGravity(Gravity.CENTER);
        tv_positionHoldingPattern_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_positionHoldingPattern_title.setTextColor(color_title);
        tv_positionHoldingPattern_title.setBackgroundResource(R.drawable.shapee);
        tb_positionHoldingPattern_title.addView(tv_positionHoldingPattern_title);

        TextView tv_positionHoldingPattern = new TextView(this);
        tv_positionHoldingPattern.setText(gpsVO.getPositionHoldingPattern());
        tv_positionHoldingPattern.setTextSize(size);
        tv_positionHoldingPattern.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_positionHoldingPattern.setTextColor(color_value);
        tv_positionHoldingPattern.setBackgroundResource(R.drawable.shapee);
        tb_positionHoldingPattern_title.addView(tv_positionHoldingPattern);
        container.addView(tb_positionHoldingPattern_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksGPSSatellites_title = new TableRow(this);
        TextView tv_tracksGPSSatellites_title = new TextView(this);
        tv_tracksGPSSatellites_title.setText("跟踪GPS卫星数目");
        tv_tracksGPSSatellites_title.setTextSize(size);
        tv_tracksGPSSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksGPSSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGPSSatellites_title.setTextColor(color_title);
        tv_tracksGPSSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksGPSSatellites_title.addView(tv_tracksGPSSatellites_title);

        TextView tv_tracksGPSSatellites = new TextView(this);
        // The three satellite-count rows (GPS, GLONASS and BeiDou) rely on the same rule: each
        // count must already be a string. Passing a numeric count directly would hit the
        // resource-id overload of setText.
        tv_tracksGPSSatellites.setText(gpsVO.getTracksGPSSatellites());
        tv_tracksGPSSatellites.setTextSize(size);
        tv_tracksGPSSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGPSSatellites.setTextColor(color_value);
        tv_tracksGPSSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksGPSSatellites_title.addView(tv_tracksGPSSatellites);
        container.addView(tb_tracksGPSSatellites_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksGLONASSSatellites_title = new TableRow(this);
        TextView tv_tracksGLONASSSatellites_title = new TextView(this);
        tv_tracksGLONASSSatellites_title.setText("跟踪GLONASS卫星数目");
        tv_tracksGLONASSSatellites_title.setTextSize(size);
        tv_tracksGLONASSSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksGLONASSSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGLONASSSatellites_title.setTextColor(color_title);
        tv_tracksGLONASSSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksGLONASSSatellites_title.addView(tv_tracksGLONASSSatellites_title);

        TextView tv_tracksGLONASSSatellites = new TextView(this);
        tv_tracksGLONASSSatellites.setText(gpsVO.getTracksGLONASSSatellites());
        tv_tracksGLONASSSatellites.setTextSize(size);
        tv_tracksGLONASSSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGLONASSSatellites.setTextColor(color_value);
        tv_tracksGLONASSSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksGLONASSSatellites_title.addView(tv_tracksGLONASSSatellites);
        container.addView(tb_tracksGLONASSSatellites_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksBigDipperSatellites_title = new TableRow(this);
        TextView tv_tracksBigDipperSatellites_title = new TextView(this);
        tv_tracksBigDipperSatellites_title.setText("跟踪北斗星卫星数目");
        tv_tracksBigDipperSatellites_title.setTextSize(size);
        tv_tracksBigDipperSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksBigDipperSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksBigDipperSatellites_title.setTextColor(color_title);
        tv_tracksBigDipperSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksBigDipperSatellites_title.addView(tv_tracksBigDipperSatellites_title);

        TextView tv_tracksBigDipperSatellites = new TextView(this);
        tv_tracksBigDipperSatellites.setText(gpsVO.getTracksBigDipperSatellites());
        tv_tracksBigDipperSatellites.setTextSize(size);
        tv_tracksBigDipperSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksBigDipperSatellites.setTextColor(color_value);
        tv_tracksBigDipperSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksBigDipperSatellites_title.addView(tv_tracksBigDipperSatellites);
        // This is the last row. Rows added after it appear below it in the order of their addView
        // calls.
        container.addView(tb_tracksBigDipperSatellites_title, new TableLayout.LayoutParams(FP, WC));

    }

}
