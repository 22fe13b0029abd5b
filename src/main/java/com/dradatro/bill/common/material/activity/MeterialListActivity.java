/*
 * Lets the user pick materials for a work order, enter a quantity for each, confirm the choice and
 * hand it back to the screen that started it. The base list activity loads rows through
 * MetarialListAsyTask using the parameter map from the launching intent. MaterialAdapter records
 * checkbox and quantity edits in maps keyed by list position. sort() turns those records into a
 * confirmation dialog. Confirming writes "id,quantity|" entries into the static Contans buffers
 * and finishes with RESULT_OK; the chosen materials are passed back only through those buffers.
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
import com.dradatro.bill.bandwidth.activity.BandwidthRevertBillActivity;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.bigfault.activity.BigFaultRevertBillActivity;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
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
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultRevertBillActivity;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.ListViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public class MeterialListActivity extends BillListBaseActivity<MaterialVO, Map<String,String>, Void> {
    /**
     * Holds a position only while its row is checked; a missing key means unchecked, so
     * get(position) != null is the selection test.
     */
    HashMap<Integer, Boolean> isSelectsMatMap = null; // 记录选择的材料
    /**
     * Holds the MaterialVO of each checked row, keyed by list position, with its selectNum kept in
     * step with the typed quantity.
     */
    private Map<Integer, MaterialVO> selectmaterialMap = new HashMap<Integer, MaterialVO>(); /*已选择的物料列表*/

    /**
     * Checked positions in the order they were checked, without duplicates; temp() walks this
     * list, so it fixes the order of rows in the confirmation dialog.
     */
    private List<Integer> nummaterialList = new ArrayList<Integer>();

    /**记录用户在每一行输入框中输入的数量，以列表位置为键*/
    HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>();
    HashMap<Integer, String> selectMatRecycleMap = new HashMap<Integer, String>();

    /*材料使用标志 1-使用 5-回库*/
    private String materialWay;
    /*当前使用的工单信息*/
    private OpenBillVO openBillVO;
    private CusFaultBillVO cusBillVO;
    private NetFaultBillVO netBillVO;
    private BandWidthBillVO bandWidthBillVO;
    private BigFaultBillVO bigFaultBillVO;
    private ZqCustFaultBillVO zqCustFaultBillVO;

    /**
     * Read from the intent in onCreate and handed unchanged to the data-loading task.
     */
    Map<String,String> asyTaskParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter reads its rows from billLists in BillListBaseAdapter; the null argument
        // supplies no data.
        this.dataAdapter = new MaterialAdapter(this, null);
        // Search is hidden and the sort button is restyled as a confirm button, because sort() is
        // overridden below to open the confirmation dialog.
        searchButton.setVisibility(View.GONE);
        sortButton.setBackgroundResource(R.drawable.bill_comfirn);
        searchValue.setVisibility(View.INVISIBLE);

        // Points this field at the base class's map, so selections read and written here are the
        // same ones the base activity holds.
        this.isSelectsMatMap = super.isSelectsMatMap;

        Intent intent = getIntent();
        materialWay = intent.getStringExtra("materailWay");
        // Each cast reads the same "b" bundle. Which of these bill objects is non-null later picks
        // the revert screen in the confirm handler, checked in this order: open bill, customer
        // fault, net fault, bandwidth, big fault, ZQ customer fault.
        openBillVO = (OpenBillVO) intent.getBundleExtra("b").getSerializable("OPENBILLVO");
        cusBillVO = (CusFaultBillVO) intent.getBundleExtra("b").getSerializable("CUSBILLVO");
        netBillVO = (NetFaultBillVO) intent.getBundleExtra("b").getSerializable("NETFAULTTHBILLVO");
        bandWidthBillVO = (BandWidthBillVO) intent.getBundleExtra("b").getSerializable("BANDWIDTHBILLVO");
        bigFaultBillVO = (BigFaultBillVO) intent.getBundleExtra("b").getSerializable("BIGFAULTBILLVO");
        zqCustFaultBillVO = (ZqCustFaultBillVO) intent.getBundleExtra("b").getSerializable("ZQCUSTFAULTBILLVO");
        asyTaskParams = (Map<String,String>) intent.getBundleExtra("b").getSerializable("asyTaskParams");
        // Logs each selection entry present when the screen is created, for debugging.
        System.out.println(" 在onCreate中，isSelectsMatMap==== ");
        if(isSelectsMatMap!=null){
            Set<Integer> set = isSelectsMatMap.keySet();
            Iterator<Integer> iterator = set.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                System.out.println(" integer:"+integer+", isSelectsMatMap:"+String.valueOf(isSelectsMatMap.get(integer)));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by the base activity to fetch list data; the task receives the parameter map taken
     * from the intent.
     */
    @Override
    protected BillListBaseAsyTask<MaterialVO, Map<String, String>, Void> getGetDataAsyTask() {
       return new MetarialListAsyTask(this,asyTaskParams);
    }

    /**
     * Every map it touches is keyed by list position, so selections and quantities belong to
     * positions, not to material ids; if billLists changed order, the stored entries would attach
     * to other materials.
     */
    class MaterialAdapter extends BillListBaseAdapter<MaterialVO> {
        private Activity context;

        public MaterialAdapter(Activity context, List<MaterialVO> materialMap){
            super(context, Contans.PAGE_SIZE);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports an empty list while billLists is still null, before any data has loaded.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ListView listView = (ListView) parent;
            listView.setVerticalScrollBarEnabled(false);
            // A fresh row view is inflated on every call instead of reusing convertView, so
            // listeners added for an earlier position never stay on a reused row.
            View view = mInflater.inflate(R.layout.bill_materiallist_item, null);
            TextView meterial = (TextView) view.findViewById(R.id.bill_material_itemData);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkContentBut);
            final EditText numEV = (EditText) view.findViewById(R.id.bill_metarial_num);

            // The position is stored as a tag so the checkbox listener can read it back from the
            // view it receives.
            meterial.setTag(position);
            numEV.setTag(position);
            checkBox.setTag(position);

            MaterialVO vo = billLists.get(position);

            meterial.setText(billLists.get(position).getName());
            // Restores the typed quantity before the TextWatcher is attached below, so refilling
            // the field does not fire afterTextChanged.
            numEV.setText(usedMatNumEtMap.get(position));
            // A row with nothing typed shows a selectNum of "0"; checking that row then replaces
            // it with the map value, which is still null.
            if (usedMatNumEtMap.get(position) != null) {
                vo.setSelectNum(usedMatNumEtMap.get(position));
            }else{
                vo.setSelectNum("0");
            }
            numEV.setFocusable(true);
            numEV.setFocusableInTouchMode(true);
            numEV.addTextChangedListener(new TextChangedListener(position));
            // Attached before setChecked below, so a state change made while restoring the row
            // also runs this listener and re-records the row.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton viewBtn, boolean isChecked) {
                    Integer i = (Integer) viewBtn.getTag();
                    int position=i;
                    System.out.println("position:" + position+ " in setOnCheckedChangeListener start ");
                    System.out.println("isChecked:" + String.valueOf(isChecked));
                    // On check, the row is added to all three selection structures, and selectNum
                    // is copied from the typed value, which may be null if nothing was entered.
                    if (isChecked) {
                        if(!nummaterialList.contains(i)){
                            nummaterialList.add(i);
                        }
                        isSelectsMatMap.put(position, isChecked);
                        billLists.get(position).setSelectNum(usedMatNumEtMap.get(position));
                        selectmaterialMap.put(position, billLists.get(position));
                        System.out.println("SelectNum:" + usedMatNumEtMap.get(position));
                    }else{
                        System.out.println("将被删除的SelectNum:" + selectmaterialMap.get(position).getSelectNum());
                        isSelectsMatMap.remove(position);
                        selectmaterialMap.remove(position);
                        // Boxing the position makes List.remove delete the matching value rather
                        // than the element at that index; remove(int) would drop the wrong entry
                        // or throw.
                        nummaterialList.remove(new Integer(position));
                    }

                    System.out.println(" 位置：" + position);
                    System.out.println(" in setOnCheckedChangeListener  end");
                }
            });
            // Restores the check state from the shared map, since the row view was just created.
            checkBox.setChecked(isSelectsMatMap.get(position) != null);
            return view;
        }

        /**
         * Handles one row's quantity field; its position is fixed when it is created in getView.
         */
        public class TextChangedListener implements TextWatcher {
            EditText numEdit;
            int position;

            public TextChangedListener(int tag) {
                this.position = tag;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String usedNum = s.toString();
                // Every edit is stored, including an empty string when the field is cleared;
                // temp() later drops rows whose quantity is empty or null.
                usedMatNumEtMap.put(position, usedNum);
                if(isSelectsMatMap.get(position)!=null){
                	// 已选择的材料在输入数量后同步回写
                    billLists.get(position).setSelectNum(usedMatNumEtMap.get(position));
                    selectmaterialMap.put(position, billLists.get(position));
                }
            }
        }
    }

    /**
     * Kept as a field so the confirm click handler reads the same list that was shown when the
     * dialog opened.
     */
    List<MaterialVO> list;
    @Override
    protected void sort() {
        // Overridden to act as "confirm": it opens a dialog listing the chosen materials instead
        // of sorting.
        final CustomDialog customDialog = new CustomDialog(this, R.layout.bill_metarial_comfirm, 0);
        customDialog.setTitle(getString(R.string.bill_material_comfirm));
        View contentView = customDialog.getView();
        customDialog.setDescHeight(0);
        ListView stepListView = (ListView) contentView.findViewById(R.id.bill_list_metarial_view);
        // Builds the dialog rows from the checked materials in check order.
        list = temp(selectmaterialMap, nummaterialList);
        stepListView.setAdapter(new MetarialComfirmAdapter(this, list));
        ListViewUtils.getTotalHeightofListView(stepListView, 400);

        customDialog.setPositiveButton(getString(R.string.define), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four static buffers are replaced before filling, so earlier confirmations
                // leave no entries; the name buffers are reset but not filled here.
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    MaterialVO materialVO = list.get(i);
                    if (i != list.size()) {
                        // materialWay decides which buffer is filled. For example, with way "1"
                        // and rows (M1, "2") and (M2, "3"), materialIdBuffer_use becomes
                        // "M1,2|M2,3|"; a way other than "1" or "5" fills neither.
                        if ("1".equals(materialWay)) {
                            Contans.materialIdBuffer_use.append(materialVO.getMaterialId()).append(",").append(materialVO.getSelectNum()).append("|");
                        } else if ("5".equals(materialWay)) {
                            Contans.materialIdBuffer_recycle.append(materialVO.getMaterialId()).append(",").append(materialVO.getSelectNum()).append("|");
                        }
                    } else {
                        if ("1".equals(materialWay)) {
                            Contans.materialIdBuffer_use.append(materialVO.getMaterialId()).append(",").append(materialVO.getSelectNum());
                        } else if ("5".equals(materialWay)) {
                            Contans.materialIdBuffer_recycle.append(materialVO.getMaterialId()).append(",").append(materialVO.getSelectNum());
                        }
                    }
                }
                // The result intent carries no extras. If none of the bill objects is set, no
                // result is set and the activity stays open.
                if(openBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, RevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }else if(cusBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, CusRevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }else if(netBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, NetRevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }else if(bandWidthBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, BandwidthRevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }
                else if(bigFaultBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, BigFaultRevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }
                else if(zqCustFaultBillVO != null){
                    Intent intent = new Intent(MeterialListActivity.this, ZqCustFaultRevertBillActivity.class);
                    setResult(RESULT_OK, intent);
                    MeterialListActivity.this.finish();
                }
            }
        });
        customDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the shared buffers but keeps the checked rows, so the user can
                // adjust them and confirm again.
                Contans.materialIdBuffer_use = new StringBuffer();
                Contans.materialNameBuffer_use = new StringBuffer();
                Contans.materialIdBuffer_recycle = new StringBuffer();
                Contans.materialNameBuffer_recycle = new StringBuffer();
            }
        });
        customDialog.show();
    }

    /**
     * Walks the check order and keeps each selected material once, skipping rows whose quantity is
     * null or empty. For example, if rows 3 and then 1 were checked, row 1 holds "2" and nothing
     * was typed for row 3, the result is only the row 1 material.
     */
    private List<MaterialVO> temp(Map<Integer, MaterialVO> selectmaterialMap, List<Integer> nummaterialList){
        List<MaterialVO> metarialList = new ArrayList<MaterialVO>();
        // With no selections an empty list is returned, so the dialog shows no rows and confirming
        // writes empty buffers.
        if(selectmaterialMap!=null && selectmaterialMap.size()>0){
            System.out.println("nummaterialList:===start====");
            for (int i = 0; i < nummaterialList.size(); i++) {
                MaterialVO vo=selectmaterialMap.get(nummaterialList.get(i));
                System.out.println("SelectNum:"+ (vo==null?null:vo.getSelectNum()));
                if(null!=vo &&  vo.getSelectNum() != null
                        && !"".equals(vo.getSelectNum())
                        && !metarialList.contains(vo)){
                    metarialList.add(vo);
                }

            }
            System.out.println("nummaterialList===end====");
            return metarialList;
        }
        return metarialList;
    }

    /**
     * Row clicks do nothing; selection happens only through each row's checkbox.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    /**
     * Left empty because the search button is hidden in onCreate.
     */
    @Override
    protected void search() {

    }

}
