/*
 * Fetches one page of materials on a background thread for a BillListBaseActivity. It picks the
 * page number and builds request data from the login name, page number, page size and every
 * caller-supplied parameter. It then invokes the "common_getUseMaterail" service with a
 * GetMaterialParser and returns the Page that parser stored.
 */
package com.dradatro.bill.common.material.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * MetarialListAsyTask
 */
public class MetarialListAsyTask extends BillListBaseAsyTask<MaterialVO, Map<String, String>, Void> {

    /**
     * Extra query parameters copied into each request. When null, only the login and paging values
     * are sent.
     */
    private Map<String, String> asyTaskParams;

    public MetarialListAsyTask(BillListBaseActivity<MaterialVO, Map<String, String>, Void> context, Map<String, String> asyTaskParams) {
        super(context);
        this.asyTaskParams = asyTaskParams;
    }


    @Override
    protected Page<MaterialVO> doInBackground(Map<String, String>... args) {
        int currPage;
        // isFirstCall and dataAdapter are inherited. The first load asks for page 1, and later
        // loads take the adapter's next page number.
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = this.dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // 把查询参数也set进templateData
        if (asyTaskParams != null) {
            Iterator<Map.Entry<String, String>> iterator = asyTaskParams.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                templateData, Session.currUserVO.loginName,
                new GetMaterialParser());
        BaseWsResponse resultResponse = caller.invoke("common_getUseMaterail");

        // Null when the parser never saw the closing service element, since it only stores "page"
        // there.
        Page<MaterialVO> materialVOPage = (Page<MaterialVO>) resultResponse.getHashMap().get("page");

        return materialVOPage;
    }

}
