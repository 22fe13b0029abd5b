/*
 * Shows one consultation work order. The bill passed in the launching intent supplies the main
 * serial number. BillDetailTask fetches detail and customer data from the request_getDetailInfo
 * service, and on success stores them in fields before calling initUI. inflaterView turns those
 * fields into flipper pages. Menu selections either open the camera for a photo upload or go to
 * RequestBillBI.dealBill; after a successful accept, the callback sets the processing flag to
 * REVERT, and getDisabledMenuItem reads that flag to disable the action that no longer applies.
 */
package com.dradatro.bill.request.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.request.service.GetRequestBillDetailParser;
import com.dradatro.bill.request.service.RequestBillBI;
import com.dradatro.bill.request.vo.RequestBillDetailVO;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.bill.request.vo.RequestCustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询工单详情
 */
public class RequestBillDetail extends BillDetailsBaseActivity{

	private RequestBillVO billVO;
	private RequestBillDetailVO billDetailInfo;
	private RequestBillBI requestBillBI;
	private RequestCustInfoVO custInfoVO;
	
	private List<String> absolutePathList = new ArrayList<String>();
	private String fileName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMenuCode("IDM_ANDROID_BILL_REQ");
		// The launching intent must carry a "billBundle" bundle holding a RequestBillVO under
		// "billVO", or this line throws; every later step reads this field.
		billVO = (RequestBillVO) getIntent().getBundleExtra("billBundle").getSerializable("billVO");

		setModuleTitle("咨询工单：" + billVO.getMainSn(), false);

		// The billVO parameter of onComplete shadows the field, so the flag is set on whatever
		// bill object the BI passes back. billDetailInfo is also updated, but only if the detail
		// has already loaded, hence its null check.
		requestBillBI = new RequestBillBI(RequestBillDetail.this) {
			@Override
			public void onComplete(boolean susscess, MenuVO menuVO, RequestBillVO billVO) {
				if (susscess && "IDM_ANDROID_BILL_REQ_ACCEPT".equals(menuVO.menuCode)) {
					// 如果是待接单，设置接单后的状态
					billVO.setProcessFlag("REVERT");
					if (billDetailInfo != null) {
						billDetailInfo.setProcessFlag("REVERT");
					}
				}
			}
		};
		// The task reads billVO to build its request, so it must start only after that field is
		// set.
		new BillDetailTask(RequestBillDetail.this).execute();
	}
	
	@Override
	protected void inflaterView() {
		LayoutInflater inflater = LayoutInflater.from(this);

		Button btn = (Button) findViewById(R.id.sys_search);
		btn.setVisibility(View.VISIBLE);
		btn.setBackgroundResource(R.drawable.sys_more);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// 打开菜单
				openOptionsMenu();
			}
		});
		//工单详情
		if (billDetailInfo != null) {
			// Pages are added in order, work order detail before customer info, and a null section
			// adds no page, so the flipper gets zero, one or two of these pages.
			View detailView = inflater.inflate(R.layout.bill_req_billdetail, null);
			TableLayout container = (TableLayout) detailView.findViewById(R.id.req$detail_tl_container);
			FormsUtils.BackfillForms(billDetailInfo, container);
			flipper.addView(detailView);
		}
		//客户信息
		if (custInfoVO != null) {
			View detailView = inflater.inflate(R.layout.bill_comp_custinfo, null);
			TableLayout container = (TableLayout) detailView.findViewById(R.id.comp$custinfo_detail_tl_container);
			FormsUtils.BackfillForms(custInfoVO, container);
			flipper.addView(detailView);
		}
	}
	
	/**
	 * 后台查询工单详情service
	 */
	class BillDetailTask extends CommonBaseAsyTask {
		/**
		 * Keeps the host activity in the activity field that the task inherits.
		 */
		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// ResultCode text "0" means success. The two keys are the ones
			// GetRequestBillDetailParser puts in the map, and either value may be null if the
			// reply lacked that section, which inflaterView tolerates.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				billDetailInfo = (RequestBillDetailVO) resultResponse.getHashMap().get("requestBillDetailVO");
				custInfoVO = (RequestCustInfoVO) resultResponse.getHashMap().get("custInfoVO");
				initUI();
			} else {
				DialogUtil.displayWarning(RequestBillDetail.this, "系统提示", "获取工单详情失败！", false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("MainSn", billVO.getMainSn());
			// The request carries only MainSn, and the caller is identified by the logged-in
			// user's login name, so Session.currUserVO must already be set.
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.loginName,new GetRequestBillDetailParser());
			// GetRequestBillDetailParser fills the map of the returned response with the status
			// and the two value objects.
			BaseWsResponse baseWsResponse = wsCaller.invoke("request_getDetailInfo");
			return baseWsResponse;
		}
	}
	
	@Override
	public List<String> getDisabledMenuItem() {
		List<String> list = new ArrayList<String>();
		// Example: a flag of "accept" in any case disables the revert item, "REVERT" disables the
		// accept item, and any other value or null disables nothing.
		String flag = billVO.getProcessFlag();
		if ("ACCEPT".equalsIgnoreCase(flag)) {
			list.add("IDM_ANDROID_BILL_REQ_REVERT");
		} else if ("REVERT".equalsIgnoreCase(flag)) {
			list.add("IDM_ANDROID_BILL_REQ_ACCEPT");
		}
		return list;
    }
	
	/**
     * 照片上传
     */
	@Override
	public void onPhotoed(String absolutePath, String fileName) {
		super.onPhotoed(absolutePath, fileName);
		// Each photo path is appended in arrival order, while fileName keeps only the latest name.
		absolutePathList.add(absolutePath);
		this.fileName = fileName;
	}
	/**
	 * 调用相机
	 */
	public void camera(RequestBillVO billVO, String actionType, String dealInfo , String operateMachineIp){
		// The extras pass the bill's serial and dispatch numbers, the fixed business code
		// IDB_SVR_REQ, the action and its description, and the uploader's phone identifier under
		// "UploadPhone".
		Intent intent = new Intent(RequestBillDetail.this,Camera.class);
		intent.putExtra("MainSn", billVO.getMainSn());
		intent.putExtra("Dispatchsn", billVO.getDispatchsn());
		intent.putExtra("Businesscode", "IDB_SVR_REQ");
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("UploadPhone", operateMachineIp);
		startActivity(intent);
	}
	
	@Override
	public void onOptionsItemSelected(final MenuVO menuVO) {
		if ("IDM_ANDROID_BILL_REQ_PHOTOUPD".equals(menuVO.menuCode)){
			// When the user's mobile phone is null or empty, the uploader id falls back to the SIM
			// subscriber id, which may itself be null.
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if(operateMachineIp == null || "".equals(operateMachineIp)){
				operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			}
			camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
		}else{
			// Every other menu code, including accept and revert, goes to the BI, whose onComplete
			// callback then updates the processing flag.
			requestBillBI.dealBill(menuVO, billVO, true);
		}
	}
	
}
