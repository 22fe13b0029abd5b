/*
 * Lists past installation and relocation bills, filtered by archive date range and work action.
 * onCreate sets the title, hides the sort button, installs the list adapter and registers an
 * OPENHISBILL action. search opens a query dialog whose positive button stores the filter map in
 * asyTaskParams and calls getBillData. The task built in getGetDataAsyTask writes the total count
 * into the title when a page comes back.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.tools.service.ToolsOpenBillHisListAsyTask;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class ToolsOpenBillHisList extends BillListBaseActivity<OpenBillVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setModuleTitle("装移机历史工单", false);
        // Sorting is not offered: the button is hidden and sort has an empty body.
        this.sortButton.setVisibility(View.INVISIBLE);

        dataAdapter = new ToolsOpenBillHisListAdapter(this, currTextView);
        keyWord.setText("装移机历史工单");
        // Registers use of this screen each time it is created, with empty serial and region
        // values.
        new CommonActionRegisterAsyTask().execute("","OPENHISBILL","IDM_PDA_ANDROID_TOOLS","");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void sort() {
    }

    @Override
    protected void search() {

        CustomDialog formDialog = new CustomDialog(this, R.layout.tools_billhis_open_query);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();

        final EditText archiveStartTime = (EditText) dialogView
                .findViewById(R.id.tools_billhis_open_archiveStartTime$value);
        final EditText archiveEndTime = (EditText) dialogView.findViewById(R.id.tools_billhis_open_archiveEndTime$value);
        final Spinner workActionSpinner = (Spinner) dialogView.findViewById(R.id.tools_billhis_open_workAction$value);
        
        // Both date fields are handed to DateTimeDialog with the yyyy-MM-dd pattern; the query
        // sends their text as it stands.
        new DateTimeDialog(this, archiveStartTime, "yyyy-MM-dd");
        new DateTimeDialog(this, archiveEndTime, "yyyy-MM-dd");
        new SpinnerCreater<String>(this, workActionSpinner, getResources().getStringArray(R.array.bill_workAction));

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            public void onClick(View v) {
                
                // Maps the spinner label to a one-letter code, e.g. 装 gives A and 续包 gives T; any
                // other label sends an empty WORKACTION.
                String selectWorkAction =workActionSpinner.getSelectedItem().toString();
                String workActionString = "";
                if("改".equals(selectWorkAction)){
                    workActionString = "G";
                } else if("续包".equals(selectWorkAction)){
                    workActionString = "T";
                } else if("装".equals(selectWorkAction)){
                    workActionString = "A";
                } else if("拆".equals(selectWorkAction)){
                    workActionString = "R";
                }
                
                // Each query replaces the previous filters with a fresh one-element array holding
                // a single map.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("ARCHIVRSTARTTIME", archiveStartTime.getText().toString());
                asyTaskParams[0].put("ARCHIVRENDTIME", archiveEndTime.getText().toString());
                asyTaskParams[0].put("WORKACTION", workActionString);
                // Called only after asyTaskParams is filled, so the load sees the new filters.
                getBillData();
            }
        });

        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> getGetDataAsyTask() {

        // An anonymous subclass, so the completion callback can reach this screen's title field.
        return new ToolsOpenBillHisListAsyTask(this) {

            @Override
            public void onComplete(Page<OpenBillVO> result) {
                // The count is shown only for a non-empty result. Otherwise the title shows the
                // plain text, with no count from an earlier query.
                if (result != null && result.getTotalCount() > 0) {
                    keyWord.setText("装移机历史工单(" + result.getTotalCount() + ")");
                } else {
                    keyWord.setText("装移机历史工单");
                }
            }
        };
    }
}
