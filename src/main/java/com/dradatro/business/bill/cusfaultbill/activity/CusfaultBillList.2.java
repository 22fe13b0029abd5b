package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener,
        View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private String[] dialogSortArray;
    private Button   workedLightbtn, adslRateBtn; // 开通光衰|速率测试按钮
    private TextView adslRateValue;
    private CusFaultBillListdapter cusFaultBillListdapter; // 适配器
    private List<CusfaultBillVO> billList; // 申告单列表
    private HashMap<String, Object> resultMap;
    private ProgressBar rateProBar; // 链接中进度条
    private ProgressBar proBar;
    private LoadingDialog   proDialog;
    private CusfaultBillVO  currBillVO; // 当前处理单对象
    private Map<String, String>              faultCauseMap;
    private Map<String, Map<String, String>> tvScMap2; // 国企itv型号
    private boolean isGqItv; // 国企中是否含有itv账号
    double   lightPower;
    String   gsResult;
    private String upRate, downRate, upRatePar, downRatePar, netRateTemp;
    private Map<String, String> matToolCheckMap;    // 工具检测项目
    private int callCount, gsTestCount, speedCount;
    List<CallServiceTask> callList;
    BaseWsResponse        callResponse;
    private boolean       powerOpen;
    private boolean isShowExtendService;    //是否开启材料扩展规范化订单
    private Map<String, String> faultCauseDutyMap;
    private List<Map<String, String>> extendMatList;        //扩展材料费目录列表
    private String isOften;
    private String checkRateResult;
    

    /**
     * 创建选择排序方式
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
            // Only id 9 builds a dialog; any other id returns null.
            case 9:
                builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String cus_bill_sort_items = dialogSortArray[which];
                        try {
                            // sort reorders billList in place and returns the same list.
                            billList = sort(billList, which);
                            cusFaultBillListdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(CusfaultBillList.this, cus_bill_sort_items, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();
                break;
        }

        return dialog;

    }

    /**
     * 处理各个类别返回的回单
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode为0时回单不成功
        if (resultCode != 0) {
            // 回单页面返回
            if (requestCode == 200) {
                // Removes the bill just handled so it leaves the pending list.
                billList.remove(currBillVO);
                cusFaultBillListdapter.notifyDataSetChanged();
            }
            
            if (requestCode == 556) {
                // Assumes data carries a "responseInfo" bundle; a null intent would throw here.
                Bundle bundle = data.getBundleExtra("responseInfo");
                List<Map<String, String>> selMatList = (List<Map<String, String>>) bundle.getSerializable("selMatList");
                selectOtherExtendBack(selMatList);
            }
        }
    }
    /**
     * 排序
     * 
     */
    private List<CusfaultBillVO> sort(List<CusfaultBillVO> list, int witch) throws ParseException {
        Date temp1, temp2;
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Bubble sort done in place on the list passed in. Options 0 and 2 sort ascending by time;
        // 3 sorts descending by the text of specialtyId.
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                if (witch == 0) {// 按申告时间排序
                    // Empty times are replaced by a fixed placeholder so parse is not given an
                    // empty string. A time that still fails to parse throws out of sort with the
                    // list already partly reordered in place.
                    temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getBookBeginTime()) ? "0000-00-00 00:00" : list.get(j).getBookBeginTime());
                    temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getBookBeginTime()) ? "0000-00-00 00:00" : list.get(j + 1).getBookBeginTime());
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 1) {// 按紧急程度排序
                    // Appending "0" turns an empty hurry value into "0" and "2" into "20", so
                    // integer levels keep their order. Sorting is descending, most urgent first.
                    double temp1Double = new Double(list.get(j).getHurryNum() + "0");
                    double temp2Double = new Double(list.get(j + 1).getHurryNum() + "0");
                    if (temp1Double < temp2Double) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 2) {// 按终限时间排序
                    temp1 = sd.parse(TextUtils.isEmpty(list.get(j).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j).getBillDeallineTime());
                    temp2 = sd.parse(TextUtils.isEmpty(list.get(j + 1).getBillDeallineTime()) ? "0000-00-00 00:00" : list.get(j + 1).getBillDeallineTime());
                    if (temp2.compareTo(temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 3) {// 按专业类型排序
                    String temp1String = String.valueOf(list.get(j).getSpecialtyId());
                    String temp2String = String.valueOf(list.get(j + 1).getSpecialtyId());
                    if (temp1String.compareTo(temp2String) <= -1) {
                        swap(list, j, j + 1);
                    }
                }
            }
        }
        return list;

    }

    private void swap(List<CusfaultBillVO> list, int x, int y) {
        CusfaultBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }

    private void callFinish() {
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();
        // Each finished request lowers callCount elsewhere; only the call that sees zero goes on
        // to read the combined responses.
        if (callCount > 0)
            return;
        //请求结束
        callCount = 0;
        callList.clear();
        // 故障原因
        BaseWsResponse faultCausResult = (BaseWsResponse) callResponse.getHashMap().get("faultCausResult");
        HashMap<String, Object> resultMap = (HashMap<String, Object>) faultCausResult.getHashMap().get("codeExtensionTaskMap");
        String status = (String) resultMap.get("status");
        // Status is compared without regard to case. Any other status ends here without a dialog.
        if (status.equalsIgnoreCase("200 OK")) {
            List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap.get("data_info");
            // With no fault causes the revert dialog is never opened, because the bill cannot be
            // returned without a cause.
            if (codeVoList == null || codeVoList.size() == 0) {
                String content = "当前工单的专业类型获取不到障碍原因，请联系综调系统人员配置！";
                DialogUtil.displayWarning(this, "系统信息", content, false, null);
                return;
            } else {
                this.faultCauseMap = BillUtil.CusFCauseMapFilter(codeVoList);
                for (CodeExtensionVO codeExtensionVO : codeVoList) {
                    faultCauseDutyMap.put(codeExtensionVO.getCode(), codeExtensionVO.getFaultParagraph());//保存原因代码和责任部分
                }

                if (isGqItv) { //如果国企中含有itv账号  则获取国企itv型号
                    tvScMap2 = BillUtil.getTVModel();
                }
                //光衰扭转开关开启
                boolean needCheckGs = false;
                boolean needRateTest = false;
                Object obj = Session.getSession().getAttribute("gsandtestswitch");
                if (obj != null) {
                    String str = String.valueOf(obj);
                    // The switch value is searched as text, so "SA-GS" and "SA-RATE" may both be
                    // on at once.
                    if (str.indexOf("SA-GS") > -1) {
                        try {

                            //光衰测试码表
                            BaseWsResponse lightTestDicResult = (BaseWsResponse) callResponse.getHashMap().get("lightTestDicResult");
                            needCheckGs = false;

                            if(null!=lightTestDicResult){
	                            Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult.getHashMap().get(
	                                    "DictionaryMap");
	                            if (String.valueOf(lightTestDicResultMap.get("status")).equalsIgnoreCase("200 OK")) {
	                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) lightTestDicResultMap.get("dictionaryItemList");
	                                String specialtyId = currBillVO.getSpecialtyId();
	                                String createCause = currBillVO.getCreateCause();
	                                // A null lineType becomes "" so keys still line up. Example:
	                                // specialty "A", no line type, cause "C" gives keys "A||C" and
	                                // "A|". A null createCause is joined as "null".
	                                String lineType = currBillVO.getLineType() == null ? "" : currBillVO.getLineType();
	                                for (DictionaryItemVO vo : testList) {
	                                    String itemCode = vo.getItemCode();
	                                    if (vo.getItemValue().equals("EPON")) {
	                                        // A coded key with "|" is matched against three parts
	                                        // first, then two; a key with no "|" matches on
	                                        // specialty alone.
	                                        if (itemCode.contains("|")) {//如果默认的光衰测试要按照专业，线路类型，缺陷原因三个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType + "|" + createCause)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }
	                                            //如果默认的光衰测试只按照专业，线路类型，两个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }

	                                        } else {//如果默认的光衰测试要按照专业，那么对该处理单都进行光衰测试
	                                            if (itemCode.equals(specialtyId)) {
	                                                needCheckGs = true;
	                                                break;
	                                            }
	                                        }
	                                    }
	                                }
	                            }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // Any failure while reading the table means no light test is required.
                            needCheckGs = false;
                        }
                    }
                    if (str.indexOf("SA-RATE") > -1) {
                        try {

                            //测速码表配置
                            BaseWsResponse adslTestDicResult = (BaseWsResponse) callResponse.getHashMap().get("adslTestDicResult");
                            needRateTest = false;

                            if(null!=adslTestDicResult){
	                            Map<String, Object> adslTestDicResultMap = (Map<String, Object>) adslTestDicResult.getHashMap().get(
	                                    "DictionaryMap");
	                            if (String.valueOf(adslTestDicResultMap.get("status")).equalsIgnoreCase("200 OK")) {
	                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adslTestDicResultMap.get("dictionaryItemList");
	                                String specialtyId = currBillVO.getSpecialtyId();
	                                String lineType = currBillVO.getLineType() == null ? "" : currBillVO.getLineType();
	                                for (DictionaryItemVO vo : testList) {
	                                    String itemCode = vo.getItemCode();
	                                    if ("ADSL".equals(vo.getItemValue())) {
	                                        if (itemCode.contains("|")) {//如果默认的测速要按照专业，线路类型两个维度的值
	                                            if (itemCode.equals(specialtyId + "|" + lineType)) {
	                                                needRateTest = true;
	                                                break;
	                                            }
	                                        } else {//如果默认的测速要按照专业
	                                            if (itemCode.equals(specialtyId)) {
	                                                needRateTest = true;
	                                                break;
	                                            }
	                                        }
	                                    }
	                                }
	                            }
                            }
                        } catch (Exception e1) {
                            // Any failure while reading the table means no speed test is required.
                            needRateTest = false;
                        }
                    }
                }

                try {
                    //返单工具校验码表
                    if (callResponse.getHashMap().get("matToolDicResult") != null) {
                        BaseWsResponse matToolDicResult = (BaseWsResponse) callResponse.getHashMap().get("matToolDicResult");
                        Map<String, Object> matToolResultMap = (Map<String, Object>) matToolDicResult.getHashMap().get("DictionaryMap");
                        String status2 = String.valueOf(matToolResultMap.get("status"));
                        if ("200 OK".equalsIgnoreCase(status2)) {
                            List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) matToolResultMap.get("dictionaryItemList");
                            // The map is cleared only when the new table is read with an OK
                            // status; otherwise the previous entries stay.
                            matToolCheckMap.clear();
                            for (DictionaryItemVO vo : testList) {
                                matToolCheckMap.put(vo.getItemCode(), vo.getItemCode());
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (isShowExtendService) {//开启材料扩展规范化订单时，查询扩展材料费目录后弹出扩展回单对话框
                    ExetendMatFeeService exetendMatFeeService = new ExetendMatFeeService();
                    exetendMatFeeService.queryExtendFeePriceByNat(Session.currUserVO.nativeNetId, isOften);
                    Map<String, Object> returnMap = exetendMatFeeService.getMap();
                    if (returnMap != null && String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                        // On a failed query extendMatList keeps its earlier value, and the
                        // extended dialog is still shown.
                        extendMatList = (List<Map<String, String>>) returnMap.get("dataList");
                    }
                    alertExetendRevertDialog();

                } else if (!isShowExtendService) {
                    alertRevertDialog(codeVoList, needCheckGs, needRateTest);
                }
            }
        }
    }
    private void callFault() {
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();
        //出错了，取消所有未完成的请求
        callCount = 0;
        for (CallServiceTask task : callList) {
            if (!task.isCancelled())
                task.cancel(true); //如果还未完成，则取消该任务
        }
        DialogUtil.displayError(this, "获取数据失败,请重试！", null);
    }

    public void checkRateOver(String msg_up, TestSpeedOnLineVO testSpeedOnLine) {
        String upActualSpeed = testSpeedOnLine.getItem9();
        String downActualSpeed = testSpeedOnLine.getItem10();
        // Each result adds one to speedCount. "not in table" adds a second one; "not online" takes
        // one back, so that attempt does not count.
        ++speedCount;
        // Null means the speed test passed; any other text is the reason it did not.
        checkRateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);
        if (msg_up != null && msg_up.length() > 0) {
            if (msg_up.indexOf("用户不在表里") > -1) {
                ++speedCount;
                checkRateResult = "用户不在表里";
            }
            adslRateValue.setText(msg_up);
            if (msg_up.indexOf("用户不在线") > -1) {
                --speedCount;
                checkRateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");
            upRate = upActualSpeed;
            downRate = downActualSpeed;
            checkRateResult = checkAdslRate();
        }
    }

    /*
     * 检验开通速率和实际测量速率：实际测速不超过分界值时须达到开通速率的95%，超过分界值时须达到90%，否则提示无法回单；先检查上行，再检查下行
     */
    public String checkAdslRate() {
        String msg = null;
        try {
            netRateTemp = currBillVO.getNetRate();
            // netRate must look like "up|down", for example "4M|20M". Without a "|" no check is
            // made and null is returned.
            if (null != netRateTemp && !netRateTemp.equals("") && netRateTemp.indexOf("|") > -1) {
                String upActualSpeed = netRateTemp.split("\\|")[0];// 开通速率
                upRatePar = upActualSpeed;
                String downActualSpeed = netRateTemp.split("\\|")[1];
                downRatePar = downActualSpeed;

                int upRateInt = Integer.parseInt(upRate);// 实际测量上行速率
                if (upActualSpeed != null && upActualSpeed.length() > 0) {
                    // Up is checked first with a 512 kb split; down is checked only when up
                    // passed, using a 2048 kb split. Null means nothing fell short, including when
                    // a rate fails to parse and the exception is only logged.
                    msg = checkAdslRate2(upActualSpeed, "上行", 512, upRateInt);
                }
                if (msg == null && downActualSpeed != null && downActualSpeed.length() > 0) {
                    int downRateInt = Integer.parseInt(downRate);// 实际测量下行速率
                    msg = checkAdslRate2(downActualSpeed, "下行", 2*1024, downRateInt);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    private String checkAdslRate2(String actualSpeed, String pr, int valueSplit, int rateInt) {
        String msg = null;
        try {
            if (actualSpeed.toUpperCase().endsWith("M")) {
                int u = Integer.parseInt(actualSpeed.substring(0, actualSpeed.length() - 1));
                if (rateInt <= valueSplit) {
                    // Tolerance depends on the measured rate, not the contracted one. Example:
                    // contracted "4M", measured down 3800 kb, above 2048, so it must reach 4 *
                    // 1024 * 0.90 = 3686.4 and passes.
                    if (rateInt < u * 1024 * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt < u * 1024 * 0.90) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            } else if (actualSpeed.toUpperCase().endsWith("K") || actualSpeed.toUpperCase().endsWith("KB")) {
                // Removes every K and B, so "512K" and "512KB" both give 512. Example: measured up
                // 480 kb is at or below the 512 split, needs 512 * 0.95 = 486.4, and fails with a
                // message.
                int u = Integer.parseInt(actualSpeed.toUpperCase().replace("K", "").replace("B", ""));

                if (rateInt <= valueSplit) {
                    if (rateInt < u * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt < u * 0.9) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            } else {
                int u = Integer.parseInt(actualSpeed.toUpperCase().replace("B", ""));
                if (rateInt <= valueSplit) {
                    // Without a M or K suffix, the measured kb value is multiplied by 1024 before
                    // the comparison, so the contracted number is read in a unit 1024 times
                    // smaller.
                    if (rateInt * 1024 < u * 0.95) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (rateInt * 1024 < u * 0.9) {
                        msg = pr + rateInt + "kb，未达到bss开通速率[" + actualSpeed + "]的90％,不允许回单.";
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    public void checkOver(String msg_light, String lightPower, String powerSwitch, String wantLightPower, String fitler) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        try {
            // Only a non-null switch other than "1" turns powerOpen off; null leaves it unchanged.
            if (powerSwitch != null && !powerSwitch.equals("1"))// 光衰测试结果
            {
                powerOpen = false;
            }
            gsResult = msg_light;
            // A missing light power is stored as -1. A value that fails to parse turns powerOpen
            // back on, after gsResult has already been set.
            this.lightPower = Double.parseDouble(lightPower == null || "".equals(lightPower) ? "-1" : lightPower);

        } catch (Exception e) {
            powerOpen = true;
            e.printStackTrace();
        }
    }

    public void showGsTestBtn() {
        // Counts each time the light test button is made available.
        gsTestCount++;
        workedLightbtn.setVisibility(View.VISIBLE);
    }

}
