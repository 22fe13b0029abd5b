/*
 * Shows two tabs over a shared container, embedding either the SMS acceptance bill list or the
 * customer fault list through the local activity manager. Each tab is labelled with its
 * pending-order count. Every onStart runs getKeyAsyTask, which calls getBusPendBillNum for the
 * logged-in user behind a loading dialog and writes the counts into the tab labels. The count
 * fields live on the activity, so a value from an earlier start stays shown when a later response
 * omits that type.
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
import com.dradatro.bill.smms.activity.SmmsBillListActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

/**
 * 实现切换功能
 * 短信受理和客户资料录入出单信息待办数切换显示
 */
public class MyBillSwitch extends ActivityGroup {
	
	LinearLayout container;
	LinearLayout btnModule1;
	LinearLayout btnModule2;
	/**
	 * Stays null until a response carries the empty business type, so its label is not touched
	 * before then.
	 */
	private String smmsNum;//短信受理未办数字
	private String cusNum;//客户资料录入出单未办数字
	private TextView smmsNumTV;//短信受理未办数字TextView
	private TextView cusNumTV;//客户资料录入出单未办数字TextView
	private LoadingDialog proDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bill_mainpage_switch_mybill);
		container = (LinearLayout) findViewById(R.id.protask_switch_mybill$content);
		btnModule1 = (LinearLayout) findViewById(R.id.mybill_switch_bt01);
		btnModule2 = (LinearLayout) findViewById(R.id.mybill_switch_bt02);
		smmsNumTV = (TextView) findViewById(R.id.mybill_smms_num);
		cusNumTV = (TextView) findViewById(R.id.mybill_cus_num);

		// The first tab is embedded at creation under the id Module5; the second tab uses the id
		// Module3 when clicked.
		container.addView(getLocalActivityManager().startActivity("Module5", new Intent(this, SmmsBillListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

		btnModule1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("Module5", new Intent(MyBillSwitch.this, SmmsBillListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}
		});
		
		btnModule2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("Module3", new Intent(MyBillSwitch.this, CusFaultList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start rather than only in onCreate, so the counts refresh whenever the
		// screen comes back to the foreground.
		new getKeyAsyTask().execute();
	}
	
	/**
     * 获取待办工单数
     */
	private class getKeyAsyTask extends AsyncTask<Void, Void, BaseWsResponse>{

		@Override
		protected BaseWsResponse doInBackground(Void... arg0) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
					new QueryTaskNumParser());
			BaseWsResponse queryTaskNumResponse = wsCaller.invoke("getBusPendBillNum");
			return queryTaskNumResponse;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(MyBillSwitch.this);
			// Cancelable, so the user can close the dialog with back; nothing here cancels the
			// request, which still finishes and updates the labels.
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			
			try {
				// If result is null, the getHashMap call throws, and an element of the wrong type
				// fails the cast; either way control goes to the catch below.
				List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get("queryTaskNumVOList");
				if(queryTaskNumVOList != null && queryTaskNumVOList.size() > 0){
					for (int i = 0; i < queryTaskNumVOList.size(); i++) {
						String businessType = queryTaskNumVOList.get(i).getBusinessType();
						// The empty business type maps to the SMS count and IDB_SVR_USR to the
						// customer count; any other type is ignored. For example, entries ("", 3)
						// and (IDB_SVR_USR, 5) give the labels (3) and (5).
						if("".equals(businessType)){
							smmsNum = queryTaskNumVOList.get(i).getNum()+"";
						} 
						if("IDB_SVR_USR".equals(businessType)){
							cusNum = queryTaskNumVOList.get(i).getNum()+"";
						}
						// The labels are refreshed inside the loop, so each is written as soon as
						// its count is known.
						if(smmsNum != null){
							smmsNumTV.setText("("+smmsNum+")");
						}
						if(cusNum != null){
							cusNumTV.setText("("+cusNum+")");
						}
					}
				}
			} catch (Exception e) {
				// The dialog's button closes the whole screen, because the counts could not be
				// read.
				DialogUtil.displayWarning(MyBillSwitch.this, "系统信息",getResources().getString(R.string.bill_null), false, new View.OnClickListener() {
				
					public void onClick(View arg0) {
						MyBillSwitch.this.finish();
					}
				});
				proDialog.dismiss();
			}
		}
	}
}
