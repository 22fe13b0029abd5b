/*
 * Shows the step history of one marginal work order. onCreate reads the serialized MarginalVO from
 * the "billVO" entry of the "billBundle" extra, puts its main serial number in the title and
 * starts an async task. The task's service method sends the user's net id, the user id and the
 * main serial number to "marginal_getDetailsInfo". showView takes the parsed step list from the
 * response map and hands it to StepDetailAdapter. Each row shows a step's name, time, operator
 * phone, operator and post, and remark; tapping the phone runs a confirm-then-call flow that logs
 * the call through InterfaceRecord before dialing.
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.marginal.service.MarginalGetDetailsParser;
import com.dradatro.bill.marginal.vo.MarginalStepInfoVO;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

/**
 * 零余量工单详情
 */
public class MarginalBillMainDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button   backBtn;

    /**
     * Set once in onCreate from the launching intent. The async task and the call flow both read
     * its main serial number, so it must be assigned before the task starts.
     */
    private MarginalVO  marginalBillVO;

    private ListView stepdetailLV;

    private LinearLayout billdetailLL;
    private LinearLayout stepdetailLL;

    /**
     * Filled by showView from the response map, and the adapter is given this same list reference
     * rather than its own list.
     */
    private List<MarginalStepInfoVO> marginalStepInfoVOList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bill_marginal_maindetail);

        // The caller must put a bundle under "billBundle" holding a MarginalVO under "billVO". If
        // the bundle is absent, billBundle is null and the next line throws before any view is
        // wired.
        Bundle billBundle = getIntent().getBundleExtra("billBundle");
        marginalBillVO = (MarginalVO) billBundle.getSerializable("billVO");

        // 标题栏 --加工单号
        TextView titleTv = (TextView) findViewById(R.id.sys$tv_title);
        titleTv.setText("操作步骤：" + marginalBillVO.getMainSn());

        stepdetailLV = (ListView) findViewById(R.id.marginal_stepdetail_ListView);
        backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        // Started only after marginalBillVO is assigned, because service reads its main serial
        // number on the background thread.
        new MarginalBillMainDetailAsyTask(this).execute();
    }

    /**
     * Only the title-bar return button is registered with this listener, so every other id falls
     * through to the empty default.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 零余量工单详情
     *
     */
    private class MarginalBillMainDetailAsyTask extends CommonBaseAsyTask {

        public MarginalBillMainDetailAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Runs with the parsed response. Status "0" means success, and the step list is read from
         * the "marginalStepInfoVOList" entry of the map built by MarginalGetDetailsParser. A
         * non-empty list is shown, an empty list gives a warning, and a null list leaves the list
         * view unchanged. Any other status shows the server message.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {

            // 接口返回的消息
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                marginalStepInfoVOList = (List<MarginalStepInfoVO>) resultResponse
                        .getHashMap()
                        .get("marginalStepInfoVOList");
                if (marginalStepInfoVOList != null) {
                    if (marginalStepInfoVOList != null && marginalStepInfoVOList.size() > 0) {
                        stepdetailLV.setAdapter(new StepDetailAdapter(marginalStepInfoVOList));
                    } else {
                        DialogUtil.displayWarning(MarginalBillMainDetailActivity.this,
                                "系统提示",
                                "步骤信息为空",
                                false,
                                null);
                    }
                }
            } else {
                // TextUtils.isEmpty covers both a null and an empty message, so a failure reply
                // without text still shows the fixed fallback.
                if (TextUtils.isEmpty(message)) {
                    message = "获取操作步骤失败";
                }
                DialogUtil.displayWarning(MarginalBillMainDetailActivity.this,
                        "系统提示",
                        message,
                        false,
                        null);
            }
        }

        /**
         * Runs in the background and builds the request from the logged-in user held in Session
         * plus this order's main serial number. The parser turns the reply into the map that
         * showView reads.
         */
        @Override
        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();

            templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", marginalBillVO.getMainSn());


            WsCaller queryWsCaller = new WsCaller(templateData, Session.currUserVO.userId,
                    new MarginalGetDetailsParser());
            BaseWsResponse response = queryWsCaller.invoke("marginal_getDetailsInfo");
            return response;
        }
    }

    // 接口返回操作步骤
    public final class ViewHolder {

        /**
         * Row views are looked up once per inflated row and kept in the row's tag, so a recycled
         * row skips the findViewById calls.
         */
        public TextView actionTypeName;//动作类型
        public TextView operateTime;// 操作时间
        public TextView operateMobile;//操作人手机
        public TextView operateUserUnit;//操作人部门
        public TextView dealDesc;//备注

    }

    /**
     * Adapts the step list to rows of bill_marginal_stepitem. The list is held by reference, so
     * the count and the items follow the list passed in, and item ids are simply positions.
     */
    private class StepDetailAdapter extends BaseAdapter {
        List<MarginalStepInfoVO> list = null;

        private StepDetailAdapter(List<MarginalStepInfoVO> marginalStepInfoVOList) {
            this.list = marginalStepInfoVOList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field is shared by all getView calls. Each call reassigns it to the holder of
         * the row it is binding before using it, so it carries nothing from one row to the next.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A null convertView means no recycled row is available: a new row is inflated, its
            // five TextViews are looked up, and the holder is stored as its tag. Otherwise the
            // holder stored earlier is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = MarginalBillMainDetailActivity.this.getLayoutInflater().inflate(
                        R.layout.bill_marginal_stepitem, null);

                holder.actionTypeName = (TextView) convertView
                        .findViewById(R.id.marginal_tv_actionTypeName);
                holder.operateTime = (TextView) convertView
                        .findViewById(R.id.marginal_tv_operateTime);
                holder.operateMobile = (TextView) convertView
                        .findViewById(R.id.marginal_tv_operateMobile);
                holder.operateUserUnit = (TextView) convertView
                        .findViewById(R.id.marginal_tv_operateUserUnit);
                holder.dealDesc = (TextView) convertView.findViewById(R.id.marginal_tv_dealDesc);
                convertView.setTag(holder);// 绑定ViewHolder对象
            } else {
                holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
            }
            if (holder != null && list != null && list.size() > 0) {
                final MarginalStepInfoVO stepInfo = list.get(position);
                if (stepInfo != null) {
                    holder.actionTypeName.setText(stepInfo.getStepName());
                    holder.operateTime.setText(stepInfo.getProcTime());
                    // The literal string "null" is treated as no number and becomes an empty
                    // string. The row then shows a blank, and a tap shows the not-found toast. The
                    // value is final so the click listeners below can capture it.
                    final String phoneNumber;
                    if ("null".equals(stepInfo.getProcopertelPhone())) {
                        phoneNumber = "";
                    } else {
                        phoneNumber = stepInfo.getProcopertelPhone();
                    }
                    holder.operateMobile.setText(phoneNumber);
                    // A new listener is set on every bind and replaces the one left on a recycled
                    // row, so each tap uses this row's own number.
                    holder.operateMobile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(phoneNumber)) {
                                Toast.makeText(MarginalBillMainDetailActivity.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
                            } else {
                                // The prompt is built as a span so that characters 8 up to 19,
                                // which is all of the text after the space, are drawn in red.
                                // Changing the text means updating those offsets.
                                SpannableStringBuilder style = new SpannableStringBuilder(
                                        "是否呼叫该用户 注：本次呼叫会被录音！");
                                style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19,
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                TextView viewTv = new TextView(MarginalBillMainDetailActivity.this);
                                viewTv.setText(style);

                                DialogUtil.displayQuestion(MarginalBillMainDetailActivity.this, "系统提示", viewTv, 100, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Chooses a path by length. A number of 7 to 11 characters
                                        // is dialed at once, one of 12 or more opens an editable
                                        // dialog, and one of 1 to 6 gets an error toast. An empty
                                        // number never reaches here. For example, an 11-character
                                        // number passes 6 < 11 < 12 and is dialed directly.
                                        if (phoneNumber.length() > 6 && phoneNumber.length() < 12) {
                                            // 通话录音记录
                                            new InterfaceRecord(marginalBillVO.getMainSn(), "",
                                                    "ONE_CALL", "", "", MarginalBillMainDetailActivity.this, phoneNumber).execute();
                                            // ACTION_CALL places the call directly instead of
                                            // opening the dialer, and the number passes through
                                            // StringUtil4Bill.getNumber before it goes into the
                                            // tel: URI.
                                            Intent intent = new Intent(Intent.ACTION_CALL,
                                                    Uri.parse("tel:" + StringUtil4Bill.getNumber(phoneNumber)));
                                            startActivity(intent);

                                        } else if (phoneNumber.length() > 11) {
                                            // A number longer than 11 characters is shown in an
                                            // editable field so the user can cut it down to one
                                            // dialable number. The same 7-to-11 rule is checked
                                            // again on the edited text.
                                            final CustomDialog formDialog = new CustomDialog(MarginalBillMainDetailActivity.this,
                                                    R.layout.bill_contratorphone);
                                            formDialog.setTitle(getString(R.string.bill_phoneCall));
                                            final EditText tel = (EditText) formDialog.getView()
                                                    .findViewById(R.id
                                                            .bill_contratorphone_select$value);
                                            tel.setText(phoneNumber);
                                            tel.setFocusable(true);
                                            tel.setEnabled(true);
                                            formDialog.setDescHeight(140);

                                            formDialog.setPositiveButton(
                                                    getString(R.string.bill_contratorphone_call),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Reads the field at click time rather than the
                                                            // original phoneNumber, so the length check, the
                                                            // logged number and the dialed number are all what
                                                            // the user left in the field.
                                                            String telNum = tel.getText().toString();
                                                            if (telNum.length() > 6 && telNum.length() < 12) {
                                                                // 通话录音记录
                                                                new InterfaceRecord(marginalBillVO.getMainSn(), "",
                                                                        "ONE_CALL",
                                                                        "", "", MarginalBillMainDetailActivity.this, telNum).execute();
                                                                Intent intent = new Intent(
                                                                        Intent.ACTION_CALL, Uri.parse("tel:" +
                                                                        StringUtil4Bill.getNumber(telNum)));
                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(MarginalBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                            formDialog.show();

                                        } else {
                                            Toast.makeText(MarginalBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, null).setTitleIcon(R.drawable.phone);
                            }
                        }
                    });
                    // Shows the operator name and the post name joined by a slash.
                    holder.operateUserUnit.setText(stepInfo.getProcOperName() + "/" + stepInfo.getRepairPostName());

                    // A null or empty remark is shown as an empty string.
                    holder.dealDesc.setText(TextUtils.isEmpty(stepInfo.getProcdesc()) ? "" : stepInfo.getProcdesc());//备注
                }
            }
            return convertView;
        }
    }
}
