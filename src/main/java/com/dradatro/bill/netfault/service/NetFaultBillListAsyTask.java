/*
 * Fetches one page of network-fault bills in the background. It asks for page 1 on the first call
 * and for the adapter's next page number after that. The request carries the login name, the page
 * number, the page size and every entry of the caller's filter map. It calls
 * netFault_queryBillList and returns the Page object that GetNetFaultBillParser stores under
 * "page".
 */
package com.dradatro.bill.netfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

/*
 * 网络故障工单分页列表 异步访问
 */
public class NetFaultBillListAsyTask extends BillListBaseAsyTask<NetFaultBillVO, Map<String, String>, Void> {

    public NetFaultBillListAsyTask(BillListBaseActivity<NetFaultBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    /*
     * 异步分页请求数据
     */
    @Override
    protected Page<NetFaultBillVO> doInBackground(Map<String, String>... params) {
        // 传递 "网络故障单查询"的 webservice接口 所需要的入参
        Page<NetFaultBillVO> page = null;
        // isFirstCall always gives page 1, so a refresh restarts from the top; later calls
        // continue from the page number the adapter reports next.
        int currPage = 1;
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        // The page size comes from the shared constant, so each request asks for the same number
        // of rows.
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // Only the first map of the varargs is read, and each of its entries is sent unchanged as
        // a request field.
        if (params != null && params[0] != null) {
            for (Map.Entry<String, String> paramEntry : params[0].entrySet()) {
                // 从 请求字段 中 获取 key 和value值

                String key = paramEntry.getKey();
                String value = paramEntry.getValue();
                templateData.putString(key, value);
            }
        }

        // 执行WebService请求调用,入参: 调用的WebService名称
        BaseWsResponse billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new GetNetFaultBillParser()).invoke("netFault_queryBillList");

        // 从返回结果的 HashMap 中获取 page 对象
        page = (Page<NetFaultBillVO>) billResponse.getHashMap().get("page");

        // Null if the response map holds no "page" entry.
        return page;
    }
}
