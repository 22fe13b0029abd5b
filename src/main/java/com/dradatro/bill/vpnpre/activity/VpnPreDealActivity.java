/*
 * Entry screen for VPN pre-processing. onCreate takes a MenuVO from the intent, loads its child
 * menus through MenuBO and lists them with VpnAdapter. Tapping a row opens the user-info query or
 * the predeal query screen, chosen by the menu code, and passes vpnSn. A missing MenuVO or an
 * empty child list returns early: the list stays empty and the TOUCH action is not logged.
 */
package com.dradatro.bill.vpnpre.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.lang.reflect.Field;
import java.util.List;

/**
 * vpn预处理入口
 */
public class VpnPreDealActivity extends BaseActivity {
	private ListView mListView;
	private String vpnSn;
	private Field field;
	private MenuBO menuBO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.pre_vpn_deal);
		setModuleTitle(R.string.vpn_pre_deal, false);
		mListView = (ListView) findViewById(R.id.pre_vpn_listview);
		View back = findViewById(R.id.sys$btn_return);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					VpnPreDealActivity.this.finish();
				}
			});
		}

		MenuVO menuVO = (MenuVO) getIntent().getSerializableExtra("menuVO");
		if (menuVO == null) {
			return;
		}
		String menuCode = menuVO.menuCode;
		if (menuBO == null) {
			menuBO = new MenuBO();
		}
		// An empty code calls finTop before the children lookup, which still runs with the empty
		// code.
		if (TextUtils.isEmpty(menuCode)) {
			menuBO.finTop();
		}
		List<MenuVO> menuList = menuBO.findChildren(menuCode);
		if (menuList == null || menuList.size() == 0) {
			return;
		}
		mListView.setAdapter(new VpnAdapter(menuList));

		// 日志
		new CommonActionRegisterAsyTask().execute("", "TOUCH",
				"IDM_PDA_ANDROID_VPNPREBILL", "");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Uses reflection to write flag into the private mShowing field declared on the dialog's
	 * superclass. Any exception, such as a missing field, is caught and ignored, so the call then
	 * has no effect.
	 */
	private void chageDialogVisibleFlag(boolean flag, AlertDialog dialog) {
		try {
			field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为flag，控制对话框的显示状态标记
			field.set(dialog, flag);
		} catch (Exception e) {
		}
	}

	private class VpnAdapter extends BaseAdapter {

		List<MenuVO> list = null;

		public VpnAdapter(List<MenuVO> list) {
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
			// The row position doubles as the item id.
			return position;
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView. position is final so
		 * the click listener can read the matching menu item.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(VpnPreDealActivity.this).inflate(
					R.layout.pre_deal_vpn_operate, null);
			holder = new ViewHolder();
			holder.layout = (TableRow) convertView
					.findViewById(R.id.pre_deal_vpn_layout);
			holder.modelName = (TextView) convertView
					.findViewById(R.id.pre_deal_vpn_model);
			holder.modelName.setText(list.get(position).menuName);

			holder.preVpnEnter = (ImageView) convertView
					.findViewById(R.id.pre_vpn_enter);
			holder.preVpnEnter.setImageDrawable(getResources().getDrawable(
					R.drawable.sys_enter));

			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String menuCode = list.get(position).menuCode;
					// Codes are compared ignoring case; a code matching neither branch does
					// nothing when tapped.
					if ("IDM_PDA_ANDROID_VPNPREBILL_QUERYUSERINFO"
							.equalsIgnoreCase(menuCode)) {
						Intent intent = new Intent(VpnPreDealActivity.this,
								VpnPreDealUserInfoActivity.class);
						intent.putExtra("vpnSn", vpnSn);
						VpnPreDealActivity.this.startActivity(intent);
					} else if ("IDM_PDA_ANDROID_VPNPREBILL_QUERYPREDEAL"
							.equalsIgnoreCase(menuCode)) {
						Intent intent = new Intent(VpnPreDealActivity.this,
								ShowPredealActivity.class);
						intent.putExtra("vpnSn", vpnSn);
						VpnPreDealActivity.this.startActivity(intent);
					}
				}
			});

			return convertView;
		}

	}

	/**
	 * Groups the three views of one row; getView fills a new holder for each row.
	 */
	static class ViewHolder {
		TextView modelName;
		ImageView preVpnEnter;
		TableRow layout;
	}

	public ViewHolder holder;

	public ViewHolder viewHolder;

}
