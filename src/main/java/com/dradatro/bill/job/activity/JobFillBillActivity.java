/*
 * Collects a free-text execution description and a completed or not-completed choice for one job
 * ticket, then submits them asynchronously to the web service operation "job_savePersonTask".
 * onCreate reads the ticket and an isDetail flag from the intent bundle under key "b", and
 * initViews wires every button to onClick and keeps completeStatus in step with the selected
 * radio. The confirm button builds a TemplateData request and hands it to BillAsyncTask, whose
 * showView reports success or failure. Cancel and back may reopen the details screen before
 * closing this one. The camera button starts the photo activity with the ticket's task id.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;

/**
 * 填写执行情况
 */
public class JobFillBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the serialized bundle extra; its task id and distill flag feed
     * both the submit request and the photo intent, so onCreate must run before any click is
     * handled.
     */
    private JobBillVO billVO;//工单列表数据vo对象
    private EditText executeDes;//执行说明
    private Button photoButton;
    /**
     * Sent as the Status field: "1" when the complete radio is checked, "0" otherwise; it starts
     * at "0" to match the radio that initViews checks by default.
     */
    private String completeStatus = "0";//是否完成,默认是未完成
    /**
     * When true, cancel and back go through returnDetail before finishing.
     */
    private boolean isDetail;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_job_fillbill);
        this.setModuleTitle(R.string.bill_fillIn, false);

        // The caller must put a bundle under "b" holding "billVO" and "isDetail"; a missing bundle
        // throws here, and a missing "isDetail" throws when unboxed to boolean on the next lines.
        Bundle bundle = this.getIntent().getBundleExtra("b");
        billVO = (JobBillVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        
        initViews();
    }

    private void initViews() {
    	// The shared header's search button is reused as the camera button, so onClick matches its
    	// id sys_search to take photos.
    	photoButton = (Button) findViewById(R.id.sys_search);
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);

        //设置标题
 		Button back=(Button)findViewById(R.id.sys$btn_return);
 		back.setOnClickListener(this);
 		TextView title=(TextView)findViewById(R.id.sys$tv_title);
 		title.setText("填写执行情况");

        executeDes = (EditText) findViewById(R.id.bill_job_fill_executeDes);
        Button define = (Button) findViewById(R.id.bill_job_fill_define);
        Button cancel = (Button) findViewById(R.id.bill_job_fill_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        final RadioButton complete = (RadioButton) findViewById(R.id.bill_job_fill_complete);
        final RadioButton uncomplete = (RadioButton) findViewById(R.id.bill_job_fill_uncomplete);
        final RadioGroup isComplete = (RadioGroup) findViewById(R.id.bill_job_fill_completeStatus);
        // The default is checked before the listener is attached, so no callback fires for it;
        // completeStatus already holds "0", so the two agree.
        uncomplete.setChecked(true);//默认值为未完成
        
        isComplete.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two radio ids change completeStatus; any other checked id leaves the
                // previous value in place.
                if (checkedId == complete.getId()) {
                    completeStatus = "1";
                } else if (checkedId == uncomplete.getId()) {
                    completeStatus = "0";
                }
            }
        });

    }
    /**
     * 调用拍照功能
     */
    public void camera(JobBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent1 = new Intent(this, Camera.class);
        intent1.putExtra("MainSn", billVO.getTaskId());
        intent1.putExtra("Dispatchsn", "");
        intent1.putExtra("Businesscode", "IDB_EOMS_PLAN");
        intent1.putExtra("actionType", actionType);
        intent1.putExtra("dealInfo", dealInfo);
        intent1.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent1);
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**单击确定按钮*/
            case R.id.bill_job_fill_define:
                String executeDesStr = executeDes.getText().toString();
                // Only an exactly empty description is rejected; text made only of spaces passes
                // and is sent as is.
                if (!"".equals(executeDesStr)) {
                    /**请求报文*/
                    TemplateData templateData = new TemplateData();
                    // Session.currUserVO must be set here, or these field reads throw.
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("PersonTaskId", billVO.getTaskId());
                    templateData.putString("Distill", billVO.getIsDistill());
                    // completeStatus is read at the moment of the tap, so a radio change after
                    // tapping does not alter this request.
                    templateData.putString("Status", completeStatus);
                    templateData.putString("ExecuteDes", executeDesStr);

                    // The task keeps its own reference to the request body and this activity; the
                    // outcome is handled later in showView.
                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    //异步提交
                    task.execute();
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "执行情况说明不能为空！",false,null);
                }
                break;
            /**单击取消按钮*/
            case R.id.bill_job_fill_cancel:
            	// returnDetail opens the detail screen only when Contans.returnOK is false;
            	// finish() below runs in every case, so otherwise the screen simply closes.
            	if(isDetail){
            		returnDetail();
            	}
                this.finish();
                break;
            /**单击返回按钮*/
            case R.id.sys$btn_return:
            	if(isDetail){
            		returnDetail();
            	}
                this.finish();
                break;
            /**单击拍照按钮*/
            case R.id.sys_search:
            	// The upload key prefers the user's mobile phone and falls back to the SIM
            	// subscriber id when that is null or empty; getSubscriberId can itself return
            	// null.
            	String groupFileKey = Session.currUserVO.mobilePhone;
            	if(groupFileKey==null || "".equals(groupFileKey)){
            		groupFileKey = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            	}
                camera(billVO, "TAKE_PHOTO", "上传",groupFileKey);//调用拍照功能
                break;
        }
    }

    /**
     * Starts JobBillDetails with the current billVO wrapped in a bundle under "billBundle", then
     * finishes; the caller also calls finish() afterwards on the same activity.
     */
    private void returnDetail() {
		if(!Contans.returnOK){
			Bundle bundle = new Bundle();
    		bundle.putSerializable("billVO", billVO);
    		Intent intent = new Intent(); 
    		intent.putExtra("billBundle", bundle);	
    		intent.setClass(JobFillBillActivity.this, JobBillDetails.class);
			startActivity(intent);
			finish();
		}
	}

	/**
     * 填写执行情况提交功能Service，多线程
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        /**
         * Stores the request body that service sends and sets the activity field inherited from
         * CommonBaseAsyTask.
         */
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success is judged only by the "status" map entry equal to "0"; any other value,
            // including a missing entry, shows the failure dialog and leaves the screen open so
            // the user can submit again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // On success the passed click listener finishes this activity, so the screen
                // closes from the dialog rather than at once.
                DialogUtil.displayWarning(JobFillBillActivity.this, "系统提示", "填写执行情况操作成功！",false,new View.OnClickListener() {
                	@Override
                	public void onClick(View v) {
                		JobFillBillActivity.this.finish();
                	}
                });
            } else {
                DialogUtil.displayWarning(JobFillBillActivity.this, "系统提示", "填写执行情况操作失败！",false,null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // CommonWsResponseParser fills the response whose map showView then reads for
            // "status".
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("job_savePersonTask");
            return response;
        }

    }


}
