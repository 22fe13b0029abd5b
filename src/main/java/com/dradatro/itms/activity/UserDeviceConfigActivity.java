/*
 * Shows the configuration of a bound device, read from intent extras: the device, internet, IPTV,
 * voice service and VOIP value objects, plus a list of VOIP lines. onCreate reads every extra
 * first and then calls intUI, which maps numeric codes to display labels, backfills the IPTV and
 * voice containers, and fills the line ListView with its height set to fit every row. The back
 * button finishes the activity.
 */
package com.dradatro.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.itms.vo.DeviceConfigVO;
import com.dradatro.itms.vo.IPTVVO;
import com.dradatro.itms.vo.InternetVO;
import com.dradatro.itms.vo.LineVO;
import com.dradatro.itms.vo.VOIPVO;
import com.dradatro.itms.vo.VoiceServiceVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class UserDeviceConfigActivity extends BaseActivity implements View.OnClickListener {

	private DeviceConfigVO deviceConfigVO;
	private IPTVVO iPTVVO;
	private InternetVO internetVO;
	private VOIPVO vOIPVO;
	private VoiceServiceVO voiceServiceVO;
	private List<LineVO> lines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.itms_deviceconfig_show);

		// Any extra may be missing and cast to null, and intUI skips the sections whose object is
		// null.
		deviceConfigVO = (DeviceConfigVO) getIntent().getSerializableExtra("deviceConfigVO");
		iPTVVO = (IPTVVO) getIntent().getSerializableExtra("iPTVVO");
		internetVO = (InternetVO) getIntent().getSerializableExtra("internetVO");
		vOIPVO = (VOIPVO) getIntent().getSerializableExtra("vOIPVO");
		voiceServiceVO = (VoiceServiceVO) getIntent().getSerializableExtra("voiceServiceVO");
		lines = (List<LineVO>) getIntent().getSerializableExtra("lines");
		intUI();
	}

	protected void intUI() {
		Button backBut = (Button) this.findViewById(R.id.sys$btn_return);
		TextView head = (TextView) this.findViewById(R.id.sys$tv_title);
		head.setText("绑定设备信息");

		backBut.setOnClickListener(this);

		// 动态显示 iptv voip voice业务信息
		LinearLayout iptvContainer = (LinearLayout) this.findViewById(R.id.itms_deviceconfig_container_IPTV);
		LinearLayout voipContainer = (LinearLayout) this.findViewById(R.id.itms_deviceconfig_container_VOIP);
		ListView lineVOS = (ListView) findViewById(R.id.itms_deviceconfig_VOIP_line_list_view);
		TextView key1 = (TextView) findViewById(R.id.itms_deviceconfig_tv_vOIPPvcOrVlanId);
		TextView key2 = (TextView) findViewById(R.id.itms_deviceconfig_tv_vOIPType);
		TextView accessType = (TextView) findViewById(R.id.itms_deviceconfig_accessType);
		TextView wanType = (TextView) findViewById(R.id.itms_deviceconfig_tv_wanType);
		TextView pvcOrVlanId = (TextView) findViewById(R.id.itms_deviceconfig_tv_pvcOrVlanId);

		if (deviceConfigVO != null) {
			// Access type codes 1 to 4 map to labels, and any other code leaves the view's text as
			// the layout set it.
			if ("1".equals(deviceConfigVO.getAccessType())) {
				accessType.setText("ADSL");
			} else if ("2".equals(deviceConfigVO.getAccessType())) {
				accessType.setText("LAN");
			} else if ("3".equals(deviceConfigVO.getAccessType())) {
				accessType.setText("EPON");
			} else if ("4".equals(deviceConfigVO.getAccessType())) {
				accessType.setText("GPON");
			}
		}

		if (internetVO != null) {
			if ("1".equals(internetVO.getWanType())) {
				wanType.setText("桥接");
			} else if ("2".equals(internetVO.getWanType())) {
				wanType.setText("路由");
			} else if ("3".equals(internetVO.getWanType())) {
				wanType.setText("静态IP");
			} else if ("4".equals(internetVO.getWanType())) {
				wanType.setText("DHCP");
			}
			// The PVC or VLAN id is shown whatever the WAN type is.
			pvcOrVlanId.setText(internetVO.getKdPvcOrVlanId());
		}

		if (iPTVVO != null) {
			// FormsUtils fills the fields of the container from the value object.
			FormsUtils.BackfillForms(iPTVVO, iptvContainer);
		}

		if (voiceServiceVO != null) {
			FormsUtils.BackfillForms(voiceServiceVO, voipContainer);
		}

		String vOIPPvcOrVlanId = "";

		// A null VOIP PVC or VLAN id is shown as an empty string.
		if (vOIPVO.getvOIPPvcOrVlanId() == null) {
			vOIPPvcOrVlanId = "";
		} else {
			vOIPPvcOrVlanId = vOIPVO.getvOIPPvcOrVlanId();
		}
		key1.setText(vOIPPvcOrVlanId);

		String vOIPType = "";
		// VOIP types other than 1 and 2 are shown as empty text.
		if ("1".equals(vOIPVO.getvOIPType())) {
			vOIPType = "sip协议";
		} else if ("2".equals(vOIPVO.getvOIPType())) {
			vOIPType = "ims协议";
		}
		key2.setText(vOIPType);

		if (lines != null) {
			LineAdapter adapter = new LineAdapter(UserDeviceConfigActivity.this, lines);
			lineVOS.setAdapter(adapter);
			// This runs after setAdapter because setListViewHeight reads the adapter back from the
			// ListView.
			setListViewHeight(lineVOS);
		}

	}

	/**
	 * Sets the ListView's height to the sum of every row's measured height plus the dividers
	 * between rows. For example, 3 rows of 40px with a 2px divider give 120 + 2 × 2 = 124.
	 */
	private void setListViewHeight(ListView lv) {
		// 获取ListView对应的Adapter
		LineAdapter la = (LineAdapter) lv.getAdapter();
		if (la == null) {
			return;
		}
		int h = 0;
		int cnt = la.getCount();
		for (int i = 0, len = cnt; i < len; i++) {
			View item = la.getView(i, null, lv);
			// Measuring with spec 0, which is UNSPECIFIED, lets each row report its natural
			// height.
			item.measure(0, 0);
			h += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = lv.getLayoutParams();
		// Math.max keeps the divider term at zero when the list has no rows.
		lp.height = h + lv.getDividerHeight() * Math.max(cnt - 1, 0);
		lv.setLayoutParams(lp);
	}

	/**
	 * Only the back button is handled, and any other id falls through to the default case without
	 * doing anything.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				this.finish();
				break;

			default:
				break;
		}
	}

}
