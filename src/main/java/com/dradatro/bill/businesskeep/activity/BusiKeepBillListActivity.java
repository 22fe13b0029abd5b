/*
 * Shows the list of business-keep (续包商机) bills on the shared bill-list base activity, using
 * BusiKeepBillListAdapter. The header label starts with the plain title. The task from
 * getGetDataAsyTask, a BusiKeepBillListAsyTask, rewrites the label with the total count when it
 * completes. Search, sort and item taps are turned off, so the screen only lists bills.
 */
package com.dradatro.bill.businesskeep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.service.BusiKeepBillListAsyTask;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;

import java.util.Map;

public class BusiKeepBillListActivity extends BillListBaseActivity<BusiKeepBillVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setModuleTitle("续包商机工单", false);
        dataAdapter = new BusiKeepBillListAdapter(this, currTextView);
        keyWord.setText("续包商机工单");
        Button searchButton = (Button) findViewById(R.id.comBillBar$btn_search);
        // Hidden with INVISIBLE, so the bar keeps the button's space. The search handler below is
        // empty anyway.
        searchButton.setVisibility(View.INVISIBLE);

        Button sortButton = (Button) findViewById(R.id.comBillBar$btn_sort);
        sortButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping a bill has no effect on this screen, so no detail screen is opened from the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // do nothing
    }

    @Override
    protected void sort() {
        // do nothing
    }

    @Override
    protected void search() {
        // do nothing
    }

    @Override
    protected BillListBaseAsyTask<BusiKeepBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        // An anonymous subclass is used so onComplete can update this activity's keyWord label.
        BillListBaseAsyTask<BusiKeepBillVO, Map<String, String>, Void> asyTask = new BusiKeepBillListAsyTask(
                BusiKeepBillListActivity.this) {

            @Override
            public void onComplete(Page<BusiKeepBillVO> result) {
                // The count is shown only for a non-null page with at least one bill. For example,
                // 5 bills gives "续包商机工单(5)". Otherwise the title from onCreate is shown.
                if (result != null && result.getTotalCount() > 0) {
                    keyWord.setText("续包商机工单(" + result.getTotalCount() + ")");
                } else {
                    keyWord.setText("续包商机工单");
                }
            }
        };
        return asyTask;
    }

}
