/*
 * Hosts two tabs in one ActivityGroup. Each tab button restyles both buttons and replaces the
 * container's content with the decor view of a child activity started under a fixed ID; the
 * customer-fault list is shown first. onCreate also starts NoCallMessageService. Every onStart
 * runs a background task that asks the getBusPendBillNum web service for the user's pending counts
 * and writes them in parentheses on the two tab labels. An error while reading the result shows a
 * warning whose button closes the activity.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.QueryTaskNumParser;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.open.activity.OpenBillList;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * 整体工单的切换列表，固定2个模块
 */
public class AllBillSwitch extends ActivityGroup {

	LinearLayout btnModule1;
	LinearLayout btnModule2;
	LinearLayout container;

	private String openNum;
	private String cusNum;
	private TextView openNumTV;
	private TextView cusNumTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bill_mainpage_switch);

		container = (LinearLayout) this.findViewById(R.id.protask_switch$content);
		btnModule1 = (LinearLayout) this.findViewById(R.id.allbill_switch_bt01);
		btnModule2 = (LinearLayout) this.findViewById(R.id.allbill_switch_bt02);

		cusNumTV = (TextView) this.findViewById(R.id.allbill_cus_num);
		openNumTV = (TextView) this.findViewById(R.id.allbill_open_num);

		Intent mIntent = new Intent(this, com.dradatro.utils.services.NoCallMessageService.class);
		startService(mIntent);

		// Uses the ID Module3, the same one the first tab's listener passes, so the first view and
		// that tab use one child slot.
		container.addView(getLocalActivityManager().startActivity("Module3",
				new Intent(this, CusFaultList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

		btnModule1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				// Clearing first means only the selected tab's view is in the container.
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("Module3",
						new Intent(AllBillSwitch.this, CusFaultList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
		});
		btnModule2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("Module4",
						new Intent(AllBillSwitch.this, OpenBillList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	};

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the counts are fetched again each time the screen comes back
		// into view.
		new getKeyAsyTask().execute();
	}

	private class getKeyAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(Void... params) {

			TemplateData templateData = new TemplateData();
			// Requires Session.currUserVO to be set; its loginName goes both into the request data
			// and to the WsCaller.
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			BaseWsResponse queryTaskNumResponse = new WsCaller<List<QueryTaskNumVO>>(templateData, Session.currUserVO.loginName,
					new QueryTaskNumParser()).invoke("getBusPendBillNum");

			return queryTaskNumResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			try {
				// If result or its map is null, the dereference throws inside the try and ends in
				// the warning dialog. A null or empty list leaves both labels unchanged.
				@SuppressWarnings("unchecked")
				List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get(
						"queryTaskNumVOList");
				if (queryTaskNumVOList != null && queryTaskNumVOList.size() > 0) {

					for (int i = 0; i < queryTaskNumVOList.size(); i++) {

						String businessType = queryTaskNumVOList.get(i).getBusinessType();
						// openNum comes from IDB_SVR_TEL97 and cusNum from IDB_SVR_USR. A type
						// missing from the response keeps null, and its label is left as it was.
						if ("IDB_SVR_TEL97".equals(businessType)) {
							openNum = queryTaskNumVOList.get(i).getNum() + "";
						}
						if ("IDB_SVR_USR".equals(businessType)) {
							cusNum = queryTaskNumVOList.get(i).getNum() + "";
						}

						// The labels are written on every pass, but only the last value of each
						// count shows. For example, the list [TEL97 num 3, USR num 5] ends with
						// "(3)" on the open label and "(5)" on the customer label.
						if (openNum != null) {
							openNumTV.setText("(" + openNum + ")");
						}
						if (cusNum != null) {
							cusNumTV.setText("(" + cusNum + ")");
						}

					}

				}

			} catch (Exception e) {
				// Any exception in reading the result ends here, and the dialog's button finishes
				// this activity.
				DialogUtil.displayWarning(AllBillSwitch.this, "系统信息",
						AllBillSwitch.this.getResources().getString(R.string.bill_null), false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AllBillSwitch.this.finish();
							}
						});
			}

		}

	}
}
