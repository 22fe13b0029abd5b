/*
 * Lets the user reassign an equipment fault bill to another post. onCreate reads the
 * EquipfaultBillVO from the intent bundle, and touching the read-only post field opens a
 * single-choice dialog whose options depend on the bill's rp value; the chosen name lands in the
 * field. On confirm the name is mapped to a post code. If that code is non-empty, a TemplateData
 * request with login name, bill and dispatch numbers and reason is sent by an async task to
 * bnetBill_changeDis. Status "0" logs a CHGDISP action and shows a success dialog that closes the
 * screen; any other status shows a failure warning.
 */
package com.dradatro.bill.equipfault.activity;

import java.util.HashMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

/**
 * 故障单   转派功能
 *
 */
public class EquipfaultBillChangeDisActivity extends BaseActivity implements View.OnClickListener {
	/** 转派岗位 **/
	private EditText editTextPostName;
	//转派原因
	private EditText editText;
	//转派岗位Code
	private String changeDisPostCode="";
	//故障单信息
	private EquipfaultBillVO equipfaultBillVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_equipfault_billchangedis);
		setModuleTitle(R.string.bill_change,false);
		//获取前一个页面传过来的业务实体对象
		equipfaultBillVO = (EquipfaultBillVO) this.getIntent().getBundleExtra("billBundle").getSerializable("equipfaultBillVO");
		// Views are wired after the bill is read, because the touch handler below reads its rp.
		initChangeDisView();
	}
	
	private void initChangeDisView(){
		
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	
        editTextPostName = (EditText) findViewById(R.id.bill$equipfaultBill_changeDis_et_Post);
        // Not focusable, so the keyboard does not open and the value is set through the dialog
        // below.
        editTextPostName.setFocusable(false);
        
        editTextPostName.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the dialog, so a tap shows it once rather than again on
				// ACTION_UP.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					//可选的转派岗位由工单的rp决定
					String rp = equipfaultBillVO.getRp();
					final String [] post ;
					
					// rp is compared against fixed values to choose the option list; an rp
					// matching none of them yields an empty list, and the dialog then shows no
					// choices.
					if("CAFEF9135337FCE9307D470A7515590B".equals(rp)){
						post = new String[] { "客户服务调度中心", "线路维护综合岗", "余杭设备中心", "塘栖设备中心",
								"瓶窑设备中心", "良渚设备中心", "临平城南设备中心", "临平城北设备中心" };
					}else if("455DEE52EA6D99A613942609BA531A7F".equals(rp)||
							"5B6C4A472025E0F126046D4496DD4D4D".equals(rp)||
							"EC247FE7822231418C0353D007B1D85B".equals(rp)||
							"B7D079A695A985047B9E7F0B1DFDF5F2".equals(rp)||
							"853A0DA97D60ED3A782B067587C4484A".equals(rp)||
							"DA0A314E26820182845753DE2FBBD3BA".equals(rp)||
							"61ECE6CB5ECF01E6C20ABC87FB4DC4F2".equals(rp)||
							"D08C0065E8924823A700F10B1FC03D10"   .equals(rp)||
							"122DFB90ED6D87775D3A783AFF9643D7".equals(rp)||
							"5B0B049FE381FF639597F36251AF3AB9".equals(rp)||
							"730E941E7B854902A2B6BB6CCFE70F73".equals(rp)||
							"9176A1E1002B459EBC896626E15513E8".equals(rp)||
							"825166EB9C25179009ADB4B4013EDAF0".equals(rp)||
							"AAF9C848329046D6BE7743A99DF26103".equals(rp)||
							"3D574C18DB2E4916B72B33D30420F372".equals(rp)||
							"82D327FBCED449D1B10FBD92F1EA1591".equals(rp)||
							"FA8F2758479A41BCAD274C30F321CE4C".equals(rp)){
						
						post = new String[] { "客户服务调度中心", "线路维护综合岗" };
					}else if("41E8D891E4214FEEB5D0FA0CF6AF7028".equals(rp)||
				    "EBF40E756F844C79837A82F6A811F252".equals(rp)||
				     "5DAF957DFA4243D1B0F36F82903347C9".equals(rp)||
				     "DA7C0FD38ED74EB48AE85B254F370C31".equals(rp)||
				     "665215E5153242C297E1F097963A3F80".equals(rp)||
				     "1CC4F9BDDBAA43579800DCEABEDDE1A0".equals(rp)){
						post = new String[] { "客户服务调度中心"};
					}else if("A681FC7649864AEF8227D3E82B23160C".equals(rp)) {
             	   post = new String[] { "客户服务调度中心", "余杭设备中心", "塘栖设备中心","瓶窑设备中心", "良渚设备中心", "临平城南设备中心", "临平城北设备中心" };
                } else {
						post = new String[] { };
					}
			       AlertDialog.Builder builder = new AlertDialog.Builder(
							EquipfaultBillChangeDisActivity.this);
					builder.setTitle("转派岗位");
					
					// Item 0 is shown pre-checked, but the field is filled only when an item is
					// clicked; for example which = 1 puts the second name of the chosen list into
					// the field.
					builder.setSingleChoiceItems(post, 0, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String selectTeam = post[which];
							editTextPostName.setText(selectTeam);
							dialog.dismiss();
						}
					}).setNegativeButton("取消", null).show();
					
				}
				// Returning false leaves the touch unconsumed, so the view's own handling of the
				// event still runs.
				return false;
				
			}
		});
        
      
        editText = (EditText) findViewById(R.id.bill$equipfaultBill_changeDis_et_remark);
        
		Button confirmBtn = (Button) findViewById(R.id.bill_equipfaultBill_changeDis_define);
		confirmBtn.setOnClickListener(this);
		
		Button cancelBtn = (Button) findViewById(R.id.bill_equipfaultBill_changeDis_cancel);
		cancelBtn.setOnClickListener(this);
	}
	

	/**
	 * 处理转派
	 */
	private class EquipfaultBillChangeDisAsyTask extends CommonBaseAsyTask{
		private TemplateData data=null;
		/**
		 * 构造函数 
		 * @param data
	         */
		public EquipfaultBillChangeDisAsyTask(TemplateData data,Activity activity) {
			// Keeps the request for service and sets the inherited activity field that the base
			// task works with.
			this.data = data;
			this.activity=activity;
		}
		
		/**
		 * new一个WsCaller  调用定义的方法  获取返回结果
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			// The parser passed here decides the shape of the map that showView reads, including
			// its status entry.
			WsCaller<TemplateData> worker = new WsCaller<TemplateData>(data, Session.currUserVO.userId,
					new CommonWsResponseParser());
			BaseWsResponse resultResponse = worker.invoke("bnetBill_changeDis");
			return resultResponse;
		}
		
		/** 
		 * service 返回结果，对调用接口返回的结果进行展示
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			HashMap<String,Object> resultHashMap = resultResponse.getHashMap();
			// Only status "0" counts as success; any other value, or no status at all, leads to
			// the failure warning.
			if("0".equals(resultHashMap.get("status"))){
				//转派编辑登记
				new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(),
						"CHGDISP", "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
				// The screen closes only when the success dialog's button is pressed, so the user
				// sees the result first.
				DialogUtil.displayWarning(EquipfaultBillChangeDisActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						EquipfaultBillChangeDisActivity.this.finish();
					}
				});
			}else{
				DialogUtil.displayWarning(EquipfaultBillChangeDisActivity.this, "系统提示", "转派操作失败！", false, null);
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_equipfaultBill_changeDis_define:
			//获取转派岗位
			changeDisPostCode = CommonUtils.postNameToCode(editTextPostName.getText().toString());
			if (TextUtils.isEmpty(changeDisPostCode)) {
				// 警告：转派岗位不能为空
				DialogUtil.displayWarning(this, "系统提示", "转派岗位不能为空！", false, null);
			} else {
				try {
					
					TemplateData templateData = new TemplateData();
					//用户账号
					templateData.putString("LOGINNAME", Session.currUserVO.loginName);
					//转派岗位
					templateData.putString("CHANGEPOST", changeDisPostCode);
					//工单号
					if(equipfaultBillVO!=null){
						templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
						//调度号
						templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
					}else{
						// Without a bill, the keys are still sent as empty strings so that the
						// request carries every field.
						templateData.putString("MAINSN", "");
						//调度号
						templateData.putString("DISPSN", "");
					}
					
					// remark starts empty and takes the typed reason only when that is non-empty,
					// so DESC is never null.
					String remark = "";
					String remarkTemp = editText.getText().toString();
					if (remarkTemp != null && !"".equals(remarkTemp)) {
						remark = remarkTemp;
					}

					//转派原因
					templateData.putString("DESC", remark);
					
					// The service call runs in the task; the screen stays open until its result is
					// shown.
					new  EquipfaultBillChangeDisAsyTask(templateData, this).execute();
				} catch (Exception e) {
					// Any exception while building or starting the request is only printed, and
					// the user gets no message.
					e.printStackTrace();
				}
			}
			break;
		case R.id.bill_equipfaultBill_changeDis_cancel:
			finish();
			break;
		}
	}
}
