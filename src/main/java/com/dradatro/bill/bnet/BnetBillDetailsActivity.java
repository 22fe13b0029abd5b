/*
 * Fetches one bill's details from the web service and shows them as a filled form with tappable
 * contact numbers. onCreate takes the bill summary from the "billBundle" extra and starts
 * BillDetailTask. The task's service method sends the bill's MAINSN, DISPSN and ISHISTORY keys to
 * "bnetBill_getDetailsInfo", and showView then runs with the parsed response. Only when the status
 * is "0" and a detail object is present does showView inflate the layout, backfill it, format the
 * location text and wire the phone dialog; any other status shows a warning instead.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.StringUtil4Bill;

public class BnetBillDetailsActivity extends BaseActivity {
    /**
     * Summary passed in by the caller; its keys choose which bill the service call asks for.
     */
    private BnetBillVO bnetBillVO = null;
    /**
     * Detail object from the last successful response; it is set in showView and read only there.
     */
    private BnetBillDetailInfoVO bnetBillDetailInfoVO = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bill summary from the "billBundle" extra, the same key the feedback screen
        // uses.
        Bundle bundle  = getIntent().getBundleExtra("billBundle");
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");
        // No layout is set here; the content view is inflated in showView once the details arrive,
        // so the screen has no form until then.
        new BillDetailTask(this).execute();
    }

    /*
     * Loads the bill details and fills the detail form.
     */
    private class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity hostActivity) {
            super();
            // The base task needs the host activity for showView's dialogs and view lookups, and
            // its constructor takes no arguments, so the activity is assigned after super().
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" marks success; any other value, including a missing one, goes to the
            // failure warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                bnetBillDetailInfoVO = (BnetBillDetailInfoVO) resultResponse.getHashMap().get(
                        "bnetBillDetailInfoVO");
                // A success response without a detail object sets no layout and shows nothing.
                if (bnetBillDetailInfoVO != null) {
                    // Strips every "/SPID=" tag and its digits from the cause, previous-detail and
                    // fault-address text, so "Cable cut/SPID=4521" is shown as "Cable cut".
                    bnetBillDetailInfoVO
                            .setComplCauseName(bnetBillDetailInfoVO.getComplCauseName().replaceAll("/SPID=\\d+", ""));
                    bnetBillDetailInfoVO
                            .setPreDetailInfo(bnetBillDetailInfoVO.getPreDetailInfo().replaceAll("/SPID=\\d+", ""));

                    bnetBillDetailInfoVO.setFaultAddr(bnetBillDetailInfoVO.getFaultAddr().replaceAll("/SPID=\\d+", ""));

                    // The layout must be set before any findViewById below, since all of them look
                    // up views inside it.
                    setContentView(R.layout.bill_bnet_billdetail);
                    TableLayout tableLayout = (TableLayout) activity.findViewById(R.id.bnetBill$billDetail_tl_container);
                    // The phone number is read from its view only after this call, so it comes
                    // from the filled form rather than straight from the detail object.
                    FormsUtils.BackfillForms(bnetBillDetailInfoVO, tableLayout);
                    //gis
                    TextView gisInfoTV = (TextView) activity.findViewById(R.id.bill_bnet_detail_gisInfo);
                    String gisInfo = bnetBillDetailInfoVO.getGisInfo();
                    // Empty or null location info leaves the view as the layout defines it;
                    // otherwise "$" becomes ":" and "@@" becomes a full-width semicolon, so
                    // "lng$120@@lat$30" shows as "lng:120；lat:30".
                    if (!TextUtils.isEmpty(gisInfo)) {
                        gisInfo = gisInfo.replace("$", ":").replace("@@", "；");
                        gisInfoTV.setText(gisInfo);
                    }

                    //联系电话事件
                    TextView contactorPhoneTV = (TextView) findViewById(R.id.bill_bnetBill_detail_contactorPhone);
                    contactorPhoneTV.setTextColor(getResources().getColor(R.color.red));
                    String phone = (String) contactorPhoneTV.getText();
                    // Starts as an empty array, so an empty phone field gives a choice dialog with
                    // no items rather than a null list.
                    String[] phones = new String[]{};
                    if (!TextUtils.isEmpty(phone)) {
                        // Several numbers are stored comma-separated; "123456,7890123" gives two
                        // choices.
                        phones = phone.split(",");
                    }
                    // Copied into a final local so the anonymous listeners can capture it.
                    final String[] array = phones;
                    contactorPhoneTV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("请选择");
                            // Item 0 is pre-checked, but nothing is dialled until the user taps an
                            // item and then confirms the question dialog.
                            builder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final String phone = array[which];

                                    DialogUtil.displayQuestion(activity, "系统提示", "是否确认呼叫？", new View.OnClickListener() {
                                        public void onClick(View view) {

                                            // Length decides the path: 7 to 11 characters dials at
                                            // once, more than 11 opens an editable box so the user
                                            // can trim the text, and 6 or fewer only shows the
                                            // error toast. In the example above, "123456" gets the
                                            // toast and "7890123" is dialled.
                                            if (phone.length() > 6 && phone.length() < 12) {
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
                                                activity.startActivity(intent);
                                            } else if (phone.length() > 11) {
                                                CustomDialog formDialog = new CustomDialog(activity,
                                                        R.layout.bill_contratorphone);
                                                formDialog.setTitle(activity.getString(R.string.bill_phoneCall));
                                                final EditText tel = (EditText) formDialog.getView().findViewById(
                                                        R.id.bill_contratorphone_select$value);
                                                // The long entry is prefilled and left editable so
                                                // the user can cut it down to a dialable number.
                                                tel.setText(phone);
                                                tel.setFocusable(true);
                                                tel.setEnabled(true);
                                                formDialog.setDescHeight(140);
                                                formDialog.setPositiveButton(activity
                                                        .getString(R.string.bill_contratorphone_call),
                                                        new View.OnClickListener() {

                                                            public void onClick(View view) {
                                                                String telNum = tel.getText().toString();
                                                                // The edited text is checked again with the same 7
                                                                // to 11 character rule; anything outside it only
                                                                // shows the error toast.
                                                                if (telNum.length() > 6 && telNum.length() < 12) {
                                                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                                                            Uri.parse("tel:"
                                                                                    + StringUtil4Bill.getNumber(telNum)));
                                                                    activity.startActivity(intent);
                                                                } else {
                                                                    Toast.makeText(activity, "联系号码有误", Toast.LENGTH_SHORT)
                                                                            .show();
                                                                }

                                                            }

                                                        });
                                                formDialog.show();
                                            } else {
                                                Toast.makeText(activity, "联系号码有误", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, null);
                                }
                            }).setNegativeButton("取消", null).show();

                        }
                    });

                }
            } else {
                // Shown over the bare activity, because the layout is never set on this path.
                DialogUtil.displayWarning(BnetBillDetailsActivity.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Without a summary the request still goes out, with all three keys empty.
            if (bnetBillVO != null) {
                templateData.putString("MAINSN", bnetBillVO.getMainSn());
                templateData.putString("DISPSN", bnetBillVO.getDispSn());
                templateData.putString("ISHISTORY", bnetBillVO.getIsHistory());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPSN", "");
                templateData.putString("ISHISTORY", "");
            }
            // Runs "bnetBill_getDetailsInfo" as the current user; the parser fills the response
            // map from which showView reads "status" and "bnetBillDetailInfoVO".
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new GetBnetBillDetailsParserService()).invoke("bnetBill_getDetailsInfo");
            return response;
        }
    }
}
