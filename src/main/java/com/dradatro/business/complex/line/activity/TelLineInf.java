/*
 * Shows two detail sections for one line record: a fixed-line section driven by the string map in
 * the "pstnMap" extra, and a broadband section driven by the string map in the "adslMap" extra.
 * onCreate first runs intData, which reads both maps from the launching intent and fills the
 * static views of the layout, picking labels, values and hidden rows from each map's "accessType".
 * It then runs addTable, which, for the four EPON access types, swaps a generated label/value
 * table into slot 0 or 1 of the "tablelayout" container. Both steps read the two map fields, so
 * intData must run first. Last, setListener routes the back and query buttons to onClick.
 */
package com.dradatro.business.complex.line.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so both buttons share the single onClick below and are
 * told apart by view id.
 */
public class TelLineInf extends BaseActivity implements View.OnClickListener {

    private Button           backBut      = null; // 返回按钮
    private Button           queryBut     = null;
    private TextView         title        = null;

    /**
     * Filled only in intData from the "pstnMap" extra and read again in addTable; stays null until
     * intData runs, so any use before then throws.
     */
    private Map<String, String> pstnMap      = null;
    /**
     * Filled from the "adslMap" extra; it also supplies a few values shown in the fixed-line
     * section, such as "JJX_USER_SIDE_PORT".
     */
    private Map<String, String> adslMap      = null;

    /**
     * Looked up in intData; asdlContainer narrows the search for the broadband result message view
     * to its own subtree.
     */
    private TableLayout telContainer = null;
    private TableLayout asdlContainer = null;

    /**
     * textItemN views hold row labels and itemN views hold row values of the fixed-line section;
     * the EPON branch of intData rewrites both, while the other branch only sets values and keeps
     * the labels from the layout.
     */
    private TextView textItem1;
    private TextView textItem2;
    private TextView textItem3;
    private TextView textItem4;
    private TextView textItem5;
    private TextView textItem6;
    private TextView textItem7;
    private TextView textItem8;
    private TextView textItem9;
    private TextView textItem10;
    private TextView textItem11;
    private TextView textItem18;
    private TextView textItem19;
    private TextView textItem20;
    /**
     * Written only in the last, fallback branch of the broadband section, so they keep their
     * layout text for EPON and "LAN" records.
     */
    private TextView adstsideport;
    private TextView pstnsideport;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;
    private TextView item5;
    private TextView item6;
    private TextView item7;
    private TextView item8;
    private TextView item9;
    private TextView item10;
    private TextView item11;
    private TextView item18;
    private TextView item19;
    private TextView item20;

    /**
     * wideItemN views are broadband row labels and wItemN views are broadband row values; which of
     * them get text depends on the broadband access type.
     */
    private TextView wideItem1;
    private TextView wideItem2;
    private TextView wideItem3;
    private TextView wideItem4;
    private TextView wideItem5;
    private TextView wideItem6;
    private TextView wideItem7;
    private TextView wideItem8;
    private TextView wideItem9;
    private TextView wideItem10;
    private TextView wideItem11;
    private TextView wideItem12;
    private TextView wideItem13;
    private TextView wideItem14;
    private TextView wideItem27;
    private TextView wItem1;
    private TextView wItem2;
    private TextView wItem3;
    private TextView wItem4;
    private TextView wItem5;
    private TextView wItem6;
    private TextView wItem7;
    private TextView wItem8;
    private TextView wItem9;
    private TextView wItem10;
    private TextView wItem11;
    private TextView wItem12;
    private TextView wItem13;
    private TextView wItem14;
    private TextView wItem15;
    private TextView wItem16;
    private TextView wItem17;
    private TextView wItem18;
    private TextView wItem19;
    private TextView wItem20;
    private TextView wItem21;
    private TextView wItem22;
    private TextView wItem23;
    private TextView wItem24;
    private TextView wItem25;
    private TextView wItem26;
    private TextView wItem27;

    /**
     * Rows with ids hidden1..hidden16 that intData collapses with GONE depending on the broadband
     * access type; layout13 may be made visible again at the end of intData.
     */
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;
    private LinearLayout layout6;
    private LinearLayout layout7;
    private LinearLayout layout8;
    private LinearLayout layout9;
    private LinearLayout layout10;
    private LinearLayout layout11;
    private LinearLayout layout12;
    private LinearLayout layout13;
    private LinearLayout layout14;
    private LinearLayout layout15;
    private LinearLayout layout16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before every findViewById in intData, or each lookup would
        // return null.
        super.onCreate(savedInstanceState);
        // The three calls below depend on order: addTable and setListener both use fields that
        // intData assigns.
        setContentView(R.layout.complex_telephone_lineinf);

        // 控件初始化
        intData();
        // 添加表格
        addTable();
        // 添加监听器
        setListener();
    }

    private void addTable() {
        // Container whose children at index 0 and 1 are replaced below; the code relies on the
        // layout already having children at both indexes.
        LinearLayout tablelayout = (LinearLayout) findViewById(R.id.tablelayout);

        // pstnMap itself must be non-null here; a missing "accessType" key or any value other than
        // the four exact, case-sensitive EPON strings skips the table, so "epon-ftth" leaves the
        // static section in place.
        String accessType = pstnMap.get("accessType");
        if (accessType != null
                && (accessType.equals("EPON-FTTB") || accessType.equals("EPON-FTTH")
                        || accessType.equals("EPON-FTTC") || accessType.equals("EPON-FTTX"))) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // The two lists are parallel: the i-th label is shown with the i-th value, so every
            // add to one list must be matched by an add to the other at the same position.
            List<String> labelList = new ArrayList<String>();
            List<String> valueList = new ArrayList<String>();

            labelList.add("接入方式:");
            valueList.add(accessType);
            labelList.add("装机时间:");
            valueList.add(pstnMap.get("onUseTime"));

            labelList.add("地区名称:");
            valueList.add(pstnMap.get("areaName"));
            labelList.add("电信管理区名称:");
            valueList.add(pstnMap.get("tmlName"));
            labelList.add("OLT设备编码:");
            valueList.add(pstnMap.get("oltCode"));
            labelList.add("OLT地址:");
            valueList.add(pstnMap.get("oltAddr"));
            labelList.add("OLT型号:");
            valueList.add(pstnMap.get("oltModel"));
            labelList.add("OLT IP:");
            valueList.add(pstnMap.get("oltIP"));
            labelList.add("OLT 端口号:");
            valueList.add(pstnMap.get("oltPortCode"));

            labelList.add("用户侧分光器地址:");
            valueList.add(pstnMap.get("userSide_ODB_addr"));
            labelList.add("用户侧分光器编码:");
            valueList.add(pstnMap.get("userSide_ODB_code"));
            labelList.add("用户侧分光器下联端子编码:");
            valueList.add(pstnMap.get("userSide_ODB_down_port_code"));
            labelList.add("局方侧分光器编码:");
            valueList.add(pstnMap.get("deviceSide_ODB_code"));
            labelList.add("局方侧分光器地址:");
            valueList.add(pstnMap.get("deviceSide_ODB_addr"));
            labelList.add("局方侧分光器下联端子编码:");
            valueList.add(pstnMap.get("deviceSide_ODB_down_port_code"));

            labelList.add("终端属性:");
            valueList.add(pstnMap.get("terminalAttr"));

            labelList.add("E8-C终端序列号:");
            valueList.add(pstnMap.get("E8C_SN"));
            labelList.add("E8-C VOIP帐号:");
            valueList.add(pstnMap.get("E8C_VOIP"));
            labelList.add("主ProxyServer:");
            valueList.add(pstnMap.get("pri_proxy_server"));

            labelList.add("VOIP认证账号:");
            valueList.add(pstnMap.get("voip_account"));

            labelList.add("是否IMS:");
            // Only the exact string "0" yields 非IMS; a missing key or any other value, for example
            // "1" or "", yields IMS.
            valueList.add((pstnMap.get("ims_flag") != null && pstnMap.get("ims_flag").equals("0")) ? "非IMS" : "IMS");

            // Ten labels are added in a row and the ten matching values follow in the same order,
            // so reordering either block alone shifts every pairing in this part of the table.
            labelList.add("EPON设备编码:");
            labelList.add("语音端口:");
            labelList.add("EPON设备型号:");
            labelList.add("EPON设备名称:");
            labelList.add("EPON设备地址:");
            labelList.add("EPON设备MAC地址:");
            labelList.add("EPON设备IP地址:");
            labelList.add("EPON设备SS分配的节点号:");
            labelList.add("EPON设备设备EID:");
            labelList.add("ONU端口类型:");

            valueList.add(pstnMap.get("onuCode"));
            valueList.add(pstnMap.get("iadPortCode"));
            valueList.add(pstnMap.get("onuModel"));
            valueList.add(pstnMap.get("onuCode"));
            valueList.add(pstnMap.get("onuAddr"));
            valueList.add(pstnMap.get("onuMAC"));
            valueList.add(pstnMap.get("iadIP"));
            valueList.add(pstnMap.get("iadSS"));
            valueList.add(pstnMap.get("iadEID"));
            valueList.add(pstnMap.get("onuPortSpec"));


            // The generated table gets the title 固话线路信息 and pairs the two lists row by row.
            View tablelayout1 = JumpPicUtil.createTableFromList(inflater, labelList, valueList, this, "固话线路信息");
            // Removing and then adding at the same index puts the generated table in the exact
            // slot of the view it replaces, keeping the fixed-line section ahead of the broadband
            // section.
            tablelayout.removeViewAt(0);
            tablelayout.addView(tablelayout1, 0);
        }

        // Checked independently of the first block, so either table, both, or neither may be
        // replaced for one record.
        String accessType1 = adslMap.get("accessType");
        if (accessType1 != null
                && (accessType1.equals("EPON-FTTB") || accessType1.equals("EPON-FTTH")
                        || accessType1.equals("EPON-FTTC") || accessType1.equals("EPON-FTTX"))) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Same parallel-list rule as the fixed-line table: labels and values are added in
            // pairs.
            List<String> labelList = new ArrayList<String>();
            List<String> valueList = new ArrayList<String>();

            labelList.add("接入方式:");
            valueList.add(accessType1);
            labelList.add("装机时间:");
            valueList.add(adslMap.get("onUseTime"));
            labelList.add("电信管理区名称:");
            valueList.add(adslMap.get("tmlName"));

            labelList.add("OLT设备编码:");
            valueList.add(adslMap.get("oltCode"));
            labelList.add("OLT地址:");
            valueList.add(adslMap.get("oltAddr"));
            labelList.add("OLT型号:");
            valueList.add(adslMap.get("oltModel"));
            labelList.add("OLT IP:");
            valueList.add(adslMap.get("oltIP"));
            labelList.add("OLT 端口号:");
            valueList.add(adslMap.get("oltPortCode"));

            labelList.add("用户侧分光器地址:");
            valueList.add(adslMap.get("userSide_ODB_addr"));
            labelList.add("用户侧分光器编码:");
            valueList.add(adslMap.get("userSide_ODB_code"));
            labelList.add("用户侧分光器下联端子编码:");
            valueList.add(adslMap.get("userSide_ODB_down_port_code"));
            labelList.add("局方侧分光器编码:");
            valueList.add(adslMap.get("deviceSide_ODB_code"));
            labelList.add("局方侧分光器地址:");
            valueList.add(adslMap.get("deviceSide_ODB_addr"));
            labelList.add("局方侧分光器下联端子编码:");
            valueList.add(adslMap.get("deviceSide_ODB_down_port_code"));

            labelList.add("产品承诺上行速率:");
            valueList.add(adslMap.get("prodUpMaxRate"));
            labelList.add("产品承诺下行速率:");
            valueList.add(adslMap.get("prodDownMaxRate"));
            labelList.add("是否多终端");
            // Only the exact value "T" shows 是; null or any other value shows 否.
            valueList.add((adslMap.get("isMulTerminal") != null && adslMap.get("isMulTerminal").equals("T")) ? "是"
                    : "否");

            labelList.add("终端属性:");
            valueList.add(adslMap.get("terminalAttr"));

            labelList.add("E8-C终端序列号:");
            valueList.add(adslMap.get("E8C_SN"));

            labelList.add("EPON设备编码:");
            valueList.add(adslMap.get("onuCode"));
            labelList.add("语音端口:");
            valueList.add(adslMap.get("iadPortCode"));
            labelList.add("EPON设备型号:");
            valueList.add(adslMap.get("onuModel"));
            labelList.add("EPON设备名称:");
            valueList.add(adslMap.get("onuCode"));
            labelList.add("EPON设备地址:");
            valueList.add(adslMap.get("onuAddr"));
            labelList.add("EPON设备MAC地址:");
            valueList.add(adslMap.get("onuMAC"));
            labelList.add("EPON设备IP地址:");
            valueList.add(adslMap.get("iadIP"));
            labelList.add("EPON设备SS分配的节点号:");
            valueList.add(adslMap.get("iadSS"));
            labelList.add("EPON设备设备EID:");
            valueList.add(adslMap.get("iadEID"));
            labelList.add("ONU端口类型:");
            valueList.add(adslMap.get("onuPortSpec"));
            labelList.add("ONU端口号:");
            valueList.add(adslMap.get("onuPortCode"));

            labelList.add("宽带绑定类型:");
            valueList.add(adslMap.get("broadbandType"));
            labelList.add("绑定值:");
            valueList.add(adslMap.get("broadbandAttr"));

            // Built under the title 带宽线路信息 and placed in slot 1 of the container.
            View tablelayout1 = JumpPicUtil.createTableFromList(inflater, labelList, valueList, this, "带宽线路信息");
            // Replaces the second child, so the broadband table stays after the fixed-line one.
            tablelayout.removeViewAt(1);
            tablelayout.addView(tablelayout1, 1);
        }
    }

    /**
     * 初始化数据
     */
    private void intData() {

        // Assigns the button fields here; setListener needs them to be non-null.
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("固话线路信息");

        telContainer = (TableLayout) findViewById(R.id.complex$telline_detail_tl_container);
        asdlContainer = (TableLayout) findViewById(R.id.complex$adslline_detail_tl_container);

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the get calls just below
        // would then throw, so both "pstnMap" and "adslMap" extras are required to open this
        // screen.
        pstnMap = (Map<String, String>) intent.getSerializableExtra("pstnMap");
        adslMap = (Map<String, String>) intent.getSerializableExtra("adslMap");

        TextView telTV = (TextView) findViewById(R.id.tel_resultMsg);
        // Shows the map's "alert" entry as the fixed-line result message.
        telTV.setText(pstnMap.get("alert"));

        // Searched within asdlContainer rather than the whole window, so only a wide_resultMsg
        // inside that table is found.
        TextView telTV1 = (TextView) asdlContainer.findViewById(R.id.wide_resultMsg);
        telTV1.setText(adslMap.get("alert"));
        textItem1 = (TextView) findViewById(R.id.textview1);
        textItem2 = (TextView) findViewById(R.id.textview2);
        textItem3 = (TextView) findViewById(R.id.textview3);
        textItem4 = (TextView) findViewById(R.id.textview4);
        textItem5 = (TextView) findViewById(R.id.textview5);
        textItem6 = (TextView) findViewById(R.id.textview6);
        textItem7 = (TextView) findViewById(R.id.textview7);
        textItem8 = (TextView) findViewById(R.id.textview8);
        textItem9 = (TextView) findViewById(R.id.textview9);
        textItem10 = (TextView) findViewById(R.id.textview10);
        textItem11 = (TextView) findViewById(R.id.textview11);
        textItem18 = (TextView) findViewById(R.id.textview18);
        textItem19 = (TextView) findViewById(R.id.textview19);
        textItem20 = (TextView) findViewById(R.id.textview20);
        adstsideport = (TextView) findViewById(R.id.complex$telline_tv_ADSL_SIDE_PORT);
        pstnsideport = (TextView) findViewById(R.id.complex$telline_tv_PSTN_SIDE_PORT);
        item1 = (TextView) findViewById(R.id.complex$telline_detail_tv_accessNumber);
        item2 = (TextView) findViewById(R.id.complex$telline_detail_tv_line_prod_type);
        item3 = (TextView) findViewById(R.id.complex$telline_detail_tv_tmlName);
        item4 = (TextView) findViewById(R.id.complex$telline_detail_tv_onUseTime);
        item5 = (TextView) findViewById(R.id.complex$telline_detail_tv_areaName);
        item6 = (TextView) findViewById(R.id.complex$telline_detail_tv_accessType);
        item7 = (TextView) findViewById(R.id.complex$telline_detail_tv_terminalAttr);
        item8 = (TextView) findViewById(R.id.complex$telline_detail_tv_ZG_DL);
        item9 = (TextView) findViewById(R.id.complex$telline_detail_tv_ZG_DL_XX);
        item10 = (TextView) findViewById(R.id.complex$telline_detail_tv_JJX_CODE);
        item11 = (TextView) findViewById(R.id.complex$telline_detail_tv_JJX_ADDR);
        item18 = (TextView) findViewById(R.id.complex$telline_detail_tv_PX_DL_XX);
        item19 = (TextView) findViewById(R.id.complex$telline_detail_tv_MDF_CODE);
        item20 = (TextView) findViewById(R.id.complex$telline_detail_tv_MDF_Z_P);

        // Uses the same four-value EPON test as addTable; here it decides how the static
        // fixed-line rows are labelled and filled.
        String accessType = pstnMap.get("accessType");
        if (accessType != null
                && (accessType.equals("EPON-FTTB") || accessType.equals("EPON-FTTH")
                        || accessType.equals("EPON-FTTC") || accessType.equals("EPON-FTTX"))) {
            // For EPON the layout's default labels are replaced so that each row shows a device
            // field taken from the onu, iad and olt keys.
            textItem1.setText("EPON设备编码:");
            textItem2.setText("语音端口:");
            textItem3.setText("EPON设备型号:");
            textItem4.setText("EPON设备名称:");
            textItem5.setText("EPON设备地址:");
            textItem6.setText("EPON设备MAC地址:");
            textItem7.setText("EPON设备IP地址:");
            textItem8.setText("EPON设备SS分配的节点号:");
            textItem9.setText("EPON设备设备EID:");
            textItem10.setText("OLT名称:");
            textItem11.setText("OLT设备型号:");
            textItem18.setText("OLT地址:");
            textItem19.setText("OLT设备编码:");
            textItem20.setText("ONU端口类型:");
            item1.setText(pstnMap.get("onuCode"));
            item2.setText(pstnMap.get("iadPortCode"));
            item3.setText(pstnMap.get("onuModel"));
            item4.setText(pstnMap.get("onuCode"));
            item5.setText(pstnMap.get("onuAddr"));
            item6.setText(pstnMap.get("onuMAC"));
            item7.setText(pstnMap.get("iadIP"));
            item8.setText(pstnMap.get("iadSS"));
            item9.setText(pstnMap.get("iadEID"));
            item10.setText(pstnMap.get("oltCode"));
            item11.setText(pstnMap.get("oltModel"));
            item18.setText(pstnMap.get("oltAddr"));
            item19.setText(pstnMap.get("oltCode"));
            item20.setText(pstnMap.get("onuPortSpec"));

        } else {
            // Missing parts become "" so the joined text never contains "null"; for example ZG_DL
            // "A" with no ZG_DL_XX gives "A ", and with both missing item1 shows a single space.
            String s_zgDL = "";
            if (pstnMap.get("ZG_DL") == null) {
                s_zgDL = "";
            } else {
                s_zgDL = pstnMap.get("ZG_DL");
            }
            String s_zgDLXX = "";
            if (pstnMap.get("ZG_DL_XX") == null) {
                s_zgDLXX = "";
            } else {
                s_zgDLXX = pstnMap.get("ZG_DL_XX");
            }

            // In this branch item1 joins two map values with a space instead of showing one value.
            item1.setText(s_zgDL + " " + s_zgDLXX);
            item2.setText(pstnMap.get("JJX_CODE"));

            String s_PXDL = "";
            if (pstnMap.get("PX_DL") == null) {
                s_PXDL = "";
            } else {
                s_PXDL = pstnMap.get("PX_DL");
            }
            String s_PXDLXX = "";
            if (pstnMap.get("PX_DL_XX") == null) {
                s_PXDLXX = "";
            } else {
                s_PXDLXX = pstnMap.get("PX_DL_XX");
            }

            // item3 is written only when at least one part is non-empty; PX_DL "P1" with no
            // PX_DL_XX gives "P1:", and with both empty item3 keeps its layout text.
            if (!"".equals(s_PXDL) || !"".equals(s_PXDLXX)) {
                item3.setText(s_PXDL + ":" + s_PXDLXX);
            }

            item4.setText(pstnMap.get("PX_DL_XX"));
            item5.setText(pstnMap.get("JJX_ADDR"));
            item6.setText(pstnMap.get("FXH_CODE"));
            item7.setText(pstnMap.get("FXH_DEVICE_SIDE_PORT"));
            item10.setText(pstnMap.get("MDF_H_P"));
            item11.setText(pstnMap.get("MDF_Z_P"));
            item18.setText(pstnMap.get("swtPortCode"));
            item19.setText(pstnMap.get("FXH_ADDR"));
            item20.setText(pstnMap.get("dslamIP"));

        }
        // This fixed-line row is filled from adslMap, not pstnMap.
        TextView userSidePort = (TextView) findViewById(R.id.complex$telline_detail_tv_JJX_USER_SIDE_PORT);
        userSidePort.setText(adslMap.get("JJX_USER_SIDE_PORT"));

        // 带宽
        wideItem1 = (TextView) findViewById(R.id.wide_item1);
        wideItem2 = (TextView) findViewById(R.id.wide_item2);
        wideItem3 = (TextView) findViewById(R.id.wide_item3);
        wideItem4 = (TextView) findViewById(R.id.wide_item4);
        wideItem5 = (TextView) findViewById(R.id.wide_item5);
        wideItem6 = (TextView) findViewById(R.id.wide_item6);
        wideItem7 = (TextView) findViewById(R.id.wide_item7);
        wideItem8 = (TextView) findViewById(R.id.wide_item8);
        wideItem9 = (TextView) findViewById(R.id.wide_item9);
        wideItem10 = (TextView) findViewById(R.id.wide_item10);
        wideItem11 = (TextView) findViewById(R.id.wide_item11);
        wideItem12 = (TextView) findViewById(R.id.wide_item12);
        wideItem13 = (TextView) findViewById(R.id.wide_item13);
        wideItem14 = (TextView) findViewById(R.id.wide_item14);
        wideItem27 = (TextView) findViewById(R.id.wide_item27);

        wItem1 = (TextView) findViewById(R.id.complex$adslline_detail_tv_accessNumber);
        wItem2 = (TextView) findViewById(R.id.complex$adslline_detail_tv_line_prod_type);
        wItem3 = (TextView) findViewById(R.id.complex$adslline_detail_tv_tmlName);
        wItem4 = (TextView) findViewById(R.id.complex$adslline_detail_tv_onUseTime);
        wItem5 = (TextView) findViewById(R.id.complex$adslline_detail_tv_areaName);
        wItem6 = (TextView) findViewById(R.id.complex$adslline_detail_tv_accessType);
        wItem7 = (TextView) findViewById(R.id.complex$adslline_detail_tv_terminalAttr);
        wItem8 = (TextView) findViewById(R.id.complex$adslline_detail_tv_ZG_DL);
        wItem9 = (TextView) findViewById(R.id.complex$adslline_detail_tv_ZG_DL_XX);
        wItem10 = (TextView) findViewById(R.id.complex$adslline_detail_tv_JJX_CODE);
        wItem11 = (TextView) findViewById(R.id.complex$adslline_detail_tv_JJX_ADDR);
        wItem12 = (TextView) findViewById(R.id.complex$adslline_detail_tv_JJX_DEVICE_SIDE_PORT);
        wItem13 = (TextView) findViewById(R.id.complex$adslline_detail_tv_JJX_USER_SIDE_PORT);
        wItem14 = (TextView) findViewById(R.id.complex$adslline_detail_tv_FXH_CODE);
        wItem27 = (TextView) findViewById(R.id.complex$adslline_detail_tv_ONU_PROT);

        wItem15 = (TextView) findViewById(R.id.complex$adslline_detail_tv_FXH_UP_PORT_CODE_MIN_MAX);
        wItem16 = (TextView) findViewById(R.id.tel_FXH_DEVICE_SIDE_PORT);
        wItem17 = (TextView) findViewById(R.id.complex$adslline_detail_tv_FXH_ADDR);

        wItem18 = (TextView) findViewById(R.id.complex$adslline_detail_tv_PX_DL);
        wItem19 = (TextView) findViewById(R.id.complex$adslline_detail_tv_PX_DL_XX);
        wItem20 = (TextView) findViewById(R.id.complex$adslline_detail_tv_MDF_CODE);
        wItem21 = (TextView) findViewById(R.id.complex$adslline_detail_tv_MDF_H_P);
        wItem22 = (TextView) findViewById(R.id.complex$adslline_detail_tv_MDF_Z_P);
        wItem23 = (TextView) findViewById(R.id.complex$adslline_detail_tv_swtCode);
        wItem24 = (TextView) findViewById(R.id.complex$adslline_detail_tv_swtPortCode);
        wItem25 = (TextView) findViewById(R.id.complex$adslline_detail_tv_swtAddr);
        wItem26 = (TextView) findViewById(R.id.complex$adslline_detail_tv_swtUnuseCap);


        layout1 = (LinearLayout) findViewById(R.id.hidden1);
        layout2 = (LinearLayout) findViewById(R.id.hidden2);
        layout3 = (LinearLayout) findViewById(R.id.hidden3);
        layout4 = (LinearLayout) findViewById(R.id.hidden4);
        layout5 = (LinearLayout) findViewById(R.id.hidden5);
        layout6 = (LinearLayout) findViewById(R.id.hidden6);
        layout7 = (LinearLayout) findViewById(R.id.hidden7);
        layout8 = (LinearLayout) findViewById(R.id.hidden8);
        layout9 = (LinearLayout) findViewById(R.id.hidden9);
        layout10 = (LinearLayout) findViewById(R.id.hidden10);
        layout11 = (LinearLayout) findViewById(R.id.hidden11);
        layout12 = (LinearLayout) findViewById(R.id.hidden12);
        layout13 = (LinearLayout) findViewById(R.id.hidden13);
        layout14 = (LinearLayout) findViewById(R.id.hidden14);
        layout15 = (LinearLayout) findViewById(R.id.hidden15);
        layout16 = (LinearLayout) findViewById(R.id.hidden16);

        // Picks one of three broadband layouts: the four EPON types, exact "LAN", or everything
        // else, which includes a missing access type.
        String accessType1 = adslMap.get("accessType");
        if (accessType1 != null
                && (accessType1.equals("EPON-FTTB") || accessType1.equals("EPON-FTTH")
                        || accessType1.equals("EPON-FTTC") || accessType1.equals("EPON-FTTX"))) {

            // In the EPON layout, label and value are set in pairs for rows 1 to 14 and row 27.
            wideItem1.setText("EPON设备编码:");
            wItem1.setText(adslMap.get("onuCode"));
            wideItem2.setText("语音端口:");
            wItem2.setText(adslMap.get("iadPortCode"));
            wideItem3.setText("EPON设备型号:");
            wItem3.setText(adslMap.get("onuModel"));
            wideItem4.setText("EPON设备名称:");
            wItem4.setText(adslMap.get("onuCode"));
            wideItem5.setText("EPON设备地址:");
            wItem5.setText(adslMap.get("onuAddr"));
            wideItem6.setText("EPON设备MAC地址:");
            wItem6.setText(adslMap.get("onuMAC"));
            wideItem7.setText("EPON设备IP地址:");
            wItem7.setText(adslMap.get("iadIP"));
            wideItem8.setText("EPON设备SS分配的节点号:");
            wItem8.setText(adslMap.get("iadSS"));
            wideItem9.setText("EPON设备设备EID:");
            wItem9.setText(adslMap.get("iadEID"));
            wideItem10.setText("OLT名称:");
            wItem10.setText(adslMap.get("oltCode"));
            wideItem11.setText("OLT设备型号:");
            wItem11.setText(adslMap.get("oltModel"));
            wideItem12.setText("OLT地址:");
            wItem12.setText(adslMap.get("oltAddr"));
            wideItem13.setText("OLT设备编码:");
            wItem13.setText(adslMap.get("oltCode"));
            wideItem14.setText("ONU端口类型:");
            wItem14.setText(adslMap.get("onuPortSpec"));
            wideItem27.setText("ONU端口号:");
            wItem27.setText(adslMap.get("onuPortCode"));
            // After the EPON pairs, rows hidden5 to hidden16 are collapsed and hidden1 to hidden4
            // stay as laid out.
            layout5.setVisibility(View.GONE);
            layout6.setVisibility(View.GONE);
            layout7.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
            layout9.setVisibility(View.GONE);
            layout10.setVisibility(View.GONE);
            layout11.setVisibility(View.GONE);
            layout12.setVisibility(View.GONE);
            layout13.setVisibility(View.GONE);
            layout14.setVisibility(View.GONE);
            layout15.setVisibility(View.GONE);
            layout16.setVisibility(View.GONE);


        } else if ((accessType1 != null && accessType1.equals("LAN"))) {

            // The LAN layout reuses the first ten label/value pairs for account, number, floor
            // switch and terminal fields.
            wideItem1.setText("宽带帐号：");
            wItem1.setText(adslMap.get("netAccount"));
            wideItem2.setText("宽带业务号码：");
            wItem2.setText(adslMap.get("accessNumber"));

            wideItem3.setText("楼道交换机编码:");
            wItem3.setText(adslMap.get("edificeSwtCode"));

            wideItem4.setText("楼道交换机型号：");
            wItem4.setText(adslMap.get("edificeSwtModel"));
            wideItem5.setText("楼道交换机端口号:");
            wItem5.setText(adslMap.get("edificeSwtPortCode"));
            wideItem6.setText("楼道交换机地址:");
            wItem6.setText(adslMap.get("edificeSwtAddr"));
            wideItem7.setText("楼道交换机IP:");
            wItem7.setText(adslMap.get("edificeSwtIP"));

            wideItem8.setText("楼道交换机端口容量:");
            wItem8.setText(adslMap.get("edificeSwtCap"));
            wideItem9.setText("楼道交换机端口空闲容量:");
            wItem9.setText(adslMap.get("edificeSwtUnuseCap"));
            wideItem10.setText("终端属性:");
            wItem10.setText(adslMap.get("terminalAttr"));

            // All sixteen optional rows are collapsed for LAN, so only the relabelled rows remain.
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            layout5.setVisibility(View.GONE);
            layout6.setVisibility(View.GONE);
            layout7.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
            layout9.setVisibility(View.GONE);
            layout10.setVisibility(View.GONE);
            layout11.setVisibility(View.GONE);
            layout12.setVisibility(View.GONE);
            layout13.setVisibility(View.GONE);
            layout14.setVisibility(View.GONE);
            layout15.setVisibility(View.GONE);
            layout16.setVisibility(View.GONE);

        } else {
            // Fallback for any type other than EPON or LAN, including null: labels stay as in the
            // layout and only values are written.
            wItem1.setText(adslMap.get("netAccount"));
            wItem2.setText(adslMap.get("accessNumber"));
            // The joined text for wItem3 reads ZG_DL and ZG_DL_XX from pstnMap, not adslMap, using
            // the same null-to-empty rule as the fixed-line section.
            String s_zgDL = "";
            if (pstnMap.get("ZG_DL") == null) {
                s_zgDL = "";
            } else {
                s_zgDL = pstnMap.get("ZG_DL");
            }
            String s_zgDLXX = "";
            if (pstnMap.get("ZG_DL_XX") == null) {
                s_zgDLXX = "";
            } else {
                s_zgDLXX = pstnMap.get("ZG_DL_XX");
            }

            wItem3.setText(s_zgDL + " " + s_zgDLXX);

            wItem4.setText(adslMap.get("JJX_CODE"));
            wItem5.setText(adslMap.get("PX_DL_XX"));
            wItem6.setText(adslMap.get("PX_DL_XX"));
            wItem7.setText(adslMap.get("JJX_ADDR"));
            wItem8.setText(adslMap.get("FXH_CODE"));
            wItem9.setText(adslMap.get("FXH_DEVICE_SIDE_PORT"));
            wItem12.setText(adslMap.get("MDF_H_P"));
            wItem13.setText(adslMap.get("MDF_Z_P"));
            wItem14.setText(adslMap.get("name"));
            wItem15.setText(adslMap.get("name"));
            wItem16.setText(adslMap.get("dslamPortCode"));
            wItem17.setText(adslMap.get("dslamCode"));
            String tempStr = "";

            // wItem20 is written only when swtCode is non-blank after trimming; swtCode "S1" with
            // no "swtportcode" gives "S1/", and a missing or all-space swtCode leaves wItem20
            // unchanged.
            if (adslMap.get("swtportcode") == null) {
                tempStr = "";
            } else {
                tempStr = adslMap.get("swtportcode");
            }
            String tempStr1 = "";
            if (adslMap.get("swtCode") == null) {
                tempStr1 = "";
            } else {
                tempStr1 = adslMap.get("swtCode");
            }
            if (!"".equals(tempStr1.trim())) {
                wItem20.setText(adslMap.get("swtCode") + "/" + tempStr);
            }

            wItem21.setText(adslMap.get("FXH_ADDR"));
            wItem22.setText(adslMap.get("dslamIP"));
            wItem23.setText(adslMap.get("broadbandAttr"));
            wItem24.setText(adslMap.get("broadbandAccessType"));
            wItem25.setText(adslMap.get("name"));
            wItem26.setText(adslMap.get("name"));
            adstsideport.setText(adslMap.get("ADSL_SIDE_PORT"));
            pstnsideport.setText(adslMap.get("PSTN_SIDE_PORT"));
        }

        // Runs after all three branches. If either "broadbandAttr" or "broadbandType" is present,
        // wItem23 shows type/attr, for example type "MAC" with no attr gives "MAC/", and layout13
        // is shown again even when the EPON or LAN branch collapsed it.
        String is_NULL1 = "";
        String is_NULL2 = "";
        if (adslMap.get("broadbandAttr") == null) {
            is_NULL1 = "";
        } else {
            is_NULL1 = String.valueOf(adslMap.get("broadbandAttr"));
        }
        if (adslMap.get("broadbandType") == null) {
            is_NULL2 = "";
        } else {
            is_NULL2 = String.valueOf(adslMap.get("broadbandType"));
        }
        if (adslMap.get("broadbandAttr") != null || adslMap.get("broadbandType") != null) {
            // In the fallback branch this overwrites the raw broadbandAttr value set on wItem23
            // earlier.
            wItem23.setText(is_NULL2 + "/" + is_NULL1);
            layout13.setVisibility(View.VISIBLE);
        }

        // A second view in the fixed-line section that also shows adslMap's "JJX_USER_SIDE_PORT".
        TextView t = (TextView) findViewById(R.id.complex$telline_tv_JJX_USER_SIDE_PORT);
        t.setText(adslMap.get("JJX_USER_SIDE_PORT"));
    }

    /**
     * 添加监听器
     */
    private void setListener() {

        // 添加按钮监听
        backBut.setOnClickListener(this);
        // Both buttons go to the same handler; they are told apart by view id in onClick.
        queryBut.setOnClickListener(this);
    }

    // 响应OnClickListener
    @Override
    public void onClick(View v) {

        // Matches on the clicked view's id; ids other than the two buttons fall through and do
        // nothing.
        switch (v.getId()) {
        case R.id.com$backButton:
            // Closes this screen and returns to the screen that started it.
            finish();
            break;
        case R.id.com$queryButton:
            // Opens the query dialog with this activity as context, passing the login name read
            // from the static Session.currUserVO at click time.
            new TelLineInfDialog().showAlterDialog(TelLineInf.this, Session.currUserVO.loginName);
            break;
        }

    }

}
