/*
 * Sends one feedback request for a pre-processed VPN number without showing any layout. onCreate
 * reads mainSn and vpnSn from the intent and starts FeedBackAsyTask. Its service adds the current
 * user's login name and mobile phone to the request and calls "vpn_predeal_feedback". showView
 * shows the returned feedback text when status is "0", or a fixed failure warning otherwise.
 */
package com.dradatro.bill.vpnpre.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.vpnpre.service.getFeedBackParser;
import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * VPN预处理查询反馈处理
 */
public class UserInfoFeedbackActivity extends BaseActivity{

	private String vpnSn;
	private String mainSn;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		mainSn = getIntent().getExtras().getString("mainSn");
		vpnSn = getIntent().getExtras().getString("vpnSn");
		// Runs with no parameters; service reads mainSn and vpnSn from the outer fields instead.
		new FeedBackAsyTask(UserInfoFeedbackActivity.this).execute();
	}
	
	/**
	 * VPN预处理查询反馈处理
	 */
	private class FeedBackAsyTask extends CommonBaseAsyTask{

		public FeedBackAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// On success the displayed message is the result text parsed into the VO under the key
			// "userInfoVO".
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				UserInfoVO userInfoVO = (UserInfoVO)resultResponse.getHashMap().get("userInfoVO");
				DialogUtil.displayWarning(UserInfoFeedbackActivity.this, "系统提示",
						userInfoVO.getExcResult_FeedBack(), false, null);
			} else {
				DialogUtil.displayWarning(UserInfoFeedbackActivity.this, "系统提示",
						"反馈失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", mainSn);
			templateData.putString("adslHmCode", vpnSn);
			templateData.putString("outlineName", Session.currUserVO.loginName);
			templateData.putString("outlinePhone", Session.currUserVO.mobilePhone);
			BaseWsResponse response = new WsCaller<getFeedBackParser>(templateData,Session.currUserVO.userId,new getFeedBackParser()).invoke("vpn_predeal_feedback");
			return response;
		}
	}
	
}
