/*
 * Shows one resource-supplement work order. It takes the order from the launching intent and
 * fetches its detail record and processing history through BillDetailTask. On status "1" it fills
 * a form page and, when there is history, a step-list page into the flipper. Each step's phone
 * number can be called after a confirmation dialog. The menu key builds the order's action menu,
 * with items disabled by removeMenu from the finish flag, process flag and receiving operator, and
 * searchMethod passes a chosen menu code to ResAddBillBI.
 */
package com.dradatro.bill.resadd.activity;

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
import com.dradatro.bill.resadd.service.ResAddBillBI;
import com.dradatro.bill.resadd.service.ResAddGetDetailsParser;
import com.dradatro.bill.resadd.vo.ResAddBillDetailInfoVO;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.bill.resadd.vo.ResAddStepInfoVO;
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
 * 资源增补单
 * 工单详细信息
 */
public class ResAddBillDetails extends BillDetailsBaseActivity {
	/******工单基本信息***********/
	private ResAddBillVO billVO;
	private ResAddBillDetailInfoVO resAddBillDetailInfoVO;
	private List<ResAddStepInfoVO> resAddStepInfoVOList;
	private List<View> arrViews = null;
	private MenuCreater menuCreater;
	private ResAddBillBI resAddBillBI;
	private ListView stepListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent it = this.getIntent();
		Bundle b = it.getBundleExtra("b");
		// The launcher must put a bundle under "b" holding a serialized ResAddBillVO under
		// "billVO", because the title below and every later step read it.
		billVO = (ResAddBillVO) b.getSerializable("billVO");

		setModuleTitle("资源增补单：" + billVO.getMainSn(), false);
		arrViews = new ArrayList<View>();
		menuCreater = new MenuCreater();
		// Only a successful accept changes the order it receives: its process flag becomes REVERT.
		// On an order with finish flag "0", removeMenu then hides accept and check and leaves
		// revert.
		resAddBillBI = new ResAddBillBI(this) {
			@Override
			public void onComplete(boolean sucess, MenuVO menuVO, ResAddBillVO installBillVO) {
				if (sucess && menuVO.menuCode.equals("IDM_PDA_ANDROID_RESADDBILL_ACCEPT")) {
					installBillVO.setProcessFlag("REVERT");
				}
			}
		};

		// The detail request starts on every creation, and the pages are built only after it
		// reports back in showView.
		BillDetailTask task = new BillDetailTask(this);
		task.execute();
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void inflaterView() {

		LayoutInflater factory = LayoutInflater.from(this);
		// Without detail info no page is added, so the flipper gets nothing.
		if (resAddBillDetailInfoVO != null) {
			View view = factory.inflate(R.layout.bill_resadd_billdetail, null);
			TableLayout tl_container = (TableLayout) view.findViewById(R.id.resadd$detail_tl_container);
			FormsUtils.BackfillForms(resAddBillDetailInfoVO, tl_container);
			TextView custType = (TextView) view.findViewById(R.id.bill_resadd_detail_custTypeFlag);
			if (billVO != null)
				custType.setText(billVO.getCustomersType());
			arrViews.add(view);

			// The history page comes second and is added only when there is at least one step.
			if (resAddStepInfoVOList != null && resAddStepInfoVOList.size() > 0) {
				view = factory.inflate(R.layout.bill_resadd_stepdetail, null);
				stepListView = (ListView) view.findViewById(R.id.resadd$stepdetail_ListView);
				stepListView.setAdapter(new StepDetailAdapter(resAddStepInfoVOList));
				arrViews.add(view);
			}

			addFlipperViews(arrViews);
		}
	}

	/**
	 * 加载页面布局
	 * @param arrayViews
	 */
	public void addFlipperViews(List<View> arrayViews) {
		// Views are added in list order, so the form page comes before the history page.
		for (int i = 0; i < arrayViews.size(); i++) {
			flipper.addView(arrayViews.get(i));
		}
	}

	/**
	 * 获取资源增补单详细信息(包括基本信息和历史处理信息) AsyncTask
	 */
	private class BillDetailTask extends CommonBaseAsyTask {

		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The response map carries status and message, and on success also the detail VO and
			// step list under the keys read below.
			String message = (String) resultResponse.getHashMap().get("message");
			String status = (String) resultResponse.getHashMap().get("status");
			/* 配置结果 */
			if ("1".equals(status)) {
				resAddBillDetailInfoVO = (ResAddBillDetailInfoVO) resultResponse.getHashMap().get("resAddBillDetailInfoVO");
				resAddStepInfoVOList = (List<ResAddStepInfoVO>) resultResponse.getHashMap().get("resAddStepInfoVOList");

				initUI();
			} else {
				if (TextUtils.isEmpty(message)) {
					message = "获取工单详情失败！";
				}
				DialogUtil.displayWarning(ResAddBillDetails.this, "系统提示", message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {
			BaseWsResponse response;
			// MAINSN falls back to an empty string when no order is held, while LOGINNAME is
			// always the session user's login name.
			TemplateData templateData = new TemplateData();
			if (billVO != null) {
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				templateData.putString("MAINSN", billVO.getMainSn());
			} else {
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				templateData.putString("MAINSN", "");
			}
			String transaction = "resadd_getDetailsInfo";
			String userno = Session.currUserVO.userId;
			// The request goes out under the current user's id as transaction
			// "resadd_getDetailsInfo", and ResAddGetDetailsParser decodes the reply.
			WsCaller wsCaller = new WsCaller(templateData, userno, new ResAddGetDetailsParser());
			response = wsCaller.invoke(transaction);
			return response;
		}
	}

	/**
	 * 操作后返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 101 is handled. Result 1001 closes this screen with result 1, result
		// 1002 with result 2, and any other result leaves it open.
		if (101 == requestCode) {
			if (1001 == resultCode) {
				setResult(1, getIntent());
				finish();
			}
			if (1002 == resultCode) {
				setResult(2, getIntent());
				finish();
			}
		}
	}

	/**
	 * 获取历史处理信息列表
	 */
	private class StepDetailAdapter extends BaseAdapter {
		/**
		 * This is the very list passed in by inflaterView, so getCount and getView read it
		 * directly.
		 */
		List<ResAddStepInfoVO> list = null;

		private StepDetailAdapter(List<ResAddStepInfoVO> resAddStepInfoVOList) {
			list = resAddStepInfoVOList;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.bill_resadd_stepitem, null);
			}
			// A new holder is filled on every call and the views are looked up again, so a
			// recycled convertView just has its texts and click listener replaced.
			holder = new ViewHolder();

			holder.stepName = (TextView) convertView.findViewById(R.id.resadd_tv_actiontypename);
			holder.stepName.setText(list.get(position).getStepName());
			holder.procTime = (TextView) convertView.findViewById(R.id.resadd_tv_operatetime);
			holder.procTime.setText(list.get(position).getProcTime());
			holder.procOperName = (TextView) convertView.findViewById(R.id.resadd_tv_operateusername);
			holder.procOperName.setText(list.get(position).getProcOperName());

			holder.procopertelPhone = (TextView) convertView.findViewById(R.id.resadd_tv_procopertelPhone);
			// A null or empty phone becomes "", which the click handler checks before asking to
			// call.
			final String phone = TextUtils.isEmpty(list.get(position).getProcopertelPhone()) ? "" : list.get(position)
					.getProcopertelPhone();

			holder.procopertelPhone.setText(phone);
			holder.procopertelPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(phone)) {
						Toast.makeText(ResAddBillDetails.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
						return;
					}

					SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
					// The red span starts at index 8, just after the space, and ends at 19, the
					// string's length, so only the recording note is colored.
					style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

					TextView vvv = new TextView(ResAddBillDetails.this);
					vvv.setText(style);

					DialogUtil.displayQuestion(ResAddBillDetails.this, "系统提示", vvv, 100, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Lengths 7 to 11 dial directly, e.g. an 11-digit mobile number.
							// Longer text, e.g. two numbers joined into 23 characters, opens an
							// editable dialog to pick one. Lengths 1 to 6 are rejected.
							if (phone.length() > 6 && phone.length() < 12) {
								// The call is logged as ONE_CALL with the order's main number
								// before the call is started.
								InterfaceRecord irecord = new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", ResAddBillDetails.this, phone);
								irecord.execute();
								// ACTION_CALL places the call at once instead of opening the
								// dialer, and it needs the CALL_PHONE permission.
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
								startActivity(intent);
							} else if (phone.length() > 11) {// 选择列表
								final CustomDialog formDialog = new CustomDialog(ResAddBillDetails.this, R.layout.bill_contratorphone);
								formDialog.setTitle(getString(R.string.bill_phoneCall));

								final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
								tel.setText(phone);
								tel.setFocusable(true);
								tel.setEnabled(true);
								formDialog.setDescHeight(140);
								formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
									@Override
									public void onClick(View textView) {
										String telNum = tel.getText().toString();
										// The edited number must pass the same 7-to-11 length rule
										// as a direct call.
										if (telNum.length() > 6 && telNum.length() < 12) {
											InterfaceRecord irecord = new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", ResAddBillDetails.this, telNum);
											irecord.execute();
											Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
											startActivity(intent);
										} else {
											Toast.makeText(ResAddBillDetails.this, "联系号码有误", Toast.LENGTH_SHORT).show();
										}
									}
								});
								formDialog.show();
							} else {
								Toast.makeText(ResAddBillDetails.this, "联系号码有误", Toast.LENGTH_SHORT).show();
							}
						}
					}, null).setTitleIcon(R.drawable.phone);
				}
			});

			holder.repairPostName = (TextView) convertView.findViewById(R.id.resadd_tv_currdealuserunit);
			holder.repairPostName.setText(list.get(position).getRepairPostName());
			holder.procdesc = (TextView) convertView.findViewById(R.id.resadd_tv_procdesc);
			holder.procdesc.setText(list.get(position).getProcdesc());
			return convertView;
		}

	}

	public final class ViewHolder {
		public TextView stepName;
		public TextView procTime;
		public TextView procOperName;
		public TextView procopertelPhone;
		public TextView repairPostName;
		public TextView procdesc;
	}

	@Override
	public List<String> getDisabledMenuItem() {
		// This hook disables nothing; the menu-key path builds its own list with removeMenu.
		List<String> disableItem = new ArrayList<String>();
		return disableItem;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean consumed = true;
		// Key repeats are ignored, so a held key acts once. Back closes an open menu popup first
		// and finishes only when none is shown.
		if ((keycode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (menuCreater._pWin_menu == null) {
				finish();
			} else {
				// 1.call menucreater's oncloseMenu()
				menuCreater.closeMenu();
			}
		} else if ((keycode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)) {
			// 1.得到菜单，创建菜单
			List<String> disabli = removeMenu();
			// 2.call menuCreater's onCreate
			menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_RESADDBILL");
			// A new MenuCreater is built on every menu press, with removeMenu's items disabled. It
			// replaces the one the back key checks for an open popup.
			menuCreater.onCreate(disabli);
		} else
			consumed = false;
		// Keys other than back and menu return false without reaching the superclass handler.
		return consumed;
	}

	private List<String> removeMenu() {

		List<String> disabli = new ArrayList<String>();

		String flag = billVO.getProcessFlag();
		// An order whose finish flag is not "0", e.g. "1", loses check, accept, revert and
		// location, and so does a hung-up order. Otherwise the process flag picks which of accept,
		// revert and check stay enabled.
		if (!"0".equals(billVO.getFinishFlag())) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_CHECK");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_ACCEPT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_REVERT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_LOCATION");
		} else if ("HANGUP".equalsIgnoreCase(flag)) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_CHECK");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_ACCEPT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_REVERT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_LOCATION");
		} else if ("AUDITA".equalsIgnoreCase(billVO.getProcessFlag())
				|| "AUDITB".equalsIgnoreCase(billVO.getProcessFlag())) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_ACCEPT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_REVERT");
		} else if ("ACCEPT".equalsIgnoreCase(flag)) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_REVERT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_CHECK");
		} else if ("REVERT".equalsIgnoreCase(flag)) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_ACCEPT");
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_CHECK");
		}
		// Hasten is disabled when someone other than the current user received the order. It is
		// also disabled when the finish flag is neither "0" nor "1", so it can appear in the list
		// twice.
		if (!TextUtils.isEmpty(billVO.getReceptoper())) {
			if (!billVO.getReceptoper().equals(Session.currUserVO.userId)) {
				disabli.add("IDM_PDA_ANDROID_RESADDBILL_HASTENBILL");
			}
		}
		if (!"0".equals(billVO.getFinishFlag()) && !"1".equals(billVO.getFinishFlag())) {
			disabli.add("IDM_PDA_ANDROID_RESADDBILL_HASTENBILL");
		}
		return disabli;
	}

	public void searchMethod(String menuCode) {
		// The menu code is resolved to its MenuVO, and ResAddBillBI processes the held order with
		// it.
		MenuVO menuVO = new MenuBO().findByCode(menuCode);
		// 处理单据，参数为vo对象
		resAddBillBI.dealBill(menuVO, billVO);

	}
}
