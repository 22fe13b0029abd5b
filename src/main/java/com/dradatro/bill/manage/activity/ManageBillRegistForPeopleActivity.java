/*
 * Builds a table of checkbox rows, one per OrgTreeVO passed in the launching intent's "bundle"
 * extra, and returns the checked entries to the caller. onCreate reads the "type" extra, sets the
 * title from it and hands the list to createTable. createTable fills checkBoxList and, for the two
 * single-choice types, wires each checkbox to onClick. onClick serves both the buttons and those
 * checkboxes. On confirm it walks checkBoxList in row order, appends each checked entry's five
 * fields to the shared StringBuffers, and puts the results on the launching intent with RESULT_OK
 * before finishing.
 */
package com.dradatro.bill.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员活动页
 * 说明：指定选择人员的界面。四种类型（主办岗位、协办人员、审批人员、阅示人员），通过type区分；
 *      主办岗位和审批人员为单选。
 */
public class ManageBillRegistForPeopleActivity extends BaseActivity implements View.OnClickListener {

    // 控制宽高
    private int WC = -2;
    /**
     * -2 and -1 are the values of ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT. WC is used
     * for row height and text width, and FP for row width and text height.
     */
    private int FP = -1;

    // 所有字体的大小统一为16sp
    private int size = 16;

    /**
     * Selection mode key from the intent. "hostPost" and "checkedPersonnel" make the list
     * single-choice; other values let every checkbox toggle on its own.
     */
    private String type;

    /**
     * One checkbox per displayed row, in list order. Each checkbox's tag is its OrgTreeVO, which
     * is how onClick gets from a checked box back to the person's data.
     */
    private List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
    /**
     * Scratch buffers for the confirm step, cleared at the start of each confirm click. Each
     * checked box adds one value plus a trailing comma to each buffer, so the five strings stay
     * aligned position by position.
     */
    private StringBuffer orgIdSbf = new StringBuffer();
    private StringBuffer orgNameSbf = new StringBuffer();
    private StringBuffer orgTypeSbf = new StringBuffer();
    private StringBuffer parentOrgIdSbf = new StringBuffer();
    private StringBuffer parentOrgTypeSbf = new StringBuffer();

    // TextView字体的颜色
    private int color_value;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_redistribute_wind);

        // Requires the launcher to have put a "bundle" extra containing "type". The title word
        // below is picked from four known values; any other value leaves it blank, giving a title
        // of just 请选择人员.
        type = (String) this.getIntent().getBundleExtra("bundle").getSerializable("type");

        String people = "";
        if (type.equals("hostPost")) {
            people = "主办";
        } else if (type.equals("assistPersonnel")) {
            people = "协办";
        } else if (type.equals("checkedPersonnel")) {
            people = "审批";
        } else if (type.equals("readPersonnel")) {
            people = "阅示";
        }

        setModuleTitle("请选择" + people + "人员", false);

        // One colour resource is read once here and applied to every row's text in createTable.
        color_value = getResources().getColor(R.color.white);

        List<OrgTreeVO> forUserList = (List<OrgTreeVO>) this.getIntent().getBundleExtra("bundle")
            .getSerializable("forUserList");

        TableLayout contain = (TableLayout) this.findViewById(R.id.bill_manage_redistribute_wind);
        // Hides the shared back button, so the screen is left only through the confirm or cancel
        // button.
        this.findViewById(R.id.sys$btn_return).setVisibility(View.INVISIBLE);

        Button defineBtn = (Button) this.findViewById(R.id.bill_manage_redistribute_wind_define);
        defineBtn.setOnClickListener(this);

        Button cancelBtn = (Button) this.findViewById(R.id.bill_manage_redistribute_wind_cancel);
        cancelBtn.setOnClickListener(this);

        // 当业务里面的人员表有内容，才动态显示
        if (null != forUserList && forUserList.size() > 0) {
            // 创建表格和表格里面的元素
            this.createTable(contain, forUserList);
        }
    }

    /**
     * 
     * @description 创建表格
     * @param parent
     * @param forUserList
     *            业务里面人员的列表
     */
    private void createTable(TableLayout parent, List<OrgTreeVO> forUserList) {
        // Removes any rows already in the table before adding new ones, walking backwards so lower
        // indexes stay valid while later children are removed.
        int index = parent.getChildCount();
        for (int i = index; i >= 0; i--) {
            parent.removeView(parent.getChildAt(i));
        }

        // 动态创建控件，并且填入数据
        for (int i = 0; i < forUserList.size(); i++) {

            // 每添加一个tr，tr的内容为 CheckBox + TextView(业务里面的谁谁谁)
            // CheckBox：checkBox，TextView：tv_value
            TableRow tb = new TableRow(this);
            tb.setHorizontalGravity(Gravity.CENTER);

            CheckBox checkBox = new CheckBox(this);
            // The tag carries this row's OrgTreeVO, and onClick reads all five submitted fields
            // back from it.
            checkBox.setTag(forUserList.get(i));
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));

            // 加入checkbox的存放集合
            checkBoxList.add(checkBox);

            // 将CheckBox加入到tb中
            tb.addView(checkBox);

            TextView tv_value = new TextView(this);
            tv_value.setText(forUserList.get(i).getOrgName());
            tv_value.setTextSize(size);
            // 对齐方式
            tv_value.setGravity(Gravity.LEFT);
            tv_value.setGravity(Gravity.CENTER_VERTICAL);
            // Width wraps the text and height fills the row.
            tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            // 字体的颜色
            tv_value.setTextColor(color_value);

            tb.addView(tv_value);

            // 将tb加到父控件中
            parent.addView(tb, new TableLayout.LayoutParams(FP, WC));

        }

        // 动态为主办岗位和审批人员创建监听
        if ("hostPost".equalsIgnoreCase(type) || "checkedPersonnel".equalsIgnoreCase(type)) {
            // checkBox监听
            for (int i = 0; i < checkBoxList.size(); i++) {
                // Only these two types get a click listener, which routes box clicks into
                // onClick's single-choice loop. For the other types the boxes toggle independently
                // and any number may be checked.
                checkBoxList.get(i).setOnClickListener(this);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons and, through the default branch, checkbox clicks from the
        // single-choice types.
        switch (v.getId()) {
        case R.id.bill_manage_redistribute_wind_define:

            Boolean isChecked = false;
            // 清空之前拼接的内容
            orgIdSbf.setLength(0);
            orgNameSbf.setLength(0);
            orgTypeSbf.setLength(0);
            parentOrgIdSbf.setLength(0);
            parentOrgTypeSbf.setLength(0);

            // Checked boxes are read in row order. With rows A, B and C, where A and C are
            // checked, orgIdSbf becomes "idA,idC," and each other buffer holds A's and C's
            // matching values in the same order.
            for (int i = 0; i < checkBoxList.size(); i++) {

                if (checkBoxList.get(i).isChecked()) {
                    isChecked = true;

                    // 记住，此处是在获取checkbox的tag
                    String orgId = ((OrgTreeVO) (checkBoxList.get(i).getTag())).getOrgId();
                    String orgName = ((OrgTreeVO) (checkBoxList.get(i).getTag())).getOrgName();
                    String orgType = ((OrgTreeVO) (checkBoxList.get(i).getTag())).getOrgType();
                    String parentOrgId = ((OrgTreeVO) (checkBoxList.get(i).getTag())).getParentOrgId();
                    String parentOrgType = ((OrgTreeVO) (checkBoxList.get(i).getTag())).getParentOrgType();

                    // 将已选中的人员的ID、 名称 等以逗号分隔出来
                    orgIdSbf.append(orgId).append(",");
                    orgNameSbf.append(orgName).append(",");
                    orgTypeSbf.append(orgType).append(",");
                    parentOrgIdSbf.append(parentOrgId).append(",");
                    parentOrgTypeSbf.append(parentOrgType).append(",");

                }

            }

            // 点击确定之后需要判断是否至少选中一位人员
            if (!isChecked) {

                // Confirming with nothing checked is blocked here, and the screen stays open with
                // its current state.
                DialogUtil.displayWarning(this, "系统提示", "请选择一位主办人员！",
                    false, null);
                return;
            }

            // 获取Intent并写入选择结果
            Intent intent = this.getIntent();
            intent.putExtra("type", type);
            // 以逗号分隔的已选人员信息（orgId等）
            intent.putExtra("orgId", StringUtil4Bill.dealString(orgIdSbf.toString(), ","));
            intent.putExtra("orgName", StringUtil4Bill.dealString(orgNameSbf.toString(), ","));
            intent.putExtra("orgType", StringUtil4Bill.dealString(orgTypeSbf.toString(), ","));
            intent.putExtra("parentOrgId", StringUtil4Bill.dealString(parentOrgIdSbf.toString(), ","));
            intent.putExtra("parentOrgType", StringUtil4Bill.dealString(parentOrgTypeSbf.toString(), ","));

            this.setResult(RESULT_OK, intent);
            // 活动返回
            this.finish();
            break;

        case R.id.bill_manage_redistribute_wind_cancel:
            this.finish();
            break;

        default:
            break;
        }

        // 单选：只选中被点击的checkbox
        for (int k = 0; k < checkBoxList.size(); k++) {
            if (v == checkBoxList.get(k)) {
                checkBoxList.get(k).setChecked(true);
            } else {
                checkBoxList.get(k).setChecked(false);
            }
        }
    }

}
