/*
 * Loads one page of one-bill product query results for a BillListBaseActivity. The first params
 * map is copied into TemplateData as query conditions, and the "onebill_QueryProductInfo1" service
 * is called with OneBillQueryInfParser. The parsed Page is then returned to the base list task.
 */
package com.dradatro.ne.service;

import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.ne.vo.ProductInfVO;

import java.util.Iterator;
import java.util.Map;

public class OneBillQueryAsyTask extends BillListBaseAsyTask<ProductInfVO, Map<String, String>, Void> {

    public OneBillQueryAsyTask(BillListBaseActivity<ProductInfVO, Map<String, String>, Void> context) {
        super(context);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Page<ProductInfVO> doInBackground(Map<String, String>... params) {
        // isFirstCall and dataAdapter come from the base task; only later calls move the page
        // number forward.
        if (!isFirstCall) {
            // 非首次调用时翻到下一页
            dataAdapter.getNextPageNum();
        }

        // 由用户选择的条件得出(动态得出)
        TemplateData templateData = new TemplateData();
        // Only params[0] is read; a null array or a null first map sends the request with no
        // conditions.
        if (params != null && params[0] != null) {
            Iterator<Map.Entry<String, String>> it = params[0].entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);// 条件数据
            }
        }

        // 远程调用WS接口
        BaseWsResponse openBillResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
            new OneBillQueryInfParser()).invoke("onebill_QueryProductInfo1");

        // 获取Page数据
        Page<ProductInfVO> page = (Page<ProductInfVO>) openBillResponse.getHashMap().get("page");

        // The result is whatever the parser stored under "page", which is set only once the
        // service end tag is parsed.
        return page;
    }
}
