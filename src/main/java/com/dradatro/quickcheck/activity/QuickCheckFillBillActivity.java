/*
 * Collects the execution report for one quick-check job and submits it to the job_savePersonTask
 * web service. Coordinates are not measured here. They are read from shared preferences under the
 * quickcheck keys, and only if the stored time flag is under 60 minutes old; otherwise the confirm
 * button stays disabled. The radio group keeps completeStatus current and the camera button opens
 * the Camera activity for photo upload. Confirming checks the description, builds a TemplateData
 * and runs SavePersonTaskAsyncTask, whose success dialog sets RESULT_OK and closes the screen.
 */
package com.dradatro.quickcheck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.equipmentrepair.service.EquipmentInfoParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.quickcheck.vo.JobInfoVO;
import com.dradatro.utils.Camera;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuickCheckFillBillActivity extends BaseActivity implements View.OnClickListener {
    private EditText         executeDes;
    private Button           define;
    private Button           cancel;
    private JobInfoVO        jobInfoVO;
    /**
     * Defaults to "2", the value the inspection radio button maps to, so "2" is sent if the user
     * never changes the selection.
     */
    private String           completeStatus      = "2";

    /**
     * Shared-preference keys for the last captured longitude, latitude, address and capture time;
     * the time only counts if it parses with the sd pattern.
     */
    private final static String GLOBALLgtStr           = "quickchecklongitude";
    private final static String GLOBALLatStr           = "quickchecklatitude";
    private final static String GLOBALAddrStr          = "quickcheckAddr";
    private final static String GLOBALAddTimeFlagStr   = "quickcheckTimeFlag";

    /**
     * Parses the stored time flag at minute precision, because seconds are not part of the
     * pattern.
     */
    private static final SimpleDateFormat sd           = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String            timeFlag;
    String                    longitude;
    String                    latitude;
    String                    height;
    TextView                  location;
    private Button            photoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_job_fillbill);
        this.setModuleTitle(R.string.bill_fillIn, false);
        jobInfoVO = (JobInfoVO) getIntent().getSerializableExtra("jobInfoVO");
        initViews();
    }

    private void initViews() {
        photoButton = (Button) this.findViewById(R.id.sys_search);
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);// 改变默认显示的背景图片
        photoButton.setOnClickListener(this);

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // 显示标题
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("填写执行情况");

        location = (TextView) this.findViewById(R.id.bill_job_fill_location);
        location.setVisibility(View.VISIBLE);

        executeDes = (EditText) this.findViewById(R.id.bill_job_fill_executeDes);

        define = (Button) this.findViewById(R.id.bill_job_fill_define);
        // Starts disabled and is enabled only further down, once usable stored coordinates are
        // found.
        define.setEnabled(false);

        cancel = (Button) this.findViewById(R.id.bill_job_fill_cancel);
        cancel.setOnClickListener(this);

        define.setOnClickListener(this);

        final RadioButton complete = (RadioButton) this.findViewById(R.id.bill_job_fill_complete);
        final RadioButton uncomplete = (RadioButton) this.findViewById(R.id.bill_job_fill_uncomplete);
        final RadioButton inspectionComplete = (RadioButton) this.findViewById(R.id.bill_job_fill_inspection);

        RadioGroup isComplete = (RadioGroup) this.findViewById(R.id.bill_job_fill_completeStatus);
        // Maps the checked button to the code sent as Status: complete gives "1", uncomplete gives
        // "0" and inspection gives "2".
        isComplete.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == complete.getId()) {
                    completeStatus = "1";
                } else if (checkedId == uncomplete.getId()) {
                    completeStatus = "0";
                } else if (checkedId == inspectionComplete.getId()) {
                    completeStatus = "2";
                }
            }

        });
        Date curDate = new Date();
		// An empty or malformed flag makes sd.parse throw. The empty catch then leaves
		// isTimeFlagValid false, so no coordinates load and the confirm button stays disabled.
		timeFlag = GlobalInfo.getStringSharedPre(GLOBALAddTimeFlagStr, "");
		boolean isTimeFlagValid = false;
		try {
			Date timeFlagDate = sd.parse(timeFlag);
			// A flag 60 minutes old or older shows a timeout toast and resets the coordinates to
			// "0.0" and the address and flag to empty. The next visit then also fails to parse the
			// flag and starts without a location.
			if (compareDateMinuteToAnotherDate(curDate, timeFlagDate) < 60) {
				isTimeFlagValid = true;
			} else {
				Toast.makeText(this, "坐标已经超时,请重新巡检", Toast.LENGTH_SHORT).show();
				GlobalInfo.setStringSharedPre(GLOBALLatStr, "0.0");
				GlobalInfo.setStringSharedPre(GLOBALLgtStr, "0.0");
				GlobalInfo.setStringSharedPre(GLOBALAddrStr, "");
				GlobalInfo.setStringSharedPre(GLOBALAddTimeFlagStr, "");
			}
		} catch (Exception e) {
		}
		if (isTimeFlagValid) {
			latitude = GlobalInfo.getStringSharedPre(GLOBALLatStr, "0.0");
			longitude = GlobalInfo.getStringSharedPre(GLOBALLgtStr, "0.0");
			// Enables confirm unless both values are still the "0.0" default; one non-default
			// coordinate is enough to pass.
			if (!("0.0".equals(longitude) && "0.0".equals(latitude))) {
				location.setText("经度:" + longitude + " 纬度:" + latitude);
				define.setEnabled(true);
			}

		}
    }
    // 调用相机拍照上传
    public void camera(JobInfoVO billVO, String actionType, String dealInfo,String operateMachineIp) {
        // Task-specific extras for the Camera activity: the person task id as MainSn, an empty
        // dispatch number and a fixed business code. The activity is started without waiting for a
        // result.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getPersonTaskId());
        intent.putExtra("Dispatchsn", "");
        intent.putExtra("Businesscode", "IDB_EOMS_PLAN");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        this.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_job_fill_define:
                savePersonTask();
                break;
            case R.id.bill_job_fill_cancel:
                this.finish();
                break;
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.sys_search:
            	// Uses the logged-in user's mobile number as the upload phone and falls back to
            	// the SIM subscriber ID from TelephonyManager when that number is null or empty.
            	String operateMachineIp = Session.currUserVO.mobilePhone ;
            	if(operateMachineIp == null || "".equals(operateMachineIp)){
            		TelephonyManager telephoneManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					operateMachineIp = telephoneManager.getSubscriberId();
				}
            	
            	camera( jobInfoVO,  "TAKE_PHOTO",  "上传", operateMachineIp);// 上传照片
                break;
                
        }
    }

    /**
     * 调用作业单服务job_savePersonTask保存作业计划单
     */
    public void savePersonTask() {
        // Latitude and longitude stay null when no valid stored location was loaded, so this guard
        // stops a submit without coordinates.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            DialogUtil.displayWarning(this, "系统提示", "经纬度未能获取，请稍等", false, null);
            return;
        }
        String executeDesStr = executeDes.getText().toString();
        if ("".equals(executeDesStr)) {
            DialogUtil.displayWarning(this, "系统提示", "执行情况说明不能为空！", false, null);
        } else {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName",Session.currUserVO.loginName);
            templateData.putString("Longitude", longitude);// 经度
            templateData.putString("Latitude", latitude);// 纬度
            templateData.putString("Height", height);// 高度
            templateData.putString("ExecuteDes", executeDesStr);
            templateData.putString("PersonTaskId", jobInfoVO.getPersonTaskId());
            templateData.putString("Status", completeStatus);
            // Turns the job's yes/no Distill text into "1" or "0"; any other value, null included,
            // is sent as an empty string.
            String distill = "";
            if ("是".equalsIgnoreCase(jobInfoVO.getDistill())) {
                distill = "1";
            } else if ("否".equalsIgnoreCase(jobInfoVO.getDistill())) {
                distill = "0";
            }
            templateData.putString("Distill", distill);
            templateData.putString("EquipCode", jobInfoVO.getEquipCode());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            new SavePersonTaskAsyncTask(this, templateData).execute();
        }
    }

    /**
     * Runs the save through the CommonBaseAsyTask lifecycle: onPreExecute labels the progress
     * dialog, service makes the web-service call, and showView reacts to the response.
     */
    public class SavePersonTaskAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public SavePersonTaskAsyncTask(Activity activity, TemplateData templateData) {
            // activity is a field of the base task, and showView uses it as the owner of its
            // dialogs.
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("正在保存信息...");
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new EquipmentInfoParser());
            BaseWsResponse response = wsCaller.invoke("job_savePersonTask");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null or empty fault code means the call itself succeeded. The service's own status
            // "0" in the response map then marks a successful save, and any other status only
            // shows the returned message.
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(activity, "系统提示", resultResponse.getHashMap().get("message") + "",
                            false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(QuickCheckFillBillActivity.this,
                                            QuickCheckDetailActivity.class);
                                    // Setting RESULT_OK and finishing returns to
                                    // QuickCheckDetailActivity, whose onActivityResult then
                                    // finishes that screen too.
                                    QuickCheckFillBillActivity.this.setResult(Activity.RESULT_OK, intent);
                                    QuickCheckFillBillActivity.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", resultResponse.getHashMap().get("message") + "",false,
                            null);
                }
            } else {
                // Faults show a generic failure text from the resources instead of the fault
                // details.
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

    }
    
	/**
	 * Returns whole minutes from startDate to endDate, cut toward zero. For example, 59 minutes 59
	 * seconds gives 59, which still passes the under-60 check, while exactly 60 minutes gives 60,
	 * which does not.
	 */
	public long compareDateMinuteToAnotherDate(Date endDate, Date startDate) {
		long end = endDate.getTime();
		long start = startDate.getTime();
		int minute = (int) ((end - start) / (60 * 1000));
		return minute;
	}
}
