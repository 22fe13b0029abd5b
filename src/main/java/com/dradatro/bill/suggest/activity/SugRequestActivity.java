/*
 * Collects a request type and a free-text description for the work order passed in through the
 * launching intent, and submits them to the sug_request web service. onCreate must read billVO
 * from the intent before any click, because onClick later reads its dispatch serial. The confirm
 * handler builds a TemplateData from the session user, the order and the form, then hands it to
 * BillAsyncTask. Its service call sends the request, and showView closes the screen only when the
 * returned "status" is "0".
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 *	请求
 *	service：sug_request
 */
public class SugRequestActivity extends BaseActivity implements OnClickListener{
	
	private SugBillVO billVO;//工单实体
	private EditText remark;//处理描述
	private String requestType = "";
	private Spinner typeSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_open_request);
		this.setModuleTitle(R.string.bill_request, false);
		// The launching intent must carry a "b" bundle holding a serializable "billVO"; without it
		// this line throws and the activity cannot start.
		this.billVO = (SugBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}
	
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
		TextView title = (TextView) super.findViewById(R.id.sys$tv_title);
		title.setText("请求");
		//处理描述
		remark = (EditText)findViewById(R.id.bill_open_request_remark);
		typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
		// The first entry has an empty key and serves as a placeholder; the confirm handler
		// rejects it through TextUtils.isEmpty, so REQCHGDISP is the only code that can be
		// submitted.
		List<KeyValue<String, String>> keyvalueList = new ArrayList<KeyValue<String, String>>();
		keyvalueList.add(new KeyValue<String, String>("", "请选择"));
		keyvalueList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
		new SpinnerCreater<String>(SugRequestActivity.this, typeSpinner, keyvalueList);
		Button define = (Button) findViewById(R.id.bill_open_request_define);
		Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	/**
	 * 实现按钮监听事件
	 */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.sys$btn_return:
		case R.id.bill_open_request_cancel:
			SugRequestActivity.this.finish();
			break;
		case R.id.bill_open_request_define://确定
			try {
				requestType = (String) ((KeyValue) typeSpinner.getSelectedItem()).getKey();
				if (TextUtils.isEmpty(requestType)) {
					DialogUtil.displayWarning(SugRequestActivity.this, "系统提示", "请选择请求类型！", false, null);
				} else {
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("RequestType", requestType);
					templateData.putString("ProcDesc", remark.getText().toString());
					new BillAsyncTask(templateData,SugRequestActivity.this).execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	//提交数据
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;
		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only the string "0" under "status" counts as success, so a numeric 0 or a missing
			// key leads to the failure dialog.
			final Object code = resultResponse.getHashMap().get("status");
			if("0".equals(code)){
				DialogUtil.displayWarning(SugRequestActivity.this, "系统提示", "请求操作成功！", false, new OnClickListener() {
					public void onClick(View v) {
						SugRequestActivity.this.finish();
					}
				});
			}else{
				DialogUtil.displayWarning(SugRequestActivity.this, "系统提示", "请求操作失败！", false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the payload built in onClick to the sug_request service along with the session
			// login name; CommonWsResponseParser turns the reply into the map that showView reads.
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse resultResponse = wsCaller.invoke("sug_request");
			return resultResponse;
		}
	}
}
