/*
 * Lets the user pick sub-bills (dispatch records) of one composite-install bill and send a hasten
 * request for them. On creation it fetches the sub-bill list for the bill's main serial number
 * with CompBillgetDispByMainSnAsyTask. Its showView calls createTable, which draws a header row
 * and one checkbox row per item and keeps each checkbox in checkBoxList. The confirm button
 * gathers the dispatch serial numbers of the checked rows and passes them, with the typed remark,
 * to CompBillHastenAsyTask. That task calls the hasten service, records a HASTEN action on success
 * and closes the screen once the user acknowledges.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.comp.service.CompBillgetDispByMainSnParser;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.bill.comp.vo.CompHastenDispBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：组客装工单 催单
 */
public class CompBillHastenActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText remarkET;//催单描述
	private TableLayout sunBillsTL;//子单项
	private CompBillVO billVO;//组客装传递的工单VO
	/**
	 * Set by the fetch task's showView from the service result; createTable draws its rows from
	 * it.
	 */
	private List<CompHastenDispBillVO> list;
	/**
	 * Both colors are loaded in onCreate before the fetch starts, so createTable can use them.
	 */
	private int color_title;
    private int color_value;
    private int WC=LayoutParams.WRAP_CONTENT;
    private int FP=LayoutParams.FILL_PARENT;
    /**
     * Used only for the dispatch serial number cell; the other cells use a fixed size of 13.
     */
    private int size=12;
    /**
     * Gets one checkbox per data row, in table order, each tagged with its CompHastenDispBillVO;
     * onClick reads the tags to find the checked dispatch serial numbers.
     */
    private List<CheckBox> checkBoxList=new ArrayList<CheckBox>();
    
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billhasten);
        setModuleTitle(R.string.bill_hasten, false);
        
        color_title=getResources().getColor(R.color.view_title);
        color_value=getResources().getColor(R.color.white);
        
        Intent intent = this.getIntent();
        // The launching intent must put billVO in a "bundle" extra, while the feedback screen
        // reads "b".
        Bundle myBundle = intent.getBundleExtra("bundle");
        this.billVO = (CompBillVO) myBundle.getSerializable("billVO");
        
        sunBillsTL = (TableLayout) findViewById(R.id.compBill$hasten_sunbills_tl);
        remarkET = (EditText) findViewById(R.id.compBill$hasten_remark);
        
        // The shared title-bar button sys_search serves as the confirm button here; onClick
        // matches its id.
        Button comfirn = (Button) this.findViewById(R.id.sys_search);
        comfirn.setVisibility(View.VISIBLE);
        comfirn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirn.setOnClickListener(this);
        
        Button cancel = (Button) this.findViewById(R.id.sys$btn_return);
        cancel.setOnClickListener(this);
        
        // The fetch starts right away. Until its showView builds the table, checkBoxList is empty
        // and confirm only shows the select warning.
        new CompBillgetDispByMainSnAsyTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.sys_search:
			StringBuffer stringBuffer=new StringBuffer();
			
			int isCheckedCount=0;
			for (int i = 0; i < checkBoxList.size(); i++) {
				
				if(checkBoxList.get(i).isChecked()){
					isCheckedCount++;
					// Each checked dispatch serial number is added with a trailing "$"; e.g.
					// checked rows "D1" and "D3" give "D1$D3$".
					stringBuffer.append((((CompHastenDispBillVO)checkBoxList.get(i).getTag()).getDispatchSn())).append("$");
				}
			}
			
			// With nothing checked, a warning is shown and break leaves the switch before any
			// request is sent.
			if(isCheckedCount==0){
				DialogUtil.displayWarning(this, "系统提示", "请选择子单项！", false, null);
				break;
			}
			// The "$"-joined buffer and the "$" separator go to StringUtil4Bill.dealString, and
			// its result is sent as the DispatchSn parameter.
			String dispatchSns = StringUtil4Bill.dealString(stringBuffer.toString(), "$");
			System.out.println("----dispatchSns:"+dispatchSns);
			// The remark may be empty; this screen does not check it.
			String remark = this.remarkET.getText().toString();
			
			// The argument order matters: service reads params[0] as DispatchSn and params[1] as
			// Remark.
			new CompBillHastenAsyTask(this).execute(dispatchSns, remark);
			break;
		}
	}

    /**创建表格*/
    public void createTable(List<CompHastenDispBillVO> itemVOList,TableLayout tableLayout){
    	
    	int childSize = tableLayout.getChildCount();
        // Clears the old rows, walking indexes down from the child count to 0, so each removal
        // leaves the lower indexes still to be visited unchanged.
        for(int j=childSize;j>=0;j--){
        	tableLayout.removeView(tableLayout.getChildAt(j));
        }
    	
    	TableRow tb_title = new TableRow(this);
    	
    	TextView tv_checkbox_title = new TextView(this);
    	tv_checkbox_title.setText("选择");
    	tv_checkbox_title.setTextSize(13);
	    tv_checkbox_title.setGravity(Gravity.CENTER);
	    tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
	    tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
	    tv_checkbox_title.setTextColor(this.color_title);
	    tb_title.addView(tv_checkbox_title);
	    

	    TextView tv_dispatchSn_title = new TextView(this);
	    tv_dispatchSn_title.setText("派工流水号");
	    tv_dispatchSn_title.setTextSize(13);
	    tv_dispatchSn_title.setGravity(Gravity.CENTER);
	    tv_dispatchSn_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
	    tv_dispatchSn_title.setBackgroundResource(R.drawable.shappe);
	    tv_dispatchSn_title.setTextColor(this.color_title);
	    tb_title.addView(tv_dispatchSn_title);
	    
	    TextView tv_processFlag_title = new TextView(this);
	    tv_processFlag_title.setText("工单状态");
	    tv_processFlag_title.setTextSize(13);
	    tv_processFlag_title.setGravity(Gravity.CENTER);
	    tv_processFlag_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
	    tv_processFlag_title.setBackgroundResource(R.drawable.shappe);
	    tv_processFlag_title.setTextColor(this.color_title);
	    tb_title.addView(tv_processFlag_title);
	    
	    TextView tv_curhandler_title = new TextView(this);
	    tv_curhandler_title.setText("当前处理人/部门");
	    tv_curhandler_title.setTextSize(13);
	    tv_curhandler_title.setGravity(Gravity.CENTER);
	    tv_curhandler_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
	    tv_curhandler_title.setBackgroundResource(R.drawable.shappe);
	    tv_curhandler_title.setTextColor(this.color_title);
	    tb_title.addView(tv_curhandler_title);
	    
	    
	    // The header row always comes first; the data rows below it follow the list order.
	    tableLayout.addView(tb_title, new TableLayout.LayoutParams(FP,WC));
	    
	    for(int i=0;i<itemVOList.size();i++){
		     
	    	TableRow tb = new TableRow(this);
			tb.setHorizontalGravity(Gravity.CENTER);
			
			CheckBox checkBox = new CheckBox(this);
			// The VO is stored on the checkbox so onClick can recover its dispatch serial number
			// without looking up the row index.
			checkBox.setTag(itemVOList.get(i));
			checkBoxList.add(checkBox);
			checkBox.setBackgroundResource(R.drawable.shappe);
			tb.addView(checkBox);
		     
		    TextView tv_dispatchSn = new TextView(this);
		    tv_dispatchSn.setText(itemVOList.get(i).getDispatchSn());
		    tv_dispatchSn.setTextSize(size);
		    tv_dispatchSn.setGravity(Gravity.LEFT);
		    // setGravity replaces the earlier value, so only CENTER_VERTICAL takes effect for this
		    // cell.
		    tv_dispatchSn.setGravity(android.view.Gravity.CENTER_VERTICAL); //内容垂直居中
		    tv_dispatchSn.setLayoutParams(new TableRow.LayoutParams(WC,FP));
		    tv_dispatchSn.setBackgroundResource(R.drawable.shappe);
		    tv_dispatchSn.setTextColor(this.color_value);
		    tb.addView(tv_dispatchSn);
		     
		    TextView tv_processFlag = new TextView(this);
		    tv_processFlag.setText(itemVOList.get(i).getProcessFlag());
		    tv_processFlag.setTextSize(13);
		    tv_processFlag.setTextColor(this.color_value);
		    tv_processFlag.setGravity(Gravity.CENTER); 
		    tv_processFlag.setBackgroundResource(R.drawable.shappe);
		    tv_processFlag.setLayoutParams(new TableRow.LayoutParams(WC,FP));
		    tb.addView(tv_processFlag);
		     
		    TextView tv_curhandler = new TextView(this);
		    // Java string concatenation turns a null handler or bill type into the text "null",
		    // which then falls under the red or white span.
		    String text = itemVOList.get(i).getCurhandler()+itemVOList.get(i).getBilltype();
		    SpannableStringBuilder style=new SpannableStringBuilder(text);   
		    // The last four characters are shown in red and the rest in white. For a 10-character
		    // text, 0 to 6 is white and 6 to 10 is red. Text shorter than four characters gives a
		    // negative start, which setSpan rejects.
		    style.setSpan(new ForegroundColorSpan(Color.WHITE),0,(text.length()-4),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
		    style.setSpan(new ForegroundColorSpan(Color.RED),text.length()-4,text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		    tv_curhandler.setText(style);
		    tv_curhandler.setTextSize(13);
		    tv_curhandler.setGravity(Gravity.CENTER);
		    tv_curhandler.setLayoutParams(new TableRow.LayoutParams(WC,FP));
		    tv_curhandler.setBackgroundResource(R.drawable.shappe);
		    tb.addView(tv_curhandler);
		    
		    tableLayout.addView(tb, new TableLayout.LayoutParams(FP,WC));
		     
	     }
    }
    
	/**
	 * 功能描述：工单催单异步任务
	 */
	private class CompBillHastenAsyTask extends CommonBaseAsyTask {
		
		public CompBillHastenAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			Object status=resultResponse.getHashMap().get("status");
			// Only status "0" counts as success, and the HASTEN action is recorded only then.
			if("0".equals(status)){
				//记录催单动作
				new CommonActionRegisterAsyTask().execute(CompBillHastenActivity.this.billVO.getMainSn(), "HASTEN", "IDM_PDA_ANDROID_COMPBILL", "");
				
				DialogUtil.displayWarning(CompBillHastenActivity.this, "系统提示",
						"催单成功！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CompBillHastenActivity.this.finish();
							}
						});
			}else{
				// A non-empty server message is shown as it is; otherwise the generic failure text
				// is used.
				String message=(String) resultResponse.getHashMap().get("message");
				if(!TextUtils.isEmpty(message)){
					DialogUtil.displayWarning(CompBillHastenActivity.this, "系统提示", message, false, null);
				}else{
					DialogUtil.displayWarning(CompBillHastenActivity.this, "系统提示", "催单失败！", false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// This request uses mixed-case keys, unlike the uppercase "MAINSN" of the list fetch.
			templateData.putString("MainSn", CompBillHastenActivity.this.billVO.getMainSn());
			templateData.putString("DispatchSn", params[0]);
			templateData.putString("Operator", Session.currUserVO.userId);
			templateData.putString("IpAddress", "[PDA]"+NativeNetMap.getPsdnIp());
			templateData.putString("Remark", params[1]);
			
			// CommonWsResponseParserForResultCode builds the map whose "status" and "message"
			// showView reads.
			BaseWsResponse result = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParserForResultCode())
					.invoke("compBill_hasten");
			return result;
		}
		
	}
	
	/**
	 * 按主单号获取子单列表的异步任务
	 */
	private class CompBillgetDispByMainSnAsyTask extends CommonBaseAsyTask{

		public CompBillgetDispByMainSnAsyTask(Activity activity){
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The message is read before the status check so the same server text can serve both
			// the empty-list and the failure warnings, falling back to fixed defaults.
			String message = (String)resultResponse.getHashMap().get("message");
			if("0".equals(resultResponse.getHashMap().get("status"))){
				// The parser's map value is cast without a check and kept in the field list.
				list = (List<CompHastenDispBillVO>)resultResponse.getHashMap().get("list");
				// A successful call with a null or empty list only warns; the table is left as it
				// was.
				if(list==null||list.size()<=0){
					if(TextUtils.isEmpty(message))
						message = "获取子单为空！";
					DialogUtil.displayWarning(CompBillHastenActivity.this, getResources().getString(R.string.system_tip),
							message, false, null);
				}
				else{
					createTable(list,sunBillsTL);
				}
			}
			else{
				if(TextUtils.isEmpty(message))
					message = "获取子单失败！";
				DialogUtil.displayWarning(CompBillHastenActivity.this, getResources().getString(R.string.system_tip),
						message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData2 = new TemplateData();
			// Only the main serial number is sent; the service returns that bill's sub-bills.
			templateData2.putString("MAINSN", billVO.getMainSn());
			BaseWsResponse result = new WsCaller<>(templateData2,
					Session.currUserVO.userId, new CompBillgetDispByMainSnParser())
					.invoke("compBill_gethastenlist");
			return result;
		}
	} 

}
