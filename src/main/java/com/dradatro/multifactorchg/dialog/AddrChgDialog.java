/*
 * Shows a dialog with one address field; its query button checks that the field is non-empty, then
 * starts AddressForAddrChgAsyncTask with the session's area code and the typed address.
 */
package com.dradatro.multifactorchg.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.multifactorchg.service.AddressForAddrChgAsyncTask;
import com.dradatro.utils.StringHelper;

import java.util.HashMap;

/**
 * 查询装机地址
 */
public class AddrChgDialog {

	public void showDialog(final Activity context, HashMap<String, Object> dataMap) {
		
		CustomDialog addrChgDg = new CustomDialog(context, R.layout.multifactor_addrchg_query,0);
		addrChgDg.setTitle("查询装机地址");
		addrChgDg.setDescHeight(0);
		
		final EditText addrEt = (EditText) addrChgDg.getView().findViewById(R.id.addrchg_et);
		
		addrChgDg.setPositiveButton("查询", new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//查询地址
				if(StringHelper.isEmpty(addrEt.getText().toString())) {
					// An empty address only shows a warning, and no request is started.
					DialogUtil.displayWarning(context, "系统提示", "请输入地址！",false, null);
				} else {
					TemplateData templateData = new TemplateData();
					// The area code is read from the session when the button is pressed, not when
					// the dialog opens.
					templateData.putString("AreaCode", (String) Session.getSession().getAttribute("areaCode"));
					templateData.putString("Address", addrEt.getText().toString());
					new AddressForAddrChgAsyncTask(context,templateData).execute();
				}
			}
		});
		
		addrChgDg.setNegativeButton("取消", null);
		addrChgDg.show();
		
	}
}
