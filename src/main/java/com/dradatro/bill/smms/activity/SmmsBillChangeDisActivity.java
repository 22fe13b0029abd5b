/*
 * Reassigns a bill to another person chosen from an organisation tree, then reports the result.
 * onCreate disables the name field and shows a loading message in it, then starts OrgBO
 * initialisation for the current user; the field is re-enabled once onInitComplte fires. The
 * TreeDialog bound to that field writes the chosen node's id and name back on confirm, and keeps
 * the id in changeOpraIdStr. onClick checks that id before starting the async task. The task sends
 * the id, remark and dispatch number to smmsBill_changedis, then either registers the action and
 * shows a success dialog that closes the screen, or shows a failure dialog.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.smms.service.SmmsBillCommonParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;

import java.util.ArrayList;
import java.util.List;

public class SmmsBillChangeDisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Remark typed by the user; read only when the request is built.
     */
    private EditText remarkET;

    private SmmsBillInfoVO billVO;

    /**
     * Shows the chosen person's name; it also serves as the loading indicator and stays disabled
     * until the organisation data is ready.
     */
    private EditText changeOpraName;
    // 改派人员ID
    private String changeOpraIdStr;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_smms_changedis);
        setModuleTitle(R.string.bill_changedis, false);

        billVO = (SmmsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");

        remarkET = (EditText) findViewById(R.id.bill_smms_changeDisRemark);

        // Holds the chosen node id as text; it is final because the tree dialog's anonymous
        // listener writes to it.
        final EditText changeOpraId = (EditText) findViewById(R.id.bill_smms_changedispatch_changeOpra_id);
        changeOpraName = (EditText) findViewById(R.id.bill_smms_changedispatch_changeOpra_name);
        // Locked while loading so the tree cannot be used before OrgBO reports completion;
        // focusable is never turned back on, so the field cannot be typed into.
        changeOpraName.setFocusable(false);
        changeOpraName.setClickable(false);
        changeOpraName.setEnabled(false);
        changeOpraName.setText("正在加载数据，请稍后...");
        String[] args = { Session.currUserVO.userId };
        // 默认选中值
        List<String> checkValueList = new ArrayList<String>();
        checkValueList.add("");
        // 树的形式选择
        TreeDialog treeDialog = new TreeDialog(this, changeOpraName, "orgTree", args, null) {
            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {

                // Only the first selected node is used; an empty selection list would throw here.
                TreeNodeVO treeNodeVO = itemListSelected.get(0);
                changeOpraId.setText(treeNodeVO.id);
                changeOpraName.setText(treeNodeVO.name);
                // Copying the id back out of the field keeps changeOpraIdStr, which both the
                // define check and the request use, equal to what the id field shows.
                changeOpraIdStr = changeOpraId.getText().toString();

            }
        };
        new OrgBO(this) {
            @Override
            public void onInitComplte() {
                // Undoes the loading state set in onCreate; clearing the text removes the loading
                // message, so an empty field means nobody has been chosen yet.
                changeOpraName.setClickable(true);
                changeOpraName.setEnabled(true);
                changeOpraName.setText("");
            }

        }.init(Session.currUserVO.userId);

        treeDialog.setTitle("组织结构");

        Button defineBtn = (Button) findViewById(R.id.bill_smms_changeDis_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_smms_changeDis_cancel);
        cancelBtn.setOnClickListener(this);
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;

            case R.id.bill_smms_changeDis_define:
                // The check looks at the stored id, not the displayed name. Unlike the back-bill
                // screen, the request is sent without a confirmation dialog.
                if (TextUtils.isEmpty(changeOpraIdStr)) {
                    DialogUtil.displayWarning(SmmsBillChangeDisActivity.this, "系统提示", "请选择指派人员！", false, null);
                    return;
                }

                // Reached only with a non-empty id, so REPAIROPER in the request is never empty on
                // this path.
                new SmmsBillChangeDisAsyncTask(SmmsBillChangeDisActivity.this).execute();

                break;

            case R.id.bill_smms_changeDis_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    private class SmmsBillChangeDisAsyncTask extends CommonBaseAsyTask {

        public SmmsBillChangeDisAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // As in the back-bill screen, only a status of "0" counts as success.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	// The action is registered with the APPOINTDISP code before the dialog appears,
            	// and this register task runs independently of the dialog.
            	new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(), "APPOINTDISP",
                "IDM_PDA_ANDROID_MYBILL_SMMS", billVO.getRegionId() });
                
                DialogUtil.displayWarning(SmmsBillChangeDisActivity.this, "系统提示", "指派操作成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SmmsBillChangeDisActivity.this.finish();
                            }
                        });
                
               
            } else {
                // The screen stays open, so the user can pick another person or retry.
                DialogUtil.displayWarning(SmmsBillChangeDisActivity.this, "系统提示", "指派操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String remarkStr = remarkET.getText().toString();
            TemplateData templateData = new TemplateData();

            templateData.putString("USERID", Session.currUserVO.userId);
            // Only the person id identifies the assignee; PARENTID and REPAIROPERTYPE always go
            // out as empty strings.
            templateData.putString("REPAIROPER", changeOpraIdStr);
            templateData.putString("PARENTID", "");
            templateData.putString("REPAIROPERTYPE", "");
            templateData.putString("REMARK", remarkStr);

            // With no bill, the dispatch number is sent empty instead of the call being skipped.
            if (billVO != null) {
                templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            } else {
                templateData.putString("DISPATCHSN", "");
            }

            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new SmmsBillCommonParser());
            // The operation name is passed verbatim to WsCaller, and the reply is parsed with the
            // same SmmsBillCommonParser as the back-bill screen.
            return caller.invoke("smmsBill_changedis");
        }

    }
}
