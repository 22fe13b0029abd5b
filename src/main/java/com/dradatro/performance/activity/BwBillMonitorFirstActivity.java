/*
 * Shows one level of a work-order monitoring tree as a nine-column table, and lets the user drill
 * down through it. onCreate reads the unit name, tree code and query type from the launching
 * Intent, titles the screen with the name and starts BwBillMonitorFirstAsyncTask with the code and
 * type. The task's service step calls the "performance_bwbillmonitor" web service for the current
 * user. Its showView step then either rebuilds the table through createTable or shows a warning
 * dialog. Tapping the name cell of a row that has a tree code opens a new instance of this same
 * activity for that child node, passing the same query type along, so each level of the tree
 * stacks as its own screen.
 */
package com.dradatro.performance.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.dradatro.performance.service.BwBillMonitorParser;
import com.dradatro.performance.vo.BwBillMonitorInfoVO;

import java.util.List;

/**
 * 工单监控 第一页
 */
public class BwBillMonitorFirstActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Unit name from the Intent; used only as the screen title. getStringExtra returns null when
	 * the extra is absent, so this can end up null.
	 */
	private String bureauname = "";//局分公司名称
	/**
	 * Tree node whose children are listed; it becomes the first argument to the task.
	 */
	private String treeCode = "";//树形结构代码
	/**
	 * Sent to the server as "billMode" and passed on to every child screen, so a whole drill-down
	 * chain shares one query type.
	 */
	private String queryType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qryperformance_servicemonitor_first);
		
		
		bureauname = this.getIntent().getStringExtra("bureauname");
		treeCode = this.getIntent().getStringExtra("treeCode");
		queryType = this.getIntent().getStringExtra("queryType");
		
		setModuleTitle(bureauname, false);
		
		// 返回
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		
		// Parameter order matters: service reads params[0] as the tree code and params[1] as the
		// query type.
		new BwBillMonitorFirstAsyncTask(this).execute(treeCode,queryType);

	}
	
	/**
	 * Fetches the monitor rows for one tree node. service performs the call and returns the
	 * response, and showView renders it on this activity's table.
	 */
	private class BwBillMonitorFirstAsyncTask extends CommonBaseAsyTask {
		
		/**
		 * Shadows the activity's field of the same name. It is set only in service, from
		 * params[1], and it is the value showView hands to createTable for the drill-down links.
		 */
		private String queryType = "";
		
		public BwBillMonitorFirstAsyncTask(final Activity activity) {
			this.activity = activity;
		}

		// 界面上显示服务器返回的数据
		@Override
		public void showView(final BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get(
					"message");

			// Success is the string "0" under "status". Putting the literal first means a missing
			// status does not throw; it simply falls into the failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {// 调用成功

				

				// The list is stored in the response map under "bwBillMonitorInfoVOList". If it is
				// null or empty, createTable still draws the header row and adds no data rows.
				@SuppressWarnings("unchecked")
				List<BwBillMonitorInfoVO> bwBillMonitorInfoVOList = (List<BwBillMonitorInfoVO>) resultResponse
						.getHashMap().get("bwBillMonitorInfoVOList");
				
				TableLayout contain = (TableLayout) findViewById(R.id.show_table_first);
				createTable(contain, bwBillMonitorInfoVOList,queryType);

			} else {// 调用失败
				// A null or blank server message is replaced by a default text, so the dialog is
				// never empty.
				message = TextUtils.isEmpty(message) ? "查询信息失败！" : message;
				DialogUtil.displayWarning(BwBillMonitorFirstActivity.this,
						"系统提示",
						message, false, null);
			}
		}

		// 和服务器建立通信,取得数据
		@Override
		protected BaseWsResponse service(String... params) {
			
			String treeCode = params[0];
			// Also stored in the task's field, because showView needs the query type later and has
			// no access to params.
			queryType = params[1];
			
			TemplateData templateData = new TemplateData();

			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("treeCode", treeCode);
			// billMode is read from the activity field rather than from params[1]. Both hold the
			// same value because onCreate passes that field as the second argument.
			templateData.putString("billMode", BwBillMonitorFirstActivity.this.queryType);
			

			// The parser is handed to WsCaller, which converts the raw reply into the map that
			// showView reads.
			WsCaller wsCaller = new WsCaller(templateData,
					Session.currUserVO.userId, new BwBillMonitorParser()); // 分配字符串解析器
			BaseWsResponse wsResponse = wsCaller
					.invoke("performance_bwbillmonitor");
			return wsResponse;
		}

	}
	
	@Override
	public void onClick(View v) {
		// Only the return button is registered with this listener; any other id is ignored.
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}
	
	/**
	 * Rebuilds the whole table: one header row, then one row per VO, in list order. Each column's
	 * header cell and its data cells share the same max width (46, 42, 38, 28, 30, 32, 38, 28, 34
	 * px from left to right), so the columns line up. Changing a width in one place but not the
	 * other would misalign that column. queryType is used only to build the drill-down Intent.
	 */
	public void createTable(TableLayout contain,
			List<BwBillMonitorInfoVO> bwBillMonitorInfoVOList,String queryType) {
		
		// 初始化整个容器

		// 获得总行数
		int index = contain.getChildCount();
		// Clears the rows from any earlier call, so calling this again replaces the table instead
		// of adding to it.
		for (int i = index; i >= 0; i--) {
			contain.removeView(contain.getChildAt(i));
		}

		// Spreads the columns across the full table width. The per-cell max widths still cap how
		// wide each text can grow.
		contain.setStretchAllColumns(true);
		// 写入标题
		TableRow tb_title = new TableRow(this);
		tb_title.setBackgroundColor(getResources().getColor(
				R.color.white)); // 背景色是白色
		
		// 处理部门标题
		TextView tv_objectname_title = new TextView(this);
		tv_objectname_title.setText("处理部门");
		tv_objectname_title.setBackgroundResource(R.drawable.shapee);
		tv_objectname_title.setTextSize(12.0f);
		tv_objectname_title.setMaxWidth(46);
		// Only the first header cell is centred; the other header cells keep the default gravity.
		tv_objectname_title.setGravity(Gravity.CENTER);
		tv_objectname_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_objectname_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_objectname_title);
		
		// 总计单数
		TextView tv_totalnum_title = new TextView(this);
		tv_totalnum_title.setText("总单数");
		tv_totalnum_title.setBackgroundResource(R.drawable.shapee);
		tv_totalnum_title.setTextSize(12.0f);
		tv_totalnum_title.setMaxWidth(42);
		tv_totalnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_totalnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_totalnum_title);
		
		// 预警
		TextView tv_yjnum_title = new TextView(this);
		tv_yjnum_title.setText("预警");
		tv_yjnum_title.setBackgroundResource(R.drawable.shapee);
		tv_yjnum_title.setTextSize(12.0f);
		tv_yjnum_title.setMaxWidth(38);
		tv_yjnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_yjnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_yjnum_title);
		
		// 超时
		TextView tv_csnum_title = new TextView(this);
		tv_csnum_title.setText("超时");
		tv_csnum_title.setBackgroundResource(R.drawable.shapee);
		tv_csnum_title.setTextSize(12.0f);
		tv_csnum_title.setMaxWidth(28);
		tv_csnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_csnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_csnum_title);
		
		// 挂起
		TextView tv_gqnum_title = new TextView(this);
		tv_gqnum_title.setText("挂起");
		tv_gqnum_title.setBackgroundResource(R.drawable.shapee);
		tv_gqnum_title.setTextSize(12.0f);
		tv_gqnum_title.setMaxWidth(30);
		tv_gqnum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_gqnum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_gqnum_title);
		
		// 催装
		TextView tv_cznum_title = new TextView(this);
		tv_cznum_title.setText("催装");
		tv_cznum_title.setBackgroundResource(R.drawable.shapee);
		tv_cznum_title.setTextSize(12.0f);
		tv_cznum_title.setMaxWidth(32);
		tv_cznum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_cznum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_cznum_title);
		
		// 12时
		TextView tv_hournum_title = new TextView(this);
		tv_hournum_title.setText("12时");
		tv_hournum_title.setBackgroundResource(R.drawable.shapee);
		tv_hournum_title.setTextSize(12.0f);
		tv_hournum_title.setMaxWidth(38);
		tv_hournum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_hournum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_hournum_title);
		
		// 1天
		TextView tv_onedaynum_title = new TextView(this);
		tv_onedaynum_title.setText("1天");
		tv_onedaynum_title.setBackgroundResource(R.drawable.shapee);
		tv_onedaynum_title.setTextSize(12.0f);
		tv_onedaynum_title.setMaxWidth(28);
		tv_onedaynum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_onedaynum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_onedaynum_title);
		
		// 2天
		TextView tv_twodaynum_title = new TextView(this);
		tv_twodaynum_title.setText("2天");
		tv_twodaynum_title.setBackgroundResource(R.drawable.shapee);
		tv_twodaynum_title.setTextSize(12.0f);
		tv_twodaynum_title.setMaxWidth(34);
		tv_twodaynum_title.setTextColor(getResources().getColor(
				R.color.view_title));
		tv_twodaynum_title.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		tb_title.addView(tv_twodaynum_title);
		
		// 把标题添加到容器里
		contain.addView(tb_title, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		

		// The header row was added first, so it stays child 0. Data rows follow it in list order.
		if (bwBillMonitorInfoVOList != null
				&& bwBillMonitorInfoVOList.size() > 0) {
			for (int i = 0; i < bwBillMonitorInfoVOList.size(); i++) {

				// Copied into final locals so that each row's click listener captures that row's
				// own code and name, not values from a later pass of the loop.
				final String treeCode = bwBillMonitorInfoVOList.get(i).getTreeCode();
				final String objectName = bwBillMonitorInfoVOList.get(i).getObjectName();
				
				TableRow tb = new TableRow(this);
				tb.setBackgroundColor(getResources().getColor(
						R.color.white)); // 背景色是白色
				
				
				
				TextView tv_objectname = new TextView(this);
				tv_objectname.setText(bwBillMonitorInfoVOList.get(i).getObjectName());
				tv_objectname.setBackgroundResource(R.drawable.shapee);
				tv_objectname.setTextSize(12.0f);
				tv_objectname.setMaxWidth(46);
				// Drill-down: tapping the name opens this screen again, with the row's name as the
				// title and the row's code as the new node. A row with an empty or null tree code
				// is treated as a leaf, and tapping it does nothing.
				tv_objectname.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//传treeCode和objectName
						if (!TextUtils.isEmpty(treeCode)) {
							Intent intent = new Intent(BwBillMonitorFirstActivity.this, BwBillMonitorFirstActivity.class);
							intent.putExtra("bureauname", objectName);
							intent.putExtra("treeCode", treeCode);
							intent.putExtra("queryType", queryType);
							startActivity(intent);
						}
						
					}
				});
				// Blue text marks the one cell in each row that responds to a tap; all other cells
				// use the title colour.
				tv_objectname.setTextColor(getResources().getColor(
						R.color.blue));
				tv_objectname.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_objectname);
				
				TextView tv_totalnum = new TextView(this);
				// The counts are displayed as returned, so a null getter result leaves the cell
				// empty.
				tv_totalnum.setText(bwBillMonitorInfoVOList.get(i).getTotalNum());
				tv_totalnum.setBackgroundResource(R.drawable.shapee);
				tv_totalnum.setTextSize(12.0f);
				tv_totalnum.setMaxWidth(42);
				tv_totalnum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_totalnum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_totalnum);
				
				TextView tv_yjnum = new TextView(this);
				tv_yjnum.setText(bwBillMonitorInfoVOList.get(i).getYjNum());
				tv_yjnum.setBackgroundResource(R.drawable.shapee);
				tv_yjnum.setTextSize(12.0f);
				tv_yjnum.setMaxWidth(38);
				tv_yjnum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_yjnum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_yjnum);
				
				TextView tv_csnum = new TextView(this);
				tv_csnum.setText(bwBillMonitorInfoVOList.get(i).getCsNum());
				tv_csnum.setBackgroundResource(R.drawable.shapee);
				tv_csnum.setTextSize(12.0f);
				tv_csnum.setMaxWidth(28);
				tv_csnum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_csnum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_csnum);
				
				TextView tv_gqnum = new TextView(this);
				tv_gqnum.setText(bwBillMonitorInfoVOList.get(i).getGqNum());
				tv_gqnum.setBackgroundResource(R.drawable.shapee);
				tv_gqnum.setTextSize(12.0f);
				tv_gqnum.setMaxWidth(30);
				tv_gqnum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_gqnum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_gqnum);
				
				TextView tv_cznum = new TextView(this);
				tv_cznum.setText(bwBillMonitorInfoVOList.get(i).getCzNum());
				tv_cznum.setBackgroundResource(R.drawable.shapee);
				tv_cznum.setTextSize(12.0f);
				tv_cznum.setMaxWidth(32);
				tv_cznum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_cznum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_cznum);
				
				TextView tv_hournum = new TextView(this);
				tv_hournum.setText(bwBillMonitorInfoVOList.get(i).getHourNum());
				tv_hournum.setBackgroundResource(R.drawable.shapee);
				tv_hournum.setTextSize(12.0f);
				tv_hournum.setMaxWidth(38);
				tv_hournum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_hournum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_hournum);
				
				TextView tv_onedaynum = new TextView(this);
				tv_onedaynum.setText(bwBillMonitorInfoVOList.get(i).getOneDayNum());
				tv_onedaynum.setBackgroundResource(R.drawable.shapee);
				tv_onedaynum.setTextSize(12.0f);
				tv_onedaynum.setMaxWidth(28);
				tv_onedaynum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_onedaynum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_onedaynum);
				
				TextView tv_twodaynum = new TextView(this);
				tv_twodaynum.setText(bwBillMonitorInfoVOList.get(i).getTwoDayNum());
				tv_twodaynum.setBackgroundResource(R.drawable.shapee);
				tv_twodaynum.setTextSize(12.0f);
				tv_twodaynum.setMaxWidth(34);
				tv_twodaynum.setTextColor(getResources().getColor(
						R.color.view_title));
				tv_twodaynum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
				tb.addView(tv_twodaynum);
				
				// 把元素填充到数据组件（整个view的操作都围绕着这个容器进行操作）
				contain.addView(tb, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));		
				
			}
		}
		
	}
}
