/*
 * Shows the materials of one material class as a checkable list with a quantity box on each row,
 * and hands the ticked items back to the calling screen. The material class id comes from the
 * launching intent and is given to MetarialListAsyTask, which loads the rows. The state is keyed
 * by list position: the inherited checked-position map, the typed quantities, the selected VOs and
 * the ordered list of ticked positions. The check listener and the text watcher in each row update
 * these, and sort() puts the selected map and the position list into the result and finishes.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.service.MetarialListAsyTask;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.open.activity.RevertBillActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialActicity extends BillListBaseActivity<MaterialVO, Map<String, String>, Void> {
	private String materialClassId;// 物料种类id
	MaterialVO materialVO;
	private List<MaterialVO> materialMap = new ArrayList<MaterialVO>();//待选材料vo集合
	HashMap<Integer, Boolean> isSelectsMatMap = null; // 待选材料是否被选中

	private Map<Integer, MaterialVO> selectmaterialMap = new HashMap<Integer, MaterialVO>();// 可领用的材料

	private List<Integer> nummaterialList = new ArrayList<Integer>();

	HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>(); //已领用材料数量的文本录入框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new MaterialAdapter(this, materialMap);
		// 与父类共用同一个选中状态集合
		isSelectsMatMap = super.isSelectsMatMap;
		keyWord.setText("材料信息");
		sortButton.setBackgroundResource(R.drawable.bill_comfirn);
		searchButton.setVisibility(View.GONE);

		// The launching intent must carry a bundle extra "b"; without it the next line throws
		// NullPointerException.
		Bundle bundle=getIntent().getBundleExtra("b");
		materialClassId = (String)bundle.getSerializable("materialTypeId");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * @see com.dradatro.bill.commom.activity.BillListBaseActivity#getGetDataAsyTask()
	 */
	@Override
	protected BillListBaseAsyTask<MaterialVO, Map<String, String>, Void> getGetDataAsyTask() {
		// materialClassId was set in onCreate, so the task loads only materials of that class.
		return new MetarialListAsyTask(this, materialClassId);
	}

	/**
	 * @see com.dradatro.bill.commom.activity.BillListBaseActivity#sort()
	 */
	@Override
	protected void sort() {
		// The sort button (given the confirm drawable in onCreate) ends selection here: the caller
		// receives position-keyed VOs plus the positions in the order they were ticked.
		Intent intent =new Intent(this, RevertBillActivity.class);
        Bundle bundle = new Bundle();
        //将Map存入Bundle
        bundle.putSerializable("materialMap", (Serializable)selectmaterialMap);
        bundle.putSerializable("nummaterialList", (Serializable)nummaterialList);
        //将Bundle放入Intent中
        intent.putExtras(bundle);
        //设置返回数据
        this.setResult(Activity.RESULT_OK,intent);
        //关闭Activity
        this.finish();
	}

	/**
	 * @see com.dradatro.bill.commom.activity.BillListBaseActivity#search()
	 */
	@Override
	protected void search() {
	}

	/** 待选材料列表显示的适配器 */
	class MaterialAdapter extends BillListBaseAdapter<MaterialVO> {
		private Activity context;
		private List<MaterialVO> materialMap = new ArrayList<MaterialVO>();

		public MaterialAdapter(Activity context,
				List<MaterialVO> materialMap) {
			super(context, Contans.MATERIAL_PAGE_SIZE);
			this.context = context;
		}

		@Override
		public int getCount() {
			return billLists == null ? 0 : billLists.size();
		}

		@Override
		public Object getItem(int position) {
			return billLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call, so the listeners added below belong only to
			// this position.
			View view =mInflater.inflate(R.layout.bill_materiallist_item, null);
			TextView meterial = (TextView) view.findViewById(R.id.bill_material_itemData);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkContentBut);
			EditText numEV = (EditText) view.findViewById(R.id.bill_metarial_num);

			// The position is kept in each view's tag so the check listener can read it back when
			// the box toggles.
			meterial.setTag(position);
			numEV.setTag(position);
			checkBox.setTag(position);

			MaterialVO vo = billLists.get(position);

			meterial.setText(billLists.get(position).getName());
			
			// This restores the quantity typed earlier for this position. The watcher is attached
			// only after this, so restoring the text does not write it back.
			numEV.setText(usedMatNumEtMap.get(position));
			
           // The VO takes the typed quantity, or "0" when nothing has been typed for this position
           // yet.
           if(usedMatNumEtMap.get(position)!=null){
        	   vo.setSelectNum(usedMatNumEtMap.get(position));
           }else{
        	   vo.setSelectNum("0");
           }
           
           if(!materialMap.contains(vo)){
        	   materialMap.add(vo);
           }
           
			numEV.setFocusable(true);
			numEV.setFocusableInTouchMode(true);

			numEV.addTextChangedListener(new TextChangedListener( position));

			// 设置待选材料的CHECKBOX的OnCheckedChangeListener监听
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton viewBtn,
						boolean isChecked) {

					// The position comes from the tag rather than the enclosing parameter, which
					// the local declared below would hide.
					Integer i = (Integer) viewBtn.getTag();
					int position = i.intValue();

					if (isChecked) {
						isSelectsMatMap.put(position, isChecked);

						//标识该位置是否尚未记录在已选列表中
						boolean indexFlag = true;
						// This scan keeps each position in the list once. For example, ticking row
						// 3, unticking it and ticking it again leaves a single 3 in the list.
						if(nummaterialList!=null&&nummaterialList.size()>0){
							for(int j = 0;j<nummaterialList.size();j++){
								int nummat = nummaterialList.get(j);
								if(nummat == position){
									indexFlag = false;
								}
							}
						}
						
						if(indexFlag==true){
							nummaterialList.add(position);
						}
						
                        //将待选材料已领用的数量放入已选材料中
						billLists.get(position).setSelectNum(usedMatNumEtMap.get(position));
						
						//将待选择中被选择的材料放入已选材料中
						selectmaterialMap.put(position, billLists.get(position));
						
					} else {
						// Unticking drops the position from the checked map, the selected map and
						// the ordered position list.
						isSelectsMatMap.remove(position);
						selectmaterialMap.remove(position);

						if(nummaterialList!=null &&nummaterialList.size()>0){
							for(int j = 0;j<nummaterialList.size();j++){
								int nummat = nummaterialList.get(j);
								if(nummat == position){
									nummaterialList.remove(j);
								}
							}
						}
					}

				}
			});

			// The listener is set before this call. Restoring a ticked row switches the new
			// unchecked box on, which runs it again and puts the VO back with its current
			// quantity.
			checkBox.setChecked(isSelectsMatMap.get(position) != null);

			return view;
		}

		/**
		 * Each watcher is bound to one list position for the life of its row.
		 */
		public class TextChangedListener implements TextWatcher {
			
			int position;
			EditText numEdit;
			public TextChangedListener(int position) {
				this.position = position;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String usedNum = editable.toString();
				// The text is stored by position so it survives the row being rebuilt. Because
				// selectmaterialMap holds the same VO instance, a quantity typed after ticking
				// also reaches the returned selection.
				usedMatNumEtMap.put(position, usedNum);
				billLists.get(position).setSelectNum(usedNum);
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		}
	}
}
