/*
 * Shows the current user's general-flow work orders as a paged, expandable list, and lets the user
 * search, filter, sort, accept and return them. Each GeneralFlowBillListTask calls the list
 * service off the UI thread, adds rows to billList or replaces them, copies the new rows into
 * tempList, and then refreshes the row adapter and the deal-code autocomplete. The fields begin,
 * length, total and isSearch together decide whether a trailing "load more" row appears. Row
 * buttons set currBillVO before they start the accept, detail or return flow, and each of those
 * flows then updates billList and redraws the list.
 */
package com.dradatro.business.bill.generalflowbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.generalflowbill.service.AcceptTaskService;
import com.dradatro.business.bill.generalflowbill.service.GeneralflowBillListService;
import com.dradatro.business.bill.generalflowbill.service.RevertTaskService;
import com.dradatro.business.bill.generalflowbill.vo.GeneralflowBillInfoVO;
import com.dradatro.business.bill.generalflowbill.vo.PagerVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准流程工单
 * 
 */
@SuppressLint("NewApi")
public class GeneralFlowBillList extends ListActivity implements View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener {
    // 横滑功能
 	private static final int FLING_MIN_DISTANCE = 120; // 移动最小距离
 	/**
 	 * A threshold of zero means any fling with a non-zero horizontal speed passes, so only the
 	 * 120-pixel distance in FLING_MIN_DISTANCE really decides whether a swipe counts.
 	 */
 	private static final int FLING_MIN_VELOCITY = 0; // 移动最小速度
	
	private Button serarchBtn, dialogSortBtn, backSortBtn;

	/**
     * 配合原因Spinner
     */
	private Spinner sp_revertReason;
    /**
     * 任务状态Spinner
     */
	private Spinner sp_taskStatus;
	Spinner sp_orderCode;
	
	/**
	 * All the tasks share this one loading dialog: each task's onPreExecute builds and shows a new
	 * one, and its onPostExecute dismisses it. If two tasks overlap, the field keeps only the
	 * newer dialog.
	 */
	private LoadingDialog proDialog = null;
	/**
	 * Holds the parsed reply of the most recent list request. It is read right after the request
	 * for its "status", "pager" and "billList" entries.
	 */
	private HashMap<String, Object> resultMap = null;
	/**
	 * Holds the rows the adapter draws at the moment. A keyword search, an autocomplete pick or a
	 * sort can replace this list object, so code must not keep an old reference to it.
	 */
	private List<GeneralflowBillInfoVO> billList = new ArrayList<GeneralflowBillInfoVO>(); // 工单信息
	/**
	 * Gathers every row loaded for the current result set. billList may be a filtered copy, so the
	 * keyword filter and the autocomplete item click both look up rows here.
	 */
	private List<GeneralflowBillInfoVO> tempList = new ArrayList<GeneralflowBillInfoVO>(); // 备用工单列表
	
	/**
	 * 操作权限
	 */
	InitRight allRight;
	
	/**
     * 自定义弹出框
     */
	private View dialogView = null;
	
	/**
     * 排序对话框标识
     */
	private final int BILL_SORT_ITEMS = 9;
	
	/**
	 * Serves as the request code when the detail screen is opened and as the result code checked
	 * in onActivityResult. A result of 200 means the chosen order was returned and should leave
	 * the list.
	 */
	private final int REVERT_SUCCESS = 200;
	
	/**
     * 当前选中的工单
     */
	private GeneralflowBillInfoVO currBillVO;
	
	/**
	 * Created by the first successful list load, or by a failed load if it does not exist yet.
	 * Code that calls notifyDataSetChanged on it before then would hit a null.
	 */
	private GeneralflowBillListdapter generalflowBillListdapter;

	/**
     * 返回结果集
     */
	private List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
	
	/**
	 * 查询请求开始记录
	 */
	public int begin = 0;
	/**
	 * 查询请求返回结果最大数量
	 */
	public int length = 15;
	/**
	 * 返回总记录数
	 */
	public int total = 0;
	
	/**
	 * 查询功能标识 判断listView是否加载更多
	 */
	boolean isSearch = false;
	/**
	 * 最近一次对话框查询的请求参数，加载更多时沿用
	 */
	private String[] searchParams;
	
	/**
	 * Three slots that leftPush and rightPush rotate by one place each time the user flings
	 * sideways.
	 */
	String[] key = new String[3];
	/**
	 * 综合排序对话框
	 */
	private String[] dialogSortArray;

	private ListView adapterListView;
	
	/**
	 * 配合原因
	 */
	private Map<String, String> revertReasonMap;
	/**
	 * 任务状态Map
	 */
	Map<String, String> taskStatusMap;
	/**
	 * Hold the dictionary values for the current choices of the search-dialog spinners and the
	 * return-reason spinner. Each stays null until its spinner reports a selection.
	 */
	String _v_orderCode, _v_taskStatus, _v_revertReason;
	
	/**
	 * 可重复回单
	 */
	Boolean detailReverRight;
	/**
	 * Filled from the receive and revert permission codes in intData. getView shows the accept or
	 * return button only when the matching flag is true.
	 */
	Boolean isReceiveRight = false, isRevertRight = false;
	
    GestureDetector mGestureDetector;
	private TextView tv_taskStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup runs first so that the buttons, the rights and the list view exist before the
		// first load. That load sends four parameters (login name, "all", begin, length), which
		// marks it as a plain page request rather than a search.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalflow_billlist);
		intData();
		setListener();
		new GeneralFlowBillListTask().execute(new String[] { Session.currUserVO.loginName, "all",String.valueOf(begin), String.valueOf(length) });
		
		BaseActivity.join(this);
	}

	private void intData() {
		// ActionBar初始化
		serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
		dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
		backSortBtn = (Button) findViewById(R.id.comBillBar$btn_return);
		adapterListView = this.getListView();
		// 输入法
		backSortBtn.setFocusableInTouchMode(true);
		backSortBtn.requestFocus();
		
		// These are the labels for the sort dialog. The index of the label the user picks is
		// passed to sort as witch.
		dialogSortArray = StringUtil4Bill.splitArray(R.array.gf_bill_sort_items, "=", 1);
		
		allRight=new InitRight();
		isReceiveRight = allRight.checkCode("IDM_PDA_ANDROID_IDA40_GFBILL_RECEIVE");
		isRevertRight = allRight.checkCode("IDM_PDA_ANDROID_IDA40_GFBILL_REVERT");
	}
	
	private void setListener() {
		serarchBtn.setOnClickListener(this);
		dialogSortBtn.setOnClickListener(this);
		backSortBtn.setOnClickListener(this);
		// The detector is fed from dispatchTouchEvent, so it sees every touch on the screen,
		// including those that land on list rows.
		mGestureDetector = new GestureDetector(this);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions below billList.size() are real orders: a tap selects the order and opens or
		// closes its detail panel. The one position equal to the size is the "load more" row,
		// which appears only when the adapter is not on its last page.
		if (position < billList.size()) {
			currBillVO = billList.get(position);
			((GeneralflowBillListdapter) getListAdapter()).toggle(position);
		} else if (position == billList.size()) {
			// Moves the page start forward before the request. For example, with length 15, a
			// second tap on "load more" asks for records starting at 30.
			begin += length;
			GeneralFlowBillListTask task = new GeneralFlowBillListTask(true);
			Session.getSession();
			// After a dialog search, paging reuses that search's eight parameters and replaces
			// only the start offset. The flag passed as true makes onPostExecute append the new
			// rows instead of resetting the list.
			if (searchParams != null) {
				String[] params = searchParams.clone();
				params[2] = String.valueOf(begin);
				task.execute(params);
			} else {
				task.execute(new String[] { Session.currUserVO.loginName, "all",String.valueOf(begin),String.valueOf(length) });
			}
		}
	}
	/**
	 * Bubble-sorts the given list in place in ascending time order, by create time when witch is 0
	 * and by deadline when witch is 1. Empty times are replaced by a fixed placeholder string
	 * before parsing. A swap happens only when the later element is strictly earlier, so rows with
	 * equal times keep their order: for example, 10:00 then 09:00 swaps, while 09:00 then 09:00
	 * stays as it is. It returns the same list object. If a ParseException is thrown partway
	 * through, the swaps already made remain in the list.
	 */
	private List<GeneralflowBillInfoVO> sort(List<GeneralflowBillInfoVO> list, int witch) throws ParseException{
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date temp1 ;
		Date temp2 ;
		for(int i=1;i<list.size();i++)
			for(int j=0;j<list.size()-i;j++){
				if(witch == 0 ){
					// Parsing uses minute precision ("yyyy-MM-dd HH:mm"), so a value that does not
					// fit this pattern throws ParseException out of sort to the caller.
					temp1 =  sd.parse(TextUtils.isEmpty(list.get(j).getCreateTime()) ? "0000-00-00 00:00" : list.get(j).getCreateTime());
					temp2 = sd .parse(TextUtils.isEmpty(list.get(j+1).getCreateTime()) ? "0000-00-00 00:00" : list.get(j+1).getCreateTime());
					if(temp2.compareTo(temp1)<=-1){
						swap(list, j,j+1);
					}
				}else if( witch == 1){
					temp1 =  sd.parse(TextUtils.isEmpty(list.get(j).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j).getBillDeallineTime());
					temp2 = sd .parse(TextUtils.isEmpty(list.get(j+1).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j+1).getBillDeallineTime());
					if(temp2.compareTo(temp1)<=-1){
						swap(list, j,j+1);
					}
				}
			}
		return list;
	}
	private void swap(List<GeneralflowBillInfoVO> list, int x, int y) {   
		GeneralflowBillInfoVO temp = list.get(x);
        list.set(x,list.get(y));            
        list.set(y,temp);    
    }  
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	// 重写onFling,根据横坐标的改变完成左移和右移的功能 
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// e1 is the down event and e2 the up event. A move of more than 120 pixels to the left
		// rotates key to the left, and the same distance to the right rotates it to the right.
		// Returning false leaves the event unconsumed.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			// Fling left
			leftPush();
			reworkTitel();
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			// Fling right
			rightPush();
			reworkTitel();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Routes a view's touches to the shared gesture detector, for any view that registers this
		// activity as its touch listener.
		return mGestureDetector.onTouchEvent(motionEvent);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 转发touch
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.comBillBar$btn_return:
				finish();
				break;
			case R.id.comBillBar$btn_search: {
				// An empty keyword opens the full search dialog. A non-empty keyword instead
				// filters the rows already loaded.
				String keyWord = ((EditText) findViewById(R.id.comBillBar$ac_phoneNum)).getText().toString();
				if (TextUtils.isEmpty(keyWord)) {
					dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search, "查询", "查询",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									/** 构造Dialog对象 */
									Dialog cusTomDialog = (Dialog) dialogView.getTag();
									/**
									 * 输入条件：
									 * 1、dealCode 业务号码
									 * 2、billSn 工单编号
									 */
									String dealCode = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).getText().toString();
									String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
									// 验证
									if (TextUtils.isEmpty(dealCode + billSn) && !TextUtils.isEmpty(_v_taskStatus) && "0".equalsIgnoreCase(_v_taskStatus)) {
										Toast.makeText(GeneralFlowBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
									} else {
										// 构造显示
										cusTomDialog.dismiss();
										GeneralFlowBillListTask task = new GeneralFlowBillListTask();
										Session.getSession();
										// The eight parameters are login name, task status, start
										// "0", page size "15", deal code, bill number, an empty
										// field and the order code. Sending more than seven
										// parameters is what makes onPostExecute treat this as a
										// new search and clear the old rows.
										task.execute(new String[] { Session.currUserVO.loginName,
												_v_taskStatus, "0","15", dealCode, billSn, "", _v_orderCode });
									}
								}
							});
					tv_taskStatus = (TextView) dialogView.findViewById(R.id.billList$search_tv_taskStatus);
					sp_taskStatus = (Spinner) dialogView.findViewById(R.id.billList$search_sp_taskStatus);
					tv_taskStatus.setVisibility(View.VISIBLE);
					sp_taskStatus.setVisibility(View.VISIBLE);
					// The status spinner and its label are made visible here, and a fresh spinner
					// is built each time the dialog opens. A new status therefore takes effect
					// only once the user selects an item.
					taskStatusMap = MapUtils.array2map(R.array.gf_bill_search_taskStatus, "=");
					SpinnerCreater sc1 = new SpinnerCreater(this, sp_taskStatus, taskStatusMap, true);
					sp_taskStatus = sc1.onCreat();
					sp_taskStatus.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							_v_taskStatus = taskStatusMap.get((String) sp_taskStatus.getItemAtPosition(position));
						}
						public void onNothingSelected(AdapterView<?> parent) {}
					});
					sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
					orderCodeMap = MapUtils.array2map(R.array.gf_bill_sort_items, "=");
					SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
					sp_orderCode = sc2.onCreat();
					sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							// Maps the label shown in the spinner back to the order code that the
							// search request sends.
							_v_orderCode = orderCodeMap.get((String) sp_orderCode.getItemAtPosition(position));
						}
						public void onNothingSelected(AdapterView<?> parent) {}
					});
					break;
				} else {
					// Filtering works only after a page has loaded, because the source is
					// tempList. A row matches when its toString contains the keyword; the match is
					// case-sensitive.
					if (tempList != null && tempList.size() > 0) {
						// 从备份集合查找符合条件的数据
						billList = tempList;
						if (!TextUtils.isEmpty(keyWord)) {
							List<GeneralflowBillInfoVO> resultList = new ArrayList<GeneralflowBillInfoVO>();
							for (GeneralflowBillInfoVO vo : billList) {
							if (vo.toString().indexOf(keyWord) > -1)
								resultList.add(vo);
							}
							billList = resultList;
						}
						// Setting isSearch makes isLastPage true, so the "load more" row
						// disappears while a filtered result is shown.
						isSearch = true;
						generalflowBillListdapter.notifyDataSetChanged();
					}
					break;
				}
			}
			// 排序对话框
			case R.id.comBillBar$btn_sort:
				if (billList != null && billList.size() > 0) {
					// The sort dialog opens only when there are rows to sort.
					showDialog(BILL_SORT_ITEMS);
				}
				break;
			default:
				break;
		}
	}
    /** 创建对话框 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择排序方式");
		switch (id) {
			case BILL_SORT_ITEMS:
				// Android builds a dialog for a given id once and then reuses it. This chooser is
				// therefore created a single time, with the first option checked at creation.
				builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						try {
							// A parse failure is caught and logged here. Because sort works in
							// place, any partial reordering still shows after the refresh, and the
							// toast still names the chosen option.
							billList = sort(billList, which);
							generalflowBillListdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}						
						Toast.makeText(GeneralFlowBillList.this,dialogSortArray[which], Toast.LENGTH_SHORT).show();
						dialog.dismiss();
				}
				});
				dialog = builder.create();
				break;
		}
		return dialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// 处理结果
		if (resultCode == REVERT_SUCCESS) {
			// Removes the order that was open in the detail screen. This relies on currBillVO
			// still pointing at the row the user entered.
			billList.remove(currBillVO);
			generalflowBillListdapter.notifyDataSetChanged();
		}
	}
	
	private void rightPush() {
		// Rotates key one place to the right, so the last slot moves to the front. For example,
		// [a, b, c] becomes [c, a, b].
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length;i++) {
			if (i == 0 )
				returnArray[0] = key[key.length - 1];
			else
				returnArray[i] = key[i - 1];
		}
		key = returnArray;
	}

	private void leftPush() {
		// Rotates key one place to the left, so the first slot moves to the back. For example, [a,
		// b, c] becomes [b, c, a].
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length;i++) {
			if (i == key.length-1)
				returnArray[key.length - 1] = key[0];
			else
				returnArray[i] = key[i + 1];
		}
		key = returnArray;
	}
	
	private void reworkTitel(){
	}
	 /**
     * 显示列表  分页解析
     */
	private class GeneralFlowBillListTask extends AsyncTask<String, Void, BaseWsResponse> {
		GeneralflowBillListService service = null;
		/**
		 * Set in the background when more than seven parameters arrive, which only the dialog
		 * search sends. Paired with isAddFlag, it decides whether old results are cleared.
		 */
		boolean is4searchBtn = false;
		/**
		 * True only for "load more" requests, which must append to the current rows even when they
		 * reuse search parameters.
		 */
		boolean isAddFlag = false;
		String[] requestParams = null;
        public GeneralFlowBillListTask(){}
        public GeneralFlowBillListTask(boolean isAddFlag){
           this.isAddFlag= isAddFlag;
        }
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new GeneralflowBillListService();
			requestParams = params;
			BaseWsResponse response = service.getGeneralflowBillList(params);
			// Flags the request as a search for onPostExecute. The background thread sets it
			// before the result is delivered.
			if(params.length>7) is4searchBtn = true;
			return response;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(GeneralFlowBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
		@Override
		protected void onPostExecute(BaseWsResponse response) {
			super.onPostExecute(response);
			// A non-empty fault code means the call itself failed. The list stays unchanged and
			// only a warning is shown.
			if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
		    	DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息",
		    			"获取失败,请重试！", false, null);
		    	proDialog.dismiss();
		    } else {
		    	resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					PagerVO pager = (PagerVO) resultMap.get("pager");
					// The pager count is the total number of records on the server for this query.
					// isLastPage compares begin plus length against it.
					int temp_total =  Integer.parseInt(pager.getCount());
					if (temp_total == 0) {
						DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息",
		                        "未找到可用的远程装维工单！", false, null);
		                proDialog.dismiss();
					} else {
						// total is updated only when the count is non-zero. A query that finds
						// nothing leaves the earlier total and rows as they were.
						total = temp_total;
		                @SuppressWarnings("unchecked")
		                ArrayList<GeneralflowBillInfoVO> templist = (ArrayList<GeneralflowBillInfoVO>) resultMap.get("billList");
		                // A new dialog search, not a paging request, clears the old rows and the
		                // backup rows, clears the filter flag and restarts paging at 0. It also
		                // records its parameters so that "load more" keeps the same search.
		                if( is4searchBtn && !isAddFlag ) {
		                	billList.clear();
		                	tempList.clear();
		                	isSearch = false;
		                	begin = 0;
		                	searchParams = requestParams;
		                }
		                billList.addAll(templist);
		                if (billList == null || billList.size() == 0) {
		                    DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息",
		                            "未找到可用远程装维支撑工单！", false, null);
		                    proDialog.dismiss();
		                } else {
		                	// tempList collects every row loaded for the current result. The keyword filter and
		                	// the autocomplete both read from it, not from the current, possibly
		                	// filtered, billList.
		                	tempList.addAll(templist);
		                	try {
		                		// witch 2 matches neither branch in sort, so this pass leaves
		                		// billList in the order it arrived.
		                		billList = sort(billList, 2);
							} catch (ParseException e) {
								e.printStackTrace();
							}
		        			if (getListAdapter() != null) {
		        				// init() must run before the redraw so that mExpanded grows to the
		        				// new row count. getView indexes mExpanded by row position and
		        				// would go out of bounds on appended rows otherwise.
		        				generalflowBillListdapter.init();
		        				generalflowBillListdapter.notifyDataSetChanged();
		        			} else {
		        				generalflowBillListdapter = new GeneralflowBillListdapter(GeneralFlowBillList.this);
		    			        setListAdapter(generalflowBillListdapter);
		        			}
		        			// Scrolls to the first row of the page just loaded. For example, after
		        			// the second page with begin 15, row 15 becomes the top.
		        			adapterListView.setSelection(begin);
		        			if(tempList.size()>0){
		    					// The autocomplete suggestions are the deal codes of every loaded
		    					// row, in load order, so they cover all pages loaded so far for
		    					// this result.
		    					autoString = new String[tempList.size()];
		    		  			for(int i=0; i<tempList.size();i++)
		    		  				autoString[i] = tempList.get(i).getDealCode();
		        			}
		  					ArrayAdapter<String> adapter = new ArrayAdapter<String>(GeneralFlowBillList.this,android.R.layout.simple_dropdown_item_1line,autoString);
		  					AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
		  					m_AutoCompleteTextView.setAdapter(adapter);
		  					// Page loads happen repeatedly, so the old watcher is removed before a
		  					// new one is added. Only one warning check stays attached to the
		  					// field.
		  					if (autoTextWatcher != null) m_AutoCompleteTextView.removeTextChangedListener(autoTextWatcher);
		  					autoTextWatcher = new TextWatcher() {
		  				        public void onTextChanged(CharSequence s, int start, int before,int count) {
		  				          // From two typed characters on, the user is warned when no
		  				          // loaded deal code starts with the text, compared
		  				          // case-insensitively. For example, "ab" matches "AB12" and no
		  				          // warning appears.
		  				          if(s.length()>=2){
		  								boolean flag =false;
		  								for(int i=0;i<autoString.length;i++){
		  									if(autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())){
		  										flag=true;
		  										break;
		  									}
		  								}
		  								if(!flag){
		  									DialogUtil.displayWarn(GeneralFlowBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！", null);
		  								}
		  				          }
		  				        }   
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
							    
								@Override
								public void afterTextChanged(Editable s) {}
		  				    };
		  					m_AutoCompleteTextView.addTextChangedListener(autoTextWatcher);
		  					m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		  					 {
		  				            @Override
		  				            public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		  				            {
		  				            	String dealCode = (String)parent.getItemAtPosition(position);
		                                // Shows only the order whose deal code was picked. If
		                                // several rows share that code, each match replaces
		                                // billList, so the last one in tempList is the one shown.
		                                for(GeneralflowBillInfoVO tempVO:tempList){
		                                	if(tempVO.getDealCode().equals(dealCode)){
		                                		billList = new ArrayList<GeneralflowBillInfoVO>();
		                                		billList.add(tempVO);
		                                	}
		                                }
		                          	isSearch = true;
		  	              	  		generalflowBillListdapter.notifyDataSetChanged();
		  				            }
		  				 });
		                }
					}
				} else {
					// A reply without "200 OK" shows a warning and redraws whatever rows are
					// already held. It creates the adapter without attaching it to the list when
					// none exists yet.
					DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息","获取工单列表失败！", false, null);
					if (generalflowBillListdapter == null) {
						generalflowBillListdapter = new GeneralflowBillListdapter(GeneralFlowBillList.this);
					}
					generalflowBillListdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * static, so this array is shared by every instance of this activity and keeps the last
	 * deal-code list between loads.
	 */
	private static String[] autoString = new String[0];
	
	private TextWatcher autoTextWatcher;
	
	Map<String, String> orderCodeMap;
	private class GeneralflowBillListdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private LinearLayout linearLayout_ll;
		/**
		 * One expand flag per order row. The "load more" row has no flag. toggle flips a flag and
		 * setExpanded applies it when the row is drawn.
		 */
		private boolean[] mExpanded = null;

		public GeneralflowBillListdapter(Context context) {
			this.init();
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
		/**
		 * 初始化扩展view
		 */
		private void init() {
			// Both branches produce one flag per order. When another page exists, getCount is the
			// order count plus one, so subtracting one gives the same length. For example, 15
			// orders with more to load gives getCount 16 and 15 flags.
			if (this.isLastPage()) {
				this.mExpanded = new boolean[this.getCount()];
				for (int i = 0; i < this.mExpanded.length; i++) {
					this.mExpanded[i] = false;
				}
			} else {
				// 除最后一页外最后一个为查看更多ITEM
				this.mExpanded = new boolean[this.getCount() - 1];
				for (int i = 0; i < this.mExpanded.length; i++) {
					this.mExpanded[i] = false;
				}
			}
		}
		
		/**
		 * 判断数据是否加载到最后一页
		 *  ListView分页问题
		 *  GeneralFlowBillList.this.begin + GeneralFlowBillList.this.length
		 *  分页时当前条数 通过修改length 可以改变没页记录数
		 *  GeneralFlowBillList.this.total
		 *  总条数
		 *  GeneralFlowBillList.this.isSearch
		 *  已经模糊查询则查看更多ITEM隐藏
		 * @return
		 */
		private boolean isLastPage() {
			// This is the last page once the loaded window reaches the server total, or while a
			// filtered search result is shown. For example, begin 30, length 15 and total 40 gives
			// 45 >= 40, which is true.
			return GeneralFlowBillList.this.begin + GeneralFlowBillList.this.length >= GeneralFlowBillList.this.total
					|| GeneralFlowBillList.this.isSearch == true;
		}
		/**
		 * 判断listView中的记录数是否已经超过总条数
		 */
		@Override
		public int getCount() {
			return this.isLastPage() ? GeneralFlowBillList.this.billList.size()
					: GeneralFlowBillList.this.billList.size() + 1;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public long getItemId(int index) {
			// The final position, whether the "load more" row or the last order, reports id -1,
			// and every earlier position reports its index.
			return (index < getCount() - 1) ? index : -1;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When another page exists, the extra last position always inflates a fresh "load
			// more" view and never reuses convertView.
			if (!this.isLastPage() && (position == (this.getCount() - 1))) {
				// 如果当前数据不为最后一页 则功能list多出查看更多功能
				return LayoutInflater.from(this.context).inflate(R.layout.list_moreitems, null);
			} else {
				ViewHolder holder;
				// A recycled view is reused only when it contains the openBill$list_tv_phoneNum
				// view. Otherwise a new item layout is inflated and a new holder is attached as
				// its tag.
				if (convertView == null || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.generalflow_billlist_item, null);
					holder.billSn = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_billSn);
					holder.alarmTime = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_alarmTime);
					holder.warning = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_warning);
					holder.timeout = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_timeout);
					holder.press = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_press);
					holder.title = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_title);
					holder.dealCode = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_dealCode);
					holder.bureauName = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_bureauName);
					holder.createTime = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_createTime);
					holder.linkMan = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_linkMan);
					holder.linkPhone = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_linkPhone);
					holder.acceptBillBtn = (Button) convertView.findViewById(R.id.generalflowBill$list_bt_acceptBill);
					holder.enterBtn = (Button) convertView.findViewById(R.id.generalflowBill$btn_enter);
					holder.feedbackBtn = (Button) convertView.findViewById(R.id.generalflowBill$list_bt_feedback);
					holder.icBackBtn = (Button) convertView.findViewById(R.id.generalflowBillList$btn_icBack);
					holder.revertBillBtn = (Button) convertView.findViewById(R.id.generalflowBill$list_bt_revertBill);
					holder.hangUp = (TextView) convertView.findViewById(R.id.generalflowBill$list_tv_hangUp);
					holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.generalflowBill$ly_state_btn_list);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Must be set before setExpanded at the end of this method, because setExpanded
				// changes the visibility of whatever panel this field holds.
				linearLayout_ll = (LinearLayout)convertView.findViewById(R.id.generalflowBill$list_ll);
				// Recycled rows keep their old visibility, so the status views start hidden and
				// each order's state turns back on only what applies to it.
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.acceptBillBtn.setVisibility(View.GONE);
				holder.hangUp.setVisibility(View.GONE);
				// Counts the status markers shown, namely hang-up and overdue. The marker strip is
				// hidden when the count stays at 0.
				int stateBtnCount = 0;
				// A hung-up order shows only the hang-up marker. Its accept and return buttons
				// stay hidden whatever its task status is.
				if("HANGUP".equalsIgnoreCase(billList.get(position).getSubTaskStatus())){
					holder.hangUp.setVisibility(View.VISIBLE);
					stateBtnCount++;
				}else {
					holder.feedbackBtn.setVisibility(View.VISIBLE);
					// The accept button needs both task status RECEIVE and the receive right. The
					// return button needs status REVERT and the revert right. Each also sets the
					// status icon background.
					if("RECEIVE".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isReceiveRight ){
					    holder.acceptBillBtn.setVisibility(View.VISIBLE);
					    holder.icBackBtn.setBackgroundResource(R.drawable.sys_icback);
					}
					if("REVERT".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isRevertRight ){
						holder.revertBillBtn.setVisibility(View.VISIBLE);
						holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
					}
				}
				holder.billSn.setText(billList.get(position).getBillSn());
				
				/**预警、投诉、催办*/
				holder.warning.setVisibility(View.GONE);
				holder.timeout.setVisibility(View.GONE);
				holder.press.setVisibility(View.GONE);
				
				/** 超时显示 **/
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = new Date();
				if (TextUtils.isEmpty(billList.get(position).getBillDeallineTime())) {
					holder.timeout.setVisibility(View.GONE);
					holder.alarmTime.setVisibility(View.GONE);
				} else {
					try {
						Date timeoutDate = sd.parse(billList.get(position).getBillDeallineTime());
						// The order is marked overdue once the current device time is after its
						// deadline, and that also counts toward showing the marker strip.
						if (curDate.after(timeoutDate)) {
							holder.timeout.setVisibility(View.VISIBLE);
							stateBtnCount++;
						}
						String deatTimeOut = DateUtils.compareWithToday(billList.get(position).getBillDeallineTime());
						holder.alarmTime.setText(deatTimeOut);
					} catch (ParseException e) {
						holder.timeout.setVisibility(View.GONE);
					}
				}
				if(stateBtnCount == 0){
					holder.ly_state_btn_list.setVisibility(View.GONE);
				}else{
					holder.ly_state_btn_list.setVisibility(View.VISIBLE);
				}
				String titleStr = billList.get(position).getRemark();
				if (TextUtils.isEmpty(titleStr)){
					holder.title.setVisibility(View.GONE);
				}else {
					holder.title.setText(titleStr);
				}
				holder.dealCode.setText(billList.get(position).getDealCode());
				holder.bureauName.setText(billList.get(position).getBureauName());
				holder.createTime.setText(billList.get(position).getCreateTime());
				holder.linkMan.setText(billList.get(position).getLinkMan());
				holder.linkPhone.setText(billList.get(position).getLinkPhone());
				// New listeners are bound on every draw so that each one holds the current
				// position of its row. The actions read billList at click time, so they act on
				// whatever row sits at that position then.
				holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
				holder.enterBtn.setOnClickListener(new enterBtnListener(position));
				holder.feedbackBtn.setVisibility(View.GONE); // 隐藏反馈
				holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
				holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position));
				billList.get(position).getBillId();
				// Applies the row's saved expand flag to the panel found above.
				this.setExpanded(this.mExpanded[position]);
				return convertView;
			}
		}

		public void toggle(int position) {
			// Flips one row's panel and redraws the list. The position must be below the length of
			// mExpanded, which onListItemClick ensures by checking billList.size().
			mExpanded[position] = !mExpanded[position];
			this.notifyDataSetChanged();
		}

		public void setExpanded(boolean expanded) {
			linearLayout_ll.setVisibility((expanded) ? View.VISIBLE : View.GONE);
		}
		
		/**
		 * ListItem列表按钮接单
		 *
		 */
		private class acceptBillBtnListener implements View.OnClickListener {
			private int position;
			public acceptBillBtnListener(int pos) {
				this.position = pos;
			}
			
			@Override
			public void onClick(View view) {
				currBillVO = billList.get(position);
				// The accept call uses the order's task serial number and id. It passes an empty
				// map and a 0, which the task stores but does not read.
				new acceptBillsAsyTask(currBillVO.getTaskSn(), currBillVO.getTaskId(),"系统正在进行处理...", null, 0).execute();
			}
		}
		/**
		 * ListItem列表按钮进入
		 *
		 */
		private class enterBtnListener implements View.OnClickListener {
			private int position;
			public enterBtnListener(int pos) {
				this.position = pos;
			}
			
			@Override
			public void onClick(View view) {
				currBillVO = billList.get(position);
				// 跳转详细页面
				Intent enterIntent = new Intent(GeneralFlowBillList.this, GeneralFlowBillDetail.class);
				enterIntent.putExtra("taskSn", currBillVO.getTaskSn());
				enterIntent.putExtra("currBillVO", currBillVO);
				enterIntent.putExtra("detailReverRight", detailReverRight);
				// The detail screen can return REVERT_SUCCESS to get this order removed from the
				// list in onActivityResult.
				startActivityForResult(enterIntent, REVERT_SUCCESS);
			}
		}
		/**
		 * ListItem列表按钮反馈
		 *
		 */
		private class feedbackBtnListener implements View.OnClickListener {
			private int position;
			public feedbackBtnListener(int pos) {
				this.position = pos;
			}
			
			@Override
			public void onClick(View view) {
			}
		}
		/**
		 * ListItem列表按钮回单
		 *
		 */
		private class revertBillBtnListener implements View.OnClickListener {
			private int position;
			public revertBillBtnListener(int pos) {
				this.position = pos;
			}
			
			@Override
			public void onClick(View view) {
				currBillVO = billList.get(position);
				// The return dialog needs the reason dictionary first, so the click loads it in a
				// task before showing the dialog. currBillVO is set first so the later revert acts
				// on this row.
				new initRevertBillsPageTask().execute(new String[]{Session.currUserVO.loginName});
			}
		}
	}
	
	/**
	 * 界面控件
	 * 
	 */
	private final class ViewHolder {
		/**工单号*/
		public TextView billSn;
		/**剩余时间 超时多少天*/
		public TextView alarmTime;
		/**是否预警*/
		public TextView warning;
		/**是否超时*/
		public TextView timeout;
		/**是否催办*/
		public TextView press;
		/**工单描述*/
		public TextView title;
		/** <pre>业务号码</pre> */
		public TextView dealCode;
		/** <pre>所属局向</pre> */
		public TextView bureauName;
		/** <pre>创建时间</pre> */
		public TextView createTime;
		/**联系人*/
		public TextView linkMan;
		/**联系方式*/
		public TextView linkPhone;
		/**接单按钮*/
		public Button acceptBillBtn;
		/**反馈按钮*/
		public Button feedbackBtn;
		/**进入按钮*/
		public Button enterBtn;
		/**状态图标*/
		public Button icBackBtn;
		/**回单按钮*/
		public Button revertBillBtn;
		/**是否挂起*/
		public TextView hangUp;
		/**按钮list*/
		public LinearLayout ly_state_btn_list;
	}
	
	/**
	 * 接单请求体
	 */
	private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		AcceptTaskService service = null;
		private String taskSn = null;
		private String taskId = null;
		private String loadName = "系统正在进行处理...";
		Map<Integer, Boolean> map = null;
		int i;
	
		public acceptBillsAsyTask(String taskSn, String taskId, String loadName,Map<Integer, Boolean> map, int i) {
			this.taskSn = taskSn;
			this.taskId = taskId;
			this.loadName = loadName;
			this.map = map;
			this.i = i;
		}
	
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			service = new AcceptTaskService();
			// Sends the channel name "PDA" with the user's phone number and login name, plus the
			// order's task serial number and id.
			BaseWsResponse result = service.acceptTask("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName,taskSn, taskId);
			return result;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(GeneralFlowBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName(loadName);
		}
	
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			proDialog.dismiss();
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息",
	                        "接单失败！", false, null);
				proDialog.dismiss();
			} else {
				String status = (String) service.getMap().get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息", "接单成功！", false, null);
					// A successful accept changes the order's status in place, so on redraw the
					// row shows the return button instead of the accept button when the revert
					// right is held.
					currBillVO.setTaskStatus("REVERT");
					if (mData != null && mData.size() > 0) {
						// Removes the entry in mData whose "taskSn" equals the accepted order's.
						// It breaks right after the removal, so the for-each loop never advances
						// over the changed list and no ConcurrentModificationException occurs.
						for (Map<String, Object> mapTemp: mData) {
							String taskSnTemp = String.valueOf(mapTemp.get("taskSn")); // 工单sn
							if (taskSnTemp.equals(currBillVO.getTaskSn())) {
								mData.remove(mapTemp);
								break;
							}
						}
					}
					generalflowBillListdapter.notifyDataSetChanged();
				} else {
					DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息","接单失败！", false, null);
				}
			}
		}
	}
	
	/**
	 * 加载回单页面
	 * 配合原因
	 * 
	 */
	private class initRevertBillsPageTask extends AsyncTask<String, Void, BaseWsResponse> {
		
		public initRevertBillsPageTask() {
		}
		
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Only loads the return-reason dictionary and returns no response. onPostExecute
			// judges success by whether the map came back non-empty.
			revertReasonMap = BillUtil.getDicCode("IDD_GF_RESP_PARTY", "");
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(GeneralFlowBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在加载回单页面,请稍后...");
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			
			proDialog.dismiss();
			
			if (revertReasonMap != null && !revertReasonMap.isEmpty()) {
				// The custom dialog's Dialog object is stored as the tag of dialogView. The
				// confirm step reads it from there to close the form.
				dialogView = AlertDialogUtils.alertTextDialog(GeneralFlowBillList.this, R.layout.bill_generalflowbill_revert,
						"回单", "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
							
								// Confirming opens a second yes/no prompt. The return is sent only
								// after "yes" and only when the description is not empty, and an
								// empty one keeps the form open with a warning.
								DialogUtil.displayQuestion(GeneralFlowBillList.this, "系统提示","您是否确定回单？", new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										String _v_revertInfo = ((EditText) dialogView.findViewById(R.id.generalflowBill$revert_revertInfo)).getText().toString();
										// 验证
				                       if(!(_v_revertInfo == null || _v_revertInfo.equals(""))){
				                    	// 构造显示
				                    	 Dialog cusTomDialog = (Dialog) dialogView.getTag();
				                    	 cusTomDialog.dismiss();
				                         // Uses the reason value last chosen in the spinner, which
				                         // is null if no selection was ever reported.
				                         new revertBillsAsyTask(currBillVO.getTaskSn(), currBillVO.getTaskId(), _v_revertReason, _v_revertInfo).execute();
				                       }else{
				                    	 DialogUtil.displayWarn(GeneralFlowBillList.this, "回单描述不能为空！", null);
				                       }
										
									}
								}, null);
								
							}
						});
				
				sp_revertReason = (Spinner) dialogView.findViewById(R.id.generalflowBill$revert_revertReason);
	
				SpinnerCreater sc2 = new SpinnerCreater(GeneralFlowBillList.this,sp_revertReason,revertReasonMap,true);
				sp_revertReason = sc2.onCreat();
				sp_revertReason.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						_v_revertReason = revertReasonMap.get((String) sp_revertReason.getItemAtPosition(position));
					}
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	
			} else {
				DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息", "获取配合原因失败,请重新操作！", false, null);
			}
	
		}
	}
	
	/**
	 * <pre>回单</pre>
	 * 
	 */
	private class revertBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		RevertTaskService service = null;
		private String taskSn = null;
		private String taskId = null;
		private String revertReason = null;
		private String revertInfo = null;
	
		public revertBillsAsyTask(String taskSn, String taskId, String revertReason, String revertInfo) {
			this.taskSn = taskSn;
			this.taskId = taskId;
			this.revertReason = revertReason;
			this.revertInfo = revertInfo;
		}
	
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			service = new RevertTaskService();
			// Sends the same "PDA" channel, phone number and login name as accept, along with the
			// chosen reason and the typed description.
			BaseWsResponse result = service.revertTask("PDA", Session.currUserVO.mobilePhone,Session.currUserVO.loginName, taskSn, taskId, revertReason,
					revertInfo);
			return result;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(GeneralFlowBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}
	
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息","回单失败！", false, null);
				proDialog.dismiss();
			} else {
	
				String status = (String) service.getMap().get("status");
	
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息","回单成功！", false, null);
					// Removes the returned order from the visible list by identity with
					// currBillVO. tempList still holds it.
					billList.remove(currBillVO);
					generalflowBillListdapter.notifyDataSetChanged();
				} else {
					DialogUtil.displayWarning(GeneralFlowBillList.this, "系统信息","回单失败！", false, null);
				}
			}
		}
	}
}
