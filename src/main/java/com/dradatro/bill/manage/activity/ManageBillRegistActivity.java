/*
 * Drives a form for raising a management work order: init wires up the fields, a dictionary lookup
 * fills the type spinner, and the confirm button checks the input and submits it through a
 * web-service call. Four roles (host post, assist, auditor and reader) are each filled either by a
 * quick-pick activity or by a chain of tree lookups. That chain runs ManageGetAuditorAsyTask, then
 * showRedistributeUnitView, then ManageGetOrgByPostIdAsyTask, then showRedistributeView, and ends
 * in a people-picker activity. Every picker reports back through onActivityResult, which stores
 * the chosen name in a field and its id, type and parent id in the matching string fields. The
 * dialogs read the shared type field, so each click handler sets it before it starts a lookup.
 */
package com.dradatro.bill.manage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetTreeInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.bill.manage.service.ManageBillRegistParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.FSExplorer;
import com.dradatro.utils.SpinnerCreater;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 *发起管理工单
 */
@SuppressLint("SimpleDateFormat")
public class ManageBillRegistActivity extends BaseActivity implements OnClickListener{
	/**
	 * These fields show display names only; the ids sent on submit live in the String fields
	 * declared further down.
	 */
	private EditText readPersonnelET,								//抄送人员
							mainTitleET,								//主题
							reqCompleteDateET,						//要求完成时间
							keyWordsET,								//关键字
							textET,									//正文
							checkedPersonnelET,						//审核人员
							attachmentET,							//附件
							hostPostET;								//主办岗位
	/**
	 * Cleared and disabled whenever an auditor is filled in, by the auditor text watcher and the
	 * YWXT spinner branch, so assist and auditor never both carry a value.
	 */
	private AutoCompleteTextView assistPersonnelET;							//协办人员
	private Spinner billTypeSpinner,								//工单专业类型
						typeSpinner;								//类型
	/**
	 * Shown or hidden in pairs by the bill-type spinner: the type rows for DSJ and the auditor
	 * rows for YWXT.
	 */
	private TableRow checkedPersonnelTrTitle,						//审核人员布局标题
							 checkedPersonnelTr,						//审核人员布局
							 typeTrTitle,								//类型标题布局
							 typeTr;									//类型布局
	private RadioButton radioBtnCommon,								//一般标识
							radioBtnUrgent;							//紧急标识
	private Button hostPostBtn,										//主办岗位按钮
						assistPersonnelBtn,								//协办人员按钮
						checkedPersonnelBtn,							//审核人员按钮
						readPersonnelBtn,								//抄送人员按钮
						attachmentBtn;								//添加附件按钮
	
	/**
	 * Second-level dialog listing posts; confirming it also dismisses unitFormDialog underneath
	 * it.
	 */
	private CustomDialog formDialog;									//弹出自定义对话框
	/**
	 * First-level dialog built from the current user's units and posts. onActivityResult dismisses
	 * both dialogs when a picker returns RESULT_OK.
	 */
	private CustomDialog unitFormDialog;								//部门弹出对话框
	/**
	 * Layout sizes for the TableRows and LinearLayouts that the two dialogs build in code.
	 */
	private int WC = TableRow.LayoutParams.WRAP_CONTENT,
		  				FP = TableRow.LayoutParams.FILL_PARENT;					//定义控件在View里所占的尺寸
	/**
	 * Checkboxes of the current formDialog; onClick uses this list to keep at most one box
	 * checked.
	 */
	private List<CheckBox> checkboxs = new ArrayList<CheckBox>();		//定义复选框组
	/**
	 * Checkboxes of the current unitFormDialog, kept single-select by onClick in the same way as
	 * checkboxs.
	 */
	private List<CheckBox> firstCheckboxs = new ArrayList<CheckBox>();//定义复选框组 
	/**
	 * The id, type and parent-id fields stay null until a picker sets them or a setEmpty method
	 * resets them to "". type names the role being picked ("hostPost", "assistPersonnel",
	 * "checkedPersonnel" or "readPersonnel"), and the dialogs read it to decide which checkboxes
	 * to show. whichBillTypeChoose is "" until the spinner callback first runs.
	 */
	private String mainPostId,					//主办岗位ID
						mainPostType,				//主办岗位Type
						comainPostId,					//协办岗位ID
						comainPostType,				//协办岗位Type
						auditParentId,				//审核人员父ID
						auditId,						//审核人员ID
						auditType,					//审核人员Type
						readerId,						//抄送人员ID
						readerName,					//抄送人员name
						readerType,					//抄送人员Type
						type="",						//哪个TR参数的类型
						whichBillTypeChoose="",		//选择哪个工单：DSJ倒三角，YWXT运维协同工单
						specialty="";					//工单类型（专业名称）
	/**
	 * Collects billText for one submit and is reset with setLength(0) right after it is read, so
	 * submits never share content.
	 */
	private StringBuffer buffer=new StringBuffer();		//创建线程安全的buffer
	private String readerParentId,			//抄送人父ID
						mainPostParentId,		//主办岗位父ID
						comainPostParentId;		//协办岗位父ID
	/**
	 * Action string that dynamicReceiver filters on; it must match the broadcast that delivers a
	 * chosen file path.
	 */
	private static final String DYNAMICACTION = "njupt.zhb.sendpath";	//自定义处理的广播接受消息名
	/**
	 * Set from the "path" extra of the broadcast; starts empty.
	 */
	private String picPath="";										//图片路径
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.bill_manage_regist);
		setModuleTitle(R.string.bill_manage_title, false);
			//动态
			IntentFilter filter_dynamic = new IntentFilter();  
			filter_dynamic.addAction(DYNAMICACTION);//只有持有相同的action的接受者才能接收此广播
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app;
			// dynamicReceiver unregisters itself after its first matching message.
			registerReceiver(dynamicReceiver, filter_dynamic, RECEIVER_NOT_EXPORTED);//注册自定义动态消息广播接收器    
		// Starts loading the DSJ type dictionary; its result fills typeSpinner, which init assigns
		// synchronously in this same onCreate.
		new ManageBillGetDsjTypeAsyTask(this).execute();
		init();
	}

	private void init() {
		// Optional extras that prefill the title and body; a missing extra gives null, and
		// setText(null) leaves the field empty.
		String title=this.getIntent().getStringExtra("title");
		String text=this.getIntent().getStringExtra("text");
		
		   // Fetched ahead of the spinner listener, which reads and clears this field.
		   checkedPersonnelET=(EditText) this.findViewById(R.id.bill_manage_checkedPersonnel);
		billTypeSpinner=(Spinner) this.findViewById(R.id.bill_manage_billType);
	    List<KeyValue<String,String>>billTypeSpinnerList=new ArrayList<KeyValue<String,String>>();
	    // Keys are sent as specialty on submit, and the listener below compares against these same
	    // literals to pick DSJ or YWXT.
	    billTypeSpinnerList.add(new KeyValue<String,String>("39938DCFA54B0C3436DFE5B9266F8FDF","倒三角支撑工单"));
	    billTypeSpinnerList.add(new KeyValue<String,String>("256D6E9E97B25B1D5661C4519FD45717","运维工作协同单"));
	    new SpinnerCreater<KeyValue<String,String>>(this,billTypeSpinner,billTypeSpinnerList);
		// Spinner delivers the initial selection callback after layout rather than during
		// registration, so typeTr, checkedPersonnelTr and assistPersonnelET, assigned later in
		// init, are set when it first runs.
		billTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				specialty=((KeyValue<String, String>)billTypeSpinner.getSelectedItem()).getKey();
				// DSJ hides the auditor rows and wipes the auditor text and ids. Clearing the text
				// also fires the auditor text watcher with count 0, which enables assist as well.
				if("39938DCFA54B0C3436DFE5B9266F8FDF".equalsIgnoreCase(specialty)){
					whichBillTypeChoose = "DSJ";
					typeTrTitle.setVisibility(View.VISIBLE);
					typeTr.setVisibility(View.VISIBLE);
					
					checkedPersonnelTrTitle.setVisibility(View.GONE);
					checkedPersonnelTr.setVisibility(View.GONE);
					checkedPersonnelET.setText("");
					
					auditId = "";
					auditType = "";
					auditParentId="";
					assistPersonnelET.setEnabled(true);
				}else if("256D6E9E97B25B1D5661C4519FD45717".equalsIgnoreCase(specialty)){
					whichBillTypeChoose = "YWXT";
					typeTrTitle.setVisibility(View.GONE);
					typeTr.setVisibility(View.GONE);
					
					checkedPersonnelTrTitle.setVisibility(View.VISIBLE);
					checkedPersonnelTr.setVisibility(View.VISIBLE);
					//若审核人员非空，则置协办人员为空，并禁用该控件
					String auditorName=checkedPersonnelET.getText().toString();
					if(!TextUtils.isEmpty(auditorName)){
						assistPersonnelET.setText("");
						assistPersonnelET.setEnabled(false);
						
						comainPostId="";
						comainPostType="";
						comainPostParentId="";
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});
		
		
		mainTitleET=(EditText) this.findViewById(R.id.bill_manage_mainTitle);
		mainTitleET.setText(title);
		radioBtnCommon=(RadioButton) this.findViewById(R.id.bill_manage_radio_common);
		radioBtnCommon.setChecked(true);
		radioBtnUrgent=(RadioButton) this.findViewById(R.id.bill_manage_radio_urgent);
		reqCompleteDateET=(EditText) this.findViewById(R.id.bill_manage_reqCompleteDate);
	    // Attaches a date picker to the field that writes dates in yyyy-MM-dd form; the submit
	    // check only requires the field to be non-empty.
	    new DateTimeDialog(this, reqCompleteDateET, "yyyy-MM-dd");
		
		typeSpinner=(Spinner) this.findViewById(R.id.bill_manage_type_spinner);
		typeTrTitle=(TableRow) this.findViewById(R.id.bill_manage_type_tr_title);
		typeTr=(TableRow) this.findViewById(R.id.bill_manage_type_tr);
		keyWordsET=(EditText) this.findViewById(R.id.bill_manage_keyWords);
		textET=(EditText) this.findViewById(R.id.bill_manage_text);
		textET.setText(text);
		hostPostET=(EditText) this.findViewById(R.id.bill_manage_hostPost);
		hostPostET.setOnClickListener(this);
		// Not focusable, so a tap reaches onClick and starts the tree lookup instead of opening
		// the keyboard; the same pattern holds for the other pick fields.
		hostPostET.setFocusable(false);
		TextView  tv1 = (TextView) this.findViewById(R.id.bill_manage_hostPost_fast);
		tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv1.setOnClickListener(this);
		hostPostBtn=(Button) this.findViewById(R.id.bill_manage_hostPost_Btn);
		hostPostBtn.setOnClickListener(this);
		// Hidden, but still registered with onClick, which has no case for its id.
		hostPostBtn.setVisibility(View.GONE);	//主办岗位按钮隐藏
		
		assistPersonnelET=(AutoCompleteTextView) this.findViewById(R.id.bill_manage_assistPersonnel);
		assistPersonnelET.setOnClickListener(this);
		assistPersonnelET.setFocusable(false);
		TextView  tv_assistPersonnel = (TextView) this.findViewById(R.id.bill_manage_assistPersonnel_fast);
		tv_assistPersonnel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_assistPersonnel.setOnClickListener(this);
		assistPersonnelBtn=(Button) this.findViewById(R.id.bill_manage_assistPersonnel_Btn);
		assistPersonnelBtn.setOnClickListener(this);
		assistPersonnelBtn.setVisibility(View.GONE);//隐藏
		
		checkedPersonnelET.setOnClickListener(this);
		checkedPersonnelET.setFocusable(false);
		// count is the number of characters that replaced the old text. Setting "abc" on an empty
		// field gives count 3, which clears and locks assist and wipes its ids. Setting "" gives
		// count 0, which enables assist again.
		checkedPersonnelET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("变化后:"+s+";"+start+";"+before+";"+count);
				if(count!=0){
					assistPersonnelET.setText("");
					assistPersonnelET.setEnabled(false);
					
					comainPostId="";
					comainPostType="";
					comainPostParentId="";
				}else{
					assistPersonnelET.setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		TextView  tvCheckedPersonnel = (TextView) this.findViewById(R.id.bill_manage_checkedPersonnel_fast);
		tvCheckedPersonnel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvCheckedPersonnel.setOnClickListener(this);
		checkedPersonnelBtn=(Button) this.findViewById(R.id.bill_manage_checkedPersonnel_Btn);
		checkedPersonnelBtn.setOnClickListener(this);
		checkedPersonnelBtn.setVisibility(View.GONE);//隐藏
		checkedPersonnelTrTitle=(TableRow)this.findViewById(R.id.bill_manage_checkedPersonnel_tr_title);
		checkedPersonnelTr=(TableRow) this.findViewById(R.id.bill_manage_checkedPersonnel_tr);
		readPersonnelET=(EditText) this.findViewById(R.id.bill_manage_readPersonnel);
		readPersonnelET.setOnClickListener(this);
		readPersonnelET.setFocusable(false);
		TextView  readperson = (TextView) this.findViewById(R.id.bill_manage_readPersonnel_fast);
		readperson.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		readperson.setOnClickListener(this);
		readPersonnelBtn=(Button) this.findViewById(R.id.bill_manage_readPersonnel_Btn);
		readPersonnelBtn.setOnClickListener(this);
		readPersonnelBtn.setVisibility(View.GONE);
		
		attachmentET=(EditText) this.findViewById(R.id.bill_manage_attachment);
		attachmentET.setFocusable(false);
		attachmentBtn=(Button) this.findViewById(R.id.bill_manage_attachment_Btn);
		attachmentBtn.setOnClickListener(this);
		// Attachment field and button start hidden; the button would open FSExplorer, and the path
		// comes back through dynamicReceiver.
		attachmentET.setVisibility(View.GONE);
		attachmentBtn.setVisibility(View.GONE);

		//主办岗位置空
		TextView  tvHostPostSetEmpty = (TextView) this.findViewById(R.id.bill_manage_hostPost_setEmpty);
		tvHostPostSetEmpty.setOnClickListener(this);
		tvHostPostSetEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		//协办人员置空
		TextView  tvAssistSetEmpty = (TextView) this.findViewById(R.id.bill_manage_assistPersonnel_setEmpty);
		tvAssistSetEmpty.setOnClickListener(this);
		tvAssistSetEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		//审核人员置空
		TextView  tvCheckedSetEmpty = (TextView) this.findViewById(R.id.bill_manage_checkedPersonnel_setEmpty);
		tvCheckedSetEmpty.setOnClickListener(this);
		tvCheckedSetEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//抄送人员置空
		TextView  tvReadSetEmpty = (TextView) this.findViewById(R.id.bill_manage_readPersonnel_setEmpty);
		tvReadSetEmpty.setOnClickListener(this);
		tvReadSetEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		// The shared title-bar search button is reused as the submit button, with its own image.
		Button comfirn=(Button)this.findViewById(R.id.sys_search);
		comfirn.setVisibility(View.VISIBLE);
		comfirn.setBackgroundResource(R.drawable.bill_comfirn);//修改图片
		comfirn.setOnClickListener(this);
			Button cancel=(Button)this.findViewById(R.id.sys$btn_return);
			cancel.setOnClickListener(this);
	}
	
	/**
	 * 获取倒三角支撑工单的类型字典
	 */
	private class ManageBillGetDsjTypeAsyTask extends CommonBaseAsyTask {
		
		public ManageBillGetDsjTypeAsyTask(Activity activity){
			this.activity=activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null){
				if("0".equals(resultResponse.getHashMap().get("status"))){
					List<ItemInfoVO> itemVOList=(List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
					List<KeyValue<String,String>>typeList=new ArrayList<KeyValue<String,String>>();
					for (int i = 0; i < itemVOList.size(); i++) {
					     typeList.add(new KeyValue<String,String>(itemVOList.get(i).getItemCode(),itemVOList.get(i).getItemValue()));
					}
					new SpinnerCreater<KeyValue<String,String>>(activity,typeSpinner,typeList);
				}else{
					String errorMsg="";
					if(resultResponse.getHashMap().get("message")!=null){
						errorMsg=(String) resultResponse.getHashMap().get("message");
					}else{
						errorMsg="倒三角支撑工单获取类型失败，请查看字典‘IDD_MANAGE_DSJ_COTYPE’是否正确";
					}
					DialogUtil.displayWarning(activity, "系统提示",errorMsg, false, null);
				}
			}else{
				DialogUtil.displayWarning(activity, "系统提示","获取倒三角支撑工单类型失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData=new TemplateData();
			// The dictionary code sent in the request, which the server uses to return the DSJ
			// types.
			templateData.putString("DictionaryCode", "IDD_MANAGE_DSJ_COTYPE");
			WsCaller<TemplateData> call=new WsCaller<TemplateData>(templateData,Session.currUserVO.userId,new GetItemInfoParser());
			BaseWsResponse response=call.invoke("getItemInfo");
			return response;
		}
	}
	
	/**
	 * Fetches the org entries tied to the current user and passes a non-empty list to
	 * showRedistributeUnitView. All four tree-pick fields start here; type has already been set by
	 * onClick.
	 */
	private class ManageGetAuditorAsyTask extends CommonBaseAsyTask {
		
		public ManageGetAuditorAsyTask(Activity activity){
			this.activity=activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse==null){
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","获取组织结构失败！", false, null);
				return;
			}
			if("0".equals(resultResponse.getHashMap().get("status"))){
				List<OrgTreeVO> orgTreeList=(List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");
				// An empty or missing list stops the chain with a warning instead of opening an
				// empty dialog.
				if(orgTreeList!=null&&orgTreeList.size()>0){
					showRedistributeUnitView(orgTreeList);
				}else{
					DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","获取组织结构为空！", false, null);
				}
			}else{
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示", "获取组织结构失败！"+mesg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("UserId", Session.currUserVO.userId);
			
			WsCaller<TemplateData> call = new  WsCaller<TemplateData>(templateData,Session.currUserVO.userId,new GetTreeInfoParser());
			BaseWsResponse response = call.invoke("manage_getPostByUserId");
			return response;
		}
	}
	
	/**
	 * @Description 显示重新分配
	 */
	public void showRedistributeUnitView(final List<OrgTreeVO> orgTreeList) {
		boolean hasPost=false;
		// A list of exactly one UNIT skips the dialog and loads that unit's subtree directly. With
		// any other shape the dialog lists every non-USER entry, so [UNIT A] goes straight to the
		// lookup while [UNIT A, POST B] opens the dialog.
		if(orgTreeList==null||orgTreeList.size()!=1||!"UNIT".equalsIgnoreCase(orgTreeList.get(0).getOrgType())){
			unitFormDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
			unitFormDialog.setTitle("请选择");
			unitFormDialog.setDescHeight(700);
			TableLayout tl = (TableLayout) unitFormDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
			firstCheckboxs.clear();
			for (int i = 0; i < orgTreeList.size(); i++) {
				if (!orgTreeList.get(i).getOrgType().equals("USER")) {
					TableRow tb = new TableRow(this);
					LinearLayout ll=new LinearLayout(this);
					tb.setTag(orgTreeList.get(i));
					CheckBox box = new CheckBox(this);
					TextView tv = new TextView(this);
					// Tapping a row loads that entry's subtree, tagged POST or UNIT. Any other org
					// type passes "", for which showView opens nothing on success.
					tb.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							OrgTreeVO orgVO = (OrgTreeVO) v.getTag();
							String postType="";
							if("POST".equalsIgnoreCase(orgVO.getOrgType())){
								postType="POST";
							}else if("UNIT".equalsIgnoreCase(orgVO.getOrgType())){
								postType="UNIT";
							}
							new ManageGetOrgByPostIdAsyTask(ManageBillRegistActivity.this,orgVO,postType).execute();
						}
					});
					box.setButtonDrawable(this.getResources().getDrawable(R.drawable.mycheck_selection));
					box.setTag(orgTreeList.get(i));
					// Boxes start invisible. Only POST rows while picking "hostPost" make them
					// visible and set hasPost, so the other roles can pick only by tapping rows.
					box.setVisibility(View.INVISIBLE);
					if("POST".equals(orgTreeList.get(i).getOrgType())){
						// Posts show their parent org name in brackets, so posts with the same
						// name under different units can be told apart.
						tv.setText(orgTreeList.get(i).getOrgName()+"("+orgTreeList.get(i).getParentOrgName()+")");
					}else{
						tv.setText(orgTreeList.get(i).getOrgName());
					}
					tv.setTextSize(20);
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setTextColor(getResources().getColor(R.color.white));
					firstCheckboxs.add(box);
					ll.addView(box);
					if(type.equalsIgnoreCase("hostPost")&&"POST".equals(orgTreeList.get(i).getOrgType())){
						hasPost=true;
						box.setVisibility(View.VISIBLE);//按钮显示出来
					}
					ll.addView(tv);
					tb.addView(ll, new TableRow.LayoutParams(FP, WC));
					tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
				}
			}
			
			// A confirm button is added only when some box is visible. The boxes go to the
			// activity's onClick, whose loop leaves only the clicked box checked.
			if(hasPost){
				for(int i=0;i<firstCheckboxs.size();i++){
					firstCheckboxs.get(i).setOnClickListener(this);
				}
				//设置顺序是先保存，后返回
				unitFormDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {
				@Override
					public void onClick(View v) {
					// Copies the checked post into the host-post field and ids. A click on a box
					// leaves only that box checked, so one post is taken.
					for (int i = 0; i < firstCheckboxs.size(); i++) {
						if(firstCheckboxs.get(i).isChecked()&&type.equalsIgnoreCase("hostPost")){
							hostPostET.setText(((OrgTreeVO) firstCheckboxs.get(i).getTag()).getOrgName());
							mainPostId=((OrgTreeVO) firstCheckboxs.get(i).getTag()).getOrgId();
							mainPostType=((OrgTreeVO) firstCheckboxs.get(i).getTag()).getOrgType();
							mainPostParentId=((OrgTreeVO) firstCheckboxs.get(i).getTag()).getParentOrgId();
						}
					}
					firstCheckboxs.clear();
				}
			});
			}
			unitFormDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
				@Override
				public void onClick(View v) {
					firstCheckboxs.clear();
				}
			});
			unitFormDialog.show();
		}else{
			new ManageGetOrgByPostIdAsyTask(this,orgTreeList.get(0),"UNIT").execute();
		}
	}
	/**
	 * Loads the subtree under one org entry using its ORGID and TREECODE. POST results go straight
	 * to the people picker, and UNIT results open the post dialog.
	 */
	private class ManageGetOrgByPostIdAsyTask extends CommonBaseAsyTask {
		private OrgTreeVO orgVO;
		private String postType;
		
		public ManageGetOrgByPostIdAsyTask(Activity activity,OrgTreeVO orgVO,String postType){
			this.activity=activity;
			this.orgVO=orgVO;
			this.postType=postType;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// msg labels the warnings as post or department from postType; for any other value it
			// stays "".
			String msg="";
			if("POST".equalsIgnoreCase(postType)){
				msg="岗位";
			}else if("UNIT".equalsIgnoreCase(postType)){
				msg="部门";
			}
			if(resultResponse==null){
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","获取"+msg+"失败！", false, null);
				return;
			}
			if("0".equals(resultResponse.getHashMap().get("status"))){
				List<OrgTreeVO> orgTreeList=(List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");
				if(orgTreeList!=null&&orgTreeList.size()>0){
					// Keeps only USER entries whose parent is the entry that was tapped. For a
					// post P1 with results [USER u1 under P1, USER u2 under P9], the list becomes
					// [u1].
					List<OrgTreeVO> forUserList=new ArrayList<OrgTreeVO>();
					for(int i=0;i<orgTreeList.size();i++){
						String parentOrgId=orgTreeList.get(i).getParentOrgId();
						if(orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(orgVO.getOrgId())){
							forUserList.add(orgTreeList.get(i));
						}
					}
					if("POST".equalsIgnoreCase(postType)){
						Intent intent=new Intent(ManageBillRegistActivity.this,ManageBillRegistForPeopleActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("type",ManageBillRegistActivity.this.type);
						b.putSerializable("post",orgVO.getOrgName());
						b.putSerializable("forUserList",(Serializable) forUserList);
						intent.putExtra("bundle",b);
						// The people picker gets the role, post name and users and answers through
						// onActivityResult. The same request code is used by every picker launch
						// in this class.
						ManageBillRegistActivity.this.startActivityForResult(intent,20141205);
					}else if("UNIT".equalsIgnoreCase(postType)){
						// Passes the whole returned list; showRedistributeView lists its posts and
						// finds users under them from the same list.
						showRedistributeView(orgTreeList);
					}
				}else{
					DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","获取"+msg+"为空！", false, null);
				}
			}else{
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示", "获取"+msg+"失败！"+mesg, false, null);
			}
		}
	
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("ORGID", orgVO.getOrgId());
			templateData.putString("TREECODE", orgVO.getTreeCode());
			
			WsCaller<TemplateData> call = new  WsCaller<TemplateData>(templateData,Session.currUserVO.userId,new GetTreeInfoParser());
			BaseWsResponse response = call.invoke("manage_getOrgByPostId");
			return response;
		}
	}
	
	/**
	 * @Description 显示重新分配
	 */
	public void showRedistributeView(final List<OrgTreeVO> orgTreeList) {
		// checkboxs is cleared first, so it holds only this dialog's boxes; its confirm and cancel
		// buttons empty it again.
		formDialog = new CustomDialog(ManageBillRegistActivity.this, R.layout.bill_manage_orgtree_item);
		// Tapping a post row filters USER entries from the list already held and sends no new
		// request. Posts with no users show a warning instead of opening the picker.
		formDialog.setTitle("点击岗位获取下级人员");
		formDialog.setDescHeight(700);
		TableLayout tl = (TableLayout) formDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
		checkboxs.clear();
		for (int i = 0; i < orgTreeList.size(); i++) {
			if("POST".equalsIgnoreCase(orgTreeList.get(i).getOrgType())){
				TableRow tb = new TableRow(ManageBillRegistActivity.this);
				LinearLayout ll=new LinearLayout(ManageBillRegistActivity.this);
				tb.setTag(orgTreeList.get(i));
				CheckBox box = new CheckBox(ManageBillRegistActivity.this);
				TextView tv = new TextView(ManageBillRegistActivity.this);
				tb.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						OrgTreeVO postVO=(OrgTreeVO) v.getTag();
						String postId=postVO.getOrgId();
						
						boolean hasUser=false;
						List<OrgTreeVO> forUserList=new ArrayList<OrgTreeVO>();
						for(int i=0;i<orgTreeList.size();i++){
							String parentOrgId=orgTreeList.get(i).getParentOrgId();
							if(orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(postId)){
								hasUser=true;
								forUserList.add(orgTreeList.get(i));
							}
						}
						if(hasUser){
							Intent intent=new Intent(ManageBillRegistActivity.this,ManageBillRegistForPeopleActivity.class);
							Bundle b=new Bundle();
							b.putSerializable("type",type);
							b.putSerializable("forUserList",(Serializable) forUserList);
							intent.putExtra("bundle",b);
							ManageBillRegistActivity.this.startActivityForResult(intent,20141205);
						}else{
							DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","该岗位下无配置人员", false, null);
						}
					}
					});
				box.setButtonDrawable(this.getResources().getDrawable(R.drawable.mycheck_selection));
				box.setTag(orgTreeList.get(i));
				box.setVisibility(View.INVISIBLE);
				// Boxes are visible only while picking "hostPost", so the confirm button can set
				// only the host post.
				if(type.equalsIgnoreCase("hostPost")){
				  	box.setVisibility(View.VISIBLE);//按钮显示出来
				}
				tv.setText(orgTreeList.get(i).getOrgName()+"("+orgTreeList.get(i).getParentOrgName()+")");
				tv.setTextSize(20);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTextColor(ManageBillRegistActivity.this.getResources().getColor(R.color.white));
				checkboxs.add(box);
				ll.addView(box);
				ll.addView(tv);
				tb.addView(ll, new TableRow.LayoutParams(FP, WC));
				tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
			}
		}
		for(int i=0;i<checkboxs.size();i++){
			checkboxs.get(i).setOnClickListener(this);
		}
		//设置顺序是先保存，后返回
		formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < checkboxs.size(); i++) {
					if(checkboxs.get(i).isChecked()&&type.equalsIgnoreCase("hostPost")){
						hostPostET.setText(((OrgTreeVO) checkboxs.get(i).getTag()).getOrgName());
						mainPostId=((OrgTreeVO) checkboxs.get(i).getTag()).getOrgId();
						mainPostType=((OrgTreeVO) checkboxs.get(i).getTag()).getOrgType();
						mainPostParentId=((OrgTreeVO) checkboxs.get(i).getTag()).getParentOrgId();
					}
				}
				checkboxs.clear();
				// Confirming closes the first-level dialog as well, leaving the form on screen.
				if(unitFormDialog!=null&&unitFormDialog.isShowing()){
					unitFormDialog.dismiss();
				}
			}
		});
		formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkboxs.clear();
			}
		});
		formDialog.show();
	}
	
	/**
	 * Handles every view registered with this activity, including dialog checkboxes whose ids
	 * match no case. Fast-pick cases set type and open ManageBillChooseFastActivity. Tree-pick
	 * cases set type, and for all roles except host post clear the current value first. After the
	 * switch, a loop enforces single selection in both checkbox lists.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:{
			finish();
		}break;
		case R.id.bill_manage_hostPost_fast:{//快速选择 主办岗位
			type = "hostPost";
			Intent intentChooseFastHost=new Intent(this,ManageBillChooseFastActivity.class);
			intentChooseFastHost.putExtra("type",type);
			startActivityForResult(intentChooseFastHost,20141205);
		}break;
		case R.id.bill_manage_hostPost_setEmpty: {
			setEmptyHostPost();
		}break;
		case R.id.bill_manage_hostPost:{
			type = "hostPost";
			new ManageGetAuditorAsyTask(this).execute();
		}break;
		case R.id.bill_manage_checkedPersonnel_fast: {//快速选择 审核人员
			type="checkedPersonnel";
			Intent intentChooseFastChecked=new Intent(this,ManageBillChooseFastActivity.class);
			intentChooseFastChecked.putExtra("type",type);
			startActivityForResult(intentChooseFastChecked,20141205);
		}break;
		case R.id.bill_manage_checkedPersonnel_setEmpty: {
			setEmptyCheckedPersonnel();
		}break;
		case R.id.bill_manage_checkedPersonnel: {
			type = "checkedPersonnel";
			setEmptyCheckedPersonnel();
			new ManageGetAuditorAsyTask(this).execute();
		}break;
		case R.id.bill_manage_assistPersonnel_fast: {//快速选择 协办人员
			type = "assistPersonnel";
			Intent intentChooseFast=new Intent(this,ManageBillChooseFastActivity.class);
			intentChooseFast.putExtra("type",type);
			startActivityForResult(intentChooseFast,20141205);
		}break;
		case R.id.bill_manage_assistPersonnel_setEmpty: {
			setEmptyAssistPersonnel();
		}break;
		case R.id.bill_manage_assistPersonnel: {
			type = "assistPersonnel";
			setEmptyAssistPersonnel();
			new ManageGetAuditorAsyTask(this).execute();
		}break;
		case R.id.bill_manage_readPersonnel_fast: {//快速选择 抄送人员
			type="readPersonnel";
			Intent intentChooseFastRead=new Intent(this,ManageBillChooseFastActivity.class);
			intentChooseFastRead.putExtra("type",type);
			startActivityForResult(intentChooseFastRead,20141205);
		}break;
		case R.id.bill_manage_readPersonnel_setEmpty: {
			setEmptyReadPersonnel();
		}break;
		case R.id.bill_manage_readPersonnel: {
			type = "readPersonnel";
			setEmptyReadPersonnel();
			new ManageGetAuditorAsyTask(this).execute();
		}break;
		case R.id.bill_manage_attachment_Btn:{//打开文件浏览器选择附件

			Intent intent = new Intent(ManageBillRegistActivity.this, FSExplorer.class);
			startActivity(intent);
			
		}break;
		// Checks title, completion date, body and host post in that order and stops at the first
		// empty one. Assist, auditor, reader and keywords are optional.
		case R.id.sys_search: {//确定按钮
			String title=mainTitleET.getText().toString();
			if(TextUtils.isEmpty(title)){
				DialogUtil.displayWarning(this, "系统提示","请填入“工单主题”！", false, null);
				return;
			}
			
			String reqCompleteDate=reqCompleteDateET.getText().toString();
			if(TextUtils.isEmpty(reqCompleteDate)){
				DialogUtil.displayWarning(this, "系统提示","请填入“工单要求完成时间”！", false, null);
				return;
			}
			
			String text=textET.getText().toString();
			if(TextUtils.isEmpty(text)){
				DialogUtil.displayWarning(this, "系统提示","请填入“正文”！", false, null);
				return;
			}
			
			String hostPost=hostPostET.getText().toString();
			if(TextUtils.isEmpty(hostPost)){
				DialogUtil.displayWarning(this, "系统提示","请填入“主办岗位”！", false, null);
				return;
			}
			//紧急程度
			String urgent="0";
			if(radioBtnCommon.isChecked()){
				urgent="0";
			}else if(radioBtnUrgent.isChecked()){
				urgent="1";
			}
			
			TemplateData templateData=new TemplateData();
			templateData.putString("pTransition", "IDR_SVR_MANAGE_FILLBILL");
			templateData.putString("pAction", "RECEPT");
			templateData.putString("specialty", specialty);
							
			templateData.putString("receptorId", Session.currUserVO.userId);
			templateData.putString("receptorPostId", Session.currUserVO.postId);
			
			templateData.putString("auditId", auditId);
			templateData.putString("auditType", auditType);
			templateData.putString("auditParentId", auditParentId);
			
			templateData.putString("mainPostId", mainPostId);
			templateData.putString("mainPostType", mainPostType);
			templateData.putString("mainPostParentId", mainPostParentId);
			
			templateData.putString("comainPostId", comainPostId);
			templateData.putString("comainPostType", comainPostType);
			templateData.putString("comainPostParentId", comainPostParentId);
			
			templateData.putString("readerId", readerId);
			templateData.putString("readerName", readerName);
			templateData.putString("readerType", readerType);
			templateData.putString("readerParentId", readerParentId);
			
			templateData.putString("title", title);
			templateData.putString("finishTime", reqCompleteDate);
			// DSJ also needs a type from typeSpinner. The check runs before anything is appended,
			// so an early return leaves buffer empty. If whichBillTypeChoose is still "", neither
			// branch runs and billText is sent as "".
			if("DSJ".equalsIgnoreCase(whichBillTypeChoose)){//获取倒三角类型
				if(typeSpinner.getSelectedItem()==null){
					DialogUtil.displayWarning(this, "系统提示","请选择“类型”！", false, null);
					return;
				}
				String coTypeCode=((KeyValue<String,String>)typeSpinner.getSelectedItem()).getKey();
				// billText is a JSON array of fieldID, fieldName and fieldValue objects. Only
				// keywords and body pass through escapeJson. The unit name, user name, urgency,
				// date and type code are inserted as they are.
				buffer.append("[{\"fieldID\":\"draftDepartment\",\"fieldName\":\"拟稿部门\",\"fieldValue\":\"").append(Session.currUserVO.unitName).append("\"},")
				.append("{\"fieldID\":\"constitutePerson\",\"fieldName\":\"发起人\",\"fieldValue\":\"").append(Session.currUserVO.userName).append("\"},")
				.append("{\"fieldID\":\"urgent\",\"fieldName\":\"级别\",\"fieldValue\":\"").append(urgent).append("\"},")
				.append("{\"fieldID\":\"finishTime\",\"fieldName\":\"工单要求完成时间\",\"fieldValue\":\"").append(reqCompleteDate).append("\"},")
				.append("{\"fieldID\":\"coType\",\"fieldName\":\"类型\",\"fieldValue\":\"").append(coTypeCode).append("\"},")
				.append("{\"fieldID\":\"keywords\",\"fieldName\":\"关键字\",\"fieldValue\":\"").append(escapeJson(keyWordsET.getText())).append("\"},")
				.append("{\"fieldID\":\"mainBody\",\"fieldName\":\"正文\",\"fieldValue\":\"").append(escapeJson(text)).append("\"}]");
				System.out.println("buffer.toString():"+buffer.toString());
			}else if("YWXT".equalsIgnoreCase(whichBillTypeChoose)){//运维协同
				// Same layout as the DSJ text but without the coType entry.
				buffer.append("[{\"fieldID\":\"draftDepartment\",\"fieldName\":\"拟稿部门\",\"fieldValue\":\"").append(Session.currUserVO.unitName).append("\"},")
				.append("{\"fieldID\":\"constitutePerson\",\"fieldName\":\"发起人\",\"fieldValue\":\"").append(Session.currUserVO.userName).append("\"},")
				.append("{\"fieldID\":\"urgent\",\"fieldName\":\"级别\",\"fieldValue\":\"").append(urgent).append("\"},")
				.append("{\"fieldID\":\"finishTime\",\"fieldName\":\"工单要求完成时间\",\"fieldValue\":\"").append(reqCompleteDate).append("\"},")
				.append("{\"fieldID\":\"keywords\",\"fieldName\":\"关键字\",\"fieldValue\":\"").append(escapeJson(keyWordsET.getText())).append("\"},")
				.append("{\"fieldID\":\"mainBody\",\"fieldName\":\"正文\",\"fieldValue\":\"").append(escapeJson(text)).append("\"}]");
				System.out.println("buffer.toString():"+buffer.toString());
			}
			templateData.putString("billText",buffer.toString());
			// Emptied at once so the next submit builds billText from scratch.
			buffer.setLength(0);
			
			new ManageBillRegistAsyTask(this,templateData).execute();
		}break;
		default:break;
	}
		/**
		 * 只选中被点击的那个CheckBox，其余取消选中
		 */
		for (int i = 0; i < checkboxs.size(); i++) {
			if (v == checkboxs.get(i)) {
				checkboxs.get(i).setChecked(true);
			} else {
				checkboxs.get(i).setChecked(false);
			}
		}
		for (int i = 0; i < firstCheckboxs.size(); i++) {
			if (v == firstCheckboxs.get(i)) {
				firstCheckboxs.get(i).setChecked(true);
			} else {
				firstCheckboxs.get(i).setChecked(false);
			}
		}
	}
	
	/**
	 * 抄送人员置空
	 */
	private void setEmptyReadPersonnel() {
		// Resets the reader ids to "", not null, so a later submit sends empty strings for them.
		readPersonnelET.setText("");
		readerId = "";
		readerName = "";
		readerType = "";
		readerParentId="";
	}
	
	/**
	 * 审核人员置空
	 */
	private void setEmptyCheckedPersonnel() {
		 // Clearing the text fires the auditor text watcher with count 0, so this also enables the
		 // assist field again.
		 checkedPersonnelET.setText("");
		 auditId = "";
		 auditType = "";
		 auditParentId="";
	}
	
	/**
	 * 协办人员置空
	 */
	private void setEmptyAssistPersonnel() {
		 // Resets only the assist text and ids; whether the field is enabled is left to the
		 // auditor watcher.
		 assistPersonnelET.setText("");
		 comainPostId = "";
		 comainPostType = "";
		 comainPostParentId="";
	}
	
	/**
	 * 主办岗位置空
	 */
	private void setEmptyHostPost() {
		 // Host post is required, so after this the form cannot be submitted until a new host post
		 // is picked.
		 hostPostET.setText("");
		 mainPostId = "";
		 mainPostType = "";
		 mainPostParentId="";
	}
	
	/**
	 * 转义JSON字符串值中的特殊字符
	 */
	private static String escapeJson(CharSequence s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 全部置空
	 */
	public void setEmpty() {
		mainTitleET.setText("");
		reqCompleteDateET.setText("");
		keyWordsET.setText("");
		textET.setText("");
		setEmptyHostPost();
		setEmptyAssistPersonnel();
		setEmptyCheckedPersonnel();
		setEmptyReadPersonnel();
	}
	
	/**
	 * Sends the assembled TemplateData to manage_receptBill. Status "0" means success; any other
	 * status shows the server message or a default failure text.
	 */
	private class ManageBillRegistAsyTask extends CommonBaseAsyTask{
		private TemplateData templateData;
		public ManageBillRegistAsyTask(Activity activity,TemplateData templateData){
			this.activity=activity;
			this.templateData=templateData;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse==null){
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","管理工单受理失败！", false, null);
				return;
			}
			String message=(String)resultResponse.getHashMap().get("message");
			String billID=(String)resultResponse.getHashMap().get("billID");
			if("0".equals(resultResponse.getHashMap().get("status"))){
				// On success it starts the action-registration task with the returned billID and
				// the RECEPT action, then clears the form.
				new CommonActionRegisterAsyTask().execute(billID,"RECEPT",
						"IDM_PDA_ANDROID_MANAGEBILL",
						"");
				setEmpty();
				// The attachment branch depends on attachmentET, which setEmpty leaves as it is.
				if(!TextUtils.isEmpty(attachmentET.getText().toString())){
					if(!TextUtils.isEmpty(billID)){
						//附件上传未实现
						new File(picPath);
					}else{
						DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示","管理工单受理成功！但返回的工单编号（billID）为空，无法上传附件！", false, null);
					}
				}else{
					// Shows the server's message, or a default success text when there is none.
					if(TextUtils.isEmpty(message)){
			    		message="管理工单受理成功！";
			    	}
					DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示",message, false, null);
				}
				
			}else{
				if(TextUtils.isEmpty(message)){
		    		message="管理工单受理失败！";
		    	}
				DialogUtil.displayWarning(ManageBillRegistActivity.this, "系统提示",message, false, null);	
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<TemplateData> call=new WsCaller<TemplateData>(templateData,Session.currUserVO.userId,new ManageBillRegistParser());
			BaseWsResponse response=call.invoke("manage_receptBill");
			return response;
		}
		
	}
	
	/**
	 * The fast picker and the people picker both come back here with the same request code. The
	 * role comes from the returned "type" extra, which this local variable takes, not from the
	 * type field. An unknown type assigns nothing, but both dialogs are still dismissed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode==20141205&&resultCode==Activity.RESULT_OK) {
			if(unitFormDialog!=null&&unitFormDialog.isShowing()){
				unitFormDialog.dismiss();
			}
			if(formDialog!=null&&formDialog.isShowing()){
				formDialog.dismiss();
			}
			
			String type=data.getStringExtra("type");
			String orgId=data.getStringExtra("orgId");
			String orgName=data.getStringExtra("orgName");
			String orgType=data.getStringExtra("orgType");
			String parentOrgId=data.getStringExtra("parentOrgId");
			System.out.println("type--"+type);
			if("hostPost".equalsIgnoreCase(type)){//主办岗位
				hostPostET.setText(orgName);
				mainPostId=orgId;
				mainPostType=orgType;
				mainPostParentId=parentOrgId;
			}else if("assistPersonnel".equalsIgnoreCase(type)){//协办人员
				assistPersonnelET.setText(orgName);
				comainPostId=orgId;
				comainPostType=orgType;
				comainPostParentId=parentOrgId;
			}else if("checkedPersonnel".equalsIgnoreCase(type)){//审核人员
				checkedPersonnelET.setText(orgName);
				auditId=orgId;
				auditType=orgType;
				auditParentId=parentOrgId;
			}else if("readPersonnel".equalsIgnoreCase(type)){//抄送人员
				readPersonnelET.setText(orgName);
				readerId=orgId;
				readerName=orgName;
				readerType=orgType;
				readerParentId=parentOrgId;
			}
		}
	}
	
	/**
	 * On the path broadcast it stores the path, shows it as "Path:" plus the path, and unregisters
	 * itself, so only the first path is taken while the activity lives.
	 */
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver(){ 
	public void onReceive(Context context, Intent intent) {  
	Log.e("MainActivity", "接收自定义动态注册广播消息");
	if (intent.getAction().equals(DYNAMICACTION)){
		String path=intent.getStringExtra("path");
		picPath=path;
		String text="Path:"+path;
		attachmentET.setText(text);
		unregisterReceiver(dynamicReceiver); //停止
	}
	}};
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		try {
			// Unregistering a receiver that onReceive already removed throws
			// IllegalArgumentException, which is caught here so onDestroy still reaches super.
			unregisterReceiver(dynamicReceiver);
		} catch (IllegalArgumentException e) {
			// 接收广播后已注销
		}
		super.onDestroy();
	}
}
