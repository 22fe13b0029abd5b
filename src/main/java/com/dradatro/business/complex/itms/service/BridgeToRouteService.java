/*
 * Drives the bridge-to-route operation behind a dialog. searchData sends the user info type, user
 * info and area code as the given login name and returns a response parsed by BridgeToRouteParser.
 * handleResult then displays it. A VO with a non-empty RstCode is shown either in a detail table
 * already on screen or in a new BridgeToRouteInf activity; other outcomes raise a warning dialog.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.BridgeToRouteInf;
import com.dradatro.business.complex.itms.vo.BridgeToRouteVO;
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
 * 桥接改路由具体业务操作BO(predealInterfaceBO.itmsBridgeToRout)
 */
public class BridgeToRouteService implements IAlterDialogBaseBo {

	@Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
		TemplateData templateData = new TemplateData();
		templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
		templateData.putString("UserInfo", paramsMap.get("UserInfo"));
		templateData.putString("areaCode", paramsMap.get("areaCode"));
		// 生成WsCaller,准备调用
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,
                paramsMap.get("loginName"), new BridgeToRouteParser());
		BaseWsResponse resultResponse = caller.invoke("predealInterfaceBO.itmsBridgeToRout");
		return resultResponse;
	}

	@Override
	public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap"); // 拿到接口返回的数据
			if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) { // 判断返回的状态是否是200ok（成功）
				BridgeToRouteVO resultVo = (BridgeToRouteVO) resultMap.get("resultVo");
				// Only the empty string is rejected here, so a VO whose RstCode is null still
				// passes and is displayed.
				if (resultVo != null && !"".equals(resultVo.getRstCode())) {
					// 获取到桥接改路由结果
					alterDialog.dismiss();
					TableLayout layout = (TableLayout) context.findViewById(R.id.itmsBridgeToRoute$detail_tl_container);
					// 获取layout，如果为null，则跳转到详情页面
					if (layout != null) {
						// For any RstCode other than "0", such as "1", the SN, failure-reason and
						// status captions are reset from string resources before the backfill.
						// These lookups assume the views sit in the same screen as the table,
						// because a missing one would make setText throw.
						if (!"0".equals(resultVo.getRstCode())) { // 操作失败时修改表格标题
							TextView sn = (TextView) context.findViewById(R.id.itmsBridgeToRoute$detail_tv_SN);
							sn.setText(R.string.itmsitmsBridgeToRoute_SN);
							TextView failureReason = (TextView) context.findViewById(R.id.itmsBridgeToRoute$detail_tv_FailureReason);
							failureReason.setText(R.string.itmsitmsBridgeToRoute_FailureReason);
							TextView succStatus = (TextView) context.findViewById(R.id.itmsBridgeToRoute$detail_tv_SuccStatus);
							succStatus.setText(R.string.itmsitmsBridgeToRoute_SuccStatus);
						}
						FormsUtils.BackfillForms(resultVo, layout); // 拿到返回的实体类与页面相应布局根据id回填数据
					} else {
						Intent intent = new Intent(context, BridgeToRouteInf.class);
						// The VO travels as an intent extra, so it has to be a type putExtra
						// accepts, such as Serializable or Parcelable.
						intent.putExtra("resultVo", resultVo);
						context.startActivity(intent);
					}
				} else {
					DialogUtil.displayWarning(context, "系统信息", "桥接改路由失败！", false, null);
				}

			} else {
				alterDialog.dismiss();
				DialogUtil.displayWarning(context, "系统信息", "桥接改路由失败,请重新操作！", false, null);
			}

		} else {
			// The message matches the bad-status branch, but here the dialog is not dismissed.
			DialogUtil.displayWarning(context, "系统信息", "桥接改路由失败,请重新操作！", false, null);
		}
	}
}
