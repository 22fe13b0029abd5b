/*
 * Shows a paged list of bill records fetched from the "compBill_getBillList" web service, and
 * loads further pages as the user scrolls down to the list footer. Every load goes through
 * GetBillListAsyncTask. It builds the request from the session user, the checked radio button and
 * the extra parameters in asyncTaskParams, then appends the returned Page to the shared adapter.
 * The query and sort dialogs, the refresh button and the radio group replace asyncTaskParams and
 * start a load, so later page loads and the reload in onStart reuse the latest parameters. pageNum
 * stops scroll loads from repeating, and loadGeneration drops results that belong to a category
 * the user has left.
 */
package com.dradatro.bill.comp.activity;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.comp.service.CompBillGetParser;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the scroll listener itself so it can tell when the footer row comes into view and
 * request the next page.
 */
public class CompBillListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    private static final int DIALOG_ORDER = 1;
    private static final int DIALOG_QUERY = 2;
    private View mBillNotFound;
    private View mLoadingIndicator;
    private View mNoMoreBillPrompt;
    private ListView mListView;
    private BillListBaseAdapter<CompBillVO> mBaseAdapter;
    private RadioGroup radioGroup;
    private RadioButton radioButton_geren;
    private RadioButton radioButton_benzu;
    private RadioButton radioButton_gerenDone;
    /**
     * Position of the last visible list row, updated on every scroll callback and compared with
     * the adapter count to detect the footer.
     */
    protected int lastVisibleItem = 0;
    /**
     * Page number of the last scroll-triggered request; 0 means none since the last reset, so the
     * first time the user reaches the bottom a request is always sent.
     */
    private int pageNum = 0;
    /**
     * Extra request parameters copied over the defaults on each load. It is null until a dialog,
     * the refresh button or the radio group sets it, and doInBackground tolerates that.
     */
    private Map<String, String> asyncTaskParams;
    /**
     * Incremented on each radio change. Every task records the value when it is created and
     * ignores its result if the value has changed by the time the task finishes.
     */
    private int loadGeneration = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置界面
        super.setContentView(R.layout.bill_comp_listview);
        
        mListView = (ListView) findViewById(R.id.bill_comp_listview);
        
        //设置返回按钮
        View back = findViewById(R.id.bill_comp_header_back);
        if(back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        
        //设置查询按钮
        View query = findViewById(R.id.bill_comp_header_query);
        query.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Resetting pageNum lets scroll loading start over after the dialog's load.
                pageNum = 0;
                showDialog(DIALOG_QUERY);
            }
        });
        
        //设置排序按钮
        View sort = findViewById(R.id.bill_comp_header_sort);
        if(sort != null) {
            sort.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    pageNum = 0;
                    showDialog(DIALOG_ORDER);
                }
            });
        }
        
        //设置刷新按钮
        View refresh = findViewById(R.id.bill_comp_header_refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mBaseAdapter.cleanData();
                pageNum = 0;
                // A fresh empty map drops any query filters or sort order, so refresh lists the
                // current category unfiltered.
                asyncTaskParams = new HashMap<String,String>();
                new GetBillListAsyncTask().execute(asyncTaskParams);
            }
        });
        
        // 在RadioGroup中设置选中时发生的事件
        radioGroup = (RadioGroup) findViewById(R.id.bill_comp_radiogroup);
        if (radioGroup != null) {
            radioButton_geren = (RadioButton) findViewById(R.id.bill_comp_radio_geren);
            // Checked before the change listener is attached, so this default selection triggers
            // no load; the first load comes from onStart.
            radioButton_geren.setChecked(true);
            radioButton_benzu = (RadioButton) findViewById(R.id.bill_comp_radio_benzu);
            radioButton_gerenDone = (RadioButton) findViewById(R.id.bill_comp_radio_geren_done);
            if (radioButton_geren != null && radioButton_benzu != null && radioButton_gerenDone != null) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // Rows are cleared and redrawn at once so the old category's bills
                        // disappear before the new request returns; the generation bump makes any
                        // task still running for the old category discard its page.
                        mBaseAdapter.cleanData();
                        mBaseAdapter.notifyDataSetChanged();
                        pageNum = 0;
                        loadGeneration++;
                        asyncTaskParams = new HashMap<String,String>();
                        new GetBillListAsyncTask().execute(asyncTaskParams);

                    }
                });
            }
        }

        
        View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer is added before setAdapter, which ListView required on older Android
        // versions. The task switches its three views to show loading, end of list or nothing
        // found.
        mListView.addFooterView(footerView);
        
        
        mBaseAdapter = new CompBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnScrollListener(this);
        
        //注册点击工单编码
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_COMPBILL", "");
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        mBaseAdapter.cleanData();
        pageNum = 0;
        // Runs each time the screen becomes visible again and reloads with the last parameters; on
        // the first start asyncTaskParams is still null.
        new GetBillListAsyncTask().execute(asyncTaskParams);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当滚动条到底部，且滚动条停止滚动 ，且有下一页数据时，发送异步请求，并且保证不重复发送
        if (lastVisibleItem == mBaseAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Storing the page before the request is sent means repeated idle events at the bottom
            // don't request the same page twice. For example, with next page 3 and pageNum already
            // 3, nothing is sent until the adapter moves on to 4.
            if (mBaseAdapter.hasNextPage() && mBaseAdapter.getNextPageNum() != pageNum) {
                pageNum = mBaseAdapter.getNextPageNum();
                new GetBillListAsyncTask().execute(asyncTaskParams);
            }
        }
    }
    

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 bills, a first visible index of 14 and 7 visible rows give 14 + 7 - 1 =
        // 20, the footer's index, which triggers the next page.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }
    
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog builds each dialog id only once and then reuses it, so the query fields keep
        // earlier input between openings.
        android.app.AlertDialog.Builder builder= new AlertDialog.Builder(this);
        switch (id) {
        case DIALOG_ORDER:
                builder.setIcon(R.drawable.bill_menu_sort);
                builder.setTitle("选择排序方式");
                builder.setSingleChoiceItems(R.array.bill_comp_sort_items, 0, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> hashMap = new HashMap<String, String>();
                        // Option 0 sorts by assesstime and option 1 sends an empty ORDERBY. The
                        // map replaces asyncTaskParams, which drops any query filters and makes
                        // later pages keep this order.
                        if (which==0) {
                            hashMap.put("ORDERBY", "assesstime");
                        }else if (1 == which) {
                            hashMap.put("ORDERBY", "");
                        }
                        mBaseAdapter.cleanData();
                        asyncTaskParams = hashMap;
                        new GetBillListAsyncTask().execute(hashMap);

                        String selectedItem = getResources()
                                .getStringArray(R.array.bill_comp_sort_items)[which];
                        Toast.makeText(CompBillListActivity.this, selectedItem,
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            break;
        case DIALOG_QUERY:
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.bill_comp_query, null);
            builder.setView(dialogView);
            builder.setIcon(R.drawable.bill_menu_search);
            builder.setTitle("工单搜索");
            
            final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_comp_mainsn_value);
            final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_comp_clogcode_value);
            final Spinner isHistory = (Spinner) dialogView.findViewById(R.id.bill_comp_ishistory_value);
            
            List<KeyValue<String,String>> kVList = new ArrayList<KeyValue<String,String>>();
            KeyValue<String, String> kvYes = new KeyValue<String, String>("history_list","是");
            // The second spinner item has an empty key, so choosing it adds no EXTFLAG and the
            // radio group's category stays in force.
            KeyValue<String, String> kvNo = new KeyValue<String, String>("","否");
            kVList.add(kvYes);
            kVList.add(kvNo);
            new SpinnerCreater<>(this, isHistory, kVList);
            
            builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                    asyncTaskParams = new HashMap<String, String>();
                    asyncTaskParams.put("MAINSN", mainSn.getText().toString());
                    asyncTaskParams.put("CLOGCODE", clogCode.getText().toString());
                    @SuppressWarnings("unchecked")
                    KeyValue<String, String> selected = (KeyValue<String, String>) isHistory.getSelectedItem();
                    // A non-empty key overrides the EXTFLAG set from the radio group, because
                    // doInBackground copies these parameters after setting it. For example,
                    // choosing the first item sends history_list whichever radio button is
                    // checked.
                    if (!TextUtils.isEmpty(selected.getKey())) {
                        asyncTaskParams.put("EXTFLAG", selected.getKey());
                    }
                    // The adapter is emptied so the filtered results are shown in place of the
                    // current rows.
                    mBaseAdapter.cleanData();
                    new GetBillListAsyncTask().execute(asyncTaskParams);
            
                    dialog.dismiss();
                }
            });
            
            break;
        default:
            break;
        }
        return builder.create();
    }
    
    /**
     * 获取工单的异步请求
     */
    public class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<CompBillVO>> {

        private LoadingDialog mLoadingDialog;
        protected boolean isFirstCall = false;
        /**
         * Initialized when the task is constructed on the UI thread, so it captures the generation
         * current at that moment.
         */
        private final int generation = loadGeneration;
        
        @Override
        protected Page<CompBillVO> doInBackground(Map<String, String>... params) {
            int currPage;
            // onPreExecute sets isFirstCall when the adapter's next page is 1. So a fresh list
            // asks for page 1, and any other load asks for the adapter's next page.
            if (isFirstCall) {
                currPage = 1;
            } else {
                currPage = mBaseAdapter.getNextPageNum();
            }
            
            TemplateData templateData = new TemplateData();
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
            templateData.putString("ISPROVICES", "0");
            templateData.putString("ISALLUNSATISFY", "1");
            templateData.putString("BUREAUCODE", Session.currUserVO.unitName);
            // Maps the checked radio button to the list category sent as EXTFLAG; an unmatched id
            // sends no EXTFLAG.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            switch (selectedId) {
            case R.id.bill_comp_radio_geren:
                templateData.putString("EXTFLAG", "pending_list");
                break;
            case R.id.bill_comp_radio_benzu:
                templateData.putString("EXTFLAG", "team_list");
                break;
            case R.id.bill_comp_radio_geren_done:
                templateData.putString("EXTFLAG", "complete_list");
                break;

            default:
                break;
            }
            
            // Copied last so that dialog values override the defaults set above. execute(null)
            // arrives as a one-element array holding null, which is why params[0] is checked as
            // well.
            if (params != null && params[0] != null) {
                Iterator<Map.Entry<String, String>> iterator = params[0].entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }
            
            // Runs on the background thread. The parser turns the response into a Page stored
            // under "page"; a missing entry gives null, which onPostExecute treats as nothing
            // found.
            WsCaller<CompBillVO> wsCaller = new WsCaller<CompBillVO>(templateData, Session.currUserVO.userId, new CompBillGetParser());
            BaseWsResponse baseWsResponse = wsCaller.invoke("compBill_getBillList");
            
            return (Page<CompBillVO>) baseWsResponse.getHashMap().get("page");
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // Hides the end-of-list and not-found footers left from the previous load before this
            // one starts.
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            
            if (mBaseAdapter != null) {
                // A next page of 1 marks a fresh list, so a blocking loading dialog is shown
                // instead of the footer spinner.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    
                    mLoadingDialog = new LoadingDialog(CompBillListActivity.this);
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
        
        @Override
        protected void onPostExecute(Page<CompBillVO> page) {
            super.onPostExecute(page);
            
            // This runs before addBillDatas, so a first-page load still sees next page 1 here and
            // dismisses its own dialog. Loading indicators are cleared before the generation check
            // so that discarded tasks still remove them.
            if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            
            // A radio change since this task was created means its page belongs to the previous
            // category, so it is dropped.
            if (generation != loadGeneration) {
                return;
            }
            
            // A null page or a zero total count shows the not-found footer. Otherwise the rows are
            // appended, and when the adapter reports no further page the end-of-list footer is
            // shown.
            if (page != null && page.getTotalCount() != 0) {
                mBaseAdapter.addBillDatas(page);
                mBaseAdapter.notifyDataSetChanged();
                
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                mBillNotFound.setVisibility(View.VISIBLE);
            }
        }
    }
    
}
