/*
 * Lets the user cancel one sub-bill (dispatch item) of a complaint bill. onCreate reads the bill
 * and its dispatch list from the intent and builds a table with one check box per dispatch. Each
 * check box is tagged with its dispatch VO. onClick keeps at most one box checked, and on confirm
 * takes the checked dispatch's serial and the typed reason. It then passes both to
 * CompBillCancelAsyTask, which sends the cancel request and closes the screen on success.
 * checkBoxList is the shared state between the table builder and the click handler.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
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
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.bill.comp.vo.CompHastenDispBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

import java.util.ArrayList;
import java.util.List;

public class CompBillCancelActivity extends BaseActivity implements View.OnClickListener{
	private int WC = TableRow.LayoutParams.WRAP_CONTENT;
	private int FP = TableRow.LayoutParams.FILL_PARENT;
	/**
	 * Text size for the dispatch serial cells only; the other cells use 13.
	 */
	private int size = 12;
	
	private int color_value,color_title;
	/**
	 * Dispatch items shown as rows, read from the "dispList" serializable in the "bundle" extra.
	 */
	private List<CompHastenDispBillVO> list;
	private CompBillVO billVO;
	
	private TableLayout sunBillsTL;
	private EditText reasonET;
	/**
	 * Filled by createTable in row order; onClick walks it both to find the selection and to
	 * enforce single selection.
	 */
	private List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billcancel);
		setModuleTitle(R.string.bill_cancel, false);
		
		color_title = getResources().getColor(R.color.view_title);
		color_value = getResources().getColor(R.color.white);
		
		billVO = (CompBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		list = (List<CompHastenDispBillVO>) getIntent().getBundleExtra("bundle").getSerializable("dispList");
		
		sunBillsTL = (TableLayout) findViewById(R.id.compBill$cancel_sunbills_tl);
		reasonET = (EditText) findViewById(R.id.compBill$bill_cancel_reason);
		
		Button comfirn = (Button) findViewById(R.id.sys_search);
		comfirn.setVisibility(View.VISIBLE);
		comfirn.setBackgroundResource(R.drawable.bill_comfirn);
		comfirn.setOnClickListener(this);
		
		Button cancel = (Button) findViewById(R.id.sys$btn_return);
		cancel.setOnClickListener(this);
		
		// Must run after the colors are loaded, because the cells take their text colors from
		// them.
		createTable(list, sunBillsTL);
	}
	

	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sys$btn_return:
				this.finish();
				break;
				
			case R.id.sys_search:
				// Counts the checked boxes only to detect "none selected"; the click handling
				// below leaves at most one checked, so dispatchSn comes from that single box.
				int isCheckedCount = 0;
				String  dispatchSn = "";
				for(int i=0; i<checkBoxList.size(); i++){
					if(checkBoxList.get(i).isChecked()){
						isCheckedCount++;
						dispatchSn= ((CompHastenDispBillVO) checkBoxList.get(i).getTag()).getDispatchSn();
					} 
				}
				if(isCheckedCount == 0){
					DialogUtil.displayWarning(this, "系统提示", "请选择需要取消的子单项！", false, null);
					return;
				}
				
				String reason = reasonET.getText().toString();
				if(TextUtils.isEmpty(reason)){
					DialogUtil.displayWarning(this, "系统提示", "请填写“取消原因”！", false, null);
					return;
				}
				
				// Params are ordered: serial first, reason second, matching params[0] and
				// params[1] in service.
				new CompBillCancelAsyTask(CompBillCancelActivity.this).execute(dispatchSn, reason);
				break;
			
			}
		// Runs for every click, including clicks on check boxes, which the switch ignores. The
		// clicked box becomes checked and all others are unchecked, making the boxes act like
		// radio buttons.
		for(int i=0; i<checkBoxList.size(); i++){
			if(v == checkBoxList.get(i)){
				checkBoxList.get(i).setChecked(true);
			} else {
				checkBoxList.get(i).setChecked(false);
			}
		}
	}
	
	
	/**
	 * Sends the cancel request for one dispatch and reports the result.
	 */
	private class CompBillCancelAsyTask extends CommonBaseAsyTask{
        public CompBillCancelAsyTask(Activity activity) {
           this.activity = activity;
        }
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("MainSn", billVO.getMainSn());
			templateData.putString("DispatchSn", params[0]);
			templateData.putString("Operator", Session.currUserVO.userId);
			templateData.putString("IpAddress", "[PDA]"+NativeNetMap.getPsdnIp());
			templateData.putString("Remark", params[1]);
			WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(
					templateData,
					Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode());
			BaseWsResponse response = ws.invoke("compBill_cancel");
			return response;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null){
				// Status "0" means success: the CANCELBILL action is registered, and the screen
				// closes when the dialog is dismissed. A null response shows nothing.
				if("0".equals(resultResponse.getHashMap().get("status"))){
					CommonActionRegisterAsyTask asyTask = new CommonActionRegisterAsyTask();
					asyTask.execute(billVO.getMainSn(), "CANCELBILL", "IDM_PDA_ANDROID_COMPBILL", "");
					DialogUtil.displayWarning(CompBillCancelActivity.this, "系统提示", "工单取消成功！", false, new View.OnClickListener() {
						public void onClick(View v) {
							CompBillCancelActivity.this.finish();
						}
					});
				}else{
					String message = (String) resultResponse.getHashMap().get("message");
					if(TextUtils.isEmpty(message)){
						// Used when the server gives no message text.
						message = "工单取消失败！";
					}
					DialogUtil.displayWarning(CompBillCancelActivity.this, "系统提示", message, false, null);
				}
			}
		}
	}
	
	
	/**
	 * 创建table
	 */
	public void createTable(List<CompHastenDispBillVO> itemVOList, TableLayout container){
		// 清空TableLayout
		int index = container.getChildCount();
		// Removes the rows from the last index down to 0, so removals do not shift the positions
		// still to be visited.
		for (int i = index; i >= 0; i--) {
			container.removeView(container.getChildAt(i));
		}
		
		// Header row with four columns: select, dispatch serial, bill status, and current
		// handler/department. The data rows below add their cells in the same order.
		TableRow tb_title = new TableRow(this);
		
		TextView tv_checkbox_title = new TextView(this);
		tv_checkbox_title.setText("选择");
		tv_checkbox_title.setTextSize(13);
		tv_checkbox_title.setGravity(Gravity.CENTER);
		tv_checkbox_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
		tv_checkbox_title.setTextColor(color_title);
		tb_title.addView(tv_checkbox_title);
				
		TextView tv_dispatchSn_title = new TextView(this);
		tv_dispatchSn_title.setText("派工流水号");
		tv_dispatchSn_title.setTextSize(13);
		tv_dispatchSn_title.setGravity(Gravity.CENTER);
		tv_dispatchSn_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_dispatchSn_title.setBackgroundResource(R.drawable.shappe);
		tv_dispatchSn_title.setTextColor(color_title);
		tb_title.addView(tv_dispatchSn_title);
		
		TextView tv_processFlag_title = new TextView(this);
		tv_processFlag_title.setText("工单状态");
		tv_processFlag_title.setTextSize(13);
		tv_processFlag_title.setGravity(Gravity.CENTER);
		tv_processFlag_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_processFlag_title.setBackgroundResource(R.drawable.shappe);
		tv_processFlag_title.setTextColor(color_title);
		tb_title.addView(tv_processFlag_title);
		
		TextView tv_curhandler_title = new TextView(this);
		tv_curhandler_title.setText("当前处理人/部门");
		tv_curhandler_title.setTextSize(13);
		tv_curhandler_title.setGravity(Gravity.CENTER);
		tv_curhandler_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_curhandler_title.setBackgroundResource(R.drawable.shappe);
		tv_curhandler_title.setTextColor(color_title);
		tb_title.addView(tv_curhandler_title);
		
		container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
		
		for (int i = 0; i < itemVOList.size(); i++) {
			TableRow tb = new TableRow(this);
			tb.setHorizontalGravity(Gravity.CENTER);
			
			CheckBox checkBox = new CheckBox(this);
			// The tag carries the whole dispatch VO, which lets onClick read the serial of the
			// checked row without a separate index map.
			checkBox.setTag(itemVOList.get(i));
			checkBoxList.add(checkBox);
			checkBox.setBackgroundResource(R.drawable.shappe);
			tb.addView(checkBox);
			
			TextView tv_dispatchSn = new TextView(this);
			tv_dispatchSn.setText(itemVOList.get(i).getDispatchSn());
			tv_dispatchSn.setTextSize(size);
			tv_dispatchSn.setGravity(Gravity.LEFT);
			tv_dispatchSn.setGravity(Gravity.CENTER_VERTICAL);
			tv_dispatchSn.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_dispatchSn.setBackgroundResource(R.drawable.shappe);
			tv_dispatchSn.setTextColor(color_value);
			tb.addView(tv_dispatchSn);
			
			TextView tv_processFlag = new TextView(this);
			tv_processFlag.setText(itemVOList.get(i).getProcessFlag());
			tv_processFlag.setTextSize(13);
			tv_processFlag.setTextColor(color_value);
			tv_processFlag.setGravity(Gravity.CENTER);
			tv_processFlag.setBackgroundResource(R.drawable.shappe);
			tv_processFlag.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tb.addView(tv_processFlag);
			
			TextView tv_curhandler = new TextView(this);
			// Shows the handler followed by the bill type in one cell.
			String text = itemVOList.get(i).getCurhandler()+itemVOList.get(i).getBilltype();
			SpannableStringBuilder style=new SpannableStringBuilder(text);
			// The last four characters, taken to be the bill type, are colored red and everything
			// before them white. For "DeptAType", "Dept" is white and "Type" is red.
			style.setSpan(new ForegroundColorSpan(Color.WHITE), 0,text.length()-4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.RED),text.length()-4,text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv_curhandler.setText(style);
			tv_curhandler.setTextSize(13);
			tv_curhandler.setGravity(Gravity.CENTER);
			tv_curhandler.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_curhandler.setBackgroundResource(R.drawable.shappe);
			tb.addView(tv_curhandler);
			
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
		
		// Listeners are attached after every row exists, so each click reaches onClick, where the
		// single-selection loop is applied.
		for(int i=0; i<checkBoxList.size(); i++){
			checkBoxList.get(i).setOnClickListener(this);
		}
	}
}
