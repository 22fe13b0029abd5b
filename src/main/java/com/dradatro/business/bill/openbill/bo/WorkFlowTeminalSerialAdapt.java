/*
 * Lists terminal serial numbers taken from MaterialVO items. The type string decides how each row
 * behaves: type "1" rows get a delete icon that removes the item and refreshes the list, and type
 * "2" rows are read-only with the icon hidden. With any other type value the row's text and
 * listener are never set.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.utils.BillUtil;

import java.util.List;

/**
 * 终端条码(business列表条码扫描)		adapter
 *
 */
public class WorkFlowTeminalSerialAdapt extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * Held as Object, but both type branches cast each item to MaterialVO.
     */
    private List<Object> items;
    private Context mContext = null;

    
    
    /**
     * 判断类别是终端还是补供
     * 		=1为机顶盒或网关条码扫描
     * 		=2为机顶盒或网关行讯补供
     */
    private String type;
    
    ListView serialValLs;
    
    /**
     * @param context
     * @param serialValList		dataList
     * @param serialValLs		listView
     * @param type				机顶盒或网关条码扫描类别
     */
    public WorkFlowTeminalSerialAdapt(Context context,
    		List<Object> serialValList, ListView serialValLs, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.items = serialValList;
        this.type = type;
        
        this.serialValLs=serialValLs;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * A new row is inflated on every call, and its delete icon is tagged with the row position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(
                R.layout.sz_bill_worked_seriallist_item, null);
        //获取 labelText控件
        TextView serialName = (TextView) view.findViewById(R.id.worked_serialval$tv);
        // 删除图片
        ImageView delImageview = (ImageView) view.findViewById(R.id.worked_serialval_del$imageview);
        delImageview.setTag(Integer.valueOf(position));
        
        //类别对中接头单个搞
        if("1".equals(type)){
        	
        	// The serial text comes from the item's getTermSerial.
        	serialName.setText(((MaterialVO) items.get(position)).getTermSerial());
        	// 删除图片
        	delImageview.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View view) {
        			// The tagged position is removed from the shared list, the list view is passed
        			// to BillUtil.setListViewHeight, and the rows are rebuilt so later tags match
        			// the shorter list.
        			Integer index = (Integer) view.getTag();
        			int position = index.intValue();
        			items.remove(position);
        			BillUtil.setListViewHeight(serialValLs);
        			notifyDataSetChanged();
        		}
        	});
        }
        
        //类别对中接头单个搞
        if("2".equals(type)){
        	 serialName.setText(((MaterialVO)items.get(position)).getTermSerial());
        	 // GONE removes the delete icon from the layout and no click listener is attached.
        	 delImageview.setVisibility(View.GONE);
        }
        return view;
    }

    
    
    
    
    
    
    
}
