package com.dradatro.business.bill.openbill.bo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.bill.openbill.activity.SetupSSCheckActivity;
import com.dradatro.business.bill.openbill.service.IpossEponAcceptCheckService;
import com.dradatro.business.complex.itms.service.QueryBssSheetAndOpenStatusService;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.business.ne.service.SsnorthService;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取固话(软交换)用户设备预配置信息: the ITMS sheets of the line, the soft-switch northbound
 * configuration of the number and the IPOSS EPON location of the LOID, shown by
 * SetupSSCheckActivity.
 */
public class SetupSSCheckAsyncTask extends AsyncTask<Void, Void, BaseWsResponse> {

	private LoadingDialog proDialog;
	private Activity activity;
	private String phyNbr;
	private String serviceNo;
	private String productNativeNetId;
	private String e8cSN;
	private String vlan;
	private String loid_bss;
	private BaseWsResponse ipossResponse;
	private BaseWsResponse ssnorthResponse;

	public SetupSSCheckAsyncTask(String phyNbr, String serviceNo, Activity activity, String productNativeNetId,
			String e8cSN, String vlan, String loid_bss, String loid_bss_port) {
		this.phyNbr = phyNbr;
		this.serviceNo = serviceNo;
		this.activity = activity;
		this.productNativeNetId = productNativeNetId;
		this.e8cSN = e8cSN;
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
		String areaCode = NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId);
		BaseWsResponse result = new QueryBssSheetAndOpenStatusService().queryBssSheetAndOpenStatus(phyNbr, areaCode, "1");
		ssnorthResponse = new SsnorthService().ssnorth(serviceNo, "", phyNbr, areaCode);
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
		Intent intent = checkIntent(activity, SetupSSCheckActivity.class, result, ipossResponse, productNativeNetId, e8cSN,
				vlan, loid_bss);
		if (!FaultCodeUtils.isEmptyFaultCode(ssnorthResponse)) {
			intent.putExtra("resultInfo", MapUtils.MapObject2String(ssnorthResponse.getHashMap()));
		}
		activity.startActivity(intent);
	}

	/**
	 * The extras both check screens read: the ITMS sheets (bssSheetList, bssSheetInfo) and the
	 * bundle Epon_LO with the IPOSS location and the BSS location of the LOID.
	 */
	static Intent checkIntent(Activity activity, Class<?> screen, BaseWsResponse result, BaseWsResponse ipossResponse,
			String productNativeNetId, String loid, String vlan, String loid_bss) {
		Intent intent = new Intent(activity, screen);
		HashMap<String, Object> bssSheetMap = result.getHashMap();
		ArrayList<BssSheetAndOpenStatusVO> bssSheetList = (ArrayList<BssSheetAndOpenStatusVO>) bssSheetMap.remove("bssSheetList");
		intent.putExtra("bssSheetList", bssSheetList == null ? new ArrayList<BssSheetAndOpenStatusVO>() : bssSheetList);
		intent.putExtra("bssSheetInfo", MapUtils.MapObject2String(bssSheetMap));
		Bundle bl = new Bundle();
		if (!FaultCodeUtils.isEmptyFaultCode(ipossResponse)) {
			bl.putSerializable("ipossEponAcceptCheck", (java.io.Serializable) ipossResponse.getHashMap().get("IpossEponAcceptMap"));
		}
		bl.putString("loid_bss", loid_bss);
		bl.putString("productNativeNetId", productNativeNetId);
		bl.putString("loid", loid);
		bl.putString("vlan", vlan);
		intent.putExtra("Epon_LO", bl);
		return intent;
	}
}
