/*
 * Displays the OLT IP and a rack/frame/slot/port line for a PonFiberPowerVO passed in the
 * "ponFiberPowerVO" intent extra by the broadband test dialog. onCreate must read the extra before
 * intUI runs, since intUI fills the views only when the VO is non-null. The port line comes from
 * getOltPort: the text after a single space is split on "/" into at most four parts.
 */
package com.dradatro.ne.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.ne.vo.PonFiberPowerVO;

public class BroadbandTestPonFiberPowerActivity extends BaseActivity implements android.view.View.OnClickListener{

    private PonFiberPowerVO ponFiberPowerVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the layout supplies its own title
        // text and return button instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_broadband_ponfiberpower);
        ponFiberPowerVO = (PonFiberPowerVO)getIntent().getSerializableExtra("ponFiberPowerVO");
        intUI();
    }
    
    private void intUI(){
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("带宽业务测试结果");
        backBut.setOnClickListener(this);
        TextView oltIp = (TextView) findViewById(R.id.oltIp);
        TextView jia = (TextView) findViewById(R.id.jiainfo);
        if(ponFiberPowerVO != null){
            oltIp.setText(ponFiberPowerVO.getOltIp());
            String oltPort = ponFiberPowerVO.getOltPort();
            if(!TextUtils.isEmpty(oltPort)){
                // Missing leading parts are filled with "0": a port like "x 3/5" splits into two
                // parts and becomes ["0","0","3","5"], then is padded to 架:00 框:00 槽:03 端口:05.
                String[] value = new String[4];
                // oltPort must split into exactly two tokens on a single space; any other count,
                // such as text with a double space, leaves the rack text unset.
                String[] strs = oltPort.split(" ");
                if(strs.length == 2){
                    String str[] = strs[1].split("/");
                    if(str.length>0){
                        switch(str.length){
                        case 4:
                            // With four parts the split array replaces value outright, so no zero
                            // filling happens.
                            value = str;
                            break;
                        case 3:
                            value[0] = "0";
                            value[1] = str[0];
                            value[2] = str[1];
                            value[3] = str[2];
                            break;
                        case 2:
                            value[0] = "0";
                            value[1] = "0";
                            value[2] = str[0];
                            value[3] = str[1];
                            break;
                        case 1:
                            value[0] = "0";
                            value[1] = "0";
                            value[2] = "0";
                            value[3] = str[0];
                            break;
                        }
                    }
                    
                    // One-character parts are padded to two digits and longer parts are kept as
                    // they are. For example, "1/12/3/4" shows 架:01 框:12 槽:03 端口:04.
                    // A path with no parts or more than four parts leaves the rack text unset.
                    if(value[3] == null){
                        return;
                    }
                    if(value[0].length() == 1){
                        value[0] = "0"+value[0];
                    }
                    if(value[1].length() == 1){
                        value[1] = "0"+value[1];
                    }
                    if(value[2].length() == 1){
                        value[2] = "0"+value[2];
                    }
                    if(value[3].length() == 1){
                        value[3] = "0"+value[3];
                    }
                    String resultStr = "架:"+value[0]+" 框:"+value[1]+" 槽:"+value[2]+" 端口:"+value[3]+" ";
                    jia.setText(resultStr);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled; it closes this screen.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        default:
            break;
        }
    }
}
