/*
 * Shows the resource record for one access account and lets the user write a 14-character label
 * against the segments at one chosen end. onCreate reads mainSn and accessAccount from the intent
 * and starts a query task. Its result is kept in the vo field, and createTable draws it into the
 * table. The user picks end A or B, which fills checklyInfoList, then scans or types a label and
 * presses search. That builds one Param block per selected segment and submits it. On success,
 * confirming the dialog re-runs the query, so the table is redrawn with the new labels.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.BillOperateScanLabelWsResponseParser;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.vo.GisResourceInfoVO;
import com.dradatro.bill.commom.vo.GisResourceLyInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

import java.util.ArrayList;
import java.util.List;

public class BillOperateScanLabelActivity extends BaseActivity implements OnClickListener {
	/**
	 * Scans whose text is already in this buffer are ignored by onScanned; it stays null when the
	 * access account is empty, and then every scan is ignored.
	 */
	private StringBuffer scanCodeStore = null;
	private EditText editText;
	private String accessAccountStr = "";
	private String mainSnStr = "";
	/**
	 * Record parsed from the last successful query, or null if none arrived; when null, a submit
	 * sends empty grbmCode and params.
	 */
	private GisResourceInfoVO vo = null;
	/**
	 * Same record that createTable last drew; the radio listener reads its segment list when the
	 * choice changes.
	 */
	private GisResourceInfoVO tempVo = null;
	/**
	 * Segments whose end flag matches abFlagStr; createTable replaces it with an empty list and
	 * the radio listener refills it on each change.
	 */
	private List<GisResourceLyInfoVO> checklyInfoList = null;
	/**
	 * Rebuilt by every createTable call; its checked state decides whether a KDJY element is added
	 * to each Param block.
	 */
	private CheckBox checkBox;
	private TableLayout container;
	/**
	 * "A" or "B" from the radio choice, empty until one is picked; it must match the sixth
	 * character of the label.
	 */
	private String abFlagStr = "";
	/**
	 * Port number from the checkbox dialog, used only in the KDJY element text.
	 */
	private String port = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_common_operate_scanlabel);
		setModuleTitle(R.string.bill_common_operate_scanlabel_title, false);
		initAcceptView();
		container = (TableLayout) findViewById(R.id.bill_common_operatescanlabel_t2_container);
		mainSnStr = getIntent().getStringExtra("mainSn");
		accessAccountStr = getIntent().getStringExtra("accessAccount");
		// Without an account no query is sent and scanCodeStore stays null, so the screen stays
		// empty and scans are ignored.
		if (TextUtils.isEmpty(accessAccountStr)) {
			DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "接入帐号不能为空！", false, null);
		} else {
			scanCodeStore = new StringBuffer();
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", mainSnStr);
			templateData.putString("accessAccount", accessAccountStr);
			// The query result comes back in BillOperateQuerySourceAsyncTask.showView, which fills
			// vo and draws the table.
			new BillOperateQuerySourceAsyncTask(templateData, BillOperateScanLabelActivity.this).execute();
		}
	}

	/**
	 * Every button and the label field send their clicks to onClick; the search button is made
	 * visible here so it can act as the submit button.
	 */
	private void initAcceptView() {
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.bill_common_operate_scanlabel_content);
		editText.setOnClickListener(this);

		Button redScanBtn = (Button) findViewById(R.id.bill_common_operate_redscanbtn);
		redScanBtn.setOnClickListener(this);

		Button scanBtn = (Button) findViewById(R.id.bill_common_operate_scanbtn);
		scanBtn.setOnClickListener(this);

		Button queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 复制
		case R.id.bill_common_operate_scanlabel_content:
			if (!TextUtils.isEmpty(editText.getText())) {
				// 得到剪贴板管理器
				ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				copy.setText(editText.getText());// 设置 内容到剪贴板
				Toast.makeText(BillOperateScanLabelActivity.this, "复制成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BillOperateScanLabelActivity.this, "复制内容为空！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bill_common_operate_redscanbtn:
			onBtnScan();
			break;
		case R.id.bill_common_operate_scanbtn:
			startScanner();
			break;
		case R.id.sys$btn_return:
			BillOperateScanLabelActivity.this.finish();
			break;
		// 更新条码
		case R.id.sys_search: {
			String codeContentEdit = editText.getText().toString();
			if (TextUtils.isEmpty(codeContentEdit)) {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "条形码不能为空！", false, null);
				break;
			}
			if (codeContentEdit.length() != 14) {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "条形码位数不满足14位要求", false, null);
				break;
			}

			if (TextUtils.isEmpty(abFlagStr)) {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "请选择扫描端(A/B)", false, null);
				break;
			}

			// Index 5 is the sixth character, compared case-insensitively: "12345A67890123" passes
			// with A chosen and fails with B.
			if (!abFlagStr.equalsIgnoreCase(codeContentEdit.substring(5, 6))) {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "不符合规则的扫码", "标签非法请扫" + abFlagStr + "标签", false, null);
				break;
			}

			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				templateData.putString("mainSn", mainSnStr);
				templateData.putString("accessAccount", accessAccountStr);
				templateData.putString("scanLabel", codeContentEdit);
				// 先判断是否为空才能拼请求
				if (vo != null) {
					templateData.putString("grbmCode", vo.getGldbm());
					if (checklyInfoList != null && checklyInfoList.size() > 0) {
						StringBuffer strBuf = new StringBuffer();
						for (GisResourceLyInfoVO lyInfoVO : checklyInfoList) {
							strBuf.append("<Param>");
							strBuf.append("<element name=\"LYID\" value=\"" + lyInfoVO.getId0() + "\"/>");
							strBuf.append("<element name=\"ADSB\" value=\"" + lyInfoVO.getAdbm() + "\"/>");
							strBuf.append("<element name=\"BDSB\" value=\"" + lyInfoVO.getBdbm() + "\"/>");
							strBuf.append("<element name=\"YZBQ\" value=\"" + codeContentEdit + "\"/>");
							// 判断是否勾选新增配纤资源标记
							if (checkBox.isChecked()) {
								String value = "占用端子号：" + port + ";操作人员的客调账号：" + Session.currUserVO.loginName + ";姓名："
										+ Session.currUserVO.userName + ";联系电话：" + Session.currUserVO.mobilePhone;
								strBuf.append("<element name=\"KDJY\" value=\"" + value + "\"/>");
							}
							strBuf.append("</Param>");
						}
						System.out.println(strBuf.toString());
						templateData.putString("params", strBuf.toString());
					} else {
						DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "请选择需更新的光路段！", false, null);
						break;
					}
				} else {
					// With no record loaded, the label is still submitted, with empty segment code
					// and params.
					templateData.putString("grbmCode", "");
					templateData.putString("params", "");
				}
				new BillOperateScanLabelAsyncTask(templateData, BillOperateScanLabelActivity.this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads one barcode synchronously, choosing the scanner API by Build.MODEL; an empty result
	 * leaves the field unchanged, and any exception shows a warning.
	 */
	private void onBtnScan() {
		try {
			String barcode;
			if ("Full Android on SMDKV210".equals(Build.MODEL)) { // 按机型选择扫描接口
				barcode = ScanServiceFacade.scan(20L);
			} else {
				barcode = BarCodeAPI.SCAN();
			}

			if (!TextUtils.isEmpty(barcode)) {
				TipHelper.playSound(this);
				editText.setText(barcode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统信息", "启动红外线扫描出现异常！", false, null);
		}
	}

	// 扫描器扫描完毕回调
	@Override
	public void onScanned(String str) {
		super.onScanned(str);
		if (str != null && scanCodeStore != null) {
			if (scanCodeStore.toString().indexOf(str) < 0) {
				TipHelper.playSound(BillOperateScanLabelActivity.this);
				editText.setText(str);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 红外线扫描
		if (keyCode == 212 && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBtnScan();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the query request with the account and main serial number; showView then keeps the
	 * parsed record and draws it.
	 */
	private class BillOperateQuerySourceAsyncTask extends CommonBaseAsyTask {
		TemplateData templateData = null;

		public BillOperateQuerySourceAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new BillOperateScanLabelWsResponseParser())
					.invoke("common_bill_operate_scanLabel_query");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				// Status "0" means success; any other status shows the server's message together
				// with the access account.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// The parser puts the record under "resInfoVO"; a null value means it could
					// not be built from the reply.
					vo = (GisResourceInfoVO) resultResponse.getHashMap().get("resInfoVO");
					if (vo != null) {
						createTable(vo, container);
					} else {
						DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "GIS光路信息解析出错，请联系GIS厂家！", false, null);
					}
				} else {
					String messageStr = (String) resultResponse.getHashMap().get("message");
					DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "根据" + accessAccountStr + "获取GIS光路信息失败！原因：" + messageStr, false, null);
				}
			} else {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "获取GIS光路信息失败，请联系GIS厂家！", false, null);
			}
		}
	}

	/**
	 * Submits the label and segment params; on success, confirming the dialog re-queries with a
	 * fresh TemplateData so the table shows the updated labels.
	 */
	private class BillOperateScanLabelAsyncTask extends CommonBaseAsyTask {
		TemplateData templateData = null;

		public BillOperateScanLabelAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("common_bill_operate_scanLabel_input");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "条形码更新成功！接入帐号为：" + accessAccountStr, false, new OnClickListener() {
						@Override
						public void onClick(View v) {
							TemplateData templateData = new TemplateData();
							templateData.putString("userId", Session.currUserVO.userId);
							templateData.putString("mainSn", mainSnStr);
							templateData.putString("accessAccount", accessAccountStr);
							new BillOperateQuerySourceAsyncTask(templateData, BillOperateScanLabelActivity.this).execute();
						}
					});
				} else {
					String messageStr = (String) resultResponse.getHashMap().get("message");
					DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "条形码更新失败！接入帐号为：" + accessAccountStr + "原因：" + messageStr, false, null);
				}
			} else {
				DialogUtil.displayWarning(BillOperateScanLabelActivity.this, "系统提示", "获取GIS光路信息失败，请联系GIS厂家！", false, null);
			}
		}
	}

	/**
	 * Clears the table and rebuilds it from the record: three summary rows, a prompt row, a row
	 * with the end radio buttons and checkbox, then four rows and a spacer per segment. For
	 * example, two segments give 3+1+1+2×5 = 15 rows. It also resets checklyInfoList to an empty
	 * list but leaves abFlagStr unchanged. So after a reload the old end letter stays set, and a
	 * submit asks for a segment until a radio button is picked again.
	 */
	private void createTable(GisResourceInfoVO vo, TableLayout container) {
		container.removeAllViews();
		checklyInfoList = new ArrayList<GisResourceLyInfoVO>();
		tempVo = vo;
		if (vo != null) {
			String[] newCircuitRoute1 = { accessAccountStr, vo.getGldbm(), vo.getGldzt() };
			// 允许所有列收缩
			container.setShrinkAllColumns(true);
			String[] circuitRouteTitle1 = { "接入帐号：", "光路编码：", "状态：" };
			for (int j = 0, count = newCircuitRoute1.length; j < count; j++) {
				TableRow tb = new TableRow(this);
				TextView tv_name = new TextView(this);
				TextView tv_value = new TextView(this);
				tv_value.setTextSize(14);
				tv_value.setTextColor(getResources().getColor(R.color.white));
				tv_name.setGravity(Gravity.LEFT);
				tv_name.setEms(8);
				tv_value.setGravity(Gravity.LEFT);
				tv_name.setText(circuitRouteTitle1[j]);
				tv_value.setText(newCircuitRoute1[j]);
				tb.addView(tv_name);
				tb.addView(tv_value);
				tb.setBackgroundResource(R.drawable.shappe);
				container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}

			TableRow tbR = new TableRow(this);
			TextView tv_bankT = new TextView(this);
			tv_bankT.setText("请选择:");
			tbR.addView(tv_bankT);
			container.addView(tbR, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

			TableRow tb1 = new TableRow(this);
			RadioGroup radioGroup = new RadioGroup(this);
			checkBox = new CheckBox(this);
			// 统计A端光路段数
			int tempIntA = 0;
			if (tempVo.getLyInfoList() != null && tempVo.getLyInfoList().size() > 0) {
				for (GisResourceLyInfoVO vo1 : tempVo.getLyInfoList()) {
					if ("A".equalsIgnoreCase(vo1.getAbflag().toString())) {
						tempIntA++;
					}
				}
			}

			if (tempIntA > 0) {
				RadioButton radioA = new RadioButton(this);
				radioA.setText("A标签(光交OBD跳纤)");
				radioA.setTextSize(14);// 设置字号
				radioA.setEms(9);
				radioA.setId(1);
				radioGroup.addView(radioA);

				checkBox.setText("配纤资源待录入");
				checkBox.setTextSize(14);// 设置字号
				checkBox.setEms(10);
				checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 如果被选中才执行
						if (((CheckBox) v).isChecked()) {
							String text = ((CheckBox) v).getText().toString();
							if (!TextUtils.isEmpty(text) && text.contains("(") && text.contains(")")) {
								// A ticked box whose text already holds a port, as in "...\n(12)",
								// yields port "12", which pre-fills the dialog when the box is
								// ticked again.
								port = text.substring(text.indexOf("(") + 1, text.indexOf(")"));
							}
							// Unticking only resets the text; port keeps its last value.
							textForEdit(port, (CheckBox) v);
						} else {
							((CheckBox) v).setText("配纤资源待录入");
						}
					}
				});
			}
			// Same count for B; the B button is added only when at least one B segment exists, so
			// either button may be missing.
			int tempIntB = 0;
			if (tempVo.getLyInfoList() != null && tempVo.getLyInfoList().size() > 0) {
				for (GisResourceLyInfoVO vo1 : tempVo.getLyInfoList()) {
					if ("B".equalsIgnoreCase(vo1.getAbflag().toString())) {
						tempIntB++;
					}
				}
			}
			if (tempIntB > 0) {
				RadioButton radioB = new RadioButton(this);
				radioB.setPadding(70, 8, 0, 0);
				radioB.setId(2);
				radioB.setEms(9);
				radioB.setText("B标签(光分入户纤)");
				radioB.setTextSize(14);// 设置字号

				radioGroup.addView(radioB);
			}
			// The checkbox is added even when no A segment exists; it then has no text and no
			// listener.
			tb1.addView(radioGroup);
			tb1.addView(checkBox);
			tb1.setBackgroundResource(R.drawable.shappe);
			container.addView(tb1, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
					checklyInfoList.clear();
					if (1 == checkedId) {
						abFlagStr = "A";
						if (tempVo.getLyInfoList() != null && tempVo.getLyInfoList().size() > 0) {
							for (GisResourceLyInfoVO lyInfoVO : tempVo.getLyInfoList()) {
								if (abFlagStr.equalsIgnoreCase(lyInfoVO.getAbflag().toString())) {
									System.out.println(abFlagStr + "++++++++++++++++++++++++lyInfoVO.getAbflag().toString()");
									checklyInfoList.add(lyInfoVO);
								}
							}
						}
					} else if (2 == checkedId) {
						abFlagStr = "B";
						if (tempVo.getLyInfoList() != null && tempVo.getLyInfoList().size() > 0) {
							for (GisResourceLyInfoVO lyInfoVO : tempVo.getLyInfoList()) {
								if (abFlagStr.equalsIgnoreCase(lyInfoVO.getAbflag().toString())) {
									System.out.println(abFlagStr + "++++++++++++++++++++++++lyInfoVO.getAbflag().toString()");
									checklyInfoList.add(lyInfoVO);
								}
							}
						}
					}
				}
			});

			if (vo.getLyInfoList() != null && vo.getLyInfoList().size() > 0) {
				for (GisResourceLyInfoVO lyInfoVO : vo.getLyInfoList()) {
					// Each segment shows its id, both end codes with their terminals in
					// parentheses, and its current label.
					String[] newCircuitRoute2 = { lyInfoVO.getId0(), lyInfoVO.getAdbm() + "(" + lyInfoVO.getAddz() + ")", lyInfoVO.getBdbm() + "(" + lyInfoVO.getBddz() + ")", lyInfoVO.getYzbq() };
					String[] circuitRouteTitle2 = { "ID标识：", "A端编码：", "B端编码：", "现标签：" };
					for (int j = 0, count = newCircuitRoute2.length; j < count; j++) {
						TableRow tb = new TableRow(this);
						TextView tv_name = new TextView(this);
						TextView tv_value = new TextView(this);
						ImageView image = new ImageView(this);
						image.setImageResource(R.drawable.sys_line_divider);
						tv_value.setTextSize(14);// 设置字号
						tv_value.setEms(10);
						tv_value.setTextColor(getResources().getColor(R.color.white));
						tv_name.setGravity(Gravity.LEFT);// 设置居左
						tv_name.setText(circuitRouteTitle2[j]);
						tv_value.setText(newCircuitRoute2[j]);
						tb.addView(tv_name);
						tb.addView(tv_value);
						tb.setBackgroundResource(R.drawable.shappe);
						tb.addView(image);
						container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
					}
					TableRow tbe = new TableRow(this);
					TextView tv_bankE = new TextView(this);
					tv_bankE.setHeight(80);
					tv_bankE.setText("");
					tbe.addView(tv_bankE);
					container.addView(tbe, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		}
	}

	/**
	 * Opens a dialog pre-filled with the given port. Confirming with text stores it in port and
	 * shows it in the checkbox. Confirming empty, or cancelling, unticks the box, so a ticked box
	 * always has a non-empty port shown.
	 */
	private void textForEdit(String once, CheckBox checkBox) {
		final EditText text = new EditText(this);
		text.setText(once);
		text.setTextColor(getResources().getColor(R.color.view_value));
		CustomDialog confirmDialog = new CustomDialog(BillOperateScanLabelActivity.this, text);
		confirmDialog.setTitle("请输入新增补配纤占用端子号");
		confirmDialog.setDescHeight(120);

		confirmDialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				port = text.getText().toString();
				if (!TextUtils.isEmpty(port)) {
					checkBox.setText("配纤资源待录入\n(" + port + ")");
				} else {
					checkBox.setText("配纤资源待录入");
					checkBox.setChecked(false);// 没有录入取反
				}
			}
		});
		confirmDialog.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View view) {
				checkBox.setChecked(false);// 没点确定取反
			}
		});
		confirmDialog.show();
	}
}
