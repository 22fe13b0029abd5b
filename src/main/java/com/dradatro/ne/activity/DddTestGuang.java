/*
 * Shows the optical test result for an external line. onCreate reads the DddTestVo from the
 * "dddTestVo" extra, and intUI shows its reason and OLT_ODN and appends a "dB" unit to six power
 * and attenuator values. It passes the object to FormsUtils.BackfillForms for five tables and
 * hides two others. It then maps the ONU power and device status to a status text and uses the OLT
 * type to pick which optical power rows of one table to show. The back button finishes the
 * activity.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.ne.vo.DddTestVo;
import com.dradatro.utils.FormsUtils;

/**
 * 外线测试--光测试结果
 */
public class DddTestGuang extends Activity implements OnClickListener {
	private DddTestVo dddTestVo;
	private String zdg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ne_dddtest_g_display);
		dddTestVo = (DddTestVo) getIntent().getSerializableExtra("dddTestVo");
		intUI();
	}

	private void intUI() {
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		final TextView rest = (TextView) findViewById(R.id.ddd_res);
		TextView gzd = (TextView) findViewById(R.id.ddd_zd);
		// The result text here comes from getReason, while the electrical result screen uses
		// getFault_Reason_Desc.
		String res = dddTestVo.getReason();
		rest.setText(res);
		title.setText("检测结果");
		backBut.setOnClickListener(this);
		String zd = dddTestVo.getOLT_ODN();
		gzd.setText(zd);
		TableLayout container5 = (TableLayout) findViewById(R.id.dddtest_gcon);
		TableLayout containe2 = (TableLayout) findViewById(R.id.dddtest_tg1);
		TableLayout containe1 = (TableLayout) findViewById(R.id.dddtest_tg2);
		TableLayout containe3 = (TableLayout) findViewById(R.id.dddtest_tg3);
		TableLayout containe4 = (TableLayout) findViewById(R.id.dddtest_tg4);
		TableLayout containe8 = (TableLayout) findViewById(R.id.dddtest_tg5);
		TableLayout containe6 = (TableLayout) findViewById(R.id.dddtest_tg6);
		if (dddTestVo != null) {
			// The flag is read from the intent and then written back as true, so any later run of
			// intUI against this same intent skips the suffixing. For example, an OnuSOPower of
			// "-20" becomes "-20dB" once instead of "-20dBdB".
			boolean suffixed = getIntent().getBooleanExtra("dddTestVoSuffixed", false);
			getIntent().putExtra("dddTestVoSuffixed", true);
			// Null and empty values are left as they are, so a missing reading shows no bare "dB".
			if (!suffixed && dddTestVo.getOnuAttenuator() != null
					&& !"".equals(dddTestVo.getOnuAttenuator())) {
				String onuAttemuator = dddTestVo.getOnuAttenuator();
				dddTestVo.setOnuAttenuator(onuAttemuator + "dB");
			}
			if (!suffixed && dddTestVo.getOnuSOPower() != null
					&& !"".equals(dddTestVo.getOnuSOPower())) {
				String onuAttemuator = dddTestVo.getOnuSOPower();
				dddTestVo.setOnuSOPower(onuAttemuator + "dB");
			}
			if (!suffixed && dddTestVo.getOnuROPower() != null
					&& !"".equals(dddTestVo.getOnuROPower())) {
				String onuAttemuator = dddTestVo.getOnuROPower();
				dddTestVo.setOnuROPower(onuAttemuator + "dB");
			}
			if (!suffixed && dddTestVo.getOLTAttenuator() != null
					&& !"".equals(dddTestVo.getOLTAttenuator())) {
				String onuAttemuator = dddTestVo.getOLTAttenuator();
				dddTestVo.setOLTAttenuator(onuAttemuator + "dB");
			}
			if (!suffixed && dddTestVo.getOLTSOPower() != null
					&& !"".equals(dddTestVo.getOLTSOPower())) {
				String onuAttemuator = dddTestVo.getOLTSOPower();
				dddTestVo.setOLTSOPower(onuAttemuator + "dB");
			}
			if (!suffixed && dddTestVo.getOLTROPower() != null
					&& !"".equals(dddTestVo.getOLTROPower())) {
				String onuAttemuator = dddTestVo.getOLTROPower();
				dddTestVo.setOLTROPower(onuAttemuator + "dB");
			}
			// Backfill runs after the suffixing, so the tables receive the values with their
			// units. containe4 and containe8 are not filled and are hidden instead.
			FormsUtils.BackfillForms(dddTestVo, container5);
			FormsUtils.BackfillForms(dddTestVo, containe1);
			FormsUtils.BackfillForms(dddTestVo, containe2);
			FormsUtils.BackfillForms(dddTestVo, containe3);
			FormsUtils.BackfillForms(dddTestVo, containe6);
			containe4.setVisibility(View.GONE);
			containe8.setVisibility(View.GONE);
			TextView onudevstatShow = (TextView) findViewById(R.id.onudevtext);
			// The ONU is powered only when ONUPOWOff is "1". Any other value, including null,
			// shows power off. When powered, ONUDevStat "正常" shows online and "异常" shows offline.
			// Any other ONUDevStat value leaves the text unchanged.
			if ("0".equals(dddTestVo.getONUPOWOff())) {
				onudevstatShow.setText("断电");
			}
			if ("1".equals(dddTestVo.getONUPOWOff())) {
				if ("正常".equals(dddTestVo.getONUDevStat())) {
					onudevstatShow.setText("在线");
				}
				if ("异常".equals(dddTestVo.getONUDevStat())) {
					onudevstatShow.setText("不在线");
				}
			} else {
				onudevstatShow.setText("断电");
			}

			// OLTABType为B时，显示OnuPOper，隐藏OnuP1~4Oper的标签和值；否则反之
			boolean mTransf = "B".equals(dddTestVo.getOLTABType());

			// Views are looked up by tag inside containe1 only. This runs after that table's
			// backfill, so these visibility settings are the last ones this method applies to
			// those views.
			View vOnuPOperTitle = containe1.findViewWithTag("title_OnuPOper");
			View vOnuPOperInfo = containe1.findViewWithTag("OnuPOper");

			if (vOnuPOperTitle != null)
				vOnuPOperTitle.setVisibility(mTransf ? View.VISIBLE : View.GONE);
			if (vOnuPOperInfo != null)
				vOnuPOperInfo.setVisibility(mTransf ? View.VISIBLE : View.GONE);

			// i runs from 1 to 4. For i = 3 the tags looked up are "title_OnuP3Oper" and
			// "OnuP3Oper". A tag absent from the table gives null, and that view is skipped.
			for (int i = 1; i < 5; ++i) {
				View vTitle = containe1.findViewWithTag("title_OnuP" + i + "Oper");
				View vInfo = containe1.findViewWithTag("OnuP" + i + "Oper");
				if (vTitle != null)
					vTitle.setVisibility(mTransf ? View.GONE : View.VISIBLE);
				if (vInfo != null)
					vInfo.setVisibility(mTransf ? View.GONE : View.VISIBLE);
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
