/*
 * Resets a faulty port for a customer-fault bill. onCreate takes assMainSn, mainsn and regionId
 * from the "bundle" extra and pre-fills the number field with the asset number. The search button
 * builds a TemplateData request with METHOD "resetPort" and runs ToolsPortResetBillAsyncTask,
 * which calls the "cusfault_testBill" service. On a "0" status the task registers the action,
 * shows a success dialog and closes the screen; otherwise it shows the server's message or a
 * default one.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsPortResetBillShowParserService;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ToolsCusfaultPortResetActivity extends BaseActivity implements View.OnClickListener {
    private Spinner queryTypeSp;
    private EditText portResetNumEt;
    /**
     * Sent as MAINSN in the request and also passed to the action register after a successful
     * reset.
     */
    private String mainsn;
    /**
     * Used only when registering the action after a successful reset.
     */
    private String regionId;
    private String assMainSn;

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_cusfault_portreset);
        setModuleTitle(R.string.tools_cusfault_portreset_Title, false);
        // 获取Intent传递的assMainSn    
        Bundle bundle = getIntent().getBundleExtra("bundle");
        assMainSn = bundle.getString("assMainSn");
        mainsn = bundle.getString("mainsn");
        regionId = bundle.getString("regionId");
        
        //查询类型下拉框设置
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>(); 
        // The spinner offers a single option, and its key "assmainSn" is what selects LINE_TYPE 2
        // in onClick.
        queryTypeList.add(new KeyValue<String, String>("assmainSn", "资产编号"));
        queryTypeSp = (Spinner) findViewById(R.id.tools_portresetbill_queryType$value);
        new SpinnerCreater<>(this, queryTypeSp, queryTypeList);
        
        Button backBtn = (Button)findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        
        Button testBtn = (Button)findViewById(R.id.sys_search);
        testBtn.setVisibility(View.VISIBLE);
        testBtn.setOnClickListener(this);
        
        portResetNumEt = (EditText) findViewById(R.id.tools_portresetbill_num);
        // Pre-fills the number with the asset number from the Intent; the user can still edit it
        // before searching.
        portResetNumEt.setText(assMainSn);
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.sys$btn_return:
            {
                finish();
                break;
            }
            case R.id.sys_search:
            {
            	// The key of the selected KeyValue, not its display text.
            	String queryTypeStr = (String) ((KeyValue) queryTypeSp.getSelectedItem()).getKey();
                String testBillNumStr = portResetNumEt.getText().toString();
                // Both the query type and the number must be non-empty; otherwise only a warning
                // is shown and no request is sent.
                if (!TextUtils.isEmpty(queryTypeStr) && !TextUtils.isEmpty(testBillNumStr)) {
                	TemplateData templateData = new TemplateData();
        			// LINE_TYPE is added only for the "assmainSn" key, so any other key would send
        			// the request without it.
        			templateData.putString("LINE_ID", testBillNumStr);
        			// 参数 LINE_TYPE 2：资产编号
        			if ("assmainSn".equals(queryTypeStr)) {  // 根据资产编号开单
        				templateData.putString("LINE_TYPE", "2");
        			}
        			templateData.putString("USER_TYPE", "1");
        			templateData.putString("METHOD", "resetPort");
        			// Session.currUserVO must already be set by login, because its network id and
        			// login name go into the request.
        			templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);
        			templateData.putString("MAINSN", mainsn);
        			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
        			new ToolsPortResetBillAsyncTask(templateData, this).execute();
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "查询类型和号码  不能为空！", false, null);
                }

                break;
            }
            default:
                break;
        }
    }
    
    /**
     * A non-static inner class, so showView can read the activity's mainsn and regionId fields
     * directly.
     */
    private class ToolsPortResetBillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;
        
        public ToolsPortResetBillAsyncTask(TemplateData templateData, Activity hostActivity) {
        	this.templateData = templateData;
        	activity = hostActivity;
        }
        
        @Override
        public void showView( BaseWsResponse resultResponse ) {
        	// Status "0" in the parsed response map means the reset succeeded.
        	if ("0".equals(resultResponse.getHashMap().get("status"))) {
    			// The action is registered before the dialog is shown, so registration does not
    			// wait for the user to dismiss it.
    			new CommonActionRegisterAsyTask().execute(mainsn, "RESETPORTUSRBILL", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
        		DialogUtil.displayWarning(activity, "系统提示", "故障端口复位成功！", false, new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					// Confirming the success dialog closes the whole screen.
    					activity.finish();
    				}
    			});
        	} else {
        		// The default text is replaced only when "message" is non-null and its toString()
        		// is non-empty.
        		String alertMsg = "故障端口复位失败！";
        		if (resultResponse.getHashMap().get("message") != null 
            			&& !"".equals(resultResponse.getHashMap().get("message").toString())) {
            		alertMsg = resultResponse.getHashMap().get("message").toString();
            	}
    			DialogUtil.displayWarning(activity, "系统提示", alertMsg, false, null);
        	}
        }
        
        @Override
        protected BaseWsResponse service( String... params ) {
        	BaseWsResponse response = 
                    new WsCaller<>(templateData, Session.currUserVO.userId, 
                    		new ToolsPortResetBillShowParserService()).invoke("cusfault_testBill");
            return response;
        }
    }
}
