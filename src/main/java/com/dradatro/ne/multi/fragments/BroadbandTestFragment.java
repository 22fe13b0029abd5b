/*
 * Lets the user enter an SN, sends it as a broadband fiber-power query to the
 * ipnet_getPonFiberPower web service, and opens a result screen when a power record comes back.
 * The button's click handler builds the request and starts linePowerAsyncTask. Its showView stores
 * the returned PonFiberPowerVO in the fragment and launches BroadbandTestPonFiberPowerActivity.
 * That stored value is shared with onStart, so when the fragment starts again it reveals the
 * result table with the OLT IP and the OLT port shown as four zero-padded fields. Before any
 * successful query the table stays hidden.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.activity.BroadbandTestPonFiberPowerActivity;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.vo.PonFiberPowerVO;

/* 
  * 多入口关联的 宽带测试Fragment
  */
public class BroadbandTestFragment extends Fragment {

	/**
	 * Host activity taken from the inflater; used for the warning dialogs and as the async task's
	 * activity.
	 */
	private FragmentActivity context;
	private TableLayout tl_result;
	private TextView oltIp, jia;
	private Button bt_test;
	private EditText edt_sn;

	/**
	 * Set only by a successful query in showView; while it is null, onStart leaves the result
	 * table hidden.
	 */
	private PonFiberPowerVO ponFiberPowerVO;

	@Override
	public void onStart() {
		super.onStart();
		// On the first start this is still null; after the user returns from the result activity
		// it holds the last queried record.
		if (ponFiberPowerVO != null) {
			tl_result.setVisibility(View.VISIBLE);
			// oltIp，olt端口
			oltIp.setText(ponFiberPowerVO.getOltIp());
			String oltPort = ponFiberPowerVO.getOltPort();
			if (!TextUtils.isEmpty(oltPort)) {
				String[] value = new String[4];
				// The port is used only when it splits into exactly two space-separated parts,
				// e.g. "PON 1/2/3", the second of one to four numbers. Otherwise jia keeps its
				// previous text.
				String[] strs = oltPort.split(" ");
				if (strs.length == 2 && strs[1].split("/").length > 0 && strs[1].split("/").length <= 4) {
					String[] nums;
					nums = strs[1].split("/");
					if (nums.length > 0) {
						// 缺少的前几位补0：架/框/槽/端口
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
								// With four parts the split array is used as is, replacing the
								// pre-sized array.
								value = nums;
								break;
						}
					}
					// Pads each single-character field to two digits, so 0, 1, 2, 3 become 00, 01,
					// 02, 03; longer fields are left unchanged.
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
					// For port "PON 1/2/3" this gives "架:00 框:01 槽:02 端口:03 ", ending in a space.
					String resultStr = "架:" + value[0] + " 框:" + value[1] + " 槽:"
							+ value[2] + " 端口:" + value[3] + " ";
					jia.setText(resultStr);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without a parent, so the container's layout parameters are not applied to the
		// root view.
		View content = inflater.inflate(
				R.layout.ne_frag_broadbandtest_query, null);
		// Assumes the inflater's context is a FragmentActivity; any other host fails here with a
		// ClassCastException.
		context = (FragmentActivity) inflater.getContext();
		initView(content);
		return content;
	}

	private void initView(View content) {
		edt_sn = (EditText) content.findViewById(R.id.sn$value_query);
		bt_test = (Button) content.findViewById(R.id.ne_broadbandtest$bt_test);

		oltIp = (TextView) content.findViewById(R.id.oltIp);
		jia = (TextView) content.findViewById(R.id.jiainfo);

		tl_result = (TableLayout) content
				.findViewById(R.id.ipnet_ponfiberpower$detail_tl_container);
		// Hidden until onStart has a result to show.
		tl_result.setVisibility(View.GONE);

		bt_test.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String snCodeStr = edt_sn.getText().toString();
				// An empty SN stops here with a warning and sends no request.
				if (TextUtils.isEmpty(snCodeStr)) {
					DialogUtil.displayWarning(context, "系统信息", "SN码不能为空！",
							false, null);
				} else {
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName",
							Session.currUserVO.loginName);
					templateData.putString("Type", "0"); // 宽带
					// The typed SN goes under the Loid key, together with the logged-in user's
					// name and Type 0 for broadband.
					templateData.putString("Loid", snCodeStr);
					new linePowerAsyncTask(context, templateData).execute();
				}
			}
		});
	}

	/**
	 * Runs the fiber-power query and reacts to its response; on success it writes the outer
	 * fragment's ponFiberPowerVO.
	 */
	public class linePowerAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public linePowerAsyncTask(Activity activity, TemplateData templateData) {
			super();
			// activity is a field inherited from CommonBaseAsyTask; the dialogs and the result
			// intent both use it.
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Relabels the progress dialog after the base setup has run.
			this.proDialog.setLoadingName("系统正在测试...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Any non-empty fault code shows a generic failure message, and the response map is
			// not read.
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity
						.getResources().getString(message), false, null);
			} else {
				// Status "0" means the test ran; any other status is reported with the server's
				// message appended.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					ponFiberPowerVO = (PonFiberPowerVO) resultResponse
							.getHashMap().get("ponFiberPowerVO");
					if (ponFiberPowerVO != null) {
						// 跳转进测试结果界面
						Intent intent = new Intent(activity,
								BroadbandTestPonFiberPowerActivity.class);
						// The record is passed to the result screen as an extra and also kept for
						// onStart when the user comes back.
						intent.putExtra("ponFiberPowerVO", ponFiberPowerVO);
						activity.startActivity(intent);
					} else {
						// A success status without a record is reported as no EPON power data,
						// with the server's message appended.
						DialogUtil.displayWarning(activity, "系统提示", "当前没有EPON光功率测试信息！"
								+ resultResponse.getHashMap().get("message"),
								false, null);
					}

				} else {
					DialogUtil.displayWarning(activity, "系统提示", "测试失败！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params)
		{
			// Builds the call from the request data, the current login name and a
			// GetPonFiberPowerParser for the reply, then invokes the ipnet_getPonFiberPower
			// operation.
			WsCaller<TemplateData> ws = new WsCaller<TemplateData>(templateData,
					Session.currUserVO.loginName, new GetPonFiberPowerParser());
			BaseWsResponse response = ws.invoke("ipnet_getPonFiberPower");
			return response;
		}
	}

}
