/*
 * Takes a broadband account name and, when it is not empty, sends a cancel-bind request through
 * CancleBindSocketAsyncTask. It reuses the restart-socket query layout and relabels that layout's
 * button. The async task carries out the call and handles its result.
 */
package com.dradatro.ne.multi.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.CancleBindSocketAsyncTask;

/* 
  * 取消绑定Fragment
  */
public class CancelBindSocketFragment extends Fragment {

	private FragmentActivity context;
	private EditText edt_userAcct;
	private Button bt_reset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Shares the restart-socket layout, so the view IDs below belong to that layout.
		View content = inflater.inflate(R.layout.ne_frag_restartsocket_query,
				null);
		context = (FragmentActivity) inflater.getContext();
		initView(content);
		return content;
	}

	private void initView(View content) {
		edt_userAcct = (EditText) content
				.findViewById(R.id.userAcct$value_query);
		bt_reset = (Button) content.findViewById(R.id.ne_restartSocket$bt_reset);
		// The layout's button is relabelled to 取消绑定 for this action.
		bt_reset.setText("取消绑定");
		bt_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String userAcctStr = edt_userAcct.getText().toString();
				// An empty account stops here with a warning and sends no request.
				if (TextUtils.isEmpty(userAcctStr)) {
					DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！",
							false, null);
				} else {
					TemplateData templateData = new TemplateData();
					// IfID names the backend operation and IfType is fixed at 2; UserAcct carries
					// the entered account.
					templateData.putString("IfID", "OPT_CancleBindSocketForAndoroid");
					templateData.putString("IfType", "2");
					templateData.putString("UserAcct", userAcctStr);
					new CancleBindSocketAsyncTask(
							context, templateData).execute();
				}
			}
		});
	}
}
