/*
 * Value holder for one circuit's details in the one-click test: identifiers, state, name, service
 * number, route, contacts and phones for both ends, stations, long-distance serial number, type,
 * bandwidth and subnet count. All scalar fields are Strings with plain accessors. Two lists,
 * circuitroutes and opticalcodes, start as null and are stored by reference through their setters,
 * so callers must check for null before iterating. Neither getID nor toContVals returns anything
 * but null.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

/**
 *@description 一键测试电路信息VO
 */
public class ToolsBnetQueryCircuitinfoVO extends BaseVO {
    
    /**
     * Fixed serialization version of 1 for this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**电路编号*/
    private String circuitId;
    
    /**电路状态*/
    private String stateName;
    
    /**电路名称*/
    private String circuitName;
    
    /**服务代号*/
    private String serviceNumber;
    
    /**rms电路编号*/
    private String rmsCirId;
    
    /**电路路由*/
    private String circuitRoute;
    
    /**电路A端联系人*/
    private String cUserLinkmanA;
    
    /**电路Z端联系人*/
    private String cUserLinkmanZ;
    
    /**电路A端电话*/
    private String  cUserLinkmanPhoneA;
    
    /**电路Z端电话*/
    private String  cUserLinkmanPhoneZ;
    
    
    /**电路A端站址*/
    private String  stationA;
    
    /**电路Z端站址*/
    private String  stationB;
    
    /**长途业务流水号*/
    private String longServiceNo;
    
    /**电路类型*/
    private String circuitType;
    
    /**带宽*/
    private String nRate;
    
    /**下属网段数*/
    private String cipsegment;

    /**
     * Stays null until setCircuitroutes is called; no empty list is created.
     */
    private List<String> circuitroutes = null;

    /**
     * Like circuitroutes, null until setOpticalcodes supplies a list.
     */
    private List<String> opticalcodes = null;

    /**
     * Returns the stored list itself, so changes made by the caller change this VO's list too.
     */
    public List<String> getOpticalcodes() {
        return opticalcodes;
    }

    /**
     * Keeps the caller's list reference without copying; passing null clears it.
     */
    public void setOpticalcodes(List<String> opticalcodes) {
        this.opticalcodes = opticalcodes;
    }

    public String getCircuitId() {
        return circuitId;
    }

    public void setCircuitId(String circuitId) {
        this.circuitId = circuitId;
    }
    
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCircuitName() {
        return circuitName;
    }

    public void setCircuitName(String circuitName) {
        this.circuitName = circuitName;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getRmsCirId() {
        return rmsCirId;
    }

    public void setRmsCirId(String rmsCirId) {
        this.rmsCirId = rmsCirId;
    }

    public String getCircuitRoute() {
        return circuitRoute;
    }

    public void setCircuitRoute(String circuitRoute) {
        this.circuitRoute = circuitRoute;
    }

    
    
    /**
     * These accessor names keep the lowercase c and the capital after it exactly as in the field
     * name, and callers must use them as written.
     */
    public String getcUserLinkmanA() {
        return cUserLinkmanA;
    }

    public void setcUserLinkmanA(String cUserLinkmanA) {
        this.cUserLinkmanA = cUserLinkmanA;
    }

    public String getcUserLinkmanZ() {
        return cUserLinkmanZ;
    }

    public void setcUserLinkmanZ(String cUserLinkmanZ) {
        this.cUserLinkmanZ = cUserLinkmanZ;
    }
    
    public String getcUserLinkmanPhoneA() {
        return cUserLinkmanPhoneA;
    }

    public void setcUserLinkmanPhoneA(String cUserLinkmanPhoneA) {
        this.cUserLinkmanPhoneA = cUserLinkmanPhoneA;
    }

    public String getcUserLinkmanPhoneZ() {
        return cUserLinkmanPhoneZ;
    }

    public void setcUserLinkmanPhoneZ(String cUserLinkmanPhoneZ) {
        this.cUserLinkmanPhoneZ = cUserLinkmanPhoneZ;
    }

    public String getStationA() {
        return stationA;
    }

    public void setStationA(String stationA) {
        this.stationA = stationA;
    }

    public String getStationB() {
        return stationB;
    }

    public void setStationB(String stationB) {
        this.stationB = stationB;
    }

    public String getLongServiceNo() {
        return longServiceNo;
    }

    public void setLongServiceNo(String longServiceNo) {
        this.longServiceNo = longServiceNo;
    }

    public String getCircuitType() {
        return circuitType;
    }

    public void setCircuitType(String circuitType) {
        this.circuitType = circuitType;
    }

    /**
     * Bandwidth is returned as the raw string that was set, with no unit applied or check done.
     */
    public String getnRate() {
        return nRate;
    }

    public void setnRate(String nRate) {
        this.nRate = nRate;
    }

    public String getCipsegment() {
        return cipsegment;
    }

    public void setCipsegment(String cipsegment) {
        this.cipsegment = cipsegment;
    }
    
    /**
     * May return null when no route list was set, unlike the single string in getCircuitRoute.
     */
    public List<String> getCircuitroutes() {
        return circuitroutes;
    }

    public void setCircuitroutes(List<String> circuitroutes) {
        this.circuitroutes = circuitroutes;
    }

    /**
     * Both overrides return null: no identifier and no ContentValues for this VO.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
