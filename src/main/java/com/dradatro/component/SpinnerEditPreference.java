package com.dradatro.component;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.framework.base.GlobalInfo;

import java.util.Arrays;

/**
 * 带下拉选择的文本配置项：下拉框列出数组sys_ip_address_name，选中一项后把数组sys_ip_address中
 * 同一位置的地址填入输入框，输入框仍可手工修改。
 */
public class SpinnerEditPreference extends EditTextPreference {

	public SpinnerEditPreference(Context context) {
		super(context);
	}

	public SpinnerEditPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpinnerEditPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAddEditTextToDialogView(View dialogView, final EditText editText) {
		super.onAddEditTextToDialogView(dialogView, editText);
		final String[] addresses = getContext().getResources().getStringArray(
				GlobalInfo.getResourceId("sys_ip_address", "array"));
		String[] names = getContext().getResources().getStringArray(
				GlobalInfo.getResourceId("sys_ip_address_name", "array"));

		Spinner spinner = new Spinner(getContext());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// 当前地址在列表中时选中该项
		final int index = Arrays.asList(addresses).indexOf(editText.getText().toString());
		spinner.setSelection(index < 0 ? 0 : index, false);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// 当前地址不在列表中时，打开对话框时的首次回调不改动输入框
			private boolean first = index < 0;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (first) {
					first = false;
					return;
				}
				editText.setText(addresses[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ViewGroup container = (ViewGroup) editText.getParent();
		container.addView(spinner, container.indexOfChild(editText));
	}
}
