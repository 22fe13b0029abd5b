package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.bo.RateTestAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.material.bo.MatComOperate;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneExtVO;
import com.dradatro.business.bill.netfaultbill.vo.IfaceQueneVO;
import com.dradatro.business.bill.openbill.bo.OpenBillWorkFlowLightAsyncTask;
import com.dradatro.business.bill.openbill.listphoto.MyGridView;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 单列表
 * 
 * <p>
 * <strong>CusfaultBillList</strong>
 * </p>
 */
@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private Spinner tvSpin1;

    private PicPathAdapter picAdapter;
    private String changeIntentType;

    private CusFaultBillListdapter cusFaultBillListdapter;
    private Spinner tvSpin2;
    private Spinner szClSelect;
    private boolean isGqItv;
    private CusfaultBillVO currBillVO;
    public int length;
    private Spinner repairMode, material;
    private Spinner faultCause, useMeter, faultParagraph;
    private Map<String, String> repairModeMap;
    private Map<String, String> faultCauseMap;
    private Map<String, String> faultParagraphMap;
    private Map<String, String> useMeterMap;
    private Map<String, String> tvScMap1;
    private Map<String, Map<String, String>> tvScMap2;
    private View dialogView;
    ArrayList<PhotoInfoVO> photoInfoList;
    private ArrayList<MaterialVO> szClList;
    LinearLayout extendSerLayout;
    LinearLayout lightCheckLayout; // 光衰检测布局
    private ProgressBar progressBar; // 回单检验进度
    private ProgressBar proBar; // 光衰值进度条
    private TextView workLightMes; // 获取光衰值提示
    private Button workedLightbtn; // 获取光衰值按钮
    /**
     * The value -1 is the one that blocks a revert in the confirm handler's light check.
     */
    double lightPower; // 接收光功率
    Boolean REVERFLAG;
    Map<String, String> sortGhMap; // 带序号显示
    Map<String, Integer> ghMap; // 查询关系map
    private boolean powerOpen; // 是否开机
    private ProgressBar rateProBar; // 测速进度条
    private TextView barText;
    LinearLayout adslRateLayout; // adsl测速布局
    private TextView adslRateValue; // 测速结果显示
    private Button adslRateBtn; // 测速按钮
    private boolean isNeedResFlag; // 是否需要资源信息
    private boolean matCheck;// 校验开关
    private boolean matDeviceTypeCheck;// 终端类型校验开关
    private String checkRateResult; // 用于测速校验
    String gsResult; // 用于光衰校验
    private String upRate; // 上行检测
    private String downRate; // 下行检测
    private String upRatePar; // 上行进行测试速率要求
    private String downRatePar; // 下行需要测试的速率要求
    InitRight moduleRight;
    LinearLayout szMaterialLayout;
    private Map<String, String> rourceSchAreaMap;// 资源上传工单地区
    private Map<String, String> rourceSchProfessionMap;// 资源上传工单专业
    private Spinner dispRightAreaSp;
    private Spinner dispRightProfessionSp;
    private LinearLayout hasSchRecoveryLayOut;
    private LinearLayout disPatchLayOut;
    private LinearLayout schRecinfoLayOut;
    private Spinner schTypeGxAreaSp;
    private Spinner schTypeGxProfessionSp;
    private Spinner schTypeDkAreaSp;
    private Spinner schTypeDkProfessionSp;
    private Spinner schTypeOtAreaSp;
    private Spinner schTypeOtProfessionSp;
    LinearLayout itvLayout; // 高清IPTV布局
    String prodSpec; // 用于光衰检测的产品规格
    private String hasSchRecovery;
    private TextView tv_awifiopencode;
    private EditText awifiopencodeEt;
    private CheckBox checkBox_GX;
    private CheckBox checkBox_DK;
    private CheckBox checkBox_OT;
    /**
     * Reset to 0 on each opening. A "未查询到值" reading is accepted once this reaches 2 and the force
     * switch is off.
     */
    private int gsTestCount;
    /**
     * Not reset when the dialog opens. An empty upRate is accepted once this reaches 2.
     */
    private int speedCount;
    private LinearLayout schRecwayGXLayOut;
    private LinearLayout schRecwayDKLayOut;
    private LinearLayout schRecwayOTLayOut;
    private String _v_dispInaccuratereason;
    private String _v_isDispAccurate;
    private Map<String, String> matToolCheckMap;
    private RadioGroup isDispAccurateGroup;
    private TextView tv_dispInaccuratereason;
    private Spinner sp_dispInaccuratereason;
    Map<String, String> dispInaccuratereasonMap;
    private String exetendServiceSpecialtyId;
    private boolean isShowExtendService;
    private Map<String, String> faultCauseDutyMap;
    /**
     * Must be true before a revert goes through. It is forced true when no revert check applies to
     * the bill.
     */
    boolean checked;
    /**
     * Read only when "revertcheck" is "open2". Forced true when no revert check applies.
     */
    boolean allowRevert;
    String unAllowMsg;
    private RadioGroup hasSchRecoveryRG;
    /**
     * Appended to by the confirm handler and not cleared there, so it must start empty for each
     * submission.
     */
    private StringBuffer strBuff;
    private IfaceQueneVO ifaceQueneVO;
    private IfaceQueneExtVO ifaceQueneExtVO;
    private String schRecwayGX;
    private String schRecwayDK;
    private String schRecwayOT;
    private Map<String, String> dispRightScopeMap;
    private Spinner dispRightScopeSp;

    /**
     * 回单Dialog
     */
    public void alertRevertDialog(final List<CodeExtensionVO> faultCauseList,
            final boolean needCheckGs, final boolean needRateTest) {
        BillUtil.cleanBillMat(); // 当进入回单页面要清空之前选择的物料的缓存

        // Only the check state is reset when the dialog opens: gsTestCount, powerOpen, unAllowMsg,
        // checked and allowRevert. Other fields used by the form, such as hasSchRecovery, the
        // schRecway flags, _v_isDispAccurate, _v_dispInaccuratereason and speedCount, keep their
        // values from an earlier opening until a listener changes them.
        gsTestCount = 0;
        powerOpen = true;
        unAllowMsg = null;
        checked = false;
        allowRevert = true;

        // The confirm handler runs its gates in a fixed order (material radio, light reading, rate
        // test, revert check, material rules) and returns at the first failure. Only then does it
        // ask for confirmation and build the arguments.
        dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_cusfaultbill_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {
                    RadioGroup isModifyResource;
                    RadioGroup tvGqYn = null;
                    RadioGroup hdmiYn = null;
                    RadioGroup iskdYn = null;
                    RadioGroup szNeedYn = null;
                    RadioGroup isArrive = null;// 是否上门

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String specialId = currBillVO.getSpecialtyId();
                        // For this specialty and nativeNetId pair, a revert with neither
                        // materialStr nor materialStr2 set needs the need-material radio set to
                        // yes. When either string is present, the radio is not looked at here.
                        if (null != specialId && specialId.equals("30489661")
                                && Session.currUserVO.nativeNetId.equals("0000007")) {
                            Object obj = Session.getSession().getAttribute("materialStr");
                            Object obj2 = Session.getSession().getAttribute("materialStr2");
                            if ((obj == null || String.valueOf(obj).equals(""))
                                    && (obj2 == null || String.valueOf(obj2).equals(""))) {// 未录入物料时须选择需要材料，否则不能回单

                                szNeedYn = (RadioGroup) dialogView
                                        .findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                if (szNeedYn.getCheckedRadioButtonId() 
                                        != R.id.cusfaultBill$szneedmaterial_rb_yes) {
                                    DialogUtil.displayWarn(CusfaultBillList.this,
                                            "\u6750\u6599\u7ec8\u7aef\u4e1a\u52a1\u9700\u5f55\u5165\u6750\u6599\u4fe1\u606f\u624d\u80fd\u56de\u5355\u3002",
                                            null);
                                    return;
                                }
                            }
                        }

                        // gsandtestforceswitch
                        if (needCheckGs) {
                            // The force switch defaults to "N" when the session holds no
                            // gsandtestforceswitch attribute.
                            String switchForce = "N";
                            Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                            if (switchForceObj != null) {
                                switchForce = switchForceObj.toString();
                            }
                            // 先判断是否还处于获取光衰结果的时候
                            if (CusfaultBillList.this.proBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        "\u5149\u8870\u68c0\u6d4b\u8fd8\u672a\u7ed3\u675f\u8bf7\u7a0d\u540e\u5728\u8bd5", null);
                                return;
                            }
                            String checkLight = workLightMes.getText().toString();
                            // powerOpen is set true when the dialog opens, so this branch applies
                            // only after it has been cleared. It lowers gsTestCount by one, which
                            // pushes back the point at which an empty reading is accepted further
                            // down.
                            if (!powerOpen && checkLight != null && checkLight.equals("未查询到值")) {
                                gsTestCount -= 1;
                                DialogUtil
                                        .displayWarn(
                                                CusfaultBillList.this,
                                                "\u5149\u8870\u68c0\u6d4b\u4e0d\u901a\u8fc7,\u8bf7\u786e\u8ba4\u7ec8\u7aef\u5904\u4e8e\u5f00\u673a\u72b6\u6001!",
                                                null);
                                return;
                            }
                            // When gsResult holds a value, it is replaced by the text now on the
                            // label before parsing, so the range test applies to what the label
                            // shows. A reading in [28, 60) blocks the revert: 30.5 blocks, while
                            // 27.9 and 65 pass.
                            if (CusfaultBillList.this.gsResult != null
                                    && !CusfaultBillList.this.gsResult.equals("未查询到值")) {
                                try {
                                    CusfaultBillList.this.gsResult = checkLight;
                                    double d = Double.parseDouble(CusfaultBillList.this.gsResult);
                                    if (60d > d && d >= 28d) {
                                        DialogUtil
                                                .displayWarn(
                                                        CusfaultBillList.this,
                                                        "\u5149\u8870\u503c\u5927\u4e8e28,\u4e0d\u5141\u8bb8\u56de\u5355!",
                                                        null);
                                        return;
                                    }
                                    // A lightPower of -1 blocks the revert. This is tested only
                                    // when the reading parsed and fell outside [28, 60).
                                    if (lightPower == -1) {
                                        DialogUtil
                                                .displayWarn(
                                                        CusfaultBillList.this,
                                                        "接收光功率异常,不允许回单!", null);
                                        return;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (checkLight.equals("未查询到值")) {
                                // A reading of "未查询到值" is accepted only when gsandtestforceswitch
                                // is not "Y" and gsTestCount has reached 2. With the switch at "Y"
                                // such a reading is never accepted.
                                if ("Y".equals(switchForce) || CusfaultBillList.this.gsTestCount < 2) {
                                    DialogUtil
                                            .displayWarn(
                                                    CusfaultBillList.this,
                                                    "光衰检测未检测到值,请重试!", null);
                                    return;
                                }
                                CusfaultBillList.this.gsResult = checkLight;
                            } else {
                                CusfaultBillList.this.gsResult = checkLight;
                            }
                        }
                        // 上行测速
                        if (needRateTest) {
                            if (CusfaultBillList.this.rateProBar.getVisibility() == View.VISIBLE) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        "在线测速还未结束请稍后在试", null);
                                return;
                            } else if (CusfaultBillList.this.checkRateResult != null
                                    && !CusfaultBillList.this.checkRateResult.equals("用户不在表里")) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        CusfaultBillList.this.checkRateResult, null);
                                return;
                            } else if (CusfaultBillList.this.upRate == null
                                    || CusfaultBillList.this.upRate.equals("")
                                    || CusfaultBillList.this.upRate.equals("null")) {
                                // An empty upRate ("", the text "null", or null) blocks the revert
                                // only while speedCount is below 2. Unlike gsTestCount, speedCount
                                // is not reset when the dialog opens.
                                if (CusfaultBillList.this.speedCount < 2) {
                                    DialogUtil
                                            .displayWarn(
                                                    CusfaultBillList.this,
                                                    "在线测试未检测到值,请重试！", null);
                                    return;
                                }
                            }
                        }

                        if (progressBar.getVisibility() == View.VISIBLE) {// 回单检验进行中请稍后再试
                            DialogUtil.displayWarn(CusfaultBillList.this,
                                    "\u56de\u5355\u6821\u9a8c\u8fdb\u884c\u4e2d\u8bf7\u7a0d\u540e\u518d\u8bd5!", null);
                            return;
                        } else if (!checked) {// 判断是否进行点击检查方法
                            DialogUtil
                                    .displayWarn(
                                            CusfaultBillList.this,
                                            "\u56de\u5355\u524d\u8bf7\u5148\u8fdb\u884c\u56de\u5355\u68c0\u9a8c\u518d\u56de\u5355\uff01",
                                            null);
                            return;
                        } else if (!allowRevert // 前边值为false,说明是校验不通过
                                && (null != Session.getSession().getAttribute("revertcheck")// 回单校验
                                && String.valueOf(Session.getSession().getAttribute("revertcheck"))
                                        .equals("open2"))) {
                            DialogUtil.displayWarn(CusfaultBillList.this,
                                    "回单检验不通过不允许回单:" + unAllowMsg, null);
                            return;
                        }

                        /** 标准强制物料 start */
                        Object obj = Session.getSession().getAttribute("selectMatVOList");
                        // Materials are checked only when selectMatVOList exists. The recovered
                        // list in selectMatVOList2 is checked together with it, but never on its
                        // own.
                        if (obj != null) {
                            List<SelectMatVO> checkMList = new ArrayList<SelectMatVO>();
                            List<SelectMatVO> selMList = (List<SelectMatVO>) obj;
                            checkMList.addAll(selMList);
                            Logger.debug("选择消耗材料数据：" + selMList.size() + "  条");

                            Object selMList2Obj = new ArrayList<SelectMatVO>();
                            selMList2Obj = Session.getSession().getAttribute("selectMatVOList2");
                            if (selMList2Obj != null) {
                                List<SelectMatVO> selMList2 = (List<SelectMatVO>) selMList2Obj;
                                checkMList.addAll(selMList2);
                                Logger.debug("选择回收材料数据：" + selMList2.size() + "  条");
                            }

                            Logger.debug("选择材料数据：" + selMList.size() + "  条");
                            for (SelectMatVO mat : selMList) {
                                Logger.debug("材料串：" + mat.getUpdateMatStr());
                            }
                            MatComOperate checkMaterial = new MatComOperate();
                            // matCheck and matDeviceTypeCheck are passed through as switches. An
                            // ISPASS of "N" blocks the revert with the returned MSG; any other
                            // value passes.
                            Map<String, String> checkResult = checkMaterial.checkMat(checkMList,
                                    matCheck, matDeviceTypeCheck);
                            if ("N".equals(checkResult.get("ISPASS"))) {
                                DialogUtil.displayWarn(CusfaultBillList.this,
                                        checkResult.get("MSG"), null);
                                return;
                            }
                        }
                        /** 标准强制物料 end */

                        DialogUtil.displayQuestion(CusfaultBillList.this, "系统提示",
                                "您是否确定回单？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        isModifyResource = (RadioGroup) dialogView
                                                .findViewById(R.id.cusfaultBill$revert_rg_isModifyResource);
                                        isArrive = (RadioGroup) dialogView
                                                .findViewById(R.id.cusfaultBill$revert_isarrive_yesno);
                                        RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
                                        if (isGqItv) {
                                            tvGqYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$tv_gq_yesno);
                                            hdmiYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$hdmi_insert);
                                            iskdYn = (RadioGroup) dialogView
                                                    .findViewById(R.id.cusfaultBill$have_kadun_yesno);
                                            String isHdTv = "";
                                            String isTvHdmi = "";
                                            String isTvBreak = "";

                                            // Each flag is "Y" only when its yes button is
                                            // checked; a group left unanswered counts as "N".
                                            isHdTv = tvGqYn.getCheckedRadioButtonId() == R.id.cusfaultBill$tv_gq_yes ? "Y"
                                                    : "N"; // 是否高清电视
                                            isTvHdmi = hdmiYn.getCheckedRadioButtonId() == R.id.cusfaultBill$hdmi_insert_yes ? "Y"
                                                    : "N"; // 模版是否插入HDMI线
                                            isTvBreak = iskdYn.getCheckedRadioButtonId() == R.id.cusfaultBill$have_kadun_yes ? "Y"
                                                    : "N"; // 是否有卡顿或无信号现象

                                            String tvVendor = "";
                                            String tvModel = "";
                                            String test1 = tvSpin1.getSelectedItem().toString();
                                            String test3 = tvSpin2.getSelectedItem().toString();

                                            // With the vendor on "请选择", vendor and model are both
                                            // sent empty. Otherwise the vendor label maps to a
                                            // code, the model label is looked up in that vendor's
                                            // map, and a missing model becomes "".
                                            if (test1.equals("请选择")) {
                                                tvVendor = "";
                                                tvModel = "";
                                            } else {
                                                tvVendor = tvScMap1.get(tvSpin1.getSelectedItem()
                                                        .toString()); // 电视厂商
                                                tvModel = tvScMap2.get(
                                                        tvScMap1.get(tvSpin1.getSelectedItem()
                                                                .toString())).get(test3); // 电视型号
                                                if (tvModel == null) {
                                                    tvModel = "";
                                                }
                                            }

                                            revertBillArgsVO.setIsHdTv(isHdTv);
                                            revertBillArgsVO.setIsTvHdmi(isTvHdmi);
                                            revertBillArgsVO.setIsTvBreak(isTvBreak);
                                            revertBillArgsVO.setTvVendor(tvVendor);
                                            revertBillArgsVO.setTvModel(tvModel);
                                            
                                        } else {
                                            revertBillArgsVO.setIsHdTv("");
                                            revertBillArgsVO.setIsTvHdmi("");
                                            revertBillArgsVO.setIsTvBreak("");
                                            revertBillArgsVO.setTvVendor("");
                                            revertBillArgsVO.setTvModel("");
                                        }

                                        // The remaining checks run only after the user has
                                        // confirmed. A fault-cause label that maps to null stops
                                        // here.
                                        if (faultCauseMap.get(faultCause.getSelectedItem()
                                                .toString()) == null) {
                                            DialogUtil.displayWarning(CusfaultBillList.this,
                                                    "系统消息", "请选择障碍原因", false, null);
                                            return;
                                        } else {

                                            // 当派单专业为 Wifi开通时 商家MIS编码为必录项；其他专业则无需校验。
                                            if (currBillVO.getSpecialtyId() != null
                                                    && currBillVO.getSpecialtyId().equals("369217619")) {
                                                String strawifiopencode = ((EditText) dialogView
                                                        .findViewById(R.id.cusfaultBill$revert_et_awifiopencode))
                                                        .getText().toString();
                                                if (strawifiopencode.equals("")) {
                                                    DialogUtil.displayWarning(CusfaultBillList.this,
                                                            "系统消息", "请输入商家MIS编码", false, null);
                                                    return;
                                                } else {
                                                    revertBillArgsVO.setAwifiOpenCode(strawifiopencode);
                                                }
                                            }

                                            revertBillArgsVO.setFaultCause(faultCauseMap
                                                    .get(faultCause.getSelectedItem().toString()));
                                            revertBillArgsVO.setFaultParagraph(faultParagraphMap
                                                    .get(faultParagraph.getSelectedItem().toString()));
                                            revertBillArgsVO.setRepairMode(repairModeMap.get(repairMode
                                                    .getSelectedItem().toString()));
                                            revertBillArgsVO.setUseMeter(useMeterMap.get(useMeter
                                                    .getSelectedItem().toString()));

                                            String remark1 = faultCause.getSelectedItem().toString()
                                                    .equals("请选择") ? "" : faultCause.getSelectedItem()
                                                    .toString();
                                            String remark2 = faultParagraph.getSelectedItem()
                                                    .toString().equals("请选择") ? "" : faultParagraph
                                                    .getSelectedItem().toString();
                                            // The fault party is required, while the external
                                            // cause in remark3 may stay empty.
                                            if (remark2.equals("")) {
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                        "请选择故障责任方", false, null);
                                                return;
                                            }
                                            String remark3 = useMeter.getSelectedItem().toString()
                                                    .equals("请选择") ? "" : useMeter.getSelectedItem()
                                                    .toString();
                                            String remark4 = ((EditText) dialogView
                                                    .findViewById(R.id.cusfaultBill$revert_et_remark))
                                                    .getText().toString();
                                            // For example, cause "A", party "B", external cause
                                            // left on "请选择" and remark "x" give
                                            // "故障原因:A;故障责任方:B;外部原因:;x".
                                            String remark = "故障原因:" + remark1 + ";" + "故障责任方:"
                                                    + remark2 + ";" + "外部原因:" + remark3 + ";" + remark4;

                                            if (needCheckGs) {
                                                // The light result is wrapped in ";" on both sides.
                                                // The rate text that follows is appended with no
                                                // separator, for example
                                                // "...;光衰:21.3;上行要求/测速速率:2048/1900kb,下行要求/测速速率:20480/19500kb".
                                                remark += ";\u5149\u8870:" + gsResult + ";";
                                            }
                                            if (needRateTest) {
                                                if (checkRateResult != null
                                                        && checkRateResult.equals("用户不在表里")) {
                                                    remark += "在线测速：用户不在表里";
                                                } else {
                                                    remark += "上行要求/测速速率:" + upRatePar + "/"
                                                            + upRate + "kb,下行要求/测速速率:" + downRatePar
                                                            + "/" + downRate + "kb";
                                                }
                                            }

                                            revertBillArgsVO.setRemark(remark);

                                            revertBillArgsVO.setIsDispAccurate(_v_isDispAccurate);
                                            // The reason code is sent only with "N". With "Y", a
                                            // reason still selected in the spinner is dropped.
                                            if ("N".equalsIgnoreCase(_v_isDispAccurate)) {
                                                // 若派单不准确,设置不准确原因编码
                                                revertBillArgsVO
                                                        .setDispInaccuratereason(_v_dispInaccuratereason);
                                            }

                                            // 选择是否上门
                                            String isArriveStr = "";
                                            // The yes id gives "Y"; anything else, including no
                                            // choice at all, gives "N".
                                            isArriveStr = isArrive.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_isarrive_yes ? "Y"
                                                    : "N";
                                            revertBillArgsVO.setIsArrive(isArriveStr);

                                            String mr = "";
                                            // The yes id gives "Y"; anything else, including no
                                            // choice, gives "N".
                                            mr = isModifyResource.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_rb_yes ? "Y"
                                                    : "N";
                                            revertBillArgsVO.setIsModifyResource(mr);

                                            // The operator source is the user's mobilePhone, and
                                            // the operate way is always "PDA".
                                            revertBillArgsVO.setOperateWay("PDA");// 操作方式
                                            revertBillArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);// 操作源
                                            revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
                                            revertBillArgsVO.setTaskId(currBillVO.getTaskId());

                                            StringBuffer materialStrs0 = new StringBuffer();
                                            // String.valueOf turns a missing attribute into the
                                            // text "null", so the attribute itself is tested for
                                            // null before the string is used.
                                            String materialStr = String.valueOf(Session.getSession()
                                                    .getAttribute("materialStr"));
                                            if (Session.getSession().getAttribute("materialStr") != null
                                                    && !materialStr.equals("")) {
                                                // 处理厂商物料串拼接
                                                materialStrs0.append(materialStr);

                                            }
                                            String materialStr2 = String.valueOf(Session.getSession()
                                                    .getAttribute("materialStr2"));
                                            if (Session.getSession().getAttribute("materialStr2") != null
                                                    && !materialStr2.equals("")) {
                                                // 回收厂商物料串拼接
                                                if (materialStrs0.length() > 0
                                                        && !materialStrs0.toString().endsWith(";")) {
                                                    materialStrs0.append(";").append(materialStr2);
                                                } else {
                                                    materialStrs0.append(materialStr2);
                                                }
                                            }
                                            // 选择需要材料时追加所选材料串
                                            if (Session.currUserVO.nativeNetId != null
                                                    && "0000007".equals(Session.currUserVO.nativeNetId)
                                                    && szMaterialLayout.getVisibility() == View.VISIBLE) {  
                                                szNeedYn = (RadioGroup) dialogView
                                                        .findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                                boolean needMaterial = szNeedYn.getCheckedRadioButtonId() 
                                                        == R.id.cusfaultBill$szneedmaterial_rb_yes;
                                                if (needMaterial) {
                                                    String szMFinish = String.valueOf(Session.getSession()
                                                            .getAttribute("szmaterialfinish"));
                                                    if (szClList != null && szClList.size() > 0) {
                                                        // The spinner position indexes szClList directly.
                                                        // This holds because the spinner items are built
                                                        // from szClList in list order.
                                                        MaterialVO vo = szClList.get(szClSelect
                                                                .getSelectedItemPosition());
                                                        // Apart from fixed values, the fields hold the
                                                        // selected item's id, serial, stock and remark, with
                                                        // a missing serial or stock written as "N". For
                                                        // example, materialId "M1", no serial, stock "" and
                                                        // remark null give "2,2,M1,1,N,N,null,1;", since
                                                        // String.valueOf(null) is "null".
                                                        String hsString = "2" + "," + "2" + ","
                                                                + vo.getMaterialId() + "," + "1"
                                                                + ","
                                                                + (vo.getTermSerial() == null ? "N"
                                                                        : vo.getTermSerial())
                                                                + ","
                                                                + (vo.getStockId() == null
                                                                        || vo.getStockId().equals("") ? "N"
                                                                        : vo.getStockId())
                                                                + "," + String.valueOf(vo.getRemark())
                                                                + "," + "1" + ";";

                                                        // 处理厂商物料串拼接
                                                        if (materialStrs0.length() > 0
                                                                && !materialStrs0.toString().endsWith(";")) {
                                                            materialStrs0.append(";").append(hsString);
                                                        } else {
                                                            materialStrs0.append(hsString);
                                                        }

                                                    }
                                                    // szmaterialfinish is set to "N" whenever yes is
                                                    // chosen, even when szClList is empty and nothing
                                                    // was appended.
                                                    Session.getSession().setAttribute("szmaterialfinish", "N");
                                                }

                                            }
                                            
                                            
                                            // With no material at all, materialStr is left unset
                                            // on the arguments rather than set to "".
                                            if (materialStrs0.length() > 0) {
                                                revertBillArgsVO.setMaterialStr(materialStrs0.toString());
                                            }

                                            // The session material cache is cleared only after
                                            // materialStrs0 has copied its contents. Moving this
                                            // call earlier would send an empty material string.
                                            BillUtil.cleanBillMat();
                                            // The dialog is taken from dialogView's tag. It is
                                            // dismissed only right before submission, so every
                                            // return above leaves the form open for correction.
                                            final Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                            // A bill whose fault-cause list is null or empty
                                            // cannot be reverted. This warning comes after all
                                            // other inputs have been read.
                                            if (faultCauseList != null && faultCauseList.size() != 0) {

                                                // These fields are always sent empty from this
                                                // dialog.
                                                revertBillArgsVO.setHaveDoorSerFee("");// 是否上门收费
                                                revertBillArgsVO.setInfoPoint("");// 调试信息点
                                                revertBillArgsVO.setRouterTest("");// 路由测试内容
                                                revertBillArgsVO.setMaterialLine("");// 强制使用物料上线支数
                                                revertBillArgsVO.setMaterialGroove("");// 强制使用物料槽数
                                                revertBillArgsVO.setNightSerFee("");// 是否夜间
                                                revertBillArgsVO.setWfNetWork("");// 是否沃派单局域网

                                                if (isNeedResFlag) {

                                                    if (revertBillArgsVO.getIsDispAccurate() != null
                                                            && revertBillArgsVO.getIsDispAccurate() != "") {

                                                        ifaceQueneExtVO.setAccurate(revertBillArgsVO
                                                                .getIsDispAccurate().toString());// 是否准确

                                                        // 选择不准确原因派单不准确时区域、专业为必录项
                                                        if (_v_isDispAccurate != null
                                                                && "N".equals(_v_isDispAccurate)
                                                                && _v_dispInaccuratereason != null
                                                                && _v_dispInaccuratereason != ""
                                                                && _v_dispInaccuratereason.equals("05")) {

                                                            // An area or profession whose label maps to null or
                                                            // "" counts as not selected.
                                                            String dispRightArea = rourceSchAreaMap
                                                                    .get(dispRightAreaSp.getSelectedItem()
                                                                            .toString());
                                                            if (dispRightArea == null
                                                                    || dispRightArea.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确地区不能为空！", null);
                                                                return;
                                                            }

                                                            String dispRightProfession = rourceSchProfessionMap
                                                                    .get(dispRightProfessionSp
                                                                            .getSelectedItem().toString());
                                                            if (dispRightProfession == null
                                                                    || dispRightProfession.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确专业不能为空！", null);
                                                                return;
                                                            }
                                                            String dispRightRemark = ((EditText) dialogView
                                                                    .findViewById(R.id.cusfaultBill$et_dipatch_noRight_remark))
                                                                    .getText().toString();
                                                            if (dispRightRemark == null
                                                                    || dispRightRemark.equals("")) {
                                                                DialogUtil
                                                                        .displayWarn(
                                                                                CusfaultBillList.this,
                                                                                "派单不准确描述不能为空！", null);
                                                                return;
                                                            }

                                                            ifaceQueneExtVO.setArea4Accurate(dispRightArea);
                                                            ifaceQueneExtVO
                                                                    .setProfessionAccurate(dispRightProfession);
                                                            ifaceQueneVO.setCheckInfo(dispRightRemark);
                                                            // inaccurateScope is always sent empty, and the
                                                            // choice in dispRightScopeSp is not read.
                                                            ifaceQueneExtVO.setInaccurateScope("");

                                                        } else {// 其他去掉可能上个不准确原因出现
                                                                // 派单地区、专业设置为空
                                                            ifaceQueneExtVO.setArea4Accurate("");
                                                            ifaceQueneExtVO.setProfessionAccurate("");
                                                            ifaceQueneVO.setCheckInfo("");
                                                            ifaceQueneExtVO.setInaccurateScope("");
                                                        }

                                                    }

                                                    // 必须选择是否恢复调度
                                                    if (hasSchRecovery == null || hasSchRecovery == "") {
                                                        DialogUtil.displayWarn(CusfaultBillList.this,
                                                                "\u8bf7\u9009\u62e9\u662f\u5426\u8c03\u5ea6\u6062\u590d\uff01",
                                                                null);
                                                        return;
                                                    } else {
                                                        ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);

                                                        ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);
                                                        ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);
                                                        ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);

                                                        // 是否选择恢复调度专业 ，至少必选一项。
                                                        if (schRecwayGX.equals("N")
                                                                && schRecwayDK.equals("N")
                                                                && schRecwayOT.equals("N")
                                                                && hasSchRecovery.equals("Y")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "至少选择一项调度类型！", null);
                                                            return;
                                                        }
                                                    }

                                                    // 恢复调度
                                                    StringBuffer strBuffGx = new StringBuffer();// 纤芯调度
                                                    strBuffGx.append("[zjkh]identifyInfoExtList4GX");
                                                    strBuffGx.append("[yjkh]");

                                                    if (schRecwayGX != null && schRecwayGX.equals("Y")) {
                                                        String schTypeGxArea = rourceSchAreaMap
                                                                .get(schTypeGxAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeGxArea == null || schTypeGxArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeGxProfession = rourceSchProfessionMap
                                                                .get(schTypeGxProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeGxProfession == null
                                                                || schTypeGxProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeGxRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_gx_remark))
                                                                .getText().toString();
                                                        if (schTypeGxRemark == null
                                                                || schTypeGxRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "纤芯调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        // For area "a", profession "p" and remark "r", the
                                                        // entry reads
                                                        // "[zjkh]identifyInfo__ext[yjkh][zjkh]area[yjkh]a[zjkh]/area[yjkh][zjkh]profession[yjkh]p[zjkh]/profession[yjkh]",
                                                        // followed by the uuid and the msg "r" nested in
                                                        // identifyInfo.
                                                        strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
                                                        strBuffGx.append("[zjkh]area[yjkh]")
                                                                .append(schTypeGxArea)
                                                                .append("[zjkh]/area[yjkh]");
                                                        strBuffGx.append("[zjkh]profession[yjkh]")
                                                                .append(schTypeGxProfession)
                                                                .append("[zjkh]/profession[yjkh]");
                                                        // Each entry gets a fresh random UUID, so two
                                                        // submissions of the same input differ in this
                                                        // field.
                                                        strBuffGx.append("[zjkh]uuid[yjkh]")
                                                                .append(UUID.randomUUID().toString())
                                                                .append("[zjkh]/uuid[yjkh]");
                                                        strBuffGx.append("[zjkh]identifyInfo[yjkh]");
                                                        strBuffGx.append("[zjkh]msg[yjkh]")
                                                                .append(schTypeGxRemark)
                                                                .append("[zjkh]/msg[yjkh]");
                                                        strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
                                                        strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");

                                                    }
                                                    strBuffGx.append("[zjkh]/identifyInfoExtList4GX");
                                                    strBuffGx.append("[yjkh]");

                                                    // The DK list follows the same rules as GX: the
                                                    // wrapper is always present, and it holds an entry
                                                    // only when DK is ticked.
                                                    StringBuffer strBuffDk = new StringBuffer();// 端口调度
                                                    strBuffDk.append("[zjkh]identifyInfoExtList4DK");
                                                    strBuffDk.append("[yjkh]");
                                                    if (schRecwayDK != null && schRecwayDK.equals("Y")) {
                                                        String schTypeDkArea = rourceSchAreaMap
                                                                .get(schTypeDkAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeDkArea == null || schTypeDkArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeDkProfession = rourceSchProfessionMap
                                                                .get(schTypeDkProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeDkProfession == null
                                                                || schTypeDkProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeDkRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_dk_remark))
                                                                .getText().toString();
                                                        if (schTypeDkRemark == null
                                                                || schTypeDkRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "端口调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
                                                        strBuffDk.append("[zjkh]area[yjkh]")
                                                                .append(schTypeDkArea)
                                                                .append("[zjkh]/area[yjkh]");
                                                        strBuffDk.append("[zjkh]profession[yjkh]")
                                                                .append(schTypeDkProfession)
                                                                .append("[zjkh]/profession[yjkh]");
                                                        strBuffDk.append("[zjkh]uuid[yjkh]")
                                                                .append(UUID.randomUUID().toString())
                                                                .append("[zjkh]/uuid[yjkh]");
                                                        strBuffDk.append("[zjkh]identifyInfo[yjkh]");
                                                        strBuffDk.append("[zjkh]msg[yjkh]")
                                                                .append(schTypeDkRemark)
                                                                .append("[zjkh]/msg[yjkh]");
                                                        strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
                                                        strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
                                                    }
                                                    strBuffDk.append("[zjkh]/identifyInfoExtList4DK");
                                                    strBuffDk.append("[yjkh]");

                                                    // Other scheduling has no list of its own. Its area
                                                    // and profession go to ifaceQueneExtVO and its
                                                    // remark to scheduleInfo, and these are written
                                                    // further down.
                                                    if (schRecwayOT != null && schRecwayOT.equals("Y")) {
                                                        String schTypeOtArea = rourceSchAreaMap
                                                                .get(schTypeOtAreaSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeOtArea == null || schTypeOtArea.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度地区不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeOtProfession = rourceSchProfessionMap
                                                                .get(schTypeOtProfessionSp.getSelectedItem()
                                                                        .toString());
                                                        if (schTypeOtProfession == null
                                                                || schTypeOtProfession.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度专业不能为空！", null);
                                                            return;
                                                        }
                                                        String schTypeOtRemark = ((EditText) dialogView
                                                                .findViewById(R.id.cusfaultBill$et_sch_type_ot_remark))
                                                                .getText().toString();
                                                        if (schTypeOtRemark == null
                                                                || schTypeOtRemark.equals("")) {
                                                            DialogUtil.displayWarn(CusfaultBillList.this,
                                                                    "其他调度描述不能为空！", null);
                                                            return;
                                                        }

                                                        ifaceQueneExtVO
                                                                .setArea4SchRecwayOT(schTypeOtArea);
                                                        ifaceQueneExtVO
                                                                .setProfession4SchRecwayOT(schTypeOtProfession);
                                                        ifaceQueneVO.setScheduleInfo(schTypeOtRemark);
                                                    }


                                                    // strBuff is appended to here, not rebuilt, so it
                                                    // must be empty at this point for a submission to
                                                    // carry exactly one payload.
                                                    strBuff.append("[zjkh]xczl__ext[yjkh]");
                                                    // StringBuffer.append writes a null value as the
                                                    // text "null", so unset VO fields reach the payload
                                                    // as "null".
                                                    strBuff.append("[zjkh]accurate[yjkh]")
                                                            .append(ifaceQueneExtVO.getAccurate())
                                                            .append("[zjkh]/accurate[yjkh]");
                                                    strBuff.append("[zjkh]inaccurateScope[yjkh]")
                                                            .append(ifaceQueneExtVO.getInaccurateScope())
                                                            .append("[zjkh]/inaccurateScope[yjkh]");
                                                    strBuff.append("[zjkh]hasVerifiRst[yjkh]")
                                                            .append(ifaceQueneExtVO.getHasVerifiRst())
                                                            .append("[zjkh]/hasVerifiRst[yjkh]");
                                                    strBuff.append("[zjkh]hasSchRecovery[yjkh]")
                                                            .append(ifaceQueneExtVO.getHasSchRecovery())
                                                            .append("[zjkh]/hasSchRecovery[yjkh]");
                                                    strBuff.append("[zjkh]hascopSch[yjkh]")
                                                            .append(ifaceQueneExtVO.getHascopSch())
                                                            .append("[zjkh]/hascopSch[yjkh]");
                                                    strBuff.append("[zjkh]schRecwayGX[yjkh]")
                                                            .append(ifaceQueneExtVO.getSchRecwayGX())
                                                            .append("[zjkh]/schRecwayGX[yjkh]");
                                                    strBuff.append("[zjkh]schRecwayDK[yjkh]")
                                                            .append(ifaceQueneExtVO.getSchRecwayDK())
                                                            .append("[zjkh]/schRecwayDK[yjkh]");
                                                    strBuff.append("[zjkh]schRecwayOT[yjkh]")
                                                            .append(ifaceQueneExtVO.getSchRecwayOT())
                                                            .append("[zjkh]/schRecwayOT[yjkh]");
                                                    // The GX and DK lists sit between schRecwayOT and
                                                    // area4Accurate. The order of the appends here is
                                                    // the element order of the payload.
                                                    strBuff.append(strBuffGx.toString());
                                                    strBuff.append(strBuffDk.toString());
                                                    strBuff.append("[zjkh]area4Accurate[yjkh]")
                                                            .append(ifaceQueneExtVO.getArea4Accurate())
                                                            .append("[zjkh]/area4Accurate[yjkh]");
                                                    strBuff.append("[zjkh]area4SchRecwayOT[yjkh]")
                                                            .append(ifaceQueneExtVO.getArea4SchRecwayOT())
                                                            .append("[zjkh]/area4SchRecwayOT[yjkh]");
                                                    strBuff.append("[zjkh]professionAccurate[yjkh]")
                                                            .append(ifaceQueneExtVO.getProfessionAccurate())
                                                            .append("[zjkh]/professionAccurate[yjkh]");
                                                    strBuff.append("[zjkh]profession4SchRecwayOT[yjkh]")
                                                            .append(ifaceQueneExtVO
                                                                    .getProfession4SchRecwayOT())
                                                            .append("[zjkh]/profession4SchRecwayOT[yjkh]");

                                                    strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
                                                    strBuff.append("[zjkh]taskType[yjkh]")
                                                            .append(ifaceQueneVO.getTaskType())
                                                            .append("[zjkh]/taskType[yjkh]");
                                                    strBuff.append("[zjkh]taskCode[yjkh]")
                                                            .append(ifaceQueneVO.getTaskCode())
                                                            .append("[zjkh]/taskCode[yjkh]");
                                                    strBuff.append("[zjkh]responderInfo[yjkh]");
                                                    strBuff.append("[zjkh]name[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoName())
                                                            .append("[zjkh]/name[yjkh]");
                                                    strBuff.append("[zjkh]area[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoArea())
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuff.append("[zjkh]org[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getResponderInfoOrg())
                                                            .append("[zjkh]/org[yjkh]");
                                                    strBuff.append("[zjkh]/responderInfo[yjkh]");
                                                    strBuff.append("[zjkh]identifierInfo[yjkh]");
                                                    strBuff.append("[zjkh]name[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoName())
                                                            .append("[zjkh]/name[yjkh]");
                                                    strBuff.append("[zjkh]area[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoArea())
                                                            .append("[zjkh]/area[yjkh]");
                                                    strBuff.append("[zjkh]org[yjkh]")
                                                            .append(ifaceQueneVO
                                                                    .getIdentifierInfoOrg())
                                                            .append("[zjkh]/org[yjkh]");
                                                    strBuff.append("[zjkh]/identifierInfo[yjkh]");
                                                    strBuff.append("[zjkh]faultName[yjkh]")
                                                            .append(ifaceQueneVO.getFaultName())
                                                            .append("[zjkh]/faultName[yjkh]");
                                                    strBuff.append("[zjkh]faultRange[yjkh]")
                                                            .append(ifaceQueneVO.getFaultRange())
                                                            .append("[zjkh]/faultRange[yjkh]");
                                                    strBuff.append("[zjkh]profession[yjkh]")
                                                            .append(ifaceQueneVO.getProfession())
                                                            .append("[zjkh]/profession[yjkh]");
                                                    strBuff.append("[zjkh]eqpName[yjkh]")
                                                            .append(ifaceQueneVO.getEqpName())
                                                            .append("[zjkh]/eqpName[yjkh]");
                                                    strBuff.append("[zjkh]busiSub[yjkh]")
                                                            .append(ifaceQueneVO.getBusiSub())
                                                            .append("[zjkh]/busiSub[yjkh]");
                                                    strBuff.append("[zjkh]busiNo[yjkh]")
                                                            .append(ifaceQueneVO.getBusiNo())
                                                            .append("[zjkh]/busiNo[yjkh]");
                                                    strBuff.append("[zjkh]responseTime[yjkh]")
                                                            .append(ifaceQueneVO.getResponseTime())
                                                            .append("[zjkh]/responseTime[yjkh]");
                                                    strBuff.append("[zjkh]identifyTime[yjkh]")
                                                            .append(ifaceQueneVO.getIdentifyTime())
                                                            .append("[zjkh]/identifyTime[yjkh]");
                                                    // identifyInfos is always written empty.
                                                    strBuff.append("[zjkh]identifyInfos[yjkh]").append("")
                                                            .append("[zjkh]/identifyInfos[yjkh]");
                                                    strBuff.append("[zjkh]checkInfo[yjkh]")
                                                            .append(ifaceQueneVO.getCheckInfo())
                                                            .append("[zjkh]/checkInfo[yjkh]");

                                                    strBuff.append("[zjkh]scheduleInfo[yjkh]")
                                                            .append(ifaceQueneVO.getScheduleInfo())
                                                            .append("[zjkh]/scheduleInfo[yjkh]");
                                                    strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");

                                                    strBuff.append("[zjkh]/xczl__ext[yjkh]");
                                                    // resInfo carries the whole payload. Without
                                                    // isNeedResFlag it is sent as "".
                                                    revertBillArgsVO.setResInfo(strBuff.toString());
                                                } else {
                                                    revertBillArgsVO.setResInfo("");
                                                }
                                                // The dialog is closed first, then
                                                // revertBillsAsyTask receives the fully built
                                                // arguments.
                                                cusTomDialog.dismiss();
                                                new revertBillsAsyTask().execute(revertBillArgsVO);
                                            } else {
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                        "获取此专业类型的障碍原因，不能回单", false, null);
                                            }


                                        }
                                    }
                                }, null);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Object o1 = Session.getSession().getAttribute("materialStr");
                        Object o2 = Session.getSession().getAttribute("materialStr2");
                        String materialStr = String.valueOf(o1);
                        String materialStr2 = String.valueOf(o2);
                        // The warning appears only when a material string is non-empty. The cache
                        // is cleared only if the warning's button is pressed, while the dialog is
                        // dismissed right away in every case.
                        if (((Session.getSession().getAttribute("materialStr") != null) && !("")
                                .equals(materialStr))
                                || ((Session.getSession().getAttribute("materialStr2") != null) && !("")
                                        .equals(materialStr2))) {
                            DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", "取消后所选材料为空!",
                                    false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }

                        final Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });
        progressBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$check_progressBar);
        barText = (TextView) dialogView.findViewById(R.id.cusfaultBill$progressBar_text);
        Button checkBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while progressBar is showing is ignored, so only one revert check runs
                // at a time.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();
                }
            }
        });

        Object obj = Session.getSession().getAttribute("revertcheck");
        // Keys are tried in this order: the specialty alone, then "<specialty>|<nativeNetId>",
        // then "<specialty>|<nativeNetId>|<createCause>". The first non-null entry wins, so a
        // broader key shadows the narrower ones.
        Object obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId);
        }
        if (obj2 == null) {
            obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|"
                    + Session.currUserVO.nativeNetId + "|" + currBillVO.getCreateCause());
        }
        // A checkBusMap key of the form "<specialtyId>-<nativeNetId>" turns the revert check off
        // for that pair, whatever the three lookups above found. For example, specialty "S" and
        // net "N" with an "S-N" entry hide the check button even when "S" maps to "open".
        if (BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "-"
                + Session.currUserVO.nativeNetId) != null) {
            obj2 = null;
        }
        // The check button appears only when the session "revertcheck" value contains "open",
        // which "open2" also does, and the bill's checkBusMap entry is exactly "open".
        if (obj != null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null
                && String.valueOf(obj2).equals("open")) {
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        } else {
            // Without a revert check, checked and allowRevert are forced true, so the confirm
            // handler's run-the-check-first and check-failed gates both pass.
            checkBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            barText.setVisibility(View.GONE);
            checked = true;
            allowRevert = true;
        }

        // This is the same specialty id whose MIS code is required in the confirm handler; the
        // input is shown only for it.
        if (currBillVO.getSpecialtyId() != null && currBillVO.getSpecialtyId().equals("369217619")) {
            tv_awifiopencode = (TextView) dialogView
                    .findViewById(R.id.cusfaultBill$bill_awifiopencode);
            awifiopencodeEt = (EditText) dialogView
                    .findViewById(R.id.cusfaultBill$revert_et_awifiopencode);
            tv_awifiopencode.setVisibility(View.VISIBLE);
            awifiopencodeEt.setVisibility(View.VISIBLE);
        }

        // disPatchLayOut, schRecinfoLayOut and the scheduling spinners are looked up only in this
        // branch, so code elsewhere must check isNeedResFlag before touching them.
        if (isNeedResFlag) {
            // 回单 是否恢复调度
            hasSchRecoveryLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_has_sch_recovery);
            hasSchRecoveryLayOut.setVisibility(View.VISIBLE);

            // 派单不准确专业信息
            disPatchLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_dipatch_noRight_info);

            // 调度信息
            schRecinfoLayOut = (LinearLayout) dialogView
                    .findViewById(R.id.cusfaultBill$layout_recovery_type_info);
            hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$rg_hasSchRecovery);

            // 选择是否调度
            hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int m = group.getCheckedRadioButtonId();
                    // "Y" shows the scheduling details and "N" hides them. Any other id leaves
                    // hasSchRecovery unchanged.
                    if (m == R.id.cusfaultBill$rb_recovery_has) {
                        schRecinfoLayOut.setVisibility(View.VISIBLE);
                        hasSchRecovery = "Y";
                    }
                    if (m == R.id.cusfaultBill$rb_recovery_notHas) {
                        schRecinfoLayOut.setVisibility(View.GONE);
                        hasSchRecovery = "N";
                    }
                }
            });

            // 恢复调度多选布局
            checkBox_GX = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_gx);
            checkBox_DK = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_dk);
            checkBox_OT = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_ot);
            schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_gx);
            schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_dk);
            schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_ot);
            // Ticking a kind sets its flag to "Y" and shows its area, profession and remark
            // inputs. Unticking sets "N" and hides them.
            checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayGX = "Y";
                        schRecwayGXLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayGX = "N";
                        schRecwayGXLayOut.setVisibility(View.GONE);// 恢复调度纤芯
                    }
                }
            });
            checkBox_DK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayDK = "Y";
                        schRecwayDKLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayDK = "N";
                        schRecwayDKLayOut.setVisibility(View.GONE);// 恢复调度端口
                    }
                }
            });
            checkBox_OT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    if (isChecked) {
                        schRecwayOT = "Y";
                        schRecwayOTLayOut.setVisibility(View.VISIBLE);
                    } else {
                        schRecwayOT = "N";
                        schRecwayOTLayOut.setVisibility(View.GONE);// 恢复调度其它
                    }
                }
            });

            // 派单不准确专业
            dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_area);
            // SpinnerCreater.onCreat returns the spinner to use, hence the reassignment. Each
            // spinner starts on "请选择", so the required checks fail until the user makes a choice.
            SpinnerCreater disRightAreaSc = new SpinnerCreater(this, dispRightAreaSp, rourceSchAreaMap, true);
            dispRightAreaSp = disRightAreaSc.onCreat();
            dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));

            dispRightProfessionSp = (Spinner) dialogView
                    .findViewById(R.id.cusfaultBill$sp_dipatch_noRight_profession);
            SpinnerCreater dispRightProfessionSc = new SpinnerCreater(this, dispRightProfessionSp,
                    rourceSchProfessionMap, true);
            dispRightProfessionSp = dispRightProfessionSc.onCreat();
            dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));

            // 恢复调度纤芯
            schTypeGxAreaSp = 
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_area);
            SpinnerCreater schTypeGxAreaSc =
                    new SpinnerCreater(this, schTypeGxAreaSp, rourceSchAreaMap, true);
            schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
            schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));

            schTypeGxProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_profession);
            SpinnerCreater schTypeGxProfessionSpSc =
                    new SpinnerCreater(this, schTypeGxProfessionSp, rourceSchProfessionMap, true);
            schTypeGxProfessionSp = schTypeGxProfessionSpSc.onCreat();
            schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));

            // 恢复调度端口
            schTypeDkAreaSp = 
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_area);
            SpinnerCreater schTypeDkAreaSpSc =
                    new SpinnerCreater(this, schTypeDkAreaSp, rourceSchAreaMap, true);
            schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
            schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));

            schTypeDkProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_profession);
            SpinnerCreater schTypeDkProfessionSpSc =
                    new SpinnerCreater(this, schTypeDkProfessionSp, rourceSchProfessionMap, true);
            schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
            schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));

            // 恢复调度其它
            schTypeOtAreaSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_area);
            SpinnerCreater schTypeOtAreaSpSc =
                    new SpinnerCreater(this, schTypeOtAreaSp, rourceSchAreaMap, true);
            schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
            schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));

            schTypeOtProfessionSp =
                    (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_profession);
            SpinnerCreater schTypeOtProfessionSpSc =
                    new SpinnerCreater(this, schTypeOtProfessionSp, rourceSchProfessionMap, true);
            schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
            schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));

            // 派单不准确范围
            dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_scope);
            SpinnerCreater dispRightScopeSpSc = new SpinnerCreater(this, dispRightScopeSp, dispRightScopeMap, true);
            dispRightScopeSp = dispRightScopeSpSc.onCreat();
            dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));

        }

        /***
         * 上行测速、光衰测速检验
         */
        if (needCheckGs) {
            // 光衰调测代码
            lightCheckLayout = // 显示光衰布局
                    (LinearLayout) dialogView
                            .findViewById(R.id.cusfaultBill$workflow_worked_lightCheck);
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.cusfaultBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.cusfaultBill$worked_light_btn);

            // prodSpec defaults to "2"; only specialty "0022878" gets "3". It is passed to every
            // OpenBillWorkFlowLightAsyncTask started from this dialog.
            prodSpec = "2";
            if (currBillVO.getSpecialtyId().equals("0001957")
                    || currBillVO.getSpecialtyId().equals("0022877")
                    || currBillVO.getSpecialtyId().equals("0022880")
                    || currBillVO.getSpecialtyId().equals("0022928")) {
                prodSpec = "2";
            } else if (currBillVO.getSpecialtyId().equals("0022878")) {
                prodSpec = "3";
            }

            // A manual retry clears gsResult, hides the button and starts a new measurement. The
            // confirm handler waits as long as proBar is visible.
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsResult = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    new OpenBillWorkFlowLightAsyncTask(CusfaultBillList.this,
                            currBillVO.getDealCode(), proBar, workLightMes, false,
                            CusfaultBillList.class, null, prodSpec).execute();
                }
            });
            // A measurement starts as soon as the dialog opens, with gsResult cleared, so the
            // confirm handler takes the label text as the result.
            gsResult = null;
            new OpenBillWorkFlowLightAsyncTask(this, currBillVO.getDealCode(), proBar, workLightMes,
                    false, CusfaultBillList.class, null, prodSpec).execute();

        }

        if (needRateTest) {
            // 上行测速代码
            adslRateLayout =
                    (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.VISIBLE);
            rateProBar =
                    (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_value);// 速度
            adslRateBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_btn);

            // 隐藏测试按钮
            adslRateBtn.setVisibility(View.INVISIBLE);

            adslRateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    new RateTestAsyncTask(CusfaultBillList.this, currBillVO.getDealCode(),
                            currBillVO.getNetAccount(), CusfaultBillList.class).execute();
                }
            });
            // 自动调用上下行测速接口
            new RateTestAsyncTask(CusfaultBillList.this, currBillVO.getDealCode(),
                    currBillVO.getNetAccount(), CusfaultBillList.class).execute();
        } else {
            adslRateLayout =
                    (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.GONE);
        }

        if (isGqItv) {
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_vender);
            SpinnerCreater tvSc = new SpinnerCreater(this, tvSpin1, tvScMap1, true);
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_model);
            // The listener is attached before onCreat2 fills the vendor spinner, so the selection
            // reported after filling populates tvSpin2. The vendor "请选择" gives a model spinner
            // holding only that entry, mapped to "".
            tvSpin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (tvSpin1.getSelectedItem().toString().equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 =
                                new SpinnerCreater(CusfaultBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        // Models come from tvScMap2 keyed by the vendor code. The confirm handler
                        // uses the same lookup to turn the model label into tvModel.
                        Map<String, String> tempMap =
                                tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
                        SpinnerCreater tvSc2 =
                                new SpinnerCreater(CusfaultBillList.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            tvSpin1 = tvSc.onCreat2();
        } else {
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.GONE);
        }

        repairMode = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_repairMode);
        repairMode = new SpinnerCreater(this, repairMode, repairModeMap, true).onCreat();
        // Repair mode, fault party and external cause all start at position 2, the third entry, so
        // each map needs at least three entries.
        repairMode.setSelection(2, true);

        faultParagraph =
                (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultParagraph);
        faultParagraph = new SpinnerCreater(this, faultParagraph, faultParagraphMap, true).onCreat();
        faultParagraph.setSelection(2, true);

        useMeter = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_useMeter);
        useMeter = new SpinnerCreater(this, useMeter, useMeterMap, true).onCreat();
        useMeter.setSelection(2, true);

        faultCause = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultCause);
        // Both maps are cleared before initSort refills them from faultCauseMap, so entries from
        // an earlier opening do not pile up in the fault-cause spinner.
        sortGhMap.clear();
        ghMap.clear();
        initSort(faultCauseMap);
        faultCause = new SpinnerCreater(this, faultCause, sortGhMap, false).onCreat();
        faultCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
                String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
                // A non-empty duty code for the chosen cause selects the fault-party entry whose
                // code matches it; if none matches, the selection stays as it is. A cause without
                // a duty code resets the fault party to position 2.
                if (faultCauseDutyMap.get(code) != null && !"".equals(faultCauseDutyMap.get(code))) { // 故障责任方
                    SpinnerAdapter apsAdapter = faultParagraph.getAdapter();
                    int k = apsAdapter.getCount();
                    for (int i = 0; i < k; i++) {
                        if (faultCauseDutyMap.get(code).equals(
                                faultParagraphMap.get(apsAdapter.getItem(i).toString()))) {
                            faultParagraph.setSelection(i, true);
                            break;
                        }
                    }
                } else {
                    faultParagraph.setSelection(2, true);
                }

                // Causes listed in matToolCheckMap show the material selector. szClSelect is built
                // only while it is still null.
                if (matToolCheckMap.get(code) != null) {// 标准基础数据-处理编码-电子券校验
                    if (szMaterialLayout == null) {// 保险一下

                        szMaterialLayout = (LinearLayout) dialogView
                                .findViewById(R.id.cusfaultBill$szneedmaterial_layout);

                    }
                    szMaterialLayout.setVisibility(View.VISIBLE);
                    if (szClSelect == null) {
                        szClSelect = (Spinner) dialogView
                                .findViewById(R.id.cusfaultBill$revert_szmaterial_select);
                        if (szClList != null && szClList.size() > 0) {
                            String[] ary = new String[szClList.size()];
                            for (int i = 0; i < szClList.size(); i++) {
                                MaterialVO vo = szClList.get(i);
                                ary[i] = vo.getName();
                            }
                            SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillList.this,
                                    szClSelect);
                            szClSelect = szClSc.onCreatByAry(ary);
                        }
                    }
                } else {// 无必填
                    if (szMaterialLayout == null) {// 保险一下
                        szMaterialLayout = (LinearLayout) dialogView
                                .findViewById(R.id.cusfaultBill$szneedmaterial_layout);
                    }
                    szMaterialLayout.setVisibility(View.GONE);
                }

                // For the extension-service specialty, cause "YHQXYSFWSQ" hides the extension
                // layout and any other non-empty code shows it; an empty code leaves it unchanged.
                // exetendButton's visibility is not changed here; it is decided once, below.
                if (!"".equals(currBillVO.getSpecialtyId())
                        && currBillVO.getSpecialtyId().equals(exetendServiceSpecialtyId)) {// 延伸服务单
                    if (code != null && !"".equals(code)) {
                        if (code.equals("YHQXYSFWSQ")) {// 当处理编码不开放延伸服务功能
                            extendSerLayout.setVisibility(View.GONE);
                            isShowExtendService = false;
                        } else {
                            extendSerLayout.setVisibility(View.VISIBLE);
                            isShowExtendService = true;
                        }
                    }
                }
            }
        });

        // 智能组网校验是否需要调配物料 标准基础数据-处理编码-电子券校验
        String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)
                && faultCauseMap.get(code) != null) {
            szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
            szMaterialLayout.setVisibility(View.VISIBLE);
            szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
            if (szClList != null && szClList.size() > 0) {
                // Names are added in list order, so the selected position maps back to the same
                // szClList entry at submission.
                String[] ary = new String[szClList.size()];
                for (int i = 0; i < szClList.size(); i++) {
                     MaterialVO vo = szClList.get(i);
                     ary[i] = vo.getName();
                }
                SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillList.this, szClSelect);
                szClSelect = szClSc.onCreatByAry(ary);
            }
        } else {
            szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
            szMaterialLayout.setVisibility(View.GONE);
        }

        // 派单是否准确
        isDispAccurateGroup = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$revert_ida_yesno);
        tv_dispInaccuratereason =
                (TextView) dialogView.findViewById(R.id.cusfaultBill$tv_dispInaccuratereason);
        // This listener is registered before sp_dispInaccuratereason is assigned below, so it
        // relies on being called only for later user changes. disPatchLayOut exists only with
        // isNeedResFlag, hence the guards.
        isDispAccurateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int m = group.getCheckedRadioButtonId();
                if (m == R.id.cusfaultBill$revert_ida_yes) {
                    tv_dispInaccuratereason.setVisibility(View.GONE);
                    sp_dispInaccuratereason.setVisibility(View.GONE);
                    if (isNeedResFlag) {
                        disPatchLayOut.setVisibility(View.GONE);
                    }
                    // _v_isDispAccurate changes only here. If the group is left untouched, the
                    // submission carries the earlier value, or null on first use.
                    _v_isDispAccurate = "Y";
                }

                if (m == R.id.cusfaultBill$revert_ida_no) {
                    tv_dispInaccuratereason.setVisibility(View.VISIBLE);
                    sp_dispInaccuratereason.setVisibility(View.VISIBLE);
                    if (isNeedResFlag) {
                        disPatchLayOut.setVisibility(View.VISIBLE);
                    }
                    _v_isDispAccurate = "N";
                }
            }
        });

        sp_dispInaccuratereason =
                (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dispInaccuratereason);
        // The reason map is built from the string array with "=" as the separator. The selected
        // label maps to the code kept in _v_dispInaccuratereason.
        dispInaccuratereasonMap = MapUtils.array2map(
                R.array.sa_bill_revert_dispInaccuratereason, "=");
        sp_dispInaccuratereason = new SpinnerCreater(this, sp_dispInaccuratereason,
                dispInaccuratereasonMap, true).onCreat();
        sp_dispInaccuratereason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _v_dispInaccuratereason = dispInaccuratereasonMap.get(sp_dispInaccuratereason
                        .getItemAtPosition(position));
                if (isNeedResFlag) {
                    // Reason "05" opens the area, profession and remark inputs, and the same code
                    // makes them required at submission.
                    if (_v_dispInaccuratereason != null && _v_dispInaccuratereason != ""
                            && _v_dispInaccuratereason.equals("05")) {
                        disPatchLayOut.setVisibility(View.VISIBLE);
                    } else {
                        disPatchLayOut.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 加载图片列表adapter
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.sa_GridView_toolbar);
        toolbarGrid.setNumColumns(3);
        toolbarGrid.setGravity(Gravity.LEFT);
        toolbarGrid.setHorizontalSpacing(10);
        // The photo grid is shown only for specialty "36137323", and item clicks go to this
        // activity's onItemClick.
        if (currBillVO.getSpecialtyId().equals("36137323")) {
            picAdapter = getPicAdapter(currBillVO.getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        } else {
            toolbarGrid.setVisibility(View.GONE);
        }

        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { // 跳转到摄像头拍照
                changeIntentType = "photo";
                String taskId = currBillVO.getTaskId();
                String billId = currBillVO.getBillId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                // Without a stored mobilePhone, the SIM subscriber ID from TelephonyManager is
                // passed on instead; it can be null.
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tManager = (TelephonyManager) CusfaultBillList.this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    operateMachineIp = tManager.getSubscriberId();
                }
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);
            }
        });

        Button button = (Button) dialogView.findViewById(R.id.material_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                REVERFLAG = true;
                material(); // 弹出录入材料页面
            }
        });

        Button exetendButton = (Button) dialogView.findViewById(R.id.exetend_service_button);
        // The button shows only when the cause has not already enabled extension service, the
        // CUSBILLEXETEND right is granted and the bill has a non-blank custId. isShowExtendService
        // is read only once, at this point.
        if (!isShowExtendService) {// 当处理编码不开放延伸服务功能
            boolean isShowBtn = false;
            if (moduleRight == null) {
                moduleRight = new InitRight();
            }
            // The right is read back from shared preferences under the key that was just passed to
            // getControlRight, so that call has to come first.
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL",
                    "IDM_PDA_ANDROID_IDA40_USERBILL_EXETEND", "CUSBILLEXETEND");

            if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLEXETEND", false))) {// 权限开放
                if (currBillVO.getCustId() != null && !"".equals(currBillVO.getCustId().trim())) {
                    isShowBtn = true;
                }
            }
            if (isShowBtn) {
                exetendButton.setVisibility(View.VISIBLE);
            } else {
                exetendButton.setVisibility(View.GONE);
            }
        } else {
            exetendButton.setVisibility(View.GONE);
        }

        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                Intent intent = new Intent(CusfaultBillList.this, ExetendServiceBillList.class);
                Bundle bundle = new Bundle();
                intent.putExtra("billId", currBillVO.getBillId());
                intent.putExtra("taskId", currBillVO.getTaskId());
                intent.putExtra("custId", currBillVO.getCustId());
                // Only dealCode and netAccount are passed in CusBillVO, and CusTaskVO is sent
                // empty.
                intent.putExtra("businessId", "0001024");

                CusBillVO cusBillVO = new CusBillVO();
                cusBillVO.setDealCode(currBillVO.getDealCode());
                cusBillVO.setNetAccount(currBillVO.getNetAccount());
                CusTaskVO cusTaskVO = new CusTaskVO();

                bundle.putSerializable("CUSBILLVO", cusBillVO);
                bundle.putSerializable("CUSTASKVO", cusTaskVO);
                intent.putExtra("CUSBUNDLE", bundle);
                startActivity(intent);
            }
        });

        Button scoreButton = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_bt_score);
        boolean isShowScoreBtn = false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }
        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE",
                "CUSBILLSCORE");

        // The score button requires the CUSBILLSCORE right and a non-empty supportBillId.
        if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false))) {// 权限开放
            if (!StringUtil4Bill.ifNull(currBillVO.getSupportBillId())) {
                isShowScoreBtn = true;
            }
        }
        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusFaultBillListdapter.showScore4Revert();
            }
        });
    }

}
