/*
 * Shows one work order's details. onCreate reads the order object from the launching intent's
 * "billBundle" extra and starts BillDetailTask. The task's service() asks web service
 * "statecos_open_getDetailsInfo" for that order's MAINSN and the current user. Its showView() then
 * sets the layout and fills the table from the parsed detail object. A status other than "0" shows
 * a warning instead.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.statecosbill.open.service.GetBillDetailParser;
import com.dradatro.bill.statecosbill.open.vo.StateBillDetailInfoVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

/**
 * 显示工单详情
 */
public class StateBillDetailActivity extends BaseActivity {

    private StateOpenBillVO billVO;//工单对象

    private StateBillDetailInfoVO stateBillDetailInfoVO;//工单详情


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle b = this.getIntent().getBundleExtra("billBundle");
        // The caller must put a serialized order under "billVO" in that bundle, because service()
        // later reads its main serial number from this object.
        this.billVO = (StateOpenBillVO) b.getSerializable("billVO");

        new BillDetailTask(this).execute();
    }
    
    /**
     * 获取工单详情
     *
     */
    public class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(final BaseWsResponse wsResponse) {
            if ("0".equals(wsResponse.getHashMap().get("status"))) {
                // Status "0" counts as success. If the map holds no detail object, nothing further
                // is shown and no warning appears.
                stateBillDetailInfoVO = (StateBillDetailInfoVO) wsResponse.getHashMap().get("billDetailInfoVO");
                if (stateBillDetailInfoVO != null) {
                    // The layout is inflated here rather than in onCreate, so the table lookup
                    // below can only find its view after this call.
                    setContentView(R.layout.bill_statecos_open_billdetail);

                    // 详情表格容器
                    TableLayout tableLayout = (TableLayout) this.activity.findViewById(R.id.statecos_open$detail_tl_container);

                    //填充控件中的数据内容
                    FormsUtils.BackfillForms(stateBillDetailInfoVO, tableLayout);
                }
            } else {
                DialogUtil.displayWarning(StateBillDetailActivity.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();

            templateData.putString("MAINSN", billVO.getMainsn());
            templateData.putString("USERID", Session.currUserVO.userId);

            BaseWsResponse wsResponse = null;
            // showView expects the map built from the reply to carry the "status" and
            // "billDetailInfoVO" keys.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new GetBillDetailParser());
            wsResponse = wsCaller.invoke("statecos_open_getDetailsInfo");
            return wsResponse;
        }

    }
    
}
