/*
 * Shows a two-tab screen whose tabs host other activities. The first tab is a quick-check plan
 * activity and the second a machine-room patrol activity, each picked by a name in the launching
 * intent and given the record or list data from that intent. onCreate reads the extras, then adds
 * both tabs while setting the TabHost's private current-tab field so the chosen start tab really
 * switches. It then restyles the tab strip as white text on two backgrounds, one for selected and
 * one for unselected. Every touch also goes through a GestureDetector, and a horizontal fling
 * moves to the other tab, wrapping around.
 */
package com.dradatro.quickcheck.room.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.room.activity.RoomPatrolActivity;
import com.dradatro.bill.room.activity.RoomPatrolDetails;
import com.dradatro.bill.room.vo.TaskInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.quickcheck.activity.QuickCheckDetailActivity;
import com.dradatro.quickcheck.activity.QuickCheckListActivity;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MaintenancePlanTab extends TabActivity implements OnTouchListener, OnGestureListener {

    // 作业计划
    private ArrayList<JobInfoVO> jobResult;
    /**
     * Single plan record, forwarded only when the plan tab opens the detail activity.
     */
    private JobInfoVO jobInfoVO;
    /**
     * Paging and result fields below are copied unchanged from this activity's intent into the
     * list activity's intent.
     */
    private int jobPageNo;

    private int jobPageSize;
    private int jobTotalCount;
    private String jobResultCode;
    private String jobResults;

    // 机房巡检
    private TaskInfoVO taskInfoVO;
    private int taskPageNo;
    private int taskPageSize;
    private int taskTotalCount;
    private String taskResultCode;
    private String taskResults;
    private ArrayList<TaskInfoVO> taskResult;

    //
    private TabHost tabHost;
    private TabWidget tabWidget;
    private View tab;
    /**
     * Index of the tab shown first; stays -2 until intData sets it to 0.
     */
    private int tadid = -2;

    /**
     * Chooses the patrol tab's activity; if it matches neither known name, the second tab's intent
     * gets no target class.
     */
    private String RoomActivityName; // 在TabHost中需要打开的Activity(机房)
    private String PlanActivityName;

    /**
     * Forwarded only to the two list activities, not to either detail activity.
     */
    private String equipCode;

    // 滑动事件监听
    private static final int FLING_MIN_DISTANCE = 70, FLING_MIN_VELOCITY = 0;
    /**
     * This activity is the detector's listener, so its onFling decides tab switches; the detector
     * is fed by both onTouch and dispatchTouchEvent.
     */
    private GestureDetector mGestureDetector = new GestureDetector(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_maintenanceplan);
        BaseActivity.join(this); // TabActivity中的Activity栈
        intData();
    }

    private void intData() {
        // Must run before addTab, which builds the tab intents from the fields filled here.
        getData();
        // ---TabHost初始化
        tabHost = this.getTabHost();
        tadid = 0; // 设置默认的显示页0
        try {
            // Setting the private index to -2 instead of -1 keeps TabHost.addTab from selecting
            // the first tab on its own, which it does only when the index is -1.
            Field _tabHost = tabHost.getClass().getDeclaredField("mCurrentTab");
            _tabHost.setAccessible(true);
            _tabHost.setInt(tabHost, -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addTab(tabHost);
        try {
            Field _tabHost = tabHost.getClass().getDeclaredField("mCurrentTab");
            _tabHost.setAccessible(true);
            // With tadid 0 the stored index becomes 1, so setCurrentTab(0) differs from it and
            // really switches instead of returning early as unchanged.
            if (tadid == 0) {
                _tabHost.setInt(tabHost, 1);
            } else {
                _tabHost.setInt(tabHost, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabHost.setCurrentTab(tadid);
        // -----------------
        LinearLayout ll = (LinearLayout) tabHost.getChildAt(0);
        tabWidget = (TabWidget) ll.getChildAt(0);
        // ---去掉TabWidget底部那条横线
        removeBottomStrip();
        // Layout heights are in pixels, so the strip and each tab are 50 px tall whatever the
        // screen density.
        tabWidget.getLayoutParams().height = 50;
        // -----------------
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            // The title comes from the index: 0 is the plan tab, any other index is the patrol
            // tab. The same rule is used in every restyling loop.
            updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", false);
            tab = tabWidget.getChildAt(i);
            tab.getLayoutParams().height = 50;
            tab.setTag(i);
            // -----------------
            tab.setBackgroundResource(R.drawable.datetimepicker);
            if (tabHost.getCurrentTab() == i) {
                tab.setBackgroundResource(R.drawable.bill_complex_btn_bg);
                updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", true);
            }
            // Runs once per tab, so with two tabs the bottom padding ends up 2 px smaller.
            tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
                    tabHost.getPaddingRight(), tabHost.getPaddingBottom() - 1);
        }

        // Fires after every tab switch, whether from a tap or from setCurrentTab in the fling
        // handlers. It restyles all tabs from the current index.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < tabWidget.getChildCount(); i++) {
                    View view = tabWidget.getChildAt(i);
                    if (tabHost.getCurrentTab() == i) { // TabHost.getCurrentTab标识当前显示的TabSpec的索引
                        // 选中
                        view.setBackgroundResource(R.drawable.bill_complex_btn_bg);
                        updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", true);
                    } else {
                        // 未选中
                        view.setBackgroundResource(R.drawable.datetimepicker);
                        updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", false);
                    }
                }

            }
        });
    }

    private void getData() {
        // Missing extras give null here and are passed on as they are.
        taskInfoVO = (TaskInfoVO) getIntent().getSerializableExtra("taskInfoVO");
        jobInfoVO = (JobInfoVO) getIntent().getSerializableExtra("jobInfoVO");

        RoomActivityName = (String) getIntent().getSerializableExtra("RoomActivityName");
        PlanActivityName = (String) getIntent().getSerializableExtra("PlanActivityName");
        equipCode = (String) getIntent().getSerializableExtra("EquipCode");
        // 作业计划
        jobPageNo = getIntent().getIntExtra("JobPageNo", 0);// 当前页
        jobPageSize = getIntent().getIntExtra("JobPageSize", 0); // 每页显示条目数量
        jobTotalCount = getIntent().getIntExtra("JobTotalCount", 0); // 列表所有条目数量
        jobResult = (ArrayList<JobInfoVO>) getIntent().getSerializableExtra("JobResult"); // 保存所有条目数据
        jobResultCode = getIntent().getStringExtra("JobResultCode"); // 结果码
        jobResults = getIntent().getStringExtra("JobResults"); // 结果消息

        // 机房巡检
        taskPageNo = getIntent().getIntExtra("TaskPageNo", 0);// 当前页
        taskPageSize = getIntent().getIntExtra("TaskPageSize", 0); // 每页显示条目数量
        taskTotalCount = getIntent().getIntExtra("TaskTotalCount", 0); // 列表所有条目数量
        taskResult = (ArrayList<TaskInfoVO>) getIntent().getSerializableExtra("TaskResult"); // 保存所有条目数据
        taskResultCode = getIntent().getStringExtra("TaskResultCode"); // 结果码
        taskResults = getIntent().getStringExtra("TaskResults"); // 结果消息
    }

    private void addTab(TabHost tabHost) {
        // 添加第1个作业计划
        Intent intent = new Intent();
        // Calling equals on the literal means a null name matches neither branch instead of
        // throwing.
        if ("QuickCheckDetailActivity".equals(PlanActivityName)) {// 快速检修详情
            intent.setClass(MaintenancePlanTab.this, QuickCheckDetailActivity.class);
            // 传递单据信息
            intent.putExtra("jobInfoVO", jobInfoVO);

        } else if ("QuickCheckListActivity".equals(PlanActivityName)) {// 快速检修列表
            intent.setClass(MaintenancePlanTab.this, QuickCheckListActivity.class);
            // 传递列表信息
            intent.putExtra("pageNo", jobPageNo);// 当前页
            intent.putExtra("pageSize", jobPageSize); // 每页显示条目数量
            intent.putExtra("result", jobResult); // 保存所有条目数据
            intent.putExtra("totalCount", jobTotalCount); // 列表所有条目数量
            intent.putExtra("resultCode", jobResultCode); // 结果码
            intent.putExtra("results", jobResults); // 结果消息
            intent.putExtra("EquipCode", equipCode);
        }
        // The indicator text set here is replaced later by the custom views from updateWidgetView.
        TabSpec tabSpecOne = tabHost.newTabSpec("one");
        tabSpecOne.setIndicator("作业计划");
        tabSpecOne.setContent(intent);
        tabHost.addTab(tabSpecOne);

        // 添加第2个机房巡检
        Intent intent2 = new Intent();
        if ("RoomPatrolDetails".equals(RoomActivityName)) {// 传递单据信息
            // The patrol detail screen receives its record wrapped in a Bundle under "billBundle"
            // with key "billVO". The plan detail screen gets its record directly as "jobInfoVO".
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", taskInfoVO);
            intent2.setClass(MaintenancePlanTab.this, RoomPatrolDetails.class);
            intent2.putExtra("billBundle", billBundle);
        } else if ("RoomPatrolActivity".equals(RoomActivityName)) {
            intent2.setClass(MaintenancePlanTab.this, RoomPatrolActivity.class);
            // 传递列表信息
            intent2.putExtra("pageNo", taskPageNo);// 当前页
            intent2.putExtra("pageSize", taskPageSize); // 每页显示条目数量
            intent2.putExtra("result", taskResult); // 保存所有条目数据
            intent2.putExtra("totalCount", taskTotalCount); // 列表所有条目数量
            intent2.putExtra("resultCode", taskResultCode); // 结果码
            intent2.putExtra("results", taskResults); // 结果消息
            intent2.putExtra("EquipCode", equipCode);

        }
        TabSpec tabSpec2 = tabHost.newTabSpec("two");
        tabSpec2.setIndicator("机房巡检");
        tabSpec2.setContent(intent2);
        tabHost.addTab(tabSpec2);
    }

    /**
     * 去除TabWidget底部的那条横线
     */
    private void removeBottomStrip() {
        // 2.1及以下版本与更高版本中TabWidget底部横线的字段名不同
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                // On API 7 and below the strips use these field names; later versions use
                // mLeftStrip and mRightStrip. Both strips get the same drawable, and any
                // reflection failure is only printed, leaving the default strip.
                Field field_bottomLeftStrip = tabWidget.getClass().getDeclaredField("mBottomLeftStrip");
                Field field_bottomRightStrip = tabWidget.getClass().getDeclaredField("mBottomRightStrip");
                if (!field_bottomLeftStrip.isAccessible()) {
                    field_bottomLeftStrip.setAccessible(true);
                }
                if (!field_bottomRightStrip.isAccessible()) {
                    field_bottomRightStrip.setAccessible(true);
                }

                field_bottomLeftStrip.set(tabWidget, this.getResources().getDrawable(R.drawable.bottom_bar_img));
                field_bottomRightStrip.set(tabWidget, this.getResources().getDrawable(R.drawable.bottom_bar_img));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Field field_bottomLeftStrip = tabWidget.getClass().getDeclaredField("mLeftStrip");
                Field field_bottomRightStrip = tabWidget.getClass().getDeclaredField("mRightStrip");
                if (!field_bottomLeftStrip.isAccessible()) {
                    field_bottomLeftStrip.setAccessible(true);
                }
                if (!field_bottomRightStrip.isAccessible()) {
                    field_bottomRightStrip.setAccessible(true);
                }

                field_bottomLeftStrip.set(tabWidget, this.getResources().getDrawable(R.drawable.bottom_bar_img));
                field_bottomRightStrip.set(tabWidget, this.getResources().getDrawable(R.drawable.bottom_bar_img));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects each tab indicator to be a RelativeLayout. Clearing it before adding means repeated
     * calls replace the title view instead of stacking views.
     */
    public void updateWidgetView(TabWidget tabWidget, int i, String tabTitle, Boolean isClick) {
        RelativeLayout rl = (RelativeLayout) tabWidget.getChildAt(i);
        rl.setGravity(Gravity.CENTER);

        rl.removeAllViews();
        rl.addView(composeLayout(tabTitle, isClick));

    }

    /**
     * Builds a vertical LinearLayout holding one centred, single-line, white, 14sp TextView. The
     * selected look comes from the background the callers set.
     */
    public View composeLayout(String tabTitle, Boolean isClick) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setSingleLine(true);
        tv.setText(tabTitle);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }


    /************************** 滑动事件 *****************************/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sends the event to the same detector, so a view that registers this listener can trigger
        // tab flings too.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here does not stop fling detection, because dispatchTouchEvent feeds
        // every event to the detector directly.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 水平滑动距离
        int position = (int) (e2.getX() - e1.getX());
        // 水平距离大于规定值，且水平速度远大于垂直速度时切换标签页
        if (Math.abs(position) > FLING_MIN_DISTANCE && Math.abs(velocityX) > Math.abs(velocityY) * 10) {
            // Continuing the example: |-120| > 70, and with velocityX -900 and velocityY 50, 900 >
            // 500 passes. Then -position = 120 > 70, so a leftward fling calls leftPush.
            if (-position > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                leftPush();
                return true;

            } else if (position > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // A rightward fling past 70 px with any nonzero horizontal speed moves to the next
                // tab.
                rightPush();
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the next tab, wrapping index 1 back to 0. Tabs are restyled before setCurrentTab,
     * and the change listener then restyles them again from the new index.
     */
    private void rightPush() {
        int j;
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            // The target is computed from the current tab, which does not change inside the loop,
            // so each pass gets the same j. For example, current 0 gives j = 1.
            if (tabHost.getCurrentTab() == 1) {// TabHost.getCurrentTab标识当前显示的TabSpec的索引
                j = 0;
            } else {
                j = tabHost.getCurrentTab() + 1;
            }
            if (j == i) {
                // 选中
                view.setBackgroundResource(R.drawable.bill_complex_btn_bg);
                updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", true);
            } else {
                // 未选中
                view.setBackgroundResource(R.drawable.datetimepicker);
                updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", false);
            }

        }
        if (tabHost.getCurrentTab() == 1) {
            j = 0;
        } else {
            j = tabHost.getCurrentTab() + 1;
        }
        tabHost.setCurrentTab(j);
    }

    /**
     * Moves to the previous tab, wrapping index 0 to 1. With only two tabs this picks the same tab
     * rightPush would.
     */
    private void leftPush() {
        int j;
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            if (tabHost.getCurrentTab() == 0) {// TabHost.getCurrentTab标识当前显示的TabSpec的索引
                j = 1;
            } else {
                j = tabHost.getCurrentTab() - 1;
            }
            if (j == i) {
                // 选中
                view.setBackgroundResource(R.drawable.bill_complex_btn_bg);
                updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", true);
            } else {
                // 未选中
                view.setBackgroundResource(R.drawable.datetimepicker);
                updateWidgetView(tabWidget, i, (i == 0) ? "作业计划" : "机房巡检", false);
            }

        }
        if (tabHost.getCurrentTab() == 0) {
            j = 1;
        } else {
            j = tabHost.getCurrentTab() - 1;
        }
        tabHost.setCurrentTab(j);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the detector reports a handled gesture (a fling that switched tabs), the event
        // becomes a cancel. The hosted activity's views then drop their pending press instead of
        // treating the fling as a click. It is still dispatched so they can reset their state.
        if (mGestureDetector.onTouchEvent(event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);// 识别为手势时取消该事件
        }
        return super.dispatchTouchEvent(event);
    }

}
