/*
 * Queries user error records through the web service and shows them. searchData copies username,
 * startTime and specialtyId into a template and invokes "getUserWronfInf" with UserWrongInfParser
 * under the given loginName. handleResult then reads the parsed "resultMap" and either refreshes
 * the list of an already open UserWrongInf screen or starts that screen with the records. A fault
 * code, a status other than "200 OK" or an empty list each show a warning dialog instead.
 */
package com.dradatro.business.complex.userinf.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SimpleAdapter;

import com.dradatro.business.complex.userinf.activity.UserWrongInf;
import com.dradatro.business.complex.userinf.vo.UserWrongInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserWrongInfService implements IAlterDialogBaseBo{

    @Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
    	TemplateData templateData = new TemplateData() ;
        templateData.putString("username", paramsMap.get("username")) ;
        templateData.putString("startTime", paramsMap.get("startTime")) ;
        templateData.putString("specialtyId", paramsMap.get("specialtyId")) ;
        
        BaseWsResponse userResponse = new WsCaller<>(templateData,paramsMap.get("loginName"),new UserWrongInfParser()).invoke("getUserWronfInf");
        
        return userResponse;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
    	 // A non-empty fault code means the call itself failed, so the parsed map is not read at
    	 // all.
    	 if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
	            DialogUtil.displayWarning(context, "系统信息", "获取用户错误信息失败,请重新操作！", false, null);
	        } else {
	        	HashMap<String, Object> resultMap = (HashMap<String, Object>) result
						.getHashMap().get("resultMap");
				// The comparison ignores case, so "200 ok" is also accepted.
				if(((String) resultMap.get("status")).equalsIgnoreCase("200 OK")){
					ArrayList<UserWrongInfVO> infList = (ArrayList<UserWrongInfVO>) resultMap.get("resultList");
					if(null != infList && infList.size()> 0){//获取到用户错误记录信息
						alterDialog.dismiss();
						SimpleAdapter listItemAdapter = null;
						UserWrongInf mContext = null;
						// If the context is not a UserWrongInf the cast throws, mContext is reset
						// to null, and control goes to the branch below that starts a new
						// UserWrongInf screen.
						try {
							mContext = (UserWrongInf) context;
							listItemAdapter = mContext.getListItemAdapter();
						} catch (Exception e) {
							mContext = null;
						}
						if(null != mContext && listItemAdapter != null){//展示在页面上
							List<Map<String, Object>> wrongInfList = mContext.getResultList();
							// The screen's existing rows are replaced by this result rather than
							// appended to.
							if(!wrongInfList.isEmpty())
							{
								wrongInfList.clear();
							}
							for (UserWrongInfVO vo : infList) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("username", vo.getUsername());
								String type;
								// Known service type codes are shown as names, for example "301"
								// becomes "LAN"; any other code, null included, is shown
								// unchanged.
								if("201".equals(vo.getServicetype())){
									type = "ADSL";
								}else if("301".equals(vo.getServicetype())){
									type = "LAN";
								}else if("302".equals(vo.getServicetype())){
									type = "WLAN";
								}else if("203".equals(vo.getServicetype())){
									type = "网络视讯";
								}else if("204".equals(vo.getServicetype())){
									type = "绿网";
								}else{
									type = vo.getServicetype();
								}
								map.put("servicetype", type);
								map.put("authdate", vo.getAuthdate());
								map.put("nasip", vo.getNasip());
								map.put("errorcode", vo.getErrorcode());
								wrongInfList.add(map);
							}
							// The adapter reads wrongInfList directly, so it must be told the list
							// changed before the view redraws.
							listItemAdapter.notifyDataSetChanged();
						}else{//转跳到下个页面展示
							Intent intent = new Intent(context, UserWrongInf.class);
							// The ArrayList goes in as a Serializable extra for the new screen to
							// read back under "infList".
							intent.putExtra("infList", infList);
							context.startActivity(intent);
						}
					}else{//没查询到用户错误信息
						DialogUtil.displayWarning(context, "系统信息", "没查询到用户错误信息", false, null);
					}
				}else{//查询状态不是200 OK
					DialogUtil.displayWarning(context, "系统信息", "获取用户错误信息失败,请重新操作！", false, null);
				}
	        }
    }

}
