/*
 * Lists the results of a user error-information query. It reads the UserWrongInfVO list from the
 * "infList" intent extra and turns each record into a map of seven fields. A SimpleAdapter binds
 * those maps to the row layout. The query button opens UserWrongInfDialog for a new search, and
 * the getters expose the live list and adapter.
 */
package com.dradatro.business.complex.userinf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.userinf.vo.UserWrongInfVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户错误信息查询详细页面
 * 
 *
 */
public class UserWrongInf extends BaseActivity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;

	private ListView userWrongInflist = null;
	private SimpleAdapter listItemAdapter = null;
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_userwronginflist); // 设置当前Activity要显示的组件
		intData();
		setListener();
	}

	private void intData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		userWrongInflist = (ListView) findViewById(R.id.complex_userwronginf$lv_intlist);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("用户错误信息");
		((TextView)findViewById(R.id.complex_userwronginf$tv_title)).setText("用户错误信息列表");
		// The extra must be present; a missing list would make the iterator call throw.
		ArrayList<UserWrongInfVO> infList = (ArrayList<UserWrongInfVO>) getIntent().getSerializableExtra("infList");
		Iterator<UserWrongInfVO> it = infList.iterator();
		while (it.hasNext()) {
			UserWrongInfVO vo = it.next();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("username", vo.getUsername());
			map.put("servicetype", vo.getServicetype());
			map.put("authdate", vo.getAuthdate());
			map.put("nasip", vo.getNasip());
			map.put("mack", vo.getMack());
			map.put("accattr", vo.getAccattr());
			map.put("errorcode", vo.getErrorcode());
			resultList.add(map);
		}
		// Keys and view ids are paired by position, so "username" goes to the username TextView
		// and so on; the two arrays must stay the same length and order.
		listItemAdapter = new SimpleAdapter(this, resultList,
				R.layout.complex_userwronginflist_item, new String[] { "username",
						"servicetype", "authdate", "nasip", "mack","accattr",
						"errorcode"}, new int[] {
						R.id.userwronginf$list_tv_username,
						R.id.userwronginf$list_tv_servicetype, R.id.userwronginf$list_tv_authdate,
						R.id.userwronginf$list_tv_nasip, R.id.userwronginf$list_tv_mack,R.id.userwronginf$list_tv_accattr,
						R.id.userwronginf$list_tv_errorcode});

		userWrongInflist.setAdapter(listItemAdapter);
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
		case R.id.com$queryButton:
			new UserWrongInfDialog().showAlterDialog(UserWrongInf.this,
					Session.currUserVO.loginName);
			break;
		}
	}

	/**
	 * Returns the adapter itself, not a copy; changes to the list appear only after
	 * notifyDataSetChanged is called on it.
	 */
	public SimpleAdapter getListItemAdapter() {
		return listItemAdapter;
	}

	/**
	 * Returns the same list the adapter reads, so callers can change what is shown.
	 */
	public List<Map<String, Object>> getResultList() {
		return resultList;
	}

}
