/*
 * Collects a technician's completion report for an opened work order and submits it through the
 * "open_revert" web-service call. The report covers arrival time, refit, satisfaction, extended
 * service, materials, a photo flag and the device codes of the installed or recovered terminals.
 * Each terminal is added as a set of dynamic table rows. Each set gets an integer id taken from
 * begNum. That id is the EditText id, the key into tmpvo and the request code for its barcode
 * scan, so results from onActivityResult reach the right row. The confirm button runs its checks
 * in order, then delc, ischeck and pinCode, and finally BillAsyncTask. Material and review choices
 * live in the static Contans buffers, which are reset on cancel, on back and on a successful
 * submit.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.extService.ExtServiceListAsyTask;
import com.dradatro.bill.common.extService.ServiceChargeActivity;
import com.dradatro.bill.common.material.activity.MeterialListActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cusfault.service.CusXyParser;
import com.dradatro.bill.cusfault.vo.CustRevertVo;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.barcodescan.ZBarCaptureActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: RevertBillActivity
 * </p>
 */

public class RevertBillActivity extends BaseActivity implements OnClickListener {
	/**
	 * Filled by the DateTimeDialog attached in initViews, in the same "yyyy-MM-dd HH:mm:ss"
	 * pattern that the confirm handler parses.
	 */
	private EditText arriveTime; // 到达时间
	private EditText remark; // 附加信息
	private Button photoButton;// 照相按钮
	private Button addbt, define;
	private Button metarialButton;// 领料按钮
	/**
	 * ItemSelectedListener looks up the label by spinner position in this array, so the array
	 * order must match the material-type spinner built from it.
	 */
	private static final String[] materials = { "接入型材料" };
	private List<CustRevertVo> custList;
	/**
	 * Maps the string form of a dynamic row id (for example "200") to that row's device data.
	 * Delete buttons remove entries. Each change of terminal business type replaces the map with
	 * an empty one.
	 */
	private HashMap<String, CustRevertVo> tmpvo;
	private LinearLayout scrollChildLinear;
	private ScrollView scrollView;
	/**
	 * Sent as IsReschange: "1" when refit is chosen, "0" otherwise.
	 */
	private String isResChangeStr = "0"; // 是否改装
	/**
	 * Sent as SatisfyDegree: "4" for satisfied (the default), "2" for not satisfied.
	 */
	private String isSatisfyStr = "4"; // 满意度
	private EditText resChangeInfoET;
	private TableRow resChangeInfoTRow; // 改装原因及需求标题
	private TableRow resChangeInfoVRow; // 改装原因及需求值
	private Button bt_scanSerial;
	private String newEtStr;
	private String resEtStr;
	String composeStr = "0";
	private String erCodeStr;
	private String heziStr;
	/**
	 * Query parameters handed to the material list screen. Code and name come from the query
	 * dialog, and MaterialClassId comes from ItemSelectedListener.
	 */
	Map<String, String> asyTaskParams = new HashMap<String, String>();
	private String materialTypeId;
	private EditText newdevice;
	/**
	 * Next id for a dynamic terminal row. It is static, so the value is shared by every instance
	 * of this activity. It starts at 200 and goes back to 200 whenever the business type changes.
	 * onActivityResult treats request codes from 200 up to begNum as row scans.
	 */
	private static int begNum = 200;// TableRow标识符
	private String materailWay;
	private OpenBillVO billVO;
	private Spinner endywlx;
	private Spinner sblx;
	private Spinner endlx;
	private String endywlxStr;
	private String resStr;
	private String endywlxid;
	private Spinner res;
	/**
	 * Set from the camera screen's result. It must be true before submitting when extended service
	 * is selected.
	 */
	boolean isUpLoadPhotoed; // 是否进行了上传照片操作
	/**
	 * Sent as RelIsAllRevert: "Y" or "N".
	 */
	private String isRelIsAllRevert = "N"; // 整单回单
	private RadioButton no_extService, yes_extService;
	/**
	 * serviceId and chargeList come from the result with request code 100. Both are cleared when
	 * "no" is tapped, and both are sent as-is on submit.
	 */
	private String serviceId = "";
	private String chargeList = "";
	private boolean isSelectExtService = false;// 是否选中延伸服务

	private LinearLayout ll_terminalInfo; // 终端信息录入
	private Spinner sp_terminalType, sp_terminalFac; // 终端类型、品牌
	private EditText edt_terminalSerial; // 终端串码
	/**
	 * Hold the code part (before '=') of each resource entry. The spinners show a blank first
	 * item, so spinner position p maps to list index p - 1.
	 */
	private List<String> terminalTypes, terminalBrands;

	private final int cameraReq = 102;
	/**
	 * type and brand hold spinner positions, where 0 is the blank item. On submit, type 2 sends
	 * terminalTypes.get(1).
	 */
	int type = 0; // 终端类型
	private int brand = 0; // 终端品牌
	private EditText resEt;
	private TextView resTv;
	/**
	 * Request code for scanning into the single terminal-serial field, separate from the dynamic
	 * row ids.
	 */
	private int scanResultCode = 1001;
	/**
	 * Gate on submit. It becomes true when a terminal row is added, when a code passes
	 * verification or when the business type is "无". It is reset to false when another business
	 * type is chosen.
	 */
	private Boolean isCanDefine = false;
	private TableRow scanRevertBill;
	private int scanResultCodeer = 11;
	private Map codeMap = new HashMap();
	private List endlxList = new ArrayList<KeyValue<String, String>>();
	private boolean isDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_revertbill);
		setModuleTitle(R.string.bill_revertBill, false);
		// The launching intent must carry a bundle "b" holding the Boolean isDetail and the
		// OpenBillVO. initViews reads billVO at once.
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		billVO = (OpenBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}

	private void initViews() {
		scrollChildLinear = (LinearLayout) findViewById(R.id.bill_open_rever$scrollView_child_linear);
		resChangeInfoTRow = (TableRow) findViewById(R.id.bill_reveret_reschangeInfo_titleRow);
		resChangeInfoVRow = (TableRow) findViewById(R.id.bill_reveret_reschangeInfo_valueRow);
		resChangeInfoET = (EditText) findViewById(R.id.bill$revert_et_reschangeInfo);

		photoButton = (Button) findViewById(R.id.sys_search);
		remark = (EditText) findViewById(R.id.openBill$revert_et_remark);
		arriveTime = (EditText) findViewById(R.id.bill_open_arriveTime$value);
		metarialButton = (Button) findViewById(R.id.bill_open_revert_metarial);
		final RadioButton yes = (RadioButton) findViewById(R.id.bill_open_isReschange_y);
		final RadioButton no = (RadioButton) findViewById(R.id.bill_open_isReschange_n);
		final RadioGroup isResChange = (RadioGroup) findViewById(R.id.bill_open_isReschange);

		final RadioButton satisfy = (RadioButton) findViewById(R.id.bill_open_satisfyDegree_y);
		final RadioButton nsatisfy = (RadioButton) findViewById(R.id.bill_open_satisfyDegree_n);
		final RadioGroup isSatisfy = (RadioGroup) findViewById(R.id.bill_open_satisfyDegree);
		// 延伸服务单选
		yes_extService = (RadioButton) findViewById(R.id.bill_open_isExtService_y);
		no_extService = (RadioButton) findViewById(R.id.bill_open_isExtService_n);
		RadioGroup group1 = (RadioGroup) findViewById(R.id.bill_open_isExtService_rg);

		TableRow ttile = (TableRow) findViewById(R.id.bill_open_relIsAllRevert$title_tr);
		TableRow vtile = (TableRow) findViewById(R.id.bill_open_relIsAllRevert_tr);
		// The whole-bill choice rows are always shown on this screen.
		ttile.setVisibility(View.VISIBLE);
		vtile.setVisibility(View.VISIBLE);
		final RadioButton relIsAllRevertY = (RadioButton) findViewById(R.id.bill_open_relIsAllRevert_y);
		final RadioButton relIsAllRevertN = (RadioButton) findViewById(R.id.bill_open_relIsAllRevert_n);
		final RadioGroup relIsAllRevert = (RadioGroup) findViewById(R.id.bill_open_relIsAllRevert);

		photoButton.setVisibility(View.VISIBLE);
		photoButton.setBackgroundResource(R.drawable.camare);
		photoButton.setOnClickListener(this);
		metarialButton.setOnClickListener(this);
		final Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("回单");
		// Binds a date-time picker to the arrival field. The format must stay equal to the one
		// parsed in onClick, or submission ends in a caught ParseException.
		new DateTimeDialog(this, arriveTime, "yyyy-MM-dd HH:mm:ss");
		define = (Button) findViewById(R.id.bill_open_revert_define);
		Button cancel = (Button) findViewById(R.id.bill_open_revert_cancel);
		// 评审按钮
		Button reviewButton = (Button) findViewById(R.id.bill_open_revert_review);
		reviewButton.setOnClickListener(this);
		if (!"336A401C0F68F5634372F7949B66266D".equals(billVO.getSpecialty())) {
			reviewButton.setVisibility(View.GONE);
		}
		reviewButton.setVisibility(View.GONE); // 屏蔽评审按钮

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

		// 整单回单监听器
		relIsAllRevert.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == relIsAllRevertY.getId()) {
					isRelIsAllRevert = "Y";
				} else if (checkedId == relIsAllRevertN.getId()) {
					isRelIsAllRevert = "N";
				}
			}
		});

		// 是否改装改变事件
		isResChange.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == yes.getId()) {
					isResChangeStr = "1";
					resChangeInfoTRow.setVisibility(View.VISIBLE);
					resChangeInfoVRow.setVisibility(View.VISIBLE);
				} else if (checkedId == no.getId()) {
					isResChangeStr = "0";
					resChangeInfoTRow.setVisibility(View.GONE);
					resChangeInfoVRow.setVisibility(View.GONE);
				}
			}
		});

		// 客户满意度改变事件
		isSatisfy.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == satisfy.getId()) {
					isSatisfyStr = "4";
				} else if (checkedId == nsatisfy.getId()) {
					isSatisfyStr = "2";
				}
			}
		});
		// 延伸服务radioGroup单选按钮
				yes_extService.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 选择是进入ServiceChargeActivity
						new ExtServiceListAsyTask(RevertBillActivity.this, ServiceChargeActivity.class).execute();
						isSelectExtService = true;
					}
				});
		// 延伸服务radioGroup单选按钮
				no_extService.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						isSelectExtService = false;
						serviceId = "";
						chargeList = "";
					}
				});
				
		scrollView = (ScrollView) findViewById(R.id.bill_open_rever$scrollView);
		endywlx = (Spinner) findViewById(R.id.bill_netfault_revertbill_ywlx$value);
		sblx = (Spinner) findViewById(R.id.bill_netfault_revertbill_sblx$value);
		endlx = (Spinner) findViewById(R.id.bill_netfault_revertbill_zdlx$value);
		addbt = (Button) findViewById(R.id.bill_netfault_revertbill_addlx$value);
		resEt = (EditText) findViewById(R.id.bill_netfault_res$value);
		resTv = (TextView) findViewById(R.id.bill_netfault_restv);

		addbt.setText("添加");
		// Adds one terminal entry using the currently selected device kind (sblx) and terminal
		// type (endlx). Old devices get a label row, a code field and scan/delete buttons. New
		// devices also get a verify button and must pass it before submit.
		addbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 动态添加终端编码录入行
				remark.clearFocus();
				CustRevertVo custvo = new CustRevertVo();
				// 设备类型
				String sbStr = sblx.getSelectedItem().toString();
				// 终端类型
				String endStr = endlx.getSelectedItem().toString();
				if (TextUtils.isEmpty(sbStr)) {
					DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "设备类型不能为空", false, null);
				} else {
				// Either comparison matches the literal, so an old-device row is built once per
				// click.
				if ("旧设备".equals(sbStr) || "旧设备" == sbStr) {
					isCanDefine = true;
					final TableLayout table = (TableLayout) findViewById(R.id.tb_open_revert_bill2);
					final TableRow row1 = new TableRow(RevertBillActivity.this);
					row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					TextView newlx1 = new TextView(RevertBillActivity.this);
					newlx1.setText("(" + sbStr + ")" + endStr);
					newlx1.setTextColor(Color.BLACK);
					row1.addView(newlx1);

					final TableRow row2 = new TableRow(RevertBillActivity.this);
					// Post-increment hands out unique ids. Right after a reset, the first row gets
					// 200 and begNum becomes 201.
					final int thisNum = begNum++;
					row2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					EditText newlxet = new EditText(RevertBillActivity.this);
					newlxet.setTextColor(Color.BLACK);
					newlxet.setWidth(-2);
					newlxet.setId(thisNum);
					newlxet.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// Typed text is copied into the row's entry on every change. The map
							// lookup makes edits to a deleted row's field harmless.
							CustRevertVo cv = tmpvo.get(String.valueOf(thisNum));
							if (cv != null) {
								cv.setTerminalCode(s.toString());
							}
						}
					});
					row2.addView(newlxet);

					// 将相关信息存入Map
					custvo.setTerminalFlag(sbStr);
					custvo.setTerminalType(endStr);
					// The entry starts with no terminal code. delc ignores entries whose code is
					// still null or empty.
					tmpvo.put(String.valueOf(thisNum), custvo);

					final TableRow row3 = new TableRow(RevertBillActivity.this);
					TableRow.LayoutParams rlp = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					rlp.setMargins(0, 0, 0, 140);
					row3.setLayoutParams(rlp);

					LinearLayout ly = new LinearLayout(getApplicationContext());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
					ly.setOrientation(LinearLayout.HORIZONTAL);
					ly.setLayoutParams(params);
					row3.addView(ly, rlp);

					Button scan1bt = new Button(getApplicationContext());
					scan1bt = setButtonStyle(RevertBillActivity.this, scan1bt);
					scan1bt.setText("扫描");
					scan1bt.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent scanIntent = new Intent(RevertBillActivity.this,
									ZBarCaptureActivity.class);
							// The request code is the row id, so onActivityResult can find this
							// row's EditText by id and update its map entry.
							startActivityForResult(scanIntent, thisNum);
						}
					});
					Button del1bt = new Button(getApplicationContext());
					del1bt.setText("删除");
					del1bt = setButtonStyle(RevertBillActivity.this, del1bt);
					del1bt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the entry and the three rows are removed. begNum is not
							// decremented, so later rows never reuse this id until the next
							// business-type reset.
							if (tmpvo.containsKey(String.valueOf(thisNum))) {
								tmpvo.remove(String.valueOf(thisNum));
							}
							table.removeView(row1);
							table.removeView(row2);
							table.removeView(row3);
						}
					});
					ly.addView(scan1bt);
					ly.addView(del1bt);

					table.addView(row1);
					table.addView(row2);
					table.addView(row3);
				}

				if ("新设备".equals(sbStr) || "新设备" == sbStr) {
					isCanDefine = true;
					final TableLayout table = (TableLayout) findViewById(R.id.tb_open_revert_bill2);
					final TableRow row1 = new TableRow(RevertBillActivity.this);
					row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					TextView newlx1 = new TextView(RevertBillActivity.this);
					newlx1.setText("(" + sbStr + ")" + endStr);
					newlx1.setTextColor(Color.BLACK);
					row1.addView(newlx1);

					final int thisNum = begNum++;
					final TableRow row2 = new TableRow(RevertBillActivity.this);
					row2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					EditText newlxet = new EditText(RevertBillActivity.this);
					newlxet.setTextColor(Color.BLACK);
					newlxet.setWidth(-2);
					newlxet.setId(thisNum);
					// This field has no TextWatcher. Typed text reaches tmpvo only when verify is
					// pressed with no scanned code already stored.
					row2.addView(newlxet);

					custvo.setTerminalFlag(sbStr);
					custvo.setTerminalType(endStr);
					tmpvo.put(String.valueOf(thisNum), custvo);

					final TableRow row3 = new TableRow(RevertBillActivity.this);
					TableRow.LayoutParams rlp = new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					rlp.setMargins(0, 0, 0, 140);
					row3.setLayoutParams(rlp);

					final LinearLayout ly = new LinearLayout(getApplicationContext());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
							LayoutParams.FILL_PARENT, 1);
					ly.setOrientation(LinearLayout.HORIZONTAL);
					ly.setLayoutParams(params);
					row3.addView(ly, rlp);

					Button scan1bt = new Button(getApplicationContext());
					scan1bt.setText("扫描");
					scan1bt = setButtonStyle(RevertBillActivity.this, scan1bt);
					scan1bt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent scanIntent = new Intent(RevertBillActivity.this,
									ZBarCaptureActivity.class);
							startActivityForResult(scanIntent, thisNum);
						}
					});

					Button xy1bt = new Button(getApplicationContext());
					xy1bt.setText("校验");
					xy1bt = setButtonStyle(RevertBillActivity.this, xy1bt);
					xy1bt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (tmpvo.containsKey(String.valueOf(thisNum))) {
								CustRevertVo custvo = tmpvo
										.get(String.valueOf(thisNum));
								String cd = custvo.getTerminalCode();
								EditText etn = (EditText) findViewById(thisNum);
								String cdByText = etn.getText().toString();
								TemplateData templateData = new TemplateData();

								if (cd != null && !"".equals(cd)) {
									templateData.putString("TerminalCode", cd);
									new xyAsyncTask(thisNum, templateData, RevertBillActivity.this)
											.execute();
								} else if (cdByText != null && !"".equals(cdByText)) {
									CustRevertVo cvtmp = tmpvo.get(String
											.valueOf(thisNum));
									cvtmp.setTerminalCode(cdByText);
									templateData.putString("TerminalCode", cdByText);
									templateData.putString("id", cdByText);
									new xyAsyncTask(thisNum, templateData, RevertBillActivity.this)
											.execute();
								} else {
									DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
											"扫描结果为空！", false, null);
								}

							} else {
								DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
										"无此数据！", false, null);
							}
						}

					});
					Button del1bt = new Button(getApplicationContext());
					del1bt.setText("删除");
					del1bt = setButtonStyle(RevertBillActivity.this, del1bt);
					del1bt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (tmpvo.containsKey(String.valueOf(thisNum))) {
								tmpvo.remove(String.valueOf(thisNum));
							}
							table.removeView(row1);
							table.removeView(row2);
							table.removeView(row3);
						}
					});

					ly.addView(scan1bt);
					ly.addView(xy1bt);
					ly.addView(del1bt);

					table.addView(row1);
					table.addView(row2);
					table.addView(row3);

				}
				// Brings the newly added rows into view once they have been laid out.
				scrollToView(scrollView, scrollChildLinear);
				}
			}
		});

		// 终端业务类型
		List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
		// The key of the chosen item is sent as TerminalBusType. Choosing "无" switches the form to
		// the no-terminal reason section.
		queryTypeList.add(new KeyValue<String, String>("1", "使用"));
		queryTypeList.add(new KeyValue<String, String>("2", "更换"));
		queryTypeList.add(new KeyValue<String, String>("3", "回收"));

		queryTypeList.add(new KeyValue<String, String>("4", "无"));
		new SpinnerCreater<KeyValue<String, String>>(getApplicationContext(), endywlx,
				queryTypeList);
		endywlx.setOnItemSelectedListener(new ZdywlxItemSelectedListener());

		new SpinnerCreater<String>(this, sblx, getResources().getStringArray(
				R.array.bill_jrx_sblx));
		sblx.setOnItemSelectedListener(new SblxItemSelectedListener());

		// 根据专业名称确定可选的终端类型
		String name = billVO.getSpecialtyName();
		List<String> list = new ArrayList<String>();
		if ("天翼宽带有线".equals(name) || "LAN动态拨号".equals(name) || "ADSL专线接入".equals(name) || "宽带VPDN账号版".equals(name) || "WLAN".equals(name) ||"无限通宽带WiFi".equals(name)||"宽带VPDN接入版".equals(name)) {
			list.add("Modem");
			list.add("悦Me盒子");
		} else if ("网络电视".equals(name)) {
			list.add("机顶盒");
			list.add("悦Me盒子");
			list.add("Modem");
		} else {
			list.add("Modem");
		}

		new SpinnerCreater<String>(this, endlx, list);
		endlx.setOnItemSelectedListener(new EndlxItemSelectedListener());
		initTerminalInfoField();


	}
	
	
	/**
	 * Rebuilds custList from the entries that have a non-empty code, then reports whether any two
	 * share a code. For codes {A, B, A}, the pair i=0, j=2 matches and it returns true. custList
	 * is set even when a duplicate is found. It stays null only when the map is empty. Its order
	 * follows HashMap iteration, not the order the rows were added.
	 */
	private boolean delc(Map<String,CustRevertVo> all){
		
		boolean flag = false;
		custList = null;
		
		if(all.size()>0){
			List<CustRevertVo> allComtemp = new ArrayList<CustRevertVo>();
			for(Iterator<CustRevertVo> vit = all.values().iterator();vit.hasNext();){
				CustRevertVo cvCustRevertVo = vit.next();
				if(cvCustRevertVo!=null){
					if(cvCustRevertVo.getTerminalCode()!=null && !"".equals(cvCustRevertVo.getTerminalCode())){
						allComtemp.add(cvCustRevertVo);
					}
				}
				
			}
			custList = allComtemp;
			for(int i=0;i<allComtemp.size();i++){
				String terminalCode1 = allComtemp.get(i).getTerminalCode();
				for(int j=i+1;j<allComtemp.size();j++){
					String terminalCode2 = allComtemp.get(j).getTerminalCode();
					flag = terminalCode1.equals(terminalCode2);
					if(flag){
						return flag;
					}
					
					
				}
			}
		}
		return flag;
	}
	
	/**
	 * Returns true when any new-device entry has not passed verification. Old devices are never
	 * checked. A null or empty list gives false.
	 */
	private boolean ischeck(List<CustRevertVo> list){
		boolean flag = false;
		if(list!=null && list.size()>0){
			for(Iterator<CustRevertVo> iterator = list.iterator();iterator.hasNext();){
				CustRevertVo tvo = iterator.next();
				if(tvo.getTerminalFlag().equals("新设备")){
					if(!tvo.isIscheck()){
						flag=true;
						break;
					}
				}
			}
			
		}
		return flag;
	}
	
	
	/**
	 * Builds the device-code string in the form
	 * "oldModem#oldSetTop#oldOther;FGF;newModem#newSetTop#newOther". Codes within a group are
	 * joined by commas, and an empty group is written as "null". For example, old Modem codes M1
	 * and M2 plus new set-top S1 give "M1,M2#null#null;FGF;null#S1#null". Entries whose flag is
	 * neither old nor new are left out.
	 */
	private String pinCode(List<CustRevertVo> all) {
		String xml = "";
		List<CustRevertVo> allOld = new ArrayList<CustRevertVo>();
		List<CustRevertVo> allNew = new ArrayList<CustRevertVo>();
		List<CustRevertVo> oldModem = new ArrayList<CustRevertVo>();
		List<CustRevertVo> oldJdh = new ArrayList<CustRevertVo>();
		List<CustRevertVo> oldYmhz = new ArrayList<CustRevertVo>();
		List<CustRevertVo> newModem = new ArrayList<CustRevertVo>();
		List<CustRevertVo> newJdh = new ArrayList<CustRevertVo>();
		List<CustRevertVo> newYmhz = new ArrayList<CustRevertVo>();

		if (all.size() > 0) {
			for (int i = 0; i < all.size(); i++) {
				CustRevertVo terminal = all.get(i);
				if (terminal != null) {
					if (terminal.getTerminalFlag().equals("旧设备")) {
						allOld.add(terminal);
					} else if (terminal.getTerminalFlag().equals("新设备")) {
						allNew.add(terminal);
					}

				}
			}

			
			if(allOld.size()>0){
				for(int i=0;i<allOld.size();i++){
					CustRevertVo terminal = allOld.get(i);
					if(terminal.getTerminalType().equals("Modem")){
						oldModem.add(terminal);
					}else if(terminal.getTerminalType().equals("机顶盒")){
						oldJdh.add(terminal);
					}else {
						oldYmhz.add(terminal);
					}
				}
			}
			if(allNew.size()>0){
				for(int i=0;i<allNew.size();i++){
					CustRevertVo terminal = allNew.get(i);
					if(terminal.getTerminalType().equals("Modem")){
						newModem.add(terminal);
					}else if(terminal.getTerminalType().equals("机顶盒")){
						newJdh.add(terminal);
					}else {
						newYmhz.add(terminal);
					}
				}
			}
			
			
			if(oldModem.size()>0){
				for(int i=0;i<oldModem.size();i++){
					CustRevertVo terminal = oldModem.get(i);
					if(i==oldModem.size()-1){
						xml+=terminal.getTerminalCode()+"#";
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null#";
			}
			
			if(oldJdh.size()>0){
				for(int i=0;i<oldJdh.size();i++){
					CustRevertVo terminal = oldJdh.get(i);
					if(i==oldJdh.size()-1){
						xml+=terminal.getTerminalCode()+"#";
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null#";
			}
			
			
			if(oldYmhz.size()>0){
				for(int i=0;i<oldYmhz.size();i++){
					CustRevertVo terminal = oldYmhz.get(i);
					if(i==oldYmhz.size()-1){
						xml+=terminal.getTerminalCode()+";FGF;";
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null;FGF;";
			}
			
			if(newModem.size()>0){
				for(int i=0;i<newModem.size();i++){
					CustRevertVo terminal = newModem.get(i);
					if(i==newModem.size()-1){
						xml+=terminal.getTerminalCode()+"#";
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null#";
			}
			
			if(newJdh.size()>0){
				for(int i=0;i<newJdh.size();i++){
					CustRevertVo terminal = newJdh.get(i);
					if(i==newJdh.size()-1){
						xml+=terminal.getTerminalCode()+"#";
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null#";
			}
			
			if(newYmhz.size()>0){
				for(int i=0;i<newYmhz.size();i++){
					CustRevertVo terminal = newYmhz.get(i);
					if(i==newYmhz.size()-1){
						xml+=terminal.getTerminalCode();
					}else{
						xml+=terminal.getTerminalCode()+",";
					}
				}
			}else{
				xml+="null";
			}

		}else
		{
			// With no entries, every group is "null", giving the same six-slot layout.
			xml="null#null#null;FGF;null#null#null";
		}

		return xml;
	}
	
	
	
	/**
	 * 初始化终端信息录入视图
	 */
	private void initTerminalInfoField() {
		ll_terminalInfo = (LinearLayout) findViewById(R.id.bill$revert_ll_terminalInfo);
		sp_terminalType = (Spinner) findViewById(R.id.bill$revert_sp_terminalType);
		sp_terminalFac = (Spinner) findViewById(R.id.bill$revert_sp_terminalFac);
		edt_terminalSerial = (EditText) findViewById(R.id.bill$revert_edt_terminalSerial);
		bt_scanSerial = (Button) findViewById(R.id.bill$revert_bt_scanSerial);

		ll_terminalInfo.setVisibility(View.VISIBLE);

		terminalTypes = new ArrayList<String>();
		terminalBrands = new ArrayList<String>();

		type = 0;
		// 初始化终端类型
		List<String> types = new ArrayList<String>();
		types.add("");
		// Each resource entry must have the form "code=label". The code goes to terminalTypes and
		// the label to the spinner, after the blank first item.
		for (String t : getResources().getStringArray(R.array.bill_terminal_types)) {
			terminalTypes.add(t.split("=")[0]);
			types.add(t.split("=")[1]);
		}

		ArrayAdapter<String> typesAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, types);
		typesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_terminalType.setAdapter(typesAdapter);
		sp_terminalType.setPrompt("请选择终端类型");
		sp_terminalType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Changing the type resets the brand to blank and rebuilds the brand spinner from
				// scratch.
				type = position;
				brand = 0;

				List<String> brands = new ArrayList<String>();

				int whichBrand = 0;
				// The blank item (position 0) gives -1 and falls to default, leaving only the
				// blank brand. Positions 1 to 3 pick the three brand arrays in order.
				switch (position - 1) {
				case 0:
					whichBrand = R.array.bill_terminal_brands_modem;
					break;
				case 1:
					whichBrand = R.array.bill_terminal_brands_iptv;
					break;
				case 2:
					whichBrand = R.array.bill_terminal_brands_funme;
					break;
				default:
					break;
				}

				brands.add("");
				terminalBrands.clear();
				if (whichBrand != 0) {
					for (String b : getResources().getStringArray(whichBrand)) {
						terminalBrands.add(b.split("=")[0]);
						brands.add(b.split("=")[1]);
					}
				}
				ArrayAdapter<String> brandsAdapter = new ArrayAdapter<String>(
						RevertBillActivity.this, android.R.layout.simple_spinner_item, brands);
				brandsAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_terminalFac.setAdapter(brandsAdapter);
				sp_terminalFac.setPrompt("请选择终端品牌");
				sp_terminalFac.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						brand = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		bt_scanSerial.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && data != null) {
			serviceId = data.getStringExtra("serviceId");
			chargeList = data.getStringExtra("chargeList");
			// If the service screen returns without both values, the radio falls back to "no" and
			// the extended-service requirement is lifted.
			if (serviceId == null || chargeList == null ) {
				isSelectExtService = false;
				yes_extService.setChecked(false);
				no_extService.setChecked(true);
			} else {
			isSelectExtService = true;
			yes_extService.setChecked(true);
			no_extService.setChecked(false);
			}
		}
		if (requestCode == cameraReq && data != null) {
			isUpLoadPhotoed = data.getBooleanExtra("isUpLoadPhotoed", false);
		}

		if (requestCode == scanResultCode && resultCode == Activity.RESULT_OK) {
			String code = data.getStringExtra("Code");
			edt_terminalSerial.setText(code);
			bt_scanSerial.setText("扫描");
		}

		// Routes the result to a dynamic row, for example request 201 to the EditText with id 201.
		// A freshly scanned code is marked unverified, so a new device must be verified again.
		if (requestCode >= 200 && requestCode <= begNum && resultCode == Activity.RESULT_OK
				&& data != null) {
			String code = data.getStringExtra("Code");
			EditText et = (EditText) findViewById(requestCode);
			et.setText(code);
			if (tmpvo.containsKey(String.valueOf(requestCode))) {
				CustRevertVo custvo = tmpvo.get(String.valueOf(requestCode));
				custvo.setTerminalCode(code);
				custvo.setIscheck(false);
			}
		}
	}

	/**
	 * 显示材料查询对话框
	 */
	private void showQueryDialog() {
		CustomDialog formDialog = new CustomDialog(this, R.layout.bill_metarial_query, 0);
		formDialog.setTitle(getString(R.string.bill_queryMetatial));
		View dialogView = formDialog.getView();
		// An existing comment says a height of 0 makes the content area size itself and scroll.
		formDialog.setDescHeight(0);// 每个元素的高度为0时,内容区域高度为自适应,增加滚动功能

		// 材料编码
		final EditText materialCode = (EditText) dialogView
				.findViewById(R.id.bill_materialCode$value);
		// 物料名称
		final EditText materialName = (EditText) dialogView.findViewById(R.id.bill_materialName$value);

		// 材料类型
		final Spinner materialClassIdSpinner = (Spinner) dialogView
				.findViewById(R.id.bill_materialClassId$value);
		new SpinnerCreater<String>(this, materialClassIdSpinner, materials);
		materialClassIdSpinner.setOnItemSelectedListener(new ItemSelectedListener());

		// Class id comes from the spinner listener, while code and name are read when the query
		// button is pressed. All three travel in one serialized map to the material list.
		formDialog.setPositiveButton(getString(R.string.query), new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 将编码和名称信息添加到map
				asyTaskParams.put("MaterialCode", materialCode.getText().toString());
				asyTaskParams.put("Name", materialName.getText().toString());
				Intent intent = new Intent(RevertBillActivity.this, MeterialListActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				intent.putExtra("materailWay", materailWay); // 材料领用类型
				intent.putExtra("isShowTitle", false);
				b.putSerializable("OPENBILLVO", billVO);
				b.putSerializable("asyTaskParams", (Serializable) asyTaskParams);
				startActivityForResult(intent, 998);

			}
		});
		formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		formDialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bill$revert_bt_scanSerial:
			Intent scanIntent = new Intent(this, ZBarCaptureActivity.class);
			startActivityForResult(scanIntent, scanResultCode);
			break;
		case R.id.bill_open_revert_define:
			// The confirm checks run in this order: arrival time not later than now and not
			// earlier than the receipt time, arrival time present, photo taken if extended service
			// is chosen, terminal gate, no duplicate codes, and codes present and verified. Each
			// failure shows a warning and breaks out of the switch without submitting.
			String arriveTimeStr = arriveTime.getText().toString();
			String remarkStr = remark.getText().toString();
			try {
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate=new Date();
				// The receipt time is parsed before anything else. If it or the arrival time does
				// not parse, the ParseException is only printed and nothing is submitted.
				Date recepttime = sd.parse(billVO.getRecepttime());
				
				if(!TextUtils.isEmpty(arriveTimeStr)){
					Date arriveDate = sd.parse(arriveTimeStr);
					if (arriveDate.after(curDate)) {
						DialogUtil.displayWarning(this, "系统提示","当前时间："+ sd.format(curDate)+ "! 上门登记时间不能在当前时间之后！", false, null);
						break;
					}
					if (recepttime.after(arriveDate)) {
						DialogUtil.displayWarning(this, "系统提示","到单时间："+ sd.format(recepttime)+ "!上门登记时间不能在到单时间之前！", false, null);
						break;
					}
					
				}
				
				if (TextUtils.isEmpty(arriveTimeStr)) {
					DialogUtil.displayWarning(this, "系统提示","上门登记时间不能为空！", false, null);
					break;
				}
				if (isSelectExtService && !isUpLoadPhotoed) {
					DialogUtil.displayWarning(this, "系统提示","选择延伸服务必须拍照上传!", false, null);
					break;
				}
				resEtStr = resEt.getText().toString();
				String resChangeStr = "";
				if (resChangeInfoET.isShown()) {
					resChangeStr = resChangeInfoET.getText().toString();
				}
				if (isCanDefine == false) {
					DialogUtil.displayWarning(this, "系统提示", "请正确添加终端业务！", false, null);
					break;
				}
				if(delc(tmpvo)){
					DialogUtil.displayWarning(this, "系统提示", "存在相同的设备码!", false, null);
					break;
				}
				endywlxStr = endywlx.getSelectedItem().toString();
				// 终端编码串
				String termialSerial = "";
				// For business type "无", device codes are skipped and termialSerial stays empty.
				// Otherwise at least one coded entry is required, and every new device in it must
				// be verified.
				if (((custList != null && custList.size() != 0) || "无".equals(endywlxStr))) {
					if (!"无".equals(endywlxStr)) {
						if (ischeck(custList)) {
							DialogUtil.displayWarning(this, "系统提示", "存在未校验的设备码!", false, null);
							break;
						}
						termialSerial = pinCode(custList);
					}
				} else {
					custList = null;
					DialogUtil.displayWarning(this, "系统提示", "存在空的设备码!", false, null);
					break;
				}

				// 提交回单
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName); // 工号
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 手机号
				templateData.putString("Dispatchsn", billVO.getDispatchsn()); // 工单流水
				templateData.putString("ArriveTime", arriveTimeStr); // 到达时间
				templateData.putString("IsReschange", isResChangeStr); // 是否改装
				templateData.putString("Materials", Contans.materialIdBuffer_use.toString()); // 使用材料
				templateData.putString("CallBackMaterCols", Contans.materialIdBuffer_recycle.toString()); // 回收材料
				templateData.putString("SatisfyDegree", isSatisfyStr); // 满意度
				templateData.putString("RelIsAllRevert", isRelIsAllRevert); // 是否整单回单
				templateData.putString("ChangeResInfo", resChangeStr); // 改装原因及需求
				templateData.putString("ProcDesc", remarkStr); // 附加信息
				templateData.putString("VisitResult", Contans.reviewOptBuffer.toString()); // 评审操作
				templateData.putString("VisitResultDesc", Contans.reviewAdviceBuffer.toString()); // 评审意见
				templateData.putString("ServiceId", serviceId); // 延伸服务ID
				templateData.putString("ChargeList", chargeList); // 延伸服务收费
				templateData.putString("TerminalBusType",endywlxid);
				templateData.putString("TermialSerial",termialSerial);

				if (resStr != null) {
					templateData.putString("SerialReasonType",resStr);
				}

				if (resEtStr != null) {
					templateData.putString("SerialReason",resEtStr);
				}

				// Converts spinner positions to list indexes by subtracting 1. A blank selection
				// sends an empty string.
				if (type > 0) {
					templateData.putString("TermialType",terminalTypes.get(type - 1));
				} else {
					templateData.putString("TermialType", "");
				}

				if (brand > 0) {
					templateData.putString("TermialFac",terminalBrands.get(brand - 1));
				} else {
					templateData.putString("TermialFac", "");
				}

				new BillAsyncTask(templateData,RevertBillActivity.this).execute();

			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.bill_open_revert_metarial:// 领料
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择材料使用类型");
			builder.setSingleChoiceItems(R.array.bill_metarial_getway, 0,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The first choice sets way "1" and the second sets "5". Any other
							// index only closes the dialog.
							if (which == 0) {
								materailWay = "1";
								showQueryDialog();
							}
							if (1 == which) {
								materailWay = "5";
								showQueryDialog();
							}

							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.bill_open_revert_review:// 评审
			// 跳转到评审页面
			Intent intent = new Intent(this, OpenReviewActivity.class);
			Bundle b = new Bundle();
			intent.putExtra("b", b);
			startActivityForResult(intent, 200);
			break;
		case R.id.bill_open_revert_cancel:// 取消
			// Clears the shared static buffers so the next bill does not inherit this bill's
			// materials or review entries. The back button does the same.
			Contans.materialIdBuffer_use = new StringBuffer();// 使用材料
			Contans.materialIdBuffer_recycle = new StringBuffer();// 回收材料
			Contans.materialNameBuffer_use = new StringBuffer();
			Contans.materialNameBuffer_recycle = new StringBuffer();
			Contans.reviewOptBuffer = new StringBuffer();
			Contans.reviewAdviceBuffer = new StringBuffer();
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		case R.id.sys$btn_return:// 返回
			Contans.materialIdBuffer_use = new StringBuffer();// 使用材料
			Contans.materialIdBuffer_recycle = new StringBuffer();// 回收材料
			Contans.materialNameBuffer_use = new StringBuffer();
			Contans.materialNameBuffer_recycle = new StringBuffer();
			Contans.reviewOptBuffer = new StringBuffer();
			Contans.reviewAdviceBuffer = new StringBuffer();
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		case R.id.sys_search:
			// Uses the logged-in user's phone. If that is null or empty, it falls back to the
			// subscriber id reported by TelephonyManager.
			String operateMachineIp = Session.currUserVO.mobilePhone; // 拍照人手机号,优先获取APP用户登录时的手机号
			if(operateMachineIp == null || "".equals(operateMachineIp)){
				// 从设备中获取
				TelephonyManager telManager = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				operateMachineIp = telManager.getSubscriberId();
			}
			camera(billVO, "TAKE_PHOTO", "上传",operateMachineIp);
			break;
		}

	}

	/**
	 * Reopens the bill details with the same billVO, unless a successful submit has already set
	 * Contans.returnOK.
	 */
	private void returnDetail() {
		if(!Contans.returnOK){
		Bundle billBundle = new Bundle();
		billBundle.putSerializable("billVO", billVO);
		Intent intent = new Intent();
		intent.putExtra("billBundle", billBundle);
		intent.setClass(this, OpenBillDetails.class);
		startActivity(intent);
		finish();
		}
	}

	/***
	 * 拍照
	 * 
	 * @param billVO
	 */
	public void camera(OpenBillVO billVO, String actionType, String dealInfo,String operateMachineIp) {
		Intent intent = new Intent(this, Camera.class);
		intent.putExtra("MainSn", billVO.getMainsn());
		intent.putExtra("Dispatchsn", billVO.getDispatchsn());
		intent.putExtra("Businesscode", "IDB_SVR_TEL97");
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("UploadPhone", operateMachineIp);
		startActivityForResult(intent, cameraReq);
	}

	// 终端业务类型
	class ZdywlxItemSelectedListener implements OnItemSelectedListener {

		/**
		 * Switches the form between the no-terminal mode ("无") and the terminal-entry mode. Both
		 * paths clear the dynamic table, replace tmpvo and reset begNum to 200, so every earlier
		 * row and code is dropped on each change.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			endywlxid = ((KeyValue<String, String>) endywlx.getSelectedItem()).getKey();
			endywlxStr = ((KeyValue<String, String>) endywlx.getSelectedItem()).getValue();
			endywlxStr = endywlx.getSelectedItem().toString();
			if ("无".equals(endywlxStr)) {
				// With no terminal business, submit is allowed without rows. The reason spinner
				// and text are shown, and a reason is required through ResSelectedListener.
				isCanDefine = true;
				TableRow t3 = (TableRow) findViewById(R.id.t3);
				TableRow t4 = (TableRow) findViewById(R.id.t4);
				TableRow t5 = (TableRow) findViewById(R.id.t5);
				TableRow t6 = (TableRow) findViewById(R.id.t6);
				TableRow t7 = (TableRow) findViewById(R.id.t7);
				t3.setVisibility(View.GONE);
				t4.setVisibility(View.GONE);
				t5.setVisibility(View.GONE);
				t6.setVisibility(View.GONE);
				t7.setVisibility(View.GONE);

				TableLayout table = (TableLayout) findViewById(R.id.tb_open_revert_bill2);
				table.removeAllViews();
				tmpvo = new HashMap<String, CustRevertVo>();
				begNum = 200;

				TableRow t8 = (TableRow) findViewById(R.id.rest);
				t8.setVisibility(View.VISIBLE);
				TableRow t9 = (TableRow) findViewById(R.id.res);
				t9.setVisibility(View.VISIBLE);
				findViewById(R.id.resTv).setVisibility(View.VISIBLE);
				res = (Spinner) findViewById(R.id.bill_netfault_revertbill_res$value);
				res.setVisibility(View.VISIBLE);
				resEt.setVisibility(View.VISIBLE);
				resEt.setText("");
				resTv.setVisibility(View.VISIBLE);

				TableRow rest1 = (TableRow) findViewById(R.id.restb1);
				TableRow rest2 = (TableRow) findViewById(R.id.restb2);
				rest1.setVisibility(View.VISIBLE);
				rest2.setVisibility(View.VISIBLE);

				List<String> resList = new ArrayList<String>();
				resList.add("用户自备终端设备");
				resList.add("无需使用终端设备");
				new SpinnerCreater<String>(RevertBillActivity.this, res, resList);

				res.setOnItemSelectedListener(new ResSelectedListener());

			} else {
				// "使用" offers a different device-kind list from the other business types.
				if ("使用".equals(endywlxStr)) {
					new SpinnerCreater<String>(RevertBillActivity.this, sblx,
							getResources().getStringArray(R.array.bill_jrx_inuse_sblx));
				} else {
					new SpinnerCreater<String>(RevertBillActivity.this, sblx,
							getResources().getStringArray(R.array.bill_jrx_sblx));
				}
				// Submit stays blocked until a terminal row is added or verified. The reason
				// choice is cleared so it is not sent.
				isCanDefine = false;
				resStr = null;
				resEt.setText("");
				TableRow t1 = (TableRow) findViewById(R.id.t1);
				TableRow t2 = (TableRow) findViewById(R.id.t2);
				TableRow t3 = (TableRow) findViewById(R.id.t3);
				TableRow t4 = (TableRow) findViewById(R.id.t4);
				TableRow t5 = (TableRow) findViewById(R.id.t5);
				TableRow t6 = (TableRow) findViewById(R.id.t6);
				TableRow t7 = (TableRow) findViewById(R.id.t7);
				t1.setVisibility(View.VISIBLE);
				t2.setVisibility(View.VISIBLE);
				t3.setVisibility(View.VISIBLE);
				t4.setVisibility(View.VISIBLE);
				t5.setVisibility(View.VISIBLE);
				t6.setVisibility(View.VISIBLE);
				t7.setVisibility(View.VISIBLE);
				addbt.setVisibility(View.VISIBLE);

				TableRow t8 = (TableRow) findViewById(R.id.rest);
				t8.setVisibility(View.GONE);
				TableRow t9 = (TableRow) findViewById(R.id.res);
				t9.setVisibility(View.GONE);
				findViewById(R.id.resTv).setVisibility(View.GONE);
				res = (Spinner) findViewById(R.id.bill_netfault_revertbill_res$value);
				res.setVisibility(View.GONE);
				resEt.setVisibility(View.GONE);
				resTv.setVisibility(View.GONE);

				TableRow rest1 = (TableRow) findViewById(R.id.restb1);
				TableRow rest2 = (TableRow) findViewById(R.id.restb2);
				rest1.setVisibility(View.GONE);
				rest2.setVisibility(View.GONE);

				TableLayout table = (TableLayout) findViewById(R.id.tb_open_revert_bill2);
				table.removeAllViews();
				tmpvo = new HashMap<String, CustRevertVo>();
				begNum = 200;
				sblx.setVisibility(View.VISIBLE);
				// "回收" preselects the second device kind, and other types preselect the first.
				if ("回收".equals(endywlxStr)) {
					sblx.setSelection(1);
				} else {
					sblx.setSelection(0);
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	private Button setButtonStyle(Activity context, Button button) {
		// Weight 1 makes the buttons of a row share its width equally.
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, 1);
		btnparams.setMargins(2, 2, 2, 2);
		btnparams.gravity = Gravity.CENTER;
		button.setLayoutParams(btnparams);
		// The button does not take focus, so a tap does not pull focus away from the code field.
		button.setFocusable(false);
		button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_button_color));// 设置不规则背景
		button.setPadding(5, 5, 5, 5);
		button.setTextColor(context.getResources().getColor(R.color.white));
		button.setTextSize(15);
		return button;
	}

	// 滚动到内容底部
	private static void scrollToView(final View scroll, final View inner) {
		// The scroll is posted so that it runs after the pending layout, once the new rows are
		// measured. The offset is the content height minus the viewport height, floored at 0. For
		// example, 1500 and 900 give a scroll of 600.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (scroll != null && inner != null) {
					int offset = inner.getMeasuredHeight() - scroll.getHeight();
					if (offset < 0) {
						offset = 0;
					}
					scroll.scrollTo(0, offset);
				}
			}
		});
	}

	// 回单提交的异步类
	private class BillAsyncTask extends CommonBaseAsyTask {
		/**
		 * Submits the completed report. service sends templateData to "open_revert", and showView
		 * handles the parsed response.
		 */
		private TemplateData templateData;

		public BillAsyncTask(TemplateData templateData, Activity context) {
			this.templateData = templateData;
			this.activity = context;
		}

		public void showView(BaseWsResponse resultResponse) {

			// Status "0" means success. The shared buffers are cleared, and the server message (or
			// a default) is shown. Confirming sets returnOK and closes the screen. Any other
			// status clears returnOK and shows the failure text.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				Contans.materialIdBuffer_use = new StringBuffer();// 使用材料
				Contans.materialIdBuffer_recycle = new StringBuffer();// 回收材料
				Contans.materialNameBuffer_use = new StringBuffer();
				Contans.materialNameBuffer_recycle = new StringBuffer();
				Contans.reviewOptBuffer = new StringBuffer();
				Contans.reviewAdviceBuffer = new StringBuffer();
				DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", (String) resultResponse
						.getHashMap().get("message") == null ? "回单操作成功！" : (String) resultResponse
						.getHashMap().get("message"), false, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Contans.returnOK = true;
						RevertBillActivity.this.finish();
					}
				}
				);
		} else {
			Contans.returnOK = false;
			String message = (String) resultResponse.getHashMap().get("message");
			if (TextUtils.isEmpty(message)) {
				message = "";
			}

			DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "回单操作失败！"
					+ message, false, null);
		}

	}

	@Override
	protected BaseWsResponse service(String... params) {

		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new CommonWsResponseParser())
				.invoke("open_revert");
		return response;
	}

}

/**
 * Stores the chosen no-terminal reason label. The confirm handler sends it as SerialReasonType
 * when it is non-null.
 */
class ResSelectedListener implements OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		resStr = res.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}

/**
 * Does nothing on selection, because the add button reads sblx's current item directly.
 */
class SblxItemSelectedListener implements OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}

/**
 * Does nothing on selection, because the add button reads endlx's current item directly.
 */
class EndlxItemSelectedListener implements OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}

/**
 * 材料类型下拉菜单事件
 */
class ItemSelectedListener implements OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Maps the selected label to a material class id in asyTaskParams. With the single-entry
		// materials array, position 0 gives "6".
		String selectString = materials[position];// 选择某项时材料类型id
		if ("接入型材料".equals(selectString)) { // 接入型材料
			materialTypeId = "6";
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("带宽型材料".equals(selectString)) { // 带宽型材料
			materialTypeId = "7";
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("电缆线材".equals(selectString)) {
			materialTypeId = "1"; // 电缆线材
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("工具类".equals(selectString)) {
			materialTypeId = "3"; // 工具类
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("设备类".equals(selectString)) {
			materialTypeId = "4"; // 设备类
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("耗材类".equals(selectString)) {
			materialTypeId = "5"; // 耗材类
			asyTaskParams.put("MaterialClassId", materialTypeId);
		} else if ("其他".equals(selectString)) {
			materialTypeId = "0"; // 其他
			asyTaskParams.put("MaterialClassId", materialTypeId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}

// 设备码校验的异步类
private class xyAsyncTask extends CommonBaseAsyTask {
	/**
	 * Verifies one new-device code through the "cusfault_xybill" call. thisNum is the row id, used
	 * to find both the field and the tmpvo entry.
	 */
	private TemplateData templateData;
	private int thisNum;

	public xyAsyncTask(int nums, TemplateData templateData, Activity context) {
		this.thisNum = nums;
		this.templateData = templateData;
		this.activity = context;
	}

	public void showView(BaseWsResponse resultResponse) {
		EditText etn = (EditText) findViewById(thisNum);
		// "Y" marks the entry verified and opens the submit gate. "N" and any other value clear
		// both the field and the stored code, so delc later skips the entry and the user must
		// enter a code again.
		if ("Y".equals(resultResponse.getHashMap().get("ExistFlag"))) {
			isCanDefine = true;
			if (tmpvo.containsKey(String.valueOf(thisNum))) {
				CustRevertVo custvo = tmpvo.get(String.valueOf(thisNum));
				custvo.setIscheck(true);
			}
			String message=(String) resultResponse.getHashMap().get("Explain");
			if (TextUtils.isEmpty(message)) {
				message = "";
			}
			DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "校验成功！" + message, false, null);
		} else if ("N".equals(resultResponse.getHashMap().get("ExistFlag"))) {
			etn.setText("");
			if (tmpvo.containsKey(String.valueOf(thisNum))) {
				CustRevertVo custvo = tmpvo.get(String.valueOf(thisNum));
				custvo.setTerminalCode("");
				custvo.setIscheck(false);
			}
			String message=(String) resultResponse.getHashMap().get("Explain");
			if (TextUtils.isEmpty(message)) {
				message = "";
			}
			DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "校验失败！" + message, false, null);
		} else {
			etn.setText("");
			if (tmpvo.containsKey(String.valueOf(thisNum))) {
				CustRevertVo custvo = tmpvo.get(String.valueOf(thisNum));
				custvo.setTerminalCode("");
				custvo.setIscheck(false);
			}
			String message=(String) resultResponse.getHashMap().get("Explain");
			if (TextUtils.isEmpty(message)) {
				message = "";
			}
			DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "校验失败！" + message, false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new CusXyParser()).invoke("cusfault_xybill");
		return response;
	}

}
}
