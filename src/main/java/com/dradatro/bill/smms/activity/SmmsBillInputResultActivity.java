/*
 * Lists the inspection fill-in items for one work order and opens a field entry screen for the
 * item the user taps. onCreate takes the SmmsBillInfoVO from the intent bundle and starts
 * SmmsBillQueryPlanItemAsyncTask, which loads itemList and attaches SmmsBillQueryPlanItemAdapter.
 * Each row's ItemClickListener stores the tapped item in itemID and itemName, then starts
 * SmmsBillQueryPlanColAsyncTask. That task loads the item's fields and starts
 * SmmsBillQueryPlanColActivity with request code 7777. The returned order then replaces billVO in
 * onActivityResult.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.service.SmmsBillQueryPlanColParser;
import com.dradatro.bill.smms.service.SmmsBillQueryPlanItemParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillQueryPlanColVO;
import com.dradatro.bill.smms.vo.SmmsBillQueryPlanItemVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmmsBillInputResultActivity extends BaseActivity implements View.OnClickListener {

    private ListView        mListView;

    private TextView        titleObjectName;

    private List<SmmsBillQueryPlanItemVO> itemList;

    private String              itemID, itemName;
    /**
     * Set by the latest successful column query and passed on as the "colList" extra of the field
     * screen.
     */
    private List<SmmsBillQueryPlanColVO> colList;      //回填项目下的所有字段

    /**
     * Read by both background tasks for the order's ids. It is replaced by the copy that the field
     * screen returns, so later queries and the back navigation use the updated order.
     */
    private SmmsBillInfoVO       billVO;

    /**
     * Counts column queries as they are created; only the task holding the current count may act
     * on its response.
     */
    private int                 colQuerySeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_smms_input_result);
        titleObjectName = (TextView) findViewById(R.id.bill_smms_inputresult_title);
        mListView = (ListView) findViewById(R.id.bill_smms_inputresult_listview);
        //接收巡检工单的详细信息
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The caller must put a Bundle under "bundle" that holds a "billVO"; the title and every
        // query below depend on it.
        billVO = (SmmsBillInfoVO) bundle.getSerializable("billVO");
        titleObjectName.setText(billVO.getObjectName());
        
        itemList=new ArrayList<SmmsBillQueryPlanItemVO>();
        
        //返回按钮
        Button backBtn = (Button)findViewById(R.id.bill_smms_header_back);
        backBtn.setOnClickListener(this);
        
        //确定按钮
        Button query = (Button) findViewById(R.id.bill_smms_header_comfirn);
        query.setOnClickListener(this);
        
        new SmmsBillQueryPlanItemAsyncTask(this).execute();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //SmmsBillQueryPlanColActivity活动返回数据
        if(7777==requestCode&&resultCode==RESULT_OK){
            billVO = (SmmsBillInfoVO)data.getSerializableExtra("billVO");
        }
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_smms_header_back:
            // When billVO's witch-input value is "detail", ignoring case, going back reopens
            // SmmsBillDetails with the current billVO under "billBundle" before closing. Any other
            // value just closes this screen.
            if("detail".equalsIgnoreCase(billVO.getWitchInput())){
                Bundle billBundle = new Bundle();
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", billBundle);
                intent.setClass(this, SmmsBillDetails.class);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
            break;
        }
    }

    private class SmmsBillQueryPlanItemAsyncTask extends CommonBaseAsyTask {

        public SmmsBillQueryPlanItemAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" means the query worked; an empty list then only gives a warning, and
            // no adapter is set.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                itemList = (List<SmmsBillQueryPlanItemVO>) resultResponse.getHashMap().get("itemList");
                if (itemList.size() <= 0) {
                    DialogUtil.displayWarning(SmmsBillInputResultActivity.this, "系统提示", "不存在巡检回填项！", false, null);
                } else {
                    mListView.setAdapter(new SmmsBillQueryPlanItemAdapter(SmmsBillInputResultActivity.this));
                }

            } else {
                DialogUtil.displayWarning(SmmsBillInputResultActivity.this, "系统提示", "回填项目查询失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            templateData.putString("SPECIALTY", billVO.getSpecialty());
            templateData.putString("NATIVENETID", billVO.getNativenetId());
            // The plan items are looked up by dispatch number, specialty, native net id and object
            // code of the current order.
            templateData.putString("OBJECTCODE", billVO.getObjectCode());
            WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new SmmsBillQueryPlanItemParser());
            BaseWsResponse response = caller.invoke("smms_queryplanitem");
            return response;
        }

    }

    private class SmmsBillQueryPlanColAsyncTask extends CommonBaseAsyTask {

        /**
         * The field initializer runs while the task is constructed inside
         * ItemClickListener.onClick, so counts follow the order of taps.
         */
        private final int seq = ++colQuerySeq;
        /**
         * These copies keep service and showView tied to the tap that created this task, even
         * after a later tap overwrites the activity fields.
         */
        private final String taskItemID = itemID, taskItemName = itemName;

        public SmmsBillQueryPlanColAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // For example, tap item A (seq 1), then item B (seq 2). A's reply arrives with
            // colQuerySeq at 2 and is dropped, while B's reply matches and opens the screen.
            if (seq != colQuerySeq) {
                return;
            }
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                colList = (List<SmmsBillQueryPlanColVO>) resultResponse.getHashMap().get("colList");
                Intent intent = new Intent(SmmsBillInputResultActivity.this, SmmsBillQueryPlanColActivity.class);
                Bundle colBundle = new Bundle();
                // The cast requires the parser's list to be Serializable; any other list type
                // would throw ClassCastException here.
                colBundle.putSerializable("colList", (Serializable) colList);
                colBundle.putSerializable("billVO", billVO);
                colBundle.putString("titleObjectName", billVO.getObjectName());
                // itemID and itemName were copied from ItemClickListener's selection when this
                // task was created.
                colBundle.putString("itemID", taskItemID);
                colBundle.putString("itemName", taskItemName);
                intent.putExtra("bundle", colBundle);
                // Request code 7777 must match the check in onActivityResult for the returned
                // order to be picked up.
                startActivityForResult(intent, 7777);
            } else {
                DialogUtil.displayWarning(SmmsBillInputResultActivity.this, "系统提示", "回填项目字段查询失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // 登陆用户ID
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("ITEMID", taskItemID);
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            templateData.putString("MAINSN", billVO.getMainSn());
            WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new SmmsBillQueryPlanColParser());
            BaseWsResponse response = caller.invoke("smms_queryplancol");
            return response;
        }

    }

    public class SmmsBillQueryPlanItemAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        public SmmsBillQueryPlanItemAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null itemList shows as an empty list rather than failing.
            return (itemList != null) ? itemList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so callers must not tell rows apart by item id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 从bill_smms_queryplanitem中获取控件
            View view = mInflater.inflate(R.layout.bill_smms_queryplanitem, null);
            TextView textView =(TextView)view.findViewById(R.id.bill_smms_itemData);
            String itemName = itemList.get(position).getItemName();
            textView.setText(itemName);
            TableRow tableRow = (TableRow)view.findViewById(R.id.bill_smms_tablerow);
            // Tapping either the row or its button selects the same position.
            tableRow.setOnClickListener(new ItemClickListener(position));
            Button button =(Button)view.findViewById(R.id.smmsBill$btn_showQueryPlanCol);
            button.setOnClickListener(new ItemClickListener(position));
            return view;
        }
    }
    
    private class ItemClickListener implements View.OnClickListener{

        private int position;

        public ItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The selection is stored in fields that each column task copies when created. Only
            // the most recent tap's query opens the field screen.
            itemID = itemList.get(position).getItemID();
            itemName = itemList.get(position).getItemName();
            new SmmsBillQueryPlanColAsyncTask(SmmsBillInputResultActivity.this).execute();
        }
    }
    
}
