/*
 * Shows a paged, filterable list of equipment fault bills fetched from the bnetBill_getBillList
 * web service. Every reload clears the adapter and runs GetBillListAsyncTask. That task sends the
 * user id, the page number, the page size, a QUERYFLAG taken from the checked radio button, and
 * every entry of asyncTaskParams; the returned Page is appended to the adapter. The shared
 * asyncTaskParams map carries the current sort or search filter, so later pages and onStart
 * reloads repeat it, while refresh and radio changes reset it to empty. Scrolling to the footer
 * while idle loads the adapter's next page, and the pageNum field keeps the same page from being
 * requested twice.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.QueryTaskNumParser;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.bill.equipfault.service.GetEquipfaultBillListParser;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Implements OnScrollListener itself, so the list's scroll callbacks drive paging through
 * lastVisibleItem and onScrollStateChanged.
 */
public class EquipfaultBillListActivity extends BaseActivity implements OnScrollListener
{
	/**
	 * Adapter position of the last row on screen, set by onScroll. When it equals the adapter's
	 * item count, the footer view, which sits after the last bill, is the last row on screen.
	 */
	protected int lastVisibleItem = 0;

	private ListView mListView;

	private BillListBaseAdapter<EquipfaultBillVO> mBaseAdapter;

	private View mNoMoreBillPrompt;

	private View mLoadingIndicator;

	private View mBillNotFound;

	/**
	 * Page last requested by scrolling, with 0 meaning none yet. Only onScrollStateChanged
	 * compares against it, and each reset to 0 lets scrolling request any page again after a
	 * reload.
	 */
	private int pageNum = 0;

	/**
	 * 排序处理
	 */
	private static final int DIALOG_ORDER = 1;

	/**
	 * 查询处理
	 */
	private static final int DIALOG_QUERY = 2;

	/**
	 * 存储Dialog结果参数，在GetBillListAsyncTask使用
	 */
	private Map<String, String> asyncTaskParams;

	/** 工单状态单选组 */
	private RadioGroup radioGroup;

	/** 待办的单选isChecked */
	private RadioButton radioButton_do;

	/** 当日的单选isChecked */
	private RadioButton radioButton_currentday_over;

	/** 处理中 */
	private RadioButton radioButton_dealing;

	/**
	 * Wires the header buttons and the radio group to reloads, adds the status footer, attaches
	 * the adapter and the scroll listener, then reports the visit to the server. The first bill
	 * load is left to onStart, which follows onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.bill_equipfault_listview);
		// Started by class name on each onCreate; starting a service that is already running
		// delivers another start request rather than creating a second instance.
		Intent mintent = new Intent().setClassName(this, "com.dradatro.utils.services.HastenMessageService");
		this.startService(mintent);
		this.mListView = (ListView) this.findViewById(R.id.bill_equipfault_listview);

		View backView = this.findViewById(R.id.bill_equipfault_header_back);

		if (backView != null)
		{
			backView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}

		// 排序
		View sortView = this.findViewById(R.id.bill_equipfault_header_sort);
		if (sortView != null)
		{
			sortView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The reload itself happens only once an order is picked in the dialog;
					// resetting here lets paging after that reload request pages again.
					pageNum = 0;
					EquipfaultBillListActivity.this.showDialog(DIALOG_ORDER);
				}
			});
		}

		// 查询
		View queryView = this.findViewById(R.id.bill_equipfault_header_query);
		if (queryView != null)
		{
			queryView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					pageNum = 0;
					EquipfaultBillListActivity.this.showDialog(DIALOG_QUERY);
				}
			});
		}

		// 刷新
		View refreshView = this.findViewById(R.id.bill_equipfault_header_refresh);
		if (refreshView != null)
		{
			refreshView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mBaseAdapter.cleanData();
					mBaseAdapter.notifyDataSetChanged();

					pageNum = 0;

					// Refresh drops any sort or search filter by replacing the map with an empty
					// one, then loads from scratch.
					asyncTaskParams = new HashMap<String, String>();
					GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
					getBillTask.execute(new Map[] { asyncTaskParams });
				}
			});
		}

		// 悬挂 处理中 当日的
		radioGroup = (RadioGroup) this.findViewById(R.id.bill_equipfault_radiogroup);

		if (radioGroup != null)
		{
			this.radioButton_do = (RadioButton) this.findViewById(R.id.bill_equipfault_radio_pt);
			this.radioButton_dealing = (RadioButton) this.findViewById(R.id.bill_equipfault_radio_hangup);
			this.radioButton_currentday_over = (RadioButton) this.findViewById(R.id.bill_equipfault_radio_currentday);

			if ((radioButton_do != null) && (radioButton_dealing != null) && (radioButton_currentday_over != null))
			{
				radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId)
					{
						mBaseAdapter.cleanData();// 切换时清除当前数据
						mBaseAdapter.notifyDataSetChanged();

						pageNum = 0;

						// Switching the status tab also discards any sort or search filter. The
						// new tab is read from the group inside doInBackground, not passed in the
						// map.
						asyncTaskParams = new HashMap<String, String>();
						GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
						getBillTask.execute(new Map[] { asyncTaskParams });
					}
				});
			}
		}

		View footer = this.getLayoutInflater().inflate(R.layout.bill_equipfault_listview_footer, null);

		this.mNoMoreBillPrompt = footer.findViewById(R.id.bill_equipfault_listview_loaded);
		this.mLoadingIndicator = footer.findViewById(R.id.bill_equipfault_listview_loading);
		this.mBillNotFound = footer.findViewById(R.id.bill_equipfault_listview_notfound);

		// The footer is added before setAdapter, because ListView on older platform releases only
		// accepts footers added in that order.
		this.mListView.addFooterView(footer);

		this.mBaseAdapter = new EquipfaultBillListAdapter(this);
		this.mListView.setAdapter(mBaseAdapter);

		this.mListView.setOnScrollListener(this);

		// 注册到服务器端，记录用户的行为
		CommonActionRegisterAsyTask registAsyncTask = new CommonActionRegisterAsyTask();
		// Fire-and-forget: the task's result is not read, and the bill list does not wait for it.
		registAsyncTask.execute(new String[] { "", "TOUCH", "IDM_PDA_ANDROID_EQUIPFAULTBILL", "" });
	}

	/**
	 * Runs after onCreate and whenever the screen becomes visible again, so it loads the first
	 * page and reloads after returning from another screen. It reuses asyncTaskParams, which is
	 * still null on the first start; doInBackground then adds no filter.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		mBaseAdapter.cleanData();// 从别的页面返回时清除当前数据

		pageNum = 0;
		// AsyncTask.execute runs onPreExecute at once on this thread, so the task already sees the
		// cleared adapter.
		GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
		getBillTask.execute(new Map[] { asyncTaskParams });

		this.mBaseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		// Example: with 20 bills, the footer sits at position 20. If the first visible row is 12
		// and 9 rows are visible, lastVisibleItem is 20, which equals getCount(). Once scrolling
		// stops and another page exists, the next page is loaded.
		if ((this.lastVisibleItem == this.mBaseAdapter.getCount()) && (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				&& this.mBaseAdapter.hasNextPage())
		{
			// Skips the load if this page was already requested, so repeated idle events at the
			// bottom do not fetch the same page while its request is still running.
			if (this.mBaseAdapter.getNextPageNum() != pageNum)
			{
				pageNum = this.mBaseAdapter.getNextPageNum();

				GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
				getBillTask.execute(new Map[] { asyncTaskParams });
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Subtracting 1 turns the visible count into a zero-based position.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Activity.showDialog calls this only the first time for each id and then reuses the
		// dialog. The search fields therefore keep their text, and the sort list its selection,
		// between openings.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id)
		{
		case DIALOG_ORDER:
			// 排序
			builder.setIcon(R.drawable.bill_menu_sort);
			builder.setTitle("选择排序方式");
			// orderby-->lastTime hastenNum
			builder.setSingleChoiceItems(R.array.bill_equipfault_sort_items, 0, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// This map keeps the earlier parameters, adds the chosen order and replaces
					// asyncTaskParams, so later pages and onStart reloads use the same order. Any
					// choice other than 0 or 1 adds no ORDERBY.
					HashMap<String, String> hm = (asyncTaskParams == null) ? new HashMap<String, String>()
							: new HashMap<String, String>(asyncTaskParams);
					if (which == 0)
					{
						hm.put("ORDERBY", "lastTime");
					}
					else if (1 == which)
					{
						hm.put("ORDERBY", "hastenNum");
					}
					asyncTaskParams = hm;
					mBaseAdapter.cleanData();
					mBaseAdapter.notifyDataSetChanged();
					GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
					getBillTask.execute(new Map[] { hm });

					// which is the tapped index, so the toast echoes the label just chosen.
					String str = getResources().getStringArray(R.array.bill_equipfault_sort_items)[which];
					Toast.makeText(EquipfaultBillListActivity.this, str, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
			break;
		case DIALOG_QUERY:
			// 查询对话框：输入查询条件
			final View textEntryView = LayoutInflater.from(this).inflate(R.layout.bill_equipfault_query, null);
			builder.setView(textEntryView);

			builder.setIcon(R.drawable.bill_menu_search);
			builder.setTitle("工单搜索");
			final EditText mainSn = (EditText) textEntryView.findViewById(R.id.bill_equipfault_mainsn_value);

			final EditText equipName = (EditText) textEntryView.findViewById(R.id.bill_equipfault_name_value);

			final EditText equipIp = (EditText) textEntryView.findViewById(R.id.bill_equipfault_ip_value);

			builder.setNeutralButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// A search replaces the whole map, so it drops any chosen ORDERBY. Empty
					// fields are still sent, as empty strings.
					asyncTaskParams = new HashMap<String, String>();

					asyncTaskParams.put("MAINSN", mainSn.getText().toString());
					asyncTaskParams.put("DEVICENAME", equipName.getText().toString());
					asyncTaskParams.put("IPADDR", equipIp.getText().toString());

					mBaseAdapter.cleanData();
					mBaseAdapter.notifyDataSetChanged();
					GetBillListAsyncTask getBillTask = new GetBillListAsyncTask();
					getBillTask.execute(new Map[] { asyncTaskParams });

					dialog.dismiss();
				}
			});

			break;
		default:
			break;
		}
		AlertDialog dialog = builder.create();
		return dialog;
	}

	/**
	 * 到后台抓取工单数量
	 */
	@SuppressWarnings("unused")
	private class CountBillAsyncTask extends AsyncTask<Void, Void, BaseWsResponse>
	{
		private LoadingDialog dialog = null;

		/**
		 * Asks bnetBill_countBill for this user's bill counts; QueryTaskNumParser is expected to
		 * put them under queryTaskNumVOList, which onPostExecute reads.
		 */
		@Override
		protected BaseWsResponse doInBackground(Void... params)
		{
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);

			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new QueryTaskNumParser());
			BaseWsResponse wsResponse = wsCaller.invoke("bnetBill_countBill"); // 调用Web服务
			return wsResponse;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog = new LoadingDialog(EquipfaultBillListActivity.this);
			dialog.setCancelable(true);
			dialog.show();
			dialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result)
		{
			super.onPostExecute(result);

			// The loading dialog is dismissed before the response is inspected.
			dialog.dismiss();

			List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get("queryTaskNumVOList");

			// A null or empty list leaves the radio labels unchanged.
			if (queryTaskNumVOList != null && queryTaskNumVOList.size() > 0)
			{
				for (int i = 0; i < queryTaskNumVOList.size(); i++)
				{
					QueryTaskNumVO queryTaskNumVO = queryTaskNumVOList.get(i);
					// Business types are matched ignoring case, and types other than these three
					// are skipped. Example: a COMM entry with count 5 sets radioButton_do to its
					// string resource followed by (5).
					if ("IDB_SVR_BUSNAVIGATE_COMM".equalsIgnoreCase(queryTaskNumVO.getBusinessType()))
					{
						radioButton_do.setText(String.format("%s(%d)", getResources().getString(R.string.bill_equipfault_do), queryTaskNumVO.getNum()));
					}
					else
					{
						if ("IDB_SVR_BUSNAVIGATE_HANGUP".equalsIgnoreCase(queryTaskNumVO.getBusinessType()))
						{
							radioButton_dealing.setText(String.format("%s(%d)", getResources().getString(R.string.bill_equipfault_dealing),
									queryTaskNumVO.getNum()));
						}
						else if ("IDB_SVR_BUSNAVIGATE_DATEBILL".equalsIgnoreCase(queryTaskNumVO.getBusinessType()))
						{
							radioButton_currentday_over.setText(String.format("%s(%d)", getResources()
									.getString(R.string.bill_equipfault_currentday_over), queryTaskNumVO.getNum()));
						}
					}
				}
			}
			else
			{
				return;
			}
		}
	}

	/**
	 * 异步获取工单列表
	 */
	private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<EquipfaultBillVO>>
	{
		/**
		 * Shown only for a load whose next page is 1; later pages use the footer's loading view
		 * instead.
		 */
		private LoadingDialog mLoadingDialog;

		/**
		 * Set in onPreExecute when the adapter's next page is 1, which makes doInBackground
		 * request page 1.
		 */
		protected boolean isFirstCall = false;

		@Override
		protected Page<EquipfaultBillVO> doInBackground(Map<String, String>... params)
		{
			// This local shadows the activity's pageNum field, which is not changed here.
			int pageNum = 0;
			if (this.isFirstCall == true)
			{
				pageNum = 1;
			}
			else
			{
				pageNum = mBaseAdapter.getNextPageNum();
			}

			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("PAGE", String.valueOf(pageNum));
			templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

			// If no radio button is checked, no QUERYFLAG is sent.
			switch (radioGroup.getCheckedRadioButtonId())
			{
			case R.id.bill_equipfault_radio_pt:
				templateData.putString("QUERYFLAG", "device_comm");
				break;
			case R.id.bill_equipfault_radio_hangup:
				templateData.putString("QUERYFLAG", "device_hangup");
				break;
			case R.id.bill_equipfault_radio_currentday:
				templateData.putString("QUERYFLAG", "device_datebill");
				break;
			default:
				break;
			}

			// Filter entries are written after the fixed keys. A null map, as on the first
			// onStart, adds nothing.
			if ((params != null) && (params[0] != null))
			{
				Iterator<Entry<String, String>> iter = params[0].entrySet().iterator();
				while (iter.hasNext())
				{
					Entry<String, String> entry = iter.next();
					String key = entry.getKey();
					String val = entry.getValue();
					templateData.putString(key, val);
				}
			}

			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new GetEquipfaultBillListParser());
			BaseWsResponse wsResponse = wsCaller.invoke("bnetBill_getBillList"); // 调用Web服务

			// A response with no page entry yields null, which onPostExecute treats as no bills
			// found.
			return (Page<EquipfaultBillVO>) wsResponse.getHashMap().get("page");
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (EquipfaultBillListActivity.this.mNoMoreBillPrompt != null)
			{
				EquipfaultBillListActivity.this.mNoMoreBillPrompt.setVisibility(View.GONE);
				EquipfaultBillListActivity.this.mBillNotFound.setVisibility(View.GONE);
			}

			if (EquipfaultBillListActivity.this.mBaseAdapter != null)
			{
				// A next page of 1 is handled as a fresh load with a cancelable dialog; any other
				// page only shows the footer's loading view.
				if (EquipfaultBillListActivity.this.mBaseAdapter.getNextPageNum() == 1)
				{
					mLoadingDialog = new LoadingDialog(EquipfaultBillListActivity.this);
					mLoadingDialog.setCancelable(true);
					mLoadingDialog.getWindow().setLayout(0, 0);
					mLoadingDialog.show();
					mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
					this.isFirstCall = true;
				}
				else
				{
					if (EquipfaultBillListActivity.this.mLoadingIndicator != null)
					{
						EquipfaultBillListActivity.this.mLoadingIndicator.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@Override
		protected void onPostExecute(Page<EquipfaultBillVO> result)
		{
			super.onPostExecute(result);

			// Checked before addBillDatas, so the next page still matches what onPreExecute saw,
			// and the indicator that was shown is the one hidden.
			if (EquipfaultBillListActivity.this.mBaseAdapter.getNextPageNum() == 1)
			{
				if (mLoadingDialog != null)
				{
					mLoadingDialog.dismiss();
				}
			}
			else
			{
				EquipfaultBillListActivity.this.mLoadingIndicator.setVisibility(View.GONE);
			}

			// A null page or a total count of 0 shows the not-found footer and adds no rows.
			if ((result == null) || (result.getTotalCount() == 0))
			{
				EquipfaultBillListActivity.this.mBillNotFound.setVisibility(View.VISIBLE);
			}
			else
			{
				EquipfaultBillListActivity.this.mBaseAdapter.addBillDatas(result);
				EquipfaultBillListActivity.this.mBaseAdapter.notifyDataSetChanged();

				// The no-more prompt appears only after a page was added and the adapter reports
				// no further page.
				if (!EquipfaultBillListActivity.this.mBaseAdapter.hasNextPage())
				{
					EquipfaultBillListActivity.this.mNoMoreBillPrompt.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
