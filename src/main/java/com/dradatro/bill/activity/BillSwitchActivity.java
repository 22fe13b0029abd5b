/*
 * Hosts a row of tab buttons above a container and embeds one bill list activity at a time inside
 * that container. onCreate inflates the layout, then intUI binds and wires the seven buttons, then
 * cusClick shows the fault list as the default tab. Each later tap goes through onClick, which
 * calls gotoActivity to swap the container's content and then paints the chosen button yellow and
 * the other six blue. Every handler uses the shared button fields, so intUI must run before any of
 * them.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.bill.bigfault.activity.BigFaultBillList;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.netfault.activity.NetFaultBillList;
import com.dradatro.bill.ombill.activity.OmList;
import com.dradatro.bill.openbill.activity.OpenBillList;
import com.dradatro.bill.taskbill.activity.TaskList;

/**
 * 详单Tab页面设置
 */
public class BillSwitchActivity extends ActivityGroup implements View.OnClickListener
{

    /**
     * Holds the decor view of the child activity currently shown; gotoActivity empties and refills
     * it on every switch.
     */
    private LinearLayout container = null;
    /**
     * Tab buttons assigned in intUI; each switching handler repaints all seven, so exactly one of
     * them shows the yellow selected background.
     */
    LinearLayout cusbill, openbill, netbill, taskbill, ombill, bigfaultbill, bandwidthbill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_switchactivity_mainpage);
        intUI();
        // Must follow intUI, because cusClick loads the fault list and repaints the button fields
        // that intUI assigns; called earlier, those fields would still be null.
        cusClick();
    }

    /**
     * Looks up the container and the seven buttons in the inflated layout and registers this
     * activity as their click listener, so every tap on them ends in onClick.
     */
    private void intUI() {
        container = (LinearLayout) findViewById(R.id.bill_switch_container);

        cusbill = (LinearLayout) findViewById(R.id.material_switch_cus$ly);
        openbill = (LinearLayout) findViewById(R.id.material_switch_open$ly);
        netbill = (LinearLayout) findViewById(R.id.material_switch_net$ly);
        taskbill = (LinearLayout) findViewById(R.id.material_switch_task$ly);
        ombill = (LinearLayout) findViewById(R.id.material_switch_om$ly);
        bigfaultbill = (LinearLayout) findViewById(R.id.material_switch_bigfault$ly);
        bandwidthbill = (LinearLayout) findViewById(R.id.material_switch_bandwidth$ly);

        cusbill.setOnClickListener(this);
        openbill.setOnClickListener(this);
        netbill.setOnClickListener(this);
        taskbill.setOnClickListener(this);
        ombill.setOnClickListener(this);
        bigfaultbill.setOnClickListener(this);
        bandwidthbill.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; each branch first loads one list into the container
        // and then highlights its own tab, while an id not listed falls to default and changes
        // nothing.
        switch (v.getId()) {
            case R.id.material_switch_cus$ly:
                // Shares the startup path, so the fault tab looks and behaves the same whether it
                // is tapped or shown first.
                cusClick();

                break;
            case R.id.material_switch_open$ly:
                gotoActivity(this, OpenBillList.class, "开通");

                // Repaints all seven buttons instead of only the previous one, so no record of the
                // last selection is needed.
                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                break;
            case R.id.material_switch_net$ly:
                gotoActivity(this, NetFaultBillList.class, "网络");

                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                break;
            case R.id.material_switch_bigfault$ly:
                gotoActivity(this, BigFaultBillList.class, "带宽障碍");

                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                break;
            case R.id.material_switch_bandwidth$ly:
                // Loads the same list class as the bandwidth fault branch but under a different
                // id, so the local activity manager keeps it as a separate embedded activity.
                gotoActivity(this, BigFaultBillList.class, "带宽开通");

                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                break;
            case R.id.material_switch_task$ly:
                gotoActivity(this, TaskList.class, "任务");

                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                break;
            case R.id.material_switch_om$ly:
                gotoActivity(this, OmList.class, "运维");

                cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
                bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
                break;
            default:
                break;
        }
    }

    /**
     * 在容器中加载指定的子Activity
     * @param activity
     * @param cls
     * @param id
     */
    private void gotoActivity(Context activity, Class<?> cls, String id) {
        // Clears the previous child's view first so the container only ever holds the one started
        // next.
        container.removeAllViews();
        Intent intent = new Intent(activity, cls);
        // The id is the key the local activity manager stores the child under; for example every
        // tap on the open tab passes "开通", so it names the same record each time, and the returned
        // window's decor view becomes the container's only child.
        container.addView(getLocalActivityManager().startActivity(id,
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }

    /**
     * Default tab: loads the fault list under the id "故障" and marks the fault button yellow and
     * the other six blue; onClick reuses it for the fault button.
     */
    private void cusClick() {
        gotoActivity(this, CusFaultList.class, "故障");

        cusbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_yellow));
        openbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
        netbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
        taskbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
        ombill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
        bigfaultbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
        bandwidthbill.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill__switch_bg_blue));
    }
}
