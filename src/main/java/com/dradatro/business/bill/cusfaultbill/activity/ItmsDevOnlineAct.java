/*
 * Looks up the broadband account number for the circuit code passed in the launching intent, then
 * lets the user enter a device serial number and query how that terminal is bound. Two AsyncTasks
 * share the activity's fields: the first fills accounts from its response, and the query button
 * refuses to start the second until accounts is non-empty. The second task sends devSN with the
 * current user's native net code and, on a "200 OK" status, opens ItmsBindInfoAct with the
 * returned bind info and serial. Both tasks reuse the single proDialog field for a non-cancellable
 * progress dialog.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.service.GetAccountByLineCodeService;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.service.BindInfService4bill;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ItmsDevOnlineAct extends BaseActivity {

	private String lineCode;

	private LoadingDialog proDialog = null;

	private SelectArgsVO vo;

	private String accounts = null;

	public EditText _ed_sn;

	private Button _btn_back = null;

	public Button _btn_e8c_query;

	private Button _btn_query = null;

	private String devSN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfaultbill_itmsrepair);
		// The account lookup is started before the views are looked up; its callbacks touch only
		// the dialog and fields, not the views bound in getUIComponent.
		init();
		getUIComponent();
		setListener();

	}

	private void init() {
		// lineCode must be set before the background task reads it
		lineCode = getIntent().getStringExtra("lineCode");
		new getAccountByLineCodeAsyTask().execute();

	}

	private void getUIComponent() {
		_btn_e8c_query = (Button) findViewById(R.id.billdeail$e8c_query);
		_ed_sn = (EditText) findViewById(R.id.cusfaultBill$revert_et_sn);
		_btn_back = (Button) findViewById(R.id.com$backButton);
		_btn_query = (Button) findViewById(R.id.com$queryButton);
		// The shared layout's generic query button is hidden, so only the e8c query button can
		// start the bind lookup.
		_btn_query.setVisibility(View.GONE);
	}

	private void setListener() {
		// 查询终端绑定情况表单元素监听
		_btn_e8c_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// devSN is captured on the UI thread at click time and read later by
				// itmsDevOnlineAsyTask on its worker thread.
				devSN = _ed_sn.getText().toString();
				// accounts stays null until getAccountByLineCodeAsyTask succeeds, so queries are
				// blocked while that lookup is pending or after it failed.
				if (TextUtils.isEmpty(accounts)) {
					Toast.makeText(ItmsDevOnlineAct.this, "未获取到宽带编号,不能进行查询",
							Toast.LENGTH_LONG).show();
				} else {
					// 判断SN码是否合法
					if (TextUtils.isEmpty(devSN) || devSN.length() == 6) {
						Toast.makeText(ItmsDevOnlineAct.this, "请输入正确的SN码",
								Toast.LENGTH_LONG).show();
					} else {
						// 查询终端绑定情况
						new itmsDevOnlineAsyTask().execute();
					}
				}

			}
		});
		_btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 根据“来往电路”查询宽带编号
	 */
	private class getAccountByLineCodeAsyTask extends
			AsyncTask<Void, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			GetAccountByLineCodeService service = new GetAccountByLineCodeService();
			BaseWsResponse result = service.getAccountByLineCode(lineCode);
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// --进度对话框
			proDialog = new LoadingDialog(ItmsDevOnlineAct.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在获取宽带帐号...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();
			// Any non-empty fault code counts as failure; accounts then stays null and every later
			// query click only shows the warning toast.
			if ((null != result.getFaultCode()) && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(ItmsDevOnlineAct.this, "系统信息",
						"获取宽带帐号失败！", false, null);
				proDialog.dismiss();
			} else {
				// 展示数据到查询界面
				HashMap<String, Object> saReceiveBillMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");

				// The account comes from the "commonMap" entry of the response; if it is null or
				// empty here, queries remain blocked just as on failure.
				accounts = (String) saReceiveBillMap.get("accounts");
				FillDataUtils.addWideNumber(accounts, vo);
				proDialog.dismiss();
			}
		}
	}

	/**
	 * 终端绑定情况查询
	 * 
	 */
	private class itmsDevOnlineAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		/**
		 * Assigned anew on each run inside doInBackground.
		 */
		BindInfService4bill service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new BindInfService4bill();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// The three fixed values are sent unchanged with every query; only DevSN and areaCode
			// vary.
			paramsMap.put("BindType", "2");
			paramsMap.put("UserInfoType", "1");
			paramsMap.put("UserInfo", "1");
			paramsMap.put("DevSN", devSN);
			Session.getSession();
			// areaCode is derived from the logged-in user's nativeNetId through
			// StringUtil4Bill.getNativeNetCode.
			paramsMap.put("areaCode", StringUtil4Bill.getNativeNetCode(Session.currUserVO.nativeNetId));
			BaseWsResponse result = service.searchData(paramsMap);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// --进度对话框
			proDialog = new LoadingDialog(ItmsDevOnlineAct.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在终端绑定情况查询,请稍后...");

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			if ((null != result.getFaultCode()) && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(ItmsDevOnlineAct.this, "系统信息",
						"终端绑定情况查询失败！", false, null);
				proDialog.dismiss();
			} else {
				// 把获取到的数据map输出为resultmap
				HashMap<String, Object> resultMap = (HashMap<String, Object>) result
						.getHashMap().get("resultMap");
				proDialog.dismiss();
				// Only a status equal to "200 OK", ignoring case, opens the detail screen; any
				// other status just closes the dialog with no message.
				if (((String) resultMap.get("status"))
						.equalsIgnoreCase("200 OK")) {
					BindinfVO bindinfVO = (BindinfVO) resultMap
							.get("resultVo");
					Intent it = new Intent(ItmsDevOnlineAct.this,
							ItmsBindInfoAct.class);
					// The detail screen receives both the bind VO and the serial the user typed,
					// under the keys "bindinfVO" and "devSN".
					it.putExtra("bindinfVO", bindinfVO);
					it.putExtra("devSN", devSN);

					startActivity(it);
				}

			}

		}

	}

}
