/*
 * Collects a service number, a specialty and a local network region in a dialog, then runs two
 * chained web calls to check the in-office configuration of a line. The submit button validates
 * region and number, builds TemplateData and starts QueryLineAsyncTask against rim_queryResource.
 * When that returns status "1" with a LineInfoVO, the VO is stored in the outer lineInfoVO field
 * and its SN number is sent as Loid to linePowerAsyncTask against ipnet_getPonFiberPower. On
 * status "0" with a PonFiberPowerVO, both VOs are passed by intent to SettingCheckShowActivity;
 * every other outcome shows a warning.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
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
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 局内配置检查对话框
 */
public class SettingCheckDialog implements IAlterDialog{
    private View dialogView;
    private String clogCode; 
    private String specialtyCode;
    private TemplateData templateData;
    /**
     * Set by QueryLineAsyncTask and read later by linePowerAsyncTask when it builds the intent, so
     * the second task depends on the first having stored it.
     */
    private LineInfoVO lineInfoVO;
    /**
     * Area code of the chosen local network, written by the region spinner's listener; while it is
     * null or empty the submit button only warns.
     */
    private String regionCode;
    private Spinner regionSP;
    private PonFiberPowerVO ponFiberPowerVO;

    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_settingcheck_query, 0);
        formDialog.setTitle("局内配置检查");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final Spinner	speciatyIdSP   			  = (Spinner) dialogView.findViewById(R.id.specialty$value_query);
        final EditText  clogCodeET      		  = (EditText) dialogView.findViewById(R.id.clogCode$value_query);
        
        // Keys are the specialty codes sent as SpecialtyCode; several labels share a key, so codes
        // "0" and "2" each belong to two entries.
        List<KeyValue<String, String>>  speciatyIdList = new ArrayList<KeyValue<String,String>>();
        speciatyIdList.add(new KeyValue<String, String>("1", "天翼宽带有线"));
        speciatyIdList.add(new KeyValue<String, String>("0", "固定电话"));
        speciatyIdList.add(new KeyValue<String, String>("0", "公用电话"));
        speciatyIdList.add(new KeyValue<String, String>("2", "网络视讯(IPTV)"));
        speciatyIdList.add(new KeyValue<String, String>("2", "E家电话"));
        @SuppressWarnings("unused")
        SpinnerCreater<KeyValue<String, String>> spinnerCreateserType = new SpinnerCreater<KeyValue<String,String>>(context, 
                                                                                                        speciatyIdSP, speciatyIdList);

        // Prefill from dataMap. A specialty code selects the first list entry with that key: "1"
        // selects index 0, "0" index 1, "2" index 3; any other code leaves the spinner's default
        // selection.
        if (dataMap != null) {
            clogCode = dataMap.get("clogCode");
            if(clogCode != null){
                clogCodeET.setText(clogCode);
	        }
            specialtyCode = dataMap.get("speciatyId");
            if(specialtyCode != null){
                if("1".equalsIgnoreCase(specialtyCode)){
                	speciatyIdSP.setSelection(0);
                }else if("0".equalsIgnoreCase(specialtyCode)){
                	speciatyIdSP.setSelection(1);
                }else if("2".equalsIgnoreCase(specialtyCode)){
                	speciatyIdSP.setSelection(3);
                } 
            }
	    }
        Spinner regionSP = (Spinner)dialogView.findViewById(R.id.ne_settingcheck_region_query);    //本地网下拉列表
        // One Contans instance supplies both the region adapter and the index-to-code lookup, and
        // the listener captures it, so list order and codes stay aligned.
        final Contans c = new Contans();
          
        ArrayAdapter<String> adapter3 = c.initCityCode(context);
        regionSP.setAdapter(adapter3);
        regionSP.setPrompt("请选择本地网");
        // Each selection replaces regionCode with the code for that position, so the last
        // selection before submit is what is sent as AreaCode.
        regionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    //记录选中本地网对应的编码
                    regionCode = c.getCityCodeBySelectedIndex(context, arg2);  
                    
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {}
        });
         
         //按钮点击事件
        formDialog.setPositiveButton("开始检查",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formDialog.close  = false;
                
                clogCode = clogCodeET.getText().toString();
                // Region is checked before the number, so with both missing only the region
                // warning appears; the close flag becomes true only when both checks pass.
                if (TextUtils.isEmpty(regionCode)) {
                    DialogUtil.displayWarning(context, "系统信息", "选择本地网！", false, null);
                } else if(TextUtils.isEmpty(clogCode)){
                    DialogUtil.displayWarning(context, "系统信息", "业务号码不能为空！", false, null);
                } else{
                	formDialog.close  = true;
                    
                	// The code sent is the selected entry's key, not its label: choosing E家电话
                	// sends "2", the same as IPTV.
                	specialtyCode        = ((KeyValue<String, String>)speciatyIdSP.getSelectedItem()).getKey();
                    
                    
                    templateData = new TemplateData();
                    templateData.putString("AreaCode",regionCode);
                    templateData.putString("SpecialtyCode",specialtyCode);
                    templateData.putString("ClogCode",clogCode);
                    
                    new QueryLineAsyncTask(context,templateData).execute();
                }
            }
        });
        formDialog.setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
        });
        formDialog.show();
    }
    
    /**
     * First step of the chain: queries line resources with AreaCode, SpecialtyCode and ClogCode.
     */
    private class QueryLineAsyncTask extends CommonBaseAsyTask{
        private TemplateData templateData;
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
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // This call reports success as status "1", unlike the power test, which uses "0".
                // A success without a LineInfoVO is shown as having no line information, with the
                // returned message appended.
                if("1".equals(resultResponse.getHashMap().get("status"))){
                    lineInfoVO = (LineInfoVO)resultResponse.getHashMap().get("lineInfoVO");
                    if (lineInfoVO != null ) {
                    	
                    	// Replaces this task's templateData with the power-test parameters, Type
                    	// "0" and the line's SN number as Loid, and hands it to the next task.
                    	templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("Type", "0");
                        templateData.putString("Loid", lineInfoVO.getSnNo());
                        
                        new linePowerAsyncTask(activity,templateData).execute();
                        
                    }else{
                        //查询失败
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有线路信息！"+resultResponse.getHashMap().get("message"), false, null);
                    }
                }else{
                    //查询失败
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+resultResponse.getHashMap().get("message"), false, null);
                }
            }
         }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<HashMap> wsCaller = new WsCaller<HashMap>(templateData,Session.currUserVO.loginName, new GetLineInfoParser());
            BaseWsResponse response = wsCaller.invoke("rim_queryResource");
            return response;
        }
    }
    
    
    /**
     * Second step of the chain: fetches PON fiber power for the Loid and opens the result screen.
     */
    public class linePowerAsyncTask extends CommonBaseAsyTask{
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
                // Status "0" with a PonFiberPowerVO opens SettingCheckShowActivity; the intent
                // also carries lineInfoVO from the first step, and both are read back there with
                // getSerializableExtra.
                if("0".equals(resultResponse.getHashMap().get("status"))){
                    ponFiberPowerVO = (PonFiberPowerVO)resultResponse.getHashMap().get("ponFiberPowerVO");
                    if (ponFiberPowerVO != null ) {
                        Intent intent = new Intent(activity,SettingCheckShowActivity.class);
                        intent.putExtra("ponFiberPowerVO", ponFiberPowerVO);
                        intent.putExtra("lineInfoVO", lineInfoVO);
                        activity.startActivity(intent);
                    }else{
                        //查询失败
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有EPON光功率测试信息！"+resultResponse.getHashMap().get("message"), false, null);
                    }
                }else{
                    //测试失败
                    DialogUtil.displayWarning(activity, "系统提示", "测试失败！"+resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }
        @Override
        protected BaseWsResponse service(String... params) {
            // Parsed with GetPonFiberPowerParser into the map whose status, message and
            // ponFiberPowerVO entries showView reads.
            WsCaller<HashMap> wsCaller = new WsCaller<HashMap>(templateData,Session.currUserVO.loginName, new GetPonFiberPowerParser());
            BaseWsResponse response = wsCaller.invoke("ipnet_getPonFiberPower");
            return response;
        }
    }
}
