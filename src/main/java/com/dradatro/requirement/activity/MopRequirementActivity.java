/*
 * Collects a free-text entry, optional keywords and a category picked from three radio buttons,
 * then submits them to the "requirement_add" web-service operation for the logged-in user. The
 * radio group listener stores the category code in a field, and the submit click reads that field.
 * Submission is refused with a warning when the content box is empty. The request runs in
 * AddAsyncTask, whose showView either confirms success and closes the screen once the dialog is
 * dismissed, or shows the server's failure message.
 */
package com.dradatro.requirement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 
 * @description:MOP建议需求提交
 */
public class MopRequirementActivity extends BaseActivity implements View.OnClickListener {

    private EditText keyword; // 关键字
    private EditText content; // 内容

    /**
     * Starts at "2", so a submission made without touching the radio group is sent as the third
     * category; the listener rewrites it to "0", "1" or "2" on each check change.
     */
    private String type = "2"; // string类型 0:需求 1:问题 2:建议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirement_add);
        setModuleTitle(R.string.require_record, false);
        // initViews relies on the layout set above, because every findViewById in it searches that
        // layout.
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText(getResources().getString(R.string.require_record));

        keyword = (EditText) findViewById(R.id.requirement_add_key);
        content = (EditText) findViewById(R.id.requirement_add_content);
        RadioGroup rg = (RadioGroup) findViewById(R.id.require_add_type);
        final RadioButton reqRG = (RadioButton) findViewById(R.id.require_add_type_req);
        final RadioButton problemRG = (RadioButton) findViewById(R.id.require_add_type_problem);
        final RadioButton suggestRG = (RadioButton) findViewById(R.id.require_add_type_suggest);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is compared with the three buttons captured as finals; an id
                // matching none of them leaves type unchanged.
                if (checkedId == reqRG.getId()) {
                    type = "0";
                }
                else if (checkedId == problemRG.getId()) {
                    type = "1";
                }
                else if (checkedId == suggestRG.getId()) {
                    type = "2";
                }
            }
        });

        Button define = (Button) findViewById(R.id.requirement_add_define);
        Button cancel = (Button) findViewById(R.id.requirement_add_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.requirement_add_define: // 提交
            try {
                // Only the content is validated; an empty keyword box is sent as an empty string.
                String contentStr = content.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so content made only of
                // spaces passes this check.
                if (TextUtils.isEmpty(contentStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "内容不能为空！", false, null);
                    return;
                }

                TemplateData templateData = new TemplateData();
                // Session.currUserVO is dereferenced here and again in service(), so a user must
                // be logged in; the login name is sent both in the payload and as the caller.
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("KeyWords", keyword.getText().toString());
                templateData.putString("ReqType", type);
                templateData.putString("ReqContents", contentStr);
                new AddAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.requirement_add_cancel:
            finish();
            break;
        case R.id.sys$btn_return:
            finish();
            break;
        }
    }

    private class AddAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public AddAsyncTask(TemplateData templateData, Activity context) {
            this.templateData = templateData;
            // activity is an inherited field of CommonBaseAsyTask, and the dialogs in showView use
            // this activity.
            this.activity = context;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success; any other value, including a missing status,
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) { // 记录建议需求成功
                DialogUtil.displayWarning(MopRequirementActivity.this, "系统提示", "记录建议需求操作成功！", false,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // finish runs only when the success dialog's button is pressed, so the
                            // user sees the confirmation before the screen closes.
                            finish();
                        }
                    });
            }
            else { // 失败
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty message becomes "", so the failure text never ends in "null".
                if (TextUtils.isEmpty(message))
                    message = "";

                DialogUtil.displayWarning(MopRequirementActivity.this, "系统提示", "记录建议需求操作失败！" + message, false,
                    null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the payload built in onClick to the operation "requirement_add", parsed by
            // CommonWsResponseParser; showView then reads "status" and "message" from the parsed
            // hash map.
            BaseWsResponse response = new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser()).invoke("requirement_add");
            return response;
        }

    }
}
