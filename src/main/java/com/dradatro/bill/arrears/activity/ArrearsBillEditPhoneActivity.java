/*
 * Changes the contact phone of an arrears work order. The current backup number is shown for
 * reference and the new number is entered by hand. Confirming with a non-empty new number runs
 * ArrearsBillEditphoneAsyTask, which sends the change to the "arrears_editPhone" service. On
 * success it registers an EDITPHONE action for the order and closes the screen once the user
 * dismisses the success message. Cancel closes the screen without sending anything.
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

public class ArrearsBillEditPhoneActivity extends BaseActivity implements OnClickListener {

	private EditText		oldphoneET;

	private EditText		newphoneET;

	private ArrearsBillInfoVO	billVO;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_arrears_editphone);
		//set显示标题
		setModuleTitle(R.string.bill_arrears_editphone, false);
		// The order comes from the "billVO" entry of the "bundle" extra. A missing order leaves
		// the old-number field empty and sends empty keys to the service.
		billVO = (ArrearsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		oldphoneET = (EditText) findViewById(R.id.bill_arrears_oldphone_value);
		if (billVO != null) {
			oldphoneET.setText(billVO.getBakContactPhone());
		} 
		newphoneET = (EditText) findViewById(R.id.bill_arrears_newphone_value);
		Button defineBtn = (Button) findViewById(R.id.bill_arrears_editphone_define);
		defineBtn.setOnClickListener(this);
		Button cancelBtn = (Button) findViewById(R.id.bill_arrears_editphone_cancel);
		cancelBtn.setOnClickListener(this);
		
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		// The title bar's return button is hidden, so this screen is left through cancel, success
		// or the system back key.
		backBtn.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_arrears_editphone_define:
			String newPhone = newphoneET.getText().toString();
			// The only check on the new number is that it is not empty. Its length and format are
			// left to the server.
			if (TextUtils.isEmpty(newPhone)) {
				DialogUtil.displayWarning(this, "系统提示", "请填入“变更的新号码”！", false, null);
			} else {
				new ArrearsBillEditphoneAsyTask(this).execute();
			}
			break;
		case R.id.bill_arrears_editphone_cancel:
			this.finish();
			break;

		default:
			break;
		}
	}

	private class ArrearsBillEditphoneAsyTask extends CommonBaseAsyTask {
		
		public ArrearsBillEditphoneAsyTask(Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void showView(final BaseWsResponse wr) {
			// The base showView runs first, and then the status is checked. Only "0" counts as
			// success.
			super.showView(wr);
			if ("0".equals(wr.getHashMap().get("status"))) {
				if (billVO != null) {
					// The action is registered only when the order is known. The success dialog
					// appears either way.
					new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(), "EDITPHONE", "IDM_PDA_ANDROID_ARREARS_EDITPHONE", "" });
				}
				DialogUtil.displayWarning(ArrearsBillEditPhoneActivity.this, "系统提示", "联系号码变更成功！", false, new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The screen closes only when the user dismisses the success dialog, so
						// the confirmation stays visible.
						ArrearsBillEditPhoneActivity.this.finish(); // 关闭当前界面
					}
				});
			} else {
				String info = (String) wr.getHashMap().get("message");
				// A failure appends the server message directly to the fixed text. A null message
				// shows up as the text "null".
				DialogUtil.displayWarning(ArrearsBillEditPhoneActivity.this, "", "联系号码变更失败！" + info, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			if (billVO != null) {
				templateData.putString("MAINSN", billVO.getMainSn());
				// The order's record SN is sent as TASKID next to its main SN.
				templateData.putString("TASKID", billVO.getRecordSn());
			} else {
				templateData.putString("MAINSN", "");
				templateData.putString("TASKID", "");
			}
			templateData.putString("TELEPHONE", newphoneET.getText().toString());
			templateData.putString("DEALOPER", Session.currUserVO.userId);
			// The operator's ID and the device's PSDN address, prefixed with "[PDA]", go with the
			// new number so that the server can record who made the change and from where.
			templateData.putString("IPADDRESS", "[PDA]" + NativeNetMap.getPsdnIp());
			BaseWsResponse wr = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("arrears_editPhone");
			return wr;
		}
	}
}
