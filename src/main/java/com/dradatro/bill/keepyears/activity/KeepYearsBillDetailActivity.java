/*
 * Shows the details of one keep-years bill and lets the user act on it from a menu. onCreate reads
 * the bill passed in the intent and starts BillDetailTask, which calls the
 * "keepyears_getDetailsInfo" service. On a "0" status the task stores the detail VO and step list,
 * then calls initUI; inflaterView turns those fields into flipper pages (details first, steps
 * second if there are any). The menu key builds a module menu whose hidden items depend on the
 * bill's process flag, and phone numbers in step rows can be dialled after a confirmation.
 */
package com.dradatro.bill.keepyears.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.keepyears.service.KeepYearsBillBI;
import com.dradatro.bill.keepyears.service.KeepYearsBillGetDetailsParser;
import com.dradatro.bill.keepyears.vo.KeepYearsBillDetailInfoVO;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.bill.keepyears.vo.KeepYearsBillStepInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 *  续包年工单取详情Activity
 */
public class KeepYearsBillDetailActivity extends BillDetailsBaseActivity {

	/**
	 * Pages collected by inflaterView, in the order they are later added to the flipper.
	 */
	private List<View> arrViews = null;
	private KeepYearsBillDetailInfoVO billDetailVO;
	/**
	 * Null until BillDetailTask succeeds; inflaterView adds a step page only when this list is
	 * non-empty.
	 */
	private List<KeepYearsBillStepInfoVO> list; //处理步骤

	private ListView stepListView;
	
	private KeepYearsBillInfoVO billVO;
	
	private KeepYearsBillBI keepYearsBillBI;

	/**
	 * Starts as a menu-less instance so onKeyDown can check for an open popup before the menu key
	 * has ever been pressed.
	 */
	private MenuCreater menuCreater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put a Bundle under "bundle" holding the bill under "billVO"; if either
		// is missing this line throws.
		billVO =  (KeepYearsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		setModuleTitle("续包年工单：" + billVO.getMainSn(), false);
		
		keepYearsBillBI = new KeepYearsBillBI(this);
		arrViews = new ArrayList<View>();
		menuCreater = new MenuCreater();
		
		new BillDetailTask(this).execute();
	}

	@Override
	protected void inflaterView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// Nothing is inflated when the detail request failed, so the flipper then stays empty.
		if( billDetailVO != null){
			
			//工单详情
			View viewDetail = inflater.inflate(R.layout.bill_keepyears_billdetail, null);
			TableLayout detailTL = (TableLayout) viewDetail.findViewById(R.id.keepyears$detail_tl_container);
			// Fills the detail table's fields from the VO's values.
			FormsUtils.BackfillForms(billDetailVO, detailTL);
			arrViews.add(viewDetail);
			
			//获取步骤信息
			if( list != null && list.size() > 0){
				View viewItem = inflater.inflate(R.layout.bill_keepyears_billstepinfo, null);
				stepListView =(ListView) viewItem.findViewById(R.id.keepyears$stepdetail_ListView);
				stepListView.setAdapter(new KeepYearsBillDetailActivity.StepDetailAdapter(list));
				arrViews.add(viewItem);
			}
			
			// Adds every page collected so far, in list order.
			addFlipperViews(arrViews);
		}
	}
	
	public void addFlipperViews(List<View> arrayViews) { 
	    for (int i = 0; i < arrayViews.size(); i++) {      
	    	flipper.addView(arrayViews.get(i));
	    } 
	}
	
    /**
     * 获取需要屏蔽的主菜单ID
     */
	@Override
	public List<String> getDisabledMenuItem() {
		List<String> list = new ArrayList<String>();
		return list;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
 		// Key events this screen does not handle return false, so the system still processes them.
 		boolean result = true;
        
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back closes an open menu popup first; it finishes the screen only when no popup is
			// showing.
			if (menuCreater._pWin_menu == null) {
				finish();
			} else {
				menuCreater.closeMenu();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU	&& event.getRepeatCount() == 0) {
			// A new MenuCreater is built on each menu press, so the hidden items always follow the
			// bill's current process flag.
			List<String> disabledMenuItem = removeMenu();
			String moduleId = "IDM_PDA_ANDROID_KEEPYEARS";
			menuCreater = new MenuCreater(this, moduleId);
			menuCreater.onCreate(disabledMenuItem);
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * 根据工单状态过滤菜单项
	 */
	private List<String> removeMenu() {
		List<String> list = new ArrayList<String>();
		
			// Menu items hidden per status: "ACCEPT" hides REVERT; "ATTEMPER" hides REVERT and
			// BACKBILL; any other status, including null, hides nothing.
			String billStatus = billVO.getProcessFlag(); // 工单状态
			
			if ("ACCEPT".equalsIgnoreCase(billStatus)) {
				list.add("IDM_PDA_ANDROID_KEEPYEARS_REVERT");
			} else if ("ATTEMPER".equalsIgnoreCase(billStatus)) {
				list.add("IDM_PDA_ANDROID_KEEPYEARS_REVERT");
				list.add("IDM_PDA_ANDROID_KEEPYEARS_BACKBILL");
			}
		return list;
	}
	
	
	public void searchMethod(String menuCode)  {
		MenuBO menuBO = new MenuBO();
		MenuVO menuVO = menuBO.findByCode(menuCode);
		// Looks up the menu entry for the chosen code and hands it, together with this bill, to
		// the business helper that performs the action.
		keepYearsBillBI.dealBill(menuVO,billVO);
	}
	
	/**
	 * 单据操作结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either of the two request codes returning RESULT_OK closes this detail screen. Other
		// codes, or a cancelled result, leave it open.
		if ((requestCode == 14112501 || requestCode == 14112502)
				&& resultCode == Activity.RESULT_OK) {
			finish();
		}
		
	}
	
	/***ListViewAdapter***/
	public final class ViewHolder {
		public TextView stepName;
		public TextView procTime;       
		public TextView procOperName;

		public TextView procOperTelphone;
		public TextView repairPostName;
		public TextView procDesc;
	}
	
	private class StepDetailAdapter extends BaseAdapter {
		
		List<KeepYearsBillStepInfoVO> list = null;
		private ViewHolder holder;
		
		private StepDetailAdapter(List<KeepYearsBillStepInfoVO> stepInfoVOList){
			this.list = stepInfoVOList;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater()
						.inflate(R.layout.bill_common_stepitem, null);
			}

			// A new holder is created on every call and the views are looked up again, so recycled
			// rows always show the current position's data.
			holder = new ViewHolder();
			
			holder.stepName = (TextView) convertView.findViewById(R.id.common_tv_actiontypename);
			holder.stepName.setText(list.get(position).getStepName());
			
			holder.procTime = (TextView) convertView.findViewById(R.id.common_tv_operatetime);
			holder.procTime.setText(list.get(position).getProcTime());
			
			holder.procOperName = (TextView) convertView.findViewById(R.id.common_tv_operateusername);
			holder.procOperName.setText(list.get(position).getProcOperName());
			
			holder.procOperTelphone = (TextView) convertView.findViewById(R.id.common_tv_procopertelPhone);
			// A null phone becomes "", so the click handler below only has to test for empty.
			final String phone = (TextUtils.isEmpty(list.get(position).getProcOperTelphone())) ? "" : list.get(position).getProcOperTelphone();
			holder.procOperTelphone.setText(phone);
			// The listener is set again on every bind, so a recycled row dials the number of the
			// step it now shows.
			holder.procOperTelphone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(phone)) {
						Toast.makeText(KeepYearsBillDetailActivity.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
					} else {

						SpannableStringBuilder ssb = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
						// Indexes 8 to 19 cover the text after the space, which is 11 characters
						// and ends the 19-character string. That part is shown in red.
						ssb.setSpan(new ForegroundColorSpan(Color.RED), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置textView的前景色为红色

						TextView viewTv = new TextView(KeepYearsBillDetailActivity.this);
						viewTv.setText(ssb);

						DialogUtil.displayQuestion(KeepYearsBillDetailActivity.this, "系统提示", viewTv, 100, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Numbers of 7 to 11 characters are logged as a "ONE_CALL" record
								// and then dialled directly. Longer numbers open an editable
								// dialog so the user can trim them. Shorter ones only show an
								// error toast.
								if (phone.length() > 6 && phone.length() < 12) {
									new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", KeepYearsBillDetailActivity.this, phone).execute();
									Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
									startActivity(intent);
								} else if (phone.length() > 11) {
									final CustomDialog formDialog = new CustomDialog(KeepYearsBillDetailActivity.this, R.layout.bill_contratorphone);
									formDialog.setTitle(getString(R.string.bill_phoneCall));
									final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
									tel.setText(phone);
									tel.setFocusable(true);
									tel.setEnabled(true);
									formDialog.setDescHeight(140);
									formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											String telNum = tel.getText().toString();
											// The edited number must pass the same 7 to 11
											// character check before it is recorded and dialled.
											if (telNum.length() > 6 && telNum.length() < 12) {
												new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", KeepYearsBillDetailActivity.this, telNum).execute();
												Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
												startActivity(intent);
											} else {
												Toast.makeText(KeepYearsBillDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
											}
										}
									});
									formDialog.show();

								} else {
									Toast.makeText(KeepYearsBillDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
								}
							}
						}, null).setTitleIcon(R.drawable.phone);
					}
					
				}
			});
			
			holder.repairPostName = (TextView) convertView.findViewById(R.id.common_tv_currdealuserunit);
			holder.repairPostName.setText(list.get(position).getRepairPostName());
			
			holder.procDesc = (TextView) convertView.findViewById(R.id.common_tv_procdesc);
			holder.procDesc.setText(list.get(position).getProcDesc());
			
			return convertView;
		}
	}
	
	/**
	 *  获取详情
	 */
	private class BillDetailTask extends CommonBaseAsyTask {

		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The request is keyed by the logged-in user's ID and the bill's main serial number.
			templateData.putString("USERID", Session.currUserVO.userId);//工号
			templateData.putString("MAINSN", billVO.getMainSn());//MainSn
        	
        	WsCaller<KeepYearsBillDetailInfoVO> invoker = new WsCaller<KeepYearsBillDetailInfoVO>(templateData,
                    Session.currUserVO.userId, new KeepYearsBillGetDetailsParser());

        	return invoker.invoke("keepyears_getDetailsInfo");
		}

		@Override
		public void showView(BaseWsResponse response) {
			// Only status "0" counts as success. Any other status leaves the fields null and shows
			// a warning dialog instead of building pages.
			if ("0".equals(response.getHashMap().get("status"))) {
				billDetailVO = (KeepYearsBillDetailInfoVO) response.getHashMap().get("keepYearsBillDetailInfoVO");
				// Both fields are set before initUI is called, so they are in place when the pages
				// are built.
				list= (List<KeepYearsBillStepInfoVO>) response.getHashMap().get("list");
				
				initUI();
			} else {
				DialogUtil.displayWarning(KeepYearsBillDetailActivity.this, "系统提示", "获取工单详情失败！", false, null);
			}
		}
	}
}
