/*
 * Queries a user's BSS work orders and ITMS opening status and hands them to
 * SetupCheckInfoActivity. searchData calls the service as the session's logged-in user, not with a
 * login name from the parameters. It then replaces RstMsg with a fixed status text for two known
 * RstCode values. handleResult opens the check screen with the order list and the remaining
 * top-level fields, or shows a warning when the list is empty or the call faulted.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dradatro.business.bill.openbill.activity.SetupCheckInfoActivity;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务配置查询操作类
 */
public class BussionConfigService implements IAlterDialogBaseBo {

	@Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
		TemplateData templateData = new TemplateData();
		templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
		templateData.putString("UserInfo", paramsMap.get("UserInfo"));
		templateData.putString("areaCode", paramsMap.get("areaCode"));
		// 生成WsCaller,准备调用
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new QueryBssSheetAndOpenStatusParser());
		BaseWsResponse queryBssSheetAndOpenStatusResponse = caller.invoke("predealInterfaceBO.itmsQueryBssSheetAndOpenStatus");
		// RstCode is read from the top level of the response map, and a missing value becomes ""
		// so the equals checks below cannot fail on null. Any code other than "0" or "1003" keeps
		// the RstMsg the parser stored.
		String rstCode = (String) (queryBssSheetAndOpenStatusResponse.getHashMap().get("RstCode") == null ? "" : queryBssSheetAndOpenStatusResponse
					.getHashMap().get("RstCode"));
		if (rstCode.equals("0")) {
			queryBssSheetAndOpenStatusResponse.getHashMap().put("RstMsg", "工单已至ITMS,并已下发配置!");
		} else if (rstCode.equals("1003")) {
			queryBssSheetAndOpenStatusResponse.getHashMap().put("RstMsg", "工单已至ITMS,配置未下发!");
		}
		return queryBssSheetAndOpenStatusResponse;
	}

	@Override
	public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			List<BssSheetAndOpenStatusVO> bssSheetList = (List<BssSheetAndOpenStatusVO>) result.getHashMap().get("bssSheetList");
			if (bssSheetList == null || bssSheetList.size() == 0) {
				DialogUtil.displayWarning(context, "系统信息", "未查询到数据！", false, null);
			} else {
				HashMap<String, Object> bssSheetMap = result.getHashMap();
				Intent intent=new Intent();
				intent.setClass(context, SetupCheckInfoActivity.class);
				// The list is put into the intent before it is removed from the map; swapping
				// these two steps would put null in the extra. The cast requires the stored list
				// to be an ArrayList at runtime.
				intent.putExtra("bssSheetList", (ArrayList<BssSheetAndOpenStatusVO>) bssSheetMap.get("bssSheetList"));
				// Removing the list here keeps it out of the string form built for bssSheetInfo,
				// so that extra carries only the other top-level fields.
				bssSheetMap.remove("bssSheetList");
				intent.putExtra("bssSheetInfo", MapUtils.MapObject2String(bssSheetMap));
				intent.putExtra("isFromComP", true);
				context.startActivity(intent);
			}
		} else {
			DialogUtil.displayWarning(context, "系统信息", "获取业务配置信息失败,请重新操作！", false, null);
		}
	}
}
