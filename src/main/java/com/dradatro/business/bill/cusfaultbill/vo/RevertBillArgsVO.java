/*
 * Carries the arguments for returning a handled fault work order: the operator and task, the fault
 * cause and billing segment, the repair method, resource changes and materials, on-site and
 * dispatch accuracy answers, television checks, fees, and a few extra codes. Every field is a
 * private String that stays null until its setter runs, and each getter returns exactly what was
 * set. Yes/no answers, amounts and codes are therefore never parsed or validated here. No method
 * calls another, so fields may be filled in any order.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

/**
 * With no declared constructor, the implicit no-argument one is used, leaving all thirty-one
 * fields null.
 */
public class RevertBillArgsVO {
    /**
     * Named loginName here, with getLoginName/setLoginName, while RequestArgVO spells its field
     * longinName, so the two properties do not share a name.
     */
    private String loginName;
    private String operateWay;//操作方式
    private String operateSrc;//操作来源
    private String taskId;//任务编号
    private String remark;//备注
    private String faultCause;//故障原因
    private String faultParagraph;//故障计费段
    private String repairMode;//维修方式
    /**
     * The yes/no fields (useMeter, isModifyResource, isTvBreak, isTvHdmi, isHdTv, haveDoorSerFee,
     * isDispAccurate, isArrive) are text, so their accessors use get and set rather than is, and
     * any true/false test belongs to the caller.
     */
    private String useMeter;//是否使用米尺
    /**
     * isModifyResource and modifyContent are independent; modifyContent can be set or left null
     * whatever isModifyResource holds.
     */
    private String isModifyResource;//是否改动资源
    private String modifyContent;//改动内容
    private String materialStr;//处理过程
    private String isTvBreak;//电视机是否完好
    private String isTvHdmi;//电视机是否带HDMI接口
    private String isHdTv;//是否高清电视，
    private String haveDoorSerFee;//是否有上门服务费
    /**
     * dispInaccuratereason keeps its lowercase r, so its accessors are
     * getDispInaccuratereason/setDispInaccuratereason; it is not cleared when isDispAccurate
     * changes.
     */
    private String dispInaccuratereason;//派单不准确原因
    private String isDispAccurate;//派单是否准确
    private String isArrive;            //是否到达现场
    private String tvVendor;            //电视机厂商名称
    private String tvModel;             //电视机型号
    /**
     * totalFee, nightSerFee and extendFeeInfo are Strings, so nothing here sums or range-checks an
     * amount; a value such as "12.50" is stored as the text given.
     */
    private String totalFee;            //实际收费金额
    private String materialGroove;      //企业槽道使用
    private String materialLine;        //电缆使用
    private String routerTest;          //路由器测试
    private String infoPoint;           //信息丰富度
    private String awifiOpenCode;       //awifi开通码
    private String resInfo;
    private String nightSerFee;			//夜间服务费
    private String wfNetWork;		    //网络操作码
    private String extendFeeInfo;		//扩展收费信息
    
    public String getResInfo() {
		return resInfo;
	}
	public void setResInfo(String resInfo) {
		this.resInfo = resInfo;
	}
	public String getNightSerFee() {
		return nightSerFee;
	}
	public void setNightSerFee(String nightSerFee) {
		this.nightSerFee = nightSerFee;
	}
	public String getWfNetWork() {
		return wfNetWork;
	}
	public void setWfNetWork(String wfNetWork) {
		this.wfNetWork = wfNetWork;
	}
	public String getInfoPoint() {
        return infoPoint;
    }
    public void setInfoPoint(String infoPoint) {
        this.infoPoint = infoPoint;
    }
    public String getRouterTest() {
        return routerTest;
    }
    public void setRouterTest(String routerTest) {
        this.routerTest = routerTest;
    }
    public String getMaterialLine() {
        return materialLine;
    }
    public void setMaterialLine(String materialLine) {
        this.materialLine = materialLine;
    }
    public String getMaterialGroove() {
        return materialGroove;
    }
    public void setMaterialGroove(String materialGroove) {
        this.materialGroove = materialGroove;
    }
    public String getHaveDoorSerFee() {
        return haveDoorSerFee;
    }
    public void setHaveDoorSerFee(String haveDoorSerFee) {
        this.haveDoorSerFee = haveDoorSerFee;
    }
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
    public String getTvModel() {
        return tvModel;
    }
    public void setTvModel(String tvModel) {
        this.tvModel = tvModel;
    }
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
    
    public String getFaultCause() {
        return faultCause;
    }
    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }
    public String getFaultParagraph() {
        return faultParagraph;
    }
    public void setFaultParagraph(String faultParagraph) {
        this.faultParagraph = faultParagraph;
    }
    public String getRepairMode() {
        return repairMode;
    }
    public void setRepairMode(String repairMode) {
        this.repairMode = repairMode;
    }
    public String getUseMeter() {
        return useMeter;
    }
    public void setUseMeter(String useMeter) {
        this.useMeter = useMeter;
    }
    public String getIsModifyResource() {
        return isModifyResource;
    }
    public void setIsModifyResource(String isModifyResource) {
        this.isModifyResource = isModifyResource;
    }
    public String getModifyContent() {
        return modifyContent;
    }
    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }
    public String getMaterialStr() {
        return materialStr;
    }
    public void setMaterialStr(String materialStr) {
        this.materialStr = materialStr;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getTaskId() {
        return taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getIsArrive() {
        return isArrive;
    }
    public void setIsArrive(String isArrive) {
        this.isArrive = isArrive;
    }
    public String getDispInaccuratereason() {
        return dispInaccuratereason;
    }
    public void setDispInaccuratereason(String dispInaccuratereason) {
        this.dispInaccuratereason = dispInaccuratereason;
    }
    public String getIsDispAccurate() {
        return isDispAccurate;
    }
    public void setIsDispAccurate(String isDispAccurate) {
        this.isDispAccurate = isDispAccurate;
    }
    /**
     * Returns the fee text as set, or null if setTotalFee was never called; converting it to a
     * number, and handling null or an empty string, is left to the caller.
     */
    public String getTotalFee() {
        return totalFee;
    }
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
	public String getAwifiOpenCode() {
		return awifiOpenCode;
	}
	public void setAwifiOpenCode(String awifiOpenCode) {
		this.awifiOpenCode = awifiOpenCode;
	}
	/**
	 * extendFeeInfo is independent of totalFee and nightSerFee, so setting it changes neither.
	 */
	public String getExtendFeeInfo() {
		return extendFeeInfo;
	}
	public void setExtendFeeInfo(String extendFeeInfo) {
		this.extendFeeInfo = extendFeeInfo;
	}
}
