/*
 * Runs a one-click line fault test. The screen is prefilled from intent extras, and the user picks
 * what the entered number is: broadband account, asset number or SN. The search button then packs
 * the number, a LINE_TYPE code derived from that choice and the logged-in user's data into a
 * TemplateData for ToolsTestBillAsyncTask. The incoming LINE_TYPE extra only chooses the spinner's
 * starting item; the code sent comes from the spinner at click time.
 */
package com.dradatro.tools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsTestBillAsyncTask;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键测障
 * 
 * 1. 宽带侧测障 :LINE_TYPE为1 2. 资产侧测障 :LINE_TYPE为2 3. SN测障 :LINE_TYPE为4
 */
public class ToolsTestBillActivity extends BaseActivity implements View.OnClickListener {

    EditText    testBillNumEt;                  // 测试单台号
    Spinner     queryTypeSp;                    // 查询类型

    private String  LINE_TYPE;                   // 1.宽带测障， 2.固网设备测障,
    private String  USER_TYPE;
    private String  assMainSn;
    private String  mainsn;
    private String  regionId;                    // 地域标识
    private String  billType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_testbill);
        setModuleTitle(R.string.tools_testbill_Title, false);

        // Absent extras leave these fields null, and assMainSn is put in the number field whatever
        // query type is preselected.
        assMainSn = getIntent().getStringExtra("assMainSn");  //资产编码
        mainsn = getIntent().getStringExtra("mainsn");        //宽带帐号
        LINE_TYPE = getIntent().getStringExtra("LINE_TYPE");  //测障类型
        USER_TYPE = getIntent().getStringExtra("USER_TYPE");
        regionId = getIntent().getStringExtra("regionId");
        billType = getIntent().getStringExtra("billType");

        // Order matters here: the setSelection calls below pick items by index, so account is 0,
        // assmainSn is 1 and sn is 2.
        List<KeyValue<String,String>> queryTypeList = new ArrayList<KeyValue<String,String>>();
        queryTypeList.add( new KeyValue<String, String>("account","宽带帐号"));
        queryTypeList.add( new KeyValue<String, String>("assmainSn","资产编号"));
        queryTypeList.add( new KeyValue<String, String>("sn","SN号"));

        queryTypeSp = (Spinner)findViewById(R.id.tools_testbill_queryType$value);
        new SpinnerCreater<String>(this, queryTypeSp,queryTypeList);
        // For example, LINE_TYPE "4" selects index 2 (sn), and any value other than "1" or "4",
        // null included, selects the asset number.
        if("1".equals(LINE_TYPE)){ //宽带测障
            queryTypeSp.setSelection(0);
        }else if ("4".equals(LINE_TYPE)){
            queryTypeSp.setSelection(2);
        }else {
            queryTypeSp.setSelection(1);
        }
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        Button testBtn = (Button) findViewById(R.id.sys_search);
        testBtn.setVisibility(View.VISIBLE);
        testBtn.setOnClickListener(this);
        testBillNumEt = (EditText)findViewById(R.id.tools_testbill_num);
        testBillNumEt.setText(assMainSn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.sys_search: //开始测障
            // The key of the selected KeyValue, not its label, decides the LINE_TYPE below.
            String queryTypeStr = ((KeyValue<String,String>)queryTypeSp.getSelectedItem()).getKey();
            String testBillNumStr = testBillNumEt.getText().toString();
            // Only empty text is rejected; blanks are not trimmed, so a number made of spaces
            // passes.
            if(TextUtils.isEmpty(queryTypeStr) || TextUtils.isEmpty(testBillNumStr)){
                DialogUtil.displayWarning(this, "系统提示", "查询类型和号码  不能为空！", false, null);
                return;
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LINE_ID", testBillNumStr);   //账号或资产号
            //按查询类型设置 LINE_TYPE
            if("assmainSn".equals(queryTypeStr)){
                templateData.putString("LINE_TYPE", "2");
            }else if ("sn".equals(queryTypeStr)){
                templateData.putString("LINE_TYPE", "4");
            }else if ("account".equals(queryTypeStr)){
                templateData.putString("LINE_TYPE", "1");
            }else{
                templateData.putString("LINE_TYPE", "2");
            }
            templateData.putString("USER_TYPE", USER_TYPE);
            templateData.putString("METHOD", "");
            // Session.currUserVO must already be set by a login, since its fields are read
            // directly here and below.
            templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);   //网省

            templateData.putString("MAINSN", mainsn);
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);  //登录账号
            // mainsn, regionId and billType also go to the task as separate arguments; mainsn is
            // in the data as MAINSN too.
            new ToolsTestBillAsyncTask(templateData, this, mainsn, regionId, billType).execute();
            break;
        }
    }
}
