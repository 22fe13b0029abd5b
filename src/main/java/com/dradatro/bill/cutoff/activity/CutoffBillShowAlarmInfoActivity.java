/*
 * Shows a read-only table of alarm records passed in by the launching intent. The header string is
 * split on ";" into column titles, and each record's getOproad() string is split the same way into
 * cells, so cell k of a row sits under title k. The "描述" column is left out of both the header and
 * the rows. The "光路编码" column, found by its title, can open a GIS line view when the cut-over
 * object type is opticalPath. showEventInfo sets the fields title1 and idx while it builds the
 * header, and the row loop and the cell listeners read them afterwards.
 */
package com.dradatro.bill.cutoff.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cutoff.vo.CutoffAlarmInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.CommonUtils;

import java.util.List;

/**
 * Activity<告警信息>
 */
public class CutoffBillShowAlarmInfoActivity extends BaseActivity implements OnClickListener {
    private TableLayout    container;
    /**
     * Filled once in onCreate from the intent bundle. The cast is unchecked, so the extra must
     * hold a list of CutoffAlarmInfoVO.
     */
    private List<CutoffAlarmInfoVO>    cutoffAlarmInfoVOList;
    private int color_value;

    private int color_title;
    public static final int WC                 = -2;   // 子项的WRAP_CONTENT
    public static final int FP                 = -1;   // 子项的FILL_PARENT
    /**
     * First header title, set by showEventInfo and used as the title of the full-text dialog for
     * every truncated cell.
     */
    private String title1 = "";
    /**
     * Column index of "光路编码" in the header, or -1 when no such title has been seen. As a field, it
     * keeps its value across calls to showEventInfo.
     */
    private int idx = -1;
    /**
     * Compared case-insensitively with "opticalPath" to decide whether the 光路编码 cells are
     * underlined and clickable.
     */
    private String cutOverObjTypeCode = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cutoff_alarminfo);
        setModuleTitle("告警信息", false);
        color_value = getResources().getColor(R.color.view_tip_value);
        color_title = getResources().getColor(R.color.view_title);
        // The "bundle" extra and the "alarmField" string must both be present, because
        // showEventInfo reads the list and calls contains on the header string.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        cutoffAlarmInfoVOList = (List<CutoffAlarmInfoVO>) bundle.getSerializable("cutoffAlarmInfoVOList");
        String alarmField = this.getIntent().getStringExtra("alarmField");
        cutOverObjTypeCode = this.getIntent().getStringExtra("cutOverObjTypeCode");
        container = (TableLayout) findViewById(R.id.cutoff_showAlarmInfo_container);
        // Must run after container is found, because showEventInfo clears it and then fills it.
        showEventInfo(alarmField, this.cutoffAlarmInfoVOList);
        Button button = (Button) findViewById(R.id.sys$btn_return);
        button.setOnClickListener(this);
    }

    /**
     *
     * @Description: 显示告警信息
     * @param alarmField 以“;”分隔的表头
     * @param listForFourth 告警数据
     */
    @SuppressWarnings("deprecation")
    public void showEventInfo(String alarmField, List<CutoffAlarmInfoVO> listForFourth) {
        TableLayout.LayoutParams params = null;
        //先清理View
        int counts = container.getChildCount();
        // Removes children from the highest index down, so the indexes still to be visited are not
        // shifted by earlier removals.
        for (int i = counts; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        String[] infosTitle = {};
        // Without any ";" the header array stays empty. A single title such as "告警名称" then gives
        // no header cells, and neither remarkIdx nor idx is set from it.
        if(alarmField.contains(";")){
            infosTitle = alarmField.split(";");
        }
        String value;

        TextView tv_title;
        TextView tv_value;
        int remarkIdx = -1;
        //显示title
        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < infosTitle.length; i++) {
            tv_title = new TextView(this);
            tv_title.setText(infosTitle[i]);
            if(i == 0){
                title1 = infosTitle[0];
            }
            if("光路编码".equals(infosTitle[i])){
            	idx = i;
            }
            // The description column gets no header cell. remarkIdx lets the row loop skip the
            // same index, so the remaining cells stay under their titles.
            if("描述".equals(infosTitle[i])){
            	remarkIdx = i;
            	
            } else {
            	tv_title.setGravity(Gravity.CENTER);
                // The first two columns are 5 ems wide and the rest 3. The row loop applies the
                // same rule to k, so header and data widths match.
                if (i <= 1) {
                    tv_title.setEms(5);
                } else {
                    tv_title.setEms(3);
                }
                tv_title.setTextColor(color_title);
                tv_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.shappe));
                tb_title.addView(tv_title, new TableRow.LayoutParams(WC, FP));
            }
        }
        params = new TableLayout.LayoutParams(FP, WC);
        container.addView(tb_title, params);
        //显示数据
        for (int j = 0; j < listForFourth.size(); j++) {
            TableRow tb = new TableRow(this);
            value = listForFourth.get(j).getOproad();
            // values is final so that the click listener can read the 光路编码 cell later.
            final String[] values = value.split(";");
            for (int k = 0; k < values.length; k++) {
            	// Comparing the original index k, not a count of cells already added, keeps every
            	// cell under the header title with the same index.
            	if(k != remarkIdx){
            		tv_value = new TextView(this);
                	if(k == idx){
                		tv_value.setText(values[idx]);
                		// The code cell always shows its full text. Only with opticalPath is it
                		// underlined and wired to open the GIS view, and an empty code does
                		// nothing when clicked.
                		if("opticalPath".equalsIgnoreCase(cutOverObjTypeCode)){
                			tv_value.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                			tv_value.setOnClickListener(new OnClickListener(){
		            			@Override
		            			public void onClick(View view) {
		            				if(!TextUtils.isEmpty(values[idx])){
		            					CommonUtils.showGisLineInfo(values[idx], CutoffBillShowAlarmInfoActivity.this);
		            				}
		            			}
		            		});
                		}
                		
                	} else {
	                	final String value1 = values[k];
	                	// Cells longer than 9 characters show their first 8 followed by "...". For
	                	// example, "ABCDEFGHIJ" (10 characters) becomes "ABCDEFGH...", while a
	                	// 9-character value is shown whole.
	                	if(value1.length() > 9){
	                		String temp = value1.substring(0, 8) + "...";
	                		tv_value.setText(temp);
	                		tv_value.setOnTouchListener(new OnTouchListener() {
        	        			@Override
        	        			public boolean onTouch(View v, MotionEvent event) {
        	        				// Opens the full-text dialog on touch down. Returning false
        	        				// leaves the event unconsumed.
        	        				if(event.getAction() == MotionEvent.ACTION_DOWN){
        	        					showText(value1, title1);
        	        				}
        	        				return false;
        	        			}
        	        		});
	                	} else {
	                		tv_value.setText(value1);	
	                	}
                	}
                	tv_value.setTextColor(color_value);
                	if (k <= 1) {
                        tv_value.setEms(5);
                    } else {
                        tv_value.setEms(3);
                    }
                    tv_value.setGravity(Gravity.CENTER);
                    tv_value.setBackgroundDrawable(getResources().getDrawable(R.drawable.shappe));
                    tb.addView(tv_value, new TableRow.LayoutParams(WC, FP));
            	}
            }
            params = new TableLayout.LayoutParams(FP, WC);
            container.addView(tb, params);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            default:
            	break;
        }
    }

    /**
     * Shows value in a non-focusable EditText inside a CustomDialog titled with title, so long
     * text can be read but not edited. The positive button's own listener does nothing.
     */
    public void showText(String value, String title){
		final EditText text = new EditText(this);
		text.setText(value);
		text.setFocusable(false);
		text.setTextColor(color_value);
		CustomDialog  confirmDialog = new CustomDialog(this, text);
		confirmDialog.setTitle(title);
		confirmDialog.setDescHeight(180);
		confirmDialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		confirmDialog.show();
	}
}
