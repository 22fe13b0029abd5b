/*
 * Lets the user pick one or more organizations from a table of checkboxes and hands the picks back
 * to the calling activity. onCreate wires the buttons and starts ManageBillChooseFastAsyTask,
 * whose service call fetches two lists, a quick-pick list and a recently used list; showView
 * stores both and draws the quick-pick table. The two tab buttons redraw the shared TableLayout
 * from the stored lists and switch chooseType, which tells the confirm handler which value-object
 * class sits in each checkbox tag. Confirm joins the checked rows' fields into comma-separated
 * strings and returns them with RESULT_OK; for some type values only one box may be checked at a
 * time.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.manage.service.ManageBillChooseFastParser;
import com.dradatro.bill.manage.vo.ManageBillChooseFastInfoVO;
import com.dradatro.bill.manage.vo.ManageBillRecentlyInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>Title : ManageBillChooseFastActivity.java<br>
 * </strong> <strong>Description : 控件快速选择页面<br>
 * </strong>
 */

public class ManageBillChooseFastActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shorthand layout sizes used for every cell and row built by the table methods; FILL_PARENT
     * is the older name of MATCH_PARENT.
     */
    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;

    /**
     * Text size for the local network column only; header cells and the organization column use
     * 13.
     */
    private int size = 12;
    /**
     * Header and row text colors, read from resources in onCreate before any table is drawn.
     */
    private int color_title;
    private int color_value;
    /**
     * Filled by showView from the response and null until then, which is why the tab handlers
     * check them before redrawing.
     */
    private List<ManageBillChooseFastInfoVO> chooseFastList;
    private List<ManageBillRecentlyInfoVO> recentlyList;
    private TableLayout fastContain;
    /**
     * Checkboxes of the table now on screen, in row order, each carrying its row's value object as
     * tag; the table builders only append, so callers clear it before switching tables.
     */
    private List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
    /**
     * Caller-supplied mode from the intent; it goes back unchanged in the result and decides
     * whether single selection applies.
     */
    private String type = "";
    /**
     * Either "fast" or "rec", matching the table on screen; the confirm handler uses it to choose
     * the cast for each checkbox tag.
     */
    private String chooseType = "fast";
    /**
     * Scratch buffers for the confirm handler, one per returned field; values are appended in the
     * same order so the Nth entry of each list belongs to the same row, and all five are emptied
     * after each confirm.
     */
    private StringBuffer orgIdSbf = new StringBuffer();
    private StringBuffer orgNameSbf = new StringBuffer();
    private StringBuffer orgTypeSbf = new StringBuffer();
    private StringBuffer parentOrgIdSbf = new StringBuffer();
    private StringBuffer parentOrgTypeSbf = new StringBuffer();

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_fastchoose);
        setModuleTitle("快速选择", false);
        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.white);
        // May be null if the caller sets no extra; the equalsIgnoreCase checks are called on
        // literals, so null simply means multi-selection.
        type = getIntent().getStringExtra("type");
        fastContain = (TableLayout) findViewById(R.id.bill_manage_fastchoose_contain);
        Button fastBtn = (Button) findViewById(R.id.bill_manage_choose_fast);
        fastBtn.setOnClickListener(this);
        // setFlags replaces the paint's existing flags with the underline flag rather than adding
        // it to them.
        fastBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Button recentlyBtn = (Button) findViewById(R.id.bill_manage_choose_recently);
        recentlyBtn.setOnClickListener(this);
        recentlyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Button define = (Button) findViewById(R.id.bill_manage_fastchoose_define);
        define.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.bill_manage_fastchoose_cancel);
        cancel.setOnClickListener(this);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // Starts loading both lists; until showView succeeds the tab buttons only show a warning
        // and confirm finds no checkboxes to read.
        new ManageBillChooseFastAsyTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                finish();
            }
                break;
            case R.id.bill_manage_choose_fast: {
                checkBoxList.clear();
                chooseType = "fast";
                // Redraws the table from the stored quick-pick list; if the load failed or
                // returned nothing, only a warning is shown and the drawn table stays.
                if (chooseFastList != null && chooseFastList.size() > 0) {
                    createFastChooseTable(chooseFastList, fastContain);
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "未获取“快速选择”信息", false, null);
                    return;
                }
            }
                break;
            case R.id.bill_manage_choose_recently: {
                // Only when recent data exists are the checkbox list and mode replaced; otherwise
                // the current table and its selection stay as they are.
                if (recentlyList != null && recentlyList.size() > 0) {
                    checkBoxList.clear();
                    chooseType = "rec";
                    createRecentlyTable(recentlyList, fastContain);
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "未获取“最近使用”信息", false, null);
                    return;
                }
            }
                break;
            case R.id.bill_manage_fastchoose_define: {
                // Set once any box is checked; it alone decides whether a result is returned or a
                // warning shown.
                boolean isChecked = false;
                if (checkBoxList != null && checkBoxList.size() > 0) {
                    for (int i = 0; i < checkBoxList.size(); i++) {
                        if (checkBoxList.get(i).isChecked()) {
                            isChecked = true;
                            // The tag's class depends on which table built the box, so chooseType
                            // must match the table on screen or the cast fails.
                            if ("fast".equalsIgnoreCase(chooseType)) {
                                // Example: with rows A then B checked, orgIdSbf becomes "idA,idB,"
                                // and orgNameSbf "nameA,nameB,", each value followed by a comma.
                                orgIdSbf.append(((ManageBillChooseFastInfoVO) checkBoxList.get(i).getTag()).getDispInfoObjectId()).append(",");
                                orgNameSbf.append(((ManageBillChooseFastInfoVO) checkBoxList.get(i).getTag()).getDispInfoObjectName()).append(",");
                                orgTypeSbf.append(((ManageBillChooseFastInfoVO) checkBoxList.get(i).getTag()).getDispInfoObjectType()).append(",");
                                parentOrgIdSbf.append(((ManageBillChooseFastInfoVO) checkBoxList.get(i).getTag()).getDispInfoParentId()).append(",");
                                parentOrgTypeSbf.append(((ManageBillChooseFastInfoVO) checkBoxList.get(i).getTag()).getDispInfoParentType()).append(",");
                            } else if ("rec".equalsIgnoreCase(chooseType)) {
                                orgIdSbf.append(((ManageBillRecentlyInfoVO) checkBoxList.get(i).getTag()).getNewlyObjectId()).append(",");
                                orgNameSbf.append(((ManageBillRecentlyInfoVO) checkBoxList.get(i).getTag()).getNewlyObjectName()).append(",");
                                orgTypeSbf.append(((ManageBillRecentlyInfoVO) checkBoxList.get(i).getTag()).getNewlyObjectType()).append(",");
                                parentOrgIdSbf.append(((ManageBillRecentlyInfoVO) checkBoxList.get(i).getTag()).getNewlyParentId()).append(",");
                                parentOrgTypeSbf.append(((ManageBillRecentlyInfoVO) checkBoxList.get(i).getTag()).getNewlyParentType()).append(",");
                            }
                        }
                    }
                }
                String orgId = StringUtil4Bill.dealString(orgIdSbf.toString(), ",");
                String orgName = StringUtil4Bill.dealString(orgNameSbf.toString(), ",");
                String orgType = StringUtil4Bill.dealString(orgTypeSbf.toString(), ",");
                String parentOrgId = StringUtil4Bill.dealString(parentOrgIdSbf.toString(), ",");
                String parentOrgType = StringUtil4Bill.dealString(parentOrgTypeSbf.toString(), ",");
                // Emptied whether or not anything was checked, so a later confirm after a warning
                // or a changed selection does not repeat earlier entries.
                orgIdSbf.setLength(0);
                orgNameSbf.setLength(0);
                orgTypeSbf.setLength(0);
                parentOrgIdSbf.setLength(0);
                parentOrgTypeSbf.setLength(0);
                if (isChecked) {
                    // Reuses the intent this activity was started with as the result, so its
                    // original extras go back too, with type and the five joined strings added or
                    // overwritten.
                    Intent intent = getIntent();
                    intent.putExtra("type", type);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("orgName", orgName);
                    intent.putExtra("orgType", orgType);
                    intent.putExtra("parentOrgId", parentOrgId);
                    intent.putExtra("parentOrgType", parentOrgType);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Nothing checked: the user stays on the page with a warning asking to select
                    // personnel.
                    DialogUtil.displayWarning(this, "温馨提示", "请选择人员", false, null);
                    return;
                }
            }
                break;
            case R.id.bill_manage_fastchoose_cancel: {
                finish();
            }
                break;
            default:
                break;
        }
        // For single-selection types, a checkbox click unchecks all the others
        if ("hostPost".equalsIgnoreCase(type) || "checkedPersonnel".equalsIgnoreCase(type)) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (v == checkBoxList.get(i)) {
                    // Setting the clicked box back to checked keeps one box checked even when the
                    // click itself had just cleared it.
                    checkBoxList.get(i).setChecked(true);
                } else {
                    checkBoxList.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Loads the two selection lists: service builds and sends the request, and showView applies
     * the parsed result to the activity's fields and table.
     */
    private class ManageBillChooseFastAsyTask extends CommonBaseAsyTask {

        public ManageBillChooseFastAsyTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The request names the current user from Session plus a fixed right tag and
            // sub-factor id, so Session.currUserVO must already be set.
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("RIGHTTAG", "IDR_IDA_SVR_DISP_ORG");
            templateData.putString("SUBFACTORID", "32C256B482345903E90F4C83EE995187");

            // ManageBillChooseFastParser turns the reply into the hash map that showView reads for
            // status, message and the two lists.
            BaseWsResponse response = new WsCaller<TemplateData>(templateData,
                Session.currUserVO.userId, new ManageBillChooseFastParser()).invoke("manage_getManagerAddDisp");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; any other status, including a missing one, goes to the
            // warning branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Unchecked casts: the parser must store these keys with these element types, or
                // the table builders fail on them.
                chooseFastList = (List<ManageBillChooseFastInfoVO>) resultResponse.getHashMap().get("chooseFastList");
                recentlyList = (List<ManageBillRecentlyInfoVO>) resultResponse.getHashMap().get("recentlyList");
                chooseType = "fast";
                // Only the quick-pick table is drawn at load; the recent list waits until its tab
                // is pressed.
                createFastChooseTable(chooseFastList, fastContain);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    // Fallback text used when the server gives no message.
                    message = "快速选择获取信息失败！";
                }
                DialogUtil.displayWarning(ManageBillChooseFastActivity.this, "系统提示", message, false, null);
            }
        }

    }

    /**
     * Rebuilds the table for quick-pick rows: clears all rows, adds the three-column header, then
     * one row per item, appending each new checkbox to checkBoxList.
     */
    private void createFastChooseTable(List<ManageBillChooseFastInfoVO> itemVOList, TableLayout contain) {
        // Walks from the last child down so each removal does not shift the rows still waiting to
        // be removed.
        int index = contain.getChildCount();
        for (int i = index; i >= 0; i--) {
            contain.removeView(contain.getChildAt(i));
        }
        TableRow tb_title = new TableRow(this);
        TextView tv_checkbox_title = new TextView(this);
        tv_checkbox_title.setText("选择");
        tv_checkbox_title.setTextSize(13);
        tv_checkbox_title.setGravity(Gravity.CENTER);
        tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
        tv_checkbox_title.setTextColor(color_title);
        tb_title.addView(tv_checkbox_title);

        TextView tv_native_title = new TextView(this);
        tv_native_title.setText("本地网");
        tv_native_title.setTextSize(13);
        tv_native_title.setGravity(Gravity.CENTER);
        tv_native_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_native_title.setBackgroundResource(R.drawable.shappe);
        tv_native_title.setTextColor(color_title);
        tb_title.addView(tv_native_title);

        TextView tv_organize_title = new TextView(this);
        tv_organize_title.setText("组织名称");
        tv_organize_title.setTextSize(13);
        tv_organize_title.setGravity(Gravity.CENTER);
        tv_organize_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_organize_title.setBackgroundResource(R.drawable.shappe);
        tv_organize_title.setTextColor(color_title);
        tb_title.addView(tv_organize_title);

        contain.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        for (int i = 0; i < itemVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            tb.setHorizontalGravity(Gravity.CENTER);

            CheckBox checkBox = new CheckBox(this);
            checkBox.setBackgroundResource(R.drawable.shappe);
            // The tag is how the confirm handler finds this row's data, and the box's position in
            // checkBoxList matches its row.
            checkBox.setTag(itemVOList.get(i));
            checkBoxList.add(checkBox);
            tb.addView(checkBox);

            TextView tv_native = new TextView(this);
            String value = itemVOList.get(i).getDispInfoNativenetName();
            tv_native.setText(value);
            tv_native.setTextSize(size);
            tv_native.setGravity(Gravity.FILL_HORIZONTAL);
            tv_native.setGravity(Gravity.CENTER_VERTICAL);
            tv_native.setBackgroundResource(R.drawable.shappe);
            tv_native.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_native.setTextColor(color_value);
            tb.addView(tv_native);

            TextView tv_organize = new TextView(this);
            // Parent and object names are joined with no separator, so "Dept" and "Team" show as
            // "DeptTeam"; the recent table puts a slash between them.
            tv_organize.setText(itemVOList.get(i).getDispInfoParentName() + itemVOList.get(i).getDispInfoObjectName());
            tv_organize.setTextSize(13);
            tv_organize.setTextColor(color_value);
            tv_organize.setGravity(Gravity.CENTER_VERTICAL);
            tv_organize.setBackgroundResource(R.drawable.shappe);
            tv_organize.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tb.addView(tv_organize);

            contain.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        // An empty item list leaves only the header row and no listeners to set.
        if (checkBoxList == null || checkBoxList.size() <= 0) {
            return;
        }
        // Listeners are set once all rows exist; every box click goes to onClick, where the
        // single-selection rule runs.
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setOnClickListener(this);
        }
    }

    /**
     * Same layout as createFastChooseTable but reads ManageBillRecentlyInfoVO fields: the unit
     * name in the second column and parent and object names in the third.
     */
    private void createRecentlyTable(List<ManageBillRecentlyInfoVO> itemVOList, TableLayout contain) {
        int index = contain.getChildCount();
        for (int i = index; i >= 0; i--) {
            contain.removeView(contain.getChildAt(i));
        }
        TableRow tb_title = new TableRow(this);
        TextView tv_checkbox_title = new TextView(this);
        tv_checkbox_title.setText("选择");
        tv_checkbox_title.setTextSize(13);
        tv_checkbox_title.setGravity(Gravity.CENTER);
        tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
        tv_checkbox_title.setTextColor(color_title);
        tb_title.addView(tv_checkbox_title);

        TextView tv_native_title = new TextView(this);
        tv_native_title.setText("本地网");
        tv_native_title.setTextSize(13);
        tv_native_title.setGravity(Gravity.CENTER);
        tv_native_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_native_title.setBackgroundResource(R.drawable.shappe);
        tv_native_title.setTextColor(color_title);
        tb_title.addView(tv_native_title);

        TextView tv_organize_title = new TextView(this);
        tv_organize_title.setText("组织名称");
        tv_organize_title.setTextSize(13);
        tv_organize_title.setGravity(Gravity.CENTER);
        tv_organize_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_organize_title.setBackgroundResource(R.drawable.shappe);
        tv_organize_title.setTextColor(color_title);
        tb_title.addView(tv_organize_title);

        contain.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        for (int i = 0; i < itemVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            tb.setHorizontalGravity(Gravity.CENTER);

            CheckBox checkBox = new CheckBox(this);
            checkBox.setBackgroundResource(R.drawable.shappe);
            checkBox.setTag(itemVOList.get(i));
            checkBoxList.add(checkBox);
            tb.addView(checkBox);

            TextView tv_native = new TextView(this);
            String value = itemVOList.get(i).getNewlyUnitName();
            tv_native.setText(value);
            tv_native.setTextSize(size);
            tv_native.setGravity(Gravity.FILL_HORIZONTAL);
            tv_native.setGravity(Gravity.CENTER_VERTICAL);
            tv_native.setBackgroundResource(R.drawable.shappe);
            tv_native.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_native.setTextColor(color_value);
            tb.addView(tv_native);

            TextView tv_organize = new TextView(this);
            // Example: parent "Dept" and object "Team" show as "Dept/Team".
            tv_organize.setText(itemVOList.get(i).getNewlyParentName()+"/"+itemVOList.get(i).getNewlyObjectName());
            tv_organize.setTextSize(13);
            tv_organize.setTextColor(color_value);
            tv_organize.setGravity(Gravity.CENTER_VERTICAL);
            tv_organize.setBackgroundResource(R.drawable.shappe);
            tv_organize.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tb.addView(tv_organize);

            contain.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        if (checkBoxList == null || checkBoxList.size() <= 0) {
            return;
        }
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setOnClickListener(this);
        }
    }

}
