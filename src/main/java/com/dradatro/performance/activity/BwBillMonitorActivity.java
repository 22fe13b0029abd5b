/*
 * Lets the user pick a local network and a bill query type, fetches per-department bill counts
 * from a web service, and shows them as a table whose department names open a drill-down screen.
 * onCreate fills both spinners and wires the return and search buttons to onClick. The search
 * branch checks both choices and starts BwBillMonitorAsyncTask with the tree code and the query
 * type. The task's service call sends the session user id, tree code and mode to
 * "performance_bwbillmonitor" and parses the reply with BwBillMonitorParser. On status "0",
 * showView passes the list and the query type to createTable; otherwise it shows a warning.
 */
package com.dradatro.performance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.performance.service.BwBillMonitorParser;
import com.dradatro.performance.vo.BwBillMonitorInfoVO;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class BwBillMonitorActivity extends BaseActivity implements OnClickListener {

    /**
     * Holds KeyValue items built in onCreate; the selected key is sent to the service as
     * "billMode" and is also forwarded to the drill-down screen.
     */
    private Spinner spBdQueryTypeSpinner;
    /**
     * Shows plain network names from the bill_nativeName array; onClick converts the selected name
     * to a tree code before querying.
     */
    private Spinner   nativeSpinner;
    /**
     * Builds the screen before any query runs, so the table stays empty until the first successful
     * search.
     */
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.qryperformance_bwbillmonitor);

        this.setModuleTitle(R.string.qryperformance_bwbill_monitor_title, false);

        nativeSpinner = (Spinner) this.findViewById(R.id.bwbill_monitorNativeName_spinner);
        new SpinnerCreater<String>(BwBillMonitorActivity.this, nativeSpinner, this.getResources()
                .getStringArray(R.array.bill_nativeName));
        nativeSpinner.setSelection(0, true);                 // 本地网默认

        // The placeholder entry has an empty key, so leaving the spinner on its default makes the
        // empty-value check in onClick reject the search.
        List<KeyValue<String, String>> bdQueryTypeList = new ArrayList<KeyValue<String, String>>();
        bdQueryTypeList.add(new KeyValue<String,String>("", "请选择"));
        bdQueryTypeList.add(new KeyValue<String,String>("1", "集团"));
        bdQueryTypeList.add(new KeyValue<String,String>("2", "省级"));
        bdQueryTypeList.add(new KeyValue<String,String>("3", "市本级"));
        spBdQueryTypeSpinner = (Spinner) this.findViewById(R.id.bwbill_monitorTypeName_spinner);
        // Position 0 is selected, so the type spinner starts on the placeholder and the user must
        // choose a real type.
        new SpinnerCreater<>(BwBillMonitorActivity.this, spBdQueryTypeSpinner, bdQueryTypeList);
        spBdQueryTypeSpinner.setSelection(0,true);
        
        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);
        Button search = (Button) findViewById(R.id.sys_search);
        // The search button is made visible explicitly, since the search branch of onClick is the
        // only path to a query.
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
    }

    /**
     * Handles only the return and search buttons; any other id falls through to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.sys_search:
            // Assumes the network spinner has a selected item; an empty result from the conversion
            // is caught by the check just below.
            String treeCode =  CommonUtils.convertNativeNetNameToTreeCode(nativeSpinner.getSelectedItem().toString());
            // The cast holds only because onCreate filled this spinner with KeyValue entries; the
            // key, not the label, is what the service receives.
            String queryType = ((KeyValue<String, String>) spBdQueryTypeSpinner.getSelectedItem()).getKey(); 
            // For example, with the type still on "请选择" the key is "", so a warning is shown and
            // no request is sent.
            if (TextUtils.isEmpty(treeCode) || TextUtils.isEmpty(queryType)){
                DialogUtil.displayWarning(BwBillMonitorActivity.this, "系统提示", "组织和查询工单类型 不能为空！", false, null);
                return;
            }
            try{
                // Parameter order matters: service reads index 0 as the tree code and index 1 as
                // the query type.
                new BwBillMonitorAsyncTask(BwBillMonitorActivity.this).execute(new String[] {treeCode, queryType});
            } catch (Exception e){
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

    }
    /**
     * Rebuilds the whole table on each call: it clears old rows, adds a nine-column header, then
     * adds one row per list entry. queryType is not shown; it is captured only for the
     * department-click intent.
     */
    public void createTable(TableLayout contain, final List<BwBillMonitorInfoVO>  bwBillMonitorInfoVOList, final String queryType){
        // Walking from the highest index downward means each removal does not shift the positions
        // of children still to be removed.
        for (int i = contain.getChildCount(); i >= 0; i--) {
            contain.removeView(contain.getChildAt(i));
        }

        // All columns stretch to share the width; the per-cell max widths below set how narrow
        // each column may get.
        contain.setStretchAllColumns(true);
        // Each header cell's max width matches the data cell in the same column (46, 42, 38, 28,
        // 30, 32, 38, 28, 34), so header and data line up; change them in pairs.
        TableRow tb_title = new TableRow(this);
        tb_title.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tv_objectname_title = new TextView(this);
        tv_objectname_title.setText("处理部门");
        tv_objectname_title.setBackgroundResource(R.drawable.shapee);
        tv_objectname_title.setTextSize(12);
        tv_objectname_title.setMaxWidth(46);
        // Only the department header cell is centered; the other header cells keep default
        // gravity.
        tv_objectname_title.setGravity(Gravity.CENTER);
        tv_objectname_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_objectname_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_objectname_title);

        TextView tv_totalnum_title = new TextView(this);
        tv_totalnum_title.setText("总单数");
        tv_totalnum_title.setBackgroundResource(R.drawable.shapee);
        tv_totalnum_title.setTextSize(12);
        tv_totalnum_title.setMaxWidth(42);
        tv_totalnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_totalnum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_totalnum_title);

        TextView tv_yjnum_title = new TextView(this);
        tv_yjnum_title.setText("预警");
        tv_yjnum_title.setBackgroundResource(R.drawable.shapee);
        tv_yjnum_title.setTextSize(12);
        tv_yjnum_title.setMaxWidth(38);
        tv_yjnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_yjnum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_yjnum_title);

        TextView tv_csnum_title = new TextView(this);
        tv_csnum_title.setText("超时");
        tv_csnum_title.setBackgroundResource(R.drawable.shapee);
        tv_csnum_title.setTextSize(12);
        tv_csnum_title.setMaxWidth(28);
        tv_csnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_csnum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_csnum_title);

        TextView tv_gqnum_title = new TextView(this);
        tv_gqnum_title.setText("挂起");
        tv_gqnum_title.setBackgroundResource(R.drawable.shapee);
        tv_gqnum_title.setTextSize(12);
        tv_gqnum_title.setMaxWidth(30);
        tv_gqnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_gqnum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_gqnum_title);

        TextView tv_cznum_title = new TextView(this);
        tv_cznum_title.setText("催装");
        tv_cznum_title.setBackgroundResource(R.drawable.shapee);
        tv_cznum_title.setTextSize(12);
        tv_cznum_title.setMaxWidth(32);
        tv_cznum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_cznum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_cznum_title);

        TextView tv_hournum_title = new TextView(this);
        tv_hournum_title.setText("12时");
        tv_hournum_title.setBackgroundResource(R.drawable.shapee);
        tv_hournum_title.setTextSize(12);
        tv_hournum_title.setMaxWidth(38);
        tv_hournum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_hournum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_hournum_title);

        TextView tv_onedaynum_title = new TextView(this);
        tv_onedaynum_title.setText("1天");
        tv_onedaynum_title.setBackgroundResource(R.drawable.shapee);
        tv_onedaynum_title.setTextSize(12);
        tv_onedaynum_title.setMaxWidth(28);
        tv_onedaynum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_onedaynum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_onedaynum_title);

        TextView tv_twodaynum_title = new TextView(this);
        tv_twodaynum_title.setText("2天");
        tv_twodaynum_title.setBackgroundResource(R.drawable.shapee);
        tv_twodaynum_title.setTextSize(12);
        tv_twodaynum_title.setMaxWidth(34);
        tv_twodaynum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_twodaynum_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
        tb_title.addView(tv_twodaynum_title);

        // The header is added before the list check, so a null or empty result still shows the
        // header row with no data rows.
        contain.addView(tb_title, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        if (bwBillMonitorInfoVOList != null && bwBillMonitorInfoVOList.size() > 0) {
            for (int i = 0; i < bwBillMonitorInfoVOList.size(); i++) {
                // Copied into final locals so each row's click listener keeps its own department's
                // values after the loop moves on.
                final String treeCode = bwBillMonitorInfoVOList.get(i).getTreeCode();
                final String objectName = bwBillMonitorInfoVOList.get(i).getObjectName();
                TableRow tb = new TableRow(this);
                tb.setBackgroundColor(getResources().getColor(R.color.white));
                TextView tv_objectname = new TextView(this);
                tv_objectname.setText(bwBillMonitorInfoVOList.get(i).getObjectName());
                tv_objectname.setBackgroundResource(R.drawable.shapee);
                tv_objectname.setTextSize(12);
                tv_objectname.setMaxWidth(46);
                // Only the department-name cell is clickable; the count cells have no listener.
                tv_objectname.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A row whose tree code is empty ignores clicks, so departments without a
                        // code cannot be drilled into.
                        if (!TextUtils.isEmpty(treeCode)){
                            // 启动下一页面模块
                            Intent intent = new Intent(BwBillMonitorActivity.this, BwBillMonitorFirstActivity.class);
                            // The extras use plain string keys, so renaming one must be matched
                            // wherever BwBillMonitorFirstActivity reads it.
                            intent.putExtra("bureauname", objectName);
                            intent.putExtra("treeCode", treeCode);
                            intent.putExtra("queryType", queryType);
                            BwBillMonitorActivity.this.startActivity(intent);
                        }
                    }
                });
                // Blue text marks this cell as the tappable one, unlike the count cells, which use
                // the view_title color.
                tv_objectname.setTextColor(getResources().getColor(R.color.blue));
                tv_objectname.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_objectname);

                TextView tv_totalnum = new TextView(this);
                // Column order here must match the header order: total, warning, timeout,
                // suspended, reminder, then the 12-hour, 1-day and 2-day counts.
                tv_totalnum.setText(bwBillMonitorInfoVOList.get(i).getTotalNum());
                tv_totalnum.setBackgroundResource(R.drawable.shapee);
                tv_totalnum.setTextSize(12);
                tv_totalnum.setMaxWidth(42);
                tv_totalnum.setTextColor(getResources().getColor(R.color.view_title));
                tv_totalnum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_totalnum);

                TextView tv_yjnum = new TextView(this);
                tv_yjnum.setText(bwBillMonitorInfoVOList.get(i).getYjNum());
                tv_yjnum.setBackgroundResource(R.drawable.shapee);
                tv_yjnum.setTextSize(12);
                tv_yjnum.setMaxWidth(38);
                tv_yjnum.setTextColor(getResources().getColor(R.color.view_title));
                tv_yjnum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_yjnum);

                TextView tv_csnum = new TextView(this);
                tv_csnum.setText(bwBillMonitorInfoVOList.get(i).getCsNum());
                tv_csnum.setBackgroundResource(R.drawable.shapee);
                tv_csnum.setTextSize(12);
                tv_csnum.setMaxWidth(28);
                tv_csnum.setTextColor(getResources().getColor(R.color.view_title));
                tv_csnum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_csnum);

                TextView tv_gqnum = new TextView(this);
                tv_gqnum.setText(bwBillMonitorInfoVOList.get(i).getGqNum());
                tv_gqnum.setBackgroundResource(R.drawable.shapee);
                tv_gqnum.setTextSize(12);
                tv_gqnum.setMaxWidth(30);
                tv_gqnum.setTextColor(getResources().getColor(R.color.view_title));
                tv_gqnum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_gqnum);

                TextView tv_cznum = new TextView(this);
                tv_cznum.setText(bwBillMonitorInfoVOList.get(i).getCzNum());
                tv_cznum.setBackgroundResource(R.drawable.shapee);
                tv_cznum.setTextSize(12);
                tv_cznum.setMaxWidth(32);
                tv_cznum.setTextColor(getResources().getColor(R.color.view_title));
                tv_cznum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_cznum);

                TextView tv_hournum = new TextView(this);
                tv_hournum.setText(bwBillMonitorInfoVOList.get(i).getHourNum());
                tv_hournum.setBackgroundResource(R.drawable.shapee);
                tv_hournum.setTextSize(12);
                tv_hournum.setMaxWidth(38);
                tv_hournum.setTextColor(getResources().getColor(R.color.view_title));
                tv_hournum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_hournum);

                TextView tv_onedaynum = new TextView(this);
                tv_onedaynum.setText(bwBillMonitorInfoVOList.get(i).getOneDayNum());
                tv_onedaynum.setBackgroundResource(R.drawable.shapee);
                tv_onedaynum.setTextSize(12);
                tv_onedaynum.setMaxWidth(28);
                tv_onedaynum.setTextColor(getResources().getColor(R.color.view_title));
                tv_onedaynum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_onedaynum);

                TextView tv_twodaynum = new TextView(this);
                tv_twodaynum.setText(bwBillMonitorInfoVOList.get(i).getTwoDayNum());
                tv_twodaynum.setBackgroundResource(R.drawable.shapee);
                tv_twodaynum.setTextSize(12);
                tv_twodaynum.setMaxWidth(34);
                tv_twodaynum.setTextColor(getResources().getColor(R.color.view_title));
                tv_twodaynum.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                tb.addView(tv_twodaynum);

                // Each data row uses the same layout params as the header row, so rows fill the
                // width and wrap their height.
                contain.addView(tb, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

    }
    /**
     * Runs the query through CommonBaseAsyTask, which calls service with the execute arguments and
     * later hands the result to showView.
     */
    private class BwBillMonitorAsyncTask extends CommonBaseAsyTask {
        /**
         * Carries the query type from service to showView, because showView receives only the
         * response and not the original parameters.
         */
        private String queryType = "";
        /**
         * Stores the activity in the field inherited from CommonBaseAsyTask.
         */
        public BwBillMonitorAsyncTask(Activity activity) {
            this.activity = activity;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            String treeCode = params[0];
            queryType = params[1];
            TemplateData templateData = new TemplateData();
            // Requires a logged-in session; Session.currUserVO must be set, or this line throws
            // before any request is made.
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("treeCode", treeCode);
            // The query type is sent under the name "billMode", so the same value means the bill
            // mode on the server side.
            templateData.putString("billMode", queryType);
            // The parser is given to WsCaller and turns the reply into the response map that
            // showView reads by key.
            BaseWsResponse response = new WsCaller<BwBillMonitorInfoVO>(templateData, Session.currUserVO.userId,
                new BwBillMonitorParser()).invoke("performance_bwbillmonitor");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse){
            String message = (String) resultResponse.getHashMap().get("message");
            // Putting the constant first means a missing status compares as false and takes the
            // warning branch instead of throwing.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The unchecked cast relies on the parser storing a list of BwBillMonitorInfoVO
                // under this exact key; a null list still yields a header-only table.
                List<BwBillMonitorInfoVO> bwBillMonitorInfoVOList = (List<BwBillMonitorInfoVO>) resultResponse.getHashMap().get("bwBillMonitorInfoVOList");
                TableLayout contain = (TableLayout) BwBillMonitorActivity.this.findViewById(R.id.bwbillmonitorshow_table); 
                // The table is drawn first, and the statistics call below runs only after a
                // successful query.
                createTable(contain, bwBillMonitorInfoVOList, queryType);
                
                // 统计功能
                new CommonActionRegisterAsyTask().execute(new String[]{"", "BWBILL_MONITOR", "IDM_PDA_ANDROID_STATISTICAL_REPORT", ""});

            } else {
                // An empty or null server message is replaced with a generic failure text, so the
                // warning dialog never shows blank.
                if (TextUtils.isEmpty(message)) {
                    message = "查询信息失败！";
                }
                DialogUtil.displayWarning(BwBillMonitorActivity.this, "系统提示", message, false, null);
            }

        }
    }
}
