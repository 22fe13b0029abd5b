/*
 * Background step of a paged bulletin list: it picks the page number, builds a request with the
 * login name, page number, page size and optional filter entries, calls the
 * "bulletin_getBulletinList" service with BulletinListParser, and returns the Page that the parser
 * built.
 */
package com.dradatro.bulletin.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bulletin.vo.BulletinInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

/**
 * 公告面板下公告列表
 */
public class BulletinListAsyTask extends BillListBaseAsyTask<BulletinInfoVO, Map<String, String>, Void> {

	public BulletinListAsyTask(BillListBaseActivity<BulletinInfoVO, Map<String, String>, Void> context) {
		super(context);

	}

	@Override
	protected Page<BulletinInfoVO> doInBackground(Map<String, String>... sxParam) {

		int currPage;
		// The first call always asks for page 1; later calls take the next page number from the
		// list adapter, so paging relies on the adapter having counted the pages already loaded.
		if (isFirstCall) {
			currPage = 1;
		} else {
			currPage = dataAdapter.getNextPageNum();
		}

		TemplateData templateData = new TemplateData();
		templateData.putString("LoginName", Session.currUserVO.loginName);
		templateData.putString("CurrPage", String.valueOf(currPage));
		templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

		// Only the first map argument is used. A missing or null map adds no filters, and each
		// entry is passed on as a string under its own key.
		if (sxParam != null && sxParam.length > 0 && sxParam[0] != null) {
			for (Map.Entry<String, String> entry : sxParam[0].entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();

				templateData.putString(key, value);
			}
		}

		BaseWsResponse billResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new BulletinListParser())
				.invoke("bulletin_getBulletinList");
		// The "page" entry is put there by BulletinListParser.parseBodyEnd when it reaches the
		// SERVICE end tag.
		Page<BulletinInfoVO> page = (Page<BulletinInfoVO>) billResponse.getHashMap().get("page");

		return page;
	}
}
