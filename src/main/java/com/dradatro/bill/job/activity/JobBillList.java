/*
 * Shows the job bill list and lets the user filter and order it through two pop-up forms. The
 * search form turns job name, job item name and a pending-type label into a one-map parameter
 * array in the inherited asyTaskParams field. The sort form adds order keys to whatever map that
 * field holds when its button is pressed. Both then call the inherited getBillData, which runs the
 * JobBillListAsyTask supplied by getGetDataAsyTask. Results coming back from child screens with
 * one of four success codes only make the adapter redraw its current rows.
 */
package com.dradatro.bill.job.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.job.service.JobBillListAsyTask;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 该类主要实现二级页面（即列表页面）的功能，主要包括根据查询条件搜索、排序等功能
 *
 */
public class JobBillList extends BillListBaseActivity<JobBillVO, Map<String, String>, Void> {

    /**
     * Result codes that onActivityResult accepts as a successful fill, check, dispatch or add from
     * a child screen; any other code leaves the list untouched.
     */
    private final int FILL_SUCCESS = 204 ;
    private final int CHECK_SUCCESS = 205 ;
    private final int DISPATCH_SUCCESS = 206 ;
    private final int ADD_SUCCESS = 207 ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the job-specific adapter in the inherited dataAdapter field, handing it the
        // inherited currTextView.
        dataAdapter = new JobBillAdapter(this, currTextView);
        // The search field is hidden, yet it still gets a click handler that reopens the search
        // form, and each search later writes the entered job name into it.
        searchValue.setVisibility(View.INVISIBLE);
        searchValue.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                searchDialog();
                
            }
        });
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only redraws the rows the adapter already holds; no request is made here, so server-side
        // changes appear only after the next getBillData.
        if(resultCode == FILL_SUCCESS || resultCode == CHECK_SUCCESS || resultCode == DISPATCH_SUCCESS || resultCode == ADD_SUCCESS){
            dataAdapter.notifyDataSetChanged();
        }
    };
    
    @Override
    protected BillListBaseAsyTask<JobBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        // Supplies the loader task the inherited data loading runs; the task gets this activity so
        // it can work with this screen.
        return new JobBillListAsyTask(JobBillList.this) ;
    }

    @Override
    protected void sort() {
        // Id 9 is the only case onCreateDialog configures; Android's showDialog builds a dialog
        // through onCreateDialog once per id and then reuses it, so the sort form and its initial
        // parameter map are created on the first sort only.
        showDialog(9);
    }

    @Override
    protected void search() {
        searchDialog();
    }
    
    //获取需要查询的信息
    private void searchDialog(){
        // A new form is built on every call, so entries from an earlier search are not kept.
        final CustomDialog formDialog = new CustomDialog(this, R.layout.bill_job_query,0) ;
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView() ;
        formDialog.setDescHeight(0);
        final EditText jobName = (EditText) dialogView.findViewById(R.id.bill_jobName$value);
        final EditText jobItemName = (EditText) dialogView.findViewById(R.id.bill_jobItemName$value);
        final Spinner pendType = (Spinner) dialogView.findViewById(R.id.bill_pendType$value);
        // Fills the pending-type spinner from a string array whose labels are matched literally in
        // the click handler below.
        new SpinnerCreater<String>(JobBillList.this,pendType,getResources().getStringArray(R.array.bill_pendType));
        formDialog.setPositiveButton(getString(R.string.query), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the shown label to the code sent to the service: personal task gives "P",
                // department task "U", task awaiting review "A"; the placeholder or any unmatched
                // label leaves an empty string.
                String selectString = pendType.getSelectedItem().toString();
                String pendTypeString = "" ;
                if("---请选择---".equals(selectString)){
                    pendTypeString = "";
                }
                if("个人任务".equals(selectString)){
                    pendTypeString ="P";
                }else if("部门任务".equals(selectString)){
                    pendTypeString = "U";
                }else if("待审核任务".equals(selectString)){
                    pendTypeString ="A" ;
                }
                searchValue.setText(jobName.getText().toString());
                // Replaces the whole parameter array instead of editing it, so the OrderKey and
                // OrderFlag of an earlier sort are not sent with this search.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("JobName", jobName.getText().toString());
                asyTaskParams[0].put("JobItemName", jobItemName.getText().toString());
                asyTaskParams[0].put("PendType", pendTypeString);
                getBillData() ;
            }
        });
        formDialog.setNegativeButton("取消", null);
        formDialog.show();
    } 
    
    @Override
    protected Dialog onCreateDialog(int id) {
        final CustomDialog formDialog = new CustomDialog(this, R.layout.bill_job_sort, 0);
        formDialog.setTitle("选择排序方式");
        dialogView = formDialog.getView() ;
        formDialog.setDescHeight(0);
        switch (id) {
        case 9:
            // Runs only when the dialog is first built; later sorts put their keys into whatever
            // map asyTaskParams holds at click time, so after a search the order keys are added to
            // that search's filters.
            asyTaskParams = new HashMap[1];
            asyTaskParams[0] = new HashMap<String, String>();
            final Spinner sortType = (Spinner) dialogView.findViewById(R.id.bill_job_sort_type);
            new SpinnerCreater<String>(
                    JobBillList.this, sortType, getResources().getStringArray(R.array.bill_sort_job_items));
            
            final RadioGroup order = (RadioGroup) dialogView.findViewById(R.id.bill_job_sort_order);
            final RadioButton asc = (RadioButton) dialogView.findViewById(R.id.bill_job_sort_asc);
            asc.setChecked(true);
            final RadioButton desc = (RadioButton) dialogView.findViewById(R.id.bill_job_sort_desc);
            formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same label-to-code approach as the search form: choosing the
                    // planned-start-time label sends OrderKey PLANSTARTTIME, while the placeholder
                    // sends an empty key.
                    String sortTypeStr = (String) sortType.getSelectedItem();
                    Log.i("jobType", sortTypeStr);
                    String sortTypeString = "";
                    if ("---请选择---".equals(sortTypeStr)) {
                        sortTypeString = "";
                    }
                    if ("按计划开始时间".equals(sortTypeStr)) {
                        sortTypeString = "PLANSTARTTIME";
                    } else if ("专业类型".equals(sortTypeStr)) {
                        sortTypeString = "Specialty";
                    } else if ("待办类型".equals(sortTypeStr)) {
                        sortTypeString = "PendType";
                    }
                    asyTaskParams[0].put("OrderKey", sortTypeString);
                    // Ascending is checked when the dialog is built; if neither id matched,
                    // OrderFlag would keep any value already in the same map, or stay absent.
                    int id = order.getCheckedRadioButtonId();
                    if (id == asc.getId()) {
                        asyTaskParams[0].put("OrderFlag", "Asc");
                    } else if (id == desc.getId()) {
                        asyTaskParams[0].put("OrderFlag", "desc");
                    }
                    // Reloads with the updated map; the toast echoes the chosen label.
                    getBillData();
                    Toast.makeText(JobBillList.this, sortTypeStr, Toast.LENGTH_SHORT).show();
                    formDialog.dismiss();
                }
            });
            formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            break;
        default:
            break;
        }
        // For any id other than 9 this returns the same sort layout with no button handlers set.
        return formDialog;
    }
}
