/*
 * Looks up an ITV user for the alert-dialog flow and shows the result. searchData makes a first
 * web-service call with ItvUserInfParser. When that call succeeds with status "200 OK", it makes a
 * second call with ItvUserInfParser2 and copies the bind type, terminal type and bandwidth values
 * into the first call's ItvUserInfVO. handleResult reads the same "resultMap" entry to fill a
 * form, open the detail screen, or show a warning.
 */
package com.dradatro.business.complex.itvuserinf.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.activity.ItvUserInf;
import com.dradatro.business.complex.itvuserinf.vo.ItvUserInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * ITV用户信息查询
 */
@SuppressWarnings("unchecked")
public class ItvUserInfService implements IAlterDialogBaseBo{

	@Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", paramsMap.get("userId"));
		// The first call uses the logged-in session's login name, while the second call below uses
		// the "loginName" entry of paramsMap.
		BaseWsResponse ItvUserResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new ItvUserInfParser())
				.invoke("predealInterfaceBO.queryITVUserInfo");
		//获取带宽信息
		try {
			// A null or empty fault code counts as success.
			if(ItvUserResponse!=null && (ItvUserResponse.getFaultCode()==null || "".equals(ItvUserResponse.getFaultCode()))){
				HashMap<String, Object> resultMap =(HashMap<String, Object>) ItvUserResponse.getHashMap().get("resultMap");
				String status = (String) resultMap.get("status");
				if("200 OK".equalsIgnoreCase(status)){
					TemplateData itvTemplateData2 = new TemplateData();
					itvTemplateData2.putString("queryValue", paramsMap.get("userId"));
					itvTemplateData2.putString("specialtyId", "0022878");
					BaseWsResponse ItvUserResponseTemp2 = new WsCaller<BaseWsResponse>(itvTemplateData2, paramsMap.get("loginName"),
							new ItvUserInfParser2())
							.invoke("predealInterfaceBO.queryRadiusUserInfoService");
					// Any failure in this second step, such as a missing resultMap, is caught
					// below and printed. The first response is still returned, without the
					// bandwidth fields.
					HashMap<String, Object> resultMap2 =(HashMap<String, Object>) ItvUserResponseTemp2.getHashMap().get("resultMap");
					String status2 = (String) resultMap2.get("status");
					if("200 OK".equalsIgnoreCase(status2)){
						ItvUserInfVO upDown = (ItvUserInfVO) resultMap2.get("resultVo");
						ItvUserInfVO resultVo = (ItvUserInfVO) resultMap.get("resultVo");
						// Only a non-null second result is merged; otherwise the first object
						// keeps its own values.
						if(upDown!=null){
							resultVo.setBindtypeName(upDown.getBindtypeName());
							resultVo.setBindattr(upDown.getBindattr());
							resultVo.setUpbandwidth(upDown.getUpbandwidth());
							resultVo.setDownbandwidth(upDown.getDownbandwidth());
							resultMap.put("resultVo", resultVo);
							ItvUserResponse.getHashMap().put("resultMap", resultMap); 
						}
					}
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ItvUserResponse;
	}

	@Override
	public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
		// There are three outcomes. A fault code or a status other than "200 OK" shows a failure
		// warning, a missing user ID shows a not-found warning, and a found user is displayed.
		if(result.getFaultCode()==null || "".equals(result.getFaultCode())){
			HashMap<String, Object> resultMap =(HashMap<String, Object>) result.getHashMap().get("resultMap");
			String status = (String) resultMap.get("status");
			if("200 OK".equalsIgnoreCase(status)){
				ItvUserInfVO resultVo = (ItvUserInfVO) resultMap.get("resultVo");
				// A user ID that is empty or is the literal text "null" is treated as no user
				// found. In that case the dialog stays open.
				if(resultVo != null && !"null".equals(resultVo.getUserID()) && !"".equals(resultVo.getUserID())){
					if(alterDialog != null){
						alterDialog.dismiss();
					}
					TableLayout container = (TableLayout)context.findViewById(R.id.itvuserinf$detail_tl_container);
					// When the detail table is already on screen, the form is refilled in place.
					// Otherwise the object is passed to a new ItvUserInf activity, which works
					// because it is Serializable.
					if(container != null){
						FormsUtils.BackfillForms(resultVo, container);
					}else {
						Intent intent = new Intent(context, ItvUserInf.class);
						intent.putExtra("resultVo", resultVo);
						context.startActivity(intent);
					}
				}else{
					DialogUtil.displayWarning(context, "系统信息", "没查询到相关ITV用户信息", false, null);
				}
			}else{
				if(alterDialog != null){
					alterDialog.dismiss();
				}
				DialogUtil.displayWarning(context, "系统信息", "获取ITV用户信息失败,请重新操作！", false, null);
			}
		}else{
			DialogUtil.displayWarning(context, "系统信息", "获取ITV用户信息信息失败,请重新操作！", false, null);
		}
	}

}
