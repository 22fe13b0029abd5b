/*
 * Fetches one page of the current user's work orders in the background, with ISHISTORY set to N.
 * doInBackground picks the page number, builds the query with default filters, and adds the
 * entries of a caller's map after them. It then calls the smms_getBillList service and returns the
 * Page found under the page key of the response. The first call always asks for page 1; later
 * calls take the next page number from the inherited data adapter.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 工单列表查询异步任务
 *
 */
public class SmmsBillListAsyTask extends BillListBaseAsyTask<SmmsBillInfoVO, Map<String, String>, Void> {

    public SmmsBillListAsyTask(BillListBaseActivity<SmmsBillInfoVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<SmmsBillInfoVO> doInBackground(Map<String, String>... params) {
        // Example: on a later call where getNextPageNum returns 3, PAGE is sent as "3", with SIZE
        // fixed at Contans.PAGE_SIZE.
        int currPage;
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }
        // 向服务器发送请求的查询参数VO
        TemplateData templateData = new TemplateData();
        templateData.putString("USERID", Session.currUserVO.userId);
        // Empty defaults for the filters; a caller wanting a filter passes it in params[0], whose
        // entries are put afterwards.
        templateData.putString("MAINSN", "");
        templateData.putString("OBJECTNAME", "");
        templateData.putString("STARTTIME", "");
        templateData.putString("ENDTIME", "");
        templateData.putString("ISHISTORY", "N");
        templateData.putString("PAGE", String.valueOf(currPage));
        templateData.putString("SIZE", String.valueOf(Contans.PAGE_SIZE));

        // Only the first map is read; null params, an empty array or a null first map leave the
        // defaults as they are.
        if (params != null && params.length > 0 && params[0] != null) {
            Iterator<?> iter = params[0].entrySet().iterator();
            while (iter.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }
        // 真正调用服务器
        WsCaller<BaseWsResponse> smmsBillCaller = new WsCaller<>(templateData, Session.currUserVO.loginName, new SmmsBillParser());
        BaseWsResponse smmsBillResponse = smmsBillCaller.invoke("smms_getBillList");
        // 从响应中获取分页数据
        Page<SmmsBillInfoVO> smmsBillInfoVO = (Page<SmmsBillInfoVO>) smmsBillResponse.getHashMap().get("page");
        return smmsBillInfoVO;
    }

}
