/*
 * Loads a bill's item list from a web service for the given bill and task, shows one swipeable
 * page per target with a dot indicator floating over the window, and lets the user either save the
 * bill or send it back with a remark. onCreate starts AgPlanBillItemListTask; on success it stores
 * detailVO and targetVOList, then inflaterView fills arrViews, addFlipperViews moves those pages
 * into the flipper, and intData builds the indicator grid. Horizontal flings page the flipper and
 * move the selected dot in itemsIcon. The save and revert buttons ask for confirmation, wrap
 * detailVO in an AgPlanOperateArgsVO and run an async task; all three tasks reuse the single
 * loadDialog field.
 */
package com.dradatro.business.bill.agplanbill.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.dradatro.business.bill.agplanbill.bo.AgPlanBillItemAdapt;
import com.dradatro.business.bill.agplanbill.service.QueryAgPlanBillItemListService;
import com.dradatro.business.bill.agplanbill.service.RevertTaskService;
import com.dradatro.business.bill.agplanbill.service.SaveTaskService;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillDetailVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillItemVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillTargetVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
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
public class AgPlanBillRevert extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {

    String isCountFee;

    String deLaytime;

    String checkResult;

    String auditResult;

    RadioGroup checkReusltRadio;

    private Button saveBtn, revertBtn;

    private final int REVERT_SUCCESS = 200;

    private LayoutInflater inflater = null;

    ArrayList<View> arrViews = null;

    private GridView pageGridView2 = null;

    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();

    SimpleAdapter gridViewAdapter = null;

    private GestureDetector detector;

    private TextView title = null;

    private ViewFlipper flipper;

    private LoadingDialog loadDialog = null;

    private AgPlanBillDetailVO detailVO = null;

    private AgPlanBillVO agplanBillVO = null;

    Boolean REVERFLAG = false;

    private ArrayList<AgPlanBillTargetVO> targetVOList = null;

    CharSequence[] totleItems = null;

    WindowManager windowManager;

    /**
     * Reads three intent extras: billId and taskId are passed to the item-list task, and
     * currBillVO supplies the title and the task id used by save and revert. The load is started
     * before currBillVO is read, but its onPostExecute runs on the main thread only after onCreate
     * returns, so agplanBillVO is already set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agplan_bill_revert);
        windowManager = getWindowManager();
        inflater = LayoutInflater.from(this);
        // arrViews must exist before the load finishes, because inflaterView appends each target
        // page to it.
        arrViews = new ArrayList<View>();
        getUIComponent();
        setListener();
        new AgPlanBillItemListTask().execute(getIntent().getStringExtra("billId"), getIntent().getStringExtra("taskId"));
        agplanBillVO = (AgPlanBillVO) getIntent().getSerializableExtra("currBillVO");
        title.setText(agplanBillVO.getPlanName());
    }

    private void setTextViewStyle(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.getPaint().setFakeBoldText(true);
        }
    }

    private void getUIComponent() {

        saveBtn = (Button) this.findViewById(R.id.agplanItemListSave);
        revertBtn = (Button) this.findViewById(R.id.agplanTaskRevert);
        setTextViewStyle(saveBtn, revertBtn);

        // The activity itself is the gesture listener, so onFling below receives the flings this
        // detector recognises.
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.agplanBill_vf_revertViewFlipper);
        // The indicator grid is created hidden and is not part of the content layout; intData
        // attaches it straight to the window once the page count is known.
        pageGridView2 = createPageGridView();
        title = (TextView) findViewById(R.id.agplanBill$tv_title);

        // Giving the save button focus in touch mode keeps the remark field from taking focus when
        // the screen opens.
        saveBtn.setFocusableInTouchMode(true);
        saveBtn.requestFocus();

    }

    private void setListener() {
        saveBtn.setOnClickListener(this);
        revertBtn.setOnClickListener(this);
    }

    /**
     * Builds one page per target that has at least one item. A target with a null or empty item
     * list is skipped, so arrViews can be shorter than targetVOList; with targets of 2, 0 and 5
     * items, only two pages are built.
     */
    private void inflaterView() {
        if (targetVOList == null || targetVOList.size() <= 0)
            return;
        for (AgPlanBillTargetVO agPlanBillTargetVO : targetVOList) {
            // The page is inflated before the empty check, but a skipped page is never added to
            // arrViews.
            View targetView = inflater.inflate(R.layout.agplan_bill_revert_itemlist, null);
            List<AgPlanBillItemVO> itemVOList = agPlanBillTargetVO.getItemList();
            if (itemVOList == null || itemVOList.size() <= 0)
                continue;
            TextView targetTitle = (TextView) targetView.findViewById(R.id.agplanBill$tv_targetTitle);
            targetTitle.setText(agPlanBillTargetVO.getTargetName());
            ListView itemView = (ListView) targetView.findViewById(R.id.agplan_bill_item$ls);
            itemView.setAdapter(new AgPlanBillItemAdapt(this, itemVOList,itemView));
            // Each row click goes to the adapter's toggle for that position, and the list height
            // is then measured again from the current rows.
            itemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AgPlanBillItemAdapt adapt = (AgPlanBillItemAdapt) ((ListView) parent).getAdapter();
                    adapt.toggle(position);
                    setListViewHeight((ListView) parent);
                }
            });
            // The list sits inside a flipper page, so its height is fixed to the full content
            // height here instead of leaving it to scroll on its own.
            setListViewHeight(itemView);
            arrViews.add(targetView);
        }
    }

    /**
     * 
     * 将View添加到ViewFlipper中
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // Adds the pages in arrViews order, so flipper child i and indicator icon i always refer
        // to the same target.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /**
     * 
     * 计算选中的Grid
     */
    private void intData(int size) {
        // Builds one icon map per page: the first is marked selected, matching the flipper's first
        // displayed child, and the rest are unselected. With no pages, itemsIcon stays empty and
        // onFling then ignores every gesture.
        Map<String, Object> item = new HashMap<String, Object>();
        if (arrViews.size() > 0) {
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }
        for (int i = 1; i < arrViews.size(); i++) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item);
        }

        gridViewAdapter = new SimpleAdapter(this, itemsIcon, R.layout.billdetailgrid_item2, new String[] { "imageItem" },
                new int[] { R.id.Bill$detail_lv_image_item2 });
        // One column per page, each 20 px wide to match the column width set in
        // createPageGridView; the overlay width is size * 20, so 4 pages give an 80 px strip of 4
        // dots.
        pageGridView2.setNumColumns(arrViews.size());
        pageGridView2.setAdapter(gridViewAdapter);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(2010, 8);
        wmParams.type = 1000;
        wmParams.format = 1;
        wmParams.flags = 40;
        wmParams.x = 0;
        // Places the strip 50 px above the vertical middle of the default display.
        wmParams.y = windowManager.getDefaultDisplay().getHeight() / 2 - 50;
        wmParams.width = size * 20;
        wmParams.alpha = 0.6F;
        wmParams.height = 40;
        // The grid is added straight to the window manager rather than to the layout, so it must
        // be removed again in onDestroy.
        windowManager.addView(pageGridView2, wmParams);
        pageGridView2.setLayoutParams(new ViewGroup.LayoutParams(size * 20, 30));
        pageGridView2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // getParent is non-null only after intData has attached the grid, so this skips the
        // removal when the load failed or never finished.
        if (pageGridView2 != null && pageGridView2.getParent() != null) {
            windowManager.removeView(pageGridView2);
        }
        super.onDestroy();
    }

    /**
     * Column width 20 and NO_STRETCH keep every dot the same width, so the overlay width can be
     * worked out as page count times 20.
     */
    private GridView createPageGridView() {
        GridView gridView = new GridView(getApplicationContext());
        gridView.setColumnWidth(20);
        gridView.setVisibility(View.GONE);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return gridView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.agplanItemListSave:
            saveBill();
            break;
        case R.id.agplanTaskRevert:
            revertBill();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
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

    /**
     * A fling counts only when the horizontal travel is more than 120 px. A finger moving right to
     * left shows the next page, and left to right shows the previous one. ViewFlipper wraps
     * around, so with 3 pages and page 2 showing, a leftward fling shows page 0. Icon 2 is then
     * cleared, icon 0 is selected and the grid is refreshed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The old index must be read before showNext or showPrevious changes it, so that the right
        // icon can be cleared.
        int lastPosition = flipper.getDisplayedChild();
        // No pages means no icons, and the index lookups below would fail, so the gesture is left
        // unhandled.
        if (itemsIcon.isEmpty()) {
            return false;
        }
        int currentPosition;
        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            flipper.showNext();
            currentPosition = flipper.getDisplayedChild();
        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            flipper.showPrevious();
            currentPosition = flipper.getDisplayedChild();
        } else {
            return false;
        }
        itemsIcon.get(lastPosition).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currentPosition).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Every event goes to the detector before normal dispatch, so a fling that starts over a child
     * list, which would otherwise consume it, still turns the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * 
     * 保存工单
     */
    public void saveBill() {
        DialogUtil.displayQuestion(this, "系统消息", "是否保存？", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // detailVO is set only by a successful item-list load. The operate args also carry
                // the current user's phone and login name from Session and the task id of the bill
                // passed in the intent.
                AgPlanOperateArgsVO saveVO = new AgPlanOperateArgsVO(detailVO);
                saveVO.setOperateWay("PDA");
                saveVO.setOperateSrc(Session.currUserVO.mobilePhone);
                saveVO.setLoginName(Session.currUserVO.loginName);
                saveVO.setTaskId(agplanBillVO.getTaskId());
                new SaveBillsAsyTask().execute(saveVO);
            }
        }, null);
    }
    
    /**
     * 
     *回单
     */
    public void revertBill() {
        DialogUtil.displayQuestion(this, "系统消息", "是否回单？", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AgPlanOperateArgsVO revertVO = new AgPlanOperateArgsVO(detailVO);
                revertVO.setOperateWay("PDA");
                revertVO.setOperateSrc(Session.currUserVO.mobilePhone);
                revertVO.setLoginName(Session.currUserVO.loginName);
                revertVO.setTaskId(agplanBillVO.getTaskId());
                // The remark is read when the user confirms, not when the button is pressed, so
                // any text typed while the dialog is open is included.
                String remark = ((EditText)findViewById(R.id.agplanBill$revert_et_remark)).getText().toString();
                revertVO.setRemark(remark);
                new RevertBillsAsyTask().execute(new AgPlanOperateArgsVO[] { revertVO });
            }
        }, null);
    }

    /**
     * Runs the item-list query off the main thread using the session login name, params[0] as the
     * bill id and params[1] as the task id. The service instance is kept in a field because
     * onPostExecute reads its parsed result map and does not use the response object.
     */
    private class AgPlanBillItemListTask extends AsyncTask<String, Void, BaseWsResponse> {
        QueryAgPlanBillItemListService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryAgPlanBillItemListService();
            BaseWsResponse response = service.queryAgPlanBill(Session.currUserVO.loginName, params[0], params[1]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code means the call itself failed. The warning's button closes the
            // screen, because there is nothing to show.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillRevert.this,
                        getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                AgPlanBillRevert.this.finish();
                            }
                        });
                loadDialog.dismiss();
            } else {
                loadDialog.dismiss();
                HashMap<String, Object> resultMap = service.getMap();
                // A missing status is treated as an empty string, so it falls through to the
                // failure warning instead of throwing.
                String status = resultMap.get("status") == null ? "" : (String) resultMap.get("status");
                if (status.equalsIgnoreCase("200 OK")) {
                    detailVO = (AgPlanBillDetailVO) resultMap.get("data_info");
                    // The pages and the indicator must be built in this order: inflaterView fills
                    // arrViews, addFlipperViews reads it, and intData sizes the grid from it.
                    targetVOList = detailVO.getTargetList();
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData(arrViews.size());
                } else {
                    DialogUtil.displayWarning(AgPlanBillRevert.this,
                            getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    AgPlanBillRevert.this.finish();
                                }
                            });
                }
            }
        }
    }
    
    /**
     * 
     * 回单异步服务
     */
    private class RevertBillsAsyTask extends AsyncTask<AgPlanOperateArgsVO, Void, BaseWsResponse> {
        RevertTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgPlanOperateArgsVO... params) {
            service = new RevertTaskService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "回单失败！", false, null);
                loadDialog.dismiss();
            } else {
                // Success is decided only by a "200 OK" status, compared without regard to case; a
                // response with no fault code can still end in the failure dialog.
                String status = service.getMap().get("status") == null ? "" : (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgPlanBillRevert.this, "系统提示", "回单成功！", false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // After a successful revert, the session flag isWorked is set,
                                    // and the detail screen is closed if its static reference is
                                    // set, before this screen finishes. Both are closed only once
                                    // the user dismisses the success dialog.
                                    Session.getSession().setAttribute("isWorked", true);
                                    if (AgPlanBillDetail.activity != null) {
                                        AgPlanBillDetail.activity.finish();
                                    }
                                    AgPlanBillRevert.this.finish();
                                }
                            });
                    
                } else {
                    // A status that contains the 501 photo-attachment text gets a specific prompt
                    // to check that the photo has been uploaded. Any other status gets the generic
                    // failure message.
                    if (status.indexOf("501 请检查照片附件") >= 0) {
                        DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "请检查是否已经拍照上传！", false, null);
                    } else {
                        DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "回单失败！", false, null);
                    }
                    
                }
            }
        }
    }
    
    
    /**
     * 
     * 暂存异步服务
     */
    private class SaveBillsAsyTask extends AsyncTask<AgPlanOperateArgsVO, Void, BaseWsResponse> {
        /**
         * Same flow as the revert task, but it calls saveTask and only shows a message either way;
         * the screen stays open after saving.
         */
        SaveTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgPlanOperateArgsVO... params) {
            service = new SaveTaskService();
            BaseWsResponse result = service.saveTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgPlanBillRevert.this);
            loadDialog.setCancelable(false);
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "保存失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = service.getMap().get("status") == null ? "" : (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "保存成功！", false, null);
                } else {
                    DialogUtil.displayWarning(AgPlanBillRevert.this, "系统信息", "保存失败！", false, null);
                }
            }
        }
    }
    
    /**
     * 
     * listview设置高度
     */
    private void setListViewHeight(ListView lv) {
        // 获取ListView对应的Adapter
        ListAdapter la = lv.getAdapter();
        // An empty adapter gives cnt 0, so the divider term becomes negative: 0 + d × (−1) + 45.
        if (null != la) {
            int h = 0;
            int cnt = la.getCount();
            for (int i = 0; i < cnt; i++) {
                View item = la.getView(i, null, lv);
                item.measure(0, 0);
                h += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams lp = lv.getLayoutParams();
            lp.height = h + lv.getDividerHeight() * (cnt - 1) + 45;
            lv.setLayoutParams(lp);
        }
    }
}
