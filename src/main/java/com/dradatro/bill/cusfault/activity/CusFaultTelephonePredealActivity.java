package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.cusfault.service.CusFaultBillTelephonePredealJhInfoParser;
import com.dradatro.bill.cusfault.service.CusFaultBillTelephonePredealParser;
import com.dradatro.bill.cusfault.vo.CusBillDeviceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealJHInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealResourceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealZWInfoVO;
import com.dradatro.bill.predeal.service.PredealSoundStatusParser;
import com.dradatro.bill.predeal.vo.MGInfoVO;
import com.dradatro.bill.predeal.vo.MGIntConfigVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 固话预处理：显示综维、资源、设备三类信息，可再查交换信息和语音网关状态。
 * 从故障单进入（noBill=N）时已带预处理结果、streamingNo和固话号码clogCode；
 * 从预处理菜单进入（noBill=Y）时带空的结果，先输入固话号码查询。
 */
public class CusFaultTelephonePredealActivity extends BaseActivity implements View.OnClickListener {

    private EditText telephoneText;
    private TableLayout container;

    private CusBillPredealZWInfoVO zwInfoVO;
    private CusBillPredealResourceInfoVO resourceInfoVO;
    private CusBillDeviceInfoVO deviceInfoVO;
    private String streamingNo;

    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    private int size = 12;
    private int color_title;
    private int color_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cusfault_telephone_predeal);
        setModuleTitle(R.string.bill_cusfault_telephone_predeal, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.blue);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        zwInfoVO = (CusBillPredealZWInfoVO) bundle.getSerializable("zwInfoVO");
        resourceInfoVO = (CusBillPredealResourceInfoVO) bundle.getSerializable("resourceInfoVO");
        deviceInfoVO = (CusBillDeviceInfoVO) bundle.getSerializable("deviceInfoVO");
        streamingNo = getIntent().getStringExtra("streamingNo");

        telephoneText = (EditText) findViewById(R.id.bill_cusfault_telephone_number);
        telephoneText.setText(getIntent().getStringExtra("clogCode"));
        container = (TableLayout) findViewById(R.id.bill_cusfault_telephone_container);

        Button searchBtn = (Button) findViewById(R.id.sys_search);
        // 不带单进入时才需要输入号码查询
        if ("Y".equals(getIntent().getStringExtra("noBill"))) {
            searchBtn.setVisibility(View.VISIBLE);
            searchBtn.setOnClickListener(this);
        } else {
            searchBtn.setVisibility(View.GONE);
            telephoneText.setEnabled(false);
        }
        ((Button) findViewById(R.id.bill_cusfault_telephone_jhinfo)).setOnClickListener(this);
        ((Button) findViewById(R.id.bill_cusfault_telephone_soundstatus)).setOnClickListener(this);
        ((Button) findViewById(R.id.sys$btn_return)).setOnClickListener(this);

        showPredealInfo();
    }

    @Override
    public void onClick(View v) {
        String telephone = telephoneText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.sys_search:
                if (TextUtils.isEmpty(telephone)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入固话号码！", false, null);
                    return;
                }
                new TelephonePredealAsyTask(this).execute(telephone);
                break;
            case R.id.bill_cusfault_telephone_jhinfo:
                if (TextUtils.isEmpty(telephone)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入固话号码！", false, null);
                    return;
                }
                new JhInfoAsyTask(this).execute(telephone);
                break;
            case R.id.bill_cusfault_telephone_soundstatus:
                if (TextUtils.isEmpty(deviceInfoVO.getOnuIp()) && TextUtils.isEmpty(deviceInfoVO.getIp())) {
                    DialogUtil.displayWarning(this, "系统提示", "没有设备IP，请先查询固话预处理信息！", false, null);
                    return;
                }
                new SoundStatusAsyTask(this).execute();
                break;
            default:
                break;
        }
    }

    /**
     * 综维、资源、设备信息，各一段
     */
    private void showPredealInfo() {
        container.removeAllViews();
        List<String[]> rows = new ArrayList<String[]>();
        rows.add(new String[]{"线路类型", zwInfoVO.getLineType()});
        rows.add(new String[]{"终端型号", zwInfoVO.getTerminalType()});
        rows.add(new String[]{"装机地址", zwInfoVO.getAddress()});
        rows.add(new String[]{"客户地址", zwInfoVO.getCusAddr()});
        rows.add(new String[]{"主光路编码", zwInfoVO.getMainLightCode()});
        rows.add(new String[]{"端口", zwInfoVO.getPortcode()});
        rows.add(new String[]{"序列号", zwInfoVO.getSn()});
        rows.add(new String[]{"装机人", zwInfoVO.getStaffName()});
        addTable("综维信息", new String[]{"项目", "内容"}, rows);
        rows = new ArrayList<String[]>();
        rows.add(new String[]{"线路类型", resourceInfoVO.getLineType()});
        rows.add(new String[]{"OLT IP", resourceInfoVO.getOltIp()});
        rows.add(new String[]{"端口", resourceInfoVO.getPortcode()});
        rows.add(new String[]{"终端类型", resourceInfoVO.getTerminalType()});
        rows.add(new String[]{"序列号", resourceInfoVO.getSn()});
        rows.add(new String[]{"管理域", resourceInfoVO.getManagementAreaName()});
        rows.add(new String[]{"BAS IP", resourceInfoVO.getBasIp()});
        rows.add(new String[]{"语音/数据卡", resourceInfoVO.getVoiceOrDataCardFlag()});
        addTable("资源信息", new String[]{"项目", "内容"}, rows);
        rows = new ArrayList<String[]>();
        rows.add(new String[]{"线路状态", deviceInfoVO.getLineState()});
        rows.add(new String[]{"运行状态", deviceInfoVO.getOperState()});
        rows.add(new String[]{"PON口", deviceInfoVO.getPonId()});
        rows.add(new String[]{"ONU编号", deviceInfoVO.getOnuNo()});
        rows.add(new String[]{"ONU IP", deviceInfoVO.getOnuIp()});
        rows.add(new String[]{"SVLAN/CVLAN", deviceInfoVO.getSvLan() + "/" + deviceInfoVO.getCvLan()});
        rows.add(new String[]{"语音IP", deviceInfoVO.getIpAddress()});
        rows.add(new String[]{"MGC IP", deviceInfoVO.getMgcIp1()});
        addTable("设备信息", new String[]{"项目", "内容"}, rows);
    }

    private void showFailure(BaseWsResponse resultResponse, String title) {
        String message = (String) resultResponse.getHashMap().get("message");
        DialogUtil.displayWarning(this, "系统提示", title + " 失败！" + (message == null ? "" : message), false, null);
    }

    /**
     * 固话预处理（cusfault_telephonepredeal），与故障单的固话预处理使用同样的参数
     */
    private class TelephonePredealAsyTask extends CommonBaseAsyTask {

        public TelephonePredealAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("TELEPHONE", params[0]);
            templateData.putString("BUSINESSID", "IDB_SVR_USR");
            templateData.putString("OPERATEWAY", "PONPDA");
            templateData.putString("DEALOPER", Session.currUserVO.userId);
            templateData.putString("DEALPOST", Session.currUserVO.postId);
            templateData.putString("DEALUNIT", Session.currUserVO.unitId);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("AREACODE", CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
            return new WsCaller<Void>(templateData, Session.currUserVO.userId, new CusFaultBillTelephonePredealParser())
                    .invoke("cusfault_telephonepredeal");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "固话预处理");
                return;
            }
            // 没有返回的部分保持为空
            Object zw = resultResponse.getHashMap().get("zwInfoVO");
            Object zy = resultResponse.getHashMap().get("resourceInfoVO");
            Object sb = resultResponse.getHashMap().get("deviceInfoVO");
            zwInfoVO = zw == null ? new CusBillPredealZWInfoVO() : (CusBillPredealZWInfoVO) zw;
            resourceInfoVO = zy == null ? new CusBillPredealResourceInfoVO() : (CusBillPredealResourceInfoVO) zy;
            deviceInfoVO = sb == null ? new CusBillDeviceInfoVO() : (CusBillDeviceInfoVO) sb;
            streamingNo = (String) resultResponse.getHashMap().get("streamingNo");
            showPredealInfo();
        }
    }

    /**
     * 交换信息（cusfault_telephonepredeal_jhInfo）
     */
    private class JhInfoAsyTask extends CommonBaseAsyTask {

        public JhInfoAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("TELEPHONE", params[0]);
            templateData.putString("STREAMINGNO", streamingNo);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("AREACODE", CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
            return new WsCaller<Void>(templateData, Session.currUserVO.userId, new CusFaultBillTelephonePredealJhInfoParser())
                    .invoke("cusfault_telephonepredeal_jhInfo");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            CusBillPredealJHInfoVO jhInfoVO = (CusBillPredealJHInfoVO) resultResponse.getHashMap().get("cusBillPredealJHInfoVO");
            if (!"0".equals(resultResponse.getHashMap().get("status")) || jhInfoVO == null) {
                showFailure(resultResponse, "交换信息查询");
                return;
            }
            List<String[]> rows = new ArrayList<String[]>();
            rows.add(new String[]{"交换详情", jhInfoVO.getJhDetail()});
            rows.add(new String[]{"语音注册网络", jhInfoVO.getVoiceRegistNetwork()});
            rows.add(new String[]{"逻辑号", jhInfoVO.getJhLogicalNo()});
            rows.add(new String[]{"物理号", jhInfoVO.getJhPhysicalNo()});
            rows.add(new String[]{"设备标识", jhInfoVO.getDeviceId()});
            rows.add(new String[]{"终端标识", jhInfoVO.getTerminalId()});
            addTable("交换信息", new String[]{"项目", "内容"}, rows);
        }
    }

    /**
     * 语音网关状态（getSOUNDSTATUS）
     */
    private class SoundStatusAsyTask extends CommonBaseAsyTask {

        public SoundStatusAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("OLTID", resourceInfoVO.getOltIp());
            templateData.putString("IP", TextUtils.isEmpty(deviceInfoVO.getOnuIp()) ? deviceInfoVO.getIp() : deviceInfoVO.getOnuIp());
            templateData.putString("PON", deviceInfoVO.getPonId());
            templateData.putString("ONUNO", deviceInfoVO.getOnuNo());
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);
            return new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealSoundStatusParser())
                    .invoke("getSOUNDSTATUS");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "语音状态查询");
                return;
            }
            List<MGInfoVO> mgInfoList = (List<MGInfoVO>) resultResponse.getHashMap().get("mgInfoList");
            List<String[]> rows = new ArrayList<String[]>();
            if (mgInfoList != null) {
                for (MGInfoVO vo : mgInfoList) {
                    rows.add(new String[]{vo.getMGID(), vo.getOperState()});
                }
            }
            addTable("语音网关：" + (resultResponse.getHashMap().get("infoDesc") == null ? "" : resultResponse.getHashMap().get("infoDesc")),
                    new String[]{"网关标识", "运行状态"}, rows);
            List<MGIntConfigVO> configList = (List<MGIntConfigVO>) resultResponse.getHashMap().get("mgIntConfigVOList");
            rows = new ArrayList<String[]>();
            if (configList != null) {
                for (MGIntConfigVO vo : configList) {
                    rows.add(new String[]{vo.getConfigmgId(), vo.getSipRegDm(), vo.getVoipVlan(), vo.getIpAddress(), vo.getIpGateWay(), vo.getMgcIp1()});
                }
            }
            addTable("网关配置：" + (resultResponse.getHashMap().get("intConfigDesc") == null ? "" : resultResponse.getHashMap().get("intConfigDesc")),
                    new String[]{"网关标识", "注册域名", "语音VLAN", "IP地址", "网关", "MGC IP"}, rows);
        }
    }

    /**
     * 在表格末尾加入一段：段标题行、列标题行和每条记录一行
     */
    private void addTable(String title, String[] titles, List<String[]> rows) {
        TextView tv_section = new TextView(this);
        tv_section.setText(title);
        tv_section.setTextSize(14);
        tv_section.setTextColor(color_title);
        container.addView(tv_section, new TableLayout.LayoutParams(FP, WC));
        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < titles.length; i++) {
            tb_title.addView(createCell(titles[i], color_title));
        }
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        for (int i = 0; i < rows.size(); i++) {
            TableRow tb = new TableRow(this);
            for (int j = 0; j < rows.get(i).length; j++) {
                tb.addView(createCell(rows.get(i)[j], color_value));
            }
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        container.setStretchAllColumns(true);
    }

    private TextView createCell(String text, int color) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv.setTextColor(color);
        tv.setBackgroundResource(R.drawable.shapee);
        return tv;
    }
}
