/*
 * Binds each MaterialVO to a list row with a selection checkbox, a quantity field and an optional
 * recovery-way spinner, and writes the user's choices into maps that the caller supplies, keyed by
 * row position. Tapping the quantity opens an input dialog. Unless materialWay is "2", the entered
 * amount is added to any amount already recorded for the same stock id in the session's
 * "selectMatVOList" and checked against the row's stock; a failing entry is cleared. When
 * materialWay is "2" a spinner built from the materia_recycle array is shown and the chosen value
 * is stored per row. Rows are rebuilt from these maps on each redraw, so the maps carry the row
 * state.
 */
package com.dradatro.business.bill.material.bo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomListAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater;
	private List<MaterialVO> items ;
	/**
	 * Row position to true for checked rows; unchecked rows have no entry, and the checkbox state
	 * is read back as "entry present".
	 */
	HashMap<Integer, Boolean> isSelectsMatMap = null;
	/**
	 * Row position to the entered quantity text; it is set to "" when validation rejects the
	 * input.
	 */
	HashMap<Integer, String> usedMatNumEtMap = null;
	private TextView usedNumTextView;
	Spinner useWaynewSp;
	View dialogView;						
	Map<String, String> matRecycleMap = null; // 材料回收方式
	String[] sortAry = { "261377",
			"261378", "261373",
			"261374", "261380",
			"2613813"}; // 回收方式排序

	
	String selectUseWay = null;
	/**
	 * Row position to the recovery-way value chosen in the spinner; when null, selections are not
	 * recorded or restored.
	 */
	HashMap<Integer, String> selectMatRecycleMap; 
	String materialWay;
	boolean isQuerySl = false;
	
	public CustomListAdapter(Context context, List<MaterialVO> listVO, HashMap<Integer, Boolean> isSelectsMatMap,
			HashMap<Integer, String> usedMatNumEtMap,String materialWay,HashMap<Integer, String> selectMatRecycleWayMap,boolean isQuerySl) {
		super();
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.items = listVO;
		this.isSelectsMatMap = isSelectsMatMap;
		this.usedMatNumEtMap = usedMatNumEtMap;
		this.materialWay = materialWay;
		this.selectMatRecycleMap = selectMatRecycleWayMap;
		// Built from the materia_recycle string array split on "="; the spinner's displayed text
		// is later used as the key to look up the stored value.
		this.matRecycleMap = MapUtils.array2map(R.array.materia_recycle, "=");
		this.isQuerySl = isQuerySl;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and convertView is ignored, so no state carries
		// over in views; the maps above supply it.
		View itemView = mInflater.inflate(R.layout.material_consumable_list_item, null);
		TextView useWayTitle = (TextView) itemView.findViewById(R.id.mat_sz_stockType_title$tv);
		Spinner useWayspin = (Spinner) itemView.findViewById(R.id.material_spinner);
		TextView materia_id = (TextView) itemView.findViewById(R.id.materia_id);
		TextView material_name = (TextView) itemView.findViewById(R.id.material_name);
		TextView matAmount = (TextView) itemView.findViewById(R.id.material_rest_quantity);
		CheckBox material_checkbox = (CheckBox) itemView.findViewById(R.id.material_checkbox);
		TextView usedNumTv = (TextView) itemView.findViewById(R.id.material_useNum$tv);
		
		TextView specsText = (TextView) itemView.findViewById(R.id.material_specs);
		TextView matBatch = (TextView) itemView.findViewById(R.id.material_batch);
		TextView matRemark = (TextView) itemView.findViewById(R.id.material_remark);
		
		// In query mode the selection and quantity rows, the stock label and the stock amount are
		// hidden.
		if(isQuerySl){
			TableRow tableRow1 = (TableRow) itemView.findViewById(R.id.TableRow1);
			tableRow1.setVisibility(View.GONE);
			TableRow tableRow2 = (TableRow) itemView.findViewById(R.id.TableRow_useNum$et);
			tableRow2.setVisibility(View.GONE);
			
			TextView tableRow5 = (TextView) itemView.findViewById(R.id.store_label);
			tableRow5.setVisibility(View.GONE);
			matAmount.setVisibility(View.GONE);
		}
		
		// Each listener reads the row position back from its view's tag instead of using the
		// captured parameter.
		useWayspin.setTag(position);
		material_checkbox.setTag(position);
		usedNumTv.setTag(position);
		
		materia_id.setText(items.get(position).getMaterialId());
		material_name.setText(items.get(position).getName());
		matBatch.setText(items.get(position).getSock_batch());
		matRemark.setText(items.get(position).getRemark());
		String unit = items.get(position).getUnit();
		if(unit == null){
			unit = "";
		}
		// A null unit becomes "", so the amount is shown without a trailing "null".
		matAmount.setText(""+items.get(position).getMatAmount()+unit);
		usedNumTextView = usedNumTv;
		
		if(items.get(position).getSpecs() != null){
			specsText.setText(items.get(position).getSpecs());
		} else {
			specsText.setText("");
		}
		
		// 选择材料点击事件
		material_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
				int position = (Integer) viewBtn.getTag();
				if(isChecked){
					isSelectsMatMap.put(position, isChecked);
				} else {
					isSelectsMatMap.remove(position);
				}
			}
		});
		// The listener is attached first, so this call also fires it, putting or removing the same
		// map entry and leaving the map consistent.
		material_checkbox.setChecked(isSelectsMatMap.get(position) != null);
		
		// 填写所需材料数量弹出框
		usedNumTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialogView = AlertDialogUtils.alertTextDialog(mContext,
					R.layout.material_consumable_list_item_popdialog, "输入所需材料数量", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							int position = (Integer) view.getTag();
							Dialog cusTomDialog = (Dialog) dialogView.getTag();
							
							// 获取editText中输入的数量      
							String useNum = ((EditText) dialogView.findViewById(R.id.mat_useNum$tv)).getText().toString();
							// The raw input is stored before validation and is overwritten with ""
							// if any check below fails.
							usedMatNumEtMap.put(position, useNum);
							
							//校验选择的材料数量是否超过现有库存数量
							try {
							// Stock validation runs only when materialWay is not "2"; for "2" any
							// input is accepted as typed.
							if(!materialWay.equals("2")){
								String usedMatNumEt = "0";
								if(usedMatNumEtMap.get(position) != null && !"".equals(usedMatNumEtMap.get(position))){
									usedMatNumEt = usedMatNumEtMap.get(position);
								}
								
								String usedMatNum = "0";
								List<SelectMatVO> selectMatVoList = null;
								// The session list holds materials already chosen; a match on
								// stock id means part of this stock is already used.
								if(Session.getSession().getAttribute("selectMatVOList") != null){
									selectMatVoList = (List<SelectMatVO>) Session.getSession().getAttribute("selectMatVOList");
								}
			                    
								//查看是否已经有已填写数量的材料
								boolean contianUsedMat = false;
		                        if(selectMatVoList != null && selectMatVoList.size() > 0){
		                        	for(SelectMatVO selectMatVO : selectMatVoList){
		                        		if(selectMatVO.getStockId().equals(items.get(position).getStockId())){
		                        			// Example: 3 already recorded and 2 entered give
		                        			// "5.0", which is the total compared with stock, not
		                        			// just the new input.
		                        			usedMatNum = BigDecimal.valueOf(Double.valueOf(selectMatVO.getUseMatNum())).add(BigDecimal.valueOf(Double.valueOf(usedMatNumEt))).toString();
		                        			contianUsedMat = true;
		                        			break;
		                        		}
		                            }
		                        	
		                        	if(!contianUsedMat){
		                        		usedMatNum = usedMatNumEt;
		                        	}
		                        } else {
		                        	usedMatNum = usedMatNumEt;
		                        }
		                        
		                        // An empty entry was turned into "0" above, so both empty and zero
		                        // totals land here.
		                        if(comppareMatNum("0",usedMatNum) == 0){
		                        	DialogUtil.displayWarning(mContext, "系统信息", "不能为零或空！",false,null);
		                        	usedMatNumEtMap.put(position, "");
		                        } else  if(comppareMatNum(items.get(position).getMatAmount(),usedMatNum) < 0){
									DialogUtil.displayWarning(mContext, "系统信息", "选择材料的数量超过库存量！",false,null);
									usedMatNumEtMap.put(position, "");
								}
		                        
							}
							} catch (NumberFormatException e) {
								DialogUtil.displayWarning(mContext, "系统信息", "请输入有效的数量！",false,null);
								usedMatNumEtMap.put(position, "");
							}
							// Reached on success and after each warning, so the input dialog
							// always closes once the button is pressed.
							cusTomDialog.dismiss();
						}
				});
			}
		});
		
		usedNumTextView.setText(usedMatNumEtMap.get(position));
		
		if("2".equals(materialWay)){
			useWaynewSp = new SpinnerCreater(mContext, useWayspin, matRecycleMap, true).onCreat();
			
			// For net id "0000013" the second entry is preselected; for the three ids below it is
			// preselected and the spinner is locked.
			if(Session.currUserVO.nativeNetId.equals("0000013")){
				useWaynewSp.setSelection(1);
			} else if(Session.currUserVO.nativeNetId.equals("0000011") || Session.currUserVO.nativeNetId.equals("0000004") || Session.currUserVO.nativeNetId.equals("0000007")){
				useWaynewSp.setSelection(1);
				useWaynewSp.setEnabled(false);
			}
			
			useWaynewSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int pos = (Integer) parent.getTag();
					String matItemSelect = (String) useWaynewSp.getItemAtPosition(position); // 材料消耗方式的文本
					// Converts the displayed text back to its value via matRecycleMap before
					// storing it for this row.
					String selectUseWay = matRecycleMap.get(matItemSelect); // 从map中获取相应的材料消耗方式
					if(selectMatRecycleMap != null){
						selectMatRecycleMap.put(pos, selectUseWay);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
			
		} else {
			useWayspin.setVisibility(View.GONE);
			useWayTitle.setVisibility(View.GONE);
		}
		
		if(selectMatRecycleMap != null && selectMatRecycleMap.get(position) != null){
			// The stored value is treated as a 1-based spinner index, e.g. "2" selects index 1.
			int recycleWay = Integer.valueOf(selectMatRecycleMap.get(position));// 材料消耗方式的值
			useWaynewSp.setSelection(recycleWay - 1, true);
		}
		
		return itemView;
	}
	
	/**
	 * Treats a null or empty use amount and a null stock amount as "0", parses both as double and
	 * returns the BigDecimal compareTo sign: negative when the use amount is larger, e.g. ("5",
	 * "7") gives -1, and 0 when they are equal.
	 */
	private int comppareMatNum(String matAmounStr,String useMatNum) {
		if (useMatNum == null || "".equals(useMatNum)) {
			useMatNum = "0";
		}

		if (matAmounStr == null) {
			matAmounStr = "0";
		}

		double matAmounNumDl = Double.parseDouble(matAmounStr);
		double useMatNumDl = Double.parseDouble(useMatNum);
		BigDecimal matAmounNumBd = new BigDecimal(matAmounNumDl);
		BigDecimal useMatNumBd = new BigDecimal(useMatNumDl);

		int value = matAmounNumBd.compareTo(useMatNumBd);

		return value;

	}

}
