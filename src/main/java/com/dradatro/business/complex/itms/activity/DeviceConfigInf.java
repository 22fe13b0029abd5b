/*
 * Shows the result of a device configuration query, passed in as a serializable "resultMap" intent
 * extra. When RstCode is "0" it shows the result block and fills in VLAN ids for Internet, IPTV
 * and VOIP and the IPTV bound port, each read from a DeviceConfigVO. Any other code hides that
 * block and shows RstMsg instead. The query button opens a new DeviceConfigDialog for the
 * session's login name, and the back button closes the screen.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.DeviceConfigVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 
 * 用户设备配置信息
 * 
 */
public class DeviceConfigInf extends BaseActivity implements View.OnClickListener {

    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;
    
    private TextView internetResult = null; // Internet配置情况
    private TextView internetAccessTypes = null; // 接入方式
    private TextView internetVlanid = null; // vlan号

    private TextView IPTVResult = null; // IPTV配置情况
    private TextView IPTVAccessTypes = null; // 接入方式
    private TextView IPTVVlanid = null; // vlan号
    private TextView IPTVBindport = null; // 绑定端口

    private TextView VOIPResult = null; // VOIP配置情况
    private TextView VOIPAccessTypes = null; // 接入方式
    private TextView VOIPVlanid = null; // vlan号

    private TextView faultResult = null;

    /**
     * Container for all success rows; it is shown or hidden as one block, opposite faultResult.
     */
    private LinearLayout allResult = null; // 所有结果显示ll

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.complex_itmsdeviceconfig_detail);

        // intData must run before setListener, because setListener uses the button references that
        // intData looks up.
        intData();
        setListener();
    }

    private void intData() {

        backBut = (Button) this.findViewById(R.id.com$backButton);
        queryBut = (Button) this.findViewById(R.id.com$queryButton);

        title = (TextView) this.findViewById(R.id.com$tv_title);
        title.setText("用户设备配置信息");

        internetVlanid = (TextView) this.findViewById(R.id.itmsdeviceconfig$Internet_tv_vlanid);

        IPTVVlanid = (TextView) this.findViewById(R.id.itmsdeviceconfig$IPTV_tv_vlanid);
        IPTVBindport = (TextView) this.findViewById(R.id.itmsdeviceconfig$IPTV_tv_bindport);

        VOIPVlanid = (TextView) this.findViewById(R.id.itmsdeviceconfig$VOIP_tv_vlanid);

        faultResult = (TextView) this.findViewById(R.id.itmsdeviceconfig$fault_tv_result);

        allResult = (LinearLayout) this.findViewById(R.id.itmsdeviceconfig$all_ll_result);

        // The "resultMap" extra must be present, because BackfillData reads from it right away.
        HashMap<String, Object> resultMap = (HashMap<String, Object>) this.getIntent().getSerializableExtra("resultMap");
        BackfillData(resultMap); // 回填数据
    }

    
    private void setListener() {
    
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    
        switch (v.getId()) {
            case R.id.com$backButton:
                this.finish();
                break;
            case R.id.com$queryButton:
                // Each press builds a new dialog instance, so no dialog state carries over between
                // queries.
                DeviceConfigDialog dialog = new DeviceConfigDialog();
                dialog.showAlterDialog(DeviceConfigInf.this, Session.currUserVO.loginName);
                break;
            default:
                break;
        }
    }

    /**
     * ===============================回显数据=====================================================================================
     */
    public void BackfillData(HashMap<String, Object> resultMap) {
    
        // String.valueOf makes an Integer 0 and a String "0" both count as success. A missing
        // RstCode becomes "null" and takes the failure branch.
        if ("0".equals(String.valueOf(resultMap.get("RstCode")))) {

            faultResult.setVisibility(View.GONE);
            allResult.setVisibility(View.VISIBLE);

            // 显示Internet 查询结果
            DeviceConfigVO resultVo = (DeviceConfigVO) resultMap.get("Internet");
            // A section with no entry in the map leaves its TextViews with their layout text.
            if (null != resultVo) {
                internetVlanid.setText(resultVo.getVlanid()); // Vlanid
            }

            // 显示IPTV 查询结果
            DeviceConfigVO resultVo1 = (DeviceConfigVO) resultMap.get("IPTV");
            if (null != resultVo1) {
                IPTVVlanid.setText(resultVo1.getVlanid()); // Vlanid
                IPTVBindport.setText(resultVo1.getBindport()); // 绑定端口
            }

            // 显示VOIP 查询结果
            DeviceConfigVO resultVo2 = (DeviceConfigVO) resultMap.get("VOIP");
            if (null != resultVo2) {
                VOIPVlanid.setText(resultVo2.getVlanid()); // Vlanid
            }

        } else {
            allResult.setVisibility(View.GONE);
            faultResult.setVisibility(View.VISIBLE);
            // If RstMsg is absent, String.valueOf shows the text "null".
            faultResult.setText(String.valueOf(resultMap.get("RstMsg")));
        }

    }

    // 返回结果信息描述
    private String getResultMeg(String Result) {
    
        String resultDescribe = "";
        if ("0".equalsIgnoreCase(Result)) {
            resultDescribe = "不正常";
        } else if ("1".equalsIgnoreCase(Result)) {
            resultDescribe = "正常";
        } else if ("-1".equalsIgnoreCase(Result)) {
            resultDescribe = "获取失败";
        }
        return resultDescribe;
    }

}
