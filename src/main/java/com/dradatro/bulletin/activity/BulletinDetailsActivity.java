/*
 * Shows one bulletin's details: the summary record arrives in the launching intent, a background
 * task fetches the full detail and attachment list through the web service, and the success
 * callback stores both and rebuilds the UI. inflaterView then fills the form from the detail
 * record, attaches an AttachAdapter and stretches the attachment list to its full content height
 * before adding it to the flipper.
 */
package com.dradatro.bulletin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bulletin.service.BulletinDetailParser;
import com.dradatro.bulletin.vo.AttchInfoVO;
import com.dradatro.bulletin.vo.BulletinDetailVO;
import com.dradatro.bulletin.vo.BulletinInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;

/**
 * 公告详情
 * 
 */
public class BulletinDetailsActivity extends BillDetailsBaseActivity {

	private BulletinDetailVO bulletinDetailVO;
	private BulletinInfoVO bulletinInfoVO;
	private ArrayList<AttchInfoVO> attchInfoVOList;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMenuCode("IDM_PDA_ANDROID_BULLETIN");
		// The intent must carry a bundle named bundle holding a serialized bulletinInfoVO, as
		// BulletinListAdapter sends; it has to be set before the task starts because service reads
		// its bulletin id.
		bulletinInfoVO = (BulletinInfoVO) this.getIntent()
				.getBundleExtra("bundle").getSerializable("bulletinInfoVO");
		setModuleTitle(bulletinInfoVO.getTitle(), false);
		new BillDetailTask(this).execute();
	}

	@Override
	protected void inflaterView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Before the fetch succeeds the detail record is null and nothing is added.
		if (bulletinDetailVO != null) {
			View detailView = inflater.inflate(
					R.layout.bulletin_detailinfo, null);
			LinearLayout container = (LinearLayout) detailView
					.findViewById(R.id.bullentin$detail_tl_container);

			FormsUtils.BackfillForms(bulletinDetailVO, container);
			ListView listView = (ListView) detailView
					.findViewById(R.id.bulletin_attach_list_view);
			AttachAdapter adapter = new AttachAdapter(this, attchInfoVOList);
			listView.setAdapter(adapter);
			setListViewHeight(listView);
			flipper.addView(detailView);
		}
	}

	private void setListViewHeight(ListView lv) {
		AttachAdapter la = (AttachAdapter) lv.getAdapter();
		if (la != null) {
			int h = 0;
			int cnt = la.getCount();
			for (int i = 0; i < cnt; i++) {
				// Each row is built fresh with no recycled view and measured unconstrained in both
				// directions, so the sum reflects every row's natural height.
				View item = la.getView(i, null, lv);
				item.measure(0, 0);
				h += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams lp = lv.getLayoutParams();
			// The height is the summed row heights plus one divider between rows, e.g. three 40px
			// rows with 1px dividers give 122.
			lp.height = h + (lv.getDividerHeight() * Math.max(cnt - 1, 0));
			lv.setLayoutParams(lp);
		}
	}

	class BillDetailTask extends CommonBaseAsyTask {

		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only a status of exactly "0" counts as success; both fields are assigned before
			// initUI is called.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				bulletinDetailVO = (BulletinDetailVO) resultResponse
						.getHashMap().get("bulletinDetailVO");
				attchInfoVOList = (ArrayList<AttchInfoVO>) resultResponse
						.getHashMap().get("attchInfoVOList");
				initUI();
			} else {
				DialogUtil.displayWarning(BulletinDetailsActivity.this,
						"系统提示", "获取公告详情失败！", false,
						null);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = null;

			TemplateData templateData = new TemplateData();
			// The request carries the current user's login name and the bulletin id, and the
			// parser's result map is where showView reads the status, detail record and attachment
			// list.
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("BulletinId",
					bulletinInfoVO.getBulletinId());
			response = new WsCaller(templateData, Session.currUserVO.loginName,
					new BulletinDetailParser()).invoke("bulletin_getBulletinDetail");
			return response;
		}
	}

}
