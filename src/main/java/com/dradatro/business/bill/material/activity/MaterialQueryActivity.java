/*
 * Shows a person's material stock as a list. onCreate reads the stockType, termSerial and
 * materialId extras, sets up the title bar, then starts a MatQueryAsyTask with the session user's
 * loginName and those three filters. Rows reach the screen through getResultData, which installs a
 * MyListAdapter over them. getErrResult shows a warning whose button closes the activity.
 * getIntentValue must run before the task is built, because the task is given the fields it fills.
 */
package com.dradatro.business.bill.material.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.bo.MatQueryAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialQueryActivity extends BaseActivity implements View.OnClickListener {

    private ListView materailListView = null;

    TextView titleView = null;
    private Button backBut = null;
    private Button queryBut = null;

    /**
     * Filters taken from the launching intent and passed as they are to the query task; each is
     * null when its extra is absent.
     */
    private String materialId;
    private String stockType;
    private String termSerial;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.material_query);

        // 获取参数值
        getIntentValue();

        // initComponent must run first, because addListeners uses backBut, which is only assigned
        // there.
        initComponent();
        addListeners();

        // 查询人员库存信息
        MatQueryAsyTask task = new MatQueryAsyTask(this, Session.currUserVO.loginName, stockType, termSerial, materialId,
                MaterialQueryActivity.class);
        // The task runs asynchronously, so the list stays empty until rows are handed to
        // getResultData.
        task.execute();
    }

    private void getIntentValue() {
        this.stockType = getIntent().getStringExtra("stockType");
        this.termSerial = getIntent().getStringExtra("termSerial");
        this.materialId = getIntent().getStringExtra("materialId");
    }

    private void initComponent() {
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        // The shared title bar's query button is hidden, and only the back button gets a listener
        // in addListeners.
        queryBut.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.com$tv_title);
        titleView.setText("个人库存信息");
        materailListView = (ListView) findViewById(R.id.material_container);
    }

    /**
     * Installs a new adapter over the given list each time, replacing any earlier one. The list is
     * kept by reference and must not be null, since getCount calls size on it.
     */
    public void getResultData(List<Map<String, String>> data) {
        MyListAdapter listAdapter = new MyListAdapter(data);
        materailListView.setAdapter(listAdapter);
    }

    /**
     * 调用异步提示消息方法
     * 
     * @param errMsg
     */
    public void getErrResult(String errMsg) {
        // The button's listener finishes the activity, so closing the warning through it also
        // leaves this screen.
        DialogUtil.displayWarning(this, "系统提示", errMsg, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MaterialQueryActivity.this.finish();
            }
        });
    }

    /**
     * Builds one sample row using the same kind of string keys that getView reads, which shows the
     * shape each map in the list has.
     */
    private Map<String, String> test() {
        // 添加信息到数据map中
        Map<String, String> map = new HashMap<String, String>();
        map.put("materialId", "159081");
        map.put("name", "ADSL2+上行e8-B终端");
        map.put("type", "ZXV10 H108L");
        map.put("specs", "802.11n(1×1) 芯片:RTL8672+RTL8271");
        map.put("matAmount", "10");
        map.put("stockId", "12295379");
        map.put("sock_batch", "SZ");
        map.put("stockType", "5");
        map.put("remark", "");
        map.put("termSerial", "00000206");
        return map;
    }

    private void addListeners() {
        backBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls through
        // to default.
        switch (v.getId()) {
        case R.id.com$backButton:
            this.finish();
            break;
        default:
            break;
        }
    }

    /**
     * Adapts a list of string maps, one map per row, into material_query_listitem rows.
     */
    private class MyListAdapter extends BaseAdapter {

        private List<Map<String, String>> items;
        private LayoutInflater mInflater;

        public MyListAdapter(List<Map<String, String>> items) {
            mInflater = LayoutInflater.from(MaterialQueryActivity.this);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids are not stable if the list contents
            // change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row, and convertView is not reused.
            View view = mInflater.inflate(R.layout.material_query_listitem, null);
            TextView materialId = (TextView) view.findViewById(R.id.material_query_id);
            TextView materialName = (TextView) view.findViewById(R.id.material_query_name);
            TextView materialSpecs = (TextView) view.findViewById(R.id.material_query_specs);
            TextView matAmount = (TextView) view.findViewById(R.id.material_query_matAmount);
            TextView sockBatch = (TextView) view.findViewById(R.id.material_query_sock_batch);
            TextView stockType = (TextView) view.findViewById(R.id.material_query_stockType);
            TextView remark = (TextView) view.findViewById(R.id.material_query_remark);
            TextView termSerial = (TextView) view.findViewById(R.id.material_query_termSerial);
            TextView xianghao = (TextView) view.findViewById(R.id.material_query_xinghao);

            // When the list is empty, the inflated row is returned with its text views left
            // unfilled.
            if (items.size() > 0) {
                Map<String, String> map = items.get(position);
                // 为控件设置文本信息
                materialId.setText(map.get("materialId"));
                materialName.setText(map.get("name"));
                materialSpecs.setText(map.get("specs"));
                matAmount.setText(map.get("matAmount"));
                sockBatch.setText(map.get("sock_batch"));
                // The raw stock type code is shown as its label, so the value "5" is displayed as
                // 计价料.
                String stockTypeS = stockTypeDic(map.get("stockType"));
                stockType.setText(stockTypeS);
                remark.setText(map.get("remark"));
                termSerial.setText(map.get("termSerial"));
                // The model column is read from the "xinghao" key.
                xianghao.setText(map.get("xinghao"));
            }

            return view;
        }

        /**
         * Known codes "1", "2", "3", "5", "6" and "8" become their labels. A null code becomes the
         * empty string, and any other code is returned unchanged, so "4" is displayed as "4".
         */
        private String stockTypeDic(String stockType) {
            if (stockType == null) {
                stockType = "";
            } else {
                if (stockType.equals("1")) {
                    stockType = "堪用料";
                } else if (stockType.equals("2")) {
                    stockType = "拆旧料";
                } else if (stockType.equals("5")) {
                    stockType = "计价料";
                } else if (stockType.equals("3")) {
                    stockType = "废料";
                } else if (stockType.equals("6")) {
                    stockType = "堪用料2";
                } else if (stockType.equals("8")) {
                    stockType = "堪用料3";
                }
            }
            return stockType;
        }

    }

}
