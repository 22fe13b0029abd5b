/*
 * Lists pending quick-check jobs, starting from a page of results passed in the launching intent
 * rather than fetching them first. The isIntent flag set in onCreate makes the first getBillData
 * only refresh the adapter. Later loads go through the base class with QuickCheckListAsyTask and
 * are filtered by EquipCode when the intent carried one. Each completed load puts the total count
 * into the title.
 */
package com.dradatro.quickcheck.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.quickcheck.service.QuickCheckListAsyTask;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickCheckListActivity extends BillListBaseActivity<JobInfoVO, Map<String, String>, Void> {
    private String                         equipCode;
    private final int                      REVERT_SUCCESS = 0x12d;
    private boolean                        isIntent       = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataAdapter = new QuickCheckAdapter(this);
        // Marks the data as already supplied, so the next getBillData skips the server fetch.
        isIntent = true;

        Page<JobInfoVO> page = new Page<JobInfoVO>();
        Intent intent = getIntent();
        // Missing numeric extras default to 0.
        page.setPageNo(intent.getIntExtra("pageNo", 0));
        page.setPageSize(intent.getIntExtra("pageSize", 0));
        page.setPageNo(intent.getIntExtra("pageNo", 0));
        page.setResult((List<JobInfoVO>) intent.getSerializableExtra("result"));
        page.setResultCode(intent.getStringExtra("resultCode"));
        page.setResults(intent.getStringExtra("results"));
        page.setTotalCount(intent.getIntExtra("totalCount", 0));
        dataAdapter.addBillDatas(page);
        billListView.setAdapter(dataAdapter);
        equipCode = intent.getStringExtra("EquipCode");
        // Without an EquipCode extra, asyTaskParams is not set here; with one, later fetches send
        // it as the only parameter.
        if (equipCode != null) {
            this.asyTaskParams = new HashMap[1];
            this.asyTaskParams[0] = new HashMap<String, String>();
            asyTaskParams[0].put("EquipCode", equipCode);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Turns the search bar into a fixed, disabled white title label and hides the search and
        // sort buttons.
        searchButton.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        searchValue.setText("代办维护作业计划");
        searchValue.setTextColor(Color.WHITE);
        searchValue.setBackgroundColor(this.getResources().getColor(R.color.trans));
        searchValue.setTextSize(18);
        searchValue.setEnabled(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the REVERT_SUCCESS result code refreshes the list; any other result leaves it as it
        // is.
        if (resultCode == REVERT_SUCCESS) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getBillData() {
        // The flag is cleared after one use, so only the first load after onCreate uses the intent
        // data and later calls fetch through the base class.
        if (!isIntent) {
            super.getBillData();
        } else {
            dataAdapter.notifyDataSetChanged();
            isIntent = false;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected BillListBaseAsyTask<JobInfoVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new QuickCheckListAsyTask(this) {
            @Override
            public void onComplete(Page<JobInfoVO> result) {
                // Shows the total count in parentheses after the title when it is positive; a null
                // or empty result leaves the plain title.
                if (result != null && result.getTotalCount() > 0) {
                    setModuleTitle(getString(R.string.quickcheck_title) + "(" + result.getTotalCount() + ")", false);
                } else {
                    setModuleTitle(getString(R.string.quickcheck_title), false);
                }

            }
        };
    }

    @Override
    protected void sort() {

    }

    @Override
    protected void search() {

    }
}
