/*
 * Shows one board's topics a page at a time, opens a topic when its row is tapped, and offers
 * buttons for previous page, next page and new topic. The board id arrives in the launching
 * intent's "bundle" extra. Each page load runs QueryTopicTask, which shows a loading dialog and
 * fetches the page for boardId, begin and length in the background. It then records total,
 * replaces topiclist and tells TopicListAdapter to redraw. The paging fields are shared between
 * the button handlers and the task, so changing page means updating begin and starting a new task.
 */
package com.dradatro.bbs.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bbs.service.GetTopicListByBoardIdService;
import com.dradatro.bbs.vo.TopicVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

/**
 * 论坛：帖子列表
 */
public class TopicListActivity extends ListActivity implements View.OnClickListener {
    /**
     * Empty until onCreate reads it from the intent; it is passed on to the topic screen and the
     * add screen.
     */
    String boardId = "";
    /**
     * 1-based page number sent to the service; leftView and rightView move it by one.
     */
    public int begin = 1;        //分页参数：当前页
    public int length = 15;        //分页参数：每页长度
    /**
     * Total topic count from the last query that parsed it, 0 before any; it bounds the page
     * checks.
     */
    public int total = 0;        //分页参数：总数据条数
    /**
     * Replaced as a whole by each finished query; null until then, which the adapter treats as an
     * empty list.
     */
    private List<TopicVO> topiclist = null;    //帖子列表信息
    private TopicVO topicVO = null;
    private ListView topicListView = null;
    private TopicListAdapter topicListAdapter = null;
    private Button pageUp;        //上一页按钮
    private Button pageNext;    //下一页按钮
    private Button add;            //添加帖子

    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bbs_topiclist);

        pageUp = (Button) this.findViewById(R.id.bbs$topicList_pageUp);
        pageUp.setOnClickListener(this);
        pageNext = (Button) this.findViewById(R.id.bbs$topicList_pageNext);
        pageNext.setOnClickListener(this);
        add = (Button) this.findViewById(R.id.bbs$topicList_add);
        add.setOnClickListener(this);

        topicListAdapter = new TopicListAdapter(this);
        loadingDialog = new LoadingDialog(this);
        // Throws if the intent has no "bundle" extra, so callers must always send the board id
        // wrapped this way.
        boardId = this.getIntent().getBundleExtra("bundle").getString("boardId");

        initData();
    }

    private void initData() {
        topicListView = this.getListView();
        topicListView.setAdapter(topicListAdapter);
        topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                try {
                    // getView attaches the holder and refreshes its topicId on every bind, so the
                    // id matches the row currently shown.
                    ViewHolder holder = (ViewHolder) view.getTag();
                    String topicId = holder.topicId;
                    // Rows with an empty topic id are not opened.
                    if (!"".equals(topicId)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("boardId", boardId);
                        bundle.putString("topicId", topicId);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(TopicListActivity.this, ShowTopicInfoActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //获取帖子信息
        QueryTopicTask queryTopicTask = new QueryTopicTask();
        // Loads the first page, since begin starts at 1.
        queryTopicTask.execute();
    }

    /**
     * 刷新列表数据
     */
    private void refreshData() {
        topicListAdapter.notifyDataSetChanged();
    }

    /**
     * 校验上下页按钮
     */
    public void checkButton() {
        // Worked example with length 15 and total 40: begin 1 gives 40-15=25>15, so both buttons
        // are enabled; begin 2 gives 40-30=10<=15, the last page, so next is disabled.
        if (begin <= 0) {
            /**设置上页按钮不可用**/
            pageUp.setEnabled(false);

            if (total != length) {
                if ((total - begin * length) > length) {
                    pageNext.setEnabled(true);
                }
            }

        } else if ((total - begin * length) <= length) {  //如果是最后一页

            /**设置下页按钮不可用**/
            pageUp.setEnabled(true);
            pageNext.setEnabled(false);
        } else {
            //其他情况下上下页按钮都可用
            pageUp.setEnabled(true);
            pageNext.setEnabled(true);
        }

    }

    /**
     * 上一页
     */
    public void leftView() {
        // Example: with total 40 and length 15, begin 3 drops to 2 and reloads; at begin 1, or
        // when all topics fit on one page, a warning is shown instead.
        if (begin == 1 || total <= length) {
            DialogUtil.displayWarn(this, "当前页已是首页。", null);
        } else {
            /** 往上切换一页  */
            begin = begin - 1;
            QueryTopicTask queryTopicTask = new QueryTopicTask();
            queryTopicTask.execute();
        }
    }

    /**
     * 下一页
     */
    public void rightView() {
        // Next is allowed only while topics remain past the current page: with total 40 and length
        // 15, begin 2 gives 30<40, so page 3 loads; at begin 3, 45>=40 shows the last-page
        // warning.
        if (total <= (length * begin)) {
            DialogUtil.displayWarn(this, "当前页为最后一页。", null);
        } else {
            /** 往下切换一页  */
            begin = begin + 1;
            QueryTopicTask queryTopicTask = new QueryTopicTask();
            queryTopicTask.execute();
        }
    }

    /**
     * 跳转至增加帖子界面
     */
    public void add() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", boardId);
        intent.putExtra("bundle", bundle);
        intent.setClass(TopicListActivity.this, AddTopIcActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons registered in onCreate; any other id is ignored.
        switch (v.getId()) {
            case R.id.bbs$topicList_pageUp:
                leftView();
                break;
            case R.id.bbs$topicList_pageNext:
                rightView();
                break;
            case R.id.bbs$topicList_add:
                add();
                break;
        }
    }

    private class QueryTopicTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            loadingDialog.dismiss();
            // A null response (the service call threw before returning) or any non-empty fault
            // code counts as a failed call.
            if (result == null || (result.getFaultCode() != null
                    && !result.getFaultCode().equals(""))) {

                DialogUtil.displayError(TopicListActivity.this, "接口调用异常。", null);

            } else {
                try {
                    // A value that is not a List throws here and is reported as a fetch failure; a
                    // missing key leaves topiclist null, which shows as an empty list.
                    topiclist = (List<TopicVO>) result.getHashMap().get("topiclist");
                    refreshData();
                } catch (Exception e) {
                    DialogUtil.displayError(TopicListActivity.this, "数据获取失败。", null);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the dialog stays up until onPostExecute dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadingDialog.setLoadingName("数据获取中......");
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse baseWsResponse = null;
            try {
                GetTopicListByBoardIdService getTopicListByBoardIdService = new GetTopicListByBoardIdService();
                baseWsResponse = getTopicListByBoardIdService.getTopicListByBoardId(boardId, begin, length);
                // total is written here on the worker thread before the response reaches
                // onPostExecute; if the key is missing or not numeric, total keeps its old value
                // and the response is still returned.
                total = Integer.parseInt(baseWsResponse.getHashMap().get("total").toString());
            } catch (Exception e) {
                // 异常时返回已取得的结果（可能为null），由onPostExecute提示
            }
            return baseWsResponse;
        }

    }

    /**
     * 帖子列表适配器
     */
    private class TopicListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

        public TopicListAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            init();
        }

        private void init() {
        }

        public int getCount() {
            // A null list reports zero rows, so getView is never asked for a row before the first
            // query finishes.
            return topiclist == null ? 0 : topiclist.size();
        }

        public Object getItem(int arg0) {
            return topiclist == null ? null : topiclist.get(arg0);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            TopicVO vo = topiclist.get(position);
            ViewHolder holder;
            // Reuses a recycled row and its holder when one is given, and inflates only new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.bbs_topiclist_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.bbs$topiclist_title);
                holder.username = (TextView) convertView.findViewById(R.id.bbs$topiclist_username);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(vo.getTitle());
            holder.username.setText(vo.getUserName());
            // Stored so the item-click listener can read the topic id from the row's tag.
            holder.topicId = vo.getTopicId();
            return convertView;
        }
    }

    /**
     * Per-row cache of the two text views plus the id of the topic bound to that row.
     */
    private class ViewHolder {
        public TextView title;
        public TextView username;
        public String topicId;
    }

}
