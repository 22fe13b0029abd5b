/*
 * Shows a device pre-configuration check for one broadband line, and lets the worker compare the
 * EPON location with the BSS one and, on a slot or port mismatch, send a rebuild request.
 * Everything comes from the launching Intent. getData fills the OLT and BSS location fields from
 * the "Epon_LO" bundle. intData then renders the BSS sheet result, the open-status table and the
 * northbound lookup results, setting to GONE each section whose extra is missing or failed. The
 * fields set by getData are shared state read later by eponCompare and reBuildBill. The rebuild
 * button starts hidden and only eponCompare makes it visible, so a rebuild can only follow a
 * compare that found a mismatch.
 */
package com.dradatro.business.bill.openbill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.bo.PONReBuildBillAsyncTask;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetupSSCheckActivity extends BaseActivity implements View.OnClickListener{

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	
	private TableLayout container = null;
	
	
	/**
	 * OLT address and location parts from the EPON check. getData stores them and dealData pads
	 * single-character parts to two, so slot "3" is held as "03".
	 */
	private String OLT_IP;
	// 架名称
	private String OLT_JIA;
	// 框名称
	private String OLT_KUANG;
	// 槽名称
	private String OLT_CAO;
	// 端口名称
	private String OLT_PORT;
	/**
	 * The loid and product local-net id are taken from the "Epon_LO" bundle and sent as they are
	 * in the rebuild request. The VLAN string is split there first.
	 */
	private String loid;
	private String productNativeNetId;
	private String vlanArray;
	
	private Boolean reBuildFlag;
	
	/**
	 * BSS location parts split from the "loid_bss" string. They are not padded, which is why
	 * eponCompare also tries each with a "0" in front.
	 */
	private String loid_bss_jia;
	private String loid_bss_kuang;
	private String loid_bss_cao;
	private String loid_bss_port;

	// EPON信息
	private TextView iposs_epon;
	
	/**
	 * Message from the EPON check, shown in place of the location when there is no frame (OLT_JIA)
	 * value.
	 */
	private String message;
	
	private Button eponCompare = null;
	private Button eponRebuild = null;
	
	private HashMap<String, Object> resultMap = null;
	
	/**
	 * Order matters here: intData looks up the buttons, so setListener must run after it or it
	 * would dereference null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_bsschecksheet);
		
		intData();
		setListener();
	}
	
	/**
	 * Builds the screen from the Intent extras. Each result section is either filled or set to
	 * GONE, depending on its extra.
	 */
	private void intData(){
		this.backBut = (Button)findViewById(R.id.com$backButton);
		this.queryBut = (Button)findViewById(R.id.com$queryButton);
		this.queryBut.setVisibility(View.GONE); //不显示查询按钮
		
		this.container = (TableLayout)findViewById(R.id.itms$userinfo_tl_container);//网格填充
		
		TextView etReceiveResult = (TextView)findViewById(R.id.itms_receive_result);
		TextView etSN = (TextView)findViewById(R.id.itms_sn);
		TextView etDevsn = (TextView)findViewById(R.id.itms_bindinfo_DevSN);
		TextView etType = (TextView)findViewById(R.id.itms_tel_terminalType);
		TextView etOpResult = (TextView)findViewById(R.id.itms_op_result);
		
		TextView loid_bss = (TextView)findViewById(R.id.bss_content$loid$SS);

		
		iposs_epon = (TextView)findViewById(R.id.iposs_content$loid$SS);
		eponCompare = (Button)findViewById(R.id.epon_ss_compare);
		eponRebuild = (Button)findViewById(R.id.epon$ssrebuildbill);
		eponRebuild.setVisibility(View.GONE);
		
		this.title = (TextView)findViewById(R.id.com$tv_title);
		this.title.setText("设备预配置信息");
		
		Intent intent = getIntent();
		
		// getData must run before the BSS location text below, which reads the loid_bss_* fields.
		// Any part it leaves unset is null and prints as "null" in that text.
		getData(intent);
		
		loid_bss.setText(Html.fromHtml("<B><font color=\"#0000FF\" size=\"16\">"+ "架："+loid_bss_jia +" 框："+loid_bss_kuang+" 槽："+loid_bss_cao+" 端口："+loid_bss_port + "</font></B>"));

		HashMap<String,String>  bssSheetInfo = (HashMap<String,String>)intent.getSerializableExtra("bssSheetInfo");
		// RstCode "0" marks a successful BSS sheet lookup. Only then are the sheet fields and the
		// open-status table filled.
		if(bssSheetInfo != null && bssSheetInfo.get("RstCode") != null && "0".equals(bssSheetInfo.get("RstCode"))){

			try{
				String rstMsg = bssSheetInfo.get("RstMsg")==null?"":String.valueOf(bssSheetInfo.get("RstMsg"));
				etReceiveResult.setText(rstMsg);
				
				HashMap<String,String>  tempMap = (HashMap<String,String>)intent.getSerializableExtra("bssSheetInfo");
				etSN.setText(tempMap.get("SN") == null ? "" :String.valueOf(tempMap.get("SN")));
				etDevsn.setText(tempMap.get("DevSN") == null ? "" :String.valueOf(tempMap.get("DevSN")));
				etType.setText(tempMap.get("DevType")==null?"" :String.valueOf(tempMap.get("DevType")));
				
				// A missing list, or a row with a null code, makes createTable throw. The catch
				// then hides the table title, info and table sections together.
				ArrayList<BssSheetAndOpenStatusVO> list = (ArrayList<BssSheetAndOpenStatusVO>)intent.getSerializableExtra("bssSheetList");
				this.createTable(list,container);
			}catch(Exception e){
				
				findViewById(R.id.tab_title).setVisibility(View.GONE);
				findViewById(R.id.sscheck_info).setVisibility(View.GONE);
				findViewById(R.id.sscheck_tab).setVisibility(View.GONE);
			}
		}else{
			
			findViewById(R.id.tab_title).setVisibility(View.GONE);
			findViewById(R.id.sscheck_info).setVisibility(View.GONE);
			findViewById(R.id.sscheck_tab).setVisibility(View.GONE);
		}
		
		// Same success test again, this time for the failure block. On success it is hidden;
		// otherwise it shows RstMsg, or a fixed "contact the vendor" text when the map is missing
		// or the message is empty.
		if(bssSheetInfo != null && bssSheetInfo.get("RstCode") != null && "0".equals(bssSheetInfo.get("RstCode"))){
			findViewById(R.id.ll_itms_result).setVisibility(View.GONE);
		}else{
			
			if(bssSheetInfo == null || TextUtils.isEmpty(bssSheetInfo.get("RstMsg"))){
				etOpResult.setText("接口异常,请联系厂家"); 
			}else{
				etOpResult.setText(bssSheetInfo.get("RstMsg"));
			}
		}
		
		TextView tvConfResult = (TextView)findViewById(R.id.bill_conf_result);
		TextView tvPhysicalNum = (TextView)findViewById(R.id.bill_physicalNum);
		TextView tvMNname = (TextView)findViewById(R.id.bill_mn_name);
		TextView tvEid = (TextView)findViewById(R.id.bill_eid);
		TextView tvPort = (TextView)findViewById(R.id.bill_port);
		TextView tvPassword = (TextView)findViewById(R.id.bill_password);
		
		HashMap<String,String>  ssnorthMap = (HashMap<String,String>)intent.getSerializableExtra("resultInfo"); // 调用传入的北向
		
		// A non-empty Telnum means the northbound lookup found the user. The phone, MN, EID, TID
		// and password rows are then filled and the "not detected" row hidden; otherwise it is the
		// other way round.
		if(ssnorthMap != null && (ssnorthMap.get("Telnum") != null && !"".equals(ssnorthMap.get("Telnum")))){
			tvPhysicalNum.setText(ssnorthMap.get("Telnum"));
			tvMNname.setText(ssnorthMap.get("MN"));
			tvEid.setText(ssnorthMap.get("EID"));
			tvPort.setText(ssnorthMap.get("TID"));
			tvPassword.setText(ssnorthMap.get("MMTEPWD"));
			
			findViewById(R.id.bill_check_result).setVisibility(View.GONE);
		}else{
			tvConfResult.setText("用户未检测到");
			
			findViewById(R.id.bill_ll_physical).setVisibility(View.GONE);
			findViewById(R.id.bill_ll_eid).setVisibility(View.GONE);
			findViewById(R.id.bill_ll_mn).setVisibility(View.GONE);
			findViewById(R.id.bill_ll_password).setVisibility(View.GONE);
			findViewById(R.id.bill_ll_port).setVisibility(View.GONE);
		}
		
		
		// 是否是政企业务用户开通预配调用
		if(ssnorthMap != null &&"1".equals(ssnorthMap.get("isZx"))){
			
			// Both government-enterprise sections are hidden first so that exactly one is shown
			// below. The result row is shown when error_code is anything but "ASIP-0000" (case
			// ignored, null included), and the info block when it matches.
			findViewById(R.id.tb_zx_check_result).setVisibility(View.GONE);
			findViewById(R.id.tb_zx_check_info).setVisibility(View.GONE);
			
			if(!"ASIP-0000".equalsIgnoreCase(ssnorthMap.get("error_code"))){
				TextView textView = (TextView)findViewById(R.id.itms_zx_op_result);
				textView.setText("用户未检测到 "+ssnorthMap.get("error_info"));
				
				findViewById(R.id.tb_zx_check_result).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.tb_zx_check_info).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.bill_user_code)).setText(ssnorthMap.get("NO4"));
				((TextView)findViewById(R.id.bill_user_account)).setText(ssnorthMap.get("NO5"));
				((TextView)findViewById(R.id.bill_user_number)).setText(ssnorthMap.get("NO8"));
				((TextView)findViewById(R.id.bill_user_areaCode)).setText(ssnorthMap.get("NO10"));
				((TextView)findViewById(R.id.bill_node)).setText(ssnorthMap.get("NO11"));
				((TextView)findViewById(R.id.bill_conf_area)).setText(ssnorthMap.get("NO7"));
				((TextView)findViewById(R.id.bill_conf_pwd)).setText(ssnorthMap.get("NO6"));
			}
		}else{
			// A missing map, or any isZx other than "1", leaves both sections hidden.
			findViewById(R.id.tb_zx_check_result).setVisibility(View.GONE);
			findViewById(R.id.tb_zx_check_info).setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Appends one row per VO with three cells: deal date, service type and open status. Known
	 * codes become labels: service "10" gives the internet label and status "-1" gives the failure
	 * label, and other codes are shown unchanged. A null service type or status throws here, and
	 * intData's catch handles it.
	 */
	private void createTable(ArrayList<BssSheetAndOpenStatusVO> voList,TableLayout container)
	{
		/************************* TableLayout  网格填充 ***********************************/
		if(voList.size() == 0)
		{
			// An empty list only hides the header, and the loop then adds no rows.
			System.out.println("no data........");
			findViewById(R.id.tab_title).setVisibility(View.GONE);
		}
		for(int i=0;i<voList.size();i++)
		{
			BssSheetAndOpenStatusVO vo = voList.get(i);
			
			TableRow tb = new TableRow(this);
		
			TextView tv = new TextView(this);
			tv.setText(vo.getDealDate());
			tv.setBackgroundResource(R.drawable.shappe);
			tb.addView(tv);
		
			String serviceType = "";
			if(vo.getServiceType().equals("0"))
			{
				serviceType = "所有业务";
			}
			else if(vo.getServiceType().equals("10"))
			{
				serviceType = "上网";
			}
			else if(vo.getServiceType().equals("11"))
			{
				serviceType = "IPTV多端口";
			}
			else if(vo.getServiceType().equals("14"))
			{
				serviceType = "VOIP";
			}
			else
			{
				serviceType = vo.getServiceType();
			}
			TextView tv1 = new TextView(this);
			tv1.setText(serviceType);
			tv1.setBackgroundResource(R.drawable.shappe);
			tb.addView(tv1);
			
			String status = "";
			if(vo.getOpenStatus().equals("0"))
			{
				status = "未做";
				
			}
			else if(vo.getOpenStatus().equals("1"))
			{
				status = "成功";
			}
			else if(vo.getOpenStatus().equals("-1"))
			{
				status = "失败";
			}
			else
			{
				status = vo.getOpenStatus();
			}
			TextView tv2 = new TextView(this);
			tv2.setText(status);
			tv2.setBackgroundResource(R.drawable.shappe);
			tb.addView(tv2);
			
			container.addView(tb, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

			
		}
	}
	
	
	private void setListener(){
		this.backBut.setOnClickListener(this);
		eponCompare.setOnClickListener(this);
		eponRebuild.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; setListener registers only the back, compare and rebuild buttons.
		switch (v.getId()) {
		case R.id.epon_ss_compare:
			eponCompare();
			break;
		case R.id.epon$ssrebuildbill:
			reBuildBill();
			break;
		case R.id.com$backButton:
			this.finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Shows the EPON location, or the EPON message when there is no frame value, then decides
	 * whether to offer the rebuild.
	 */
	private void eponCompare(){
		if(OLT_JIA != null){
			iposs_epon.setText(Html.fromHtml("<B><font color=\"#FE4220\" size=\"16\">"+ "架："+OLT_JIA +" 框："+OLT_KUANG+" 槽："+OLT_CAO+" 端口："+OLT_PORT + "</font></B>"));
		}else{
			iposs_epon.setText(Html.fromHtml("<B><font color=\"#FE4220\" size=\"16\">"+message + "</font></B>"));
		}
		
		// The comparison runs only when all four EPON parts are present. Otherwise the compare
		// button stays and no rebuild is offered.
		if(OLT_JIA != null && OLT_KUANG != null&&OLT_CAO != null &&OLT_PORT != null){
			// Only slot and port are compared, because the BSS split leaves jia, and with two
			// parts also kuang, empty. EPON parts are already padded, so a BSS part also matches
			// with a "0" in front: EPON "03" against BSS "3" counts as the same.
			if(!OLT_CAO.equals(loid_bss_cao) && !OLT_CAO.equals("0" + loid_bss_cao) || !OLT_PORT.equals(loid_bss_port) && !OLT_PORT.equals("0" + loid_bss_port)){
				eponCompare.setVisibility(View.GONE);
				eponRebuild.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Reads the "Epon_LO" bundle. If the bundle is absent, every field set here stays null.
	 */
	private void getData(Intent intent){
		Bundle bl = intent.getBundleExtra("Epon_LO");
		if(bl != null){
			 IpossEponAcceptCheckVO ipossEponVO = (IpossEponAcceptCheckVO) bl.getSerializable("ipossEponAcceptCheck");
			if(ipossEponVO!= null){
				OLT_IP = ipossEponVO.getItems6();
				OLT_JIA = ipossEponVO.getItems7();
				OLT_KUANG = ipossEponVO.getItems8();
				OLT_CAO = ipossEponVO.getItems9();
				OLT_PORT = ipossEponVO.getItems10();
				message = ipossEponVO.getItems4();
				// Padding runs right after the raw values are stored, so later readers see
				// "0"-prefixed parts for single-character input.
				dealData(OLT_JIA,OLT_KUANG,OLT_CAO,OLT_PORT);
			}
			String  loid_bss_value= bl.getString("loid_bss");
			if(loid_bss_value!=null){
				// "1/3/5" gives frame "1", slot "3" and port "5", while "3/5" gives slot "3" and
				// port "5". Any other part count leaves all four BSS parts null.
				String[] loid_bss  = loid_bss_value.split("/");
				if (loid_bss.length ==3) {
					loid_bss_jia = "";
					loid_bss_kuang = loid_bss[0];
					loid_bss_cao = loid_bss[1];
					loid_bss_port = loid_bss[2];
				} else if (loid_bss.length == 2) {
					loid_bss_jia = "";
					loid_bss_kuang = "";
					loid_bss_cao = loid_bss[0];
					loid_bss_port = loid_bss[1];
				}
			}
			productNativeNetId = bl.getString("productNativeNetId");
			loid = bl.getString("loid");
			vlanArray = bl.getString("vlan");
		}
		
	}
	/**
	 * Sends the EPON location for this loid. The request carries the signed-in user, the area code
	 * derived from the user's local net, opType "14" and the padded OLT parts, and
	 * PONReBuildBillAsyncTask makes the call.
	 */
	private void reBuildBill() {
		String localNet = Session.currUserVO.nativeNetId;
		String areaID = NativeNetCodeUtils.getAreaCode(localNet);
		String[] vlan = null;
		// The first VLAN part becomes sVlan and the second cVlan. "100/200" sends 100 and 200,
		// "100" sends 100 with an empty cVlan, and an empty string sends both empty.
		if (!TextUtils.isEmpty(vlanArray) && vlanArray != null) {
			vlan = vlanArray.split("/");
		}
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("userId", Session.currUserVO.loginName);
		dataMap.put("productNativeNetId", productNativeNetId);
		dataMap.put("areaId", areaID);
		dataMap.put("opType", "14");
		dataMap.put("oltip", OLT_IP);
		dataMap.put("oltj", OLT_JIA);
		dataMap.put("oltk", OLT_KUANG);
		dataMap.put("oltc", OLT_CAO);
		dataMap.put("oltd", OLT_PORT);
		dataMap.put("loid", loid);

		dataMap.put("sVlan", vlan != null && vlan.length > 0 ? vlan[0] : "");	
		dataMap.put("cVlan", vlan != null && vlan.length > 1 ? vlan[1] : "");
		
		new PONReBuildBillAsyncTask(this,dataMap).execute((Bundle) null);

		reBuildFlag = false;

	}
	// 单个字符的架、框、槽、端口前补 "0"
	private void dealData(String oltj, String oltk, String oltc, String oltd) {
		// Each argument is checked on its own and only its field is overwritten. "3" becomes "03",
		// while "12", or a value that ifNull rejects, keeps what getData stored.
		if (!StringUtil4Bill.ifNull(oltj) && 1 == oltj.length()) {
			OLT_JIA = "0" + oltj;

		}
		if (!StringUtil4Bill.ifNull(oltk) && 1 == oltk.length()) {
			OLT_KUANG = "0" + oltk;

		}
		if (!StringUtil4Bill.ifNull(oltc) && 1 == oltc.length()) {
			OLT_CAO = "0" + oltc;

		}
		if (!StringUtil4Bill.ifNull(oltd) && 1 == oltd.length()) {
			OLT_PORT = "0" + oltd;

		}
	}
	
}
