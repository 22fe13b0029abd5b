/*
 * Shows a pop-up form where the user picks a local network from a spinner and types a service
 * number, then opens OneBillQueryActivity with both values. The spinner listener stores the
 * selected network code in ano, and the query button checks that value before going on. The dialog
 * stays open until both values are present.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;

import java.util.HashMap;

public class OneBillDialog implements IAlterDialog {
	/**
	 * Code of the currently selected local network. The spinner listener writes it and the query
	 * button reads it; it is null until a selection is made.
	 */
	public String ano;
	public  Spinner city3;
	private int arno;
	private String cityname3;
	private View dialogView;

	private Spinner regionSP;
	private String regionCode;
	private TemplateData templateData;
	private Spinner nativeNet = null;
	private String userAcct = "";// 用户账号

	int pos = 0;


	@Override
	public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
		final CustomDialog formDialog = new CustomDialog(context,R.layout.ne_onebill_query);
		formDialog.setTitle("一键平移");
		
		dialogView = formDialog.getView();
		final EditText paramuserInfoET = (EditText)dialogView.findViewById(R.id.oneBill$value_query);
		city3=(Spinner) dialogView.findViewById(R.id.oneBill$nativeNet);
		
		final Contans c3=new Contans();
		// The adapter and getCityCodeBySelectedIndex both come from the same Contans instance, so
		// a spinner position maps to an entry in the same code list that filled the spinner.
		ArrayAdapter<String> adapter3=c3.initCityCode(context);
        city3.setAdapter(adapter3);
        city3.setPrompt("请选择城市");
        city3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
			
			@Override
			public  void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				arno=position;
				// The same code is stored in both cityname3 and ano, and the query button tests
				// ano.
				cityname3=c3.getCityCodeBySelectedIndex(context, position);
				ano=cityname3;
			}
		});
        
		
		Log.d("ano", ano+"");

		formDialog.setPositiveButton("查询", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is set before validation so that any warning leaves the form open for
				// correction; only the success branch sets it back to true.
				formDialog.close = false;// 默认不关闭对话框
				userAcct = paramuserInfoET.getText().toString();
				// The network is checked before the number, so when both are empty only the
				// network warning appears.
				if(ano==null||"".equalsIgnoreCase(ano)){
				   DialogUtil.displayWarning(context, "系统信息", "选择本地网！", false,null);
				}else if (TextUtils.isEmpty(userAcct)) {
					DialogUtil.displayWarning(context, "系统信息", "业务号码不能为空！", false, null);
				}  else {
					formDialog.close = true;// 关闭对话框
					cityname3=ano;
					
					templateData = new TemplateData();
					templateData.putString("AreaCode", cityname3);
					templateData.putString("AccNbr", userAcct);
					Intent it=new Intent();
					// These extra keys, AreaCode and AccNbr, are the same ones OneBillMainActivity
					// sends to OneBillQueryActivity.
					it.putExtra("AreaCode", cityname3);
					it.putExtra("AccNbr", userAcct);
					
					it.setClass(context, OneBillQueryActivity.class);
					context.startActivity(it);
				}
			}
		});
	
		formDialog.setNegativeButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		formDialog.show();
	}

}
