/*
 * Looks up the set-top boxes tied to a service account and chooses the next step by how many come
 * back. doInBackground stores the account and returns the service response unchanged.
 * onPostExecute then reports a failure, reports that no devices were found, hands a single device
 * straight to the task for the current operation type, or opens ItvDevActivity so the user can
 * pick one of several. The loading dialog made in onPreExecute is dismissed on every path except
 * the single-device one, where it is passed on to the chained task.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.itv.ItvOperationUtils;
import com.dradatro.business.itv.activity.ItvDevActivity;
import com.dradatro.business.itv.service.UserStbInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;

/**
 * <p>
 * <li>根据宽带号码查询机顶盒信息具体特征<li>
 */
public class UserStbInfoAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
    UserStbInfoService service;
    private LoadingDialog proDialog;
    private Context context;
    /**
     * Kept from execute's argument so onPostExecute can pass it to the chained task or to
     * ItvDevActivity.
     */
    private String serv_account;

    public UserStbInfoAsyTask(Context context) {
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... args) {
        service = new UserStbInfoService();
        serv_account = args[0];
        // Unlike the other tasks, a missing "result_flag" is not filled in here. Such a response
        // matches neither "0" nor "1" and falls to the final branch, which only closes the dialog.
        return service.getUserStbInfo(args[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理,请稍后...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            proDialog.dismiss();
            return;
        }
        String result_flag = (String) result.getHashMap().get("result_flag");
        String resultStr = (String) result.getHashMap().get("result");
        if ("0".equals(result_flag)) {
            DialogUtil.displayWarning(context, "系统信息", resultStr, false, null);
            proDialog.dismiss();
        } else if ("1".equals(result_flag)) {
            ArrayList<DEVInfoVO> devInfoList = (ArrayList<DEVInfoVO>) result.getHashMap().get("devInfoList");
            // An empty list is reported to the user instead of opening the selection screen.
            int size = devInfoList.size();
            if (size == 0) {
                DialogUtil.displayWarning(context, "系统信息", "未查询到设备", false, null);
                proDialog.dismiss();
            } else if (size == 1) {
                // 只有一台设备时直接按当前操作类型执行
                switch (ItvOperationUtils.getOperationType((String) Session.getSession().getAttribute("itvType"))) {
                    case 0:
                        new MonitorInfoAsyTask(context, serv_account, proDialog).execute(devInfoList.get(0));
                        break;
                    case 1:
                        new StbRebootAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                    case 2:
                        new StbServPasswdAsyTask(context, serv_account, proDialog).execute(devInfoList.get(0));
                        break;
                    case 3:
                        new StbConfAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                    case 4:
                        new QueryStvVedioStandardAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                    case 5:
                        new StbAuthUrlAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                    case 6:
                        new NetInfoAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                    case 7:
                        new UpgradeUrlAsyTask(context, proDialog).execute(devInfoList.get(0));
                        break;
                }
            } else {
                proDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Example: with three devices the screen gets their serials from getDevSn, the
                // text "查询到3条设备,..." as "desc", the account, and the full list under "devInfo".
                bundle.putStringArray("debSn", new ItvMenu().getDevSn(devInfoList));
                bundle.putString("desc", "查询到" + devInfoList.size() + "条设备,请选择一条设备进行检测!");
                bundle.putString("serv_account", serv_account);
                bundle.putSerializable("devInfo", devInfoList);
                intent.putExtra("bundle", bundle);
                intent.setClass(context, ItvDevActivity.class);
                context.startActivity(intent);
            }
        } else {
            proDialog.dismiss();
        }
    }
}
