/*
 * Business-interface class for one-bill handling on a given Activity. dealBill picks an action
 * from the menu code, and feedBack opens FeedbackActivity with the bill passed in a Bundle.
 */
package com.dradatro.ne.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.openbill.activity.FeedbackActivity;
import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.ne.vo.ProductInfVO;

import java.util.List;

/**
 * 
 * 工单处理接口
 */
public class OneBillBI extends BaseBI {

    private Activity                activity;

    private boolean                 isAcceptOk;

    private List<ItemInfoVO>        procCodeList;                                                                                   // 环节列表

    private List<ItemInfoVO>        chgCodeList;                                                                                    // 状态列表

    private List<BackBillInfoVO>    backBillInfoList;                                                                               // 归档类型列表

    public OneBillBI() {
        super(null);
    }

    /**
     * feedBack needs this Activity as the Intent context and to start the screen. The no-argument
     * constructor leaves it null.
     */
    public OneBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    public void dealBill(MenuVO menuVO, ProductInfVO billVO, boolean canDeal) {
        // Only the IDM_ANDROID_NE_ONE_CHECK menu code triggers accept; any other code does
        // nothing.
        if ("IDM_ANDROID_NE_ONE_CHECK".equals(menuVO.menuCode)) {// 一单一查
            accept(billVO, menuVO);
        }
    }

    private void feedBack(ProductInfVO billVO, MenuVO menuVO) {
        Intent it = new Intent(activity, FeedbackActivity.class);
        Bundle b = new Bundle();
        // The bill travels inside the Bundle stored as extra "b", under key "billVO", so the
        // receiver must unwrap both levels.
        it.putExtra("b", b);

        b.putSerializable("billVO", billVO);// 业务单
        activity.startActivity(it);
    }

    private void accept(ProductInfVO installBillVO, MenuVO menuVO) {
    }

    public void onComplete(boolean success, MenuVO menuVO, ProductInfVO data) {
    }

}
