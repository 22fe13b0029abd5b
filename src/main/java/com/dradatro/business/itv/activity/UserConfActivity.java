/*
 * Shows a set-top box configuration record from the intent's "bundle" extra by copying each field
 * of the StbConfInfoVO into its own TextView.
 */
package com.dradatro.business.itv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.vo.StbConfInfoVO;

/**
 * ITV取配置界面
 */
public class UserConfActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_userconf);
		// Runs after setContentView, since the findViewById calls need the inflated layout.
		initData();
	}

	private void initData() {
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		StbConfInfoVO vo = (StbConfInfoVO)bundle.get("stbConfInfoVO");

		// Without a "stbConfInfoVO" entry the views keep whatever the layout defines.
		if (vo != null){
			TextView tv_conf_result = (TextView)findViewById(R.id.itv_conf_result);//结果
			TextView tv_acessType = (TextView)findViewById(R.id.itv_acessType);
			TextView tv_account = (TextView)findViewById(R.id.itv_account);
			TextView tv_ip_address = (TextView)findViewById(R.id.itv_ip_address);
			TextView tv_subnet_mask = (TextView)findViewById(R.id.itv_subnet_mask);
			TextView tv_gateway = (TextView)findViewById(R.id.itv_gateway);
			TextView tv_dns = (TextView)findViewById(R.id.itv_dns);
			TextView tv_bus_number = (TextView)findViewById(R.id.itv_bus_number);
			TextView tv_conform_address = (TextView)findViewById(R.id.itv_conform_address);
			
			tv_conf_result.setText(vo.getResult());
			tv_acessType.setText(vo.getAccess_type());
			tv_account.setText(vo.getNet_account());
			tv_ip_address.setText(vo.getIp());
			tv_subnet_mask.setText(vo.getMask());
			tv_gateway.setText(vo.getGw());
			tv_dns.setText(vo.getDns());
			// The service account goes to the bus-number view and the auth URL to the
			// conform-address view.
			tv_bus_number.setText(vo.getServ_account());
			tv_conform_address.setText(vo.getAuth_url());
			
		}

	}

}
