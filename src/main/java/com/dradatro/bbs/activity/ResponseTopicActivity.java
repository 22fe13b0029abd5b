/*
 * Lets the user write a reply to a forum topic and post it to a server. onCreate reads the board
 * id, topic id and suggested title from the "bundle" extra, prefills the title field and wires
 * both buttons to onClick. Confirm puts the trimmed title and content, the fixed mood and type
 * values and the user id into a form map and uploads it on a background thread. A 200 status shows
 * a success dialog whose dismissal returns result code 10 with a "responseInfo" bundle; any other
 * status shows a failure dialog and keeps the screen open. Cancel finishes without result data.
 */
package com.dradatro.bbs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class ResponseTopicActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText contentEditText;
	private EditText titleEditText;
	/**
	 * title and content keep the last submitted text so the success dialog's listener can return
	 * it to the caller.
	 */
	private String boardId, topicId, content, title, reTitle, userId;
	private String mood, type;

	private Button cancelButton, defineButton;
	/**
	 * Read from shared preferences under "bbs_response_url", falling back to the built-in default
	 * when the key is unset.
	 */
	private String url = GlobalInfo.getStringSharedPre("bbs_response_url", "http://forum.example/addResponse.do");

	/**
	 * mood and type are always "1" here and are sent unchanged with every reply.
	 */
	public ResponseTopicActivity() {
		mood = "1";
		type = "1";
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_topic_response);

		initData();
		setListener();

	}

	private void initData() {

		// The caller must supply a "bundle" extra; getBundleExtra returns null otherwise and the
		// reads below would throw.
		Bundle bd = getIntent().getBundleExtra("bundle");

		boardId = bd.getString("boardId");
		topicId = bd.getString("topicId");
		reTitle = bd.getString("title");
		// Session.currUserVO must already hold the logged-in user before this screen opens.
		userId = Session.currUserVO.userId;
		titleEditText = (EditText) findViewById(R.id.bbs$topic_response_title);
		// ShowTopicInfoActivity passes "re:" plus the topic title; a null title leaves the field
		// as the layout defines it.
		if (reTitle != null) {
			titleEditText.setText(reTitle);
		}
		contentEditText = (EditText) findViewById(R.id.bbs$topic_response_content);

		cancelButton = (Button) findViewById(R.id.bbs_topic_response_add$cancel);
		defineButton = (Button) findViewById(R.id.bbs_topic_response_add$define);

	}

	private void setListener() {
		cancelButton.setOnClickListener(this);
		defineButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bbs_topic_response_add$define:
			OnClieck_define();
			break;
		case R.id.bbs_topic_response_add$cancel:
			ResponseTopicActivity.this.finish();
			break;
		default:
			break;
		}
	}

	private void OnClieck_define() {
		try {
			// Text is trimmed, but empty fields are still sent as empty strings.
			title = titleEditText.getText().toString().trim();
			content = contentEditText.getText().toString().trim();
			final HttpCaller caller = new HttpCaller(url);
			final Map<String, String> map = new HashMap<String, String>();
			map.put("boardId", boardId);
			map.put("topicId", topicId);
			map.put("title", title);
			map.put("content", content);
			map.put("mood", mood);
			map.put("type", type);
			map.put("userId", userId);
			// The reply is posted in the background; a failed post comes back as status 0.
			new AsyncTask<Void, Void, Integer>() {
				protected Integer doInBackground(Void... params) {
					try {
						return caller.upload(map, null, "01");
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
				}

				protected void onPostExecute(Integer responsePage) {
					// Only an exact 200 counts as success; the 0 returned on an exception falls
					// into the failure branch.
					if (200 == responsePage) {
						DialogUtil.displayWarning(ResponseTopicActivity.this, "系统信息", "回复成功!!!", false,
								new View.OnClickListener() {

									public void onClick(View v) {
										Intent intent = new Intent();
										Bundle bd = new Bundle();
										bd.putString("title", title);
										bd.putString("content", content);
										intent.putExtra("responseInfo", bd);
										// ShowTopicInfoActivity matches on request code 10 and the
										// presence of "responseInfo", not on this result code.
										ResponseTopicActivity.this.setResult(10,
												intent);
										ResponseTopicActivity.this.finish();
									}
								});

					} else {
						new AlertDialog.Builder(ResponseTopicActivity.this).setTitle("消息").setMessage("回复失败!!")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int whichButton) {

											}
										}).show();
					}
				}
			}.execute();
		} catch (Exception e) {
			// Catches failures while building the request on the UI thread and shows the same
			// failure message as the background path.
			e.printStackTrace();
			new AlertDialog.Builder(this).setTitle("消息").setMessage("回复失败!!")
					.setPositiveButton("OK", null).show();
		}

	}

}
