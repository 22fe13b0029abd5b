/*
 * Shows a title-less screen listing update notes. A fixed list of HTML-formatted strings is built
 * first, then a list adapter renders each entry through Html.fromHtml into a recycled row view.
 * initList must run before init because the adapter reads the shared mData list for both its count
 * and its rows. Every entry except the last is numbered from 1, and the last is shown unnumbered
 * as a notice.
 */
package com.dradatro.common;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateInfoActivity extends ListActivity {
	WebView webView;
	private ListView adapterListView = null;
	ItemAdapter itemAdapter = null;
	List<String> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_info_layout);
		// Fills mData before the adapter is attached, so getCount already sees the full list on
		// the first layout pass.
		initList();
		init();
	}

	private void init() {
		itemAdapter = new ItemAdapter(UpdateInfoActivity.this);
		adapterListView = getListView();
		adapterListView.setAdapter(itemAdapter);
		TextView appNameInfo= (TextView) findViewById(R.id.app_name_info);
		appNameInfo.getPaint().setFakeBoldText(true);
		
	}

	/**
	 * Entries carry inline font tags, which take effect only because getView passes them through
	 * Html.fromHtml.
	 */
	private void initList() {
		mData = new ArrayList<String>();
		mData.add("<font color='green'>【延伸服务】</font>延伸服务镇江需求改造");
		mData.add("<font color='green'>【开通工单】</font>增加请求退单的功能");
		mData.add("<font color='green'>【障碍工单】</font>增加IMS拨号功能");
		mData.add("<font color='green'>【网络模块】</font>资源免查询掌调需求");
		mData.add("<font color='green'>【边际营销】</font>边际营销优化需求");
		mData.add("<font color='green'>【综合业务】</font>增加查询宽带用户是否被封堵");
		
		// 最后一条为提示信息，显示时不加序号
		mData.add("<font color='red'>"
				+ "提示:部分手机终端拍照无法正常拍照，可在掌调登录页的系统设置中，把'使用掌调内置相机'的勾选去掉使用手机自带相机" + "</font>");
	}

	private class ItemAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;

		public ItemAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the holder stored in the recycled view's tag, so findViewById runs only when
			// a row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.update_info_list_item, null);

				holder.info = (TextView) convertView.findViewById(R.id.info_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// With the seven entries built in initList, positions 0 to 5 render as "1." to "6."
			// plus the text, and position 6, the last, renders with no number.
			if (position < mData.size() - 1) {
				holder.info.setText(Html.fromHtml((position + 1) + "." + mData.get(position)));
			} else {
				holder.info.setText(Html.fromHtml(mData.get(position)));
			}

			return convertView;
		}

	}

	public final class ViewHolder {
		public TextView info;

	}

}
