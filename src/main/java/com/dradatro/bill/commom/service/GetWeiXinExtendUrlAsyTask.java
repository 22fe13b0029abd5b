/*
 * Background task that looks up the promotion link and opens it. service asks getItemInfo for
 * dictionary code IDD_SVR_WEIXIN_URL and parses the reply with GetItemInfoParser. showView then,
 * on status "0", takes the address from the item list and starts a view intent with the json
 * appended URL-encoded. An empty address or a failed call shows a warning dialog.
 */
package com.dradatro.bill.commom.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 微信推广跳转页面
 * 根据系统字典 IDD_SVR_WEIXIN_URL 的值，组合后，打开该链接。
 */
public class GetWeiXinExtendUrlAsyTask extends CommonBaseAsyTask {
	
	/**
     * 传递参数
     */
    private String json = "";
    
	/**
	 * Keeps the activity used to start the view and show dialogs, and the json sent along with the
	 * link.
	 */
	public GetWeiXinExtendUrlAsyTask(Activity activity, String json) {
		super();
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void showView(BaseWsResponse resultResponse) {
		super.showView(resultResponse);
		if ("0".equals(resultResponse.getHashMap().get("status"))) {
			@SuppressWarnings("unchecked")
			List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
			String address = "";
			// Only the last item's ItemCode is kept; with two items, the second one's code is
			// used, and with none, address stays empty and the warning is shown.
			for (int i = 0; i < itemVOList.size(); i++) {
				ItemInfoVO orgInfo = itemVOList.get(i);
				address = orgInfo.getItemCode();
			}
			
			if (!TextUtils.isEmpty(address)) {
				try {
					Intent intent=new Intent();
			        // The address is joined to "json=" with no separator added, so the stored
			        // dictionary value must already end with the query separator; the json is
			        // encoded as UTF-8.
			        intent.setData(Uri.parse(address + "json="+URLEncoder.encode(json,"utf-8") ));
			        intent.setAction(Intent.ACTION_VIEW); 
			        activity.startActivity(intent);
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取“微信推广”链接地址为空！请查看字典配置“IDD_SVR_WEIXIN_URL”。", false, null);
			}
			
		} else {
			String message = (String) resultResponse.getHashMap().get("message");
			// Falls back to a fixed message when the server sends no message text.
			if (TextUtils.isEmpty(message)) {
				message = "获取“微信推广”链接地址失败！请查看字典配置“IDD_SVR_WEIXIN_URL”。";
			}
			DialogUtil.displayWarning(activity, "系统提示", message, false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		TemplateData tempData = new TemplateData();
		tempData.putString("DictionaryCode", "IDD_SVR_WEIXIN_URL");
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData, Session.currUserVO.userId,
				new GetItemInfoParser());
		// This runs in the background, and its response is later handed to showView.
		BaseWsResponse response = caller.invoke("getItemInfo");
		return response;
	}
	
	
}
