/*
 * Displays the two results of the in-office configuration check: the OLT IP and port from the PON
 * fiber power test, and the DSLAM IP and port from the line resource query, both taken from the
 * intent. Each port string is parsed into rack, frame, slot and port values, one-character values
 * are padded to two digits, and the result is written as one labelled line. A value that does not
 * match the expected shape leaves its text view unchanged, and an absent VO skips its section.
 */
package com.dradatro.ne.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.ne.vo.PonFiberPowerVO;

/**
 * 局内配置检查显示界面
 */
public class SettingCheckShowActivity extends BaseActivity implements View.OnClickListener {
    private LineInfoVO lineInfoVO;
    private PonFiberPowerVO ponFiberPowerVO;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_settingcheck_show);
        
        this.ponFiberPowerVO = (PonFiberPowerVO) getIntent().getSerializableExtra("ponFiberPowerVO");
        this.lineInfoVO = (LineInfoVO) getIntent().getSerializableExtra("lineInfoVO");
        intUI();
    }
    
    /**
     * 界面初始化
     */
    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);       //表头

        title.setText("局内配置检查");                             //显示表头信息
        backBut.setOnClickListener(this);                               //添加监听事件
        
        if(ponFiberPowerVO !=null){
        	TextView oltIp = (TextView) findViewById(R.id.iposs_content$oltIp);
    		TextView portInfo = (TextView) findViewById(R.id.iposs_content$loid);
        	
        	// A null or empty OLT IP leaves the view's layout text in place.
        	if(ponFiberPowerVO.getOltIp()!=null && !TextUtils.isEmpty(ponFiberPowerVO.getOltIp())){
        		oltIp.setText(ponFiberPowerVO.getOltIp());
        	}
            String oltPort = ponFiberPowerVO.getOltPort();
            if(!TextUtils.isEmpty(oltPort)){
        		String[] value = new String[4];
        	
        		//空格后为 架/框/槽/端口，不足四段时前面补0
        		String[] strs = oltPort.split(" ");
        		
        		// Only a string that splits into exactly two space-separated parts, with one to
        		// four slash-separated numbers in the second, is formatted. Example: "X 1/2/3"
        		// gives three numbers, the missing rack becomes "0", and after padding the line
        		// reads 架:00 框:01 槽:02 端口:03.
        		if(strs.length==2 && strs[1].split("/").length>0 && strs[1].split("/").length<=4){
        			String[] nums = strs[1].split("/");
        			if(nums.length>0){
						switch (nums.length) {
						case 1:
							value[0] = "0";
							value[1] = "0";
							value[2] = "0";
							value[3] = nums[0];
							break;
						case 2:
							value[0] = "0";
							value[1] = "0";
							value[2] = nums[0];
							value[3] = nums[1];
							break;
						case 3:
							value[0] = "0";
							value[1] = nums[0];
							value[2] = nums[1];
							value[3] = nums[2];
							break;
						case 4:
							value[0] = nums[0];
							value[1] = nums[1];
							value[2] = nums[2];
							value[3] = nums[3];
							break;
						}
        			}
					// Padding only adds a leading zero to one-character values; longer values such
					// as "12" and empty segments pass through unchanged.
					if (value[0].length() == 1) {
						value[0] = "0" + value[0];
					}
					if (value[1].length() == 1) {
						value[1] = "0" + value[1];
					}
					if (value[2].length() == 1) {
						value[2] = "0" + value[2];
					}
					if (value[3].length() == 1) {
						value[3] = "0" + value[3];
					}
					String resultStr = "架:" + value[0] + " " + "框:" + value[1] + " "
							+ "槽:" + value[2] + " " + "端口:" + value[3] + " ";

					portInfo.setText(resultStr);
        		}
            }
        }
        if(lineInfoVO !=null){
        	TextView oltIp = (TextView) findViewById(R.id.bss_content$oltIp);
    		TextView portInfo = (TextView) findViewById(R.id.bss_content$loid);
        	if(lineInfoVO.getDslamIp()!=null && !TextUtils.isEmpty(lineInfoVO.getDslamIp())){
        		oltIp.setText(lineInfoVO.getDslamIp());
        	}
        	
        	String oltPort = lineInfoVO.getOltPonEx();
        	// The line-resource value must have exactly seven slash-separated parts; the rack is
        	// fixed at "00" and the third, fifth and seventh parts become frame, slot and port.
        	// Example: "1/0/3/0/5/0/12" shows 架:00 框:03 槽:05 端口:12.
        	if(!TextUtils.isEmpty(oltPort) && oltPort.split("/").length==7){
        		String[] value = new String[4];
        	
        		//七段格式，取第3、5、7段作为框、槽、端口
        		String[] nums = oltPort.split("/");
        		
        		if(nums.length==7){
        			
        			value[0]="00";
        			value[1]=nums[2];
        			value[2]=nums[4];
        			value[3]=nums[6];
        			
        		}
        		if (value[0].length() == 1) {
					value[0] = "0" + value[0];
				}
				if (value[1].length() == 1) {
					value[1] = "0" + value[1];
				}
				if (value[2].length() == 1) {
					value[2] = "0" + value[2];
				}
				if (value[3].length() == 1) {
					value[3] = "0" + value[3];
				}
				
				String resultStr = "架:" + value[0] + " " + "框:" + value[1] + " "
						+ "槽:" + value[2] + " " + "端口:" + value[3] + " ";

				portInfo.setText(resultStr);
        	}
            
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }
}
