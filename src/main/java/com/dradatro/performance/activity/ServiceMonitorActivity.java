/*
 * Displays a service-monitoring table for the native network area chosen in a spinner. Both a
 * spinner selection and the search button convert the selected name to a tree code and run a new
 * ServiceMonitorAsyncTask with it. Its service step sends the code as TREECODE to the
 * "performance_serviceMonitor" web service. Its showView step rebuilds the table through
 * createTable when the status is "0", and shows a warning otherwise. Each row's organisation cell
 * opens ServiceMonitorFirstActivity, passing that row's name and tree code, so this screen is the
 * top level of a drill-down.
 */
package com.dradatro.performance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.performance.service.ServiceMonitorParser;
import com.dradatro.performance.vo.ServiceMonitorInfoVO;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.List;

public class ServiceMonitorActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Read at every query, and its entries come from the bill_nativeName array resource.
	 */
	private Spinner nativeSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qryperformance_servicemonitor);
		setModuleTitle(R.string.service_monitor, false);
		nativeSpinner = (Spinner) findViewById(R.id.bill_nativeName_spinner);
		// The helper is built only for its effect of filling the spinner; the instance is not
		// kept.
		new SpinnerCreater<String>(this, nativeSpinner, getResources().getStringArray(R.array.bill_nativeName));
		
		// Android normally delivers a selection event once the spinner is first laid out, so a
		// query usually runs as soon as the screen opens.
		nativeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String treeCode = CommonUtils.convertNativeNetNameToTreeCode(nativeSpinner.getSelectedItem().toString());
				// A new task object is made for every query, and the tree code becomes params[0]
				// in its service method.
				ServiceMonitorAsyncTask serviceMonitorAsyncTask = new ServiceMonitorAsyncTask(ServiceMonitorActivity.this);
				serviceMonitorAsyncTask.execute(treeCode);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		Button search = (Button)this.findViewById(R.id.sys_search);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.sys_search:
			// Same path as the spinner listener, so the user can re-run the query for the current
			// area without changing the selection.
			String treeCode = CommonUtils.convertNativeNetNameToTreeCode(nativeSpinner.getSelectedItem().toString());
			ServiceMonitorAsyncTask serviceMonitorAsyncTask = new ServiceMonitorAsyncTask(ServiceMonitorActivity.this);
			serviceMonitorAsyncTask.execute(treeCode);
			
			break;
		}
	}
	
	/**
	 * Replaces the table's whole contents with one header row plus one row per list entry, nine
	 * cells each. The list must be non-null because its size is read directly; an empty list
	 * leaves only the header. Header and data cells of the same column share a max width (46, 42,
	 * 38, 28, 30, 32, 38, 28, 34) so that the columns line up.
	 */
	public void createTable(TableLayout contain,List<ServiceMonitorInfoVO> serviceMonitorInfoVOList){
		//去掉表格里的所有行
		int num = contain.getChildCount();
  		// Children are removed from the highest index down, so each removal cannot shift an index
  		// still to be visited.
  		for (int i = num; i >= 0; i--)
  		{
			contain.removeView(contain.getChildAt(i));
  		}
  		//设置表格显示行列表吗的列数相同
  		contain.setStretchAllColumns(true);
  		TableRow tb_title = new TableRow(ServiceMonitorActivity.this);
  		tb_title.setBackgroundColor(getResources().getColor(R.color.white));
		
  		//设置表格标题  
  		TextView tv_bureauname_title = new TextView(ServiceMonitorActivity.this);
  		tv_bureauname_title.setText("组织");
  		tv_bureauname_title.setBackgroundResource(R.drawable.shapee);
  		tv_bureauname_title.setTextSize(12);
  		tv_bureauname_title.setMaxWidth(46);
  		tv_bureauname_title.setGravity(Gravity.CENTER);
  		tv_bureauname_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_bureauname_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_bureauname_title);
  		
  		// The following header cells label, in order, the install/move total, pending broadband,
  		// install chases, 10–20 days, over 20 days, fault total, repair chases and over 48 hours.
  		// Their order must match the getter order in the data rows.
  		TextView tv_zytotalnum_title = new TextView(ServiceMonitorActivity.this);
  		tv_zytotalnum_title.setText("装移机总量");
  		tv_zytotalnum_title.setBackgroundResource(R.drawable.shapee);
  		tv_zytotalnum_title.setTextSize(12);
  		tv_zytotalnum_title.setMaxWidth(42);
  		tv_zytotalnum_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_zytotalnum_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_zytotalnum_title);
  		
  		TextView tv_zydznum_title = new TextView(ServiceMonitorActivity.this);
  		tv_zydznum_title.setText("待装宽带");
  		tv_zydznum_title.setBackgroundResource(R.drawable.shapee);
  		tv_zydznum_title.setTextSize(12);
  		tv_zydznum_title.setMaxWidth(38);
  		tv_zydznum_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_zydznum_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_zydznum_title);
  		
  		TextView tv_zycznum_title = new TextView(ServiceMonitorActivity.this);
  		tv_zycznum_title.setText("催装");
  		tv_zycznum_title.setBackgroundResource(R.drawable.shapee);
  		tv_zycznum_title.setTextSize(12);
  		tv_zycznum_title.setMaxWidth(28);
  		tv_zycznum_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_zycznum_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_zycznum_title);
  		
  		TextView tv_zy1020num_title = new TextView(ServiceMonitorActivity.this);
  		tv_zy1020num_title.setText("10-20d");
  		tv_zy1020num_title.setBackgroundResource(R.drawable.shapee);
  		tv_zy1020num_title.setTextSize(12);
  		tv_zy1020num_title.setMaxWidth(30);
  		tv_zy1020num_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_zy1020num_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_zy1020num_title);
  		
  		TextView tv_zy20num_title = new TextView(ServiceMonitorActivity.this);
  		tv_zy20num_title.setText("20d以上");
  		tv_zy20num_title.setBackgroundResource(R.drawable.shapee);
  		tv_zy20num_title.setTextSize(12);
  		tv_zy20num_title.setMaxWidth(32);
  		tv_zy20num_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_zy20num_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_zy20num_title);
  		
  		TextView tv_gztotalnum_title = new TextView(ServiceMonitorActivity.this);
  		tv_gztotalnum_title.setText("故障总量");
  		tv_gztotalnum_title.setBackgroundResource(R.drawable.shapee);
  		tv_gztotalnum_title.setTextSize(12);
  		tv_gztotalnum_title.setMaxWidth(38);
  		tv_gztotalnum_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_gztotalnum_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_gztotalnum_title);
  		
  		TextView tv_gzhastnum_title = new TextView(ServiceMonitorActivity.this);
  		tv_gzhastnum_title.setText("催修");
  		tv_gzhastnum_title.setBackgroundResource(R.drawable.shapee);
  		tv_gzhastnum_title.setTextSize(12);
  		tv_gzhastnum_title.setMaxWidth(28);
  		tv_gzhastnum_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_gzhastnum_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_gzhastnum_title);
  		
  		TextView tv_gz2num_title = new TextView(ServiceMonitorActivity.this);
  		tv_gz2num_title.setText("48h以上");
  		tv_gz2num_title.setBackgroundResource(R.drawable.shapee);
  		tv_gz2num_title.setTextSize(12);
  		tv_gz2num_title.setMaxWidth(34);
  		tv_gz2num_title.setTextColor(getResources().getColor(R.color.view_title));
  		tv_gz2num_title.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  		tb_title.addView(tv_gz2num_title);
  		
		// The header is added before any data row, so it always stays on top.
		contain.addView(tb_title,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		//循环for 每一条addview
		for(int i = 0; i < serviceMonitorInfoVOList.size(); i++){
			
			// Copied into final locals so that each row's click listener captures that row's own
			// values.
			final String treeCode = serviceMonitorInfoVOList.get(i).getTreeCode();
			final String bureauname = serviceMonitorInfoVOList.get(i).getBureauName();
			
			TableRow tb = new TableRow(ServiceMonitorActivity.this);
			tb.setBackgroundColor(getResources().getColor(R.color.white));
			
  			// Only this cell gets a click handler, and its blue text sets it apart from the other
  			// cells.
  			TextView tv_bureauname = new TextView(ServiceMonitorActivity.this);
  			tv_bureauname.setText(serviceMonitorInfoVOList.get(i).getBureauName());
  			tv_bureauname.setBackgroundResource(R.drawable.shapee);
  			tv_bureauname.setTextSize(12);
  			tv_bureauname.setMaxWidth(46);
  			//这里处理点击事件
  			tv_bureauname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A row with an empty or null tree code still shows its name, but clicking it
					// does nothing.
					if(!TextUtils.isEmpty(treeCode)){
						Intent intent = new Intent(ServiceMonitorActivity.this,ServiceMonitorFirstActivity.class);
						intent.putExtra("bureauname", bureauname);
						intent.putExtra("treeCode", treeCode);
						ServiceMonitorActivity.this.startActivity(intent);
					}
				}
			});
  			tv_bureauname.setTextColor(getResources().getColor(R.color.blue));
  			tv_bureauname.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_bureauname);
  			
  			// The remaining eight cells are plain text taken straight from the entry's getters, in
  			// the same order as the header.
  			TextView tv_zytotalnum = new TextView(ServiceMonitorActivity.this);
  			tv_zytotalnum.setText(serviceMonitorInfoVOList.get(i).getZyTotalNum());
  			tv_zytotalnum.setBackgroundResource(R.drawable.shapee);
  			tv_zytotalnum.setTextSize(12);
  			tv_zytotalnum.setMaxWidth(42);
  			tv_zytotalnum.setTextColor(getResources().getColor(R.color.view_title));
  			tv_zytotalnum.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_zytotalnum);
  			
  			TextView tv_zydznum = new TextView(ServiceMonitorActivity.this);
  			tv_zydznum.setText(serviceMonitorInfoVOList.get(i).getZydzNum());
  			tv_zydznum.setBackgroundResource(R.drawable.shapee);
  			tv_zydznum.setTextSize(12);
  			tv_zydznum.setMaxWidth(38);
  			tv_zydznum.setTextColor(getResources().getColor(R.color.view_title));
  			tv_zydznum.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_zydznum);
  			
  			TextView tv_zycznum = new TextView(ServiceMonitorActivity.this);
  			tv_zycznum.setText(serviceMonitorInfoVOList.get(i).getZyczNum());
  			tv_zycznum.setBackgroundResource(R.drawable.shapee);
  			tv_zycznum.setTextSize(12);
  			tv_zycznum.setMaxWidth(28);
  			tv_zycznum.setTextColor(getResources().getColor(R.color.view_title));
  			tv_zycznum.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_zycznum);
  			
  			TextView tv_zy1020num = new TextView(ServiceMonitorActivity.this);
  			tv_zy1020num.setText(serviceMonitorInfoVOList.get(i).getZy1020Num());
  			tv_zy1020num.setBackgroundResource(R.drawable.shapee);
  			tv_zy1020num.setTextSize(12);
  			tv_zy1020num.setMaxWidth(30);
  			tv_zy1020num.setTextColor(getResources().getColor(R.color.view_title));
  			tv_zy1020num.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_zy1020num);
  			
  			TextView tv_zy20num = new TextView(ServiceMonitorActivity.this);
  			tv_zy20num.setText(serviceMonitorInfoVOList.get(i).getZy20Num());
  			tv_zy20num.setBackgroundResource(R.drawable.shapee);
  			tv_zy20num.setTextSize(12);
  			tv_zy20num.setMaxWidth(32);
  			tv_zy20num.setTextColor(getResources().getColor(R.color.view_title));
  			tv_zy20num.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_zy20num);
  			
  			TextView tv_gztotalnum = new TextView(ServiceMonitorActivity.this);
  			tv_gztotalnum.setText(serviceMonitorInfoVOList.get(i).getGzTotalNum());
  			tv_gztotalnum.setBackgroundResource(R.drawable.shapee);
  			tv_gztotalnum.setTextSize(12);
  			tv_gztotalnum.setMaxWidth(38);
  			tv_gztotalnum.setTextColor(getResources().getColor(R.color.view_title));
  			tv_gztotalnum.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_gztotalnum);
  			
  			TextView tv_gzhastnum = new TextView(ServiceMonitorActivity.this);
  			tv_gzhastnum.setText(serviceMonitorInfoVOList.get(i).getGzHastNum());
  			tv_gzhastnum.setBackgroundResource(R.drawable.shapee);
  			tv_gzhastnum.setTextSize(12);
  			tv_gzhastnum.setMaxWidth(28);
  			tv_gzhastnum.setTextColor(getResources().getColor(R.color.view_title));
  			tv_gzhastnum.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_gzhastnum);
  			
  			TextView tv_gz2num = new TextView(ServiceMonitorActivity.this);
  			tv_gz2num.setText(serviceMonitorInfoVOList.get(i).getGz2Num());
  			tv_gz2num.setBackgroundResource(R.drawable.shapee);
  			tv_gz2num.setTextSize(12);
  			tv_gz2num.setMaxWidth(34);
  			tv_gz2num.setTextColor(getResources().getColor(R.color.view_title));
  			tv_gz2num.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  			tb.addView(tv_gz2num);
  			
  			// Rows are appended after the header in list order, so the server's ordering is kept.
  			contain.addView(tb,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * service makes the web-service call for one tree code and returns the response, and showView
	 * reads that response's map to update this activity's table or to warn.
	 */
	private class ServiceMonitorAsyncTask extends CommonBaseAsyTask{

		public ServiceMonitorAsyncTask(Activity activity) {
			// Stores the activity in the inherited activity field.
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// The reply map is read under the keys "message", "status" and
			// "serviceMonitorInfoVOList".
			String message = (String) resultResponse.getHashMap().get("message");
			Object status = resultResponse.getHashMap().get("status");
			// Status counts as success only when it equals the String "0"; any other value, or a
			// missing status, takes the warning branch.
			if ("0".equals(status)) {
				@SuppressWarnings("unchecked")
				List<ServiceMonitorInfoVO> serviceMonitorInfoVOList = (List<ServiceMonitorInfoVO>) resultResponse.getHashMap().get("serviceMonitorInfoVOList");
				// The same table view is looked up on each success and fully rebuilt by
				// createTable.
				TableLayout contain = (TableLayout) ServiceMonitorActivity.this.findViewById(R.id.show_table);
				createTable(contain,serviceMonitorInfoVOList);
				// The "SERVICE_MONITOR" action is registered only after a successful load.
				new CommonActionRegisterAsyTask().execute("", "SERVICE_MONITOR", "IDM_PDA_ANDROID_STATISTICAL_REPORT", "");
			} else {
				// Falls back to a generic failure text when the server sends no message.
				if(TextUtils.isEmpty(message)){
					message = "查询信息失败！";
				}
				DialogUtil.displayWarning(ServiceMonitorActivity.this, "系统提示", message, false, null);
			}
		
		}

		@Override
		protected BaseWsResponse service(String... params) {
			String treeCode = params[0];
			//参数类
			TemplateData templateData = new TemplateData();
			templateData.putString("TREECODE", treeCode);
			
			@SuppressWarnings("unchecked")
			WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new ServiceMonitorParser());
			BaseWsResponse baseWsResponse = wsCaller.invoke("performance_serviceMonitor");
			
			return baseWsResponse;
		}
		
	}
	
}
