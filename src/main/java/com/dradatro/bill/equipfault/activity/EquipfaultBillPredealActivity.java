/*
 * Shows the pre-processing details of a device-fault bill: a status line and a table of ONU rows
 * fetched from a web service. onCreate reads the "mainSn" extra, binds the views and starts
 * EquipfaultPredealAsyncTask. That task shows a loading dialog, calls
 * "bill_equipfault_predeal_onuInfo" with MainSn on a background thread, and then on the UI thread
 * either warns or stores SNNO and PreDealinfo in fields before calling createTable. createTable
 * reads those two fields, so they must be assigned before it runs; it builds one header row and
 * then one row per OunInfoVO.
 */
package com.dradatro.bill.equipfault.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.equipfault.service.EquipfaultBillPredealParser;
import com.dradatro.bill.equipfault.vo.OunInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

public class EquipfaultBillPredealActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serial number from the service response; createTable compares each row's SN against it to
     * pick the row's text colour.
     */
    private String SNNO = null;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is replaced each time the task
     * runs.
     */
    private LoadingDialog proDialog = null;
    private TableLayout predealLayout;
    /**
     * Filled from the response's "PreDealinfo" entry; createTable prints it in the status line
     * above the table.
     */
    private String preDealinfo;
    private TextView preDealinfoTv;
    /**
     * Taken from the launching intent and sent as MainSn. It is null when the intent has no
     * "mainSn" extra.
     */
    private String mainSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_equipfault_predeal);
        this.predealLayout = (TableLayout) findViewById(R.id.equipfaultBill$predeal_tl);
        this.preDealinfoTv = (TextView) findViewById(R.id.equipfaultBill$predeal_preDealinfo);

        // mainSn must be read before the task starts, because doInBackground reads the field.
        Intent intent = getIntent();
        mainSn = intent.getStringExtra("mainSn");

        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);
        // The empty parameter array is never read; the task uses only the activity's fields.
        new EquipfaultPredealAsyncTask().execute(new String[0]);
        setModuleTitle(R.string.bill_vpnpredeal, false);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Inner class, so each callback can reach the activity's views and fields. onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground runs the blocking web call off it.
     */
    private class EquipfaultPredealAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        private EquipfaultPredealAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EquipfaultBillPredealActivity.this.proDialog = new LoadingDialog(EquipfaultBillPredealActivity.this);
            EquipfaultBillPredealActivity.this.proDialog.setCancelable(true);
            EquipfaultBillPredealActivity.this.proDialog.show();
            EquipfaultBillPredealActivity.this.proDialog.setLoadingName("系统处理中...");
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // The request carries a single entry, MainSn. The user id comes from the shared
            // Session.
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", EquipfaultBillPredealActivity.this.mainSn);
            // The parser turns the reply into the hash map whose keys are read below: status,
            // message, SNNO, ounList and PreDealinfo.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new EquipfaultBillPredealParser()).invoke("bill_equipfault_predeal_onuInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // The dialog is dismissed before branching, so it closes on both the failure path and
            // the success path.
            EquipfaultBillPredealActivity.this.proDialog.dismiss();
            // Only the exact string "0" counts as success. A missing status gives "0".equals(null)
            // == false and takes the warning path.
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty server message is replaced by a fixed fallback text.
                if (TextUtils.isEmpty(message)) {
                    message = "未查询到预处理信息!";
                }
                DialogUtil.displayWarning(EquipfaultBillPredealActivity.this, "系统提示",
                        message, false, null);
                return;
            }
            // Both fields are assigned before the list check, so they hold the response values
            // even when no table is built.
            EquipfaultBillPredealActivity.this.SNNO = (String) resultResponse.getHashMap()
                    .get("SNNO");
            // Raw cast; the element type is assumed to be OunInfoVO and is not checked here.
            List<OunInfoVO> onuList = (List) resultResponse.getHashMap()
                    .get("ounList");
            EquipfaultBillPredealActivity.this.preDealinfo = (String) resultResponse.getHashMap()
                    .get("PreDealinfo");

            // A null list and a zero-length list are treated alike: a warning is shown and the
            // layout is left untouched.
            if (onuList == null || onuList.size() <= 0) {
                DialogUtil.displayWarning(EquipfaultBillPredealActivity.this, "系统提示",
                        "查询预处理信息为空！", false, null);
            } else {
                EquipfaultBillPredealActivity.this.createTable(onuList,
                        EquipfaultBillPredealActivity.this.predealLayout);
            }
        }
    }

    /**
     * Appends to predealLayout without removing its existing children, so a second call adds
     * another header and another set of rows.
     */
    public void createTable(List<OunInfoVO> onuList, TableLayout predealLayout) {
        int rowColor;
        int color = getResources().getColor(R.color.white);
        // String concatenation turns a null preDealinfo into the literal text "null".
        this.preDealinfoTv.setText("ONU状态：" + this.preDealinfo);
        this.preDealinfoTv.setTextSize(16.0f);
        this.preDealinfoTv.setTextColor(getResources().getColor(R.color.view_title));

        // The header cells are added in the same order as the data cells below (NO, AdminiState,
        // OperState, AUTH, SN, OffTime), so the columns line up.
        TableRow tb_title = new TableRow(this);
        TextView tv_no_title = new TextView(this);
        tv_no_title.setText("NO");
        tv_no_title.setTextSize(9.0f);
        // Every header and data cell uses the same gravity and LayoutParams.
        tv_no_title.setGravity(Gravity.CENTER);
        tv_no_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_no_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_no_title);
        TextView tv_adminiState_title = new TextView(this);
        tv_adminiState_title.setText(" AdminiState");
        tv_adminiState_title.setTextSize(9.0f);
        tv_adminiState_title.setGravity(Gravity.CENTER);
        tv_adminiState_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_adminiState_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_adminiState_title);
        TextView tv_operState_title = new TextView(this);
        tv_operState_title.setText(" OperState");
        tv_operState_title.setTextSize(9.0f);
        tv_operState_title.setGravity(Gravity.CENTER);
        tv_operState_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_operState_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_operState_title);
        TextView tv_auth_title = new TextView(this);
        tv_auth_title.setText(" AUTH");
        tv_auth_title.setTextSize(9.0f);
        tv_auth_title.setGravity(Gravity.CENTER);
        tv_auth_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_auth_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_auth_title);
        TextView tv_sn_title = new TextView(this);
        tv_sn_title.setText("SN");
        tv_sn_title.setTextSize(9.0f);
        tv_sn_title.setGravity(Gravity.CENTER);
        tv_sn_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_sn_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_sn_title);
        TextView tv_offTime_title = new TextView(this);
        tv_offTime_title.setText("OffTime");
        tv_offTime_title.setTextSize(9.0f);
        tv_offTime_title.setGravity(Gravity.CENTER);
        tv_offTime_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        tv_offTime_title.setTextColor(getResources().getColor(R.color.view_title));
        tb_title.addView(tv_offTime_title);
        // Each row spans the table's width and is only as tall as its content.
        predealLayout.addView(tb_title, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Row i of the table comes from onuList.get(i), with the header kept above row 0.
        for (int i = 0; i < onuList.size(); i++) {
            // Highlight the row whose SN matches the returned SNNO
            if (TextUtils.isEmpty(this.SNNO) || !this.SNNO.equals(onuList.get(i).getSn())) {
                rowColor = getResources().getColor(R.color.white);
            } else {
                rowColor = getResources().getColor(R.color.red);
            }
            TableRow tb = new TableRow(this);
            TextView tv_no = new TextView(this);
            tv_no.setText(onuList.get(i).getNo());
            tv_no.setTextSize(9.0f);
            tv_no.setGravity(Gravity.CENTER);
            tv_no.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv_no.setTextColor(rowColor);
            tb.addView(tv_no);
            TextView tv_adminiState = new TextView(this);
            // The leading spaces pad the cell text to line up with the padded header labels.
            tv_adminiState.setText("   " + onuList.get(i).getAdminiState());
            tv_adminiState.setTextSize(9.0f);
            tv_adminiState.setGravity(Gravity.CENTER);
            tv_adminiState.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv_adminiState.setTextColor(rowColor);
            tb.addView(tv_adminiState);
            TextView tv_operState = new TextView(this);
            tv_operState.setText(" " + onuList.get(i).getOperState());
            tv_operState.setTextSize(9.0f);
            tv_operState.setGravity(Gravity.CENTER);
            tv_operState.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv_operState.setTextColor(rowColor);
            tb.addView(tv_operState);
            TextView tv_auth = new TextView(this);
            tv_auth.setText(" " + onuList.get(i).getAuth());
            tv_auth.setTextSize(9.0f);
            tv_auth.setGravity(Gravity.CENTER);
            tv_auth.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv_auth.setTextColor(rowColor);
            tb.addView(tv_auth);
            TextView tv_sn = new TextView(this);
            tv_sn.setText(onuList.get(i).getSn());
            tv_sn.setTextSize(9.0f);
            // The SN column is capped at 150 pixels and given a 5-pixel left inset, so long
            // serials wrap inside the column instead of widening the table.
            tv_sn.setMaxWidth(150);
            tv_sn.setGravity(Gravity.CENTER);
            tv_sn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv_sn.setPadding(5, 0, 0, 0);
            tv_sn.setTextColor(rowColor);
            tb.addView(tv_sn);
            TextView tv_offTime = new TextView(this);
            // The OffTime column is filled from getRemark().
            tv_offTime.setText(" " + onuList.get(i).getRemark());
            tv_offTime.setTextSize(9.0f);
            tv_offTime.setTextColor(rowColor);
            // Capped at 140 pixels so long remarks wrap within the last column.
            tv_offTime.setMaxWidth(140);
            tv_offTime.setGravity(Gravity.CENTER);
            tv_offTime.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tb.addView(tv_offTime);
            predealLayout.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
