package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dradatro.R;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity
        implements GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private TextView barText;
    private ProgressBar progressBar;
    boolean checked, allowRevert;
    private CusBillDetailVO detailVO;
    String unAllowMsg;

    /**
     * Compares the measured rate (in kb) with the BSS speed, which may end in M, K/KB or B.
     * Up to the split value 95% of the BSS speed is required, above it 90%.
     *
     * @return the refusal message, or null when the rate is sufficient
     */
    private String checkAdslRate2(String bssSpeed, String desc, int costMoney, int real_speed) {
        String tmpStr = null;
        try {
            // Suffix order matters: "KB" also ends in "B", so it must be tested before the
            // plain-number branch below. A null or non-numeric speed throws, is logged, and the
            // method returns null.
            if (bssSpeed.toUpperCase().endsWith("M")) {
                int n = Integer.parseInt(bssSpeed.substring(0, bssSpeed.length() - 1));
                // A rate exactly equal to costMoney still needs the 95% threshold. For example,
                // "4M" needs at least 3891.2 kb here and 3686.4 kb above the split.
                if (real_speed <= costMoney) {
                    if (real_speed < (n * 1024 * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (real_speed < (n * 1024 * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            } else if (bssSpeed.toUpperCase().endsWith("K") || bssSpeed.toUpperCase().endsWith("KB")) {
                // Both letters are stripped, so "512K" and "512KB" both give 512 and a 95%
                // threshold of 486.4 kb.
                int n = Integer
                        .parseInt(bssSpeed.toUpperCase().replace("K", "").replace("B", ""));
                if (real_speed <= costMoney) {
                    if (real_speed < (n * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if (real_speed < (n * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            } else {
                // Covers a "B" suffix and bare numbers. The measured kb rate is multiplied by 1024
                // before it is compared with n.
                int n = Integer.parseInt(bssSpeed.toUpperCase().replace("B", ""));
                if (real_speed <= costMoney) {
                    if ((real_speed * 1024) < (n * 0.95)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的95％,不允许回单.";
                    }
                } else {
                    if ((real_speed * 1024) < (n * 0.90)) {
                        tmpStr =
                                desc + real_speed + "kb，未达到bss开通速率[" + bssSpeed + "]的90％,不允许回单.";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpStr;
    }

    public void revertCheck() {
        Object specCheckClsName = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
        if (specCheckClsName == null) {
            BillUtil.checkBusMap
                    .get(detailVO.getCusBillVO()
                            .getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }

        // Only the values this screen knows are filled in. The other keys are sent as empty
        // strings.
        Map<String, String> parameter = new HashMap<String, String>();

        parameter.put("sessionId", "");
        parameter.put("clientIP", getResources().getString(R.string.clientIP));
        parameter.put("complaintCause", "revert");// 回单原因
        parameter.put("accessType", "");// 端口类型
        parameter.put("billId", detailVO.getCusBillVO().getBillSn());
        parameter.put("faultCode", detailVO.getCusBillVO().getDealCode());
        parameter.put("netAccount", detailVO.getCusBillVO().getNetAccount());
        parameter.put("specialtyId", detailVO.getCusBillVO().getSpecialtyId());
        parameter.put("cnType", "");
        parameter.put("termType", "");
        parameter.put("errCode", "");

        new CheckComAsyncTask(this, CusfaultBillDetail.class, "系统检验中...", parameter, null,
                "-1", null, false, null, false).execute();
    }

    /**
     * 是否允许回单
     */
    public void checkResult(boolean flag, boolean checkResult, String errorMessage) {
        // Set even when the bill is refused, so that "checked" records that a result has arrived,
        // separately from "allowRevert".
        checked = true;
        allowRevert = checkResult;
        unAllowMsg = errorMessage;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (barText != null) {
            barText.setVisibility(View.GONE);
        }
        // A warning is shown only for a non-empty message. A null or empty message hides the
        // progress views without showing anything.
        if (errorMessage != null && !errorMessage.equals("")) {
            DialogUtil.displayWarn(this, errorMessage, null);
        }
    }
}
