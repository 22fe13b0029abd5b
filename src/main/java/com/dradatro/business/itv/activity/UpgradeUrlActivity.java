/*
 * Shows a list of upgrade versions handed over by the launching intent and lets the user start an
 * upgrade from any row. onCreate builds the adapter first, then initData pulls the version list
 * and the device info out of the intent's "bundle" extra and attaches the adapter to the list
 * view. Each row's button starts an UpgradeAsyTask with that row's URL and the shared device info.
 */
package com.dradatro.business.itv.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.bo.UpgradeAsyTask;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.business.itv.vo.VersionVO;

import java.util.HashMap;
import java.util.List;

public class UpgradeUrlActivity extends ListActivity {
	/**
	 * Filled once in initData and read directly by the adapter; while null the adapter reports
	 * zero rows.
	 */
	List<VersionVO> versionList = null;
	ItvVersionApter itvVerdionAdapter = null;
	private ListView adapterListView = null;

	/**
	 * The same device info goes to every upgrade task started from the list.
	 */
	private DEVInfoVO devInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.itv_update);

		// The adapter must exist before initData, because initData attaches it to the list view.
		itvVerdionAdapter = new ItvVersionApter(this);

		initData();

	}

	private void initData() {
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		// The list sits one level down: the "versionMap" entry is a map whose "versionList" key
		// holds the rows. If the intent has no "bundle" extra, bundle is null and this line
		// throws.
		versionList = ((HashMap<String, List<VersionVO>>) bundle.get("versionMap"))
				.get("versionList");

		devInfo = (DEVInfoVO) bundle.get("DEVInfoVO");

		adapterListView = this.getListView();
		adapterListView.setAdapter(itvVerdionAdapter);

	}

	private final class ViewHolder {
		public TextView versionName;
		public TextView versionUrl;
		public ImageButton upgrade;
	}

	private class ItvVersionApter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public ItvVersionApter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list yields an empty list view instead of an exception.
			return (versionList==null)?0:versionList.size();
		}

		@Override
		public Object getItem(int position) {
			return versionList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Recycled rows reuse the ViewHolder kept in the tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.itv_update_item, null);
				holder.versionName = (TextView) convertView.findViewById(R.id.version_name);
				holder.versionUrl = (TextView) convertView.findViewById(R.id.version_url);
				holder.upgrade = (ImageButton) convertView.findViewById(R.id.itv_updateBut);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			VersionVO vo = versionList.get(position);

			holder.versionName.setText(vo.getVersion_name());
			holder.versionUrl.setText(vo.getVersion_url());

			// A new listener replaces the old one on every bind, so a recycled row's button acts
			// on the position it currently shows.
			holder.upgrade.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Uses the position captured when the row was bound, looked up again at click
					// time.
					VersionVO versionVO = versionList.get(position);
					new UpgradeAsyTask(UpgradeUrlActivity.this,versionVO.getVersion_url()).execute(devInfo);
				}
			});
			return convertView;
		}

	}

}
