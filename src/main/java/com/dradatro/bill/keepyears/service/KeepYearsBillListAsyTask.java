/*
 * Loads one page of fixed-line keep-years bills in the background through the
 * "keepyears_getBillList" call, and returns the Page that KeepYearsBillParser stores under "page".
 * The inherited isFirstCall flag and dataAdapter decide the page number, and the first map of
 * query conditions, if given, is added to the request.
 */
package com.dradatro.bill.keepyears.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 固话保获取工单列表
 */
public class KeepYearsBillListAsyTask extends
		BillListBaseAsyTask<KeepYearsBillInfoVO, Map<String, String>, Void> {

	public KeepYearsBillListAsyTask(
			BillListBaseActivity<KeepYearsBillInfoVO, Map<String, String>, Void> context) {
		super(context);
	}

	@Override
	protected Page<KeepYearsBillInfoVO> doInBackground(Map<String, String>... params) {

		int currPage;
		// The first call always asks for page 1. Later calls ask the adapter for the next page, so
		// results build up page by page.
		if (isFirstCall) {
			currPage = 1;
		} else {
			currPage = dataAdapter.getNextPageNum();
		}
		TemplateData templateData = new TemplateData();
		templateData.putString("USERID", Session.currUserVO.userId);
		templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
		templateData.putString("PAGENO", String.valueOf(currPage));
		// The page size comes from the shared constant, so one request returns at most that many
		// bills.
		templateData.putString("PAGENUM",String.valueOf(Contans.PAGE_SIZE));

		WsCaller wsCaller;
		// Only params[0] is read. Each of its entries is copied as a request field with the same
		// name and value.
		if (params != null && params[0] != null) {
			// 如果有查询条件
			for (Iterator<?> it = params[0].entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
				String nameEn = entry.getKey();
				String selectValue = entry.getValue();
				// 构建webservice接口的参数templateData
				templateData.putString(nameEn, selectValue);
			}
		}

		// Unlike the other calls, this one names the caller by login name, not user id.
		wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new KeepYearsBillParser());

		BaseWsResponse response = wsCaller.invoke("keepyears_getBillList");
		// If the parser stored no page, get returns null and the task returns null.
		Page<KeepYearsBillInfoVO> resultPage = (Page<KeepYearsBillInfoVO>) response.getHashMap()
				.get("page");
		return resultPage;
	}
}
