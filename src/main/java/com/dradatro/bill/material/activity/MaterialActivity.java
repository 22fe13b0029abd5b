/*
 * Drives material entry for a work order: it collects barcodes from a hardware scanner, a scan
 * callback or manual typing, queries the material service in the background, and shows the results
 * in a list whose selections are then packed for a verification screen. Launch extras decide the
 * source bill (open bill, fault bill or neither), whether a title bar shows, and the mainSn sent
 * with every query. Selection state lives in four maps keyed by list position; the same map
 * instances go to the list adapter and are read back by checkMatBtn. A query result replaces
 * listVO, and checkMatBtn indexes listVO by those map keys.
 */
package com.dradatro.bill.material.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.material.service.MatSelectByOrgIdService;
import com.dradatro.bill.material.vo.MatSelectVO;
import com.dradatro.bill.material.vo.MaterialVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MaterialActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_meterial_consumable_mainpage);
		this.getIntentValue();
		this.initUI();
		this.setListener();
		// Created after setListener, so scan paths that run before this point find a null store;
		// onScanned and onBtnScan both skip work when it is null.
		scanCodeStore = new StringBuffer();
		// Exposes the live activity through a static field; onDestroy clears it only while it
		// still points here.
		MaterialActivity.instance = this;
		
	}

	@Override
	protected void onDestroy() {
		// A newer MaterialActivity may already have replaced instance, so it is cleared only when
		// it is still this one.
		if (MaterialActivity.instance == this) {
			MaterialActivity.instance = null;
		}
		super.onDestroy();
	}

	// Activity页面控件
	private LinearLayout clogCodeLayout;
	private EditText clogCodeText;
	private EditText userNameText;
	private EditText linkPhoneText;
	private View heightMarginView;
	private TextView scanTitle = null;// 业务提示信息
	/**
	 * Static handle to the most recently created activity, reset to null in onDestroy.
	 */
	public static MaterialActivity instance;
	private EditText slhMateriaContent = null;// 扫码/手动输入条形码值
	private Button addRedScanMaterialBtn = null; // 红外线扫码按钮定义
	private Button addScanMaterialBtn = null;// 添加扫码调用
	private Button checkNoslhMaterialBtn = null;// 非扫码获取条码材料
	// 标题栏定义部分控件
	private Button titleBtn01 = null; // 标题左侧
	private Button titleBtn02 = null;// 标题右侧
	private TextView titleName = null; // 标题
	private RelativeLayout listViewLayout = null; // ListView显示层
	private LinearLayout btnLayout;// 底部按钮层(扫码材料/非扫码材料)
	private View viewLine01;// 布局线
	private View viewLine02;// 布局线
	private View viewLine03;// 布局线
	private Button cancle;
	private Button mat_check;
	private Button mat_return;
	// 标题栏布局层
	private View material_title;
	
	private LoadingDialog proDialog = null; // 提示框
	private ListView materailListView = null; // 材料列表容器NOSLH
	private String materialWay;// 材料调用入口
	private Boolean isShowTitle;// true：加载标题栏,false：不加载标题栏
	private String userFlag = null;
	private Boolean isRever; // 是否从反向竣工
	/**
	 * Holds every accepted barcode, each followed by a comma, e.g. "A1,B2,"; the leading-comma
	 * match used for de-duplication depends on that trailing comma.
	 */
	private StringBuffer scanCodeStore = null;// 红外线扫描条形码信息
	// 回填部分（放置勾选框的状态/数量/使用状态）
	private HashMap<Integer, Boolean> isSelectsMatMap =new HashMap<Integer, Boolean>();// 材料多选状态
	/**
	 * Like isSelectsMatMap, these maps are keyed by row position in listVO, not by material ID, so
	 * they only stay valid for the listVO they were filled against.
	 */
	private HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>();// 已选内容值
	private HashMap<Integer, String> selectMatRecycleMap = new HashMap<Integer, String>();// 记录选择的回收状态
	private HashMap<Integer, String> selectRebackReasonMap = new HashMap<Integer, String>();//记录选择的回收原因
	/**
	 * Replaced by every successful query in onPostExecute; checkMatBtn reads rows from it by map
	 * key.
	 */
	private List<MaterialVO> listVO = null; // 查询回来的材料集合
	private CusFaultBillVO cusFaultBillVO = null;// 故障补录单明细
	private OpenBillVO openBillVO = null;// 业务开通单明细
	private String specialId; // 专业类型
	private String businessId; // 业务类型
	private String materialStr = null;
	private String billId2Material;// 材料所在的单位
	/**
	 * Set to true before a barcode query and false before a manual query, then passed to the list
	 * adapter.
	 */
	boolean isQuerySl = false;// 是否通过条码查询调用接口
	/**
	 * Stays empty unless a bill passed in has a non-empty main serial number.
	 */
	private String mainSn = "";
	private String clogCode = "";// 业务号码
	private String userName = "";// 用户名称
	private String linkPhone = "";// 联系人电话

	// 获取到传递过来的参数(isRever:是否是反向竣工,openBillVO:开通DTO,cusFaultBillVO:故障补录DTO,materialWay:调用入口,isShowTitle:是否显示标题栏)
	private void getIntentValue() {
		// The material-way key is read as "materailWay"; a caller using any other spelling leaves
		// materialWay null.
		Intent intent = getIntent();
		this.materialWay = intent.getStringExtra("materailWay");
		this.isShowTitle = intent.getBooleanExtra("isShowTitle", false);
		this.isRever = intent.getBooleanExtra("REVERFLAG", false);
		this.userFlag = intent.getStringExtra("userFlag");
		// A missing userFlag defaults to "1" before it is used to build MatSelectByOrgIdService.
		this.userFlag = (userFlag == null) ? "1" : userFlag;
		
		this.cusFaultBillVO = (CusFaultBillVO) intent.getSerializableExtra("CUSFAULT_BILLVO");
		this.openBillVO = (OpenBillVO) intent.getSerializableExtra("OPEN_BILLVO");
		this.specialId = intent.getStringExtra("specialId");
		this.businessId = intent.getStringExtra("businessId");
		this.billId2Material = intent.getStringExtra("billId2Material");
		// The open bill wins when both bills are present; the fault bill's serial is used only
		// when the open bill is absent or has an empty one.
		if (openBillVO != null && openBillVO.getMainsn().length() > 0) {//开通的时候传过来
			mainSn = openBillVO.getMainsn();
		} else if (cusFaultBillVO != null && cusFaultBillVO.getMainsn().length() > 0) {//故障补录的时候传过来的
			mainSn = cusFaultBillVO.getMainsn();
		}
	}

	// 初始化布局层
	private void initUI() {
		// These business-number fields are looked up only when no bill was passed, so they stay
		// null otherwise; every later read of them repeats this same no-bill check.
		if (openBillVO ==null && cusFaultBillVO ==null) {//服务受理传过来的
			clogCodeLayout = (LinearLayout) findViewById(R.id.layout$clogCode);
			clogCodeText = (EditText) findViewById(R.id.editText$clogCode_content);
			userNameText = (EditText) findViewById(R.id.editText$userName);
			linkPhoneText = (EditText) findViewById(R.id.editText$linkPhone);
			heightMarginView = findViewById(R.id.view_height_margin);
			
			clogCodeLayout.setVisibility(View.VISIBLE);
			heightMarginView.setVisibility(View.VISIBLE);
			// Without a bill the screen is always treated as reverse completion, which also picks
			// the entry title below and is forwarded to MatVertifyActivity.
			isRever = true;
		}

		if (!this.isShowTitle) { // 不显示标题栏
			material_title = (View) findViewById(R.id.material_title);
			material_title.setVisibility(View.GONE);
		} else {
			titleBtn01 = (Button) findViewById(R.id.com$backButton);
			titleBtn01.setVisibility(View.GONE);
			titleBtn02 = (Button) findViewById(R.id.com$queryButton);
			titleBtn02.setVisibility(View.GONE);
			titleName = (TextView) findViewById(R.id.com$tv_title);
			titleName.setTextSize(18);
			// isRever is read here after it may have been forced to true above, so no-bill
			// launches always get the entry title.
			if (isRever) {
				titleName.setText("材料录入");
			} else {
				titleName.setText("材料补录");
			}
		}
		// 放置内容
		scanTitle = (TextView) findViewById(R.id.consumable_slh$btn);
		slhMateriaContent = (EditText) findViewById(R.id.editText$shlmaterial_content);// 扫码/手动输入条形码值
		addRedScanMaterialBtn = (Button) findViewById(R.id.mat_consumable_main_redscanbtn);
		addScanMaterialBtn = (Button) findViewById(R.id.add$slhmaterial$show);
		checkNoslhMaterialBtn = (Button) findViewById(R.id.check$noslhmaterial$show);
		materailListView = (ListView) findViewById(R.id.material_container);
		listViewLayout = (RelativeLayout) findViewById(R.id.material_listview);
		btnLayout = (LinearLayout) findViewById(R.id.mat_confirm_cancle$btn);
		viewLine01 = (View) findViewById(R.id.sys_line01);
		viewLine02 = (View) findViewById(R.id.sys_line02);
		viewLine03 = (View) findViewById(R.id.sys_line03);
		cancle = (Button) findViewById(R.id.cancle);
		mat_check = (Button) findViewById(R.id.material_check$btn);
		mat_return = (Button) findViewById(R.id.material_return$btn);
	}

	// 布局层事件设置
	private void setListener() {
		// Every button routes to onClick, which dispatches on the view ID.
		this.addRedScanMaterialBtn.setOnClickListener(this);
		this.addScanMaterialBtn.setOnClickListener(this);
		this.checkNoslhMaterialBtn.setOnClickListener(this);
		this.cancle.setOnClickListener(this);
		this.mat_check.setOnClickListener(this);
		this.mat_return.setOnClickListener(this);
	}
	
	@Override
	public void onScanned(String barcode) {
		super.onScanned(barcode);
		// Accepts only new codes; a duplicate produces neither the sound nor a change to the text
		// field.
		if (barcode != null && scanCodeStore!=null) {
			// A code counts as already scanned only when it matches a whole stored entry.
			if (("," + scanCodeStore.toString()).indexOf("," + barcode + ",") < 0) {
				TipHelper.playSound(this);
				// Example: with the store "A1,B2," a scan of "B2" finds ",B2," and is dropped,
				// while "1" looks for ",1,", misses, and is appended, giving "A1,B2,1,".
				scanCodeStore.append(barcode);
				scanCodeStore.append(",");
				this.slhMateriaContent.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), ","));
			}
		}
	}

	// 红外线扫描事件
	private void onBtnScan() {
		try {
			String scanResult;
			// The device model string selects the scanner library; every other model uses
			// BarCodeAPI.
			if ("Full Android on SMDKV210".equals(android.os.Build.MODEL)) {
				scanResult = ScanServiceFacade.scan(20L);
			}else{
				scanResult = BarCodeAPI.SCAN();
			}
			// An empty scan result is ignored; a new code goes through the same whole-entry
			// duplicate check and text refresh as onScanned.
			if (!TextUtils.isEmpty(scanResult) && scanCodeStore!=null) {
				//去重操作
				if (("," + scanCodeStore.toString()).indexOf("," + scanResult + ",") < 0) {
					TipHelper.playSound(this);
					scanCodeStore.append(scanResult);
					scanCodeStore.append(",");
					this.slhMateriaContent.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), ","));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from either scanner library is caught here and reported as a warning
			// dialog instead of propagating.
			DialogUtil.displayWarning(this, "系统信息", "启动红外线扫描出现异常！", false, null);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mat_consumable_main_redscanbtn: // 红外线扫描调用事件
			onBtnScan();
			break;
		case R.id.add$slhmaterial$show: // 添加扫码调用
			addSlhScan();
			break;
		case R.id.check$noslhmaterial$show: // 手工选取材料(非条形码)
			// With no bill, the business number must be typed before manual lookup; name and phone
			// are captured too but may be empty.
			if (openBillVO ==null && cusFaultBillVO ==null) {//服务受理传过来的
				clogCode = clogCodeText.getText().toString();
				userName = userNameText.getText().toString();
				linkPhone = linkPhoneText.getText().toString();
				if ("".equalsIgnoreCase(clogCode)) {
					DialogUtil.displayWarning(this, "系统信息", "业务号码为 必填！", false, null);
					return;
				}
			}
			isQuerySl = false;
			// A manual lookup sends empty scan codes, business ID and specialty, so the service
			// receives the "N" flag.
			new selectMatByOrgIdAsyTask("", "","").execute();
			break;
		case R.id.cancle: // 取消
			finish();
			break;
		case R.id.material_check$btn: // 材料校核
			// 将选取的信息入库到MatSelectVO(选取材料ID、名称、数量)
			checkMatBtn();
			break;
		case R.id.material_return$btn: // 返回
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按键212按下时启动红外线扫描
		if (keyCode==212&&event.getAction() == KeyEvent.ACTION_DOWN) {
			onBtnScan();
		}
		// Key code 212 starts a scan on key-down, and the event is still passed on to the base
		// class.
		return super.onKeyDown(keyCode, event);
	}

	private void checkMatBtn() {
		// Every key in isSelectsMatMap becomes one MatSelectVO; any validation failure shows a
		// warning and returns, discarding the list built so far and skipping MatVertifyActivity.
		if (isSelectsMatMap != null && isSelectsMatMap.size() > 0) { // 确保要有选择的材料
			ArrayList<MatSelectVO> selectMatList = new ArrayList<MatSelectVO>();
			Iterator<Map.Entry<Integer, Boolean>> iterator = isSelectsMatMap.entrySet().iterator();
			while (iterator.hasNext()) {
				MatSelectVO selectMatVO = new MatSelectVO();
				Map.Entry<Integer, Boolean> entry = iterator.next();
				String key = entry.getKey().toString();
				selectMatVO.setMaterialWay(materialWay);// 调用入口
				// The map key string is turned back into an integer and used as an index into
				// listVO.
				selectMatVO.setMaterialId(listVO.get(Integer.valueOf(key))
						.getMaterialId());
				selectMatVO.setMaterialSn(listVO.get(Integer.valueOf(key))
						.getMaterialSn());//库存编码
				String sID = listVO.get(Integer.valueOf(key)).getStockId();//材料树上的编码
				// A missing stock ID is sent as "N".
				if(sID==null){
					selectMatVO.setStockId("N");
				}else{
					selectMatVO.setStockId(listVO.get(Integer.valueOf(key)).getStockId());//材料树上的编码
				}
				
				selectMatVO.setRemark(listVO.get(Integer.valueOf(key)).getRemark());
				// 选择使用方式之后注意查询到结果后方式一致
				if ("2".equals(materialWay)) {
					String usedWayStr = selectMatRecycleMap.get(Integer.valueOf(key));
					if ("".equals(usedWayStr) || null == usedWayStr) {
						DialogUtil.displayWarning(this, "系统信息", "使用方式  必选 ", false,null);
						return;
					}else{
						selectMatVO.setUseWay(usedWayStr);
					}
				}else{
					selectMatVO.setUseWay(listVO.get(Integer.valueOf(key)).getStockType());// 使用方式
				}
				
				
				String termSerial = listVO.get(Integer.valueOf(key)).getTermSerial();
				// 无序列号时结束码默认N
				if(termSerial ==null || "".equals(termSerial)){
					selectMatVO.setTermSerial("N");
				}else{
					selectMatVO.setTermSerial(termSerial);
				}
				
				// Example: a row whose serial is "SN9" is sent with quantity "1" and never reads
				// usedMatNumEtMap; a row without one needs a typed quantity.
				if(termSerial !=null && !"".equals(termSerial)){//如果有序列号说明不是普通材料，数量应该为1
					selectMatVO.setUseMatNum("1");	
				}else{
					String selectMatNum = usedMatNumEtMap.get(Integer
							.valueOf(key));
					if ("".equals(selectMatNum) || null == selectMatNum) {	
						DialogUtil.displayWarning(this, "系统信息", "未输入材料数量 ", false,
								null);
						return;
					}
					// 如果回收数量为零  回收原因必填
					if("0".equals(selectMatNum)){
						// A quantity of exactly "0" requires a reback reason; for example, row 5
						// with "0" and no reason stops the whole submission.
						String rebackReasonStr = selectRebackReasonMap.get(Integer
								.valueOf(key));
						if(TextUtils.isEmpty(rebackReasonStr)){
							DialogUtil.displayWarning(this, "系统信息", "回收数量为零时，回收原因  必选！ ", false,
							null);
							return;	
						}
						else{
							selectMatVO.setRebackReason(rebackReasonStr);
						}
					}
					selectMatVO.setUseMatNum(selectMatNum);
				}								
				selectMatVO.setMatName(listVO.get(Integer.valueOf(key)).getName());
				selectMatList.add(selectMatVO);
			}
			// The business number, user name and phone are forwarded as captured by the last
			// onClick or addSlhScan, and stay empty when a bill was supplied.
			Intent sIntent = new Intent(this, MatVertifyActivity.class);
			sIntent.putParcelableArrayListExtra("SELECEDMAT", selectMatList);
			sIntent.putExtra("REVERFLAG", isRever);
			sIntent.putExtra("CUSFAULT_BILLVO", cusFaultBillVO);
			sIntent.putExtra("OPEN_BILLVO", openBillVO);
			sIntent.putExtra("clogCode", this.clogCode);  // 业务号码
			sIntent.putExtra("userName", this.userName);//用户名称
			sIntent.putExtra("linkPhone", this.linkPhone);//联系电话
			sIntent.putExtra("billId2Material", billId2Material);  // 材料所在的单位
			// Uses request code 10.
			this.startActivityForResult(sIntent, 10);
		} else {
			DialogUtil.displayWarning(this, "系统信息", "请选择材料！", false, null);
		}
	}
		
	/**
	 * Its businessId and specialId fields hide the activity fields of the same names; the
	 * activity's mainSn, materialWay and userFlag are read when doInBackground runs.
	 */
	private class selectMatByOrgIdAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		public selectMatByOrgIdAsyTask(String scanCodes, String businessId,String specialId) {
			this.scanCodes = scanCodes;
			this.businessId = businessId;
			this.specialId = specialId;
		}

		HashMap<String, Object> resultMap;
		MatSelectByOrgIdService service;
		String scanCodes;
		String businessId;
		String specialId;
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// The service object is kept in a field so onPostExecute can read its result map after
			// the call returns.
			service = new MatSelectByOrgIdService(userFlag);
			BaseWsResponse result=null;
			// A non-empty scanCodes picks the "Y" flag, any other value "N"; every other argument
			// is the same in both calls.
			if(scanCodes !=null && !"".equalsIgnoreCase(scanCodes)){//扫码
				result = service.selectMatByOrgId(scanCodes,this.businessId,this.specialId,mainSn,"Y", materialWay);    
			}else{//非扫码
				result = service.selectMatByOrgId(scanCodes,this.businessId,this.specialId,mainSn,"N", materialWay);
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(MaterialActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
            proDialog.setLoadingName("正在获取材料信息,请稍后...");

		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			// Reads the service's map before checking result, which assumes doInBackground
			// completed and assigned service.
			resultMap = service.getMap();
			proDialog.dismiss();
			// A non-empty fault code wins over RETURNCODE; otherwise RETURNCODE "0" means success
			// and any other code shows a message chosen by the query type.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(MaterialActivity.this, "系统信息", "无相关材料信息", false,null);
			} else if (((String) resultMap.get("RETURNCODE"))
					.equalsIgnoreCase("0")) {
				// An empty or null data_info list counts as no material and leaves the list view
				// and its adapter unchanged.
				listVO = (List<MaterialVO>) resultMap.get("data_info");
				if (listVO != null && listVO.size() > 0) {
					// 显示适配器的值信息
					if(scanCodes !=null && !"".equalsIgnoreCase(scanCodes)){
						slhShowListView();
					}else{
						noslhShowListView();
					}
					// The adapter gets the same four map instances that checkMatBtn later reads.
					MatCustomListAdapter cusListAdapter = new MatCustomListAdapter(MaterialActivity.this, listVO, isSelectsMatMap,usedMatNumEtMap, materialWay,selectMatRecycleMap,selectRebackReasonMap,isQuerySl);
					materailListView.setAdapter(cusListAdapter);
				} else {
					DialogUtil.displayWarning(MaterialActivity.this, "系统信息", "无相关材料信息", false,null);
				}
			} else {
				if(scanCodes !=null && !"".equalsIgnoreCase(scanCodes)){
					DialogUtil.displayWarning(MaterialActivity.this, "系统信息", "无此串码对应的材料信息", false,null);
				}else{
					DialogUtil.displayWarning(MaterialActivity.this, "系统信息", "未查询到相关的材料信息", false,null);
				}				
			}
		}
	}

	// 添加条码主体执行事件
	private void addSlhScan() {
		// Repeats the no-bill business-number check from the manual path before any barcode is
		// queried.
		if (openBillVO ==null && cusFaultBillVO ==null) {
			clogCode = clogCodeText.getText().toString();
			userName = userNameText.getText().toString();
			linkPhone = linkPhoneText.getText().toString();
			if ("".equalsIgnoreCase(clogCode)) {
				DialogUtil.displayWarning(this, "系统信息", "业务号码为 必填！", false, null);
				return;
			}
		}
		
		// 获取文本框中的条形码字符串
		String slhData = slhMateriaContent.getText().toString();
		if (!"".equals(slhData)) {
			String businessId = null;
			String specialId = null;
			// Bills send an empty business ID plus their own specialty; without a bill the
			// passed-in specialty and business ID are used only when the specialty is non-empty,
			// otherwise both stay null.
			if (null != openBillVO) {
				businessId = "";
				specialId = openBillVO.getSpecialty();
			} else if (null != cusFaultBillVO) {
				businessId = "";
				specialId = cusFaultBillVO.getSpecialty();
			}else if(this.specialId != null && !this.specialId.equals("")){//服务受理中进入材料补录
				specialId = this.specialId;
				businessId = this.businessId;
			}
			// Sends the whole text field, comma list included, as scanCodes, so a non-empty entry
			// always takes the "Y" path.
			isQuerySl=true;
			new selectMatByOrgIdAsyTask(slhData, businessId,specialId).execute();
		} else {
			DialogUtil.displayWarning(this, "系统信息", "请手工或扫描输入条形码！", false,null);
		}
	}

	// 扫码显示结果ListView
	private void slhShowListView() {
		// Switches from input mode to result mode; the scan title stays visible here, unlike the
		// manual result view.
		this.listViewLayout.setVisibility(View.VISIBLE);
		this.slhMateriaContent.setVisibility(View.GONE); // 扫码获取输入框组件
		this.addRedScanMaterialBtn.setVisibility(View.GONE); // 链接扫码按钮
		this.addScanMaterialBtn.setVisibility(View.GONE); // 扫码获取材料按钮
		this.checkNoslhMaterialBtn.setVisibility(View.GONE);// 非扫码查看材料按钮
		this.btnLayout.setVisibility(View.GONE);//取消、核校、返回按钮
		if (clogCodeLayout != null) {
			clogCodeLayout.setVisibility(View.GONE);
		}
		hideViewLine();
	}

	private void hideViewLine() {
		// These lines belong to the input layout and are hidden together once results are shown.
		this.viewLine01.setVisibility(View.GONE);
		this.viewLine02.setVisibility(View.GONE);
		this.viewLine03.setVisibility(View.GONE);
	}
	// 非扫码显示结果ListView
	private void noslhShowListView() {
		// Same switch as slhShowListView, but the scan title is also hidden because no barcode was
		// used.
		this.listViewLayout.setVisibility(View.VISIBLE);
		this.slhMateriaContent.setVisibility(View.GONE); // 扫码获取输入框组件
		this.addRedScanMaterialBtn.setVisibility(View.GONE); // 链接扫码按钮
		this.addScanMaterialBtn.setVisibility(View.GONE); // 扫码获取材料按钮
		this.checkNoslhMaterialBtn.setVisibility(View.GONE);// 非扫码查看材料按钮
		this.scanTitle.setVisibility(View.GONE);
		// 无码选择的按钮及线的控制
		this.btnLayout.setVisibility(View.GONE);
		
		if (clogCodeLayout != null) {
			clogCodeLayout.setVisibility(View.GONE);
		}
		
		hideViewLine();
	}
}
