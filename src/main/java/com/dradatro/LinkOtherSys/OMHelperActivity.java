/*
 * Forwards at once to another app through an implicit intent action, passing the current user's
 * login name as the omusername extra, and then closes itself. If the start fails, it shows a
 * warning whose button closes the activity instead.
 */
package com.dradatro.LinkOtherSys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 运维助手 PDA转换出口
 *
 */
public class OMHelperActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		link(); 
	}
	
	
	/**
	 * 跳转
	 */
	private void link() {
		// When no app handles the action, startActivity throws, and control lands in the catch.
		try {
			Intent intent = new Intent();
			intent.setAction("cn.xc.omhelper.ENTRY");
			intent.putExtra("omusername", Session.currUserVO.loginName);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			DialogUtil.displayWarn(this, "请确认本机已安装运维助手系统",
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							OMHelperActivity.this.finish();
						}
			});
		}
	}
	
}
