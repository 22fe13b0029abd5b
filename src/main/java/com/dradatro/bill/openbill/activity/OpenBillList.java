/*
 * Shows a list of open work orders on top of the shared bill-list base activity, supplying the
 * adapter, a query dialog, a sort dialog and the background task that loads a page. Both dialogs
 * fill the inherited asyTaskParams with a one-entry array of string maps and then call
 * getBillData, which runs the task from getGetDataAsyTask. That task's onComplete writes the total
 * count into the title. Each dialog replaces asyTaskParams wholesale, so a query drops an earlier
 * sort key and a sort drops earlier filters.
 */
package com.dradatro.bill.openbill.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.openbill.service.OpenBillListAsyTask;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通工单管理列表
 */
public class OpenBillList extends BillListBaseActivity<OpenBillVO, Map<String, String>, Void> {

    /**
     * Result codes a launched screen may hand back; onActivityResult compares resultCode against
     * all three.
     */
    private final int REVERT_SUCCESS =202;//回复成功
    private final int REQUEST_SUCCESS=203;//挂单请求更新成功
    private final int BACKBILL_SUCCESS=212;//挂单返回
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataAdapter = new OpenBillListAdapter(this);
        this.searchValue.setVisibility(View.INVISIBLE);//将搜索条隐藏
    }
    protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	//返回202为回复成功;203请求更新成功;212挂单返回，则刷新该页面的数据
         if(resultCode==REVERT_SUCCESS||REQUEST_SUCCESS==resultCode||BACKBILL_SUCCESS==resultCode){
            // Only redraws from the adapter's current data; no new fetch is started here.
            this.dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected  void sort(){
        // Id 9 is the only id onCreateDialog builds; the Activity creates that dialog once and
        // reuses it on later calls.
        showDialog(9);
    }

    @Override
    protected void search() {
        //查询参数
        final CustomDialog formDialog = new CustomDialog(this, R.layout.bill_open_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText clogCode=(EditText)dialogView.findViewById(R.id.bill_clogCode$value);
        final EditText dispatchsn=(EditText)dialogView.findViewById(R.id.bill_dispatchsn$value);

        final Spinner processFlag =(Spinner)dialogView.findViewById(R.id.bill_processFlag$value);
        new SpinnerCreater<String>(this, processFlag,getResources().getStringArray(R.array.bill_processFlag));

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            public void onClick(View v) {
                // The chosen label is matched against three fixed labels; for example "挂起" sends
                // HANGUP, and any other label sends an empty ProcessFlag.
                String selectString=processFlag.getSelectedItem().toString();
                String processString="";
                if("待回".equals(selectString)){
                    processString="REVERT";
                }else if("挂起".equals(selectString)){
                    processString="HANGUP";
                }else if("待接".equals(selectString)){
                    processString="ACCEPT";
                }
                // A fresh array is built on every click, so an OrderKey set by the sort dialog is
                // not carried into this query.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                // The two text fields are sent exactly as typed, and as empty strings when left
                // blank.
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("Dispatchsn", dispatchsn.getText().toString());
                getBillData();
            }
        });
        formDialog.setNegativeButton(getString(R.string.cancel),new View.OnClickListener(){
            public void onClick(View v) {
            }
        });
        formDialog.show();

    }

    @Override
    protected BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> getGetDataAsyTask() {

        return new OpenBillListAsyTask(this) {

            @Override
            public void onComplete(Page<OpenBillVO> result) {
                // The count is shown only when it is positive; for example, a total of 5 gives the
                // install text followed by "(5)", while a null page or a zero total gives the bare
                // text.
                if (result != null && result.getTotalCount() > 0) {
                    setModuleTitle(getString(R.string.install_text) + "(" + result.getTotalCount() + ")" , false);
                } else {
                    setModuleTitle(getString(R.string.install_text) , false);
                }
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = null;
        Dialog dialog = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        // Any id other than 9 leaves dialog null, and null is returned.
        switch (id) {
            case 9:
                // Item 0 starts checked, and which is the tapped position in bill_sort_items.
                builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String open_bill_sort_items = getResources().getStringArray(R.array.bill_sort_items)[which];
                        asyTaskParams = new HashMap[1];
                        asyTaskParams[0] = new HashMap<String, String>();
                        
                        // Each position maps to one OrderKey; a position above 4 leaves the map
                        // empty, so no OrderKey is sent.
                        if(which==0){
                        	asyTaskParams[0].put("OrderKey","firstrecepttime");
                        }else if(1==which){
                        	asyTaskParams[0].put("OrderKey","reqRevertTime");
                        }else if(2==which){
                        	asyTaskParams[0].put("OrderKey","processFlag");
                        }else if(3==which){
                        	asyTaskParams[0].put("OrderKey","BookingBegTime");
                        }else if(4==which){
                        	asyTaskParams[0].put("OrderKey","ReqBefAlarmTime");
                        }
                        // The fetch starts before the toast and the dismiss, using the map built
                        // just above.
                        getBillData();
                        Toast.makeText(OpenBillList.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                        // Closes the dialog after one pick instead of waiting for a confirm
                        // button.
                        dialog.dismiss();

                    }
                });

                dialog = builder.create();
                break;
        }

        return dialog;
    }
}
