/*
 * Second step of zero configuration: the user supplies a service number and a scanned MAC address,
 * and a query button sends them to a binding service. The number is prefilled from the clogCode
 * extra and can be edited only when that extra is empty. Query validates both fields, then starts
 * OpenBillTerminalDdbindAsyTask. If the title is change or move and that call succeeds,
 * OpenBillIptvBindAsyTask runs next. Each path that succeeds registers an action and shows a
 * success dialog that closes the screen. One loading dialog, created by the first task, stays open
 * across both calls.
 */
package com.dradatro.bill.open.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.CommonUtils;

public class OpenBillItvZeroConfGetMacAddrActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Overwritten by the title extra in onCreate and may become null. Every comparison calls
	 * equalsIgnoreCase on a literal, so null just matches nothing.
	 */
	private String title = "";
	private String clogCode;
	private String mainSn;
	private String regionId;
	private String billType;
	private EditText itvNumET;
	private EditText macaddrET;

	/**
	 * Created in the first task's onPreExecute. The second task has no onPreExecute and dismisses
	 * this same dialog.
	 */
	private LoadingDialog proDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_itv_zeroconf_macaddr);

		title = getIntent().getStringExtra("title");
		// A title other than these three leaves whatever title the base class or layout sets.
		if ("install".equalsIgnoreCase(title)) {
			setModuleTitle(R.string.bill_open_itv_zeroconf_install, false);
		} else if ("change".equalsIgnoreCase(title)) {
			setModuleTitle(R.string.bill_open_itv_zeroconf_change, false);
		} else if ("move".equalsIgnoreCase(title)) {
			setModuleTitle(R.string.bill_open_itv_zeroconf_move, false);
		}

		clogCode = getIntent().getStringExtra("clogCode");
		mainSn = getIntent().getStringExtra("mainSn");
		regionId = getIntent().getStringExtra("regionId");
		billType = getIntent().getStringExtra("type");

		itvNumET = (EditText) findViewById(R.id.bill_open_itv_zeroconf_itvNum);
		// The field is locked when a number arrived with the intent. It is enabled again just
		// below only when clogCode is null or empty.
		itvNumET.setEnabled(false);
		itvNumET.setText(clogCode);
		if (TextUtils.isEmpty(clogCode)) {
			itvNumET.setEnabled(true);
		}
		macaddrET = (EditText) findViewById(R.id.bill_open_itv_zeroconf_macaddr);
		Button macaddrBtn = (Button) findViewById(R.id.bill_open_itv_zeroconf_macaddr_btn);
		macaddrBtn.setOnClickListener(this);

		// 返回
		Button BackBtn = (Button) findViewById(R.id.sys$btn_return);
		BackBtn.setOnClickListener(this);
		// 查询
		Button queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setOnClickListener(this);
		queryBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.bill_open_itv_zeroconf_macaddr_btn:// 扫码
				CommonUtils.onBtnScan(this, macaddrET);
				break;
			case R.id.sys_search:
				// Checks run in order: an empty number shows a toast, an empty MAC shows a dialog,
				// and only when both hold text does the binding task start.
				if (TextUtils.isEmpty(itvNumET.getText())) {
					Toast.makeText(this, "ITV业务号码为空！", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(macaddrET.getText())) {	
					DialogUtil.displayWarning(this,"系统提示","请先扫描MAC地址",false,null);
				}else {
					new OpenBillTerminalDdbindAsyTask().execute();
				}
				break;
		}
	}
	
	private class OpenBillTerminalDdbindAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			TemplateData sendData = new TemplateData();
			sendData.putString("USERID", itvNumET.getText().toString());
			sendData.putString("MACADDRESS", macaddrET.getText().toString());
			// Both fields go to the open_terminal_ddBind service under the current user's id.
			BaseWsResponse response = new WsCaller<>(sendData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("open_terminal_ddBind");
			return response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			// Only status "0" counts as success; any other or missing status goes to the failure
			// branch.
			if ("0".equals(result.getHashMap().get("status"))) {
				// For change or move the dialog is kept open because another call follows. For
				// example, title "change" skips this dismiss, and OpenBillIptvBindAsyTask
				// dismisses it later.
				if (!"change".equalsIgnoreCase(title) && !"move".equalsIgnoreCase(title) && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The third register argument depends on bill type. For example, with install,
				// IDB_SVR_USR sends IDM_PDA_ANDROID_BILL_CUSFAULT, and any unlisted type sends
				// IDM_PDA_ANDROID_TOOLS.
				if ("install".equalsIgnoreCase(title)) {
					if ("IDB_SVR_TEL97".equalsIgnoreCase(billType)) {
						new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVINSTALL","IDM_PDA_ANDROID_BILL_OPEN", regionId });
					}else if ("IDB_SVR_USR".equalsIgnoreCase(billType)) {
						new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVINSTALL","IDM_PDA_ANDROID_BILL_CUSFAULT", regionId });
					} else {
						new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVINSTALL","IDM_PDA_ANDROID_TOOLS", regionId });
					}
					// Confirming the success dialog finishes this screen, returning to the
					// operation chooser.
					DialogUtil.displayWarning(OpenBillItvZeroConfGetMacAddrActivity.this, "系统提示","“ITV终端零配置”成功！", false,new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				} else if ("change".equalsIgnoreCase(title) || "move".equalsIgnoreCase(title)) {
					// Starts the second stage. A title matching none of the branches just ends
					// with the dialog dismissed above.
					new OpenBillIptvBindAsyTask().execute();
				}
			} else {
				if (proDialog.isShowing()) {
					proDialog.dismiss();
				}
				String message = (String) result.getHashMap().get("message");
				DialogUtil.displayWarning(OpenBillItvZeroConfGetMacAddrActivity.this, "系统提示","调用终端网管的设备绑定接口失败！接口返回信息：" + message, false, null);
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(OpenBillItvZeroConfGetMacAddrActivity.this);
			// Cancelable, so the user can close the dialog while the call is still running.
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统处理中...");
		}
	}

	/**
	 * Second stage for change and move. It sends the same number and MAC to open_iptv_bind, and
	 * runs only after the device binding reported status "0".
	 */
	private class OpenBillIptvBindAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			TemplateData sendData = new TemplateData();
			sendData.putString("USERID", itvNumET.getText().toString());
			sendData.putString("MACADDRESS", macaddrET.getText().toString());
			BaseWsResponse response = new WsCaller<>(sendData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("open_iptv_bind");
			return response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			// Dismissed before branching, so both outcomes close the loading dialog; the check in
			// the failure branch then finds it already hidden.
			if (proDialog.isShowing()) {
				proDialog.dismiss();
			}
			if ("0".equals(result.getHashMap().get("status"))) {
				if ("IDB_SVR_TEL97".equalsIgnoreCase(billType)) {
					// ITVCHANGE is registered for both change and move; the third argument follows
					// the same bill-type mapping as the install path.
					new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVCHANGE","IDM_PDA_ANDROID_BILL_OPEN", regionId });
				}else if ("IDB_SVR_USR".equalsIgnoreCase(billType)) {
					new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVCHANGE","IDM_PDA_ANDROID_BILL_CUSFAULT", regionId });
				} else {
					new CommonActionRegisterAsyTask().execute(new String[] { mainSn, "ITVCHANGE","IDM_PDA_ANDROID_TOOLS", regionId });
				}
				DialogUtil.displayWarning(OpenBillItvZeroConfGetMacAddrActivity.this, "系统提示", "“ITV终端零配置”成功！", false,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			} else {
				if (proDialog.isShowing()) {
					proDialog.dismiss();
				}
				String message = (String) result.getHashMap().get("message");
				DialogUtil.displayWarning(OpenBillItvZeroConfGetMacAddrActivity.this, "系统提示", "调用IPTV平台的终端绑定接口失败！接口返回信息：" + message, false, null);
			}
		}
	}

}
