/*
 * Synchronises a broadband account's download rate in three steps, run off the main thread. The
 * first step asks CRM for the account number, the second asks the line-resource service for the
 * configured rate, and the third sends that rate to the sync service. Each step can stop early by
 * returning the service response as it came back. Otherwise the outcome goes into
 * "netSpeedSyncMap" on a fresh response. onPostExecute treats the sync as successful only when
 * that map's "data_info" is "0", and closes the loading dialog that onPreExecute opened.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.business.ne.service.WideBandAccountSpeedSyncService;
import com.dradatro.business.ne.vo.WideBandAccountSpeedSyncVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class RaduisSyncTask extends AsyncTask<String, Void, BaseWsResponse> {

    private Context             context;
    private LoadingDialog       proDialog;
    private String              userId;
    private String              localNet;
    private String              businessType;
    /**
     * Created only in the third step, and then read back through its own getMap rather than
     * through the response it returns.
     */
    private WideBandAccountSpeedSyncService wideBandAccountSpeedSyncservice;

    public RaduisSyncTask( String userId, String localNet, String businessType,Context context) {
        this.userId = userId;
        this.localNet = localNet;
        this.businessType= businessType;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        BaseWsResponse response = new BaseWsResponse();
        
        Map<String, String> netSpeedSyncMap = new HashMap<String, String>();

        String prodSpec = "";
        // Passed only to the line-resource query: "2" for ADSL or LAN, "3" for IPTV, and an empty
        // string for any other business type.
        if (businessType.equals("ADSL") || businessType.equals("LAN")) {
            prodSpec = "2";
        } else if (businessType.equals("IPTV")) {
            prodSpec = "3";
        } 
        

        /* 1,CRM接口，查询宽带帐号 */
        String specialtyId;
        // Picks the CRM specialty code: ADSL and LAN each have their own, and every other type,
        // IPTV included, falls to the third.
        if ("ADSL".equals(businessType)) {
            specialtyId = "0022880";
        } else if ("LAN".equals(businessType)) {
            specialtyId = "0001957";
        }else{
            specialtyId = "0022878";
        }
        // Used only by the sync call: ADSL gives "3", IPTV gives "17", and LAN or any other type
        // gives "4".
        String bindSerType;
        if ("ADSL".equals(businessType)) {
            bindSerType = "3";
        }else if("IPTV".equals(businessType)){
            bindSerType = "17";
        }else{
            bindSerType = "4";
        }
        QueryCrmUserInfoService queryCrmUserInfoServiceService = new QueryCrmUserInfoService();
        BaseWsResponse queryCrmUserInfoResponse = queryCrmUserInfoServiceService.queryCrmUserInfo(userId, localNet,
                specialtyId);
        // When isEmptyFaultCode returns true, the CRM response is handed to onPostExecute as is,
        // and no "netSpeedSyncMap" is built.
        if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
            return queryCrmUserInfoResponse;
        }
        // Expects the CRM response to hold "crmUserInfoMap" with a ProductInfoVO under
        // "productInfo"; the casts fail if either is a different type.
        Map<String, Object> accNbrMap = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
        ProductInfoVO ProductInfo = (ProductInfoVO) accNbrMap.get("productInfo");
        String accNbr =ProductInfo.getAccNbr();
        
        // A null or empty account number stops here with an explanation in "item4". Since
        // "data_info" is not "0", onPostExecute shows the failure text.
        if(TextUtils.isEmpty(accNbr)){
            netSpeedSyncMap.put("data_info", "宽带帐号不存在");
            netSpeedSyncMap.put("item4", "调用CRM接口,提示该用户不存在,请核实宽带帐号");
            response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
            return response;
        }
        
        /* 2，线路资源信息接口，查询配置速率 */
        RelateCodeVO vo = new RelateCodeVO();
        vo.setRelateCode(accNbr);
        vo.setNativenetId(localNet);
        // The line-resource lookup is keyed by the CRM account number, not by userId, together
        // with the local net and the product spec chosen above.
        vo.setProdSpec(prodSpec);
        TelLineInfService telLineInfservice = new TelLineInfService();
        BaseWsResponse TelLineInfResponse = telLineInfservice.queryUserBSSInfo(vo);
        if (FaultCodeUtils.isEmptyFaultCode(TelLineInfResponse)) {
            return TelLineInfResponse;
        }
        Map<String, Object> resResourceMap = (Map<String, Object>) TelLineInfResponse.getHashMap().get("resultMap");
        TelLineInfVO resultVo = (TelLineInfVO) resResourceMap.get("resultVo");
       String prodDownMaxRate = resultVo.getProdDownMaxRate();
       
       // An empty rate fills the failure fields and skips the sync. Control then falls through to
       // the final return, so onPostExecute still receives this response.
       if(prodDownMaxRate == null || "".equalsIgnoreCase(prodDownMaxRate)){
           netSpeedSyncMap.put("data_info", "线路资源信息接口获取到速率为空");
           netSpeedSyncMap.put("item4", "调用线路资源信息接口无法获取该用户配置速率,不允许同步!");
           response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
           
       }else{
           // The rate is sent in K units. "20M" becomes 20 * 1024 = "20480", "1.5M" becomes
           // "1536", "512k" becomes "512", and a value with no suffix is sent unchanged.
           if(prodDownMaxRate.endsWith("M") || prodDownMaxRate.endsWith("m")){
               String innerStr = prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1);
               // Math.round gives a long, so fractional megabits are rounded to whole K. A part
               // before the suffix that is not a number makes parseDouble throw.
               prodDownMaxRate = String.valueOf(Math.round(Double.parseDouble(innerStr) * 1024));
           }else if(prodDownMaxRate.endsWith("K") || prodDownMaxRate.endsWith("k")){
               prodDownMaxRate = prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1);
           }
           /* 3，接口RADUIS同步 */
           wideBandAccountSpeedSyncservice = new WideBandAccountSpeedSyncService();
           // The sync is keyed by userId, not by the account number, and is sent with the
           // converted rate in K units.
           BaseWsResponse wideBandResponse = wideBandAccountSpeedSyncservice.accountSpeedSync(userId, bindSerType,prodDownMaxRate);
           if (FaultCodeUtils.isEmptyFaultCode(wideBandResponse)) {
               return wideBandResponse;
           }
           WideBandAccountSpeedSyncVO syncVO = (WideBandAccountSpeedSyncVO) wideBandAccountSpeedSyncservice.getMap().get("wideBandAccountSpeedSync");
           // A null or empty item0 is stored as an empty "data_info" with no "item4", which
           // onPostExecute shows as a failure.
           if(syncVO.getItem0()==null || "".equalsIgnoreCase(syncVO.getItem0())){
               netSpeedSyncMap.put("data_info", "");
               response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
           }else{
               netSpeedSyncMap.put("data_info", syncVO.getItem0());
               response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
           }
       }
       
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user stays on the loading screen until onPostExecute dismisses
        // it.
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // Only when noNetDialog returns false is "netSpeedSyncMap" read. That dialog helper is
        // also handed the loading dialog.
        if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
            HashMap<String, String> netSpeedSyncMap = (HashMap<String, String>) result.getHashMap().get(
                    "netSpeedSyncMap");
            if ("0".equals(netSpeedSyncMap.get("data_info"))) {
                DialogUtil.displayWarning(context, "系统信息", "宽带帐号速率同步操作成功", false, null);
                proDialog.dismiss();
            } else {
                DialogUtil.displayWarning(context, "系统信息", "宽带帐号速率同步失败" + netSpeedSyncMap.get("item4"), false, null);
                proDialog.dismiss();
            }
            proDialog.dismiss();
        }
    }
}
