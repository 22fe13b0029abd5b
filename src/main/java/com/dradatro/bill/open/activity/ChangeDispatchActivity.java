/*
 * Lets the user reassign a dispatch to another operator. onCreate reads the bill and the reason
 * items from the launching intent's "b" bundle. initViews then wires an organisation tree picker,
 * a reason spinner and a remark box. The picker's confirm callback stores the chosen operator id
 * in changeOpraIdStr, which the confirm button checks before it builds a TemplateData request.
 * BillAsyncTask sends that request to the "changeDispatch" web service, and on status "0" it
 * registers the action, shows a success dialog and closes the screen.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 指派流程
 *
 */

public class ChangeDispatchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bill being reassigned; its dispatch serial is sent as DISPSN, and its main serial and region
     * feed the action registration after success.
     */
    private OpenBillVO billVO;
    /**
     * Reason items passed in by the caller; when null or empty, the spinner is given no entries.
     */
    private List<ItemInfoVO> reasonItemInfoList;

    private EditText remark;

    /**
     * Operator id chosen in the tree dialog; it is null until onConfirm runs, and the confirm
     * button will not submit while it is null or empty.
     */
    private String changeOpraIdStr;
    private List<KeyValue<String, String>> changeReasonList;
    private Spinner changeReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_changedispatch);
        setModuleTitle(R.string.bill_changedis, false);

        // Both extras come from the "b" bundle, so the launching intent must supply it, or a
        // NullPointerException is thrown before any view is set up.
        this.billVO = (OpenBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        this.reasonItemInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("reasonItemInfoList");

        initViews();
    }

    private void initViews(){
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("指派");

        final EditText changeOpraId = (EditText) findViewById(R.id.bill_open_changedispatch_changeOpra_id);
        final EditText changeOpraName = (EditText) findViewById(R.id.bill_open_changedispatch_changeOpra_name);

        // The name field starts disabled with a loading message and is enabled again in OrgBO's
        // onInitComplte, so the user cannot interact with it until the organisation data has
        // loaded.
        changeOpraName.setFocusable(false);
        changeOpraName.setClickable(false);
        changeOpraName.setEnabled(false);
        changeOpraName.setText("正在加载数据，请稍后...");

        // The tree dialog and OrgBO are both keyed by the current user's id.
        String[] parames = new String[1];
        parames[0] = Session.currUserVO.userId;
        new ArrayList<String>().add("");

        TreeDialog treeDialog = new TreeDialog(this, changeOpraName, "orgTree", parames, null) {
            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // Only the first selected node is used; its id is written to the id field and then
                // read back into changeOpraIdStr.
                TreeNodeVO vo = itemListSelected.get(0);
                changeOpraId.setText(vo.id);
                changeOpraName.setText(vo.name);
                changeOpraIdStr = changeOpraId.getText().toString();
            }

        };

        OrgBO orgBO = new OrgBO(this) {
            @Override
            public void onInitComplte() {
                changeOpraName.setClickable(true);
                changeOpraName.setEnabled(true);
                changeOpraName.setText("");
            }
        };

        orgBO.init(Session.currUserVO.userId);
        treeDialog.setTitle("组织结构");

        this.changeReason = (Spinner) findViewById(R.id.bill_open_changedispatch_changeReason);
        this.changeReasonList = new ArrayList<KeyValue<String, String>>();
        // Each reason item becomes a code/value pair, and the code is what is later sent as CAUSE.
        if (this.reasonItemInfoList != null && reasonItemInfoList.size() > 0) {
            for (ItemInfoVO itemInfoVO : this.reasonItemInfoList) {
                KeyValue<String, String> keyValue = new KeyValue<String, String>(itemInfoVO.getItemCode(), itemInfoVO.getItemValue());
                this.changeReasonList.add(keyValue);
            }
            new SpinnerCreater<KeyValue<String, String>>(this, changeReason, changeReasonList);
        }

        this.remark = (EditText) findViewById(R.id.bill_open_changedispatch_remark);

        Button defineBtn = (Button) findViewById(R.id.bill_open_changedispatch_define);
        Button cancelBtn = (Button) findViewById(R.id.bill_open_changedispatch_cancel);
        cancelBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_open_changedispatch_define:
                    try {
                        // With no operator chosen, a warning is shown and break leaves the switch,
                        // so no request is sent.
                        if (this.changeOpraIdStr == null || this.changeOpraIdStr.length() == 0) {
                            DialogUtil.displayWarning(this, "系统提示", "请选择指派人！", false, null);
                            break;
                        }
                        TemplateData templateData = new TemplateData();
                        templateData.putString("USERID", Session.currUserVO.userId);
                        templateData.putString("DISPSN", this.billVO.getDispatchsn());
                        templateData.putString("DISOPER", this.changeOpraIdStr);
                        // Casts the selected spinner entry to KeyValue and sends its code. Any
                        // exception while building the request, such as when no reason entry is
                        // selected, is only printed, and no task is started.
                        templateData.putString("CAUSE", (String) ((KeyValue) this.changeReason.getSelectedItem()).getKey());
                        templateData.putString("BUSSINISCODE", "IDB_SVR_USR");
                        templateData.putString("REMARK", remark.getText().toString());

                        // The empty String array satisfies execute's varargs; service does not
                        // read its params.
                        new BillAsyncTask(templateData, this).execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            case R.id.bill_open_changedispatch_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 指派任务
     *
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        /**
         * Request built in onClick and held until service runs.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // Stored in the activity field inherited from CommonBaseAsyTask.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String METHOD_ID = "changeDispatch";
            // Invokes changeDispatch with the request and the current user id, and parses the
            // reply with CommonWsResponseParser.
            WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(this.templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke(METHOD_ID);
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" in the parsed map means success. Any other value, including a missing
            // status, shows the failure dialog and keeps the screen open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                //登记指派动作
                new CommonActionRegisterAsyTask().execute(new String[]{ChangeDispatchActivity.this.billVO.getMainsn(),
                        "APPOINTDISP",
                        "IDM_PDA_ANDROID_BILL_OPEN",
                        ChangeDispatchActivity.this.billVO.getRegionId()});

                // The screen closes only when this dialog's click listener fires, not as soon as
                // the dialog is shown.
                DialogUtil.displayWarning(ChangeDispatchActivity.this, "系统提示", "指派操作成功！", false, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        ChangeDispatchActivity.this.finish();
                    }
                });

            } else {
                DialogUtil.displayWarning(ChangeDispatchActivity.this, "系统提示", "指派操作失败！", false, null);
            }
        }
    }
}
