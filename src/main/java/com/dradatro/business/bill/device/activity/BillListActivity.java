/*
 * Shows the current user's device work orders as a paged, expandable list and lets a row be
 * checked against network data and then closed out. getList builds a "deviceBillBO.queryBillList"
 * request. getDataList replaces or appends the rows it receives into showList, copies them into
 * oldList and rebuilds the bill-number suggestions, while a footer row in the adapter asks for the
 * next page. Tapping a row expands it and makes it currentMap; its revert button opens a dialog
 * whose buttons run background checks (audit, register, cancel, dial test, voice) that fill shared
 * result fields and set isChecked. Confirming the dialog is refused until isChecked is set; revert
 * then compares the audit data with the row's port and IP and submits "deviceBillBO.revertBill". A
 * "200 OK" passed to operateResult, or a billId returned from the detail screen, removes that row
 * from both lists.
 */
package com.dradatro.business.bill.device.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.service.IpossBoceCheckService;
import com.dradatro.business.bill.openbill.service.IpossCancelCheckService;
import com.dradatro.business.bill.openbill.service.IpossEponAcceptCheckService;
import com.dradatro.business.bill.openbill.service.IpossEponRigsterCheckService;
import com.dradatro.business.bill.openbill.service.IpossYuyinCheckService;
import com.dradatro.business.bill.openbill.vo.IpossBoCeCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossCancelCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossEponRigsterCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossYuyinCheckVO;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.common.service.OperateService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 设备工单列表
 */
@SuppressLint("NewApi")
public class BillListActivity extends ListActivity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener {
	// 注册按钮
	private Button registBtn;
	// 取消注册按钮
	private Button cancelBtn;
	// 数据用于显示
	private List<Map<String, String>> showList = new ArrayList<Map<String, String>>();

	// 是否追加数据
	private boolean isMore = false;

	private ListView adapterListView = null;

	private Button serarchBtn = null;

	private Button dialogSortBtn = null;

	private Button backSortBtn = null;

	// 用来查询的分页变量
	private int begin = 0;

	/**
	 * Page size. begin moves forward by this amount each time the footer row is tapped, and the
	 * same value goes to the server as "length".
	 */
	private int length = 15;

	/**
	 * Total number of matching orders, parsed from the "count" entry of each page. isLastPage
	 * compares it with begin + length.
	 */
	private int total = 0;

	/**
	 * When true, isLastPage reports the last page whatever the counts are, so the adapter shows no
	 * "more" footer row.
	 */
	private boolean isSearch = false;
	// 当前按工单编号查询的编号，翻页时沿用
	private String searchBillSn = "";
	/**
	 * Stays null until the first non-empty page arrives, which is why the search and watcher code
	 * check it for null before refreshing.
	 */
	BillItemAdapter billItemAdapter = null;
	ArrayAdapter<String> adapter = null;
	AutoCompleteTextView completeTextView = null;

	private View dialogView;
	/**
	 * The order the revert dialog and every check task work on. It is set by tapping a row or by
	 * that row's revert button, and must be set before showRevert runs.
	 */
	private Map<String, String> currentMap = null;
	/**
	 * Project filters sent with every query. They are null until the project search dialog fills
	 * them, and the bill-number search resets both to "".
	 */
	private String projectNo, projectName;

	// 查询对话框中的控件
	TextView tv_projectNo;
	TextView tv_projectName;
	Spinner sp_orderCode;

	/**
	 * Bill numbers of the rows loaded so far, in list order. It is rebuilt from showList on each
	 * page and backs the suggestion dropdown.
	 */
	private String[] autoString = new String[0];

	private String[] dialogSortArray;

	/**
	 * Copy of every loaded row. Clearing the search box restores showList from it, and picking a
	 * suggestion filters it, so showList can shrink without losing rows.
	 */
	private List<Map<String, String>> oldList = new ArrayList<Map<String, String>>();

	/**
	 * setContentView has to run before initComponent, because initComponent looks up the search
	 * bar views in that layout. The first page is then requested at once with begin 0 and no bill
	 * or status filter.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.netfault_billlist);
		((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(
				R.drawable.sys_login_background);

		initComponent();
		getList();

		BaseActivity.join(this);
	}

	/**
	 * 初始化页面
	 */
	private void initComponent() {
		// -----根据返回的 数据制作列表------------------------------
		serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
		backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
		completeTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);

		backSortBtn.setOnClickListener(this);
		serarchBtn.setOnClickListener(this);

		// Kept for reference; row taps themselves come through onListItemClick.
		adapterListView = getListView();

		// Only the empty-text case changes anything here; typing two or more characters scans the
		// suggestions but does not alter the list.
		completeTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 2) {
					int index = 0;
					for (; index < autoString.length; index++) {
						if (autoString[index].toUpperCase().startsWith(s.toString().toUpperCase())) {
							break;
						}
					}
				} else if (s.length() == 0) {
					// Clearing the box undoes a suggestion filter by copying every loaded row back
					// from oldList.
					showList.clear();
					showList.addAll(oldList);
					if (billItemAdapter != null) {
						billItemAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Picking a suggestion narrows showList to the rows in oldList whose billSn equals the
		// chosen text. Duplicate bill numbers are all kept. The suggestion list only exists after
		// getDataList has created the adapter, so billItemAdapter is set by then.
		completeTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String billSn = (String) parent.getItemAtPosition(position);
				showList.clear();
				for (Map<String, String> map : oldList) {
					if (map.get("billSn").equals(billSn)) {
						showList.add(map);
					}
				}
				billItemAdapter.notifyDataSetChanged();
			}
		});

		// Making the return button focusable in touch mode and requesting focus means focus starts
		// on it rather than on the text box.
		backSortBtn.setFocusableInTouchMode(true);
		backSortBtn.requestFocus();
	}

	/**
	 * @desc 获取设备工单列表
	 */
	private void getList() {
		// Requests the page at the current begin, with empty status and bill-number filters.
		getList(begin, length, "", "");
	}

	/**
	 * @desc 获取设备工单列表
	 * @param begin
	 *            起始位置
	 * @param length
	 *            每页条数
	 * @param billStatus
	 *            工单状态
	 * @param billSn
	 *            工单编号
	 */
	private void getList(int begin, int length, String billStatus, String billSn) {

		// All values go as strings. begin and length are converted here, and projectNo/projectName
		// are put even when they are still null.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("loginName", Session.currUserVO.loginName);
		paramsMap.put("begin", String.valueOf(begin));
		paramsMap.put("length", String.valueOf(length));
		paramsMap.put("billStatus", billStatus);
		paramsMap.put("billSn", billSn);
		paramsMap.put("projectNo", projectNo);
		paramsMap.put("projectName", projectName);

		// Runs the list query for the login user. getDataList below is the public method that
		// takes a page of rows plus a name-to-value map.
		new CommonService(BillListActivity.this, paramsMap, BillListActivity.class, "deviceBillBO.queryBillList",
				"deviceBill").execute();
	}

	/**
	 * @desc 显示工单列表
	 */

	@SuppressWarnings("unchecked")
	public void getDataList(List<Map<String, String>> dataList, Map<String, String> name2Value) {
		// An empty or null page changes nothing except a "no data" toast, so the rows already
		// shown stay on screen.
		if (dataList != null && dataList.size() > 0) {
			// isMore is true only after a footer tap, so a fresh query replaces the rows and a
			// footer tap appends the next page after them.
			if (!isMore) {
				showList.clear();
			}

			// Example: with count "40" and length 15, pages start at 0, 15 and 30. isLastPage
			// turns true once begin is 30, because 30 + 15 >= 40.
			total = Integer.parseInt(name2Value.get("count"));
			showList.addAll(dataList);

			// 保存当前列表，用于清空搜索后恢复
			oldList.clear();
			// The copy is taken after appending, so it covers every page loaded so far and not
			// just the newest one.
			oldList.addAll(showList);

			autoString = new String[showList.size()];
			for (int index = 0; index < showList.size(); index++) {
				autoString[index] = showList.get(index).get("billSn");
			}

			// The first page creates the adapter. Later pages call init() first so that mExpanded
			// is resized to the new row count before the list redraws; otherwise toggle and
			// getView would index past the old array.
			if (getListAdapter() != null) {
				billItemAdapter.init();
				billItemAdapter.notifyDataSetChanged();
			} else {
				billItemAdapter = new BillItemAdapter(this); // 创建适配器
				setListAdapter(billItemAdapter);
			}

			// A new ArrayAdapter is attached each time, so the suggestions match the full set of
			// loaded bill numbers.
			if (autoString.length > 0) {
				adapter = new ArrayAdapter<String>(BillListActivity.this, android.R.layout.simple_dropdown_item_1line,
						autoString);
				completeTextView.setAdapter(adapter);
			}
			// Cleared here so the next query replaces rows unless another footer tap sets it
			// again.
			isMore = false;
		} else {
			Toast.makeText(this, "未查询到数据 。", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Positions below showList.size() are order rows: the row becomes currentMap and its
		// details expand or collapse. The one position equal to the size is the footer, which only
		// exists when more pages remain.
		if (position < showList.size()) {
			currentMap = showList.get(position);
			((BillItemAdapter) getListAdapter()).toggle(position);
		} else if (position == showList.size()) {
			// Example: begin 0, length 15, and 15 rows shown. Tapping position 15 sets begin to 15
			// and asks for the next 15 rows, keeping any bill-number search in searchBillSn.
			begin += length;
			isMore = true;
			getList(begin, length, "", searchBillSn);
		}
	}

	/**
	 * Removes the first row with this billId from oldList and from showList separately, because
	 * after a suggestion filter the two lists can hold different rows. No match in either list is
	 * a no-op for that list.
	 */
	private void removeByBillId(String billId) {
		Map<String, String> billVO = null;

		for (Map<String, String> map : oldList) {
			if (map.get("billId").equals(billId)) {
				billVO = map;
				break;
			}
		}
		if (billVO != null)
			oldList.remove(billVO);

		Map<String, String> removeVO = null;
		for (Map<String, String> map : showList) {
			if (map.get("billId").equals(billId)) {
				removeVO = map;
				break;
			}
		}
		if (removeVO != null)
			showList.remove(removeVO);

		billItemAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 is the one enterBtnListener uses to open BillDetailActivity. A billId
		// returned from there removes that order from the list here.
		if (requestCode == 200 && data != null) {
			String billId = data.getStringExtra("billId");
			if (billId != null) {
				removeByBillId(billId);
			}
		}
	}

	/**
	 * None of the gesture or touch callbacks consume events; each returns false or does nothing,
	 * so the list keeps its normal scrolling and clicks.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Returning false lets the touched view handle the event itself.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	/**
	 * 列表适配器
	 */
	private class BillItemAdapter extends BaseAdapter {
		/**
		 * One flag per order row saying whether its detail area is shown. init() sizes it to
		 * showList.size(), and the footer row has no entry.
		 */
		private boolean[] mExpanded = null;
		private LayoutInflater mInflater;
		private Context context;
		/**
		 * Holds the detail area of the row most recently bound in getView. It is shared across
		 * rows, so setExpanded acts only on the row being bound at that moment.
		 */
		private LinearLayout linearLayout_ll;

		/**
		 * init() runs before context is stored; it only needs getCount(), which reads the
		 * activity's fields.
		 */
		public BillItemAdapter(Context context) {
			init();
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * 初始化展开状态
		 */
		private void init() {
			// Both branches give showList.size() entries. Example: 15 rows and more pages remain,
			// so getCount() is 16 and the array gets 16 - 1 = 15 flags. On the last page
			// getCount() is already 15.
			if (isLastPage()) {
				this.mExpanded = new boolean[getCount()];
				for (int i = 0; i < this.mExpanded.length; i++) {
					this.mExpanded[i] = false;
				}
			} else {
				this.mExpanded = new boolean[getCount() - 1];
				for (int i = 0; i < this.mExpanded.length; i++) {
					this.mExpanded[i] = false;
				}
			}
		}

		/**
		 * 是否为尾页
		 * 
		 * @return
		 */
		private boolean isLastPage() {
			// The page is last when the next start would reach total or when isSearch is set.
			// Example: begin 15, length 15, total 30 gives 30 >= 30, so it is the last page.
			return begin + length >= total || isSearch ? true : false;
		}

		@Override
		public int getCount() {
			// Off the last page there is one extra position at the end for the "more" footer.
			return isLastPage() ? showList.size() : showList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The last position reports id -1. This covers the footer, and on the last page it
			// also covers the final order row.
			if (position >= getCount() - 1) {
				return -1;
			}

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// This amounts to isLastPage() || position != getCount() - 1: every position is an
			// order row except the footer slot.
			if (isLastPage() || (!isLastPage() && position != getCount() - 1)) {

				ViewHolder holder;

				// A recycled footer view has no billSn field. Checking for it forces a fresh order
				// layout instead of reusing the footer.
				if (convertView == null || convertView.findViewById(R.id.deviceBill$list_tv_billSn) == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.device_billlist_item, null);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				Map<String, String> map = showList.get(position);

				// Must be assigned before setExpanded below, because setExpanded uses this field.
				linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.deviceBill$list_ll);
				holder.billSnTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_billSn);
				holder.billSnTv.setText(map.get("billSn"));

				holder.createTimeTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_createTime);
				holder.createTimeTv.setText(map.get("createTime"));

				holder.dealCodeTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_dealcode);
				holder.dealCodeTv.setText(map.get("dealCode"));

				holder.addressTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_title);
				holder.addressTv.setText(map.get("dealAddr"));
				
				holder.specialtyNameTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_specialtyName);
				holder.specialtyNameTv.setText(map.get("specialtyName"));
				
				holder.billStatusNameTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_billStatusName);
				holder.billStatusNameTv.setText(map.get("billStatusName"));

				holder.dealObjectGroupNameTv = (TextView) convertView
						.findViewById(R.id.deviceBill$list_tv_dealObjectGroupName);
				holder.dealObjectGroupNameTv.setText(map.get("dealObjectGroupName"));

				holder.projectNoTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_projectNo);
				holder.projectNoTv.setText(map.get("projectNo"));

				holder.projectNameTv = (TextView) convertView.findViewById(R.id.deviceBill$list_tv_projectName);
				holder.projectNameTv.setText(map.get("projectName"));

				holder.revertBillBtn = (Button) convertView.findViewById(R.id.deviceBill$list_bt_revertBill);
				holder.enterBtn = (Button) convertView.findViewById(R.id.deviceBill$btn_enter);

				// New listeners are created on every bind so a recycled view acts on the position
				// it now shows, not the one it was first built for.
				holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position));
				holder.enterBtn.setOnClickListener(new enterBtnListener(position));
				// Restores this row's expanded state from mExpanded, because the recycled view may
				// still show the state of another row.
				setExpanded(mExpanded[position]);

				// Any other position is the footer, inflated fresh each time from list_moreitems;
				// tapping it is handled by onListItemClick.
				view = convertView;
			} else {

				// 最后一栏
				view = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
			}
			return view;
		}

		/**
		 * Flips one row's flag and redraws; getView then applies the flag through setExpanded.
		 */
		public void toggle(int position) {
			mExpanded[position] = !mExpanded[position];

			notifyDataSetChanged();
		}

		/**
		 * GONE rather than INVISIBLE, so a collapsed row takes no space for its detail area.
		 */
		public void setExpanded(boolean expanded) {
			linearLayout_ll.setVisibility(expanded ? View.VISIBLE : View.GONE);
		}

		/**
		 * Opens the detail screen for the bound order, passing its billId.
		 */
		private class enterBtnListener implements View.OnClickListener {
			private int position;

			public enterBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(BillListActivity.this, BillDetailActivity.class);
				intent.putExtra("billId", showList.get(position).get("billId"));
				// Request code 200 must match the check in onActivityResult for the order to be
				// removed after it is handled there.
				startActivityForResult(intent, 200);
			}
		}

		/**
		 * Opens the revert dialog for the bound order.
		 */
		private class revertBillBtnListener implements View.OnClickListener {
			private int position;

			public revertBillBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View view) {
				// currentMap has to be set before showRevert, because the dialog's check buttons
				// and revert read the port, IP and ids from it.
				currentMap = showList.get(position);
				showRevert();
			}
		}
	}

	/**
	 * Used as a tag on each order view so getView can tell a reused order view from a footer. Its
	 * fields are looked up again on every bind.
	 */
	private final class ViewHolder {
		public TextView billSnTv;
		public TextView createTimeTv;
		public TextView addressTv;
		public TextView billStatusNameTv;
		public TextView dealObjectGroupNameTv;
		public TextView dealCodeTv;
		public TextView projectNoTv;
		public TextView projectNameTv;
		public TextView specialtyNameTv;
		
		public Button enterBtn;
		public Button revertBillBtn;
		public LinearLayout ly_state_btn_list;

	}

	@Override
	public void onClick(View v) {
		// The return button closes the screen. The search button's action depends on whether the
		// bill-number box holds text.
		switch (v.getId()) {

		case R.id.comBillBar$btn_return:
			finish();
			break;

		case R.id.comBillBar$btn_search:
			// With an empty box, search opens a project code/name dialog. With text, search
			// filters by that bill number instead.
			String str = completeTextView.getText().toString();
			if ("".equals(str)) {
				// 查询自定义工程名称及编码

				dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								Dialog cusTomDialog = (Dialog) dialogView.getTag();

								// The dialog layout's dealCode and billSn fields are reused here
								// for project code and project name; their labels are rewritten
								// after the dialog is built.
								projectNo = (
										((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode))
										.getText().toString());
								
								projectName = (
										((EditText) dialogView.findViewById(R.id.billList$search_et_billSn))
										.getText().toString());
								
								// Concatenation is empty only when both fields are empty, so
								// either field alone is enough to search.
								if(TextUtils.isEmpty(projectName + projectNo)){
									Toast.makeText(BillListActivity.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
								}else{
									cusTomDialog.dismiss();
									// A new search restarts at the first page and drops any
									// bill-number filter, so footer paging keeps the project
									// filter only.
									begin = 0;
									searchBillSn = "";
									getList(begin, length, "", "");									
								}

							}
						});

				// These views exist only after alertTextDialog has returned the inflated
				// dialogView.
				tv_projectNo = (TextView) dialogView.findViewById(R.id.billList$search_tv_dealCode);
				tv_projectName = (TextView) dialogView.findViewById(R.id.billList$search_tv_billSn);
				sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
				
				tv_projectName.setText("工程名称");				
				tv_projectNo.setText("工程编码");
				// The order-code spinner in the shared search layout is hidden because project
				// search does not use it.
				sp_orderCode.setVisibility(View.GONE);
				Toast.makeText(this, "请输入工程编码或名称。", Toast.LENGTH_LONG)
						.show();

			} else {
				// The bill-number search starts from the first page and clears the project
				// filters, so only the bill number filters the query and later pages.
				begin = 0;
				projectNo = "";
				projectName = "";
				searchBillSn = str;
				getList(begin, length, "", str);
				if (billItemAdapter != null) {
					billItemAdapter.notifyDataSetChanged();
				}
			}

			break;
		}

	}

	/**
	 * Remark text typed in the revert dialog. revert appends the dial-test and voice results to it
	 * before sending.
	 */
	private String revertRemarkStr = null;
	private String linkMan = null;
	private String linkPhone = null;
	private TextView revertRemarkTv;
	private TextView paramValueTv;
	private Spinner typeSp;
	/**
	 * Currently chosen spinner entry. The default "LOID" applies until the spinner reports a
	 * selection, and the check tasks decide from it whether the typed value is a LOID.
	 */
	private String typeStr = "LOID";
	private IpossEponAcceptCheckVO ipossEponVO = null; // 审计信息
	private IpossEponRigsterCheckVO ipossRigsterCheckVO = null; // 注册信息
	private IpossCancelCheckVO ipossCancelCheckVO = null; // 取消注册信息
	private IpossBoCeCheckVO ipossBoCeCheckVO = null; // 上网拨测信息
	private IpossYuyinCheckVO ipossYuyinCheckVO = null; // 语音检测信息
	private String commonStr = null;
	private Button ponBtn;
	private Button boceBtn;

	private Button bandBtn;
	/**
	 * Filled by a successful dial-test or voice check and appended to the remark on revert. Each
	 * new check of that kind clears its own value first.
	 */
	private String boceCheckResult = "";
	private String yuyinCheckResult = "";

	/***
	 * 反馈对话框
	 */

	private boolean isChecked = false;

	/**
	 * @desc 显示反馈面板
	 */
	private void showRevert() {
		// Each new dialog resets the gate and the earlier check results, so checks made for
		// another order cannot be used to close this one.
		isChecked = false;
		ipossEponVO = null;
		boceCheckResult = "";
		yuyinCheckResult = "";

		// The confirm button refuses to close the order until some check has finished. Register,
		// cancel, dial-test and voice set isChecked in their onPostExecute whatever the outcome;
		// the audit check sets it only when the service reports no fault.
		dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.device_revert_input_layout, "输入检测信息", "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						if (!isChecked) {
							DialogUtil.displayWarning(BillListActivity.this, "系统消息", "请先进行比对再回单", false, null);
						} else {
							revertRemarkStr = revertRemarkTv.getText().toString();
							linkMan = ((EditText) dialogView.findViewById(R.id.deviceBill$linkMan_tv)).getText()
									.toString();
							linkPhone = ((EditText) dialogView.findViewById(R.id.deviceBill$linkPhone_tv)).getText()
									.toString();
							// Only the audit check supplies ipossEponVO. If a different check
							// opened the gate and no audit data exists, the user is warned and
							// nothing is submitted.
							if (ipossEponVO != null) {
								String item4 = ipossEponVO.getItems4();
								String item6 = ipossEponVO.getItems6();
								String item7 = ipossEponVO.getItems7();
								String item8 = ipossEponVO.getItems8();
								String item9 = ipossEponVO.getItems9();
								String item10 = ipossEponVO.getItems10();
								revert(item4, item6, item7, item8, item9, item10); // 回单操作执行
							} else {

								DialogUtil.displayWarning(BillListActivity.this, "系统消息", "未获取到比对信息请稍候重试！", false,
										null);
							}

							// The dialog closes after the revert request or the warning, but stays
							// open when the check gate is still shut.
							cusTomDialog.dismiss();
						}

					}
				});
		ponBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn1);
		revertRemarkTv = (EditText) dialogView.findViewById(R.id.deviceBill$remark_tv);
		paramValueTv = (EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv);
		typeSp = (Spinner) dialogView.findViewById(R.id.deviceBill$params_type_sp);
		// The spinner entries and the string read in onItemSelected both come from
		// R.array.test_config_type, so the index maps to the same entry.
		ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.test_config_type));
		wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSp.setAdapter(wideTypeAdapter);
		typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
				// The hint follows the chosen type, and the same text is used in the "cannot be
				// empty" warnings.
				typeStr = getResources().getStringArray(R.array.test_config_type)[index];
				paramValueTv.setHint("请输入" + typeStr);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 注册
		registBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn2);

		// Register needs the order's ponPort as frame/slot/port. Example: "1/2/3" gives frame 1,
		// slot 2, port 3. Fewer than three parts shows a port warning and sends nothing.
		registBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText()
						.toString();
				if (TextUtils.isEmpty(remark)) {

					DialogUtil.displayWarning(BillListActivity.this, "系统消息", typeStr + "不能为空", false, null);
				} else {
					String oltIp = currentMap.get("oltIp");
					String port = currentMap.get("ponPort");
					if (port == null || port.split("/").length < 3) {
						DialogUtil.displayWarning(BillListActivity.this, "系统消息", "端口信息有误", false, null);
						return;
					}
					// Only the first three parts are used, so "1/2/3/4" passes here. revert and
					// compare, however, compare ports only when there are exactly three parts.
					String[] ary = port.split("/");
					String oltponframe = ary[0];
					String oltponslot = ary[1];
					String oltponport = ary[2];
					new checkRigsterInterface(oltIp, port, oltponframe, oltponslot, oltponport, remark, typeStr)
							.execute();
				}

			}
		});

		// This button starts the dial-test task (checkBoceInterface) using the typed value and the
		// chosen type.
		bandBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn4);
		bandBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText()
						.toString();
				if (TextUtils.isEmpty(remark)) {

					DialogUtil.displayWarning(BillListActivity.this, "系统消息", typeStr + "不能为空", false, null);
				} else {
					new checkBoceInterface(remark, typeStr).execute();
				}

			}

		});

		// This button starts the voice check (checkYuyinInterface).
		boceBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn5);
		boceBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText()
						.toString();
				if (TextUtils.isEmpty(remark)) {

					DialogUtil.displayWarning(BillListActivity.this, "系统消息", typeStr + "不能为空", false, null);
				} else {
					new checkYuyinInterface(remark, typeStr).execute();
				}

			}
		});

		// 取消
		cancelBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn3);
		// Cancel registration checks the value and the port format the same way the register
		// button does.
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText()
						.toString();
				if (TextUtils.isEmpty(remark)) {

					DialogUtil.displayWarning(BillListActivity.this, "系统消息", typeStr + "不能为空", false, null);
				} else {
					String oltIp = currentMap.get("oltIp");
					String port = currentMap.get("ponPort");
					if (port == null || port.split("/").length < 3) {
						DialogUtil.displayWarning(BillListActivity.this, "系统消息", "端口信息有误", false, null);
						return;
					}
					String[] ary = port.split("/");
					String oltponframe = ary[0];
					String oltponslot = ary[1];
					String oltponport = ary[2];
					new checkCancelInterface(oltIp, port, oltponframe, oltponslot, oltponport, remark, typeStr)
							.execute();
				}

			}
		});

		// 审计
		ponBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText()
						.toString();
				if (TextUtils.isEmpty(remark)) {

					DialogUtil.displayWarning(BillListActivity.this, "系统消息", typeStr + "不能为空", false, null);
				} else {
					// The audit check is the only one whose result feeds compare and revert.
					new checkInterface(remark, typeStr).execute();
				}

			}
		});

	}

	/**
	 * Builds the revert request. testResult is "1" only when frame, slot and port from ponPort
	 * equal the audit's items8, items9 and items10 as integers, and the IPs also match whenever
	 * both are non-empty. In every other case it stays "0".
	 */
	private void revert(String item4, String item6, String item7, String item8, String item9, String item10) {//回单方法
		String testResult = "0";
		String ponPort = currentMap.get("ponPort");
		String oltIp = currentMap.get("oltIp");
		// A missing ponPort, a port that does not have exactly three parts, or any failed parse
		// (caught below) leaves testResult at "0". The request is still sent.
		if (ponPort != null) {
			try {
				String[] ary = ponPort.split("/");
				if (ary.length == 3) {
					String kuang = ary[0];
					String cao = ary[1];
					String port = ary[2];
					// Compared as integers, so leading zeros do not matter. Example: ponPort
					// "01/2/3" with items "1", "2", "3" matches.
					if (Integer.parseInt(item8) == Integer.parseInt(kuang)) {
						if (Integer.parseInt(item9) == Integer.parseInt(cao)) {
							// 框 槽相等
							if (Integer.parseInt(item10) == Integer.parseInt(port)) {
								// 判断端口是否相等 相等 判断ip相等
								if (item6 != null && !item6.equals("") && oltIp != null && !oltIp.equals("")) {
									if (item6.equals(oltIp)) {
										testResult = "1";
									}
								} else {
									// 不需判断ip
									testResult = "1";
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// A non-numeric item or port part ends the comparison here with testResult still
				// "0".
				e.printStackTrace();
			}
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("flowId", currentMap.get("flowId")); //工单基本信息flowId
		// An empty or missing nativeNetId falls back to the fixed id "0000003".
		if (Session.currUserVO.nativeNetId == null || "".equals(Session.currUserVO.nativeNetId)) {
			paramsMap.put("nativenetId", "0000003");// 本地网ID
		} else {
			paramsMap.put("nativenetId", Session.currUserVO.nativeNetId);
		}
		paramsMap.put("billId", currentMap.get("billId")); // 工单id
		paramsMap.put("eqpTypeId", "");//设备类型
		paramsMap.put("eqpNo", currentMap.get("dealCode")); // 设备编码
		paramsMap.put("eqpID", "");// 暂时留空
		paramsMap.put("testResult", testResult); // 检测结果
		// Appended with single spaces even when empty. Example: remark "ok" with no check results
		// becomes "ok  ".
		revertRemarkStr += " " +  boceCheckResult + " " +  yuyinCheckResult;

		paramsMap.put("testCommnets", revertRemarkStr); // 检测内容
		
		paramsMap.put("linkMan", linkMan); // 联系人
		paramsMap.put("linkPhone", linkPhone); // 联系电话

		// The server answer is sent to operateResult, which removes the order on "200 OK".
		new OperateService(BillListActivity.this, paramsMap, BillListActivity.class, "deviceBillBO.revertBill",
				"status").execute();

	}

	/**
	 * Fills the dialog's comparison table. The order's values are always green; each audit value
	 * turns green or red depending on whether it matches. The bottom line shows 是 or 否.
	 */
	private void compare(String item4, String item6, String item7, String item8, String item9, String item10) {// 接口返回检测方法

		String ponPort = currentMap.get("ponPort");
		String oltIp = currentMap.get("oltIp");
		TextView ipTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_ip);
		ipTv.setTextColor(Color.GREEN);
		TextView ipTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_ip);

		TextView portTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_port);
		portTv.setTextColor(Color.GREEN);
		TextView portTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_port);

		TextView kuangTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_kuang);
		kuangTv.setTextColor(Color.GREEN);
		TextView kuangTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_kuang);

		TextView caoTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_cao);
		caoTv.setTextColor(Color.GREEN);
		TextView caoTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_cao);
		// Starts true and any single mismatch or exception clears it, so 是 needs every comparison
		// made to agree.
		boolean checkSuccess = true;
		try {
			if (oltIp != null && !oltIp.equals("")) {
				ipTv.setText(oltIp);
			}
			if (item6 != null && !item6.equals("")) {
				ipTv2.setText(item6);
			}
			// The IP counts as a match when either side is null; only two different non-null
			// strings mark it red.
			if (oltIp == null || item6 == null || oltIp.equals(item6)) {
				ipTv2.setTextColor(Color.GREEN);
			} else {
				ipTv2.setTextColor(Color.RED);
				checkSuccess = false;
			}

			// If ponPort is null or does not have exactly three parts, frame, slot and port are
			// not compared, and the outcome rests on the IP check alone.
			if (ponPort != null) {
				String[] ary = ponPort.split("/");
				if (ary.length == 3) {
					String kuang = ary[0];
					String cao = ary[1];
					String port = ary[2];
					kuangTv.setText(kuang);
					caoTv.setText(cao);
					portTv.setText(port);
					kuangTv2.setText(item8);
					caoTv2.setText(item9);
					portTv2.setText(item10);
					// Each part is compared on its own, so every mismatching field turns red, not
					// only the first.
					if (Integer.parseInt(item8) == Integer.parseInt(kuang)) {
						kuangTv2.setTextColor(Color.GREEN);
					} else {
						kuangTv2.setTextColor(Color.RED);
						checkSuccess = false;
					}
					if (Integer.parseInt(item9) == Integer.parseInt(cao)) {
						caoTv2.setTextColor(Color.GREEN);
					} else {
						caoTv2.setTextColor(Color.RED);
						checkSuccess = false;
					}
					if (Integer.parseInt(item10) == Integer.parseInt(port)) {
						portTv2.setTextColor(Color.GREEN);
					} else {
						portTv2.setTextColor(Color.RED);
						checkSuccess = false;
					}
				}
			}
		} catch (Exception e) {
			// A non-numeric value from either side counts as a failed comparison.
			e.printStackTrace();
			checkSuccess = false;
		}
		TextView checkResultTv = (TextView) dialogView.findViewById(R.id.deviceBill$check_result);
		// 是 means the row's data matches the audit, 否 means it does not.
		if (checkSuccess) {
			checkResultTv.setTextColor(Color.GREEN);
			checkResultTv.setText("是");
		} else {
			checkResultTv.setTextColor(Color.RED);
			checkResultTv.setText("否");
		}
	}

	/**
	 * 操作结果
	 * 
	 * @desc
	 * @param msg
	 *            返回消息
	 */
	public void operateResult(String msg) {
		// Compared ignoring case. On success the gate is closed again and the current order is
		// removed from both lists; any other text is shown to the user as it is.
		if (msg.equalsIgnoreCase("200 OK")) {
			isChecked = false;
			removeByBillId(currentMap.get("billId"));
		} else {
			DialogUtil.displayWarn(this, msg, null);
		}
	}

	/**
	 * Audit check: queries the audit service for the current order's OLT IP with the typed value,
	 * stores the result in ipossEponVO and fills the comparison table.
	 */
	private class checkInterface extends AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private String paramValue = null;
		private String paramType = null;

		public checkInterface(String paramValue, String paramType) {
			this.paramType = paramType;
			this.paramValue = paramValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(BillListActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse ipossEponAcceptCheck_response = new BaseWsResponse();
			// 本地网ID、区域编码、查询号码、工号、查询类型、所属OLT设备、设备订单编码
			String productNativeNetId = Session.currUserVO.nativeNetId;
			// A null or empty id, or the id "0000002", is replaced by "0000003" before the area
			// code is looked up. The other check tasks use the same rule.
			if (productNativeNetId == null || productNativeNetId.equals("")
					|| productNativeNetId.equals("0000002")) {
				productNativeNetId = "0000003";
			}
			String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);
			String oltip = currentMap.get("oltIp"); // 所属OLT设备
			IpossEponAcceptCheckService ipossEpon = new IpossEponAcceptCheckService();
			String LOID = "";
			String userid = "";
			// For the LOID and MAC address types the value is sent as LOID and the login name as
			// user id. For any other type the value itself is the user id and LOID stays empty.
			if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
				LOID = paramValue;
				userid = Session.currUserVO.loginName;
			} else {
				userid = paramValue;
			}

			// The fixed "1023" and empty last argument are passed to the service unchanged.
			ipossEponAcceptCheck_response = ipossEpon.ipossEponAcceptCheck(userid, productNativeNetId, areaID, "1023",
					LOID, oltip, "");
			return ipossEponAcceptCheck_response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			proDialog.dismiss();
			// A null or empty fault code counts as success. Any fault shows a retry message and
			// leaves the gate shut.
			if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
				ipossEponVO = (IpossEponAcceptCheckVO) result.getHashMap().get("IpossEponAcceptMap");
				if (ipossEponVO != null) {
					String item4 = ipossEponVO.getItems4();
					String item6 = ipossEponVO.getItems6();
					String item7 = ipossEponVO.getItems7();
					String item8 = ipossEponVO.getItems8();
					String item9 = ipossEponVO.getItems9();
					String item10 = ipossEponVO.getItems10();

					compare(item4, item6, item7, item8, item9, item10);
				}

				// Set even when the response carried no audit data. Confirming then reaches the
				// "no comparison data" warning in showRevert's confirm handler.
				isChecked = true;
			} else {
				DialogUtil.displayWarning(BillListActivity.this, "系统信息", "获取预配置信息失败,请重新操作", false,
						null);
			}
		}
	}

	/**
	 * Register check: sends the order's OLT IP and frame/slot/port with the LOID to the register
	 * service and reports success or failure.
	 */
	private class checkRigsterInterface
			extends
				AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private String oltIp = null;
		private String oltponframe = null;
		private String oltponslot = null;
		private String oltponport = null;
		private String paramValue = null;
		private String paramType = null;
		private String port = null;

		public checkRigsterInterface(String oltIp, String port, String oltponframe, String oltponslot, String oltponport,
				String paramValue, String paramType) {
			this.oltIp = oltIp;
			this.oltponframe = oltponframe;
			this.port = port;
			this.oltponslot = oltponslot;
			this.oltponport = oltponport;
			this.paramType = paramType;
			this.paramValue = paramValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(BillListActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse ipossEponCheck_response = new BaseWsResponse();
			// 本地网ID、区域编码、查询号码、工号、查询类型、所属OLT设备、设备订单编码
			String productNativeNetId = Session.currUserVO.nativeNetId;
			if (productNativeNetId == null || productNativeNetId.equals("")
					|| productNativeNetId.equals("0000002")) {
				productNativeNetId = "0000003";
			}
			NativeNetCodeUtils.getAreaCode(productNativeNetId);
			IpossEponRigsterCheckService ipossEpon = new IpossEponRigsterCheckService();
			String LOID = "";
			// Only the LOID and MAC address types send the value; any other type sends an empty
			// LOID.
			if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
				LOID = paramValue;
				commonStr += paramValue;
			}

			// The two null arguments are passed to the service as null.
			ipossEponCheck_response = ipossEpon.ipossEponRigsterCheck(productNativeNetId, oltIp, oltponframe,
					oltponslot, oltponport, null, null, LOID);

			return ipossEponCheck_response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			proDialog.dismiss();

			ipossRigsterCheckVO = (IpossEponRigsterCheckVO) result.getHashMap().get("IpossRigstertMap");
			if (ipossRigsterCheckVO != null) {

				// Success means the returned rogueOnu is exactly "0". Any other value, or a
				// missing result, is reported as a failure.
				if (ipossRigsterCheckVO.getRogueOnu() != null && !"".equals(ipossRigsterCheckVO.getRogueOnu())
						&& "0".equals(ipossRigsterCheckVO.getRogueOnu())) {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "注册操作成功", false,
							null);
				} else {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "注册操作失败", false,
							null);
				}
			} else {
				DialogUtil.displayWarning(BillListActivity.this, "系统信息", "注册操作失败", false, null);
			}

			// Opens the revert gate whether or not registration succeeded.
			isChecked = true;
		}
	}

	/**
	 * Cancel-registration check: same inputs as the register task but sent to the cancel service;
	 * its result is shown as a message only.
	 */
	private class checkCancelInterface
			extends
				AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private String oltIp = null;
		private String oltponframe = null;
		private String oltponslot = null;
		private String oltponport = null;
		private String paramValue = null;
		private String paramType = null;
		private String port = null;

		public checkCancelInterface(String oltIp, String port, String oltponframe, String oltponslot, String oltponport,
				String paramValue, String paramType) {
			this.oltIp = oltIp;
			this.oltponframe = oltponframe;
			this.port = port;
			this.oltponslot = oltponslot;
			this.oltponport = oltponport;
			this.paramType = paramType;
			this.paramValue = paramValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(BillListActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse ipossEponCheck_response = new BaseWsResponse();
			// 本地网ID、区域编码、查询号码、工号、查询类型、所属OLT设备、设备订单编码
			String productNativeNetId = Session.currUserVO.nativeNetId;
			if (productNativeNetId == null || productNativeNetId.equals("")
					|| productNativeNetId.equals("0000002")) {
				productNativeNetId = "0000003";
			}
			NativeNetCodeUtils.getAreaCode(productNativeNetId);
			IpossCancelCheckService ipossEpon = new IpossCancelCheckService();
			String LOID = "";
			if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
				LOID = paramValue;
			}

			ipossEponCheck_response = ipossEpon.ipossEponCancelCheck(productNativeNetId, oltIp, oltponframe, oltponslot,
					oltponport, null, null, LOID);

			return ipossEponCheck_response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			proDialog.dismiss();

			ipossCancelCheckVO = (IpossCancelCheckVO) result.getHashMap().get("IpossCancelMap");
			// When no result object comes back, no message is shown, but the gate below still
			// opens.
			if (ipossCancelCheckVO != null) {

				if (ipossCancelCheckVO.getRogueOnu() != null && !"".equals(ipossCancelCheckVO.getRogueOnu())
						&& "0".equals(ipossCancelCheckVO.getRogueOnu())) {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "取消注册操作成功", false,
							null);
				} else {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "取消注册操作失败", false,
							null);
				}
			}

			// Opens the revert gate whatever the result was.
			isChecked = true;
		}
	}

	/**
	 * Dial test: sends the LOID to the dial-test service. On success the service's result text is
	 * kept in boceCheckResult and added to the revert remark.
	 */
	private class checkBoceInterface extends AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private String paramValue = null;
		private String paramType = null;

		public checkBoceInterface(String paramValue, String paramType) {
			this.paramType = paramType;
			this.paramValue = paramValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared before the call, so a failed retry does not leave an earlier success in the
			// remark.
			boceCheckResult = "";
			proDialog = new LoadingDialog(BillListActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse ipossEponCheck_response = new BaseWsResponse();

			String productNativeNetId = Session.currUserVO.nativeNetId;
			if (productNativeNetId == null || productNativeNetId.equals("")
					|| productNativeNetId.equals("0000002")) {
				productNativeNetId = "0000003";
			}
			NativeNetCodeUtils.getAreaCode(productNativeNetId);
			IpossBoceCheckService ipossEpon = new IpossBoceCheckService();
			String LOID = "";
			if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
				LOID = paramValue;
			}

			ipossEponCheck_response = ipossEpon
					.ipossBoceCheckCheck(productNativeNetId, LOID);

			return ipossEponCheck_response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			proDialog.dismiss();

			ipossBoCeCheckVO = (IpossBoCeCheckVO) result.getHashMap().get("IpossBoCeCheckMap");
			if (ipossBoCeCheckVO != null) {

				// Success needs at least one returned row. Zero rows leave boceCheckResult empty.
				if (ipossBoCeCheckVO.getTotalRows() > 0) {
					boceCheckResult = ipossBoCeCheckVO.getBoCeCheckResult();
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "上网业务拨测成功", false,
							null);
				} else {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "上网业务拨测失败", false,
							null);
				}
			} else {
				DialogUtil.displayWarning(BillListActivity.this, "系统信息", "上网业务拨测失败", false, null);
			}
			// Opens the revert gate even after a failed dial test.
			isChecked = true;
		}
	}

	/**
	 * Voice check: sends the LOID to the voice service and keeps its result text for the revert
	 * remark.
	 */
	private class checkYuyinInterface extends AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private String paramValue = null;
		private String paramType = null;

		public checkYuyinInterface(String paramValue, String paramType) {
			this.paramType = paramType;
			this.paramValue = paramValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared first, for the same reason as the dial-test result.
			yuyinCheckResult = "";
			proDialog = new LoadingDialog(BillListActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse ipossEponCheck_response = new BaseWsResponse();

			String productNativeNetId = Session.currUserVO.nativeNetId;
			if (productNativeNetId == null || productNativeNetId.equals("")
					|| productNativeNetId.equals("0000002")) {
				productNativeNetId = "0000003";
			}
			NativeNetCodeUtils.getAreaCode(productNativeNetId);
			IpossYuyinCheckService ipossEpon = new IpossYuyinCheckService();
			String LOID = "";
			if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
				LOID = paramValue;
			}

			ipossEponCheck_response = ipossEpon
					.ipossYuyinCheckCheck(productNativeNetId, LOID);

			return ipossEponCheck_response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {

			proDialog.dismiss();

			ipossYuyinCheckVO = (IpossYuyinCheckVO) result.getHashMap().get("IpossYuyinCheckMap");
			if (ipossYuyinCheckVO != null) {

				// Success needs a non-empty items23 in the result. The service's result text is
				// then both shown to the user and kept in yuyinCheckResult.
				if (ipossYuyinCheckVO.getItems23() != null && !"".equals(ipossYuyinCheckVO.getItems23())) {
					yuyinCheckResult = ipossYuyinCheckVO.getYuyinCheckResult();
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", (ipossYuyinCheckVO.getYuyinCheckResult()), false,
							null);
				} else {
					DialogUtil.displayWarning(BillListActivity.this, "系统信息", "语音检测结果失败", false,
							null);
				}
			} else {
				DialogUtil.displayWarning(BillListActivity.this, "系统信息", "语音检测结果失败", false, null);
			}
			// Opens the revert gate whatever the voice check returned.
			isChecked = true;
		}
	}

}
