/*
 * Looks up a customer by access number, picks a fault-location query by specialty, and opens the
 * matching fault screen. doInBackground first calls "predealInterfaceBO.queryUserInfo" with
 * dealCode and the current user's native net id. Only when FaultCodeUtils.isEmptyFaultCode returns
 * false does it read the net account and resolve specialtyId through getDictionaryItemValue. It
 * then swaps the response for an EPON or ADSL query from IpossOperateService, or for a "notFound"
 * fault. onPostExecute dismisses the loading dialog and, when AlertDialogUtils.noNetDialog returns
 * false, starts IpossOperateFault or EponOperateFault2, depending on which VO key the response
 * holds.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.bill.cusfaultbill.service.DictionaryItemValueParser;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.business.ne.activity.EponOperateFault2;
import com.dradatro.business.ne.activity.IpossOperateFault;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 故障定位点击装维获取装维信息
 * 
 */
public class OpenBillFaultLocationBo extends AsyncTask<String, Void, BaseWsResponse> {

	private Context context;
	private LoadingDialog proDialog = null;
	/**
	 * Sent as the dictionary item whose value decides between the EPON and ADSL queries.
	 */
	private String specialtyId;
	/**
	 * Sent as the access number "accNbr" in the customer lookup.
	 */
	private String dealCode;
	private String[] operationType;

	public OpenBillFaultLocationBo(Context context, String specialtyId, String dealCode) {
		this.context = context;
		this.specialtyId = specialtyId;
		this.dealCode = dealCode;
	}

	@Override
	protected void onPreExecute() {
		// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}

	protected BaseWsResponse doInBackground(String... args) {
		BaseWsResponse response;
		// Starts as "", so a customer with an empty net account reaches the service calls with ""
		// (or "1" for EPON).
		String netAccount = "";
		String nativeNetId = Session.currUserVO.nativeNetId;
		// areaID feeds the service calls and areaId feeds the lookup template; both hold the
		// current user's native net id.
		String areaID = nativeNetId;
		TemplateData templateData = new TemplateData();
		
		String nativeAreaId = Session.currUserVO.nativeNetId;
		String areaId = nativeAreaId;
		templateData = new TemplateData();
		templateData.putString("accNbr", dealCode);
		templateData.putString("productNativeNetId", areaId);
		templateData.putString("accNbrType", "1");
		WsCaller<?> wsCaller = new WsCaller<>(templateData, Session.currUserVO.loginName,
				new UserInfParser());
		response = wsCaller.invoke("predealInterfaceBO.queryUserInfo");
		if (!FaultCodeUtils.isEmptyFaultCode(response)) {
			// resultMap and its "resultVo" entry are read without null checks, so this branch
			// depends on the parser filling both.
			HashMap<String, Object> resultMap = (HashMap<String, Object>) response.getHashMap().get("resultMap");
			UserInfVO userVO = (UserInfVO) resultMap.get("resultVo");
			if (!TextUtils.isEmpty(userVO.getNetAccount())) {
				netAccount = userVO.getNetAccount();
				System.out.println("netAccount=" + netAccount);
			}
			// 判断EPON ADSL
			String operateType = getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", specialtyId);
			if ("EPON".equals(operateType)) {
				IpossOperateService operateService = new IpossOperateService();
				// Only the EPON call gets a replacement for an empty account; the ADSL call below
				// passes the account as it is.
				if(netAccount == null || netAccount.equals("")){
					netAccount = "1";
				}
				response = operateService.eponFaultInfo(netAccount, areaID,
						NativeNetCodeUtils.getAreaCode(areaID), "8");
			} else if ("ADSL".equals(operateType)) {
				IpossOperateService operateService = new IpossOperateService();
				response = operateService.saBillDetailInfo(netAccount, areaID,
						NativeNetCodeUtils.getAreaCode(areaID), "4");
			} else {
				// A response is built with the "notFound" fault code, so onPostExecute sees
				// neither VO key and opens no screen.
				response = new BaseWsResponse();
				response.setFaultCode("notFound");
			}
		}
		// When the branch above is skipped, the queryUserInfo response is returned unchanged.
		return response;
	}

	@Override
	protected void onPostExecute(BaseWsResponse response) {
		// Dismissed before noNetDialog runs; the same dialog is also passed to it.
		proDialog.dismiss();
		boolean flag = AlertDialogUtils.noNetDialog(response, context, proDialog);
		if (!flag) {
			// A one-element array becomes the spinner contents of the target screen, holding only
			// the title chosen below.
			String[] type = new String[1];
			HashMap<String, Object> resultMap = response.getHashMap();
			Intent intentFault;
			// The iposs key is checked first, so if both keys are present only IpossOperateFault
			// opens. If neither is present, nothing happens.
			if (resultMap.get("ipossOperateVO") != null) {
				type[0] = "故障定位";
				intentFault = new Intent();
				Bundle bundleFault = new Bundle();
				IpossOperateVO ipossVO = (IpossOperateVO) resultMap.get("ipossOperateVO");
				bundleFault.putSerializable("ipossVO", ipossVO);
				bundleFault.putStringArray("IpossFaultSpinnerArray", type);
				intentFault.putExtra("bundleFault", bundleFault);
				intentFault.setClass(context, IpossOperateFault.class);
				context.startActivity(intentFault);
			} else if (resultMap.get("eponFaultVO") != null) {
				type[0] = "EPON故障定位";
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				EponOperateFaultVO eponVO = (EponOperateFaultVO) resultMap.get("eponFaultVO");
				bundle.putSerializable("eponFaultVO", eponVO);
				bundle.putStringArray("EpossFaultSpinnerArray", type);
				intent.putExtra("bundleFault", bundle);
				intent.setClass(context, EponOperateFault2.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 查找数据字典
	 */
	private String getDictionaryItemValue(String dictionaryCode, String dictionaryItem) {
		// Calls "coInterfaceBO.dictionaryItemValue02" and returns the item value only on a "200
		// OK" status; any other status gives "". The "itemValueMap" entry is read without a null
		// check, so the parser must supply it.
		TemplateData templateData = new TemplateData();
		templateData.putString("dictionaryCode", dictionaryCode);
		templateData.putString("dictionaryItem", dictionaryItem);
		WsCaller<?> wsCaller = new WsCaller<>(templateData,
				Session.currUserVO.loginName, new DictionaryItemValueParser());
		BaseWsResponse response = wsCaller.invoke("coInterfaceBO.dictionaryItemValue02");

		Map<String, Object> itemValueMap = (Map<String, Object>) response.getHashMap().get("itemValueMap");
		String status = (String) itemValueMap.get("status");
		String itemValue = "";
		if ("200 OK".equalsIgnoreCase(status)) {
			DictionaryItemValueVO dictionaryItemValueVO = (DictionaryItemValueVO) itemValueMap.get("itemValueVO");
			itemValue = dictionaryItemValueVO.getItemValue();
		}
		return itemValue;
	}
}
