/*
 * Shows a follow-up questionnaire for one bill, sends a 4-digit SMS code to the contact phone, and
 * submits the chosen answers once the typed code matches. onCreate reads the bill and contact data
 * from the launching Intent, stamps the first send time and starts visitProjectDataAsyTask, which
 * fetches the questionnaire and sends the first code in the background, then builds one block of
 * table rows per question. mopVisit wires the resend and submit buttons, and resends are throttled
 * by verifyOperateDate against the session's reSendLimit in seconds. submitVisitData reads the
 * built rows back, encodes the answers with getQuestionStr and sends them through
 * visitBillsAsyTask, which hands billSn back to the caller on success.
 */
package com.dradatro.business.bill.visit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.visit.service.VisitBillService;
import com.dradatro.business.bill.visit.vo.VisitAnswerBillVO;
import com.dradatro.business.bill.visit.vo.VisitBillArgsVO;
import com.dradatro.business.bill.visit.vo.VisitMessgeVO;
import com.dradatro.business.bill.visit.vo.VisitQuestionBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Activity whose fields hold the per-bill state shared by the button handlers and both background
 * tasks.
 */
@SuppressLint("NewApi")
//加载回访项目
public class  VisitBillList extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener,AdapterView.OnItemSelectedListener {

	/**
	 * Layout size shorthands used for every row and control added at run time.
	 */
	final int WC = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

	final int FP = android.view.ViewGroup.LayoutParams.FILL_PARENT;
	/**
	 * Shared progress dialog; each task's onPreExecute replaces it and its onPostExecute dismisses
	 * it, so it refers to whichever task started last.
	 */
	private LoadingDialog proDialog = null;
	/**
	 * Holds the map taken from the latest response: "visitProjectMap" after loading, "commonMap"
	 * after submitting.
	 */
	private HashMap<String, Object>   resultMap =null ;
	private TableLayout tableLayout=null;
	private Map<String,String> visitSatisfyMap=null;
	private Map<String,String> netVisitSatisfyMap=null;
	private Map<String,String> visitUnSatisfyReasonMap=null;
	private Map<String,String> saVisitUnSatisfyReasonMap=null;
	private Map<String,String> openVisitUnSatisfyReasonMap=null;
	private Map<String,String> isFollowMap=null;
	private Map<String,String> visitModeMap=null;
	private Map<String,String> verifyDateMap=null;
	private Spinner isFollow=null;
	private Spinner visitMode=null;
	private String reordId = "";
	private String projectNo = "";
	private String projectName = "";
	private String projectStatus = "";
	private String billId = "";
	private String billSn = "";
	private String businessId="";
	private String nativenetId="";
	private String dealCode="";
	private String userPhone="";                    //联系人电话
	/**
	 * Set by the loading task on its background thread and again by each allowed resend;
	 * submitVisitData compares the typed code with this exact string.
	 */
	private String dpwd = "";                       //验证码
	private String taskIds="";
	private String templateFlag="";
	/**
	 * Each submit with a matching code appends the current answer string to this buffer, then
	 * sends the buffer's whole content.
	 */
	private StringBuffer questionAnswerInfo = new StringBuffer();
	/**
	 * Time the first code goes out, formatted to whole seconds; the first allowed resend clears it
	 * and nonFirstSendDate takes over as the reference time.
	 */
	private String firstSendDate ="";
	private Date nonFirstSendDate=null;
	private Date submitVisitDate=null;
	/**
	 * Minimum seconds between sends, read from the session in intData; null or empty turns the
	 * throttle off.
	 */
	private String reSendLimit="";
	/**
	 * Elapsed seconds computed by the latest verifyOperateDate call; starts at 0.
	 */
	private long calReSendLimit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit_main);
		Session.getSession().setAttribute("isVisitOver","Y");

		tableLayout = (TableLayout)findViewById(R.id.visitBill$project_tl_container);

		// 全局获得单据id和单据sn
		this.billId = getIntent().getStringExtra("billId");
		this.billSn = getIntent().getStringExtra("billSn");
		this.businessId=getIntent().getStringExtra("businessId");
		this.userPhone=getIntent().getStringExtra("userPhone");
		this.projectNo=getIntent().getStringExtra("projectNo");
		this.templateFlag=getIntent().getStringExtra("templateFlag");
		this.dealCode=getIntent().getStringExtra("dealCode");
		this.nativenetId=getIntent().getStringExtra("nativenetId");
		this.reordId=getIntent().getStringExtra("reordId");
		// The extra is read only when present, so taskIds stays "" rather than null.
		if(getIntent().getStringExtra("taskIds")!=null) this.taskIds=getIntent().getStringExtra("taskIds");

		//实例化页面
		createComponent();
		// Stamped just before the loading task sends the first code, so the first resend is
		// measured from page open.
		SimpleDateFormat sdf =null;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowDate=new Date();
		firstSendDate=sdf.format(nowDate);
		
		//初始化数据
		intData();

		//查询回访项目信息
		VisitBillArgsVO visArgsVO=new VisitBillArgsVO();
		visArgsVO.setBillSn(billSn);
		visArgsVO.setProjectNo(projectNo);
		new visitProjectDataAsyTask().execute(visArgsVO);

		// Only wires the buttons; their handlers run later, after the loading task has set dpwd.
		mopVisit();
	}

	private void createComponent() {

	}

	private void intData() {

		// Must be a string of digits when non-empty, because verifyOperateDate parses it with
		// Long.valueOf.
		reSendLimit=(String)Session.getSession().getAttribute("reSendLimit");
	}

	private void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

	public void mopVisit(){

		Button submitBtn = (Button)findViewById(R.id.visitBill$submit_visit_button);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//提交
				submitVisitData();
			}
		});

		Button sendMessBtn = (Button)findViewById(R.id.visitBill$send_message_button);
		sendMessBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//发送短信验证码
				Date nowSendDate = new Date();
				// A refused resend only warns and leaves dpwd and the stored send time unchanged.
				if(!verifyOperateDate(nowSendDate)){
					DialogUtil.displayWarn(VisitBillList.this,"短信已发出，请"+reSendLimit+"秒后再点击重发，谢谢！", null);
				}else{
					VisitMessgeVO visitMessgeVO=new VisitMessgeVO();
					// A fresh code replaces dpwd before sending, so any earlier code no longer
					// matches on submit.
					dpwd=getRedomString(4);
					visitMessgeVO.setBillSn(billSn);
					visitMessgeVO.setBusinessId(businessId);
					visitMessgeVO.setNativenetId(nativenetId);
					visitMessgeVO.setDealCode(dealCode);
					visitMessgeVO.setBillId(billId);
					visitMessgeVO.setLinkPhone(userPhone);
					visitMessgeVO.setDpwd(dpwd);
					visitMessgeVO.setSendTemplateFlag(templateFlag);
					new VisitSendMessageTask(VisitBillList.this).execute(visitMessgeVO);
				}
			}
		});
	}

	/**
	 * 提交回访单据
	 */
	public void submitVisitData(){

		VisitBillArgsVO visitBillArgsVO =new VisitBillArgsVO();
		// 获取验证码
		EditText msgDpasswdEditText=(EditText)findViewById(R.id.visitBill$bill_et_msg_dpasswd);
		String msgDpasswd= msgDpasswdEditText.getText().toString();
		String remark="";
		// 判断验证码
		if(msgDpasswd==null||msgDpasswd.equals("")){
			DialogUtil.displayWarn(VisitBillList.this,"验证码不能为空！", null);
		}else{
			// The typed code must equal the last generated code exactly, with no trimming.
			if(msgDpasswd.equals(dpwd)){
			EditText remarkEditText=(EditText)findViewById(R.id.visitBill$bill_et_remark);
			remark = remarkEditText.getText().toString();
			//遍历tableLayout获取子控件信息
			int childCount = tableLayout.getChildCount();
				List<VisitQuestionBillVO> visitQuestionlist = new ArrayList<VisitQuestionBillVO>();
				List<VisitQuestionBillVO> visitRemarkList = new ArrayList<VisitQuestionBillVO>();
			for(int i=0;i<childCount;i++){
				View tbView = tableLayout.getChildAt(i);
				if(tbView instanceof TableRow){
					TableRow tr = (TableRow)tbView;
					int trCount= tr.getChildCount();
					for (int k = 0; k < trCount; k++) {
						View trView = tr.getChildAt(k);
						String questionNoAndAnswerNo="";
						// A remark box's tag is the bare question number set when the row was
						// built.
						if(trView instanceof EditText){
							EditText et=(EditText)trView;
							questionNoAndAnswerNo= String.valueOf(et.getTag());
							if(questionNoAndAnswerNo!=null&&!questionNoAndAnswerNo.equals("")){
								VisitQuestionBillVO remarkVO= new VisitQuestionBillVO();
								remarkVO.setQuestionNo(questionNoAndAnswerNo);
								remarkVO.setAnswerRemark(String.valueOf(et.getText()));
								visitRemarkList.add(remarkVO);
							}
						}else if(trView instanceof RadioGroup){
							RadioGroup rg = (RadioGroup)trView;
							int rgCount = rg.getChildCount();
							for (int r = 0 ; r<rgCount; r++) {
								RadioButton rb = (RadioButton) rg.getChildAt(r);
								if(rb.isChecked()){
									questionNoAndAnswerNo= String.valueOf(rb.getTag());
									if(questionNoAndAnswerNo!=null&&!questionNoAndAnswerNo.equals("")){
										// Choice tags have the form "question,answer", so "Q1,A2"
										// splits into ["Q1", "A2"].
										String radioBoxArray[] = questionNoAndAnswerNo.split(",");
										VisitQuestionBillVO rbQuestionVO= new VisitQuestionBillVO();
										rbQuestionVO.setQuestionNo(radioBoxArray[0]);
										rbQuestionVO.setAnswerNo(radioBoxArray[1]);
										visitQuestionlist.add(rbQuestionVO);
									}
								}
							}
						}else if(trView instanceof LinearLayout){
							LinearLayout layOut=(LinearLayout)trView;
							int cbCount = layOut.getChildCount();
							for (int l = 0; l < cbCount; l++){
								View cbView = layOut.getChildAt(l);
								CheckBox cb= (CheckBox)cbView;
								if(cb.isChecked()){
									questionNoAndAnswerNo = String.valueOf(cb.getTag());
									if(questionNoAndAnswerNo!=null&&!questionNoAndAnswerNo.equals("")){
										String checkBoxArray[] = questionNoAndAnswerNo.split(",");
										VisitQuestionBillVO cbQuestionVO= new VisitQuestionBillVO();
										cbQuestionVO.setQuestionNo(checkBoxArray[0]);
										cbQuestionVO.setAnswerNo(checkBoxArray[1]);
										visitQuestionlist.add(cbQuestionVO);
									}
								}
							}
						}
					}
				}
			}
				// Remark entries exist for every question, since each remark box has a tag, so
				// answered questions come out with a remark field even when it is blank.
				questionAnswerInfo.append(getQuestionStr(visitQuestionlist,visitRemarkList));

			visitBillArgsVO.setBillSn(billSn);
			visitBillArgsVO.setRemark(remark);
			visitBillArgsVO.setReordId(reordId);
			visitBillArgsVO.setProjectNo(projectNo);
			visitBillArgsVO.setProjectName(projectName);
			visitBillArgsVO.setBusinessId(businessId);
			visitBillArgsVO.setQuestionAnswerInfo(questionAnswerInfo.toString());   //问题编号,答案编号;问题编号,答案编号;
			visitBillArgsVO.setTaskIds(taskIds);

			// Sending runs off the UI thread; success or failure is shown in onPostExecute.
			new visitBillsAsyTask().execute(visitBillArgsVO);
			}else{
				DialogUtil.displayWarn(VisitBillList.this,"验证码输入不对，请重新输入！", null);
			}
		}
	}

	//组装question  问题编号,答案编号;  带备注： 问题编号,答案编号,备注;
	public String getQuestionStr(List<VisitQuestionBillVO> questionList,List<VisitQuestionBillVO> remarkList){

	  // Remarked answers go first as question,answer,remark; their instances are then removed from
	  // questionList (the caller's list is changed) and the rest follow as question,answer.
	  // Example: answers (Q1,A2),(Q1,A3),(Q2,A1) with remark (Q1,"late") give
	  // "Q1,A2,late;Q1,A3,late;Q2,A1;". A remark whose question has no selected answer adds
	  // nothing.
	  StringBuffer strBuf =new StringBuffer();
	  List<VisitQuestionBillVO> tempList =new ArrayList<VisitQuestionBillVO>();
		//有备注的问题
		if(remarkList!=null&&remarkList.size()>0){
			for (VisitQuestionBillVO remarkVO : remarkList) {
				if(questionList!=null&&questionList.size()>0){
					for (VisitQuestionBillVO questionVO : questionList) {
						if(questionVO.getQuestionNo().equals(remarkVO.getQuestionNo())){
							strBuf.append(questionVO.getQuestionNo()).append(",").append(questionVO.getAnswerNo()).append(",").append(remarkVO.getAnswerRemark()).append(";");
							tempList.add(questionVO);
						}
					}
				}
			}
		}

        //从question中排除已带备注拼接过的答案
        if(tempList!=null&&tempList.size()>0&&!tempList.isEmpty()){
	        for (VisitQuestionBillVO temp : tempList) {
	        	 // Removes the same instances collected above, so no answer is written twice.
	        	 questionList.remove(temp);
			}
        }

        //其余无备注的答案
        if(questionList!=null&&questionList.size()>0){
			for (VisitQuestionBillVO questionVO : questionList) {
				strBuf.append(questionVO.getQuestionNo()).append(",").append(questionVO.getAnswerNo()).append(";");
			}
        }
        String question=strBuf.toString();
		return question;
	}

	//生成验证码
	public String getRedomString(int length) {
		// Builds length characters, each drawn uniformly from the ten digits by SecureRandom;
		// length 4 gives 0000 to 9999 with leading zeros kept, and length 0 or less gives "".
		String str = "";
		Random r = new SecureRandom();
		//字符数组 如果需要数字和字母的话 依此加入即可
		char ch[]="0123456789".toCharArray();
		int index;
		int len=ch.length;
		//i控制循环次数即验证码的位数
		for(int i=0;i<length;i++){
		//随机取出字符数组中的一个下标
		index=r.nextInt(len);
		str+=ch[index];
		}
		return str;
		}

	/**
	 * Submits the encoded answers and, on a reported success, returns billSn to the calling
	 * activity.
	 */
	private class visitBillsAsyTask extends AsyncTask<VisitBillArgsVO, Void, BaseWsResponse> {

		VisitBillService service = null;

		@Override
		protected BaseWsResponse doInBackground(VisitBillArgsVO... params) {

			service = new VisitBillService();
			// The web-service call runs on the background thread; only the response object is
			// passed to onPostExecute.
			BaseWsResponse result = service.visitTask(params[0]);

			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(VisitBillList.this);
			// Not cancelable, so the user cannot act on the page while the request is pending.
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			// 关闭进度条
			proDialog.dismiss();
			// A non-empty fault code means the call itself failed; the dialog's button closes the
			// activity without setting a result.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(VisitBillList.this,"系统信息", "回访失败！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				return;
			}

			resultMap=(HashMap<String, Object>)result.getHashMap().get("commonMap");
			String status=(String)resultMap.get("status");

			// Success requires the status "200 OK", compared ignoring case; any other value,
			// including null or empty, is treated as failure.
			if(status!=null && !"".equals(status)&&status.equalsIgnoreCase("200 OK")){
				DialogUtil.displayWarning(VisitBillList.this,"系统信息", "回访成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent data =new Intent();
						// The caller receives RESULT_OK with billSn; failure paths finish without
						// a result.
						data.putExtra("billSn",billSn);
						setResult(RESULT_OK, data);
						finish();
					}
				});

			}else{
				DialogUtil.displayWarning(VisitBillList.this,"系统信息", "回访失败！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		}
	}

	/**
	 * 异步加载回访问卷项目信息
	 */

	private class visitProjectDataAsyTask extends AsyncTask<VisitBillArgsVO, Void, BaseWsResponse> {

		VisitBillService service = null;

		@Override
		protected BaseWsResponse doInBackground(VisitBillArgsVO... params) {

			// Loads the questionnaire and then sends the first code in the same background call,
			// so the code goes out even if the load fails.
			service = new VisitBillService();

			BaseWsResponse result = service.visitProjectData(params[0]);

			VisitMessgeVO visitMessgeVO=new VisitMessgeVO();

			visitMessgeVO.setBillSn(billSn);
			visitMessgeVO.setBusinessId(businessId);
			// Uses the logged-in user's nativeNetId from the session, while the resend button
			// sends the nativenetId taken from the Intent.
			visitMessgeVO.setNativenetId(Session.currUserVO.nativeNetId);
			visitMessgeVO.setDealCode(dealCode);
			visitMessgeVO.setBillId(billId);
			visitMessgeVO.setLinkPhone(userPhone);
			dpwd=getRedomString(4);
			visitMessgeVO.setDpwd(dpwd);
			visitMessgeVO.setSendTemplateFlag(templateFlag);
			// 发短信
			service.visitMessage(visitMessgeVO);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// 提示
			proDialog = new LoadingDialog(VisitBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行发消息处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			// 关闭进度条
			proDialog.dismiss();
			TextView tvProjectName = (TextView)findViewById(R.id.visitBill$bill_tv_visit_project);

			// On a fault code the project title is marked as a failed call and no rows are built.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				tvProjectName.setText(tvProjectName.getText() + "调用接口失败");
				DialogUtil.displayWarning(VisitBillList.this,"系统信息", "调用失败:"+result.getFaultCode(), false, null);
			}else{
				resultMap = (HashMap<String, Object>) result.getHashMap()
						.get("visitProjectMap");
				String status = (String) resultMap.get("status");
				// A status other than "200 OK", ignoring case, falls through to the failure dialog
				// below.
				if(status.equalsIgnoreCase("200 OK")){
					// The map keys are read exactly as the service spells them.
					projectName = (String)resultMap.get("projcet_name");
					projectStatus = (String)resultMap.get("projcet_status");
					// The table stays hidden unless a project name came back, though question rows
					// are still added to it.
					if(projectName!=null&&!"".equals(projectName)){
						tableLayout.setVisibility(View.VISIBLE);
						tvProjectName.setText(tvProjectName.getText() + projectName);
					}else{
						tvProjectName.setText(tvProjectName.getText() + "未查到问卷编号为："+projectNo+"的回访问卷！");
					}

					List<VisitQuestionBillVO> visitList = (List<VisitQuestionBillVO>) resultMap.get("data_info");
					// An empty or missing question list ends loading with a warning.
					if(visitList==null|| visitList.size()<=0){
						DialogUtil.displayWarning(VisitBillList.this,"系统信息", "查询回访问卷失败！", false, null);
					}else{
						int i,j;
						//对VisitList进行排序
						for(i=0;i< visitList.size();i++){
							for(j=0;j< visitList.size()-1;j++){
								String temp1 =  visitList.get(j).getQuestionSort()+"";
								String temp2 =  visitList.get(j+1).getQuestionSort()+"";
								if(temp2.length() < temp1.length() || (temp2.length() == temp1.length() && temp2.compareTo(temp1) <= -1))
								{
									swap(visitList, j, j+1);
								}
							}
						}
						// -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the text colour.
						int bgColor=-1;
						for ( i = 0; i < visitList.size(); i++) {
							List<VisitAnswerBillVO> answerList=null;
							answerList = visitList.get(i).getAnswerList();
							VisitQuestionBillVO vo =null;
							vo=visitList.get(i);
							// Each question adds its title row numbered from 1, e.g. "1、" for the
							// first.
							TableRow trName = new TableRow(VisitBillList.this);
								trName.setOrientation(LinearLayout.HORIZONTAL);
							TextView tvName = new TextView(VisitBillList.this);
								tvName.getPaint().setFakeBoldText(true);
								tvName.setTextColor(bgColor);
								tvName.setText((i+1)+"、"+vo.getQuestionName());
								trName.addView(tvName);
							tableLayout.addView(trName,new TableLayout.LayoutParams(FP,WC));

							TableRow trValue = new TableRow(VisitBillList.this);
							//如果是单选
							if ("RADIOBOX".equals(vo.getQuestionType())) {
								RadioGroup rbValue = new RadioGroup(VisitBillList.this);
									rbValue.setOrientation(RadioGroup.HORIZONTAL);
								for (VisitAnswerBillVO answer : answerList) {
									int anwSize=answerList.size();
									// More than two answers switch the group to vertical; two or
									// fewer stay horizontal.
									if(anwSize>2){
										rbValue.setOrientation(RadioGroup.VERTICAL);
									}
									RadioButton rbButton = new RadioButton(VisitBillList.this);
										rbButton.setText(answer.getAnswerName());
										// The tag packs question and answer numbers for
										// submitVisitData to split on the comma.
										rbButton.setTag(vo.getQuestionNo()+","+answer.getAnswerNo());
									// Answers flagged "Y" start selected, so they are submitted
									// unless the user changes them.
									if ("Y".equals(answer.getAnswerDefault())) {

										rbButton.setChecked(true);
									};


									rbValue.addView(rbButton);
								}
								trValue.addView(rbValue);
							} else if("CHECKBOX".equals(vo.getQuestionType())){//如果是多选
								LinearLayout linearLayout = new LinearLayout(VisitBillList.this);
									linearLayout.setOrientation(LinearLayout.VERTICAL);
								for (VisitAnswerBillVO answer : answerList) {
									CheckBox cbValue = new CheckBox(VisitBillList.this);
										cbValue.setText(answer.getAnswerName());
										cbValue.setTag(vo.getQuestionNo()+","+answer.getAnswerNo());
									if ("Y".equals(answer.getAnswerDefault())) {
											cbValue.setChecked(true);
									};

									linearLayout.addView(cbValue,new LinearLayout.LayoutParams(FP,WC));
								}
								trValue.addView(linearLayout);
							}
							// Question types other than RADIOBOX and CHECKBOX still get this row,
							// left empty.
							tableLayout.addView(trValue,new TableLayout.LayoutParams(FP,WC));

							//添加备注
							TableRow trRemarkName = new TableRow(VisitBillList.this);
							TextView tvRemarkName = new TextView(VisitBillList.this);
							tvRemarkName.setText("备注：");
							tvRemarkName.setLayoutParams(new ViewGroup.LayoutParams(FP,WC));
							tvRemarkName.setTextColor(bgColor);
							trRemarkName.addView(tvRemarkName);
							tableLayout.addView(trRemarkName,new TableLayout.LayoutParams(FP,WC));
							//添加输入框
							TableRow trRemarkValue = new TableRow(VisitBillList.this);
							EditText edRemarkValue = new EditText(VisitBillList.this);
								trRemarkValue.addView(edRemarkValue);
								// Tagged with the question number alone, which getQuestionStr uses
								// to attach the remark to that question's answers.
								edRemarkValue.setTag(vo.getQuestionNo());
								edRemarkValue.setGravity(Gravity.TOP);
							tableLayout.addView(trRemarkValue,new TableLayout.LayoutParams(FP,WC));
							// Shrinkable columns let long question and answer text wrap inside the
							// screen width.
							tableLayout.setShrinkAllColumns(true);
						}
					}
				}else{
					// Reached when the project status is not "200 OK".
					DialogUtil.displayWarning(VisitBillList.this,"系统信息", "查询回访问卷失败！", false, null);
				}

			}
		}
	}

	//交换顺序
	private void swap(List<VisitQuestionBillVO> List,int x, int y)
	{
		// Swaps positions x and y in place; used only by the sort above.
		VisitQuestionBillVO temp = List.get(x);
		List.set(x, List.get(y));
		List.set(y, temp);
	}

	//判断本次发送验证码时间与 上次发送时间间隔
	public boolean verifyOperateDate(Date operateDate){
		// Measures seconds from firstSendDate while it is set, otherwise from nonFirstSendDate.
		// Example: with reSendLimit "60", 45 seconds gives false and 61 seconds gives true; a true
		// result clears firstSendDate and stores operateDate as the new reference.
		boolean isCanReSend=true;
		if(firstSendDate!=null&&!firstSendDate.equals("")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// The stored string is parsed back at whole-second precision; a ParseException
				// leaves calReSendLimit at its previous value.
				calReSendLimit=(operateDate.getTime()-sdf.parse(firstSendDate).getTime())/1000;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(nonFirstSendDate!=null){
			calReSendLimit=(operateDate.getTime()-nonFirstSendDate.getTime())/1000;
		}
		// Equal to the limit still counts as too soon, because the test is less than or equal.
		if(reSendLimit!=null&&!reSendLimit.equals("")&&calReSendLimit<=Long.valueOf(reSendLimit)){
			isCanReSend=false;
		}
		// Only an allowed send moves the reference time, so refused clicks do not extend the wait.
		if(isCanReSend){
			firstSendDate="";
			nonFirstSendDate=operateDate;
		}
		return isCanReSend;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed, so the touched view still handles it.
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {



	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
