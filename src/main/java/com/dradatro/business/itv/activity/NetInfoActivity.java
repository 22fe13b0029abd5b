/*
 * Shows the network-quality result for a set-top box, read as a NetInfoVO from the "netInfo" entry
 * of the intent's "bundle" extra. The result text is always shown. The packet, loss-rate, DF and
 * counter fields are filled only when result_flag is "1", and otherwise they keep the layout's
 * text.
 */
package com.dradatro.business.itv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.itv.vo.NetInfoVO;

public class NetInfoActivity extends Activity {
	int local = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itv_netinfo);
		initData();
	}

	private void initData() {
		// The bundle and its "netInfo" entry must be present. If the entry is missing, vo is null
		// and the first getter call throws NullPointerException.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		NetInfoVO vo = (NetInfoVO) bundle.get("netInfo");

		TextView itv_net_result = (TextView) findViewById(R.id.itv_net_result);
		itv_net_result.setText(vo.getResult());

		// Calling equals on the literal means a null flag does not throw. It is treated like any
		// other value that is not "1", so the detail fields stay unfilled.
		if ("1".equals(vo.getResult_flag())) {
			TextView itv_net_acceptpack = (TextView) findViewById(R.id.itv_net_acceptpack);
			TextView itv_lostPkg = (TextView) findViewById(R.id.itv_lostPkg);
			TextView itv_lost_rate = (TextView) findViewById(R.id.itv_lost_rate);
			TextView itv_media_lost_rate = (TextView) findViewById(R.id.itv_media_lost_rate);

			TextView itv_min_df = (TextView) findViewById(R.id.itv_min_df);
			TextView itv_max_df = (TextView) findViewById(R.id.itv_max_df);
			TextView itv_avg_df = (TextView) findViewById(R.id.itv_avg_df);
			TextView active_exp = (TextView) findViewById(R.id.active_exp);

			TextView curr_number = (TextView) findViewById(R.id.curr_number);
			TextView convert_count = (TextView) findViewById(R.id.convert_count);
			TextView faile_count = (TextView) findViewById(R.id.faile_count);
			TextView apply_count = (TextView) findViewById(R.id.apply_count);
			TextView in_user_count = (TextView) findViewById(R.id.in_user_count);
			TextView http_count = (TextView) findViewById(R.id.http_count);

			itv_net_acceptpack.setText(vo.getReceiv_package());
			itv_lostPkg.setText(vo.getLoss_package());
			itv_lost_rate.setText(vo.getNet_loss_percent());
			itv_media_lost_rate.setText(vo.getMedia_loss_percent());
			itv_min_df.setText(vo.getMin_df());
			itv_max_df.setText(vo.getMax_df());
			itv_avg_df.setText(vo.getAvrg_df());
			active_exp.setText(vo.getShake());

			// These lines alone decide which getter fills which view, and the names do not always
			// match. For example, curr_number shows getRadio_stream and faile_count shows
			// getMulticast.
			curr_number.setText(vo.getRadio_stream());
			convert_count.setText(vo.getAuth_num());
			faile_count.setText(vo.getMulticast());
			apply_count.setText(vo.getUnicast());
			in_user_count.setText(vo.getRadio_fail());
			http_count.setText(vo.getHttp_num());
		}
	}
}
