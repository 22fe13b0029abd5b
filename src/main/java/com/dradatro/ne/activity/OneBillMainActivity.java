/*
 * Full-screen version of the same entry form: the user picks a local network and enters a service
 * number. The confirm button then opens OneBillQueryActivity with those values as the AreaCode and
 * AccNbr extras. The spinner listener keeps the selected code in ano, and the cancel button
 * finishes the activity.
 */
package com.dradatro.ne.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

/**
 * 一键平移
 */

public class OneBillMainActivity extends BaseActivity implements View.OnClickListener {
	private EditText paramuserInfoE;
	public  Spinner city3;
	public   String ano;
	private String  userAcct = "";// 用户账号

	int pos = 0;

	

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.ne_onebill_query);
		setModuleTitle("一键平移工单",false);
		
		initViews();
		
        
	}

	/**
	 * This must run after setContentView, because every view lookup here reads from the
	 * ne_onebill_query layout. Both buttons share this activity's onClick.
	 */
	private void initViews() {
		Button define	= (Button) findViewById(R.id.bill_oneBill_define);
		Button cancel	= (Button) findViewById(R.id.bill_oneBill_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

		paramuserInfoE = (EditText) findViewById(R.id.oneBill$value_query);
		city3=(Spinner) findViewById(R.id.oneBill$nativeNet);
		final Contans c3=new Contans();
       ArrayAdapter<String> adapter3=c3.initCityCode(this);
       city3.setAdapter(adapter3);
       city3.setPrompt("请选择本地网");
       city3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public  void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The code is looked up by position in the same Contans instance that built the
				// adapter, which keeps the index and the code list aligned.
				ano=c3.getCityCodeBySelectedIndex(OneBillMainActivity.this, position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
	}
	/*
	 * 点击事件处理逻辑
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.bill_oneBill_define:
			userAcct = paramuserInfoE.getText().toString();
			// An unset or empty network code is rejected first, then an empty number. Only when
			// both checks pass is the query screen started, and this screen stays open beneath it.
			if(ano==null||"".equalsIgnoreCase(ano)){
				   DialogUtil.displayWarning(OneBillMainActivity.this, "系统信息", "选择本地网！", false,null);
				}else if (TextUtils.isEmpty(userAcct)) {
					DialogUtil.displayWarning(OneBillMainActivity.this, "系统信息", "业务号码不能为空！", false, null);
				}else{
					Intent it=new Intent();
					it.putExtra("AreaCode", ano);
					it.putExtra("AccNbr", userAcct);
					it.setClass(this, OneBillQueryActivity.class);
					startActivity(it);
				}
			
			break;
		case R.id.bill_oneBill_cancel:
			this.finish();
			break;
		default:
			break;
		}
	}

}
