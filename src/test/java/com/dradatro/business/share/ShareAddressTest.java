package com.dradatro.business.share;

import org.junit.Test;

import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.share.activity.ShareAddressActivity;

/** Sharing the client's address by SMS from 地址分享 on the home grid. */
public class ShareAddressTest extends TabScreensTestBase {

	private static void send(String numbers) {
		ShareAddressActivity a = fromMenu("IDM_PDA_ANDROID_SHAREADDRESS");
		((EditText) a.findViewById(R.id.receiver)).setText(numbers);
		a.findViewById(R.id.msg_send).performClick();
	}

	@Test
	public void sendsToEveryNumber() {
		send("13800000001,13800000002;13800000003");
		see("信息全部发送成功");
	}

	@Test
	public void atMostFiveNumbers() {
		send("13800000001,13800000002,13800000003,13800000004,13800000005,13800000006");
		see("最多输入5个号码");
	}
}
