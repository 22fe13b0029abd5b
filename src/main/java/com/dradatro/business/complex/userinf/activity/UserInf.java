/*
 * Displays the household or group user record and the related ITV user records passed in the
 * launching intent. onCreate looks up the views first, because intData and setListener both use
 * them. The ITV records are turned into label-keyed maps and rendered into linearLayout by
 * CreateViewUtil. When there are more than two ITV records, a search box lets the user pick one by
 * business account, and addView replaces the shown tables with the matches.
 */
package com.dradatro.business.complex.userinf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.complex.itvuserinf.vo.ItvUserInfVO;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.common.utils.CreateViewUtil;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭/集团用户信息显示
 */
public class UserInf extends BaseActivity implements View.OnClickListener {
	private Button backBut = null;
	private Button queryBut = null;
	private Button searchBtn = null;
	private TextView title = null;
	private TableLayout container = null;
	private TableLayout itv_container = null;
	private ArrayList<ItvUserInfVO> itvList = null;
	private LinearLayout linearLayout = null;
	private LinearLayout searchlayout = null;
	private AutoCompleteTextView completeTextView = null;
	/**
	 * These labels are both the map keys built in voList2MapList and the array passed to
	 * CreateViewUtil with those maps.
	 */
	private String[] sortAry = new String[] {"用户属地：","用户状态：","用户业务帐号：","是否激活：","激活时间：","开户时间：",
			"订购基础产品有效时间：","终端类型：","终端数量：","最大消费限额：","当前消费金额：","机顶盒编码：","宽带绑定IP：",
			"绑定类型：","绑定属性：","DOWN带宽：","UP带宽："
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_userinf_detail);
		getUIComponent(); // 获取ui组件
		intData();
		setListener();
	}

	private void intData() {
		title.setText("用户信息");
		Intent intent =this.getIntent();
		UserInfVO  currVO = (UserInfVO)intent.getSerializableExtra("resultVo");
		ItvUserInfVO serializableExtra = (ItvUserInfVO)intent.getSerializableExtra("itvVO");
		// This is an unchecked cast and yields null when the extra is absent; both uses below
		// check for null first.
		itvList = (ArrayList<ItvUserInfVO>)intent.getSerializableExtra("itvList");
		FormsUtils.BackfillForms(currVO, container);
		// The ITV table in the layout is always hidden; ITV data is rendered into linearLayout
		// instead.
		itv_container.setVisibility(View.GONE);
		if(itvList!=null && itvList.size()>0){
			CreateViewUtil.createView(linearLayout, voList2MapList(itvList), this,
					"ITV用户信息", sortAry);
		}
		// The search box appears only with three or more records. voList2MapList shows at most
		// three, so with five records the last two can be reached only by searching.
		if (itvList != null && itvList.size() > 2) {
			searchlayout.setVisibility(View.VISIBLE);
			// Suggestions come from every record's business account, not only from the records
			// displayed.
			String[] autoString = new String[itvList.size()];
			for (int i = 0; i < itvList.size(); i++) {
				autoString[i] = itvList.get(i).getRadiusAccount();
			}
			Toast.makeText(this, "存在多个ITV用户,输入用户业务帐号查询", Toast.LENGTH_SHORT)
						.show();
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, autoString);
			completeTextView.setAdapter(adapter);
		}

	}

	/**
	 * Converts each record into a map keyed by the sortAry labels. The loop breaks after index 2
	 * is added, so at most three maps are returned: a list of five yields entries 0, 1 and 2.
	 */
	private List<Map<String, String>> voList2MapList(
			ArrayList<ItvUserInfVO> list) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			ItvUserInfVO vo = list.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put(sortAry[0], vo.getAreaName());
			map.put(sortAry[1], vo.getUserState());
			map.put(sortAry[3], vo.getActivation());
			map.put(sortAry[4], vo.getActivationTime());
			map.put(sortAry[5], vo.getCreateTime());
			map.put(sortAry[6], vo.getExpireTime());
			map.put(sortAry[7], vo.getUserAgent());
			map.put(sortAry[8], vo.getTerminalCount());
			map.put(sortAry[9], vo.getLimitation());
			map.put(sortAry[10], vo.getCurrentation());
			map.put(sortAry[11], vo.getProductID());
			map.put(sortAry[12], vo.getStbID());
			// The order of the put calls has no effect on the result; the keys are labels in a
			// HashMap.
			map.put(sortAry[2], vo.getRadiusAccount());
			map.put(sortAry[13], vo.getBindtypeName());
			map.put(sortAry[14], vo.getBindattr());
			map.put(sortAry[15], vo.getDownbandwidth());
			map.put(sortAry[16], vo.getUpbandwidth());
			result.add(map);
			if(i>=2){
				break;
			}
		}
		return result;
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
	}

	private void getUIComponent() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		title = (TextView) findViewById(R.id.com$tv_title);
		container = (TableLayout) findViewById(R.id.complex$userinfo_tl_container); // 家庭/集团用户/代维家庭用户信息容器
		itv_container = (TableLayout) findViewById(R.id.itvuserinf$detail_itv_container); // ITV用户信息容器
		linearLayout = (LinearLayout) findViewById(R.id.table_linearlayout);
		searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
		backBut.setFocusableInTouchMode(true);
		backBut.requestFocus();
		completeTextView = (AutoCompleteTextView) findViewById(R.id.searchitvbybussionno);
		searchBtn = (Button) findViewById(R.id.searchitvbtn);
	}

	/**
	 * Matching is an exact, case-sensitive comparison against each record's business account.
	 */
	private void addView(String bussionNo) {
		ArrayList<ItvUserInfVO> list_temp = new ArrayList<ItvUserInfVO>();
		for (int i = 0; i < itvList.size(); i++) {
			ItvUserInfVO vo = itvList.get(i);
			if (vo.getRadiusAccount().equals(bussionNo)) {
				list_temp.add(vo);
			}
		}
		if (list_temp.size() == 0) {// 未找到
			Toast.makeText(this, "不存在匹配的用户业务帐号：" + bussionNo,
					Toast.LENGTH_SHORT).show();
		} else {
			//移除加载的表，重新加载新的表
			linearLayout.removeViews(1, linearLayout.getChildCount()-1);
			CreateViewUtil.createView(this.linearLayout,
					voList2MapList(list_temp), this, "ITV用户信息", sortAry);
			// Focus moves to the first newly added view, so the result scrolls into view.
			linearLayout.getChildAt(1).setFocusableInTouchMode(true);
			linearLayout.getChildAt(1).requestFocus();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.searchitvbtn:
			// 关闭输入法
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(completeTextView.getWindowToken(), 0);
			addView(completeTextView.getText().toString());
			break;
		case R.id.com$backButton:
			this.finish();
			break;
		case R.id.com$queryButton:
			// The query button opens UserInfDialog with the current user's login name.
			new UserInfDialog().showAlterDialog(this, Session.currUserVO.loginName);
			break;
		}
	}

}
