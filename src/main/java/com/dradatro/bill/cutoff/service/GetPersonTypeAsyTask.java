/*
 * Fetches the items of the dictionary named by dicCode from the getItemInfo web service and loads
 * them into a Spinner. service builds the request from the dictionary code and the current session
 * user's id, then returns the parsed response. showView reads the "status" and "itemInfoList"
 * entries from that response's map. Any status other than "0", including a missing one, shows a
 * warning naming the dictionary instead.
 */
package com.dradatro.bill.cutoff.service;

import android.app.Activity;
import android.widget.Spinner;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class GetPersonTypeAsyTask extends CommonBaseAsyTask {
    private Spinner spinner;
    private String dicCode;

    public GetPersonTypeAsyTask(Activity activity, Spinner spinner, String dicCode) {
        this.activity = activity;
        this.spinner = spinner;
        this.dicCode = dicCode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showView(BaseWsResponse resultResponse) {
        if ("0".equals(resultResponse.getHashMap().get("status"))) {
            List<ItemInfoVO> itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            // If status is "0" but there is no list, the spinner is left unchanged and no warning
            // is shown.
            if (itemInfoList != null) {
                List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
                // A placeholder with an empty key always sits at index 0, so two returned items
                // give three spinner entries, and real items start at index 1.
                list.add(new KeyValue<String, String>("", "请选择"));
                for (int i = 0; i < itemInfoList.size(); i++) {
                    list.add(new KeyValue<String, String>(itemInfoList.get(i).getItemCode(), itemInfoList.get(i).getItemValue()));
                }
                new SpinnerCreater<String>(activity, spinner, list);
            }
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "获取“环节类型”失败！请查看字典“" + dicCode + "”！", false, null);
        }
    }

    @Override
    protected BaseWsResponse service(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("DictionaryCode", dicCode);

        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                new GetItemInfoParser()).invoke("getItemInfo");

        return response;
    }
}
