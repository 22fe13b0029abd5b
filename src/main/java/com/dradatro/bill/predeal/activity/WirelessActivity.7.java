package com.dradatro.bill.predeal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.bill.predeal.vo.WirelessSfpVO;
import com.dradatro.bill.predeal.vo.WirelessVswrVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/*
 * Builds the tables that display optical power (SFP) information, standing-wave
 * ratio (VSWR) information and base station alarm information inside a TableLayout.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {

    // title、value字体颜色、尺寸
    private int color_value;
    private int color_title;
    /**
     * Each show method dereferences infoTitle, so it must be assigned before any of them runs.
     * color_title and color_value should also be set first, otherwise the cells use color value 0.
     */
    private TextView infoTitle;
    private int WC = TableRow.LayoutParams.WRAP_CONTENT;
    private int FP = TableRow.LayoutParams.FILL_PARENT;
    /**
     * Text size for every table cell. The section heading in infoTitle uses 14 so it stands out
     * from the cells.
     */
    private int size = 12;

    /**
     * 显示SFP(光功率跟踪)信息
     *
     * @param sfpVO
     */
    public void showSfpInfo(TableLayout info_detail, WirelessSfpVO sfpVO) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            // Walks from the end toward index 0 so that removing a child never shifts the index of
            // a child still to be visited. Each show method clears the table first, so calls can
            // alternate between the three views without stacking rows.
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("光功率跟踪信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 获取SFP信息
        String[] sfpInfo = new String[]{sfpVO.getCn(), sfpVO.getSrn(),
                sfpVO.getSn(), sfpVO.getModuleId(), sfpVO.getState(),
                sfpVO.getModuleType(), sfpVO.getFactory(),
                sfpVO.getTransModel(), sfpVO.getWaveLength(),
                sfpVO.getTransCodeRate(),
                sfpVO.getTransDistanceSingle_9_1000(),
                sfpVO.getTransDistanceSingle_9_100(),
                sfpVO.getTransDistanceMulti_50_10(),
                sfpVO.getTransDistanceMulti_625_10(), sfpVO.getTemp(),
                sfpVO.getVol(), sfpVO.getCurrent(),
                sfpVO.getTranOpticalPower(), sfpVO.getRecvOpticalPower(),
                sfpVO.getRecvOpticalPowerU(), sfpVO.getRecvOpticalPowerD(),
                sfpVO.getTranOpticalPowerU(), sfpVO.getTranOpticalPowerD()};

        // SFP标题
        String[] newSfpInfoTitle = new String[]{"柜号", "框号", "槽号", "端口号",
                "在位状态", "模块类型", "厂商名称", "传输模式", "波长(纳米)", "传输码速率(100兆比特/秒)",
                "纤心直径为9微米的单模\n光纤的传输距离(千米)", "纤心直径为9微米的单模\n光纤的传输距离(100米)",
                "纤心直径为50微米的多模\n光纤的传输距离(10米)", "纤心直径为62.5微米的多\n模光纤的传输距离(10米)", "温度(0.1℃)",
                "电压(100微伏)", "电流(2微安培)", "发送光功率(0.1微瓦)", "接收光功率(0.1微瓦)",
                "接收功率上限(0.1微瓦)", "接收功率下限(0.1微瓦)", "发送功率上限(0.1微瓦)",
                "发送功率下限(0.1微瓦)"};
        // sfpInfo and newSfpInfoTitle are parallel arrays of 23 entries, and index i pairs a title
        // with its value. The loop is bounded by the title array, so adding a title without adding
        // the matching getter call to sfpInfo throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < newSfpInfoTitle.length; i++) {
            TableRow tb = new TableRow(this);
            TextView tv_title = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_title.setText(newSfpInfoTitle[i]);
            // Values are shown raw, in the scaled units named in their titles. For example, a
            // temperature of 253 in units of 0.1℃ means 25.3℃. String concatenation turns a null
            // field into the text "  null".
            tv_value.setText("  " + sfpInfo[i]);
            tv_title.setTextSize(size);
            tv_value.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_value.setGravity(Gravity.CENTER_VERTICAL);
            // Fixes the value column at about 11 ems wide, so every SFP row has the same value
            // width whatever the text length.
            tv_value.setEms(11);
            // A height of FILL_PARENT inside a TableRow makes each cell as tall as its row. This
            // keeps the shapee backgrounds of a title and its value aligned when one of them wraps
            // onto two lines.
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_value.setTextColor(color_value);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tv_value.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_title);
            tb.addView(tv_value);
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示VSWR(电压驻波比)信息
     *
     * @param vswrVOList
     */
    public void showVswrInfo(TableLayout info_detail,
                             List<WirelessVswrVO> vswrVOList) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("电压驻波比信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 电压驻波比信息标题
        String[] newAlarmInfoTitle = new String[]{"  基站名称 ", " 小区编号 ", " 柜号 ",
                " 框号 ", " 槽号 ", " 发生通道号 ", " 驻波比  "};
        // The VSWR table has a header row of 7 columns, followed by one row per list entry. The
        // header order here must match the order in which the cells are added below.
        TableRow tb_title = new TableRow(this);
        for (int j = 0; j < newAlarmInfoTitle.length; j++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(newAlarmInfoTitle[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        info_detail.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // 电压驻波比信息实体
        for (int i = 0; i < vswrVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            TextView tv_btsName = new TextView(this);
            tv_btsName.setText(vswrVOList.get(i).getBtsName());
            tv_btsName.setTextSize(size);
			tv_btsName.setGravity(Gravity.CENTER);
			// Caps each VSWR cell at 60 pixels, so long names wrap onto more lines instead of
			// widening the column.
			tv_btsName.setMaxWidth(60);
			tv_btsName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_btsName.setTextColor(color_value);
			tv_btsName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_btsName);
            TextView tv_sectorNo = new TextView(this);
            tv_sectorNo.setText(vswrVOList.get(i).getSectorNo());
            tv_sectorNo.setTextSize(size);
			tv_sectorNo.setGravity(Gravity.CENTER);
			tv_sectorNo.setMaxWidth(60);
			tv_sectorNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sectorNo.setTextColor(color_value);
			tv_sectorNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_sectorNo);

            TextView tv_CN = new TextView(this);
            tv_CN.setText(vswrVOList.get(i).getCn());
            tv_CN.setTextSize(size);
			tv_CN.setGravity(Gravity.CENTER);
			tv_CN.setMaxWidth(60);
			tv_CN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_CN.setTextColor(color_value);
			tv_CN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_CN);
            TextView tv_SRN = new TextView(this);
            tv_SRN.setText(vswrVOList.get(i).getSrn());
            tv_SRN.setTextSize(size);
			tv_SRN.setGravity(Gravity.CENTER);
			tv_SRN.setMaxWidth(60);
			tv_SRN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SRN.setTextColor(color_value);
			tv_SRN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SRN);
            TextView tv_SN = new TextView(this);
            tv_SN.setText(vswrVOList.get(i).getSn());
            tv_SN.setTextSize(size);
			tv_SN.setGravity(Gravity.CENTER);
			tv_SN.setMaxWidth(60);
			tv_SN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SN.setTextColor(color_value);
			tv_SN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SN);
            TextView tv_sendChannelNo = new TextView(this);
            tv_sendChannelNo.setText(vswrVOList.get(i).getSendChannelNo());
            tv_sendChannelNo.setTextSize(size);
			tv_sendChannelNo.setGravity(Gravity.CENTER);
			tv_sendChannelNo.setMaxWidth(60);
			tv_sendChannelNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sendChannelNo.setTextColor(color_value);
			tv_sendChannelNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_sendChannelNo);
            TextView tv_SWR = new TextView(this);
            tv_SWR.setText(vswrVOList.get(i).getSwr());
            tv_SWR.setTextSize(size);
			tv_SWR.setGravity(Gravity.CENTER);
			tv_SWR.setMaxWidth(60);
			tv_SWR.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWR.setTextColor(color_value);
			tv_SWR.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SWR);
            // Adds the 7 cells in the same order as the header, from station name through
            // standing-wave ratio.
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示基站告警信息
     *
     * @param alarmVOList
     */
    public void showAlarmInfo(TableLayout info_detail,
                              List<WirelessBtsAlarmVO> alarmVOList) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("基站告警信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 基站告警标题
        String[] newAlarmInfoTitle = new String[]{" 告警流水号 ", " 告警类型 ",
                " 告警等级 ", " 告警设备 ", " 告警编码 ", " 告警网管分类 ", " 告警同步号 ",
                " 告警名称 ", " 告警开始时间 ", " 告警定位信息 ", "    功能    ", " 附加信息 ",
                " 附加信息1 "};
        // The alarm table has a header row of 13 columns. Each data row below adds 13 cells in
        // this same order, so a column must be added or removed in both places together.
        TableRow tb_title = new TableRow(this);
        for (int j = 0; j < newAlarmInfoTitle.length; j++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(newAlarmInfoTitle[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        info_detail.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // 基站告警列表实体
        for (int i = 0; i < alarmVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            TextView tv_alarmSerial = new TextView(this);
            tv_alarmSerial.setText(alarmVOList.get(i).getAlarmSerial());
            tv_alarmSerial.setTextSize(size);
			tv_alarmSerial.setGravity(Gravity.CENTER);
			// Caps each alarm cell at 60 pixels, so long text such as location or additional info
			// wraps onto more lines. With 13 columns, this keeps a row about 780 pixels wide plus
			// padding.
			tv_alarmSerial.setMaxWidth(60);
			tv_alarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmSerial.setTextColor(color_value);
			tv_alarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmSerial);
            TextView tv_alarmType = new TextView(this);
            tv_alarmType.setText(alarmVOList.get(i).getAlarmType());
            tv_alarmType.setTextSize(size);
			tv_alarmType.setGravity(Gravity.CENTER);
			tv_alarmType.setMaxWidth(60);
			tv_alarmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmType.setTextColor(color_value);
			tv_alarmType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmType);

            TextView tv_alarmLevel = new TextView(this);
            tv_alarmLevel.setText(alarmVOList.get(i).getAlarmLevel());
            tv_alarmLevel.setTextSize(size);
			tv_alarmLevel.setGravity(Gravity.CENTER);
			tv_alarmLevel.setMaxWidth(60);
			tv_alarmLevel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmLevel.setTextColor(color_value);
			tv_alarmLevel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmLevel);
            TextView tv_alarmDevice = new TextView(this);
            tv_alarmDevice.setText(alarmVOList.get(i).getAlarmDevice());
            tv_alarmDevice.setTextSize(size);
			tv_alarmDevice.setGravity(Gravity.CENTER);
			tv_alarmDevice.setMaxWidth(60);
			tv_alarmDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmDevice.setTextColor(color_value);
			tv_alarmDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmDevice);
            TextView tv_alarmNum = new TextView(this);
            tv_alarmNum.setText(alarmVOList.get(i).getAlarmNum());
            tv_alarmNum.setTextSize(size);
			tv_alarmNum.setGravity(Gravity.CENTER);
			tv_alarmNum.setMaxWidth(60);
			tv_alarmNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmNum.setTextColor(color_value);
			tv_alarmNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmNum);
            TextView tv_appType = new TextView(this);
            tv_appType.setText(alarmVOList.get(i).getAppType());
            tv_appType.setTextSize(size);
			tv_appType.setGravity(Gravity.CENTER);
			tv_appType.setMaxWidth(60);
			tv_appType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_appType.setTextColor(color_value);
			tv_appType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_appType);
            TextView tv_synAlarmNum = new TextView(this);
            tv_synAlarmNum.setText(alarmVOList.get(i).getSynAlarmNum());
            tv_synAlarmNum.setTextSize(size);
			tv_synAlarmNum.setGravity(Gravity.CENTER);
			tv_synAlarmNum.setMaxWidth(60);
			tv_synAlarmNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_synAlarmNum.setTextColor(color_value);
			tv_synAlarmNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_synAlarmNum);
            TextView tv_alarmName = new TextView(this);
            tv_alarmName.setText(alarmVOList.get(i).getAlarmName());
            tv_alarmName.setTextSize(size);
			tv_alarmName.setGravity(Gravity.CENTER);
			tv_alarmName.setMaxWidth(60);
			tv_alarmName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmName.setTextColor(color_value);
			tv_alarmName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmName);
            TextView tv_alarmStartTim = new TextView(this);
            tv_alarmStartTim.setText(alarmVOList.get(i).getAlarmStartTim());
            tv_alarmStartTim.setTextSize(size);
			tv_alarmStartTim.setGravity(Gravity.CENTER);
			tv_alarmStartTim.setMaxWidth(60);
			tv_alarmStartTim.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmStartTim.setTextColor(color_value);
			tv_alarmStartTim.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmStartTim);
            TextView tv_Loc = new TextView(this);
            tv_Loc.setText(alarmVOList.get(i).getLoc());
            tv_Loc.setTextSize(size);
			tv_Loc.setGravity(Gravity.CENTER);
			tv_Loc.setMaxWidth(60);
			tv_Loc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_Loc.setTextColor(color_value);
			tv_Loc.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Loc);
            TextView tv_function = new TextView(this);
            tv_function.setText(alarmVOList.get(i).getFunction());
            tv_function.setTextSize(size);
			tv_function.setGravity(Gravity.CENTER);
			tv_function.setMaxWidth(60);
			tv_function.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_function.setTextColor(color_value);
			tv_function.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_function);
            TextView tv_addInfo = new TextView(this);
            tv_addInfo.setText(alarmVOList.get(i).getAddInfo());
            tv_addInfo.setTextSize(size);
			tv_addInfo.setGravity(Gravity.CENTER);
			tv_addInfo.setMaxWidth(60);
			tv_addInfo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_addInfo.setTextColor(color_value);
			tv_addInfo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_addInfo);
            TextView tv_addInfo1 = new TextView(this);
            tv_addInfo1.setText(alarmVOList.get(i).getAddInfo1());
            tv_addInfo1.setTextSize(size);
			tv_addInfo1.setGravity(Gravity.CENTER);
			tv_addInfo1.setMaxWidth(60);
			tv_addInfo1.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_addInfo1.setTextColor(color_value);
			tv_addInfo1.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_addInfo1);
            // Adds the completed row after all 13 cells are attached, one row per alarm, in list
            // order.
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

}
