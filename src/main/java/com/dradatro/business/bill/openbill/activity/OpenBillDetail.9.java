package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.openbill.bo.ItmsCompleteAsyTask;
import com.dradatro.business.bill.openbill.bo.OpenBillReverAsyncTask;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,View.OnClickListener,AdapterView.OnItemClickListener {
	
	private PicPathAdapter picAdapter;
	  public OpenBillDetailVO detailVO;
	  public ArrayList<InstallBillVO> childList;
	  InstallBillVO installBillVO;
	  Button workedLightbtn;
	  TextView workLightMes;
	  Spinner ftthcoverType;
	  Spinner fttxlinkType;
	  Spinner accessType;
	  InitRight moduleRight;
	  ProgressBar proBar;//光衰检测进度条
	  
	  boolean powerOpen;//终端是否处于开机状态
	  private TextView barText;
	  private String isHdstb;//机顶盒是否高清
	  
	  HashMap<String, String> spinMap;
	  Map<String, String> ftthSpinMap;//ftth覆盖方式
	  Map<String, String> fttxSpinMap;//fttx连接类型
	  String ftthResult;
	  String fttxLinkResult;
	  
	  String rateResult;//测速返回结果
	  WindowManager m;
	  private View dialogView;
	  private SelectArgsVO vo;
	  
	  Boolean accessTypeRight;//接入方式权限
	  String selectResult;//记录接入方式;
	  Boolean REVERFLAG;
	  private RadioGroup tvGqYn;//电视机是否高清
	  private TextView tvGqYnTtVw;
	  private EditText tvGqYnEdt;
	  private RadioGroup tvIsLineYn;//高清线路
	  private EditText tvIsLineEdt;
	  private TextView tvIsLineTtVw;
	  private RadioGroup tvOutGqYn;//高清机顶盒
	  private TextView tvOutGqTtVw;
	  private EditText tvOutGqEdt;
	  private String isHdTv;//电视机是否高清
	  private String isLine;//电视机线路是否高清
	  
	  private boolean isGqItv;
	  
	  private Map<String, String> tvScMap1;
	  private Map<String, String> tvOutMap;
	  private Map<String, Map<String, String>> tvScMap2;
	  LinearLayout itvLayout;
	  private Spinner tvOutSpin1;
	  private Spinner tvSpin1;
	  private Spinner tvSpin2;
	  boolean isPon;
	  boolean checked;//是否校验完成
	  
	  boolean allowRevert;//是否允许回单
	  
	  String unAllowMsg;//不允许回单提示
	  
	  private ProgressBar progressBar;
	  
	  //需要进行回单校验的.第一个子单
	  InstallBillVO installBillVO4Check;
	  
	  ArrayList<PhotoInfoVO> photoInfoList;
	  
	  private String changeIntentType;
	  
	  boolean needGs;//是否需要光衰检测
	  boolean needRate;//是否需要测速
	  
	  String gsResult;
	  String gsResult2;
	  String gsCheckNum;
    String gsCheckNetNum;
	  
	  String rateCheckNum;
	  String rateCheckNetNum;
	  String downRate;//下行测速速率
	  String downRatePar;
	  String upRate;
	  String upRatePar;

	  ProgressBar rateProBar;//测速进度条
	  TextView adslRateValue;
	  Button adslRateBtn;
	  
	  

  
  	/**
  	 * This builds and shows the revert dialog. Every confirm has to pass, in order, the light-loss
  	 * gate, the rate gate, the revert-check gate and then a yes/no question before anything is
  	 * sent.
  	 */
  	private void showReverDialog(){
  		//清空已选材料
  		BillUtil.cleanBillMat();
	  //显示回单菜单
	  	dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_openbill_revert, "回单",
          "确定", new DialogInterface.OnClickListener(){//装维确定
          
        	  String isTvHdmi;//是否HDMI接入
        	  String isTvBreak;//是否有卡顿
        	  String tvVendor;//电视机厂商
        	  String tvModel;//电视机型号
    
        	  RadioGroup hdmiYn = null;
        	  RadioGroup iskdYn = null;
        	  String tvOut = null;
          
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				
				//光衰校验:下行光衰值0 - 27.9 正常可回单 否则提示不可回单
				if (needGs){
					
					// A visible light progress bar means a query is still running. Its result
					// would not be final yet.
					if(proBar.getVisibility() == View.VISIBLE){
						DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测还未结束请稍后在试", null);
						return;
					}
					
					String checkLightStr=workLightMes.getText().toString();
					// When the terminal is not powered on and the light message shows the no-value
					// text, the revert is refused. This happens before the force switch is even
					// read.
					if(!powerOpen&&null!=checkLightStr&&checkLightStr.indexOf("未查询到值")>-1){
						DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!", null);
						return;
					}
					
					if(gsResult == null || "".equals(gsResult.trim()))
						gsResult = "未查询到值";
					//校验开关
          Object obj1 = Session.getSession().getAttribute("gsandtestforceswitch");
          String gs = "N";
          if(obj1 != null ){
            gs = obj1.toString();
          }
          // With no downstream reading, the revert is blocked only when the session switch
          // "gsandtestforceswitch" is "Y". If the attribute is absent, it defaults to "N" and the
          // revert is allowed without a value.
          if(gsResult == "未查询到值" ){
  						if("Y".equals(gs)){
  							DialogUtil.displayWarn(OpenBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!", null);
  							return;
  						}
  					}else{
  						try{
  							double gsRate = Double.parseDouble(gsResult);
  							
  							// Only downstream readings in the half-open range [28, 60) block the
  							// revert. For example, 27.9 passes and 28.0 is refused. The message
  							// says "greater than 28" but 28 itself is refused too.
  							if(  60 > gsRate && gsRate >= 28 ){
  								DialogUtil.displayWarn(OpenBillDetail.this, "下行光衰值大于28,不允许回单!", null);
  								return;
  							}
  							//判断上行光衰
  							double up = Double.parseDouble(gsResult2);
  							// The upstream reading has no upper bound here, so any value of 28 or
  							// more is refused. If either reading fails to parse, including a null
  							// upstream value, the exception is only logged and the revert goes on.
  							if(up >= 28){
  								DialogUtil.displayWarn(OpenBillDetail.this, "上行光衰值大于28,不允许回单!", null);
  								return;
  							}
  						}catch(Exception e){
  							e.printStackTrace();
  						}
  					}
				}
				if (needRate){
					if(rateProBar.getVisibility() == View.VISIBLE){
						DialogUtil.displayWarn(OpenBillDetail.this, "在线测速还未结束请稍后在试!", null);
						return;
					}
					// Any non-null rate result other than the "user not in table" text is shown as
					// the warning and blocks the revert. A null result lets the revert go on.
					if(rateResult != null && !rateResult.equals("用户不在表里")){
						DialogUtil.displayWarn(OpenBillDetail.this, rateResult, null);
						return;
					}
				}
				// The revert check must have finished, and set checked, before a revert is
				// accepted.
				if(progressBar.getVisibility() == View.VISIBLE){
					DialogUtil.displayWarn(OpenBillDetail.this, "回单校验进行中请稍后再试!", null);
				}else if(!checked){
					DialogUtil.displayWarn(OpenBillDetail.this, "回单前请先进行回单检验再回单！", null);
	          	}else{
	          		Object obj = null;
	          		obj = Session.getSession().getAttribute("revertcheck");
            		// A failed check blocks the revert only when "revertcheck" is exactly "open2".
            		// With "open", the user can revert after a failed check, and only the
            		// confirmation is asked.
            		if(!allowRevert && obj != null && String.valueOf(obj).equals("open2")){
	          			DialogUtil.displayWarn(OpenBillDetail.this, "回单检验不通过不允许回单:"+unAllowMsg, null);
	          		}else{
		            	//确认提示框
		          		DialogUtil.displayQuestion(OpenBillDetail.this, "系统消息", "您是否确定回单？", new View.OnClickListener(){

		    				@Override
		    				public void onClick(View v) {
		    					
		    					
		    					List<OpenRevertBillArgsVO> revertBillList =new ArrayList<OpenRevertBillArgsVO>();
    		                  	OpenRevertBillArgsVO mainBillVO= new OpenRevertBillArgsVO();
    		                  	if(isGqItv){
    		                          hdmiYn = (RadioGroup)dialogView.findViewById(R.id.openBill$hdmi_insert);
    		                          iskdYn = (RadioGroup)dialogView.findViewById(R.id.openBill$have_kadun_yesno);
    		                          isTvHdmi = hdmiYn.getCheckedRadioButtonId()==R.id.openBill$hdmi_insert_yes ? "Y":"N";
    		                          isTvBreak = iskdYn.getCheckedRadioButtonId()==R.id.openBill$have_kadun_yes ? "Y":"N";
    		                          //电视机输出制式tvOut get()
    		                          String test1 = tvSpin1.getSelectedItem().toString();
    		                          String test3 = tvSpin2.getSelectedItem().toString();
    		                          tvOut = tvOutMap.get(tvOutSpin1.getSelectedItem().toString());
    		                          // Placeholder text means no vendor was chosen. tvOut has
    		                          // already been read at this point, but nothing is sent.
    		                          if(test1.equals("请选择")){
    		                        	  DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "视频输出制式不能为空!", false, null);
    		                        	  return;
    		                          }
    		                          tvVendor = tvScMap1.get(tvSpin1.getSelectedItem().toString());
    		                          //tvModel get()
    		                          tvModel = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString())).get(test3); 
    		                          if(tvModel == null) tvModel = "";
    		                          // Each cause text is sent only when its answer is "N". For
    		                          // "Y" or unanswered, the cause stays unset.
    		                          if(isHdstb != null && !"".equals(isHdstb) && "N".equals(isHdstb))
    		                          mainBillVO.setHdstbCause(tvOutGqEdt.getText().toString());
    		                          if(isLine != null && !"".equals(isLine) && "N".equals(isLine))
    		                          mainBillVO.setLineCause(tvIsLineEdt.getText().toString());
    		                          if(isHdTv != null && !"".equals(isHdTv) && "N".equals(isHdTv))
      		                          mainBillVO.setTvCause(tvGqYnEdt.getText().toString());
    		                          mainBillVO.setIsLine(isLine);
    		                          mainBillVO.setIsHdTv(isHdTv);
    		                          mainBillVO.setIsTvHdmi(isTvHdmi);
    		                          mainBillVO.setIsTvBreak(isTvBreak);
    		                          mainBillVO.setTvVendor(tvVendor);
    		                          mainBillVO.setTvModel(tvModel);
    		                          mainBillVO.setIsHdstb(isHdstb);
    		                          mainBillVO.setTvOut(tvOut);
    		                  	}else{
    		                  		// For a non-HD order, the TV fields are sent as empty strings
    		                  		// rather than left null. isLine is left unset.
    		                  		mainBillVO.setIsHdTv("");
      		                    mainBillVO.setIsTvHdmi("");
      		                    mainBillVO.setIsTvBreak("");
      		                    mainBillVO.setTvVendor("");
      		                    mainBillVO.setTvModel("");
      		                  mainBillVO.setIsHdstb("");
      		                    mainBillVO.setTvOut("");
    		                  	}
    		                  	//光猫类型
    		                  	mainBillVO.setContinueType(fttxLinkResult);
    		                  	mainBillVO.setCoverType(ftthResult);
    		                  	
    		                  	StringBuffer taskIdStr = new StringBuffer();
    		                  	taskIdStr.append(detailVO.getTask().getTaskId()).append(",");
    		                  	mainBillVO.setOperateWay("PDA");
    		                  	mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
    		                  	mainBillVO.setLoginName(Session.currUserVO.loginName);
    		                  	mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
    		                  	mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
    		                    mainBillVO.setIsNormalRevert("Y");
    		                    
    		                    String remark = ((EditText)dialogView.findViewById(R.id.openBill$revert_et_remark)).getText().toString();
    		                    // An empty remark stops the revert before any materials are
    		                    // cleared or tasks started.
    		                    if(TextUtils.isEmpty(remark)) {
    		                        DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "备注不能为空", false, null);
    		                        return;
    		                    }else{
    		                    	
    		                    	//如果打开了光衰检测,则备注中带有光衰值
    		                    	if(needGs){
    		                    		// The light-loss values are added to the remark. When no
    		                    		// downstream value was found, this text includes the
    		                    		// no-value message.
    		                    		remark += ";下行光衰:"+gsResult+",上行光衰:"+gsResult2;
    		                    	}
    		                    	
    		                    	if (needRate){
    		                    		if(rateResult != null && rateResult.equals("用户不在表里")){
    		                    			remark += ";在线测速：用户不在表里";
    		                    		}else{
    		                    			// Each direction shows its required rate, then its
    		                    			// measured rate, with a "kb" suffix.
    		                    			remark += "上行要求/测速速率:"+upRatePar
        	                    				+"/"+upRate+"kb"+",下行要求/测速速率:"+downRatePar
        	                    				+"/"+downRate+"kb";
    		                    		}
    		                    	}
    		                        mainBillVO.setRemark(remark);
    		                    }
    		                    mainBillVO.setAccessType(selectResult);
    		                    
    		                    
    		                    //处理材料
    		                    StringBuffer materialStrs = new StringBuffer();
    		                    // String.valueOf turns a missing attribute into the text "null".
    		                    // That is why the raw attribute is tested for null as well as the
    		                    // string being tested for empty.
    		                    String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
    		                    if(Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")){
    		                    	//已选择了材料,,回传
    		                    	materialStrs.append(materialStr);
    		                    }
    		                    
  		                    
    		                    String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
    		                    if(Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")){
    		                    	//已选择了材料,,回传
    		                    	if(materialStrs.length() > 0 && !materialStrs.toString().endsWith(";"))
    		                    		materialStrs.append(";").append(materialStr2);
    		                    	else
    		                    		materialStrs.append(materialStr2);
    		                    }
    		                    if(materialStrs.length() > 0){
    		                    	mainBillVO.setMaterial(materialStrs.toString());
    		                    }
    		                    // Materials are cleared once they are copied into the bill. They
    		                    // are also cleared when the dialog opens, so each revert starts
    		                    // with no selection.
    		                    BillUtil.cleanBillMat();
    		                    //拼接主单与子单的taskId
    		                    if(childList != null && childList.size() > 0){
    		                    	for(InstallBillVO vo : childList){
    		                    		taskIdStr.append(vo.getTaskId()).append(",");
    		                    	}
    		                    }
    		                    // The main task id always adds one trailing comma, so the last
    		                    // comma always exists. For example, "T1,C1,C2," becomes
    		                    // "T1,C1,C2".
    		                    taskIdStr.deleteCharAt(taskIdStr.lastIndexOf(","));
          							mainBillVO.setTaskId(taskIdStr.toString());
          	                    revertBillList.add(mainBillVO);
    		                    
    	
          	                  // This relies on the dialog view's tag holding the Dialog that shows
          	                  // it. The cancel handler uses the same tag.
          	                  Dialog cusTomDialog = (Dialog)dialogView.getTag();
          	                  cusTomDialog.dismiss();
        	                  // The revert task and the ITMS completion task both start here. They
        	                  // run independently with the same comma-joined task ids.
        	                  new OpenBillReverAsyncTask(OpenBillDetail.this,taskIdStr.toString()).execute(revertBillList);
        	                  //调用itms完工
        	                  new ItmsCompleteAsyTask(taskIdStr.toString(),OpenBillDetail.this,false).execute();
        	              
		    				}
		            		
		            	},null);
	                }
	            }
          }
      },new DialogInterface.OnClickListener(){//取消

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
				String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
				//已选择材料则提示取消后清空材料
                if((null != Session.getSession().getAttribute("materialStr") && !"".equals(materialStr)) ||
                		(null != Session.getSession().getAttribute("materialStr2") && !"".equals(materialStr2))){
                	// Materials are cleared only when the user acknowledges this warning. The
                	// dialog itself is dismissed right away either way.
                	DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "取消后所选材料为空!", false, new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							BillUtil.cleanBillMat();
						}
                		
                	});
                }
                
                Dialog cusTomDialog = (Dialog)dialogView.getTag();
                cusTomDialog.dismiss();
			}
          	
          });
	    progressBar = (ProgressBar)dialogView.findViewById(R.id.openBill$progressBar);//回单校验进度条
	    barText = (TextView)dialogView.findViewById(R.id.openBill$progressBar_text);//回单校验文本框
        Button checkBtn = (Button)dialogView.findViewById(R.id.openBill$revert_check_btn);
        
        checkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new check starts only while the bar is hidden. This keeps repeated taps from
				// starting checks in parallel.
				if(progressBar.getVisibility() == View.GONE){
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(0);
					barText.setVisibility(View.VISIBLE);
					barText.setText("请稍后...");
					revertCheck();
				}
			}
		});
        
      //判断主单回单检验开关
      	installBillVO4Check = null;
        if(childList != null && childList.size() > 0){
        	for(InstallBillVO vo : childList){
				if(installBillVO4Check == null){
					// The switch is looked up first by specialty id, then by
					// "specialtyId|nativeNetId". Any "specialtyId-nativeNetId" entry turns the
					// switch off for that network, whatever the other keys hold.
					Object tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId());
					if(tempObj == null)
					tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
					if(BillUtil.checkBusMap.get(vo.getSpecialtyId()+"-"+Session.currUserVO.nativeNetId) != null)
					tempObj = null;
					// Only the first child whose switch is "open" is kept. Later children are not
					// considered once one is found.
					if(tempObj != null && String.valueOf(tempObj).equals("open"))
						installBillVO4Check = vo;
				}
			}
        }
        Object obj = Session.getSession().getAttribute("revertcheck");
    	// The main bill switch uses the same three-key lookup as the children: specialty id, then
    	// "|" with the net id, with a "-" entry overriding both to off.
    	Object obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId());
    	if(obj2 == null)
    	obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
		if(BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId()+"-"+Session.currUserVO.nativeNetId) != null)    		
    	obj2 = null;
        // The check button is shown when the session "revertcheck" contains "open" and the main
        // bill's own switch is exactly "open", or when any child bill needs checking. Otherwise
        // the check is skipped entirely and the bill counts as checked and allowed.
        if((obj != null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null && String.valueOf(obj2).equals("open")) || installBillVO4Check != null){
        	checkBtn.setVisibility(View.VISIBLE);
    		barText.setVisibility(View.VISIBLE);
        }else{
        	checkBtn.setVisibility(View.GONE);
    		progressBar.setVisibility(View.GONE);
    		barText.setVisibility(View.GONE);
    		// When no check is required, both flags are set here. The confirm gate then passes
    		// without the check button.
    		checked = true;
    		allowRevert = true;
        }
        
        // accessTypeRight is unboxed here, so it must be set before the dialog is shown.
        if(!accessTypeRight){
        	dialogView.findViewById(R.id.accessTypeLayout).setVisibility(View.GONE);
        }
        
        //TV和机顶盒是否高清的逻辑
        if(isGqItv){	        
        //回单界面的TV高清处理
      		//电视机是否高清
      		tvGqYn = (RadioGroup)dialogView.findViewById(R.id.openBill$tv_gq_yesno);
      		tvGqYnTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_tv_causeremark);
      		tvGqYnEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_tv_cause);
      		tvGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$tv_gq_yes) {
      					isHdTv = "Y";
      					tvGqYnTtVw.setVisibility(View.GONE);
      					tvGqYnEdt.setVisibility(View.GONE);
      				}
      				if(m == R.id.openBill$tv_gq_no) {
      					isHdTv = "N";
      					tvGqYnTtVw.setVisibility(View.VISIBLE);
      					tvGqYnEdt.setVisibility(View.VISIBLE);
      				}
      			}
      		});
      		//是否高清机顶盒
      		tvOutGqYn = (RadioGroup)dialogView.findViewById(R.id.openBill$jdh_gq_yesno);
      		tvOutGqTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_hdstb_causeremark);
      		tvOutGqEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_hdstb_cause);
      		tvOutGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$jdh_gq_yes) {
      					isHdstb = "Y";
      					tvOutGqTtVw.setVisibility(View.GONE);
      					tvOutGqEdt.setVisibility(View.GONE);
      				}
      				if(m == R.id.openBill$jdh_gq_no) {
      					isHdstb = "N";
      					tvOutGqTtVw.setVisibility(View.VISIBLE);
      					tvOutGqEdt.setVisibility(View.VISIBLE);
      				}
      			}
      		});
      		//高清线路
      		tvIsLineYn = (RadioGroup)dialogView.findViewById(R.id.openBill$lx_gq_yesno);
      		tvIsLineTtVw = (TextView)dialogView.findViewById(R.id.openBill$revert_line_causeremark);
      		tvIsLineEdt = (EditText)dialogView.findViewById(R.id.openBill$revert_line_cause);
      		tvIsLineYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
      			@Override
      			public void onCheckedChanged(RadioGroup group, int checkedId){
      				int m = group.getCheckedRadioButtonId();
      				if(m == R.id.openBill$lx_gq_yes) {
      					isLine = "Y";
      					tvIsLineEdt.setVisibility(View.GONE);
      					tvIsLineTtVw.setVisibility(View.GONE);    					
      				}
      				if(m == R.id.openBill$lx_gq_no) {
      					isLine = "N";
      					tvIsLineEdt.setVisibility(View.VISIBLE);  
      					tvIsLineTtVw.setVisibility(View.VISIBLE);      					
      				}
      			}
      		});      		
    		itvLayout = (LinearLayout)dialogView.findViewById(R.id.openBill$isgqitvlinear);
    		itvLayout.setVisibility(View.VISIBLE);
    			tvSpin1 = (Spinner)dialogView.findViewById(R.id.openBill$tv_vender);
    			SpinnerCreater tvSc = new SpinnerCreater(this,tvSpin1,tvScMap1,true);
        			tvOutSpin1 = (Spinner)dialogView.findViewById(R.id.openBill$tv_Out);
        			tvOutSpin1 = new SpinnerCreater(this,tvOutSpin1,tvOutMap,true).onCreat2();
            	tvSpin2 = (Spinner)dialogView.findViewById(R.id.openBill$tv_model);
            	tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

    				@Override
    				public void onItemSelected(AdapterView<?> arg0, View arg1,
    						int arg2, long arg3) {
    					// Picking the placeholder resets the model spinner to a single placeholder
    					// entry. Without this, models from the earlier vendor would remain.
    					if(tvSpin1.getSelectedItem().toString().equals("请选择")){
    						Map<String,String> tempMap = new HashMap<String,String>();
    						tempMap.put("请选择","");
    						SpinnerCreater tvSc2 = new SpinnerCreater(OpenBillDetail.this,tvSpin2,tempMap,true);
            				tvSpin2 = tvSc2.onCreat();
    					}else{
    						Map<String,String> tempMap = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
        					SpinnerCreater tvSc2 = new SpinnerCreater(OpenBillDetail.this,tvSpin2,tempMap,true);
            				// tvSpin2 is replaced by the spinner that onCreat2 returns. Later
            				// reads must use this field and not a kept reference.
            				tvSpin2 = tvSc2.onCreat2();
    					}
    				}

    				@Override
    				public void onNothingSelected(AdapterView<?> arg0) {
    					
    					
    				}
            		
            	});
            	// The vendor spinner is populated only after its listener is attached. The field
            	// then holds the spinner returned by onCreat2.
            	tvSpin1 = tvSc.onCreat2();
        }        
        
        dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);//隐藏拍照打印等
        	   
       /*--------------------------回单相关信息--------------*/
        
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.GridView_toolbar);
  	    toolbarGrid.setNumColumns(3);
  	    toolbarGrid.setGravity(Gravity.LEFT);
  	    toolbarGrid.setHorizontalSpacing(10);
  	  	//初始化
  	     if(photoInfoList == null || photoInfoList.size() == 0){
  	    	 toolbarGrid.setVisibility(View.GONE);
  	     }else{
  	    	picAdapter = getPicAdapter(detailVO.getBillInfo().getBillId(),photoInfoList);
  	    	toolbarGrid.setAdapter(picAdapter);
  	    	toolbarGrid.setVisibility(View.VISIBLE);
  	    	toolbarGrid.setOnItemClickListener(this);
  	     }
  	     
  	   /* --------------------------拍照事件------------------*/
  	    ImageView takePhoto = (ImageView)dialogView.findViewById(R.id.button_takephoto_openbill);
  	    takePhoto.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				OpenBillDetail.this.changeIntentType = "photo";
  				camera();
  			}
  		});
  		
  	    /*--------------------------材料事件---------------------*/
  	    Button button = (Button)dialogView.findViewById(R.id.material_openbilllist_button);
        button.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				OpenBillDetail.this.REVERFLAG = true;//回单的话改为true
 	 			OpenBillDetail.this.changeIntentType = "mat";
 				OpenBillDetail.this.material();
 			}

 		});
        
  	  
  	  /*---------------------延伸装机单---------------------*/
        Button exetendButton = (Button)dialogView.findViewById(R.id.exetend_service_button);
        // moduleRight is created on first use. The same instance is reused for the score right
        // further down.
        if(moduleRight == null){
        	moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL","IDM_PDA_ANDROID_IDA40_INSTALLBILL_EXETEND","OPENBILLEXETEND");
        Boolean exeRight  = Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLEXETEND", false));
        // The extend button needs both the right and a non-blank customer id. installBillVO must
        // not be null here.
        if(exeRight && installBillVO.getCustId() != null && !"".equals(installBillVO.getCustId().trim()))
        	exetendButton.setVisibility(View.VISIBLE);
        else
        	exetendButton.setVisibility(View.GONE);
        exetendButton.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
 			public void onClick(View v) {
 				Intent intent = null;
 				OpenBillDetail.this.changeIntentType = "extend";
 				intent = new Intent(OpenBillDetail.this,ExetendServiceBillList.class);
 				intent.putExtra("billId", detailVO.getBillInfo().getBillId());
 				intent.putExtra("taskId", detailVO.getTask().getTaskId());
 				intent.putExtra("custId", installBillVO.getCustId());
 				intent.putExtra("businessId", "0002555");
 				//主单信息放入到bundle中
 				Bundle bl = new Bundle();
 				bl.putSerializable("OPENBILLVO",detailVO.getBillInfo());
 				bl.putSerializable("OPENTASKVO",detailVO.getTask());
 				// REVERFLAG is set to true only by the material button in this dialog.
 				bl.putBoolean("REVERFLAG", REVERFLAG);
 				intent.putExtra("OPENBUNDLE", bl);
 				OpenBillDetail.this.startActivity(intent);
 			}
        	
        });
	        
      //接入方式
      	accessType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_accessTyper);
      	accessType = new SpinnerCreater(this,accessType,spinMap,true).onCreat();
      	accessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
           		// Selections are stored as the mapped code, not the display text.
           		selectResult= spinMap.get((String) accessType.getItemAtPosition(position));
           	}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
      	});
      
    /*pon信息*/
  		LinearLayout ponLinearlayout = (LinearLayout)dialogView.findViewById(R.id.openBill$pon_linearlayout);
  		if(isPon){
  			ponLinearlayout.setVisibility(View.VISIBLE);
  		}else{
  			ponLinearlayout.setVisibility(View.GONE);
  		}
      //ftth覆盖方式
      ftthcoverType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_ftthcoverType);
      if(ftthSpinMap != null){
          ftthcoverType = new SpinnerCreater(this,ftthcoverType,ftthSpinMap,true).onCreat();
          ftthcoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
          
  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
  				ftthResult = ftthSpinMap.get((String) ftthcoverType.getItemAtPosition(arg2));
  			}
  			
  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
          
          });
      }
      
      //fttx
      fttxlinkType = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_bill_fttxlinkType);
      if(fttxSpinMap != null){
      	fttxlinkType = new SpinnerCreater(this,fttxlinkType,fttxSpinMap,true).onCreat();
      	// When the map has more than one entry, the spinner starts on its second entry instead of
      	// the first.
      	if(fttxSpinMap.size() > 1)
      	fttxlinkType.setSelection(1);
      	
      	fttxlinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
          
    			@Override
    			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
    				fttxLinkResult = fttxSpinMap.get((String) fttxlinkType.getItemAtPosition(arg2));
    			}
    			
    			@Override
    			public void onNothingSelected(AdapterView<?> arg0) {
    				
    			}
          
        });
      }
      
      //光衰检测
      LinearLayout lightCheckLayout = (LinearLayout)dialogView.findViewById(R.id.openComBill$workflow_worked_lightCheck);
      
      if(needGs){
    	  lightCheckLayout.setVisibility(View.VISIBLE);
    	  proBar = (ProgressBar)dialogView.findViewById(R.id.openComBill$progressBar);
          workLightMes = (TextView)dialogView.findViewById(R.id.openComBill$worked_lightMes_value);
          workedLightbtn=(Button)dialogView.findViewById(R.id.openComBill$worked_light_btn);
          workedLightbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both readings are cleared before a requery, so the confirm gate cannot use
				// values from the earlier run.
				gsResult = null;
				gsResult2 = null;
				proBar.setVisibility(View.VISIBLE);
				workLightMes.setText("");
				workedLightbtn.setVisibility(View.GONE);
				new OpenBillWorkFlowLightAsyncTask(OpenBillDetail.this,gsCheckNum,proBar,workLightMes,false,OpenBillDetail.class, gsCheckNetNum, null).execute();
			}
          });
          //起始就查询一次
          gsResult = null;
          gsResult2 = null;
          new OpenBillWorkFlowLightAsyncTask(OpenBillDetail.this,gsCheckNum,proBar,workLightMes,false,OpenBillDetail.class, gsCheckNetNum, null).execute();
      }else{
    	  lightCheckLayout.setVisibility(View.GONE);
      }
      //测速
      LinearLayout rateCheckLayout = (LinearLayout)dialogView.findViewById(R.id.openComBill$adsl_rate_check);
      if(needRate){
    	  rateCheckLayout.setVisibility(View.VISIBLE);
        rateProBar = (ProgressBar)dialogView.findViewById(R.id.openComBill$adsl_rate_progressBar);
        adslRateValue = (TextView)dialogView.findViewById(R.id.openComBill$adsl_rate_value);
        adslRateBtn = (Button)dialogView.findViewById(R.id.openComBill$adsl_rate_btn);
        // The retest button stays hidden while the first rate test, started below, is running.
        adslRateBtn.setVisibility(View.INVISIBLE);
        adslRateBtn.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View v) {
              adslRateValue.setText("");
              rateProBar.setVisibility(View.VISIBLE);
              adslRateBtn.setVisibility(View.INVISIBLE);
              new RateTestAsyncTask(OpenBillDetail.this, rateCheckNum, rateCheckNetNum, OpenBillDetail.class).execute();
          }
      });
        new RateTestAsyncTask(OpenBillDetail.this, rateCheckNum, rateCheckNetNum, OpenBillDetail.class).execute();
    }
     
     Button scoreButton = (Button)dialogView.findViewById(R.id.openBill$revert_bt_score);
     boolean isShowScoreBtn=false;
     //评分权限
     if(moduleRight == null){
       moduleRight = new InitRight();
     }
     moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL","IDM_PDA_ANDROID_IDA40_INSTALLBILL_SCORE","OPENBILLSCORE");
     Boolean score  = Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLSCORE", false));
     // The score button needs the right and a non-empty support bill id.
     if(score && !StringUtil4Bill.ifNull(detailVO.getBillInfo().getSupportBillId())){
       isShowScoreBtn = true;
     }
     if(isShowScoreBtn)
	   	  scoreButton.setVisibility(View.VISIBLE);
       else 
	   	  scoreButton.setVisibility(View.GONE);
     
     scoreButton.setOnClickListener(new View.OnClickListener() {
	  	    	@Override
	  			public void onClick(View v) {
	  	    		score();
	  			}
	  		});
  }

  
	
}
