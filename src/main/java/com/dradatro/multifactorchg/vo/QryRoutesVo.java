/*
 * Holds one route entry of a query result, covering service, product, exchange, access mode,
 * resource and equipment details, all as strings. Its compareTo() gives the sort order: route type
 * first, then layer, then row. The order of rows is reversed when this object is on layer 3.
 * toString() prints only the sort keys plus the parent resource type and number, one entry per
 * line.
 */
package com.dradatro.multifactorchg.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.utils.StringHelper;

import java.io.Serializable;

public class QryRoutesVo extends BaseVO implements Serializable, Comparable<QryRoutesVo> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The remaining route fields are plain strings with no conversion; layer, rowLayer and
     * RouteType are parsed only inside compareTo().
     */
    private String srvId;// 服务id
    
    private String ChangeType;
    
    private String AreaCode;
    
    private String BusinessCode;
    
    private String RouteType;
    
    private String Prod;
    
    private String ProdType;
    
    private String ProdName;
    
    private String Address;
    
    private String AddrId;
    
    private String ProductNo;
    
    private String ExchangeId;
    
    private String ExchangeName;
    
    private String ExchangeCode;
    
    private String AccessMode;
    
    private String AccessModeId;
    
    private String ProdId;
    
    private String Sequence;
    
    private String Routes;
    
    private String Route;
    
    private String Field;
    
    private String layer;// 行
    
    private String rowLayer;// 列
    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public String getSrvId() {
        return srvId;
    }
    
    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }
    
    public String getChangeType() {
        return ChangeType;
    }
    
    public void setChangeType(String changeType) {
        ChangeType = changeType;
    }
    
    public String getAreaCode() {
        return AreaCode;
    }
    
    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }
    
    public String getBusinessCode() {
        return BusinessCode;
    }
    
    public void setBusinessCode(String businessCode) {
        BusinessCode = businessCode;
    }
    
    public String getRouteType() {
        return RouteType;
    }
    
    public void setRouteType(String routeType) {
        RouteType = routeType;
    }
    
    public String getProd() {
        return Prod;
    }
    
    public void setProd(String prod) {
        Prod = prod;
    }
    
    public String getProdType() {
        return ProdType;
    }
    
    public void setProdType(String prodType) {
        ProdType = prodType;
    }
    
    public String getProdName() {
        return ProdName;
    }
    
    public void setProdName(String prodName) {
        ProdName = prodName;
    }
    
    public String getAddress() {
        return Address;
    }
    
    public void setAddress(String address) {
        Address = address;
    }
    
    public String getAddrId() {
        return AddrId;
    }
    
    public void setAddrId(String addrId) {
        AddrId = addrId;
    }
    
    public String getProductNo() {
        return ProductNo;
    }
    
    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }
    
    public String getExchangeId() {
        return ExchangeId;
    }
    
    public void setExchangeId(String exchangeId) {
        ExchangeId = exchangeId;
    }
    
    public String getExchangeName() {
        return ExchangeName;
    }
    
    public void setExchangeName(String exchangeName) {
        ExchangeName = exchangeName;
    }
    
    public String getExchangeCode() {
        return ExchangeCode;
    }
    
    public void setExchangeCode(String exchangeCode) {
        ExchangeCode = exchangeCode;
    }
    
    public String getAccessMode() {
        return AccessMode;
    }
    
    public void setAccessMode(String accessMode) {
        AccessMode = accessMode;
    }
    
    public String getAccessModeId() {
        return AccessModeId;
    }
    
    public void setAccessModeId(String accessModeId) {
        AccessModeId = accessModeId;
    }
    
    public String getProdId() {
        return ProdId;
    }
    
    public void setProdId(String prodId) {
        ProdId = prodId;
    }
    
    public String getSequence() {
        return Sequence;
    }
    
    public void setSequence(String sequence) {
        Sequence = sequence;
    }
    
    public String getRoutes() {
        return Routes;
    }
    
    public void setRoutes(String routes) {
        Routes = routes;
    }
    
    public String getRoute() {
        return Route;
    }
    
    public void setRoute(String route) {
        Route = route;
    }
    
    public String getField() {
        return Field;
    }
    
    public void setField(String field) {
        Field = field;
    }
    
    /**
     * Returns null, so a route entry has no identifier.
     */
    @Override
    public String getID() {
        return null;
    }
    
    /**
     * Returns null, so no ContentValues form is built.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
    public String getLayer() {
        return layer;
    }
    
    public void setLayer(String layer) {
        this.layer = layer;
    }
    
    public String getRowLayer() {
        return rowLayer;
    }
    
    public void setRowLayer(String rowLayer) {
        this.rowLayer = rowLayer;
    }
    
    /**
     * Further resource fields; pResType and pResNo are the only ones besides the sort keys that
     * toString() prints.
     */
    private String pResNo;
    
    private String pResType;
    
    private String resType;
    
    private String resNo;
    
    public String getPResNo() {
        return pResNo;
    }
    
    public void setPResNo(String pResNo) {
        this.pResNo = pResNo;
    }
    
    public String getPResType() {
        return pResType;
    }
    
    public void setPResType(String pResType) {
        this.pResType = pResType;
    }
    
    public String getResType() {
        return resType;
    }
    
    public void setResType(String resType) {
        this.resType = resType;
    }
    
    public String getResNo() {
        return resNo;
    }
    
    public void setResNo(String resNo) {
        this.resNo = resNo;
    }
    
    private String isIms;
    
    public String getIsIms() {
        return isIms;
    }
    
    public void setIsIms(String isIms) {
        this.isIms = isIms;
    }
    
    private String exNo;// 局码信息
    
    public String getExNo() {
        return exNo;
    }
    
    public void setExNo(String exNo) {
        this.exNo = exNo;
    }
    
    private String ponEx;// 构成PON口的接口板信息
    
    public String getPonEx() {
        return ponEx;
    }
    
    public void setPonEx(String ponEx) {
        this.ponEx = ponEx;
    }
    
    private String oltIp;
    
    public String getOltIp() {
        return oltIp;
    }
    
    public void setOltIp(String oltIp) {
        this.oltIp = oltIp;
    }
    
    private String purpose;
    
    public String getPurpose() {
        return purpose;
    }
    
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
    
    private String eqpAddress;
    
    public String getEqpAddress() {
        return eqpAddress;
    }
    
    public void setEqpAddress(String eqpAddress) {
        this.eqpAddress = eqpAddress;
    }
    
    private String ontPortNum;
    
    public String getOntPortNum() {
        return ontPortNum;
    }
    
    public void setOntPortNum(String ontPortNum) {
        this.ontPortNum = ontPortNum;
    }
    
    /**
     * Folds each entry into one integer key, RouteType×1,000,000 + layer×1,000 + rowLayer, and
     * returns the difference of the two keys. Example: type "2", layer "1", row "5" gives
     * 2,001,005. Values that StringHelper.isEmpty accepts count as 0, and non-numeric text makes
     * parseInt throw NumberFormatException. The parts stay separate only while rowLayer and layer
     * are below 1000 and RouteType is below 2148; above that the int arithmetic overflows.
     */
    @Override
    public int compareTo(QryRoutesVo t) {
        int atype = Integer.parseInt(StringHelper.isEmpty(RouteType) ? "0" : RouteType) * 1000 * 1000;
        int btype = Integer.parseInt(StringHelper.isEmpty(t.RouteType) ? "0" : t.RouteType) * 1000 * 1000;
        
        int alayer = Integer.parseInt(StringHelper.isEmpty(layer) ? "0" : layer) * 1000;
        int arow = Integer.parseInt(StringHelper.isEmpty(rowLayer) ? "0" : rowLayer);
        
        int blayer = Integer.parseInt(StringHelper.isEmpty(t.layer) ? "0" : t.layer) * 1000;
        int brow = Integer.parseInt(StringHelper.isEmpty(t.rowLayer) ? "0" : t.rowLayer);
        
        // 第3层按列倒序排列
        if (alayer == 3000) {
            // The swap is decided by this object's layer. For example, with both entries on layer
            // 3 and the same type, rows 2 and 5 give keys 3005 and 3002, so row 5 sorts first.
            int ex = arow;
            arow = brow;
            brow = ex;
        }
        int asum = atype + alayer + arow;
        int bsum = btype + blayer + brow;
        return asum - bsum;
    }
    
    /**
     * The trailing newline puts each entry on its own line when a list of entries is printed.
     */
    @Override
    public String toString() {
        return "QryRoutesVo [" + "layer=" + layer + ", rowLayer=" + rowLayer + ", RouteType=" + RouteType
            + ", pResType=" + pResType + ", pResNo=" + pResNo + "]\n";
    }
    
}
