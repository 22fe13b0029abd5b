/*
 * Lets the user add extra handlers to a work order by choosing a post or person, setting a reply
 * deadline and a remark, and submitting. Touching the post field starts a lookup of the current
 * user's posts. The result opens a dialog of units and posts, then optionally a dialog of a unit's
 * posts, or a separate people-picker activity. Each picker path writes the field text and the
 * three repairoper fields. Confirm sends these fields with the bill ids and deadline to the
 * dispatch service, registers the action and finishes with RESULT_OK. onClick shares the two
 * checkbox lists with the dialogs to keep only one box checked.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetTreeInfoParser;
import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.StringUtil4Bill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 工单「加派」界面
 */
public class ManageRedistributeBillActivity extends BaseActivity implements OnClickListener {

    private Button define, cancel;// 加派、取消按钮
    private EditText helpPostET, answerTimeET, describeET;
    /**
     * Work order passed in by the caller; its ids go into the dispatch request and its SN into the
     * action registration.
     */
    private ManageBillVO billVO;

    /**
     * Chosen handler id, org type and parent id. They are null until a picker, the activity result
     * or the clear link sets them, and they are sent as they are.
     */
    private String repairoperId, repairoperType, repairoperparentId;

    /**
     * Dialog listing the posts of one unit; showRedistributeView rebuilds it on each call.
     */
    private CustomDialog formDialog; // 动态添加选择框的窗口
    /**
     * First-level dialog of units and posts; a confirm in the second-level dialog or a picker
     * result dismisses it too.
     */
    private CustomDialog unitFormDialog;

    private int WC = LayoutParams.WRAP_CONTENT, FP = LayoutParams.FILL_PARENT;
    /**
     * Checkboxes of formDialog. onClick scans this list to keep at most one of them checked.
     */
    private List<CheckBox> checkboxs = new ArrayList<CheckBox>();
    /**
     * Checkboxes of unitFormDialog, kept single-select by onClick in the same way.
     */
    private List<CheckBox> firstCheckboxs = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_manage_redistribute);
        this.setModuleTitle(R.string.bill_redistribute, false);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The caller must supply a bundle extra named "bundle" that holds the work order under
        // "billVO".
        billVO = (ManageBillVO) bundle.getSerializable("billVO");

        TextView assistPersonnelFast = (TextView) this.findViewById(R.id.bill_manage_assistPersonnel_fast_redistribute);
        assistPersonnelFast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        assistPersonnelFast.setOnClickListener(this);

        TextView assistPersonnelEmpty = (TextView) this.findViewById(R.id.bill_manage_assistPersonnel_setEmpty_redistribute);
        assistPersonnelEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        assistPersonnelEmpty.setOnClickListener(this);

        this.helpPostET = (EditText) findViewById(R.id.bill_manage_helpPost);
        // Not focusable, so no keyboard opens and the text can only come from the pickers or the
        // clear link.
        this.helpPostET.setFocusable(false);
        helpPostET.setTextColor(getResources().getColor(R.color.view_value));
        this.helpPostET.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the lookup, so one touch gives one request. Returning
                // false lets the rest of the touch event go on as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new ManageGetAuditorAsyTask(ManageRedistributeBillActivity.this).execute();
                }
                return false;
            }
        });
        this.answerTimeET = (EditText) findViewById(R.id.bill_manage_answerTime);
        // Attaches a date-time picker that fills answerTimeET in the given pattern.
        new DateTimeDialog(this, this.answerTimeET, "yyyy-MM-dd HH:mm:ss");// 添加日期选择框

        this.describeET = (EditText) findViewById(R.id.bill_manage_describe);

        this.define = (Button) findViewById(R.id.bill_manage_redistribute_define);
        this.define.setOnClickListener(this);

        this.cancel = (Button) findViewById(R.id.bill_manage_redistribute_cancel);
        this.cancel.setOnClickListener(this);

        // 返回
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_manage_assistPersonnel_fast_redistribute: // 快速添加
                Intent intentChooseFast = new Intent(this, ManageBillChooseFastActivity.class);
                intentChooseFast.putExtra("type", "assistPersonnel");
                // The same request code is used by both people-picker launches, so
                // onActivityResult handles all three results alike.
                startActivityForResult(intentChooseFast, 20150204);
                break;
            case R.id.bill_manage_assistPersonnel_setEmpty_redistribute: // 清空
                // Clears the field and all three handler values, so a later submit sends empty
                // strings.
                this.helpPostET.setText("");
                repairoperId = "";
                repairoperType = "";
                repairoperparentId = "";
                break;
            case R.id.bill_manage_redistribute_define: // 确定加派
                String helpPost = this.helpPostET.getText().toString();
                String answerTime = this.answerTimeET.getText().toString();
                // The deadline is the only input checked here. The warning names the chosen post
                // in brackets, and the return skips the submit.
                if (TextUtils.isEmpty(answerTime)) {
                    DialogUtil.displayWarning(this, "系统提示", "[" + helpPost + "]的回复时间尚未指定！", false, null);
                    return;
                }
                // The task reads the handler fields and inputs itself when it runs, so no values
                // are passed in.
                new ManageRedistributeBillAsyTask(this).execute();
                break;
            case R.id.bill_manage_redistribute_cancel:
                finish();
                break;

        }

        // Runs after the switch for every click. The clicked box is checked and every other box in
        // the list is unchecked. A click on any view not in a list unchecks every box in that
        // list. Example: tapping the second of three post boxes leaves only that box checked.
        for (int k = 0; k < checkboxs.size(); k++) {
            if (v == checkboxs.get(k)) {
                checkboxs.get(k).setChecked(true);
            } else {
                checkboxs.get(k).setChecked(false);
            }
        }
        for (int k = 0; k < firstCheckboxs.size(); k++) {
            if (v == firstCheckboxs.get(k)) {
                firstCheckboxs.get(k).setChecked(true);
            } else {
                firstCheckboxs.get(k).setChecked(false);
            }
        }
    }

    /**
     * 获取加派的单位及以下的岗位，或直接为岗位
     *
     * @param orgTreeList
     */
    public void showRedistributeUnitView(List<OrgTreeVO> orgTreeList) {
        boolean hasPost = false;
        // A list of exactly one UNIT skips the first dialog and fetches that unit's posts at once.
        // Any other list is shown as rows.
        if (null == orgTreeList || orgTreeList.size() != 1 || !"UNIT".equalsIgnoreCase(orgTreeList.get(0).getOrgType())) {
            this.unitFormDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
            this.unitFormDialog.setTitle("请选择");
            this.unitFormDialog.setDescHeight(700);
            TableLayout tl = (TableLayout) this.unitFormDialog.getView().findViewById(
                    R.id.bill_manage_orgtree_tl);
            this.firstCheckboxs.clear();
            for (int i = 0; i < orgTreeList.size(); i++) {

                // USER nodes are left out of this level. Only units and posts get rows.
                if (!orgTreeList.get(i).getOrgType().equals("USER")) {

                    TableRow tb = new TableRow(this);
                    LinearLayout ll = new LinearLayout(this);

                    tb.setTag(orgTreeList.get(i));
                    CheckBox box = new CheckBox(this);
                    TextView tv = new TextView(this);

                    tb.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row drills down by node type. A POST leads to its people,
                            // a UNIT leads to its posts. Any other type sends an empty type, so
                            // the follow-up task does nothing after a successful reply.
                            OrgTreeVO orgVO = (OrgTreeVO) v.getTag();
                            String postType = "";
                            if ("POST".equalsIgnoreCase(orgVO.getOrgType())) {
                                postType = "POST";
                            } else if ("UNIT".equalsIgnoreCase(orgVO.getOrgType())) {
                                postType = "UNIT";
                            }
                            new ManageGetOrgByPostIdAsyTask(ManageRedistributeBillActivity.this, orgVO, postType).execute();
                        }
                    });
                    box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
                    box.setTag(orgTreeList.get(i));
                    // Every row gets a box so firstCheckboxs stays aligned with the rows, but only
                    // POST boxes are made visible below, so only posts can be ticked.
                    box.setVisibility(View.INVISIBLE);

                    // Posts show their parent org name in brackets, which tells apart posts with
                    // the same name under different units.
                    if ("POST".equals(orgTreeList.get(i).getOrgType())) {
                        tv.setText(orgTreeList.get(i).getOrgName() + "("
                                + orgTreeList.get(i).getParentOrgName() + ")");
                    } else {
                        tv.setText(orgTreeList.get(i).getOrgName());
                    }
                    tv.setTextSize(20);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(getResources().getColor(R.color.white));

                    this.firstCheckboxs.add(box);

                    ll.addView(box);
                    if ("POST".equals(orgTreeList.get(i).getOrgType())) {
                        hasPost = true;
                        box.setVisibility(View.VISIBLE);
                    }
                    ll.addView(tv);
                    tb.addView(ll, new TableRow.LayoutParams(FP, WC));
                    tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
                }
            }

            // With no post in the list, no confirm button is set and no box gets a listener, so
            // the dialog serves only to navigate by row taps.
            if (hasPost) {
                for (int i = 0; i < this.firstCheckboxs.size(); i++) {
                    this.firstCheckboxs.get(i).setOnClickListener(this);
                }
                this.unitFormDialog.setPositiveButton(this.getString(R.string.define), new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Copies the ticked post into the field and handler values. If nothing is
                        // ticked they stay unchanged. The single-select handling means at most one
                        // box matches.
                        for (int k = 0; k < firstCheckboxs.size(); k++) {
                            if (firstCheckboxs.get(k).isChecked()) {
                                helpPostET.setText(((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgName());
                                repairoperId = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgId();
                                repairoperType = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgType();
                                repairoperparentId = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getParentOrgId();
                            }
                        }
                        // Emptying the list stops onClick from toggling boxes of a dialog that is
                        // closing.
                        firstCheckboxs.clear();
                    }
                });
            }
            this.unitFormDialog.setNegativeButton(this.getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstCheckboxs.clear();
                }
            });
            this.unitFormDialog.show();

        } else {
            // Single-unit shortcut. It goes straight to the unit's posts, as a row tap on a UNIT
            // would.
            new ManageGetOrgByPostIdAsyTask(this, orgTreeList.get(0), "UNIT").execute();
        }

    }

    /**
     * 获取加派的所有组织结构树节点信息
     *
     * @param orgTreeList
     */
    public void showRedistributeView(List<OrgTreeVO> orgTreeList) {
        this.formDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
        // Only POST nodes get rows here. The USER nodes in the same list are kept so that row taps
        // can find each post's people.
        this.formDialog.setTitle("点击岗位获取下级人员");
        this.formDialog.setDescHeight(700);
        this.checkboxs.clear();
        TableLayout tl = (TableLayout) this.formDialog.getView().findViewById(
                R.id.bill_manage_orgtree_tl);
        for (int i = 0; i < orgTreeList.size(); i++) {

            // 只显示岗位信息
            if ("POST".equalsIgnoreCase(orgTreeList.get(i).getOrgType())) {

                TableRow tb = new TableRow(this);
                LinearLayout ll = new LinearLayout(this);

                tb.setTag(orgTreeList.get(i));
                CheckBox box = new CheckBox(this);
                TextView tv = new TextView(this);

                tb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrgTreeVO postVO = (OrgTreeVO) v.getTag();
                        String postId = postVO.getOrgId();
                        boolean hasUser = false;
                        List<OrgTreeVO> forUserList = new ArrayList<OrgTreeVO>();
                        // Picks the users whose parent id equals the tapped post's id from the
                        // full list given to this method. Example: post id "P1" with users under
                        // "P1" and "P2" keeps only the "P1" users. No new request is made.
                        for (int i = 0; i < orgTreeList.size(); i++) {
                            String parentOrgId = orgTreeList.get(i).getParentOrgId();
                            if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(postId)) {
                                hasUser = true;
                                forUserList.add(orgTreeList.get(i));
                            }
                        }
                        if (hasUser) {
                            Intent intent = new Intent(ManageRedistributeBillActivity.this, ManageBillRegistForPeopleActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("type", "");
                            b.putSerializable("forUserList", (Serializable) forUserList);
                            intent.putExtra("bundle", b);
                            // The picker's choice comes back through onActivityResult, which
                            // dismisses both dialogs and fills the handler values.
                            startActivityForResult(intent, 20150204);
                        } else {
                            DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "该岗位下无配置人员", false, null);
                        }
                    }
                });
                box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
                box.setTag(orgTreeList.get(i));
                // Label is the post name with its parent org name in brackets, as in the
                // first-level dialog.
                tv.setText(orgTreeList.get(i).getOrgName() + "(" + orgTreeList.get(i).getParentOrgName() + ")");
                tv.setTextSize(20);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(getResources().getColor(R.color.white));

                // Boxes are appended here and removed by this dialog's confirm or cancel, or when the dialog is rebuilt.
                this.checkboxs.add(box);

                ll.addView(box);

                ll.addView(tv);
                tb.addView(ll, new TableRow.LayoutParams(FP, WC));
                tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
            }
        }

        // Only the boxes of this dialog are wired to onClick, which then keeps one of them
        // checked.
        for (int i = 0; i < this.checkboxs.size(); i++) {
            this.checkboxs.get(i).setOnClickListener(this);
        }

        this.formDialog.setPositiveButton(this.getString(R.string.define),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int k = 0; k < checkboxs.size(); k++) {
                            if (checkboxs.get(k).isChecked()) {
                                helpPostET.setText(((OrgTreeVO) checkboxs.get(k).getTag()).getOrgName());
                                repairoperId = ((OrgTreeVO) checkboxs.get(k).getTag()).getOrgId();
                                repairoperType = ((OrgTreeVO) checkboxs.get(k).getTag()).getOrgType();
                                repairoperparentId = ((OrgTreeVO) checkboxs.get(k).getTag()).getParentOrgId();
                            }
                        }
                        checkboxs.clear();

                        // A confirm here completes the whole selection, so the first-level dialog
                        // is closed too.
                        if (null != unitFormDialog && unitFormDialog.isShowing()) {
                            unitFormDialog.dismiss();
                        }

                    }
                });
        this.formDialog.setNegativeButton(this.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxs.clear();
            }
        });
        this.formDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the fast-choose activity and from both people-picker launches end here.
        // Cancelled results leave the dialogs open and the values unchanged.
        if (requestCode == 20150204 && resultCode == RESULT_OK) {
            if (null != unitFormDialog && unitFormDialog.isShowing()) {
                unitFormDialog.dismiss();
            }
            if (null != formDialog && formDialog.isShowing()) {
                formDialog.dismiss();
            }

            // The returning activity must put orgName, orgId, orgType and parentOrgId in the
            // result intent. A missing extra sets that value to null.
            helpPostET.setText(data.getStringExtra("orgName"));
            repairoperId = data.getStringExtra("orgId");
            repairoperType = data.getStringExtra("orgType");
            repairoperparentId = data.getStringExtra("parentOrgId");
        }
    }

    /**
     * 获取加派的组织结构树节点信息，页面的异步任务类
     */
    private class ManageGetAuditorAsyTask extends CommonBaseAsyTask {

        public ManageGetAuditorAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" counts as success. Any other status shows the service's message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get(
                        "orgTreeList");

                // A non-null, non-empty list is passed to showRedistributeUnitView, so that method
                // never gets an empty list from here.
                if (orgTreeList != null && orgTreeList.size() > 0) {
                    showRedistributeUnitView(orgTreeList);
                } else {
                    DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "获取组织结构为空！", false, null);
                }
            } else {
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "获取组织结构失败！" + mesg, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 显示所有组织信息；
            GetTreeInfoParser parser = new GetTreeInfoParser();
            TemplateData templateData = new TemplateData();
            // The request is keyed only by the logged-in user's id, under "UserId".
            templateData.putString("UserId", Session.currUserVO.userId);
            WsCaller<TemplateData> task = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, parser);
            BaseWsResponse response = task.invoke("manage_getPostByUserId");
            return response;
        }
    }

    /**
     * 获取加派的组织结构树节点信息，页面的异步任务类
     */
    private class ManageGetOrgByPostIdAsyTask extends CommonBaseAsyTask {
        private OrgTreeVO orgVO = null;
        private String postType = null;// 用于判断是岗位（POST）还是部门（UNIT）

        public ManageGetOrgByPostIdAsyTask(Activity hostActivity, OrgTreeVO orgVO, String postType) {
            this.activity = hostActivity;
            this.orgVO = orgVO;
            this.postType = postType;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Label for the warnings, chosen from postType. For any other type it stays empty.
            String msg = "";
            if ("POST".equalsIgnoreCase(postType)) {
                msg = "岗位";
            } else if ("UNIT".equalsIgnoreCase(postType)) {
                msg = "部门";
            }
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get(
                        "orgTreeList");

                if (orgTreeList != null && orgTreeList.size() > 0) {

                    List<OrgTreeVO> forUserList = new ArrayList<OrgTreeVO>();
                    for (int i = 0; i < orgTreeList.size(); i++) {
                        String parentOrgId = orgTreeList.get(i).getParentOrgId();
                        // Collects the USER nodes whose parent is the queried node, for the people
                        // picker.
                        if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(orgVO.getOrgId())) {
                            forUserList.add(orgTreeList.get(i));
                        }
                    }
                    if ("POST".equalsIgnoreCase(postType)) {
                        Intent intent = new Intent(ManageRedistributeBillActivity.this, ManageBillRegistForPeopleActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("type", "");
                        // Unlike the tap in showRedistributeView, this launch also passes the post
                        // name under "post".
                        b.putSerializable("post", orgVO.getOrgName());
                        b.putSerializable("forUserList", (Serializable) forUserList);
                        intent.putExtra("bundle", b);
                        startActivityForResult(intent, 20150204);
                    } else if ("UNIT".equalsIgnoreCase(postType)) {
                        // For a unit, the whole returned list goes to the second-level dialog,
                        // which shows its posts and finds their users.
                        showRedistributeView(orgTreeList);
                    }

                } else {
                    DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "获取" + msg + "为空！", false, null);
                }
            } else {
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "获取" + msg + "失败！" + mesg, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 显示所有组织信息；
            GetTreeInfoParser parser = new GetTreeInfoParser();
            TemplateData templateData = new TemplateData();
            // Queries by the node's id and tree code, taken from the tapped row or the single-unit
            // shortcut.
            templateData.putString("ORGID", orgVO.getOrgId());
            templateData.putString("TREECODE", orgVO.getTreeCode());
            WsCaller<TemplateData> task = new WsCaller<TemplateData>(templateData,
                    Session.currUserVO.userId, parser);
            BaseWsResponse response = task.invoke("manage_getOrgByPostId");
            return response;
        }
    }

    /**
     * 加派操作，页面的异步任务类
     */
    private class ManageRedistributeBillAsyTask extends CommonBaseAsyTask {

        public ManageRedistributeBillAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On success the bill SN, an action code and a system name are passed to the
            // action-register task before the success dialog opens. The activity finishes with
            // RESULT_OK and its own start intent only after the user closes that dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // 业务标识SN；业务处理行为标识码,此处为加派；系统名称
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(),"REDISTRIBUE","IDM_PDA_ANDROID_MANAGEBILL","");

                DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "加派成功！", false, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ManageRedistributeBillActivity.this.setResult(Activity.RESULT_OK,ManageRedistributeBillActivity.this.getIntent());
                        ManageRedistributeBillActivity.this.finish();
                    }
                });
            } else {
                // On failure the screen stays open, so the user can change the inputs and submit
                // again.
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageRedistributeBillActivity.this, "系统提示", "“加派”操作失败！" + mesg,
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 加派操作
            CommonWsResponseParser parser = new CommonWsResponseParser();
            TemplateData templateData = new TemplateData();
            // Without a work order, MAINSN and DISPATCHSN are sent as empty strings rather than
            // left out.
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getBillId());
                templateData.putString("DISPATCHSN", billVO.getTaskId());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            templateData.putString("REPAIROPER", repairoperId);
            templateData.putString("REPAIROPERTYPE", repairoperType);
            templateData.putString("REPAIROPERPARENTID", repairoperparentId);
            String time = answerTimeET.getText().toString();
            StringBuffer timeSbf = new StringBuffer();
            // When the parent id holds several comma-separated ids, the deadline is repeated once
            // per id, each copy followed by a comma, and then passed to
            // StringUtil4Bill.dealString. Example: "a,b" splits into 2 parts, so the buffer
            // becomes "T,T,".
            if (!TextUtils.isEmpty(repairoperparentId) && repairoperparentId.contains(",")) {
                for (int i = 0; i < repairoperparentId.split(",").length; i++) {
                    timeSbf.append(time).append(",");
                }
                time = StringUtil4Bill.dealString(timeSbf.toString(), ",");
                timeSbf.setLength(0);
            }
            templateData.putString("DEADLINE", time);
            templateData.putString("REMARK", describeET.getText().toString());
            // The operator is always the logged-in user, the same id that is passed to WsCaller.
            templateData.putString("OPERATOR", Session.currUserVO.userId);

            WsCaller<TemplateData> task = new WsCaller<TemplateData>(templateData,
                    Session.currUserVO.userId, parser);
            BaseWsResponse response = task.invoke("manage_addDispatch");
            return response;
        }
    }
}
