/*
 * Routes a bill picked from a menu to the screen that handles it. dealBill matches the menu code
 * against the approve and submit codes. audit or sumbit then packs the bill and the detail flag
 * into a bundle under extra key "b" and starts the matching activity. When the caller was a detail
 * screen, it is finished after the new one starts.
 */
package com.dradatro.bill.opeandpro.importent.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.opeandpro.importent.activity.ImportenAuditBillActivity;
import com.dradatro.bill.opeandpro.importent.activity.ImportentSubmitBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.menu.vo.MenuVO;

public class ImportentBillBI extends BaseBI{

    /**
     * Activity used both to start the next screen and to be finished from detail frames; only the
     * one-argument constructor sets it.
     */
    private Activity activity;
    
    public ImportentBillBI(){
        super(null);
    }
    
    public ImportentBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }
    
    /**
     * Codes are compared exactly, so any other menu code starts nothing and leaves the current
     * screen open.
     */
    public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_IMPORTANT_APPROVE".equals(menuVO.menuCode)) {
            audit(billVO, menuVO, isDetail);
        } else if("IDM_ANDROID_BILL_OPEANDPRO_IMPORTANT_SUBMIT".equals(menuVO.menuCode)) {
            sumbit(billVO,menuVO,isDetail);
        }
    }
    
    private void audit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) { // 处理审核帧

        // The keys "b", "billVO" and "isDetail" must match what the started activity reads back
        // out of the intent.
        Intent intent = new Intent(activity, ImportenAuditBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);

        bundle.putSerializable("billVO", billVO); // 当前帧的数据对象
        bundle.putSerializable("isDetail", isDetail); // 当前帧是否是详情帧

        activity.startActivity(intent);

        if (isDetail) {
            activity.finish();
        }
    }
    
    private void sumbit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ImportentSubmitBillActivity.class);
        
        
        Log.i("sign","sign");
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);

        bundle.putSerializable("billVO", billVO); // 当前帧的数据对象
        bundle.putSerializable("isDetail", isDetail); // 当前帧是否是详情帧

        activity.startActivity(intent);

        if (isDetail) {
            activity.finish();
        }
    }
    
}
