/*
 * Shows resource and circuit-route details for one bill. onCreate reads the BnetBillVO from the
 * "billBundle" intent extra and starts BillResourceDetailTask. The task's service method queries
 * "tools_bnet_getCircuitInfo" with the bill's clog code, and its showView renders the reply. The
 * content view is set only when the reply has status "0" and carries a
 * ToolsBnetQueryCircuitinfoVO. In that case the first table is backfilled from that VO and the
 * second is built row by row from its first circuit route; other replies produce a warning dialog
 * instead of a layout.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsBnetCircuitWsResponseParser;
import com.dradatro.tools.vo.ToolsBnetQueryCircuitinfoVO;
import com.dradatro.utils.FormsUtils;

public class BnetBillResourceDetailsActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent extra; service reads its clog code as the circuit id,
     * or sends an empty id when it is null.
     */
    private BnetBillVO bnetBillVO = null;
    private ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO = null;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // The caller must put a "billBundle" extra holding a serializable "bnetBillVO". The task
        // is started only after this, so bnetBillVO is already set when service reads it.
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");

        new BillResourceDetailTask(this).execute();
    }

    private class BillResourceDetailTask extends CommonBaseAsyTask {
        public BillResourceDetailTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // Status "0" marks success. A non-null reply with any other status is reported as
                // no such resource, and a null reply is reported as a failed fetch at the outer
                // else.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    toolsBnetQueryCircuitinfoVO = (ToolsBnetQueryCircuitinfoVO) resultResponse.getHashMap()
                            .get("toolsBnetQueryCircuitinfoVO");
                    if (toolsBnetQueryCircuitinfoVO != null) {
                        // The layout is inflated here rather than in onCreate, so the two tables
                        // can be looked up only after this call. The screen gets no layout when
                        // the reply is not usable.
                        setContentView(R.layout.bill_bnet_resourcedetail);

                        TableLayout tableLayout = (TableLayout) activity.findViewById(R.id.bnetBill$resourceDetail_tl_container);
                        FormsUtils.BackfillForms(toolsBnetQueryCircuitinfoVO, tableLayout);

                        TableLayout t2Container = (TableLayout) activity.findViewById(R.id.bnetBill$resourceDetail_t2_container);
                        createTable2(toolsBnetQueryCircuitinfoVO, t2Container);
                    }
                } else {
                    DialogUtil.displayWarning(BnetBillResourceDetailsActivity.this, "系统提示", "无此资源信息！", false, null);
                }
            } else {
                DialogUtil.displayWarning(BnetBillResourceDetailsActivity.this, "系统提示", "获取资源信息失败！", false, null);
            }
        }

        /**
         * Only the first entry of getCircuitroutes is used. It holds several routes separated by
         * newlines, and each route becomes a block of seven labelled rows followed by an empty
         * spacer row.
         */
        private void createTable2(ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO, TableLayout container) {
            if (toolsBnetQueryCircuitinfoVO != null && toolsBnetQueryCircuitinfoVO.getCircuitroutes().size() > 0) {
                String circuitroute = toolsBnetQueryCircuitinfoVO.getCircuitroutes().get(0);

                String[] circuitroutes = circuitroute.split("\n");
                for (int i = 0; i < circuitroutes.length; i++) {
                    String circuitRouteStr = circuitroutes[i];
                    // A line ending in a comma gets "无" appended so that String.split keeps its
                    // trailing empty fields. Without it, "a,b,,," would split into just two items.
                    // For example, "x,A,B,C,D,E,F,G," becomes "x,A,B,C,D,E,F,G,无" and splits into
                    // nine fields.
                    if (circuitRouteStr.lastIndexOf(",") == circuitRouteStr.length() - 1)
                        circuitRouteStr = circuitRouteStr + "无";
                    String[] oldCircuitRouteMsg = circuitRouteStr.split(",");
                    // Slot 0 is the route's 1-based position, and the other slots take fields 1,
                    // 2, 4, 5, 6 and 8, so each line needs at least nine fields. Tracing the
                    // nine-field example gives ["1","A","B","D","E","F",""]; the last value is
                    // empty because field 8 is the placeholder "无".
                    String[] newCircuitRoute = new String[7];
                    newCircuitRoute[0] = (i + 1) + "";
                    newCircuitRoute[1] = oldCircuitRouteMsg[1];
                    newCircuitRoute[2] = oldCircuitRouteMsg[2];
                    newCircuitRoute[3] = oldCircuitRouteMsg[4];
                    newCircuitRoute[4] = oldCircuitRouteMsg[5];
                    newCircuitRoute[5] = oldCircuitRouteMsg[6];
                    // Field 8 equal to "无" in any letter case is shown as empty. This covers both
                    // the appended placeholder and a value that already was "无".
                    newCircuitRoute[6] = oldCircuitRouteMsg[8].equalsIgnoreCase("无") ? "" : oldCircuitRouteMsg[8];

                    container.setShrinkAllColumns(true);
                    // The seven titles line up by index with newCircuitRoute, so both arrays must
                    // keep the same length and order.
                    String[] circuitRouteTitle = { "文本路由", "机房/网元", "机柜", "机框", "板卡", "端口", "ODF/DDF端子" };
                    for (int j = 0; j < newCircuitRoute.length; j++) {
                        TableRow tb = new TableRow(BnetBillResourceDetailsActivity.this);
                        TextView tv_name = new TextView(BnetBillResourceDetailsActivity.this);
                        TextView tv_value = new TextView(BnetBillResourceDetailsActivity.this);
                        tv_value.setTextSize(14);
                        tv_value.setEms(10);
                        tv_value.setTextColor(getResources().getColor(R.color.view_value));
                        tv_name.setGravity(Gravity.CENTER);
                        tv_name.setText(circuitRouteTitle[j]);
                        tv_value.setText(newCircuitRoute[j]);

                        tb.addView(tv_name);
                        tb.addView(tv_value);
                        tb.setBackgroundResource(R.drawable.shappe);

                        container.addView(tb, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                    // The blank row separates one route's block from the next.
                    TableRow spacerRow = new TableRow(BnetBillResourceDetailsActivity.this);
                    TextView tv_bank = new TextView(BnetBillResourceDetailsActivity.this);
                    tv_bank.setText("");
                    spacerRow.addView(tv_bank);
                    container.addView(spacerRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }

        private void createTable3(ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO, TableLayout container) {
            if (toolsBnetQueryCircuitinfoVO != null && toolsBnetQueryCircuitinfoVO.getOpticalcodes().size() > 0) {
                for (int i = 0; i < toolsBnetQueryCircuitinfoVO.getOpticalcodes().size(); i++) {
                    String opticalcodeStr = toolsBnetQueryCircuitinfoVO.getOpticalcodes().get(i);
                    TableRow tb = new TableRow(BnetBillResourceDetailsActivity.this);
                    TextView tv_name = new TextView(BnetBillResourceDetailsActivity.this);
                    TextView tv_value = new TextView(BnetBillResourceDetailsActivity.this);
                    tv_value.setTextSize(14);
                    tv_value.setEms(17);
                    tv_value.setTextColor(Color.BLUE);
                    tv_name.setText("光路编码" + (i + 1) + "：");
                    tv_value.setText(opticalcodeStr);

                    tb.addView(tv_name);
                    tb.addView(tv_value);

                    container.addView(tb, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The reply is parsed by ToolsBnetCircuitWsResponseParser under the current session
            // user's id.
            TemplateData templateData = new TemplateData();
            if (bnetBillVO != null) {
                templateData.putString("CIRCUITID", bnetBillVO.getClogCode());
            } else {
                templateData.putString("CIRCUITID", "");
            }
            WsCaller<ToolsBnetQueryCircuitinfoVO> wsCaller = new WsCaller<ToolsBnetQueryCircuitinfoVO>(templateData,
                    Session.currUserVO.userId, new ToolsBnetCircuitWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("tools_bnet_getCircuitInfo");
            return response;
        }
    }

}
