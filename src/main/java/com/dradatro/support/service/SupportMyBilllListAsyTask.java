/*
 * A background task that fetches one page of the current user's support bills. It sends the login
 * name, the page number and the page size, plus any extra entries in the first parameter map, to
 * the "support.queryMyBill" service. GetSupportBillParser reads the reply, and the Page it stores
 * is returned.
 */
package com.dradatro.support.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.support.vo.CommonSupportBillVO;

import java.util.Iterator;
import java.util.Map;

public class SupportMyBilllListAsyTask extends
		BillListBaseAsyTask<CommonSupportBillVO, Map<String, String>, Void> {

	public SupportMyBilllListAsyTask(
			BillListBaseActivity<CommonSupportBillVO, Map<String, String>, Void> context) {
		super(context);
	}

	@Override
	protected Page<CommonSupportBillVO> doInBackground(
			Map<String, String>... params) {		
				
		// The first call asks for page 1; later calls ask the adapter for the next page, which
		// loads the list one page at a time.
		int currPage = 1;
		if (isFirstCall) {
			// 如果是第一次调用，则currPage为1
			currPage = 1;
		}else{
			// 如果非第一次调用，则currPage为下一页
			currPage = dataAdapter.getNextPageNum();
		}

		TemplateData templateData = new TemplateData();
		templateData.putString("LoginName",Session.currUserVO.loginName);
		templateData.putString("CurrPage", String.valueOf(currPage));
		templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE)); 

				
		// 如果传入参数，则auto写入wsBody
		if (params != null && params[0] != null) {
			Iterator it = params[0].entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				templateData.putString(key, value);
			}
		}
		
		BaseWsResponse openBillResponse = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName,
				new GetSupportBillParser()).invoke("support.queryMyBill");

		// This is null when the parser never stored a "page" entry.
		Page<CommonSupportBillVO> page = (Page<CommonSupportBillVO>) openBillResponse.getHashMap()
				.get("page");
		return page;
	}

}
