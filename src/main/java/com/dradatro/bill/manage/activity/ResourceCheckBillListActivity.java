/*
 * Shows a paged, tabbed list of bills fetched from the manage_getBillList web service, with sort,
 * search and refresh actions in the header. Every load goes through GetBillListAsyncTask, which
 * builds a request from the user, the page number, the checked tab and the filter map held in
 * asyncTaskParams, then hands the returned page to the shared adapter. Tab changes, refresh, sort
 * and search each replace asyncTaskParams and clear the adapter before loading, while onStart
 * clears the adapter but reuses the current filters, and bottom-of-list scrolling reuses them to
 * add the next page. The footer under the list shows loading, no-more and not-found states, and
 * the label of the tab a load was made for is rewritten with that load's total count.
 */
package com.dradatro.bill.manage.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.manage.service.GetManageBillParser;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 资源检查单列表
 *
 */
public class ResourceCheckBillListActivity extends BaseActivity implements OnScrollListener {

	/**
	 * Ids passed to showDialog and switched on in onCreateDialog to build either the sort chooser
	 * or the search form.
	 */
	private static final int DIALOG_ORDER = 1;
	private static final int DIALOG_QUERY = 2;
	
	/**
	 * Position of the last row on screen, set by onScroll; the footer counts as a row, so this
	 * equals the adapter count only while the footer is visible.
	 */
	protected int lastVisibleItem = 0;
	/**
	 * Page most recently requested by scrolling; it stops a second idle scroll event from
	 * requesting the same page again while that load runs, and is reset to 0 on every reload.
	 */
	private int pageNum = 0;
	private ListView mListView;
	private BillListBaseAdapter<ManageBillVO> mBaseAdapter; 
	/**
	 * One-element array holding the current filter map (ORDERBY, or MAINSN and TITLE), reused by
	 * onStart and by scroll paging so later pages keep the same filters; it stays null until a
	 * header action or tab change sets it.
	 */
	private HashMap[] asyncTaskParams;
	/**
	 * The most recently started load, set in onPreExecute; onPostExecute compares against it so
	 * only the newest task fills the list.
	 */
	private GetBillListAsyncTask mListTask;
	private RadioGroup radioGroup;
	private RadioButton radioButton_todo;
	private RadioButton radioButton_need;
	private RadioButton radioButton_handle;
	private RadioButton radioButton_mydone;
	/**
	 * Footer views: a loading indicator for later pages, an end-of-list prompt and a not-found
	 * prompt.
	 */
	private View mLoadingIndicator;
	private View mNoMoreBillPrompt;
	private View mBillNotFound;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);

		// Window features have to be requested before setContentView, otherwise Android throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.bill_manage_listview);

		TextView title = (TextView) findViewById(R.id.bill_manage_title);
		title.setText("资源检查单");

		mListView = (ListView) findViewById(R.id.bill_manage_listview);

		View back = findViewById(R.id.bill_manage_header_back);
		if (back != null) {
			back.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}

		View sort = findViewById(R.id.bill_manage_header_sort);
		if (sort != null) {
			sort.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Resetting pageNum before the sort dialog lets paging after the sorted reload
					// start over.
					pageNum = 0;
					showDialog(DIALOG_ORDER);
				}
			});
		}

		View query = findViewById(R.id.bill_manage_header_query);
		if (query != null) {
			query.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pageNum = 0;
					showDialog(DIALOG_QUERY);
				}
			});
		}

		View refresh = findViewById(R.id.bill_manage_header_refresh);
		if (refresh != null) {
			refresh.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Refresh drops any sort or search filters by replacing the params with an
					// empty map, then reloads the checked tab.
					mBaseAdapter.cleanData();
					pageNum = 0;
					asyncTaskParams = new HashMap[1];
					asyncTaskParams[0] = new HashMap();
					new GetBillListAsyncTask().execute(asyncTaskParams);
				}

			});
		}

		radioGroup = (RadioGroup) findViewById(R.id.bill_manage_radiogroup);

		if (null != radioGroup) {
			radioButton_todo = (RadioButton) findViewById(R.id.bill_manage_radio_todo);
			radioButton_todo.setChecked(true);
			radioButton_need = (RadioButton) findViewById(R.id.bill_manage_radio_need);
			radioButton_need.setVisibility(View.GONE);
			radioButton_handle = (RadioButton) findViewById(R.id.bill_manage_radio_handle);
			radioButton_mydone = (RadioButton) findViewById(R.id.bill_manage_radio_mydone);

			if ((null != radioButton_todo) && (null != radioButton_need) && (null != radioButton_handle) && (null != radioButton_mydone)) {
				radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
						// Switching tabs also discards sort and search filters; notifying the
						// adapter empties the visible list at once instead of waiting for the new
						// page.
						mBaseAdapter.cleanData();
						mBaseAdapter.notifyDataSetChanged();
						pageNum = 0;
						asyncTaskParams = new HashMap[1];
						asyncTaskParams[0] = new HashMap();
						new GetBillListAsyncTask().execute(asyncTaskParams);

					}
				});
			}

		}

		// The footer is added before setAdapter, which older ListView versions require for a
		// footer to appear.
		View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
		mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
		mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
		mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
		mListView.addFooterView(footerView);

		mBaseAdapter = new ManageBillListAdapter(this);
		mListView.setAdapter(mBaseAdapter);// 设置进去最新的工单列表

		mListView.setOnScrollListener(this);
		
		// 登记访问操作
		new CommonActionRegisterAsyTask().execute(new String[]{ 
			"", "TOUCH", "IDM_PDA_ANDROID_MANAGEBILL_QUERY", ""});
		
		// 初始化标题
		radioButton_todo.append("（..）");
		// These placeholders stay until a load for that tab finishes and onPostExecute writes its
		// real total.
		radioButton_need.append("（..）");
		radioButton_handle.append("（..）");
		radioButton_mydone.append("（..）");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 在启动Activity开始的时候请求工单列表
		mBaseAdapter.cleanData();// 清除以前的数据
		// Each time the activity becomes visible the list is rebuilt from page one with whatever
		// filters asyncTaskParams still holds.
		pageNum = 0;
		new GetBillListAsyncTask().execute(asyncTaskParams);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 20 bill rows plus the footer, first visible 12 and 9 visible, gives 20, equal
		// to the adapter count of 20, so the footer is on screen.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当滚动到列表底部时加载下一页工单列表
		if ((lastVisibleItem == mBaseAdapter.getCount()) && (scrollState == OnScrollListener.SCROLL_STATE_IDLE) && mBaseAdapter.hasNextPage()
				&& mBaseAdapter.getNextPageNum() != pageNum) {
			// Loads only when the footer is visible, scrolling has stopped, another page exists
			// and that page was not already requested; recording it in pageNum blocks repeat
			// requests.
			pageNum = mBaseAdapter.getNextPageNum();
			new GetBillListAsyncTask().execute(asyncTaskParams);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this once per id through showDialog and keeps the dialog, so each dialog
		// and its EditText fields are reused on later openings.
		Builder builder = new AlertDialog.Builder(this);

		switch (id) {
		case DIALOG_ORDER:
			builder.setIcon(R.drawable.bill_menu_sort);
			builder.setTitle("选择排序方式");
			builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					String open_bill_sort_items = ResourceCheckBillListActivity.this.getResources().getStringArray(R.array.bill_sort_items)[which];

					asyncTaskParams = new HashMap[1];
					asyncTaskParams[0] = new HashMap();
					// A sort choice replaces any search filters; a position other than 0 or 1
					// sends an empty filter map.
					if (0 == which) {
						asyncTaskParams[0].put("ORDERBY", "firstReceptTime");// 按收单时间排序
					} else if (1 == which) {
						asyncTaskParams[0].put("ORDERBY", "reqRevertTime");// 按要求竣工时间排序
					}

					mBaseAdapter.cleanData();
					new GetBillListAsyncTask().execute(asyncTaskParams);

					Toast.makeText(ResourceCheckBillListActivity.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
			break;

		case DIALOG_QUERY:
			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogView = inflater.inflate(R.layout.bill_manage_query, null);
			builder.setView(dialogView);
			builder.setIcon(R.drawable.bill_menu_search);
			builder.setTitle("工单搜索");
			final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_manage_mainSn$value);
			final EditText title = (EditText) dialogView.findViewById(R.id.bill_manage_title$value);

			builder.setPositiveButton(getString(R.string.query), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					asyncTaskParams = new HashMap[1];
					asyncTaskParams[0] = new HashMap();
					// Both fields are sent even when empty, and any earlier sort order is dropped
					// because the map is new.
					asyncTaskParams[0].put("MAINSN", mainSn.getText().toString());
					asyncTaskParams[0].put("TITLE", title.getText().toString());
					mBaseAdapter.cleanData();
					new GetBillListAsyncTask().execute(asyncTaskParams);
				}
			});
			break;

		default:
			break;
		}

		return builder.create();
	}

	/**
	 * 获得工单列表的AsyncTask
	 */
	private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<ManageBillVO>> {

		private LoadingDialog mLoadingDialog;
		/**
		 * Tab tag recorded while the request is built, so onPostExecute updates the count of the
		 * tab the data came from even if the user has switched since.
		 */
		private String choose = "";
		protected boolean isFirstCall = false;

		@Override
		protected Page<ManageBillVO> doInBackground(Map<String, String>... params) {
			int currPage = 0;
			// isFirstCall is set in onPreExecute, which runs on the UI thread before this method,
			// so a first-page load asks for page 1; otherwise the adapter's next page is used.
			if (this.isFirstCall) {
				currPage = 1;
			} else {
				currPage = mBaseAdapter.getNextPageNum();
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("PAGE", String.valueOf(currPage));
			templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

			// EXT_POSTDEAL--工单接口分类标识
			switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.bill_manage_radio_todo:
				templateData.putString("EXT_POSTDEAL", "pending_list");
				choose = "TODO";
				break;
			case R.id.bill_manage_radio_need:
				templateData.putString("EXT_POSTDEAL", "myrequire_list");
				choose = "NEED";
				break;
			case R.id.bill_manage_radio_handle:
				templateData.putString("EXT_POSTDEAL", "mydo_list");
				choose = "HANDLE";
				break;
			case R.id.bill_manage_radio_mydone:
				templateData.putString("EXT_POSTDEAL", "mydone_list");
				choose = "DONE";
				break;
			default:
				break;
			}
			// When execute was given a null array, as on the first onStart, no filter keys are
			// added.
			if (params != null && params[0] != null) {

				Iterator<Entry<String, String>> it = params[0].entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					String key = entry.getKey();
					String value = entry.getValue();
					templateData.putString(key, value);
				}
			}

			WsCaller<Page<ManageBillVO>> wsCaller = new WsCaller<Page<ManageBillVO>>(templateData, Session.currUserVO.loginName,
					new GetManageBillParser());
			BaseWsResponse billResponse = wsCaller.invoke("manage_getBillList");
			// The page is read from the response map under "page"; a null result is shown as not
			// found in onPostExecute.
			return (Page<ManageBillVO>) billResponse.getHashMap().get("page");
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before the background work starts, so any task started earlier
			// is no longer the newest.
			mListTask = this;
			// 加载工单时隐藏 已加载完毕, 当前位置没有工单信息
			if (mNoMoreBillPrompt != null) {
				mNoMoreBillPrompt.setVisibility(View.GONE);
				mBillNotFound.setVisibility(View.GONE);
			}
			if (mBaseAdapter != null) {
				// A next page of 1 marks a first-page load, which gets the blocking LoadingDialog;
				// later pages only show the footer indicator.
				if (mBaseAdapter.getNextPageNum() == 1) {
					mLoadingDialog = new LoadingDialog(ResourceCheckBillListActivity.this);
					mLoadingDialog.setCancelable(true);
					mLoadingDialog.getWindow().setLayout(0, 0);
					mLoadingDialog.show();
					mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
					this.isFirstCall = true;
				} else {
					if (mLoadingIndicator != null) {
						mLoadingIndicator.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(Page<ManageBillVO> result) {
			super.onPostExecute(result);
			// Repeats the onPreExecute check to pick which indicator to hide; the dialog field is
			// non-null only in a task that showed it.
			if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			} else {
				mLoadingIndicator.setVisibility(View.GONE);
			}

			// A null page or a total of zero shows the not-found footer and leaves the list empty.
			// A task replaced by a later load adds nothing; only its tab count is set below.
			if (this == mListTask && (result == null || result.getTotalCount() == 0)) {
				mBillNotFound.setVisibility(View.VISIBLE);
			} else if (this == mListTask) {
				mBaseAdapter.addBillDatas(result);
				mBaseAdapter.notifyDataSetChanged();
				if (!mBaseAdapter.hasNextPage()) {
					mNoMoreBillPrompt.setVisibility(View.VISIBLE);
				}
			}

			// The total is 0 when the call returned nothing, and is written into the label of the
			// tab recorded in choose.
			int count = 0;
			if (result != null) {
				count = result.getTotalCount();	
			}

			if ("TODO".equals(choose)) {
				radioButton_todo.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_todo), count));
				radioButton_todo.setEms(6);
			} else if ("NEED".equals(choose)) {
				radioButton_need.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_need), count));
			} else if ("HANDLE".equals(choose)) {
				radioButton_handle.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_handle), count));
			} else if ("DONE".equals(choose)) {
				radioButton_mydone.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_mydone), count));
			}
		}
	}
}
