/*
 * Shows a paged list of topic replies handed over in the launching intent, ten rows per page, with
 * previous, next and back buttons. The whole reply list and its total arrive at once in the
 * "bundle" extra, so paging never refetches. Previous and next only move begin and tell the
 * adapter to redraw. The adapter's getCount and getView work out the current slice from the shared
 * begin, length and total fields, and checkButton then enables or disables the paging buttons.
 */
package com.dradatro.bbs.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import com.dradatro.bbs.vo.ResponseVO;

import java.util.List;

public class ResponseTopicListActivity extends ListActivity implements
		View.OnClickListener {
	private Button pageUp;
	private Button pageNext;
	private Button back;
	// 当前页面数
	public int begin = 0;

	// 每页显示行数
	public int length = 10;

	/**
	 * Reply count from the intent; getCount and getView assume responseList holds at least this
	 * many items.
	 */
	public int total = 0;
	private List<ResponseVO> responseList = null;
	private ListView responseListView = null;
	private ResponseListAdapter responseListAdapter = null;
	private String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bbs_responselist);

		pageUp = (Button) findViewById(R.id.bbs$responseList_pageUp);
		pageUp.setOnClickListener(this);
		pageNext = (Button) findViewById(R.id.bbs$responseList_pageNext);
		pageNext.setOnClickListener(this);
		back = (Button) findViewById(R.id.bbs$responseList_back);
		back.setOnClickListener(this);
		responseListAdapter = new ResponseListAdapter(this);
		initDate();
	}

	private void initDate() {
		Bundle bd = getIntent().getBundleExtra("bundle");
		topicId = bd.getString("topicId");
		total = bd.getInt("total");
		// The parcelable list's first element is itself the reply list, hence get(0) and the
		// unchecked cast.
		responseList = (List<ResponseVO>) bd.getParcelableArrayList("list").get(0);
		responseListView = getListView();
		responseListView.setAdapter(responseListAdapter);
		responseListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							ViewHolder holder = (ViewHolder) view.getTag();
							String topicId = holder.topicId;
							"".equals(topicId);
						} catch (Exception ex) {

						}

					}
				});

		checkButton();
	}

	// 判断左右按钮是否可用
	public void checkButton() {
		// First page: previous is disabled, and next is enabled only when more than one page
		// remains, e.g. total 25, begin 0: 25 - 0 > 10.
		if (begin <= 0) {
			pageUp.setEnabled(false);
			if (total != length && total - begin * length > length) {
				pageNext.setEnabled(true);
			}
		} else {
			// Later pages: total - begin*length is what remains from this page on, e.g. total 25,
			// begin 2 gives 5 <= 10, so this is the last page and next is disabled.
			if (total - begin * length <= length) {
				pageUp.setEnabled(true);
				pageNext.setEnabled(false);
			} else {
				pageUp.setEnabled(true);
				pageNext.setEnabled(true);
			}
		}
	}

	// 左移
	public void leftView() {
		// begin never drops below 0 because checkButton disables previous on the first page.
		begin -= 1;
		responseListAdapter.notifyDataSetChanged();
		checkButton();
	}

	// 右移
	public void rightView() {
		begin += 1;
		responseListAdapter.notifyDataSetChanged();
		checkButton();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bbs$responseList_pageUp:
			leftView();
			break;
		case R.id.bbs$responseList_pageNext:
			rightView();
			break;
		case R.id.bbs$responseList_back:
			ResponseTopicListActivity.this.finish();
			break;

		default:
			break;
		}

	}

	private class ResponseListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context context;

		public ResponseListAdapter(Context context) {
			this.context = context;
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(this.context);
			init();
		}

		private void init() {

		}

		/**
		 * Returns the row count of the current page, e.g. total 25: begin 1 gives 10 rows, begin 2
		 * gives ori 20 and 25 - 20 = 5 rows.
		 */
		public int getCount() {
			int ori = length * begin;
			if (total - ori < length) {
				return total - ori;
			}
			return length;
		}

		public Object getItem(int position) {
			return responseList == null ? null : responseList.get(position);

		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Adds the page offset to the row position, e.g. begin 1, position 3 reads index 13 of
			// the full list.
			ResponseVO vo = responseList.get(begin * length + position);
			// A row view is inflated only when none is recycled; its holder is stored as the tag
			// and reused afterwards.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.bbs_responselist_item,
						null);
				holder.title = (TextView) convertView
						.findViewById(R.id.bbs$responseList_title);
				holder.username = (TextView) convertView
						.findViewById(R.id.bbs$responseList_username);
				holder.content = (TextView) convertView
						.findViewById(R.id.bbs$responseList_content);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(vo.getTitle());
			holder.username.setText("回复人:" + vo.getUserName());
			// Reply content is rendered as HTML rather than plain text.
			holder.content.setText(Html.fromHtml(vo.getContent()));
			// The topic id is stored on the holder so the item click listener can read it from the
			// row's tag.
			holder.topicId = vo.getTopicId();
			return convertView;
		}

	}

	/**
	 * Caches a row's views and topic id so getView skips repeated findViewById calls.
	 */
	private class ViewHolder {
		public TextView title;
		public TextView username;
		public TextView content;
		public String topicId;
	}
}
