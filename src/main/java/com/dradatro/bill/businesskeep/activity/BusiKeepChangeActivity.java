/*
 * Lets a user reassign a business-keep bill to a person chosen from an organisation tree. onCreate
 * reads the bill from the intent, starts loading organisation data through OrgBO and keeps the
 * assignee field disabled with a loading message until OrgBO reports completion. A TreeDialog on
 * that field stores the chosen node's id, name and parent id in the fields and strings that
 * onClick checks and BillChangeAsyncTask sends to "busiKeep_change". On status "0" the task
 * registers a CHGDISP action and hands RESULT_OK back to the caller when the notice is dismissed;
 * otherwise it shows a fixed failure notice.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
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

public class BusiKeepChangeActivity extends BaseActivity implements OnClickListener {
    private EditText remark;
    private EditText changeOpraId;
    private EditText changeOpraName;// 改派人

    /**
     * Copies of the chosen node's id and parent id, set only in the dialog's onConfirm; both start
     * as "" so onClick can tell that nothing has been confirmed yet.
     */
    private String changeOpraIdStr = "";
    private String parentId = "";

    private BusiKeepBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_busikeep_billchange);
        setModuleTitle(R.string.bill_change, false);
        Intent it = getIntent();
        Bundle bundle = it.getBundleExtra("bundle");
        billVO = (BusiKeepBillVO) bundle.getSerializable("billVO");
        /*
         * 改派人
         */
        changeOpraId = (EditText) findViewById(R.id.bill$busikeep_changeDis_et_OpraCode);
        changeOpraName = (EditText) findViewById(R.id.bill$busikeep_changeDis_et_Opra);
        // The name field starts non-focusable and disabled; onInitComplte later re-enables it and
        // makes it clickable but never restores focus, so its text only comes from the tree dialog
        // or the code here.
        changeOpraName.setFocusable(false);
        changeOpraName.setClickable(false);
        changeOpraName.setEnabled(false);
        changeOpraName.setText("正在加载数据，请稍后...");

        // The tree is requested for the current user id, the same id later passed to OrgBO.init
        // and to WsCaller.
        final String[] args = { Session.currUserVO.userId };
        List<String> defaultValues = new ArrayList<String>();
        defaultValues.add("");
        final TreeDialog dialog = new TreeDialog(BusiKeepChangeActivity.this, changeOpraName, "orgTree", args,
                null) {
            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // 如有多个节点被支持选中，需要遍历itemListSelected进行取值；
                TreeNodeVO treeNodeVO = itemListSelected.get(0);
                // Only the first selected node is used; its id and name go to the visible fields
                // and, with its parent id, to the strings the request reads.
                changeOpraId.setText(treeNodeVO.id);
                changeOpraName.setText(treeNodeVO.name);
                // Read back from the id field just set, so it equals treeNodeVO.id as text.
                changeOpraIdStr = changeOpraId.getText().toString();
                parentId = treeNodeVO.parentId;
            }
        };

        OrgBO orgBo = new OrgBO(this) {

            /**
             * 初始化完成时回调
             */
            @Override
            public void onInitComplte() {
                // Runs when OrgBO finishes loading; clearing the loading text matters because the
                // submit check treats any non-empty name as filled in.
                changeOpraName.setClickable(true);
                changeOpraName.setEnabled(true);
                changeOpraName.setText("");
            }
        };
        orgBo.init(Session.currUserVO.userId);
        dialog.setTitle("组织结构");
        remark = (EditText) findViewById(R.id.bill$busikeep_changeDis_et_remark);

        // The shared header button sys_search serves as the submit button here: it is made visible
        // and given the confirm background.
        Button submit_btn = (Button) findViewById(R.id.sys_search);
        submit_btn.setVisibility(View.VISIBLE);
        submit_btn.setBackgroundResource(R.drawable.bill_comfirn);
        submit_btn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // 返回按钮
                finish();
                break;
            case R.id.sys_search:
                // Example: pressing submit while the tree is still loading sees the non-empty text
                // "正在加载数据，请稍后..." as the name, but changeOpraIdStr is still "", so the warning is
                // still shown.
                String repairoperName = changeOpraName.getText().toString();
                // The displayed name and the id are checked. The id and parentId stay "" if nothing was
                // picked through the dialog.
                if (TextUtils.isEmpty(repairoperName) || TextUtils.isEmpty(changeOpraIdStr)) {
                    DialogUtil.displayWarning(BusiKeepChangeActivity.this, "系统提示", "请选择“转派人员”", false, null);
                    return;
                }
                new BillChangeAsyncTask(this).execute();
                break;
        }
    }

    private class BillChangeAsyncTask extends CommonBaseAsyTask {

        public BillChangeAsyncTask(Activity act) {
            this.activity = act;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse response) {
            if ("0".equals(response.getHashMap().get("status"))) {
                new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(),
                             "CHGDISP", "IDM_PDA_ANDROID_BILL_BUSIKEEP", "" });
                // This screen, unlike the other screens here, hands the launching intent back with
                // RESULT_OK on success, so whoever started it for a result learns of the
                // reassignment.
                DialogUtil.displayWarning(BusiKeepChangeActivity.this, "系统提示", "转派操作成功！", false,
                        new OnClickListener() {
                            public void onClick(View v) {
                                Intent intent = getIntent();
                                BusiKeepChangeActivity.this.setResult(RESULT_OK, intent);
                                BusiKeepChangeActivity.this.finish();
                            }
                        });
            } else {
                // The server's message is not read here; every status other than "0" gets the same
                // fixed text, and the screen stays open.
                DialogUtil.displayWarning(BusiKeepChangeActivity.this, "系统提示", "转派操作失败！", false, null);
            }
        }

        protected BaseWsResponse service(String... params) {
            System.out.println("repairoperName:" + changeOpraName.getText().toString());
            System.out.println("changeOpraIdStr:" + changeOpraIdStr);
            System.out.println("parentId:" + parentId);

            TemplateData templateData = new TemplateData();

            // The operator is identified by login name in the request body, while WsCaller below
            // receives the user id.
            templateData.putString("LOGINNAME", Session.currUserVO.loginName); // 登录工号
            templateData.putString("MAINSN", billVO.getMainSn());
            templateData.putString("REMARK", remark.getText().toString());
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            templateData.putString("REPAIROPERNAME", changeOpraName.getText().toString()); // 改派人姓名
            // REPAIROPERTYPE is the constant "PE" in every request; REPAIROPER and PARENTID come
            // from the last confirmed tree node.
            templateData.putString("REPAIROPERTYPE", "PE");
            templateData.putString("REPAIROPER", changeOpraIdStr);// 改派人id
            templateData.putString("PARENTID", parentId);

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());

            BaseWsResponse response = wsCaller.invoke("busiKeep_change");

            return response;
        }
    }
}
