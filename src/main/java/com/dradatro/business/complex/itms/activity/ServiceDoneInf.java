/*
 * Shows the result of a service-issue request. onCreate sets the detail layout, then intData
 * titles the screen and back-fills the table from the ServiceDoneVO passed as the "resultVo"
 * intent extra. setListener wires the back and query buttons. The query button reopens
 * ServiceDoneDialog with the session's login name, so a new search can start from here.
 */
package com.dradatro.business.complex.itms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.ServiceDoneVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * 
 *<p dec="业务下发详情 "></p>
 */
public class ServiceDoneInf extends BaseActivity implements View.OnClickListener{
	private Button backBut = null;
	private Button queryBut = null;
	private TextView title= null;
	private TableLayout container = null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compelex_servicedone_detail); 
		// intData must run before setListener, because it assigns the button fields that
		// setListener uses.
		intData();
		setListener();
	}
	

	/**
	 * 初始化数据
	 */
	private  void intData(){
 		 backBut = (Button)findViewById(R.id.com$backButton);
		 queryBut = (Button)findViewById(R.id.com$queryButton);
		 title = (TextView)findViewById(R.id.com$tv_title);
		 title.setText("业务下发");
		 TextView title2 = (TextView)findViewById(R.id.itmsservicedone_inf$title);
		 title2.setText("业务下发");
		 container = (TableLayout)findViewById(R.id.itmsservicedone$detail_tl_container);
		 
		 Intent intent = getIntent();
		 // The extra key must match the one used by the sender. The whole VO drives
		 // FormsUtils.BackfillForms on the container table.
		 ServiceDoneVO resultVo = (ServiceDoneVO) intent.getSerializableExtra("resultVo");
		 
		 //回填表单
		 FormsUtils.BackfillForms(resultVo, container);
	
	}
	
	/**
	 * 设置监听
	 */
	private  void setListener(){
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
		
	}
	
	@Override
	public void  onClick(View view){
		switch (view.getId()) {
		case R.id.com$backButton:
			//返回
			this.finish();
			break;
		case R.id.com$queryButton:
			//重新查询
			IAlterDialog  serviceDoneDialog = new ServiceDoneDialog();
        	serviceDoneDialog.showAlterDialog(ServiceDoneInf.this, Session.currUserVO.loginName);
			break;
		default:
			break;
		}
	}
	
}
