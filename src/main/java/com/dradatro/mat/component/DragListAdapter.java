/*
 * Backs an Android list of item maps with two lists: dataList holds the rows currently shown, and
 * saveList holds the full set that filtering starts from. queryByValue narrows dataList to exact
 * matches, and initBack refills it from saveList. insert, remove and reCreateData change both
 * lists so the full set stays in step. getView fills a recycled row from one map. Every change
 * ends with notifyDataSetChanged so the list redraws.
 */
package com.dradatro.mat.component;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DragList适配器
 */
public class DragListAdapter extends BaseAdapter {
	
	/**
	 * This is the caller's own list object, cleared and refilled in place, so the caller sees
	 * every change the adapter makes to it.
	 */
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> saveList;  // 保留列表
	private LayoutInflater mInflater;

	public DragListAdapter(Context context, List<Map<String, String>> dataList){
		this.dataList = dataList;
		// A separate copy taken at construction, so clearing dataList during a query cannot lose
		// entries.
		saveList = new ArrayList<Map<String, String>>();
		saveList.addAll(dataList);
		mInflater = LayoutInflater.from(context);
	}


	/**
	 * 返回数据列表
	 */
	public List<Map<String, String>> getDataList(){
		// Returns the live list, not a copy, so edits through it change what the list shows but
		// not saveList.
		return dataList;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int arg0) {
		return dataList.get(arg0);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 查询
	 */
	public int queryByValue(String key, String value){
		// Every map in saveList must contain the key, since equals is called on the looked-up
		// value. Example: with three maps, two having "name" = "A", queryByValue("name", "A")
		// leaves those two shown and returns 2.
		int k = 0;
		dataList.clear();
		for(Map<String, String> map : saveList){
			String value1 = map.get(key);
			if(value1.equals(value)){
				dataList.add(map);
				k++;
			}
		}
		notifyDataSetChanged();
		return k;
	}

	/**
	 * 查询后复位
	 */
	public void initBack(){
		dataList.clear();
		dataList.addAll(saveList);
		notifyDataSetChanged();
	}
	/**
	 * 在数据列表中删除指定的名称项
	 */
	public void remove(Map<String, String> itemMap){
		// Removes the first equal map from each list, so a map added twice leaves one copy behind.
		dataList.remove(itemMap);
		saveList.remove(itemMap);
		notifyDataSetChanged();
	}

	/**
	 * 向数据列表中插入名称项
	 */
	public void insert(int index, Map<String, String> itemMap){
		// An index at or past the end appends, e.g. size 3 and index 5 puts the item at position
		// 3. saveList always appends, so its order can differ from the shown order.
		if(index >= dataList.size()){
			dataList.add(itemMap);
		}else{
			dataList.add(index, itemMap);
		}
		saveList.add(itemMap);
		notifyDataSetChanged();
	}
	
	/**
	 * 重新创建
	 */
	public void reCreateData(List<Map<String, String>> list){
		// Both lists are cleared and then refilled from the same source, so they start out
		// identical.
		dataList.clear();
		saveList.clear();
		dataList.addAll(list);
		saveList.addAll(list);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Map<String, String> map = dataList.get(position);
		// Inflates only when there is no recycled view; the holder stored in the tag lets later
		// calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.drag_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.drag_list_item_text);
			holder.title.getPaint().setFakeBoldText(true); // 文本粗体
			holder.title.setTextSize(11);
			holder.content = (TextView) convertView.findViewById(R.id.drag_list_item_content);
			holder.content.setTextSize(10);
			holder.remark = (TextView) convertView.findViewById(R.id.drag_list_item_remark);
			holder.remark.setTextSize(10);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(map.get("name"));
		// Html.fromHtml turns the font tags into colored spans; a missing key shows up as the text
		// "null".
		holder.content.setText(Html.fromHtml(createContent(map)));
		String stockId = map.get("stockId");
		String serial = map.get("termSerial");
		String remark ="<font color='#FFA500'>库存编号:" + stockId
				+ "</font><br>" + "<font color='yellow'>终端串号:" + serial+"</font>";
		holder.remark.setText(Html.fromHtml(remark));
		return convertView;
	}

	/**
	 * Caches a row's three TextViews so that rebinding a recycled row only sets its text.
	 */
	private class ViewHolder {
		public TextView title;
		public TextView content;
		public TextView remark;
	}
	
	/**
	 * 创建显示内容
	 */
	private String createContent(Map<String, String> map){
		// Builds two colored lines from "materialId" and "sock_batch", separated by a <br> tag.
		StringBuffer contentStr = new StringBuffer();
		contentStr.append("<font color='#FFA500'>编号:").append(map.get("materialId")).append("</font><br>");
		contentStr.append("<font color='yellow'>批次号:").append(map.get("sock_batch")).append("</font>");
		return contentStr.toString();
	}
}
