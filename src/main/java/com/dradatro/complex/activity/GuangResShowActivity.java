/*
 * Shows the details of one fibre-resource segment, which the caller passes as a SegmInfoVo under
 * the "list" extra, by backfilling its fields into a table. When started with the tag "oneBill" or
 * "mutlifactor_addr", a check button appears. It packs the segment id and standard name into a
 * ProductInfVO, returns it inside the "bun" bundle with result code 168 or 169, and closes. The
 * inner async task calls the address-check service and compares the target address's installation
 * abilities with the ability codes of the original service, passed as three extras. On a match it
 * returns the same result as the "oneBill" path.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.service.AddrCheckParser;
import com.dradatro.multifactorchg.vo.AddrCheckVO;
import com.dradatro.ne.vo.ProductInfVO;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.StringHelper;

/**
 *
 *@ClassName: GuangResShowActivity
 *@Description: 光纤资源详细信息
 */

public class GuangResShowActivity extends BaseActivity  implements View.OnClickListener{
	private  TemplateData  templateData = new TemplateData();
	private SegmInfoVo segInfo;
	private Button button;
	private String addressId = "";//光纤资源地址编号
	private String addressName="";//光纤资源地址名称
	private String tag;
	/**
	 * Ability codes of the original service, kept as strings and parsed only in showView; a check
	 * passes only when each equals the target's code for that service: 0 or 1 for broadband, 0 or
	 * 2 for TV, 0 or 4 for phone.
	 */
	String adressCheck_adsl = "";
	String adressCheck_itv = "";
	String adressCheck_phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guang_res_infoldetail);// 加载界面布局
		// The caller must supply a SegmInfoVo here, because its getters are called straight away
		// below, before intUI checks it for null.
		segInfo=(SegmInfoVo)getIntent().getSerializableExtra("list");

		tag = getIntent().getStringExtra("tag");
		addressName=segInfo.getStandName();
		addressId = segInfo.getSegmId();
		adressCheck_adsl = getIntent().getStringExtra("adressCheck_adsl");
		adressCheck_itv = getIntent().getStringExtra("adressCheck_itv");
		adressCheck_phone = getIntent().getStringExtra("adressCheck_phone");

		TextView tv = (TextView) findViewById(R.id.sys$tv_title);
		// The tag chooses the result code the button returns: "oneBill" gives 168 and
		// "mutlifactor_addr" gives 169, so the calling screen can tell the two flows apart; with
		// any other tag or none the button stays hidden and only the title is set.
		if (tag!=null && "oneBill".equals(tag)) {
			button = (Button) findViewById(R.id.sys_search);
			button.setVisibility(View.VISIBLE);
			button.setBackgroundResource(R.drawable.jiaoyan);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ProductInfVO productInfVO=new ProductInfVO();
					productInfVO.setCustAddressId(segInfo.getSegmId());
					productInfVO.setCustAddress(segInfo.getStandName());
					Intent intent = new Intent();
					Bundle bundle=new Bundle();
					bundle.putSerializable("proVO", productInfVO);
					intent.putExtra("bun",bundle);
					setResult(168, intent);
					finish();
				}
			});
		}else if(tag!=null && "mutlifactor_addr".equals(tag)){
			button = (Button) findViewById(R.id.sys_search);
			button.setVisibility(View.VISIBLE);
			button.setBackgroundResource(R.drawable.jiaoyan);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ProductInfVO productInfVO=new ProductInfVO();
					productInfVO.setCustAddressId(segInfo.getSegmId());
					productInfVO.setCustAddress(segInfo.getStandName());
					Intent intent = new Intent();
					Bundle bundle=new Bundle();
					bundle.putSerializable("proVO", productInfVO);
					intent.putExtra("bun",bundle);
					setResult(169, intent);
					finish();
				}
			});
		}else{
			tv.setText("光纤资源信息");
		}
		// Runs after the tag branches, so the back button and the detail table are set up in every
		// mode.
		intUI();
    }

	private void intUI() {

		//返回键监听设置
		Button backBut = (Button) this.findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);

		//显示信息填充
		TableLayout tableLayout = (TableLayout) findViewById(R.id.guang_res_info_container);
		if(segInfo!=null){
		 // FormsUtils.BackfillForms takes the segment and the table and fills the detail rows from
		 // the segment's values.
		 FormsUtils.BackfillForms(segInfo, tableLayout);
		}


	}

	/**
	 * Handles only the back button; the sys_search button has its own anonymous listener set in
	 * onCreate.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			default:
				break;
		}
	}


   /**
    * Background address check; service runs the web call and showView turns the reply into either
    * a returned result or a warning.
    */
   private class OneBill_AddresCheck extends  CommonBaseAsyTask{
	   private TemplateData templateData;

	   public OneBill_AddresCheck(Activity activity, TemplateData templateData) {
		   this.activity = activity;
		   this.templateData = templateData;
	   }


	   @Override
	   protected void onPreExecute() {
		   super.onPreExecute();
		   proDialog.setLoadingName("系统正在校验地址...");
	   }
	   @Override
		public void showView(BaseWsResponse resultResponse) {
		   // 显示查询结果
		   String status = (String) resultResponse.getHashMap().get("status");
		   // Status "1" means the service succeeded and "vo" holds the target's abilities; any
		   // other status shows the service's "message" instead.
		   if ("1".equalsIgnoreCase(status)) {
			   // 业务操作成功
                AddrCheckVO vo =(AddrCheckVO) resultResponse.getHashMap().get("vo");
			   // A target ability counts only when its field equals this marker, ignoring case;
			   // anything else, including null, leaves that code at 0.
			   String ispossess = "有";
			   String warningStr = "";
			   int acctypeadsl=0,acctypeitv=0,acctypephone=0;
			   if(ispossess.equalsIgnoreCase(vo.getTYYXKDFZ())){
				      acctypeadsl =1;
			   }
			   if(ispossess.equalsIgnoreCase(vo.getITVFZ())){
				     acctypeitv=2;
			   }
			   if(ispossess.equalsIgnoreCase(vo.getGDDHFZ())){
				     acctypephone=4;
			   }
			   // Each extra must hold an integer string, otherwise parseInt throws before any
			   // dialog appears.
			   int adsl = Integer.parseInt(adressCheck_adsl);
			   int itv = Integer.parseInt(adressCheck_itv);
			   // Summing the codes gives each combination its own value from 1 to 7; for example
			   // broadband 1, TV 0 and phone 4 give 5, so only broadband and phone are compared
			   // with the target.
			   int phone = Integer.parseInt(adressCheck_phone);
			   //native：原业务号码
			   int nativeacctype = (adsl+itv+phone);
			   //target：目标地址
			   int acctype = (acctypeitv+acctypeadsl+acctypephone);

			   /**
			    * 原业务号码的每项使用能力都要和目标地址的放装能力一致
			    */
			   if(nativeacctype==1){
				   if(acctypeadsl==adsl){
					   Address_Add();
				   }else{
					   warningStr = "天翼宽带有线放装能力不匹配!";
				   }
			   }else if(nativeacctype==2){
				   if(acctypeitv==itv){
					   Address_Add();
				   }else{
					   warningStr = "宽带电视放装能力不匹配!";
				   }
			   }else if(nativeacctype==4){
				   if(acctypephone==phone){
					   Address_Add();
				   }else{
					   warningStr = "普通电话放装能力不匹配!";
				   }
			   }else if(nativeacctype==3){
				   if(acctypeitv==itv && acctypeadsl==adsl){
					   Address_Add();
				   }else{
					   warningStr = "宽带电视和天翼宽带有线放装能力不匹配!";
				   }
			   }else if(nativeacctype==5){
				   if(acctypeadsl==adsl && acctypephone==phone){
					   Address_Add();
				   }else{
					   warningStr = "天翼宽带有线和普通电话放装能力不匹配!";
				   }
			   }else if(nativeacctype==6){
				   if(acctypeitv==itv && acctypephone==phone){
					   Address_Add();
				   }else{
					   warningStr = "宽带电视和普通电话放装能力不匹配!";
				   }
			   }else if(nativeacctype==7){
				   // For 7 every ability is in use, so the target must also sum to 7, meaning it
				   // offers all three.
				   if(nativeacctype==acctype){
					   Address_Add();
				   }else{
					   warningStr = "宽带电视、天翼宽带有线和普通电话放装能力不匹配!";
				   }
			   }else{
				   // Any other sum, such as 0 when no ability code is set, gives a general warning
				   // that leaves the screen open.
				   DialogUtil.displayWarning(activity, "系统提示", "检验地址请求失败:请核查业务号码的宽带电视、天翼宽带有线和普通电话放装能力!", false, null);
			   }

			   // Closing this warning finishes the activity, so a mismatch ends the flow without
			   // returning a result.
			   if(warningStr !="" && warningStr != null){
				   DialogUtil.displayWarning(activity, "系统提示", "检验地址请求失败,"+warningStr, false, new View.OnClickListener(){
					   @Override
					   public void onClick(View v) {
						   finish();
					   }
				   });
			   }

		   } else {
			   String statusStr = (String) resultResponse.getHashMap().get("message");//错误消息
			   // Falls back to a fixed message when the service sent none.
			   if (!StringHelper.isNotEmpty(statusStr)) {
				   statusStr = "检验地址服务请求失败";
			   }
			   DialogUtil.displayWarning(this.activity, "系统提示", statusStr, false, null);
		   }
	   }

	   /**
	    * Returns the same ProductInfVO and result code 168 as the "oneBill" button, after a toast
	    * confirming the check passed.
	    */
	   protected void Address_Add() {
		   Toast.makeText(GuangResShowActivity.this, "地址校验成功，可以平移！", Toast.LENGTH_SHORT).show();
		   ProductInfVO productInfVO=new ProductInfVO();
		   productInfVO.setCustAddressId(segInfo.getSegmId());
		   productInfVO.setCustAddress(segInfo.getStandName());
		   Intent intent = new Intent();
		   Bundle bundle=new Bundle();
		   bundle.putSerializable("proVO", productInfVO);
		   intent.putExtra("bun",bundle);
		   setResult(168, intent);
		   finish();
	   }


	   /**
	    * Calls the service with this task's TemplateData and the current user's login name;
	    * AddrCheckParser builds the map of "status", "vo" and "message" that showView reads.
	    */
	   @Override
	   protected BaseWsResponse service(String... params) {
		   //检验地址
		   BaseWsResponse response =new WsCaller<TemplateData>(templateData,Session.currUserVO.loginName,new AddrCheckParser()).invoke("OIP_Resource_Address_Check1");
		   return response;
	   }
   }
}
