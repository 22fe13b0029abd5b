/*
 * Carries one fault queue entry as strings: the responsible and located area and organisation,
 * ticket and fault details, range, specialty, area path, timings, and three text blocks for
 * return, check and schedule data.
 */
package com.dradatro.business.bill.netfaultbill.vo;

public class IfaceQueneVO {

    /**
     * Every field except faultDesc starts as "". On a new object their getters therefore return
     * empty text rather than null.
     */
    private String responderInfoName =""; // 责任区域编码 -->
    private String responderInfoArea =""; // 责任地市 -->
    private String responderInfoOrg =""; // 责任归属县分（区县） -->
    private String identifierInfoName =""; // 区域编码
    private String identifierInfoArea =""; // 定位的地市
    private String identifierInfoOrg =""; // 定位的县分（区县）
    private String taskType =""; // 工单种类
    private String taskCode =""; // 工單号
    private String faultName =""; // 故障名称
    /**
     * faultDesc has no initializer, so it is null until set. Code that reads it must allow for
     * null.
     */
    private String faultDesc; // 原因描述（故障描述信息）
    private String faultRange =""; // 趋势范围信息
    private String profession  =""; // 专业信息，如：接入网 
    /**
     * Levels are joined by '|'. String.split takes a regex, so a bare "|" splits between every
     * character; split on "\\|" or Pattern.quote("|") instead.
     */
    private String area  =""; // 地区信息，如：湖南市|益阳市
    private String eqpName  =""; //网元分类
    private String busiSub  =""; //业务分类
    private String busiNo  =""; //业务分类
    /**
     * Both times are stored as raw text. This class neither parses them nor checks their format.
     */
    private String responseTime  =""; //延迟恢复时间
    private String identifyTime  =""; //应答调度时间
    private String busiInfo ="";// 业务回单信息
    private String checkInfo ="";// 修复验证信息
    /**
     * Holds JSON that is already serialized. This class neither parses nor builds it, so its shape
     * is whatever the caller passes to setScheduleInfo.
     */
    private String scheduleInfo ="";// 调度信息（集合，解析成JSON字符串）

    /**
     * 责任区域编码 -->
     * @return
     */
    public String getResponderInfoName() {
        return responderInfoName;
    }
    /**
     * 责任区域编码 -->
     * @param responderInfoName
     */
    public void setResponderInfoName(String responderInfoName) {
        // Setters store exactly what they are given. Passing null replaces the "" default, and
        // later getter calls then return null.
        this.responderInfoName = responderInfoName;
    }
    /**
     * 责任地市 -->
     * @return
     */
    public String getResponderInfoArea() {
        return responderInfoArea;
    }
    /**
     * 责任地市 -->
     * @param responderInfoArea
     */
    public void setResponderInfoArea(String responderInfoArea) {
        this.responderInfoArea = responderInfoArea;
    }
    /**
     * 责任归属县分（区县） -->
     * @return
     */
    public String getResponderInfoOrg() {
        return responderInfoOrg;
    }
    /**
     * 责任归属县分（区县） -->
     * @param responderInfoOrg
     */
    public void setResponderInfoOrg(String responderInfoOrg) {
        this.responderInfoOrg = responderInfoOrg;
    }
    /**
     * 区域编码
     * @return
     */
    public String getIdentifierInfoName() {
        return identifierInfoName;
    }
    /**
     * 区域编码
     * @param identifierInfoName
     */
    public void setIdentifierInfoName(String identifierInfoName) {
        this.identifierInfoName = identifierInfoName;
    }
    /**
     * 定位的地市
     * @return
     */
    public String getIdentifierInfoArea() {
        return identifierInfoArea;
    }
    /**
     * 定位的地市
     * @param identifierInfoArea
     */
    public void setIdentifierInfoArea(String identifierInfoArea) {
        this.identifierInfoArea = identifierInfoArea;
    }
    /**
     * 定位的县分（区县）
     * @return
     */
    public String getIdentifierInfoOrg() {
        return identifierInfoOrg;
    }
    /**
     * 定位的县分（区县）
     * @param identifierInfoOrg
     */
    public void setIdentifierInfoOrg(String identifierInfoOrg) {
        this.identifierInfoOrg = identifierInfoOrg;
    }
    /**
     * 工单种类
     * @return
     */
    public String getTaskType() {
        return taskType;
    }
    /**
     * 工单种类
     * @param taskType
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
    /**
     * 工單号
     * @return
     */
    public String getTaskCode() {
        return taskCode;
    }
    /**
     * 工單号
     * @param taskCode
     */
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
    /**
     * 故障名称
     * @return
     */
    public String getFaultName() {
        return faultName;
    }
    /**
     * 故障名称
     * @param faultName
     */
    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }
    /**
     * 原因描述（故障描述信息）
     * @return
     */
    public String getFaultDesc() {
        // May return null on a new object, as noted at the field.
        return faultDesc;
    }
    /**
     * 原因描述（故障描述信息）
     * @param faultDesc
     */
    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }
    /**
     * 趋势范围信息
     * @return
     */
    public String getFaultRange() {
        return faultRange;
    }
    /**
     * 趋势范围信息
     * @param faultRange
     */
    public void setFaultRange(String faultRange) {
        this.faultRange = faultRange;
    }
    /**
     * 专业信息，如：接入网 
     * @return
     */
    public String getProfession() {
        return profession;
    }
    /**
     * 专业信息，如：接入网 
     * @param profession
     */
    public void setProfession(String profession) {
        this.profession = profession;
    }
    /**
     * 地区信息，如：湖南市|益阳市
     * @return
     */
    public String getArea() {
        return area;
    }
    /**
     * 地区信息，如：湖南市|益阳市
     * @param area
     */
    public void setArea(String area) {
        this.area = area;
    }
    /**
     * 网元分类
     * @return
     */
    public String getEqpName() {
        return eqpName;
    }
    /**
     * 网元分类
     * @param eqpName
     */
    public void setEqpName(String eqpName) {
        this.eqpName = eqpName;
    }
    /**
     * 业务分类
     * @return
     */
    public String getBusiSub() {
        return busiSub;
    }
    /**
     * 业务分类
     * @param busiSub
     */
    public void setBusiSub(String busiSub) {
        this.busiSub = busiSub;
    }
    /**
     * 业务分类
     * @return
     */
    public String getBusiNo() {
        return busiNo;
    }
    /**
     * 业务分类
     * @param busiNo
     */
    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }
    /**
     * 延迟恢复时间
     * @return
     */
    public String getResponseTime() {
        return responseTime;
    }
    /**
     * 延迟恢复时间
     * @param responseTime
     */
    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }
    /**
     * 应答调度时间
     * @return
     */
    public String getIdentifyTime() {
        return identifyTime;
    }
    /**
     * 应答调度时间
     * @param identifyTime
     */
    public void setIdentifyTime(String identifyTime) {
        this.identifyTime = identifyTime;
    }
    /**
     * The busiInfo, checkInfo and scheduleInfo accessors work like the others: plain get and set
     * with no conversion or check.
     */
    public String getBusiInfo() {
        return busiInfo;
    }
    public void setBusiInfo(String busiInfo) {
        this.busiInfo = busiInfo;
    }
    public String getCheckInfo() {
        return checkInfo;
    }
    public void setCheckInfo(String checkInfo) {
        this.checkInfo = checkInfo;
    }
    public String getScheduleInfo() {
        return scheduleInfo;
    }
    public void setScheduleInfo(String scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    } 
}
