package com.dradatro.bill.cusfault.activity;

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

/**
 * 回访Activity
 */
public class CusReviewActivity extends BaseActivity implements View.OnClickListener {

	private Button confirmButton;
	
	private EditText et_reviewOpt_a;
	private EditText et_reviewAdvice;
	
	private String reviewOpt_a = "";
	/**
	 * Each yes/no answer starts at "1" and only changes when its radio group reports a check
	 * change: the _y button gives "1" and the _n button gives "0".
	 */
	private String reviewOpt_b = "1";
	private String reviewOpt_c = "1";
	private String reviewOpt_d = "1";
	private String reviewAdvice= "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_review);
		setModuleTitle(R.string.bill_review, false);
		initViews();
	}
	
	private void initViews() {
		Button cancelButton = (Button) findViewById(R.id.sys$btn_return);
		cancelButton.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("回访");

		// The header's sys_search button is reused as the confirm button, with its image replaced.
		confirmButton = (Button) findViewById(R.id.sys_search);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setBackgroundResource(R.drawable.bill_comfirn);
		confirmButton.setOnClickListener(this);
		
		et_reviewOpt_a = (EditText) findViewById(R.id.bill_cusfault_reviewOpt_a_value);
		final RadioGroup rg_reviewOpt_b = (RadioGroup) findViewById(R.id.bill_cusfault_reviewOpt_b_value);
		final RadioButton rb_reviewOpt_b_y = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_b_y);
		final RadioButton rb_reviewOpt_b_n = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_b_n);
		rg_reviewOpt_b.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == rb_reviewOpt_b_y.getId())
					reviewOpt_b = "1";
				else if(checkedId == rb_reviewOpt_b_n.getId())
					reviewOpt_b = "0";
			}
		});
		final RadioGroup rg_reviewOpt_c = (RadioGroup) findViewById(R.id.bill_cusfault_reviewOpt_c_value);
		final RadioButton rb_reviewOpt_c_y = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_c_y);
		final RadioButton rb_reviewOpt_c_n = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_c_n);
		rg_reviewOpt_c.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == rb_reviewOpt_c_y.getId())
					reviewOpt_c = "1";
				else if(checkedId == rb_reviewOpt_c_n.getId())
					reviewOpt_c = "0";
			}
		});
		final RadioGroup rg_reviewOpt_d = (RadioGroup) findViewById(R.id.bill_cusfault_reviewOpt_d_value);
		final RadioButton rb_reviewOpt_d_y = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_d_y);
		final RadioButton rb_reviewOpt_d_n = (RadioButton)findViewById(R.id.bill_cusfault_reviewOpt_d_n);
		rg_reviewOpt_d.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == rb_reviewOpt_d_y.getId())
					reviewOpt_d = "1";
				else if(checkedId == rb_reviewOpt_d_n.getId())
					reviewOpt_d = "0";
			}
		});
		et_reviewAdvice = (EditText) findViewById(R.id.bill_cusfault_reviewAdvice_value);
		
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.sys_search:
				reviewOpt_a = et_reviewOpt_a.getText().toString();
				reviewAdvice= et_reviewAdvice.getText().toString();
				
				try {
					// An empty or non-numeric score throws NumberFormatException, which the catch
					// below turns into a prompt. Example: "7" or "6.5" needs a reason, while "8"
					// does not.
					float opta = Float.parseFloat(reviewOpt_a);
					// 低分时必须填写不满意原因
					if( opta<=7f ){
						if( TextUtils.isEmpty(reviewAdvice) ){
							et_reviewAdvice.setFocusable(true);
							et_reviewAdvice.setFocusableInTouchMode(true);
							et_reviewAdvice.requestFocus();
							DialogUtil.displayWarning(this,"系统提示", "请询问客户对本次服务不满意原因！", false,null);
							break;
						}
					}
					// Produces "score#b#c#d", for example "9#1#0#1". Both buffers are appended to,
					// so anything they already hold stays in front.
					Contans.reviewOptBuffer.append(reviewOpt_a).append("#").append(reviewOpt_b).append("#").append(reviewOpt_c).append("#").append(reviewOpt_d);
					Contans.reviewAdviceBuffer.append(reviewAdvice);
				} catch (NumberFormatException e) {
					et_reviewOpt_a.setFocusable(true);
					et_reviewOpt_a.setFocusableInTouchMode(true);
					et_reviewOpt_a.requestFocus();
					DialogUtil.displayWarning(this, "系统提示", "请打分使用数字！", false,null);
					break;
				}	

				// Reached only after a successful append; each failed check above breaks out
				// earlier and keeps the screen open.
				finish();
				break;
		}
	}
}
