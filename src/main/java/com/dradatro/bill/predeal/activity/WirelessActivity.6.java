package com.dradatro.bill.predeal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.bill.predeal.vo.WirelessLstrruVO;
import com.dradatro.framework.base.BaseActivity;
import java.util.List;

/**
 * Fills a TableLayout with wireless parameter tables and shows a heading above them in infoTitle.
 * Each call replaces everything previously shown in the given layout.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {

	private TextView infoTitle;

	private int WC = LayoutParams.WRAP_CONTENT;
	/**
	 * FILL_PARENT has the same value as MATCH_PARENT.
	 */
	private int FP = LayoutParams.FILL_PARENT;

	/**
	 * Text size in sp, applied to every header and value cell. The section heading uses 14
	 * instead.
	 */
	private int size = 12;
	/**
	 * These hold ARGB colors and default to 0, which is fully transparent, so they must be set
	 * before any table is built.
	 */
	private int color_value, color_title;

	/**
	 * 显示小区挂接关系信息
	 */
	public void showLstrruInfo(TableLayout tablayout,
			List<WirelessLstrruVO> vos) {
		int number = tablayout.getChildCount();
		// Removing from the highest index downward keeps each lower child at its index while the
		// later ones are dropped, so the table is empty before it is rebuilt.
		for (int j = number; j >= 0; j--) {
			tablayout.removeView(tablayout.getChildAt(j));
		}
		// infoTitle must be non-null before either show method runs, or this line throws
		// NullPointerException.
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("小区挂接关系信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));

		// Column order here must match the order in which the cells are added to each data row
		// below, or headers sit over the wrong values. There are 20 titles and 20 cells per row.
		String[] newLstrruInfoTitle = { "柜号", "框号", "槽号", "管理状态",
				"RRU拓扑位置", "RRU链/环编号", "RRU在链中的插入位置", "RRU类型", "射频单元工作制式",
				"接收通道个数", "发射通道个数", "RRU名称", "驻波比告警后处理开关",
				"驻波比告警后处理门限(0.1)", "驻波比告警门限(0.1)", "RRU中频偏移参数(100千赫兹)",
				"RRU射频去敏参数(分贝)", "欠流保护开关", "RU规格", "功放效率提升开关" };

		TableRow tb_title = new TableRow(this);
		for (int i = 0; i < newLstrruInfoTitle.length; i++) {
			TextView tv_title = new TextView(this);
			tv_title.setText(newLstrruInfoTitle[i]); // 标题。
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			// Height FILL_PARENT makes every cell in a row as tall as the tallest one, so cell
			// backgrounds line up across the row.
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb_title.addView(tv_title);
		}
		tablayout.addView(tb_title, new LayoutParams(FP, WC));

		// An empty list leaves only the header row. A null list, or a null element, throws
		// NullPointerException after the table has already been cleared and the header added.
		for (int i = 0; i < vos.size(); i++) {
			TableRow tb = new TableRow(this);
			TextView tv_CN = new TextView(this);
			tv_CN.setText(vos.get(i).getCN());
			tv_CN.setTextSize(size);
			tv_CN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			// Value cells are capped at 60 pixels and wrap longer text. Header cells have no cap,
			// so a long title can make its column wider than its values.
			tv_CN.setMaxWidth(60);
			tv_CN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_CN.setTextColor(color_value);
			tv_CN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_CN);

			TextView tv_SRN = new TextView(this);
			tv_SRN.setText(vos.get(i).getSRN());
			tv_SRN.setTextSize(size);
			tv_SRN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SRN.setMaxWidth(60);
			tv_SRN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SRN.setTextColor(color_value);
			tv_SRN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SRN);

			TextView tv_SN = new TextView(this);
			tv_SN.setText(vos.get(i).getSN());
			tv_SN.setTextSize(size);
			tv_SN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SN.setMaxWidth(60);
			tv_SN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SN.setTextColor(color_value);
			tv_SN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SN);

			TextView tv_adminState = new TextView(this);
			tv_adminState.setText(vos.get(i).getAdminState());
			tv_adminState.setTextSize(size);
			tv_adminState.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_adminState.setMaxWidth(60);
			tv_adminState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_adminState.setTextColor(color_value);
			tv_adminState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_adminState);

			TextView tv_RRUTopoLocation = new TextView(this);
			tv_RRUTopoLocation.setText(vos.get(i).getRRUTopoLocation());
			tv_RRUTopoLocation.setTextSize(size);
			tv_RRUTopoLocation.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUTopoLocation.setMaxWidth(60);
			tv_RRUTopoLocation.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUTopoLocation.setTextColor(color_value);
			tv_RRUTopoLocation.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUTopoLocation);

			TextView tv_RRURingLinkNum = new TextView(this);
			tv_RRURingLinkNum.setText(vos.get(i).getRRURingLinkNum());
			tv_RRURingLinkNum.setTextSize(size);
			tv_RRURingLinkNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRURingLinkNum.setMaxWidth(60);
			tv_RRURingLinkNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRURingLinkNum.setTextColor(color_value);
			tv_RRURingLinkNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRURingLinkNum);

			TextView tv_RRUPosOfLink = new TextView(this);
			tv_RRUPosOfLink.setText(vos.get(i).getRRUPosOfLink());
			tv_RRUPosOfLink.setTextSize(size);
			tv_RRUPosOfLink.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUPosOfLink.setMaxWidth(60);
			tv_RRUPosOfLink.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUPosOfLink.setTextColor(color_value);
			tv_RRUPosOfLink.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUPosOfLink);

			TextView tv_RRUType = new TextView(this);
			tv_RRUType.setText(vos.get(i).getRRUType());
			tv_RRUType.setTextSize(size);
			tv_RRUType.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUType.setMaxWidth(60);
			tv_RRUType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUType.setTextColor(color_value);
			tv_RRUType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUType);

			TextView tv_RFUnitWorkMode = new TextView(this);
			tv_RFUnitWorkMode.setText(vos.get(i).getRFUnitWorkMode());
			tv_RFUnitWorkMode.setTextSize(size);
			tv_RFUnitWorkMode.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RFUnitWorkMode.setMaxWidth(60);
			tv_RFUnitWorkMode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RFUnitWorkMode.setTextColor(color_value);
			tv_RFUnitWorkMode.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RFUnitWorkMode);

			TextView tv_recvChnNum = new TextView(this);
			tv_recvChnNum.setText(vos.get(i).getRecvChnNum());
			tv_recvChnNum.setTextSize(size);
			tv_recvChnNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_recvChnNum.setMaxWidth(60);
			tv_recvChnNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_recvChnNum.setTextColor(color_value);
			tv_recvChnNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_recvChnNum);

			TextView tv_sendChnNum = new TextView(this);
			tv_sendChnNum.setText(vos.get(i).getSendChnNum());
			tv_sendChnNum.setTextSize(size);
			tv_sendChnNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_sendChnNum.setMaxWidth(60);
			tv_sendChnNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sendChnNum.setTextColor(color_value);
			tv_sendChnNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_sendChnNum);

			TextView tv_RRUName = new TextView(this);
			tv_RRUName.setText(vos.get(i).getRRUName());
			tv_RRUName.setTextSize(size);
			tv_RRUName.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUName.setMaxWidth(60);
			tv_RRUName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUName.setTextColor(color_value);
			tv_RRUName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUName);

			TextView tv_SWRAlarmDealed = new TextView(this);
			tv_SWRAlarmDealed.setText(vos.get(i).getSWRAlarmDealed());
			tv_SWRAlarmDealed.setTextSize(size);
			tv_SWRAlarmDealed.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmDealed.setMaxWidth(60);
			tv_SWRAlarmDealed.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWRAlarmDealed.setTextColor(color_value);
			tv_SWRAlarmDealed.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmDealed);

			TextView tv_SWRAlarmDealThres = new TextView(this);
			tv_SWRAlarmDealThres.setText(vos.get(i).getSWRAlarmDealThres());
			tv_SWRAlarmDealThres.setTextSize(size);
			tv_SWRAlarmDealThres.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmDealThres.setMaxWidth(60);
			tv_SWRAlarmDealThres.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_SWRAlarmDealThres.setTextColor(color_value);
			tv_SWRAlarmDealThres.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmDealThres);

			TextView tv_SWRAlarmThres = new TextView(this);
			tv_SWRAlarmThres.setText(vos.get(i).getSWRAlarmThres());
			tv_SWRAlarmThres.setTextSize(size);
			tv_SWRAlarmThres.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmThres.setMaxWidth(60);
			tv_SWRAlarmThres.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWRAlarmThres.setTextColor(color_value);
			tv_SWRAlarmThres.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmThres);

			TextView tv_RRUFreqOffsetPara = new TextView(this);
			tv_RRUFreqOffsetPara.setText(vos.get(i).getRRUFreqOffsetPara());
			tv_RRUFreqOffsetPara.setTextSize(size);
			tv_RRUFreqOffsetPara.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUFreqOffsetPara.setMaxWidth(60);
			tv_RRUFreqOffsetPara.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_RRUFreqOffsetPara.setTextColor(color_value);
			tv_RRUFreqOffsetPara.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUFreqOffsetPara);

			TextView tv_RRURFSensitivePara = new TextView(this);
			tv_RRURFSensitivePara.setText(vos.get(i).getRRURFSensitivePara());
			tv_RRURFSensitivePara.setTextSize(size);
			tv_RRURFSensitivePara.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRURFSensitivePara.setMaxWidth(60);
			tv_RRURFSensitivePara.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_RRURFSensitivePara.setTextColor(color_value);
			tv_RRURFSensitivePara.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRURFSensitivePara);

			TextView tv_UnderCurrentProtected = new TextView(this);
			tv_UnderCurrentProtected.setText(vos.get(i)
					.getUnderCurrentProtected());
			tv_UnderCurrentProtected.setTextSize(size);
			tv_UnderCurrentProtected.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_UnderCurrentProtected.setMaxWidth(60);
			tv_UnderCurrentProtected.setLayoutParams(new TableRow.LayoutParams(
					WC, FP));
			tv_UnderCurrentProtected.setTextColor(color_value);
			tv_UnderCurrentProtected.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_UnderCurrentProtected);

			TextView tv_RUStandard = new TextView(this);
			tv_RUStandard.setText(vos.get(i).getRUStandard());
			tv_RUStandard.setTextSize(size);
			tv_RUStandard.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RUStandard.setMaxWidth(60);
			tv_RUStandard.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RUStandard.setTextColor(color_value);
			tv_RUStandard.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RUStandard);

			TextView tv_PAEfficiencyImprove = new TextView(this);
			tv_PAEfficiencyImprove.setText(vos.get(i).getPAEfficiencyImprove());
			tv_PAEfficiencyImprove.setTextSize(size);
			tv_PAEfficiencyImprove.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_PAEfficiencyImprove.setMaxWidth(60);
			tv_PAEfficiencyImprove.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_PAEfficiencyImprove.setTextColor(color_value);
			tv_PAEfficiencyImprove.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_PAEfficiencyImprove);

			tablayout.addView(tb, new LayoutParams(FP, WC));
		}
	}

	/**
	 * 显示GPS卫星参数信息
	 */
	public void showGpsForHwLInfo(TableLayout tablayout, WirelessGpsVO vo) {
		// Same reverse-order clearing as in showLstrruInfo.
		int number = tablayout.getChildCount();
		for (int j = number; j >= 0; j--) {
			tablayout.removeView(tablayout.getChildAt(j));
		}
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("GPS卫星参数信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));

		// This array pairs with newGpsInfoTitle by index, so both must keep the same order and
		// length (15 each). The loop runs over the title length, so a shorter value array throws
		// ArrayIndexOutOfBoundsException.
		String[] gpsInfo = { vo.getGPSClockNum(), vo.getStarCardStatus(),
				vo.getStarCardType(), vo.getGPSWorkPattern(),
				vo.getPositionHoldingPattern(), vo.getTracksGPSSatellites(),
				vo.getTracksGLONASSSatellites(),
				vo.getTracksBigDipperSatellites(), vo.getLongitude(),
				vo.getLatitude(), vo.getHeight(), vo.getAntennaCoverAngle(),
				vo.getLinkActivedStatus(), vo.getFeederDelay(), vo.getGPSVersion() };

		String[] newGpsInfoTitle = { "GPS时钟编号", "星卡状态", "星卡类型", "GPS工作模式",
				"位置保持状态", "跟踪的GPS卫星数目", "跟踪的GLONASS卫星数目", "跟踪的北斗卫星数目",
				"天线经度(1e-6度)", "天线纬度(1e-6度)", "天线高度(米)", "天线掩角(度)",
				"链路激活状态", "馈线时延(纳秒)", "GPS版本号" };

		for (int i = 0; i < newGpsInfoTitle.length; i++) {
			TableRow tb = new TableRow(this);
			TextView tv_title = new TextView(this);
			tv_title.setText(newGpsInfoTitle[i]); // 标题。
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_title);

			TextView tv_value = new TextView(this);
			// String concatenation turns a null field into the text "  null" instead of failing.
			// The two leading spaces indent the value away from the cell edge.
			tv_value.setText("  " + gpsInfo[i]);
			tv_value.setTextSize(size);
			tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			// This fixes the value column at 11 ems wide, independent of the value length.
			tv_value.setEms(11);
			tv_value.setTextColor(color_value);
			tv_value.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_value);

			tablayout.addView(tb, new LayoutParams(FP, WC));
		}
		// This stays set on the TableLayout. showLstrruInfo does not reset it, so a layout reused
		// for both tables keeps stretching its columns.
		tablayout.setStretchAllColumns(true);
	}
}
