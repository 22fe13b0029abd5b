/*
 * Screen for filling in and returning a work bill. On creation it fetches the bill's targets in
 * the background and builds one swipeable page for each target that has items. It also floats a
 * row of page dots over the window; page i and dot i come from the same list in the same order, so
 * a fling moves the flipper and the selected dot together. Save and revert each ask for
 * confirmation, build an argument object from the loaded detail, and run a background call whose
 * outcome is shown in a dialog. All three background tasks share one loading dialog field.
 */
package com.dradatro.business.bill.agelasticplanbill.activity;

import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.bo.AgElasticPlanBillItemAdapt;
import com.dradatro.business.bill.agelasticplanbill.service.QueryAgElasticPlanBillItemListService;
import com.dradatro.business.bill.agelasticplanbill.service.RevertAgElasticPlanBillService;
import com.dradatro.business.bill.agelasticplanbill.service.SaveAgElasticPlanBillService;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillDetailVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillItemVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillOperateArgsVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillTargetVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillVO;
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
 * Handles gestures for page swipes and clicks for the two buttons; of the gesture callbacks only
 * onFling acts, and the others do nothing or return false.
 */
public class AgElasticPlanBillRevert extends BaseActivity implements
        OnGestureListener, OnClickListener {

    private Button saveBtn;  //保存按钮

    private Button revertBtn;  //回单按钮

    /**
     * Fed from both dispatchTouchEvent and onTouchEvent; its callbacks come back to this activity.
     */
    private GestureDetector detector; //用于手势识别

    private ViewFlipper flipper;  //翻页控件

    private LayoutInflater _inflater = null;  //布局加载器

    /* 页面内容view */
    ArrayList<View> arrViews = null;

    /**
     * Built in code rather than from the layout; intData attaches it to the window manager and
     * onDestroy detaches it.
     */
    private GridView pageGridView2 = null; // 翻页指示器

    /**
     * One map per page holding a drawable id under the key imageItem; entry i is the dot for
     * flipper child i, and the selected drawable marks the displayed page.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();  // gridView显示的内容

    SimpleAdapter gridViewAdapter = null; //适配器

    private TextView title; //标题

    /**
     * Shared by all three background tasks; each onPreExecute replaces it with a new dialog, which
     * its own onPostExecute dismisses.
     */
    private LoadingDialog loadDialog = null; //进度条

    private final int REVERT_SUCCESS = 200;

    /**
     * Set only when the item query succeeds; save and revert both build their argument objects
     * from it.
     */
    private AgElasticPlanBillDetailVO detailVO = null; //从服务得到的vo

    /**
     * Read from the intent in onCreate; supplies the page title and the task id sent with save and
     * revert.
     */
    private AgElasticPlanBillVO agplanBillVO = null; //当前的业务对象

    Boolean REVERFLAG = false;

    /**
     * Each entry whose item list is non-empty becomes one page, in list order.
     */
    private ArrayList<AgElasticPlanBillTargetVO> targetVOList = null; //作业对象列表

    String deLaytime,isCountFee,checkResult,auditResult;

    RadioGroup checkReusltRadio;

    WindowManager m; //窗口管理器

    CharSequence[] totleItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agelasticplan_bill_revert);
        m = getWindowManager();
        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();

        // Runs before setListener because the listeners are attached to the buttons found here.
        getUIComponent();
        setListener();

        // Arguments are billId then taskId, matching params[0] and params[1] in doInBackground.
        // onPostExecute runs on the main thread only after onCreate returns, so agplanBillVO, read
        // just below, is already set when intData uses it for the title.
        new AgPlanBillItemListTask()
                .execute(getIntent().getStringExtra("billId"),
                        getIntent().getStringExtra("taskId"));
        agplanBillVO = (AgElasticPlanBillVO) getIntent().getSerializableExtra(
                "currBillVO");

    }

    /**
     * 初始化UI控件
     */
    private void getUIComponent() {
        saveBtn = (Button) findViewById(R.id.agplanItemListSave);
        revertBtn = (Button) findViewById(R.id.agplanTaskRevert);

        // The activity itself is the listener, so flings arrive at onFling below.
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.agplanBill_vf_revertViewFlipper);

        // Created hidden; it stays out of the window until intData adds it.
        pageGridView2 = createPageGridView();
        title = (TextView) findViewById(R.id.agplanBill$tv_title);

        /** 设置focus，避免EditText得到默认focus */
        saveBtn.setFocusableInTouchMode(true);
        saveBtn.requestFocus();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        saveBtn.setOnClickListener(this);
        revertBtn.setOnClickListener(this);

    }

    /**
     * 根据返回的作业对象列表填充页面
     */
    private void inflaterView() {
        // A target whose item list is null or empty gets no page. For example, three targets with
        // one empty list give two pages and two dots.
        if (targetVOList != null && targetVOList.size() > 0) {
            for (AgElasticPlanBillTargetVO agPlanBillTargetVO : targetVOList) {
                View targetView;
                // Inflated without a parent; the flipper becomes its parent later, in
                // addFlipperViews.
                targetView = _inflater.inflate(
                        R.layout.agelasticplan_bill_revert_itemlist, null);
                List<AgElasticPlanBillItemVO> itemVOList = agPlanBillTargetVO
                        .getItemList();
                if (itemVOList != null && itemVOList.size() > 0) {
                    TextView targetTitle = (TextView) targetView
                            .findViewById(R.id.agplanBill$tv_targetTitle);
                    targetTitle.setText("作业对象:"
                            + agPlanBillTargetVO.getTargetName());
                    ListView itemView = (ListView) targetView
                            .findViewById(R.id.agplan_bill_item$ls);
                    itemView.setAdapter(new AgElasticPlanBillItemAdapt(
                            AgElasticPlanBillRevert.this, itemVOList, itemView));
                    // A tap toggles the tapped row in the adapter and then re-sizes the list, so
                    // the list height is measured again from the adapter's current rows.
                    itemView.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            AgElasticPlanBillItemAdapt adapt = (AgElasticPlanBillItemAdapt) ((ListView) parent)
                                    .getAdapter();
                            adapt.toggle(position);
                            setListViewHeight(((ListView) parent));
                        }
                    });
                    // Sized once at build time so every row shows before any tap.
                    setListViewHeight(itemView);
                    // Page order follows target order, which intData and onFling rely on when they
                    // index the dots.
                    arrViews.add(targetView);
                }
            }
        }
    }

    /* 填充翻页控件 */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // Children are added in list order, so child index i matches itemsIcon index i.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /**
     * 初始化标题和翻页指示器.
     *
     * @param size 页面数量
     */
    private void intData(int size) {


        // The title comes from the intent's bill, not from the loaded detail.
        title.setText(agplanBillVO.getPlanName());
        Map<String, Object> item = new HashMap<String, Object>();
        // The first dot starts selected because the flipper first shows child 0.
        if (arrViews.size() > 0) {
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }
        // Every other page gets the plain drawable; with four pages this gives one selected dot
        // and three plain ones.
        for (int i = 1; i < arrViews.size(); i++) {
            Map<String, Object> extraItem = new HashMap<String, Object>();
            extraItem.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(extraItem);
        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item2, new String[]{"imageItem"},
                new int[]{R.id.Bill$detail_lv_image_item2});

        // One column per page; createPageGridView fixes each column at 20 pixels, which matches
        // the size * 20 window width below.
        pageGridView2.setNumColumns(arrViews.size());
        pageGridView2.setAdapter(gridViewAdapter);


        // The two values passed to the constructor are its type and flags; the assignments that
        // follow replace both.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(2010, 8);
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL; // 类型
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input, and with it the remark EditText, on the activity
        // window.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL    // 不能接收事件 但可以处理外部事件
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.x = 0;
        // For a display 1280 pixels high this gives 1280 / 2 - 50 = 590.
        wmParams.y = m.getDefaultDisplay().getHeight() / 2 - 50;

        // Each dot gets 20 pixels, so four pages make a strip 80 pixels wide and 40 high.
        wmParams.width = size * 20;
        wmParams.alpha = 0.6f;
        wmParams.height = 40;

        // Once added here, the grid has a parent, which is the condition onDestroy checks before
        // removing it.
        m.addView(pageGridView2, wmParams);
        pageGridView2.setLayoutParams(new LayoutParams(size * 20, 30));
        pageGridView2.setVisibility(View.VISIBLE);

    }

    /**
     * 创建 gridview.
     */
    private GridView createPageGridView() {
        GridView gridView = new GridView(getApplicationContext());
        gridView.setColumnWidth(20);
        gridView.setVisibility(View.GONE);
        // Without stretching, columns stay at the 20-pixel width set above instead of spreading
        // across the window.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return gridView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agplanItemListSave: // 保存
                saveBill();
                break;
            case R.id.agplanTaskRevert: // 回单
                revertBill();
                break;
        }
    }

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
     * A horizontal move of more than 120 pixels turns the page. A start at x=400 and an end at
     * x=200 give 200, so the next page shows; the reverse move gives -200, so the previous page
     * shows.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int currPos = 0;
        // Taken before the flip so that dot can be returned to the plain drawable.
        int previousPos = flipper.getDisplayedChild();
        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            // showNext wraps from the last child back to the first. With three pages, a left swipe
            // on page 2 shows page 0, and the dot indices follow.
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
            // A shorter drag is not consumed, so other handlers can still see it.
            return false;
        }
        // No dots exist when no page was built, for example when the query returned no targets, so
        // there is nothing to update.
        if (itemsIcon.isEmpty()) {
            return true;
        }
        itemsIcon.get(previousPos)
                .put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem",
                R.drawable.sys_custom_radio_selected);
        // Makes the grid rebind with the two changed drawable ids.
        gridViewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The parent check skips removal when intData never ran, such as after a failed query; the
        // window manager throws if asked to remove a view it does not hold.
        if (pageGridView2 != null && pageGridView2.getParent() != null) {
            m.removeView(pageGridView2);
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the detector before children handle the event lets a fling that starts on a list
        // row still turn the page.
        this.detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 保存工单
     */
    public void saveBill() {
        // The listener runs only after the user confirms in the question dialog.
        DialogUtil.displayQuestion(this, "系统消息", "是否保存？", new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built from the detail loaded by AgPlanBillItemListTask, so the item states
                // toggled on the pages are carried in whatever that object holds.
                AgElasticPlanBillOperateArgsVO saveVO = new AgElasticPlanBillOperateArgsVO(
                        detailVO);
                saveVO.setOperateWay("PDA");
                // The user's mobile phone number is sent as the operation source and the login
                // name as the operator.
                saveVO.setOperateSrc(Session.currUserVO.mobilePhone);
                saveVO.setLoginName(Session.currUserVO.loginName);
                saveVO.setTaskId(agplanBillVO.getTaskId());

                new SaveBillsAsyTask().execute(saveVO);
            }
        }, null);
    }

    /**
     * 工单回单
     */

    public void revertBill() {
        DialogUtil.displayQuestion(this, "系统消息", "是否回单？", new OnClickListener() {

            @Override
            public void onClick(View view) {
                AgElasticPlanBillOperateArgsVO revertVO = new AgElasticPlanBillOperateArgsVO(
                        detailVO);
                revertVO.setOperateWay("PDA");
                revertVO.setOperateSrc(Session.currUserVO.mobilePhone);
                revertVO.setLoginName(Session.currUserVO.loginName);
                revertVO.setTaskId(agplanBillVO.getTaskId());
                // The remark is read when the user confirms, not when the dialog opens, so text
                // typed up to that moment is included.
                EditText remarkText = (EditText) findViewById(R.id.agplanBill$revert_et_remark);
                String remark = remarkText.getText().toString();
                revertVO.setRemark(remark);

                new RevertBillsAsyTask().execute(revertVO);
            }
        }, null);
    }

    /**
     * 计算ListView 高度
     *
     * @param lv
     */
    private void setListViewHeight(ListView lv) {
        // Sets the list height to the sum of its rows so the list shows every row. For example,
        // three rows of 60 pixels with a 2-pixel divider give 180 + 2 * 2 + 45 = 229.
        ListAdapter adapter = lv.getAdapter(); // 获取ListView对应的Adapter
        if (adapter != null) {
            int totalHeight = 0;
            int cnt = adapter.getCount();
            for (int i = 0; i < cnt; i++) { // listAdapter.getCount()小项目的数量
                // Passing a null convert view makes the adapter build a fresh view for each row
                // just for measuring.
                View item = adapter.getView(i, null, lv);
                // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
                item.measure(0, 0); // 计算子项View 的宽高
                totalHeight += item.getMeasuredHeight(); // 统计全部子项的总高度
            }
            LayoutParams lp = lv.getLayoutParams();
            // cnt - 1 dividers sit between cnt rows; the fixed 45 is added on top of the rows and
            // dividers.
            lp.height = totalHeight + lv.getDividerHeight() * (cnt - 1) + 45; // 设置listview高度
            lv.setLayoutParams(lp);
        }
    }

    /**
     * 获取作业项目列表
     */
    private class AgPlanBillItemListTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        QueryAgElasticPlanBillItemListService service = null; // 作业项目查询服务

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Kept in a field so onPostExecute can read the parsed result map through getMap after
            // the call.
            service = new QueryAgElasticPlanBillItemListService();
            BaseWsResponse response = service.queryAgPlanBill(
                    Session.currUserVO.loginName, params[0], params[1]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgElasticPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");

        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A null or empty fault code means the call returned; the status in the map still
            // decides success.
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                loadDialog.dismiss();
                String status;
                HashMap<String, Object> resultMap = service.getMap();
                // A missing status becomes an empty string, so the comparison below fails and the
                // warning branch runs.
                if (resultMap.get("status") == null) {
                    status = "";
                } else {
                    status = (String) resultMap.get("status");
                }
                if (status.equalsIgnoreCase("200 OK")) {
                    detailVO = (AgElasticPlanBillDetailVO) resultMap
                            .get("data_info");
                    // If no detail came back, targetVOList stays unchanged, no page is built, and
                    // the dot grid gets no items.
                    if (detailVO != null) {
                        targetVOList = detailVO.getTargetList();
                    }
                    // Order matters: pages are built first, then added to the flipper, then the
                    // dots are sized to the page count.
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData(arrViews.size());
                } else {
                    // The warning has no close path other than its button, which finishes this
                    // screen.
                    DialogUtil.displayWarning(
                            AgElasticPlanBillRevert.this,
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_title),
                            getResources().getString(
                                    R.string.tip_cust_detail_fail_message),
                            false, new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    AgElasticPlanBillRevert.this.finish();
                                }
                            });
                }
            } else {
                DialogUtil.displayWarning(
                        AgElasticPlanBillRevert.this,
                        getResources().getString(
                                R.string.tip_cust_detail_fail_title),
                        getResources().getString(
                                R.string.tip_cust_detail_fail_message), false,
                        new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                AgElasticPlanBillRevert.this.finish();
                            }
                        });
                loadDialog.dismiss();
            }
        }

    }

    /**
     * 保存
     */
    private class SaveBillsAsyTask extends
            AsyncTask<AgElasticPlanBillOperateArgsVO, Void, BaseWsResponse> {
        SaveAgElasticPlanBillService service = null;

        @Override
        protected BaseWsResponse doInBackground(
                AgElasticPlanBillOperateArgsVO... params) {
            service = new SaveAgElasticPlanBillService();
            BaseWsResponse result = service.saveTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgElasticPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                String status;
                HashMap<String, Object> resultMap = service.getMap();
                // The status may be null; the literal-first comparison then returns false and the
                // failure message shows.
                status = (String) resultMap.get("status");

                loadDialog.dismiss();
                if ("200 OK".equalsIgnoreCase(status)) {
                    DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                            "系统信息", "保存成功！", false, null);
                } else {
                    DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                            "系统信息", "保存失败！", false, null);
                }
            } else {
                DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                        "系统信息", "保存失败！", false, null);
                loadDialog.dismiss();
            }
        }

    }

    /**
     * 回单
     */
    private class RevertBillsAsyTask extends
            AsyncTask<AgElasticPlanBillOperateArgsVO, Void, BaseWsResponse> {
        RevertAgElasticPlanBillService service = null;

        @Override
        protected BaseWsResponse doInBackground(
                AgElasticPlanBillOperateArgsVO... params) {
            service = new RevertAgElasticPlanBillService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgElasticPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() == null
                    || "".equals(result.getFaultCode())) {
                String status;
                HashMap<String, Object> resultMap = service.getMap();
                status = (String) resultMap.get("status");

                loadDialog.dismiss();
                if ("200 OK".equalsIgnoreCase(status)) {
                    DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                            "系统提示", "回单成功！", false, new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Before closing, marks the session as worked and finishes the
                                    // detail screen through its static reference when that
                                    // reference is set.
                                    Session.getSession().setAttribute("isWorked", true);
                                    if (AgElasticPlanBillDetail.activity != null) {
                                        AgElasticPlanBillDetail.activity.finish();
                                    }
                                    AgElasticPlanBillRevert.this.finish();
                                }
                            });

                } else if (status != null && status.indexOf("501 请检查照片附件") >= 0) {
                    // Reached when the status contains the photo-attachment error text. The null
                    // check before indexOf is needed because a null status passes the success test
                    // and would otherwise throw here.
                    DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                            "系统信息", "请检查是否已经拍照上传！", false, null);
                } else {
                    DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                            "系统信息", "回单失败！", false, null);
                }
            } else {
                // A fault code from the call always ends here with the generic failure message,
                // whatever the status map holds.
                DialogUtil.displayWarning(AgElasticPlanBillRevert.this,
                        "系统信息", "回单失败！", false, null);
                loadDialog.dismiss();
            }
        }
    }
}
