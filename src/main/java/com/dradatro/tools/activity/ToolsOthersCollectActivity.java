/*
 * Shows a collection form for one grid, prefilled from a query value object, and submits twelve
 * count values to a web service. onCreate reads the header data from the launching intent, fills
 * the twelve base fields (blank values become "0") and hides four rows of extra input fields. The
 * add and delete buttons switch isAdded and show or hide those rows. Confirm opens a question
 * dialog whose handler checks the base fields, adds the extra values when isAdded is set, packs
 * everything into a TemplateData and runs InsertIntoGisYwAsyTask. That task calls a service whose
 * name ends with firstLetterName, and on status "1" registers an action chosen by billType, then
 * closes the screen once the success message is dismissed.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsOthersCollectInsertIntoGisYwParser;
import com.dradatro.tools.vo.ToolsQueryDdYwInfoVO;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.DateUtils;

import java.util.Date;

/**
 * One instance serves as click listener for the buttons and focus listener for all twelve extra
 * fields, so onClick and onFocusChange tell the views apart by id or by the view passed in.
 */
public class ToolsOthersCollectActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{

    /**
     * Header values from the "b" bundle: fjmc and zjmc are shown joined by "/", wgbm and wgmc by
     * "、", and wgbm is also sent as "Wgbm".
     */
    private String          fjmc;
    private String          zjmc;
    private String          wgbm;
    private String          wgmc;
    /**
     * mainSn and regionId come from plain intent extras, not from the bundle, and are only passed
     * on when billType is CUSFAULT or OPEN.
     */
    private String 			mainSn;
    private String 			regionId;

    /**
     * Compared case-insensitively in showView; null or any other value takes the general tools
     * branch.
     */
    private String          billType;	// 进入其他采集的工单类型

    /**
     * May be null; the base fields then keep whatever text the layout gives them.
     */
    private ToolsQueryDdYwInfoVO toolsQueryDdYwInfoVO;

    /**
     * The texts of both views are read back at submit as Cjr and Cjrq, so the sent time is when
     * the screen was created, not when it was confirmed.
     */
    private TextView        collectPeopleTV;        // 采集人
    private TextView        collectTimeTV;          // 采集时间
    /**
     * Base fields: each must be non-empty after trimming before a submit goes out, and each value
     * is sent under the matching "...kds" key.
     */
    private EditText        ydgxET;
    private EditText        ydtlET;
    private EditText        ydwlxET;
    private EditText        ltgxET;
    private EditText        lttlET;
    private EditText        ltwlxET;
    private EditText        hsgxET;
    private EditText        hstlET;
    private EditText        hswlxET;
    private EditText        ccgxET;
    private EditText        cctlET;
    private EditText        ccwlxET;

    /**
     * Extra fields, placed in the four hidden rows; they only count while isAdded is true, and a
     * blank one counts as 0.
     */
    private EditText        ydgxAddET;
    private EditText        ydtlAddET;
    private EditText        ydwlxAddET;
    private EditText        ltgxAddET;
    private EditText        lttlAddET;
    private EditText        ltwlxAddET;
    private EditText        hsgxAddET;
    private EditText        hstlAddET;
    private EditText        hswlxAddET;
    private EditText        ccgxAddET;
    private EditText        cctlAddET;
    private EditText        ccwlxAddET;

    private Button          addBtn;
    private Button          deleteBtn;
    /**
     * Each row holds the three extra fields of one group; all four start hidden.
     */
    private TableRow		ydAddTR;
    private TableRow		ltAddTR;
    private TableRow		hsAddTR;
    private TableRow		ccAddTR;

    /**
     * Set by add, cleared by delete; decides whether submit sums base and extra values. Delete
     * does not clear the extra texts, so pressing add again brings back the earlier input and
     * counts it.
     */
    private boolean         isAdded   = false;

    /**
     * Suffix appended to the service method name in service(); set once in onCreate.
     */
    private String          firstLetterName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_otherscollect);
        setModuleTitle(R.string.bill_othersCollect, false);

        // Session.currUserVO must already be set; its nativeNetId, userName, userId and loginName
        // are all used by this screen.
        firstLetterName=CommonUtils.convertNativeNetIdToFirstLetterNameForOthers(Session.currUserVO.nativeNetId);

        // The launching intent must carry a bundle under "b"; the four header strings and the
        // optional value object are read from it.
        Bundle bundle = getIntent().getBundleExtra("b");
        fjmc = bundle.getString("fjmc");
        zjmc = bundle.getString("zjmc");
        wgbm = bundle.getString("wgbm");
        wgmc = bundle.getString("wgmc");
        toolsQueryDdYwInfoVO = (ToolsQueryDdYwInfoVO) bundle.getSerializable("toolsQueryDdYwInfoVO");
        mainSn=getIntent().getStringExtra("mainSn");
        regionId=getIntent().getStringExtra("regionId");
        billType=getIntent().getStringExtra("billType");
        TextView ownRegionalTV = (TextView) findViewById(R.id.bill_ownRegional);
        ownRegionalTV.setText(fjmc + "/" + zjmc);
        TextView gridInfoTV = (TextView) findViewById(R.id.bill_gridInfo);
        gridInfoTV.setText(wgbm + "、" + wgmc);
        collectPeopleTV = (TextView) findViewById(R.id.bill_collectPeople);
        collectPeopleTV.setText(Session.currUserVO.userName);
        collectTimeTV = (TextView) findViewById(R.id.bill_collectTime);
        // Formatted once at creation by DateUtils.transformSeconds; this text is what is sent as
        // Cjrq.
        collectTimeTV.setText(DateUtils.transformSeconds(new Date()));

        ydgxET = (EditText) findViewById(R.id.ydgx_et);
        ydtlET = (EditText) findViewById(R.id.ydtl_et);
        ydwlxET = (EditText) findViewById(R.id.ydwlx_et);
        ltgxET = (EditText) findViewById(R.id.ltgx_et);
        lttlET = (EditText) findViewById(R.id.lttl_et);
        ltwlxET = (EditText) findViewById(R.id.ltwlx_et);
        hsgxET = (EditText) findViewById(R.id.hsgx_et);
        hstlET = (EditText) findViewById(R.id.hstl_et);
        hswlxET = (EditText) findViewById(R.id.hswlx_et);
        ccgxET = (EditText) findViewById(R.id.ccgx_et);
        cctlET = (EditText) findViewById(R.id.cctl_et);
        ccwlxET = (EditText) findViewById(R.id.ccwlx_et);

        // Null or empty values are shown as "0", so prefilled fields pass the submit check unless
        // the user clears them; for example, an empty getYdgxkds() puts "0" in ydgxET.
        if (toolsQueryDdYwInfoVO != null) {
            ydgxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getYdgxkds()) ? "0" : toolsQueryDdYwInfoVO.getYdgxkds());
            ydtlET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getYdtlkds()) ? "0" : toolsQueryDdYwInfoVO.getYdtlkds());
            ydwlxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getYdwlxkds()) ? "0" : toolsQueryDdYwInfoVO.getYdwlxkds());
            ltgxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getLtgxkds()) ? "0" : toolsQueryDdYwInfoVO.getLtgxkds());
            lttlET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getLttlkds()) ? "0" : toolsQueryDdYwInfoVO.getLttlkds());
            ltwlxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getLtwlxkds()) ? "0" : toolsQueryDdYwInfoVO.getLtwlxkds());
            hsgxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getHsgxkds()) ? "0" : toolsQueryDdYwInfoVO.getHsgxkds());
            hstlET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getHstlkds()) ? "0" : toolsQueryDdYwInfoVO.getHstlkds());
            hswlxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getHswlxkds()) ? "0" : toolsQueryDdYwInfoVO.getHswlxkds());
            ccgxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getCcgxkds()) ? "0" : toolsQueryDdYwInfoVO.getCcgxkds());
            cctlET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getCctlkds()) ? "0" : toolsQueryDdYwInfoVO.getCctlkds());
            ccwlxET.setText(TextUtils.isEmpty(toolsQueryDdYwInfoVO.getCcwlxkds()) ? "0" : toolsQueryDdYwInfoVO.getCcwlxkds());
        }

        // Each extra field gets the focus listener so its hint disappears while it is being
        // edited.
        ydgxAddET = (EditText) findViewById(R.id.ydgx_et_add);
        ydgxAddET.setOnFocusChangeListener(this);
        ydtlAddET = (EditText) findViewById(R.id.ydtl_et_add);
        ydtlAddET.setOnFocusChangeListener(this);
        ydwlxAddET = (EditText) findViewById(R.id.ydwlx_et_add);
        ydwlxAddET.setOnFocusChangeListener(this);
        ltgxAddET = (EditText) findViewById(R.id.ltgx_et_add);
        ltgxAddET.setOnFocusChangeListener(this);
        lttlAddET = (EditText) findViewById(R.id.lttl_et_add);
        lttlAddET.setOnFocusChangeListener(this);
        ltwlxAddET = (EditText) findViewById(R.id.ltwlx_et_add);
        ltwlxAddET.setOnFocusChangeListener(this);
        hsgxAddET = (EditText) findViewById(R.id.hsgx_et_add);
        hsgxAddET.setOnFocusChangeListener(this);
        hstlAddET = (EditText) findViewById(R.id.hstl_et_add);
        hstlAddET.setOnFocusChangeListener(this);
        hswlxAddET = (EditText) findViewById(R.id.hswlx_et_add);
        hswlxAddET.setOnFocusChangeListener(this);
        ccgxAddET = (EditText) findViewById(R.id.ccgx_et_add);
        ccgxAddET.setOnFocusChangeListener(this);
        cctlAddET = (EditText) findViewById(R.id.cctl_et_add);
        cctlAddET.setOnFocusChangeListener(this);
        ccwlxAddET = (EditText) findViewById(R.id.ccwlx_et_add);
        ccwlxAddET.setOnFocusChangeListener(this);

        addBtn = (Button) findViewById(R.id.bill_add);
        addBtn.setOnClickListener(this);
        deleteBtn = (Button) findViewById(R.id.bill_delete);
        deleteBtn.setOnClickListener(this);

        ydAddTR=(TableRow) findViewById(R.id.add_yd);
        ltAddTR=(TableRow) findViewById(R.id.add_lt);
        hsAddTR=(TableRow) findViewById(R.id.add_hs);
        ccAddTR=(TableRow) findViewById(R.id.add_cc);

        // Hidden at start to match isAdded being false.
        ydAddTR.setVisibility(View.GONE);
        ltAddTR.setVisibility(View.GONE);
        hsAddTR.setVisibility(View.GONE);
        ccAddTR.setVisibility(View.GONE);

        // The shared sys_search button is made visible and reused as the confirm button with the
        // bill_comfirn background.
        Button comfirmBtn = (Button) findViewById(R.id.sys_search);
        comfirmBtn.setVisibility(View.VISIBLE);
        comfirmBtn.setBackgroundResource(R.drawable.bill_comfirn);
        comfirmBtn.setOnClickListener(this);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only EditTexts are registered here, so the cast holds. On focus gain the hint is stored
        // in the view's tag and cleared; on focus loss it is restored from that tag. Gain always
        // comes before loss, so the tag is set before it is read, and each extra field needs a
        // hint in the layout for getHint().toString().
        EditText edittext = (EditText) v;
        if (hasFocus) {
            String hint = edittext.getHint().toString();
            edittext.setTag(hint);
            edittext.setHint("");
        } else {
            edittext.setHint(edittext.getTag().toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Leaves without sending anything.
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.sys_search:
            // Nothing is read or sent until the user accepts the dialog; the second listener
            // handles cancel and does nothing.
            DialogUtil.displayQuestion(ToolsOthersCollectActivity.this, "系统提示", "请确认“本次数据采集是否准确？”",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String ydgx = ydgxET.getText().toString().trim();
                            String ydtl = ydtlET.getText().toString().trim();
                            String ydwlx = ydwlxET.getText().toString().trim();
                            String ltgx = ltgxET.getText().toString().trim();
                            String lttl = lttlET.getText().toString().trim();
                            String ltwlx = ltwlxET.getText().toString().trim();
                            String hsgx = hsgxET.getText().toString().trim();
                            String hstl = hstlET.getText().toString().trim();
                            String hswlx = hswlxET.getText().toString().trim();
                            String ccgx = ccgxET.getText().toString().trim();
                            String cctl = cctlET.getText().toString().trim();
                            String ccwlx = ccwlxET.getText().toString().trim();
                            // Only emptiness is checked here; if any of the twelve trimmed base
                            // values is empty, a warning is shown and nothing is sent.
                            if (!TextUtils.isEmpty(ydgx) && !TextUtils.isEmpty(ydtl)
                                    && !TextUtils.isEmpty(ydwlx) && !TextUtils.isEmpty(ltgx)
                                    && !TextUtils.isEmpty(lttl) && !TextUtils.isEmpty(ltwlx)
                                    && !TextUtils.isEmpty(hsgx) && !TextUtils.isEmpty(hstl)
                                    && !TextUtils.isEmpty(hswlx) && !TextUtils.isEmpty(ccgx)
                                    && !TextUtils.isEmpty(cctl) && !TextUtils.isEmpty(ccwlx)) {
                                // Each base value becomes the int sum of base and extra, turned
                                // back into text. For example, ydgx "12" with ydgxAddET "3" gives
                                // "15", and with an empty ydgxAddET gives "12". Both texts must
                                // then be decimal integers for Integer.parseInt. When isAdded is
                                // false, the base text is sent as typed.
                                if (isAdded) {
                                    ydgx = new StringBuilder(
                                            (Integer.parseInt(ydgx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ydgxAddET.getText().toString()) ? "0" : ydgxAddET.getText().toString())) + "")
                                            .toString();
                                    ydtl = new StringBuilder(
                                            (Integer.parseInt(ydtl) + Integer.parseInt(
                                                    TextUtils.isEmpty(ydtlAddET.getText().toString()) ? "0" : ydtlAddET.getText().toString())) + "")
                                            .toString();
                                    ydwlx = new StringBuilder(
                                            (Integer.parseInt(ydwlx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ydwlxAddET.getText().toString()) ? "0" : ydwlxAddET.getText().toString())) + "")
                                            .toString();
                                    ltgx = new StringBuilder(
                                            (Integer.parseInt(ltgx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ltgxAddET.getText().toString()) ? "0" : ltgxAddET.getText().toString())) + "")
                                            .toString();
                                    lttl = new StringBuilder(
                                            (Integer.parseInt(lttl) + Integer.parseInt(
                                                    TextUtils.isEmpty(lttlAddET.getText().toString()) ? "0" : lttlAddET.getText().toString())) + "")
                                            .toString();
                                    ltwlx = new StringBuilder(
                                            (Integer.parseInt(ltwlx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ltwlxAddET.getText().toString()) ? "0" : ltwlxAddET.getText().toString())) + "")
                                            .toString();
                                    hsgx = new StringBuilder(
                                            (Integer.parseInt(hsgx) + Integer.parseInt(
                                                    TextUtils.isEmpty(hsgxAddET.getText().toString()) ? "0" : hsgxAddET.getText().toString())) + "")
                                            .toString();
                                    hstl = new StringBuilder(
                                            (Integer.parseInt(hstl) + Integer.parseInt(
                                                    TextUtils.isEmpty(hstlAddET.getText().toString()) ? "0" : hstlAddET.getText().toString())) + "")
                                            .toString();
                                    hswlx = new StringBuilder(
                                            (Integer.parseInt(hswlx) + Integer.parseInt(
                                                    TextUtils.isEmpty(hswlxAddET.getText().toString()) ? "0" : hswlxAddET.getText().toString())) + "")
                                            .toString();
                                    ccgx = new StringBuilder(
                                            (Integer.parseInt(ccgx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ccgxAddET.getText().toString()) ? "0" : ccgxAddET.getText().toString())) + "")
                                            .toString();
                                    cctl = new StringBuilder(
                                            (Integer.parseInt(cctl) + Integer.parseInt(
                                                    TextUtils.isEmpty(cctlAddET.getText().toString()) ? "0" : cctlAddET.getText().toString())) + "")
                                            .toString();
                                    ccwlx = new StringBuilder(
                                            (Integer.parseInt(ccwlx) + Integer.parseInt(
                                                    TextUtils.isEmpty(ccwlxAddET.getText().toString()) ? "0" : ccwlxAddET.getText().toString())) + "")
                                            .toString();
                                }
                                TemplateData data = new TemplateData();
                                // userId comes from the session, while Cjr is the text of the
                                // collector view, which onCreate set to the session userName.
                                data.putString("userId",  Session.currUserVO.userId);
                                data.putString("Wgbm", wgbm);
                                data.putString("Cjr",  collectPeopleTV.getText().toString());
                                data.putString("Cjrq", collectTimeTV.getText().toString());
                                data.putString("Ydgxkds", ydgx);
                                data.putString("Ydtlkds", ydtl);
                                data.putString("Ydwlxkds", ydwlx);
                                data.putString("Ltgxkds", ltgx);
                                data.putString("Lttlkds", lttl);
                                data.putString("Ltwlxkds", ltwlx);
                                data.putString("Hsgxkds", hsgx);
                                data.putString("Hstlkds", hstl);
                                data.putString("Hswlxkds", hswlx);
                                data.putString("Ccgxkds", ccgx);
                                data.putString("Cctlkds", cctl);
                                data.putString("Ccwlxkds", ccwlx);
                                // A new task is created on each accepted confirmation, so
                                // confirming again sends the data again.
                                new InsertIntoGisYwAsyTask(ToolsOthersCollectActivity.this, data).execute();
                            } else {
                                DialogUtil.displayWarning(ToolsOthersCollectActivity.this, "系统提示",
                                        "请填写完毕再提交！", false, null);
                            }
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
            break;
        case R.id.bill_add:
            // The add button stays hidden until delete is pressed, which shows it again; the
            // delete button itself is never hidden here.
            isAdded = true;
            // 隐藏添加
            addBtn.setVisibility(View.GONE);

            ydAddTR.setVisibility(View.VISIBLE);
            ltAddTR.setVisibility(View.VISIBLE);
            hsAddTR.setVisibility(View.VISIBLE);
            ccAddTR.setVisibility(View.VISIBLE);

            break;
        case R.id.bill_delete:
            // Only hides the rows; the extra texts stay in their fields.
            isAdded = false;
            // 显示添加
            addBtn.setVisibility(View.VISIBLE);

            ydAddTR.setVisibility(View.GONE);
            ltAddTR.setVisibility(View.GONE);
            hsAddTR.setVisibility(View.GONE);
            ccAddTR.setVisibility(View.GONE);

            break;
        }
    }

    /**
     * @description：插入Gis业务数据
     */
    private class InsertIntoGisYwAsyTask extends CommonBaseAsyTask {
        /**
         * Built on the UI thread in the confirm handler and read later by service().
         */
        private TemplateData data;

        /**
         * Sets the activity field inherited from CommonBaseAsyTask, alongside this task's own
         * data.
         */
        public InsertIntoGisYwAsyTask(Activity activity, TemplateData data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success only when the response map's "status" equals the string "1"; a missing or
            // different status goes to the failure branch.
            if ("1".equals(resultResponse.getHashMap().get("status"))) {
                // Registers the action "OTHERSCOLLECT" with a code chosen by billType; CUSFAULT
                // and OPEN pass mainSn and regionId, and any other type passes empty strings for
                // both.
                if("CUSFAULT".equalsIgnoreCase(billType)){		// 业务故障
                    new CommonActionRegisterAsyTask().execute(mainSn,"OTHERSCOLLECT","IDM_PDA_ANDROID_BILL_CUSFAULT",regionId);
                }else if("OPEN".equalsIgnoreCase(billType)){	// 业务装机
                    new CommonActionRegisterAsyTask().execute(mainSn,"OTHERSCOLLECT","IDM_PDA_ANDROID_BILL_OPEN",regionId);
                }else{
                    new CommonActionRegisterAsyTask().execute("","OTHERSCOLLECT","IDM_PDA_ANDROID_TOOLS","");
                }
                // The screen only closes when the user taps the button of this success message.
                DialogUtil.displayWarning(ToolsOthersCollectActivity.this, "系统提示", "采集信息成功！",
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ToolsOthersCollectActivity.this.finish();
                            }
                        });
            } else {
                // A null or empty server message is replaced by a default text; the screen stays
                // open, so the user can change the values and confirm again.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "Gis采集信息更新失败！";
                }
                DialogUtil.displayWarning(ToolsOthersCollectActivity.this, "系统提示", message,
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Builds a WsCaller from the collected data, the session loginName and a new parser,
            // and returns the result of its invoke call.
            WsCaller<ToolsOthersCollectInsertIntoGisYwParser> wsCaller = new WsCaller<ToolsOthersCollectInsertIntoGisYwParser>(
            		data,  Session.currUserVO.loginName, new ToolsOthersCollectInsertIntoGisYwParser());
            // The method name is the fixed prefix followed by firstLetterName; with a suffix of
            // "X" it would be "othersCollect_insertInfoToGisYwX", and an empty suffix leaves the
            // bare prefix.
            return wsCaller.invoke("othersCollect_insertInfoToGisYw"+ToolsOthersCollectActivity.this.firstLetterName);
        }

    }

}
