/*
 * Lets the user write a feedback note for a composite-install bill, optionally attach a recording
 * and take photos, then sends the note to the "compBill_feedback" web service. The bill VO comes
 * from the "b" bundle of the launching intent. Its serial numbers feed the recording, photo and
 * submit steps. onActivityResult stores a returned recording as markup in playRecordInput, and the
 * confirm button puts that markup before the typed remark. A recording therefore has to come back
 * before the user submits if it is to be included.
 */
package com.dradatro.bill.comp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.Camera;
import com.dradatro.utils.NativeNetMap;

import java.io.File;

/**
 * 功能描述：组客装工单 反馈
 */
public class CompBillFeedbackActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Read in onCreate from the "b" bundle under "billVO"; if the launching intent has no "b"
	 * bundle, getBundleExtra returns null and onCreate throws.
	 */
	private CompBillVO billVO;//组客装传递的工单VO
	private EditText remark;//反馈描述
	/**
	 * Holds HTML button markup for the last returned recording. It stays empty until a recording
	 * comes back, and each new recording replaces it, so only the latest one is sent.
	 */
	private String playRecordInput = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        Intent intent = getIntent();
        Bundle myBundle = intent.getBundleExtra("b");
        billVO = (CompBillVO) myBundle.getSerializable("billVO");
        
        initViews();
	}

	/**
     * 方法功能：初始化控件
     */
    private void initViews() {
        // 返回按钮
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 标题栏
        TextView titleTV = (TextView) findViewById(R.id.sys$tv_title);
        titleTV.setText("反馈");

        // 反馈描述
        remark = (EditText) findViewById(R.id.compBill$feedback_et_controlInfo);
        
        Button bill_btn_define = (Button) findViewById(R.id.bill_comp_feedback_define);
        Button bill_btn_cancel = (Button) findViewById(R.id.bill_comp_feedback_cancel);
        bill_btn_cancel.setOnClickListener(this);
        bill_btn_define.setOnClickListener(this);
        
        ImageView audioRecoderBtn = (ImageView) findViewById(R.id.compbill_feedback_audio$btn);
        audioRecoderBtn.setOnClickListener(this);
        
        ImageView imageBtn = (ImageView) findViewById(R.id.compbill_feedback_photo$btn);
        imageBtn.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.compbill_feedback_audio$btn:
			//录音
			this.video();
			break;
		case R.id.compbill_feedback_photo$btn:
			//拍照
			this.camera();
			break;
		case R.id.bill_comp_feedback_define:
			// 反馈提交事件
			String remarkSrt = this.remark.getText().toString();
			// TextUtils.isEmpty is true only for null or zero length, so a remark of spaces passes
			// and is submitted.
			if (TextUtils.isEmpty(remarkSrt)) {
				DialogUtil.displayWarning(this, "系统提示", "反馈描述不能为空！", false,
						null);
			} else {
				try {
					TemplateData templateData = new TemplateData();
					templateData.putString("MAINSN", this.billVO.getMainSn());
	                templateData.putString("DISPATCHSN", this.billVO.getDispatchSn());
					templateData.putString("OPERATOR", Session.currUserVO.userId);
					templateData.putString("IPADDRESS", "[PDA]"+NativeNetMap.getPsdnIp()); 
					
					// The recording markup goes first in one string: with a recording, REMARK is
					// the "<input ...>" markup followed directly by the typed text; without one it
					// is just the text.
					templateData.putString("REMARK",this.playRecordInput+remarkSrt);	//含录音
					
					//开启异步任务
					new BillAsyncTask(templateData, this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.bill_comp_feedback_cancel:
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
	 * Opens the Audio screen with the main serial number; its result comes back through
	 * onActivityResult under request code 14121602.
	 */
	private void video(){
    	Intent intent = new Intent(this, Audio.class);
    	intent.putExtra("MainSn", this.billVO.getMainSn());
        startActivityForResult(intent, 14121602);
    }

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // A canceled or failed result leaves playRecordInput as it was.
	    if (android.app.Activity.RESULT_OK == resultCode) {
	    	switch (requestCode) {
			case 14121602:
				// The returned intent must carry a "bundle" extra holding the recorded File under
				// "tempFile"; otherwise this line or the next throws.
				Bundle myBundle = data.getBundleExtra("bundle");
				File tempFile = (File) myBundle.getSerializable("tempFile");
				// Only the file name and main serial number go into the markup; e.g. a file named
				// "x" and main SN "M1" give onClick="playRecord('x','M1')".
				this.playRecordInput = "<input class=\"button\" type=\"button\" value=\"播放\" title=\"反馈录音\" onClick=\"playRecord('"+tempFile.getName()+"','" + this.billVO.getMainSn() + "')\">";
				// The local file is deleted as soon as its name is taken; the markup keeps only
				// the name.
				tempFile.delete();
				break;
			default:
				break;
			}
		}
	}
	
	private void camera(){
		// The session user's mobile phone number is sent as UploadPhone; when it is null or empty,
		// the SIM subscriber ID from TelephonyManager is used instead.
		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = mTelephonyMgr.getSubscriberId();
		}
    	Intent intent = new Intent(this, Camera.class);
    	intent.putExtra("MainSn", this.billVO.getMainSn());
    	intent.putExtra("actionType", "TAKE_PHOTO");
    	intent.putExtra("dealInfo", "拍照上传");
    	intent.putExtra("UploadPhone", operateMachineIp);
    	// Started without a result request, so taking photos never changes the feedback remark.
    	this.startActivity(intent);
    } 
	
	/**
	 * 功能描述：工单反馈提交异步任务
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		/**
		 * Filled in completely by onClick before the task starts; service sends it unchanged.
		 */
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			//记录反馈动作
			new CommonActionRegisterAsyTask().execute(CompBillFeedbackActivity.this.billVO.getMainSn(), "FEEDBAK", "IDM_PDA_ANDROID_COMPBILL", "");
			
			// Only status "0" counts as success; any other value, or a missing status (null),
			// shows the failure dialog.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(CompBillFeedbackActivity.this, "系统提示",
						"反馈成功！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The screen closes only once the user dismisses the success
								// dialog.
								CompBillFeedbackActivity.this.finish();
							}
						});
			} else {
				DialogUtil.displayWarning(CompBillFeedbackActivity.this, "系统提示",
						"反馈失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Calls the "compBill_feedback" operation for the current user; CommonWsResponseParser
			// builds the map that showView reads "status" from.
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("compBill_feedback");
			return result;
		}
	}
}
