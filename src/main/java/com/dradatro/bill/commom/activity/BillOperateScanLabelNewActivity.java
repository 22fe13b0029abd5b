/*
 * Binds a scanned 14-character code to the order and serial number passed in by the launching
 * screen. The code is typed, filled in by the device's infrared scanner, or filled by the other
 * scan button. The query button checks the code and starts a background task that calls the
 * "common_bill_operate_scanLabel_new" service. If the reply status is "UPDATE", the user is asked
 * to confirm, and confirming repeats the same request with type "1" instead of "0". Tapping the
 * code field copies its text to the clipboard.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

/**
 * 绑标
 */
public class BillOperateScanLabelNewActivity extends BaseActivity implements View.OnClickListener {

	private String orderNo;// 单号
	private String snCode;// sn 号码
	
	private EditText editText;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_common_operate_scanlabel_new);
		setModuleTitle(R.string.bill_common_operate_scanlabel_title_new, false);
		// Either extra is null when the launching intent lacks it; both are forwarded unchanged in
		// every request this screen builds, including the re-sent one.
		orderNo = this.getIntent().getStringExtra("orderNo");
		snCode = this.getIntent().getStringExtra("snCode");
		initAcceptView();
	}

	/**
	 * 初始化控件
	 */
	private void initAcceptView() {
		Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		// The code field also takes clicks, so a tap copies its contents instead of only focusing
		// it.
		editText = (EditText) this.findViewById(R.id.bill_common_operate_scanlabel_content_new);
		editText.setOnClickListener(this);
		Button redScanBtn = (Button) this.findViewById(R.id.bill_common_operate_redscanbtn_new);
		redScanBtn.setOnClickListener(this);
		Button scanBtn = (Button) this.findViewById(R.id.bill_common_operate_scanbtn_new);
		scanBtn.setOnClickListener(this);
		// 查询按钮
		Button queryBtn = (Button) this.findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.sys_search://查询
				// 信息判断
				String fiberNo = editText.getText().toString();
				// Validation stops at the first failing check, and no request is sent.
				if (TextUtils.isEmpty(fiberNo)) {
					DialogUtil.displayWarning(BillOperateScanLabelNewActivity.this, "系统提示",
							 "条形码不能为空！",false , null);
					break;
				}
				// Length must be exactly 14, so a 13- or 15-character scan is rejected here with
				// no network call.
				if(fiberNo.length() != 14){
					DialogUtil.displayWarning(BillOperateScanLabelNewActivity.this, "系统提示",
							 "条形码位数不满足14位要求",false , null);
					break;
				}
				TemplateData templateData = new TemplateData();
				templateData.putString("orderNo", orderNo);
				templateData.putString("snCode", snCode);
				templateData.putString("fiberNo", fiberNo);
				templateData.putString("smgh", Session.currUserVO.loginName);
				// Type "0" marks the first attempt; the "UPDATE" branch in showView rebuilds these
				// fields with type "1".
				templateData.putString("type", "0");
				new BillOperateScanLabelNewAsyncTask(BillOperateScanLabelNewActivity.this, templateData,fiberNo).execute();

				break;
			case R.id.bill_common_operate_scanlabel_content_new:
				// The copy uses android.text.ClipboardManager, which holds plain text.
				if (!TextUtils.isEmpty(editText.getText())) {
					android.text.ClipboardManager copy = 
							(android.text.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
					copy.setText(editText.getText());
					Toast.makeText(this, "复制成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "复制内容为空！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.bill_common_operate_redscanbtn_new:
				//红外线扫描
				onBtnScan();
				break;
			case R.id.bill_common_operate_scanbtn_new:
				//调用扫描
				startScanner();
				break;
			default:
				break;
		}//end switch
	}//end onClick
	
	// 绑标页面查询实现
	private class BillOperateScanLabelNewAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;
		/**
		 * The code is kept so the confirmation handler can rebuild the request without reading the
		 * field again, which the user may have changed by then.
		 */
		private String fiberNo;
		public BillOperateScanLabelNewAsyncTask(Activity activity,
				TemplateData templateData,String fiberNo) {
			this.activity = activity;
			this.fiberNo = fiberNo;//用以重新调用查询
			this.templateData = templateData;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			super.showView(resultResponse);
			// Both values come from the map filled by CommonWsResponseParser; either may be null.
			String status = (String) resultResponse.getHashMap().get("status");
			String message = (String) resultResponse.getHashMap().get("message");
			// "TRUE" is success; a blank message falls back to a default success text.
			if ("TRUE".equals(status)) {
				//扫描查询成功
				if (TextUtils.isEmpty(message)) {
					message = "覆盖成功！";
				}
				DialogUtil.displayWarning(BillOperateScanLabelNewActivity.this, 
						"系统提示", message, false, null);
			} else if ("UPDATE".equals(status)){
				DialogUtil.displayQuestion(BillOperateScanLabelNewActivity.this, "系统提示", message, 
						new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TemplateData templateDataAg = new TemplateData();
						templateDataAg.putString("orderNo", orderNo);
						templateDataAg.putString("snCode", snCode);
						templateDataAg.putString("fiberNo", fiberNo);
						templateDataAg.putString("smgh", Session.currUserVO.loginName);
						templateDataAg.putString("type", "1");
						new BillOperateScanLabelNewAsyncTask(BillOperateScanLabelNewActivity.this,
								templateDataAg,fiberNo).execute();
					}
				}, new View.OnClickListener() {
					// Declining sends nothing, so the binding stays as the first reply left it.
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				// Any other status, including a missing one, is treated as failure.
				if (TextUtils.isEmpty(message)) {
					message = "扫码查询失败！";
				}
				DialogUtil.displayWarning(BillOperateScanLabelNewActivity.this, 
						"系统提示", message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// This call runs off the UI thread inside the task; showView then receives the parsed
			// response.
			BaseWsResponse baseWsResponse = new WsCaller<BaseWsResponse>(
					this.templateData, Session.currUserVO.userId,
					new CommonWsResponseParser())
					.invoke("common_bill_operate_scanLabel_new");
			return baseWsResponse;
		}
	}

	
	/** 启动条码扫描器 */
	private void onBtnScan() {
		try {
			String barcodeResult = null;

			//按设备型号选择扫描接口
			if ("Full Android on SMDKV210".equals(android.os.Build.MODEL)) {
				barcodeResult = ScanServiceFacade.scan(20L);
			} else {
				barcodeResult = BarCodeAPI.SCAN();
			}

			// An empty or null result is ignored: no sound plays and the field keeps its old text.
			if (!TextUtils.isEmpty(barcodeResult)) {
				TipHelper.playSound(this);//扫描正常提示
				editText.setText(barcodeResult);//显示扫描内容
			}

		} catch (Exception e) {
			// Any scanner exception is logged and reported in a dialog, and the field is left
			// unchanged.
			e.printStackTrace();
			DialogUtil.displayWarning(this,
					"系统信息",  "启动红外线扫描出现异常！", false, null);
		}
	}
}//end class
