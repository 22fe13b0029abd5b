package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.dradatro.R;
import com.dradatro.business.bill.openbill.service.BillDetailService;
import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenActinInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宽带开通工单详细
 */
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    ArrayList<View> arrViews;
    /**
     * 工单的详细信息BEAN
     */
    public OpenBillDetailVO detailVO;// 工单信息
    private ArrayList<OpenActinInfoVO> actionVOList;
    private SelectArgsVO vo;
    Bundle openBillListBl;
    private LoadingDialog proDialog;
    private ArrayList<InstallBillVO> sub_list;

    HashMap<String, String> spinMap;
    Map<String, String> ftthSpinMap;
    Map<String, String> fttxSpinMap;
    /**
     * 该单据是否存在关联单来判断是否去请求关联单
     */
    String isReleate;
    private String sub_taskId;
    public ArrayList<InstallBillVO> sub_list_temp;

    /**
     * Keyed by related bill id, holding the Chinese label of that bill's current flow step.
     */
    public Map<String, String> billId2FlowStatus;// 关联单的处理环节
    /**
     * Keyed by related bill id, holding its flow history with codes replaced by Chinese labels.
     */
    public Map<String, String> billId2FlowInfo;
    public String disFlowStatusName;
    public String disFlowInfoName;

    String groupId;
    /** 关联单中存在高清ITV */
    private boolean isGqItv;
    private Map<String, Map<String, String>> tvScMap2;
    private Map<String, String> needTestMap;
    /***
     * 测速结果
     */
    String rateResult;
    boolean needRate = false;
    /***
     * 测试的用户账号 高速
     */
    String gsCheckNetNum;
    /** 测试的用户接入号码 高速 */
    String gsCheckNum;

    /**
     * 测试的用户帐号 测速
     */
    String rateCheckNetNum;
    /**
     * 测试的用户接入号码
     */
    String rateCheckNum;

    boolean isUserDev;
    boolean needGs;

    String gsResult;
    String gsResult2;
    /** 宽带速率（测速使用） */
    String netRateTemp;

    boolean isPon;
    public static boolean isSz = false;

    /**
     * 按专业判断是否需要高速检测
     */
    private Map<String, String> bandResultMap;

    /**
     * Loads one dictionary and puts its item names and values into spinMap. It then opens the
     * dialog for dictionaryCode: feedback, score, or the optical-fibre revert flow. tip is the
     * message shown when the lookup fails.
     */
    private class GetDictionaryItemAsyncTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        private LoadingDialog proDialog = null;
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode,
                                          String dictionaryItem, String tip) {
            super();
            context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(
                    dictionaryCode, dictionaryItem);
            // PON覆盖方式
            if ("IDD_OPEN_OPTICALFIBER_INTOUSER"
                    .equalsIgnoreCase(dictionaryCode) && isPon) {
                BaseWsResponse result2 = dictionItemObject
                        .dictionaryInterface("IDD_OPEN_COVER_TYPE", "");
                try {
                    // The cover-type response is stored inside the first response's map under
                    // "COVER_TYPE", so onPostExecute can read both results from one object. It is
                    // only fetched for PON bills.
                    result.getHashMap().put("COVER_TYPE", result2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(context);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // A null or empty fault code means the web service call succeeded. Only then is the
            // response map read.
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                        .getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap
                        .get("dictionaryItemList");
                // spinMap is rebuilt before the status check, so it is replaced even when the
                // status is not "200 OK".
                spinMap = new HashMap<String, String>();
                String key;
                String value;
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    key = dictionaryItemVOList.get(i).getItemName();
                    value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }
                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_OPEN_FEEDBACK".equalsIgnoreCase(dictionaryCode)) {
                        showFeedBack();
                    }
                    if ("IDD_SA_COMMENT_TYPE"
                            .equalsIgnoreCase(dictionaryCode)) {
                        showScore();
                    }
                    if ("IDD_OPEN_OPTICALFIBER_INTOUSER"
                            .equalsIgnoreCase(dictionaryCode)) {
                        if (isGqItv) {
                            tvScMap2 = BillUtil.getTVModel();
                        }
                        // PON覆盖方式
                        try {
                            // When the cover-type lookup was not made, this entry is absent, the
                            // next call throws, and the catch leaves ftthSpinMap and fttxSpinMap
                            // as they were.
                            BaseWsResponse result2 = (BaseWsResponse) result
                                    .getHashMap().get("COVER_TYPE");
                            Map<String, Object> coverMap = (Map<String, Object>) result2
                                    .getHashMap().get("DictionaryMap");
                            String coverStatus = String.valueOf(coverMap
                                    .get("status"));
                            if ("200 OK".equalsIgnoreCase(coverStatus)) {
                                List<DictionaryItemVO> coverItemVOList = (List<DictionaryItemVO>) coverMap
                                        .get("dictionaryItemList");
                                ftthSpinMap = new HashMap<String, String>();
                                fttxSpinMap = new HashMap<String, String>();
                                for (DictionaryItemVO vo : coverItemVOList) {
                                    String itemCode = vo.getItemCode();
                                    // Items whose code starts with COVER_TYPE go to the FTTH map
                                    // and items starting with LINK_TYPE go to the FTTX map. Any
                                    // other item code is dropped.
                                    if (itemCode.startsWith("COVER_TYPE")) {
                                        ftthSpinMap.put(vo.getItemName(),
                                                vo.getItemValue());
                                    } else if (itemCode
                                            .startsWith("LINK_TYPE")) {
                                        fttxSpinMap.put(vo.getItemName(),
                                                vo.getItemValue());
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // Reset before recomputing, so numbers and results from an earlier
                        // dictionary call don't carry over to this bill.
                        gsCheckNetNum = null;
                        gsCheckNum = null;
                        gsResult = null;
                        gsResult2 = null;
                        // 专业需要高速检测时设置检测号码
                        if (bandResultMap
                                .get(detailVO.getBillInfo().getSpecialtyId()) != null) {
                            needGs = true;
                            String e8cSn = detailVO.getLineInfo()
                                    .getNewEponInfoVO().getE8cSN();
                            // The literal string "null" is treated as absent, like an empty value.
                            // The E8C serial number is preferred as the test account, and the
                            // broadband account is the fallback.
                            if (e8cSn != null && !e8cSn.equals("")
                                    && !e8cSn.equals("null")) {
                                gsCheckNetNum = e8cSn;
                            } else {
                                gsCheckNetNum = detailVO.getCustInfo()
                                        .getBandAccount();
                            }
                            gsCheckNum = detailVO.getBillInfo()
                                    .getServiceNo();
                        } else {
                            needGs = false;
                        }
                        // 专业需要测速时设置测速号码
                        rateCheckNetNum = null;
                        rateCheckNum = null;
                        rateResult = null;
                        // A specialty id with a non-null entry in needTestMap means the bill needs
                        // a speed test.
                        if (needTestMap.get(detailVO.getBillInfo()
                                .getSpecialtyId()) != null) {
                            needRate = true;
                            rateCheckNetNum = detailVO.getCustInfo()
                                    .getBandAccount();
                            rateCheckNum = detailVO.getBillInfo()
                                    .getServiceNo();
                            // netRateTemp is only updated when a rate test is needed. Otherwise it
                            // keeps any earlier value.
                            netRateTemp = detailVO.getBillInfo().getNetRate();
                        } else {
                            needRate = false;
                        }
                        // isReleate must be non-null here. Related bills are offered first only
                        // when the related-bill query has already filled sub_list_temp. Otherwise
                        // the revert dialog opens directly.
                        if (isReleate.equals("Y") && sub_list_temp != null && sub_list_temp.size() > 0) {
                            showChild("commonChildStr");
                        } else {
                            showReverDialog();
                        }
                    }
                } else {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                }

            } else {
                DialogUtil.displayWarning(context, "系统信息", tip, false, null);
            }

        }
    }

    /**
     * Fetches the bill detail for the billId and taskId in the bundle, builds the pages, and,
     * where required, starts the related-bill query.
     */
    private class OpenBillDetailTask extends
            AsyncTask<Bundle, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(Bundle... bundleArgs) {
            // 获取详情
            BillDetailService service = new BillDetailService();
            BaseWsResponse response = service.findBillDetail(
                    bundleArgs[0].getString("billId"),
                    bundleArgs[0].getString("taskId"));
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(OpenBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                detailVO = (OpenBillDetailVO) result.getHashMap().get(
                        "openBillInfo");// 工单信息

                // The detail status must be "200 OK" before the bill and task objects are used.
                // Otherwise a warning is shown and the screen closes.
                if (detailVO.getStatus().equalsIgnoreCase("200 OK")) {

                    // openBillListBl must be non-null before this task completes. The bill and
                    // task VOs placed here are what later screens read.
                    openBillListBl.putSerializable("openBillVO",
                            detailVO.getBillInfo());
                    openBillListBl.putSerializable("opentaskVO",
                            detailVO.getTask());

                    actionVOList = (ArrayList<OpenActinInfoVO>) result
                            .getHashMap().get("actionVOList");

                    groupId = detailVO.getBillInfo().getGroupId();


                    // In the isSz layout, any failure while building the status bar or pages shows
                    // a warning and closes the screen. The other layout has no such catch.
                    if (isSz) {
                        try {
                            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.billStatus_bar);
                            relativeLayout.removeAllViews();
                            JumpPicUtil.createBar(
                                    OpenBillDetail.this,
                                    relativeLayout,
                                    inflater.inflate(
                                            R.layout.billdetail_pagesz, null),
                                    detailVO, disFlowInfoName, disFlowStatusName);

                            inflaterView();
                            addFlipperViews(arrViews);
                            intData(arrViews.size());
                        } catch (Exception e) {
                            DialogUtil.displayWarn(OpenBillDetail.this,
                                    "外线流程异常请联系管理员",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            OpenBillDetail.this.finish();
                                        }
                                    });
                            e.printStackTrace();
                        }
                    } else {
                        inflaterView();
                        addFlipperViews(arrViews);
                        intData();
                    }

                    // 请求关联单
					if ("Y".equals(isReleate) || isSz || detailVO.getTask().getTaskStatus()
							.equals("LINECHECK")) {
                        new OpenReleateBillAsyncTask(OpenBillDetail.this,
                                proDialog, detailVO.getBillInfo().getBillId())
                                .execute();
                    } else {
                        proDialog.dismiss();
                    }
                    // The marketing hint is only shown to users whose native net id equals this
                    // value.
                    if (Session.currUserVO.nativeNetId != null
                            && Session.currUserVO.nativeNetId
                            .equals("0000014")) {
                        showMsg("点击【翼起来】进行营销有酬金呦！");
                    }

                } else {
                    proDialog.dismiss();
                    DialogUtil.displayWarning(
                            OpenBillDetail.this,
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_title),
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_message),
                            false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OpenBillDetail.this.finish();
                                }
                            });
                }

            } else {
                DialogUtil.displayWarning(
                        OpenBillDetail.this,
                        getResources().getString(
                                R.string.tip_cust_detail_fail_title),
                        "接口调用异常:" + result.getFaultCode(), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OpenBillDetail.this.finish();
                            }
                        });
                proDialog.dismiss();
            }
        }

    }

    /**
     * Queries the bills related to billId. It fills sub_list_temp, the HD and user-device flags,
     * and, for the isSz layout, the flow status labels for each bill.
     */
    private class OpenReleateBillAsyncTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        private LoadingDialog proDialog = null;
        private Context _c = null;
        private String billId;

        public OpenReleateBillAsyncTask(Context c, LoadingDialog d,
                                        String billId) {
            _c = c;
            proDialog = d;
            this.billId = billId;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            OpenReleateBillService service = new OpenReleateBillService();
            BaseWsResponse result = service.queryBillList(billId);
            return result;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                        .getHashMap().get("openBillMap");
                String status = (String) returnMap.get("status");
                // The dialog may be null because it is passed in by the caller.
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                if (status.equalsIgnoreCase("200 OK")) {// 接口返回成功
                    // Prefixing "0" lets a missing or blank count parse as zero ("" becomes "0"),
                    // while "12" becomes "012" and still parses as 12. A non-numeric count throws
                    // NumberFormatException.
                    int total = Integer
                            .parseInt(0
                                    + StringUtils
                                    .trimToEmpty((String) returnMap
                                            .get("count")));
                    if (total == 0) {
                        DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！",
                                false, null);
                        proDialog.dismiss();
                    } else {
                        List<InstallBillVO> sub_list = (List<InstallBillVO>) returnMap
                                .get("data_info");

                        // The list is created once and only appended to here, so running this task
                        // again adds the related bills again.
                        if (sub_list_temp == null)
                            sub_list_temp = new ArrayList<InstallBillVO>();
                        for (int i = 0; i < sub_list.size(); i++) {
                            // Work type "30" or "31" on any related bill sets isUserDev. Nothing
                            // here sets it back to false.
                            if (sub_list.get(i).getWorkType() != null
                                    && (sub_list.get(i).getWorkType()
                                    .equals("30") || sub_list.get(i)
                                    .getWorkType().equals("31"))) {
                                isUserDev = true;
                            }
                            // 存在任意一个高清关联单即标记为高清ITV
                            if (!isGqItv) {
                                String isHd = sub_list.get(i).getIsHd();
                                if (isHd != null
                                        && isHd.equalsIgnoreCase("Y")) {
                                    isGqItv = true;
                                }
                            }
                            // 用来接受关联单的全部taskId
                            if (i == 0) {
                                // Task ids of all related bills, including the current bill, are
                                // joined with "|". For example, tasks A, B and C append "A|B|C".
                                sub_taskId += sub_list.get(i).getTaskId();
                            } else {
                                sub_taskId = sub_taskId + "|"
                                        + sub_list.get(i).getTaskId();
                            }
                            // 排除当前工单本身
                            if (!sub_list.get(i).getBillId().equals(billId)) {
                                // 线测工单只能看到它自己和其它线测环节的关联单
                                if (detailVO.getTask().getTaskStatus()
                                        .equalsIgnoreCase("LINECHECK")) {
                                    if (sub_list.get(i).getTaskStatus()
                                            .equals("LINECHECK")) {
                                        sub_list_temp.add(sub_list.get(i));
                                    }
                                } else {
                                    sub_list_temp.add(sub_list.get(i));
                                }
                            }
                            // 处理环节
                                if (isSz && (sub_list.get(i).getDisFlowStatus() != null)) {
                                if (sub_list.get(i).getDisFlowStatus()
                                        .equals("ACCEPT")) {
                                    billId2FlowStatus.put(sub_list.get(i)
                                            .getBillId(), "接单");
                                } else if ("JUMP".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "跳纤");
                                } else if ("ARRIVE".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "报钟");
                                } else if ("TRIGGER".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "触发");
                                } else if ("REVERT".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "竣工");
                                } else if ("BOOK".equals(sub_list.get(i).getDisFlowStatus())) {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    "电话预约");
                                } else {
                                    billId2FlowStatus
                                            .put(sub_list.get(i).getBillId(),
                                                    sub_list.get(i)
                                                            .getDisFlowStatus());

                                }
                                // Each code is replaced wherever it occurs as a substring, so a
                                // multi-step history such as "ACCEPT,JUMP" becomes "接单,跳纤".
                                // getDisFlowInfo must be non-null on this path.
                                String disFlowInfo = (sub_list.get(i).getDisFlowInfo())
                                        .replace("ACCEPT", "接单")
                                        .replace("JUMP", "跳纤")
                                        .replace("ARRIVE", "报钟")
                                        .replace("TRIGGER", "触发")
                                        .replace("REVERT", "竣工")
                                        .replace("BOOK", "电话预约");
                                billId2FlowInfo.put(sub_list.get(i).getBillId(), disFlowInfo);
                            }
                        }
                    }

                } else {
                    DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false,
                            null);
                }
            } else {
                // 接口出现无法联通的情况下
                DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
                proDialog.dismiss();
            }
        }
    }

}
