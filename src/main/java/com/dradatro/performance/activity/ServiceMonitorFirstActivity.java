/*
 * Shows a service-monitoring summary table for one organisation unit. onCreate reads "bureauname"
 * and "treeCode" from the launching intent, uses the name as the screen title and starts
 * ServiceMonitorFirstAsyncTask with the tree code. The task's service method calls the
 * "performance_serviceMonitor" web service with that code and the session user id. showView then
 * either builds the table through createTableFirst or shows a warning dialog. Each data row's name
 * cell opens ServiceMonitorSecondActivity with the same two extras, so drill-down repeats this
 * pattern one level lower.
 */
package com.dradatro.performance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.performance.service.ServiceMonitorParser;
import com.dradatro.performance.vo.ServiceMonitorInfoVO;

import java.util.List;

//服务监控首页
public class ServiceMonitorFirstActivity extends BaseActivity implements OnClickListener {
    /**
     * Display name read from the intent; used as the screen title and inside the fallback failure
     * message in showView.
     */
    private String bureauname;
    /**
     * Tree code read from the intent and passed as the only task parameter; local variables in
     * service and createTableFirst shadow this name.
     */
    private String treeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qryperformance_servicemonitor_first);
        bureauname = getIntent().getStringExtra("bureauname");
        treeCode = getIntent().getStringExtra("treeCode");
        setModuleTitle(bureauname, false);
        // Only this return button is wired to the activity's own onClick; the data cells get their
        // own listeners in createTableFirst.
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);

        // The fetch runs once per onCreate, so the table stays empty until showView receives the
        // response.
        new ServiceMonitorFirstAsyncTask(this).execute(treeCode);

    }

    @Override
    public void onClick(View view) {
        // Any view id other than the return button falls through to the default case and is
        // ignored.
        switch (view.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the summary for one tree code and renders it; it reaches the views and dialogs
     * through the enclosing activity instance.
     */
    private class ServiceMonitorFirstAsyncTask extends CommonBaseAsyTask {

        public ServiceMonitorFirstAsyncTask(Activity activity) {
            // Assigns the activity field, which is not declared here and so comes from
            // CommonBaseAsyTask.
            this.activity = activity;
        }

        /**
         * Reads three keys from the response map: "status", "message" and
         * "serviceMonitorInfoVOList". Only a status of exactly "0" counts as success; anything
         * else, including a missing status, takes the warning path.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Unchecked cast; the list must have been put under this key by
                // ServiceMonitorParser, and a different type fails here at runtime.
                List<ServiceMonitorInfoVO> serviceMonitorInfoVOList = (List<ServiceMonitorInfoVO>) resultResponse.getHashMap()
                        .get("serviceMonitorInfoVOList");
                TableLayout contain = (TableLayout) findViewById(R.id.show_table_first);
                createTableFirst(contain, serviceMonitorInfoVOList);
            } else {
                // A null or empty server message is replaced with one built from the unit name.
                // For example, bureauname "X" gives "查询X信息失败！".
                if (TextUtils.isEmpty(message)) {
                    message =
                            "查询" + bureauname + "信息失败！";
                }
                // The dialog is shown over the enclosing activity rather than the task, because it
                // needs a window context.
                DialogUtil.displayWarning(ServiceMonitorFirstActivity.this,
                        "系统提示", message, false, null);
            }
        }

        /**
         * Only params[0] is read, so the task expects exactly one argument, the tree code. The
         * result is whatever WsCaller.invoke returns, parsed by ServiceMonitorParser.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            String treeCode = params[0];
            TemplateData input = new TemplateData();
            // The service receives the code under the key "TREECODE"; the key spelling must match
            // what the server expects.
            input.putString("TREECODE", treeCode);
            BaseWsResponse response = new WsCaller<>(
                    input, Session.currUserVO.userId, new ServiceMonitorParser()).invoke("performance_serviceMonitor");
            return response;
        }
    }

    /**
     * Rebuilds the whole table. It first clears old rows, then adds one header row of nine
     * columns, then one row per list entry with the same nine columns in the same order. Column i
     * of the header and of every body row uses the same max width: 46, 42, 38, 28, 30, 32, 38, 28
     * and 34. Changing a column means editing both the header block and the body block to keep
     * them aligned.
     */
    public void createTableFirst(TableLayout contain, List<ServiceMonitorInfoVO> serviceMonitorInfoVOList) {

        // Removes children from the highest index downward, so each removal does not shift the
        // positions still to be visited. This prevents a repeated call from stacking a second
        // header and duplicate rows.
        for (int i = contain.getChildCount(); i >= 0; i--) {

            contain.removeView(contain.getChildAt(i));
        }
        // Stretching all columns spreads spare width across the nine columns, so the max widths
        // cap a cell's width rather than fix it.
        contain.setStretchAllColumns(true);

        // The header row is built first, so it always ends up at index 0 of the table.
        TableRow tb_title = new TableRow(this);
        tb_title.setBackgroundColor(getResources().getColor(R.color.white));

        TextView tv_bureauname_title = new TextView(this);
        tv_bureauname_title.setText("组织");
        tv_bureauname_title.setBackgroundResource(R.drawable.shapee);
        tv_bureauname_title.setTextSize(12);
        // TextView.setMaxWidth takes pixels, so these caps do not scale with screen density.
        tv_bureauname_title.setMaxWidth(46);
        // Only this first header cell is centred; the other header and body cells keep the default
        // gravity.
        tv_bureauname_title.setGravity(Gravity.CENTER);
        tv_bureauname_title.setTextColor(getResources().getColor(R.color.view_title));
        // LayoutParams here is TableRow.LayoutParams from the import; MATCH_PARENT height lets
        // each cell fill the row's height so the shape backgrounds line up.
        tv_bureauname_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_bureauname_title);

        TextView tv_zytotalnum_title = new TextView(this);
        tv_zytotalnum_title.setText("装移机总量");
        tv_zytotalnum_title.setBackgroundResource(R.drawable.shapee);
        tv_zytotalnum_title.setTextSize(12);
        tv_zytotalnum_title.setMaxWidth(42);
        tv_zytotalnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_zytotalnum_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_zytotalnum_title);

        TextView tv_zydznum_title = new TextView(this);
        tv_zydznum_title.setText("待装宽带");
        tv_zydznum_title.setBackgroundResource(R.drawable.shapee);
        tv_zydznum_title.setTextSize(12);
        tv_zydznum_title.setMaxWidth(38);
        tv_zydznum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_zydznum_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_zydznum_title);

        TextView tv_zycznum_title = new TextView(this);
        tv_zycznum_title.setText("催装");
        tv_zycznum_title.setBackgroundResource(R.drawable.shapee);
        tv_zycznum_title.setTextSize(12);
        tv_zycznum_title.setMaxWidth(28);
        tv_zycznum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_zycznum_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_zycznum_title);

        TextView tv_zy1020num_title = new TextView(this);
        tv_zy1020num_title.setText("10-20d");
        tv_zy1020num_title.setBackgroundResource(R.drawable.shapee);
        tv_zy1020num_title.setTextSize(12);
        tv_zy1020num_title.setMaxWidth(30);
        tv_zy1020num_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_zy1020num_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_zy1020num_title);

        TextView tv_zy20num_title = new TextView(this);
        tv_zy20num_title.setText("20d以上");
        tv_zy20num_title.setBackgroundResource(R.drawable.shapee);
        tv_zy20num_title.setTextSize(12);
        tv_zy20num_title.setMaxWidth(32);
        tv_zy20num_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_zy20num_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_zy20num_title);

        TextView tv_gztotalnum_title = new TextView(this);
        tv_gztotalnum_title.setText("故障总量");
        tv_gztotalnum_title.setBackgroundResource(R.drawable.shapee);
        tv_gztotalnum_title.setTextSize(12);
        tv_gztotalnum_title.setMaxWidth(38);
        tv_gztotalnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_gztotalnum_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_gztotalnum_title);

        TextView tv_gzhastnum_title = new TextView(this);
        tv_gzhastnum_title.setText("催修");
        tv_gzhastnum_title.setBackgroundResource(R.drawable.shapee);
        tv_gzhastnum_title.setTextSize(12);
        tv_gzhastnum_title.setMaxWidth(28);
        tv_gzhastnum_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_gzhastnum_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_gzhastnum_title);

        TextView tv_gz2num_title = new TextView(this);
        tv_gz2num_title.setText("48h以上");
        tv_gz2num_title.setBackgroundResource(R.drawable.shapee);
        tv_gz2num_title.setTextSize(12);
        tv_gz2num_title.setMaxWidth(34);
        tv_gz2num_title.setTextColor(getResources().getColor(R.color.view_title));
        tv_gz2num_title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tb_title.addView(tv_gz2num_title);
        // Table-level params give the row the full table width and a height set by its tallest
        // cell.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

        contain.addView(tb_title, params);

        // The list is expected to be non-null; an empty list leaves only the header row.
        for (int i = 0; i < serviceMonitorInfoVOList.size(); i++) {
            // Final locals let each row's click listener keep that row's own code and name. They
            // shadow the activity fields, which still hold the values for this screen.
            final String treeCode = serviceMonitorInfoVOList.get(i).getTreeCode();
            final String bureauname = serviceMonitorInfoVOList.get(i).getBureauName();
            TableRow tb = new TableRow(this);
            tb.setBackgroundColor(getResources().getColor(R.color.white));

            TextView tv_bureauname = new TextView(this);
            tv_bureauname.setText(serviceMonitorInfoVOList.get(i).getBureauName());
            tv_bureauname.setBackgroundResource(R.drawable.shapee);
            tv_bureauname.setTextSize(12);
            tv_bureauname.setMaxWidth(46);
            // Only the name cell is clickable; the numeric cells have no listener.
            tv_bureauname.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A row with an empty or null tree code does nothing when tapped, so it cannot
                    // be drilled into.
                    if (!TextUtils.isEmpty(treeCode)) {
                        Intent intent = new Intent(ServiceMonitorFirstActivity.this,
                                ServiceMonitorSecondActivity.class);
                        // Passes the same extra keys this activity reads in onCreate, so the next
                        // screen receives the row's name and code in the same format.
                        intent.putExtra("bureauname", bureauname);
                        intent.putExtra("treeCode", treeCode);
                        startActivity(intent);
                    }

                }
            });
            // Blue, in place of the view_title colour used by the other cells, marks the name as
            // the tappable cell.
            tv_bureauname.setTextColor(getResources().getColor(R.color.blue));
            tv_bureauname.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_bureauname);

            TextView tv_zytotalnum = new TextView(this);
            // Body cells show the getter values as they are, with no formatting or null handling
            // in this method.
            tv_zytotalnum.setText(serviceMonitorInfoVOList.get(i).getZyTotalNum());
            tv_zytotalnum.setBackgroundResource(R.drawable.shapee);
            tv_zytotalnum.setTextSize(12);
            tv_zytotalnum.setMaxWidth(42);
            tv_zytotalnum.setTextColor(getResources().getColor(R.color.view_title));
            tv_zytotalnum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_zytotalnum);

            TextView tv_zydznum = new TextView(this);
            tv_zydznum.setText(serviceMonitorInfoVOList.get(i).getZydzNum());
            tv_zydznum.setBackgroundResource(R.drawable.shapee);
            tv_zydznum.setTextSize(12);
            tv_zydznum.setMaxWidth(38);
            tv_zydznum.setTextColor(getResources().getColor(R.color.view_title));
            tv_zydznum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_zydznum);

            TextView tv_zycznum = new TextView(this);
            tv_zycznum.setText(serviceMonitorInfoVOList.get(i).getZyczNum());
            tv_zycznum.setBackgroundResource(R.drawable.shapee);
            tv_zycznum.setTextSize(12);
            tv_zycznum.setMaxWidth(28);
            tv_zycznum.setTextColor(getResources().getColor(R.color.view_title));
            tv_zycznum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_zycznum);

            TextView tv_zy1020num = new TextView(this);
            tv_zy1020num.setText(serviceMonitorInfoVOList.get(i).getZy1020Num());
            tv_zy1020num.setBackgroundResource(R.drawable.shapee);
            tv_zy1020num.setTextSize(12);
            tv_zy1020num.setMaxWidth(30);
            tv_zy1020num.setTextColor(getResources().getColor(R.color.view_title));
            tv_zy1020num.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_zy1020num);

            TextView tv_zy20num = new TextView(this);
            tv_zy20num.setText(serviceMonitorInfoVOList.get(i).getZy20Num());
            tv_zy20num.setBackgroundResource(R.drawable.shapee);
            tv_zy20num.setTextSize(12);
            tv_zy20num.setMaxWidth(32);
            tv_zy20num.setTextColor(getResources().getColor(R.color.view_title));
            tv_zy20num.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_zy20num);

            TextView tv_gztotalnum = new TextView(this);
            tv_gztotalnum.setText(serviceMonitorInfoVOList.get(i).getGzTotalNum());
            tv_gztotalnum.setBackgroundResource(R.drawable.shapee);
            tv_gztotalnum.setTextSize(12);
            tv_gztotalnum.setMaxWidth(38);
            tv_gztotalnum.setTextColor(getResources().getColor(R.color.view_title));
            tv_gztotalnum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_gztotalnum);

            TextView tv_gzhastnum = new TextView(this);
            tv_gzhastnum.setText(serviceMonitorInfoVOList.get(i).getGzHastNum());
            tv_gzhastnum.setBackgroundResource(R.drawable.shapee);
            tv_gzhastnum.setTextSize(12);
            tv_gzhastnum.setMaxWidth(28);
            tv_gzhastnum.setTextColor(getResources().getColor(R.color.view_title));
            tv_gzhastnum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_gzhastnum);

            TextView tv_gz2num = new TextView(this);
            tv_gz2num.setText(serviceMonitorInfoVOList.get(i).getGz2Num());
            tv_gz2num.setBackgroundResource(R.drawable.shapee);
            tv_gz2num.setTextSize(12);
            tv_gz2num.setMaxWidth(34);
            tv_gz2num.setTextColor(getResources().getColor(R.color.view_title));
            tv_gz2num.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tb.addView(tv_gz2num);
            // A fresh params object is created for each row, with the same full-width, wrap-height
            // settings as the header row.
            TableLayout.LayoutParams params_body = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            contain.addView(tb, params_body);
        }
    }

}
