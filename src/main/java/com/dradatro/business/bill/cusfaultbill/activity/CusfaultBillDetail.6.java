package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dradatro.LinkOtherSys.YiFenXiangActivity;
import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.material.activity.MaterialQueryActivity;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for a customer fault bill. It builds the revert, feedback, score, stock-query and
 * link-phone dialogs, and launches external systems through OutSystemBO.
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Most actions dereference detailVO and its nested value objects, so it must be set before
     * they run.
     */
    private CusBillDetailVO detailVO;
    private MenuCreater menuCreater;
    InitRight moduleRight;
    private Map<String, String> tvScMap1;
    private boolean isGqItv;

    Boolean REVERFLAG;
    String subName;
    LinearLayout extendSerLayout;

    private RadioGroup faultCauseRG;
    private EditText totalFeeEt;

    private boolean isShowExtendService;

    private String changeIntentType;

    private String newLinkPhone;

    private ListView extendMatListView;
    private List<Map<String, String>> extendMatList;
    private ExtendMatAdapter extendMatAdapter;

    private String feeInfo;
    /**
     * True until a calculation has been attempted in the current revert dialog. It only selects
     * the warning text.
     */
    private boolean isFirstCaculate;

    public void alertExetendRevertDialog() {
        // Clearing feeInfo and setting isFirstCaculate to true means a fee must be calculated in
        // this dialog before the "yes" branch can revert.
        BillUtil.cleanBillMat();
        feeInfo = "";
        isFirstCaculate = true;
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.bill_cusfaultbill_extend_revert, "回单", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogUtil.displayQuestion(CusfaultBillDetail.this, "系统提示", "您是否确定回单？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A fee is required only when the "yes" fault-cause button is
                                // checked. Any other state reverts directly.
                                if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
                                    // An empty feeInfo blocks the revert. isFirstCaculate picks
                                    // the message: "calculate first" on the first try, otherwise
                                    // "input changed, recalculate".
                                    if (StringUtil4Bill.ifNull(feeInfo)) {
                                        String msg = "录入信息有变更，请重新计算费用！";
                                        if (isFirstCaculate) {
                                            msg = "请先计算费用！";
                                        }
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", msg, false, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {

                                            }
                                        });
                                    } else {
                                        // "是" collects the fee on site through collect(). "否"
                                        // reverts without collecting, through extendRevert().
                                        AlertDialogUtils.displayQuestion(CusfaultBillDetail.this, "系统提示", "用户是否同意现场收费？", "是", "否", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                collect();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                extendRevert();
                                            }
                                        });

                                    }
                                } else {
                                    extendRevert();
                                }
                            }
                        }, null);
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // 取消时若已选材料，提示并清空所选材料
                        String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                        // Session attributes are checked for null before the string test, because
                        // String.valueOf(null) gives "null", which is never empty. The warning
                        // shows only when at least one material string is non-null and non-empty.
                        if (Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr)
                                || Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "取消后所选材料为空!",
                                    false, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            // The materials are cleared only when the warning is
                                            // acknowledged. The dialog below is dismissed either
                                            // way.
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }
                        // The dialogView field is shared with showFeedBack and modifyLinkphone,
                        // and listeners read it when clicked. It must still refer to this dialog,
                        // whose tag holds the Dialog to dismiss.
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }

                });
        extendSerLayout = (LinearLayout) dialogView
                .findViewById(R.id.cusfaultBill$exetend_service_layout);
        extendMatListView = (ListView) dialogView.findViewById(R.id.extend_material_container);
        extendMatAdapter = new ExtendMatAdapter(this, extendMatList);
        extendMatListView.setAdapter(extendMatAdapter);
        // Runs after setAdapter so the adapter's items exist when the height is set.
        BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
        extendMatListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When a row is selected, descendants may take focus so the row's count field can
                // be edited. With nothing selected, the list takes focus before its children
                // again.
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                EditText eText = (EditText) view.findViewById(R.id.extend$list_et_count);
                eText.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }
        });

        faultCauseRG = (RadioGroup) dialogView.findViewById(R.id.exetSerBill$bill_rg_fc_yesno);
        totalFeeEt = (EditText) dialogView.findViewById(R.id.exetSerBill$bill_et_fee_total);

        faultCauseRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                int m = arg0.getCheckedRadioButtonId();

                // Only the yes and no ids change state. Any other checked id leaves the layout and
                // isShowExtendService as they were.
                if (m == R.id.exetSerBill$bill_rb_fc_yes) {
                    extendSerLayout.setVisibility(View.VISIBLE);
                    isShowExtendService = true;
                }
                if (m == R.id.exetSerBill$bill_rb_fc_no) {
                    extendSerLayout.setVisibility(View.GONE);
                    isShowExtendService = false;
                }
            }

        });

        Button button2 = (Button) dialogView.findViewById(R.id.material_button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set before material() runs, so they are already in place during
                // that call.
                changeIntentType = "mat";
                REVERFLAG = true;
                material();
            }
        });

        Button extendOtherFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_other);
        extendOtherFeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOtherExtendFee();
            }
        });

        Button extendCalculateFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_calculate);
        extendCalculateFeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateExtendFee();
            }
        });

        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before camera() runs, so it is already in place during that call.
                changeIntentType = "photo";
                camera();
            }
        });

        Button scoreButton = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_score);
        boolean isShowScoreBtn = false;

        // Created lazily, so an existing InitRight is reused.
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }

        // The right is read back from the shared preference under the same key "CUSBILLSCORE", so
        // this call must come first. The default false hides the score button.
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
        //true:有点评权限 ， false：不可点评
        Boolean scoreRight = GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false);
        //有点评权限且为支撑单时，点评按钮显示
        if (scoreRight && !StringUtil4Bill.ifNull(detailVO.getCusBillVO().getSupportBillId())) {
            isShowScoreBtn = true;
        }

        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }

        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Back is consumed: it finishes
        // when no menu popup exists, otherwise it calls initPopWindow.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (menuCreater._pWin_menu == null)
                finish();
            else
                initPopWindow();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0) {
            // Menu opens the popup but returns false, so the key is not reported as consumed.
            initPopWindow();
        }
        return false;

    }


    // 个人库存查询
    EditText termSerialEt;
    EditText materialIdEt;
    Spinner useWayspin;
    Map<String, String> matRecycleMap;

    /**
     * 个人库存查询
     */
    public void selfStock() {
        View dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.material_dialog_selfquery,
                "个人库存查询", "查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected label is mapped back to its code. An unmapped label gives
                        // null, which is sent as "".
                        String stockType = matRecycleMap.get(useWayspin.getSelectedItem());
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

                        Intent intent = new Intent(CusfaultBillDetail.this,
                                MaterialQueryActivity.class);

                        intent.putExtra("stockType", stockType);
                        intent.putExtra("termSerial", termSerial);
                        intent.putExtra("materialId", materialId);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                });
        // These fields are assigned after the dialog is built. The query listener reads them only
        // when clicked.
        termSerialEt = (EditText) dialogView.findViewById(R.id.material_dialog_et_terminal);
        materialIdEt = (EditText) dialogView.findViewById(R.id.material_dialog_et_materialId);
        useWayspin = (Spinner) dialogView.findViewById(R.id.material_dialog_spinner);
        // A LinkedHashMap keeps insertion order, so the "请选择" placeholder, which maps to "", stays
        // the first spinner entry.
        matRecycleMap = new LinkedHashMap<String, String>();
        matRecycleMap.put("请选择", "");
        matRecycleMap.putAll(MapUtils.array2map(R.array.materia_comsumable,
                "="));
        SpinnerCreater sc1 = new SpinnerCreater(this, useWayspin, matRecycleMap, true);
        useWayspin = sc1.onCreat();
    }

    /**
     * 接单按钮
     */
    public void acceptBill() {
        new acceptBillsAsyTask().execute();
    }

    /**
     * 一起来
     */
    public void yiqilai() {
        String clientPhone = detailVO.getCusBillVO().getUserLinkPhone();
        // A missing phone number, or one of 6 characters or fewer, opens YiFenXiangActivity
        // instead. For example, "12345" opens the share screen, while an 11-digit number launches
        // YIQILAI.
        if (clientPhone == null || clientPhone.length() <= 6) {
            Intent intent = new Intent(this, YiFenXiangActivity.class);
            startActivity(intent);
        } else {
            OutSystemBO outSystemBO = new OutSystemBO();
            String systemCode = "YIQILAI";
            Map<String, String> paramterMap = new HashMap<String, String>();
            paramterMap.put("appSign", "report");
            // userId and userPhone both carry the current user's mobile number.
            paramterMap.put("userId", Session.currUserVO.mobilePhone);//一起来登陆用户，为当前用户登陆的电话号码
            paramterMap.put("userName", Session.currUserVO.userName);
            paramterMap.put("zduserName", Session.currUserVO.loginName);
            paramterMap.put("userCityId", NativeNetCodeUtils.naId2CityId(Session.currUserVO.nativeNetId));
            paramterMap.put("userPhone", Session.currUserVO.mobilePhone);//当前登录用户的手机号码
            paramterMap.put("clientPhone", clientPhone);  //客户号码
            outSystemBO.startApk(CusfaultBillDetail.this, systemCode, paramterMap, -1);
        }
    }

    /**
     * 维修单反馈
     */
    public void feedback2() {
        OutSystemBO outSystemBO = new OutSystemBO();
        String systemCode = "WXZWJX";

        // A null or empty subName falls back to the installation address.
        if (subName == null || subName.equals("")) {
            subName = detailVO.getUserInfVO().getInstallAddr();
        }
        Map<String, String> paramterMap = new HashMap<String, String>();
        paramterMap.put("loginName", Session.currUserVO.loginName);     //登录名
        paramterMap.put("workType", "维修");       //工作类型
        paramterMap.put("billSn", detailVO.getCusBillVO().getBillSn());           //工单号
        paramterMap.put("specialtyName", detailVO.getCusBillVO().getSpecialtyIdLabel());     // 专业名称
        paramterMap.put("subName", subName);     //片区
        paramterMap.put("serviceNo", detailVO.getCusBillVO().getDealCode());       //业务号码
        paramterMap.put("linkPhone", detailVO.getCusBillVO().getUserLinkPhone());      //客户联系电话
        paramterMap.put("instAddr", detailVO.getUserInfVO().getInstallAddr());       //装机地址
        paramterMap.put("bandAccount", detailVO.getCusBillVO().getNetAccount());       //宽带帐号
        // The password is always sent empty.
        paramterMap.put("bandAccPwd", "");       //宽带帐号密码
        paramterMap.put("userId", Session.currUserVO.userId);
        paramterMap.put("userName", Session.currUserVO.userName);
        outSystemBO.startApk(CusfaultBillDetail.this, systemCode, paramterMap, -1);
    }


    /**
     * 故障单测试
     */
    public void detection() {
        Intent intent = new Intent(this, CheckListActivity.class);
        intent.putExtra("specialtyIdLabel", detailVO.getCusBillVO().getSpecialtyIdLabel());//专业名称
        intent.putExtra("specialtyId", detailVO.getCusBillVO().getSpecialtyId());
        intent.putExtra("causeLabel", detailVO.getCusBillVO().getCreateCauseLabel());
        intent.putExtra("dealCode", detailVO.getCusBillVO().getDealCode());//用户业务号码
        intent.putExtra("lineType", detailVO.getLineInfoVO().getAccessType());//线路类型

        intent.putExtra("accessType", detailVO.getLineInfoVO().getAccessType());
        intent.putExtra("billId", detailVO.getCusBillVO().getBillSn());//工单号
        intent.putExtra("termType", detailVO.getLineInfoVO().getTermType());//终端类型

        //投诉原因
        intent.putExtra("netAccount", detailVO.getCusBillVO().getNetAccount());
        intent.putExtra("complaintCause", detailVO.getCusBillVO().getCreateCause());

        //接入方式
        String accessMode = detailVO.getUserInfVO().getImsFlag();
        // Only an ImsFlag of "Y" or "1" marks IMS access. Null or any other value sends "".
        if (accessMode != null && (accessMode.equals("Y") || accessMode.equals("1"))) {
            intent.putExtra("accessMode", "IMS");
        } else {
            intent.putExtra("accessMode", "");
        }
        intent.putExtra("termType", detailVO.getLineInfoVO().getTermType());
        startActivity(intent);
    }

    /**
     * 回单
     */
    public void revertBill() {
        new faultCauseAsyTask().execute(Session.currUserVO.loginName);
        // The TV vendor dictionary is loaded only when isGqItv is set.
        if (isGqItv) {
            tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR", "");
        }
    }


    /**
     * 反馈
     */
    private Spinner spin;
    Spinner sp_orderCode;
    String selectResult;
    HashMap<String, String> spinMap;

    public void feedback() {
        // The last argument tags the request as feedback. score() uses "SCORE" with the comment
        // dictionary.
        new GetDictionaryItemAsyncTask(CusfaultBillDetail.this, "IDD_SA_FEEDBACK_TYPE", "",
                "获取反馈原因失败", "FEEDBACK").execute();

    }

    /**
     * 点评
     */
    public void score() {
        new GetDictionaryItemAsyncTask(CusfaultBillDetail.this, "IDD_SA_COMMENT_TYPE", "",
                "获取点评项失败", "SCORE").execute();
    }

    /**
     * One field serves several dialogs. Opening one replaces the reference used by another's
     * listeners.
     */
    private View dialogView;
    private View scoreDialogView;

    private void showFeedBack() {
        dialogView = AlertDialogUtils.alertTextDialog(
                this, R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        EditText remarkEt = (EditText) dialogView
                                .findViewById(R.id.cusfaultBill$feedback_et_controlInfo);
                        String remark = remarkEt.getText().toString();
                        // An empty remark shows a warning, and dismiss is called only on the valid
                        // path. Feedback is then sent with the current selectResult.
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this,
                                    "系统消息", "备注不能为空", false,
                                    null);
                        } else {
                            cusTomDialog.dismiss();
                            new feedbackBillsAsyTask().execute(selectResult, remark);
                        }
                    }

                });

        spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
        SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
        sp_orderCode = sc2.onCreat();
        sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // selectResult holds the code mapped from the chosen label. It is shared with the
                // score dialog, so the last spinner used sets it.
                selectResult = spinMap.get(sp_orderCode.getItemAtPosition(arg2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * 展示点评信息
     */
    public void showScore() {
        spinMap = spinMap;
        scoreDialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_score, "支撑单点评", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();
                EditText remarkEt = (EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark);
                String remark = remarkEt.getText().toString();
                // An empty remark is rejected. Otherwise the dialog is dismissed and the score is
                // sent with the selected code.
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "备注不能为空", false, null).show();
                } else {
                    cusTomDialog.dismiss();
                    new scoreBillsAsyTask().execute(selectResult, remark);
                }
            }
        });
        spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
        SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
        sp_orderCode = sc2.onCreat();
        sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Stores the code for the chosen label, as in the feedback dialog.
                selectResult = spinMap.get(sp_orderCode.getItemAtPosition(arg2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * 修改联系电话
     */
    public void modifyLinkphone() {
        dialogView = AlertDialogUtils.alertTextDialog(
                this, R.layout.billdetail_modify_linkphone, "修改联系电话", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        EditText phoneNumEt = (EditText) dialogView.findViewById(R.id.bill$linkphone_et_phonenum);
                        String phoneNum = phoneNumEt.getText().toString();
                        EditText remarkEt = (EditText) dialogView.findViewById(R.id.bill$linkphone_et_remark);
                        String remark = remarkEt.getText().toString();
                        if (TextUtils.isEmpty(phoneNum)) {
                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "联系电话不能为空", false, null);
                        } else {
                            //将输入的电话中的逗号转换成分号
                            phoneNum = phoneNum.replaceAll(",", ";");
                            newLinkPhone = phoneNum;
                            //进行电话格式验证
                            String[] teles = phoneNum.split(";");
                            if (checkTelephone(teles)) {
                                // An empty remark is sent as "".
                                if (TextUtils.isEmpty(remark)) {
                                    remark = "";
                                }
                                cusTomDialog.dismiss();
                                new modifyLinkphoneAsyTask().execute(phoneNum, remark);
                            } else {
                                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "您输入的号码格式不正确，请重新输入！", false, null);
                            }
                        }
                    }

                });
    }
}
