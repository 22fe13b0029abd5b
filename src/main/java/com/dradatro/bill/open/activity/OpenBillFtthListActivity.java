/*
 * Shows a paged list of bills and lets the user tick rows with checkboxes. It then sends the
 * ticked bills to an external print app as one XML document. The base class loads rows through the
 * task from getGetDataAsyTask and draws them with the adapter that onCreate installs. Ticking a
 * row writes to two maps keyed by list position: selectedBillFtthMap, and the base class's
 * isSelectsMatMap. Pressing the repurposed sort button calls sort(), which reads the selected map,
 * builds the XML and starts the print app.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.open.service.OpenBillFtthListAsyTask;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenBillFtthListActivity extends BillListBaseActivity<OpenBillVO, Map<String, String>, Void> {

	/**
	 * Selected bills keyed by adapter position. Only the checkbox listener in getView adds or
	 * removes entries. Ticking the same position twice just overwrites its entry.
	 */
	private Map<Integer, OpenBillVO> selectedBillFtthMap = new HashMap<>();
	/**
	 * Alias of the base class's selection map. It stays null until onCreate assigns it, and
	 * getView dereferences it for every row.
	 */
	private Map<Integer, Boolean> isSelectsMatMap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.billListView.setDivider(getResources().getDrawable(R.drawable.sys_line_divider));
		dataAdapter = new OpenBillFtthListAdapter(this);
		
		// Shares one map object with the base class, so rows restored in getView and entries
		// written by the listener use the same state.
		isSelectsMatMap = super.isSelectsMatMap;
		
		keyWord.setText("打印信息");
		this.sortButton.setBackgroundResource(R.drawable.bill_comfirn);// 设置sort按钮的image
		// The search button is hidden and search() is empty, so the only action left on this
		// screen is the confirm button wired to sort().
		this.searchButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Rows do nothing on click; selection happens only through each row's checkbox.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	protected BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> getGetDataAsyTask() {
		// Task the base class runs to fetch the rows the adapter shows.
		return new OpenBillFtthListAsyTask(this);
	}
	
	@Override
	protected void sort() {
		// Explicit component in another app. If it is not installed, startActivity throws, the
		// catch block shows a warning, and the activity stays open.
		ComponentName component = new ComponentName("com.acexe", "com.acexe.MainActivity");
        try {
        	StringBuffer strBuf= new StringBuffer();
			strBuf.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
			strBuf.append("<Root>");
			strBuf.append("<Header>");
			strBuf.append("</Header>"); 
			strBuf.append("<Body>");
			strBuf.append("<From>CCS</From>");
			strBuf.append("<LinkMan>testuser</LinkMan>");
			strBuf.append("<LinkPhone>00000000000</LinkPhone>");
			strBuf.append("<BillInfos>");
			//选中的信息
			if(selectedBillFtthMap != null && selectedBillFtthMap.size() >0){
				// HashMap iteration does not follow position order, so BillInfo elements may not
				// appear in list order.
				for(Map.Entry<Integer, OpenBillVO> entry : selectedBillFtthMap.entrySet()) {
			    	OpenBillVO billVO = entry.getValue();
			    	if(billVO != null){
			    		strBuf.append("<BillInfo>");
			    		strBuf.append("<ServiceNO>");
			    		// Values are escaped so characters such as & or < do not break the XML. A
			    		// null value passes through escapeXml unchanged, and StringBuffer then
			    		// writes the text "null".
			    		strBuf.append(escapeXml(billVO.getClogCode()));
			    		strBuf.append("</ServiceNO>");
			    		strBuf.append("<UserAddr>");
			    		strBuf.append(escapeXml(billVO.getAddress()));
			    		strBuf.append("</UserAddr>"); 
			    		strBuf.append("</BillInfo>");
			    	}				   
				}
			}
			strBuf.append("</BillInfos>"); 
			strBuf.append("</Body>");
			strBuf.append("</Root>");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("sendMsgXml", strBuf.toString());
            intent.putExtras(bundle);
            intent.setComponent(component);
            intent.setAction("com.invtek.print.cnet.zhejiang");
            startActivity(intent);
            // Reached only if startActivity did not throw, so this screen closes only after the
            // print app was launched.
            finish();
        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", "没有找到尾纤打印应用程序，请检查是否已安装！", false, null);
        }
	}

	/**
	 * TextUtils.htmlEncode turns <, >, &, ' and " into entities, so "A&B" becomes "A&amp;B". Null
	 * is returned as null rather than encoded.
	 */
	private static String escapeXml(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	@Override
	protected void search() {
	}
	
	/**
	 * Cached child views of one row, stored as the row view's tag so reused rows skip
	 * findViewById.
	 */
	public final class ViewHolder {
		public TextView snTv;
		public TextView addrTv;
		public CheckBox selectedCb;
    }
	
	public class OpenBillFtthListAdapter extends BillListBaseAdapter<OpenBillVO> {

		private Activity context;
		private List<OpenBillVO> billLists;
		
		/**
		 * Reassigned on every getView call, so it only points at the row currently being bound.
		 */
		private ViewHolder holder;

		public OpenBillFtthListAdapter(Activity context) {
			super(context, Contans.PAGE_SIZE);
			this.context = context;
			this.billLists = super.billLists;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.bill_open_billftthlist_item, null);
				
				holder.snTv = (TextView) convertView.findViewById(R.id.bill_open_billFtthList_itemDataSn);
				holder.addrTv = (TextView) convertView.findViewById(R.id.bill_open_billFtthList_itemDataAddr);
				holder.selectedCb = (CheckBox) convertView.findViewById(R.id.bill_open_billFtthList_checkContentBut);
				// Tags are set at creation. On reuse only the checkbox tag is refreshed, because
				// the listener reads only the checkbox tag.
				holder.snTv.setTag(position);
				holder.addrTv.setTag(position);
				holder.selectedCb.setTag(position);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// 复用的行需要更新为当前位置
				holder.selectedCb.setTag(position);
			}

			// Guards against an empty or missing list, in which case the text views keep whatever
			// they showed before.
			if (billLists != null && billLists.size() > 0) {
				holder.snTv.setText(billLists.get(position).getClogCode());
				holder.addrTv.setText(billLists.get(position).getAddress());

			} 
			// A fresh listener replaces the old one on every bind. It is set before setChecked
			// below, so that call fires it with the current tag. Because the checked state comes
			// from isSelectsMatMap, the callback only re-puts or re-removes the same entry.
			holder.selectedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
					// The tag rather than the captured position is used, so a recycled row acts on
					// the position it currently shows.
					Integer i = (Integer) viewBtn.getTag();
					int position = i;
					if (isChecked) {
						isSelectsMatMap.put(position, isChecked);
						selectedBillFtthMap.put(position, billLists.get(position));
					} else {
						isSelectsMatMap.remove(position);
						selectedBillFtthMap.remove(position);
					}

				}

			});

			// Restores the tick from the shared map, where a missing key means unchecked. For
			// example, if row 3's view is reused for row 10, it shows unchecked unless position 10
			// was ticked.
			holder.selectedCb.setChecked(isSelectsMatMap.get(position) != null);
			return convertView;
		}
	}
}
