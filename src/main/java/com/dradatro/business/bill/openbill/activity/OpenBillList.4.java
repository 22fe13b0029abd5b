package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.openbill.bo.ItmsCompleteAsyTask;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener,
        View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

    Spinner accessType;
    private CheckBox allBox;
    private TextView barText;
    String downRatePar;
    String ftthResult;
    Spinner ftthcoverType;
    String fttxLinkResult;
    Spinner fttxlinkType;
    private String isHdTv;
    private String isLine;
    InitRight moduleRight;
    private PicPathAdapter picAdapter;
    ProgressBar proBar;
    private ProgressBar progressBar;
    String rateResult;
    String selectResult;
    HashMap<String, String> spinMap;
    private String taskIds;
    private Spinner tvSpin1;
    private Spinner tvSpin2;
    String upRate;
    String upRatePar;
    TextView workLightMes;
    Button workedLightbtn;
    List<InstallBillVO> openBillList;
    ArrayList<InstallBillVO> sub_list;
    OpenBillListdapter openBillListdapter;
    InstallBillVO installBillVO;
    InstallBillVO installBillVO4Check;
    private View dialogView;
    public int length;
    private List<String> billIdList;
    private LinearLayout relateBillList;
    Map<String, String> ftthSpinMap;
    Map<String, String> fttxSpinMap;
    Boolean accessTypeRight;
    Boolean REVERFLAG;
    private RadioGroup tvGqYn;
    private EditText tvGqYnEdt;
    private TextView tvGqYnTtVw;
    private RadioGroup tvIsLineYn;
    private EditText tvIsLineEdt;
    private TextView tvIsLineTtVw;
    private RadioGroup tvOutGqYn;
    private TextView tvOutGqTtVw;
    private EditText tvOutGqEdt;
    private String isHdstb;
    private boolean isGqItv;
    private Map<String, String> tvScMap1;
    private Map<String, String> tvOutMap;
    private Map<String, Map<String, String>> tvScMap2;
    LinearLayout itvLayout;
    private Spinner tvOutSpin1;
    boolean checked;
    boolean allowRevert;
    String unAllowMsg;
    ArrayList<PhotoInfoVO> photoInfoList;
    private String changeIntentType;
    boolean needGs;
    boolean needRate;
    String gsResult;
    String gsResult2;
    String gsCheckNum;
    String gsCheckNetNum;
    String rateCheckNum;
    String rateCheckNetNum;
    String downRate;
    ProgressBar rateProBar;
    TextView adslRateValue;
    Button adslRateBtn;
    boolean powerOpen;

    /**
     * 回单
     */
    private void showReverDialog(final int position, final String taskList) {
        // Builds and shows the revert dialog for openBillList[position]. taskList holds extra
        // comma-separated task ids added after this bill's own task id. The fields below are reset
        // for each dialog.
        unAllowMsg = null;
        checked = false;// 默认检验未成功,不能回单!!
        allowRevert = true;
        installBillVO = openBillList.get(position);

        // Materials left from an earlier dialog are cleared before this one starts collecting.
        BillUtil.cleanBillMat();//清除材料
        dialogView = AlertDialogUtils.alertTextDialog(OpenBillList.this,
                R.layout.bill_openbill_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {

                    RadioGroup hdmiYn = null;
                    RadioGroup iskdYn = null;
                    String isTvHdmi;
                    String isTvBreak;
                    String tvVendor;
                    String tvModel;
                    String tvOut = null;

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (needGs) {
                            if (proBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(OpenBillList.this, "光衰检测还未结束请稍后在试", null);
                                return;
                            }
                            String checkLightStr = workLightMes.getText().toString();
                            // Without power-on, a light message that contains the not-found text
                            // blocks the revert at once, before the force switch is read.
                            if (!powerOpen && checkLightStr != null && checkLightStr.indexOf("未查询到值") > -1) {
                                DialogUtil.displayWarn(OpenBillList.this, "光衰检测不通过,请确认终端处于开机状态!", null);
                                return;
                            }
                            // A null or blank light value becomes the not-found text. The force
                            // switch check and the remark then see that text instead of an empty
                            // value.
                            if ((gsResult == null) || "".equals(gsResult.trim())) {
                                gsResult = "未查询到值";
                            }
                            // The switch defaults to "N" when the session attribute is absent.
                            // Only "Y" turns a missing light value into a block. Any other value
                            // lets it through.
                            String switchForce = "N";
                            Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                            if (switchForceObj != null) {
                                switchForce = switchForceObj.toString();
                            }
                            if ("未查询到值".equals(gsResult)) {//获取不到光衰值
                                if ("Y".equals(switchForce)) {
                                    DialogUtil.displayWarn(OpenBillList.this, "光衰检测不通过,请确认终端处于开机状态!", null);
                                    return;
                                }
                            } else {
                                try {
                                    double d = Double.parseDouble(gsResult);
                                    // Blocks only when the downstream value is from 28 up to but
                                    // not including 60. For example, 27.9 passes, 28 and 59.9
                                    // block, and 60 or more passes this check.
                                    if (60 > d && d >= 28) {
                                        DialogUtil.displayWarn(OpenBillList.this, "下行光衰值大于28,不允许回单!", null);
                                        return;
                                    }
                                    // The upstream value blocks from 28 upward with no upper
                                    // bound. If either value is null or not numeric, the parse
                                    // throws and the catch ends both checks without blocking.
                                    double d2 = Double.parseDouble(gsResult2);
                                    if (d2 >= 28) {
                                        DialogUtil.displayWarn(OpenBillList.this, "上行光衰值大于28,不允许回单!", null);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        if (needRate) {

                            if (rateProBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(OpenBillList.this, "在线测速还未结束请稍后在试!", null);
                                return;
                            }
                            // A null rate result passes. The one text "用户不在表里" also passes. Any
                            // other non-null text is shown as the warning and blocks the revert.
                            if (rateResult != null && !rateResult.equals("用户不在表里")) {
                                DialogUtil.displayWarn(OpenBillList.this, rateResult, null);
                                return;
                            }
                        }
                        // A revert check that is still running blocks confirmation, with a
                        // warning.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            DialogUtil.displayWarn(OpenBillList.this, "回单校验进行中请稍后再试!", null);
                        } else {
                            // checked starts false for every dialog. Only a completed revert
                            // check, or the no-check branch below, sets it true.
                            if (!checked) {
                                DialogUtil.displayWarn(OpenBillList.this, "回单前请先进行回单检验再回单！", null);
                            } else {
                                Object obj = Session.getSession().getAttribute("revertcheck");
                                // Only a "revertcheck" value of exactly "open2" makes a failed
                                // check (allowRevert false) block the revert. With any other
                                // value, a check that has run lets the revert through.
                                if (allowRevert
                                        || !(obj != null && String.valueOf(obj).equals("open2"))) {
                                    DialogUtil.displayQuestion(OpenBillList.this, "系统提示", "您是否确定回单？",
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    List<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
                                                    OpenRevertBillArgsVO argsVO = new OpenRevertBillArgsVO();
                                                    // The radio groups are looked up again from
                                                    // dialogView, so the answers are read from the
                                                    // dialog being confirmed.
                                                    if (isGqItv == true) {
                                                        tvGqYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$tv_gq_yesno);
                                                        tvOutGqYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$jdh_gq_yesno);
                                                        hdmiYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$hdmi_insert);
                                                        iskdYn = (RadioGroup) dialogView
                                                                .findViewById(R.id.openBill$have_kadun_yesno);
                                                        isTvHdmi = hdmiYn.getCheckedRadioButtonId() == R.id.openBill$hdmi_insert_yes ? "Y"
                                                                : "N";

                                                        isTvBreak = iskdYn.getCheckedRadioButtonId() == R.id.openBill$have_kadun_yes ? "Y"
                                                                : "N";

                                                        String test1 = tvSpin1
                                                                .getSelectedItem()
                                                                .toString();
                                                        String test3 = tvSpin2
                                                                .getSelectedItem()
                                                                .toString();
                                                        String test4 = tvOutSpin1
                                                                .getSelectedItem()
                                                                .toString();
                                                        tvOut = tvOutMap.get(test4);
                                                        // The placeholder entry stops the confirm step with
                                                        // a warning, and nothing is submitted.
                                                        if (test1.equals("请选择")) {
                                                            DialogUtil
                                                                    .displayWarning(
                                                                            OpenBillList.this,
                                                                            "系统消息",
                                                                            "视频输出制式不能为空",
                                                                            false,
                                                                            null);
                                                            return;
                                                        } else {
                                                            tvVendor = tvScMap1
                                                                    .get(tvSpin1
                                                                            .getSelectedItem()
                                                                            .toString());
                                                        }
                                                        // The model map is keyed by vendor code, not by
                                                        // display text. A model missing from that vendor's
                                                        // map is sent as an empty string.
                                                        tvModel = tvScMap2
                                                                .get(tvScMap1
                                                                        .get(tvSpin1
                                                                                .getSelectedItem()
                                                                                .toString())).get(test3);
                                                        if (tvModel == null) {
                                                            tvModel = "";
                                                        }
                                                        // A cause text is sent only for an explicit "N"
                                                        // answer. A null or empty answer sends no cause.
                                                        if (isHdstb != null && !"".equals(isHdstb)) {
                                                            if ("N".equals(isHdstb)) {
                                                                argsVO.setHdstbCause(tvOutGqEdt.getText().toString());
                                                            }
                                                        }
                                                        if (isLine != null && !"".equals(isLine)) {
                                                            if ("N".equals(isLine)) {
                                                                argsVO.setLineCause(tvIsLineEdt.getText().toString());
                                                            }
                                                        }
                                                        if (isHdTv != null && !"".equals(isHdTv)) {
                                                            if ("N".equals(isHdTv)) {
                                                                argsVO.setTvCause(tvGqYnEdt.getText().toString());
                                                            }
                                                        }
                                                        argsVO.setIsLine(isLine);
                                                        argsVO.setIsHdTv(isHdTv);
                                                        argsVO.setIsTvHdmi(isTvHdmi);
                                                        argsVO.setIsTvBreak(isTvBreak);
                                                        argsVO.setTvVendor(tvVendor);
                                                        argsVO.setTvModel(tvModel);
                                                        argsVO.setIsHdstb(isHdstb);
                                                        argsVO.setTvOut(tvOut);
                                                    } else {
                                                        argsVO.setIsHdTv("");
                                                        argsVO.setIsTvHdmi("");
                                                        argsVO.setIsTvBreak("");
                                                        argsVO.setTvVendor("");
                                                        argsVO.setTvModel("");
                                                        argsVO.setIsHdstb("");
                                                        argsVO.setTvOut("");
                                                    }
                                                    //回单人
                                                    StringBuffer taskIdStr = new StringBuffer();

                                                    taskIdStr.append(installBillVO.getTaskId()).append(",");
                                                    argsVO.setOperateWay("PDA");
                                                    argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                                    argsVO.setLoginName(Session.currUserVO.loginName);
                                                    argsVO.setServiceNo(installBillVO
                                                            .getServiceNo());
                                                    argsVO.setNativeNetId(Session.currUserVO.nativeNetId);
                                                    argsVO.setIsNormalRevert("Y");
                                                    String remark = ((EditText) dialogView
                                                            .findViewById(R.id.openBill$revert_et_remark))
                                                            .getText().toString();
                                                    argsVO.setAccessType(selectResult);

                                                    /*不为空进行设置*/
                                                    if (fttxLinkResult != null) {
                                                        argsVO.setContinueType(fttxLinkResult);
                                                    }
                                                    if (ftthResult != null) {
                                                        argsVO.setCoverType(ftthResult);
                                                    }

                                                    // An empty remark keeps the revert dialog open and
                                                    // sends nothing. The dialog is dismissed only on the
                                                    // submit path.
                                                    if (TextUtils.isEmpty(remark)) {
                                                        DialogUtil
                                                                .displayWarning(
                                                                        OpenBillList.this,
                                                                        "系统消息",
                                                                        "备注不能为空",
                                                                        false,
                                                                        null);
                                                    } else {
                                                        // 光衰和测速结果写入备注
                                                        if (needGs) {
                                                            // Light values are added after the user's remark.
                                                            // For example, "ok" with 18.5 and 2.1 gives
                                                            // "ok;下行光衰:18.5,上行光衰:2.1".
                                                            remark += ";下行光衰:" + gsResult + ",上行光衰:" + gsResult2;
                                                        }
                                                        if (needRate) {
                                                            if (rateResult != null && rateResult.equals("用户不在表里")) {
                                                                remark += ";在线测速：用户不在表里";
                                                            } else {
                                                                // The rate part has no leading separator of its own.
                                                                // It follows the remark, or the light part,
                                                                // directly.
                                                                remark += "上行要求/测速速率:" + upRatePar + "/" + upRate + "kb,下行要求/测速速率:" + downRatePar + "/" + downRate + "kb";
                                                            }
                                                        }
                                                        argsVO.setRemark(remark);
                                                        // String.valueOf turns a missing attribute into the
                                                        // text "null". So each value is used only after the
                                                        // attribute itself is tested against null.
                                                        String materialStr2 = String.valueOf(Session
                                                                .getSession().getAttribute(
                                                                        "materialStr2"));
                                                        String materialStr = String.valueOf(Session
                                                                .getSession().getAttribute(
                                                                        "materialStr"));
                                                        StringBuffer materialStrs = new StringBuffer();
                                                        if (Session.getSession()
                                                                .getAttribute("materialStr2") != null
                                                                && !materialStr2.equals("")) {
                                                            materialStrs.append(materialStr2);
                                                        }
                                                        if (Session.getSession()
                                                                .getAttribute("materialStr") != null
                                                                && !materialStr.equals("")) {
                                                            // The two material lists are joined with ";" unless
                                                            // the first already ends with one. For example, "A"
                                                            // and "B" give "A;B", "A;" and "B" also give "A;B",
                                                            // and a missing first value gives just "B".
                                                            if (materialStrs.length() > 0
                                                                    && !materialStrs.toString().endsWith(";")) {
                                                                materialStrs
                                                                        .append(";")
                                                                        .append(materialStr);
                                                            } else {
                                                                materialStrs
                                                                        .append(materialStr);
                                                            }
                                                        }
                                                        argsVO.setMaterial(materialStrs.toString());
                                                        // Materials are cleared only after they are copied
                                                        // into the args, so the submitted string keeps them.
                                                        BillUtil.cleanBillMat();//清除材料
                                                        // The current task id comes first, then the related
                                                        // ids. For example, "T1" with taskList "T2,T3" gives
                                                        // "T1,T2,T3". A null taskList leaves "T1".
                                                        String taskIds = installBillVO.getTaskId();
                                                        if (taskList != null) {
                                                            taskIds += "," + taskList;
                                                        }
                                                        argsVO.setTaskId(taskIds);

                                                        revertBillList.add(argsVO);
                                                        Dialog cusTomDialog = (Dialog) dialogView
                                                                .getTag();
                                                        cusTomDialog.dismiss();
                                                        // The revert submission and the ITMS completion
                                                        // start together, and neither waits for the other.
                                                        // The related-bill list is cleared straight after.
                                                        new revertBillsAsyTask()
                                                                .execute(revertBillList);

                                                        new ItmsCompleteAsyTask(taskIdStr.toString(), OpenBillList.this, false).execute();
                                                        sub_list.clear();
                                                    }

                                                }
                                            }, null);
                                } else {
                                    DialogUtil.displayWarn(OpenBillList.this,
                                            "回单检验不通过不允许回单:" + unAllowMsg,
                                            null);
                                }
                            }
                        }
                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String materialStr = String.valueOf(Session
                                .getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session
                                .getSession().getAttribute("materialStr2"));
                        // The warning appears only when either material attribute is present and
                        // non-empty. Materials are cleared only if the user confirms that warning.
                        if ((Session.getSession()
                                .getAttribute("materialStr") != null && !""
                                .equals(materialStr))
                                || (Session.getSession().getAttribute(
                                "materialStr2") != null && !""
                                .equals(materialStr2))) {
                            DialogUtil.displayWarning(OpenBillList.this,
                                    "系统消息", "取消后所选材料为空!", false,
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            BillUtil.cleanBillMat();//清除材料
                                        }
                                    });
                        }
                        // The dialog is read back from the view's tag, and it closes whether or
                        // not materials were present.
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });

        // 回单检验
        progressBar = (ProgressBar) dialogView
                .findViewById(R.id.openBill$progressBar);
        barText = (TextView) dialogView.findViewById(R.id.openBill$progressBar_text);
        Button checkBtn = (Button) dialogView
                .findViewById(R.id.openBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running check shows the progress bar, so a second tap is ignored until it is
                // hidden again.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();// 回单检验
                }
            }
        });
        Object obj = Session.getSession().getAttribute("revertcheck");
        // The specialty setting is looked up by specialty id, then by "id|net". A "id-net" entry
        // turns it off. For example, with specialty "X" and net "N", the keys tried are "X" then
        // "X|N", and an "X-N" entry sets it to null.
        Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId);
        }
        if (BillUtil.checkBusMap.get(installBillVO.getSpecialtyId() + "-"
                + Session.currUserVO.nativeNetId) != null) {
            obj2 = null;
        }
        // The check button stays in use only when "revertcheck" contains "open" and the specialty
        // setting equals "open". In every other case, a bill with no installBillVO4Check skips the
        // check and counts as passed.
        if (obj == null
                || (!(obj != null && String.valueOf(obj).indexOf("open") > -1) || (obj2 == null
                || !(obj2 != null && String.valueOf(obj2).equals("open"))))) {
            // When no check is needed, checked and allowRevert are preset to true, so confirming
            // goes straight to the question dialog.
            if (installBillVO4Check == null) {
                checkBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                barText.setVisibility(View.GONE);
                checked = true;// 默认检验通过,能回单!!
                allowRevert = true;

            } else {

                checkBtn.setVisibility(View.VISIBLE);
                barText.setVisibility(View.VISIBLE);

            }

        } else {
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        }
        // The related-bill area is hidden when there is no list, or when the only entry is this
        // same bill.
        if (sub_list == null || (sub_list.size() == 1 && sub_list.get(0).getBillId().equals(openBillList.get(position).getBillId()))) {
            dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
        }
        if ("Y".equals(openBillList.get(position).getIsReleate())) {
            relateBillList = (LinearLayout) dialogView.findViewById(R.id.relate_bills);
            if (sub_list.size() > 0) {
                for (InstallBillVO iVO : sub_list) {
                    billIdList = new ArrayList<String>();
                    billIdList.add(iVO.getBillId());
                    // The bill being reverted gets no checkbox. Only the other related bills are
                    // listed.
                    if (!installBillVO.getBillId().equals(iVO.getBillId())) {
                        CheckBox ch = new CheckBox(OpenBillList.this);
                        // Checking every box turns select-all on, and clearing every box turns it
                        // off. A partial selection leaves select-all as it was.
                        ch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int count = relateBillList.getChildCount();
                                int selectCount = 0;
                                for (int i = 0; i < count; i++) {
                                    // Every child of relateBillList is assumed to be a CheckBox,
                                    // because only checkboxes are added to it here.
                                    if (((CheckBox) relateBillList.getChildAt(i)).isChecked()) {
                                        selectCount++;
                                    }
                                }
                                if (selectCount == count) {
                                    allBox.setChecked(true);
                                }
                                if (selectCount == 0) {
                                    allBox.setChecked(false);
                                }
                            }
                        });
                        ch.setText("关联单业务号码:" + iVO.getServiceNo());
                        relateBillList.addView(ch, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                    }

                }
            } else {
                dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
            }
        } else {
            dialogView.findViewById(R.id.linear_operation).setVisibility(View.GONE);
        }
        allBox = (CheckBox) dialogView.findViewById(R.id.select_all);

        // Setting allBox from a child's listener also fires this, but it sets every child to the
        // state they already share.
        allBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (allBox.isChecked()) {
                    int count = relateBillList.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((CheckBox) relateBillList.getChildAt(i)).setChecked(true);
                    }
                } else {
                    int count = relateBillList.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((CheckBox) relateBillList.getChildAt(i)).setChecked(false);
                    }
                }
            }
        });
        final Button hiddenBtn = (Button) dialogView.findViewById(R.id.hidden_all);
        hiddenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mode is read from the button text, so the two texts must stay
                // different.
                if (hiddenBtn.getText().toString().equals(getResources().getString(R.string.hidden_relate_bill))) {
                    for (int j = 0; j < relateBillList.getChildCount(); j++) {
                        relateBillList.getChildAt(j).setVisibility(View.GONE);
                    }
                    hiddenBtn.setText("显示所有关联工单");
                } else {
                    for (int j = 0; j < relateBillList.getChildCount(); j++) {
                        relateBillList.getChildAt(j).setVisibility(View.VISIBLE);
                    }
                    hiddenBtn.setText(R.string.hidden_relate_bill);
                }

            }
        });

        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.GridView_toolbar);


        toolbarGrid.setNumColumns(3); // 设置每行列数
        toolbarGrid.setGravity(Gravity.LEFT); // 左对齐
        toolbarGrid.setHorizontalSpacing(10); // 水平间隔

        // The photo grid is shown only when photo info exists. Item taps go to this activity's
        // item-click handler.
        if (photoInfoList != null && photoInfoList.size() != 0) {
            picAdapter = getPicAdapter(installBillVO.getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        } else {
            toolbarGrid.setVisibility(View.GONE);
        }


        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto_openbill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changeIntentType = "photo";
                String billId = installBillVO.getBillId();
                String taskId = installBillVO.getTaskId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                // With no stored phone number, the SIM subscriber id is used instead.
                // TelephonyManager may return null for it.
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String imsi = tm.getSubscriberId();
                    operateMachineIp = imsi;
                }
                //返回组Id
                String groupId = installBillVO.getGroupId();
                // changeIntentType records which screen was opened, so the result can be routed
                // when the activity resumes.
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp, groupId, null);
            }
        });

        if (isGqItv == true) {


            // 电视是否高清
            tvGqYn = (RadioGroup) dialogView.findViewById(R.id.openBill$tv_gq_yesno);
            tvGqYnTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_tv_causeremark);
            tvGqYnEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_tv_cause);
            tvGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$tv_gq_yes) {
                        isHdTv = "Y";
                        tvGqYnTtVw.setVisibility(View.GONE);
                        tvGqYnEdt.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$tv_gq_no) {
                        isHdTv = "N";
                        tvGqYnTtVw.setVisibility(View.VISIBLE);
                        tvGqYnEdt.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 机顶盒是否高清
            tvOutGqYn = (RadioGroup) dialogView.findViewById(R.id.openBill$jdh_gq_yesno);
            tvOutGqTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_hdstb_causeremark);
            tvOutGqEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_hdstb_cause);
            tvOutGqYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$jdh_gq_yes) {
                        isHdstb = "Y";
                        tvOutGqTtVw.setVisibility(View.GONE);
                        tvOutGqEdt.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$jdh_gq_no) {
                        isHdstb = "N";
                        tvOutGqTtVw.setVisibility(View.VISIBLE);
                        tvOutGqEdt.setVisibility(View.VISIBLE);
                    }
                }
            });
            tvIsLineYn = (RadioGroup) dialogView.findViewById(R.id.openBill$lx_gq_yesno);
            tvIsLineTtVw = (TextView) dialogView.findViewById(R.id.openBill$revert_line_causeremark);
            tvIsLineEdt = (EditText) dialogView.findViewById(R.id.openBill$revert_line_cause);
            tvIsLineYn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    if (m == R.id.openBill$lx_gq_yes) {
                        isLine = "Y";
                        tvIsLineEdt.setVisibility(View.GONE);
                        tvIsLineTtVw.setVisibility(View.GONE);
                    }
                    if (m == R.id.openBill$lx_gq_no) {
                        isLine = "N";
                        tvIsLineEdt.setVisibility(View.VISIBLE);
                        tvIsLineTtVw.setVisibility(View.VISIBLE);
                    }
                }
            });
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.openBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            // 视频输出制式
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.openBill$tv_vender);
            SpinnerCreater tvSc = new SpinnerCreater(OpenBillList.this,
                    tvSpin1, tvScMap1, true);

            tvOutSpin1 = (Spinner) dialogView.findViewById(R.id.openBill$tv_Out);
            tvOutSpin1 = new SpinnerCreater(OpenBillList.this, tvOutSpin1, tvOutMap, true).onCreat2();
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.openBill$tv_model);
            // The listener reads the tvSpin1 field when it runs, not the reference held at this
            // point. The model spinner is rebuilt for each vendor choice.
            tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    // The placeholder vendor gets a one-entry model list that maps to an empty
                    // code.
                    if (tvSpin1.getSelectedItem().toString()
                            .equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 = new SpinnerCreater(
                                OpenBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        Map<String, String> tempMap = tvScMap2
                                .get(tvScMap1.get(tvSpin1.getSelectedItem()
                                        .toString()));
                        SpinnerCreater tvSc2 = new SpinnerCreater(
                                OpenBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // The vendor spinner is filled after its listener is attached, so the first selection
            // already fills the model spinner.
            tvSpin1 = tvSc.onCreat2();


        }
        // 回单使用材料
        Button button = (Button) dialogView.findViewById(R.id.material_openbilllist_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String workType = installBillVO.getWorkType();
                // Marks that the material screen was opened from the revert dialog.
                REVERFLAG = true;
                changeIntentType = "mat";
                material(workType);
            }
        });

        // 扩展业务按钮
        Button exetendButton = (Button) dialogView.findViewById(R.id.exetend_service_button);

        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        // The permission lookup is read back through the preference key passed as the third
        // argument, "OPENBILLEXETEND".
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_EXETEND", "OPENBILLEXETEND");

        // The extend button needs both the permission and a non-blank customer id.
        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLEXETEND", false)) && installBillVO.getCustId() != null
                && !"".equals(installBillVO.getCustId().trim())) {

            exetendButton.setVisibility(View.VISIBLE);
        } else {
            exetendButton.setVisibility(View.GONE);
        }

        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                Intent intent = new Intent(OpenBillList.this, ExetendServiceBillList.class);
                intent.putExtra("billId", installBillVO.getBillId());
                intent.putExtra("taskId", installBillVO.getTaskId());
                intent.putExtra("custId", installBillVO.getCustId());
                intent.putExtra("businessId", "0002555");
                Bundle bundle = new Bundle();
                BillInfoVO billInfoVO = new BillInfoVO();
                billInfoVO.setServiceNo(installBillVO.getServiceNo());
                billInfoVO.setBandAccount(installBillVO.getNetAccount());
                // An empty Task is passed because the extend screen expects a task object in the
                // bundle.
                Task localTask = new Task();
                bundle.putSerializable("OPENBILLVO", billInfoVO);
                bundle.putSerializable("OPENTASKVO", localTask);

                intent.putExtra("OPENBUNDLE", bundle);
                startActivity(intent);
            }
        });

        // 结转方式
        accessType = (Spinner) dialogView.findViewById(R.id.openBill$revert_sp_bill_accessTyper);
        SpinnerCreater tsc = new SpinnerCreater(this, accessType, spinMap, true);
        accessType = tsc.onCreat();
        accessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Stores the code mapped to the selected display text, not the text itself.
                selectResult = spinMap.get(accessType.getItemAtPosition((int) arg2));
            }
        });


        // 光纤分配(PON端口)
        LinearLayout ponLinearlayout = (LinearLayout) dialogView
                .findViewById(R.id.openBill$pon_linearlayout);

        // The PON area is shown only when the bill has a non-empty broadband access type.
        if (installBillVO.getBrandAccessType() != null
                && !installBillVO.getBrandAccessType().equals("")) {
            ponLinearlayout.setVisibility(View.VISIBLE);
        } else {
            ponLinearlayout.setVisibility(View.GONE);
        }


        // 覆盖类型
        ftthcoverType = (Spinner) dialogView
                .findViewById(R.id.openBill$revert_sp_bill_ftthcoverType);
        // Without a cover type map the spinner is left unfilled, and ftthResult stays as it was.
        if (ftthSpinMap != null) {
            tsc = new SpinnerCreater(this, ftthcoverType, ftthSpinMap, true);
            ftthcoverType = tsc.onCreat();
            ftthcoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                           long arg3) {
                    ftthResult = ftthSpinMap.get(ftthcoverType
                            .getItemAtPosition((int) arg2));
                }
            });
        }
        // 连续方式
        fttxlinkType = (Spinner) dialogView
                .findViewById(R.id.openBill$revert_sp_bill_fttxlinkType);
        if (fttxSpinMap != null) {
            tsc = new SpinnerCreater(this, fttxlinkType, fttxSpinMap, true);
            fttxlinkType = tsc.onCreat();
            // Preselects the second entry when the map has more than one.
            if (fttxSpinMap.size() > 1) {
                fttxlinkType.setSelection(1);
            }
            fttxlinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                           long arg3) {
                    fttxLinkResult = fttxSpinMap.get(fttxlinkType
                            .getItemAtPosition((int) arg2));
                }
            });

        }
        // 结转方式
        if (!accessTypeRight) {
            (dialogView.findViewById(R.id.accessTypeLayout))
                    .setVisibility(View.GONE);
        }
        // 光衰检测
        LinearLayout lightCheckLayout = (LinearLayout) dialogView.findViewById(R.id.openComBill$workflow_worked_lightCheck);
        if (needGs) {
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.openComBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.openComBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.openComBill$worked_light_btn);
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Old results are cleared before a rerun, so submit cannot pass on values from
                    // an earlier run. Submit is also blocked while proBar is visible.
                    gsResult = null;
                    gsResult2 = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    new OpenBillWorkFlowLightAsyncTask(OpenBillList.this, gsCheckNum,
                            proBar, workLightMes, false, OpenBillList.class, gsCheckNetNum, null).execute();
                }
            });
            // The light check runs once automatically when the dialog opens.
            gsResult = null;
            gsResult2 = null;
            new OpenBillWorkFlowLightAsyncTask(OpenBillList.this, gsCheckNum, proBar, workLightMes,
                    false, OpenBillList.class, gsCheckNetNum, null).execute();
        } else {
            lightCheckLayout.setVisibility(View.GONE);
        }
        //测速
        LinearLayout rateCheckLayout = (LinearLayout) dialogView.findViewById(R.id.openComBill$adsl_rate_check);
        if (needRate) {
            rateCheckLayout.setVisibility(View.VISIBLE);
            rateProBar = (ProgressBar) dialogView.findViewById(R.id.openComBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.openComBill$adsl_rate_value);
            adslRateBtn = (Button) dialogView.findViewById(R.id.openComBill$adsl_rate_btn);
            // The retry button stays hidden, but keeps its space, while the automatic rate test
            // runs.
            adslRateBtn.setVisibility(View.INVISIBLE);
            adslRateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    new RateTestAsyncTask(OpenBillList.this, rateCheckNum, rateCheckNetNum,
                            OpenBillList.class).execute();
                }
            });
            // The rate test starts automatically when the dialog opens. Submit waits while
            // rateProBar is visible.
            new RateTestAsyncTask(OpenBillList.this, rateCheckNum, rateCheckNetNum,
                    OpenBillList.class).execute();
        }
        // scoreButton 添加评分
        Button scoreButton = (Button) dialogView.findViewById(R.id.openBill$revert_bt_score);
        boolean isShowScoreBtn = false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL", "IDM_PDA_ANDROID_IDA40_INSTALLBILL_SCORE", "OPENBILLSCORE");
        // The score button needs the permission and a non-empty support bill id.
        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("OPENBILLSCORE", false)) && !StringUtil4Bill.ifNull(installBillVO.getSupportBillId())) {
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
                openBillListdapter.showScore4Revert(position);
            }
        });
    }
}
