/*
 * Shows the candidate organisations from the launching intent as a table with one checkbox per
 * row, and returns the single chosen entry to the caller. createTable builds a header row plus one
 * row per entry. It tags each checkbox with its entry and collects the boxes in checkBoxList,
 * which onClick scans both to keep one box checked and to build the result. Confirm copies the
 * checked entry's id, name, type and parent name into the launching intent and finishes with
 * RESULT_OK. With nothing checked it warns and stays open.
 */
package com.dradatro.bill.comp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.comp.vo.CompBillRedistributeInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CompBillRedistributeWindowActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Shorthand for the layout size constants used when building table cells.
	 */
	private int							WC			= LayoutParams.WRAP_CONTENT;
	private int							FP			= LayoutParams.FILL_PARENT;
	/**
	 * Both colours are loaded in onCreate before createTable runs: color_title for the header
	 * cells, color_value for the data cells.
	 */
	private int							color_title;
	private int							color_value;
	/**
	 * Text size of the data cells; the header cells use a fixed 13.
	 */
	private int							size		= 12;
	private List<CompBillRedistributeInfoVO>	compBillRedistributeInfoVOList;
	/**
	 * Filled in row order by createTable; each box's tag is the entry shown in its row.
	 */
	private List<CheckBox>				checkBoxList	= new ArrayList<CheckBox>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_redistribute_wind);
		setModuleTitle("派工对象选择", false);
		// 取得字体颜色
		color_title = getResources().getColor(R.color.view_title);
		color_value = getResources().getColor(R.color.white);
		// The caller must pass the list as a Serializable under "compBillRedistributeInfoVOList"
		// inside the "bundle" extra; the cast is unchecked.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		compBillRedistributeInfoVOList = (List<CompBillRedistributeInfoVO>) bundle
				.getSerializable("compBillRedistributeInfoVOList");

		Button cancelBtn = (Button) findViewById(R.id.sys$btn_return);
		cancelBtn.setOnClickListener(this);

		Button confiemBtn = (Button) findViewById(R.id.sys_search);
		confiemBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bill_comfirn));
		confiemBtn.setOnClickListener(this);
		confiemBtn.setVisibility(View.VISIBLE);

		// The table is built once here from the received list.
		TableLayout redistributeTR =(TableLayout)findViewById(R.id.bill_comp_redistribute_tl);
		createTable(redistributeTR,compBillRedistributeInfoVOList);
	}

	/**
	 * 创建TableLayout
	 * 
	 * @param container
	 * @param compBillRedistributeInfoVOList
	 */
	private void createTable(TableLayout container,
			List<CompBillRedistributeInfoVO> compBillRedistributeInfoVOList) {
		// 1.首先处理头
		// 1.5，先清空

		int index = container.getChildCount();
		// Clears existing rows, walking from the end toward index 0 so that earlier indexes do not
		// shift during removal.
		for (int i = index; i >= 0; i--)
			container.removeView(container.getChildAt(i));

		// Header row with three titled columns that match the data cells below: selection, local
		// network, organisation name.
		TableRow tb_title = new TableRow(this);

		TextView tv_checkbox_title = new TextView(this);
		tv_checkbox_title.setText("选择");

		tv_checkbox_title.setTextSize(13);
		tv_checkbox_title.setGravity(Gravity.CENTER);
		tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
		tv_checkbox_title.setTextColor(color_title);
		tb_title.addView(tv_checkbox_title);

		TextView tv_value_title = new TextView(this);
		tv_value_title.setText("本地网");
		tv_value_title.setTextSize(13);
		tv_value_title.setGravity(Gravity.CENTER);
		tv_value_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_value_title.setBackgroundResource(R.drawable.shappe);
		tv_value_title.setTextColor(color_title);
		tb_title.addView(tv_value_title);

		TextView tv_charge_title = new TextView(this);
		tv_charge_title.setText("组织名称");
		tv_charge_title.setTextSize(13);
		tv_charge_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_charge_title.setBackgroundResource(R.drawable.shappe);
		tv_charge_title.setTextColor(color_title);
		tb_title.addView(tv_charge_title);
		container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

		// 第2部分————————创建表数据
		for (int i = 0; i < compBillRedistributeInfoVOList.size(); i++) {
			// One row per entry, in list order: a checkbox, the local network name, and the
			// organisation text.
			TableRow tb = new TableRow(this);
			tb.setHorizontalGravity(Gravity.CENTER);

			CheckBox checkBox = new CheckBox(this);
			// The tag carries the whole entry, so confirm can read the choice back from the box
			// without index bookkeeping.
			checkBox.setTag(compBillRedistributeInfoVOList.get(i));
			checkBoxList.add(checkBox);
			checkBox.setBackgroundResource(R.drawable.shappe);
			tb.addView(checkBox);

			TextView tv_value = new TextView(this);
			tv_value.setText(compBillRedistributeInfoVOList
					.get(i).getNativeNetName());
			tv_value.setTextSize(size);
			tv_value.setGravity(Gravity.LEFT);
			tv_value.setGravity(Gravity.CENTER_VERTICAL);
			tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_value.setBackgroundResource(R.drawable.shappe);
			tv_value.setTextColor(color_value);
			tb.addView(tv_value);

			TextView tv_charge = new TextView(this);
			// Shows the parent name followed directly by the object name, with no separator; for
			// example, "A" and "B" display as "AB".
			tv_charge.setText(compBillRedistributeInfoVOList
					.get(i).getParentName()
					+ compBillRedistributeInfoVOList.get(i).getObjectName());
			tv_charge.setTextSize(size);
			tv_charge.setTextColor(color_value);
			tv_charge.setGravity(Gravity.LEFT);
			tv_charge.setGravity(Gravity.CENTER_VERTICAL);
			tv_charge.setBackgroundResource(R.drawable.shappe);
			tv_charge.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tb.addView(tv_charge);
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
		// Listeners are attached after every row exists. Checkboxes have no id set, so their
		// clicks reach the default case of onClick.
		for (int i = 0; i < checkBoxList.size(); i++) {
			checkBoxList.get(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.sys$btn_return:
			this.finish();
			break;
		// 确定
		case R.id.sys_search:
			// Scans every box for a checked one; if several were checked, the last one in list
			// order would win.
			Boolean isChecked = false;
			String repairOperCode ="";
			String repairOperName ="";
			String repairOperType ="";
			String parentName ="";

			for (int i = 0; i < checkBoxList.size(); i++) {
				if (checkBoxList.get(i).isChecked()) {
					isChecked = true;
					repairOperCode = ((CompBillRedistributeInfoVO) checkBoxList
							.get(i).getTag()).getObjectId();
					repairOperName = ((CompBillRedistributeInfoVO) checkBoxList
							.get(i).getTag()).getObjectName();
					repairOperType = ((CompBillRedistributeInfoVO) checkBoxList
							.get(i).getTag()).getObjectType();
					parentName = ((CompBillRedistributeInfoVO) checkBoxList
							.get(i).getTag()).getParentName();
				}
			}
			if (!isChecked) {
				DialogUtil.displayWarning(CompBillRedistributeWindowActivity.this, "系统提示",
						"请先选择一条数据！", false, null);
				return;
			}

			// The result travels on the launching intent itself, under the same keys that
			// CompBillRedistributeActivity reads in onActivityResult.
			Intent intent = getIntent();
			intent.putExtra("repairOperCode", repairOperCode);
			intent.putExtra("repairOperName", repairOperName);
			intent.putExtra("repairOperType", repairOperType);
			intent.putExtra("parentName", parentName);

			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}

		// 单选：只保留当前点击的复选框为选中
		for (int k = 0; k < checkBoxList.size(); k++) {
			if (v == checkBoxList.get(k)) {
				checkBoxList.get(k).setChecked(true);
			} else {
				checkBoxList.get(k).setChecked(false);
			}
		}
	}
}
