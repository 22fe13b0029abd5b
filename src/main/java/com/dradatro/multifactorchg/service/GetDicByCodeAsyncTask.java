/*
 * Fetches dictionary items for one dictionary code from common_getDictionaryItems and appends
 * them, as code/value pairs, to a list owned by the caller. It does not refresh any view, so the
 * caller must read the list after the task finishes. The caller's list is changed in place.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class GetDicByCodeAsyncTask extends CommonBaseAsyTask {
    private List<KeyValue<String, String>> list;

    private String dictionaryCode;

    public GetDicByCodeAsyncTask(Activity activity, List<KeyValue<String, String>> list, String dictionaryCode) {
        this.activity = activity;
        this.list = list;
        this.dictionaryCode = dictionaryCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在查询资源变更类型...");
    }

    @Override
    protected BaseWsResponse service(String... strs) {
        System.out.println("service" + Thread.currentThread());
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", dictionaryCode);
        // The current user's login name is both a request field and the WsCaller identity.
        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new MultiFactorGetDicByCodeParser()).invoke("common_getDictionaryItems");

        return response;
    }

    @Override
    public void showView(BaseWsResponse result) {
        // Only status "0" counts as success; any other status shows the failure warning.
        if (("0").equals(result.getHashMap().get("status"))) {
            List<ItemInfoVO> resultList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
            // A successful but empty reply adds nothing and shows no message.
            if (resultList != null && resultList.size() > 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    ItemInfoVO vo = resultList.get(i);
                    // Null entries are skipped; each pair uses the item code as its key and the
                    // item value as its display text.
                    if (vo != null) {
                        list.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                }
                return;
            }
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "获取资源类型失败！", false, null);
        }
    }
}
