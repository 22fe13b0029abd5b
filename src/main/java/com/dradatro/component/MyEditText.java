/*
 * Shows a labelled text input and checks its text against a regular expression chosen from styled
 * attributes. The constructor inflates the layout into this LinearLayout, reads the title, type
 * and error text, then picks the pattern. The watcher flags each edit that fails the pattern, and
 * getTexgBoolean runs the same check on demand.
 */
package com.dradatro.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;

public class MyEditText extends LinearLayout {

	private String pattern;
	private String errorValue;
	private TextView textView,warnText;
	private EditText textValue;

	public MyEditText(Context context) {
		this(context, null);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.edittext_input_style, this);
		TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
		textView = (TextView) view.findViewById(R.id.input_title);
		textValue = (EditText) findViewById(R.id.input_value);
		warnText = (TextView) findViewById(R.id.input_warn);
		
		// Attributes are read by position in the MyEditText styleable array: 7 is the error text,
		// 0 the title and 6 the type, so these indices must follow the order declared there.
		errorValue = ary.getString(7);
		String title = ary.getString(0);
		String type = ary.getString(6);
		// A null or unknown type falls to the last branch, which accepts only one or more word
		// characters, so empty text never matches.
		if (type == "0" || "0".equals(type)) {//手机/座机
			pattern = "^(\\d{3}-\\d{8})|(\\d{4}-\\d{7})|((1[3,5,4,8,7]\\d{9}))$";
		}else if (type == "1" || "1".equals(type)) {//身份证
			pattern = "^(\\d{15})|(\\d{18})|(\\d{17}(\\d{1}|X|x))$";
		}else {
			pattern = "^\\w+$";
		}

		textValue.addTextChangedListener(new myTextWatcher(textValue));
		textView.setText(title);
		ary.recycle();
	}

	public String getTextValue() {
		return textValue.getText().toString();
	}
	/**
	 * 通过正则表达式匹配文本框内容是否合法
	 */
	public boolean getTexgBoolean() {
		Boolean flag = false;
		String str = textValue.getText().toString().trim();
		// String.matches needs the whole trimmed string to match, so leading and trailing spaces
		// are ignored.
		flag = str.matches(pattern);
		return flag;
	}
	
	public void setVisible(int whichToDo) {
		warnText.setVisibility(whichToDo);
	}
	public void clearText() {
		textValue.setText("");
	}

	class myTextWatcher implements TextWatcher {
		private EditText editText;

		public myTextWatcher(EditText editText) {
			this.editText = editText;
		}


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String editable = editText.getText().toString();
			if (!editable.trim().matches(pattern)) {
				// On a mismatch the cursor is moved to the end before the error text is shown.
				editText.setSelection(editable.length());
				editText.setError(errorValue);
			}
		}
	}
}
