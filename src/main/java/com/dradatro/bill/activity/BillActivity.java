/*
 * Shows one of two bill lists, customer faults or installations, inside a container, with a title
 * between a back button and a forward button. Tapping either button, or flinging the list
 * sideways, swaps the title with the other label and loads the matching child activity. The two
 * labels live in key, which the background task fills on every onStart from the getBusPendBillNum
 * counts. startActivityByCurrText picks the child by looking for the cus_wrong or install_text
 * string inside the title, so the count suffix added by replace does not stop the match.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.QueryTaskNumParser;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.open.activity.OpenBillList;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：工单管理
 */
public class BillActivity extends ActivityGroup implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener {

	/**
	 * Horizontal distance in pixels. With a minimum velocity of 0, any nonzero horizontal speed
	 * passes the velocity test.
	 */
	private static final int FLING_MIN_DISTANCE = 120;
	private static final int FLING_MIN_VELOCITY = 0;
	GestureDetector mGestureDetector;

	private LinearLayout container = null;
	private TextView currTextView = null;
	private Button preButton = null;
	private Button nextButton = null;
	private LoadingDialog proDialog = null;

	/**
	 * Two labels: key[1] is shown as the title and key[0] on the buttons.
	 */
	String[] key = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_bill);
		intData();
		setListener();
	}

	private void intData() {
		container = (LinearLayout) this.findViewById(R.id.bill_ll_container);
		currTextView = (TextView) this.findViewById(R.id.com$tv_title);
		preButton = (Button) this.findViewById(R.id.com$backButton);
		nextButton = (Button) this.findViewById(R.id.com$queryButton);
	}

	@Override
	protected void onStart() {
		super.onStart();
		new getKeyAsyTask().execute();
	}

	@SuppressWarnings("deprecation")
	private void setListener() {
		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// onDown returns false, so the list itself has to take ACTION_DOWN for the rest of the
		// gesture to reach onTouch; making it long-clickable lets its own onTouchEvent do that.
		mGestureDetector = new GestureDetector(this);
		LinearLayout ll = (LinearLayout) findViewById(R.id.billList);
		ll.setOnTouchListener(this);
		ll.setLongClickable(true);
	}

	/***
	 * 说明 ：点击响应
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Swaps the tapped button's text with the title. For example, with title "A(3)" and back
		// "B(5)", tapping back gives title "B(5)" and back "A(3)", while the forward button keeps
		// "B(5)".
		String currText = currTextView.getText().toString();
		switch (v.getId()) {
		case R.id.com$backButton:
			currTextView.setText(preButton.getText());
			preButton.setText(currText);
			startActivityByCurrText(currTextView.getText().toString());
			break;
		case R.id.com$queryButton:
			currTextView.setText(nextButton.getText());
			nextButton.setText(currText);
			startActivityByCurrText(currTextView.getText().toString());
			break;
		}
	}

	/**
	 * 说明 ：根据标题转换页面
	 * 
	 * @param currText
	 */
	private void startActivityByCurrText(String currText) {
		container.removeAllViews();
		Class<?> cls = null;
		String idString = null;
		// Matched by substring, with cus_wrong checked first; if neither string is found, the
		// container is left empty.
		if (currText.indexOf(getResources().getString(R.string.cus_wrong)) != -1) {
			cls = CusFaultList.class;
			idString = "cusfaultBill";
		} else if (currText.indexOf(getResources().getString(R.string.install_text)) != -1) {
			cls = OpenBillList.class;
			idString = "openBill";
		}

		if (cls != null)
			container.addView(getLocalActivityManager()
					.startActivity(idString, new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// After a tap only the tapped button shows the other tab; the untapped one shows the title.
		key[0] = preButton.getText().toString();
		key[1] = currTextView.getText().toString();
		// After a back tap the back button equals the title, so the other label has to be read
		// from the forward button.
		if (key[0].equals(key[1]))
			key[0] = nextButton.getText().toString();
		// Fling left
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			leftPush();
			reworkTitel();
			Toast.makeText(this, currTextView.getText().toString(), Toast.LENGTH_SHORT).show();
			// Fling right
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			rightPush();
			reworkTitel();
			Toast.makeText(this, currTextView.getText().toString(), Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return mGestureDetector.onTouchEvent(motionevent);
	}

	private void rightPush() {
		// Rotates right by one: the last element moves to the front and the others shift up one
		// position.
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == 0) {
				returnArray[0] = key[key.length - 1];
			} else {
				returnArray[i] = key[i - 1];
			}
		}
		key = returnArray;
	}

	private void leftPush() {
		// Rotates left by one: the first element moves to the end and the others shift down one
		// position.
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == key.length - 1) {
				returnArray[key.length - 1] = key[0];
			} else {
				returnArray[i] = key[i + 1];
			}
		}
		key = returnArray;
	}

	/**
	 * Puts key[0] on both buttons, the same arrangement the background task sets, then loads the
	 * child that matches the new title.
	 */
	private void reworkTitel() {
		preButton.setText(key[0]);
		currTextView.setText(key[1]);
		nextButton.setText(key[0]);
		startActivityByCurrText(currTextView.getText().toString());
	}

	/**
	 * Builds a label such as "<cus_wrong>(5)" for USR and "<install_text>(3)" for TEL97; any other
	 * type gives "".
	 */
	public String replace(QueryTaskNumVO vo) {
		if ("IDB_SVR_USR".equals(vo.getBusinessType())) {
			return getResources().getString(R.string.cus_wrong) + "(" + vo.getNum() + ")";
		} else if ("IDB_SVR_TEL97".equals(vo.getBusinessType())) {
			return getResources().getString(R.string.install_text) + "(" + vo.getNum() + ")";
		}
		return "";
	}

	private class getKeyAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(Void... params) {

			TemplateData templateData = new TemplateData();
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			BaseWsResponse queryTaskNumResponse = new WsCaller<List<QueryTaskNumVO>>(templateData, Session.currUserVO.loginName,
					new QueryTaskNumParser()).invoke("getBusPendBillNum");

			return queryTaskNumResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(BillActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");

		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			// Any non-empty fault code leads to a closing warning; "nointerface", in any letter
			// case, selects the bill_null message instead of the generic one.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				if ("nointerface".equalsIgnoreCase(result.getFaultCode())) {
					message = R.string.bill_null;
				}
				DialogUtil.displayWarning(BillActivity.this, "系统信息", BillActivity.this.getResources().getString(message),
						false, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								BillActivity.this.finish();
							}
						});
				proDialog.dismiss();

			} else {
				proDialog.dismiss();
				try {
					@SuppressWarnings("unchecked")
					List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get(
							"queryTaskNumVOList");
					// Only the USR and TEL97 entries are kept; all other business types are
					// dropped.
					List<QueryTaskNumVO> billNumVOList = new ArrayList<QueryTaskNumVO>();
					if (queryTaskNumVOList != null && queryTaskNumVOList.size() > 0) {
						for (int i = 0; i < queryTaskNumVOList.size(); i++) {
							String businessType = queryTaskNumVOList.get(i).getBusinessType();
							if ("IDB_SVR_USR".equals(businessType) || "IDB_SVR_TEL97".equals(businessType)) {
								billNumVOList.add(queryTaskNumVOList.get(i));
							}
						}
						// Entries fill key in the order the response lists them, so that order
						// decides which label becomes the title (key[1]).
						for (int i = 0; i < billNumVOList.size(); i++) {
							key[i] = replace(billNumVOList.get(i));
						}
						preButton.setText(key[0]);
						currTextView.setText(key[1]);
						nextButton.setText(key[0]);
						container.removeAllViews();
						startActivityByCurrText(currTextView.getText().toString());
						BaseActivity.join(BillActivity.this);

					} else {
						// A null or empty list shows the bill_null warning, whose button closes
						// the activity.
						DialogUtil.displayWarning(BillActivity.this, "系统信息", BillActivity.this.getResources()
								.getString(R.string.bill_null), false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								BillActivity.this.finish();

							}
						});
						proDialog.dismiss();
					}
				} catch (Exception e) {
					// An error while reading the result shows the generic failure message, and its
					// button closes the activity.
					DialogUtil.displayWarning(BillActivity.this, "系统信息", BillActivity.this.getResources()
							.getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BillActivity.this.finish();

						}
					});
				}
			}
		}
	}

}
