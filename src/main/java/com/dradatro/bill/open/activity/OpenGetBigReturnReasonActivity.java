/*
 * Shows the big return-reason categories passed in the intent and opens the small-reason screen
 * for the one tapped. onCreate reads the bill and the list from the "b" extra and binds the list
 * to the list view. Each row click starts OpenGetSmallReturnReasonActivity with request code 111,
 * passing the bill and the chosen reason id. When that screen ends with result 222 this one
 * finishes too, so both screens close together; any other result leaves the list shown.
 */
package com.dradatro.bill.open.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class OpenGetBigReturnReasonActivity extends BaseActivity {

    /**
     * Reassigned on every getView call, so it holds only the views of the row built last.
     */
    private ViewHolder holder;

    private List<BackBillInfoVO> bigReasonList;

    private OpenBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.open_return_reason_list);
        setModuleTitle(R.string.open_reback_bigreason_title, false);
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // The list must be under "bigReasonList" in the "b" extra; the adapter calls size() on it.
        bigReasonList = (List<BackBillInfoVO>) getIntent().getBundleExtra("b").getSerializable("bigReasonList");

        View back = findViewById(R.id.sys$btn_return);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    OpenGetBigReturnReasonActivity.this.finish();
                }
            });
        }

        ListView listView = (ListView) findViewById(R.id.open_returnReason_listView);
        listView.setAdapter(new ReasonAdapter(bigReasonList));

        // The cancel button only closes this screen, without setting a result.
        Button returnBack = (Button) findViewById(R.id.bill_open_back_cancel);
        returnBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                OpenGetBigReturnReasonActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 222 comes from the small-reason screen's cancel button or from its relay after
        // BackBillActivity returns; either way this list closes as well.
        if ((requestCode == 111) && (resultCode == 222)) {
            finish();
        }
    }

    /**
     * Wraps the given list as it is; the item id is the row position.
     */
    private class ReasonAdapter extends BaseAdapter {

        List<BackBillInfoVO> list = null;

        public ReasonAdapter(List<BackBillInfoVO> list) {
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a new row and sets its text to the reason name at that position; the
         * click handler captures the position to pick the reason id.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = new ViewHolder();
            View view = LayoutInflater.from(OpenGetBigReturnReasonActivity.this).inflate(
                                                                                         R.layout.open_return_reason_list_listview,
                                                                                         null);
            holder = new ViewHolder();
            holder.layout = (TableRow) view.findViewById(R.id.open_return_reason_list_layout);
            holder.bigReason = (TextView) view.findViewById(R.id.open_return_reason_list_model);
            holder.bigReason.setText(list.get(position).getReturnReasonName());
            holder.layout.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    Intent in = new Intent(OpenGetBigReturnReasonActivity.this, OpenGetSmallReturnReasonActivity.class);
                    Bundle b = new Bundle();
                    in.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    // Only the id is passed; the small-reason screen loads its own sub-reasons
                    // from it.
                    b.putString("returnReasonId", list.get(position).getReturnReasonId());
                    startActivityForResult(in, 111);
                }

            });
            return view;

        }

    }

    /**
     * Holds the row and text view of one list row.
     */
    static class ViewHolder {
        TableRow layout;
        TextView bigReason;
    }
}
