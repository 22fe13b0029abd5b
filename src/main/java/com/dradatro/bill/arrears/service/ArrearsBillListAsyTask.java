/*
 * Fetches one page of the current user's arrears bills from "arrears_getBillList", parses it with
 * a fresh ArrearsBillParser and returns the parsed Page to the list base task. Page numbers come
 * from the list adapter, and caller filters are added on top of the fixed query fields.
 */
package com.dradatro.bill.arrears.service;

import com.dradatro.Contans;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ArrearsBillListAsyTask extends BillListBaseAsyTask<ArrearsBillInfoVO, Map<String, String>, Void> {

    public ArrearsBillListAsyTask(BillListBaseActivity<ArrearsBillInfoVO, Map<String,String>,Void> context) {
        super(context);
    }

    @Override
    protected Page<ArrearsBillInfoVO> doInBackground(Map<String, String>... params) {
        int currPage;
        // The first call always asks for page 1. Later calls use the adapter's next page number,
        // so the adapter has to hold the pages already loaded.
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }
        TemplateData templateData = new TemplateData();
        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
        templateData.putString("PAGE", String.valueOf(currPage) );
        templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
        // "current" is always sent as the query type.
        templateData.putString("QUERYTYPE", "current");
        // Only the first map is read. Its entries are written after the fixed fields and can carry
        // any extra filter keys.
        if(params!=null && params[0]!=null ){
           Set<Entry<String, String>> paramsSet = params[0].entrySet();
           Iterator<?> it = paramsSet.iterator();
         while(it.hasNext()){
              Map.Entry<String, String> en = (Map.Entry<String, String>) it.next();
              String key = en.getKey();
              String value = en.getValue();
              templateData.putString(key, value);
           }
        }
        // This call passes loginName as the user argument, while the bill actions pass userId. A
        // new parser is built each time because the parser keeps page state.
        WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName,
                new ArrearsBillParser());
        BaseWsResponse responseInfo = wc
                .invoke("arrears_getBillList");

        // The parser stores "page" only when the closing SERVICE tag is seen, so a reply without
        // it returns null here.
        return (Page<ArrearsBillInfoVO>) responseInfo.getHashMap().get("page");
    }
}
