/*
 * Shows a paged list of bills for the session user, split into seven categories picked in a radio
 * group whose button labels also show per-category counts. A reload clears the adapter and starts
 * GetBillListAsyncTask with the filter map held in asyncTaskParams. That task sends the user,
 * page, page size, the checked category's QUERYFLAG and the map's entries to bnetBill_getBillList,
 * then appends the returned Page to the adapter. Scrolling to the footer row while idle fetches
 * the next page with the same map, so a chosen sort order or search stays in force until a reload
 * replaces it. CountBillAsyncTask fetches the category counts in a separate request.
 */
package com.dradatro.bill.bnet;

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
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.QueryTaskNumParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener so that reaching the list footer can trigger loading of the next
 * page.
 */
public class BnetBillListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private final static int DIALOG_ORDER = 1;
    private final static int DIALOG_QUERY = 2;

    private BillListBaseAdapter<BnetBillVO> mBaseAdapter;
    private ListView mListView;

    /**
     * Index of the last visible list row, set in onScroll and compared with the adapter count to
     * spot when the footer row comes into view.
     */
    protected int lastVisibleItem = 0;

    private RadioGroup radioGroup;
    private RadioButton radioButton_jt;
    private RadioButton radioButton_pt;
    private RadioButton radioButton_userdeal;
    private RadioButton radioButton_hangup;
    private RadioButton radioButton_wxz;
    private RadioButton radioButton_currentday;
    private RadioButton radioButton_taskbill;

    private View mLoadingIndicator;
    private View mNoMoreBillPrompt;
    private View mBillNotFound;

    /**
     * Page number the scroll listener last asked for, used so that repeated idle events at the
     * bottom do not request the same page twice; 0 means no scroll-driven page yet.
     */
    private int pageNum = 0;
    /**
     * Extra request parameters such as sort or search keys, merged into each page request; it
     * starts as null, which doInBackground tolerates.
     */
    private Map<String, String> asyncTaskParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        super.setContentView(R.layout.bill_bnet_listview);
        mListView = (ListView) findViewById(R.id.bill_bnet_listview);

        // 返回主页面
        View view = findViewById(R.id.bill_bnet_header_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BnetBillListActivity.this.finish();
                }
            });
        }

        // 排序按钮
        view = findViewById(R.id.bill_bnet_header_sort);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset before the dialog opens, since choosing an order reloads from the
                    // first page.
                    pageNum = 0;
                    showDialog(DIALOG_ORDER);
                }
            });
        }

        // 查询按钮
        view = findViewById(R.id.bill_bnet_header_query);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 0;
                    showDialog(DIALOG_QUERY);
                }
            });
        }

        // 刷新按钮
        view = findViewById(R.id.bill_bnet_header_refresh);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh recounts the categories and reloads page one with a new empty map,
                    // which drops any earlier sort order or search.
                    new CountBillAsyncTask().execute();
                    mBaseAdapter.cleanData();
                    mBaseAdapter.notifyDataSetChanged();
                    pageNum = 0;
                    asyncTaskParams = new HashMap<String, String>();
                    new GetBillListAsyncTask().execute(asyncTaskParams);
                }
            });
        }

        // 列表类型单选按钮组
        radioGroup = (RadioGroup) findViewById(R.id.bill_bnet_radiogroup);
        if(radioGroup != null) {
            radioButton_jt = (RadioButton) findViewById(R.id.bill_bnet_radio_jt);
            radioButton_pt = (RadioButton) findViewById(R.id.bill_bnet_radio_pt);
            radioButton_userdeal = (RadioButton) findViewById(R.id.bill_bnet_radio_userdeal);
            radioButton_hangup = (RadioButton) findViewById(R.id.bill_bnet_radio_hangup);
            radioButton_wxz = (RadioButton) findViewById(R.id.bill_bnet_radio_wxz);
            radioButton_currentday = (RadioButton) findViewById(R.id.bill_bnet_radio_currentday);
            radioButton_taskbill = (RadioButton) findViewById(R.id.bill_bnet_radio_taskbill);
            // The category listener is attached only when all seven buttons are found; otherwise
            // switching category does not reload the list.
            if(radioButton_jt != null && radioButton_pt != null && radioButton_userdeal != null
            		&& radioButton_hangup != null && radioButton_wxz != null && radioButton_currentday != null
            				 && radioButton_taskbill != null) {
            	radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // A category change clears the list and the filter map, so sort and search
                        // are not carried across categories.
                        mBaseAdapter.cleanData();
                        mBaseAdapter.notifyDataSetChanged();
                        pageNum = 0;
                        asyncTaskParams = new HashMap<String, String>();
                        new GetBillListAsyncTask().execute(asyncTaskParams);
                    }
                });
            }
        }

        // 列表尾部提示视图
        View footerView = this.getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer is added before setAdapter, which older Android versions require.
        mListView.addFooterView(footerView);

        // 设置适配器
        mBaseAdapter = new BnetBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnScrollListener(this);

        //加载数据
        new CountBillAsyncTask().execute();
        // No notifyDataSetChanged is needed here because the adapter was only just attached;
        // asyncTaskParams is still null, so the first request carries no filters.
        mBaseAdapter.cleanData();
        new GetBillListAsyncTask().execute(asyncTaskParams);

        // Started with four string arguments, two of them empty, as given; what it does with them
        // is decided inside CommonActionRegisterAsyTask.
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_BNETBILL","");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the footer row is the last visible row, scrolling has stopped, the
        // adapter reports another page, and that page was not already requested. Example: with 20
        // bills the footer sits at index 20, so lastVisibleItem 20 equals getCount() 20.
        if (this.lastVisibleItem == mBaseAdapter.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && mBaseAdapter.hasNextPage()
                && mBaseAdapter.getNextPageNum() != this.pageNum) {

            // Recording the page before the task starts stops a second idle event from requesting
            // it again.
            this.pageNum = mBaseAdapter.getNextPageNum();

            new GetBillListAsyncTask().execute(asyncTaskParams);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 15 with 6 visible rows gives 15 + 6 - 1 = 20, the footer index
        // when 20 bills are loaded.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // With showDialog, this runs once per dialog id and the built dialog is reused afterwards,
        // so the search fields keep their last text between openings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case DIALOG_ORDER:
                builder.setIcon(R.drawable.bill_menu_sort);
                builder.setTitle("选择排序方式");
                // Item 0 is preselected; only indexes 0 to 3 set an ORDERBY value, so any further
                // array item sends an empty map and no order.
                builder.setSingleChoiceItems(R.array.bill_bnet_sort_items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        if (which == 0) {
                            hashMap.put("ORDERBY", "complaintTime");// 投诉时间排序
                        } else if (1 == which) {
                            hashMap.put("ORDERBY", "hastenNum");// 催单量排序
                        } else if (2 == which) {
                            hashMap.put("ORDERBY", "hangupNum");// 挂单量排序
                        } else if (3 == which) {
                            hashMap.put("ORDERBY", "leaveBill");// 留单排序
                        }
                        // The order map replaces any search parameters, so sorting and searching
                        // do not combine.
                        mBaseAdapter.cleanData();
                        // This map replaces asyncTaskParams, so later pages keep the same order.
                        asyncTaskParams = hashMap;
                        new GetBillListAsyncTask().execute(asyncTaskParams);

                        // Shows the label of the chosen item, read again from the same array the
                        // dialog lists.
                        String selectedItem = getResources().getStringArray(R.array.bill_bnet_sort_items)[which];
                        Toast.makeText(BnetBillListActivity.this,selectedItem,Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                break;
            case DIALOG_QUERY:
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.bill_bnet_query, null);
                builder.setView(dialogView);
                builder.setIcon(R.drawable.bill_menu_search);
                builder.setTitle("工单搜索");
                final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_bnet_clogcode_value);
                final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_bnet_mainsn_value);
                final EditText subName = (EditText) dialogView.findViewById(R.id.bill_bnet_subname_value);
                final Spinner specialtySpinner = (Spinner) dialogView.findViewById(R.id.bill_bnet_specialty$value);
                // The placeholder entry comes first so the spinner starts on it; each entry's key
                // is what gets sent, and its label is what the user sees.
                List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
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
                new SpinnerCreater<String>(this, specialtySpinner, list);
                builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected entry's key becomes SPECIALTYID; the cast assumes the
                        // spinner holds the KeyValue entries built above.
                        String specialtyId = ((KeyValue<String, String>) specialtySpinner
                                .getSelectedItem()).getKey();
                        System.out.println("----specialtyId:" + specialtyId);
                        // A new map replaces the old one, so a search drops any sort order chosen
                        // earlier; all four keys are sent even when a field is left empty.
                        asyncTaskParams = new HashMap<String, String>();
                        asyncTaskParams.put("CLOGCODE", clogCode.getText().toString());
                        asyncTaskParams.put("MAINSN", mainSn.getText().toString());
                        asyncTaskParams.put("SUBNAME", subName.getText().toString());
                        asyncTaskParams.put("SPECIALTYID", specialtyId);

                        mBaseAdapter.cleanData();
                        mBaseAdapter.notifyDataSetChanged();
                        // pageNum was already reset to 0 when the query button opened this dialog.
                        new GetBillListAsyncTask().execute(asyncTaskParams);
                        dialog.dismiss();
                    }
                });
                break;
        }
        return builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a child screen started with this request code and returning RESULT_OK triggers a
        // reload, which is the same as pressing refresh.
        if (RESULT_OK == resultCode && 150514 == requestCode) {
            new CountBillAsyncTask().execute();
            mBaseAdapter.cleanData();
            mBaseAdapter.notifyDataSetChanged();
            pageNum = 0;
            asyncTaskParams = new HashMap<String, String>();
            new GetBillListAsyncTask().execute(asyncTaskParams);
        }
    }

    /**
     * Each instance fetches one page; the fields below are set in onPreExecute and read in the
     * later steps, so an instance must not be reused.
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<BnetBillVO>> {
    	private LoadingDialog mLoadingDialog ;
        /**
         * True when this task fetches page 1, which decides between the blocking dialog and the
         * footer indicator, and which page to send.
         */
        protected boolean isFirstCall = false;
        /**
         * The page the adapter expected next when the task started; compared again in
         * onPostExecute to drop stale results.
         */
        private int mReqPage = 1;

        @Override
        protected Page<BnetBillVO> doInBackground(Map<String, String>... params) {
            // isFirstCall and mReqPage are set in onPreExecute, which runs on the UI thread before
            // this method.
            int currPage = 0;
            if (isFirstCall) {
                currPage = 1;
            } else {
                currPage = mReqPage;
            }


            TemplateData templateData = new TemplateData();
            // Session.currUserVO must already be set; the user id and login name both come from
            // it.
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

            // Maps the checked category button to its QUERYFLAG; if no button is checked, no
            // QUERYFLAG is sent.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.bill_bnet_radio_jt:
                    templateData.putString("QUERYFLAG", "bloc");
                    break;
                case R.id.bill_bnet_radio_pt:
                    templateData.putString("QUERYFLAG", "comm");
                    break;
                case R.id.bill_bnet_radio_userdeal:
                    templateData.putString("QUERYFLAG", "userdeal");
                    break;
                case R.id.bill_bnet_radio_hangup:
                    templateData.putString("QUERYFLAG", "hangup");
                    break;
                case R.id.bill_bnet_radio_wxz:
                    templateData.putString("QUERYFLAG", "upRevertBill");
                    break;
                case R.id.bill_bnet_radio_currentday:
                    templateData.putString("QUERYFLAG", "datebill");
                    break;
                case R.id.bill_bnet_radio_taskbill:
                    templateData.putString("QUERYFLAG", "task");
                default:
                    break;
            }

            // Extra parameters go in after the fixed fields; a null map (as on the first load)
            // just adds nothing.
            if (params != null && params[0] != null) {
                for (Map.Entry<String, String> entry : params[0].entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }

            WsCaller<BnetBillVO> wsCaller = new WsCaller<BnetBillVO>(templateData, Session.currUserVO.loginName, new GetBillListParser());
            BaseWsResponse response = wsCaller.invoke("bnetBill_getBillList");
            // The parsed page is read from the response map under "page"; if it is missing, result
            // is null and onPostExecute shows the not-found prompt.
            return (Page<BnetBillVO>) response.getHashMap().get("page");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Both end-of-list prompts are hidden while a request runs, so only the outcome of
            // this request is shown.
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }

            if (mBaseAdapter != null) {
                // Page 1 gets a cancelable blocking dialog; later pages show only the footer
                // loading indicator.
                mReqPage = mBaseAdapter.getNextPageNum();
                if (mBaseAdapter.getNextPageNum() == 1) {
                	mLoadingDialog = new LoadingDialog(BnetBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    // The window layout is set to 0 by 0 before show, as LoadingDialog is shown
                    // here.
                    mLoadingDialog.getWindow().setLayout(0,0);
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
        protected void onPostExecute(Page<BnetBillVO> result) {
            super.onPostExecute(result);

            // Uses the test onPreExecute made, as a reset list may have moved the page since.
            if (isFirstCall && mLoadingDialog != null) {
            	mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            // The list was reset or this page already added while the request ran.
            if (mBaseAdapter.getNextPageNum() != mReqPage) {
                return;
            }

            // A null page or a total count of 0 counts as nothing found, and no rows are added.
            if (null != result && result.getTotalCount() != 0) {
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();
                // Once the adapter reports no next page, the no-more-bills prompt stays in the
                // footer until the next request hides it.
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            } else {
                mBillNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取工单列表各个分类的条数
     */
    private class CountBillAsyncTask extends AsyncTask<Void, Void, BaseWsResponse> {
    	/**
    	 * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole count
    	 * request.
    	 */
    	private LoadingDialog dialog=null;

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            WsCaller<QueryTaskNumVO> wsCaller = new WsCaller<QueryTaskNumVO>(templateData, Session.currUserVO.loginName, new QueryTaskNumParser());
            // The raw response is returned, and onPostExecute reads the parsed list from it under
            // "queryTaskNumVOList".
            BaseWsResponse response = wsCaller.invoke("bnetBill_countBill");
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=new LoadingDialog(BnetBillListActivity.this);
            dialog.setCancelable(true);
            dialog.show();
            dialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            dialog.dismiss();
            // Each entry's business type is matched case-insensitively to one button, whose label
            // becomes the category name followed by the count, for example a count of 12 gives
            // "name(12)"; unmatched types and missing categories leave their labels unchanged.
            List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get("queryTaskNumVOList");
            if (queryTaskNumVOList != null && queryTaskNumVOList.size() > 0) {
                for (int i = 0; i < queryTaskNumVOList.size(); i++){
                    QueryTaskNumVO queryTaskNumVO = queryTaskNumVOList.get(i);
                    if ("IDB_SVR_BUSNAVIGATE_BLOC".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_jt.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_group), Integer.valueOf(queryTaskNumVO.getNum())));
                    } else if ("IDB_SVR_BUSNAVIGATE_COMM".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_pt.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_normal), Integer.valueOf(queryTaskNumVO.getNum())));
                    } else if ("IDB_SVR_BUSNAVIGATE_USERDEAL".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_userdeal.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_userdeal), Integer.valueOf(queryTaskNumVO.getNum())));
                    } else if ("IDB_SVR_BUSNAVIGATE_HANGUP".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_hangup.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_hangup), Integer.valueOf(queryTaskNumVO.getNum())));
                    } else if ("IDB_SVR_BUSNAVIGATE_UPREVERTBILL".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_wxz.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_unitall), Integer.valueOf(queryTaskNumVO.getNum())));
                    }else if ("IDB_SVR_BUSNAVIGATE_DATEBILL".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                    	radioButton_currentday.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_currentday), Integer.valueOf(queryTaskNumVO.getNum())));
                    } else if ("IDB_SVR_BUSNAVIGATE_TASKBILL".equalsIgnoreCase(queryTaskNumVO.getBusinessType())) {
                        radioButton_taskbill.setText(String.format("%s(%d)", getResources().getString(R.string.bill_bnet_taskBill), Integer.valueOf(queryTaskNumVO.getNum())));
                    }
                }
            }
        }
    }
}
