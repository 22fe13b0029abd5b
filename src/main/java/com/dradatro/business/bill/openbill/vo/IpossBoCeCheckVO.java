/*
 * Wraps the rows returned by an internet dial test and turns them into a one-line pass or fail
 * message.
 */
package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IpossBoCeCheckVO implements Serializable {

    private static final long serialVersionUID = -4624377644116329165L;

    private int totalRows; // rows总条数

    private List<Map<String, String>> rowList; // 结果集

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<Map<String, String>> getRowList() {
        return rowList;
    }

    public void setRowList(List<Map<String, String>> rowList) {
        this.rowList = rowList;
    }

    /**
     * Only rowList decides the outcome: null or empty gives the failure text, and any non-empty
     * list gives success. totalRows is not consulted, so totalRows 5 with an empty list still
     * reports failure.
     */
    public String getBoCeCheckResult() {
        String result = "上网业务拨测:";
        if ((rowList == null) || (rowList.size() == 0)) {
            result += "失败，无结果返回";
        } else {
            result += "成功，有结果返回";
        }

        return result;
    }
}
