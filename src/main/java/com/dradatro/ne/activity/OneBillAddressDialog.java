/*
 * Dialog that asks for an address and a local network, then sends AreaCode and Address to
 * OneBillAddressAsyncTask for an address lookup. The spinner shows names from R.array.nativeNet,
 * while the code that is sent comes from R.array.complex_line_nativeNetValue at the same index.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;

import java.util.HashMap;

/**
 * 地址查询接口
 */
public class OneBillAddressDialog implements IAlterDialog {

	private View dialogView;
	private Spinner nativeNet = null;
	private TemplateData templateData;
	private Spinner regionSP;

	/**
	 * Set only from the spinner's selection listener; it is null until the first selection event,
	 * and the empty check treats null as "not selected".
	 */
	private String regionCode;
	private String addressName = "";

	@Override
	public void showAlterDialog(final Activity context, String loginName,
			HashMap<String, String> dataMap) {

		final CustomDialog formDialog = new CustomDialog(context,
				R.layout.ne_onebill_address);
		formDialog.setTitle("地址查询");
		dialogView = formDialog.getView();

		final EditText addressET = (EditText) dialogView
				.findViewById(R.id.oneBill_move_address);

		// 初始化本地网下拉框
		regionSP = (Spinner) dialogView.findViewById(R.id.oneBill_move_nativeNet);
		ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, context.getResources()
						.getStringArray(R.array.nativeNet));
		specialAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		regionSP.setAdapter(specialAdapter);
		regionSP.setPrompt("请选择本地网");
		regionSP.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The lookup is by index, so both string arrays must have the same length and
				// order; selecting position 3 sends complex_line_nativeNetValue[3].
				regionCode = context.getResources().getStringArray(R.array.complex_line_nativeNetValue)[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		formDialog.setPositiveButton("查询地址", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close flag stays false on either validation warning and becomes true only
				// when the query is started.
				formDialog.close = false;
				addressName = addressET.getText().toString();

				if (TextUtils.isEmpty(addressName)) {
					DialogUtil.displayWarning(context, "系统信息", "地址不能为空！",
							false, null);
				} else if (TextUtils.isEmpty(regionCode)) {
					DialogUtil.displayWarning(context, "系统信息", "选择本地网！",
							false, null);
				} else {
					formDialog.close = true;
					// A new request object is built on each valid click, holding only the area
					// code and the address.
					TemplateData templateData = new TemplateData();
					templateData.putString("AreaCode", regionCode);
					templateData.putString("Address", addressName);
					OneBillAddressAsyncTask task = new OneBillAddressAsyncTask(
							context, templateData);
					task.execute();
				}
			}
		});

		// Cancel adds no action of its own beyond CustomDialog's handling.
		formDialog.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		formDialog.show();
	}
}
