/*
 * Unbinds an iTV account, identified either by its number or by a MAC address, through an IPTV web
 * service, then records the action. The number field is prefilled from the "accounts" extra and
 * can be extended by scanning MAC barcodes, which are collected in scanCodeStore. On search, text
 * containing a colon is treated as a MAC: ItvQueryAsyTask first looks up the matching user id and
 * then starts ToolsItvOperateAsyTask. Any other text goes straight to the unbind task. After a
 * successful unbind, billType decides which action-register call records it, using mainSn and
 * regionId from the intent.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.dradatro.tools.service.ToolsIptvWsResponseParser;
import com.dradatro.utils.RandomSequenceName;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

/**
 * Covers the locale-free toLowerCase call in onBtnScan.
 */
@SuppressLint("DefaultLocale")
public class ToolsItvOperateActivity extends BaseActivity implements View.OnClickListener {
	private EditText itvNumEt;
	private Button macButton;
	private Spinner spItvOperateType;

	private String clogCode;
	private String mainSn;
	private String regionId;
	private String billType;

	/**
	 * Comma-terminated list of every distinct code scanned on this screen; nothing here clears it,
	 * so the field shows all scans so far, not only the last one.
	 */
	private StringBuffer scanCodeStore = new StringBuffer(); // 扫描缓存

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.tools_itv_operate);
		setModuleTitle(R.string.tools_itv_hangdown_Title, false);
		clogCode = getIntent().getStringExtra("accounts");
		mainSn = getIntent().getStringExtra("mainSn");
		regionId = getIntent().getStringExtra("regionId");
		billType = getIntent().getStringExtra("billType");

		// 号码
		itvNumEt = (EditText) findViewById(R.id.tools_itv_num);
		// Replaces a missing extra with an empty string before it is shown in the field.
		if (clogCode == null)
			clogCode = "";
		itvNumEt.setText(clogCode);

		// mac地址的两维码
		macButton = (Button) findViewById(R.id.itv_operate_twocode_mac);
		macButton.setVisibility(View.VISIBLE);
		macButton.setOnClickListener(this);

		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		// 查询按钮
		Button queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;

		case R.id.sys_search:
			String itvNumEtStr = itvNumEt.getText().toString();
			if (TextUtils.isEmpty(itvNumEtStr)) {
				DialogUtil.displayWarning(ToolsItvOperateActivity.this, "系统提示", "号码 不能为空！",
						false, null);
				return;
			}
			// A colon is the only test for a MAC, for example "aa:bb:cc:dd:ee:ff"; the whole field
			// text, including several comma-joined scans, is passed as one parameter.
			if(itvNumEtStr.contains(":")){//MAC地址
				new ItvQueryAsyTask(this).execute(itvNumEtStr);
				return;
			}
			try {
				new ToolsItvOperateAsyTask(this).execute(itvNumEtStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.itv_operate_twocode_mac:
			onBtnScan();
			break;

		default:
			break;
		}
	}

	// 扫描mac地址
	private void onBtnScan() {
		String barcodeResult;
		try {
			if ("Full Android on SMDKV210".equals(Build.MODEL)) {
				barcodeResult = ScanServiceFacade.scan(20L);
			} else {
				barcodeResult = BarCodeAPI.SCAN();
			}
			if (!TextUtils.isEmpty(barcodeResult)) {
				 // The code is lowercased before the duplicate check, so the same code in upper
				 // and lower case counts once. Only a code equal to a whole stored entry is
				 // skipped.
				 barcodeResult =barcodeResult.toLowerCase();
				// Example: with the store holding "ab,abc,", a scan of "ab" finds ",ab," in
				// ",ab,abc," and is skipped, while a scan of "b" is added.
				if (scanCodeStore != null
						&& ("," + scanCodeStore.toString()).indexOf("," + barcodeResult + ",") < 0) {
					TipHelper.playSound(ToolsItvOperateActivity.this); // 成功扫描提示音
					scanCodeStore.append(barcodeResult);
					scanCodeStore.append(",");
					// The field receives the whole accumulated list after
					// StringUtil4Bill.dealString with the comma separator, not only the new code.
					itvNumEt.setText(StringUtil4Bill.dealString(scanCodeStore
							.toString(), ","));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.displayWarning(ToolsItvOperateActivity.this, "系统信息",
					"启动红外线扫描出现异常！", false, null);
		}
	}

	/**
	 * 解绑操作
	 * 
	 */
	private class ToolsItvOperateAsyTask extends CommonBaseAsyTask {

		public ToolsItvOperateAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					DialogUtil.displayWarning(ToolsItvOperateActivity.this,
							"系统提示", "iTV解绑成功！", false, null);
					// billType is compared ignoring case; CUSFAULT and OPEN register against
					// mainSn and regionId with their own codes, and any other value, including
					// null, registers as a tools action with empty ids.
					if ("CUSFAULT".equalsIgnoreCase(billType))
						new CommonActionRegisterAsyTask()
								.execute(mainSn, "ITVOPERATE",
										"IDM_PDA_ANDROID_BILL_CUSFAULT",
										regionId);
					else if ("OPEN".equalsIgnoreCase(billType))
						new CommonActionRegisterAsyTask().execute(mainSn,
								"ITVOPERATE",
								"IDM_PDA_ANDROID_BILL_OPEN",
								regionId);
					else
						new CommonActionRegisterAsyTask().execute("",
								"ITVOPERATE", "IDM_PDA_ANDROID_TOOLS",
								"");

				} else {
					String alertMsg = "iTV解绑失败！";
					// A missing or empty message falls back to the default failure text; calling
					// toString lets a non-String value still be displayed.
					if (resultResponse.getHashMap().get("message") != null
							&& !"".equals(resultResponse.getHashMap().get(
									"message").toString()))
						alertMsg = resultResponse.getHashMap().get("message")
								.toString();
					DialogUtil.displayWarning(ToolsItvOperateActivity.this,
							"系统提示", alertMsg, false, null);
				}
			} else {
				DialogUtil.displayWarning(ToolsItvOperateActivity.this,
						"系统提示", "华为IPTV接口返回错误，响应对象为空！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Each request gets a fresh sequence id, which is logged together with the number.
			String sequenceID = RandomSequenceName.getGenerateSeqName();
			Logger.info("dradatro.mop", "---iTV解绑---iTV号码：" + params[0]
					+ "---序列号：" + sequenceID);
			TemplateData templateData = new TemplateData();
			// The number is sent under the key USERID; ItvQueryAsyTask passes the userId it got
			// from the lookup back through this same task.
			templateData.putString("USERID", params[0]);
			templateData.putString("SEQUENCEID", sequenceID);
			BaseWsResponse response = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new ToolsIptvWsResponseParser())
					.invoke("tools_itv_unbind");
			return response;
		}

	}

	/**
	 * 根据mac地址查询
	 * 
	 */
	private class ItvQueryAsyTask extends CommonBaseAsyTask {

		public ItvQueryAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					String userId = (String) resultResponse.getHashMap().get(
							"userId");
					// A successful lookup that returns no userId gets its own warning instead of
					// going on to the unbind.
					if (TextUtils.isEmpty(userId)) {
						DialogUtil
								.displayWarning(ToolsItvOperateActivity.this,
										"系统提示", "根据MAC地址获取ITV号码为空,无法解绑！", false,
										null);
					} else
						new ToolsItvOperateAsyTask(ToolsItvOperateActivity.this)
								.execute(userId);

				} else {
					DialogUtil.displayWarning(ToolsItvOperateActivity.this,
							"系统提示", "根据MAC地址获取ITV号码失败，无法解绑！", false, null);
				}
			} else {
				DialogUtil.displayWarning(ToolsItvOperateActivity.this,
						"系统提示", "华为IPTV接口返回错误，响应对象为空！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			String sequenceID = RandomSequenceName.getGenerateSeqName();
			TemplateData templateData = new TemplateData();
			// params[0] is the raw field text that contained a colon.
			templateData.putString("MAC", params[0]);
			templateData.putString("SEQUENCEID", sequenceID);
			BaseWsResponse response = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new ToolsIptvWsResponseParser())
					.invoke("tools_itv_queryUser");
			return response;
		}

	}

}
