/*
 * Resolves a typed fault code into two detail maps and opens TelLineInf with them. searchData
 * first asks queryUserInfo for the account number behind the code, then queries related codes.
 * From that list it picks a pstn code and an adsl code by product specialty in up to three passes.
 * Each chosen code is looked up in BSS through TelLineInfService, and the adsl code's net account
 * comes from UserInfService. handleResult receives the combined response, starts TelLineInf with
 * both maps and dismisses the progress dialog the caller set through setProDialog.
 */
package com.dradatro.business.complex.line.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dradatro.business.complex.line.activity.TelLineInf;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.userinf.service.UserInfParser;
import com.dradatro.business.complex.userinf.service.UserInfService;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelateCodeService implements IAlterDialogBaseBo{
	private LoadingDialog proDialog = null;
	private Activity context = null;
	private Dialog alterDialog = null;
	
	private List<RelateCodeVO> relateCodeList = null;
	private int relateCodeCount = 0;
	private int adslMatchCount = 0;
	private HashMap<String, String> pstnMap = new HashMap<String, String>();
	private String pstn,adsl,netAccount;
	private HashMap<String, String> adslMap = new HashMap<String, String>();

	private String accNbr;
	@Override
	public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
		BaseWsResponse resultResponse = null;
		BaseWsResponse userResponse = null;
		// Starts as the typed code; it may be replaced by the account number from the user lookup,
		// and the later passes compare entries against it.
		accNbr = paramsMap.get("faultCode");
		TemplateData templateData = new TemplateData();
		templateData.putString("faultCode", paramsMap.get("faultCode"));
		templateData.putString("accNbr", accNbr);
		templateData.putString("productNativeNetId", paramsMap.get("nativenetId"));
		templateData.putString("nativenetId", paramsMap.get("nativenetId"));
		templateData.putString("accNbrType", "2");
		userResponse = new WsCaller<BaseWsResponse>(templateData, paramsMap.get("loginName"), new UserInfParser())
		.invoke("predealInterfaceBO.queryUserInfo");
		// Only when isEmptyFaultCode is false is the resolved accNbr put back as faultCode;
		// otherwise the relate-code query uses the typed code.
		if(!FaultCodeUtils.isEmptyFaultCode(userResponse)){
			Map<String,UserInfVO> userMap =(HashMap<String, UserInfVO>) userResponse.getHashMap().get("resultMap");
			UserInfVO vo =userMap.get("resultVo"); 
			if(!TextUtils.isEmpty(vo.getAccNbr()))
				accNbr = vo.getAccNbr();
			templateData.putString("faultCode", accNbr);
		}

		resultResponse = new WsCaller<BaseWsResponse>(templateData,paramsMap.get("loginName"), new RelateCodeParser())
		.invoke("interfaceBO.queryRelateCode"); 
		if(!FaultCodeUtils.isEmptyFaultCode(resultResponse)){
			pstnMap.put("alert", "查询不到数据，请检查输入!");
			adslMap.put("alert", "查询不到数据，请检查输入!");
			relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
			int i;
			// Pass one counts the entries and looks for exact matches. Example: with accNbr "A",
			// an entry (relateCode "A", productRelateCode "B", specialty "9") gives pstn "B" and
			// adsl "A". An entry with relateCode "A", empty productRelateCode and specialty "37"
			// or "2" gives pstn "A". Later matches overwrite earlier ones.
			if(relateCodeList!=null&&relateCodeList.size()>0){
				for(i=0; i < relateCodeList.size(); i++){
					relateCodeCount++;
					RelateCodeVO vo = relateCodeList.get(i);
					//1、查询串码和调用系统平台查询关联出来的串码相同，如果查询出来的产品专业是9，则在BSS端查询宽带信息，如果标识37、2的查询固话信息
					if(!"".equalsIgnoreCase(vo.getProductRelateCode())&&accNbr.equalsIgnoreCase(vo.getRelateCode())
							&& "9".equalsIgnoreCase(vo.getProductSpecialty())){
						pstn = vo.getProductRelateCode();
						adsl = vo.getRelateCode();
					}
					if("".equalsIgnoreCase(vo.getProductRelateCode())&&accNbr.equalsIgnoreCase(vo.getRelateCode())
							&&("37".equalsIgnoreCase(vo.getProductSpecialty())||"2".equalsIgnoreCase(vo.getProductSpecialty()))){
						pstn = vo.getRelateCode();
					}
				}
			}
			
			//2、没有相同的串码且少于19条时，从关联列表中取宽带和固话串码
			if(pstn == null&&adsl == null&&relateCodeCount < 19){
				for(i=0; i < relateCodeList.size(); i++){
					RelateCodeVO vo = relateCodeList.get(i);
					if(vo!=null){
						if("9".equalsIgnoreCase(vo.getProductSpecialty())){
							adsl = vo.getRelateCode();
						}
						if("37".equalsIgnoreCase(vo.getProductSpecialty())||
								"2".equalsIgnoreCase(vo.getProductSpecialty())){
							pstn = vo.getRelateCode();
						}
					}
				}
			}

			//3、仍没有宽带串码时，从关联列表中取宽带串码
			if(adsl==null){
				for(i=0; i < relateCodeList.size(); i++){
					RelateCodeVO vo = relateCodeList.get(i);
					if(vo!=null&&"9".equalsIgnoreCase(vo.getProductSpecialty())){
						adsl = vo.getRelateCode();
						adslMatchCount ++;
					}
				}
			}
			
			// With exactly 19 entries neither pass two nor this fallback runs; above 19, a missing
			// pstn falls back to accNbr.
			if(relateCodeCount>19&&pstn==null){//针对基本线路返回20条以上没有固话的条目
				pstn = accNbr;
			}

			// The BSS query is made with prodSpec "1" here and "2" for adsl below.
			if(!TextUtils.isEmpty(pstn)){
				RelateCodeVO vo = new RelateCodeVO();
				vo.setRelateCode(pstn);
				vo.setProdSpec("1");
				vo.setNativenetId(paramsMap.get("nativenetId"));
				TelLineInfService service1 = new TelLineInfService();
				resultResponse = service1.queryUserBSS(vo);
				// When isEmptyFaultCode is true, that reply is returned as is, skipping the adsl
				// lookup and the combined maps.
				if(FaultCodeUtils.isEmptyFaultCode(resultResponse))
					return resultResponse;
				pstnMap = (HashMap<String, String>) resultResponse.getHashMap().get("resultMap");
				// Every map ends up with an "alert" entry: empty when BSS returned data, the
				// no-data message otherwise. It also keeps the message set above when no code was
				// chosen.
				if(pstnMap==null){
					pstnMap = new HashMap<String, String>();
					pstnMap.put("alert", "查询不到数据，请检查输入!");
				}else{
					pstnMap.put("alert", "");
				}
			}

			if(!TextUtils.isEmpty(adsl)){
				HashMap<String,String> tempMap = new HashMap<String,String>();
				tempMap.put("accNbr", adsl);
				tempMap.put("productNativeNetId", paramsMap.get("nativenetId"));
				tempMap.put("accNbrType", "1");
				UserInfService service = new UserInfService();
				resultResponse = service.getUserInfo(tempMap);
				if(FaultCodeUtils.isEmptyFaultCode(resultResponse))
					return resultResponse;
				Map<String,Object> userInfoMap = (Map<String, Object>) resultResponse.getHashMap().get("resultMap");
				UserInfVO vo ;
				// Without a resultVo, netAccount keeps its earlier value, which is null on a fresh
				// instance.
				if( userInfoMap.get("resultVo") != null){
					vo = (UserInfVO) userInfoMap.get("resultVo");   
					netAccount = vo.getNetAccount();
				}

				//根据adsl在BSS端查询宽带信息
				RelateCodeVO vo2 = new RelateCodeVO();
				vo2.setRelateCode(adsl);
				vo2.setProdSpec("2");
				vo2.setNativenetId(paramsMap.get("nativenetId"));
				TelLineInfService service2 = new TelLineInfService();
				resultResponse = service2.queryUserBSS(vo2);
				if(FaultCodeUtils.isEmptyFaultCode(resultResponse))
					return resultResponse;
				adslMap = (HashMap<String, String>) resultResponse.getHashMap().get("resultMap");
				if(adslMap==null){
					adslMap = new HashMap<String, String>();
					adslMap.put("alert", "查询不到数据，请检查输入!");
				}else{
					adslMap.put("alert", "");
				}
				// Added even when null, so the key is always present in adslMap.
				adslMap.put("netAccount", netAccount);
			}

			// The combined response is built only when the relate-code reply passed its check;
			// otherwise that raw reply is returned below.
			BaseWsResponse returnResponse = new BaseWsResponse();
			returnResponse.getHashMap().put("pstnMap", pstnMap);
			returnResponse.getHashMap().put("adslMap", adslMap);
			resultResponse = returnResponse;
		}
		return resultResponse; 
	}
	@Override
	public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
		// Nothing happens unless noNetDialog returns false for this result.
		if(!AlertDialogUtils.noNetDialog(result, context,proDialog)) {

			this.context = context;
			this.alterDialog = alterDialog;
			// The maps from the result replace the ones left over from searchData.
			pstnMap =  (HashMap<String,String>) result.getHashMap().get("pstnMap");
			adslMap =  (HashMap<String,String>) result.getHashMap().get("adslMap");
			Intent it = new Intent(context,TelLineInf.class);
			it.putExtra("pstnMap", pstnMap);
			it.putExtra("adslMap", adslMap);

			context.startActivity(it);
			// proDialog must be set through setProDialog before this runs.
			proDialog.dismiss();
		}
	}


	public LoadingDialog getProDialog() {
		return proDialog;
	}

	public void setProDialog(LoadingDialog proDialog) {
		this.proDialog = proDialog;
	}


}
