/*
 * Shows one suggestion work order in detail and lets the user act on it through the options menu.
 * onCreate reads the SugBillVO that the list row put in the intent, then starts BillDetailTask,
 * which calls the sug_getDetailInfo web service. When the status is "0", the task stores the
 * detail and customer records and rebuilds the UI, and inflaterView adds one flipper page for each
 * record that arrived. Menu actions other than photo upload go to SugBillBI with the detail flag
 * set, and a successful accept moves the bill to REVERT, which changes what getDisabledMenuItem
 * reports. Photo upload opens the Camera activity with the bill's identifiers and an uploader
 * identifier.
 */
package com.dradatro.bill.suggest.activity;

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
import com.dradatro.bill.suggest.service.GetSugBillDetailParser;
import com.dradatro.bill.suggest.service.SugBillBI;
import com.dradatro.bill.suggest.vo.SugBillDetailVO;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.bill.suggest.vo.SugCustInfoVO;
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

public class SugBillDetail extends BillDetailsBaseActivity {
    private SugBillVO billVO;
    /**
     * Null until BillDetailTask succeeds; inflaterView and the accept callback both check for
     * that.
     */
    private SugBillDetailVO billDetailInfo;
	private SugCustInfoVO custInfoVO;
	//照相获取的图片名
	private String fileName;
	private SugBillBI sugBillBI;
	/**
	 * Collects the path of each photo reported through onPhotoed, in the order the photos are
	 * taken.
	 */
	private List<String> absolutePathList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMenuCode("IDM_ANDROID_BILL_SUG");
        Bundle billBundle = getIntent().getBundleExtra("billBundle");
        // Throws if the activity starts without the billBundle extra that the list adapter
        // supplies.
        this.billVO = (SugBillVO) billBundle.getSerializable("billVO");
        this.setModuleTitle("建议工单："+this.billVO.getMainSn(),false);
        
        // The billVO parameter shadows the field. On a successful accept, both it and the loaded
        // detail record (when present) get REVERT.
        this.sugBillBI = new SugBillBI(this){
			@Override
			public void onComplete(boolean susscess, MenuVO menuVO,
					SugBillVO billVO) {
				if(susscess && "IDM_ANDROID_BILL_SUG_ACCEPT".equals(menuVO.menuCode)){
					billVO.setProcessFlag("REVERT");
					if(SugBillDetail.this.billDetailInfo != null){
						SugBillDetail.this.billDetailInfo.setProcessFlag("REVERT");
					}
				}
			}
		};
		
		// Runs after sugBillBI is ready, so a menu action can be handled even while the details
		// are still loading.
		new BillDetailTask(this).execute();
    }
    
    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);

        // The toolbar search button is reused as a "more" button that opens the options menu.
        Button btn = (Button) findViewById(R.id.sys_search);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.sys_more);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugBillDetail.this.openOptionsMenu();
            }
        });

        // Each page is added only when its record has loaded; before the task finishes neither
        // exists and the flipper gets no detail pages.
        if (this.billDetailInfo != null) {
            View detailView = inflater.inflate(R.layout.bill_sug_billdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.sug$detail_tl_container);
            FormsUtils.BackfillForms(this.billDetailInfo, container);
            flipper.addView(detailView);
        }
        if (this.custInfoVO != null) {
            View detailView = inflater.inflate(R.layout.bill_comp_custinfo, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.comp$custinfo_detail_tl_container);
            FormsUtils.BackfillForms(this.custInfoVO, container);
            flipper.addView(detailView);
        }
    }
    
	@Override
	public List<String> getDisabledMenuItem() {
		// Returns the menu codes to disable for the current flag, leaving only the action that
		// fits it. For example, AUDIT disables revert and accept, leaving audit. A flag matching
		// none of the three gives an empty list, so nothing is disabled.
		List<String> list = new ArrayList<String>();
		String flag = this.billVO.getProcessFlag();
		
		if("AUDIT".equalsIgnoreCase(flag)){
			list.add("IDM_ANDROID_BILL_SUG_REVERT");
			list.add("IDM_ANDROID_BILL_SUG_ACCEPT");
		}else if("ACCEPT".equalsIgnoreCase(flag)){
			list.add("IDM_ANDROID_BILL_SUG_REVERT");
			list.add("IDM_ANDROID_BILL_SUG_AUDIT");
		}else if("REVERT".equalsIgnoreCase(flag)){
			list.add("IDM_ANDROID_BILL_SUG_ACCEPT");
			list.add("IDM_ANDROID_BILL_SUG_AUDIT");
		}
		return list;
	}


    @Override
	public void onPhotoed(String absolutePath, String fileName) {
		super.onPhotoed(absolutePath, fileName);
		// Paths accumulate, while fileName keeps only the latest photo's name.
		absolutePathList.add(absolutePath);
		this.fileName = fileName;
	}
	public void camera(SugBillVO billVO,String actionType,String dealInfo ,String operateMachineIp){
		Intent intent = new Intent(this, Camera.class);
		intent.putExtra("MainSn", billVO.getMainSn());
		intent.putExtra("Dispatchsn", billVO.getDispatchsn());
		// The business code is fixed for suggestion bills; the other extras identify the bill and
		// the action being taken.
		intent.putExtra("Businesscode", "IDB_SVR_SUG");
		intent.putExtra("actionType",actionType);
		intent.putExtra("dealInfo",dealInfo);
		intent.putExtra("UploadPhone", operateMachineIp);
		startActivity(intent);
	}
    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
		if ("IDM_ANDROID_BILL_SUG_PHOTOUPD".equals(menuVO.menuCode)) {
			String operateMachineIp = Session.currUserVO.mobilePhone;
			// 未配置手机号时使用 IMSI 作为上传标识
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				TelephonyManager phoneMgr = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getSubscriberId requires the phone-state permission and can return null, in
				// which case null is passed on as the uploader.
				operateMachineIp = phoneMgr.getSubscriberId();
			}
			camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
		}
		else {
			// True marks the call as made from the detail screen, unlike the list adapter, which
			// passes false.
			sugBillBI.dealBill(menuVO, this.billVO, true);
		}
    }

    class BillDetailTask extends CommonBaseAsyTask {
        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Any status other than "0", including a missing one, shows a warning and leaves the
            // screen without detail pages.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                SugBillDetail.this.billDetailInfo = (SugBillDetailVO) resultResponse.getHashMap().get("sugBillDetailVO");
                SugBillDetail.this.custInfoVO = (SugCustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                SugBillDetail.this.initUI();
            } else {
                DialogUtil.displayWarning(SugBillDetail.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
        	// Only the bill's main serial number is sent, under the logged-in user's login name.
        	TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainSn());
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new GetSugBillDetailParser()).invoke("sug_getDetailInfo");
            return response;
        }
    }
}
