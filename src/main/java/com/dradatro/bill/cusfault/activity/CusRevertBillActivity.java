/*
 * Closes a customer-fault bill. It reads the CusFaultBillVO from the launching intent, loads a
 * fault-cause tree and a PON test result, lets the user add materials from a separate picker
 * screen, and submits everything to the "cusfault_revert" web service. Materials from several
 * picker round trips build up in the static buffers Contans.materialIdBuffer and
 * Contans.materialNameBuffer, which the cancel button, return button, back key and confirmed
 * success dialog each replace with empty buffers. Submitting needs a fault cause chosen in the
 * tree dialog, since onClick stops while faultReasonStr or faultReasonNameStr is empty.
 * BillAsyncTask carries the request and acts on the returned status.
 */
package com.dradatro.bill.cusfault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.MaterialActicity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.FaultCauseBO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 回单
public class CusRevertBillActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText remark; // 备注
	/**
	 * Shows the whole accumulated material name buffer after each picker result, not just the
	 * latest selection.
	 */
	private EditText meterials; // 物料
	private Spinner material;

	/**
	 * Spinner entries. Each key is the material type id later sent to the picker, and index 0 is a
	 * placeholder with an empty key.
	 */
	private List<KeyValue<String, String>> materialList;

	private String materialTypeId;

	/**
	 * Read by spinner position in ItemSelectedListener, so its order must match materialList.
	 * Position 4 gives "ADSL终端类型", which the listener maps to type id "8".
	 */
	private static final String[] materials = { "", "材料", "工具", "终端",
			"ADSL终端类型" };

	private TextView testResult;

	private TextView testResultContent;

	private CusFaultBillVO billVO;

	/**
	 * Both are set only in the tree dialog's onConfirm. Their empty defaults make the confirm
	 * button show a warning instead of submitting.
	 */
	private String faultReasonNameStr = "";
	private String faultReasonStr = "";

	private LoadingDialog proDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_revertbill);
		setModuleTitle(R.string.bill_revertBill, false);
		// The intent must carry a "bundle" extra holding "cusfaultBillVO". It is read before
		// initViews, because initViews uses billVO's specialty.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		billVO = (CusFaultBillVO) bundle.getSerializable("cusfaultBillVO");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView tsTitle = (TextView) findViewById(R.id.sys$tv_title);
		tsTitle.setText("回单");

		remark = (EditText) findViewById(R.id.bill_cusfault_remark$value);
		meterials = (EditText) findViewById(R.id.bill_cus_materialStr$value);

		material = (Spinner) findViewById(R.id.bill_cusfault_material);

		materialList = new ArrayList<KeyValue<String, String>>();
		materialList.add(new KeyValue<String, String>(
				"", "请选择"));
		materialList.add(new KeyValue<String, String>("1",
				"材料"));
		materialList.add(new KeyValue<String, String>("2",
				"工具"));
		materialList.add(new KeyValue<String, String>("3",
				"终端"));
		materialList.add(new KeyValue<String, String>("8",
				"ADSL终端类型"));

		new SpinnerCreater<KeyValue<String, String>>(this, material,
				materialList);
		material.setOnItemSelectedListener(new ItemSelectedListener());

		// 故障原因
		final EditText faultCause = (EditText) findViewById(R.id.bill_cusfault_faultCauseCode);
		final EditText faultCauseName = (EditText) findViewById(R.id.bill_cusfault_faultCauseName);
		// The name field stays disabled and shows a loading message until FaultCauseBO calls
		// onInitComplte, which clears the text and enables the field.
		faultCauseName.setFocusable(false);
		faultCauseName.setClickable(false);
		faultCauseName.setEnabled(false);
		faultCauseName.setText("正在加载数据，请稍后...");

		String[] args = new String[]{billVO.getSpecialty()};
		List<String> selectAble = new ArrayList<String>();
		selectAble.add("2");
		// With a null specialty, neither the loader nor the tree dialog is created. The name field
		// then stays disabled, the fault cause cannot be set, and submit stays blocked.
		if (billVO.getSpecialty() != null) {
			// 生成故障原因表
			new FaultCauseBO(){
				public void onInitComplte() {
					faultCauseName.setClickable(true);
					faultCauseName.setEnabled(true);//给输入框设置可编辑属性
					faultCauseName.setText("");
				}
			}
			.init(billVO.getSpecialty());
			new TreeDialog(this, faultCauseName, "faultCauseTree", args,
					selectAble)
			{
				@Override
				public void onConfirm(List<TreeNodeVO> itemListSelected) {
					// Only the first selected node is used, and at least one must be present. Its
					// id and name fill both fields and are copied into the strings that submit
					// checks.
					TreeNodeVO treeNodeVO = itemListSelected.get(0);
					faultCause.setText(treeNodeVO.id);
					faultCauseName.setText(treeNodeVO.name);
					faultReasonStr = faultCause.getText().toString();
					faultReasonNameStr = faultCauseName.getText().toString();
				}
			}.setTitle("修复原因");
		}
		
		Button define = (Button) findViewById(R.id.bill_cusfault_revert_define);
		Button cancel = (Button) findViewById(R.id.bill_cusfault_revert_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

		testResult = (TextView) findViewById(R.id.bill_cusfault_testResult);
		testResultContent = (TextView) findViewById(R.id.bill_cusfault_testResult_content);
		// Started after the test-result views are found, because onPostExecute writes to them.
		new GetTestPonInfo().execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The buffers are cleared on every way out, so the next bill does not inherit this
			// bill's materials.
			Contans.materialIdBuffer = new StringBuffer();
			Contans.materialNameBuffer = new StringBuffer();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("UseSparseArrays") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 matches the one ItemSelectedListener passes to startActivityForResult
		// for every material type.
		if (resultCode == RESULT_OK && requestCode == 100) {
			Bundle bundle = data.getExtras();
			Map<Integer, MaterialVO> selectmaterialMap = new HashMap<Integer, MaterialVO>();
			List<Integer> nummaterialList = new ArrayList<Integer>();

			// nummaterialList gives the order in which the keys of materialMap are read. Keys that
			// are missing from the map are skipped.
			nummaterialList = (List<Integer>) bundle
					.getSerializable("nummaterialList");
			selectmaterialMap = (Map<Integer, MaterialVO>) bundle
					.getSerializable("materialMap");

			if (selectmaterialMap != null && selectmaterialMap.size() > 0) {
				MaterialVO materialVO;
				int i = 0;
				String str;
				for (i = 0; i < nummaterialList.size(); i++) {
					materialVO = selectmaterialMap.get(nummaterialList.get(i));
					if (materialVO != null) {
						// If the buffer already holds entries from an earlier picker round and has
						// no trailing "|", a separator is added first so the entries stay apart.
						str = Contans.materialIdBuffer.toString();
						if (!TextUtils.isEmpty(str) && !str.endsWith("|")) {
							Contans.materialIdBuffer.append("|");
						}
						// A missing or empty selected count is recorded as 1.
						if (materialVO.getSelectNum() == null
								|| "".equals(materialVO.getSelectNum())) {
							// No trailing "|" is written when i+1 equals the map size. With list
							// [5,7] mapping to ids A (no count) and B (count "3"), an empty buffer
							// becomes "A;1|" and then "A;1|B;3".
							if(i+1 == selectmaterialMap.size()) {
								Contans.materialIdBuffer.append(
										materialVO.getMaterialId()).append(";")
										.append("1");
							} else {
								Contans.materialIdBuffer.append(
										materialVO.getMaterialId()).append(";")
										.append("1").append("|");
							}

							// The name buffer joins each name and its count with no separator and
							// ends each entry with ";", for example "nameA1;nameB3;".
							Contans.materialNameBuffer.append(
									materialVO.getName()).append("1").append(";");
						} else {
							if(i + 1 == selectmaterialMap.size()) {
								Contans.materialIdBuffer.append(
										materialVO.getMaterialId()).append(";")
										.append(materialVO.getSelectNum());
							} else {
								Contans.materialIdBuffer
										.append(materialVO.getMaterialId())
										.append(";")
										.append(materialVO.getSelectNum())
										.append("|");
							}

							Contans.materialNameBuffer
									.append(materialVO.getName())
									.append(materialVO.getSelectNum())
									.append(";");
						}
					}
				}
			}
			meterials.setText(Contans.materialNameBuffer.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_cusfault_revert_cancel:
			// Cancel and the return button both drop any picked materials before closing, so the
			// next bill starts with empty buffers.
			Contans.materialIdBuffer = new StringBuffer();
			Contans.materialNameBuffer = new StringBuffer();
			finish();
			break;

		case R.id.sys$btn_return:
			Contans.materialIdBuffer = new StringBuffer();
			Contans.materialNameBuffer = new StringBuffer();
			finish();
			break;

		case R.id.bill_cusfault_revert_define:
			try {

				String remarkStr = remark.getText().toString();
				
				// Both the fault cause code and its name must come from the tree dialog. Typing
				// alone does not set them.
				if(TextUtils.isEmpty(faultReasonNameStr) || TextUtils.isEmpty(faultReasonStr)){
					DialogUtil.displayWarning(CusRevertBillActivity.this, "系统提示", "修复原因不能为空！", false, null);
					return;
				}

				// MATERIALS sends the id buffer as "id;count" entries joined by "|". The other
				// keys carry the user, the bill's main and dispatch serial numbers, the chosen
				// cause and the remark.
				TemplateData templateData = new TemplateData();
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				templateData.putString("MAINSN", billVO.getMainsn());
				templateData.putString("DISPSN", billVO.getDispatchsn());
				templateData.putString("REQOPER", Session.currUserVO.userId);
				templateData.putString("FAULTREASON", faultReasonNameStr);
				templateData.putString("FAULTCAUSE", faultReasonStr);
				templateData.putString("RIGHTTAG", "");
				templateData.putString("DESC", remarkStr);
				templateData.putString("MATERIALS",
						Contans.materialIdBuffer.toString());
				// This activity is passed as the host, and showView later uses it for setResult.
				new BillAsyncTask(templateData, this).execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * service sends the template data and the current user id to "cusfault_revert" through
	 * WsCaller with CommonWsResponseParser. showView then branches on the "status" value of the
	 * response map.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
			this.templateData = templateData;
			this.activity = hostActivity;
		}

		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("cusfault_revert");
			return response;
		}

		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success. The REVERT action is registered with the bill's main
			// serial number and region id, and the success dialog is shown.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				new CommonActionRegisterAsyTask()
						.execute(new String[] { billVO.getMainsn(), "REVERT",
								"IDM_PDA_ANDROID_BILL_CUSFAULT",
								billVO.getRegionId() });

				DialogUtil.displayWarning(CusRevertBillActivity.this, "系统提示",
						"回单操作成功！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity,
										CusFaultList.class);
								// Result 201, the buffer reset and finish happen only when the
								// user taps the success dialog, not when the dialog appears.
								activity.setResult(201, intent);
								Contans.materialIdBuffer = new StringBuffer();
								Contans.materialNameBuffer = new StringBuffer();
								finish();
							}
						});

			} else if ("-2".equals(resultResponse.getHashMap().get("status"))) {
				// Status "-2" shows the server's own message. Any other status shows a generic
				// failure text.
				String mesg = (String) resultResponse.getHashMap()
						.get("message");
				DialogUtil.displayWarning(CusRevertBillActivity.this, "系统提示",
						mesg, false, null);
			} else {
				DialogUtil.displayWarning(CusRevertBillActivity.this, "系统提示",
						"回单操作失败！", false, null);
			}
		}
	}

	class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 maps to the empty string, so the spinner's initial selection opens no
			// picker.
			String selectString = materials[position];
			Intent intent = new Intent(CusRevertBillActivity.this,
					MaterialActicity.class);
			Bundle bundle = new Bundle();
			intent.putExtra("b", bundle);
			// Each branch sets materialTypeId to the same key materialList uses for that label,
			// then sends billVO and the type id to MaterialActicity under the "b" extra.
			if ("材料".equals(selectString)) {
				materialTypeId = "1";
				bundle.putSerializable("billVO", billVO);
				bundle.putSerializable("materialTypeId", materialTypeId);
				startActivityForResult(intent, 100);
			} else if ("ADSL终端类型".equals(selectString)) {
				materialTypeId = "8";
				bundle.putSerializable("billVO", billVO);
				bundle.putSerializable("materialTypeId", materialTypeId);
				startActivityForResult(intent, 100);
			} else if ("工具".equals(selectString)) {
				materialTypeId = "2";
				bundle.putSerializable("billVO", billVO);
				bundle.putSerializable("materialTypeId", materialTypeId);
				startActivityForResult(intent, 100);
			} else if ("终端".equals(selectString)) {
				materialTypeId = "3";
				bundle.putSerializable("billVO", billVO);
				bundle.putSerializable("materialTypeId", materialTypeId);
				startActivityForResult(intent, 100);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			return;
		}

	}

	/**
	 * doInBackground reads two configured addresses through CommonUtils.GetHttpUri and passes them
	 * with the bill's main serial number to FormsUtils.getTestPonInfo. The returned string is
	 * stored under "result" for onPostExecute.
	 */
	private class GetTestPonInfo extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse response = new BaseWsResponse();
			String uriLogin = CommonUtils.GetHttpUri(CusRevertBillActivity.this, "httpLoginAddr");
			String uriPonTest = CommonUtils.GetHttpUri(CusRevertBillActivity.this, "usrBillGetTestPonAddr");
			String testInfo = FormsUtils.getTestPonInfo(uriLogin, uriPonTest, billVO.getMainsn());
			System.out.println("---testInfo:"+testInfo);
			response.getHashMap().put("result", testInfo);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// proDialog is created here and dismissed in onPostExecute. Because it is cancelable,
			// the user can close it before the result arrives.
			proDialog = new LoadingDialog(CusRevertBillActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("系统处理中...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			String testInfo = (String) result.getHashMap().get("result");
			
			try {
				// If the text is not JSON or any of the three keys is missing, the exception is
				// caught before the setVisibility calls, so the test result views keep the
				// visibility the layout gives them.
				JSONObject jsonObj = new JSONObject(testInfo);
				String returnCode = jsonObj.getString("returnCode");
				String colorMsg = jsonObj.getString("colorMsg");
				String message = jsonObj.getString("Message");
				System.out.println("--returnCode:"+returnCode+"--colorMsg:"+colorMsg+"--message:"+message);
				
				testResult.setVisibility(View.VISIBLE);
				testResultContent.setVisibility(View.VISIBLE);
				// For "0" the message is shown and coloured by colorMsg, and an unrecognised
				// colour leaves the default text colour. "-1" shows a fixed notice that the
				// optical power was not tested, and any other code shows the message.
				if("0".equals(returnCode)) {
					testResultContent.setText(message);
					if("green".equalsIgnoreCase(colorMsg)) {
						testResultContent.setTextColor(Color.GREEN);
					} else if("orange".equalsIgnoreCase(colorMsg)) {
						testResultContent.setTextColor(CusRevertBillActivity.this.getResources().getColor(R.color.orange));
					} else if("red".equalsIgnoreCase(colorMsg)) {
						testResultContent.setTextColor(Color.RED);
					}
				} else if("-1".equals(returnCode)) {
					testResultContent.setText("不符合测光功率的条件,未测光功率");
				} else {
					testResultContent.setText(message);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
