/*
 * Fills a multi-choice ListView with the install bills from a list, leaving out the one whose ID
 * equals the given bill ID. It hands back a map of checkbox states keyed by each bill's index in
 * the original list. The adapter builds its row data once at construction and seeds every shown
 * index with the isCommon flag. Each row's checkbox then writes its changes into that same map, so
 * the caller reads the selection from the returned map rather than from the ListView.
 */
package com.dradatro.business.bill.openbill.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenBillRelatedList {
	/**
	 * Starting checked state given to every row shown; true unless the constructor says otherwise.
	 */
	boolean isCommon = true;
	
	public OpenBillRelatedList(boolean isCommon) {
		this.isCommon = isCommon;
	}
	
	/**
	 * The returned map is already filled when this returns, because the adapter's constructor
	 * seeds it, and it keeps changing as the user toggles boxes.
	 */
	public Map<Integer, Boolean> initList(Context context, String billId, ListView listView, List<InstallBillVO> sub_list){
		Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
        MyAdapter myAdapter = new MyAdapter(context, sub_list, isSelected, billId);
        listView.setAdapter(myAdapter); 
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
        return isSelected;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
	}
	
	
	public final class ViewHolder {  
        public TextView title;  
        public TextView info;
        public CheckBox cBox;
	}
	
	
	public class MyAdapter extends BaseAdapter {  
		private Map<Integer, View>	viewMap;
		
		private LayoutInflater mInflater;
        /**
         * One entry per shown bill, with keys title, info and index, where index is the bill's
         * position in sub_list rather than in this list.
         */
        private List<Map<String, Object>> mData;
        
        private List<InstallBillVO> sub_list;
        private Map<Integer, Boolean> isSelected;
        private String billId = null;
        private Context context;
  
        public MyAdapter(Context context, List<InstallBillVO> sub_list, Map<Integer, Boolean> isSelected, String billId){  
            this.context=context;
            mInflater = LayoutInflater.from(context);
            this.sub_list = sub_list;
            this.isSelected = isSelected;
            this.billId = billId;
            
            init();
        }

        private void init() {
        	mData = new ArrayList<Map<String, Object>>();
        	
        	// Skipping the current bill makes list positions and sub_list indexes drift apart:
        	// with three bills where bill 1 is the current one, positions 0 and 1 hold indexes 0
        	// and 2, and only keys 0 and 2 go into isSelected.
        	for(int i = 0; i < sub_list.size(); i++){
        		InstallBillVO billVO = sub_list.get(i);
        		
        		// 排除当前工单
        		if(!billVO.getBillId().equals(billId)){
        			Map<String, Object> map = new HashMap<String, Object>();
        			
        			map.put("title", "业务号码：" + billVO.getServiceNo());
        			map.put("info", "专业类型：" + billVO.getSpecialtyName());
        			map.put("index", i);
        			
        			isSelected.put(i, isCommon);
        			mData.add(map);
        		}
			}    	
        	
        	viewMap = new HashMap<Integer, View>();
        }
        
        public Map<Integer, View> getViewMap() {
        	return viewMap;
        }
        
        public Map<Integer, Boolean> getSelectMap(){
        	return this.isSelected ;
        }
  
        public int getCount() {  
            return mData.size();
        }
  
        public Object getItem(int position) {  
            // Returns the row view last built for the position, or null before getView has built
            // one, not the bill data.
            return viewMap.get(position);
        }
  
        public long getItemId(final int position) {  
            return position;
        } 
        
         
        public View getView(final int position, View convertView, ViewGroup parent) {  
        	final ViewHolder holder;  
        	// Translates the list position back to the sub_list index used as the key in
        	// isSelected.
        	final int k = (Integer) mData.get(position).get("index");
            
        	holder = new ViewHolder();  
            // A fresh row is inflated on every call and convertView is not reused, so each row
            // gets its own checkbox and listener.
            convertView = mInflater.inflate(R.layout.billdetail_list_check, null); 
            
            holder.title=(TextView)convertView.findViewById(R.id.listTitle);  
            holder.info=(TextView)convertView.findViewById(R.id.listinfo);
            
            holder.cBox = (CheckBox)convertView.findViewById(R.id.listViewCheck);			
			// The stored state is set before the listener is attached, so restoring it does not
			// write back into the map; init has put a value under every shown index, so the
			// unboxing finds one.
			holder.cBox.setChecked(isSelected.get(k));
			
			// k is captured so that each box writes under its own sub_list index when toggled.
			holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 									
	            @Override  
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
	                isSelected.put(k, isChecked);
	            }  
	        });
			
            convertView.setTag(holder);  
           
            holder.title.setText((String)mData.get(position).get("title"));
            holder.info.setText((String)mData.get(position).get("info"));
            viewMap.put(position, convertView);

            return convertView;  
        }  
    }  
}
