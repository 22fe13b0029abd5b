package com.dradatro.business.bill.openbill.listphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.util.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Photo-type grid of a bill: one item per photo type. "itemImage" is the path of the photo taken
 * (String) or the placeholder drawable id (Integer); "itemText" is the type name.
 */
public class PicPathAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<HashMap<String, Object>> data;

	public PicPathAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_path_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.pic_path_item_image);
		TextView text = (TextView) convertView.findViewById(R.id.pic_path_item_text);
		HashMap<String, Object> map = data.get(position);
		Object itemImage = map.get("itemImage");
		if (itemImage instanceof Integer) {
			image.setImageResource((Integer) itemImage);
		} else {
			image.setImageBitmap(BitmapUtil.getSetBitMap(String.valueOf(itemImage), 80, 80));
		}
		text.setText(String.valueOf(map.get("itemText")));
		return convertView;
	}
}
