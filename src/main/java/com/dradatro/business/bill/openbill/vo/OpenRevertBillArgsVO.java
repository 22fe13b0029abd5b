/*
 * Collects the arguments for filling in an opening return order. These are the same identifying
 * fields as the accept arguments, a normal or abnormal flag and archive code, plus broadband
 * access, modem handling, TV set-top choices, optical power and failure details, material backfill
 * and rebinding flags. Every value is a string holding a code or text, stored and returned by
 * plain getters and setters with no range check, so a value outside the codes in the field notes
 * passes through unchanged. It extends BaseVO and overrides getID and toContVals from it.
 */
package com.dradatro.business.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * @Description 填写开通返单参数VO
 * 
 */
public class OpenRevertBillArgsVO extends BaseVO {
    /**
     * 操作方式
     */
    private String operateWay;
    /**
     * 操作来源
     */
    private String operateSrc;
    /**
     * 登录工号
     */
    private String loginName;
    /**
     * 工单号
     */
    private String taskId;
    /**
     * 侧边标签号
     */
    private String taskSn;
    /**
     * 服务号码
     */
    private String serviceNo;
    /**
     * 本网标志
     */
    private String nativeNetId;
    /**
     * 是否正常 1正常 0异常
     */
    private String isNormalRevert;
    /**
     * 归档表现形式代码
     */
    private String revertCode;
    /**
     * 激活联系电话
     */
    private String dialPhone;
    /**
     * 操作代码
     */
    private String remark;
    
    /** 带宽接入方式 1 单口百M;2 单口千M;3 双口百M*/
    private String accessType;
    /** 设备分配 1只收回单口猫;2收回单口猫，发放双口猫;3保持双口猫不变*/  
    private String presentDeviceNum;

    /**回收单口猫选择 1电信收回 2赠与客户*/
    private String recycleChoice;
    /**电视选择型号 1M7401-BD 2M7411-FG 3M7411-CCA 4M7422-RCAB-TP 5M7422-RAB-TP 6M7422-CCA 7M7422-RAB-HK 8M7421-RCAB-BLS 9M7506-RA-TP 10M7505-RA-TP */
    private String tvModel;
    /**电视选择厂商 1华为   2烽火 3华成上创*/
    private String tvVendor;
    /**电视是否损坏 1是  0否*/
    private String isTvBreak;
    /**电视machdmi 是否支持转换HDMI 1是  0否*/
    private String isTvHdmi;
    /**电视是否高清  1是  0否*/
    private String isHdTv;
    /**光功率失败明细 */
    private String lightFailure;
    /**上网方式 1员工账号      2offce365账号 */
    private String continueType;
    /**上网接入 1无线覆盖 2有线接入*/
    private String coverType;
    /**是否是换绑机的操作, 1换绑机*/
    private String isMatRevertButton;
    /**物料回填*/
    private String material;
    /**是否高清*/
    private String isHdstb;
	/**是否有线电视*/
	private String tvOut;
    /**是否有线接入*/
    private String isLine;
    /**失败明细*/
    private String lineCause;
    /**数字电视失败明细*/
    private String hdstbCause;
    /**一体机失败明细*/
    private String tvCause;
    
    
    /**
     * The flag codes in the field notes are strings, so set "1" as text, not the number 1; the
     * setter accepts any text.
     */
    public String getIsMatRevertButton() {
        return isMatRevertButton;
    }

    public void setIsMatRevertButton(String isMatRevertButton) {
        this.isMatRevertButton = isMatRevertButton;
    }
    
    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }
    
    public String getContinueType() {
        return continueType;
    }

    public void setContinueType(String continueType) {
        this.continueType = continueType;
    }
    
    /**
     * lightFailure, lineCause, hdstbCause and tvCause hold failure details rather than a code from
     * a fixed list in the field notes.
     */
    public String getLightFailure() {
        return lightFailure;
    }

    public void setLightFailure(String lightFailure) {
        this.lightFailure = lightFailure;
    }
    
    /**
     * isHdTv, isTvHdmi and isTvBreak share the "1" yes, "0" no convention, so null means no value
     * was given, which differs from "0".
     */
    public String getIsHdTv() {
        return isHdTv;
    }

    public void setIsHdTv(String isHdTv) {
        this.isHdTv = isHdTv;
    }
    
    public String getIsTvHdmi() {
        return isTvHdmi;
    }

    public void setIsTvHdmi(String isTvHdmi) {
        this.isTvHdmi = isTvHdmi;
    }
    public String getIsTvBreak() {
        return isTvBreak;
    }

    public void setIsTvBreak(String isTvBreak) {
        this.isTvBreak = isTvBreak;
    }  

    public String getTvVendor() {
        return tvVendor;
    }

    public void setTvVendor(String tvVendor) {
        this.tvVendor = tvVendor;
    }
    
    /**
     * tvModel and tvVendor take the numbered codes from their field notes; model codes run up to
     * two digits, so treat the value as text, not a single character.
     */
    public String getTvModel() {
        return tvModel;
    }

    public void setTvModel(String tvModel) {
        this.tvModel = tvModel;
    }
    
    public String getRecycleChoice() {
        return recycleChoice;
    }

    public void setRecycleChoice(String recycleChoice) {
        this.recycleChoice = recycleChoice;
    }    
    
    public String getPresentDeviceNum() {
        return presentDeviceNum;
    }

    public void setPresentDeviceNum(String presentDeviceNum) {
        this.presentDeviceNum = presentDeviceNum;
    }

    /**
     * accessType and presentDeviceNum are set independently; nothing here checks that the device
     * choice fits the port type, such as device code "3" with access code "3".
     */
    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }    
    /**
     * operateWay through remark match the accept arguments class field for field, so a caller can
     * copy those nine values across by name.
     */
    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay(String operateWay) {
        this.operateWay = operateWay;
    }

    public String getOperateSrc() {
        return operateSrc;
    }

    public void setOperateSrc(String operateSrc) {
        this.operateSrc = operateSrc;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    /**
     * isNormalRevert uses "1" for normal and "0" for abnormal, the reverse of the "0" normal
     * status in OpenBillDetailVO, so do not reuse one check for both.
     */
    public String getIsNormalRevert() {
        return isNormalRevert;
    }

    public void setIsNormalRevert(String isNormalRevert) {
        this.isNormalRevert = isNormalRevert;
    }

    public String getRevertCode() {
        return revertCode;
    }

    public void setRevertCode(String revertCode) {
        this.revertCode = revertCode;
    }

    public String getDialPhone() {
        return dialPhone;
    }

    public void setDialPhone(String dialPhone) {
        this.dialPhone = dialPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaterial() {
        return material;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into material
     * unchanged.
     */
    public void setMaterial(String materialStr) {
        this.material = materialStr;
    }

    /**
     * isHdstb and tvOut sit apart from isHdTv; each keeps its own value, and no setter touches
     * another field.
     */
    public String getIsHdstb() {
        return isHdstb;
    }

    public void setIsHdstb(String isHdstb) {
        this.isHdstb = isHdstb;
    }

	public String getTvOut() {
		return tvOut;
	}

	public void setTvOut(String tvOut) {
		this.tvOut = tvOut;
	}

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
    
    public String getIsLine() {
        return isLine;
    }

    public void setIsLine(String isLine) {
        this.isLine = isLine;
    }
    
    /**
     * Each cause field is stored on its own; setting one does not clear the others, so a reused
     * instance keeps its old causes.
     */
    public String getLineCause() {
        return lineCause;
    }

    public void setLineCause(String lineCause) {
        this.lineCause = lineCause;
    }
    
    public String getHdstbCause() {
        return hdstbCause;
    }

    public void setHdstbCause(String hdstbCause) {
        this.hdstbCause = hdstbCause;
    }
    
    public String getTvCause() {
        return tvCause;
    }

    public void setTvCause(String tvCause) {
        this.tvCause = tvCause;
    }
    

}
