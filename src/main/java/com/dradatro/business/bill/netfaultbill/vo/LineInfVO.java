package com.dradatro.business.bill.netfaultbill.vo;

/**
 * Line and port details for one connection. Unlike the queue VOs, every field here starts as null.
 */
public class LineInfVO {

    private String equipment; // 设备名称  	-->
    private String termType; // 端口型号 	-->
    private String pcable; // 主线  	-->
    private String cabinet; // 机架 	-->
    private String panel; // 机框 	-->
    private String termCheck; // 板卡 	-->
    // 关联线路信息
    private String equipmentType; // 设备类型	-->
    /**
     * scable1 and scable2 are independent and may be set separately.
     */
    private String scable1; // DF1	-->
    private String scable2; // DF2	-->
    /**
     * mdfh and mdfv are set independently. Nothing ties them to the same record.
     */
    private String mdfh; // MDF模块 	-->
    private String mdfv; // MDF垂直	-->

    /**
     * 设备名称
     * @return
     */
    public String getEquipment() {
        return equipment;
    }
    /**
     * 设备名称
     * @param equipment
     */
    public void setEquipment(String equipment) {
        // The setters store whatever they are given, including null or empty text.
        this.equipment = equipment;
    }
    /**
     * 端口型号
     * @return
     */
    public String getTermType() {
        return termType;
    }
    /**
     * 端口型号
     * @param termType
     */
    public void setTermType(String termType) {
        this.termType = termType;
    }
    /**
     * 主线
     * @return
     */
    public String getPcable() {
        return pcable;
    }
    /**
     * 主线
     * @param pcable
     */
    public void setPcable(String pcable) {
        this.pcable = pcable;
    }
    /**
     * 机架
     * @return
     */
    public String getCabinet() {
        return cabinet;
    }
    /**
     * 机架
     * @param cabinet
     */
    public void setCabinet(String cabinet) {
        this.cabinet = cabinet;
    }
    /**
     * 机框
     * @return
     */
    public String getPanel() {
        return panel;
    }
    /**
     * 机框
     * @param panel
     */
    public void setPanel(String panel) {
        this.panel = panel;
    }
    /**
     * 板卡
     * @return
     */
    public String getTermCheck() {
        return termCheck;
    }
    /**
     * 板卡
     * @param termCheck
     */
    public void setTermCheck(String termCheck) {
        this.termCheck = termCheck;
    }
    /**
     * 设备类型   
     * @return
     */
    public String getEquipmentType() {
        return equipmentType;
    }
    /**
     * 设备类型   
     * @param equipmentType
     */
    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }
    /**
     * DF1
     * @return
     */
    public String getScable1() {
        return scable1;
    }
    /**
     * DF1
     * @param scable1
     */
    public void setScable1(String scable1) {
        this.scable1 = scable1;
    }
    /**
     * DF2
     * @return
     */
    public String getScable2() {
        return scable2;
    }
    /**
     * DF2
     * @param scable2
     */
    public void setScable2(String scable2) {
        this.scable2 = scable2;
    }
    /**
     * MDF模块
     * @return
     */
    public String getMdfh() {
        return mdfh;
    }
    /**
     * MDF模块
     * @param mdfh
     */
    public void setMdfh(String mdfh) {
        this.mdfh = mdfh;
    }
    /**
     * MDF垂直
     * @return
     */
    public String getMdfv() {
        return mdfv;
    }
    /**
     * MDF垂直
     * @param mdfv
     */
    public void setMdfv(String mdfv) {
        this.mdfv = mdfv;
    }
}
