/*
 * A form for posting a new topic to one board. onCreate inflates the layout, initData reads the
 * board id from the launching intent and the user id from the session, and then click listeners
 * are attached. When the user confirms, the trimmed title and content, board id, mood, type and
 * user id are sent as form parameters through HttpCaller.upload. A status of 200 shows a success
 * dialog that closes the form, and any other result shows a failure dialog.
 */
package com.dradatro.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

public class AddTopIcActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once, when the activity instance is created, from the shared preference "bbs_add_url",
	 * with a fallback default.
	 */
	private String url = GlobalInfo.getStringSharedPre("bbs_add_url", "http://bbs.example/add.do");
	private String boardId;
	private String userId;
	private String title;
	private String content;
	/**
	 * mood is always sent as "1", and type stays "1" until the spinner listener maps a selected
	 * label to another code.
	 */
	private String mood = "1";
	private String type = "1";
	private Spinner typeSpinner;
	private ArrayAdapter typaAdapter;
	private Button cancelButton;
	private Button defineButton;
	private EditText contentEditText;
	private EditText titleEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bbs_topic_add);// 到xml文件中找
		initData();
		setListener();
	}

	private LoadingDialog proDialog = null;
	private void initData() {
		// The launching intent must carry a Bundle under "bundle" with a "boardId" entry. If the
		// bundle is missing, b is null and the next line throws.
		Bundle b = getIntent().getBundleExtra("bundle");
		boardId = b.getString("boardId");
		userId = Session.currUserVO.userId;
		this.titleEditText = (EditText)findViewById(R.id.bbs$topic_title);
		this.contentEditText = (EditText)findViewById(R.id.bbs$topic_content);
		this.cancelButton = (Button)findViewById(R.id.bbs_topic_add$cancel);
		this.defineButton = (Button)findViewById(R.id.bbs_topic_add$define);
		this.typeSpinner = (Spinner)this.findViewById(R.id.bbs$topic_type);
		// The choices come from the array resource bbs_topicType, and SpinnerXMLSelectedListener
		// turns the selected label back into a type code.
		this.typaAdapter = ArrayAdapter.createFromResource(this,
				R.array.bbs_topicType,
				android.R.layout.simple_spinner_item);
		typaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将ArrayAdapter与spinner绑定
		typeSpinner.setAdapter(typaAdapter);
		// 添加spinner的监听器SpinnerSelectedListener
		typeSpinner.setOnItemSelectedListener(new SpinnerXMLSelectedListener());
		// 设置接口的可见性 visibile 可见的、invisibile 不可见的、gone 消失的
		typeSpinner.setVisibility(View.VISIBLE);
	}
	private void setListener(){
		this.cancelButton.setOnClickListener(this);
		this.defineButton.setOnClickListener(this);
	}
	
	/**
	 * Runs synchronously inside the click handler, so the dialog appears only after upload
	 * returns. The title and content are trimmed, so input made only of spaces is sent as an empty
	 * string.
	 */
	private void OnClieck_define(){
		try{
			title = titleEditText.getText().toString().trim();
			content = contentEditText.getText().toString().trim();
			
			HttpCaller httpCaller = new HttpCaller(url);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("title", title);
			params.put("content", content);
			params.put("boardId", boardId);
			params.put("mood", mood);
			params.put("type", type);
			params.put("userId", userId);
			
			// Only the returned integer decides the outcome, and it is compared against the HTTP
			// success code 200.
			int returnValue = httpCaller.upload(params, null,"01");
			
			if(200 == returnValue){
				DialogUtil.displayWarning(AddTopIcActivity.this,
						"系统信息", "发表成功!!!", false,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only the success dialog closes the form. The failure dialogs do
								// nothing on click, so the typed text stays and the user can
								// retry.
								AddTopIcActivity.this.finish();
							}
						});
			}else{
				DialogUtil.displayWarning(AddTopIcActivity.this,
						"系统信息", "发表失败!!!", false,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
			}
		}catch(Exception e){
			// Any exception while reading fields or uploading ends in the same failure dialog as a
			// non-200 status.
			e.printStackTrace();
			DialogUtil.displayWarning(AddTopIcActivity.this,
					"系统信息", "发表失败!!!", false,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
						}
					});
		}
	}

	@Override
	public void onClick(View view) {
		
		switch(view.getId()){
		case R.id.bbs_topic_add$define:
			OnClieck_define();
			break;
		case R.id.bbs_topic_add$cancel:
			this.finish();
			break;
		
		}
		
	}
	/**
	 * 定义spinner的监听器
	 */
	class SpinnerXMLSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
			// Each known label is matched to a code from "1" to "8" by exact string comparison.
			// For example, selecting "讨论" sets type to "4". A label outside the eight known ones
			// leaves type unchanged.
			String thisText = typaAdapter.getItem(arg2).toString();// 这里的arg2，即选中Item的位置
			 
			if("随意".equals(thisText)){
				type = "1";
			}else if("原创".equals(thisText)){
				type = "2";
			}else if("灌水".equals(thisText)){
				type = "3";
			}else if("讨论".equals(thisText)){
				type = "4";
			}else if("建议".equals(thisText)){
				type = "5";
			}else if("转贴".equals(thisText)){
				type = "6";
			}else if("求助".equals(thisText)){
				type = "7";
			}else if("翻译".equals(thisText)){
				type = "8";
			}
			
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
}
