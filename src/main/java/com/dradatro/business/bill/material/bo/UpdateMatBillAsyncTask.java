/*
 * Submits supplementary material records for a work order in the background and reports the
 * outcome in a modal dialog. The HashMap passed in carries the order's value objects.
 * doInBackground picks the opening-order or customer-fault call depending on which bill object is
 * present. onPostExecute dismisses the loading dialog and shows a failure, success or
 * server-status message. Each of those dialogs' buttons finishes the current activity and, when
 * set, the static Material and SzMaterial instances.
 */
package com.dradatro.business.bill.material.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.material.activity.Material;
import com.dradatro.business.bill.material.activity.SzMaterial;
import com.dradatro.business.bill.material.service.UpdateMatBillService;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

@SuppressLint("NewApi")
public class UpdateMatBillAsyncTask extends AsyncTask<String, Void, BaseWsResponse>{

  LoadingDialog proDialog = null;
  HashMap<String, Object> paramMap;
  Activity activity;
  /**
   * Set only by the three-argument constructor; when non-null, saveText is called after a
   * successful submit.
   */
  String billId = null;
  
  public UpdateMatBillAsyncTask(Activity activity,HashMap<String, Object> paramMap){
    this.paramMap = paramMap;
    this.activity = activity;
  }
  
  public UpdateMatBillAsyncTask(Activity activity,HashMap<String, Object> paramMap,String billId){
    this.paramMap = paramMap;
    this.activity = activity;
    this.billId = billId;
  }

  @Override
  protected BaseWsResponse doInBackground(String... params) {
    BillInfoVO openBillVO = (BillInfoVO) paramMap.get("OPENBILLVO");
    CusBillVO cusBillVO =(CusBillVO) paramMap.get("CUSBILLVO");
    BaseWsResponse result = null;
    UpdateMatBillService service = new UpdateMatBillService();
    // Exactly one of the two bill objects must be present: an opening order alone goes to
    // openUpdateMat, a customer-fault order alone goes to cusUpdateMat, and both or neither fall
    // to the else branch.
    if(cusBillVO==null && openBillVO!=null){
      //开通工单调用接口
      result = service.openUpdateMat(paramMap);
    }else if(cusBillVO!=null && openBillVO==null){
      //客户故障单调用
      result = service.cusUpdateMat(paramMap);
    }else{
      // A synthetic response with a fault code makes onPostExecute take the failure branch instead
      // of reading a "commonMap" that was never parsed.
      result = new BaseWsResponse();
      result.setFaultCode("获取不到开通工单详情与客户故障单详情的VO对象");
    }
    return result;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    proDialog = new LoadingDialog(activity);
    proDialog.setCancelable(false);
    proDialog.show();
    proDialog.setLoadingName("材料正在补录中,请稍后...");
  }
  
  private void saveText(){
    
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onPostExecute(BaseWsResponse result) {
    super.onPostExecute(result);
    // Dismissed before any branch so the loading dialog does not stay on screen behind the result
    // dialog.
    proDialog.dismiss();
    // 判断是否获取数据成功
    if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
      DialogUtil.displayWarning(activity, "系统信息", "调接口失败，请检查网络是否连接", false,
          new View.OnClickListener() {

            @Override
            public void onClick(View view) {
              // The same close sequence runs for failure, success and non-OK status, so every
              // outcome leaves the material screens.
              activity.finish();
              if (SzMaterial.szInstance != null) {
                SzMaterial.szInstance.finish();
              }
              if (Material.instance != null) {
                Material.instance.finish();
              }
            }
          });
    } else {
      // 调接口成功并获取返回的数据
      HashMap<String, String> map = (HashMap<String, String>) result.getHashMap().get("commonMap");
      String status = map.get("status");
      // The status comparison ignores case, so "200 Ok" also counts as success.
      if ("200 OK".equalsIgnoreCase(status)) {
        if(billId!=null){
          saveText();
        }
        DialogUtil.displayWarning(activity, "系统信息", "材料补录成功", false,
            new View.OnClickListener() {
  
              @Override
              public void onClick(View view) {
                activity.finish();
                if (SzMaterial.szInstance != null) {
                  SzMaterial.szInstance.finish();
                }
                if (Material.instance != null) {
                  Material.instance.finish();
                }
              }
            });
      } else {
        // For any other status, the server's status text itself becomes the dialog message.
        DialogUtil.displayWarning(activity, "系统信息", status, false, new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            activity.finish();
            if (SzMaterial.szInstance != null) {
              SzMaterial.szInstance.finish();
            }
            if (Material.instance != null) {
              Material.instance.finish();
            }
          }
        });
      }
    }
  }

}
