package com.dradatro.framework.baselist;

import java.util.List;

/**
 * 分页查询结果：当前页的数据列表与数据总数
 */
public class Page<T> {

    private List<T> result;
    private int totalCount;

    /** 当前页的数据列表 */
    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

    /** 数据总数（所有页） */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
