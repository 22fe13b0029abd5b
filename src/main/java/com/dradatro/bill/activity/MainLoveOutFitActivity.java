/*
 * Shows the 爱装维 grid menu and, when created, starts a background lookup of the IDD_SVR_HTTP_URL
 * dictionary whose items are written into ACache. The task calls getItemInfo off the main thread.
 * In onPostExecute it writes one cache entry per returned item, or shows a short toast when the
 * response is null, unsuccessful or has no items. The menu and back button do not wait for the
 * lookup.
 */
package com.dradatro.bill.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseSquareActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.utils.ACache;

import java.util.List;

public class MainLoveOutFitActivity extends BaseSquareActivity {  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.sys_square_main);
        setModuleTitle("爱装维", false);
        displayGridView("IDM_PDA_ANDROID_LOVEOUTFIT"); 
        
    	//返回
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainLoveOutFitActivity.this.finish();
			}
        });
        //获取http地址并存入缓存中
        CommonGetAllHttpAddrsTask commonAsy = new CommonGetAllHttpAddrsTask(MainLoveOutFitActivity.this);
        commonAsy.execute();
    }
    
    
	/**
	 * 获取http地址业务类
	 */
	public static class CommonGetAllHttpAddrsTask extends AsyncTask<String, Void, BaseWsResponse> {
		/**
		 * Used in onPostExecute as the cache context and as the context for the toasts.
		 */
		private Activity activity;
	
		public CommonGetAllHttpAddrsTask(Activity activity) {
			this.activity = activity;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	
		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DictionaryCode", "IDD_SVR_HTTP_URL");//这里的值不能变 与服务器相对应
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
					new GetItemInfoParser());
	
			BaseWsResponse response = wsCaller.invoke("getItemInfo");
			return response;
		}
	
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			// A null response, a non-zero status and an empty or null list each end in a toast;
			// only status 0 with at least one item writes to the cache.
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
					if(itemVOList!=null && itemVOList.size()>0){
						ACache mCache = ACache.get(activity);
						for (int i = 0; i < itemVOList.size(); i++) {
							// The key is the item value, and the stored value is the item code
							// followed directly by the internal code. For example, code A and
							// internal code B store AB. The third argument is 10 * 60 = 600. Items
							// that share an item value overwrite each other in list order.
							mCache.put(itemVOList.get(i).getItemValue(), itemVOList.get(i).getItemCode()+itemVOList.get(i).getInternalCode(), 10 * 60);
						}
					}else{
						Toast.makeText(activity, "获取http请求地址为空！请查看字典\"IDD_SVR_HTTP_URL\"!", Toast.LENGTH_SHORT).show();
					}
				} else {
					String errorMsg = (String) resultResponse.getHashMap().get("message");
					Toast.makeText(activity, errorMsg + " 获取http请求地址为空！请查看字典\"IDD_SVR_HTTP_URL\"!", Toast.LENGTH_SHORT).show();
				}
				
			} else {
				Toast.makeText(activity, "获取http请求地址为空！请查看字典\"IDD_SVR_HTTP_URL\"!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
