/*
 * Shows a list of FTTH light-change bills on the shared bill-list base activity, using the
 * business-keep list adapter and a header label. The task returned by getGetDataAsyTask is a
 * BusiKeepForFtthLightChangeBillListAsyTask whose onComplete rewrites the header label with the
 * page's total count. Search, sort and item taps are turned off: both buttons are hidden and the
 * matching handlers are empty.
 */
package com.dradatro.bill.businesskeep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.service.BusiKeepForFtthLightChangeBillListAsyTask;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;

import java.util.Map;

public class BusiKeepAndFtthLightChangeActivity extends BillListBaseActivity<BusiKeepBillVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setModuleTitle("FTTH光改工单", false);
        dataAdapter = new BusiKeepBillListAdapter(this, currTextView);

        keyWord.setText("FTTH光改工单");
        Button searchButton = (Button) findViewById(R.id.comBillBar$btn_search);
        // INVISIBLE, unlike GONE, keeps the button's space in the bar, so the layout does not
        // shift. The search handler below does nothing anyway.
        searchButton.setVisibility(View.INVISIBLE);
        Button sortButton = (Button) findViewById(R.id.comBillBar$btn_sort);
        sortButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping a bill has no effect on this screen, so no detail screen is opened from here.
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
        // An anonymous subclass is used so onComplete can reach this activity's keyWord label
        // directly.
        BillListBaseAsyTask<BusiKeepBillVO, Map<String, String>, Void> asyTask = new
                BusiKeepForFtthLightChangeBillListAsyTask(BusiKeepAndFtthLightChangeActivity.this) {

                    @Override
                    public void onComplete(Page<BusiKeepBillVO> result) {
                        // The count is added only for a non-null page with at least one bill. For
                        // example, 12 bills gives "FTTH光改工单(12)". With zero or null, the title set
                        // in onCreate is shown.
                        if (result != null && result.getTotalCount() > 0) {
                            keyWord.setText("FTTH光改工单(" + result.getTotalCount() + ")");
                        } else {
                            keyWord.setText("FTTH光改工单");
                        }
                    }
                };
        return asyTask;
    }

}
