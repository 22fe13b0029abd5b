/*
 * Turns a list already held in memory into a Page for the bill-list base task, with no loading
 * work. The request params are ignored, and the total count is the list's size.
 */
package com.dradatro.multifactorchg.activity;

import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.multifactorchg.vo.QryLineResVo;

import java.util.List;
import java.util.Map;

class QryLineResVoAsyTask extends BillListBaseAsyTask<QryLineResVo, Map<String, String>, Void> {

    private List<QryLineResVo> billLists;
    
    public QryLineResVoAsyTask(BillListBaseActivity<QryLineResVo, Map<String, String>, Void> context, 
            List<QryLineResVo> billLists) {
        super(context);
        this.billLists = billLists;
    }

    @Override
    protected Page<QryLineResVo> doInBackground(Map<String, String>... params) {
        Page<QryLineResVo> page = new Page<QryLineResVo>();
        // billLists must not be null, because its size is read on the next line.
        page.setResult(billLists);
        page.setTotalCount(page.getResult().size());
        return page;
    }

}
