/*
 * Turns an EditText into a date or date-time field that opens a picker dialog when tapped instead
 * of taking typed input. The inner picker dialog loads its starting value from the field's text,
 * or the current time when it is empty, and keeps year, month, day, hour and minute in fields.
 * Each change in the date or time picker updates those fields and rebuilds a formatted string
 * through DateUtils, shown as a preview. Confirming copies that string into the field, and
 * cancelling leaves the field as it was. The format passed in decides whether the time picker is
 * shown.
 */
package com.dradatro.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.util.DateUtils;

import java.util.Date;

/**
 * 日期时间输入框
 */
public class DateTimeDialog {

	private EditText dateEditText;

	public DateTimeDialog(Context context, EditText dateEditText, String dateType) {
		this.dateEditText = dateEditText;
		// Not focusable, so a tap goes to the click listener and opens the picker, not a keyboard.
		this.dateEditText.setFocusable(false);

		// One picker is built per field and reused for every tap.
		final DateTimePicker dateTimePickerDialog = new DateTimePicker(context, dateType);
		this.dateEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateTimePickerDialog.show();
			}
		});
	}

	/**
	 * 日期时间选择框
	 */
	private class DateTimePicker extends Dialog {

		private String dateType, dateString;
		private TextView picker_message;
		private DatePicker datepicker;
		private TimePicker timepicker;
		private Button picker_positiveButton, picker_negativeButton;
		/**
		 * Month is held 1-based, while DatePicker and Date use 0-based months, so each hand-off
		 * converts.
		 */
		private int year, month, day, hour, minute, width;
		private boolean isFullDate = true;

		public DateTimePicker(Context context, String dateType) {
			super(context, GlobalInfo.getResourceId("confirm_dialog", "style"));
			this.dateType = dateType;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			this.width = wm.getDefaultDisplay().getWidth();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Runs when the picker is first shown, so setDefault reads the field's text then.
			super.onCreate(savedInstanceState);
			setContentView(GlobalInfo.getResourceId("sys_datetimepicker", "layout"));
			initUI();
			display();
		}

		/**
		 * 初始化视图
		 */
		private void initUI() {
			picker_message = (TextView) findViewById(GlobalInfo.getResourceId("picker_message", "id"));
			datepicker = (DatePicker) findViewById(GlobalInfo.getResourceId("datepicker", "id"));
			timepicker = (TimePicker) findViewById(GlobalInfo.getResourceId("timepicker", "id"));

			picker_positiveButton = (Button) findViewById(GlobalInfo.getResourceId("picker_positiveButton", "id"));
			picker_negativeButton = (Button) findViewById(GlobalInfo.getResourceId("picker_negativeButton", "id"));
			// Button labels are string resource ids looked up by name, not literal text.
			picker_positiveButton.setText(GlobalInfo.getResourceId("define", "string"));
			picker_negativeButton.setText(GlobalInfo.getResourceId("cancel", "string"));

			LinearLayout picker_layout = (LinearLayout) findViewById(GlobalInfo.getResourceId("picker_layout", "id"));
			picker_layout.setMinimumWidth(width - width / 7);
		}

		private void display() {
			// Must run before the listeners and pickers are set up, since it fills the fields they
			// are initialised from and sets isFullDate.
			setDefault();
			// 如果日期格式不含时间，则隐藏时间部分
			if (!isFullDate) {
				timepicker.setVisibility(View.GONE);
			}
			picker_positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes the latest formatted string; with no change made this is the default
					// value reformatted by setDefault.
					dateEditText.setText(dateString);
					DateTimePicker.this.cancel();
				}
			});

			picker_negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DateTimePicker.this.cancel();
				}
			});
			// 设定日期
			datepicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					DateTimePicker.this.year = year;
					DateTimePicker.this.month = monthOfYear + 1;
					DateTimePicker.this.day = dayOfMonth;
					setDateString();
				}
			});
			// 设定时间
			if (isFullDate) {
				timepicker.setIs24HourView(true);
				timepicker.setCurrentHour(hour);
				timepicker.setCurrentMinute(minute);
				timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hours, int minutes) {
						hour = hours;
						minute = minutes;
						setDateString();
					}
				});
			}
		}

		/**
		 * 日期时间格式化
		 */
		private void setDateString() {
			// Builds year-month-day hour:minute:00 with no zero padding, e.g. single-digit months
			// stay one digit, and relies on DateUtils to reformat it to dateType.
			StringBuilder fullDate = new StringBuilder(String.valueOf(year));
			fullDate.append("-").append(month).append("-").append(day);
			fullDate.append(" ").append(hour).append(":").append(minute);
			fullDate.append(":00");
			dateString = DateUtils.formatDateString(fullDate.toString(), this.dateType);
			picker_message.setText(dateString);
		}

		/**
		 * 初始化默认日期时间
		 */
		private void setDefault() {
			String defaultDateString = dateEditText.getText().toString();
			Date date;
			if (TextUtils.isEmpty(defaultDateString)) {
				date = new Date();
			} else {
				date = DateUtils.transString2Date(defaultDateString);
			}
			// Date.getYear counts from 1900 and getMonth from 0, hence the offsets.
			this.year = date.getYear() + 1900;
			this.month = date.getMonth() + 1;
			this.day = date.getDate();
			this.hour = date.getHours();
			this.minute = date.getMinutes();
			// Checks only for "HH"; any format without it is treated as date-only and the time
			// picker is hidden.
			if (this.dateType.indexOf("HH") <= -1) {
				isFullDate = false;
			}
			setDateString();
		}
	}
}
