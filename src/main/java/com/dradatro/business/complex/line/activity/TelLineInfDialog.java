/*
 * Shows a search dialog that collects a fault code and, for province-level users, a local network
 * picked from a spinner, then runs the query on a background task. showAlterDialog builds the
 * dialog first, then finds the input field and uses the session's native net id to decide whether
 * the spinner is filled or hidden. The button's click listener runs later and reads that stored
 * state. It builds the parameter map and warns on an empty code; otherwise it starts an
 * AlterDialogComAsyncTask with a RelateCodeService and hands that service the task's progress
 * dialog.
 */
package com.dradatro.business.complex.line.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.line.service.RelateCodeService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TelLineInfDialog implements IAlterDialog{
	private View searchView = null;
	private String loginName = null;
	private Spinner nativenetid = null;
	/**
	 * Keyed by display name with the id as value; LinkedHashMap keeps the resource array order, so
	 * the spinner lists names in the order of R.array.nativeNet.
	 */
	private Map<String,String> nativenetidMap = new LinkedHashMap<String, String>();
	private TextView nativenetidTextView = null;
	private String nativeNetCode = null;
	/**
	 * Set on each showAlterDialog call from the session id. It decides both whether the spinner is
	 * shown and where the click listener takes nativenetId from.
	 */
	private boolean isProvinceCompany = false;
	private Activity context;
	
	EditText et = null;
	SelectArgsVO vo = null;
	@Override
	public void showAlterDialog(Activity context, String loginName) {
		this.context = context ;
		this.loginName = loginName ;
		// The listener is created before et and nativenetid are looked up below; it only runs on a
		// click, after showAlterDialog has assigned them.
		searchView = AlertDialogUtils.alertTextDialog(this.context,R.layout.complex_telephone_lineinf_search,
				"线路信息查询", "查询",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								IAlterDialogBaseBo iBaseBo = new RelateCodeService();
								Map<String, String> paramsMap = new HashMap<String, String>();
								paramsMap.put("loginName", loginName);
								paramsMap.put("faultCode", et.getText().toString());
								// This runs before the empty-input check, so
								// FillDataUtils.addBusinessNumber also receives an empty code.
								FillDataUtils.addBusinessNumber(et.getText().toString(), vo);
								String nativenetIdText = "";
								if(isProvinceCompany){
									// The spinner shows names, so the selected name is mapped back
									// to its id value before it is sent.
									nativenetIdText = nativenetidMap.get(nativenetid.getSelectedItem().toString());
								}else{
									// The spinner is hidden for these users, so the session's own
									// id is read again at click time and sent.
									nativeNetCode = Session.currUserVO.nativeNetId;
									nativenetIdText = nativeNetCode;
								}
								paramsMap.put("nativenetId", nativenetIdText);
								// An empty code only gives a warning; no task is started and the
								// dialog's listener returns.
								if(TextUtils.isEmpty(paramsMap.get("faultCode"))) {
									DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
								}else {
									// The Dialog handed to the task is the one stored as the
									// search view's tag.
									AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog)searchView.getTag(),context, iBaseBo);		
									// The progress dialog stays open after the task; the listener
									// then passes it to the service, whose handleResult dismisses
									// it after starting TelLineInf.
									asyncTask.setDismissproDialog(false);//放到方法处理所用
									//去执行webservice调用
									asyncTask.execute(paramsMap);
									((RelateCodeService)iBaseBo).setProDialog(asyncTask.getProDialog()) ; 
								} 
							}
						});
		
		et = (EditText)searchView.findViewById(R.id.complex$tel_line_earch_et_faultCode);
		FillDataUtils.fillBusinessNumber(et, vo);
		nativeNetCode = Session.currUserVO.nativeNetId;
	    // This decides the branch below and is also read by the click listener and the spinner
	    // listener.
	    isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);
	    if(isProvinceCompany){
	    	String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
				String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
				// Names and values are paired by index, so R.array.nativeNetValue needs at least
				// as many entries as R.array.nativeNet.
				for(int i=0 ; i < nativenetNameArray.length; i++){
					nativenetidMap.put(nativenetNameArray[i],nativenetValueArray[i]);
				}
				nativenetid = (Spinner)searchView.findViewById(R.id.complex$tel_line_sp_nativenetid);
				SpinnerCreater sc1 = new SpinnerCreater(context,nativenetid,nativenetidMap,true);
				// onCreat returns the spinner to use from here on, so the field is reassigned.
				nativenetid = sc1.onCreat();
				nativenetid.setPrompt("请选择本地网");
				nativenetid.setOnItemSelectedListener(new SelectLocalNetSpinner());
				// Preselects the current local net held in vo, if any.
				FillDataUtils.fillCurrLocalNet(nativenetid, vo);  
			}else{
				nativenetid = (Spinner)searchView.findViewById(R.id.complex$tel_line_sp_nativenetid);
				nativenetid.setVisibility(View.GONE);
				nativenetidTextView = (TextView)searchView.findViewById(R.id.complex$tel_line_search_tv_nativenetid);
				// Both the spinner and its label are hidden, since the session id is used instead.
				nativenetidTextView.setVisibility(View.GONE);
			}
	}
	
	
	/**
	 * Records the chosen position in vo through FillDataUtils.addCurrLocalNet. It is only
	 * registered in the province branch, so its check repeats the condition that registered it.
	 */
	private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {
		@Override
		
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
	    		if(isProvinceCompany){
	    		 	FillDataUtils.addCurrLocalNet(vo, position);  
	    		}
	    	}
	    	
	    	@Override
	    	public void onNothingSelected(AdapterView<?> parent) {

	    	}
    	}
	

}
