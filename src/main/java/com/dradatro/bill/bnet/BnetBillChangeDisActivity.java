/*
 * Screen for reassigning (转派) a bill to another organisational post. It disables the post-name
 * field while OrgPostBO loads the posts of the current user's local network. When loading
 * completes, the field opens a TreeDialog over "orgPostTree", and the first node the user picks
 * fills the code and name fields and sets changeDisPostStr. Confirming requires a chosen post; it
 * then sends the login name, the post code, the bill serials and an optional remark to
 * "bnetBill_changeDis" on a background task. On success the task also registers a "CHGDISP" action
 * and closes the screen after the dialog is dismissed.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgPostBO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;

import java.util.List;

/**
 * 
 * 
 * 类说明 : 转派
 */
public class BnetBillChangeDisActivity extends BaseActivity implements View.OnClickListener {
    private BnetBillVO bnetBillVO;
    private EditText editText;
    /**
     * Code of the target post. Only TreeDialog.onConfirm writes it, so typing into the code field
     * has no effect, and while it is empty the confirm button shows a warning instead of sending.
     */
    private String changeDisPostStr = "";

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        this.setContentView(R.layout.bill_bnet_billchangedis);
        setModuleTitle(R.string.bill_change, false);
        bnetBillVO = (BnetBillVO) getIntent().getBundleExtra("billBundle").getSerializable("bnetBillVO");
        initChangeDisView();
    }

    private void initChangeDisView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        final EditText editTextPostCode = (EditText) findViewById(R.id.bill$bnetBill_changeDis_et_PostCode);
        final EditText editTextPostName = (EditText) findViewById(R.id.bill$bnetBill_changeDis_et_Post);
        // Locked with placeholder text until onInitComplte runs, which re-enables the field and
        // clears the text, so the tree cannot be opened before the post data has loaded.
        editTextPostName.setFocusable(false);
        editTextPostName.setClickable(false);
        editTextPostName.setEnabled(false);
        editTextPostName.setText("正在加载数据，请稍后...");
        new OrgPostBO(this) {
            @Override
            public void onInitComplte() {
                editTextPostName.setFocusable(true);
                editTextPostName.setEnabled(true);
                editTextPostName.setClickable(true);
                editTextPostName.setText("");
            }
        }.initOrgPost(Session.currUserVO.nativeNetId);
        // The same local network id passed to initOrgPost is the single query argument for the
        // tree, so the dialog lists the posts just loaded.
        String[] args = new String[] { Session.currUserVO.nativeNetId }; // 传参本地网ID
        new TreeDialog(this, editTextPostName, "orgPostTree", args, null) {
            @Override
            public void onConfirm(List<TreeNodeVO> arg0) {
                // A null or empty selection leaves the earlier choice unchanged; with several
                // nodes selected, only the first is used.
                if (arg0 != null && arg0.size() > 0) {
                    TreeNodeVO nodeVO = arg0.get(0);
                    editTextPostCode.setText(nodeVO.id);
                    editTextPostName.setText(nodeVO.name);
                    // Read back from the code field just set, so for example a node with id "1203"
                    // gives changeDisPostStr "1203".
                    changeDisPostStr = editTextPostCode.getText().toString();
                }
            }
        }.setTitle("组织结构");
        editText = (EditText) findViewById(R.id.bill$bnetBill_changeDis_et_remark);
        Button confirmBtn = (Button) findViewById(R.id.bill_bnetBill_changeDis_define);
        confirmBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_bnetBill_changeDis_cancel);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_bnetBill_changeDis_define:
                if (TextUtils.isEmpty(changeDisPostStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "转派岗位不能为空！", false, null);
                } else {
                    try {
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                        templateData.putString("CHANGEPOST", changeDisPostStr);
                        // Without a bill, MAINSN and DISPSN are sent as empty strings instead of
                        // being left out.
                        if (bnetBillVO != null) {
                            templateData.putString("MAINSN", bnetBillVO.getMainSn());
                            templateData.putString("DISPSN", bnetBillVO.getDispSn());
                        } else {
                            templateData.putString("MAINSN", "");
                            templateData.putString("DISPSN", "");
                        }
                        String remark = editText.getText().toString();
                        // Unlike the accept screen, the remark is optional; DESC is always sent,
                        // as "" when nothing was typed.
                        if (remark == null || "".equals(remark)) {
                            remark = "";
                        }
                        templateData.putString("DESC", remark);

                        new BnetBillChangeDisAsyTask(templateData, this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bill_bnetBill_changeDis_cancel: {
                finish();
            }
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Carries the request built in onClick to the web call; the activity field it sets is
     * inherited from CommonBaseAsyTask.
     */
    private class BnetBillChangeDisAsyTask extends CommonBaseAsyTask {

        private TemplateData data = null;

        public BnetBillChangeDisAsyTask(TemplateData data, Activity activity) {
            this.data = data;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Only on status "0", a separate task registers the action, using the main serial,
                // the action code "CHGDISP", a module key and the bill's region id; the success
                // dialog appears without waiting for that task.
                new CommonActionRegisterAsyTask()
                        .execute(bnetBillVO.getMainSn(), "CHGDISP", "IDM_PDA_ANDROID_BNETBILL",bnetBillVO.getRegionId());
                DialogUtil.displayWarning(BnetBillChangeDisActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(BnetBillChangeDisActivity.this, "系统提示", "转派操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The params passed to service() are ignored; the request comes only from data.
            BaseWsResponse response = new WsCaller<Object>(data, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bnetBill_changeDis");
            return response;
        }
    }
}
