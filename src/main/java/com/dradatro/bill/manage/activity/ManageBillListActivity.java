/*
 * Shows a paged list of bills fetched from the manage_getBillList web service, limited by one of
 * four tabs in a radio group and optionally by a sort order or a MAINSN/TITLE query. Every load
 * goes through loadBills, which starts a GetBillListAsyncTask with the shared asyncTaskParams
 * array. The task builds the request from the checked tab, the session user and element 0 of those
 * params. It then adds the returned Page to the adapter and writes the page's total count into the
 * label of the tab the request was made for. Refresh, tab change, sort and query empty the adapter
 * and reload; scrolling onto the footer asks for the adapter's next page, with pageNum preventing
 * the same page from being requested twice.
 */
package com.dradatro.bill.manage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Set;

/**
 * 
 * 查询工单
 * 
 * 支持联网查询、排序、查询
 * 
 */
public class ManageBillListActivity extends BaseActivity implements android.widget.AbsListView.OnScrollListener {

    private ListView mListView;
    private BillListBaseAdapter<ManageBillVO> mBaseAdapter;
    /**
     * Index of the last row on screen as of the latest onScroll; compared with the adapter count
     * to detect that the footer has scrolled into view.
     */
    protected int lastVisibleItem = 0;
    private View mNoMoreBillPrompt, mLoadingIndicator, mBillNotFound;
    /**
     * Only element 0 is read. It stays null until refresh, tab change, sort or query assigns it,
     * so the first load from onStart passes a null array, which doInBackground checks for.
     */
    private HashMap[] asyncTaskParams; // 异步任务的参数
    private RadioGroup radioGroup;
    private RadioButton radioButton_todo, radioButton_need, radioButton_handle, radioButton_mydone;
    private static final int DIALOG_ORDER = 1;
    private static final int DIALOG_QUERY = 2;
    /**
     * Page number last requested by scrolling, with 0 meaning none yet; resetting it when a new
     * list starts keeps a number used for the old list from blocking the same number in the new
     * one.
     */
    private int pageNum = 0;
    /**
     * The most recently started task; onPostExecute compares itself with this so only the latest
     * load changes the rows.
     */
    private GetBillListAsyncTask mListTask;

    @Override
    protected void onCreate(Bundle instanceState) {
    	//无标题
        super.onCreate(instanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.bill_manage_listview);
        
        mListView = (ListView) findViewById(R.id.bill_manage_listview);

        final View back = findViewById(R.id.bill_manage_header_back);
        if (back != null) {
        	//返回
            back.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    finish();
                }
            });
        }

        final View sort = findViewById(R.id.bill_manage_header_sort);
        if (sort != null) {
        	//排序
            sort.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                	// Reset when the dialog opens, whether or not a choice is then made.
                	pageNum = 0;
                    showDialog(DIALOG_ORDER);

                }
            });
        }

        final View query = findViewById(R.id.bill_manage_header_query);
        if (query != null) {
        	//搜索
            query.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                	pageNum = 0;
                    showDialog(DIALOG_QUERY);
                }
            });

        }

        final View refresh = findViewById(R.id.bill_manage_header_refresh);
        if (refresh != null) {
        	//刷新
            refresh.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // The list is emptied first so the reloaded page is not appended to old rows,
                    // and the new empty params map drops any earlier sort or query keys.
                    mBaseAdapter.cleanData();
                    mBaseAdapter.notifyDataSetChanged();
                    pageNum = 0;
                    asyncTaskParams = new HashMap[1];
                    asyncTaskParams[0] = new HashMap<String,String>();
                    loadBills();

                }
            });
        }

        radioGroup = (RadioGroup) findViewById(R.id.bill_manage_radiogroup);
        if (radioGroup != null) {
            radioButton_todo = (RadioButton) findViewById(R.id.bill_manage_radio_todo);
            // Checked before the listener below is attached, so this does not start a load;
            // onStart does the first one.
            radioButton_todo.setChecked(true);
            radioButton_need = (RadioButton) findViewById(R.id.bill_manage_radio_need);
            radioButton_handle = (RadioButton) findViewById(R.id.bill_manage_radio_handle);
            radioButton_mydone = (RadioButton) findViewById(R.id.bill_manage_radio_mydone);
            if (radioButton_todo != null && radioButton_need != null && radioButton_handle != null && radioButton_mydone != null) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // A tab change reloads with an empty params map, so sort and query keys do
                        // not carry over to the new tab.
                        mBaseAdapter.cleanData(); // 先将原有的列表清除干净
                        mBaseAdapter.notifyDataSetChanged();
                        pageNum = 0;
                        asyncTaskParams = new HashMap[1];
                        asyncTaskParams[0] = new HashMap<String,String>();
                        loadBills();
                    }
                });
            }
        }

        // 初始化底部控件 mNoMoreBillPrompt
        final View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer sits right after the last bill row, at index mBaseAdapter.getCount(), which
        // onScrollStateChanged relies on.
        mListView.addFooterView(footerView);

        // 为mListView 添加Adapter和监听器
        mBaseAdapter = new ManageBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnScrollListener(this);

        // 注册点击行为
        new CommonActionRegisterAsyTask().execute("", "TOUCH",
                "IDM_PDA_ANDROID_MANAGEBILL_QUERY", "");
        
        // 数量加载前的占位显示
        radioButton_todo.append("（..）");
        radioButton_need.append("（..）");
        radioButton_handle.append("（..）");
        radioButton_mydone.append("（..）");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the activity, so the list reloads with whatever asyncTaskParams
        // the last refresh, tab, sort or query left; pageNum is not reset here.
        mBaseAdapter.cleanData(); // 先将原有的列表清除干净
        mBaseAdapter.notifyDataSetChanged();
        loadBills();// 加载数据
    }

    private void loadBills() {
        mListTask = new GetBillListAsyncTask();
        mListTask.execute(asyncTaskParams);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 13 with 8 rows on screen gives 20, the footer's index when 20
        // bills are loaded.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the footer is the last visible row, scrolling has stopped and the
        // adapter reports another page.
        if (lastVisibleItem == mBaseAdapter.getCount() && scrollState == SCROLL_STATE_IDLE && mBaseAdapter.hasNextPage()) {// Adapter列表到了最后一项并且已停止滚动，并且可以翻页
            // 如果请求页数和本地页数不同，就去请求联网，取去数据
            if (mBaseAdapter.getNextPageNum() != pageNum) {
                // 更新请求的页数
                pageNum = mBaseAdapter.getNextPageNum();
                // pageNum now equals the next page, so further idle events at the bottom do
                // nothing until added rows advance the adapter's next page.
                loadBills();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case DIALOG_ORDER:
                builder.setIcon(R.drawable.bill_menu_sort);
                builder.setTitle("选择排序方式");
                // Item 0 is preselected; choice 0 sends ORDERBY firstReceptTime, 1 sends
                // reqRevertTime, and any other index sends no ORDERBY key. The new map replaces
                // asyncTaskParams, so earlier query keys are dropped.
                builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        String open_bill_sort_items = getResources().getStringArray(R.array.bill_sort_items)[which];
                        asyncTaskParams = new HashMap[1];
                        asyncTaskParams[0] = new HashMap<String,String>();
                        if (which == 0) {
                            asyncTaskParams[0].put("ORDERBY", "firstReceptTime");
                        } else if (1 == which) {
                            asyncTaskParams[0].put("ORDERBY", "reqRevertTime");
                        }

                        mBaseAdapter.cleanData(); // 先将原有的列表清除干净
                        loadBills();// 加载数据
                        Toast.makeText(ManageBillListActivity.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                break;

            case DIALOG_QUERY:
                LayoutInflater inflater = LayoutInflater.from(this);
                View queryView = inflater.inflate(R.layout.bill_manage_query, null);
                builder.setView(queryView);
                builder.setIcon(R.drawable.bill_menu_search);
                builder.setTitle("工单搜索");
                final EditText mainSn = (EditText) queryView.findViewById(R.id.bill_manage_mainSn$value);
                final EditText title = (EditText) queryView.findViewById(R.id.bill_manage_title$value);

                builder.setPositiveButton(getString(R.string.query), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    	// Replaces any sort key; empty fields are still sent, as empty strings.
                    	asyncTaskParams = new HashMap[1];
                    	asyncTaskParams[0] = new HashMap<String,String>();
                    	asyncTaskParams[0].put("MAINSN", mainSn.getText().toString());
                    	asyncTaskParams[0].put("TITLE", title.getText().toString());
                    	mBaseAdapter.cleanData(); // 先将原有的列表清除干净
                        loadBills();// 加载数据
                    }
                });

                break;

            default:
                break;
        }
        // For an unknown id the dialog has no title, items or buttons.
        return builder.create();
    }

    /**
     * One instance per load: decides the page, calls the web service off the UI thread, then
     * updates rows, footer views and the tab count on the UI thread.
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<ManageBillVO>> {

        private LoadingDialog mLoadingDialog;

        /**
         * Set in doInBackground so onPostExecute labels the tab the request was made for, even if
         * the user switched tabs meanwhile; stays empty if no tab was checked, and then no label
         * changes.
         */
        private String choose = "";
        
        @Override
        protected Page<ManageBillVO> doInBackground(Map<String, String>... params) {
            int currPage;  
            // isFirstCall is set by onPreExecute when the adapter's next page is 1, so a list that
            // starts over always asks for page 1.
            if (isFirstCall) {
            	currPage = 1;
            }else {
            	currPage = mBaseAdapter.getNextPageNum();// 请求当前页面
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

            // Read on the background thread; an id matching no case leaves EXT_POSTDEAL unset.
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
            }

            // 将查询条件加进去
            if (params != null && params[0] != null) {
                Set<Entry<String, String>> entrySets = params[0].entrySet();
                for (Iterator<Entry<String, String>> iterator = entrySets.iterator(); iterator.hasNext();) {
                    Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }

            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetManageBillParser());
            BaseWsResponse response = wsCaller.invoke("manage_getBillList");

            // A missing page entry yields null, which onPostExecute shows as not found with a
            // count of 0.
            return (Page<ManageBillVO>) response.getHashMap().get("page");
        }
        
        /**
         * An instance field despite its position; false until onPreExecute sets it, and a task
         * instance runs only once.
         */
        protected boolean isFirstCall = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            if (mBaseAdapter != null) {
                // Page 1 means the list starts over, so a cancelable loading dialog is shown;
                // later pages show only the footer spinner.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(ManageBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();

                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall = true;

                } else if (mLoadingIndicator != null) {
                    mLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPostExecute(Page<ManageBillVO> result) {
            super.onPostExecute(result);
            // Same page-1 test as onPreExecute; this result's rows are added only below, so it
            // sees the adapter as it was before this load.
            if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            // A null result or a total of zero shows the "not found" footer instead of adding
            // rows. A task replaced by a later load adds no rows; only its tab count is set below.
            if (result != null && result.getTotalCount() != 0 && this == mListTask) {
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();
                if (!mBaseAdapter.hasNextPage()) {
                    // Shown once the added page leaves no further page to load.
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            } else if (this == mListTask) {
                mBillNotFound.setVisibility(View.VISIBLE);
            }
            // Defaults to 0 when the result is null, so the tab still shows a number.
            int count = 0;
            if (result != null) {
            	count = result.getTotalCount();
            }
            
            if ("TODO".equals(choose)) {
                radioButton_todo.setText(String.format("%s（%d）",getResources().getString(R.string.bill_radio_todo),count));
                radioButton_todo.setEms(6);
            }else if ("NEED".equals(choose)) {
                radioButton_need.setText(String.format("%s（%d）",getResources().getString(R.string.bill_radio_need),count));
            }else if ("HANDLE".equals(choose)) {
                radioButton_handle.setText(String.format("%s（%d）",getResources().getString(R.string.bill_radio_handle),count));
            }else if ("DONE".equals(choose)) {
                radioButton_mydone.setText(String.format("%s（%d）",getResources().getString(R.string.bill_radio_mydone),count));
            }
            
        }


    }

}
