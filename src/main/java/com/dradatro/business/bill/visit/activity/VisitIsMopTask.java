/*
 * Asks a service in the background whether a bill needs a visit, then either opens VisitBillList
 * or ends the calling screen. onPreExecute shows a non-cancelable loading dialog. doInBackground
 * calls visitIsMop with the first VisitMopVO, so execute needs at least one argument.
 * onPostExecute runs on the UI thread, dismisses the dialog and reads "VisitMopMap" from the
 * response. The constructor's bill fields are only forwarded as Intent extras. Each branch that
 * closes the screen skips finish() when the context is an OpenBillList or CusfaultBillList.
 */
package com.dradatro.business.bill.visit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillList;
import com.dradatro.business.bill.openbill.activity.OpenBillList;
import com.dradatro.business.bill.visit.service.VisitBillService;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

@SuppressLint("NewApi")
public class VisitIsMopTask extends AsyncTask<VisitMopVO, Void, BaseWsResponse> {

    private LoadingDialog proDialog            = null;

    private HashMap<String, Object> resultMap  = null;

    private VisitBillService        service    = null;

    /**
     * Held as an Activity, because the result handling calls startActivity and finish on it.
     */
    private Activity                context    = null;

    private String                  billId     = null;

    private String                  taskIds    = null;
    private String                  dealCode   = null;
    private String                  businessId = null;
    private String					templateFlag = null;

    public VisitIsMopTask(Activity context, String billId,String taskIds,String dealCode,String businessId,String templateFlag) {
        this.context = context;
        this.billId = billId;
        this.taskIds = taskIds;
        this.dealCode = dealCode;
        this.businessId = businessId;
        this.templateFlag = templateFlag;
    }

    @Override
    protected BaseWsResponse doInBackground(VisitMopVO... params) {
        service = new VisitBillService();
        BaseWsResponse result = service.visitIsMop(params[0]);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行判断回访处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();

        // A non-empty fault code means the call failed. The screen closes only when the user
        // clicks the warning.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {

            DialogUtil.displayWarning(context, "系统信息", "调用判断是否需要掌调回访接口失败！", false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if(!(context instanceof OpenBillList || context instanceof CusfaultBillList))
                        context.finish();
                    }
                });
        } else {
            resultMap = (HashMap<String, Object>) result.getHashMap().get("VisitMopMap");

            // Success needs the status "200 OK", compared without case. Any other status shows the
            // same warning as a fault.
            String status = (String) resultMap.get("status");
            if (status != null && !"".equals(status) && status.equalsIgnoreCase("200 OK")) {

                    // The VO under "data_info" must be present here, since its getters are called
                    // without a null check.
                    VisitMopVO visitVO = (VisitMopVO) resultMap.get("data_info");
                    
                    String isMopVisit = visitVO.getIsMopVisit();
                    
                    // Only "Y" opens the visit list. Any other or missing flag closes the screen
                    // at once, with no dialog.
                    if(isMopVisit != null && !"".equals(isMopVisit) && "Y".equals(isMopVisit)){
                    	
                    	// Passes the VO's bill data together with the constructor fields and the
                    	// current user's local network id.
                    	Intent intent = new Intent(context, VisitBillList.class);
                        intent.putExtra("billId", billId);
                        intent.putExtra("billSn", visitVO.getBillSn());
                        intent.putExtra("businessId", businessId);
                        intent.putExtra("reordId", visitVO.getReordId());
                        intent.putExtra("projectNo", visitVO.getProjectNo());
                        intent.putExtra("userPhone", visitVO.getUserPhone());
                        intent.putExtra("taskIds", taskIds);
                        intent.putExtra("templateFlag", templateFlag);
                        intent.putExtra("dealCode", dealCode);
                        intent.putExtra("nativenetId", Session.currUserVO.nativeNetId);
                        intent.putExtra("reordId", visitVO.getReordId());
                        
                        context.startActivity(intent);
                        if(!(context instanceof OpenBillList || context instanceof CusfaultBillList));
                    
                    }
                    
                    else{
                    
                    	 if(!(context instanceof OpenBillList || context instanceof CusfaultBillList))
                    		 context.finish();
                    	
                    }
            } else {

                    DialogUtil.displayWarning(context, "系统信息", "调用判断是否需要掌调回访接口失败！",
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            	if(!(context instanceof OpenBillList || context instanceof CusfaultBillList))
                                context.finish();
                            }
                        });
            }
        }
    }
}
