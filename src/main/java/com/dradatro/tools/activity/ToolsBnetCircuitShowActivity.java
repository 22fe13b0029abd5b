/*
 * Shows the details of one broadband access-device circuit. onCreate reads a
 * ToolsBnetQueryCircuitinfoVO from the "bundle" extra of the launching Intent and fills the first
 * table through FormsUtils.BackfillForms. createTable2 then turns the VO's first circuit-route
 * string into label/value rows in the second table. Both tables are filled once, in onCreate, and
 * the return button only closes the screen.
 */
package com.dradatro.tools.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.tools.vo.ToolsBnetQueryCircuitinfoVO;
import com.dradatro.utils.FormsUtils;

/**
 * [移动资源 - 宽带资源 - 接入设备电路详情Activity类]
 *
 ***/
public class ToolsBnetCircuitShowActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_bnetcircuitinfo_show);
        setModuleTitle(R.string.tools_circuit_query_info_title, false);
        
        Button backBtn = (Button)findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        TableLayout container = (TableLayout) findViewById(R.id.tools_bnetcircuit_detail_tl_container);
        
        // 获取Intent传递的ToolsBnetQueryCircuitinfoVO    
        ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO = (ToolsBnetQueryCircuitinfoVO) 
        		getIntent().getBundleExtra("bundle").getSerializable("toolsBnetQueryCircuitinfoVO");
        // 回填数据
        FormsUtils.BackfillForms(toolsBnetQueryCircuitinfoVO, container);

        TableLayout container2 = (TableLayout) findViewById(R.id.tools_bnetcircuit_detail_t2_container);
        createTable2(toolsBnetQueryCircuitinfoVO, container2);
    }

    /**
     * Reads only the first element of getCircuitroutes(), which holds every route hop as one
     * newline-separated string. Each hop is a comma-separated line that must split into at least
     * nine fields, because fields 1, 2, 4, 5, 6 and 8 are shown and fields 0, 3 and 7 are skipped.
     * Each hop becomes seven rows followed by one blank spacer row, so a two-hop route adds 16
     * rows.
     */
    private void createTable2(ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO, TableLayout container) {
    	if (toolsBnetQueryCircuitinfoVO == null) {
    		return;
    	} else if (toolsBnetQueryCircuitinfoVO.getCircuitroutes().size() <= 0) {
    		return;
    	}
    	String circuitroute = toolsBnetQueryCircuitinfoVO.getCircuitroutes().get(0);
    	String[] circuitroutes = circuitroute.split("\n");
    	for (int i = 0; i < circuitroutes.length; i++) {
    		String circuitRouteStr = circuitroutes[i];
    		
    		// 如果最后的字符是","，则在末尾加一个"无"
    		if (circuitRouteStr.lastIndexOf(",") == circuitRouteStr.length() - 1) {
    			// String.split drops trailing empty strings, so "a,b,c,d,e,f,g,h," yields only
    			// eight fields and index 8 would not exist. With "无" appended, the ninth field is
    			// present and is shown as blank further down.
    			circuitRouteStr += "无";
    		}
    		
    		String[] circuitRouteMsg = circuitRouteStr.split(",");

    		// There are seven slots, one for each title in circuitRouteTitle. Slot 0 is the
    		// 1-based hop number, so i = 0 gives "1".
    		String[] circuitRouteMsgTemp = new String[7];
    		
    		// 文本路由编号
    		circuitRouteMsgTemp[0] = i + 1 + "";
    		// 机房/网元
    		circuitRouteMsgTemp[1] = circuitRouteMsg[1];
    		// 机柜
    		circuitRouteMsgTemp[2] = circuitRouteMsg[2];
    		// 机框
    		circuitRouteMsgTemp[3] = circuitRouteMsg[4];
    		// 板卡
    		circuitRouteMsgTemp[4] = circuitRouteMsg[5];
    		// 端口
    		circuitRouteMsgTemp[5] = circuitRouteMsg[6];
    		
    		// ODF/DDF端子
    		circuitRouteMsgTemp[6] = circuitRouteMsg[8].equalsIgnoreCase("无") ? "" : circuitRouteMsg[8];
    		
    		

    		// Lets all columns shrink so long values wrap within the screen width. It is called
    		// again for every hop with the same effect.
    		container.setShrinkAllColumns(true);
    		
    		// 标题
    		String[] circuitRouteTitle = {"文本路由", "机房/网元", "机柜", "机框", "板卡", "端口", "ODF/DDF端子"};
    		
    		// Each field gets its own row: a centred title on the left and the value on the right,
    		// in the order of circuitRouteTitle.
    		for (int j = 0; j < circuitRouteMsgTemp.length; j++) {
    			TableRow tb = new TableRow(this); //创建一个TableRow实例
    			TextView tv_name = new TextView(this);
    			TextView tv_value = new TextView(this);
    			tv_value.setTextSize(14F);
    			tv_value.setEms(10);
    			tv_value.setTextColor(getResources().getColor(R.color.view_value));
    			tv_name.setGravity(Gravity.CENTER);
    			tv_name.setText(circuitRouteTitle[j]);
    			tv_value.setText(circuitRouteMsgTemp[j]);
    			tb.addView(tv_name);
    			tb.addView(tv_value);
    			tb.setBackgroundResource(R.drawable.shappe);
    			container.addView(tb, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    		}

    		//加入间隔
    		TableRow tb1 = new TableRow(this);
    		// The empty row visually separates one hop's block of seven rows from the next.
    		TextView tv_bank = new TextView(this);
    		tv_bank.setText("");
    		tb1.addView(tv_bank);
    		container.addView(tb1, new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    	}

	}


    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.sys$btn_return:
            {
                finish();
                break;
            }            
            default:
                break;
        }
    }
    
    
}
