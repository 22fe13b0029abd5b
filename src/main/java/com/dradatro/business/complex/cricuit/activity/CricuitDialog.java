/*
 * Shows a one-field query dialog and, on confirm, opens ResultActivity with the entered value, an
 * area code and the query type. The constructor decides once from the session whether the user may
 * pick a city; showAlterDialog then builds the dialog, wires its views and shows or hides the city
 * spinner to match. The confirm listener reads the spinner and text field later, after
 * showAlterDialog has assigned them.
 */
package com.dradatro.business.complex.cricuit.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class CricuitDialog implements IAlterDialog{

	private Activity context;

	private View searchView = null;
	
	TextView label= null;
	TextView value = null;
	LinearLayout cityLayout = null;
	Spinner spinner = null;
	
	/**
	 * True when the session's nativeNetId is null, empty or "0000002"; it decides both the
	 * spinner's visibility and where the area code comes from.
	 */
	private boolean isPro=false;
	private String type;
	
	public CricuitDialog(String type){
		String nativeNetId = Session.currUserVO.nativeNetId;
		if (nativeNetId == null || nativeNetId.equals("")||nativeNetId.equals("0000002")) {
			isPro = true;
		}
		this.type = type;
	}
	
	@Override
	public void showAlterDialog(Activity context, String param) {

		this.context = context;
		// Copied into a final local so the anonymous listener can use it; a null param makes
		// confirm also finish the calling activity.
		final String tempStr = param;
		searchView = AlertDialogUtils.alertTextDialog(this.context,
				R.layout.common_dialog_layout, type, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						String areaCode;
						// With the city choice shown, the name of the selected spinner entry is
						// turned into a code; otherwise the code comes from the user's own
						// nativeNetId.
						if(isPro){
							String areaName =  String.valueOf(spinner.getItemAtPosition(spinner.getSelectedItemPosition()));
							areaCode = NativeNetCodeUtils.areaName2Code(areaName);
						}
						else{
							String nativeNetId = Session.currUserVO.nativeNetId;
							areaCode = NativeNetCodeUtils.getItmsAreaCode(nativeNetId);
						}
						
						String valueStr = value.getText().toString();
						System.out.println("===========" + areaCode);
						// Empty input shows a warning and skips both the launch and the dismiss.
						if(valueStr.length()==0){
							DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
						}
						else{

							Intent intent = new Intent(context,
									ResultActivity.class);
							intent.putExtra("faultCode", valueStr);
							intent.putExtra("areaCode", areaCode);
							intent.putExtra("type", type);
							context.startActivity(intent);
							dialog.dismiss();
							if (tempStr == null) {
								context.finish();
							}
						}
					};
				}); 
		label  = (TextView)searchView.findViewById(R.id.common_dialog_label);
		if(type.equals("光路路由信息"))
			label.setText("光路编号");
		else
			label.setText("业务号码");
		value = (TextView)searchView.findViewById(R.id.common_dialog_value);
		cityLayout = (LinearLayout)searchView.findViewById(R.id.common_dialog_nativenet_layout);
		spinner = (Spinner)searchView.findViewById(R.id.common_dialog_spinner);
		ArrayAdapter<String> wideTypeAdapter =new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.areaName));
        wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(wideTypeAdapter);
		if(isPro)
			cityLayout.setVisibility(View.VISIBLE);
		else
			cityLayout.setVisibility(View.GONE);
	}
}
