package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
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
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements
        GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    private CusBillDetailVO detailVO;
    private SelectArgsVO vo;
    LinearLayout szMaterialLayout;// 深圳侧工单回单时地方定制材料选择布局
    private Spinner szClSelect;// 深圳定制化材料下拉Spinner
    private ArrayList<MaterialVO> szClList;// 深圳定制化材料清单
    private ProgressBar progressBar;
    private TextView barText;
    private Map<String, String> repairModeMap; // 障碍修复方法
    private Map<String, String> faultCauseMap; // 网络障碍现象
    private Map<String, String> faultParagraphMap; // 障碍责任方
    private Map<String, String> useMeterMap; // 故障关联部件
    Map<String, String> dispInaccuratereasonMap; // 派单不准原因
    private Map<String, String> dispRightScopeMap; // 派单不准跨专业
    private Map<String, String> faultCauseDutyMap; // 故障原因对应的责任方
    private Map<String, String> rourceSchAreaMap; // 资源调度，地区Map
    private Map<String, String> rourceSchProfessionMap; // 资源调度，专业Map
    Map<String, String> sortGhMap; // 排序后的故障原因
    private Spinner repairMode;
    private Spinner faultCause;
    private Spinner faultParagraph;
    private Spinner useMeter;
    private Button workedLightbtn;// 收光功率检测
    private TextView workLightMes;// 收光功率信息值
    private ProgressBar proBar;// 收光功率检测环形进度条
    private TextView adslRateValue;// 速率文本值
    private Button adslRateBtn;// 速率检测按钮
    private ProgressBar rateProBar;// 速率检测中环形进度条
    private String upRate;
    private String downRate;
    private String upRatePar;
    private String downRatePar;
    String gsResult;
    private String checkRateResult;
    double lightPower;
    private Map<String, String> matToolCheckMap;
    /**
     * Counts light-check attempts. At 2 or more, a missing value is accepted unless the force
     * switch is "Y".
     */
    private int gsTestCount;
    /**
     * At 2 or more, a missing upload rate no longer blocks the revert.
     */
    private int speedCount;
    private boolean powerOpen;// 终端是否处于开机状态
    private String _v_isDispAccurate; // 是否准确
    private String _v_dispInaccuratereason; // 派单不准原因
    private RadioGroup isDispAccurateGroup;
    private TextView tv_dispInaccuratereason;
    private Spinner sp_dispInaccuratereason;
    private Spinner dispRightScopeSp; // 改派专业域
    private Spinner dispRightProfessionSp; // 改派专业
    private Spinner dispRightAreaSp; // 改派专业地市
    private Spinner schTypeGxProfessionSp; // 光纤调度，专业
    private Spinner schTypeGxAreaSp; // 光纤调度，地市
    private Spinner schTypeDkProfessionSp; // 端口调度，专业
    private Spinner schTypeDkAreaSp; // 端口调度，地市
    private Spinner schTypeOtProfessionSp; // 其他调度，专业
    private Spinner schTypeOtAreaSp; // 其他调度，地市
    LinearLayout itvLayout;
    private Spinner tvSpin1;
    private Map<String, String> tvScMap1;
    private Spinner tvSpin2;
    private Map<String, Map<String, String>> tvScMap2;
    LinearLayout lightCheckLayout;
    LinearLayout adslRateLayout;
    String prodSpec;
    private LinearLayout disPatchLayOut; // 派单不准接收区市层布局
    InitRight moduleRight;
    private String changeIntentType;
    private PicPathAdapter picAdapter;
    ArrayList<PhotoInfoVO> photoInfoList;
    public int length;
    Boolean REVERFLAG;
    private View dialogView;
	/**
	 * Cleared to true when the dialog opens. It blocks the revert only when the session switch is
	 * "open2".
	 */
	boolean allowRevert; //回单检查是否允许回单
    String unAllowMsg;
	private boolean isGqItv;// 是否显示高清itv故障原因定制功能
	String custId;
	boolean matCheck;//材料校验
	boolean matDeviceTypeCheck;//材料设备型号校验
	private RadioGroup hasSchRecoveryRG; // 是否调度恢复
	private LinearLayout hasSchRecoveryLayOut;
	private LinearLayout schRecinfoLayOut;
	private LinearLayout schRecwayGXLayOut;
	private LinearLayout schRecwayDKLayOut;
	private LinearLayout schRecwayOTLayOut;
	private String hasSchRecovery; // 是否调度恢复
	private CheckBox checkBox_GX;
	private CheckBox checkBox_DK;
	private CheckBox checkBox_OT;
	private String schRecwayGX;
	private String schRecwayDK;
	private String schRecwayOT;
	private boolean isNeedResFlag;
	private IfaceQueneVO ifaceQueneVO;
	private IfaceQueneExtVO ifaceQueneExtVO;
	/**
	 * The resource-info text is appended here and sent as the revert's resource info.
	 */
	private StringBuffer strBuff;

	private boolean isShowExtendService; // 是否显示维扩按钮
	private TextView tv_awifiopencode; // 商家MIS编码
	private EditText awifiopencodeEt; // MIS编码输入框

    boolean checked;
    /**
     * Builds and shows the revert dialog. needCheckGs adds the light-loss check and needRateTest
     * adds the line-rate test. Both run once when the dialog opens, and their results gate the
     * confirm button. faultCauseList must be non-empty or the revert is refused.
     */
    private void  revertDialog( final List<CodeExtensionVO> faultCauseList, final boolean needCheckGs,final  boolean needRateTest)
    {
        // Materials left from an earlier dialog are cleared so they cannot ride along with this
        // revert.
        BillUtil.cleanBillMat();//清除工单里面选择的材料
        gsTestCount = 0;
        // Per-dialog state is reset each time so that results from a previous dialog do not carry
        // over.
        powerOpen = true;
        unAllowMsg = null;
        checked = false;
        allowRevert = true;
        dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillDetail.this, R.layout.bill_cusfaultbill_revert, "回单", "确定",
            new DialogInterface.OnClickListener() {
                RadioGroup isModifyResource; // 是否修改资源
                RadioGroup tvGqYn = null;//是否高清itv
                RadioGroup hdmiYn = null;//是否带hdmi线
                RadioGroup iskdYn = null;//是否有卡顿
                RadioGroup szNeedYn = null;
                RadioGroup isArrive = null;// 修复时是否到达现场

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    //深圳侧-该专业工单回单时需强制录入材料信息
                    String specialId = detailVO.getCusBillVO().getSpecialtyId();
                    // For specialty 30489661 on network 0000007, the revert is blocked unless a
                    // main or secondary material was chosen or "need material" is set to yes.
                    if(specialId != null && specialId.equals("30489661") && (Session.currUserVO.nativeNetId.equals("0000007"))){
                        // 获取材料信息
                        Object obj = Session.getSession().getAttribute("materialStr");
                        Object obj2 = Session.getSession().getAttribute("materialStr2");
                        // Both material strings must be missing or empty before the yes/no choice
                        // is consulted.
                        if ((obj == null || String.valueOf(obj).equals("")) && (obj2 == null || String.valueOf(obj2).equals(""))) {//均未选择材料
                            szNeedYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                            boolean szNeedMaterial=szNeedYn.getCheckedRadioButtonId() == R.id.cusfaultBill$szneedmaterial_rb_yes;
                            if (!szNeedMaterial) {
                                DialogUtil.displayWarn(CusfaultBillDetail.this, "材料终端业务需录入材料信息才能回单。", null);
                                return;
                            }
                        }
                    }
                    
                    //光猫检测
                    if (needCheckGs) {
                    	
                    	//是否强制光衰检测
                    	String switchForce = "N";
                    	// The force switch defaults to "N" when the session has no value.
                    	Object switchForceObj = Session.getSession().getAttribute("gsandtestforceswitch");
                		if(switchForceObj != null){
                			switchForce =  switchForceObj.toString();
                		}
                		
    					// proBar is visible while a light check is running.
    					if (proBar.getVisibility() == View.VISIBLE) {
    						DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测还未结束请稍后在试",null);
    						return;
    					}

                        String checkLight = workLightMes.getText().toString();
    					// powerOpen is reset to true each time the dialog opens, so this branch
    					// only fires once something else has set it to false.
    					if(powerOpen==false && checkLight!=null && checkLight.equals("未查询到值")){
                            // The counter is lowered so that this powered-off attempt does not
                            // count toward the limit of 2 tested just below.
                            gsTestCount = gsTestCount-1;
							DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测不通过,请确认终端处于开机状态!",null);
							return;
						}
    					
    					// gsResult is null or holds the no-value text. If the screen also shows no
    					// value, the revert is blocked while the force switch is "Y" or fewer than
    					// 2 attempts have been counted. After that the no-value text itself is
    					// accepted as the result.
    					if (gsResult == null || gsResult.equals("未查询到值") ) { 
    						if (checkLight.equals("未查询到值")) {
                                if("Y".equals(switchForce) || gsTestCount < 2){
    								DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰检测未检测到值,请重试!",null);
    								return;
    							}else{
    								gsResult = checkLight;
    							}
    						}else{
                                gsResult = checkLight;
    						}
    					}else{
    						// On this branch gsResult is replaced with the on-screen text before
    						// parsing. Text that is not a number throws, the exception is only
    						// printed, and the revert then goes on past the light-loss check.
    						try {
								gsResult = checkLight;
								double gsd = Double.parseDouble(gsResult);
								// Readings from 28 up to but not including 60 block the revert;
								// anything outside that band passes. For example 30 blocks, while
								// 25 and 65 both pass.
								if(60.0>gsd && gsd>=28){
									DialogUtil.displayWarn(CusfaultBillDetail.this, "光衰值大于28,不允许回单!",null);
									return;
								}
								if(lightPower == -1){
									DialogUtil.displayWarn(CusfaultBillDetail.this, "接收光功率异常,不允许回单!",null);
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
    					}
                    }
                    //速率测试
                    if (needRateTest) {
                        // rateProBar is visible while a rate test is running.
                        if (rateProBar.getVisibility() == View.VISIBLE) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "在线测速还未结束请稍后在试",null);
                            return;
                        }

                        // Any rate-test message other than the not-in-table text blocks the
                        // revert. A null result falls through to the missing-rate test.
                        if (checkRateResult != null && !"用户不在表里".equals(checkRateResult)) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, checkRateResult,null);
                            return;
                        } else if ((upRate == null || upRate.equals("")
                                || upRate.equals(null)) && speedCount < 2) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "在线测试未获取到值,请重试！",null);
                            return;
                        }
                    }
                    // A running check only shows a warning; the else branch keeps the revert from
                    // going on.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        DialogUtil.displayWarn(CusfaultBillDetail.this,
                                "回单校验进行中请稍后再试!",null);
                    } else {
                    	// checked is reset to false when the dialog opens and only becomes true
                    	// once the check runs. When the check button is hidden it is set to true
                    	// further down.
                    	if (!checked) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this,
                                    "回单前请先进行回单检验再回单！",null);
                            return;
                    	}
                    	Object checkObj = Session.getSession().getAttribute("revertcheck");
                    	// Only the exact session value "open2" makes a failed check block the
                    	// revert. With "open" the check button still shows, but a failed check
                    	// does not stop the revert once it has run.
                    	if(!allowRevert && checkObj != null && String.valueOf(checkObj).equals("open2")){
                    		DialogUtil.displayWarn(CusfaultBillDetail.this,
                                    "回单检验不通过不允许回单:" + unAllowMsg,null);
                            return;
                    	}
                        
                        //回单校验材料相关业务
                        Object obj = Session.getSession().getAttribute("selectMatVOList");
                        // Main and secondary material selections are checked together, and the
                        // secondary list is added only when present.
                        if(obj != null){
                            //处理材料信息
                            List<SelectMatVO> checkMList = new ArrayList<SelectMatVO>();
                            List<SelectMatVO> selMList = (List<SelectMatVO>)obj;
                            checkMList.addAll(selMList);
                            List<SelectMatVO> _selMList = new ArrayList<SelectMatVO>();
                            Object _obj = Session.getSession().getAttribute("selectMatVOList2");
                            if(_obj != null){
                                _selMList = (List<SelectMatVO>)_obj;
                                checkMList.addAll(_selMList);
                            }
                            MatComOperate checkMaterial = new MatComOperate();
                            Map<String, String> checkResult = checkMaterial.checkMat(checkMList, matCheck, matDeviceTypeCheck);
                            // Only an ISPASS of exactly "N" blocks; any other value, including
                            // none, lets the revert go on.
                            if("N".equals(checkResult.get("ISPASS"))){
                                DialogUtil.displayWarn(CusfaultBillDetail.this,checkResult.get("MSG"),null);
                                return;
                            }
                        }

                        // The revert arguments are built only after the user confirms this
                        // question.
                        DialogUtil.displayQuestion(
                            CusfaultBillDetail.this, "系统提示",
                            "您是否确定回单？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 是否修改资源
                                    isModifyResource = (RadioGroup) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_rg_isModifyResource);
                                    isArrive = (RadioGroup) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_isarrive_yesno);
                                    EditText et_remark = (EditText) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_et_remark);
                                    // 创建回单对象
                                    RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();

                                    if (isGqItv) {
                                        tvGqYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$tv_gq_yesno);
                                        hdmiYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$hdmi_insert);
                                        iskdYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$have_kadun_yesno);
                                        String isHdTv = "";
                                        String isTvHdmi = "";
                                        String isTvBreak = "";
                                        String tvVendor = "";
                                        String tvModel = "";
                                        if (tvGqYn.getCheckedRadioButtonId() == R.id.cusfaultBill$tv_gq_yes) {
                                            isHdTv = "Y";
                                        } else {
                                            isHdTv = "N";
                                        }
                                        if (hdmiYn.getCheckedRadioButtonId() == R.id.cusfaultBill$hdmi_insert_yes) {
                                            isTvHdmi = "Y";
                                        } else {
                                            isTvHdmi = "N";
                                        }
                                        if (iskdYn.getCheckedRadioButtonId() == R.id.cusfaultBill$have_kadun_yes) {
                                            isTvBreak = "Y";
                                        } else {
                                            isTvBreak = "N";
                                        }
                                        String test1 = tvSpin1.getSelectedItem().toString();
                                        String test3 = tvSpin2.getSelectedItem().toString();
                                        // With the placeholder vendor, both vendor and model are
                                        // sent empty.
                                        if (test1.equals("请选择")) {
                                            tvVendor = "";
                                            tvModel = "";
                                        } else {
                                            tvVendor = tvScMap1.get(tvSpin1.getSelectedItem().toString());
                                            // The model code is found through the vendor code's
                                            // own model map; a missing model is sent as "".
                                            tvModel = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString())).get(test3);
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
                                    // A displayed text with no code, such as the placeholder,
                                    // means no cause was chosen.
                                    if (faultCauseMap.get(faultCause.getSelectedItem().toString()) == null) {
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请选择故障原因", false,
                                                null);
                                        return;
                                    }
                                    //商家MIS编号
                                    if (detailVO.getCusBillVO().getSpecialtyId() != null && detailVO.getCusBillVO().getSpecialtyId().equals("369217619")) {
                                        String strawifiopencode = awifiopencodeEt.getText().toString();
                                        if (strawifiopencode.equals("")) {
                                            DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请输入商家MIS编码", false,
                                                    null);
                                            return;
                                        }
                                        revertBillArgsVO.setAwifiOpenCode(strawifiopencode);
                                    }

                                    String remark2;
                                    revertBillArgsVO.setFaultCause(faultCauseMap.get(faultCause
                                            .getSelectedItem().toString()));
                                    revertBillArgsVO.setFaultParagraph(faultParagraphMap
                                            .get(faultParagraph.getSelectedItem().toString()));
                                    revertBillArgsVO.setRepairMode(repairModeMap.get(repairMode
                                            .getSelectedItem().toString()));
                                    revertBillArgsVO.setUseMeter(useMeterMap.get(useMeter
                                            .getSelectedItem().toString()));

                                    // remark2 is first used only to test whether a responsible
                                    // party was picked, and is then overwritten with the full
                                    // remark.
                                    if (faultParagraph.getSelectedItem().toString().equals("请选择")) {
                                        remark2 = "";
                                    } else {
                                        remark2 = faultParagraph.getSelectedItem().toString();

                                    }
                                    if (remark2.equals("")) {
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "请选择故障责任方",
                                                false, null);
                                        return;
                                    }

                                    // Example remark: "故障原因:X;故障责任方:Y;外部原因:Z;note". When the light
                                    // check is enabled, ";光衰:-20;" is appended, and the rate part
                                    // follows it.
                                    remark2 = "故障原因:"
                                            + faultCause.getSelectedItem().toString()
                                            + ";"
                                            + "故障责任方:"
                                            + faultParagraph.getSelectedItem().toString()
                                            + ";"
                                            + "外部原因:"
                                            + useMeter.getSelectedItem().toString()
                                            + ";"
                                            + ((EditText) dialogView
                                            .findViewById(R.id.cusfaultBill$revert_et_remark))
                                            .getText().toString();
                                    if (needCheckGs) {
                                        remark2 += ";光衰:" + gsResult + ";";
                                    }
                                    if (needRateTest) {// 上传速率
                                        if (checkRateResult != null && "用户不在表里".equals(checkRateResult)) {
                                            remark2 += "在线测速：用户不在表里!";
                                        } else {
                                            // Example: with upRatePar 2048 and upRate 1980 this
                                            // adds "上行要求/测速速率:2048/1980kb".
                                            remark2 += "上行要求/测速速率:" + upRatePar + "/" + upRate + "kb,下行要求/测速速率:" + downRatePar + "/" + downRate + "kb";
                                        }
                                    }
                                    revertBillArgsVO.setRemark(remark2);

                                    // 是否准确
                                    revertBillArgsVO.setIsDispAccurate(_v_isDispAccurate);
                                    // The inaccuracy reason is sent only when dispatch was marked
                                    // not accurate.
                                    if ("N".equalsIgnoreCase(_v_isDispAccurate)) {
                                        revertBillArgsVO.setDispInaccuratereason(_v_dispInaccuratereason);
                                    }
                                    // 修复时是否到达现场
                                    String isArrive_str;
                                    if (isArrive.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_isarrive_yes) {
                                        isArrive_str = "Y";
                                    } else {
                                        isArrive_str = "N";
                                    }
                                    revertBillArgsVO.setIsArrive(isArrive_str);

                                    // 是否修改资源
                                    String Yes_No;
                                    if (isModifyResource.getCheckedRadioButtonId() == R.id.cusfaultBill$revert_rb_yes) {
                                        Yes_No = "Y";
                                    } else {
                                        Yes_No = "N";
                                    }
                                    revertBillArgsVO.setIsModifyResource(Yes_No);
                                    revertBillArgsVO.setOperateWay("PDA");
                                    revertBillArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
                                    revertBillArgsVO.setTaskId(detailVO.getCusTaskVO().getTaskId());

                                    // 业务调用材料服务
                                    StringBuffer materialStrs = new StringBuffer();

                                    // 获取主材
                                    String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                                    if(Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr)){
                                        materialStrs.append(materialStr);
                                    }
                                    // 获取副材
                                    String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                                    if(Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2)){
                                        // A ";" is inserted only when the text so far does not
                                        // already end with one. "A" plus "B" gives "A;B", and "A;"
                                        // plus "B" gives "A;B".
                                        if(materialStrs.length()>0 && !materialStrs.toString().endsWith(";") ){
                                            materialStrs.append(";").append(materialStr2);
                                        }else{
                                            materialStrs.append(materialStr2);
                                        }
                                    }
                                    //深圳侧-选择了材料终端业务时追加所选材料
                                    if(Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)){
                                        // The material appended here comes from the picker only
                                        // when its layout is visible and "need material" is yes.
                                        if(szMaterialLayout.getVisibility()==View.VISIBLE){
                                            szNeedYn = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_rg);
                                            boolean szNeedMaterial = szNeedYn.getCheckedRadioButtonId() == R.id.cusfaultBill$szneedmaterial_rb_yes;
                                            if(szNeedMaterial){//选择了是否需要材料终端业务
                                                String.valueOf(Session.getSession().getAttribute("szmaterialfinish"));
                                                if(szClList!=null && szClList.size()>0) {
                                                    // The spinner was built from szClList in the same
                                                    // order, so its selected position indexes that list
                                                    // directly.
                                                    MaterialVO vo = szClList.get(szClSelect.getSelectedItemPosition());
                                                    // Entry format: 2,2,materialId,1,serial or N,stock
                                                    // or N,remark,1; with a trailing ";". For id 1001, a
                                                    // null serial, stock S9 and a null remark it yields
                                                    // "2,2,1001,1,N,S9,null,1;".
                                                    String hsString = "2,2," + vo.getMaterialId() + ",1," +
                                                            ((vo.getTermSerial()==null) ? "N" : vo.getTermSerial()) + "," +
                                                            ((vo.getStockId()==null || vo.getStockId().equals("")) ? "N" : vo.getStockId()) + ","
                                                            + String.valueOf(vo.getRemark()) + "," + "1" + ";";
                                                    if(materialStrs.length()>0 && !materialStrs.toString().endsWith(";")){
                                                        materialStrs.append(";").append(hsString);
                                                    }else{
                                                        materialStrs.append(hsString);
                                                    }
                                                }
                                                // The finish flag is set to "N" each time a material
                                                // is added this way.
                                                Session.getSession().setAttribute("szmaterialfinish", "N");
                                            }
                                        }
                                    }

                                    // The material field is set only when at least one material
                                    // string was collected.
                                    if(materialStrs.length() > 0){
                                        revertBillArgsVO.setMaterialStr(materialStrs.toString());
                                    }

                                    // 清除Session
                                    BillUtil.cleanBillMat();

                                    // An empty or null fault-cause list blocks the revert entirely
                                    // and shows the warning below.
                                    if (faultCauseList != null
                                            && faultCauseList.size() != 0) {

                                        // 组装需要上传的资源信息
										if(isNeedResFlag){
											// 设置是否准确
											if(revertBillArgsVO.getIsDispAccurate()!=null && revertBillArgsVO.getIsDispAccurate() != ""){
												ifaceQueneExtVO.setAccurate(revertBillArgsVO.getIsDispAccurate());// 派单是否准确
			                                    if(_v_isDispAccurate!=null && "N".equals(_v_isDispAccurate)){
			                                    	// Reason code "05" is the one that requires the
			                                    	// reassignment area, profession and description.
			                                    	// Every other reason sends them as empty strings.
			                                    	if(_v_dispInaccuratereason!=null && _v_dispInaccuratereason!="" && _v_dispInaccuratereason.equals("05"))
			                                    	{
			                                    		//派单不准确原因：跨专业
					                           			String area4Accurate = rourceSchAreaMap.get(dispRightAreaSp.getSelectedItem().toString()); // 派单不准确，改派专业，地市
					                                    if(area4Accurate==null || area4Accurate.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确地区不能为空！",null);
						                                    return;
					                                    }
					                                    String professionAccurate = rourceSchProfessionMap.get(dispRightProfessionSp.getSelectedItem().toString()); // 派单不准确，改派专业，专业
					                                    if(professionAccurate==null || professionAccurate.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确专业不能为空！",null);
						                                    return;
					                                    }
					                                    String infoStr = ((EditText) dialogView.findViewById(R.id.cusfaultBill$et_dipatch_noRight_remark)).getText().toString(); // 派单不准确，改派专业，描述
					                                    if(infoStr==null || infoStr.equals(""))
					                                    {
					                                    	DialogUtil.displayWarn(CusfaultBillDetail.this, "派单不准确描述不能为空！",null);
						                                    return;
					                                    }
					                                    ifaceQueneExtVO.setArea4Accurate(area4Accurate);
					                                    ifaceQueneExtVO.setProfessionAccurate(professionAccurate);
					                                    ifaceQueneVO.setCheckInfo(infoStr);
					                                    ifaceQueneExtVO.setInaccurateScope("");
			                                    	}else{
														ifaceQueneExtVO.setArea4Accurate("");
														ifaceQueneExtVO.setProfessionAccurate("");
														ifaceQueneVO.setCheckInfo("");
														ifaceQueneExtVO.setInaccurateScope("");
													}

			                                    }else{
													ifaceQueneExtVO.setArea4Accurate("");
													ifaceQueneExtVO.setProfessionAccurate("");
													ifaceQueneVO.setCheckInfo("");
													ifaceQueneExtVO.setInaccurateScope("");
				                                }
											}

				                            // 是否调度恢复
				                            if (hasSchRecovery == null || hasSchRecovery == "") {
				                        		DialogUtil.displayWarn(CusfaultBillDetail.this, "请选择是否调度恢复！",null);
					                            return;
				                        	}
				                        	ifaceQueneExtVO.setHasSchRecovery(hasSchRecovery);
				                            ifaceQueneExtVO.setSchRecwayGX(schRecwayGX);
				                            ifaceQueneExtVO.setSchRecwayDK(schRecwayDK);
				                            ifaceQueneExtVO.setSchRecwayOT(schRecwayOT);
				                            // When recovery is "Y", at least one of the three
				                            // schedule types must be ticked.
				                            if (schRecwayGX.equals("N") && schRecwayDK.equals("N") && schRecwayOT.equals("N")
				                                    && hasSchRecovery.equals("Y")) {
				                                DialogUtil.displayWarn(CusfaultBillDetail.this, "至少选择一项调度类型！",null);
				                                return;
				                            }
					                        // 光纤调度
					                        StringBuffer strBuffGx = new StringBuffer();
					                        // The list element is always written, even when empty,
					                        // for example
					                        // "[zjkh]identifyInfoExtList4GX[yjkh][zjkh]/identifyInfoExtList4GX[yjkh]".
					                        // Element names sit between [zjkh] and [yjkh], and
					                        // closing names start with "/".
					                        strBuffGx.append("[zjkh]identifyInfoExtList4GX[yjkh]");
					                        if (schRecwayGX != null && schRecwayGX.equals("Y")) {
					                            // 地市
					                            String area = rourceSchAreaMap
					                                    .get(schTypeGxAreaSp
					                                            .getSelectedItem()
					                                            .toString());
					                            if (area == null || area.equals("")) {
										            DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度地区不能为空！", null);
										            return;
										        }
					                            // 专业
					                            String profession = rourceSchProfessionMap
					                                    .get(schTypeGxProfessionSp
					                                            .getSelectedItem()
					                                            .toString());
					                            if (profession == null || profession.equals("")) {
										            DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度专业不能为空！", null);
										            return;
										        }
										        // 描述
										        String infoStr = ((EditText) dialogView
					                                    .findViewById(R.id.cusfaultBill$et_sch_type_gx_remark))
					                                    .getText().toString();
					                            if (infoStr == null || infoStr.equals("")) {
					                                DialogUtil.displayWarn(CusfaultBillDetail.this, "纤芯调度描述不能为空！", null);
							                        return;
							                    }
					                            strBuffGx.append("[zjkh]identifyInfo__ext[yjkh]");
					                            strBuffGx.append("[zjkh]area[yjkh]");
					                            strBuffGx.append(area);
					                            strBuffGx.append("[zjkh]/area[yjkh]");
					                            strBuffGx.append("[zjkh]profession[yjkh]");
					                            strBuffGx.append(profession);
					                            strBuffGx.append("[zjkh]/profession[yjkh]");
					                            strBuffGx.append("[zjkh]uuid[yjkh]");
					                            // Each entry gets a fresh random UUID, so two
					                            // reverts never send the same id.
					                            strBuffGx.append(UUID.randomUUID().toString());
					                            strBuffGx.append("[zjkh]/uuid[yjkh]");
					                            strBuffGx.append("[zjkh]identifyInfo[yjkh]");
					                            strBuffGx.append("[zjkh]msg[yjkh]");
					                            strBuffGx.append(infoStr);
					                            strBuffGx.append("[zjkh]/msg[yjkh]");
					                            strBuffGx.append("[zjkh]/identifyInfo[yjkh]");
					                            strBuffGx.append("[zjkh]/identifyInfo__ext[yjkh]");
				                            }
				                        	strBuffGx.append("[zjkh]/identifyInfoExtList4GX[yjkh]");

				                        	//端口调度
				                        	StringBuffer strBuffDk = new StringBuffer();
				                        	strBuffDk.append("[zjkh]identifyInfoExtList4DK[yjkh]");
					                        if (schRecwayDK != null && schRecwayDK.equals("Y")) {
					                        	// 地市
					                        	String area = rourceSchAreaMap
					                        			.get(schTypeDkAreaSp
					                        					.getSelectedItem()
					                        					.toString());
					                        	if (area == null || area.equals("")) {
										        	DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度地区不能为空！", null);
										            return;
										        }
					                        	// 专业
					                        	String profession = rourceSchProfessionMap
					                        			.get(schTypeDkProfessionSp
					                        					.getSelectedItem()
					                        					.toString());
					                        	if (profession == null || profession.equals("")) {
										        	DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度专业不能为空！", null);
										            return;
										        }
					                        	// 描述
					                        	String infoStr = ((EditText) dialogView
					                        			.findViewById(R.id.cusfaultBill$et_sch_type_dk_remark))
					                        			.getText().toString();
					                        	if (infoStr == null || infoStr.equals("")) {
					                        		DialogUtil.displayWarn(CusfaultBillDetail.this, "端口调度描述不能为空！", null);
							                        return;
							                    }
					                        	strBuffDk.append("[zjkh]identifyInfo__ext[yjkh]");
					                        	strBuffDk.append("[zjkh]area[yjkh]");
					                        	strBuffDk.append(area);
					                        	strBuffDk.append("[zjkh]/area[yjkh]");
					                        	strBuffDk.append("[zjkh]profession[yjkh]");
					                        	strBuffDk.append(profession);
					                        	strBuffDk.append("[zjkh]/profession[yjkh]");
					                        	strBuffDk.append("[zjkh]uuid[yjkh]");
					                        	strBuffDk.append(UUID.randomUUID().toString());
					                        	strBuffDk.append("[zjkh]/uuid[yjkh]");
					                        	strBuffDk.append("[zjkh]identifyInfo[yjkh]");
					                        	strBuffDk.append("[zjkh]msg[yjkh]");
					                        	strBuffDk.append(infoStr);
					                        	strBuffDk.append("[zjkh]/msg[yjkh]");
					                        	strBuffDk.append("[zjkh]/identifyInfo[yjkh]");
					                        	strBuffDk.append("[zjkh]/identifyInfo__ext[yjkh]");
					                        }
					                        strBuffDk.append("[zjkh]/identifyInfoExtList4DK[yjkh]");

				                        	// The "other" type is not written as a list. Its area,
				                        	// profession and text go into the VO fields that are
				                        	// emitted further down.
				                        	if (schRecwayOT != null && schRecwayOT.equals("Y")) {
				                        		// 地市
				                        		String area = rourceSchAreaMap
				                        				.get(schTypeOtAreaSp.getSelectedItem()
				                        						.toString());
				                        		if (area == null || area.equals("")) {
									        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度地区不能为空！", null);
									                    return;
									        	}
				                        		// 专业
				                        		String profession = rourceSchProfessionMap
				                        				.get(schTypeOtProfessionSp
				                        						.getSelectedItem()
				                        						.toString());
				                        		if (profession == null || profession.equals("")) {
									        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度专业不能为空！", null);
									                    return;
									        	}
				                        		// 描述
				                        		String infoStr = ((EditText) dialogView
				                        				.findViewById(R.id.cusfaultBill$et_sch_type_ot_remark))
				                        				.getText().toString();
				                        		if (infoStr == null || infoStr.equals("")) {
				                        			DialogUtil.displayWarn(CusfaultBillDetail.this, "其他调度描述不能为空！", null);
						                            return;
						                        }
				                        		ifaceQueneExtVO.setArea4SchRecwayOT(area);
				                            	ifaceQueneExtVO.setProfession4SchRecwayOT(profession);
				                            	ifaceQueneVO.setScheduleInfo(infoStr);
				                            }


											// The element order here is fixed and each value comes
											// from the VOs filled above. Null getters are appended
											// as the text "null".
											strBuff.append("[zjkh]xczl__ext[yjkh]");
											strBuff.append("[zjkh]accurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getAccurate());
											strBuff.append("[zjkh]/accurate[yjkh]");
											strBuff.append("[zjkh]inaccurateScope[yjkh]");
											strBuff.append(ifaceQueneExtVO.getInaccurateScope());
											strBuff.append("[zjkh]/inaccurateScope[yjkh]");
											strBuff.append("[zjkh]hasVerifiRst[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHasVerifiRst());
											strBuff.append("[zjkh]/hasVerifiRst[yjkh]");
											strBuff.append("[zjkh]hasSchRecovery[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHasSchRecovery());
											strBuff.append("[zjkh]/hasSchRecovery[yjkh]");
											strBuff.append("[zjkh]hascopSch[yjkh]");
											strBuff.append(ifaceQueneExtVO.getHascopSch());
											strBuff.append("[zjkh]/hascopSch[yjkh]");
											strBuff.append("[zjkh]schRecwayGX[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayGX());
											strBuff.append("[zjkh]/schRecwayGX[yjkh]");
											strBuff.append("[zjkh]schRecwayDK[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayDK());
											strBuff.append("[zjkh]/schRecwayDK[yjkh]");
											strBuff.append("[zjkh]schRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getSchRecwayOT());
											strBuff.append("[zjkh]/schRecwayOT[yjkh]");

											strBuff.append(strBuffGx.toString());
											strBuff.append(strBuffDk.toString());

											strBuff.append("[zjkh]area4Accurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getArea4Accurate());
											strBuff.append("[zjkh]/area4Accurate[yjkh]");
											strBuff.append("[zjkh]area4SchRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getArea4SchRecwayOT());
											strBuff.append("[zjkh]/area4SchRecwayOT[yjkh]");
											strBuff.append("[zjkh]professionAccurate[yjkh]");
											strBuff.append(ifaceQueneExtVO.getProfessionAccurate());
											strBuff.append("[zjkh]/professionAccurate[yjkh]");
											strBuff.append("[zjkh]profession4SchRecwayOT[yjkh]");
											strBuff.append(ifaceQueneExtVO.getProfession4SchRecwayOT());
											strBuff.append("[zjkh]/profession4SchRecwayOT[yjkh]");

											strBuff.append("[zjkh]ifaceQueneDTO[yjkh]");
											strBuff.append("[zjkh]taskType[yjkh]");
											strBuff.append(ifaceQueneVO.getTaskType());
											strBuff.append("[zjkh]/taskType[yjkh]");
											strBuff.append("[zjkh]taskCode[yjkh]");
											strBuff.append(ifaceQueneVO.getTaskCode());
											strBuff.append("[zjkh]/taskCode[yjkh]");
											strBuff.append("[zjkh]responderInfo[yjkh]");
											strBuff.append("[zjkh]name[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoName());
											strBuff.append("[zjkh]/name[yjkh]");
											strBuff.append("[zjkh]area[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoArea());
											strBuff.append("[zjkh]/area[yjkh]");
											strBuff.append("[zjkh]org[yjkh]");
											strBuff.append(ifaceQueneVO.getResponderInfoOrg());
											strBuff.append("[zjkh]/org[yjkh]");
											strBuff.append("[zjkh]/responderInfo[yjkh]");
											strBuff.append("[zjkh]identifierInfo[yjkh]");
											strBuff.append("[zjkh]name[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoName());
											strBuff.append("[zjkh]/name[yjkh]");
											strBuff.append("[zjkh]area[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoArea());
											strBuff.append("[zjkh]/area[yjkh]");
											strBuff.append("[zjkh]org[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifierInfoOrg());
											strBuff.append("[zjkh]/org[yjkh]");
											strBuff.append("[zjkh]/identifierInfo[yjkh]");
											strBuff.append("[zjkh]faultName[yjkh]");
											strBuff.append(ifaceQueneVO.getFaultName());
											strBuff.append("[zjkh]/faultName[yjkh]");
											strBuff.append("[zjkh]faultRange[yjkh]");
											strBuff.append(ifaceQueneVO.getFaultRange());
											strBuff.append("[zjkh]/faultRange[yjkh]");
											strBuff.append("[zjkh]profession[yjkh]");
											strBuff.append(ifaceQueneVO.getProfession());
											strBuff.append("[zjkh]/profession[yjkh]");
											strBuff.append("[zjkh]eqpName[yjkh]");
											strBuff.append(ifaceQueneVO.getEqpName());
											strBuff.append("[zjkh]/eqpName[yjkh]");
											strBuff.append("[zjkh]busiSub[yjkh]");
											strBuff.append(ifaceQueneVO.getBusiSub());
											strBuff.append("[zjkh]/busiSub[yjkh]");
											strBuff.append("[zjkh]busiNo[yjkh]");
											strBuff.append(ifaceQueneVO.getBusiNo());
											strBuff.append("[zjkh]/busiNo[yjkh]");
											strBuff.append("[zjkh]responseTime[yjkh]");
											strBuff.append(ifaceQueneVO.getResponseTime());
											strBuff.append("[zjkh]/responseTime[yjkh]");
											strBuff.append("[zjkh]identifyTime[yjkh]");
											strBuff.append(ifaceQueneVO.getIdentifyTime());
											strBuff.append("[zjkh]/identifyTime[yjkh]");
											strBuff.append("[zjkh]identifyInfos[yjkh]");
											// identifyInfos is always sent empty.
											strBuff.append("");
											strBuff.append("[zjkh]/identifyInfos[yjkh]");
											strBuff.append("[zjkh]checkInfo[yjkh]");
											strBuff.append(ifaceQueneVO.getCheckInfo());
											strBuff.append("[zjkh]/checkInfo[yjkh]");
											strBuff.append("[zjkh]scheduleInfo[yjkh]");
											strBuff.append(ifaceQueneVO.getScheduleInfo());
											strBuff.append("[zjkh]/scheduleInfo[yjkh]");
											strBuff.append("[zjkh]/ifaceQueneDTO[yjkh]");
											strBuff.append("[zjkh]/xczl__ext[yjkh]");
											// The whole string goes into the resource-info field
											// of the revert arguments.
											revertBillArgsVO.setResInfo(strBuff.toString());
				                		}else{
				                			// Without resource handling, an empty resource-info
				                			// string is sent.
				                			revertBillArgsVO.setResInfo("");
				                		}

                                        // The custom dialog is kept in the view's tag. It is
                                        // dismissed before the submission starts so that it cannot
                                        // be confirmed twice.
                                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                        cusTomDialog.dismiss();
                                        // 异步提交回单类信息
                                        new revertBillsAsyTask().execute(revertBillArgsVO);
                                    } else {
                                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息",
                                                "获取此专业类型的障碍原因，不能回单", false, null);
                                    }
                                }
                            }, null);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                	// 若材料已经填写，不填写回单信息直接取消掉
                	String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                	String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));

                	// Cancelling with materials chosen shows a warning. Materials are cleared only
                	// when the user dismisses that warning with its button; the dialog closes
                	// either way.
                	if((Session.getSession().getAttribute("materialStr")!=null && !"".equals(materialStr))
                			|| (Session.getSession().getAttribute("materialStr2")!=null && !"".equals(materialStr2))){
                		// 提示用户，所选材料为空
                		DialogUtil.displayWarning(CusfaultBillDetail.this, "系统消息", "取消后所选材料为空!", false, new View.OnClickListener() {
                			@Override
                			public void onClick(View arg0) {
                				// 清除单据材料信息
                				BillUtil.cleanBillMat();
                			}
                		});
                	}
                    Dialog cusTomDialog = (Dialog) dialogView.getTag();
                    cusTomDialog.dismiss();
                }
            });
        progressBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$check_progressBar);
        barText = (TextView) dialogView.findViewById(R.id.cusfaultBill$progressBar_text);
        Button checkBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$revert_check_btn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new check starts only while the progress bar is GONE, so two checks never run
                // at once.
                if (progressBar.getVisibility() == View.GONE) {
                    // 跟据接口返回数据显示线程条
                    progressBar.setVisibility(View.VISIBLE);
                    barText.setVisibility(View.VISIBLE);
                    barText.setText("请稍后...");
                    progressBar.setProgress(0);
                    revertCheck();
                }
            }
        });

        //检测checkbutton是否显示
        Object obj = Session.getSession().getAttribute("revertcheck");
        //接口查询返回的map
        Object objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
        if(objs == null){
            objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        if(objs == null){
            objs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + detailVO.getCusBillVO().getCreateCause());
        }
        //按专业和本地网检测是否需要跳过回单检验
        Object skipObs = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId);
        if(skipObs != null){//置为null，不做校验
            objs = null;
        }
        
        // The button shows only when the session switch contains "open" (so "open" or "open2") and
        // the map value is exactly "open".
        if (obj != null && String.valueOf(obj).indexOf("open") > -1
                && objs != null && String.valueOf(objs).equals("open")) {//判断接口是否开启
            checkBtn.setVisibility(View.VISIBLE);
            barText.setVisibility(View.VISIBLE);
        } else {
            checkBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            barText.setVisibility(View.GONE);
            // With no check to run, both flags are set here so the confirm handler does not demand
            // a check.
            checked = true;//不需要校验
            allowRevert = true;
        }

		// 商家MIS编码输入
		if (detailVO.getCusBillVO().getSpecialtyId() != null && detailVO.getCusBillVO().getSpecialtyId().equals("369217619")) {
			tv_awifiopencode = (TextView) dialogView.findViewById(R.id.cusfaultBill$bill_awifiopencode);
			awifiopencodeEt = (EditText) dialogView.findViewById(R.id.cusfaultBill$revert_et_awifiopencode);
			tv_awifiopencode.setVisibility(View.VISIBLE);
			awifiopencodeEt.setVisibility(View.VISIBLE);
		}

		// The resource-scheduling widgets are set up only when resource info is needed. Each
		// spinner starts on "请选择", which maps to no code and fails the not-empty checks above.
		if (isNeedResFlag) {
			// 是否调度恢复
			hasSchRecoveryLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_has_sch_recovery);
	        hasSchRecoveryLayOut.setVisibility(View.VISIBLE);

	        disPatchLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_dipatch_noRight_info);
	        schRecinfoLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_recovery_type_info);
	        hasSchRecoveryRG = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$rg_hasSchRecovery);
	        hasSchRecoveryRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup arg0, int arg1) {
					int m = arg0.getCheckedRadioButtonId();
					// Picking yes shows the schedule-type area and records "Y"; no hides it and
					// records "N".
					if (m == R.id.cusfaultBill$rb_recovery_has) {
						schRecinfoLayOut.setVisibility(View.VISIBLE);// "是"
						hasSchRecovery = "Y";
					}
					if (m == R.id.cusfaultBill$rb_recovery_notHas) {
						schRecinfoLayOut.setVisibility(View.GONE);
						hasSchRecovery = "N";
					}
				}
			});

	        checkBox_GX = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_gx);
	        checkBox_DK = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_dk);
	        checkBox_OT = (CheckBox) dialogView.findViewById(R.id.cusfaultBill$cb_sch_recway_ot);
	        schRecwayGXLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_gx);
	        schRecwayDKLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_dk);
	        schRecwayOTLayOut = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$layout_sch_type_ot);
	        checkBox_GX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					// The Y/N strings are set only by these listeners and are sent as-is in the
					// resource info.
					if (isChecked) {// 选中
						schRecwayGX = "Y";
						schRecwayGXLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayGX = "N";
						schRecwayGXLayOut.setVisibility(View.GONE);
					}
				}
			});
	        checkBox_DK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					if (isChecked) {// 选中
						schRecwayDK = "Y";
						schRecwayDKLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayDK = "N";
						schRecwayDKLayOut.setVisibility(View.GONE);
					}
				}
			});
	        checkBox_OT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					if (isChecked) {// 选中
						schRecwayOT = "Y";
						schRecwayOTLayOut.setVisibility(View.VISIBLE);
					} else {// 取消选中
						schRecwayOT = "N";
						schRecwayOTLayOut.setVisibility(View.GONE);
					}
				}
			});

	        // 派单不准确，地区
			dispRightAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_area);
			SpinnerCreater disRightAreaSc = new SpinnerCreater(CusfaultBillDetail.this, dispRightAreaSp, rourceSchAreaMap, true);
	    	dispRightAreaSp = disRightAreaSc.onCreat();
	    	dispRightAreaSp.setSelection(disRightAreaSc.getIndex("请选择"));
	        // 派单不准确，专业
	    	dispRightProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_profession);
			SpinnerCreater dispRightProfessionSc= new SpinnerCreater(CusfaultBillDetail.this, dispRightProfessionSp, rourceSchProfessionMap, true);
			dispRightProfessionSp = dispRightProfessionSc.onCreat();
			dispRightProfessionSp.setSelection(dispRightProfessionSc.getIndex("请选择"));
	        // 纤芯调度，地区
			schTypeGxAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_area);
			SpinnerCreater schTypeGxAreaSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeGxAreaSp, rourceSchAreaMap, true);
			schTypeGxAreaSp = schTypeGxAreaSc.onCreat();
			schTypeGxAreaSp.setSelection(schTypeGxAreaSc.getIndex("请选择"));
	        // 纤芯调度，专业
			schTypeGxProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_gx_profession);
			SpinnerCreater schTypeGxProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeGxProfessionSp, rourceSchProfessionMap, true);
			schTypeGxProfessionSp= schTypeGxProfessionSpSc.onCreat();
			schTypeGxProfessionSp.setSelection(schTypeGxProfessionSpSc.getIndex("请选择"));
	        // 端口调度，地区
			schTypeDkAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_area);
			SpinnerCreater schTypeDkAreaSpSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeDkAreaSp, rourceSchAreaMap, true);
			schTypeDkAreaSp = schTypeDkAreaSpSc.onCreat();
			schTypeDkAreaSp.setSelection(schTypeDkAreaSpSc.getIndex("请选择"));
	        // 端口调度，专业
			schTypeDkProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_dk_profession);
			SpinnerCreater schTypeDkProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeDkProfessionSp, rourceSchProfessionMap, true);
			schTypeDkProfessionSp = schTypeDkProfessionSpSc.onCreat();
			schTypeDkProfessionSp.setSelection(schTypeDkProfessionSpSc.getIndex("请选择"));
	        // 其他调度，地区
			schTypeOtAreaSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_area);
			SpinnerCreater schTypeOtAreaSpSc = new SpinnerCreater(CusfaultBillDetail.this, schTypeOtAreaSp, rourceSchAreaMap, true);
			schTypeOtAreaSp = schTypeOtAreaSpSc.onCreat();
			schTypeOtAreaSp.setSelection(schTypeOtAreaSpSc.getIndex("请选择"));
	        // 其他调度，专业
			schTypeOtProfessionSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_sch_type_ot_profession);
			SpinnerCreater schTypeOtProfessionSpSc= new SpinnerCreater(CusfaultBillDetail.this, schTypeOtProfessionSp, rourceSchProfessionMap, true);
			schTypeOtProfessionSp = schTypeOtProfessionSpSc.onCreat();
			schTypeOtProfessionSp.setSelection(schTypeOtProfessionSpSc.getIndex("请选择"));
	        // 跨专业
			dispRightScopeSp = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dipatch_noRight_scope);
			SpinnerCreater dispRightScopeSpSc= new SpinnerCreater(CusfaultBillDetail.this, dispRightScopeSp, dispRightScopeMap, true);
	    	dispRightScopeSp = dispRightScopeSpSc.onCreat();
	    	dispRightScopeSp.setSelection(dispRightScopeSpSc.getIndex("请选择"));
		}

        // 光功率检测
        if (needCheckGs) {
            lightCheckLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$workflow_worked_lightCheck);
            lightCheckLayout.setVisibility(View.VISIBLE);
            proBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$progressBar);
            workLightMes = (TextView) dialogView.findViewById(R.id.cusfaultBill$worked_lightMes_value);
            workedLightbtn = (Button) dialogView.findViewById(R.id.cusfaultBill$worked_light_btn);
            
            prodSpec = "2";
            String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
            // Specialty 0022878 uses "3"; every other specialty keeps "2".
            if(specialtyId.equals("0001957") || specialtyId.equals("0022877") || specialtyId.equals("0022880") || specialtyId.equals("0022928")){
            	 prodSpec = "2";
            }else if(specialtyId.equals("0022878")){
            	prodSpec = "3";
            }
            /**
             * 设置检测按钮点击事件
             */
            workedLightbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing gsResult keeps an earlier reading from being reused, and hiding the
                    // button stops a second check from starting while this one runs.
                    gsResult = null;
                    proBar.setVisibility(View.VISIBLE);
                    workLightMes.setText("");
                    workedLightbtn.setVisibility(View.GONE);
                    //先传onuSn
                    String onuSN = detailVO.getLineInfoVO().getOnuSN();
                    if(onuSN!=null && !onuSN.equals("")){
                    	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
            					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,onuSN,prodSpec).execute();
                    } else {
                    	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
            					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,null,prodSpec).execute();
                    }
                }
            });
            // 打开回单窗口时先检测一次
            gsResult = null;
            //先传onuSn
            String onuSN = detailVO.getLineInfoVO().getOnuSN();
            if(onuSN!=null && !onuSN.equals("")){
            	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
   					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,onuSN,prodSpec).execute();
            } else {
            	new OpenBillWorkFlowLightAsyncTask(CusfaultBillDetail.this,
   					 detailVO.getCusBillVO().getDealCode(), proBar, workLightMes,false,CusfaultBillDetail.class,null,prodSpec).execute();
           }
        }
        // 速率测试
        if (needRateTest) {
            adslRateLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_check);
            adslRateLayout.setVisibility(View.VISIBLE);
            rateProBar = (ProgressBar) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_progressBar);
            adslRateValue = (TextView) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_value);
            adslRateBtn = (Button) dialogView.findViewById(R.id.cusfaultBill$adsl_rate_btn);
            // The retest button starts out invisible because a rate test is started right away
            // below.
            adslRateBtn.setVisibility(View.INVISIBLE);
            adslRateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adslRateValue.setText("");
                    rateProBar.setVisibility(View.VISIBLE);
                    adslRateBtn.setVisibility(View.INVISIBLE);
                    new RateTestAsyncTask(CusfaultBillDetail.this, detailVO.getCusBillVO().getDealCode(), detailVO.getCusBillVO().getNetAccount(), CusfaultBillDetail.class).execute();
                }
            });
            // 调用异步线程检测终端状态和速率
            new RateTestAsyncTask(CusfaultBillDetail.this, detailVO.getCusBillVO().getDealCode(), detailVO.getCusBillVO().getNetAccount(), CusfaultBillDetail.class).execute();
        }

        /* 高清itv故障原因定制 start */
        if (isGqItv) {
            itvLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$isgqitvlinear);
            itvLayout.setVisibility(View.VISIBLE);
            tvSpin1 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_vender);

            SpinnerCreater tvSc = new SpinnerCreater(CusfaultBillDetail.this, tvSpin1, tvScMap1, true);
            tvSpin2 = (Spinner) dialogView.findViewById(R.id.cusfaultBill$tv_model);
            // The listener is attached before onCreat2 rebuilds the vendor spinner. It reads the
            // field, so the rebuilt spinner assigned below is the one it uses.
            tvSpin1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The placeholder vendor gets a model list holding only the placeholder, which
                    // maps to "".
                    if (tvSpin1.getSelectedItem().toString().equals("请选择")) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("请选择", "");
                        SpinnerCreater tvSc2 = new SpinnerCreater(CusfaultBillDetail.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat();
                    } else {
                        Map<String, String> tempMap = tvScMap2.get(tvScMap1.get(tvSpin1.getSelectedItem().toString()));
                        SpinnerCreater tvSc2 = new SpinnerCreater(CusfaultBillDetail.this, tvSpin2, tempMap, true);
                        tvSpin2 = tvSc2.onCreat2();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            tvSpin1 = tvSc.onCreat2();

        }
        /* 高清itv故障原因定制 end */

        // 修复方法
        repairMode = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_repairMode);
        SpinnerCreater repairModeSc = new SpinnerCreater(CusfaultBillDetail.this, repairMode, repairModeMap, true);
        repairMode = repairModeSc.onCreat();
        // Preselects the entry at index 2. The other two fixed spinners below do the same.
        repairMode.setSelection(2 , true);

        // 障碍责任方
        faultParagraph = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultParagraph);
        SpinnerCreater faultparagraphSc = new SpinnerCreater(CusfaultBillDetail.this, faultParagraph, faultParagraphMap, true);
        faultParagraph = faultparagraphSc.onCreat();
        faultParagraph.setSelection(2,true);

        // 故障关联部件--外部原因
        useMeter = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_useMeter);
        SpinnerCreater useMeterSc = new SpinnerCreater(CusfaultBillDetail.this, useMeter, useMeterMap, true);
        useMeter = useMeterSc.onCreat();
        useMeter.setSelection(2, true);

        // 障碍现象/网络原因
        faultCause = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_sp_faultCause);
        // initSort fills sortGhMap, and the spinner shows that sorted map. Lookups by displayed
        // text still go through faultCauseMap.
        initSort(faultCauseMap);
        SpinnerCreater faultCauseSc = new SpinnerCreater(CusfaultBillDetail.this, faultCause, sortGhMap, false);
        faultCause = faultCauseSc.onCreat();

        faultCause.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
            	
            	// 按故障原因带出对应的责任方
            	String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
            	// The responsible party is chosen by the cause's duty code: the first adapter item
            	// whose mapped code matches is selected. If nothing matches, the selection is left
            	// as it was. With no duty code, it falls back to index 2.
            	if(faultCauseDutyMap.get(code)!=null && !"".equals(faultCauseDutyMap.get(code))){
                	SpinnerAdapter apsAdapter = faultParagraph.getAdapter();
    				int k = apsAdapter.getCount();
    				for (int i = 0; i < k; i++) {
    					if (faultCauseDutyMap.get(code).equals(faultParagraphMap.get(apsAdapter.getItem(i).toString()))) {
    						faultParagraph.setSelection(i, true);
    						break;
    					}
    				} 
            	}else{
					faultParagraph.setSelection(2 , true);
            	}
				// 配置了材料校验的故障原因显示深圳材料选择
				if(matToolCheckMap.get(code) != null){
					if(szMaterialLayout == null){
						szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
					}
					szMaterialLayout.setVisibility(View.VISIBLE);
					if(szClSelect == null) {
						szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
						if (szClList != null && szClList.size() > 0) {
							String[] ary = new String[szClList.size()];
							for (int i = 0; i < szClList.size(); i++) {
								MaterialVO vo = szClList.get(i);
								ary[i] = vo.getName();
							}
							SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillDetail.this, szClSelect);
							szClSelect = szClSc.onCreatByAry(ary);
						}
					}
				}else{
					if(szMaterialLayout == null){
						szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
					}
					szMaterialLayout.setVisibility(View.GONE);
				}
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The initial visibility of the material picker is set from the cause selected at setup.
        String code = faultCauseMap.get(faultCause.getSelectedItem().toString());
		// 深圳侧按当前故障原因决定是否显示材料选择
		if(Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId) && faultCauseMap.get(code) != null){
			szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
			szMaterialLayout.setVisibility(View.VISIBLE);
			szClSelect = (Spinner) dialogView.findViewById(R.id.cusfaultBill$revert_szmaterial_select);
			if(szClList != null && szClList.size() > 0){
				String[] ary= new String[szClList.size()];
				for (int i = 0; i < szClList.size(); i++) {
					ary[i] = szClList.get(i).getName();
				}
				SpinnerCreater szClSc = new SpinnerCreater(CusfaultBillDetail.this, szClSelect);
				szClSelect = szClSc.onCreatByAry(ary);
			}
		}else{
			szMaterialLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$szneedmaterial_layout);
			szMaterialLayout.setVisibility(View.GONE);
		}

		
		//派单是否准确
		isDispAccurateGroup = (RadioGroup) dialogView.findViewById(R.id.cusfaultBill$revert_ida_yesno);
		tv_dispInaccuratereason = (TextView) dialogView.findViewById(R.id.cusfaultBill$tv_dispInaccuratereason);
		isDispAccurateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				int m = arg0.getCheckedRadioButtonId();
				if (m == R.id.cusfaultBill$revert_ida_yes) {
					tv_dispInaccuratereason.setVisibility(View.GONE);
					// sp_dispInaccuratereason is assigned further down; by the time the user
					// changes this radio it has already been set.
					sp_dispInaccuratereason.setVisibility(View.GONE);
					if (isNeedResFlag){
						disPatchLayOut.setVisibility(View.GONE);
					}
					_v_isDispAccurate = "Y";// "是";
				}
				if (m == R.id.cusfaultBill$revert_ida_no) {
					tv_dispInaccuratereason.setVisibility(View.VISIBLE);
					sp_dispInaccuratereason.setVisibility(View.VISIBLE);
					if (isNeedResFlag){
						disPatchLayOut.setVisibility(View.VISIBLE);
					}
					_v_isDispAccurate = "N";// "否"
				}
			}

		});
		dispInaccuratereasonMap = MapUtils.array2map(R.array.sa_bill_revert_dispInaccuratereason, "=");
		sp_dispInaccuratereason = (Spinner) dialogView.findViewById(R.id.cusfaultBill$sp_dispInaccuratereason);
		SpinnerCreater dispInaccuratereasonSpinnerCreater = new SpinnerCreater(
				CusfaultBillDetail.this, sp_dispInaccuratereason,
				dispInaccuratereasonMap, true);
		sp_dispInaccuratereason = dispInaccuratereasonSpinnerCreater.onCreat();
		sp_dispInaccuratereason.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The reason code is found from the displayed text. Code "05" opens the
				// reassignment layout when resource handling is on.
				_v_dispInaccuratereason = dispInaccuratereasonMap.get((String) sp_dispInaccuratereason.getItemAtPosition(arg2));
				if(isNeedResFlag){
					if (_v_dispInaccuratereason != null && _v_dispInaccuratereason != ""
							&& _v_dispInaccuratereason.equals("05")) {
						disPatchLayOut.setVisibility(View.VISIBLE);
					} else {
						disPatchLayOut.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

        //深圳自定义--带图
        MyGridView toolbarGrid = (MyGridView) dialogView.findViewById(R.id.sa_GridView_toolbar);
        toolbarGrid.setNumColumns(3);
        toolbarGrid.setGravity(Gravity.LEFT);
        toolbarGrid.setHorizontalSpacing(10);
        // The photo grid appears only for specialty 36137323.
        if(detailVO.getCusBillVO().getSpecialtyId().equals("36137323")){
        	picAdapter = getPicAdapter(detailVO.getCusBillVO().getBillId(), photoInfoList);
            toolbarGrid.setAdapter(picAdapter);
            toolbarGrid.setVisibility(View.VISIBLE);
            toolbarGrid.setOnItemClickListener(this);
        }else{
        	toolbarGrid.setVisibility(View.GONE);
        }

        //拍照按钮
        ImageView takePhoto = (ImageView) dialogView
                .findViewById(R.id.button_takephoto$cusfaultBill);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeIntentType records which action opened the next screen.
                changeIntentType = "photo";
                camera();
            }
        });

        //材料按钮
        final Button button = (Button) dialogView
                .findViewById(R.id.material_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                // REVERFLAG marks that the material screen was opened from the revert dialog.
                REVERFLAG = true;
                material();
            }
        });

        //维扩按钮
        final Button exetendButton =  (Button) dialogView
                .findViewById(R.id.exetend_service_button);

        // The extend button needs isShowExtendService false, the CUSBILLEXETEND preference true,
        // and a non-blank custId.
        if(!isShowExtendService){
			boolean isShowBtn = false;
			if(moduleRight == null){
				moduleRight = new InitRight() ;
			}
			// 维扩按钮根据权限显示，先去模块取权限
			moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_EXETEND", "CUSBILLEXETEND");
			if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLEXETEND", false)) && custId != null && !"".equals(custId.trim())) {
				isShowBtn = true;
			}
			if(isShowBtn){
				exetendButton.setVisibility(View.VISIBLE);
			}else {
				exetendButton.setVisibility(View.GONE);
			}
        }else{
        	exetendButton.setVisibility(View.GONE);
        }

        exetendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeIntentType = "extend";
                Intent intent = new Intent(CusfaultBillDetail.this, ExetendServiceBillList.class);
                Bundle bl = new Bundle();
                intent.putExtra("billId", detailVO.getCusBillVO().getBillId());
                intent.putExtra("taskId", detailVO.getCusTaskVO().getTaskId());
                intent.putExtra("custId", custId);
                // A fixed business id is passed to the extend list.
                intent.putExtra("businessId", "0001024");
                bl.putSerializable("CUSBILLVO", detailVO.getCusBillVO());
                bl.putSerializable("CUSTASKVO", detailVO.getCusTaskVO());
                intent.putExtra("CUSBUNDLE", bl);
                CusfaultBillDetail.this.startActivity(intent);
            }
        });


        //评分按钮
        Button scoreButton = (Button) dialogView
                .findViewById(R.id.cusfaultBill$revert_bt_score);
		boolean isShowScoreBtn = false;
		if(moduleRight == null){
			moduleRight = new InitRight() ;
		}

		// 评分按钮根据权限显示，先去模块取权限
		moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
		// The score button needs the CUSBILLSCORE preference and a non-empty supportBillId.
		if (Boolean.valueOf(GlobalInfo.getBooleanSharedPre("CUSBILLSCORE", false)) && !StringUtil4Bill.ifNull(detailVO.getCusBillVO().getSupportBillId())) {
			isShowScoreBtn = true;
		}

        if(isShowScoreBtn){
            scoreButton.setVisibility(View.VISIBLE);
        }else{
            scoreButton.setVisibility(View.GONE);
        }

        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score();
            }
        });

	}
}
