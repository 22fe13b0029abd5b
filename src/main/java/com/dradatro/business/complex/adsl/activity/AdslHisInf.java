/*
 * Lists broadband session history passed in through the "infList" extra. intData turns each
 * AsdlHisInfVO into a map of display strings, appending units to the duration and traffic values,
 * and binds the list to complex_adsl_hislist_item through a SimpleAdapter whose key array maps
 * pairwise onto the view id array. The back button closes the screen, and the query button opens a
 * new AdslHisInfDialog for the session user. The backing list and the adapter are exposed through
 * getters.
 */
package com.dradatro.business.complex.adsl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.vo.AsdlHisInfVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宽带历史信息
 * 
 */
public class AdslHisInf extends BaseActivity implements View.OnClickListener {

	private Button backBut = null;

	private Button queryBut = null;

	private TextView title = null;
	
	private ListView hislist = null;

    private SimpleAdapter listItemAdapter = null;

    private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加载布局
		this.setContentView(R.layout.complex_adslhis_inf);

		// 加载数据
		this.intData();

		// 设置监听
		this.setListener();
	}

	@SuppressWarnings("unchecked")
	private void intData() {
	    // 获取实例对象
		backBut = (Button) this.findViewById(R.id.com$backButton);
		queryBut = (Button) this.findViewById(R.id.com$queryButton);
		hislist = (ListView) this.findViewById(R.id.complex_adslhisinf$detail_lv_Inf);
		title = (TextView) this.findViewById(R.id.com$tv_title);
		// 设置显示信息
		title.setText("宽带历史信息");
		((TextView) this.findViewById(R.id.complex_adslhisinf$detail_title)).setText("宽带历史信息列表");

		// The "infList" extra must be present: a missing one gives null, and the loop below then
		// throws. An empty list simply shows no rows.
		ArrayList<AsdlHisInfVO> infList = (ArrayList<AsdlHisInfVO>)this.getIntent().getSerializableExtra("infList");
		
		for(AsdlHisInfVO vo:infList){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("starttime", vo.getStarttime());
			map.put("stoptime", vo.getStoptime());
			// Units are appended as text, e.g. a duration of 35 shows as "35分" and traffic of 12
			// as "12M"; a null value would show as "null" followed by the unit.
			map.put("timelen", vo.getTimelen() + "分");
			map.put("outoctets", vo.getOutoctets() + "M");
			map.put("inoctets", vo.getInoctets() + "M");
			map.put("nasip", vo.getNasip());

			map.put("frameip", vo.getFrameip());
			map.put("mack", vo.getMack());
			map.put("bindattr", vo.getBindattr());
			map.put("downreasonName", vo.getDownreasonName());

			resultList.add(map);
		}
		// The nth key fills the nth view id, so "downreasonName" goes to list_tv_downreasonName
		// and "mack" to list_tv_mark; both arrays must be reordered together.
		listItemAdapter = new SimpleAdapter(this, resultList, R.layout.complex_adsl_hislist_item,
                new String[]{"starttime","stoptime","timelen","outoctets","inoctets","nasip","frameip","downreasonName","mack","bindattr"}, 
                new int[]{R.id.adslHisInf$list_tv_starttime,R.id.adslHisInf$list_tv_stoptime,R.id.adslHisInf$list_tv_timelen,R.id.adslHisInf$list_tv_outoctets,R.id.adslHisInf$list_tv_inoctets,
              		  R.id.adslHisInf$list_tv_nasip,R.id.adslHisInf$list_tv_frameip,R.id.adslHisInf$list_tv_downreasonName,R.id.adslHisInf$list_tv_mark,R.id.adslHisInf$list_tv_bindattr});
		
		hislist.setAdapter(listItemAdapter);
		
	}

	private void setListener() {
		// 为响应添加更新界面的事件
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;
		case R.id.com$queryButton:
			AdslHisInfDialog dialog = new AdslHisInfDialog();
    		dialog.showAlterDialog(this, Session.currUserVO.loginName);
			break;
		}
	}

    /**
     * The adapter shows resultList itself, so changes made to that list through getResultList
     * appear on screen only after notifyDataSetChanged is called on this adapter.
     */
    public SimpleAdapter getListItemAdapter() {
        return listItemAdapter;
    }

    public List<Map<String, Object>> getResultList() {
    	return resultList;
    }

    
}
