/*
 * Shows a paged list of bill records fetched from the web service operation "bnetBill_getBillList"
 * and lets the user change the list by status tab, search dialog, sort dialog or refresh. Every
 * reload follows the same path: the adapter is cleared, pageNum is reset to 0 and a new
 * GetBillListAsyncTask starts. In that task, onPreExecute records the adapter's next page,
 * doInBackground builds the request and calls the service, and onPostExecute appends the returned
 * Page. Scrolling to the footer while the list is idle asks for the next page once, and pageNum
 * keeps a page from being requested twice.
 */
package com.dradatro.bill.bnetfortaskbill.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bnet.BnetBillListAdapter;
import com.dradatro.bill.bnet.BnetBillVO;
import com.dradatro.bill.bnet.GetBillListParser;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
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
 * The activity is its own scroll and click listener. The tabs and dialogs all share mBaseAdapter,
 * pageNum and asyncTaskParams on the UI thread.
 */
public class TaskBillListActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Ids passed to showDialog and matched in onCreateDialog. They only have to differ from each
     * other.
     */
    private static final int DIALOG_ORDER = 1;
    private static final int DIALOG_QUERY = 2;

    private ListView mListView;
    // loading
    private View mLoadingIndicator;
    // no-more
    private View mNoMoreBillPrompt;
    // not found
    private View mBillNotFound;
    // adapter for listView
    private BillListBaseAdapter<BnetBillVO> mBaseAdapter;
    /**
     * Index of the last visible row, footer included, updated on every onScroll.
     * onScrollStateChanged compares it with the adapter count.
     */
    protected int lastVisibleItem = 0;
    private int pageNum = 0; // 最近一次请求的页码，用于避免重复请求同一页
    /** 附加请求参数（搜索条件） */
    private Map<String, String> asyncTaskParams;

    /** 默认加载的是待办工单  **/
    private RadioGroup radioGroup;
    private RadioButton radioButton_bg;
    private RadioButton radioButton_userdeal;
    private RadioButton radioButton_hangup;
    private RadioButton radioButton_currentday;
    private RadioButton radioButton_wxz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Calling this after the content
        // is set makes Android throw.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.bill_bnet_task_listview);
        mListView = (ListView) findViewById(R.id.bill_bnet_task_listview);

        // 绑定标题栏事件
        View back = findViewById(R.id.bill_bnet_task_header_back);
        back.setOnClickListener(this);

        View sort = findViewById(R.id.bill_bnet_task_header_sort);
        sort.setOnClickListener(this);
        // The sort button gets the click listener but is hidden, so while it is GONE the header
        // cannot open DIALOG_ORDER.
        sort.setVisibility(View.GONE);

        View query = findViewById(R.id.bill_bnet_task_header_query);
        query.setOnClickListener(this);

        View refresh = findViewById(R.id.bill_bnet_task_header_refresh);
        refresh.setOnClickListener(this);

        /** 加载快捷查询
         *
         * 待办状态
         * 待办 task 、用户处理状态单 task_userdeal 、 挂起工单 task_hangup 、 本日遗留工单 task_datebill、 task_upRevertBill
         *
          */


        radioGroup = (RadioGroup) findViewById(R.id.bill_bnet_task_radiogroup);
        // Both null checks mean a layout without the radio group, or missing any of the five
        // buttons, gets no tab listener. doInBackground still reads radioGroup directly.
        if (null != radioGroup) {

            radioButton_bg = (RadioButton) findViewById(R.id.bill_bnet_task_radio_pt);
            radioButton_userdeal = (RadioButton) findViewById(R.id.bill_bnet_task_radio_userdeal);
            radioButton_hangup = (RadioButton) findViewById(R.id.bill_bnet_task_radio_hangup);
            radioButton_wxz = (RadioButton) findViewById(R.id.bill_bnet_task_radio_wxz);
            radioButton_currentday = (RadioButton) findViewById(R.id.bill_bnet_task_radio_currentday);

            if (null != radioButton_bg && null != radioButton_userdeal && null != radioButton_hangup && null != radioButton_wxz && null != radioButton_currentday) {

                // 切换状态时重新加载第一页
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // Switching tabs clears the rows first, so the next task's onPreExecute
                        // sees the adapter's next page and treats the request as a fresh one.
                        mBaseAdapter.cleanData();
                        mBaseAdapter.notifyDataSetChanged();
                        pageNum = 0;

                        // An empty map drops any earlier search criteria. Only the checked tab
                        // decides QUERYFLAG for the reload.
                        asyncTaskParams = new HashMap<String, String>();
                        new GetBillListAsyncTask().execute(asyncTaskParams);
                    }


                });
            }
        }

        // 添加底部view
        View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer holds three status views: loaded-all, loading and not-found. Its row sits at
        // index getCount(), after the last bill, which is how onScrollStateChanged detects the
        // bottom.
        mListView.addFooterView(footerView);

        mBaseAdapter = new BnetBillListAdapter(this);
        // 绑定adapter
        mListView.setAdapter(mBaseAdapter);
        // 绑定滚动监听器
        mListView.setOnScrollListener(this);
        // 初始化数据
        mBaseAdapter.cleanData();
        // asyncTaskParams is still null on this first call. doInBackground checks params[0] for
        // null and then sends only USERID, PAGE, PAGESIZE and QUERYFLAG.
        new GetBillListAsyncTask().execute(asyncTaskParams);
        
        // 最近任务的登记代码
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_BNET_TASKBILL", "");
    }

    /**
     * 绑定单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 后退
            case R.id.bill_bnet_task_header_back:
                this.finish();
                break;
            // 搜索
            case R.id.bill_bnet_task_header_query:
                // reset pageNum==0
                pageNum = 0;
                // showDialog builds each dialog once through onCreateDialog and then reuses it, so
                // the search fields keep what was typed last time.
                showDialog(DIALOG_QUERY);
                break;
            // 排序
            case R.id.bill_bnet_task_header_sort:
                // reset pageNum==0
                pageNum = 0;
                showDialog(DIALOG_ORDER);
                break;
            // 刷新
            case R.id.bill_bnet_task_header_refresh:
                // Refresh uses the same reset as a tab change: clear the rows, redraw, set pageNum
                // to 0 and run a task with empty parameters.
                mBaseAdapter.cleanData();
                mBaseAdapter.notifyDataSetChanged();
                // reset pageNum==0
                pageNum = 0;

                asyncTaskParams = new HashMap<String,String>();
                new GetBillListAsyncTask().execute(asyncTaskParams);
                break;
        }

    }

    /**
     * 滚动监听
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 bills the footer is row 20, so firstVisibleItem 15 and visibleItemCount
        // 6 give 15 + 6 - 1 = 20, which means the footer is on screen.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断是否在最底部
        if (lastVisibleItem == mBaseAdapter.getCount() && scrollState == 0) {
            if (mBaseAdapter.hasNextPage()) {
                // 且存在下一页数据，且下一页尚未请求过
                if (mBaseAdapter.getNextPageNum() != pageNum) {
                    pageNum = mBaseAdapter.getNextPageNum();
                    new GetBillListAsyncTask().execute(asyncTaskParams);
                }
            }
        }
    }

    /**
     * 排序方式和搜索对话框Builder
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The builder is set up per id, and the switch leaves it plain for any other id. Each
        // click handler captures this activity's fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
        // 排序方式
            case DIALOG_ORDER:
                // 设置图标
                builder.setIcon(R.drawable.bill_menu_sort);
                // 设置标题
                builder.setTitle("选择排序方式");
                // 设置单选框
                builder.setSingleChoiceItems(R.array.bill_bnet_sort_items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This map is local and is only passed to this one request. The
                        // asyncTaskParams field, which scroll-loaded pages use, keeps its earlier
                        // value. Example: which = 1 sends ORDERBY=hastenNum. An index above 3
                        // sends no ORDERBY at all.
                        Map<String, String> asyncTaskParams = new HashMap<String, String>();
                        // 按投诉先后排序（默认）
                        if (which == 0) {
                            // 设置请求类型，附加请求参数
                            asyncTaskParams.put("ORDERBY", "complaintTime");
                        }
                        // 按催单次数排序
                        else if (1 == which) {
                            // 设置请求类型，附加请求参数
                            asyncTaskParams.put("ORDERBY", "hastenNum");
                        }
                        // 按挂起次数排序
                        else if (2 == which) {
                            // 设置请求类型，附加请求参数
                            asyncTaskParams.put("ORDERBY", "hangupNum");
                        }
                        // 按 leaveBill 排序
                        else if (3 == which) {
                        // 设置请求类型，附加请求参数
                            asyncTaskParams.put("ORDERBY", "leaveBill");
                        }
                        // 重置适配器
                        mBaseAdapter.cleanData();
                        // 重新请求数据
                        new GetBillListAsyncTask().execute(asyncTaskParams);
                        // The toast reads the same string array the dialog lists, so
                        // orderItems[which] is the label the user just tapped.
                        String orderItems[] = getResources().getStringArray(R.array.bill_bnet_sort_items);
                        String item = orderItems[which];
                        Toast.makeText(TaskBillListActivity.this, item, Toast.LENGTH_SHORT).show();
                        // 隐藏对话框
                        dialog.dismiss();
                    }
                });
                break;
            // 搜索工单
            case DIALOG_QUERY:
            // 通过布局填充器，获得视图
                View view = LayoutInflater.from(this).inflate(R.layout.bill_bnet_query, null);
                // 设置视图
                builder.setView(view);
                // 设置图标
                builder.setIcon(R.drawable.bill_menu_search);
                // 设置标题
                builder.setTitle("工单搜索");
                // These views are final so the button's anonymous listener can read their text
                // when the user confirms.
                final EditText clogCode = (EditText) view.findViewById(R.id.bill_bnet_clogcode_value);
                final EditText mainSn = (EditText) view.findViewById(R.id.bill_bnet_mainsn_value);
                final EditText subName = (EditText) view.findViewById(R.id.bill_bnet_subname_value);
                final Spinner specialtySpinner = (Spinner) view.findViewById(R.id.bill_bnet_specialty$value);
                
                // 填充专业选项
                List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
                // The spinner entries are KeyValue pairs. The key is what goes out as SPECIALTYID
                // and the value is what the spinner shows.
                list.add(new KeyValue<String, String>("", "请选择"));
                list.add(new KeyValue<String, String>("3DBDA9FD0C4E48AE9AEF9030918FE646", "线路"));
                list.add(new KeyValue<String, String>("F97B835705294F1D8220E42BBF4493DD", "传输"));
                list.add(new KeyValue<String, String>("365788B53A8B416E969870FCE873D489", "数据"));
                list.add(new KeyValue<String, String>("A7CB825335294149BB0EA5E3B111C087", "交换"));
                list.add(new KeyValue<String, String>("EDB84AC462024016999876D121B8D803", "商务领航"));
                list.add(new KeyValue<String, String>("593312DACA3A4447A14D401AA236C4D1", "C网设备/网络"));
                list.add(new KeyValue<String, String>("21353A7381614E93A4304DE1D3D5E79E", "C网基础业务"));
                list.add(new KeyValue<String, String>("69EDE68F3FA7442CA73F1A664ABCC1E6", "动力"));
                list.add(new KeyValue<String, String>("365788B53A8B416E969870FDE873D482", "LTE"));
                list.add(new KeyValue<String, String>("D539E0F88E914412BD07B11755B54424", "其他"));
                // 设置spinner
                new SpinnerCreater<KeyValue<String, String>>(this, specialtySpinner, list);
              
                // 设置确定点击事件
                builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast holds because the spinner is filled only with the KeyValue list
                        // built above.
                        String specialtyId = ((KeyValue<String, String>) specialtySpinner.getSelectedItem()).getKey();
                        // 设置请求类型，附加请求参数
                        asyncTaskParams = new HashMap<String, String>();
                        asyncTaskParams.put("CLOGCODE", clogCode.getText().toString());
                        asyncTaskParams.put("MAINSN", mainSn.getText().toString());
                        asyncTaskParams.put("SUBNAME", subName.getText().toString());
                        asyncTaskParams.put("SPECIALTYID", specialtyId);
                        // 重置适配器
                        mBaseAdapter.cleanData();
                        // Clearing and redrawing before the task starts makes onPreExecute treat
                        // this as a first-page request and show the loading dialog.
                        mBaseAdapter.notifyDataSetChanged();
                        // 重新请求数据
                        new GetBillListAsyncTask().execute(asyncTaskParams);
                        // 隐藏对话框
                        dialog.dismiss();
                    }
                });
                break;
        }
        return builder.create();
    }

    /**
     * 请求工单列表
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<BnetBillVO>> {
        /**
         * 正在加载对话条
         */
        private LoadingDialog mLoadingDialog;
        /**
         * 是否是第一次请求的标识
         */
        protected boolean isFirstCall = false;
        /**
         * 本次请求的页码，在 onPreExecute 中确定
         */
        private int mReqPage = 1;

        /**
         * 请求工单数据,需要用搜索条件，排序方式
         */
        @Override
        protected Page<BnetBillVO> doInBackground(Map<String, String>... params) {
            // 请求第几页
            int reqPage = 1;
            // isFirstCall is set in onPreExecute, which runs on the UI thread before this method,
            // when the adapter's next page is 1. Otherwise the page number recorded there is used.
            if (isFirstCall) {
                reqPage = 1;
            } else {
                reqPage = mReqPage;
            }
            // 请求参数
            TemplateData templateData = new TemplateData();
            // 加载用户ID PAGE, PAGESIZE, QUERYFLAG

            templateData.putString("USERID", Session.currUserVO.userId);
            // 加载第几页
            templateData.putString("PAGE", String.valueOf(reqPage));
            // 加载几条
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
            // 加载什么待办工单
            templateData.putString("QUERYFLAG", "task");

            // QUERYFLAG starts as "task" and is overwritten according to the checked tab. If no
            // listed id matches, "task" stays. This reads view state from the background thread.
            switch (radioGroup.getCheckedRadioButtonId()){
                case R.id.bill_bnet_task_radio_pt:
                    templateData.putString("QUERYFLAG", "task");
                    break;
                case R.id.bill_bnet_task_radio_userdeal:
                    templateData.putString("QUERYFLAG", "task_userdeal");
                    break;
                case R.id.bill_bnet_task_radio_hangup:
                    templateData.putString("QUERYFLAG", "task_hangup");
                    break;
                case R.id.bill_bnet_task_radio_currentday:
                    templateData.putString("QUERYFLAG", "task_datebill");
                    break;
                case R.id.bill_bnet_task_radio_wxz:
                    templateData.putString("QUERYFLAG", "task_upRevertBill");
                    break;
            }

            // 加载其他请求参数，包括搜索参数和排序方式参数
            if (params != null && params[0] != null) {
                Iterator<Map.Entry<String, String>> iterator = params[0].entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }
            // 请求WS
            WsCaller<BnetBillVO> wsCaller = new WsCaller<BnetBillVO>(templateData, Session.currUserVO.loginName, new GetBillListParser());
            // The call runs synchronously on the background thread. The cast below expects
            // GetBillListParser to have put a Page under "page", and a missing entry reaches
            // onPostExecute as null.
            BaseWsResponse wsResponse = wsCaller.invoke("bnetBill_getBillList");
            // 解析返回结果
            Page<BnetBillVO> page = (Page<BnetBillVO>) wsResponse.getHashMap().get("page");
            return page;
        }

        /**
         * 异步请求之前要执行
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 异步请求之前把 加载全部 和 暂无数据 的视图先隐藏
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            // 请求第一页时显示加载对话框；之后的请求则显示"正在加载"提示
            if (mBaseAdapter != null) {
                // The page number is taken here on the UI thread, before doInBackground runs, so
                // the background code never reads the adapter. Example: after two loaded pages, if
                // the adapter reports 3, then mReqPage = 3.
                mReqPage = mBaseAdapter.getNextPageNum();
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(TaskBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));

                    // This flag, not a later page check, decides in onPostExecute whether to
                    // dismiss the dialog or hide the footer indicator.
                    isFirstCall = true;
                } else {
                    if (mLoadingIndicator != null) {
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * 请求完成之后要操作的东西
         */
        @Override
        protected void onPostExecute(Page<BnetBillVO> result) {
            // The loading dialog is chosen by isFirstCall, because adding a page moves
            // getNextPageNum past 1 and the loading dialog would stay open.
            super.onPostExecute(result);
            
            // 关闭加载对话框，或隐藏底部加载提示
            if (isFirstCall && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            // 列表已被重置或已加载该页时，丢弃本次结果
            if (mBaseAdapter.getNextPageNum() != mReqPage) {
                return;
            }
            if(result != null){
            // A Page with totalCount 0 shows not-found. Otherwise its rows are appended, and
            // loaded-all appears once the adapter reports no next page.
            if ((result.getTotalCount() != 0)) {
                // re-bind data
                mBaseAdapter.addBillDatas(result);
                // re-bind adapter
                mBaseAdapter.notifyDataSetChanged();
                // 显示加载全部
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示没有查询到工单
                mBillNotFound.setVisibility(View.VISIBLE);
            }
            }else {
                // A null page, such as a reply without a "page" entry, is shown the same way as an
                // empty result.
                mBillNotFound.setVisibility(View.VISIBLE);
            }
            
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Only an OK result for request code 150514 triggers the full reload with empty
            // parameters. Other codes and cancelled results leave the list as it is.
            if (150514 == requestCode) {
                // reset pageNum==0
                mBaseAdapter.cleanData();
                mBaseAdapter.notifyDataSetChanged();
                pageNum = 0;
                asyncTaskParams = new HashMap<String,String>();
                new GetBillListAsyncTask().execute(asyncTaskParams);
            }
        }
    }
}
