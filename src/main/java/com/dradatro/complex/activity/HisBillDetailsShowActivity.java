/*
 * Shows the history details of one access-fault bill as read-only pages. onCreate takes the
 * CusFaultBillVO passed in by HisBillListAdapter, titles the screen with the bill's main serial
 * number and starts BillDetailTask. The task calls the usr_getHisDetailInfo service; when the
 * status is "0", its showView stores the returned section VOs in fields and calls initUI.
 * inflaterView turns each non-null section VO into one page of flipper. onPhotoed and camera
 * record photo paths and launch the Camera activity for a bill.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.cusfault.service.CusFaultBillBI;
import com.dradatro.bill.cusfault.service.GetCusBillDetailsParser;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.cusfault.vo.CustInfoVO;
import com.dradatro.bill.cusfault.vo.LineInfoVO;
import com.dradatro.bill.openbill.activity.MaketingAdapter;
import com.dradatro.bill.openbill.service.OpenChargeDetailAdapter;
import com.dradatro.bill.openbill.vo.ExtServiceChargeInfoVO;
import com.dradatro.bill.openbill.vo.ExtServiceVisitInfoVO;
import com.dradatro.bill.openbill.vo.MarketMainVO;
import com.dradatro.bill.openbill.vo.MarketingVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HisBillDetailsShowActivity extends BillDetailsBaseActivity{

	/**
	 * The bill chosen in the list. onCreate sets it, and BillDetailTask.service reads its main
	 * serial number, so it must be set before the task runs.
	 */
	private CusFaultBillVO billVO;


	/** 工单基本信息VO */
	private CusBillDetailInfoVO cusBillDetailInfoVO;
	/** 权属信息VO */
	private CustInfoVO  custInfoVO;
	/** 本机信息VO */
	private LineInfoVO  lineInfoVO; 
	/** 外线走访信息VO */
	private ExtServiceVisitInfoVO extServiceVisitInfo;
	/** 外线消费信息VO */
	private ExtServiceChargeInfoVO extServiceChargeInfoVO; 
	/** 营销信息 VO */
	private MarketMainVO marketMainVO; 
	
	/**
	 * 营销信息vo列表
	 */
	private List<MarketingVO> mVos;
	/**
	 * Name of the latest photo reported to onPhotoed; each new photo overwrites it.
	 */
	private String fileName;
	/**
	 * <p>
	 * (照相的 绝对路径 列表)
	 */
	private List<String> absolutePathList = new ArrayList<String>();
	private CusFaultBillBI cusfaultBI;
	private HashMap<String, String> dataMap; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The intent must carry a Bundle named billBundle that holds a serializable CusFaultBillVO
		// under billVO, as HisBillListAdapter builds it. If the Bundle is absent, getBundleExtra
		// returns null and the next line throws.
		Bundle billBundle = intent.getBundleExtra("billBundle");
		this.billVO = (CusFaultBillVO) billBundle.getSerializable("billVO");
		setModuleTitle("接入障碍单："+billVO.getMainsn(),false);
		// The task loads the detail sections, so every section field stays null until its showView
		// has stored them.
		new BillDetailTask(this).execute();
	}
	
	
	/**
	 * Adds one page to flipper for each non-null section VO, in this order: bill basics,
	 * marketing, ownership, local line, field visit, field charges. A section missing from the
	 * response adds no page, so there can be from zero to six pages.
	 */
	protected void inflaterView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The shared search button becomes a more button that opens the options menu, but it is
		// set to GONE here and stays hidden unless something shows it again.
		Button btn = (Button)findViewById(R.id.sys_search);
		btn.setVisibility(View.GONE);
		btn.setBackgroundResource(R.drawable.sys_more);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
					openOptionsMenu();
			}
		});
		
		if (cusBillDetailInfoVO != null) {
		      View detailView = inflater.inflate(R.layout.bill_cusfault_billdetail, null);
		      detailView.setFocusable(true);
		      detailView.setFocusableInTouchMode(true);
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.cusfault$detail_tl_container);
		      FormsUtils.BackfillForms(cusBillDetailInfoVO, container);
		      flipper.addView(detailView);
		    }
		
		if (marketMainVO != null) {
		      View detailView = inflater.inflate(R.layout.bill_openbill_maketing, null);
		      // Marketing base info is filled in only when it is non-null and not empty. Otherwise
		      // the rows for its label, its value and the line id are hidden. The marketing list
		      // below is bound in both cases.
		      if(marketMainVO.getBaseInfo() != null && !"".equals(marketMainVO.getBaseInfo())){
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.cust_marketvo_container);
		      FormsUtils.BackfillForms(marketMainVO, container);
		      }else{	    	  
		        TableRow baseText=(TableRow)detailView.findViewById(R.id.openBill_baseInfoText);
		        TableRow baseInfo=(TableRow)detailView.findViewById(R.id.openBill_baseInfoInfo);
		        TableRow baseIine=(TableRow)detailView.findViewById(R.id.bill_open_customer_lineId);
		        baseText.setVisibility(View.GONE);
		        baseInfo.setVisibility(View.GONE);
		        baseIine.setVisibility(View.GONE);
		      }
		      ListView listView=(ListView)detailView.findViewById(R.id.billMaketing_list_view);
		      listView.setAdapter(new MaketingAdapter(this,marketMainVO.getList()));
		      flipper.addView(detailView);
		    }
		
		if (custInfoVO != null) {
		      View detailView = inflater.inflate(R.layout.bill_cusfault_cusinfodetail, null);
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.cusfault$cusdetail_tl_container);
		      FormsUtils.BackfillForms(custInfoVO, container);
		      flipper.addView(detailView);
		    }
		if (lineInfoVO != null) {
		      View detailView = inflater.inflate(R.layout.bill_cusfault_lineinfodetail, null);
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.cusfault$linedetail_tl_container);
		      FormsUtils.BackfillForms(lineInfoVO, container);
		      flipper.addView(detailView);
		    }
		if (extServiceVisitInfo != null) {
		      View detailView = inflater.inflate(R.layout.bill_usrfault_extservicevisitinfo, null);
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.usrfault$visitdetail_tl_container);
		      FormsUtils.BackfillForms(extServiceVisitInfo, container);
		      flipper.addView(detailView);
		    }
		if (extServiceChargeInfoVO != null) {
		      View detailView = inflater.inflate(R.layout.bill_usrfault_extservicechargeinfo, null);
		      TableLayout container = (TableLayout) detailView
		          .findViewById(R.id.usrfault$chargedetail_tl_container);
		      FormsUtils.BackfillForms(extServiceChargeInfoVO, container);
		      ListView listView=(ListView)detailView.findViewById(R.id.bill_usrfault_detail_chargelistView);
		      // The charge page holds both the summary form and a list of the charge lines
		      // returned by getChargeList.
		      listView.setAdapter(new OpenChargeDetailAdapter(this,extServiceChargeInfoVO.getChargeList()));
		      flipper.addView(detailView);
		    }
			
			
	}
	
	/**
	 * Fetches the bill's history details for the activity: service builds and sends the request,
	 * and showView stores or rejects the response.
	 */
	class BillDetailTask extends CommonBaseAsyTask {

		
		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}
		
		public void showView(BaseWsResponse resultResponse) {
			// Only status "0" counts as success. Any other status, or none, shows a warning and
			// leaves every section null, so no pages are built.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				cusBillDetailInfoVO = (CusBillDetailInfoVO) resultResponse.getHashMap().get("cusBillDetailInfoVO");
				custInfoVO =(CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
				lineInfoVO =(LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
				extServiceVisitInfo =(ExtServiceVisitInfoVO) resultResponse.getHashMap().get("extServiceVisitInfo");
				extServiceChargeInfoVO =(ExtServiceChargeInfoVO) resultResponse.getHashMap().get("extServiceChargeInfo");
				// The keys must match the ones the parser puts in the response map; the charge
				// section comes under extServiceChargeInfo and marketing under marketMainvo. A
				// missing key leaves that section null.
				marketMainVO =(MarketMainVO) resultResponse.getHashMap().get("marketMainvo");
				initUI();
			}else{
				DialogUtil.displayWarning(HisBillDetailsShowActivity.this
				        , "系统提示", "获取工单详情失败！", false, null);
			}
		}
		
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The request carries only the bill's main serial number; the current user's login
			// name goes to WsCaller separately.
			templateData.putString("MainSn",billVO.getMainsn());
			BaseWsResponse response = new WsCaller<CusBillDetailInfoVO>(templateData, Session.currUserVO.loginName,
			        new GetCusBillDetailsParser()).invoke("usr_getHisDetailInfo");
			
			return response;
		}
		
	}
	
	public List<String> getDisabledMenuItem() {

		// A fresh empty list is returned on each call.
		List<String> list = new ArrayList<String>();

		return list;
	}
	public void onPhotoed(String absolutePath, String fileName) {

		super.onPhotoed(absolutePath, fileName);
		// Each photo's absolute path is appended after the base class has handled it, so the list
		// keeps every photo taken on this screen in order.
		absolutePathList.add(absolutePath);
		this.fileName = fileName;

	}
	/**
	 * Starts the Camera activity for the given bill. It passes the bill's main and dispatch serial
	 * numbers, the fixed business code IDB_SVR_USR, the action type and the deal info; the
	 * operateMachineIp argument goes under the key UploadPhone.
	 */
	public void camera(CusFaultBillVO billVO,
            String actionType,String dealInfo,String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("Businesscode", "IDB_SVR_USR"); // 接入障碍
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }
	
	
	
	@Override
	public void onOptionsItemSelected(MenuVO menuItem) {
		
	}
}
