package com.dradatro.bill.common.vo;

import java.util.List;

/**
 * One page of a paged list reply: the rows, the total row count and the reply's result code and
 * message. One class for both bill packages (bill.common and bill.commom).
 */
public class Page<T> {

    private int pageNo = 1;
    private int pageSize;
    private int totalCount;
    private List<T> result;
    private String resultCode;
    private String results;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /** The reply's message text. */
    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
