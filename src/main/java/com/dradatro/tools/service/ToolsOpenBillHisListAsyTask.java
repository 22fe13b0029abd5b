/*
 * Background task that fetches one page of historical opening work orders. It picks the page
 * number from isFirstCall and dataAdapter, then packs the user id, that page, the fixed page size
 * and any caller-supplied pairs into a TemplateData. It calls "tools_open_getHisBillList" through
 * WsCaller with ToolsOpenBillHisParser and returns the Page that parser stored under "page".
 */
package com.dradatro.tools.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 功能描述：开通历史工单列表
 */
public class ToolsOpenBillHisListAsyTask extends BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> {

	public ToolsOpenBillHisListAsyTask(BillListBaseActivity<OpenBillVO, Map<String, String>, Void> activity) {
		super(activity);
	}

	@Override
	protected Page<OpenBillVO> doInBackground(Map<String, String>... params) {
		int currPage = 1;
		// The first call always asks for page 1. Later calls take the adapter's next page number.
		if (isFirstCall) {
			currPage = 1;// 第一次调用，为首页
		} else {
			currPage = dataAdapter.getNextPageNum();// 第n次调用，为第n页
		}

		TemplateData templateData = new TemplateData();
		templateData.putString("userId", Session.currUserVO.userId);
		templateData.putString("PAGE", String.valueOf(currPage));
		templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

		// Only params[0] is read, and its entries are added after the fixed keys.
		if (params != null && params[0] != null) {
			Set<Entry<String, String>> entrys = params[0].entrySet();
			Iterator<Entry<String, String>> it = entrys.iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				templateData.putString(key, value);
			}
		}

		BaseWsResponse openBillResponse = null;
		WsCaller<BaseWsResponse> openBillCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ToolsOpenBillHisParser());
		openBillResponse = openBillCaller.invoke("tools_open_getHisBillList");

		// This is null when the parser never reached the closing service tag, because only then
		// does it store the page.
		Page<OpenBillVO> page = (Page<OpenBillVO>) openBillResponse.getHashMap().get("page");
		return page;
	}
}
