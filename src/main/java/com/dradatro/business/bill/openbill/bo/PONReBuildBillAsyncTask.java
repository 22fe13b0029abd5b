/*
 * Submits the Data map to EPONReBuildBillService.reBuildBill in the background while a
 * non-cancelable loading dialog is shown, then shows the outcome in a warning dialog. A successful
 * response shows the message in item7 of its IpossOperateVO. A fault code, or an item7 that
 * StringUtil4Bill.ifNull flags, gives a fixed failure text.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.ne.service.EPONReBuildBillService;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

public class PONReBuildBillAsyncTask extends AsyncTask<Bundle,Void, BaseWsResponse>{
	
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, which relies on AsyncTask running
	 * onPreExecute first.
	 */
	private LoadingDialog proDialog;
	Context context;
	Map<String,String> Data;
	public PONReBuildBillAsyncTask(Context context,Map<String, String> Data){
		this.context=context;
		this.Data = Data;
	}
	@Override
	protected BaseWsResponse doInBackground(Bundle... params) {
		BaseWsResponse ipossEponRebuild = ipossEponRebuildInterface(Data);
		return ipossEponRebuild;
	}
	
	@Override
    protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			// Assumes the response map holds an ipossOperateVO entry; item7 carries the message
			// shown to the user.
			IpossOperateVO reBuildResult = (IpossOperateVO) result.getHashMap().get("ipossOperateVO");
			if(StringUtil4Bill.ifNull(reBuildResult.getItem7())){
				DialogUtil.displayWarning(context, "系统信息", "重建工单失败", false,null);
			} else {
				//弹出界面提示重建结果
				DialogUtil.displayWarning(context, "系统信息", reBuildResult.getItem7(), false,null);
			}
		} else {
			DialogUtil.displayWarning(context, "系统信息", "重建工单失败", false,null);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		/* 提示后台正在进行处理 */
		// 提示框
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}
 
	private BaseWsResponse ipossEponRebuildInterface(Map<String,String> Data){

		EPONReBuildBillService service = new EPONReBuildBillService();
		BaseWsResponse result = service.reBuildBill(Data);
		return result;
	}

}
