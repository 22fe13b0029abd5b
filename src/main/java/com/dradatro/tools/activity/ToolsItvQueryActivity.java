/*
 * Looks up an iTV subscription in one of two ways and shows the answer in a text view: by service
 * number to get its MAC code, or by MAC code to get its service number. The lookup runs as a
 * background web-service task. A search click reads the spinner key and the number field, stores
 * the number in queryNumStr, and starts ToolsItvQueryAsyTask. After a successful service-number
 * lookup, its showView starts hwIptvQueryGroupIdAsyncTask, which reuses that stored number to
 * fetch a group ID; groupNameAndChooseType then turns the ID into a group name and a set-top box
 * type. Each successful first lookup also registers an action whose codes depend on the billType
 * passed in the launching intent.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsIptvWsResponseParser;
import com.dradatro.tools.service.hwIptvQueryGroupIdParser;
import com.dradatro.utils.RandomSequenceName;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

import java.util.ArrayList;
import java.util.List;

public class ToolsItvQueryActivity extends BaseActivity implements View.OnClickListener {
	private Spinner queryTypeSp;						//查询类型-spinner
	private EditText queryNumEt;						//查询号码-editText
	private Button macButton;
	private TextView responseResultTv;			//响应结果-TextView
	private TextView groupIdTv;						//用户所属ID
	private TextView groupNameTv; //分组名
	private TextView chooseTypeTv; //机顶盒类型

	/**
	 * Launch extras. billType picks which action registration is sent, mainSn and regionId are
	 * sent with the CUSFAULT and OPEN registrations, and mainSn also goes into the group ID
	 * request.
	 */
	private String mainSn;
	private String regionId;
	private String billType;
	/**
	 * Number from the last search click. The group ID task reads this field, not the same-named
	 * field inside ToolsItvQueryAsyTask.
	 */
	private String queryNumStr;
	
	/**
	 * Scanned codes, each followed by a comma, for example "ab12,cd34,"; nothing in this class
	 * clears it while the activity lives.
	 */
	private StringBuffer scanCodeStore = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_itv_query);
		setModuleTitle(R.string.tools_itv_query_Title, false);
		
		scanCodeStore = new StringBuffer();
		
		Intent intent = getIntent();
		String accounts = intent.getStringExtra("accounts");
		mainSn=intent.getStringExtra("mainSn");
		regionId=intent.getStringExtra("regionId");
		billType=intent.getStringExtra("billType");
		
		//-------------------------------------------->查询类型 spinner初始化
		List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
		// The keys act as operation selectors: the empty placeholder key makes a search click show
		// a warning, "queryMac" sends the number as USERID and "queryUser" sends it as MAC.
		queryTypeList.add(new KeyValue<String, String>("", "请选择"));
		queryTypeList.add(new KeyValue<String, String>("queryMac", "业务号码"));
		queryTypeList.add(new KeyValue<String, String>("queryUser", "MAC编码"));
		queryTypeSp = (Spinner) findViewById(R.id.itv_numType$value);
		new SpinnerCreater<String>(this, queryTypeSp, queryTypeList);
		
		//查询号码 初始化
		queryNumEt = (EditText) findViewById(R.id.itv_num_et$value);
		
		// A non-empty accounts extra prefills the number and selects position 1, the
		// service-number lookup; the literal's equalsIgnoreCase returns false for null, so a
		// missing extra skips this block without an exception.
		if( !"".equalsIgnoreCase(accounts) && accounts != null){
			queryNumEt.setText(accounts);
			queryTypeSp.setSelection(1, true);
		}
		
		macButton = (Button) findViewById(R.id.itv_query_twocode_mac);
		macButton.setOnClickListener(this);
		 
		queryTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 2 is the MAC entry, the only type for which the scan button is shown;
				// any other choice hides it.
				if (position == 2) {
					macButton.setVisibility(View.VISIBLE);
				} else {
					macButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		responseResultTv = (TextView) findViewById(R.id.tools_response_num_tv);
		
		groupIdTv = (TextView) findViewById(R.id.tools_itv_query_groupid);
		groupIdTv.setVisibility(View.GONE);//默认不显示
		
		//机顶盒分组名
		groupNameTv = (TextView) findViewById(R.id.tools_itv_query_groupName);
		groupNameTv.setVisibility(View.GONE);//默认不显示

		//机顶盒类型
		chooseTypeTv = (TextView) findViewById(R.id.tools_itv_choose_type);
		chooseTypeTv.setVisibility(View.GONE);//默认不显示
		
		//返回
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		//查询
		Button  queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			// Spinner items are the KeyValue objects built in onCreate, so this cast holds, and
			// the key rather than the label is what goes to the task.
			String queryTypeStr = ((KeyValue<String, String>) queryTypeSp.getSelectedItem()).getKey();
			queryNumStr = queryNumEt.getText().toString();
			if (TextUtils.isEmpty(queryTypeStr) || TextUtils.isEmpty(queryNumStr)) {
				DialogUtil.displayWarning(this, "系统提示", "查询类型和号码  不能为空！", false, null);
			} else {
				try {
					ToolsItvQueryAsyTask task = new ToolsItvQueryAsyTask(this);
					// The task reads arguments[0] as the query type and arguments[1] as the
					// number.
					task.execute(new String[] { queryTypeStr, queryNumStr });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
		case R.id.itv_query_twocode_mac:
			onBtnScan();
			break;
			
		default:
			break;
		}
	}
	
	@SuppressLint("DefaultLocale")
	private void onBtnScan(){
		try {
			String code = null;
			// The device model string selects which scanner API is called; an exception from
			// either one ends in the warning dialog below.
			if ("Full Android on SMDKV210".equals(Build.MODEL)) {
				code = ScanServiceFacade.scan(20);
			} else {
				code = BarCodeAPI.SCAN();
			}
			if(!TextUtils.isEmpty(code)){
				// Lowercasing before the duplicate check makes "AB12" and "ab12" count as the same
				// code.
				code = code.toLowerCase();
				
				if(scanCodeStore != null){
					// A code equal to a whole stored entry is ignored, with no sound and no field
					// update.
					if(("," + scanCodeStore.toString()).indexOf("," + code + ",") < 0 ){
						TipHelper.playSound(this);

						// Each code is stored with a trailing comma so the check above matches
						// whole entries only: with store "ab12,cd34," a scan of "cd34" searches
						// ",cd34," inside ",ab12,cd34," and is skipped, while "cd3" is not found
						// and gets added.
						scanCodeStore.append(code);
						scanCodeStore.append(",");
						
						// The field gets the whole store passed through dealString with the comma
						// separator, not just the new code, so it reflects every code scanned so
						// far.
						queryNumEt.setText(StringUtil4Bill.dealString( scanCodeStore.toString() , "," ));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.displayWarning(this, "系统信息", "启动红外线扫描出现异常！", false, null);
		}
	}
	
	/**
	 * iTV查询接口服务
	 */
	private class ToolsItvQueryAsyTask extends CommonBaseAsyTask {
		/**
		 * Both are set in service and read in showView; inside this class queryNumStr shadows the
		 * activity field of the same name.
		 */
		private String queryTypeStr ="";
		private String queryNumStr = "";

		public ToolsItvQueryAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if (result != null) {
				// Status "0" is success; any other status shows the server message, or a default
				// text when that message is missing or empty.
				if ("0".equals(result.getHashMap().get("status"))) {
					
					// billType chooses the action codes: CUSFAULT and OPEN send mainSn and
					// regionId with their own code, while any other value, including null, sends
					// empty strings with the tools code.
					if("CUSFAULT".equalsIgnoreCase(billType)){
						new CommonActionRegisterAsyTask().execute(new String[]{mainSn,"ITVQUERY",
								"IDM_PDA_ANDROID_BILL_CUSFAULT",regionId});
					}else if("OPEN".equalsIgnoreCase(billType)){
						new CommonActionRegisterAsyTask().execute(new String[]{mainSn,"ITVQUERY",
								"IDM_PDA_ANDROID_BILL_OPEN",regionId});
					}else{
						new CommonActionRegisterAsyTask().execute(new String[]{"","ITVQUERY","IDM_PDA_ANDROID_TOOLS",""});
					}
					
					responseResultTv.setVisibility(View.VISIBLE);
					
					// queryTypeStr was set by service from this call's own arguments, so the
					// branch follows the type that was actually requested.
					if ("queryMac".equalsIgnoreCase(queryTypeStr)) {
						if(result.getHashMap().get("mac") != null && !"".equals(result.getHashMap().get("mac").toString())){
							responseResultTv.setText("Mac编码："+result.getHashMap().get("mac").toString());
						}else{
							responseResultTv.setText("未查询到Mac编码！");
						}
						// 用户业务帐号查询成功后，进行用户所属ID查询
						hwIptvQueryGroupIdAsyncTask queryGroupIdTask=new hwIptvQueryGroupIdAsyncTask(ToolsItvQueryActivity.this);
						queryGroupIdTask.execute(new String[]{});
					} else if ("queryUser".equalsIgnoreCase(queryTypeStr)) {
						if(result.getHashMap().get("userId") != null
								&& !"".equals(result.getHashMap().get("userId").toString())){
							responseResultTv.setText("业务号码："+result.getHashMap().get("userId").toString());
						}else{
							responseResultTv.setText("未查询到业务号码！");
						}
					}
				} else {
					String msg = "iTV查询失败！";
					if(result.getHashMap().get("message") != null
							&& !"".equals(result.getHashMap().get("message").toString())){
						msg = result.getHashMap().get("message").toString();
					}
					DialogUtil.displayWarning(ToolsItvQueryActivity.this, "系统提示", msg, false, null);
				}
			} else {
				DialogUtil.displayWarning(ToolsItvQueryActivity.this, "系统提示", "华为IPTV接口返回错误，响应对象为空！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arguments) {
			// A fresh sequence name is made for every call, sent as SEQUENCEID and logged with the
			// number.
			String generateSeqName = RandomSequenceName.getGenerateSeqName();
			queryTypeStr = arguments[0];
			queryNumStr = arguments[1];
			Logger.info("dradatro.mop", "----iTV查询--号码："+queryNumStr+"---序列号："+generateSeqName);
			BaseWsResponse response = null;
			// A type other than these two keys leaves response null, which showView reports as the
			// empty-response warning.
			if ("queryMac".equalsIgnoreCase(queryTypeStr)) {
				TemplateData ds = new TemplateData();
				ds.putString("USERID", queryNumStr);
				ds.putString("SEQUENCEID", generateSeqName);
				response = new WsCaller<BaseWsResponse>(ds, Session.currUserVO.userId,new ToolsIptvWsResponseParser()).invoke("tools_itv_queryMac");
			} else if ("queryUser".equalsIgnoreCase(queryTypeStr)) {
				TemplateData ds = new TemplateData();
				ds.putString("MAC", queryNumStr);
				ds.putString("SEQUENCEID", generateSeqName);
				response = new WsCaller<BaseWsResponse>(ds, Session.currUserVO.userId,new ToolsIptvWsResponseParser()).invoke("tools_itv_queryUser");
			}
			return response;
		}

	}
	/**
	 * 华为IPTV 用户业务查询 -- 用户所属ID查询异步请求
	 */
	private class hwIptvQueryGroupIdAsyncTask extends CommonBaseAsyTask { 
		public hwIptvQueryGroupIdAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params)  {
			String sequenceId = RandomSequenceName.getGenerateSeqName();
			
			TemplateData templateData = new TemplateData();
			// The session user ID is sent both inside the request data and as the WsCaller user.
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", mainSn);
			templateData.putString("servicesNo", queryNumStr);
			templateData.putString("sequenceId", sequenceId);
			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new hwIptvQueryGroupIdParser()).invoke("tools_itv_queryGroupId");
			return response ;
		}

		@Override
		public void showView(BaseWsResponse result) {
			// The group ID line is shown on any success status; the name and type lines appear
			// only when groupNameAndChooseType recognises a non-empty ID.
			if ("0".equalsIgnoreCase((String) result.getHashMap().get("status"))) {
				groupIdTv.setVisibility(View.VISIBLE);
				String groupId = (String) result.getHashMap().get("groupId");
				if(groupId != null && !"".equals(groupId)){
					groupIdTv.setText("用户所属ID："+groupId);
					groupNameAndChooseType(groupId); //查询分组名/机顶盒类型
				}else{
					groupIdTv.setText("未查询到用户所属ID！");
				}
			} else {
				String msg = (String) result.getHashMap().get("message");
				if (TextUtils.isEmpty(msg)) {
					// Default text used when the failure response carries no message.
					msg = "Mac编码查询成功！用户所属ID查询失败！";
				}
				DialogUtil.displayWarning(ToolsItvQueryActivity.this, "系统提示", msg, false, null);
			}
		}
	}

	/**
	 * 根据机顶盒分组查询分组内容、机顶盒型号
	 * @param groupId
	 */
	private void groupNameAndChooseType(String groupId) {
		getString(R.string.type_0);

		// Group IDs "1" and "8" map to type_1, and all other IDs from "0" to "12" map to type_0.
		// An unlisted ID hides both views instead of showing them below.
		if("0".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_0));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));
		}else if("1".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_1));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_1));

		}else if("2".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_2));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("3".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_3));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("4".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_4));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("5".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_5));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("6".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_6));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("7".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_7));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("8".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_8));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_1));

		}else if("9".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_9));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("10".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_10));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("11".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_11));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else if("12".equals(groupId)){
			groupNameTv.setText("分组名：" +getString(R.string.groupId_12));
			chooseTypeTv.setText("适用机顶盒类型：" + getString(R.string.type_0));

		}else{
			groupNameTv.setVisibility(View.GONE);
			chooseTypeTv.setVisibility(View.GONE);
			return;
		}

		// Reached only for the thirteen listed IDs; groupIdTv stays visible whichever branch ran.
		groupNameTv.setVisibility(View.VISIBLE);
		chooseTypeTv.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取扫描的返回值
	 */
	@Override
	public void onScanned(String strScan) {
		super.onScanned(strScan);
		if (!TextUtils.isEmpty(strScan)) {
			// Unlike onBtnScan, a scan delivered here replaces the field text and is neither
			// checked against nor added to scanCodeStore.
			queryNumEt.setText(strScan);
		} else {
			DialogUtil.displayWarning(this, "系统提示", "获取失败，请重试...", false, null);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 212 on its down action starts the same scan as the MAC button, whichever query
		// type is selected, and the event still goes on to the superclass.
		if (keyCode == 212 && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBtnScan();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
