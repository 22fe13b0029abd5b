package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.material.activity.MaterialQueryActivity;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 开通工单详细
 */
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private String isTriggerOdm; // 是否需要触发网管
    private Button footBtn; // 步骤跳转按钮
    private String deviceListStr; // 终端序列号
    private String deviceGroupStr;// deviceGroup
    private SelectArgsVO vo;


    private LayoutInflater inflater;

    public OpenBillDetailVO detailVO; // 开通工单详情VO

    public ArrayList<InstallBillVO> childList; // 子工单列表

    public static StringBuffer arriveInfo = new StringBuffer(); // 装机工单放入arriveInfo

    public String disFlowInfoName; // 步骤流程名称

    public String disFlowStatusName; // 步骤状态流程名称

    public Map<String, String> billId2FlowStatus; // 子工单Id与步骤状态流程对应关系

    public Map<String, String> billId2FlowInfo; // 子工单Id与步骤流程对应关系

    public Map<String, String> billId2IsTrigger; // 子工单是否触发网管

    Boolean REVERFLAG;

    // 自备库存查询dialog
    EditText termSerialEt;
    EditText materialIdEt;
    Spinner useWayspin;
    // 使用方式选择
    Map<String, String> matRecycleMap;
    Bundle bundle;

    /**
     * 切换page页方法
     */
    public void changePage() {
        // 清空装机工单信息
        arriveInfo.delete(0, arriveInfo.length());

        disFlowInfoName = bundle.getString("disFlowInfoName");
        disFlowStatusName = bundle.getString("disFlowStatusName");
        boolean isBook = false;
        // The booking check also uses the status before it advances. The phone call at the end
        // depends on this.
        if (disFlowStatusName.equals("电话预约")) {
            isBook = true;
        }
        // 取得根节点步骤状态信息
        String billFlowInfo = disFlowInfoName;
        String currFlowState = disFlowStatusName;

        String[] flows = billFlowInfo.split(",");
        // 判断当前步骤状态，获取下个步骤状态
        if (currFlowState.indexOf("触发") > -1) {
            isTriggerOdm = "D";
        }

        // Only entries before the last can match, because the last step has no successor. If the
        // current status is the last step or is not in the list, it stays unchanged. For example,
        // "接单,预约,竣工" with the current status "预约" becomes "竣工".
        for (int i = 0; i < flows.length - 1; i++) {
            if (currFlowState.equals(flows[i])) {
                currFlowState = flows[i + 1];
                disFlowStatusName = currFlowState;
                bundle.putString("disFlowStatusName", currFlowState);
                break;
            }
        }

        // 取得子工单步骤状态信息
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                String childBillFlowInfo = billId2FlowInfo.get(childList.get(i)
                        .getBillId());
                String[] childFlows = childBillFlowInfo.split(",");
                // Child bills advance by the same rule. A child whose status matches no earlier
                // step keeps its status.
                for (int j = 0; j < childFlows.length - 1; j++) {
                    // 判断当前步骤状态，获取下个步骤状态
                    if (billId2FlowStatus.get(childList.get(i).getBillId()).equals(childFlows[j])) {
                        // The main bill's advanced state is used here. A child is marked "D" only
                        // when the main bill has just reached "竣工" and its flow list contains
                        // "触发".
                        if (currFlowState.equals("竣工") && disFlowInfoName.indexOf("触发") > -1) {
                            billId2IsTrigger.put(childList.get(i).getBillId(), "D");
                        }
                        billId2FlowStatus.put(childList.get(i).getBillId(),
                                childFlows[j + 1]);

                        break;
                    }
                }
            }

        }

        StringBuffer sb = new StringBuffer();
        if (currFlowState.equals("触发")) {
            sb.append("触   发  网  管");
        } else {
            sb.append(currFlowState);
            // This puts tabs after the first character, so "竣工" shows as "竣\t\t\t工". The state
            // needs at least one character, or insert throws.
            sb.insert(1, "\t\t\t");
        }

        // 设置下一步流程按钮
        footBtn.setText(sb);

        // 将page页面放到bar上
        RelativeLayout relativeLayout = (RelativeLayout) this
                .findViewById(R.id.billStatus_bar);
        // Old views are removed first so that repeated page changes do not stack bars.
        relativeLayout.removeAllViews();

        View pageView = inflater.inflate(R.layout.billdetail_pagesz, null);

        JumpPicUtil.createBar(this, relativeLayout, pageView, detailVO,
                disFlowInfoName,
                disFlowStatusName);

        if (isBook) {
            // The number is dialled only when the link phone is longer than 6 characters.
            if (detailVO.getCustInfo().getLinkPhone().length() > 6) {
                linkUserByPhone();
            }
        }
    }

    public void selfStock() {
        // 自备库存查询
        View layout = AlertDialogUtils.alertTextDialog(this,
                R.layout.material_dialog_selfquery, "个人库存查询",
                "查询", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String stockType = matRecycleMap.get(useWayspin
                        .getSelectedItem());
                String termSerial = termSerialEt.getText().toString();
                String materialId = materialIdEt.getText().toString();

                if (stockType == null) {
                    stockType = "";
                }
                if (termSerial == null) {
                    termSerial = "";
                }
                if (materialId == null) {
                    materialId = "";
                }
                Intent intent = new Intent(OpenBillDetail.this,
                        MaterialQueryActivity.class);
                intent.putExtra("stockType", stockType);
                intent.putExtra("termSerial", termSerial);
                intent.putExtra("materialId", materialId);
                startActivity(intent);
                dialog.dismiss();
            }

        });
        // These fields are set after the dialog is built. The click handler reads them only when
        // the button is pressed, so they are in place by then.
        termSerialEt = (EditText) layout
                .findViewById(R.id.material_dialog_et_terminal);
        materialIdEt = (EditText) layout
                .findViewById(R.id.material_dialog_et_materialId);
        useWayspin = (Spinner) layout
                .findViewById(R.id.material_dialog_spinner);
        matRecycleMap = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps insertion order, so "请选择" is the first spinner item and maps to an
        // empty stockType.
        matRecycleMap.put("请选择", "");
        matRecycleMap
                .putAll(MapUtils
                        .array2map(R.array.materia_comsumable,
                                "="));
        SpinnerCreater sc1 = new SpinnerCreater(OpenBillDetail.this,
                useWayspin, matRecycleMap, true);
        // The spinner returned by onCreat replaces the looked-up view.
        useWayspin = sc1.onCreat();
    }

    public void getMapResult(Map<String, Object> map) {
        if (map != null) {
            map.size();
        }

    }

    /**
     * 删除主工单及子工单的图片
     */
    public void deletePic() {
        // Child bill pictures are removed before the main bill's.
        if (childList != null && childList.size() > 0) {
            for (InstallBillVO vo : childList) {
                BillUtil.deletePic(vo.getBillId());
            }
        }
        BillUtil.deletePic(detailVO.getBillInfo().getBillId());
    }

    public void material() {
        // 非重发时清除已选物料
        if (!REVERFLAG) {
            Session.getSession().removeAttribute("selectMatVOList2");
            Session.getSession().removeAttribute("selectMatVOList");
        }
        Boolean value = true;
        Intent intent = new Intent(this, MatTabSwitch.class);
        if (value) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse isShowResult = dictionItemObject.getDictionaryItemValue(
                    "IDD_MAT_OPEN_ISSHOW_RECYCLE", Session.currUserVO.nativeNetId);
            if (isShowResult != null) {
                if (isShowResult.getFaultCode() == null) {
                    Map<String, Object> isShowResultMap = (Map<String, Object>) isShowResult
                            .getHashMap().get("itemValueMap");
                    // Recycle is hidden only when the status is "200 OK", ignoring case, and the
                    // item value is exactly "Y".
                    if (isShowResultMap != null && "200 OK".equalsIgnoreCase((String) isShowResultMap.get("status"))) {
                        if ("Y".equals(((DictionaryItemValueVO) isShowResultMap.get("itemValueVO")).getItemValue())) {
                            value = false;
                        }
                    }
                }
            }
        }
        intent.putExtra("isShowRecycle", value);
        Bundle bl = new Bundle();
        bl.putSerializable("OPENBILLVO", detailVO.getBillInfo());
        bl.putSerializable("OPENTASKVO", detailVO.getTask());
        bl.putBoolean("REVERFLAG", REVERFLAG);
        bl.putString("businessId", "0002555");
        // On resend, deviceGroupStr is sent under the key "deviceListStr". A null value leaves the
        // key out.
        if (REVERFLAG) {
            if (deviceGroupStr != null) {
                bl.putString("deviceListStr", deviceGroupStr);
            }
        } else {
            if (deviceListStr != null) {
                bl.putString("deviceListStr", deviceListStr);
            }
        }
        intent.putExtra("OPENBUNDLE", bl);
        startActivity(intent);
        // This is reset so the next call clears the session selection unless a resend sets it
        // again.
        REVERFLAG = false;
    }
}
