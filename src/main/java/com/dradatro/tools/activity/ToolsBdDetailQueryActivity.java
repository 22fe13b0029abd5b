/*
 * Queries a broadband account's usage detail for one month and hands the returned XML to
 * ToolsBdQueryDetailsListActivity. The caller may pass the account as an intent extra, plus a main
 * serial number, region id and bill type used only for logging. onCreate prefills the account and
 * today's date, and onClick checks the fields and trims the date to year and month.
 * ToolsBdDetailQueryAsyncTask then calls the web service, and its showView either warns or opens
 * the list.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.tools.service.ToolsBdCommonParserService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolsBdDetailQueryActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountNumEt;
	private EditText detailDateEt;
	/**
	 * These three values are read from the intent in onCreate and used only in showView, to choose
	 * and fill the action-log call.
	 */
	private String billType;
	private String mainSn;
	private String regionId;
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_detailquery);

		setModuleTitle(R.string.tools_bd_detail_query_Title, false);
		String accounts = this.getIntent().getStringExtra("accounts");	
		mainSn = this.getIntent().getStringExtra("mainSn");
		regionId = this.getIntent().getStringExtra("regionId");
		billType = this.getIntent().getStringExtra("billType");
		
		accountNumEt = (EditText) findViewById(R.id.tools_bd_detailquery_accountNum_value_et);
		// Prefills the account only when the extra is present and non-empty; otherwise the field
		// keeps its layout default.
		if(!"".equalsIgnoreCase(accounts) && accounts != null){	
			accountNumEt.setText(accounts);
		}

		detailDateEt = (EditText) findViewById(R.id.tools_bd_detailquery_pd_value_et);
		new DateTimeDialog(this, detailDateEt, "yyyy-MM");
		
		// The field starts with the full day in yyyy-MM-dd form even though the picker pattern is
		// yyyy-MM; onClick cuts it back to the month.
		String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SpannableStringBuilder style = new SpannableStringBuilder(time);
		// Index 7 to the end covers the "-dd" part, which is drawn white; for a ten-character date
		// that is characters 7 through 9.
		style.setSpan(new ForegroundColorSpan(Color.WHITE), 7, time.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		detailDateEt.setText(style);

		final Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

		final Button querybtn = (Button) findViewById(R.id.sys_search);
		querybtn.setVisibility(Button.VISIBLE);
		querybtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			String accountNumStr = accountNumEt.getText().toString();
			String detailDateStr = detailDateEt.getText().toString();
			if (TextUtils.isEmpty(accountNumStr)
					|| TextUtils.isEmpty(detailDateStr)) {
				DialogUtil.displayWarning(this, "系统提示", "宽带帐号和详单日期 不能为空！",false,null);

			} else {			
				try {
					//HP入参 要求精确到月
					if (detailDateStr.length() >= 7) {
						detailDateStr = detailDateStr.substring(0, 7);
					}			
					// The account and the month are passed as execute parameters and read in
					// service as params[0] and params[1].
					new ToolsBdDetailQueryAsyncTask(ToolsBdDetailQueryActivity.this).execute(accountNumStr,detailDateStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	// 查询HP宽带详单
	private class ToolsBdDetailQueryAsyncTask extends CommonBaseAsyTask {
		public ToolsBdDetailQueryAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			final String accountNumStr = params[0];
			final String detailDateStr = params[1];
			final TemplateData templateData = new TemplateData();
			// The request names the remote function, sends the account as DN and sends the month
			// without dashes as Date.
			templateData.putString("FunctionName", "gethpxiangdan");
			templateData.putString("DN", accountNumStr);
			templateData.putString("Date", detailDateStr.replace("-", ""));
			
			WsCaller<TemplateData> task = new WsCaller<TemplateData>(
					templateData, Session.currUserVO.userId,
					new ToolsBdCommonParserService());
			BaseWsResponse response = task.invoke("tools_hp_banddetail");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// 解析返回结果
			try {
				// A null response, or a status other than "0", shows nothing to the user.
				if (resultResponse != null) {
					if ("0".equals(resultResponse.getHashMap().get("status"))) {
						//根据业务受理单界面传的受理单类型，记录对应的ACTIONlOG
						if("CUSFAULT".equalsIgnoreCase(billType)) {
			    			new CommonActionRegisterAsyTask().execute(mainSn, "BDDETAILQUERY",
			    					"IDM_PDA_ANDROID_BILL_CUSFAULT", regionId); 
			    		} else if("OPEN".equalsIgnoreCase(billType)) {
			    			new CommonActionRegisterAsyTask().execute(mainSn, "BDDETAILQUERY",
			    					"IDM_PDA_ANDROID_BILL_OPEN", regionId); 
			    		} else if("BUSIKEEP".equalsIgnoreCase(billType)) {
			    			new CommonActionRegisterAsyTask().execute(mainSn, "BDDETAILQUERY",
			    					"IDM_PDA_ANDROID_BILL_BUSIKEEP", regionId); 
			    		} else {
			    			new CommonActionRegisterAsyTask().execute("", "BDDETAILQUERY", "IDM_PDA_ANDROID_TOOLS",""); 
			    		}
						
						// A missing xmlInfo entry makes length() throw, which reaches the catch
						// below and shows the generic error dialog.
						String strBuf = (String) resultResponse.getHashMap().get(
								"xmlInfo");
						if (strBuf.length() > 0) {
							// An <error> element gets the rejected-or-unknown-account warning, XML
							// with no <CDR> element gets the no-usage-records warning, and only
							// XML with at least one <CDR> opens the list screen.
							if (strBuf.contains("<error>")) {
								DialogUtil.displayWarning(activity, "系统提示", "HP服务器返回错误信息或此帐号不存在！",false,null);
							} else {
								if (!strBuf.toString().contains("<CDR>")) {
									DialogUtil.displayWarning(activity, "系统提示", "此用户暂无上网记录！",false,null);
								} else {
									Bundle bundle = new Bundle();
									bundle.putString("xmlInfo", strBuf);
									Intent intent = new Intent(activity,ToolsBdQueryDetailsListActivity.class);
									intent.putExtra("bundle", bundle);
									activity.startActivity(intent);
								}			
							}
						} else {
							DialogUtil.displayWarning(activity, "系统提示", "HP服务器响应信息为空！",false,null);							
						}
					}
				}
			} catch (Exception ex) {
				Logger.info("dradatro.mop",
						"----HP宽带详单接口返回错误，不明异常！-----" + ex.getMessage());
				ex.printStackTrace();
				DialogUtil.displayWarning(ToolsBdDetailQueryActivity.this, "系统提示", "HP接口返回错误，不明异常！",false,null);
			}
		}
	}
}
