/*
 * Shows the small return reasons under one big reason and opens the back-bill screen for the one
 * tapped. onCreate takes the bill and big reason id from the "b" extra and loads the sub-reasons
 * through BackBillReasonBO.getReasonInfoByBigId. When that returns null it warns and closes;
 * otherwise it binds the list and wires two buttons. Tapping a row starts BackBillActivity with
 * request code 333. When that returns result 444, this screen answers its caller with result 222
 * and finishes, and the caller then closes as well.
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
import com.dradatro.bill.commom.service.BackBillReasonBO;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class OpenGetSmallReturnReasonActivity extends BaseActivity {

    private ViewHolder holder;

    /**
     * Null only if getReasonInfoByBigId returns null; an empty list still opens an empty list
     * view.
     */
    private List<BackBillInfoVO> smallReasonlist;

    private BackBillReasonBO bo = null;
    private String returnReasonId;
    private String resource;
    private OpenBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.open_return_reason_list);
        setModuleTitle(R.string.open_reback_smallreason_title, false);
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        returnReasonId = getIntent().getBundleExtra("b").getString("returnReasonId");
        resource = getIntent().getBundleExtra("b").getString("resource");

        if (bo == null) {
            bo = new BackBillReasonBO();
        }
        // 查询当前大类下的所有小类
        smallReasonlist = bo.getReasonInfoByBigId(returnReasonId);

        View back = findViewById(R.id.sys$btn_return);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    OpenGetSmallReturnReasonActivity.this.finish();
                }
            });
        }

        if (smallReasonlist == null) {
            // With no list, the dialog's button only finishes this screen with no result set, so
            // the big-reason list stays open.
            DialogUtil.displayWarning(this, "系统提示", "退单原因小类为空！", false, new OnClickListener() {
                public void onClick(View v) {
                    OpenGetSmallReturnReasonActivity.this.finish();
                }
            });
        } else {
            ListView listView = (ListView) findViewById(R.id.open_returnReason_listView);
            listView.setAdapter(new ReasonAdapter(smallReasonlist));

            // This button closes the screen without a result, taking the user back to the
            // big-reason list.
            Button returnOne = (Button) findViewById(R.id.bill_open_back_define);
            returnOne.setVisibility(View.VISIBLE);
            returnOne.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    OpenGetSmallReturnReasonActivity.this.finish();
                }
            });

            Button returnBack = (Button) findViewById(R.id.bill_open_back_cancel);
            returnBack.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Unlike the button above, this one sets result 222, which makes the
                    // big-reason screen finish too.
                    Intent intent = getIntent();
                    setResult(222, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When BackBillActivity ends with 444, result 222 is passed up so both reason screens
        // close; any other result leaves this list open.
        if ((requestCode == 333) && (resultCode == 444)) {
            Intent intent = getIntent();
            setResult(222, intent);
            finish();
        }
    }

    /**
     * Works like the big-reason adapter, but rows show the sub-reason name and a click passes the
     * whole reason object on.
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
         * Each call inflates a new row and overwrites the shared holder field.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = new ViewHolder();
            View view = LayoutInflater.from(OpenGetSmallReturnReasonActivity.this).inflate(
                                                                                           R.layout.open_return_reason_list_listview,
                                                                                           null);
            holder = new ViewHolder();
            holder.layout = (TableRow) view.findViewById(R.id.open_return_reason_list_layout);
            holder.smallReason = (TextView) view.findViewById(R.id.open_return_reason_list_model);
            holder.smallReason.setText(list.get(position).getSubReturnReasonName());
            holder.layout.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    Intent in = new Intent(OpenGetSmallReturnReasonActivity.this, BackBillActivity.class);
                    Bundle b = new Bundle();
                    in.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    // The full BackBillInfoVO at this position goes to BackBillActivity together
                    // with the bill, under the same "b" extra name.
                    b.putSerializable("backBillInfoVO", list.get(position));

                    startActivityForResult(in, 333);
                }

            });
            return view;

        }

    }

    /**
     * Holds the row and text view of one sub-reason row.
     */
    static class ViewHolder {
        TableRow layout;
        TextView smallReason;
    }
}
