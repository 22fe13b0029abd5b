/*
 * Shows the details of one general-flow task and lets the user accept it or send it back (revert)
 * through web service calls. On creation it reads the task serial number and the list-row task VO
 * from the launching Intent, and a background task queries the detail. On a 200 OK status it
 * builds two pages: the filled detail form and a table of handling actions. The pages go into a
 * ViewFlipper, with one indicator dot per page in a GridView below it, and horizontal flings move
 * the page and the selected dot together. The top-right menu hides accept or revert according to
 * the task status, a successful accept updates that status, and a successful revert returns result
 * code 200 to the caller and closes the screen.
 */
package com.dradatro.business.bill.generalflowbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.generalflowbill.service.AcceptTaskService;
import com.dradatro.business.bill.generalflowbill.service.GfBillDetailInfoService;
import com.dradatro.business.bill.generalflowbill.service.RevertTaskService;
import com.dradatro.business.bill.generalflowbill.vo.GeneralflowBillInfoVO;
import com.dradatro.business.bill.generalflowbill.vo.GfActinInfoVO;
import com.dradatro.business.bill.generalflowbill.vo.GfBillDetailInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class GeneralFlowBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {

    /**
     * Result code passed to setResult after a successful revert, so the launching activity's
     * onActivityResult receives 200.
     */
    private final int REVERT_SUCCESS = 200; // 回单成功
    private LayoutInflater _inflater = null;
    ArrayList<View> arrViews = null;
    private GridView pageGridView = null;
    /**
     * Page indicator data: one map per flipper page under the key imageItem, holding either the
     * selected or the unselected radio drawable; index i must match flipper child i, which onFling
     * relies on.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;
    private ViewFlipper flipper;
    private GestureDetector detector;
    private TextView title = null;
    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;
    private String operateStr = null;
    private ProgressDialog proDialog = null;
    /**
     * Shared by the accept, revert-page and revert tasks; each onPreExecute replaces it with a new
     * non-cancelable dialog, and that same task's onPostExecute dismisses it.
     */
    private LoadingDialog loadDialog = null; // 进度条对话框
    private GfBillDetailInfoVO detailVO = null; // 总任务详情信息
    /**
     * Comes from the currBillVO extra; its subtask and task statuses decide which menu entries
     * initPopWindow hides, and a successful accept sets its task status to REVERT.
     */
    private GeneralflowBillInfoVO detailGfTaskInfoVO = null; // 总任务信息,用于判断接回单
    private ArrayList<GfActinInfoVO> actionVOList = null; // 总任务处理信息
    private View dialogView = null; // 回单自定义对话框
    private MenuCreater menuCreater;
    Boolean detailReverRight; // 判断是否有回单权限
    String dispatchRight;
    CharSequence[] totleItems;
    private Spinner sp_revertReason = null; // 主动配合方修障原因
    /**
     * Filled by initRevertBillsPageTask; maps each label shown in the reason spinner to its
     * dictionary key, and the key is what gets sent with the revert.
     */
    private Map<String, String> revertReasonMap = null; // 主动配合方修障原因列表
    private SelectArgsVO vo;
    /**
     * Set by the spinner's selection listener and read when the revert confirmation is accepted;
     * as a field it keeps its last value if the dialog is opened again.
     */
    String _v_revertReason; // 主动配合方修障原因 key值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.billdetail_page);

        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();

        // 把所有组件都拖放完毕后，取得他们的引用
        getUIComponent();

        // 设置各项组件的事件监听器
        setListener();

        detailReverRight = this.getIntent().getBooleanExtra("detailReverRight", false);
        // The detail query starts here. Its onPostExecute is posted to the main thread and runs
        // after onCreate returns, so detailGfTaskInfoVO and menuCreater below are already set by
        // then.
        new GeneralFlowBillDetailTask().execute(this.getIntent().getStringExtra("taskSn"));

        // 用于查看详情的常规信息赋值
        detailGfTaskInfoVO = (GeneralflowBillInfoVO) this.getIntent().getSerializableExtra("currBillVO");

        // 右上角全局菜单动态加载初始化
        menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_IDA40_GFBILL");
    }

    /**
     * 获取页面的UI组件<br>
     *
     */
    private void getUIComponent() {
        // The activity itself is the listener; touches reach this detector through
        // dispatchTouchEvent and onTouchEvent.
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);

        backBtn = (Button) findViewById(R.id.billDetail$btn_return);
        moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
        menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
        title = (TextView) findViewById(R.id.com$tv_title);


    }

    /**
     * 为页面组件增加事件监听器<br>
     *
     */
    private void setListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);

    }

    /**
     * 页面初始化<br>
     *
     */
    private void inflaterView() {
        // Page 0 of the flipper is a detail form, filled from detailVO by FormsUtils, which then
        // hides the rows left blank.
        View deatilView = _inflater.inflate(R.layout.generalflow_billdetail, null);
        TableLayout container = (TableLayout) deatilView.findViewById(R.id.generalFlow$detail_tl_container);
        FormsUtils.BackfillForms(detailVO, container);
        FormsUtils.hiddenBlank(detailVO, container);
        arrViews.add(deatilView);


        // 总任务处理信息
        View actionInfoView = _inflater.inflate(R.layout.net_action_inf, null);
        // Page 1 is the handling history table. With a null or empty action list the page is still
        // added, only without rows, so inflaterView always produces two pages.
        TableLayout tabAction = (TableLayout) actionInfoView.findViewById(R.id.openBill$lineinf_tl_container);
        if (actionVOList != null && actionVOList.size() > 0) {
            createTable(actionVOList, tabAction);
        }
        arrViews.add(actionInfoView);


    }

    /**
     * <p>Title: createTable</p>
     * <p>Description: 动态创建处理信息的表格<p>
     *
     * @param voList
     * @param container
     */
    private void createTable(ArrayList<GfActinInfoVO> voList, TableLayout container) {
        // Each action adds six rows in order: sequence number, action type, operator/department,
        // end time, description and an empty separator row. For 3 actions the table gets 18 rows,
        // numbered 1 to 3.
        for (int i = 0; i < voList.size(); i++) {
            GfActinInfoVO vo = voList.get(i);
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            // Addition binds left to right, so i + 1 is summed before the string is appended, and
            // index 0 shows "1" rather than "01".
            tv_value.setText(i + 1 + "");
            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);
            tb.addView(tv_name);
            tb.addView(tv_value);
            container.addView(tb, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TableRow tb1 = new TableRow(this);
            TextView tv_name1 = new TextView(this);
            TextView tv_value1 = new TextView(this);
            tv_name1.setTextColor(Color.BLACK);
            tv_value1.setTextColor(Color.BLUE);
            tv_name1.setText("处理动作");
            tv_value1.setText(vo.getActionType());
            tv_name1.setBackgroundResource(R.drawable.shappe);
            tv_value1.setBackgroundResource(R.drawable.shappe);
            tb1.addView(tv_name1);
            tb1.addView(tv_value1);
            container.addView(tb1, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


            TableRow tb2 = new TableRow(this);
            TextView tv_name2 = new TextView(this);
            TextView tv_value2 = new TextView(this);
            tv_name2.setTextColor(Color.BLACK);
            tv_value2.setTextColor(Color.BLUE);
            // Lets the operator/department text wrap onto several lines.
            tv_value2.setSingleLine(false);

            tv_name2.setText("操作人/部门");
            System.out.println(vo.getOperator());
            // A null department becomes an empty string, giving text such as "name/" rather than
            // "name/null".
            String s = vo.getOperatorGroup() == null ? "" : vo.getOperatorGroup();
            tv_value2.setText(vo.getOperator() + "/" + s);
            tv_name2.setBackgroundResource(R.drawable.shappe);
            tv_value2.setBackgroundResource(R.drawable.shappe);
            tb2.addView(tv_name2);
            tb2.addView(tv_value2);
            container.addView(tb2, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


            TableRow tb3 = new TableRow(this);
            TextView tv_name3 = new TextView(this);
            TextView tv_value3 = new TextView(this);
            tv_name3.setTextColor(Color.BLACK);
            tv_value3.setTextColor(Color.BLUE);
            tv_name3.setText("操作时间");
            tv_value3.setText(vo.getOperateEndtime());
            tv_name3.setBackgroundResource(R.drawable.shappe);
            tv_value3.setBackgroundResource(R.drawable.shappe);
            tb3.addView(tv_name3);
            tb3.addView(tv_value3);
            container.addView(tb3, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


            TableRow tb4 = new TableRow(this);
            TextView tv_name4 = new TextView(this);
            TextView tv_value4 = new TextView(this);
            tv_name4.setTextColor(Color.BLACK);
            tv_value4.setTextColor(Color.BLUE);
            tv_name4.setText("操作描述");
            // Joins remark and deal info with a semicolon; remark A and info B show as "A;B".
            tv_value4.setText(vo.getRemark() + ";" + vo.getDealInfo());
            tv_name4.setBackgroundResource(R.drawable.shappe);
            tv_value4.setBackgroundResource(R.drawable.shappe);
            tb4.addView(tv_name4);
            tb4.addView(tv_value4);
            container.addView(tb4, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


            TableRow tb5 = new TableRow(this);
            TextView tv_name5 = new TextView(this);
            TextView tv_value5 = new TextView(this);
            // Blank separator row between consecutive actions, drawn with the same cell background
            // as the other rows.
            tv_name5.setText("");
            tv_value5.setText("");
            tv_name5.setBackgroundResource(R.drawable.shappe);
            tv_value5.setBackgroundResource(R.drawable.shappe);
            tb5.addView(tv_name5);
            tb5.addView(tv_value5);
            container.addView(tb5, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }


    }

    /**
     * 给flipper添加数据<br>
     *
     * @param arrayViews
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // Adds the pages in list order, so flipper child indexes equal the arrViews indexes and
        // therefore the itemsIcon indexes.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /**
     * 格式化展示数据<br>
     *
     */
    private void intData() {
        // 总标题
        title.setText("远程装维工单：" + detailVO.getBillSn());

        // 底标
        Map<String, Object> item = new HashMap<String, Object>();
        System.out.println(arrViews.size() + "pppp");
        // 初始化时候默认选择第一个View页面
        if (arrViews.size() > 0) {
            // The first page is the one shown at start, so only its dot gets the selected
            // drawable; with two pages itemsIcon becomes [selected, unselected].
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }

        // Starts at 1 because the dot for index 0 was already added above.
        for (int i = 1; i < arrViews.size(); i++) {
            Map<String, Object> item_1 = new HashMap<String, Object>();
            item_1.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item_1);
        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon, R.layout.billdetailgrid_item, new String[]{"imageItem"}, new int[]{R.id.Bill$detail_lv_image_item});

        // 横向列表
        pageGridView.setNumColumns(arrViews.size());
        pageGridView.setAdapter(gridViewAdapter);
    }


    // 处理所有页面点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.billDetail$btn_return:
                this.finish();
                break;
            case R.id.billDetail$btn_menu:
                // Opens the global menu after the accept and revert entries have been adjusted to
                // the task state.
                initPopWindow();
                break;
        }
    }
    //手势功能实现------------------------------------------------------------------------------------------------------------------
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int currPos = 0;
        // Remembers the page shown before the switch so that its dot can be reset afterwards.
        int previousPos = flipper.getDisplayedChild();
        // A fling counts only if the horizontal travel exceeds 120 pixels. Starting at x=500 and
        // ending at x=300 gives 200, a left swipe to the next page; ending at x=450 gives 50, and
        // the gesture is ignored.
        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            // ViewFlipper wraps around: on the last page showNext returns to page 0, and
            // showPrevious on page 0 goes to the last page.
            flipper.showNext();
            currPos = flipper.getDisplayedChild();

        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            flipper.showPrevious();

            currPos = flipper.getDisplayedChild();
        } else {
            // Returning false leaves short or vertical flings unconsumed and leaves the dots
            // unchanged.
            return false;
        }
        // 将切换好的View页面，底标的图片为radio 选中状态
        itemsIcon.get(previousPos).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();

        return true;
    }

    /*
     * 实现OnGestureListener接口 include(监听手势) start
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds every touch to the detector before the view hierarchy handles it, so a fling is
        // seen even when it starts on a child view that consumes the touch.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 实现OnGestureListener接口 include end
     */

    //----------------------------------------------------------start 右上角菜单增加监听
    private void initPopWindow() {

        FillDataUtils.addBusinessNumber(detailVO.getTaskSn(), vo);
        // A hung-up subtask, compared ignoring case, gets neither accept nor revert.
        if ("HANGUP".equalsIgnoreCase(detailGfTaskInfoVO.getSubTaskStatus())) {
            menuCreater.remove(new String[]{"接单", "回单"});
        } else {
            ArrayList<String> list = new ArrayList<String>();

            // Entries added to this list are removed. RECEIVE removes revert so only accept
            // remains, REVERT removes accept so only revert remains, and any other status removes
            // both; these two comparisons are case-sensitive.
            if ("RECEIVE".equals(detailGfTaskInfoVO.getTaskStatus())) {
                list.add("回单");
            } else if ("REVERT".equals(detailGfTaskInfoVO.getTaskStatus())) {
                list.add("接单");
            } else {
                list.add("回单");
                list.add("接单");
            }

            if (list != null && list.size() > 0 && !list.isEmpty()) {
                String[] removeArray = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    removeArray[i] = list.get(i);
                }

                menuCreater.remove(removeArray);
            }
        }
        // Builds and shows the menu only after the removals above.
        menuCreater.onCreate();
    }
//----------------------------------------------------------end   菜单 增加监听

    /**
     * <p>Title: GeneralFlowBillDetailTask</p>
     * <p>Description:   总任务详情获取服务类<p>
     *
     */
    private class GeneralFlowBillDetailTask extends AsyncTask<String, Void, BaseWsResponse> {
        GfBillDetailInfoService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new GfBillDetailInfoService();
            // Runs on a worker thread and queries by the session user's login name and the taskSn
            // passed to execute.
            BaseWsResponse response = service.queryTasksn(Session.currUserVO.loginName, params[0]);
            return response;
        }

        // 设置proDialog的各种属性
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate progress dialog; onPostExecute dismisses it on both the fault and the
            // non-fault path.
            proDialog = ProgressDialog.show(GeneralFlowBillDetail.this, null, "系统正在进行处理...", true);
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code means the call failed; the warning's button closes the
            // screen, since there is no detail to show.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(GeneralFlowBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GeneralFlowBillDetail.this.finish();

                    }
                });

                proDialog.dismiss();
            } else {
                proDialog.dismiss();
                // The detail and its status sit in the nested gfBillDetailInfoMap, while the
                // action list is read from the top-level response map.
                HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("gfBillDetailInfoMap");
                // The status is compared ignoring case, so "200 ok" also counts as success.
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                    detailVO = (GfBillDetailInfoVO) resultMap.get("gfBillDetailVO");
                    actionVOList = (ArrayList<GfActinInfoVO>) result.getHashMap().get("actionVOList");
                    // The order matters: inflaterView needs detailVO, addFlipperViews needs the
                    // built pages, and intData sizes the dot row from arrViews.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                } else {
                    DialogUtil.displayWarning(GeneralFlowBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GeneralFlowBillDetail.this.finish();

                        }
                    });
                }
            }
        }
    }

    public void acceptBill() {

        // Sends the loaded detail's taskSn and taskId; detailVO is set only after a successful
        // detail query.
        new acceptBillsAsyTask(detailVO.getTaskSn(), detailVO.getTaskId()).execute(new Void[]{});
    }

    /**
     * @ClassName: acceptBillsAsyTask
     * @Description: 接单后台服务类
     */
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        AcceptTaskService service = null;
        private String taskSn = null;
        private String taskId = null;

        public acceptBillsAsyTask(String taskSn, String taskId) {
            this.taskSn = taskSn;
            this.taskId = taskId;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            service = new AcceptTaskService();
            // Arguments go in this order: client type "PDA", then the session user's mobile phone
            // and login name, then the task serial and id.
            BaseWsResponse result = service.acceptTask("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, taskSn, taskId);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(GeneralFlowBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            // Dismissed before the warning for either outcome is shown.
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "接单失败！", false, null);
                loadDialog.dismiss();
            } else {
                // The status is taken from the service object's own map, not from the returned
                // response.
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "接单成功！", false, null);
                    // Updates the shared task VO, so the next opening of the menu offers revert
                    // instead of accept.
                    detailGfTaskInfoVO.setTaskStatus("REVERT");
                } else {
                    DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            }
        }
    }

    public void revertBill() {
        // Only loads the revert reasons and opens the revert dialog; the actual revert call
        // happens after the user confirms.
        new initRevertBillsPageTask().execute(new String[]{Session.currUserVO.loginName});
    }

    /**
     * @Title: initRevertBillsPageTask
     * @Description: 加载回单原因并弹出回单对话框
     */
    private class initRevertBillsPageTask extends AsyncTask<String, Void, BaseWsResponse> {


        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Loads the IDD_GF_RESP_PARTY dictionary into the shared field on the worker thread;
            // the method returns null, and onPostExecute reads the field instead.
            revertReasonMap = BillUtil.getDicCode("IDD_GF_RESP_PARTY", "");
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(GeneralFlowBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("正在加载回单页面,请稍后...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            loadDialog.dismiss();
            // Without any reasons the dialog is not shown, and the user is told to try again.
            if (revertReasonMap != null && !revertReasonMap.isEmpty()) {
                // alertTextDialog returns the inflated dialog view; the Dialog itself is read back
                // from that view's tag when it has to be closed.
                dialogView = AlertDialogUtils.alertTextDialog(GeneralFlowBillDetail.this, R.layout.bill_generalflowbill_revert, "回单", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A second yes/no question guards the submit, and only its confirm button
                        // runs the check below.
                        DialogUtil.displayQuestion(GeneralFlowBillDetail.this, "系统提示", "您是否确定回单？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String _v_revertInfo = ((EditText) dialogView.findViewById(R.id.generalflowBill$revert_revertInfo)).getText().toString();
                                // An empty description only shows a warning and leaves the revert
                                // dialog open, so the user can type a description and confirm
                                // again.
                                if (_v_revertInfo == null || _v_revertInfo.equals("")) {
                                    DialogUtil.displayWarn(GeneralFlowBillDetail.this, "回单描述不能为空！", null);
                                } else {
                                    Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                    cusTomDialog.dismiss();
                                    // Uses the reason key last stored by the spinner listener.
                                    new revertBillsAsyTask(detailVO.getTaskSn(), detailVO.getTaskId(), _v_revertReason, _v_revertInfo).execute(new Void[]{});
                                }
                            }
                        }, null);

                    }
                });

                sp_revertReason = (Spinner) dialogView.findViewById(R.id.generalflowBill$revert_revertReason);
                // SpinnerCreater fills the spinner from the reason map; onCreat returns the
                // spinner that is used from here on.
                SpinnerCreater sc2 = new SpinnerCreater(GeneralFlowBillDetail.this, sp_revertReason, revertReasonMap, true);
                sp_revertReason = sc2.onCreat();
                sp_revertReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        // Looks up the selected label in revertReasonMap to get the key that is
                        // sent with the revert.
                        _v_revertReason = revertReasonMap.get((String) sp_revertReason.getItemAtPosition(position));
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } else {
                DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "获取配合原因失败,请重新操作！", false, null);
            }

        }

    }

    /**
     * @ClassName: revertBillsAsyTask
     * @Description: 回单后台服务类
     */
    private class revertBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        RevertTaskService service = null;
        private String taskSn = null;
        private String taskId = null;
        private String revertReason = null;
        private String revertInfo = null;


        public revertBillsAsyTask(String taskSn,
                                  String taskId, String revertReason, String revertInfo) {
            super();
            this.taskSn = taskSn;
            this.taskId = taskId;
            this.revertReason = revertReason;
            this.revertInfo = revertInfo;
        }

        @Override
        protected BaseWsResponse doInBackground(Void... params) {
            service = new RevertTaskService();
            // Same leading arguments as the accept call, followed by the reason key and the
            // description text.
            BaseWsResponse result = service.revertTask("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, taskSn, taskId, revertReason, revertInfo);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(GeneralFlowBillDetail.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A fault and a non-200 status both show the failure warning and keep the screen open
            // for another try.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "回单失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // Case-insensitive match on the status taken from the service map.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统提示", "回单成功！", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs when the success message is acknowledged: returns
                            // REVERT_SUCCESS with an empty Intent, flags isWorked in the session,
                            // then finishes.
                            Intent intent = new Intent();
                            setResult(REVERT_SUCCESS, intent);
                            Session.getSession().setAttribute("isWorked", true);
                            GeneralFlowBillDetail.this.finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(GeneralFlowBillDetail.this, "系统信息", "回单失败！", false, null);
                }
            }
        }
    }
}
