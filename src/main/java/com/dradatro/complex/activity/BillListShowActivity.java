/*
 * Lists work orders passed as the serializable "billList" extra and opens a detail screen for
 * whichever order is tapped. intUI reads the list, builds BillListAdapter from it and registers
 * the click handler. The handler uses the tapped position as an index into the same list. The
 * chosen order goes to BillDetailInfoShowActivity under the key "bill", which that screen reads
 * back.
 */
package com.dradatro.complex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.adapter.BillListAdapter;
import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * @工单列表显示界面
 * 
 */
public class BillListShowActivity extends BaseActivity implements OnClickListener {
    private BillListAdapter adapter;
    private ListView lv_bills;
    /**
     * The same list given to the adapter, so a row position is also its index here.
     */
    private ArrayList<BillDetailInfoVO> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.complex_orderlist_show);

        intUI();
    }

    /**
     * UI初始化
     */
    private void intUI() {

        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        backBut.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("工单");

        lv_bills = (ListView) findViewById(R.id.complex_orderList$lv_orders);

        // Without the extra this is null, and the list view then gets no adapter and no click
        // handler, so the screen shows only the title bar.
        data = (ArrayList<BillDetailInfoVO>) getIntent().getSerializableExtra("billList");

        if (data != null) {
            adapter = new BillListAdapter(this, data);
            lv_bills.setAdapter(adapter);

            lv_bills.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: tapping the third row passes data.get(2) as the "bill" extra.
                    BillDetailInfoVO bill = data.get(position);
                    Intent intent = new Intent(BillListShowActivity.this, BillDetailInfoShowActivity.class);
                    intent.putExtra("bill", bill);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, so tapping it finishes the screen and
        // returns to the caller.
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                this.finish();
            }
                break;

            default:
                break;
        }
    }
}
