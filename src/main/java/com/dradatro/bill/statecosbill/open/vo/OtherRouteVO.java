/*
 * Pairs each of three route texts (data, swap and line) with an "old" counterpart, all plain
 * strings with getters and setters, so a current and a previous value travel side by side. getID
 * and toContVals both return null, so the object gives no identifier and no ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

//其他路由连接方式
public class OtherRouteVO extends BaseVO {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String dataRoute;
    private String oldDataRoute;
    private String swapRoute;
    private String oldSwapRoute;
    private String lineRoute;
    /**
     * Each old field is set on its own, and nothing copies a current value into it.
     */
    private String oldLineRoute;

    public String getDataRoute() {
        return dataRoute;
    }

    public void setDataRoute(String dataRoute) {
        this.dataRoute = dataRoute;
    }

    public String getOldDataRoute() {
        return oldDataRoute;
    }

    public void setOldDataRoute(String oldDataRoute) {
        this.oldDataRoute = oldDataRoute;
    }

    public String getSwapRoute() {
        return swapRoute;
    }

    public void setSwapRoute(String swapRoute) {
        this.swapRoute = swapRoute;
    }

    public String getOldSwapRoute() {
        return oldSwapRoute;
    }

    public void setOldSwapRoute(String oldSwapRoute) {
        this.oldSwapRoute = oldSwapRoute;
    }

    public String getLineRoute() {
        return lineRoute;
    }

    public void setLineRoute(String lineRoute) {
        this.lineRoute = lineRoute;
    }

    public String getOldLineRoute() {
        return oldLineRoute;
    }

    public void setOldLineRoute(String oldLineRoute) {
        this.oldLineRoute = oldLineRoute;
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
