package com.dradatro.business.bill.openbill.bo;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.bill.openbill.activity.SetupCheckInfoActivity;
import com.dradatro.business.bill.openbill.service.IpossEponAcceptCheckService;
import com.dradatro.business.complex.itms.service.QueryBssSheetAndOpenStatusService;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;


/**
 * 获取用户设备预配置信息: the ITMS sheets and open state of the broadband account and the IPOSS
 * EPON location of the LOID, shown by SetupCheckInfoActivity.
 */
public class SetupCheckInfoAsyncTask extends AsyncTask<Void, Void, BaseWsResponse> {

	private LoadingDialog proDialog;
	private Activity activity;
	private String bandAccount;
	private String e8cSN;
	private String onuVlanId;
	private String productNativeNetId;
	private String vlan;
	private String loid_bss;
	private BaseWsResponse ipossResponse;

	public SetupCheckInfoAsyncTask(String bandAccount, String e8cSN, String onuVlanId, Activity activity,
			String productNativeNetId, String vlan, String loid_bss, String loid_bss_port) {
		this.bandAccount = bandAccount;
		this.e8cSN = e8cSN;
		this.onuVlanId = onuVlanId;
		this.activity = activity;
		this.productNativeNetId = productNativeNetId;
		this.vlan = vlan;
		this.loid_bss = loid_bss;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("正在获取设备预配置信息...");
	}

	@Override
	protected BaseWsResponse doInBackground(Void... params) {
		BaseWsResponse result = new QueryBssSheetAndOpenStatusService().queryBssSheetAndOpenStatus(bandAccount,
				NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId), "1");
		ipossResponse = new IpossEponAcceptCheckService().ipossEponAcceptCheck(Session.currUserVO.loginName,
				productNativeNetId, NativeNetCodeUtils.getAreaCode(productNativeNetId), "12", e8cSN, "", "");
		return result;
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		if (FaultCodeUtils.isEmptyFaultCode(result)) {
			DialogUtil.displayWarning(activity, "系统信息", "获取用户设备预配置信息失败,请重新操作", false, null);
			return;
		}
		activity.startActivity(SetupSSCheckAsyncTask.checkIntent(activity, SetupCheckInfoActivity.class, result,
				ipossResponse, productNativeNetId, e8cSN, vlan, loid_bss));
	}
}
