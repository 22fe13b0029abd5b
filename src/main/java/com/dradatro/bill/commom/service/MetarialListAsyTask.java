/*
 * Loads one page of materials for one material class from the queryMaterial service. The page
 * number is 1 on the first call and otherwise comes from the adapter's next page. Query conditions
 * from the caller's map are added to the request. The Page built by GetMaterialParser is returned.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MetarialListAsyTask extends BillListBaseAsyTask<MaterialVO, Map<String, String>, Void> {
	/**
	 * 物料分类的Id
	 */
	private String materialClassId;

	public MetarialListAsyTask(BillListBaseActivity<MaterialVO, Map<String, String>, Void> activity, String param) {
		super(activity);
		materialClassId = param;
	}

	@Override
	protected Page<MaterialVO> doInBackground(Map<String, String>... params) {
		// 页码
		int pageNumber;
		// The first call always starts again from page 1, so earlier paging state is ignored.
		if (this.isFirstCall) {
			pageNumber = 1;
		} else {
			pageNumber = this.dataAdapter.getNextPageNum();
		}
		// 准备查询参数
		TemplateData tempData = new TemplateData();
		tempData.putString("LoginName", Session.currUserVO.loginName);
		tempData.putString("MaterialClassId", materialClassId);
		tempData.putString("PAGE", String.valueOf(pageNumber));
		// The requested page size comes from MATERIAL_PAGE_SIZE.
		tempData.putString("PAGESIZE", String.valueOf(Contans.MATERIAL_PAGE_SIZE));
		// 附加调用方传入的查询条件
		if (params != null && params[0] != null) {
			// Only the first map in params is read; when params or its first element is null, no
			// extra conditions are added.
			Set<Entry<String, String>> entrySet = params[0].entrySet();
			Iterator<Entry<String, String>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				tempData.putString(key, value);
			}
		}
		// 网络调用
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData, Session.currUserVO.loginName,
				new GetMaterialParser());
		BaseWsResponse response = caller.invoke("queryMaterial");
		@SuppressWarnings("unchecked")
		Page<MaterialVO> page = (Page<MaterialVO>) response.getHashMap().get("page");

		// This is null when the reply had no closing service element, because the parser publishes
		// the page only at that tag.
		return page;
	}

}
