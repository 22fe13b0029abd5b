/*
 * Lets the user enter a text for a project bill and submit it to the "bcproject_proSchemeBill"
 * service, together with the current user's login name and phone and the bill's business code,
 * task id and main serial number. The bill arrives as a serialized "billVO" inside a Bundle stored
 * under "b" in the starting intent. The confirm button builds the request and runs BillAsyncTask.
 * The cancel and return buttons only close the screen. When the service answers with status "0",
 * the success dialog's button sets result code 202 and finishes.
 */
package com.dradatro.bill.opeandpro.bcproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProBill;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * @description 方案制定
 */
public class BcprojectproSchemebillActivity extends BaseActivity implements View.OnClickListener {
	private EditText advice;
	private String advicesString;
	private OpeandProVO billVO;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_bcproject_proschemebill);
		setModuleTitle("项目里程碑", false);
		// 拿到订单信息
		billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");

		initViews();
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("项目里程碑");
		advice = (EditText) findViewById(R.id.bill_bcp_prosche_advice);
		Button define = (Button) findViewById(R.id.bill_bcp_prosche_define);
		Button cancel = (Button) findViewById(R.id.bill_bcp_prosche_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_bcp_prosche_define:
				// Whatever the field holds, an empty string included, is sent as ProcDesc.
				advicesString = advice.getText().toString();
				try {
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("Businesscode", billVO.getBusinesscode());
					templateData.putString("ProcDesc", advicesString);
					templateData.putString("TaskId", billVO.getTaskId());
					templateData.putString("MainSn", billVO.getMainSn());
					new BillAsyncTask(templateData, this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.bill_bcp_prosche_cancel:
				finish();
				break;
			case R.id.sys$btn_return:
				finish();
				break;
			default:
				break;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success. Any other value, or none, takes the failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(BcprojectproSchemebillActivity.this, "系统提示", "提交成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, OpeandProBill.class);
						// The intent only carries the result and is not started. The code 202 goes
						// back to whichever activity started this screen, such as a host that used
						// request code 1.
						activity.setResult(202, intent);
						BcprojectproSchemebillActivity.this.finish();
					}
				});
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				// A null or empty message becomes "", so the dialog reads "提交失败！" instead of
				// ending in "null".
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				DialogUtil.displayWarning(BcprojectproSchemebillActivity.this, "系统提示", "提交失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the six values built in onClick under the current login name and parses the
			// reply with the common parser into the map that showView reads.
			return new WsCaller<>(templateData, Session.currUserVO.loginName,
				new CommonWsResponseParser()).invoke("bcproject_proSchemeBill");
		}

	}
}
