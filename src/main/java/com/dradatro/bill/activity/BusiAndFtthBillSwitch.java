/*
 * Shows a two-tab screen whose lower area hosts one embedded activity at a time through the
 * ActivityGroup's local activity manager. onCreate marks the first tab selected and embeds the
 * bill list. Each tab click swaps both tab backgrounds, clears the container and embeds that tab's
 * activity. The three view fields are shared by onCreate and both click listeners, so they are
 * looked up before the listeners are attached.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.activity.BusiKeepAndFtthLightChangeActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepBillListActivity;

/**
 * 业务处理专业一级界面 
 */
public class BusiAndFtthBillSwitch extends ActivityGroup {
	
    /**
     * Holds the decor view of whichever embedded activity is showing; only one child is kept at a
     * time.
     */
    LinearLayout container; 
    LinearLayout btnModule1; 
    LinearLayout btnModule2; 
	
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.bill_busi_lightchangeforftth_switch); 
	    container = (LinearLayout) findViewById(R.id.bill_busi_lightchangeforftth_switch$content); 
	    btnModule1 = (LinearLayout) findViewById(R.id.bill_busi_lightchangeforftth_switch_bt01); 
	    btnModule2 = (LinearLayout) findViewById(R.id.bill_busi_lightchangeforftth_switch_bt02); 
 
	    btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select)); 
	    btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab)); 
	     
	    // Embeds the first tab's activity under the id Module1; the decor view of the window the
	    // manager returns is what gets shown.
	    container.addView(getLocalActivityManager().startActivity("Module1", 
	        new Intent(this, BusiKeepBillListActivity.class) 
	            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView()); 
	    btnModule1.setOnClickListener(new View.OnClickListener() { 
	         
	        public void onClick(View v) { 
	            btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select)); 
	            btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab)); 
	            // Cleared first so the previous tab's view is replaced rather than stacked beside
	            // the new one.
	            container.removeAllViews(); 
	            container.addView(getLocalActivityManager().startActivity("Module1", 
	                new Intent(BusiAndFtthBillSwitch.this, BusiKeepBillListActivity.class) 
	                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView()); 
	        } 
	    }); 
	     
	    btnModule2.setOnClickListener(new View.OnClickListener() { 
	        public void onClick(View v) { 
	            btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab)); 
	            btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select)); 
	            container.removeAllViews(); 
	            container.addView(getLocalActivityManager().startActivity("Module2", 
	                new Intent(BusiAndFtthBillSwitch.this, BusiKeepAndFtthLightChangeActivity.class) 
	                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView()); 
	        } 
	    }); 
    } 
}
