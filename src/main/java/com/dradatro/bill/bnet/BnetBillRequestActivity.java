/*
 * Lets a user file a request against a bill: hang-up, difficult fault, restore confirmation or
 * write-off. onCreate reads the bill from the intent bundle, and initRequestView builds the form
 * and starts three background lookups. Those lookups fill the hang-up reason, judgement and
 * customer branch spinners whenever they return. Picking a request type shows the rows that type
 * needs and sets isCableForReqwriteoff. onClick checks the inputs for that type, packs them into a
 * TemplateData and sends it through BnetBillRequestAsyTask; on status "0" it records the action
 * and closes the screen.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.FaultCauseBO;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BnetBillRequestActivity extends BaseActivity implements View.OnClickListener {
    
    private EditText hopeHangDownTimeEdit;
    private EditText remarkEdit;
    private Spinner requestTypeSp  = null;
    private Spinner requestJudgeSpinner ;
    private Spinner hangupReasonTypeSpinner ;
    /**
     * Set only by the fault cause TreeDialog's onConfirm. An empty string means no cause has been
     * chosen yet, and onClick tests for exactly "" when the type is REQCONFIRM or REQWRITEOFF.
     */
    private String faultReasonStr  = "";
    private String faultReasonNameStr = "";
    /**
     * Taken from the intent's "billBundle" extra. The form reads its query flag, source
     * department, clog type and specialty, and the request sends its main and dispatch serials and
     * region id.
     */
    private BnetBillVO bnetBillVO ;
    
    /**
     * Rows 1 and 2 are shown for hang-up and difficult-fault requests, and hold the hoped
     * hang-down time. Rows 3 and 4 are shown for restore-confirm and write-off requests, and hold
     * the fault cause.
     */
    private TableRow     tableRow1      = null ;
    private TableRow     tableRow2      = null ;
    private TableRow     tableRow3      = null ;
    private TableRow     tableRow4      = null ;
    private TableRow     hangupReasonTR ;
    private TableRow     hangupReasonTypeTR ;
    
    /**
     * True only while REQWRITEOFF is selected and the bill's specialty is one of the two IDs
     * tested in the type listener. It adds the fiber count check in onClick and the four extra
     * fields in the request.
     */
    private boolean      isCableForReqwriteoff = false ;
    
    private Spinner      serviceFlagSpinner ;  // 服务标识
    private TableRow     serviceFlagTR ;
    private Spinner      serviceItemsSpinner ; // 服务项目
    private TableRow     serviceItemsTR ;
    private EditText     fiberCountET ;  // 光纤芯数
    private TableRow     fiberCountTR ;
    private Spinner      customerAreaSpinner ; // 客户所在分公司
    private TableRow     customerAreaTR ;
    
    /**
     * Created in GetCustomerAreaInfo.onPreExecute and dismissed in its onPostExecute, so both
     * callbacks share this field.
     */
    private LoadingDialog proDialog = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_bnet_billrequest);
        setModuleTitle(R.string.bill_request, false);
        // The intent must carry a "billBundle" extra, or getBundleExtra returns null and this line
        // fails before any view is built.
        bnetBillVO = (BnetBillVO) getIntent().getBundleExtra("billBundle").getSerializable("bnetBillVO");
        initRequestView();
    }

    @SuppressWarnings("unchecked")
    private void initRequestView() {
        // Read from the same bundle. It is used only to decide whether REQCONFIRM is offered
        // outside task mode.
        List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) getIntent().getBundleExtra("billBundle").getSerializable("itemVOList");
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        
        List<KeyValue<String, String>> requestTypeList = new ArrayList<KeyValue<String, String>>();
        // Task-mode bills get three options and no placeholder, so REQHANGUP is selected from the
        // start.
        if (null != bnetBillVO && "task".equalsIgnoreCase(bnetBillVO.getQueryFlag())) {
            requestTypeList.add(new KeyValue<String, String>("REQHANGUP","请求挂起"));
            requestTypeList.add(new KeyValue<String, String>("REQDIFFICUTY","请求疑难故障"));
            requestTypeList.add(new KeyValue<String, String>("REQCONFIRM","请求恢复确认"));
        } else {
            // The placeholder has key "", so leaving it selected is rejected in onClick as an
            // empty request type.
            requestTypeList.add(new KeyValue<String, String>("","请选择"));
            requestTypeList.add(new KeyValue<String, String>("REQHANGUP","请求挂起"));
            requestTypeList.add(new KeyValue<String, String>("REQDIFFICUTY","请求疑难故障"));
            // isContain becomes true when the bill's source department equals any item code,
            // ignoring case. For example, source "abc" with an item coded "ABC" gives true.
            // REQCONFIRM is then left out, because it is added only when nothing matches and the
            // clog type is exactly "P".
            boolean isContain = false ;
            if (null != itemVOList && itemVOList.size() > 0) {
                for (int i = 0; i < itemVOList.size(); i++){
                    if (null != bnetBillVO && !TextUtils.isEmpty(bnetBillVO.getSourcedept()) && bnetBillVO.getSourcedept().equalsIgnoreCase(itemVOList.get(i).getItemCode())) {
                        isContain = true ;
                    }
                }
            }
            if (!isContain && "P".equals(bnetBillVO.getClogtype())) {
                requestTypeList.add(new KeyValue<String, String>("REQCONFIRM","请求恢复确认"));
            }
            requestTypeList.add(new KeyValue<String, String>("REQWRITEOFF","请求确认主动销帐"));
        }
        
        requestJudgeSpinner = (Spinner) findViewById(R.id.bill_bnetBill_request_judge);
        
        requestTypeSp = (Spinner) findViewById(R.id.bill_bnetBill_request_type);
        new SpinnerCreater<KeyValue<String, String>>(this,
                requestTypeSp, requestTypeList);
        
        tableRow1 = (TableRow) findViewById(R.id.bill_bnet_deal_tableRow1);
        tableRow2 = (TableRow) findViewById(R.id.bill_bnet_deal_tableRow2);
        
        hopeHangDownTimeEdit = (EditText) findViewById(R.id.bill_bnetBill_request_hopeHangDownTime);
        // The chosen date and time is written into the edit with this pattern, and onClick sends
        // that text unchanged as REQHUNGDOWNTIME.
        new DateTimeDialog(this, hopeHangDownTimeEdit, "yyyy-MM-dd HH:mm:ss");
        
        hangupReasonTR = (TableRow) findViewById(R.id.bill_bnetBill_hangup_reason_TR);
        hangupReasonTypeTR = (TableRow) findViewById(R.id.bill_bnetBill_hangup_reason_type_TR);
        hangupReasonTypeSpinner = (Spinner) findViewById(R.id.bill_bnetBill_hangup_reason_type);
        // Runs in the background. The hang-up reason spinner stays empty until showView fills it.
        new GetHangupReasonAsyTask(this).execute();
        
        tableRow3 = (TableRow) findViewById(R.id.bill_bnet_deal_tableRow3);
        tableRow4 = (TableRow) findViewById(R.id.bill_bnet_deal_tableRow4);
        
        final EditText  faultCause = (EditText) findViewById(R.id.bill_bnet_deal_faultCause);
        final EditText  faultCauseName = (EditText) findViewById(R.id.bill_bnet_deal_faultCauseName);
        faultCauseName.setHint("请选择");
        // The hidden edit keeps the selected cause's id, and the visible edit shows its name.
        faultCause.setVisibility(View.GONE);
        
        // Each selection first hides every conditional row, then shows only the rows the new key
        // needs, so no row from the previous type stays visible. The service, fiber and
        // customer-area rows used here are assigned further down in initRequestView, so this
        // relies on them being set before the first callback arrives.
        requestTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                String key = ((KeyValue<String,String>)requestTypeSp.getSelectedItem()).getKey();
                isCableForReqwriteoff = false ;
                tableRow1.setVisibility(View.GONE);
                tableRow2.setVisibility(View.GONE);
                hangupReasonTR.setVisibility(View.GONE);
                hangupReasonTypeTR.setVisibility(View.GONE);
                tableRow3.setVisibility(View.GONE);
                tableRow4.setVisibility(View.GONE);
                
                serviceFlagTR.setVisibility(View.GONE);
                serviceFlagSpinner.setVisibility(View.GONE);
                serviceItemsTR.setVisibility(View.GONE);
                serviceItemsSpinner.setVisibility(View.GONE);
                fiberCountTR.setVisibility(View.GONE);
                fiberCountET.setVisibility(View.GONE);
                customerAreaTR.setVisibility(View.GONE);
                customerAreaSpinner.setVisibility(View.GONE);

                // Restore confirmation needs only the fault cause rows.
                if ("REQCONFIRM".equalsIgnoreCase(key)) { // 请求恢复确认
                    tableRow3.setVisibility(View.VISIBLE);
                    tableRow4.setVisibility(View.VISIBLE);
                } else if ("REQWRITEOFF".equalsIgnoreCase(key)) { // 请求销账
                    tableRow3.setVisibility(View.VISIBLE);
                    tableRow4.setVisibility(View.VISIBLE);
                    
                    // Only the two specialty IDs tested here make a write-off ask for service
                    // flag, service items, fiber count and customer branch.
                    if (null != bnetBillVO && ("032661243B164810AF817D94DD3168EE".equals(bnetBillVO.getSpecialty()) || "FE5DCE4A6E1442AC8BA72744578AD652".equals(bnetBillVO.getSpecialty())) ) {
                        isCableForReqwriteoff = true ;
                        serviceFlagTR.setVisibility(View.VISIBLE);
                        serviceFlagSpinner.setVisibility(View.VISIBLE);
                        serviceItemsTR.setVisibility(View.VISIBLE);
                        serviceItemsSpinner.setVisibility(View.VISIBLE);
                        fiberCountTR.setVisibility(View.VISIBLE);
                        fiberCountET.setVisibility(View.VISIBLE);
                        
                        customerAreaTR.setVisibility(View.VISIBLE);
                        customerAreaSpinner.setVisibility(View.VISIBLE);
                    }
                    
                } else if ("REQHANGUP".equalsIgnoreCase(key)){ // 请求挂起
                    tableRow1.setVisibility(View.VISIBLE);
                    tableRow2.setVisibility(View.VISIBLE);
                    hangupReasonTR.setVisibility(View.VISIBLE);
                    hangupReasonTypeTR.setVisibility(View.VISIBLE);
                } else { // 请求疑难故障
                    tableRow1.setVisibility(View.VISIBLE);
                    tableRow2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
            
        });
        // The name field is locked and shows a loading message until FaultCauseBO calls
        // onInitComplte, which unlocks and clears it.
        faultCauseName.setFocusable(false);
        faultCauseName.setClickable(false);
        faultCauseName.setEnabled(false);
        faultCauseName.setText("正在加载数据，请稍后...");
        List<String> selectAble = new ArrayList<String>();
        selectAble.add("2");
        if(null != bnetBillVO.getRealFaultSpecialty()){
            bnetBillVO.getRealFaultSpecialty();
        }
        String specialtyStr;
        // One specific specialty ID is swapped for another before the fault cause tree is loaded.
        // Every other bill uses its own specialty.
        if(null != bnetBillVO && "D46C2BC08404D1211DFA6F7BA8DCB9DB".equals(bnetBillVO.getSpecialty())) {
            specialtyStr = "DCC081F7795A4B178779C445669E101F";
        } else {
            specialtyStr = bnetBillVO.getSpecialty();
        }
        // With an empty specialty, no tree is loaded and no dialog is attached, so the field keeps
        // its loading text and stays disabled. faultReasonStr then stays "", and REQCONFIRM and
        // REQWRITEOFF can never pass validation.
        if (!TextUtils.isEmpty(specialtyStr)) {
            String[] args = new String[] { specialtyStr };
            new FaultCauseBO() {
                @Override
                public void onInitComplte() {
                    faultCauseName.setClickable(true);
                    faultCauseName.setEnabled(true);
                    faultCauseName.setText("");
                }

            }.init(specialtyStr);
            // The same args are passed under the "faultCauseTree" key, and selectAble is passed as
            // the list of selectable entries.
            new TreeDialog(this, faultCauseName, "faultCauseTree", args, selectAble) {
                @Override
                public void onConfirm(List<TreeNodeVO> itemListSelected) {
                    // Only the first selected node is used. Its id goes to the hidden edit and its
                    // name to the visible one, and both are copied into the fields that onClick
                    // sends.
                    TreeNodeVO treeNodeVO = itemListSelected.get(0);
                    faultCause.setText(treeNodeVO.id);
                    faultCauseName.setText(treeNodeVO.name);
                    faultReasonStr = faultCause.getText().toString();
                    faultReasonNameStr = faultCauseName.getText().toString();
                }
            }.setTitle("故障原因");
        }

        // 服务标识
        serviceFlagTR = (TableRow) findViewById(R.id.bill_bnetBill_serviceFlag_title_TR);
        serviceFlagSpinner = (Spinner) findViewById(R.id.bill_bnetBill_serviceFlag_spinner);
        // There is no placeholder, so the first option is preselected and a key is always present
        // when the write-off fields are sent.
        List<KeyValue<String, String>> serviceFlagList = new ArrayList<KeyValue<String, String>>();
        serviceFlagList.add(new KeyValue<String, String>("1","自维"));
        serviceFlagList.add(new KeyValue<String, String>("2","代维"));
        new SpinnerCreater<KeyValue<String, String>>(this, serviceFlagSpinner, serviceFlagList);
        
        // 服务项目
        serviceItemsTR = (TableRow) findViewById(R.id.bill_bnetBill_serviceItems_title_TR);
        serviceItemsSpinner = (Spinner) findViewById(R.id.bill_bnetBill_serviceItems_spinner);
        List<KeyValue<String, String>> serviceItemsList = new ArrayList<KeyValue<String, String>>();
        serviceItemsList.add(new KeyValue<String, String>("TX","调纤"));
        serviceItemsList.add(new KeyValue<String, String>("WX","维修"));
        new SpinnerCreater<KeyValue<String, String>>(this, serviceItemsSpinner, serviceItemsList);
        
        // 光纤芯数
        fiberCountTR = (TableRow) findViewById(R.id.bill_bnet_fiberCount_title_TR);
        fiberCountET = (EditText) findViewById(R.id.bill_bnet_fiberCount);
        
        // 客户所在分公司
        customerAreaTR = (TableRow) findViewById(R.id.bill_bnetBill_customerArea_title_TR);
        customerAreaSpinner = (Spinner) findViewById(R.id.bill_bnetBill_customerArea_spinner);
        List<KeyValue<String, String>> customerAreaList = new ArrayList<KeyValue<String, String>>();
        // Holds only the placeholder until GetCustomerAreaInfo replaces the list. If that lookup
        // fails, the key "" is what gets sent as customerArea.
        customerAreaList.add(new KeyValue<String, String>("","请选择"));
        new SpinnerCreater<KeyValue<String, String>>(this, customerAreaSpinner, customerAreaList);
        
        remarkEdit = (EditText) findViewById(R.id.bill_bnetBill_request_remark);
        
        
        Button confirmBtn = (Button) findViewById(R.id.bill_bnetBill_request_define);
        confirmBtn.setOnClickListener(this);
        
        Button cancleBtn = (Button) findViewById(R.id.bill_bnetBill_request_cancel);
        cancleBtn.setOnClickListener(this);
        
        // Asks for the judgement dictionary. GetBnetBillRequestJudge.showView fills
        // requestJudgeSpinner with the result.
        TemplateData templateData = new TemplateData();
        templateData.putString("DictionaryCode", "IDD_SVR_USR_DISPJUDGE");
        new GetBnetBillRequestJudge(templateData, this).execute();
        
        // Started last, and shows a loading dialog while the branch list is fetched.
        new GetCustomerAreaInfo().execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        // Back and cancel both just close the activity. Confirm runs the checks below in order,
        // and the first one that fails shows a warning and breaks, so nothing is sent.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.bill_bnetBill_request_define:
            String requestType = ((KeyValue<String, String>)requestTypeSp.getSelectedItem()).getKey() ;
            String hopeHangDownTime = hopeHangDownTimeEdit.getText().toString();
            String remark = remarkEdit.getText().toString();
            
            if (TextUtils.isEmpty(requestType)){
                DialogUtil.displayWarning(this, "系统提示", "处理类型  不能为空！", false, null);
                break;
            }
            // The hang-up reason placeholder has key "", so a hang-up request needs a real reason
            // to be picked.
            if ("REQHANGUP".equalsIgnoreCase(requestType) && hangupReasonTypeSpinner != null) {
                Object hangupReason = hangupReasonTypeSpinner.getSelectedItem();
                if (null == hangupReason || TextUtils.isEmpty(((KeyValue<String, String>)hangupReason).getKey())) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择“挂起原因”！", false, null);
                    break;
                }
            }
            
            // REQCONFIRM and REQWRITEOFF need a fault cause. Every other type, hang-up and
            // difficult fault, needs the hoped hang-down time instead.
            if ("REQCONFIRM".equals(requestType) || "REQWRITEOFF".equals(requestType)){ 
                if ("".equals(faultReasonStr)){
                    DialogUtil.displayWarning(this, "系统提示", "故障原因  不能为空！", false, null);
                    break;
                }
            }else if ("".equals(hopeHangDownTime)){
                DialogUtil.displayWarning(this, "系统提示", "期望解挂时间  不能为空！", false, null);
                break;
            }
            
            // The fiber count is checked only when the cable write-off fields are showing.
            if (isCableForReqwriteoff && TextUtils.isEmpty(fiberCountET.getText())) {
                DialogUtil.displayWarning(this, "系统提示", "请填写光缆芯数！", false, null);
                break;
            }
            
            if ("REQCONFIRM".equals(requestType)) {
                // Uses a character count. For example, "abcde" has 5 characters and is rejected,
                // while "abcdef" passes.
                if (remark.length() < 6) {
                    DialogUtil.displayWarning(this, "系统提示", "请求恢复确认时备注不能小于12个字符 ，请详细描述！", false, null);
                    break;
                }
            }
            
            // Applies to every request type, after the type-specific checks above.
            if (TextUtils.isEmpty(remark)){
                DialogUtil.displayWarning(this, "系统提示", "请填写备注！", false, null);
                break;
            }
            
            try{
                TemplateData templateData = new TemplateData();
                templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                
                if (null != bnetBillVO) {
                    templateData.putString("MAINSN", bnetBillVO.getMainSn());
                    templateData.putString("DISPSN", bnetBillVO.getDispSn());
                } else {
                    templateData.putString("MAINSN", "");
                    templateData.putString("DISPSN", "");
                }
                // The four cable fields are added only for the cable write-off case. Other
                // requests send none of these keys.
                if (isCableForReqwriteoff) {
                    // 请求销帐时需要录入相关信息
                    templateData.putString("serviceFlag", ((KeyValue<String, String>)serviceFlagSpinner.getSelectedItem()).getKey()); // 服务标识
                    templateData.putString("serviceItems", ((KeyValue<String, String>)serviceItemsSpinner.getSelectedItem()).getKey()); // 服务项目
                    templateData.putString("fiberCount", fiberCountET.getText().toString()); // 光纤芯数
                    templateData.putString("customerArea", ((KeyValue<String, String>)customerAreaSpinner.getSelectedItem()).getKey()); // 客户所在分公司
                }
                
                templateData.putString("REQUIRETYPE", requestType);
                // Hang-down time and fault cause are always sent, and may be empty when they don't
                // apply to the chosen type.
                templateData.putString("REQHUNGDOWNTIME", hopeHangDownTime);
                templateData.putString("FAULTCAUSE", faultReasonStr);
                templateData.putString("FAULTCAUSENAME", faultReasonNameStr);
                templateData.putString("REMARK", remark);
                
                // The judgement list puts "YY" first, so that key is sent unless the user picks
                // another entry.
                String requestJudge = ((KeyValue<String, String>)requestJudgeSpinner.getSelectedItem()).getKey();
                templateData.putString("REQUESTJUDGE", requestJudge);
                
                new BnetBillRequestAsyTask(templateData, this).execute();
            }catch(Exception e){
                e.printStackTrace();
            }
            break;
        case R.id.bill_bnetBill_request_cancel:
            finish();
            break;
        }
    }

    /**
     * Holds the form data built in onClick, sends it to the "bnetBill_request" service in
     * service(), and shows the outcome in showView.
     */
    private class BnetBillRequestAsyTask extends CommonBaseAsyTask {

        private TemplateData data = null;

        public BnetBillRequestAsyTask(TemplateData templateData, Activity activity) {
            this.data = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<CommonWsResponseParser>(
                    data, Session.currUserVO.userId, new CommonWsResponseParser())
                    .invoke("bnetBill_request");

            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (null != resultResponse) {
                // A status of "0" records a "REQUEST" action for the bill's main serial and
                // region, then shows a dialog whose button closes the activity. Any other status
                // shows the server's message. A null response shows nothing.
                if ("0".equals(resultResponse.getHashMap().get("status"))) { // 请求成功
                    new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "REQUEST", "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
                    DialogUtil.displayWarning(BnetBillRequestActivity.this, "系统提示", "处理操作成功！", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(BnetBillRequestActivity.this, "系统提示", "处理操作失败，" + resultResponse.getHashMap().get("message") + "！", false, null);
                }
            }
        }
    }
    
    /**
     * Fills requestJudgeSpinner from the "IDD_SVR_USR_DISPJUDGE" dictionary that initRequestView
     * passes in.
     */
    private class GetBnetBillRequestJudge extends CommonBaseAsyTask{

        private TemplateData data = null;

        public GetBnetBillRequestJudge(TemplateData templateData,
                Activity activity) {
            this.data = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<GetItemInfoParser>(data,
                    Session.currUserVO.userId, new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (null != resultResponse) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) { // 返回成功
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    List<KeyValue<String, String>> requestJudgeList = new ArrayList<KeyValue<String, String>>();
                    // The local "YY" entry always comes first and is the default, and server items
                    // coded "YY" are skipped so it isn't listed twice. For example, server codes
                    // YY, NN and XY give the list YY, NN, XY, with the local label for YY.
                    requestJudgeList.add(new KeyValue<String, String>("YY", "分析正确，派单正确"));
                    for(int i = 0; i<itemVOList.size(); i++){
                        ItemInfoVO vo = itemVOList.get(i);
                        if(!"YY".equalsIgnoreCase(vo.getItemCode()))
                            requestJudgeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(
                            BnetBillRequestActivity.this, requestJudgeSpinner,
                            requestJudgeList);
                } else {
                    String errorMsg ;
                    // Prefers the server's message and falls back to a text naming the dictionary
                    // code.
                    if(null!= resultResponse.getHashMap().get("message")) {
                        errorMsg = (String) resultResponse.getHashMap().get("message");
                    } else {
                        errorMsg = "业务类型查询失败，请查看字典‘IDD_SVR_USR_DISPJUDGE’是否正确";
                    }
                    DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取派单部门评述失败！", false, null);
            }
        }
    }
    
    /**
     * Builds its own request for the "IDD_SVR_USR_HANGUP_REASON" dictionary instead of taking a
     * TemplateData from the caller.
     */
    private class GetHangupReasonAsyTask extends CommonBaseAsyTask{
        
        public GetHangupReasonAsyTask(Activity activity){
            this.activity = activity;
        }
        
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_USR_HANGUP_REASON");
            BaseWsResponse response = new WsCaller<GetItemInfoParser>(templateData,
                    Session.currUserVO.userId, new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (null == resultResponse) {
                DialogUtil.displayWarning(activity, "系统提示", "获取挂起原因失败！", false, null);
                return;
            }
            if ("0".equals(resultResponse.getHashMap().get("status"))) { // 返回成功
                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                List<KeyValue<String, String>> hangupReasonList = new ArrayList<KeyValue<String, String>>();
                // The "" placeholder comes first, so the onClick hang-up check fails until a real
                // reason is chosen.
                hangupReasonList.add(new KeyValue<String, String>("", "请选择"));
                for(int i = 0; i<itemVOList.size(); i++){
                    hangupReasonList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList.get(i).getItemValue()));
                }
                new SpinnerCreater<KeyValue<String, String>>(
                        BnetBillRequestActivity.this, hangupReasonTypeSpinner,
                        hangupReasonList);
                
                // Installed only after a successful load. Choosing a real reason replaces the
                // remark text with that reason's label, and choosing the placeholder leaves the
                // remark as it is.
                hangupReasonTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        if(!TextUtils.isEmpty(((KeyValue<String, String>)hangupReasonTypeSpinner.getSelectedItem()).getKey()))
                            remarkEdit.setText(((KeyValue<String, String>)hangupReasonTypeSpinner.getSelectedItem()).getValue());
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } else {
                String errorMsg ;
                if(null!= resultResponse.getHashMap().get("message")) {
                    errorMsg = (String) resultResponse.getHashMap().get("message");
                } else {
                    errorMsg = "挂起原因查询失败，请查看字典‘IDD_SVR_USR_HANGUP_REASON’是否正确";
                }
                DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
            }
        }
    }

    /**
     * 查询客户所在分公司
     */
    private class GetCustomerAreaInfo extends AsyncTask<String, Void, BaseWsResponse> {
        
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();
            Map<String, String> map = new HashMap<String, String>();
            // Fixed "type" parameter sent with the bill's region id. An empty areaId is sent when
            // there is no bill.
            map.put("type", "04"); 
            if (null != bnetBillVO) {
                map.put("areaId", bnetBillVO.getRegionId());
            } else {
                map.put("areaId", "");
            }
            
            String testInfo = FormsUtils.getHttpCallerBackInfo(Session.getSession().getResources()
                .getString(R.string.httpLoginAddr), Session.getSession().getResources()
                .getString(R.string.bnetBillGetOwnBureau), map);
            // The reply is wrapped as the value of "info", so a top-level JSON array can be parsed
            // as a JSONObject and read with getJSONArray. For example,
            // [{"regionId":"1","regionName":"A"}] becomes {"info":[...]}.
            String json = "{\"info\":" + testInfo + "}";
            System.out.println("---json:" + json);
            response.getHashMap().put("result", json);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(BnetBillRequestActivity.this);
            // The user can cancel the dialog, but the task keeps running and onPostExecute still
            // calls dismiss.
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统处理中...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // The dialog is dismissed before parsing, so a parse failure doesn't leave it on
            // screen.
            proDialog.dismiss();
            String jsonInfo = (String) result.getHashMap().get("result");
            JSONArray jsonArray;
            try {
                // A non-array reply, such as a null body that becomes {"info":null}, makes
                // getJSONArray throw. The exception is only printed, and the spinner keeps its
                // placeholder.
                if (!TextUtils.isEmpty(jsonInfo)) {
                    JSONObject jsonObj = new JSONObject(jsonInfo);
                    jsonArray = jsonObj.getJSONArray("info");
                    if (null != jsonArray && jsonArray.length() > 0) {
                        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Every element must have regionId and regionName, or getString throws
                            // and the whole list is dropped. The new list has no placeholder, so
                            // the first region becomes the selected default.
                            list.add(new KeyValue<String, String>(jsonObject.getString("regionId"), jsonObject.getString("regionName")));
                        }
                        if (list != null && list.size() > 0) {
                            new SpinnerCreater<KeyValue<String, String>>(BnetBillRequestActivity.this, customerAreaSpinner, list);
                        }
                    }
                } 
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    
}
