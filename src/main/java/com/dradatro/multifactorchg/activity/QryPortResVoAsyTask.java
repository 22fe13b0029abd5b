/*
 * Packs a QryPortResVo list already held in memory into a Page for the bill-list base task, with
 * nothing fetched. The params are ignored, and the total count equals the list's size.
 */
package com.dradatro.multifactorchg.activity;

import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.multifactorchg.vo.QryPortResVo;

import java.util.List;
import java.util.Map;

class QryPortResVoAsyTask extends BillListBaseAsyTask<QryPortResVo, Map<String, String>, Void> {

    private List<QryPortResVo> billLists;
    
    public QryPortResVoAsyTask(BillListBaseActivity<QryPortResVo, Map<String, String>, Void> context, 
            List<QryPortResVo> billLists) {
        super(context);
        this.billLists = billLists;
    }

    @Override
    protected Page<QryPortResVo> doInBackground(Map<String, String>... params) {
        Page<QryPortResVo> page = new Page<QryPortResVo>();
        // billLists has to be non-null, because the next line reads its size.
        page.setResult(billLists);
        page.setTotalCount(page.getResult().size());
        return page;
    }

}
