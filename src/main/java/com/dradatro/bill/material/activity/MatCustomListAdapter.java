/*
 * Binds material records to rows where the user ticks items and enters a used quantity. When the
 * material way is "2", a row also offers a recycle method and a return reason. State lives in maps
 * keyed by row position that the caller passes in and reads back: ticked rows, entered quantities,
 * recycle codes and reason codes. Two adapter-owned maps remember spinner indexes so that a
 * rebuilt row shows its earlier choice. Each getView call inflates a fresh row, restores it from
 * those maps and wires listeners that write changes back. Quantities typed in the popup are
 * checked against stock by comppareMatNum unless the way is "2".
 */
package com.dradatro.bill.material.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.material.vo.MaterialVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatCustomListAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater;
	private List<MaterialVO> items;
	/**
	 * Caller-owned; it holds only true entries, and an absent key means the row is unticked.
	 */
	HashMap<Integer, Boolean> isSelectsMatMap = null;
	HashMap<Integer, String> usedMatNumEtMap = null;
	/**
	 * Reassigned on every getView call, like matNumText and rebackReson, so it points at the row
	 * built last.
	 */
	Spinner useWaynewSp;
	Map<String, String> matRecycleMap = null;
	Map<String, String> rebackReason = null;
	String selectUseWay = null;
	String materialWay ;
	/**
	 * Spinner indexes per position, kept inside the adapter so that rows rebuilt after scrolling
	 * reselect the same reason or recycle entry.
	 */
	HashMap<Integer,Integer> selectResonNum = new HashMap<Integer,Integer>();
	HashMap<Integer,Integer> selectRecycleNum = new HashMap<Integer,Integer>();
	private AlertDialog builder;
	TextView matNumText;
	HashMap<Integer,String> selectMatRecycleMap;
	Spinner rebackReson;
	HashMap<Integer,String> selectRebackReasonMap;
	boolean isQuerySl = false;

	/**
	 * Keeps the caller's maps by reference, so writes made by the row listeners reach the caller
	 * without any callback.
	 */
	public MatCustomListAdapter(Context context, List<MaterialVO> listVO,
			  HashMap<Integer, Boolean> isSelectsMatMap,
			  HashMap<Integer, String> usedMatNumEtMap,String materialWay,HashMap<Integer,String> selectMatRecycleWayMap
			  ,HashMap<Integer,String> selectRebackReasonMap,boolean isQuerySl) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		items = listVO;
		this.isSelectsMatMap = isSelectsMatMap;
		this.usedMatNumEtMap = usedMatNumEtMap;
		this.materialWay = materialWay;
		this.selectMatRecycleMap =selectMatRecycleWayMap;//回收方式
		this.selectRebackReasonMap=selectRebackReasonMap;//退料原因
		matRecycleMap = new HashMap<String, String>();
		rebackReason = new HashMap<String, String>();
		this.isQuerySl = isQuerySl;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is replaced by a fresh inflation, so no row view is reused and everything
		// shown comes from the maps.
		convertView = mInflater.inflate(
				R.layout.bill_material_consumable_list_item, null);
		TextView useWayTitle = (TextView) convertView
				.findViewById(R.id.mat_sz_stockType_title$tv);
		useWaynewSp = (Spinner) convertView.findViewById(R.id.material_spinner);
		TextView materia_IndexNum = (TextView) convertView
				.findViewById(R.id.materia_IndexNum);
		TextView common_termSerial_tv = (TextView) convertView
				.findViewById(R.id.common_termSerial_tv);
		TextView materia_id = (TextView) convertView
				.findViewById(R.id.materia_id);
		TextView material_name = (TextView) convertView
				.findViewById(R.id.material_name);
		TextView batchNo_tv = (TextView) convertView
				.findViewById(R.id.bill_material_batchNo);
		TextView groupsName_tv = (TextView) convertView
				.findViewById(R.id.bill_material_groupsName);
		TextView matAmount = (TextView) convertView
				.findViewById(R.id.material_rest_quantity);
		CheckBox material_checkbox = (CheckBox) convertView
				.findViewById(R.id.material_checkbox);
		TextView usedNumTextView = (TextView) convertView
				.findViewById(R.id.material_useNum$tv);
		TableRow TableRow_reason = (TableRow) convertView.findViewById(R.id.TableRow_reason);
		TableRow TableRow4 = (TableRow) convertView.findViewById(R.id.TableRow4);
		this.matNumText = usedNumTextView;
		// Shows the stored quantity text, which may be a warning message written by the dialog
		// check.
		matNumText.setText(usedMatNumEtMap.get(position));
		
		rebackReson = (Spinner)convertView.findViewById(R.id.material_rebackReson);
	 	new SpinnerCreater<String>(mContext, rebackReson, mContext.getResources().getStringArray(R.array.material_rebackReason));
		rebackReson.setTag(position);
		// Restores the index chosen earlier for this row; this happens before the listener below
		// is attached.
		if(selectResonNum.get(position) != null){
			rebackReson.setSelection(selectResonNum.get(position));
		}
		rebackReson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {
        		// The three known labels map to "1", "2" and "3"; any other label leaves the code
        		// empty.
        		String reasonCodeSelected = mContext.getResources().getStringArray(R.array.material_rebackReason)[arg2];
        		String reasonCode = "";
        		if("用户终端丢失".equalsIgnoreCase(reasonCodeSelected)){
        			reasonCode = "1";
    			}else if("用户终端不愿意交回".equalsIgnoreCase(reasonCodeSelected)){
    				reasonCode = "2";
    			}else if("终端在运回过程中遗失".equalsIgnoreCase(reasonCodeSelected)){
    				reasonCode = "3";
    			}
        		
            	Integer i = (Integer) arg0.getTag();
            	int pos = i.intValue();
            	// An empty code leaves any earlier reason for this row in place, while the index
            	// below is still recorded.
            	if(!"".equalsIgnoreCase(reasonCode) && selectRebackReasonMap != null){
            		selectRebackReasonMap.put(pos, reasonCode);
            	}
            	selectResonNum.put(pos, arg2);
            }
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        });
		
		//使用数量显示
		String isSerial = items.get(position).getTermSerial();
		// In query mode only the quantity row is hidden; otherwise a row with a terminal serial
		// hides its quantity row and a row without one hides the serial row.
		if(isQuerySl){
			TableRow tableRow2 = (TableRow) convertView.findViewById(R.id.TableRow_useNum$et);
			tableRow2.setVisibility(View.GONE);
		}else{
			if(TextUtils.isEmpty(isSerial)){
				TableRow termIsSerial = (TableRow) convertView
						.findViewById(R.id.TableRow_termSerial);
				termIsSerial.setVisibility(View.GONE);
			}else{
				TableRow tableRow2 = (TableRow) convertView.findViewById(R.id.TableRow_useNum$et);
				tableRow2.setVisibility(View.GONE);
			}
		}
		
		useWaynewSp.setTag(position);
		material_checkbox.setTag(position);
		usedNumTextView.setTag(position);
		materia_IndexNum.setText(String.valueOf(position+1));
		common_termSerial_tv.setText(isSerial);
		materia_id.setText(items.get(position).getMaterialSn());
		material_name.setText(items.get(position).getName());
		batchNo_tv.setText(items.get(position).getSock_batch());
		groupsName_tv.setText(items.get(position).getMaterialGroupName());
		
		final String unit = items.get(position).getUnit();
		// A null stock amount shows as 0; for example amount "12.5" with unit "m" gives "12.5 m".
		matAmount.setText((items.get(position).getMatAmount() == null ? 0 :items.get(position).getMatAmount())+" "+ unit);// 设置库存数量
		// The listener is attached before setChecked below, so restoring a ticked row re-runs it
		// and puts true again; a fresh row starts unticked, so restoring an unticked row changes
		// nothing.
		material_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton viewBtn,boolean isChecked) {
						Integer i = (Integer) viewBtn.getTag();
						int position = i.intValue();
						if (isChecked) {
							isSelectsMatMap.put(position, isChecked);
						} else {
							isSelectsMatMap.remove(position);
						}
					}
				});
		material_checkbox.setChecked(isSelectsMatMap.get(position) != null);
		// Way "2" builds the recycle spinner from the materia_recycle array split on "=", shows
		// the reason row and hides TableRow4; other ways hide the spinner and its title.
		if("2".equals(materialWay)){
			new SpinnerCreater<String>(mContext, useWaynewSp, MapUtils.array2map(R.array.materia_recycle, "="), true).onCreat();
			useWaynewSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        	@Override
	            public void onItemSelected(AdapterView<?> arg0, View arg1,
	                    int arg2, long arg3) {
	            	Integer i = (Integer) arg0.getTag();
	            	int pos = i.intValue();
	            	
	            	String selectUseWay = (String) arg0.getItemAtPosition(arg2);
	            	String selectUseWayCode = "";
	            	// "坏" maps to "0" and "旧" to "1"; other non-empty labels store an empty code,
	            	// because the check below tests the label rather than the code.
	            	if("坏".equalsIgnoreCase(selectUseWay)){
	            		selectUseWayCode = "0";
	            	}else if("旧".equalsIgnoreCase(selectUseWay)){
	            		selectUseWayCode = "1";
	            	}
	            	if(!"".equalsIgnoreCase(selectUseWay) && selectMatRecycleMap != null){
	            		selectMatRecycleMap.put(pos, selectUseWayCode);
	            		selectRecycleNum.put(pos, arg2);
	            	}
	            }
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
	        });
			if(selectRecycleNum.get(position) != null){
				useWaynewSp.setSelection(selectRecycleNum.get(position));
			}
			TableRow_reason.setVisibility(View.VISIBLE);
			TableRow4.setVisibility(View.GONE);
		}else{
			useWaynewSp.setVisibility(View.GONE);
			useWayTitle.setVisibility(View.GONE);
		}
		
		usedNumTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				
				LayoutInflater factory = LayoutInflater.from(mContext);
				final LinearLayout linearLayout = (LinearLayout) factory.inflate(R.layout.bill_material_consumable_list_item_popdialog,null);
				
				// The second setTitle replaces the string-resource title, so the dialog shows the
				// literal text.
				builder = new AlertDialog.Builder(mContext)
						.setTitle(R.string.input_predeal_sn)
						.setTitle("输入所需材料数量")
						.setView(linearLayout)
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										Integer i = (Integer) view.getTag();
										int position = i.intValue();
										EditText userNumEt = (EditText) linearLayout.findViewById(R.id.mat_useNum$tv);// 获取输入框内容
										String useNum = userNumEt.getText().toString();
										// The raw input is stored first; the checks below may
										// overwrite it with a warning text that later shows in the
										// row.
										usedMatNumEtMap.put(position, useNum);
										// Stock checks run only when the way is not "2". With
										// stock "5", input "7" compares as -1 and stores the
										// over-stock text. Input "0" or empty compares as 0
										// against "0" and stores the zero text. Non-numeric input
										// throws NumberFormatException and takes the same zero
										// path.
										if(!materialWay.equals("2")){
											try{
												if(comppareMatNum(items.get(position).getMatAmount(), usedMatNumEtMap.get(position)) < 0){
													DialogUtil.displayWarning(mContext, "系统信息", "选择材料的数量超过库存量！",false, null);
													usedMatNumEtMap.put(position,"超过库存量");
												}else if(comppareMatNum("0",usedMatNumEtMap.get(position)) == 0){
													DialogUtil.displayWarning(mContext, "系统信息", "不能为零或空！",false, null);
													usedMatNumEtMap.put(position,"不能为零或空");
												}
											}catch(NumberFormatException e){
												DialogUtil.displayWarning(mContext, "系统信息", "不能为零或空！",false, null);
												usedMatNumEtMap.put(position,"不能为零或空");
											}
										}
										builder.dismiss();
										// 更新被点击行的数量显示
										TextView clickedNumText = (TextView) view;
										clickedNumText.setText(useNum);
										clickedNumText.postInvalidate();
									}
								}).show();
				
			}
		});
		
		return convertView;
	}

	/**
	 * Returns the sign of stock minus use, negative when use exceeds stock. A null or empty use
	 * and a null stock count as 0. Both values pass through double before BigDecimal, so double
	 * values are compared; for example "2.5" against "3" gives -1. Non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	private int comppareMatNum(String matAmounStr,String useMatNum){
		useMatNum = (useMatNum == null || "".equals(useMatNum))?"0":useMatNum;
		double matAmounNumDl = Double.parseDouble(matAmounStr == null? "0":matAmounStr);
		double useMatNumDl = Double.parseDouble(useMatNum);
		
		BigDecimal matAmounNumBd = new BigDecimal(matAmounNumDl);
		BigDecimal useMatNumBd = new BigDecimal(useMatNumDl);
		int value = matAmounNumBd.compareTo(useMatNumBd);
		return value;
	}
	
	/**
	 * Copies typed text into the given quantity view. When the way is "2" and the text is exactly
	 * "0", it also shows the reason row and asks for a redraw after 1000 ms.
	 */
	private class GenericTextWatcher implements TextWatcher{

        private final int pos;
        private TableRow TableRow_reason;
        private TextView matNumText;
        private GenericTextWatcher(int position,TableRow TableRow_reason,TextView matNumText)
        {
            this.pos = position;
            this.TableRow_reason = TableRow_reason;
            this.matNumText = matNumText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
        	
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
        	String usedNum = editable.toString();
        	if(materialWay.equals("2") && "0".equalsIgnoreCase(usedNum)){
            	TableRow_reason.setVisibility(View.VISIBLE);
            	TableRow_reason.postInvalidateDelayed(1000l);
        	}
        	
    		matNumText.setText(usedNum);
        }
	}


}
