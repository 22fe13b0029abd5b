/*
 * Shows one planned-maintenance bill as a set of swipeable pages and lets the user accept it or
 * move on to the revert screen. onCreate reads the bill id, task id, rights flags and bill object
 * from the launching Intent and starts AgPlanBillDetailTask. Only when that query returns status
 * "200 OK" does it fill detailVO and the lists, then build the pages (inflaterView), add them to
 * the ViewFlipper (addFlipperViews) and match them with indicator dots and the footer button
 * (intData), in that order. Horizontal flings page through the flipper and keep the dot grid in
 * step through the shared itemsIcon list. Accepting goes through a description dialog and
 * AcceptBillsAsyTask, which moves the status to "待回单" locally; reverting starts AgPlanBillRevert.
 */
package com.dradatro.business.bill.agplanbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.agplanbill.service.AcceptTaskService;
import com.dradatro.business.bill.agplanbill.service.QueryAgPlanBillDetailService;
import com.dradatro.business.bill.agplanbill.vo.AgPlanActionInfoVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillDetailVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillItemVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillTargetVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: [单据详情界面]<p>
 *
 */
@SuppressLint("NewApi")
public class AgPlanBillDetail extends BaseActivity implements
        GestureDetector.OnGestureListener, View.OnClickListener {

    String auditResult;
    String checkResult;

    String deLaytime;

    RadioGroup checkReusltRadio;
    /**
     * Rights flags from the launching screen, false when the extra is absent; together with the
     * task status they decide whether the footer button and the popup menu offer accepting or
     * reverting.
     */
    Boolean detailReceiveRight;
    Boolean detailRevertRight;

    String isCountFee;
    private final int REVERT_SUCCESS = 200;
    /**
     * Receives every touch event from dispatchTouchEvent; of its callbacks only onFling acts.
     */
    private GestureDetector detector;
    private LayoutInflater _inflater = null;
    private ViewFlipper flipper;
    /**
     * Pages in display order: the detail form, one page per target that has items, then the
     * action-history page. Built once by inflaterView and copied into the flipper by
     * addFlipperViews, so index i here is flipper child i.
     */
    ArrayList<View> arrViews = null;

    private SelectArgsVO vo;
    private GridView pageGridView = null;

    /**
     * One indicator entry per page, at the same index as that page's flipper child; onFling swaps
     * the selected and plain drawables in place and then notifies gridViewAdapter.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;
    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;
    private Button footBtn;
    /**
     * Shared by both AsyncTasks: each onPreExecute replaces it with a new non-cancelable dialog,
     * and the matching onPostExecute dismisses it on every branch.
     */
    private LoadingDialog loadDialog = null;

    /**
     * Set only by a successful detail query. The title, intData, the footer case in onClick and
     * showOutMenu read its task status, and a successful accept updates it.
     */
    private AgPlanBillDetailVO detailVO = null;
    /**
     * The bill passed in as "currBillVO"; it supplies the task id for accepting and the ids handed
     * to the revert screen, and its status moves to "待回单" after a successful accept.
     */
    private AgPlanBillVO agplanBillVO = null;
    Boolean REVERFLAG = false;
    private ArrayList<AgPlanActionInfoVO> actionVOList = null;
    private ArrayList<AgPlanBillTargetVO> targetVOList = null;

    /**
     * Holds the most recently created instance; assigned in onCreate.
     */
    public static Activity activity;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billdetail_page);

        _inflater = LayoutInflater.from(this);

        arrViews = new ArrayList<View>();
        AgPlanBillDetail.activity=this;
        // Views are looked up first because setListener attaches listeners to the buttons found
        // here.
        getUIComponent();
        setListener();

        //单据列表中获得点击页签的标识
        detailRevertRight = getIntent().getBooleanExtra("detailRevertRight",
                false);

        detailReceiveRight = getIntent().getBooleanExtra(
                "detailReceiveRight", false);

        // Passes billId as params[0] and taskId as params[1]. The task's result callbacks run on
        // the main thread after onCreate returns, so agplanBillVO, assigned just below, is already
        // set when they use it.
        new AgPlanBillDetailTask().execute(getIntent().getStringExtra(
                    "billId"), getIntent().getStringExtra("taskId"));

        agplanBillVO = (AgPlanBillVO) getIntent().getSerializableExtra(
                "currBillVO");
    }

    /**
     * Must run after setContentView, since every lookup searches the billdetail_page layout.
     */
    private void getUIComponent() {
        footBtn = (Button) findViewById(R.id.footBtn);

        // The activity is its own gesture listener.
        detector = new GestureDetector(this);

        flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);

        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);

        backBtn = (Button) findViewById(R.id.billDetail$btn_return);
        moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
        menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
        title = (TextView) findViewById(R.id.com$tv_title);

    }

    private void setListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        footBtn.setOnClickListener(this);

    }

    /**
     * Builds the page views into arrViews from detailVO, targetVOList and actionVOList, so it must
     * run after the detail query has filled them and before addFlipperViews and intData. For
     * example, two targets of which only one has items give three pages: detail, that target,
     * actions.
     */
    private void inflaterView() {
        View deatilView = _inflater.inflate(R.layout.agplan_bill_detail, null);
        TableLayout container = (TableLayout) deatilView.findViewById(R.id.agplanBill$detail_tl_container);
        FormsUtils.BackfillForms(detailVO, container);
        arrViews.add(deatilView);

        // A null or empty target list adds no target pages.
        if(targetVOList != null && targetVOList.size() > 0){
            for(AgPlanBillTargetVO agPlanBillTargetVO : targetVOList){
                View targetView = _inflater.inflate(R.layout.agplan_target_inf, null);
                TableLayout tabTarget = (TableLayout) targetView.findViewById(R.id.agplanBill$lineinf_tl_container);
                TextView tagetTitle = (TextView) targetView.findViewById(R.id.agplanBill$target_title);
                tagetTitle.setText("对象："+agPlanBillTargetVO.getTargetName());
                List<AgPlanBillItemVO> itemVOList = agPlanBillTargetVO.getItemList();
                // A target with a null or empty item list gets no page at all; numbering in
                // createItemTable restarts for each target table.
                if(itemVOList != null && itemVOList.size() > 0){
                    createItemTable(itemVOList, tabTarget);

                    arrViews.add(targetView);
                }
            }
        }

        View actionInfoView = _inflater.inflate(R.layout.agplan_action_inf,
                null);
        TableLayout tabAction = (TableLayout) actionInfoView.
            findViewById(R.id.openBill$lineinf_tl_container);

        // With no action records the table stays empty, but the action page is still added, so
        // arrViews always holds at least two pages.
        if (actionVOList != null && actionVOList.size() > 0) {
            createActionTable(actionVOList, tabAction);
        }

        arrViews.add(actionInfoView);

    }

    /**
     * Appends in list order, which keeps flipper child indices equal to arrViews and itemsIcon
     * indices; onFling relies on that match.
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }

    }

    /**
     * Builds one indicator per page with the first one selected, matching the flipper, which
     * starts on its first child. It then chooses the footer button: accept when the user holds the
     * receive right and the status is "待接单", revert when the user holds the revert right and the
     * status is "待回单", and hidden otherwise.
     */
    private void intData() {
        title.setText("任务代维单："+detailVO.getPlanName());

        Map<String, Object> item = new HashMap<String, Object>();

        // Guarded so zero pages would give an empty list; inflaterView always supplies at least
        // two.
        if (arrViews.size() > 0) {
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }

        // Starts at 1 because index 0, the selected entry, was added above.
        for (int i = 1; i < arrViews.size(); i++) {
            Map<String, Object> item1 = new HashMap<String, Object>();
            item1.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item1);
        }

        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item, new String[] { "imageItem" },
                new int[] { R.id.Bill$detail_lv_image_item });

        // One column per page puts all dots in a single row; three pages give three columns.
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);

        if (detailReceiveRight &&
            "待接单".equals(detailVO.getTaskStatus())) {
            footBtn.setText("接单");
            footBtn.setVisibility(Button.VISIBLE);
        } else if (detailRevertRight &&
                   "待回单".equals(detailVO.getTaskStatus())) {
            footBtn.setText("回单");
            footBtn.setVisibility(Button.VISIBLE);
        } else {
            footBtn.setVisibility(Button.GONE);
        }

    }

    /**
     * Keeps the view returned by AlertDialogUtils.alertTextDialog so the confirm callback in
     * acceptBill can read the typed description and the dialog stored in the view's tag.
     */
    private View dialogView = null;

    /**
     * Handles the header buttons, the footer button and the two popup-menu buttons, which
     * showOutMenu wires to this listener each time it builds the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 接单
        case R.id.agplanbillDetail$acceptBtn:
            // The popup is dismissed before acting so it does not remain over the accept dialog or
            // the revert screen.
            if (window != null) {
                window.dismiss();
            }
            acceptBill();
            break;
        // 回单
        case R.id.agplanbillDetail$revertBtn:
            if (window != null) {
                window.dismiss();
            }
            revertBill();
            break;

        case R.id.billDetail$btn_return:
            finish();
            break;
        case R.id.billDetail$btn_menu:
            showOutMenu();
            break;
        case R.id.footBtn:
            // Dispatches on status alone; the user's rights were already checked when intData or
            // AcceptBillsAsyTask made the button visible.
            if ("待接单".equals(detailVO.getTaskStatus())){
                acceptBill();
            } else if ("待回单".equals(detailVO.getTaskStatus())) {
                revertBill();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Not read by the code shown here.
     */
    CharSequence[] totleItems = null;

    /**
     * The popup built by showOutMenu, replaced on each call; null until the first call, which is
     * why onClick and onKeyDown test it before use.
     */
    private PopupWindow window = null;

    @Override
    public boolean onDown(MotionEvent e) {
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

    /**
     * A swipe counts only when the horizontal distance between the down and up points exceeds 120
     * pixels either way; vertical distance and velocity are ignored. Example: e1.x 400 and e2.x
     * 250 give 150, so the next page is shown; e1.x 100 and e2.x 300 give -200, so the previous
     * page. ViewFlipper wraps around, so passing the last page returns to the first, and the dot
     * update below follows because it reads the new position after switching. Returning true marks
     * the fling as consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // Captured before switching so the old page's dot can be cleared afterwards.
        int previousPos = flipper.getDisplayedChild();
        int currPos;
        if (e1.getX() - e2.getX() > 120) {
            flipper
                    .setInAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            flipper.showNext();

            currPos = flipper.getDisplayedChild();

            // Swaps the selected drawable from the old dot to the new one; this only lines up
            // because itemsIcon and the flipper children share indices.
            itemsIcon.get(previousPos).put("imageItem",
                    R.drawable.sys_custom_radio);
            itemsIcon.get(currPos).put("imageItem",
                    R.drawable.sys_custom_radio_selected);
            gridViewAdapter.notifyDataSetChanged();

            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            flipper.showPrevious();

            currPos = flipper.getDisplayedChild();

            itemsIcon.get(previousPos).put("imageItem",
                    R.drawable.sys_custom_radio);
            itemsIcon.get(currPos).put("imageItem",
                    R.drawable.sys_custom_radio_selected);
            gridViewAdapter.notifyDataSetChanged();

            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by events that no child view consumed during dispatch.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector before normal dispatch, so flings are seen even when
        // the touch starts on child views such as the tables; the result still comes from normal
        // dispatch, so those views keep working.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initPopWindow() {
        FillDataUtils.addBusinessNumber(detailVO.getTaskId(),vo);
    }

    /**
     * Adds nine two-column rows per action record, in list order: sequence number, action type,
     * operate end time, operator with group, agentor with agentor group, task status as the step,
     * operate way, remark joined to deal info, and a blank spacer row. Names are black and values
     * blue, each cell drawn with the shappe background.
     */
    private void createActionTable(ArrayList<AgPlanActionInfoVO> voList,
            TableLayout container) {

        for (int i = 0; i < voList.size(); i++) {
            AgPlanActionInfoVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);

            tv_name.setText("序号");
            // Numbering starts at 1, so the third record (i = 2) shows "3".
            tv_value.setText((1 + i) + "");

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb.addView(tv_name);
            tb.addView(tv_value);

            container
                    .addView(tb, new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);

            tv_name1.setTextColor(Color.BLACK);
            tv_value1.setTextColor(Color.BLUE);
            tv_name1.setText("操作动作");
            tv_value1.setText(vo.getActionType());

            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);

            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1,
                    new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);

            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);

            tv_name2.setText("操作时间");
            tv_value2.setText(vo.getOperateEndtime());

            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);

            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            container.addView(tb2,
                    new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb3 = new TableRow(this);
            TextView tv_name3 = new TextView(this);
            TextView tv_value3 = new TextView(this);
            tv_name3.setTextColor(Color.BLACK);
            tv_value3.setTextColor(Color.BLUE);
            // Multi-line so long operator and group text wraps instead of being cut to one line.
            tv_value3.setSingleLine(false);

            tv_name3.setText("处理人/处理部门");
            // A null group becomes an empty string, so an operator "op1" with no group reads
            // "op1/"; the operator value itself is concatenated as it is.
            String tempStr = vo.getOperatorGroup() == null ? "" : vo
                    .getOperatorGroup();
            tv_value3.setText(vo.getOperator() + "/" + tempStr);
            tv_name3.setBackgroundResource(R.drawable.shappe);
            tv_value3.setBackgroundResource(R.drawable.shappe);

            tb3.addView(tv_name3);
            tb3.addView(tv_value3);
            container.addView(tb3, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            tv_value4.setSingleLine(false);
            tv_name4.setText("代理人");
            // Both agent parts are guarded, so an action with no agent and no agent group shows
            // just "/".
            String tempStr1 = vo.getAgentor() == null ? "" : vo
                    .getAgentor();

            String tempStr2 = vo.getAgentorGroup() == null ? "" : vo
                    .getAgentorGroup();
            tv_value4.setText(tempStr1 + "/" + tempStr2);
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);

            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            tv_name5.setTextColor(Color.BLACK);
            tv_value5.setTextColor(Color.BLUE);
            tv_value5.setSingleLine(false);
            tv_name5.setText("步骤");
            tv_value5.setText(vo.getTaskStatus());
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);

            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb6 = new TableRow(this);
            TextView tv_name6 = new TextView(this);
            TextView tv_value6 = new TextView(this);
            tv_name6.setTextColor(Color.BLACK);
            tv_value6.setTextColor(Color.BLUE);
            tv_value6.setSingleLine(false);
            tv_name6.setText("来源");
            tv_value6.setText(vo.getOperateWay());
            tv_name6.setBackgroundResource(R.drawable.shappe);
            tv_value6.setBackgroundResource(R.drawable.shappe);

            tb6.addView(tv_name6);
            tb6.addView(tv_value6);
            container.addView(tb6, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb7 = new TableRow(this);
            TextView tv_name7 = new TextView(this);
            TextView tv_value7 = new TextView(this);
            tv_name7.setTextColor(Color.BLACK);
            tv_value7.setTextColor(Color.BLUE);

            tv_name7.setText("操作描述");
            // Joins remark and deal info with ";", so "ok" and "done" show as "ok;done".
            tv_value7.setText(vo.getRemark() + ";" + vo.getDealInfo());
            tv_name7.setBackgroundResource(R.drawable.shappe);
            tv_value7.setBackgroundResource(R.drawable.shappe);

            tb7.addView(tv_name7);
            tb7.addView(tv_value7);
            container.addView(tb7, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            // The empty row separates one record's block from the next.
            TableRow tb8 = new TableRow(this);
            TextView tv_name8 = new TextView(this);
            TextView tv_value8 = new TextView(this);
            tv_name8.setText("");
            tv_value8.setText("");
            tv_name8.setBackgroundResource(R.drawable.shappe);
            tv_value8.setBackgroundResource(R.drawable.shappe);

            tb8.addView(tv_name8);
            tb8.addView(tv_value8);
            container.addView(tb8, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Adds eleven two-column rows per item: sequence number, item name, plan content, normal
     * content, abort content, deal result, old result value, remark, confirm, verification remark,
     * and a blank spacer. It is called once per target with that target's own table, so numbering
     * restarts at 1 on each target page.
     */
    private void createItemTable(List<AgPlanBillItemVO> voList,TableLayout container){
        for (int i = 0; i < voList.size(); i++) {
            AgPlanBillItemVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);

            tv_name.setText("序号");
            tv_value.setText((1 + i) + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb.addView(tv_name);
            tb.addView(tv_value);

            container
                    .addView(tb, new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);

            tv_name1.setTextColor(Color.BLACK);
            tv_value1.setTextColor(Color.BLUE);
            tv_name1.setText("项目名称");
            tv_value1.setText(vo.getItemName());

            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);

            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1,
                    new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);

            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);

            tv_name2.setText("维护内容");
            tv_value2.setText(vo.getPlanContent());
            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);

            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            container.addView(tb2,
                    new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));

            TableRow tb3 = new TableRow(this);
            TextView tv_name3 = new TextView(this);
            TextView tv_value3 = new TextView(this);
            tv_name3.setTextColor(Color.BLACK);
            tv_value3.setTextColor(Color.BLUE);
            // Multi-line so long descriptions wrap; the same applies to the abort-content row
            // below.
            tv_value3.setSingleLine(false);

            tv_name3.setText("正常情况说明");
            tv_value3.setText(vo.getNormalContent());
            tv_name3.setBackgroundResource(R.drawable.shappe);
            tv_value3.setBackgroundResource(R.drawable.shappe);

            tb3.addView(tv_name3);
            tb3.addView(tv_value3);
            container.addView(tb3, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            tv_value4.setSingleLine(false);
            tv_name4.setText("异常情况说明");
            tv_value4.setText(vo.getAbortContent());
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);

            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            tv_name5.setTextColor(Color.BLACK);
            tv_value5.setTextColor(Color.BLUE);

            tv_name5.setText("处理结果");
            tv_value5.setText(vo.getDealResult());
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);

            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb6 = new TableRow(this);
            TextView tv_name6 = new TextView(this);
            TextView tv_value6 = new TextView(this);
            tv_name6.setTextColor(Color.BLACK);
            tv_value6.setTextColor(Color.BLUE);

            tv_name6.setText("值");
            tv_value6.setText(vo.getResultOldValue());
            tv_name6.setBackgroundResource(R.drawable.shappe);
            tv_value6.setBackgroundResource(R.drawable.shappe);

            tb6.addView(tv_name6);
            tb6.addView(tv_value6);
            container.addView(tb6, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb7 = new TableRow(this);
            TextView tv_name7 = new TextView(this);
            TextView tv_value7 = new TextView(this);
            tv_name7.setTextColor(Color.BLACK);
            tv_value7.setTextColor(Color.BLUE);

            tv_name7.setText("备注");
            tv_value7.setText(vo.getRemark());
            tv_name7.setBackgroundResource(R.drawable.shappe);
            tv_value7.setBackgroundResource(R.drawable.shappe);

            tb7.addView(tv_name7);
            tb7.addView(tv_value7);
            container.addView(tb7, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb8 = new TableRow(this);
            TextView tv_name8 = new TextView(this);
            TextView tv_value8 = new TextView(this);
            tv_name8.setTextColor(Color.BLACK);
            tv_value8.setTextColor(Color.BLUE);

            tv_name8.setText("验证结果");
            tv_value8.setText(vo.getConfirm());
            tv_name8.setBackgroundResource(R.drawable.shappe);
            tv_value8.setBackgroundResource(R.drawable.shappe);

            tb8.addView(tv_name8);
            tb8.addView(tv_value8);
            container.addView(tb8, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb9 = new TableRow(this);
            TextView tv_name9 = new TextView(this);
            TextView tv_value9 = new TextView(this);
            tv_name9.setTextColor(Color.BLACK);
            tv_value9.setTextColor(Color.BLUE);

            tv_name9.setText("验证备注");
            tv_value9.setText(vo.getVerificationRemark());
            tv_name9.setBackgroundResource(R.drawable.shappe);
            tv_value9.setBackgroundResource(R.drawable.shappe);

            tb9.addView(tv_name9);
            tb9.addView(tv_value9);
            container.addView(tb9, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));

            TableRow tb10 = new TableRow(this);
            TextView tv_name10 = new TextView(this);
            TextView tv_value10 = new TextView(this);
            tv_name10.setText("");
            tv_value10.setText("");
            tv_name10.setBackgroundResource(R.drawable.shappe);
            tv_value10.setBackgroundResource(R.drawable.shappe);

            tb10.addView(tv_name10);
            tb10.addView(tv_value10);
            container.addView(tb10, new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    // 查询单据详情
    private class AgPlanBillDetailTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Kept in a field so onPostExecute can read the result map the service built during
         * doInBackground.
         */
        QueryAgPlanBillDetailService service = null;

        protected BaseWsResponse doInBackground(String... params) {

            service = new QueryAgPlanBillDetailService();

            // Runs off the main thread; sends the session login name, the bill id, the task id and
            // the flag "Y".
            BaseWsResponse response = service.queryAgPlanBillDetail(
                    Session.currUserVO.loginName, params[0], params[1], "Y");

            return response;

        }

        protected void onPreExecute() {
            super.onPreExecute();

            loadDialog = new LoadingDialog(AgPlanBillDetail.this);
            // Non-cancelable, so the back key cannot dismiss it while the query is running.
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");

        }

        /**
         * Both failure paths end the same way: a non-empty fault code, or any status other than
         * "200 OK", shows a warning whose button finishes the activity, since there is nothing to
         * show without the detail. A missing status counts as "" and so fails.
         */
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() != null
                    && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillDetail.this,
                        getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false,
                        new View.OnClickListener() {
                      public void onClick(View v) {
                          finish();
                      }
                  });
                loadDialog.dismiss();
            } else {
                loadDialog.dismiss();

                // The status and detail object come from the service's own map, while the action
                // list below comes from the response's map.
                HashMap<String, Object> resultMap = service.getMap();

                String status = "";
                if (resultMap.get("status") == null) {
                    status = "";
                } else {
                    status = (String) resultMap.get("status");
                }

                // Compared ignoring case, so "200 ok" also passes.
                if (status.equalsIgnoreCase("200 OK")) {
                    detailVO = (AgPlanBillDetailVO) resultMap.get("data_info");
                    targetVOList = detailVO.getTargetList();
                    actionVOList = (ArrayList<AgPlanActionInfoVO>) result.getHashMap()
                            .get("actionVOList");
                    // Order matters: the pages must exist before they are added to the flipper,
                    // and intData sizes the indicator grid and reads detailVO for the title and
                    // footer.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                } else {
                    DialogUtil.displayWarning(AgPlanBillDetail.this,
                            getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false,
                            new View.OnClickListener() {
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

        }
    }

    /**
     * Submits the accept request built in acceptBill. On success it moves both bill objects to
     * "待回单", so the footer button, onClick and showOutMenu switch to reverting without reloading
     * the detail.
     */
    private class AcceptBillsAsyTask extends
            AsyncTask<AgPlanOperateArgsVO, Void, BaseWsResponse> {

        AcceptTaskService service = null;

        protected BaseWsResponse doInBackground(AgPlanOperateArgsVO... params) {

            service = new AcceptTaskService();

            // params[0] is the single argument object passed by acceptBill.
            BaseWsResponse result = service.acceptTask(params[0]);

            return result;

        }

        protected void onPreExecute() {
            super.onPreExecute();

            loadDialog = new LoadingDialog(AgPlanBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");

        }

        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code means failure, so the status map is not consulted.
            if (result.getFaultCode() != null
                    && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillDetail.this,
                        "系统信息", "接单失败！", false, null);
                loadDialog.dismiss();
            } else {
                // Success also needs a "200 OK" status in the service map, compared ignoring case.
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgPlanBillDetail.this,
                            "系统信息", "接单成功！", false, null);
                    // Both objects are updated: agplanBillVO is what revertBill passes on, and
                    // detailVO drives the footer, onClick and the popup menu.
                    agplanBillVO.setTaskStatus("待回单");
                    detailVO.setTaskStatus("待回单");

                    // Repeats intData's revert branch now that the status is "待回单".
                    if (detailRevertRight) {
                        footBtn.setText("回单");
                        footBtn.setVisibility(Button.VISIBLE);
                    } else {
                        footBtn.setVisibility(Button.GONE);
                    }
                } else {
                    DialogUtil.displayWarning(AgPlanBillDetail.this,
                            "系统信息", "接单失败！", false, null);

                }
            }

        }

    }

    public void acceptBill() {

        // Opens a dialog asking for a deal description and, on confirm, submits the accept
        // request. An empty or null description shows a warning and sends nothing; otherwise the
        // dialog held in dialogView's tag is dismissed first and the request is built from the
        // session user and agplanBillVO's task id.
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agplan_bill_comdo, "接单", "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int whichButton) {

                        // Expects alertTextDialog to have stored the dialog in the view's tag; it
                        // is dismissed only on the valid path below.
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        String dealDesc = ((EditText) dialogView
                                .findViewById(R.id.agplanBill$revert_et_dealDesc))
                                .getText().toString();

                        // TextUtils.isEmpty treats null and "" the same.
                        if (TextUtils.isEmpty(dealDesc)) {
                            DialogUtil.displayWarning(AgPlanBillDetail.this,
                                    "系统消息","处理描述不能为空",false,null);
                        } else {
                            cusTomDialog.dismiss();
                            AgPlanOperateArgsVO revertArgsVO =
                                    new AgPlanOperateArgsVO();

                            // Fixed operate way "PDA" plus the session user's mobile phone and
                            // login name identify the sender.
                            revertArgsVO.setOperateWay("PDA");
                            revertArgsVO.setOperateSrc(Session.currUserVO
                                    .mobilePhone);
                            revertArgsVO.setLoginName(Session.currUserVO
                                    .loginName);
                            revertArgsVO.setTaskId(agplanBillVO
                                    .getTaskId());

                            revertArgsVO.setRemark(dealDesc);
                            new AcceptBillsAsyTask().execute(revertArgsVO);
                        }

                    }
                });
    }

    // 回单方法
    public void revertBill() {
        // Hands off to AgPlanBillRevert with the task id, the bill's serial number as billId and
        // the bill object itself; this activity is not finished and stays underneath.
        Intent lcIntent = new Intent(this,AgPlanBillRevert.class);
        lcIntent.putExtra("taskId", agplanBillVO.getTaskId());
        lcIntent.putExtra("billId", agplanBillVO.getBillSn());
        lcIntent.putExtra("currBillVO", agplanBillVO);
        this.startActivity(lcIntent);
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Menu toggles the popup, and back closes a showing popup first and finishes only when
        // none is showing. Both return true so the system does not also handle them; any other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            } else {
                showOutMenu();
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Shows the bottom popup menu, with only the action that fits the current status. Users
     * without the revert right on a bill awaiting revert, or without the receive right otherwise,
     * get a warning instead of the menu.
     */
    private void showOutMenu() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh popup view is inflated on every call, so visibility and listeners are set again
        // each time.
        View view = inflater.inflate(R.layout.agplan_popmenu, null);
        Button acceptBtn = (Button) view
                .findViewById(R.id.agplanbillDetail$acceptBtn);
        Button revertBtn = (Button) view
                .findViewById(R.id.agplanbillDetail$revertBtn);

        // Example: status "待接单" with detailReceiveRight false shows the warning and no popup;
        // status "待回单" with detailRevertRight true goes on to show the revert button.
        if ("待回单".equals(detailVO.getTaskStatus()) ? !detailRevertRight : !detailReceiveRight) {
            DialogUtil.displayWarn(this, "您没有回单权限,请联系管理员。", null);
        } else {
            if ("待接单".equals(detailVO.getTaskStatus())) {
                acceptBtn.setVisibility(Button.VISIBLE);
                revertBtn.setVisibility(Button.GONE);
                acceptBtn.setOnClickListener(this);
            } else if ("待回单".equals(detailVO.getTaskStatus())) {
                acceptBtn.setVisibility(Button.GONE);
                revertBtn.setVisibility(Button.VISIBLE);
                revertBtn.setOnClickListener(this);
            } else {
                // A status other than the two known ones still opens the popup, with both actions
                // hidden, when the receive right is held.
                acceptBtn.setVisibility(Button.GONE);
                revertBtn.setVisibility(Button.GONE);
            }
            // Full width and focusable, so it takes input while showing; anchored at the bottom of
            // the page's root layout.
            window = new PopupWindow(view, LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            window.setAnimationStyle(R.style.popuStyle);
            window.setBackgroundDrawable(new BitmapDrawable()); // 添加该行代码能使popWindow点击外面就消失
            window.showAtLocation(
                    (View) findViewById(R.id.billdetail_page_layout),
                    Gravity.BOTTOM, 0, 0);
        }

    }

}
