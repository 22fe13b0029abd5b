/*
 * Lets the user request an extension to a bill's deadline. The chosen deadline and a remark are
 * checked on the confirm click. If all pass, a background task sends them to the
 * "manage_reqExtend" service together with the bill and task ids from the intent's billVO. Each
 * validation rule shows a warning and breaks out of the switch, so the task starts only when all
 * three rules pass. On a "0" status the action is also logged through CommonActionRegisterAsyTask,
 * and the screen closes once the user dismisses the result dialog; any other status keeps the
 * screen open for another try.
 */
package com.dradatro.bill.manage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 延时申请
 */
public class ManageBillReqExtendActivity extends BaseActivity implements View.OnClickListener {

    private EditText reqExtendLastTimeET;// 请求截至时间
    private EditText remarkET;

    /**
     * The bill being extended, read from the intent. Its billId and taskId go into the request,
     * and its billSn goes into the action log.
     */
    private ManageBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_reqextend);
        setModuleTitle("延时申请", false);

        // 获取工单
        billVO = (ManageBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");

        reqExtendLastTimeET = (EditText) this.findViewById(R.id.bill_manage_reqExtend_lastTime_value);
        // 精确到分钟
        new DateTimeDialog(this, reqExtendLastTimeET, "yyyy-MM-dd HH:mm");

        remarkET = (EditText) this.findViewById(R.id.bill_manage_reqExtend_remark);

        Button defineBtn = (Button) this.findViewById(R.id.bill_manage_reqExtend_define);
        defineBtn.setOnClickListener(this);

        Button cancelBtn = (Button) this.findViewById(R.id.bill_manage_reqExtend_cancel);
        cancelBtn.setOnClickListener(this);

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;

        case R.id.bill_manage_reqExtend_define:

            // 1.请求截至时间不能为空
            String lastTime = reqExtendLastTimeET.getText().toString();
            if (TextUtils.isEmpty(lastTime)) {
                DialogUtil.displayWarning(this, "系统提示", "请填写时间！",
                    false, null);
                break;
            }

            // 2.请求截至时间不能早于当前时间
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Compared with the moment of the click at minute precision. Picking the current
                // minute is rejected, because 10:15 parses to 10:15:00, which is before a click
                // made at 10:15:30.
                Date tempDate = sdf.parse(lastTime);
                if (tempDate.before(new Date())) {
                    DialogUtil.displayWarning(this, "系统提示", "\"请求截至时间\"不能早于当前时间！",
                        false, null);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 3.备注为必填项
            String remark = remarkET.getText().toString();
            if (TextUtils.isEmpty(remark)) {
                DialogUtil.displayWarning(this, "系统提示", "请填写备注！",
                    false, null);
                break;
            }

            // No parameters are passed; service reads the deadline and remark fields itself when
            // it builds the request.
            new ManageBillReqExtendAsyTask(this).execute();
            break;

        case R.id.bill_manage_reqExtend_cancel:
            this.finish();
            break;

        default:
            break;
        }
    }

    /**
     * 延时申请
     */
    private class ManageBillReqExtendAsyTask extends CommonBaseAsyTask {

        public ManageBillReqExtendAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // status为0代表成功
            String message = (String) resultResponse.getHashMap().get("message");
            // Status and message come from the response's map. A blank message is replaced with a
            // default text for either outcome.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // 调用公共异步任务，记录操作数据
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "REQEXTEND",
                    "IDM_PDA_ANDROID_MANAGEBILL", "");
                if (TextUtils.isEmpty(message)) {
                    message = "延时申请成功！";
                }
                // Finishing happens in the dialog's click handler, so the user sees the result
                // first. The failure dialog passes null and leaves the screen open.
                DialogUtil.displayWarning(ManageBillReqExtendActivity.this, "系统提示", message,
                    false, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            ManageBillReqExtendActivity.this.finish();
                        }
                    });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "延时申请失败！";
                }
                DialogUtil.displayWarning(ManageBillReqExtendActivity.this, "系统提示", message,
                    false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
        	
        	TemplateData templateData = new TemplateData();
        	// Without a billVO, the request is sent with no billId or taskId entries.
        	if (ManageBillReqExtendActivity.this.billVO != null) {
        		templateData.putString("billId", billVO.getBillId());
            	templateData.putString("taskId", billVO.getTaskId());
			}
        	templateData.putString("lastLimit", reqExtendLastTimeET.getText().toString());
        	templateData.putString("dealoperId", Session.currUserVO.userId);
            templateData.putString("remark", remarkET.getText().toString());
            
            // Sends the request as the current session user through the manage_reqExtend operation
            // and parses the reply with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<>(templateData,
                Session.currUserVO.userId, new CommonWsResponseParser()).invoke("manage_reqExtend");
            return response;
        }

    }

}
