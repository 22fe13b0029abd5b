/*
 * Shows a follow-up review form for a bill and hands the answers back to the caller through the
 * shared static buffers in Contans. The score is typed as text, five yes/no radio groups each
 * write "1" or "0" into their own field as the user changes them, and an advice field is read only
 * on confirm. Confirm parses the score, insists on advice when the score is 7 or lower, writes
 * both buffers and closes. Back closes without writing anything.
 */
package com.dradatro.bill.openbill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class OpenReviewActivity extends BaseActivity implements View.OnClickListener{
	private Button confirmButton;
	private EditText et_reviewOpt_a;
	private EditText et_reviewAdvice;
	/**
	 * Raw score text, filled only when confirm is pressed; it is stored exactly as typed, not as
	 * the parsed number.
	 */
	private String reviewOpt_a = "";// 总体满意度
	/**
	 * The five yes/no answers start at "1", so a group the user never touches is submitted as "1";
	 * the listeners only overwrite a value when its group's checked button changes.
	 */
	private String reviewOpt_b = "1";// 用户意见服务人员能否按时内访
	private String reviewOpt_c = "1";// 服务人员上门态度服务是否热情
	private String reviewOpt_d = "1";// 服务人员上门时是否向您提供全面的服务咨询
	private String reviewOpt_e = "1";// 服务人员上门时是否及时解决您的问题
	private String reviewOpt_f = "1";// 服务人员上门时间是否在您指定的时间
	private String reviewAdvice = "";// 意见与建议
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_review);
		setModuleTitle(R.string.bill_review, false);
		initViews();
	}

	private void initViews() {
        Button cancelButton = (Button) findViewById(R.id.sys$btn_return);
        cancelButton.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("回访");

        // The shared title-bar button with id sys_search is reused as the confirm button: it is
        // made visible, given the confirm image and routed to onClick.
        confirmButton = (Button) findViewById(R.id.sys_search);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundResource(R.drawable.bill_comfirn);
        confirmButton.setOnClickListener(this);
        
        et_reviewOpt_a = (EditText)findViewById(R.id.bill_open_reviewOpt_a_value);
        
        RadioGroup rg_reviewOpt_b = (RadioGroup)findViewById(R.id.bill_open_reviewOpt_b_value);
        final RadioButton  rb_reviewOpt_b_y = (RadioButton)findViewById(R.id.bill_open_reviewOpt_b_y);
        final RadioButton  rb_reviewOpt_b_n = (RadioButton)findViewById(R.id.bill_open_reviewOpt_b_n);
        // Each of these listeners maps its own yes button to "1" and its no button to "0"; any
        // other checked id, such as -1 when the group is cleared, leaves the previous value.
        rg_reviewOpt_b.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==rb_reviewOpt_b_y.getId()){
					reviewOpt_b="1";
				}else if(checkedId==rb_reviewOpt_b_n.getId()){
					reviewOpt_b="0";
				}
			}
		});
        
        RadioGroup rg_reviewOpt_c = (RadioGroup)findViewById(R.id.bill_open_reviewOpt_c_value);
        final RadioButton  rb_reviewOpt_c_y = (RadioButton)findViewById(R.id.bill_open_reviewOpt_c_y);
        final RadioButton  rb_reviewOpt_c_n = (RadioButton)findViewById(R.id.bill_open_reviewOpt_c_n);
        rg_reviewOpt_c.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==rb_reviewOpt_c_y.getId()){
					reviewOpt_c="1";
				}else if(checkedId==rb_reviewOpt_c_n.getId()){
					reviewOpt_c="0";
				}
			}
		});
        
        RadioGroup rg_reviewOpt_d = (RadioGroup)findViewById(R.id.bill_open_reviewOpt_d_value);
        final RadioButton  rb_reviewOpt_d_y = (RadioButton)findViewById(R.id.bill_open_reviewOpt_d_y);
        final RadioButton  rb_reviewOpt_d_n = (RadioButton)findViewById(R.id.bill_open_reviewOpt_d_n);
        rg_reviewOpt_d.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==rb_reviewOpt_d_y.getId()){
					reviewOpt_d="1";
				}else if(checkedId==rb_reviewOpt_d_n.getId()){
					reviewOpt_d="0";
				}
			}
		});
        
        RadioGroup rg_reviewOpt_e = (RadioGroup)findViewById(R.id.bill_open_reviewOpt_e_value);
        final RadioButton  rb_reviewOpt_e_y = (RadioButton)findViewById(R.id.bill_open_reviewOpt_e_y);
        final RadioButton  rb_reviewOpt_e_n = (RadioButton)findViewById(R.id.bill_open_reviewOpt_e_n);
        rg_reviewOpt_e.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==rb_reviewOpt_e_y.getId()){
					reviewOpt_e="1";
				}else if(checkedId==rb_reviewOpt_e_n.getId()){
					reviewOpt_e="0";
				}
			}
		});
        
        RadioGroup rg_reviewOpt_f = (RadioGroup)findViewById(R.id.bill_open_reviewOpt_f_value);
        final RadioButton  rb_reviewOpt_f_y = (RadioButton)findViewById(R.id.bill_open_reviewOpt_f_y);
        final RadioButton  rb_reviewOpt_f_n = (RadioButton)findViewById(R.id.bill_open_reviewOpt_f_n);
        rg_reviewOpt_f.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==rb_reviewOpt_f_y.getId()){
					reviewOpt_f="1";
				}else if(checkedId==rb_reviewOpt_f_n.getId()){
					reviewOpt_f="0";
				}
			}
		});
        et_reviewAdvice = (EditText)findViewById(R.id.bill_open_reviewAdvice_value);
        
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sys_search:
					// 点击了确认按钮，对值进行保存
					// 如果 et_reviewOpt_a 的值<=7 那么意见与建议必填
					reviewOpt_a=et_reviewOpt_a.getText().toString();
					reviewAdvice = et_reviewAdvice.getText().toString();
					float i = 0.0f;
					try{
						// Parsing only validates the score and picks the branch below; "8.0"
						// passes the check but is saved as "8.0", not "8".
						i =Float.parseFloat(reviewOpt_a);
					}catch(NumberFormatException nfe){
						// Making the field focusable in touch mode before requestFocus lets focus
						// actually move to it on a touch screen; the return keeps the activity
						// open so the user can correct the score.
						et_reviewOpt_a.setFocusable(true);
						et_reviewOpt_a.setFocusableInTouchMode(true);
						et_reviewOpt_a.requestFocus();
						DialogUtil.displayWarning(this,"系统提示","请打分使用数字！",false,null);
						return;
					}
					// The threshold is inclusive: a score of 7 with empty advice shows the warning
					// and stops, while 7.5 with empty advice is accepted.
					if(i<=7){
						if(TextUtils.isEmpty(reviewAdvice)){
							et_reviewAdvice.setFocusable(true);
							et_reviewAdvice.setFocusableInTouchMode(true);
							et_reviewAdvice.requestFocus();
							DialogUtil.displayWarning(this,"系统提示","请询问客户对本次服务不满意原因！",false,null);
							return;
						}
						
					}
					// The result is appended after whatever the buffer already holds, in the fixed
					// order a#b#c#d#e#f; for example score "9" with the third question answered no
					// gives "9#1#0#1#1#1".
					Contans.reviewOptBuffer.append(reviewOpt_a).append("#").append(reviewOpt_b).append("#").append(reviewOpt_c)
					.append("#").append(reviewOpt_d).append("#").append(reviewOpt_e).append("#").append(reviewOpt_f);
					
					Contans.reviewAdviceBuffer.append(reviewAdvice);
					// Closing happens only after both buffers have been written, so the caller
					// sees the options and the advice together.
					finish();
				break;
			case R.id.sys$btn_return:
					// Back closes the form without touching either buffer, so nothing from this
					// screen reaches the caller.
					finish();
				break;
		}
	}

}
