/*
 * Shows one organisation's service-monitoring figures as a table, using the first-level monitor
 * layout. onCreate reads the organisation name and tree code from the launching intent, titles the
 * screen with the name and starts ServiceMonitorSecondAsyncTask with the tree code. The task's
 * service method sends that code to the "performance_serviceMonitor" web service for the current
 * session user. Its showView method either hands the parsed list to createTableSecond, which
 * rebuilds the show_table_first TableLayout, or shows a warning dialog. Both fields are set once
 * in onCreate and read later by the task, the name also in its failure text.
 */
package com.dradatro.performance.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.performance.service.ServiceMonitorParser;
import com.dradatro.performance.vo.ServiceMonitorInfoVO;

import java.util.List;

/**
 * The activity is its own click listener, so the return button is wired to onClick below without a
 * separate listener object.
 */
public class ServiceMonitorSecondActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Organisation name from the "bureauname" intent extra; used as the screen title and in the
	 * fallback text shown when the query fails.
	 */
	private String bureauname;
	/**
	 * Tree code from the "treeCode" intent extra; passed to the task as its only parameter, and
	 * null if the extra is absent.
	 */
	private String treeCode;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		// This layout must contain both sys$btn_return and show_table_first, since both are looked
		// up by id on this screen.
		setContentView(R.layout.qryperformance_servicemonitor_first);
		bureauname = getIntent().getStringExtra("bureauname");
		treeCode = getIntent().getStringExtra("treeCode");
		setModuleTitle(bureauname, false);
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		// Started last, after the content view is set, because showView looks up show_table_first
		// in this layout.
		new ServiceMonitorSecondAsyncTask(this).execute(treeCode);
	}

	/**
	 * 生成表格
	 */
	public void createTableSecond(TableLayout contain,
			List<ServiceMonitorInfoVO> serviceMonitorInfoVOList) {
		// Clears the container, then adds one header row and one row per list item, in list order,
		// each with nine cells; an empty list leaves only the header. Removal walks from the
		// highest index down, so taking out a child never shifts the ones still to be removed.
		int index = contain.getChildCount();
		for (int i = index; i >= 0; i--) {
			contain.removeView(contain.getChildAt(i));
		}
		// Stretching all columns spreads any spare table width across the nine columns.
		contain.setStretchAllColumns(true);	// 自动填充空白区域
		TableRow tb_title = new TableRow(this);
		tb_title.setBackgroundColor(getResources().getColor(R.color.white));
		TextView tv_bureauname_title = new TextView(this);
		tv_bureauname_title.setText("组织");
		tv_bureauname_title.setBackgroundResource(R.drawable.shapee);
		tv_bureauname_title.setTextSize(12);
		// setMaxWidth takes pixels, so these caps (46, 42, 38, 28, 30, 32, 38, 28, 34 across the
		// nine columns) do not scale with screen density. Each data cell below uses the same cap
		// as its header, so a header and its values wrap at the same width.
		tv_bureauname_title.setMaxWidth(46);
		// Only this first header cell is centred; the other eight headers keep the default
		// gravity.
		tv_bureauname_title.setGravity(Gravity.CENTER);
		tv_bureauname_title.setTextColor(getResources().getColor(
				R.color.view_title));
		// WRAP_CONTENT width with MATCH_PARENT height makes each cell fill the row's height, so
		// the shapee backgrounds line up when one cell wraps onto more lines than its neighbours.
		tv_bureauname_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_bureauname_title);
		TextView tv_zytotalnum_title = new TextView(this);
		// Columns two to six hold installation and move counts: total, pending broadband, urged,
		// 10 to 20 days, and over 20 days.
		tv_zytotalnum_title.setText("装移机总量");
		tv_zytotalnum_title.setBackgroundResource(R.drawable.shapee);
		tv_zytotalnum_title.setTextSize(12);
		tv_zytotalnum_title.setMaxWidth(42);
		tv_zytotalnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_zytotalnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_zytotalnum_title);
		TextView tv_zydznum_title = new TextView(this);
		tv_zydznum_title.setText("待装宽带");
		tv_zydznum_title.setBackgroundResource(R.drawable.shapee);
		tv_zydznum_title.setTextSize(12);
		tv_zydznum_title.setMaxWidth(38);
		tv_zydznum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_zydznum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_zydznum_title);
		TextView tv_zycznum_title = new TextView(this);
		tv_zycznum_title.setText("催装");
		tv_zycznum_title.setBackgroundResource(R.drawable.shapee);
		tv_zycznum_title.setTextSize(12);
		tv_zycznum_title.setMaxWidth(28);
		tv_zycznum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_zycznum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_zycznum_title);
		TextView tv_zy1020num_title = new TextView(this);
		tv_zy1020num_title.setText("10-20d");
		tv_zy1020num_title.setBackgroundResource(R.drawable.shapee);
		tv_zy1020num_title.setTextSize(12);
		tv_zy1020num_title.setMaxWidth(30);
		tv_zy1020num_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_zy1020num_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_zy1020num_title);
		TextView tv_zy20num_title = new TextView(this);
		tv_zy20num_title.setText("20d以上");
		tv_zy20num_title.setBackgroundResource(R.drawable.shapee);
		tv_zy20num_title.setTextSize(12);
		tv_zy20num_title.setMaxWidth(32);
		tv_zy20num_title.setTextColor(getResources()
				.getColor(R.color.view_title));
		tv_zy20num_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_zy20num_title);
		TextView tv_gztotalnum_title = new TextView(this);
		// Columns seven to nine hold fault counts: total, urged repairs, and those over 48 hours.
		tv_gztotalnum_title.setText("故障总量");
		tv_gztotalnum_title.setBackgroundResource(R.drawable.shapee);
		tv_gztotalnum_title.setTextSize(12);
		tv_gztotalnum_title.setMaxWidth(38);
		tv_gztotalnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_gztotalnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_gztotalnum_title);
		TextView tv_gzhastnum_title = new TextView(this);
		tv_gzhastnum_title.setText("催修");
		tv_gzhastnum_title.setBackgroundResource(R.drawable.shapee);
		tv_gzhastnum_title.setTextSize(12);
		tv_gzhastnum_title.setMaxWidth(28);
		tv_gzhastnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_gzhastnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_gzhastnum_title);
		TextView tv_gz2num_title = new TextView(this);
		tv_gz2num_title.setText("48h以上");
		tv_gz2num_title.setBackgroundResource(R.drawable.shapee);
		tv_gz2num_title.setTextSize(12);
		tv_gz2num_title.setMaxWidth(34);
		tv_gz2num_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_gz2num_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tb_title.addView(tv_gz2num_title);

		// The header row is added before any data row, so after the clear above it is always child
		// 0 of the table.
		contain.addView(tb_title, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Row i shows item i; values are shown as the getters return them, with no formatting or
		// totals computed here.
		for (int i = 0; i < serviceMonitorInfoVOList.size(); i++) {
			TableRow tb = new TableRow(this);
			tb.setBackgroundColor(getResources().getColor(R.color.white));
			TextView tv_bureauname = new TextView(this);
			tv_bureauname.setText(serviceMonitorInfoVOList.get(i)
					.getBureauName());
			tv_bureauname.setBackgroundResource(R.drawable.shapee);
			tv_bureauname.setTextSize(12);
			tv_bureauname.setMaxWidth(46);
			// The organisation cell alone is drawn in blue; every other data cell uses the header
			// text colour.
			tv_bureauname.setTextColor(getResources().getColor(R.color.blue));
			tv_bureauname.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_bureauname);
			TextView tv_zytotalnum = new TextView(this);
			tv_zytotalnum.setText(serviceMonitorInfoVOList.get(i)
					.getZyTotalNum());
			tv_zytotalnum.setBackgroundResource(R.drawable.shapee);
			tv_zytotalnum.setTextSize(12);
			tv_zytotalnum.setMaxWidth(42);
			tv_zytotalnum.setTextColor(getResources().getColor(
					R.color.view_title));
			tv_zytotalnum.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_zytotalnum);
			TextView tv_zydznum = new TextView(this);
			tv_zydznum.setText(serviceMonitorInfoVOList.get(i).getZydzNum());
			tv_zydznum.setBackgroundResource(R.drawable.shapee);
			tv_zydznum.setTextSize(12);
			tv_zydznum.setMaxWidth(38);
			tv_zydznum.setTextColor(getResources().getColor(R.color.view_title));
			tv_zydznum.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_zydznum);
			TextView tv_zycznum = new TextView(this);
			tv_zycznum.setText(serviceMonitorInfoVOList.get(i).getZyczNum());
			tv_zycznum.setBackgroundResource(R.drawable.shapee);
			tv_zycznum.setTextSize(12);
			tv_zycznum.setMaxWidth(28);
			tv_zycznum.setTextColor(getResources().getColor(R.color.view_title));
			tv_zycznum.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_zycznum);
			TextView tv_zy1020num = new TextView(this);
			tv_zy1020num.setText(serviceMonitorInfoVOList.get(i)
					.getZy1020Num());
			tv_zy1020num.setBackgroundResource(R.drawable.shapee);
			tv_zy1020num.setTextSize(12);
			tv_zy1020num.setMaxWidth(30);
			tv_zy1020num.setTextColor(getResources().getColor(
					R.color.view_title));
			tv_zy1020num.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_zy1020num);
			TextView tv_zy20num = new TextView(this);
			tv_zy20num.setText(serviceMonitorInfoVOList.get(i).getZy20Num());
			tv_zy20num.setBackgroundResource(R.drawable.shapee);
			tv_zy20num.setTextSize(12);
			tv_zy20num.setMaxWidth(32);
			tv_zy20num.setTextColor(getResources().getColor(R.color.view_title));
			tv_zy20num.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_zy20num);
			TextView tv_gztotalnum = new TextView(this);
			tv_gztotalnum.setText(serviceMonitorInfoVOList.get(i)
					.getGzTotalNum());
			tv_gztotalnum.setBackgroundResource(R.drawable.shapee);
			tv_gztotalnum.setTextSize(12);
			tv_gztotalnum.setMaxWidth(38);
			tv_gztotalnum.setTextColor(getResources().getColor(
					R.color.view_title));
			tv_gztotalnum.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_gztotalnum);
			TextView tv_gzhastnum = new TextView(this);
			tv_gzhastnum.setText(serviceMonitorInfoVOList.get(i).getGzHastNum());
			tv_gzhastnum.setBackgroundResource(R.drawable.shapee);
			tv_gzhastnum.setTextSize(12);
			tv_gzhastnum.setMaxWidth(28);
			tv_gzhastnum.setTextColor(getResources().getColor(R.color.view_title));
			tv_gzhastnum.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_gzhastnum);
			TextView tv_gz2num = new TextView(this);
			tv_gz2num.setText(serviceMonitorInfoVOList.get(i).getGz2Num());
			tv_gz2num.setBackgroundResource(R.drawable.shapee);
			tv_gz2num.setTextSize(12);
			tv_gz2num.setMaxWidth(34);
			tv_gz2num.setTextColor(getResources().getColor(R.color.view_title));
			tv_gz2num.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tb.addView(tv_gz2num);
			// Each finished row is added at full width, after the header and the rows already
			// added.
			contain.addView(tb, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the return button is handled: finish closes this screen. Any other id is ignored.
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the service-monitoring query for one tree code; service builds and sends the request,
	 * and showView updates this activity with the outcome.
	 */
	private class ServiceMonitorSecondAsyncTask extends CommonBaseAsyTask {
		public ServiceMonitorSecondAsyncTask(Activity activity) {
			super();
			// The activity is stored in a field inherited from CommonBaseAsyTask rather than
			// passed to super().
			this.activity = activity;
		}

		/**
		 * 回调显示页面
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Read up front but used only on failure, where a null or empty message is replaced by
			// a generic text naming the organisation.
			String message = (String) resultResponse.getHashMap().get("message");
			// Calling equals on the literal puts a missing status in the failure branch instead of
			// throwing; any status other than the string "0" counts as failure.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				@SuppressWarnings("unchecked")
				List<ServiceMonitorInfoVO> serviceMonitorInfoVOList = (List<ServiceMonitorInfoVO>) resultResponse
						.getHashMap().get("serviceMonitorInfoVOList");
				// findViewById resolves on the outer activity, which is why the layout set in
				// onCreate must contain show_table_first.
				TableLayout contain = (TableLayout) findViewById(R.id.show_table_first);
				createTableSecond(contain, serviceMonitorInfoVOList);
			} else {
				if (TextUtils.isEmpty(message)) {
					message = "查询" + bureauname + "信息失败！";
				}
				// For example, with bureauname "A" and an empty message, the dialog shows the
				// fallback text built around "A"; the outer activity is the dialog's context.
				DialogUtil.displayWarning(ServiceMonitorSecondActivity.this,
						"系统提示", message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Only the first parameter is read; onCreate passes exactly one, the tree code.
			String treeCode = params[0];
			TemplateData templateData = new TemplateData();
			// The tree code is sent under the key TREECODE.
			templateData.putString("TREECODE", treeCode);
			// Session.currUserVO must already be set, since its userId is read here; a new
			// ServiceMonitorParser is passed along with the request data and user id.
			WsCaller<TemplateData> caller = new WsCaller<TemplateData>(
					templateData, Session.currUserVO.userId,
					new ServiceMonitorParser());
			// "performance_serviceMonitor" names the service operation; its response is returned
			// unchanged.
			BaseWsResponse response = caller.invoke("performance_serviceMonitor");
			return response;
		}
	}
}
