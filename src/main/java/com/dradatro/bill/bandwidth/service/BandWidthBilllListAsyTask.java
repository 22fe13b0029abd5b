/*
 * Loads one page of bandwidth bills for a list screen. The first call asks for page 1 and later
 * calls ask for the adapter's next page number. It always adds Contans.PAGE_SIZE and copies any
 * search filters into the request, then calls "bandwidth_queryBillList". It returns the Page that
 * GetBandWidthBillParser put under "page".
 */
package com.dradatro.bill.bandwidth.service;

import com.dradatro.Contans;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

public class BandWidthBilllListAsyTask extends
		BillListBaseAsyTask<BandWidthBillVO, Map<String, String>, Void> {

	public BandWidthBilllListAsyTask(
			BillListBaseActivity<BandWidthBillVO, Map<String, String>, Void> context) {
		super(context);
	}

	@Override
	protected Page<BandWidthBillVO> doInBackground(Map<String, String>... params) {
		int currPage = 1;
		// isFirstCall and dataAdapter come from BillListBaseAsyTask. Example: after two loaded
		// pages, a scroll asks getNextPageNum for the third.
		if (isFirstCall) {
			currPage = 1;
			
		} else {
			currPage = dataAdapter.getNextPageNum();
		}
		
		TemplateData templateData = new TemplateData();
		templateData.putString("LoginName", Session.currUserVO.loginName);
		templateData.putString("CurrPage", String.valueOf(currPage));
		templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
		
		// Only the first filter map is read; a null map sends the request without filters.
		if( params != null && params[0] != null )
		{   
			// 循环增加搜索条件
			for (Map.Entry<String, String> entry : params[0].entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				templateData.putString(key,  value);
			}
		}
		
		WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(
				templateData, Session.currUserVO.loginName,
				new GetBandWidthBillParser());
		BaseWsResponse openBillResponse = wsCaller
				.invoke("bandwidth_queryBillList");
				
		// Returns null when the parser stored no "page".
		Page<BandWidthBillVO> page = (Page<BandWidthBillVO>) openBillResponse
				.getHashMap().get("page");

		return page;
	}
}
