/*
 * Takes an account name and, when it is not empty, sends an unlock request through
 * ChgUserStateAsyncTask. It shares the restart-socket query layout and relabels that layout's
 * button. The call and its result are left to the async task.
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
import com.dradatro.ne.service.ChgUserStateAsyncTask;

/* 
  * 帐号解锁Fragment
  */
public class ChgUserStateFragment extends Fragment {

	private FragmentActivity context;
	private EditText edt_userAcct;
	private Button bt_reset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the restart-socket layout, the same one the cancel-bind screen uses.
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
		// Relabelled to 解锁 for the unlock action.
		bt_reset.setText("解锁");
		bt_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String userAcctStr = edt_userAcct.getText().toString();
				// An empty account shows a warning and sends nothing.
				if (TextUtils.isEmpty(userAcctStr)) {
					DialogUtil.displayWarning(context, "系统信息", "帐号不能为空！",
							false, null);
				} else {
					TemplateData templateData = new TemplateData();
					// Same request shape as cancel-bind but for OPT_chgUserState, with UserState 0
					// added as the state value sent for the account.
					templateData.putString("IfID", "OPT_chgUserState");
					templateData.putString("IfType", "2");
					templateData.putString("UserAcct", userAcctStr);
					templateData.putString("UserState", "0");
					new ChgUserStateAsyncTask(
							context, templateData).execute();
				}
			}
		});
	}
}
