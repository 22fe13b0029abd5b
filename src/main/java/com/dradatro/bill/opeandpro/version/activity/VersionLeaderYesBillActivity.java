/*
 * Lets a leader confirm a version-management bill by choosing an audit result, an optional person
 * and an advice text, then sending them to the version_leaderauditBill web-service call. The radio
 * group sets auditResult and whether the person picker allows one choice or several. Tapping the
 * person field runs GetOrgInfoAsyncTask, which opens TreeActivity with request code 8;
 * onActivityResult then fills personId and personType. The define button reads these fields at
 * submit time, and BillAsyncTask records the outcome in the static Contans.returnOK flag, which
 * returnDetail reads when back or cancel is pressed.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.List;

/**
 * @category 版本管理-领导确认
 */
public class VersionLeaderYesBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Quick-answer spinner whose chosen text overwrites the advice box.
     */
    private Spinner spinner;
    /**
     * Yes/no spinner whose choice becomes correctResult, sent as IsNeedNativeEva.
     */
    private Spinner spinner2;

    /**
     * Shows only the chosen names; the ids and types sent to the server are held in personId and
     * personType.
     */
    private TextView personEditText;
    private EditText advice;
    // 领导确认时，选中审核类型为【通过】后是否需要选中一个人
    private boolean isOnlyOneSelected;
    /**
     * Starts as "1", the value the first radio button also sets, and is sent unchanged unless the
     * radio group changes it.
     */
    private String auditResult = "1"; // ResultFlag
    private String correctResult = "1"; // 是否需要本地资料检查
    /**
     * Bill being confirmed; supplies TaskId, MainSn and Businesscode for the request and is passed
     * back to the detail screen by returnDetail.
     */
    private OpeandProVO billVO;
    /**
     * When true, back and cancel route through returnDetail before finishing.
     */
    private boolean isDetail;
    /**
     * For a multi-person pick this holds comma-joined ids, in the same order as personType.
     */
    private String personId; // 传递给后台参数
    private String personType; // 传递给后台参数，人员类型

    /**
     * Filled from the org-tree response and passed whole to TreeActivity.
     */
    private List<OrgVO> orgList;

    /**
     * Root tree node built from the first returned org.
     */
    private Node root = null;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_version_leaderyes);

        setModuleTitle("领导确认", false);
        // Both the bill and the isDetail flag come from the bundle stored under "b"; the Boolean
        // cast is unboxed into the primitive field.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        personEditText = (TextView) this.findViewById(R.id.version_leaderyes_editText1);
        // Focus is turned back on in touch mode at the end of initViews, after all listeners are
        // set.
        personEditText.setFocusable(false);
        advice = (EditText) this.findViewById(R.id.bill_version_leaderyes_advice);
        Button define = (Button) this.findViewById(R.id.bill_version_leaderyes_define);
        Button cancel = (Button) this.findViewById(R.id.bill_version_leaderyes_cancel);

        final TableRow t1 = (TableRow) this.findViewById(R.id.version_leaderyes_t1);
        final TextView textView1 = (TextView) this.findViewById(R.id.version_leaderyes_textview1);
        spinner = (Spinner) this.findViewById(R.id.version_leaderyes_quickanswer);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // *******************是否需要本地资料检查********************//
        spinner2 = (Spinner) this.findViewById(R.id.version_leaderyes_iscorrect);
        ArrayAdapter<?> adapter2 = ArrayAdapter.createFromResource(this, R.array.corrects, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        // "是" maps to "1" and any other item to "0", so the value is always one of these two
        // strings.
        AdapterView.OnItemSelectedListener itemSelectedListener3 = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String str = arg0.getItemAtPosition(arg2).toString();
                if (str.equals("是")) {
                    correctResult = "1";
                } else {
                    correctResult = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        };

        spinner2.setOnItemSelectedListener(itemSelectedListener3);

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Skips the prompt item so that opening the screen, or choosing the prompt, does
                // not overwrite the advice.
                if ("请选择".equals(spinner.getSelectedItem().toString())) {
                    return;
                }
                // Replaces the whole advice text rather than appending, so a second quick answer
                // discards the first.
                advice.setText(spinner.getSelectedItem().toString() + "；");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };

        spinner.setOnItemSelectedListener(itemSelectedListener);

        final RadioButton button1 = (RadioButton) this.findViewById(R.id.version_leaderyes_radioButton1);
        final RadioButton button2 = (RadioButton) VersionLeaderYesBillActivity.this.findViewById(R.id.version_leaderyes_radioButton2);
        final RadioButton button3 = (RadioButton) VersionLeaderYesBillActivity.this.findViewById(R.id.version_leaderyes_radioButton3);
        // button4 is bound to the radioButton5 view.
        final RadioButton button4 = (RadioButton) VersionLeaderYesBillActivity.this.findViewById(R.id.version_leaderyes_radioButton5);

        RadioGroup group = (RadioGroup) this.findViewById(R.id.bill_version_leaderyes_radio);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch that shows the person row also clears the displayed names, personId
                // and personType, so a choice made under another result is never submitted.
                if (checkedId == button1.getId()) {
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);
                    textView1.setText("抄送人：");
                    // The first button lets the picker select several people; the second and third
                    // allow only one.
                    isOnlyOneSelected = false;
                    personEditText.setText("");
                    personId = "";
                    personType = "";
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                } else if (checkedId == button4.getId()) {
                    auditResult = "0";
                    t1.setVisibility(View.GONE);
                    personId = "";
                    personType = "";
                } else if (checkedId == button2.getId()) {
                    auditResult = "2";
                    t1.setVisibility(View.VISIBLE);
                    textView1.setText("审核人：");
                    isOnlyOneSelected = true;
                    personEditText.setText("");
                    personId = "";
                    personType = "";
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                } else if (checkedId == button3.getId()) {
                    auditResult = "6";
                    t1.setVisibility(View.VISIBLE);
                    textView1.setText("审核人：");
                    isOnlyOneSelected = true;
                    personEditText.setText("");
                    personId = "";
                    personType = "";
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                }
            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();
        personEditText.setOnClickListener(new TextView.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 业务类型和组织标识确定（业务权限）
                new GetOrgInfoAsyncTask(VersionLeaderYesBillActivity.this).execute(new String[] { Session.currUserVO.loginName,
                        "", "IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "" });
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.sys$btn_return:
                // returnDetail may already start the detail screen and finish; finish is called
                // here either way.
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_version_leaderyes_define:

                // For any result other than "0", both an id and a type must be present; an empty
                // pick from the tree leaves them empty and stops here.
                if (!"0".equals(auditResult)) { // 0时无需选人；非0时，必选人
                    if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
                        DialogUtil.displayWarning(this, "系统提示", "必须选择人员！", false, null);
                        return;
                    }
                }
                // Every value is read from the fields at this moment, so the latest radio, spinner
                // and picker choices are what gets sent.
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ResultFlag", auditResult);
                    templateData.putString("IsNeedNativeEva", correctResult);
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    task.execute(new String[] {});

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.bill_version_leaderyes_cancel:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
        }

    }

    /**
     * service sends the prepared template to version_leaderauditBill and returns the response;
     * showView reads its status.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionLeaderYesBillActivity.this, "系统提示", "确认成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // The flag is set only when the user taps the success dialog, and the
                        // screen finishes there.
                        Contans.returnOK = true;
                        VersionLeaderYesBillActivity.this.finish();
                    }
                });
            } else {
                // Setting false makes a later back or cancel reopen the detail screen through
                // returnDetail.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionLeaderYesBillActivity.this, "系统提示", "确认失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());

            BaseWsResponse result = wsCaller.invoke("version_leaderauditBill");
            return result;
        }
    }

    // 部门选人
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        /**
         * service sends the org-tree request; showView opens the tree picker when the request
         * succeeds.
         */
        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Reads the values in the same order the person field's click listener passes them.
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller<BaseWsResponse> taskService = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetOrgParser());

            // GetOrgParser, not the common parser, produces the orgList entry read in showView.
            BaseWsResponse taskResult = taskService.invoke("common_getDirectOrgTreeList");
            return taskResult;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // If the status is "0" but the list is null or empty, nothing is shown and no picker
            // opens.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                if (orgList != null && orgList.size() > 0) {
                    // Only the first org becomes the tree root; the full list is passed separately
                    // under "orgList".
                    OrgVO org = orgList.get(0);
                    root = new Node(org.getOrgName(), org.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    // The root is marked as non-leaf with no loaded children, so TreeActivity
                    // receives it unexpanded.
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(org.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "ver_leaderyes");
                        bundle.putSerializable("selectType", "post$user");
                        // Passes the single-choice flag set by the last radio choice, so the
                        // picker matches the chosen result.
                        bundle.putSerializable("onlyOne", isOnlyOneSelected);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(VersionLeaderYesBillActivity.this, TreeActivity.class);
                        // Request code 8 is the only one handled in onActivityResult.
                        startActivityForResult(intent, 8);
                    }
                }

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    /**
     * Reopens the detail screen with the same bill only if the last submit did not succeed; after
     * a success it does nothing, and the caller just finishes.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle b = new Bundle();
            b.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", b);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, or a cancelled picker, leave the current selection
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 8) {
            Bundle bundle = data.getExtras();
            String resultStr = bundle.getString("orgName$Id$type");
            Log.i("resultStr", resultStr);

            // The picker returns name;id;type triples joined by semicolons.
            String[] results = resultStr.split(";");
            StringBuffer buffer = new StringBuffer();
            StringBuffer buffer2 = new StringBuffer();
            StringBuffer buffer3 = new StringBuffer();

            int numsize = results.length;
            // Exactly three parts is a single person; any other count is read as a list of
            // triples.
            if (numsize != 3) {

                // For "A;1;u;B;2;u", six parts give two passes: names "A,B", ids "1,2", types
                // "u,u". Parts beyond a whole triple are skipped by the integer division, and an
                // empty string splits to one part, giving empty ids.
                for (int i = 0; i < numsize / 3; i++) {
                    String name = String.valueOf(results[i * 3]);
                    buffer.append(name + ",");
                    String id = String.valueOf(results[i * 3 + 1]);
                    buffer2.append(id + ",");
                    String type = String.valueOf(results[i * 3 + 2]);
                    buffer3.append(type + ",");
                }

                personId = buffer2.toString();
                // Strips the single trailing comma added after the last entry; the same is done
                // for types and names.
                personId = personId.endsWith(",") ? personId.substring(0, personId.length() - 1) : personId;
                personType = buffer3.toString();
                personType = personType.endsWith(",") ? personType.substring(0, personType.length() - 1) : personType;

                String names = buffer.toString();
                names = names.endsWith(",") ? names.substring(0, names.length() - 1) : names;
                personEditText.setText(names);
            } else {

                // A single triple is stored directly, without commas.
                personEditText.setText(results[0]);
                personId = results[1];
                personType = results[2];
                Log.i("type", personType);
            }

            // Keeps the field tappable so the user can pick again.
            personEditText.setEnabled(true);
            personEditText.setClickable(true);
        }
    }
}
