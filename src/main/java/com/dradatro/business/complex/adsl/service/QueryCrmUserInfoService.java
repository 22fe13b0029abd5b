/*
 * Looks up a broadband account from a query value and turns the result into an AdslAccountVO.
 * queryCrmUserInfo builds the request, picks the query key from specialtyId and calls
 * predealInterfaceBO.queryCrmUserInfo as the logged-in session user, with QueryCrmUserInfoParser
 * filling the response. That response is also kept in a field for getMap. handleResult checks the
 * fault code and status, copies four product fields into an AdslAccountVO, then either fills the
 * account table on the current screen or opens AdslAccountInt with the value object.
 */
package com.dradatro.business.complex.adsl.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.activity.AdslAccountInt;
import com.dradatro.business.complex.adsl.vo.AdslAccountVO;
import com.dradatro.business.complex.adsl.vo.CustInfoVO;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询宽带帐号
 */
public class QueryCrmUserInfoService implements IAlterDialogBaseBo{

    /**
     * Holds the response of the latest queryCrmUserInfo call; it is null until that method has
     * run, so getMap must come after it.
     */
    BaseWsResponse queryCrmUserInfoResponse = null;

    /**
     * 根据查询条件，查询宽带用户信息
     */
    public BaseWsResponse queryCrmUserInfo(String queryValue,String productNativeNetId,String specialtyId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("queryValue", queryValue);
        templateData.putString("productNativeNetId", productNativeNetId);
        //specialtyId 为 0022878 时按故障号码查询，queryKey 为 FAULTCODE
        if("0022878".equals(specialtyId)){
            templateData.putString("queryKey", "FAULTCODE");
        }else{
            // Any other specialtyId, including null, queries by account, because equals is called
            // on the literal.
            templateData.putString("queryKey", "ADSLACCOUNT");
        }
        templateData.putString("specialtyId", specialtyId);

        // The login name comes from the session, not from the parameter map.
        queryCrmUserInfoResponse = new WsCaller(templateData, Session.currUserVO.loginName,
                new QueryCrmUserInfoParser()).invoke("predealInterfaceBO.queryCrmUserInfo");
        return queryCrmUserInfoResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String,Object> getMap(){
        // Returns the map QueryCrmUserInfoParser stored, or null when the reply never closed a
        // service element.
        return (HashMap<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
    }

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException{
        // Missing keys reach the query as null values.
        return queryCrmUserInfo(paramsMap.get("queryValue"), paramsMap.get("productNativeNetId"),paramsMap.get("specialtyId"));
    }


    @Override
    @SuppressWarnings("unchecked")
    public void handleResult(BaseWsResponse result, Dialog alterDialog, Activity context) {
        // A non-empty fault code shows the failure warning and the dialog stays open.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            DialogUtil.displayWarning(
                    context, "系统信息", "获取宽带帐号信息失败,请重新操作！",false, null);
        } else {
            HashMap<String,Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("crmUserInfoMap");
            // A null map or any status other than "200 OK" (ignoring case) shows the same failure
            // warning.
            if (resultMap != null && "200 OK".equalsIgnoreCase((String)resultMap.get("status"))) {
                ProductInfoVO productInfo = (ProductInfoVO) resultMap.get("productInfo");
                CustInfoVO custInfo = (CustInfoVO) resultMap.get("custInfo");

                // Both objects are needed even though only product fields are copied; a reply
                // without customer data is reported as nothing found.
                if (productInfo != null && custInfo != null) {
                    AdslAccountVO resultVo = new AdslAccountVO();
                    resultVo.setNetAccount(productInfo.getNetAccount());
                    resultVo.setOpenSvr(productInfo.getOpenSvr());
                    resultVo.setProductStatusName(productInfo.getProductStatusName());
                    resultVo.setPropertys(productInfo.getPropertys());
                    //关闭提示框
                    alterDialog.dismiss();
                    // findViewById returns null when the current activity's layout has no such
                    // table, which selects the branch that opens AdslAccountInt.
                    TableLayout container = (TableLayout)context.findViewById(R.id.complex_adslaccount$detail_tl_container);
                    if(container!=null){
                        //如果在宽带帐号界面 回填上相应字段
                        FormsUtils.BackfillForms(resultVo,container);
                    }else{
                        //否则跳转到宽带帐号界面显示相应字段
                        Intent intent = new Intent(context,AdslAccountInt.class);
                        // This putExtra call compiles only because AdslAccountVO is Serializable
                        // or Parcelable.
                        intent.putExtra("resultVo",resultVo);
                        context.startActivity(intent);
                    }

                } else {
                    DialogUtil.displayWarning(
                            context, "系统信息", "没查询到相关宽带帐号信息",false, null);
                }
            }  else {
                DialogUtil.displayWarning(
                        context, "系统信息", "获取宽带帐号信息失败,请重新操作！",false, null);
            }
        }
    }
}
