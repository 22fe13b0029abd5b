/*
 * Lets the user enter an ITV account, choose an operation and submit it. The spinner offers only
 * the menu names whose code has a dialog registered in AlertDialogConf.confMap. On submit, the
 * account is stored through FillDataUtils and the chosen name is mapped back to its code. The
 * matching IAlterDialog is then shown with the login name and the intent's data map, and the back
 * button finishes the activity.
 */
package com.dradatro.iptv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.iptv.bo.AlertDialogConf;
import com.dradatro.iptv.bo.IAlterDialog;
import com.dradatro.iptv.bo.ItvMenu;
import com.dradatro.common.utils.FillDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItvMainActivity extends Activity implements View.OnClickListener{
	
	private Button backBut;
	
	private Button queryBut;
	
	private TextView title;	
	
	private EditText itvNumber;
	
	private Spinner operationType;
	
	private Button submit;
	
	/**
	 * Comes from the "dataMap" intent extra and is passed unchanged to the chosen dialog. It is
	 * null when the extra is absent.
	 */
	private HashMap<String, String> mData;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_main);
		mData = (HashMap<String, String>)getIntent().getSerializableExtra("dataMap");
		initData();
		setListener();		
	}
	
	private void initData(){
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		title = (TextView) findViewById(R.id.com$tv_title);
		submit = (Button) findViewById(R.id.itvunit$submit);		
		itvNumber = (EditText) findViewById(R.id.et_itv_number);		
		// Prefills the account field with a stored ITV account.
		FillDataUtils.fillItvAccount(itvNumber);
		title.setText("ITV综合网管");
		queryBut.setVisibility(View.GONE);
		
		operationType = (Spinner) findViewById(R.id.itvunit$operationtype);
		String[] operation = new ItvMenu().getItvMenuName();
		Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
		List<String> list = new ArrayList<String>();
		// The outer loop walks the registered codes, so spinner entries follow the map's iteration
		// order rather than the menu order. Codes are compared ignoring case.
		Iterator<String> iter = confMap.keySet().iterator();
		while (iter.hasNext()){
			String key = iter.next();
			for (String name : operation){
				if(key.equalsIgnoreCase(ItvMenu.getItvMenuCodeByName(name))){ 
					list.add(name);
				}
			}
		}
		
		int size = list.size();
		ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list.toArray(new String[size]));
		operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationType.setAdapter(operationAdapter);
		operationType.setPrompt("请选择操作");
		operationType.setOnItemSelectedListener(new SpinnerListener());
		
		// Giving the title focus keeps the account field from taking focus when the screen opens.
		title.setFocusableInTouchMode(true);
		title.requestFocus();
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		submit.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.itvunit$submit:
				// An empty account shows the "information incomplete" warning and sends nothing.
				if(!TextUtils.isEmpty(itvNumber.getText().toString())){
					FillDataUtils.addItvAccount(itvNumber.getText().toString());
					ItvMenu menu = new ItvMenu();
					// The spinner shows names, so the selected name is turned back into the code
					// used as the confMap key.
					String key = menu.getItvMenuCodeByName(operationType.getSelectedItem().toString());
					Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
					IAlterDialog iface = confMap.get(key);
					if(iface!=null){
						iface.showAlterDialog(this,
								Session.currUserVO.loginName, mData);
					}else{
						// A code without a registered dialog gets a "still in development" notice.
						DialogUtil.displayWarning(this, "系统消息", "系统开发中......",
								false, null);
					}															
				}else{
					DialogUtil.displayWarning(this, "系统消息", "您填写的信息不完整", false, null);
				}
				break;
			case R.id.com$backButton:
				this.finish();
				break;
		}
		
	}
	
	/**
	 * Both callbacks are empty, and the selection is read from the spinner only when submit is
	 * pressed.
	 */
	private class SpinnerListener implements AdapterView.OnItemSelectedListener{	
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View view, int index,
				long position) {
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

	}

}
