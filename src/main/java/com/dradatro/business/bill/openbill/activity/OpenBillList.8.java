package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

    Boolean DicValue;
    List<String> accessTypeRightList;
    private LoadingDialog proDialog; //进度条
    List<InstallBillVO> openBillList = null;
    ArrayList<InstallBillVO> sub_list = null;  //子工单集合
    OpenBillListdapter openBillListdapter = null;
    InstallBillVO installBillVO = null;
    Boolean accessTypeRight;
    Boolean detailReverRight;
    private boolean isGqItv = false;
    /**
     * Bill ids known to be HD, used when the bill's own flag is not "Y".
     */
    Map<String, Boolean> billId2IsHd = new HashMap<String, Boolean>();
    ArrayList<PhotoInfoVO> photoInfoList;
    /**
     * Item code to "NET" for EPON band items; filled by AccessTypeRightAsyTask.
     */
    private Map<String, String> bandResultMap;
    /**
     * Speed-test code prefix to full item code for ADSL items; filled by AccessTypeRightAsyTask.
     */
    private Map<String, String> needTestMap;

    //适配器
    public class OpenBillListdapter extends BaseAdapter {
        private LinearLayout linearLayout;
        /**
         * One flag per list position; it must be sized to the list before toggle is called.
         */
        private boolean[] mExpanded = null;   //记录哪些视图是展开的

        /**
         * Flips the row's expanded flag. Only when DicValue is true and the row is opening is the
         * revert right resolved for the bill's work type, using the per-session cache
         * "worktype2right".
         */
        public void toggle(int position) {        //toggle切换的意思
            mExpanded[position] = !mExpanded[position];

            // DicValue is a Boolean; it must be set before any toggle, because a null value fails
            // on unboxing.
            if (DicValue && mExpanded[position]) {
                boolean sysRight = true;
                // A missing "OpenBillReverDic" attribute reads as "null", not "Y". In that case
                // sysRight stays true and the bill is marked "Y".
                if (String.valueOf(Session.getSession().getAttribute("OpenBillReverDic")).equalsIgnoreCase("Y")) {
                    Map<String, Boolean> worktype2right = null;
                    if (Session.getSession().getAttribute("worktype2right") == null) {
                        worktype2right = new HashMap<String, Boolean>();
                        sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                    } else {
                        worktype2right = (Map<String, Boolean>) Session.getSession().getAttribute("worktype2right");
                        if (worktype2right.get(openBillList.get(position).getWorkType()) == null) {
                            sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        } else {
                            sysRight = worktype2right.get(openBillList.get(position).getWorkType());
                            worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                        }
                    }
                    Session.getSession().setAttribute("worktype2right", worktype2right);
                }


                if (sysRight) {
                    openBillList.get(position).setReverRight("Y");
                } else {
                    openBillList.get(position).setReverRight("N");
                }
            }
            openBillListdapter.notifyDataSetChanged(); //列表数据变更后调用notifyDataSetChanged 通知数据适配器更新界面，避免手工处理的麻烦。
        }

        public void setExpanded(boolean expanded) {
            // linearLayout must be assigned before this is called.
            linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        private void showScore4Revert(int position) {
            // Loads the comment item dictionary for scoring the bill at this position, as a single
            // (non-group) bill.
            new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_SA_COMMENT_TYPE", "", "获取点评项目失败，不能点评", position, false).execute();
        }

        /**
         * Fetches attach types and a dictionary for installBillVO in the background, refreshes the
         * band and speed-test maps, then continues with the entry-mode lookup.
         */
        private class AccessTypeRightAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
            private Context context = null;
            // 项目
            private String dictionaryCode = "";
            private String dictionaryItem = "";
            private int position = -1;
            private boolean isGroup = false;

            public AccessTypeRightAsyTask(Context c, String dictionaryCode, String dictionaryItem, int position, boolean isGroup) {
                this.context = c;
                this.dictionaryCode = dictionaryCode;
                this.dictionaryItem = dictionaryItem;
                this.position = position;
                this.isGroup = isGroup;
            }

            @Override
            protected BaseWsResponse doInBackground(String... arg0) {
                WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
                BaseWsResponse attachTypeResult = attachTypeService.getAttachType(installBillVO.getSpecialtyId(), installBillVO.getWorkType());
                GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);

                // The attach-type response travels inside the dictionary response's map, so
                // onPostExecute gets both from one result. When that map is missing, the attach
                // types are dropped.
                if (result != null && result.getHashMap() != null) {
                    result.getHashMap().put("attachTypeResult", attachTypeResult);
                }

                try {
                    // Both maps are emptied before each run so that entries from a previously
                    // opened bill never carry over. They stay empty when the "gsandtestswitch"
                    // session value is absent.
                    bandResultMap.clear();
                    needTestMap.clear();
                    Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                    if (switchObj != null) {
                        String switchStr = String.valueOf(switchObj);
                        // Each flag is tested as a substring, so one switch value can enable both
                        // the GS lookup and the rate-test lookup.
                        if (switchStr.indexOf("OPEN-GS") > -1) {
                            // 根据specialtyId查询是否需要拨测
                            BaseWsResponse lightTestDicResult = dictionItemObject.getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", installBillVO.getSpecialtyId());
                            if (lightTestDicResult != null && lightTestDicResult.getFaultCode() == null) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult.getHashMap().get("itemValueMap");
                                if (lightTestDicResultMap != null && "200 OK".equalsIgnoreCase((String) lightTestDicResultMap.get("status"))) {
                                    DictionaryItemValueVO lightTestDicItemValueVO = (DictionaryItemValueVO) lightTestDicResultMap.get("itemValueVO");
                                    // EPON
                                    if ("EPON".equals(lightTestDicItemValueVO.getItemValue())) {
                                        BaseWsResponse bandResult = dictionItemObject.dictionaryInterface("IDD_OPEN_BAND_BUSINESS", "");
                                        @SuppressWarnings("unchecked")
                                        HashMap<String, Object> bandMap = (HashMap<String, Object>) bandResult.getHashMap().get("DictionaryMap");
                                        @SuppressWarnings("unchecked")
                                        ArrayList<DictionaryItemVO> bandList = (ArrayList<DictionaryItemVO>) bandMap.get("dictionaryItemList");
                                        for (DictionaryItemVO vo : bandList) {
                                            String value = vo.getItemValue();
                                            if (value.equals("NET")) {
                                                bandResultMap.put(vo.getItemCode(), vo.getItemValue());
                                            }
                                        }

                                    }
                                }
                            }
                        }

                        if (switchStr.indexOf("OPEN-RATE") > -1) {
                            BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");
                            if (adslTestDicResult != null && (adslTestDicResult.getFaultCode() == null || adslTestDicResult.getFaultCode().equals(""))) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> adsResultMap = (Map<String, Object>) adslTestDicResult.getHashMap().get("DictionaryMap");

                                String status = String.valueOf(adsResultMap.get("status"));
                                if ("200 OK".equalsIgnoreCase(status)) {
                                    @SuppressWarnings("unchecked")
                                    List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adsResultMap.get("dictionaryItemList");
                                    for (DictionaryItemVO vo : testList) {
                                        String value = vo.getItemValue();
                                        if ("ADSL".equals(value)) {
                                            String itemCode = vo.getItemCode();
                                            // Codes like "A1|B2" are keyed by the part before the
                                            // first bar ("A1"), while the stored value keeps the
                                            // full code "A1|B2". Codes without a bar map to
                                            // themselves.
                                            if (itemCode.indexOf("|") > -1) {
                                                itemCode = itemCode.split("\\|")[0];
                                            }
                                            needTestMap.put(itemCode, vo.getItemCode());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only for single bills: pre-AI init runs when the "revertcheck" session value
                    // contains "open" and the specialty's checkBusMap entry is exactly "open". The
                    // entry is looked up by specialty id, then by "specialty|netId". Any entry
                    // under "specialty-netId" cancels it. For example, specialty "10" and net "20"
                    // check "10", then "10|20", and "10-20" overrides both.
                    if (!isGroup) {
                        Object obj = Session.getSession().getAttribute("revertcheck");
                        Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
                        if (obj2 == null) {

                            obj2 = BillUtil.checkBusMap.get(new StringBuilder(String.valueOf(installBillVO.getSpecialtyId())).append("|").append(Session.currUserVO.nativeNetId).toString());

                        }
                        if (BillUtil.checkBusMap.get(new StringBuilder(String.valueOf(installBillVO.getSpecialtyId())).append("-").append(Session.currUserVO.nativeNetId).toString()) != null) {
                            obj2 = null;
                        }
                        if (obj != null
                                && String.valueOf(obj).indexOf("open") > -1
                                && obj2 != null && String.valueOf(obj2).equals("open")) {
                            BillUtil.initPreAi();
                        }
                    }
                } catch (Exception e) {

                }

                return result;
            }

            @Override
            protected void onPostExecute(BaseWsResponse resultResponse) {
                super.onPostExecute(resultResponse);
                // The progress dialog is closed before the result is checked, so it closes on both
                // success and failure.
                proDialog.dismiss();
                //读取自定义附件类型
                if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                    // photoInfoList becomes null whenever the attach-type reply is missing, not
                    // "200 OK", or cannot be read.
                    try {
                        BaseWsResponse attachTypeResult = (BaseWsResponse) resultResponse.getHashMap().get("attachTypeResult");
                        @SuppressWarnings("unchecked")
                        HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) attachTypeResult.getHashMap().get("photoInfoListMap");
                        if (resultAttachTypeMap != null && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                            photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                        } else {
                            photoInfoList = null;
                        }

                    } catch (Exception e) {
                        photoInfoList = null;
                    }

                    HashMap<String, Object> returnMap = (HashMap<String, Object>) resultResponse.getHashMap().get("DictionaryMap");
                    //返回状态
                    String status = (String) returnMap.get("status");
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                    accessTypeRightList = new ArrayList<String>();
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        accessTypeRightList.add(value);
                    }

                    // The loop result does not depend on i: accessTypeRight is true exactly when
                    // the bill's specialty id is one of the returned item values. When the
                    // dictionary returns no items, accessTypeRight keeps whatever value it had
                    // from an earlier bill.
                    if (accessTypeRightList != null && accessTypeRightList.size() > 0) {
                        String specValue = installBillVO.getSpecialtyId();
                        for (int i = 0; i < accessTypeRightList.size(); i++) {
                            if (accessTypeRightList.contains(specValue)) {
                                accessTypeRight = true;
                            } else {
                                accessTypeRight = false;
                            }
                        }
                    }

                    // The follow-up entry-mode lookup starts only on "200 OK"; any other status
                    // ends here with no message. The warning below is reached only when a fault
                    // code is set.
                    if (status.equalsIgnoreCase("200 OK")) {
                        new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_OPEN_OPTICALFIBER_INTOUSER", "", "获取入户方式失败，不能回单", position, isGroup).execute();
                    }
                    return;
                }
                DialogUtil.displayWarning(context, "系统信息", "获取入户方式权限失败", false, null);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                preExecute();
            }
        }

        private class acceptBillBtnListener implements View.OnClickListener {
            private int position;

            public acceptBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View paramView) {
                // installBillVO must be assigned before the task starts, because the tasks read
                // this field rather than taking the bill as a parameter.
                installBillVO = openBillList.get(position);
                new acceptBillsAsyTask().execute();
            }
        }

        private class enterBtnListener implements View.OnClickListener {
            private int position;

            public enterBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View paramView) {
                installBillVO = openBillList.get(position);

                // Resets the visit flag each time a detail screen is opened.
                Session.getSession().setAttribute("isVisitOver", "N");

                Intent it = new Intent(OpenBillList.this, OpenBillDetail.class);

                Bundle bundle = new Bundle();
                // Reset on every click so a right granted to one bill never leaks to the next.
                detailReverRight = false;

                boolean sysRight = true;
                if (String.valueOf(Session.getSession().getAttribute("OpenBillReverDic")).equalsIgnoreCase("Y")) {
                    Map<String, Boolean> worktype2right = null;
                    if (Session.getSession().getAttribute("worktype2right") == null) {
                        worktype2right = new HashMap<String, Boolean>();
                        sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                    } else {
                        worktype2right = (Map<String, Boolean>) Session.getSession().getAttribute("worktype2right");
                        if (worktype2right.get(openBillList.get(position).getWorkType()) == null) {
                            sysRight = GetRight.getOpenBillReverRightByWorkType(openBillList.get(position).getWorkType());
                        } else {
                            sysRight = worktype2right.get(openBillList.get(position).getWorkType());
                            worktype2right.put(openBillList.get(position).getWorkType(), sysRight);
                        }
                    }
                    Session.getSession().setAttribute("worktype2right", worktype2right);
                }

                if (sysRight) {
                    openBillList.get(position).setReverRight("Y");
                } else {
                    openBillList.get(position).setReverRight("N");

                }

                // With DicValue set, the right comes from the per-work-type check above. Otherwise
                // shared preferences decide: "LineRight" for LINECHECK bills and "ReverBillRight"
                // for all others.
                if (DicValue) {
                    String rightValue = openBillList.get(position).getReverRight();
                    if ("Y".equalsIgnoreCase(rightValue)) {
                        detailReverRight = true;
                    }
                } else {
                    if (GlobalInfo.getBooleanSharedPre("ReverBillRight", false) && !"LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())) {
                        detailReverRight = true;
                    }

                    if ("LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
                            && GlobalInfo.getBooleanSharedPre("LineRight", false)) {
                        detailReverRight = true;
                    }
                }

                // Device strings are added only when non-empty, so the detail screen sees them as
                // absent otherwise.
                if (installBillVO.getDeviceListStr() != null && !"".equals(installBillVO.getDeviceListStr())) {
                    bundle.putString("deviceListStr", installBillVO.getDeviceListStr());
                }
                if (installBillVO.getDeviceGroupStr() != null && !"".equals(installBillVO.getDeviceGroupStr())) {
                    bundle.putString("deviceGroupStr", installBillVO.getDeviceGroupStr());
                }


                bundle.putString("taskId", installBillVO.getTaskId());
                bundle.putString("billId", installBillVO.getBillId());
                //是否关联设备：Y/N
                bundle.putString("isReleate", installBillVO.getIsReleate());
                //是否触发odm成功 Y/N  Y:ODM 已触发成功； N:ODM 触发失败
                bundle.putString("isTriggerOdm", installBillVO.getIsTriggerOdm());
                //工单类型
                bundle.putString("workType", installBillVO.getWorkType() == null ? "" : installBillVO.getWorkType());

                bundle.putString("workActionName", installBillVO.getWorkActionName());
                bundle.putBoolean("detailReverRight", detailReverRight);

                bundle.putString("dealObjectGroup", installBillVO.getDealObjectGroup());

                // A bill counts as HD ITV when its own flag is "Y" or when billId2IsHd maps its
                // bill id to true.
                if (installBillVO.getIsHd() != null && installBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else if (billId2IsHd.get(installBillVO.getBillId()) != null && billId2IsHd.get(installBillVO.getBillId())) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                bundle.putBoolean("isGqItv", isGqItv);

                // 是否属于市政项目
                String disFlowInfo = installBillVO.getDisFlowInfo();
                String disFlowInfoName = installBillVO.getDisFlowInfoName();
                String disFlowStatus = installBillVO.getDisFlowStatus();
                String disFlowStatusName = installBillVO.getDisFlowStatusName();
                boolean isSZ = false;
                if (disFlowInfoName != null && !disFlowInfoName.trim().equals("")) {
                    if (disFlowStatus != null && !disFlowStatus.equals("")) {
                        // Flow step codes are turned into display labels, for example
                        // "ACCEPT,JUMP" becomes "接单,跳纤". A status code outside the six known ones
                        // keeps the name the bill already carried.
                        isSZ = true;
                        // 转换disFlowInfo
                        disFlowInfo = disFlowInfo.replace("ACCEPT", "接单").replace("JUMP",
                                "跳纤").replace("ARRIVE", "报钟").replace("TRIGGER", "触发").replace("REVERT", "竣工").replace("BOOK", "电话预约");
                        // 转换disFlowStatus
                        if (disFlowStatus.equals("ACCEPT")) {
                            disFlowStatusName = "接单";
                        } else if ("JUMP".equals(disFlowStatus)) {
                            disFlowStatusName = "跳纤";
                        } else if ("ARRIVE".equals(disFlowStatus)) {
                            disFlowStatusName = "报钟";
                        } else if ("TRIGGER".equals(disFlowStatus)) {
                            disFlowStatusName = "触发";
                        } else if ("REVERT".equals(disFlowStatus)) {
                            disFlowStatusName = "竣工";
                        } else if ("BOOK".equals(disFlowStatus)) {
                            disFlowStatusName = "电话预约";
                        }
                    }
                }
                bundle.putBoolean("isSZ", isSZ);
                if (isSZ) {
                    // The converted names are written back into the bill object before the empty
                    // check, so they remain on the list item even when the detail screen is not
                    // opened.
                    installBillVO.setDisFlowInfoName(disFlowInfo);
                    installBillVO.setDisFlowStatusName(disFlowStatusName);

                    bundle.putString("disFlowInfoName", installBillVO.getDisFlowInfoName());
                    bundle.putString("disFlowStatusName", installBillVO.getDisFlowStatusName());
                    // 判断是否为空，为空进行异常处理
                    if (disFlowStatusName == null || disFlowStatusName.equals("")) {
                        DialogUtil.displayError(OpenBillList.this, "该工单所处环节为空,请核实是否配置错误！", null);
                        return;
                    }
                }

                bundle.putSerializable("InstallBillListVO", installBillVO);
                //子工单集合
                bundle.putSerializable("sub_list", sub_list);

                it.putExtra("billInfo", bundle);
                // Request code 200 identifies the return from the detail screen.
                startActivityForResult(it, 200);
            }
        }

    }
}
