/*
 * Shows a paged list of open work orders fetched from a web service, with status tabs, a sort
 * dialog and a search dialog that all lead into GetBillListAsyncTask. Each load builds its request
 * from the shared asyncTaskParams filter map plus the checked tab, and the page that comes back is
 * appended to the adapter. Scrolling to the footer row requests the adapter's next page with the
 * same filters. Tab changes, refresh, sort and search clear the adapter first, and the adapter's
 * next page number decides whether a task shows a blocking loading dialog or the footer's loading
 * row. mListTask records the newest task so that overtaken tasks discard their page, and
 * GetWorkTypeItemAsyTask fills the work-type choices used by the search dialog.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.statecosbill.open.service.GetStateOpenBillParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 工单列表
 */
public class OpenBillListActivity extends Activity implements AbsListView.OnScrollListener {
    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog; Activity.showDialog
     * builds each id's dialog once and reuses it afterwards.
     */
    private static final int DIALOG_ORDER = 1;// 排序
    private static final int DIALOG_QUERY = 2;// 搜索
    /**
     * Set by onScroll to the index of the last on-screen row; because the footer is added after
     * the adapter's rows, it equals mBaseAdapter.getCount() exactly when the footer row is in
     * view.
     */
    protected int lastVisibleItem = 0;// 最后一条被显示的item的位置（从0开始）
    private ListView mListView;// 工单列表
    private BillListBaseAdapter<StateOpenBillVO> mBaseAdapter;// 工单列表数据源
    /**
     * Not sent to the server, since doInBackground asks for page 1 or the adapter's next page. It
     * only keeps onScrollStateChanged from starting a second load for a page already requested,
     * and it is reset to 0 whenever the list starts over.
     */
    private int pageNum = 0;// 当前的页数
    /**
     * Set in onPreExecute to the most recently started task; onPostExecute compares itself against
     * it to drop results of tasks overtaken by a newer one.
     */
    private GetBillListAsyncTask mListTask;
    private View mNoMoreBillPrompt, mLoadingIndicator, mBillNotFound;// 底部布局中的提示
    /**
     * One-element array holding the filter map of the last refresh, tab change, sort or search;
     * scroll loads pass the same array, so later pages keep those filters. It is still null for
     * the first load in onCreate.
     */
    private HashMap[] asyncTaskParams;// 请求参数
    private RadioGroup radioGroup;// 工单状态
    private RadioButton radioButton_accept, radioButton_revert, radioButton_hangup, radioButton_jt, radioButton_all;
    protected TextView currTextView;
    /**
     * Choices for the search dialog's work-type spinner: a placeholder entry added in onCreate,
     * followed by the dictionary items that GetWorkTypeItemAsyTask.showView appends.
     */
    private List<KeyValue<String, String>> workTypeItemList = new ArrayList<KeyValue<String, String>>();// 施工类型（"IDD_SVR_WORKTYPE"）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
        super.setContentView(R.layout.bill_statecos_open_listview);
        mListView = (ListView) findViewById(R.id.bill_state_listview);

        // 返回
        View backView = findViewById(R.id.bill_state_header_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // 排列
        View sortView = findViewById(R.id.bill_state_header_sort);
        if (sortView != null) {
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 0;// 设置排序，从头开始，初始页为0
                    showDialog(DIALOG_ORDER);
                }
            });
        }

        // 查询
        View queryView = findViewById(R.id.bill_state_header_query);
        if (queryView != null) {
            queryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 0;// 查询，从头开始，初始页为0
                    showDialog(DIALOG_QUERY);
                }
            });
        }
        // 启动提醒service
        Intent alarmIntent = new Intent().setClassName(this, "com.dradatro.utils.services.BwAlarmMsgService");
        startService(alarmIntent);
        // 刷新列表
        View refreshView = findViewById(R.id.bill_state_header_refresh);
        if (refreshView != null) {
            refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseAdapter.cleanData();// 刷新，先清除数据，从头开始
                    mBaseAdapter.notifyDataSetChanged();
                    pageNum = 0;// 从头开始，初始页为0
                    // Refresh replaces the filter map with an empty one, so any sort or search is
                    // dropped; the checked tab still applies because doInBackground reads it on
                    // every load.
                    asyncTaskParams = new HashMap[1];
                    asyncTaskParams[0] = new HashMap<String, String>();
                    new GetBillListAsyncTask().execute(asyncTaskParams);// 解析数据
                }
            });
        }

        // 工单状态
        radioGroup = (RadioGroup) findViewById(R.id.bill_statecos_open_radiogroup);
        if (radioGroup != null) {
            radioButton_accept = (RadioButton) findViewById(R.id.bill_statecos_open_radio_accept);
            radioButton_revert = (RadioButton) findViewById(R.id.bill_statecos_open_radio_revert);
            radioButton_hangup = (RadioButton) findViewById(R.id.bill_statecos_open_radio_hangup);
            radioButton_jt = (RadioButton) findViewById(R.id.bill_statecos_open_radio_jt);
            radioButton_all = (RadioButton) findViewById(R.id.bill_statecos_open_radio_all);
            // The tab listener is registered only when all five buttons are found in the layout.
            if (null != radioButton_accept && null != radioButton_revert && null != radioButton_hangup
                    && null != radioButton_jt && null != radioButton_all) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        mBaseAdapter.cleanData();// 刷新，先清除数据，从头开始
                        mBaseAdapter.notifyDataSetChanged();
                        pageNum = 0;// 从头开始，初始页为0
                        // Switching tab restarts with an empty filter map, so a previous search or
                        // sort is discarded; the new tab's flag is added in doInBackground.
                        asyncTaskParams = new HashMap[1];
                        asyncTaskParams[0] = new HashMap<String, String>();
                        new GetBillListAsyncTask().execute(asyncTaskParams);// 解析数据
                    }
                });
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        View footerView = inflater.inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer holds the no-more, loading and not-found rows that the load tasks toggle; it
        // is added before setAdapter, which older Android versions require.
        mListView.addFooterView(footerView);
        mBaseAdapter = new StateOpenBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);

        // 监听下拉事件
        mListView.setOnScrollListener(this);
        mBaseAdapter.cleanData();// 先清除数据，从头开始
        // 解析数据
        new GetBillListAsyncTask().execute(asyncTaskParams);

        // 上传用户行为数据
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_STATECOSBILL", "");
        // The work-type dictionary fetch runs alongside the first list load.
        new GetWorkTypeItemAsyTask(OpenBillListActivity.this).execute();
        // Placeholder entry with an empty key for the work-type spinner; showView appends the
        // dictionary items to this same list.
        workTypeItemList.add(new KeyValue<String, String>("", "请选择"));
        
        // Placeholder counts on every tab; once a load for a tab returns, onPostExecute replaces
        // that tab's whole text with its label and the total count.
        radioButton_accept.append(" （..）");
        radioButton_revert.append(" （..）");
        radioButton_hangup.append(" （..）");
        radioButton_jt.append(" （..）");
        radioButton_all.append(" （..）");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when the footer row is in view, scrolling has stopped, the
        // adapter reports more pages, and that page has not already been requested. Example: with
        // next page 3 and pageNum 2, reaching idle with the footer visible sets pageNum to 3 and
        // starts a task; further idle events see 3 equal to 3 and do nothing until the adapter's
        // next page number changes.
        if (lastVisibleItem == mBaseAdapter.getCount()// 到最后一条数据，
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE// 静止状态
                && mBaseAdapter.hasNextPage()// 是否有下页
                && mBaseAdapter.getNextPageNum() != pageNum) {// 下一页页码与当前页码不相等
            pageNum = mBaseAdapter.getNextPageNum();
            new GetBillListAsyncTask().execute(asyncTaskParams);// 解析数据
        }
    }

    /**
     * 滚动时一直回调，直到停止滚动时才停止回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 10 rows plus the footer, a first visible index of 5 and 6 visible rows
        // gives 5 + 6 - 1 = 10, the footer's index, which matches an adapter count of 10.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            // 排序
            case DIALOG_ORDER:
                builder.setIcon(R.drawable.bill_menu_sort);
                builder.setTitle("选择排序方式");
                // The chosen index selects the ORDERBY column, and any index other than 0 or 1
                // leaves the map empty. The new map replaces any search filters, so sorting and
                // searching do not combine; pageNum was already reset by the header click.
                builder.setSingleChoiceItems(R.array.bill_sort_items_stateopen, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String open_bill_sort_items = getResources().getStringArray(
                                        R.array.bill_sort_items_stateopen)[which];
                                asyncTaskParams = new HashMap[1];
                                asyncTaskParams[0] = new HashMap<String, String>();
                                if (which == 0) {
                                    asyncTaskParams[0].put("ORDERBY", "dispatchdate");
                                } else if (1 == which) {
                                    asyncTaskParams[0].put("ORDERBY", "reqrepairtime");
                                }
                                mBaseAdapter.cleanData();
                                mBaseAdapter.notifyDataSetChanged();
                                new GetBillListAsyncTask().execute(asyncTaskParams);// 解析数据
                                Toast.makeText(OpenBillListActivity.this, open_bill_sort_items, Toast.LENGTH_SHORT)
                                        .show();
                                dialog.dismiss();
                            }
                        });
                break;
            // 查询
            case DIALOG_QUERY:
                LayoutInflater mLayoutInflater = LayoutInflater.from(OpenBillListActivity.this);
                final View solLayout = mLayoutInflater.inflate(R.layout.bill_statecos_open_query, null);
                builder.setView(solLayout);
                builder.setIcon(R.drawable.bill_menu_search);
                builder.setTitle("工单搜索");
                final Spinner processFlagSpinner = (Spinner) solLayout
                        .findViewById(R.id.bill_statecos_processFlag$value);
                final Spinner workTypeSpinner = (Spinner) solLayout.findViewById(R.id.bill_workType$value);
                final Spinner workActionSpinner = (Spinner) solLayout.findViewById(R.id.bill_workAction$value);
                final EditText mainSn = (EditText) solLayout.findViewById(R.id.bill_statecos_mainSn$value);
                final EditText CRMOrderId = (EditText) solLayout.findViewById(R.id.bill_statecos_CRMOrderId$value);
                final EditText title = (EditText) solLayout.findViewById(R.id.bill_title$value);
                final EditText ossOrderId = (EditText) solLayout.findViewById(R.id.bill_statecos_ossOrderId$value);
                final EditText refaddrId = (EditText) solLayout.findViewById(R.id.bill_statecos_arefaddrid$value);
                final EditText projectCodeEt = (EditText) solLayout.findViewById(R.id.bill_statecos_projectCode$value);
                final Spinner specialtySpinner = (Spinner) solLayout.findViewById(R.id.bill_statecos_specialty$value);
                // Fixed specialty choices; the key of the selected entry is sent as SPECIALTYCODE,
                // and the first entry is a placeholder with an empty key.
                List<KeyValue<String, String>> selectlist = new ArrayList<KeyValue<String, String>>();
                selectlist.add(new KeyValue<String, String>("", "请选择"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_GE", "全球眼点用户"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_CN2", "CN2"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_ATMPVC", "ATM PVC"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_ATM", "ATM端口"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_RD", "数字电路"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_MR", "通信光纤出租"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_FR", "帧中继端口"));
                selectlist.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH_ADL", "有线宽带"));

                // showView appends to the same list object that the work-type spinner is bound to
                // here; this dialog is built once by showDialog, so the spinners are bound when it
                // is first opened.
                new SpinnerCreater<KeyValue<String, String>>(OpenBillListActivity.this, specialtySpinner, selectlist);
                new SpinnerCreater<KeyValue<String, String>>(OpenBillListActivity.this, workTypeSpinner,
                        workTypeItemList);
                new SpinnerCreater<CharSequence>(OpenBillListActivity.this, processFlagSpinner, getResources()
                        .getStringArray(R.array.bill_processFlag));
                new SpinnerCreater<CharSequence>(OpenBillListActivity.this, workActionSpinner, getResources()
                        .getStringArray(R.array.bill_workAction_statecos_open));
                // 确定
                builder.setPositiveButton(getString(R.string.query), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the displayed process-flag label to its service code, and any other
                        // label leaves it empty; doInBackground writes the checked tab's
                        // PROCESSFLAG after these values.
                        String processString = "";String selectString = processFlagSpinner.getSelectedItem().toString();
                        if ("待回".equals(selectString)) {
                            processString = "REVERT";
                        } else if ("挂起".equals(selectString)) {
                            processString = "HANGUP";
                        } else if ("待接".equals(selectString)) {
                            processString = "ACCEPT";
                        }

                        String workActionString = "";
                        // Same label-to-code mapping for the work action: 装 to A, 移 to M, 拆 to R,
                        // and anything else to empty.
                        String selectWorkAction = workActionSpinner.getSelectedItem().toString();
                        if ("装".equals(selectWorkAction)) {
                            workActionString = "A";
                        } else if ("移".equals(selectWorkAction)) {
                            workActionString = "M";
                        } else if ("拆".equals(selectWorkAction)) {
                            workActionString = "R";
                        }

                        // The cast holds because this spinner's items are the KeyValue entries of
                        // workTypeItemList; getKey gives the dictionary item code, or empty for
                        // the placeholder.
                        @SuppressWarnings("unchecked")
                        String workTypeCode = ((KeyValue<String, String>) workTypeSpinner.getSelectedItem()).getKey();

                        @SuppressWarnings("unchecked")
                        String specialtyCode = ((KeyValue<String, String>) specialtySpinner.getSelectedItem()).getKey();
                        System.out.println("----specialtyCode:"+specialtyCode);

                        // A new map replaces the previous one, so an earlier sort order is not
                        // kept, and every field is sent even when it is empty; pageNum was reset
                        // by the header click that opened this dialog.
                        asyncTaskParams = new HashMap[1];
                        asyncTaskParams[0] = new HashMap<String, String>();
                        asyncTaskParams[0].put("MAINSN", mainSn.getText().toString());
                        asyncTaskParams[0].put("PROCESSFLAG", processString);
                        asyncTaskParams[0].put("WORKTYPE", workTypeCode);
                        asyncTaskParams[0].put("WORKACTION", workActionString);
                        asyncTaskParams[0].put("ORDERID", CRMOrderId.getText().toString());
                        asyncTaskParams[0].put("TITLE", title.getText().toString());
                        asyncTaskParams[0].put("OSSORDERID", ossOrderId.getText().toString());
                        asyncTaskParams[0].put("AREFADDRID", refaddrId.getText().toString());
                        asyncTaskParams[0].put("PROJECTCODE", projectCodeEt.getText().toString());
                        asyncTaskParams[0].put("SPECIALTYCODE", specialtyCode);
                        mBaseAdapter.cleanData();
                        mBaseAdapter.notifyDataSetChanged();
                        new GetBillListAsyncTask().execute(asyncTaskParams);// 解析数据

                    }

                });

                break;
        }
        // Any id other than the two constants returns a plain dialog from the bare builder.
        return builder.create();

    }

    /**
     * Loads one page of open bills. onPreExecute runs first on the UI thread to register the task
     * and pick the loading style, doInBackground calls the service, and onPostExecute updates the
     * list and the tab counts.
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<StateOpenBillVO>> {

        private LoadingDialog mLoadingDialog;
        /**
         * Service code of the tab that was checked when the request was built; onPostExecute uses
         * it to choose which tab label receives the total count.
         */
        private String choose = "";

        /**
         * 调用服务获取工单列表
         */
        @Override
        protected Page<StateOpenBillVO> doInBackground(Map<String, String>... params) {
            // isFirstCall was set by onPreExecute, which runs before this method, when the
            // adapter's next page was 1. Example: after a refresh the request asks for page 1, and
            // otherwise for the adapter's next page, such as 4.
            int currPage = 0;
            if (isFirstCall) {// 当前如果第一次调用
                currPage = 1;
            } else {
                currPage = mBaseAdapter.getNextPageNum();// 获取下一页
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

            // Every entry of the filter map is copied into the request; a null array, as on the
            // first load, skips the copy.
            Set<Entry<String, String>> entrySet;
            if (params != null && params[0] != null) {
                entrySet = params[0].entrySet();
                for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                    Entry<String, String> currEntry = iterator.next();
                    String key = currEntry.getKey();
                    String value = currEntry.getValue();
                    templateData.putString(key, value);
                }
            }
            // The tab is applied after the dialog filters, so its PROCESSFLAG is written last. The
            // jt tab adds EXTFLAG instead and leaves any PROCESSFLAG from a search in place. With
            // no button checked no case matches and choose stays empty, which onPostExecute treats
            // like the all tab.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.bill_statecos_open_radio_accept:// 待接
                    templateData.putString("PROCESSFLAG", "ACCEPT");
                    choose = "ACCEPT";
                    break;
                case R.id.bill_statecos_open_radio_revert:// 待回
                    templateData.putString("PROCESSFLAG", "REVERT");
                    choose = "REVERT";
                    break;
                case R.id.bill_statecos_open_radio_hangup:// 挂起
                    templateData.putString("PROCESSFLAG", "HANGUP");
                    choose = "HANGUP";
                    break;
                case R.id.bill_statecos_open_radio_jt:// 集团
                    templateData.putString("EXTFLAG", "BLOC");
                    choose = "BLOC";
                    break;
                case R.id.bill_statecos_open_radio_all:// 全部
                    templateData.putString("PROCESSFLAG", "");
                    choose = "";
                    break;
            }
            BaseWsResponse billResponse = new WsCaller<StateOpenBillVO>(templateData, Session.currUserVO.loginName, new GetStateOpenBillParser()).invoke("statecos_open_getBillList");
            // The response map is read under "page"; a null page is shown as not found by
            // onPostExecute.
            Page<StateOpenBillVO> pageResult = (Page<StateOpenBillVO>) billResponse.getHashMap().get("page");
            return pageResult;
        }

        /**
         * Starts false and is set only in onPreExecute; each load uses a new task instance, so the
         * flag never carries over between loads.
         */
        protected boolean isFirstCall = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recorded before the request starts, so a task started later replaces this one and
            // this task's result is dropped in onPostExecute.
            mListTask = this;
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            if (mBaseAdapter != null) {
                // A next page of 1 is treated as a fresh load and covered by a cancelable loading
                // dialog, while later pages only show the footer's loading row.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(OpenBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall = true;
                } else {
                    if (mLoadingIndicator != null) {
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Page<StateOpenBillVO> result) {
            super.onPostExecute(result);
            // The dialog or loading row is cleared before the staleness check, so an overtaken
            // task still removes its own loading display.
            if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            // A task overtaken by a newer load (a tab switch, sort or search) drops its page.
            if (this != mListTask) {
                return;
            }
            // A null result or a total of zero shows the not-found row; otherwise the page is
            // appended, and the no-more row appears once the adapter has no further page.
            if (result == null || result.getTotalCount() == 0) {
                mBillNotFound.setVisibility(View.VISIBLE);
            } else {
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();
                if (!mBaseAdapter.hasNextPage()) {// 没有下一页
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            }
            // Tab counts use the page's total, or 0 for a null result. Example: a revert-tab load
            // returning a total of 37 sets that tab to its label followed by （37）. Only the tab
            // named by choose changes, so the other tabs keep their last count or the （..）
            // placeholder.
            int count = 0;
            if(null != result){
                count = result.getTotalCount();
            }
            if("ACCEPT".equals(choose)){
                radioButton_accept.setText(String.format("%s（%d）", getResources().getString(R.string.bill_statecos_open_radio_accept), count));
            }else if("REVERT".equals(choose)){
                radioButton_revert.setText(String.format("%s（%d）", getResources().getString(R.string.bill_statecos_open_radio_revert), count));
            }else if("HANGUP".equals(choose)){
                radioButton_hangup.setText(String.format("%s（%d）", getResources().getString(R.string.bill_statecos_open_radio_hangup), count));
            }else if("BLOC".equals(choose)){
                radioButton_jt.setText(String.format("%s（%d）", getResources().getString(R.string.bill_statecos_open_radio_jt), count));
            }else if("".equals(choose)){
                radioButton_all.setText(String.format("%s（%d）", getResources().getString(R.string.bill_statecos_open_radio_all), count));
            }
            

        }
    }

    // 得到带宽业务的施工类型
    private class GetWorkTypeItemAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity in the inherited field that showView uses as the owner of its
         * warning dialog.
         */
        public GetWorkTypeItemAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 判定调用接口操作结果 0 成功
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Only items whose description contains "BW" are kept, each appended as a code and
                // value pair after what workTypeItemList already holds; items with an empty
                // description are skipped.
                @SuppressWarnings("unchecked")
                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                if (null != itemVOList && itemVOList.size() > 0) {
                    for (int i = 0; i < itemVOList.size(); i++) {
                        if (!TextUtils.isEmpty(itemVOList.get(i).getItemDesc())
                                && itemVOList.get(i).getItemDesc().contains("BW")) {
                            workTypeItemList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList
                                    .get(i).getItemValue()));
                        }
                    }
                }

            } else {
                // Shows the service's message when there is one, otherwise a fixed hint naming the
                // dictionary code; workTypeItemList is left unchanged on failure.
                String errorMsg = "";
                if (resultResponse.getHashMap().get("message") != null) {
                    errorMsg = (String) resultResponse.getHashMap().get("message");
                } else {
                    errorMsg = "获取“施工类型”项失败，请查看字典‘IDD_SVR_WORKTYPE’是否正确";
                }

                DialogUtil.displayWarning(this.activity, "系统提示", errorMsg, false, null);

            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Requests the IDD_SVR_WORKTYPE dictionary items, calling with the user id where the
            // bill-list call uses the login name; showView reads the items from "itemInfoList" in
            // the response map.
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_WORKTYPE");
            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

    }
}
