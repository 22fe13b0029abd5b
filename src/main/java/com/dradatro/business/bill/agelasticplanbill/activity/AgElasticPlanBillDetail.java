/*
 * Loads one elastic plan work order in the background and shows it as swipeable pages, with a row
 * of dots marking the current page and a bottom button that accepts or returns the order. The flow
 * starts when onCreate starts AgElasticPlanBillDetailTask. On success it stores detailVO,
 * targetVOList and actionVOList, then inflaterView builds the pages into arrViews, addFlipperViews
 * puts them in the flipper, and intData builds the dots and sets up the bottom button. Accepting
 * opens a dialog whose date and time fields are filled by picker dialogs; the pickers write into
 * whichever EditText selectedEditText points at. The accept request then runs in
 * AcceptBillsAsyTask.
 */
package com.dradatro.business.bill.agelasticplanbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.agelasticplanbill.service.AcceptAgElasticPlanBillService;
import com.dradatro.business.bill.agelasticplanbill.service.QueryAgElasticPlanBillDetailService;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillActionInfoVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillDetailVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillItemVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillOperateArgsVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillTargetVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own gesture listener and click listener. dispatchTouchEvent passes every
 * touch to the detector, so a fling turns the page even when it starts over a child table.
 */
@SuppressLint("NewApi")
public class AgElasticPlanBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener
{
    private final int REVERT_SUCCESS = 200;
    private LayoutInflater _inflater = null;//获得填充器
    /**
     * Pages in display order: the main detail form, then one page for each target that has items,
     * then the action history. An index here is the same index in the flipper's children and in
     * itemsIcon.
     */
    ArrayList<View> arrViews = null;//所有界面组成的数组
    private ViewFlipper flipper;//声明界面切换器
    private GestureDetector detector;//声明事件检测器
    private GridView pageGridView = null;//声明位置指针控件
    /**
     * One map per page under the key "imageItem". The page the flipper shows has the selected
     * drawable and every other page has the plain one. onFling keeps this in step with the
     * flipper.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();//定义状态模型数据
    SimpleAdapter gridViewAdapter = null;//声明网格控件适配器
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;

    private Button menuBtn = null;

    /** 底部按钮 */
    private Button footBtn;

    private LoadingDialog loadDialog = null;
    private AgElasticPlanBillDetailVO detailVO = null;
    private AgElasticPlanBillVO agplanBillVO = null;
    /**
     * These four codes serve both as Handler message codes and as the ids passed to showDialog and
     * onCreateDialog, so each code maps to exactly one managed dialog.
     */
    final private static int SHOW_START_DATEPICK = 0;
    final private static int SHOW_END_DATEPICK = 1;
    final private static int SHOW_START_TIMEPICK = 2;
    final private static int SHOW_END_TIMEPICK = 3;
    private MenuCreater menuCreater;
    Boolean REVERFLAG = false;

    /**
     * Both lists are set in AgElasticPlanBillDetailTask.onPostExecute before inflaterView reads
     * them. They stay null if the query fails.
     */
    private ArrayList<AgElasticPlanBillActionInfoVO> actionVOList = null;
    private ArrayList<AgElasticPlanBillTargetVO> targetVOList = null;

    /**
     * The field that the next date or time pick writes into. dateandtimeHandler assigns it just
     * before it shows a picker, because start and end pickers share one set of listeners.
     */
    private EditText selectedEditText;
    /**
     * These four fields point into the current accept dialog's view. acceptBill reassigns them
     * each time it runs, and they are null before the first accept.
     */
    private EditText startDate;
    private EditText endDate;
    private EditText startTime;
    private EditText endTime;
    /**
     * Taken from the launching intent, with false when the extra is absent. intData and the accept
     * result use them to decide whether the bottom button is offered.
     */
    Boolean detailRevertRight;
    Boolean detailReceiveRight;
    String auditResult;
    String checkResult;
    String isCountFee;
    String deLaytime;
    private View dialogView;
    /**
     * Initial values for the pickers, taken once from the current time in initDate. Calendar
     * months start at 0, which is the month form DatePickerDialog expects.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    RadioGroup checkReusltRadio;
    private SelectArgsVO vo;
    CharSequence[] totleItems = null;

    /**
     * Picker requests arrive here as messages from the accept dialog's field clicks. Each case
     * first records which field gets the result, then shows the managed dialog with the same id.
     */
    Handler dateandtimeHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SHOW_START_DATEPICK:
                    selectedEditText = startDate;
                    showDialog(SHOW_START_DATEPICK);
                    break;

                case SHOW_END_DATEPICK:
                    selectedEditText = endDate;
                    showDialog(SHOW_END_DATEPICK);
                    break;

                case SHOW_START_TIMEPICK:
                    selectedEditText = startTime;
                    showDialog(SHOW_START_TIMEPICK);
                    break;

                case SHOW_END_TIMEPICK:
                    selectedEditText = endTime;
                    showDialog(SHOW_END_TIMEPICK);
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window feature requests after
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        this.setContentView(R.layout.billdetail_page);
        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        activity = this;
        // Must run before setListener, which would fail on null buttons.
        getUIComponent();
        setListener();
        initDate();
        // These flags and agplanBillVO are read in onCreate itself. The task's onPostExecute runs
        // on the main thread only after onCreate returns, so both are in place by then even though
        // the task is started first.
        detailRevertRight = getIntent().getBooleanExtra("detailRevertRight", false);
        detailReceiveRight = getIntent().getBooleanExtra("detailReceiveRight", false);
        // billId and taskId become params[0] and params[1] of the detail query.
        new AgElasticPlanBillDetailTask().execute(getIntent().getStringExtra("billId"), getIntent().getStringExtra("taskId"));
        agplanBillVO = (AgElasticPlanBillVO) getIntent().getSerializableExtra("currBillVO");
        // 添加菜单
        menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_IDA40_AGELASTICBILL");

    }

    private void getUIComponent()
    {
        footBtn = (Button) findViewById(R.id.footBtn);
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
        backBtn = (Button) findViewById(R.id.billDetail$btn_return); // 详单界面返回按钮
        moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
        menuBtn = (Button) findViewById(R.id.billDetail$btn_menu); // 详单界面操作菜单按钮
        title = (TextView) findViewById(R.id.com$tv_title);
    }

    private void initDate()
    {
        // A single Calendar snapshot, so every picker opens at the moment the screen was created.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    private void setListener()
    {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        footBtn.setOnClickListener(this);

    }

    /**
     * Builds the pages in the order the flipper will show them. A target with a null or empty item
     * list gets no page. The action page is added even with no actions, so there are at least two
     * pages. For example, two targets where only one has items, plus any number of actions, gives
     * three pages.
     */
    private void inflaterView()
    {
        View deatilView = _inflater.inflate(R.layout.agelasticplan_bill_detail, null);
        TableLayout container = (TableLayout) deatilView.findViewById(R.id.agplanBill$detail_tl_container);
        // The first page is the main form for detailVO. It is built only after detailVO has been
        // set by the query.
        FormsUtils.BackfillForms(detailVO, container);
        arrViews.add(deatilView);
        if (targetVOList != null && targetVOList.size() > 0)
        {
            for (AgElasticPlanBillTargetVO agPlanBillTargetVO : targetVOList)
            {
                View targetView = _inflater.inflate(R.layout.agelasticplan_target_inf, null);
                TableLayout tabTarget = (TableLayout) targetView.findViewById(R.id.agplanBill$lineinf_tl_container);
                TextView tagetTitle = (TextView) targetView.findViewById(R.id.agplanBill$target_title);
                tagetTitle.setText("对象：" + agPlanBillTargetVO.getTargetName());
                List<AgElasticPlanBillItemVO> itemVOList = agPlanBillTargetVO.getItemList();
                if (itemVOList != null && itemVOList.size() > 0)
                {
                    createItemTable(itemVOList, tabTarget);
                    arrViews.add(targetView);
                }
            }

        }

        View actionInfoView = _inflater.inflate(R.layout.agelasticplan_action_inf, null);
        TableLayout tabAction = (TableLayout) actionInfoView.findViewById(R.id.openBill$lineinf_tl_container);
        if (actionVOList != null && actionVOList.size() > 0)
        {

            createActionTable(actionVOList, tabAction);
        }
        arrViews.add(actionInfoView);

    }

    /**
     * Adds pages in list order, so flipper child i is arrViews element i and matches dot i in
     * itemsIcon.
     */
    public void addFlipperViews(ArrayList<View> arrayViews)
    {
        for (int i = 0; i < arrayViews.size(); i++)
        {
            flipper.addView(arrayViews.get(i));
        }

    }

    /**
     * Must run after addFlipperViews, because it sizes the dot row from arrViews. The first dot is
     * marked selected and the others plain, to match the flipper's first child. Setting the column
     * count to the page count keeps all dots on one row; with three pages that gives three
     * columns: selected, plain, plain.
     */
    private void intData()
    {
        title.setText("弹性作业单：" + detailVO.getPlanName());
        Map<String, Object> item = new HashMap<String, Object>();
        if (arrViews.size() > 0)
        {
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }
        for (int i = 1; i < arrViews.size(); i++)
        {
            Map<String, Object> item1 = new HashMap<String, Object>();
            item1.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item1);
        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon, R.layout.billdetailgrid_item, new String[] { "imageItem" }, new int[] { R.id.Bill$detail_lv_image_item });
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);

        // The button is made visible only when the matching right and status coincide, with the
        // receive case checked first. In every other case its visibility is left as the layout set
        // it.
        if (detailReceiveRight && "待接单".equals(detailVO.getTaskStatus()))
        {
            footBtn.setText("接单");
            footBtn.setVisibility(View.VISIBLE);
        }
        else if (detailRevertRight && "待回单".equals(detailVO.getTaskStatus()))
        {
            footBtn.setText("回单");
            footBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // 返回按钮
            case R.id.billDetail$btn_return:
                this.finish();
                break;
            case R.id.billDetail$btn_menu:
                initPopWindow();
                break;
            // Chooses the action from the current task status, not from the rights. After a
            // successful accept the status becomes 待回单, so the next tap opens revertBill.
            case R.id.footBtn:// 底部按钮
                if ("待接单".equals(detailVO.getTaskStatus()))
                {
                    acceptBill();
                }
                else if ("待回单".equals(detailVO.getTaskStatus()))
                {
                    revertBill();
                }
                break;
            default:
                break;
        }
    }

    /*
     * 手势监听事件
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {

        // A fling turns the page only when its horizontal travel is more than 120 pixels. If e1.x
        // is 400 and e2.x is 250, the difference is 150, a leftward swipe, so the flipper shows
        // the next page. If e1.x is 250 and e2.x is 400, the difference is -150, so it shows the
        // previous page. ViewFlipper wraps, so going next from the last page shows the first.
        int previousPos = flipper.getDisplayedChild();// 获得现在位置的索引

        int currPos = 0;

        if (e1.getX() - e2.getX() > 120)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            flipper.showNext();// 切换到下一个视图，并使用前后视图动画效果
            currPos = flipper.getDisplayedChild();// 获得flipper对象视图的索引
        }
        else if (e1.getX() - e2.getX() < -120)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            flipper.showPrevious();
            currPos = flipper.getDisplayedChild();
        }
        else
        {
            // A shorter swipe changes nothing and reports the event as not handled.
            return false;
        }
        // Moves the selected dot from the old index to the new one. The adapter reads the same map
        // objects, so notifying it redraws the row.
        itemsIcon.get(previousPos).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();// 通知适配器数据改变

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A repeat count of 0 ignores auto-repeats while the key is held. Back closes the screen
        // only when menuCreater._pWin_menu is null; otherwise it goes through initPopWindow, as
        // the menu key does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (menuCreater._pWin_menu == null)
            {
                this.finish();
            }
            else
            {
                this.initPopWindow();
            }

            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0)
        {
            initPopWindow();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The detector sees each event before the child views. Its result is ignored, so children
        // still get the normal dispatch.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 打开动态菜单
     */
    private void initPopWindow()
    {
        // 接单 and 回单 are removed before the menu is built, so this menu never offers them and they
        // are reached only through the bottom button.
        FillDataUtils.addBusinessNumber(detailVO.getTaskId(), vo);
        menuCreater.remove(new String[] { "接单", "回单" });
        menuCreater.onCreate();
    }

    /**
     * 创建界面表单
     */
    private void createActionTable(ArrayList<AgElasticPlanBillActionInfoVO> voList, TableLayout container)
    {
        for (int i = 0; i < voList.size(); i++)
        {
            final AgElasticPlanBillActionInfoVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("操作动作");
            tv_value.setText(vo.getActionType());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("操作时间");
            tv_value.setText(vo.getOperateEndtime());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("处理人/处理部门");
            String tempStr;
            // A null group becomes an empty string, so operator "A" with no group shows "A/".
            if (vo.getOperatorGroup() == null)
                tempStr = "";
            else
                tempStr = vo.getOperatorGroup();
            tv_value.setText(vo.getOperator() + "/" + tempStr);
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("代理人");
            String tempStr1;
            String tempStr2;
            // Agent and agent group are each null-checked, so an action with neither shows just
            // "/".
            if (vo.getAgentor() == null)
                tempStr1 = "";
            else
                tempStr1 = vo.getAgentor();
            if (vo.getAgentorGroup() == null)
                tempStr2 = "";
            else
                tempStr2 = vo.getAgentorGroup();
            tv_value.setText(tempStr1 + "/" + tempStr2);
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("步骤");
            tv_value.setText(vo.getTaskStatus());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("来源");
            tv_value.setText(vo.getOperateWay());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("操作描述");
            // Joins the remark and the deal info with a semicolon in one cell.
            tv_value.setText(vo.getRemark() + ";" + vo.getDealInfo());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setText("");
            tv_value.setText("");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 创建界面表单
     */
    private void createItemTable(List<AgElasticPlanBillItemVO> voList, TableLayout container)
    {
        for (int i = 0; i < voList.size(); i++)
        {
            final AgElasticPlanBillItemVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("项目名称");
            tv_value.setText(vo.getItemName());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("维护内容");
            tv_value.setText(vo.getPlanContent());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("正常情况说明");
            tv_value.setText(vo.getNormalContent());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_value.setSingleLine(false);
            tv_name.setText("异常情况说明");
            tv_value.setText(vo.getAbortContent());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("处理结果");
            tv_value.setText(vo.getDealResult());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("值");
            tv_value.setText(vo.getResultOldValue());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("备注");
            tv_value.setText(vo.getRemark());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("验证结果");
            tv_value.setText(vo.getConfirm());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("验证备注");
            tv_value.setText(vo.getVerificationRemark());
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setText("");
            tv_value.setText("");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Opens the accept dialog. The OK handler reads startDate, endDate, startTime and endTime,
     * which are assigned right below once alertTextDialog has returned the view. The user can only
     * press OK after this method has finished.
     */
    public void acceptBill()
    {
        dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.agelasticplan_bill_receive, "接单", "确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // The dialog object is taken from the inflated view's tag. It is dismissed only
                // after the description check passes, so an empty description leaves the dialog
                // open behind the warning.
                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                EditText dealDescET = (EditText) dialogView.findViewById(R.id.agplanBill$revert_et_dealDesc);
                String dealDesc = dealDescET.getText().toString();
                String start = startDate.getText().toString();
                String end = endDate.getText().toString();
                // 处理开始时间
                if (!TextUtils.isEmpty(start))
                {
                    if (TextUtils.isEmpty(startTime.getText()))
                    {
                        start = start + " 00:00:00";
                    }
                    else
                    {
                        start = start + " " + startTime.getText();
                    }
                }
                else
                {
                    start = "";
                }
                // 处理结束时间
                if (!TextUtils.isEmpty(end))
                {
                    if (TextUtils.isEmpty(endTime.getText()))
                    {
                        end = end + " 00:00:00";
                    }
                    else
                    {
                        end = end + " " + endTime.getText();
                    }
                }
                else
                {
                    end = "";
                }
                // Only the description is required; both times may be sent as empty strings.
                if (TextUtils.isEmpty(dealDesc))
                {
                    DialogUtil.displayWarning(AgElasticPlanBillDetail.this, "系统消息", "处理描述不能为空", false, null);
                }
                else
                {
                    cusTomDialog.dismiss();
                    AgElasticPlanBillOperateArgsVO revertArgsVO = new AgElasticPlanBillOperateArgsVO();
                    // The request carries the fixed way "PDA", the user's mobile phone as source,
                    // and the task id from the intent's bill object rather than from detailVO.
                    revertArgsVO.setOperateWay("PDA");
                    revertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                    revertArgsVO.setLoginName(Session.currUserVO.loginName);
                    revertArgsVO.setTaskId(agplanBillVO.getTaskId());
                    revertArgsVO.setStartTime(start);
                    revertArgsVO.setEndTime(end);
                    revertArgsVO.setRemark(dealDesc);
                    new AcceptBillsAsyTask().execute(revertArgsVO);
                }
            }
        });
        startDate = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_startDate);
        endDate = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_endDate);
        startTime = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_startTime);
        endTime = (EditText) dialogView.findViewById(R.id.agplanBill$receive_et_endTime);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields are filled only through
        // the pickers.
        startDate.setInputType(InputType.TYPE_NULL);
        endDate.setInputType(InputType.TYPE_NULL);
        startTime.setInputType(InputType.TYPE_NULL);
        endTime.setInputType(InputType.TYPE_NULL);
        // Each click posts a message instead of calling showDialog directly. The handler sets
        // selectedEditText before the shared dialog appears, so the result lands in the right
        // field.
        startDate.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                msg.what = SHOW_START_DATEPICK;
                dateandtimeHandler.sendMessage(msg);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                msg.what = SHOW_END_DATEPICK;
                dateandtimeHandler.sendMessage(msg);
            }
        });
        startTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                msg.what = SHOW_START_TIMEPICK;
                dateandtimeHandler.sendMessage(msg);
            }
        });
        endTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                msg.what = SHOW_END_TIMEPICK;
                dateandtimeHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Hands the task id, the bill's serial number as "billId", and the whole bill object to the
     * revert screen.
     */
    public void revertBill()
    {
        Intent lcIntent = new Intent(this, AgElasticPlanBillRevert.class);
        lcIntent.putExtra("taskId", agplanBillVO.getTaskId());
        lcIntent.putExtra("billId", agplanBillVO.getBillSn());
        lcIntent.putExtra("currBillVO", agplanBillVO);
        startActivity(lcIntent);

    }

    /**
     * Uses the user's mobile phone as the operator id. If it is null or empty, it falls back to
     * the SIM subscriber id from TelephonyManager. The "sys_camera_switch" preference, true by
     * default, chooses TakePhotoActivity; false chooses SystemCameraActivity.
     */
    public void camera()
    {
        String operateMachineIp = Session.currUserVO.mobilePhone;
        if (operateMachineIp == null || "".equals(operateMachineIp))
        {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            operateMachineIp = tm.getSubscriberId();
        }

        Intent intent = new Intent();
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true))
        {
            intent.setClass(this, TakePhotoActivity.class);
        }
        else
        {
            intent.setClass(this, SystemCameraActivity.class);
        }
        // Both "billId" and "taskId" carry the intent's taskId value.
        intent.putExtra("billId", getIntent().getStringExtra("taskId"));
        intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
        intent.putExtra("businessId", "10446741");
        intent.putExtra("actionType", "TAKE_PHOTO");
        intent.putExtra("dealInfo", "拍照上传");
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    /**
     * Called by the Activity's managed-dialog mechanism, which creates each id's dialog only once
     * and reuses it afterwards, so a reopened picker keeps its last choice. Start and end pickers
     * are built the same way; only selectedEditText tells them apart. 24-hour mode is used for
     * times.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            case SHOW_START_DATEPICK:
            {
                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                break;
            }
            case SHOW_END_DATEPICK:
            {
                dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                break;
            }
            case SHOW_START_TIMEPICK:
            {
                dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
                break;
            }
            case SHOW_END_TIMEPICK:
            {
                dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
                break;
            }
            default:
                break;
        }
        return dialog;

    }

    /**
     * The month arrives 0-based and is shifted by 1, then month and day are padded to two digits.
     * Month index 2 and day 7 become "-03-07"; month index 10 and day 15 become "-11-15".
     */
    private OnDateSetListener mDateSetListener = new OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            selectedEditText.setText(new StringBuilder().append(year).append("-").append((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-").append((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth));
        }
    };

    /**
     * Pads only the minute and always appends ":00" seconds. 9:05 becomes "9:05:00" and 14:30
     * becomes "14:30:00".
     */
    private OnTimeSetListener mTimeSetListener = new OnTimeSetListener()
    {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {

            selectedEditText.setText(new StringBuilder().append(hourOfDay).append(":").append((minute < 10) ? ("0" + minute) : minute).append(":00"));

        }
    };

    /**
     * Runs the accept call off the main thread. The service is kept in a field because
     * onPostExecute reads its result map after doInBackground returns.
     */
    private class AcceptBillsAsyTask extends AsyncTask<AgElasticPlanBillOperateArgsVO, Void, BaseWsResponse>
    {
        AcceptAgElasticPlanBillService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgElasticPlanBillOperateArgsVO... params)
        {
            service = new AcceptAgElasticPlanBillService();
            BaseWsResponse result = service.acceptTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // loadDialog is shared with the detail task; each run creates a new one. It is not
            // cancelable, so Back cannot close it while the call runs.
            loadDialog = new LoadingDialog(AgElasticPlanBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result)
        {
            super.onPostExecute(result);

            loadDialog.dismiss();
            // A non-empty fault code means failure. Otherwise only a status equal to "200 OK",
            // ignoring case, counts as success.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode()))
            {
                DialogUtil.displayWarning(AgElasticPlanBillDetail.this, "系统信息", "接单失败！", false, null);
                loadDialog.dismiss();
            }
            else
            {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK"))
                {
                    DialogUtil.displayWarning(AgElasticPlanBillDetail.this, "系统信息", "接单成功！", false, null);
                    // The status is changed on both objects. onClick reads detailVO, and
                    // revertBill passes agplanBillVO on, so both must agree that the order now
                    // awaits return.
                    agplanBillVO.setTaskStatus("待回单");
                    detailVO.setTaskStatus("待回单");
                    // After accepting, the button becomes 回单 only for users with the revert right;
                    // for everyone else it is hidden.
                    if (detailRevertRight)
                    {
                        footBtn.setText("回单");
                        footBtn.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        footBtn.setVisibility(View.GONE);
                    }
                }
                else
                {
                    DialogUtil.displayWarning(AgElasticPlanBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            }

        }
    }

    /**
     * Fetches the bill detail for the logged-in user with billId and taskId from the intent. Its
     * success path is what builds the whole page set.
     */
    private class AgElasticPlanBillDetailTask extends AsyncTask<String, Void, BaseWsResponse>
    {
        QueryAgElasticPlanBillDetailService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params)
        {
            service = new QueryAgElasticPlanBillDetailService();
            BaseWsResponse response = service.queryAgPlanBillDetail(Session.currUserVO.loginName, params[0], params[1], "Y");
            return response;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgElasticPlanBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result)
        {
            super.onPostExecute(result);
            String status = "";
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode()))
            {
                DialogUtil.displayWarning(AgElasticPlanBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                AgElasticPlanBillDetail.this.finish();
                            }
                        });
                loadDialog.dismiss();
            }
            else
            {
                loadDialog.dismiss();
                HashMap<String, Object> resultMap = service.getMap();
                // A missing status is treated as an empty string, which then fails the "200 OK"
                // test below.
                if (resultMap.get("status") == null)
                {
                    status = "";
                }
                else
                {
                    status = (String) resultMap.get("status");
                }
                // The response must have both a "200 OK" status, ignoring case, and a non-null
                // data_info before any page is built.
                if (status.equalsIgnoreCase("200 OK") && resultMap.get("data_info") != null)
                {
                    detailVO = (AgElasticPlanBillDetailVO) resultMap.get("data_info");
                    if (detailVO != null)
                    {
                        targetVOList = detailVO.getTargetList();
                    }
                    // The action list comes from the response object's own map, not from the
                    // service's map that supplied data_info.
                    actionVOList = (ArrayList<AgElasticPlanBillActionInfoVO>) result.getHashMap().get("actionVOList");
                    // The order matters. inflaterView needs detailVO and both lists,
                    // addFlipperViews needs the finished arrViews, and intData needs the pages in
                    // place to size the dots.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                }
                else
                {
                    // A status other than "200 OK", or a response without data_info, shows the
                    // same warning as a fault, and acknowledging it also closes this screen.
                    DialogUtil.displayWarning(AgElasticPlanBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    AgElasticPlanBillDetail.this.finish();
                                }
                            });
                }
            }
        }
    }
}
