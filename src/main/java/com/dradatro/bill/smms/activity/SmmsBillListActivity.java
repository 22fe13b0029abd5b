/*
 * Shows the inspection work order list on top of BillListBaseActivity, which owns the list, the
 * query parameters in asyTaskParams and getBillData. Set-up adds a label, hides the sort button
 * and reports a TOUCH action for the module. search and the sort dialog each replace asyTaskParams
 * with one new map and reload. The loading task from getGetDataAsyTask puts the total count into
 * the label.
 */
package com.dradatro.bill.smms.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.smms.service.SmmsBillListAsyTask;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡检工单列表界面
 */

public class SmmsBillListActivity extends BillListBaseActivity<SmmsBillInfoVO, Map<String,String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setModuleTitle("巡检工单", false);

        // The adapter is created after super.onCreate, because it needs currTextView from the base
        // class.
        this.dataAdapter = new SmmsBillListAdapter(this, currTextView);
        keyWord.setText("巡检工单");
        //隐藏排序按钮
        sortButton.setVisibility(View.GONE);
        //向后台登记模块点击信息
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_MYBILL_SMMS",
                                               "");

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void sort() {
        // Shows managed dialog 9, which onCreateDialog builds on first use and the Activity reuses
        // afterwards.
        this.showDialog(9);

    }

    @Override
    protected void search() {
        CustomDialog formDialog = new CustomDialog(this,R.layout.bill_smms_query);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        final EditText mainSnET=(EditText) dialogView.findViewById(R.id.bill_smms_mainSn$value);
        final EditText objectNameET=(EditText)dialogView.findViewById(R.id.bill_smms_objectName$value);
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mainSnText =mainSnET.getText().toString();
                String objectNameText=objectNameET.getText().toString();
                // A fresh one-map array replaces any earlier parameters, so a search drops a
                // previously chosen sort key. Empty fields are sent as empty strings.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String,String>();
                //查询的参数
                asyTaskParams[0].put("MAINSN", mainSnText);
                asyTaskParams[0].put("OBJECTNAME", objectNameText);
                getBillData();
            }
        });
        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<SmmsBillInfoVO, Map<String,String>, Void> getGetDataAsyTask() {
        
        return new SmmsBillListAsyTask(this) {
            @Override
            public void onComplete(Page<SmmsBillInfoVO> result) {
                // 更新关键字显示
                if (result != null && result.getTotalCount() > 0) {
                    // The count is shown only when the total is above 0. Otherwise the keyword
                    // shows the plain title.
                    keyWord.setText("巡检工单" + "(" + result.getTotalCount() + ")");
                } else {
                    keyWord.setText("巡检工单");
                }
            }
        };

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        switch (id) {
        case 9: // 排序
            // The list starts with entry 0 checked. The same string array supplies the toast text,
            // so the positions here must match its entries.
            builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   // As in search, a new map replaces the earlier parameters, so sorting drops any
                   // search filters. A position above 2 would reload with an empty map.
                   asyTaskParams = new HashMap[1];
                   asyTaskParams[0] = new HashMap<String,String>();
                    if (which == 0) {
                        asyTaskParams[0].put("OrderKey", "firstrecepttime");
                    }
                    else if (1 == which) {
                        asyTaskParams[0].put("OrderKey", "reqRevertTime");
                    }
                    else if (2 == which) {
                        asyTaskParams[0].put("OrderKey", "processFlag");
                    }
                    getBillData();
                   Toast.makeText(SmmsBillListActivity.this, 
                           getResources().getStringArray(R.array.bill_sort_items)[which], Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.sys_background);
            break;
        default:
            break;
        }
        // Any id other than 9 returns null.
        return dialog;
    }

}
