/*
 * Shows the details of an equipment fault bill. onCreate reads the EquipfaultBillVO from the
 * intent bundle and starts BillDetailTask. The task sends the bill number, dispatch number and
 * history flag to bnetBill_getDetailsInfo, parsed by GetEquipfaultBillDetailsParserService. When
 * the status is "0" and the parser supplied a detail VO, three text fields are cleaned, the layout
 * is set, and FormsUtils builds a form from the VO into the table. A non-"0" status shows a
 * warning instead.
 */
package com.dradatro.bill.equipfault.activity;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.equipfault.service.GetEquipfaultBillDetailsParserService;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

public class EquipfaultBillDetailsActivity extends BaseActivity {
	/**传过来的父Bill对象**/
	private EquipfaultBillVO equipfaultBillVO =null;
	/**save the details**/
	private EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		equipfaultBillVO = (EquipfaultBillVO) this.getIntent().getBundleExtra("billBundle").getSerializable("equipfaultBillVO");
		// No layout is set here; the content view is set only after a successful response arrives.
		new BillDetailTask(this).execute();
	}
	
	private class BillDetailTask extends CommonBaseAsyTask {

		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			HashMap<String,Object> response = resultResponse.getHashMap();
			if("0".equals(response.get("status"))){
				equipfaultBillDetailInfoVO=(EquipfaultBillDetailInfoVO) response.get("equipfaultBillDetailInfoVO");
				if(equipfaultBillDetailInfoVO!=null){
					//去掉结果中的"/SPID=数字"部分
					equipfaultBillDetailInfoVO.setComplCauseName(equipfaultBillDetailInfoVO.getComplCauseName().replaceAll("/SPID=\\d+", ""));
					// Same cleanup for the other two fields; for example "Road 5/SPID=123" becomes
					// "Road 5", while "/SPID=" followed by no digits is left alone.
					equipfaultBillDetailInfoVO.setPreDetailInfo(equipfaultBillDetailInfoVO.getPreDetailInfo().replaceAll("/SPID=\\d+", ""));
					equipfaultBillDetailInfoVO.setFaultAddr(equipfaultBillDetailInfoVO.getFaultAddr().replaceAll("/SPID=\\d+", ""));
					// The layout is set only once the data is ready, which is why the table lookup
					// comes after it; when the VO is null the screen is left without a layout.
					setContentView(R.layout.bill_equipfault_billdetail);
					//拿到布局好的xml中with views，用来装之后动态创建的view
					TableLayout tableLayout = (TableLayout) activity.findViewById(R.id.equipfaultBill$billDetail_tl_container);
					//依据VO对象中包含多少属性,就创建对应数量的textview和editview生成表单，并添加到布局中
					FormsUtils.BackfillForms(equipfaultBillDetailInfoVO, tableLayout);
				}
			}else{
				DialogUtil.displayWarning(EquipfaultBillDetailsActivity.this, "系统提示", "获取工单详情失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			//封装get详情需要的参数
			if(equipfaultBillVO!=null){
				templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
				templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
				templateData.putString("ISHISTORY", equipfaultBillVO.getIsHistory());
			}else{
				// Empty strings keep every key in the request when no bill was passed.
				templateData.putString("MAINSN", "");
				templateData.putString("DISPSN", "");
				templateData.putString("ISHISTORY", "");
			}
			WsCaller<TemplateData> worker = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
					new GetEquipfaultBillDetailsParserService());
			BaseWsResponse resultResponse = worker.invoke("bnetBill_getDetailsInfo");
			return resultResponse;
		}
	}
}
