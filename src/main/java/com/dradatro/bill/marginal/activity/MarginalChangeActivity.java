/*
 * Lets the user reassign a marginal work order to another person picked from an organization tree.
 * onCreate reads the order from the "billVO" entry of the "b" bundle extra and sets up the views.
 * The name field stays disabled until OrgBO reports its data loaded, and the TreeDialog bound to
 * that field writes the chosen node's id, name and parent id into three fields. Confirm checks
 * that a person was chosen, packs those values with the order's serial numbers and the remark, and
 * sends them in the background as "marginal_change". A success dialog closes the screen once it is
 * dismissed.
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.marginal.vo.MarginalVO;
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

/**
 * 零余量工单转派
 *
 */
public class MarginalChangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the launching intent; it supplies MAINSN and DISPATCHSN for the request.
     */
    private MarginalVO billVO;

    private EditText remark;

    /**
     * Set only by the tree dialog's onConfirm, so it stays null until a person is chosen. The
     * confirm button checks exactly this.
     */
    private String changeOpraIdStr;
    private String changeOpraNameStr;
    private String changeOpraParentIdStr;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bill_marginal_change);
        setModuleTitle(R.string.bill_change, false);

        // Callers must put a bundle under "b" holding a MarginalVO under "billVO".
        Bundle b = getIntent().getBundleExtra("b");
        billVO = (MarginalVO) b.getSerializable("billVO");

        initViews();
    }

    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        //返回设置标题
        TextView titleTv = (TextView) findViewById(R.id.sys$tv_title);
        titleTv.setText("转派");

        final EditText changeOpraId = (EditText) findViewById(R.id.bill_marginal_change_changeOpra_id);
        final EditText changeOpraName = (EditText) findViewById(R.id.bill_marginal_change_changeOpra_name);
        // The name field is disabled and shows a loading message until onInitComplte below clears
        // the text and turns the field back on.
        changeOpraName.setFocusable(false);
        changeOpraName.setClickable(false);
        changeOpraName.setEnabled(false);
        changeOpraName.setText("正在加载数据，请稍后...");

        // 组织的前期化
        final String[] args = new String[]{Session.currUserVO.userId};
        final List<String> hiddenNodes = new ArrayList<String>();
        hiddenNodes.add("");
        // The tree dialog is attached to the name field with the "orgTree" source and the current
        // user id as its argument, so picking a person happens through that field.
        final TreeDialog orgTreeHelper = new TreeDialog(this,
                changeOpraName, "orgTree", args, null) {

            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // get(0) needs at least one selected node, and only that first node is used.
                final TreeNodeVO treeNodeVO = itemListSelected.get(0);
                //changeOpraId隐藏属性设置
                changeOpraId.setText(treeNodeVO.id);
                changeOpraName.setText(treeNodeVO.name);
                changeOpraIdStr = changeOpraId.getText().toString();
                changeOpraNameStr = treeNodeVO.name;
                changeOpraParentIdStr = treeNodeVO.parentId;
            }

        };

        final OrgBO orgBo = new OrgBO(this) {
            @Override
            public void onInitComplte() {
                changeOpraName.setClickable(true);
                changeOpraName.setEnabled(true);
                changeOpraName.setText("");
            }

        };
        // Loads data for the current user. When loading is done, onInitComplte runs and makes the
        // name field usable.
        orgBo.init(Session.currUserVO.userId);

        orgTreeHelper.setTitle("组织结构");

        remark = (EditText) findViewById(R.id.bill_marginal_change_remark);

        Button define = (Button) findViewById(R.id.bill_marginal_change_define);
        Button cancel = (Button) findViewById(R.id.bill_marginal_change_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sys$btn_return:
                finish();
                break;

            // 转派
            case R.id.bill_marginal_change_define:

                try {
                    // TextUtils.isEmpty covers both null, before any pick, and empty. Returning
                    // here leaves the screen open so a person can still be picked.
                    if (TextUtils.isEmpty(changeOpraIdStr)) {
                        DialogUtil.displayWarning(MarginalChangeActivity.this,
                                "系统提示",
                                "转派人员不能为空！",
                                false,
                                null);
                        return;
                    }
                    TemplateData templateData = new TemplateData();
                    // 工单号
                    templateData.putString("MAINSN", billVO.getMainSn());
                    templateData.putString("DISPATCHSN", billVO.getDispatchSn());
                    // 转派人员id
                    templateData.putString("REPAIROPER", changeOpraIdStr);
                    //转派人员name
                    templateData.putString("REPAIROPERNAME", changeOpraNameStr);
                    //转派人员type
                    templateData.putString("REPAIROPERTYPE", "USER");
                    //转派人员父id
                    templateData.putString("REPAIROPERPARENTID", changeOpraParentIdStr);
                    //备注
                    templateData.putString("REMARK", remark.getText().toString());
                    //登陆用户id
                    templateData.putString("OPERATOR", Session.currUserVO.userId);
                    //ip地址
                    templateData.putString("IPADDRESS", "");

                    // The request is sent on a background task. Any exception thrown while
                    // building it is caught below and printed, and the screen stays open.
                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // 取消
            case R.id.bill_marginal_change_cancel:

                finish();
                break;
        }
    }

    /**
     * 零余量工单转派
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Status "0" means success. Any other value shows a fixed failure text without the
            // server's message and keeps the screen open for another try. The success dialog's
            // listener finishes the activity, so the screen closes only after the user
            // acknowledges it.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // 结果再次显示
                DialogUtil.displayWarning(MarginalChangeActivity.this,
                        "系统提示",
                        "转派操作成功！",
                        false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
            } else {

                DialogUtil.displayWarning(MarginalChangeActivity.this,
                        "系统提示",
                        "转派操作失败！",
                        false,
                        null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Uses the generic CommonWsResponseParser, and showView reads only the status entry of
            // its map.
            WsCaller queryWsCaller = new WsCaller(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            BaseWsResponse response = queryWsCaller.invoke("marginal_change");
            return response;
        }
    }
}
