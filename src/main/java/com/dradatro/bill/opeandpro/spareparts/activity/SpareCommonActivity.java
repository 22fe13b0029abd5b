/*
 * One screen serves four spare-parts steps: applicant receipt, applicant return, storekeeper
 * receipt and applicant confirmation. The bill's processFlag, compared without regard to case,
 * chooses the title, the result message and the remote operation: spareParts_acceptBill,
 * revertBill, receiveBill or confirmBill. Confirm requires a non-empty remark, then sends the bill
 * identifiers, the user and the remark. Cancel and back reopen OpeandProDetails depending on
 * Contans.returnOK. The intent must carry a bundle "b" with billVO and isDetail.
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

//申请人收货 申请人还货  库管收货   申请人确认 通用处理页面
public class SpareCommonActivity extends BaseActivity implements android.view.View.OnClickListener{
    private EditText procDesc; // 备注
    private OpeandProVO billVO;
    private boolean isDetail; // 是否从详细页面跳过来
    /**
     * Taken from billVO's processFlag in onCreate and read again inside BillAsyncTask.
     */
    private String flag; // 标示过来的哪个按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_spareparts_common);
        
        this.billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        this.isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        // A flag matching none of the four values takes no branch here, in initViews or in
        // BillAsyncTask. That leaves the title and message prefix unset and the operation name
        // empty.
        flag=billVO.getProcessFlag();
        if("RECEIVEGOODA".equalsIgnoreCase(flag)){
            setModuleTitle("申请人收货", false);
        }else if("RETURNGOODS".equalsIgnoreCase(flag)){
            setModuleTitle("申请人还货", false);
        }else if("STORRECGOODS".equalsIgnoreCase(flag)){
            setModuleTitle("库管收货", false);
        }else if("APPLYCONFIRM".equalsIgnoreCase(flag)){
            setModuleTitle("申请人确认", false);
        }
        initViews();
    }
    private void initViews(){
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        procDesc = (EditText) findViewById(R.id.bill_spareparts_procDesc);
        if("RECEIVEGOODA".equalsIgnoreCase(flag)){
            title.setText("申请人收货");
        }else if("RETURNGOODS".equalsIgnoreCase(flag)){
            title.setText("申请人还货");
        }else if("STORRECGOODS".equalsIgnoreCase(flag)){
            title.setText("库管收货");
        }else if("APPLYCONFIRM".equalsIgnoreCase(flag)){
            title.setText("申请人确认");
        }
        
        Button define = (Button) findViewById(R.id.bill_spareparts_define);
        Button cancel = (Button) findViewById(R.id.bill_spareparts_cancel);
        cancel.setOnClickListener(SpareCommonActivity.this);
        define.setOnClickListener(SpareCommonActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确定
        case R.id.bill_spareparts_define:
            // 如果处理描述为空 提示
            String procDescStr = procDesc.getText().toString();
            // TextUtils.isEmpty tests only for null or zero length, so a whitespace-only remark
            // passes; return leaves the handler without sending anything.
            if (TextUtils.isEmpty(procDescStr)) {
                DialogUtil.displayWarning(this, "系统提示", "备注不能为空！", false, null);
                return;
            }
            // Same fields as the dispatch request without a target; the flag itself is not sent,
            // and only the invoked operation name tells the steps apart.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            templateData.putString("ProcDesc", procDescStr);
            new BillAsyncTask(templateData, this).execute();
            break;
            // 取消
        case R.id.bill_spareparts_cancel:
            // From the details screen, returnDetail reopens it only while Contans.returnOK is
            // false; the screen closes either way.
            if (isDetail) { returnDetail(); }
            this.finish();
            break;
            // 返回
        case R.id.sys$btn_return:
            if (isDetail) { returnDetail(); }
            this.finish();
            break;
        }

    }

    /**
     * Starts a new OpeandProDetails with the same billVO under "billBundle", and is skipped once a
     * dismissed success dialog has set Contans.returnOK.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * 异步提交
     */
    class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The step name becomes the message prefix: a flag of "returngoods" in any case gives
            // the applicant-return name, followed by the success or failure text.
            String warnStr = "";
            if("RECEIVEGOODA".equalsIgnoreCase(flag)){
                warnStr = "申请人收货";
            }else if("RETURNGOODS".equalsIgnoreCase(flag)){
                warnStr = "申请人还货";
            }else if("STORRECGOODS".equalsIgnoreCase(flag)){
                warnStr = "库管收货";
            }else if("APPLYCONFIRM".equalsIgnoreCase(flag)){
                warnStr = "申请人确认";
            }
            // Only status "0" is success; any other or missing status takes the failure branch,
            // which also clears Contans.returnOK.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(SpareCommonActivity.this, "系统提示", warnStr + "操作成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Becomes true only when the success dialog is dismissed, and then this
                        // screen closes.
                        Contans.returnOK = true;
                        SpareCommonActivity.this.finish();
                    }
                });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(SpareCommonActivity.this, "系统提示", warnStr + "操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The flag picks one of four remote operations: "STORRECGOODS", for example, invokes
            // spareParts_receiveBill with the request built in onClick.
            String requestStr = "";
            if("RECEIVEGOODA".equalsIgnoreCase(flag)){
                requestStr = "spareParts_acceptBill";
            }else if("RETURNGOODS".equalsIgnoreCase(flag)){
                requestStr = "spareParts_revertBill";
            }else if("STORRECGOODS".equalsIgnoreCase(flag)){
                requestStr = "spareParts_receiveBill";
            }else if("APPLYCONFIRM".equalsIgnoreCase(flag)){
                requestStr = "spareParts_confirmBill";
            }
            BaseWsResponse result = ws.invoke(requestStr);
            return result;
        }
    }
}
