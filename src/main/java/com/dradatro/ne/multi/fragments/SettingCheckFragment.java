/*
 * Runs a two-step line check for a service number and shows the equipment found. The click handler
 * validates the region and the number, then queries line resources. Only when that query returns
 * line info does it query PON fiber power, using the line's SN as Loid, and only when that query
 * succeeds does it render both results. The two result objects live in fragment fields shared by
 * the task callbacks, showResult and onStart, which redraws them when the fragment starts again
 * after both have been loaded. Port strings from each source are normalized into 架, 框, 槽 and 端口
 * parts padded to two digits.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetLineInfoParser;
import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备检查
 */
public class SettingCheckFragment extends Fragment {

    /**
     * Hosting activity, taken from the inflater in onCreateView and used for dialogs, resources
     * and adapters, so it is null until the view is created.
     */
    private Activity context;

    private Spinner speciatyIdSP, regionSP;//业务类型、本地网
    private EditText clogCodeET;// 号码
    private Button bt_check;
    /**
     * Region value code taken from the parallel value array by the region spinner listener; while
     * it is null or empty the click handler refuses to query.
     */
    private String regionCode;
    private LinearLayout ll_result;

    private TextView oltIp, portInfo, loltIp, lportInfo;// ip和端口号，逻辑设备的ip和端口号，上层设备

    /**
     * Latest results, kept outside the views so onStart can redraw them. lineInfoVO is assigned
     * before the power query starts, ponFiberPowerVO only after that query succeeds.
     */
    private PonFiberPowerVO ponFiberPowerVO;
    private LineInfoVO lineInfoVO;

    @Override
    public void onStart() {
        super.onStart();
        // Both must be present, since a result is only complete after the full chain; onCreateView
        // has just re-bound the views, so this refills them.
        if (ponFiberPowerVO != null && lineInfoVO != null) {
            showResult();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View content = inflater.inflate(R.layout.ne_frag_settingcheck_query, null);

        context = (Activity) inflater.getContext();

        initView(content);

        return content;
    }


    private void initView(View content) {

        speciatyIdSP = (Spinner) content.findViewById(R.id.specialty$value_query);
        clogCodeET = (EditText) content.findViewById(R.id.clogCode$value_query);
        bt_check = (Button) content.findViewById(R.id.ne_settingcheck$bt_check);
        ll_result = (LinearLayout) content.findViewById(R.id.ne_settingcheck$ll_result);
        ll_result.setVisibility(View.GONE);

        oltIp = (TextView) content.findViewById(R.id.iposs_content$oltIp);
        portInfo = (TextView) content.findViewById(R.id.iposs_content$loid);
        loltIp = (TextView) content.findViewById(R.id.bss_content$oltIp);
        lportInfo = (TextView) content.findViewById(R.id.bss_content$loid);

        // Each label maps to the code sent as SpecialtyCode, and several labels share a code, e.g.
        // both 固定电话 and 公用电话 send "0". Items must be KeyValue because the click handler casts the
        // selection to KeyValue.
        List<KeyValue<String, String>> speciatyIdList = new ArrayList<KeyValue<String, String>>();
        speciatyIdList.add(new KeyValue<String, String>("1", "天翼宽带有线"));
        speciatyIdList.add(new KeyValue<String, String>("0", "固定电话"));
        speciatyIdList.add(new KeyValue<String, String>("0", "公用电话"));
        speciatyIdList.add(new KeyValue<String, String>("2", "网络视讯(IPTV)"));
        speciatyIdList.add(new KeyValue<String, String>("2", "E家电话"));
        new SpinnerCreater<String>(context, speciatyIdSP, speciatyIdList);

        regionSP = (Spinner) content.findViewById(R.id.ne_settingcheck_region_query);
        // Labels come from nativeNet while codes come from complex_line_nativeNetValue at the same
        // index, so both arrays must list regions in the same order and the value array must be at
        // least as long.
        ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.nativeNet));
        specialAdapter.setDropDownViewResource(android
                .R.layout.simple_spinner_dropdown_item);
        regionSP.setAdapter(specialAdapter);
        regionSP.setPrompt("请选择本地网");

        regionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // arg2 is the selected position, so choosing the third label takes the third
                // value; an index beyond the value array would throw here.
                regionCode = context.getResources().getStringArray(R.array.complex_line_nativeNetValue)[arg2];

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        bt_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String clogCode = clogCodeET.getText().toString();
                // The region is checked before the number, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(regionCode)) {

                    DialogUtil.displayWarning(context, "系统信息", "选择本地网！", false, null);
                } else if (TextUtils.isEmpty(clogCode)) {

                    DialogUtil.displayWarning(context, "系统信息", "业务号码不能为空！", false, null);
                } else {

                    String specialtyCode = (String) ((KeyValue) speciatyIdSP.getSelectedItem()).getKey();
                    TemplateData templateData = new TemplateData();
                    templateData.putString("AreaCode", regionCode);
                    templateData.putString("SpecialtyCode", specialtyCode);
                    templateData.putString("ClogCode", clogCode);

                    // update is overridden to chain the second query; the task calls it only when
                    // the status is "1" and line info is present.
                    new QueryLineAsyncTask(context, templateData) {
                        @Override
                        public void update(LineInfoVO vo) {
                            lineInfoVO = vo;
                            TemplateData templateData = new TemplateData();
                            templateData.putString("LoginName", Session.currUserVO.loginName);
                            templateData.putString("Type", "0");
                            // The line's SN number becomes the Loid for the power query; Type "0"
                            // and the session login name complete the request.
                            templateData.putString("Loid", vo.getSnNo());
                            // activity is the enclosing task's inherited field, set from context
                            // in its constructor.
                            new linePowerAsyncTask(activity, templateData) {
                                @Override
                                public void update(PonFiberPowerVO vo) {
                                    ponFiberPowerVO = vo;
                                    // Draws both results together; lineInfoVO was stored just
                                    // before this task started.
                                    showResult();
                                }
                            }.execute();
                        }
                    }.execute();

                }

            }
        });
    }

    private void showResult() {
        // Each half below is filled only when its data is present and parseable; otherwise its
        // views keep their current text.
        ll_result.setVisibility(View.VISIBLE);
        // 综调信息展示
        if (ponFiberPowerVO != null) {
            if (ponFiberPowerVO.getOltIp() != null && !TextUtils.isEmpty(ponFiberPowerVO.getOltIp())) {
                oltIp.setText(ponFiberPowerVO.getOltIp());
            }
            String oltPort = ponFiberPowerVO.getOltPort();

            if (!TextUtils.isEmpty(oltPort)) {
                String[] value = new String[4];
                // The port is expected as a label and a slash path separated by one space;
                // anything that does not split into exactly two parts is not displayed.
                String[] strs = oltPort.split(" ");
                String[] nums;
                if (strs.length == 2) {
                    // 缺少的架、框、槽补 0
                    nums = strs[1].split("/");
                    if (nums.length > 0) {
                        // Shorter paths are right-aligned, with missing leading parts filled with
                        // "0". E.g. "PON 1/2/3" gives nums [1,2,3] and value [0,1,2,3].
                        switch (nums.length) {
                            case 1:
                                value[0] = "0";
                                value[1] = "0";
                                value[2] = "0";
                                value[3] = nums[0];
                                break;
                            case 2:
                                value[0] = "0";
                                value[1] = "0";
                                value[2] = nums[0];
                                value[3] = nums[1];
                                break;
                            case 3:
                                value[0] = "0";
                                value[1] = nums[0];
                                value[2] = nums[1];
                                value[3] = nums[2];
                                break;
                            case 4:
                                // With all four parts present, the parsed array is used directly.
                                value = nums;
                                break;
                        }
                    }
                    // value[0] stays null when the path has more than four segments, so nothing is
                    // shown in that case.
                    if (value[0] != null) {
                    // Single characters get a leading zero, so the example becomes 架:00 框:01 槽:02
                    // 端口:03; longer parts are kept as they are.
                    if (value[0].length() == 1) {
                        value[0] = "0" + value[0];
                    }
                    if (value[1].length() == 1) {
                        value[1] = "0" + value[1];
                    }
                    if (value[2].length() == 1) {
                        value[2] = "0" + value[2];
                    }
                    if (value[3].length() == 1) {
                        value[3] = "0" + value[3];
                    }
                    String resultStr = "架:" + value[0] + " 框:" + value[1] + " 槽:" + value[2] + " 端口:" + value[3] + " ";
                    portInfo.setText(resultStr);
                    }
                }
            }
        }

        // 逻辑设备信息
        if (lineInfoVO != null) {
            if (lineInfoVO.getDslamIp() != null && !TextUtils.isEmpty(lineInfoVO.getDslamIp())) {
                loltIp.setText(lineInfoVO.getDslamIp());
            }
            String oltPort = lineInfoVO.getOltPonEx();
            if (!TextUtils.isEmpty(oltPort)) {
                String[] value = new String[4];
                // Only a seven-segment path is used: segments 2, 4 and 6 give 框, 槽 and 端口, and 架
                // is fixed at 00. E.g. "a/b/1/c/2/d/3" shows 架:00 框:01 槽:02 端口:03.
                String[] nums = oltPort.split("/");
                if (nums.length == 7) {
                    value[0] = "00";
                    value[1] = nums[2];
                    value[2] = nums[4];
                    value[3] = nums[6];
                    if (value[0].length() == 1) {
                        value[0] = "0" + value[0];
                    }
                    if (value[1].length() == 1) {
                        value[1] = "0" + value[1];
                    }
                    if (value[2].length() == 1) {
                        value[2] = "0" + value[2];
                    }
                    if (value[3].length() == 1) {
                        value[3] = "0" + value[3];
                    }
                    String resultStr = "架:" + value[0] + " 框:" + value[1] + " 槽:" + value[2] + " 端口:" + value[3] + " ";
                    lportInfo.setText(resultStr);
                }
            }
        }
    }

    /**
     * 线路核查查询Task
     */
    private class QueryLineAsyncTask extends CommonBaseAsyTask {

        /**
         * Request parameters for rim_queryResource: AreaCode, SpecialtyCode and ClogCode.
         */
        private TemplateData templateData;

        /**
         * activity is an inherited field; it must be set here because showView and the overriding
         * update use it.
         */
        public QueryLineAsyncTask(Activity activity, TemplateData templateData) {

            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            proDialog.setLoadingName("系统正在检查...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A non-empty fault code means the call itself failed, and a generic failure text from
            // resources is shown; the returned map is read only otherwise.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {

                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);

            } else {

                // This service signals success with status "1", while the power service below uses
                // "0"; the map's message entry is appended to each warning.
                if ("1".equals(resultResponse.getHashMap().get("status"))) {

                    LineInfoVO lineInfoVO = (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
                    if (lineInfoVO != null) {

                        update(lineInfoVO);
                    } else {

                        DialogUtil.displayWarning(activity, "系统提示", "当前没有线路信息！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {

                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }

        }

        @Override
        protected BaseWsResponse service(String... arg0) {

            // showView reads status, message and lineInfoVO from the map of the response returned
            // here.
            BaseWsResponse response = new WsCaller<LineInfoVO>(templateData, Session.currUserVO.loginName, new GetLineInfoParser()).invoke("rim_queryResource");

            return response;

        }

        /**
         * Empty hook, called only on success; the click handler's subclass overrides it to store
         * the result and start the power query.
         */
        public void update(LineInfoVO lineInfoVO) {

        }
    }

    /**
     * Queries PON fiber power for one Loid; its request carries LoginName, Type and Loid.
     */
    public class linePowerAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public linePowerAsyncTask(Activity activity, TemplateData templateData) {

            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            proDialog.setLoadingName("系统正在检查...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {

                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);

            } else {

                // Success here is status "0", unlike the line query's "1"; a success without a
                // ponFiberPowerVO is reported as having no EPON power data.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    PonFiberPowerVO vo = (PonFiberPowerVO) resultResponse.getHashMap().get("ponFiberPowerVO");

                    if (vo != null) {
                        update(vo);

                    } else {

                        DialogUtil.displayWarning(activity, "系统提示", "当前没有EPON光功率测试信息！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {

                    DialogUtil.displayWarning(activity, "系统提示", "测试失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }

        }

        @Override
        protected BaseWsResponse service(String... arg0) {

            // Uses the login name from the session, which must be set before a check runs.
            BaseWsResponse response = new WsCaller<PonFiberPowerVO>(templateData, Session.currUserVO.loginName, new GetPonFiberPowerParser()).invoke("ipnet_getPonFiberPower");

            return response;

        }

        /**
         * Empty hook, called only on success; the click handler overrides it to store the result
         * and call showResult.
         */
        public void update(PonFiberPowerVO vo) {

        }
    }
}
