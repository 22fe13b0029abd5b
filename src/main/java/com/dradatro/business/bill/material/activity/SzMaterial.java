/*
 * Lets the user pick materials from a stock search and pass them on for confirmation. onCreate
 * reads the order objects and options from the intent, sets one of two titles depending on
 * REVERFLAG, and starts GetSZMatStockByMaterial with the search text. If the reply status is "200
 * Ok" and rows come back, the list is shown through CustomListAdapter. The adapter is given three
 * maps keyed by list position, recording selection, entered quantity and recycling way. The check
 * button turns those positions into SelectMatVO objects and starts MatVertify for a result,
 * forwarding the same order objects. Failed or empty searches show a warning whose button closes
 * the screen.
 */
package com.dradatro.business.bill.material.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.material.bo.CustomListAdapter;
import com.dradatro.business.bill.material.service.SzSelectMatByIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class SzMaterial extends BaseActivity implements View.OnClickListener {

    private LoadingDialog proDialog = null;

    ListView searchMatListView;
    List<MaterialVO> listVO;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only while it still
     * points here, so destroying an older instance does not erase a newer one.
     */
    public static SzMaterial szInstance;
    // 已选择的需要使用的
    HashMap<Integer, Boolean> isSelectsMatMap = new HashMap<Integer, Boolean>();
    // 填写的需要使用的数量
    HashMap<Integer, String> usedMatNumEtMap = new HashMap<Integer, String>();
    // 选择旧料回收方式
    HashMap<Integer, String> selectMatRecycleWayMap = new HashMap<Integer, String>();
    /**
     * Read from the extra "materailWay" but forwarded to MatVertify as "materialWay". The value
     * "2" makes checkMatBtn take the use way from selectMatRecycleWayMap; any other value uses the
     * material's stockType.
     */
    String materialWay;

    // 消耗是否为复用
    Boolean isRever;

    // 派单传过来的值
    AgentBillVO agentBillVO;

    // 故障单传过来的值
    CusBillVO cusBillVO;
    CusTaskVO cusTaskVO;

    // 区局单传过来的值
    BillInfoVO openBillVO;
    Task openTaskVO;

    String billId2Material = null;
    String searchContent;
    String deviceListStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meterial_sz_consumable_scan);

        // getIntentValue has to come first, because initComponent reads isRever to pick the title.
        getIntentValue();
        initComponent();

        szInstance = this;
        // The search text comes from the SEARCHCONTENT extra and is null if that extra was not
        // supplied.
        new GetSZMatStockByMaterial(searchContent).execute();
    }

    @Override
    protected void onDestroy() {
        if (szInstance == this) {
            szInstance = null;
        }
        super.onDestroy();
    }

    private void initComponent() {
        Button titleBtn01 = (Button) findViewById(R.id.com$backButton);
        titleBtn01.setVisibility(View.GONE);
        Button titleBtn02 = (Button) findViewById(R.id.com$queryButton);
        titleBtn02.setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.com$tv_title);
        titleName.setTextSize(19);
        if (isRever) {
            titleName.setText("材料录入");
        } else {
            titleName.setText("材料补录");
        }
        searchMatListView = (ListView) findViewById(R.id.material_sz_checkandshowall$listview);
        Button checkBtn = (Button) findViewById(R.id.material_sz_check$btn);
        Button exitMatBtn = (Button) findViewById(R.id.material_sz_return$btn);
        checkBtn.setOnClickListener(this);
        exitMatBtn.setOnClickListener(this);
    }

    private void getIntentValue() {
        Intent intent = this.getIntent();

        materialWay = intent.getStringExtra("materailWay");
        isRever = intent.getBooleanExtra("REVERFLAG", false); // 是否复用
        billId2Material = intent.getStringExtra("billId2Material");

        cusBillVO = (CusBillVO) intent.getSerializableExtra("CUSBILLVO");
        cusTaskVO = (CusTaskVO) intent.getSerializableExtra("CUSTASKVO");
        openBillVO = (BillInfoVO) intent.getSerializableExtra("OPENBILLVO");
        openTaskVO = (Task) intent.getSerializableExtra("OPENTASKVO");

        agentBillVO = (AgentBillVO) intent.getSerializableExtra("AGENTBILLVO");
        searchContent = intent.getStringExtra("SEARCHCONTENT");


        deviceListStr = intent.getStringExtra("deviceListStr"); // 关联设备信息

    }

    /**
     * 获取查询的数据的方法
     */
    private class GetSZMatStockByMaterial extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Search text supplied at construction; doInBackground uses it and ignores the execute
         * parameters.
         */
        String Id;

        public GetSZMatStockByMaterial(String Id) {
            this.Id = Id;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Runs off the UI thread, and its returned response is handed to onPostExecute.
            SzSelectMatByIdService szCheckMatService = new SzSelectMatByIdService();

            BaseWsResponse returnMat = szCheckMatService.getSZMatStockByMaterial(Id);
            return returnMat;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SzMaterial.this.proDialog = new LoadingDialog(SzMaterial.this);
            // The dialog is non-cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            SzMaterial.this.proDialog.setCancelable(false);
            SzMaterial.this.proDialog.show();
            SzMaterial.this.proDialog.setLoadingName("材料正在查询中,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            SzMaterial.this.proDialog.dismiss();
            // A non-empty fault description is reported as a network failure. The response is
            // dereferenced without a null check.
            if (result.getFaultDesc() != null && !"".equals(result.getFaultDesc())) {
                DialogUtil.displayWarning(SzMaterial.this, "系统信息", "调用查询接口失败,请检查网络", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SzMaterial.this.finish();
                    }
                });
            } else {
                String status = "";
                @SuppressWarnings("unchecked")
				HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get(
                        "selectMatByOrgIdMap");
                // When the "selectMatByOrgIdMap" entry is missing, status stays "", which fails
                // the check below and leads to the server-error warning.
                if (resultMap != null) {
                    status = (String) resultMap.get("status");
                }

                // The status is compared ignoring case, so "200 OK" also passes.
                if ("200 Ok".equalsIgnoreCase(status)) {
                    @SuppressWarnings("unchecked")
                    List<MaterialVO> listVO = (List<MaterialVO>) resultMap.get("data_info");
                    // The result is stored even when it is empty, because checkMatBtn later
                    // resolves selected positions against this list.
                    SzMaterial.this.listVO = listVO;
                    if (listVO != null && listVO.size() > 0) {
                        CustomListAdapter cusListAdapter = new CustomListAdapter(SzMaterial.this,
                                SzMaterial.this.listVO, SzMaterial.this.isSelectsMatMap,
                                SzMaterial.this.usedMatNumEtMap, SzMaterial.this.materialWay,
                                SzMaterial.this.selectMatRecycleWayMap, false);
                        // The three selection maps are passed by reference, and they are the same
                        // objects that checkMatBtn reads later.
                        SzMaterial.this.searchMatListView.setAdapter(cusListAdapter);
                    } else {
                        DialogUtil.displayWarning(SzMaterial.this, "系统信息", "查询不到材料信息", false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SzMaterial.this.finish();
                                    }
                                });
                    }
                } else {
                    DialogUtil.displayWarning(SzMaterial.this, "系统信息", "服务器返回错误", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SzMaterial.this.finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.material_sz_check$btn:
            checkMatBtn();
            break;
        case R.id.material_sz_return$btn:
            finish();
            break;
        }
    }

    private void checkMatBtn() {
        // With nothing recorded, a warning without a listener is shown and the screen stays open.
        if (isSelectsMatMap == null || isSelectsMatMap.size() <= 0) {
            DialogUtil.displayWarning(this, "系统信息", "请选择材料！", false, null);
        } else {
            // 将选中的材料封装成List对象
            ArrayList<SelectMatVO> selectMatList = new ArrayList<SelectMatVO>();
            // HashMap iteration order is unspecified, so selectMatList need not follow list order.
            Iterator<Map.Entry<Integer, Boolean>> it = isSelectsMatMap.entrySet().iterator();
            while (it.hasNext()) {
                SelectMatVO selectMatVO = new SelectMatVO();
                Map.Entry<Integer, Boolean> entry = it.next();
                // The key is a position in listVO: key 3 reads listVO.get(3) for the id, remark,
                // use way, serial and name.
                String key = entry.getKey().toString();

                selectMatVO.setMaterialWay(this.materialWay);
                selectMatVO.setMaterialId(listVO.get(Integer.valueOf(key)).getMaterialId());
                // Stock id is always sent as "0" for these materials.
                selectMatVO.setStockId("0");

                if (listVO.get(Integer.valueOf(key)).getRemark() == null) {
                    selectMatVO.setRemark("苏州非实例化材料");
                } else {
                    selectMatVO.setRemark(listVO.get(Integer.valueOf(key)).getRemark());
                }

                // 旧料回收方式--旧料单独添加不需要--刷选类型2
                if ("2".equals(this.materialWay)) {
                    // Holds null if no recycling way was recorded for this position.
                    selectMatVO.setUseWay(selectMatRecycleWayMap.get(Integer.valueOf(key)));
                } else {
                    selectMatVO.setUseWay(listVO.get(Integer.valueOf(key)).getStockType());

                }

                String selectMatNum = usedMatNumEtMap.get(Integer.valueOf(key));
                // The first selection without a quantity aborts the whole submission: the list
                // built so far is dropped and no activity starts.
                if ("".equals(selectMatNum) || selectMatNum == null) {
                    DialogUtil.displayWarning(this, "系统信息", "有未输入数量的材料 ", false, null);
                    return;
                }
                selectMatVO.setUseMatNum(selectMatNum);

                String termSerial = listVO.get(Integer.valueOf(key)).getTermSerial();
                if (termSerial != null && !"".equals(termSerial)) { // 设备为空返回N
                    selectMatVO.setTermSerial(termSerial);
                } else {
                    selectMatVO.setTermSerial("N");
                }
                selectMatVO.setMatName(listVO.get(Integer.valueOf(key)).getName());

                selectMatList.add(selectMatVO);
            }

            // 跳转至材料确认页面
            Intent sIntent = new Intent(this, MatVertify.class);
            // Requires SelectMatVO to be Parcelable, since the list goes through
            // putParcelableArrayListExtra.
            sIntent.putParcelableArrayListExtra("SELECEDMAT", selectMatList);

            sIntent.putExtra("REVERFLAG", isRever);

            sIntent.putExtra("CUSBILLVO", cusBillVO);
            sIntent.putExtra("CUSTASKVO", cusTaskVO);

            sIntent.putExtra("OPENBILLVO", openBillVO);
            sIntent.putExtra("OPENTASKVO", openTaskVO);

            sIntent.putExtra("AGENTBILLVO", agentBillVO);

            sIntent.putExtra("billId2Material", billId2Material);
            sIntent.putExtra("materialWay", materialWay); // 材料的使用方式

            // The device list is forwarded only when it is non-empty; otherwise the extra is left
            // out.
            if (deviceListStr != null && !deviceListStr.equals("")) {
                sIntent.putExtra("deviceListStr", deviceListStr);
            }

            // Request code 10 identifies this launch in any result returned to this activity.
            startActivityForResult(sIntent, 10);
        }
    }
}
