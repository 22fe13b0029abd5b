package com.dradatro.business.complex.userinf.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.complex.userinf.service.UserWrongInfService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the user error-information query dialog. It takes an account, a business type and a start
 * date, and runs AlterDialogComAsyncTask with UserWrongInfService, passing the parameter map
 * through execute. The date field defaults to today and opens a DatePickerDialog when tapped. The
 * business-type spinner maps fixed labels to the codes that are sent. The account and type are
 * copied into the SelectArgsVO through FillDataUtils before validation, so they are recorded even
 * when the query is refused.
 */
public class UserWrongInfDialog implements IAlterDialog {

	private Activity context;

	private View searchView = null;
	private String loginName = null;
	/**
	 * Maps each business-type label to the specialtyId value that is sent; insertion order fixes
	 * the spinner order.
	 */
	private Map<String, String> specialtyIdmMap = new LinkedHashMap<String, String>();

	private EditText etDate;
	private EditText etUserName;
	private Spinner specialtyId;

	/**
	 * The date the picker opens on; it is set once to today and is not updated by a pick.
	 */
	private int year;
	private int month;
	private int day;
	private DatePickerDialog.OnDateSetListener beginListener;
	private SelectArgsVO vo;

	public UserWrongInfDialog() {
	}

	/**
	 * @see IAlterDialog
	 */
	@Override
	public void showAlterDialog(Activity ctx, String userId) {

		context = ctx;
		this.loginName = userId;

		searchView = AlertDialogUtils.alertTextDialog(context,
				R.layout.complex_userwronginf_query, "用户错误信息查询",
				"查询", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						IAlterDialogBaseBo iBaseBo = new UserWrongInfService();
						Map<String, String> paramsMap = new HashMap<String, String>();
						// The account and type are saved into the VO before the empty checks
						// below, so they are kept even when the warning shows.
						paramsMap.put("loginName", loginName);
						paramsMap.put("username", etUserName.getText().toString());
						FillDataUtils.addWideNumber(etUserName
								.getText().toString(), vo);
						FillDataUtils.addWideType(specialtyId
								.getSelectedItem().toString(), vo);

						// 判断是否为空,用户账号、起租时间
						String userId = etUserName.getText().toString();
						paramsMap.put("startTime", etDate.getText().toString());
						String time = etDate.getText().toString();
						// Both the account and the start date are required; the business type is
						// not checked.
						if (TextUtils.isEmpty(userId)
								|| TextUtils.isEmpty(time)) {
							DialogUtil.displayWarning(context, "系统信息",
									"输入的参数不能为空", false, null);
						} else {
							// The selected label is looked up in the map to get the code that is
							// sent.
							String specialtyIdString = specialtyIdmMap.get(specialtyId
							.getSelectedItem().toString());
							paramsMap.put("specialtyId", specialtyIdString);

							// Unlike the other dialogs, the parameters go through execute rather
							// than the constructor.
							AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
									(Dialog) searchView.getTag(), context, iBaseBo);
							asyncTask.execute(paramsMap);
						}

					}

				});

		// 默认起租时间为当前日期
		etDate = (EditText) searchView
				.findViewById(R.id.complex$wronginf_search_et_begin_date);
		// Starts with today's date as formatted by DateUtils; the picker writes its own format
		// instead.
		etDate.setText(DateUtils.getDateString(new Date()));

		// 填充用户帐户输入框
		etUserName = (EditText) searchView.findViewById(R.id.complex$wronginf_search_et_userAccount);
		FillDataUtils.fillWideNumber(etUserName, vo);

		// 填充业务类型下拉框
		specialtyIdmMap.put("ADSL", "0022880");
		// The three labels are ADSL, LAN and IPTV in that order, each mapped to the code after it.
		specialtyIdmMap.put("LAN", "0001957");
		specialtyIdmMap.put("IPTV", "0022878");
		specialtyId = (Spinner) searchView
				.findViewById(R.id.complex$wronginf_search_sp_specialtyId);
		SpinnerCreater sc = new SpinnerCreater(ctx, specialtyId,
				specialtyIdmMap, true);
		specialtyId = sc.onCreat();
		FillDataUtils.fillBusinessType(specialtyId, vo);

		// 日历选择
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		beginListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				// Adding 1 turns the picker's zero-based month into a calendar month; the fifth
				// day of the first month becomes year-1-5, with no zero padding.
				etDate.setText(String.valueOf(year) + "-"
						+ String.valueOf(month + 1) + "-"
						+ String.valueOf(dayOfMonth));
			}
		};
		etDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on the fields captured when the dialog was built.
				new DatePickerDialog(context, beginListener, year, month, day)
						.show();
			}
		});
	}

}
