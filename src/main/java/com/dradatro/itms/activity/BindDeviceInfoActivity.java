/*
 * Shows a read-only detail screen for one DeviceBindInfoVO, which arrives in the launching intent
 * under "deviceBindInfoVO", as BindDeviceInfoDialog sends it. onCreate reads the object and intUI
 * copies its fields into the table layout, while the back button closes the screen.
 */
package com.dradatro.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.itms.vo.DeviceBindInfoVO;
import com.dradatro.utils.FormsUtils;

/**
 * 绑定设备信息查询界面
 */
public class BindDeviceInfoActivity extends BaseActivity implements View.OnClickListener{
	private DeviceBindInfoVO deviceBindInfoVO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.itms_devicebindinfo_detail);
        // Read before intUI, because intUI fills the form from this object.
        deviceBindInfoVO = (DeviceBindInfoVO)getIntent().getSerializableExtra("deviceBindInfoVO");
        intUI();
	}

    protected void intUI() {
        Button backBut = (Button)findViewById(R.id.com$backButton);
        TextView titleTV = (TextView)findViewById(R.id.com$tv_title);
        titleTV.setText("绑定设备信息");
        backBut.setOnClickListener(this);
        
        TableLayout container = (TableLayout)this.findViewById(R.id.itmsbindinfo$detail_tl_container);
        FormsUtils.BackfillForms(deviceBindInfoVO, container);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		default:
			break;
     }
	}
}
