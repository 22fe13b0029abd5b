/*
 * Holds a fault's forecast and scheduling-recovery flags as strings. Each flag starts as an empty
 * string and is read and written through one plain getter and setter pair.
 */
package com.dradatro.business.bill.netfaultbill.vo;

public class IfaceQueneExtVO {

    /**
     * The flags are text, not booleans, so tests should compare strings, as in
     * "true".equals(getAccurate()). Boolean.parseBoolean turns both "" and null into false, which
     * would lose the not-judged case the comments describe.
     */
    private String accurate = ""; // 是否可精确预告障（true/false/null:未做质量判断）-->
    private String inaccurateScope = ""; // 不精确预告障后的预告障受理范围（楼栋/小区）-->
    private String hasVerifiRst = ""; // 是否有分签结果（true/false）-->
    private String hasSchRecovery = ""; // 是否可调度恢复（true/false/null:未做质量判断）-->
    private String hascopSch = ""; // 是否可综合调度（true/false/null:未做质量判断）-->
    /**
     * The three recovery-way flags are separate fields. Nothing here stops more than one of them
     * from being "true" at once.
     */
    private String schRecwayGX = ""; // 调度恢复方式-共享工単（true/false）-->
    private String schRecwayDK = ""; // 调度恢复方式-定向改派 ，（true/false）-->
    private String schRecwayOT = ""; // 调度恢复方式-其他（true/false）-->
    /**
     * The four area and specialty flags are set one by one. This class derives none of them from
     * accurate or schRecwayOT.
     */
    private String area4Accurate = ""; // 故障工單中是否有属于本地区的精确预告障范围的趋势波及范围  -->
    private String area4SchRecwayOT = ""; // 故障定位地区的调度恢复方式是否是其他-->
    private String professionAccurate = ""; // 故障工單中是否有属于本专业的精确预告障范围的趋势波及范围 -->
    private String profession4SchRecwayOT = ""; // 故障定位专业的调度恢复方式是否是其他-->

    /**
     * 是否可精确预告障（true/false/null:未做质量判断）-->
     * @return
     */
    public String getAccurate() {
        // A fresh instance returns "" here, not null. Null appears only if a setter was given
        // null.
        return accurate;
    }
    /**
     * 是否可精确预告障（true/false/null:未做质量判断）-->
     * @param accurate
     */
    public void setAccurate(String accurate) {
        // Stores the argument unchanged, including null or any text other than true or false.
        this.accurate = accurate;
    }
    /**
     * 不精确预告障后的预告障受理范围（楼栋/小区）-->
     * @return
     */
    public String getInaccurateScope() {
        return inaccurateScope;
    }
    /**
     * 不精确预告障后的预告障受理范围（楼栋/小区）-->
     * @param inaccurateScope
     */
    public void setInaccurateScope(String inaccurateScope) {
        this.inaccurateScope = inaccurateScope;
    }
    /**
     * 是否有分签结果（true/false）-->
     * @return
     */
    public String getHasVerifiRst() {
        return hasVerifiRst;
    }
    /**
     * 是否有分签结果（true/false）-->
     * @param hasVerifiRst
     */
    public void setHasVerifiRst(String hasVerifiRst) {
        this.hasVerifiRst = hasVerifiRst;
    }
    /**
     * 是否可调度恢复（true/false/null:未做质量判断）-->
     * @return
     */
    public String getHasSchRecovery() {
        return hasSchRecovery;
    }
    /**
     * 是否可调度恢复（true/false/null:未做质量判断）-->
     * @param hasSchRecovery
     */
    public void setHasSchRecovery(String hasSchRecovery) {
        this.hasSchRecovery = hasSchRecovery;
    }
    /**
     * 是否可综合调度（true/false/null:未做质量判断）-->
     * @return
     */
    public String getHascopSch() {
        return hascopSch;
    }
    /**
     * 是否可综合调度（true/false/null:未做质量判断）-->
     * @param hascopSch
     */
    public void setHascopSch(String hascopSch) {
        this.hascopSch = hascopSch;
    }
    /**
     * 调度恢复方式-共享工単（true/false）-->
     * @return
     */
    public String getSchRecwayGX() {
        return schRecwayGX;
    }
    /**
     * 调度恢复方式-共享工単（true/false）-->
     * @param schRecwayGX
     */
    public void setSchRecwayGX(String schRecwayGX) {
        this.schRecwayGX = schRecwayGX;
    }
    /**
     * 调度恢复方式-定向改派 ，（true/false）-->
     * @return
     */
    public String getSchRecwayDK() {
        return schRecwayDK;
    }
    /**
     * 调度恢复方式-定向改派 ，（true/false）-->
     * @param schRecwayDK
     */
    public void setSchRecwayDK(String schRecwayDK) {
        this.schRecwayDK = schRecwayDK;
    }
    /**
     * 调度恢复方式-其他（true/false）-->
     * @return
     */
    public String getSchRecwayOT() {
        return schRecwayOT;
    }
    /**
     * 调度恢复方式-其他（true/false）-->
     * @param schRecwayOT
     */
    public void setSchRecwayOT(String schRecwayOT) {
        this.schRecwayOT = schRecwayOT;
    }
    /**
     * 故障工單中是否有属于本地区的精确预告障范围的趋势波及范围  -->
     * @return
     */
    public String getArea4Accurate() {
        return area4Accurate;
    }
    /**
     * 故障工單中是否有属于本地区的精确预告障范围的趋势波及范围  -->
     * @param area4Accurate
     */
    public void setArea4Accurate(String area4Accurate) {
        this.area4Accurate = area4Accurate;
    }
    /**
     * 故障定位地区的调度恢复方式是否是其他-->
     * @return
     */
    public String getArea4SchRecwayOT() {
        return area4SchRecwayOT;
    }
    /**
     * 故障定位地区的调度恢复方式是否是其他-->
     * @param area4SchRecwayOT
     */
    public void setArea4SchRecwayOT(String area4SchRecwayOT) {
        this.area4SchRecwayOT = area4SchRecwayOT;
    }
    /**
     * 故障工單中是否有属于本专业的精确预告障范围的趋势波及范围 -->
     * @return
     */
    public String getProfessionAccurate() {
        return professionAccurate;
    }
    /**
     * 故障工單中是否有属于本专业的精确预告障范围的趋势波及范围 -->
     * @param professionAccurate
     */
    public void setProfessionAccurate(String professionAccurate) {
        this.professionAccurate = professionAccurate;
    }
    /**
     * 故障定位专业的调度恢复方式是否是其他-->
     * @return
     */
    public String getProfession4SchRecwayOT() {
        return profession4SchRecwayOT;
    }
    /**
     * 故障定位专业的调度恢复方式是否是其他-->
     * @param profession4SchRecwayOT
     */
    public void setProfession4SchRecwayOT(String profession4SchRecwayOT) {
        this.profession4SchRecwayOT = profession4SchRecwayOT;
    }
}
