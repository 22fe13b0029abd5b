/*
 * Second step of the ITV device flow: the user picks one set-top box from a list passed in the
 * intent, then runs a device operation on it. The operation is not chosen here. Its name comes
 * from the session attribute "itvType", which ItvMainActivity stores for codes 0 to 7, and
 * ItvOperationUtils turns it back into a code. initData uses that code to set the button caption
 * and onClick uses it to choose an async task. The spinner listener saves the selected row in
 * position, and onClick uses it as an index into the "devInfo" list.
 */
package com.dradatro.business.itv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.ItvOperationUtils;
import com.dradatro.business.itv.bo.MonitorInfoAsyTask;
import com.dradatro.business.itv.bo.NetInfoAsyTask;
import com.dradatro.business.itv.bo.QueryStvVedioStandardAsyTask;
import com.dradatro.business.itv.bo.StbAuthUrlAsyTask;
import com.dradatro.business.itv.bo.StbConfAsyTask;
import com.dradatro.business.itv.bo.StbRebootAsyTask;
import com.dradatro.business.itv.bo.StbServPasswdAsyTask;
import com.dradatro.business.itv.bo.UpgradeUrlAsyTask;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;

public class ItvDevActivity extends Activity implements OnClickListener {

	private Button backBut;
	private Button checkBut;
	private Button queryBut;
	private TextView title;
	private Spinner operationType;
	/**
	 * Holds the spinner row last reported by SelectLocalNetSpinner. It starts at 0, which is the
	 * first device.
	 */
	private int position;
	private TextView desc;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay
		// between super.onCreate and the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_dev);
		// initData must run before setListener, because setListener attaches listeners to the
		// views that initData looks up.
		initData();
		setListener();
	}

	private void initData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		queryBut.setVisibility(View.GONE);
		checkBut = (Button) findViewById(R.id.check);
		title = (TextView) findViewById(R.id.com$tv_title);
		desc = (TextView) findViewById(R.id.itv_desc);
		title.setText("ITV综合网管");

		operationType = (Spinner) findViewById(R.id.oui_devSn);
		// The intent must carry a Bundle under "bundle". Its "debSn" array gives one spinner label
		// per entry of the "devInfo" list that onClick reads.
		String[] operation = getIntent().getBundleExtra("bundle").getStringArray("debSn");
		ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, operation);
		operationAdapter.setDropDownViewResource(R.layout.spinner_list);
		operationType.setAdapter(operationAdapter);
		operationType.setPrompt("请选择一条设备");
		desc.setText(getIntent().getBundleExtra("bundle").getString("desc"));
		// Only codes 0 to 7 set a caption, and any other code leaves the layout's button text.
		// Example: "机顶盒重启" maps to 1, so the button reads 查询并重启.
		switch (ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
		case 0:
			checkBut.setText("检测");
			break;
		case 1:
			checkBut.setText("查询并重启");
			break;
		case 2:
		case 5:
			checkBut.setText("查询并重置");
			break;
		case 3:
		case 4:
		case 6:
			checkBut.setText("查询");
			break;
		case 7:
			checkBut.setText("查询并升级");
			break;
		default:
			break;
		}
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		checkBut.setOnClickListener(this);
		operationType.setOnItemSelectedListener(new SelectLocalNetSpinner());
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.check:
			Bundle bundle = getIntent().getBundleExtra("bundle");
			@SuppressWarnings("unchecked")
			ArrayList<DEVInfoVO> devList = (ArrayList<DEVInfoVO>) bundle.get("devInfo");
			// position indexes the device list directly, so "devInfo" must be in the same order as
			// the "debSn" labels.
			DEVInfoVO devVO = devList.get(position);
			// Each branch looks the code up again from the session. Codes 0 to 7 each start
			// exactly one task on the chosen device, and any other code does nothing. Only the
			// tasks for codes 0 and 2 also receive the "serv_account" string from the bundle.
			if (ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType")) == 0) {

				new MonitorInfoAsyTask(this, bundle.getString("serv_account"),
						null).execute(devVO);
			} else if (1 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new StbRebootAsyTask(this, null).execute(devVO);
			} else if (2 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new StbServPasswdAsyTask(this, bundle.getString("serv_account"),
						null).execute(devVO);
			} else if (3 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new StbConfAsyTask(this, null).execute(devVO);
			} else if (4 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new QueryStvVedioStandardAsyTask(this, null).execute(devVO);
			} else if (5 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new StbAuthUrlAsyTask(this, null).execute(devVO);
			} else if (6 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new NetInfoAsyTask(this, null).execute(devVO);
			} else if (7 == ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
				new UpgradeUrlAsyTask(this, null).execute(devVO);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the spinner selection into position for onClick. onNothingSelected is empty, so
	 * clearing the selection keeps the last index.
	 */
	private class SelectLocalNetSpinner implements OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
			position = index;

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
