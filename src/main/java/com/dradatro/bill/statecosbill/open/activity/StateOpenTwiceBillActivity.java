/*
 * Shows the history access details for a second-round work order. onCreate reads the bill from the
 * intent and starts a background task. The task's service step asks the "statecos_open_twice"
 * service for data keyed by the bill's old BSS order id. Its showView step then reads the parsed
 * response, fills the form container, and builds the cable/light table with showTwiceDetailTL.
 * That method reads the detail object stored in a field by showView, so it only works after a
 * successful response.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.statecosbill.open.service.StateOpenTwiceBillParser;
import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

/**
 * 二次工单历史接入信息
 */
public class StateOpenTwiceBillActivity extends BaseActivity {

    /**
     * Form container that FormsUtils.BackfillForms fills from the detail object; it is hidden when
     * the response carries none of the four detail fields.
     */
    private TableLayout accessdetailContainer;
    /**
     * Set only in showView from the parsed response; showTwiceDetailTL reads its light info, so it
     * must be assigned before that method runs.
     */
    private StateBillDetailInfoVO stateBillDetailInfoVO;

    /**
     * Bill passed in by the caller; it supplies the old order id for the request and the main
     * serial number and region id for action registration.
     */
    private StateOpenBillVO billVO;

    /**
     * Resolved colour values, not resource ids: color_title is used for header cells, color_value
     * for the segment heading and data cells.
     */
    private int color_title;
    private int color_value;

    /**
     * Shorthand for the layout size constants used when adding cells and rows; FILL_PARENT has the
     * same value as MATCH_PARENT.
     */
    private int WC = FrameLayout.LayoutParams.WRAP_CONTENT;
    private int FP = FrameLayout.LayoutParams.FILL_PARENT;

    /**
     * Text size for every generated cell, passed to setTextSize, which reads it in scaled pixels.
     */
    private int size = 9;

    /**
     * Colours and the bill must be loaded before the task starts, because its callbacks use both
     * to build the table and the requests.
     */
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_statecos_open_twicedetail);
        setModuleTitle("二次工单-历史接入信息", false);
        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.view_value);

        // The extras hold a bundle under "b", and inside it the serialized bill under "billVO";
        // either one being absent makes this line throw.
        billVO = (StateOpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");

        accessdetailContainer = (TableLayout) findViewById(R.id.statecos_open$accessdetail_tl_container_twice);// 详情

        // Loading happens asynchronously; the table and forms are filled only when the task
        // delivers its response to showView.
        new StateOpenTwiceBillAsyTask(this).execute();
    }

    /**
     * Rebuilds the light table from stateBillDetailInfoVO.getLightInfo(). The text is split on "#"
     * into segments. Each segment is split on newlines: the first line is a heading, and every
     * later non-empty line is a comma-separated row. For example
     * "Seg1\n1,devA,p1,devB,p2,cabB,cabA" gives one heading row, one header row and one data row.
     */
    public void showTwiceDetailTL(TableLayout lightInfoContainer) {
        // Existing rows are removed first so that calling this again after a new response does not
        // add duplicate rows.
        int index = lightInfoContainer.getChildCount();
        for (int i = index; i >= 0; i--) {
            lightInfoContainer.removeView(lightInfoContainer.getChildAt(i));
        }
        // If the light info is empty, the method stops here with the container already cleared;
        // showView hides the container in that case anyway.
        String lightInfo = stateBillDetailInfoVO.getLightInfo();
        if (!TextUtils.isEmpty(lightInfo)) {
            // String.split drops trailing empty strings, so "a#b##" gives two segments. The
            // isEmpty check below also skips empty segments in the middle, such as the one in
            // "a##b".
            String[] light = lightInfo.split("#");
            for (int i = 0; i < light.length; i++) {
                if (!TextUtils.isEmpty(light[i])) {
                    // lights[0] is always present, even for a segment with no newline, in which
                    // case the segment gets a heading and a header row but no data rows.
                    String[] lights = light[i].split("\n");
                    // Every row is one TableRow holding one LinearLayout, so the table sees a
                    // single column; cells line up only through the fixed widths set on each
                    // TextView.
                    TableRow row1 = new TableRow(this);
                    LinearLayout ll = new LinearLayout(this);
                    TextView tv1 = new TextView(this);
                    tv1.setText(lights[0]);
                    tv1.setTextSize(size);
                    tv1.setMaxWidth(550);
                    tv1.setTextColor(color_value);
                    LayoutParams lp = new LayoutParams(WC, FP);
                    tv1.setLayoutParams(lp);
                    ll.addView(tv1);
                    row1.addView(ll);
                    lightInfoContainer.addView(row1, new TableLayout.LayoutParams(FP, WC));

                    // Header row with seven cells. Their order (number, A device, A terminal, B
                    // device, B terminal, B cable, A cable) must match the field order infos[0] to
                    // infos[6] used for the data rows below.
                    TableRow tb_title = new TableRow(this);
                    LinearLayout ll_title = new LinearLayout(this);

                    TextView tv_no_title = new TextView(this);
                    tv_no_title.setText("序号");
                    tv_no_title.setTextSize(size);
                    tv_no_title.setWidth(50);
                    tv_no_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title = new LayoutParams(WC, FP);
                    tv_no_title.setLayoutParams(lp_title);
                    tv_no_title.setTextColor(color_title);
                    tv_no_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_no_title);

                    TextView tv_adminiState_title = new TextView(this);
                    tv_adminiState_title.setText("A端设备");
                    tv_adminiState_title.setTextSize(size);
                    tv_adminiState_title.setMaxWidth(84);
                    tv_adminiState_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title1 = new LayoutParams(WC, FP);
                    tv_adminiState_title.setLayoutParams(lp_title1);
                    tv_adminiState_title.setTextColor(color_title);
                    tv_adminiState_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_adminiState_title);

                    TextView tv_operState_title = new TextView(this);
                    tv_operState_title.setText("A端端子");
                    tv_operState_title.setTextSize(size);
                    tv_operState_title.setMaxWidth(84);
                    tv_operState_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title2 = new LayoutParams(WC, FP);
                    tv_operState_title.setLayoutParams(lp_title2);
                    tv_operState_title.setTextColor(color_title);
                    tv_operState_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_operState_title);

                    TextView tv_auth_title = new TextView(this);
                    tv_auth_title.setText("B端设备");
                    tv_auth_title.setTextSize(size);
                    tv_auth_title.setMaxWidth(84);
                    tv_auth_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title3 = new LayoutParams(WC, FP);
                    tv_auth_title.setLayoutParams(lp_title3);
                    tv_auth_title.setTextColor(color_title);
                    tv_auth_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_auth_title);

                    TextView tv_sn_title = new TextView(this);
                    tv_sn_title.setText("B端端子");
                    tv_sn_title.setTextSize(size);
                    tv_sn_title.setMaxWidth(84);
                    tv_sn_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title4 = new LayoutParams(WC, FP);
                    tv_sn_title.setLayoutParams(lp_title4);
                    tv_sn_title.setTextColor(color_title);
                    tv_sn_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_sn_title);

                    TextView tv_offTime_title = new TextView(this);
                    tv_offTime_title.setText("B端光缆");
                    tv_offTime_title.setMaxWidth(84);
                    tv_offTime_title.setTextSize(size);
                    tv_offTime_title.setGravity(Gravity.CENTER);
                    LayoutParams lp_title5 = new LayoutParams(WC, FP);
                    tv_offTime_title.setLayoutParams(lp_title5);
                    tv_offTime_title.setTextColor(color_title);
                    tv_offTime_title.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_offTime_title);

                    TextView tv_offTime_title_A = new TextView(this);
                    tv_offTime_title_A.setText("A端光缆");
                    tv_offTime_title_A.setTextSize(size);
                    tv_offTime_title_A.setMaxWidth(84);
                    tv_offTime_title_A.setGravity(Gravity.CENTER);
                    LayoutParams lp_title6 = new LayoutParams(WC, FP);
                    tv_offTime_title_A.setLayoutParams(lp_title6);
                    tv_offTime_title_A.setTextColor(color_title);
                    tv_offTime_title_A.setBackgroundResource(R.drawable.shapee);
                    ll_title.addView(tv_offTime_title_A);

                    tb_title.addView(ll_title);
                    lightInfoContainer.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

                    // Starts at 1 because index 0 is the segment heading already shown above;
                    // blank lines between rows are skipped.
                    for (int j = 1; j < lights.length; j++) {
                        if (!TextUtils.isEmpty(lights[j])) {
                            // Each data line must hold at least six comma-separated fields (index
                            // 0 to 5), and a seventh is optional. The split keeps trailing empty
                            // strings, so "1,a,b,c,d,," yields seven fields with empty last two,
                            // while "1,a,b,c,d,e" yields six and goes to the else branch below.
                            String[] infos = lights[j].split(",", -1);

                            TableRow tb = new TableRow(this);
                            LinearLayout ll_value = new LinearLayout(this);

                            TextView tv_no = new TextView(this);
                            tv_no.setText(infos[0]);
                            tv_no.setTextSize(size);
                            tv_no.setWidth(50);
                            tv_no.setGravity(Gravity.CENTER);
                            LayoutParams lp_value = new LayoutParams(WC, FP);
                            tv_no.setLayoutParams(lp_value);
                            tv_no.setBackgroundResource(R.drawable.shapee);
                            tv_no.setTextColor(color_value);
                            ll_value.addView(tv_no);

                            TextView tv_adminiState = new TextView(this);
                            tv_adminiState.setText(infos[1]);
                            tv_adminiState.setTextSize(size);
                            tv_adminiState.setMaxWidth(84);
                            tv_adminiState.setGravity(Gravity.CENTER);
                            LayoutParams lp_value1 = new LayoutParams(WC, FP);
                            tv_adminiState.setLayoutParams(lp_value1);
                            tv_adminiState.setBackgroundResource(R.drawable.shapee);
                            tv_adminiState.setTextColor(color_value);
                            ll_value.addView(tv_adminiState);

                            TextView tv_operState = new TextView(this);
                            tv_operState.setText(infos[2]);
                            tv_operState.setTextSize(size);
                            tv_operState.setWidth(84);
                            tv_operState.setGravity(Gravity.CENTER);
                            LayoutParams lp_value2 = new LayoutParams(WC, FP);
                            tv_operState.setLayoutParams(lp_value2);
                            tv_operState.setBackgroundResource(R.drawable.shapee);
                            tv_operState.setTextColor(color_value);
                            ll_value.addView(tv_operState);

                            TextView tv_auth = new TextView(this);
                            tv_auth.setText(infos[3]);
                            tv_auth.setTextSize(size);
                            tv_auth.setMaxWidth(84);
                            tv_auth.setGravity(Gravity.CENTER);
                            LayoutParams lp_value3 = new LayoutParams(WC, FP);
                            tv_auth.setLayoutParams(lp_value3);
                            tv_auth.setBackgroundResource(R.drawable.shapee);
                            tv_auth.setTextColor(color_value);
                            ll_value.addView(tv_auth);

                            TextView tv_sn = new TextView(this);
                            tv_sn.setText(infos[4]);
                            tv_sn.setTextSize(size);
                            tv_sn.setWidth(84);
                            tv_sn.setGravity(Gravity.CENTER);
                            LayoutParams lp_value4 = new LayoutParams(WC, FP);
                            tv_sn.setLayoutParams(lp_value4);
                            tv_sn.setBackgroundResource(R.drawable.shapee);
                            tv_sn.setTextColor(color_value);
                            ll_value.addView(tv_sn);

                            TextView tv_offTime = new TextView(this);
                            tv_offTime.setText(infos[5]);
                            tv_offTime.setTextSize(size);
                            tv_offTime.setTextColor(color_value);
                            tv_offTime.setWidth(84);
                            tv_offTime.setGravity(Gravity.CENTER);
                            LayoutParams lp_value5 = new LayoutParams(WC, FP);
                            tv_offTime.setLayoutParams(lp_value5);
                            tv_offTime.setBackgroundResource(R.drawable.shapee);
                            ll_value.addView(tv_offTime);
                            // A row with only six fields has no A-side cable value.
                            if (infos.length > 6) {
                                TextView tv_offTime_A = new TextView(this);
                                tv_offTime_A.setText(infos[6]);
                                tv_offTime_A.setTextSize(size);
                                tv_offTime_A.setWidth(84);
                                tv_offTime_A.setGravity(Gravity.CENTER);
                                LayoutParams lp_value6 = new LayoutParams(WC, FP);
                                tv_offTime_A.setLayoutParams(lp_value6);
                                tv_offTime_A.setTextColor(color_value);
                                tv_offTime_A.setBackgroundResource(R.drawable.shapee);
                                ll_value.addView(tv_offTime_A);
                            } else {
                                TextView tv_offTime_A = new TextView(this);
                                tv_offTime_A.setText("");
                                tv_offTime_A.setTextSize(size);
                                tv_offTime_A.setWidth(84);
                                tv_offTime_A.setGravity(Gravity.CENTER);
                                LayoutParams lp_value6 = new LayoutParams(WC, FP);
                                tv_offTime_A.setLayoutParams(lp_value6);
                                tv_offTime_A.setTextColor(color_value);
                                tv_offTime_A.setBackgroundResource(R.drawable.shapee);
                                ll_value.addView(tv_offTime_A);
                            }

                            tb.addView(ll_value);
                            lightInfoContainer.addView(tb, new TableLayout.LayoutParams(FP, WC));
                        }
                    }
                }
            }
        }
    }

    /**
     * Background request for this screen. service builds and sends the request, and showView
     * handles the parsed response; both use the outer activity's bill and fields.
     */
    private class StateOpenTwiceBillAsyTask extends CommonBaseAsyTask {

        public StateOpenTwiceBillAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Reads "status", "message" and "stateBillDetailInfoVO" from the response map. Status "0"
         * means success; any other status shows the server message, or a default failure text when
         * that message is empty.
         */
        @Override
        public void showView(BaseWsResponse bwr) {
            String message = (String) bwr.getHashMap().get("message");
            if ("0".equals(bwr.getHashMap().get("status"))) {
                // 成功，登记本次操作
                new CommonActionRegisterAsyTask().execute(billVO.getMainsn(), "TWICE",
                        "IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId());

                // Stored in the field so that showTwiceDetailTL can read it; a null value falls
                // through to the empty-result warning below.
                stateBillDetailInfoVO = (StateBillDetailInfoVO) bwr.getHashMap().get("stateBillDetailInfoVO");

                if (stateBillDetailInfoVO != null) {
                    TextView lightInfoTV = (TextView) findViewById(R.id.bill_lightInfo_twice);//光缆/动环详细信息
                    TableLayout lightInfoContainer = (TableLayout) findViewById(R.id.statecos_open_lightInfo_tl_container_twice);

                    // Only the light section is hidden here; the forms may still be shown if other
                    // detail fields have content.
                    if (TextUtils.isEmpty(stateBillDetailInfoVO.getLightInfo())) {
                        lightInfoTV.setVisibility(View.GONE);
                        lightInfoContainer.setVisibility(View.GONE);
                    }
                    // The forms and table are shown if any one of the four detail fields (relay BD
                    // info, relay info, light info, old relay BD info) is non-empty. Only when all
                    // four are empty is the screen treated as having no history.
                    if ((stateBillDetailInfoVO.getRelayBDInfo() != null && !"".equals(stateBillDetailInfoVO.getRelayBDInfo()))
                            || (stateBillDetailInfoVO.getRelayInfo() != null && !"".equals(stateBillDetailInfoVO.getRelayInfo()))
                            || !TextUtils.isEmpty(stateBillDetailInfoVO.getLightInfo()) || !TextUtils.isEmpty(stateBillDetailInfoVO.getOldRelayBDInfo())) {
                        // Forms are filled before the table is built; showTwiceDetailTL clears and
                        // redraws only the light container, not the forms.
                        FormsUtils.BackfillForms(stateBillDetailInfoVO, accessdetailContainer);
                        showTwiceDetailTL(lightInfoContainer);
                    } else {
                        // No details to show, so the empty form area is hidden and the user gets a
                        // warning instead of a blank screen.
                        accessdetailContainer.setVisibility(View.GONE);
                        DialogUtil.displayWarning(StateOpenTwiceBillActivity.this, "系统提示", "获取历史接入信息为空！", false, null);
                    }
                } else {
                    // Success status but no detail object: the server message is shown if present,
                    // otherwise the default "empty" text.
                    if (TextUtils.isEmpty(message)) {
                        message = "获取历史接入信息为空！";
                    }
                    DialogUtil.displayWarning(StateOpenTwiceBillActivity.this, "系统提示", message, false, null);
                }
            } else {
                // Non-success status: the server message is preferred, and the generic failure
                // text is used only when that message is empty.
                if (TextUtils.isEmpty(message)) {
                    message = "获取历史接入信息失败！";
                }
                DialogUtil.displayWarning(StateOpenTwiceBillActivity.this, "系统提示", message, false, null);
            }
        }

        /**
         * Builds the request from the current session user and the bill's old BSS order id.
         * WsCaller sends it under "statecos_open_twice", and StateOpenTwiceBillParser turns the
         * reply into the map that showView reads.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("oldBssOrderId", billVO.getOldBssOrderId());//获取历史接入信息请求添加字段

            BaseWsResponse respone = new WsCaller<>(templateData,
                    Session.currUserVO.userId, new StateOpenTwiceBillParser()).invoke("statecos_open_twice");

            return respone;
        }
    }
}
