/*
 * Records the result of a business test on a cut-over bill and submits it. The No radio button,
 * checked at start, means agree and submits at once. The Yes button means reject: it reveals the
 * person-type rows and submits only after the user confirms, picks a person type and writes an
 * opinion. The click handler sets the fields opinion and personTypeSelected, and
 * CutoffBillTestAsyTask sends them together with the bill from the intent and the session user's
 * ids to "cutoffBill_handle". When the returned status is "0", the activity returns RESULT_OK and
 * closes.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cutoff.service.GetPersonTypeAsyTask;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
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
 * 业务测试
 */
public class CutoffBillTestActivity extends BaseActivity implements OnClickListener{
    /**
     * Read from the "bundle" extra in onCreate. Its cutover, status and task ids are sent with
     * every submission.
     */
    private CutoffBillVO cutoffBillVO;
    private EditText suggestionET;
    private Spinner personTypeSpinner;
    private TableRow personTypeTitle, personTypeValue;
    private RadioButton radioBtnYes, radioBtnNo;
    /**
     * Sent as TO_STATUS. It holds the chosen key only after a reject is confirmed with a person
     * type picked, and the agree path resets it to empty.
     */
    private String personTypeSelected = "";
    /**
     * Sent as OPINION, either "agree" or "reject". It is set on each press of the confirm button,
     * before any request starts.
     */
    private String opinion = "agree";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cutoff_test);
        setModuleTitle("业务测试", false);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        cutoffBillVO = (CutoffBillVO) bundle.getSerializable("cutoffBillVO");

        radioBtnYes = (RadioButton) findViewById(R.id.bill_cutoff_test_yes);
        radioBtnYes.setOnClickListener(this);
        radioBtnNo = (RadioButton) findViewById(R.id.bill_cutoff_test_no);
        radioBtnNo.setOnClickListener(this);
        // setChecked does not fire the click listener, so the person-type rows are hidden
        // explicitly below to match the default No choice.
        radioBtnNo.setChecked(true);
        personTypeTitle = (TableRow) findViewById(R.id.bill_cutoff_test_personType_TR_title);
        personTypeValue = (TableRow) findViewById(R.id.bill_cutoff_test_personType_TR_value);
        personTypeTitle.setVisibility(View.GONE);
        personTypeValue.setVisibility(View.GONE);
        personTypeSpinner = (Spinner) findViewById(R.id.bill_cutoff_test_personType);
        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();  
		// The placeholder has an empty key, which the reject path treats as no person type chosen.
		list.add(new KeyValue<String, String>("", "请选择"));
		// Only the placeholder is in the spinner at this point. GetPersonTypeAsyTask, started at
		// the end of onCreate, is given this spinner and the code "IDD_CUTOVER_PERSON_TYPE".
		new SpinnerCreater<String>(this, personTypeSpinner, list);
        suggestionET = (EditText) findViewById(R.id.bill_cutoff_test_suggestion);

        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_test_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_test_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 获取相关信息
        new GetPersonTypeAsyTask(CutoffBillTestActivity.this, personTypeSpinner, "IDD_CUTOVER_PERSON_TYPE").execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.bill_cutoff_test_no:     	
	        	personTypeTitle.setVisibility(View.GONE);
	        	personTypeValue.setVisibility(View.GONE);
	        	break;
	        case R.id.bill_cutoff_test_yes:  	
	        	personTypeTitle.setVisibility(View.VISIBLE);
	            personTypeValue.setVisibility(View.VISIBLE);
	        	break;
	        case R.id.bill_cutoff_test_define:
	            if(radioBtnYes.isChecked()){
	            	// opinion is set before the confirmation dialog appears. If the user cancels,
	            	// nothing is sent, and the next press sets it again.
	            	opinion = "reject";
	            	DialogUtil.displayQuestion(this, "系统提示", "你确定要退单吗？", new OnClickListener() {		
						@Override
						public void onClick(View v) {
							// The person type is read only when a reject is confirmed. The agree
							// path clears it, so TO_STATUS is then sent empty.
							personTypeSelected = ((KeyValue<String, String>) personTypeSpinner.getSelectedItem()).getKey();
							// The checks run in order, person type first and then the opinion
							// text. Each failure shows a warning and sends nothing.
							if(TextUtils.isEmpty(personTypeSelected)){
								DialogUtil.displayWarning(CutoffBillTestActivity.this, "系统提示", "请选择退单“环节类型”！", false, null);
							}else {
								String suggestion = suggestionET.getText().toString();
								if(TextUtils.isEmpty(suggestion)){
									DialogUtil.displayWarning(CutoffBillTestActivity.this, "系统提示", "请填写退单意见！", false, null);
								}else {
									new CutoffBillTestAsyTask(CutoffBillTestActivity.this).execute();
								}
							}
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});	
	            }else if(radioBtnNo.isChecked()){
	            	opinion = "agree";
	            	personTypeSelected = "";
	            	// 调用后台接口
	            	new CutoffBillTestAsyTask(CutoffBillTestActivity.this).execute();
	            }
	        	break;
	        case R.id.bill_cutoff_test_cancel:
	        	finish();
	            break;
	        case R.id.sys$btn_return:
	            finish();
	            break;
	        default:
	    	    break;
    	}
    }

    /**
     * Runs the submission through CommonBaseAsyTask: service builds and sends the request, and
     * showView reports its result.
     */
    private class CutoffBillTestAsyTask extends CommonBaseAsyTask {
        public CutoffBillTestAsyTask(Activity activity) {
            // Stores the host in the inherited activity field that the base task uses.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... paramsWS) {
        	// Builds the request from the bill, the two choice fields, the current session user's
        	// ids and the suggestion text. REALCUTOVERENDTIME is always sent empty.
        	TemplateData templateData = new TemplateData();

            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
            templateData.putString("TASKID", cutoffBillVO.getTaskId());
            templateData.putString("OPINION", opinion);
            templateData.putString("TO_STATUS", personTypeSelected);
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            templateData.putString("DEALPOSTID", Session.currUserVO.postId);
            templateData.putString("DEALUNITID", Session.currUserVO.unitId);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("REALCUTOVERENDTIME", "");
            templateData.putString("REMARK", suggestionET.getText().toString());
            
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(
                    templateData, Session.currUserVO.userId,new CommonWsResponseParser());
            // Invokes the "cutoffBill_handle" operation and returns the parsed response, which is
            // then passed to showView.
            BaseWsResponse response = caller.invoke("cutoffBill_handle");
            return response;
        }

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// message may be absent. A default text is then shown for the success case or the
			// failure case.
			String message = (String) resultResponse.getHashMap().get("message");
			// Only a status of exactly "0" counts as success. Any other value, or a missing
			// status, is reported as failure and keeps the screen open.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				if(TextUtils.isEmpty(message)){
					message = "操作成功！";
				}
				DialogUtil.displayWarning(CutoffBillTestActivity.this, "系统提示", message, false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Returns RESULT_OK with the launching intent once the user dismisses the
						// success message.
						setResult(RESULT_OK, getIntent());
						finish();
					}
				});
			} else {
				if(TextUtils.isEmpty(message)){
					message = "操作失败！";
				}
				DialogUtil.displayWarning(CutoffBillTestActivity.this, "系统提示", message, false, null);
			}
		}

    }
}
