package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dradatro.R;
import com.dradatro.bbs.activity.AddTopIcActivity;
import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.CheckLocal;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.MapUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detail screen of a customer fault bill: builds the detail views, fills the
 * action and circuit info tables, sets up the fault/repair lookup maps and the
 * page grid.
 */
@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener,
                                                      View.OnClickListener,
                                                      AdapterView.OnItemClickListener,
                                                      AdapterView.OnItemSelectedListener {

    private ArrayList<CusActinInfoVO> actionVOList;
    private ArrayList<Map<String, String>> circuitList;
    private CusBillDetailVO detailVO;
    private ViewFlipper flipper;
    private String isDepositE8b;
    private String isWirelessItv;
    private SelectArgsVO vo;
    private LayoutInflater inflater;// 转换器，将layout下面的一个xml文件转换为一个View对象
    ArrayList<View> arrViews;// 保存每个相应的View

    private GridView pageGridView;// 底部的GridView对象，显示分几页以及默认显示第几页
    List<Map<String, Object>> itemsIcon;
    SimpleAdapter gridViewAdapter;

    int local;
    
    private TextView tv_customerName;


    /**
     * 填充详情数据页面
     */
    private void inflaterView() {
        // Without detail data no page is added, so arrViews stays empty for the flipper and the
        // page grid.
        if (detailVO == null) {
            return;
        }

        // ---------------1. 客户信息-----------------------
        View deatilView = inflater.inflate(R.layout.cusfault_billdetail, null);
        TableLayout container = (TableLayout) deatilView
                .findViewById(R.id.cusfaultBill$detail_tl_container);
        tv_customerName = (TextView)deatilView
                .findViewById(R.id.cusfaultBill$detail_tv_customerName);
        
        // This rewrites the customer name on the shared VO itself. A second call would append the
        // phone again, e.g. "A" with phone "123" gives "A(电话：123)" and then "A(电话：123)(电话：123)".
        if(!TextUtils.isEmpty(detailVO.getCusBillVO().getUserLinkPhone())) {
            detailVO.getCusBillVO().setCustomerName(detailVO.getCusBillVO()
               .getCustomerName()+"(电话："+detailVO.getCusBillVO().getUserLinkPhone()+")");
        }
        
        // Null or "N" is shown as "否". Any other value, such as "Y", is copied through unchanged.
        if(isDepositE8b == null || isDepositE8b.equals("N")) {
           detailVO.getCusBillVO().setIsDepositE8b("否"); 
        } else {
            detailVO.getCusBillVO().setIsDepositE8b(isDepositE8b);
        }
        if(isWirelessItv==null || isWirelessItv.equals("N")) {
            detailVO.getCusBillVO().setIsWirelessItv("否"); 
         } else {
             detailVO.getCusBillVO().setIsWirelessItv(isWirelessItv);
         }
        // Each VO is backfilled and then checked by hiddenBlank against the same container,
        // customer bill fields first and user fields second.
        FormsUtils.BackfillForms(detailVO.getCusBillVO(), container);
        FormsUtils.hiddenBlank(detailVO.getCusBillVO(), container);
        FormsUtils.BackfillForms(detailVO.getUserInfVO(), container);  // 客户信息
        FormsUtils.hiddenBlank(detailVO.getUserInfVO(), container);

        // 地图定位
        Button mapFind = (Button) container.findViewById(R.id.cusbill_mapfind);
        // Clicks go to this activity's onClick.
        mapFind.setOnClickListener(this);

        // ---------------2. 电路信息-----------------------
        arrViews.add(deatilView);
        
        // deatilView and container now point to the line-info page. The row hiding further down
        // works on this container, not on the customer container.
        deatilView = inflater.inflate(R.layout.cusfault_line_inf, null);
        container = (TableLayout) deatilView
                .findViewById(R.id.cusfaultBill$lineinf_tl_container);  // 线路信息
        // This builds "lineType/equipmentType", e.g. "A" and "B" give "A/B". A null part appears
        // as the text "null". Like the name above, it mutates the VO, so repeated calls keep
        // prefixing.
        detailVO.getLineInfoVO().setEquipmentType(detailVO.getUserInfVO().getLineType()
           +"/"+detailVO.getLineInfoVO().getEquipmentType());

        // 如果IPS、带宽、ip数存在，用户接入方式存在空值
        if ((!TextUtils.isEmpty(detailVO.getLineInfoVO().getIps())
           || !TextUtils.isEmpty(detailVO.getLineInfoVO().getIp_num())
           || !TextUtils.isEmpty(detailVO.getLineInfoVO().getCircuit_speed()))
           && TextUtils.isEmpty(detailVO.getLineInfoVO().getCir_fiber_cd()) ) {
            // The literal text "null" is stored so that the access-mode field is no longer empty
            // when IPs, IP count or speed are present. It passes through BackfillForms and
            // hiddenBlank with that text.
            detailVO.getLineInfoVO().setCir_fiber_cd("null");
        }
        
        Button cirBtn = ( Button ) container.findViewById( R.id.cusbill_cir_btn );
        cirBtn.setOnClickListener( this );
        
        FormsUtils.BackfillForms(detailVO.getLineInfoVO(), container);
        FormsUtils.hiddenBlank(detailVO.getLineInfoVO(), container);
        
        // ---------------3. 动作信息-----------------------
        View actionInfoView = inflater.inflate(R.layout.cus_action_inf, null);
        TableLayout tabAction = (TableLayout) actionInfoView
                .findViewById(R.id.openBill$lineinf_tl_container);
        if (actionVOList != null && actionVOList.size() > 0) {
            createTable(actionVOList,tabAction);
        }
        
        // ---------------4. 资源信息-----------------------
        if(circuitList!= null && circuitList.size()>0 ) {
            View circuitView = inflater.inflate(R.layout.cus_action_inf, null);
            TableLayout tabCircuit = (TableLayout) circuitView
                    .findViewById(R.id.openBill$lineinf_tl_container);
            TextView dealAction_tv = ( TextView ) circuitView.findViewById( R.id.cusbill$action_info_title_tv  );
            dealAction_tv.setText( "资源信息" );
            createCircuitTable(circuitList,tabCircuit);
            arrViews.add(circuitView);
        }
        
        // EPON接入隐藏ADSL相关行，其它接入方式隐藏EPON相关行
        String accessType = detailVO.getLineInfoVO().getAccessType();
        // Only a value starting with "EPON" takes the first branch. A null access type falls into
        // the else branch and hides hidden_item1..17. Each cast assumes the row id exists in
        // cusfault_line_inf, because a missing row throws a NullPointerException here.
        if( accessType != null && accessType.startsWith( "EPON" ) ) {
            if (accessType == null || !accessType.startsWith( "ADSL" )) {
            	((TableRow) container.findViewById(R.id.hidden_item_a1)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a2)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a3)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a4)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a5)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a6)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a7)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a8)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a9)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a10)).setVisibility(View.GONE);
            	
            	((TableRow) container.findViewById(R.id.hidden_item_a1_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a2_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a3_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a4_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a5_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a6_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a7_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a8_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a9_value)).setVisibility(View.GONE);
            	((TableRow) container.findViewById(R.id.hidden_item_a10_value)).setVisibility(View.GONE);
            	
            }
        } else {
            
            ((TableRow) container.findViewById(R.id.hidden_item1)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item2)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item3)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item4)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item5)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item6)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item7)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item8)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item9)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item10)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item11)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item12)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item13)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item14)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item15)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item16)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item17)).setVisibility(View.GONE);
   
            ((TableRow) container.findViewById(R.id.hidden_item1_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item2_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item3_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item4_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item5_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item6_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item7_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item8_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item9_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item10_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item11_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item12_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item13_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item14_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item15_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item16_value)).setVisibility(View.GONE);
            ((TableRow) container.findViewById(R.id.hidden_item17_value)).setVisibility(View.GONE);
        }
        
        // 隐藏空数据
        if( !FormsUtils.isAllBlank( detailVO.getLineInfoVO() ) ){
            // The line page is added only when its VO has some data. Final page order is customer,
            // resources (if any), line (if not blank), actions.
            arrViews.add(deatilView);
        }
        
        // The action page is always added last, even when actionVOList is null or empty and its
        // table has no rows.
        arrViews.add(actionInfoView);
        
       
    }
    
    /**
     * Each action gets six rows: serial number, action, operator/department with a call icon,
     * time, description and an empty separator row. The serial number is i + 1, so the first
     * action shows "1".
     */
    private void createTable(ArrayList<CusActinInfoVO> voList,TableLayout container) {
        CusActinInfoVO vo = null;
        
        for (int i = 0; i < voList.size(); i++) {
            vo = voList.get(i);
            
            //序号
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            
            tv_name.setText("序号");
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // 处理动作
            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);
            tv_name1.setTextColor(Color.BLACK);
            tv_value1.setTextColor(Color.BLUE);
            
            tv_name1.setText("处理动作");
            tv_value1.setText(vo.getActionType());
            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);
            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            // 操作人
            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);
            ImageView iv_image = new ImageView(this);
            iv_image.setImageResource(R.drawable.call_phone);// 设置ImageView对象显示的图片
            // The listener receives the 0-based position in voList, not the displayed serial
            // number.
            iv_image.setOnClickListener(new dialCallImgListener(i));
            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);
            
            tv_name2.setText("操作人/部门");
            // A null department becomes "", so operator "X" with no group shows "X/". A null
            // operator still prints "null".
            String s = vo.getOperatorGroup()==null?"":vo.getOperatorGroup();
            tv_value2.setText(vo.getOperator()+"/"+s);
            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);
            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            // The call icon is added with a fixed width and height of 20 pixels each.
            tb2.addView(iv_image,20,20);
            container.addView(tb2, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            // 操作时间
            TableRow tb3 = new TableRow(this);
            TextView tv_name3 = new TextView(this);
            TextView tv_value3 = new TextView(this);
            tv_name3.setTextColor(Color.BLACK);
            tv_value3.setTextColor(Color.BLUE);
            
            tv_name3.setText("操作时间");
            tv_value3.setText(vo.getOperateEndtime());
            tv_name3.setBackgroundResource(R.drawable.shappe);
            tv_value3.setBackgroundResource(R.drawable.shappe);
            tb3.addView(tv_name3);
            tb3.addView(tv_value3);
            container.addView(tb3, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            

            // 操作描述
            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            // Multi-line text is allowed because the description joins two free-text fields.
            tv_value4.setSingleLine(false);
            
            tv_name4.setText("操作描述");
            // The text is remark;dealInfo, and a null part appears as "null".
            tv_value4.setText(vo.getRemark()+";"+vo.getDealInfo());
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);
            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            
            
            // This empty row only separates one action from the next.
            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            
            tv_name5.setText("");
            tv_value5.setText("");
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);
            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }
    
    /** 资源信息表格 */
    private void createCircuitTable(ArrayList<Map<String,String>> circuit,
            TableLayout container) {
        // Each circuit record gets a serial row, one row per key from the cus_bill_circuit array,
        // then an empty separator row.
        Map<String,String> vo = null;
        
        for (int i = 0; i < circuit.size(); i++) {
            vo = circuit.get(i);
            
            //序号
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            
            tv_name.setText("序号");
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // The label list is parsed again for every record. Labels come from the array and
            // values from the record, and a key missing in the record shows "".
            Map<String, String> circuitMap = MapUtils.array2map(R.array.cus_bill_circuit, "=");
            Set<String> circuitKey = circuitMap.keySet();
            for( String key : circuitKey ){
                TableRow tb1 = new TableRow(this);
                TextView tv_name1 = new TextView(this);
                TextView tv_value1 = new TextView(this);
                tv_name1.setTextColor(Color.BLACK);
                tv_value1.setTextColor(Color.BLUE);
                
                tv_name1.setText(circuitMap.get( key ));
                tv_value1.setText(vo.get(key)==null?"":vo.get( key ));
                tv_name1.setBackgroundResource(R.drawable.shappe);
                tv_value1.setBackgroundResource(R.drawable.shappe);
                tb1.addView(tv_name1);
                tb1.addView(tv_value1);
                container.addView(tb1, new TableLayout.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
            }
            
            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);
            tv_name1.setText("");
            tv_value1.setText("");
            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);
            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 以论坛发帖的形式进行反馈
     */
    public void bssFeedback() {
        // The target activity must read the board id from the nested bundle stored under the key
        // "bundle", not from the top-level extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", "87337172");
        intent.putExtra("bundle", bundle);
        intent.setClass(this, AddTopIcActivity.class);
        startActivity(intent);
    }

    /**
     * 将每个view对象添加到viewFlipper中
     * 
     * @param arrayViews
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // List order is page order in the flipper, so arrViews order decides what each grid dot
        // points to.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    private Map<String, String> repairModeMap;
    private Map<String, String> faultCauseMap;
    private Map<String, String> faultParagraphMap;

    private TextView title;

    private Spinner accessType;

    private Map<String, String> useMeterMap;

    /**
     * This needs title, detailVO, arrViews, itemsIcon and pageGridView to be set and inflaterView
     * to have run, because the dot count comes from arrViews. A null detailVO throws here, unlike
     * the early return in inflaterView.
     */
    private void intData() {
        this.repairModeMap = new HashMap<String, String>();
        this.repairModeMap.put("本地网", "3");
        this.repairModeMap.put("省网", "2");
        this.repairModeMap.put("骨干网", "1");

        // Codes are zero-padded strings, "01" to "10", so they must be compared as strings, not
        // numbers.
        this.faultCauseMap = new HashMap<String, String>();
        this.faultCauseMap.put("自然障碍", "01");
        this.faultCauseMap.put("市政工程", "02");
        this.faultCauseMap.put("偷盗及人为破坏", "03");
        this.faultCauseMap.put("雷击", "04");
        this.faultCauseMap.put("市电停", "05");
        this.faultCauseMap.put("外力施工", "06");
        this.faultCauseMap.put("高温及火烧", "07");
        this.faultCauseMap.put("低温、冰冻", "08");
        this.faultCauseMap.put("鼠害或鸟啄", "09");
        this.faultCauseMap.put("自然灾害", "10");


        this.faultParagraphMap = new HashMap<String, String>();
        this.faultParagraphMap.put("中国电信", "1");
        this.faultParagraphMap.put("用户", "2");
        this.faultParagraphMap.put("其它运营商", "3");
        this.faultParagraphMap.put("不明原因", "4");
        
        // This map holds the same codes 01 to 10 plus 11 to 15, and a "请选择" entry mapped to "" for
        // the unselected state.
        this.useMeterMap = new HashMap<String, String>();
        useMeterMap.put("请选择", "");
        useMeterMap.put("自然障碍", "01");
        useMeterMap.put("市政工程", "02");
        useMeterMap.put("偷盗及人为破坏", "03");
        useMeterMap.put("雷击", "04");
        useMeterMap.put("市电停", "05");
        useMeterMap.put("外力施工", "06");
        useMeterMap.put("高温及火烧", "07");
        useMeterMap.put("低温、冰冻", "08");
        useMeterMap.put("鼠害或鸟啄", "09");
        useMeterMap.put("自然灾害", "10");
        useMeterMap.put("电信工程、割接", "11");
        useMeterMap.put("车辆撞、刮、拉断（坏）", "12");
        useMeterMap.put("船舶撞、刮、拉断（坏）", "13");
        useMeterMap.put("水浸", "14");
        useMeterMap.put("用户机房施工", "15");


        // 标题
       
        title.setText(CheckLocal.getStringResult(local, "客户故障单：")
                + this.detailVO.getCusBillVO().getDealCode());

        Map<String, Object> item;
        // The first page gets the selected dot and every later page a plain dot, e.g. 3 pages give
        // 1 selected and 2 plain. itemsIcon is appended to, not cleared.
        if (arrViews.size() > 0) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }

        for (int i = 1; i < arrViews.size(); i++) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item);

        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item, new String[] { "imageItem" },
                new int[] { R.id.Bill$detail_lv_image_item });
        // The column count equals the page count, so all dots sit in one row. With no pages this
        // passes 0.
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);
    }
}
