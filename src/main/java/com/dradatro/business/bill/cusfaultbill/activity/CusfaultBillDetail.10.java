package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.dradatro.business.bill.cusfaultbill.service.CusFeedbacklService;
import com.dradatro.business.bill.cusfaultbill.service.CusModifyLinkphoneService;
import com.dradatro.business.bill.cusfaultbill.service.CusRevertBillService;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.complex.itms.service.BindInfService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.test.SystemDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bill detail screen that also handles gestures, clicks and list selection.
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements
		GestureDetector.OnGestureListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * The tasks read bill, task and support-bill ids from this object, so it must be set before
	 * any task runs.
	 */
	private CusBillDetailVO detailVO;

	private SelectArgsVO vo;
	/**
	 * Every task below replaces this dialog in onPreExecute. If two tasks overlap, the first to
	 * finish dismisses the dialog of the second.
	 */
	private LoadingDialog proDialog;

	private Map<String, String> faultCauseMap;

	private Map<String, Map<String, String>> tvScMap2;

	private boolean isGqItv;

	String subName;

	private Map<String, String> matToolCheckMap;

	String accessTypeCode;

	private boolean isShowExtendService;

	private Map<String, String> faultCauseDutyMap;

	private TextView tv_customerName;

	/**
	 * This must hold the new number before modifyLinkphoneAsyTask runs. Its success path copies it
	 * into the bill.
	 */
	private String newLinkPhone;

	/**
	 * 子任务
	 */
	private class faultCauseAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		CodeExtensionService service;

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			String error = result.getFaultCode();
			if (error != null && !"".equals(error)) {
				proDialog.dismiss();
				if ("SpecialtyId".equals(result.getFaultCode())
						&& "SpecialtyId is empty".equals(result.getFaultDesc())) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"当前工单的专业类型ID为空,不能获取障碍原因！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"获取障碍原因失败,请重新操作！", false, null);
				}
			} else {
				SystemDate.printDate("accessTypeCode6");
				HashMap<String, Object> resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				// Only a case-insensitive "200 OK" proceeds. Any other status ends the callback
				// with no dialog shown.
				if (status.equalsIgnoreCase("200 OK")) {
					List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap
							.get("data_info");
					if (codeVoList == null || codeVoList.size() == 0) {
						DialogUtil
								.displayWarning(
										CusfaultBillDetail.this,
										"系统信息",
										"当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！",
										false, null);
					} else {
						// faultCauseMap is replaced on every load. faultCauseDutyMap is only added
						// to, so codes from earlier loads remain, and for a duplicate code the
						// last entry wins.
						faultCauseMap = BillUtil.CusFCauseMapFilter(codeVoList);
						for (CodeExtensionVO codeExtensionVO : codeVoList) {
							faultCauseDutyMap.put(codeExtensionVO.getCode(),
									codeExtensionVO.getFaultParagraph());
						}

						// tvScMap2 is loaded only for GQ ITV bills and otherwise keeps its
						// previous value.
						if (isGqItv) {
							tvScMap2 = BillUtil.getTVModel();
						}

						boolean needCheckGs = false;// 是否需要验光测试
						boolean needRateTest = false;// 是否需要速率测试

						// The session switch enables each test by substring, so "SA-GS" and
						// "SA-RATE" may both be on. If the attribute is absent, both flags stay
						// false.
						Object obj = Session.getSession().getAttribute(
								"gsandtestswitch");
						if (obj != null) {
							String gsandtestswitch = String.valueOf(obj);
							if (gsandtestswitch.indexOf("SA-GS") > -1) {
								// Any exception while reading the light-test dictionary is printed
								// and leaves needCheckGs false. The revert flow still continues.
								try {
									// 1、 验光 （EPON）
									BaseWsResponse lightTestDicResult = (BaseWsResponse) result
											.getHashMap().get(
													"lightTestDicResult");
									if (lightTestDicResult != null) {
										Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult
												.getHashMap().get(
														"DictionaryMap");
										String status_lightTest = String
												.valueOf(lightTestDicResultMap
														.get("status"));
										if (status_lightTest
												.equalsIgnoreCase("200 OK")) {
											List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) lightTestDicResultMap
													.get("dictionaryItemList");
											String specialtyId = detailVO
													.getCusBillVO()
													.getSpecialtyId();
											// This local shadows the field, and null becomes "",
											// so with specialtyId "12" the two-part key reads
											// "12|".
											String accessTypeCode = CusfaultBillDetail.this.accessTypeCode == null ? ""
													: CusfaultBillDetail.this.accessTypeCode;
											String createCause = detailVO
													.getCusBillVO()
													.getCreateCause();

											// An EPON item code containing "|" matches
											// specialtyId|accessTypeCode|createCause or
											// specialtyId|accessTypeCode, and one without "|"
											// matches the bare specialtyId. For specialtyId "12",
											// accessTypeCode "3" and createCause "A", the codes
											// "12|3|A", "12|3" and "12" all match. The loop stops
											// at the first match.
											for (DictionaryItemVO vo : testList) {
												String itemCode = vo
														.getItemCode();
												if (vo.getItemValue().equals(
														"EPON")) {
													if (itemCode.contains("|")) {
														if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode
																		+ "|"
																		+ createCause)) {
															needCheckGs = true;
															break;
														} else if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode)) {
															needCheckGs = true;
															break;
														}
													} else {
														if (itemCode
																.equals(specialtyId)) {
															needCheckGs = true;
															break;
														}
													}
												}
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							if (gsandtestswitch.indexOf("SA-RATE") > -1) {
								// Exceptions here are swallowed without output, which leaves
								// needRateTest false.
								try {
									// 2、 速率 宽带 ADSL
									BaseWsResponse adslTestDicResult = (BaseWsResponse) result
											.getHashMap().get(
													"adslTestDicResult");
									if (adslTestDicResult != null) {
										Map<String, Object> adslTestDicResultMap = (Map<String, Object>) adslTestDicResult
												.getHashMap().get(
														"DictionaryMap");
										String status_adslTest = String
												.valueOf(adslTestDicResultMap
														.get("status"));
										if (status_adslTest
												.equalsIgnoreCase("200 OK")) {
											List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adslTestDicResultMap
													.get("dictionaryItemList");
											String specialtyId = detailVO
													.getCusBillVO()
													.getSpecialtyId();
											String accessTypeCode = CusfaultBillDetail.this.accessTypeCode == null ? ""
													: CusfaultBillDetail.this.accessTypeCode;

											// Only ADSL items count here, and unlike the light
											// test there is no createCause form. A code with "|"
											// must equal specialtyId|accessTypeCode, and one
											// without must equal specialtyId.
											for (DictionaryItemVO vo : testList) {
												String itemCode = vo
														.getItemCode();
												if ("ADSL"
														.equals(vo
																.getItemValue())) {
													if (itemCode.contains("|")) {
														if (itemCode
																.equals(specialtyId
																		+ "|"
																		+ accessTypeCode)) {
															needRateTest = true;
															break;
														}
													} else {
														if (itemCode
																.equals(specialtyId)) {
															needRateTest = true;
															break;
														}
													}
												}
											}
										}
									}
								} catch (Exception e) {
								}
							}
						}
						// 器材配置项
						try {
							if (result.getHashMap().get("matToolDicResult") != null) {
								BaseWsResponse matToolDicResult = (BaseWsResponse) result
										.getHashMap().get("matToolDicResult");
								Map<String, Object> matToolResultMap = (Map<String, Object>) matToolDicResult
										.getHashMap().get("DictionaryMap");
								String status_matToolResultMap = String
										.valueOf(matToolResultMap.get("status"));
								if ("200 OK"
										.equalsIgnoreCase(status_matToolResultMap)) {
									List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) matToolResultMap
											.get("dictionaryItemList");
									// The map is cleared only when the dictionary status is "200
									// OK", so any other status keeps the previous entries. Each
									// code maps to itself, so the map works as a set.
									matToolCheckMap.clear();
									for (DictionaryItemVO vo : testList) {
										matToolCheckMap.put(vo.getItemCode(),
												vo.getItemCode());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The extended dialog receives neither the cause list nor the test flags
						// computed above.
						if (isShowExtendService) {
							alertExetendRevertDialog();
						} else {
							revertDialog(codeVoList, needCheckGs, needRateTest);
						}
					}
				}
			}
		}
	}

	private class feedbackBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// params[0] and params[1] are passed through as the two feedback fields. The task id
			// comes from detailVO.
			CusFeedbacklService service = new CusFeedbacklService();
			BaseWsResponse result = service.saFeedback(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusTaskVO().getTaskId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();

			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"反馈失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"反馈成功！", false, null);
					proDialog.dismiss();

				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"反馈失败！", false, null);
				}
			}
		}

	}

	/**
	 * Looks up ITMS binding data by user info and device serial number.
	 */
	private class itmsRepair
			extends
			AsyncTask<String, Void, com.dradatro.framework.iface.BaseWsResponse> {

		BindInfService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new BindInfService();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// UserInfoType "1" tells the service how to read UserInfo, which is params[0]. DevSN
			// is params[1].
			paramsMap.put("UserInfoType", "1");
			paramsMap.put("UserInfo", params[0]);
			paramsMap.put("DevSN", params[1]);
			Session.getSession();
			// The area code is derived from the current user's native net id, so
			// Session.currUserVO must be set.
			paramsMap.put(
					"areaCode",
					StringUtil4Bill
							.getNativeNetCode(Session.currUserVO.nativeNetId));
			BaseWsResponse result = service.searchData(paramsMap);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在获取障碍原因,请稍后...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
		}
	}

	private class modifyLinkphoneAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// params[0] and params[1] are passed through unchanged. The bill is identified by
			// detailVO's bill id.
			CusModifyLinkphoneService service = new CusModifyLinkphoneService();
			BaseWsResponse result = service.saUpdateLinkphone(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusBillVO().getBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();

			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"修改联系电话失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"修改联系电话成功！", false, null);
					proDialog.dismiss();
					// The local bill and label change only after the server confirms with "200
					// OK". The label is rebuilt from subName, so subName must already be set.
					detailVO.getCusBillVO().setUserLinkPhone(newLinkPhone);
					tv_customerName.setText(subName + "(电话："
							+ detailVO.getCusBillVO().getUserLinkPhone() + ")");
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"修改联系电话失败！", false, null);
				}
			}
		}
	}

	private class revertBillsAsyTask extends
			AsyncTask<RevertBillArgsVO, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(RevertBillArgsVO... params) {
			CusRevertBillService service = new CusRevertBillService();
			BaseWsResponse result = service.saRevertBill(params[0]);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"回单失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					// The MOP call starts only when the user taps the success dialog, and
					// "isWorked" is set in the session before it.
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统提示",
							"成功！", false, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									/*
									 * 回单成功调用MOP接口
									 */

									Session.getSession().setAttribute("isWorked", true);

									VisitMopVO visitMopVO = new VisitMopVO();
									visitMopVO.setBillId(detailVO.getCusBillVO()
											.getBillId());
									visitMopVO.setBillSn(detailVO.getCusBillVO()
											.getBillSn());
									visitMopVO.setBusinessId("0001024");

									new VisitIsMopTask(CusfaultBillDetail.this,
											detailVO.getCusBillVO().getBillId(),
											null, detailVO.getCusBillVO()
													.getDealCode(), "0001024",
											"SA").execute(visitMopVO);

								}
							});
				} else {
					// The status is appended so the user sees what the server returned.
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"回单失败！" + status, false, null);
				}
			}
		}
	}

	private class scoreBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BillScoreService service = new BillScoreService();
			// Scoring targets the support bill id, not the bill id.
			BaseWsResponse result = service.score(
					"PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, params[0], params[1],
					detailVO.getCusBillVO().getSupportBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillDetail.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			String errorNo = result.getFaultCode();
			if (errorNo != null && !"".equals(errorNo)) {
				DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
						"点评失败！", false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> commonMap = (HashMap<String, Object>) result
						.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息",
							"点评失败！", false, null);
				}
			}
		}
	}

}
