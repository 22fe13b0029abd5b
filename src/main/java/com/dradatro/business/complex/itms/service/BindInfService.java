/*
 * Drives the bound-device query behind a dialog. searchData sends the user info type, user info,
 * device serial and area code as the given login name and gets back a response parsed by
 * BindInfParser. handleResult turns that response into UI. On success the VO is either backfilled
 * into a detail table already on screen or handed to the BindInf activity; every other outcome
 * shows a warning.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.BindInf;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取绑定设备信息操作类
 */
public class BindInfService implements IAlterDialogBaseBo {

	@Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
		TemplateData templateData = new TemplateData();
		templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
		templateData.putString("UserInfo", paramsMap.get("UserInfo"));
		templateData.putString("DevSN", paramsMap.get("DevSN"));
		templateData.putString("areaCode", paramsMap.get("areaCode"));
		// 生成WsCaller,准备调用
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,
                paramsMap.get("loginName"), new BindInfParser());
		BaseWsResponse infResponse = caller.invoke("predealInterfaceBO.itmsBindInfo");
		return infResponse;
	}

	@Override
	public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
		// A null or empty fault code means the call itself went through, and only then is the
		// parsed map read.
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap"); // 拿到接口返回的数据
			// The status text is compared case-insensitively, so "200 ok" passes as well as "200
			// OK".
			if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) { // 判断返回的状态是否是200ok（成功）
				BindinfVO resultVo = (BindinfVO) resultMap.get("resultVo");
				if (resultVo != null) {
					// RstCode counts as success when it is "0" or the literal success word. Any
					// other code, null included, shows RstMsg followed by the retry hint; for
					// example, RstMsg "no user" yields "no user,请重新操作！".
					if ("0".equals(resultVo.getRstCode()) || "成功".equals(resultVo.getRstCode())) {
						// 获取绑定设备信息成功
						alterDialog.dismiss();
						// A non-null table means the current activity already shows the detail
						// layout, so the result is filled in place instead of stacking another
						// page.
						TableLayout layout = (TableLayout) context.findViewById(R.id.itmsbindinfo$detail_tl_container);
						// 获取layout，如果为null，则跳转到详情页面
						if (layout != null) {
							FormsUtils.BackfillForms(resultVo, layout); // 拿到返回的实体类与页面相应布局根据id回填数据
						} else {
							Intent intent = new Intent(context, BindInf.class);
							intent.putExtra("resultVo", resultVo);
							context.startActivity(intent);
						}
					} else {
						DialogUtil.displayWarning(context, "系统信息", resultVo.getRstMsg() + ",请重新操作！", false, null);
					}
				} else {
					DialogUtil.displayWarning(context, "系统信息", "没查询到相关绑定设备信息", false, null);
				}

			} else {
				alterDialog.dismiss();
				DialogUtil.displayWarning(context, "系统信息", "获取绑定设备信息失败,请重新操作！", false, null);
			}

		} else {
			// Unlike the bad-status branch above, this path leaves the query dialog open.
			DialogUtil.displayWarning(context, "系统信息", "获取绑定设备信息失败,请重新操作！", false, null);
		}
	}
}
