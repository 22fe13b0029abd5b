/*
 * Shows the processing history of one bill as pages in the inherited flipper: one page for the
 * main steps, then one page per sub-bill. onCreate takes a BillStepVO and an optional menu code
 * from the "b" bundle extra. inflaterView turns the VO into pages and hands each step list to
 * BillStepAdapter or SubBillStepAdapter to render its rows.
 */
package com.dradatro.bill.common.billStep.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.billStep.vo.SubBillStepVO;
import com.dradatro.bill.common.billStep.vo.SubStepInfoVO;

import java.util.List;

public class BillStepActivity extends BillDetailsBaseActivity {

    /**
     * Step data received through the intent; set in onCreate and read by inflaterView to decide
     * which pages to build.
     */
    private BillStepVO billStepVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so billStepVO is already set while the base
        // class creates the screen.
        billStepVO = (BillStepVO) getIntent().getBundleExtra("b").getSerializable("billStepVO");
        String menuCode1 = (String) getIntent().getBundleExtra("b").getSerializable("menuCode");
        super.onCreate(savedInstanceState);
        // A null or empty menu code leaves the base class's menu code unchanged.
        if (menuCode1 != null && !"".equals(menuCode1)) {
            setMenuCode(menuCode1);
        }
        setModuleTitle(R.string.bill_step, false);
    }

    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages follow list order, main steps first and then sub-bills; for example three main
        // steps and a sub list of [A, null, B] give three pages: main, A, B.
        if (billStepVO != null) {
            // The main page is added only when at least one main step exists.
            if (billStepVO.getStepList() != null && billStepVO.getStepList().size() > 0) {
                View detailView = inflater.inflate(R.layout.bill_billstep_list, null);
                detailView.setFocusable(true);
                detailView.setFocusableInTouchMode(true);
                TextView firstReceptTime = (TextView) detailView.findViewById(R.id.billStep_tv_firstRecepteTime);
                TextView main = (TextView) detailView.findViewById(R.id.billStep_tv_mainSn);
                firstReceptTime.setText(billStepVO.getFirstAcceptTime());
                main.setText(billStepVO.getMainSn());
                ListView stepListView = (ListView) detailView.findViewById(R.id.billStep_list_view);
                stepListView.setAdapter(new BillStepAdapter(this, billStepVO.getStepList()));
                flipper.addView(detailView);
            }
            List<SubBillStepVO> subStepVOList = billStepVO.getSubStepList();
            if (subStepVOList != null && subStepVOList.size() > 0) {
                for (int i = 0; i < subStepVOList.size(); i++) {
                    SubBillStepVO subStepVO = subStepVOList.get(i);
                    // Null sub-bill entries get no page; a sub-bill with no step entries still
                    // gets a page showing its dispatch number, with its list left without an
                    // adapter.
                    if (subStepVO != null) {
                        View detailView = inflater.inflate(R.layout.bill_subbill_step_list, null);
                        TextView dispatchSn = (TextView) detailView.findViewById(R.id.subBillStep_tv_dispatchSn);
                        dispatchSn.setText(subStepVO.getDispatchSn());
                        List<SubStepInfoVO> subList = subStepVO.getSubStepInfoList();
                        if (subList != null && subList.size() > 0) {
                            ListView subStepListView = (ListView) detailView.findViewById(R.id.subBillStep_list_view);
                            subStepListView.setAdapter(new SubBillStepAdapter(this, subList));
                        }
                        flipper.addView(detailView);
                    }

                }
            }
        }
    }

}
