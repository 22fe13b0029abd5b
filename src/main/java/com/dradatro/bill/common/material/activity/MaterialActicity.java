/*
 * Lets the user tick materials in a list loaded by MetarialListAsyTask, type a quantity for each
 * row, and confirm the choice in a dialog that writes it into static buffers on Contans before
 * returning RESULT_OK. Row position is the key that ties the state together: typed quantities,
 * checked flags, checked items and the order in which items were checked. getView restores each
 * row from that state and the row listeners update it. sort() reads the state through temp() to
 * build the confirmation list. The materialWay extra decides whether confirmed entries go to the
 * use buffer ("1") or the recycle buffer ("5").
 */
package com.dradatro.bill.common.material.activity;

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
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.material.service.MetarialListAsyTask;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.cusfault.activity.CusRevertBillActivity;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.netfault.activity.NetRevertBillActivity;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.bill.openbill.activity.RevertBillActivity;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择物料
 *
 */
public class MaterialActicity extends BillListBaseActivity<MaterialVO,Map<String,String>,Void>
{
    /**
     * Query parameters for the list task, read from the launching Intent in onCreate and handed
     * unchanged to MetarialListAsyTask.
     */
    Map<String,String> asyTaskParams;
    
    /**
     * Comes from the "materailWay" extra; only "1" and "5" cause anything to be written on
     * confirm, and any other value appends nothing.
     */
    private String materialWay;
    
    /**
     * Snapshot built by temp() when the dialog opens; the confirm handler walks this same list.
     */
    private List<MaterialVO> list;
    /**
     * Whichever of these three extras is non-null decides which caller class is named in the
     * result Intent, checked in the order open bill, customer fault, net fault.
     */
    private OpenBillVO openBillVO;
    private NetFaultBillVO netBillVO;
    private CusFaultBillVO cusBillVO;
    @SuppressWarnings("unused")
    private MaterialVO materialVO;
    
    private List<MaterialVO> materialMap = new ArrayList<MaterialVO>() ;
    
    
    /**
     * Maps position to checked flag. It shadows the inherited field and is pointed at the same map
     * in onCreate, so checks made here show through both names; a row counts as checked when it
     * has any entry, and the Boolean value itself is never read.
     */
    HashMap<Integer, Boolean> isSelectsMatMap = null;
    
    //选中的物料
    private Map<Integer, MaterialVO> selectmaterialMap = new HashMap<Integer, MaterialVO>();
    
    //选中的物料序号
    private List<Integer> nummaterialList = new ArrayList<Integer>();
    
        
    //用来存放用户输入的已使用的线径电缆的数据
    HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>();
    
    //回收物料对应数量
    HashMap<Integer, String> selectMatRecycleMap = new HashMap<Integer, String>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The adapter draws its rows from the inherited billLists, not from the materialMap passed
        // here.
        dataAdapter = new MaterialAdapter(this, materialMap);
        // The sort button is restyled as a confirm button and the search controls are hidden;
        // sort() below opens the confirmation dialog instead of sorting.
        sortButton.setTextColor(getResources().getColor(R.color.view_value));
        searchButton.setVisibility(View.GONE);  
        
        sortButton.setBackgroundResource(R.drawable.bill_comfirn);
        searchValue.setVisibility(View.INVISIBLE);
        
        //接收到所有线径和电缆被选中的物料
        isSelectsMatMap = super.isSelectsMatMap;
        
        Intent intent = getIntent();
        materialWay = intent.getStringExtra("materailWay");  
        
        //类型	综调--RevertBillActivity		城市宽带--CusRevertBillActivity		集团宽带--NetRevertBillActivity
        openBillVO = (OpenBillVO)intent.getSerializableExtra("OPENBILLVO");
        netBillVO = (NetFaultBillVO)intent.getSerializableExtra("NETBILLVO");
        cusBillVO = (CusFaultBillVO)intent.getSerializableExtra("CUSBILLVO");
        
        // The params travel inside a Bundle extra "b" under the key "asyTaskParams"; the cast is
        // unchecked, so the sender must store a Map<String,String> there.
        asyTaskParams =   (Map<String, String>)intent.getBundleExtra("b").getSerializable("asyTaskParams");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
        
    /**
     * Row clicks do nothing; selection happens only through each row's checkbox.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }
    
    @Override
    protected BillListBaseAsyTask<MaterialVO, Map<String, String>, Void> getGetDataAsyTask()
    {
        // Builds a new task on each call from the params saved in onCreate.
        return new MetarialListAsyTask(this, asyTaskParams);
    }
    
    /**
     * Left empty because the search controls are hidden in onCreate.
     */
    @Override
    protected void search()
    {
        
    }
    
    /**
     * Opens a dialog listing the checked rows that have a quantity. Confirm appends them to a
     * Contans buffer and returns RESULT_OK; cancel clears the buffers and closes without setting a
     * result.
     */
    @Override
    protected void sort()
    {
        // 确认提示框
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_metarial_comfirm, 0);
        formDialog.setTitle(getString(R.string.bill_material_comfirm));
        View dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        ListView stepListView = (ListView) dialogView.findViewById(R.id.bill_list_metarial_view);
        // temp() filters by quantity, so a row checked without a typed number appears neither in
        // the dialog nor in the buffer.
        list  = temp(selectmaterialMap,nummaterialList);
        stepListView.setAdapter(new MetarialComfirmAdapter(this, list));
        //确定 按钮触发事件
        formDialog.setPositiveButton(getString(R.string.define), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each entry is written as id,quantity followed by a bar. For example, items (id
                // 7, qty 2) and (id 9, qty 3) with materialWay "1" append "7,2|9,3|" to
                // materialIdBuffer_use. The buffers are static and are appended to rather than
                // reset, so earlier content stays in front.
                for(int i=0;i<list.size();i++){
                    MaterialVO mvo = list.get(i);
                    if(i != list.size()){
                    	if("1".equals(materialWay))
                    	{
                    		//拼成 物料id1,数量|物料id2,数量 的格式
                    		Contans.materialIdBuffer_use.append(mvo.getMaterialId()).append(",").append(mvo.getSelectNum()).append("|");
                    	}
                    	
                    	else if("5".equals(materialWay))
                    	{
                    		//拼成 物料id1,数量|物料id2,数量 的格式
                    		Contans.materialIdBuffer_recycle.append(mvo.getMaterialId()).append(",").append(mvo.getSelectNum()).append("|");
                    	}                    	
                    }else{
                       if("1".equals(materialWay))
                       {
                    	   Contans.materialIdBuffer_use.append(mvo.getMaterialId()).append(",").append(mvo.getSelectNum());
                       }
                       else if("5".equals(materialWay))
                       {
                    	   Contans.materialIdBuffer_recycle.append(mvo.getMaterialId()).append(",").append(mvo.getSelectNum());
                       }
                    }
                }
                
                // Only one branch runs, tried in the order open bill, customer fault, net fault.
                // If none of the three extras was sent, no result is set and the activity does not
                // finish. The target class only rides along in the result Intent.
                if(openBillVO!=null)
                {
                    Intent intent = new Intent(MaterialActicity.this, RevertBillActivity.class);                   
                    MaterialActicity.this.setResult(RESULT_OK, intent);   
                    MaterialActicity.this.finish();
                }
                else if(cusBillVO!=null)
                {
                    Intent intent = new Intent(MaterialActicity.this, CusRevertBillActivity.class);                   
                    MaterialActicity.this.setResult(RESULT_OK, intent);   
                    MaterialActicity.this.finish();
                }
                else if(netBillVO!=null)
                {
                    Intent intent = new Intent(MaterialActicity.this, NetRevertBillActivity.class);                   
                    MaterialActicity.this.setResult(RESULT_OK, intent);   
                    MaterialActicity.this.finish();
                }
                
            }
        });
        
        //取消 按钮触发事件
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel resets the id and name buffers for both use and recycle, discarding
                // anything appended earlier, then finishes without calling setResult.
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                MaterialActicity.this.finish();
            }
        });
        formDialog.show();
    }
    
    
    
    //临时选中的物料
    private List<MaterialVO> temp(Map<Integer, MaterialVO> selectmaterialMap,List<Integer> nummaterialList){
        
        // A null or empty selection map yields an empty list, which shows an empty dialog and
        // appends nothing on confirm.
        List<MaterialVO> metarialList = new ArrayList<MaterialVO>();
        
        if(selectmaterialMap!=null && selectmaterialMap.size()>0){
            // Walks nummaterialList so the result keeps the order of checking; checking row 4 and
            // then row 1 gives [row 4, row 1]. Positions missing from the map, or whose quantity
            // is null or "", are skipped.
            for(int i=0;i<nummaterialList.size();i++){
                MaterialVO m = selectmaterialMap.get(nummaterialList.get(i));
                
                if(m!=null){
                    if(m.getSelectNum()!=null && !"".equals(m.getSelectNum())) {
                        metarialList.add(m);
                    }
                }
            }
            
            return metarialList;
        }
        
        return metarialList;
    }
    
    
    /**
     * Draws one row per loaded material with a name, a quantity field and a checkbox. Each view is
     * tagged with its position so the listeners can find their row in the shared maps.
     */
    class MaterialAdapter extends BillListBaseAdapter<MaterialVO>
    {
        private Activity context;
                
        private List<MaterialVO> materialMap = new ArrayList<MaterialVO>() ;
   
        public MaterialAdapter(Activity context, List<MaterialVO> dataLists)
        {
            super(context,Contans.PAGE_SIZE);
            this.context = context;
           
        }
        
        @Override
        public int getCount()
        {
            return billLists == null ? 0 : billLists.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return billLists.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A fresh row is inflated on every call instead of reusing convertView, so each call
            // attaches new listeners to new views.
            convertView = mInflater.inflate(R.layout.bill_materiallist_item, null);
            TextView meterial = (TextView) convertView.findViewById(R.id.bill_material_itemData);        
            CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.checkContentBut);   
             
            EditText numEV = (EditText)convertView.findViewById(R.id.bill_metarial_num);  
            
            meterial.setTag(position);
            numEV.setTag(position);
            checkBox.setTag(position);
            
            MaterialVO vo = billLists.get(position);             
            meterial.setText(billLists.get(position).getName());
            //从物料对应key：position中取出该物料对应已使用的数量
            numEV.setText(usedMatNumEtMap.get(position));    

            // The row's stored text was restored just above, before the TextWatcher is attached,
            // so restoring it does not fire afterTextChanged. A row never typed into gets "0" on
            // its item, which the checkbox listener replaces with the stored value (null) if the
            // row is checked.
            if( usedMatNumEtMap.get(position) != null)
            {
            	//从物料对应key：position中取出该物料对应已使用的数量
                vo.setSelectNum( usedMatNumEtMap.get(position));
            }else{
                vo.setSelectNum("0");
            }
           
            materialMap.add(vo);
            
            //让EditText可获得焦点
            numEV.setFocusable(true);
            numEV.setFocusableInTouchMode(true);
            
            //给editText添加监听器
            numEV.addTextChangedListener(new TextChangedListener(position));
            
            //给checkbox添加监听事件
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                
                // The listener is attached before setChecked at the end of getView, so restoring a
                // checked row fires this handler again; the contains check keeps the position from
                // being added twice. On uncheck the position is passed boxed, so
                // List.remove(Object) drops that value rather than the element at that index.
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked)
                {
                    //取出点击位置
                    int position =  (Integer) viewBtn.getTag();
                    
                    //如果选中该位置的checkbox
                    if(isChecked)
                    	{
                         // The quantity is taken from the typed text at check time and may be null
                         // if nothing was typed. Text typed afterwards is copied to the selected
                         // item as it is typed.
                         isSelectsMatMap.put(position,isChecked); //重新赋值
                         //选中的物料序号，重新绘制行时不重复添加
                         if(!nummaterialList.contains(position))
                         {
                             nummaterialList.add(position);
                         }
                         
                         //选中的物料数量
                         //从物料对应key：position中取出该物料对应已使用的数量
                         billLists.get(position).setSelectNum( usedMatNumEtMap.get(position));
                         //选中的物料
                         selectmaterialMap.put(position, billLists.get(position));
                    	}
                    //如果不选中该位置的checkbox
                    else
                    {
                        //删除该位置 已选物料数据
                        isSelectsMatMap.remove(position);
                        //删除选中物料
                        selectmaterialMap.remove(position);
                        //删除选中物料的key
                        nummaterialList.remove(new Integer(position));
                    }                
                }
            });
            
              
        //判断从物料对应key：position中取出该物料是否是选中状态，是显示打勾，否显示未选中状态
         checkBox.setChecked((isSelectsMatMap.get(position)) != null ? true:false );
 
            return convertView;
        }
        
        
        /**
         * EditText的文本改变后的监听器
         */
        public class TextChangedListener implements TextWatcher {

            /**
             * Row position captured at creation; it keys usedMatNumEtMap and selectmaterialMap.
             */
            int position;
            EditText numEdit;
            
            public TextChangedListener(int position){
                this.position = position;
            }         

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) { 

            } 

            @Override
            //文本改变后保存输入的数量
            public void afterTextChanged(Editable s) {
                // Stores every edit, even an empty string, under the row's position. If the row is
                // already checked, the text is also copied onto the selected item, so a number
                // typed after checking still reaches the dialog; an empty edit makes temp() skip
                // the row.
                String usedNum= s.toString();       
                usedMatNumEtMap.put(position, usedNum);                
                MaterialVO selected = selectmaterialMap.get(position);
                if (selected != null) {
                    selected.setSelectNum(usedNum);
                }
                               
            }          
        }       
    }    
}
