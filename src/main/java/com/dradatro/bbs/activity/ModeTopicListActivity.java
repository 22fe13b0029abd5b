/*
 * Lists forum topics for one display mode. initDate reads the mode from the launching intent,
 * fetches the topic list synchronously through SearchIndexTopicService with the mode parsed to an
 * int, and attaches TopicListAdapter. Each row shows a title and a user name. Tapping a row opens
 * ShowTopicInfoActivity with the board and topic ids that the row's ViewHolder tag holds.
 */
package com.dradatro.bbs.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bbs.service.SearchIndexTopicService;
import com.dradatro.bbs.vo.TopicVO;

import java.util.List;

/**
 * 按模式显示的帖子列表
 * 
 */
public class ModeTopicListActivity extends ListActivity {
	/**
	 * The default is replaced in initDate by the bundle value. If "mode" is missing, getString
	 * returns null and Integer.parseInt throws NumberFormatException.
	 */
	private String mode = "1";// (1：最新 2：精华 3：热点 4：回复 默认为1)
	private List<TopicVO> topiclist = null;
	private TopicVO topicVO = null;
	private ListView topicListView = null;
	private TopicListAdapter topicListAdapter = null;
	private SearchIndexTopicService searchIndexTopicService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		this.setContentView(R.layout.bbs_modetopiclist);
		// The adapter is built before any data exists, and getCount returns 0 while topiclist is
		// null.
		topicListAdapter = new TopicListAdapter(this);
		initDate();
	}

	private void getTopicListView() {
		// The response's map must hold the list under "topiclist". A non-numeric mode string makes
		// parseInt throw.
		topiclist = (List<TopicVO>) searchIndexTopicService.getTopicListByBoardId(Integer.parseInt(mode))
				.getHashMap().get("topiclist");
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		Bundle b = this.getIntent().getBundleExtra("bundle");
		mode = b.getString("mode");

		searchIndexTopicService = new SearchIndexTopicService();// 接口服务
		// The list is loaded before the adapter is attached, so the first layout already sees the
		// topics.
		getTopicListView();// 获取到topiclist
		topicListView = getListView();
		topicListView.setAdapter(topicListAdapter);// 适配器
		// 点击主题进入主题详细信息页面
		topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				try {
					// The holder comes from the row tag set in getView. Its ids are rewritten on
					// every bind, so a recycled row carries the ids of the topic it currently
					// shows.
					ViewHolder holder = (ViewHolder) arg1.getTag();
					String topicId = holder.topicId;
					String boardId = holder.boardId;
					// Only an empty topicId skips navigation.
					if (!"".equals(topicId)) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("boardId", boardId);
						bundle.putString("topicId", topicId);
						intent.putExtra("bundle", bundle);
						intent.setClass(ModeTopicListActivity.this,
								ShowTopicInfoActivity.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 存放每一行的数值及显示组建
	 * 
	 */
	private class ViewHolder {
		public TextView title;// 标题
		public TextView username;// 用户名
		public String topicId; // topicId
		public String boardId; // boardId
	}

	/**
	 * 话题列表
	 * 
	 */
	private class TopicListAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;

		public TopicListAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			init();

		}

		private void init() {

		}

		/**
		 * Returns 0 when the list is null, so the ListView shows nothing rather than failing.
		 */
		public int getCount() {
			return (topiclist == null) ? 0 : topiclist.size();
		}

		public Object getItem(int position) {
			return (topiclist == null) ? null : topiclist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row and stores a ViewHolder as its tag only on first use. A recycled row
		 * keeps its holder, and only the texts and ids are rebound.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final TopicVO uv = topiclist.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.bbs_topiclist_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.bbs$topiclist_title);
				holder.username = (TextView) convertView
						.findViewById(R.id.bbs$topiclist_username);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText(uv.getTitle());
			holder.username.setText(uv.getUserName());
			// The ids are kept on the holder because the row shows only the title and user name,
			// and the click listener reads the ids from there.
			holder.topicId = uv.getTopicId();
			holder.boardId = uv.getBoardId();
			return convertView;
		}
	}
}
