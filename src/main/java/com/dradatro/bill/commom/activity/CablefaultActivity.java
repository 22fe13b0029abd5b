/*
 * Builds and submits a cable-fault dispatch order from a form. The fault serial number, alarm time
 * and fault location come from the launching intent. A random ClogCode is generated when the
 * screen is created. On confirm, the chosen line type decides which fields are required and how
 * the detail text is phrased. The task sends that text, with fixed literal fields, the current
 * time and the user's ids, to the "common_bill_cablefault" service. On success the reply's main
 * serial number and message are shown, and the screen closes only when the reply marks the order
 * as not a repeat.
 */
package com.dradatro.bill.commom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonCablefaultParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.GuidGenerator;
import com.dradatro.utils.SpinnerCreater;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 线缆故障派单
 *
 */
public class CablefaultActivity extends BaseActivity implements View.OnClickListener {

    private EditText addrInfo;//地址信息
    private Spinner lineType;//线路类型 （配线光缆,'配线电缆'）
    private EditText lightCount;//对数
    private EditText lineNum;//线序
    private EditText faultNum;//芯数
    private EditText faultDesc;//故障描述
    /**
     * These three values come from intent extras and are sent unchanged; a missing extra is sent
     * as null.
     */
    private String alarmTime;
    private String srcMainSn; //故障单流水号
    private String faultAddr;//故障位置
    private String clogCode;
  
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_common_cablefault);
        setModuleTitle(R.string.bill_common_cablefault, false);

        // Generated once per screen instance, so repeated submits from the same screen all carry
        // the same ClogCode.
        clogCode = GuidGenerator.genRandomGUID();
        srcMainSn = getIntent().getStringExtra("srcMainSn");
        alarmTime = getIntent().getStringExtra("alarmTime");
        faultAddr = getIntent().getStringExtra("faultAddr");
        
        addrInfo = (EditText) findViewById(R.id.bill_common_cablefault_addr);
        lineType = (Spinner) findViewById(R.id.bill_common_cablefault_lineType);
        lightCount = (EditText) findViewById(R.id.bill_common_cablefault_lightCount);
        lineNum = (EditText) findViewById(R.id.bill_common_cablefault_lineNum);
        faultNum = (EditText) findViewById(R.id.bill_common_cablefault_faultNum);
        faultDesc = (EditText) findViewById(R.id.bill_common_cablefault_faultdesc);

        // The spinner's entries come from a string array; only the two line-type strings tested in
        // onClick get validation and a detail text.
        new SpinnerCreater<String>(this, lineType,
        		getResources().getStringArray(R.array.bill_common_cablefault));
        
    
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        Button comfirn = (Button) findViewById(R.id.sys_search);
        comfirn.setVisibility(View.VISIBLE);
        // The shared search button is restyled and used as the submit button.
        comfirn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirn.setOnClickListener(this);

    }

    @SuppressLint("SimpleDateFormat")
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return://返回按钮
            finish();
            break;
        case R.id.sys_search://提交按钮
        	
        	// The current device time, in the default time zone and in "yyyy-MM-dd HH:mm:ss" form,
        	// is sent as FirstReceptTime.
        	Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(date);
            System.out.println("dateStr:"+dateStr);

            String addrStr = addrInfo.getText().toString();
            String lineTypeStr = lineType.getSelectedItem().toString();
            String lightCountStr = lightCount.getText().toString();
            String lineNumStr = lineNum.getText().toString();
            String faultNumStr = faultNum.getText().toString();
            String desc = faultDesc.getText().toString();
            
            //判断故障描述详情信息
            String descDetail = "";
			// Cable needs address, pair count and line order. Example: "A", "5", "3" gives
			// "A,5对电缆坏,线序3,请处理！".
			if ("配线电缆".equals(lineTypeStr)) {
				if (TextUtils.isEmpty(addrStr) || TextUtils.isEmpty(lineTypeStr)
						|| TextUtils.isEmpty(lightCountStr)
						|| TextUtils.isEmpty(lineNumStr)) {
					DialogUtil.displayWarning(this, "系统提示", "请填写完善!", false, null);
					return;
				} else {
					descDetail = addrStr+","+lightCountStr+"对电缆坏,线序"+lineNumStr+",请处理！";					
				}
			} else if ("配线光缆".equals(lineTypeStr)) {
				if (TextUtils.isEmpty(addrStr) || TextUtils.isEmpty(lineTypeStr)
						|| TextUtils.isEmpty(lightCountStr)
						|| TextUtils.isEmpty(lineNumStr)
						|| TextUtils.isEmpty(faultNumStr)) {
					DialogUtil.displayWarning(this, "系统提示", "请填写完善!", false, null);
					return;
				} else {
					descDetail = addrStr+","+lightCountStr+"对光缆坏,线序"+lineNumStr+","+"光缆"+faultNumStr+"芯不通，请处理！";
				}
			}

            // Apart from the form, intent and session values, every field here is a fixed literal
            // sent as is; the free-text description is not checked and may be empty.
            TemplateData templateData = new TemplateData();
            templateData.putString("SourceDept", "PDA");
            templateData.putString("SrcMainSN", srcMainSn);
            templateData.putString("ClogType", "U");
            templateData.putString("ReceptType", "1");
            templateData.putString("AlarmTime", alarmTime);
            templateData.putString("FirstReceptTime", dateStr);
            templateData.putString("ClogCode", clogCode);
            templateData.putString("Specialty", "3DBDA9FD0C4E48AE9AEF9030918FE646");
            templateData.putString("UrgentFlag", "0");
            templateData.putString("MonitorPost", "2CBE43CA05D64138946BFBD4EB9686CB");
            templateData.putString("MonitorOper", Session.currUserVO.userId);
            templateData.putString("ComplaintSrc","PDA");
            templateData.putString("FaultDesc",desc);
            templateData.putString("FaultDescDetail",descDetail);
            templateData.putString("FaultAddr",faultAddr);
            // The session's network id is converted by CommonUtils before being sent as the area
            // code.
            templateData.putString("AreaCode", CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId));
            //nativeNetId 转为首字母简称传入
            
            new BillCommonCableFaultAsyTask(this, templateData).execute();
        }//end switch
    }//end onClick

    private class BillCommonCableFaultAsyTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillCommonCableFaultAsyTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // A status of "0" means the order was created; any other value, or none, is shown as a
            // failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	String mainSn = (String) resultResponse.getHashMap().get("mainSn");
            	// Declared final so the dialog's click handler can read it after showView returns.
            	final String isRepeatRecept = (String) resultResponse.getHashMap().get("isRepeatRecept");
                DialogUtil.displayWarning(CablefaultActivity.this, "系统提示", mainSn+","+message, false
                        , new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								 // Only "N" closes the screen. Any other value, including a
								 // missing one, leaves the form open with the same ClogCode.
								 if("N".equals(isRepeatRecept)){ 
			                		 CablefaultActivity.this.finish();
								 }
							}
						});
            } else {
                if (TextUtils.isEmpty(message)) {
                    // A blank server message is replaced with a generic dispatch-failure text.
                    message = "派单失败！";
                }
                DialogUtil.displayWarning(CablefaultActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request is made inside the task; CommonCablefaultParser turns the reply into the
            // map that showView reads.
            BaseWsResponse baseWsResponse = new WsCaller<BaseWsResponse>(this.templateData,
            		Session.currUserVO.userId, new CommonCablefaultParser())
                    .invoke("common_bill_cablefault");
            return baseWsResponse;
        }
    }

}
