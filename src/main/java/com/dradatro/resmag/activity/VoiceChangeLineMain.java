/*
 * Screen for setting a voice line change. onCreate finds the views and fills the completion,
 * change-type and change-reason spinners from label-to-code maps. It also fills the local-network
 * spinner from a string resource. The query and change buttons show only a notice dialog. Choosing
 * a local network sets areaCodeStr from the user's session or from the chosen position.
 */
package com.dradatro.resmag.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.LinkedHashMap;
import java.util.Map;

public class VoiceChangeLineMain extends Activity implements View.OnClickListener {

	private LoadingDialog proDialog = null;

	private Button keyChange = null;
	private Button backButton = null;
	private TextView title = null;

	private Spinner isCompleted = null;
	private Spinner changeType = null;
	private Spinner changeReason = null;
	private Spinner localLAN = null;

	// 查询
	private Button resourceQuery = null;
	private EditText staffCode = null;
	private EditText password = null;
	private EditText accNbr = null;
	private EditText resourceNO = null;
	private TextView tvLocalNet = null;

	/** 登录人员编码 */
	private String staffCodeStr = "";
	/** 密码 */
	private String passwordStr = "";
	/** 固话号码 */
	private String accNbrStr = "";
	/** 本地网编码 */
	private String areaCodeStr = "";
	/** 产品号码类型 */
	private String accNbrType = "";
	/** 是否竣工 */
	private String isComplete = "";
	/** 变更原因 */
	private String changeReasonStr = "";

	/**
	 * Maps each shown label to its code. LinkedHashMap keeps insertion order, so the labels keep
	 * the order in which they are put here.
	 */
	Map<String, String> isCompletedMap = null, 
	changeTypeMap = null,
	changeReasonMap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.voicechangeline_main);
		intData();
		setListener();
	}

	/***
	 * 初始化组件
	 */
	private void intData() {
		backButton = (Button) findViewById(R.id.com$backButton);
		// 更线
		keyChange = (Button) findViewById(R.id.voicechangeline$change);
		keyChange.setEnabled(false);// 未查询前更线按钮不可调

		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("设置语音更线");
		// 竣工
		isCompleted = (Spinner) findViewById(R.id.voicechangeline$isCompleted);
		isCompletedMap = new LinkedHashMap<String, String>();
		isCompletedMap.put("竣工", "1");
		isCompletedMap.put("在途", "0");
		// The spinner returned by onCreat replaces the field, so later code uses that instance.
		SpinnerCreater<String> scIsCompleted = new SpinnerCreater<String>(
				this, isCompleted, isCompletedMap, true);
		isCompleted = scIsCompleted.onCreat();
		// 变更类型
		changeType = (Spinner) findViewById(R.id.voicechangeline$changeType);
		changeTypeMap = new LinkedHashMap<String, String>();
		changeTypeMap.put("变更配线", "1");
		changeTypeMap.put("变更主干", "0");
		SpinnerCreater<String> scChangeType = new SpinnerCreater<String>(
				this, changeType, changeTypeMap, true);
		changeType = scChangeType.onCreat();
		// 变更原因
		changeReason = (Spinner) findViewById(R.id.voicechangeline$changeReason);
		changeReasonMap = new LinkedHashMap<String, String>();
		// The codes are not in numeric order; the position in the list follows insertion, not the
		// code.
		changeReasonMap.put("主干坏（配线坏）", "2");
		changeReasonMap.put("主干错（配线错）", "1");
		changeReasonMap.put("其他", "3");
		SpinnerCreater<String> scChangeReason = new SpinnerCreater<String>(
				this, changeReason, changeReasonMap, true);
		changeReason = scChangeReason.onCreat();

		localLAN = (Spinner) findViewById(R.id.voicechangeline$localLAN);
		// The labels come from a string array resource, and each position is later used as an
		// index into nativeNetValue.
		ArrayAdapter<String> localLANAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.voiceChangeLine_localLANArray));
		localLANAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		localLAN.setAdapter(localLANAdapter);

		// 查询button
		resourceQuery = (Button) findViewById(R.id.voicechangeline$query);
		resourceQuery.setEnabled(true);

		// 获取查询中的值
		staffCode = (EditText) findViewById(R.id.voicechangeline_staffCode$value);
		password = (EditText) findViewById(R.id.voicechangeline_password$value);
		accNbr = (EditText) findViewById(R.id.voicechangeline_businessNum$value);
		resourceNO = (EditText) findViewById(R.id.voicechangeline_resourceNO$value);

		// Moving focus to the title keeps the edit fields from holding focus when the screen
		// opens.
		title.setFocusableInTouchMode(true);
		title.requestFocus();
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		keyChange.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resourceQuery.setOnClickListener(this);
		localLAN.setOnItemSelectedListener(new SpinnerOnItemSelectedListenerAreaCode());
	}

	@Override
	public void onClick(View v) {
		// Both the query and the change branches show only a non-cancelable-free notice dialog and
		// read none of the input fields.
		switch (v.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;

		case R.id.voicechangeline$query:
			DialogUtil.displayWarning(VoiceChangeLineMain.this, "系统消息", "系统开发中......",false, null);
			break;
		case R.id.voicechangeline$change:
			DialogUtil.displayWarning(VoiceChangeLineMain.this, "系统消息", "系统开发中......",false, null);
			break;
		}

	}

	/**
	 * 本地网选择
	 */
	class SpinnerOnItemSelectedListenerAreaCode implements
			AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Android also reports the spinner's first selection, so a user outside the province
			// company has the spinner and its label hidden right after the screen appears. That
			// user's area code comes from their own network ID, whatever position was chosen.
			if (!NativeNetCodeUtils.isProvinceCompany(Session.currUserVO.nativeNetId)) {
				areaCodeStr = NativeNetCodeUtils
						.getItmsAreaCode(Session.currUserVO.nativeNetId);
				localLAN.setVisibility(View.GONE);
				tvLocalNet = (TextView) findViewById(R.id.voicechangeline$localName);
				tvLocalNet.setVisibility(View.GONE);
			} else {
				String[] nativeValue = getResources().getStringArray(R.array.nativeNetValue);
				// The position indexes nativeNetValue directly, so that array must be in the same
				// order as voiceChangeLine_localLANArray. For example, choosing item 2 uses
				// nativeValue[2].
				areaCodeStr = NativeNetCodeUtils.getItmsAreaCode(nativeValue[position]);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
