/*
 * Shows, read-only, the result message of a password check together with the old and new number's
 * line resources. onCreate builds the layout, then initData binds every view and fills it once
 * from the launching intent, and setListenner wires the back button. Nothing is edited or sent,
 * and the only action is closing the screen.
 */
package com.dradatro.business.voicechg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.voicechg.vo.CheckPasswordResponse;
import com.dradatro.business.voicechg.vo.ResourceInfo;

/**
 * @category 语音改线详情界面
 * @category 目前此界面仅显示传入的数据，并无进一步处理
 */
public class VoiceChangeLineDetails extends Activity implements OnClickListener {
	/**
	 * The only view that gets a click listener; the others only display text.
	 */
	private Button backButton = null;
	private TextView result = null;

	// 原号
	private TextView accNbrOld = null;
	/**
	 * Each old-number view is set once in initData from the old ResourceInfo and not changed
	 * afterwards.
	 */
	private TextView mdfOld = null;
	private TextView mdfDeviceSidePortOld = null;
	private TextView mdfUserSidePortOld = null;
	private TextView primaryLineOld = null;
	private TextView secondaryLineOld = null;
	private TextView ccbOld = null;

	// 新号
	private TextView accNbrNew = null;
	/**
	 * Each new-number view mirrors an old-number field above, filled from the new ResourceInfo.
	 */
	private TextView mdfNew = null;
	private TextView mdfDeviceSidePortNew = null;
	private TextView mdfUserSidePortNew = null;
	private TextView primaryLineNew = null;
	private TextView secondaryLineNew = null;
	private TextView ccbNew = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.voicechangeline_details);
		// Runs before setListenner, since backButton is null until findViewById in initData
		// assigns it.
		initData();
		setListenner();
	}

	public void initData() {
		backButton = (Button) findViewById(R.id.com$backButton);
		result = (TextView) findViewById(R.id.voice_result);
		accNbrOld = (TextView) findViewById(R.id.accNbr);
		mdfOld = (TextView) findViewById(R.id.mdf);
		mdfDeviceSidePortOld = (TextView) findViewById(R.id.mdfDeviceSidePort);
		mdfUserSidePortOld = (TextView) findViewById(R.id.mdfUserSidePort);
		primaryLineOld = (TextView) findViewById(R.id.primaryLine);
		secondaryLineOld = (TextView) findViewById(R.id.secondaryLine);
		ccbOld = (TextView) findViewById(R.id.ccb);

		accNbrNew = (TextView) findViewById(R.id.newPhone);
		mdfNew = (TextView) findViewById(R.id.newMdf);
		mdfDeviceSidePortNew = (TextView) findViewById(R.id.newmdfDeviceSidePort);
		mdfUserSidePortNew = (TextView) findViewById(R.id.newMdfUserSidePort);
		primaryLineNew = (TextView) findViewById(R.id.newPrimaryLine);
		secondaryLineNew = (TextView) findViewById(R.id.newSecondaryLine);
		ccbNew = (TextView) findViewById(R.id.newCcb);

		// Precondition: the intent carries a bundle under "resourceShow" holding non-null
		// Serializable entries "result", "resourceInfoNew" and "resourceInfoOld" of these exact
		// types. Otherwise the casts or getter calls below fail.
		Bundle resourceShow = getIntent().getBundleExtra("resourceShow");
		CheckPasswordResponse resultCheckPassword = (CheckPasswordResponse) resourceShow
				.getSerializable("result");
		ResourceInfo resourceInfoNew = (ResourceInfo) resourceShow
				.getSerializable("resourceInfoNew");
		ResourceInfo resourceInfoOld = (ResourceInfo) resourceShow
				.getSerializable("resourceInfoOld");

		// Only the message text of the password check response is displayed here.
		result.setText(resultCheckPassword.getResultMsg());

		// 设置原号资源信息
		accNbrOld.setText(resourceInfoOld.getAccNbr());
		mdfOld.setText(resourceInfoOld.getMdf());
		mdfDeviceSidePortOld.setText(resourceInfoOld.getMdfDeviceSidePort());
		mdfUserSidePortOld.setText(resourceInfoOld.getMdfUserSidePort());
		primaryLineOld.setText(resourceInfoOld.getPrimaryLine());
		secondaryLineOld.setText(resourceInfoOld.getSecondaryLine());
		ccbOld.setText(resourceInfoOld.getCcb());

		// 设置新号资源信息
		accNbrNew.setText(resourceInfoNew.getAccNbr());
		mdfNew.setText(resourceInfoNew.getMdf());
		mdfDeviceSidePortNew.setText(resourceInfoNew.getMdfDeviceSidePort());
		mdfUserSidePortNew.setText(resourceInfoNew.getMdfUserSidePort());
		primaryLineNew.setText(resourceInfoNew.getPrimaryLine());
		secondaryLineNew.setText(resourceInfoNew.getSecondaryLine());
		ccbNew.setText(resourceInfoNew.getCcb());

	}

	public void setListenner() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closing the activity returns to whatever screen started it; any other view id falls
		// through unchanged.
		case R.id.com$backButton:
			finish();
			break;
		default:
			break;
		}
	}

}
