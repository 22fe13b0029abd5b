/*
 * Queries the terminal device super password for an order's broadband account from a web service,
 * off the UI thread. onPreExecute shows a non-cancelable loading dialog. doInBackground builds the
 * request from the session user and the order's customer info. onPostExecute dismisses the dialog
 * and shows a warning for a fault code, a status other than 200 OK, or no result.
 */
package com.dradatro.business.bill.bo;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.complex.itms.service.DevicePasswordParser;
import com.dradatro.business.complex.itms.vo.DevicePasswordVO;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询设备终端超级密码
 */
public class GetSuperPasswordAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
    private OpenBillDetailVO detailVO;
    private LoadingDialog proDialog = null;
    private Activity activity = null;
    private Map<String, Object> returnMap = new HashMap<String, Object>();
    
    public GetSuperPasswordAsyncTask(Activity activity, OpenBillDetailVO detailVO) {
        this.activity = activity;
        this.detailVO=detailVO;
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // The ITMS area code is derived from the current user's native net id through
        // NativeNetCodeUtils.
        String nativeNetCode = Session.currUserVO.nativeNetId;
        String nativenetIdText = nativeNetCode;
        String areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
        TemplateData templateData = new TemplateData();
        templateData.putString("UserInfoType", "1");
        templateData.putString("SearchType", "1");
        // The lookup is keyed on the broadband account in UserName, and DevSN is sent as an empty
        // string.
        templateData.putString("UserName", detailVO.getCustInfo().getBandAccount());
        templateData.putString("DevSN", "");
        templateData.putString("areaCode", areaCodeTexy);
        
        // onPostExecute later expects the parsed DevicePasswordVO under resultVo inside the
        // response's resultMap.
        WsCaller<DevicePasswordVO> deviceCaller = new WsCaller<DevicePasswordVO>(templateData, Session.currUserVO.loginName, new DevicePasswordParser());
        final BaseWsResponse resultResponse = deviceCaller.invoke("predealInterfaceBO.itmsQueryDevicePassword");
        return resultResponse;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the UI thread and stays up, uncancelable, until onPostExecute
        // dismisses it.
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }
    
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        
        // Any non-empty fault code is treated as failure, and the result map is not examined.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            
            DialogUtil.displayWarning(activity, "系统信息", "获取设备终端超级密码失败,请重新操作！", false, null);
        }
        else {
            
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get(
                    "resultMap");
            
            // The status is compared ignoring case, so "200 ok" passes. Any other status shows the
            // generic failure warning.
            if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                
                DevicePasswordVO resultVo = (DevicePasswordVO) resultMap.get("resultVo");
                
                // A non-null result counts as found unless its rstCode is the empty string. The
                // password text itself is read from rstMsg.
                if (resultVo != null && !"".equals(resultVo.getRstCode())) {
                    
                    String userid=Session.currUserVO.loginName;
                    String orderno=detailVO.getBillInfo().getServiceNo();
                    String BandAccount= detailVO.getCustInfo().getBandAccount();
                    String BandAccPwd= detailVO.getCustInfo().getBandAccPwd();
                    String E8cSN=detailVO.getLineInfo().getNewEponInfoVO().getE8cSN();
                    String vlan= detailVO.getLineInfo().getNewEponInfoVO().getOnuVlanId();
                    String superpwd=resultVo.getRstMsg();  
                }
                else {
                    DialogUtil.displayWarning(activity, "系统信息", "没查询到设备终端超级密码信息", false, null);
                }
            }
            else {
                
                DialogUtil.displayWarning(activity, "系统信息", "获取设备终端超级密码失败,请重新操作！", false, null);
            }
        }
    }
}
