/*
 * Hosts material entry as two switchable tabs, consumption and recycling, each an embedded
 * MaterialActivity whose window is placed inside a container layout. On creation it first logs the
 * material-input action against a module code picked from the bill type. It then copies bill data
 * from whichever bundle the caller sent into fields. Those fields are re-sent as extras every time
 * a tab is opened, so both tabs work on the same bill, and a tab click only swaps the embedded
 * view and the button colours.
 */
package com.dradatro.bill.material.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.open.vo.OpenBillVO;

/**
 * Extends ActivityGroup so that its LocalActivityManager can run MaterialActivity inside this
 * screen instead of as a separate window.
 */
public class MatTabSwitchActivity extends ActivityGroup {

    private LinearLayout container;
    /**
     * Stays null when neither bundle is present, and that null is what gets forwarded as
     * REVERFLAG.
     */
    private Boolean isReverFlag;
    private String businessId = null;
    private String billId2Material = null;
    private OpenBillVO openBillVO = null;
    private CusFaultBillVO cusFaultBillVO = null;
    private String specialId;
    private String billType;
    private String mainSn;
    private String regionId;
    private LinearLayout btnModule1;
    private LinearLayout btnModule2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_material_mainpage);

        mainSn = getIntent().getStringExtra("mainSn");
        regionId = getIntent().getStringExtra("regionId");
        billType = getIntent().getStringExtra("billType");
        // The bill type is compared without regard to case, so "cusfault" and "CUSFAULT" log under
        // the same module code; any type other than CUSFAULT or OPEN logs under the tools code
        // with an empty mainSn and regionId.
        if ("CUSFAULT".equalsIgnoreCase(billType)) {
            // 获取按钮权限操作:登记日志
            new CommonActionRegisterAsyTask().execute(mainSn, "INPUTMATERIAL", "IDM_PDA_ANDROID_BILL_CUSFAULT",
                    regionId);

        } else {
            if ("OPEN".equalsIgnoreCase(billType)) {
                // 获取按钮权限操作:登记日志
                new CommonActionRegisterAsyTask().execute(mainSn, "INPUTMATERIAL", "IDM_PDA_ANDROID_BILL_OPEN",
                        regionId);
            } else {
                // 获取按钮权限操作:登记日志
                new CommonActionRegisterAsyTask().execute("", "INPUTMATERIAL", "IDM_PDA_ANDROID_TOOLS", "");
            }
        }

        // The caller may send either bundle; a missing one comes back null and is skipped.
        Bundle cusBundle = this.getIntent().getBundleExtra("CUSFAULT_BUNDLE");
        Bundle openBundle = this.getIntent().getBundleExtra("OPEN_BUNDLE");
        if (openBundle != null) {
            isReverFlag = openBundle.getBoolean("REVERFLAG");
            openBillVO = (OpenBillVO) openBundle.getSerializable("OPEN_BILLVO");
            specialId = openBundle.getString("specialId");
            businessId = openBundle.getString("businessId");

        }
        // Read after the open bundle, so if both bundles are present the customer-fault values
        // replace isReverFlag, specialId and businessId, while openBillVO keeps the open bundle's
        // value.
        if (cusBundle != null) {
            cusFaultBillVO = (CusFaultBillVO) cusBundle.getSerializable("CUSFAULT_BILLVO");
            isReverFlag = cusBundle.getBoolean("REVERFLAG");
            specialId = cusBundle.getString("specialId");
            businessId = cusBundle.getString("businessId");
            billId2Material = cusBundle.getString("billId2Material");
        }
        Boolean isShowRecycle = getIntent().getBooleanExtra("isShowRecycle", false);
        // the recycle tab is always shown, whatever the extra says
        isShowRecycle = true;
        if (isShowRecycle) {
            container = (LinearLayout) this.findViewById(R.id.switch$content);
            btnModule1 = (LinearLayout) this.findViewById(R.id.material_switch_bt01);
            btnModule2 = (LinearLayout) this.findViewById(R.id.material_switch_bt02);
            // Yellow marks the active tab and blue the inactive one; the consumption tab starts
            // selected.
            btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_yellow));
            btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_blue));
            // The first view shown is the consumption tab, with materailWay and userFlag both "1";
            // the recycle tab uses "2" for both.
            Intent consumableIt = new Intent(this,MaterialActivity.class);
            consumableIt.putExtra("materailWay", "1");
            consumableIt.putExtra("isShowTitle", false);
            consumableIt.putExtra("REVERFLAG", this.isReverFlag);
            consumableIt.putExtra("CUSFAULT_BILLVO", cusFaultBillVO);
            consumableIt.putExtra("OPEN_BILLVO", openBillVO);
            consumableIt.putExtra("specialId", specialId);
            consumableIt.putExtra("businessId", businessId);
            consumableIt.putExtra("specialId",specialId);
            consumableIt.putExtra("businessId",businessId);
            consumableIt.putExtra("billId2Material", billId2Material);
            consumableIt.putExtra("userFlag", "1");
            // The id string keys the embedded activity in the LocalActivityManager, and
            // FLAG_ACTIVITY_CLEAR_TOP makes it replace any existing activity under that key, so
            // the tab is rebuilt from the current extras. Only its decor view is attached to the
            // container.
            container.addView(getLocalActivityManager().startActivity("消耗", consumableIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
            
          //消耗点击事件
            btnModule1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_yellow));
                    btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_blue));
                    // Clearing the container first leaves only one tab's view on screen; without
                    // it the new view would stack under the old one.
                    container.removeAllViews();
                    Intent consumableIt = new Intent(MatTabSwitchActivity.this,MaterialActivity.class);
                    consumableIt.putExtra("materailWay", "1");
                    consumableIt.putExtra("isShowTitle", false);
                    consumableIt.putExtra("REVERFLAG", isReverFlag);
                    consumableIt.putExtra("CUSFAULT_BILLVO", cusFaultBillVO);
                    consumableIt.putExtra("OPEN_BILLVO", openBillVO);
                    consumableIt.putExtra("specialId", specialId);
                    consumableIt.putExtra("businessId", businessId);
                    consumableIt.putExtra("billId2Material", billId2Material);
                    consumableIt.putExtra("userFlag", "1");
                    container.addView(getLocalActivityManager().startActivity("消耗", consumableIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                }
            });
          //回收点击事件
            btnModule2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Same as the consumption handler but with the colours swapped and way and
                    // userFlag set to "2".
                    btnModule1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_blue));
                    btnModule2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_material_backgroup_yellow));
                    container.removeAllViews();
                    Intent recycleIt = new Intent(MatTabSwitchActivity.this,MaterialActivity.class);
                    recycleIt.putExtra("materailWay", "2");
                    recycleIt.putExtra("isShowTitle", false);
                    recycleIt.putExtra("REVERFLAG", isReverFlag);
                    recycleIt.putExtra("CUSFAULT_BILLVO", cusFaultBillVO);
                    recycleIt.putExtra("OPEN_BILLVO", openBillVO);
                    recycleIt.putExtra("specialId", specialId);
                    recycleIt.putExtra("businessId", businessId);
                    recycleIt.putExtra("billId2Material", billId2Material);
                    recycleIt.putExtra("userFlag", "2");
                    // A separate key from the consumption tab, so each tab keeps its own embedded
                    // activity entry.
                    container.addView(getLocalActivityManager().startActivity("回收", recycleIt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                }
            });
        } else {
            Intent it = new Intent(this, MaterialActivity.class);
            it.putExtra("materailWay", "1");
            it.putExtra("isShowTitle", true);
            it.putExtra("REVERFLAG", this.isReverFlag);
            it.putExtra("CUSFAULT_BILLVO", cusFaultBillVO);
            it.putExtra("OPEN_BILLVO", openBillVO);
            it.putExtra("specialId", this.specialId);
            it.putExtra("businessId", businessId);
            it.putExtra("userFlag", "1");
            startActivity(it);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
