/*
 * Shows one row per material in a list and writes each edit straight back into the caller's list
 * of MaterialVO objects. Each row has the name, a spec and stock line, an editable used quantity,
 * a usage-way spinner and a delete icon. matRecycleMap links spinner labels to the codes stored as
 * useWay, and the same map is used both to preselect a row's spinner and to save the user's
 * choice. Every row control is tagged with its position, and the listeners read that tag to find
 * which item to change or remove.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.ExtendsTextView;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;

import java.util.List;
import java.util.Map;

/**
 * 物料列表		adapter
 *
 */
public class WorkFlowMatMainPageAdapt extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * The caller's list itself is kept, not a copy, so quantity edits, usage-way choices and
     * deletions made here change the caller's data directly.
     */
    private List<MaterialVO> items;
    private Context mContext = null;
    private Spinner creatSpin;

    ListView listView;
    /**
     * Keys are the strings shown in the usage-way spinner and values are the codes saved as useWay
     * or compared with stockType; the map is built from the materia_comsumable array resource with
     * "=" as separator.
     */
    Map<String, String> matRecycleMap = null;




    public WorkFlowMatMainPageAdapt(Context context, List<MaterialVO> itemsList, ListView listView,Map<Integer, String> selectMatRecycleMap) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.items = itemsList;
        this.listView=listView;
        // 材料使用方式
        matRecycleMap = MapUtils.array2map(R.array.materia_comsumable , "=");


        this.selectMatRecycleMap = selectMatRecycleMap;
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
     * A fresh row is inflated on every call and convertView is ignored, so each row gets its own
     * new set of listeners.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(
                R.layout.sz_bill_worked_matmainpagelist_item, null);
        //获取 labelText控件
        ExtendsTextView matName = (ExtendsTextView) view.findViewById(R.id.worked_mainpage_matName$tv);
        // 删除图片
        ImageView delImageview = (ImageView) view.findViewById(R.id.worked_mainpage_matDel$imageview);
        // The delete listener reads this tag back to find the item to remove.
        delImageview.setTag(Integer.valueOf(position));
        //已用物料数量
        EditText usedMatNum = (EditText) view.findViewById(R.id.worked_mainpage_matNum$et);
        usedMatNum.setTag(Integer.valueOf(position));
        //库存数量
        ExtendsTextView specsText = (ExtendsTextView) view.findViewById(R.id.worked_mainpage_specs$tv);

        // A null quantity leaves the field as inflated, while the literal string "null" is shown
        // as an empty field.
        if (items.get(position).getUsedMatNum()!=null) {
        	
        	 if (!"null".equals(items.get(position).getUsedMatNum())){ //长度部位空,且不为空时
        		 usedMatNum.setText(items.get(position).getUsedMatNum());
        	 } else { //空为null,置空
        		 usedMatNum.setText("");
        	 }
        	 
        }
        //库存数量
        if (items.get(position).getSpecs()!=null) {
	       	 // For specs "10mm", stock amount 5 and unit "m" this shows "10mm;库存数量:5m"; without
	       	 // specs only the stock part is shown.
	       	 specsText.setText(items.get(position).getSpecs()+";库存数量:" + items.get(position).getMatAmount()+items.get(position).getUnit());
        } else {
            specsText.setText("库存数量:" + items.get(position).getMatAmount()+items.get(position).getUnit());
        }
        
        //设置Spinner
        Spinner usedWaySp = (Spinner) view.findViewById(R.id.worked_mainpage_matuseWay$sp);
        usedWaySp.setTag(Integer.valueOf(position));
        SpinnerCreater saceCreater = new SpinnerCreater(mContext,usedWaySp,matRecycleMap,true);
        creatSpin = saceCreater.onCreat();
        // The tag on the spinner is what onItemSelected reads through its parent argument to find
        // the row.
        creatSpin.setTag(Integer.valueOf(position));
        // 使用方式重新连接工单上的
        if (items.get(position).getUseWay()!=null&&!"null".equals(items.get(position).getUseWay())) {
        	// useWay holds a mapped code. The entry whose code equals it is selected; if no
        	// entry matches, the spinner keeps its default entry.
        	String useWay = items.get(position).getUseWay();
        		// Each spinner label is mapped to its code, and the first entry whose code equals
        		// useWay is selected.
        		for (int i=0;i<creatSpin.getAdapter().getCount();i++) {
        			if (useWay.equals(matRecycleMap.get(String.valueOf(creatSpin.getItemAtPosition(i))))) {
        				creatSpin.setSelection(i);
        				break;
        			}
        		}
        }
        
        //判断指派的维修物料
        if(items.get(position).getStockType()!=null && !items.get(position).getStockType().equals("") &&  !items.get(position).getStockType().equals("null")){
        	// This runs after the useWay match, so an assigned stock type overrides the saved
        	// usage way. Finding it also makes the spinner unclickable, which locks the choice; if
        	// nothing matches, the spinner's clickability is left unchanged.
        	String stockType = items.get(position).getStockType();
        	try {
        		for (int i=0;i<creatSpin.getAdapter().getCount();i++) { //相对xml的编号.
        			String key = String.valueOf(creatSpin.getItemAtPosition(i)); 
        			String val = matRecycleMap.get(key);
        			if(val!= null && val.equals(stockType)){
        				creatSpin.setSelection(i);
        				creatSpin.setClickable(false);
        				break;
        			}
        		}
        	}catch(Exception e) {
        		// If the lookup throws, the spinner is made clickable again so the user can still
        		// choose.
        		creatSpin.setClickable(true);
        		e.printStackTrace();
        	}
        }
        
        
        
        creatSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
            	// The chosen label is turned into its code through matRecycleMap, and the code is
            	// stored on the row found by the spinner's position tag.
            	String _itemUseWay = (String) creatSpin.getItemAtPosition(pos);
           	 	String selectUseWay = matRecycleMap.get(_itemUseWay);
            	Integer integer = (Integer)parent.getTag();
            	int position = integer.intValue();
            	 // The size check skips saving when the tagged position is no longer inside the
            	 // list.
            	 if(items.size() > position) {
                 	 items.get(position).setUseWay(selectUseWay);
                  }
            	
            	
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
        
        
        // Every text change is written into the item at the position this row was built for.
        usedMatNum.addTextChangedListener(new GenericTextWatcher(position));
        matName.setText(items.get(position).getName());
        
        
        delImageview.setOnClickListener(new View.OnClickListener() {
        
			@Override
			public void onClick(View v) {
				Integer integer = (Integer) v.getTag();
				int position = integer.intValue();
				// Rows are only removed when the tagged position is still inside the list; in
				// every case the list view is passed to BillUtil.setListViewHeight and the adapter
				// is refreshed.
				if (items.size() > position){   //进入删除条目方法
					items.remove(position); //list删除这条索引数据
				}
				BillUtil.setListViewHeight(listView);
				notifyDataSetChanged();
			}
		});
        return view;
    }

    /**
     * Holds the row position given at construction and copies the field's text into that item
     * after each edit.
     */
    private class GenericTextWatcher implements TextWatcher {
        private final int pos;

        private GenericTextWatcher(int pos) {
            this.pos = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field stores an empty string rather than null.
            String usedNum = s.toString();
            items.get(pos).setUsedMatNum(usedNum);
            System.out.println("usedNum:  "+usedNum+"   pos: "+pos);
        }
    }
    
    
    

    
    
    
    
    
    
    
    
    
    
    //已选条目
    private Map<Integer,String> selectMatRecycleMap;
}
