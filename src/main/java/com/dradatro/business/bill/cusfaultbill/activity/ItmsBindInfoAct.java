/*
 * Shows the result message of a binding check passed in the Intent, and offers follow-up actions
 * chosen by its result code: change device, service-done notice or ITMS bind. The notice and bind
 * actions run as AsyncTasks. Each builds a parameter map from fixed values, the devSN extra, the
 * wide account stored in the session and the area code of the user's native net, then calls a web
 * service and reports the outcome. Both tasks share the proDialog field for their loading dialog.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.activity.ItmsBindDialog;
import com.dradatro.business.complex.itms.service.BindInfService4bill;
import com.dradatro.business.complex.itms.service.ServiceDoneService4bill;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ItmsBindInfoAct extends BaseActivity implements View.OnClickListener {

    Button _btn_chgDevice,_btn_itmsServiceDone,_btn_itmsBind;
    TextView _tv_resultMsg;
    /**
     * Read from the Intent in init(); its result code picks the visible buttons and its message
     * fills the result text.
     */
    private BindinfVO bindinfVO = null;
    private LoadingDialog proDialog = null;

    private Button _btn_back = null;
    private Button _btn_query = null;

    /**
     * Serial number from the Intent, sent as DevSN by both tasks.
     */
    private String devSN;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cusfaultbill_itmsbindinfo);
        // Views are looked up first because init() and setListener() dereference these fields.
        getUIComponent();
        init();
        setListener();
    }

    /**
     * 界面初始化
     */
    public void init() {
        bindinfVO = (BindinfVO) getIntent().getSerializableExtra("bindinfVO");
        devSN  = getIntent().getStringExtra("devSN");
        _tv_resultMsg.setText(bindinfVO.getRstMsg());

        // Result code "0" hides only bind, "1003" leaves only bind visible, and any other code,
        // null included, hides all three buttons.
        if("0".equals(bindinfVO.getRstCode())){
        	_btn_itmsBind.setVisibility(View.GONE);
        }else if("1003".equals(bindinfVO.getRstCode())){
        	_btn_chgDevice.setVisibility(View.GONE);
        	_btn_itmsServiceDone.setVisibility(View.GONE);
        }else{
        	_btn_itmsBind.setVisibility(View.GONE);
        	_btn_chgDevice.setVisibility(View.GONE);
        	_btn_itmsServiceDone.setVisibility(View.GONE);
        }
    }

    /**
     * 获取界面控件对象
     */
    private void getUIComponent() 
    {
    	_btn_chgDevice = (Button) findViewById(R.id.billdeail$e8c_chgDevice);
    	_btn_itmsServiceDone = (Button) findViewById(R.id.billdeail$e8c_itmsServiceDone);
    	_btn_itmsBind = (Button) findViewById(R.id.billdeail$e8c_itmsBind);
    	_tv_resultMsg = (Button) findViewById(R.id.billdeail$e8c_resultMsg);
    	
        _btn_back = (Button) findViewById(R.id.com$backButton);
        _btn_query = (Button) findViewById(R.id.com$queryButton);
        // The shared title bar's query button is hidden on this screen.
        _btn_query.setVisibility(View.GONE);
    }


    /**
     * 设置事件监听
     */
    private void setListener() 
    {
    	_btn_chgDevice.setOnClickListener(this);	//更改终端
    	_btn_itmsServiceDone.setOnClickListener(this);	//服务完工通知
    	_btn_itmsBind.setOnClickListener(this);	//ITMS绑定
        _btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) 
    {
        switch (view.getId()) 
        {
        	case R.id.billdeail$e8c_chgDevice:	// 更改终端
        		// Opens the change-device dialog with the logged-in user's login name.
        		ItmsBindDialog dialog = new ItmsBindDialog();
        		Session.getSession();
        		dialog.showAlterDialog(this,Session.currUserVO.loginName);
        		break;
        		
        	case R.id.billdeail$e8c_itmsServiceDone:	// ITMS服务完工通知
        		new itmsServiceDoneAsyTask().execute();
        		break;
        		
        	case R.id.billdeail$e8c_itmsBind:// ITMS 宽带绑定
            	new itmsBindAsyTask().execute();
            	break;

            case R.id.com$backButton:	//返回
                finish();
                break;
        }
    }


    /**
     * 异步提交   ITMS 宽带绑定
     */
    private class itmsBindAsyTask extends AsyncTask<String, Void, BaseWsResponse>{
        
        BindInfService4bill service;
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new BindInfService4bill();
            Map<String, String> paramsMap = new HashMap<String, String>(); 
            
            // BindType and UserInfoType are fixed values. UserInfo is the wide account from the
            // SelectArgsVO stored in the session under "args".
            paramsMap.put("BindType", "2");
            paramsMap.put("UserInfoType", "1");
            paramsMap.put("DevSN", devSN);
            paramsMap.put("UserInfo", ((SelectArgsVO)Session.getSession().getAttribute("args")).getWideAccount());
            Session.getSession();
            // areaCode is derived from the user's nativeNetId through
            // StringUtil4Bill.getNativeNetCode.
            paramsMap.put("areaCode", StringUtil4Bill.getNativeNetCode(Session.currUserVO.nativeNetId));
            
            BaseWsResponse result = service.searchData(paramsMap);
            return result;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            proDialog = new LoadingDialog(ItmsBindInfoAct.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("业务下发中,请稍后...");
        }       
        
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code means the call failed; the loading dialog is dismissed in
            // both branches.
            if(result.getFaultCode() != null && !"".equals(result.getFaultCode())){	
            	DialogUtil.displayWarning(ItmsBindInfoAct.this, "系统信息", "业务下发失败！", false, null);
                proDialog.dismiss();
            }else{
                HashMap<String,Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
                proDialog.dismiss();
                
                // Only a "200 OK" status, compared ignoring case, shows a message, and confirming
                // it closes this screen. Any other status just removes the loading dialog with no
                // message.
                if(((String) resultMap.get("status")).equalsIgnoreCase("200 OK")){
                	DialogUtil.displayWarning(ItmsBindInfoAct.this, "系统信息", "业务正在下发！", false, new View.OnClickListener() {
	                    public void onClick(View view) {
	                    	finish();
	                    }
                	});
                }
            }
        }
    }

    
    /**
     * 异步提交   ITMS 服务完工通知
     */
    private class itmsServiceDoneAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        ServiceDoneService4bill service;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new ServiceDoneService4bill();
            Map<String, String> paramsMap = new HashMap<String, String>();
            
            // Sends fixed ServiceType, OperateType, UserInfoType and SearchType values with the
            // same device, account and area fields as the bind request.
            paramsMap.put("ServiceType", "0");
            paramsMap.put("OperateType", "1");
            paramsMap.put("UserInfoType", "1");
            paramsMap.put("SearchType", "1");
            paramsMap.put("DevSN", devSN);
            paramsMap.put("UserInfo", ((SelectArgsVO)Session.getSession().getAttribute("args")).getWideAccount());
            Session.getSession();
            paramsMap.put("areaCode", StringUtil4Bill.getNativeNetCode(Session.currUserVO.nativeNetId));

            BaseWsResponse result = service.searchData(paramsMap);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(ItmsBindInfoAct.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("业务下发中,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // Handled like the bind task: a fault code shows the failure dialog, "200 OK" shows a
            // message whose confirmation finishes the activity, and any other status shows
            // nothing.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(ItmsBindInfoAct.this, "系统信息", "业务下发失败！", false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
                proDialog.dismiss();

                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(ItmsBindInfoAct.this, "系统信息", "业务正在下发！", false, new View.OnClickListener() {
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }
        }
    }


}
