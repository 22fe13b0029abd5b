/*
 * Runs a material lookup off the UI thread and hands the parsed material list back to the calling
 * activity. onPreExecute shows a loading dialog that cannot be cancelled. doInBackground chooses
 * between a serial-code query and a device-list query and keeps the service in a field.
 * onPostExecute reads that service's parsed map, so it depends on doInBackground having run first.
 * When the status is OK and the list is non-empty, it calls the activity's selectMatResult(List)
 * by reflection.
 */
package com.dradatro.business.bill.material.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class SelectMatByOrgIdAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
  
  String scanCodes;
  SelectMatByOrgIdService service;
  Activity activity;
  LoadingDialog proDialog = null;
  String businessId;
  String specialId;
  Map<String, Object> resultMap;
  /**
   * Class searched for a public selectMatResult(List) method; the activity passed in must be an
   * instance of it, or invoke throws and the error is only printed.
   */
  Class classType;
  String deviceListStr = null;
  String userFlag;

  @SuppressWarnings("rawtypes")
  public SelectMatByOrgIdAsyTask(Activity activity, String scanCodes, String businessId,
      String specialId,String userFlag,String deviceListStr, Class classType) {
    this.scanCodes = scanCodes;
    this.businessId = businessId;
    this.specialId = specialId;
    this.userFlag = userFlag;
    this.deviceListStr = deviceListStr;
    this.activity = activity;
    this.classType = classType;
  }

  @Override
  protected BaseWsResponse doInBackground(Void... params) {
    // Kept in a field rather than a local so onPostExecute can call service.getMap() on the
    // response this call parsed.
    service = new SelectMatByOrgIdService(userFlag);
    BaseWsResponse result = null;
    // A non-null scanCodes selects the serial lookup; otherwise the device-list check runs, and a
    // null deviceListStr is sent as an empty string.
    if(scanCodes != null){
      result = service.selectMatByOrgId(scanCodes, businessId, specialId);
    }else{
      result = service.checkNoslhMatByOrgId(deviceListStr == null? "" : deviceListStr, businessId, specialId);
    }
    return result;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    proDialog = new LoadingDialog(activity);
    proDialog.setCancelable(false);
    proDialog.show();
    proDialog.setLoadingName("正在获取材料信息,请稍后...");
  }

  @SuppressWarnings({"unused", "unchecked"})
  @Override
  protected void onPostExecute(BaseWsResponse result) {
    super.onPostExecute(result);
    proDialog.dismiss();
    // A non-empty fault code means the call failed; only a toast is shown and the service map is
    // not read.
    if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
      Toast.makeText(activity, "无相关材料信息", Toast.LENGTH_SHORT).show();
    } else {
      resultMap = service.getMap();
      // equalsIgnoreCase lets both "200 Ok" and "200 OK" pass.
      if (((String) resultMap.get("status")).equalsIgnoreCase("200 Ok")) {
        List<MaterialVO> listVO = (List<MaterialVO>) resultMap.get("data_info");
        if (listVO != null && listVO.size() > 0) {
          try {
            // getMethod finds only public methods, inherited ones included; any reflection failure
            // is caught and printed, and the activity gets no callback.
            Method method = classType.getMethod("selectMatResult",
                new Class[] { List.class });
            Object object = method.invoke(activity,
                new Object[] { listVO });
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          DialogUtil.displayWarning(activity, "系统信息", "无相关材料信息", false, null);
        }
      }
    }
  }
}
