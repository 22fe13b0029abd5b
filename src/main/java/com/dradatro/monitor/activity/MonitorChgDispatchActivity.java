/*
 * Lets the user transfer (转派) a monitor bill to another post or user, then submits that choice to
 * the "monitor_chgDispatch" service. onCreate reads the bill, an isDetail flag and the reason
 * items from the "b" bundle extra. Tapping the person field opens TreeActivity with request code
 * 10. For IDB_SVR_TEL97 the tree opens at once, rooted at the user's nativeNetId; for other
 * businesses GetOrgInfoAsyncTask first fetches an org list and roots the tree at its first entry.
 * onActivityResult turns the selection into personId, personName and personType, which the confirm
 * button checks before BillAsyncTask sends them. The static Contans.returnOK flag records the
 * outcome, and returnDetail reads it.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转派页面
 * 
 */
public class MonitorChgDispatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the chosen person names; onActivityResult fills it from the tree result.
     */
    private EditText personEditText;

    private EditText remark;

    private MonitorVO billVO;

    /**
     * personId, personName and personType are set only together in onActivityResult, and all three
     * must be non-empty before the confirm button submits.
     */
    private String personId;

    private String personName;

    private String personType;

    /**
     * Rebuilt on every tap of the person field and passed to TreeActivity as the "node" extra.
     */
    private Node root = null;

    private Spinner procCodeSpinner;

    /**
     * The TEL97 path sends TreeActivity a fresh empty list; the other path sends the list returned
     * by common_getOneTreeOrgList.
     */
    private List<OrgVO> orgList;

    private List<ItemInfoVO> procCodeList;

    /**
     * When true, the back and cancel buttons call returnDetail before finishing.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_chgdispatch);
        setModuleTitle(R.string.bill_chgDispatch, false);
        // The caller must put isDetail, billVO and procCodeList in the "b" bundle; isDetail is
        // unboxed from Boolean, so it has to be present.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (MonitorVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // Iterated in initViews whenever the reason spinner is shown, so it must be supplied for
        // every business except the four that hide the spinner.
        procCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("procCodeList");
        initViews();

    }

    /**
     * 初始化页面
     * 
     */
    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText(this.getResources().getString(R.string.bill_chgDispatch));
        TextView proCodetitle = (TextView) findViewById(R.id.monitor_chgDispatch_chgCource$title);

        remark = (EditText) findViewById(R.id.monitor_chgDispatch_remark);
        if (billVO != null && billVO.getProcDesc() != null) {
            remark.setText(billVO.getProcDesc());
        }
        personEditText = (EditText) findViewById(R.id.monitor_chgDispatch_org);
        procCodeSpinner = (Spinner) findViewById(R.id.monitor_chgDispatch_chgCource);

        // For these four business codes the reason spinner and its title are hidden; onClick then
        // keeps procCode as "" and skips the reason check.
        if ("IDB_SVR_BANDWIDTH".equals(billVO.getBusiness()) || "IDB_SVR_COMP".equals(billVO.getBusiness()) || "IDB_SVR_SUG".equals(billVO.getBusiness())
                || "IDB_SVR_REQ".equals(billVO.getBusiness())) {
            procCodeSpinner.setVisibility(View.GONE);
            proCodetitle.setVisibility(View.GONE);
        } else {
            procCodeSpinner.setVisibility(View.VISIBLE);
            List<KeyValue<String, String>> procCodeLists = new ArrayList<KeyValue<String, String>>();
            // The placeholder has an empty key, so an untouched spinner yields "" and the confirm
            // button shows the "请选择转派原因" warning.
            procCodeLists.add(new KeyValue<String, String>("", "请选择"));
            for (ItemInfoVO vo : procCodeList) {
                procCodeLists.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
            }
            new SpinnerCreater<String>(this, procCodeSpinner, procCodeLists);
        }

        /**
         * 组织机构
         */
        personEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 97单
                if ("IDB_SVR_TEL97".equals(billVO.getBusiness())) {
                    // The root label comes from Contans.nativeMap, looked up by the user's
                    // nativeNetId, which also serves as the node id.
                    Contans co = new Contans();
                    HashMap<String, String> map = co.nativeMap;
                    root = new Node(map.get(Session.currUserVO.nativeNetId), Session.currUserVO.nativeNetId);
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType("UNIT");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        orgList = new ArrayList<OrgVO>();
                        bundle.putSerializable("node", root); // 根节点
                        bundle.putSerializable("businessCode", billVO.getBusiness());
                        bundle.putSerializable("orgId", Session.currUserVO.nativeNetId);
                        bundle.putSerializable("treeId", "IDT_SVR_COMMON_ORG_TREE"); // 转派使用的树
                        bundle.putSerializable("rightTag", "IDR_IDA_SVR_DISP_ORG"); // 转派树标识
                        // Sends an empty list, unlike the other path, which passes the orgs
                        // fetched from the service.
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "monitor_chgDispatch"); // 根据树返回的actionForward
                        bundle.putSerializable("selectType", "post$user"); // 转派选择类型
                        bundle.putSerializable("onlyOne", true); // 是否只能选择一个
                        intent.putExtra("bundle", bundle);
                        intent.setClass(MonitorChgDispatchActivity.this, TreeActivity.class);
                        // Request code 10 is the only one onActivityResult handles;
                        // GetOrgInfoAsyncTask.showView uses the same code.
                        startActivityForResult(intent, 10);
                    }
                } else {
                    // 非97单
                    new GetOrgInfoAsyncTask(MonitorChgDispatchActivity.this).execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", billVO.getBusiness(),
                            "IDT_SVR_COMMON_ORG_TREE");
                }

            }

        });

        Button define = (Button) findViewById(R.id.monitor_chgDispatch_define);
        Button cancel = (Button) findViewById(R.id.monitor_chgDispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled tree leaves any earlier selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            if (requestCode == 10) {
                Bundle extras = data.getExtras();
                // The result is a semicolon-separated list of name;id;type triples, e.g.
                // "A;1;POST;B;2;USER" gives len 6 and two loop passes.
                String tmp = extras.getString("orgName$Id$type");
                String[] tmpArr = tmp.split(";");
                int len = tmpArr.length;
                StringBuffer nameStr = new StringBuffer("");
                StringBuffer idStr = new StringBuffer("");
                StringBuffer typeStr = new StringBuffer("");

                // With exactly three parts there is a single selection, stored directly; otherwise
                // each triple is split across the three comma-joined buffers.
                if (len != 3) {
                    for (int i = 0; i < len / 3; i++) {
                        String name = String.valueOf(tmpArr[i * 3]);
                        nameStr.append(name + ",");
                        String id = String.valueOf(tmpArr[i * 3 + 1]);
                        idStr.append(id + ",");
                        String type = String.valueOf(tmpArr[i * 3 + 2]);
                        typeStr.append(type + ",");
                    }
                    // 去掉末尾的逗号
                    personId = idStr.toString();
                    // lastIndexOf drops the trailing comma, so "1,2," becomes "1,2", and likewise
                    // "A,B" and "POST,USER" for the example above.
                    personId = personId.substring(0, personId.lastIndexOf(","));
                    personType = typeStr.toString();
                    personType = personType.substring(0, personType.lastIndexOf(","));
                    personName = nameStr.toString();
                    personName = personName.substring(0, personName.lastIndexOf(","));
                    personEditText.setText(personName);

                } else {
                    personEditText.setText(tmpArr[0]);
                    personName = tmpArr[0];
                    personId = tmpArr[1];
                    personType = tmpArr[2];
                }
                // Keeps the field tappable so the user can pick again, which repeats the whole
                // tree flow.
                personEditText.setEnabled(true);
                personEditText.setClickable(true);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // Back and cancel behave the same: return to details if opened from there, then
                // finish.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.monitor_chgDispatch_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.monitor_chgDispatch_define:
                try {
                    String procCode = "";
                    // A reason is required only when the spinner is visible; hidden-spinner
                    // businesses send an empty ProcCode.
                    if (procCodeSpinner.getVisibility() == View.VISIBLE) {
                        KeyValue<String, String> cc = (KeyValue<String, String>) procCodeSpinner.getSelectedItem();
                        procCode = cc.getKey();
                        if (TextUtils.isEmpty(procCode)) {
                            DialogUtil.displayWarning(this, "系统提示", "请选择转派原因！", false, null);
                            return;
                        }
                    }
                    // 判断如果处理岗位的值为空则提示并返回
                    if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType) || TextUtils.isEmpty(personName)) {
                        DialogUtil.displayWarning(this, "系统提示", "处理岗位/人员不能为空！", false, null);
                        return;
                    }
                    // The request carries the bill's dispatch number and business code plus the
                    // chosen person, reason and remark text.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("Businesscode", billVO.getBusiness());

                    templateData.putString("RepairOper", personId);
                    templateData.putString("RepairOperType", personType);
                    templateData.putString("RepairOperName", personName);
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("ProcDesc", remark.getText().toString());
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void returnDetail() {
        // Contans.returnOK is a static flag set by BillAsyncTask; details are reopened with billVO
        // only when the last dispatch did not succeed.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, MonitorDetailsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 转单
     * 
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        /**
         * Built in onClick; service runs the call and showView reports the status.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // 处理转派结果
            Object status = resultResponse.getHashMap().get("status");
            // Status is compared as an Object, so only a String "0" counts as success.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(MonitorChgDispatchActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // The flag is set and the page closed only when the user dismisses the
                        // success dialog.
                        Contans.returnOK = true;
                        finish();
                    }
                    
                });
                
            } else {
                // On failure the flag is cleared and any server message is appended; an empty
                // message adds nothing.
                Contans.returnOK = false;
                String messageAfter = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(messageAfter)) {
                    messageAfter = "";
                }
                DialogUtil.displayWarning(MonitorChgDispatchActivity.this, "系统提示", "转派操作失败！" + messageAfter, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // CommonWsResponseParser is expected to put "status" and "message" into the response
            // map that showView reads.
            BaseWsResponse baseWsResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("monitor_chgDispatch");
            return baseWsResponse;
        }
    }

    /**
     * 组织机构树
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName;
        private String orgId;
        private String rightTag;
        private String businessCode;
        private String treeId;

        /**
         * Every request field starts as null until service copies the call arguments into it.
         */
        public GetOrgInfoAsyncTask(Activity activity) {
            loginName = null;
            orgId = null;
            rightTag = null;
            businessCode = null;
            treeId = null;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 读取传入的参数
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }
            TemplateData templateData = new TemplateData();
            // 将参数放入请求中
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            // GetOrgParser is expected to place the org list under "orgList" and the result code
            // under "status".
            BaseWsResponse baseWsResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new GetOrgParser()).invoke("common_getOneTreeOrgList");
            return baseWsResponse;
        }

        @Override
        public void showView(final BaseWsResponse result) {
            // 处理组织机构查询结果
            Object status = result.getHashMap().get("status");
            if ("0".equals(status)) {
                // Replaces the activity's orgList, which is then passed on to TreeActivity.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                // A missing or empty list does nothing: no tree opens and no warning is shown.
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    final OrgVO resultVO = orgList.get(0);
                    // The first org becomes the root, and its own org type is used, unlike the
                    // fixed "UNIT" type in the TEL97 path.
                    root = new Node(resultVO.getOrgName(), resultVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(resultVO.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root); // 根节点
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId); // 转派使用的树
                        bundle.putSerializable("rightTag", rightTag); // 转派树标识
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "monitor_chgDispatch"); // 根据树返回的actionForward
                        bundle.putSerializable("selectType", "post$user"); // 转派选择类型
                        bundle.putSerializable("onlyOne", true); // 是否只能选择一个
                        intent.putExtra("bundle", bundle);
                        intent.setClass(MonitorChgDispatchActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 10);
                    }
                }
            } else {
                // Shown with the task's activity field, which the constructor sets to this page.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
