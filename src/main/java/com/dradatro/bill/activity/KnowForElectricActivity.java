/*
 * Fetches the dictionary item IDD_SVR_KNOWFORELECTRIC from the server when created, opens its item
 * code as a URI in an external viewer, and then closes itself. The activity sets no layout of its
 * own. All work happens in the inner task: its service method calls getItemInfo, and its showView
 * handles the response. A status other than 0, or an empty address, leaves the activity open
 * behind a warning dialog.
 */
package com.dradatro.bill.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * 知电：直接跳转到"10000知道"调用地址
 */
public class KnowForElectricActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new KnowForElectricAsyncTask(this).execute();
	}

	private class KnowForElectricAsyncTask extends CommonBaseAsyTask{

		/**
		 * 初始化Activity
		 * 
		 * @param activity
		 */
		public KnowForElectricAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			super.showView(resultResponse);
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String address = "";
				List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
				// Each pass overwrites address, so only the last item's code is used; an empty
				// list leaves it empty and leads to the warning branch.
				for (int i = 0; i < itemVOList.size(); i++) {
					address = itemVOList.get(i).getItemCode();
				}
				
				if(!TextUtils.isEmpty(address)){
					Uri uri = Uri.parse(address);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
					// Finished after handing off, so returning from the viewer does not land back
					// on this activity.
					finish();
				}else{
					DialogUtil.displayWarning(activity, "系统提示", "获取“10000知道”调用地址为空！请查看“IDD_SVR_KNOWFORELECTRIC”字典配置。", false,null);
				}
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				// A server message is shown as it is; only a missing or empty one falls back to
				// the fixed text.
				message = TextUtils.isEmpty(message) ? "获取“10000知道”调用地址失败！请查看“IDD_SVR_KNOWFORELECTRIC”字典配置。":message;
				DialogUtil.displayWarning(activity, "系统提示", message, false,null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DictionaryCode", "IDD_SVR_KNOWFORELECTRIC");//这里的值不能变 与服务器相对应
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,new GetItemInfoParser());
			BaseWsResponse response = wsCaller.invoke("getItemInfo");
			return response;
		}
		
	}

}
