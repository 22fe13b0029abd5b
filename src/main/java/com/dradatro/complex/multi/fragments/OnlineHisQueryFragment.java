/*
 * Android fragment that takes a broadband account, a region code and a date range, checks them,
 * and queries the online-history records through a web-service call, showing any rows in a list.
 * onCreateView inflates the layout and hands it to initView, which builds the query form, the
 * region spinner, the date pickers and the search button. A click checks the input, fills a
 * TemplateData request and starts QueryLineAsyncTask. Its service() calls WsCaller, and showView()
 * picks the outcome. On success the overridden update() refills onlineHisList, the list the
 * adapter was built with, so the list shows the new rows.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.activity.OnlineHisAdapter;
import com.dradatro.complex.service.GetOnlineHisParser;
import com.dradatro.complex.vo.OnlineHisVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 上网记录查询
 */
public class OnlineHisQueryFragment extends Fragment {
    /**
     * Taken from the inflater in onCreateView; used for the dialogs, the spinner, the date pickers
     * and the adapter.
     */
    private Activity context;
    private LinearLayout query_table;
    private TextView tv_search;
    private Spinner queryTypeSP;
    /**
     * Holds the account from the latest click; showView() resets it to an empty string after each
     * response.
     */
    private String userAcct ="";
    private EditText userAcctET;
    private EditText startTimeET;
    private EditText endTimeET;
    private List<OnlineHisVO> onlineHisVOList;
    private int pos = 0;
    private String nativeCode = "";
    /**
     * The adapter is built with this instance in initView, so results are written into it in place
     * (clear then addAll) rather than by assigning a new list.
     */
    private List<OnlineHisVO> onlineHisList;
    private OnlineHisAdapter adapter;
    private ListView lv_result;
    private LinearLayout ll_result;

    //页面启动
    @Override
    public void onStart() {
        super.onStart();
        // When the fragment becomes visible again after a query that returned rows, the result
        // panel is shown again and refreshed; before any results the list is empty and the panel
        // stays hidden.
        if(onlineHisList!= null && onlineHisList.size()>0) {
            ll_result.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.complex_frag_onlinehis_list, null);
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }
    private void initView(View content){
        query_table = (LinearLayout) content.findViewById(R.id.complex_onlineHis$query_table);   // 查询条件输入框
        tv_search = (TextView) content.findViewById(R.id.complex_onlineHis$tv_search);          // 查询按钮
        ll_result = (LinearLayout) content.findViewById(R.id.complex_onlineHis$ll_result);    // 查询结果界面
        lv_result = (ListView) content.findViewById(R.id.complex_onlineHis_list_view);      // 查询结果列表

        // The query form is a separate layout added into the query_table container, so its inputs
        // are looked up on queryView rather than on content.
        View queryView = LayoutInflater.from(context).inflate(R.layout.complex_frag_onlinehis_query,null);
        query_table.addView(queryView);
        queryTypeSP = (Spinner) queryView.findViewById(R.id.complex_onlineHis_type$value_query);
        userAcctET = (EditText) queryView.findViewById(R.id.complex_onlineHis_userAcct$value_query);
        startTimeET = (EditText) queryView.findViewById(R.id.complex_onlineHis_startTime_query);
        endTimeET = (EditText) queryView.findViewById(R.id.complex_onlineHis_endTime_query);
        // The pickers use the same yyyy-MM-dd pattern that the click handler parses with; changing
        // one without the other makes parsing fail.
        new DateTimeDialog(context, startTimeET, "yyyy-MM-dd");
        new DateTimeDialog(context, endTimeET, "yyyy-MM-dd");

        // Each key is the code sent as the request's Type, and each value is the region label
        // shown in the spinner (Urumqi, or other prefectures).
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
        queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
        new SpinnerCreater<String>(context, queryTypeSP,
                queryTypeList);

        tv_search.setOnClickListener(new View.OnClickListener() {  //根据宽带账号查询上网记录

            public void onClick(View arg0) {
                try {
                    userAcct = userAcctET.getText().toString();
                    String startTime =startTimeET.getText().toString();
                    String endTime =endTimeET.getText().toString();

                    // Checks run in order: account, then both dates, then date order. Only the
                    // first failure shows a warning, and no request is sent.
                    if(TextUtils.isEmpty(userAcct)){
                        DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                    }else if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ){
                        DialogUtil.displayWarning(context, "系统信息", "开始时间和结束时间不能为空！", false, new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                    }else if(startTime!=null && endTime!=null){ //对日期做比较

                        // Text that does not fit the pattern throws ParseException, which the
                        // catch below only prints, so no warning appears and no query runs. Equal
                        // start and end days pass, because after() is false for equal instants.
                        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date   d1  = sd.parse(startTime);
                        java.util.Date   d2  = sd.parse(endTime);
                        boolean flag = false;
                        if (d1.after(d2)){
                            flag = true;
                        }
                        if(flag == true) {
                            DialogUtil.displayWarning(context, "系统信息", "开始时间不能在结束时间之后！", false,
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                        }
                                    });
                        } else {
                            // Builds the request: IfID and IfType name the interface, Type is the
                            // key of the selected spinner entry, and the account and dates are the
                            // raw text from the fields.
                            TemplateData templateData = new TemplateData();
                            templateData.putString("IfID", "QRY_OnlineHis");
                            templateData.putString("IfType", "1");
                            templateData.putString("Type", ((KeyValue<String, String>)queryTypeSP.getSelectedItem()).getKey());
                            templateData.putString("UserAcct", userAcct);
                            templateData.putString("StartTime", startTime);
                            templateData.putString("EndTime", endTime);
                            // Overrides the task's empty update() hook so results reach this
                            // fragment's list: the panel is shown and the old rows are replaced by
                            // the new ones.
                            new QueryLineAsyncTask(context, templateData){
                                public void update(List<OnlineHisVO> hises) {
                                    super.update(hises);
                                    ll_result.setVisibility(View.VISIBLE);
                                    onlineHisList.clear();
                                    onlineHisList.addAll(hises);
                                    adapter.notifyDataSetChanged();
                                }
                            }.execute();
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // The result panel stays hidden until a query returns rows; the list and adapter are set
        // up here, before any click can reach update().
        ll_result.setVisibility(View.GONE);
        onlineHisList = new ArrayList<OnlineHisVO>();
        adapter = new OnlineHisAdapter(context, onlineHisList);
        lv_result.setAdapter(adapter);
    }

    /**
     * Subclass of the shared CommonBaseAsyTask that supplies the request in service() and the
     * handling of the response in showView(). Callers override update() to receive the rows.
     */
    private class QueryLineAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryLineAsyncTask(Activity activity, TemplateData templateData) {
            // activity is a field of the base class; showView() uses it as the owner of every
            // warning dialog.
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {  //加载框
            super.onPreExecute();
            // Sets the text of the base class's progress dialog after the base setup has run.
            proDialog.setLoadingName("系统正在查询...");
        }

        /** 显示查询结果 */
        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse resultResponse) {
            //查询返回后清空宽带账号
            userAcct="";

            // Four outcomes. A non-empty fault code shows a generic failure string from resources.
            // Status "0" with rows calls update(). Status "0" with no rows shows "no records" plus
            // the server message. Any other status shows "query failed" plus the message. A
            // missing message is appended as the text "null".
            if(resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())){  //调取接口无异常
                if("0".equals(resultResponse.getHashMap().get("status"))){ //调取接口成功
                    // The list stored under the "onlineHisVOList" key is cast without a check; a
                    // null or empty list takes the "no records" branch.
                    onlineHisVOList = (List<OnlineHisVO>) resultResponse.getHashMap().get("onlineHisVOList");
                    if (onlineHisVOList != null && onlineHisVOList.size() > 0) {
                        update(onlineHisVOList);

                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带上网记录！"+resultResponse.getHashMap().get("message"), false, null);
                    }
                }else{
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+resultResponse.getHashMap().get("message"), false, null);
                }
            }else{
                int message= R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        /**
         * Left empty on purpose; the anonymous subclass in initView overrides it to fill the list.
         */
        public void update(List<OnlineHisVO> hises){} //更新list

        protected BaseWsResponse service(String... params) {
            // Sends the request under the logged-in user's loginName, with GetOnlineHisParser to
            // turn the reply into a response, invoking the "aaa_queryOnlineHis" service.
            // Session.currUserVO must already be set, or this line throws.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOnlineHisParser()).invoke("aaa_queryOnlineHis");
            return response;
        }
    }
}
