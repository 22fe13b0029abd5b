/*
 * Runs the paged request for pending equipment jobs as the list task's background step. It builds
 * the login and paging fields, adds the caller's filters, and calls the job_getEquipPendingBill
 * service with a fresh GetQuickCheckListParser. It then returns the parsed Page of JobInfoVO.
 */
package com.dradatro.quickcheck.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.util.Iterator;
import java.util.Map;

public class QuickCheckListAsyTask extends BillListBaseAsyTask<JobInfoVO, Map<String, String>, Void> {

    public QuickCheckListAsyTask(BillListBaseActivity<JobInfoVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<JobInfoVO> doInBackground(Map<String, String>... params) {
        // The first call always asks for page 1; later calls take the adapter's next page number.
        int currPage = isFirstCall ? 1 : dataAdapter.getNextPageNum();

        // 封装上传数据
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // 过滤条件
        if (params != null && params.length > 0 && params[0] != null) {
            Iterator<Map.Entry<String, String>> it = params[0].entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetQuickCheckListParser());
        BaseWsResponse baseWsResponse = wsCaller.invoke("job_getEquipPendingBill");
        // Returns the value the parser stored under "page" when the service element closed.
        return (Page<JobInfoVO>) baseWsResponse.getHashMap().get("page");
    }
}
