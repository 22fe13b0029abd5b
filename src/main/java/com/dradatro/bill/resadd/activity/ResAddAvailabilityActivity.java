/*
 * Shows a table of resource-supplement availability records passed in through the launching
 * Intent. onCreate reads the list, resolves the header and value colours, and hands the
 * TableLayout to createAvailablilityTable. That method clears the table and picks one of two
 * builders. Both builders lay the data out transposed: each of nine rows starts with a fixed
 * header cell and holds one value cell per record, so every record becomes a column. With more
 * than three records, showAvailability1 emits the rows in blocks of three columns, recursing once
 * per block and adding a spacer row after each block.
 */
package com.dradatro.bill.resadd.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.resadd.vo.ResAddAvailabilityVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ResAddAvailabilityActivity extends BaseActivity {
	/**
	 * Shorthand for the layout constants. In this class they are passed both to
	 * TableRow.LayoutParams for cells and to TableLayout.LayoutParams for rows.
	 */
	private int WC = LayoutParams.WRAP_CONTENT;
	private int FP = LayoutParams.FILL_PARENT;
	/**
	 * Text size used for every header and value cell. It goes to TextView.setTextSize(float), so
	 * it is read as scaled pixels (sp).
	 */
	private int size = 9;
	/**
	 * Starts as an empty list but is replaced in onCreate by the deserialized Intent extra before
	 * any table is built.
	 */
	private List<ResAddAvailabilityVO> availabilityList = new ArrayList<ResAddAvailabilityVO>();
	/**
	 * Resolved colour ints, set in onCreate before the table is built; header cells use
	 * color_title and value cells use color_value.
	 */
	private int color_title;
	private int color_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_resadd_availability);
		setModuleTitle("资源增补利用率", false);
		// The list comes from the Intent's Bundle extra "b" under the key "availabilityList". The
		// cast is unchecked, so the sender must store a Serializable List of ResAddAvailabilityVO
		// there.
		availabilityList = (List<ResAddAvailabilityVO>) getIntent().getBundleExtra("b").getSerializable("availabilityList");

		// The colours must be resolved before createAvailablilityTable runs, because every cell
		// the builders create reads these two fields.
		color_title = getResources().getColor(R.color.view_title);
		color_value = getResources().getColor(R.color.blue);

		TableLayout container = (TableLayout) findViewById(R.id.resadd_availability_tl);

		// The container and the list are passed explicitly; the builders read only size, WC, FP
		// and the two colour fields from instance state.
		createAvailablilityTable(container, availabilityList);

	}

	/**
	 * Rebuilds the table from scratch. It removes the existing children, then chooses between the
	 * single-block layout (three or fewer records) and the three-column block layout.
	 */
	private void createAvailablilityTable(TableLayout container, List<ResAddAvailabilityVO> availabilityList) {
		// Children are removed from the highest index down, so each removal does not shift the
		// positions of children not yet visited.
		int index = container.getChildCount();
		for (int i = index; i >= 0; i--) {
			container.removeView(container.getChildAt(i));
		}
		// more than three entries are shown in blocks of three columns
		if (availabilityList.size() > 3) {
			// Starts the first block at records 0 to 2. Since size is at least 4 here, index end=3
			// is within range; later blocks are chained by recursion inside showAvailability1.
			showAvailability1(container, availabilityList, 0, 3, 3);
		} else {
			// Covers zero to three records in one block. With an empty list each of the nine rows
			// holds only its header cell.
			showAvailability2(container, availabilityList);
		}

	}

	/**
	 * Builds the nine header-plus-values rows for every record in the list, with no spacer row.
	 * Each row follows the same steps: create the row, add a styled header cell, add one styled
	 * value cell per record in list order, then append the row to the container.
	 */
	private void showAvailability2(TableLayout container, List<ResAddAvailabilityVO> availabilityList) {
		// The header cell of each row carries a fixed label; the value cells beside it come from
		// one getter of the record.
		TableRow tb_zbbh_title = new TableRow(this);
		TextView tv_zbbh_title = new TextView(this);
		tv_zbbh_title.setText("资源增补编号");
		tv_zbbh_title.setTextSize(size);
		tv_zbbh_title.setGravity(Gravity.CENTER);
		// Width wraps the text and height fills the row, so the cells in a row take the height of
		// the tallest one and their backgrounds line up.
		tv_zbbh_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_zbbh_title.setTextColor(color_title);
		// The same shapee background on every cell gives the cells a uniform look across the grid.
		tv_zbbh_title.setBackgroundResource(R.drawable.shapee);

		tb_zbbh_title.addView(tv_zbbh_title);
		// Value cells are added in list order, so record i is always column i+1 in every row, and
		// the columns of different rows line up.
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_zbbh = new TextView(this);
			tv_zbbh.setText(availabilityList.get(i).getZbbh());
			tv_zbbh.setTextSize(size);
			tv_zbbh.setGravity(Gravity.CENTER);
			tv_zbbh.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_zbbh.setTextColor(color_value);
			tv_zbbh.setBackgroundResource(R.drawable.shapee);

			tb_zbbh_title.addView(tv_zbbh);
		}
		// Each row spans the table's full width and wraps its height; rows appear top to bottom in
		// the order they are added here.
		container.addView(tb_zbbh_title, new LayoutParams(FP, WC));
		TableRow tb_zbType_title = new TableRow(this);
		TextView tv_zbType_title = new TextView(this);
		tv_zbType_title.setText("增补类型");
		tv_zbType_title.setTextSize(size);
		tv_zbType_title.setGravity(Gravity.CENTER);
		tv_zbType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_zbType_title.setTextColor(color_title);
		tv_zbType_title.setBackgroundResource(R.drawable.shapee);

		tb_zbType_title.addView(tv_zbType_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_zbType = new TextView(this);
			tv_zbType.setText(availabilityList.get(i).getZbType());
			tv_zbType.setTextSize(size);
			tv_zbType.setGravity(Gravity.CENTER);
			tv_zbType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_zbType.setTextColor(color_value);
			tv_zbType.setBackgroundResource(R.drawable.shapee);

			tb_zbType_title.addView(tv_zbType);
		}
		container.addView(tb_zbType_title, new LayoutParams(FP, WC));
		TableRow tb_lxType_title = new TableRow(this);
		TextView tv_lxType_title = new TextView(this);
		tv_lxType_title.setText("缆线类型");
		tv_lxType_title.setTextSize(size);
		tv_lxType_title.setGravity(Gravity.CENTER);
		tv_lxType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxType_title.setTextColor(color_title);
		tv_lxType_title.setBackgroundResource(R.drawable.shapee);
		tb_lxType_title.addView(tv_lxType_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_lxType = new TextView(this);
			tv_lxType.setText(availabilityList.get(i).getLxType());
			tv_lxType.setTextSize(size);
			tv_lxType.setGravity(Gravity.CENTER);
			tv_lxType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxType.setTextColor(color_value);
			tv_lxType.setBackgroundResource(R.drawable.shapee);

			tb_lxType_title.addView(tv_lxType);
		}
		container.addView(tb_lxType_title, new LayoutParams(FP, WC));
		TableRow tb_lxbm_title = new TableRow(this);
		TextView tv_lxbm_title = new TextView(this);
		tv_lxbm_title.setText("缆线编码");
		tv_lxbm_title.setTextSize(size);
		tv_lxbm_title.setGravity(Gravity.CENTER);
		tv_lxbm_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxbm_title.setTextColor(color_title);
		tv_lxbm_title.setBackgroundResource(R.drawable.shapee);

		tb_lxbm_title.addView(tv_lxbm_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_lxbm = new TextView(this);
			tv_lxbm.setText(availabilityList.get(i).getLxbm());
			tv_lxbm.setTextSize(size);
			tv_lxbm.setGravity(Gravity.CENTER);
			tv_lxbm.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxbm.setTextColor(color_value);
			tv_lxbm.setBackgroundResource(R.drawable.shapee);

			tb_lxbm_title.addView(tv_lxbm);
		}
		container.addView(tb_lxbm_title, new LayoutParams(FP, WC));
		TableRow tb_lxmc_title = new TableRow(this);
		TextView tv_lxmc_title = new TextView(this);
		tv_lxmc_title.setText("缆线名称");
		tv_lxmc_title.setTextSize(size);
		tv_lxmc_title.setGravity(Gravity.CENTER);
		tv_lxmc_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxmc_title.setTextColor(color_title);
		// From this row on, header and value cells are capped at 60 pixels wide, so longer text
		// wraps onto more lines instead of widening the column. The first four rows of this method
		// set no cap.
		tv_lxmc_title.setMaxWidth(60);
		tv_lxmc_title.setBackgroundResource(R.drawable.shapee);

		tb_lxmc_title.addView(tv_lxmc_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_lxmc = new TextView(this);
			tv_lxmc.setText(availabilityList.get(i).getLxmc());
			tv_lxmc.setTextSize(size);
			tv_lxmc.setGravity(Gravity.CENTER);
			tv_lxmc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxmc.setTextColor(color_value);
			tv_lxmc.setMaxWidth(60);
			tv_lxmc.setBackgroundResource(R.drawable.shapee);

			tb_lxmc_title.addView(tv_lxmc);
		}
		container.addView(tb_lxmc_title, new LayoutParams(FP, WC));
		// The count, occupied-count and rate rows pass the getter results straight to setText, the
		// same way as the text fields above.
		TableRow tb_xdCount_title = new TableRow(this);
		TextView tv_xdCount_title = new TextView(this);
		tv_xdCount_title.setText("线对/纤芯总数");
		tv_xdCount_title.setTextSize(size);
		tv_xdCount_title.setGravity(Gravity.CENTER);
		tv_xdCount_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdCount_title.setTextColor(color_title);
		tv_xdCount_title.setMaxWidth(60);
		tv_xdCount_title.setBackgroundResource(R.drawable.shapee);

		tb_xdCount_title.addView(tv_xdCount_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_xdCount = new TextView(this);
			tv_xdCount.setText(availabilityList.get(i).getXdCount());
			tv_xdCount.setTextSize(size);
			tv_xdCount.setGravity(Gravity.CENTER);
			tv_xdCount.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdCount.setTextColor(color_value);
			tv_xdCount.setMaxWidth(60);
			tv_xdCount.setBackgroundResource(R.drawable.shapee);

			tb_xdCount_title.addView(tv_xdCount);
		}
		container.addView(tb_xdCount_title, new LayoutParams(FP, WC));
		TableRow tb_xdOccupyCount_title = new TableRow(this);
		TextView tv_xdOccupyCount_title = new TextView(this);
		tv_xdOccupyCount_title.setText("线对/纤芯占用总数");
		tv_xdOccupyCount_title.setTextSize(size);
		tv_xdOccupyCount_title.setGravity(Gravity.CENTER);
		tv_xdOccupyCount_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdOccupyCount_title.setTextColor(color_title);
		tv_xdOccupyCount_title.setMaxWidth(60);
		tv_xdOccupyCount_title.setBackgroundResource(R.drawable.shapee);

		tb_xdOccupyCount_title.addView(tv_xdOccupyCount_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_xdOccupyCount = new TextView(this);
			tv_xdOccupyCount.setText(availabilityList.get(i).getXdOccupyCount());
			tv_xdOccupyCount.setTextSize(size);
			tv_xdOccupyCount.setGravity(Gravity.CENTER);
			tv_xdOccupyCount.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdOccupyCount.setTextColor(color_value);
			tv_xdOccupyCount.setMaxWidth(60);
			tv_xdOccupyCount.setBackgroundResource(R.drawable.shapee);

			tb_xdOccupyCount_title.addView(tv_xdOccupyCount);
		}
		container.addView(tb_xdOccupyCount_title, new LayoutParams(FP, WC));
		TableRow tb_xdOccupyRate_title = new TableRow(this);
		TextView tv_xdOccupyRate_title = new TextView(this);
		tv_xdOccupyRate_title.setText("线对/纤芯占用率");
		tv_xdOccupyRate_title.setTextSize(size);
		tv_xdOccupyRate_title.setGravity(Gravity.CENTER);
		tv_xdOccupyRate_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdOccupyRate_title.setTextColor(color_title);
		tv_xdOccupyRate_title.setMaxWidth(60);
		tv_xdOccupyRate_title.setBackgroundResource(R.drawable.shapee);

		tb_xdOccupyRate_title.addView(tv_xdOccupyRate_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_xdOccupyRate = new TextView(this);
			tv_xdOccupyRate.setText(availabilityList.get(i).getXdOccupyRate());
			tv_xdOccupyRate.setTextSize(size);
			tv_xdOccupyRate.setGravity(Gravity.CENTER);
			tv_xdOccupyRate.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdOccupyRate.setTextColor(color_value);
			tv_xdOccupyRate.setMaxWidth(60);
			tv_xdOccupyRate.setBackgroundResource(R.drawable.shapee);

			tb_xdOccupyRate_title.addView(tv_xdOccupyRate);
		}
		container.addView(tb_xdOccupyRate_title, new LayoutParams(FP, WC));
		// The last row shows the date of each record; after it the single block ends with no
		// spacer row.
		TableRow tb_date_title = new TableRow(this);
		TextView tv_date_title = new TextView(this);
		tv_date_title.setText("统计数据生成时间");
		tv_date_title.setTextSize(size);
		tv_date_title.setGravity(Gravity.CENTER);
		tv_date_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_date_title.setTextColor(color_title);
		tv_date_title.setMaxWidth(60);
		tv_date_title.setBackgroundResource(R.drawable.shapee);

		tb_date_title.addView(tv_date_title);
		for (int i = 0; i < availabilityList.size(); i++) {
			TextView tv_date = new TextView(this);
			tv_date.setText(availabilityList.get(i).getDate());
			tv_date.setTextSize(size);
			tv_date.setGravity(Gravity.CENTER);
			tv_date.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_date.setTextColor(color_value);
			tv_date.setMaxWidth(60);
			tv_date.setBackgroundResource(R.drawable.shapee);
			tb_date_title.addView(tv_date);
		}
		container.addView(tb_date_title, new LayoutParams(FP, WC));
	}

	/**
	 * Builds the same nine rows as showAvailability2, but only for records with index from start
	 * up to end-1. It then adds a spacer row and recurses for the next block. The caller must keep
	 * end no larger than the list size, or get(j) goes out of range. Here length is the block
	 * width, always 3 in this class.
	 */
	private void showAvailability1(TableLayout container, List<ResAddAvailabilityVO> availabilityList, int start, int end, int length) {
		TableRow tb_zbbh_title = new TableRow(this);
		TextView tv_zbbh_title = new TextView(this);
		tv_zbbh_title.setText("资源增补编号");
		tv_zbbh_title.setTextSize(size);
		tv_zbbh_title.setGravity(Gravity.CENTER);
		tv_zbbh_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_zbbh_title.setTextColor(color_title);
		tv_zbbh_title.setBackgroundResource(R.drawable.shapee);

		tb_zbbh_title.addView(tv_zbbh_title);
		// j is reused and reset to start before each of the nine rows, so every row covers the
		// same records and the columns line up within the block.
		int j = start;
		while (j < end) {
			TextView tv_zbbh = new TextView(this);
			tv_zbbh.setText(availabilityList.get(j).getZbbh());
			tv_zbbh.setTextSize(size);
			tv_zbbh.setGravity(Gravity.CENTER);
			tv_zbbh.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_zbbh.setTextColor(color_value);
			tv_zbbh.setBackgroundResource(R.drawable.shapee);

			tb_zbbh_title.addView(tv_zbbh);
			j++;
		}
		// Rows of one block are added one after another; the next block's rows come only after
		// this block's spacer row.
		container.addView(tb_zbbh_title, new LayoutParams(FP, WC));
		TableRow tb_zbType_title = new TableRow(this);
		TextView tv_zbType_title = new TextView(this);
		tv_zbType_title.setText("增补类型");
		tv_zbType_title.setTextSize(size);
		tv_zbType_title.setGravity(Gravity.CENTER);
		tv_zbType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_zbType_title.setTextColor(color_title);
		tv_zbType_title.setBackgroundResource(R.drawable.shapee);

		tb_zbType_title.addView(tv_zbType_title);
		// The reset is needed because the previous loop left j equal to end; without it the loop
		// body would not run and the row would hold only its header.
		j = start;
		while (j < end) {
			TextView tv_zbType = new TextView(this);
			tv_zbType.setText(availabilityList.get(j).getZbType());
			tv_zbType.setTextSize(size);
			tv_zbType.setGravity(Gravity.CENTER);
			tv_zbType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_zbType.setTextColor(color_value);
			tv_zbType.setBackgroundResource(R.drawable.shapee);

			tb_zbType_title.addView(tv_zbType);
			j++;
		}
		container.addView(tb_zbType_title, new LayoutParams(FP, WC));
		TableRow tb_lxType_title = new TableRow(this);
		TextView tv_lxType_title = new TextView(this);
		tv_lxType_title.setText("缆线类型");
		tv_lxType_title.setTextSize(size);
		tv_lxType_title.setGravity(Gravity.CENTER);
		tv_lxType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxType_title.setTextColor(color_title);
		tv_lxType_title.setBackgroundResource(R.drawable.shapee);
		tb_lxType_title.addView(tv_lxType_title);
		j = start;
		while (j < end) {
			TextView tv_lxType = new TextView(this);
			tv_lxType.setText(availabilityList.get(j).getLxType());
			tv_lxType.setTextSize(size);
			tv_lxType.setGravity(Gravity.CENTER);
			tv_lxType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxType.setTextColor(color_value);
			tv_lxType.setBackgroundResource(R.drawable.shapee);

			tb_lxType_title.addView(tv_lxType);
			j++;
		}
		container.addView(tb_lxType_title, new LayoutParams(FP, WC));
		TableRow tb_lxbm_title = new TableRow(this);
		TextView tv_lxbm_title = new TextView(this);
		tv_lxbm_title.setText("缆线编码");
		tv_lxbm_title.setTextSize(size);
		tv_lxbm_title.setGravity(Gravity.CENTER);
		tv_lxbm_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxbm_title.setTextColor(color_title);
		tv_lxbm_title.setBackgroundResource(R.drawable.shapee);

		tb_lxbm_title.addView(tv_lxbm_title);
		j = start;
		while (j < end) {
			TextView tv_lxbm = new TextView(this);
			tv_lxbm.setText(availabilityList.get(j).getLxbm());
			tv_lxbm.setTextSize(size);
			tv_lxbm.setGravity(Gravity.CENTER);
			tv_lxbm.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxbm.setTextColor(color_value);
			// In this method the value cells of the cable-code row are capped at 60 pixels wide,
			// but its header cell is not; in showAvailability2 neither is capped.
			tv_lxbm.setMaxWidth(60);
			tv_lxbm.setBackgroundResource(R.drawable.shapee);
			tb_lxbm_title.addView(tv_lxbm);
			j++;
		}
		container.addView(tb_lxbm_title, new LayoutParams(FP, WC));
		// The remaining rows cap both header and value cells at 60 pixels wide, the same as
		// showAvailability2.
		TableRow tb_lxmc_title = new TableRow(this);
		TextView tv_lxmc_title = new TextView(this);
		tv_lxmc_title.setText("缆线名称");
		tv_lxmc_title.setTextSize(size);
		tv_lxmc_title.setGravity(Gravity.CENTER);
		tv_lxmc_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_lxmc_title.setTextColor(color_title);
		tv_lxmc_title.setMaxWidth(60);
		tv_lxmc_title.setBackgroundResource(R.drawable.shapee);

		tb_lxmc_title.addView(tv_lxmc_title);
		j = start;
		while (j < end) {
			TextView tv_lxmc = new TextView(this);
			tv_lxmc.setText(availabilityList.get(j).getLxmc());
			tv_lxmc.setTextSize(size);
			tv_lxmc.setGravity(Gravity.CENTER);
			tv_lxmc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_lxmc.setTextColor(color_value);
			tv_lxmc.setMaxWidth(60);
			tv_lxmc.setBackgroundResource(R.drawable.shapee);
			tb_lxmc_title.addView(tv_lxmc);
			j++;
		}
		container.addView(tb_lxmc_title, new LayoutParams(FP, WC));
		TableRow tb_xdCount_title = new TableRow(this);
		TextView tv_xdCount_title = new TextView(this);
		tv_xdCount_title.setText("线对/纤芯总数");
		tv_xdCount_title.setTextSize(size);
		tv_xdCount_title.setGravity(Gravity.CENTER);
		tv_xdCount_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdCount_title.setTextColor(color_title);
		tv_xdCount_title.setMaxWidth(60);
		tv_xdCount_title.setBackgroundResource(R.drawable.shapee);

		tb_xdCount_title.addView(tv_xdCount_title);
		j = start;
		while (j < end) {
			TextView tv_xdCount = new TextView(this);
			tv_xdCount.setText(availabilityList.get(j).getXdCount());
			tv_xdCount.setTextSize(size);
			tv_xdCount.setGravity(Gravity.CENTER);
			tv_xdCount.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdCount.setTextColor(color_value);
			tv_xdCount.setMaxWidth(60);
			tv_xdCount.setBackgroundResource(R.drawable.shapee);

			tb_xdCount_title.addView(tv_xdCount);
			j++;
		}
		container.addView(tb_xdCount_title, new LayoutParams(FP, WC));
		TableRow tb_xdOccupyCount_title = new TableRow(this);
		TextView tv_xdOccupyCount_title = new TextView(this);
		tv_xdOccupyCount_title.setText("线对/纤芯占用总数");
		tv_xdOccupyCount_title.setTextSize(size);
		tv_xdOccupyCount_title.setGravity(Gravity.CENTER);
		tv_xdOccupyCount_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdOccupyCount_title.setTextColor(color_title);
		tv_xdOccupyCount_title.setMaxWidth(60);
		tv_xdOccupyCount_title.setBackgroundResource(R.drawable.shapee);

		tb_xdOccupyCount_title.addView(tv_xdOccupyCount_title);
		j = start;
		while (j < end) {
			TextView tv_xdOccupyCount = new TextView(this);
			tv_xdOccupyCount.setText(availabilityList.get(j).getXdOccupyCount());
			tv_xdOccupyCount.setTextSize(size);
			tv_xdOccupyCount.setGravity(Gravity.CENTER);
			tv_xdOccupyCount.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdOccupyCount.setTextColor(color_value);
			tv_xdOccupyCount.setMaxWidth(60);
			tv_xdOccupyCount.setBackgroundResource(R.drawable.shapee);

			tb_xdOccupyCount_title.addView(tv_xdOccupyCount);
			j++;
		}
		container.addView(tb_xdOccupyCount_title, new LayoutParams(FP, WC));
		TableRow tb_xdOccupyRate_title = new TableRow(this);
		TextView tv_xdOccupyRate_title = new TextView(this);
		tv_xdOccupyRate_title.setText("线对/纤芯占用率");
		tv_xdOccupyRate_title.setTextSize(size);
		tv_xdOccupyRate_title.setGravity(Gravity.CENTER);
		tv_xdOccupyRate_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_xdOccupyRate_title.setTextColor(color_title);
		tv_xdOccupyRate_title.setMaxWidth(60);
		tv_xdOccupyRate_title.setBackgroundResource(R.drawable.shapee);

		tb_xdOccupyRate_title.addView(tv_xdOccupyRate_title);
		j = start;
		while (j < end) {
			TextView tv_xdOccupyRate = new TextView(this);
			tv_xdOccupyRate.setText(availabilityList.get(j).getXdOccupyRate());
			tv_xdOccupyRate.setTextSize(size);
			tv_xdOccupyRate.setGravity(Gravity.CENTER);
			tv_xdOccupyRate.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_xdOccupyRate.setTextColor(color_value);
			tv_xdOccupyRate.setMaxWidth(60);
			tv_xdOccupyRate.setBackgroundResource(R.drawable.shapee);

			tb_xdOccupyRate_title.addView(tv_xdOccupyRate);
			j++;
		}
		container.addView(tb_xdOccupyRate_title, new LayoutParams(FP, WC));
		TableRow tb_date_title = new TableRow(this);
		TextView tv_date_title = new TextView(this);
		tv_date_title.setText("统计数据生成时间");
		tv_date_title.setTextSize(size);
		tv_date_title.setGravity(Gravity.CENTER);
		tv_date_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_date_title.setTextColor(color_title);
		tv_date_title.setMaxWidth(60);
		tv_date_title.setBackgroundResource(R.drawable.shapee);

		tb_date_title.addView(tv_date_title);
		j = start;
		while (j < end) {
			TextView tv_date = new TextView(this);
			tv_date.setText(availabilityList.get(j).getDate());
			tv_date.setTextSize(size);
			tv_date.setGravity(Gravity.CENTER);
			tv_date.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_date.setTextColor(color_value);
			tv_date.setMaxWidth(60);
			tv_date.setBackgroundResource(R.drawable.shapee);
			tb_date_title.addView(tv_date);
			j++;
		}
		// The date row closes the block; all nine rows of the block are now in the container.
		container.addView(tb_date_title, new LayoutParams(FP, WC));

		// empty spacer row between blocks
		TableRow tb_k = new TableRow(this);
		// The spacer is a row holding one empty TextView, which adds a blank line of table height
		// between blocks. It is also added after the final block.
		TextView tv_K = new TextView(this);
		tb_k.addView(tv_K);
		container.addView(tb_k, new LayoutParams(FP, WC));
		// A full next block fits when at least length records remain. For example, with 8 records:
		// call (0,3) leaves 5, so recurse (3,6); that leaves 2, so the else branch runs (6,8);
		// then 0 remain and the recursion stops. With 6 records the blocks are (0,3) and (3,6).
		// The depth of recursion equals the number of blocks.
		if (availabilityList.size() - end >= length) {
			showAvailability1(container, availabilityList, end, end + length, length);
		} else if (availabilityList.size() - end > 0 && availabilityList.size() - end < length) {
			// A partial last block takes the remaining records, ending exactly at the list size.
			// When none remain, neither branch runs, so the recursion ends after the spacer row.
			showAvailability1(container, availabilityList, end, availabilityList.size(), length);
		}
	}
}
