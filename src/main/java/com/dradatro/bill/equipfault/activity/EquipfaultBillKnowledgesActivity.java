/*
 * Shows a three-row menu for a fault bill that hands its data to a separate knowledge-base app.
 * onCreate picks the fields it needs from whichever bill object matches the billType extra and
 * keeps them in the activity's string fields. The adapter's row buttons later read those fields
 * when they start the other app through an implicit intent action. If no installed app handles
 * that action, a hint dialog is shown instead.
 */
package com.dradatro.bill.equipfault.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.bnet.BnetBillDetailInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipfaultBillKnowledgesActivity extends BaseActivity implements View.OnClickListener {
	private ListView mListView;
	// 知识库检索关键字
	private String searchKey = "";
	private String warnName = "";
	private String mainSn = "";
	private String specialtyName = "";
	private String complCauseName = "";

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_equipfault_knowledges);
		setModuleTitle("告警预处理", false);

		// The intent must carry a bundle under the key "bundle", since it is read here without a
		// null check.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO = (EquipfaultBillDetailInfoVO) bundle.getSerializable("equipfaultBillDetailInfoVO");
		BnetBillDetailInfoVO bnetBillDetailInfoVO = (BnetBillDetailInfoVO) bundle.getSerializable("bnetBillDetailInfoVO");
		CusBillDetailInfoVO cusBillDetailInfoVO = (CusBillDetailInfoVO) bundle.getSerializable("cusBillDetailInfoVO");
		String billType = getIntent().getStringExtra("billType");

		// The billType match ignores case, so "equipfaultbill" also selects this branch.
		if ("EquipfaultBill".equalsIgnoreCase(billType)) {
			if (equipfaultBillDetailInfoVO != null) {
				// The key joins the warning number and name with no separator; for example warnNo
				// "A1" and warnName "LOS" give "A1LOS".
				searchKey = equipfaultBillDetailInfoVO.getWarnNo() + equipfaultBillDetailInfoVO.getWarnName();
				warnName = equipfaultBillDetailInfoVO.getWarnName();
				mainSn = equipfaultBillDetailInfoVO.getMainSn();
				specialtyName = equipfaultBillDetailInfoVO.getSpecialtyName();
				complCauseName = equipfaultBillDetailInfoVO.getComplCauseName();
			}
		} else if ("bnetBill".equalsIgnoreCase(billType)) {
			if (bnetBillDetailInfoVO != null) {
				searchKey = bnetBillDetailInfoVO.getWarnNo() + bnetBillDetailInfoVO.getWarnName();
				warnName = bnetBillDetailInfoVO.getWarnName();
				mainSn = bnetBillDetailInfoVO.getMainSn();
				specialtyName = bnetBillDetailInfoVO.getSpecialtyName();
				complCauseName = bnetBillDetailInfoVO.getComplCauseName();
			}
		} else if ("cusfaultBill".equalsIgnoreCase(billType)) {
			if (cusBillDetailInfoVO != null) {
				searchKey = cusBillDetailInfoVO.getVercodeName();
				warnName = cusBillDetailInfoVO.getComplcauseName();
				mainSn = cusBillDetailInfoVO.getMainSn();
				specialtyName = cusBillDetailInfoVO.getSpecialtyName();
				// For customer-fault bills the cause text is a labelled summary of the bill
				// number, qualification result and handling reason, not a single cause name.
				complCauseName = "故障工单：" + cusBillDetailInfoVO.getMainSn() + "\\n定性结果：" + cusBillDetailInfoVO.getVercodeName()
						+ "\\n处理原因：" + cusBillDetailInfoVO.getDealReason();
			}
		}

		mListView = (ListView) findViewById(R.id.bill_equipfault_knowledges_list);
		// The keys "0", "1" and "2" are what the row click handler in the adapter checks, so
		// changing a key here changes which action that row runs.
		List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
		list.add(new KeyValue<String, String>("0", "处理参考"));
		list.add(new KeyValue<String, String>("1", "自动预处理"));
		list.add(new KeyValue<String, String>("2", "“没找到想要的知识？”"));
		mListView.setAdapter(new KnowledgesAdapter(list));

		// 返回
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Wraps a fixed list of key/label pairs; the adapter only reads the list and never changes it.
	 */
	private class KnowledgesAdapter extends BaseAdapter {
		private List<KeyValue<String, String>> list;

		public KnowledgesAdapter(List<KeyValue<String, String>> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call; convertView is not reused.
			View view = LayoutInflater.from(EquipfaultBillKnowledgesActivity.this).inflate(R.layout.bill_equipfault_knowledges_item, null);

			TextView modelName = (TextView) view.findViewById(R.id.bill_equipfault_knowledges_item_model);
			modelName.setText(list.get(position).getValue());

			Button preVpnEnter = (Button) view.findViewById(R.id.bill_equipfault_knowledges_item_enter);
			preVpnEnter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Row "0" opens the knowledge-base search screen with the key built in
					// onCreate.
					if ("0".equals(list.get(position).getKey())) {
						try {
							Intent intent = new Intent();
							intent.setAction("com.tisson.icsp_ikm_app.activity.InterfaceActivity");
							intent.putExtra("type", "searchActivity");
							intent.putExtra("searchKey", searchKey);
							startActivity(intent);
						} catch (Exception e) {
							CommonUtils.showDialog(EquipfaultBillKnowledgesActivity.this, "knowledge", "系统提示", "请检查是否已装知识库应用，若已安装请更新到最新版本!");
						}
					} else if ("1".equals(list.get(position).getKey())) {
						// Row "1" only shows a toast saying the feature is not available yet.
						Toast.makeText(EquipfaultBillKnowledgesActivity.this, "“自动预处理”功能暂无！", Toast.LENGTH_SHORT).show();
					} else if ("2".equals(list.get(position).getKey())) {
						try {
							// 通过传递业务参数到知识库，当查不到想要的知识时可以继续查询
							Intent intent = new Intent();
							intent.setAction("com.tisson.icsp_ikm_app.activity.InterfaceActivity");
							intent.putExtra("type", "demandActivity");
							intent.putExtra("warnName", warnName);
							intent.putExtra("mainSn", mainSn);
							intent.putExtra("specialtyName", specialtyName);
							intent.putExtra("complCauseName", complCauseName);
							// These read the static current-user object in Session, so a user must
							// already be logged in when this row is tapped.
							intent.putExtra("loginName", Session.currUserVO.loginName);
							intent.putExtra("userName", Session.currUserVO.userName);
							intent.putExtra("mobilePhone", Session.currUserVO.mobilePhone);
							startActivity(intent);
						} catch (Exception e) {
							CommonUtils.showDialog(EquipfaultBillKnowledgesActivity.this, "knowledge", "系统提示", "请检查是否已装知识库应用，若已安装请更新到最新版本!");
						}
					}
				}
			});
			return view;
		}
	}
}
