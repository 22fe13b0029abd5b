/*
 * Loads one page of pending job bills in the background for a bill-list screen. The page number
 * comes from the base task's isFirstCall flag and the adapter. The request carries the login name,
 * the page number, the shared page size and any caller-supplied filter pairs. The
 * job_getPendingBill response is parsed by GetJobBillParser into the Page handed back to the base
 * class.
 */
package com.dradatro.bill.job.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class JobBillListAsyTask extends BillListBaseAsyTask<JobBillVO, Map<String, String>, Void> {

	public JobBillListAsyTask(BillListBaseActivity<JobBillVO, Map<String, String>, Void> context) {
		super(context);
	}

	@Override
	protected Page<JobBillVO> doInBackground(Map<String, String>... params) {
		int currPage;
		// A first call always restarts at page 1; later calls ask the adapter for the next page
		// number, e.g. 3 after two loaded pages.
		if (isFirstCall) {
			currPage = 1;
		} else {
			currPage = dataAdapter.getNextPageNum();
		}

		TemplateData templateData = new TemplateData();
		templateData.putString("LoginName", Session.currUserVO.loginName);
		templateData.putString("CurrPage", String.valueOf(currPage));
		templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

		// Only the first map argument is read; each of its entries is copied into the request as
		// an extra parameter after the fixed ones.
		if (params != null && params[0] != null) {
			Map<String, String> pMap = params[0];

			Set<Entry<String, String>> entrys = pMap.entrySet();
			for (Iterator<Entry<String, String>> it = entrys.iterator(); it.hasNext();) {
				Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				templateData.putString(key, value);
			}
		}

		BaseWsResponse billResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
				new GetJobBillParser()).invoke("job_getPendingBill");

		return (Page<JobBillVO>) billResponse.getHashMap().get("page");
	}

}
