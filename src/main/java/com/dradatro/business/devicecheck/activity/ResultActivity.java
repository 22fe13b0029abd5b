/*
 * Shows the result of one device check as a labelled table. onCreate reads an operation code and a
 * list of result maps from the "bundle" extra, init wires the views and picks a title from that
 * code, and callback turns the first result map into label/value rows and adds the table to the
 * layout. The operation code in operateNum decides which keys become rows and how keyen2cn names
 * them. The back key finishes the screen at once, unless proDialog is showing; then it needs a
 * second press, which also cancels the service task.
 */
package com.dradatro.business.devicecheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout tablelayout           = null;
    TextView     titleView             = null;

    private Button backBut             = null;
    private Button queryBut            = null;

    LoadingDialog  proDialog           = null;

    int     backCount                  = 0;
    CommonService service   = null;

    String  operateNum                  ="";//本次操作命令号
    String  type                        ="版本查询";
    String title="";
    String  ifaceCode                   ="interfaceBO.essIpInfo";
    String  container                   ="essIpInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complex_dsl_layout);

        Intent intent =  getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // This has to run before init(), because init builds the title from operateNum.
        operateNum = bundle.getString("operateNum");
        init();
        List<Map<String, String>> name2valueList =
            (ArrayList<Map<String, String>>) bundle.getSerializable("name2valueList");
        // Only the first map is shown. An empty list throws IndexOutOfBoundsException, and a
        // missing "bundle" extra fails earlier with a NullPointerException.
        Map<String, String> map = name2valueList.get(0);
        callback(map);
    }

    private void init() {

        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        titleView=(TextView)findViewById(R.id.com$tv_title);

        tablelayout = (LinearLayout) findViewById(R.id.complex$dsl_tablelayout);

        // The intent's "type" extra replaces the default value, and the field becomes null when
        // the extra is absent.
        type=getIntent().getStringExtra("type");

        backBut.setOnClickListener(this);
        // The query button is hidden, so onClick only ever gets clicks from the back button.
        queryBut.setVisibility(View.GONE);

        title= setTitleByOpn(operateNum);
        titleView.setText(title);

    }

    /**
     * Any code outside the listed ones, for example "31", gives an empty title.
     */
    private String setTitleByOpn(String operateNum){

        return "24".equals(operateNum)?"OLT主控板软/硬件版本":
            "25".equals(operateNum)?"板卡状态":
                "26".equals(operateNum)?"设备运行时间":
                    "27".equals(operateNum)?"设备历史告警":
                        "28".equals(operateNum)?"PON口状态":
                            "29".equals(operateNum)?"MAC地址":
                                "30".equals(operateNum)?"端口光功率":
                                    "34".equals(operateNum)?"ping检测" :
                                        "";


    }

    /**
     * labels and lables_value are built as parallel lists: every add to one is matched by an add
     * to the other at the same index. Rows appear in the map's key iteration order. Only key/code
     * pairs handled below produce rows; other keys are dropped.
     */
    public void callback(Map<String, String> resultMap) {

        LayoutInflater inflater = LayoutInflater.from(this);
        List<String> labels=new ArrayList<String>();
        List<String> lables_value=new ArrayList<String>();

        for (String key : resultMap.keySet()) {
            if ("24".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key)||"item6".equals(key)) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }
            if ("25".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                // For code "25" the value also goes through keyen2cn, so "-1", "1" and "0" become
                // status text and any other value passes through unchanged.
                lables_value.add(keyen2cn(cumulativeCharge_str));
            }
            if ("26".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }

            // For code "27", "item4" is the result row and every other "itemN" becomes a numbered
            // alarm row.
            if ("27".equals(operateNum) ) {
                String cumulativeCharge_str = resultMap.get(key);
                if("item4".equals(key)){
                    labels.add(keyen2cn(key));
                    lables_value.add(cumulativeCharge_str);
                }

                int index=-1;
                try {
                    // The index is the number after "item" minus 4. For example "item5" gives 1
                    // and "item12" gives 8. "item4" gives 0 and is not added again here. A key
                    // shorter than four characters or with a non-numeric suffix throws, and the
                    // catch skips it.
                    index = Integer.parseInt(key.substring(4, key.length()))-4;
                    if(index>0){
                        labels.add("历史告警信息"+index);
                        lables_value.add(cumulativeCharge_str);
                    }
                } catch (Exception e) {
                }

            }

            if ("28".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }

            if ("29".equals(operateNum)&&("item4".equals(key) || "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }

            if ("30".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }
            if ("34".equals(operateNum)&&("item4".equals(key)|| "item5".equals(key) ) ) {
                String cumulativeCharge_str = resultMap.get(key);
                if("item5".equals(key)){
                    // Only the exact value "0" counts as unreachable; any other value, null
                    // included, is shown as reachable.
                    if("0".equals(cumulativeCharge_str)){
                        cumulativeCharge_str="不能ping通";
                    }else{
                        cumulativeCharge_str="能ping通";
                    }
                }
                labels.add(keyen2cn(key));
                lables_value.add(cumulativeCharge_str);
            }
        }

        View view = JumpPicUtil.createTableFromList(inflater, labels,lables_value, this, title);
        // Index 0 puts the table before any views already in the layout.
        tablelayout.addView(view, 0);
    }


    /**
     * Maps a result key to a display label, or a raw status value to display text, based on
     * operateNum, with case-insensitive matching. A string with no mapping is returned unchanged.
     * This is why callback can safely pass values through it for code "25".
     */
    private String keyen2cn(String key) {

        if("24".equals(operateNum)){
            if ("item5".equalsIgnoreCase(key)) {
                key = "硬件版本";
                return key;
            }
            if ("item6".equalsIgnoreCase(key)) {
                key = "软件版本";
                return key;
            }
            if ("item4".equalsIgnoreCase(key)) {
                key = "操作结果";
                return key;
            }
        }


        if("25".equals(operateNum)){
            if ("item4".equalsIgnoreCase(key)) {
                key = "执行结果";
                return key;
            }

            if ("item5".equalsIgnoreCase(key)) {
                key = "板卡状态";
                return key;
            }
            if ("-1".equalsIgnoreCase(key)) {
                key = "没有获取到";
                return key;
            }
            if ("1".equalsIgnoreCase(key)) {
                key = "UP";
                return key;
            }
            if ("0".equalsIgnoreCase(key)) {
                key = "DOWN";
                return key;
            }
        }


        if("26".equals(operateNum)){
            if ("item4".equalsIgnoreCase(key)) {
                key = "执行结果";
                return key;
            }

            if ("item5".equalsIgnoreCase(key)) {
                key = "设备运行时间";
                return key;
            }
        }


        // For code "27" only "item4" is renamed. Other keys go to the else branch, match none of
        // the later codes, and come back unchanged.
        if("27".equals(operateNum)&&("item4".equalsIgnoreCase(key) )){
            key = "执行结果";
        }else {
            if("28".equals(operateNum)){
                if ("item4".equalsIgnoreCase(key)) {
                    key = "执行结果";
                    return key;
                }

                if ("item5".equalsIgnoreCase(key)) {
                    key = "PON口状态";
                    return key;
                }
            }
            if("29".equals(operateNum)){
                if ("item4".equalsIgnoreCase(key)) {
                    key = "执行结果";
                    return key;
                }

                if ("item5".equalsIgnoreCase(key)) {
                    key = "ONU MAC地址";
                    return key;
                }
            }
            if("30".equals(operateNum)){
                if ("item4".equalsIgnoreCase(key)) {
                    key = "执行结果";
                    return key;
                }

                if ("item5".equalsIgnoreCase(key)) {
                    key = "端口光功率";
                    return key;
                }
            }
            // This branch has no early return, so the renamed key reaches the final return.
            if("34".equals(operateNum)){
                if ("item4".equalsIgnoreCase(key)) {
                    key = "执行结果";
                }else if ("item5".equalsIgnoreCase(key)) {
                    key = "ping结果";
                }
            }
        }

        return key;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here (returns true), so the superclass never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (proDialog != null && proDialog.isShowing()) {
                // The first press while the dialog is showing only warns the user. backCount
                // remembers that press for the next one.
                if (backCount == 0) {
                    backCount++;

                    Toast.makeText(this, "再次按返回键，取消本次诊断。", Toast.LENGTH_SHORT).show();
                } else { // 之前已经有一次返回操作了。
                    backCount = 0;

                    if (service != null) {
                        service.dismissDialog();
                    }

                    // cancel(true) is called only when the task has not already been cancelled.
                    if (service != null && ! service.isCancelled()) {
                        service.cancel(true);
                    }

                    this.finish();
                }
            } else {
                this.finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com$backButton: // 返回按钮
                finish();
                break;
            default:
                break;
        }

    }



}
