/*
 * Lets the user create a support bill by typing content and choosing a bill type from a spinner.
 * The confirm button checks both inputs. It then packs them with the session login name into a
 * TemplateData and starts AddAsyncTask. That task's service() calls the "support.createBill" web
 * operation, and its showView() reports the outcome in a dialog. The cancel and return buttons
 * close the screen.
 */
package com.dradatro.support.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支撑工单创建页面
 */
public class SupportCreateActivity extends BaseActivity
        implements View.OnClickListener {

    public static Map<String, IAlterDialog> confMap = new HashMap<String, IAlterDialog>();

    private Spinner billtypeSP;
    private EditText supportContentET;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_create);

        setModuleTitle(R.string.support_title, false);

        initViews();
    }

    /**
     * Looks up the views and binds the buttons to this activity's onClick. It fills the type
     * spinner, so it must run after setContentView.
     */
    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText(this.getResources().getString(R.string.support_title));

        billtypeSP = (Spinner) findViewById(R.id.support$billtype);
        supportContentET = (EditText) findViewById(R.id.support$support_content);

        // The first entry's key is the empty string. onClick checks that key with
        // TextUtils.isEmpty and rejects it, so the user must choose a real type. Choosing "建议工单",
        // for example, sends BillType "2".
        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
        typeList.add(new KeyValue<String, String>("", "请选择"));
        typeList.add(new KeyValue<String, String>("1", "问题工单"));
        typeList.add(new KeyValue<String, String>("2", "建议工单"));
        typeList.add(new KeyValue<String, String>("3", "异常工单"));
        typeList.add(new KeyValue<String, String>("4", "建设需求工单"));
        // The SpinnerCreater instance is not stored and is built only for its effect on
        // billtypeSP.
        new SpinnerCreater<String>(this, billtypeSP, typeList);

        Button define = (Button) findViewById(R.id.support$add_define);
        Button cancel = (Button) findViewById(R.id.support$add_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the confirm, cancel and return buttons, so the case is chosen by the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.support$add_define:
                try {
                    // Content is checked before the type, so when both are missing only the
                    // content warning shows. Each failed check returns before any request is
                    // built.
                    String contentStr = supportContentET.getText().toString();
                    if (TextUtils.isEmpty(contentStr)) {
                        DialogUtil.displayWarning(
                                this,
                                "系统提示",
                                "内容不能为空！",
                                false,
                                null);
                        return;
                    }
                    // The unchecked cast holds because the spinner's items are the KeyValue
                    // entries added in initViews.
                    String billtypeStr = ((KeyValue<String, String>) billtypeSP
                            .getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(billtypeStr)) {
                        DialogUtil.displayWarning(
                                this,
                                "系统提示",
                                "类型不能为空！",
                                false,
                                null);
                        return;
                    }
                    TemplateData templateData = new TemplateData();
                    // Session.currUserVO must be set by login. A null there throws, and the catch
                    // below prints the stack trace and shows a failure warning.
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("BillType", billtypeStr);
                    templateData.putString("SupportContent", contentStr);
                    // The request runs asynchronously, and the click handler returns at once. The
                    // user sees the result later through showView.
                    new AddAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(
                            this,
                            "系统提示",
                            "支撑工单创建操作失败！",
                            false,
                            null);
                }
                break;
            // Cancel and the title-bar return button act the same way: they close the screen
            // without sending anything.
            case R.id.support$add_cancel:
                finish();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 确认工单异步请求类
     */
    private class AddAsyncTask extends CommonBaseAsyTask {

        /**
         * This holds the request fields built in onClick until service() sends them.
         */
        private TemplateData templateData = null;

        public AddAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // This fills the activity field inherited from CommonBaseAsyTask for the base class's
            // use.
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" of "0" counts as success. Any other value, including a missing one, takes
            // the failure branch. On success, clicking the dialog closes the creation screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(
                        SupportCreateActivity.this,
                        "系统提示",
                        "支撑工单创建操作成功！",
                        false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                SupportCreateActivity.this.finish();
                            }
                        });
            } else {
                // A null or empty "message" becomes "". This stops the text from reading
                // "支撑工单创建操作失败！null" when the server sends no message.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(
                        SupportCreateActivity.this,
                        "系统提示",
                        "支撑工单创建操作失败！" + message,
                        false,
                        null);
            }
        }

        @Override
        protected BaseWsResponse service(String... uris) {
            // The uris arguments are ignored. Session.currUserVO is read again here, when the task
            // runs, to supply the caller's login name.
            BaseWsResponse ws = new WsCaller<TemplateData>(
                    templateData,
                    Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("support.createBill");
            return ws;
        }
    }
}
