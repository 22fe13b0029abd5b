/*
 * Shows a bridge-to-route result. intData finds the views and fills the table from the
 * BridgeToRouteVO in the "resultVo" intent extra. It then keeps either the SN rows or the
 * failure-reason rows, depending on the result code. Back closes the screen, and query opens a
 * fresh BridgeToRouteDialog for another request under the session user's login name.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.BridgeToRouteVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * @categroy 桥接改路由页面
 * 
 */
public class BridgeToRouteInf extends BaseActivity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	private TextView itmsBridgeToRoute$detail_tv_FailureReason_title = null;
	private TextView itmsBridgeToRoute$detail_tv_FailureReason = null;
	private TextView itmsitmsBridgeToRoute_SN_title = null;
	private TextView itmsBridgeToRoute$detail_tv_SN = null;

	private TableLayout container = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_itmsitmsbridgetoroute_detail);
		// intData runs first so the buttons exist when setListener wires them.
		intData();
		setListener();
	}

	/**
	 * @category 界面初始化
	 */
	private void intData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		title = (TextView) findViewById(R.id.com$tv_title);
		itmsBridgeToRoute$detail_tv_FailureReason_title = (TextView) findViewById(R.id.itmsBridgeToRoute$detail_tv_FailureReason_title);
		itmsBridgeToRoute$detail_tv_FailureReason = (TextView) findViewById(R.id.itmsBridgeToRoute$detail_tv_FailureReason);
		itmsitmsBridgeToRoute_SN_title = (TextView) findViewById(R.id.itmsitmsBridgeToRoute_SN_title);
		itmsBridgeToRoute$detail_tv_SN = (TextView) findViewById(R.id.itmsBridgeToRoute$detail_tv_SN);

		title.setText("桥接改路由");
		container = (TableLayout) findViewById(R.id.itmsBridgeToRoute$detail_tl_container);
		// The extra must hold a BridgeToRouteVO, since getRstCode is called on it below without a
		// null check.
		BridgeToRouteVO resultVo = (BridgeToRouteVO) getIntent()
				.getSerializableExtra("resultVo");
		FormsUtils.BackfillForms(resultVo, container);
		// Code "0" hides the failure reason and leaves the SN shown; any other code, null
		// included, hides the SN and leaves the failure reason.
		if ("0".equals(resultVo.getRstCode())) {
			itmsBridgeToRoute$detail_tv_FailureReason_title
					.setVisibility(View.GONE);
			itmsBridgeToRoute$detail_tv_FailureReason.setVisibility(View.GONE);
		} else {
			itmsitmsBridgeToRoute_SN_title.setVisibility(View.GONE);
			itmsBridgeToRoute$detail_tv_SN.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.com$queryButton:// 查询
			// A new dialog object is made per click, so its maps and fields start empty each time.
			new BridgeToRouteDialog().showAlterDialog(BridgeToRouteInf.this,
					Session.currUserVO.loginName);
			break;
		default:
			break;
		}
	}

}
