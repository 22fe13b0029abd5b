/*
 * Loads one page of pending request bills on the background side of the bill-list task. It picks
 * the page number, builds the request from the session login, the page number, the fixed page size
 * and any caller-supplied filter pairs, then calls the "request_getPendingBill" service through
 * GetRequestBillParser. The Page that parser stores under "page" is returned for the list screen
 * to show.
 */
package com.dradatro.bill.request.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 请求工单列表分页查询
 *
 */

public class RequestBillAsyTask extends BillListBaseAsyTask<RequestBillVO, Map<String,String>,Void>{

    public RequestBillAsyTask(BillListBaseActivity<RequestBillVO, Map<String,String>, Void> context) {
        super(context);
    }
    @Override
    protected Page<RequestBillVO> doInBackground(Map<String,String>... params) {
        int currPage;
        // The first call always asks for page 1; later calls ask the shared dataAdapter which page
        // comes next, so paging depends on the adapter's state.
        if(isFirstCall){
            currPage = 1;
        }else{
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
		
		// Only the first map is read, and each of its entries is sent as a request field; any
		// further maps are ignored.
		if (params != null && params.length > 0 && params[0] != null) {// 查询条件
			Iterator entries = params[0].entrySet().iterator();  
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();  
				String key = (String) entry.getKey();  
				String value = (String) entry.getValue();  
				templateData.putString(key, value);  
			}
		}

        BaseWsResponse billResponse = (new WsCaller<>(templateData,
                Session.currUserVO.loginName, new GetRequestBillParser()))
                .invoke("request_getPendingBill");

        // Returns whatever the parser stored under "page", which is null if that entry was never
        // set.
        return	(Page<RequestBillVO>) billResponse.getHashMap().get("page");
    }
}
