/*
 * Runs an end-to-end line test for one account and shows the result in one of two tables. The flow
 * starts in onCreateView, which calls initView to set up the spinners and the test button. A click
 * checks the inputs, builds a TemplateData request and starts DddTestAsyncTask. Its showView
 * stores the parsed DddTestVo in the shared dddTestVo field and passes the VO's test flag to
 * resultShow. onStart calls resultShow again whenever a result is already held, so the tables are
 * refilled each time the fragment restarts.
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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.DddTestInfoParser;
import com.dradatro.ne.vo.DddTestVo;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class DddTestFragment extends Fragment {

    private View content;
    /**
     * The inflater's context, cast to Activity; it is used for the spinner adapters, the warning
     * dialogs and the async task.
     */
    private Activity context;
    private EditText textuserAcct;
    private TextView       uinfo;
    private TextView       ysptv;
    private TextView       asptv;
    private TextView    insptv;
    private Spinner ytypeSp;      // 业务类型
    private Spinner inSp;       // 上网方式
    private Spinner areaSp;               // 本地网
    private Button bt_test;
    private TableLayout tl_resultDian;
    private TableLayout tl_resultGuang;
    /**
     * The request values are read when the button is clicked, except regionCode. regionCode stays
     * "" until the area spinner's listener reports a selection, and until then the click check
     * rejects the request.
     */
    private String userAcct;
    private String ytype="";
    private String itype="";
    private String regionCode="";
    /**
     * The last parsed test result. showView writes it, and onStart and resultShow read it.
     * resultShow also changes it in place by adding "dB" units to the FTTH power fields.
     */
    private DddTestVo dddTestVo;

    /**
     * Restores the visible result after the fragment restarts, using the test flag of the last
     * response.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(this.dddTestVo != null) {
            resultShow(this.dddTestVo.getTestFlag());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        content = inflater.inflate(R.layout.ne_frag_dddtest_query, null);
        // The cast requires the inflater to have been created from an Activity context.
        this.context = (Activity) inflater.getContext();

        initView(content);
        return content;
    }

    private void initView(View content) {
        textuserAcct = (EditText)content.findViewById(R.id.ne_uinfo_ET);
        uinfo = (TextView) content.findViewById(R.id.ne_uinfo);
        ysptv = (TextView) content.findViewById(R.id.ne_ytype_tv);
        insptv = (TextView) content.findViewById(R.id.ne_atype);
        asptv = (TextView) content.findViewById(R.id.ne_areacode);
        bt_test = (Button) content.findViewById(R.id.ne_uinfo$bt_test);
        tl_resultDian = (TableLayout)content.findViewById(R.id.dddtest_con);
        tl_resultGuang = (TableLayout)content.findViewById(R.id.dddtest_gcon);
        // Both result tables stay hidden until resultShow shows the one that matches the test
        // flag.
        tl_resultDian.setVisibility(View.GONE);
        tl_resultGuang.setVisibility(View.GONE);
        // 业务类型Spinner
        ytypeSp = (Spinner) content.findViewById(R.id.ne_ytype_value_query);
        // The key, not the label, is sent as "Type": "1", "2" or "3".
        List<KeyValue<String, String>> paramytypeList = new ArrayList<KeyValue<String, String>>();
        paramytypeList.add(new KeyValue<String, String>("1",
                "宽带"));
        paramytypeList.add(new KeyValue<String, String>("2",
                "固话"));
        paramytypeList.add(new KeyValue<String, String>("3",
                "ITV"));
        new SpinnerCreater<String>(context, ytypeSp, paramytypeList);

        // 上网方式Spinner
        inSp = (Spinner) content.findViewById(R.id.ne_atype_SP);
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();

        // The spinner has one entry, so itype is "2" whenever that entry is selected.
        paramuserInfoTypeList.add(new KeyValue<String, String>("2",
                "FTTH"));

        new SpinnerCreater<String>(context, inSp, paramuserInfoTypeList);

        // 地区Spinner
        areaSp = (Spinner) content.findViewById(R.id.areacode_SP);
        // Final so the listener below can use the same instance. The position-to-code lookup only
        // works if it matches the order of the adapter built from this object.
        final Contans c=new Contans();

        ArrayAdapter<String> specialAdapter=c.initAreaCode(this.context);



        areaSp.setAdapter(specialAdapter);
        areaSp.setPrompt("请选择本地网");

        areaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Turns the selected list position back into the area code that is sent as
                // "AreaCode".
                regionCode = c.getAreaCodeBySelectedIndex(getActivity(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Does nothing on purpose: the business type is read from the spinner at click time
        // instead.
        ytypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int index, long position) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.bt_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These casts need the spinner adapters built by SpinnerCreater to hold KeyValue
                // items.
                ytype = ((KeyValue<String, String>)ytypeSp.getSelectedItem()).getKey();
                itype = ((KeyValue<String, String>)inSp.getSelectedItem()).getKey();

                // The checks run in order and the first one that fails shows its warning. The
                // account field is only checked after business type, access type and local network
                // have all passed.
                if(TextUtils.isEmpty(ytype)){
                    DialogUtil.displayWarning(context,"系统信息","请选择业务类型！",false,null) ;
                }else if(TextUtils.isEmpty(itype)){
                    DialogUtil.displayWarning(context,"系统信息","请选择接入方式！",false,null) ;
                }else if(TextUtils.isEmpty(regionCode)){
                    DialogUtil.displayWarning(context,"系统信息","请选择本地网！",false,null) ;
                }else{

                    userAcct = textuserAcct.getText().toString();
                    if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context,"系统信息","宽带帐号不能为空！",false,null) ;
                    }else{

                        // The request carries the interface id, call type, account, area code,
                        // business type and access type. These are the same keys the async task's
                        // WsCaller sends under "QRY_IPNetEndToEndTest".
                        TemplateData templateData = new TemplateData();
                        templateData.putString("IfID", "QRY_IPNetEndToEndTest");
                        templateData.putString("IfType", "1");
                        templateData.putString("UserAcct", userAcct);
                        templateData.putString("AreaCode",regionCode);
                        templateData.putString("Type",ytype);
                        templateData.putString("UserType",itype);
                        templateData.putString("operatorID","掌上综调终端-");

                        // Runs in the background. The result comes back through
                        // DddTestAsyncTask.showView, not here.
                        new DddTestAsyncTask(context, templateData).execute();
                    }
                }

            }
        });
    }

    /**
     * Chooses the display from the test flag. "AD" fills the copper table and "FTTH" fills the
     * fiber table. Any other value leaves both tables as they were. Each branch builds a fault
     * summary by adding one message for each link flag equal to "0", then copies the VO into the
     * tables with FormsUtils.BackfillForms.
     */
    private void resultShow(String type) {

        if(type.equals("AD")) {
            tl_resultDian.setVisibility(View.VISIBLE);
            tl_resultGuang.setVisibility(View.GONE);
            TextView  rest = (TextView)tl_resultDian.findViewById(R.id.ddd_res);
            TextView  gzd = (TextView)tl_resultDian.findViewById(R.id.ddd_zd);
            String res = this.dddTestVo.getFault_Reason_Desc();
            rest.setText(res);
            String zd= "";
            // For example, Bas_Hj "0" with Hj_Dslam "1" adds only the first message. If neither is
            // "0", the text becomes "链路无故障！".
            if(this.dddTestVo.getBas_Hj().equalsIgnoreCase("0") ){
                zd += "Bas到汇聚设备链路故障;";
            }
            if(this.dddTestVo.getHj_Dslam().equalsIgnoreCase("0")){
                zd += "汇聚到Dslam（lan）设备链路故障;";
            }
            // zd starts as "" and is only added to, so an empty string means no link flag was "0".
            if (zd != null && !"".equals(zd)) {
                gzd.setText(zd);
            }else {
                gzd.setText("链路无故障！");
            }


            // findViewById also checks the view it is called on, so this lookup returns
            // tl_resultDian itself.
            TableLayout container2  = (TableLayout) tl_resultDian.findViewById(R.id.dddtest_con);
            TableLayout  container1 = (TableLayout) tl_resultDian.findViewById(R.id.dddtest_tl1);
            TableLayout  container3  = (TableLayout) tl_resultDian.findViewById(R.id.dddtest_tl2);
            TableLayout  container4 = (TableLayout) tl_resultDian.findViewById(R.id.dddtest_tl3);
            if(this.dddTestVo != null) {
                FormsUtils.BackfillForms(dddTestVo, container1);
                FormsUtils.BackfillForms(dddTestVo, container2);
                FormsUtils.BackfillForms(dddTestVo, container3);
                FormsUtils.BackfillForms(dddTestVo, container4);
            }
        }
        if(type.equals("FTTH")) {
            tl_resultDian.setVisibility(View.GONE);
            tl_resultGuang.setVisibility(View.VISIBLE);
            TextView  rest = (TextView)tl_resultGuang.findViewById(R.id.ddd_res);
            TextView  gzd = (TextView)tl_resultGuang.findViewById(R.id.ddd_zd);
            String res = this.dddTestVo.getReason();
            rest.setText(res);
            // Each of the four optical segment flags adds its message when it is "0". For example,
            // ONUPOWOff "0" and OLT_ODN "0" give "ONU断电;Olt与分光器光路断;".
            String zdg= "";
            if("0".equals(dddTestVo.getONUPOWOff())){
                zdg += "ONU断电;";
            }


            if("0".equals(dddTestVo.getODN_ONU())){
                zdg += "分光器与onu光路断;";
            }

            if("0".equals(dddTestVo.getOLT_ODN())){
                zdg += "Olt与分光器光路断;";
            }
            if("0".equals(dddTestVo.getODN_ODN())){
                zdg += "分光器与分光器断;";
            }

            if (zdg != null && !"".equals(zdg)) {
                gzd.setText(zdg);
            }else{
                gzd.setText("链路无故障！");
            }


            // As in the AD branch, this id is tl_resultGuang's own, so container is the fiber
            // table itself.
            TableLayout container  = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_gcon);
            TableLayout  containe2 = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg1);
            TableLayout  containe1  = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg2);
            TableLayout  containe3 = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg3);
            TableLayout  containe4 = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg4);
            TableLayout  containe5 = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg5);
           TableLayout  containe6 = (TableLayout) tl_resultGuang.findViewById(R.id.dddtest_tg6);
            if(this.dddTestVo != null) {
                // 单位只追加一次，onStart 会重复调用本方法
                if(this.dddTestVo.getOnuAttenuator() != null && !"".equals(this.dddTestVo.getOnuAttenuator())
                        && !this.dddTestVo.getOnuAttenuator().endsWith("dB")) {
                    // For example, "-20.5" becomes "-20.5dB" the first time, and the endsWith
                    // check leaves it unchanged on later calls.
                    String onuAttemuator = this.dddTestVo.getOnuAttenuator();
                    this.dddTestVo.setOnuAttenuator(onuAttemuator+"dB");
                }
                if(this.dddTestVo.getOnuSOPower() != null && !"".equals(this.dddTestVo.getOnuSOPower())
                        && !this.dddTestVo.getOnuSOPower().endsWith("dB")) {
                    String onuAttemuator = this.dddTestVo.getOnuSOPower();
                    this.dddTestVo.setOnuSOPower(onuAttemuator+"dB");
                }
                if(this.dddTestVo.getOnuROPower() != null && !"".equals(this.dddTestVo.getOnuROPower())
                        && !this.dddTestVo.getOnuROPower().endsWith("dB")) {
                    String onuAttemuator = this.dddTestVo.getOnuROPower();
                    this.dddTestVo.setOnuROPower(onuAttemuator+"dB");
                }
                if(this.dddTestVo.getOLTAttenuator() != null && !"".equals(this.dddTestVo.getOLTAttenuator())
                        && !this.dddTestVo.getOLTAttenuator().endsWith("dB")) {
                    String onuAttemuator = this.dddTestVo.getOLTAttenuator();
                    this.dddTestVo.setOLTAttenuator(onuAttemuator+"dB");
                }
                if(this.dddTestVo.getOLTSOPower() != null && !"".equals(this.dddTestVo.getOLTSOPower())
                        && !this.dddTestVo.getOLTSOPower().endsWith("dB")) {
                    String onuAttemuator = this.dddTestVo.getOLTSOPower();
                    this.dddTestVo.setOLTSOPower(onuAttemuator+"dB");
                }
                if(this.dddTestVo.getOLTROPower() != null && !"".equals(this.dddTestVo.getOLTROPower())
                        && !this.dddTestVo.getOLTROPower().endsWith("dB")) {
                    String onuAttemuator = this.dddTestVo.getOLTROPower();
                    this.dddTestVo.setOLTROPower(onuAttemuator+"dB");
                }

                // The forms are filled after the units are added, so the displayed power values
                // carry "dB". containe4 and containe5 are not filled and are hidden below.
                FormsUtils.BackfillForms(dddTestVo, container);
                FormsUtils.BackfillForms(dddTestVo, containe1);
                FormsUtils.BackfillForms(dddTestVo, containe2);
                FormsUtils.BackfillForms(dddTestVo, containe3);
                FormsUtils.BackfillForms(dddTestVo, containe6);
                containe4.setVisibility(View.GONE);
                containe5.setVisibility(View.GONE);

                // The ONU status text depends on ONUPOWOff. "1" shows online or offline based on
                // ONUDevStat, and any other ONUDevStat keeps the previous text. Every value other
                // than "1", including "0" and null, shows "断电".
                TextView onudevstatShow = (TextView)tl_resultGuang.findViewById(R.id.onudevtext);
                if("0".equals(dddTestVo.getONUPOWOff())){
                    onudevstatShow.setText("断电");
                }
                if("1".equals(dddTestVo.getONUPOWOff())){
                    if("正常".equals(dddTestVo.getONUDevStat())){
                        onudevstatShow.setText("在线");
                    }
                    if("异常".equals(dddTestVo.getONUDevStat())){
                        onudevstatShow.setText("不在线");
                    }
                }else{
                    onudevstatShow.setText("断电");
                }
                // OLT type "B" shows the single OnuPOper row and hides the four per-port rows. Any
                // other type does the reverse.
                boolean mTransf = "B".equals(this.dddTestVo.getOLTABType());

                View vOnuPOperTitle = containe1.findViewWithTag("title_OnuPOper");
                View vOnuPOperInfo = containe1.findViewWithTag("OnuPOper");

                // Rows are found by tag. A layout without a given tag is simply skipped.
                if(vOnuPOperTitle != null)
                    vOnuPOperTitle.setVisibility(mTransf ? View.VISIBLE: View.GONE);
                if(vOnuPOperInfo != null)
                    vOnuPOperInfo.setVisibility(mTransf ? View.VISIBLE: View.GONE);

                // i runs from 1 to 4 and reaches the tags OnuP1Oper through OnuP4Oper, plus their
                // title rows.
                for(int i = 1; i < 5; i++) {
                    View vTitle = containe1.findViewWithTag("title_OnuP"+i+"Oper");
                    View vInfo = containe1.findViewWithTag("OnuP"+i+"Oper");

                    if( vTitle != null)
                        vTitle.setVisibility(mTransf ? View.GONE : View.VISIBLE);
                    if( vInfo != null)
                        vInfo.setVisibility(mTransf ? View.GONE : View.VISIBLE);
                }
            }
        }

    }




    /**
     * The base class starts a progress dialog in onPreExecute, then runs service in the background
     * and passes its response to showView. showView reads the keys "message", "dddTestVo" and
     * "status" from the response map, which DddTestInfoParser fills.
     */
    private class DddTestAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public DddTestAsyncTask(Activity activity, TemplateData templateData) {
            // activity is a field inherited from CommonBaseAsyTask and is used for dialogs in
            // showView.
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // proDialog is set up by super.onPreExecute, so this call must come after it.
            proDialog.setLoadingName("正在进行端到端测试修复...");
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Calls the interface under the current session's login name. The invoked id matches
            // the IfID put into templateData.
            BaseWsResponse response = new WsCaller<String>(this.templateData, Session.currUserVO.loginName,
                    new DddTestInfoParser()).invoke("QRY_IPNetEndToEndTest");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            String msg = (String)resultResponse.getHashMap().get("message");
            // The no-data message only shows a warning. Processing continues, so the fault code
            // and status checks below still run.
            if("接口未查询到数据！".equals(msg)) {
                DialogUtil.displayWarning(activity,"系统信息",  activity.getResources().getString(R.string.tip_cust_noinfo_fail_message), false, null);
            }
            // Stored before the fault check, so a failed response still replaces the held result
            // that onStart will redisplay.
            dddTestVo = (DddTestVo) resultResponse.getHashMap().get("dddTestVo");

            // A non-empty fault code shows the failure warning and nothing is drawn. Otherwise the
            // result is drawn only when status equals "0".
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(activity,"系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
            } else {
                Object status = resultResponse.getHashMap().get("status");
                    if ("0".equals(status)) {
                         String type = dddTestVo.getTestFlag();
                        resultShow(type);
                }
            }


        }
    }
}
