/*
 * Shows a paged list of ResAddBillVO records loaded from the resadd_getBillList web service,
 * filtered by the checked tab of radioGroup and by start and end dates held in asyncTaskParams.
 * Every load runs a GetBillListAsyncTask on a copy of that map. The tab, time-range, refresh and
 * query handlers, and onStart, clear the adapter and reset pageNum before starting a task, while
 * scrolling to the footer in the idle state asks for the adapter's next page. The newest task is
 * kept in mListTask so that pages from overtaken tasks are dropped, and a footer view reports the
 * loading, not-found and end-of-list states.
 */
package com.dradatro.bill.resadd.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.resadd.service.GetResAddBillListParser;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ResAddBillListActivity extends BaseActivity implements OnScrollListener {

  private ListView mListView;

  private RadioGroup radioGroup;

  /**
   * Holds the date-range controls; it stays hidden until the ls tab is checked.
   */
  private TableLayout lsTL;
  private RadioButton radioButton_db;
  private RadioButton radioButton_yb;
  private RadioButton radioButton_ls;

  private RadioButton weekRBtn;

  private Button refreshBtn;

  private Button queryBtn;

  private BillListBaseAdapter<ResAddBillVO> mBaseAdapter;

  /**
   * Filter keys sent with every request. Handlers change it on the UI thread, and each task
   * receives its own copy, so later edits cannot alter a request already running.
   */
  private Map<String, String> asyncTaskParams = new HashMap<String, String>();

  /**
   * Index of the last visible list position, kept by onScroll and compared with the adapter count
   * to detect that the footer is on screen.
   */
  protected int lastVisibleItem = 0;

  /**
   * Page last requested by scrolling. It is reset to 0 whenever the list is cleared, and it stops
   * the same page from being requested twice while a load is still in flight.
   */
  private int pageNum = 0;

  /**
   * Latest task started, set in its onPreExecute; onPostExecute ignores results from any other
   * task.
   */
  private GetBillListAsyncTask mListTask;

  private static final int DIALOG_ORDER = 1;

  private static final int DIALOG_QUERY = 2;

  private View mNoMoreBillPrompt;

  private View mLoadingIndicator;

  private View mBillNotFound;

  private RadioGroup radioGroupForTime;

  private EditText startTimeText;

  private EditText endTimeText;

  private TableRow row1;
  private TableRow row2;

  /**
   * yyyyMMdd strings last computed for a preset range; both are empty until a tab or range is
   * chosen.
   */
  private String startTimeStr = "";

  private String endTimeStr = "";

  @Override
  @SuppressLint("SimpleDateFormat")
  protected void onCreate(Bundle instanceState) {

    super.onCreate(instanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.bill_resadd_listview);

    mListView = (ListView) this.findViewById(R.id.bill_resadd_listview);
    weekRBtn = (RadioButton) this.findViewById(R.id.bill_resadd_bill_week);
    // The week button is checked before the time-group listener is attached below, so this call
    // starts no load.
    weekRBtn.setChecked(true);
    lsTL = (TableLayout) this.findViewById(R.id.bill_resadd_ls_TL);
    lsTL.setVisibility(View.GONE);
    //"返回"按钮事件绑定
    Button back = (Button) findViewById(R.id.bill_resadd_header_back);
    if (back != null) {
      back.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          finish();
        }
      });
    }

    //"搜索"按钮事件绑定
    queryBtn = (Button) findViewById(R.id.bill_resadd_header_query);
    if (queryBtn != null) {
      queryBtn.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          // Both dates must be present; otherwise a warning is shown and nothing is cleared or
          // loaded.
          String startTime = startTimeText.getText().toString();
          String endTime = endTimeText.getText().toString();
          if (TextUtils.isEmpty(startTime)) {

            DialogUtil.displayWarning(ResAddBillListActivity.this, "系统提示", "开始时间不允许为空！", false, null);
          } else if (TextUtils.isEmpty(endTime)) {

            DialogUtil.displayWarning(ResAddBillListActivity.this, "系统提示", "结束时间不允许为空！", false, null);
          } else {

            // The typed dates overwrite the preset range, and any other keys already in the map
            // stay unchanged.
            asyncTaskParams.put("startTime", startTime);
            asyncTaskParams.put("endTime", endTime);

            mBaseAdapter.cleanData();
            mBaseAdapter.notifyDataSetChanged();
            pageNum = 0;
            new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
          }
        }
      });
    }

    //"排序"按钮事件绑定
    Button sort = (Button) findViewById(R.id.bill_resadd_header_sort);
    if (sort != null) {
      sort.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          // Only resets the page counter and opens the order dialog; the list is neither cleared
          // nor reloaded here.
          pageNum = 0;
          showDialog(DIALOG_ORDER);
        }
      });
    }

    //"刷新"按钮事件绑定
    refreshBtn = (Button) findViewById(R.id.bill_resadd_header_refresh);
    if (refreshBtn != null) {
      refreshBtn.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {

          // Reloads from page 1 with whatever filters the shared map currently holds.
          mBaseAdapter.cleanData();
          mBaseAdapter.notifyDataSetChanged();
          pageNum = 0;
          new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
        }
      });
    }

    radioGroup = (RadioGroup) this.findViewById(R.id.bill_resadd_radiogroup);

    if (radioGroup != null) {
      radioButton_db = (RadioButton) this.findViewById(R.id.bill_resadd_radio_db);

      radioButton_yb = (RadioButton) this.findViewById(R.id.bill_resadd_radio_yb);

      radioButton_ls = (RadioButton) this.findViewById(R.id.bill_resadd_radio_ls);

      if (radioButton_db != null && radioButton_yb != null && radioButton_ls != null) {

        radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
          public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

            mBaseAdapter.cleanData();
            mBaseAdapter.notifyDataSetChanged();
            pageNum = 0;

            if (checkedId == R.id.bill_resadd_radio_ls) {
              lsTL.setVisibility(View.VISIBLE);
              queryBtn.setVisibility(View.VISIBLE);
              refreshBtn.setVisibility(View.GONE);
              // If week was not already checked, this fires the time group listener, which loads
              // the week range; the load below then runs only when week was checked already.
              boolean weekChecked = weekRBtn.isChecked();
              weekRBtn.setChecked(true);

              // 时间参数
              SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
              // Builds the same week range the time listener builds. This is set here so the load
              // below still has dates when week was already checked and its listener did not fire.
              Date endtime = new Date();
              // 今天
              Calendar c = Calendar.getInstance();
              c.setTime(endtime);
              Date endDate = c.getTime();
              String endTime = format.format(endDate);
              endTimeStr = endTime;

              // 本周
              Calendar tt = Calendar.getInstance();
              tt.setTime(endtime);
              tt.add(Calendar.DATE, -7);
              Date startDate = tt.getTime();
              String startTime = format.format(startDate);
              startTimeStr = startTime;
              asyncTaskParams.put("startTime", startTimeStr);
              asyncTaskParams.put("endTime", endTimeStr);

              if (weekChecked) {
                new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
              }
            } else {
              // Status tabs query without a date range. Both keys are blanked rather than removed,
              // so they are still sent as empty strings.
              lsTL.setVisibility(View.GONE);
              queryBtn.setVisibility(View.GONE);
              refreshBtn.setVisibility(View.VISIBLE);
              asyncTaskParams.put("startTime", "");
              asyncTaskParams.put("endTime", "");
              new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
            }
          }
        });
      }
    }
    startTimeText = (EditText) this.findViewById(R.id.bill_resadd_findBill_startTime);
    // Each date field gets a DateTimeDialog writing yyyyMMdd, the same format the preset ranges
    // use.
    new DateTimeDialog(this, startTimeText, "yyyyMMdd");
    endTimeText = (EditText) this.findViewById(R.id.bill_resadd_findBill_endTime);
    new DateTimeDialog(this, endTimeText, "yyyyMMdd");
    row1 = (TableRow) this.findViewById(R.id.bill_resadd_findBill_startTime_row);
    row2 = (TableRow) this.findViewById(R.id.bill_resadd_findBill_endTime_row);

    radioGroupForTime = (RadioGroup) this.findViewById(R.id.bill_resadd_time_group);
    radioGroupForTime.setOnCheckedChangeListener(new OnCheckedChangeListener() {

      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 时间参数
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date endtime = new Date();
        // 今天
        Calendar c = Calendar.getInstance();
        c.setTime(endtime);
        Date endDate = c.getTime();
        String endTime = format.format(endDate);
        endTimeStr = endTime;
        if (checkedId == R.id.bill_resadd_bill_week) {
          row1.setVisibility(View.GONE);
          row2.setVisibility(View.GONE);
          // 本周
          Date date = new Date();
          Calendar tt = Calendar.getInstance();
          tt.setTime(date);
          // Seven days back from today, formatted yyyyMMdd.
          tt.add(Calendar.DATE, -7);
          Date startDate = tt.getTime();
          String startTime = format.format(startDate);
          startTimeStr = startTime;
        } else if (checkedId == R.id.bill_resadd_bill_month) {
          row1.setVisibility(View.GONE);
          row2.setVisibility(View.GONE);
          // 本月
          Date date = new Date();
          Calendar tt = Calendar.getInstance();
          tt.setTime(date);
          // Calendar.add clamps the day of the month, so the 31st steps back to the last day of a
          // shorter previous month.
          tt.add(Calendar.MONTH, -1);
          Date startDate = tt.getTime();
          String startTime = format.format(startDate);
          startTimeStr = startTime;

        } else if (checkedId == R.id.bill_resadd_bill_threemonth) {
          row1.setVisibility(View.GONE);
          row2.setVisibility(View.GONE);
          // 近三个月
          Date date = new Date();
          Calendar tt = Calendar.getInstance();
          tt.setTime(date);
          tt.add(Calendar.MONTH, -3);
          Date startDate = tt.getTime();
          String startTime = format.format(startDate);
          startTimeStr = startTime;

        } else if (checkedId == R.id.bill_resadd_bill_other) {
          // A custom range only reveals the date rows and returns without loading; the query
          // button starts the load once both fields are filled.
          row1.setVisibility(View.VISIBLE);
          row2.setVisibility(View.VISIBLE);
          return;
        }
        // If none of the listed ids matched, startTimeStr keeps its earlier value while endTimeStr
        // is today.
        asyncTaskParams.put("startTime", startTimeStr);
        asyncTaskParams.put("endTime", endTimeStr);
        mBaseAdapter.cleanData();
        mBaseAdapter.notifyDataSetChanged();
        pageNum = 0;
        new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
      }
    });

    View footerView = getLayoutInflater().inflate(R.layout.bill_common_listview_footer, null);
    mNoMoreBillPrompt = footerView.findViewById(R.id.bill_common_listview_loaded);
    mLoadingIndicator = footerView.findViewById(R.id.bill_common_listview_loading);
    mBillNotFound = footerView.findViewById(R.id.bill_common_listview_notfound);
    // The footer must be added before setAdapter, since older ListView versions refuse footers
    // after an adapter is set. The footer sits at the position equal to the adapter count.
    mListView.addFooterView(footerView);

    mBaseAdapter = new ResAddBillListAdapter(this);

    mListView.setAdapter(mBaseAdapter);

    mListView.setOnScrollListener(this);

    CommonActionRegisterAsyTask regTask = new CommonActionRegisterAsyTask();
    // Starts the shared action-register task with four string arguments; its result is not used
    // here.
    regTask.execute(new String[] {"", "TOUCH", "IDM_PDA_ANDROID_RESADDBILL", ""});
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on first show and on every return to the foreground, so the list is rebuilt from page 1
    // with the current filters. On first show the map is empty, so no date keys are sent.
    mBaseAdapter.cleanData();
    pageNum = 0;
    new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
    mBaseAdapter.notifyDataSetChanged();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Example: with 20 bills loaded, onScroll seeing first 12 and visible 9 sets lastVisibleItem
    // to 20, which is the footer, so a load fires once scrolling stops. Once pageNum equals the
    // next page, further idle events cannot request that page again until the adapter advances.
    if (lastVisibleItem == mBaseAdapter.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE
        && mBaseAdapter.hasNextPage() && mBaseAdapter.getNextPageNum() != pageNum) {
      pageNum = mBaseAdapter.getNextPageNum();
      new GetBillListAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    // 刨去底部栏目，所以-1
    lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

  }

  @Override
  protected Dialog onCreateDialog(int id) {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    View dialogView = null;

    // showDialog calls this once per id and reuses the dialog, so the fields captured below belong
    // to the first inflated view.
    switch (id) {
    case DIALOG_ORDER:
      builder.setIcon(R.drawable.bill_menu_sort);
      builder.setTitle("选择排序方式");

      break;

    case DIALOG_QUERY:

      dialogView = LayoutInflater.from(this).inflate(R.layout.bill_resadd_query, null);
      builder.setView(dialogView);

      builder.setIcon(R.drawable.bill_menu_search);
      builder.setTitle("工单搜索");

      final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_resadd_clogcode_value);
      final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_resadd_mainsn_value);

      builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Replaces the shared map rather than adding to it, so any time keys are dropped and
          // only the two search fields are sent. The list is cleared, but no load is started here.
          asyncTaskParams = new HashMap<String, String>();
          asyncTaskParams.put("CLOGCODE", clogCode.getText().toString());
          asyncTaskParams.put("MAINSN", mainSn.getText().toString());
          mBaseAdapter.cleanData();

          dialog.dismiss();
        }
      });

      break;

    }

    return builder.create();
  }

  private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<ResAddBillVO>> {

    private LoadingDialog mLoadingDialog;

    /**
     * Set in onPreExecute when the adapter is still at page 1, and read on the worker thread to
     * request page 1.
     */
    protected boolean isFirstCall = false;

    @Override
    protected Page<ResAddBillVO> doInBackground(Map<String, String>... params) {

      int currPage;

      // A non-first call reads the adapter's next page on the worker thread rather than using the
      // value seen in onPreExecute.
      if (isFirstCall) {
        currPage = 1;
      } else {
        currPage = mBaseAdapter.getNextPageNum();
      }

      // Template数据
      TemplateData templateData = new TemplateData();

      templateData.putString("LOGINNAME", Session.currUserVO.loginName);

      templateData.putString("PAGE", String.valueOf(currPage));
      templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

      // Maps the checked status tab to QUERYTYPE; if no tab is checked, the key is not sent at
      // all.
      switch (radioGroup.getCheckedRadioButtonId()) {
      case R.id.bill_resadd_radio_db:
        templateData.putString("QUERYTYPE", "current");
        break;
      case R.id.bill_resadd_radio_yb:
        templateData.putString("QUERYTYPE", "currentFinish");
        break;
      case R.id.bill_resadd_radio_ls:
        templateData.putString("QUERYTYPE", "previous");
        break;
      default:
        break;
      }

      // 查询参数
      if (params != null && params[0] != null) {
        Set<Entry<String, String>> entrySet = params[0].entrySet();
        Iterator<Entry<String, String>> it = entrySet.iterator();

        while (it.hasNext()) {

          Entry<String, String> entry = it.next();

          String key = entry.getKey();
          String value = entry.getValue();

          templateData.putString(key, value);
        }
      }

      WsCaller<ResAddBillVO> wsCaller =
          new WsCaller<ResAddBillVO>(templateData, Session.currUserVO.loginName, new GetResAddBillListParser());
      BaseWsResponse billResponse = wsCaller.invoke("resadd_getBillList");

      // Returns whatever the response map holds under page. A missing entry comes back as null,
      // which onPostExecute shows as not found.
      return (Page<ResAddBillVO>) billResponse.getHashMap().get("page");
    }

    @Override
    protected void onPreExecute() {

      super.onPreExecute();
      // Recorded before the worker starts, so any task started later replaces this one and this
      // task's result is discarded.
      mListTask = this;

      // Hides end-of-list and not-found prompts from an earlier load before this one shows its own
      // state.
      if (mNoMoreBillPrompt != null) {
        mNoMoreBillPrompt.setVisibility(View.GONE);
        mBillNotFound.setVisibility(View.GONE);
      }

      if (mBaseAdapter == null) {
        return;
      }

      // A next page of 1 means an empty list, so the cancelable loading dialog is shown; later
      // pages only show the footer spinner.
      if (mBaseAdapter.getNextPageNum() == 1) {

        mLoadingDialog = new LoadingDialog(ResAddBillListActivity.this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.getWindow().setLayout(0, 0);
        mLoadingDialog.show();
        mLoadingDialog.setLoadingName(ResAddBillListActivity.this.getResources().getString(R.string.meg));
        isFirstCall = true;

      } else {
        if (mLoadingIndicator != null) {
          mLoadingIndicator.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override
    protected void onPostExecute(Page<ResAddBillVO> result) {

      super.onPostExecute(result);

      // The next page is read before addBillDatas, so a first-page task still sees 1 here and
      // dismisses its own dialog. Stale tasks also pass through this step, so their indicators are
      // cleared.
      if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
        // 只有第一次访问来访哟Dialog进度条,其他情况均为显示footer
        mLoadingDialog.dismiss();
      } else {
        mLoadingIndicator.setVisibility(View.GONE);
      }

      // A task overtaken by a newer load (a tab switch, refresh or return) drops its page.
      if (this != mListTask) {
        return;
      }

      // A null page or a total of zero shows the not-found footer and leaves the adapter empty.
      if (result == null || result.getTotalCount() == 0) {
        mBillNotFound.setVisibility(View.VISIBLE);
        return;
      }

      // Appends this page to the rows already loaded; the adapter then reports the following page
      // through getNextPageNum.
      mBaseAdapter.addBillDatas(result);
      mBaseAdapter.notifyDataSetChanged();

      // When the adapter reports no further page, the end-of-list prompt replaces the scroll
      // trigger.
      if (!mBaseAdapter.hasNextPage()) {
        mNoMoreBillPrompt.setVisibility(View.VISIBLE);
      }

    }

  }

}
