/*
 * Builds one collapsible row per inspection item in a ListView and writes each edit the user makes
 * straight back into the item list it was given. getView inflates a fresh row on every call and
 * fills the name, standard, old value and remark. It shows the result either as radio buttons
 * built from a '#'-separated option string or as a text field, depending on the item's result
 * flag. Every listener captures its row position, so text edits, radio choices and photo taps act
 * on items.get(position). Tapping a row header flips that position's expand flag, refreshes the
 * list and resizes the hosting ListView to the summed height of all rows.
 */
package com.dradatro.business.bill.agelasticplanbill.bo;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillItemVO;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.system.Session;

import java.util.List;

/**
 * 切换明细项ListView适配器，展开工单项目明细列表
 */
public class AgElasticPlanBillItemAdapt extends BaseAdapter{
    private Context mContext = null;
    private List<AgElasticPlanBillItemVO> items;
    /**
     * One expand flag per item, allocated once in init() from the item count at construction;
     * getView and toggle index it by row position.
     */
    private boolean mExpanded[] = null;
    /**
     * The ListView this adapter fills, kept so its height can be recalculated after a row expands
     * or collapses.
     */
    private ListView itemView = null;
    private LayoutInflater mInflater;
    /**
     * Detail section of the row most recently built by getView; setExpanded acts on whichever row
     * that is.
     */
    private LinearLayout linearLayout_ll;
    
    public AgElasticPlanBillItemAdapt(Context context, List<AgElasticPlanBillItemVO> items, ListView itemView){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.items = items;
        this.itemView = itemView; // 明细项ListView
        
        // Must run after items is assigned, because init() sizes mExpanded from getCount().
        init();
    }
    
    // 获取指定位置的明细项
    public Object getItem(int position) {
        return this.items.get(position);
    }
    
    // 返回ListView的id
    public long getItemId(int position){
        // The row position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }
    
    // 获取明细项ListView数据项的条数
    public int getCount(){
        return this.items.size();
    }
    
    // 初始化明细项ListView,设置是否展开和隐藏
    private void init() {
        // All rows start collapsed; Java already zero-fills boolean arrays, so the loop only makes
        // that explicit.
        mExpanded = new boolean[getCount()];
        for (int i = 0; i < mExpanded.length; i++) {
            mExpanded[i] = false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A new row is inflated on every call and the passed convertView is not reused, so each
        // row gets its own controls and its own set of listeners.
        convertView = mInflater.inflate(R.layout.agelasticplan_bill_revert_item, null);
        linearLayout_ll = (LinearLayout)convertView.findViewById(R.id.agplanBill$list_ll);
        // Applies this position's stored expand state; it has to follow the lookup above because
        // setExpanded works on linearLayout_ll.
        setExpanded(mExpanded[position]);
        
        TextView itemName = (TextView) convertView.findViewById(R.id.agplanBill$list_tv_itemName); // 巡检项名称
        TextView planContent = (TextView)convertView.findViewById(R.id.agplanBill$list_tv_planContent); // 巡检标准
        itemName.setText(this.items.get(position).getItemName());
        planContent.setText(this.items.get(position).getPlanContent());

        String resultFlag = this.items.get(position).getResultFlag(); // 巡检标记
        String dealResult = this.items.get(position).getDealResult(); // 处理结果
        
        RadioGroup dealResultRadio = (RadioGroup)convertView.findViewById(R.id.agplanBill$check_gq_result);
        EditText dealResultText = (EditText)convertView.findViewById(R.id.agplanBilll$check_et_dealResult);
        EditText resultOldValue = (EditText)convertView.findViewById(R.id.agplanBilll$check_et_resultValue);
        resultOldValue.setTag(position);
        // Null, the literal text "null" and whitespace-only values all show as an empty field; for
        // example "  " displays as "" while " 5 " is shown untrimmed.
        if(this.items.get(position).getResultOldValue() == null
                || "null".equals(this.items.get(position).getResultOldValue())
                || "".equals(this.items.get(position).getResultOldValue().trim())){
            resultOldValue.setText("");
        }else{
            resultOldValue.setText(this.items.get(position).getResultOldValue());
        }
        
        // The flag is compared without regard to case, so "select" also takes the radio path; a
        // null or unrecognised flag runs neither branch and hides neither control.
        if(resultFlag != null && "SELECT".equals(resultFlag.toUpperCase()) ){
            dealResultText.setVisibility(View.GONE);
            // Drops any children the layout itself declares before the options are added.
            dealResultRadio.removeAllViews();
            
            String resultValues = this.items.get(position).getResultValue();
            // For example "OK#Fault" yields two radio buttons, "OK" first.
            String[] resultValuees = resultValues.split("#");
            
            for (int i = 0; i < resultValuees.length; i++) {
                String resultValue2 = resultValuees[i];
                RadioButton radio = new RadioButton(mContext);
                radio.setText(resultValue2);
                dealResultRadio.addView(radio);
                // With an empty saved result, the first option is checked and also stored into the
                // item, because the change listener is only attached later and would not record
                // it. A null result checks only a matching option, and here nothing matches, so no
                // button is checked.
                if("".equals(dealResult) && i == 0){
                    dealResultRadio.check(radio.getId());
                    this.items.get(position).setDealResult(radio.getText().toString());
                }else if(resultValue2.equals(dealResult)){
                    dealResultRadio.check(radio.getId());
                }
            }
        }
        else if(resultFlag != null && "TEXT".equals(resultFlag.toUpperCase())){
            // For text items the radio group is hidden. A null result leaves the field as
            // inflated, and the stored text "null" shows as empty.
            dealResultRadio.setVisibility(View.GONE);
            if(this.items.get(position).getDealResult() != null){
                if(!"null".equals(this.items.get(position).getDealResult())){
                    dealResultText.setText(this.items.get(position).getDealResult());
                }else{
                    dealResultText.setText("");
                }
            }
        }
        
        EditText remark = (EditText)convertView.findViewById(R.id.agplanBilll$check_et_remark);
        remark.setTag(position);
        // The remark follows the same rule: a null value leaves the field untouched, and "null"
        // becomes empty.
        if(this.items.get(position).getRemark() != null){
            if(!"null".equals(this.items.get(position).getRemark())){
                remark.setText(this.items.get(position).getRemark());
            }else{
                remark.setText("");
            }
        }
        
        ImageView takePhoto = (ImageView)convertView.findViewById(R.id.button_takephoto$agplanBill);
        // Each row gets its own click listener bound to its position, so the photo request carries
        // that item's task item id.
        takePhoto.setOnClickListener(new ImageOnclickWatcher(position));
        
        LinearLayout linearLayout_cn = (LinearLayout)convertView.findViewById(R.id.agplanBill$list_ll_content);
        linearLayout_cn.setOnClickListener(new LinearLayoutOnclickWatcher(position));
        
        // Watchers are attached only after the fields have been filled, so the setText calls above
        // do not write back into the item.
        dealResultText.addTextChangedListener(new DealResultTextWatcher(position));
        resultOldValue.addTextChangedListener(new ResultValueTextWatcher(position));
        remark.addTextChangedListener(new RemarkTextWatcher(position));
        // Registered after the initial check() so that programmatic selection does not fire it;
        // the row view is passed so the checked button can be looked up inside this row.
        dealResultRadio.setOnCheckedChangeListener(new OnCheckedChangeWatcher(position, convertView));
        
        return convertView;
    }
    
    // 隐藏和显示linearLayout布局控制
    public void setExpanded(boolean expanded) {
        // GONE removes the section from layout, so a collapsed row adds no height when
        // setListViewHeight measures it.
        linearLayout_ll.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
    
    // 根据控制toggle参数进行隐藏和展开
    public void toggle(int position) {
        // notifyDataSetChanged makes the ListView call getView again, and getView re-reads this
        // flag.
        mExpanded[position] = !mExpanded[position];
        // 刷新ListView
        notifyDataSetChanged();
    }
    
    // 重新设置ListView组件高度
    private void setListViewHeight(ListView lv) { 
        // Sums the measured height of every row, adds the dividers between rows plus a fixed 45,
        // and sets the total as the ListView's height. For example, three rows of 100 with
        // dividers of 2 give 300 + 2×2 + 45 = 349.
        ListAdapter la = lv.getAdapter(); 
        if (null != la) { 
            int h = 0; 
            int cnt = la.getCount();
            for (int i = 0; i < cnt ; i++) {
                // Builds each row afresh through the adapter, which also leaves linearLayout_ll
                // pointing at the last row built.
                View item = la.getView(i, null, lv);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height, which reflects its current expand state.
                item.measure(0, 0); 
                h += item.getMeasuredHeight();
            } 
                ViewGroup.LayoutParams lp = lv.getLayoutParams(); 
                lp.height = h + (lv.getDividerHeight() * (cnt-1)) + 45;
                lv.setLayoutParams(lp); 
            }
        else{
            // Without an adapter, the height is left as it is.
            return;
        }
    }
    
    // 拍照上传图片
    private class ImageOnclickWatcher implements View.OnClickListener {

        private final int pos;

        public ImageOnclickWatcher(int position) {
            this.pos = position;
        }
    
        @Override
        public void onClick(View view) {
            
            // The session user's mobile phone number is preferred. Only when it is null or empty
            // is the SIM subscriber id read, and that call needs phone-state permission.
            String operateMachineIp  = Session.currUserVO.mobilePhone;
            if(operateMachineIp != null && !"".equals(operateMachineIp)){
                
            }else{
                TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    operateMachineIp  = telephonyManager.getSubscriberId();
                } catch (SecurityException e) {
                    // The subscriber id cannot be read here; the session value is kept.
                }
            }
            
            Intent factMsgintent = new Intent(mContext, TakePhotoActivity.class);
            // billId is this row's task item id; businessId is a fixed value and the other extras
            // describe the action.
            factMsgintent.putExtra("billId", items.get(pos).getTaskItemId());
            factMsgintent.putExtra("businessId", "10446741");
            factMsgintent.putExtra("actionType", "take_photo");
            factMsgintent.putExtra("dealInfo", "拍照上传");
            // Carries whichever value was chosen above, which may still be null or empty.
            factMsgintent.putExtra("operateMachineIp", operateMachineIp);
            mContext.startActivity(factMsgintent);
        }
    }
    
    // 处理结果
    private class DealResultTextWatcher implements  TextWatcher{
        /**
         * Each watcher stores the position of the row it was created for, so edits land in that
         * item even though the EditText itself does not record which item it shows.
         */
        private final int pos;
        
        private DealResultTextWatcher(int position){
            this.pos = position;
        }
        
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String dealResultValue = editable.toString();
            // The entire field text replaces the stored result after every change, so the item
            // always mirrors the screen.
            items.get(pos).setDealResult(dealResultValue);
            System.out.println("dealResultValue:  "+dealResultValue+"   pos: "+pos);
        }
        
    }
    
    // 结果值变化
    private class ResultValueTextWatcher implements  TextWatcher{
        private final int pos;
        
        private ResultValueTextWatcher(int position){
            this.pos = position;
        }
        
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String resultOldValue = editable.toString();
            // Every keystroke overwrites the item's old value with the current field contents.
            items.get(pos).setResultOldValue(resultOldValue);
            System.out.println("resultOldValue:  "+resultOldValue+"   pos: "+pos);
        }
        
    }
    
    // 备注
    private class RemarkTextWatcher implements  TextWatcher{
        private final int pos;
        
        private RemarkTextWatcher(int position){
            this.pos = position;
        }
        
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String remark = editable.toString();
            // The remark is stored the same way, as the full current text after each change.
            items.get(pos).setRemark(remark);
            System.out.println("remark:  "+remark+"   pos: "+pos);
        }
        
    }
    
    // 点击事件切换listView控件
    private class LinearLayoutOnclickWatcher implements View.OnClickListener{
        
        private final int pos;
        
        public LinearLayoutOnclickWatcher(int position){
            this.pos = position;
        }
        
        @Override
        public void onClick(View v) {
            // toggle updates the flag first, so the rows that setListViewHeight then builds and
            // measures already have their new expand state.
            toggle(pos);
            setListViewHeight(itemView);
        }
        
    }
    
    // 单选按钮值监听事件
    private class OnCheckedChangeWatcher implements RadioGroup.OnCheckedChangeListener {
        private final int pos;
        private View convertView;
        
        public OnCheckedChangeWatcher(int position, View convertView){
            this.pos = position;
            this.convertView = convertView;
        }
        
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Looks the checked button up inside the row this listener was built for and stores
            // its label; for example, choosing "Fault" sets the deal result to "Fault".
            RadioButton radio = (RadioButton)convertView.findViewById(checkedId);
            items.get(pos).setDealResult(radio.getText().toString());
        }
        
    }
}
