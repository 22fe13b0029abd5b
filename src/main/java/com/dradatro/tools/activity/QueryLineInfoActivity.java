/*
 * Lets the user pick a number type and enter a number, then fetches line information from a web
 * service and opens LineInfoShow with the result. onClick checks the input, maps the chosen
 * spinner label to a type code, fills a TemplateData and starts BillAsyncTask. Its service step
 * runs WsCaller with LineInfoShowParser, and showView acts on the parsed status and record.
 * Session.currUserVO must already be set, because the request and the caller read the login name
 * and user id from it.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.LineInfoShowParser;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;

/**
 * 线路查询
 */
public class QueryLineInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText num;
    private Spinner numTypeSpinner;
    private Button query;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tools_query_lineinfo);
        setModuleTitle(R.string.line_query, false);

        initViews();
    }

    private void initViews() {
        final Button btn = (Button) findViewById(R.id.sys$btn_return);
        btn.setOnClickListener(this);

        final TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("线路查询");

        num = (EditText) findViewById(R.id.line_num$value);
        numTypeSpinner = (Spinner) findViewById(R.id.line_numType$value);
        query = (Button) findViewById(R.id.sys_search);
        query.setVisibility(View.VISIBLE);
        query.setOnClickListener(this);

        // The spinner entries come from this string array, and onClick compares the selected label
        // against three literal strings, so an entry that does not match exactly leaves the type
        // code empty and the query is refused.
        new SpinnerCreater<String>(QueryLineInfoActivity.this,
                numTypeSpinner, getResources().getStringArray(R.array.line_query_numType));

        // 指定专业下拉框是否获取焦点
        numTypeSpinner.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: // 标题栏返回键
                this.finish();
                break;
            case R.id.sys_search: // 标题栏查询键
                try {
                    final String numTypeString = numTypeSpinner.getSelectedItem().toString();
                    // Stays empty when the label matches none of the three branches; for example,
                    // the label in the second branch yields "03".
                    String numType = "";
                    if ("电话号码".equals(numTypeString)) {
                        numType = "01";
                    } else if ("宽带账号".equals(numTypeString)) {
                        numType = "03";
                    } else if ("iTV账号".equals(numTypeString)) {
                        numType = "24";
                    }
                    // A recognised type and a non-empty number are both required; otherwise a
                    // warning dialog is shown and no request is sent.
                    if ("".equals(numType) || TextUtils.isEmpty(num.getText().toString())) {
                        DialogUtil.displayWarning(QueryLineInfoActivity.this, "系统提示", "查询类型和号码不能为空！", false, null);
                    } else {
                        final TemplateData templateData = new TemplateData();
                        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                        templateData.putString("CLOGCODE", num.getText().toString());
                        templateData.putString("SPECIALTYCODE", numType);
                        new BillAsyncTask(templateData, QueryLineInfoActivity.this).execute();

                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs the query through CommonBaseAsyTask: service builds and sends the web-service call, and
     * showView handles the parsed response. The inherited activity field is set in the constructor
     * and is used to start the next screen.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(final TemplateData templateData, final Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {
            // Status "0" with a lineInforVO entry opens the detail screen, status "0" without one
            // shows a no-line-information warning, and any other status shows a query-failed
            // warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (resultResponse.getHashMap().get("lineInforVO") != null) {
                    final Intent intent = new Intent(activity, LineInfoShow.class);
                    final Bundle bundle = new Bundle();
                    intent.putExtra("b", bundle);
                    // The value is cast to Serializable, so the parser must store a serializable
                    // object under this key, and LineInfoShow reads it back under the same keys.
                    bundle.putSerializable("lineInforVO", (Serializable) resultResponse.getHashMap().get("lineInforVO"));
                    activity.startActivity(intent);
                    // 记录手机功能访问使用 次数
					new CommonActionRegisterAsyTask().execute("", "LINEQUERY", "IDM_PDA_ANDROID_TOOLS", "");
                } else {
                    DialogUtil.displayWarning(QueryLineInfoActivity.this, "系统提示", "没有线路信息！", false, null);
                }

            } else {
                DialogUtil.displayWarning(QueryLineInfoActivity.this, "系统提示", "查询失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(final String... params) {
            // Sends the form built in onClick under the current user's id; LineInfoShowParser
            // turns the reply into the map that showView reads.
            final WsCaller<TemplateData> task = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
                    new LineInfoShowParser());
            final BaseWsResponse response = task.invoke("query_lineInfo");
            return response;
        }
    }
}
