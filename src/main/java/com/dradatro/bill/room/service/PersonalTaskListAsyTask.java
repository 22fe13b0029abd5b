/*
 * Fetches one page of the signed-in user's tasks in the background. It builds a request with login
 * name, page number and page size, adds the caller's query conditions, calls the
 * roompatrol_getPersonalTasks service with GetTasksParser and returns the Page that parser leaves
 * in the response.
 */
package com.dradatro.bill.room.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.room.vo.TaskInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 个人任务查询
 * 
 * @describe 个人任务列表异步查询
 */
public class PersonalTaskListAsyTask extends BillListBaseAsyTask<TaskInfoVO, Map<String, String>, Void> {

    public PersonalTaskListAsyTask(BillListBaseActivity<TaskInfoVO, Map<String, String>, Void> context) {
        super(context);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected Page<TaskInfoVO> doInBackground(Map<String, String>... params) {

        int currPage;
        // The first call always asks for page 1; later calls take the next page number from the
        // list adapter.
        if (this.isFirstCall) {
            currPage = 1;
        } else {
            currPage = this.dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();

        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        Iterator<Map.Entry<String, String>> entries = null;
        // Only the first condition map is read; each entry becomes a request field of the same
        // name.
        if (params != null && params[0] != null) {
            Map<String, String> conds = params[0];
            entries = conds.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                templateData.putString(key, val);
            }
        }

        BaseWsResponse billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new GetTasksParser()).invoke("roompatrol_getPersonalTasks");
        // GetTasksParser stores the Page under "page" when the service element ends.
        return (Page<TaskInfoVO>) billResponse.getHashMap().get("page");
    }
}
