/*
 * Shows one maintenance bill in detail and drives the task actions that can be taken on it.
 * onCreate reads the bill and task ids from the launching intent and starts AgentBillDetailTask.
 * Only when that task's reply status is "200 OK" is detailVO filled, the detail form inflated into
 * the ViewFlipper and the page-indicator grid built, so every later action depends on that load
 * having finished. The menu button or menu key calls initPopWindow, which trims the MenuCreater
 * options by the task status; each action method opens a dialog, checks its text, fills an
 * AgentRevertArgsVO and runs one AsyncTask that calls a service off the UI thread. dialogView,
 * loadDialog and the picked result strings are fields shared by all dialogs and tasks, and six of
 * the tasks end by setting REVERT_SUCCESS, marking "isWorked" in Session and finishing.
 */
package com.dradatro.business.bill.agentbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.agentbill.service.AcceptTaskService;
import com.dradatro.business.bill.agentbill.service.AgentBillDetailInfoService;
import com.dradatro.business.bill.agentbill.service.AreaAuditTaskService;
import com.dradatro.business.bill.agentbill.service.CenterAuditTaskService;
import com.dradatro.business.bill.agentbill.service.CheckTaskService;
import com.dradatro.business.bill.agentbill.service.ConfirmTaskService;
import com.dradatro.business.bill.agentbill.service.DesignTask4DealObjectService;
import com.dradatro.business.bill.agentbill.service.FeedbackTaskService;
import com.dradatro.business.bill.agentbill.service.ResourceUpdateTaskService;
import com.dradatro.business.bill.agentbill.service.RevertTaskService;
import com.dradatro.business.bill.agentbill.vo.AgentBillDetailVO;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.service.GroupChangeDispatchService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 代维单详情.
 * 
 */
@SuppressLint("NewApi")
public class AgentBillDetail extends BaseActivity implements android.view.GestureDetector.OnGestureListener,
        android.view.View.OnClickListener {
    /**
     * Result code passed to setResult by the six tasks that close the screen after a successful
     * reply; it is the only result code this activity sets.
     */
    private final int REVERT_SUCCESS = 200;
    /**
     * Created once in onCreate and used by inflaterView to build the detail page, so it must exist
     * before AgentBillDetailTask reaches its success path.
     */
    private LayoutInflater _inflater = null;
    /**
     * Pages for the ViewFlipper. inflaterView appends to it, addFlipperViews adds them to the
     * flipper in list order, and intData makes one indicator dot per entry, so list index, flipper
     * child index and dot index line up.
     */
    ArrayList<View> arrViews = null;
    /** 图标 **/
    private GridView pageGridView = null;
    /**
     * One map per page holding a drawable id under "imageItem". onFling rewrites these maps in
     * place and then notifies gridViewAdapter, so the grid follows the visible page.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    SimpleAdapter gridViewAdapter = null;
    /**
     * Fed every touch by dispatchTouchEvent; onFling is the only listener callback here that does
     * anything.
     */
    private GestureDetector detector;
    private ViewFlipper flipper;
    private TextView title = null;
    private Button backBtn = null; // 返回按钮
    private Button moreBtn = null; // 更多操作按钮
    private Button menuBtn = null; // 菜单按钮
    /**
     * Label of the row last tapped in the more-operations list; the OK handler uses it as the key
     * into AlertDialogConf.confMap and it keeps its old value between openings of the list.
     */
    private String operateStr = null;
    private LoadingDialog loadDialog = null;
    /**
     * Null until AgentBillDetailTask succeeds. initPopWindow, every action dialog and several
     * tasks read the task id, bill id or status from it, and AcceptBillsAsyTask changes its status
     * locally after a successful accept.
     */
    private AgentBillDetailVO detailVO = null;
    /**
     * Taken from the "currBillVO" extra in onCreate and forwarded to the material picker under
     * "AGENTBILLVO".
     */
    private AgentBillVO agentBillVO = null;
    /**
     * True only during a material() call made from the revert dialog's material button; material()
     * sets it back to false right after starting the picker, so any other call passes false.
     */
    Boolean REVERFLAG = false;
    /**
     * Root view of whichever action dialog was opened last. The handlers of each dialog find their
     * inputs and the Dialog object, stored as the view's tag, through this field, and onRestart
     * refreshes the material list inside it.
     */
    private View dialogView = null;
    /**
     * Labels shown in the more-operations list: NE module names first, complex module names after
     * them.
     */
    CharSequence[] totleItems = null;
    /**
     * Position last tapped in the more-operations list. It starts at 0 and is never reset, so
     * pressing OK without tapping a row reuses the earlier position.
     */
    private int index;

    /**
     * Spinners of the feedback and check dialogs; each is replaced by the spinner that
     * SpinnerCreater returns before its selection listener is attached.
     */
    Spinner sp_feedBackCode, sp_rejectCause; // 反馈
    /**
     * Set to "Y" or "N" from the fee radio group in the check dialog, and sent only when the check
     * result is yes.
     */
    String isCountFee;
    /**
     * Set from the resource-update radio group; with neither button checked it keeps the value of
     * an earlier opening, or null.
     */
    String isResModify;
    /**
     * Code of the reject cause last picked in the check dialog, looked up from rejectCausekMap by
     * the spinner listener.
     */
    String rejectCause;
    String deLaytime;
    /**
     * Label-to-code tables given to SpinnerCreater. The spinners show the labels, and the
     * selection listeners turn the chosen label back into its code.
     */
    private HashMap<String, String> feedBackMap, rejectCausekMap;
    /**
     * Values picked in the feedback, audit and check dialogs. Being fields, they outlive a dialog,
     * so when no radio button is checked the next request carries whatever an earlier dialog left,
     * or null.
     */
    String _v_feedBackCode, auditResult, checkResult;
    /**
     * Assigned in check() once the dialog view exists, and read later by that dialog's OK handler.
     */
    RadioGroup checkReusltRadio;
    /**
     * Read from the "detailReverRight" extra in onCreate; false when the extra is absent.
     */
    Boolean detailReverRight;// 回单权限
    private SelectArgsVO vo;
    /**
     * Built in onCreate with the menu code. initPopWindow removes labels from it and then calls
     * its onCreate to show the menu, and onKeyDown tests its _pWin_menu field.
     */
    private MenuCreater menuCreater;

    /**
     * Builds the screen, fills the label-to-code tables and starts loading the bill. agentBillVO
     * and menuCreater are assigned after execute, but still on the UI thread, so they are set
     * before onPostExecute can run there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it is the first
        // call after super; the title text comes from the layout's own title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除窗口标题
        setContentView(R.layout.billdetail_page);
        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        // getUIComponent has to run before setListener, because setListener registers on the
        // buttons that getUIComponent finds.
        getUIComponent();
        setListener();
        // The feedback code sent to FeedbackTaskService is the value stored here for the label the
        // user picks; the labels are what the spinner shows.
        feedBackMap = new HashMap<String, String>();
        feedBackMap.put("无资源", "03");
        feedBackMap.put("用户原因", "04");
        feedBackMap.put("天气原因", "05");
        feedBackMap.put("装维人员来不及", "06");
        feedBackMap.put("无终端", "07");
        feedBackMap.put("电源问题", "08");
        feedBackMap.put("需要升级处理", "09");
        feedBackMap.put("待观察", "11");
        feedBackMap.put("其他局方原因", "12");
        feedBackMap.put("其他", "13");
        feedBackMap.put("联系不上", "14");
        feedBackMap.put("政企客户首次响应", "15");
        feedBackMap.put("一般反馈", "16");

        // Reject-cause codes sent with a failed check; the spinner in the check dialog shows these
        // labels.
        rejectCausekMap = new HashMap<String, String>();
        rejectCausekMap.put("施工质量", "01");
        rejectCausekMap.put("施工图纸", "02");
        rejectCausekMap.put("施工材料", "03");
        rejectCausekMap.put("施工工时", "04");
        rejectCausekMap.put("其他", "05");
        detailReverRight = getIntent().getBooleanExtra("detailReverRight", false);
        // 查询外线详单
        new AgentBillDetailTask().execute(getIntent().getStringExtra("billId"),
                getIntent().getStringExtra("taskId"));
        // Stored after the load task has started; nothing reads it until the user opens the
        // material picker.
        agentBillVO = (AgentBillVO) getIntent().getSerializableExtra("currBillVO");

        // MenuCreater receives this activity and the menu code; the menu itself is built later,
        // each time initPopWindow runs.
        menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_IDA40_AGENTBILL");
    }

    /**
     * Finds the widgets in billdetail_page. The GestureDetector is created with this activity as
     * its listener, so the onFling method below is what receives flings.
     */
    private void getUIComponent() {
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
        backBtn = (Button) findViewById(R.id.billDetail$btn_return);
        moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
        // menu
        menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);

        title = (TextView) findViewById(R.id.com$tv_title);
    }

    /**
     * Registers this activity as the click handler of the three title-bar buttons; onClick tells
     * them apart by view id.
     */
    private void setListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
    }

    /** 加载用户详单视图 **/
    private void inflaterView() {
        // 详细页面
        View deatilView = _inflater.inflate(R.layout.agent_bill_detail, null);
        // FormsUtils is given detailVO and the table, first through BackfillForms and then through
        // hiddenBlank on the same container. This needs detailVO, so inflaterView runs only from
        // the success path of AgentBillDetailTask.
        TableLayout container = (TableLayout) deatilView
                .findViewById(R.id.agentBill$detail_tl_container);
        FormsUtils.BackfillForms(detailVO, container);
        FormsUtils.hiddenBlank(detailVO, container);

        // The finished detail page is the only page this method adds, so after a load arrViews
        // holds one view.
        arrViews.add(deatilView);
    }

    /** 加载page页面切换 主要用于viewFlipper切换的处理 **/
    public void addFlipperViews(ArrayList<View> arrayViews) {
        // Adds the pages in list order, so flipper child i matches itemsIcon row i, which onFling
        // relies on when it updates the dots.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /** 绑定数据 **/
    private void intData() {
        // Titles the screen with the bill serial number from detailVO, so this must run after
        // detailVO has been set.
        title.setText("代维单：" + detailVO.getBillSn());
        Map<String, Object> item = null;

        // The first page gets the selected drawable and each later page the unselected one. With
        // the single page that inflaterView produces, the grid shows one selected dot.
        if (arrViews.size() > 0) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }

        for (int i = 1; i < arrViews.size(); i++) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item);
        }

        // Binds the "imageItem" value of each map to the image view of billdetailgrid_item.
        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item, new String[] {
                    "imageItem"
                }, new int[] {
                    R.id.Bill$detail_lv_image_item
                });

        // One column per page puts all dots in one row; for example, three pages would give three
        // columns.
        pageGridView.setNumColumns(arrViews.size());

        pageGridView.setAdapter(gridViewAdapter);
    }

    /**
     * Handles the three title-bar buttons. Return finishes the activity, menu opens the
     * status-filtered task menu, and more builds a list of NE and complex module names from
     * InitRight and lets the user pick one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.billDetail$btn_return: // 返回
            this.finish();
            break;
        case R.id.billDetail$btn_menu: // 主菜单
            initPopWindow();
            break;
        case R.id.billDetail$btn_more:
            InitRight right = new InitRight();
            final List<MenuVO> neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
            final List<MenuVO> complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
            // A null module list counts as empty. In the combined array the NE names come first
            // and the complex names follow, and the OK handler depends on that layout.
            if (neModuleList == null || complexModuleList == null) {
                if (neModuleList == null && complexModuleList == null) {
                    totleItems = new CharSequence[0];
                } else if (neModuleList == null) {
                    totleItems = new CharSequence[complexModuleList.size()];
                    for (int i = 0; i < complexModuleList.size(); i++) {
                        totleItems[i] = complexModuleList.get(i).menuName;
                    }
                } else if (complexModuleList == null) {
                    totleItems = new CharSequence[neModuleList.size()];
                    for (int i = 0; i < neModuleList.size(); i++) {
                        totleItems[i] = neModuleList.get(i).menuName;
                    }

                }
            } else {
                // Complex entry j goes to slot NE count plus j; for example, 3 NE and 2 complex
                // modules give five slots, and complex entry 1 lands in slot 4.
                totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];

                for (int i = 0; i < neModuleList.size(); i++) {
                    totleItems[i] = neModuleList.get(i).menuName;
                }
                for (int j = 0; j < complexModuleList.size(); j++) {
                    totleItems[neModuleList.size() + j] = complexModuleList.get(j).menuName;
                }

            }

            // The row listener only records the choice, and the OK listener does the work, so
            // tapping a row on its own starts nothing.
            AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型", totleItems, "",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Records the position and its label for the OK handler;
                            // FillDataUtils.addBusinessNumber is then given the current task id
                            // and vo on each tap.
                            index = which;
                            operateStr = (String) totleItems[which];
                            FillDataUtils.addBusinessNumber(detailVO.getTaskId(), vo);

                        }

                    }, "确定", new DialogInterface.OnClickListener() { // 确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Positions below the NE count open NetUnitMain with the position as
                            // "operationtype"; the others look up the tapped label in
                            // AlertDialogConf.confMap. For example, with 3 NE and 2 complex
                            // entries, position 1 opens NetUnitMain with operationtype 1, and
                            // position 4 looks up the last complex label. When the NE list is
                            // null, every position takes the lookup path.
                            if (neModuleList != null && index < neModuleList.size()) {
                                Intent intent = new Intent();
                                intent.putExtra("operationtype", index);
                                intent.setClass(AgentBillDetail.this, NetUnitMain.class);
                                AgentBillDetail.this.startActivity(intent);
                            } else if (operateStr != null) {
                                Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
                                IAlterDialog iface = confMap.get(operateStr);
                                // A label with no registered dialog in confMap does nothing, with
                                // no message to the user.
                                if (iface != null) {
                                    iface.showAlterDialog(AgentBillDetail.this,
                                            Session.currUserVO.loginName);
                                }
                            }
                        }
                    });
            break;

        }
    }

    /**
     * onDown, onShowPress, onSingleTapUp, onScroll and onLongPress are required by
     * OnGestureListener. Here they do nothing and report the event as not handled.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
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
     * A horizontal travel of more than 120 pixels changes page. If the start x minus the end x is
     * above 120, the finger moved left and the next page slides in; below -120 it moved right and
     * the previous page slides in. Anything shorter returns false. For example, a swipe from x=400
     * to x=250 gives 150 and moves forward, while 400 to 300 gives 100 and is ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Read before the flip, so that the dot of the page being left can be cleared afterwards.
        int orignPos = flipper.getDisplayedChild();
        int currPos = 0;
        if (e1.getX() - e2.getX() > 120) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            this.flipper.showNext();

            currPos = flipper.getDisplayedChild();
        } else if (e1.getX() - e2.getX() < -120) {
            this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            this.flipper
                    .setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            this.flipper.showPrevious();
            currPos = flipper.getDisplayedChild();
        } else {
            return false;
        }

        // 设定状态
        itemsIcon.get(orignPos).put("imageItem", R.drawable.sys_custom_radio);
        // Runs after the old dot has been cleared. When both positions are the same, as with a
        // single page where showNext wraps back to child 0, the dot ends up selected.
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        // Makes the grid rebind the drawables that were just changed in place in itemsIcon.
        gridViewAdapter.notifyDataSetChanged();

        return true;
    }

    /**
     * Touches that no child view consumed also reach the detector; the method reports handled only
     * when the detector does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Gives every touch to the detector before normal dispatch, so a fling is seen even when a
     * child view consumes the events. The detector's answer is ignored and dispatch goes on as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Trims the menu to the actions allowed in detailVO's task status and then shows it. It reads
     * detailVO, so it depends on the detail load having succeeded.
     */
    private void initPopWindow() {
        FillDataUtils.addBusinessNumber(detailVO.getTaskId(), vo);
        // Each branch removes every one of the nine action labels except those allowed in that
        // status. AREA_REVERT keeps 区域审核, CENTER_REVERT keeps 中心审核, DESIGN_REVERT keeps 管控设计,
        // CHECK_REVERT keeps 工程验收, CONFIRM keeps 确认, RECEIVE keeps 接单 and 转派, REVERT keeps 回单 and
        // 转派, and RESOURCE_REVERT keeps 资源修改. Any other status removes all nine.
        if ("AREA_REVERT".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "中心审核", "管控设计", "接单", "回单", "工程验收", "确认", "转派", "资源修改"
            });
        } else if ("CENTER_REVERT".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "管控设计", "接单", "回单", "工程验收", "确认", "转派", "资源修改"
            });
        } else if ("DESIGN_REVERT".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "接单", "回单", "工程验收", "确认", "转派", "资源修改"
            });
        } else if ("CHECK_REVERT".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "接单", "回单", "确认", "转派", "资源修改"
            });
        } else if ("CONFIRM".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "接单", "回单", "工程验收", "转派", "资源修改"
            });
        } else if ("RECEIVE".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "回单", "工程验收", "确认", "资源修改"
            });
        } else if ("REVERT".equals(detailVO.getTaskStatus())) {
            // AcceptBillsAsyTask sets the status to REVERT on success, so the next menu opening
            // takes this branch without reloading the bill.
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "接单", "工程验收", "确认", "资源修改"
            });
        } else if ("RESOURCE_REVERT".equals(detailVO.getTaskStatus())) {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "接单", "回单", "工程验收", "转派", "确认"
            });
        } else {
            menuCreater.remove(new String[] {
                    "区域审核", "中心审核", "管控设计", "接单", "回单", "工程验收", "确认", "转派", "资源修改"
            });
        }
        // Called after the removals, so the menu that is shown reflects them.
        menuCreater.onCreate();

    }

    /**
     * Only back and menu presses with repeat count 0 are consumed; the repeats produced by holding
     * a key down return false, so holding back does not run the action again and again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {// 返回键
            // With MenuCreater's _pWin_menu null, back leaves the screen; otherwise back calls
            // initPopWindow instead of finishing.
            if (menuCreater._pWin_menu == null) {
                this.finish();
            } else {
                initPopWindow();
            }
            flag = true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)) { // 菜单键
            initPopWindow();
            flag = true;
        }

        return flag;
    }

    /**
     * Opens the accept dialog. OK with an empty description shows a warning and leaves the dialog
     * open; otherwise it dismisses the dialog and sends the task id, operator data, the session's
     * "materialStr" and the description through AcceptBillsAsyTask.
     */
    public void acceptBill() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_comdo, "外线施工接单", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The Dialog is taken from dialogView's tag when OK is pressed, so it
                        // belongs to whichever dialog view the field holds at that moment.
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String dealDesc = ((EditText) dialogView
                                .findViewById(R.id.agentBill$revert_et_dealDesc)).getText()
                                .toString();
                        if (TextUtils.isEmpty(dealDesc)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "处理描述不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            // OperateWay "PDA", the user's mobilePhone as OperateSrc and the login
                            // name are filled the same way in every action that builds an
                            // AgentRevertArgsVO.
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            // Only "materialStr" is sent here, cast straight from the session
                            // attribute, and the session materials are left in place.
                            String materialStr = (String) Session.getSession().getAttribute(
                                    "materialStr");

                            agentRevertArgsVO.setMaterialStr(materialStr);
                            agentRevertArgsVO.setRemark(dealDesc);
                            new AcceptBillsAsyTask().execute(agentRevertArgsVO);

                        }

                    }
                });

    }

    /**
     * Opens the revert dialog. OK checks the description, merges the two session material strings,
     * clears the session materials and runs RevertBillsAsyTask. Cancel warns when materials were
     * picked and then closes the dialog. The dialog also has a material picker button and a photo
     * button.
     */
    public void revertBill() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_revert, "外线施工回单", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String dealDesc = ((EditText) dialogView
                                .findViewById(R.id.agentBill$revert_et_dealDesc)).getText()
                                .toString();
                        if (TextUtils.isEmpty(dealDesc)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "处理描述不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());

                            // String.valueOf turns a missing attribute into the text "null", which
                            // is why each value is used below only after its raw attribute has
                            // been checked for null as well as for emptiness.
                            String materialStr2 = String.valueOf(Session.getSession().getAttribute(
                                    "materialStr2"));
                            String materialStr = String.valueOf(Session.getSession()
                                    .getAttribute("materialStr"));
                            // "materialStr2" goes first and "materialStr" after it; either one is
                            // skipped when it is missing or empty.
                            StringBuffer materialStrs = new StringBuffer();
                            if ((Session.getSession().getAttribute("materialStr2") != null)
                                    && (!materialStr2.equals(""))) {
                                materialStrs.append(materialStr2);
                            }
                            if ((Session.getSession().getAttribute("materialStr") != null)
                                    && (!materialStr.equals(""))) {
                                // A ';' is put between the parts only when both exist and the
                                // first does not already end with one. For example, "A;B" and "C"
                                // give "A;B;C", "A;" and "C" give "A;C", and "C" on its own stays
                                // "C".
                                if ((materialStrs.length() > 0)
                                        && !(materialStrs.toString().endsWith(";"))) {
                                    materialStrs.append(";").append(materialStr);
                                } else {
                                    materialStrs.append(materialStr);
                                }
                            }
                            agentRevertArgsVO.setMaterialStr(materialStrs.toString());
                            agentRevertArgsVO.setRemark(dealDesc);
                            // Runs after the merged string has been stored in the args, so
                            // clearing the session materials does not change this request.
                            BillUtil.cleanBillMat();
                            new RevertBillsAsyTask().execute(agentRevertArgsVO);

                        }

                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String materialStr = String.valueOf(Session.getSession().getAttribute(
                                "materialStr"));
                        String materialStr2 = String.valueOf(Session.getSession().getAttribute(
                                "materialStr2"));
                        // The warning appears only when either material attribute holds non-empty
                        // text, and BillUtil.cleanBillMat runs only when the warning's button is
                        // pressed. The revert dialog itself is dismissed right away in every case.
                        if (((Session.getSession().getAttribute("materialStr") != null) && (!""
                                .equals(materialStr)))
                                || ((Session.getSession().getAttribute("materialStr2") != null) && (!""
                                        .equals(materialStr2)))) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "取消后所选材料为空!",
                                    false, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            BillUtil.cleanBillMat();

                                        }
                                    });
                        }
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();

                    }
                });
        // The material button marks the launch as coming from the revert dialog before material()
        // opens the picker.
        Button button = (Button) dialogView.findViewById(R.id.material_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                REVERFLAG = true;
                material();

            }
        });

        // The photo button sends the bill and task ids of detailVO with action type "TAKE_PHOTO"
        // to the camera screen chosen by camera().
        ImageView takePhoto = (ImageView) dialogView
                .findViewById(R.id.button_takephoto_agentbill);
        takePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String billId = detailVO.getBillId();
                String taskId = detailVO.getTaskId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                // When the user's mobilePhone is null or empty, the SIM subscriber id from
                // TelephonyManager is used as the device identifier instead.
                if ((operateMachineIp == null) || "".equals(operateMachineIp)) {
                    // 使用IMSI代替
                    TelephonyManager telephonyManager = (TelephonyManager) AgentBillDetail.this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    operateMachineIp = telephonyManager.getSubscriberId();
                }
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);

            }
        });
    }

    /**
     * Picks the photo screen from the "sys_camera_switch" preference: true, which is also the
     * default, gives TakePhotoActivity, and false gives SystemCameraActivity. It passes the bill
     * id, task id, action type, description, a blank groupId and the device identifier as extras.
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo,
            String operateMachineIp) {
        Intent intent = new Intent();

        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            intent.setClass(this, TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }
        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("groupId", "");
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    // 材料选择
    public void material() {
        // Bundles agentBillVO and the current REVERFLAG under "AGENTBUNDLE". putBoolean stores the
        // value at call time, so resetting REVERFLAG after startActivity does not change what the
        // picker receives.
        Intent intent = new Intent(this, MatTabSwitch.class);
        Bundle bl = new Bundle();
        bl.putSerializable("AGENTBILLVO", agentBillVO);
        bl.putBoolean("REVERFLAG", REVERFLAG);
        intent.putExtra("AGENTBUNDLE", bl);
        intent.putExtra("isShowRecycle", true);
        startActivity(intent);
        REVERFLAG = false;
    }

    /**
     * Opens the audit layout titled 中心审核. The radio choice becomes the DealWay: pass gives "Y", up
     * gives "UP" and back gives "BACK". An empty remark is refused and keeps the dialog open;
     * otherwise CenterAuditBillsAsyTask sends the request.
     */
    public void centerAudit() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_audit, "中心审核", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView
                                .findViewById(R.id.agentBill$audit_et_dealDesc)).getText()
                                .toString();
                        RadioGroup auditDealRadio = (RadioGroup) dialogView
                                .findViewById(R.id.agentBill$audit_gq_deal);
                        // With no radio button checked, auditResult keeps whatever an earlier
                        // audit or check dialog in this activity left, or null.
                        if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_pass) {
                            auditResult = "Y";
                        } else if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_up) {
                            auditResult = "UP";
                        } else if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_back) {
                            auditResult = "BACK";
                        }
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "备注不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setRemark(remark);
                            agentRevertArgsVO.setDealWay(auditResult);
                            new CenterAuditBillsAsyTask().execute(agentRevertArgsVO);

                        }
                    }
                });
        // The up button is hidden once the dialog exists, so only pass or back can be picked in
        // the center audit.
        RadioButton radioBtn = (RadioButton) dialogView
                .findViewById(R.id.agentBill$audit_gq_up);
        radioBtn.setVisibility(View.GONE);

    }

    /**
     * Uses the same dialog and checks as centerAudit, but the up option stays visible, so "UP" can
     * be sent. The request goes through AreaAuditBillsAsyTask.
     */
    public void areaAudit() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_audit, "区域审核", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView
                                .findViewById(R.id.agentBill$audit_et_dealDesc)).getText()
                                .toString();
                        RadioGroup auditDealRadio = (RadioGroup) dialogView
                                .findViewById(R.id.agentBill$audit_gq_deal);
                        if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_pass) {
                            auditResult = "Y";
                        } else if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_up) {
                            auditResult = "UP";
                        } else if (auditDealRadio.getCheckedRadioButtonId() == R.id.agentBill$audit_gq_back) {
                            auditResult = "BACK";
                        }
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "备注不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setRemark(remark);
                            agentRevertArgsVO.setDealWay(auditResult);
                            new AreaAuditBillsAsyTask().execute(agentRevertArgsVO);

                        }
                    }
                });

    }

    /**
     * Opens the feedback dialog. The spinner picks a reason code, the remark must not be empty,
     * and OK sends the code and remark through FeedbackBillsAsyTask.
     */
    public void feedBack() {
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_feedback, "反馈", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView
                                .findViewById(R.id.agentBill$feedback_et_remark)).getText()
                                .toString();
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "备注不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            // The code is the one last recorded by the spinner listener below; the
                            // remark is the text as typed or as pre-filled by that listener.
                            new FeedbackBillsAsyTask().execute(_v_feedBackCode, remark);

                        }
                    }
                });
        sp_feedBackCode = (Spinner) dialogView
                .findViewById(R.id.agentBill$feedback_choice_result);
        // SpinnerCreater builds the spinner from feedBackMap, and the spinner it returns replaces
        // the field before the listener is attached.
        SpinnerCreater sc2 = new SpinnerCreater(this, sp_feedBackCode, feedBackMap, true);
        sp_feedBackCode = sc2.onCreat();
        sp_feedBackCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Turns the label back into its code and copies the label into the remark box, so
                // picking a reason fills the remark and the empty-remark check passes unless the
                // user clears it. For example, picking 无资源 sets the code to "03" and the remark to
                // 无资源.
                _v_feedBackCode = feedBackMap.get((String) sp_feedBackCode
                        .getItemAtPosition(position));
                EditText remarkEditText = ((EditText) dialogView
                        .findViewById(R.id.agentBill$feedback_et_remark));
                remarkEditText.setText((String) sp_feedBackCode.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Starts DesignTask4DealObjectService with this activity and the loaded detailVO, with no
     * dialog of its own here.
     */
    public void design() {
        new DesignTask4DealObjectService(this, detailVO).execute();
    }

    /**
     * Passes the task id and detailVO's deal-object group to GroupChangeDispatchService, with the
     * remaining arguments fixed as written.
     */
    public void changeDispatch() {
        GroupChangeDispatchService service = new GroupChangeDispatchService(
                this, detailVO.getTaskId(), "", "", "3", detailVO.getDealObjectGroup());
        service.execute();
    }

    /**
     * Opens the check dialog. Its result radio switches between a fee question for a pass and
     * reject-cause and delay fields for a fail. OK gathers the matching fields, requires a remark
     * and sends everything through CheckBillsAsyTask.
     */
    public void check() {
        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_check, "工程验收", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView
                                .findViewById(R.id.agentBill$check_et_dealDesc)).getText()
                                .toString();
                        // This dialog is closed only after the remark has been checked.
                        AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                        // Yes sends checkResult "Y" with IsCountFee set to "Y" or "N" from the fee
                        // radio. No sends "N" with the picked reject-cause code and the delay
                        // text. If neither is checked, checkResult keeps its earlier value and
                        // neither set of fields is added.
                        if (checkReusltRadio.getCheckedRadioButtonId() == R.id.agentBill$check_gq_result_yes) {
                            checkResult = "Y";
                            RadioGroup isCountFeeRadio = (RadioGroup) dialogView
                                    .findViewById(R.id.agentBill$check_gq_isCountFee);
                            if (isCountFeeRadio.getCheckedRadioButtonId() == R.id.agentBill$check_gq_isCountFee_yes) {
                                isCountFee = "Y";
                            } else {
                                isCountFee = "N";
                            }
                            agentRevertArgsVO.setIsCountFee(isCountFee);
                        } else if (checkReusltRadio.getCheckedRadioButtonId() == R.id.agentBill$check_gq_result_no) {
                            checkResult = "N";
                            agentRevertArgsVO.setRejectCause(rejectCause);
                            String deLaytime = ((EditText) dialogView
                                    .findViewById(R.id.agentBill$check_et_deLaytime)).getText()
                                    .toString();
                            agentRevertArgsVO.setDeLaytime(deLaytime);
                        }
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "备注不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            agentRevertArgsVO.setCheckResult(checkResult);
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            // Check is the only action here that also sends the bill id along with
                            // the task id.
                            agentRevertArgsVO.setBillId(detailVO.getBillId());
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setRemark(remark);
                            agentRevertArgsVO.setDealWay(auditResult);
                            new CheckBillsAsyTask().execute(agentRevertArgsVO);

                        }
                    }
                });
        ((EditText) dialogView.findViewById(R.id.agentBill$check_et_deLaytime)).setText("0");
        // The delay box was set to "0" just above, and that is the delay a reject sends if the
        // user leaves the box alone. The reject-cause spinner is built from rejectCausekMap in the
        // same way as the feedback spinner.
        sp_rejectCause = (Spinner) dialogView
                .findViewById(R.id.agentBill$check_choice_rejectCause);
        SpinnerCreater sc2 = new SpinnerCreater(this, sp_rejectCause, rejectCausekMap, true);
        sp_rejectCause = sc2.onCreat();
        sp_rejectCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Stores the code of the chosen label; for example, 施工图纸 gives "02". The OK
                // handler uses it only when the result is no.
                rejectCause = rejectCausekMap.get((String) sp_rejectCause
                        .getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Assigned once the dialog view exists and before any OK press can happen, which is why
        // the OK handler can read it.
        checkReusltRadio = (RadioGroup) dialogView.findViewById(R.id.agentBill$check_gq_result);
        checkReusltRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes shows the fee question and hides the reject cause and delay; no does the
                // opposite. Until one of them is picked, the visibility set in the layout stays as
                // it is.
                if (checkedId == R.id.agentBill$check_gq_result_yes) {
                    TextView isCountFeeTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_isCountFee);
                    isCountFeeTextView.setVisibility(View.VISIBLE);
                    RadioGroup isCountFeeRadio = (RadioGroup) dialogView
                            .findViewById(R.id.agentBill$check_gq_isCountFee);
                    isCountFeeRadio.setVisibility(View.VISIBLE);
                    sp_rejectCause.setVisibility(View.GONE);
                    EditText deLaytim = (EditText) dialogView
                            .findViewById(R.id.agentBill$check_et_deLaytime);
                    deLaytim.setVisibility(View.GONE);
                    TextView rejectCauseTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_rejectCause);
                    rejectCauseTextView.setVisibility(View.GONE);
                    TextView delaytimeTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_deLaytime);
                    delaytimeTextView.setVisibility(View.GONE);
                } else if (checkedId == R.id.agentBill$check_gq_result_no) {
                    sp_rejectCause.setVisibility(View.VISIBLE);
                    TextView rejectCauseTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_rejectCause);
                    rejectCauseTextView.setVisibility(View.VISIBLE);
                    TextView delaytimeTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_deLaytime);
                    delaytimeTextView.setVisibility(View.VISIBLE);
                    EditText deLaytim = (EditText) dialogView
                            .findViewById(R.id.agentBill$check_et_deLaytime);
                    deLaytim.setVisibility(View.VISIBLE);
                    RadioGroup isCountFeeRadio = (RadioGroup) dialogView
                            .findViewById(R.id.agentBill$check_gq_isCountFee);
                    isCountFeeRadio.setVisibility(View.GONE);
                    TextView isCountFeeTextView = (TextView) dialogView
                            .findViewById(R.id.agentBill$check_tv_isCountFee);
                    isCountFeeTextView.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Uses the same description dialog and empty-text check as acceptBill, but sends no material
     * string and runs ConfirmBillsAsyTask.
     */
    public void confirm() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_comdo, "确认", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String dealDesc = ((EditText) dialogView
                                .findViewById(R.id.agentBill$revert_et_dealDesc)).getText()
                                .toString();
                        if (TextUtils.isEmpty(dealDesc)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "处理描述不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setRemark(dealDesc);
                            new ConfirmBillsAsyTask().execute(agentRevertArgsVO);

                        }

                    }
                });
    }

    /**
     * Opens the resource-update dialog. The yes/no radio becomes IsResModify "Y" or "N", an empty
     * description is refused, and the request goes through ResourceUpdateAsyTask.
     */
    public void resourceUpdate() {

        dialogView = AlertDialogUtils.alertTextDialog(this,
                R.layout.agent_bill_resourceupdate, "资源修改", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String dealDesc = ((EditText) dialogView
                                .findViewById(R.id.agentBill$resourceupdate_et_dealDesc))
                                .getText().toString();

                        RadioGroup resModifyRadio = (RadioGroup) dialogView
                                .findViewById(R.id.agentBill$resourceupdate_gq_deal);
                        if (resModifyRadio.getCheckedRadioButtonId() == R.id.agentBill$resourceupdate_gq_yes) {
                            isResModify = "Y";
                        } else if (resModifyRadio.getCheckedRadioButtonId() == R.id.agentBill$resourceupdate_gq_no) {
                            isResModify = "N";
                        }
                        if (TextUtils.isEmpty(dealDesc)) {
                            DialogUtil.displayWarning(AgentBillDetail.this, "系统消息", "备注不能为空",
                                    false, null);
                        } else {
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setIsResModify(isResModify);
                            agentRevertArgsVO.setRemark(dealDesc);
                            new ResourceUpdateAsyTask().execute(agentRevertArgsVO);
                        }
                    }
                });

    }

    /**
     * Runs when the activity comes back from another screen, for example the material picker or
     * the camera. If a dialog view exists, its material_list_info layout is emptied and, when
     * Session holds "materialList", filled again with one TextView per entry. Before any dialog
     * has been opened, nothing happens.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onRestart() {
        if ((dialogView != null)
                && (Session.getSession().getAttribute("materialList") != null)) {
            Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute(
                    "materialList");
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
            layout.removeAllViews();
            if (map.size() > 0) {
                // Each value is parsed as HTML before display; the rows follow the map's key
                // iteration order.
                for (String _material : map.keySet()) {
                    TextView textView = new TextView(this);
                    textView.setText(Html.fromHtml(map.get(_material)));
                    layout.addView(textView);
                }
            }
        } else if (dialogView != null) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
            layout.removeAllViews();
        }
        super.onRestart();
    }

    /** 外线详单查询 **/
    private class AgentBillDetailTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Kept as a field so that onPostExecute can read service.getMap() after doInBackground has
         * run the query.
         */
        AgentBillDetailInfoService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            // Runs on the worker thread and asks for the bill by the user's login name plus the
            // bill id and task id that onCreate passed as params[0] and params[1].
            service = new AgentBillDetailInfoService();

            BaseWsResponse response = service.queryTaskId(Session.currUserVO.loginName, params[0],
                    params[1]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog cannot be cancelled, so the user waits for the reply. Every task
            // assigns its own LoadingDialog to the shared loadDialog field.
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code counts as failure. The warning's button finishes the
            // activity, since nothing can be shown without detailVO.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this,
                        getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                AgentBillDetail.this.finish();
                            }
                        });
                loadDialog.dismiss();
            } else {

                loadDialog.dismiss();
                Map<String, Object> resultMap = (Map<String, Object>) service.getMap().get(
                        "agentBillDetailMap"); // 获取响应信息
                String status;
                // A missing status becomes an empty string, which fails the case-insensitive "200
                // OK" comparison and goes to the same warning-and-finish path.
                if (resultMap.get("status") == null) {
                    status = "";
                } else {
                    status = (String) resultMap.get("status");
                }
                if (status.equalsIgnoreCase("200 OK")) {

                    // The order matters: detailVO has to be set before inflaterView fills the
                    // form, inflaterView has to fill arrViews before addFlipperViews, and intData
                    // takes its dot count from arrViews and its title from detailVO.
                    detailVO = (AgentBillDetailVO) resultMap.get("agentBillDetail");
                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();

                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this,
                            getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    AgentBillDetail.this.finish();
                                }
                            });
                }
            }

        }
    }

    /** 外线接单 **/
    private class AcceptBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute on the UI
         * thread after doInBackground has returned.
         */
        AcceptTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            // Sends the prepared args from acceptBill, which include the session's "materialStr",
            // on the worker thread.
            service = new AcceptTaskService();
            BaseWsResponse result = service.acceptTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "接单失败！", false, null);
                loadDialog.dismiss();
            } else {
                // With no fault code, success is decided by the "status" entry of the service map
                // matching "200 OK" regardless of case.
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "接单成功！", false, null);
                    // Only the local copy of the status changes. The screen stays open, and the
                    // next menu opening takes the REVERT branch, which offers 回单 and 转派.
                    detailVO.setTaskStatus("REVERT");
                    detailVO.setTaskStatusName("待施工回单");
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            }
        }
    }

    /** 外线回单 **/
    private class RevertBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        /**
         * Holds the revert service between doInBackground and onPostExecute, in the same way as
         * the other tasks.
         */
        RevertTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new RevertTaskService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A fault code or a status other than "200 OK" shows the failure message, and the
            // activity stays open so the user can try again.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "回单失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    // The screen closes only when the user presses the success warning's button.
                    // That handler sets REVERT_SUCCESS as the result, marks "isWorked" in Session
                    // and then finishes.
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "回单成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();

                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "回单失败！", false, null);
                }
            }
        }
    }

    /** 外线区域审核 **/
    private class AreaAuditBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        AreaAuditTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new AreaAuditTaskService();
            // Sends the area audit args through the service method named centerAudit on
            // AreaAuditTaskService.
            BaseWsResponse result = service.centerAudit(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "审核失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // Success follows the same pattern as the revert task: REVERT_SUCCESS, the
                // "isWorked" flag and finish, all run from the warning's button.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "审核成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "审核失败！", false, null);
                }
            }
        }
    }

    /** 外线中心审核 **/
    private class CenterAuditBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        CenterAuditTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new CenterAuditTaskService();
            // Sends the center audit args built in centerAudit, whose DealWay can only be "Y" or
            // "BACK", unless no radio was checked and an older value is still in auditResult.
            BaseWsResponse result = service.centerAudit(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "审核失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // On success, the warning's button sets REVERT_SUCCESS, marks "isWorked" in
                // Session and finishes, just as after an area audit.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "审核成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "审核失败！", false, null);
                }
            }
        }
    }

    /** 外线反馈 **/
    private class FeedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        FeedbackTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new FeedbackTaskService();
            // Builds the request from the operate way "PDA", the session user and detailVO's task
            // id, which are read on the worker thread. The feedback code and remark arrive as
            // params[0] and params[1].
            BaseWsResponse result = service.feedback("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, detailVO.getTaskId(), params[0], params[1]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "反馈失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    // Success shows only a message; unlike the other actions that report success,
                    // the screen stays open and no result is set.
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "反馈成功！", false, null);
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "反馈失败！", false, null);
                }
            }
        }
    }

    /** 外线验收 **/
    private class CheckBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        CheckTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new CheckTaskService();
            // Sends the check args, which are the only ones here that carry a bill id, plus either
            // the fee flag or the reject cause and delay.
            BaseWsResponse result = service.checkTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "确认失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // On success, the warning's button sets REVERT_SUCCESS, marks "isWorked" in
                // Session and finishes.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "确认成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "确认失败！", false, null);
                }
            }
        }
    }

    /** 外线确认 **/
    private class ConfirmBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        ConfirmTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new ConfirmTaskService();
            // Sends the confirm args built in confirm(), which hold the description but no
            // material string.
            BaseWsResponse result = service.confirmTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "确认失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // Success is handled the same way as a check: result code, "isWorked" flag and
                // finish, all from the warning's button.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "确认成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "确认失败！", false, null);
                }
            }
        }

    }

    /** 外线资源修改 **/
    private class ResourceUpdateAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        ResourceUpdateTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new ResourceUpdateTaskService();
            // Sends the resource-update args, including the IsResModify flag picked in the dialog.
            BaseWsResponse result = service.resourceUpdateTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new LoadingDialog(AgentBillDetail.this);
            loadDialog.setCancelable(false);// 设定进度条不会被取消
            loadDialog.show();
            loadDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "资源修改操作失败！", false, null);
                loadDialog.dismiss();
            } else {
                String status = (String) service.getMap().get("status");
                loadDialog.dismiss();
                // On success, the warning's button sets REVERT_SUCCESS, marks "isWorked" in
                // Session and closes the screen; on failure the screen stays open.
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统提示", "资源修改操作成功！", false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    AgentBillDetail.this.setResult(REVERT_SUCCESS, intent);
                                    Session.getSession().setAttribute("isWorked", true);
                                    AgentBillDetail.this.finish();
                                }
                            });
                } else {
                    DialogUtil.displayWarning(AgentBillDetail.this, "系统信息", "资源修改操作失败！", false, null);
                }
            }
        }
    }
}
