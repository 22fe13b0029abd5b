/*
 * Shows a list of broadband bind-port records passed in by intent and lets the user rebind the
 * port of each row through a web-service call. onCreate reads the record list and account from the
 * intent, sizes a per-row hidden-button flag array, and builds the list through BindSocketAdapter.
 * Pressing a row's button records its position in currentPos and starts ReBindSocketAsyncTask,
 * which invokes aaa_chgBindPort off the UI thread. On a status of "0" it flags that row and
 * refreshes the adapter so the button disappears. The return button finishes the activity.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.GetBindSocketParser;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 宽带绑定端口显示
 */
public class ReBindSocketShowActivity extends BaseActivity implements View.OnClickListener {
    private List<BindSocketVO> bindSocketList;
    private String userAcct;
    private BindSocketAdapter adapter;
    /**
     * One flag per row of bindSocketList, indexed by list position; true hides that row's rebind
     * button after a successful rebind.
     */
    private boolean[] isHiddenBtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_rebindsocket_list);

        this.bindSocketList = (List<BindSocketVO>) getIntent().getSerializableExtra("bindSocketVOList");
        this.userAcct = getIntent().getStringExtra("userAcct");

        // Java zero-fills the new array, so every row starts with its button visible; for an empty
        // list the array stays null, where getCount is 0 and the list asks for no rows.
        if (this.bindSocketList.size() > 0) {
            isHiddenBtn = new boolean[this.bindSocketList.size()];
        }

        intUI();
    }

    /**
     * 界面初始化
     */
    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title); // 表头

        title.setText("宽带绑定端口记录");//显示表头信息
        backBut.setOnClickListener(this);//添加监听事件

        ListView listview = (ListView) findViewById(R.id.ne_rebindSocket_list_view);
        // The adapter is given the same list instance, so indexes in isHiddenBtn and currentPos
        // line up with adapter positions.
        adapter = new BindSocketAdapter(this, this.bindSocketList);
        listview.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }

    /**
     * Row adapter over the bind-socket records; it reads the outer activity's isHiddenBtn,
     * currentPos and userAcct, so it relies on being an inner class of this activity.
     */
    public class BindSocketAdapter extends BaseAdapter{
        private List<BindSocketVO> bindSocketList;
        private LayoutInflater mInflater;

        public BindSocketAdapter(Context context, List<BindSocketVO> bindSocketList) {
            this.mInflater = LayoutInflater.from(context);
            this.bindSocketList = bindSocketList;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            return bindSocketList == null ? 0 : bindSocketList.size();
        }

        @Override
        public Object getItem(int position) {
            return bindSocketList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // ViewHolder pattern: a freshly inflated row caches its button and container in the
            // tag, and a recycled row reuses them, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ne_rebindsocket_item, null);
                holder.bindBtn = (Button) convertView.findViewById(R.id.bindBtn);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ne_rebindSocket_container);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Passes this position's VO and the row container to FormsUtils.BackfillForms; this
            // runs on every call because a recycled view may still show another record.
            FormsUtils.BackfillForms(bindSocketList.get(position),holder.container);

 
            // Visibility is set in both branches because a recycled view may carry GONE from a row
            // that was already rebound.
            if (isHiddenBtn[position]) {
                holder.bindBtn.setVisibility(View.GONE);
            } else {
                holder.bindBtn.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind so the captured position matches the row
            // now shown. Example: clicking row 2 sets currentPos to 2 and sends that record's
            // product id, port and IP together with the activity's account.
            holder.bindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPos = position;
                    BindSocketVO bindSocketVO = bindSocketList.get(currentPos);
                    TemplateData templateData = new TemplateData();
                    templateData.putString("IfID","OPT_chgBindPort");
                    templateData.putString("IfType","2");
                    templateData.putString("ProductId", bindSocketVO.getProductId());
                    templateData.putString("Port",bindSocketVO.getPort());
                    templateData.putString("IP", bindSocketVO.getIp());
                    templateData.putString("UserAcct", userAcct);
                    new ReBindSocketAsyncTask(ReBindSocketShowActivity.this,templateData).execute();
                }
            });
            return convertView;
        }

        private final class ViewHolder {
            protected TextView rate;
            protected TextView port;   
            protected Button bindBtn;
            protected LinearLayout container;
        }
    }

    /**
     * Position of the most recently clicked row; showView reads it after the web call returns to
     * know which flag in isHiddenBtn to set.
     */
    private int currentPos;
    /**
     * Background rebind request: service runs the web call with the prepared TemplateData, and
     * showView reports the result on the UI side.
     */
    private class ReBindSocketAsyncTask extends CommonBaseAsyTask{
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
            // A non-empty fault code means the call itself failed; then the generic failure string
            // is shown and the status in the result map is not checked.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // Status "0" is success: the row at currentPos is flagged and notifyDataSetChanged
                // makes getView run again and hide that button. Any other status keeps the button
                // and shows the returned message.
                if("0".equals(resultResponse.getHashMap().get("status"))){
                    DialogUtil.displayWarning(activity, "系统提示", "操作完成！"+resultResponse.getHashMap().get("message"), false, null);
                    isHiddenBtn[currentPos] = true;
                    adapter.notifyDataSetChanged();
                }else{
                    //操作失败
                    DialogUtil.displayWarning(activity, "系统提示", "操作失败！"+resultResponse.getHashMap().get("message"), false, null);
                }
            }
         }

        @Override
        protected BaseWsResponse service(String... params) {
            // The parser turns the response into the HashMap that showView reads for status and
            // message; the login name comes from the current session user.
            WsCaller<HashMap> wsCaller = new WsCaller<HashMap>(templateData,Session.currUserVO.loginName, new GetBindSocketParser());
            BaseWsResponse response = wsCaller.invoke("aaa_chgBindPort");
            return response;
        }
    }
}
