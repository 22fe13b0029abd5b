/*
 * Shows the resource details of one equipment-fault bill as a two-column table. onCreate reads the
 * bill from the "billBundle" extra and starts BillDetailTask, which calls the
 * "bnetBill_getDetailsInfo" service in the background with the bill's MAINSN, DISPSN and
 * ISHISTORY. showView then takes the gisInfo string from the parsed result. If it is non-empty,
 * showView sets the layout and hands the string to showResInfo, which adds one row per entry. Rows
 * for the main and sub line codes are made clickable, and onClick passes the stored code to
 * CommonUtils.showGisLineInfo.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.equipfault.service.GetEquipfaultBillDetailsParserService;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

public class EquipfaultBillResourceDetailsActivity extends BaseActivity implements View.OnClickListener {
	private EquipfaultBillVO equipfaultBillVO = null;
	private EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO = null;
	/**
	 * Raw resource text from the detail response, with entries separated by "@@" and each name and
	 * value separated by "$".
	 */
	private String gisInfo;
	/**
	 * Set by showResInfo when a row label contains "主光路编码". If several rows match, the last one is
	 * kept.
	 */
	private String lineCode;
	/**
	 * Set by showResInfo when a row label contains "子光路编码". If several rows match, the last one is
	 * kept.
	 */
	private String lineCodeSun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getIntent().getBundleExtra("billBundle");
		equipfaultBillVO = (EquipfaultBillVO) data.getSerializable("equipfaultBillVO");
		//获取资源信息
		BillDetailTask billDetailTask = new BillDetailTask(this);
		billDetailTask.execute();
	}

	private class BillDetailTask extends CommonBaseAsyTask {

		public BillDetailTask(Activity ownerActivity) {
			this.activity = ownerActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only status "0" counts as success. Any other status shows the same failure warning
			// as an empty gisInfo.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {

				equipfaultBillDetailInfoVO = (EquipfaultBillDetailInfoVO) resultResponse.getHashMap().get("equipfaultBillDetailInfoVO");
				gisInfo = equipfaultBillDetailInfoVO.getGisInfo();
				if (TextUtils.isEmpty(gisInfo)) {
					DialogUtil.displayWarning(EquipfaultBillResourceDetailsActivity.this, "系统提示", "获取资源信息失败！", false, null);
				} else {
					// onCreate sets no layout itself, so the table layout only appears once a
					// non-empty gisInfo has arrived.
					setContentView(R.layout.bill_equipfault_resourcedetail);
					// This lookup has to come after setContentView above, or the container would
					// not exist yet.
					TableLayout container = (TableLayout) activity.findViewById(R.id.equipfaultBill$resourceDetail_tl_container);
					showResInfo(gisInfo, container);
				}

			} else {
				DialogUtil.displayWarning(EquipfaultBillResourceDetailsActivity.this, "系统提示", "获取资源信息失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();

			// A missing bill still sends the three keys, with empty values, so the request always
			// has the same fields.
			if (equipfaultBillVO != null) {
				templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
				templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
				templateData.putString("ISHISTORY", equipfaultBillVO.getIsHistory());
			} else {
				templateData.putString("MAINSN", "");
				templateData.putString("DISPSN", "");
				templateData.putString("ISHISTORY", "");
			}
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetEquipfaultBillDetailsParserService()).invoke("bnetBill_getDetailsInfo");
			return response;
		}
	}

	public void showResInfo(String gisInfo, TableLayout container) {
		String[] rows = gisInfo.split("@@");

		if (rows == null || rows.length <= 0) {
			return;
		}

		for (int i = 0; i < rows.length; i++) {
			TableRow tb = new TableRow(this);
			TextView tv_name = new TextView(this);
			TextView tv_value = new TextView(this);
			tv_name.setTextColor(this.getResources().getColor(R.color.view_title));
			tv_value.setTextSize(13);
			tv_value.setEms(10);
			// A non-null default tag lets the equals checks below run on every row, including rows
			// that carry no line code.
			tv_value.setTag("");
			tv_value.setTextColor(this.getResources().getColor(R.color.view_value));
			tv_name.setGravity(Gravity.CENTER);
			// Empty entries, for example from "@@@@", add no row at all.
			if (!TextUtils.isEmpty(rows[i])) {
				// Appending "$" and splitting with limit -1 guarantees at least two parts. For
				// example, "Name" becomes ["Name", ""] and "Name$V" becomes ["Name", "V", ""], so
				// infos[1] is always safe to read.
				String[] infos = (rows[i] + "$").split("\\$", -1);
				if (infos[0].contains("主光路编码") && !TextUtils.isEmpty(infos[1])) {
					tv_value.setTag("lineCode");
					// Fixed ids 146 and 147 are what onClick switches on to choose which stored
					// code to open. A row is only made clickable when its value is non-empty.
					tb.setId(146);
					tb.setOnClickListener(this);
					lineCode = infos[1];
				}
				if (infos[0].contains("子光路编码") && !TextUtils.isEmpty(infos[1])) {
					tv_value.setTag("lineCodeSun");
					tb.setId(147);
					tb.setOnClickListener(this);
					lineCodeSun = infos[1];
				}

				tv_name.setText(infos[0] + "：");
				tv_value.setText(infos[1]);
				// Clickable line-code rows are drawn in a different value colour so they stand
				// out.
				if (tv_value.getTag().equals("lineCode") || tv_value.getTag().equals("lineCodeSun")) {
					tv_value.setTextColor(this.getResources().getColor(R.color.view_tip_value));
				}

				tb.addView(tv_name);
				tb.addView(tv_value);
				tb.setBackgroundResource(R.drawable.shappe);
				container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only rows given id 146 or 147 have this listener, so no other id reaches here.
		switch (v.getId()) {
			case 146:
				CommonUtils.showGisLineInfo(lineCode, this);
				break;
			case 147:
				CommonUtils.showGisLineInfo(lineCodeSun, this);
				break;
		}
	}
}
