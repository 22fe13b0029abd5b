/*
 * Runs the screen that closes ("回单") an opening work order passed in through the intent. The user
 * picks a material category, which opens MaterialActicity for result 100, and each returned
 * selection is appended to the static Contans.materialIdBuffer and materialNameBuffer. Those
 * buffers are shared static state, so every exit path (back key, return button, cancel, confirmed
 * success) replaces them with empty buffers. Confirming sends the remark, the material id string
 * and an optional terminal recovery flow code to the "open_revert" web service. On opening, the
 * screen also fetches an optical power test result for the order, and for "移机" orders it loads the
 * recovery flow dictionary into a second spinner.
 */
package com.dradatro.bill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.MaterialActicity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通工单  回单界面实现
 */
public class RevertBillActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Indexed by spinner position, so it must stay in the same order as materialList in initViews;
     * position 0 is the empty string and opens nothing, while position 4 gives "ADSL终端类型", which
     * the listener maps to type id "8".
     */
    private static final String[] materials = new String[]{"", "材料", "工具", "终端", "ADSL终端类型"};

    private Spinner material;
    private Spinner reparationTypeSpinner;
    /**
     * Keys are the material type ids ("1", "2", "3", "8") and values are the labels shown in the
     * spinner.
     */
    private List<KeyValue<String, String>> materialList;
    private EditText remark;
    /**
     * Displays the cumulative content of Contans.materialNameBuffer after each return from the
     * material picker.
     */
    private EditText meterials;

    /**
     * Read from the intent in onCreate; initViews dereferences it, so the caller must put a
     * "billVO" entry into the bundle extra "b".
     */
    private OpenBillVO billVO;

    /**
     * Set by ItemSelectedListener just before the picker is launched and passed to it in the
     * bundle.
     */
    private String materialTypeId;

    private TextView testResult;
    private TextView testResultContent;

    /**
     * Becomes true only for "移机" orders; onClick reads the recovery flow spinner only when this
     * flag is set.
     */
    private boolean isShowReparationType = false;   //是否显示终端回收流程下拉框 默认不显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_revertbill);
        setModuleTitle(R.string.bill_revertBill, false);

        // A missing "b" bundle makes the next line throw, so this screen cannot be opened without
        // it.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpenBillVO) bundle.getSerializable("billVO");

        initViews();
    }

    private void initViews() {
        Button backbBtn = (Button) findViewById(R.id.sys$btn_return);
        backbBtn.setOnClickListener(this);
        TextView moduleText = (TextView) findViewById(R.id.sys$tv_title);
        moduleText.setText("回单");

        //终端回收流程
        TextView reparationType_title = (TextView) findViewById(R.id.opentBill$revert_tv_reparationType_title);
        reparationTypeSpinner = (Spinner) findViewById(R.id.opentBill$revert_et_reparationType);
        // The recovery flow row starts hidden and is shown further down only when the work type
        // matches.
        reparationType_title.setVisibility(View.GONE);
        reparationTypeSpinner.setVisibility(View.GONE);

        remark = (EditText) findViewById(R.id.openBill$revert_et_remark);
        meterials = (EditText) findViewById(R.id.bill_open_meterials$value);

        material = (Spinner) findViewById(R.id.opentBill$revert_et_materialStr);
        // The first entry has an empty key so the default selection stands for "no category".
        materialList = new ArrayList<KeyValue<String, String>>();
        materialList.add(new KeyValue<String, String>("", "请选择"));
        materialList.add(new KeyValue<String, String>("1", "材料"));
        materialList.add(new KeyValue<String, String>("2", "工具"));
        materialList.add(new KeyValue<String, String>("3", "终端"));
        materialList.add(new KeyValue<String, String>("8", "ADSL终端类型"));
        new SpinnerCreater<KeyValue<String, String>>(this, material, materialList);
        // Uses the inner listener rather than this activity, so selections on this spinner launch
        // the picker; position 0 maps to "" and launches nothing.
        material.setOnItemSelectedListener(new ItemSelectedListener());

        Button define = (Button) findViewById(R.id.bill_open_revert_define);
        Button cancel = (Button) findViewById(R.id.bill_open_revert_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        testResult = (TextView) findViewById(R.id.bill_open_testResult);
        testResultContent = (TextView) findViewById(R.id.bill_open_testResult_content);

        //判断类型为移机 则显示“终端回收流程”选择项
        if ("移机".equals(billVO.getWorkType())) {
            reparationType_title.setVisibility(View.VISIBLE);
            reparationTypeSpinner.setVisibility(View.VISIBLE);
            //加载字典项“终端回收流程”的具体项
            new GetReparationTypeAsyTask(this).execute();
            isShowReparationType = true;
        }

        // Started on every open, independent of the work type.
        new GetTestPonInfo().execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The buffers are static, so without this reset selections made here would carry over into
        // the next order's submission.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //重置 buffer 数据
            Contans.materialIdBuffer = new StringBuffer();
            Contans.materialNameBuffer = new StringBuffer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by ItemSelectedListener; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Bundle bunBack = data.getExtras();
            //所有材料信息列表
            Map<Integer, MaterialVO> selectmaterialMap = new HashMap<Integer, MaterialVO>();
            //实际已经选择的材料index列表
            List<Integer> nummaterialList = new ArrayList<Integer>();
            // The map holds every material from the picker keyed by index, and this list holds
            // only the indices that were actually chosen.
            nummaterialList = (List<Integer>) bunBack.getSerializable("nummaterialList");
            selectmaterialMap = (Map<Integer, MaterialVO>) bunBack.getSerializable("materialMap");
            if (selectmaterialMap != null && selectmaterialMap.size() > 0) {
                // The buffers are not cleared here, so several trips to the picker accumulate; the
                // separator check below joins the batches.
                for (int i = 0; i < nummaterialList.size(); i++) {
                    MaterialVO m = selectmaterialMap.get(nummaterialList.get(i));
                    if (m != null) {
                        String temp = Contans.materialIdBuffer.toString();
                        //如果缓冲区有数据且不是以“|”结束则先添加进“|” 作为材料间的分隔符
                        if (!TextUtils.isEmpty(temp) && !temp.endsWith("|")) {
                            Contans.materialIdBuffer.append("|");
                        }
                        // A blank or null count falls through to the else branch, which records a
                        // count of 1.
                        if (m.getSelectNum() != null && !"".equals(m.getSelectNum())) {
                            //选择完最后一个则不需要添加“|”，如果不是最后一个则需要添加
                            //eg：材料A2;2|材料B1;1|材料C3;3
                            if ((i+1) == nummaterialList.size()) {
                                Contans.materialIdBuffer.append(m.getMaterialId()).append(";").append(m.getSelectNum());
                            } else {
                                Contans.materialIdBuffer.append(m.getMaterialId()).append(";").append(m.getSelectNum()).append("|");
                            }
                            // The name buffer uses name, count, ";" with no separator between name
                            // and count, e.g. "Cable2;Tool1;".
                            Contans.materialNameBuffer.append(m.getName()).append(m.getSelectNum()).append(";");
                        } else {
                            //未填写数量时默认数量为1，“|” 分隔符如上
                            if ((i+1) == nummaterialList.size()) {
                                Contans.materialIdBuffer.append(m.getMaterialId()).append(";").append("1");
                            } else {
                                Contans.materialIdBuffer.append(m.getMaterialId()).append(";").append("1").append("|");
                            }
                            Contans.materialNameBuffer.append(m.getName()).append("1").append(";");
                        }

                    }
                }
            }
            // Runs even when the map is empty, re-showing whatever the name buffer already holds.
            meterials.setText(Contans.materialNameBuffer.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                //重置 buffer 数据
                Contans.materialIdBuffer = new StringBuffer();
                Contans.materialNameBuffer = new StringBuffer();
                finish();
                break;
            case R.id.bill_open_revert_define:
                String remarkStr = remark.getText().toString();

                //如果组件可显示
                String reparationType = "";
                // reparationType stays "" when the row is hidden, when the dictionary has not
                // arrived yet, or when the "请选择" entry with its empty key is selected.
                if (isShowReparationType && reparationTypeSpinner.getSelectedItem() != null) {
                    reparationType = ((KeyValue<String, String>) reparationTypeSpinner.getSelectedItem()).getKey();
                }
                System.out.println("----reparationType:" + reparationType);

                try {
                    TemplateData templateData = new TemplateData();
                    // 回单参数(USERID,MAINSN,REQOPER,DESC,REMARK,MATERIALS,JD,WD,reparationType)
                    templateData.putString("USERID", Session.currUserVO.userId);

                    templateData.putString("MAINSN", billVO.getMainsn());
                    templateData.putString("REQOPER", Session.currUserVO.userId);
                    templateData.putString("DESC", "");
                    templateData.putString("REMARK", remarkStr);

                    // Sends the id string built in onActivityResult, e.g. "A;2|B;1", or "" if
                    // nothing was picked.
                    templateData.putString("MATERIALS", Contans.materialIdBuffer.toString());

                    // Coordinates are sent as empty strings.
                    templateData.putString("JD", "");
                    templateData.putString("WD", "");
                    templateData.putString("reparationType", reparationType);

                    BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
                    billAsyncTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_open_revert_cancel:
                //重置 buffer 数据
                Contans.materialIdBuffer = new StringBuffer();
                Contans.materialNameBuffer = new StringBuffer();
                finish();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }


    /**
     * Carries the prepared parameters into service, which calls "open_revert", and showView then
     * branches on the response's "status" value.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // "0" means success: the action is registered, then the dialog's button resets the
            // buffers, sets the result and closes the screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                new CommonActionRegisterAsyTask()
                        .execute(billVO.getMainsn(), "REVERT",
                                "IDM_PDA_ANDROID_BILL_OPEN", billVO.getRegionId());

                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
                        "回单操作成功！", false, new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                //重置 buffer 数据
                                Contans.materialIdBuffer = new StringBuffer();
                                Contans.materialNameBuffer = new StringBuffer();
                                Intent intent = new Intent(activity, OpenBillList.class);

                                // The calling screen receives result code 101 as its signal that
                                // the order was closed.
                                activity.setResult(101, intent);

                                RevertBillActivity.this.finish();
                            }
                        });
            } //----返回值为 -2 的时候为不弹出"回单操作失败"
            else if ("-2".equals(resultResponse.getHashMap().get("status"))) {
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
                        mesg, false, null);
            } else {
                // Any other status, including a missing one, shows the failure prefix followed by
                // the server message.
                String mesg = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
                        "回单操作失败！" + mesg, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... parameters) {
            // The operator id is both the caller identity here and the USERID and REQOPER
            // parameters.
            BaseWsResponse response = new WsCaller<String>(
                    templateData,
                    Session.currUserVO.userId,
                    new CommonWsResponseParser())
                    .invoke("open_revert");
            return response;
        }
    }

    /**
     * Receives the material category list when GetMeterialAsyncTask succeeds.
     */
    private List<MaterialVO> materialInfoList;

    /**
     * Requests the dictionary IDD_EOMS_MATERIAL_SORT and stores the parsed list in
     * materialInfoList, or shows a warning when the status is not "0".
     */
    private class GetMeterialAsyncTask extends CommonBaseAsyTask {

        public GetMeterialAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                materialInfoList = (List<MaterialVO>) resultResponse.getHashMap().get("itemInfoList");
            } else {
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "加载材料类型失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... parameters) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_EOMS_MATERIAL_SORT");
            BaseWsResponse response = new WsCaller<MaterialVO>(
                    templateData,
                    Session.currUserVO.userId,
                    new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }
    }

    //加载字典项-终端回收流程的具体项
    private class GetReparationTypeAsyTask extends CommonBaseAsyTask {

        public GetReparationTypeAsyTask(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of "0" with a non-empty list fills the spinner; an empty list and a
            // failed call each get their own warning naming the dictionary code.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<ItemInfoVO> ItemList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                if (ItemList != null && ItemList.size() > 0) {
                    List<KeyValue<String, String>> reparationTypeList = new ArrayList<KeyValue<String, String>>();
                    // The leading empty-key entry keeps the default selection as "nothing chosen",
                    // which onClick sends as "".
                    reparationTypeList.add(new KeyValue<String, String>("", "请选择"));
                    for (int i = 0; i < ItemList.size(); i++) {
                        // Each dictionary item becomes a key/value pair of its code and display
                        // value, and the code is what onClick submits.
                        reparationTypeList.add(new KeyValue<String, String>(ItemList.get(i).getItemCode(), ItemList.get(i).getItemValue()));
                    }
                    new SpinnerCreater<KeyValue<String, String>>(RevertBillActivity.this, reparationTypeSpinner, reparationTypeList);
                } else {
                    DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "加载字典“终端回收流程”项为空，请检查是否已配置！字典编码：IDD_SVR_OPEN_REPARATIONTYPE", false, null);
                }

            } else {
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示", "加载字典“终端回收流程”项失败，请检查字典编码：IDD_SVR_OPEN_REPARATIONTYPE！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... parameters) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_REPARATIONTYPE");
            BaseWsResponse response = new WsCaller<MaterialVO>(
                    templateData,
                    Session.currUserVO.userId,
                    new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }
    }

    class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // arg2 is the spinner position, looked up in the static materials array; for example,
            // position 2 gives "工具", which leads to type id "2".
            String selectString = materials[arg2];
            Intent intent = new Intent(RevertBillActivity.this, MaterialActicity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("b", bundle);

            // Every branch does the same thing with a different type id; the request code 100 must
            // match the check in onActivityResult.
            if ("材料".equals(selectString)) {
                materialTypeId = "1";
                bundle.putSerializable("billVO", billVO);
                bundle.putSerializable("materialTypeId", materialTypeId);
                startActivityForResult(intent, 100);
            } else if ("ADSL终端类型".equals(selectString)) {
                materialTypeId = "8";
                bundle.putSerializable("billVO", billVO);
                bundle.putSerializable("materialTypeId", materialTypeId);
                startActivityForResult(intent, 100);
            } else if ("工具".equals(selectString)) {
                materialTypeId = "2";
                bundle.putSerializable("billVO", billVO);
                bundle.putSerializable("materialTypeId", materialTypeId);
                startActivityForResult(intent, 100);
            } else if ("终端".equals(selectString)) {
                materialTypeId = "3";
                bundle.putSerializable("billVO", billVO);
                bundle.putSerializable("materialTypeId", materialTypeId);
                startActivityForResult(intent, 100);
            }
        }
    }

    //测光接口
    private LoadingDialog proDialog = null;

    /**
     * Fetches the optical power test for this order in the background and shows its outcome in the
     * two test result views.
     */
    private class GetTestPonInfo extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            BaseWsResponse result = new BaseWsResponse();
            // Both service addresses are looked up by configuration key, and the raw response
            // string is passed on under "result".
            String uriLogin = CommonUtils.GetHttpUri(RevertBillActivity.this, "httpLoginAddr");
            String uriPonTest = CommonUtils.GetHttpUri(RevertBillActivity.this, "openBillGetTestPonAddr");
            String testInfo = FormsUtils.getTestPonInfo(uriLogin, uriPonTest, billVO.getMainsn());
            System.out.println("---testInfo:" + testInfo);
            result.getHashMap().put("result", testInfo);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(RevertBillActivity.this);
            // The dialog can be cancelled by the user, which only hides it; the request itself
            // keeps running.
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统处理中...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            String testInfo = (String) result.getHashMap().get("result");
            try {
                // getString throws JSONException when a key is missing, so a response without
                // "returnCode", "colorMsg" or "Message" leaves the result views in their earlier
                // visibility.
                JSONObject jsonObj = new JSONObject(testInfo);
                String returnCode = jsonObj.getString("returnCode");
                String colorMsg = jsonObj.getString("colorMsg");
                String message = jsonObj.getString("Message");
                System.out.println("--returnCode:" + returnCode + "--colorMsg:" + colorMsg + "--message:" + message);
                // The result views are made visible only after all three fields have been read.
                testResult.setVisibility(View.VISIBLE);
                testResultContent.setVisibility(View.VISIBLE);
                // On "0" the message is coloured by colorMsg, matched case-insensitively; any
                // other colour value keeps the default text colour.
                if ("0".equals(returnCode)) {
                    testResultContent.setText(message);
                    if ("green".equalsIgnoreCase(colorMsg)) {
                        testResultContent.setTextColor(Color.GREEN);
                    } else if ("orange".equalsIgnoreCase(colorMsg)) {
                        testResultContent.setTextColor(getResources().getColor(R.color.orange));
                    } else if ("red".equalsIgnoreCase(colorMsg)) {
                        testResultContent.setTextColor(Color.RED);
                    }
                } else if ("-1".equals(returnCode)) {
                    testResultContent.setText("不符合测光功率的条件,未测光功率");
                } else {
                    // Any other return code shows the server message with the default colour.
                    testResultContent.setText(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
