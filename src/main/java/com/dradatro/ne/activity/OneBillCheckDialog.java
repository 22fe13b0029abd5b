/*
 * Shows the validation results for a whole-service move order as a list of ProductInfBillVO rows
 * inside a CustomDialog. The ListView's height is fixed to the sum of the measured row heights, so
 * every row is visible without the list scrolling. The dialog has only a negative button, whose
 * label says that orders still in progress block the move. showAlterDialog does nothing; callers
 * use showCheckDialog.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.vo.ProductInfBillVO;

import java.util.HashMap;
import java.util.List;

/**
 * 全业务移机调单
 */
public class OneBillCheckDialog implements IAlterDialog {

	private View dialogView;
	
	private Spinner nativeNet = null;

	private TemplateData templateData;
	
	private String userAcct = "";
	
	int pos=0;


	private String nativeCode = "";

	@Override
	public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
	}

	public void showCheckDialog(final Activity context, String title, List<ProductInfBillVO> compBillList) {

		final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_onebill_check);
		dialogView = formDialog.getView();
		ListView listView = (ListView) dialogView.findViewById(R.id.oneBill_check_list);

		TextView jiaoyanTextView = (TextView) dialogView.findViewById(R.id.oneBill_jiaoyan_title);
		jiaoyanTextView.setText("校验结果:");

		// 新建一个适配器
		OneBillCheckAdapter oneAdapter = new OneBillCheckAdapter(context, compBillList);

		// 设置特定高度
		LayoutParams listParams = listView.getLayoutParams();

		// Adds up the natural height of each row; three rows measuring 40 px each give a list
		// height of 120 px.
		int listViewHeight = 0;
		// 循环适配器的项
		View listItem = null;
		for (int i = 0; i < compBillList.size(); i++) {
			listItem = oneAdapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified size specs, so each row reports the height its
			// content needs.
			listItem.measure(0, 0);
			listViewHeight += listItem.getMeasuredHeight();
		}

		// 设置高度
		listParams.height = listViewHeight;

		// The height is fixed before the adapter is attached, and the dialog is sized from these
		// layout params.
		listView.setLayoutParams(listParams);

		listView.setAdapter(oneAdapter);

		// This is the only button, so the dialog offers no way to continue the move.
		formDialog.setNegativeButton("有在途单不能平移!", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		formDialog.show();
	}

}
