/*
 * Builds a query dialog for line records and opens LinInfoShowActivity with the result.
 * showAlterDialog pre-fills the number from dataMap, fills the area spinner from Contans and the
 * specialty spinner from a fixed list, and tracks the chosen area in nativeCode. The query button
 * checks the number, stores clogCode and specialtyCode in fields, and starts QueryLineAsyncTask.
 * That task's showView reads the same fields to build the Intent, so one instance carries this
 * state between dialogs.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetLineInfoParser;
import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类：LineQueryDialog.java
 */
public class LineQueryDialog implements IAlterDialog {
	private int pos = 0;
	private LineInfoVO lineInfoVO;
	/**
	 * Rebuilt on each query click and handed to the task.
	 */
	private TemplateData templateData;
	private String clogCode = "";
	private String specialtyCode = "";
	/**
	 * Stays empty until the area spinner's selection callback sets it.
	 */
	private String nativeCode = "";
	private View dialogView;
	
	@Override
	public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {

		// 窗口对象
		final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_lineinfo_query, 0);
		formDialog.setTitle(context.getString(R.string.complex_line_query));

		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);

		// 专业类型
		final Spinner speciatyIdSP = (Spinner) dialogView.findViewById(R.id.complex_line_specialty$value_query);

		// 宽带帐号
		final EditText clogCodeET = (EditText) dialogView.findViewById(R.id.complex_line_clogCode$value_query);

		// 初始赋值
		if (dataMap != null) {
			// TextUtils.isEmpty covers null and empty, so only a non-empty number is shown, though
			// the field still takes whatever the map returned.
			clogCode = dataMap.get("clogCode");
			if (!TextUtils.isEmpty(clogCode)) {
				clogCodeET.setText(clogCode);
			}
		}		

		// 归属地市
		final Spinner areaCodeSP = (Spinner) dialogView.findViewById(R.id.complex_line_areaCode$value_query);
		final Contans c = new Contans();
		ArrayAdapter<String> adapter3 = c.initCityCode(context);
		areaCodeSP.setAdapter(adapter3);
		areaCodeSP.setPrompt("请选择本地网");

		areaCodeSP.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Maps the selected position to an area code via Contans; a query sent before any
				// selection callback uses the empty default.
				nativeCode = c.getCityCodeBySelectedIndex(context, arg2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Keys repeat: two entries share "0" and two share "2", and only the key is sent, so
		// entries with the same key produce the same request.
		List<KeyValue<String, String>> speciatyIdList = new ArrayList<KeyValue<String, String>>();
		speciatyIdList.add(new KeyValue<String, String>("1", "天翼宽带有线"));
		speciatyIdList.add(new KeyValue<String, String>("0", "固定电话"));
		speciatyIdList.add(new KeyValue<String, String>("0", "公用电话"));
		speciatyIdList.add(new KeyValue<String, String>("2", "网络视讯(IPTV)"));
		speciatyIdList.add(new KeyValue<String, String>("2", "E家电话"));
		new SpinnerCreater<KeyValue<String, String>>(context, speciatyIdSP, speciatyIdList);

		// 设置按钮实现
		formDialog.setPositiveButton(context.getString(R.string.query), new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 查询信息
				clogCode = clogCodeET.getText().toString();
				if (TextUtils.isEmpty(clogCode)) {
					// An empty number shows a warning whose button calls formDialog.show() again,
					// returning the user to the form.
					DialogUtil.displayWarning(context, "系统信息", "业务号码不能为空", false, new OnClickListener() {
						@Override
						public void onClick(View v) {
							formDialog.show();
						};
					});
				} else {
					// The cast relies on the specialty spinner holding the KeyValue items built
					// above.
					specialtyCode = ((KeyValue<String, String>) speciatyIdSP.getSelectedItem()).getKey();
					templateData = new TemplateData();
					// Sent as picked, without the zero-padding the customer query in
					// LinInfoShowActivity applies.
					templateData.putString("AreaCode", nativeCode);// 归属地
					templateData.putString("SpecialtyCode", specialtyCode);
					templateData.putString("ClogCode", clogCode);
					new QueryLineAsyncTask(context, templateData).execute();
				}
			}
		});
		// 设置按钮实现
		formDialog.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		formDialog.show();
	}

	/**
	 * 类：QueryLineAsyncTask.java
	 * @description 查询线路信息
	 */
	private class QueryLineAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryLineAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code wins; otherwise status "1" means a line was returned.
			if (null != resultResponse.getFaultCode() && !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
			} else if ("1".equals(resultResponse.getHashMap().get("status"))) {
				// Writes the dialog's lineInfoVO field, not a local.
				lineInfoVO = (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
				if (lineInfoVO != null) {
					Intent intent = new Intent(activity, LinInfoShowActivity.class);
					intent.putExtra("lineInfoVO", lineInfoVO);
					intent.putExtra("clogCode", clogCode);
					// The specialty key chosen in the spinner; LinInfoShowActivity offers its
					// search button only for key "0".
					intent.putExtra("specialtyCode", specialtyCode);
					intent.putExtra("nativeCode", nativeCode);
					activity.startActivity(intent);
					// Clears the stored number once the result screen is launched; the next query
					// reads it again from the text field.
					clogCode = "";
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "当前没有线路信息！" + resultResponse.getHashMap().get("message"), false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Calls rim_queryResource as the logged-in user, with GetLineInfoParser building the
			// response map that showView reads.
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new GetLineInfoParser()).invoke("rim_queryResource");
		}
	}
}
