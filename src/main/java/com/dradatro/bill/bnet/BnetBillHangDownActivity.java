/*
 * Takes a hung-up bill off hold (解挂) by re-dispatching it to an organisational post with a time
 * limit and a processing description. The post field stays locked until OrgPostBO finishes loading
 * post data, and is then prefilled from the bill's stored hang-up post; picking a node in the tree
 * dialog overrides that choice. Confirm checks the three fields in order, and then
 * BnetBillHangDownAsyTask sends them to "bnetBill_hangdown". On success it registers the action,
 * shows a dialog and returns result code 2013 to the caller when the dialog is dismissed.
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
import com.dradatro.utils.NativeNetMap;

import java.util.List;

public class BnetBillHangDownActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Summary from the "bundle" extra; its hang-up fields seed the post choice and its dispatch
     * limit seeds the time field.
     */
    private BnetBillVO bnetBillVO;
    /**
     * Id of the target post; with the type and parent below it comes from the summary after
     * loading or from the tree dialog, and is sent as REPAIROPER, REPAIROPERTYPE and PARENTID.
     */
    private String repairOper;
    private String repairOperType;
    private String parentId;
    private EditText operatorET;
    private EditText lasttimeET;
    private EditText remarkET;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_bnet_billhangdown);
        setModuleTitle(R.string.bill_hangDown, false);
        // This screen reads the "bundle" extra, not "billBundle" like the detail and feedback
        // screens.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");
        initHangDownView();
    }

    /*
     * 处理解挂界面逻辑
     */
    private void initHangDownView() {
        operatorET = (EditText) findViewById(R.id.bill_bnet_hangdown_operator);
        // Locked with a loading text so the user cannot open the tree before the post data is
        // ready.
        operatorET.setFocusable(false);
        operatorET.setClickable(false);
        operatorET.setEnabled(false);
        operatorET.setText("正在加载数据，请稍后...");

        // onInitComplte runs when post loading for the user's native network ends; it unlocks the
        // field and replaces the loading text with the bill's stored post name, or leaves it empty
        // when there is no summary.
        new OrgPostBO(this) {
            @Override
            public void onInitComplte() {
                operatorET.setFocusable(true);
                operatorET.setEnabled(true);
                operatorET.setClickable(true);
                operatorET.setText("");
                if (bnetBillVO != null) {
                    operatorET.setText(bnetBillVO.getHangupRepairPostName());
                    repairOper = bnetBillVO.getHangupRepairId();// 拼装通知接口所需的一些变量
                    repairOperType = bnetBillVO.getHangupRepairType();
                    parentId = bnetBillVO.getHangupRepairPostId();
                }
            }
        }.initOrgPost(Session.currUserVO.nativeNetId);

        String[] args = { Session.currUserVO.nativeNetId };
        // Bound to the post field; confirming a selection replaces the shown name and all three
        // target values with the chosen node's.
        new TreeDialog(this, operatorET, "orgPostTree", args, null) {
            @Override
            public void onConfirm(List<TreeNodeVO> nodes) {
                // Only the first selected node is used; an empty or null selection keeps the
                // previous target.
                if (nodes != null && nodes.size() > 0) {
                    TreeNodeVO nodeVO = nodes.get(0);
                    operatorET.setText(nodeVO.name);
                    repairOper = nodeVO.id;
                    repairOperType = nodeVO.type;
                    parentId = nodeVO.parentId;
                }
            }

        }.setTitle("组织结构");

        lasttimeET = (EditText) findViewById(R.id.bill_bnet_hangdown_lasttime);
        if (bnetBillVO != null) {// 不为空，则回填时限
            lasttimeET.setText(bnetBillVO.getDispatchTimeLimit());
        }
        remarkET = (EditText) findViewById(R.id.bill_bnet_hangdown_remark);

        Button defineBtn = (Button) findViewById(R.id.bill_bnet_hangdown_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_bnet_hangdown_cancel);
        cancelBtn.setOnClickListener(this);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_bnet_hangdown_define:
            // Checks run in the order post, time limit, description; the first empty one shows its
            // warning and the break skips the submit. The time-limit warning names the chosen
            // post.
            String operator = operatorET.getText().toString();
            if (TextUtils.isEmpty(operator)) {
                DialogUtil.displayWarning(BnetBillHangDownActivity.this, "系统提示", "请选择“解挂再派岗位”！", false, null);
                break;
            }
            String time = lasttimeET.getText().toString();
            if (TextUtils.isEmpty(time)) {
                DialogUtil.displayWarning(BnetBillHangDownActivity.this, "系统提示", "请填写" + operator + "的“时限”！", false, null);
                break;
            }
            String remark = remarkET.getText().toString();
            if (TextUtils.isEmpty(remark)) {
                DialogUtil.displayWarning(BnetBillHangDownActivity.this, "系统提示", "请填写“处理描述”！", false, null);
                break;
            }
            // All three fields are non-empty at this point; the task reads their current values
            // when it builds the request.
            new BnetBillHangDownAsyTask(this).execute();
            break;
        case R.id.bill_bnet_hangdown_cancel:
            finish();
            break;
        case R.id.sys$btn_return:
            finish();
            break;
        default:
            break;
        }
    }

    /*
     * Submits the hang-down request and shows the result.
     */
    private class BnetBillHangDownAsyTask extends CommonBaseAsyTask {

        public BnetBillHangDownAsyTask(Activity hostActivity) {
            super();
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Registers a "HANGDOWN" action for the bill's main serial number and region
                // before the success dialog is shown.
                new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "HANGDOWN",
                        "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
                DialogUtil.displayWarning(BnetBillHangDownActivity.this, "系统提示", "解挂成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this success path sets result code 2013, with the original
                                // intent; cancel and back finish without setting a result.
                                setResult(2013, getIntent());
                                finish();
                            }
                        });
            } else {
                // The server's message is preferred; an empty or missing one falls back to the
                // generic failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "解挂失败！";
                }
                DialogUtil.displayWarning(BnetBillHangDownActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN", bnetBillVO.getMainSn());
            templateData.putString("REPAIROPER", repairOper);
            // An empty or null type, e.g. when the stored summary has none and no node was picked,
            // is sent as "POST".
            templateData.putString("REPAIROPERTYPE", TextUtils.isEmpty(repairOperType) ? "POST"
                    : repairOperType);
            templateData.putString("PARENTID", parentId);
            // The limit and description are read from the fields at send time, so they match what
            // passed the checks in onClick.
            templateData.putString("LIMIT", lasttimeET.getText().toString());
            templateData.putString("ACTIONTYPE", "HUNGDOWN");
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("PROCDESC", remarkET.getText().toString());
            templateData.putString("IPADDRESS", NativeNetMap.getPsdnIp());

            // CommonWsResponseParser fills the map from which showView reads "status" and
            // "message".
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bnetBill_hangdown");
            return response;
        }
    }
}
