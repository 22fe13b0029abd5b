/*
 * Lists the current user's support bills on top of BillListBaseActivity. onCreate installs
 * SupportMyBillAdapter and hides the search-value field and the sort button. search() opens a
 * query dialog for serial number, process flag and bill type. Its query button replaces
 * asyTaskParams with one filter map and calls getBillData(). getGetDataAsyTask() supplies the
 * loading task, whose onComplete puts the total count into the title.
 */
package com.dradatro.support.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.support.service.SupportMyBilllListAsyTask;
import com.dradatro.support.vo.CommonSupportBillVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支撑工单列表主界面
 */
public class SupportMyBillList extends
        BillListBaseActivity<CommonSupportBillVO, Map<String, String>, Void> {

    private final int REVERT_SUCCESS = 202;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created after super.onCreate, where the base class has set up searchValue
        // and sortButton, which are then hidden.
        dataAdapter = new SupportMyBillAdapter(this);
        searchValue.setVisibility(View.INVISIBLE);
        sortButton.setVisibility(View.GONE);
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
        CustomDialog formDialog = new CustomDialog(
                this,
                R.layout.support_my_billlist_query,
                0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);// 表单模式

        final EditText mainSn = (EditText) dialogView
                .findViewById(R.id.bill_support_mainsn$value_query);

        final Spinner processFlag = (Spinner) dialogView
                .findViewById(R.id.bill_support_processFlag$value_query);

        final Spinner billType = (Spinner) dialogView
                .findViewById(R.id.bill_support_billtype$value_query);

        // The process-flag keys ACCEPT, REVERT and ARCHIVE are sent as the ProcessFlag filter. The
        // placeholder sends an empty string.
        List<KeyValue<String, String>> processFlagList = new ArrayList<KeyValue<String, String>>();
        processFlagList.add(new KeyValue<String, String>("", "请选择"));
        processFlagList.add(new KeyValue<String, String>("ACCEPT", "待接"));
        processFlagList.add(new KeyValue<String, String>("REVERT", "待回"));
        processFlagList.add(new KeyValue<String, String>("ARCHIVE", "归档"));

        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
        typeList.add(new KeyValue<String, String>("", "请选择"));
        typeList.add(new KeyValue<String, String>("1", "问题工单"));
        typeList.add(new KeyValue<String, String>("2", "建议工单"));
        typeList.add(new KeyValue<String, String>("3", "异常工单"));
        typeList.add(new KeyValue<String, String>("4", "建设需求工单"));

        new SpinnerCreater<String>(this, processFlag, processFlagList);
        new SpinnerCreater<String>(this, billType, typeList);

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View view) {

                String processFlagStr = ((KeyValue<String, String>) processFlag
                        .getSelectedItem()).getKey();
                String billTypeStr = ((KeyValue<String, String>) billType
                        .getSelectedItem()).getKey();

                // A new one-element array replaces any earlier parameters, so each query carries
                // only the values now shown in the dialog. For example, type "建议工单", flag "待回" and
                // a blank serial give {BillType: "2", MainSn: "", ProcessFlag: "REVERT"}.
                asyTaskParams = new HashMap[1];

                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("BillType", billTypeStr);
                asyTaskParams[0].put("MainSn", mainSn.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processFlagStr);
                // The parameters are set before getBillData() is called, so the load it starts can
                // use the new filter.
                getBillData();
            }
        });
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<CommonSupportBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        // This returns the list task, with onComplete overridden so that the title tracks the
        // result count.
        return new SupportMyBilllListAsyTask(this) {

            @Override
            public void onComplete(Page<CommonSupportBillVO> result) {
                // A null result or a total of zero shows the plain title. A total of 12 shows the
                // title followed by "(12)".
                if (result != null && result.getTotalCount() > 0) {
                    setModuleTitle(getString(R.string.bill_com_support)
                            + "(" + result.getTotalCount() + ")", false);
                } else {
                    setModuleTitle(getString(R.string.bill_com_support), false);
                }
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }
}
