/*
 * Shows the account-reactivation screen. onCreate loads the layout, wires the buttons and fills an
 * operation spinner from InitRight's module names, preselecting the position passed in
 * "operationtype". Submit runs ReActiveAccount on a background thread, which sends the session
 * user's id to ReactiveAcccountService and shows an alert built from the returned status. After
 * the spinner's first, initial callback, any later choice starts the activity whose class name
 * sits at the same index of the ne_action_type_method array.
 */
package com.dradatro.business.ne.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.ne.service.ReactiveAcccountService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 重新激活账号
 */
public class ActiveAccount extends Activity implements View.OnClickListener {

    // 提交Button 返回Button 查询Button
    private Button submit = null, _backBut = null, _queryBut = null;

    private TextView _title = null;

    // 网元事件类别
    private Spinner _operationtype = null;

    // 首次选中（初始化时触发）不跳转
    private int i = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ne_activeaccount);

        // intData must run first, because setListener calls methods on the views that intData
        // looks up; reversing the order would throw NullPointerException.
        intData();
        setListener();
    }

    /**
     * 
     * 初始化数据
     */
    private void intData() {
        // 提交Button 返回Button 查询Button
        submit = (Button) findViewById(R.id.netunit$submit);
        _backBut = (Button) findViewById(R.id.com$backButton);
        _queryBut = (Button) findViewById(R.id.com$queryButton);
        // The query button is hidden, and onClick has no case for its id, so a click would fall
        // through to default.
        _queryBut.setVisibility(View.GONE);
        _title = (TextView) findViewById(R.id.com$tv_title);
        _title.setText("重新激活帐号");
        // The spinner entries are whatever getModuleName returns for this module key; the second
        // argument is the text supplied for the no-permission case.
        String[] adapter = new InitRight().getModuleName("IDM_PDA_ANDROID_NE",
                "无权限，请联系管理员配置权限");
        // 网元事件类别
        _operationtype = (Spinner) findViewById(R.id.netunit$operationtype);
        ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(ActiveAccount.this,
                android.R.layout.simple_spinner_item, adapter);
        operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _operationtype.setAdapter(operationAdapter);
        _operationtype.setPrompt("请选择操作");

        Intent intent = getIntent();
        // Uses the index sent by the launching screen, or 0 when the extra is absent; the listener
        // is attached later, and its first callback is swallowed by the i flag.
        _operationtype.setSelection(intent.getIntExtra("operationtype", 0));

    }

    /**
     * 
     * 设置监听器
     */
    private void setListener() {
        submit.setOnClickListener(this);
        _backBut.setOnClickListener(this);
        _queryBut.setOnClickListener(this);

        _operationtype.setOnItemSelectedListener(new SpinnerListener());

    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.com$backButton:
            finish();
            break;
        case R.id.netunit$submit:
            activeAccount();
            break;
        default:
            break;
        }
    }

    /**
     * 
     * 重新激活账号
     */
    private void activeAccount() {
        // The cast passes a null varargs array; doInBackground never reads params.
        new ReActiveAccount().execute((String[]) null);
    }

    /**
     * 
     * 重新激活账号
     */
    private class ReActiveAccount extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            ReactiveAcccountService service = new ReactiveAcccountService();

            // Session.currUserVO must already be set when submit is pressed, or this dereference
            // throws.
            String userId = Session.currUserVO.userId;

            String bindSerType = "";

            BaseWsResponse activeResponse = service.reactiveAccount(userId, bindSerType);
            // 激活账号返回map
            HashMap<String, Object> hashMap = activeResponse.getHashMap();
            // An alert appears only when the response map holds "reactiveAccountMap". The status
            // match ignores case, so "200 OK" also counts as success, while a null status is
            // reported as a failure with "null".
            if (hashMap.get("reactiveAccountMap") != null) {
                String status = (String) hashMap.get("status");
                if (status != null && "200 ok".equalsIgnoreCase(status)) {
                    AlertDialogUtils.alert("重新激活帐号成功：" + status, ActiveAccount.this);
                } else {
                    AlertDialogUtils.alert("重新激活帐号失败：" + status, ActiveAccount.this);
                }
            }

            return activeResponse;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {

            super.onPostExecute(result);
        }
    }

    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // The first callback, raised when the spinner is first laid out, only moves i from 1
            // to 0; every later selection launches a screen.
            if (i == 1) {
                i = 0;
            } else {
                // The spinner position indexes this resource array, so it needs at least as many
                // entries as the spinner adapter, or this throws ArrayIndexOutOfBoundsException.
                String method = ActiveAccount.this.getResources().getStringArray(
                        R.array.ne_action_type_method)[adapterView.getSelectedItemPosition()];
                Intent deatilIntent = new Intent();
                deatilIntent.putExtra("operationtype", adapterView.getSelectedItemPosition());

                // Each array entry is a class name inside the com.dradatro package; the position is
                // passed on so the next screen can preselect the same item.
                deatilIntent.setComponent(new ComponentName("com.dradatro", method));
                startActivity(deatilIntent);
            }

        }

        /**
         * Clearing the selection needs no action here.
         */
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

}
