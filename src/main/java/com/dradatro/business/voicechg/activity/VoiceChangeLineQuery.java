/*
 * Shows a read-only view of an old line resource passed in by the caller. initData reads a Bundle
 * stored under the "resourceInfo" extra, copies its seven string entries into fields, and puts
 * each one into its TextView. The back button only closes the screen.
 */
package com.dradatro.business.voicechg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;

/**
 * 原资源查询、
 */

public class VoiceChangeLineQuery extends Activity implements
		View.OnClickListener {

	/** 返回按钮 */
	private Button backButton = null;

	/** 传入的资源数据 */
	private Bundle bundle = null;
	
	private TextView  accNbr = null;
	/** mdf */
	private TextView mdf = null;

	/** mdf设备侧端子号 */
	private TextView mdfDeviceSidePort = null;

	/** mdf用户侧端子号 */
	private TextView mdfUserSidePort = null;

	/** 主干线 */
	private TextView primaryLine= null;
	private TextView secondaryLine= null;
	private TextView ccb= null;
	
	
	String accNbrStr = "";
	String mdfStr = "";
	String mdfDeviceSidePortStr="";
	String mdfUserSidePortStr= "";
	String primaryLineStr= "";
	String secondaryLineStr= "";
	String ccbStr= "";
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// VoiceChangeLineMain also inflates this layout for its old-resource dialog.
		this.setContentView(R.layout.voicechangeline_oldresource_query);
		initData();//初始化
		setListener();//设置监听器
	}


	/**
	 * 初始化数据
	 */
	public void initData(){
		backButton = (Button)this.findViewById(R.id.com$backButton);
		
		accNbr = (TextView)this.findViewById(R.id.accNbr);
		/** mdf */
		 mdf = (TextView)this.findViewById(R.id.mdf); 
		/** mdf设备侧端子号 */ 
		 mdfDeviceSidePort = (TextView)this.findViewById(R.id.mdfDeviceSidePort);  
		 /** mdf用户侧端子号 */ 
		 mdfUserSidePort = (TextView)this.findViewById(R.id.mdfUserSidePort);  
		 primaryLine = (TextView)this.findViewById(R.id.primaryLine);
         secondaryLine =(TextView)this.findViewById(R.id.secondaryLine);
         ccb =(TextView)this.findViewById(R.id.ccb);
         
         // If the intent has no "resourceInfo" bundle, this returns null and the getString calls
         // below throw NullPointerException, so the caller must supply it.
         bundle = this.getIntent().getBundleExtra("resourceInfo");
         
         // Bundle.getString returns null for a missing key, and TextView.setText shows null as
         // empty text.
         accNbrStr = bundle.getString("accNbr");
         mdfStr = bundle.getString("mdf");
         mdfDeviceSidePortStr = bundle.getString("mdfDeviceSidePort");
         mdfUserSidePortStr = bundle.getString("mdfUserSidePort");
         primaryLineStr = bundle.getString("primaryLine");
         secondaryLineStr= bundle.getString("secondaryLine");
         ccbStr = bundle.getString("ccb");
         
         accNbr.setText(accNbrStr);
         mdf.setText(mdfStr); 
         mdfDeviceSidePort.setText(mdfDeviceSidePortStr);  
         mdfUserSidePort.setText(mdfUserSidePortStr);
         primaryLine.setText(primaryLineStr);
         secondaryLine.setText(secondaryLineStr);
         ccb.setText(ccbStr);
         
	}
	
	public void setListener(){
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so other ids never reach
		// here.
		switch (v.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;
		}
	}
}
