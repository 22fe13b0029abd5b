/*
 * Lets the user raise a request on a complaint work order, with the request type chosen from a
 * spinner whose only real option is a transfer request. The order arrives in the intent bundle
 * "b". Confirming reads the chosen key, builds a TemplateData and runs BillAsyncTask, which calls
 * the service and shows the outcome. Unlike the feedback screen, the description is optional here;
 * only the type is checked.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class CompRequestActivity extends BaseActivity implements View.OnClickListener {
	private CompBillVO billVO;
	private Spinner typeSpinner;
	private EditText remark;
	/**
	 * Holds the key chosen at the last confirm; each attempt overwrites it, with "" when the
	 * placeholder is selected.
	 */
	private String requestType="";//请求类型：请求转派
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_request);
		setModuleTitle(R.string.bill_request, false);
		this.billVO = (CompBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}
	
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("请求");
		
		remark = (EditText) findViewById(R.id.bill_open_request_remark);//反馈描述
		typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);//请求类型
		List<KeyValue<String,String>> typeList = new ArrayList<KeyValue<String,String>>();
		// The empty key marks the placeholder, so the confirm check rejects it; "REQCHGDISP" is
		// the only key that passes.
		typeList.add(new KeyValue<String,String>("","请选择"));
		typeList.add(new KeyValue<String,String>("REQCHGDISP","请求转派"));
		new SpinnerCreater<String>(CompRequestActivity.this, typeSpinner, typeList);
		
		Button define = (Button) findViewById(R.id.bill_open_request_define);//确定
		Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);//取消
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_open_request_cancel:
			finish();
            break;
		case R.id.bill_open_request_define:
			try {
				// The cast relies on initViews filling the spinner with KeyValue items.
				requestType=((KeyValue<String,String>)typeSpinner.getSelectedItem()).getKey();
				// Returning here shows the warning and sends nothing; the screen stays open.
				if(TextUtils.isEmpty(requestType)){
					DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
					return;
				}
				// 请求
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);// 工号 dealerCode
				templateData.putString("Dispatchsn", billVO.getDispatchsn());// 派发单流水
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);// 手机号
				templateData.putString("RequestType", requestType);// 请求类型
				// The description is sent as typed, even when it is empty.
				templateData.putString("ProcDesc", remark.getText().toString());// 反馈描述
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				// Exceptions while building the request are only printed, and no task starts.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
	
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * 初始化请求wsdl所需数据
         */
        private TemplateData templateData = null;

        /**
         * @param templateData 请求wsdl所需的数据
         */
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * 请求后展示的结果
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Any status other than "0" shows the fixed failure text without the server's message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                DialogUtil.displayWarning(CompRequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // Finishes only after the user dismisses the success message.
                        CompRequestActivity.this.finish();
                    }
                });
            }
            else {
                DialogUtil.displayWarning(CompRequestActivity.this, "系统提示", "请求操作失败！", false,null);
            }
        }

        /**
         * 调用wsdl获取数据
         */
        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the "comp_request" operation with the fields from onClick and the current
            // login name.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("comp_request");
            return response;
        }
    }
}
