/*
 * Shows one bnet bill in a tabbed host: three buttons swap child activities (details, steps,
 * resources) into a container through the local activity manager, and each child gets the same
 * BnetBillVO taken from the launching intent. At creation two background queries start: one fills
 * bnetBillDetailInfoVO and the other fills itemInfoList from the dictionary
 * IDD_SVR_CUST_NET_WIRELESS_TYPE. Pressing the menu key builds a MenuCreater with a removal list
 * that removeMenu works out from the bill's flags, specialty and itemInfoList. Chosen items reach
 * BnetBillOperateBI through onOptionsItemSelected or searchMethod. A sort dialog reloads the step
 * tab with an order map, and onActivityResult uploads a returned sign image or closes with
 * RESULT_OK.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivityGroup;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.UploadFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BnetBillMainDetailActivity extends BaseActivityGroup {
	/**
	 * Bill read from the intent in onCreate; every tab, menu action, upload and query in this
	 * class reads it, and nothing here reassigns it afterwards.
	 */
	private BnetBillVO bnetBillVO=null;
	private BnetBillOperateBI bnetBillOperateBI =null;
	
	/**
	 * Stays null until BillDetailTask gets status "0"; searchMethod passes it on as it is, so
	 * actions chosen before that query returns receive null.
	 */
	private BnetBillDetailInfoVO bnetBillDetailInfoVO = null;
	/**
	 * Filled by BnetGetWirelessTypeAsyTask; while it is null or empty, removeMenu skips the
	 * wireless check and keeps the wireless predeal entry.
	 */
	private List<ItemInfoVO> itemInfoList;	//商务领航字典表项list
	
	/**
	 * Replaced by a new instance on each menu key press; onKeyDown checks its _pWin_menu to decide
	 * whether back closes the menu or the activity.
	 */
	private MenuCreater menuCreater;
	/**
	 * Id passed to showDialog by the menu button and matched in onCreateDialog to build the step
	 * sort dialog.
	 */
	private static final int DIALOG_ORDER = 1;
	Button backBtn,menuBtn,billDetailBtn,billStepBtn,billResourceBtn;
	LinearLayout container;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_bnet_maindetail);
		// Precondition: the launching intent must carry a bundle "billBundle" holding a
		// serializable "bnetBillVO"; the title on the next lines dereferences it without a check.
		bnetBillVO=(BnetBillVO)getIntent().getBundleExtra("billBundle").getSerializable("bnetBillVO");
		menuCreater=new MenuCreater();
		
		bnetBillOperateBI = new BnetBillOperateBI(this);
		
		container =(LinearLayout)findViewById(R.id.bill_bnetBill_mainDetail_content);
		billDetailBtn = (Button)findViewById(R.id.bill_bnetBill_mainDetail_billInfoTab);
		billStepBtn = (Button)findViewById(R.id.bill_bnetBill_mainDetail_billStepTab);
		billResourceBtn = (Button)findViewById(R.id.bill_bnetBill_mainDetail_billResourceTab);
		
		backBtn = (Button)findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		TextView titleTv = (TextView)findViewById(R.id.sys$tv_title);
		titleTv.setText("领航工单："+ bnetBillVO.getMainSn());
		
		menuBtn  = (Button)findViewById(R.id.sys_search);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
				 showDialog(DIALOG_ORDER);
			 }
		 });
		
		// Opens the details tab at start with the same intent and backgrounds as the details tab
		// click, but without removeAllViews, because the container is still empty here.
		Bundle bundle = new Bundle();
		bundle.putSerializable("bnetBillVO", bnetBillVO);
		Intent intent = new Intent();
		intent.putExtra("billBundle", bundle);
		intent.setClass(BnetBillMainDetailActivity.this, BnetBillDetailsActivity.class);
		
		billDetailBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
		billStepBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab));
		billResourceBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab));
		// The string id keys the child inside the local activity manager; FLAG_ACTIVITY_CLEAR_TOP
		// asks it to replace any child already under that id instead of reusing it.
		container.addView(getLocalActivityManager().startActivity("billDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		
		
		// Both queries are started here together and finish in any order; their results only land
		// in fields that removeMenu and searchMethod read later.
		new BillDetailTask(this).execute();
		new BnetGetWirelessTypeAsyTask(this).execute();
		
		billDetailBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The menu button is shown only on the step tab, where it opens the sort dialog;
				// the other two tabs hide it again.
				menuBtn.setVisibility(Button.INVISIBLE);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bnetBillVO", bnetBillVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", bundle);
				intent.setClass(BnetBillMainDetailActivity.this, BnetBillDetailsActivity.class);
				
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billResourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("billDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}
		});
		
		billStepBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The step tab swaps in the sort icon before showing the button, so the button
				// always opens the sort dialog on this tab.
				menuBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_menu_sort));
				menuBtn.setVisibility(Button.VISIBLE);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bnetBillVO", bnetBillVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", bundle);
				intent.setClass(BnetBillMainDetailActivity.this, BnetBillStepDetailsActivity.class);
				
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				billResourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				container.removeAllViews();
				// Without extras for ordering, the step child starts with no orderByMap; only the
				// sort dialog supplies one.
				container.addView(getLocalActivityManager().startActivity("billStepDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}
		});
		
		billResourceBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menuBtn.setVisibility(Button.INVISIBLE);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bnetBillVO", bnetBillVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", bundle);
				intent.setClass(BnetBillMainDetailActivity.this, BnetBillResourceDetailsActivity.class);
				
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billResourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				container.removeAllViews();
				container.addView(getLocalActivityManager().startActivity("billResourceDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}
		});
		
	}
	
	
	/**
	 * 判断当前Item是否需要被移除
	 */
	private List<String> removeMenu(){
		// Collects menu codes to hide; several branches can add the same code. For example,
		// processFlag "REVERT" with queryFlag "task" adds HANGDOWN twice, plus ACCEPT, CHANGE,
		// RESPONSE, SIGN and MANAGEACCEPT.
		List<String> itemList=new ArrayList<String>();
		
		String processFlag="";
		String queryFlag="";
		if(bnetBillVO!=null){
			// A null flag from the bill matches none of the string-literal comparisons below, so
			// it removes nothing through those branches.
			processFlag=bnetBillVO.getProcessFlag(); //处理环节
			queryFlag = bnetBillVO.getQueryFlag();
		}
		
		// ==============同回单状态有关的菜单
		if("ACCEPT".equals(processFlag)){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REVERT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CAMERA");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_FEEDBACK");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REQUEST");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
		}else if("REVERT".equals(processFlag)){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_ACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
		}else if("HANGUP".equalsIgnoreCase(processFlag)){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_ACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REVERT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
		}
		
		if("datebill".equalsIgnoreCase(queryFlag)){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_ACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REVERT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REQUEST");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
			// Only for a date-bill query that is already archived are feedback and camera removed
			// as well.
			if("ARCHIVE".equalsIgnoreCase(processFlag)){
				itemList.add("IDM_PDA_ANDROID_BNETBILL_FEEDBACK");
				itemList.add("IDM_PDA_ANDROID_BNETBILL_CAMERA");
			}
		}
		
		
		// 大专业名不是“数据”时移除VPN预处理
		if(!"数据".equalsIgnoreCase(bnetBillVO.getBigSpecialtyName())){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_VPNPREDEAL");
		}
		// 专业不是这两类时移除管理员操作
				if(!"DDDB1622685148C9A21108FA61B820C8".equals(bnetBillVO.getSpecialty())&&!"3A400BC1502348FAA2B9D11C809FC241".equals(bnetBillVO.getSpecialty())){
					itemList.add("IDM_PDA_ANDROID_BNETBILL_ADMINISTRATOR_OPERATION");
				}
		
		
		
				if(itemInfoList!=null&&itemInfoList.size()>0){//判断若工单的属性不在商务领航字典表IDD_SVR_CUST_NET_WIRELESS_TYPE中，则移除无线预处理
					boolean isContain =false;
					// The loop does not stop at the first match; it only sets isContain, so the
					// result depends only on whether any item code equals the bill's specialty or
					// big specialty.
					for(int i=0;i<itemInfoList.size();i++){
						if((!TextUtils.isEmpty(bnetBillVO.getSpecialty())&&bnetBillVO.getSpecialty().equals(itemInfoList.get(i).getItemCode()))
								||(!TextUtils.isEmpty(bnetBillVO.getBigSpecialty())&&bnetBillVO.getBigSpecialty().equals(itemInfoList.get(i).getItemCode()))){
							isContain=true;
						}
					}
					
					if(!isContain){
						itemList.add("IDM_PDA_ANDROID_BNETBILL_WIRELESS_PREDEAL");
					}
				}
		
		
		// IPRAN stays in the menu only when the specialty equals this one literal code.
		if(!"C7791E687DDD4FFBB26D9EB53EEC7C4F".equals(bnetBillVO.getSpecialty())){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_IPRAN");
		}
		
		
		// These queryFlag checks read the bill directly rather than the local queryFlag, and they
		// apply after the processFlag branches, so they add to, never undo, what those removed.
		if("userdeal".equalsIgnoreCase(bnetBillVO.getQueryFlag())){
			itemList.add("IDM_PDA_ANDROID_BNETBILL_ACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REVERT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_FEEDBACK");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_REQUEST");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_CAMERA");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
			itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
		}
				if("upRevertBill".equalsIgnoreCase(bnetBillVO.getQueryFlag())){
					itemList.add("IDM_PDA_ANDROID_BNETBILL_ACCEPT");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_REVERT");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_FEEDBACK");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_REQUEST");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_CAMERA");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
					itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
				// HANGUP together with upRevertBill keeps HANGDOWN, because the HANGUP branch
				// above does not remove it either.
				if(!"HANGUP".equalsIgnoreCase(processFlag)){//挂起还能挂起，否则不能
					itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
				}
			}
		
		if("task".equalsIgnoreCase(bnetBillVO.getQueryFlag())){
				itemList.add("IDM_PDA_ANDROID_BNETBILL_HANGDOWN");
				itemList.add("IDM_PDA_ANDROID_BNETBILL_CHANGE");
				itemList.add("IDM_PDA_ANDROID_BNETBILL_RESPONSE");
				itemList.add("IDM_PDA_ANDROID_BNETBILL_SIGN");
				itemList.add("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT");
			
		}
		
		return itemList;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this once per id and reuses the dialog afterwards, so the listener built
		// here serves every later showDialog(DIALOG_ORDER).
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch(id){
			case DIALOG_ORDER:
				builder.setIcon(R.drawable.bill_menu_sort);
		    	builder.setTitle("选择排序方式");
	    	      // 设置单选框
		    	builder.setSingleChoiceItems(R.array.bill_Step_sort_items, 0,
		    	    new DialogInterface.OnClickListener() {
		    	      public void onClick(DialogInterface dialog, int which) {
			    	        Map<String,String> hashMap = new HashMap<String,String>();
			    	        // Index 0 maps to DESC and 1 to ASC; any other index leaves the map
			    	        // empty, and the step child is still reloaded with that empty map.
			    	        if(which == 0){
			    	        	hashMap.put("ORDERFLAG", "DESC");
							} else if(1==which){
								hashMap.put("ORDERFLAG", "ASC");
							}
			    	        Bundle bundle = new Bundle();
	    	 				bundle.putSerializable("bnetBillVO", bnetBillVO);
	    	 				// The map is sent as Serializable inside the bundle; the step child
	    	 				// reads it from "orderByMap" under the same "billBundle" key as the
	    	 				// tabs use.
	    	 				bundle.putSerializable("orderByMap", (Serializable) hashMap);
	    	 				Intent intent = new Intent();
	    	 				intent.putExtra("billBundle", bundle);
	    	 				intent.setClass(BnetBillMainDetailActivity.this, BnetBillStepDetailsActivity.class);
	    	 				
	    	 				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
	    	 				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
	    	 				billResourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
	    	 				container.removeAllViews();
	    	 				// Reuses the "billStepDetail" id, so the step child is replaced with
	    	 				// one that carries the new order, and the step tab is marked selected.
	    	 				container.addView(getLocalActivityManager().startActivity("billStepDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	    	 			
			    	        // The toast shows the label at the chosen index of the same array the
			    	        // dialog displays, so which always indexes inside it.
			    	        String[] stringArray = getResources().getStringArray(R.array.bill_Step_sort_items);
			    	        String text = stringArray[which];
			    	        Toast.makeText(BnetBillMainDetailActivity.this, text, Toast.LENGTH_SHORT).show();
			    	        dialog.dismiss();
		    	      }
		    	    }
		    	  );
		    	break;
		}
		return builder.create();
	}
	
	@Override
	public List<String> getDisabledMenuItem() {
		List<String> itemList =new ArrayList<String>();
		return itemList;
	}

	
	/**
	 * 点击菜单反应
	 */
	@Override
	public void onOptionsItemSelected(MenuVO menuVO) {
		// For the camera code, the photo screen starts and dealBill is still called afterwards
		// with the same menu item.
		if("IDM_PDA_ANDROID_BNETBILL_CAMERA".equals(menuVO.menuCode)){
			String operateMachineIp = Session.currUserVO.mobilePhone;
			// The upload phone comes from the session user; when that is null or empty it falls
			// back to the SIM subscriber id from TelephonyManager.
			if(operateMachineIp==null||"".equals(operateMachineIp)){
				operateMachineIp= ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
			}
			camera(bnetBillVO,"TAKE_PHOTO","上传",operateMachineIp);
		}
		
		bnetBillOperateBI.dealBill(menuVO, bnetBillVO);
	}
	
	/**
	 * 拍照，并上传
	 * @param billVO
	 * @param actionType
	 * @param dealInfo
	 * @param operateMachineIp
	 */
	public void camera(BnetBillVO billVO,String actionType,String dealInfo,String operateMachineIp){
		// The extras name the bill, action and upload phone; the screen is started without a
		// request code, so onActivityResult gets nothing back from it.
		Intent intent = new Intent(this, Camera.class);
		intent.putExtra("MainSn", billVO.getMainSn());
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("UploadPhone", operateMachineIp);
		startActivity(intent);
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		boolean Flag = false;

		// Repeat count 0 means only the first event of a held key acts. Back closes an open menu
		// popup first and finishes the activity only when none is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
			if(menuCreater._pWin_menu==null){
				finish();
			}else{
				menuCreater.closeMenu();
			}
			Flag = true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU && keyevent.getRepeatCount() == 0) {
			// The removal list is recomputed on each press, so a result from
			// BnetGetWirelessTypeAsyTask that arrives later takes effect the next time the menu
			// opens.
			List<String> removeList = removeMenu();
			menuCreater = new MenuCreater(this,"IDM_PDA_ANDROID_BNETBILL");
			menuCreater.onCreate(removeList);
			Flag=true;
		}

		return Flag;
	}
	
	/**
	 * 查询方法
	 * @param menuCode
	 */
	public void searchMethod(String menuCode) {
	
		// Looks the item up by code, runs the matching extra action (camera, wireless predeal,
		// manage accept or knowledges), then always passes the item on to dealBill as well.
		MenuVO menuVO= new MenuBO().findByCode(menuCode);
		if("IDM_PDA_ANDROID_BNETBILL_CAMERA".equals(menuVO.menuCode)){
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if(operateMachineIp==null||"".equals(operateMachineIp)){
				operateMachineIp= ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
			}
			camera(bnetBillVO,"TAKE_PHOTO","上传",operateMachineIp);
		}else if("IDM_PDA_ANDROID_BNETBILL_WIRELESS_PREDEAL".equals(menuVO.menuCode)){
			bnetBillOperateBI.wirelessPredeal(bnetBillVO,bnetBillDetailInfoVO);
			
		}else if ("IDM_PDA_ANDROID_BNETBILL_MANAGEACCEPT".equals(menuVO.menuCode)) {
			bnetBillOperateBI.manageAccept(bnetBillDetailInfoVO);
			
		}else if ("IDM_PDA_ANDROID_BNETBILL_KNOWLEDGES".equals(menuVO.menuCode)) {
			bnetBillOperateBI.knowledges(bnetBillVO,bnetBillDetailInfoVO);
		}
		bnetBillOperateBI.dealBill(menuVO, bnetBillVO);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 2013 is handled; request 333 uploads the returned sign image, and
		// request 150514 hands RESULT_OK and this activity's own intent back to its caller, then
		// closes.
		if (2013 == resultCode) {
			if (333 == requestCode) {
				String imgPath = data.getStringExtra("signImagePath");
				String billType = data.getStringExtra("billType");
				String satisfydegree = data.getStringExtra("satisfydegree");
				String chooseStr = data.getStringExtra("chooseStr");
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("satisfydegree", satisfydegree);
				paramsMap.put("chooseStr", chooseStr);
				String uri = CommonUtils.GetHttpUri(this, "uploadUriPhoto");
				// The upload URL is the configured base for "uploadUriPhoto" with mainSn and
				// loginName appended as query parameters; the satisfaction values travel
				// separately in paramsMap.
				String uploadUrl = uri + "&mainSn="+ bnetBillVO.getMainSn() + "&loginName="+ Session.currUserVO.loginName;
				// billType from the returned intent is the argument the upload task is executed
				// with.
				new UploadFileUtils(this, bnetBillVO.getMainSn(), uploadUrl, imgPath, "", bnetBillVO, bnetBillVO.getRegionId(), paramsMap).execute(billType);
				
			} else if(150514 == requestCode){
				setResult(RESULT_OK,getIntent());
				finish();
			}
		}
	}
	
    //查询详单
    private class BillDetailTask extends CommonBaseAsyTask{
    	public BillDetailTask(Activity hostActivity) {
    		this.activity=hostActivity;
    	}

		/**
		 * Receives what service returns; on any status other than "0" it does nothing, so
		 * bnetBillDetailInfoVO keeps its earlier value.
		 */
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {	//查询成功
				bnetBillDetailInfoVO = (BnetBillDetailInfoVO)resultResponse.getHashMap().get("bnetBillDetailInfoVO");
			} 
		}
		
		@Override
		protected BaseWsResponse service(String... arg0) {
			//查询详单信息
			TemplateData templateData=new TemplateData();
			// With no bill the query is still sent, with empty MAINSN, DISPSN and ISHISTORY
			// values.
			if(bnetBillVO != null){
		        templateData.putString("MAINSN", bnetBillVO.getMainSn());
		        templateData.putString("DISPSN", bnetBillVO.getDispSn());
		        templateData.putString("ISHISTORY", bnetBillVO.getIsHistory());
			}else{
				templateData.putString("MAINSN", "");
		        templateData.putString("DISPSN", "");
		        templateData.putString("ISHISTORY", "");
			}
			
			// The call runs under the session user's id and GetBnetBillDetailsParserService puts
			// the parsed object into the response map under "bnetBillDetailInfoVO".
			WsCaller<BnetBillDetailInfoVO> callerGroup = new WsCaller<BnetBillDetailInfoVO>(templateData,Session.currUserVO.userId,new GetBnetBillDetailsParserService());
	        BaseWsResponse response=callerGroup.invoke("bnetBill_getDetailsInfo");
	        return response;
		}
    	
    }
    
    /**
	 * 查询商务领航字典表项
	 *
	 */
	private class BnetGetWirelessTypeAsyTask extends CommonBaseAsyTask{
		
		
		public BnetGetWirelessTypeAsyTask(Activity hostActivity) {
			this.activity=hostActivity;
		}

		//service里面的返回值会传到这里
		public void showView(BaseWsResponse resultResponse) {
			// On failure it shows a warning and leaves itemInfoList as it was, so the menu keeps
			// the wireless predeal entry.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {	//查询成功
				itemInfoList  = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
			} else {
				DialogUtil.displayWarning(BnetBillMainDetailActivity.this, "系统提示","商务领航“无线预处理”专业类型查询失败！请查看字典“IDD_SVR_CUST_NET_WIRELESS_TYPE”！", false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... arg0) {
			TemplateData  templateData =new TemplateData();
			// Asks only for items of this dictionary; their item codes are what removeMenu
			// compares against the bill's specialty and big specialty.
			templateData.putString("DictionaryCode", "IDD_SVR_CUST_NET_WIRELESS_TYPE");
			//模板name，用户的id，解析器
			WsCaller<ItemInfoVO> callerGroup = new WsCaller<ItemInfoVO>(templateData, Session.currUserVO.userId,new GetItemInfoParser());
			return callerGroup.invoke("getItemInfo");
		}
	}
	
}
