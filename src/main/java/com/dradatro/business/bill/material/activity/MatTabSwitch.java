/*
 * Hosts the materials screen (Material) for one bill, in either a consumption mode ("1") or a
 * recycle mode ("2"). onCreate reads bill data from up to three intent bundles (open, customer and
 * agent) into fields. If the "isShowRecycle" extra is false, it starts Material on its own with a
 * title and closes itself. Otherwise it embeds Material inside a container through the
 * LocalActivityManager and shows two tab buttons. The tab listeners and changeContainer rebuild
 * the same intent from the stored fields, replacing the embedded view each time.
 */
package com.dradatro.business.bill.material.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.Task;

/**
 * 
 * Description: 物料主界面
 */
public class MatTabSwitch extends ActivityGroup {

	/**
	 * The tab buttons and the host panel; they are only looked up in the embedded branch of
	 * onCreate.
	 */
	LinearLayout btnModule1;
	LinearLayout btnModule2;
	LinearLayout container;
	/**
	 * Assigned at the end of onCreate on both branches, so other code can reach this instance and
	 * call changeContainer.
	 */
	public  static  MatTabSwitch instance;
	String businessId = null;
    InstallBillVO installBillVO = null;
    String billId2Material = null;
    boolean isCusfault = false;
    /*用于标识应用场景*/
    String specialId;
    /**
     * Forwarded only when non-null, on every path that launches Material.
     */
    String deviceListStr = null;
	AgentBillVO agentBillVO;
	
	CusfaultBillVO currBillVO;
	
	CusBillVO cusBillVO;
	CusTaskVO custaskVO;
	Boolean isReverFlag;/*退单标识*/
	
	/*开通安装单*/
	BillInfoVO openBillVO;
	Task opentaskVO;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_material_mainpage);
       
        // Bundles are read in the order open, customer, agent. When more than one is present, a
        // later one overwrites shared fields, such as isReverFlag and, for the customer bundle,
        // specialId and businessId.
        Bundle cusBundle = this.getIntent().getBundleExtra("CUSBUNDLE");
        Bundle openBundle = this.getIntent().getBundleExtra("OPENBUNDLE");
        Bundle agentBundle = this.getIntent().getBundleExtra("AGENTBUNDLE");
        
        if(openBundle != null){
        	
        	// getBoolean returns false when the key is absent, so a bundle without "REVERFLAG"
        	// still sets the flag to false.
        	this.isReverFlag = openBundle.getBoolean("REVERFLAG");
    		this.openBillVO = (BillInfoVO)openBundle.getSerializable("OPENBILLVO");
    		this.installBillVO = (InstallBillVO) openBundle.getSerializable("installBillVO");
    		this.opentaskVO = (Task)openBundle.getSerializable("OPENTASKVO");
    		this.specialId = openBundle.getString("specialId");
    		this.businessId = openBundle.getString("businessId");
    		this.deviceListStr = openBundle.getString("deviceListStr");
        }
    
        if(cusBundle != null){
        	cusBillVO = (CusBillVO)cusBundle.getSerializable("CUSBILLVO");
    		custaskVO = (CusTaskVO)cusBundle.getSerializable("CUSTASKVO");
    		currBillVO =(CusfaultBillVO)cusBundle.getSerializable("currBillVO");
    		isReverFlag = cusBundle.getBoolean("REVERFLAG");
    		isCusfault = cusBundle.getBoolean("isCusfault");
    		specialId =  cusBundle.getString("specialId");
    		businessId = cusBundle.getString("businessId");
    		billId2Material =cusBundle.getString("billId2Material");
        }
        
        if(agentBundle != null){
        	agentBillVO = (AgentBillVO)agentBundle.getSerializable("AGENTBILLVO");
        	isReverFlag = agentBundle.getBoolean("REVERFLAG");
        }
		
		// Defaults to true, so an intent without this extra gets the tabbed, embedded layout.
		Boolean isShowRecycle = this.getIntent().getBooleanExtra("isShowRecycle", true);
		
		// Standalone path: Material shows its own title and is told isShowRecycle is false.
		// billId2Material is not forwarded on this path.
		if(!isShowRecycle) {
			Intent consumableIt = new Intent(this, Material.class);
			consumableIt.putExtra("materailWay", "1");
			consumableIt.putExtra("isShowTitle", true);
			consumableIt.putExtra("REVERFLAG", isReverFlag);
			consumableIt.putExtra("CUSBILLVO", cusBillVO); 
			consumableIt.putExtra("CUSTASKVO", custaskVO);
			consumableIt.putExtra("currBillVO", currBillVO);
			
			consumableIt.putExtra("OPENBILLVO", openBillVO);
			consumableIt.putExtra("OPENTASKVO", opentaskVO);
			
			consumableIt.putExtra("AGENTBILLVO", agentBillVO);
			consumableIt.putExtra("installBillVO", installBillVO);
			
			consumableIt.putExtra("specialId", specialId);
			consumableIt.putExtra("businessId", businessId);
			
			if(deviceListStr != null)
				consumableIt.putExtra("deviceListStr", deviceListStr);
			
			// userFlag always matches materailWay: "1" for consumption and "2" for recycle.
			consumableIt.putExtra("userFlag", "1");
			consumableIt.putExtra("isCusfault", isCusfault);
			consumableIt.putExtra("isShowRecycle", isShowRecycle);
			startActivity(consumableIt);
			// Closing here means going back from Material skips this empty host screen.
			finish();
		} else {
			container = (LinearLayout) findViewById(R.id.switch$content);
			btnModule1 = (LinearLayout) findViewById(R.id.material_switch_bt01);
			btnModule2 = (LinearLayout) findViewById(R.id.material_switch_bt02);
			
			// A yellow background marks the selected tab and blue marks the other one; every
			// switch repaints both.
			btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_yellow));
			btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_blue));

			// The consumption mode is embedded first, with the title hidden because this host
			// supplies the tab bar.
			Intent consumableIt = new Intent(this, Material.class);
			consumableIt.putExtra("materailWay", "1");
			consumableIt.putExtra("isShowTitle", false);
			consumableIt.putExtra("REVERFLAG", isReverFlag);
			consumableIt.putExtra("CUSBILLVO", cusBillVO); 
			consumableIt.putExtra("CUSTASKVO", custaskVO);
			consumableIt.putExtra("currBillVO", currBillVO);
			
			consumableIt.putExtra("OPENBILLVO", openBillVO);
			consumableIt.putExtra("OPENTASKVO", opentaskVO);
			
			consumableIt.putExtra("AGENTBILLVO", agentBillVO);
			
			consumableIt.putExtra("specialId", specialId);
			consumableIt.putExtra("businessId", businessId);
			consumableIt.putExtra("installBillVO", installBillVO);
			consumableIt.putExtra("billId2Material", billId2Material);
			
			if(deviceListStr != null)
				consumableIt.putExtra("deviceListStr", deviceListStr);
			
			consumableIt.putExtra("userFlag", "1");
			consumableIt.putExtra("isCusfault", isCusfault);
			// startActivity returns the embedded activity's Window, and its decor view becomes the
			// panel's content. Reusing the id "消耗" together with FLAG_ACTIVITY_CLEAR_TOP lets
			// repeated launches target the same local activity.
			container.addView(getLocalActivityManager().startActivity("消耗", consumableIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

			btnModule1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_yellow));
					btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_blue));
					
					// The old view is cleared first so the panel only ever holds one embedded
					// screen.
					container.removeAllViews();
					Intent consumableIt = new Intent(MatTabSwitch.this, Material.class);
					consumableIt.putExtra("materailWay", "1");
					consumableIt.putExtra("isShowTitle", false);
					consumableIt.putExtra("REVERFLAG", isReverFlag);
					consumableIt.putExtra("CUSBILLVO", cusBillVO);
					consumableIt.putExtra("CUSTASKVO", custaskVO);
					
					consumableIt.putExtra("OPENBILLVO", openBillVO);
					consumableIt.putExtra("OPENTASKVO", opentaskVO);
					
					consumableIt.putExtra("AGENTBILLVO", agentBillVO);
					consumableIt.putExtra("currBillVO", currBillVO);
					consumableIt.putExtra("specialId", specialId);
					consumableIt.putExtra("businessId", businessId);
					consumableIt.putExtra("installBillVO", installBillVO);
					
					if(deviceListStr != null)
						consumableIt.putExtra("deviceListStr", deviceListStr);
					
					consumableIt.putExtra("billId2Material", billId2Material);
					consumableIt.putExtra("isCusfault", isCusfault);
					consumableIt.putExtra("userFlag", "1");
					container.addView(getLocalActivityManager().startActivity("消耗", consumableIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

				}
			});

			// Recycle tab: builds the same extras with mode "2", then embeds the result under the
			// id "回收".
			btnModule2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_blue));
					btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_yellow));
					
					container.removeAllViews();
					Intent recycleIt = new Intent(MatTabSwitch.this, Material.class);
					recycleIt.putExtra("materailWay", "2");
					recycleIt.putExtra("isShowTitle", false);
					recycleIt.putExtra("REVERFLAG", isReverFlag);
					recycleIt.putExtra("CUSBILLVO", cusBillVO);
					recycleIt.putExtra("CUSTASKVO", custaskVO);
					recycleIt.putExtra("currBillVO", currBillVO);
					
					recycleIt.putExtra("OPENBILLVO", openBillVO);
					recycleIt.putExtra("OPENTASKVO", opentaskVO);
					
					recycleIt.putExtra("AGENTBILLVO", agentBillVO);

					recycleIt.putExtra("specialId", specialId);
					recycleIt.putExtra("businessId", businessId);
					recycleIt.putExtra("installBillVO", installBillVO);
					
					if(deviceListStr != null)
						recycleIt.putExtra("deviceListStr", deviceListStr);
					
					recycleIt.putExtra("billId2Material", billId2Material);
					recycleIt.putExtra("isCusfault", isCusfault);
					recycleIt.putExtra("userFlag", "2");
					container.addView(getLocalActivityManager().startActivity("回收", recycleIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

				}
			});
		}
		instance = this;
		
    }
	/**
	 * Changes mode from code, repeating the tab-click logic. Only the exact string "1" selects
	 * consumption; any other value selects recycle, and null throws NullPointerException. It needs
	 * the embedded branch of onCreate to have run, because only that branch looks up the buttons
	 * and the container.
	 */
	public void changeContainer(String materailWay){
		if(materailWay.equals("1")){
			btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_yellow));
			btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_blue));
			
			container.removeAllViews();
			Intent consumableIt = new Intent(MatTabSwitch.this, Material.class);
			consumableIt.putExtra("materailWay", "1");
			consumableIt.putExtra("isShowTitle", false);
			consumableIt.putExtra("REVERFLAG", isReverFlag);
			consumableIt.putExtra("CUSBILLVO", cusBillVO);
			consumableIt.putExtra("CUSTASKVO", custaskVO);
			
			consumableIt.putExtra("OPENBILLVO", openBillVO);
			consumableIt.putExtra("OPENTASKVO", opentaskVO);
			
			consumableIt.putExtra("AGENTBILLVO", agentBillVO);
			consumableIt.putExtra("specialId", specialId);
			consumableIt.putExtra("businessId", businessId);
			consumableIt.putExtra("currBillVO", currBillVO);
			consumableIt.putExtra("installBillVO", installBillVO);
			if(deviceListStr != null)
				consumableIt.putExtra("deviceListStr", deviceListStr);
			consumableIt.putExtra("billId2Material", billId2Material);
			consumableIt.putExtra("isCusfault", isCusfault);
			consumableIt.putExtra("userFlag", "1");
			container.addView(getLocalActivityManager().startActivity("消耗", consumableIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		
			
		}else{
			// Recycle branch: repaints the tabs and replaces the panel contents, just as the
			// second tab's listener does.
			btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_blue));
			btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_backgroup_yellow));
			
			container.removeAllViews();
			Intent recycleIt = new Intent(MatTabSwitch.this, Material.class);
			recycleIt.putExtra("materailWay", "2");
			recycleIt.putExtra("isShowTitle", false);
			recycleIt.putExtra("REVERFLAG", isReverFlag);
			recycleIt.putExtra("CUSBILLVO", cusBillVO);
			recycleIt.putExtra("CUSTASKVO", custaskVO);
			
			recycleIt.putExtra("OPENBILLVO", openBillVO);
			recycleIt.putExtra("OPENTASKVO", opentaskVO);
			
			recycleIt.putExtra("AGENTBILLVO", agentBillVO);

			recycleIt.putExtra("specialId", specialId);
			recycleIt.putExtra("businessId", businessId);
			recycleIt.putExtra("currBillVO", currBillVO);
			recycleIt.putExtra("installBillVO", installBillVO);
			
			if(deviceListStr != null)
				recycleIt.putExtra("deviceListStr", deviceListStr);
			
			recycleIt.putExtra("billId2Material", billId2Material);
			recycleIt.putExtra("isCusfault", isCusfault);
			recycleIt.putExtra("userFlag", "2");
			container.addView(getLocalActivityManager().startActivity("回收", recycleIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		}
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	
}
