/*
 * Shows the outcome of a setup check for a line: the BSS sheet result and its open-status rows,
 * the PON configuration values, and the OLT shelf/frame/slot/port reported by IPOSS alongside the
 * one held in BSS. Everything comes from intent extras read in intData. getData first copies the
 * Epon_LO bundle into fields and pads the OLT values through dealData, because the BSS location
 * text is built from those fields right after. eponCompare runs on a button press and reveals a
 * rebuild button on a mismatch; reBuildBill then sends the OLT location, LOID and VLANs to
 * PONReBuildBillAsyncTask.
 */
package com.dradatro.business.bill.openbill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.bo.PONReBuildBillAsyncTask;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.CheckLocal;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetupCheckInfoActivity extends BaseActivity implements
		View.OnClickListener {

	// 返回按钮
	private Button backBut = null;

	// 查询按钮
	private Button queryBut = null;

	// 标题
	private TextView title = null;

	// 用户信息TableLayout
	private TableLayout container = null;

	// 主数据集合
	private HashMap<String, Object> resultMap = null;

	// iposs接口返回结果(epon)
	private TextView iposs_epon;
	// iposs返回结果
	private LinearLayout ipossLayout;
	// epon结果1比较
	private Button epon_compare2;
	// 重派PON单
	private Button epon_rebuilBill;

	// iposs返回结果中OLT的IP、提示信息及架/框/槽/端口
	private String OLT_IP, message, OLT_JIA, OLT_KUANG, OLT_CAO, OLT_PORT;
	// bss中的架/框/槽/端口
	private String loid_bss_jia, loid_bss_kuang, loid_bss_cao, loid_bss_port;
	// 重新派单标志
	private Boolean reBuildFlag;
	/**
	 * Values copied from the Epon_LO bundle and read only when a rebuild is sent.
	 */
	private String productNativeNetId;
	private String loid;
	private String vlanArray;

	/**
	 * Locale code from CheckLocal, passed to every getStringResult call that builds a label.
	 */
	int local = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_bsssheet);
		// The locale is read before intData, which builds labels with it.
		local = CheckLocal.getLocale(this);
		this.intData();
		this.setListener();
	}

	// 初始化数据
	private void intData() {
		ipossLayout = (LinearLayout) this.findViewById(R.id.iposs_linearLayout);
		backBut = (Button) this.findViewById(R.id.com$backButton);
		queryBut = (Button) this.findViewById(R.id.com$queryButton);
		// This screen has no query action, so its button is hidden.
		queryBut.setVisibility(View.GONE);
		container = (TableLayout) this.findViewById(R.id.tab_check_info_list);
		final TextView etReceiveResult = (TextView) this
				.findViewById(R.id.itms_receive_result);
		final TextView etSN = (TextView) this.findViewById(R.id.itms_sn);
		final TextView etDevsn = (TextView) this
				.findViewById(R.id.itms_bindinfo_DevSN);
		final TextView etType = (TextView) this
				.findViewById(R.id.itms_tel_terminalType);
		final TextView etOpResult = (TextView) this
				.findViewById(R.id.itms_op_result);
		final TextView view = (TextView) this.findViewById(R.id.itms_op_alert);
		final TextView loid_bss = (TextView) this
				.findViewById(R.id.bss_content$loid);
		iposs_epon = (TextView) this.findViewById(R.id.iposs_content$loid);
		// 测速后上网测通比较按钮
		epon_compare2 = (Button) this.findViewById(R.id.epon_compare$sscheck);
		// 重新派PON单
		epon_rebuilBill = (Button) this
				.findViewById(R.id.epon_compare$ssrebuildbill);
		// Stays hidden until eponCompare finds a slot or port mismatch.
		epon_rebuilBill.setVisibility(View.GONE);

		title = (TextView) this.findViewById(R.id.com$tv_title);
		title.setText(this.getResources().getString(
				R.string.device_configure_info));

		Intent intent = this.getIntent();
		boolean isFromComP = intent.getBooleanExtra("isFromComP", false);
		// Opening from the isFromComP path hides the IPOSS comparison section.
		if (isFromComP) {
			ipossLayout.setVisibility(View.GONE);
		} else {
			ipossLayout.setVisibility(View.VISIBLE);
		}
		// Must run before the BSS text below, which reads the loid_bss fields it fills.
		this.getData(intent);

		loid_bss.setText(Html.fromHtml("<B><font color=\"#0000FF\" size=\"16\">"
				+ CheckLocal.getStringResult(local, "架：")
				+ loid_bss_jia
				+ CheckLocal.getStringResult(local, " 框：")
				+ loid_bss_kuang
				+ CheckLocal.getStringResult(local, " 槽：")
				+ loid_bss_cao
				+ CheckLocal.getStringResult(local, " 端口：")
				+ loid_bss_port + "</font></B>"));

		final HashMap<String, String> bssSheetInfoMap = (HashMap<String, String>) intent
				.getSerializableExtra("bssSheetInfo");

		// RstCode "0" fills the device fields and the status table; any other code, including a
		// missing one, hides the table and its title.
		if ("0".equals(bssSheetInfoMap.get("RstCode"))) {
			etReceiveResult.setText(bssSheetInfoMap.get("RstMsg"));
			etSN.setText(bssSheetInfoMap.get("SN"));
			etDevsn.setText(bssSheetInfoMap.get("DevSN"));
			etType.setText(bssSheetInfoMap.get("DevType"));
			createTable(container);

		} else {
			this.findViewById(R.id.tab_title).setVisibility(View.GONE);
			this.findViewById(R.id.complex$userinfo_tl_container).setVisibility(
					View.GONE);
		}
		// A failing code shows RstMsg, or a fixed message when RstMsg is null or empty; a code of
		// "0" hides this section instead.
		if (!"0".equals(bssSheetInfoMap.get("RstCode"))) {
			if (TextUtils.isEmpty(bssSheetInfoMap.get("RstMsg"))) {
				etOpResult.setText("接口异常,请联系厂家");
			} else {
				etOpResult.setText(bssSheetInfoMap.get("RstMsg"));
			}

		} else {
			this.findViewById(R.id.bill_checkinfo).setVisibility(View.GONE);
		}

		TestSpeedOnLineVO vo = (TestSpeedOnLineVO) intent
				.getSerializableExtra("eponVO");
		// The PON section shows only when an eponVO exists with a non-empty item4.
		if (vo == null
				|| TextUtils.isEmpty(vo.getItem4())) {
			this.findViewById(R.id.bill_checkinfo_pon).setVisibility(View.GONE);
		} else {
			this.initPon(vo);
		}
	}

	private void createTable(TableLayout container) {

		// Each entry becomes one table row of three blue cells: deal date, service type and open
		// status. Known codes are turned into labels through CheckLocal, and unknown ones are
		// shown as received.
		ArrayList<BssSheetAndOpenStatusVO> bssSheetList = (ArrayList<BssSheetAndOpenStatusVO>) this
				.getIntent().getSerializableExtra("bssSheetList");
		if (bssSheetList != null && bssSheetList.size() > 0) {
			System.out.println("has data........");
			for (int i = 0; i < bssSheetList.size(); i++) {
				BssSheetAndOpenStatusVO vo = bssSheetList.get(i);
				TableRow tb = new TableRow(this);
				TextView tv = new TextView(this);
				tv.setText(vo.getDealDate());
				tv.setTextColor(Color.BLUE);
				tv.setBackgroundResource(R.drawable.shappe);
				tb.addView(tv);

				String serviceType = "";
				if (vo.getServiceType().equals("0")) {
					serviceType = CheckLocal.getStringResult(local, "所有业务");
				} else if (vo.getServiceType().equals("10")) {
					serviceType = CheckLocal.getStringResult(local, "上网");
				} else if (vo.getServiceType().equals("11")) {
					serviceType = CheckLocal.getStringResult(local,
							"IPTV多端口");
				} else if (vo.getServiceType().equals("14")) {
					serviceType = "VOIP";
				} else {
					serviceType = vo.getServiceType();
				}
				TextView tv1 = new TextView(this);
				tv1.setText(serviceType);
				tv1.setTextColor(Color.BLUE);
				tv1.setBackgroundResource(R.drawable.shappe);
				tb.addView(tv1);

				String status = "";
				if (vo.getOpenStatus().equals("0")) {
					status = CheckLocal.getStringResult(local, "未做");
				} else if (vo.getOpenStatus().equals("1")) {
					status = CheckLocal.getStringResult(local, "成功");
				} else if (vo.getOpenStatus().equals("-1")) {
					status = CheckLocal.getStringResult(local, "失败");
				} else {
					status = vo.getOpenStatus();
				}
				TextView tv2 = new TextView(this);
				tv2.setText(status);
				tv2.setTextColor(Color.BLUE);
				tv2.setBackgroundResource(R.drawable.shappe);
				tb.addView(tv2);

				container
						.addView(
								tb,
								new TableLayout.LayoutParams(
										TableLayout.LayoutParams.FILL_PARENT,
										TableLayout.LayoutParams.WRAP_CONTENT));

			}
		} else {
			// With no rows, the header of the status table is hidden as well.
			this.findViewById(R.id.tab_title).setVisibility(View.GONE);
		}

	}

	/**
	 * Each value is shown only when it is not "", "0" or "-1"; those three show the not-configured
	 * text, e.g. item8 of "0" shows the placeholder while "100" shows 100.
	 */
	private void initPon(TestSpeedOnLineVO vo) {
		TextView tvResult = (TextView) this.findViewById(R.id.bill_resultMsg);
		tvResult.setText(vo.getItem4());

		TextView tvSNID = (TextView) this.findViewById(R.id.bill_sn_id);
		if (!"".equals(vo.getItem5())
				&& !"0".equals(vo.getItem5())
				&& !"-1".equals(vo.getItem5())) {
			tvSNID.setText(vo.getItem5());
		} else {
			tvSNID.setText("没有配置");

		}

		TextView tvVlan = (TextView) this.findViewById(R.id.bill_vlan);
		if (!"".equals(vo.getItem8())
				&& !"0".equals(vo.getItem8())
				&& !"-1".equals(vo.getItem8())) {
			tvVlan.setText(vo.getItem8());
		} else {
			tvVlan.setText("没有配置");
		}

		TextView tvItvVlan = (TextView) this.findViewById(R.id.bill_itv_vlan);
		if (!"".equals(vo.getItem10())
				&& !"0".equals(vo.getItem10())
				&& !"-1".equals(vo.getItem10())) {
			tvItvVlan.setText(vo.getItem10());
		} else {
			tvItvVlan.setText("没有配置");
		}

		TextView tvItmsVlan = (TextView) this.findViewById(R.id.bill_itms_vlan);
		if (!"".equals(vo.getItem12())
				&& !"0".equals(vo.getItem12())
				&& !"-1".equals(vo.getItem12())) {
			tvItmsVlan.setText(vo.getItem12());
		} else {
			tvItmsVlan.setText("没有配置");
		}

		TextView tvVoiceVlan = (TextView) this.findViewById(R.id.bill_voice_vlan);
		if (!"".equals(vo.getItem14())
				&& !"0".equals(vo.getItem14())
				&& !"-1".equals(vo.getItem14())) {
			tvVoiceVlan.setText(vo.getItem14());
		} else {
			tvVoiceVlan.setText("没有配置");
		}
		
		TextView tvSvlan = (TextView) this.findViewById(R.id.bill_svlan);
		if (!"".equals(vo.getItem16())
				&& !"0".equals(vo.getItem16())
				&& !"-1".equals(vo.getItem16())) {
			tvSvlan.setText(vo.getItem16());
		} else {
			tvSvlan.setText("没有配置");
		}

		TextView tvItem21 = (TextView) this.findViewById(R.id.bill_item21);
		if (!"".equals(vo.getItem21())
				&& !"0".equals(vo.getItem21())
				&& !"-1".equals(vo.getItem21())) {
			// Item21 alone also treats "-3" as a special case, with its own not-supported text.
			if("-3".equals(vo.getItem21())){
				tvItem21.setText("不支持");
			}else{
				tvItem21.setText(vo.getItem21());
			}
		} else {
			tvItem21.setText("没有配置");
		}

	}

	// 绑定监听事件
	private void setListener() {
		// The query button gets no listener here.
		this.backBut.setOnClickListener(this);
		this.epon_compare2.setOnClickListener(this);
		this.epon_rebuilBill.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.epon_compare$sscheck:
			eponCompare();

			break;
		case R.id.epon_compare$ssrebuildbill:
			reBuildBill();

			break;
		case R.id.com$backButton:
			finish();
			break;

		default:
			break;
		}
	}

	private void eponCompare() {

		// 数据为null的时候展示iposs给出的反馈信息
		if (OLT_JIA != null && OLT_CAO != null) {
			// The location is printed when shelf and slot exist, even if frame or port is null;
			// otherwise the IPOSS message is shown.
			iposs_epon.setText(Html.fromHtml("<B><font color=\"#FE4220\" size=\"16\">"
					+ CheckLocal.getStringResult(local, "架：")
					+ OLT_JIA
					+ CheckLocal.getStringResult(local, " 框：")
					+ OLT_KUANG
					+ CheckLocal.getStringResult(local, " 槽：")
					+ OLT_CAO
					+ CheckLocal.getStringResult(local, " 端口：")
					+ OLT_PORT
					+ "<br/>IP："
					+ OLT_IP
					+ "</font></B>"));
		} else {
			iposs_epon
					.setText(Html
							.fromHtml("<B><font color=\"#FE4220\" size=\"16\">"
									+ message + "</font></B>"));
		}

		// The rebuild button appears only when all four OLT values exist and the slot or port
		// differs from BSS. The shelf and frame are not compared. The OLT values are padded, so a
		// BSS value also matches with a "0" in front (OLT "03" against BSS "3").
		if (OLT_JIA != null && OLT_KUANG != null && OLT_CAO != null
				&& OLT_PORT != null) {
			// && binds tighter than ||, so this reads: slot matches neither form, or port matches
			// neither form. With OLT slot "03" and BSS slot "3" the slot matches, but OLT port
			// "05" against BSS port "6" still shows the rebuild button.
			if (!OLT_CAO.equals(loid_bss_cao) && !OLT_CAO.equals("0" + loid_bss_cao) || !OLT_PORT.equals(loid_bss_port) && !OLT_PORT.equals("0" + loid_bss_port)) {
				epon_compare2.setVisibility(View.GONE);
				epon_rebuilBill.setVisibility(View.VISIBLE);
			}

		}

	}

	private void getData(Intent intent) {

		// Without this bundle every OLT, BSS and rebuild field stays null.
		Bundle bl = intent.getBundleExtra("Epon_LO");
		if (bl != null) {

			// 获取iposs返回信息
			IpossEponAcceptCheckVO ipossEponVO = (IpossEponAcceptCheckVO) bl.getSerializable("ipossEponAcceptCheck");
			if (ipossEponVO != null) {
				// The raw IPOSS values are stored first and then overwritten with their padded
				// forms by dealData.
				OLT_IP = ipossEponVO.getItems6();
				OLT_JIA = ipossEponVO.getItems7();
				OLT_KUANG = ipossEponVO.getItems8();
				OLT_CAO = ipossEponVO.getItems9();
				OLT_PORT = ipossEponVO.getItems10();
				message = ipossEponVO.getItems4();
				dealData(OLT_JIA, OLT_KUANG, OLT_CAO, OLT_PORT);
			}

			String loid_bss_value = bl.getString("loid_bss");
			if (loid_bss_value != null) {
				// Three parts give frame/slot/port and two give slot/port, with the missing
				// leading parts set to ""; e.g. "1/2/3" sets frame 1, slot 2, port 3. Any other
				// count leaves all four BSS fields null.
				String[] loid_bss = loid_bss_value.split("/");

				if (loid_bss.length == 3) {
					loid_bss_jia = "";
					loid_bss_kuang = loid_bss[0];
					loid_bss_cao = loid_bss[1];
					loid_bss_port = loid_bss[2];
				} else if (loid_bss.length == 2) {
					loid_bss_jia = "";
					loid_bss_kuang = "";
					loid_bss_cao = loid_bss[0];
					loid_bss_port = loid_bss[1];
				}
			}

			productNativeNetId = bl.getString("productNativeNetId");
			loid = bl.getString("loid");
			vlanArray = bl.getString("vlan");
		}

	}

	// 重派装机单
	private void reBuildBill() {
		Map<String, String> dataMap;
		// 获得所属地市和区县
		String localNet = Session.currUserVO.nativeNetId;
		// The area code comes from the logged-in user's native net, not from the checked line.
		String areaID = NativeNetCodeUtils.getAreaCode(localNet);

		String[] vlan = null;
		// The VLAN string splits on "/", with the first part sent as sVlan and the second as
		// cVlan, e.g. "100/200" gives 100 and 200; a missing part is sent as "".
		if (!TextUtils.isEmpty(vlanArray) && vlanArray != null) {
			vlan = vlanArray.split("/");
		}
		// 获得传递给后台的参数
		dataMap = new HashMap<String, String>();
		dataMap.put("userId", Session.currUserVO.loginName);
		dataMap.put("productNativeNetId", productNativeNetId);
		dataMap.put("areaId", areaID);
		// The operation type is the same fixed value for every rebuild request.
		dataMap.put("opType", "14");
		dataMap.put("oltip", OLT_IP);
		dataMap.put("oltj", OLT_JIA);
		dataMap.put("oltk", OLT_KUANG);
		dataMap.put("oltc", OLT_CAO);
		dataMap.put("oltd", OLT_PORT);
		dataMap.put("loid", loid);
		dataMap.put("sVlan", vlan != null && vlan.length > 0 ? vlan[0] : "");
		dataMap.put("cVlan", vlan != null && vlan.length > 1 ? vlan[1] : "");

		// The request runs in PONReBuildBillAsyncTask with the map built above; nothing else is
		// passed.
		new PONReBuildBillAsyncTask(this, dataMap).execute((Bundle) null);
		reBuildFlag = false;
	}

	// 处理需要的数据，使其格式固定
	private void dealData(String oltj, String oltk, String oltc, String oltd) {

		if (!StringUtil4Bill.ifNull(oltj) && 1 == oltj.length()) {
			OLT_JIA = "0" + oltj;
		}
		if (!StringUtil4Bill.ifNull(oltk) && 1 == oltk.length()) {
			OLT_KUANG = "0" + oltk;
		}
		if (!StringUtil4Bill.ifNull(oltc) && 1 == oltc.length()) {
			OLT_CAO = "0" + oltc;
		}
		if (!StringUtil4Bill.ifNull(oltd) && 1 == oltd.length()) {
			OLT_PORT = "0" + oltd;
		}

	}

}
