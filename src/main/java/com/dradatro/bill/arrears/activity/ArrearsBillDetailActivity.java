/*
 * Shows one arrears-payment work order in two tabs, details and processing steps, fetched once in
 * the background when the screen opens. ArrearsBillMainDetailAsyTask calls the
 * "arrears_getDetailsInfo" service with the order's main SN. On success it fills the detail table
 * and gives the step list to StepDetailAdapter. The tab handlers in onClick read the results it
 * stores (billDetailFlag and arrearsBillStepInfoVOList) to decide whether to warn that a tab is
 * empty. The menu key builds a state-filtered action menu. Chosen items reach searchMethod, which
 * may open the camera and then passes the item to ArrearsBillBI.
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.arrears.service.ArrearsBillBI;
import com.dradatro.bill.arrears.service.ArrearsGetBillDetailParser;
import com.dradatro.bill.arrears.vo.ArrearsBillDetailInfoVO;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.arrears.vo.ArrearsBillStepInfoVO;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

public class ArrearsBillDetailActivity extends BaseActivity implements OnClickListener {

	/**
	 * Step records from the detail response. This stays null until the background task succeeds,
	 * and onClick treats null and empty the same way.
	 */
	private List<ArrearsBillStepInfoVO>					arrearsBillStepInfoVOList;
	private ArrearsBillDetailInfoVO						arrearsBillDetailInfoVO;

	/**
	 * "1" means the details are not loaded. Only a successful response that carries a non-null
	 * detail VO sets it to "0", so the details tab warns on every press until then.
	 */
	private String										billDetailFlag	= "1";

	/** 工单详情栏 */
	private LinearLayout								billdetailLL;
	/** 步骤详情栏 */
	private LinearLayout								stepdetailLL;
	/** 步骤详情列表 */
	private ListView									stepdetailLV;

	private Button										billDetailBtn;
	private Button										billStepBtn;

	private ArrearsBillInfoVO							billVO;
	private MenuCreater									menuCreater;
	private ArrearsBillBI									arrearsBillBI;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_arrears_maindetail);
		// The caller must pass the order under "billVO" inside the "bundle" extra. The title line
		// and the web-service call both dereference billVO without a null check.
		billVO = (ArrearsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		TextView titleTv = (TextView) findViewById(R.id.sys$tv_title);
		titleTv.setText("欠费缴费工单：" + billVO.getMainSn());
		menuCreater = new MenuCreater();
		arrearsBillBI = new ArrearsBillBI(this);
		billdetailLL = (LinearLayout) findViewById(R.id.arrears$billdetail_ll_container);
		stepdetailLL = (LinearLayout) findViewById(R.id.arrears$stepdetail_ll_container);
		// The details tab starts selected, so the steps container and its list are hidden until
		// the steps tab is pressed.
		stepdetailLL.setVisibility(View.GONE);
		stepdetailLV = (ListView) findViewById(R.id.arrears_stepdetail_ListView);
		stepdetailLV.setVisibility(View.GONE);
		billDetailBtn = (Button) findViewById(R.id.bill_arrears_mainDetail_billInfoTab);
		billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
		billDetailBtn.setOnClickListener(this);
		billStepBtn = (Button) findViewById(R.id.bill_arrears_mainDetail_billStepTab);
		billStepBtn.setOnClickListener(this);
		//返回按钮
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		// The fetch starts once per onCreate and runs after the views above are bound, because
		// showView writes into them.
		new ArrearsBillMainDetailAsyTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_arrears_mainDetail_billInfoTab:
			billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));// 请求详细信息tab切换背影图
			billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));// 密码信息tab切换背影图
			billdetailLL.setVisibility(View.VISIBLE);
			stepdetailLL.setVisibility(View.GONE);
			// This reads the flag left by the last fetch. A press before the fetch finishes also
			// shows the empty-details warning.
			if (billDetailFlag.equals("1")) {
				DialogUtil.displayWarning(this, "系统提示", "获取工单详情为空！", false, null);
			}
			break;
		case R.id.bill_arrears_mainDetail_billStepTab:
			billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));// 请求详细信息tab切换背影图
			billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));// 密码信息tab切换背影图
			billdetailLL.setVisibility(View.GONE);
			stepdetailLL.setVisibility(View.VISIBLE);
			// The list is made visible first and hidden again just below if there are no steps, so
			// an empty list never shows a blank frame.
			stepdetailLV.setVisibility(View.VISIBLE);
			if (arrearsBillStepInfoVOList == null
					|| (arrearsBillStepInfoVOList != null && arrearsBillStepInfoVOList.isEmpty())) {
				stepdetailLV.setVisibility(View.GONE);
				DialogUtil.displayWarning(this, "系统提示", "获取步骤信息为空！", false, null);
			}
			break;
		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public List<String> getDisabledMenuItem() {
		List<String> list = new ArrayList<String>();
		return list;
	}

	/**
	 * 根据工单状态判断哪些按钮需要屏蔽
	 * @return
	 */
	private List<String> removeMenu() {
		List<String> list = new ArrayList<String>();
		String flag = "";
		if (billVO != null) {
			flag = billVO.getProcessFlag(); //工单当前状态
		}
		if ("ACCEPT".equalsIgnoreCase(flag)) {
			list.add("IDM_PDA_ANDROID_ARREARS_REVERT");
			list.add("IDM_PDA_ANDROID_ARREARS_CHANGE");
		} else if ("REVERT".equalsIgnoreCase(flag)) {
			list.add("IDM_PDA_ANDROID_ARREARS_ACCEPT");
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only the first event of a held key is handled, so holding the key does not close the
		// screen or rebuild the menu several times. Back closes an open menu before it closes the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (menuCreater._pWin_menu == null) {
				ArrearsBillDetailActivity.this.finish();
			} else {
				menuCreater.closeMenu();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			List<String> list = removeMenu();
			// A new MenuCreater is built on every menu key press with the current state filter,
			// which replaces the instance that the back-key branch checks.
			menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_ARREARS");
			menuCreater.onCreate(list);
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 处理所选菜单项
	 */
	public void searchMethod(String menuCode) {
		//获取菜单相关信息
		MenuVO menuVO = new MenuBO().findByCode(menuCode);
		if ("IDM_PDA_ANDROID_MANAGEBILL_CAMERA".equals(menuVO.menuCode)) {
			String operateMachineIp = Session.currUserVO.mobilePhone;
			// When the user has no mobile number, the subscriber ID from TelephonyManager is sent
			// in its place as the upload phone.
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				//无手机号码时改用IMSI
				TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				operateMachineIp = tm.getSubscriberId();
			}
			camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp); //启动照相机
		}
		//按钮相关操作
		arrearsBillBI.dealBill(menuVO, billVO);
	}

	/**
	 * 启动照相机界面 
	 */
	public void camera(ArrearsBillInfoVO billVO, String actionType, String dealInfo, String UploadPhone) {
		Intent intent = new Intent(this, Camera.class);
		intent.putExtra("MainSn", billVO.getMainSn());
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("UploadPhone", UploadPhone);
		intent.putExtra("billType", "IDB_SVR_MANAGE");
		startActivity(intent);
	}

	/**
	 * 相关操作成功返回后关闭当前界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The screen closes only when a child screen returns RESULT_OK for one of these two
		// request codes. Other codes and cancellations leave it open.
		if (RESULT_OK == resultCode) {
			if (15010401 == requestCode || 15010403 == requestCode) {
				finish();
			}
		}
	}

	/**
	 * 查找工单信息
	 */
	private class ArrearsBillMainDetailAsyTask extends CommonBaseAsyTask {
		public ArrearsBillMainDetailAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse wr) {
			// The message is read up front so that the failure branch can fall back to a default
			// text when it is empty.
			String info = (String) wr.getHashMap().get("message");
			if ("0".equals(wr.getHashMap().get("status"))) {
				arrearsBillDetailInfoVO = (ArrearsBillDetailInfoVO) wr.getHashMap().get("arrearsBillDetailInfoVO");
				arrearsBillStepInfoVOList = (List<ArrearsBillStepInfoVO>) wr.getHashMap().get("arrearsBillStepInfoVOList");
				// The step list is used only when the detail VO is present. A success response
				// with no detail VO leaves billDetailFlag at "1" and shows no warning.
				if (arrearsBillDetailInfoVO != null) {
					billDetailFlag = "0";
					TableLayout container = (TableLayout) findViewById(R.id.arrears$billdetail_tl_container);
					TextView tv_failureTime = (TextView) findViewById(R.id.arrears_tv_failureTime_detail); // 故障时间
					// The failure time comes from the passed-in order rather than the response.
					// FormsUtils then fills the rest of the table from the detail VO.
					tv_failureTime.setText(billVO.getFailureTime());
					FormsUtils.BackfillForms(arrearsBillDetailInfoVO, container);
					// 回填操作记录
					if (arrearsBillStepInfoVOList != null && arrearsBillStepInfoVOList.size() > 0) {
						stepdetailLV.setAdapter(new StepDetailAdapter(arrearsBillStepInfoVOList));
					} else {
						DialogUtil.displayWarning(ArrearsBillDetailActivity.this, "系统提示", "步骤信息为空", false, null);
					}
				}
			} else {
				billDetailFlag = "1";
				if (TextUtils.isEmpty(info)) {
					info = "获取工单详情失败";
				}
				DialogUtil.displayWarning(ArrearsBillDetailActivity.this, "系统提示", info, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			// The request is keyed by the login name and the order's main SN. WsCaller sends it as
			// the current user's ID and parses the reply with ArrearsGetBillDetailParser.
			templateData.putString("MAINSN", billVO.getMainSn());
			BaseWsResponse wr = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
					new ArrearsGetBillDetailParser()).invoke("arrears_getDetailsInfo");
			return wr;
		}
	}

	/**
	 * 步骤详情
	 */
	private class StepDetailAdapter extends BaseAdapter {

		/**
		 * One holder field is shared by every row. It is reassigned on each getView call and is
		 * only valid for the row being bound.
		 */
		private ViewHolder				holder;

		/**
		 * The list is the same instance the activity holds, and it is not copied.
		 */
		List<ArrearsBillStepInfoVO>		list	= null;

		private StepDetailAdapter(List<ArrearsBillStepInfoVO> arrearsBillStepInfoVOList) {
			this.list = arrearsBillStepInfoVOList;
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
			// A row layout is inflated and its views looked up only when no recycled view is
			// given. Recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.bill_arrears_stepitem, null);
				holder.procOperName = (TextView) convertView.findViewById(R.id.arrears_tv_procOperName);
				holder.stepName = (TextView) convertView.findViewById(R.id.arrears_tv_stepName);
				holder.procTime = (TextView) convertView.findViewById(R.id.arrears_tv_procTime);
				holder.repairPostName = (TextView) convertView.findViewById(R.id.arrears_tv_repairPostName);
				holder.procOperTelphone = (TextView) convertView.findViewById(R.id.arrears_tv_procOperTelphone);
				holder.dealDesc = (TextView) convertView.findViewById(R.id.arrears_tv_procDesc);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (holder != null) {
				if (list != null && list.size() > 0) {
					ArrearsBillStepInfoVO arrearsBillStepInfoVO = list.get(position);
					if (arrearsBillStepInfoVO != null) {
						holder.procOperName.setText(arrearsBillStepInfoVO.getProcOperName());			// 办理人
						holder.stepName.setText(arrearsBillStepInfoVO.getStepName());					// 处理名称
						holder.procTime.setText(arrearsBillStepInfoVO.getProcTime());					// 处理时间
						holder.repairPostName.setText(arrearsBillStepInfoVO.getRepairPostName());		// 处理岗位
						final String phone = arrearsBillStepInfoVO.getProcOperTelphone();
						holder.procOperTelphone.setText(phone);											// 处理人电话
						// A new listener is set on each bind, so a recycled row always dials the
						// phone of the step it now shows and not the one it showed before.
						holder.procOperTelphone.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View view) {
								if (TextUtils.isEmpty(phone)) {
									Toast.makeText(ArrearsBillDetailActivity.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
								} else {
									SpannableStringBuilder text = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
									// This colors the part after the space, characters 8 to 19,
									// opaque red. That is the note that the call is recorded.
									text.setSpan(new ForegroundColorSpan(0xFFFF0000), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
									TextView view2 = new TextView(ArrearsBillDetailActivity.this);
									view2.setText(text);
									DialogUtil.displayQuestion(ArrearsBillDetailActivity.this, "系统提示", view2, 100, new OnClickListener() {
										@Override
										public void onClick(View view) {
											// The length rule decides how to dial. A number of 7
											// to 11 characters is recorded and dialled at once.
											// Anything longer opens an editable dialog so the user
											// can trim it to one number. Shorter numbers are
											// rejected. For example, 11 characters dial directly,
											// 15 open the editor, and 5 show an error.
											if (phone.length() > 6 && phone.length() < 12) {
												// The call is logged through InterfaceRecord against
												// this order's main SN before the dialler starts.
												// StringUtil4Bill.getNumber then turns the text into
												// the number placed in the tel: URI.
												new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", ArrearsBillDetailActivity.this, phone).execute();
												Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
												startActivity(intent);
											} else if (phone.length() > 11) {
												CustomDialog formDialog = new CustomDialog(ArrearsBillDetailActivity.this, R.layout.bill_contratorphone);
												formDialog.setTitle(getString(R.string.bill_phoneCall));

												final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
												tel.setText(phone);
												tel.setFocusable(true);
												tel.setEnabled(true);

												formDialog.setDescHeight(140);
												formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new OnClickListener() {
													@Override
													public void onClick(View view) {
														String telNum = tel.getText().toString();
														// The edited number must meet the same
														// 7-to-11-character rule as a direct call. If it
														// does not, only a toast is shown and the dialog
														// stays open.
														if (telNum.length() > 6 && telNum.length() < 12) {
															new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", ArrearsBillDetailActivity.this,
																	telNum).execute();
															Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
															startActivity(intent);
														} else {
															Toast.makeText(ArrearsBillDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
														}
													}
												});
												formDialog.show();
											} else {
												Toast.makeText(ArrearsBillDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
											}
										}
									}, null).setTitleIcon(R.drawable.phone);
								}
							}
						});
						holder.dealDesc.setText(arrearsBillStepInfoVO.getProcDesc());					// 处理描述
					}
				}
			}
			return convertView;
		}
	}

	/**
	 * This holds the six row views found once per inflated row, so rebinding skips findViewById.
	 */
	public final class ViewHolder {
		public TextView	procOperName;			// 办理人
		public TextView	stepName;				// 步骤名称
		public TextView	procTime;				// 办理时间
		public TextView	repairPostName;			// 处理岗位
		public TextView	procOperTelphone;		// 办理人电话
		public TextView	dealDesc;				// 处理描述
	}

}
