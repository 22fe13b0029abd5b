/*
 * Collects reason codes and a remark for the CompBillVO passed in through the intent and submits
 * them to the compBill_revert web service. The bill's DbillType picks the form: for "1" a
 * designate-flag spinner switches between a reason cascade (levels 1 to 3) and a phenomenon
 * cascade driven by the bill's control code (levels 4 and 5). Other types show only xiebanView
 * with its remark box. Each level is loaded by a BillCompCourseAsyTask calling compBill_reason,
 * whose result passes through the shared courseList and flag fields into listAdded and then
 * filledSpiner. A recording returned by the Audio screen is prefixed to the submitted remark.
 */
package com.dradatro.bill.comp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.comp.service.CompBillGetCourseParser;
import com.dradatro.bill.comp.vo.CompBillCourseInfoVO;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.Camera;
import com.dradatro.utils.NativeNetMap;
import com.dradatro.utils.SpinnerCreater;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：待办回单
 */
public class CompBillRevertActivity extends BaseActivity implements
		View.OnClickListener {

	// 当前正在加载的下拉级别（1-5）
	private int flag = 1;
	/**
	 * Level 1 of the reason cascade. The list starts with a "请选择" entry keyed "", and the id
	 * changes only when an entry with a non-empty key is chosen.
	 */
	private List<KeyValue<String, String>> reasoncontrolList;
	private Spinner reasoncontrolSp;
	private String reasoncontrolId = "";

	/**
	 * Level 2, loaded with the chosen level-1 key as REASONID; the list and id are reset by
	 * listAdded on each reload.
	 */
	private List<KeyValue<String, String>> bigcauseList;
	private Spinner bigcauseSp;
	private String bigcauseId = "";

	/**
	 * Level 3, loaded with the chosen level-2 key. causeId takes whatever key is selected,
	 * including the "" placeholder.
	 */
	private List<KeyValue<String, String>> causeList;
	private Spinner causeSp;
	private String causeId = "";

	/**
	 * Level 5, loaded with the chosen level-4 key; only used when designateorderflag is "1".
	 */
	private List<KeyValue<String, String>> phenomenaList;
	private Spinner phenomenaSp;
	private String phenomenaId = "";

	/**
	 * Level 4. It is filled by the type "4" request keyed by the bill's control code, not by a
	 * user selection.
	 */
	private List<KeyValue<String, String>> bigphenomenaList;
	private Spinner bigphenomenaSp;
	private String bigphenomenaId = "";

	/**
	 * Never loaded from the server: it holds a single entry built from the bill's control code
	 * name, and the spinner stays disabled.
	 */
	private List<KeyValue<String, String>> controlcodeList;
	private Spinner controlcodeSp;
	private String controlcodeId = "";

	/**
	 * Shared by every BillCompCourseAsyTask: each one overwrites it in showView just before
	 * listAdded reads it.
	 */
	private List<CompBillCourseInfoVO> courseList;
	/**
	 * "0" or "1" by spinner position. It stays null until the designate-flag spinner reports a
	 * first selection.
	 */
	private String designateorderflag;
	private Spinner designateorderflagSp;
	private TableLayout zRightView;
	private TableLayout zWrongView;

	private ScrollView xiebanView;

	private EditText editTextRemarkZhu;
	private EditText editTextRemarkXie;

	/**
	 * Read once in onCreate. Every later step reads its type, main serial number and control code.
	 */
	private CompBillVO compBillVO;
	/**
	 * Replaced by a new instance on each confirm press before anything is put into it.
	 */
	private TemplateData templateData;

	/**
	 * Empty until a recording comes back from the Audio screen. It is then the start of the REMARK
	 * value.
	 */
	private String playRecordInput = "";

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billrevert);
		setModuleTitle(R.string.bill_revertBill, false);
		// The intent must carry a "billBundle" bundle holding "compBillVO"; without it these calls
		// fail and the screen cannot be built.
		Bundle bundle = this.getIntent().getBundleExtra("billBundle");
		compBillVO = (CompBillVO) bundle.getSerializable("compBillVO");
		templateData = new TemplateData();
		initRevertView();
	}

	private void initRevertView() {
		Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

		TableLayout designateorderflagTL = (TableLayout) this
				.findViewById(R.id.bill_comp_revert_designateorderflag);

		zRightView = (TableLayout) this.findViewById(R.id.zhubanRight);
		zWrongView = (TableLayout) this.findViewById(R.id.zhubanWrong);

		xiebanView = (ScrollView) this.findViewById(R.id.xiebanView);

		editTextRemarkZhu = (EditText) this
				.findViewById(R.id.bill_comp_revertRemarkZhu);
		editTextRemarkXie = (EditText) this
				.findViewById(R.id.bill_comp_revertRemarkXie);

		Button defineBtn = (Button) this
				.findViewById(R.id.bill_comp_revert_define);
		defineBtn.setOnClickListener(this);
		Button cancelBtn = (Button) this
				.findViewById(R.id.bill_comp_revert_cancel);
		cancelBtn.setOnClickListener(this);

		// Type "1" shows the designate-flag row with the zhubanRight table and wires the _zhu
		// media buttons. Any other type shows only xiebanView and wires the _xie buttons.
		if ("1".equals(compBillVO.getDbillType())) {
			designateorderflagTL.setVisibility(View.VISIBLE);
			zRightView.setVisibility(View.VISIBLE);
			zWrongView.setVisibility(View.GONE);
			xiebanView.setVisibility(View.GONE);

			ImageView audioViewBtn = (ImageView) this
					.findViewById(R.id.compbill_revert_audio$btn_zhu);
			audioViewBtn.setOnClickListener(this);
			ImageView imageViewBtn = (ImageView) this
					.findViewById(R.id.compbill_revert_photo$btn_zhu);
			imageViewBtn.setOnClickListener(this);

		} else {
			designateorderflagTL.setVisibility(View.GONE);

			zRightView.setVisibility(View.GONE);
			zWrongView.setVisibility(View.GONE);
			xiebanView.setVisibility(View.VISIBLE);

			ImageView audioViewBtnX = (ImageView) this
					.findViewById(R.id.compbill_revert_audio$btn_xie);
			audioViewBtnX.setOnClickListener(this);
			ImageView imageViewBtnX = (ImageView) this
					.findViewById(R.id.compbill_revert_photo$btn_xie);
			imageViewBtnX.setOnClickListener(this);
		}

		// Entry order matters: the listener below goes by position, so position 0 means "0" and
		// position 1 means "1", whatever the keys say.
		List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
		list.add(new KeyValue<String, String>("zhubanRight", "指派主办正确"));
		list.add(new KeyValue<String, String>("zhubanWrong", "指派主办错误"));

		this.designateorderflagSp = (Spinner) findViewById(R.id.bill_comp_revert_designateorderflag$value);
		new SpinnerCreater<String>(this, designateorderflagSp, list);
		designateorderflagSp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Choosing position 1 calls zhubanWrong each time, which rebuilds the
						// level-4 and level-5 lists and reloads level 4.
						if (position == 1) {
							zRightView.setVisibility(View.GONE);
							zWrongView.setVisibility(View.VISIBLE);
							designateorderflag = "1";
							zhubanWrong();
						} else {
							zRightView.setVisibility(View.VISIBLE);
							zWrongView.setVisibility(View.GONE);
							designateorderflag = "0";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// The reason cascade exists only for type "1"; for other types these lists and spinners
		// stay null.
		if (compBillVO.getDbillType().equals("1")) {
			reasoncontrolList = new ArrayList<KeyValue<String, String>>();
			reasoncontrolList.add(new KeyValue<String, String>("", "请选择"));
			bigcauseList = new ArrayList<KeyValue<String, String>>();
			bigcauseList.add(new KeyValue<String, String>("", "请选择"));
			causeList = new ArrayList<KeyValue<String, String>>();
			causeList.add(new KeyValue<String, String>("", "请选择"));

			// flag is still 1 here, so the task built next records level 1 and its result fills
			// reasoncontrolList.
			TemplateData reasoncontrolTemplate = new TemplateData();
			reasoncontrolTemplate.putString("TYPE", "1");
			reasoncontrolTemplate.putString("REASONID", "");
			// The task is started before reasoncontrolSp is looked up. The spinner field must be
			// set by the time listAdded runs for level 1.
			new BillCompCourseAsyTask(reasoncontrolTemplate, this)
					.execute(new String[] {});

			reasoncontrolSp = (Spinner) findViewById(R.id.bill_comp_revert_reasoncontrol$value);
			bigcauseSp = (Spinner) findViewById(R.id.bill_comp_revert_bigcause$value);
			// Levels 2 and 3 stay disabled until a real reason-control entry is chosen.
			bigcauseSp.setEnabled(false);
			causeSp = (Spinner) findViewById(R.id.bill_comp_revert_cause$value);
			causeSp.setEnabled(false);

			reasoncontrolSp
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Skips the placeholder. "".equalsIgnoreCase(null) is false, so the
							// trailing null check is what keeps a null key out.
							if (!"".equalsIgnoreCase(reasoncontrolList.get(
									position).getKey())
									&& reasoncontrolList.get(position).getKey() != null) {
								// flag is set before the task is constructed because the task
								// copies flag into its level when it is created.
								flag = 2;
								TemplateData bigcauseTemplate = new TemplateData();
								bigcauseTemplate.putString("TYPE", "2");
								bigcauseTemplate.putString("REASONID",
										reasoncontrolList.get(position).getKey());
								reasoncontrolId = reasoncontrolList.get(
										position).getKey();
								new BillCompCourseAsyTask(bigcauseTemplate,
										CompBillRevertActivity.this)
										.execute(new String[] {});
								// Both lower levels are enabled together, although the level-3
								// list only loads after a level-2 choice.
								bigcauseSp.setEnabled(true);
								causeSp.setEnabled(true);
							}
							bigcauseSp.postInvalidate();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

			bigcauseSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Same guard as level 1. A real choice records bigcauseId and requests level 3
					// with that key.
					if (!"".equalsIgnoreCase(bigcauseList.get(position).getKey())
							&& bigcauseList.get(position).getKey() != null) {
						flag = 3;
						TemplateData causeTemplate = new TemplateData();
						causeTemplate.putString("TYPE", "3");
						causeTemplate.putString("REASONID", bigcauseList.get(
								position).getKey());
						bigcauseId = bigcauseList.get(position).getKey();
						new BillCompCourseAsyTask(causeTemplate,
								CompBillRevertActivity.this).execute(new String[] {});
					}
	                bigcauseSp.postInvalidate();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			causeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Unlike the upper levels, the placeholder is accepted here, so causeId can
					// return to "".
					causeId = causeList.get(position).getKey();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/**
	 * Runs on every switch to position 1 of the designate-flag spinner. It sets flag to 4, shows
	 * the bill's control code, requests level 4 and rebinds the level-4 and level-5 spinners.
	 */
	private void zhubanWrong() {
		flag = 4;
		controlcodeSp = (Spinner) findViewById(R.id.bill_comp_revert_controlcode$value);
		controlcodeSp.setEnabled(false);
		controlcodeList = new ArrayList<KeyValue<String, String>>();
		// The label shows the control code name under key "", while controlcodeId takes the code
		// itself from the bill. The submitted value therefore does not come from this spinner.
		controlcodeList.add(new KeyValue<String, String>("", compBillVO
				.getControlCodeName()));

		new SpinnerCreater<String>(this, controlcodeSp, controlcodeList);
		controlcodeId = compBillVO.getControlCode();

		// Type "4" uses the bill's control code as REASONID, and the result is appended to
		// bigphenomenaList (flag 4 in listAdded).
		TemplateData controlcodeTemplate = new TemplateData();
		controlcodeTemplate.putString("TYPE", "4");
		controlcodeTemplate.putString("REASONID", compBillVO.getControlCode());
		new BillCompCourseAsyTask(controlcodeTemplate, this)
				.execute(new String[] {});

		bigphenomenaSp = (Spinner) findViewById(R.id.bill_comp_revert_bigphenomena$value);
		phenomenaSp = (Spinner) findViewById(R.id.bill_comp_revert_phenomena$value);
		phenomenaSp.setEnabled(false);
		// Fresh lists on each call keep the appended level-4 entries from piling up across
		// repeated selections of position 1.
		bigphenomenaList = new ArrayList<KeyValue<String, String>>();
		bigphenomenaList.add(new KeyValue<String, String>("", "请选择"));
		phenomenaList = new ArrayList<KeyValue<String, String>>();
		phenomenaList.add(new KeyValue<String, String>("", "请选择"));

		bigphenomenaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A real level-4 choice sets flag to 5 before the task captures it, records
				// bigphenomenaId and enables level 5.
				if (!"".equalsIgnoreCase(bigphenomenaList.get(position).getKey())
						&& bigphenomenaList.get(position).getKey() != null) {
					flag = 5;
					TemplateData bigphenomenaTemplate = new TemplateData();
					bigphenomenaTemplate.putString("TYPE", "5");
					bigphenomenaTemplate.putString("REASONID", bigphenomenaList
							.get(position).getKey());
					bigphenomenaId = bigphenomenaList.get(position).getKey();
					new BillCompCourseAsyTask(bigphenomenaTemplate,
							CompBillRevertActivity.this).execute(new String[] {});
					phenomenaSp.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		phenomenaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Like causeId, this takes the placeholder's "" key as well.
				phenomenaId = phenomenaList.get(position).getKey();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Applies courseList to the list chosen by flag. Levels 2, 3 and 5 are cleared first, which
	 * also drops their "请选择" entry, so a reloaded list starts with server entries. Levels 1 and 4
	 * are appended to. A null or empty courseList adds nothing, but the spinner is still
	 * rebuilt.
	 */
	@SuppressWarnings("unchecked")
	private void listAdded() {
		if (flag == 2 && !bigcauseList.isEmpty()) {
			bigcauseList.clear();
			// The stored id is reset with its list, so a choice made under the previous parent is
			// not submitted unless it is picked again.
			bigcauseId = "";
		}
		if (flag == 3 && !causeList.isEmpty()) {
			causeList.clear();
			causeId = "";
		}
		if (flag == 5 && !phenomenaList.isEmpty()) {
			phenomenaList.clear();
			phenomenaId = "";
		}
		// Example: a level-2 reply with three entries leaves bigcauseList holding exactly those
		// three, so spinner position 0 is the first server entry.
		if (courseList != null && !courseList.isEmpty()) {
			Log.v("flag----", "" + flag);
			Iterator<CompBillCourseInfoVO> iter = courseList.iterator();
			while (iter.hasNext()) {
				CompBillCourseInfoVO courseInfo = iter.next();
				switch (flag) {
				case 1:
					reasoncontrolList.add(new KeyValue<String, String>(
							courseInfo.getReasonId(), courseInfo.getReasonName()));
					break;
				case 2:
					bigcauseList.add(new KeyValue<String, String>(courseInfo
							.getReasonId(), courseInfo.getReasonName()));
					break;
				case 3:
					causeList.add(new KeyValue<String, String>(courseInfo
							.getReasonId(), courseInfo.getReasonName()));
					break;
				case 4:
					bigphenomenaList.add(new KeyValue<String, String>(courseInfo
							.getReasonId(), courseInfo.getReasonName()));
					break;
				case 5:
					phenomenaList.add(new KeyValue<String, String>(courseInfo
							.getReasonId(), courseInfo.getReasonName()));
					break;
				}
			}
		}
		filledSpiner();
	}

	/**
	 * Picks the spinner and list by flag, so flag must still equal the level whose list was just
	 * changed. A flag outside 1 to 5 rebinds nothing.
	 */
	private void filledSpiner() {
		switch (flag) {
		case 1:
			new SpinnerCreater<String>(this, reasoncontrolSp, reasoncontrolList);
			break;
		case 2:
			new SpinnerCreater<String>(this, bigcauseSp, bigcauseList);
			break;
		case 3:
			new SpinnerCreater<String>(this, causeSp, causeList);
			break;
		case 4:
			new SpinnerCreater<String>(this, bigphenomenaSp, bigphenomenaList);
			break;
		case 5:
			new SpinnerCreater<String>(this, phenomenaSp, phenomenaList);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The _zhu and _xie media buttons do the same thing; only the one matching the bill type
		// is wired in initRevertView.
		switch (v.getId()) {
		case R.id.compbill_revert_audio$btn_zhu:
			video();
			break;
		case R.id.compbill_revert_photo$btn_zhu:
			camera();
			break;

		case R.id.compbill_revert_audio$btn_xie:
			video();
			break;
		case R.id.compbill_revert_photo$btn_xie:
			camera();
			break;

		case R.id.bill_comp_revert_define:
			// Each validation failure shows a warning and breaks out of the switch, so no request
			// is sent. templateData is rebuilt on each attempt, so keys set on an earlier
			// attempt are dropped.
			try {
				templateData = new TemplateData();
				String remarkStr = "";
				// Type "1" takes the remark from the _zhu box and always sends DESIGNATEORDERFLAG.
				if (this.compBillVO.getDbillType().equals("1")) {
					remarkStr = editTextRemarkZhu.getText().toString();
					templateData.putString("DESIGNATEORDERFLAG",
							this.designateorderflag);
					// Position 0 of the level-1 spinner is always the placeholder, because level 1
					// is never cleared. Levels 2 and 3 are not checked, so their ids may be sent
					// as "".
					if (this.designateorderflag.equals("0")) {
						if (this.reasoncontrolSp.getSelectedItemPosition() == 0) {
							DialogUtil.displayWarning(this, "系统提示",
									"请选择原因管控区域！", false, null);
							break;
						}
						// The remark is required only on this "0" path; the "1" path below sends
						// an empty remark without a warning.
						if (TextUtils.isEmpty(remarkStr)) {
							DialogUtil.displayWarning(this, "系统提示", "备注不能为空！",
									false, null);
							break;
						}

						templateData.putString("REASONCONTROL",
								this.reasoncontrolId);
						templateData.putString("BIGCAUSE", this.bigcauseId);
						templateData.putString("CAUSE", this.causeId);
					}

					// Level 4 also keeps its placeholder at position 0, which this check relies
					// on. The level-5 id is not checked and may be "".
					if (this.designateorderflag.equals("1")) {
						if (this.bigphenomenaSp.getSelectedItemPosition() == 0) {
							DialogUtil.displayWarning(this, "系统提示",
									"请选择现象大类！", false, null);
							break;
						}
						templateData.putString("CONTROLCODE",
								this.controlcodeId);
						templateData.putString("BIGPHENOMENA",
								this.bigphenomenaId);
						templateData.putString("PHENOMENA", this.phenomenaId);
					}
				}
				// Type "0" needs only a non-empty _xie remark. A type other than "0" or "1" passes
				// with no checks and an empty remark.
				if (this.compBillVO.getDbillType().equals("0")) {
					remarkStr = editTextRemarkXie.getText().toString();
					if (TextUtils.isEmpty(remarkStr)) {
						DialogUtil.displayWarning(this, "系统提示", "备注不能为空！",
								false, null);
						break;
					}
				}
				templateData.putString("MAINSN", compBillVO.getMainSn());
				templateData.putString("DISPATCHSN", compBillVO.getDispatchSn());
				templateData.putString("OPERATOR", Session.currUserVO.userId);
				// The address sent is the network address from NativeNetMap with a "[PDA]" tag in
				// front.
				templateData.putString("IPADDRESS",
						"[PDA]" + NativeNetMap.getPsdnIp());
				// Example: with no recording and remark "abc", REMARK is "abc". After a recording,
				// it is the play-button markup followed by "abc".
				templateData.putString("REMARK", playRecordInput + remarkStr);
				new BillCompRevertAsyTask(templateData, this)
						.execute(new String[] {});
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bill_comp_revert_cancel:
			finish();
			break;
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}

	/**
	 * The request code here must match the one onActivityResult checks, or the recording is
	 * ignored.
	 */
	private void video() {
		Intent intent = new Intent(CompBillRevertActivity.this, Audio.class);
		intent.putExtra("MainSn", compBillVO.getMainSn());
		this.startActivityForResult(intent, 14121601);
	}

	private void camera() {
		// The session's mobile phone is used if set; otherwise the SIM subscriber ID from
		// TelephonyManager is used. The Camera screen is started without a result, so photos never
		// change the remark.
		String operateMachineIp = Session.currUserVO.mobilePhone;
		if (operateMachineIp == null || "".equals(operateMachineIp)) {
			TelephonyManager phoneMgr = (TelephonyManager) CompBillRevertActivity.this
					.getSystemService(Context.TELEPHONY_SERVICE);
			operateMachineIp = phoneMgr.getSubscriberId();
		}
		Intent intent = new Intent(CompBillRevertActivity.this, Camera.class);
		intent.putExtra("MainSn", compBillVO.getMainSn());
		intent.putExtra("actionType", "TAKE_PHOTO");
		intent.putExtra("dealInfo", "拍照上传");
		intent.putExtra("UploadPhone", operateMachineIp);
		startActivity(intent);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the Audio screen started by video() is handled. Its data
		// must carry a "bundle" holding "tempFile".
		if (resultCode == RESULT_OK && 14121601 == requestCode) {
			Bundle bundle = data.getBundleExtra("bundle");
			File tempFile = (File) bundle.getSerializable("tempFile");
			// Each recording replaces the previous markup, so only the latest one is referenced.
			// The markup keeps the file name and main serial number, not the path.
			playRecordInput = "<input class=\"button\" type=\"button\" value=\"播放\" "
					+ "title=\"回单录音\" onClick=\"playRecord('"
					+ tempFile.getName()
					+ "','"
					+ compBillVO.getMainSn()
					+ "')\">";
			// The local file is deleted once its name has been taken; only the name goes into the
			// remark.
			tempFile.delete();
		}
	}

	// 回单
	private class BillCompRevertAsyTask extends CommonBaseAsyTask {
		/**
		 * Holds the request built in onClick, separate from the activity's field of the same name.
		 */
		private TemplateData templateData = null;

		/**
		 * 构造函数
		 * 
		 * @param templateData
		 * @param activity
		 */
		public BillCompRevertAsyTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		/**
		 * 显示view数据的方法
		 * 
		 * @param resultResponse
		 *            BaseWsResponse
		 */
		public void showView(BaseWsResponse resultResponse) {
			// A null response shows nothing, and the screen stays open.
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {

					// The action is registered with the main serial number and "REVERT" without
					// waiting for it. The screen closes with RESULT_OK only when the success
					// dialog's button is pressed.
					new CommonActionRegisterAsyTask().execute(new String[] {
							compBillVO.getMainSn(), "REVERT",
							"IDM_PDA_ANDROID_COMPBILL", "" });
					DialogUtil.displayWarning(CompBillRevertActivity.this,
							"系统提示", "回单成功！", false, new View.OnClickListener() {
								public void onClick(View v) {
									CompBillRevertActivity.this.setResult(RESULT_OK,
											CompBillRevertActivity.this.getIntent());
									CompBillRevertActivity.this.finish();
								}
							});
				} else {
					DialogUtil.displayWarning(CompBillRevertActivity.this,
							"系统提示", "回单失败！", false, null);
				}
			}

		}

		/**
		 * 调用远程服务的方法
		 * 
		 * @param params
		 *            String...
		 * @return BaseWsResponse
		 */
		protected BaseWsResponse service(String... params) {
			// Sends this task's template as the current user to compBill_revert and parses the
			// reply with CommonWsResponseParser; showView reads its "status".
			BaseWsResponse response = new WsCaller<TemplateData>(
					this.templateData, Session.currUserVO.userId,
					new CommonWsResponseParser()).invoke("compBill_revert");
			return response;
		}
	}

	// 各级下拉获取
	private class BillCompCourseAsyTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;
		/**
		 * The initializer runs when the task is constructed, so level is the flag value at the
		 * moment of new. Callers must therefore set flag first.
		 */
		private int level = flag;

		public BillCompCourseAsyTask(TemplateData templateData,
				CompBillRevertActivity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@SuppressWarnings("unchecked")
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// Overwrites the activity-wide list; listAdded reads it immediately in the
					// same call.
					courseList = (List<CompBillCourseInfoVO>) resultResponse
							.getHashMap().get("courseList");
					// Restores the level this request was made for. Example: choose a reason
					// control (level 2), then switch to position 1 (flag 4) before the reply. The
					// level-2 reply still resets flag to 2 and fills bigcauseList.
					flag = level;
					listAdded();
				} else {
					DialogUtil.displayWarning(CompBillRevertActivity.this, "系统提示",
							"获取下拉列表失败！", false, null);
				}
			}
		}

		protected BaseWsResponse service(String... params) {

			// The parser must put the "courseList" entry that showView casts to a list of
			// CompBillCourseInfoVO.
			BaseWsResponse response = new WsCaller<TemplateData>(
					this.templateData, Session.currUserVO.userId,
					new CompBillGetCourseParser()).invoke("compBill_reason");
			return response;
		}
	}
}
