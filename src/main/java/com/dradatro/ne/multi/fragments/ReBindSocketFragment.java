/*
 * Lets the user look up the sockets bound to a broadband account and rebind them one at a time.
 * The query button builds a QRY_BindSocketInfo request from the spinner's selected key and the
 * typed account, then runs QueryBindSocketAsyncTask. When that reply has status "0" and rows, the
 * task stores the list, remembers the account in userAcct, sizes isHiddenBtn to the rows and
 * attaches a BindSocketAdapter. Each row's bind button records its row in currentPos and sends an
 * OPT_chgBindPort request through ReBindSocketAsyncTask; a successful reply hides that row's
 * button. A query must succeed before any rebind, because the adapter, isHiddenBtn and userAcct
 * are filled only there.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetBindSocketParser;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ReBindSocketFragment extends Fragment {

    private Button bt_query;
    private Activity context;
    private ListView lv_result;
    private BindSocketAdapter adapter;
    /**
     * Set when a query returns rows, and reused by each rebind request as its UserAcct.
     */
    private String userAcct = "";
    /**
     * Rows from the last successful non-empty query, shared by onStart, the adapter and both
     * tasks.
     */
    private List<BindSocketVO> bindSocketVOList;
    /**
     * Holds one flag per row, all false after each query. A row's flag turns true once its rebind
     * succeeds, and getView then hides that row's button.
     */
    private boolean[] isHiddenBtn;
    /**
     * Row whose bind button was tapped most recently. ReBindSocketAsyncTask reads it only when its
     * reply arrives, so the reply marks whichever row was tapped last at that moment.
     */
    private int currentPos;

    @Override
    public void onStart() {
        super.onStart();
        // initView hides the list each time the view is built. When rows from an earlier query are
        // still held, this re-attaches the adapter and shows them again without a new query.
        if (bindSocketVOList != null && bindSocketVOList.size() > 0) {
            lv_result.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lv_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.ne_frag_portrebind_query, null);
        // The inflater's context must be an Activity. It is kept as the owner of every dialog and
        // task started here.
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }

    private void initView(View content) {
        final Spinner queryTypeSP = (Spinner) content.findViewById(R.id.reBindSocket_type$value_query);
        final EditText userAcctET = (EditText) content.findViewById(R.id.reBindSocket_userAcct$value_query);

        bt_query = (Button) content.findViewById(R.id.reBindSocket_type$bt_query);
        lv_result = (ListView) content.findViewById(R.id.ne_rebindSocket_list_view);
        // Stays hidden until a query returns at least one row.
        lv_result.setVisibility(View.GONE);

        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        // Both branches offer the same two keys. Only their order in the list depends on whether
        // the user's nativeNetId equals this value, compared ignoring case.
        if ("4E1212F7F7927D92E040E08783B44381".equalsIgnoreCase(Session.currUserVO.nativeNetId)) {
            queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
            queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
        } else {
            queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
            queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
        }
        // The click handler later casts the selected item to KeyValue, so the spinner must be
        // backed by these entries.
        new SpinnerCreater<>(context, queryTypeSP, queryTypeList);

        bt_query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final String acct = userAcctET.getText().toString();
                // An empty account shows a warning and sends no request.
                if (TextUtils.isEmpty(acct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false,
                            null);
                } else {

                    // 数据封装
                    TemplateData templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_BindSocketInfo");
                    templateData.putString("IfType", "1");
                    // Type is the key of the selected entry, not its label; for example, choosing
                    // the second entry of the else branch sends 8010002.
                    templateData.putString("Type", (String) ((KeyValue) queryTypeSP.getSelectedItem()).getKey());
                    templateData.putString("UserAcct", acct);

                    QueryBindSocketAsyncTask task = new QueryBindSocketAsyncTask(context, templateData);
                    // The account is stored on the task instead of being read from the field
                    // later. userAcct therefore gets the value this query actually used, even if
                    // the text was edited in the meantime.
                    task.queryAcct = acct;
                    task.execute();
                }
            }
        });
    }

    /**
     * Runs the account query and writes its result into the fragment's shared list, flags, account
     * and adapter.
     */
    private class QueryBindSocketAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;
        private String queryAcct;

        public QueryBindSocketAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code means the call itself failed. The fault is logged, and a
            // generic string resource is shown instead of the server text.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {

                Log.e("bind", resultResponse.getFaultCode());
                Log.e("bindmessage", resultResponse.getFaultDesc());
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false,
                        null);
            } else {
                // Only status "0" counts as success. Any other status shows the server message
                // after a failure prefix.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    bindSocketVOList = (List<BindSocketVO>) resultResponse.getHashMap().get("bindSocketVOList");
                    if (bindSocketVOList != null && bindSocketVOList.size() > 0) {
                        lv_result.setVisibility(View.VISIBLE);
                        if (bindSocketVOList.size() > 0) {
                            // A fresh all-false array is built for each query, so every row's
                            // button starts visible.
                            isHiddenBtn = new boolean[bindSocketVOList.size()];
                        }
                        // userAcct changes only when a query returns rows. A query that finds
                        // nothing leaves the previous account and list in place.
                        userAcct = queryAcct;
                        adapter = new BindSocketAdapter(context, bindSocketVOList);
                        lv_result.setAdapter(adapter);
                    } else
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带绑定端口记录！" + resultResponse.getHashMap().get("message"),
                                false, null);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false,
                            null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the aaa_qryBindSocketInfo operation under the logged-in user's name and reads
            // the reply with GetBindSocketParser. showView expects the reply's map to carry
            // status, message and bindSocketVOList.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetBindSocketParser()).invoke("aaa_qryBindSocketInfo");

            return response;
        }

    }

    /**
     * Shows one row per BindSocketVO, fills each row's form container from that object, and shows
     * the row's bind button unless isHiddenBtn marks it.
     */
    public class BindSocketAdapter extends BaseAdapter {

        private List<BindSocketVO> bindSocketList;
        private LayoutInflater mInflater;

        public BindSocketAdapter(Context activity, List<BindSocketVO> bindSocketList) {
            this.mInflater = LayoutInflater.from(activity);
            this.bindSocketList = bindSocketList;
        }

        public int getCount() {
            // A null list gives zero rows, so getView is not called for it.
            return bindSocketList == null ? 0 : bindSocketList.size();

        }

        public Object getItem(int position) {
            return bindSocketList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A recycled row keeps its ViewHolder in its tag, so inflating and looking up views
            // happens once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ne_rebindsocket_item, null);
                holder.bindBtn = (Button) convertView.findViewById(R.id.bindBtn);
                holder.container = (LinearLayout) convertView.findViewById(
                        R.id.ne_rebindSocket_container);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Fields are refilled on every call because a recycled view may still show another
            // row's data.
            FormsUtils.BackfillForms(bindSocketList.get(position), holder.container);

            // Visibility is set in both branches because a recycled view carries the previous
            // row's state.
            if (isHiddenBtn[position]) {
                holder.bindBtn.setVisibility(View.GONE);
            } else {
                holder.bindBtn.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one on every call, so the captured position always
            // matches the row now shown.
            holder.bindBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    currentPos = position;
                    BindSocketVO bindSocketVO = bindSocketList.get(currentPos);

                    // 数据封装
                    TemplateData templateData = new TemplateData();
                    templateData.putString("IfID", "OPT_chgBindPort");
                    templateData.putString("IfType", "2");
                    templateData.putString("ProductId", bindSocketVO.getProductId());
                    templateData.putString("Port", bindSocketVO.getPort());
                    templateData.putString("IP", bindSocketVO.getIp());
                    // UserAcct comes from the last successful query, not from the row itself.
                    templateData.putString("UserAcct", userAcct);

                    new ReBindSocketAsyncTask(context, templateData).execute();
                }
            });

            return convertView;
        }

        /**
         * Caches the row's views that are looked up once when the row view is inflated.
         */
        private final class ViewHolder {
            protected Button bindBtn;
            protected LinearLayout container;
            protected TextView port;
            protected TextView rate;
        }

    }

    /**
     * Sends the rebind request for one row and, on status "0", hides that row's button.
     */
    private class ReBindSocketAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public ReBindSocketAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false,
                        null);
            } else {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    DialogUtil.displayWarning(activity, "系统提示", "操作完成！" + resultResponse.getHashMap().get("message"), false,
                            null);
                    // Marks the row stored in currentPos and refreshes the list so getView hides
                    // its button. A failed reply leaves the button visible so the user can try
                    // again.
                    isHiddenBtn[currentPos] = true;
                    adapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "操作失败！" + resultResponse.getHashMap().get("message"), false,
                            null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Uses the same caller and parser as the query, but calls the aaa_chgBindPort
            // operation.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetBindSocketParser()).invoke("aaa_chgBindPort");

            return response;
        }

    }
}
