/*
 * Runs the pending-ticket query in the background: doInBackground picks the page number, builds
 * the request parameters, calls the zqcustfault_getPendingBill service with
 * GetZqCustFaultBillParser, and returns the Page that the parser put into the response map.
 */
package com.dradatro.bill.zqcustfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 方法描述:   查询待办工单
 *
 */
public class ZqCustFaultBillAsyTask extends BillListBaseAsyTask<ZqCustFaultBillVO, Map<String,String>, Void>{

	public ZqCustFaultBillAsyTask(BillListBaseActivity<ZqCustFaultBillVO, Map<String,String>, Void> context) {
		super(context);
	}


    @Override
    protected Page<ZqCustFaultBillVO> doInBackground(Map<String,String>... params) {


        // The first call always asks for page 1; later calls, such as loading more items, ask the
        // inherited data adapter for the next page number.
        int currPage;
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }
        TemplateData templateData = new TemplateData();


        //必传参数
        templateData.putString("LoginName", Session.currUserVO.loginName);    //账号
        templateData.putString("CurrPage", String.valueOf(currPage));               //当前第几页
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));      //页面大小

        //可以为空的参数
        if (params != null && params.length > 0 && params[0] != null) {
            Iterator<Map.Entry<String, String>> entries = params[0].entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        BaseWsResponse billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetZqCustFaultBillParser())
                .invoke("zqcustfault_getPendingBill");      //请求参数、使用框架时必传的账号、解析类；invoke 传 wsdl 方法名

        // The cast is unchecked, and a null comes back when the response map holds no page entry.
        return (Page<ZqCustFaultBillVO>) billResponse.getHashMap().get("page");


    }
}
