/*
 * Resets the ITV service password for one account and device in the background, then reports the
 * outcome in a dialog. The account given at construction both drives the reset and supplies the
 * password shown on success.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.itv.service.ItvpwResetService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 机顶盒业务密码重置
 */
public class StbServPasswdAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private Context context;
	private ItvpwResetService service;
	/**
	 * Sent with the reset and also sliced in onPostExecute to build the password shown to the
	 * user.
	 */
	private String serv_account;
	
	public StbServPasswdAsyTask(Context context,String serv_account,LoadingDialog proDialog) {
		super();	
		this.serv_account = serv_account;
		this.context = context;
		this.proDialog = proDialog;
	}

	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
        //---------机顶盒业务密码重置-----------
		service=new ItvpwResetService();		
		BaseWsResponse  resultResponse= service.resetPw(serv_account,param[0]);
		// A null flag is rewritten here as -1 with a timeout description. Because of this,
		// onPostExecute needs no empty-flag branch and reads the message from description.
		String result_flag=(String) resultResponse.getHashMap().get("result_flag");
		if(result_flag == null){//接口超时，置result_flag 为-1
			resultResponse.getHashMap().put("result_flag", "-1");
			resultResponse.getHashMap().put("description", "接口平台超时未响应!");
		}		
		return resultResponse;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (proDialog == null) {
			proDialog = new LoadingDialog(context);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理,请稍后...");
		}

	}
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog)){
			String result_flag=(String) result.getHashMap().get("result_flag");
			String description=(String) result.getHashMap().get("description");
			// The password shown is the last seven characters of the account, e.g. a12345678 has
			// length 9, so substring(2, 9) gives 2345678.
			String password = serv_account.substring(serv_account.length()-7, serv_account.length());
			// Each flag is tested on its own, and -1, 0, 1 and 2 each show exactly one dialog; any
			// other value shows none.
			if("-1".equals(result_flag)){
                DialogUtil.displayWarning(context, "系统信息", description, false, null);
			}
			if("0".equals(result_flag)){
                DialogUtil.displayWarning(context, "系统信息", (String) result.getHashMap().get("result"), false, null);
			}
			// Flags 1 and 2 both report a successful reset with the computed password, and they
			// differ only in whether the restart succeeded.
			if("1".equals(result_flag)){
                DialogUtil.displayWarning(context, "系统信息", "ITV机顶盒业务密码重置成功,修改后的密码为:" + password + "重启成功!", false, null);
			}
			if("2".equals(result_flag)){
                DialogUtil.displayWarning(context, "系统信息", "ITV机顶盒业务密码重置成功,修改后的密码为:" + password + "重启失败!(需要重启才生效)", false, null);
			}
		}
	}
}
