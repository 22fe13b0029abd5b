/*
 * Collects an old password, a new one and its confirmation, and submits the change when the button
 * is tapped. onCreate inflates the layout and then initUI binds the three fields and the button. A
 * click runs validate() before handing the old and new values to UserBO.chgPassword. validate()
 * stores the trimmed inputs in fields that the click handler then reads, so it must run first. A
 * non-empty fault code in the response shows an error dialog with the fault text; otherwise a
 * success dialog appears, and its button listener finishes the activity.
 */
package com.dradatro.framework.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;

/**
 * 密码设置
 * 
 */
public class SysPassword extends BaseActivity {

	private EditText _et_old_password = null;
	private EditText _et_new_password = null;
	private EditText _et_affirm_password = null;
	private Button _btn_submit = null;
	/**
	 * Trimmed copies of the inputs, written by validate() and read by the submit handler; they are
	 * stale until validate() has run.
	 */
	private String _old_password = null;
	private String _new_password = null;
	private String _affirm_password = null;
	private UserBO _userBO = new UserBO(null);

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GlobalInfo.getResourceId("sys_password", "layout"));// 定义内容区
		// initUI must follow setContentView, since findViewById only finds views of the inflated
		// layout; before that the lookups return null and setOnClickListener would throw.
		initUI();
		setModuleTitle(GlobalInfo.getResourceId("title_sys_changPassword", "string"), false);// 设定标题      
	}

	private void initUI() {
		_et_old_password = (EditText) findViewById(GlobalInfo.getResourceId("password$et_old_psw", "id"));
		_et_new_password = (EditText) findViewById(GlobalInfo.getResourceId("password$et_new_psw", "id"));
		_et_affirm_password = (EditText) findViewById(GlobalInfo.getResourceId("password$et_affirm_psw", "id"));
		_btn_submit = (Button) findViewById(GlobalInfo.getResourceId("password$btn_submit", "id"));
		_btn_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (validate()) {
					// Only reached when validate() returned true, so both values are non-empty,
					// trimmed and different from each other.
					BaseWsResponse response = _userBO.chgPassword(_old_password, _new_password);
					// A null or empty fault code counts as success; any other code is shown as a
					// failure together with getFaultDesc().
					if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
						DialogUtil.displayError(SysPassword.this, "密码修改失败："+response.getFaultDesc(), null);
					} else {
						DialogUtil.displaySucess(SysPassword.this, "密码修改成功", new View.OnClickListener() {

							public void onClick(View v) {
								finish();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * 数据校验方法
	 * 
	 * @return
	 */
	private boolean validate() {
		boolean valid = false;
		// Surrounding spaces are dropped before any check, so " abc " and "abc" compare as equal.
		_old_password = StringUtils.trimToEmpty(_et_old_password.getText().toString());
		_new_password = StringUtils.trimToEmpty(_et_new_password.getText().toString());
		_affirm_password = StringUtils.trimToEmpty(_et_affirm_password.getText().toString());
		// Checks run in order and the first failing one shows its toast: missing old or new, then
		// new equal to old, then a confirmation mismatch. An empty confirmation is caught by the
		// last check, since it can't equal a non-empty new password. Example: old "abc", new "abd"
		// and confirm "abd " pass after trimming.
		if (TextUtils.isEmpty(_new_password) || TextUtils.isEmpty(_old_password)) {
			Toast.makeText(this, "请填写原始密码和新密码", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (_new_password.equals(_old_password)) {
			Toast.makeText(this, "新密码与旧密码不能相同..", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (!_new_password.equals(_affirm_password)) {
			Toast.makeText(this, "新密码与确认密码不一致..", Toast.LENGTH_LONG).show();
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}
}
