/*
 * Records a local-network or district countersign note on a spare-parts work order and submits it
 * to the spareParts_signBill web service. onCreate reads billVO and isDetail from the "b" bundle
 * extra, and initViews sets the title from the order's process flag. The confirm button refuses an
 * empty note, then builds a TemplateData whose SignType follows the flag and runs BillAsyncTask.
 * The result sets the shared Contans.returnOK flag. Cancel and back read that flag through
 * returnDetail, but only when isDetail is true.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class SpareSignActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * When true, leaving without a successful submit reopens the detail screen instead of just
     * closing.
     */
    private boolean isDetail;// 标识从哪个界面跳转来
    private EditText procDesc;
    private OpeandProVO billVO;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_spareparts_sign);
        setModuleTitle(R.string.bill_spareparts_sign, false);
        
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        // The cast unboxes to a boolean, so a missing "isDetail" entry would throw a
        // NullPointerException here.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        
        initViews();
    }
    
    private void initViews() {
        
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        procDesc = (EditText) findViewById(R.id.bill_spareparts_sign_procDesc);
        // Only NATIVESIGN and PROSIGN set a title; any other flag keeps the layout's default.
        if ("NATIVESIGN".equalsIgnoreCase(billVO.getProcessFlag())) {
            title.setText("本地网会签");// 标题
        } else if ("PROSIGN".equalsIgnoreCase(billVO.getProcessFlag())) {
            title.setText("区会签");// 标题
        }
        
        Button define = (Button) findViewById(R.id.bill_spareparts_sign_define);
        Button cancel = (Button) findViewById(R.id.bill_spareparts_sign_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_spareparts_sign_define:
            String procDescStr = procDesc.getText().toString();
            // Unlike the audit screen, an empty note blocks submission here.
            if (TextUtils.isEmpty(procDescStr)) {
                DialogUtil.displayWarning(this, "系统提示", "备注不能为空！", false, null);
                break;
            }
            
            TemplateData bTemplateData = new TemplateData();
            bTemplateData.putString("LoginName", Session.currUserVO.loginName);
            bTemplateData.putString("TaskId", billVO.getTaskId());
            bTemplateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            bTemplateData.putString("MainSn", billVO.getMainSn());
            bTemplateData.putString("Businesscode", billVO.getBusinesscode());
            // NATIVESIGN sends SignType "1" and PROSIGN sends "2". Any other flag sends no
            // SignType key.
            if ("NATIVESIGN".equalsIgnoreCase(billVO.getProcessFlag())) {
                bTemplateData.putString("SignType", "1");
            } else if ("PROSIGN".equalsIgnoreCase(billVO.getProcessFlag())) {
                bTemplateData.putString("SignType", "2");
            }
            bTemplateData.putString("ProcDesc", procDescStr);
            
            new BillAsyncTask(bTemplateData, this).execute();
            
            break;
        case R.id.bill_spareparts_sign_cancel:
            // finish() runs afterwards in every case, so the screen closes whether or not the
            // detail screen was reopened.
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        case R.id.sys$btn_return:
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * 返回详细资料页面，并传递工单对象
     */
    private void returnDetail() {
        // 操作未成功时返回详细资料界面
        if (!Contans.returnOK) {
            // This runs only while returnOK is false. After a successful submit, leaving does not
            // reopen the detail screen.
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(SpareSignActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * 提交会签结果
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;
        
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. returnOK is set to true only when the success dialog is
            // dismissed, and then the screen closes. A failure sets it to false at once and keeps
            // the screen open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(SpareSignActivity.this, "系统提示", "会签操作成功！", false, new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        SpareSignActivity.this.finish();
                    }
                });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(SpareSignActivity.this, "系统提示", "会签操作失败！", false, null);
            }
        }
        
        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser());
            BaseWsResponse resultResponse = caller.invoke("spareParts_signBill");
            return resultResponse;
        }
        
    }
    
}
