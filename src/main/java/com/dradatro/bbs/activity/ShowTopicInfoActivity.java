/*
 * Shows one topic with its replies, loading the replies page by page from a web service, and lets
 * the user post a new reply. onCreate reads the board and topic ids, builds the views and starts
 * GetResonseList. That task shows a loading dialog, fetches page begin of length replies in the
 * background, then fills the header and appends each reply in ascending id order. While the server
 * total exceeds the replies loaded so far, a "get more" text view is appended; clicking it
 * advances begin and fetches again. Reply opens ResponseTopicActivity for result; refresh clears
 * the replies and reloads from page 1.
 */
package com.dradatro.bbs.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bbs.service.GetTopicInfoService;
import com.dradatro.bbs.vo.ResponseVO;
import com.dradatro.bbs.vo.TopicVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShowTopicInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private String topicId;
	private Button response;
	private Button newResponse;
	private Button cancel;
	private TextView titleText;
	private TextView contentText;
	private TextView usernameText;
	private TopicVO topicVO;
	private String content;
	private String title;
	private String userId;
	private List<ResponseVO> responseList;
	private String mood, type;

	private String boardId;
	TextView moreView = null;

	public ShowTopicInfoActivity() {
		mood = "1";
		type = "1";
	}

	private LinearLayout infoContainer = null;

	private GetTopicInfoService getTopicInfoService = null;

	/**
	 * Created lazily by the first fetch's onPreExecute and reused by later fetches.
	 */
	LoadingDialog proDialog = null;

	/**
	 * 1-based page number passed to the service; moreView and toNewResponse change it before
	 * starting a fetch.
	 */
	int begin = 1;

	int length = 15;

	/**
	 * Reply count reported by the server, refreshed on every successful fetch.
	 */
	int total = 0;

	/**
	 * Floor number printed before each reply; incremented per appended reply and reset to 1 on
	 * refresh.
	 */
	int k = 1;
	/**
	 * The most recent fetch, which the back key cancels.
	 */
	GetResonseList task = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_topic_info);

		initData();
		setListener();
		task = new GetResonseList();
		task.execute();
	}

	private void initData() {
		Bundle bd = getIntent().getBundleExtra("bundle");
		boardId = bd.getString("boardId");
		topicId = bd.getString("topicId");
		userId = Session.currUserVO.userId;
		getTopicInfoService = new GetTopicInfoService();
		infoContainer = (LinearLayout) findViewById(R.id.bbs$topic$info_container);
		titleText = (TextView) findViewById(R.id.bbs$topic$info_title);
		titleText.getPaint().setFakeBoldText(true);
		contentText = (TextView) findViewById(R.id.bbs$topic$info_content);
		contentText.getPaint().setFakeBoldText(true);
		usernameText = (TextView) findViewById(R.id.bbs$topic$info_username);
		response = (Button) findViewById(R.id.bbs$topic$info_response);
		newResponse = (Button) findViewById(R.id.bbs$topic$info_newresponse);
		cancel = (Button) findViewById(R.id.bbs$topic$info_cancel);
		moreView = new TextView(this);
		moreView.setGravity(Gravity.CENTER);
		moreView.setTextSize(16);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 50);
		moreView.setLayoutParams(layoutParams);
		moreView.setText("获取更多...");

	}

	private void setListener() {
		response.setOnClickListener(this);
		newResponse.setOnClickListener(this);
		cancel.setOnClickListener(this);
		moreView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// begin must be advanced before execute, because doInBackground reads the field
				// when it runs.
				begin++;
				removeLast();
				task = new GetResonseList();
				task.execute();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Relies on the fetch started in onCreate having set task and proDialog, which happens
			// before the user can press back.
			if (proDialog.isShowing()) {
				proDialog.dismiss();
			}
			if (!task.isCancelled()) {
				task.cancel(true);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	private void moreBtn() {
		// Shown only while more replies remain, e.g. total 40, length 15: begin 2 shows it since
		// 40 > 30, begin 3 does not since 40 <= 45.
		if (total > begin * length) {
			infoContainer.addView(moreView);
		}

	}

	private void removeLast() {
		infoContainer.removeView(moreView);
	}

	/**
	 * Each reply appends four children: a floor and title line, the name with HTML content, a
	 * right-aligned time, and a 1-pixel divider.
	 */
	private void addResponse(ResponseVO vo) {
		TextView textView = new TextView(this);
		textView.setText(k + "楼 | " + "回复标题:" + vo.getTitle());
		infoContainer.addView(textView);

		TextView titleView = new TextView(this);
		String html = "<font color=\"#32CD32\">" + vo.getUserName()
				+ ":</font>" + vo.getContent();
		titleView.setText(Html.fromHtml(html));
		infoContainer.addView(titleView);

		TextView responseTimeText = new TextView(this);
		responseTimeText.setTextColor(0xFFB0C4DE);
		responseTimeText.setGravity(Gravity.RIGHT);
		StringBuffer responseTime = new StringBuffer();
		responseTime.append(vo.getResponseTime());
		responseTimeText.setText(responseTime);
		infoContainer.addView(responseTimeText);

		View view = new View(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 1);
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(0xFF6495ED);
		view.setVisibility(View.VISIBLE);
		infoContainer.addView(view);
		k++;
	}

	private void response() {
		Intent intent = new Intent();
		Bundle bd = new Bundle();
		bd.putString("boardId", boardId);
		bd.putString("topicId", topicId);
		// topicVO is filled by a successful fetch; its title, prefixed with "re:", prefills the
		// reply screen.
		bd.putString("title", "re:" + topicVO.getTitle());
		intent.putExtra("bundle", bd);
		intent.setClass(ShowTopicInfoActivity.this,
				ResponseTopicActivity.class);
		this.startActivityForResult(intent, 10);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (10 == requestCode && null != data
				&& null != data.getBundleExtra("responseInfo")) {
			String title = data.getBundleExtra("responseInfo")
					.getString("title");
			String content = data.getBundleExtra("responseInfo").getString(
					"content");
			ResponseVO responseVo = new ResponseVO();
			responseVo.setTitle(title);
			responseVo.setContent(content);
			responseVo.setUserName(Session.currUserVO.userName);
			// The server time of a just-posted reply is not known here, so the time line stays
			// empty.
			responseVo.setResponseTime("");
			// The reply is appended only when the last page is already loaded, so it lands after
			// the final reply shown.
			if (total <= begin * length) {
				addResponse(responseVo);
			}
		}
	}

	private void toNewResponse() {
		// Keeps the container's first two children and removes every reply view and the "get more"
		// view after them.
		infoContainer.removeViews(2, infoContainer.getChildCount() - 2);
		begin = 1;
		k = 1;
		task = new GetResonseList();
		task.execute();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bbs$topic$info_response:
			response();
			break;
		case R.id.bbs$topic$info_newresponse:
			toNewResponse();
			break;
		case R.id.bbs$topic$info_cancel:
			ShowTopicInfoActivity.this.finish();
			break;
		default:
			break;
		}
	}

	private class GetResonseList extends
			AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			if (proDialog.isShowing())
				proDialog.dismiss();
			if (result == null) {
				DialogUtil.displayWarn(ShowTopicInfoActivity.this,
						"接口调用失败,请检查网络！", null);
			} else {
				try {
					// String.valueOf lets both numeric and string totals parse; a missing "total"
					// becomes "null", throws, and ends in the error dialog below.
					total = Integer.parseInt(String.valueOf(result
							.getHashMap().get("total")));

					topicVO = (TopicVO) result.getHashMap().get("topicVO");
					responseList = (List<ResponseVO>) result.getHashMap().get(
							"responselist");
					if (topicVO != null) {

						titleText.setText(topicVO.getTitle());
						contentText.setText(Html.fromHtml(topicVO.getContent()));
						usernameText.setText("楼主：" + topicVO.getUserName());
					}
					if (responseList != null && responseList.size() > 0) {
						// A TreeMap keyed by the parsed reply id orders replies ascending whatever
						// the server order; a repeated id keeps the last reply, and a non-numeric
						// id throws into the catch.
						Map<Long, ResponseVO> map = new TreeMap<Long, ResponseVO>();
						for (ResponseVO vo : responseList) {
							map.put(Long.parseLong(vo.getId()), vo);
						}
						for (long key : map.keySet()) {
							addResponse(map.get(key));
						}
						// Only checked when the page had replies, so an empty page never adds the
						// "get more" view.
						moreBtn();
					}
				} catch (Exception e) {
					DialogUtil.displayWarn(ShowTopicInfoActivity.this, "系统处理异常！", null);
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (proDialog == null)
				proDialog = new LoadingDialog(ShowTopicInfoActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("数据读取中...");
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Uses the current topicId, begin and length fields, so each call fetches whatever
			// page begin points to when it runs.
			BaseWsResponse response = getTopicInfoService.getChildBoardList(
					topicId, begin, length);
			return response;
		}

	}
}
