package com.dradatro.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;

/**
 * 加载中提示框(布局sys_loading，提示文字为其中的TextView dialog_loading)
 */
public class LoadingDialog extends Dialog {

	private TextView loadingName;

	private String name;

	public LoadingDialog(Context context) {
		super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GlobalInfo.getResourceId("sys_loading", "layout"));
		loadingName = (TextView) findViewById(GlobalInfo.getResourceId("dialog_loading", "id"));
		// show前设置的提示文字在创建后显示
		if (name != null) {
			loadingName.setText(name);
		}
	}

	/**
	 * 设置提示文字，显示前后均可调用
	 */
	public void setLoadingName(String name) {
		this.name = name;
		if (loadingName != null) {
			loadingName.setText(name);
		}
	}
}
