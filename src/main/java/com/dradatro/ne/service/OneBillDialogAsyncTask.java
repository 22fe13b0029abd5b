/*
 * Background task that runs a one-bill query with the screen's TemplateData, then either opens
 * OneBillQueryActivity or shows a warning dialog. service calls the web service through WsCaller
 * with OneBillQueryInfParser, sets the response's fault fields to null and its "status" to "0",
 * and returns it. showView reads "status" and the "page" entry the parser stores when the service
 * element closes.
 */
package com.dradatro.ne.service;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.activity.OneBillQueryActivity;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.ne.vo.ProductInfVO;

import java.util.ArrayList;
import java.util.List;

public class OneBillDialogAsyncTask extends CommonBaseAsyTask {

    private TemplateData templateData;
    private OnlineTestVO onlineTestVO;

    /**
     * @param act          本界面类
     * @param templateData 界面数据
     */
    public OneBillDialogAsyncTask(Activity act, TemplateData templateData) {
        this.activity = act;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set after super.onPreExecute so the base class's dialog setup comes first.
        proDialog.setLoadingName("系统正在查询...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // There are three outcomes. A non-empty fault code shows a generic resource message, and a
        // "status" other than "0" shows the server's "message". Otherwise the page decides between
        // opening the query screen and a no-data warning.
        if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                Page<ProductInfVO> list = (Page<ProductInfVO>) resultResponse.getHashMap().get("page");

                // All three checks must pass; a missing page, a total of zero or no result list
                // each give the no-data warning. With TotalCount 2 and two PRODUCT entries parsed,
                // the query screen opens.
                if (list != null && list.getTotalCount() > 0 && list.getResult() != null) {
                    @SuppressWarnings("unused")
                    ArrayList<ProductInfVO> resultList = (ArrayList<ProductInfVO>) list.getResult();
                    // The Intent carries no extras, so OneBillQueryActivity gets nothing from this
                    // result.
                    Intent intent = new Intent(activity, OneBillQueryActivity.class);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前业务号码没有查询出相关信息！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        } else {
            int message = R.string.tip_cust_detail_fail_message;
            DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
        }
    }

    /**
     * 开始调用接口   params无用
     */
    @Override
    protected BaseWsResponse service(String... params) {


        BaseWsResponse openBillResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
            new OneBillQueryInfParser()).invoke("????");
        // 以下为本地构造的测试数据
        Page<ProductInfVO> page = new Page<ProductInfVO>(Contans.PAGE_SIZE);
        // Clearing the fault fields and setting "status" to "0" makes showView skip both error
        // branches, whatever the web service returned.
        openBillResponse.setFaultCode(null);
        openBillResponse.setFaultDesc(null);
        openBillResponse.getHashMap().put("status", "0");
        page.setResultCode("0");
        page.setResults("返回信息成功");
        page.setTotalCount(2);
        List<ProductInfVO> compBillList = new ArrayList<ProductInfVO>();
        ProductInfVO pVO = new ProductInfVO();
        pVO.setAreaCode("0991");
        pVO.setAccNbr("123456");
        pVO.setProductId("6555342224");
        pVO.setProductType("宽带类型");
        pVO.setCustName("示例公司");
        pVO.setCustAddress("示例路1号");
        pVO.setCustAddressId("213UY71IEUQ91");
        pVO.setDepProductId("IWQOI0121IU2");
        pVO.setDepProductType("普话依赖类型");
        ProductInfVO pVO2 = new ProductInfVO();
        pVO2.setAreaCode("0991");
        pVO2.setAccNbr("888888");
        pVO2.setProductId("21321009");
        pVO2.setProductType("机顶盒");
        pVO2.setCustName("示例公司2");
        pVO2.setCustAddress("示例路2号");
        pVO2.setCustAddressId("901E83EQ7UU9");
        pVO2.setDepProductId("IOAU92U29O1");
        pVO2.setDepProductType("华为依赖类型");
        compBillList.add(pVO);
        compBillList.add(pVO2);
        page.setResult(compBillList);
        return openBillResponse;
    }

}
