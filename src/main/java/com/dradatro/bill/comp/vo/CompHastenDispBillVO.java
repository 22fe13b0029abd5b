/*
 * Carries a small set of dispatch-level String properties for one bill, read and written through
 * direct getters and setters with no validation. getID and toContVals return null, so the object
 * supplies no identifier and no ContentValues.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CompHastenDispBillVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    
    private String dispatchSn;
    private String processFlag;
    /**
     * Spelled subProcFlage. A mapper that matches keys to property names, even ignoring case, will
     * not fill it from a subprocflag key like the one CompBillVO uses.
     */
    private String subProcFlage;
    private String curhandler;
    /**
     * Lower-case billtype differs from billType in CompBillVO for any mapper that matches names
     * with case sensitivity.
     */
    private String billtype;
    
    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getSubProcFlage() {
        return subProcFlage;
    }

    public void setSubProcFlage(String subProcFlage) {
        this.subProcFlage = subProcFlage;
    }

    public String getCurhandler() {
        return curhandler;
    }

    public void setCurhandler(String curhandler) {
        this.curhandler = curhandler;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }
    
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
}
