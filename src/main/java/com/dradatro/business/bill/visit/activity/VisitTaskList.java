/*
 * Shows the current user's visit tasks in a paged, expandable list filled by a background
 * web-service query, and lets the user open a task for follow-up. VisitCustomerListTask fetches
 * one page (begin, length) or a search by service number. Its onPostExecute appends to or replaces
 * billList, copies it into tempList, rebuilds the auto-complete suggestions and attaches or
 * refreshes the adapter. The adapter adds a trailing 'load more' row until begin + length reaches
 * total or a local filter is active; onListItemClick either toggles a row's detail area or
 * requests the next page. Tapping a row's visit button starts VisitBillList for a result, and the
 * returned billSn is removed from both lists.
 */
package com.dradatro.business.bill.visit.activity;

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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.agplanbill.service.AcceptTaskService;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.visit.service.QueryVisitTaskService;
import com.dradatro.business.bill.visit.vo.VistTaskVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class VisitTaskList extends ListActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener{
	
		/**
		 * Request code for starting VisitBillList; onActivityResult acts only on results that come
		 * back with this code and a non-null intent.
		 */
		private final int REVERT_SUCCESS = 200;
		// 初始化布局listview
		private ListView adapterListView = null;
		// 用于检索查询功能的自动填充功能
		private AutoCompleteTextView m_AutoCompleteTextView = null;
		private View dialogView = null;
		private LoadingDialog proDialog = null;
		private Button serarchBtn;
		private Button dialogSortBtn;
		private Button backBtn;
		/**
		 * Set when the user picks a suggestion and cleared when the search box is emptied. While
		 * true, the adapter treats the list as the last page, so no 'load more' row is shown.
		 */
		boolean isSearch = false;
		// Service number of the last search, sent again when the next page is loaded.
		String searchServiceNo = null;
		/**
		 * 分页功能的起点位置
		 */
		public int begin = 0;
		/**
		 * 分页功能每页的条数
		 */
		public int length = 15;
		/**
		 * 工单的总数
		 */
		public int total = 0;
		/**
		 * 排序对话框值
		 */
		private final int BILL_SORT_ITEMS = 9;
		/**
		 * 作为搜索导航的提示
		 */
		private static String[] autoString = new String[]{};
		
		// 排序值
		String _v_orderCode;
		
		Spinner sp_orderCode;
		
		// 支持滑动
		GestureDetector mGestureDetector;
		
		InitRight moduleRight;
		
		Boolean REVERFLAG = false;
		
		/**
		 * 列表的结果集MAP
		 */
		private HashMap<String, Object> resultMap = null;
	
		/**
		 *原显示需要展示的数据<br>
		 * billList
		 */	
		private List<VistTaskVO> billList = new ArrayList<VistTaskVO>();
	
		/**
		 * 临时变量<br>
		 * 缓存完整列表，用于搜索后恢复及回单后同步移除
		 */
		private List<VistTaskVO> tempList = new ArrayList<VistTaskVO>();
		
		/**
		 * Created on the first non-empty load and reused afterwards; later loads call init() and
		 * notifyDataSetChanged() instead of replacing it.
		 */
		private VisitTaskListdapter visitTaskListdapter = null;
		/**
		 * 当前选中的工单
		 */
		private VistTaskVO currBillVO = null;
	
		/**
		 * 工单接收<br>
		 */
		Boolean isReceiveRight = false;
	
		/**
		 * 工单回单<br>
		 */
		Boolean isRevertRight = false;
	
		/**
		 * 排序弹框，内容值
		 */
		private String[] dialogSortArray;
		
		Map<String, String> orderCodeMap;
		/**
		 * Starts the first unfiltered load before the widgets are looked up. This works because
		 * the task's onPostExecute runs on the UI thread only after onCreate returns, by which
		 * time intData has set m_AutoCompleteTextView and adapterListView.
		 */
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.agplan_billlist);
	        ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(R.drawable.sys_login_background);
	        
	        getList();
	        intData();
	        setListener();
	    }
		
		
		/**
		 * The no-argument form requests the unfiltered list starting at the current begin offset.
		 */
		private void getList() {
			getList(null);
		}
	
		/**
		 * 从服务器中获取列表数据
		 */
		private void getList(String serviceNo) {
			// Each call runs a new task, since an AsyncTask instance can be executed only once.
			new VisitCustomerListTask(serviceNo).execute();
		}

		
		/**
		 * 初始化数据1【界面各控件， 各级不同全局变量的初始化值】
		 */
		private void intData() {
			//List-----  
			m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
			//Button-------  
			serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
			dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
			backBtn = (Button) findViewById(R.id.comBillBar$btn_return);
			
			
			adapterListView = this.getListView();
			
			// Focus goes to the back button so the search box does not start focused.
			backBtn.setFocusableInTouchMode(true);
			backBtn.requestFocus();
			
			// 排序对话框值
			dialogSortArray = StringUtil4Bill.splitArray(R.array.agent_bill_sort_items, "=", 1);
			// 权限初始化
			moduleRight = new InitRight();
		
		}
		
		/**
		 * 初始化数据2【界面各控件， 注册相关事件】
		 */
		private void setListener() {
			//Button-------  
			serarchBtn.setOnClickListener(this);
			dialogSortBtn.setOnClickListener(this);
			backBtn.setOnClickListener(this);
			
			mGestureDetector =  new GestureDetector(this);
		}
		
		
		/**
		* [ListView的点击事件]<br>
		* 展开或收起对应工单的详细信息
		*/
		@Override
		protected void onListItemClick(ListView l, View v, int position,
				long id) {
			// Positions below billList.size() are task rows. The position equal to the size can
			// only be the 'load more' row, which the adapter shows only when not on the last page.
			if (position < billList.size()) {
				// 得到点击当前item对应的对象
				currBillVO = billList.get(position);
				VisitTaskListdapter va = (VisitTaskListdapter) this.getListAdapter();
				va.toggle(position);
			// 当加载到最后一页的时候，点击'加载更多'
			} else if (position == billList.size()) {
				// Advances one page. With length 15 and total 40, the first tap moves begin from 0
				// to 15 and the second to 30; then 30 + 15 >= 40 makes the adapter drop the 'load
				// more' row.
				begin += length;
				System.out.println("加载更多数据--------------" + begin);
				// The page keeps the last search's service number (null before any search) and is
				// appended.
				VisitCustomerListTask task = new VisitCustomerListTask(true);
				task.serviceNo = searchServiceNo;
				task.execute("");
			}
		}
	
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A result without data, or with another request code, is ignored.
			if(requestCode == REVERT_SUCCESS && data != null){
				String billSn = data.getStringExtra("billSn");
				if(billSn !=null && !billSn .equals("")){
					// Only the first matching row is removed. Breaking right after remove() also
					// stops the for-each loop from iterating a list it has just changed, which
					// would throw ConcurrentModificationException.
					for (VistTaskVO billVO : billList) {
						if(billVO.getBillSn().equals(billSn)){// 执行一次后remove掉修改主变量
							billList.remove(billVO);
							break;
						}
					}
					// 缓存中remove掉
					for (VistTaskVO billVO : tempList) {
						// tempList is cleaned as well, so that clearing the search box, which
						// copies tempList back into billList, does not bring the returned task
						// back.
						if(billVO.getBillSn().equals(billSn)){// 执行一次后remove掉修改主变量
							tempList.remove(billVO);
							break;
						}
					}
					visitTaskListdapter.notifyDataSetChanged();
				}
			}
		}
	
		/**
		 * <pre>
		 *   用于从网络加载MAP<BR> 
		 *   getMap()
		 * </pre> 
		 * @parameter 以异步方式查询工单列表
		 */
		private class VisitCustomerListTask extends AsyncTask<String, Void, BaseWsResponse> {
			/**
			 * Runs one list query. The service object is kept so onPostExecute can read the result
			 * map the service fills.
			 */
			QueryVisitTaskService service = null;
			boolean is4searchBtn = false;
			boolean isAddFlag = false;
			private String serviceNo = null;
			/**
			 * Search or initial-load form; a non-null serviceNo marks the query as a search, which
			 * replaces the list instead of appending to it.
			 */
			public VisitCustomerListTask(String serviceNo){
				this.serviceNo = serviceNo;
			}
			
			/**
			 * Paging form; isAddFlag makes the result append and keeps begin as the offset even
			 * when serviceNo is set afterwards.
			 */
			public VisitCustomerListTask(boolean isAddFlag){
				this.isAddFlag = isAddFlag;
			}
			
			@Override
			protected BaseWsResponse doInBackground(String... params) {
				service = new QueryVisitTaskService();
				
				// begin and length are sent as strings. A null serviceNo requests the unfiltered
				// list; a search starts from the first row.
				BaseWsResponse response = service.queryVisitTask(Session.currUserVO.loginName,(serviceNo != null && !isAddFlag ? 0 : begin)+"",length+"",serviceNo);
				
				// Records that a service number was sent, whether for a new search or for the next
				// page of one; onPostExecute combines it with isAddFlag.
				if(serviceNo != null){
					is4searchBtn = true;
				}
				return response;
			}
	
			//在doInBackground开始之前调用
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The loading dialog is shared with AcceptBillsAsyTask and created lazily. It is
				// shown only when not already visible, so overlapping loads do not stack it.
				if (proDialog == null) {
					proDialog = new LoadingDialog(VisitTaskList.this);
					proDialog.setCancelable(false);
				}
				
				if (!proDialog.isShowing()) {
					proDialog.show();
					proDialog.setLoadingName("系统正在进行处理...");
				}
			}
			
			//doInBackground执行完后被调用，在ui thread执行
			@Override
			protected void onPostExecute(BaseWsResponse response) {
				super.onPostExecute(response);
				
				// Only a status of "200 OK", compared ignoring case, counts as success; anything
				// else shows the failure warning.
				resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				// Dismissed before any branch, so every outcome, including the early return below,
				// leaves the dialog closed.
				proDialog.dismiss();
				
				if (status.equalsIgnoreCase("200 OK")) {
					
					// Prefixing "0" lets an empty or null count parse as 0 instead of throwing:
					// "12" becomes "012" and parses to 12, while "" becomes "0".
					int temp_total = Integer.parseInt("0" +StringUtils.trimToEmpty((String) resultMap.get("count")));
					List<VistTaskVO> tempVisitTaskList;
					
					// A zero count returns right after the warning, leaving billList, total and
					// the adapter as they were.
					if(temp_total != 0){
						total = temp_total;
						tempVisitTaskList = (List<VistTaskVO>) resultMap.get("data_info");
						
					}else{
						DialogUtil.displayWarning(VisitTaskList.this, "系统信息", "未找到回访单！", false, null);
						return;
					}
					
					//---------------------原数据操作------------------------------------
					if (is4searchBtn && !isAddFlag) {
						// A new search starts a fresh list and resets paging to the first page.
						// The service number is kept so 'load more' repeats the same filter.
						billList = new ArrayList<VistTaskVO>();
						begin = 0;
						searchServiceNo = serviceNo;
					}
					// Paged results are appended to the rows already shown.
					billList.addAll(tempVisitTaskList);
					// Rebuilt as a full copy after every load, so tempList holds every row loaded
					// so far, which the filter and restore actions read.
					tempList.clear();
					// 缓存billList
					tempList.addAll(billList);
					// Suggestions are the service numbers of all loaded rows, in list order.
					autoString = new String[billList.size()];
					for (int i = 0; i < billList.size(); i++) {
						autoString[i] = billList.get(i).getServiceNo();
					}
					// list排序
					if (billList != null && billList .size() != 0) {
						// An adapter that is already set means a later page or search. init()
						// allocates a new mExpanded sized to the new row count, so every row
						// starts collapsed again.
						if (getListAdapter() != null) {
							visitTaskListdapter.init();// 初始化mExpanded
							visitTaskListdapter.notifyDataSetChanged();
						} else {
							visitTaskListdapter = new VisitTaskListdapter(VisitTaskList.this);
							setListAdapter(visitTaskListdapter);
						}
						// 设置滚动条
						adapterListView.setSelection(begin);
						try {
							// After a search, the order follows _v_orderCode: "dealLineTime" sorts
							// by intime and "billLimit" by address. Without a search the list is
							// sorted by intime. Either way billList is reordered in place.
							if (is4searchBtn) {
								if ("dealLineTime".equals(_v_orderCode)) {
									billList = sort(billList, 1);
								} else if ("billLimit".equals(_v_orderCode)) {
									billList = sort(billList, 0);
								}
							}else{// 默认排序
								
								billList = sort(billList, 1);
								
							}
						} catch (ParseException e) {
							// A time that does not fit the expected pattern stops sorting midway,
							// and the list stays as far as it got.
							e.printStackTrace();
						}
						// ------------------------搜索模块--------------------------------
						if (autoString != null && autoString.length > 0) {
							// 为检索写法的弹出菜单提供数据
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									VisitTaskList.this, android.R.layout.simple_dropdown_item_1line, autoString);
							//  AutoCompleteTextView - 设置适配器
							m_AutoCompleteTextView.setAdapter(adapter);
							//  AutoCompleteTextView - 自动导航
							m_AutoCompleteTextView.addTextChangedListener(new TextWatcher() {// 编辑框内容变化监听器
	
								/**
								 * 
								 * [当文本改变时触发此方法]<br>
								 * 
								 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
								 */
								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
	
									if (s.length() >= 1) {
	
										for (int i = 0; i < autoString.length; i++) {
											if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
												 break;  
											}
										}
									}else if (s.length() == 0) {
										
										// An empty box restores the full cached list and clears
										// isSearch, so the 'load more' row can return.
										billList.clear();
										billList.addAll(tempList);
										isSearch = false;
										visitTaskListdapter.notifyDataSetChanged();
										
									}
								}
	
								@Override
								public void beforeTextChanged(CharSequence s, int start,
										int count, int after) {
								}
	
								@Override
								public void afterTextChanged(Editable s) {
								}
	
							});							
							// 为自动完成输入框添加“选中改变”监听器
							m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
	
									// Filters the cached tempList down to rows whose service
									// number equals the chosen suggestion exactly; several rows
									// with that number all stay.
									String planName = (String) parent.getItemAtPosition(position);
									billList.clear();
									for (VistTaskVO tempVO : tempList) {
										if(tempVO.getServiceNo().equals(planName)){
											billList.add(tempVO);
										}
									}
									// Makes the adapter treat the filtered list as the last page,
									// which hides the 'load more' row.
									isSearch = true;
									visitTaskListdapter.notifyDataSetChanged(); 
								}
	
							});
						}
					//---------------------完成  数据展示界面 渲染-------------------------------
					} else {
						// Reached when the count is non-zero but the combined list is still empty.
						DialogUtil.displayWarning(VisitTaskList.this, "系统信息",  "当前没有任何任务代维工单！", false, null);
					}
				} else {
					DialogUtil.displayWarning(VisitTaskList.this, "系统信息",  "获取工单列表失败！", false, null);
					// On a failed status the adapter is created if missing, so the refresh call
					// below has an object to act on.
					if (visitTaskListdapter == null) {
						visitTaskListdapter = new VisitTaskListdapter(VisitTaskList.this);
					}
					visitTaskListdapter.notifyDataSetChanged();
				}
			}
	}
		
		
		
		
	
		/**
		 * Adapter over billList that adds a trailing 'load more' row while more pages remain, and
		 * keeps each row's expanded state in mExpanded.
		 */
		private class VisitTaskListdapter extends BaseAdapter {
			/**
			 * One flag per task row, not counting the 'load more' row. It must be reallocated
			 * through init() whenever the row count changes, because getView and toggle index it
			 * by position.
			 */
			private boolean mExpanded[] = null;
	
			private LayoutInflater mInflater;
			private Context context;
			/**
			 * Detail area of the row most recently bound in getView. setExpanded acts on it, so it
			 * must be called inside getView after this field is assigned.
			 */
			private LinearLayout linearLayout_ll;
	
			public VisitTaskListdapter(Context context) {
				init();
				this.context = context;
				mInflater = LayoutInflater.from(context);
			}
	
			/**
			 * 初始化展开
			 */
			private void init() {
				// Called from the constructor before context is set; it only needs billList,
				// begin, length, total and isSearch, none of which belong to the adapter.
				if (isLastPage()) {
					mExpanded = new boolean[getCount()];
					for (int i = 0; i < mExpanded.length; i++) {
						mExpanded[i] = false;
					}
				} else {
					// Off the last page, getCount includes the 'load more' row, so one is
					// subtracted: 15 rows plus the extra row give 16, and mExpanded gets 15 slots.
					mExpanded = new boolean[getCount() - 1];
					for (int i = 0; i < mExpanded.length; i++) {
						mExpanded[i] = false;
					}
				}
			}
	
			private boolean isLastPage() {
				// With begin 0, length 15 and total 40, 15 >= 40 is false, so more pages remain;
				// an active filter always counts as the last page.
				return begin + length >= total || isSearch;
			}
			
			/**
			 * 返回listView项数目
			 */
			@Override
			public int getCount() {
				if (isLastPage()) {
					return billList.size();
				} else {
					return billList.size() + 1;
				}
			}
	
			@Override
			public Object getItem(int position) {
				return null;
			}
	
			@Override
			public long getItemId(int index) {
				// Returns the position for every index except the final one, which gets -1.
				if (index < getCount() - 1) // 加载更多按钮索引值为-1
					return index;
				else
					return -1;
			}
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View convertViewReturn = null;
				// 显示’下一页‘按钮
				if (!isLastPage() && position == getCount() - 1) {
					// The 'load more' row is inflated fresh on every call rather than recycled.
					convertViewReturn = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
				} else {
					/**
					 * 初始化列表项组件
					 */
					com.dradatro.business.bill.visit.activity.VisitTaskList.ViewHolder holder = null;
					// 判断改组件是否被实例化过
					if (convertView == null
							|| convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
						// A recycled view is reused only when it contains the view with id
						// openBill$list_tv_phoneNum; otherwise a new item view is inflated and its
						// holder stored as the tag.
						holder = new com.dradatro.business.bill.visit.activity.VisitTaskList.ViewHolder();
	
						convertView = mInflater.inflate(R.layout.vist_tasklist_item, null);

						holder.dealcode = (TextView) convertView.findViewById(R.id.visitTask$dealcode);
						holder.subName = (TextView) convertView.findViewById(R.id.visitTask$subName);
						holder.address = (TextView) convertView.findViewById(R.id.visitTask$address);
						holder.linkMan = (TextView) convertView.findViewById(R.id.visitTask$linkMan);
						holder.linkPhone = (TextView) convertView.findViewById(R.id.visitTask$linkPhone);
						holder.intime = (TextView) convertView.findViewById(R.id.visitTask$intime);
	
						holder.visitBtn = (Button) convertView.findViewById(R.id.visitTask$list_bt_accept);
						holder.icBackBtn = (Button) convertView.findViewById(R.id.visitTask$btn_icBack);
						holder.enterBtn = (Button) convertView.findViewById(R.id.visitTask$btn_enter);
						holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.agplanBill$ly_state_btn_list);
	
						convertView.setTag(holder);  
					} else {
						holder = (com.dradatro.business.bill.visit.activity.VisitTaskList.ViewHolder) convertView.getTag();
					}
				
					
					linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.visitTask$list_ll);
					// 设置显示值
					holder.visitBtn.setVisibility(View.VISIBLE);
					
					// Text comes from billList at this position, so billList and mExpanded must
					// describe the same rows.
					holder.dealcode .setText(billList.get(position).getServiceNo());
					holder.subName	.setText(billList.get(position).getSubName());
					holder.address	.setText(billList.get(position).getAddress());
					holder.linkMan	.setText(billList.get(position).getLinkMan());
					holder.linkPhone.setText(billList.get(position).getLinkPhone());
					holder.intime	.setText(billList.get(position).getIntime());
					
					
					
					// The listener captures the position at bind time but reads billList when
					// clicked, so it opens whatever row sits at that index then.
					holder.visitBtn.setOnClickListener(new AcceptBillBtnListener(position));
					holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
					// Applies the row's stored expanded flag; the position must lie within
					// mExpanded.
					setExpanded(mExpanded[position]);
					convertViewReturn = convertView;
				}
				return convertViewReturn;
			}
	
			public void toggle(int position) {
				// Flips one row's detail area and redraws; onListItemClick passes only positions
				// below billList.size().
				mExpanded[position] = !mExpanded[position];
				notifyDataSetChanged();
			}
	
			public void setExpanded(boolean expanded) {
				linearLayout_ll.setVisibility((expanded) ? View.VISIBLE : View.GONE);
			}
			
			/**
			 * Opens the selected task in VisitBillList with its identifiers and waits for a result
			 * under REVERT_SUCCESS.
			 */
			private class AcceptBillBtnListener implements View.OnClickListener{
	
				private int position;
				public AcceptBillBtnListener(int pos) {
					position = pos;
				}
	
				@Override
				public void onClick(View view) {
					// 界面开始跳转
					currBillVO = billList.get(position);
					Intent intent = new Intent(VisitTaskList.this,VisitBillList.class);
					
					intent.putExtra("billSn", currBillVO.getBillSn());
					intent.putExtra("projectNo", currBillVO.getProjectNo());
					//根据业务类型设置不同的businessId
					String businessName =  currBillVO.getBusinessName();
					// One of two fixed business ids is sent: the first when the business name
					// equals this exact text, the second in every other case, including a null
					// name.
					if(businessName != null && businessName.equals("业务开通")){
						intent.putExtra("businessId", "0002555");
					}else{
						intent.putExtra("businessId", "0001024");
					}
					
						intent.putExtra("reordId", currBillVO.getRecordId());
						intent.putExtra("userPhone", currBillVO.getLinkPhone());
						intent.putExtra("dealCode", currBillVO.getServiceNo());
						intent.putExtra("nativenetId", Session.currUserVO.nativeNetId);
						// When VisitBillList returns data with a billSn, onActivityResult drops
						// that task from the list.
						VisitTaskList.this.startActivityForResult(intent,REVERT_SUCCESS);
				}
			}
	   }
		
		
		/**
		 * <pre>
		 *   用于从网络加载MAP<BR> 
		 *   getMap()
		 * </pre> 
		 * 接受工单
		 */
		private class AcceptBillsAsyTask extends AsyncTask<AgPlanOperateArgsVO, Void, BaseWsResponse> {
			/**
			 * Sends one accept request built from params[0]. Success needs an empty fault code and
			 * a "200 OK" status.
			 */
			AcceptTaskService service  = null;
			@Override
			protected BaseWsResponse doInBackground(AgPlanOperateArgsVO... params) {
				service = new AcceptTaskService();
				
				BaseWsResponse result = service.acceptTask(params[0]);
				return result;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Unlike the list task, this creates a new loading dialog every time and replaces
				// the shared proDialog field with it.
				proDialog =new LoadingDialog(VisitTaskList.this);
				proDialog.setCancelable(false);
				proDialog.show();
				proDialog.setLoadingName("系统正在进行处理...");
			}
			 
			@Override
			protected void onPostExecute(BaseWsResponse result) {
				super.onPostExecute(result);
	
				proDialog.dismiss();
				// A null or empty fault code means the call went through; the status in the
				// service's map then decides success.
				if(result.getFaultCode() == null  || "".equals(result.getFaultCode())){
					String status = (String) service.getMap().get("status");
					proDialog.dismiss();
					if (status.equalsIgnoreCase("200 OK")) {
						DialogUtil.displayWarning(VisitTaskList.this, "系统信息", "接单成功！", false, null);
						visitTaskListdapter.notifyDataSetChanged();
					} else {
						DialogUtil.displayWarning(VisitTaskList.this, "系统信息", "接单失败！", false, null);
					}
				}else{
					DialogUtil.displayWarning(VisitTaskList.this, "系统信息", "接单失败！", false, null);
					proDialog.dismiss();
				}
			}
		}
	
		/**
		 * <pre>
		 *  将对应的bill，按从小到大的顺序，进行排序  
		 * </pre>
		 */
		private List<VistTaskVO> sort(List<VistTaskVO> list, int witch)
			throws ParseException {
			// Pattern for intime values; parse() throws ParseException for text that does not fit
			// it.
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// 简单排序
			for (int i = 1; i < list.size(); i++) {
				// Bubble sort. Each outer pass moves the largest remaining item to the end, so
				// after pass i the last i items are in place. It changes the passed list itself
				// and returns it; for example, addresses "b", "a", "c" become "a", "b", "c" after
				// one swap.
				for (int j = 0; j < list.size() - i; j++) {
					// witch 0 orders by address text and 1 by intime; any other value runs the
					// loops without swapping.
					if (witch == 0) {
						// Null or blank addresses compare as "", so they sort to the front.
						String temp1 = (checkValue(list.get(j)
								.getAddress()) ? "" : list.get(j).getAddress()
								.trim());
						String temp2 = (checkValue(list.get(j + 1)
								.getAddress()) ? "" : list.get(j + 1)
								.getAddress().trim());
						// Swaps only when the later item is strictly smaller, so equal items keep
						// their relative order.
						if (temp2.compareTo(temp1) < 0) {
							swap(list, j, j + 1);
						}
					} else if (witch == 1) {
						// An empty intime is replaced by a placeholder in the same pattern, so
						// parse() does not fail on it.
						Date temp1 = sd
								.parse(TextUtils.isEmpty(list.get(j)
										.getIntime()) ? "0000-00-00 00:00" : list.get(j)
										.getIntime());
						Date temp2 = sd
								.parse(TextUtils
										.isEmpty(list.get(j + 1).getIntime()) ? "0000-00-00 00:00" : list
										.get(j + 1).getIntime());
						if (temp2.compareTo(temp1) <= -1) {
							swap(list, j, j + 1);
						}
					}
				}
			}
	
			return list;
		}
	
		/**
		 * Exchanges two positions with set(), so the list object and its size stay the same.
		 */
		private void swap(List<VistTaskVO> list, int x, int y) {
			VistTaskVO temp = list.get(x);
			list.set(x, list.get(y));
			list.set(y, temp);
		}
		
		/**
		 * True for null, empty or whitespace-only text.
		 */
		private boolean checkValue(String value) {
			if (value == null || "".equals(value.trim())) {
				return true;
			} else {
				return false;
			}
		}
	
		/**
		 * Every gesture callback below returns false or does nothing, so touches are left to the
		 * normal list handling.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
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
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	
		/**
		 *[返回、查询和排序按钮事件]<br>
		 *[返回--> 执行finish()，查询-->后台查询，排序-->弹出排序方式对话框]<br>
		 */
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
				case R.id.comBillBar$btn_return:
					finish();
				break;
				
				case R.id.comBillBar$btn_search:// 根据输入的号码查询
					// Searches the server by the typed text. Even an empty box sends "", which is
					// not null, so it is treated as a search that restarts at row 0 and replaces
					// the list.
					getList(m_AutoCompleteTextView.getText().toString());
				break;
					
				case R.id.comBillBar$btn_sort: // 排序
					// The sort dialog is shown only when there are rows to sort.
					if (billList != null && billList.size() > 0) {
						showDialog(BILL_SORT_ITEMS);
					
					}
				break;
			}
		}
	
		
		/**
		 * 创建排序方式选择对话框
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			// The activity calls onCreateDialog once per id and reuses the dialog afterwards, so
			// the items and listener are built only on the first showDialog(BILL_SORT_ITEMS).
			Dialog dialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择排序方式");
			switch (id) {
			case BILL_SORT_ITEMS:
				// The chosen item index is passed straight to sort as witch, so item 0 sorts by
				// address and item 1 by intime, while other items leave the order unchanged; item
				// 0 starts checked.
				builder.setSingleChoiceItems(dialogSortArray, 0,
						new DialogInterface.OnClickListener() {
	
							public void onClick(DialogInterface dialog, int which) {
	
								try {
									billList = sort(billList, which);
									visitTaskListdapter.notifyDataSetChanged();
	
								} catch (Exception e) {
									e.printStackTrace();
								}
								Toast.makeText(VisitTaskList.this, dialogSortArray[which],
										Toast.LENGTH_SHORT).show();
	
								dialog.dismiss();
							}
						});
				dialog = builder.create();
				break;
			default:
				break;
			}
			// Any id other than BILL_SORT_ITEMS returns null.
			return dialog;
		}
		
		/**
		 * Holds the views of one task row so that recycled rows skip findViewById; it is stored as
		 * the row view's tag.
		 */
		private final class ViewHolder {
			public TextView dealcode;//工单号
			public TextView subName;//标题
			public TextView address;//台账地址
			public TextView linkMan;//联系人
			public TextView linkPhone;//联系电话
			public TextView intime;//接单时间
			
			public android.widget.Button visitBtn;
			public android.widget.Button icBackBtn;
			public android.widget.Button enterBtn;
			public LinearLayout ly_state_btn_list;
	   }

}
