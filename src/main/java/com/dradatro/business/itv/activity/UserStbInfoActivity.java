/*
 * Lists check results from the launching intent, one row per ErrorVO showing the item, its actual
 * value, its reference value and the result. onCreate builds the adapter, then initData reads the
 * "error" list from the "bundle" extra and attaches the adapter, which reads that list for every
 * count and row.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.vo.ErrorVO;

import java.util.List;

public class UserStbInfoActivity extends ListActivity {
	/**
	 * Shared with the adapter; null counts as zero rows.
	 */
	List<ErrorVO> errorList = null;
	ItvDevApter itvDevAdapter = null;
	private ListView adapterListView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.itv_list);

		// Created before initData, which attaches it to the list view.
		itvDevAdapter = new ItvDevApter(this);

		initData();

	}

	private void initData() {
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		// Unchecked cast; a missing "error" key leaves the list null, which getCount turns into an
		// empty list.
		errorList = (List<ErrorVO>) bundle.get("error");
		adapterListView = this.getListView();
		adapterListView.setAdapter(itvDevAdapter);

	}

	private final class ViewHolder {
		public TextView checkItem;
		public TextView itvCVale;
		public TextView itvSValue;
		public TextView checkResult;
	}

	private class ItvDevApter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public ItvDevApter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return (errorList==null)?0:errorList.size();
		}

		@Override
		public Object getItem(int position) {
			return errorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Only a new row is inflated and looked up; recycled rows get their views back from
			// the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.itv_item, null);
				holder.checkItem = (TextView) convertView.findViewById(R.id.check_item);
				holder.itvCVale = (TextView) convertView.findViewById(R.id.cValue);
				holder.itvSValue = (TextView) convertView.findViewById(R.id.sValue);
				holder.checkResult = (TextView) convertView.findViewById(R.id.check_result);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ErrorVO vo = errorList.get(position);

			holder.checkItem.setText(vo.getItem());
			// cValue shows the measured value and sValue the reference value to compare it with.
			holder.itvCVale.setText(vo.getRealvalue());
			holder.itvSValue.setText(vo.getRefervalue());
			holder.checkResult.setText(vo.getResult());
			
			return convertView;
		}

	}

}
