/*
 * Shows the detail screen for one bandwidth-type opening work order, which arrives in the starting
 * intent. The screen has three tabs: order detail, processing steps and access information.
 * onCreate hides every panel, wires the tab buttons and starts StateBillMainDetailTask. Its
 * service call fetches the detail VO and step list by the order's main serial number, and its
 * showView stores them in fields and fills the detail tables and step list. The tab handlers read
 * those fields later, and the access tab rebuilds its fiber and product tables from detail-VO
 * strings on each click. Menu actions open the camera screen or go to StateOpenBillBI, with
 * removeMenu hiding actions by process flag.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.statecosbill.open.service.GetBillDetailParser;
import com.dradatro.bill.statecosbill.open.service.StateOpenBillBI;
import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateBillStepDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.UploadFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 类说明: 带宽型业务开通工单明细(工单查询)
 */
public class StateBillMainDetailActivity extends BaseActivity {
	private MenuCreater menuCreater;
	/**
	 * Order summary read from the intent in onCreate; its main serial number keys the detail
	 * request, and its ids, flags and region are used for uploads, the camera screen and menu
	 * filtering.
	 */
	private StateOpenBillVO stateOpenBillVO = null;
	/**
	 * Null until the detail task's showView stores the response VO; the access tab, the menu
	 * handlers in searchMethod and the form backfill all read it from here.
	 */
	private StateBillDetailInfoVO stateBillDetailInfoVO = null; 
	private StateOpenBillBI stateOpenBillBI= null;
	private Button backBtn ;
	private Button billDetailBtn ;
	private Button billStepBtn ;
	private Button billAccessBtn ;
	private LinearLayout stepdetailLL ;
	private LinearLayout billdetailLL ;
	private LinearLayout accessdetailLL ; 
	private TableLayout billdetailContainer;
	private TableLayout accessdetailContainer;
	/**
	 * Starts as an empty list but is replaced by whatever the response holds, which may be null,
	 * so readers check for both null and empty.
	 */
	private List<StateBillStepDetailInfoVO> stepDetailInfoVOList = new ArrayList<StateBillStepDetailInfoVO>() ;
	private ListView stepdetailLV ;
	/**
	 * Shorthand layout sizes for the dynamically built table rows: WC wraps content, FP fills the
	 * parent.
	 */
	private int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	private int FP = LinearLayout.LayoutParams.FILL_PARENT;
	/**
	 * Text size applied to every cell of the fiber tables on the access tab.
	 */
	private int size = 9;
	private int color_title;
	private int color_value;
	/**
	 * "1" means no detail has been loaded yet; showView sets it to "0" only when a non-null detail
	 * VO arrives, and the detail tab's click handler warns while it is still "1".
	 */
	private String flagDetail = "1";
	/**
	 * Collects the path of each photo reported through onPhotoed, in arrival order; fileName keeps
	 * only the latest name.
	 */
	private List<String> absolutePathList = new ArrayList<String>();
	private String fileName;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_statecos_open_maindetail);
		color_title = getResources().getColor(R.color.view_title);
		color_value = getResources().getColor(R.color.view_value);
		
		// Requires the intent to carry a bundle named "billBundle" holding a serializable
		// StateOpenBillVO under "billVO"; every later step depends on this object.
		stateOpenBillVO= (StateOpenBillVO) this.getIntent().getBundleExtra("billBundle").getSerializable("billVO"); 
		menuCreater = new MenuCreater();
		stateOpenBillBI = new StateOpenBillBI(this);
		
		billdetailLL = (LinearLayout) findViewById(R.id.statecos_open$billdetail_ll_container);
		stepdetailLL = (LinearLayout) findViewById(R.id.statecos_open$stepdetail_ll_container);
		// All content panels start hidden, and the detail panel is only made visible once the
		// detail task succeeds.
		stepdetailLL.setVisibility(View.GONE);
		accessdetailLL = (LinearLayout) findViewById(R.id.statecos_open$accessdetail_ll_container);
		accessdetailLL.setVisibility(View.GONE);
		billdetailContainer= (TableLayout) findViewById(R.id.statecos_open$billdetail_tl_container);
		billdetailContainer.setVisibility(View.GONE);
		accessdetailContainer= (TableLayout) findViewById(R.id.statecos_open$accessdetail_tl_container);
		accessdetailContainer.setVisibility(View.GONE);
		stepdetailLV =(ListView) findViewById(R.id.statecos_open_stepdetail_ListView);
		stepdetailLV.setVisibility(View.GONE);
		
		billDetailBtn =(Button) findViewById(R.id.bill_statecos_mainDetail_billInfoTab);
		billStepBtn =(Button) findViewById(R.id.bill_statecos_mainDetail_billStepTab);
		billAccessBtn =(Button) findViewById(R.id.bill_statecos_mainDetail_billAccessTab);
		billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));//页面加载时，默认选中工单详情
		backBtn = (Button)findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StateBillMainDetailActivity.this.finish();
			}
		});
		TextView titleTv = (TextView) findViewById(R.id.sys$tv_title);
		titleTv.setText("带宽型工单："+stateOpenBillVO.getMainsn());
		
		// 开启线程获取工单详情
		new StateBillMainDetailTask(this).execute();
		billDetailBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 //工单详情
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billAccessBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				// Each tab handler sets all three tab backgrounds and panel visibilities so only
				// the clicked tab's content is visible, whatever tab was open before.
				billdetailLL.setVisibility(View.VISIBLE);
				billdetailContainer.setVisibility(View.VISIBLE);
				stepdetailLL.setVisibility(View.GONE);
				accessdetailLL.setVisibility(View.GONE);
				
				//未能从后台取得工单详情时
				if(flagDetail.equals("1")){
					billdetailContainer.setVisibility(View.GONE);
					DialogUtil.displayWarning(StateBillMainDetailActivity.this, "系统提示", "获取工单详情为空！", false, null);
				}
			}
		});
		billStepBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//步骤详情
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				billAccessBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billdetailLL.setVisibility(View.GONE);
				stepdetailLL.setVisibility(View.VISIBLE);
				stepdetailLV.setVisibility(View.VISIBLE);
				accessdetailLL.setVisibility(View.GONE);
				
				// The list stays empty or becomes null when the detail request failed, has not
				// returned yet or returned no steps; in each case the list view is hidden again
				// and a warning is shown.
				if (stepDetailInfoVOList == null || stepDetailInfoVOList.isEmpty()){ 
					stepdetailLV.setVisibility(View.GONE);
					DialogUtil.displayWarning(StateBillMainDetailActivity.this, "系统提示", "获取步骤信息为空！", false, null);
				}
			}
		});
		
		billAccessBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//接入信息页面
			
				billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
				billAccessBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
				//每次再次点击该按钮的时候，清空容器
				TextView innerprodInfosTV = (TextView) findViewById(R.id.bill_innerprodInfos);
				TableLayout innerprodInfosContainer = (TableLayout) findViewById(R.id.statecos_open_innerprodInfos_tl_container);
				int idx = innerprodInfosContainer.getChildCount(); 
				// Removes from the highest index down to zero, so removing a child never shifts
				// the positions of those still to be removed; this clears rows left from an
				// earlier click before they are built again.
				for(int i=idx;i>=0;i--){
					innerprodInfosContainer.removeView(innerprodInfosContainer.getChildAt(i)); 
				}
				
				TextView lightInfoTV = (TextView) findViewById(R.id.bill_lightInfo);
				TableLayout lightInfoContainer = (TableLayout) findViewById(R.id.statecos_open_lightInfo_tl_container);
				int index = lightInfoContainer.getChildCount(); 
				for(int i=index;i>=0;i--){
					lightInfoContainer.removeView(lightInfoContainer.getChildAt(i)); 
				}
				
				billdetailLL.setVisibility(View.GONE);
				stepdetailLL.setVisibility(View.GONE);
				accessdetailLL.setVisibility(View.VISIBLE);
				accessdetailContainer.setVisibility(View.VISIBLE);
				// The detail VO is still null if the request has not returned or failed, which
				// leads to the same warning as a VO with no access data.
				if(stateBillDetailInfoVO != null){  
					// The section title and table for fiber information, and below for inner
					// product information, are hidden when their source string is empty.
					if(TextUtils.isEmpty(stateBillDetailInfoVO.getLightInfo())){
						lightInfoTV.setVisibility(View.GONE);
						lightInfoContainer.setVisibility(View.GONE);
					}
					if(TextUtils.isEmpty(stateBillDetailInfoVO.getInnerprodInfos())){
						innerprodInfosTV.setVisibility(View.GONE);
						innerprodInfosContainer.setVisibility(View.GONE);
					}
					// The access panel is only filled when at least one of the five access-related
					// strings is non-empty; otherwise the access table is hidden and a warning
					// shown.
					if( (stateBillDetailInfoVO.getRelayBDInfo()!= null && !"".equals(stateBillDetailInfoVO.getRelayBDInfo())) || 
							(stateBillDetailInfoVO.getRelayInfo() != null && !"".equals(stateBillDetailInfoVO.getRelayInfo())) ||
							!TextUtils.isEmpty(stateBillDetailInfoVO.getLightInfo()) || !TextUtils.isEmpty(stateBillDetailInfoVO.getOldRelayBDInfo()) ||
							!TextUtils.isEmpty(stateBillDetailInfoVO.getInnerprodInfos())	){
						String lightInfo = stateBillDetailInfoVO.getLightInfo();	
						if(!TextUtils.isEmpty(lightInfo)){
							// lightInfo holds fiber groups separated by "#"; within a group the
							// first "\n"-separated line is a caption and each later line is a
							// comma-separated record. For "Group1\n1,DevA,P1,DevB,P2,CabB,CabA"
							// this builds a caption row "Group1", a header row and one seven-cell
							// data row.
							String[] light = lightInfo.split("#"); 
							for(int i = 0; i < light.length; i++){
								if(!TextUtils.isEmpty(light[i])){//多对光缆信息
									String[] lights = light[i].split("\n");//分离同一对内容
									
									// The caption line of the group becomes a single-cell row
									// limited to 500 pixels wide.
									TableRow row1 = new TableRow(StateBillMainDetailActivity.this);
									TextView tv1 = new TextView(StateBillMainDetailActivity.this);
									tv1.setText(lights[0]);
									tv1.setTextSize(size);
									tv1.setMaxWidth(500);
									tv1.setTextColor(color_value);
									tv1.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									row1.addView(tv1);
									lightInfoContainer.addView(row1, new TableLayout.LayoutParams(FP, WC));
									
									// Each group gets its own nested TableLayout inside a row, so
									// the column widths of one group's table are computed
									// independently of other groups.
									TableRow tr = new TableRow(StateBillMainDetailActivity.this);
									lightInfoContainer.addView(tr, new TableLayout.LayoutParams(FP, WC));
									
									TableLayout tl = new TableLayout(StateBillMainDetailActivity.this);
									tr.addView(tl);
									
									TableRow tb_title = new TableRow(StateBillMainDetailActivity.this);
									TextView tv_no_title = new TextView(StateBillMainDetailActivity.this);
									tv_no_title.setText("序号");
									tv_no_title.setTextSize(size);
									tv_no_title.setWidth(50);
									// 0x11 is Gravity.CENTER, the combination of CENTER_HORIZONTAL
									// and CENTER_VERTICAL, and it is used for every header and
									// data cell.
									tv_no_title.setGravity(0x11);
									tv_no_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_no_title.setTextColor(color_title);
									tv_no_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_no_title);
									
									TextView tv_adminiState_title = new TextView(StateBillMainDetailActivity.this);
									tv_adminiState_title.setText("A端设备");
									tv_adminiState_title.setTextSize(size);
									tv_adminiState_title.setMaxWidth(84);
									tv_adminiState_title.setGravity(0x11);
									tv_adminiState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_adminiState_title.setTextColor(color_title);
									tv_adminiState_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_adminiState_title);
									
									TextView tv_operState_title = new TextView(StateBillMainDetailActivity.this);
									tv_operState_title.setText("A端端子");
									tv_operState_title.setTextSize(size);
									tv_operState_title.setMaxWidth(84);
									tv_operState_title.setGravity(0x11);
									tv_operState_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_operState_title.setTextColor(color_title);
									tv_operState_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_operState_title);
									
									TextView tv_auth_title = new TextView(StateBillMainDetailActivity.this);
									tv_auth_title.setText("B端设备");
									tv_auth_title.setTextSize(size);
									tv_auth_title.setMaxWidth(84);
									tv_auth_title.setGravity(0x11);
									tv_auth_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_auth_title.setTextColor(color_title);
									tv_auth_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_auth_title);
									
									TextView tv_sn_title = new TextView(StateBillMainDetailActivity.this);
									tv_sn_title.setText("B端端子");
									tv_sn_title.setTextSize(size);
									tv_sn_title.setMaxWidth(84);
									tv_sn_title.setGravity(0x11);
									tv_sn_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_sn_title.setTextColor(color_title);
									tv_sn_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_sn_title);
									
									// The header lists the B-end cable before the A-end cable,
									// matching the data row, where the sixth field goes in before
									// the seventh.
									TextView tv_offTime_title = new TextView(StateBillMainDetailActivity.this);
									tv_offTime_title.setText("B端光缆");
									tv_offTime_title.setMaxWidth(84);
									tv_offTime_title.setTextSize(size);
									tv_offTime_title.setGravity(0x11);
									tv_offTime_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_offTime_title.setTextColor(color_title);
									tv_offTime_title.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_offTime_title);
									
									TextView tv_offTime_title_A = new TextView(StateBillMainDetailActivity.this);
									tv_offTime_title_A.setText("A端光缆");
									tv_offTime_title_A.setTextSize(size);
									tv_offTime_title_A.setMaxWidth(84);
									tv_offTime_title_A.setGravity(0x11);
									tv_offTime_title_A.setLayoutParams(new TableRow.LayoutParams(WC, FP));
									tv_offTime_title_A.setTextColor(color_title);
									tv_offTime_title_A.setBackgroundResource(R.drawable.shapee);
									tb_title.addView(tv_offTime_title_A);
									
									tl.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
									for(int j=1; j<lights.length; j++){
										if( ! TextUtils.isEmpty(lights[j])){
											// The limit of -1 keeps trailing empty fields, so
											// "1,a,b,c,d,e," yields seven entries with an empty
											// last one instead of six.
											String[] infos = lights[j].split(",", -1);
											TableRow tb = new TableRow(StateBillMainDetailActivity.this);
											TextView tv_no = new TextView(StateBillMainDetailActivity.this);
											tv_no.setText(infos[0]);
											tv_no.setTextSize(size);
											tv_no.setWidth(50);
											tv_no.setGravity(0x11);
											tv_no.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_no.setBackgroundResource(R.drawable.shapee);
											tv_no.setTextColor(color_value);
											tb.addView(tv_no);
										    
											TextView tv_adminiState = new TextView(StateBillMainDetailActivity.this);
											tv_adminiState.setText(infos[1]);
											tv_adminiState.setTextSize(size);
											tv_adminiState.setMaxWidth(84);
											tv_adminiState.setGravity(0x11);
											tv_adminiState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_adminiState.setBackgroundResource(R.drawable.shapee);
											tv_adminiState.setTextColor(color_value);
											tb.addView(tv_adminiState);
											
											TextView tv_operState = new TextView(StateBillMainDetailActivity.this);
											tv_operState.setText(infos[2]);
											tv_operState.setTextSize(size);
											tv_operState.setWidth(84);
											tv_operState.setGravity(0x11);
											tv_operState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_operState.setBackgroundResource(R.drawable.shapee);
											tv_operState.setTextColor(color_value);
											tb.addView(tv_operState);
										    
											TextView tv_auth = new TextView(StateBillMainDetailActivity.this);
											tv_auth.setText(infos[3]);
											tv_auth.setTextSize(size);
											tv_auth.setMaxWidth(84);
											tv_auth.setGravity(0x11);
											tv_auth.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_auth.setBackgroundResource(R.drawable.shapee);
											tv_auth.setTextColor(color_value);
											tb.addView(tv_auth);
											
											TextView tv_sn = new TextView(StateBillMainDetailActivity.this);
											tv_sn.setText(infos[4]);
											tv_sn.setTextSize(size);
											tv_sn.setWidth(84);
											tv_sn.setGravity(0x11);
											tv_sn.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_sn.setBackgroundResource(R.drawable.shapee);
											tv_sn.setTextColor(color_value);
											tb.addView(tv_sn);
											
											TextView tv_offTime = new TextView(StateBillMainDetailActivity.this);
											tv_offTime.setText(infos[5]);
											tv_offTime.setTextSize(size);
											tv_offTime.setTextColor(color_value);
											tv_offTime.setWidth(84);
											tv_offTime.setGravity(0x11);
											tv_offTime.setLayoutParams(new TableRow.LayoutParams(WC, FP));
											tv_offTime.setBackgroundResource(R.drawable.shapee);
											tb.addView(tv_offTime);
											
											// A record with only six fields still gets a seventh,
											// empty cell, so every data row has as many cells as
											// the seven header columns.
											if(infos.length > 6 ){
												TextView tv_offTime_A = new TextView(StateBillMainDetailActivity.this);
												tv_offTime_A.setText(infos[6]); 
												tv_offTime_A.setTextSize(size);
												tv_offTime_A.setWidth(84);
												tv_offTime_A.setGravity(0x11);
												tv_offTime_A.setLayoutParams(new TableRow.LayoutParams(WC, FP));
												tv_offTime_A.setTextColor(color_value);
												tv_offTime_A.setBackgroundResource(R.drawable.shapee);
												tb.addView(tv_offTime_A);
											}else {
												TextView tv_offTime_A = new TextView(StateBillMainDetailActivity.this);
												tv_offTime_A.setText(""); 
												tv_offTime_A.setTextSize(size);
												tv_offTime_A.setWidth(84);
												tv_offTime_A.setGravity(0x11);
												tv_offTime_A.setLayoutParams(new TableRow.LayoutParams(WC, FP));
												tv_offTime_A.setTextColor(color_value);
												tv_offTime_A.setBackgroundResource(R.drawable.shapee);
												tb.addView(tv_offTime_A);
											}
											
											tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
											
											
										}
									}
								}
							}
						}
						// Called whenever any access field is present; showInnerprodInfos itself
						// does nothing when this string is empty.
						String innerprodInfos =  stateBillDetailInfoVO.getInnerprodInfos();
						showInnerprodInfos(innerprodInfos, innerprodInfosContainer);
					}	else {
						accessdetailContainer.setVisibility(View.GONE);
						DialogUtil.displayWarning(StateBillMainDetailActivity.this, "系统提示", "获取接入信息为空！", false, null);
		 			}	
				} else{
					DialogUtil.displayWarning(StateBillMainDetailActivity.this, "系统提示", "获取接入信息为空！", false, null);
		 	}
			}
		});
	}
	
	
	// 显示详情VO中的innerprodInfos信息（行以"@@"分隔，名称与值以"$"分隔）
	protected void showInnerprodInfos(String innerprodInfos, TableLayout container){
		if( ! TextUtils.isEmpty(innerprodInfos) ){
			String[] rows = innerprodInfos.split("@@");
			if(rows != null && rows.length > 0){
				for ( int i = 0; i < rows.length; i++){
							// The row and its views are created for every entry, but an empty
							// entry, as from "a$1@@@@b$2", is skipped and its row is never added.
							TableRow tb = new TableRow(StateBillMainDetailActivity.this);
							TextView tv_name = new TextView(StateBillMainDetailActivity.this);
							TextView tv_value = new TextView(StateBillMainDetailActivity.this);
							tv_name.setTextColor(getResources().getColor(R.color.view_title));
							tv_value.setTextSize(13);
							tv_value.setEms(10);
							tv_value.setTag("");
							tv_value.setTextColor(getResources().getColor(R.color.view_value));
							tv_name.setGravity(0x11);
							if( ! TextUtils.isEmpty(rows[i]) ){
								String[] infos =  rows[i].split("\\$");
								tv_name.setText(infos[0] + "：");
								tv_value.setText(infos.length > 1 ? infos[1] : "");
								tb.addView(tv_name);
								tb.addView(tv_value);
								tb.setBackgroundResource(R.drawable.shappe);
								container.addView(tb, new TableLayout.LayoutParams(FP, WC));
							} 
				  }
			}
		}	
	}
	
	
	 
	@Override
	public void onPhotoed(String absolutePath, String fileName) {
		super.onPhotoed(absolutePath, fileName);
		// Called back with each taken photo; the superclass handling runs first, then the path and
		// name are recorded here.
		absolutePathList.add(absolutePath);
		this.fileName=fileName;
	}

	@Override
	public List<String> getDisabledMenuItem() {
		List<String> list = new ArrayList<String>();
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 444 with result code 2013 carries a signature image and satisfaction
		// answers back from another screen. They are uploaded with the order's main serial number,
		// region and extras, to the configured "uploadUriForStateOpen" URI with the order id
		// appended.
		if(444 == requestCode){
			if(2013 == resultCode){
				String imgPath = data.getStringExtra("signImagePath");
				String billType = data.getStringExtra("billType");
				String satisfydegree = data.getStringExtra("satisfydegree");
				String chooseStr = data.getStringExtra("chooseStr");
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("satisfydegree", satisfydegree);
				map.put("chooseStr", chooseStr);
				
				String uri = CommonUtils.GetHttpUri(StateBillMainDetailActivity.this, "uploadUriForStateOpen");	
				new UploadFileUtils(this,stateOpenBillVO.getMainsn(),uri+"&orderId="+stateOpenBillVO.getOrderId(),imgPath,"",stateOpenBillVO,stateOpenBillVO.getRegionId(),map).execute(billType);
			}
		}
		else if(1 == requestCode && -1 == resultCode){
			this.finish();
		}
	}


	@Override
	public void onOptionsItemSelected(MenuVO menuVO) {
		// The camera item first opens the camera screen, then still falls through to dealBill,
		// which is called for every menu item.
		if ("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CAMERA".equals(menuVO.menuCode)) {
			//点击上传图片是弹出的事件
	        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);    
			// The phone number of the signed-in user identifies the uploader; when it is null or
			// empty, the subscriber id from TelephonyManager is used instead.
			String	operateMachineIp = Session.currUserVO.mobilePhone;
			if(operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = tm.getSubscriberId();
			}
			camera(stateOpenBillVO, "TAKE_PHOTO", "上传", operateMachineIp);	
				
		}
		stateOpenBillBI.dealBill(menuVO,stateOpenBillVO);
	}
	
	/**
	 * Opens the Camera screen for the given order with its main serial number, action,
	 * description, uploader id, a fixed bill type and order id as extras. It is started with
	 * startActivity, so it never triggers onActivityResult here.
	 */
	public void camera(StateOpenBillVO billVO , String actionType , String dealInfo , String operateMachineIp) {
		Intent intent4Camera = new Intent(StateBillMainDetailActivity.this,Camera.class);
		intent4Camera.putExtra("MainSn", billVO.getMainsn() );
		intent4Camera.putExtra("actionType", actionType);
		intent4Camera.putExtra("dealInfo", dealInfo);
		intent4Camera.putExtra("UploadPhone", operateMachineIp);
		intent4Camera.putExtra("billType", "IDB_SVR_STATECOS_OPEN");
		intent4Camera.putExtra("orderId", billVO.getOrderId()); 
		startActivity(intent4Camera);
		
	}
	
	
	/**
	 * 由于菜单和按钮都是可单击状态，需要根据实际情况屏蔽菜单
	 * */
	private List<String> removeMenu(){
		List<String> list = new ArrayList<String>();
		String flag = stateOpenBillVO.getProcessFlag();
		if("HANGUP".equalsIgnoreCase(flag)){
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ACCEPT");//不能接单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_REVERT");//不能返单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CHANGE");//不能改单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ROUTE");//不能转派
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_BACK");//不能回单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HASTEN");//不能催单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_FEEDBACK");
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HANGUP");
		}else if("ACCEPT".equalsIgnoreCase(flag)){
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_REVERT");//不能返单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CHANGE");//不能改单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ROUTE");//不能转派
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HANGUP");
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_BACK");
		}else if("REVERT".equalsIgnoreCase(flag)){
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ACCEPT");//不能接单
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ROUTE");//不能转派
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_HANGUP");
		}
		
		// The secondary-handling item is only offered when the order carries an old BSS order id.
		if(TextUtils.isEmpty(stateOpenBillVO.getOldBssOrderId())){
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_TWICE");
		}
		// The IVR push item stays only when work type is "2" and the new work action is "装"; if
		// either differs, it is hidden.
		if(!"2".equals(stateOpenBillVO.getWorkType()) || !"装".equals(stateOpenBillVO.getNewWorkActionName())){
			list.add("IDM_PDA_ANDROID_STATECOSBILL_OPEN_IVRPUSHACTIVE");
		}
		return list;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press is handled; repeats and all other keys return false
		// so the system applies its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back closes an open popup menu first, and only finishes the screen when no menu
			// window exists.
			if (menuCreater._pWin_menu == null) {
				finish();
			} else {
				menuCreater.closeMenu();
			}
		}else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			// A new MenuCreater is built on every menu key press, so the hidden items always
			// reflect the order's current fields.
			List<String> list = removeMenu();
			menuCreater = new MenuCreater(this,"IDM_PDA_ANDROID_STATECOSBILL_OPEN");
			menuCreater.onCreate(list);
		}
		else {
			return false;
		}
		return true;
	} 
	
	/**
	 * Runs the action for a menu code found through MenuBO. The three resource actions receive the
	 * detail VO, which is still null before the detail task succeeds, and dealBill is called
	 * afterwards for every code, including those handled here.
	 */
	public void searchMethod(String menuCode) {
		MenuVO menuVO = new MenuBO().findByCode(menuCode);
		
		if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CAMERA".equals(menuVO.menuCode)) {
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);    
			String	operateMachineIp = Session.currUserVO.mobilePhone;
			if(operateMachineIp == null || "".equals(operateMachineIp))operateMachineIp = tm.getSubscriberId();
			camera(stateOpenBillVO, "TAKE_PHOTO", "上传", operateMachineIp);
		}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_MANAGEACCEPT".equals(menuVO.menuCode)) {
			stateOpenBillBI.manageAccept(stateBillDetailInfoVO);
		}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_CHANGEFIBER".equals(menuVO.menuCode)) {
			stateOpenBillBI.changeFiber(stateBillDetailInfoVO);
		}else if("IDM_PDA_ANDROID_STATECOSBILL_OPEN_RESOURCESUPPLEMENT".equals(menuVO.menuCode)) {
			stateOpenBillBI.resSupplement(stateBillDetailInfoVO);
		}
		stateOpenBillBI.dealBill(menuVO,stateOpenBillVO);
	}

	/**
   	 * 类说明: 获取工单详情和工单步骤信息
   	 */
	private class StateBillMainDetailTask extends  CommonBaseAsyTask{
		
		public StateBillMainDetailTask(Activity context){
			activity = context ;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			 // A status of "0" marks success. Any other status shows a failure warning and resets
			 // flagDetail to "1", so the detail tab keeps reporting an empty detail.
			 if("0".equals(resultResponse.getHashMap().get("status")) ){//获取工单详情信息成功
				 stateBillDetailInfoVO =(StateBillDetailInfoVO) resultResponse.getHashMap().get("billDetailInfoVO");
				 // The step list is taken even if null, and the step tab checks for that before
				 // showing the list.
				 stepDetailInfoVOList = (List<StateBillStepDetailInfoVO>) resultResponse.getHashMap().get("StepDetailInfoVOList");
					
				 // A successful response without a detail VO leaves every panel hidden and
				 // flagDetail unchanged, and the step adapter is not set either.
				 if(stateBillDetailInfoVO != null){
					 billdetailLL.setVisibility(View.VISIBLE);
					 billdetailContainer.setVisibility(View.VISIBLE);
					 flagDetail = "0";//获取数据成功
					 // Both the detail and the access tables are filled from the same VO, so the
					 // access tab shows these fields beside the rows it builds from lightInfo and
					 // innerprodInfos.
					 FormsUtils.BackfillForms(stateBillDetailInfoVO, billdetailContainer);
					 FormsUtils.BackfillForms(stateBillDetailInfoVO, accessdetailContainer);
					 if(stepDetailInfoVOList != null && stepDetailInfoVOList.size() > 0){//获取数据成功
						 stepdetailLV.setAdapter(new StepDetailAdapter(stepDetailInfoVOList));
				 	} 
				 }
			 }else {
				DialogUtil.displayWarning(StateBillMainDetailActivity.this, "系统提示", "获取工单详情失败！", false, null);
				flagDetail = "1";
			 }
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("MAINSN", stateOpenBillVO.getMainsn());
			templateData.putString("USERID", Session.currUserVO.userId);
			// The web service call uses the current user's id and parses the reply with
			// GetBillDetailParser; showView reads the "status", "billDetailInfoVO" and
			// "StepDetailInfoVOList" keys from the parsed map.
			WsCaller<BaseWsResponse>  caller = new  WsCaller<BaseWsResponse>(templateData,Session.currUserVO.userId,new GetBillDetailParser());
			BaseWsResponse response = caller.invoke("statecos_open_getDetailsInfo");
			return response;
		}	
	}
	
	/**
	 * Lists each processing step with its id, handler, phone, time, step name and description; the
	 * phone cell can be tapped to place a call.
	 */
	private class StepDetailAdapter extends BaseAdapter{
		List<StateBillStepDetailInfoVO> list = null;
		private StepDetailAdapter(List<StateBillStepDetailInfoVO> stepDetailInfoVOList){
			list = stepDetailInfoVOList ;
		}
 
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		 /**
		  * One holder field shared by all calls to getView; it only points to the holder of the
		  * row being bound at the moment.
		  */
		 private ViewHolder holder;
		 
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused, with the looked-up text views kept in a
			// ViewHolder stored as the row's tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.bill_statecos_open_stepitem, null);
				holder.stepId =(TextView) convertView.findViewById(R.id.statecos_open_tv_stepId);
				holder.procoperName =(TextView) convertView.findViewById(R.id.statecos_open_tv_procoperName);
				holder.procopertelPhone =(TextView) convertView.findViewById(R.id.statecos_open_tv_procopertelPhone);
				holder.procTime =(TextView) convertView.findViewById(R.id.statecos_open_tv_procTime);
				holder.stepName =(TextView) convertView.findViewById(R.id.statecos_open_tv_stepName);
				holder.procDesc =(TextView) convertView.findViewById(R.id.statecos_open_tv_procDesc);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(holder != null ){
					if(list != null && list.size() >0){
						final StateBillStepDetailInfoVO stepInfo = list.get(position);
						if(stepInfo != null ){
							holder.stepId.setText(stepInfo.getStepId());
							holder.procoperName.setText(stepInfo.getProcoperName());
							
							String s;
							// The literal string "null" from the service is shown as an empty
							// phone number, which the click handler then treats as missing.
							if ("null".equals(stepInfo.getProcopertelPhone())){
								s = "";
							}else {
								s = stepInfo.getProcopertelPhone();
							}
							holder.procopertelPhone.setText(s);
							final String phone = s;
							// The listener is replaced on each bind, so a reused row always dials
							// the phone of the step it currently shows.
							holder.procopertelPhone.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									if(TextUtils.isEmpty(phone)){
					   					 Toast.makeText(StateBillMainDetailActivity.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
									}
									else {
										SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户！");
										TextView viewTv = new TextView(StateBillMainDetailActivity.this);
										viewTv.setText(style);
										viewTv.setHeight(60);
										viewTv.setGravity(0x11);
										
										DialogUtil.displayQuestion(StateBillMainDetailActivity.this , "系统提示" , viewTv ,60  , new OnClickListener() {
												@Override
												public void onClick(View v) {
													// After confirmation, a number of 7 to 11 characters
													// is logged as a ONE_CALL record and dialed
													// directly. A longer one, such as 13 characters,
													// opens an editable dialog that applies the same
													// 7-to-11 check before dialing, and one of 6 or
													// fewer shows an error toast.
													if(phone.length() > 6 && phone.length() < 12){
														new InterfaceRecord(stateOpenBillVO.getMainsn(),"","ONE_CALL","","",StateBillMainDetailActivity.this,phone).execute(); 
														//获得Uri与number相关的内容
														Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+StringUtil4Bill.getNumber(phone)));
									 					startActivity(intent);
													}else if(phone.length() > 11){
														//提示输入手机号码
														final CustomDialog formDialog = new CustomDialog(StateBillMainDetailActivity.this,R.layout.bill_contratorphone);
														formDialog.setTitle(getString(R.string.bill_phoneCall));
														final EditText tel = (EditText)formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
														tel.setText(phone);
														tel.setFocusable(true);
														tel.setEnabled(true);
														formDialog.setDescHeight(140);
														formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new OnClickListener() {
															@Override
															public void onClick(View v) {
																String telNum = tel.getText().toString();
																if(telNum.length() > 6 && telNum.length() < 12){
																	new InterfaceRecord(stateOpenBillVO.getMainsn(),"" ,"ONE_CALL","","",StateBillMainDetailActivity.this,telNum).execute();
																	Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+StringUtil4Bill.getNumber(telNum)));
																	startActivity(intent);
																	
																} 
																else  
																	Toast.makeText(StateBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
															}
														});
														formDialog.show();
													}  
													else  
														Toast.makeText(StateBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
												}
											}, null).setTitleIcon(R.drawable.phone);
									}
								}
							});
							holder.procTime.setText(stepInfo.getProcTime());
							holder.stepName.setText(stepInfo.getStepName());
							holder.procDesc.setText(stepInfo.getProcDesc());
						}
					}
			}
			return convertView;
		}	
	}
	
	/**
	 * Caches the six text views of one step row, so a reused row is bound without new findViewById
	 * lookups.
	 */
	public final class ViewHolder{
		
		public TextView stepId;
		public TextView procoperName;
		public TextView procopertelPhone;
		public TextView procTime;
		public TextView stepName;
		public TextView procDesc;
		
		}
}
