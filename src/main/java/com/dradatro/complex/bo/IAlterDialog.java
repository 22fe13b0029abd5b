package com.dradatro.complex.bo;

import android.app.Activity;

import java.util.HashMap;

// 组件查询结果对话框，所有结果对话框都实现该接口
public interface IAlterDialog {

	/**
	 * 展示弹出对话框
	 * 
	 * @param activity
	 * @param title
	 *            对话框标题
	 * @param data
	 *            对话框数据
	 */
	public void showAlterDialog(Activity activity, String title,
			HashMap<String, String> data);
}
