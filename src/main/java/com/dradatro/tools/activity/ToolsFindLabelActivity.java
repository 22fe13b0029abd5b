/*
 * Finds GIS fibre-route label information from one or more scanned or typed barcodes. Codes come
 * from the infrared scanner (button or key code 212), from the framework scanner through
 * onScanned, or from typing. Scans are deduplicated in scanCodeStore and shown in the edit text.
 * The search button sends the edit text's content as "scanLabel" to the
 * "common_bill_operate_findLabel" service. The task's showView registers the action under a module
 * chosen from billType and renders each returned GisLabelInfoVO as rows in a table.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.BillOperateFindLabelWsResponseParser;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.vo.GisLabelInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

import java.util.List;

/**
 * 查找Gis光路 Activity类
 *
 ***/
public class ToolsFindLabelActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Accumulates accepted codes, each followed by a comma, such as "A1,B2,". It is shared by
     * onBtnScan and onScanned, which both use it for the duplicate check.
     */
    private StringBuffer scanCodeStore = null;

	private EditText editText;
	
	private String mainSn = "";
	private String regionId = "";
	private String billType = "";
	/**
	 * Set by the task's showView from the response map before createTable is called.
	 */
	List<GisLabelInfoVO> gisLabelInfoVOList;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_common_findlabel);
        setModuleTitle(R.string.tools_common_findlabel_title, false);
        
        // 获取Intent传递的参数    
        mainSn = getIntent().getStringExtra("mainSn");
        // getStringExtra returns null when an extra is absent, so these fields may hold null
        // rather than their "" defaults.
        regionId = getIntent().getStringExtra("regionId");
        billType = getIntent().getStringExtra("billType");
        
        initAcceptView();
        // Created after the views are set up; both scan paths check it for null before use.
        scanCodeStore = new StringBuffer();
    }

    private void initAcceptView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        
        editText = (EditText) findViewById(R.id.tools_common_operate_findlabel_content);
        
        //初始化光电扫描按钮
	        Button redScanBtn = (Button) findViewById(R.id.tools_common_operate_redscanbtn);
	        redScanBtn.setOnClickListener(this);
        
        Button scanBtn = (Button) findViewById(R.id.tools_common_operate_scanbtn);
        scanBtn.setOnClickListener(this);
        
        Button queryBtn = (Button) findViewById(R.id.sys_search);
        queryBtn.setVisibility(View.VISIBLE);
        queryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return: {   // 返回
            finish();
            break;
        }
        case R.id.sys_search: {
            // 输入框内是否有效？
            String codeContentEdit = editText.getText().toString();
            if (TextUtils.isEmpty(codeContentEdit)) {
                DialogUtil.displayWarning(this, "系统提示", "条形码不能为空！", false, null);
                return;
            }
            try {
	            TemplateData templateData = new TemplateData();
	            templateData.putString("userId", Session.currUserVO.userId);
				templateData.putString("mainSn", mainSn);
				templateData.putString("scanLabel", codeContentEdit);
				
				new BillOperateQuerySourceAsyncTask(
						templateData, this).execute();
			} catch( Exception e ) {
				e.printStackTrace();
			}
            break;
        }
        case R.id.tools_common_operate_redscanbtn: {    // 红外光电扫码按钮
            onBtnScan();
            break;
        }
        case R.id.tools_common_operate_scanbtn: {     // 多功能扫码按钮
        	startScanner();
            break;
        }
        default:
            break;
        }
    }
    
    
    private void onBtnScan() {
    	try {
	    	String barcodeResult;
	    	// The device model decides which scanner library reads the barcode; every other model
	    	// uses BarCodeAPI.
	    	if ("Full Android on SMDKV210".equals(Build.MODEL)) {
	    		barcodeResult = ScanServiceFacade.scan(20);
	    	} else {
	    		barcodeResult = BarCodeAPI.SCAN();
	    	}
	    	if(!TextUtils.isEmpty(barcodeResult)) {
	    		// The duplicate check matches whole stored entries only. After "41234," a scan of
	    		// "41234" is ignored without a sound, while "123" is added.
	    		if (null != scanCodeStore && ("," + scanCodeStore.toString()).indexOf("," + barcodeResult + ",") < 0) {
					// 播放提示音
					TipHelper.playSound(this);
		  			// The trailing comma keeps the ",code," match in the duplicate check valid for
		  			// the newest entry. The edit text shows StringUtil4Bill.dealString's result,
		  			// not the raw store.
		  			scanCodeStore.append(barcodeResult);
		  			scanCodeStore.append(",");
		  			editText.setText(StringUtil4Bill.dealString(scanCodeStore.toString(),","));
		  		}
	    	}
    	} catch(Exception e) {
    		// Any exception thrown while scanning is reported in a dialog instead of ending the
    		// activity.
    		e.printStackTrace();
            DialogUtil.displayWarning(this, "系统信息", "启动红外线扫描出现异常！", false, null);
    	}
    }
    
    @Override
    public void onScanned(String scanResult) {
    	super.onScanned(scanResult);
    	 // Uses the same whole-entry duplicate check as onBtnScan but rejects only null, so an
    	 // empty result is not filtered out here.
    	 if (null != scanResult && null != scanCodeStore && ("," + scanCodeStore.toString()).indexOf("," + scanResult + ",") < 0) {
			// 播放提示音
			TipHelper.playSound(ToolsFindLabelActivity.this);
 			scanCodeStore.append(scanResult);
 			scanCodeStore.append(",");
 			editText.setText(StringUtil4Bill.dealString(scanCodeStore.toString(),","));
 		}
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
    	// Key code 212 on ACTION_DOWN starts the same infrared scan as the button; the event is
    	// still passed on to super.
    	if (keyCode == 212) {
    		if (event.getAction() == KeyEvent.ACTION_DOWN) {
    			onBtnScan();
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    private class BillOperateQuerySourceAsyncTask extends CommonBaseAsyTask {
        TemplateData templateData = null;

        public BillOperateQuerySourceAsyncTask(TemplateData templateData, Activity hostActivity) {
        	this.templateData = templateData;
        	activity = hostActivity;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
        	// A null response is treated as a failure and gets its own message.
        	if (resultResponse != null) {
	        	if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// billType picks the module name used for action registration. Any other
					// value, including null, registers under the tools module with an empty mainSn
					// and regionId.
					if ("CUSFAULT".equalsIgnoreCase(billType)) {
						new CommonActionRegisterAsyTask().execute(mainSn, "FINDLABEL", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
					} else if ("OPEN".equalsIgnoreCase(billType)) {  // 开通工单
						new CommonActionRegisterAsyTask().execute(mainSn, "FINDLABEL", "IDM_PDA_ANDROID_BILL_OPEN", regionId);
					} else {
						new CommonActionRegisterAsyTask().execute("", "FINDLABEL", "IDM_PDA_ANDROID_TOOLS", "");
					}
					
					// The parser stores the list under "gisLabelInfoVOList"; a null value is
					// reported as a parse error instead of drawing an empty table.
					gisLabelInfoVOList =
		                    (List<GisLabelInfoVO>)resultResponse.getHashMap().get("gisLabelInfoVOList");
					if (gisLabelInfoVOList != null) {
						TableLayout container = (TableLayout) findViewById(R.id.tools_common_operatefindlabel_t2_container);
						createTable(gisLabelInfoVOList, container);
					} else {
						DialogUtil.displayWarning(ToolsFindLabelActivity.this, "系统提示", "GIS光路信息解析出错，请联系GIS厂家！", false, null);
					}
	        	} else {
	        		// When "message" is absent, string concatenation shows the text "null" after
	        		// the reason prefix.
	        		String messageStr = (String) resultResponse.getHashMap().get("message");
	        		DialogUtil.displayWarning(ToolsFindLabelActivity.this, "系统提示", "获取GIS光路信息失败！原因：" + messageStr, false, null);
	        	}
        	} else {
				DialogUtil.displayWarning(ToolsFindLabelActivity.this, "系统提示", "获取GIS光路信息失败，请联系GIS厂家！", false, null);
        	}
        }

        @Override
        protected BaseWsResponse service( String... params ) {
        	BaseWsResponse response = 
            new WsCaller<>(templateData, Session.currUserVO.userId, 
            		new BillOperateFindLabelWsResponseParser()).invoke("common_bill_operate_findLabel");
        	return response;
        }
    }

	/**
	 * Rebuilds the table: it removes every existing row, adds seven label/value rows per
	 * GisLabelInfoVO, then adds one spacer row at the end. An empty list leaves only the spacer.
	 */
	private void createTable(List<GisLabelInfoVO> gisLabelInfoVOList, TableLayout container) {
		// 先清空表格
		int index = container.getChildCount();
		// Removing from the highest index down keeps the indexes of the remaining children
		// unchanged while views are removed.
		for (int i = index; i>=0; i--) {
			 container.removeView(container.getChildAt(i));
		}
		if (gisLabelInfoVOList != null) {
			for (GisLabelInfoVO gisLabelInfoVO : gisLabelInfoVOList) {
				// The value order must match circuitRouteTitle2 position by position, because both
				// arrays are read with the same index j.
				String[] newCircuitRoute2 = {
						gisLabelInfoVO.getYzbq(), 
						gisLabelInfoVO.getSnno(),
						gisLabelInfoVO.getGlCode(),
						gisLabelInfoVO.getGrbm(), 
						gisLabelInfoVO.getAdInfo(), 
						gisLabelInfoVO.getBdInfo(),
						gisLabelInfoVO.getAzdz()
				};
				// 标题
				String[] circuitRouteTitle2 = {
						"现标签编码：", 
						"接入账号：", 
						"关联号码：", 
						"光路编码：", 
						"A端信息：", 
						"B端信息：",
						"装机地址："
						};
				for (int j = 0; j < newCircuitRoute2.length; j++) {
					TableRow tb = new TableRow(this); //创建一个TableRow实例
					TextView tv_name = new TextView(this);
					TextView tv_value = new TextView(this);
					tv_value.setTextSize(14F);
					tv_value.setEms(10);
					tv_value.setTextColor(getResources().getColor(R.color.white));
					tv_name.setGravity(Gravity.RIGHT);
					tv_name.setText(circuitRouteTitle2[j]);
					tv_value.setText(newCircuitRoute2[j]);
					tb.addView(tv_name);
					tb.addView(tv_value);
					tb.setBackgroundResource(R.drawable.shappe);
					container.addView(tb, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				}
			}
			//加入间隔
			TableRow tb1 = new TableRow(this);
			TextView tv_bank1 = new TextView(this);
			tv_bank1.setText("");
			tb1.addView(tv_bank1);
			container.addView(tb1, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		}
	}
	
	
}
