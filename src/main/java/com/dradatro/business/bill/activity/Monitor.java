/*
 * Search dialog shown as a tab activity with two tabs, a to-do box (待办箱) and a monitor box (监控箱).
 * onCreate removes the title, builds the tabs, finds the views, sizes the window and wires the
 * four buttons, in that order. A to-do search stores the two entered values in the Session and
 * closes. A monitor search opens a bill-monitor activity with the values as intent extras. Either
 * search needs at least one of its two fields filled, and both cancel buttons simply close the
 * activity.
 */
package com.dradatro.business.bill.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillMonitor;
import com.dradatro.business.bill.openbill.activity.OpenBillMonitor;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.Map;

public class Monitor extends TabActivity implements TabHost.OnTabChangeListener ,View.OnClickListener,AdapterView.OnItemSelectedListener
{
	/**
	 * Stays 0 until the tab changes, then is 1 for "allbill" and 2 for "monitor".
	 */
	protected int				myMenuSettingTag = 0;
	private TabHost 			tabHost = null;
	private EditText			allbill_et_dealCode;	//工单密码
	private EditText			allbill_et_billSn;	//故障单号
	private Button				allbill_search;
	private Button				allbill_bn_cancle;
	
	private EditText      		monitor_et_serviceNo ;//服务号码
	private EditText            monitor_et_billSn;//故障单号
	private Button              monitor_bn_search;
	private Button              monitor_bn_cancle;
	
	Spinner  allbill;
	Spinner  monitor;
	Map<String ,String>     orderCodeMap;
	String    _v_orderCode;
	
	/**
	 * 创建TabHost对象，每个标签显示的内容
	 */
   @Override
	public void onCreate(Bundle savedInstanceState) 
	{	
	    super.onCreate(savedInstanceState);
	    // Called before TabHost(), because getTabHost installs the content view and window
	    // features can't be requested after that.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    TabHost();
	    // Must follow TabHost(), since the views exist only after the tab layout is inflated.
	    // setListen must come after this or the button fields are still null.
	    this.getUIComponent();
	    this.setViewSize();
	    this.setListen();
	    BaseActivity.join(this);
	}
	   
	    /***************************************************************************
	 	 * 标签页，setIndicator：标签名字，setContent:标签对象内容
	 	 **************************************************************************/		
	 	private void TabHost(){
			tabHost = getTabHost();
			// The whole layout is attached to the tab content view, so both setContent ids below
			// resolve inside it.
			LayoutInflater.from(this).inflate(R.layout.bill_openbill_monitor,tabHost.getTabContentView(), true);
			// The tags "allbill" and "monitor" are the strings onTabChanged compares against.
			tabHost.addTab(tabHost.newTabSpec("allbill").setIndicator("待办箱", this.getResources().getDrawable(R.drawable.sys_confirm_icon)).setContent(R.id.widget_layout_allbill));
			tabHost.addTab(tabHost.newTabSpec("monitor").setIndicator("监控箱",this.getResources().getDrawable(R.drawable.sys_confirm_tip)).setContent(R.id.widget_layout_monitor));
			tabHost.setOnTabChangedListener(this);
	}
	 	
	   /***************************************************************************
	 	 * 标签页发生了改变，记录当前标签
	 	 **************************************************************************/	 	
		public void onTabChanged(String tagString){
			// Any other tag leaves the stored value unchanged.
			if (tagString.equals("allbill")) {
				myMenuSettingTag = 1;
			}
			if (tagString.equals("monitor")) {
				myMenuSettingTag = 2;
			}  
		}
		
		
		/*
		 * 获取组件 
		 */
		private void getUIComponent(){			
			this.allbill_search=(Button)findViewById(R.id.allbill_bn_search);
			this.allbill_bn_cancle=(Button)findViewById(R.id.allbill_bn_cancle);
			this.monitor_bn_search=(Button)findViewById(R.id.monitor_bn_search);
			this.monitor_bn_cancle=(Button)findViewById(R.id.monitor_bn_cancle);
			this.allbill_et_dealCode=(EditText)findViewById(R.id.allbill_et_dealCode);
			this.allbill_et_billSn=(EditText)findViewById(R.id.allbill_et_billSn);
			
			// The service-number field is bound to the view with id monitor_et_dealCode.
			this.monitor_et_serviceNo=(EditText)findViewById(R.id.monitor_et_dealCode);
			this.monitor_et_billSn=(EditText)findViewById(R.id.monitor_et_billSn);
		}
	
		
		private void setListen(){
			allbill_search.setOnClickListener(this);
			allbill_bn_cancle.setOnClickListener(this);
			monitor_bn_search.setOnClickListener(this);		
			monitor_bn_cancle.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view){			
			// The four checks are separate ifs, but a clicked view is the same object as at most
			// one button, so only one branch acts.
			if(allbill_search.equals((Button)view)){//待办箱查询
				String dealCode=   allbill_et_dealCode.getText().toString();
				String billSn =  allbill_et_billSn.getText().toString();
				// The warning appears only when both fields are empty per ifNull, and the dialog
				// then stays open.
				if(StringUtil4Bill.ifNull(dealCode) && StringUtil4Bill.ifNull(billSn)){
					DialogUtil.displayWarning(this, "系统提示", "请填入其中一个数据，不能为空", false, null);
				}else{				
					// Both keys are written even when one value is empty; then finish closes the
					// dialog.
					Session.getSession().setAttribute("allbill_et_dealCode", dealCode);
					Session.getSession().setAttribute("allbill_et_billSn", billSn);
					this.finish();
				}
				
				}
			if(monitor_bn_search.equals((Button)view)){//监控箱查询
				String   monitor_serviceNo =  monitor_et_serviceNo.getText().toString();
				String   billSn  =  monitor_et_billSn.getText().toString();
				if(StringUtil4Bill.ifNull(monitor_serviceNo) && StringUtil4Bill.ifNull(billSn)){
					DialogUtil.displayWarning(this, "系统提示", "请填入其中一个数据，不能为空", false, null);
				}else{				
					Intent intent = new Intent();
				    // 当从故障单监控箱里面进去，就切换到监控箱页面
				    if ("cusfaultbill".equals(this.getIntent().getExtras().getString("cusfaultbill_openbill"))) {				    
						intent.setClass(this, CusfaultBillMonitor.class);
					} else {
						intent.setClass(this, OpenBillMonitor.class);
					}
					// The target activity receives the keys "monitor_serviceNo" and
					// "monitor_et_billSn".
					intent.putExtra("monitor_serviceNo", monitor_serviceNo);
					intent.putExtra("monitor_et_billSn", billSn);
					startActivity(intent);
					this.finish();
				}
			}
			if(allbill_bn_cancle.equals((Button)view)){
				this.finish();
			}
			if(monitor_bn_cancle.equals((Button)view)){
				this.finish();
			}
		}
		
		
		private void setViewSize(){
			WindowManager m=getWindowManager();
			Display d=m.getDefaultDisplay();//取屏幕对象
			WindowManager.LayoutParams  p=getWindow().getAttributes();//取对话框当前的参数值
			// For a 1280 by 720 display this gives a height of (int) 870.4 = 870 and a width of
			// (int) 648.0 = 648.
			p.height=(int)(d.getHeight()*0.68);//高为窗口高度的0.68倍
			p.width=(int)(d.getWidth()*0.9);//宽为窗口宽的0.9倍
			getWindow().setAttributes(p);//设置生效
		}
	
	
	/**
	 * 查询SPINNER数据选择时触发
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
	
		
	}

	/**
	 * 查询SPINNER没有数据选择时触发
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
		
	}


}
