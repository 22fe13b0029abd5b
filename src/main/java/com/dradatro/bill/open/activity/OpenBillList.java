/*
 * Work-order list screen for install and move bills, built on BillListBaseActivity. search() opens
 * a query form whose spinner labels are mapped to codes. sort() opens dialog 9, where the chosen
 * index sets ORDERBY. Either path replaces asyTaskParams with a new one-map array and calls
 * getBillData(), so a sort drops the form's filters and a query drops the sort. The task from
 * getGetDataAsyTask puts the total count in the title. onActivityResult takes the signature
 * screen's result and starts an upload of the image and bill data.
 */
package com.dradatro.bill.open.activity;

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
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.service.OpenBillListAsyTask;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.UploadFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：装移机工单列表界面. <br>
 */
public class OpenBillList extends
        BillListBaseActivity<OpenBillVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setModuleTitle("装移机工单", false);

        // The adapter shares currTextView from the base class.
        dataAdapter = new OpenBillListAdapter(this, currTextView);
        keyWord.setText("装移机工单");
        // Passes action type "TOUCH" and module code IDM_PDA_ANDROID_BILL_OPEN, with empty first
        // and last arguments.
        new CommonActionRegisterAsyTask().execute("", "TOUCH",
                "IDM_PDA_ANDROID_BILL_OPEN", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with result code 2013 is handled; any other result goes only to
        // the superclass.
        if (111 == requestCode && 2013 == resultCode) {

            String imgPath = data.getStringExtra("signImagePath");
            // The bill travels inside the Bundle extra "b", not as a top-level extra.
            Bundle b = data.getBundleExtra("b");
            OpenBillVO billVO = (OpenBillVO) b.getSerializable("billVO");
            String billType = data.getStringExtra("billType");

            String satisfydegree = data.getStringExtra("satisfydegree");
            String chooseStr = data.getStringExtra("chooseStr");
            // The satisfaction degree and chooseStr are grouped into one map handed to the
            // uploader.
            HashMap<String, String> elseInfo = new HashMap<String, String>();
            elseInfo.put("satisfydegree", satisfydegree);
            elseInfo.put("chooseStr", chooseStr);

            String uri = CommonUtils.GetHttpUri(this, "uploadUriPhotoCloud");
            // mainSn and loginName are added with a leading "&", so the configured
            // "uploadUriPhotoCloud" value must already hold a query string.
            uri += "&mainSn=" + billVO.getMainsn() + "&loginName="
                    + Session.currUserVO.loginName;

            // The uploader receives the main-SN result extra, the upload URI, the image path, an
            // empty string, the bill, its region id and the extra map; execute(billType) then
            // starts it.
            UploadFileUtils upload = new UploadFileUtils(this,
                    data.getStringExtra("billMainSnResult"), uri, imgPath, "",
                    billVO, billVO.getRegionId(), elseInfo);
            upload.execute(billType);// 提交单据数据
        }
    }

    /**
     * Row taps do nothing on this screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    @Override
    protected void sort() {
        // Id 9 matches the only case in onCreateDialog; as a managed dialog it is built once and
        // then reused.
        showDialog(9);
    }

    @Override
    protected void search() {
        // A new form is built on each call, so its fields start empty every time.
        CustomDialog formDialog = new CustomDialog(OpenBillList.this,
                R.layout.bill_open_query);
        formDialog.setTitle(getString(R.string.query));

        dialogView = formDialog.getView();

        final Spinner processFlagSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_processFlag$value);
        final EditText clogCode = (EditText) dialogView
                .findViewById(R.id.bill_open_clogCode$value);
        final EditText bandAccounts = (EditText) dialogView
                .findViewById(R.id.bill_open_bandAccounts$value);
        final EditText CRMOrderId = (EditText) dialogView
                .findViewById(R.id.bill_open_CRMOrderId$value);
        final EditText userName = (EditText) dialogView
                .findViewById(R.id.bill_userName$value);
        final Spinner workActionSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_workAction$value);
        final Spinner bookTimeSegSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_bookingTimeSeg$value);
        final Spinner bandEnjoyFlagSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_bandEnjoyFlag$value);
        final Spinner custTypeFlagSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_custTypeFlag$value);
        // The listener below compares the selected label text with fixed strings, so these array
        // entries must match those strings exactly.
        new SpinnerCreater<String>(this, bookTimeSegSpinner,
                getResources().getStringArray(R.array.bill_bookingTime));
        new SpinnerCreater<String>(this, processFlagSpinner, getResources()
                .getStringArray(R.array.bill_processFlag));
        new SpinnerCreater<String>(this, workActionSpinner, getResources()
                .getStringArray(R.array.bill_workAction));
        new SpinnerCreater<String>(this, bandEnjoyFlagSpinner, getResources()
                .getStringArray(R.array.bill_bandEnjoyFlag));
        new SpinnerCreater<String>(this, custTypeFlagSpinner, getResources()
                .getStringArray(R.array.bill_custTypeFlag));
        
        final Spinner productCodeSpinner = (Spinner) dialogView
                .findViewById(R.id.bill_open_productCode$value);
        // The first entry has an empty key, so "请选择" sends an empty SPECIALTYCODE; each other
        // entry sends its key as the product code.
        List<KeyValue<String, String>> productCodeList = new ArrayList<KeyValue<String, String>>();
        productCodeList.add(new KeyValue<String, String>("", "请选择"));
        productCodeList.add(new KeyValue<String, String>("82D76523229DDD51B031B8EFDACC06BC", "有线宽带"));
        productCodeList.add(new KeyValue<String, String>("A9E25B0027E588602EDF2E3953FAA017", "ITV"));
        productCodeList.add(new KeyValue<String, String>("809D2C41C17651EAE41678535AA47429", "IPTV"));
        productCodeList.add(new KeyValue<String, String>("95658AF1AC09A2F81CE5B89E4CD4D027", "电话"));
        productCodeList.add(new KeyValue<String, String>("FA696CF4D4D281FA59C730E78EDCA708", "光纤"));
        productCodeList.add(new KeyValue<String, String>("82D76523229DDD51B031B8EFDACC06BD", "手机看店"));
        productCodeList.add(new KeyValue<String, String>("E9DBC3D840CB2155611CBF1FDB2461B9", "无线宽带专业"));
        new SpinnerCreater<KeyValue<String, String>>(
                this, productCodeSpinner, productCodeList);
        
        formDialog.setPositiveButton(getString(R.string.query),
                new View.OnClickListener() {
            
                    @Override
                    public void onClick(View v) {

                        // Each spinner label is turned into a code; a label that matches no branch
                        // sends "". For example "挂起" gives "HANGUP".
                        String selectString = processFlagSpinner
                                .getSelectedItem().toString();
                        String processString = "";
                        if ("待回".equals(selectString)) {
                            processString = "REVERT";
                        } else if ("挂起".equals(selectString)) {
                            processString = "HANGUP";
                        } else if ("待接".equals(selectString)) {
                            processString = "ACCEPT";
                        } else if ("未交费（待人工验证）".equals(selectString)) {
                            processString = "PAYVERIFY";
                        }

                        String selectWorkAction = workActionSpinner
                                .getSelectedItem().toString();
                        String workActionString = "";
                        // "改" → G, "续包" → T, "装" → A, "拆" → R; any other label sends an empty
                        // WORKACTION.
                        if ("改".equals(selectWorkAction)) {
                            workActionString = "G";
                        } else if ("续包".equals(selectWorkAction)) {
                            workActionString = "T";
                        } else if ("装".equals(selectWorkAction)) {
                            workActionString = "A";
                        } else if ("拆".equals(selectWorkAction)) {
                            workActionString = "R";
                        }

                        String bookTimeSeg = bookTimeSegSpinner
                                .getSelectedItem().toString();
                        String bookTimeSegCode = "";
                        // "次日" → A, "后5天" → B, "全部" → C; unlike the other spinners, "全部" here
                        // sends a real code.
                        if ("次日".equals(bookTimeSeg)) {
                            bookTimeSegCode = "A";
                        } else if ("后5天".equals(bookTimeSeg)) {
                            bookTimeSegCode = "B";
                        } else if ("全部".equals(bookTimeSeg)) {
                            bookTimeSegCode = "C";
                        }

                        String SelectBandEnjoyFlag = bandEnjoyFlagSpinner
                                .getSelectedItem().toString();
                        String bandEnjoyFlag = "";
                        // "全部" is set to "" explicitly, the same value an unmatched label gets.
                        if ("全部".equals(SelectBandEnjoyFlag)) {
                            bandEnjoyFlag = "";
                        } else if ("宽带尊享".equals(SelectBandEnjoyFlag)) {
                            bandEnjoyFlag = "BANDUSER";
                        } else if ("普通用户".equals(SelectBandEnjoyFlag)) {
                            bandEnjoyFlag = "NORMALUSER";
                        }

                        String selectedCustTypeFlag = custTypeFlagSpinner
                                .getSelectedItem().toString();
                        String custTypeFlag = "";
                        // "普通客户" → PT and "政企客户" → ZQ; any other label sends "".
                        if ("普通客户".equals(selectedCustTypeFlag)) {
                            custTypeFlag = "PT";
                        } else if ("政企客户".equals(selectedCustTypeFlag)) {
                            custTypeFlag = "ZQ";
                        }
                        
                        // The selected item is a KeyValue because the spinner was built from
                        // productCodeList; only its key is sent.
                        String productCode = ((KeyValue<String , String>)productCodeSpinner.getSelectedItem()).getKey();
                        // A new one-element array replaces any earlier parameters, so an ORDERBY
                        // set by sorting is not kept.
                        asyTaskParams = new HashMap[1];
                        asyTaskParams[0] = new HashMap<String, String>();
                        // Text fields are trimmed, so input made only of spaces is sent as an
                        // empty value.
                        asyTaskParams[0].put("CLOGCODE", clogCode.getText()
                                .toString().trim());
                        asyTaskParams[0].put("PROCESSFLAG", processString);
                        asyTaskParams[0].put("ORDERID", CRMOrderId.getText()
                                .toString().trim());
                        asyTaskParams[0].put("WORKACTION", workActionString);
                        asyTaskParams[0].put("BANDACCOUNTS", bandAccounts
                                .getText().toString().trim());
                        asyTaskParams[0].put("QRYTIMESEG", bookTimeSegCode);
                        asyTaskParams[0].put("bandEnjoyFlag", bandEnjoyFlag);
                        asyTaskParams[0].put("custTypeFlag", custTypeFlag);
                        asyTaskParams[0].put("CUSTOMNAME", userName.getText()
                                .toString().trim());
                        asyTaskParams[0].put("SPECIALTYCODE", productCode);
                        // Reloads the list through the base class with the map just built.
                        getBillData();
                    }
                });
        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        // Anonymous subclass whose only override is onComplete, which sets the title from the
        // page's total.
        return new OpenBillListAsyTask(this) {
            @Override
            public void onComplete(Page<OpenBillVO> result) {
                // The count is shown only when the result has rows. An empty or null result
                // shows the plain title.
                if (result != null && result.getTotalCount() > 0) {
                    // For example, a total count of 12 shows "装移机工单(12)".
                    keyWord.setText("装移机工单" + "(" + result.getTotalCount()
                            + ")");
                } else {
                    keyWord.setText("装移机工单");
                }
            }
        };
    }

    /**
     * Only id 9 builds a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        AlertDialog confirmDialog = null;
        AlertDialog.Builder sortDialog = new AlertDialog.Builder(this);

        sortDialog.setTitle("选择排序方式");
        // 设置dialog的参数
        switch (id) {
        case 9:
            // Item 0 is preselected each time the list is shown.
            sortDialog.setSingleChoiceItems(R.array.bill_sort_items_usr_open,
                    0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // The label of the chosen row is looked up again so it can be shown in
                            // the toast.
                            String open_bill_sort_items = getResources()
                                    .getStringArray(
                                            R.array.bill_sort_items_usr_open)[which];
                            asyTaskParams = new HashMap[1];
                            asyTaskParams[0] = new HashMap<String, String>();
                            // Index 0 orders by firstReceptTime, 1 by reqRevertTime and 2 by
                            // customLevel; any other index sends no ORDERBY but still reloads the
                            // list.
                            if (which == 0) {
                                asyTaskParams[0].put("ORDERBY",
                                        "firstReceptTime");
                            } else if (1 == which) {
                                asyTaskParams[0].put("ORDERBY",
                                        "reqRevertTime");
                            } else if (2 == which) {
                                asyTaskParams[0]
                                        .put("ORDERBY", "customLevel");
                            }
                            // The reload uses a map holding only ORDERBY, so filters from an
                            // earlier query are dropped.
                            getBillData();
                            Toast.makeText(OpenBillList.this,
                                    open_bill_sort_items, Toast.LENGTH_SHORT)
                                    .show();
                            // Closes the dialog on the first choice, so no confirm button is
                            // needed.
                            d.dismiss();
                        }
                    });
            confirmDialog = sortDialog.create();
            // The window background is set after create(), since getWindow() is called on the
            // built dialog.
            confirmDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.sys_background);
            dialog = confirmDialog;
            break;
        default:
            break;
        }
        // Stays null for any id other than 9.
        return dialog;
    }
}
