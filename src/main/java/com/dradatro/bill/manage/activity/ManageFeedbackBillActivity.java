/*
 * Collects feedback for one manage bill and posts it to the manage_feedbackBill web service. The
 * feedback holds a chosen recipient organization or person, an optional solution item and a
 * remark. Picking a recipient is a chain of steps. Touching the recipient field fetches the
 * current user's posts and units. A lone unit is expanded at once; otherwise a dialog lists them,
 * and tapping a unit fetches its children into a second dialog of posts. Tapping a post opens a
 * people picker. The quick-select screen and the people picker both answer through
 * onActivityResult under one request code, which fills the five shared reader fields that the
 * submit task later reads.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetTreeInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageFeedbackBillActivity extends BaseActivity implements OnClickListener {

    /**
     * Layout sizes applied to every table row and inner layout built for the picker dialogs.
     */
    private int            WC = LayoutParams.WRAP_CONTENT, FP = LayoutParams.FILL_PARENT;

    /**
     * Bill read from the launching intent. When it is null, submit sends empty MAINSN and
     * DISPATCHSN and skips the action registration after success.
     */
    private ManageBillVO   billVO;

    private TextView       solveplanTitleTV;//解决方案
    private Spinner        solveplanSpinner;
    private EditText       readerET;//整改组织  
    private EditText       remark;    //反馈意见
    private Button         define;    //确定
    private Button         cancel;    //取消

    /**
     * Recipient identity sent as the READOPER fields. All five are set together from a dialog
     * confirm or a child activity result, and cleared together by the set-empty link. They start
     * as empty strings, so submitting with no choice sends empty values, not null.
     */
    private String         readerId     = "";
    private String         readerType   = "";
    private String         readerParentId     = "";
    private String         readerParentType   = "";

    /**
     * Set to "Y" only in onCreate for the matching specialty. When set, submit reads SOLUTION from
     * the spinner; otherwise it sends an empty SOLUTION.
     */
    private String         issolution      = "";

    /**
     * Checkboxes of the post dialog (checkboxs) and the unit dialog (firstCheckboxs). onClick
     * keeps at most one checked in each list, and the dialog buttons clear the lists.
     */
    private List<CheckBox> checkboxs = new ArrayList<CheckBox>();
    private List<CheckBox> firstCheckboxs = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_manage_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Expects the launcher to put a Bundle under "bundle" that holds the bill under "billVO".
        billVO = (ManageBillVO) bundle.getSerializable("billVO");

        TextView readPersonnelFast = (TextView) findViewById(R.id.bill_manage_readPersonnel_fast_feedback);//快速选择
        // Underlined so the text reads as a link; the set-empty text below gets the same
        // treatment.
        readPersonnelFast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        readPersonnelFast.setOnClickListener(this);

        TextView readPersonnelEmpty = (TextView) findViewById(R.id.bill_manage_readPersonnel_setEmpty_feedback);//置空
        readPersonnelEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        readPersonnelEmpty.setOnClickListener(this);

        readerET = (EditText) findViewById(R.id.bill_manage_reader);
        // Kept unfocusable so no keyboard opens. The field only displays the chosen name, and
        // choosing starts from the touch listener.
        readerET.setFocusable(false);//禁用输入框 
        readerET.setTextColor(getResources().getColor(R.color.view_value));
        readerET.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_DOWN, so one tap starts one fetch rather than one per move
                // or up event. Returning false leaves the view's default touch handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new ManageGetAuditorAsyTask(ManageFeedbackBillActivity.this).execute();
                }
                return false;
            }
        });

        solveplanTitleTV = (TextView) findViewById(R.id.bill_manage_solveplan_title);
        solveplanSpinner = (Spinner) findViewById(R.id.bill_manage_solveplan);
        TableRow tr = (TableRow) findViewById(R.id.bill_manage_solveplan_tr);
        // The solution row stays hidden unless the specialty check below shows it.
        solveplanTitleTV.setVisibility(View.GONE);
        tr.setVisibility(View.GONE);

        remark = (EditText) findViewById(R.id.bill_manage_feedback_remark);
        define = (Button) findViewById(R.id.bill_manage_feedback_define);
        define.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.bill_manage_feedback_cancel);
        cancel.setOnClickListener(this);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        //指定专业时显示解决方案
        if (billVO != null && "D957FF897D12EAA5CC78DC5AFF80216F".equals(billVO.getSpecialtyId())) {
            issolution = "Y";
            solveplanTitleTV.setVisibility(View.VISIBLE);
            tr.setVisibility(View.VISIBLE);
            new GetSolveplanItemAsyTask(ManageFeedbackBillActivity.this).execute();
        }
    }

    /**
     * Serves the screen's fixed views and also the checkboxes created in the dialogs, since those
     * checkboxes register this activity as their listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;
        case R.id.bill_manage_readPersonnel_fast_feedback: // 快速选择
            Intent intentChooseFastRead = new Intent(this, ManageBillChooseFastActivity.class);
            intentChooseFastRead.putExtra("type", "readPersonnel");
            // Shares its request code with the people picker, so onActivityResult handles both
            // results the same way.
            startActivityForResult(intentChooseFastRead, 20150204);
            break;
        case R.id.bill_manage_readPersonnel_setEmpty_feedback: // 置空
            readerET.setText("");
            readerId = "";
            readerType = "";
            readerParentId = "";
            readerParentType = "";
            break;
        case R.id.bill_manage_feedback_define: // 确定
            // The task reads the field values at the moment its service runs, not at the moment of
            // the click.
            new ManageFeedbackBillAsyTask(ManageFeedbackBillActivity.this).execute();
            break;
        case R.id.bill_manage_feedback_cancel: // 取消
            ManageFeedbackBillActivity.this.finish();
            break;
        }

        // Gives single selection in each list: the clicked box is checked and every other box is
        // unchecked. A click on any other view matches no box, so it unchecks them all.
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
     * Kept as fields so onActivityResult and the post dialog's confirm can dismiss them.
     */
    private CustomDialog unitFormDialog;
    private CustomDialog formDialog;

    /**
     * Shows the first level of the recipient tree returned by manage_getPostByUserId.
     */
    public void showRedistributeUnitView(final List<OrgTreeVO> orgTreeList) {

        // 只有一个部门时直接获取其下级
        if (orgTreeList != null && orgTreeList.size() == 1 && "UNIT".equalsIgnoreCase(orgTreeList.get(0).getOrgType())) {
            OrgTreeVO orgVO = orgTreeList.get(0);
            new ManageGetOrgByPostIdAsyTask(ManageFeedbackBillActivity.this, orgVO, "UNIT").execute();
        } else {// 多个岗位
            unitFormDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
            unitFormDialog.setTitle("请选择");
            unitFormDialog.setDescHeight(700);

            TableLayout tl = (TableLayout) unitFormDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
            LinearLayout ll;
            TableRow tb;
            CheckBox box;
            TextView tv;
            boolean hasPost = false;

            // Cleared before rebuilding so boxes from an earlier dialog do not take part in
            // selection.
            firstCheckboxs.clear();
            for (int i = 0; i < orgTreeList.size(); i++) {
                // USER entries get no row at this level; only units and posts are listed.
                if (!orgTreeList.get(i).getOrgType().equals("USER")) {
                    tb = new TableRow(ManageFeedbackBillActivity.this);
                    ll = new LinearLayout(ManageFeedbackBillActivity.this);
                    tb.setTag(orgTreeList.get(i));

                    box = new CheckBox(ManageFeedbackBillActivity.this);
                    tv = new TextView(ManageFeedbackBillActivity.this);
                    // A row tap fetches the children of the tapped entry. postType decides how the
                    // result is shown: POST opens the people picker, and UNIT opens the post
                    // dialog. Any other type leaves postType empty, so neither is shown.
                    tb.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            final OrgTreeVO orgVO = (OrgTreeVO) v.getTag();
                            String postType = "";
                            if ("POST".equalsIgnoreCase(orgVO.getOrgType())) {
                                // 获取岗位下的人员
                                postType = "POST";
                            } else if ("UNIT".equalsIgnoreCase(orgVO.getOrgType())) {
                                // 获取部门下的岗位
                                postType = "UNIT";
                            }
                            new ManageGetOrgByPostIdAsyTask(ManageFeedbackBillActivity.this, orgVO, postType).execute();
                        }
                    });

                    box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
                    box.setTag(orgTreeList.get(i));
                    // Hidden, so choosing happens by tapping the row rather than ticking the box.
                    box.setVisibility(View.INVISIBLE);

                    if ("POST".equals(orgTreeList.get(i).getOrgType())) {
                        // Posts show their parent in parentheses, e.g. "Inspector(Maintenance)";
                        // units show only their own name.
                        tv.setText(orgTreeList.get(i).getOrgName() + "(" + orgTreeList.get(i).getParentOrgName() + ")");
                        hasPost = false;
                    } else {
                        tv.setText(orgTreeList.get(i).getOrgName());
                    }
                    tv.setTextSize(20);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(getResources().getColor(R.color.white));

                    firstCheckboxs.add(box);
                    ll.addView(box);
                    ll.addView(tv);
                    tb.addView(ll, new TableRow.LayoutParams(FP, WC));
                    tl.addView(tb, new LayoutParams(FP, WC));
                }

            }

            // Only when hasPost is true do the checkboxes become clickable and the confirm button
            // get attached. Confirm copies the checked entry into the reader fields; if several
            // were checked, the last one in the list wins.
            if (hasPost) {
                for (int i = 0; i < firstCheckboxs.size(); i++) {
                    firstCheckboxs.get(i).setOnClickListener(this);
                }
                unitFormDialog.setPositiveButton(getString(R.string.define), new OnClickListener() { // 确定按钮
                            public void onClick(View v) {
                                for (int k = 0; k < firstCheckboxs.size(); k++) {
                                    if (firstCheckboxs.get(k).isChecked()) {
                                        readerET.setText(((OrgTreeVO)firstCheckboxs.get(k).getTag()).getOrgName());
                                        readerId = ((OrgTreeVO)firstCheckboxs.get(k).getTag()).getOrgId();
                                        readerType = ((OrgTreeVO)firstCheckboxs.get(k).getTag()).getOrgType();
                                        readerParentId = ((OrgTreeVO)firstCheckboxs.get(k).getTag()).getParentOrgId();
                                        readerParentType = ((OrgTreeVO)firstCheckboxs.get(k).getTag()).getParentOrgType();
                                    }
                                }
                                firstCheckboxs.clear();
                            }
                        });
            }
            // Cancel only empties the selection list; the reader fields keep their earlier values.
            unitFormDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() { // 取消按钮
                        public void onClick(View v) {
                            firstCheckboxs.clear();
                        }
                    });
            unitFormDialog.show();  
        }
    }

    /**
     * Second-level dialog built from a unit's children. Only POST entries become rows; USER
     * entries in the same list are matched to a post by parentOrgId when its row is tapped.
     */
    public void showRedistributeView(final List<OrgTreeVO> orgTreeList) {
        formDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
        formDialog.setTitle("点击岗位获取下级人员");
        formDialog.setDescHeight(700);

        TableLayout tl = (TableLayout) formDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
        LinearLayout ll;
        TableRow tb;
        CheckBox box;
        TextView tv;
        for (int i = 0; i < orgTreeList.size(); i++) {
            if ("POST".equalsIgnoreCase(orgTreeList.get(i).getOrgType())) {
                tb = new TableRow(ManageFeedbackBillActivity.this);
                ll = new LinearLayout(ManageFeedbackBillActivity.this);
                tb.setTag(orgTreeList.get(i));

                box = new CheckBox(ManageFeedbackBillActivity.this);
                tv = new TextView(ManageFeedbackBillActivity.this);
                tb.setOnClickListener(new OnClickListener() { // 点击岗位

                    public void onClick(View v) {
                        OrgTreeVO postVO = (OrgTreeVO) v.getTag();
                        String postId = postVO.getOrgId();
                        boolean hasUser = false;
                        List<OrgTreeVO> forUserList = new ArrayList<OrgTreeVO>();
                        // Picks the users whose parent is the tapped post. For example, post P1
                        // with users U1 (parent P1) and U2 (parent P2) yields [U1].
                        for (int i = 0; i < orgTreeList.size(); i++) {
                            String parentOrgId = orgTreeList.get(i).getParentOrgId();
                            if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(postId)) {
                                hasUser = true;
                                forUserList.add(orgTreeList.get(i));
                            }
                        }
                        if (hasUser) {
                            Intent intent = new Intent(ManageFeedbackBillActivity.this, ManageBillRegistForPeopleActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("type", "");
                            b.putSerializable("forUserList", (Serializable)forUserList);
                            intent.putExtra("bundle", b);
                            // The picker's answer comes back to onActivityResult, which also
                            // closes both dialogs.
                            startActivityForResult(intent, 20150204);
                        } else {
                            DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "该岗位下无配置人员", false, null);
                        }

                    }
                });

                box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
                box.setTag(orgTreeList.get(i));
                box.setVisibility(View.INVISIBLE);

                tv.setText(orgTreeList.get(i).getOrgName() + "(" + orgTreeList.get(i).getParentOrgName() + ")");
                tv.setTextSize(20);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(getResources().getColor(R.color.white));

                // Collected for the single-selection handling in onClick and for the confirm
                // button below.
                checkboxs.add(box);
                ll.addView(box);
                ll.addView(tv);
                tb.addView(ll, new TableRow.LayoutParams(FP, WC));
                tl.addView(tb, new LayoutParams(FP, WC));
            }

        }

        for (int i = 0; i < checkboxs.size(); i++) {
            checkboxs.get(i).setOnClickListener(this);
        }
        // Confirm copies the last checked post into the reader fields, empties the list, and
        // closes the unit dialog that may still be open underneath.
        formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() { // 确定按钮
                    public void onClick(View v) {
                        for (int k = 0; k < checkboxs.size(); k++) {
                            if (checkboxs.get(k).isChecked()) {
                                readerET.setText(((OrgTreeVO)checkboxs.get(k).getTag()).getOrgName());
                                readerId = ((OrgTreeVO)checkboxs.get(k).getTag()).getOrgId();
                                readerType = ((OrgTreeVO)checkboxs.get(k).getTag()).getOrgType();
                                readerParentId = ((OrgTreeVO)checkboxs.get(k).getTag()).getParentOrgId();
                                readerParentType = ((OrgTreeVO)checkboxs.get(k).getTag()).getParentOrgType();
                            }
                        }
                        checkboxs.clear();
                        if (unitFormDialog != null && unitFormDialog.isShowing()) {
                            unitFormDialog.dismiss();
                        }
                    }
                });
        formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() { // 取消按钮
                    public void onClick(View v) {
                        checkboxs.clear();
                    }
                });
        formDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the shared request code with RESULT_OK, so a cancelled pick leaves the
        // reader fields unchanged.
        if (requestCode == 20150204 && resultCode == Activity.RESULT_OK) {
            // 关闭调度对话框
            if (unitFormDialog != null && unitFormDialog.isShowing()) {
                unitFormDialog.dismiss();
            }
            if (formDialog != null && formDialog.isShowing()) {
                formDialog.dismiss();
            }

            // Both child activities return the same five extras, which replace all the reader
            // fields at once.
            readerET.setText(data.getStringExtra("orgName"));
            readerId = data.getStringExtra("orgId");
            readerType = data.getStringExtra("orgType");
            readerParentId = data.getStringExtra("parentOrgId");
            readerParentType = data.getStringExtra("parentOrgType");
        }

    }

    // 加载解决方案
    private class GetSolveplanItemAsyTask extends CommonBaseAsyTask {
        public GetSolveplanItemAsyTask(Activity owner) {
            activity = owner;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_MANAGE_SOLUTION");
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is treated as success by every task here; any other value is a failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<ItemInfoVO> itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                if (itemInfoList != null && itemInfoList.size() > 0) {
                    List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
                    // The placeholder with an empty key comes first, so an untouched spinner
                    // submits an empty SOLUTION.
                    list.add(new KeyValue<String, String>("", "请选择"));
                    for (int i = 0; i < itemInfoList.size(); i++) {
                        list.add(new KeyValue<String, String>(itemInfoList.get(i).getItemCode(), itemInfoList.get(i).getItemValue()));
                    }
                    // When the service returns no items, the spinner stays unfilled and
                    // getSelectedItem yields null, which submit turns into an empty SOLUTION.
                    new SpinnerCreater<KeyValue<String, String>>(ManageFeedbackBillActivity.this, solveplanSpinner, list);
                }
            } else {
                DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "加载“解决方案”失败！", false, null);
            }
        }
    }

    // 获取组织结构
    private class ManageGetAuditorAsyTask extends CommonBaseAsyTask {
        public ManageGetAuditorAsyTask(Activity owner) {
            activity = owner;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Asks for the posts and units of the current user. The results feed
            // showRedistributeUnitView.
            templateData.putString("UserId", Session.currUserVO.userId);
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetTreeInfoParser())
                    .invoke("manage_getPostByUserId");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String mesg;
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                @SuppressWarnings("unchecked")
                List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");
                if (orgTreeList != null && orgTreeList.size() > 0) {
                    showRedistributeUnitView(orgTreeList);
                } else {
                    DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "获取组织结构为空！", false, null);
                }
            } else {
                mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "获取组织结构失败！" + mesg, false, null);
            }
        }
    }

    //获取部门岗位{type:unit//UNIT  post//POST}
    private class ManageGetOrgByPostIdAsyTask extends CommonBaseAsyTask {

        /**
         * The entry whose children are fetched; its org id and tree code form the query. postType
         * decides whether the result opens the people picker or the post dialog.
         */
        private OrgTreeVO orgVO;
        private String postType;

        public ManageGetOrgByPostIdAsyTask(Activity owner, OrgTreeVO orgVO, String postType) {
            activity = owner;
            this.orgVO = orgVO;
            this.postType = postType;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("ORGID", orgVO.getOrgId());
            templateData.putString("TREECODE", orgVO.getTreeCode());
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetTreeInfoParser())
                    .invoke("manage_getOrgByPostId");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String mesg;
            // Names the level (post or unit) in the warning text; it stays empty when postType is
            // neither.
            String msg = "";
            if ("POST".equalsIgnoreCase(postType)) {
                msg = "岗位";
            } else if ("UNIT".equalsIgnoreCase(postType)) {
                msg = "部门";
            }

            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");
                if (orgTreeList != null && orgTreeList.size() > 0) {

                    // Users whose parent is the requested org. Only the POST branch passes them
                    // on, to the people picker.
                    List<OrgTreeVO> forUserList = new ArrayList<OrgTreeVO>();
                    for (int i = 0; i < orgTreeList.size(); i++) {
                        String parentOrgId = orgTreeList.get(i).getParentOrgId();
                        if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(orgVO.getOrgId())) {
                            forUserList.add(orgTreeList.get(i));
                        }
                    }

                    if ("POST".equalsIgnoreCase(postType)) {
                        Intent intent = new Intent(ManageFeedbackBillActivity.this, ManageBillRegistForPeopleActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("type", "");
                        // This path also passes the post's name under "post", which the row-tap
                        // path in showRedistributeView does not.
                        b.putSerializable("post", orgVO.getOrgName());
                        b.putSerializable("forUserList", (Serializable)forUserList);
                        intent.putExtra("bundle", b);
                        startActivityForResult(intent, 20150204);
                    } else if ("UNIT".equalsIgnoreCase(postType)) {
                        // Hands the whole child list to the post dialog, which lists the posts and
                        // resolves their users on tap.
                        showRedistributeView(orgTreeList);
                    }

                } else {
                    DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "获取" + msg + "为空！", false, null);
                }
            } else {
                mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "获取" + msg + "失败！" + mesg, false, null);
            }
        }
    }

    // 反馈
    private class ManageFeedbackBillAsyTask extends CommonBaseAsyTask {
        public ManageFeedbackBillAsyTask(Activity owner) {
            activity = owner;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // A missing bill sends empty ids instead of failing here.
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getBillId());
                templateData.putString("DISPATCHSN", billVO.getTaskId());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            //具体执行人
            templateData.putString("READOPER", readerId);
            // The displayed name is sent as READOPERNAME; it is set together with the id by every
            // selection path.
            templateData.putString("READOPERNAME", readerET.getText().toString());
            templateData.putString("READOPERTYPE", readerType);
            templateData.putString("READOPERPARENTID", readerParentId);
            templateData.putString("READOPERPARENTTYPE", readerParentType);

            //解决方案
            if ("Y".equals(issolution)) {
                // Spinner items are the KeyValue pairs built by GetSolveplanItemAsyTask, so the
                // key sent is the item code; the placeholder sends an empty key.
                KeyValue<String, String> solution = (KeyValue<String, String>) solveplanSpinner.getSelectedItem();
                templateData.putString("SOLUTION", solution != null ? solution.getKey() : "");
            } else {
                templateData.putString("SOLUTION", ""); //解决方案
            }
            // "Y" or an empty string, telling the service whether SOLUTION applies.
            templateData.putString("ISSOLUTION", issolution); //是否有输出解决方案
            templateData.putString("REMARK", remark.getText().toString()); //反馈意见    
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            // IPADDRESS is always sent empty.
            templateData.putString("IPADDRESS", "");

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
                    .invoke("manage_feedbackBill");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String mesg;
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (billVO != null) {
                    // After a success, records the FEEDBAK action for the bill in a separate task.
                    // The success dialog below does not wait for it.
                    new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "FEEDBAK", "IDM_PDA_ANDROID_MANAGEBILL", "");
                }

                // Closing the success dialog finishes the activity. On failure the form stays open
                // and the service message is appended to the warning.
                DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "反馈成功！", false, new OnClickListener() {
                    public void onClick(View v) {
                        ManageFeedbackBillActivity.this.finish();
                    }
                });
            } else {
                mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(ManageFeedbackBillActivity.this, "系统提示", "反馈操作失败！" + mesg, false, null);
            }
        }
    }
}
